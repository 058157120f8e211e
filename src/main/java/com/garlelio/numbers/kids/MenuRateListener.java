/*
 * Handles a dialog's rate choice. With a network it opens the app's store page, records "Rated"
 * and finishes MenuActivity; without one it detaches the dialog view and shows a short toast.
 */
package com.garlelio.numbers.kids;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

class MenuRateListener implements DialogInterface.OnClickListener {
    final MenuActivity activity;
    private final View view;

    MenuRateListener(MenuActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // ConnectionChecker picks the branch, and the store is not tried when it reports no
        // connection.
        boolean isInternetPresent = new ConnectionChecker(activity.getApplicationContext()).isConnected();

        // check for Internet status
        if (isInternetPresent) {
            try {
                // Rate Us
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garlelio.numbers.kids")));
            } catch (ActivityNotFoundException e) {
                // No app opens the store link: nothing is saved, and the view is detached so the
                // dialog can be shown again.
                if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                return;
            }
            // Reached only when startActivity did not throw, so "Rated" is saved only after the
            // store page opened.
            activity.prefsEditor.putBoolean("Rated", true);
            activity.prefsEditor.commit();
            activity.finish();
        } else {
            // Detached so the same view can be placed in a dialog again later.
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);

            Toast.makeText(activity.getApplicationContext(), "No Network Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
