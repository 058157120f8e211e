package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Play services interstitial ad. Loading one succeeds at once; showing
 * it shows nothing and uses it up.
 */
public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
