/*
 * When run, removes all child views from the four MoreOrLess row containers: top and bottom, left
 * and right.
 */
package com.garlelio.numbers.kids;

class MoreOrLessClearRunnable implements Runnable {
    final MoreOrLess moreOrLess;

    MoreOrLessClearRunnable(MoreOrLess moreOrLess) {
        this.moreOrLess = moreOrLess;
    }

    @Override
    public void run() {
        moreOrLess.topLeftRow.removeAllViews();
        moreOrLess.topRightRow.removeAllViews();
        moreOrLess.bottomLeftRow.removeAllViews();
        moreOrLess.bottomRightRow.removeAllViews();
    }
}
