/*
 * Starts the moon animation on the given ImageView when run, loading the animation resource anew
 * from the activity's base context on each run.
 */
package com.garlelio.numbers.kids;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;

class TouchMoonAnimTask implements Runnable
{
    final TouchActivity activity;

    private final ImageView moonView;

    TouchMoonAnimTask(TouchActivity activity, ImageView moonView)
    {
        this.activity = activity;
        this.moonView = moonView;
    }

    @Override
    public void run()
    {
        moonView.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.moon));
    }
}
