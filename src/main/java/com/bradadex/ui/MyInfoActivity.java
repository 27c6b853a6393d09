/*
 * Builds the user's own profile page. On creation and on every resume it sends several server
 * requests: user info with counters, the user's contact profile, the avatar URL, the withdrawal
 * state and the cash balance. Their callbacks parse the JSON with Gson and write the results into
 * fields, then onto views, mostly through handler. All clicks go through one onClick, which puts
 * most actions behind a login check, switches between the two tab panels, opens other screens or
 * logs out. A new avatar picked from the gallery or the camera passes through onActivityResult
 * into savehead, which uploads the file and then posts its server path. findviews must run before
 * anything else, because every other method reads the view fields it sets.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.ant.liao.GifView.GifImageType;
import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.SyncImageLoader;
import com.bradadex.adapter.SyncImageLoader.OnImageLoadListener;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.listener.CarFriendsListener;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CountInfo;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.UserInfo;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpConnectionCallback;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemSession;
import com.bradadex.task.ImageFileAsyncTask;
import com.bradadex.util.ICallBack;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.LoadingDialog;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//----------我的个人设置页-----------
public class MyInfoActivity extends BaseActivity implements View.OnClickListener,
		CarFriendsListener {
	/**
	 * Request codes for startActivityForResult; onActivityResult tells the camera result (3023)
	 * from the multi-photo picker result (3021) by these values alone.
	 */
	private static final int CAMERA_WITH_DATA = 3023;
	public static final int PHOTO_PICKED_WITH_DATA = 3021;
	/**
	 * Parsed from the "user" object of the getdata response; setvalues reads it, so it must be
	 * non-null before setvalues runs.
	 */
	MyUserInfo myUserInfo = null;
	/**
	 * Parsed from the "countInfo" object of the same response and read by setvalues2.
	 */
	CountInfo countInfo = null;
	private RelativeLayout gerenshezhibb;// 个人设置头上白色背景色RelativeLayout
	private ImageView gerenxinxi;// 个人信息绿色背景
	private RelativeLayout gerenshezhiss;// 个人设置黑色背景RelativeLayout
	private RelativeLayout publishcar;
	/**
	 * Public and static, so one value is shared by all instances and readable from other classes;
	 * getdata sets it true whenever the trimmed userStar of the latest user info is anything but
	 * "0".
	 */
	public static boolean isxingji = false;// 是否是星级会员
	RelativeLayout chexing;
	private RelativeLayout sellcar;// 我的在售车辆
	private RelativeLayout yishoucar;// 我的已售车辆
	private RelativeLayout wodeshouchang;// 我的收藏
	private RelativeLayout wodexuqiu;// 我的需求
	private ImageView shezhibutton;// 黑色个人设置按钮ImageView
	private GifView gf1;// 圆形加载效果
	private ImageView huabibeijing;// 我的钱包处的背景图片
	private RelativeLayout xinxi_layout;// 个人信息以后的背景图片
	private LinearLayout huabichongzhi_layout;// 话币以后背景
	private RelativeLayout yewuyuanguanli;
	private RelativeLayout shezhi;
	private RelativeLayout cheliangxiangqing_layout;// 车辆详情分布局
	private RelativeLayout maijia_layout;// 卖家信息分布局
	private RelativeLayout huiyuan_layout;// 会员权益
	private RelativeLayout quanyou_layout;// 全优退购
	private ImageView top_centerbg;// 绿色头部绿色白色背景图片
	private TextView cheliangxiangqing;// 车辆详情
	private TextView maijiaxinxi;// 卖家信息
	/**
	 * Built by plain string concatenation, so any separator must already end DATABASE_PATH;
	 * doTakePhoto creates this directory, and onActivityResult looks for the camera output in it.
	 */
	public static final File PHOTO_DIR = new File(
			DBInfoHelper.DATABASE_PATH + "PHOTO");
	private ImageView touxiang;
	RelativeLayout touxiang_layout;
	ImageView touxiangbg;
	RelativeLayout allbrand;
	TextView gongsimingcheng;
	RelativeLayout xiangce;
	TextView mingzishuru;// 名字输入TextView
	TextView shoujihaoshuru;
	private TextView chongzhilpo;// 充值
	private TextView tixian;// 提现
	private TextView gongsimingchen;
	private TextView xinyuzhi;
	private TextView shuzhi;
	private TextView shuzhi2;
	private TextView shuzhi3;
	RelativeLayout diqu;
	TextView diqumingchen;
	RelativeLayout brand_choose_layout;
	ImageView bendi, paizhao;// 本地图库，拍照
	ImageView huisebeijing;
	ImageView jiantou;
	Animation translate = null;
	Animation translate1 = null;
	RelativeLayout tijiao_layout;// 退出登陆
	RelativeLayout yidenglu_huaxia;
	CarAlreadyLoginView caralreadylogin;
	private TextView unread_msg_number;
	private TextView unread_msg_number1;
	private TextView unread_msg_number2;
	private RelativeLayout xianjin;// 现金余额
	private TextView xianjinyue_text;// 现金余额
	private ImageView mengban;
	private RelativeLayout tixianlayout;
	private RelativeLayout queding;// 弹窗确定
	/**
	 * Background avatar URL from getappphoto with its JSON quotes removed; empty until
	 * result_touxiang succeeds.
	 */
	String appPhoto = "";
	/**
	 * Cash balance from getxianjin; it keeps its last value (0.0 at start) when a later request
	 * fails, and executeSuccess shows it with a 元 suffix.
	 */
	Double money = 0.0;
	/**
	 * Withdrawal state, stored as the raw JSON text of the "state" field by getewai; "0" (the
	 * start value) makes the withdraw button show the notice overlay instead of calling tixian.
	 */
	private String state = "0";
	/**
	 * One loader per avatar view: this one feeds touxiang from the user-info head picture, and
	 * syncImageLoader1 feeds touxiangbg from the getappphoto URL.
	 */
	private SyncImageLoader syncImageLoader;// 调用异步加载
	private SyncImageLoader syncImageLoader1;// 调用异步加载

	/**
	 * Keeps the pending camera file name across activity recreation, since Android may destroy
	 * this activity while the camera app is in front; onCreate restores it so onActivityResult can
	 * rebuild the path.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("picName", picName);
	}

	/**
	 * Restores picName first, then binds views; findviews must come before the loaders and
	 * setlinster because they touch the view fields. onResume, which Android calls right after
	 * onCreate, sends the same requests again, so a first start issues each of them twice.
	 */
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			picName = savedInstanceState.getString("picName", picName);
		}
		setContentView(R.layout.myinfo);
		syncImageLoader = new SyncImageLoader();
		syncImageLoader1 = new SyncImageLoader();
		findviews();
		getdata();
		getdata1();
		getewai();
		settouxiang();
		setlinster();
	}

	/**
	 * Fetches the withdrawal state and only stores it in state; nothing is shown until the
	 * withdraw button reads it. Gson's toString keeps the quotes of a string primitive, which is
	 * why message is compared with the quoted text; a numeric state of 0 becomes "0", while the
	 * same value sent as a JSON string becomes "\"0\"". A failure leaves state as it was.
	 */
	private void getewai()// 获取提现状态
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this, "http://203.0.113.10/mobile/xjbycsstate.json", params,
				HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("message")
									&& jsonobject.get("message").toString()
											.equals("\"success\"")) {
								state = jsonobject.get("state").toString();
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

	/**
	 * Loads the user's own contact profile: userB is set to the signed-in mobile, so the request
	 * asks for the caller's own record. With no network it only calls setNetwork and nothing is
	 * fetched; responses go to result.
	 */
	private void getdata1() {
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("userB", BradaDexApplication.appmobile);
			CustomerHttpClient.execute(context,
					"http://203.0.113.10/mobile/getcontacts.json", params,
					HttpMethod.GET, new HttpResultCallback() {
						@Override
						public void execute(String result) {
							result(result);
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
	 * Last profile parsed by result; setvalues1 reads it inside a posted Runnable, so it sees the
	 * value at run time, not at post time.
	 */
	User user = null;

	/**
	 * Parses appUser into a User only when message is success; a missing body, a non-success
	 * message or a null bean leaves the previous user and the views untouched.
	 */
	private void result(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("message")
					&& jsonobject.get("message").toString()
							.equals("\"success\"")) {
				String data = jsonobject.get("appUser").toString().trim();
				user = (User) JsonUtil.jsonToBean(data, User.class);
				if (user != null) {
					setvalues1();
				}
			}
		}
	}

	/**
	 * Runs through handler. Signature and name fall back to fixed placeholder texts when null or
	 * empty, and the phone field always shows the locally stored mobile. The account line depends
	 * on bind: "1" shows the linked login name; "0" shows the pending-review label plus the login
	 * name, or the link prompt when that name is null; any other value, or null, shows the link
	 * prompt.
	 */
	private void setvalues1() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				String signature = user.getSignature();
				if (signature != null && !signature.equals("")) {
					gongsimingcheng.setText(signature);
				} else {
					gongsimingcheng.setText("今天的心情好极了");
				}
				String name = user.getUsername();
				if (name != null && !name.equals("")) {
					mingzishuru.setText(name);
				} else {
					mingzishuru.setText("未填写");
				}
				shoujihaoshuru.setText(BradaDexApplication.appmobile);
				String bind = user.getBind();
				if (bind != null) {
					if (bind.equals("1")) {
						diqumingchen.setText(user.getLoginname());
					} else if (bind.equals("0")) {
						if (user.getLoginname() == null) {
							diqumingchen.setText("点击关联华夏账号");
						} else {
							diqumingchen.setText("待审核账号:"
									+ user.getLoginname());
						}
					} else {
						diqumingchen.setText("点击关联华夏账号");
					}
				} else {
					diqumingchen.setText("点击关联华夏账号");
				}
			}
		});
	}

	/**
	 * Requests the background avatar URL only while the session reports a logged-in user;
	 * otherwise touxiangbg keeps whatever it showed before.
	 */
	private void settouxiang() // 设置头像
	{
		if (SystemSession.getInstance().isLoad()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(context,
					"http://203.0.113.10/mobile/getappphoto.json", params,
					HttpMethod.GET, new HttpResultCallback() {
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

	private void result_touxiang(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("message")
					&& jsonobject.get("message").toString()
							.equals("\"success\"")) {
				// toString returns the string with its JSON quotes, so dropping the first and last
				// character turns "\"a.jpg\"" into "a.jpg".
				appPhoto = jsonobject.get("appPhoto").toString();
				appPhoto = appPhoto.substring(1, appPhoto.length() - 1);
				handler.post(new Runnable() {

					@Override
					public void run() {
						// The view is tagged with its own id and cleared first, so an old image is
						// not left showing during the load; the same id is passed to loadImage.
						touxiangbg.setTag(R.id.touxiangbg);
						touxiangbg.setImageDrawable(null);
						if (appPhoto != null && !appPhoto.equals("")) {
							Drawable d = syncImageLoader1.loadImage(
									R.id.touxiangbg,
									1, appPhoto,
									imageLoadListener1);
							// A drawable returned at once is shown and also stored in
							// BradaDexApplication.appPhoto; otherwise the placeholder is shown and
							// imageLoadListener1 replaces or resets it when it reports back.
							if (d != null) {
								BradaDexApplication.appPhoto = d;
								touxiangbg.setImageDrawable(d);
							} else {
								touxiangbg.setImageResource(R.drawable.touxiang1);
							}
						} else {
							touxiangbg.setImageResource(R.drawable.touxiang1);
						}
					}
				});
			}
		}

	}

	/**
	 * Fetches user info and counters in one call, only when the device is online and a user is
	 * logged in; a fresh CarFilter is passed unchanged. The two parts of the response are optional
	 * and handled separately: "user" drives setvalues and isxingji, and "countInfo" drives
	 * setvalues2.
	 */
	private void getdata() {
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			if (SystemSession.getInstance().isLoad()) {
				CarFilter carFilter = new CarFilter();
				// Hidden as soon as a response reaches execute.
				final LoadingDialog loadingdialog = new LoadingDialog(this);
				CarService.filterData33(carFilter,
						new HttpConnectionCallback() {

							@Override
							public String fail(String response) {
								Toast.makeText(context, response,
										Toast.LENGTH_SHORT).show();
								return null;
							}

							@Override
							public void execute(String result) {
								loadingdialog.hide();
								JsonObject jsonobject = JsonUtil
										.jsonToGoogleJsonObject(result);
								if (jsonobject != null) {

									if (jsonobject.has("user")) {
										String userinfo = jsonobject.get("user")
												.toString();
										myUserInfo = (MyUserInfo) JsonUtil
												.jsonToBean(userinfo,
														MyUserInfo.class);
										if (myUserInfo != null) {
											handler.post(new Runnable() {

												@Override
												public void run() {
													setvalues();
												}
											});
											// isxingji is set directly in the callback, not in the
											// posted Runnable, so it changes before the views do;
											// after trim, " 0 " still counts as not starred.
											if (!myUserInfo.getUserStar()
													.trim().equals("0")) {
												isxingji = true;
											} else {
												isxingji = false;
											}
										}
									}
									if (jsonobject.has("countInfo")) {
										String countInfo1 = jsonobject
												.get("countInfo").toString();
										countInfo = (CountInfo) JsonUtil
												.jsonToBean(countInfo1,
														CountInfo.class);
										if (countInfo != null) {
											handler.post(new Runnable() {

												@Override
												public void run() {
													setvalues2();
												}
											});
										}
									}
								}

							}
						}, "http://203.0.113.10/mobile/getuserinfo.json");
			}
		}
	}

	/**
	 * Fills the header from myUserInfo and runs through handler, as getdata posts it. A null or
	 * empty company name shows the not-filled text; the credit value and money are shown as plain
	 * numbers.
	 */
	private void setvalues() {
		String companyname = myUserInfo.getCompanyName();
		if (companyname == null || companyname.equals("") || companyname == "") {
			gongsimingchen.setText("公司名称未填写");
		} else {
			gongsimingchen.setText(companyname);
		}
		int value = myUserInfo.getCreditValue();
		xinyuzhi.setText("信誉值:  " + value);
		float huabi = myUserInfo.getMoney();
		shuzhi.setText(huabi + "");
		String tcmoney = myUserInfo.getTcMoney();
		String tctime = myUserInfo.getTcTime();
		// The renewal line shows an amount only when there is one: null, "", "0" and "0.0" all
		// show the none text and leave tctime unread. Otherwise tctime is read as epoch
		// milliseconds and shown as year-month-day, and Long.parseLong throws
		// NumberFormatException if it is null or not numeric.
		if (tcmoney == null || tcmoney.equals("0.0") || tcmoney.equals("")
				|| tcmoney.equals("0")) {// 判断金额为null
			// 或""时.显示默认值
			shuzhi2.setText("暂无");
			shuzhi3.setText("");
		} else {// 否则格式化时间
			Date d = new Date(Long.parseLong(tctime));
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
			String time = formatter.format(d);
			shuzhi2.setText(tcmoney);
			shuzhi3.setText("(" + time + "到期)");
		}
		// Same pattern as touxiangbg: tag with the view id, clear, then show a ready drawable or
		// the placeholder; imageLoadListener updates touxiang when an async load finishes or
		// fails.
		touxiang.setTag(R.id.touxiang);
		touxiang.setImageDrawable(null);
		if (myUserInfo.getHeadPic() != null
				&& !myUserInfo.getHeadPic().trim().equals("")) {
			Drawable d = syncImageLoader.loadImage(R.id.touxiang,
					1, myUserInfo.getHeadPic(),
					imageLoadListener);
			if (d != null) {
				touxiang.setImageDrawable(d);
			} else {
				touxiang.setImageResource(R.drawable.touxiang1);
			}
		} else {
			touxiang.setImageResource(R.drawable.touxiang1);
		}

	}

	/**
	 * Writes the three counters into their badges. The deal and sale badges are set INVISIBLE in
	 * both branches, so only their text changes. The manage badge is visible only for a nonzero
	 * count: 3 shows "3", and 0 hides it.
	 */
	private void setvalues2() {
		int delcount = countInfo.getCarDealCount();
		if (delcount != 0) {
			unread_msg_number1.setVisibility(View.INVISIBLE);
			unread_msg_number1.setText(delcount + "");
		} else {
			unread_msg_number1.setVisibility(View.INVISIBLE);
		}
		int salecount = countInfo.getCarSaleCount();
		if (salecount != 0) {
			unread_msg_number.setVisibility(View.INVISIBLE);
			unread_msg_number.setText(salecount + "");
		} else {
			unread_msg_number.setVisibility(View.INVISIBLE);
		}
		int managecount = countInfo.getManageCount();
		if (managecount != 0) {
			unread_msg_number2.setVisibility(View.VISIBLE);
			unread_msg_number2.setText(managecount + "");
		} else {
			unread_msg_number2.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Routes these views to onClick, which dispatches on the view id; tixian, chongzhilpo, queding
	 * and mengban get their listener in findviews instead.
	 */
	private void setlinster() {
		gerenxinxi.setOnClickListener(this);
		gerenshezhibb.setOnClickListener(this);
		shezhibutton.setOnClickListener(this);
		gerenshezhiss.setOnClickListener(this);
		touxiang.setOnClickListener(this);
		xinyuzhi.setOnClickListener(this);
		gongsimingchen.setOnClickListener(this);
		publishcar.setOnClickListener(this);
		sellcar.setOnClickListener(this);
		yishoucar.setOnClickListener(this);
		wodeshouchang.setOnClickListener(this);
		wodexuqiu.setOnClickListener(this);
		huabibeijing.setOnClickListener(this);
		xinxi_layout.setOnClickListener(this);
		huabichongzhi_layout.setOnClickListener(this);
		yewuyuanguanli.setOnClickListener(this);
		shezhi.setOnClickListener(this);
		cheliangxiangqing_layout.setOnClickListener(this);
		maijia_layout.setOnClickListener(this);
		huisebeijing.setOnClickListener(this);
		tijiao_layout.setOnClickListener(this);
		jiantou.setOnClickListener(this);
		bendi.setOnClickListener(this);
		paizhao.setOnClickListener(this);
		touxiang_layout.setOnClickListener(this);
		chexing.setOnClickListener(this);
		allbrand.setOnClickListener(this);
		xiangce.setOnClickListener(this);
		diqu.setOnClickListener(this);
		xianjin.setOnClickListener(this);
	}

	/**
	 * Reloads all server data each time the screen comes back, including after the edit screens
	 * close. The avatar request is delayed one second through handler; the other requests start at
	 * once and can finish in any order.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		getdata();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				settouxiang();
			}
		}, 1000);
		getdata1();

		getewai();
		// Here an empty appmobile means logged out. When logged in with the login panel still up,
		// it switches to the seller tab. When logged out with the seller tab up, it puts a new
		// CarAlreadyLoginView into yidenglu_huaxia with this activity as listener, so login
		// success can come back through dengluchenggong.
		if (!BradaDexApplication.appmobile.equals("")) {// 当登录时
			if (yidenglu_huaxia.getVisibility() == View.VISIBLE) {
				quanyou_layout.setVisibility(View.VISIBLE);
				huiyuan_layout.setVisibility(View.INVISIBLE);
				yidenglu_huaxia.setVisibility(View.INVISIBLE);
				maijiaxinxi.setTextColor(Color.WHITE);
				cheliangxiangqing.setTextColor(Color.BLACK);
				top_centerbg.setBackgroundResource(R.drawable.titlecenterbg1);
			}
		} else {// 当登录退出时
			if (quanyou_layout.getVisibility() == View.VISIBLE) {
				maijiaxinxi.setTextColor(Color.WHITE);
				cheliangxiangqing.setTextColor(Color.BLACK);
				top_centerbg.setBackgroundResource(R.drawable.titlecenterbg1);
				yidenglu_huaxia.setVisibility(View.VISIBLE);
				quanyou_layout.setVisibility(View.INVISIBLE);
				huiyuan_layout.setVisibility(View.INVISIBLE);
				caralreadylogin = new CarAlreadyLoginView();
				caralreadylogin.regiestListener(this);
				caralreadylogin.init(yidenglu_huaxia, this, false);
			}
		}
		// Reports the resume to the push and statistics libraries.
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
		getxianjin();
	}

	/**
	 * Reads the cash balance, with loginName set to the mobile. execute parses money into the
	 * field and executeSuccess writes the field to the view, so a success reply without a parsable
	 * money value shows the previous amount.
	 */
	private void getxianjin() {
		// 请求现金数接口
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(this,
				"http://203.0.113.10/mobile/leftmoney.json.json", params,
				HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("message")
									&& jsonobject.get("message").toString()
											.equals("\"success\"")) {
								money = Double.parseDouble(jsonobject.get(
										"money").toString());
							}
						}
					}

					@Override
					public void executeSuccess() {
						xianjinyue_text.setText(money + "元");
					}

					@Override
					public void executeFailure(String message) {

					}

				});
	}

	/**
	 * Binds every view field and loads the gif and both slide animations; translate is used to
	 * slide the photo chooser in and translate4 to slide it out. bendi and paizhao are looked up
	 * inside brand_choose_layout, and queding inside tixianlayout.
	 */
	private void findviews() {
		gf1 = (GifView) findViewById(R.id.gif1);
		gf1.setGifImage(R.drawable.myself);
		gf1.setGifImageType(GifImageType.COVER);
		gerenxinxi = (ImageView) findViewById(R.id.gerenxinxi);
		gerenshezhibb = (RelativeLayout) findViewById(R.id.gerenshezhibb);
		touxiang = (ImageView) findViewById(R.id.touxiang);
		gongsimingchen = (TextView) findViewById(R.id.gongsimingchen);
		xinyuzhi = (TextView) findViewById(R.id.xinyuzhi);
		shuzhi = (TextView) findViewById(R.id.shuzhi);
		shuzhi2 = (TextView) findViewById(R.id.shuzhi2);
		shuzhi3 = (TextView) findViewById(R.id.shuzhi3);

		shezhibutton = (ImageView) findViewById(R.id.shezhibutton);
		gerenshezhiss = (RelativeLayout) findViewById(R.id.gerenshezhiss);
		publishcar = (RelativeLayout) findViewById(R.id.publishcar);
		sellcar = (RelativeLayout) findViewById(R.id.sellcar);
		yishoucar = (RelativeLayout) findViewById(R.id.yishoucar);
		wodeshouchang = (RelativeLayout) findViewById(R.id.wodeshouchang);
		wodexuqiu = (RelativeLayout) findViewById(R.id.wodexuqiu);
		huabibeijing = (ImageView) findViewById(R.id.huabibeijing);
		xinxi_layout = (RelativeLayout) findViewById(R.id.xinxi_layout);
		huabichongzhi_layout = (LinearLayout) findViewById(R.id.huabichongzhi_layout);
		yewuyuanguanli = (RelativeLayout) findViewById(R.id.yewuyuanguanli);
		shezhi = (RelativeLayout) findViewById(R.id.shezhi);
		cheliangxiangqing_layout = (RelativeLayout) findViewById(R.id.cheliangxiangqing_layout);
		maijia_layout = (RelativeLayout) findViewById(R.id.maijia_layout);
		top_centerbg = (ImageView) findViewById(R.id.top_centerbg);
		cheliangxiangqing = (TextView) findViewById(R.id.cheliangxiangqing);
		maijiaxinxi = (TextView) findViewById(R.id.maijiaxinxi);
		huiyuan_layout = (RelativeLayout) findViewById(R.id.huiyuan_layout);
		quanyou_layout = (RelativeLayout) findViewById(R.id.quanyou_layout);
		touxiang = (ImageView) findViewById(R.id.touxiang);
		touxiang_layout = (RelativeLayout) findViewById(R.id.touxiang_layout);
		touxiangbg = (ImageView) findViewById(R.id.touxiangbg);
		allbrand = (RelativeLayout) findViewById(R.id.allbrand);
		gongsimingcheng = (TextView) findViewById(R.id.gongsimingcheng);
		chexing = (RelativeLayout) findViewById(R.id.chexing);
		mingzishuru = (TextView) findViewById(R.id.mingzishuru);
		xiangce = (RelativeLayout) findViewById(R.id.xiangce);
		shoujihaoshuru = (TextView) findViewById(R.id.shoujihaoshuru);
		chongzhilpo = (TextView) findViewById(R.id.chongzhilpo);
		tixian = (TextView) findViewById(R.id.tixian);
		tixian.setOnClickListener(this);
		chongzhilpo.setOnClickListener(this);
		diqu = (RelativeLayout) findViewById(R.id.diqu);
		diqumingchen = (TextView) findViewById(R.id.diqumingchen);
		brand_choose_layout = (RelativeLayout) findViewById(R.id.brand_choose_layout);
		bendi = (ImageView) brand_choose_layout.findViewById(R.id.bendi);
		paizhao = (ImageView) brand_choose_layout.findViewById(R.id.paizhao);
		huisebeijing = (ImageView) findViewById(R.id.huisebeijing);
		jiantou = (ImageView) findViewById(R.id.jiantou);
		translate = AnimationUtils.loadAnimation(this, R.anim.translate);
		translate1 = AnimationUtils.loadAnimation(this, R.anim.translate4);
		tijiao_layout = (RelativeLayout) findViewById(R.id.tijiao_layout);
		yidenglu_huaxia = (RelativeLayout) findViewById(R.id.yidenglu_huaxia);
		unread_msg_number = (TextView) findViewById(R.id.unread_msg_number);
		unread_msg_number1 = (TextView) findViewById(R.id.unread_msg_number1);
		unread_msg_number2 = (TextView) findViewById(R.id.unread_msg_number2);
		xianjin = (RelativeLayout) findViewById(R.id.xianjin);
		xianjinyue_text = (TextView) findViewById(R.id.xianjinyue_text);
		mengban = (ImageView) findViewById(R.id.mengban);
		tixianlayout = (RelativeLayout) findViewById(R.id.tixianlayout);
		queding = (RelativeLayout) tixianlayout.findViewById(R.id.queding);
		queding.setOnClickListener(this);
		mengban.setOnClickListener(this);
	}

	/**
	 * Dispatches on the clicked view's id. Most entries share one rule: when the session has no
	 * logged-in user, it sets MainTabActivity.islogin and opens the login panel instead of the
	 * target screen.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// The profile header views open the edit screen with request 12121; a result code of 12122
		// from any screen makes onActivityResult reload the user info.
		case R.id.touxiang:
		case R.id.gongsimingchen:
		case R.id.gerenshezhibb:
		case R.id.gerenxinxi:
		case R.id.xinxi_layout:
		case R.id.xinyuzhi:
			if (!SystemSession.getInstance().isLoad()) {
				MainTabActivity.islogin = true;
				SystemSession.getInstance().loginPanel(this);
			} else {
				Intent intent = new Intent(this, XiugaiInfoActivity.class);
				startActivityForResult(intent, 12121);
			}
			break;
		case R.id.queding:// 弹窗确定按钮
			mengban.setVisibility(View.GONE);
			tixianlayout.setVisibility(View.GONE);
			break;
		// The two tab headers swap which panel is visible and invert their text colours and the
		// header background; after each switch only one of huiyuan_layout, quanyou_layout and
		// yidenglu_huaxia is visible.
		case R.id.cheliangxiangqing_layout:// 车辆详情分布局
			quanyou_layout.setVisibility(View.INVISIBLE);
			huiyuan_layout.setVisibility(View.VISIBLE);
			yidenglu_huaxia.setVisibility(View.INVISIBLE);
			cheliangxiangqing.setTextColor(Color.WHITE);
			maijiaxinxi.setTextColor(Color.BLACK);
			top_centerbg.setBackgroundResource(R.drawable.titlecenterbg);
			break;
		case R.id.maijia_layout:// 卖家信息
			// Here the login test is a non-empty appmobile, not the session check used by the
			// other entries. When logged out, each click builds a new CarAlreadyLoginView into
			// yidenglu_huaxia.
			if (!BradaDexApplication.appmobile.equals("")) {// 当登录时
				quanyou_layout.setVisibility(View.VISIBLE);
				huiyuan_layout.setVisibility(View.INVISIBLE);
				yidenglu_huaxia.setVisibility(View.INVISIBLE);
				maijiaxinxi.setTextColor(Color.WHITE);
				cheliangxiangqing.setTextColor(Color.BLACK);
				top_centerbg.setBackgroundResource(R.drawable.titlecenterbg1);
			} else {// 当登录退出时
				maijiaxinxi.setTextColor(Color.WHITE);
				cheliangxiangqing.setTextColor(Color.BLACK);
				top_centerbg.setBackgroundResource(R.drawable.titlecenterbg1);
				yidenglu_huaxia.setVisibility(View.VISIBLE);
				quanyou_layout.setVisibility(View.INVISIBLE);
				huiyuan_layout.setVisibility(View.INVISIBLE);
				caralreadylogin = new CarAlreadyLoginView();
				caralreadylogin.regiestListener(this);
				caralreadylogin.init(yidenglu_huaxia, this, false);
			}
			break;
		case R.id.chexing:
			Intent j = new Intent(this, GenggainameActivity.class);
			startActivityForResult(j, 12125);
			break;
		case R.id.mengban:
			mengban.setVisibility(View.GONE);
			tixianlayout.setVisibility(View.GONE);
			break;
		// Slides the chooser in, then after one second shows the grey backdrop and the arrow,
		// which close it again.
		case R.id.touxiang_layout:// 弹出图库或拍照选择
			brand_choose_layout.setVisibility(View.VISIBLE);
			brand_choose_layout.startAnimation(translate);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					huisebeijing.setVisibility(View.VISIBLE);
					jiantou.setVisibility(View.VISIBLE);
				}
			}, 1000);
			break;
		case R.id.allbrand:
			Intent brandintent = new Intent(this, GenggainatureActivity.class);
			startActivityForResult(brandintent, 12123);
			break;
		// Clears the session in memory and in the cheyouquan preferences, resets the guest and
		// istalk preferences, then shows the login panel. Each key is committed through its own
		// editor, one write after another.
		case R.id.tijiao_layout:// 退出登陆按钮
			// 会话的清空
			BradaDexApplication.apptoken = "";
			BradaDexApplication.appmobile = "";
			BradaDexApplication.apphxid = "";
			SharedPreferences savelogin = context.getSharedPreferences(
					"cheyouquan", Context.MODE_PRIVATE);
			// 清除上次已登陆的状态
			savelogin.edit().putString("apptoken", "").commit();// 会话
			savelogin.edit().putString("appmobile", "").commit();// 手机号
			savelogin.edit().putString("apphxid", "").commit();// 环信
			SharedPreferences guest = context.getSharedPreferences("guest",
					Context.MODE_PRIVATE);
			guest.edit().putString("guest", "").commit();
			SharedPreferences istalks = context.getSharedPreferences("istalk",
					Context.MODE_PRIVATE);
			istalks.edit().putBoolean("istalk", false).commit();
			BradaDexApplication.istalk = false;
			yidenglu_huaxia.setVisibility(View.VISIBLE);
			quanyou_layout.setVisibility(View.INVISIBLE);
			huiyuan_layout.setVisibility(View.INVISIBLE);
			caralreadylogin = new CarAlreadyLoginView();
			caralreadylogin.regiestListener(this);
			caralreadylogin.init(yidenglu_huaxia, this, false);
			break;
		// The backdrop or the arrow closes the chooser: both hide at once, the slide-out animation
		// runs, and the layout itself turns invisible one second later.
		case R.id.huisebeijing:
		case R.id.jiantou:
			huisebeijing.setVisibility(View.INVISIBLE);
			jiantou.setVisibility(View.INVISIBLE);
			brand_choose_layout.startAnimation(translate1);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					brand_choose_layout.setVisibility(View.INVISIBLE);
				}
			}, 1000);
			break;
		case R.id.xiangce:
			Intent intent = new Intent();
			intent.setClass(this, XiangCeActivity.class);
			startActivity(intent);
			break;
		case R.id.paizhao:
			// The camera writes into PHOTO_DIR, so it starts only when external storage is
			// mounted.
			String status = Environment.getExternalStorageState();
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				doTakePhoto();
			} else {
				Toast.makeText(context, "没有SD卡", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.diqu:
			Intent local = new Intent(this, LoginActivity2.class);
			startActivity(local);
			break;
		case R.id.chongzhilpo:// 充值
			Intent i = new Intent(this, chongzhixianjin.class);
			startActivity(i);
			break;
		case R.id.tixian:// 提现
			// A state of "0" shows the notice overlay with its OK button; any other value shows
			// the loading gif and sends the withdrawal request through tixian.
			if (state.equals("0")) {
				mengban.setVisibility(View.VISIBLE);
				tixianlayout.setVisibility(View.VISIBLE);
			} else {
				gf1.setVisibility(View.VISIBLE);
				tixian();
			}
			break;
		case R.id.gerenshezhiss:// 个人设置---跳转
		case R.id.shezhibutton:
		case R.id.shezhi:
			if (!SystemSession.getInstance().isLoad()) {
				MainTabActivity.islogin = true;
				SystemSession.getInstance().loginPanel(this);
			} else {
				Intent intent2 = new Intent(this, GeRenSettingActivity.class);
				startActivityForResult(intent2, 12121);
			}
			break;
		case R.id.huabibeijing:
		case R.id.huabichongzhi_layout:// 华币---充值---跳转
			if (!SystemSession.getInstance().isLoad()) {
				MainTabActivity.islogin = true;
				SystemSession.getInstance().loginPanel(this);
			} else {
				// Recharge needs the login name of the session user; with no user or an empty name
				// the click does nothing. The name is passed as the "name" extra.
				UserInfo userifo = SystemSession.getInstance().getUser();
				String name = "";
				if (userifo != null) {
					name = userifo.getLogin_name();
				}
				if (!name.equals("") && name != "") {
					Intent yewu = new Intent(this, chongzhinew.class);
					Bundle bundle = new Bundle();
					bundle.putString("name", name);
					yewu.putExtras(bundle);
					startActivity(yewu);
				}
			}
			break;
		case R.id.publishcar:// 我的车圈---发车---跳转
			if (!SystemSession.getInstance().isLoad()) {
				MainTabActivity.islogin = true;
				SystemSession.getInstance().loginPanel(this);
			} else {
				Intent yishouintent1 = new Intent(this,
						SellCaInputActivityNew.class);
				startActivity(yishouintent1);
			}
			break;
		case R.id.sellcar:// 我的车圈---在售车辆--跳转
			if (!SystemSession.getInstance().isLoad()) {
				MainTabActivity.islogin = true;
				SystemSession.getInstance().loginPanel(this);
			} else {
				Intent yishouintent2 = new Intent(this, SellCarActivity.class);
				startActivity(yishouintent2);
			}
			break;
		case R.id.yishoucar:// 我的车圈---我的已售--跳转
			if (!SystemSession.getInstance().isLoad()) {
				MainTabActivity.islogin = true;
				SystemSession.getInstance().loginPanel(this);
			} else {
				Intent yishouintent = new Intent(this,
						CarAlreadySellActivity.class);
				startActivity(yishouintent);
			}
			break;
		case R.id.wodeshouchang:// 我的车圈---我的收藏--跳转
			if (!SystemSession.getInstance().isLoad()) {
				MainTabActivity.islogin = true;
				SystemSession.getInstance().loginPanel(this);
			} else {
				Intent shouchangintent = new Intent(this,
						FavoriteCarActivity.class);
				startActivity(shouchangintent);
			}
			break;
		case R.id.wodexuqiu:// 我的车圈---我的需求--跳转
			if (!SystemSession.getInstance().isLoad()) {
				MainTabActivity.islogin = true;
				SystemSession.getInstance().loginPanel(this);
			} else {
				Intent xuqiuintent = new Intent(this, Carxuqiuliebiao.class);
				startActivity(xuqiuintent);
			}
			break;
		case R.id.yewuyuanguanli:// 我的车圈---业务员管理--跳转
			if (!SystemSession.getInstance().isLoad()) {
				MainTabActivity.islogin = true;
				SystemSession.getInstance().loginPanel(this);
			} else {
				Intent yewu = new Intent(this, ManageSellsActivity.class);
				startActivity(yewu);
			}
			break;
		case R.id.bendi:// 图片加载本地图库
			doPickPhotoFromGallery();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the in-app multi-photo picker with the Name extra; its result comes back under
	 * PHOTO_PICKED_WITH_DATA with the chosen path in the fileurls extra.
	 */
	protected void doPickPhotoFromGallery() {
		try {
			Intent intent = new Intent(this, MultiPhotoSelectActivity.class);
			String dirName = "Seed";
			intent.putExtra("Name", dirName);
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * File name of the pending camera shot: written just before the camera starts, read in
	 * onActivityResult, and kept across recreation by onSaveInstanceState.
	 */
	private String picName = "";

	/**
	 * Creates PHOTO_DIR, then has the camera write to a timestamped file there through
	 * EXTRA_OUTPUT, so the image is read back from disk and not from the result intent. Removing
	 * "-" and ":" turns a name shaped like yyyy-MM-dd HH:mm:ss.jpg into yyyyMMdd HHmmss.jpg; the
	 * space between date and time stays.
	 */
	protected void doTakePhoto() {
		try {
			// Launch camera to take photo
			PHOTO_DIR.mkdirs(); // 创建照片的存储目录
			Intent imageCaptureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			picName = getPhotoFileName();
			picName = picName.replace("-", "");
			picName = picName.replace(":", "");
			File out = new File(PHOTO_DIR, picName); // 给新照的照片文件命名
			Uri uri = Uri.fromFile(out);
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			imageCaptureIntent.putExtra(
					android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(imageCaptureIntent, CAMERA_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "doTakePhoto：e=" + e, Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Local time at second precision plus .jpg, so two shots in the same second get the same name.
	 */
	public String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	// --------------上传头像图片--------------
	private void fileUpLoad(final ICallBack callBack, String picurl) {
		// Uploads one local file: the path is wrapped in a one-element list, and the anonymous
		// task passes its JSON result list to callBack from onPostExecute, after running the
		// parent's version.
		ArrayList<String> picturs = new ArrayList<String>();
		picturs.add(picurl);
		ImageFileAsyncTask task = new ImageFileAsyncTask(context, false) {
			protected void onPostExecute(ArrayList<JSONObject> result) {
				super.onPostExecute(result);
				callBack.execute(result);
			}
		};
		task.execute(picturs);
	}

	ProgressDialog pd = null;
	/**
	 * Last avatar decoded in onActivityResult; savehead's callback reads its size when the upload
	 * finishes, so a newer pick made before then changes the size that is sent.
	 */
	Bitmap bitmap = null;

	// --------------上传并保存头像--------------
	private void savehead(String picurl) {
		// The session params are built here and completed in the upload callback. Only the path
		// from the last result entry that has one is kept; with no path at all the save request is
		// not sent.
		final Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);

		final LoadingDialog loadingdialog = new LoadingDialog(context);
		fileUpLoad(new ICallBack() {

			@Override
			public void execute(Object obj) {
				@SuppressWarnings("unchecked")
				ArrayList<JSONObject> result = (ArrayList<JSONObject>) obj;
				String picUrls = "";
				if (result != null && result.size() > 0) {
					for (JSONObject json : result) {
						if (json != null) {
							try {
								if (json.has("path")) {
									picUrls = json.getString("path");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
				if (picUrls.equals("")) {
					return;
				}
				// The crop box always starts at 0,0 and covers the whole decoded image: a 640x480
				// bitmap sends w=640 and h=480, and with no bitmap 80x80 is sent.
				int width = 80, height = 80;
				if (null != bitmap) {
					width = bitmap.getWidth();
					height = bitmap.getHeight();
				}
				params.put("filePath", picUrls);
				params.put("x1", "0");
				params.put("y1", "0");
				params.put("w", String.valueOf(width));
				params.put("h", String.valueOf(height));

				// The save response is ignored; onActivityResult has already shown the new avatar
				// locally.
				CustomerHttpClient.execute(MyInfoActivity.this,
						"http://203.0.113.10/mobile/saveapphead.json", params, HttpMethod.GET,
						new HttpResultCallback() {

							@Override
							public void execute(String result) {
							}

							@Override
							public void executeSuccess() {
							}

							@Override
							public void executeFailure(String message) {
							}

						}, false);

			}

			@Override
			public void executeNew(Object obj, int temp) {
			}
		}, picurl);
	}

	/**
	 * Result code 12122 reloads user info whatever the request was. Then one branch runs: the
	 * picker result, a successful camera result, or the nickname (12126) and signature (12124)
	 * result codes, which are checked only when neither photo branch matched.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 12122) {
			getdata();
		}
		if (requestCode == PHOTO_PICKED_WITH_DATA) {
			// Any exception here is caught and printed, including one from a null data intent.
			// "blank" resets touxiangbg to the placeholder; a non-empty path is decoded, shown at
			// once and uploaded by savehead.
			try {
				System.gc();
				huisebeijing.setVisibility(View.INVISIBLE);
				jiantou.setVisibility(View.INVISIBLE);
				brand_choose_layout.setVisibility(View.INVISIBLE);
				Bundle extras = data.getExtras();
				String selectedItems = extras.getString("fileurls");

				if (selectedItems.equals("blank")
						|| selectedItems == "blank") {
					touxiangbg.setImageResource(R.drawable.touxiang1);
				} else {
					if (!selectedItems.equals("") && selectedItems != "") {
						bitmap = ImageUtil.getBitmap(selectedItems);
						BitmapDrawable bd = new BitmapDrawable(bitmap);
						touxiangbg.setImageDrawable(bd);
						savehead(selectedItems);
					}
				}
			} catch (Exception e) {
				System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
			}
		} else if (requestCode == CAMERA_WITH_DATA && resultCode == RESULT_OK) {
			// Runs only for RESULT_OK, so a cancelled camera leaves the chooser open; the path is
			// rebuilt from PHOTO_DIR and the saved picName.
			huisebeijing.setVisibility(View.INVISIBLE);
			jiantou.setVisibility(View.INVISIBLE);
			brand_choose_layout.setVisibility(View.INVISIBLE);
			try {
				String userSelectPath = PHOTO_DIR.getPath() + "/" + picName;
				bitmap = ImageUtil.getBitmap(userSelectPath);
				BitmapDrawable bd = new BitmapDrawable(bitmap);
				touxiangbg.setImageDrawable(bd);
				savehead(userSelectPath);
			} catch (Exception e) {
				System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
			}
		}
		// 返回一个昵称字段
		else if (resultCode == 12126) {
			if (data != null && data.hasExtra("USERNAME")) {
				String name = data.getStringExtra("USERNAME");
				mingzishuru.setText(name);
			}
		}
		// 返回一个签名字段
		else if (resultCode == 12124) {
			if (data != null && data.hasExtra("USERNAME")) {
				String name = data.getStringExtra("USERNAME");
				gongsimingcheng.setText(name);
			}
		}

	}

	// --------异步加载网络图片--头像区域设置---------
	OnImageLoadListener imageLoadListener = new OnImageLoadListener() {

		// Async result for touxiang: a loaded drawable replaces the placeholder, and an error puts
		// the placeholder back.
		@Override
		public void onImageLoad(Integer t, Integer type, Drawable drawable) {

			touxiang.setImageDrawable(drawable);
		}

		@Override
		public void onError(Integer t, Integer type) {
			touxiang.setImageResource(R.drawable.touxiang1);
		}
	};
	// --------异步加载网络图片--头像区域设置---------
	OnImageLoadListener imageLoadListener1 = new OnImageLoadListener() {

		// Same for touxiangbg; unlike the direct path in result_touxiang, this one does not update
		// BradaDexApplication.appPhoto.
		@Override
		public void onImageLoad(Integer t, Integer type, Drawable drawable) {

			touxiangbg.setImageDrawable(drawable);
		}

		@Override
		public void onError(Integer t, Integer type) {
			touxiangbg.setImageResource(R.drawable.touxiang1);
		}
	};

	/**
	 * Every listener callback except dengluchenggong is empty; this screen only reacts to login
	 * success.
	 */
	@Override
	public void tongxunlu_daoru() {

	}

	@Override
	public void tongxunlu_add() {

	}

	@Override
	public void setuser(String mobile, String beizhu) {

	}

	@Override
	public void openpaper(String paperid) {

	}

	@Override
	public void openyouhuiquan(String tel) {

	}

	@Override
	public void setuser1(User user) {

	}

	@Override
	public void notify_adapter() {

	}

	@Override
	public void guest_fanhui() {

	}

	@Override
	public void tongguo(int position) {

	}

	@Override
	public void weitongguo(int position) {

	}

	@Override
	public void shanchu(int position) {

	}

	/**
	 * Login-success callback: through handler it switches to the seller tab and reloads the
	 * background avatar and the contact profile; the header numbers from getdata refresh on the
	 * next resume.
	 */
	@Override
	public void dengluchenggong() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				quanyou_layout.setVisibility(View.VISIBLE);
				huiyuan_layout.setVisibility(View.INVISIBLE);
				yidenglu_huaxia.setVisibility(View.INVISIBLE);
				settouxiang();
				getdata1();
			}
		});

	}

	@Override
	public void tongxunlu_fanhui() {

	}

	/**
	 * Sends the withdrawal request. Each response that reaches execute first hides the loading
	 * gif; on success the des text is toasted, and getewai and getdata1 run again so that state
	 * and the profile reflect the withdrawal.
	 */
	private void tixian() {
		// 请求提现接口
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this,
				"http://203.0.113.10/mobile/xjtakeout.json", params,
				HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void execute(String response) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								gf1.setVisibility(View.GONE);
							}
						});
						Log.i("runrunrun", response);
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("message")
									&& jsonobject.get("message").toString()
											.equals("\"success\"")) {
								final String des = jsonobject.get("des")
										.toString();
								handler.post(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(context, des,
												Toast.LENGTH_LONG).show();
										getewai();
										getdata1();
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
