package com.garlelio.numbers.kids;

/**
 * numberSoundId is read when the task runs, so it plays the activity's current number.
 */
class DragSoundPlayTask implements Runnable {

    final DragActivity activity;

    private final float volume;

    DragSoundPlayTask(DragActivity activity, float volume) {
        this.activity = activity;
        this.volume = volume;
    }

    @Override
    public void run() {
        if (activity.soundLoaded && activity.sfxEnabled) {
            // Plays once, with the same volume on both sides, and only if loaded and enabled.
            activity.soundPool.play(activity.numberSoundId, volume, volume, 1, 0, 1.0f);
        }
    }
}
