package com.torbera.themeeditor;

import android.os.Handler;

class UnityBannerTask implements Runnable {
    final MainActivity activity;
    final Handler handler;

    UnityBannerTask(MainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
    }
}
