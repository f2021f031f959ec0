/*
 * Shows the bundled asset photos as a grid or list of square thumbnails, opens a detail screen
 * when one is tapped, and offers long-press actions to set a photo as wallpaper or to share it.
 * onCreate sizes thumbnails from the display and builds PhotoAdapter, whose ThumbnailHolder
 * reports taps back through IntCallback.onResult. For long-presses, each context menu item carries
 * the adapter position as its item id and the action as its group id, and onContextItemSelected
 * dispatches on that group id. The wallpaper path first checks storage permission, keeping the
 * position in pendingPosition so onRequestPermissionsResult can finish the job. It then copies the
 * asset to the public Pictures folder, resolves a MediaStore Uri and offers an ACTION_ATTACH_DATA
 * chooser. wallpaperPending is shared with WallpaperReceiver, which is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.ixlerel.dev637521.app866536;

import android.Manifest;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlerel.dev637521.app866536.Photogallery_1596970480_e285b24d17.PhotoAdapter.ThumbnailHolder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Implements IntCallback so that thumbnail taps inside the adapter reach onResult here.
 */
public class Photogallery_1596970480_e285b24d17 extends AndromoActivity implements IntCallback {

    /**
     * Read once when the class loads; it gates both the wallpaper menu entry and every wallpaper
     * action below.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    /**
     * Fixed at true here, so the share entry is always added and the share branch always runs.
     */
    private static boolean shareEnabled = true;
    private static AndromoActivity.LicenseChecker promoHelper = new AndromoActivity.LicenseChecker();
    /**
     * -1 means the theme has not been resolved yet; onCreate fills it in on first run.
     */
    int themeId = -1;
    private int selectedIndex = -1;
    /**
     * Set to true just before a direct wallpaper set and cleared on IOException, or by
     * WallpaperReceiver once it has shown the success toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Request code that the rationale dialog's OK button passes to requestPermissions; it is set
     * before the permission check.
     */
    int pendingRequestCode;
    /**
     * Adapter position picked in the context menu, kept so the wallpaper action can resume after
     * the permission dialog returns.
     */
    private int pendingPosition;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Both values are 0 until onCreate computes them from the display.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    // 0 = list, 1 = grid
    private int layoutType = 1;

    private Uri copyWallpaperToStorage(int position, boolean isWallpaper) {
        String imageUrl = getPhotoPath(position);
        Uri imageUri = null;
        Uri wallpaperUri = null;

        if (imageUrl.isEmpty()) {
            return wallpaperUri;
        }

        imageUri = Uri.parse(imageUrl);
        if (imageUri == null) {
            return wallpaperUri;
        }

        String imageFile = imageUri.getLastPathSegment();
        // A name with no dot keeps no extension.
        String imageExtension = UrlUtils.getExtension(imageFile);
        if (isWallpaper) {
            // An empty last path segment falls back to a fixed name plus ".jpg"; otherwise the
            // extension comes from UrlUtils.getExtension on the asset name.
            if (imageFile == null || "".equals(imageFile)) {
                imageFile = "wallpaper";
                imageExtension = ".jpg";
            } else {
                imageExtension = UrlUtils.getExtension(imageFile);
                imageFile = "wallpaper";
            }
        } else {
            if (imageFile == null || "".equals(imageFile)) {
                imageFile = "image";
                imageExtension = ".jpg";
            }
        }
        File rootDir;
        // getExternalStoragePublicDirectory exists from FROYO onward; older devices build the same
        // Pictures path by hand under the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            rootDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), File.separator +  "Supermoto Wallpaper");
        }
        else {
            rootDir = new File(Environment.getExternalStorageDirectory() +
                    File.separator +  "Pictures" + File.separator + "Supermoto Wallpaper");
        }

        // The mkdirs result is not checked; if the folder cannot be made, FileOutputStream throws
        // inside copyStream and the catch block below runs.
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        String targetFilePath = rootDir.getAbsolutePath();

        if (targetFilePath != null) {
            targetFilePath = uniqueFileUrl(targetFilePath, imageFile, imageExtension);
        }

