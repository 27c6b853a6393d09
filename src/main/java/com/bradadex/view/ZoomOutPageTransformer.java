/*
 * A ViewPager page transformer that shrinks and fades pages as they move away from the centre. A
 * page one width off reaches 0.7 scale and 0.5 alpha and holds those values beyond that point.
 */
package com.bradadex.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.70f;
    private static final float MIN_ALPHA = 0.5f;


    //第一个参数，代表被设定动画的页卡
    // position:0初始位置 -1左滑出界 1右滑出界
    @Override
    public void transformPage(View view, float position) {
        final int pageW = view.getWidth();
        final int pageH = view.getHeight();

        // Pages more than one width to the left are pinned at the minimum scale and alpha.
        if(position < -1) {
            view.setAlpha(MIN_ALPHA);
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }else if(position <= 1) {
            //scale 0.7-1.0
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // scaleFactor feeds only the margins and the alpha, while the scale itself is 1 -
            // 0.3*|position|. For example, position -0.2 on a 1000x1600 page gives scaleFactor
            // 0.8, vertMargin 160 and horMargin 100, so the translation is 100 - 80 = 20. The same
            // position gives scale 0.94 and alpha (0.5/0.3)*0.1 + 0.5, about 0.67.
            float vertMargin = pageH * (1 - scaleFactor) / 2;
            float horMargin = pageW * (1 - scaleFactor) / 2;
            if (position < 0) {
                //向左滑时，左半个左移
                view.setTranslationX(horMargin - vertMargin / 2);
                // 缩放
                float mX = 0.3f * position;
                view.setScaleX(1+ mX); //1+-0.3f
                view.setScaleY(1+ mX);

            } else {
                //向左滑时，右半个右移
                view.setTranslationX(-horMargin + vertMargin / 2);
                // 缩放
                float mX = 0.3f * position;
                view.setScaleX(1 - mX);
                view.setScaleY(1 - mX);
            }
            //透明度 0.5-1.0
            view.setAlpha(((1 - MIN_ALPHA) / (1 - MIN_SCALE)) * (scaleFactor - MIN_SCALE) + MIN_ALPHA);

        } else {
            // Pages more than one width to the right get the same minimum values as the far-left
            // case.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);
        }
    }
}
