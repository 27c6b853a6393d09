/*
 * Immutable holder for the text one wheel row displays.
 */
package com.bradadex.view.wheelview;

/**
 * 滚轮上的一项文字
 */
public class WheelItem {

    private final String showText;

    public WheelItem(String showText) {
        this.showText = showText;
    }

    public String getShowText() {
        return showText;
    }
}
