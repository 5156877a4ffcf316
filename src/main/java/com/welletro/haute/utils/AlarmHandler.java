/*
 * Schedules a daily repeating broadcast to OnMidnightAlarmReceiver, with the first one at the
 * coming midnight.
 */
package com.welletro.haute.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lanbebex.utils.ui.BasicApplication;
import com.welletro.haute.component.OnMidnightAlarmReceiver;

import org.joda.time.DateMidnight;
import org.joda.time.DateTime;

import timber.log.Timber;

public class AlarmHandler {

    public static void setupMidnightAlarm() {

        AlarmManager mgr = (AlarmManager) BasicApplication.getContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(BasicApplication.getContext(), OnMidnightAlarmReceiver.class);

        // The receiver class and request code 0 are the same on every call, so this resolves to
        // the same PendingIntent and the cancel removes any alarm set earlier instead of stacking
        // a second one.
        PendingIntent pi =  PendingIntent.getBroadcast(BasicApplication.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mgr.cancel(pi);

        // Called at 15:00 on one day, plusDays(1) moves to the next day and toDateMidnight gives
        // 00:00 of that day in the default zone.
        DateMidnight tonight = new DateTime().plusDays(1).toDateMidnight();
        int announceIntervalMs = 1000 * 60 * 60 * 24;   // 1 day in MS
        // RTC_WAKEUP wakes the device; inexact timing lets the system shift delivery to batch
        // alarms.
        mgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, tonight.getMillis(), announceIntervalMs, pi);

        Timber.d("Setup midnight alarm at " + tonight.toString());
    }

}
