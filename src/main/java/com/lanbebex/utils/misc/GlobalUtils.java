package com.lanbebex.utils.misc;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanbebex.utils.ui.BasicApplication;

public class GlobalUtils {
    private static final String PREFS = "prefs_global";
    private static final String FIRST_TIME = "first_time";

    /**
     * True on the app's first run only: the first call records that the run has happened.
     */
    public static boolean isFirstTime() {
        SharedPreferences prefs = BasicApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean firstTime = prefs.getBoolean(FIRST_TIME, true);
        if (firstTime) {
            prefs.edit().putBoolean(FIRST_TIME, false).apply();
        }
        return firstTime;
    }
}
