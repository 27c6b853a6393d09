package com.bradadex.view.dragdownview.handler;

import com.bradadex.view.dragdownview.component.PtrFrameLayout;
import com.bradadex.view.dragdownview.indicator.PtrIndicator;

/**
 * An interface to provide real operations to refresh framework. Such as adding or removing header
 * view. Or do something while refresh complete. The real header view instance and refresh
 * indicator info will also return.
 *
 */
public interface PtrUIHandler {
    /**
     * when refresh begin
     */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * when refresh complete
     */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * when position change
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);

    /**
     * when reset
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * when prepare
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

}
