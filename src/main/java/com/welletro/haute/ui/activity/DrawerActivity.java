package com.welletro.haute.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;

import com.welletro.haute.R;
import com.welletro.haute.ui.fragment.DrawerFragment;

/**
 * Base of the screens reached from the drawer. Each subclass names its drawer screen and the
 * fragment it shows in R.id.content.
 */
public abstract class DrawerActivity extends Activity implements DrawerFragment.Callbacks {
    private DrawerLayout mDrawerLayout;
    private View mDrawerView;
    private DrawerHelper mHelper;

    /**
     * The drawer's screen number: 0 colour picker, 1 favourites, 3 about the app, 4 about the team.
     */
    protected abstract int getCurrentScreen();

    /**
     * The fragment shown as the screen's content, or null for a screen that fills it itself.
     */
    protected abstract Fragment createContentFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerView = findViewById(R.id.left_drawer);
        mHelper = new DrawerHelper();
        mDrawerLayout.setDrawerListener(mHelper);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        if (savedInstanceState == null) {
            DrawerFragment drawer = new DrawerFragment();
            Bundle args = new Bundle();
            args.putInt("extra_drawer_current_screen", getCurrentScreen());
            drawer.setArguments(args);
            getFragmentManager().beginTransaction().add(R.id.left_drawer, drawer).commit();

            Fragment content = createContentFragment();
            if (content != null) {
                getFragmentManager().beginTransaction().add(R.id.content, content).commit();
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mHelper.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mHelper.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    public DrawerHelper getHelper() {
        return mHelper;
    }

    @Override
    public void onCloseDrawer() {
        mDrawerLayout.closeDrawer(mDrawerView);
    }

    @Override
    public void onNewActivity() {
        mDrawerLayout.closeDrawer(mDrawerView);
    }

    /**
     * The action bar's drawer toggle; the options menu is made again whenever the drawer opens or
     * closes.
     */
    public class DrawerHelper extends ActionBarDrawerToggle {

        DrawerHelper() {
            super(DrawerActivity.this, mDrawerLayout, R.drawable.ic_navigation_drawer,
                    R.string.drawer_open, R.string.drawer_close);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            invalidateOptionsMenu();
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            invalidateOptionsMenu();
        }

        public boolean isDrawerOpen() {
            return mDrawerLayout.isDrawerOpen(GravityCompat.START);
        }
    }
}
