/*
 * Supplies the star views and images for a rating bar from the xlhratingbar library. getRatingView
 * creates one ImageView per star, sized from the width and height fields (40 by 40 by default)
 * with 15-pixel side margins. getCurrentState rates the star at a position against the current
 * score as full (2), half (1) or empty (0). getStateRes then turns that state into a drawable.
 */
package com.bradadex.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.xlhratingbar_lib.IRatingView;
import com.hx.ui.R;

public class SimpleRatingView implements IRatingView{
    private int width =  40;
    private int height  = 40;

    public SimpleRatingView(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public SimpleRatingView() {
    }

    @SuppressWarnings("deprecation")
    @Override
    public ImageView getRatingView(Context context,int currentDrawableRes,int position) {
        ImageView iv = new ImageView(context);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams.width = width;
        lparams.height = height;
        // setMargins takes pixels, so the 15 on each side is not scaled by screen density.
        lparams.setMargins(15,0,15,0);
        iv.setLayoutParams(lparams);
        return iv;
    }

    @Override
    public int getCurrentState(float currentStar,int currentDrawableRes,int position) {

        // Worked example with currentStar 3.5: position 2 gives 0 (full), position 3 gives 0.5
        // (half), position 4 gives 1.5 (empty). A score of 3.3 gives 0.7 at position 3, which is
        // empty, because only an exact 0.5 counts as half.
        double difference = (position+1) - currentStar;

        if (difference <= 0) {
            return 2;
        } else if (difference == 0.5) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getStateRes(int currentDrawableRes,int currentstate) {

        // The yellow star is the fallback for any state other than 0, 1 or 2.
        int res = R.drawable.icon_star_yellow;
        switch (currentstate) {
            case 0:
                //差
                res = R.drawable.icon_star_gray;
                break;
            case 1:
                //中
                res = R.drawable.icon_star_half;
                break;
            case 2:
                //优
                res = R.drawable.icon_star_yellow;
                break;
        }
        return res;
    }
}
