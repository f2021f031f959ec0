/*
 * Template for every page. onCreate applies the manifest theme, lets the subclass set its content,
 * titles the action bar and, when the subclass turns them on, fills the drawer and sets up ads.
 * Subclasses supply the page list, the titles and the layout. The drawer and the recycler subclass
 * both turn an entry of that list into a label and an activity by prefixing the package name.
 */
package com.ixlerel.dev637521.app866536;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Base of every page: sets the theme, the content layout and the title, adds the navigation
 * drawer on pages that enable it and sets up ads unless the page is ad free.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /**
     * Stand-in for the billing service, which is not part of this app: nothing is ever purchased.
     */
    public static class LicenseChecker {
        public boolean isPurchased(Activity activity, String productId) {
            return false;
        }
    }

    protected boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Entries are class names relative to the package: "Page" stands for the activity
     * package.Page.
     */
    public abstract String[] getActivityClasses();

    protected abstract String getPageTitle();

    protected abstract String getActivityTitle();

    protected boolean shouldShowPromo() {
        return false;
    }

    protected abstract void inflateContentLayout();

    public void setupAds() {
    }

    protected boolean isAdFree() {
        return false;
    }

    protected boolean shouldInitCacheBuilder() {
        return false;
    }

    @Override
    public int getThemeResId() {
        return ActionHelper.resolveThemeId(this);
    }

    protected void setActivityTitle(int resId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(resId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate builds the window from it; 0 means none
        // was found.
        int themeId = getThemeResId();
        if (themeId != 0) {
            setTheme(themeId);
        }
        super.onCreate(savedInstanceState);
        // Content comes first, because the title, drawer and ad steps below look up views that it
        // creates.
        inflateContentLayout();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getActivityTitle());
        }
        if (isDrawerEnabled()) {
            setupDrawer();
        }
        if (!isAdFree()) {
            setupAds();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the item first; anything it declines goes to the default
        // handling.
        return ActionHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    /** The page's label in the manifest; an entry of getActivityClasses names the page. */
    CharSequence getPageLabel(String page) {
        PackageManager packageManager = getPackageManager();
        try {
            return packageManager.getActivityInfo(
                    new ComponentName(this, getPackageName() + "." + page), 0).loadLabel(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            // Falling back to the bare entry keeps a drawer or list row readable when the manifest
            // declares no such activity.
            return page;
        }
    }

    void openPage(String page) {
        // The entry is resolved against the package, as in getPageLabel; an entry with no declared
        // activity makes startActivity throw ActivityNotFoundException.
        startActivity(new Intent().setClassName(this, getPackageName() + "." + page));
    }

    private void setupDrawer() {
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ListView list = findViewById(R.id.drawer_list);
        // A page that enables the drawer but whose layout lacks either view simply gets no drawer.
        if (drawer == null || list == null) {
            return;
        }
        // Labels keep the order of pages, so a clicked position maps straight back to its page.
        final String[] pages = getActivityClasses();
        CharSequence[] labels = new CharSequence[pages.length];
        for (int i = 0; i < pages.length; i++) {
            labels[i] = getPageLabel(pages[i]);
        }
        list.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closing the drawer before starting the next page leaves it shut when the user
                // comes back.
                drawer.closeDrawers();
                openPage(pages[position]);
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the home button, which handleMenuItem turns into the drawer toggle.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
