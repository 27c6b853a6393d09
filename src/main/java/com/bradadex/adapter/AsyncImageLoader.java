/*
 * Loads network images as Drawables, with a per-instance soft-reference cache keyed by URL.
 * loadDrawable returns a cached drawable at once; otherwise it starts a new thread for that call.
 * The thread downloads through loadImageFromUrl, caches the result unless the loader was built for
 * big images, and posts the callback to the main thread. PengyouSyncImageLoader reuses
 * loadImageFromUrl.
 */
package com.bradadex.adapter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络图片异步加载：已缓存时直接返回 Drawable，否则返回 null，
 * 后台下载完成后在主线程回调 ImageCallback.imageLoaded。
 */
public class AsyncImageLoader {

    /**
     * Bound to the main looper so that callbacks may touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Soft references let the garbage collector free cached drawables under memory pressure; such
     * entries then look missing and are downloaded again.
     */
    private final Map<String, SoftReference<Drawable>> imageCache = new HashMap<>();
    /** 大图不放进内存缓存 */
    private final boolean bigImage;

    public AsyncImageLoader() {
        this(false);
    }

    public AsyncImageLoader(boolean bigImage) {
        this.bigImage = bigImage;
    }

    public Drawable loadDrawable(final String imageUrl, final ImageCallback imageCallback) {
        if (imageUrl == null) {
            return null;
        }
        // The lock covers only the lookup, so two calls for the same uncached URL each start their
        // own download.
        synchronized (imageCache) {
            SoftReference<Drawable> ref = imageCache.get(imageUrl);
            if (ref != null && ref.get() != null) {
                return ref.get();
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Drawable drawable = loadImageFromUrl(imageUrl);
                // A failed download (null) is never cached, so the next call retries it.
                if (drawable != null && !bigImage) {
                    synchronized (imageCache) {
                        imageCache.put(imageUrl, new SoftReference<>(drawable));
                    }
                }
                // The callback is posted even when drawable is null, so callers see a failure as a
                // null image.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (imageCallback != null) {
                            imageCallback.imageLoaded(drawable, imageUrl);
                        }
                    }
                });
            }
        }).start();
        // A null return means "not cached yet"; the image arrives later through the callback.
        return null;
    }

    /** 同步下载并解码，失败返回 null */
    static Drawable loadImageFromUrl(String url) {
        HttpURLConnection conn = null;
        // Any exception, including a malformed URL or a connection that is not HTTP, ends in a
        // null result.
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Values are milliseconds: 10 s to connect, 15 s for each read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            InputStream is = conn.getInputStream();
            try {
                return Drawable.createFromStream(is, "src");
            } finally {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public interface ImageCallback {
        void imageLoaded(Drawable imageDrawable, String imageUrl);
    }
}
