/*
 * Passes every touch on a view to MainActivity's GestureDetector and returns true. Consuming the
 * event keeps the rest of the gesture coming to this view.
 */
package com.garlelio.numbers.kids;

import android.view.MotionEvent;
import android.view.View;

class MainTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    MainTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.gestureDetector.onTouchEvent(event);
        return true;
    }
}
