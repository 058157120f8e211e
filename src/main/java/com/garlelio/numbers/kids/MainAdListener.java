/*
 * Handles banner ad events for MainActivity. Once an ad loads, the main layout is anchored above
 * the ad view so it is not covered.
 */
package com.garlelio.numbers.kids;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int error) {

    }

    @Override
    public void onAdLoaded() {
        RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.layout);

        // These fresh params replace the layout's old ones, dropping any earlier rules. Width
        // wraps the content and height fills the parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ABOVE, R.id.ad);

        layout.setLayoutParams(params);
    }
}
