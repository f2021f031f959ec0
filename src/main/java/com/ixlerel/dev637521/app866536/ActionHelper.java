/*
 * Static helpers for pages: the theme to apply, whether a page has the navigation drawer, and
 * opening or closing that drawer from the home button. The drawer checks look up the drawer_layout
 * view, so they only find it once the content layout is set.
 */
package com.ixlerel.dev637521.app866536;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;

public final class ActionHelper {

    private ActionHelper() {
    }

    /** The activity's theme from its manifest entry, or the application's when it names none. */
    public static int resolveThemeId(Activity activity) {
        try {
            return activity.getPackageManager()
                    .getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            // 0 tells AndromoActivity.onCreate to skip setTheme and keep the default theme.
            return 0;
        }
    }

    /** 1 for a page with the navigation drawer, 0 for one without. */
    public static int getMenuMode(Activity activity) {
        return activity.findViewById(R.id.drawer_layout) != null ? 1 : 0;
    }

    /** The home item opens or closes the page's drawer; other items are left to the caller. */
    public static boolean handleMenuItem(Activity activity, MenuItem item) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Any other item, or a page without a drawer, returns false so the caller's own handling
        // runs.
        if (item.getItemId() != android.R.id.home || drawer == null) {
            return false;
        }
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
        return true;
    }
}
