/*
 * Switches MenuActivity's animation setting from "Off" to "On". It greys the left button, enables
 * the right one, updates the label and saves under "Animation".
 */
package com.garlelio.numbers.kids;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

class MenuAnimationOnListener implements View.OnClickListener {
    final MenuActivity activity;
    private final ImageButton onButton;
    private final ImageButton offButton;
    private final TextView label;

    MenuAnimationOnListener(MenuActivity activity, ImageButton onButton, ImageButton offButton, TextView label) {
        this.activity = activity;
        this.onButton = onButton;
        this.offButton = offButton;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        // Acts only while the setting reads "Off", so repeat taps once it is on change nothing.
        if (activity.animation.equals("Off")) {
            activity.animation = "On";

            // After the switch, only the right "off" button stays clickable, mirroring the off
            // listener.
            onButton.setImageResource(R.drawable.grey_left);
            onButton.setClickable(false);
            offButton.setClickable(true);
            offButton.setImageResource(R.drawable.black_right);

            label.setText(activity.animation);
            // commit writes synchronously, so the saved value matches the label before the click
            // returns.
            activity.prefsEditor.putString("Animation", activity.animation);
            activity.prefsEditor.commit();
        }
    }
}
