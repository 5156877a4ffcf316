/*
 * Builds the Amazon store intent and a web link for a given package name.
 */
package com.lanbebex.utils.misc;

import android.content.Intent;

public class AmazonStoreManager {

    public Intent getStoreIntent(String packageName) {
        return IntentUtils.newAmazonStoreIntent(packageName);
    }

    public String getUrl(String packageName) {
        return "http://www.amazon.com/gp/mas/dl/android?p=" + packageName;
    }
}
