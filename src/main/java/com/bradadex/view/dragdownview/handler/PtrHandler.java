package com.bradadex.view.dragdownview.handler;

import android.view.View;

import com.bradadex.view.dragdownview.component.PtrFrameLayout;

/**
 * This interface is main to define how to refresh event processor. In this interface, it passes two main parameter
 * content/header view. Generally, it can compatible with most view, like AdapterView, websiteView.
 *
 */
public interface PtrHandler {

    /**
     * Check can do refresh or not. For example the content is empty or the first child is in view.
     *
     * @param frame The PtrFrameLayout instance
     * @param content The content view
     * @param header The header view
     * @return Can refresh or not.
     */
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /**
     *call if has refresh operation now
     * @param frame The PtrFrameLayout instance
     */
    void onRefreshBegin(final PtrFrameLayout frame);
}
