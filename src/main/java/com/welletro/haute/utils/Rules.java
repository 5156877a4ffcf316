/*
 * Constant byte tables, one per mannequin type, each with three rows. Each row holds one color
 * index per layer. Row lengths match the layer counts in RuleFetcher.generateValidRules: 4 for
 * GIRL1, GIRL2, GIRL5, DOOD2 and DOOD4, 5 for GIRL3, GIRL4 and DOOD1, and 6 for DOOD3. Every entry
 * lies in 0..4, the same range RuleFetcher enumerates. Each group of names after the complementary
 * group only points at the complementary table of the same model, so all eight groups share one
 * set of arrays.
 */
package com.welletro.haute.utils;

/**
 * Fields of an interface are implicitly public static final. Only the references are final, so the
 * array elements can still be written.
 */
public interface Rules {

    // complementary colors for all models
    byte GIRL1_COMPLEMENTARY_BEST[][] =
            {
                    {4, 2, 0, 2},
                    {0, 2, 1, 2},
                    {2, 3, 0, 3}
            };

    /**
     * Row {2, 1, 0, 0} passes RuleFetcher.isValid for GIRL2. Color 0 is used twice, which is not
     * every layer, and layer 3 holds color 0, whose count of 2 is not a single layer.
     */
    byte GIRL2_COMPLEMENTARY_BEST[][] =
            {
                    {2, 1, 0, 0},
                    {0, 4, 2, 4},
                    {3, 1, 0, 1}
            };

    /**
     * For GIRL3 both layer 3 and layer 4 must share their color with another layer. In {1, 0, 2,
     * 1, 0}, color 1 appears twice and color 0 appears twice.
     */
    byte GIRL3_COMPLEMENTARY_BEST[][] =
            {
                    {0, 1, 4, 4, 0},
                    {2, 0, 4, 4, 4},
                    {1, 0, 2, 1, 0}
            };

    /**
     * In {0, 0, 4, 3, 3}, layers 3 and 4 both hold color 3, which occurs twice, so the GIRL4
     * single-layer checks pass.
     */
    byte GIRL4_COMPLEMENTARY_BEST[][] =
            {
                    {0, 0, 4, 3, 3},
                    {0, 1, 2, 0, 1},
                    {4, 1, 0, 4, 4}
            };

    /**
     * GIRL5 checks layer 1 rather than layer 3. In {3, 0, 0, 4}, layer 1 holds color 0, which
     * occurs twice.
     */
    byte GIRL5_COMPLEMENTARY_BEST[][] =
            {
                    {2, 2, 2, 0},
                    {1, 1, 1, 0},
                    {3, 0, 0, 4}
            };

    /**
     * Row {1, 0, 3, 2, 0} uses four colors. DOOD1's checks only reject layouts with exactly two
     * colors, so it is not caught by them.
     */
    byte DOOD1_COMPLEMENTARY_BEST[][] =
            {
                    {2, 4, 4, 0, 0},
                    {0, 4, 4, 4, 3},
                    {1, 0, 3, 2, 0}
            };

    /**
     * In {0, 0, 4, 3}, color 3 sits alone on layer 3. That is allowed for DOOD2 because three
     * colors are in use. The dark-shades rule also does not apply, since color 4 is present.
     */
    byte DOOD2_COMPLEMENTARY_BEST[][] =
            {
                    {0, 0, 4, 3},
                    {3, 4, 0, 2},
                    {4, 3, 0, 4}
            };

    /**
     * DOOD3 rows have six entries. In {2, 0, 0, 3, 0, 4}, layers 0 and 1 differ, so the check that
     * layers 0, 1 and 3 must not all match passes.
     */
    byte DOOD3_COMPLEMENTARY_BEST[][] =
            {
                    {3, 1, 0, 0, 2, 4},
                    {2, 0, 0, 3, 0, 4},
                    {0, 4, 0, 2, 3, 1}
            };

    /**
     * In {4, 0, 0, 4}, only two colors appear, but layer 3's color 4 occurs twice, so DOOD4's
     * two-color single-layer check passes.
     */
    byte DOOD4_COMPLEMENTARY_BEST[][] =
            {
                    {4, 0, 0, 4},
                    {0, 1, 2, 0},
                    {3, 0, 4, 2}
            };

