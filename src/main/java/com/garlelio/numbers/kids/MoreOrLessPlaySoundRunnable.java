package com.garlelio.numbers.kids;

/**
 * Plays one sound once at normal rate.
 */
class MoreOrLessPlaySoundRunnable implements Runnable {
    final MoreOrLess less;
    private final int soundId;
    private final float volume;

    MoreOrLessPlaySoundRunnable(MoreOrLess less, int soundId, float volume) {
        this.less = less;
        this.soundId = soundId;
        this.volume = volume;
    }

    @Override
    public void run() {
        // Dropped silently unless soundLoaded is set and sound is on.
        if (less.soundLoaded && less.soundOn)
            less.soundPool.play(soundId, volume, volume, 1, 0, 1f);
    }
}
