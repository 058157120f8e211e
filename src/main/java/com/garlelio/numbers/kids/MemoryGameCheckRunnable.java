/*
 * When fired, calls the card listener's checkMatch. The listener posts this runnable 1000 ms after
 * a second card is picked.
 */
package com.garlelio.numbers.kids;

class MemoryGameCheckRunnable implements Runnable {
    final MemoryGameCardClickListener owner;

    MemoryGameCheckRunnable(MemoryGameCardClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.checkMatch();
    }
}
