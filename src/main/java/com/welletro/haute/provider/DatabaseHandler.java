/*
 * Adds, removes and counts favorites through the app's content resolver, and converts a Favorite's
 * arrays to JSON text and back. insertFavorite flattens a Favorite with createFavoriteValues: the
 * enum ordinals and the start color become ints, and the colors and rule become JSON strings from
 * the shared mapper. The async overloads do the same work on a new thread for each call. They
 * return before that work finishes and report nothing back. The public decoders let readers
 * rebuild the arrays from stored text, and both return null for empty input or on a parse failure.
 */
package com.welletro.haute.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanbebex.utils.provider.UriHandler;
import com.lanbebex.utils.ui.BasicApplication;
import com.welletro.haute.model.Favorite;
import com.welletro.haute.utils.HauteUtils;

import java.io.IOException;

import timber.log.Timber;

public class DatabaseHandler {
    public static void insertFavorite(final Favorite favorite) {
        Context ctx = BasicApplication.getContext();

        ContentValues values = createFavoriteValues(favorite);
        ctx.getContentResolver().insert(HauteContract.Favorites.CONTENT_URI, values);
    }

    /**
     * With async true, each call starts a fresh unpooled thread, so several quick calls may finish
     * in any order.
     */
    public static void insertFavorite(final Favorite favorite, boolean async) {
        if (async) {
            new Thread() {
                public void run() {
                    insertFavorite(favorite);
                }
            }.start();
        } else {
            insertFavorite(favorite);
        }
    }

    public static void deleteFavorite(final long favId) {
        Context ctx = BasicApplication.getContext();

        // The provider matches favorites/<id> and deletes only the row whose _ID equals that id.
        ctx.getContentResolver().delete(UriHandler.buildUri(HauteContract.Favorites.CONTENT_URI, favId), null, null);
    }

    public static void deleteFavorite(final long favId, boolean async) {
        if (async) {
            new Thread() {
                public void run() {
                    deleteFavorite(favId);
                }
            }.start();
        } else {
            deleteFavorite(favId);
        }
    }

    public static int getNumFavorites() {

        int result = 0;

        // A count(*) projection makes SQLite return a single row with the row count in column 0.
        Cursor cursor = BasicApplication.getContext().getContentResolver().query(HauteContract.Favorites.CONTENT_URI,
                new String[]{"count(*) AS count"}, null, null, null);

        if (cursor != null) {
            try {
                cursor.moveToFirst();
                result = cursor.getInt(0);
            } finally {
                cursor.close();
            }
        }
        // Stays 0 when the resolver returns no cursor.
        return result;
    }

    public static int[] getColorsDecoded(String sColors) {
        int[] colors;

        if (TextUtils.isEmpty(sColors)) {
            colors = null;
        } else {
            try {
                ObjectMapper mapper = HauteUtils.getJsonMapper();
                // Expects the JSON array text written by getColorsEncoded. A malformed string is
                // logged and gives null instead of throwing.
                colors = mapper.readValue(sColors.getBytes(), int[].class);
            } catch (IOException ioe) {
                Timber.w(ioe, ioe.getMessage());
                colors = null;
            }
        }

        return colors;
    }

    private static String getColorsEncoded(int[] colors) {
        String sColors;

        try {
            ObjectMapper mapper = HauteUtils.getJsonMapper();
            sColors = mapper.writeValueAsString(colors);
        } catch (IOException ioe) {
            Timber.w(ioe, ioe.getMessage());
            sColors = null;
        }

        return sColors;
    }

    public static byte[] getRuleDecoded(String sRule) {
        byte[] rule;

        if (TextUtils.isEmpty(sRule)) {
            rule = null;
        } else {
            try {
                ObjectMapper mapper = HauteUtils.getJsonMapper();
                rule = mapper.readValue(sRule.getBytes(), byte[].class);
            } catch (IOException ioe) {
                Timber.w(ioe, ioe.getMessage());
                rule = null;
            }
        }

        return rule;
    }

    private static String getRuleEncoded(byte[] rule) {
        String sRule;

        try {
            ObjectMapper mapper = HauteUtils.getJsonMapper();
            sRule = mapper.writeValueAsString(rule);
        } catch (IOException ioe) {
            Timber.w(ioe, ioe.getMessage());
            sRule = null;
        }

        return sRule;
    }

    private static ContentValues createFavoriteValues(final Favorite favorite) {
        ContentValues values = new ContentValues();
        // Both enums must be non-null or ordinal() throws. Because rows hold ordinals, reordering
        // the enum constants changes what existing rows mean.
        values.put(HauteContract.FavoritesColumns.COLLECTION_TYPE, favorite.collectionType.ordinal());
        values.put(HauteContract.FavoritesColumns.START_COLOR, favorite.startColor);
        values.put(HauteContract.FavoritesColumns.MANNEQUIN_TYPE, favorite.mannequinType.ordinal());

        String sColors = getColorsEncoded(favorite.colors);
        // If encoding failed, sColors is null and the column is stored as null.
        values.put(HauteContract.FavoritesColumns.COLORS, sColors);

        String sRule = getRuleEncoded(favorite.rule);
        values.put(HauteContract.FavoritesColumns.RULE, sRule);

        return values;
    }
}
