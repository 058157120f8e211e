package com.google.android.gms.a;

import java.util.Map;

/**
 * Stand-in for the Google Play services analytics tracker. Nothing is sent anywhere.
 */
public class k {

    /** Sets the screen name. */
    public void a(String screenName) {
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
    }
}
