package com.lanbebex.utils.image;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Base of the workers that turn some data (a resource id, a file name) into a bitmap.
 */
public abstract class ImageWorker {
    protected Context mContext;

    protected ImageWorker(Context context) {
        mContext = context;
    }

    /**
     * Makes the bitmap for the given data.
     */
    protected abstract Bitmap processBitmap(Object data);
}
