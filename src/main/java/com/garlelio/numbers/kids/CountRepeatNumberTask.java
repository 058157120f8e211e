package com.garlelio.numbers.kids;

class CountRepeatNumberTask implements Runnable {

    final CountActivity activity;

    CountRepeatNumberTask(CountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // currentNumber[0] counts from 1. For example, 3 plays numberSoundIds[2].
        activity.playSound(activity.numberSoundIds[activity.currentNumber[0] - 1]);
    }
}
