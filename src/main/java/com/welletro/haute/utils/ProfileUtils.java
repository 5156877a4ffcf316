/*
 * Keeps one boolean profile flag in a private preferences file and lets callers watch that file
 * for changes. Each method looks the preferences up again through the application context, so no
 * state is held in this class. Reads fall back to false until saveIsMale has run. apply() writes
 * to disk in the background, but the in-memory value changes at once, so a later isMale() already
 * sees it.
 */
package com.welletro.haute.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.lanbebex.utils.ui.BasicApplication;

/**
 * Silences lint's warning about editors that are never committed; saveIsMale does finish its
 * editor with apply().
 */
@SuppressLint("CommitPrefEdits")
public class ProfileUtils {

    /**
     * The file name and key are public so that a change listener can compare the key it receives
     * against IS_MALE.
     */
    public interface Prefs {
        String PROFILE = "prefs_profile";

        String IS_MALE = "is_male";
    }

    public static boolean isMale() {
        SharedPreferences preferences = BasicApplication.getContext().getSharedPreferences(Prefs.PROFILE, Context.MODE_PRIVATE);
        return preferences.getBoolean(Prefs.IS_MALE, false);
    }

    public static void saveIsMale(boolean isMale) {
        SharedPreferences preferences = BasicApplication.getContext().getSharedPreferences(Prefs.PROFILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Prefs.IS_MALE, isMale);
        editor.apply();
    }

    /**
     * The listener hears changes to every key in this file. Android keeps registered listeners
     * only weakly, so the caller must hold its own reference for callbacks to keep coming.
     */
    public static void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        SharedPreferences preferences = BasicApplication.getContext().getSharedPreferences(Prefs.PROFILE, Context.MODE_PRIVATE);
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Pass the same instance that was registered, or nothing is removed.
     */
    public static void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        SharedPreferences preferences = BasicApplication.getContext().getSharedPreferences(Prefs.PROFILE, Context.MODE_PRIVATE);
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
