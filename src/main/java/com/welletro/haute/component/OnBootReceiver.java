/*
 * Starts BootService under a wake lock whenever it receives a broadcast; BootService releases the
 * lock when its work is done.
 */
package com.welletro.haute.component;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class OnBootReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent initialIntent) {
        Intent intent = new Intent(context, BootService.class);
        startWakefulService(context, intent);
    }
}
