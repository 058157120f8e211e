/*
 * Plays one SoundPool sample for MainActivity at the same volume on both channels, with no loop
 * and normal rate. It plays only while soundLoaded and soundOn are both set.
 */
package com.garlelio.numbers.kids;

class MainPlaySoundRunnable implements Runnable {
    final MainActivity activity;
    private final int soundId;
    private final float volume;

    MainPlaySoundRunnable(MainActivity activity, int soundId, float volume) {
        this.activity = activity;
        this.soundId = soundId;
        this.volume = volume;
    }

    @Override
    public void run() {
        if (activity.soundLoaded && activity.soundOn)
            activity.soundPool.play(soundId, volume, volume, 1, 0, 1f);
    }
}
