/*
 * Sets the MoreOrLess game's soundLoaded flag on any finished SoundPool load, whatever the sample
 * id or status, so a failed load also sets it.
 */
package com.garlelio.numbers.kids;

import android.media.SoundPool;

class MoreOrLessSoundListener implements SoundPool.OnLoadCompleteListener
{
    final MoreOrLess moreOrLess;

    MoreOrLessSoundListener(MoreOrLess moreOrLess)
    {
        this.moreOrLess = moreOrLess;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
    {
        moreOrLess.soundLoaded = true;
    }
}
