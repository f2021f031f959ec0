/*
 * Callback handed to BitmapLoader.load. The caller tags the view with the url beforehand, and the
 * tag decides whether a late result still belongs to the view.
 */
package com.ixlerel.dev637521.app866536;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Sets a loaded bitmap on its view, unless the view was recycled for another url meanwhile.
 */
public final class ImageLoadCallback implements BitmapLoader.LoadCallback {
    private final ImageView view;
    private final String url;

    public ImageLoadCallback(ImageView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public void onLoaded(BitmapDrawable bmd) {
        if (url.equals(view.getTag())) {
            view.setImageDrawable(bmd);
            // A null tag never equals the url, so clearing it makes any further result for this
            // view be dropped.
            view.setTag(null);
        }
    }
}
