/*
 * Callback set that mixes hooks with no arguments and hooks carrying a position, strings or a
 * User; implementers must supply all thirteen methods.
 */
package com.bradadex.listener;

import com.easemob.chatuidemo.domain.User;

public interface CarFriendsListener {
	void setuser(String string, String name);

	void setuser1(User user);

	void tongxunlu_add();
	void tongxunlu_fanhui();
	void tongxunlu_daoru();
	void shanchu(int position);
	void openyouhuiquan(String tel);
	void openpaper(String title);
	void dengluchenggong();
	void guest_fanhui();
	void notify_adapter();
	void tongguo(int position);
	void weitongguo(int position);
}
