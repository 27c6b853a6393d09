/*
 * A MyGallery with only the one- and two-argument constructors, so flings and PagerAdapter
 * wrapping behave exactly as in MyGallery.
 */
package com.bradadex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 大图浏览的画廊（gallery_car_pictures_ios），与 MyGallery 相同。
 */
public class MyGalleryExt extends MyGallery {

    public MyGalleryExt(Context context) {
        super(context);
    }

    public MyGalleryExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
