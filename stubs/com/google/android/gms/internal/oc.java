package com.google.android.gms.internal;

/**
 * Stand-in for the Google Play services decode failure.
 */
public class oc extends Exception {
}
