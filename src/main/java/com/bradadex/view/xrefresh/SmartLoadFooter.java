/*
 * A load-more footer for SmartRefreshLayout. It reuses the base class's arrow, progress and title
 * views and changes the title text and the arrow as loading states change. The constructor sizes
 * those views and reads the colors, spinner style and seven state texts once. Each text comes from
 * an XML attribute, else from a static override, else from a string resource. After that,
 * setNoMoreData can put the footer into a fixed state in which onStateChanged and onStartAnimator
 * do nothing, until it is turned off again.
 */
package com.bradadex.view.xrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.hx.ui.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 经典底部
 */
public class SmartLoadFooter extends MyInternalClassics<SmartLoadFooter> implements RefreshFooter {

    /**
     * Global overrides checked only inside the constructor, and only when the matching attribute
     * is missing. Null means the string resource is used, and setting one later affects only
     * footers created afterwards.
     */
    public static String REFRESH_FOOTER_PULLING = null;
    public static String REFRESH_FOOTER_RELEASE = null;
    public static String REFRESH_FOOTER_LOADING = null;
    public static String REFRESH_FOOTER_REFRESHING = null;
    public static String REFRESH_FOOTER_FINISH = null;
    public static String REFRESH_FOOTER_FAILED = null;
    public static String REFRESH_FOOTER_NOTHING = null;

    //<editor-fold desc="RefreshFooter">
    protected boolean mNoMoreData = false;

    /**
     * Fixed per instance in the constructor. For example, with no pulling attribute and
     * REFRESH_FOOTER_PULLING set, mTextPulling takes the static value instead of
     * srl_footer_pulling.
     */
    protected String mTextPulling = null;
    protected String mTextRelease = null;
    protected String mTextLoading = null;
    protected String mTextRefreshing = null;
    protected String mTextFinish = null;
    protected String mTextFailed = null;
    protected String mTextNothing = null;

    public SmartLoadFooter(Context context) {
        this(context, null);
    }

    public SmartLoadFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs after the base constructor has created the arrow, progress and title views, because it
     * edits their existing layout params in place.
     */
    public SmartLoadFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mArrowView.setImageResource(R.drawable.xlistview_arrow);

