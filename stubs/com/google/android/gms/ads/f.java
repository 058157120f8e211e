package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Play services interstitial ad. Loading one succeeds at once; showing
 * it shows nothing and uses it up.
 */
public class f {
    private boolean loaded;

    public f(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
    }

    /** Loads the ad. */
    public void a(AdRequest request) {
        loaded = true;
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void b() {
        loaded = false;
    }
}
