/*
 * A pull-to-refresh header for SmartRefreshLayout built on the same base arrow, progress and title
 * views as the load footer. The constructor sizes those views, reads the colors and spinner style,
 * and resolves eight state texts. Each text comes from an XML attribute, else from a static
 * override, else from a string resource. onStateChanged then changes the title and turns or hides
 * the arrow for each refresh state. onFinish shows the finish or failed text before handing off to
 * the base class.
 */
package com.bradadex.view.xrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hx.ui.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 经典刷新头
 */
public class SmartRefreshHeader extends MyInternalClassics<SmartRefreshHeader> implements RefreshHeader {


    public static final byte ID_TEXT_UPDATE = 4;

    /**
     * Global texts checked only in the constructor when the matching attribute is missing. Null
     * means the string resource is used, and a change affects only headers created later.
     */
    public static String REFRESH_HEADER_UPDATE = null;
    public static String REFRESH_HEADER_PULLING = null;
    public static String REFRESH_HEADER_REFRESHING = null;
    public static String REFRESH_HEADER_LOADING = null;
    public static String REFRESH_HEADER_RELEASE = null;
    public static String REFRESH_HEADER_FINISH = null;
    public static String REFRESH_HEADER_FAILED = null;
    public static String REFRESH_HEADER_SECONDARY = null;

    /**
     * The constructor appends the host context's class name directly, with no separator, so
     * headers in different context classes get different keys.
     */
    protected String KEY_LAST_UPDATE_TIME = "LAST_UPDATE_TIME";
    protected String mTextPulling = null;
    protected String mTextRefreshing = null;
    protected String mTextLoading = null;
    protected String mTextRelease = null;
    protected String mTextFinish = null;
    protected String mTextFailed = null;
    protected String mTextUpdate = null;
    protected String mTextSecondary = null;

    public SmartRefreshHeader(Context context) {
        this(context, null);
    }

    public SmartRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Must run after the base constructor has built the arrow, progress and title views, because
     * their layout params are edited in place.
     */
    public SmartRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mArrowView.setImageResource(R.drawable.xlistview_arrow);
        setArrowResource(R.drawable.xlistview_arrow);

