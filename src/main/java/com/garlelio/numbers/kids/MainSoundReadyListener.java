/*
 * Acts as a second MainActivity load callback. It also sets soundLoaded on any completion, without
 * reading sampleId or status.
 */
package com.garlelio.numbers.kids;

import android.media.SoundPool;

class MainSoundReadyListener implements SoundPool.OnLoadCompleteListener {
    final MainActivity activity;

    MainSoundReadyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        activity.soundLoaded = true;
    }
}
