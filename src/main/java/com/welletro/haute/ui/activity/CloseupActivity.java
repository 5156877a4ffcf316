package com.welletro.haute.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.welletro.haute.R;
import com.welletro.haute.model.CollectionType;
import com.welletro.haute.ui.fragment.CloseupFragment;
import com.welletro.haute.ui.utils.PagerCloseupAdapter;

/**
 * Close-ups of a collection's mannequins in a pager, opened at the tapped one; or, from the
 * favourites, the one favourite alone.
 */
public class CloseupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        CollectionType collectionType = CollectionType.values()[intent.getIntExtra("extra_collection_type", 0)];
        setTitle(CollectionType.getName(collectionType));
        getActionBar().setDisplayHomeAsUpEnabled(true);

        if (intent.getBooleanExtra("extra_is_from_favorites", false)) {
            if (savedInstanceState == null) {
                CloseupFragment fragment = new CloseupFragment();
                fragment.setArguments(intent.getExtras());
                fragment.setUri(intent.getData());
                getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
            }
        } else {
            setContentView(R.layout.activity_closeup);
            ViewPager pager = (ViewPager) findViewById(R.id.pager_closeup);
            pager.setAdapter(new PagerCloseupAdapter(getFragmentManager(), collectionType,
                    intent.getBooleanExtra("extra_is_male", false), intent));
            pager.setCurrentItem(intent.getIntExtra("extra_closeup_position", 0));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
