/*
 * Awards one green balloon. It raises the stored "Green" count in the private "Prefs" preferences,
 * shows the new total on the balloon number button, animates the bunch of balloons into view and
 * plays the clap sound.
 */
package com.garlelio.numbers.kids;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

class CountGreenRewardTask implements Runnable {

    final CountActivity activity;

    CountGreenRewardTask(CountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences settings = activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        // A missing "Green" key reads as 0, so the first reward saves and shows 1.
        int value = settings.getInt("Green", 0);

        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("Green", value + 1);
        // commit writes before returning, so the stored count matches the number shown next.
        editor.commit();

        Button button = (Button) activity.findViewById(R.id.balloon_num);
        button.setVisibility(View.VISIBLE);
        button.startAnimation(activity.balloonAnimation);
        button.setText(Integer.toString(value + 1));
        button.bringToFront();

        ImageView balloons = (ImageView) activity.findViewById(R.id.bunch_balloons);
        balloons.setVisibility(View.VISIBLE);
        balloons.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.balloon_landscape));
        balloons.bringToFront();

        activity.playSound(activity.clapSoundId);
    }
}
