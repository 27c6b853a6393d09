package com.bradadex.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.demo.crop.LuZhiCanShuModel;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.hxmessage.HxMessageManager;
import com.hx.hxmessage.listener.MessageCallBack;
import com.hx.ui.R;
import com.hx.update.UpdateManager;
import com.hx.update.UpdateManager.UpdateCallback;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.floating_action_button.PreferencesUtils;
import com.bradadex.httpservice.DownloadListener;
import com.bradadex.httpservice.HttpArrayCallBack;
import com.bradadex.httpservice.HttpHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AreaChooseModel;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HuabiActivityModel;
import com.bradadex.model.KeyValueBean;
import com.bradadex.model.LoginParamsBean;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.PatchUpdateBean;
import com.bradadex.model.Province;
import com.bradadex.model.RightUpButtonBean;
import com.bradadex.model.UpdateInfoBean;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.model.vehicleAreaModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.MainTabParams;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemManager;
import com.bradadex.ui.home.HomeActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.EncryptUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.util.MD5;
import com.bradadex.util.RequestUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.util.SimpleComponent;
import com.bradadex.util.ThreeCarVipManager;
import com.bradadex.view.ConfrimIdentityPop;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.HuabiActivitysView;
import com.bradadex.view.UpdateVersionPop;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选项卡Activity
 *
 */
public class MainTabActivity extends TabActivity implements OnClickListener {

	/**
	 * Assigned only in onCreate, after the launch link is handled. appversionstate, getvalue,
	 * getfriendlist and getUserjob pass it to CustomerHttpClient, and result and
	 * showConflictDialog read preferences through it, so none of them may run before that
	 * assignment.
	 */
	public Context context;
	private RelativeLayout zhaochelayout;
	private TabHost mTabHost;
	/**
	 * Tags given to newTabSpec in setupIntenthost and to setCurrentTabByTag everywhere else.
	 * TabHost switches only on an exact tag match and otherwise leaves the current tab unchanged,
	 * so callers should share the constant rather than copy its string value.
	 */
	private static final String TAB_TAG_FINDCAR = "tab_tag_home";
	private static final String TAB_TAG_MESSAGE = "tab_tag_purchase";
	private static final String TAB_TAG_WODE = "tab_tag_more";
	private static final String TAB_TAG_XIAOCHAISHI = "tab_tag_cheyouquan";
	private static final String TAB_TAG_TOOL = "tab_tag_tool_car";
	private static final String TAB_TAG_PYQ = "tab_tag_tool_pyq";
	/**
	 * Static and shared with other screens. It starts at 100000 and is replaced only when
	 * MyLocationListener finds a Province for the located city whose code parses as an int. A
	 * failed lookup or parse keeps the previous value.
	 */
	public static int citycode = 100000;
	/**
	 * Both area models are filled by MyLocationListener from SystemManager lookups by name, the
	 * first with the city and the second with the province. They stay null until a location with
	 * both names arrives.
	 */
	public static AreaChooseModel locationModel;
	public static AreaChooseModel locationModelProvince;
	/**
	 * Every location callback overwrites this with the located city before the emptiness check, so
	 * an empty or null city from the location library replaces the default too.
	 */
	public static String mcityName = "全国";
	public static boolean quicklogin;
	/** 车友圈分享状态, 车源多选城市, 运动排行的地区 */
	public static String fxstate = "";
	public static boolean isduoxuan;
	public static String sportname = "", sportcode = "";
	/**
	 * Content intents for the tabs, created in prepareIntent and handed to setupIntenthost. Later
	 * code puts extras (params, findcarBundle, types) on gongjuIntent and xiaochaishiIntent, so
	 * these same objects are kept for the activity's lifetime rather than rebuilt.
	 */
	private Intent zhaocheIntent;
	private Intent gongjuIntent;
	private Intent pyqIntent;
	private Intent xiaochaishiIntent;
	private Intent wodeIntent;
	private ImageView zhaocheimg;
	private TextView zhaochetext;
	private RelativeLayout gongjulayout;
	private ImageView gongjuimg;
	private TextView gongjutext;
	private RelativeLayout xiaoxilayout;
	private ImageView xiaoxiimg;
	private TextView xiaoxitext;
	private RelativeLayout xiaochaishilayout;
	private RelativeLayout rl_tab_pyq;
	private ImageView iv_pyq;
	private TextView tv_pyq;
	private ImageView xiaochaishiimg;
	private TextView xiaochaishitext;
	private RelativeLayout wodelayout;
	private ImageView wodeimg;
	private TextView wodetext, tv_version, tv_update, tv_percent, tv_download_progress, tv_update_des;
	/**
	 * Hold the in-process receiver registered by registerMessageBroadcastReceiver. onDestroy
	 * unregisters it only when both are non-null, which covers an activity destroyed before that
	 * registration ran.
	 */
	private LocalBroadcastManager broadcastManager;
	private BroadcastReceiver messageBroadcastReceiver;
	/**
	 * Launch extra read in onCreate. It decides whether a web page or a commonJump target opens on
	 * top of the tabs.
	 */
	private String linkurl = "";
	private boolean iscenter = false;
	private boolean isalert = false;
	private boolean isregister = false;
	private boolean isFirstGetIntent = true;
	private boolean isNeedUpdate = true;
	/**
	 * Remembers which event (144, 146 or 148) asked for the camera, because the permission result
	 * for code 10087 carries no context. onRequestPermissionsResult maps it to 145, 147 or 149
	 * respectively. A second request made before the first answer overwrites it.
	 */
	private int permissionEvent = 0;
	/**
	 * Set from the update response's isNeedUpgrade. When true, the close icon is hidden so the
	 * update panel cannot be dismissed, and downloadCompleted leaves the progress panel on screen
	 * instead of hiding it.
	 */
	private boolean isForceUpdate = false;
	/**
	 * Filled with JsonElement.toString, so a JSON string keeps its quote marks: a JSON number 30
	 * is stored as 30, while a JSON string 30 is stored with its surrounding quotes.
	 */
	String vipDays = "";
	String temp1 = "";
	private boolean showConflictDialog = false;

