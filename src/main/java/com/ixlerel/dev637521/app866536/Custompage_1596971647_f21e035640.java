/*
 * Shows one web page in a WebView and routes the links it opens: some URL schemes start other apps
 * through intents, and other URLs load in the view or open in a browser. onCreate configures the
 * WebView, attaches ChromeClient for storage quota and geolocation prompts and PageClient for
 * navigation, then picks the first page from an intent extra, from saved state or from a string
 * resource. PageClient writes currentUrl, loading and lastUrl as pages start, finish and fail. The
 * refresh menu item, the retry dialog and the about:blank retry path read those fields back. A
 * geolocation prompt that needs a runtime permission parks its callback and origin in fields until
 * onRequestPermissionsResult answers it with request code 1.
 */
package com.ixlerel.dev637521.app866536;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Custompage_1596971647_f21e035640 extends AndromoActivity {
    /**
     * -1 means the mode has not been fetched yet; onCreate asks ActionHelper for it only while it
     * is still -1.
     */
    int menuMode = -1;
    /**
     * Set in onCreateOptionsMenu, so it stays null until the menu exists; updateRefreshItem and
     * onPageFinished check it before swapping its action view.
     */
    MenuItem refreshItem;
    /**
     * The last URL whose load started, other than about:blank. The refresh item and the retry
     * dialog reload it, and showNoInternetDialog only reacts to failures of this URL.
     */
    private String currentUrl = null;
    /**
     * Assigned in onCreate. onRenderProcessGone destroys it and sets it to null, so onKeyDown, the
     * refresh handler, onSaveInstanceState and callWebViewMethod check it for null first.
     */
    WebView webView;

    @Override
    protected final boolean shouldInitCacheBuilder() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
    @Override
    protected final String getPageTitle() {
        return "Custom Page";
    }
    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Custompage_1596971647_f21e035640_activity_title);
    }

    @Override
    protected final void inflateContentLayout() {
        // The webview_main layout must contain the webView1 and contentAdLayout views that
        // onCreate looks up.
        setContentView(R.layout.webview_main);
    }
    @Override
    public final void setupAds() {
        super.setupAds();
        // onCreate also calls loadBanner with the same layout and the CONTENT placement.
        AdHelper.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.AdPlacement.CONTENT);
    }
    /**
     * Replaces the refresh item's icon with the action_progress layout as a busy indicator;
     * onPageFinished restores it by setting the action view back to null.
     */
    protected final void updateRefreshItem() {
        if (this.refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(this.refreshItem, R.layout.action_progress);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (this.menuMode == -1) {
            this.menuMode = ActionHelper.getMenuMode(this);
        }
        setActivityTitle(R.string.Custompage_1596971647_f21e035640_activity_title);
        // CookieSyncManager.getInstance in onPause, onResume and onPageFinished requires this
        // createInstance call to have run first.
        CookieSyncManager.createInstance(this);
        this.webView = this.findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new ChromeClient());
        // Geolocation is enabled on the WebView only under the same flag that ChromeClient checks
        // before it grants a location prompt.
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new PageClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name, giving /data/data/ followed by the package and
        // then /databases/.
        this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, mixed http and https content is allowed in compatibility mode, and
            // third-party cookies are accepted for this view.
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // One flag drives built-in zoom, zoom support, overview mode and wide viewport together;
        // the on-screen zoom buttons stay hidden even when pinch zoom is on.
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // A download hands the URL and its MIME type to any app that can VIEW them; when no app
        // matches, the URL goes to FeatureFlags.openInBrowser instead.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {
                final Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    Custompage_1596971647_f21e035640.this.startActivity(intent);
                }
                catch (ActivityNotFoundException ex) {
                    FeatureFlags.openInBrowser(Custompage_1596971647_f21e035640.this.webView.getContext(), url);
                }
            }
        });
        // Starts as empty text and may become null, because getStringExtra returns null when the
        // extra is absent; the check below covers both cases.
        String stringExtra = "";
        final Intent intent = this.getIntent();
        if (intent != null) {
            stringExtra = intent.getStringExtra("com.ixlerel.dev637521.app866536.NAVIGATION_PAGE");
        }
        if (stringExtra != null && !stringExtra.equals("")) {
            final String pageUrl = "file:///android_asset/Custompage_1596971647_f21e035640".concat(stringExtra);
            this.webView.loadUrl(pageUrl);
        }
        else if (bundle != null) {
            this.webView.restoreState(bundle);
        }
        else {
            final String contentUrl = this.getString(R.string.Custompage_1596971647_f21e035640_webview_content);
            this.webView.loadUrl(contentUrl);
        }
        AdHelper.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.AdPlacement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        this.refreshItem = menu.findItem(R.id.refresh);
        // The menu may be built after a load has already started, so the progress indicator is
        // applied here as well as in onPageStarted.
        if (this.loading) {
            this.updateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK. Back walks the WebView history first and only reaches the
        // activity when there is none, or once onRenderProcessGone has dropped the WebView.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Loading currentUrl, rather than calling reload, brings back the real page after
        // showNoInternetDialog has put about:blank in its place; reload is used only before any
        // page has started. The item counts as handled even when webView is null.
        if (menuItem.getItemId() == R.id.refresh) {
            if (this.webView != null) {
                if (this.currentUrl != null) {
                    this.webView.loadUrl(this.currentUrl);
                }
                else {
                    this.webView.reload();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView by name through reflection; the resumed flag cleared below stops
        // showNoInternetDialog from opening a dialog while the activity is paused.
        this.callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Request code 1 is the code ChromeClient passes to requestPermissions. Any other result,
        // or one with no pending prompt, goes to the superclass.
        if (requestCode == 1 && this.geoCallback != null && this.geoOrigin != null) {
            // Granted only if there is at least one result and every result is granted
            boolean invoke = grantResults.length > 0;
            for (final int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    invoke = false;
                    break;
                }
            }
            // The third argument false tells the WebView not to remember the decision. Both fields
            // are cleared so that a later result cannot answer this prompt again. For example, an
            // empty grantResults or [GRANTED, DENIED] both deny.
            this.geoCallback.invoke(this.geoOrigin, invoke, false);
            this.geoCallback = null;
            this.geoOrigin = null;
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: the WebView resumes, cookie syncing restarts, and dialogs may be shown
        // again.
        this.callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.webView != null) {
            // The WebView history goes into the same bundle that onCreate passes to restoreState
            // when no navigation extra is present.
            this.webView.saveState(bundle);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    class ChromeClient extends WebChromeClient
    {
        @Override
        public final void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long quota, final long estimatedDatabaseSize, final long totalQuota, final WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page estimates it needs; for example, an estimate of 5 MB
            // raises the quota to 10 MB.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2L);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Custompage_1596971647_f21e035640.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Custompage_1596971647_f21e035640.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }
                Custompage_1596971647_f21e035640.this.geoCallback = callback;
                Custompage_1596971647_f21e035640.this.geoOrigin = origin;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1596971647_f21e035640.this, "android.permission.ACCESS_FINE_LOCATION") && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1596971647_f21e035640.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    ActivityCompat.requestPermissions(Custompage_1596971647_f21e035640.this, Custompage_1596971647_f21e035640.LOCATION_PERMISSIONS, 1);
                    return;
                }
                final String string = getString(R.string.location_permission_request);
                final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialogInterface, final int which) {
                        // OK starts the permission request, whose result arrives in
                        // onRequestPermissionsResult. Cancel denies the stored origin straight
                        // away.
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                Custompage_1596971647_f21e035640.this.geoCallback.invoke(Custompage_1596971647_f21e035640.this.geoOrigin, false, false);
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Custompage_1596971647_f21e035640.this, Custompage_1596971647_f21e035640.LOCATION_PERMISSIONS, 1);
                                return;
                            default:
                                break;
                        }
                    }
                };
                // Dismissing the dialog with Back or by touching outside it denies the origin,
                // like the Cancel button.
                final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public final void onCancel(final DialogInterface dialogInterface) {
                        Custompage_1596971647_f21e035640.this.geoCallback.invoke(Custompage_1596971647_f21e035640.this.geoOrigin, false, false);
                    }
                };
                final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1596971647_f21e035640.this).setMessage(string).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener);
                builder.setOnCancelListener(cancelListener);
                builder.create().show();
                return;
            }
            callback.invoke(origin, false, false);
        }

    }
    private static LicenseChecker checker = new LicenseChecker();
    @Override
    protected final boolean isAdFree() {
        // Ad-free status is whatever the shared static LicenseChecker reports for the key "none".
        return Custompage_1596971647_f21e035640.checker.isPurchased(this, "none");
    }
    class PageClient extends WebViewClient
    {
        /**
         * The URL of the most recent link that handleUrlScheme or its helpers dealt with. The
         * about:blank branch uses it to repeat that link.
         */
        String lastUrl = "";
        /**
         * Only a failure of currentUrl counts, so errors for other URLs, such as subresources, are
         * ignored. The page is replaced by about:blank, which onPageStarted does not record and
         * after which onPageFinished clears the history. The dialog appears only while the
         * activity is resumed and not finishing; Retry reloads currentUrl.
         */
        private void showNoInternetDialog(final WebView webView, final String failingUrl) {
            if (Custompage_1596971647_f21e035640.this.currentUrl != null && Custompage_1596971647_f21e035640.this.currentUrl.equals(failingUrl)) {
                webView.loadUrl("about:blank");
                if (Custompage_1596971647_f21e035640.this.resumed && !Custompage_1596971647_f21e035640.this.isFinishing()) {
                    final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1596971647_f21e035640.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(final DialogInterface dialogInterface, final int which) {
                            if (Custompage_1596971647_f21e035640.this.currentUrl != null) {
                                webView.loadUrl(Custompage_1596971647_f21e035640.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(final DialogInterface dialogInterface, final int which) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }
        /**
         * lastUrl is recorded before the attempt so that a later about:blank retry can send the
         * link out again. Any exception from building or starting the intent ends in a toast and a
         * false result.
         */
        private boolean launchExternalIntent(final Uri uri, final String scheme) {
            this.lastUrl = uri.toString();
            try {
                final Intent intent = FeatureFlags.createSmsIntent(uri, scheme);
                Custompage_1596971647_f21e035640.this.startActivity(intent);
                return true;
            }
            catch (Exception ex) {
                Toast.makeText(Custompage_1596971647_f21e035640.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        /**
         * Any exception, including a missing handler app, returns false; an errorResId of 0
         * suppresses the toast.
         */
        private boolean startIntentWithToast(final String action, final Uri uri, final int errorResId) {
            this.lastUrl = uri.toString();
            try {
                final Intent intent = new Intent(action, uri);
                Custompage_1596971647_f21e035640.this.startActivity(intent);
                return true;
            }
            catch (Exception ex) {
                if (errorResId != 0) {
                    Toast.makeText(Custompage_1596971647_f21e035640.this.getApplicationContext(), errorResId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }
        /**
         * The return value becomes the result of shouldOverrideUrlLoading: true means the app
         * dealt with the URL and the WebView does not load it, and false lets the WebView load it.
         * Internal URIs are checked first, then tel, sms and smsto, mailto, geo, market and
         * vnd.youtube, and finally the general branch. When openExternally is true, sms and smsto
         * skip their branch and reach the general one.
         */
        private boolean handleUrlScheme(final WebView webView, final Uri uri) {
            final String scheme = uri.getScheme();
            final String url = uri.toString();
            if (UrlUtils.isInternalUri(uri)) {
                if (!FeatureFlags.openInternalUri(Custompage_1596971647_f21e035640.this, uri)) {
                    Toast.makeText(Custompage_1596971647_f21e035640.this.getApplicationContext(), Custompage_1596971647_f21e035640.this.getString(R.string.failed_to_open_url, new Object[] { UrlUtils.getDisplayUrl(uri) }), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = uri.toString();
                return true;
            }
            else if ("tel".equals(scheme)) {
                // tel links open the dialer with the number filled in; they never place the call
                // directly.
                this.startIntentWithToast("android.intent.action.DIAL", UriHelper.prepareUri(UrlUtils.cleanUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            else if (!Custompage_1596971647_f21e035640.this.openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                this.launchExternalIntent(UriHelper.prepareUri(uri, 5432), scheme);
                return true;
            }
            else if ("mailto".equals(scheme)) {
                this.startIntentWithToast("android.intent.action.VIEW", UriHelper.prepareUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(scheme)) {
                this.startIntentWithToast("android.intent.action.VIEW", UriHelper.prepareUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(scheme)) {
                this.startIntentWithToast("android.intent.action.VIEW", UriHelper.prepareUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if ("vnd.youtube".equals(scheme)) {
                this.startIntentWithToast("android.intent.action.VIEW", UriHelper.prepareUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            else {
                // URLs that UrlUtils says belong in the WebView load there with false. Every other
                // URL is converted and opened in a browser, and true is returned even when no
                // browser is found.
                if (Custompage_1596971647_f21e035640.this.openExternally) {
                    String externalUrl = null;
                    Uri resolvedUri = null;
                    try {
                        if (UrlUtils.shouldLoadInWebView(uri)) {
                            this.lastUrl = url;
                            return false;
                        }
                        resolvedUri = UriHelper.toExternalUri(uri);
                        externalUrl = resolvedUri.toString();
                        try {
                            FeatureFlags.openInBrowser(webView.getContext(), externalUrl);
                        }
                        catch (ActivityNotFoundException ex) {
                            Toast.makeText(Custompage_1596971647_f21e035640.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        this.lastUrl = externalUrl;
                        return true;
                    }
                    catch (Exception ex) {
                        if (UrlUtils.shouldLoadInWebView(uri)) {
                            Toast.makeText(Custompage_1596971647_f21e035640.this.getApplicationContext(), Custompage_1596971647_f21e035640.this.getString(R.string.failed_to_open_url, new Object[] { UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri)) }), Toast.LENGTH_SHORT).show();
                            this.lastUrl = url;
                            return true;
                        }
                        if (resolvedUri != null) {
                            Toast.makeText(Custompage_1596971647_f21e035640.this.getApplicationContext(), Custompage_1596971647_f21e035640.this.getString(R.string.failed_to_open_url, new Object[] { UrlUtils.getDisplayUrl(resolvedUri) }), Toast.LENGTH_SHORT).show();
                            this.lastUrl = externalUrl;
                            return true;
                        }
                        Toast.makeText(Custompage_1596971647_f21e035640.this.getApplicationContext(), Custompage_1596971647_f21e035640.this.getString(R.string.failed_to_open_url, new Object[] { UrlUtils.getDisplayUrl(uri) }), Toast.LENGTH_SHORT).show();
                        this.lastUrl = url;
                        return true;
                    }
                }
                else if ("file:///android_asset/webkit/".equals(url)) {
                    return false;
                }
                else if ("about:blank".equalsIgnoreCase(url)) {
                    // Retry the last link: app-handled schemes are dispatched again, anything else is reloaded
                    final Uri parse = Uri.parse(this.lastUrl);
                    boolean isAppScheme = false;
                    if (parse != null) {
                        final String lastScheme = parse.getScheme();
                        isAppScheme = "andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
                                || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
                                || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                    }
                    if (isAppScheme) {
                        this.handleUrlScheme(webView, parse);
                    }
                    else {
                        webView.loadUrl(this.lastUrl);
                    }
                    return true;
                }
                else {
                    // Every other URL is recorded and left for the WebView to load.
                    this.lastUrl = url;
                    return false;
                }
            }
        }

        @Override
        public final void onLoadResource(final WebView webView, final String url) {
        }

        @Override
        public final void onPageFinished(final WebView webView, final String url) {
            Custompage_1596971647_f21e035640.this.loading = false;
            if (Custompage_1596971647_f21e035640.this.refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(Custompage_1596971647_f21e035640.this.refreshItem, null);
            }
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                webView.clearHistory();
            }
        }

        @Override
        public final void onPageStarted(final WebView webView, final String currentUrl, final Bitmap bitmap) {
            // about:blank is not recorded, so currentUrl keeps the page that the placeholder
            // replaced, for Retry and refresh.
            if (!currentUrl.equals("about:blank")) {
                Custompage_1596971647_f21e035640.this.currentUrl = currentUrl;
            }
            Custompage_1596971647_f21e035640.this.loading = true;
            Custompage_1596971647_f21e035640.this.updateRefreshItem();
        }

        @Override
        public final void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
            // Both error callbacks lead to showNoInternetDialog, which compares the failing URL
            // with currentUrl.
            this.showNoInternetDialog(webView, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
            this.showNoInternetDialog(webView, webResourceRequest.getUrl().toString());
        }

        @Override
        public final boolean onRenderProcessGone(final WebView webView, final RenderProcessGoneDetail renderProcessGoneDetail) {
            if (Custompage_1596971647_f21e035640.this.webView != null) {
                Custompage_1596971647_f21e035640.this.webView.destroy();
                Custompage_1596971647_f21e035640.this.webView = null;
            }
            return true;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(final WebView webView, final String url) {
            return super.shouldInterceptRequest(webView, url);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest webResourceRequest) {
            // The newer callback already carries a parsed Uri; the String overload below parses
            // one first.
            return this.handleUrlScheme(webView, webResourceRequest.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
            // A null or empty URL is blocked by returning true, and lastUrl takes that value.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }
            final Uri parse = Uri.parse(url);
            return this.handleUrlScheme(webView, parse);
        }
    }
    /**
     * Both permissions are requested together, matching the pair checked in
     * onGeolocationPermissionsShowPrompt.
     */
    private static String[] LOCATION_PERMISSIONS = { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };
    /**
     * True between onResume and onPause; showNoInternetDialog shows a dialog only while it is
     * true.
     */
    private boolean resumed;
    private int pendingValue = -1;
    /**
     * Selects the branch handleUrlScheme takes for sms links and for all other URLs.
     */
    private boolean openExternally = true;
    /**
     * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it to show the
     * progress indicator.
     */
    private boolean loading = false;
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * A location prompt waiting for the permission result: set by ChromeClient and answered and
     * cleared in onRequestPermissionsResult.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    // Calls a no-argument WebView method by name; failures are ignored
    private void callWebViewMethod(final String methodName) {
        // getMethod finds only public methods. The call does nothing while webView is null, for
        // example after the render process has gone.
        if (this.webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(this.webView);
            }
            catch (NoSuchMethodException ex) {
            }
            catch (IllegalAccessException ex) {}
            catch (InvocationTargetException ex) {}
        }
    }
}
