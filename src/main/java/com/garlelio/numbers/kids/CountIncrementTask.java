package com.garlelio.numbers.kids;

class CountIncrementTask implements Runnable {

    final CountActivity activity;

    CountIncrementTask(CountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The round is counted before showNumber, so the rotation end sees the new cycleCount.
        activity.cycleCount++;
        activity.showNumber();
    }
}
