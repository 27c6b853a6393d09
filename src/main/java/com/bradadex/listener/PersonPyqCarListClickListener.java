/*
 * Three callbacks: share with carId and model, call, and getWechat.
 */
package com.bradadex.listener;

public interface PersonPyqCarListClickListener {
    void share(String carId, String model);

    void call(String phone);

    void getWechat(String wechatNum);
}
