/*
 * Static helpers shared across the app: a single Jackson mapper, the install time, a
 * showcase-shown flag in private shared preferences, naming and drawing of the share image, and
 * opening a feedback e-mail. Any method that needs a context takes it from BasicApplication, so
 * the application must have been created first.
 */
package com.welletro.haute.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanbebex.utils.misc.IntentUtils;
import com.lanbebex.utils.ui.BasicApplication;
import com.welletro.haute.R;
import com.welletro.haute.model.CollectionType;

public class HauteUtils {
    private static final String FEEDBACK_EMAIL = "feedback@welletro.com";
    /**
     * Sizes in pixels for the share bitmap: the padding around and between its parts, and the
     * title text size.
     */
    private static final int SHARE_PADDING = 40;
    private static final int SHARE_TITLE_SIZE = 32;

    private static final ObjectMapper sJsonMapper = new ObjectMapper();

    /**
     * Name of the image the next share writes and sends.
     */
    public static String lastShareImageName;

    static {
        // Runs when the class first loads, so a name exists before anything calls
        // createShareImageName.
        createShareImageName();
    }

    private interface Prefs {
        String NAME = "prefs_haute";

        String SHOWN_SHOWCASE = "shown_showcase";
    }

    public static ObjectMapper getJsonMapper() {
        return sJsonMapper;
    }

    /**
     * When the app was first installed, in ms since the epoch.
     */
    public static long getInstallationDate() {
        Context ctx = BasicApplication.getContext();
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up this app's own package should always succeed, so the checked exception is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isShownShowcase() {
        return getPrefs().getBoolean(Prefs.SHOWN_SHOWCASE, false);
    }

    public static void saveShownShowcase(boolean isShown) {
        getPrefs().edit().putBoolean(Prefs.SHOWN_SHOWCASE, isShown).apply();
    }

    private static SharedPreferences getPrefs() {
        // Preferences are read each time from the application context by name, so every caller
        // sees the same file.
        return BasicApplication.getContext().getSharedPreferences(Prefs.NAME, Context.MODE_PRIVATE);
    }

    /**
     * Makes a new name for the next shared image.
     */
    public static void createShareImageName() {
        // A millisecond timestamp gives each share its own file name; two calls in the same
        // millisecond would produce the same name.
        lastShareImageName = "haute_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * The collection's name above the mannequin, with the circles at its right, on white.
     */
    public static Bitmap createShareBitmap(CollectionType collectionType, Bitmap mannequin,
            Bitmap circles) {
        // Example: a 200×400 mannequin and 100×300 circles give width 40·3+200+100 = 420, top
        // 40·2+32 = 112 and height 112+max(400,300)+40 = 552.
        int width = SHARE_PADDING * 3 + mannequin.getWidth() + circles.getWidth();
        int top = SHARE_PADDING * 2 + SHARE_TITLE_SIZE;
        int height = top + Math.max(mannequin.getHeight(), circles.getHeight()) + SHARE_PADDING;

        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);

        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.DKGRAY);
        text.setTextSize(SHARE_TITLE_SIZE);
        // drawText's y is the baseline, so 40+32 = 72 keeps the 32-pixel title inside the top
        // padding band.
        canvas.drawText(CollectionType.getName(collectionType), SHARE_PADDING,
                SHARE_PADDING + SHARE_TITLE_SIZE, text);

        canvas.drawBitmap(mannequin, SHARE_PADDING, top, null);
        // With the example sizes the circles start at x = 80+200 = 280, one padding right of the
        // mannequin, and both images share the same top.
        canvas.drawBitmap(circles, SHARE_PADDING * 2 + mannequin.getWidth(), top, null);
        return bmp;
    }

    /**
     * Opens an e-mail to the team; a supporter, who bought a collection, says so in the subject.
     */
    public static void sendFeedback(Activity activity, boolean isSupporter) {
        String subject = activity.getString(R.string.subject_feedback);
        if (isSupporter) {
            subject += " (supporter)";
        }
        // SENDTO with a mailto URI offers only apps that handle mail, and the subject goes in as
        // an extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        IntentUtils.startExternalIntentIfPossible(activity, intent, null,
                activity.getString(R.string.no_app_feedback));
    }
}
