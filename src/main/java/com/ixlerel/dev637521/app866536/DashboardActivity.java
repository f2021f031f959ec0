/*
 * Base for dashboard screens. It hides the toolbar title when asked, records this activity's
 * position in the activity class list, loads ads and adds a share action to the options menu.
 * Subclasses answer isToolbarHidden and shouldShowAds, and onCreate reads getActivityClasses.
 */
package com.ixlerel.dev637521.app866536;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends AndromoRecyclerActivity
{
    private ImageView adImage;
    /**
     * Position of this class in getActivityClasses, or -1 when it is unknown or not yet looked up.
     */
    int activityIndex = -1;
    protected abstract boolean isToolbarHidden();
    protected abstract boolean shouldShowAds();
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (isToolbarHidden()) {
            final ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayShowTitleEnabled(false);
            }
        }
        else if (activityIndex == -1) {
            // Looked up only when the toolbar is shown and no index is set yet. Each entry is a
            // class name relative to the package: with package com.example, the entry Main matches
            // class com.example.Main. If nothing matches, the index stays -1.
            final String[] classes = this.getActivityClasses();
            final String prefix = this.getPackageName() + ".";
            final String name = this.getClass().getName();
            int length = classes.length;
            int activityIndex = -1;
            for (int i = 0; i < length; ++i) {
                if (name.equals(prefix + classes[i])) {
                    activityIndex = i;
                    break;
                }
            }
            this.activityIndex = activityIndex;
        }
        if (this.shouldShowAds()) {
            AdHelper.loadBanner(this, this.findViewById(R.id.contentAdLayout), AdConfig.AdPlacement.CONTENT);
        }
        // Preloading runs whether or not this screen shows a banner.
        AdHelper.preloadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater menuInflater = this.getMenuInflater();
        if (menuInflater != null) {
            menuInflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // The share item is added in code after the inflated menu and is always shown in the
        // action bar.
        final MenuItem add = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (add != null) {
            add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            add.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the image and background drawables and the view reference after the activity is
        // destroyed.
        if (this.adImage != null) {
            this.adImage.setImageDrawable(null);
            this.adImage.setBackgroundDrawable(null);
            this.adImage = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.share) {
            this.startActivity(FeatureFlags.createShareIntent(this));
            return true;
        }
        // Share is handled here. Other items go to ActionHelper first and reach the superclass
        // only when ActionHelper returns false.
        return ActionHelper.handleMenuItem(this, menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
