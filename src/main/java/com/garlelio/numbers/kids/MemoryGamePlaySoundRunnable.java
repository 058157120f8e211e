/*
 * Plays MemoryGame's findPairsSoundId sample at the given volume when run. It plays only once
 * soundLoaded and soundOn are both true.
 */
package com.garlelio.numbers.kids;

class MemoryGamePlaySoundRunnable implements Runnable {
    final MemoryGame game;
    private final float volume;

    MemoryGamePlaySoundRunnable(MemoryGame game, float volume) {
        this.game = game;
        this.volume = volume;
    }

    @Override
    public void run() {
        if (game.soundLoaded && game.soundOn)
            game.soundPool.play(game.findPairsSoundId, volume, volume, 1, 0, 1f);
    }
}
