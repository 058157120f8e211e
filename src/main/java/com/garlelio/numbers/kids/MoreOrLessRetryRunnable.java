package com.garlelio.numbers.kids;

/**
 * Plays feedbackSoundId when run.
 */
class MoreOrLessRetryRunnable implements Runnable {
    final MoreOrLess less;

    MoreOrLessRetryRunnable(MoreOrLess less) {
        this.less = less;
    }

    @Override
    public void run() {
        less.playSound(less.feedbackSoundId);
    }
}
