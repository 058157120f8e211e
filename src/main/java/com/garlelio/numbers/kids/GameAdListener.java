/*
 * Handles banner ad events for GameActivity. Once an ad loads, the content layout is anchored
 * above the ad view so the two do not overlap.
 */
package com.garlelio.numbers.kids;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class GameAdListener extends AdListener {
    final GameActivity activity;

    GameAdListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int error) {

    }

    @Override
    public void onAdLoaded() {
        RelativeLayout content = (RelativeLayout) activity.findViewById(R.id.content);

        // These new params replace the old ones whole, so any earlier rules on content are
        // dropped. Width wraps the content and height fills the parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ABOVE, R.id.ad);

        content.setLayoutParams(params);
    }
}
