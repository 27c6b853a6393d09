/*
 * Singleton that shows a thumbnail for a local path or URL in a SimpleDraweeView through Fresco,
 * asking Fresco to decode it at about 240×240. getInstance ignores its arguments and returns one
 * shared instance, and loadImage builds a new request on each call.
 */
package com.bradadex.view;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * 选图/上传列表的缩略图加载：本地路径或网络地址，按缩略图尺寸解码后显示到 SimpleDraweeView。
 * 解码和线程由 Fresco 负责，threadCount / type 只为保持原有调用方式。
 */
public class ImageLoader {

    /** 任务调度方式 */
    public enum Type {
        FIFO, LIFO
    }

    private static final int THUMB_SIZE = 240;
    private static ImageLoader instance;

    private ImageLoader() {
    }

    /**
     * The arguments are not used; the first call creates the instance and later calls return it,
     * with synchronized preventing two from being made.
     */
    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(String path, SimpleDraweeView imageView) {
        // A null path or view does nothing, leaving any previous image in place.
        if (path == null || imageView == null) {
            return;
        }
        Uri uri = path.startsWith("http") || path.startsWith("file:") || path.startsWith("content:") || path.startsWith("res:")
                ? Uri.parse(path) : Uri.fromFile(new File(path));
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(THUMB_SIZE, THUMB_SIZE))
                .build();
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(imageView.getController())
                .build());
    }
}
