/*
 * Supplies the star views and fill rules for the rating bar library. Each star is an ImageView
 * with 15-pixel side margins, drawn yellow or gray depending on how the rating compares with its
 * 1-based position.
 */
package com.bradadex.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.xlhratingbar_lib.IRatingView;
import com.hx.ui.R;

public class IntegerRatingView implements IRatingView {
    private int width = 0;
    private int height = 0;

    public IntegerRatingView() {
    }

    public IntegerRatingView(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public ImageView getRatingView(Context context, int position, int mDefaultRating) {
        ImageView ratingView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(15, 0, 15, 0);
        // The height is applied only together with a non-zero width; otherwise both stay
        // wrap_content.
        if (width != 0) {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        ratingView.setLayoutParams(layoutParams);
        return ratingView;
    }

    @Override
    public int getCurrentState(float mStarRating, int mDefaultRating, int position) {
        // 假设为4颗星，选择两颗星
        // 第一颗 1-2<0，显示实心.  第二颗，2-2=0，显示实心  第三颗，3-2>0，显示空心
        float tmpLevel = (float) (position + 1) - mStarRating;
        int state;
        // Half stars are drawn full. Rating 2.5 at position 2 gives 3 - 2.5 = 0.5, which is state
        // 2, while rating 2.3 gives 0.7, which is state 0.
        if (tmpLevel <= 0) {
            state = 2;
        } else if (tmpLevel == 0.5) {
            state = 2;
        } else {
            state = 0;
        }
        return state;
    }

    @Override
    public int getStateRes(int mRatingStyle, int starState) {
        // Any state other than 0 maps to the yellow star.
        int draw = (starState == 0) ? R.drawable.icon_star_gray : R.drawable.icon_star_yellow;
        return draw;
    }
}
