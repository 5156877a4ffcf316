/*
 * Resolves files in external storage and saves bitmaps to the shared gallery. getReadableFile and
 * getWriteableFile build a path under the app's external files directory, from the application
 * context when MiscConstants.SUPPORTS_FROYO is set and otherwise by hand under the storage root,
 * after checking the mount state with isReadable or isWriteable. saveImageToGallery writes a PNG
 * into an album under the pictures directory, then asks the media scanner to index it through
 * updateGallery. Failures reach callers as FileNotFoundException.
 */
package com.lanbebex.utils.misc;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.lanbebex.utils.ui.BasicApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StorageUtils {
    /**
     * Storage root first, then package name; for example "/sdcard" and "com.example.app" give
     * "/sdcard/Android/data/com.example.app".
     */
    private static final String FORMAT_APP_ROOT_PATH = "%s/Android/data/%s";
    /**
     * Both a normal and a read-only mount count, so reading can succeed where writing would not.
     */
    public static boolean isReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Only a full read-write mount counts; a read-only mount returns false.
     */
    public static boolean isWriteable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    public static File getReadableFile(String relativePath) throws FileNotFoundException {
        if (!isReadable()) {
            // An unmounted card is reported the same way as a missing file, so callers handle one
            // exception type.
            throw new FileNotFoundException();
        }
        String appStoragePath;
        if (MiscConstants.SUPPORTS_FROYO) {
            appStoragePath = BasicApplication.getContext().getExternalFilesDir(null).getAbsolutePath();
        } else {
            String externalStorage = Environment.getExternalStorageDirectory().getAbsolutePath();
            appStoragePath = String.format(FORMAT_APP_ROOT_PATH, externalStorage, BasicApplication.getContext().getPackageName());
        }
        // The relative path is appended after a slash, so "notes/a.txt" becomes "<app
        // dir>/notes/a.txt".
        String absolutePath = appStoragePath + "/" + relativePath;
        File file = new File(absolutePath);
        // Only existing files are returned; unlike getWriteableFile, nothing is created here.
        if (!file.exists()) {
            throw new FileNotFoundException();
        }
        return file;
    }

    public static File getWriteableFile(String relativePath) throws FileNotFoundException {
        if (!isWriteable()) {
            throw new FileNotFoundException();
        }
        String appStoragePath;
        if (MiscConstants.SUPPORTS_FROYO) {
            appStoragePath = BasicApplication.getContext().getExternalFilesDir(null).getAbsolutePath();
        } else {
            String externalStorage = Environment.getExternalStorageDirectory().getAbsolutePath();
            appStoragePath = String.format(FORMAT_APP_ROOT_PATH, externalStorage, BasicApplication.getContext().getPackageName());
        }
        String absolutePath = appStoragePath + "/" + relativePath;
        File file = new File(absolutePath);
        // Missing parent directories are created so the caller can open an output stream at once;
        // the file itself is not created.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    /**
     * Saves an image to the gallery.
     */
    @TargetApi(8)
    public static File saveImageToGallery(Bitmap bmp, String album, String namePrefix)
            throws FileNotFoundException {
        if (!isWriteable()) {
            throw new FileNotFoundException();
        }
        // Names look like "prefix_yyyyMMdd_HHmmss.png"; two saves with the same prefix in the same
        // second target the same file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = namePrefix + "_" + timeStamp + ".png";

        File albumDir;
        if (MiscConstants.SUPPORTS_FROYO) {
            File picturesRootDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            albumDir = new File(picturesRootDir, album);
        } else {
            String picturesRoot = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/Pictures";
            albumDir = new File(picturesRoot, album);
        }

        if (!albumDir.exists()) {
            albumDir.mkdirs();
        }

        File image = new File(albumDir, imageFileName);
        try {
            FileOutputStream out = new FileOutputStream(image);
            try {
                // PNG is lossless, so the quality value 90 does not change the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            } finally {
                out.close();
            }
            // The scan runs only after the stream is closed, so the scanner sees the complete
            // file.
            updateGallery(image.getAbsolutePath());
            return image;
        } catch (Exception e) {
            // Any failure while writing or scanning is reported as FileNotFoundException, as for
            // an unmounted card.
            throw new FileNotFoundException();
        }
    }

    private static void updateGallery(String imagePath) {
        // Tell the media scanner about the new file so that it is
        // immediately available to the user.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        BasicApplication.getContext().sendBroadcast(mediaScanIntent);
    }
}
