package com.garlelio.numbers.kids;

import android.view.View;

/**
 * The animation is cleared and the view hidden and the presses zeroed before nextRound, so the new
 * round starts from a clean state.
 */
class CountClearTask implements Runnable {

    final CountActivity activity;

    CountClearTask(CountActivity activity) {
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
