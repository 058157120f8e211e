package com.garlelio.numbers.kids;

/**
 * Plays the game's opening instruction, dragSoundId, once the first round is laid out.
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
        if (activity.soundLoaded && activity.soundOn) {
            // Plays once, with the same volume on both sides, and only if loaded and enabled.
            activity.soundPool.play(activity.dragSoundId, volume, volume, 1, 0, 1.0f);
        }
    }
}
