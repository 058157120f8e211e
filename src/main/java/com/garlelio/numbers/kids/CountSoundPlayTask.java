/*
 * Plays one sound once from the activity's SoundPool, at the same volume on both channels,
 * priority 1 and normal rate. It plays only when soundLoaded and soundOn are both true at run
 * time.
 */
package com.garlelio.numbers.kids;

class CountSoundPlayTask implements Runnable {

    final CountActivity activity;

    private final int soundId;

    private final float volume;

    CountSoundPlayTask(CountActivity activity, int soundId, float volume) {
        this.activity = activity;
        this.soundId = soundId;
        this.volume = volume;
    }

    @Override
    public void run() {
        if (activity.soundLoaded && activity.soundOn) {
            activity.soundPool.play(soundId, volume, volume, 1, 0, 1.0f);
        }
    }
}
