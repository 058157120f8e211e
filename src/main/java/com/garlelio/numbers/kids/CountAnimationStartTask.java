/*
 * Starts the given frame-by-frame AnimationDrawable when run, so the start can be posted to a
 * Handler and happen later.
 */
package com.garlelio.numbers.kids;

import android.graphics.drawable.AnimationDrawable;

class CountAnimationStartTask implements Runnable {

    final CountActivity activity;

    private final AnimationDrawable animation;

    CountAnimationStartTask(CountActivity activity, AnimationDrawable animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.start();
    }
}
