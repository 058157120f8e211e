package com.garlelio.numbers.kids;

/**
 * Plays babySoundId again whenever the task runs, for example after a wrong answer.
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
        activity.playSound(activity.babySoundId);
    }
}
