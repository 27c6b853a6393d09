/*
 * Two callbacks: call receives four strings and zhifu receives two.
 */
package com.bradadex.listener;

public interface CallPhoneListener {
    void call(String tel,String dealername,String carid,String listname);
    void zhifu(String dealername,String carid);
}
