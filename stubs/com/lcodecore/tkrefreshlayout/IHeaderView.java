// Stand-in for TwinklingRefreshLayout's IHeaderView (com.lcodecore.tkrefreshlayout, not served).
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/** The header that TwinklingRefreshLayout shows above its content while pulling down and refreshing. */
public interface IHeaderView {
    View getView();

    /** fraction = pulled height / header height. */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    /** Called when refreshing ends; the header calls the listener when its closing animation is done. */
    void onFinish(OnAnimEndListener animEndListener);

    void reset();
}
