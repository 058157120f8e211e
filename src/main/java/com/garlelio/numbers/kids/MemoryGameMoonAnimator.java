/*
 * When run, starts the moon animation resource on the given ImageView. Each run loads a fresh
 * Animation from MemoryGame's base context.
 */
package com.garlelio.numbers.kids;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;

class MemoryGameMoonAnimator implements Runnable {
    final MemoryGame game;
    private final ImageView view;

    MemoryGameMoonAnimator(MemoryGame game, ImageView view) {
        this.game = game;
        this.view = view;
    }

    @Override
    public void run() {
        view.startAnimation(AnimationUtils.loadAnimation(game.getBaseContext(), R.anim.moon));
    }
}