        View arrowView = mArrowView;
        View progressView = mProgressView;
        LinearLayout centerLayout = mCenterLayout;
        DensityUtil density = new DensityUtil();
        // attribute indices below refer to the library's ClassicsHeader styleable
        TypedArray ta = context.obtainStyledAttributes(attrs, com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader);
        // Both casts assume the views sit in a RelativeLayout; other params would throw
        // ClassCastException.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        LinearLayout.LayoutParams lpCenterLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpCenterLayout.topMargin = ta.getDimensionPixelSize(20, density.dip2px(0));
        // The progress margin defaults to 20 dp in pixels, and the arrow copies it so both views
        // line up.
        lpProgress.rightMargin = ta.getDimensionPixelSize(4, density.dip2px(20));
        lpArrow.rightMargin = lpProgress.rightMargin;
        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);
        // Index 7 is read last, so when present it overrides the arrow and progress sizes taken
        // from indices 3 and 6.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);
        mFinishDuration = ta.getInt(9, mFinishDuration);
        // The integer must be a valid SpinnerStyle ordinal or the array lookup throws. Without the
        // attribute, the base style stays.
        mSpinnerStyle = SpinnerStyle.values()[ta.getInt(1, mSpinnerStyle.ordinal())];

        // The attribute size is set in raw pixels; the fallback of 16 uses TextView's default
        // scaled-pixel unit.
        if (ta.hasValue(19)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(19, DensityUtil.dp2px(16)));
        } else {
            mTitleText.setTextSize(16);
        }

        // The primary color is set through super, but the accent color is set through this object,
        // so normal virtual dispatch applies to it.
        if (ta.hasValue(10)) {
            super.setPrimaryColor(ta.getColor(10, 0));
        }
        if (ta.hasValue(0)) {
            setAccentColor(ta.getColor(0, 0));
        }

        if (ta.hasValue(14)) {
            mTextPulling = ta.getString(14);
        } else {
            if(REFRESH_HEADER_PULLING != null)
                mTextPulling = REFRESH_HEADER_PULLING;
            else
                mTextPulling = context.getString(R.string.srl_header_pulling);
        }
        if (ta.hasValue(13)) {
            mTextLoading = ta.getString(13);
        } else {
            if(REFRESH_HEADER_LOADING != null)
                mTextLoading = REFRESH_HEADER_LOADING;
            else
                mTextLoading = context.getString(R.string.srl_header_loading);
        }
        if (ta.hasValue(16)) {
            mTextRelease = ta.getString(16);
        } else {
            if(REFRESH_HEADER_RELEASE != null)
                mTextRelease = REFRESH_HEADER_RELEASE;
            else
                mTextRelease = context.getString(R.string.srl_header_release);
        }

        if (ta.hasValue(12)) {
            mTextFinish = ta.getString(12);
        } else {
            if(REFRESH_HEADER_FINISH != null)
                mTextFinish = REFRESH_HEADER_FINISH;
            else
                mTextFinish = context.getString(R.string.srl_header_finish);
        }
        if (ta.hasValue(11)) {
            mTextFailed = ta.getString(11);
        } else {
            if(REFRESH_HEADER_FAILED != null)
                mTextFailed = REFRESH_HEADER_FAILED;
            else
                mTextFailed = context.getString(R.string.srl_header_failed);
        }
        // This text is shown for ReleaseToTwoLevel in onStateChanged.
        if (ta.hasValue(17)) {
            mTextSecondary = ta.getString(17);
        } else {
            if(REFRESH_HEADER_SECONDARY != null)
                mTextSecondary = REFRESH_HEADER_SECONDARY;
            else
                mTextSecondary = context.getString(R.string.srl_header_secondary);
        }
        if (ta.hasValue(15)) {
            mTextRefreshing = ta.getString(15);
        } else {
            if(REFRESH_HEADER_REFRESHING != null)
                mTextRefreshing = REFRESH_HEADER_REFRESHING;
            else
                mTextRefreshing = context.getString(R.string.srl_header_refreshing);
        }

        if (ta.hasValue(21)) {
            mTextUpdate = ta.getString(21);
        } else {
            if(REFRESH_HEADER_UPDATE != null)
                mTextUpdate = REFRESH_HEADER_UPDATE;
            else
                mTextUpdate = context.getString(R.string.srl_header_update);
        }

        // Returns the TypedArray for reuse; no reads from ta may follow.
        ta.recycle();

        // The layout editor preview shows the refreshing text; at run time the header starts with
        // the pulling text.
        mTitleText.setText(isInEditMode() ? mTextRefreshing : mTextPulling);
        KEY_LAST_UPDATE_TIME += context.getClass().getName();
    }

    /**
     * Sets the result text first, then returns the base class's value unchanged.
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (success) {
            mTitleText.setText(mTextFinish);
        } else {
            mTitleText.setText(mTextFailed);
        }
        return super.onFinish(layout, success);
    }


    /**
     * Unlike the footer, this has no no-more-data guard, so every listed state updates the view.
     * Unlisted states leave it unchanged.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        View arrowView = mArrowView;
        switch (newState) {
            // Two-level release shows the secondary text with the arrow at 0, the same angle as
            // pulling.
            case ReleaseToTwoLevel:
                mTitleText.setText(mTextSecondary);
                arrowView.animate().rotation(0);
                break;
            // Restores the arrow that Refreshing, RefreshReleased or Loading hid, and turns it
            // back to 0.
            case None:
            case PullDownToRefresh:
                mTitleText.setText(mTextPulling);
                arrowView.setVisibility(VISIBLE);
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(mTextRefreshing);
                arrowView.setVisibility(GONE);
                break;
            // 180 degrees flips the arrow relative to the pulling angle of 0.
            case ReleaseToRefresh:
                mTitleText.setText(mTextRelease);
                arrowView.animate().rotation(180);
                break;
            case Loading:
                arrowView.setVisibility(GONE);
                mTitleText.setText(mTextLoading);
                break;
        }
    }

}
