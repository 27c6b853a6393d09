/*
 * Shares content from a Context. The mini-program card goes through the WeChat SDK on a worker
 * thread. Every other method either joins its text fields with newlines or attaches a local image
 * file, then opens the system chooser. Each path ends in result, which reports success or error to
 * the optional ShareCallBack; the mini-program path posts that call back to the UI thread.
 */
package com.bradadex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bradadex.listener.ShareCallBack;
import com.bradadex.ui.BradaDexApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.File;

/**
 * 分享: 微信小程序用微信 SDK；网页、文字、图片分享交给系统的分享界面 (微信/QQ/微博等自己处理)。
 */
public class ShareUtil {

	/**
	 * Sent as the mini-program's userName in the SDK request.
	 */
	private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

	private final Context context;
	private ShareCallBack shareCallBack;

	public ShareUtil(Context context) {
		this.context = context;
	}

	public void setShareCallBack(ShareCallBack shareCallBack) {
		this.shareCallBack = shareCallBack;
	}

	/** 微信好友: 小程序卡片 */
	public void weChatMiniAppShare(final String webUrl, final String path, final String title, final String imageUrl) {
		// Runs off the UI thread because the thumbnail may be fetched from imageUrl over the
		// network.
		CommonUtils.runInThread(new Runnable() {
			@Override
			public void run() {
				try {
					WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
					miniProgramObj.webpageUrl = webUrl;
					miniProgramObj.userName = MINI_PROGRAM_ID;
					miniProgramObj.path = path;
					WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
					msg.title = title;
					Bitmap thumb = TextUtils.isEmpty(imageUrl) ? null : ImageUtil.getBitmapurl(imageUrl);
					if (thumb != null) {
						msg.setThumbImage(thumb);
					}
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// The timestamp makes the transaction string distinct for each request.
					req.transaction = "miniProgram" + System.currentTimeMillis();
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneSession;
					// False when the WeChat API object is absent, or when sendReq reports that it
					// could not hand the request over.
					final boolean sent = BradaDexApplication.mWxApi != null && BradaDexApplication.mWxApi.sendReq(req);
					CommonUtils.runOnUIThread(new Runnable() {
						@Override
						public void run() {
							result(sent);
						}
					});
				} catch (Exception e) {
					// Any exception while building or sending, including the thumbnail fetch, is
					// reported as an error on the UI thread.
					CommonUtils.runOnUIThread(new Runnable() {
						@Override
						public void run() {
							result(false);
						}
					});
				}
			}
		});
	}

	public void weChatFriendShare(String title, String description, String imageUrl, String url) {
		shareText(title + "\n" + description + "\n" + url);
	}

	public void weChatMomentWebShare(String title, String url, String imageUrl) {
		shareText(title + "\n" + url);
	}

	public void weChatMomentTextShare(String text) {
		shareText(text);
	}

	/** 图片: 本地路径或网络地址 */
	public void weChatMomentImageShare(String image) {
		// Empty input reports an error without opening anything.
		if (TextUtils.isEmpty(image)) {
			result(false);
			return;
		}
		File file = new File(image);
		// An existing local file is shared as an image stream; anything else, such as a URL, is
		// shared as plain text.
		if (file.exists()) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			start(intent);
		} else {
			shareText(image);
		}
	}

	public void qZoneWebShare(Activity activity, String title, String imageUrl, String summary, String url) {
		shareText(title + "\n" + summary + "\n" + url);
	}

	public void qZoneShare(Activity activity, String title, String url, String summary, String imageUrl,
			String appName, String a, String b) {
		shareText(title + "\n" + summary + "\n" + url);
	}

	public void qZoneShare(String title, String url, String summary, String imageUrl, String appName,
			String a, String b) {
		shareText(title + "\n" + summary + "\n" + url);
	}

	public void sinaWeiboShare(Activity activity, String text) {
		shareText(text);
	}

	public void sinaWebShare(String text, String url, String imageUrl) {
		shareText(text + "\n" + url);
	}

	private void shareText(String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		start(intent);
	}

	private void start(Intent intent) {
		try {
			Intent chooser = Intent.createChooser(intent, "分享到");
			// A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
			if (!(context instanceof Activity)) {
				chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(chooser);
			// Success here means the chooser opened, not that the user finished sharing.
			result(true);
		} catch (Exception e) {
			result(false);
		}
	}

	private void result(boolean ok) {
		if (shareCallBack == null) {
			return;
		}
		if (ok) {
			shareCallBack.onSuccess();
		} else {
			shareCallBack.onError();
		}
	}
}
