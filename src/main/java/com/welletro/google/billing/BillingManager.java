/*
 * The contract for in-app billing: set up and dispose the connection, forward activity results,
 * start purchases and consume bought items.
 */
package com.welletro.google.billing;

import android.app.Activity;
import android.content.Intent;

public interface BillingManager {

    void setupBilling();

    void disposeBilling();

    boolean handleBillingActivityResult(int requestCode, int resultCode, Intent data);

    void launchPurchaseFlow(Activity activity, String sku, boolean subscription);

    void consume(Purchase purchase);
}
