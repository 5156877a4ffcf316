/*
 * Shows an about screen with ten profile buttons, each of which opens a fixed web address in
 * another app. onCreateView inflates the layout and registers the fragment as the click listener
 * of every button. onClick maps the clicked view's id to its address, builds a URL intent with
 * IntentUtils.newUrlIntent and hands it to IntentUtils.startExternalIntentIfPossible together with
 * the hosting activity.
 */
package com.welletro.haute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbebex.utils.misc.IntentUtils;
import com.welletro.haute.R;

/**
 * The fragment is its own click listener, so one onClick serves all ten buttons; a new button
 * needs both a setOnClickListener call in onCreateView and a matching case in onClick.
 */
public class AboutMakanFragment extends HauteFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_about_makan, container, false);
		// Each id must exist in fragment_about_makan, because a null result from findViewById
		// would throw here before the view is returned.
		view.findViewById(R.id.fb_ka).setOnClickListener(this);
		view.findViewById(R.id.fb_mada).setOnClickListener(this);
		view.findViewById(R.id.fb_jj).setOnClickListener(this);
		view.findViewById(R.id.g_ka).setOnClickListener(this);
		view.findViewById(R.id.g_mada).setOnClickListener(this);
		view.findViewById(R.id.g_jj).setOnClickListener(this);
		view.findViewById(R.id.twitter_ka).setOnClickListener(this);
		view.findViewById(R.id.twitter_mada).setOnClickListener(this);
		view.findViewById(R.id.twitter_jj).setOnClickListener(this);
		view.findViewById(R.id.ln_jj).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// An id with no case falls through the switch and does nothing. The intent variable is
		// declared in the first case and reused by the later ones, because every case shares the
		// single scope of the switch.
		switch (v.getId()) {
			case R.id.fb_ka:
				Intent intent = IntentUtils.newUrlIntent("https://www.facebook.com/person.one");
				IntentUtils.startExternalIntentIfPossible(getActivity(), intent);
				break;
			case R.id.fb_mada:
				intent = IntentUtils.newUrlIntent("https://www.facebook.com/person.two");
				IntentUtils.startExternalIntentIfPossible(getActivity(), intent);
				break;
			case R.id.fb_jj:
				intent = IntentUtils.newUrlIntent("https://www.facebook.com/person.three");
				IntentUtils.startExternalIntentIfPossible(getActivity(), intent);
				break;
			case R.id.g_ka:
				intent = IntentUtils.newUrlIntent("https://plus.google.com/100000000000000000001");
				IntentUtils.startExternalIntentIfPossible(getActivity(), intent);
				break;
			case R.id.g_mada:
				intent = IntentUtils.newUrlIntent("https://plus.google.com/100000000000000000002");
				IntentUtils.startExternalIntentIfPossible(getActivity(), intent);
				break;
			case R.id.g_jj:
				intent = IntentUtils.newUrlIntent("https://plus.google.com/100000000000000000003");
				IntentUtils.startExternalIntentIfPossible(getActivity(), intent);
				break;
			case R.id.twitter_ka:
				intent = IntentUtils.newUrlIntent("https://twitter.com/person_one");
				IntentUtils.startExternalIntentIfPossible(getActivity(), intent);
				break;
			case R.id.twitter_mada:
				intent = IntentUtils.newUrlIntent("https://twitter.com/person_two");
				IntentUtils.startExternalIntentIfPossible(getActivity(), intent);
				break;
			case R.id.twitter_jj:
				intent = IntentUtils.newUrlIntent("https://twitter.com/person_three");
				IntentUtils.startExternalIntentIfPossible(getActivity(), intent);
				break;
			case R.id.ln_jj:
				intent = IntentUtils.newUrlIntent("https://www.linkedin.com/e/fpf/00000003");
				IntentUtils.startExternalIntentIfPossible(getActivity(), intent);
				break;
		}
	}

}
