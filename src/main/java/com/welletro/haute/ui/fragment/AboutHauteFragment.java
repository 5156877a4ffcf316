/*
 * Displays a static about screen: onCreateView only inflates fragment_about_haute without
 * attaching it, so the container adds it.
 */
package com.welletro.haute.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welletro.haute.R;

public class AboutHauteFragment extends HauteFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_about_haute, container, false);
		return view;
	}

}
