package com.welletro.haute.utils;

import com.welletro.haute.model.CollectionType;
import com.welletro.haute.model.MannequinType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Stack;

import timber.log.Timber;

public class RuleFetcher {

    private Random mRand = new Random();
    private List<byte[]> mInitialCurrentRules = new ArrayList<>();
    private List<byte[]> mCurrentRules;
    private Stack<byte[]> mUsedRules;

    private byte[] mOldRule;

    public RuleFetcher(MannequinType mannequinType, CollectionType collectionType, byte[] initRule) {
        generateValidRules(mannequinType, collectionType);
        // mCurrentRules is a separate working copy, so removing from it leaves
        // mInitialCurrentRules intact for refills.
        mCurrentRules = new ArrayList<>(mInitialCurrentRules.size());
        mUsedRules = new Stack<>();
        mOldRule = initRule;

        for (int i = 0; i < mInitialCurrentRules.size(); i++) {
            byte[] rule = mInitialCurrentRules.get(i);
            mCurrentRules.add(rule);
        }

        Timber.d("Rules count = " + mInitialCurrentRules.size());
    }

    /**
     * Rules are drawn without replacement until all have been returned, then the pool refills.
     * Each full cycle therefore yields every rule exactly once, in random order.
     */
    public byte[] random() {
        if (mCurrentRules.size() == 0) {
            mCurrentRules = new ArrayList<>(mInitialCurrentRules);
        }

        int randIndex = mRand.nextInt(mCurrentRules.size());

        byte[] rule = mCurrentRules.get(randIndex);

        mCurrentRules.remove(randIndex);

        // The rule shown before this call is stacked for undo. On the first call this is initRule.
        mUsedRules.push(mOldRule);
        mOldRule = rule;

        return rule;
    }

    /**
     * Returns the previous rule and makes it current, or null when nothing is stacked. Undone
     * rules are not put back into mCurrentRules.
     */
    public byte[] undo() {
        if (canDoUndo()) {
            byte[] rule = mUsedRules.pop();
            mOldRule = rule;

            return  rule;
        }

        return null;
    }

    public boolean canDoUndo() {
        return !mUsedRules.isEmpty();
    }

    /**
     * Each layer gets a value from 0 to 4, so a 4-layer mannequin has 5^4 = 625 candidates and a
     * 6-layer one 15625 before filtering. Types not listed here return early and leave the rule
     * list empty.
     */
    private void generateValidRules(MannequinType mannequinType, CollectionType collectionType) {
        int numLayers;
        switch (mannequinType) {
            case GIRL1:
            case GIRL2:
            case GIRL5:
                numLayers = 4;
                break;
            case GIRL3:
            case GIRL4:
                numLayers = 5;
                break;
            case DOOD1:
                numLayers = 5;
                break;
            case DOOD2:
                numLayers = 4;
                break;
            case DOOD3:
                numLayers = 6;
                break;
            case DOOD4:
                numLayers = 4;
                break;
            default:
                return;
        }

        byte[] values = new byte[numLayers];
        byte[] possibilities = new byte[numLayers];
        for (int i = 0; i < numLayers; i++) {
            // The upper bound is inclusive, giving five values per layer. This must stay below
            // count.length in isValid, or the count lookup goes out of range.
            possibilities[i] = 4;
        }

        generatePermutation(values, possibilities, 0, mannequinType, collectionType);
    }

    private boolean isValid(byte[] values, MannequinType mannequin, CollectionType collection) {
        boolean valid = true;

        int count[] = {0, 0, 0, 0, 0};

        for (int i = 0; i < values.length; i++) {
            count[values[i]]++;
        }

        int numColors = 0;
        for (int i = 0; i < count.length; i++) {
            if (count[i] > 0) {
                numColors++;
            }
        }

        // count[c] is how many layers use value c. For example, {0,2,0,2} gives count {2,0,2,0,0}
        // and numColors 2.
        if (count[0] == 0 || count[0] == values.length) { // color 0 must be used, but not on every layer
            valid = false;
        } else if (count[0] > 0 && count[1] == 0 && count[2] == 0 && count[3] > 0 && count[4] == 0) { // shades camouflage (dark colors)
            valid = false;
        } else {
            // based on specific layers
            switch (mannequin) {
                case GIRL1:
                    // count[values[3]] == 1 means the value on layer 3 appears on no other layer.
                    if (count[values[3]] == 1) { // single skin layer not allowed
                        valid = false;
                    }
                    break;

                case GIRL2:
                    if (count[values[3]] == 1) { // single skin layer not allowed
                        valid = false;
                    }
                    break;

                case GIRL5:
                    if (count[values[1]] == 1) { // single fur layer not allowed
                        valid = false;
                    }
                    break;

                case DOOD2:
                    if (count[values[3]] == 1 && numColors == 2) { // single skin layer not allowed
                        valid = false;
                    }
                    break;

                case DOOD4:
                    if (count[values[3]] == 1 && numColors == 2) { // single skin layer not allowed
                        valid = false;
                    }
                    break;

                case GIRL3:
                    if (count[values[3]] == 1) { // single skin layer not allowed
                        valid = false;
                    }

                    if (count[values[4]] == 1) { // single marking layer not allowed
                        valid = false;
                    }
                    break;
                case GIRL4:
                    if (count[values[3]] == 1) { // single skin layer not allowed
                        valid = false;
                    }

                    if (count[values[4]] == 1) { // single marking layer not allowed
                        valid = false;
                    }
                    break;

                case DOOD1:
                    if (count[values[4]] == 1 && numColors == 2) { // single skin layer not allowed
                        valid = false;
                    }

                    // With two values, this rejects the split where layers 0-1 share one value and
                    // layers 2-4 share the other.
                    if (numColors == 2 && values[0] == values[1] && values[2] == values[3] && values[3] == values[4]) {
                        valid = false;
                    }
                    break;
                case DOOD3:
                    if (count[values[5]] == 1 && numColors == 2) { // single skin layer not allowed
                        valid = false;
                    }

                    if (values[0] == values[1] && values[1] == values[3]) { // mandatory difference between exterior and interior parts of legs
                        valid = false;
                    }
                    break;
            }
        }

        return valid;
    }

    /**
     *
     * @param values start with empty array
     * @param possibilities each value contains the maximum value possible for that index
     * @param idx start index
     */
    private byte[] generatePermutation(byte values[], byte[] possibilities, int idx, MannequinType mannequin, CollectionType collection)
    {
        // Every valid leaf is added to mInitialCurrentRules as a side effect, so the return value
        // only matters one level up. The copy is required because values is overwritten on each
        // iteration.
        if (idx == values.length) {
            boolean valid = isValid(values, mannequin, collection);
            return valid ? Arrays.copyOf(values, values.length) : null;
        } else {
            for (byte i = 0; i <= possibilities[idx]; ++i) {
                values[idx] = i;

                byte[] result = generatePermutation(values, possibilities, idx+1, mannequin, collection);

                if (result != null) {
                    mInitialCurrentRules.add(result);
                }
            }
        }

        // Non-leaf calls always return null, so nothing is added twice.
        return null;
    }

}
