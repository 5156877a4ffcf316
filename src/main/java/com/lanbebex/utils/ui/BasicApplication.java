package com.lanbebex.utils.ui;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.lanbebex.utils.misc.DebugUtils;

/**
 * Application base that keeps itself reachable from static helpers.
 */
public class BasicApplication extends Application {
    private static BasicApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        DebugUtils.isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static Context getContext() {
        return sInstance;
    }
}
