/*
 * Turns horizontal flings into page changes. A rightward fling shows the previous page and a
 * leftward one shows the next, and neither moves past an end of the image list.
 */
package com.garlelio.numbers.kids;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MainSwipeListener extends GestureDetector.SimpleOnGestureListener {
    final MainActivity activity;

    MainSwipeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;

        float diffY = e2.getY() - e1.getY();
        float diffX = e2.getX() - e1.getX();

        // A fling counts only if vertical drift is under 100 px, horizontal speed is at least 100
        // and horizontal distance is at least 150. For example, dx -200, dy 30 and vx -500 shows
        // the next page.
        if ((Math.abs(diffY) < 100) && Math.abs(velocityX) >= 100 && Math.abs(diffX) >= 150) {
            if (diffX > 0) {
                if (activity.index > 0)
                    activity.showPrevious();
            } else if (activity.index < activity.numberImages.length - 1)
                activity.showNext();

            // True is returned for any fling that qualifies, even at an end where no page changes.
            result = true;
        }

        return result;
    }
}
