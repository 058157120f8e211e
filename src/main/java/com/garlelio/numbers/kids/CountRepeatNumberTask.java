package com.garlelio.numbers.kids;

class CountRepeatNumberTask implements Runnable {

    final CountActivity activity;

    CountRepeatNumberTask(CountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Names the object again after the number. For example, 3 plays objectSoundIds[2].
        activity.playSound(activity.objectSoundIds[activity.randomCounts[0] - 1]);
    }
}
