/*
 * Moves the touch game on by calling TouchActivity.nextQuestion when run.
 */
package com.garlelio.numbers.kids;

class TouchClearTask implements Runnable
{
    final TouchActivity activity;

    TouchClearTask(TouchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.nextQuestion();
    }
}
