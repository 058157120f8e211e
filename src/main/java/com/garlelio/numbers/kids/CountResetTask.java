package com.garlelio.numbers.kids;

import android.view.View;

/**
 * The animation is cleared and the view hidden and the presses zeroed before buildRound, so the new
 * round starts from a clean state.
 */
class CountResetTask implements Runnable {

    final CountActivity activity;

    CountResetTask(CountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.numberImage.setAnimation(null);
        activity.numberImage.setVisibility(View.GONE);
        activity.index = 0;
        activity.buildRound();
    }
}
