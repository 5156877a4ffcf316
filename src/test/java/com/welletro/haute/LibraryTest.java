/*
 * Checks helpers from a shared utility library. Store managers build a store intent and a web link
 * for a package name. StorageUtils creates files under external app storage and saves a bitmap
 * into a gallery folder with a media-scan broadcast. Two widgets are also checked: a radio button
 * that takes its typeface from an attribute, and an edit text that reports back presses before the
 * IME.
 */
package com.welletro.haute;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.KeyEvent;

import com.lanbebex.utils.misc.AmazonStoreManager;
import com.lanbebex.utils.misc.GoogleStoreManager;
import com.lanbebex.utils.misc.StorageUtils;
import com.lanbebex.utils.ui.widgets.BackEditText;
import com.lanbebex.utils.ui.widgets.CustomRadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LibraryTest {

    @Test
    public void storeIntentsAndLinks() {
        // Each store gives an app-scheme intent for the device and a web link for sharing, both
        // ending in the package name.
        assertEquals("market://details?id=a.b", new GoogleStoreManager().getStoreIntent("a.b").getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=a.b", new GoogleStoreManager().getUrl("a.b"));
        assertEquals("amzn://apps/android?p=a.b", new AmazonStoreManager().getStoreIntent("a.b").getDataString());
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=a.b", new AmazonStoreManager().getUrl("a.b"));
    }

    @Test
    public void storageFilesNeedMountedStorage() throws Exception {
        // Until the storage state is set to mounted, asking for a writable file must throw
        // FileNotFoundException.
        Application app = TestDevice.boot(false);
        try {
            StorageUtils.getWriteableFile("pics/a.jpg");
            fail("removed storage is not writeable");
        } catch (FileNotFoundException expected) {
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Once storage is mounted, the file lands under the app's external files directory with
        // its parent folders created; reading it still fails until the file exists.
        File file = StorageUtils.getWriteableFile("pics/a.jpg");
        assertEquals(new File(app.getExternalFilesDir(null), "pics/a.jpg"), file);
        assertTrue(file.getParentFile().isDirectory());
        try {
            StorageUtils.getReadableFile("pics/a.jpg");
            fail("a missing file is not readable");
        } catch (FileNotFoundException expected) {
        }
        new FileOutputStream(file).close();
        assertEquals(file, StorageUtils.getReadableFile("pics/a.jpg"));

        // A 4 by 4 bitmap is saved into a folder named by the first argument, and the first
        // broadcast sent is a media scan of that exact path.
        File saved = StorageUtils.saveImageToGallery(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "Haute", "look");
        assertTrue(saved.exists());
        assertEquals("Haute", saved.getParentFile().getName());
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getAbsolutePath(), scan.getData().getPath());
    }

    @Test
    public void widgetsTakeTheirTypefaceAndImeBack() {
        Application app = TestDevice.boot(false);
        assertEquals(Typeface.SANS_SERIF, new CustomRadioButton(app).getTypeface());
        // Attribute value 1 gives serif, while no attribute gives sans serif.
        CustomRadioButton serif = new CustomRadioButton(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.typeface_type, "1").build());
        assertEquals(Typeface.SERIF, serif.getTypeface());

        BackEditText edit = new BackEditText(app);
        final int[] backs = {0};
        edit.setOnImeBackListener(ctrl -> backs[0]++);
        // A back press arrives as a down and then an up, and the listener fires once for the pair.
        edit.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        edit.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, backs[0]);
    }
}
