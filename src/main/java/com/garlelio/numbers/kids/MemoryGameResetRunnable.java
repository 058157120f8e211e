/*
 * Rebuilds the memory board from MemoryGame's static rows and columns. The game is reached through
 * the balloon runnable's own owner.
 */
package com.garlelio.numbers.kids;

class MemoryGameResetRunnable implements Runnable {
    final MemoryGameBalloonRunnable owner;

    MemoryGameResetRunnable(MemoryGameBalloonRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.game.buildBoard(MemoryGame.rows, MemoryGame.columns);
    }
}
