package com.lanbebex.utils.misc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanbebex.utils.ui.Toasts;

/**
 * Builds intents for links, stores and sharing, and starts intents meant for other apps.
 */
public class IntentUtils {
    private static final String NO_APP_MESSAGE = "No app can open this";

    public static Intent newUrlIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static Intent newMarketIntent(String packageName) {
        return newUrlIntent("market://details?id=" + packageName);
    }

    public static Intent newAmazonStoreIntent(String packageName) {
        return newUrlIntent("amzn://apps/android?p=" + packageName);
    }

    /**
     * A text share, with the stream attached when there is one, wrapped in a chooser.
     */
    public static Intent newShareIntent(String subject, String text, Uri stream, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(stream == null ? "text/plain" : "image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (stream != null) {
            intent.putExtra(Intent.EXTRA_STREAM, stream);
        }
        return Intent.createChooser(intent, chooserTitle);
    }

    public static void startExternalIntentIfPossible(Context ctx, Intent intent) {
        startExternalIntentIfPossible(ctx, intent, null, NO_APP_MESSAGE);
    }

    /**
     * Starts the intent, in a chooser under chooserTitle when one is given, when an app can take
     * it; else shows noAppMessage.
     */
    public static void startExternalIntentIfPossible(Context ctx, Intent intent,
            String chooserTitle, String noAppMessage) {
        // A chooser can be taken when an app can take the intent it offers.
        Intent target = Intent.ACTION_CHOOSER.equals(intent.getAction())
                ? (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        if (target.resolveActivity(ctx.getPackageManager()) != null) {
            ctx.startActivity(chooserTitle == null ? intent : Intent.createChooser(intent, chooserTitle));
        } else {
            Toasts.show(noAppMessage);
        }
    }
}
