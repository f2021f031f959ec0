/*
 * Robolectric tests for the photo grid screen, the bitmap decoder and loader, and the wallpaper
 * and share actions in the grid's context menu. Each test builds a fresh grid activity through
 * start(). The static helpers here are also imported by PhotoPagerTest. Images decode on
 * BitmapLoader's own thread, so any check on a drawable goes through waitUntil, which sleeps and
 * then drains the main looper until the posted result reaches the view. Permission requests are
 * recorded by the shadow but never answered, so grantStorage completes them by hand. Expected
 * bytes always come from the packaged assets under GALLERY.
 */
package com.ixlerel.dev637521.app866536;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * NATIVE graphics mode makes bitmap decoding and getPixel return real pixel data, which
 * assertColour and the decoder size checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoIndexTest {
    /**
     * Asset folder prefix. It is joined to a file name for asset(), it is the path given to
     * BitmapLoader.load, and it forms the path part of the provider URI in the share test.
     */
    static final String GALLERY = "Photogallery_1596970480_e285b24d17/gallery_0/";
    /**
     * Expected colours of grid positions 0 to 3 in order, packed as 0xRRGGBB with no alpha byte,
     * which assertColour splits into channels.
     */
    static final int[] COLOURS = { 0xD32F2F, 0x388E3C, 0x1976D2, 0xFBC02D };

    private static Photogallery_1596970480_e285b24d17 start() {
        return Robolectric.buildActivity(Photogallery_1596970480_e285b24d17.class).setup().get();
    }

    /**
     * Makes a menu item as if picked from a context menu without building the menu, so a test can
     * call onContextItemSelected directly with chosen group and item ids.
     */
    static RoboMenuItem contextItem(int groupId, int itemId) {
        RoboMenuItem item = new RoboMenuItem(itemId);
        item.setGroupId(groupId);
        return item;
    }

    /** Runs the main looper until the check holds, while BitmapLoader decodes on its thread. */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        // Polls at most 1000 times with 10 ms sleeps, about ten seconds in all. Idling after each
        // sleep runs whatever the loader thread has posted to the main thread in the meantime.
        for (int i = 0; i < 1000 && !check.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Rechecks after the loop, so a timeout fails the test instead of letting it go on with a
        // missing result.
        assertTrue(check.getAsBoolean());
    }

    static void assertColour(int rgb, ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Samples the centre pixel, away from any scaling or compression effects at the edges.
        // Each channel may differ by up to 8 to allow for JPEG rounding. For example, 0x388E3C
        // gives red 0x38 = 56, green 0x8E = 142 and blue 0x3C = 60.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        assertEquals(rgb >> 16 & 0xff, Color.red(pixel), 8);
        assertEquals(rgb >> 8 & 0xff, Color.green(pixel), 8);
        assertEquals(rgb & 0xff, Color.blue(pixel), 8);
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads 4 KB at a time until read returns -1 at end of stream. The stream is closed here,
        // so callers must not use it again.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    static byte[] asset(String name) throws Exception {
        return read(RuntimeEnvironment.getApplication().getAssets().open(GALLERY + name));
    }

    /** Grants the storage permission the way the system does after the request. */
    static void grantStorage(android.app.Activity activity) {
        String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
        // First checks that the activity asked for exactly this one permission. It then grants the
        // permission in the shadow application and calls the result handler with request code 2
        // and a granted result, as the system would after the user agrees.
        assertArrayEquals(permissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        activity.onRequestPermissionsResult(2, permissions, new int[]{ PackageManager.PERMISSION_GRANTED });
    }

    @Test
    public void gridShowsEveryPhotoAsItsOwnSquareThumbnail() throws Exception {
        Photogallery_1596970480_e285b24d17 activity = start();
        final RecyclerView grid = activity.findViewById(R.id.recycler);
        // setup() has already laid out the grid, so all four items are attached as children.
        assertEquals(4, grid.getChildCount());
        // Thumbnails start with no drawable and get one only when the loader delivers, so the test
        // waits until all four are filled.
        waitUntil(() -> {
            for (int i = 0; i < 4; i++) {
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        for (int i = 0; i < 4; i++) {
            ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            // Square means equal layout-param width and height. The pixel check then confirms each
            // position shows its own photo.
            assertEquals(thumbnail.getLayoutParams().width, thumbnail.getLayoutParams().height);
            assertColour(COLOURS[i], thumbnail);
        }
    }

    @Test
    public void tapOpensThePagerAtThatPhoto() {
        Photogallery_1596970480_e285b24d17 activity = start();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // A click on position 2 must start the pager activity with index_position 2.
        grid.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Photogallery_1596970480_e285b24d17_Content.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("index_position", -1));
    }

    @Test
    public void setAsWallpaperAsksPermissionThenCopiesAndOffersTheSetAsChooser() throws Exception {
        Photogallery_1596970480_e285b24d17 activity = start();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        assertTrue(grid.getChildAt(1).performLongClick());
        // ContextMenuBuilder collects what the long-pressed view's context-menu listener adds, so
        // its header and titles can be read.
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        grid.getChildAt(1).createContextMenu(menu);
        assertEquals("Photo", menu.getHeaderTitle().toString());
        assertEquals("Set as wallpaper", menu.getItem(0).getTitle().toString());
        assertEquals("Share", menu.getItem(1).getTitle().toString());

        // Folder in the public Pictures directory where the wallpaper action copies the photo.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Supermoto Wallpaper");
        // Two rounds: the second copy must not overwrite the first and gets the suffixed name. At
        // the end of each round the permission is denied again, so the next round goes through the
        // request once more.
        for (String expected : new String[]{ "wallpaper.jpg", "wallpaper1.jpg" }) {
            assertTrue(activity.onContextItemSelected(menu.getItem(0)));
            grantStorage(activity);
            // Position 1's copy must match the green asset byte for byte.
            assertArrayEquals(asset("green.jpg"), read(new java.io.FileInputStream(new File(folder, expected))));
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            // Other activities may be started first, so intents are skipped until the chooser is
            // found.
            while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
                chooser = shadowOf(activity).getNextStartedActivity();
            }
            Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
            // A media-store images URI shows that the copy was registered there before the set-as
            // intent was built.
            assertTrue(setAs.getData().toString().startsWith("content://media/external/images/media/"));
            shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Test
    public void withoutASetAsAppTheWallpaperPickerOpens() {
        Photogallery_1596970480_e285b24d17 activity = start();
        // With checkActivities on, only intents that have a registered ResolveInfo can start.
        // Registering only SET_WALLPAPER leaves the set-as route with no handler, so the activity
        // has to fall back to the picker. The permission is granted up front, so no request
        // interrupts the flow.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new android.content.pm.ActivityInfo();
        picker.activityInfo.packageName = "picker";
        picker.activityInfo.name = "Picker";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Group 1, item 0 is the wallpaper action; the pager test uses the same pair.
        activity.onContextItemSelected(contextItem(1, 0));
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null && !Intent.ACTION_SET_WALLPAPER.equals(started.getAction())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
    }

    @Test
    public void shareSendsTheImageThroughTheAssetProvider() throws Exception {
        Photogallery_1596970480_e285b24d17 activity = start();
        // Share needs no permission step and returns true right away.
        assertTrue(activity.onContextItemSelected(contextItem(3, 3)));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is the asset provider's authority followed by the asset path, so the file is
        // served straight from assets with no copy.
        assertEquals("content://com.ixlerel.dev637521.app866536.provider.FileAssetProvider/" + GALLERY + "yellow.jpg", stream.toString());
        assertArrayEquals(asset("yellow.jpg"), read(activity.getContentResolver().openInputStream(stream)));
        assertEquals("image/jpeg", activity.getContentResolver().getType(stream));
    }

    @Test
    public void decoderHalvesTheImageUntilItFitsAndRefusesNonImages() throws Exception {
        // A bound of 0 means no limit, so the full 200-pixel width is kept. With a width bound of
        // 120, 200 is over the bound and is halved once to 100. With a height bound of 60, halving
        // goes on until the height is 50, which is at or below the bound.
        Bitmap full = BitmapDecoder.decode(new ByteArrayInputStream(asset("red.jpg")), 0, 0);
        assertEquals(200, full.getWidth());
        Bitmap fitted = BitmapDecoder.decode(new ByteArrayInputStream(asset("red.jpg")), 120, 0);
        assertEquals(100, fitted.getWidth());
        Bitmap quarter = BitmapDecoder.decode(new ByteArrayInputStream(asset("red.jpg")), 0, 60);
        assertEquals(50, quarter.getHeight());
        // Bytes that are not an image give null, not an exception.
        assertNull(BitmapDecoder.decode(new ByteArrayInputStream("not an image".getBytes()), 0, 0));
    }

    @Test
    public void aLoadQueuedWhileTheWorkerStopsIsStillDelivered() throws Exception {
        // An unreadable path is skipped at once, so the worker stops about when the second load
        // comes; each round comes a little later.
        for (int round = 0; round < 300; round++) {
            // A new loader each round, so its worker starts from the same state every time.
            BitmapLoader loader = BitmapLoader.create(RuntimeEnvironment.getApplication());
            BitmapDrawable[] loaded = new BitmapDrawable[1];
            // The missing path needs no callback; it only wakes the worker briefly.
            loader.load("missing.jpg", null);
            // Busy-waits round × 2 µs, so across rounds the delay sweeps from 0 to about 598 µs.
            // Some round should therefore land the second load just as the worker is exiting.
            for (long end = System.nanoTime() + round * 2000L; System.nanoTime() < end; ) {
            }
            loader.load(GALLERY + "red.jpg", drawable -> loaded[0] = drawable);
            // Every round must deliver; a load lost in that window shows up as a waitUntil
            // timeout.
            waitUntil(() -> loaded[0] != null);
        }
    }

    @Test
    public void loadCallbackSkipsAViewRecycledForAnotherPhoto() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        BitmapDrawable drawable = new BitmapDrawable(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // The view's tag holds the path it currently shows. A callback for a.jpg arrives after the
        // view was reused for b.jpg, so it must leave the view untouched.
        view.setTag("b.jpg");
        new ImageLoadCallback(view, "a.jpg").onLoaded(drawable);
        assertNull(view.getDrawable());
        new ImageLoadCallback(view, "b.jpg").onLoaded(drawable);
        assertEquals(drawable, view.getDrawable());
        // A callback whose path matches the tag sets the drawable and clears the tag.
        assertNull(view.getTag());
    }
}
