package com.welletro.haute.ui.fragment;

import android.app.ListFragment;
import android.os.Bundle;

import com.welletro.haute.ui.utils.HauteApplication;

/**
 * Base list fragment that injects its subclass's fields in onCreate, so they are null before.
 */
public class BasicListFragment extends ListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before they touch any injected field.
        HauteApplication.get().inject(this);
    }
}
