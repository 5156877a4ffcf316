/*
 * Constant outline data: each array is a list of (x, y) pairs tracing axis-aligned rectangles,
 * starting at the left edge of the larger y, going right, then to the smaller y, then left, and
 * repeating the first point so every loop closes. Arrays prefixed GIRL stay within x 0 to 210 and
 * those prefixed DOOD within x 0 to 240, all within y 0 to 800. A few arrays hold two such
 * outlines with a {-1, -1} pair between them. Layers of one set mostly meet edge to edge without
 * overlapping.
 */
package com.welletro.haute.widget;

/**
 * Layers for the animation frames of dood and girls
 */
public interface TapLayerPaths {
    /**
     * Two outlines, x 0 to 90 and x 156 to 210, both over y 90 to 290, with the {-1, -1} pair
     * between them.
     */
    public static final float[][] GIRL1_LAYER1 = {
            {0, 290}, {90, 290}, {90, 90}, {0, 90}, {0, 290},
            {-1, -1},
            {156, 290}, {210, 290}, {210, 90}, {156, 90}, {156, 290},
    };
    /**
     * Covers the gap x 90 to 156 at the same y 90 to 290, so with GIRL1_LAYER1 the whole band from
     * x 0 to 210 is covered without overlap.
     */
    public static final float[][] GIRL1_LAYER2 = {
            {90, 290}, {156, 290}, {156, 90}, {90, 90}, {90, 290}
    };
    /**
     * Spans the full 210 width from y 290 to 710, starting exactly where the first two layers end.
     */
    public static final float[][] GIRL1_LAYER3 = {
            {0, 710}, {210, 710}, {210, 290}, {0, 290}, {0, 710}
    };
    /**
     * The strip y 710 to 800 at full width; the GIRL2, GIRL3 and GIRL4 sets repeat it as their
     * fourth layer and GIRL5 as its second.
     */
    public static final float[][] GIRL1_LAYER4 = {
            {0, 800}, {210, 800}, {210, 710}, {0, 710}, {0, 800}
    };

    public static final float[][] GIRL2_LAYER1 = {
            {0, 290}, {210, 290}, {210, 90}, {0, 90}, {0, 290}
    };
    /**
     * Only x 0 to 140 of the band y 290 to 710; GIRL2_LAYER3 covers x 140 to 210 only from y 290
     * to 410, so x 140 to 210 between y 410 and 710 lies in no layer of this set.
     */
    public static final float[][] GIRL2_LAYER2 = {
            {0, 710}, {140, 710}, {140, 290}, {0, 290}, {0, 710},
    };
    public static final float[][] GIRL2_LAYER3 = {
            {140, 410}, {210, 410}, {210, 290}, {140, 290}, {140, 410},
    };
    public static final float[][] GIRL2_LAYER4 = {
            {0, 800}, {210, 800}, {210, 710}, {0, 710}, {0, 800},
    };

    public static final float[][] GIRL3_LAYER1 = {
            {0, 236}, {210, 236}, {210, 96}, {0, 96}, {0, 236}
    };
    /**
     * Meets GIRL3_LAYER3 at y 284, with GIRL3_LAYER5 beside it from x 0 to 60 over y 284 to 344;
     * that same rectangle appears again as GIRL4_LAYER5.
     */
    public static final float[][] GIRL3_LAYER2 = {
            {60, 384}, {210, 384}, {210, 284}, {60, 284}, {60, 384},
    };
    public static final float[][] GIRL3_LAYER3 = {
            {60, 284}, {210, 284}, {210, 236}, {60, 236}, {60, 284},
    };
    public static final float[][] GIRL3_LAYER4 = {
            {0, 800}, {210, 800}, {210, 710}, {0, 710}, {0, 800},
    };
    public static final float[][] GIRL3_LAYER5 = {
            {0, 344}, {60, 344}, {60, 284}, {0, 284}, {0, 344}
    };

    public static final float[][] GIRL4_LAYER1 = {
            {60, 274}, {210, 274}, {210, 226}, {60, 226}, {60, 274}
    };
    public static final float[][] GIRL4_LAYER2 = {
            {0, 404}, {60, 404}, {60, 344}, {0, 344}, {0, 404},
    };
    /**
     * The second outline, y 136 to 226, meets GIRL4_LAYER1 (x 60 to 210, y 226 to 274), which in
     * turn meets the first outline at y 274.
     */
    public static final float[][] GIRL4_LAYER3 = {
            {60, 424}, {210, 424}, {210, 274}, {60, 274}, {60, 424},
            {-1, -1},
            {0, 226}, {210, 226}, {210, 136}, {0, 136}, {0, 226},
    };
    public static final float[][] GIRL4_LAYER4 = {
            {0, 800}, {210, 800}, {210, 710}, {0, 710}, {0, 800},
    };
    public static final float[][] GIRL4_LAYER5 = {
            {0, 344}, {60, 344}, {60, 284}, {0, 284}, {0, 344}
    };

