/*
 * Loads images for list rows with a soft-reference cache keyed by cacheKey plus URL. A cache hit
 * calls the listener synchronously on the caller's thread. A miss starts a thread that downloads
 * through AsyncImageLoader.loadImageFromUrl, caches a success, and posts onImageLoad or onError to
 * the main thread with the given position.
 */
package com.bradadex.adapter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 车友圈列表图片加载：按 key 缓存，后台下载后在主线程回调（带列表位置）。
 */
public class PengyouSyncImageLoader {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, SoftReference<Drawable>> imageCache = new HashMap<>();

    /**
     * @param position 列表位置，回调时原样带回
     * @param cacheKey 缓存键
     */
    public void loadImage(final Integer position, final String imageUrl, final OnImageLoadListener listener,
                          final String cacheKey) {
        // Plain concatenation: cacheKey "a" and URL "b" give key "ab". A null cacheKey leaves the
        // URL alone as the key.
        final String key = cacheKey == null ? imageUrl : cacheKey + imageUrl;
        synchronized (imageCache) {
            SoftReference<Drawable> ref = imageCache.get(key);
            if (ref != null && ref.get() != null) {
                // The listener is called without a null check, so it must be non-null.
                listener.onImageLoad(position, ref.get());
                return;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null URL skips the download and ends in onError.
                final Drawable drawable = imageUrl == null ? null : AsyncImageLoader.loadImageFromUrl(imageUrl);
                if (drawable != null) {
                    synchronized (imageCache) {
                        imageCache.put(key, new SoftReference<>(drawable));
                    }
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (drawable != null) {
                            listener.onImageLoad(position, drawable);
                        } else {
                            listener.onError(position);
                        }
                    }
                });
            }
        }).start();
    }

    public interface OnImageLoadListener {
        void onImageLoad(Integer t, Drawable drawable);

        void onError(Integer t);
    }
}
