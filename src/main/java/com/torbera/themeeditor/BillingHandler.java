package com.torbera.themeeditor;

/**
 * Billing events of a processor made again later (MainActivity.initBilling): handled as at the start.
 */
class BillingHandler extends InitialBillingHandler {
    BillingHandler(MainActivity activity) {
        super(activity);
    }
}
