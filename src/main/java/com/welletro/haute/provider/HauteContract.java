package com.welletro.haute.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contract for provider.
 */
public class HauteContract {

    /**
     * Must equal the authority the provider is registered under, or resolver calls fail to match.
     */
    public static final String CONTENT_AUTHORITY = "com.welletro.haute.provider";
    public static final String CONTENT_SHARE_AUTHORITY = "com.welletro.haute.share.provider";

    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    private static final Uri BASE_CONTENT_SHARE_URI = Uri.parse("content://" + CONTENT_SHARE_AUTHORITY);

    /**
     * Builds Uri instances that point to a generated image to be shared.
     */
    public static class UriShareHandler {
        /**
         * The image's plain file name becomes the one path segment; the share provider finds it
         * in the pics directory.
         */
        public static Uri buildShareUri(String imageName) {
            return BASE_CONTENT_SHARE_URI.buildUpon().appendPath(imageName).build();
        }
    }

    /**
     * Comments give the stored column types; RULE and COLORS hold JSON text.
     */
    interface FavoritesColumns {
        String COLLECTION_TYPE = "collection_type";     //int
        String START_COLOR = "start_color";             //int
        String MANNEQUIN_TYPE = "mannequin_type";       //int
        String RULE = "rule";                           //String
        String COLORS = "colors";                       //String
    }

    /* table */
    static final String PATH_FAVORITES = "favorites";

    /**
     * Entries in this table show a favorite action the user made.
     */
    public static class Favorites implements FavoritesColumns, BaseColumns {

        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_FAVORITES).build();

        /**
         * The default sort order for this table
         */
        public static final String DEFAULT_SORT_ORDER = null;
    }
}
