/*
 * Covers the navigation drawer, and the screens it leads to, under Robolectric. slide opens the
 * drawer and steps its scroller and the main looper in 16 ms slices so the motion completes;
 * started reads the next activity the shadow recorded. Tests check that entries start their
 * screens, and that the entry for the current screen only closes the drawer and shows the hidden
 * menu item again. They also check the feedback mail and share intents once matching apps are
 * installed, the team link buttons, and the our-apps list opening store pages.
 */
package com.welletro.haute;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welletro.google.billing.IabHelper;
import com.welletro.haute.ui.activity.AboutHauteActivity;
import com.welletro.haute.ui.activity.AboutMakanActivity;
import com.welletro.haute.ui.activity.DrawerActivity;
import com.welletro.haute.ui.activity.FavoritesActivity;
import com.welletro.haute.ui.activity.OurAppsActivity;
import com.welletro.haute.ui.activity.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DrawerTest {

    /**
     * Runs 50 frames of 16 ms, about 0.8 s, calling computeScroll each time so the drawer's
     * scroller advances; with open false it only lets a close already under way finish.
     */
    static void slide(Activity activity, boolean open) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        if (open) drawer.openDrawer(Gravity.START);
        for (int i = 0; i < 50; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so callers can assert that a tap launched no
        // screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void entriesOpenTheirScreens() {
        TestDevice.bootWithProfile(false);
        Activity main = TestDevice.launch().get();
        slide(main, true);
        assertTrue(((DrawerActivity) main).getHelper().isDrawerOpen());
        main.findViewById(R.id.favorites).performClick();
        assertEquals(FavoritesActivity.class.getName(), started(main));
        // Leaving main for favourites keeps main running, while going from favourites to the team
        // screen finishes favourites.
        assertFalse(main.isFinishing());
        main.findViewById(R.id.gender).performClick();
        assertEquals(ProfileActivity.class.getName(), started(main));

        Activity favourites = TestDevice.start(new Intent(main, FavoritesActivity.class)).get();
        favourites.findViewById(R.id.about_makan).performClick();
        assertEquals(AboutMakanActivity.class.getName(), started(favourites));
        assertTrue(favourites.isFinishing());

        Activity about = TestDevice.start(new Intent(main, AboutHauteActivity.class)).get();
        assertTrue(TestDevice.shows(about.findViewById(R.id.content), about.getString(R.string.about_haute_text)));
    }

    @Test
    public void currentScreenEntryOnlyClosesTheDrawer() {
        TestDevice.bootWithProfile(false);
        Activity favourites = TestDevice.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FavoritesActivity.class)).get();
        slide(favourites, true);
        // With the drawer open the bulk-edit item is hidden. Tapping the favourites entry while on
        // favourites must start nothing, leave the activity running, close the drawer and show the
        // item again.
        assertFalse(shadowOf(favourites).getOptionsMenu().findItem(R.id.menu_bulk_edit).isVisible());
        favourites.findViewById(R.id.favorites).performClick();
        // Called with false to let the close started by the tap run to completion.
        slide(favourites, false);
        assertNull(started(favourites));
        assertFalse(favourites.isFinishing());
        assertFalse(((DrawerActivity) favourites).getHelper().isDrawerOpen());
        assertTrue(shadowOf(favourites).getOptionsMenu().findItem(R.id.menu_bulk_edit).isVisible());
    }

    @Test
    public void feedbackMarksSupportersAndTellFriendsSharesTheStoreLink() {
        TestDevice.bootWithProfile(false);
        // Ownership is true only while the activity launches. The supporter subject below shows
        // that feedback uses the state taken at that point, not the current one.
        IabHelper.setOwned("collection_triad", true);
        Activity main = TestDevice.launch().get();
        IabHelper.setOwned("collection_triad", false);
        main.findViewById(R.id.send_feedback).performClick();
        // With no app to handle mail, feedback only shows a toast.
        assertEquals(main.getString(R.string.no_app_feedback), ShadowToast.getTextOfLatestToast());

        // Installs a mailto SENDTO handler and a text/plain SEND handler, so both the feedback
        // mail and the share chooser can resolve.
        TestDevice.installApp(Intent.ACTION_SENDTO, "mailto", null);
        TestDevice.installApp(Intent.ACTION_SEND, null, "text/plain");
        main.findViewById(R.id.send_feedback).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Haute feedback (supporter)", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        main.findViewById(R.id.tell_friends).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps the real share intent in EXTRA_INTENT; its text ends with the store
        // link for this package.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.welletro.haute"));
    }

    @Test
    public void teamButtonsOpenTheirPages() {
        TestDevice.bootWithProfile(false);
        Activity team = TestDevice.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AboutMakanActivity.class)).get();
        // Ten buttons, each opening a view intent. A set size of ten shows that no two of them
        // open the same address.
        int[] buttons = {R.id.fb_ka, R.id.g_ka, R.id.twitter_ka, R.id.fb_mada, R.id.g_mada,
                R.id.twitter_mada, R.id.fb_jj, R.id.g_jj, R.id.twitter_jj, R.id.ln_jj};
        team.findViewById(R.id.fb_ka).performClick();
        // Before any https handler is installed, a tap only shows a toast and starts nothing.
        assertEquals("No app can open this", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(team).getNextStartedActivity());

        TestDevice.installApp(Intent.ACTION_VIEW, "https", null);
        Set<String> pages = new HashSet<>();
        for (int id : buttons) {
            team.findViewById(id).performClick();
            Intent page = shadowOf(team).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            pages.add(page.getDataString());
        }
        assertEquals(10, pages.size());
    }

    @Test
    public void ourAppsListTheMakersAppsAndOpenTheirStorePages() {
        TestDevice.bootWithProfile(false);
        Activity main = TestDevice.launch().get();
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_our_apps));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OurAppsActivity.class.getName(), intent.getComponent().getClassName());
        Activity ourApps = TestDevice.start(intent).get();
        ListView list = ourApps.findViewById(android.R.id.list);
        // Four apps are listed. Item 1 only shows a toast until a market handler is installed, and
        // then opens its market link.
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(TestDevice.shows(list, "Just Birds"));

        shadowOf(list).performItemClick(1);
        assertEquals(ourApps.getString(R.string.no_app_action), ShadowToast.getTextOfLatestToast());
        TestDevice.installApp(Intent.ACTION_VIEW, "market", null);
        shadowOf(list).performItemClick(1);
        assertEquals("market://details?id=com.welletro.justbirds", shadowOf(ourApps).getNextStartedActivity().getDataString());
    }
}
