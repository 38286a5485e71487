package com.torbera.themeeditor;

import android.os.Handler;
import android.view.View;

/**
 * Runs when Unity's banner placement is ready: if the AdMob banner could not be shown, it makes
 * way (GONE) and the Unity banner is loaded; onUnityBannerLoaded then puts it in the banner area.
 */
class UnityBannerTask implements Runnable {
    final MainActivity activity;
    final Handler handler;

    UnityBannerTask(MainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (activity.unityBannerView == null && MainActivity.bannerAd != null && MainActivity.bannerAd.getVisibility() == View.INVISIBLE) {
            MainActivity.bannerAd.setVisibility(View.GONE);
            activity.toggleUnityBanner();
        }
    }
}
