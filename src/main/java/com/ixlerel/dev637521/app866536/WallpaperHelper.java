package com.ixlerel.dev637521.app866536;

import android.app.Activity;
import android.content.Intent;

public final class WallpaperHelper {

    private WallpaperHelper() {
    }

    /** The photo is offered to the "set as" chooser rather than set directly. */
    public static boolean useChooser() {
        return true;
    }

    /** The system's wallpaper picker, ACTION_SET_WALLPAPER, is on every supported version. */
    public static boolean hasWallpaperPicker() {
        return true;
    }

    public static void openWallpaperPicker(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
