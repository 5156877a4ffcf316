package com.lanbebex.utils.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.lanbebex.utils.misc.DebugUtils;

import timber.log.Timber;

/**
 * Decodes resources or files into bitmaps sampled down toward the configured target width and
 * height.
 */
public class ImageResizer extends ImageWorker {
    private static final String TAG = "ImageWorker";
    protected int mImageWidth;
    protected int mImageHeight;
    protected boolean mOptimizeFaster;

    public ImageResizer(Context context, int imageWidth, int imageHeight) {
        super(context);
        setImageSize(imageWidth, imageHeight);
    }

    /**
     * Square target: width and height both equal imageSize.
     */
    public ImageResizer(Context context, int imageSize) {
        super(context);
        setImageSize(imageSize);
    }

    /**
     * Set the target image width and height.
     */
    public void setImageSize(int width, int height) {
        // Only stored; takes effect on the next processBitmap call.
        mImageWidth = width;
        mImageHeight = height;
    }

    /**
     * Set the target image size (width and height will be the same).
     */
    public void setImageSize(int size) {
        setImageSize(size, size);
    }

    /**
     * Should the image scaling prefer speed over quality
     */
    public void setOptimizeFaster(boolean optimizeFaster) {
        // Passed through to BitmapUtils on every decode.
        mOptimizeFaster = optimizeFaster;
    }

    /**
     * Decodes a resource into a bitmap sampled down to the target size.
     *
     * @return The newly processed bitmap.
     */
    private Bitmap processBitmap(int resId) {
        // Logs only in debug builds so release builds skip the formatting cost.
        if (DebugUtils.isDebug) {
            Timber.tag(TAG).d("processBitmap - %s", resId);
        }
        return BitmapUtils.decodeSampledBitmapFromResource(mContext.getResources(), resId,
                mImageWidth, mImageHeight, mOptimizeFaster);
    }

    /**
     * A variation on processes bitmap so we can pass in a filename
     */
    private Bitmap processBitmap(String filename) {
        if (DebugUtils.isDebug) {
            Timber.tag(TAG).d("processBitmap - %s", filename);
        }
        return BitmapUtils.decodeSampledBitmapFromFile(filename, mImageWidth, mImageHeight,
                mOptimizeFaster);
    }

    /**
     * Dispatches to the resource or the file variant depending on the type of
     * the data.
     */
    @Override
    protected Bitmap processBitmap(Object data) {
        // An Integer is treated as a resource id; anything else, including null, is turned into a
        // string and decoded as a file path, so null becomes the path "null".
        return Integer.class.isInstance(data) ?
                processBitmap(((Integer) data).intValue()) : processBitmap(String.valueOf(data));
    }

}
