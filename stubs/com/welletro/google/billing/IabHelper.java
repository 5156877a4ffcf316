/*
 * Each listener runs at once on the calling thread, before the method returns, and the owned SKUs
 * live in one static set shared by every helper instance, so they persist across tests until
 * setOwned or consumeAsync removes them.
 */
package com.welletro.google.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the in-app billing helper, whose store service can't be had here. It answers as an
 * account that has paid for nothing: setup succeeds, the inventory holds only what a test marked
 * owned with {@link #setOwned}, and every purchase flow ends with a failure result.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final String ITEM_TYPE_INAPP = "inapp";

    private static final Set<String> sOwnedSkus = new HashSet<>();

    private boolean mDisposed;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** For tests only: what the store would say this account owns. */
    public static void setOwned(String sku, boolean owned) {
        if (owned) {
            sOwnedSkus.add(sku);
        } else {
            sOwnedSkus.remove(sku);
        }
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void dispose() {
        mDisposed = true;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener) {
        launchPurchaseFlow(act, sku, ITEM_TYPE_INAPP, requestCode, listener, "");
    }

    public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        checkNotDisposed();
        IabResult result = sOwnedSkus.contains(sku)
                ? new IabResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, "Item already owned")
                : new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Purchase not paid");
        listener.onIabPurchaseFinished(result, null);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        checkNotDisposed();
        // Consuming drops the SKU from that shared set, so a later inventory query no longer
        // reports it.
        sOwnedSkus.remove(purchase.getSku());
        listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Consumed"));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        checkNotDisposed();
        Inventory inventory = new Inventory();
        for (String sku : sOwnedSkus) {
            inventory.addPurchase(new Purchase(sku));
        }
        listener.onQueryInventoryFinished(
                new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    private void checkNotDisposed() {
        if (mDisposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }
}
