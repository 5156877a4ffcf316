package com.lanbebex.utils.provider;

import android.content.ContentUris;
import android.net.Uri;

/**
 * Builds item Uris under a content Uri and reads their id back.
 */
public class UriHandler {

    public static Uri buildUri(Uri contentUri, long id) {
        return ContentUris.withAppendedId(contentUri, id);
    }

    public static Uri buildUri(Uri contentUri, String id) {
        return contentUri.buildUpon().appendPath(id).build();
    }

    public static String getId(Uri uri) {
        return uri.getLastPathSegment();
    }
}
