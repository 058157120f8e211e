package com.google.android.gms.internal;

/**
 * Stand-in for the Google Play services byte encoder that ll hands its buffers to.
 */
public interface nu {
    String a(byte[] data, boolean flag);
}
