/*
 * Shows the page after an index captured at construction, wrapping to page 0 after the last image.
 */
package com.garlelio.numbers.kids;

class MainNextPageRunnable implements Runnable {
    final MainActivity activity;
    private final int index;

    MainNextPageRunnable(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.index = index + 1;

        // With 10 images, index 9 gives 10, which wraps to 0.
        if (activity.index == activity.numberImages.length) activity.index = 0;

        activity.showNumber(activity.index);
    }
}
