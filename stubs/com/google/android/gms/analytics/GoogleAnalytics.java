package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for the Google Play services analytics entry point. Nothing is sent anywhere.
 */
public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    /** The tracker configured by the given XML resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
