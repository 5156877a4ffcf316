/*
 * Reads and writes three purchase flags, one per colour collection, as booleans in one private
 * SharedPreferences file. The file name and keys are kept in the nested Prefs interface. Each
 * getter and setter opens the file again through BasicApplication.getContext(), so all of them
 * share one store.
 */
package com.welletro.haute.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.lanbebex.utils.ui.BasicApplication;

/**
 * Turns off lint's check about editor commits; every setter here ends with apply().
 */
@SuppressLint("CommitPrefEdits")
public class BillingUtils {

    // ---
    // Has Purchased COLLECTION TRIAD
    // ---
    public static boolean hasCollectionTriad() {
        // A flag that was never saved reads as false.
        SharedPreferences prefs = BasicApplication.getContext().getSharedPreferences(Prefs.BILLING, Context.MODE_PRIVATE);
        return prefs.getBoolean(Prefs.HAS_COLLECTION_TRIAD, false);
    }


    public static void saveHasCollectionTriad(boolean hasCollection) {
        SharedPreferences prefs = BasicApplication.getContext().getSharedPreferences(Prefs.BILLING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(Prefs.HAS_COLLECTION_TRIAD, hasCollection);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value but no disk error is reported.
        editor.apply();
    }


    // ---
    // Has Purchased COLLECTION SPLIT_COMPLEMENTARY
    // ---
    public static boolean hasCollectionSplitComplementary() {
        SharedPreferences prefs = BasicApplication.getContext().getSharedPreferences(Prefs.BILLING, Context.MODE_PRIVATE);
        // Reads false when nothing was saved under this key.
        return prefs.getBoolean(Prefs.HAS_COLLECTION_SPLIT_COMPLEMENTARY, false);
    }


    public static void saveHasCollectionSplitComplementary(boolean hasCollection) {
        SharedPreferences prefs = BasicApplication.getContext().getSharedPreferences(Prefs.BILLING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(Prefs.HAS_COLLECTION_SPLIT_COMPLEMENTARY, hasCollection);
        editor.apply();
    }



    // ---
    // Has Purchased COLLECTION TETRAD
    // ---
    public static boolean hasCollectionTetrad() {
        SharedPreferences prefs = BasicApplication.getContext().getSharedPreferences(Prefs.BILLING, Context.MODE_PRIVATE);
        // Reads false when nothing was saved under this key.
        return prefs.getBoolean(Prefs.HAS_COLLECTION_TETRAD, false);
    }


    public static void saveHasCollectionTetrad(boolean hasCollection) {
        SharedPreferences prefs = BasicApplication.getContext().getSharedPreferences(Prefs.BILLING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(Prefs.HAS_COLLECTION_TETRAD, hasCollection);
        // Same write path as the other setters: in memory at once, on disk later.
        editor.apply();
    }




    /**
     * Renaming any of these keys means flags saved under the old name are no longer read, and the
     * getters return false.
     */
    private interface Prefs {
        String BILLING = "prefs_billing";

        String HAS_COLLECTION_TRIAD = "has_collection_triad";
        String HAS_COLLECTION_SPLIT_COMPLEMENTARY = "has_collection_split_complementary";
        String HAS_COLLECTION_TETRAD = "has_collection_tetrad";
    }

}
