/*
 * Fixed ad settings: one placement and the provider name that AdHelper.preloadAds compares
 * against.
 */
package com.ixlerel.dev637521.app866536;

/**
 * Ad settings. No ad network is part of this app: see AdHelper.
 */
public final class AdConfig {

    public enum AdPlacement {
        CONTENT
    }

    public static final String INTERSTITIAL_PROVIDER = "appbrain";

    private AdConfig() {
    }
}
