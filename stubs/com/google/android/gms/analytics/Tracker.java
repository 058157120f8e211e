package com.google.android.gms.analytics;

import java.util.Map;

/**
 * Stand-in for the Google Play services analytics tracker. Nothing is sent anywhere.
 */
public class Tracker {

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
