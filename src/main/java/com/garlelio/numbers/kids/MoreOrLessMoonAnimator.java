/*
 * When run, starts the moon animation resource on the given ImageView. Each run loads a new
 * Animation from MoreOrLess's base context.
 */
package com.garlelio.numbers.kids;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;

class MoreOrLessMoonAnimator implements Runnable {
    final MoreOrLess moreOrLess;
    private final ImageView view;

    MoreOrLessMoonAnimator(MoreOrLess moreOrLess, ImageView view) {
        this.moreOrLess = moreOrLess;
        this.view = view;
    }

    @Override
    public void run() {
        view.startAnimation(AnimationUtils.loadAnimation(moreOrLess.getBaseContext(), R.anim.moon));
    }
}
