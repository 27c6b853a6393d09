package com.bradadex.ui.mine;

import com.bradadex.ui.MyVipReactActivity;

/**
 * 个人主页：RN 页面，与 MyVipReactActivity 是同一个宿主，调用方用 "typepage"/"selectTab" 指定页面。
 */
public class PersonalHomePageActivity extends MyVipReactActivity {
}
