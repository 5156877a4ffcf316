package com.welletro.haute.utils;

import com.welletro.haute.model.CollectionType;
import com.welletro.haute.model.Mannequin;
import com.welletro.haute.model.MannequinType;

/**
 * The mannequins shown for a collection.
 */
public class MannequinUtils {
    /**
     * Order matters: each mannequin gets its index in this array.
     */
    private static final MannequinType[] FEMALE = {MannequinType.GIRL1, MannequinType.GIRL2,
            MannequinType.GIRL3, MannequinType.GIRL4, MannequinType.GIRL5};
    private static final MannequinType[] MALE = {MannequinType.DOOD1, MannequinType.DOOD2,
            MannequinType.DOOD3, MannequinType.DOOD4};

    /**
     * The same mannequins and rules on every call, each with the best rule of its
     * Rules.TYPE_COLLECTION_BEST table in a copy of its own, since the closeup edits rules in place.
     */
    public static Mannequin[] getForCollection(CollectionType collectionType, boolean isMale) {
        MannequinType[] types = isMale ? MALE : FEMALE;
        Mannequin[] mannequins = new Mannequin[types.length];
        for (int i = 0; i < types.length; i++) {
            // Only the first row of the table is used. It is cloned because the closeup edits
            // rules in place, and the table is static and shared between calls.
            byte[] rule = getBestRules(types[i], collectionType)[0].clone();
            mannequins[i] = new Mannequin(types[i], collectionType, rule, isMale, i);
        }
        return mannequins;
    }

    private static byte[][] getBestRules(MannequinType type, CollectionType collectionType) {
        try {
            // The field name is built from the enum names, e.g. GIRL1 with TRIAD reads
            // Rules.GIRL1_TRIAD_BEST. Renaming an enum constant breaks this at run time, not at
            // compile time.
            return (byte[][]) Rules.class
                    .getField(type.name() + "_" + collectionType.name() + "_BEST").get(null);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field becomes an IllegalArgumentException, with the
            // reflection error as its cause.
            throw new IllegalArgumentException("No rules for " + type + " in " + collectionType, e);
        }
    }
}
