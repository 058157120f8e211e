/*
 * Switches MenuActivity's animation setting from "On" to "Off". It swaps which arrow button is
 * greyed and clickable, updates the label and saves the value under "Animation".
 */
package com.garlelio.numbers.kids;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

class MenuAnimationOffListener implements View.OnClickListener {
    final MenuActivity activity;
    private final ImageButton onButton;
    private final ImageButton offButton;
    private final TextView label;

    MenuAnimationOffListener(MenuActivity activity, ImageButton onButton, ImageButton offButton, TextView label) {
        this.activity = activity;
        this.onButton = onButton;
        this.offButton = offButton;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // Acts only while the setting reads "On", so repeat taps once it is off change nothing.
        if (activity.animation.equals("On")) {
            activity.animation = "Off";

            // After the switch, the left "on" button becomes active and the right "off" button is
            // greyed, so only the opposite action can be chosen.
            onButton.setImageResource(R.drawable.black_left);
            onButton.setClickable(true);
            offButton.setClickable(false);
            offButton.setImageResource(R.drawable.grey_right);

            label.setText(activity.animation);
            // commit writes synchronously, so the stored value is current before the click
            // returns.
            activity.prefsEditor.putString("Animation", activity.animation);
            activity.prefsEditor.commit();
        }
    }
}
