/*
 * Connects the Google billing base class to the app's three paid collections. Ownership is cached
 * as flags in BillingUtils, and the has methods read those flags, not the store. An inventory
 * query rewrites all three flags. A purchase sets one flag and posts a PurchaseEvent on the shared
 * bus so that subscribers can refresh.
 */
package com.welletro.haute.utils;

import android.content.Context;

import com.lanbebex.utils.ui.Toasts;
import com.squareup.otto.Bus;
import com.welletro.google.billing.GoogleBillingManager;
import com.welletro.google.billing.IabHelper;
import com.welletro.google.billing.IabResult;
import com.welletro.google.billing.Inventory;
import com.welletro.google.billing.Purchase;
import com.welletro.haute.R;

/**
 * Billing for the paid collections; what is owned is kept in BillingUtils.
 */
public class HauteBillingManager extends GoogleBillingManager {
    public static final String SKU_TRIAD = "collection_triad";
    public static final String SKU_SPLIT_COMPLEMENTARY = "collection_split_complementary";
    public static final String SKU_TETRAD = "collection_tetrad";

    /**
     * The bus comes from the object graph, so events go to subscribers registered on that same
     * instance.
     */
    private final Bus mBus;

    public HauteBillingManager(Context ctx, Bus bus) {
        // The store's public key is not part of this source.
        super(ctx, null);
        mBus = bus;
    }

    public boolean hasCollectionTriad() {
        return BillingUtils.hasCollectionTriad();
    }

    public boolean hasCollectionTetrad() {
        return BillingUtils.hasCollectionTetrad();
    }

    public boolean hasCollectionSplitComplementary() {
        return BillingUtils.hasCollectionSplitComplementary();
    }

    @Override
    protected void onQueryInventorySuccess(Inventory inventory) {
        // Each flag is written from the inventory every time, so a SKU missing from a later query
        // is stored as false, not left at an older true.
        BillingUtils.saveHasCollectionTriad(inventory.hasPurchase(SKU_TRIAD));
        BillingUtils.saveHasCollectionSplitComplementary(inventory.hasPurchase(SKU_SPLIT_COMPLEMENTARY));
        BillingUtils.saveHasCollectionTetrad(inventory.hasPurchase(SKU_TETRAD));
    }

    @Override
    protected void onPurchaseSuccess(Purchase purchase) {
        // Only the bought SKU's flag changes. An unrecognised SKU sets none but still posts the
        // event, since the post sits outside the branches.
        String sku = purchase.getSku();
        if (SKU_TRIAD.equals(sku)) {
            BillingUtils.saveHasCollectionTriad(true);
        } else if (SKU_SPLIT_COMPLEMENTARY.equals(sku)) {
            BillingUtils.saveHasCollectionSplitComplementary(true);
        } else if (SKU_TETRAD.equals(sku)) {
            BillingUtils.saveHasCollectionTetrad(true);
        }
        mBus.post(new Events.PurchaseEvent(sku));
    }

    @Override
    protected void onPurchaseFailure(IabResult result) {
        // An already-owned response gets its own message, so the user is not told the purchase
        // failed; every other failure code shows the generic error.
        Toasts.show(result.getResponse() == IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED
                ? R.string.purchase_already : R.string.purchase_error);
    }
}
