/*
 * One callback, choosed, that receives an int position plus number and carName.
 */
package com.bradadex.listener;

public interface SellStatesChooseListener {
    void choosed(int position, String number, String carName);
}