    // triad colors for all models
    byte GIRL1_TRIAD_BEST[][] = GIRL1_COMPLEMENTARY_BEST;
    /**
     * This is the same array object, not a copy, so GIRL2_TRIAD_BEST == GIRL2_COMPLEMENTARY_BEST
     * holds.
     */
    byte GIRL2_TRIAD_BEST[][] = GIRL2_COMPLEMENTARY_BEST;
    byte GIRL3_TRIAD_BEST[][] = GIRL3_COMPLEMENTARY_BEST;
    byte GIRL4_TRIAD_BEST[][] = GIRL4_COMPLEMENTARY_BEST;
    byte GIRL5_TRIAD_BEST[][] = GIRL5_COMPLEMENTARY_BEST;
    byte DOOD1_TRIAD_BEST[][] = DOOD1_COMPLEMENTARY_BEST;
    byte DOOD2_TRIAD_BEST[][] = DOOD2_COMPLEMENTARY_BEST;
    byte DOOD3_TRIAD_BEST[][] = DOOD3_COMPLEMENTARY_BEST;
    byte DOOD4_TRIAD_BEST[][] = DOOD4_COMPLEMENTARY_BEST;

    // split complementary colors for all models
    byte GIRL1_SPLIT_COMPLEMENTARY_20_BEST[][] = GIRL1_COMPLEMENTARY_BEST;
    /**
     * Aliases like the triad group: one table serves each model.
     */
    byte GIRL2_SPLIT_COMPLEMENTARY_20_BEST[][] = GIRL2_COMPLEMENTARY_BEST;
    byte GIRL3_SPLIT_COMPLEMENTARY_20_BEST[][] = GIRL3_COMPLEMENTARY_BEST;
    byte GIRL4_SPLIT_COMPLEMENTARY_20_BEST[][] = GIRL4_COMPLEMENTARY_BEST;
    byte GIRL5_SPLIT_COMPLEMENTARY_20_BEST[][] = GIRL5_COMPLEMENTARY_BEST;
    byte DOOD1_SPLIT_COMPLEMENTARY_20_BEST[][] = DOOD1_COMPLEMENTARY_BEST;
    byte DOOD2_SPLIT_COMPLEMENTARY_20_BEST[][] = DOOD2_COMPLEMENTARY_BEST;
    byte DOOD3_SPLIT_COMPLEMENTARY_20_BEST[][] = DOOD3_COMPLEMENTARY_BEST;
    byte DOOD4_SPLIT_COMPLEMENTARY_20_BEST[][] = DOOD4_COMPLEMENTARY_BEST;

    // shades colors for all models
    byte GIRL1_SHADES_BEST[][] = GIRL1_COMPLEMENTARY_BEST;
    /**
     * Also shared references. Changing an element through any of these names changes it under
     * every other name for that model.
     */
    byte GIRL2_SHADES_BEST[][] = GIRL2_COMPLEMENTARY_BEST;
    byte GIRL3_SHADES_BEST[][] = GIRL3_COMPLEMENTARY_BEST;
    byte GIRL4_SHADES_BEST[][] = GIRL4_COMPLEMENTARY_BEST;
    byte GIRL5_SHADES_BEST[][] = GIRL5_COMPLEMENTARY_BEST;
    byte DOOD1_SHADES_BEST[][] = DOOD1_COMPLEMENTARY_BEST;
    byte DOOD2_SHADES_BEST[][] = DOOD2_COMPLEMENTARY_BEST;
    byte DOOD3_SHADES_BEST[][] = DOOD3_COMPLEMENTARY_BEST;
    byte DOOD4_SHADES_BEST[][] = DOOD4_COMPLEMENTARY_BEST;

