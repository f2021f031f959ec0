/*
 * Its page list comes from the activity_000_classes string array, both titles are the app name,
 * and it keeps the toolbar shown and asks for ads.
 */
package com.ixlerel.dev637521.app866536;

/**
 * The launcher: the dashboard that lists the app's pages.
 */
public class MainActivity extends DashboardActivity {

    @Override
    protected boolean isToolbarHidden() {
        return false;
    }

    @Override
    protected boolean shouldShowAds() {
        return true;
    }

    @Override
    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.app_name);
    }
}
