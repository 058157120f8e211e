/*
 * Hands MoreOrLess's repeatSoundId to its playSound method, so the sound can be posted for later.
 */
package com.garlelio.numbers.kids;

class MoreOrLessShowRunnable implements Runnable {
    final MoreOrLess moreOrLess;

    MoreOrLessShowRunnable(MoreOrLess moreOrLess) {
        this.moreOrLess = moreOrLess;
    }

    @Override
    public void run() {
        moreOrLess.playSound(moreOrLess.repeatSoundId);
    }
}
