/*
 * Exercises the camera colour picker on the main screen under Robolectric. While it is live,
 * preview frames set the colour swatch, the collections list is dimmed to 0.2 alpha and a message
 * shows. The play/pause button locks the current colour, makes it the collections fragment's start
 * colour, restores the list and ignores later frames; a second press goes live again. Other tests
 * cover a missing or policy-disabled camera, the torch menu item and switching to a front camera,
 * each reading the activity's camera through its private mCamera proxy.
 */
package com.welletro.haute;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welletro.haute.model.CollectionType;
import com.welletro.haute.ui.fragment.CollectionsFragment;
import com.welletro.haute.utils.CameraProxy;
import com.welletro.haute.utils.CollectionGenerator;
import com.welletro.haute.widget.MannequinView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ColorPickerTest {

    /**
     * Unwraps the platform Camera that the tests drive through its shadow. It is read again after
     * a switch, because the proxy then holds a new camera.
     */
    static Camera camera(Activity main) {
        return ((CameraProxy) TestDevice.field(main, "mCamera")).getCamera();
    }

    @Test
    public void pausedFrameColourBecomesCollectionsStartColour() {
        TestDevice.bootWithProfile(false);
        Activity main = TestDevice.launch().get();
        CollectionsFragment collections = (CollectionsFragment) main.getFragmentManager().findFragmentById(R.id.content_collections);
        ListView list = collections.getListView();
        // Advances the main looper by one second so the list's alpha has settled before it is
        // checked.
        TestDevice.idle(1000);
        assertEquals(0.2f, list.getAlpha(), 0.01f);
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_toast).getVisibility());

        Camera camera = camera(main);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Feeds one single-colour preview frame, sized to the camera's preview size, through the
        // registered callback.
        shadowOf(camera).invokePreviewCallback(TestDevice.frame(size.width, size.height, Color.rgb(230, 120, 40)));
        int shown = ((ColorDrawable) main.findViewById(R.id.color_view).getBackground()).getColor();
        // Each channel may differ by up to 3 from the colour fed in, so the swatch need not match
        // exactly.
        assertEquals(230, Color.red(shown), 3);
        assertEquals(120, Color.green(shown), 3);
        assertEquals(40, Color.blue(shown), 3);

        main.findViewById(R.id.play_pause_view).performClick();
        TestDevice.idle(1000);
        assertEquals(1f, list.getAlpha(), 0.01f);
        assertEquals(View.GONE, main.findViewById(R.id.message_toast).getVisibility());
        // The locked colour reaches the collections fragment as extra_start_color, and the
        // mannequin colours below are generated from it.
        assertEquals(shown, collections.getArguments().getInt("extra_start_color"));
        // A frame while paused leaves the locked colour.
        shadowOf(camera).invokePreviewCallback(TestDevice.frame(size.width, size.height, Color.BLUE));
        assertEquals(shown, ((ColorDrawable) main.findViewById(R.id.color_view).getBackground()).getColor());

        // List child 1 is the first collection's body; the mannequin view is child 1 inside the
        // first cell of its container.
        ViewGroup container = list.getChildAt(1).findViewById(R.id.container);
        MannequinView girl1 = (MannequinView) ((ViewGroup) container.getChildAt(0)).getChildAt(1);
        int[] colors = CollectionGenerator.getColors(CollectionType.COMPLEMENTARY, shown);
        byte[] rule = {4, 2, 0, 2}; // GIRL1's best complementary rule
        int[] layers = (int[]) TestDevice.field(girl1, "mColorLayer");
        // Each layer i must hold colors[rule[i]]: layer 0 takes palette entry 4 and layer 2 takes
        // entry 0, all built from the locked colour.
        for (int i = 0; i < rule.length; i++) {
            assertEquals(colors[rule[i]], layers[i]);
        }

        // Pressing again resumes the live preview and dims the list back to 0.2.
        main.findViewById(R.id.play_pause_view).performClick();
        TestDevice.idle(1000);
        assertEquals(0.2f, list.getAlpha(), 0.01f);
    }

    @Test
    public void noCameraOrCameraFailureSaysSo() {
        // This path uses boot plus a direct gender save, and expects the no-camera message with no
        // look view created.
        TestDevice.boot(false);
        com.welletro.haute.utils.ProfileUtils.saveIsMale(false);
        Activity main = TestDevice.launch().get();
        assertEquals(main.getString(R.string.no_camera_detected), ((TextView) main.findViewById(R.id.message)).getText().toString());
        assertNull(main.findViewById(R.id.look_view));
    }

    @Test
    public void disabledCameraSaysSo() {
        Context app = TestDevice.bootWithProfile(false);
        // The camera is disabled through the device policy manager, with an admin made active on
        // its shadow. The activity then shows the failure toast and hides the torch item.
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app, "Admin");
        shadowOf(dpm).setActiveAdmin(admin);
        dpm.setCameraDisabled(admin, true);
        Activity main = TestDevice.launch().get();
        TestDevice.idle(100);
        assertEquals(main.getString(R.string.camera_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.menu_flashlight).isVisible());
    }

    @Test
    public void menuTurnsTheTorchAndSwitchesCamera() {
        TestDevice.bootWithProfile(false);
        // Registers a front-facing camera as id 1 before launch, so a second camera exists and the
        // switch item shows.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = TestDevice.launch();
        Activity main = controller.get();
        Camera.Parameters params = camera(main).getParameters();
        // Torch support is added to the parameters after launch, so the activity is paused and
        // resumed before the menu's torch item is checked.
        shadowOf(params).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        camera(main).setParameters(params);
        controller.pause().resume();
        TestDevice.idle(100);

        android.view.MenuItem torch = shadowOf(main).getOptionsMenu().findItem(R.id.menu_flashlight);
        assertTrue(torch.isVisible());
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_flashlight));
        // Clicking the torch item sets the torch flash mode; after idling, the item's title offers
        // to turn it off.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera(main).getParameters().getFlashMode());
        TestDevice.idle(100);
        assertEquals(main.getString(R.string.flashlight_off), shadowOf(main).getOptionsMenu().findItem(R.id.menu_flashlight).getTitle().toString());

        Camera back = camera(main);
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.menu_switch_camera).isVisible());
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_switch_camera));
        // Switching opens camera id 1 and releases the previous camera, and the proxy now returns
        // a different instance.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(back).isReleased());
        assertNotSame(back, camera(main));
    }
}
