/*
 * An interstitial helper that does nothing: every state check and canShow return false, release is
 * empty, and it uses the default request code.
 */
package com.ixlerel.dev637521.app866536;

import android.app.Activity;

public final class NullInterstitialHelper extends InterstitialHelperBase {

    @Override
    protected final int getRequestCode() {
        return RequestCodes.DEFAULT;
    }

    @Override
    protected final boolean isFailed() {
        return false;
    }

    @Override
    protected final boolean isLoaded() {
        return false;
    }

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    protected final boolean canShow(Activity activity) {
        return false;
    }

    @Override
    protected final void release() {
    }

}
