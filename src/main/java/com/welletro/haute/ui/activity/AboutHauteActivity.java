package com.welletro.haute.ui.activity;

import android.app.Fragment;

import com.welletro.haute.ui.fragment.AboutHauteFragment;

/**
 * The drawer's about the app screen.
 */
public class AboutHauteActivity extends DrawerActivity {

    @Override
    protected int getCurrentScreen() {
        return 3;
    }

    @Override
    protected Fragment createContentFragment() {
        return new AboutHauteFragment();
    }
}
