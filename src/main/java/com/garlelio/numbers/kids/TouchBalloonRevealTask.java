package com.garlelio.numbers.kids;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

// Fronts the bunch of violet balloons and updates the amount after every fifth correct answer
class TouchBalloonRevealTask implements Runnable
{
    /**
     * The reveal is a posted step, so it reads violetCount when it runs.
     */
    final TouchActivity activity;

    TouchBalloonRevealTask(TouchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Update the balloon number
        Button balloonNumber = (Button) activity.findViewById(R.id.balloon_num);
        // R.id.balloon_num must be a Button and R.id.bunch_balloons an ImageView in the layout, or
        // the casts fail.
        balloonNumber.startAnimation(activity.balloonAnim);
        balloonNumber.setVisibility(View.VISIBLE);
        balloonNumber.setText(Integer.toString(activity.violetCount));
        balloonNumber.bringToFront();

        // Display bunch of violet balloons with the balloon animation
        ImageView balloons = (ImageView) activity.findViewById(R.id.bunch_balloons);
        // The animation is loaded fresh on each run, so each reveal starts from its first frame.
        balloons.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.balloon));
        balloons.setVisibility(View.VISIBLE);
        balloons.bringToFront();

        // Play the clap sound
        activity.playSound(activity.clapSoundId);
    }
}
