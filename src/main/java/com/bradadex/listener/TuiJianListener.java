/*
 * Two callbacks, tuijian and tuijianlongtime, each receiving a position and a listname.
 */
package com.bradadex.listener;

public interface TuiJianListener {

    void tuijian(int position, String listname);
    void tuijianlongtime(int position, String listname);

}
