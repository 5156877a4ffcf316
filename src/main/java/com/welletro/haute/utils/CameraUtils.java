/*
 * Static helpers for camera setup. They turn the display rotation into degrees, work out the
 * preview display orientation for a camera, snap device orientation to right angles with
 * hysteresis, check parameters for torch and focus modes, and pick a preview size close to a
 * target. Debug logging of parameters and frame intervals is included too.
 */
package com.welletro.haute.utils;

import android.content.Context;
import android.hardware.Camera;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import com.lanbebex.utils.ui.BasicApplication;

import java.util.List;

import timber.log.Timber;

/**
 * Collection of utility functions used in this package.
 */
public class CameraUtils {

    /**
     * Threshold that represents the sensitivity of changing tilt by treating the tilt as still having the previous orientation
     */
    public static final int ORIENTATION_HYSTERESIS = 5;


    public static int getDisplayRotation() {
        int rotation = ((WindowManager) BasicApplication.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = 0;

        // Any rotation value not listed leaves degrees at 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        return degrees;
    }


    /**
     * Computes the display orientation for the given camera and display rotation in degrees.
     */
    public static int getDisplayOrientation(int degrees, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int result;

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For a front camera with sensor orientation 270 and display rotation 0, this gives
            // 270, and the next line turns it into 90.
            result = (info.orientation + degrees) % 360;
            // The front preview is mirrored, so the rotation is reversed.
            result = (360 - result) % 360;  // compensate the mirror
        }
        else {  // back-facing
            // Adding 360 keeps the value non-negative before the modulo; for a back camera at 90
            // with display rotation 90, the result is 0.
            result = (info.orientation - degrees + 360) % 360;
        }

        return result;
    }


    /** **HELPER FUNCTION**
     * Rounds the orientation so that the returned value is always between 0, 90, 180, and 270.
     */
    public static int roundOrientation(int orientation, int orientationHistory) {
        boolean changeOrientation = false;

        // ORIENTATION_UNKNOWN as history means there is no earlier value, so the orientation
        // always snaps.
        if (orientationHistory == OrientationEventListener.ORIENTATION_UNKNOWN) {
            changeOrientation = true;
        }
        else {
            int dist = Math.abs(orientation - orientationHistory);
            // Takes the shorter way around the circle: history 350 and orientation 10 give 340,
            // then 20.
            dist = Math.min(dist, 360 - dist);
            // The orientation must be at least 50 degrees from the last one to change: with
            // history 90, orientation 139 keeps 90 and 140 changes.
            changeOrientation = (dist >= 45 + ORIENTATION_HYSTERESIS);
        }

        if (changeOrientation) {
            // Snaps to the nearest right angle: (140 + 45) / 90 = 2, which gives 180; 330 gives 4
            // * 90 = 360, which becomes 0.
            return (((orientation + 45) / 90) * 90) % 360;
        }

        return orientationHistory;
    }


    public static boolean hasFlashlight(Camera.Parameters params) {
        boolean hasFlashlight = false;

        // A null list means no flash modes are reported, so the result is false.
        List<String> flashModes = params.getSupportedFlashModes();
        if (flashModes != null) {
            for (String flashMode : flashModes) {
                if (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
                    hasFlashlight = true;
                    break;
                }
            }
        }

        return hasFlashlight;
    }


    /**
     * Returns null when previewSizes is null or empty; otherwise it always returns one of the
     * given sizes.
     */
    public static Camera.Size getBestPreviewSize(List<Camera.Size> previewSizes, int width, int height) {
        final double ASPECT_TOLERANCE = 0.1;
        // For a 1280x720 target the ratio is about 1.78.
        double targetRatio = (double) width / height;

        if (previewSizes == null) {
            return null;
        }

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = height;

        // Try to get a preview size within the aspect ratio first
        for (Camera.Size size : previewSizes) {
            double ratio = (double) size.width / size.height;
            // With that target, 640x480 (ratio 1.33) is skipped while 960x540 (ratio 1.78) is
            // kept, with a height gap of 180.
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            // The strict comparison means that on a tie the earlier size in the list wins.
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // If no size is found use one which is closest to the ideal size
        if (optimalSize == null) {
            // The fallback ignores aspect ratio and picks only by the closest height.
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : previewSizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }

        return optimalSize;
    }


    /**
     * Debug function
     */
    public static void logCameraParams(Camera.Parameters params) {
        // Calls toString and iterates the lists directly, so both supported lists must be non-null
        // here.
        List<Integer> list = params.getSupportedPreviewFormats();
        Timber.d("Preview formats available: " + list.toString());

        List<int[]> fps = params.getSupportedPreviewFpsRange();
        for (int[] range : fps) {
            Timber.d("Preview range available: " + range[0] + "-" + range[1]);
        }


        Timber.d("Preview format in use: " + params.getPreviewFormat());
        int[] range = new int[2];
        params.getPreviewFpsRange(range);
        Timber.d("Preview fps range in use: " + range[0] + "-" + range[1]);
    }


    /**
     * Debug function
     */
    private static long timestamp = 0,
                newTimestamp = 0;
    /**
     * Reports the gap since the previous call from any caller; on the first call timestamp is 0,
     * so it prints the whole current clock time.
     */
    public static void logFrameRate() {
        newTimestamp = System.currentTimeMillis();
        Timber.d("Duration: " + (newTimestamp - timestamp) + " ms");
        timestamp = newTimestamp;

    }


    /**
     * True only when FOCUS_MODE_AUTO is listed; a null list gives false.
     */
    public static boolean hasAutofocus(Camera.Parameters params) {
        boolean hasAutofocus = false;

        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null) {
            for (String focusMode : focusModes) {
                if (Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)) {
                    hasAutofocus = true;
                    break;
                }
            }
        }

        return hasAutofocus;
    }


    /**
     * Same scan as hasAutofocus, for FOCUS_MODE_CONTINUOUS_VIDEO.
     */
    public static boolean hasFocusModeVideo(Camera.Parameters params) {
        boolean hasFocusModeVideo = false;

        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null) {
            for (String focusMode : focusModes) {
                if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO.equals(focusMode)) {
                    hasFocusModeVideo = true;
                    break;
                }
            }
        }

        return hasFocusModeVideo;
    }


    /**
     * Same scan, for FOCUS_MODE_CONTINUOUS_PICTURE.
     */
    public static boolean hasFocusModePicture(Camera.Parameters params) {
        boolean hasFocusModePicture = false;

        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null) {
            for (String focusMode : focusModes) {
                if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(focusMode)) {
                    hasFocusModePicture = true;
                    break;
                }
            }
        }

        return hasFocusModePicture;
    }

}
