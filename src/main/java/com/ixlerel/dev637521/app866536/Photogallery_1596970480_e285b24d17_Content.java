/*
 * Shows the photos bundled as assets in a swipeable pager with one PhotoViewerFragment per page,
 * built from parallel string arrays of file names, titles and captions. The pager adapter creates
 * pages and keeps weak references to live fragments, so a caption toggle can reach pages that
 * already exist. The context and options menus lead to sharing or to setting a wallpaper. Sharing
 * copies the asset into private files and hands a FileProvider URI to a chooser. Setting a
 * wallpaper first goes through a storage permission check, then either copies the image to public
 * Pictures storage and offers an attach-data chooser, or applies the asset directly. captionState
 * is saved and restored across recreation, and wallpaperPending links a direct wallpaper set to
 * the confirmation the broadcast receiver shows.
 */
package com.ixlerel.dev637521.app866536;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixlerel.dev637521.app866536.Photogallery_1596970480_e285b24d17.PhotoAdapter.ThumbnailHolder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1596970480_e285b24d17_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /** Shows a confirmation once a wallpaper requested by this screen has been applied. */
    final class WallpaperChangeReceiver extends BroadcastReceiver {

        private WallpaperChangeReceiver() {
        }

        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            // Only a change this screen applied directly raises the flag, so wallpaper changes it
            // did not start that way show no toast.
            if (Photogallery_1596970480_e285b24d17_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                // Lowered after one toast so a later unrelated WALLPAPER_CHANGED broadcast stays
                // silent.
                Photogallery_1596970480_e285b24d17_Content.this.wallpaperPending = false;
            }
        }
    }

    /**
     * Static, so one checker instance is shared by every instance of this activity.
     */
    private static AndromoActivity.LicenseChecker licenseChecker = new AndromoActivity.LicenseChecker();
    /**
     * Both are created in onCreate and are null before it runs; the menu and page callbacks rely
     * on them.
     */
    PhotoPagerAdapter adapter;

    PhotoViewPager viewPager;

    int themeId = -1;

    /**
     * Remembered so the rationale dialog's positive button can reuse the same request code when it
     * fires later.
     */
    private int pendingRequestCode;
    /**
     * When true, onCreate jumps to the page given by the "index_position" extra of the launching
     * intent.
     */
    private boolean restoreIndex = true;
    /**
     * Fixed when the activity is constructed; it gates the wallpaper menu entries and both
     * wallpaper paths.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    /**
     * When false, the options menu drops the captions item, and fresh launches start with captions
     * hidden.
     */
    private boolean captionsEnabled = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * Raised only around a direct WallpaperHelper.setFromAsset call and read by the receiver.
     */
    private boolean wallpaperPending = false;
    /**
     * Current caption visibility for all pages; the captions menu item flips it, and it is saved
     * under "CaptionState".
     */
    private boolean captionState = this.captionsEnabled;
    /**
     * Created in onCreate and handed to every page fragment, so pages built before onCreate would
     * get null.
     */
    private BitmapLoader bitmapLoader = null;

    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Keyed by page position; references are weak so this map does not keep alive fragments
         * the state adapter has released. The caption toggle walks it to update pages that are
         * alive but not shown.
         */
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            // The page count is the length of the file array; the title and caption arrays need at
            // least as many entries or getItem indexes past their ends.
            return Photogallery_1596970480_e285b24d17_Content.this.getResources().getStringArray(R.array.Photogallery_1596970480_e285b24d17_photo_files).length;
        }

        @Override
        public final Fragment getItem(int i) {
            // Builds a new page from entry i of the three arrays, returning null if resources or
            // any array is missing. For example, the file entry "a.jpg" becomes the asset path
            // "Photogallery_1596970480_e285b24d17/gallery_0/a.jpg". The caption state passed is
            // the one current at creation.
            Resources resources = Photogallery_1596970480_e285b24d17_Content.this.getResources();
            if (resources == null) {
                return null;
            }
            String[] stringArray = resources.getStringArray(R.array.Photogallery_1596970480_e285b24d17_photo_files);
            String[] stringArray2 = resources.getStringArray(R.array.Photogallery_1596970480_e285b24d17_photo_titles);
            String[] stringArray3 = resources.getStringArray(R.array.Photogallery_1596970480_e285b24d17_photo_captions);
            return (stringArray == null || stringArray2 == null || stringArray3 == null) ? null : PhotoViewerFragment.newInstance("Photogallery_1596970480_e285b24d17/gallery_0/" + stringArray[i], stringArray2[i], stringArray3[i], Photogallery_1596970480_e285b24d17_Content.this.captionState, Photogallery_1596970480_e285b24d17_Content.this.bitmapLoader);
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            // super returns the fragment the FragmentManager already holds for this position, or a
            // new one from getItem; any older weak reference for the position is cleared before
            // the new one is stored.
            Object item = super.instantiateItem(viewGroup, i);
            if (item != null) {
                PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> weakReference = this.fragments.get(i);
                if (weakReference != null) {
                    weakReference.clear();
                }
                this.fragments.put(i, new WeakReference<Fragment>(photoViewerFragment));
            }
            return item;
        }

        @Override // android.support.v4.view.PagerAdapter
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            // The cleared reference stays in the map, so its get() returns null and the caption
            // loop skips that position.
            super.destroyItem(viewGroup, i, obj);
            WeakReference<Fragment> weakReference = this.fragments.get(i);
            if (weakReference != null) {
                weakReference.clear();
            }
        }
    }

    private Uri copyWallpaperToStorage(int i, boolean forWallpaper) {
        String assetPath = assetPathFor(i);
        File file = null;
        if (assetPath.isEmpty()) {
            return null;
        }
        Uri assetUri = Uri.parse(assetPath);
        if (assetUri == null) {
            return null;
        }
        String lastPathSegment = assetUri.getLastPathSegment();
        // A name with no dot keeps no extension.
        String extension = UrlUtils.getExtension(lastPathSegment);
        // With no usable last segment the name falls back to "wallpaper" or "image", with ".jpg"
        // as the extension.
        if (forWallpaper) {
            if (lastPathSegment != null && !"".equals(lastPathSegment)) {
                extension = UrlUtils.getExtension(lastPathSegment);
                lastPathSegment = "wallpaper";
            } else {
                lastPathSegment = "wallpaper";
                extension = ".jpg";
            }
        } else if (lastPathSegment == null || "".equals(lastPathSegment)) {
            lastPathSegment = "image";
            extension = ".jpg";
        }
        // Froyo and later ask the platform for the public Pictures directory; earlier builds
        // assemble the same-shaped path under external storage by hand.
        File parentFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Supermoto Wallpaper") : new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Supermoto Wallpaper");
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        String absolutePath = parentFile.getAbsolutePath();
        if (absolutePath != null) {
            absolutePath = uniqueFileUrl(absolutePath, lastPathSegment, extension);
        }
        Uri fileUri = absolutePath != null ? Uri.parse(absolutePath) : null;
        if (fileUri != null) {
            file = new File(fileUri.getPath());
        }
        if (file != null) {
            try {
                // AssetManager.openFd throws IOException for an asset stored compressed in the
                // package, and that lands in the catch below.
                copyStream(getResources().getAssets().openFd(assetPath), file);
                // Asks the media scanner to index the new file, so the media store lookup in
                // findOrInsertMediaUri may find it.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
            } catch (IOException e) {
                e.printStackTrace();
                // A partial copy is removed, so no media store row is made for it.
                file.delete();
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }
        return fileUri;
    }

    /** Returns the media store entry for the file, inserting one if the file exists but is not indexed yet. */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        // Looks the file up by its exact _data path; the first match's _id is appended to the
        // images content URI, so id 42 gives ".../images/media/42".
        String absolutePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                }
            } finally {
                // Closed in finally, so the cursor is released whether or not a row matched.
                cursor.close();
            }
        }
        // With no indexed row, a new row holding only the path is inserted when the file exists; a
        // missing file yields null.
        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put("_data", absolutePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    private static String uniqueFileUrl(String folder, String name, String extension) {
        String fileName = name + extension;
        int i = 0;
        File file = new File(folder, fileName);
        while (file.exists()) {
            i++;
            fileName = name + i + extension;
            file = new File(folder, fileName);
        }
        return "file://" + folder + File.separator + fileName;
    }

    private void updateFragmentCaption(int i, boolean showCaption, boolean animate) {
        // Out-of-range positions are ignored. instantiateItem returns the live fragment for the
        // position when there is one, or else creates it.
        if (i >= 0 && i < this.adapter.getCount()) {
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) this.adapter.instantiateItem(this.viewPager, i);
            if (photoViewerFragment != null) {
                photoViewerFragment.setCaptionVisible(showCaption, animate);
            }
        }
    }

    /**
     * Copies the whole asset into the file through an 8 KB buffer, closing both streams on success
     * and on failure.
     */
    private static void copyStream(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (Throwable th) {
            if (th instanceof IOException) {
                th.printStackTrace();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            throw th;
        }
        // Both streams were opened before the loop, so they are non-null on this success path.
        try {
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * The same listener handles both buttons, so it must check which button was pressed.
     */
    private void showMessageDialog(String str, DialogInterface.OnClickListener onClickListener) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage(str).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
    }

    /**
     * Copies page i's asset into the app's private files directory under a name of the current
     * time in milliseconds plus the asset's extension, such as "<millis>.jpg". Returns a SEND
     * intent carrying a FileProvider URI with a read grant. Returns null when sharing is off, the
     * page has no asset, or any step throws.
     */
    private Intent buildShareIntent(int i) {
        String assetPath;
        if (this.shareEnabled && !(assetPath = assetPathFor(i)).isEmpty()) {
            String extension = UrlUtils.getExtension(assetPath);
            File file = new File(getFilesDir(), System.currentTimeMillis() + extension);
            try {
                InputStream open = getAssets().open(assetPath);
                try {
                    byte[] buffer = new byte[1024];
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        while (true) {
                            int read = open.read(buffer, 0, 1024);
                            // A read of zero or -1 ends the copy.
                            if (read <= 0) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                    } finally {
                        fileOutputStream.close();
                    }
                } finally {
                    open.close();
                }
                // The authority is the package name plus ".provider"; getUriForFile throws if no
                // matching provider covers this directory, and the catch below turns that into a
                // null result.
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.STREAM", uri);
                return intent;
            } catch (Exception unused) {
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a chooser titled with share_using, or returns null if no intent
     * could be built.
     */
    private Intent createShareChooser(int i) {
        if (this.shareEnabled) {
            Intent shareIntent = buildShareIntent(i);
            if (shareIntent != null) {
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Returns "" for an out-of-range index or an empty array entry; callers treat "" as no image.
     */
    private String assetPathFor(int i) {
        String[] stringArray = getResources().getStringArray(R.array.Photogallery_1596970480_e285b24d17_photo_files);
        if (i < 0 || i >= stringArray.length) {
            return "";
        }
        return "".equals(stringArray[i]) ? "" : "Photogallery_1596970480_e285b24d17/gallery_0/" + stringArray[i];
    }

    /**
     * On Gingerbread and later, or when WallpaperHelper asks for the chooser, hands off to
     * setAsImage. Otherwise it applies the asset directly, raising wallpaperPending so the
     * receiver confirms, and lowering it again with a toast on IOException.
     */
    private void setAsWallpaper(int i) {
        if (!this.wallpaperEnabled) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.useChooser()) {
            setAsImage(i);
            return;
        }
        String assetPath = assetPathFor(i);
        if (!assetPath.isEmpty()) {
            try {
                // Raised before the call so the receiver recognises the resulting broadcast as
                // this screen's change.
                this.wallpaperPending = true;
                WallpaperHelper.setFromAsset(this, assetPath);
            } catch (IOException unused) {
                this.wallpaperPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Copies the image to public storage, resolves its media store content URI and offers an
     * ATTACH_DATA chooser with read and write grants. If no activity can handle it, the system
     * wallpaper picker is opened when one exists; otherwise the asset is applied directly.
     */
    private void setAsImage(int i) {
        if (this.wallpaperEnabled) {
            String assetPath = assetPathFor(i);
            if (!assetPath.isEmpty()) {
                // wallpaperEnabled is true inside this branch, so the copy is always named
                // "wallpaper".
                Uri mediaUri = findOrInsertMediaUri(this, new File(copyWallpaperToStorage(i, this.wallpaperEnabled).getPath()));
                if (mediaUri != null) {
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser start in its own task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException unused) {
                        if (WallpaperHelper.hasWallpaperPicker()) {
                            WallpaperHelper.openWallpaperPicker(this);
                            return;
                        }
                        // No app handles "set as", so apply the wallpaper directly
                        try {
                            if (!assetPath.isEmpty()) {
                                try {
                                    this.wallpaperPending = true;
                                    WallpaperHelper.setFromAsset(this, assetPath);
                                } catch (IOException unused2) {
                                    this.wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException unused3) {
                        }
                    }
                }
            }
        }
    }

    private void requestWallpaperPermission() {
        // Stored for the rationale dialog; the direct request below passes the same constant.
        this.pendingRequestCode = ThumbnailHolder.STORAGE_PERMISSION_REQUEST;
        // If permission is already granted, the wallpaper is set at once; otherwise the request
        // result arrives in onRequestPermissionsResult, which continues only on a grant.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                showMessageDialog(getString(R.string.file_save_permission_request), new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // Only the OK button requests the permission; Cancel drops the wallpaper
                        // action.
                        if (i == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1596970480_e285b24d17_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Photogallery_1596970480_e285b24d17_Content.this.pendingRequestCode);
                        }
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, ThumbnailHolder.STORAGE_PERMISSION_REQUEST);
            }
        } else {
            setAsWallpaper(this.viewPager.getCurrentItem());
        }
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int offsetPixels) {
        // Both the current page and the next one are updated while swiping, so the incoming page
        // already matches captionState; the index past the last page is dropped by the range
        // check.
        updateFragmentCaption(i, this.captionState, false);
        updateFragmentCaption(i + 1, this.captionState, false);
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        this.viewPager.activePhotoView = null;
        updateFragmentCaption(i, this.captionState, false);
    }

    @Override // com.ixlerel.dev637521.app866536.AndromoActivity
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override // com.ixlerel.dev637521.app866536.AndromoActivity
    protected final String getPageTitle() {
        return "Photo";
    }

    @Override // com.ixlerel.dev637521.app866536.AndromoActivity
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1596970480_e285b24d17_activity_title);
    }

    @Override // com.ixlerel.dev637521.app866536.AndromoActivity
    protected final boolean shouldShowPromo() {
        return licenseChecker.isPurchased(this, "none");
    }

    @Override // com.ixlerel.dev637521.app866536.AndromoActivity
    protected final boolean isDrawerEnabled() {
        return true;
    }

    @Override // com.ixlerel.dev637521.app866536.AndromoActivity
    protected final void inflateContentLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override // com.ixlerel.dev637521.app866536.AndromoActivity
    public final int getThemeResId() {
        // Maps the unpinned detail themes to their pinned versions and returns any other theme
        // unchanged.
        int i = super.getThemeResId();
        if (i == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        return i == R.style.DetailOverrides_UnpinnedNoImage ? R.style.DetailOverrides_PinnedNoImage : i;
    }

    @Override // com.ixlerel.dev637521.app866536.AndromoActivity
    public final void setupAds() {
        super.setupAds();
        AdHelper.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.AdPlacement.CONTENT);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        // Dispatches on the menu group id: wallpaper and share act on the current page, image
        // search is consumed with no action, and any other group goes to the superclass.
        int currentItem = this.viewPager.getCurrentItem();
        if (currentItem != -1) {
            int groupId = menuItem.getGroupId();
            if (groupId == ThumbnailHolder.CONTEXT_MENU_WALLPAPER) {
                if (this.wallpaperEnabled) {
                    requestWallpaperPermission();
                }
                return true;
            } else if (groupId == ThumbnailHolder.CONTEXT_MENU_IMAGE_SEARCH) {
                return true;
            } else {
                if (groupId != ThumbnailHolder.CONTEXT_MENU_SHARE) {
                    return super.onContextItemSelected(menuItem);
                }
                if (this.shareEnabled) {
                    Intent shareChooser = createShareChooser(currentItem);
                    if (shareChooser != null) {
                        startActivity(shareChooser);
                    }
                }
                return true;
            }
        } else {
            return super.onContextItemSelected(menuItem);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setActivityTitle(R.string.Photogallery_1596970480_e285b24d17_activity_title);
        // On recreation the saved value wins, with true when the key is absent; a fresh start uses
        // captionsEnabled.
        this.captionState = bundle != null ? bundle.getBoolean("CaptionState", true) : this.captionsEnabled;
        this.bitmapLoader = BitmapLoader.create(this);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(this.wallpaperReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));
        this.adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.viewPager = findViewById(R.id.pager);
        // The 16dp gap between pages is converted to pixels, for example 32 px at a display
        // density of 2.0.
        this.viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setOnPageChangeListener(this);
        if (this.restoreIndex) {
            Bundle extras = getIntent().getExtras();
            // -1 means no extra was given, so the pager stays on its first page.
            int i = extras != null ? extras.getInt("index_position", -1) : -1;
            if (i != -1) {
                this.viewPager.setCurrentItem(i, false);
            }
        }
        AdHelper.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.AdPlacement.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperEnabled) {
            // Both items use item id 0, so onContextItemSelected tells them apart only by group
            // id.
            contextMenu.add(ThumbnailHolder.CONTEXT_MENU_WALLPAPER, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareEnabled) {
            contextMenu.add(ThumbnailHolder.CONTEXT_MENU_SHARE, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        // The share item is added in code rather than in the menu resource and is always shown as
        // an action icon.
        if (this.shareEnabled) {
            MenuItem add = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (add != null) {
                add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                add.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != R.id.captions) {
            switch (itemId) {
                case R.id.set_as_wallpaper:
                    requestWallpaperPermission();
                    return true;
                case R.id.share:
                    Intent shareChooser = createShareChooser(this.viewPager.getCurrentItem());
                    if (shareChooser != null) {
                        startActivity(shareChooser);
                    }
                    return true;
                default:
                    return super.onOptionsItemSelected(menuItem);
            }
        } else {
            // Flips the caption state for every page: the current page animates, other live pages
            // from the weak map change without animation, and pages created later receive the new
            // state through getItem.
            this.captionState = !this.captionState;
            int currentItem = this.viewPager.getCurrentItem();
            updateFragmentCaption(currentItem, this.captionState, true);
            for (int i = 0; i < this.adapter.getCount(); i++) {
                WeakReference<Fragment> weakReference = this.adapter.fragments.get(i);
                PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) (weakReference != null ? weakReference.get() : null);
                if (i != currentItem && photoViewerFragment != null) {
                    photoViewerFragment.setCaptionVisible(this.captionState, false);
                }
            }
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Only the storage request is handled here; a denial or an empty result does nothing.
        if (i != ThumbnailHolder.STORAGE_PERMISSION_REQUEST) {
            super.onRequestPermissionsResult(i, strArr, iArr);
        } else if (iArr.length > 0 && iArr[0] == PackageManager.PERMISSION_GRANTED) {
            setAsWallpaper(this.viewPager.getCurrentItem());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            // Uses the same key and default as onCreate, so the restored state agrees with the
            // saved one.
            this.captionState = bundle.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            // Saved under the key that onCreate and onRestoreInstanceState read back.
            bundle.putBoolean("CaptionState", this.captionState);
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
}
