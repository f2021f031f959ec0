/*
 * Drives the custom page activity under Robolectric and checks its WebView behaviour: which url it
 * loads at start or after a restore, how each link scheme is routed, the toast when no app takes a
 * link, the refresh and back keys, main-page load errors, location prompts and downloads. It also
 * checks the UrlUtils and UriHelper rules those links rely on. Activities the page starts are read
 * back from the shadow activity instead of being launched.
 */
package com.ixlerel.dev637521.app866536;

import static com.ixlerel.dev637521.app866536.PhotoIndexTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.GeolocationPermissions;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class CustomPageTest {
    /**
     * Asset url of the page's bundled folder; every bundled page url in these tests starts with
     * it.
     */
    private static final String PAGES = "file:///android_asset/Custompage_1596971647_f21e035640/";

    private static ActivityController<Custompage_1596971647_f21e035640> open(Intent intent) {
        // setup takes the activity through create, start and resume, so the WebView has already
        // loaded its first page.
        return Robolectric.buildActivity(Custompage_1596971647_f21e035640.class, intent).setup();
    }

    private static WebViewClient client(Custompage_1596971647_f21e035640 activity) {
        return shadowOf(activity.webView).getWebViewClient();
    }

    /** Taps a link of the page: true when the app took it, false when the WebView loads it. */
    private static boolean tap(Custompage_1596971647_f21e035640 activity, String url) {
        return client(activity).shouldOverrideUrlLoading(activity.webView, url);
    }

    private static void checkActivities() {
        // With this on, startActivity throws when no activity resolves the intent, which is how
        // these tests model a device missing an app.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void loadsTheBundledPageANamedPageOrTheSavedState() {
        ActivityController<Custompage_1596971647_f21e035640> controller = open(new Intent());
        // With no extra the page loads index.html from the bundled folder.
        assertEquals(PAGES + "index.html", shadowOf(controller.get().webView).getLastLoadedUrl());
        assertEquals("Custom Page", controller.get().getSupportActionBar().getTitle());

        // The named page carries a leading slash yet lands directly under the folder, so the page
        // drops that slash before joining.
        Intent named = new Intent().putExtra("com.ixlerel.dev637521.app866536.NAVIGATION_PAGE", "/more.html");
        assertEquals(PAGES + "more.html", shadowOf(open(named).get().webView).getLastLoadedUrl());

        shadowOf(controller.get().webView).pushEntryToHistory(PAGES + "index.html");
        shadowOf(controller.get().webView).pushEntryToHistory(PAGES + "more.html");
        // After recreate, the WebView comes back on the last history entry rather than index.html,
        // so saved state wins over the default.
        controller.recreate();
        assertEquals(PAGES + "more.html", controller.get().webView.getUrl());
        assertEquals(PAGES + "more.html", shadowOf(controller.get().webView).getLastLoadedUrl());
    }

    @Test
    public void eachLinkOfTheBundledPageGoesWhereItsSchemeSays() throws Exception {
        Custompage_1596971647_f21e035640 activity = open(new Intent()).get();
        String html = new String(read(activity.getAssets().open("Custompage_1596971647_f21e035640/index.html")), "UTF-8");
        List<String> links = new ArrayList<>();
        // Hrefs are read from the page source in order; those without ":" are relative and are
        // joined to the folder.
        Matcher href = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        while (href.find()) {
            links.add(href.group(1).contains(":") ? href.group(1) : PAGES + href.group(1));
        }
        // For each link in page order, the expected action and the decoded data, or the component
        // class for the app link.
        String[][] expected = {
                { Intent.ACTION_DIAL, "tel:+15550100" },
                { Intent.ACTION_VIEW, "sms:+15550100?body=Hello" },
                { Intent.ACTION_VIEW, "mailto:info@example.com" },
                { Intent.ACTION_VIEW, "geo:0,0?q=Greenwich" },
                { Intent.ACTION_VIEW, "market://details?id=com.ixlerel.dev637521.app866536" },
                { Intent.ACTION_VIEW, "vnd.youtube:dQw4w9WgXcQ" },
                { null, Photogallery_1596970480_e285b24d17.class.getName() },
                { Intent.ACTION_VIEW, "https://www.example.com/" } };
        // The page holds one more link than the table; that one is not tapped in the loop.
        assertEquals(expected.length + 1, links.size());
        for (int i = 0; i < expected.length; i++) {
            // Each tap must be taken by the app and must start the intent in its row.
            assertTrue(links.get(i), tap(activity, links.get(i)));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(expected[i][0], started.getAction());
            // Data is compared decoded, so escapes added when a Uri is rebuilt do not matter; an
            // intent without data is compared by its component's class.
            assertEquals(expected[i][1], started.getData() != null ? Uri.decode(started.getDataString()) : started.getComponent().getClassName());
        }
        // A bundled page is not taken: the WebView loads it itself and nothing is started.
        assertFalse(tap(activity, PAGES + "more.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aToastTellsWhenNoAppTakesALink() {
        Custompage_1596971647_f21e035640 activity = open(new Intent()).get();
        // From here on, every link finds no app.
        checkActivities();
        // Each link is paired with the toast text shown when its intent cannot be started; the
        // dialer link has a space in its number.
        String[][] cases = {
                { "tel:555 0100", "No dialer is available" },
                { "sms:5550100", "No app found to open the link" },
                { "mailto:a@example.com", "No email clients are configured" },
                { "geo:1,2", "No app found to open the map location" },
                { "market://details?id=x", "No app found to open the market link" },
                { "andromo:NoSuchPage", "Failed to open andromo:NoSuchPage" },
                { "https://www.example.com/", "No app found to open the link" } };
        for (String[] link : cases) {
            // The tap is still taken, so the WebView never tries the link itself.
            assertTrue(tap(activity, link[0]));
            assertEquals(link[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void appLinksGoFirstAndWithLinksOpeningOutsideSmsGoesToTheBrowser() {
        Custompage_1596971647_f21e035640 activity = open(new Intent()).get();
        // The double-slash form with a trailing slash still names a page, here the custom page
        // itself.
        assertTrue(tap(activity, "andromo://Custompage_1596971647_f21e035640/"));
        assertEquals(Custompage_1596971647_f21e035640.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // An smsto link is passed on as a plain view intent with its data unchanged, not rebuilt
        // as a send-to intent.
        assertTrue(tap(activity, "smsto:5550100"));
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("smsto:5550100", sms.getDataString());
        // Even about:blank is taken and passed out as a view intent.
        assertTrue(tap(activity, "about:blank"));
        assertEquals("about:blank", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void urlRules() {
        assertTrue(UrlUtils.isInternalUri(Uri.parse("andromo:Page")));
        assertFalse(UrlUtils.isInternalUri(Uri.parse("https://example.com/")));
        assertTrue(UrlUtils.shouldLoadInWebView(Uri.parse(PAGES + "more.html")));
        assertFalse(UrlUtils.shouldLoadInWebView(Uri.parse("file:///sdcard/page.html")));
        assertEquals("+15550100", UrlUtils.cleanUri(Uri.parse("tel:+1 555 0100")).getSchemeSpecificPart());
        assertEquals("https://example.com/a b", UrlUtils.getDisplayUrl(Uri.parse("https://example.com/a%20b")));
        // A 120-character url: 59 characters are kept and the ellipsis makes 60.
        String shown = UrlUtils.formatForDisplay("https://example.com/" + "x".repeat(100));
        assertEquals(60, shown.length());
        assertTrue(shown.endsWith("\u2026"));
        assertEquals("http://example.com", UriHelper.toExternalUri(Uri.parse("example.com")).toString());
    }

    @Test
    public void refreshReloadsAndTheItemShowsLoadingUntilThePageFinishes() {
        Custompage_1596971647_f21e035640 activity = open(new Intent()).get();
        RoboMenu menu = new RoboMenu(activity);
        // RoboMenu holds the items the activity inflates, so the refresh item can be found and
        // passed back.
        activity.onCreateOptionsMenu(menu);
        MenuItem refresh = menu.findItem(R.id.refresh);

        // While a page loads, the refresh item carries an action view, the loading indicator, and
        // it loses that view when loading finishes.
        client(activity).onPageStarted(activity.webView, PAGES + "index.html", null);
        assertNotNull(refresh.getActionView());
        client(activity).onPageFinished(activity.webView, PAGES + "index.html");
        assertNull(refresh.getActionView());

        // Moving elsewhere first shows that refresh returns to the main page, not just to the
        // current url.
        activity.webView.loadUrl("about:blank");
        assertTrue(activity.onOptionsItemSelected(refresh));
        assertEquals(PAGES + "index.html", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void backWalksThroughThePageHistory() {
        Custompage_1596971647_f21e035640 activity = open(new Intent()).get();
        shadowOf(activity.webView).pushEntryToHistory(PAGES + "index.html");
        shadowOf(activity.webView).pushEntryToHistory(PAGES + "more.html");
        // With two history entries, back goes to the earlier one and is consumed.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(PAGES + "index.html", activity.webView.getUrl());

        // Once the renderer is gone the WebView is dropped, and back leaves the page.
        assertTrue(client(activity).onRenderProcessGone(activity.webView, null));
        // Down and up are both sent so the activity sees a complete back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedMainPageBlanksItAndOffersRetry() {
        ActivityController<Custompage_1596971647_f21e035640> controller = open(new Intent());
        Custompage_1596971647_f21e035640 activity = controller.get();
        client(activity).onPageStarted(activity.webView, PAGES + "index.html", null);
        // A host lookup error on the page's own url.
        client(activity).onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", PAGES + "index.html");
        // The failed page is replaced by about:blank and a retry dialog opens.
        assertEquals("about:blank", shadowOf(activity.webView).getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so anything the click posted has run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGES + "index.html", shadowOf(activity.webView).getLastLoadedUrl());

        // An error for another url, such as an image, leaves the loaded page alone.
        client(activity).onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", PAGES + "other.png");
        assertEquals(PAGES + "index.html", shadowOf(activity.webView).getLastLoadedUrl());
        // Once paused, a further main-page error opens no new dialog.
        controller.pause();
        client(activity).onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", PAGES + "index.html");
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void locationPromptsAreDenied() {
        Custompage_1596971647_f21e035640 activity = open(new Intent()).get();
        final List<Object> answers = new ArrayList<>();
        // The prompt is answered at once: the callback must run exactly once, with allow false.
        shadowOf(activity.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com",
                new GeolocationPermissions.Callback() {
                    @Override
                    public void invoke(String origin, boolean allow, boolean retain) {
                        answers.add(origin);
                        answers.add(allow);
                    }
                });
        assertEquals(2, answers.size());
        // answers holds the origin, then the allow flag, so index 1 is the flag.
        assertEquals(false, answers.get(1));
    }

    @Test
    public void aDownloadGoesToAnAppForItsTypeElseToTheBrowser() {
        Custompage_1596971647_f21e035640 activity = open(new Intent()).get();
        String url = "https://example.com/guide.pdf";
        // Without activity checks any intent starts, so the viewer for the file's mime type is
        // what gets started.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(url, "agent", "", "application/pdf", 10);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());

        checkActivities();
        // A browser that handles https view intents is registered, so only the plain link can
        // resolve.
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, links);
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(url, "agent", "", "application/pdf", 10);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // With no viewer for the type, the download falls back to the url alone, with no type,
        // which the browser takes.
        assertEquals(url, opened.getDataString());
        assertNull(opened.getType());
    }
}
