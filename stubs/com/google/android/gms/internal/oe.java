package com.google.android.gms.internal;

/**
 * Stand-in for the Google Play services table of encoded entries that ll decodes. It holds none:
 * each entry throws UnsupportedOperationException.
 */
public class oe {

    public static String a() {
        throw new UnsupportedOperationException();
    }

    public static String b() {
        throw new UnsupportedOperationException();
    }

    public static String c() {
        throw new UnsupportedOperationException();
    }

    public static String d() {
        throw new UnsupportedOperationException();
    }

    public static String e() {
        throw new UnsupportedOperationException();
    }

    public static String f() {
        throw new UnsupportedOperationException();
    }

    public static String g() {
        throw new UnsupportedOperationException();
    }

    public static String h() {
        throw new UnsupportedOperationException();
    }

    public static String i() {
        throw new UnsupportedOperationException();
    }

    public static String j() {
        throw new UnsupportedOperationException();
    }

    public static String k() {
        throw new UnsupportedOperationException();
    }

    public static String l() {
        throw new UnsupportedOperationException();
    }

    public static String m() {
        throw new UnsupportedOperationException();
    }

    public static String n() {
        throw new UnsupportedOperationException();
    }

    public static String o() {
        throw new UnsupportedOperationException();
    }

    public static String p() {
        throw new UnsupportedOperationException();
    }

    public static String q() {
        throw new UnsupportedOperationException();
    }

    public static String r() {
        throw new UnsupportedOperationException();
    }
}
