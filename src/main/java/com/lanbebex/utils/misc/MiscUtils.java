package com.lanbebex.utils.misc;

import android.content.Context;
import android.provider.Settings;

import com.lanbebex.utils.ui.BasicApplication;

public class MiscUtils {

    public static String getDeviceId() {
        return Settings.Secure.getString(BasicApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * The package that installed the app, or null when it was not installed from a store.
     */
    public static String getInstaller() {
        Context ctx = BasicApplication.getContext();
        return ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
    }
}
