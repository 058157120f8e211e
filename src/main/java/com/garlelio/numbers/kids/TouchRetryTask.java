package com.garlelio.numbers.kids;

/**
 * Plays lastSoundId, the "try again" just loaded, after a wrong answer.
 */
class TouchRetryTask implements Runnable
{
    final TouchActivity activity;

    TouchRetryTask(TouchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.playSound(activity.lastSoundId);
    }
}
