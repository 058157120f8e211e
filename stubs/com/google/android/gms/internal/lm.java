package com.google.android.gms.internal;

/**
 * Stand-in for the Google Play services failure that ll's lookups throw.
 */
public class lm extends Exception {

    public lm() {
    }

    public lm(Throwable cause) {
        super(cause);
    }
}
