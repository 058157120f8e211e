/*
 * Switches MenuActivity's sound setting from "Off" to "On". It greys the left button, enables the
 * right one, updates the label and saves the new value.
 */
package com.garlelio.numbers.kids;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

class MenuSoundOnListener implements View.OnClickListener {
    final MenuActivity activity;
    private final ImageButton onButton;
    private final ImageButton offButton;
    private final TextView label;

    MenuSoundOnListener(MenuActivity activity, ImageButton onButton, ImageButton offButton, TextView label) {
        this.activity = activity;
        this.onButton = onButton;
        this.offButton = offButton;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        // Acts only while sound reads "Off", so repeat taps on the on button do nothing.
        if (activity.sound.equals("Off")) {
            activity.sound = "On";

            // The images and clickability mirror the off listener, leaving only the "off" button
            // active.
            onButton.setImageResource(R.drawable.grey_left);
            onButton.setClickable(false);
            offButton.setImageResource(R.drawable.black_right);
            offButton.setClickable(true);

            label.setText(activity.sound);
            // Saved under "Sound". The dialog listeners pause music when this reads "Off".
            activity.prefsEditor.putString("Sound", activity.sound);
            activity.prefsEditor.commit();
        }
    }
}
