package com.welletro.haute.utils;

/**
 * This exception is thrown when the camera is not functioning as expected.
 */
public class CameraHardwareException extends Exception {

    /**
     * Keeps the underlying failure as the cause in the stack trace.
     */
    public CameraHardwareException(Throwable throwable) {
        super(throwable);
    }

}
