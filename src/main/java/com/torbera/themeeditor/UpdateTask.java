package com.torbera.themeeditor;

import android.os.Handler;

class UpdateTask implements Runnable {
    final MainActivity activity;
    final Handler handler;

    UpdateTask(MainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
    }
}
