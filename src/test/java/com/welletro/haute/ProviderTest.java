/*
 * Exercises the app's content providers through the ContentResolver. Favourites store colours and
 * a rule as text that DatabaseHandler decodes, and bad text decodes to null. Favourites answer on
 * both the list Uri and a single-row id Uri with distinct MIME types, and unknown Uris are
 * refused. The share provider serves only plain file names directly inside the pics folder. Each
 * test boots a fresh app without a camera and seeds rows through FavoritesTest.storeFavourites.
 */
package com.welletro.haute;

import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import com.welletro.haute.provider.DatabaseHandler;
import com.welletro.haute.provider.HauteContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProviderTest {
    /**
     * The list Uri; single rows are reached by appending a numeric row id to it.
     */
    static final Uri FAVORITES = HauteContract.Favorites.CONTENT_URI;

    @Test
    public void colorsAndRuleRoundTripAndBadTextDecodesToNull() {
        ContentResolver resolver = TestDevice.boot(false).getContentResolver();
        // The stored favourite is expected to hold the TETRAD colours built from 0xff00aa00 and
        // the rule {0, 1, 2, 3}, as the asserts below compare.
        FavoritesTest.storeFavourites(1);
        Cursor c = resolver.query(FAVORITES, new String[]{"colors", "rule"}, null, null, null);
        assertTrue(c.moveToFirst());
        assertArrayEquals(com.welletro.haute.utils.CollectionGenerator.getColors(
                com.welletro.haute.model.CollectionType.TETRAD, 0xff00aa00), DatabaseHandler.getColorsDecoded(c.getString(0)));
        assertArrayEquals(new byte[]{0, 1, 2, 3}, DatabaseHandler.getRuleDecoded(c.getString(1)));
        c.close();

        // Null, empty, a truncated array and a JSON object each decode to null instead of
        // throwing.
        for (String bad : new String[]{null, "", "[1, 2", "{\"a\":1}"}) {
            assertNull(DatabaseHandler.getColorsDecoded(bad));
        }
        assertNull(DatabaseHandler.getRuleDecoded(""));
        assertNull(DatabaseHandler.getRuleDecoded("not base64!"));
    }

    @Test
    public void favouritesAnswerOnListAndIdUris() {
        ContentResolver resolver = TestDevice.boot(false).getContentResolver();
        FavoritesTest.storeFavourites(3);
        assertEquals(3, DatabaseHandler.getNumFavorites());
        Cursor all = resolver.query(FAVORITES, new String[]{"_id"}, null, null, null);
        assertEquals(3, all.getCount());
        // Position 1 is the middle row of three, so the id Uri must select by id rather than
        // return the first row.
        all.moveToPosition(1);
        long id = all.getLong(0);
        all.close();

        Uri one = Uri.withAppendedPath(FAVORITES, String.valueOf(id));
        Cursor c = resolver.query(one, null, null, null, null);
        assertEquals(1, c.getCount());
        c.close();
        assertEquals("vnd.android.cursor.item/vnd.com.welletro.haute.provider.favorites", resolver.getType(one));
        assertEquals("vnd.android.cursor.dir/vnd.com.welletro.haute.provider.favorites", resolver.getType(FAVORITES));

        // After the delete, the id Uri still answers with a cursor, but that cursor is empty
        // rather than null.
        DatabaseHandler.deleteFavorite(id);
        assertEquals(2, DatabaseHandler.getNumFavorites());
        assertEquals(0, resolver.query(one, null, null, null, null).getCount());
        try {
            // A non-numeric path segment matches neither the list nor the id pattern, so insert
            // throws UnsupportedOperationException.
            resolver.insert(Uri.withAppendedPath(FAVORITES, "other"), new ContentValues());
            fail("insert on an unknown Uri");
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void shareProviderServesOnlyPlainNamesInPics() throws Exception {
        ContentResolver resolver = TestDevice.boot(false).getContentResolver();
        // External storage must read as mounted, or getExternalFilesDir has no folder to return
        // for pics.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File pics = new File(org.robolectric.RuntimeEnvironment.getApplication().getExternalFilesDir(null), "pics");
        pics.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pics, "look.jpg"))) {
            out.write(new byte[]{1, 2, 3});
        }
        // A file one level above pics lets the "../secret.jpg" case show that traversal out of
        // pics is refused even though the file exists.
        new FileOutputStream(new File(pics.getParentFile(), "secret.jpg")).close();

        Uri look = HauteContract.UriShareHandler.buildShareUri("look.jpg");
        Cursor c = resolver.query(look, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "mime_type"}, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("look.jpg", c.getString(0));
        // SIZE is the file length, 3 for the three bytes written above.
        assertEquals(3, c.getLong(1));
        assertEquals("image/jpg", c.getString(2));
        c.close();
        try {
            // Only read access is served; the "w" mode is rejected with IllegalArgumentException.
            resolver.openFileDescriptor(look, "w");
            fail("unknown mode");
        } catch (IllegalArgumentException expected) {
        }

        // A parent step, a bare "..", and a name with a folder part are all refused: query returns
        // null and opening throws FileNotFoundException.
        for (String name : new String[]{"../secret.jpg", "..", "pics/look.jpg"}) {
            Uri bad = HauteContract.UriShareHandler.buildShareUri(name);
            assertNull(name, resolver.query(bad, null, null, null, null));
            try {
                resolver.openFileDescriptor(bad, "r");
                fail(name);
            } catch (FileNotFoundException expected) {
            }
        }
    }
}
