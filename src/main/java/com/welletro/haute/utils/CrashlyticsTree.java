/*
 * A Timber tree that forwards only warnings and errors to Crashlytics. Each of the four overrides
 * passes its level and an optional throwable to one log method, which builds the text and sends it
 * under a fixed tag. Other levels are not overridden, so they stay with HollowTree's empty
 * methods.
 */
package com.welletro.haute.utils;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

/**
 * Hands warnings and errors, with their throwables, to crash reporting.
 */
public class CrashlyticsTree extends Timber.HollowTree {
    private static final String TAG = "Haute";

    @Override
    public void w(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    @Override
    public void w(Throwable t, String message, Object... args) {
        log(Log.WARN, t, message, args);
    }

    @Override
    public void e(String message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    @Override
    public void e(Throwable t, String message, Object... args) {
        log(Log.ERROR, t, message, args);
    }

    private void log(int priority, Throwable t, String message, Object... args) {
        // Null gives an empty line. With no args the message is used unformatted, so a literal %
        // in it cannot make String.format throw. Otherwise it is formatted, so ("%d left", 3)
        // becomes "3 left".
        String text = message == null ? "" : args.length == 0 ? message : String.format(message, args);
        Crashlytics.log(priority, TAG, text);
        // The throwable goes in as a separate report alongside the text line; calls without one
        // send only the line.
        if (t != null) {
            Crashlytics.logException(t);
        }
    }
}
