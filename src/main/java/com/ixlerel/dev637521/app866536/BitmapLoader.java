/*
 * Loads bitmaps from the app's assets off the calling thread and hands them back as drawables.
 * load answers from a soft-reference cache when it can; otherwise it queues a request in pending
 * and makes sure a thread is running the single LoadWorker. The worker drains the queue, decodes
 * each asset with BitmapDecoder, caches the result and posts the callback through handler, so
 * callbacks run on the thread that built the loader. The pending lock guards both the queue and
 * the thread field.
 */
package com.ixlerel.dev637521.app866536;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BitmapLoader {

    private static final String TAG = "BitmapLoader";

    /**
     * The callback may be null; the bitmap is then still decoded and cached.
     */
    final class LoadRequest {
        final String path;
        final LoadCallback callback;

        public LoadRequest(String path, LoadCallback callback) {
            this.path = path;
            this.callback = callback;
        }
    }

    final class LoadWorker implements Runnable {
        @Override
        public final void run() {
            // Locking the shared worker lets only one thread run this loop at a time; a
            // replacement thread started while an old one is exiting waits here.
            synchronized (this) {
                while (true) {
                    final LoadRequest request;
                    // Checked under the lock that load adds under, so no request is left behind
                    // when this thread stops.
                    synchronized (pending) {
                        if (pending.isEmpty()) {
                            thread = null;
                            return;
                        }
                        request = pending.remove(0);
                    }
                    if (request == null)
                        return;

                    // A path queued twice is decoded once: the later request finds it cached and
                    // only gets a posted callback.
                    if (cache.contains(request.path)) {
                        if (cache.get(request.path) != null) {

                            // The posted task reads the cache again because the soft reference may
                            // be cleared before it runs, in which case this callback never fires.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (request.callback != null) {
                                        Bitmap bmp = cache.get(request.path);
                                        if (bmp != null) {
                                            request.callback.onLoaded(new BitmapDrawable(bmp));
                                        }
                                    }
                                }
                            });
                            continue;
                        }
                    }

                    // If the context has been collected, the request is dropped with no callback.
                    Context context = null;
                    if (contextRef != null) {
                        context = contextRef.get();
                    }

                    if (context != null) {
                        // decode the bitmap from the app's assets
                        try {

                            InputStream is = context.getResources().getAssets()
                                    .open(request.path);
                            try {
                                // When the decoder has no size limit yet, a positive max texture
                                // size becomes both the width and the height limit.
                                if (!BitmapDecoder.hasMaxSize()) {
                                    int maxTextureSize = MaxTextureSizeProvider
                                            .getMaxTextureSize();
                                    if (maxTextureSize > 0) {
                                        BitmapDecoder.maxHeight = maxTextureSize;
                                        BitmapDecoder.maxWidth = maxTextureSize;
                                    }
                                }

                                Bitmap bitmap = BitmapDecoder.decode(is, BitmapDecoder.getMaxWidth(),
                                        BitmapDecoder.getMaxHeight());

                                // A null decode leaves nothing cached and sends no callback.
                                if (bitmap != null) {
                                    cache.put(request.path, bitmap);
                                    final BitmapDrawable bmd = new BitmapDrawable(
                                            context.getResources(), bitmap);
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (request.callback != null) {
                                                request.callback.onLoaded(bmd);
                                            }
                                        }
                                    });
                                }
                            } finally {
                                // Closed even if decoding throws; an IOException from open or
                                // close only skips this request.
                                is.close();
                            }
                        } catch (IOException e) {
                            // unreadable asset: skip this request
                        }
                    }
                }
            }
        }

    }

    public interface LoadCallback {
        /**
         * Notify that the bitmap has loaded.
         */
        void onLoaded(BitmapDrawable bmd);
    }

    protected interface BitmapCache {
        Bitmap get(String path);

        void put(String path, Bitmap bitmap);

        boolean contains(String path);
    }

    /**
     * Entries are never removed: once the collector clears a bitmap, contains stays true while get
     * returns null, and callers then load it again.
     */
    protected final static class SoftBitmapCache implements BitmapCache {

        // Synchronized, since the worker thread puts while the caller thread looks up in load.
        private final Map<String, SoftReference<Bitmap>> bitmaps = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

        public SoftBitmapCache() {

        }

        @Override
        public final Bitmap get(String path) {
            // Callers must check contains first, since an absent path has no reference and this
            // line would throw a NullPointerException.
            return bitmaps.get(path).get();
        }

        @Override
        public final void put(String path, Bitmap bitmap) {
            bitmaps.put(path, new SoftReference<Bitmap>(bitmap));
        }

        @Override
        public final boolean contains(String path) {
            return bitmaps.containsKey(path);
        }
    }

    /**
     * Bound to the Looper of the thread that constructs the loader, so that thread must have one
     * and it receives all callbacks.
     */
    private final Handler handler = new Handler();

    final BitmapCache cache;
    private final ArrayList<LoadRequest> pending;
    private final LoadWorker worker = new LoadWorker();
    /**
     * Held weakly so that a pending load does not keep the Context alive.
     */
    private WeakReference<Context> contextRef = null;

    private BitmapLoader(BitmapCache cache, Context context) {
        this.cache = cache;
        this.pending = new ArrayList<LoadRequest>();
        this.contextRef = new WeakReference<Context>(context);
    }

    public static BitmapLoader create(Context context) {
        return new BitmapLoader(new SoftBitmapCache(), context);
    }

    /**
     * The same worker runs on every thread; a new thread replaces it only once the old one has
     * found the pending list empty (and set this to null) or terminated.
     */
    private Thread thread = new Thread(this.worker);

    /**
     * Load an asset bitmap asynchronously.
     *
     * @return the bitmap immediately if it had been cached or null if the
     * callback was registered. If null is returned, the callback will
     * be notified asynchronously when the bitmap loads.
     */
    public final BitmapDrawable load(String path, LoadCallback callback) {
        // A hit returns at once and the callback is not called; a path whose soft reference was
        // cleared falls through and is loaded again.
        if (cache.contains(path)) {
            Bitmap bitmap = cache.get(path);
            if (bitmap != null)
                return new BitmapDrawable(bitmap);
        }

        LoadRequest request = new LoadRequest(path, callback);
        synchronized (this.pending) {
            this.pending.add(request);

            // start thread
            if (thread != null && thread.getState() == Thread.State.NEW) {
                // NEW means the first thread, built with the field, has not started yet; in any
                // other live state the running worker will reach this request on a later pass of
                // its loop.
                thread.start();
            } else if (thread == null || thread.getState() == Thread.State.TERMINATED) {
                thread = new Thread(this.worker);
                thread.start();
            }
        }

        return null;
    }
}
