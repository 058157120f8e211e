package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Play services analytics screen-view hit builder.
 */
public class f {

    public Map<String, String> a() {
        return new HashMap<String, String>();
    }
}
