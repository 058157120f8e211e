package com.garlelio.numbers.kids;

import android.view.View;

/**
 * The animation is cleared and the view hidden and the presses zeroed before buildRound, so the new
 * round starts from a clean state.
 */
class CountClearTask implements Runnable {

    final CountActivity activity;

    CountClearTask(CountActivity activity) {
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
