package com.garlelio.numbers.kids;

import android.media.SoundPool;

/**
 * Also sets soundLoaded when any sample finishes loading.
 */
class MoreOrLessSoundReadyListener implements SoundPool.OnLoadCompleteListener {
    final MoreOrLess less;

    MoreOrLessSoundReadyListener(MoreOrLess less) {
        this.less = less;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Set on any completed load, regardless of status.
        less.soundLoaded = true;
    }
}