        View arrowView = mArrowView;
        View progressView = mProgressView;
        DensityUtil density = new DensityUtil();
        // attribute indices below refer to the library's ClassicsFooter styleable
        TypedArray ta = context.obtainStyledAttributes(attrs, com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter);
        // The casts assume both views sit in a RelativeLayout; other params would throw
        // ClassCastException.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // The progress margin defaults to 20 dp converted to pixels, and the arrow copies it so
        // both views keep the same offset.
        lpProgress.rightMargin = ta.getDimensionPixelSize(4, density.dip2px(20));
        lpArrow.rightMargin = lpProgress.rightMargin;
        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);
        // Index 7 is read after indices 3 and 6, so when it is present it overwrites both the
        // arrow and progress sizes set just above. When it is absent, each view keeps its earlier
        // size.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);
        mFinishDuration = ta.getInt(8, mFinishDuration);
        // The stored integer is used as an ordinal, so it must lie within SpinnerStyle.values() or
        // the lookup throws. Without the attribute, the base class's style is kept.
        mSpinnerStyle = SpinnerStyle.values()[ta.getInt(1, mSpinnerStyle.ordinal())];

        // An attribute size is applied as raw pixels, while the fallback setTextSize(16) uses
        // TextView's default unit, scaled pixels.
        if (ta.hasValue(17)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17, DensityUtil.dp2px(16)));
        } else {
            mTitleText.setTextSize(16);
        }
        // Colors are applied only when the attribute is present; otherwise the current colors
        // stay.
        if (ta.hasValue(9)) {
            super.setPrimaryColor(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            super.setAccentColor(ta.getColor(0, 0));
        }

        if (ta.hasValue(14)) {
            mTextPulling = ta.getString(14);
        } else {
            if(REFRESH_FOOTER_PULLING != null)
                mTextPulling = REFRESH_FOOTER_PULLING;
            else
                mTextPulling = context.getString(R.string.srl_footer_pulling);
        }
        if (ta.hasValue(16)) {
            mTextRelease = ta.getString(16);
        } else {
            if(REFRESH_FOOTER_RELEASE != null)
                mTextRelease = REFRESH_FOOTER_RELEASE;
            else
                mTextRelease = context.getString(R.string.srl_footer_release);
        }
        if (ta.hasValue(12)) {
            mTextLoading = ta.getString(12);
        } else {
            if(REFRESH_FOOTER_LOADING != null)
                mTextLoading = REFRESH_FOOTER_LOADING;
            else
                mTextLoading = context.getString(R.string.srl_footer_loading);
        }
        if (ta.hasValue(15)) {
            mTextRefreshing = ta.getString(15);
        } else {
            if(REFRESH_FOOTER_REFRESHING != null)
                mTextRefreshing = REFRESH_FOOTER_REFRESHING;
            else
                mTextRefreshing = context.getString(R.string.srl_footer_refreshing);
        }
        if (ta.hasValue(11)) {
            mTextFinish = ta.getString(11);
        } else {
            if(REFRESH_FOOTER_FINISH != null)
                mTextFinish = REFRESH_FOOTER_FINISH;
            else
                mTextFinish = context.getString(R.string.srl_footer_finish);
        }
        if (ta.hasValue(10)) {
            mTextFailed = ta.getString(10);
        } else {
            if(REFRESH_FOOTER_FAILED != null)
                mTextFailed = REFRESH_FOOTER_FAILED;
            else
                mTextFailed = context.getString(R.string.srl_footer_failed);
        }
        if (ta.hasValue(13)) {
            mTextNothing = ta.getString(13);
        } else {
            if(REFRESH_FOOTER_NOTHING != null)
                mTextNothing = REFRESH_FOOTER_NOTHING;
            else
                mTextNothing = context.getString(R.string.srl_footer_nothing);
        }

        // Returns the TypedArray for reuse, so no reads from ta may follow.
        ta.recycle();

        // Applied after all attributes, so this fixed color replaces whatever color the title had
        // before.
        mTitleText.setTextColor(0xff666666);
        // The layout editor preview shows the loading text; at run time the footer starts with the
        // pulling text.
        mTitleText.setText(isInEditMode() ? mTextLoading : mTextPulling);
    }


    /**
     * Skipping super while no more data is set keeps the base start behaviour from running under
     * the nothing text.
     */
    @Override
    public void onStartAnimator(RefreshLayout layout, int footerHeight, int extendHeight) {
        if (!mNoMoreData) {
            super.onStartAnimator(layout, footerHeight, extendHeight);
        }
    }

    /**
     * Color changes are passed on only in FixedBehind style; in every other spinner style the call
     * is ignored.
     */
    @Deprecated
    @Override
    public void setPrimaryColors(int... colors) {
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    /**
     * Acts only on a real change, so repeating the same value leaves the view alone, and it always
     * returns true. For example, true shows mTextNothing and hides the arrow, and a later false
     * restores mTextPulling and the arrow.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            View arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(mTextNothing);
                arrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(mTextPulling);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    /**
     * Ignored entirely while no more data is set, so the nothing text survives later states.
     * States not listed leave the title and arrow unchanged.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        View arrowView = mArrowView;
        if (!mNoMoreData) {
            switch (newState) {
                // Makes the arrow visible again after Loading or Refreshing hid it, then falls
                // through to set the pulling text and turn the arrow to 180 degrees.
                case None:
                    arrowView.setVisibility(VISIBLE);
                    // fall through
                case PullUpToLoad:
                    mTitleText.setText(mTextPulling);
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    mTitleText.setText(mTextLoading);
                    break;
                // Turning back to 0 flips the arrow from the 180 degrees used while pulling, the
                // opposite of the header's directions.
                case ReleaseToLoad:
                    mTitleText.setText(mTextRelease);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    mTitleText.setText(mTextRefreshing);
                    arrowView.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * Returns 0 without calling the superclass or touching the title, so this method shows neither
     * mTextFinish nor mTextFailed.
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        return 0;
    }

    //</editor-fold>

}
