package com.garlelio.numbers.kids;

import android.view.View;

/**
 * The animation is cleared and the view hidden and the presses zeroed before nextRound, so the new
 * round starts from a clean state.
 */
class CountResetTask implements Runnable {

    final CountActivity activity;

    CountResetTask(CountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resultView.setAnimation(null);
        activity.resultView.setVisibility(View.GONE);
        activity.pressCount = 0;
        activity.nextRound();
    }
}
