package com.garlelio.numbers.kids;

import android.media.SoundPool;

/**
 * Sets soundLoaded, the flag MoreOrLessPlaySoundRunnable requires before playing.
 */
class MoreOrLessSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final MoreOrLess moreOrLess;

    MoreOrLessSoundLoadListener(MoreOrLess moreOrLess) {
        this.moreOrLess = moreOrLess;
    }

    //Executed when sound load completes
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Set on any completed load, regardless of status.
        moreOrLess.soundLoaded = true;
    }
}
