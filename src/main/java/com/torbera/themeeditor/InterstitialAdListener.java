/*
 * Links ad loading to display for MainActivity; the listener keeps the activity so it can reach
 * that activity's interstitialAd field.
 */
package com.torbera.themeeditor;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final MainActivity activity;

    InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * A loaded interstitial is shown at once.
     */
    @Override
    public void onAdLoaded() {
        activity.interstitialAd.show();
    }
}
