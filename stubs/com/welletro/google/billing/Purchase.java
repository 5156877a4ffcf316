package com.welletro.google.billing;

/**
 * Stand-in for the billing helper's purchase record (see IabHelper): the SKU that was bought.
 */
public class Purchase {
    private final String mSku;

    public Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
