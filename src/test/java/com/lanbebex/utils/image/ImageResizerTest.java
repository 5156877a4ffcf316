/*
 * Robolectric test of ImageResizer at two target sizes. It first decodes a drawable resource with
 * a 100×300 target and checks the exact bitmap size returned. It then writes an 800×800 PNG to the
 * cache directory, sets the image size to 100 and checks that decoding the file by path gives a
 * width of 100.
 */
package com.lanbebex.utils.image;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import com.welletro.haute.R;
import com.welletro.haute.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ImageResizerTest {

    @Test
    public void resizerDecodesSampledToTheTargetSize() throws Exception {
        Application app = TestDevice.boot(false);
        ImageResizer resizer = new ImageResizer(app, 100, 300);
        // The cast to Object selects processBitmap's Object overload, so the resource id is not
        // taken as an int argument.
        Bitmap girl = resizer.processBitmap((Object) R.drawable.girl1);
        assertEquals(105, girl.getWidth());
        assertEquals(400, girl.getHeight());

        File file = new File(app.getCacheDir(), "big.png");
        // try-with-resources closes the stream, so the PNG is fully written before the resizer
        // reads it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This call changes the target on the existing resizer, so the second decode uses 100, not
        // the constructor's sizes.
        resizer.setImageSize(100);
        assertEquals(100, resizer.processBitmap((Object) file.getAbsolutePath()).getWidth());
    }
}
