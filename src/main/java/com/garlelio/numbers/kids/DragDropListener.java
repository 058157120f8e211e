package com.garlelio.numbers.kids;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;

class DragDropListener implements View.OnDragListener
{

    final DragActivity activity;

    DragDropListener(DragActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Copies what the view draws into a new bitmap, so the drop target can show the piece.
     */
    private Bitmap snapshotView(View view)
    {
        // Focus and pressed state are cleared first so that no highlight is captured.
        view.clearFocus();
        view.setPressed(false);
        Bitmap bitmap = null;

        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();
        // A transparent background is used for the capture. The old color is restored
        // afterwards.
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);

        // A cache built with a different background color is dropped so it is rebuilt
        // transparent.
        if (color != Color.TRANSPARENT)
        {
            view.destroyDrawingCache();
        }

        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();

        if (cacheBitmap != null)
        {
            // createBitmap copies the cache, so the cache can be destroyed while the copy is kept.
            bitmap = Bitmap.createBitmap(cacheBitmap);
            view.destroyDrawingCache();
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);
        }

        // Returns null if no drawing cache could be built.
        return bitmap;
    }

    @Override
    public boolean onDrag(View view, DragEvent event)
    {
        // The dragged view, passed as local state by DragTouchListener.startDrag.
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
                // A drop counts only when the tags are equal. Matching targets must be ImageViews
                // for the cast below.
                if (moving.getTag().equals(view.getTag()))
                {
                    // Put the object in place
                    ImageView imageView = (ImageView) view;
                    // The target shows a copy of the piece's image. The dragged view itself stays
                    // where it was.
                    imageView.setImageBitmap(snapshotView(moving));
                    activity.playSound(activity.dropSoundId);

                    // If piece was successfully linked
                    activity.dropAccepted = true;

                    // One more piece dropped
                    activity.droppedCount++;

                    // If the puzzle is complete
                    if (activity.droppedCount == 4)
                    {
                        // The puzzle is complete after 4 accepted drops. The count is reset so the
                        // next puzzle starts from 0.
                        activity.droppedCount = 0;

                        // One more blue balloon awarded
                        activity.blueValue++;
                        // The new total is saved before the reward is shown, so it is kept even if
                        // the reward never runs.
                        activity.prefsEditor.putInt("Blue", activity.blueValue);
                        activity.prefsEditor.commit();

                        // Reveal rewards
                        activity.handler.postDelayed(new DragBlueRewardTask(this), 1000);
                    }
                }

                else
                {
                    // Put the view back in view so the user can place it somewhere else
                    moving.setVisibility(View.VISIBLE);
                    activity.playSound(activity.errorSoundId);
                }
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                // If the drop was incorrect. Every listening view gets this event, so only the
                // first one to find the piece still hidden plays the error.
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
