/*
 * Starts a frame-by-frame AnimationDrawable when run, so the start can be posted to a queue and
 * need not happen at once.
 */
package com.garlelio.numbers.kids;

import android.graphics.drawable.AnimationDrawable;

class MainFrameAnimator implements Runnable {
    final MainActivity activity;
    private final AnimationDrawable frameAnimation;

    MainFrameAnimator(MainActivity activity, final AnimationDrawable frameAnimation) {
        this.activity = activity;
        this.frameAnimation = frameAnimation;
    }

    @Override
    public void run() {
        frameAnimation.start();
    }
}
