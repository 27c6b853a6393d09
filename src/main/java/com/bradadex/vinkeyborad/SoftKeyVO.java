/*
 * Data for one on-screen key: centre point, size, label or icon resource, type code and pressed
 * flag. Hit testing treats the key as an axis-aligned rectangle around its centre, and
 * updatePressed stores each test's result as the pressed state.
 */
package com.bradadex.vinkeyborad;

/**
 * 自定义键盘上的一个按键：中心坐标 x/y、宽高、文字或图标、类型和按下状态。
 * type：0 字符键，1 大小写切换，2 删除，3 复制，4 粘贴，5 确定。
 */
public class SoftKeyVO {

    private int x;
    private int y;
    private int width;
    private int hight;
    private String text;
    private int type;
    private int icon;
    private boolean ispress;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHight() {
        return hight;
    }

    public void setHight(int hight) {
        this.hight = hight;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isIspress() {
        return ispress;
    }

    public void setIspress(boolean ispress) {
        this.ispress = ispress;
    }

    /** (x, y) 是否落在按键内（x/y 为按键中心） */
    public boolean inRange(int px, int py) {
        // The half sizes use integer division and the bounds are inclusive. For example, a key at
        // x=100 with width 41 accepts px from 80 to 120.
        return Math.abs(px - x) <= width / 2 && Math.abs(py - y) <= hight / 2;
    }

    /** 按 (x, y) 更新按下状态，返回是否按在本键上 */
    public boolean updatePressed(int px, int py) {
        // The flag is overwritten on every call, so a point off the key clears an earlier press.
        ispress = inRange(px, py);
        return ispress;
    }
}
