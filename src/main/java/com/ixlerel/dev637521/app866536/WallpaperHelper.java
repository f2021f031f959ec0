/*
 * Wallpaper actions: the two flags tell callers to offer a chooser and that a picker exists,
 * openWallpaperPicker starts the system picker, and setFromAsset streams a bundled image into the
 * wallpaper.
 */
package com.ixlerel.dev637521.app866536;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;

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

    /** Sets the bundled image at assetPath as the wallpaper; the asset stream is closed after. */
    public static void setFromAsset(Context context, String assetPath) throws IOException {
        InputStream imageStream = context.getResources().getAssets().open(assetPath);
        try {
            WallpaperManager.getInstance(context).setStream(imageStream);
        } finally {
            // Closing in finally releases the asset even when setStream throws; the IOException
            // still reaches the caller.
            imageStream.close();
        }
    }
}
