package com.bradadex.ui.mine;

import com.bradadex.ui.NewPersonalInfoActivity2;

/**
 * 个人主页（我的页面的个人资料入口）：与 NewPersonalInfoActivity2（头像、昵称、主营信息、认证）是同一个页面。
 */
public class PersonalHomePageActivity extends NewPersonalInfoActivity2 {
}
