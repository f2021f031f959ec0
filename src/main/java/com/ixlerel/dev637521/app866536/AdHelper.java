/*
 * Ad entry points that show nothing: loadBanner hides whatever container it gets, and preloadAds
 * builds the shared interstitial helper once, choosing its class by the configured provider name.
 */
package com.ixlerel.dev637521.app866536;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network, which is not part of this app: no banner ever comes, so its
 * container is hidden, and the interstitial helper never has an ad ready.
 */
public final class AdHelper {

    /**
     * Shared by every page; it stays null until preloadAds first runs and is never replaced after
     * that.
     */
    static InterstitialHelperBase interstitialHelper;

    private AdHelper() {
    }

    public static void loadBanner(Activity activity, LinearLayout container, AdConfig.AdPlacement placement) {
        // A null container is accepted and ignored.
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public static void preloadAds() {
        if (interstitialHelper == null) {
            interstitialHelper = "appbrain".equals(AdConfig.INTERSTITIAL_PROVIDER)
                    ? new AppBrainInterstitialHelper() : new NullInterstitialHelper();
        }
    }
}
