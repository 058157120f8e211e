/*
 * Opens a touch round. It plays the touch prompt, uses the given Handler to schedule
 * TouchRoundDelayTask a second later to say the target number, and makes the four choice views
 * clickable.
 */
package com.garlelio.numbers.kids;

import android.os.Handler;

class TouchRoundStarter implements Runnable
{
    final TouchActivity activity;
    private final Handler handler;

    TouchRoundStarter(TouchActivity activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        activity.playSound(activity.touchSoundId);
        handler.postDelayed(new TouchRoundDelayTask(this), 1000);
        // The choices become clickable at once, before the delayed number sound plays.
        activity.choiceView1.setClickable(true);
        activity.choiceView2.setClickable(true);
        activity.choiceView3.setClickable(true);
        activity.choiceView4.setClickable(true);
    }
}
