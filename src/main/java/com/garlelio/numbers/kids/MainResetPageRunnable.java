/*
 * Sets MainActivity's page index to 1 and redraws that page through showNumber.
 */
package com.garlelio.numbers.kids;

class MainResetPageRunnable implements Runnable {
    final MainActivity activity;

    MainResetPageRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.index = 1;
        activity.showNumber(activity.index);
    }
}
