package com.garlelio.numbers.kids;

/**
 * Replays babySoundId whenever the task runs, for example after a delay.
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
        activity.playSound(activity.babySoundId);
    }
}
