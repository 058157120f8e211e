/*
 * Routes every click on the views it is set on to CountActivity.Count, passing the clicked view
 * unchanged.
 */
package com.garlelio.numbers.kids;

import android.view.View;

class CountClickListener implements View.OnClickListener {

    final CountActivity activity;

    CountClickListener(CountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.Count(view);
    }
}
