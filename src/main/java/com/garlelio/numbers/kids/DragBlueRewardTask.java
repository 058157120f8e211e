package com.garlelio.numbers.kids;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Shows the blue balloon reward once a puzzle is complete.
 */
class DragBlueRewardTask implements Runnable
{
    final DragDropListener dragListener;

    DragBlueRewardTask(DragDropListener dragListener)
    {
        this.dragListener = dragListener;
    }

    @Override
    public void run()
    {
        // Update the balloon number
        Button balloonNumber = (Button) dragListener.activity.findViewById(R.id.balloon_num);
        // The R.id.balloon_num and R.id.bunch_balloons casts need a Button and an ImageView in the
        // layout.
        balloonNumber.startAnimation(dragListener.activity.balloonAnimation);
        balloonNumber.setVisibility(View.VISIBLE);
        // blueValue was already raised and saved by DragDropListener, so the number matches the
        // stored value.
        balloonNumber.setText(Integer.toString(dragListener.activity.blueValue));
        balloonNumber.bringToFront();

        // Display the bunch of balloons with the balloon animation
        ImageView balloons = (ImageView) dragListener.activity.findViewById(R.id.bunch_balloons);
        balloons.startAnimation(AnimationUtils.loadAnimation(dragListener.activity.getApplicationContext(), R.anim.balloon));
        balloons.setVisibility(View.VISIBLE);
        balloons.bringToFront();

        // Play the clap sound
        dragListener.activity.playSound(dragListener.activity.clapSoundId);
    }
}
