/*
 * Handles the midnight alarm started by OnMidnightAlarmReceiver. It enables the rating prompt
 * through ToastUtils once the app has been installed for over a day, no rating action has happened
 * in the last 30 days and the user has at least six favorites. Then it releases the wake lock.
 */
package com.welletro.haute.component;

import android.app.IntentService;
import android.content.Intent;

import com.welletro.haute.provider.DatabaseHandler;
import com.welletro.haute.utils.HauteUtils;
import com.welletro.haute.utils.ToastUtils;

import org.joda.time.DateTime;

import timber.log.Timber;

public class MidnightService extends IntentService {

    public MidnightService() {
        super("MidnightService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d("Midnight service");

        int numFav = DatabaseHandler.getNumFavorites();
        final DateTime lastDate = new DateTime(ToastUtils.getLastDateRatingAction());
        final DateTime installationDate = new DateTime(HauteUtils.getInstallationDate());
        // Example: for an install at noon, isOldInstallation turns true only after noon the next
        // day; isOldRating works the same way with 30 days.
        final boolean isOldInstallation = installationDate.plusDays(1).isBeforeNow();
        final boolean isOldRating = lastDate.plusDays(30).isBeforeNow();

        Timber.d("isOldInstallation=" + isOldInstallation + ":" + installationDate +
                " isOldRating=" + isOldRating + " " + lastDate +
                " numFav=" + numFav);

        if (isOldInstallation) {
            if (isOldRating) {
                if (numFav >= 6) {
                    // Enable rating
                    ToastUtils.activateRatingAction();
                }
            }
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        OnMidnightAlarmReceiver.completeWakefulIntent(intent);
    }
}
