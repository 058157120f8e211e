package com.google.android.gms.internal;

import java.security.SecureRandom;

/**
 * Stand-in for the Google Play services payload decoder. It decodes nothing: each call throws
 * UnsupportedOperationException, so ll stays uninitialised.
 */
public class ob {

    public ob(nu encoder, SecureRandom random) {
    }

    public byte[] a(String encoded) throws oc {
        throw new UnsupportedOperationException();
    }

    public byte[] a(byte[] key, String encoded) throws oc {
        throw new UnsupportedOperationException();
    }
}
