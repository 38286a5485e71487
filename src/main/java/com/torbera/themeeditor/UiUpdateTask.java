package com.torbera.themeeditor;

import android.os.Handler;

class UiUpdateTask implements Runnable {
    final MainActivity activity;
    final Handler handler;

    UiUpdateTask(MainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
    }
}
