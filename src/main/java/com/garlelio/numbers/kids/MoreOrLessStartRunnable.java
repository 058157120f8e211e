/*
 * Calls MoreOrLess.setupRound when run, so a new round can be started from a handler post or
 * delay.
 */
package com.garlelio.numbers.kids;

class MoreOrLessStartRunnable implements Runnable {
    final MoreOrLess moreOrLess;

    MoreOrLessStartRunnable(MoreOrLess moreOrLess) {
        this.moreOrLess = moreOrLess;
    }

    @Override
    public void run() {
        moreOrLess.setupRound();
    }
}
