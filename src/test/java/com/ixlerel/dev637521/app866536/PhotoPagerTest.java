/*
 * Robolectric tests for the full-screen pager activity, which is opened with an index_position
 * extra. They cover the start page, swiping, the caption toggle surviving recreation, and the menu
 * and long-press share and wallpaper flows. Helpers and expected colours come from PhotoIndexTest.
 * open returns the controller so that a test can recreate the activity. currentPage gets the
 * visible page's view by asking the activity's adapter for the fragment at the pager's current
 * item.
 */
package com.ixlerel.dev637521.app866536;

import static com.ixlerel.dev637521.app866536.PhotoIndexTest.COLOURS;
import static com.ixlerel.dev637521.app866536.PhotoIndexTest.asset;
import static com.ixlerel.dev637521.app866536.PhotoIndexTest.assertColour;
import static com.ixlerel.dev637521.app866536.PhotoIndexTest.contextItem;
import static com.ixlerel.dev637521.app866536.PhotoIndexTest.grantStorage;
import static com.ixlerel.dev637521.app866536.PhotoIndexTest.read;
import static com.ixlerel.dev637521.app866536.PhotoIndexTest.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPagerTest {

    /**
     * Returns the controller rather than the activity, so that captionStateIsKeptAcrossRecreation
     * can call recreate().
     */
    private static ActivityController<Photogallery_1596970480_e285b24d17_Content> open(int index) {
        Intent intent = new Intent().putExtra("index_position", index);
        return Robolectric.buildActivity(Photogallery_1596970480_e285b24d17_Content.class, intent).setup();
    }

    private static View currentPage(Photogallery_1596970480_e285b24d17_Content activity) {
        PhotoViewPager pager = activity.findViewById(R.id.pager);
        // Reads the adapter field directly from the same package. The test relies on
        // instantiateItem returning the fragment of a page that already exists, so its view is the
        // one on screen.
        return ((PhotoViewerFragment) activity.adapter.instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static Intent nextChooser(Photogallery_1596970480_e285b24d17_Content activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Skips any other started intents; returns null if no chooser was started.
        while (started != null && !Intent.ACTION_CHOOSER.equals(started.getAction())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void opensAtTheIndexAndSwipesToTheNextPhoto() throws Exception {
        Photogallery_1596970480_e285b24d17_Content activity = open(2).get();
        assertEquals(R.style.DetailOverrides_PinnedNoImage, activity.getThemeResId());
        PhotoViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        View page = currentPage(activity);
        assertEquals("Blue", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // Captions start hidden; INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.caption).getVisibility());
        final ImageView photo = page.findViewById(R.id.photo);
        waitUntil(() -> photo.getDrawable() != null);
        assertColour(COLOURS[2], photo);

        pager.setCurrentItem(3);
        // Idling lets the pager settle on the new item and attach its fragment before the title is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Yellow", ((TextView) currentPage(activity).findViewById(R.id.title)).getText().toString());
        // After the page change, the pager holds no active photo view.
        assertNull(pager.activePhotoView);
        // An index of -1 falls back to page 0.
        assertEquals(0, ((PhotoViewPager) open(-1).get().findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void captionStateIsKeptAcrossRecreation() {
        ActivityController<Photogallery_1596970480_e285b24d17_Content> controller = open(1);
        RoboMenu menu = new RoboMenu(controller.get());
        controller.get().onCreateOptionsMenu(menu);
        // The captions toggle is not in the options menu, yet onOptionsItemSelected still handles
        // its id.
        assertNull(menu.findItem(R.id.captions));

        assertTrue(controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.captions)));
        assertEquals(View.VISIBLE, currentPage(controller.get()).findViewById(R.id.caption).getVisibility());
        // recreate() runs the save and restore path. The idle lets the restored fragment build its
        // view before the caption is checked again.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, currentPage(controller.get()).findViewById(R.id.caption).getVisibility());
    }

    @Test
    public void menuShareSendsAPrivateCopyThroughTheFileProvider() throws Exception {
        Photogallery_1596970480_e285b24d17_Content activity = open(0).get();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        Intent share = nextChooser(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        // Unlike the grid's share, this one goes through the FileProvider copy. It has a generic
        // image type and a read grant, and its bytes match the asset of page 0.
        assertEquals("image/*", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ixlerel.dev637521.app866536.provider", stream.getAuthority());
        assertArrayEquals(asset("red.jpg"), read(activity.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void menuSetAsWallpaperRunsThePermissionAndSetAsFlow() {
        Photogallery_1596970480_e285b24d17_Content activity = open(3).get();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper));
        // The menu wallpaper action requests storage permission first; the set-as chooser follows
        // only after the grant.
        grantStorage(activity);
        Intent setAs = nextChooser(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertTrue(setAs.getData().toString().startsWith("content://media/external/images/media/"));
    }

    @Test
    public void longPressOnThePhotoOffersWallpaperAndShare() {
        Photogallery_1596970480_e285b24d17_Content activity = open(1).get();
        View photo = currentPage(activity).findViewById(R.id.photo);
        assertTrue(photo.performLongClick());
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        photo.createContextMenu(menu);
        assertEquals("Photo", menu.getHeaderTitle().toString());
        // Exactly two items, so nothing else is added to the photo's context menu.
        assertEquals(2, menu.size());
        assertEquals("Set as wallpaper", menu.getItem(0).getTitle().toString());
        assertEquals("Share", menu.getItem(1).getTitle().toString());

        // Only this page's share goes through FileProvider, whose roots stay cached across tests.
        assertTrue(activity.onContextItemSelected(contextItem(1, 0)));
        // The test only checks that the permission was requested and never grants it, so the flow
        // stops before any copy is made.
        assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
