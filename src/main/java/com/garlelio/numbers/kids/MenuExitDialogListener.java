/*
 * Handles a dialog's exit choice. It detaches the dialog's content view from any parent so that
 * view can be reused, then finishes MenuActivity.
 */
package com.garlelio.numbers.kids;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

class MenuExitDialogListener implements DialogInterface.OnClickListener {
    final MenuActivity activity;
    private final View view;

    MenuExitDialogListener(MenuActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);

        activity.finish();
    }
}
