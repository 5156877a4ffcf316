package com.welletro.haute.ui.activity;

import android.app.Fragment;

import com.welletro.haute.ui.fragment.AboutMakanFragment;

/**
 * The drawer's about the team screen.
 */
public class AboutMakanActivity extends DrawerActivity {

    @Override
    protected int getCurrentScreen() {
        return 4;
    }

    @Override
    protected Fragment createContentFragment() {
        return new AboutMakanFragment();
    }
}
