/*
 * Plays the MoreOrLess game's feedbackSoundId when run, reading the id at that moment rather than
 * when the task was posted.
 */
package com.garlelio.numbers.kids;

class MoreOrLessReplayTask implements Runnable
{
    final MoreOrLess moreOrLess;

    MoreOrLessReplayTask(MoreOrLess moreOrLess)
    {
        this.moreOrLess = moreOrLess;
    }

    @Override
    public void run()
    {
        moreOrLess.playSound(moreOrLess.feedbackSoundId);
    }
}
