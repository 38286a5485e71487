package com.torbera.themeeditor;

import android.os.Handler;

/**
 * The owned-products check: ads go when the pro product is owned, else they stay.
 */
class UpdateTask implements Runnable {
    final MainActivity activity;
    final Handler handler;

    UpdateTask(MainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.ownedProducts = activity.billingProcessor.listOwnedProducts();
        for (String product : activity.ownedProducts) {
            if (product.equalsIgnoreCase("com.torbera.themeeditor.getpro")) {
                activity.disableAds();
                return;
            }
        }
        activity.enableAds();
    }
}
