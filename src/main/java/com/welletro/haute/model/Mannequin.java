package com.welletro.haute.model;

/**
 * Describes the models shown on the dressing page. Each Mannequin has one MannequinType.
 */
public class Mannequin {
    /**
     * Plain holder; rule array is kept by reference, not copied.
     */
    public MannequinType type;
    public CollectionType collectionType;
    public byte[] rule;
    public boolean isMale;
    public int position;

    /**
     * Position has no range check here.
     */
    public Mannequin(MannequinType type, CollectionType collectionType, byte[] rule, boolean isMale, int position) {
        this.type = type;
        this.collectionType = collectionType;
        this.rule = rule;
        this.isMale = isMale;
        this.position = position;
    }
}
