/*
 * Sets DragActivity's soundLoaded flag on any finished SoundPool load, whatever the sample id or
 * status, so a failed load also sets it.
 */
package com.garlelio.numbers.kids;

import android.media.SoundPool;

class DragSoundListener implements SoundPool.OnLoadCompleteListener {

    final DragActivity activity;

    DragSoundListener(DragActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        activity.soundLoaded = true;
    }
}
