/*
 * Robolectric tests for the app shell: the launcher activity, its dashboard list, the text share,
 * the navigation drawer, and the rule that ad banners stay hidden and no interstitial is ready.
 * startLauncher resolves the launch intent from the package manager, so each test also confirms
 * that MainActivity is the launcher entry.
 */
package com.ixlerel.dev637521.app866536;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    private static MainActivity startLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixlerel.dev637521.app866536");
        // Fails early if the manifest's launcher entry points to a different activity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void launcherOpensWithThemeTitleAndActionBar() {
        MainActivity activity = startLauncher();
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals("Photo Gallery", activity.getSupportActionBar().getTitle());
        assertEquals(R.style.AppTheme, activity.getThemeResId());
        // The launcher reports page index 0.
        assertEquals(0, activity.activityIndex);
    }

    @Test
    public void dashboardListsTheOtherPagesAndOpensOne() {
        MainActivity activity = startLauncher();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The dashboard lists two other pages and not itself; a click on the second must start the
        // custom page.
        assertEquals(2, list.getChildCount());
        assertEquals("Photo Index", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Custom Page", ((TextView) list.getChildAt(1)).getText().toString());

        list.getChildAt(1).performClick();
        assertEquals(Custompage_1596971647_f21e035640.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareMenuStartsChooserOverTextShare() {
        MainActivity activity = startLauncher();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text must contain the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.ixlerel.dev637521.app866536"));
    }

    @Test
    public void drawerListsThePagesAndOpensOne() {
        Photogallery_1596970480_e285b24d17_Content activity =
                Robolectric.buildActivity(Photogallery_1596970480_e285b24d17_Content.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ListView list = activity.findViewById(R.id.drawer_list);
        // Three drawer entries; the test checks the first and last, and the middle one (position
        // 1) opens the gallery below.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Photo Gallery", list.getAdapter().getItem(0).toString());
        assertEquals("Custom Page", list.getAdapter().getItem(2).toString());

        // The home item must be consumed and must start opening the drawer.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        // Sixty 20 ms steps, 1.2 s of simulated time. The drawer's slide advances only in
        // computeScroll, which is normally driven by drawing, so it is called by hand each step.
        for (int frame = 0; frame < 60; frame++) {
            // The slide moves on as the drawer is drawn.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Position 1 and id 1 are passed with a null view; the click must start the grid activity.
        list.performItemClick(null, 1, 1);
        assertEquals(Photogallery_1596970480_e285b24d17.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyBannerStaysHiddenAndNoInterstitialIsReady() {
        Class<?>[] screens = { MainActivity.class, Photogallery_1596970480_e285b24d17.class,
                Photogallery_1596970480_e285b24d17_Content.class, Custompage_1596971647_f21e035640.class };
        for (Class<?> screen : screens) {
            // asSubclass gives buildActivity the Activity subtype it needs from a plain Class.
            // Each of the four screens must keep its banner layout GONE.
            Activity activity = Robolectric.buildActivity(screen.asSubclass(AppCompatActivity.class)).setup().get();
            assertEquals(screen.getName(), View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
        }
        assertEquals("appbrain", AdHelper.interstitialHelper.getProviderName());
        // No interstitial is ready, so none can be shown.
        assertFalse(AdHelper.interstitialHelper.isReady());
        // With a null argument and "none", the license check must report nothing purchased.
        assertFalse(new AndromoActivity.LicenseChecker().isPurchased(null, "none"));
    }
}
