package com.lanbebex.utils.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes images sampled down by a power of two, so that they stay at least as large as the
 * requested size while using less memory.
 */
public class BitmapUtils {

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth,
            int reqHeight, boolean optimizeFaster) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        prepareDecode(options, reqWidth, reqHeight, optimizeFaster);
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap decodeSampledBitmapFromFile(String filename, int reqWidth, int reqHeight,
            boolean optimizeFaster) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);

        prepareDecode(options, reqWidth, reqHeight, optimizeFaster);
        return BitmapFactory.decodeFile(filename, options);
    }

    private static void prepareDecode(BitmapFactory.Options options, int reqWidth, int reqHeight,
            boolean optimizeFaster) {
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Faster decoding trades colour depth for speed.
        options.inPreferredConfig = optimizeFaster ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = false;
    }

    /**
     * The largest power of two that keeps both sides at or above the requested ones.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
            int reqHeight) {
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
