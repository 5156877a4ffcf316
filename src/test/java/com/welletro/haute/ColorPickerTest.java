package com.welletro.haute;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welletro.haute.model.CollectionType;
import com.welletro.haute.ui.fragment.CollectionsFragment;
import com.welletro.haute.utils.CameraProxy;
import com.welletro.haute.utils.CollectionGenerator;
import com.welletro.haute.widget.MannequinView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ColorPickerTest {

    @Test
    public void pausedFrameColourBecomesCollectionsStartColour() {
        TestDevice.bootWithProfile(false);
        Activity main = TestDevice.launch().get();
        Camera camera = ((CameraProxy) TestDevice.field(main, "mCamera")).getCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        int orange = Color.rgb(230, 120, 40);
        shadowOf(camera).invokePreviewCallback(TestDevice.frame(size.width, size.height, orange));

        int shown = ((ColorDrawable) main.findViewById(R.id.color_view).getBackground()).getColor();
        System.out.println(Integer.toHexString(shown) + " " + size.width + "x" + size.height);
        main.findViewById(R.id.play_pause_view).performClick();
        TestDevice.idle(1000);
        CollectionsFragment collections = (CollectionsFragment) main.getFragmentManager().findFragmentById(R.id.content_collections);
        assertEquals(shown, collections.getArguments().getInt("extra_start_color"));
        ListView list = collections.getListView();
        System.out.println("children " + list.getChildCount() + " alpha " + list.getAlpha());
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        ViewGroup container = row.findViewById(R.id.container);
        System.out.println("mannequins " + container.getChildCount());
        MannequinView mv = (MannequinView) ((ViewGroup) container.getChildAt(0)).getChildAt(1);
        int[] layers = (int[]) TestDevice.field(mv, "mColorLayer");
        int[] colors = CollectionGenerator.getColors(CollectionType.COMPLEMENTARY, shown);
        System.out.println(java.util.Arrays.toString(layers) + " vs " + java.util.Arrays.toString(colors));
    }
}
