package com.garlelio.numbers.kids;

/**
 * Runs setupRound when posted, to begin a round.
 */
class MoreOrLessStartRunnable implements Runnable {
    final MoreOrLess less;

    MoreOrLessStartRunnable(MoreOrLess less) {
        this.less = less;
    }

    @Override
    public void run() {
        less.setupRound();
    }
}
