package com.google.android.gms.ads;

/**
 * Stand-in for the Google Play services ad listener: onAdLoaded() when an ad has loaded,
 * onAdFailedToLoad(int) when it has not. Both do nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int error) {
    }
}
