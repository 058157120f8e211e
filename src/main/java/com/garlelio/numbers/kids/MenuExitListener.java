/*
 * Finishes MenuActivity when the dialog button it is set on is clicked, whatever the button index.
 */
package com.garlelio.numbers.kids;

import android.content.DialogInterface;

class MenuExitListener implements DialogInterface.OnClickListener {
    final MenuActivity activity;

    MenuExitListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
