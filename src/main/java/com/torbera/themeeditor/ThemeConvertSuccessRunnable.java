package com.torbera.themeeditor;

import android.widget.Toast;

/**
 * Posted to the main looper when the converted theme is in place, because Toast must run on the
 * UI thread.
 */
class ThemeConvertSuccessRunnable implements Runnable {
    final ThemeConvertTask task;

    ThemeConvertSuccessRunnable(ThemeConvertTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.holder.context, "Theme converted", Toast.LENGTH_LONG).show();
        task.holder.handler.sendEmptyMessage(0);
    }
}
