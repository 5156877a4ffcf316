package com.welletro.google.billing;

/**
 * Stand-in for the billing helper's purchase record (see IabHelper): the SKU that was bought.
 */
public class Purchase {
    private final String mItemType;
    private final String mSku;

    public Purchase(String itemType, String sku) {
        mItemType = itemType;
        mSku = sku;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getSku() {
        return mSku;
    }
}
