/*
 * Sets the activity's soundLoaded flag on any finished SoundPool load, whatever the sample id or
 * status, which lets CountSoundPlayTask play.
 */
package com.garlelio.numbers.kids;

import android.media.SoundPool;

class CountSoundListener implements SoundPool.OnLoadCompleteListener {

    final CountActivity activity;

    CountSoundListener(CountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        activity.soundLoaded = true;
    }
}
