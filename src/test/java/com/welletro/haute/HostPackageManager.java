package com.welletro.haute;

import android.app.ApplicationPackageManager;
import android.os.IRemoteCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Fills a gap of the host, not of the app: Robolectric's package manager can't yet take the
 * package-monitor callback that the platform's ShareActionProvider registers, which a device does.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class HostPackageManager extends ShadowApplicationPackageManager {

    /**
     * Accepts the callback and drops it, so the share provider can register. The callback is never
     * called.
     */
    @Implementation
    protected void registerPackageMonitorCallback(IRemoteCallback callback, int userId) {
    }

    /**
     * Nothing was kept at registration, so there is nothing to remove.
     */
    @Implementation
    protected void unregisterPackageMonitorCallback(IRemoteCallback callback) {
    }
}
