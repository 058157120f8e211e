package com.garlelio.numbers.kids;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Starts R.anim.moon on one view, loading the animation afresh on each run.
 */
class MoreOrLessMoonAnimator implements Runnable {
    final MoreOrLess less;
    private final ImageView view;

    MoreOrLessMoonAnimator(MoreOrLess less, ImageView view) {
        this.less = less;
        this.view = view;
    }

    @Override
    public void run() {
        view.startAnimation(AnimationUtils.loadAnimation(less.getBaseContext(), R.anim.moon));
    }
}
