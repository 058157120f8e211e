/*
 * Plays one MoreOrLess SoundPool sample at the same volume on both channels, with priority 1, no
 * looping and normal rate.
 */
package com.garlelio.numbers.kids;

class MoreOrLessPlaySoundRunnable implements Runnable {
    final MoreOrLess moreOrLess;
    private final int soundId;
    private final float volume;

    MoreOrLessPlaySoundRunnable(MoreOrLess moreOrLess, int soundId, float volume) {
        this.moreOrLess = moreOrLess;
        this.soundId = soundId;
        this.volume = volume;
    }

    @Override
    public void run() {
        // Dropped silently unless soundLoaded is set and sound is on.
        if (moreOrLess.soundLoaded && moreOrLess.soundOn)
            moreOrLess.soundPool.play(soundId, volume, volume, 1, 0, 1f);
    }
}
