/*
 * One-method callback, bianji, that receives an int position.
 */
package com.bradadex.listener;

public interface BianjiListener {
    /**
     * 点击卡片编辑跳转编辑
     */
    void bianji(int position);
}
