package com.lanbebex.utils.ui.widgets;

import android.graphics.Typeface;

/**
 * Typefaces by type number, and the app-wide default type.
 */
public class FontUtils {
    private static final Typeface[] TYPEFACES = {Typeface.SANS_SERIF, Typeface.SERIF,
            Typeface.MONOSPACE};

    private static int sDefaultTypeface = -1;

    public static void setDefaultTypeface(int type) {
        sDefaultTypeface = type;
    }

    /**
     * -1 until a default is set, which means no custom typeface.
     */
    public static int getDefaultTypeface() {
        return sDefaultTypeface;
    }

    public static Typeface getTypeface(int type) {
        return TYPEFACES[type];
    }
}
