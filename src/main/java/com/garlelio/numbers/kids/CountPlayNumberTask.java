package com.garlelio.numbers.kids;

class CountPlayNumberTask implements Runnable {

    final CountActivity activity;

    CountPlayNumberTask(CountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // currentNumber[0] counts from 1, so the number 1 plays numberSoundIds[0]. It must lie
        // between 1 and numberSoundIds.length.
        activity.playSound(activity.numberSoundIds[activity.currentNumber[0] - 1]);
    }
}
