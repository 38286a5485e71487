package com.torbera.themeeditor;

class ThemeConvertSuccessRunnable implements Runnable {
    final ThemeConvertTask task;

    ThemeConvertSuccessRunnable(ThemeConvertTask task) {
        this.task = task;
    }

    @Override
    public void run() {
    }
}