    /**
     * Leaves the column x 54 to 122 open; it is filled by the second outline of GIRL5_LAYER4 (y 90
     * to 226) and by GIRL5_LAYER3 (y 226 to 274).
     */
    public static final float[][] GIRL5_LAYER1 = {
            {0, 274}, {54, 274}, {54, 90}, {0, 90}, {0, 274},
            {-1, -1},
            {122, 274}, {210, 274}, {210, 90}, {122, 90}, {122, 274},
    };
    public static final float[][] GIRL5_LAYER2 = {
            {0, 800}, {210, 800}, {210, 710}, {0, 710}, {0, 800},
    };
    public static final float[][] GIRL5_LAYER3 = {
            {54, 274}, {122, 274}, {122, 226}, {54, 226}, {54, 274}
    };
    public static final float[][] GIRL5_LAYER4 = {
            {0, 426}, {210, 426}, {210, 274}, {0, 274}, {0, 426},
            {-1, -1},
            {54, 226}, {122, 226}, {122, 90}, {54, 90}, {54, 226},
    };

    /**
     * DOOD1 layers tile y 90 to 518 in four full-width bands, 90 to 140, 140 to 270, 270 to 318
     * and 318 to 518, and the fifth starts at 602, so y 518 to 602 is in none of them.
     */
    public static final float[][] DOOD1_LAYER1 = {
            {0, 270}, {240, 270}, {240, 140}, {0, 140}, {0, 270}
    };
    public static final float[][] DOOD1_LAYER2 = {
            {0, 140}, {240, 140}, {240, 90}, {0, 90}, {0, 140}
    };
    public static final float[][] DOOD1_LAYER3 = {
            {0, 318}, {240, 318}, {240, 270}, {0, 270}, {0, 318}
    };
    public static final float[][] DOOD1_LAYER4 = {
            {0, 518}, {240, 518}, {240, 318}, {0, 318}, {0, 518}
    };
    public static final float[][] DOOD1_LAYER5 = {
            {0, 800}, {240, 800}, {240, 602}, {0, 602}, {0, 800}
    };

    public static final float[][] DOOD2_LAYER1 = {
            {0, 270}, {240, 270}, {240, 80}, {0, 80}, {0, 270}
    };
    public static final float[][] DOOD2_LAYER2 = {
            {0, 318}, {240, 318}, {240, 270}, {0, 270}, {0, 318}
    };
    public static final float[][] DOOD2_LAYER3 = {
            {0, 706}, {240, 706}, {240, 318}, {0, 318}, {0, 706}
    };
    public static final float[][] DOOD2_LAYER4 = {
            {0, 800}, {240, 800}, {240, 706}, {0, 706}, {0, 800}
    };

    /**
     * Central column x 64 to 176; DOOD3_LAYER4 fills both sides over the same y 128 to 270, and
     * DOOD3_LAYER2 is a narrower block, x 64 to 144, meeting it at y 128.
     */
    public static final float[][] DOOD3_LAYER1 = {
            {64, 270}, {176, 270}, {176, 128}, {64, 128}, {64, 270}
    };
    public static final float[][] DOOD3_LAYER2 = {
            {64, 128}, {144, 128}, {144, 80}, {64, 80}, {64, 128},
    };
    public static final float[][] DOOD3_LAYER3 = {
            {0, 318}, {240, 318}, {240, 270}, {0, 270}, {0, 318}
    };
    public static final float[][] DOOD3_LAYER4 = {
            {0, 270}, {64, 270}, {64, 128}, {0, 128}, {0, 270},
            {-1, -1},
            {176, 270}, {240, 270}, {240, 128}, {176, 128}, {176, 270},
    };
    public static final float[][] DOOD3_LAYER5= {
            {0, 706}, {240, 706}, {240, 318}, {0, 318}, {0, 706}
    };
    public static final float[][] DOOD3_LAYER6 = {
            {0, 800}, {240, 800}, {240, 706}, {0, 706}, {0, 800}
    };

    /**
     * Same four rectangles, in the same order, as DOOD2_LAYER1 to DOOD2_LAYER4.
     */
    public static final float[][] DOOD4_LAYER1 = {
            {0, 270}, {240, 270}, {240, 80}, {0, 80}, {0, 270}
    };
    public static final float[][] DOOD4_LAYER2 = {
            {0, 318}, {240, 318}, {240, 270}, {0, 270}, {0, 318}
    };
    public static final float[][] DOOD4_LAYER3 = {
            {0, 706}, {240, 706}, {240, 318}, {0, 318}, {0, 706}
    };
    public static final float[][] DOOD4_LAYER4 = {
            {0, 800}, {240, 800}, {240, 706}, {0, 706}, {0, 800}
    };
}
