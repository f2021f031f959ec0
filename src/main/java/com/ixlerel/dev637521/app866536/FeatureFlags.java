/*
 * Intent builders for leaving the current page: sharing the app, opening a browser, writing a text
 * message, and opening another page of the app from an andromo: link. Each builds or starts a
 * plain platform intent; isWallpaperDisabled reports false.
 */
package com.ixlerel.dev637521.app866536;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static boolean isWallpaperDisabled() {
        return false;
    }

    /** A chooser over a text share that names the app and its store page. */
    public static Intent createShareIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String appName = activity.getString(R.string.app_name);
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        // share_text receives the app name and the package name as its two format arguments.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, appName, activity.getPackageName()));
        return Intent.createChooser(intent, activity.getString(R.string.share_using));
    }

    /** Throws ActivityNotFoundException when no browser takes the url. */
    public static void openInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** "sms:number?body=text" or "smsto:...": a message to the number, with the body filled in. */
    public static Intent createSmsIntent(Uri uri, String scheme) {
        // The encoded form keeps "%3F" escapes, so a "?" inside the number or the body cannot be
        // taken for the start of the query.
        String part = uri.getEncodedSchemeSpecificPart();
        String number = part;
        String body = null;
        int query = part.indexOf('?');
        if (query >= 0) {
            number = part.substring(0, query);
            // Later body parameters replace earlier ones, and other parameters are ignored;
            // "sms:123?body=Hi%20there" gives the number "123" and the body "Hi there".
            for (String parameter : part.substring(query + 1).split("&")) {
                if (parameter.startsWith("body=")) {
                    body = Uri.decode(parameter.substring("body=".length()));
                }
            }
        }
        // fromParts encodes the decoded number again, so the intent's data is a plain scheme and
        // number with no query.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(scheme, Uri.decode(number), null));
        if (body != null) {
            intent.putExtra("sms_body", body);
        }
        return intent;
    }

    /**
     * Opens the page that an andromo: link names as activity_000_classes does, relative to the
     * package ("andromo:Page" or "andromo://Page"); false when the app has no such page.
     */
    public static boolean openInternalUri(Activity activity, Uri uri) {
        String page = uri.getSchemeSpecificPart();
        while (page.startsWith("/")) {
            page = page.substring(1);
        }
        if (page.endsWith("/")) {
            page = page.substring(0, page.length() - 1);
        }
        ComponentName component = new ComponentName(activity, activity.getPackageName() + "." + page);
        try {
            // The lookup only checks that the activity is declared, so an unknown page returns
            // false instead of making startActivity throw.
            activity.getPackageManager().getActivityInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        activity.startActivity(new Intent().setComponent(component));
        return true;
    }
}
