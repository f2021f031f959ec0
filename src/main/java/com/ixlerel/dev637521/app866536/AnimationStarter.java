/*
 * Starts a stored Animation on a View when run, holding the view only weakly so a queued task does
 * not keep it alive.
 */
package com.ixlerel.dev637521.app866536;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final	WeakReference<View> viewRef;
    private final	Animation	animation;

    public AnimationStarter(View view, Animation animation) {
        this.viewRef	= new WeakReference<View>(view);
        this.animation	= animation;
    }


    @Override
    public final void run() {
        View view = this.viewRef.get();
        Animation animation = this.animation;

        if(view != null && animation != null) {
            // A GONE view gets no animation; a collected view or a null animation also leaves run
            // doing nothing.
            if(view.getVisibility()==View.GONE)
            	return;

            view.startAnimation(animation);
        }
    }

}
