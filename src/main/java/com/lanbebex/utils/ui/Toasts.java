package com.lanbebex.utils.ui;

import android.widget.Toast;

/**
 * Short toasts shown through the application context.
 */
public class Toasts {

    public static void show(int resId) {
        show(BasicApplication.getContext().getString(resId));
    }

    public static void show(String message) {
        Toast.makeText(BasicApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
