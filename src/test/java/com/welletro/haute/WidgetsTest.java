/*
 * Checks how Colorifier.fill applies a rule's colours to CirclesView and MannequinView, reading
 * the views' private paint and layer arrays. It also checks how MannequinView fits its sketch to
 * its size when the type is set after layout, and how a tap reaches the listener callback for one
 * layer.
 */
package com.welletro.haute;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Paint;

import com.welletro.haute.model.MannequinType;
import com.welletro.haute.ui.utils.Colorifier;
import com.welletro.haute.widget.CirclesView;
import com.welletro.haute.widget.MannequinView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
    /**
     * Each colour has a distinct channel value, so every slot can be told apart in the asserts.
     */
    static final int[] COLORS = {0xff110000, 0xff002200, 0xff000033, 0xff444444, 0xff550055};

    @Test
    public void circlesShowTheRuleColoursOpaqueAndTheOthersFaded() {
        Application app = TestDevice.boot(false);
        CirclesView circles = new CirclesView(app);
        Colorifier.fill(circles, COLORS, new byte[]{2, 0, 2});
        Paint[] paints = (Paint[]) TestDevice.field(circles, "mPaint");
        // The rule {2, 0, 2} uses colours 0 and 2, which stay fully opaque; the other circles fade
        // to alpha 25, while each circle keeps its own RGB.
        int[] alpha = {255, 25, 255, 25, 25};
        for (int i = 0; i < 5; i++) {
            assertEquals(alpha[i], paints[i].getAlpha());
            assertEquals(COLORS[i] & 0xffffff, paints[i].getColor() & 0xffffff);
        }
    }

    @Test
    public void layersBeyondTheRuleStayUntouched() {
        Application app = TestDevice.boot(false);
        MannequinView dood3 = new MannequinView(app);
        dood3.setType(MannequinType.DOOD3);
        // A four-entry rule colours only DOOD3's first four layers; the last two keep white.
        Colorifier.fill(dood3, COLORS, new byte[]{1, 4, 0, 3});
        int[] layers = (int[]) TestDevice.field(dood3, "mColorLayer");
        assertArrayEquals(new int[]{COLORS[1], COLORS[4], COLORS[0], COLORS[3], Color.WHITE, Color.WHITE}, layers);

        MannequinView girl1 = new MannequinView(app);
        girl1.setType(MannequinType.GIRL1);
        // Only the first four layer slots take colours; the rule's extra entries leave the last
        // two slots at 0.
        Colorifier.fill(girl1, COLORS, new byte[]{0, 1, 2, 3, 4, 0});
        assertArrayEquals(new int[]{COLORS[0], COLORS[1], COLORS[2], COLORS[3], 0, 0},
                (int[]) TestDevice.field(girl1, "mColorLayer"));
    }

    @Test
    public void typeSetAfterLayoutFitsTheSketchToTheView() {
        MannequinView view = new MannequinView(TestDevice.boot(false));
        // Layout comes before setType, so setType must work out the scale and start point from the
        // current size. At 480x400 the scale is 0.5 and the sketch starts at 240 - 105 * 0.5 =
        // 187.5 for GIRL1. For DOOD1 it starts at 240 - 120 * 0.5 = 180.
        view.layout(0, 0, 480, 400);
        view.setType(MannequinType.GIRL1);
        assertEquals(0.5f, (Float) TestDevice.field(view, "mScaleFactor"), 0.001f);
        assertEquals(240 - 105 * 0.5f, (Float) TestDevice.field(view, "mStartSketchX"), 0.001f);
        view.setType(MannequinType.DOOD1);
        assertEquals(240 - 120 * 0.5f, (Float) TestDevice.field(view, "mStartSketchX"), 0.001f);
    }

    @Test
    public void tapAnywhereInABoxOfATapLayerHitsThatLayer() {
        MannequinView dood3 = new MannequinView(TestDevice.boot(false));
        dood3.setType(MannequinType.DOOD3);
        dood3.layout(0, 0, 240, 800);
        List<String> hits = new ArrayList<>();
        // A dynamic proxy records the name of every listener method called, so the test sees
        // exactly which layer callback fired; null serves as the return of the void callbacks.
        dood3.setModelTouchListener((MannequinView.OnModelTouchListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MannequinView.OnModelTouchListener.class},
                (proxy, method, args) -> {
                    hits.add(method.getName());
                    return null;
                }));
        // Touch must be enabled, or the tap reaches no callback.
        dood3.setTouchEnabled(true);
        // Right box of the fourth layer, below the line from its top left to its bottom right.
        CloseupTest.tap(dood3, 190, 260);
        // Exactly one callback fires, the one for layer 4.
        assertEquals(List.of("onTouchLayer4"), hits);
    }
}
