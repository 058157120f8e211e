/*
 * Plays the sound for a revealed card, where cardValues[column][row] selects the numberSoundIds
 * entry. The constructor takes column before row.
 */
package com.garlelio.numbers.kids;

class MemoryGameRevealRunnable implements Runnable {
    final MemoryGameCardClickListener owner;
    private final int row;
    private final int column;

    MemoryGameRevealRunnable(MemoryGameCardClickListener owner, int column, int row) {
        this.owner = owner;
        this.row = row;
        this.column = column;
    }

    @Override
    public void run() {
        owner.game.playSound(owner.game.numberSoundIds[owner.game.cardValues[column][row]]);
    }
}
