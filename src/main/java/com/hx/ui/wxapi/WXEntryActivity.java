/*
 * Receives WeChat open SDK callbacks. onCreate hands the launch intent to the shared API held on
 * BradaDexApplication, which calls onReq for messages opened from WeChat and onResp for the
 * results of login or share requests. A shown message's messageExt JSON supplies a notice id and a
 * message id for the app's common jump. A successful login forwards the returned code to the
 * screen named in a saved preference, defaulting to ToolLogin. Every branch of both callbacks
 * finishes the activity.
 */
package com.hx.ui.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bradadex.floating_action_button.PreferencesUtils;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyRenzhengActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Compared against resp.getType() to tell login results from share results.
	 */
	private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
	private static final int RETURN_MSG_TYPE_SHARE = 2; // 分享

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BradaDexApplication.mWxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
			case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
				finish();
				break;
			case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
				ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
				LogUtils.log("messageExt", showReq.message.messageExt);
				String messageExt = showReq.message.messageExt;
				// A missing key leaves its id empty rather than failing; only malformed JSON
				// aborts the jump and closes the activity.
				if (!TextUtils.isEmpty(messageExt)) {
					String noticeId = "";
					String messageId = "";
					try {
						JSONObject jsonObject = new JSONObject(messageExt);
						if (jsonObject.has("noticeid")) {
							noticeId = jsonObject.getString("noticeid");
						}
						if (jsonObject.has("messageid")) {
							messageId = jsonObject.getString("messageid");
						}

						CommonJumpParams commonJumpParams = new CommonJumpParams(getApplicationContext(), noticeId);
						commonJumpParams.setCommonId(messageId);
						ActivityJumpUtil.commonJump(commonJumpParams);
					} catch (JSONException e) {
						e.printStackTrace();
						finish();
					}

				}

			default:
				finish();
				break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
			// Denied and cancelled results share one path. Type 2, the same value as
			// RETURN_MSG_TYPE_SHARE, shows a share failure, and any other type shows a login
			// failure.
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				if (2 == resp.getType()) {
					Toast.makeText(WXEntryActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
					finish();
				}
				break;
			case BaseResp.ErrCode.ERR_OK:
				switch (resp.getType()) {
					case RETURN_MSG_TYPE_LOGIN:
						// 把微信返回的code交给发起登录的页面
						String code = ((SendAuth.Resp) resp).code;
						Intent intent = new Intent();
						// Concatenating with an empty string keeps the extra a String; a null code
						// arrives as the text "null".
						intent.putExtra("code", "" + code);
						// The screen that started the login is read from preferences. Only the
						// exact name "MyRenzhengActivity" routes there; an empty, missing or other
						// name goes to ToolLogin.
						String startActivityName = PreferencesUtils.getString(this, PreferencesUtils.WXSTARTACTIVITY);
						if (!TextUtils.isEmpty(startActivityName)) {
							if (startActivityName.equals("MyRenzhengActivity")) {
								intent.setClass(WXEntryActivity.this, MyRenzhengActivity.class);
							} else {
								intent.setClass(WXEntryActivity.this, ToolLogin.class);
							}
						} else {
							intent.setClass(WXEntryActivity.this, ToolLogin.class);
						}
						BradaDexApplication.remove();
						startActivity(intent);
						finish();
						break;
					case RETURN_MSG_TYPE_SHARE:
						finish();
						break;
					default:
						finish();
						break;
				}
				break;
			default:
				finish();
				break;
		}
	}
}
