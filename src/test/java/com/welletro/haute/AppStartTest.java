/*
 * Robolectric tests that start the app. The first walks through a first launch: MainActivity
 * passes to the profile screen, choosing female returns to MainActivity, and a camera frame is fed
 * to the colour picker, with screenshots saved along the way. The second checks what a start
 * leaves behind: a valid object graph, StateManager values, startup log lines, the route from
 * Timber to the log, a daily alarm and a written INSTALLATION file.
 */
package com.welletro.haute;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.Log;
import android.view.View;

import com.lanbebex.utils.ui.widgets.FontUtils;
import com.welletro.haute.provider.StateManager;
import com.welletro.haute.ui.activity.MainActivity;
import com.welletro.haute.ui.activity.ProfileActivity;
import com.welletro.haute.ui.utils.HauteApplication;
import com.welletro.haute.utils.CameraProxy;
import com.welletro.haute.utils.Modules;
import com.welletro.haute.utils.ProfileUtils;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import timber.log.Timber;

/**
 * The app's start. {@link #startsAsAUserWould} is also the README's start command: it writes
 * screenshots of what the user sees to target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Draws the decor view, the whole window, into a new ARGB bitmap and writes it as a PNG. The
     * directory is relative to the working directory and is created if missing.
     */
    static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void startsAsAUserWould() throws Exception {
        TestDevice.boot(true);
        Activity main = TestDevice.launch().get();
        // With no profile chosen yet, MainActivity finishes and starts ProfileActivity flagged as
        // the initial run.
        assertTrue(main.isFinishing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("extra_is_initial", false));

        Activity profile = TestDevice.start(intent).get();
        screenshot(profile, "1-first-screen");
        // After the click the test idles the looper so that delayed work can run before checking
        // the saved choice and the next activity.
        profile.findViewById(R.id.female).performClick();
        TestDevice.idle(700);
        assertFalse(ProfileUtils.isMale());
        assertTrue(profile.isFinishing());
        intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The profile screen reopens MainActivity with the launcher category, the same way the
        // home screen starts it.
        assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER));

        main = TestDevice.start(intent).get();
        // Reaches the activity's private camera field by reflection, then pushes a solid-colour
        // frame at the preview size so the picker has a colour to read.
        Camera camera = ((CameraProxy) TestDevice.field(main, "mCamera")).getCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(TestDevice.frame(size.width, size.height, Color.rgb(200, 40, 90)));
        main.findViewById(R.id.play_pause_view).performClick();
        TestDevice.idle(1000);
        screenshot(main, "2-colour-picker");
    }

    @Test
    public void startSetsUpTheApp() throws Exception {
        HauteApplication app = TestDevice.boot(true);
        // validate() makes Dagger check the module's bindings and fails the test if any cannot be
        // satisfied.
        dagger.ObjectGraph.create(Modules.list(app)).validate();
        StateManager state = (StateManager) TestDevice.field(app, "mStateManager");
        assertTrue(state.hasCamera());
        assertFalse(state.isLargeTablet());
        assertEquals(0, FontUtils.getDefaultTypeface());

        // Each flag is ORed across every captured log line, so the startup line and some line
        // beginning with "user " only need to appear once each.
        boolean started = false, user = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            started |= item.msg.equals("start com.welletro.haute");
            user |= item.msg.startsWith("user ");
        }
        assertTrue(started && user);
        Timber.w("warned");
        // Expects the warning under the tag "Haute", the same tag CrashlyticsTree uses.
        assertTrue(ShadowLog.getLogsForTag("Haute").stream().anyMatch(i -> i.type == Log.WARN && i.msg.equals("warned")));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm must fire at the next local midnight, the start of tomorrow, and repeat once a
        // day.
        assertEquals(new DateTime().plusDays(1).withTimeAtStartOfDay().getMillis(), alarm.getTriggerAtMs());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        File installation = new File(app.getFilesDir(), "INSTALLATION");
        // Polls up to 250 times at 20 ms, about 5 s, for the file to become non-empty, because it
        // may still be being written after boot returns.
        for (int i = 0; i < 250 && installation.length() == 0; i++) Thread.sleep(20);
        assertEquals(36, installation.length());
    }
}
