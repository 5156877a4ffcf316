/*
 * Lists color-harmony collections, fades between a message view and the list, and recolors the
 * rows from a start color kept in the fragment arguments. onCreateView stores the message view.
 * onActivityCreated takes the list view and calls updateCollectionsInfo, which builds the adapter
 * and replays any stored start color through updateStartColor. Because updateStartColor writes the
 * color back into the arguments, a later rebuild of the list applies it again. It needs the
 * adapter and list view, so it cannot run before onActivityCreated, and the fragment must have
 * arguments.
 */
package com.welletro.haute.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welletro.haute.R;
import com.welletro.haute.model.CollectionType;
import com.welletro.haute.ui.utils.CollectionListItem;
import com.welletro.haute.ui.utils.CollectionsAdapter;
import com.welletro.haute.utils.HauteBillingManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CollectionsFragment extends HauteListFragment {
    /**
     * Filled in by the inject adapter. updateCollectionsInfo reads it to set the third argument of
     * the triad, split-complementary and tetrad rows.
     */
    @Inject
    protected HauteBillingManager mBillingManager;

    private CollectionsAdapter mAdapter;
    private TextView mMessageToast;
    private ListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collections, container, false);
        mMessageToast = (TextView) view.findViewById(R.id.message_toast);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mListView = getListView();
        updateCollectionsInfo();
    }

    /**
     * Keeps the color in the arguments so updateCollectionsInfo can reapply it, then passes it to
     * the adapter. The item list is unchanged, so invalidateViews is what redraws the visible
     * rows.
     */
    public void updateStartColor(int startColor) {
        getArguments().putInt("extra_start_color", startColor);
        mAdapter.updateCollections(startColor);
        mListView.invalidateViews();
    }

    /**
     * Gets animator for the message and the list
     * @param isPaused true to hide the message and fully show the list
     * @return animator set
     */
    public AnimatorSet getAlphaAnimator(final boolean isPaused) {
        AnimatorSet animSet = new AnimatorSet();
        // Both animators share the platform's medium animation duration.
        animSet.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));

        // alpha toast
        ObjectAnimator animAlphaToast = ObjectAnimator.ofFloat(mMessageToast, View.ALPHA,
                isPaused ? 0f : 1f);
        animAlphaToast.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The message is made visible at the start so a fade-in works even if an earlier
                // pause left it GONE.
                mMessageToast.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The message is removed from layout only after it has faded out; after a fade-in
                // it stays visible.
                if (isPaused) {
                    mMessageToast.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        // alpha list
        ObjectAnimator animAlphaList = ObjectAnimator.ofFloat(mListView, View.ALPHA,
                !isPaused ? 0.2f : 1f);

        // With isPaused true, the list returns to alpha 1 while the message fades to 0 at the same
        // time. With false, the list first dims to 0.2 and only then does the message fade in.
        if (isPaused) {
            animSet.playTogether(animAlphaList, animAlphaToast);
        } else {
            animSet.playSequentially(animAlphaList, animAlphaToast);
        }

        return animSet;
    }

    public void updateCollectionsInfo() {
        // Each collection type adds two rows, the first with the second argument true and the
        // second with it false. Four types give eight rows in a fixed order.
        List<CollectionListItem> items = new ArrayList<>();

        items.add(new CollectionListItem(CollectionType.COMPLEMENTARY, true, false));
        items.add(new CollectionListItem(CollectionType.COMPLEMENTARY, false, false));

        items.add(new CollectionListItem(CollectionType.TRIAD, true, false));
        items.add(new CollectionListItem(CollectionType.TRIAD, false,
                !mBillingManager.hasCollectionTriad(), "collection_triad"));

        items.add(new CollectionListItem(CollectionType.SPLIT_COMPLEMENTARY_20, true, true));
        items.add(new CollectionListItem(CollectionType.SPLIT_COMPLEMENTARY_20, false,
                !mBillingManager.hasCollectionSplitComplementary(), "collection_split_complementary"));

        items.add(new CollectionListItem(CollectionType.TETRAD, true, false));
        items.add(new CollectionListItem(CollectionType.TETRAD, false,
                !mBillingManager.hasCollectionTetrad(), "collection_tetrad"));

        // A new adapter is made on every call, so calling again replaces the whole list with
        // current billing state.
        mAdapter = new CollectionsAdapter(getActivity(), items);
        setListAdapter(mAdapter);

        // apply a start color passed in the arguments
        int startColor = getArguments().getInt("extra_start_color", -1);
        // -1 marks that no color was stored, and in that case nothing is reapplied.
        if (startColor != -1) {
            updateStartColor(startColor);
        }
    }
}
