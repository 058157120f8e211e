package com.google.android.gms.internal;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.io.IOException;

/**
 * Stand-in for the Google Play services ad signal collector that ll extends. It keeps what ll
 * reads and writes no signal anywhere.
 */
public abstract class jv {
    protected MotionEvent a_3;
    protected DisplayMetrics b;
    protected nu c;

    protected jv(Context context, nu encoder, oa options) {
        b = context.getResources().getDisplayMetrics();
        c = encoder;
    }

    /** Records a text signal under the given key. */
    protected void a(int key, String value) throws IOException {
    }

    /** Records a number signal under the given key. */
    protected void a(int key, long value) throws IOException {
    }

    protected abstract void c(Context context);

    protected abstract void e(Context context);
}
