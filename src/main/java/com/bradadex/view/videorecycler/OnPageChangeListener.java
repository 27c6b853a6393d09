package com.bradadex.view.videorecycler;

import android.view.View;

/**
 *页面切换触发事件
 */

public interface OnPageChangeListener {
    /**
     * 选择状态
     *
     * @param position 选择位置
     */
    void  onPageSelected(int position,View view);
}
