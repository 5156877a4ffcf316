package com.welletro.haute.ui.activity;

import android.app.Fragment;

import com.welletro.haute.ui.fragment.FavoritesFragment;

/**
 * The drawer's favourites screen.
 */
public class FavoritesActivity extends DrawerActivity {

    @Override
    protected int getCurrentScreen() {
        return 1;
    }

    @Override
    protected Fragment createContentFragment() {
        return new FavoritesFragment();
    }
}
