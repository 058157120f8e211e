package com.garlelio.numbers.kids;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog and pauses background music when sound is set Off, so onResume can start
 * it again once sound is On.
 */
class MenuDialogCloseListener implements View.OnClickListener {
    final MenuActivity activity;
    private final Dialog dialog;

    MenuDialogCloseListener(MenuActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // Music keeps playing after the dialog closes unless sound is "Off".
        if (activity.sound.equals("Off") && activity.bgMusic.isPlaying()) activity.bgMusic.pause();
    }
}