	private static final String ACTION_WODE = "com.bradadex.showwode";
	/**
	 * Registered in regist for ACTION_WODE and unregistered in onDestroy. Any sender of that
	 * action switches this activity to the WODE tab.
	 */
	private BroadcastReceiver wodeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			tiaozhuanwode();
		}
	};

	private static final String ACTION_MESSAGE = "com.bradadex.shoumessage";
	private static final String ACTION_TUISONG = "com.bradadex.tuisongmessage";
	private static final String ACTION_TUICHU = "com.bradadex.tuichumessage";
	private static final String ACTION_XIAOCHAISHI = "com.bradadex.xiaochaishi";
	public static TextView unread_msg_number;
	/*
	 * 版本更新
	 */
	private UpdateManager updateMan;
	private UpdateManager updateApkManager;
	private UpdateVersionPop updateVersionPop;
	private RelativeLayout rl_update_content;
	private RelativeLayout rl_download_progress;
	private ImageView ivClose;

	List<HuabiActivityModel> huabiActivityList;
	private HuabiActivitysView huabiActivitysView;

	/**
	 * 调转到个人中心
	 */
	private void tiaozhuanwode() {
		// clearCheck must come first. It repaints all six bottom buttons as unselected, and only
		// then is the WODE button repainted as selected, so exactly one button shows the
		// highlight.
		clearCheck();
		wodeimg.setBackgroundResource(R.drawable.wodeselect);
		// Opaque orange (red 255, green 102, blue 0) is the selected text color used at every tab
		// switch in this class. The unselected gray 0x666666 comes from clearCheck.
		wodetext.setTextColor(Color.argb(255, 255, 102, 0));
		mTabHost.setCurrentTabByTag(TAB_TAG_WODE);

	}

	private static final String ACTION_SHOWFUNCTION = "com.bradadex.showbuttonfunction";

	private static final String ACTION_SHOWFUNCTION_GONE = "com.bradadex.showbuttonfunction_gone";

	/**
	 * Registered for ACTION_TUISONG. It only recomputes the unread badge, so senders need not pass
	 * any extras.
	 */
	private BroadcastReceiver messageTuisong = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateUnreadLabel();
		}
	};

	/**
	 * Registered for ACTION_TUICHU, which loginout's callbacks send. It clears the islogin flag so
	 * that onResume does not jump to WODE, and it returns to the FINDCAR tab.
	 */
	private BroadcastReceiver messageTuichu = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			islogin = false;
			clearCheck();
			zhaocheimg.setBackgroundResource(R.drawable.zhaocheselect);
			zhaochetext.setTextColor(Color.argb(255, 255, 102, 0));
			mTabHost.setCurrentTabByTag(TAB_TAG_FINDCAR);
		}
	};

	/**
	 * Registered in regist for ACTION_YIKOUJIA, not ACTION_XIAOCHAISHI. Depending on the stored
	 * VIP state, it opens either the XIAOCHAISHI tab or the VIP page.
	 */
	private BroadcastReceiver xiaochaishi = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// Passes for any non-empty vipstate other than "0", or for an active three-car VIP. So
			// vipstate "2" opens the tab here, while selectXiaochaishiTab and onNewIntent, which
			// require exactly "1", send the same user to the VIP page.
			if ((!TextUtils.isEmpty(BradaDexApplication.vipstate) && !BradaDexApplication.vipstate.equals("0")) || BradaDexApplication.isThreeCarVipActive()) {
				clearCheck();
				xiaochaishiimg
						.setBackgroundResource(R.drawable.xiaochaishiselect);
				xiaochaishitext
						.setTextColor(Color.argb(255, 255, 102, 0));
				mTabHost.setCurrentTabByTag(TAB_TAG_XIAOCHAISHI);
			} else {
				// Records statistics event 236 before opening MyVipReactActivity. Every path in
				// this class that redirects to the VIP page uses the same event number and the
				// same four extras.
				BaseActivity.census(236);
				Intent intent1 = new Intent();
				intent1.setClass(MainTabActivity.this, MyVipReactActivity.class);
				intent1.putExtra("from", "236");
				intent1.putExtra("typepage", "1021");
				intent1.putExtra("personalVipPrivilegeType", "2");
				intent1.putExtra("entrance", "31");
				startActivity(intent1);
			}
		}
	};

	/**
	 * Registered for ACTION_FAXIANSOUSUOJILU. It resets islogin and selects the TOOL tab.
	 */
	private BroadcastReceiver faxiansousuoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			islogin = false;
			clearCheck();
			gongjuimg.setBackgroundResource(R.drawable.gongjuselect);
			gongjutext.setTextColor(Color.argb(255, 255, 102, 0));
			mTabHost.setCurrentTabByTag(TAB_TAG_TOOL);
		}
	};

	private static final String ACTION_SOUSUOTUIGUANG = "com.bradadex.tuiguang";
	/**
	 * Raw list taken from the arrayparams extra in onNewIntent. It lasts until the next new intent
	 * and is reused by events 17 and 108 and by the selectTab 2 and 4 branches.
	 */
	ArrayList arrayparams;
	private static final String ACTION_SOUSUOJILU = "com.bradadex.sousuojilu";

	private static final String ACTION_CHECK4S = "com.bradadex.check";

	private static final String ACTION_YIKOUJIA = "com.bradadex.yikoujia";

	private static final String ACTION_TOOL = "com.bradadex.tool";

	private static final String ACTION_FAXIANSOUSUOJILU = "com.bradadex.faxiansousuojilu";



	private BroadcastReceiver checkReceivertool = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			islogin = false;
			clearCheck();
			gongjuimg.setBackgroundResource(R.drawable.gongjuselect);
			gongjutext.setTextColor(Color.argb(255, 255, 102, 0));
			mTabHost.setCurrentTabByTag(TAB_TAG_TOOL);
		}
	};

	/**
	 * Registered for ACTION_MESSAGE. Each broadcast re-requests the friend list.
	 */
	private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			getfriendlist();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Status-bar styling is wrapped so that any failure on an unusual device keeps the default
		// bar and still lets onCreate continue.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 安卓5.0以上界面显示
				Window window = getWindow();
				// 由窗口绘制系统栏背景
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				// 取消半透明状态栏
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				window.setStatusBarColor(Color.WHITE);
			}
		} catch (Exception e) {
		}
		// setContentView must precede initViews and the other findViewById calls below, which
		// would otherwise return null.
		setContentView(R.layout.main_tab);
		// Registers Onevent. The matching unregister is in onDestroy; EventBus throws if the same
		// subscriber is registered twice.
		EventBus.getDefault().register(this);
		initViews();
		fl_guide = (FrameLayout) findViewById(R.id.fl_guide);
		fl_guide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 拦截点击，防止穿透到下层
			}
		});
		main_tablin = (FrameLayout) findViewById(R.id.main_tablin);
		// Routing rule for the launch link: a value that starts with http or www and is not "1" is
		// counted with its clickType and opened in WebViewActivity. Any other non-empty value,
		// including "1", is treated as a jump type for ActivityJumpUtil.commonJump. For example, a
		// www-prefixed value opens the web view, while 1014 goes to commonJump.
		linkurl = getIntent().getStringExtra("linkurl");
        String clickType = getIntent().getStringExtra("clickType");
        if (!TextUtils.isEmpty(linkurl) && !linkurl.equals("1") && (linkurl.startsWith("http") || linkurl.startsWith("www"))) {
            BaseActivity2.census(clickType);
            Intent intent = new Intent(MainTabActivity.this, WebViewActivity.class);
            Bundle bundle = new Bundle();// 创建Bundle对象
            bundle.putString("title", "示例应用");
            bundle.putString("url", linkurl);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(linkurl)) {
            CommonJumpParams commonJumpParams = new CommonJumpParams(this, linkurl);
            commonJumpParams.setClickType(clickType);
            ActivityJumpUtil.commonJump(commonJumpParams);
		}
		context = this;
		// getvalue and getAppuserinfo return at once when no appmobile is stored, so a logged-out
		// launch sends only the version-state request from this group.
		appversionstate();
		getvalue();
		getAppuserinfo(true);
		regist();
		// These three must run in this order: prepareIntent builds the tab intents and binds the
		// bottom buttons, setupIntenthost needs those intents, and getintent switches tabs by tag.
		prepareIntent();
		setupIntenthost();
		getintent();
		try {
			// A failure while building the React view is swallowed so that the tabs still come up.
			initrn();
		} catch (Exception e) {

		}
		registerMessageBroadcastReceiver();
		// Until the privacy-consent flag has been saved as true, the update check, the patch check
		// and SystemManager.init are skipped here. initdb in onResume may still init SystemManager
		// when permissions are present.
		boolean isagree_privocy = SPUtils.getBoolean(this, "isagree_privocy", false);
		if (isagree_privocy) {
			updateVersion();
			checkPatch();
			try {
				SystemManager.getInstance().init(MainTabActivity.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Sends the app version as a request header and stores the returned state in
	 * BradaDexApplication.appVersionState. Empty responses are ignored.
	 */
	private void appversionstate() {
		Map<String, String> header = new HashMap<>();
		header.put("appVersion", BradaDexApplication.appVersion);
		CustomerHttpClient.execute(context, SystemConstant.HTTPS_SERVICE_URL + "mobile/appversionstate.json",
				header, CustomerHttpClient.HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String error) {

					}

					@Override
					public void execute(final String result) {
						Log.e("appversionstate=", result);
						if (TextUtils.isEmpty(result)) {
							return;
						}
						// Parsing and the view change are posted to the UI thread, as the other
						// callbacks in this class do before they touch views.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									JSONObject json = new JSONObject(result);
									if (json.has("state")) {
										BradaDexApplication.appVersionState = json.getInt("state");
										if (BradaDexApplication.appVersionState == 1) {
											xiaoxilayout.setVisibility(View.GONE);
										} else {
											xiaoxilayout.setVisibility(View.GONE);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					}
				}, false);
	}

	/**
	 * Binds the update panel, the download progress views and the buy/sell overlay, and routes
	 * their clicks to onClick. It must run after setContentView and before updateVersion or
	 * appUpdateCb touch these fields.
	 */
	private void initViews() {
		rl_update_content = (RelativeLayout) findViewById(R.id.rl_update_content);
		ivClose = (ImageView) findViewById(R.id.iv_close);
		tv_version = (TextView) findViewById(R.id.tv_version);
		tv_update_des = (TextView) findViewById(R.id.tv_update_des);
		tv_update = (TextView) findViewById(R.id.tv_update);
		rl_download_progress = (RelativeLayout) findViewById(R.id.rl_download_progress);
		tv_percent = (TextView) findViewById(R.id.tv_percent);
		tv_download_progress = (TextView) findViewById(R.id.tv_download_progress);
		download_progress = (ProgressBar) findViewById(R.id.download_progress);
		fl_buy_sell = (FrameLayout) findViewById(R.id.fl_buy_sell);
		fl_buy_car = (FrameLayout) findViewById(R.id.fl_buy_car);
		fl_sell_car = (FrameLayout) findViewById(R.id.fl_sell_car);
		iv_buy_sell_close = (ImageView) findViewById(R.id.iv_buy_sell_close);

		tv_update.setOnClickListener(this);
		ivClose.setOnClickListener(this);
		rl_update_content.setOnClickListener(this);
		rl_download_progress.setOnClickListener(this);
		fl_buy_car.setOnClickListener(this);
		fl_sell_car.setOnClickListener(this);
		iv_buy_sell_close.setOnClickListener(this);
	}

	/**
	 * If both storage permissions are granted, or on API levels below 23 where they are granted at
	 * install, SystemManager.init runs 1.5 seconds later on the handler from CommonUtils.
	 * Otherwise an explanatory dialog leads to request code 1, which onRequestPermissionsResult
	 * answers with the same delayed init.
	 */
	private void getPermissions() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //这个判断用于适配android6.0条件判断的
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {//判断是否已经赋予权限
					try {
						CommonUtils.getHandler().postDelayed(new Runnable() {
							@Override
							public void run() {
								try {
									SystemManager.getInstance().init(MainTabActivity.this);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}, 1500);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {//申请授权
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
					builder.setTitle("权限申请");
					builder.setMessage("获取文件读写权限，下载品牌数据库和地区数据库，为您提供品牌和地区筛选;实现图片和视频的缓存，降低流量消耗");
					builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ActivityCompat.requestPermissions(MainTabActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
						}
					});
					builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();

					// MAIN_REQUEST_PERMISSION is saved as soon as the dialog is shown, whatever
					// the user then chooses.
					SPUtils.saveBoolean(this, "MAIN_REQUEST_PERMISSION", true);
				}
			} else {//android6.0以前直接走
				try {
					CommonUtils.getHandler().postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								SystemManager.getInstance().init(MainTabActivity.this);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, 1500);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Same shape as getPermissions, but both the granted path and request code 1001 end in
	 * downloadApk after 1.5 seconds.
	 */
	private void getPermissionsForAPK() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //这个判断用于适配android6.0条件判断的
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {//判断是否已经赋予权限
					try {
						CommonUtils.getHandler().postDelayed(new Runnable() {
							@Override
							public void run() {
								downloadApk();
							}
						}, 1500);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {//申请授权
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
					builder.setTitle("权限申请");
					builder.setMessage("获取文件读写权限，下载安装包更新版本");
					builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ActivityCompat.requestPermissions(MainTabActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
						}
					});
					builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			} else {//android6.0以前直接走
				try {
					CommonUtils.getHandler().postDelayed(new Runnable() {
						@Override
						public void run() {
							downloadApk();
						}
					}, 1500);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 获得定位信息权限
	 */
	private void getLocationPermission() {
		// The prompt is offered at most once. LOCATION_PERMISSION_REQUEST is saved when the dialog
		// is shown, and later calls return early while the permission is still missing. If the
		// permission is granted, or the API level is below 23, privacy consent is passed to
		// LocationClient and a single location request starts.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// 检查该权限是否已经获取
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				// 如果没有授予该权限，就去提示用户请求
				if (SPUtils.getBoolean(this, "LOCATION_PERMISSION_REQUEST", false)) {
					return;
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MainTabActivity.this);
						builder.setTitle("权限申请");
						builder.setMessage("获取定位权限，获取当前位置信息，向您推荐本地车源");
						builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								ActivityCompat.requestPermissions(MainTabActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10086);
							}
						});
						builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create().show();
						SPUtils.saveBoolean(MainTabActivity.this, "LOCATION_PERMISSION_REQUEST", true);
					}
				});
			} else {
				LocationClient.setAgreePrivacy(true);
				initLocationOption();
			}
		} else {
			LocationClient.setAgreePrivacy(true);
			initLocationOption();
		}
	}

	/**
	 * 获得相机权限
	 */
	private void getCameraPermission() {
		// Shown on every call, with no check of the current grant. The answer arrives in
		// onRequestPermissionsResult under code 10087, where permissionEvent picks the follow-up
		// event.
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MainTabActivity.this);
		builder.setTitle("权限申请");
		builder.setMessage("获取相机权限，扫描二维码");
		builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ActivityCompat.requestPermissions(MainTabActivity.this, new String[]{Manifest.permission.CAMERA}, 10087);
			}
		});
		builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 获得intent传递过来的属性
	 * @param intent
	 */
    private void getIntentData(Intent intent) {
        // Handles a deep-link Uri only when it has a non-empty query and a non-empty sign
        // parameter. Any exception along the way is printed and ignored, so a malformed link only
        // ends the parse.
        try {

            // The flag is cleared before the checks, so it reads false even when this call returns
            // early.
            isFirstGetIntent = false;
            Uri uri = intent.getData();
            if (uri != null) {
                String queryString = uri.getQuery();
                LogUtils.log("queryString", queryString + "");
                if (TextUtils.isEmpty(queryString)) {
                    return;
                }
                String sign = uri.getQueryParameter("sign");
                if (TextUtils.isEmpty(sign)) {
                    return;
                }
                // sign is AES-decoded with a fixed key through EncryptUtil. The plain text is a
                // query-style list of key=value pairs joined by &.
                sign = EncryptUtil.decodeAES("YOUR_AES_KEY", sign);
                LogUtils.log("queryString", sign + "");
                Map<String, String> paramsMap = new HashMap<>();
                // Pair parsing example: a=1&b=&c gives a the value 1 and gives both b and c an
                // empty string. For b, split drops the trailing empty part, leaving length 1. In
                // x=1=2 only the part before the second = is kept, so x maps to 1. A repeated key
                // keeps its last value.
                String[] split = sign.split("&");
                for (int i = 0; i < split.length; i++) {
                    String[] split1 = split[i].split("=");
                    if (split1.length > 1) {
                        paramsMap.put(split1[0], split1[1]);
                    } else {
                        paramsMap.put(split1[0], "");
                    }
                }
                String type = paramsMap.get("type");
                String stat = paramsMap.get("stat");
                String islogin = paramsMap.get("islogin");
                String mobile = paramsMap.get("mobile");
                String id = paramsMap.get("id");
                String isvip = paramsMap.get("isvip");

                // Nothing happens without a type. The types listed next need an id and are dropped
                // when id is empty; every other type jumps even without one.
                if (!TextUtils.isEmpty(type)) {
                    try {
                        if (("1014".equals(type) || "1015".equals(type) || "1016".equals(type) || "1039".equals(type)
                                || "1043".equals(type) || "1051".equals(type) || "1053".equals(type) || "1054".equals(type)
                                || "1076".equals(type) || "1077".equals(type)) && TextUtils.isEmpty(id)) {
                            return;
                        }
                        // stat becomes the click type, and islogin and isvip are passed on as
                        // strings. commonJump decides which screen the type opens.
                        CommonJumpParams commonJumpParams = new CommonJumpParams(this, type);
                        commonJumpParams.setClickType(stat);
                        commonJumpParams.setCommonId(id);
                        commonJumpParams.setLogin(islogin);
                        commonJumpParams.setVip(isvip);
                        ActivityJumpUtil.commonJump(commonJumpParams);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

	/**
	 * 检测是否开启通知权限
	 */
	private void checkNotificationPermission() {
		// Prompts only when notifications are disabled for the app. The positive button opens the
		// app's details page through jumpStartInterface.
		boolean notificationsEnable = NotificationManagerCompat.from(this).areNotificationsEnabled();
		if (!notificationsEnable) {
			android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
			builder.setTitle("为了您更好的使用app，请开启通知权限");
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					jumpStartInterface();
				}
			});
			android.support.v7.app.AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * 做跳转
	 */
	public void jumpStartInterface() {
		// Opens the details screen for package com.hx.ui. If no activity handles that intent,
		// startActivity throws and the general application settings list opens instead.
		Intent intent = new Intent();
		try {
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData(Uri.fromParts("package", "com.hx.ui", null));
			startActivity(intent);
		} catch (Exception e) {
			startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
		}
	}

	/**
	 * 这里需要注册消息收发的广播
	 */
	private void registerMessageBroadcastReceiver() {

		// LocalBroadcastManager delivers only within this process, so these three actions must be
		// sent through the same local manager, not as system broadcasts.
		broadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_receive_message");
		intentFilter.addAction("action_message_change");
		intentFilter.addAction("user_login_another_device");

		messageBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				// Each of the three actions refreshes the unread badge first. Only
				// user_login_another_device goes on to showConflictDialog; the other two are just
				// logged.
				updateUnreadLabel();
				String actionStr = intent.getAction();

				if ("action_receive_message".equals(actionStr)) {
					LogUtils.log("BroadcastReceiver", "ACTION_RECEIVE_MESSAGE");
				} else if ("action_message_change".equals(actionStr)) {
					LogUtils.log("BroadcastReceiver", "ACTION_MESSAGE_CHANAGED");
				} else if ("user_login_another_device".equals(actionStr)) {
					LogUtils.log("BroadcastReceiver", "USER_LOGIN_ANOTHER_DEVICE");
					showConflictDialog();
				}

			}
		};

		broadcastManager.registerReceiver(messageBroadcastReceiver, intentFilter);
	}

	private LocationClient locationClient;

	/**
	 * Runs on the UI thread through CommonUtils and creates a fresh LocationClient on each call,
	 * replacing the field. MyLocationListener stops whichever client the field holds after the
	 * first result, which together with scan span 0 gives one fix per call.
	 */
	private void initLocationOption() {
		CommonUtils.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				try {
					LogUtils.log("initLocationOption", "initLocationOption");
					locationClient = new LocationClient(getApplicationContext());
					//声明LocationClient类实例并配置定位参数
					LocationClientOption locationOption = new LocationClientOption();
					MyLocationListener myLocationListener = new MyLocationListener();
					//注册监听函数
					locationClient.registerLocationListener(myLocationListener);
					//设置定位模式为高精度
					locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
					//设置返回经纬度坐标类型
					locationOption.setCoorType("gcj02");
					//设置为0，则代表单次定位，即仅定位一次
					locationOption.setScanSpan(0);
					//需要地址信息
					locationOption.setIsNeedAddress(true);
					//需要位置描述信息
					locationOption.setIsNeedLocationDescribe(true);
					//不需要设备方向结果
					locationOption.setNeedDeviceDirect(false);
					locationOption.setIgnoreKillProcess(false);
					locationOption.setOpenGps(true);
					//不需要海拔信息
					locationOption.setIsNeedAltitude(false);
					locationClient.setLocOption(locationOption);
					//开始定位
					locationClient.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Called from every onResume. SystemManager.init runs whenever
	 * BradaDexApplication.lacksPermissions reports nothing missing, and then the config fetch
	 * always follows.
	 */
	private void initdb() {
		if (!BradaDexApplication.lacksPermissions(this)) {
			try {
				SystemManager.getInstance().init(MainTabActivity.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		getConfigInfo();
	}

	private void getConfigInfo() {
		// Sends the device number, the credentials and an OS key made of Android followed by the
		// release string (for example Android10) as query parameters.
		Map<String, String> param = new HashMap<>();
		param.put("deviceNo", BaseActivity.szImei);
		param.put("appmobile", BradaDexApplication.appmobile);
		param.put("apptoken", BradaDexApplication.apptoken);
		String system = "Android" + Build.VERSION.RELEASE;
		if (!TextUtils.isEmpty(system)) {
			param.put("key", system);
		}
		CustomerHttpClient.execute(this, HxServiceUrl.getConfigInfo, param, CustomerHttpClient.HttpMethod.GET, new HttpResultCallback() {
			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String error) {

			}

			@Override
			public void execute(String response) {
				if (!TextUtils.isEmpty(response)) {
					// The whole response is also mapped to LuZhiCanShuModel and stored as
					// BradaDexApplication.videoRecordParams, independently of the fields read
					// below.
					BradaDexApplication.videoRecordParams = JsonUtil.jsonToBean(response, LuZhiCanShuModel.class);
					JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
					if(jsonobject != null){
						if (jsonobject.has("url")) {
							// JsonElement.toString keeps the quote marks of a JSON string, so
							// every double quote is stripped. A value written as "abc" in the JSON
							// becomes abc and replaces SystemConstant.HTTP_SERVICE_URLSHARE.
							String url = ("" + jsonobject.get("url")).replaceAll("\"","");
							SystemConstant.HTTP_SERVICE_URLSHARE = url;
						}

						// When downType is present, a commonJump with that type, plus clickType if
						// given, is posted to the UI thread. Because initdb runs on every
						// onResume, the jump repeats on each resume for as long as the server
						// keeps returning downType.
						if (jsonobject.has("downType")) {
							String clickType = "";
							if (jsonobject.has("clickType")) {
								clickType = jsonobject.get("clickType").getAsString();
							}
							// clickType is copied to a final local so that the posted Runnable can
							// capture it.
							final String finalClickType = clickType;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									CommonJumpParams commonJumpParams = new CommonJumpParams(MainTabActivity.this, jsonobject.get("downType").getAsString());
									commonJumpParams.setClickType(finalClickType);
									ActivityJumpUtil.commonJump(commonJumpParams);
								}
							});
						}
						// apphxid is taken from huanxinid only while no user is logged in, that
						// is, while appmobile is empty.
						if (jsonobject.has("huanxinid")) {
							if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
								BradaDexApplication.apphxid = ("" + jsonobject.get("huanxinid")).replaceAll("\"","");
								BradaDexApplication.apphxid = jsonobject.get("huanxinid").getAsString();
								if (!TextUtils.isEmpty(BradaDexApplication.apphxid)) {
									if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
										String md5data = BradaDexApplication.apphxid + "YOUR_HUANXIN_SALT";
										MD5.md5(md5data);
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
											}
										});
									}
								}
							}
						}
						// Menu names map by index: 0 to zhaochetext, 1 to gongjutext, 3 to
						// xiaochaishitext and 4 to wodetext. Index 2 always writes a fixed label
						// to xiaoxitext, whatever name is sent. Empty names and indexes past 4
						// change nothing. For example, [A, B, "", D, E, F] sets A, B, D and E and
						// leaves xiaoxitext as it was.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// 按服务端返回的菜单名设置底部tab文字
								if (jsonobject.has("menu")) {
									JsonArray menu = jsonobject.getAsJsonArray("menu");
									if (menu != null && menu.size() > 0) {
										for (int i = 0; i < menu.size(); i++) {
											String name = menu.get(i).getAsString();
											if (!TextUtils.isEmpty(name)) {
												if (i == 0) {
													zhaochetext.setText(name);
												} else if (i == 1) {
													gongjutext.setText(name);
												} else if (i == 2) {
													xiaoxitext.setText("短剧/视频");
												} else if (i == 3) {
													xiaochaishitext.setText(name);
												} else if (i == 4) {
													wodetext.setText(name);
												}
											}
										}
									}
								}
							}
						});
						//保存右上角按钮
						if (jsonobject.has("rightUpperRL")) {
							// Only the first two entries are kept, as RIGHT_BUTTON1 and
							// RIGHT_BUTTON2; later entries are parsed and then discarded. An entry
							// missing des, icon, jump or lable throws inside its own try and is
							// skipped, leaving the previously saved object in that slot.
							JsonArray jsonArray = jsonobject.getAsJsonArray("rightUpperRL");
							if (jsonArray != null && jsonArray.size() > 0) {
								for (int i = 0; i < jsonArray.size(); i++) {
									try {
										JsonObject objects = jsonArray.get(i).getAsJsonObject();
										RightUpButtonBean buttonBean = new RightUpButtonBean();
										buttonBean.setDes(objects.get("des").getAsString());
										buttonBean.setIcon(objects.get("icon").getAsString());
										buttonBean.setJump(objects.get("jump").getAsString());
										buttonBean.setLable(objects.get("lable").getAsString());
										if (i == 0) {
											SPUtils.saveObj(MainTabActivity.this, "RIGHT_BUTTON1", buttonBean);
										} else if (i == 1) {
											SPUtils.saveObj(MainTabActivity.this, "RIGHT_BUTTON2", buttonBean);
										}
									} catch (Exception e) {

									}
								}
							}
						}
					}

				}
			}
		}, false);
	}

	/**
	 * to服务器
	 * @param lon
	 * @param lat
	 */
	private void toservice(String lon, String lat) {
		// Skipped when no user is logged in. Otherwise it sends the coordinates as decimal strings
		// together with the credentials, and it ignores the reply.
		if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("longitude", lon);
		params.put("latitude", lat);
		CustomerHttpClient.execute(this, HxServiceUrl.savelonandlat, params,  CustomerHttpClient.HttpMethod.GET, new HttpResultCallback() {
			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String error) {

			}

			@Override
			public void execute(String response) {

			}
		});
	}
	/**
	 * Does nothing without a stored appmobile. Otherwise ThreeCarVipManager.refresh runs first,
	 * and the user-info request starts only from the Runnable passed to it.
	 */
	private void getAppuserinfo(final boolean isFirst) {
		if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
			return;
		}
		ThreeCarVipManager.refresh(this, new Runnable() {
			@Override
			public void run() {
				requestAppuserinfo(isFirst);
			}
		});
	}

	private void requestAppuserinfo(final boolean isFirst) {
		Map<String, String> params = new HashMap<>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);

		CustomerHttpClient.execute(this, HxServiceUrl.GETAPPUSERINFO, params, CustomerHttpClient.HttpMethod.GET, new HttpResultCallback() {
			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String error) {

			}

			@Override
			public void execute(String response) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
				if (jsonobject == null)
					return;
				// The reply counts only when message is exactly the JSON string success. toString
				// keeps the quotes, hence the comparison against a quoted literal.
				if (!jsonobject.has("message") || !jsonobject.get("message").toString().equals("\"success\"")) {
					return;
				}

				if (jsonobject.has("vipDays")) {
					vipDays = jsonobject.get("vipDays").toString();
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Each of these fields is written on every successful reply, with an empty
						// or null value when it is absent. So values left from a previous account
						// are replaced, not kept: isBusiness becomes empty, myUserInfo becomes
						// null and vipLevel becomes empty.
						if (jsonobject.has("businessPhone")) {
							String businessPhone = jsonobject.get("businessPhone").getAsString();
							SPUtils.saveString(MainTabActivity.this, "isBusiness", businessPhone);
						} else {
							SPUtils.saveString(MainTabActivity.this, "isBusiness", "");
						}
						/**
						 * videoDelCompetence  账号是否可以删除视频
						 */
						if (jsonobject.has("videoDelCompetence")) {
							String videoDelCompetence = jsonobject.get("videoDelCompetence").getAsString();
							BradaDexApplication.videoDelCompetence = videoDelCompetence;
						}

						if (jsonobject.has("user")) {
							String User = jsonobject.get("user").toString();
							BradaDexApplication.myUserInfo = JsonUtil.jsonToBean(User, MyUserInfo.class);
						} else {
							BradaDexApplication.myUserInfo = null;
						}

						if (jsonobject.has("appUser")) {
							// appUser is applied only when it parses. A null result keeps
							// vipstate, userinfo, userName and the photo from before.
							User userinfo = JsonUtil.jsonToBean(jsonobject.get("appUser").toString().trim(), User.class);
							if (userinfo != null) {
								// The three-car VIP override is applied to the parsed user first,
								// so any change it makes is seen by getVipState on the next line.
								BradaDexApplication.applyThreeCarVipOverride(userinfo);
								BradaDexApplication.vipstate = userinfo.getVipState();
								// An empty VIP state is stored as "0", so checks elsewhere can
								// treat "0" as no VIP.
								if (TextUtils.isEmpty(BradaDexApplication.vipstate)) {
									BradaDexApplication.vipstate = "0";
								}
								BradaDexApplication.userinfo = userinfo;
								BradaDexApplication.cheyouPhoto = userinfo.getPhoto();
								// The display name falls back from the real name to the name to
								// the phone number. For example, with the real name empty and the
								// name abc, userName becomes abc.
								if (!TextUtils.isEmpty(userinfo.getRealName())) {
									BradaDexApplication.userName = userinfo.getRealName();
								} else if (!TextUtils.isEmpty(userinfo.getName())) {
									BradaDexApplication.userName = userinfo.getName();
								} else {
									BradaDexApplication.userName = BradaDexApplication.appmobile;
								}
								// Only the onCreate call passes true, so the launch intent's deep
								// link is parsed here, after user info has loaded. It is therefore
								// reached only when a user is logged in and appUser parses. Deep
								// links in later intents go through onNewIntent instead.
								if (isFirst) {
									getIntentData(getIntent());
								}
							}
						}
						if (jsonobject.has("vipLevel")) {
							BradaDexApplication.vipLevel = jsonobject.get("vipLevel").getAsString();
						} else {
							BradaDexApplication.vipLevel = "";
						}
					}
				});
			}
		});

	}

	private void getvalue() {
		// Without a logged-in user no request is sent.
		if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
			return;
		}
		// 获取好友
		Map<String, String> params = new HashMap<>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("userB", BradaDexApplication.appmobile);
		// edition is the installed versionCode; 910 is used only if the package lookup fails.
		String version = "910";
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = info.versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {

		}
		params.put("edition", version);
		CustomerHttpClient.execute(context, HxServiceUrl.HAOYOUSOUSUO, params, CustomerHttpClient.HttpMethod.GET, new HttpResultCallback() {
			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String error) {

			}

			@Override
			public void execute(String response) {
				result(response);
			}
		}, false);
	}

	private void result(String response) {
		// The login check depends on how loginstate is written. toString of a JSON number 1 gives
		// 1 and matches. A JSON string "1" keeps its quotes, so it matches neither branch and the
		// login is left untouched.
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		if (jsonobject != null && jsonobject != null) {
			try {
				if (jsonobject.has("loginstate")) {
					String loginstate = jsonobject.get("loginstate")
							.toString();
					// State 1 keeps the session and refreshes the friend list on the UI thread.
					if (loginstate.equals("1")) {
						final String md5data = BradaDexApplication.apphxid
								+ "YOUR_HUANXIN_SALT";
						MD5.md5(md5data);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								getfriendlist();
							}
						});
						runOnUiThread(new Runnable() {
							@Override
							public void run() {

							}
						});
					} else if (loginstate.equals("0")) {
						// State 0 ends the session locally: token, mobile and message id are
						// cleared in memory and in the cheyouquan preferences, each with its own
						// commit.
						BradaDexApplication.apptoken = "";
						BradaDexApplication.appmobile = "";
						BradaDexApplication.apphxid = "";
						SharedPreferences share = context.getSharedPreferences(
								"cheyouquan",
								MODE_PRIVATE);
						share.edit().putString("apptoken", "").commit();
						share.edit().putString("appmobile", "").commit();
						share.edit().putString("apphxid", "").commit();
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Static flag. When true, the next onResume selects WODE and clears it. Several tab switches
	 * and receivers in this class clear it as well, so a pending WODE jump does not fire later.
	 */
	public static boolean islogin = false;

	/**
	 * 刷新未读消息数
	 */
	@SuppressWarnings("deprecation")
	public void updateUnreadLabel() {
		try {
			// Without a logged-in user, the badge is hidden and the shared count is reset to 0,
			// without asking the message manager.
			if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
				BradaDexApplication.count = 0;
				unread_msg_number.setVisibility(View.INVISIBLE);
				return;
			}
			int count = HxMessageManager.getInstance().getUnreadMsgCountTotal();

			if (count > 0) {
				// Counts above 99 show as 99: with 150 unread, the badge displays 99 while
				// BradaDexApplication.count still stores 150.
				if (count > 99) {
					unread_msg_number.setText(String.valueOf(99));
				} else {
					unread_msg_number.setText(String.valueOf(count));
				}
				unread_msg_number.setVisibility(View.VISIBLE);
				BradaDexApplication.count = count;
			} else {
				BradaDexApplication.count = 0;
				unread_msg_number.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {

		}

	}

	/**
	 * 账号在其他设备登录时，清除消息账号并退出
	 */
	@SuppressWarnings("deprecation")
	private void showConflictDialog() {
		// Clears the stored message id in memory and in preferences, then logs out through
		// HxMessageManager with callbacks that do nothing. appmobile and apptoken are left set,
		// and no dialog is shown.
		BradaDexApplication.apphxid = "";
		context.getSharedPreferences("cheyouquan", MODE_PRIVATE)
				.edit().putString("apphxid", "")
				.commit();
		HxMessageManager.getInstance().loginOut(new MessageCallBack() {
			@Override
			public void onProgress(int i, String s) {

			}

			@Override
			public void onSuccess() {

			}

			@Override
			public void onError(int i, String s) {

			}
		});
	}

	/**
	 * 获得intent
	 */
	private void getintent() {
		// Checked in order, so an intent carrying both shougou and myself ends on the WODE tab.
		Intent intent = getIntent();
		if (intent.hasExtra("shougou")) {
			clearCheck();
			xiaoxiimg.setBackgroundResource(R.drawable.xiaoxiselect);
			xiaoxitext.setTextColor(Color.argb(255, 255, 102, 0));
			mTabHost.setCurrentTabByTag(TAB_TAG_MESSAGE);
		}
		if (intent.hasExtra("myself")) {
			clearCheck();
			wodeimg.setBackgroundResource(R.drawable.wodeselect);
			wodetext.setTextColor(Color.argb(255, 255, 102, 0));
			mTabHost.setCurrentTabByTag(TAB_TAG_WODE);
		}
	}

	private void regist() {
		// Each receiver registered here is context-wide and has a matching unregisterReceiver in
		// onDestroy. A receiver added here needs a matching line there as well.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_SHOWFUNCTION);
		IntentFilter filter7 = new IntentFilter();
		filter7.addAction(ACTION_SHOWFUNCTION_GONE);

		IntentFilter messagefilter = new IntentFilter();
		messagefilter.addAction(ACTION_MESSAGE);
		registerReceiver(messageReceiver, messagefilter);

		IntentFilter intentFilter1 = new IntentFilter();
		intentFilter1.addAction(ACTION_TUISONG);
		registerReceiver(messageTuisong, intentFilter1);
		IntentFilter tuichufilter = new IntentFilter();
		tuichufilter.addAction(ACTION_TUICHU);
		registerReceiver(messageTuichu, tuichufilter);

		IntentFilter xiaochaishifilter = new IntentFilter();
		xiaochaishifilter.addAction(ACTION_YIKOUJIA);
		registerReceiver(xiaochaishi, xiaochaishifilter);

        IntentFilter wodefilter = new IntentFilter();
        wodefilter.addAction(ACTION_WODE);
        registerReceiver(wodeReceiver, wodefilter);

        IntentFilter faxiansousuo = new IntentFilter();
        faxiansousuo.addAction(ACTION_FAXIANSOUSUOJILU);
        registerReceiver(faxiansousuoReceiver, faxiansousuo);
    }

	/**
	 * 底部tab设置
	 */
	@SuppressWarnings("deprecation")
	private void prepareIntent() {
		// Binds the six bottom buttons and makes the activity their click handler, so onClick's
		// switch must cover every id set here.
		zhaochelayout = (RelativeLayout) findViewById(R.id.zhaochelayout);
		zhaochelayout.setOnClickListener(this);
		zhaocheimg = (ImageView) findViewById(R.id.zhaocheimg);
		zhaochetext = (TextView) findViewById(R.id.zhaochetext);
		gongjulayout = (RelativeLayout) findViewById(R.id.gongjulayout);
		gongjulayout.setOnClickListener(this);
		gongjuimg = (ImageView) findViewById(R.id.gongjuimg);
		gongjutext = (TextView) findViewById(R.id.gongjutext);
		rl_tab_pyq = (RelativeLayout) findViewById(R.id.rl_tab_pyq);
		rl_tab_pyq.setOnClickListener(this);
		iv_pyq = (ImageView) findViewById(R.id.iv_pyq);
		tv_pyq = (TextView) findViewById(R.id.tv_pyq);
		xiaoxilayout = (RelativeLayout) findViewById(R.id.xiaoxilayout);
		xiaoxilayout.setOnClickListener(this);
		xiaoxiimg = (ImageView) findViewById(R.id.xiaoxiimg);
		xiaoxitext = (TextView) findViewById(R.id.xiaoxitext);
		xiaochaishilayout = (RelativeLayout) findViewById(R.id.xiaochaishilayout);
		xiaochaishilayout.setOnClickListener(this);
		xiaochaishiimg = (ImageView) findViewById(R.id.xiaochaishiimg);
		xiaochaishitext = (TextView) findViewById(R.id.xiaochaishitext);

		wodelayout = (RelativeLayout) findViewById(R.id.wodelayout);
		wodelayout.setOnClickListener(this);
		wodeimg = (ImageView) findViewById(R.id.wodeimg);
		wodetext = (TextView) findViewById(R.id.wodetext);
		boolean cangqinganr = getSharedPreferences("resolveanrproblem",
				MODE_PRIVATE).getBoolean("resolveanrproblem", false);
		boolean isfirst = getSharedPreferences("shoucijinru", MODE_PRIVATE)
				.getBoolean("first", false);
		// On first run the shoucijinru flag is saved as true. appUpdateCb resets it to false after
		// a successful APK download.
		if (!isfirst) {
			zhaocheIntent = new Intent(this, HomeActivity.class);
			try {
				getSharedPreferences("shoucijinru", MODE_PRIVATE).edit()
						.putBoolean("first", true).commit();
			} catch (Exception e) {

			}

		} else {
			if (!cangqinganr) {
				zhaocheIntent = new Intent(this, MainPagerActivity.class);
			} else {
				zhaocheIntent = new Intent(this, HomeActivity.class);
			}
		}
		// These assignments fix what each tab hosts. The FINDCAR tab always gets HomeActivity,
		// whichever intent the branch above created, and the PYQ tab gets typepage 1084.
		zhaocheIntent = new Intent(this,HomeActivity.class);
		gongjuIntent = new Intent(this,CarMainActivity.class);
		pyqIntent = new Intent(this, MainPyqCarActivity.class);
		//获取跳转type
		pyqIntent.putExtra("typepage", "1084");
		xiaochaishiIntent = new Intent(this, PiFaZhengheAct.class);
		wodeIntent = new Intent(this, NewMyInfoActivity2.class);
		// unread_msg_number is static, so after this binding it points at the badge of the most
		// recently created MainTabActivity.
		unread_msg_number = (TextView) findViewById(R.id.unread_msg_number);
	}

	private ProgressBar download_progress;

	@Override
	public void setDefaultTab(String tag) {
		super.setDefaultTab(tag);
	}

	private void showGuideView() {
		// The guide overlay is hidden before the highlight guide starts. Dismissing the guide
		// saves KEY_SHOW_GUIDEMAIN, which event 24 checks before showing fl_guide again.
		fl_guide.setVisibility(View.GONE);
		GuideBuilder builder = new GuideBuilder();
		// Targets the xiaochaishi button, with a backdrop alpha of 150 and a corner radius of 10
		// around the highlight.
		builder.setTargetView(xiaochaishilayout)
				.setAlpha(150)
				.setHighTargetCorner(10).setOverlayTarget(false).setOutsideTouchable(false);
		builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
			@Override
			public void onShown() {

			}

			@Override
			public void onDismiss() {
				PreferencesUtils.putBoolean(MainTabActivity.this, PreferencesUtils.KEY_SHOW_GUIDEMAIN, true);
			}
		});
		builder.addComponent(new SimpleComponent());
		Guide guide = builder.createGuide();
		guide.setShouldCheckLocInWindow(true);
		guide.show(this);
	}
	/**
	 * 给每个tab进行设置
	 */
	private void setupIntenthost() {
		// Tabs are added in this order, so their indexes are 0 FINDCAR, 1 TOOL, 2 PYQ, 3
		// XIAOCHAISHI and 4 WODE, and the first tab added becomes current. The TabHost does not
		// repaint the custom buttons bound in prepareIntent, which is why every switch in this
		// class calls clearCheck and then highlights one button by hand.
		mTabHost = getTabHost();
		TabHost tabHost = mTabHost;
		// 找车
		tabHost.addTab(tabHost.newTabSpec(TAB_TAG_FINDCAR)
				.setIndicator(getString(R.string.bbar_buy_car) ,getResources().getDrawable(R.drawable.zhaocheselect))
				.setContent(zhaocheIntent));
		tabHost.addTab(tabHost.newTabSpec(TAB_TAG_TOOL)
				.setIndicator(getString(R.string.bbar_gongju) ,getResources().getDrawable(R.drawable.gongjunormal))
				.setContent(gongjuIntent));

		tabHost.addTab(tabHost.newTabSpec(TAB_TAG_PYQ)
						.setIndicator(getString(R.string.bbar_gongju) ,getResources().getDrawable(R.drawable.tab_pyq_unselect))
						.setContent(pyqIntent));
		tabHost.addTab(tabHost.newTabSpec(TAB_TAG_XIAOCHAISHI)
				.setIndicator(getString(R.string.bbar_rss_car1) ,getResources().getDrawable(R.drawable.xiaochaishinormal))
				.setContent(xiaochaishiIntent));
		tabHost.addTab(tabHost.newTabSpec(TAB_TAG_WODE)
				.setIndicator(getString(R.string.bbar_get_more) ,getResources().getDrawable(R.drawable.wonormal))// 我的
				.setContent(wodeIntent));

	}

	private void clearCheck() {
		// Repaints all six bottom buttons with their normal drawable and gray text. Callers then
		// highlight exactly one, so this list must include every button bound in prepareIntent.
		zhaocheimg.setBackgroundResource(R.drawable.zhaochenormal);
		zhaochetext.setTextColor(Color.rgb(0x66, 0x66, 0x66));
		gongjuimg.setBackgroundResource(R.drawable.gongjunormal);
		gongjutext.setTextColor(Color.rgb(0x66, 0x66, 0x66));
		iv_pyq.setBackgroundResource(R.drawable.tab_pyq_unselect);
		tv_pyq.setTextColor(Color.rgb(0x66, 0x66, 0x66));
		xiaoxiimg.setBackgroundResource(R.drawable.xiaoxinormal);
		xiaoxitext.setTextColor(Color.rgb(0x66, 0x66, 0x66));
		xiaochaishiimg.setBackgroundResource(R.drawable.xiaochaishinormal);
		xiaochaishitext.setTextColor(Color.rgb(0x66, 0x66, 0x66));
		wodeimg.setBackgroundResource(R.drawable.wonormal);
		wodetext.setTextColor(Color.rgb(0x66, 0x66, 0x66));

	}

	@Override
	protected void onDestroy() {
		// Undoes the registrations made in onCreate: the six context receivers from regist,
		// EventBus, and the local receiver if it was created.
		super.onDestroy();
		unregisterReceiver(wodeReceiver);
		EventBus.getDefault().unregister(this);
		unregisterReceiver(messageReceiver);
        unregisterReceiver(messageTuisong);
        unregisterReceiver(messageTuichu);
        unregisterReceiver(xiaochaishi);
        unregisterReceiver(faxiansousuoReceiver);
		isregister = false;
		if (broadcastManager != null && messageBroadcastReceiver != null) {
			broadcastManager.unregisterReceiver(messageBroadcastReceiver);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils.log("queryString", "onNewIntent");
		// selectTab picks the branch: 1 FINDCAR, 2 TOOL with the optional bundle and params, 3 the
		// message tag, 4 the VIP list with login and VIP checks, 5 WODE after a login check, and 6
		// PYQ. An empty value parses the intent as a deep link, while an unknown value such as 7
		// does nothing.
		String selectTab = intent.getStringExtra("selectTab");
		arrayparams = intent.getStringArrayListExtra("arrayparams");
		Bundle findcarBundle = intent.getBundleExtra("mainTabBundle");
		if ("1".equals(selectTab)) {
			clearCheck();
			mTabHost.setCurrentTabByTag(TAB_TAG_FINDCAR);
			zhaocheimg.setBackgroundResource(R.drawable.zhaocheselect);
			zhaochetext.setTextColor(Color.argb(255, 255, 102, 0));
			return;
		} else if ("2".equals(selectTab)) {
			// The extras go on the stored gongjuIntent before the switch. A null arrayparams is
			// stored as a null params extra.
			if (findcarBundle != null) {
				gongjuIntent.putExtra("findcarBundle", findcarBundle);
			}
			gongjuIntent.putStringArrayListExtra("params", arrayparams);
			clearCheck();
			mTabHost.setCurrentTabByTag(TAB_TAG_TOOL);
			gongjuimg
					.setBackgroundResource(R.drawable.gongjuselect);
			gongjutext
					.setTextColor(Color.argb(255, 255, 102, 0));
			return;
		} else if ("3".equals(selectTab)) {
			clearCheck();
			xiaoxiimg.setBackgroundResource(R.drawable.xiaoxiselect);
			xiaoxitext.setTextColor(Color.argb(255, 255, 102, 0));
			mTabHost.setCurrentTabByTag(TAB_TAG_MESSAGE);
			return;
		} else if ("4".equals(selectTab)) {
			// When not logged in, the login screen opens with login type 119 and the tab does not
			// change.
			if (BradaDexApplication.appmobile == null
					|| BradaDexApplication.appmobile.equals("")) {
				Intent intent2 = new Intent();
				intent2.setClass(this, ToolLogin.class);
				LoginParamsBean loginParamsBean = new LoginParamsBean();
				loginParamsBean.setLoginType("119");
				intent2.putExtra("loginParams", loginParamsBean);
				startActivity(intent2);
				return;
			}
			// Here only vipstate exactly "1" opens the list. The three-car VIP state is not
			// consulted, unlike the click path through selectXiaochaishiTab.
			if (!TextUtils.isEmpty(BradaDexApplication.vipstate) && BradaDexApplication.vipstate.equals("1") ) {
				// The params are forwarded with event 106 only when the list has at least two
				// entries, the same two-element shape that events 17 and 108 build.
				if (arrayparams != null && arrayparams.size() > 1) {
					MainTabParams.vipCarListParamsList = arrayparams;
					EventBus.getDefault().post(new EventBusSkip<Object>(106));
				}
				clearCheck();
				xiaochaishiIntent.putStringArrayListExtra("params", arrayparams);
				xiaochaishiimg
						.setBackgroundResource(R.drawable.xiaochaishiselect);
				xiaochaishitext
						.setTextColor(Color.argb(255, 255, 102, 0));
				mTabHost.setCurrentTabByTag(TAB_TAG_XIAOCHAISHI);
			} else {
				BaseActivity.census(236);
				Intent intent2 = new Intent();
				intent2.setClass(this, MyVipReactActivity.class);
				intent2.putExtra("from", "236");
				intent2.putExtra("typepage", "1021");
				intent2.putExtra("personalVipPrivilegeType", "2");
				intent2.putExtra("entrance", "31");

				startActivity(intent2);
			}
			return;
		} else if ("5".equals(selectTab)) {
			if (BradaDexApplication.appmobile == null
					|| BradaDexApplication.appmobile.equals("")) {
				Intent intent2 = new Intent();
				intent2.setClass(this, ToolLogin.class);
				LoginParamsBean loginParamsBean = new LoginParamsBean();
				loginParamsBean.setLoginType("9");
				intent2.putExtra("loginParams", loginParamsBean);
				startActivity(intent2);
				return;
			} else {
				clearCheck();
				wodeimg.setBackgroundResource(R.drawable.wodeselect);
				wodetext.setTextColor(Color.argb(255, 255, 102, 0));
				mTabHost.setCurrentTabByTag(TAB_TAG_WODE);
				return;
			}
		} else if ("6".equals(selectTab)) {
			// carId is copied into the incoming intent as carids before the PYQ tab is selected.
			clearCheck();
			String carId = intent.getStringExtra("carId");
			intent.putExtra("carids", carId);
			iv_pyq.setBackgroundResource(R.drawable.tab_pqy_select);
			tv_pyq.setTextColor(Color.argb(255, 255, 102, 0));
			mTabHost.setCurrentTabByTag(TAB_TAG_PYQ);
			return;
		}
		// Only a missing or empty selectTab reaches the deep-link parser; every matched value
		// returns above.
		if (TextUtils.isEmpty(selectTab)) {
			getIntentData(intent);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		// Each resume re-runs the job query, SystemManager init and the config fetch, the one-shot
		// cheyou and islogin jumps, the unread badge and the bundle version check. So all of these
		// run again after returning from any child screen.
		super.onResume();
		getUserjob();
		initdb();
		// cheyou is a one-shot request set elsewhere in the app; it is cleared here as it is acted
		// on.
		if (BradaDexApplication.cheyou) {
			clearCheck();
			xiaoxiimg.setBackgroundResource(R.drawable.xiaoxiselect);
			xiaoxitext.setTextColor(Color.argb(255, 255, 102, 0));
			BradaDexApplication.cheyou = false;
			mTabHost.setCurrentTabByTag(TAB_TAG_MESSAGE);
		}
		// 个人中心
		if (islogin) {
			// islogin is one-shot as well and is cleared before the WODE switch.
			clearCheck();
			islogin = false;
			clearCheck();
			wodeimg.setBackgroundResource(R.drawable.wodeselect);
			wodetext.setTextColor(Color.argb(255, 255, 102, 0));
			mTabHost.setCurrentTabByTag(TAB_TAG_WODE);
		}
		updateUnreadLabel();

		getbundle();
	}

	private void getbundle() {
		try {
			getBundleVersion();
		} catch (Exception e) {

		}

	}

	private void initrn() {

		LinearLayout rnlayout = (LinearLayout) findViewById(R.id.rnlayout);
		MyReactView myReactView = new MyReactView();
		myReactView.init(rnlayout, this, "-1", "");

	}

	public static final int REQUEST_PERMISSION = 100;

	@Override
	protected void onPause() {
		super.onPause();
		// Reports the pause to the analytics agent.
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	private ImageView iv_buy_sell_close;
	private FrameLayout fl_guide;
	private FrameLayout fl_buy_sell;
	private FrameLayout fl_buy_car;
	private FrameLayout fl_sell_car;
	private FrameLayout main_tablin;

	@Override
	public void onClick(View v) {
		// Tapping the button of the tab already shown posts a reselect event instead of switching:
		// 161 for FINDCAR, 162 for TOOL, 163 for PYQ, 164 for the message tag and 165 for
		// XIAOCHAISHI. WODE has no such event.
		switch (v.getId()) {
			// The buy and sell buttons only show a toast.
			case R.id.fl_buy_car:
				Toast.makeText(this, "我要买车", Toast.LENGTH_SHORT).show();
				break;
			case R.id.fl_sell_car:
				Toast.makeText(this, "我要卖车", Toast.LENGTH_SHORT).show();
				break;
			case R.id.iv_buy_sell_close:
				fl_buy_sell.setVisibility(View.GONE);
				break;
			case R.id.iv_close:
				rl_update_content.setVisibility(View.GONE);
				break;
			// The update button hides the prompt and starts the download through updateApkManager,
			// which updateVersion created when it filled the prompt.
			case R.id.tv_update:
				rl_update_content.setVisibility(View.GONE);
				downloadApk();
				break;
			case R.id.zhaochelayout:
				// Every tab click except XIAOCHAISHI sets a white status bar with dark icons,
				// which undoes the dark bar that selectXiaochaishiTab sets.
				if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
					Window window = getWindow();
					window.setStatusBarColor(Color.parseColor("#ffffff"));
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				}
				Log.e("getCurrentTabTag", mTabHost.getCurrentTabTag());
				if (TAB_TAG_FINDCAR.equals(mTabHost.getCurrentTabTag())) {
					EventBus.getDefault().post(new EventBusSkip<String>(161));
				} else {
					islogin = false;
					clearCheck();
					zhaocheimg.setBackgroundResource(R.drawable.zhaocheselect);
					zhaochetext.setTextColor(Color.argb(255, 255, 102, 0));
					mTabHost.setCurrentTabByTag(TAB_TAG_FINDCAR);
					EventBus.getDefault().post(new EventBusSkip<String>(107));
				}

				break;
			case R.id.gongjulayout:
				if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
					Window window = getWindow();
					window.setStatusBarColor(Color.parseColor("#ffffff"));
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				}
				// Counts the click before deciding between reselect and switch.
				BaseActivity2.census("MAIN_FIND_CAR");
				if (TAB_TAG_TOOL.equals(mTabHost.getCurrentTabTag())) {
					EventBus.getDefault()
							.post(new EventBusSkip<String>(162));
				} else {
					islogin = false;
					clearCheck();
					gongjuimg.setBackgroundResource(R.drawable.gongjuselect);
					gongjutext.setTextColor(Color.argb(255, 255, 102, 0));
					mTabHost.setCurrentTabByTag(TAB_TAG_TOOL);
				}

				break;
			case R.id.rl_tab_pyq:
				// The PYQ switch waits for ThreeCarVipManager.refresh and happens in the Runnable
				// passed to it.
				ThreeCarVipManager.refresh(this, new Runnable() {
					@Override
					public void run() {
						selectPyqTab();
					}
				});

				break;
			case R.id.xiaoxilayout:
				// The message tab requires a login. Without one, the login screen opens with a
				// default LoginParamsBean and nothing else happens.
				if (BradaDexApplication.appmobile != null && !BradaDexApplication.appmobile.equals("")) {

				} else {
					Intent intent = new Intent();
					intent.setClass(this, ToolLogin.class);
					intent.putExtra("loginParams", new LoginParamsBean());
					startActivity(intent);
					return;
				}
				if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
					Window window = getWindow();
					window.setStatusBarColor(Color.parseColor("#ffffff"));
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				}
				if (TAB_TAG_MESSAGE.equals(mTabHost.getCurrentTabTag())) {
					EventBus.getDefault().post(new EventBusSkip<String>(164));
				} else {
					islogin = false;
					clearCheck();
					xiaoxiimg.setBackgroundResource(R.drawable.xiaoxiselect);
					xiaoxitext.setTextColor(Color.argb(255, 255, 102, 0));
					mTabHost.setCurrentTabByTag(TAB_TAG_MESSAGE);
				}
				break;
			case R.id.xiaochaishilayout:
				// The debug logs bracket the VIP refresh. The access decision is made in
				// selectXiaochaishiTab once refresh calls back, not here.
				BaseActivity2.census("VIP_CAR_LIST");
				Log.e("ThreeCarVipDebug", "xiaochaishi click mobile=" + BradaDexApplication.appmobile
						+ ", vipstate=" + BradaDexApplication.vipstate
						+ ", loaded=" + BradaDexApplication.threeCarVipLoaded
						+ ", oldVipTime=" + BradaDexApplication.threeCarVipTime);
				ThreeCarVipManager.refresh(MainTabActivity.this, new Runnable() {
					@Override
					public void run() {
						Log.e("ThreeCarVipDebug", "xiaochaishi refresh callback mobile=" + BradaDexApplication.appmobile
								+ ", vipstate=" + BradaDexApplication.vipstate
								+ ", loaded=" + BradaDexApplication.threeCarVipLoaded
								+ ", vipTime=" + BradaDexApplication.threeCarVipTime);
						selectXiaochaishiTab();
					}
				});
				break;
			case R.id.wodelayout:
				// WODE requires a login. Without one, the login screen opens with login type 9,
				// the same type onNewIntent uses for selectTab 5.
				if (BradaDexApplication.appmobile != null && !BradaDexApplication.appmobile.equals("")) {
					if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
						Window window = getWindow();
						window.setStatusBarColor(Color.parseColor("#ffffff"));
						window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
					}
					clearCheck();
					wodeimg.setBackgroundResource(R.drawable.wodeselect);
					wodetext.setTextColor(Color.argb(255, 255, 102, 0));
					mTabHost.setCurrentTabByTag(TAB_TAG_WODE);
				}  else {
					Intent intent = new Intent();
					intent.setClass(this, ToolLogin.class);
					LoginParamsBean loginParamsBean = new LoginParamsBean();
					loginParamsBean.setLoginType("9");
					intent.putExtra("loginParams", loginParamsBean);
					startActivity(intent);
					return;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 开始下载
	 */
	private void downloadApk() {
		// Resets the bar to 0 of 100 and shows the progress panel before the download starts.
		// Progress and completion then arrive through appUpdateCb.
		try {
			rl_download_progress.setVisibility(View.VISIBLE);
			download_progress.setProgress(0);
			download_progress.setMax(100);
			updateApkManager.downloadPackage();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private Handler handler = new Handler();

	public void getfriendlist() {
		// Sends the credentials and ignores the reply.
		Map<String, String> params = new HashMap<>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(context, HxServiceUrl.HAOYOULIEBIAO, params, CustomerHttpClient.HttpMethod.GET, new HttpResultCallback() {
			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String error) {

			}

			@Override
			public void execute(String response) {

			}
		}, false);

	}

	private void selectPyqTab() {
		// Sets the white status bar, then either posts reselect event 163 when PYQ is already
		// current or switches to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.setStatusBarColor(Color.parseColor("#ffffff"));
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		if (TAB_TAG_PYQ.equals(mTabHost.getCurrentTabTag())) {
			EventBus.getDefault().post(new EventBusSkip<String>(163));
		} else {
			islogin = false;
			clearCheck();
			iv_pyq.setBackgroundResource(R.drawable.tab_pqy_select);
			tv_pyq.setTextColor(Color.argb(255, 255, 102, 0));
			mTabHost.setCurrentTabByTag(TAB_TAG_PYQ);
		}
	}

	private void selectXiaochaishiTab() {
		// Read once at the start, so the logs and the check below use the same value.
		boolean threeCarVipActive = BradaDexApplication.isThreeCarVipActive();
		Log.e("ThreeCarVipDebug", "selectXiaochaishi start mobile=" + BradaDexApplication.appmobile
				+ ", vipstate=" + BradaDexApplication.vipstate
				+ ", specialActive=" + threeCarVipActive
				+ ", vipTime=" + BradaDexApplication.threeCarVipTime
				+ ", mapSize=" + (BradaDexApplication.threeCarVipMap == null ? 0 : BradaDexApplication.threeCarVipMap.size()));
		// The order of checks matters: login first, with login type 119, then VIP. Access needs
		// vipstate exactly "1" or an active three-car VIP; for example, vipstate "0" with an
		// active three-car VIP still opens the list.
		if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
			Log.e("ThreeCarVipDebug", "selectXiaochaishi goto login because mobile empty");
			Intent intent2 = new Intent();
			intent2.setClass(MainTabActivity.this, ToolLogin.class);
			LoginParamsBean loginParamsBean = new LoginParamsBean();
			loginParamsBean.setLoginType("119");
			intent2.putExtra("loginParams", loginParamsBean);
			startActivity(intent2);
			return;
		}
		if (!"1".equals(BradaDexApplication.vipstate) && !threeCarVipActive) {
			Log.e("ThreeCarVipDebug", "selectXiaochaishi goto vip page vipstate=" + BradaDexApplication.vipstate
					+ ", specialActive=" + threeCarVipActive
					+ ", rawVipTime=" + BradaDexApplication.getThreeCarVipTimeForMobile(BradaDexApplication.appmobile)
					+ ", validVipTime=" + BradaDexApplication.threeCarVipTime);
			BaseActivity.census(236);
			Intent intent = new Intent();
			intent.setClass(this, MyVipReactActivity.class);
			intent.putExtra("from", "236");
			intent.putExtra("typepage", "1021");
			intent.putExtra("personalVipPrivilegeType", "2");
			intent.putExtra("entrance", "31");
			startActivity(intent);
			return;
		}
		Log.e("ThreeCarVipDebug", "selectXiaochaishi enter list vipstate=" + BradaDexApplication.vipstate
				+ ", specialActive=" + threeCarVipActive);
		// Only this tab sets the dark status bar color 222123; the other tab clicks set it back to
		// white.
		try {
			if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
				Window window = getWindow();
				// 由窗口绘制系统栏背景
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				// 取消半透明状态栏
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.getDecorView().setSystemUiVisibility(256);
				window.setStatusBarColor(Color.parseColor("#222123"));
			}
		} catch (Exception e) {
		}
		// Reselecting posts event 165; otherwise the tab switches. islogin is not cleared on this
		// path.
		if (TAB_TAG_XIAOCHAISHI.equals(mTabHost.getCurrentTabTag())) {
			EventBus.getDefault().post(new EventBusSkip<String>(165));
		} else {
			clearCheck();
			xiaochaishiimg.setBackgroundResource(R.drawable.xiaochaishiselect);
			xiaochaishitext.setTextColor(Color.argb(255, 255, 102, 0));
			mTabHost.setCurrentTabByTag(TAB_TAG_XIAOCHAISHI);
		}
	}

	private void result_friend(String response) {
		// Builds two lookup tables from resList, one by mobile and one by message id, and installs
		// both in HuanXinContractFriends. A repeated key keeps the last user, and a null field
		// becomes the string null through concatenation.
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		if (jsonobject == null)
			return;
		if (!jsonobject.has("message")
				|| !jsonobject.get("message").toString()
						.equals("\"success\"")) {
			return;
		}
		String res = jsonobject.get("resList").toString();

		List<User> list = JsonUtil.jsonToList(res,
				new TypeToken<List<User>>() {
				}.getType());
		if (list == null) {
			return;
		}
		HashMap<String, User> map = new HashMap<>();
		HashMap<String, User> mapbyid = new HashMap<>();
		for (int waibu = 0; waibu < list.size(); waibu++) {
			User user = list.get(waibu);
			map.put(user.getMobile() + "", user);
			mapbyid.put(user.getHuanxinid() + "", user);
		}
		HuanXinContractFriends.setfiends(map);
		HuanXinContractFriends.setfiendsbyid(mapbyid);
	}

	public int getMeasureHeight(View view) {
		// Measures with UNSPECIFIED in both directions, so the result is the view's natural height
		// regardless of its parent.
		view.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}

	private ProgressDialog updateProgressDialog;

	/**
	 * Receives update events from updateApkManager. Progress drives the bar and two labels,
	 * completion either installs or offers a retry, and checkUpdateCompleted builds its own
	 * confirm dialog.
	 */
	UpdateCallback appUpdateCb = new UpdateCallback() {
		@SuppressLint("NewApi")
		@Override
		public void downloadProgressChanged(int progress) {
			try {
				// Progress 42 shows as 42% and 42/100. Any failure, such as a view not yet bound,
				// is ignored.
				download_progress.setProgress(progress);
				tv_percent.setText(progress + "%");
				tv_download_progress.setText(progress + "/100");
			} catch (Exception e) {
			}
		}

		@Override
		public void downloadCompleted(Boolean sucess, CharSequence cause) {
			try {
				// A forced update keeps the progress panel on screen after completion.
				if (!isForceUpdate) {
					rl_download_progress.setVisibility(View.GONE);
				}
				// After a successful download, the shoucijinru, dingwei and huiyuantixing
				// first-run flags are reset to false and jsbundleVersionCode to -1 before update
				// runs. So the next start repeats the first-run paths, and the bundle file lookup
				// uses version -1.
				if (sucess) {
					getSharedPreferences("shoucijinru", MODE_PRIVATE).edit()
							.putBoolean("first", false).commit();
					getSharedPreferences("dingwei", MODE_PRIVATE).edit()
							.putBoolean("first", false).commit();
					getSharedPreferences("huiyuantixing", MODE_PRIVATE)
							.edit().putBoolean("first", false).commit();
					PreferencesUtils.putInt(MainTabActivity.this, "jsbundleVersionCode", -1);
					updateApkManager.update();
				} else {
					// On failure, a confirm dialog offers a retry that calls downloadPackage
					// again; the other button passes no listener.
					DialogHelper.Confirm(MainTabActivity.this,
							R.string.dialog_error_title,
							R.string.dialog_downfailed_msg,
							R.string.dialog_downfailed_msg22,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									updateApkManager.downloadPackage();
								}

							}, R.string.dialog_downfailed_btnnext,
							null);

				}
			} catch (Exception e) {
			}

		}

		@Override
		public void downloadCanceled() {
		}

		@SuppressLint("NewApi")
		@Override
		public void checkUpdateCompleted(Boolean hasUpdate, CharSequence cause) {
			try {
				// Acts only when an update exists and the activity is neither destroyed nor
				// finishing, because showing a dialog on a window that is going away fails.
				if (hasUpdate) {

					if (isDestroyed()) {
						return;
					}
					if (isFinishing()) {
						return;
					}
					final AlertDialog builder = DialogHelper
							.Confirm1(
									MainTabActivity.this,
									getText(R.string.dialog_update_title),
									getText(R.string.dialog_update_msg)
											.toString() + cause,
									getText(R.string.dialog_update_btnupdate));
					if (builder == null) {
						return;
					}
					builder.setCanceledOnTouchOutside(false);
					builder.getWindow().findViewById(R.id.quxiao_text)
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									builder.dismiss();
								}
							});
					((TextView) builder.getWindow().findViewById(
							R.id.banebnhao)).setText(cause);
					final ListView gengxinlist = (ListView) builder.getWindow()
							.findViewById(R.id.gengxinlist);
					// Two default lines are added when no change notes were collected. The list is
					// a field, so those lines remain for later dialogs.
					if (listgengxin.size() <= 0) {
						listgengxin.add(0, "1.增强版本的稳定性");
						listgengxin.add(1, "2.更好的用户交互");
					}

					MainTabActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							adaptergengxin = new GengxinAdapter(
									MainTabActivity.this, listgengxin);
							gengxinlist.setAdapter(adaptergengxin);
							adaptergengxin.notifyDataSetChanged();
						}

					});

					// Confirming dismisses the dialog, opens a non-cancelable progress dialog
					// running from 0 to 100 and starts the download.
					builder.getWindow().findViewById(R.id.gengxin)
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									try {
										builder.dismiss();
										updateProgressDialog = new ProgressDialog(
												MainTabActivity.this);
										updateProgressDialog
												.setMessage(getText(R.string.dialog_downloading_msg));
										updateProgressDialog
												.setIndeterminate(false);
										updateProgressDialog
												.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
										updateProgressDialog.setMax(100);
										updateProgressDialog.setProgress(0);
										updateProgressDialog.show();
										updateProgressDialog.setCancelable(false);
										updateProgressDialog
												.setCanceledOnTouchOutside(false);

										updateApkManager.downloadPackage();
									} catch (Exception e) {

									}
								}
							});
				}
			} catch (Exception e) {
			}

		}
	};
	/**
	 * Change notes shown in the update dialog. The adapter holds this same list by reference.
	 */
	List<String> listgengxin = new ArrayList<>();
	private BaseAdapter adaptergengxin;

	/**
	 * Lists change-note strings with one TextView per row.
	 */
	private class GengxinAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<String> listpaixu;

		public GengxinAdapter(Context context, List<String> list) {
			super();
			this.inflater = LayoutInflater.from(context);
			this.listpaixu = list;
		}

		@Override
		public int getCount() {
			return listpaixu.size();
		}

		@Override
		public Object getItem(int position) {
			return listpaixu.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and reused; the holder kept in the view tag caches the
			// TextView, so recycled rows skip findViewById.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.car_gengxin_list_item, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView
						.findViewById(R.id.alpha_paixu);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String pinpai = listpaixu.get(position);
			holder.name.setText("" + pinpai);

			return convertView;
		}

		private class ViewHolder {
			TextView name;
		}

	}

	public class MyLocationListener extends BDAbstractLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			LogUtils.log("onReceiveLocation=", location.getCity() + "----" + location.getProvince());
			// 单次定位，拿到结果后停止
			if (locationClient != null) {
				locationClient.stop();
			}
			// The coordinates are stored as decimal strings and sent to the server before the city
			// lookups, so an exception in the lookups does not stop the upload.
			BradaDexApplication.longitude = "" + location.getLongitude();
			BradaDexApplication.latitude = "" + location.getLatitude();
			BradaDexApplication.locationAddress = location.getCity();
			toservice("" + location.getLongitude(), "" + location.getLatitude());
			try {
				mcityName = location.getCity();
				String province = location.getProvince();
				// The area models are looked up only when both city and province are non-empty.
				// citycode changes only if the city resolves to a Province with a numeric code;
				// for example, a code of 110100 becomes the int 110100.
				if (!TextUtils.isEmpty(mcityName) && !TextUtils.isEmpty(province)) {
					locationModel = SystemManager.getInstance().getcitycodebyname(mcityName);
					locationModelProvince = SystemManager.getInstance().getcitycodebyname(province);
					Province cityProvince = SystemManager.getInstance().getcitycode(mcityName);
					if (cityProvince != null) {
						try {
							citycode = Integer.parseInt(cityProvince.getCode());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * EventBus delivers this on the main thread, so the views can be touched directly. The code in
	 * action selects the branch, unknown codes do nothing, and any exception is swallowed.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Onevent(EventBusSkip<?> action) {
		try {
			if (action.action == 4) {
				// Event 4 opens the login screen with type xiaoxi when logged out, and otherwise
				// selects the message tag.
				if (BradaDexApplication.appmobile.equals("")) {
					Intent intent2 = new Intent();
					intent2.putExtra("type", "xiaoxi");
					intent2.setClass(MainTabActivity.this, ToolLogin.class);
					startActivity(intent2);

				} else {
					islogin = false;
					clearCheck();
					xiaoxiimg.setBackgroundResource(R.drawable.xiaoxiselect);
					xiaoxitext.setTextColor(Color.argb(255, 255, 102, 0));
					mTabHost.setCurrentTabByTag(TAB_TAG_MESSAGE);
				}
			} else if (action.action == 15) {
				clearCheck();
				mTabHost.setCurrentTabByTag(TAB_TAG_FINDCAR);
				zhaocheimg.setBackgroundResource(R.drawable.zhaocheselect);
				zhaochetext.setTextColor(Color.argb(255, 255, 102, 0));
			} else if (action.action == 16) {
				clearCheck();
				mTabHost.setCurrentTabByTag(TAB_TAG_TOOL);
				gongjuimg.setBackgroundResource(R.drawable.gongjuselect);
				gongjutext.setTextColor(Color.argb(255, 255, 102, 0));
			} else if (action.action == 17) {
				// Event 17 with a types string builds a two-element list: the raw value in the
				// first map and a display label in the second. Types 0, 1, 4, 5 and 6 have labels;
				// any other value leaves the second map empty. Without data, the list from the
				// last new intent is reused if it is non-empty.
				if (action.data != null) {
					String types = (String) action.data;
					xiaochaishiIntent.putExtra("types", types);

					ArrayList<Map<String, Object>> newlist = new ArrayList<>();
					Map<String, Object> map1 = new HashMap<>();
					Map<String, Object> map2 = new HashMap<>();
					map1.put("types", types);
					if ("0".equals(types)) {
						map2.put("types", "批发");
					} else if ("1".equals(types)) {
						map2.put("types", "低价");
					} else if ("4".equals(types)) {
						map2.put("types", "个人");
					} else if ("5".equals(types)) {
						map2.put("types", "热门");
					} else if ("6".equals(types)) {
						map2.put("types", "已查维保");
					}
					newlist.add(map1);
					newlist.add(map2);
					MainTabParams.vipCarListParamsList = newlist;

					EventBus.getDefault().post(new EventBusSkip<Object>(106));
				} else {
					if (arrayparams != null && arrayparams.size() > 0) {
						MainTabParams.vipCarListParamsList = arrayparams;
						EventBus.getDefault().post(new EventBusSkip<Object>(106));
					}

				}

				// The XIAOCHAISHI switch happens whether or not params were forwarded, and without
				// a VIP check.
				mTabHost.setCurrentTabByTag(TAB_TAG_XIAOCHAISHI);
				clearCheck();
				xiaochaishiimg.setBackgroundResource(R.drawable.xiaochaishiselect);
				xiaochaishitext.setTextColor(Color.argb(255, 255, 102, 0));
			} else if (action.action == 108) {
				if (action.data != null) {
					vehicleAreaModel data = (vehicleAreaModel) action.data;
					ArrayList<Map<String, Object>> newlist = new ArrayList<>();
					Map<String, Object> map1 = new HashMap<>();
					Map<String, Object> map2 = new HashMap<>();
					// Event 108 builds the same two-element shape from an area model: param maps
					// to its value in the first entry and to its description in the second.
					map1.put(data.getParam(), data.getValue());
					map2.put(data.getParam(), data.getDes());
					newlist.add(map1);
					newlist.add(map2);
					MainTabParams.vipCarListParamsList = newlist;
					xiaochaishiIntent.putStringArrayListExtra("params", arrayparams);
					EventBus.getDefault().post(new EventBusSkip<Object>(106));
				}
				mTabHost.setCurrentTabByTag(TAB_TAG_XIAOCHAISHI);
				clearCheck();
				xiaochaishiimg.setBackgroundResource(R.drawable.xiaochaishiselect);
				xiaochaishitext.setTextColor(Color.argb(255, 255, 102, 0));
			} else if (action.action == 18) {
				mTabHost.setCurrentTabByTag(TAB_TAG_WODE);
				clearCheck();
				wodeimg.setBackgroundResource(R.drawable.wodeselect);
				wodetext.setTextColor(Color.argb(255, 255, 102, 0));
			} else if (action.action == 23) {
				// Posting to the button's queue delays the guide until the button has been laid
				// out, so its position on screen is known.
				xiaochaishilayout.post(new Runnable() {
					@Override
					public void run() {
						showGuideView();
					}
				});
			} else if (action.action == 24) {
				// Event 24 shows the overlay only if the guide was never dismissed; events 27 and
				// 26 show and hide it unconditionally.
				if (!PreferencesUtils.getBoolean(this, PreferencesUtils.KEY_SHOW_GUIDEMAIN, false)){
					fl_guide.setVisibility(View.VISIBLE);
				}
			} else if (action.action == 27) {
				fl_guide.setVisibility(View.VISIBLE);
			} else if (action.action == 26) {
				fl_guide.setVisibility(View.GONE);
			} else if (action.action == 87) {
				// Events 87 and 881 show the main_tablin container; events 88 and 871 hide it.
				main_tablin.setVisibility(View.VISIBLE);
			} else if (action.action == 88) {
				main_tablin.setVisibility(View.GONE);
			} else if (action.action == 871) {
				main_tablin.setVisibility(View.GONE);
			} else if (action.action == 881) {
				main_tablin.setVisibility(View.VISIBLE);
			} else if (action.action == 1011) {
				// Events 1011 and 123 both reload user info without the deep-link step.
				getAppuserinfo(false);
			} else if (action.action == 126) {
				// Event 126 swaps in a new JS bundle after a 5-second delay. loadBundle itself
				// returns unless bundleRefresh is set.
				CommonUtils.getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						loadBundle();
					}
				}, 5000);
			} else if (action.action == 131) {
				// 不处理
			} else if (action.action == 123) {
				getAppuserinfo(false);
			} else if (action.action == 144) {
				// Events 144, 146 and 148 store their code and show the camera prompt.
				permissionEvent = action.action;
				getCameraPermission();
			} else if (action.action == 146) {
				permissionEvent = action.action;
				getCameraPermission();
			} else if (action.action == 148){
				permissionEvent = action.action;
				getCameraPermission();
			} else if (action.action == 157) {
				clearCheck();
				mTabHost.setCurrentTabByTag(TAB_TAG_FINDCAR);
				zhaocheimg.setBackgroundResource(R.drawable.zhaocheselect);
				zhaochetext.setTextColor(Color.argb(255, 255, 102, 0));
			} else if (action.action == 124) {
				// Event 124 logs out.
				loginout();
			}
		} catch (Exception e) {

		}
	}

	private void loginout(){

		// The credentials are cleared at once, and the login screen opens at the end without
		// waiting for the message logout; the callbacks finish the cleanup later.
		BradaDexApplication.apptoken = "";
		BradaDexApplication.appmobile = "";
		SharedPreferences preferences = getSharedPreferences("cheyouquan", MODE_PRIVATE);
		preferences.edit().putString("apptoken","").commit(); //清空登陆信息
		preferences.edit().putString("appmobile","").commit();
		HxMessageManager.getInstance().loginOut(new MessageCallBack() {
			@Override
			public void onProgress(int i, String s) {
			}

			@Override
			public void onSuccess() {
				// On success, vipstate is cleared as well and the React side is told through a
				// commonEvent of type userDidLogout. ACTION_TUICHU is then broadcast so that
				// messageTuichu returns to FINDCAR, the friend tables are emptied and the badge is
				// hidden.
				BradaDexApplication.apptoken = "";
				BradaDexApplication.appmobile = "";
				BradaDexApplication.apphxid = "";
				BradaDexApplication.vipstate = "";
				SharedPreferences preferences = getSharedPreferences("cheyouquan", MODE_PRIVATE);
				preferences.edit().putString("apptoken","").commit(); //清空登陆信息
				preferences.edit().putString("appmobile","").commit();
				preferences.edit().putString("apphxid","").commit();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							ReactContext reactContext = ((ReactApplication) BradaDexApplication.mInstance).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
							if (null == reactContext) {
								return;
							}
							WritableMap eventParams = Arguments.createMap();
							eventParams.putString("type", "userDidLogout");
							eventParams.putString("appmobile", "");
							eventParams.putString("apptoken", "");
							reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("commonEvent", eventParams);
						} catch (Exception e) {
							e.printStackTrace();
						}

						Intent intent1 = new Intent(ACTION_TUICHU);
						sendBroadcast(intent1);
						HuanXinContractFriends.setfiendsclear();
						HuanXinContractFriends.setfiendsbyidclear();
						unread_msg_number.setVisibility(View.INVISIBLE);
					}
				});

			}

			@Override
			public void onError(int i, String s) {
				// On error, the same credentials and message id are cleared, but vipstate is kept
				// and no React event is sent. The broadcast and cleanup run on the CommonUtils
				// handler.
				BradaDexApplication.apptoken = "";
				BradaDexApplication.appmobile = "";
				BradaDexApplication.apphxid = "";
				SharedPreferences preferences = getSharedPreferences("cheyouquan", MODE_PRIVATE);
				preferences.edit().putString("apptoken","").commit(); //清空登陆信息
				preferences.edit().putString("appmobile","").commit();
				preferences.edit().putString("apphxid","").commit();

				CommonUtils.getHandler().post(new Runnable() {
					@Override
					public void run() {
						try {
							Intent intent1 = new Intent(ACTION_TUICHU);
							sendBroadcast(intent1);
							HuanXinContractFriends.setfiendsclear();
							HuanXinContractFriends.setfiendsbyidclear();
							unread_msg_number.setVisibility(View.INVISIBLE);
						} catch (Exception e) {

						}

					}
				});
			}
		});

		// CLEAR_TOP removes the activities above an existing login screen if one is already in the
		// task.
		Intent intent = new Intent(MainTabActivity.this, ToolLogin.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private void dengluhuanxin(String loginid, String logindata) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Every branch checks only the first result. For codes 1 and 1001, which request write and
		// read storage together, the write result decides.
		if (requestCode == 10086) {
			if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				try {
					initLocationOption();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == 10087) {
			// On a grant, the stored permissionEvent picks the follow-up event; on a denial, the
			// app settings page opens.
			if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				try {
					if (permissionEvent == 144){
						EventBus.getDefault().post(new EventBusSkip<String>(145));
					} else if (permissionEvent == 146) {
						EventBus.getDefault().post(new EventBusSkip<String>(147));
					} else if (permissionEvent == 148) {
						EventBus.getDefault().post(new EventBusSkip<String>(149));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				gotoSetting();
			}
		} else if (requestCode == 1) {
			// Code 1 comes from getPermissions and ends in SystemManager.init after 1.5 seconds.
			// Code 1001 comes from getPermissionsForAPK and ends in downloadApk after the same
			// delay.
			if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				try {
					CommonUtils.getHandler().postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								SystemManager.getInstance().init(MainTabActivity.this);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, 1500);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == 1001) {
			if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				try {
					CommonUtils.getHandler().postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								downloadApk();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, 1500);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void gotoSetting() {
		// Same as jumpStartInterface: the app details page for com.hx.ui, with the general
		// settings list as the fallback.
		Intent intent = new Intent();
		try {
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData(Uri.fromParts("package", "com.hx.ui", null));
			startActivity(intent);
		} catch (Exception e) {
			startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
		}
	}

	private void huabialert() {
		try {
			// Shows at most once per calendar day. The formatted day is saved only after an
			// activity whose available value is "0" is found, so a day without such an entry is
			// checked again on the next call.
			@SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy年MM月dd日");
			String currentdata = sdf.format(new Date(System.currentTimeMillis()));
			final SharedPreferences sp = getSharedPreferences("huabialert", MODE_PRIVATE);
			String sp_currentdata = sp.getString("currentdata", "2019-01-01");
			if (!currentdata.equals(sp_currentdata)) {
				// Nothing happens until huabiActivityList has been filled; an empty or null list
				// leaves the saved day unchanged.
				if (huabiActivityList != null && huabiActivityList.size() > 0) {
					BaseActivity2.census(731);
					RelativeLayout huabiactivitywindow = (RelativeLayout) findViewById(R.id.huabiactivitywindow);
					huabiActivitysView = new HuabiActivitysView(MainTabActivity.this,
							MainTabActivity.this, huabiactivitywindow, "731");

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The first available entry triggers getinfo and ends the loop; later
							// entries are not looked at.
							if (huabiActivityList != null && huabiActivityList.size() > 0 && huabiActivitysView != null) {
								for (int i = 0; i < huabiActivityList.size(); i++) {
									HuabiActivityModel model = huabiActivityList.get(i);
									if (model != null
											&& !TextUtils.isEmpty(model.getAvailable())
											&& "0".equals(model.getAvailable())) {
										huabiActivitysView.getinfo();
										sp.edit().putString("currentdata", currentdata).commit();
										return;
									}
								}
							}
						}
					});

				}
			}
		} catch (Exception e) {

		}
	}

	private void loadBundle() {
		// Runs only while bundleRefresh is set. Each path that attempts a reload clears it, so one
		// refresh request leads to one reload.
		if (!BradaDexApplication.bundleRefresh) {
			return;
		}
		Log.e("rnbundle", "loadBundle");
		try {
			final ReactInstanceManager instanceManager = resolveInstanceManager();
			if (instanceManager == null) {
				return;
			}
			// The new bundle loader is injected first, and then the React context is rebuilt on
			// the main looper so that it reads from that loader.
			setJSBundle(instanceManager, getJSBundleFileInternal());

			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				@Override
				public void run() {
					// 用新的bundle重建ReactContext
					try {
						// If rebuilding throws, the activity is recreated instead.
						instanceManager.recreateReactContextInBackground();
						BradaDexApplication.bundleRefresh = false;
					} catch (Exception e) {
						loadBundleLegacy();
						BradaDexApplication.bundleRefresh = false;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			loadBundleLegacy();
			BradaDexApplication.bundleRefresh = false;
		}
	}

	private String getJSBundleFileInternal() {
		// The bundle file name embeds the stored version: version 12 gives
		// index.androidjs12.bundle under bundlePath. If that file is missing, the bundle packed in
		// the assets is used.
		int jsbundleVersionCode = PreferencesUtils.getInt(BradaDexApplication.applicationContext, "jsbundleVersionCode");
		String fileName = BradaDexApplication.bundlePath + "index.androidjs" + jsbundleVersionCode + ".bundle";
		File file = new File(fileName);
		if(file.exists()){
			return BradaDexApplication.bundlePath + "index.androidjs" + jsbundleVersionCode + ".bundle";
		}
		return "assets://index.android.bundle";
	}

	private ReactInstanceManager resolveInstanceManager() {
		// Takes the instance manager from the application's React Native host.
		return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
	}

	/**
	 * 设置JS bundle
	 *
	 * @param instanceManager
	 * @param assetName
	 */
	private void setJSBundle(ReactInstanceManager instanceManager, String assetName) throws IllegalAccessException {
		try {
			JSBundleLoader jsBundleLoader;
			if (assetName.toLowerCase().startsWith("assets://")) {
				jsBundleLoader = JSBundleLoader.createAssetLoader(BradaDexApplication.applicationContext, assetName, false);
			} else {
				jsBundleLoader = JSBundleLoader.createFileLoader(assetName);
			}
			// The private mBundleLoader field is replaced by reflection. Any failure here, such as
			// the field not being found, is rethrown as IllegalAccessException, which loadBundle
			// turns into an activity recreate.
			Field bundleLoaderField = instanceManager.getClass().getDeclaredField("mBundleLoader");
			bundleLoaderField.setAccessible(true);
			bundleLoaderField.set(instanceManager, jsBundleLoader);
		} catch (Exception e) {
			throw new IllegalAccessException("Could not setJSBundle");
		}
	}

	// 重建Activity以加载新的bundle
	private void loadBundleLegacy() {
		// recreate is posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MainTabActivity.this.recreate();
			}
		});
	}

	public void getUserjob() {
		// Logged-out users skip the job query.
		if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(context, HxServiceUrl.userjob, params, CustomerHttpClient.HttpMethod.GET, new HttpResultCallback() {
			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String error) {

			}

			@Override
			public void execute(String response) {
				try {
					if (TextUtils.isEmpty(response)) {
						return;
					}
					List<KeyValueBean> list = new ArrayList<>();
					JSONObject js = new JSONObject(response);
					// On success, each key of job becomes a KeyValueBean built from the value and
					// then the key. With no job object the list stays empty, and the popup is
					// still shown 2 seconds later, centered over the tab host.
					if (js.has("message") && "success".equals(js.getString("message"))) {
						if (js.has("job")) {
							JSONObject jsobj = js.getJSONObject("job");
							Iterator it = jsobj.keys();
							while(it.hasNext()) {
								String key = (String) it.next();
								String value = jsobj.getString(key);
								list.add(new KeyValueBean(value, key));
							}
						}

						final ConfrimIdentityPop identityPop = new ConfrimIdentityPop(MainTabActivity.this, list);
						// A failed show, for example after the activity has gone, is ignored.
						CommonUtils.getHandler().postDelayed(new Runnable() {
							@Override
							public void run() {
								try {
									identityPop.showAtLocation(mTabHost, Gravity.CENTER, 0, 0);
								} catch (Exception e) {

								}
							}
						}, 2000);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, false);
	}

	private void updateVersion() {
		Map<String, String> params = new HashMap<>();
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			String version = info.versionName;
			int version1 = info.versionCode;

			JSONObject jsonObject = new JSONObject();
			try {
				// The request body holds the numeric versionCode, the platform name and the
				// credentials.
				jsonObject.put("version", version1);
				jsonObject.put("system", "android");
				jsonObject.put("appmobile", BradaDexApplication.appmobile);
				jsonObject.put("apptoken", BradaDexApplication.apptoken);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			CustomerHttpClient.postJson(HxServiceUrl.GET_UPDATE_INFO, jsonObject.toString(), new HttpResultCallback() {
				@Override
				public void executeSuccess() {

				}

				@Override
				public void executeFailure(String error) {

				}

				@Override
				public void execute(final String result) {
					LogUtils.log("result=", "" + result);
					try {
						Gson gson = new Gson();
						UpdateInfoBean bean = gson.fromJson(result, UpdateInfoBean.class);
						if (bean == null || bean.getData() == null) return;
						if (TextUtils.isEmpty(bean.getData().getVersionInfo()))
							return;
						final String versionInfo = bean.getData().getVersionInfo();
						// isForceUpdate is set before the UI Runnable reads it to hide or show the
						// close icon.
						isForceUpdate = bean.getData().isNeedUpgrade();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									if (isForceUpdate) {
										ivClose.setVisibility(View.GONE);
									} else {
										ivClose.setVisibility(View.VISIBLE);
									}
									// versionInfo is itself a JSON array in text form; only its
									// first element is read.
									JSONArray jsonArray = new JSONArray(versionInfo.trim());
									JSONObject jsonObject = jsonArray.getJSONObject(0);
									String verCode = jsonObject.getString("verCode");
									String verName = jsonObject.getString("verName");
									if (jsonObject.has("updateDes")) {
										tv_update_des.setText(jsonObject.getString("updateDes"));
									} else {
										tv_update_des.setText("产品优化");
									}
									tv_version.setText("版本" + verName);
									// Version codes are compared as integers. With the installed
									// code 120, a server code of 125 shows the update panel, while
									// 120 or 118 hides it.
									String version = BradaDexApplication.versionCode;
									if (version.equals(verCode)) {
										rl_update_content.setVisibility(View.GONE);
									} else {
										if (Integer.parseInt(version) < Integer.parseInt(verCode)) {
											rl_update_content.setVisibility(View.VISIBLE);
										} else {
											//不更新
											rl_update_content.setVisibility(View.GONE);
										}
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
								// updateApkManager is created here, after the panel is set, and it
								// is wired to appUpdateCb so that the update button can start the
								// download.
								updateApkManager = new UpdateManager(MainTabActivity.this, appUpdateCb, new UpdateManager.DbUpdateCallback() {
									@Override
									public void isNeedUpdate(boolean b) {

									}
								});
							}
						});
					} catch (Exception e) {

					}
				}
			});
		} catch (PackageManager.NameNotFoundException e) {
		}
	}

	private void getBundleVersion() {
		Map<String, String> params = new HashMap<>();
		// Asks whether a newer JS bundle exists for the installed versionCode. State 1 means yes,
		// and the returned version is passed to downloadJsBundle.
		params.put("version", BradaDexApplication.versionCode);
		CustomerHttpClient.execute(this, HxServiceUrl.GET_BUNDLE_VERSION, params,  CustomerHttpClient.HttpMethod.GET, new HttpResultCallback() {
			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String error) {

			}

			@Override
			public void execute(final String result) {
				LogUtils.log("result=", "" + result);
				MainTabActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject jsonObject = new JSONObject(result);
							if (jsonObject.has("state")) {
								int state = jsonObject.getInt("state");
								if (state == 1) {
									// The bundle UpdateManager is created once and reused on later
									// resumes.
									if(updateMan == null){
										updateMan = new UpdateManager(MainTabActivity.this);
									}
									updateMan.downloadJsBundle(jsonObject.getString("version"));
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

			}
		});
	}

	private void checkPatch() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //这个判断用于适配android6.0条件判断的
				// The patch list is fetched only when both storage permissions are held, or on API
				// levels below 23.
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {//判断是否已经赋予权限
					getPatch();
				}
			} else {
				getPatch();//android6.0以前直接走
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void getPatch() {
		HttpHelper.getInstance()
				.url("http://www.patchhost.example/resource/android/patchversion.txt")
				.get(new HttpArrayCallBack<PatchUpdateBean>(MainTabActivity.this) {
					@Override
					public void onSuccessed(Object data) {
						try {
							List<PatchUpdateBean> list = (List<PatchUpdateBean>)data;
							if (list != null && list.size() > 0) {
								for (int i = 0; i < list.size(); i++) {
									// Only the first entry whose target version equals the
									// installed versionCode is acted on; the return after it ends
									// the loop.
									if (BradaDexApplication.versionCode.equals(list.get(i).getTargetVersionCode())){
										Tinker tinker = Tinker.with(getApplicationContext());
										String tinkerId = tinker.getTinkerLoadResultIfPresent().getPackageConfigByName("TINKER_ID");
										String newTinkerId = tinker.getTinkerLoadResultIfPresent().getPackageConfigByName("NEW_TINKER_ID");
										// With a patch loaded, a download happens only when
										// NEW_TINKER_ID does not contain the entry's tinker id.
										// With none loaded, the entry's patch is always
										// downloaded. Each download is preceded by a statistic
										// naming the version and the loaded id.
										if (tinker.isTinkerLoaded()){
											Log.e("tinker", "tinker isTinkerLoaded");
											Log.e("tinker", "tinkerId=" + tinkerId);
											Log.e("tinker", "newTinkerId=" + newTinkerId);
											if (!newTinkerId.contains(list.get(i).getTinkerId())) {
												RequestUtil.census(MainTabActivity.this, "tinker_" + BradaDexApplication.versionCode + "_" + newTinkerId);
												// The patch address is the fixed resource path plus
												// the patch name and .apk; the file is saved under
												// downloadPath/hxcar.
												String url = "http://www.patchhost.example/resource/android/" + list.get(i).getPatchName() + ".apk";
												downloadPatch(url, list.get(i).getPatchName() + ".apk", BradaDexApplication.downloadPath + "/hxcar/");
											}
										} else {
											Log.e("tinker", "tinker is not TinkerLoaded");
											RequestUtil.census(MainTabActivity.this, "tinker_" + BradaDexApplication.versionCode + "_" + newTinkerId);
											String url = "http://www.patchhost.example/resource/android/" + list.get(i).getPatchName() + ".apk";
											downloadPatch(url, list.get(i).getPatchName() + ".apk", BradaDexApplication.downloadPath + "/hxcar/");
										}
										return;
									}
								}
							}
						} catch (Exception e) {

						}
					}

					@Override
					public void onFailured() {

					}
				});
	}

	private void downloadPatch(String url, String fileName, String path) {
		HttpHelper.getInstance()
				.url(url)
				.addDownLoadListener(new DownloadListener() {
					@Override
					public void onDownloadSuccess(String s, long l) {
						Log.e("tinker", s);
						// The saved file path is handed to Tinker to install as an upgrade patch.
						// Download failures and progress are ignored.
						TinkerInstaller.onReceiveUpgradePatch(getApplicationContext(), s);
					}

					@Override
					public void onDownloadFailed() {

					}

					@Override
					public void onDownloading(int i) {

					}
				})
				.addFileName(fileName)
				.addSavePath(path)
				.downloadFile();
	}
}