        File targetFile = null;
        if (targetFilePath != null){
            wallpaperUri = Uri.parse(targetFilePath);
            if (wallpaperUri != null) {
                targetFile = new File(wallpaperUri.getPath());
            }
        }

        if (targetFile != null) {
            try {
                //Copy the image to the storage folder.
                copyStream(getResources().getAssets().openFd(imageUrl), targetFile);
                //Notify the gallery about the new file.
                this.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        wallpaperUri));

            } catch (IOException e) {
                e.printStackTrace();
                // A partial copy is removed, so no MediaStore row is made for it.
                targetFile.delete();
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }

        return wallpaperUri;
    }

    /**
     * Looks up the images MediaStore row whose DATA column equals the file's absolute path and
     * returns its content Uri. If there is no such row and the file exists, it inserts a row with
     * only DATA set and returns the new Uri. It returns null when neither happens.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        final String dataPath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{BaseColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[]{dataPath}, null);
        Uri uri = null;
        if (cursor != null) {
            try {
                // Only the first matching row is used if several rows share the path.
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
                    uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                }
            } finally {
                // The finally block closes the cursor even when reading the id throws.
                cursor.close();
            }
        }
        // A null result makes setAsImage skip the chooser and do nothing more.
        if (uri == null && file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, dataPath);
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return uri;
    }


    private static String uniqueFileUrl(String folder, String file, String extension) {

        String fileName = file + extension;
        File testFile = new File(folder, fileName);
        int suffix = 0;
        while (testFile.exists()) {
            suffix++;
            fileName = file + suffix + extension;
            testFile = new File(folder, fileName);
        }
        return "file://" + folder + File.separator + fileName;
    }

    /**
     * Streams the asset into dst through an 8 KB buffer. It logs and rethrows any IOException so
     * the caller can delete the partial file, and it closes both streams in finally.
     */
    private static void copyStream(AssetFileDescriptor src, File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
          byte[] buf = new byte[8192];
          in = new BufferedInputStream(src.createInputStream());
          out = new BufferedOutputStream(new FileOutputStream(dst));
          int len = 0;
          while ((len = in.read(buf)) != -1) {
              out.write(buf, 0, len);
          }
        } catch (IOException e) {
          e.printStackTrace();
          throw e;
        } finally {
          // An IOException thrown while closing replaces any exception already on its way out of
          // the copy loop.
          try {
              if (in != null) {
                  in.close();
              }
              if (out != null) {
                  out.close();
              }
          } catch (IOException e) {
            e.printStackTrace();
              throw e;
          }
        }
    }

    @Override
    protected final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getPageTitle() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1596970480_e285b24d17_activity_title);
    }

    @Override
    protected final boolean shouldShowPromo() {
        // Returns the LicenseChecker's answer for the key "none".
        return promoHelper.isPurchased(this, "none");
    }

    @Override
    protected final void inflateContentLayout() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Copies the asset, resolves its MediaStore Uri and offers an ACTION_ATTACH_DATA chooser with
     * read and write grants. If nothing can start the chooser, it opens the wallpaper picker when
     * one exists, and otherwise sets the wallpaper straight from the asset.
     */
    private void setAsImage(int position) {
        if (wallpaperEnabled) {
            String imageUrl = getPhotoPath(position);
            if (!imageUrl.isEmpty()) {
                // wallpaperEnabled is true inside this branch, so the copy is always named as a
                // wallpaper.
                Uri wallpaperUri = copyWallpaperToStorage(position, wallpaperEnabled);
                // copyWallpaperToStorage returns null only for an empty path, which the check
                // above rules out.
                File imageFile = new File(wallpaperUri.getPath());
                Uri imageFileUri = findOrInsertMediaUri(this, imageFile);

                if (imageFileUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(imageFileUri, "image/*");
                    // Repeats the MIME type as an extra for handlers that read it from there.
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try{
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException ex) {
                        if (WallpaperHelper.hasWallpaperPicker()) {
                            WallpaperHelper.openWallpaperPicker(this);
                        } else {
                            try {
                                if (!imageUrl.isEmpty()) {
                                    try {
                                        // Set before the call because WALLPAPER_CHANGED can arrive
                                        // as soon as the wallpaper changes; it is cleared on
                                        // failure so no success toast follows.
                                        wallpaperPending = true;
                                        WallpaperHelper.setFromAsset(this, imageUrl);
                                    } catch (IOException e) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException en) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a position to "<activity folder>/gallery_0/<name>" using the photo_files array, or
     * returns "" when that entry is empty. Adapter positions index into this array, so it must
     * line up with the adapter's array, and an out-of-range position throws.
     */
    private String getPhotoPath(int position) {
        String ret = "";
        String[] fileNames = getResources().getStringArray(R.array.Photogallery_1596970480_e285b24d17_photo_files);
        if (!"".equals(fileNames[position])) {
            ret = "Photogallery_1596970480_e285b24d17" + "/gallery_0/" + fileNames[position];
        }
        return ret;
    }


    /**
     * On GINGERBREAD and later, or when WallpaperHelper.useChooser() is true, it hands off to
     * setAsImage; otherwise it sets the wallpaper directly from the asset.
     */
    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.useChooser()) {
                setAsImage(position);
                return;
            }

            String imageUrl = getPhotoPath(position);
            if (!imageUrl.isEmpty()) {
                try {
                    wallpaperPending = true;
                    WallpaperHelper.setFromAsset(this, imageUrl);
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public final void setupAds() {
        super.setupAds();
        AdHelper.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.AdPlacement.CONTENT);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The item id is the adapter position and the group id is the action, as set in
     * onCreateContextMenu. NO_POSITION goes to super.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item){
        int index = item.getItemId();

        if(index == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()){
            case ThumbnailHolder.CONTEXT_MENU_WALLPAPER:
                if (wallpaperEnabled) {
                    // Both fields are set before any check so that the rationale dialog and the
                    // permission result use the same code and position.
                    pendingRequestCode = ThumbnailHolder.STORAGE_PERMISSION_REQUEST;
                    pendingPosition = index;
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // The rationale is shown after an earlier denial; OK requests the
                        // permission, and Cancel ends with no action.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String permissionRequestMessage = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Photogallery_1596970480_e285b24d17.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                pendingRequestCode);
                                    }
                                }
                            };

                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                            builder.setMessage(permissionRequestMessage)
                                    .setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                        } else {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    ThumbnailHolder.STORAGE_PERMISSION_REQUEST);
                        }
                    } else {
                        // The permission is already granted, so the action runs at once.
                        setAsWallpaper(pendingPosition);
                    }
                }
                return true;

            case ThumbnailHolder.CONTEXT_MENU_IMAGE_SEARCH:
                return true;

            case ThumbnailHolder.CONTEXT_MENU_SHARE:
                if (shareEnabled) {
                    Intent i = null;
                    if (shareEnabled) {
                        i = new Intent(Intent.ACTION_SEND);
                        i.setType("image/jpeg");
                        String imagePath = getPhotoPath(index);
                        if (!imagePath.isEmpty()) {
                            // The receiving app reads the asset through FileAssetProvider's
                            // content Uri with the asset path appended, so no copy is made. An
                            // empty path starts no intent.
                            i.putExtra(Intent.EXTRA_STREAM, Uri.parse(
                                    "content://com.ixlerel.dev637521.app866536.provider.FileAssetProvider/"
                                    + imagePath));
                            i = Intent.createChooser(i, getString(R.string.share_using));
                        } else {
                            i = null;
                        }
                    }
                    if (i != null) {
                        startActivity(i);
                    }
                }
                return true;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter wallFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, wallFilter);

        if (themeId == -1) {
            // The theme is resolved only while themeId still holds -1.
            themeId = ActionHelper.resolveThemeId(this);
        }
        setActivityTitle(R.string.Photogallery_1596970480_e285b24d17_activity_title);

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            // set the size of thumbnails to 1/3 of screen
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;

            if (((double) columnCount
                    < ((double) display.getWidth() / (double) thumbnailSize))) {
                columnCount++;
            }
            thumbnailSize = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            // The activity is passed as the IntCallback, so a tap on a holder calls onResult.
            adapter = new PhotoAdapter(this, thumbnailSize, this);
            if (layoutType == 1) {
                // Spacing is added only in grid mode.
                recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }
        AdHelper.loadBanner(this,
                findViewById(R.id.contentAdLayout), AdConfig.AdPlacement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
	}

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it the receiver outlives the activity.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
	}

    @Override
    public void onPause() {
        super.onPause();
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // A denial or an empty result does nothing; other request codes go to super.
        switch (requestCode) {
            case ThumbnailHolder.STORAGE_PERMISSION_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted
                    setAsWallpaper(pendingPosition);
                }

                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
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
    public void onStop(){
        super.onStop();
    }

    @Override
    public final void onResult(int value) {
        try {
            Class contentClass = Class.forName(
                    "com.ixlerel.dev637521.app866536.Photogallery_1596970480_e285b24d17_Content");

            Intent intent = new Intent(this, contentClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", value);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * An inner class so it can read and clear the activity's wallpaperPending; a wallpaper change
     * made while nothing is pending shows no toast.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Shows one item per entry of the photo_index_files array and loads each thumbnail
     * asynchronously through BitmapLoader.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        String[] photoFiles;
        private final LayoutInflater inflater;
        private BitmapLoader imageLoader = null;
        int photoFilesResId = R.array.Photogallery_1596970480_e285b24d17_photo_index_files;
        Resources resources;
        private int thumbnailSize;
        private IntCallback clickListener;

        public PhotoAdapter(Context context, int thumbnailSize, IntCallback listener) {
            inflater = LayoutInflater.from(context);
            imageLoader = BitmapLoader.create(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoFilesResId);
            this.thumbnailSize = thumbnailSize;
            clickListener = listener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder)holder;
            if (thumbnailHolder == null || thumbnailHolder.thumbnail == null) {
                return;
            }

            String url = "Photogallery_1596970480_e285b24d17" + "/gallery_0/" + photoFiles[position];
            ImageLoadCallback callback = new ImageLoadCallback(thumbnailHolder.thumbnail, url);

            thumbnailHolder.thumbnail.setTag(url);
            BitmapDrawable drawable = imageLoader.load(url, callback);

            if (drawable != null) {
                thumbnailHolder.thumbnail.setImageDrawable(drawable);
                thumbnailHolder.thumbnail.setTag(null);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);

            return new ThumbnailHolder(v, thumbnailSize, clickListener);
        }

        /**
         * Holds one thumbnail and builds its context menu. STORAGE_PERMISSION_REQUEST shares the
         * value 2 with CONTEXT_MENU_IMAGE_SEARCH, but one is a request code and the other a menu
         * group id.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {
            final static int CONTEXT_MENU_WALLPAPER = 1;
            final static int CONTEXT_MENU_IMAGE_SEARCH = 2;
            final static int CONTEXT_MENU_SHARE = 3;
            final static int STORAGE_PERMISSION_REQUEST = 2;
            ImageView thumbnail = null;
            private IntCallback clickListener;

            public ThumbnailHolder(View v, int thumbnailSize,
                                   IntCallback listener) {
                super(v);
                clickListener = listener;
                v.setOnClickListener(this);
                // Because shareEnabled is fixed at true, every holder gets the context menu
                // listener.
                if (wallpaperEnabled || shareEnabled) {
                    v.setOnCreateContextMenuListener(this);
                }
                thumbnail = v.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Sizes each thumbnail to a square of the computed size.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(
                            thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    // getAdapterPosition can be NO_POSITION while the layout is changing; that
                    // value is passed on unchanged.
                    int position = getAdapterPosition();
                    clickListener.onResult(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v,
                                            ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes each item's id and the action its group, which is how
                // onContextItemSelected tells them apart.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(CONTEXT_MENU_WALLPAPER, position, 0,
                            R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(CONTEXT_MENU_SHARE, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
