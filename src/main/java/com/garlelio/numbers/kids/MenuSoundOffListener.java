/*
 * Switches MenuActivity's sound setting from "On" to "Off". It enables the left button, greys the
 * right one, updates the label and saves the new value.
 */
package com.garlelio.numbers.kids;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

class MenuSoundOffListener implements View.OnClickListener {
    final MenuActivity activity;
    private final ImageButton onButton;
    private final ImageButton offButton;
    private final TextView label;

    MenuSoundOffListener(MenuActivity activity, ImageButton onButton, ImageButton offButton, TextView label) {
        this.activity = activity;
        this.onButton = onButton;
        this.offButton = offButton;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        // Acts only while sound reads "On", so repeat taps on the off button do nothing.
        if (activity.sound.equals("On")) {
            activity.sound = "Off";

            // The button images and clickability change together, so only the action that would
            // change the setting stays available.
            onButton.setImageResource(R.drawable.black_left);
            onButton.setClickable(true);
            offButton.setImageResource(R.drawable.grey_right);
            offButton.setClickable(false);

            label.setText(activity.sound);
            // Saved under "Sound". The dialog listeners pause music when this reads "Off".
            activity.prefsEditor.putString("Sound", activity.sound);
            activity.prefsEditor.commit();
        }
    }
}
