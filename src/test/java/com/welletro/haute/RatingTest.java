/*
 * Follows the rating prompt from the midnight alarm to the favourites screen's toast. The alarm is
 * fired through its receiver and its IntentService, as the platform would. The rating action turns
 * on only when install age, favourite count and time since the prompt was last shown all allow it.
 * The toast's buttons open the store page, clear the action and record the date. Boot re-arms the
 * daily alarm. The helpers share the app-wide AlarmManager and ToastUtils' preferences, so each
 * test boots the app before using them.
 */
package com.welletro.haute;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.welletro.haute.component.BootService;
import com.welletro.haute.component.MidnightService;
import com.welletro.haute.component.OnBootReceiver;
import com.welletro.haute.component.OnMidnightAlarmReceiver;
import com.welletro.haute.ui.activity.FavoritesActivity;
import com.welletro.haute.utils.ToastUtils;
import com.welletro.haute.widget.ToastAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RatingTest {

    static AlarmManager alarms() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    /** Runs the service a receiver started, as the system would, until it stops itself. */
    static void runStartedService(Class<? extends IntentService> expected) throws InterruptedException {
        // The receiver is expected to have started exactly the given service class; its intent is
        // taken from the application's queue of started services.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // An IntentService handles its intent on a worker thread, so the loop that follows waits
        // for stopSelf instead of assuming the work is done.
        IntentService service = Robolectric.buildService(expected, intent).create().startCommand(0, 1).get();
        // Polls at most 250 times at 20 ms, about five seconds, before the assert below fails.
        for (int i = 0; i < 250 && !shadowOf(service).isStoppedBySelf(); i++) Thread.sleep(20);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** Fires the midnight alarm as the platform does, with the alarm count in the intent. */
    static ToastAction fireMidnightAlarm() throws InterruptedException {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
        // The intent is copied out of the alarm's PendingIntent, so adding the extra does not
        // change the scheduled one.
        Intent intent = new Intent(shadowOf(alarm.operation).getSavedIntent());
        // The platform adds EXTRA_ALARM_COUNT when it delivers an alarm, so the receiver gets the
        // same shape of intent here.
        intent.putExtra(Intent.EXTRA_ALARM_COUNT, 1);
        new OnMidnightAlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        runStartedService(MidnightService.class);
        // Null means the service left no toast action active.
        return ToastUtils.getToastAction();
    }

    static void installedAt(long time) {
        Context app = RuntimeEnvironment.getApplication();
        // Install age is read from the package's firstInstallTime, so the test moves it on the
        // package info the shadow package manager keeps.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = time;
    }

    @Test
    public void ratingTurnsOnOnlyWhenAllThreeConditionsHold() throws Exception {
        TestDevice.bootWithProfile(false);
        long now = System.currentTimeMillis();
        // An install two days old satisfies the age condition, so the first null comes from the
        // favourites alone.
        installedAt(now - 2 * AlarmManager.INTERVAL_DAY);
        FavoritesTest.storeFavourites(5);
        assertNull(fireMidnightAlarm());
        // With one more favourite stored, the favourites condition is met by the last check, so
        // each check below varies a single condition.
        FavoritesTest.storeFavourites(1);

        // An install made just now is too new, so no rating action even with enough favourites.
        installedAt(now);
        assertNull(fireMidnightAlarm());
        installedAt(now - 2 * AlarmManager.INTERVAL_DAY);

        // A prompt recorded as shown just now blocks the rating action.
        ToastUtils.saveShownRatingAction();
        assertNull(fireMidnightAlarm());
        // The last-shown date is written straight into ToastUtils' preferences, 31 days back, so
        // only the age of the last prompt changes.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs_toast_utils", 0).edit()
                .putLong("last_date_rating_action", now - 31 * AlarmManager.INTERVAL_DAY).commit();

        // Now all three hold: installed two days ago, the favourites stored, and the last prompt
        // 31 days ago.
        ToastAction action = fireMidnightAlarm();
        assertEquals(ToastAction.TYPE_RATING, action.type);
    }

    @Test
    public void toastShowsWhileOnlineAndItsButtonsRecordAndClear() {
        TestDevice.bootWithProfile(false);
        // The action must be active before the activity is set up so the toast is visible on first
        // layout.
        ToastUtils.activateRatingAction();
        Activity favourites = TestDevice.start(new Intent(RuntimeEnvironment.getApplication(), FavoritesActivity.class)).get();
        View toast = favourites.findViewById(R.id.toast);
        assertEquals(View.VISIBLE, toast.getVisibility());
        assertTrue(TestDevice.shows(toast, favourites.getString(R.string.rate_app_msg)));

        toast.findViewById(R.id.ok).performClick();
        // OK opens the package's market page, clears the action and stamps the rating date.
        Intent store = shadowOf(favourites).getNextStartedActivity();
        assertEquals("market://details?id=com.welletro.haute", store.getDataString());
        assertNull(ToastUtils.getToastAction());
        // The stamp is the current time, so it lies within a minute of now.
        assertTrue(System.currentTimeMillis() - ToastUtils.getLastDateRatingAction() < 60000);
        assertEquals(View.GONE, toast.getVisibility());

        ToastUtils.activateNewVersionAction();
        ConnectivityManager cm = (ConnectivityManager) favourites.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the next favourites screen hides the toast, even with the
        // new-version action pending.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity offline = TestDevice.start(new Intent(favourites, FavoritesActivity.class)).get();
        assertEquals(View.GONE, offline.findViewById(R.id.toast).getVisibility());
    }

    @Test
    public void dismissRecordsTheRatingAsShown() {
        TestDevice.bootWithProfile(false);
        ToastUtils.activateRatingAction();
        Activity favourites = TestDevice.start(new Intent(RuntimeEnvironment.getApplication(), FavoritesActivity.class)).get();
        // Dismiss starts no activity but still clears the action and records the rating date, so
        // the prompt counts as shown.
        favourites.findViewById(R.id.dismiss).performClick();
        assertNull(shadowOf(favourites).getNextStartedActivity());
        assertNull(ToastUtils.getToastAction());
        assertTrue(ToastUtils.getLastDateRatingAction() > 0);
        assertEquals(View.GONE, favourites.findViewById(R.id.toast).getVisibility());

        // A dismissed rating does not block the new-version action, whose OK button also opens the
        // store page.
        ToastUtils.activateNewVersionAction();
        Activity again = TestDevice.start(new Intent(favourites, FavoritesActivity.class)).get();
        assertTrue(TestDevice.shows(again.findViewById(R.id.toast), again.getString(R.string.new_version_msg)));
        again.findViewById(R.id.ok).performClick();
        assertEquals("market://details?id=com.welletro.haute", shadowOf(again).getNextStartedActivity().getDataString());
    }

    @Test
    public void bootSetsTheMidnightAlarmAgain() throws Exception {
        TestDevice.bootWithProfile(false);
        ShadowAlarmManager shadow = shadowOf(alarms());
        // Boot already scheduled the midnight alarm; cancelling it first shows that the boot
        // receiver is what sets it again.
        alarms().cancel(shadow.peekNextScheduledAlarm().operation);
        assertNull(shadow.peekNextScheduledAlarm());
        new OnBootReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        runStartedService(BootService.class);
        // The alarm repeats with a one-day interval.
        assertEquals(AlarmManager.INTERVAL_DAY, shadow.peekNextScheduledAlarm().getIntervalMs());
    }
}
