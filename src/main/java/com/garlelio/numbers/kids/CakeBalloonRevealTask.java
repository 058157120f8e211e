/*
 * Shows the cake game's reward once CakeDragListener has seen every candle placed and posted this
 * task a second later. The balloon number button fades in with the activity's balloon animation,
 * then the bunch of balloons rises with the landscape balloon animation. Both are brought in front
 * of sibling views, and the clap sound plays last.
 */
package com.garlelio.numbers.kids;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

class CakeBalloonRevealTask implements Runnable
{
    final CakeDragListener cakeListener;

    CakeBalloonRevealTask(CakeDragListener cakeListener)
    {
        this.cakeListener = cakeListener;
    }

    @Override
    public void run()
    {
        // Update the balloon number
        Button balloonNumber = (Button) cakeListener.activity.findViewById(R.id.balloon_num);
        balloonNumber.startAnimation(cakeListener.activity.balloonAnimation);
        balloonNumber.setVisibility(View.VISIBLE);
        // Shows candleTotal, the full target, because CakeDragListener resets candleCount to 0
        // before posting this task.
        balloonNumber.setText(Integer.toString(cakeListener.activity.candleTotal));
        balloonNumber.bringToFront();

        // Display the bunch of balloons with the balloon animation
        ImageView balloons = (ImageView) cakeListener.activity.findViewById(R.id.bunch_balloons);
        balloons.startAnimation(AnimationUtils.loadAnimation(cakeListener.activity.getApplicationContext(), R.anim.balloon_landscape));
        balloons.setVisibility(View.VISIBLE);
        balloons.bringToFront();

        // Play the cheer sound
        cakeListener.activity.playSound(cakeListener.activity.clapSoundId);
    }
}
