package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Crashlytics crash reporting service, which no package registry serves: it keeps
 * what it is given in the device log and sends nothing anywhere.
 */
public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void start(Context context) {
        Log.i(TAG, "start " + context.getPackageName());
    }

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "user " + identifier);
    }

    public static void setString(String key, String value) {
        Log.i(TAG, key + "=" + value);
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? TAG : tag, message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }
}
