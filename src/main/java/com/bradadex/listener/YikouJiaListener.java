/*
 * Two callbacks: pay receives seven strings and foursRecordPay receives three strings.
 */
package com.bradadex.listener;

public interface YikouJiaListener {
    void pay(String carId, String buyCarPrice, String cardId, String str1, String str2, String str3, String str4);
    void foursRecordPay(String price,String carId,String no);
    
}
