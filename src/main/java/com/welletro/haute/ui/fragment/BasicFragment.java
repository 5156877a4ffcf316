/*
 * A base fragment that receives its StateManager and billing manager by injection during onCreate,
 * and stores a content Uri in its arguments bundle under "_uri".
 */
package com.welletro.haute.ui.fragment;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.welletro.haute.provider.StateManager;
import com.welletro.haute.ui.utils.HauteApplication;
import com.welletro.haute.utils.HauteBillingManager;

import javax.inject.Inject;

public class BasicFragment extends Fragment {
	protected Handler mHandler;
	@Inject
	protected StateManager mStateManager;
	@Inject
	protected HauteBillingManager mBillingManager;

	public BasicFragment() {
		// The no-argument Handler is bound to the looper of the thread that constructs the
		// fragment.
		mHandler = new Handler();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection runs in onCreate, so both injected fields stay null before this point.
		HauteApplication.get().inject(this);
	}

	public Uri getUri() {
		// Both Uri accessors need a non-null arguments bundle; a fragment created without
		// arguments throws here.
		return (Uri) getArguments().getParcelable("_uri");
	}

	public void setUri(Uri uri) {
		getArguments().putParcelable("_uri", uri);
	}

}
