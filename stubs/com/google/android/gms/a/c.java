package com.google.android.gms.a;

import android.content.Context;

/**
 * Stand-in for the Google Play services analytics entry point. Nothing is sent anywhere.
 */
public class c {

    public static c a(Context context) {
        return new c();
    }

    /** The tracker configured by the given XML resource. */
    public k a(int configResId) {
        return new k();
    }
}
