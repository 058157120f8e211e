/*
 * Saves the play mode picked in a RadioGroup under "Mode". The manual button gives "Manual" and
 * any other checked id gives "Auto".
 */
package com.garlelio.numbers.kids;

import android.widget.RadioGroup;

class MenuModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final MenuActivity activity;

    MenuModeChangeListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        if (id == R.id.manual)
            activity.mode = "Manual";
        else
            activity.mode = "Auto";

        activity.prefsEditor.putString("Mode", activity.mode);
        activity.prefsEditor.commit();
    }
}
