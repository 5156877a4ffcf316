/*
 * Shows ProfileFragment alone in the default layout, handing it the launching intent's extras as
 * its arguments.
 */
package com.welletro.haute.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.welletro.haute.R;
import com.welletro.haute.ui.fragment.ProfileFragment;

/**
 * The profile picker; the intent's extras (extra_is_initial) are the fragment's arguments.
 */
public class ProfileActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);

        // On recreation the fragment manager restores the fragment and its arguments, so it is
        // created only on a fresh start.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            ProfileFragment fragment = new ProfileFragment();
            // An intent with no extras gets an empty bundle, so the fragment's getArguments() is
            // not null and reading a missing flag just gives its default.
            fragment.setArguments(extras != null ? extras : new Bundle());
            getFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }
}
