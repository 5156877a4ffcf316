/*
 * Lists the nine clothing sets. DatabaseHandler stores a favorite's set by ordinal, which equals
 * value for each constant as declared.
 */
package com.welletro.haute.model;

/**
 * The type of clothes displayed.
 */
public enum MannequinType {
    GIRL1(0),
    GIRL2(1),
    GIRL3(2),
    GIRL4(3),
    GIRL5(4),
    DOOD1(5),
    DOOD2(6),
    DOOD3(7),
    DOOD4(8);


    private final int value;

    MannequinType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
