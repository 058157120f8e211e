/*
 * Calls setupRound on the MoreOrLess game when run, so the start of a new round can be posted for
 * later.
 */
package com.garlelio.numbers.kids;

class MoreOrLessResetTask implements Runnable
{
    final MoreOrLess moreOrLess;

    MoreOrLessResetTask(MoreOrLess moreOrLess)
    {
        this.moreOrLess = moreOrLess;
    }

    @Override
    public void run()
    {
        moreOrLess.setupRound();
    }
}
