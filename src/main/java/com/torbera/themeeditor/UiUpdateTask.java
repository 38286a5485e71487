package com.torbera.themeeditor;

import android.os.Handler;
import android.view.View;

/**
 * Shows the pro state: the Get Pro button and the banner only while the app is not pro.
 */
class UiUpdateTask implements Runnable {
    final MainActivity activity;
    final Handler handler;

    UiUpdateTask(MainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.proButton.setVisibility(ThemeResources.vl_pro ? View.GONE : View.VISIBLE);
        if (ThemeResources.vl_pro) {
            MainActivity.bannerAd.setVisibility(View.GONE);
        }
    }
}
