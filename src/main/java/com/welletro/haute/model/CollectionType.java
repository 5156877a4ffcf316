/*
 * Lists the kinds of color combinations and turns a kind into a display string from the app's
 * resources. getName(int) switches on an index, and only 0 to 3 have their own strings. Every
 * other index, including SHADES through ANALOGOUS, gets the no_collection string.
 */
package com.welletro.haute.model;

import android.content.Context;

import com.lanbebex.utils.ui.BasicApplication;
import com.welletro.haute.R;

/**
 * The type of color combinations to be generated.
 */
public enum CollectionType {
    COMPLEMENTARY(0),
    TRIAD(1),
    SPLIT_COMPLEMENTARY_20(2),
    TETRAD(3),
    SHADES(4),
    COMPOUND(5),
    MONOCHROMATIC(6),
    ANALOGOUS(7);

    private final int value;

    CollectionType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static String getName(int item) {
        Context ctx = BasicApplication.getContext();
        String name;

        switch (item) {
            case 0:
                name = ctx.getString(R.string.complementary_collection);
                break;
            case 1:
                name = ctx.getString(R.string.triad_collection);
                break;
            case 2:
                name = ctx.getString(R.string.split_complementary_collection);
                break;
            case 3:
                name = ctx.getString(R.string.tetrad_collection);
                break;
            default:
                name = ctx.getString(R.string.no_collection);
        }

        return name;
    }

    public static String getName(CollectionType collectionType) {
        // Passes ordinal(), not getValue(). The two are equal for every constant only because the
        // values are declared in order 0 to 7.
        return getName(collectionType.ordinal());
    }
}
