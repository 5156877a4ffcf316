/*
 * Pages through one CloseupFragment per mannequin of a collection, as given by
 * MannequinUtils.getForCollection for the chosen gender. Each page's arguments carry that
 * mannequin's type and collection as enum ordinals and its rule bytes. They also carry the start
 * color and color array copied from the Intent passed in at construction.
 */
package com.welletro.haute.ui.utils;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.welletro.haute.model.CollectionType;
import com.welletro.haute.model.Mannequin;
import com.welletro.haute.ui.fragment.CloseupFragment;
import com.welletro.haute.utils.MannequinUtils;

/**
    A pager adapter for showing a list of CloseupFragments
 */
public class PagerCloseupAdapter extends FragmentStatePagerAdapter {

    private Mannequin[] mMannequins;
    private Intent mIntent;


    public PagerCloseupAdapter(FragmentManager fm, CollectionType collectionType, boolean isMale, Intent intent) {
        super(fm);
        // Fixed at construction; getCount and getItem both read this array, so valid positions run
        // from 0 to length minus 1.
        mMannequins = MannequinUtils.getForCollection(collectionType, isMale);
        mIntent = intent;
    }


    @Override
    public Fragment getItem(int position) {
        Fragment frag = new CloseupFragment();
        Bundle args = new Bundle();
        // Stored as ordinals, so the fragment must map them back through the enum's values in the
        // same order.
        args.putInt("extra_mannequin_type", mMannequins[position].type.ordinal());
        args.putInt("extra_collection_type", mMannequins[position].collectionType.ordinal());
        args.putByteArray("extra_rule", mMannequins[position].rule);

        // Falls back to 0 when the Intent lacks a start color; extra_colors is null when that
        // extra is absent.
        args.putInt("extra_start_color", mIntent.getIntExtra("extra_start_color", 0));
        args.putIntArray("extra_colors", mIntent.getIntArrayExtra("extra_colors"));

        frag.setArguments(args);
        return frag;
    }


    @Override
    public int getCount() {
        return mMannequins.length;
    }

}
