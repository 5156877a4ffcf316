/*
 * On each alarm broadcast, starts MidnightService under a wake lock and copies the incoming
 * intent's extras onto the service intent; MidnightService releases the lock when it finishes.
 */
package com.welletro.haute.component;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import timber.log.Timber;

public class OnMidnightAlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent initialIntent) {
        Timber.d("Alarm triggered - midnight");

        Intent intent = new Intent(context, MidnightService.class);
        intent.putExtras(initialIntent.getExtras());
        startWakefulService(context, intent);
    }

}
