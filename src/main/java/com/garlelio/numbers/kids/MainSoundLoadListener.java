/*
 * Acts as MainActivity's SoundPool load callback. Any sample's completion sets soundLoaded,
 * whatever the status value.
 */
package com.garlelio.numbers.kids;

import android.media.SoundPool;

class MainSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final MainActivity activity;

    MainSoundLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        activity.soundLoaded = true;
    }
}
