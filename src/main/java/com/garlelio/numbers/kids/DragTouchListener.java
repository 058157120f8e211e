package com.garlelio.numbers.kids;

import android.content.ClipData;
import android.view.MotionEvent;
import android.view.View;

// Triggers the start of a drag without the need for the user to press and hold.
final class DragTouchListener implements View.OnTouchListener
{
    final DragActivity activity;

    DragTouchListener(DragActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // The dragged view is passed as local state, so DragDropListener reads it from
        // getLocalState. The clip data is empty.
        switch (motionEvent.getAction())
        {
            // The view is hidden during the drag. DragDropListener makes it visible again if the
            // drop is not accepted.
            case MotionEvent.ACTION_DOWN:
                // Touch event triggers the drag
                view.startDrag(ClipData.newPlainText("", ""), new ViewDragShadow(view), view, 0);
                // Hides the view
                view.setVisibility(View.INVISIBLE);
                return true;
            // Every other action is left unconsumed.
            default:
                return false;
        }
    }
}
