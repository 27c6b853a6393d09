package com.bradadex.ui;

/**
 * 个性签名修改（旧入口名）：与 PersonGenggaishoujiActivity 是同一个页面，保存到服务器后返回。
 */
public class GenggainatureActivity extends PersonGenggaishoujiActivity {
}
