package com.garlelio.numbers.kids;

import android.media.SoundPool;

/**
 * Any finished load, whatever its status or sample, turns on soundLoaded.
 */
class TouchSoundListener implements SoundPool.OnLoadCompleteListener
{
    final TouchActivity activity;

    TouchSoundListener(TouchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
    {
        activity.soundLoaded = true;
    }
}
