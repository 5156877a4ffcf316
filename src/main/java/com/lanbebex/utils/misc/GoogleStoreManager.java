/*
 * Builds the Google Play store intent and a web link for a given package name.
 */
package com.lanbebex.utils.misc;

import android.content.Intent;

public class GoogleStoreManager {

    public Intent getStoreIntent(String packageName) {
        return IntentUtils.newMarketIntent(packageName);
    }

    public String getUrl(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }
}
