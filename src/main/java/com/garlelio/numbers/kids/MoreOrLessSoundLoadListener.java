package com.garlelio.numbers.kids;

import android.media.SoundPool;

/**
 * Sets soundLoaded, the flag MoreOrLessPlaySoundRunnable requires before playing.
 */
class MoreOrLessSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final MoreOrLess less;

    MoreOrLessSoundLoadListener(MoreOrLess less) {
        this.less = less;
    }

    //Executed when sound load completes
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Set on any completed load, regardless of status.
        less.soundLoaded = true;
    }
}
