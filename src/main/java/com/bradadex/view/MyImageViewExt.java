/*
 * An ImageView for large gallery images. When built from code it uses FIT_CENTER, while the XML
 * constructor keeps whatever scale type the attributes give.
 */
package com.bradadex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 画廊里的大图项（保持比例完整显示）。
 */
public class MyImageViewExt extends ImageView {

    public MyImageViewExt(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public MyImageViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
