/*
 * Each page's path, title, caption and caption flag live in the fragment arguments, so they
 * survive recreation, while the BitmapLoader is a plain field set by newInstance. onCreateView
 * fills the layout and asks the loader for the photo. setCaptionVisible updates the arguments and,
 * while a view exists, the caption itself.
 */
package com.ixlerel.dev637521.app866536;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo pager: the photo with its title and caption. A long-press on the photo
 * opens the activity's context menu.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTION_VISIBLE = "captionVisible";
    /**
     * Fade length in milliseconds for animated caption changes.
     */
    private static final long FADE_MILLIS = 300;

    private BitmapLoader bitmapLoader;
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String path, String title, String caption,
                                                  boolean captionVisible, BitmapLoader bitmapLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_PATH, path);
        arguments.putString(ARG_TITLE, title);
        arguments.putString(ARG_CAPTION, caption);
        arguments.putBoolean(ARG_CAPTION_VISIBLE, captionVisible);
        fragment.setArguments(arguments);
        fragment.bitmapLoader = bitmapLoader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_page, container, false);
        Bundle arguments = getArguments();
        String path = arguments.getString(ARG_PATH);
        ((TextView) view.findViewById(R.id.title)).setText(arguments.getString(ARG_TITLE));
        captionView = view.findViewById(R.id.caption);
        captionView.setText(arguments.getString(ARG_CAPTION));
        // No animation when the page is first built.
        setCaptionVisible(arguments.getBoolean(ARG_CAPTION_VISIBLE), false);

        ImageView photo = view.findViewById(R.id.photo);
        registerForContextMenu(photo);
        if (bitmapLoader == null) {
            // A page restored by the pager comes back without its loader.
            bitmapLoader = BitmapLoader.create(getActivity());
        }
        // The tag is set before load so ImageLoadCallback can match a result that arrives later;
        // when the loader already has the image it is shown at once and the tag cleared, so a
        // later callback is ignored.
        photo.setTag(path);
        BitmapDrawable drawable = bitmapLoader.load(path, new ImageLoadCallback(photo, path));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            photo.setTag(null);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without the view reference, setCaptionVisible only updates the arguments until the view
        // is built again.
        captionView = null;
    }

    public void setCaptionVisible(boolean visible, boolean animate) {
        // Stored first, so the choice holds while no view exists and is applied by the next
        // onCreateView.
        getArguments().putBoolean(ARG_CAPTION_VISIBLE, visible);
        if (captionView == null) {
            return;
        }
        captionView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (animate) {
            Animation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            fade.setDuration(FADE_MILLIS);
            // The fade is posted to the caption's queue, so it starts on a later pass after the
            // visibility change.
            captionView.post(new AnimationStarter(captionView, fade));
        }
    }
}
