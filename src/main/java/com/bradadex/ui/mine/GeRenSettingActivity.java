/*
 * Drives a settings screen: it shows the installed version name, a push-notification switch, cache
 * and local file clearing, update checking, logout and links to other screens. onCreate calls
 * findallview first to bind views and listeners, then init and initSwitchUrl, which both use views
 * bound there, so that order must hold. The push state lives in isopen, which openorcloase reads
 * to pick the request and which changes only when the server answers success. In debuggable builds
 * a radio group rewrites the static server URLs on SystemConstant, and the phone and token fields
 * write straight into BradaDexApplication's static login fields.
 */
package com.bradadex.ui.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.JsonObject;
import com.hx.hxmessage.HxMessageManager;
import com.hx.hxmessage.listener.MessageCallBack;
import com.hx.ui.R;
import com.hx.update.UpdateManager;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.floating_action_button.PreferencesUtils;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.HuanXinContractFriends;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MainTabActivity;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewWebViewActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.WebViewActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SwitchButton;
import com.bradadex.view.DialogHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GeRenSettingActivity extends BaseActivity2 implements android.view.View.OnClickListener {
	RelativeLayout fanhui_layout;
	RelativeLayout tuichuzhanghao;
	//退出登录广播
	private static final String ACTION_TUICHU = "com.bradadex.tuichumessage";
	//推送开关的状态
	private String pushswitch = "on";
	/**
	 * Push state as this screen knows it, true meaning on. openorcloase(1) asks to turn push off
	 * and openorcloase(2) asks to turn it on, and a success reply flips this value.
	 */
	private boolean isopen = true;
	//推送开关
	SwitchButton tuisongswitch;
	private RelativeLayout gengxinjiantou, clearlayout, rl_privacy_policy, rl_complaint,rl_account_destory;
	private RelativeLayout rl_permission;
	private RelativeLayout rl_privacy_manage;
	private RelativeLayout rl_bundle;
	private RelativeLayout rl_person_info, rl_info_share;
	private UpdateManager updateMan;
	TextView help_label;
	private EditText et_phone;
	private EditText et_token;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.gerensetting);
		// findallview must run before init and initSwitchUrl, since both dereference views it
		// looks up (help_label, et_phone, et_token); calling them earlier would throw a
		// NullPointerException.
		findallview();
		init();
		initSwitchUrl();

	}

	/**
	 * Shows the server switch and the phone/token fields only when the app is debuggable, and
	 * preselects the radio button that matches the current HTTP_SERVICE_URL.
	 */
	private void initSwitchUrl() {
		RelativeLayout rl_url = (RelativeLayout) findViewById(R.id.rl_url);
		RadioGroup rg_switch = (RadioGroup) findViewById(R.id.rg_switch);
		try {
			// Masking with FLAG_DEBUGGABLE gives 0 in a release build and the flag's bit
			// otherwise, so any nonzero result means debuggable.
			int debug = getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE;
			if (debug != 0) {
				rl_url.setVisibility(View.VISIBLE);
				if (SystemConstant.HTTP_SERVICE_URL.equals("https://www.autotrade.example/")) {
					rg_switch.check(R.id.rb_standard);
				} else if (SystemConstant.HTTP_SERVICE_URL.equals("http://www.qa-server.example/")) {
					rg_switch.check(R.id.rb_test);
				} else {
					// Any URL that matches neither the standard host nor the test host selects the
					// pre-release button.
					rg_switch.check(R.id.rb_pre);
				}

				et_phone.setVisibility(View.VISIBLE);
				et_token.setVisibility(View.VISIBLE);
			} else {
				rl_url.setVisibility(View.GONE);
				et_phone.setVisibility(View.GONE);
				et_token.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// On any failure the debug controls stay hidden, as in a release build.
			rl_url.setVisibility(View.GONE);
			et_phone.setVisibility(View.GONE);
			et_token.setVisibility(View.GONE);
		}

		rg_switch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_standard) {
					SystemConstant.HTTP_SERVICE_URL = "https://www.autotrade.example/";
					SystemConstant.HTTP_SERVICE_URLYUMING = "https://www.autotrade.example/";
					SystemConstant.HTTPS_SERVICE_URL = "https://www.autotrade.example/";
					SystemConstant.HTTP_SERVICE_URLSHARE = "https://www.autotrade.example/";
					BradaDexApplication.HTTP_URL_STATE = "1";
				} else if (checkedId == R.id.rb_test) {
					SystemConstant.HTTP_SERVICE_URL = "http://www.qa-server.example/";
					SystemConstant.HTTP_SERVICE_URLYUMING = "http://www.qa-server.example/";
					SystemConstant.HTTPS_SERVICE_URL = "http://www.qa-server.example/";
					SystemConstant.HTTP_SERVICE_URLSHARE = "http://www.qa-server.example/";
					BradaDexApplication.HTTP_URL_STATE = "2";
				} else {
					SystemConstant.HTTP_SERVICE_URL = "http://pre.qa-server.example/";
					SystemConstant.HTTP_SERVICE_URLYUMING = "http://pre.qa-server.example/";
					SystemConstant.HTTPS_SERVICE_URL = "http://pre.qa-server.example/";
					SystemConstant.HTTP_SERVICE_URLSHARE = "http://pre.qa-server.example/";
					BradaDexApplication.HTTP_URL_STATE = "3";
				}
			}
		});
	}

	/**
	 * Fills the version label from PackageManager, and hides the account-deletion and logout rows
	 * when the launching intent's "from" extra is "unlogin".
	 */
	private void init() {
		PackageManager pm = null;
		PackageInfo packinfo = null;
		pm = getPackageManager();
		try {
			// If the lookup fails, packinfo stays null and the version label keeps its layout
			// text.
			packinfo = pm.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		if (packinfo != null) {
			help_label.setText("当前版本：" + packinfo.versionName);
		}
		String from = getIntent().getStringExtra("from");
		// Calling equals on the literal avoids a NullPointerException when the extra is absent.
		if ("unlogin".equals(from)) {
			rl_account_destory.setVisibility(View.GONE);
			tuichuzhanghao.setVisibility(View.GONE);
		}
	}

	private void findallview() {
		rl_permission = (RelativeLayout) findViewById(R.id.rl_permission);
		rl_privacy_manage = findViewById(R.id.rl_privacy_manage);
		rl_bundle = findViewById(R.id.rl_bundle);
		rl_bundle.setOnClickListener(this);
		rl_privacy_manage.setOnClickListener(this);

		tuisongswitch = findViewById(R.id.tuisongswitch);
		// The listener ignores isChecked and decides from isopen: when push is on it requests off
		// (1), otherwise it requests on (2).
		tuisongswitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton button, boolean isChecked) {
				if (isopen) {//就表示打开了
					openorcloase(1);
				} else {//就表示关闭了
					openorcloase(2);
				}

			}
		});

		pushswitch = getIntent().getStringExtra("pushswitch");
		// The system notification setting overrides the extra, so when notifications are blocked
		// the switch starts off whatever the caller passed.
		if(!NotificationManagerCompat.from(this).areNotificationsEnabled()){
			pushswitch="off";
		}

		// Null, empty or any value other than "on" leaves the switch unchecked and isopen false.
		if (!TextUtils.isEmpty(pushswitch) && pushswitch.equals("on")) {
			isopen = true;
			tuisongswitch.setChecked(true);
		} else {
			isopen = false;
			tuisongswitch.setChecked(false);
		}

		gengxinjiantou = findViewById(R.id.gengxinjiantou);
		fanhui_layout = findViewById(R.id.fanhui_layout);
		help_label = findViewById(R.id.help_label);
		tuichuzhanghao = findViewById(R.id.tuichuzhanghao);
		tuichuzhanghao.setOnClickListener(this);
		gengxinjiantou.setOnClickListener(this);
		fanhui_layout.setOnClickListener(this);
		rl_privacy_policy = findViewById(R.id.rl_privacy_policy);
		rl_privacy_policy.setOnClickListener(this);
		clearlayout = (RelativeLayout) findViewById(R.id.clearlayout);
		clearlayout.setOnClickListener(this);
		rl_complaint = findViewById(R.id.rl_complaint);
		rl_account_destory=findViewById(R.id.rl_account_destory);
		rl_complaint.setOnClickListener(this);
		rl_account_destory.setOnClickListener(this);

		et_phone = (EditText) findViewById(R.id.et_phone);
		et_token = (EditText) findViewById(R.id.et_token);

		// Each edit copies the phone text into the static appmobile field, which replaces the
		// logged-in value for the whole app; the token watcher below does the same for apptoken.
		et_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null) {
					BradaDexApplication.appmobile = s.toString();
				}
			}
		});

		et_token.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null) {
					BradaDexApplication.apptoken = s.toString();
				}
			}
		});



		//权限设置
		rl_permission.setOnClickListener(this);
		rl_person_info = findViewById(R.id.rl_person_info);
		rl_info_share = findViewById(R.id.rl_info_share);
		rl_person_info.setOnClickListener(this);
		rl_info_share.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.gengxinjiantou) {
			// A new UpdateManager is created on each click and kept in updateMan, because
			// appUpdateCb later uses that same instance to download and install.
			updateMan = new UpdateManager(GeRenSettingActivity.this, appUpdateCb);
			updateMan.checkUpdate();

		} else if (v.getId() == R.id.fanhui_layout) {
			finish();
		}else if (v.getId() == R.id.tuichuzhanghao) {
			BaseActivity.census(368);
			loginout();
		}else if (v.getId() == R.id.tuisongswitch) {
			if (isopen) {//就表示打开了
				openorcloase(1);
			} else {//就表示关闭了
				openorcloase(2);
			}
		}else if (v.getId()==R.id.rl_privacy_policy){
			Intent intent = new Intent();
			intent.setClass(GeRenSettingActivity.this, NewWebViewActivity.class);
			intent.putExtra("title", "隐私政策");
			intent.putExtra("url", SystemConstant.PRIVACY_POLICY_URL);
			startActivity(intent);
		}else if (v.getId() == R.id.clearlayout) {
			// Deletes local database and bundle files, then clears the Fresco image caches. File
			// deletion runs on worker threads, so the toast can appear before the files are gone,
			// and any exception silently skips the toast.
			try {
				deleteDBFile();
				ImagePipelineFactory.getInstance().getImagePipeline().clearCaches();
				Toast.makeText(GeRenSettingActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
			}
		}else if(v.getId()==R.id.rl_complaint){
			startActivity(new Intent(this,ComplaintActivity.class));
		}else if(v.getId()==R.id.rl_account_destory){
			startActivity(new Intent(this, AccountDestoryActivity.class));
		}else if(v.getId()==R.id.rl_permission){
			startActivity(new Intent(this, SystemPermissionSettingActivity.class));
		}else if(v.getId()==R.id.rl_bundle){
			Intent intent = new Intent(this, MyVipReactActivity.class);
			intent.putExtra("typepage", "1052");
			startActivity(intent);
		}else if(v.getId()==R.id.rl_privacy_manage){
			startActivity(new Intent(this,PrivacyManageActivity.class));
		}else if(v.getId()==R.id.rl_person_info){
			// Without a stored phone number the user is sent to login instead of the
			// personal-information list.
			if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
				startActivity(new Intent(this, ToolLogin.class));
				return;
			}
			startActivity(new Intent(this,PersonInfoListActivity.class));
		}else if(v.getId()==R.id.rl_info_share){
			Intent intent = new Intent(this, WebViewActivity.class);
			String share_url ="https://m.autotrade.example/actives/help/depend";
			intent.putExtra("url", share_url);
			intent.putExtra("title","第三方信息数据共享");
			startActivity(intent);
		}
	}

	/**
	 * 删除本地数据库文件
	 */
	private void deleteDBFile() {
		try {
			deleteLocalDB();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes .db and .bundle files in DBInfoHelper.DATABASE_PATH and .bundle files under
	 * bundlePath, each through CommonUtils.runInThread, so deletion can finish after this method
	 * returns. It also resets verCode and jsbundleVersionCode to -1 and sets the "db" flag in the
	 * "deletedb" preferences.
	 */
	private boolean deleteLocalDB() {
		SharedPreferences sharedPreferences = getSharedPreferences("deletedb",
				Context.MODE_PRIVATE);
		try {
			//删除数据库目录下的.db和.bundle文件
			final File dir = new File(DBInfoHelper.DATABASE_PATH);
			if (dir.exists()) {
				PreferencesUtils.putInt(BradaDexApplication.applicationContext, "verCode", -1);
				final File[] files = dir.listFiles();
				// A null listing of the database folder returns early, which skips the bundle
				// folder and the final version reset.
				if (files == null) {
					return true;
				}
				for (int i = 0; i < files.length; i++) {
					if (files[i].getName().endsWith(".db") || files[i].getName().endsWith(".bundle")) {
						//子线程
						final int finalI = i;
						CommonUtils.runInThread(new Runnable() {
							@Override
							public void run() {
								File file = new File(files[finalI].getAbsolutePath());
								file.delete();
							}
						});
					}
					// These writes run once for each listed file, matching or not, and repeat the
					// same values after the first pass.
					sharedPreferences.edit().putBoolean("db", true).commit();
					//重置bundle版本号
					PreferencesUtils.putInt(this, "jsbundleVersionCode", -1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//删除之前的bundle包
		try {
			File file = new File(BradaDexApplication.bundlePath);
			if (file.exists()) {
				final File[] files = file.listFiles();
				// An empty or unlistable bundle folder also returns before the final reset.
				if (files == null || files.length == 0) {
					return true;
				}
				for (int i = 0; i < files.length; i++) {
					if (files[i].getName().endsWith(".bundle")) {
						//子线程
						final int finalI = i;
						CommonUtils.runInThread(new Runnable() {
							@Override
							public void run() {
								File filechild = new File(files[finalI].getAbsolutePath());
								filechild.delete();
							}
						});
					}
					//重置bundle版本号
					PreferencesUtils.putInt(this, "jsbundleVersionCode", -1);
				}
			}
		} catch (Exception e) {
		}
		// Resets the bundle version to -1 even when neither folder exists.
		PreferencesUtils.putInt(this, "jsbundleVersionCode", -1);

		return false;
	}

	/**
	 * Sends the push-switch request with the current phone and token: i == 1 sends "off" and any
	 * other value sends "on". Before turning push on it checks the system notification permission;
	 * if that is blocked, it opens the app's system details screen and sends nothing.
	 */
	private void openorcloase(final int i) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile",
				BradaDexApplication.appmobile);
		params.put("apptoken",
				BradaDexApplication.apptoken);
		if (i == 1) {
			params.put("pushSwitch", "off");
		} else {
			if(!NotificationManagerCompat.from(this).areNotificationsEnabled()){
				Toast.makeText(this,"请先在通知管理里面打开通知权限",Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
				intent.setData(Uri.fromParts("package", "com.hx.ui", null));
				startActivity(intent);
				return;
			}
			params.put("pushSwitch", "on");
		}
		CustomerHttpClient.execute(this,
				HxServiceUrl.setapppushswitch, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						// isopen changes only when the reply parses to JSON with a "message" of
						// success; JsonElement.toString keeps the quotes, hence the comparison
						// with the quoted string. Any other reply, a parse failure or a transport
						// failure leaves isopen unchanged.
						JsonObject jsolandresult = JsonUtil
								.jsonToGoogleJsonObject(result);

						if (jsolandresult != null) {
							String message = "";
							if (jsolandresult.has("message")) {
								message = jsolandresult.get("message")
										.toString();
								if (message.equals("\"success\"")) {
									if (i == 1) {
										isopen = false;
									} else {
										isopen = true;
									}
								}

							}
						}
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String error_msg) {

					}

				});
	}

	/**
	 * Handles UpdateManager callbacks. A successful check offers a dialog that creates
	 * updateProgressDialog and starts the download; progress events update that dialog, and
	 * completion dismisses it, then installs through update() or offers a retry.
	 */
	UpdateManager.UpdateCallback appUpdateCb = new UpdateManager.UpdateCallback() {

		/**
		 * 更新下载进度
		 *
		 * @param progress
		 */
		@Override
		public void downloadProgressChanged(int progress) {
			// The null and isShowing checks skip progress that arrives before the dialog exists or
			// after it is dismissed.
			if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
				updateProgressDialog.setProgress(progress);
			}
		}

		/**
		 * 更新下载完成
		 *
		 * @param downloadSuccess
		 * @param result
		 */
		@Override
		public void downloadCompleted(Boolean downloadSuccess, CharSequence result) {
			if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
				updateProgressDialog.dismiss();
			}

			if (downloadSuccess) {
				updateMan.update();
			} else {
				DialogHelper.Confirm(GeRenSettingActivity.this,
						R.string.dialog_error_title,
						R.string.dialog_downfailed_msg,
						R.string.dialog_downfailed_msg22, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								// Retry restarts the download on the same updateMan without a new
								// progress dialog, so downloadProgressChanged ignores the later
								// progress.
								updateMan.downloadPackage();
							}
						}, R.string.dialog_downfailed_btnnext, null);
			}
		}

		/**
		 * 取消更新
		 */
		@Override
		public void downloadCanceled() {
		}

		/**
		 * 更新检查完成
		 * <p>
		 * 如果success为true则需要进行下载更新
		 * 否则为已经是最新版本
		 *
		 * @param success
		 * @param newVersion
		 */
		@Override
		public void checkUpdateCompleted(Boolean success, CharSequence newVersion) {
			if (success) {
				DialogHelper.Confirm(GeRenSettingActivity.this,
						GeRenSettingActivity.this.getText(R.string.dialog_update_title),
						GeRenSettingActivity.this.getText(R.string.dialog_update_msg)
								.toString() + newVersion
								+ GeRenSettingActivity.this.getText(R.string.version)
								+ GeRenSettingActivity.this.getText(
								R.string.dialog_update_msg2).toString(),
						GeRenSettingActivity.this.getText(R.string.dialog_update_btnupdate),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								updateProgressDialog = new ProgressDialog(
										GeRenSettingActivity.this);
								updateProgressDialog
										.setMessage(GeRenSettingActivity.this
												.getText(R.string.dialog_downloading_msg));
								updateProgressDialog.setIndeterminate(false);
								updateProgressDialog
										.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
								// With a maximum of 100, progress values are shown on a 0–100
								// scale.
								updateProgressDialog.setMax(100);
								updateProgressDialog.setProgress(0);
								updateProgressDialog.show();
								updateMan.downloadPackage();
							}
						},
						GeRenSettingActivity.this.getText(R.string.dialog_update_btnnext),
						null);

			} else {
				Toast.makeText(GeRenSettingActivity.this, "已经是最新版本",
						Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Stays null until the user accepts the update dialog.
	 */
	private ProgressDialog updateProgressDialog;

	/**
	 * Logs out of the messaging service and, on success or error, clears the static login fields
	 * and the stored apptoken, appmobile and apphxid in the "cheyouquan" preferences. It then
	 * posts EventBusSkip(124), sends the ACTION_TUICHU broadcast, clears the friend caches, hides
	 * the unread badge and closes this screen.
	 */
	private void loginout() {
		HxMessageManager.getInstance().loginOut(new MessageCallBack() {
			@Override
			public void onSuccess() {
				BradaDexApplication.apptoken = "";
				BradaDexApplication.appmobile = "";
				BradaDexApplication.apphxid = "";
				BradaDexApplication.vipstate = "";
				final SharedPreferences sharedPreferences = getSharedPreferences(
						"cheyouquan", Context.MODE_PRIVATE);
				sharedPreferences.edit().putString("apptoken", "").commit();
				sharedPreferences.edit().putString("appmobile", "").commit();
				sharedPreferences.edit().putString("apphxid", "").commit();
				// The event, broadcast and view changes run on the UI thread. The React Native
				// side receives a "commonEvent" of type userDidLogout only when a React context is
				// loaded.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						EventBus.getDefault().post(new EventBusSkip(124));
						try {
							ReactContext currentReactContext = BradaDexApplication.mInstance.getReactNativeHost()
									.getReactInstanceManager().getCurrentReactContext();
							if (currentReactContext != null) {
								WritableMap map = Arguments.createMap();
								map.putString("type", "userDidLogout");
								map.putString("appmobile", "");
								map.putString("apptoken", "");
								currentReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
										.emit("commonEvent", map);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						Intent intent = new Intent(ACTION_TUICHU);
						sendBroadcast(intent);
						HuanXinContractFriends.setfiendsclear();
						HuanXinContractFriends.setfiendsbyidclear();
						MainTabActivity.unread_msg_number.setVisibility(View.INVISIBLE);
						finish();
					}
				});
			}
			@Override
			public void onError(int code, String error) {
				// The error path clears the same state except vipstate and sends no React Native
				// event, so a failed remote logout still logs the user out locally.
				BradaDexApplication.apptoken = "";
				BradaDexApplication.appmobile = "";
				BradaDexApplication.apphxid = "";
				final SharedPreferences sharedPreferences = getSharedPreferences(
						"cheyouquan", Context.MODE_PRIVATE);

				sharedPreferences.edit().putString("apptoken", "").commit();
				sharedPreferences.edit().putString("appmobile", "").commit();
				sharedPreferences.edit().putString("apphxid", "").commit();
				CommonUtils.getHandler().post(new Runnable() {
					@Override
					public void run() {
						try {
							EventBus.getDefault().post(new EventBusSkip(124));
							//发送退出登录广播
							Intent intent = new Intent(ACTION_TUICHU);
							sendBroadcast(intent);
							HuanXinContractFriends.setfiendsclear();
							HuanXinContractFriends.setfiendsbyidclear();
							MainTabActivity.unread_msg_number
									.setVisibility(View.INVISIBLE);
							finish();
						} catch (Exception e) {
						}
					}
				});
			}
			@Override
			public void onProgress(int i, String s) {
			}
		});
	}

}
