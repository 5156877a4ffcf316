/*
 * Started under a wake lock by OnBootReceiver, it re-schedules the midnight alarm through
 * AlarmHandler and then releases the wake lock the receiver acquired.
 */
package com.welletro.haute.component;

import android.app.IntentService;
import android.content.Intent;

import com.welletro.haute.utils.AlarmHandler;

import timber.log.Timber;

public class BootService extends IntentService {
    public BootService() {
        super("BootService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d("Setup things after reboot");
        AlarmHandler.setupMidnightAlarm();

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        OnBootReceiver.completeWakefulIntent(intent);
    }
}
