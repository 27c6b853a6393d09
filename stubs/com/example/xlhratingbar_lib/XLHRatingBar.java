// Stand-in for XLHRatingBar (com.example.xlhratingbar_lib.XLHRatingBar; a local library, not published):
// a row of stars drawn by an IRatingView. It keeps its rating, shows it, and when enabled a tap on the
// n-th star sets the rating to n and reports it to the OnRatingChangeListener.
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class XLHRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onChange(float rating, int ratingType);
    }

    private static final int RATING_STYLE = 0;

    private int mNumStars = 5;
    private float mRating;
    private IRatingView mRatingView = new IRatingView() {
        @Override
        public ImageView getRatingView(Context context, int ratingStyle, int position) {
            return new ImageView(context);
        }

        @Override
        public int getCurrentState(float rating, int ratingStyle, int position) {
            return position + 1 <= rating ? 2 : 0;
        }

        @Override
        public int getStateRes(int ratingStyle, int state) {
            return state == 0 ? android.R.drawable.star_big_off : android.R.drawable.star_big_on;
        }
    };
    private OnRatingChangeListener mListener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        buildStars();
    }

    public void setRatingView(IRatingView ratingView) {
        if (ratingView != null) {
            mRatingView = ratingView;
            buildStars();
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    public void setRating(float rating) {
        mRating = Math.max(0, Math.min(mNumStars, rating));
        refreshStars();
    }

    public float getRating() {
        return mRating;
    }

    private void buildStars() {
        removeAllViews();
        for (int i = 0; i < mNumStars; i++) {
            ImageView star = mRatingView.getRatingView(getContext(), RATING_STYLE, i);
            final int position = i;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEnabled()) {
                        return;
                    }
                    setRating(position + 1);
                    if (mListener != null) {
                        mListener.onChange(mRating, RATING_STYLE);
                    }
                }
            });
            addView(star);
        }
        refreshStars();
    }

    private void refreshStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            int state = mRatingView.getCurrentState(mRating, RATING_STYLE, i);
            star.setImageResource(mRatingView.getStateRes(RATING_STYLE, state));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(enabled);
        }
    }
}
