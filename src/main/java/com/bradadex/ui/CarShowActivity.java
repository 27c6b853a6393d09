/*
 * Shows the detail page for one used car: a picture gallery, the specification fields, a seller
 * panel, favorite toggling, sharing, complaints and a way into chat. onResume reads the selected
 * car from SystemConstant.car and requests car, seller and sales-staff data from the server. The
 * response callback stores the models in fields and fills the views through initCar. onClick
 * inflates three overlay panels (seller info, the share/function panel and the sales-staff list)
 * on first use and keeps them in fields, so later taps reuse them. Sharing goes through ShareSDK
 * for WeChat and QZone and through the Weibo SDK, and each outcome comes back through the listener
 * methods near the end of the class.
 */
package com.bradadex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.db.UserTalkdb;
import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.AsyncImageLoader;
import com.bradadex.adapter.CarListAdapter;
import com.bradadex.adapter.CarSellsAdapter;
import com.bradadex.adapter.ImageAdapter;
import com.bradadex.adapter.SyncImageLoader;
import com.bradadex.dao.FavoritCarItemDao;
import com.bradadex.listener.CarShareLinster;
import com.bradadex.model.AppUser;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSells;
import com.bradadex.model.Paging;
import com.bradadex.model.ResultObject;
import com.bradadex.model.UserModel;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemSession;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.StringUtil;
import com.bradadex.view.MyGallery;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for every view bound here. It also receives the CarShareLinster
 * callbacks from the CarShareView panel (showmessage, the share* methods, tousuneirong), ShareSDK
 * platform results and Weibo share responses.
 */
