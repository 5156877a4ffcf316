/*
 * Wraps an android.hardware.Camera and passes most calls straight through. startPreview and
 * setParameters instead catch any Throwable and log it through Timber, so callers are not told
 * when those two fail.
 */
package com.welletro.haute.utils;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;

import timber.log.Timber;

public class CameraProxy {

    private Camera mCamera;


    public CameraProxy(Camera camera) {
        mCamera = camera;
    }


    public Camera getCamera() {
        return mCamera;
    }

    /**
     * Unlike startPreview, an IOException here goes back to the caller.
     */
    public void setPreviewTexture(SurfaceTexture surfaceTexture) throws IOException {
        mCamera.setPreviewTexture(surfaceTexture);
    }


    public void startPreview() {
        try {
            mCamera.startPreview();
        }
        catch (Throwable t) {
            // The Throwable is logged and swallowed; the preview may simply not be running
            // afterwards.
            Timber.e(t, "startPreview failed", t.getMessage());
        }
    }


    public void stopPreview() {
        mCamera.stopPreview();
    }


    public void release() {
        mCamera.release();
    }


    public Camera.Parameters getParameters() {
        return mCamera.getParameters();
    }


    public void setParameters(Camera.Parameters params) {
        try {
            mCamera.setParameters(params);
        }
        catch (Throwable t) {
            // A rejected parameter set is only logged; the camera keeps its previous settings.
            Timber.e(t, "setParameters failed", t.getMessage());
        }
    }


    public void setDisplayOrientation(int orientation) {
        mCamera.setDisplayOrientation(orientation);
    }

}
