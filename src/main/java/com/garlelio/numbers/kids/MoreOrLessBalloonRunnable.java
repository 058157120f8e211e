/*
 * Runs the MoreOrLess balloon celebration. It raises the "Yellow" count kept in the "Prefs"
 * preferences, shows the new count on a balloon button next to the balloons image and plays the
 * clap sound.
 */
package com.garlelio.numbers.kids;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

class MoreOrLessBalloonRunnable implements Runnable {
    final MoreOrLess moreOrLess;
    private final Animation animation;

    MoreOrLessBalloonRunnable(MoreOrLess moreOrLess, Animation animation) {
        this.moreOrLess = moreOrLess;
        this.animation = animation;
    }

    @Override
    public void run() {
        SharedPreferences prefs = moreOrLess.getSharedPreferences("Prefs", Context.MODE_PRIVATE);

        // A missing key reads as 0, so the first celebration stores and shows 1, and a stored 4
        // becomes 5.
        int num = prefs.getInt("Yellow", 0);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Yellow", ++num);
        // commit saves synchronously, before the count is drawn.
        editor.commit();

        Button numberBtn = (Button) moreOrLess.findViewById(R.id.balloon_num);
        numberBtn.setVisibility(Button.VISIBLE);
        numberBtn.startAnimation(animation);
        numberBtn.setText(Integer.toString(num));
        numberBtn.bringToFront();

        ImageView balloons = (ImageView) moreOrLess.findViewById(R.id.bunch_balloons);
        balloons.setVisibility(ImageView.VISIBLE);
        // The number button uses the animation passed in, while the balloons load
        // balloon_landscape again on every run.
        balloons.startAnimation(AnimationUtils.loadAnimation(moreOrLess.getBaseContext(), R.anim.balloon_landscape));
        balloons.bringToFront();

        moreOrLess.playSound(moreOrLess.clapSoundId);
    }
}
