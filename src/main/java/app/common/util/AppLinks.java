package app.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Store page and feedback mail.
 */
public class AppLinks {

    /**
     * Opens the app's page in the store app, or on the web when no store app is there.
     */
    public static void openStorePage(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Composes a mail to email with the given subject.
     */
    public static void sendMail(Context context, String email, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // no mail app: nothing to open
        }
    }
}
