/*
 * An interstitial helper named "appbrain" that uses the default request code. Its failed, loaded,
 * ready and canShow checks all return false, and its release does nothing.
 */
package com.ixlerel.dev637521.app866536;

import android.app.Activity;

public final class AppBrainInterstitialHelper extends InterstitialHelperBase {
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

    @Override
    public final String getProviderName() {
        return "appbrain";
    }
}
