package com.garlelio.numbers.kids;

/**
 * Plays lastSoundId, the praise just loaded, after a correct answer.
 */
class TouchReplayTask implements Runnable
{
    final TouchActivity activity;

    TouchReplayTask(TouchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.playSound(activity.lastSoundId);
    }
}
