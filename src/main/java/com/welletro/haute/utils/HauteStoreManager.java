/*
 * Builds the rows for the other-apps list. Each row gets an icon, a title and summary resolved
 * from string resources, and a store intent for its package name from the GoogleStoreManager
 * superclass.
 */
package com.welletro.haute.utils;

import android.content.Context;

import com.lanbebex.utils.misc.GoogleStoreManager;
import com.welletro.haute.R;
import com.welletro.haute.ui.utils.OurAppItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Store links for this app and the maker's other apps.
 */
public class HauteStoreManager extends GoogleStoreManager {
    /**
     * Used only to resolve string resources. Modules passes the application here, so the held
     * context is not an activity.
     */
    private final Context mContext;

    public HauteStoreManager(Context context) {
        mContext = context;
    }

    public List<OurAppItem> getOurAppItems() {
        // A new list on each call, with four items in this fixed order. The pro edition reuses the
        // standard edition's summary string.
        List<OurAppItem> items = new ArrayList<>();
        items.add(newItem(R.drawable.ic_launcher_conscious, R.string.app_conscious,
                R.string.app_conscious_text, "com.welletro.conscious"));
        items.add(newItem(R.drawable.ic_launcher_just_birds, R.string.app_just_birds,
                R.string.app_just_birds_text, "com.welletro.justbirds"));
        items.add(newItem(R.drawable.ic_launcher_real_colors, R.string.app_real_colors,
                R.string.app_real_colors_text, "com.welletro.realcolors"));
        items.add(newItem(R.drawable.ic_launcher_real_colors_pro, R.string.app_real_colors_pro,
                R.string.app_real_colors_text, "com.welletro.realcolors.pro"));
        return items;
    }

    private OurAppItem newItem(int iconId, int titleId, int summaryId, String packageName) {
        return new OurAppItem(iconId, mContext.getString(titleId), mContext.getString(summaryId),
                getStoreIntent(packageName));
    }
}
