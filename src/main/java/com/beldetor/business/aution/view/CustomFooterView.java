/*
 * Footer for vehicle lists that takes its three load states and their hints unchanged from
 * XRefreshViewFooter.
 */
package com.beldetor.business.aution.view;

import android.content.Context;

import com.beldetor.business.aution.view.xrefreshview.XRefreshViewFooter;

/**
 * 车辆列表底部的加载更多提示，同 XRefreshViewFooter
 */
public class CustomFooterView extends XRefreshViewFooter {
    public CustomFooterView(Context context) {
        super(context);
    }
}
