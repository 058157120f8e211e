/*
 * When run, starts the moon animation resource on the given ImageView. Each run loads a new
 * Animation from MainActivity's base context.
 */
package com.garlelio.numbers.kids;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;

class MainMoonAnimator implements Runnable {
    final MainActivity activity;
    private final ImageView view;

    MainMoonAnimator(MainActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.moon));
    }
}
