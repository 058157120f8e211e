/*
 * Acts as a MoreOrLess SoundPool load callback. It does not read the status argument, so a
 * completed load alone turns the flag on.
 */
package com.garlelio.numbers.kids;

import android.media.SoundPool;

/**
 * Also sets soundLoaded when any sample finishes loading.
 */
class MoreOrLessSoundReadyListener implements SoundPool.OnLoadCompleteListener {
    final MoreOrLess moreOrLess;

    MoreOrLessSoundReadyListener(MoreOrLess moreOrLess) {
        this.moreOrLess = moreOrLess;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        moreOrLess.soundLoaded = true;
    }
}
