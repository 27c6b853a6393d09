/*
 * One callback, bianji, that receives an int position and a carId.
 */
package com.bradadex.listener;

public interface SellCarListener {
    void bianji(int position, String carId);
}
