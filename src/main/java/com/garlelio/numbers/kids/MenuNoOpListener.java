/*
 * Dialog click handler that takes no action of its own when clicked.
 */
package com.garlelio.numbers.kids;

import android.content.DialogInterface;

class MenuNoOpListener implements DialogInterface.OnClickListener {
    final MenuActivity activity;

    MenuNoOpListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
