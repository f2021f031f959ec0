/*
 * Contract for an interstitial ad helper: its request code, load state, readiness, whether it can
 * show on an activity, and release; the provider name defaults to "none".
 */
package com.ixlerel.dev637521.app866536;

import android.app.Activity;

public abstract class InterstitialHelperBase {

    protected abstract int getRequestCode();

    protected abstract boolean isFailed();

    protected abstract boolean isLoaded();

    protected abstract boolean isReady();

    protected abstract boolean canShow(Activity activity);

    protected abstract void release();

    public String getProviderName() {
        return "none";
    }
}
