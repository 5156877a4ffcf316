/*
 * Wraps IabHelper to run Google Play in-app billing, and leaves the handling of successes,
 * failures and inventory to subclasses through three abstract hooks. setupBilling starts an
 * asynchronous setup; when it succeeds, the setup listener either replays a pending purchase or
 * queries inventory. launchPurchaseFlow starts a one-time or subscription purchase. When the
 * helper is missing or throws IllegalStateException, it stores the request in the retry fields and
 * rebuilds the helper, so the setup listener can relaunch the purchase. Activity results must be
 * forwarded through handleBillingActivityResult.
 */
package com.welletro.google.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

public abstract class GoogleBillingManager implements BillingManager {
    /**
     * The request code used by every purchase flow, whether one-time or subscription.
     */
    private static final int RC_REQUEST = 10001;

    private IabHelper mBillingHelper;
    private Context mCtx;
    private String mPublicKey;

    /**
     * Retry state: set by setupBillingAgain, read by the setup listener to relaunch the purchase,
     * and reset by clearBillingAgain.
     */
    private boolean mTriggeredPurchase;
    private Activity mPurchaseActivity;
    private String mSku;
    private boolean mIsSubscription;

    public GoogleBillingManager(Context ctx, String publicKey) {
        mCtx = ctx;
        mPublicKey = publicKey;
    }

    @Override
    public void setupBilling() {
        // Does nothing if a helper already exists, so repeated calls don't start a second setup;
        // disposeBilling or setupBillingAgain must null it first.
        if (mBillingHelper == null) {
            mBillingHelper = new IabHelper(mCtx, mPublicKey);
            mBillingHelper.enableDebugLogging(false);

            mBillingHelper.startSetup(mSetupFinishedListener);
        }
    }

    @Override
    public void disposeBilling() {
        if (mBillingHelper != null) {
            mBillingHelper.dispose();
        }
        // With the helper nulled, a later launchPurchaseFlow takes the rebuild path and
        // handleBillingActivityResult returns false.
        mBillingHelper = null;
    }

    @Override
    public boolean handleBillingActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("handle billing activity result (" + requestCode + "," + resultCode + "," + data);
        // Returns false when there is no helper, telling the caller that billing did not handle
        // the result.
        return mBillingHelper != null && mBillingHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void launchPurchaseFlow(Activity activity, String sku, boolean subscription) {
        Timber.d("Purchase sku " + sku);

        if (mBillingHelper != null) {
            if (!subscription) {
                try {
                    mBillingHelper.launchPurchaseFlow(activity, sku, RC_REQUEST, mPurchaseFinishedListener);
                } catch (IllegalStateException ise) {
                    // Reinitialize billing and retrigger purchase flow
                    Timber.w(ise, "Problem launching purchase flow");
                    setupBillingAgain(activity, sku, subscription);
                }
            } else {
                try {
                    // Subscriptions pass the "subs" item type plus a trailing null argument.
                    mBillingHelper.launchPurchaseFlow(activity, sku, "subs", RC_REQUEST, mPurchaseFinishedListener, null);
                } catch (IllegalStateException ise) {
                    // Reinitialize billing and retrigger purchase flow
                    Timber.w(ise, "Problem launching purchase flow");
                    setupBillingAgain(activity, sku, subscription);
                }
            }
        } else {
            // Reinitialize billing and retrigger purchase flow
            setupBillingAgain(activity, sku, subscription);
        }
    }

    @Override
    public void consume(Purchase purchase) {
        try {
            // A failed consumption is only logged; the purchase is not retried.
            mBillingHelper.consumeAsync(purchase, mConsumeFinishedListener);
        } catch (IllegalStateException ise) {
            // Don't retrigger consumption
            Timber.w(ise, "Problem consuming purchase");
        }
    }

    /* INTERNAL */

    private void setupBillingAgain(Activity activity, String sku, boolean subscription) {
        Timber.d("Setup billing again");

        // Nulling the helper lets the null check in setupBilling pass, so a fresh one is built.
        mBillingHelper = null;

        mTriggeredPurchase = true;
        mPurchaseActivity = activity;
        mSku = sku;
        mIsSubscription = subscription;

        // Setup is asynchronous; the purchase is relaunched later from mSetupFinishedListener
        // using the fields just stored.
        setupBilling();
    }

    private void clearBillingAgain() {
        mTriggeredPurchase = false;
        mPurchaseActivity = null;
        mSku = null;
        mIsSubscription = false;
    }

    /* CALLBACK FOR PURCHASES PERFORMED */

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            // Both outcomes clear the retry state, so a later setup queries inventory instead of
            // replaying this purchase.
            if (result.isFailure()) {
                Timber.w("Error purchasing: " + result);
                onPurchaseFailure(result);
                clearBillingAgain();
                return;
            } else {
                Timber.d("Purchase successful.");
                onPurchaseSuccess(purchase);
                clearBillingAgain();
            }
        }
    };

    // Called when consumption is complete
    private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (result.isSuccess()) {
                Timber.d("Consumed successfully");
            } else {
                Timber.d("Error consuming");
            }
        }
    };

    private IabHelper.OnIabSetupFinishedListener mSetupFinishedListener = new IabHelper.OnIabSetupFinishedListener() {
        public void onIabSetupFinished(IabResult result) {
            Timber.d("Setup finished.");

            if (!result.isSuccess()) {
                // Oh noes, there was a problem.
                Timber.w("Problem setting up in-app billing: " + result);
                // On failure the helper is dropped, so the next launchPurchaseFlow rebuilds it;
                // any stored retry request stays set and is replayed by the next successful setup.
                mBillingHelper = null;
                return;
            } else {
                Timber.d("Setup successful.");

                // The relaunch uses the stored activity and reports through
                // mPurchaseFinishedListener like any other purchase.
                if (mTriggeredPurchase) {
                    Timber.d("Re triggered purchase");
                    // Purchase flow was triggered but client setup was destroyed, so we retrigger purchase flow
                    launchPurchaseFlow(mPurchaseActivity, mSku, mIsSubscription);
                    clearBillingAgain();
                } else {
                    // Have we been disposed of in the meantime? If so, quit.
                    Timber.d("Query inventory.");
                    // The helper may have been disposed while setup ran, so inventory is queried
                    // only if it is still set.
                    if (mBillingHelper != null) {
                        // Query inventory, we will get callback for purchases in same session, if these were performed (if not in same flow by calling launchPurchase)
                        // When launchPurchase is triggered, onIabPurchaseFinished callback is automatically called
                        try {
                            mBillingHelper.queryInventoryAsync(mInventoryFinishedListener);
                        } catch (IllegalStateException ise) {
                            Timber.w(ise, "Problem querying inventory");
                        }
                    }
                }
            }
        }
    };

    private IabHelper.QueryInventoryFinishedListener mInventoryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Timber.d("Query inventory finished.");

            // A failed query is only logged; subclasses hear only about successful queries.
            if (result.isFailure()) {
                Timber.w("Failed to query inventory: " + result);
                return;
            }

            Timber.d("Query inventory was successful.");

            onQueryInventorySuccess(inventory);
        }
    };

    /**
     * Subclass hooks, called from the helper's listener callbacks.
     */
    protected abstract void onPurchaseFailure(IabResult result);

    protected abstract void onPurchaseSuccess(final Purchase purchase);
    protected abstract void onQueryInventorySuccess(Inventory inventory);

}
