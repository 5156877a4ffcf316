package com.lanbebex.utils.misc;

import java.io.Closeable;
import java.io.IOException;

import timber.log.Timber;

public class StreamUtils {

    /**
     * Closes the stream, logging rather than throwing a failure.
     */
    public static void closeStream(Closeable stream) {
        try {
            stream.close();
        } catch (IOException e) {
            Timber.w(e, "close failed");
        }
    }
}
