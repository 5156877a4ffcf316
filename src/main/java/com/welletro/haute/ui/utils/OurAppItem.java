/*
 * Holds one app entry for a list: title, summary, the Intent that opens it and an optional icon
 * resource id.
 */
package com.welletro.haute.ui.utils;

import android.content.Intent;

public class OurAppItem {

    public int iconId;          //used for other apps of our resources
    public String title;
    public String summary;

    public Intent launchIntent;


    /**
     * Leaves iconId at the int default of 0, which marks that no icon id was given.
     */
    public OurAppItem(String title, String summary, Intent launchIntent) {
        this.title = title;
        this.summary = summary;
        this.launchIntent = launchIntent;
    }


    public OurAppItem(int iconId, String title, String summary, Intent launchIntent) {
        this.iconId = iconId;
        this.title = title;
        this.summary = summary;
        this.launchIntent = launchIntent;
    }
}
