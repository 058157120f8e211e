package com.garlelio.numbers.kids;

/**
 * Plays repeatSoundId when run.
 */
class MoreOrLessShowRunnable implements Runnable {
    final MoreOrLess less;

    MoreOrLessShowRunnable(MoreOrLess less) {
        this.less = less;
    }

    @Override
    public void run() {
        less.playSound(less.repeatSoundId);
    }
}
