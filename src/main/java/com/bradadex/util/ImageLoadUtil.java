/*
 * Loads images into Fresco SimpleDraweeViews from full URLs, from paths under
 * SystemConstant.imageurl, or from a Uri. loadPic only sets the image. The other loaders build a
 * DraweeController whose listener resizes the view once the final image is set: to a given width,
 * to a given height, or to the image's own pixel size, keeping the aspect ratio in the first two
 * cases. Only loadPic and loadPicWithWidth prefix relative paths, and only the width-based loaders
 * autoplay animations.
 */
package com.bradadex.util;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.bradadex.system.SystemConstant;

public class ImageLoadUtil {

    /**
     * A null or empty url returns at once, leaving whatever the view already shows.
     */
    public static void loadPic(String url, SimpleDraweeView simpleDraweeView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Any url starting with "http", https included, is used as is; anything else is appended
        // to SystemConstant.imageurl with no separator added.
        if (url.startsWith("http")) {
            Uri uri = Uri.parse(url);
            simpleDraweeView.setImageURI(uri);
        } else {
            simpleDraweeView.setImageURI(SystemConstant.imageurl + url);
        }
    }

    /**
     * url is dereferenced directly here, so unlike loadPic it must not be null.
     */
    public static void loadPicWithWidth(String url, final SimpleDraweeView simpleDraweeView, final int originWidth) {
        BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                // Null info gives nothing to measure, so the layout is left unchanged.
                if (imageInfo == null) {
                    return;
                }
                ViewGroup.LayoutParams vl = simpleDraweeView.getLayoutParams();
                vl.width = originWidth;
                // Integer math, multiplying first to keep precision: width 300 for a 1080x720
                // image gives 300 * 720 / 1080 = 200.
                vl.height = originWidth * imageInfo.getHeight() / imageInfo.getWidth();
                // Setting the params again makes the view request a new layout with the new size.
                simpleDraweeView.setLayoutParams(vl);
            }

            @Override
            public void onIntermediateImageSet(String s, ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
            }
        };
        Uri uri;
        if (url.startsWith("http")) {
            uri = Uri.parse(url);
        } else {
            uri = Uri.parse(SystemConstant.imageurl + url);
        }
        // Autoplay starts animated images such as GIFs as soon as they are ready.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        simpleDraweeView.setController(controller);
    }

    /**
     * Same resizing as loadPicWithWidth for a Uri the caller already has; no base-URL prefix is
     * applied.
     */
    public static void loadUriWithWidth(Uri uri, final SimpleDraweeView simpleDraweeView, final int originWidth) {
        BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                if (imageInfo == null) {
                    return;
                }
                ViewGroup.LayoutParams vl = simpleDraweeView.getLayoutParams();
                vl.width = originWidth;
                vl.height = originWidth * imageInfo.getHeight() / imageInfo.getWidth();
                simpleDraweeView.setLayoutParams(vl);
            }

            @Override
            public void onIntermediateImageSet(String s, ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
            }
        };
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        simpleDraweeView.setController(controller);
    }

    /**
     * url must be a full address: it is parsed as given, with no base-URL prefix and no animation
     * autoplay.
     */
    public static void loadPicWithHeight(String url, final SimpleDraweeView simpleDraweeView, final int originHeight) {
        BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                if (imageInfo == null) {
                    return;
                }
                ViewGroup.LayoutParams vl = simpleDraweeView.getLayoutParams();
                // Width follows the height: height 200 for an 800x400 image gives 200 * 800 / 400
                // = 400.
                vl.width = originHeight * imageInfo.getWidth() / imageInfo.getHeight();
                vl.height = originHeight;
                simpleDraweeView.setLayoutParams(vl);
            }

            @Override
            public void onIntermediateImageSet(String s, ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
            }
        };
        Uri uri = Uri.parse(url);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(uri)
                .build();
        simpleDraweeView.setController(controller);
    }

    /**
     * Sets the view to the decoded image's pixel width and height with no scaling; url is parsed
     * as given.
     */
    public static void loadPicAuto(String url, final SimpleDraweeView simpleDraweeView) {
        BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                if (imageInfo == null) {
                    return;
                }
                ViewGroup.LayoutParams vl = simpleDraweeView.getLayoutParams();
                vl.width = imageInfo.getWidth();
                vl.height = imageInfo.getHeight();
                simpleDraweeView.setLayoutParams(vl);
            }

            @Override
            public void onIntermediateImageSet(String s, ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
            }
        };
        Uri uri = Uri.parse(url);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(uri)
                .build();
        simpleDraweeView.setController(controller);
    }
}
