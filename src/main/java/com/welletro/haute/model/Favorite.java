/*
 * Mutable record of one saved favorite that DatabaseHandler turns into a favorites row.
 */
package com.welletro.haute.model;

public class Favorite {
    public int startColor;
    public CollectionType collectionType;
    public MannequinType mannequinType;
    public int[] colors;
    public byte[] rule;
}
