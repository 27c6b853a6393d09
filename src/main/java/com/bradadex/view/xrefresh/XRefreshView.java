/*
 * A TwinklingRefreshLayout set up with custom header and footer views and their heights, plus a
 * shortcut that turns off both refresh and load-more.
 */
package com.bradadex.view.xrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class XRefreshView extends TwinklingRefreshLayout{
    private Context mContext;

    /**
     * Does not call initView, so the custom header and footer are installed only by the XML
     * constructor.
     */
    public XRefreshView(Context context) {
        super(context, null);
        mContext = context;
    }

    public XRefreshView(Context context,AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }


    private void initView(){
        setHeaderHeight(68);
        setHeaderView(new RefreshHeaderView(mContext));
        setBottomHeight(50);
        setBottomView(new RefreshFooterView(mContext));
    }


    /**
     * Returns this so calls can be chained.
     */
    public XRefreshView setPureScrollMode(){
        setEnableRefresh(false);
        setEnableLoadmore(false);
        return this;
    }

}
