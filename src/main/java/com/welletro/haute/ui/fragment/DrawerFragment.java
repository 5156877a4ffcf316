/*
 * Shows the navigation drawer and turns item taps into screen changes, feedback mail or a share
 * intent. The host activity is kept as a Callbacks reference from onAttach to onDetach; outside
 * that span a no-op implementation takes its place. onClick reads the current screen index from
 * the arguments (0 color picker, 1 favorites, 2 profile, 3 about Haute, 4 about Makan). Tapping
 * the current screen's own item closes the drawer. Any other screen item calls onNewActivity and
 * then starts the target activity.
 */
package com.welletro.haute.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbebex.utils.misc.IntentUtils;
import com.welletro.haute.R;
import com.welletro.haute.ui.activity.AboutHauteActivity;
import com.welletro.haute.ui.activity.AboutMakanActivity;
import com.welletro.haute.ui.activity.FavoritesActivity;
import com.welletro.haute.ui.activity.MainActivity;
import com.welletro.haute.ui.activity.ProfileActivity;
import com.welletro.haute.utils.HauteStoreManager;
import com.welletro.haute.utils.HauteUtils;

import javax.inject.Inject;

public class DrawerFragment extends HauteFragment implements View.OnClickListener {
    @Inject
    protected HauteStoreManager mStoreManager;

    /**
     * Starts as the no-op instance, so clicks that come before attach do nothing.
     */
    private Callbacks mCallbacks = sEmptyCallbacks;

    /**
     * Implemented by the host: onCloseDrawer when the tapped item is the current screen,
     * onNewActivity just before another activity starts.
     */
    public interface Callbacks {
        void onCloseDrawer();
        void onNewActivity();
    }

    /**
     * A dummy implementation of the {@link Callbacks} interface that does
     * nothing.
     */
    private static Callbacks sEmptyCallbacks = new Callbacks() {
        @Override
        public void onNewActivity() {
        }

        @Override
        public void onCloseDrawer() {
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement Callbacks.
        mCallbacks = (Callbacks) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer, container, false);

        // All seven drawer items share the single onClick handler below.
        view.findViewById(R.id.color_picker).setOnClickListener(this);
        view.findViewById(R.id.favorites).setOnClickListener(this);
        view.findViewById(R.id.gender).setOnClickListener(this);
        view.findViewById(R.id.about_haute).setOnClickListener(this);
        view.findViewById(R.id.about_makan).setOnClickListener(this);
        view.findViewById(R.id.send_feedback).setOnClickListener(this);
        view.findViewById(R.id.tell_friends).setOnClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        // The no-op instance is put back so that late clicks do not reach a detached activity.
        mCallbacks = sEmptyCallbacks;
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // getInt returns 0 if the key is missing, so a missing index is treated as the color
        // picker screen; the arguments themselves must not be null.
        int currentScreen = getArguments().getInt("extra_drawer_current_screen");
        if (viewId == R.id.color_picker) {
            // Leaving a screen other than 0 to go to the color picker always finishes the host.
            // CLEAR_TOP brings back an existing MainActivity instead of stacking a new one.
            if (currentScreen != 0) {
                mCallbacks.onNewActivity();
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            } else {
                mCallbacks.onCloseDrawer();
            }
        } else if (viewId == R.id.favorites) {
            if (currentScreen != 1) {
                mCallbacks.onNewActivity();
                Intent intent = new Intent(getActivity(), FavoritesActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Screen 0 stays in the back stack under the new activity; every other host is
                // finished. For example, going from favorites (1) to about Haute (3) finishes
                // favorites.
                if (currentScreen != 0) {
                    getActivity().finish();
                }
            } else {
                mCallbacks.onCloseDrawer();
            }
        } else if (viewId == R.id.gender) {
            // Unlike the other screen items, tapping profile while already on screen 2 does
            // nothing, not even closing the drawer.
            if (currentScreen != 2) {
                mCallbacks.onNewActivity();
                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                if (currentScreen != 0) {
                    getActivity().finish();
                }
            }
        } else if (viewId == R.id.about_haute) {
            if (currentScreen != 3) {
                mCallbacks.onNewActivity();
                Intent intent = new Intent(getActivity(), AboutHauteActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                if (currentScreen != 0) {
                    getActivity().finish();
                }
            } else {
                mCallbacks.onCloseDrawer();
            }
        } else if (viewId == R.id.about_makan) {
            if (currentScreen != 4) {
                mCallbacks.onNewActivity();
                Intent intent = new Intent(getActivity(), AboutMakanActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                if (currentScreen != 0) {
                    getActivity().finish();
                }
            } else {
                mCallbacks.onCloseDrawer();
            }
        } else if (viewId == R.id.send_feedback) {
            // The user counts as a supporter if the inherited billing manager reports any one of
            // the three collections.
            boolean isSupporter = mBillingManager.hasCollectionTriad() ||
                    mBillingManager.hasCollectionTetrad() ||
                    mBillingManager.hasCollectionSplitComplementary();
            HauteUtils.sendFeedback(getActivity(), isSupporter);
        } else if (viewId == R.id.tell_friends) {
            // The share text includes the store URL for the package, and the last string is the
            // chooser title. If no app can take the intent, the no_app_share string is passed
            // instead.
            Intent intent = IntentUtils.newShareIntent(getString(R.string.check_out_app),
                    getString(R.string.tell_text, mStoreManager.getUrl("com.welletro.haute")),
                    null, getString(R.string.tell_friends));
            IntentUtils.startExternalIntentIfPossible(getActivity(), intent,
                    null, getString(R.string.no_app_share));
        }
    }
}
