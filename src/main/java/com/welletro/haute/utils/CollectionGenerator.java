package com.welletro.haute.utils;

import android.graphics.Color;

import com.welletro.haute.model.CollectionType;

/**
 * Builds a collection's five colours from its start colour.
 */
public class CollectionGenerator {

    /**
     * Index 0 is the start colour and 3 a dark shade of it; 1, 2 and 4 are the collection's hue
     * harmony (complementary 180, triad 120 and 240, split complementary 160 and 200, tetrad 90,
     * 180 and 270 degrees), with shades where the harmony has fewer hues.
     */
    public static int[] getColors(CollectionType collectionType, int startColor) {
        int[] colors = new int[5];
        // Forces full alpha, so a colour without alpha bits, e.g. 0x3366cc, becomes the opaque
        // 0xff3366cc.
        colors[0] = startColor | 0xff000000;
        // Keeps the hue and saturation and takes 45% of the value, e.g. value 0.8 becomes 0.36.
        colors[3] = shade(colors[0], 1f, 0.45f);

        switch (collectionType) {
            case COMPLEMENTARY:
                colors[1] = rotate(colors[0], 180);
                // Complementary has only two hues, so 2 and 4 are half-saturated, lighter forms of
                // 1 and 0.
                colors[2] = shade(colors[1], 0.5f, 1f);
                colors[4] = shade(colors[0], 0.5f, 1f);
                break;
            case TRIAD:
                colors[1] = rotate(colors[0], 120);
                colors[2] = rotate(colors[0], 240);
                colors[4] = shade(colors[0], 0.5f, 1f);
                break;
            case SPLIT_COMPLEMENTARY_20:
                colors[1] = rotate(colors[0], 160);
                colors[2] = rotate(colors[0], 200);
                colors[4] = shade(colors[0], 0.5f, 1f);
                break;
            case TETRAD:
                colors[1] = rotate(colors[0], 90);
                colors[2] = rotate(colors[0], 180);
                colors[4] = rotate(colors[0], 270);
                break;
            default:
                // Any other collection type throws, so a new type needs its own case.
                throw new IllegalArgumentException("No colours for " + collectionType);
        }
        return colors;
    }

    private static int rotate(int color, float degrees) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Wraps past 360: hue 300 rotated by 120 gives 60.
        hsv[0] = (hsv[0] + degrees) % 360;
        return Color.HSVToColor(hsv);
    }

    /**
     * Scales saturation and value: a value factor under 1 darkens, a saturation one lightens.
     */
    private static int shade(int color, float saturation, float value) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // A factor above 1 could push saturation or value over 1. Every call in this class passes
        // at most 1.
        hsv[1] *= saturation;
        hsv[2] *= value;
        return Color.HSVToColor(hsv);
    }
}
