/*
 * Static checks and rewrites for the links a page follows: recognising app links and bundled
 * pages, tidying numbers, and decoding or shortening urls for display.
 */
package com.ixlerel.dev637521.app866536;

import android.net.Uri;

public final class UrlUtils {

    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final int DISPLAY_LENGTH = 60;

    private UrlUtils() {
    }

    /** A link to a page of this app. */
    public static boolean isInternalUri(Uri uri) {
        return "andromo".equals(uri.getScheme());
    }

    public static String getDisplayUrl(Uri uri) {
        // Percent escapes are decoded, so "%20" shows as a space.
        return Uri.decode(uri.toString());
    }

    /** Drops the spaces from the number or address, which apps that take the Uri don't expect. */
    public static Uri cleanUri(Uri uri) {
        // All whitespace goes, so "tel:12 34" becomes "tel:1234"; fromParts encodes the part
        // again.
        return Uri.fromParts(uri.getScheme(), uri.getSchemeSpecificPart().replaceAll("\\s", ""), uri.getFragment());
    }

    /** The app's own bundled pages stay in the WebView. */
    public static boolean shouldLoadInWebView(Uri uri) {
        return uri.toString().startsWith(ASSET_PREFIX);
    }

    /** The name's extension from its last dot on, or "" for a null name or one with no dot. */
    public static String getExtension(String name) {
        // Example: "photo.jpg" gives ".jpg" and "a.tar.gz" gives ".gz".
        return name == null || name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
    }

    /** Shortens a long url to its first characters and an ellipsis. */
    public static String formatForDisplay(String url) {
        // 59 characters plus the ellipsis make exactly 60, so a shortened url is as long as the
        // longest one left whole.
        return url.length() <= DISPLAY_LENGTH ? url : url.substring(0, DISPLAY_LENGTH - 1) + "\u2026";
    }
}
