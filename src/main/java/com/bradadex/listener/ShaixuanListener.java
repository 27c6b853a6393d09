/*
 * One callback with no arguments, toshaixuan, and nothing passed along.
 */
package com.bradadex.listener;

public interface ShaixuanListener {
    void toshaixuan();
}
