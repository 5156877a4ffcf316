/*
 * Routes favorites URIs for a base content provider backed by HauteDatabase. The matcher maps the
 * favorites path to the whole table and favorites/<segment> to one row. Both selection builders
 * turn these matches into a selection on the favorites table, and the single-row form filters by
 * the _ID taken from the URI. Inserts work only on the table URI and return that URI with the new
 * row id added.
 */
package com.welletro.haute.provider;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.lanbebex.utils.provider.BasicContentProvider;
import com.lanbebex.utils.provider.SelectionBuilder;
import com.lanbebex.utils.provider.UriHandler;

public class HauteProvider extends BasicContentProvider {

    private static final int FAVORITES = 100;
    private static final int FAVORITES_ID = 101;

    public HauteProvider() {
        super(HauteDatabase.class);
    }

    /**
     * UriMatcher, used to decode incoming URIs.
     */
    @Override
    protected UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(HauteContract.CONTENT_AUTHORITY, HauteContract.PATH_FAVORITES, FAVORITES);
        // "*" matches any one segment, not only digits, so the id text goes to SQLite as a bound
        // argument.
        matcher.addURI(HauteContract.CONTENT_AUTHORITY, HauteContract.PATH_FAVORITES + "/*", FAVORITES_ID);

        return matcher;
    }

    @Override
    protected SelectionBuilder buildSimpleSelection(Uri uri, int match) {
        final SelectionBuilder builder = new SelectionBuilder();
        switch (match) {
            case FAVORITES:
                return builder.table("favorites");
            case FAVORITES_ID:
                return builder.table("favorites")
                        .where(HauteContract.Favorites._ID + "= ?", UriHandler.getId(uri));
            // An unmatched URI gets a builder with no table set.
            default:
                //no need for throwing exception
                return builder;
        }
    }

    @Override
    protected SelectionBuilder buildExpandedSelection(Uri uri, int match) {
        final SelectionBuilder builder = new SelectionBuilder();
        switch (match) {
            case FAVORITES:
                return builder.table("favorites");
            case FAVORITES_ID:
                return builder.table("favorites")
                        .where(HauteContract.Favorites._ID + "= ?", UriHandler.getId(uri));
            default:
                //no need for throwing exception
                return builder;
        }
    }

    @Override
    protected Uri doInsert(SQLiteDatabase db, Uri uri, int match, ContentValues values) {
        Uri ret = null;
        switch (match) {
            case FAVORITES: {
                // insertOrThrow throws SQLException on failure instead of returning -1, so ret
                // never carries a failed id.
                long id = db.insertOrThrow("favorites", null, values);
                ret = UriHandler.buildUri(HauteContract.Favorites.CONTENT_URI, id);
                break;
            }
            default:
                // Inserting on a favorites/<id> URI also ends here and throws.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        return ret;
    }
}
