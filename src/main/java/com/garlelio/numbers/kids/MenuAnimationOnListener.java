package com.garlelio.numbers.kids;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Turns animation On and flips the On/Off toggle buttons.
 */
class MenuAnimationOnListener implements View.OnClickListener {
    final MenuActivity activity;
    private final ImageButton showButton;
    private final ImageButton hideButton;
    private final TextView label;

    MenuAnimationOnListener(MenuActivity activity, ImageButton showButton, ImageButton hideButton, TextView label) {
        this.activity = activity;
        this.showButton = showButton;
        this.hideButton = hideButton;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        // Acts only while the setting is "Off", so repeat taps do nothing.
        if (activity.animation.equals("Off")) {
            activity.animation = "On";

            // The left button is greyed and disabled, and the right becomes active so animation
            // can be turned off.
            showButton.setImageResource(R.drawable.grey_left);
            showButton.setClickable(false);
            hideButton.setClickable(true);
            hideButton.setImageResource(R.drawable.black_right);

            label.setText(activity.animation);
            // Saved under "Animation" as "On" or "Off", matching the exact strings compared
            // elsewhere.
            activity.prefsEditor.putString("Animation", activity.animation);
            activity.prefsEditor.commit();
        }
    }
}
