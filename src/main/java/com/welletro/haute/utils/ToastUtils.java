/*
 * Stores at most one pending prompt as a JSON string in a private preferences file, and separately
 * records when the rating prompt was last shown. The two activate methods fill a ToastAction from
 * string resources and serialize it with Jackson under a single key, so each call replaces any
 * earlier pending prompt. getToastAction turns that string back into an object, and
 * clearToastAction deletes it. The timestamp lives under its own key, so clearing the prompt
 * leaves it untouched.
 */
package com.welletro.haute.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanbebex.utils.ui.BasicApplication;
import com.welletro.haute.R;
import com.welletro.haute.widget.ToastAction;

import org.joda.time.DateTime;

import timber.log.Timber;

public class ToastUtils {

    /**
     * Private, unlike ProfileUtils.Prefs, so outside code cannot reach these keys directly.
     */
    private interface Prefs {
        String NAME = "prefs_toast_utils";

        String TOAST_ACTION = "toast_action";

        String LAST_DATE_RATING_ACTION = "last_date_rating_action";
    }

    /**
     * Texts are resolved when the method runs, so the saved JSON keeps the wording of the locale
     * active at that moment.
     */
    public static void activateRatingAction() {
        Context context = BasicApplication.getContext();
        ToastAction toastAction = new ToastAction();
        toastAction.type = ToastAction.TYPE_RATING;
        toastAction.message = context.getString(R.string.rate_app_msg);
        toastAction.okText = context.getString(R.string.rate_app);
        toastAction.dismissText = context.getString(R.string.dismiss);
        saveToastAction(toastAction);
    }

    public static void activateNewVersionAction() {
        Context context = BasicApplication.getContext();
        ToastAction toastAction = new ToastAction();
        toastAction.type = ToastAction.TYPE_NEW_VERSION;
        toastAction.message = context.getString(R.string.new_version_msg);
        toastAction.okText = context.getString(R.string.update);
        toastAction.dismissText = context.getString(R.string.dismiss);
        saveToastAction(toastAction);
    }

    /**
     * Each call parses a new object; changing it does not change the stored value unless it is
     * saved again.
     */
    public static ToastAction getToastAction() {
        ToastAction toastAction;
        try {
            SharedPreferences preferences = BasicApplication.getContext().getSharedPreferences(Prefs.NAME, Context.MODE_PRIVATE);
            String toastActionString = preferences.getString(Prefs.TOAST_ACTION, null);
            // A missing key means no prompt is pending; this is the normal empty case, not an
            // error.
            if (toastActionString == null) {
                toastAction = null;
            } else {
                ObjectMapper objectMapper = new ObjectMapper();
                toastAction = objectMapper.readValue(toastActionString, ToastAction.class);
            }
        } catch (Exception e) {
            // Any failure, such as malformed JSON or a field Jackson cannot map, is logged and
            // reported as no pending prompt. The bad string stays stored until it is overwritten
            // or cleared.
            Timber.w(e, e.getMessage());
            toastAction = null;
        }
        return toastAction;
    }

    /**
     * A null action is ignored. If serialization throws, nothing is written and any previously
     * stored prompt remains.
     */
    private static void saveToastAction(ToastAction toastAction) {
        if (toastAction != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                String toastActionString = objectMapper.writeValueAsString(toastAction);
                SharedPreferences preferences = BasicApplication.getContext().getSharedPreferences(Prefs.NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(Prefs.TOAST_ACTION, toastActionString);
                editor.apply();
            } catch (Exception e) {
                Timber.w(e, e.getMessage());
            }
        }
    }

    /**
     * Removes only the pending prompt; the last-shown timestamp is kept.
     */
    public static void clearToastAction() {
        SharedPreferences preferences = BasicApplication.getContext().getSharedPreferences(Prefs.NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(Prefs.TOAST_ACTION);
        editor.apply();
    }

    /**
     * Stores the current time as milliseconds since the epoch, taken from Joda's DateTime.
     */
    public static void saveShownRatingAction() {
        SharedPreferences preferences = BasicApplication.getContext().getSharedPreferences(Prefs.NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(Prefs.LAST_DATE_RATING_ACTION, new DateTime().getMillis());
        editor.apply();
    }

    /**
     * Returns 0 when nothing has been recorded, so elapsed time measured from it spans the whole
     * epoch.
     */
    public static long getLastDateRatingAction() {
        SharedPreferences preferences = BasicApplication.getContext().getSharedPreferences(Prefs.NAME, Context.MODE_PRIVATE);
        return preferences.getLong(Prefs.LAST_DATE_RATING_ACTION, 0);
    }
}
