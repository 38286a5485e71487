package com.torbera.themeeditor;

import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * Billing events of the processor made at the start: billing is ready once the library is
 * initialised; a purchase or restore runs the owned-products check again.
 */
class InitialBillingHandler implements BillingProcessor.IBillingHandler {
    final MainActivity activity;

    InitialBillingHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        activity.postUpdateOnHandler();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        activity.postUpdateOnHandler();
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Toast.makeText(activity, "Billing error: " + errorCode, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBillingInitialized() {
        activity.billingReady = true;
    }
}
