/*
 * Shows a list of the items HauteStoreManager reports and launches the tapped item's intent.
 * onCreateView only inflates the layout, and the adapter is built in onActivityCreated, by which
 * point mStoreManager must already have been injected. Click handling reads items back from that
 * same adapter by position.
 */
package com.welletro.haute.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanbebex.utils.misc.IntentUtils;
import com.welletro.haute.R;
import com.welletro.haute.ui.utils.OurAppAdapter;
import com.welletro.haute.ui.utils.OurAppItem;
import com.welletro.haute.utils.HauteStoreManager;

import javax.inject.Inject;

public class OurAppsFragment extends HauteListFragment {
  private OurAppAdapter mAdapter;

  @Inject HauteStoreManager mStoreManager;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_our_apps, container, false);

    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle inState) {
    super.onActivityCreated(inState);

    mAdapter = new OurAppAdapter(getActivity(), mStoreManager.getOurAppItems());
    setListAdapter(mAdapter);
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    // The position indexes the adapter built in onActivityCreated, so the item is the one the
    // store manager listed at that place.
    OurAppItem item = mAdapter.getItem(position);

    IntentUtils.startExternalIntentIfPossible(getActivity(), item.launchIntent,
        null, getString(R.string.no_app_action));
  }
}
