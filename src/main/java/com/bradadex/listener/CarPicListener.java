/*
 * One callback, piclistener, that receives a pid string and an int type.
 */
package com.bradadex.listener;

public interface CarPicListener {
    void piclistener(String pid,int type);
}
