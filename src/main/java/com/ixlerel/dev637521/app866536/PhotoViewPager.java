/*
 * A ViewPager with one extra field, activePhotoView, which the hosting activity sets and clears;
 * the pager itself never reads it.
 */
package com.ixlerel.dev637521.app866536;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The photo pager; the activity drops activePhotoView when another page is selected.
 */
public class PhotoViewPager extends ViewPager {
    View activePhotoView;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
