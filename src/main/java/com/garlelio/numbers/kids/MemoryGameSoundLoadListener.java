/*
 * Acts as MemoryGame's SoundPool load callback. Every completed sample sets soundLoaded, whatever
 * the status.
 */
package com.garlelio.numbers.kids;

import android.media.SoundPool;

class MemoryGameSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final MemoryGame game;

    MemoryGameSoundLoadListener(MemoryGame game) {
        this.game = game;
    }

    //Executed when sound load completes
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        game.soundLoaded = true;
    }
}
