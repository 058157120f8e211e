package com.garlelio.numbers.kids;

class CountIncrementTask implements Runnable {

    final CountActivity activity;

    CountIncrementTask(CountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The count goes up before refreshCount, so the display shows the new value.
        activity.clickCount++;
        activity.refreshCount();
    }
}
