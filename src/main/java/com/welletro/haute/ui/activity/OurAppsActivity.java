/*
 * Hosts OurAppsFragment in the default single-container layout and shows the action bar's up
 * arrow, which closes the screen.
 */
package com.welletro.haute.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import com.welletro.haute.R;
import com.welletro.haute.ui.fragment.OurAppsFragment;

/**
 * The maker's other apps, opened from the main menu.
 */
public class OurAppsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the one already added, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.content, new OurAppsFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity rather than starting a parent, so the user returns
        // to whatever screen opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
