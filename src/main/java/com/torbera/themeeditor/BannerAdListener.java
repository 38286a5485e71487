package com.torbera.themeeditor;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * When no AdMob banner can be shown, its view shows nothing but keeps the banner area until the
 * Unity banner takes its place (UnityBannerTask).
 */
class BannerAdListener extends AdListener {
    final MainActivity activity;

    BannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        MainActivity.bannerAd.setVisibility(View.INVISIBLE);
    }
}