    // compound colors for all models
    byte GIRL1_COMPOUND_BEST[][] = GIRL1_COMPLEMENTARY_BEST;
    /**
     * Same aliasing as the groups above.
     */
    byte GIRL2_COMPOUND_BEST[][] = GIRL2_COMPLEMENTARY_BEST;
    byte GIRL3_COMPOUND_BEST[][] = GIRL3_COMPLEMENTARY_BEST;
    byte GIRL4_COMPOUND_BEST[][] = GIRL4_COMPLEMENTARY_BEST;
    byte GIRL5_COMPOUND_BEST[][] = GIRL5_COMPLEMENTARY_BEST;
    byte DOOD1_COMPOUND_BEST[][] = DOOD1_COMPLEMENTARY_BEST;
    byte DOOD2_COMPOUND_BEST[][] = DOOD2_COMPLEMENTARY_BEST;
    byte DOOD3_COMPOUND_BEST[][] = DOOD3_COMPLEMENTARY_BEST;
    byte DOOD4_COMPOUND_BEST[][] = DOOD4_COMPLEMENTARY_BEST;

    // tetrad colors for all models
    byte GIRL1_TETRAD_BEST[][] = GIRL1_COMPLEMENTARY_BEST;
    /**
     * Same aliasing as the groups above.
     */
    byte GIRL2_TETRAD_BEST[][] = GIRL2_COMPLEMENTARY_BEST;
    byte GIRL3_TETRAD_BEST[][] = GIRL3_COMPLEMENTARY_BEST;
    byte GIRL4_TETRAD_BEST[][] = GIRL4_COMPLEMENTARY_BEST;
    byte GIRL5_TETRAD_BEST[][] = GIRL5_COMPLEMENTARY_BEST;
    byte DOOD1_TETRAD_BEST[][] = DOOD1_COMPLEMENTARY_BEST;
    byte DOOD2_TETRAD_BEST[][] = DOOD2_COMPLEMENTARY_BEST;
    byte DOOD3_TETRAD_BEST[][] = DOOD3_COMPLEMENTARY_BEST;
    byte DOOD4_TETRAD_BEST[][] = DOOD4_COMPLEMENTARY_BEST;

    // monochromatic colors for all models
    byte GIRL1_MONOCHROMATIC_BEST[][] = GIRL1_COMPLEMENTARY_BEST;
    /**
     * Same aliasing as the groups above.
     */
    byte GIRL2_MONOCHROMATIC_BEST[][] = GIRL2_COMPLEMENTARY_BEST;
    byte GIRL3_MONOCHROMATIC_BEST[][] = GIRL3_COMPLEMENTARY_BEST;
    byte GIRL4_MONOCHROMATIC_BEST[][] = GIRL4_COMPLEMENTARY_BEST;
    byte GIRL5_MONOCHROMATIC_BEST[][] = GIRL5_COMPLEMENTARY_BEST;
    byte DOOD1_MONOCHROMATIC_BEST[][] = DOOD1_COMPLEMENTARY_BEST;
    byte DOOD2_MONOCHROMATIC_BEST[][] = DOOD2_COMPLEMENTARY_BEST;
    byte DOOD3_MONOCHROMATIC_BEST[][] = DOOD3_COMPLEMENTARY_BEST;
    byte DOOD4_MONOCHROMATIC_BEST[][] = DOOD4_COMPLEMENTARY_BEST;

    // analogous colors for all models
    byte GIRL1_ANALOGOUS_BEST[][] = GIRL1_COMPLEMENTARY_BEST;
    /**
     * Last group of aliases. Each model has nine names that point to the three-row table declared
     * first.
     */
    byte GIRL2_ANALOGOUS_BEST[][] = GIRL2_COMPLEMENTARY_BEST;
    byte GIRL3_ANALOGOUS_BEST[][] = GIRL3_COMPLEMENTARY_BEST;
    byte GIRL4_ANALOGOUS_BEST[][] = GIRL4_COMPLEMENTARY_BEST;
    byte GIRL5_ANALOGOUS_BEST[][] = GIRL5_COMPLEMENTARY_BEST;
    byte DOOD1_ANALOGOUS_BEST[][] = DOOD1_COMPLEMENTARY_BEST;
    byte DOOD2_ANALOGOUS_BEST[][] = DOOD2_COMPLEMENTARY_BEST;
    byte DOOD3_ANALOGOUS_BEST[][] = DOOD3_COMPLEMENTARY_BEST;
    byte DOOD4_ANALOGOUS_BEST[][] = DOOD4_COMPLEMENTARY_BEST;
}
