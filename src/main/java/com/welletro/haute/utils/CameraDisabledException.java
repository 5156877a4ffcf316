package com.welletro.haute.utils;

/**
 *This exception is thrown when the device prevents the use of the camera.
 */
public class CameraDisabledException extends Exception {

}
