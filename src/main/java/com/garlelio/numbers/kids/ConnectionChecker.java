/*
 * Asks the system connectivity service afresh on each isConnected call, keeping only the context
 * it was built with, so no network state is cached between calls.
 */
package com.garlelio.numbers.kids;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the system's active network is connected.
 */
class ConnectionChecker {
    private final Context context;

    ConnectionChecker(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network at all, which counts as disconnected
        // instead of failing on the isConnected call.
        return network != null && network.isConnected();
    }
}
