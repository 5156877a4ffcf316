/*
 * Gives other apps access to generated image files by name. The single path segment of a share URI
 * names a file under pics in readable storage. openFile checks the name and the mode, then opens a
 * descriptor. query returns one synthetic row that describes the file for whatever columns the
 * caller asks for. insert, update and delete change nothing, and every type lookup reports
 * image/jpg. getSharedFile is the one name check that both openFile and query pass through.
 */
package com.welletro.haute.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.lanbebex.utils.misc.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

import timber.log.Timber;

/**
 * Serves generated images to be shared with other apps.
 */
public class HauteShareProvider extends ContentProvider {
    /**
     * Two extra column names that some share targets request, answered in query alongside the
     * platform's own columns.
     */
    private interface FacebookColumns {
        public static final String DATE_TAKEN = "date_taken";
        public static final String ORIENTATION = "orientation";
    }

    public boolean onCreate() {
        return (true);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // getPathSegments() is empty for a URI with no path, so get(0) throws
        // IndexOutOfBoundsException here, before any name check.
        Timber.d("open file uri = " + uri + " name=" + uri.getPathSegments().get(0) + " mode=" + mode);
        String name = uri.getPathSegments().get(0);

        int modeBits;

        // The name is checked before the mode, so a bad name throws FileNotFoundException even
        // when the mode is valid.
        File f = getSharedFile(name);

        if ("r".equals(mode)) {
            modeBits = ParcelFileDescriptor.MODE_READ_ONLY;
        } else if ("rw".equals(mode)) {
            modeBits = ParcelFileDescriptor.MODE_READ_WRITE;
        } else if ("rwt".equals(mode)) {
            // "rwt" truncates the file to zero length on open. Any other mode, such as "w" or
            // "wa", is rejected.
            modeBits = ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_TRUNCATE;
        } else {
            throw new IllegalArgumentException("Invalid value for mode " + mode);
        }

        return (ParcelFileDescriptor.open(f, modeBits));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Timber.d("query uri = " + uri.toString() + " proj: " + Arrays.toString(projection) + " where "
                + selection);

        Cursor c;
        try {
            String name = uri.getPathSegments().get(0);

            File f = getSharedFile(name);

            // A null projection means the caller wants the defaults: id, display name, data path
            // and MIME type.
            if (projection == null) {
                projection = new String[]{BaseColumns._ID, OpenableColumns.DISPLAY_NAME,
                        MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
            }

            MatrixCursor matrix = new MatrixCursor(projection);
            c = matrix;
            Object[] values = new Object[projection.length];
            // Each requested column is matched without regard to case, and unknown names stay
            // null. For example, a projection of _display_name and _size gives the file's name and
            // its length in bytes. The date taken is the current time in seconds, not the file's
            // own time.
            for (int i = 0; i < projection.length; i++) {
                if (MediaStore.MediaColumns.DATA.equalsIgnoreCase(projection[i]))
                    values[i] = f.getAbsolutePath();
                else if (OpenableColumns.DISPLAY_NAME.equalsIgnoreCase(projection[i]))
                    values[i] = f.getName();
                else if (MediaStore.MediaColumns.MIME_TYPE.equalsIgnoreCase(projection[i]))
                    values[i] = "image/jpg";
                else if (OpenableColumns.SIZE.equalsIgnoreCase(projection[i]))
                    values[i] = f.length();
                else if (BaseColumns._ID.equalsIgnoreCase(projection[i]))
                    values[i] = 1;
                else if (FacebookColumns.DATE_TAKEN.equalsIgnoreCase(projection[i]))
                    values[i] = (System.currentTimeMillis() / 1000);
                else if (FacebookColumns.ORIENTATION.equalsIgnoreCase(projection[i]))
                    values[i] = 0;
            }
            matrix.addRow(values);
            return c;
        } catch (FileNotFoundException e) {
            // A rejected name yields a null cursor here, whereas openFile throws for the same
            // name.
            c = null;
        }
        return c;
    }

    private static File getSharedFile(String name) throws FileNotFoundException {
        // Rejects anything that is not a single plain file name, such as "a/b" or "..", so lookups
        // cannot leave the pics directory the close-up writes shared images to.
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)
                || !name.equals(new File(name).getName())) {
            throw new FileNotFoundException("Invalid file name " + name);
        }
        // Only a name that passed the check above reaches this line, so the path is always pics/
        // followed by one plain file name.
        return StorageUtils.getReadableFile("pics/" + name);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is ever deleted, and 0 rows are reported.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports JPEG whatever its name; getStreamTypes below likewise ignores the
        // filter.
        return ("image/jpg");
    }

    @Override
    public String[] getStreamTypes(Uri url, String mimeTypeFilter) {
        return new String[]{"image/jpg"};
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
