package com.lanbebex.utils.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.List;

/**
 * A content provider over one SQLite database. Subclasses match Uris and turn them into
 * selections; this class runs them, and tells observers of the Uri about every change.
 */
public abstract class BasicContentProvider extends ContentProvider {
    private final Class<? extends SQLiteOpenHelper> mOpenHelperClass;
    private SQLiteOpenHelper mOpenHelper;
    private UriMatcher mUriMatcher;

    protected BasicContentProvider(Class<? extends SQLiteOpenHelper> openHelperClass) {
        mOpenHelperClass = openHelperClass;
    }

    protected abstract UriMatcher buildUriMatcher();

    /** The selection that update and delete run on. */
    protected abstract SelectionBuilder buildSimpleSelection(Uri uri, int match);

    /** The selection that queries read, joins included. */
    protected abstract SelectionBuilder buildExpandedSelection(Uri uri, int match);

    protected abstract Uri doInsert(SQLiteDatabase db, Uri uri, int match, ContentValues values);

    @Override
    public boolean onCreate() {
        try {
            mOpenHelper = mOpenHelperClass.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + mOpenHelperClass, e);
        }
        mUriMatcher = buildUriMatcher();
        return true;
    }

    /**
     * A table's Uri is a directory; one with an id under it is an item.
     */
    @Override
    public String getType(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String base = segments.size() > 1 ? ContentResolver.CURSOR_ITEM_BASE_TYPE
                : ContentResolver.CURSOR_DIR_BASE_TYPE;
        return base + "/vnd." + uri.getAuthority() + "." + segments.get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SelectionBuilder builder = buildExpandedSelection(uri, mUriMatcher.match(uri));
        Cursor cursor = builder.where(selection, selectionArgs)
                .query(mOpenHelper.getReadableDatabase(), projection, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result = doInsert(mOpenHelper.getWritableDatabase(), uri, mUriMatcher.match(uri), values);
        notifyChange(uri);
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = buildSimpleSelection(uri, mUriMatcher.match(uri)).where(selection, selectionArgs)
                .update(mOpenHelper.getWritableDatabase(), values);
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = buildSimpleSelection(uri, mUriMatcher.match(uri)).where(selection, selectionArgs)
                .delete(mOpenHelper.getWritableDatabase());
        notifyChange(uri);
        return count;
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
