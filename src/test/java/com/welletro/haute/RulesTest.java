/*
 * Checks RuleFetcher's generated colour rules against per-mannequin layer constraints and its
 * shuffle-and-undo history. It also checks CameraUtils' orientation rounding, display orientation
 * for back and front cameras, and preview size choice. The rule list is read from RuleFetcher's
 * private field through TestDevice.field.
 */
package com.welletro.haute;

import static org.junit.Assert.*;

import android.hardware.Camera;
import android.view.OrientationEventListener;

import com.welletro.haute.model.CollectionType;
import com.welletro.haute.model.MannequinType;
import com.welletro.haute.utils.CameraUtils;
import com.welletro.haute.utils.RuleFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RulesTest {

    @SuppressWarnings("unchecked")
    static List<byte[]> validRules(RuleFetcher fetcher) {
        // The test treats this private list as the full set of valid rules the fetcher can shuffle
        // through.
        return (List<byte[]>) TestDevice.field(fetcher, "mInitialCurrentRules");
    }

    @Test
    public void everyGeneratedRulePassesTheLayerChecks() {
        // Expected rule length for each mannequin, indexed by MannequinType ordinal.
        int[] layers = {4, 4, 5, 5, 4, 5, 4, 6, 4};
        for (MannequinType type : MannequinType.values()) {
            List<byte[]> rules = validRules(new RuleFetcher(type, CollectionType.TRIAD, null));
            assertFalse(rules.isEmpty());
            for (byte[] r : rules) {
                String where = type + " " + Arrays.toString(r);
                assertEquals(where, layers[type.ordinal()], r.length);
                // Rule values index five colour slots, 0 to 4; a value outside that range throws
                // here and fails the test.
                int[] count = new int[5];
                for (byte v : r) count[v]++;
                // Colour 0 appears on at least one layer but not on every layer.
                assertTrue(where, count[0] > 0 && count[0] < r.length);
                // A rule that uses only colours 0 and 3 is rejected.
                assertFalse(where, count[1] == 0 && count[2] == 0 && count[3] > 0 && count[4] == 0);
                switch (type) {
                    case GIRL1: case GIRL2:
                        // The colour at layer 3 must also appear on some other layer.
                        assertTrue(where, count[r[3]] > 1);
                        break;
                    case GIRL3: case GIRL4:
                        assertTrue(where, count[r[3]] > 1 && count[r[4]] > 1);
                        break;
                    case GIRL5:
                        assertTrue(where, count[r[1]] > 1);
                        break;
                    case DOOD3:
                        // Layers 0, 1 and 3 may not all share one colour.
                        assertFalse(where, r[0] == r[1] && r[1] == r[3]);
                        break;
                    default:
                }
            }
        }
    }

    @Test
    public void shuffleCyclesEveryRuleOnceAndUndoWalksBack() {
        byte[] first = {4, 2, 0, 2};
        // The rule passed in is the starting point, so there is nothing to undo yet.
        RuleFetcher fetcher = new RuleFetcher(MannequinType.GIRL1, CollectionType.COMPLEMENTARY, first);
        assertFalse(fetcher.canDoUndo());
        List<byte[]> all = validRules(fetcher);
        // Identity comparison checks that each random() in one cycle returns a rule instance not
        // yet returned in that cycle.
        Set<byte[]> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        byte[] last = null;
        for (int i = 0; i < all.size(); i++) {
            last = fetcher.random();
            assertTrue(seen.add(last));
        }
        assertEquals(all.size(), seen.size());
        // With n valid rules, n + 1 calls leave n + 1 entries after the start; n undos step back
        // to the first shuffled rule, and one more reaches the starting rule.
        assertNotNull(fetcher.random()); // a new cycle starts
        for (int i = 0; i < all.size(); i++) {
            assertTrue(fetcher.canDoUndo());
            fetcher.undo();
        }
        assertSame(first, fetcher.undo());
        assertFalse(fetcher.canDoUndo());
        assertNull(fetcher.undo());
    }

    @Test
    public void cameraOrientationHasHysteresisAndCompensatesTheMirror() {
        // roundOrientation takes a previous orientation. From 0, 48 stays at 0 but 52 moves to 90,
        // and 320 stays at 0 but 300 moves to 270. With no previous value, 350 rounds to the
        // nearest step, 0.
        assertEquals(0, CameraUtils.roundOrientation(48, 0));
        assertEquals(90, CameraUtils.roundOrientation(52, 0));
        assertEquals(0, CameraUtils.roundOrientation(320, 0));
        assertEquals(270, CameraUtils.roundOrientation(300, 0));
        assertEquals(0, CameraUtils.roundOrientation(350, OrientationEventListener.ORIENTATION_UNKNOWN));

        TestDevice.boot(true); // back camera, sensor at 90
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        // For the back camera with sensor 90, a display rotation of 0 gives 90 and 270 gives 180.
        // For the front camera with sensor 270, rotation 0 gives 90 and rotation 90 gives 0,
        // compensating the mirror.
        assertEquals(90, CameraUtils.getDisplayOrientation(0, 0));
        assertEquals(180, CameraUtils.getDisplayOrientation(270, 0));
        assertEquals(90, CameraUtils.getDisplayOrientation(0, 1));
        assertEquals(0, CameraUtils.getDisplayOrientation(90, 1));
    }

    @Test
    public void bestPreviewSizePrefersTheAspectThenTheNearestHeight() {
        TestDevice.boot(true);
        Camera camera = Camera.open(0);
        List<Camera.Size> sizes = Arrays.asList(camera.new Size(640, 480), camera.new Size(1280, 720),
                camera.new Size(800, 480), camera.new Size(1920, 1080));
        // An exact match wins. For 1280x760, about 1.68, the 16:9 sizes are expected to pass the
        // aspect check and 720 is the height nearest 760. For 1280x800 only 800x480 is expected to
        // pass. For a square target none matches closely, and 1080 is chosen as the nearest height
        // to 1000. A null list gives null.
        assertEquals(1080, CameraUtils.getBestPreviewSize(sizes, 1920, 1080).height);
        assertEquals(720, CameraUtils.getBestPreviewSize(sizes, 1280, 760).height);
        assertEquals(800, CameraUtils.getBestPreviewSize(sizes, 1280, 800).width);
        assertEquals(1080, CameraUtils.getBestPreviewSize(sizes, 1000, 1000).height);
        assertNull(CameraUtils.getBestPreviewSize(null, 10, 10));
        camera.release();
    }
}
