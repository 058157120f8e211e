package com.garlelio.numbers.kids;

import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;

class CakeDragListener implements View.OnDragListener
{
    final CakeActivity activity;

    CakeDragListener(CakeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onDrag(View v, DragEvent event)
    {
        // The dragged view, passed as local state by CakeTouchListener.startDrag.
        final View moving = (View) event.getLocalState();

        switch (event.getAction())
        {
            default:
                break;
            // Every listening view gets this event, so the flag is reset at the start of each
            // drag.
            case DragEvent.ACTION_DRAG_STARTED:
                activity.dropAccepted = false;
                activity.playSound(activity.popSoundId);
                break;
            case DragEvent.ACTION_DROP:
                // Check if the drop target and dropped item are related (tags match).
                if (moving.getTag().equals(v.getTag()))
                {
                    // Put the candle in place
                    activity.dropAccepted = true;
                    // The tags match, so a new candle image is added to the cake rather than the
                    // dragged view being moved.
                    final ImageView candleView = new ImageView(activity.context);
                    candleView.setImageResource(R.drawable.candle);
                    // candleParams sizes each new candle in candlesContainer, the row on the cake.
                    activity.candlesContainer.addView(candleView, activity.candleParams);
                    // candleCount is counted before the sound lookup, so the Nth candle plays
                    // numberSoundIds[N - 1]. numberSoundIds needs at least candleTotal entries.
                    activity.candleCount++;

                    // Play the candle sound
                    activity.playSound(activity.numberSoundIds[activity.candleCount - 1]);

                    // If all candles are placed
                    if (activity.candleCount == activity.candleTotal)
                    {
                        // Reset before the reveal. CakeBalloonRevealTask shows candleTotal, not
                        // candleCount. For example, with candleTotal 3, the third drop plays
                        // numberSoundIds[2] and resets the count to 0.
                        activity.candleCount = 0;
                        activity.handler.postDelayed(new CakeBalloonRevealTask(this), 1000);
                    }
                }

                // If the drop was incorrect
                else
                {
                    // Put the view back in view so the user can place it somewhere else
                    moving.setVisibility(View.VISIBLE);
                    activity.playSound(activity.errorSoundId);
                }
                break;
            // Sent once the drag is over, to every listening view. dropAccepted is still false if
            // no target accepted the candle.
            case DragEvent.ACTION_DRAG_ENDED:
                // If the drop was incorrect and no view has put the candle back yet
                if (!activity.dropAccepted && moving.getVisibility() != View.VISIBLE)
                {
                    // Put the view back in view so the user can place it somewhere else
                    activity.playSound(activity.errorSoundId);
                    moving.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Returning true keeps this view receiving the rest of this drag's events.
        return true;
    }
}
