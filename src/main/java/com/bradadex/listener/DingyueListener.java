package com.bradadex.listener;

/**
 * 车置换我的关注列表点击监听
 */
public interface DingyueListener {
    /**
     * 点击编辑跳转编辑模版
     */
    void bianji(int position);
}
