/*
 * Uri adjustments applied before a link is opened; for a non-null Uri both return a non-null Uri.
 */
package com.ixlerel.dev637521.app866536;

import android.net.Uri;

public final class UriHelper {

    private UriHelper() {
    }

    /** The Uri as it is; the code that callers pass is not interpreted. */
    public static Uri prepareUri(Uri uri, int code) {
        return uri;
    }

    /** A link without a scheme opens as an http link. */
    public static Uri toExternalUri(Uri uri) {
        return uri.getScheme() == null ? Uri.parse("http://" + uri) : uri;
    }
}
