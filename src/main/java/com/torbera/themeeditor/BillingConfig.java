package com.torbera.themeeditor;

class BillingConfig {
    /**
     * The merchant id the store checks purchases against; none is set in this build.
     */
    static final String MERCHANT_ID = null;
}
