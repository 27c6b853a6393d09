/*
 * Base for the app's screens, built on BaseActivity2. It adds static shared state and helper
 * methods that subclasses use. onCreate and onResume both store the activity in the static
 * context, so context points to the last screen that was created or resumed. findViews,
 * setListeners and setValues are empty hooks for subclasses to override. The remaining helpers
 * cover the network check, opening the dialer, mobile number checks, bold text and URL encoding.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.bradadex.util.RequestUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * 所有页面的基类：在BaseActivity2（状态栏、加载层、统计、登录/VIP判断）之上，
 * 加上子类共用的 context、网络判断、拨号、手机号校验、字体和编码方法。
 */
public class BaseActivity extends BaseActivity2 {
	/** 最近创建的页面，子类和其他类把它当 Context 用 */
	public static Context context;
	/** 为 true 时表示本页面已完成登录（WXBindLoginActivity 等设置） */
	public static boolean islogin = false;
	/** 子类共用的图片加载器 (universal-image-loader, 由 BradaDexApplication 初始化) */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/** 子类加载的用户资料 */
	public User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set here and again in onResume, so that returning to an earlier screen makes it the
		// current context again.
		context = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		context = this;
	}

	/** 绑定控件，子类按需重写 */
	protected void findViews() {
	}

	/** 设置监听，子类按需重写 */
	protected void setListeners() {
	}

	/** 填充数据，子类按需重写 */
	protected void setValues() {
	}

	/** 标题加粗 */
	public void setfont1(TextView textView) {
		if (textView != null) {
			textView.getPaint().setFakeBoldText(true);
		}
	}

	/** 当前是否有可用网络 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no connectivity service, the device counts as offline.
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A network must be both present and connected; one that is still connecting counts as
		// unavailable.
		return info != null && info.isConnected();
	}

	/** 无网络时提示 */
	public void setNetwork() {
		showToast("网络连接不可用，请检查网络设置", 0);
	}

	/** 重新加载前检查网络状态 */
	public void setNetwork1() {
		// Shows the toast only when offline and does nothing otherwise.
		if (!isNetworkAvailable()) {
			setNetwork();
		}
	}

	/** 拨打电话：打开拨号界面 */
	public void callPhone(String phone) {
		// An empty or null number opens nothing.
		if (TextUtils.isEmpty(phone)) {
			return;
		}
		// ACTION_DIAL only fills in the number on the dial screen; the user still has to place the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/** 判断是不是11位手机号码 */
	public static boolean isMobile(String mobile) {
		if (mobile == null) {
			return false;
		}
		// The text must be exactly a "1" followed by ten digits. Ten digits, spaces or a "+86"
		// prefix all fail.
		return Pattern.compile("^1[0-9]{10}$").matcher(mobile).matches();
	}

	/** 带来源的统计 */
	public static void census(int type, String from) {
		RequestUtil.census(activity, type, from);
	}

	/** 提交前把中文转成UTF-8编码 */
	public String toUtf8(String str) {
		return forUTF(str);
	}

	public String forUTF(String txt) {
		// Null becomes "". If the encoding call throws, the text is returned unencoded.
		if (txt == null) {
			return "";
		}
		try {
			// Form-style encoding: a space becomes "+", and each non-ASCII character becomes its
			// UTF-8 bytes as %XX escapes.
			return URLEncoder.encode(txt, "UTF-8");
		} catch (Exception e) {
			return txt;
		}
	}
}
