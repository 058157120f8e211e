package com.google.android.gms.internal;

/**
 * Stand-in for the Google Play services collector options; it holds none.
 */
public class oa {
}
