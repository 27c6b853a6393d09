package com.bradadex.vinkeyborad;

/**
 * 自定义键盘的按键回调
 */
public interface OnPressedListener {
    /** 字符键 */
    void onpressed(String text);

    /** 删除 */
    void onDelet();

    /** 复制 */
    void onCopy();

    /** 粘贴 */
    void onPast();

    /** 确定 */
    void onAction();
}
