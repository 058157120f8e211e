/*
 * Holds a sound id and a volume so that a play on DragActivity's SoundPool can be posted to run
 * later.
 */
package com.garlelio.numbers.kids;

// Plays a sound effect if sounds are loaded and enabled.
class DragPlaySoundTask implements Runnable {

    final DragActivity activity;

    private final int soundId;

    private final float volume;

    DragPlaySoundTask(DragActivity activity, int soundId, float volume) {
        this.activity = activity;
        this.soundId = soundId;
        this.volume = volume;
    }

    @Override
    public void run() {
        if (activity.soundLoaded && activity.soundOn) {
            // The same volume goes to both channels, with priority 1, loop 0 (play once) and rate
            // 1.0f.
            activity.soundPool.play(soundId, volume, volume, 1, 0, 1.0f);
        }
    }
}
