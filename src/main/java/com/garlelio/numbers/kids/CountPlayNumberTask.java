package com.garlelio.numbers.kids;

class CountPlayNumberTask implements Runnable {

    final CountActivity activity;

    CountPlayNumberTask(CountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Names the object on screen: randomCounts[0] counts from 2, so 4 plays objectSoundIds[3],
        // in step with objectImageRes[3].
        activity.playSound(activity.objectSoundIds[activity.randomCounts[0] - 1]);
    }
}
