/*
 * Acts as MenuActivity's SoundPool load callback. The flag becomes true on any completion,
 * whatever status code is passed in.
 */
package com.garlelio.numbers.kids;

import android.media.SoundPool;

/**
 * Sets soundLoaded once a menu sample finishes loading.
 */
class MenuSoundReadyListener implements SoundPool.OnLoadCompleteListener {
    final MenuActivity activity;

    MenuSoundReadyListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        activity.soundLoaded = true;
    }
}
