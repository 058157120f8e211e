/*
 * Detaches a dialog's content view from its parent when the dialog is cancelled. A view can have
 * only one parent, so it must be free before it is added to a dialog again.
 */
package com.garlelio.numbers.kids;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

class MenuDialogCancelListener implements DialogInterface.OnCancelListener {
    final MenuActivity activity;
    private final View view;

    MenuDialogCancelListener(MenuActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
