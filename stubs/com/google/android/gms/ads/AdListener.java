package com.google.android.gms.ads;

/**
 * Stand-in for the Google Play services ad listener: a() when an ad has loaded,
 * onAdFailedToLoad(int) when it has not. Both do nothing unless overridden.
 */
public abstract class AdListener {

    public void a() {
    }

    public void onAdFailedToLoad(int error) {
    }
}
