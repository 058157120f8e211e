/*
 * Hands MoreOrLess's feedbackSoundId to its playSound method when run, so the sound can be
 * scheduled on a handler.
 */
package com.garlelio.numbers.kids;

class MoreOrLessRetryRunnable implements Runnable {
    final MoreOrLess moreOrLess;

    MoreOrLessRetryRunnable(MoreOrLess moreOrLess) {
        this.moreOrLess = moreOrLess;
    }

    @Override
    public void run() {
        moreOrLess.playSound(moreOrLess.feedbackSoundId);
    }
}
