/*
 * Two callbacks, and each one receives only an int position.
 */
package com.bradadex.listener;

public interface KaitonghuiyuanListener {
    void showKaitonghuiyuan(int position);
    void showall(int position);
}
