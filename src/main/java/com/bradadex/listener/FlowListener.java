/*
 * One callback, addcount, that receives downCount and fileSize integers.
 */
package com.bradadex.listener;

/**
 * 流量的接口
 */
public interface FlowListener {
    void addcount( int downCount, int fileSize);
}
