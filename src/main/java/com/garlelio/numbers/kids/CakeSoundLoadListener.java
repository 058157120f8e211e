/*
 * Acts as CakeActivity's SoundPool load callback. Any completed sample sets soundLoaded, whatever
 * its status, and the play runnables check that flag.
 */
package com.garlelio.numbers.kids;

import android.media.SoundPool;

class CakeSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final CakeActivity activity;

    CakeSoundLoadListener(CakeActivity activity) {
        this.activity = activity;
    }

    //Executed when sound load completes
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        activity.soundLoaded = true;
    }
}
