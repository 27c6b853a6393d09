/*
 * One callback, choose, that receives an int position and two strings.
 */
package com.bradadex.listener;

public interface SellChooseListener {
    void choose(int position, String selledThePlatenumber, String isgoodchoose);

}
