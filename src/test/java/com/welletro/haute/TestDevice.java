package com.welletro.haute;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.welletro.haute.ui.utils.HauteApplication;
import com.welletro.haute.utils.ProfileUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device the tests run the app on. Test classes using it are annotated
 * {@code @LazyApplication(LazyLoad.ON)}, so that the device has its camera before HauteApplication
 * starts.
 */
public final class TestDevice {

    /** Starts the app on a device with a back camera (or none), as a first run would. */
    public static HauteApplication boot(boolean hasCamera) {
        // Set through the system context, so the lazily loaded application is not created before
        // the camera feature exists.
        Context system = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext();
        ShadowPackageManager pm = Shadow.extract(system.getPackageManager());
        pm.setSystemFeature(PackageManager.FEATURE_CAMERA, hasCamera);
        // Clears the cameras from any earlier boot in the same test.
        ShadowCamera.clearCameraInfo();
        if (hasCamera) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(0, info);
        }
        // The first call here creates HauteApplication, now with the camera in place.
        return (HauteApplication) RuntimeEnvironment.getApplication();
    }

    /** Boots with a camera and a saved profile, so the launcher opens the colour picker. */
    public static HauteApplication bootWithProfile(boolean isMale) {
        HauteApplication app = boot(true);
        ProfileUtils.saveIsMale(isMale);
        return app;
    }

    /** The launcher activity the manifest names, started as the home screen would. */
    public static ActivityController<? extends Activity> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> start(Intent intent) {
        try {
            // Needs an explicit component; an intent without one throws NullPointerException here.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, resume and makes the window visible.
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the main thread has queued for the given time. */
    public static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** A private field's value, for what the app keeps to itself. */
    public static Object field(Object target, String name) {
        // Walks up the class chain, so a field in a subclass hides a field of the same name in a
        // superclass.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** An NV21 camera frame of one colour. */
    public static byte[] frame(int width, int height, int color) {
        int r = android.graphics.Color.red(color), g = android.graphics.Color.green(color), b = android.graphics.Color.blue(color);
        // BT.601 conversion; for white this gives y = 255, u = 128, v = 128. Values above 127 wrap
        // in the byte cast, but the stored bits are the unsigned ones NV21 expects.
        byte y = (byte) Math.round(0.299 * r + 0.587 * g + 0.114 * b);
        byte u = (byte) Math.round(-0.169 * r - 0.331 * g + 0.5 * b + 128);
        byte v = (byte) Math.round(0.5 * r - 0.419 * g - 0.081 * b + 128);
        // Full Y plane plus interleaved chroma at quarter resolution; for example, 4 × 2 gives 8 Y
        // bytes and 4 chroma bytes, 12 in all.
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, 0, width * height, y);
        for (int i = width * height; i < data.length; i += 2) {
            // NV21 stores V before U in each pair.
            data[i] = v;
            data[i + 1] = u;
        }
        return data;
    }

    /** Installs an app that takes the action for a data scheme (like https) or a type. */
    public static void installApp(String action, String scheme, String type) {
        // One activity per action, so a second install of the same action reuses the component.
        android.content.ComponentName app = new android.content.ComponentName("org.example.app", "org.example.app.Main" + action.hashCode());
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(app);
        android.content.IntentFilter filter = new android.content.IntentFilter(action);
        // startActivity resolves implicit intents only to filters that carry CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            if (scheme != null) filter.addDataScheme(scheme);
            // addDataType throws a checked exception for a malformed type.
            if (type != null) filter.addDataType(type);
            pm.addIntentFilterForActivity(app, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a text view under root shows the text. */
    public static boolean shows(android.view.View root, String text) {
        // Depth-first; the text must match exactly.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
