package com.garlelio.numbers.kids;

import android.view.View;

/**
 * The drag shadow of the touched view: the view itself, drawn under the finger.
 */
class ViewDragShadow extends View.DragShadowBuilder {

    ViewDragShadow(View view) {
        super(view);
    }
}