public class CarShowActivity extends BaseActivity implements View.OnClickListener, CarShareLinster, PlatformActionListener,
		IWeiboHandler.Response {
	/**
	 * Horizontal picture strip fed by imageadapter. Selecting an item moves mDotList so the dot
	 * under the current picture is highlighted.
	 */
	private MyGallery gallery = null;
	private IndicationDotList mDotList = null;
	private TextView fanhui;
	private TextView publishdata;
	private TextView price;
	private TextView suozaidiqu;
	private TextView describe;
	private LinearLayout cheliangjieshao;
	private TextView xinyu11_text;
	private TextView bianhao;
	private TextView licheng;
	private TextView paifang;
	private TextView ranyou;
	private TextView yongtu;
	private TextView guohu;
	private TextView anjie;
	private TextView baoxian;
	private TextView nianshen;
	private TextView dangwei1;
	private TextView yanse1;
	private TextView liulanliang1;
	private TextView lianxirennew;
	private TextView lianxidianhuanew;
	private TextView lianxirendianhua;
	private TextView lianxirenxingming;
	private TextView lianxishouji;
	private TextView diqunew;
	private TextView dizhinew;
	private TextView songsinew;
	private TextView qianming;
	private LinearLayout cheliangxiangqing_layout;
	private LinearLayout maijia_layout;
	private RelativeLayout cardetail_layout;
	private ImageView top_centerbg;
	private TextView cheliangxiangqing;
	private TextView maijiaxinxi;
	private LinearLayout fanhui_layout;
	private RelativeLayout rlayout;
	private RelativeLayout zuihou;

	/**
	 * Page size for the next same-company car request. getcarlist adds 4 after each request and
	 * refresh resets it to 4. Because it is static, every instance of this activity shares it.
	 */
	private static int count = 4;

	private ImageView fenxiang;
	private ImageView shouchangbg;
	private ImageView toushubg;
	private ImageView ditubg;
	private ImageView faxiaoxi;
	private ImageView yuyuebg;
	private TextView unread_msg_number;

	private AsyncImageLoader asyncimageloader;
	/**
	 * First big picture of the car, or the default image, loaded in initCar. Weibo sharing turns
	 * it into the image and thumbnail bitmaps.
	 */
	Drawable weobodrawable;
	/**
	 * Whether the car is currently a favorite. isAddFavorite() sets it from local storage or the
	 * server, and favorite() reads it to decide between add and delete.
	 */
	private boolean isAddFavorite = false;
	/**
	 * Mode last passed to CarShareView.init: 1 share, 3 appointment, 4 complaint. favorite()
	 * reopens the panel in this same mode.
	 */
	private int fxtemp = 1;

	private CarSellsAdapter carSellAdapter;
	Animation translate1 = null;
	Animation scale = null;
	Animation translate2 = null;

	/**
	 * True while the share/function overlay is visible. The back button then closes the overlay
	 * instead of the activity, and gallery taps do not open the full-screen viewer.
	 */
	private boolean showgongneng = false;
	/**
	 * Panel controller that is rebuilt on each share, complaint or appointment tap. It calls back
	 * into this activity through the CarShareLinster methods.
	 */
	CarShareView carShareView = new CarShareView();
	private ImageAdapter imageadapter;
	private LinearLayout danbaomiaoshu_layout;
	private ImageView tongpinpai;
	private ImageView tongleixing;
	private ImageView tongdiqu;
	private ImageView tongjiawei;
	private ImageView mengbansell;
	private ImageView faxiaox;
	private RelativeLayout carsell_list;
	private TextView gongsimingchen;
	private TextView shangjialianxiren;
	private TextView shangjialianxidianhua;
	private TextView shangjiaxinyu;
	private TextView suozaichengshi;
	private TextView shangjiadizhixiangqing;
	private TextView miaosutext;
	private TextView fuwutext;
	private TextView guohutext;
	private TextView zongtifenshu;
	private RelativeLayout getmore_layout;
	private ImageView xingji1;
	private ImageView xingji2;
	private ImageView xingji3;
	private ImageView xingji4;
	private ImageView xingji5;
	private ImageView lianxibg;
	private ImageView tousu1;
	private ImageView shouchang_bg;
	private TextView shangjialianxidianhua1;
	private LinearLayout personinfo_layout1;
	private LinearLayout carsell_list1;
	private LinearLayout share_layout1;
	private RelativeLayout share_layout;
	private RelativeLayout personinfo_layout;
	private RelativeLayout queding_layout;
	private ListView list_sells;

	private UserModel usermodel;
	private CarModel carmodel;

	private ArrayList<CarModel> carList;
	private CarDetailModel cardetailmodel;
	/**
	 * Sales person chosen in the sales-staff list. It is static, is cleared in onCreate and must
	 * be non-null before the confirm button can open chat.
	 */
	public static CarSells carsell = null;
	/**
	 * Sales staff for this car, replaced from the managerList field of the detail response. An
	 * empty list makes the message button fetch the seller instead of showing the list.
	 */
	private List<CarSells> carsellList;
	private DisplayImageOptions options;
	/**
	 * Year and brand text built in initCar, reused as the headline of every outgoing share.
	 */
	private String brandFullName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_detail_show);
		// A pending flag set elsewhere after a Weibo share makes this new instance finish at once
		// and clears the flag. finish() only requests closing, so the rest of onCreate still runs.
		if (BradaDexApplication.weibofenxiang) {
			BradaDexApplication.weibofenxiang = false;
			this.finish();
		}
		asyncimageloader = new AsyncImageLoader();
		carsellList = new ArrayList<CarSells>();
		// Clears any sales person chosen on an earlier visit, because the field is static and
		// outlives the previous activity.
		carsell = null;
		findViews();
		setListeners();
		// 头像显示选项
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.touxiang)
				.showImageForEmptyUri(R.drawable.touxiang).cacheInMemory().cacheOnDisc().build();
	}

	/**
	 * Registers mainReceiver for the same action string as ACTION_SHOW. It is called from every
	 * onResume, while onDestroy unregisters only once.
	 */
	private void regist() {// 收到新消息刷新未读消息数
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.bradadex.carfriend2");
		this.registerReceiver(this.mainReceiver, filter);
	}

	/**
	 * Recomputes the unread-message badge whenever the broadcast arrives.
	 */
	private BroadcastReceiver mainReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			refresh1();
		}
	};

	@Override
	protected void onDestroy() {
		try {
			unregisterReceiver(mainReceiver);
		} catch (IllegalArgumentException e) {// onCreate 中已 finish，onResume 未注册
		}
		super.onDestroy();
	}

	/**
	 * Inflates the seller-info panel into its container and binds its widgets. onClick calls this
	 * only while personinfo_layout1 is still null, so it runs once per activity.
	 */
	private void getlayout1() {
		personinfo_layout1 = (LinearLayout) findViewById(R.id.personinfo_layout1);
		personinfo_layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.carshowperson, null);
		personinfo_layout1.addView(personinfo_layout);

		touxiang = (ImageView) personinfo_layout.findViewById(R.id.touxiang);
		gongsimingchen = (TextView) personinfo_layout.findViewById(R.id.gongsimingchen);
		lianxibg = (ImageView) personinfo_layout.findViewById(R.id.lianxibg);
		lianxibg.setOnClickListener(this);
		qianming = (TextView) personinfo_layout.findViewById(R.id.qianming);
		shangjialianxiren = (TextView) personinfo_layout.findViewById(R.id.shangjialianxiren);
		shangjialianxidianhua = (TextView) personinfo_layout.findViewById(R.id.shangjialianxidianhua);
		shangjialianxidianhua1 = (TextView) personinfo_layout.findViewById(R.id.shangjialianxidianhua1);
		shangjiaxinyu = (TextView) personinfo_layout.findViewById(R.id.shangjiaxinyu);
		suozaichengshi = (TextView) personinfo_layout.findViewById(R.id.suozaichengshi);
		shangjiadizhixiangqing = (TextView) personinfo_layout.findViewById(R.id.shangjiadizhixiangqing);
		miaosutext = (TextView) personinfo_layout.findViewById(R.id.miaosutext);
		fuwutext = (TextView) personinfo_layout.findViewById(R.id.fuwutext);
		guohutext = (TextView) personinfo_layout.findViewById(R.id.guohutext);
		zongtifenshu = (TextView) personinfo_layout.findViewById(R.id.zongtifenshu);
		getmore_layout = (RelativeLayout) personinfo_layout.findViewById(R.id.getmore_layout);
		getmore_layout.setOnClickListener(this);
		xingji1 = (ImageView) personinfo_layout.findViewById(R.id.xingji1);
		xingji2 = (ImageView) personinfo_layout.findViewById(R.id.xingji2);
		xingji3 = (ImageView) personinfo_layout.findViewById(R.id.xingji3);
		xingji4 = (ImageView) personinfo_layout.findViewById(R.id.xingji4);
		xingji5 = (ImageView) personinfo_layout.findViewById(R.id.xingji5);
		// The grid for the seller's other cars. Its adapter starts with carList, which may still
		// be null until getcarlist fills it.
		gridview = (MyGridView) findViewById(R.id.gridview1);
		adapter = new CarListAdapter(this, gridview, carList);
		gridview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Ignores taps past the end of the current list. A tapped car becomes the shown
				// car, its guarantee banner follows the isDanbao flag, and refresh reloads the
				// detail.
				if (carList != null && carList.size() > arg2) {
					carmodel = carList.get(arg2);
					if (carmodel != null) {
						if (carmodel.getIsDanbao() != null) {
							if (carmodel.getIsDanbao().equals("1")) {
								danbaomiaoshu_layout.setVisibility(View.VISIBLE);
							} else {
								danbaomiaoshu_layout.setVisibility(View.GONE);
							}
						}
						refresh();
					}
				}
			}
		});
	}

	/**
	 * Shows the unread total as a badge, capped at 99. For example, 150 unread messages display as
	 * 99, and 0 hides the badge.
	 */
	public void refresh1() {
		int count = getUnreadMsgCountTotal();
		if (count > 0) {
			// showing the unread message count
			if (count > 99) {
				unread_msg_number.setText(String.valueOf(99));
			} else {
				unread_msg_number.setText(String.valueOf(count));
			}

			unread_msg_number.setVisibility(View.VISIBLE);
		} else {
			unread_msg_number.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Counts unread messages across all conversations except the one keyed "hx2carcomment". For
	 * example, 12 unread in total with 5 in that conversation gives 7.
	 */
	public int getUnreadMsgCountTotal() {
		int unreadMsgCountTotal = 0;
		int chatroomUnreadMsgCount = 0;
		unreadMsgCountTotal = EMChatManager.getInstance().getUnreadMsgsCount();
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		if (conversations.containsKey("hx2carcomment")) {
			chatroomUnreadMsgCount = conversations.get("hx2carcomment").getUnreadMsgCount();
		}
		return unreadMsgCountTotal - chatroomUnreadMsgCount;
	}

	/**
	 * Fetches a guest chat account, but only when no user is logged in (appmobile empty) and no
	 * guest name is stored in the "guest" preferences yet.
	 */
	private void getguest() {// 获取游客登录账号密码并登陆环信
		SharedPreferences settings = context.getSharedPreferences("guest", Context.MODE_PRIVATE);
		String guest = settings.getString("guest", "");
		if (BradaDexApplication.appmobile.equals("") && guest.equals("")) {
			Map<String, String> params = new HashMap<String, String>();
			CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/gethxyouke.json", params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void execute(String result) {
							result_youke(result);

						}

						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String message) {
						}
					}, false);
		}
	}

	/**
	 * For a logged-in user (mobile and token both non-empty), requests the user's avatar path.
	 * result_touxiang handles the reply.
	 */
	private void settouxiang() {// 获取登录用户的头像
		if (!BradaDexApplication.appmobile.equals("") && !BradaDexApplication.apptoken.equals("")) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/getappphoto.json", params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void execute(String result) {
							result_touxiang(result);
						}

						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String message) {
						}
					}, false);
		}
	}

	/**
	 * On a success reply, stores the guest user name and a derived MD5 password in the "guest"
	 * preferences, then logs that account into the chat server.
	 */
	private void result_youke(String result) {// 处理游客 获取游客的账号密码

		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			// JsonElement.toString keeps JSON quotes, so a success message compares equal to the
			// quoted text "\"success\"".
			if (jsonobject.has("message") && jsonobject.get("message").toString().equals("\"success\"")) {
				guest = jsonobject.get("username").toString();
				// Strips the JSON quotes, so the JSON string "abc" becomes abc.
				guest = guest.replace("\"", "");
				String mima = MD5.md5(guest + "YOUR_GUEST_PASSWORD_SALT");
				SharedPreferences sharedPreferences = context.getSharedPreferences("guest", Context.MODE_PRIVATE);
				sharedPreferences.edit().putString("guest", guest).commit();
				sharedPreferences.edit().putString("mima", mima).commit();
				dengluhuanxin(guest, mima);
			}
		}
	}

	/**
	 * Logs into the chat server only when both account and password are non-empty. On success it
	 * saves both on the application instance, and failures are silently ignored.
	 */
	private void dengluhuanxin(String huanxinzhanghao, String huanxinmima) {
		if (!TextUtils.isEmpty(huanxinzhanghao) && !TextUtils.isEmpty(huanxinmima)) {
			final long start = System.currentTimeMillis();
			// 调用sdk登陆方法登陆聊天服务器
			EMChatManager.getInstance().login(huanxinzhanghao, huanxinmima, new EMCallBack() {
				@Override
				public void onSuccess() {
					// 登陆成功，保存用户名密码
					BradaDexApplication.getInstance().setUserName(huanxinzhanghao);
					BradaDexApplication.getInstance().setPassword(huanxinmima);
				}

				@Override
				public void onProgress(int progress, String status) {

				}

				@Override
				public void onError(int code, final String message) {
				}
			});
		}
	}

	/**
	 * Guest chat account name once result_youke has parsed it. It is empty before that.
	 */
	String guest = "";
	String appPhoto = "";

	/**
	 * On a success reply, unquotes the avatar path and loads it on the handler's thread. An image
	 * returned straight away, or one delivered later to imageLoadListener3, becomes the
	 * application-wide avatar.
	 */
	private void result_touxiang(String result) {// 登录用户获取头像的路径
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("message") && jsonobject.get("message").toString().equals("\"success\"")) {
				appPhoto = jsonobject.get("appPhoto").toString();
				// Drops the first and last characters, the JSON quotes. For example, the JSON
				// string "a.jpg" becomes a.jpg.
				appPhoto = appPhoto.substring(1, appPhoto.length() - 1);
				handler.post(new Runnable() {
					public void run() {
						if (appPhoto != null && !appPhoto.equals("")) {
							Drawable d = syncImageLoader.loadImage(R.id.touxiang, 1, appPhoto,
									imageLoadListener3);
							if (d != null) {
								BradaDexApplication.appPhoto = d;
							}
						}
					}
				});
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		initData();
		setValues();
		regist();
		settouxiang();
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		// A push notification click carries custom content, and that content is passed to the
		// string overload of getCarDetailInfo to load the car it names.
		if (click != null) {// 判断是否来自信鸽的内容，如果是，则获取内容并根据得到的内容进入详情
			String customContent = click.getCustomContent();
			getCarDetailInfo(customContent);
		}
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
		// When a car is selected and the network is up, the detail and favorite state are
		// requested again.
		if (carmodel != null) {
			if (isNetworkAvailable()) {
				getCarDetailInfo();// 加载车辆详细信息
				isAddFavorite();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(this);
		StatService.onPause(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {// 处理微博分享的回调
		super.onNewIntent(intent);
		// The Weibo SDK reads the result from the returned intent and reports it through
		// onResponse on this activity.
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.fanhui_layout:
			// While the function overlay is open, back only hides it. Otherwise back finishes the
			// activity.
			if (showgongneng) {
				share_layout1.setVisibility(View.INVISIBLE);
				showgongneng = false;
			} else {
				finish();
			}
			break;
		// Switches to the car-detail tab. The seller panel may not exist yet, hence the null
		// check.
		case R.id.cheliangxiangqing_layout:
			cardetail_layout.setVisibility(View.VISIBLE);
			zuihou.setVisibility(View.VISIBLE);
			if (personinfo_layout1 != null) {
				personinfo_layout1.setVisibility(View.INVISIBLE);
			}
			cheliangxiangqing.setTextColor(Color.WHITE);
			maijiaxinxi.setTextColor(Color.BLACK);
			top_centerbg.setBackgroundResource(R.drawable.titlecenterbg);
			break;
		case R.id.maijia_layout:
			// On first use the seller panel is inflated, filled from usermodel and its car grid
			// requested. Later taps only toggle visibility, which relies on usermodel being loaded
			// before the first tap.
			if (personinfo_layout1 == null) {
				getlayout1();
				showdata();
				getcarlist();

			}
			cardetail_layout.setVisibility(View.INVISIBLE);
			zuihou.setVisibility(View.INVISIBLE);
			personinfo_layout1.setVisibility(View.VISIBLE);
			maijiaxinxi.setTextColor(Color.WHITE);
			cheliangxiangqing.setTextColor(Color.BLACK);
			top_centerbg.setBackgroundResource(R.drawable.titlecenterbg1);
			break;
		case R.id.fenxiang:// 车辆详情页面点击分享进行的操作
			// The panel, ShareSDK and the Weibo API are set up only while the panel is still
			// uninflated. If the complaint or appointment button inflated the panel first, this
			// block is skipped.
			if (share_layout1 == null) {
				sharelayout();
				ShareSDK.initSDK(context);
				mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
				mWeiboShareAPI.registerApp(); // 将应用注册到微博客户端
			}
			// Without seller data nothing opens. In mode 1 the panel shows sharing, and fxtemp
			// records that mode.
			if (usermodel != null) {
				carShareView = new CarShareView();
				carShareView.regiestListener(this);
				carShareView.init(share_layout, this, usermodel, 1, isAddFavorite, carmodel.getId());
				share_layout1.setVisibility(View.VISIBLE);
				share_layout.startAnimation(translate1);
				showgongneng = true;
				fxtemp = 1;
			}

			break;
		case R.id.shouchangbg:// 车辆详情页面点击收藏调用的方法
			// Asks the user to log in first; otherwise the favorite state is toggled.
			if (!SystemSession.getInstance().isLoad()) {
				SystemSession.getInstance().loginPanel(this);
			} else {
				favorite();
			}
			break;
		case R.id.toushubg:// 车辆详情页面点击投诉调用的方法
			// The panel is inflated without the SDK setup done by the share branch, and it opens
			// in complaint mode 4 only for a logged-in user.
			if (share_layout1 == null) {
				sharelayout();
			}
			if (!SystemSession.getInstance().isLoad()) {
				Toast.makeText(context, "请先登录再投诉", Toast.LENGTH_LONG).show();
				SystemSession.getInstance().loginPanel(context);
			} else {

				if (usermodel != null) {
					carShareView = new CarShareView();
					carShareView.regiestListener(this);
					carShareView.init(share_layout, this, usermodel, 4, isAddFavorite, carmodel.getId());
					share_layout1.setVisibility(View.VISIBLE);
					share_layout.startAnimation(translate1);
					showgongneng = true;
					fxtemp = 4;
				}
			}
			break;
		case R.id.ditubg:// 车辆详情页面点击地图调用的方法
			showMap();
			break;
		case R.id.faxiaoxi:// 车辆详情页面点击发消息调用的方法
			// With no logged-in mobile number, the login screen opens with denglu set to 1.
			if (BradaDexApplication.appmobile.equals("")) {
				BradaDexApplication.denglu = 1;
				Intent intent = new Intent();
				intent.setClass(this, ToolLogin.class);
				startActivity(intent);
			} else {
				// Inflates the sales-staff list and its confirm button on first use, with an
				// adapter bound to the current carsellList object.
				if (carsell_list1 == null) {
					carsell_list1 = (LinearLayout) findViewById(R.id.carsell_list1);
					carsell_list = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.carsell_list, null);
					carsell_list1.addView(carsell_list);
					list_sells = (ListView) carsell_list.findViewById(R.id.list_sells);
					queding_layout = (RelativeLayout) carsell_list.findViewById(R.id.queding_layout);
					queding_layout.setOnClickListener(this);
					carSellAdapter = new CarSellsAdapter(context, list_sells, carsellList);
					list_sells.setAdapter(carSellAdapter);
				}
				// With no sales staff loaded, sentmessage asks the server for the seller's chat
				// identity instead. Otherwise the list and its dimming overlay are shown.
				if (carsellList.size() <= 0) {
					sentmessage();
				} else {
					carsell_list1.setVisibility(View.VISIBLE);
					mengbansell.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.lianxirenxingming:
		// Dials the landline if present, otherwise the mobile number. If neither is present
		// nothing happens.
		case R.id.lianxirendianhua:// 车辆详情页面点击联系人的电话调用的方法
			if (usermodel != null) {
				if (!StringUtil.getNullStr(usermodel.getTellPhone()).equals("")) {
					callPhone(usermodel.getTellPhone());
				} else {
					if (!StringUtil.getNullStr(usermodel.getMobliePhone()).equals("")) {
						callPhone(usermodel.getMobliePhone());
					}
				}
			}
			break;
		case R.id.yuyuebg:// 车辆详情页面点击预约看调用的方法
			// Opens the function panel in appointment mode 3, inflating it first if needed.
			if (share_layout1 == null) {
				sharelayout();
			}
			if (usermodel != null) {
				carShareView = new CarShareView();
				carShareView.regiestListener(this);
				carShareView.init(share_layout, this, usermodel, 3, isAddFavorite, carmodel.getId());
				share_layout1.setVisibility(View.VISIBLE);
				share_layout.startAnimation(translate1);
				showgongneng = true;
				fxtemp = 3;
			}
			break;
		case R.id.getmore_layout:
			// Requests the same-company list again. Each call asks for 4 more cars because count
			// grows.
			getcarlist();
			break;
		case R.id.lianxishouji:
			if (usermodel != null) {
				if (!StringUtil.getNullStr(usermodel.getTellPhone()).equals("")) {
					callPhone(usermodel.getTellPhone());
				} else {
					if (!StringUtil.getNullStr(usermodel.getMobliePhone()).equals("")) {
						callPhone(usermodel.getMobliePhone());
					}
				}
			}
			break;
		// Favorite button inside the function panel, with the same login rule as the toolbar
		// button.
		case R.id.shouchangbg1:
			if (!SystemSession.getInstance().isLoad()) {
				SystemSession.getInstance().loginPanel(this);
			} else {
				favorite();
			}
			break;
		case R.id.lianxidianhuanew:// 车辆详情页面点击联系人的电话调用的方法
			if (usermodel != null) {
				if (!StringUtil.getNullStr(usermodel.getTellPhone()).equals("")) {
					callPhone(usermodel.getTellPhone());
				} else {
					if (!StringUtil.getNullStr(usermodel.getMobliePhone()).equals("")) {
						callPhone(usermodel.getMobliePhone());
					}
				}
			}
			break;
		case R.id.lianxibg:// 车辆详情页面点击联系人的电话调用的方法
			if (usermodel != null) {
				if (!StringUtil.getNullStr(usermodel.getTellPhone()).equals("")) {
					callPhone(usermodel.getTellPhone());
				} else {
					if (!StringUtil.getNullStr(usermodel.getMobliePhone()).equals("")) {
						callPhone(usermodel.getMobliePhone());
					}
				}
			}
			break;
		case R.id.mengbansell:// 车辆详情页面点击关闭联系销售人员调用的方法
			// Closes the sales-staff list together with its overlay.
			carsell_list1.setVisibility(View.INVISIBLE);
			mengbansell.setVisibility(View.INVISIBLE);
			break;
		case R.id.tongpinpai:
			// Each "same ..." button opens the car list filtered by one field of this car and
			// closes this page.
			startActivity(new Intent(context, CarListMainActivity.class).putExtra("param_name", "serial")
					.putExtra("param_value", cardetailmodel.getSerial()).putExtra("parameters", "sameSerial"));
			this.finish();
			break;
		case R.id.tongleixing:
			startActivity(new Intent(context, CarListMainActivity.class).putExtra("param_name", "bigTypemore")
					.putExtra("param_value", cardetailmodel.getType()).putExtra("parameters", "sameBigType"));
			this.finish();
			break;
		case R.id.tongdiqu:
			startActivity(new Intent(context, CarListMainActivity.class).putExtra("param_name", "areaCode")
					.putExtra("param_value", cardetailmodel.getAreaCode()).putExtra("parameters", "sameArea"));
			this.finish();
			break;
		case R.id.tongjiawei:
			// Builds a one-unit price range around the car's price for the same-price search.
			Intent price = new Intent(context, CarListMainActivity.class).putExtra("param_name", "priceInterval");
			String priceInterval = "";
			// Empty, "0" and 面议 (negotiable) prices skip parsing and fall back to "0-1". Any other
			// price must parse as a number here.
			if (cardetailmodel.getPrice() != null && !cardetailmodel.getPrice().equals("")
					&& !cardetailmodel.getPrice().equals("0") && !cardetailmodel.getPrice().equals("面议")) {
				if (Double.parseDouble(cardetailmodel.getPrice()) <= 0.01) {
					priceInterval = "0-1";
				} else {
					// Adding 0.01 keeps a whole price from giving a zero-width range. For example,
					// 12 becomes 12.01, giving "12-13", and 12.5 becomes 12.51, also giving
					// "12-13". Prices up to 0.01 map to "0-1".
					double p = Double.parseDouble(cardetailmodel.getPrice()) + 0.01;
					int lPrice = (int) Math.floor(p);
					int hPrice = (int) Math.ceil(p);
					priceInterval = lPrice + "-" + hPrice;
				}

			} else {
				priceInterval = "0-1";
			}
			startActivity(price.putExtra("param_value", priceInterval).putExtra("parameters", "samePrice"));
			this.finish();
			break;
		case R.id.faxiaox:
			// Sets the application flag cheyou and closes this page.
			BradaDexApplication.cheyou = true;
			this.finish();
			break;
		case R.id.queding_layout:
			// Records once, in preferences and in the application flag, that the user has started
			// a chat.
			if (!BradaDexApplication.istalk) {
				SharedPreferences sharedPreferences = context.getSharedPreferences("istalk", Context.MODE_PRIVATE);
				sharedPreferences.edit().putBoolean("istalk", true).commit();
				BradaDexApplication.istalk = true;
			}
			Intent intent1 = new Intent(this, ChatActivity.class);
			Bundle bundle = new Bundle();
			// Chat needs a sales person chosen from the list, and the user's own number is
			// refused.
			if (carsell == null) {
				Toast.makeText(context, "请先选择销售人员", Toast.LENGTH_SHORT).show();
			} else {
				if (carsell.getMobile().equals(BradaDexApplication.getInstance().appmobile)) {
					Toast.makeText(context, "不能和自己聊天", Toast.LENGTH_SHORT).show();
				} else {
					// Not logged in: the chat screen gets the guest marker "111".
					if (BradaDexApplication.appmobile.equals("") || BradaDexApplication.appmobile == "") {
						bundle.putString("guest", "111");
					}
					bundle.putString("userId", carsell.getHuanxinid());
					bundle.putString("username", carsell.getName());
					bundle.putString("photo", carsell.getPhoto());
					bundle.putString("cheliang", carsell.getPhoto());
					bundle.putString("usermobile", carsell.getMobile());
					// If this sales person's chat id is not yet in the local contact table, it is
					// saved there and the helper's cached friend-talk list is set to null.
					UserTalkdb talkdb = new UserTalkdb(context);
					Map<String, User> li = talkdb.getContactList();
					boolean iscontain = false;
					if (li != null) {
						if (li.containsKey(carsell.getHuanxinid())) {
							iscontain = true;
						}
					}
					if (!iscontain) {
						BradaDexApplication.getInstance().hxSDKHelper.setContactList_friendtalk(null);
						User user1 = new User();
						user1.setHuanxinid(carsell.getHuanxinid());
						user1.setUsername(carsell.getName());
						talkdb.saveContact(user1);
					}
					// Car id, cleaned title and first small picture are attached for the chat
					// screen. The second "photo" put replaces the sales person's photo put earlier
					// in the same bundle.
					String carID = String.valueOf(cardetailmodel.getCarId());
					String title = cardetailmodel.getYear() + " " + cardetailmodel.getBrandFullName();
					title = StringUtil.stringFilter(StringUtil.ToDBC(title));
					String photo = cardetailmodel.getFirstSmallPic();
					bundle.putString("carID", carID);
					bundle.putString("title", title);
					bundle.putString("photo", photo);
					intent1.putExtras(bundle);
					startActivity(intent1);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Fills the seller panel from usermodel, replacing blank fields with fixed placeholder text.
	 */
	private void showdata() {
		if (!StringUtil.getNullStr(usermodel.getCompanyName()).equals("")) {
			gongsimingchen.setText(usermodel.getCompanyName());
		} else {
			gongsimingchen.setText("暂无填写公司名称");
		}
		if (!StringUtil.getNullStr(usermodel.getSignature()).equals("")) {
			qianming.setText(usermodel.getSignature());
		} else {
			qianming.setText("此用户暂无签名信息");
		}
		if (usermodel.getHeadPic() != null && !usermodel.getHeadPic().trim().equals("")) {
			imageLoader.displayImage(usermodel.getHeadPic(), touxiang, options);
		}
		if (!StringUtil.getNullStr(usermodel.getUserName()).equals("")) {
			shangjialianxiren.setText("联系人: " + usermodel.getUserName());
		} else {
			shangjialianxiren.setText("联系人: 暂无填写");
		}
		// The phone label prefers the landline, then the mobile, then a "no contact" text. The
		// second label does the reverse and prefers the mobile.
		if (!StringUtil.getNullStr(usermodel.getTellPhone()).equals("")) {
			shangjialianxidianhua.setText("联系电话: " + usermodel.getTellPhone());
		}
		if (shangjialianxidianhua.getText().equals("")) {
			if (!StringUtil.getNullStr(usermodel.getMobliePhone()).equals("")) {
				shangjialianxidianhua.setText("联系电话: " + usermodel.getMobliePhone());
			}
		}
		if (shangjialianxidianhua.getText().equals("")) {
			shangjialianxidianhua.setText("联系电话: 暂无联系方式");
		}
		if (!StringUtil.getNullStr(usermodel.getMobliePhone()).equals("")) {
			shangjialianxidianhua1.setText("手机号码: " + usermodel.getMobliePhone());
		}
		if (shangjialianxidianhua1.getText().equals("")) {
			if (!StringUtil.getNullStr(usermodel.getTellPhone()).equals("")) {
				shangjialianxidianhua1.setText("手机号码: " + usermodel.getTellPhone());
			}
		}
		if (shangjialianxidianhua1.getText().equals("")) {
			shangjialianxidianhua1.setText("手机号码: 暂无联系方式");
		}
		shangjiaxinyu.setText("信誉值: " + usermodel.getCreditValue());
		suozaichengshi.setText("所在城市: " + usermodel.getAreaName());
		if (!StringUtil.getNullStr(usermodel.getCompanyAddress()).equals("")) {
			shangjiadizhixiangqing.setText(usermodel.getCompanyAddress());
		} else {
			shangjiadizhixiangqing.setText("尚未填写公司地址");
		}
		if (usermodel.getCardetail() != null) {
			miaosutext.setText(usermodel.getCardetail() + "");
		} else {
			miaosutext.setText("无");
		}
		if (usermodel.getService() != null) {
			fuwutext.setText(usermodel.getService() + "");
		} else {
			fuwutext.setText("无");
		}
		if (usermodel.getTransfer() != null) {
			guohutext.setText(usermodel.getTransfer() + "");
		} else {
			guohutext.setText("无");
		}
		// A missing, empty or "暂无" score shows "无". Otherwise the score is parsed as a float and
		// drawn as up to five stars in half-star steps.
		if (usermodel.getSumNum() == null) {
			zongtifenshu.setText("无");
		} else {
			if (usermodel.getSumNum().equals("暂无") || usermodel.getSumNum().equals("")) {
				zongtifenshu.setText("无");
			} else {
				zongtifenshu.setText(usermodel.getSumNum() + "");
				// Each 0.5 step of the score adds half a star. For example, 3.7 falls in [3.5,
				// 4.0), so stars 1–3 are full and star 4 is half.
				float temp = Float.valueOf(usermodel.getSumNum());
				if (temp >= 0.5 && temp < 1.0) {
					xingji1.setBackgroundResource(R.drawable.xingxingban);
				} else if (temp >= 1.0 && temp < 1.5) {
					xingji1.setBackgroundResource(R.drawable.xingxingall);
				} else if (temp >= 1.5 && temp < 2.0) {
					xingji1.setBackgroundResource(R.drawable.xingxingall);
					xingji2.setBackgroundResource(R.drawable.xingxingban);
				} else if (temp >= 2.0 && temp < 2.5) {
					xingji1.setBackgroundResource(R.drawable.xingxingall);
					xingji2.setBackgroundResource(R.drawable.xingxingall);
				} else if (temp >= 2.5 && temp < 3.0) {
					xingji1.setBackgroundResource(R.drawable.xingxingall);
					xingji2.setBackgroundResource(R.drawable.xingxingall);
					xingji3.setBackgroundResource(R.drawable.xingxingban);
				} else if (temp >= 3.0 && temp < 3.5) {
					xingji1.setBackgroundResource(R.drawable.xingxingall);
					xingji2.setBackgroundResource(R.drawable.xingxingall);
					xingji3.setBackgroundResource(R.drawable.xingxingall);
				} else if (temp >= 3.5 && temp < 4.0) {
					xingji1.setBackgroundResource(R.drawable.xingxingall);
					xingji2.setBackgroundResource(R.drawable.xingxingall);
					xingji3.setBackgroundResource(R.drawable.xingxingall);
					xingji4.setBackgroundResource(R.drawable.xingxingban);
				} else if (temp >= 4.0 && temp < 4.5) {
					xingji1.setBackgroundResource(R.drawable.xingxingall);
					xingji2.setBackgroundResource(R.drawable.xingxingall);
					xingji3.setBackgroundResource(R.drawable.xingxingall);
					xingji4.setBackgroundResource(R.drawable.xingxingall);
				} else if (temp >= 4.5 && temp < 5.0) {
					xingji1.setBackgroundResource(R.drawable.xingxingall);
					xingji2.setBackgroundResource(R.drawable.xingxingall);
					xingji3.setBackgroundResource(R.drawable.xingxingall);
					xingji4.setBackgroundResource(R.drawable.xingxingall);
					xingji5.setBackgroundResource(R.drawable.xingxingban);
				} else if (temp >= 5.0) {
					xingji1.setBackgroundResource(R.drawable.xingxingall);
					xingji2.setBackgroundResource(R.drawable.xingxingall);
					xingji3.setBackgroundResource(R.drawable.xingxingall);
					xingji4.setBackgroundResource(R.drawable.xingxingall);
					xingji5.setBackgroundResource(R.drawable.xingxingall);
				}
			}
		}
	}

	/**
	 * Asks the server for the seller's chat account for this car, using the user's mobile number
	 * and token. result_xiaoxi opens chat when it succeeds.
	 */
	private void sentmessage() {// 发消息时调用的方法
		if (cardetailmodel != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("id", cardetailmodel.getUserId());
			params.put("carid", String.valueOf(carmodel.getId()));
			CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/msgtoseller.json", params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void execute(String result) {
							result_xiaoxi(result);
						}

						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String message) {
						}
					}, false);
		}
	}

	Map<String, User> friend_list = null;

	/**
	 * On success, parses appUser and opens ChatActivity for it. Any other message shows a "not
	 * supported" toast through the handler.
	 */
	private void result_xiaoxi(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("message")) {
				String pageinfo = jsonobject.get("message").toString();
				if (pageinfo.equals("\"success\"")) {
					String pageinfo1 = jsonobject.get("appUser").toString();
					appUser = (AppUser) JsonUtil.jsonToBean(pageinfo1, AppUser.class);
					if (appUser != null){
						if (!BradaDexApplication.istalk) {
							SharedPreferences sharedPreferences = context.getSharedPreferences("istalk",
									Context.MODE_PRIVATE);
							sharedPreferences.edit().putBoolean("istalk", true).commit();
							BradaDexApplication.istalk = true;
						}
						Intent intent1 = new Intent(CarShowActivity.this, ChatActivity.class);
						Bundle bundle = new Bundle();
						String beizhu = "";
						// The first successful call caches the application's friend list, if
						// non-empty. The remark (beizhu) stored for the seller's mobile number
						// then becomes the chat title in place of the name.
						if (friend_list != null) {
							if (friend_list.containsKey(appUser.getMobile())) {
								beizhu = friend_list.get(appUser.getMobile()).getBeizhu();
							}
						} else {
							if (BradaDexApplication.getInstance().getContactList_friend() != null
									&& BradaDexApplication.getInstance().getContactList_friend().size() > 0) {
								friend_list = new HashMap<String, User>();
								friend_list = BradaDexApplication.getInstance().getContactList_friend();
								if (friend_list.containsKey(appUser.getMobile())) {
									beizhu = friend_list.get(appUser.getMobile()).getBeizhu();
								}
							}
						}
						if (BradaDexApplication.appmobile.equals("") || BradaDexApplication.appmobile == "") {
							bundle.putString("guest", "111");
						}
						bundle.putString("userId", appUser.getHuanxinid());
						if (!beizhu.equals("")) {
							bundle.putString("username", beizhu);
						} else {
							bundle.putString("username", appUser.getName());
						}
						if (appUser.getPhoto() != null) {
							bundle.putString("photo", appUser.getPhoto());
						}
						// Marks the chat as coming from a car page. The usermobile extra comes
						// from the car's owner (usermodel), not from appUser.
						bundle.putString("other", "other");
						bundle.putString("cheliang", "cheliang");
						UserTalkdb talkdb = new UserTalkdb(context);
						Map<String, User> li = talkdb.getContactList();
						boolean iscontain = false;
						if (li != null) {
							if (li.containsKey(appUser.getHuanxinid())) {
								iscontain = true;
							}
						}
						if (!iscontain) {
							BradaDexApplication.getInstance().hxSDKHelper.setContactList_friendtalk(null);
							User user1 = new User();
							user1.setHuanxinid(appUser.getHuanxinid());
							user1.setUsername(appUser.getName());
							talkdb.saveContact(user1);
						}
						if (usermodel.getMobliePhone() != null) {
							bundle.putString("usermobile", usermodel.getMobliePhone());
						}
						String carID = String.valueOf(cardetailmodel.getCarId());
						String title = cardetailmodel.getYear() + " " + cardetailmodel.getBrandFullName();
						title = StringUtil.stringFilter(StringUtil.ToDBC(title));
						String photo = cardetailmodel.getFirstSmallPic();
						bundle.putString("carID", carID);
						bundle.putString("title", title);
						bundle.putString("photo", photo);
						intent1.putExtras(bundle);
						startActivity(intent1);
					}
				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(CarShowActivity.context, "该商户暂不支持", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}
	}

	/**
	 * Opens the map at the seller's coordinates, with coordinateY passed as longitude and
	 * coordinateX as latitude. An empty Y coordinate shows a toast instead.
	 */
	private void showMap() {// 打开地图页面
		Intent intent = new Intent(CarShowActivity.this, MapActivity.class);
		if (usermodel.getCoordinateY().equals("")) {
			Toast.makeText(context, "抱歉,暂无此位置标志", Toast.LENGTH_SHORT).show();
		} else {
			intent.putExtra("lng", usermodel.getCoordinateY());
			intent.putExtra("lat", usermodel.getCoordinateX());
			intent.putExtra("address", usermodel.getAreaName());
			startActivity(intent);
		}
	}

	/**
	 * Sends a logged-in user to the complaint form with the seller's manager id and the car id,
	 * and other users to the login panel.
	 */
	private void useComplain() {// 打开投诉调用的方法
		if (!SystemSession.getInstance().isLoad()) {
			Toast.makeText(this.context, "请先登录在投诉", Toast.LENGTH_LONG).show();
			SystemSession.getInstance().loginPanel(context);
		} else {
			Intent intent = new Intent(this.context, UserComplainActivity.class);
			intent.putExtra("manager_id", usermodel.getManagerId());
			intent.putExtra("car_id", cardetailmodel.getCarId() + "");
			startActivity(intent);
		}
	}

	/**
	 * Prepares the number and opens the dialer with it filled in. ACTION_DIAL does not place the
	 * call itself. Any exception is swallowed.
	 */
	public void callPhone(String phone) {// 拨打电话调用的方法
		// Numbers starting with 400 lose their dashes, and 转 (extension) becomes #. For example,
		// 400-123-4567转8 becomes 4001234567#8.
		if (phone.startsWith("400")) {
			phone = phone.replace("-", "");
		}
		if (phone.indexOf("转") >= 0) {
			phone = phone.replace("转", "#");
		}
		try {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.DIAL");
			Uri.parse("tel:" + phone);
			intent.setData(Uri.fromParts("tel", phone, null));
			context.startActivity(intent);

		} catch (Exception e) {
		}
	}

	/**
	 * Toggles the favorite on the server. Success flips isAddFavorite and the icon. Failure shows
	 * the server message and opens login when that message asks the user to log in.
	 */
	private void favorite() {
		if (isAddFavorite) {
			CarService.delFavorite(String.valueOf(carmodel.getId()), new CustomerHttpClient.HttpConnectionCallback() {
				@Override
				public String fail(String response) {
					return null;
				}

				@Override
				public void execute(String response) {
					ResultObject result = StringUtil.getResultData(response, "carVo");
					if (!result.isMessage()) {
						if (result.getErrMsg().contains("先登录之后再收藏")) {
							Intent intent = new Intent(context, LoginActivity.class);
							startActivity(intent);
						}
						Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_LONG).show();
					} else {
						isAddFavorite = false;
						shouchangbg.setBackgroundResource(R.drawable.shouchangbg);
						Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
					}
				}
			});
		} else {
			CarService.addFavorite(String.valueOf(carmodel.getId()), new CustomerHttpClient.HttpConnectionCallback() {
				@Override
				public String fail(String response) {
					return null;
				}

				@Override
				public void execute(String response) {
					ResultObject result = StringUtil.getResultData(response, "carVo");
					if (!result.isMessage()) {
						if (result.getErrMsg().contains("先登录之后再收藏")) {
							Intent intent = new Intent(context, LoginActivity.class);
							startActivity(intent);
						}
						Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_LONG).show();
					} else {
						isAddFavorite = true;
						if (isAddFavorite) {
							shouchangbg.setBackgroundResource(R.drawable.shouchang_chenggong);
						}
						Toast.makeText(context, carmodel.getSeriesBrandCarStyle() + "收藏成功", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
		// If the panel is open it is rebuilt right away with the inverted flag, the state the
		// toggle is heading for, since the request above reports back asynchronously.
		if (showgongneng) {
			if (usermodel != null) {
				carShareView.regiestListener(this);
				carShareView.init(share_layout, this, usermodel, fxtemp, !isAddFavorite, carmodel.getId());
			}
		}
	}

	@Override
	protected void findViews() {// 绑定控件的方法
		fanhui = (TextView) findViewById(R.id.fanhui);

		gallery = (MyGallery) findViewById(R.id.gallery);
		mDotList = (IndicationDotList) findViewById(R.id.index_indication);
		publishdata = (TextView) findViewById(R.id.publishdata);
		price = (TextView) findViewById(R.id.price);
		suozaidiqu = (TextView) findViewById(R.id.suozaidiqu);
		describe = (TextView) findViewById(R.id.describe);
		cheliangjieshao = (LinearLayout) findViewById(R.id.cheliangjieshao);
		xinyu11_text = (TextView) findViewById(R.id.xinyu11_text1);
		bianhao = (TextView) findViewById(R.id.bianhao);
		licheng = (TextView) findViewById(R.id.licheng);
		paifang = (TextView) findViewById(R.id.paifang);
		ranyou = (TextView) findViewById(R.id.ranyou);
		yongtu = (TextView) findViewById(R.id.yongtu);
		guohu = (TextView) findViewById(R.id.guohu);
		anjie = (TextView) findViewById(R.id.anjie);
		baoxian = (TextView) findViewById(R.id.baoxian);
		nianshen = (TextView) findViewById(R.id.nianshen);
		dangwei1 = (TextView) findViewById(R.id.dangwei1);
		yanse1 = (TextView) findViewById(R.id.yanse1);

		liulanliang1 = (TextView) findViewById(R.id.liulanliang1);
		lianxirennew = (TextView) findViewById(R.id.lianxirennew);
		lianxidianhuanew = (TextView) findViewById(R.id.lianxidianhuanew);
		lianxirendianhua = (TextView) findViewById(R.id.lianxirendianhua);
		lianxirenxingming = (TextView) findViewById(R.id.lianxirenxingming);
		lianxishouji = (TextView) findViewById(R.id.lianxishouji);
		diqunew = (TextView) findViewById(R.id.diqunew);
		dizhinew = (TextView) findViewById(R.id.dizhinew);
		songsinew = (TextView) findViewById(R.id.songsinew);
		qianming = (TextView) findViewById(R.id.qianming);

		cheliangxiangqing_layout = (LinearLayout) findViewById(R.id.cheliangxiangqing_layout);
		maijia_layout = (LinearLayout) findViewById(R.id.maijia_layout);
		cardetail_layout = (RelativeLayout) findViewById(R.id.cardetail_layout);
		top_centerbg = (ImageView) findViewById(R.id.top_centerbg);
		cheliangxiangqing = (TextView) findViewById(R.id.cheliangxiangqing);
		maijiaxinxi = (TextView) findViewById(R.id.maijiaxinxi);
		fanhui_layout = (LinearLayout) findViewById(R.id.fanhui_layout);
		rlayout = (RelativeLayout) findViewById(R.id.rlayout);

		fenxiang = (ImageView) findViewById(R.id.fenxiang);
		shouchangbg = (ImageView) findViewById(R.id.shouchangbg);
		toushubg = (ImageView) findViewById(R.id.toushubg);
		ditubg = (ImageView) findViewById(R.id.ditubg);
		faxiaoxi = (ImageView) findViewById(R.id.faxiaoxi);
		unread_msg_number = (TextView) findViewById(R.id.unread_msg_number);
		if (BradaDexApplication.count != 0) {
			unread_msg_number.setVisibility(View.VISIBLE);
			unread_msg_number.setText(BradaDexApplication.count + "");
		}
		yuyuebg = (ImageView) findViewById(R.id.yuyuebg);

		// translate1 animates the function panel in when it opens.
		translate1 = AnimationUtils.loadAnimation(this, R.anim.translate1);
		scale = AnimationUtils.loadAnimation(this, R.anim.scale_anim);
		translate2 = AnimationUtils.loadAnimation(this, R.anim.translate2);
		danbaomiaoshu_layout = (LinearLayout) findViewById(R.id.danbaomiaoshu_layout);
		tongpinpai = (ImageView) findViewById(R.id.tongpinpai);
		tongleixing = (ImageView) findViewById(R.id.tongleixing);
		tongdiqu = (ImageView) findViewById(R.id.tongdiqu);
		tongjiawei = (ImageView) findViewById(R.id.tongjiawei);
		mengbansell = (ImageView) findViewById(R.id.mengbansell);
		faxiaox = (ImageView) findViewById(R.id.faxiaox);
		tongpinpai.setOnClickListener(this);
		tongleixing.setOnClickListener(this);
		tongdiqu.setOnClickListener(this);
		tongjiawei.setOnClickListener(this);
		toushubg.setOnClickListener(this);
		ditubg.setOnClickListener(this);
		faxiaoxi.setOnClickListener(this);
		mengbansell.setOnClickListener(this);
		yuyuebg.setOnClickListener(this);
		lianxirenxingming.setOnClickListener(this);
		lianxirendianhua.setOnClickListener(this);
		zuihou = (RelativeLayout) findViewById(R.id.zuihou);
		lianxidianhuanew.setOnClickListener(this);
		lianxishouji.setOnClickListener(this);
		faxiaox.setOnClickListener(this);
	}

	/**
	 * Inflates the function panel into share_layout1 and binds its favorite and complaint buttons.
	 * The null checks on share_layout1 in onClick keep this to one call.
	 */
	private void sharelayout() {
		share_layout1 = (LinearLayout) findViewById(R.id.share_layout1);
		share_layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.gongnengjiemian, null);
		share_layout1.addView(share_layout);
		shouchang_bg = (ImageView) share_layout.findViewById(R.id.shouchangbg1);
		shouchang_bg.setOnClickListener(this);
		tousu1 = (ImageView) share_layout.findViewById(R.id.tousu1);
		tousu1.setOnClickListener(this);
	}

	/**
	 * Takes the selected car from SystemConstant.car. With no car, nothing loads. The guarantee
	 * banner shows only for isDanbao "1", and a null flag leaves its visibility unchanged.
	 */
	protected void initData() {
		carmodel = SystemConstant.car;
		if (carmodel != null) {
			if (carmodel.getIsDanbao() != null) {
				if (carmodel.getIsDanbao().equals("1")) {
					danbaomiaoshu_layout.setVisibility(View.VISIBLE);
				} else {
					danbaomiaoshu_layout.setVisibility(View.GONE);
				}
			}
			getCarDetailInfo();// 加载车辆详细信息
			isAddFavorite();
		}
	}

	private SyncImageLoader syncImageLoader;

	@Override
	protected void setValues() {
		syncImageLoader = new SyncImageLoader();
		imageadapter = new ImageAdapter(context);
	}

	@Override
	protected void setListeners() {
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mDotList.setIndex(position);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (cardetailmodel.getSmallPicList().size() == 0) {

				} else {
					if (!showgongneng) {
						Intent intent = new Intent(CarShowActivity.this, MyGalleryExtImageActivity1.class);
						ArrayList<String> bigpic = cardetailmodel.getBigPicList();
						String[] reg = new String[bigpic.size()];
						for (int i = 0; i < bigpic.size(); i++) {
							reg[i] = bigpic.get(i);
						}
						intent.putExtra("reg", reg);
						startActivity(intent);
					}
				}
			}
		});
		cheliangxiangqing_layout.setOnClickListener(this);
		maijia_layout.setOnClickListener(this);
		fanhui_layout.setOnClickListener(this);
		fenxiang.setOnClickListener(this);
		shouchangbg.setOnClickListener(this);
	}

	/**
	 * Shows a newly tapped car from the seller grid: clears the grid list, resets the page size to
	 * 4, reloads the detail and switches back to the detail tab.
	 */
	private void refresh() {
		this.carList = new ArrayList<CarModel>();
		this.count = 4;
		getCarDetailInfo();// 加载车辆详细信息
		cardetail_layout.setVisibility(View.VISIBLE);
		personinfo_layout1.setVisibility(View.INVISIBLE);
		cheliangxiangqing.setTextColor(Color.WHITE);
		maijiaxinxi.setTextColor(Color.BLACK);
		top_centerbg.setBackgroundResource(R.drawable.titlecenterbg);
	}
	/**
	 * Loads the car named in push content. The response is handled like the no-argument version,
	 * except that managerList is not read and the seller grid is reloaded when its adapter exists.
	 */
	private void getCarDetailInfo(final String id) {
		CustomerHttpClient http = new CustomerHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		// Keeps the characters from index 10 up to, but not including, the last two. For example,
		// a 15-character string yields characters 10–12. Content shorter than 12 characters makes
		// substring throw.
		String carid = id.substring(10, id.length() - 2);
		// An actMobile extra on the starting intent is passed along to the server.
		String actMobile = this.getIntent().getStringExtra("actMobile");
		if(actMobile != null){
			params.put("actMobile",actMobile);
		}
		params.put("id", carid);
		http.asyncConnect("http://203.0.113.10/mobile/carDetail.json", params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpConnectionCallback() {
					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("car")) {
								String carStr = StringUtil.getNull(jsonobject.get("car"));
								// A missing car, or one that reads as an empty JSON string, shows
								// a toast and closes the page.
								if (carStr.equals("") || carStr.equals("\"\"")) {
									Toast.makeText(CarShowActivity.this, "获取车辆详细信息失败", Toast.LENGTH_SHORT).show();
									CarShowActivity.this.finish();
									return;
								}
								cardetailmodel = (CarDetailModel) JsonUtil.jsonToBean(carStr, new TypeToken<CarDetailModel>() {
								}.getType());
								if (cardetailmodel == null) {
									CarShowActivity.this.runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(CarShowActivity.this, "获取车辆详细信息失败", Toast.LENGTH_SHORT).show();
											CarShowActivity.this.finish();
										}
									});
									return;
								}
							}
							if (jsonobject.has("user")) {
								String userStr = StringUtil.getNull(jsonobject.get("user"));
								if (userStr.equals("") || userStr.equals("\"\"")) {
									Toast.makeText(CarShowActivity.this, "获取车辆的用户信息失败", Toast.LENGTH_SHORT).show();
									return;
								}
								usermodel = (UserModel) JsonUtil.jsonToBean(userStr, new TypeToken<UserModel>() {
								}.getType());
							}
							// Views are filled only when both car and seller parsed. adapter
							// exists only after the seller tab has been opened, so only then is
							// the grid refreshed.
							if (cardetailmodel != null && usermodel != null) {
								initCar();
								if (adapter != null) {
									getcarlist();
								}
							} else {
								Toast.makeText(context, "获取车辆信息接口有问题", Toast.LENGTH_SHORT).show();
							}

						}
					}

					@Override
					public String fail(String response) {
						return null;
					}
				});
	}
	/**
	 * Requests detail for carmodel's id. The response replaces cardetailmodel, usermodel and
	 * carsellList, and initCar runs once both models are present.
	 */
	private void getCarDetailInfo() {
		CustomerHttpClient http = new CustomerHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		String carid = String.valueOf(carmodel.getId());
		String actMobile = this.getIntent().getStringExtra("actMobile");
		if(actMobile != null){
			params.put("actMobile",actMobile);
		}
		params.put("id", carid);
		http.asyncConnect("http://203.0.113.10/mobile/carDetail.json", params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpConnectionCallback() {
					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("car")) {
								String carStr = StringUtil.getNull(jsonobject.get("car"));
								if (carStr.equals("") || carStr.equals("\"\"")) {
									Toast.makeText(CarShowActivity.this,"获取车辆详细信息失败",Toast.LENGTH_SHORT).show();
									CarShowActivity.this.finish();
									return;
								}
								cardetailmodel = (CarDetailModel) JsonUtil.jsonToBean(carStr, new TypeToken<CarDetailModel>() {
								}.getType());
								if (cardetailmodel == null) {
									CarShowActivity.this.runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(CarShowActivity.this, "获取车辆详细信息失败", Toast.LENGTH_SHORT).show();
											CarShowActivity.this.finish();
										}
									});
									return;
								}
							}
							if (jsonobject.has("user")) {
								String userStr = StringUtil.getNull(jsonobject.get("user"));
								if (userStr.equals("") || userStr.equals("\"\"")) {
									Toast.makeText(CarShowActivity.this, "获取车辆的用户信息失败", Toast.LENGTH_SHORT).show();
									return;
								}
								usermodel = (UserModel) JsonUtil.jsonToBean(userStr, new TypeToken<UserModel>() {
								}.getType());
							}
							// A null parse result becomes an empty list, so later size checks on
							// carsellList never see null.
							if (jsonobject.has("managerList")) {
								String managerList = jsonobject.get("managerList").toString();
								carsellList = (List<CarSells>) JsonUtil.jsonToList(managerList, new TypeToken<List<CarSells>>() {
								}.getType());
								if (carsellList == null) {
									carsellList = new ArrayList<CarSells>();
								}
							}
							if (cardetailmodel != null && usermodel != null) {
								initCar();
							} else {
								Toast.makeText(context, "获取车辆信息接口有问题", Toast.LENGTH_SHORT).show();
							}

						}
					}

					@Override
					public String fail(String response) {
						return null;
					}
				});
	}

	/**
	 * Fills the detail tab from cardetailmodel and usermodel, so both must be non-null. It also
	 * prepares the Weibo image and the gallery.
	 */
	private void initCar() {
		String url = "";
		// With no big pictures, the default car image is used for sharing.
		if (cardetailmodel.getBigPicList().size() <= 0) {
			url = "http://www.usedcars.example/resource/web/car/images/car.jpg";
		} else {
			url = cardetailmodel.getBigPicList().get(0);
		}
		weobodrawable = asyncimageloader.loadDrawable(url, new AsyncImageLoader.ImageCallback() {
			public void imageLoaded(Drawable drawable, String imageUrl) {
				weobodrawable = drawable;
			}
		});
		// The adapter is cleared before new pictures are added, so reloading a car never appends
		// to the old gallery. The dot count follows the picture count.
		imageadapter.clear();
		imageadapter.addList(cardetailmodel.getBigPicList());
		gallery.setAdapter(imageadapter);
		if (imageadapter.getCount() != 0) {
			gallery.setSelection(0);
			mDotList.setCount(imageadapter.getCount());
		}
		brandFullName = (cardetailmodel.getYear()) + "  " + (cardetailmodel.getBrandFullName());
		publishdata.setText(brandFullName);
		// "面议" or "0" shows as negotiable, and any other value as ￥<price>万. For example, 8.5
		// shows ￥8.5万.
		if (cardetailmodel.getPrice().equals("面议")) {
			price.setText("面议");
		} else if (cardetailmodel.getPrice().equals("0")) {
			price.setText("面议");
		} else {
			price.setText("￥" + cardetailmodel.getPrice() + "万");
		}
		if (!StringUtil.getNullStr(cardetailmodel.getShortAreaName()).equals("")) {
			suozaidiqu.setText(cardetailmodel.getShortAreaName());
		}
		xinyu11_text.setText(usermodel.getCreditValue() + "");
		// For each optional spec, a blank value or 未知 (unknown) shows "--".
		if (!StringUtil.getNullStr(cardetailmodel.getDischarge()).equals("")) {
			if (cardetailmodel.getDischarge().equals("未知")) {
				paifang.setText("--");
			} else {
				paifang.setText(cardetailmodel.getDischarge());
			}
		} else {
			paifang.setText("--");
		}
		if (!StringUtil.getNullStr(cardetailmodel.getColor()).equals("")) {
			if (cardetailmodel.getColor().equals("未知")) {
				yanse1.setText("--");
			} else {
				yanse1.setText(cardetailmodel.getColor());
			}
		} else {
			yanse1.setText("--");
		}
		if (!StringUtil.getNullStr(cardetailmodel.getJourney()).equals("")) {
			licheng.setText(cardetailmodel.getJourney() + "万公里");
		} else {
			licheng.setText("--");
		}
		if (!StringUtil.getNullStr(cardetailmodel.getCarAuto()).equals("")) {
			if (cardetailmodel.getCarAuto().equals("未知")) {
				dangwei1.setText("--");
			} else {
				dangwei1.setText(cardetailmodel.getCarAuto());
			}
		} else {
			dangwei1.setText("--");
		}
		if (!StringUtil.getNullStr(cardetailmodel.getUsePurpose()).equals("")) {
			if (cardetailmodel.getUsePurpose().equals("未知")) {
				yongtu.setText("--");
			} else {
				yongtu.setText(cardetailmodel.getUsePurpose());
			}
		} else {
			yongtu.setText("--");
		}
		if (!StringUtil.getNullStr(cardetailmodel.getOilWear()).equals("")) {
			if (cardetailmodel.getOilWear().equals("未知")) {
				ranyou.setText("--");
			} else {
				ranyou.setText(cardetailmodel.getOilWear());
			}
		} else {
			ranyou.setText("--");
		}
		// Transfer "1" means transferable, any other non-blank value means not transferable, and
		// blank means negotiable.
		if (!StringUtil.getNullStr(cardetailmodel.getTransfer()).equals("")) {
			if (cardetailmodel.getTransfer().equals("1")) {
				guohu.setText("能过户");
			} else {
				guohu.setText("不能过户");
			}
		} else {
			guohu.setText("过户面议");
		}
		if (!StringUtil.getNullStr(cardetailmodel.getMorgage()).equals("")) {
			anjie.setText(cardetailmodel.getMorgage() + "按揭");
		} else {
			anjie.setText("按揭面议");
		}
		// The month field decides whether insurance info exists. An unknown year gives "unknown",
		// and an unknown month shows the year alone.
		if (!StringUtil.getNullStr(cardetailmodel.getInsuranceMonth()).equals("")) {
			if ("未知".equals(cardetailmodel.getInsuranceYear())) {
				baoxian.setText("保险情况：未知");
			} else {
				if (cardetailmodel.getInsuranceMonth().equals("未知")) {
					baoxian.setText("保险情况：" + cardetailmodel.getInsuranceYear() + "年");
				} else {
					baoxian.setText("保险情况：" + cardetailmodel.getInsuranceYear() + "年"
							+ cardetailmodel.getInsuranceMonth() + "月");
				}
			}
		} else {
			baoxian.setText("保险情况：未知");
		}
		if (!StringUtil.getNullStr(cardetailmodel.getInspectionMonth()).equals("")) {
			if (cardetailmodel.getInspectionYear().equals("未知")) {
				nianshen.setText("年审情况：未知");
			} else {
				if (cardetailmodel.getInspectionMonth().equals("未知")) {
					nianshen.setText("年审情况：" + cardetailmodel.getInspectionYear() + "年");
				} else {
					nianshen.setText("年审情况：" + cardetailmodel.getInspectionYear() + "年"
							+ cardetailmodel.getInspectionMonth() + "月");
				}
			}
		} else {
			nianshen.setText("年审情况：未知");
		}
		if (!StringUtil.getNullStr(cardetailmodel.getBianHao()).equals("")) {
			bianhao.setText("编号:   " + cardetailmodel.getBianHao());
		} else {
			bianhao.setText("--");
		}
		// A null view count shows as 0, the same as a real 0.
		if (cardetailmodel.getClickOut() != null) {
			if (cardetailmodel.getClickOut() == 0) {
				liulanliang1.setText("浏览量： 0");
			} else {
				liulanliang1.setText("浏览量： " + cardetailmodel.getClickOut() + "");
			}
		} else {
			liulanliang1.setText("浏览量： 0");
		}
		// The description block becomes visible only for a non-empty description and is never
		// hidden again here.
		if (cardetailmodel.getDescrible() != null && !cardetailmodel.getDescrible().equals("")) {
			cheliangjieshao.setVisibility(View.VISIBLE);
			describe.setText(cardetailmodel.getDescrible());
		}
		if (!StringUtil.getNullStr(usermodel.getUserName()).equals("")) {
			lianxirennew.setText("联系人:  " + usermodel.getUserName());
		}
		if (!StringUtil.getNullStr(usermodel.getTellPhone()).equals("")) {
			lianxidianhuanew.setText("电话:  " + usermodel.getTellPhone());
		} else {
			lianxidianhuanew.setText("电话:  " + "暂无");
		}
		if (!StringUtil.getNullStr(usermodel.getMobliePhone()).equals("")) {
			lianxishouji.setText("手机: " + " " + usermodel.getMobliePhone());
		} else {
			lianxishouji.setText("手机:  " + "暂无");
		}
		if (!StringUtil.getNullStr(usermodel.getCompanyAddress()).equals("")) {
			dizhinew.setText("地址:  " + usermodel.getCompanyAddress());
		} else {
			dizhinew.setText("地址:  " + "暂无");
		}
		if (!StringUtil.getNullStr(usermodel.getAreaName()).equals("")) {
			diqunew.setText("地区:  " + usermodel.getAreaName());
		} else {
			diqunew.setText("地区:  " + "暂无");
		}
		if (!StringUtil.getNullStr(usermodel.getCompanyName()).equals("")) {
			songsinew.setText(usermodel.getCompanyName());
		} else {
			songsinew.setText("暂无");
		}
		if (!StringUtil.getNullStr(usermodel.getUserName()).equals("")) {
			lianxirenxingming.setText(usermodel.getUserName());
		} else {
			lianxirenxingming.setText("");
		}
		// The contact number shows the mobile first and falls back to the landline only when the
		// field is still empty.
		if (!StringUtil.getNullStr(usermodel.getMobliePhone()).equals("")) {
			lianxirendianhua.setText(usermodel.getMobliePhone() + "");
		}
		if (lianxirendianhua.getText().equals("")) {
			if (!StringUtil.getNullStr(usermodel.getTellPhone()).equals("")) {
				lianxirendianhua.setText(usermodel.getTellPhone() + "");
			}
		}
	}

	private CarListAdapter adapter = null;
	/**
	 * Never changed, because it is private and no code here assigns it. Every grid request asks
	 * for page 1 with a growing page size.
	 */
	private int currPage = 1;
	private String param_name = "";
	private String param_value = "";
	private String parameters = "";
	private Paging page = null;
	private MyGridView gridview;

	/**
	 * Requests the same-company car list keyed by this car's id. Without network, setNetwork is
	 * called and count stays unchanged.
	 */
	protected void getcarlist() {
		if (cardetailmodel != null) {
			String userid = String.valueOf(cardetailmodel.getCarId());
			Map<String, String> params = new HashMap<String, String>();
			params.put("currPage", String.valueOf(currPage));
			if (!isNetworkAvailable()) {
				setNetwork();
			} else {
				param_name = "id";
				param_value = userid;
				parameters = "sameCompany";
				params.put(param_name, param_value);
				params.put("parameters", parameters);
				// Sends the current size and then grows it by 4. The first request asks for 4
				// cars, the next for 8, then 12.
				params.put("pageSize", String.valueOf(count));
				count = count + 4;
				CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/search.json", params,
						CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

							@Override
							public void execute(String result) {
								JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
								if (jsonobject != null) {
									if (jsonobject.has("page")) {
										String pageinfo = jsonobject.get("page").toString();
										page = (Paging) JsonUtil.jsonToBean(pageinfo, Paging.class);
									}
									if (jsonobject.has("carList")) {
										String carlist1 = jsonobject.get("carList").toString();
										carList = (ArrayList<CarModel>) JsonUtil.jsonToList(carlist1,
												new TypeToken<List<CarModel>>() {
												}.getType());
										// The adapter and grid are updated on the UI thread,
										// because this callback may arrive on another thread.
										CarShowActivity.this.runOnUiThread(new Runnable() {
											public void run() {
												adapter.setList(carList);
												gridview.setAdapter(adapter);
												adapter.notifyDataSetChanged();
											}
										});
									}
								}
							}

							@Override
							public void executeSuccess() {

							}

							@Override
							public void executeFailure(String message) {
							}
						});
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}

	/**
	 * Not logged in: only the local favorites table is checked, and a hit sets the flag. Logged
	 * in: the server reply sets both the flag and the icon.
	 */
	private void isAddFavorite() {
		if (!SystemSession.getInstance().isLoad()) {
			FavoritCarItemDao dao = new FavoritCarItemDao(context);
			CarModel model = dao.getById(carmodel.getId());
			if (model != null) {
				isAddFavorite = true;
			}
		} else {
			CarService.isAddFavorite(String.valueOf(carmodel.getId()), new CustomerHttpClient.HttpConnectionCallback() {
				@Override
				public void execute(String response) {
					if (response != null && !response.equals("")) {
						ResultObject obj = StringUtil.getResultData(response, "carVo");
						if (obj != null) {
							isAddFavorite = obj.isMessage();
							if (obj.isMessage()) {
								shouchangbg.setBackgroundResource(R.drawable.shouchang_chenggong);
							} else {
								shouchangbg.setBackgroundResource(R.drawable.shouchangbg);
							}
						}
					}
				}

				@Override
				public String fail(String response) {
					return null;
				}
			});
		}
	}

	@Override
	public void showmessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void sharefriend() {

		Platform plat = ShareSDK.getPlatform(this, Wechat.NAME);
		plat.setPlatformActionListener(this);
		Wechat.ShareParams sp = new Wechat.ShareParams();
		sp.title = "示例车市";
		sp.text = "二手好车推荐:" + brandFullName;
		sp.shareType = Platform.SHARE_WEBPAGE;
		sp.url = "http://203.0.113.10/details/" + carmodel.getId() + "?actMobile=" + BradaDexApplication.appmobile;
		if (cardetailmodel.getSmallPicList() != null && cardetailmodel.getSmallPicList().size() > 0) {
			sp.imageUrl = cardetailmodel.getSmallPicList().get(0);
		}
		if (null != sp) {
			plat.share(sp);
		}
	}

	@Override
	public void shareqqkongjian() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle("示例车市");
		sp.setTitleUrl("http://203.0.113.10/details/" + carmodel.getId() + "?actMobile=" + BradaDexApplication.appmobile);
		sp.setText("二手好车推荐:" + brandFullName);
		if (cardetailmodel.getSmallPicList().size() <= 0) {
			sp.setImageUrl("http://www.usedcars.example/resource/web/car/images/car.jpg");
		} else {
			sp.setImageUrl(cardetailmodel.getSmallPicList().get(0));
		}
		sp.setComment("我对此分享内容的评论");
		sp.setSite("示例车市");
		sp.setSiteUrl("http://203.0.113.10/details/" + carmodel.getId() + "?actMobile=" + BradaDexApplication.appmobile);

		Platform qzone = ShareSDK.getPlatform(context, "QZone");
		qzone.setPlatformActionListener(this);

		// 执行图文分享
		qzone.share(sp);
	}

	@Override
	public void sharepyquan() {
		Platform plat = ShareSDK.getPlatform(context, WechatMoments.NAME);
		plat.setPlatformActionListener(this);
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		sp.title = "示例车市";
		sp.title = "二手好车推荐:" + brandFullName;
		sp.shareType = Platform.SHARE_WEBPAGE;
		sp.url = "http://203.0.113.10/details/" + carmodel.getId() + "?actMobile=" + BradaDexApplication.appmobile;
		if (cardetailmodel.getSmallPicList() != null && cardetailmodel.getSmallPicList().size() > 0) {
			sp.imageUrl = cardetailmodel.getSmallPicList().get(0);
		}
		plat.share(sp);
	}

	/**
	 * Same action string that regist listens for.
	 */
	private static final String ACTION_SHOW = "com.bradadex.carfriend2";
	/**
	 * Created and registered only in the share branch of onClick. shareweibo depends on that
	 * having run.
	 */
	private IWeiboShareAPI mWeiboShareAPI = null;

	@Override
	public void shareweibo() {
		if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
			sendMultiMessage();

		} else {
			Toast.makeText(this, "微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Wraps weobodrawable as the shared image. A null drawable is replaced by the app logo in
	 * drawableToBitmap.
	 */
	private ImageObject getImageObj() {// 微博分享需要的图片对象
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(drawableToBitmap(weobodrawable));
		return imageObject;
	}

	private WebpageObject getWebpageObj() {// 微博分享需要的网页对象
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = "示例车市";
		mediaObject.description = "二手好车推荐:" + brandFullName;
		mediaObject.setThumbImage(drawableToBitmap(weobodrawable));
		mediaObject.actionUrl = "http://203.0.113.10/details/" + carmodel.getId() + "?actMobile="
				+ BradaDexApplication.appmobile;
		mediaObject.defaultText = "示例车市网";
		return mediaObject;
	}

	/**
	 * Draws the drawable at its intrinsic size onto a new bitmap. ARGB_8888 keeps transparency,
	 * and RGB_565 is used only for opaque drawables. A null drawable uses the logo resource via
	 * the static context.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) { // 将Drawable转化为Bitmap
		if (drawable == null) {
			drawable = context.getResources().getDrawable(R.drawable.logo);
		}
		Bitmap bitmap = Bitmap
				.createBitmap(

						drawable.getIntrinsicWidth(),

						drawable.getIntrinsicHeight(),

						drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
								: Bitmap.Config.RGB_565);

		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
				.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * The text, image and web page objects are all attached, and the request is sent through
	 * mWeiboShareAPI, which must already exist.
	 */
	private void sendMultiMessage() {// 微博分享调用的方法
		// 1. 初始化微博的分享消息
		// 用户可以分享文本、图片、网页、音乐、视频中的一种
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.textObject = getTextObj();
		weiboMessage.imageObject = getImageObj();
		weiboMessage.mediaObject = getWebpageObj();

		// 2. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		mWeiboShareAPI.sendRequest(this, request);
	}

	/**
	 * Builds the share text from the seller's landline (tellphone) and mobile. Tellphone "A" with
	 * mobile "B" lists both. Equal numbers list only the phone. An empty tellphone lists only the
	 * mobile. Both empty gives name only.
	 */
	private TextObject getTextObj() {
		TextObject textObject = new TextObject();
		String tellphone = "";
		String mobile = "";
		if (usermodel.getTellPhone() != null && !usermodel.getTellPhone().equals("")) {
			tellphone = usermodel.getTellPhone();
		}
		if (usermodel.getMobliePhone() != null && !usermodel.getMobliePhone().equals("")) {
			mobile = usermodel.getMobliePhone();
		}
		if (!tellphone.equals("") && !tellphone.equals(mobile)) {
			textObject.text = "示例车市网好车推荐:" + brandFullName + "\n联系人: " + usermodel.getUserName() + "\n电话: "
					+ usermodel.getTellPhone() + "\n手机: " + usermodel.getMobliePhone();

		} else if (!tellphone.equals("") && tellphone.equals(mobile)) {
			textObject.text = "示例车市网好车推荐:" + brandFullName + "\n联系人: " + usermodel.getUserName() + "\n电话: "
					+ usermodel.getTellPhone() + "\n";

		} else if (tellphone.equals("") && !tellphone.equals(mobile)) {
			textObject.text = "示例车市网好车推荐:" + brandFullName + "\n联系人: " + usermodel.getUserName() + "\n手机: "
					+ usermodel.getMobliePhone() + "\n";
		} else {
			textObject.text = "示例车市网好车推荐:" + brandFullName + "\n联系人: " + usermodel.getUserName();
		}
		return textObject;
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// 0 成功, 1 取消, 2 失败
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(this, "分享失败" + "Error Message: " + baseResp.errMsg, Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCancel(Platform plat, int action) {
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = plat;
		handler.sendMessage(msg);
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		handler.sendMessage(msg);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		handler.sendMessage(msg);
	}

	@Override
	public void tousuneirong(String text) {
		CarService.sendUserComplain(usermodel.getManagerId(), text, String.valueOf(cardetailmodel.getCarId()),
				new CustomerHttpClient.HttpConnectionCallback() {
					@Override
					public String fail(String response) {
						return null;
					}

					@Override
					public void execute(String response) {
						ResultObject result = StringUtil.getResultData(response, "searchVo");
						if (!result.isMessage()) {
							Toast.makeText(CarShowActivity.context, "投诉失败:" + result.getErrMsg(), Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(CarShowActivity.context, "投诉成功", Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	@Override
	public void sharecheyou_py() {
		Intent intent = new Intent();
		intent.setClass(CarShowActivity.this, Shoujitongxunfriendfenxiang.class);
		String carID = String.valueOf(cardetailmodel.getCarId());
		String title = cardetailmodel.getYear() + " " + cardetailmodel.getBrandFullName();
		title = StringUtil.stringFilter(StringUtil.ToDBC(title));
		String photo = cardetailmodel.getFirstSmallPic();
		Bundle bundle = new Bundle();
		bundle.putString("carID", carID);
		bundle.putString("title", title);
		bundle.putString("photo", photo);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void sharecheyouquan() {
		Intent intent = new Intent();
		intent.setClass(CarShowActivity.this, FaSongfenxiang.class);
		String carID = String.valueOf(cardetailmodel.getCarId());
		String title = cardetailmodel.getYear() + " " + cardetailmodel.getBrandFullName();
		title = StringUtil.stringFilter(StringUtil.ToDBC(title));
		String photo = cardetailmodel.getFirstSmallPic();
		Bundle bundle = new Bundle();
		bundle.putString("carID", carID);
		bundle.putString("title", title);
		bundle.putString("photo", photo);
		bundle.putString("url", "http://203.0.113.10/details/" + carmodel.getId());
		intent.putExtras(bundle);
		startActivity(intent);
	}
	/**
	 * Stores a late-loaded avatar as the application-wide avatar, but only when the current layout
	 * contains a touxiang view. Errors change nothing.
	 */
	SyncImageLoader.OnImageLoadListener imageLoadListener3 = new SyncImageLoader.OnImageLoadListener() {
		@Override
		public void onImageLoad(Integer t, Integer p, Drawable dra) {
			ImageView v = (ImageView) findViewById(R.id.touxiang);
			if (v != null) {
				BradaDexApplication.appPhoto = dra;
			}
		}

		@Override
		public void onError(Integer t, Integer p) {
			ImageView v = (ImageView) findViewById(R.id.touxiang);
		}
	};
	/**
	 * Seller chat identity parsed by result_xiaoxi.
	 */
	AppUser appUser = null;
	private ImageView touxiang;
	/**
	 * Shows a loaded avatar in the seller panel, or the default avatar on error. touxiang exists
	 * only after getlayout1 has run.
	 */
	SyncImageLoader.OnImageLoadListener imageLoadListener = new SyncImageLoader.OnImageLoadListener() {

		@Override
		public void onImageLoad(Integer t, Integer p, Drawable dra) {
			touxiang.setImageDrawable(dra);
		}

		@Override
		public void onError(Integer t, Integer p) {
			touxiang.setImageResource(R.drawable.morentouxiang);
		}
	};
}
