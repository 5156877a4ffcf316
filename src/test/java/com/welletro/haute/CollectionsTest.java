/*
 * Checks the main screen's collections list under Robolectric, reached through the
 * content_collections fragment. The adapter puts a title row and a body row for each collection,
 * so collection i sits at positions 2i and 2i+1. A body shows a mannequin container when the
 * collection is owned and a price row otherwise. Tests cover the row layout, an unpaid unlock that
 * leaves the row marked for purchase, an owned tetrad showing five mannequins, a mannequin tap
 * that starts the close-up at that position, and purchases launched after billing was disposed.
 */
package com.welletro.haute;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welletro.google.billing.IabHelper;
import com.welletro.haute.ui.activity.CloseupActivity;
import com.welletro.haute.ui.fragment.CollectionsFragment;
import com.welletro.haute.ui.utils.CollectionListItem;
import com.welletro.haute.utils.BillingUtils;
import com.welletro.haute.utils.HauteBillingManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CollectionsTest {

    @After
    public void tearDown() {
        // Ownership is set through a static call, so it is reset after each test to keep later
        // tests from seeing an owned tetrad.
        IabHelper.setOwned("collection_tetrad", false);
    }

    private static CollectionsFragment collections(Activity main) {
        return (CollectionsFragment) main.getFragmentManager().findFragmentById(R.id.content_collections);
    }

    /**
     * Builds a fresh row view from the adapter with no recycled view, so rows off screen can be
     * inspected without scrolling.
     */
    private static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }

    @Test
    public void listsFourCollectionsWithPurchaseRowsForUnownedPaidOnes() {
        TestDevice.bootWithProfile(true);
        Activity main = TestDevice.launch().get();
        ListView list = collections(main).getListView();
        // Eight rows: a title and a body for each of four collections.
        assertEquals(8, list.getAdapter().getCount());
        String[] titles = {"Complementary collection", "Triad collection", "Split complementary collection", "Tetrad collection"};
        for (int i = 0; i < 4; i++) {
            View title = row(list, 2 * i);
            assertEquals(titles[i], ((android.widget.TextView) title.findViewById(R.id.title)).getText().toString());
            View body = row(list, 2 * i + 1);
            // The first collection's body holds four mannequins; the other three are unowned here,
            // so they show a price and no container.
            if (i == 0) {
                assertEquals(4, ((ViewGroup) body.findViewById(R.id.container)).getChildCount());
            } else {
                assertNotNull(body.findViewById(R.id.price));
                assertNull(body.findViewById(R.id.container));
            }
        }
    }

    @Test
    public void unlockAnswersUnpaidAndRowStaysLocked() {
        TestDevice.bootWithProfile(false);
        Activity main = TestDevice.launch().get();
        ListView list = collections(main).getListView();
        // Row 3 is the triad's body row. Its price button starts the purchase, which answers with
        // the error toast and leaves the triad unowned.
        row(list, 3).findViewById(R.id.price).performClick();
        assertEquals(main.getString(R.string.purchase_error), ShadowToast.getTextOfLatestToast());
        assertFalse(BillingUtils.hasCollectionTriad());
        // Adapter item 3 is that same body row, still flagged isToPurchase.
        assertTrue(((CollectionListItem) collections(main).getListAdapter().getItem(3)).isToPurchase);
    }

    @Test
    public void ownedCollectionShowsItsMannequins() {
        TestDevice.bootWithProfile(false);
        // Ownership is set before launch, so the list is built knowing the tetrad is owned.
        IabHelper.setOwned("collection_tetrad", true);
        Activity main = TestDevice.launch().get();
        assertTrue(BillingUtils.hasCollectionTetrad());
        ListView list = collections(main).getListView();
        // Row 7 is the tetrad's body, which holds five mannequins.
        assertEquals(5, ((ViewGroup) row(list, 7).findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void tapOnMannequinOpensCloseupAtIt() {
        TestDevice.bootWithProfile(false);
        Activity main = TestDevice.launch().get();
        ListView list = collections(main).getListView();
        // Row 1 is the first collection's body. Its child 2, the third mannequin, becomes
        // extra_closeup_position, and the pager then shows that item.
        ViewGroup container = row(list, 1).findViewById(R.id.container);
        container.getChildAt(2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CloseupActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("extra_closeup_position", -1));
        Activity closeup = TestDevice.start(intent).get();
        android.support.v4.view.ViewPager pager = closeup.findViewById(R.id.pager_closeup);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void purchaseLaunchedWhileBillingIsGoneSetsItUpAgain() {
        TestDevice.bootWithProfile(false);
        Activity main = TestDevice.launch().get();
        // The billing manager is read from a private field so the test can dispose of it before
        // launching a purchase.
        HauteBillingManager billing = (HauteBillingManager) TestDevice.field(main, "mBillingManager");
        billing.disposeBilling();
        // With billing disposed, this launch shows the purchase error. The next launch, for an
        // owned SKU, reaches the already-owned answer, so billing has been set up again in
        // between.
        billing.launchPurchaseFlow(main, "collection_triad", false);
        assertEquals(main.getString(R.string.purchase_error), ShadowToast.getTextOfLatestToast());

        IabHelper.setOwned("collection_tetrad", true);
        billing.launchPurchaseFlow(main, "collection_tetrad", false);
        assertEquals(main.getString(R.string.purchase_already), ShadowToast.getTextOfLatestToast());
    }
}
