package com.garlelio.numbers.kids;

/**
 * Empties all four rows, removing every view from the current round.
 */
class MoreOrLessClearRunnable implements Runnable {
    final MoreOrLess less;

    MoreOrLessClearRunnable(MoreOrLess less) {
        this.less = less;
    }

    @Override
    public void run() {
        less.topLeftRow.removeAllViews();
        less.topRightRow.removeAllViews();
        less.bottomLeftRow.removeAllViews();
        less.bottomRightRow.removeAllViews();
    }
}
