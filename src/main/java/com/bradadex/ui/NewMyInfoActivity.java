/*
 * Shows the signed-in user's profile page and routes every tappable row on it to other screens. On
 * each resume it either opens ToolLogin when no mobile number is stored, or fetches a cash balance
 * and a full profile from the server. getdata parses the profile response into fields such as
 * user1, myUserInfo, countinfo, taskModel, hxToken and several counters, then posts setvalues,
 * which reads those fields to fill the views, toggle the header blocks and write login data to
 * shared preferences. A profile reply whose message is not success triggers logout, which clears
 * stored credentials and globals and returns to the login screen. onClick gates many destinations
 * on SystemSession login state or on the bind and verify states from the profile, and also drives
 * a share panel for WeChat, Moments, Weibo and QZone; a scan started there comes back through
 * onActivityResult.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ant.liao.GifView;
import com.easemob.EMCallBack;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.User;
import com.example.qr_codescan.MipcaActivityCapture;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.CountInfo;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.TaskModel;
import com.bradadex.model.XiongKaMode;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemSession;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewMyInfoActivity extends BaseActivity implements View.OnClickListener {

	private static final String ACTION_TUICHU = "com.bradadex.tuichumessage";

	/**
	 * View references filled once by findviews; the layouts registered there as click targets are
	 * told apart by id in onClick.
	 */
	private RelativeLayout saoyisao;
	private RelativeLayout fenxiang;
	private SimpleDraweeView touxiang;
	private TextView nichen;
	private ImageView vip;
	private TextView shoujihao;
	private TextView companyname;
	private TextView xinyuzhi;
	private ImageView xinyitubiao;
	private RelativeLayout jiaoyidingdanlayout;
	private TextView xinyongtitle;
	private TextView xinyongvalue;
	private TextView renwutitle;
	private TextView renwuvalue;
	private RelativeLayout fabucheliang;// 发布新车
	private TextView fabutext;
	private TextView wodecheku;
	private TextView zaishouvalue;
	private TextView jinrixinzeng;
	private TextView jinrichengjiao;
	private TextView yishouvalue;
	private TextView pifavalue;
	private RelativeLayout huaxiaxinyonglayout;
	private RelativeLayout jinrirenwulayout;
	private RelativeLayout zaishouchelianglayout;
	private RelativeLayout yishouchelianglayout;// 已售
	private RelativeLayout pifachelianglayout;
	private RelativeLayout chakanquanbulayout;
	private TextView jiaoyidingdan;
	private RelativeLayout zaishoulayout;
	private RelativeLayout jiaoyizhonglayout;
	private RelativeLayout yichengjiaolayout;
	private RelativeLayout weiquanlayout;
	private TextView wodeqianbao;
	private RelativeLayout yikoujialayout;
	private RelativeLayout huabilauout;
	private TextView huabivalue;
	private TextView hongbaovalue;
	private RelativeLayout xianjinlayout;
	private TextView xianjinvalue;
	private RelativeLayout youhuiquanlayout;
	private TextView youhuiquanvalue;
	private RelativeLayout huaxiahuiyuanlayout;
	private RelativeLayout shouchanglayout;
	private RelativeLayout xuqiuxiansuo;
	private RelativeLayout yewuyuanguanli;
	private RelativeLayout liulangjilu;
	private RelativeLayout xiangcelayout;
	private RelativeLayout shezhilayout;
	private RelativeLayout loginhuaxia;
	private LinearLayout jiaoyilayout;
	private RelativeLayout jianbaolayout;

	private LinearLayout onlylogin;// 登陆和没登陆显示状态不一样
	private TextView nichen1;
	private ImageView vip1;
	private TextView shoujihao1;
	/**
	 * Shown instead of onlylogin when setvalues decides the profile is bound; setvalues always
	 * sets the two to opposite visibilities.
	 */
	private LinearLayout alllogin;
	/**
	 * Loading animation shown by getdata for the duration of the profile request.
	 */
	private GifView gf2;

	/**
	 * Cash balance written by getxianjin's parse step and shown by its success step; it stays 0.0
	 * until a success reply carries a value.
	 */
	Double money = 0.0;
	/**
	 * Credit text shown by setvalues; keeps the default of 300 until a reply carries a creditScore
	 * key.
	 */
	String creditScore = "300";
	/**
	 * Counters taken from the profile reply in their JSON text form; unlike hxToken, countinfo and
	 * myUserInfo they are not reset when a later reply lacks the key, so an old value can persist.
	 */
	private String couponCount = "";
	private String taskNum = "";
	private String finishTask = "";
	/**
	 * Models parsed by getdata and read by setvalues and the click handlers; a null value means
	 * the last reply lacked that part or user1 was never received.
	 */
	private MyUserInfo myUserInfo;
	private User user1;
	private CountInfo countinfo;
	private TaskModel taskModel;

	/**
	 * Quote-stripped token from the profile reply; setvalues treats an empty value as an account
	 * that is not bound and shows the onlylogin block.
	 */
	private String hxToken = "";
	/**
	 * Guards ShareSDK.initSDK so it runs at most once per instance of this activity.
	 */
	private boolean isinit = false;
	/**
	 * Avatar link passed to InviteActivity; it holds this default image until setvalues finds a
	 * non-empty photo on user1.
	 */
	String touxiangpic = "http://www.carsite.example/resource/web/mobile/img/appdown.jpg";
	/**
	 * Share panel whose rows are looked up inside it; the fenxiang row shows it and share_close
	 * hides it.
	 */
	private LinearLayout newshare_common;
	private RelativeLayout weixinhaoyoulayout;// 微信联系人
	private RelativeLayout pyquanlayout;
	private RelativeLayout weibolayout;
	private RelativeLayout qqkongjianlayout;
	private RelativeLayout share_close;
	private ScrollView scrollview;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newmyinfolayout);
		// FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		// Must follow setContentView, because every lookup in findviews searches the layout set
		// here.
		findviews();
	}

	/**
	 * Looks up each view once and registers this activity as the click listener of the tappable
	 * ones, so every tap ends up in onClick's switch on the view id; it also applies fonts and
	 * wires the share panel.
	 */
	private void findviews() {
		gf2 = (GifView) findViewById(R.id.gif22);
		gf2.setGifImage(R.drawable.myself);
		// COVER type is set right after the GIF resource so the animation uses that display mode
		// from its first frame.
		gf2.setGifImageType(GifView.GifImageType.COVER);
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		saoyisao = (RelativeLayout) findViewById(R.id.saoyisao);
		saoyisao.setOnClickListener(this);
		fenxiang = (RelativeLayout) findViewById(R.id.fenxiang);
		fenxiang.setOnClickListener(this);
		touxiang = (SimpleDraweeView) findViewById(R.id.touxiang);
		touxiang.setOnClickListener(this);
		nichen = (TextView) findViewById(R.id.nichen);
		vip = (ImageView) findViewById(R.id.vip);
		shoujihao = (TextView) findViewById(R.id.shoujihao);
		companyname = (TextView) findViewById(R.id.companyname);
		xinyuzhi = (TextView) findViewById(R.id.xinyuzhi1);
		xinyitubiao = (ImageView) findViewById(R.id.xinyitubiao);
		jiaoyidingdanlayout = (RelativeLayout) findViewById(R.id.jiaoyidingdanlayout);
		jiaoyilayout = (LinearLayout) findViewById(R.id.jiaoyilayout);
		xinyongtitle = (TextView) findViewById(R.id.xinyongtitle);
		xinyongvalue = (TextView) findViewById(R.id.xinyongvalue);
		renwutitle = (TextView) findViewById(R.id.renwutitle);
		renwuvalue = (TextView) findViewById(R.id.renwuvalue);
		fabucheliang = (RelativeLayout) findViewById(R.id.fabucheliang);
		fabucheliang.setOnClickListener(this);
		fabutext = (TextView) findViewById(R.id.fabutext);
		wodecheku = (TextView) findViewById(R.id.wodecheku);
		zaishouvalue = (TextView) findViewById(R.id.zaishouvalue);
		jinrixinzeng = (TextView) findViewById(R.id.jinrixinzeng);
		jinrichengjiao = (TextView) findViewById(R.id.jinrichengjiao);
		yishouvalue = (TextView) findViewById(R.id.yishouvalue);
		pifavalue = (TextView) findViewById(R.id.pifavalue);
		huaxiaxinyonglayout = (RelativeLayout) findViewById(R.id.huaxiaxinyonglayout);
		huaxiaxinyonglayout.setOnClickListener(this);
		jinrirenwulayout = (RelativeLayout) findViewById(R.id.jinrirenwulayout);
		jinrirenwulayout.setOnClickListener(this);
		zaishouchelianglayout = (RelativeLayout) findViewById(R.id.zaishouchelianglayout);
		yishouchelianglayout = (RelativeLayout) findViewById(R.id.yishouchelianglayout);
		pifachelianglayout = (RelativeLayout) findViewById(R.id.pifachelianglayout);
		zaishouchelianglayout.setOnClickListener(this);
		yishouchelianglayout.setOnClickListener(this);
		pifachelianglayout.setOnClickListener(this);
		chakanquanbulayout = (RelativeLayout) findViewById(R.id.chakanquanbulayout);
		chakanquanbulayout.setOnClickListener(this);
		jiaoyidingdan = (TextView) findViewById(R.id.jiaoyidingdan);
		zaishoulayout = (RelativeLayout) findViewById(R.id.zaishoulayout);
		jiaoyizhonglayout = (RelativeLayout) findViewById(R.id.jiaoyizhonglayout);
		yichengjiaolayout = (RelativeLayout) findViewById(R.id.yichengjiaolayout);
		weiquanlayout = (RelativeLayout) findViewById(R.id.weiquanlayout);
		zaishoulayout.setOnClickListener(this);
		jiaoyizhonglayout.setOnClickListener(this);
		yichengjiaolayout.setOnClickListener(this);
		weiquanlayout.setOnClickListener(this);
		yikoujialayout = (RelativeLayout) findViewById(R.id.yikoujialayout);
		yikoujialayout.setOnClickListener(this);
		wodeqianbao = (TextView) findViewById(R.id.wodeqianbao);
		huabilauout = (RelativeLayout) findViewById(R.id.huabilauout);
		huabivalue = (TextView) findViewById(R.id.huabivalue);
		huabilauout.setOnClickListener(this);
		hongbaovalue = (TextView) findViewById(R.id.hongbaovalue);
		xianjinlayout = (RelativeLayout) findViewById(R.id.xianjinlayout);
		xianjinvalue = (TextView) findViewById(R.id.xianjinvalue);
		xianjinlayout.setOnClickListener(this);
		youhuiquanlayout = (RelativeLayout) findViewById(R.id.youhuiquanlayout);
		youhuiquanvalue = (TextView) findViewById(R.id.youhuiquanvalue);
		youhuiquanlayout.setOnClickListener(this);
		huaxiahuiyuanlayout = (RelativeLayout) findViewById(R.id.huaxiahuiyuanlayout);
		huaxiahuiyuanlayout.setOnClickListener(this);
		jianbaolayout = (RelativeLayout) findViewById(R.id.jianbaolayout);
		jianbaolayout.setOnClickListener(this);

		shouchanglayout = (RelativeLayout) findViewById(R.id.shouchanglayout);
		xuqiuxiansuo = (RelativeLayout) findViewById(R.id.xuqiuxiansuo);
		yewuyuanguanli = (RelativeLayout) findViewById(R.id.yewuyuanguanli);
		liulangjilu = (RelativeLayout) findViewById(R.id.liulangjilu);
		xiangcelayout = (RelativeLayout) findViewById(R.id.xiangcelayout);
		shezhilayout = (RelativeLayout) findViewById(R.id.shezhilayout);
		shouchanglayout.setOnClickListener(this);
		xuqiuxiansuo.setOnClickListener(this);
		yewuyuanguanli.setOnClickListener(this);
		liulangjilu.setOnClickListener(this);
		xiangcelayout.setOnClickListener(this);
		shezhilayout.setOnClickListener(this);
		loginhuaxia = (RelativeLayout) findViewById(R.id.loginhuaxia);
		loginhuaxia.setOnClickListener(this);

		onlylogin = (LinearLayout) findViewById(R.id.onlylogin);
		nichen1 = (TextView) findViewById(R.id.nichen1);
		vip1 = (ImageView) findViewById(R.id.vip1);
		shoujihao1 = (TextView) findViewById(R.id.shoujihao1);
		alllogin = (LinearLayout) findViewById(R.id.alllogin);
		alllogin.setOnClickListener(this);
		onlylogin.setOnClickListener(this);

		// applyFont is given the whole root first; the setfont1 calls after it run last, so what
		// they set on these titles and numbers is applied after the tree-wide font.
		applyFont(context,findViewById(R.id.newinfo));
		setfont1(nichen);
		setfont1(nichen1);
		setfont1(xinyongtitle);
		setfont1(xinyongvalue);
		setfont1(wodecheku);
		setfont1(zaishouvalue);
		setfont1(yishouvalue);
		setfont1(pifavalue);
		setfont1(jiaoyidingdan);
		setfont1(wodeqianbao);
		setfont1(huabivalue);
		setfont1(xianjinvalue);
		setfont1(youhuiquanvalue);

		// The share rows are looked up through newshare_common rather than the activity, so their
		// ids are resolved inside that panel only.
		newshare_common = (LinearLayout) findViewById(R.id.newshare_common);
		weixinhaoyoulayout = (RelativeLayout) newshare_common
				.findViewById(R.id.weixinhaoyoulayout);
		weixinhaoyoulayout.setOnClickListener(this);
		pyquanlayout = (RelativeLayout) newshare_common
				.findViewById(R.id.pyquanlayout);
		pyquanlayout.setOnClickListener(this);
		weibolayout = (RelativeLayout) newshare_common
				.findViewById(R.id.weibolayout);
		weibolayout.setOnClickListener(this);
		qqkongjianlayout = (RelativeLayout) newshare_common
				.findViewById(R.id.qqkongjianlayout);
		qqkongjianlayout.setOnClickListener(this);
		share_close = (RelativeLayout) newshare_common
				.findViewById(R.id.share_close);
		share_close.setOnClickListener(this);
	}
	
	/**
	 * Runs each time the screen returns to the front, so balances and profile data are fetched
	 * again after coming back from any screen opened here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// An empty appmobile is the not-logged-in case; the global denglu is set to 9 before
		// ToolLogin starts, and nothing is fetched.
		if (BradaDexApplication.appmobile.equals("")) {
			Intent i = new Intent();
			BradaDexApplication.denglu = 9;
			i.setClass(NewMyInfoActivity.this, ToolLogin.class);
			startActivity(i);
		} else {
			getxianjin();
			getdata();
		}
	}

	/**
	 * Fetches the cash balance with a GET keyed by the login mobile; the parse step stores the
	 * value in money and the success step writes it to xianjinvalue.
	 */
	private void getxianjin() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(
				this,
				"http://203.0.113.10/mobile/leftmoney.json.json",
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("message")) {
								// Gson's JsonElement.toString returns JSON text, so a string value
								// arrives wrapped in quotes and has to be compared with the quoted
								// word success.
								if (jsonobject.get("message").toString()
										.equals("\"success\"")) {
									// Parsed from the JSON text of the money element; with any
									// other message money keeps its earlier value, which is 0.0 on
									// the first load.
									money = Double.parseDouble(jsonobject.get("money")
											.toString());
								}
							}
						}
					}

					@Override
					public void executeSuccess() {
						if (money !=null) {
							// Long amounts shrink the text: 1234.5 prints as 1234.5 (6 characters)
							// and keeps its size, while 12345.67 prints as 12345.67 (8 characters,
							// more than 7) and is set to 16.
							if (money.toString().length() > 7) {
								xianjinvalue.setTextSize(16.0f);
							}
						}
						// Written even when the reply was not a success, in which case the
						// previous or initial balance is shown.
						xianjinvalue.setText(money+"");
					}

					@Override
					public void executeFailure(String message) {
					}
				});
	}

	/**
	 * Requests the full profile with the stored mobile and token; the parse callback assigns
	 * fields directly and routes all view changes through handler.post, ending with a posted
	 * setvalues.
	 */
	private void getdata() {
		// The animation is hidden again on a success reply, on a non-success reply (just before
		// logout) and on request failure.
		gf2.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this, "http://203.0.113.10/mobile/getappuserinfo.json",
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("message")) {
								if (jsonobject.get("message").toString()
										.equals("\"success\"")) {
									// View changes in this callback are posted to handler, while
									// field assignments below happen directly.
									handler.post(new Runnable() {

										@Override
										public void run() {
											gf2.setVisibility(View.GONE);
										}
									});
									if (jsonobject.has("creditScore")) {
										// Kept in JSON text form, so a string value keeps its
										// quotes when shown by setvalues.
										creditScore = jsonobject.get("creditScore").toString();
										if (creditScore == null || creditScore.equals("")) {
											creditScore = "300";
										}
									}
									if (jsonobject.has("integral")) {
										try {
											// Written straight to hongbaovalue rather than stored;
											// an empty value leaves the previous text, and any
											// exception while reading it is ignored so the
											// remaining keys are still read.
											final String hongbaoCount = jsonobject.get("integral").toString();
											if (hongbaoCount == null || hongbaoCount.equals("")) {
											} else {
												handler.post(new Runnable() {

													@Override
													public void run() {
														hongbaovalue.setText(hongbaoCount);
													}
												});
											}
										} catch (Exception e1) {
										}
									}
									if (jsonobject.has("couponCount")) {
										couponCount = jsonobject.get("couponCount").toString();
										if (couponCount == null || couponCount.equals("")) {
											couponCount = "0";
										}
									}
									if (jsonobject.has("hxToken")) {
										// Quotes are stripped so the token is bare text; a missing
										// key resets it to empty, which setvalues shows as the
										// unbound state.
										hxToken = jsonobject.get("hxToken").toString().replace("\"", "");
									} else {
										hxToken = "";
									}
									// countinfo, myUserInfo and hxToken are reset when their key
									// is absent, so setvalues clears their views; the keys read
									// further below are not reset.
									if (jsonobject.has("countInfo")) {
										String countInfo = jsonobject.get("countInfo").toString();
										countinfo = (CountInfo) JsonUtil
												.jsonToBean(countInfo, CountInfo.class);
									} else {
										countinfo = null;
									}
									if (jsonobject.has("user")) {
										String userinfo = jsonobject.get("user").toString();
										myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(userinfo, MyUserInfo.class);
									} else {
										myUserInfo = null;
									}
									if (jsonobject.has("appUser")) {
										String data = jsonobject.get("appUser")
												.toString();
										user1 = (User) JsonUtil.jsonToBean(data,
												User.class);
										// The global vipstate becomes 1 only when vipState equals
										// 1 exactly, 0 for any other or null value, and stays
										// untouched when the appUser bean could not be built.
										if (user1 != null) {
											if (user1.getVipState() != null
													&& user1.getVipState()
															.equals("1")) {
												BradaDexApplication.vipstate = "1";
											} else {
												BradaDexApplication.vipstate = "0";
											}
										}
									}
									if (jsonobject.has("task")) {
										String data = jsonobject.get("task")
												.toString();
										taskModel = (TaskModel) JsonUtil
												.jsonToBean(data,
														TaskModel.class);
									}
									if (jsonobject.has("taskNum")) {
										taskNum = jsonobject.get("taskNum")
												.toString();
									}
									if (jsonobject.has("finishTask")) {
										finishTask = jsonobject
												.get("finishTask").toString();
									}
									// Only the presence of ykjInfo is checked, never its content;
									// it shows or hides both trade-order blocks together.
									if (jsonobject.has("ykjInfo")) {
										handler.post(new Runnable() {

											@Override
											public void run() {
												jiaoyidingdanlayout
														.setVisibility(View.VISIBLE);
												jiaoyilayout
														.setVisibility(View.VISIBLE);
											}
										});
									} else {
										handler.post(new Runnable() {

											@Override
											public void run() {

												jiaoyidingdanlayout
														.setVisibility(View.GONE);
												jiaoyilayout
														.setVisibility(View.GONE);
											}
										});
									}
									// Posted last, so by the time it runs every field above has
									// been assigned from this reply.
									handler.post(new Runnable() {

										@Override
										public void run() {
											setvalues();
										}
									});
								} else {
									// Any message other than success is treated as an ended
									// session and leads to logout.
									handler.post(new Runnable() {

										@Override
										public void run() {
											gf2.setVisibility(View.GONE);
											logout();
										}
									});

								}
							}
						}
					}

					@Override
					public void executeSuccess() {

					}

					// The fields are left as they were, so on failure the screen keeps the values
					// from the last successful load.
					@Override
					public void executeFailure(String message) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								gf2.setVisibility(View.GONE);
							}
						});
					}
				});
	}

	/**
	 * Logs out of the chat SDK through DemoHXSDKHelper; only on success are local credentials
	 * cleared and the login screen opened, while an error closes this activity without clearing
	 * anything.
	 */
	private void logout() {
		DemoHXSDKHelper.getInstance().logout(true, new EMCallBack() {

			@Override
			public void onSuccess() {
				// Each key of the user preferences is emptied in its own edit and commit, and
				// isload is stored as the text false.
				SharedPreferences sharedPreferences = getSharedPreferences(
						"user", Context.MODE_PRIVATE);
				sharedPreferences.edit().putString("token", "")
						.commit();
				sharedPreferences.edit().putString("login_name", "")
						.commit();
				sharedPreferences.edit().putString("password", "")
						.commit();
				sharedPreferences.edit().putString("isload", "false")
						.commit();
				// Session flag and app-wide globals are cleared alongside the stored preferences
				// so that the next onResume sees an empty appmobile.
				SystemSession.getInstance().setLoad(false);
				BradaDexApplication.apptoken = "";
				BradaDexApplication.appmobile = "";
				BradaDexApplication.apphxid = "";
				MainTabActivity.fxstate="";
				// The cheyouquan preferences hold a second copy of token, mobile and chat id, so
				// they are emptied as well.
				SharedPreferences sharedPreferences2 = context
						.getSharedPreferences("cheyouquan", Context.MODE_PRIVATE);
				sharedPreferences2.edit()
						.putString("apptoken", "").commit();
				sharedPreferences2.edit()
						.putString("appmobile", "").commit();
				sharedPreferences2.edit()
						.putString("apphxid", "").commit();

				// The toast says the account was signed in elsewhere; denglu is set to 9 before
				// ToolLogin starts, matching onResume's path.
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "您的账号已在其它地方登录", Toast.LENGTH_SHORT).show();
						Intent i = new Intent();
						BradaDexApplication.denglu = 9;
						i.setClass(NewMyInfoActivity.this, ToolLogin.class);
						startActivity(i);
					}
				});
			}

			@Override
			public void onProgress(int arg0, String arg1) {
			}

			@Override
			public void onError(int arg0, String arg1) {
				// The toast asks the user to restart the client, and finish closes this screen
				// while the stored credentials stay in place.
				handler.post(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(context, "退出失败，请重启客户端",
								Toast.LENGTH_SHORT).show();
						finish();
					}
				});
			}
		});
	}

	/**
	 * Fills the screen from the fields getdata assigned; it is posted through handler so it runs
	 * after all of them are set.
	 */
	private void setvalues() {

		// Without a token the header switches to the onlylogin block plus the loginhuaxia row, the
		// daily and credit texts are cleared, and the stored login is marked not loaded.
		if (hxToken == null || hxToken.equals("")) {
			loginhuaxia.setVisibility(View.VISIBLE);
			onlylogin.setVisibility(View.VISIBLE);
			alllogin.setVisibility(View.GONE);
			jinrixinzeng.setText("");
			jinrichengjiao.setText("");
			xinyuzhi.setText("");
			xinyitubiao.setVisibility(View.GONE);

			SharedPreferences sharedPreferences = getSharedPreferences("user",
					Context.MODE_PRIVATE);
			sharedPreferences.edit().putString("token", "").commit();
			sharedPreferences.edit().putString("login_name", "").commit();
			sharedPreferences.edit().putString("isload", "false").commit();
			SystemSession.getInstance().setLoad(false);
		} else {
			// The stored login is refreshed only when user1 has a non-empty login name; otherwise
			// the header visibility is left as it was.
			if (user1 != null) {
				if (user1.getLoginname() != null
						&& !user1.getLoginname().equals("")) {
					SharedPreferences sharedPreferences = getSharedPreferences(
							"user", Context.MODE_PRIVATE);
					sharedPreferences.edit().putString("token", hxToken)
							.commit();
					sharedPreferences.edit()
							.putString("login_name", user1.getLoginname())
							.commit();
					sharedPreferences.edit().putString("isload", "true")
							.commit();
					SystemSession.getInstance().setLoad(true);

					// Visibility follows SystemSession.isLoad as read right after setLoad(true):
					// alllogin shows when it reports loaded, onlylogin and loginhuaxia otherwise.
					if (SystemSession.getInstance().isLoad() == false) {
						loginhuaxia.setVisibility(View.VISIBLE);
						onlylogin.setVisibility(View.VISIBLE);
						alllogin.setVisibility(View.GONE);
						jinrixinzeng.setText("");
						jinrichengjiao.setText("");
						xinyuzhi.setText("");
						xinyitubiao.setVisibility(View.GONE);
					} else {
						loginhuaxia.setVisibility(View.GONE);
						onlylogin.setVisibility(View.GONE);
						alllogin.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		xinyongvalue.setText(creditScore);
		// couponCount holds JSON text from the reply, or 0 when that text was empty.
		youhuiquanvalue.setText(couponCount.toString().trim());

		if (taskModel != null) {
			renwutitle.setText(taskModel.getTitle());
		}
		// The task row is hidden unless both counts are present, for example finishTask 2 and
		// taskNum 5 show the text 2/5.
		if (finishTask == null || finishTask.equals("") || taskNum == null
				|| taskNum.equals("")) {
			renwuvalue.setText("");
			jinrirenwulayout.setVisibility(View.GONE);
		} else {
			renwuvalue.setText(finishTask + "/" + taskNum);
			// Compared as strings, so 5 of 5 hides the row once every task is done; this method
			// never sets the row visible again.
			if (finishTask.equals(taskNum)) {
				jinrirenwulayout.setVisibility(View.GONE);
			}
		}
		if (user1 != null) {
			// A non-empty photo is shown and also stored in touxiangpic, which the xiangcelayout
			// click passes on.
			String photo = user1.getPhoto();
			if (photo != null && !photo.equals("")) {
				Uri uri = Uri.parse(photo);
				touxiang.setImageURI(uri);
				touxiangpic = photo;
			}
			String name = user1.getName();
			if (name != null && !name.equals("")) {
				nichen.setText(name);
				nichen1.setText(name);
			}
			if (user1.getVipState() != null
					&& user1.getVipState().equals("1")) {
				vip.setVisibility(View.VISIBLE);
				vip1.setVisibility(View.VISIBLE);
			} else {
				vip.setVisibility(View.GONE);
				vip1.setVisibility(View.GONE);
			}
			String mobile = user1.getMobile();
			if (mobile != null && !mobile.equals("")) {
				shoujihao.setText(mobile);
				shoujihao1.setText(mobile);
			}
		}
		if (myUserInfo != null) {
			String company = myUserInfo.getCompanyName();
			if (company != null && !company.equals("")) {
				companyname.setText(company);
			}
			// Sets the static isxingji flag: true when userStar is non-empty and not 0, false
			// otherwise.
			if (myUserInfo.getUserStar()!=null&&!myUserInfo.getUserStar().equals("")&&!myUserInfo.getUserStar().equals("0")) {
				isxingji = true;
			} else {
				isxingji = false;
			}
			
			// The size check uses the base money before tcMoney is added: 1234567.0 is 9
			// characters, more than 8, so the text is set to 14.
			float hbmoney = myUserInfo.getMoney();
			if ((hbmoney+"").length() >8) {
				huabivalue.setTextSize(14.0f);
			}
			// tcMoney is added when it parses, for example money 100.5 plus tcMoney 20 shows
			// 120.5; a parse failure is ignored and money alone is shown.
			try {
				String tcmoney = myUserInfo.getTcMoney();
				if (tcmoney != null && !tcmoney.equals("")) {
					hbmoney += Float.parseFloat(tcmoney);
				}
			} catch (Exception e) {
			}
			huabivalue.setText(hbmoney + "");
			// Shown with its label as, for example, the label followed by 85 for a credit value of
			// 85.
			int value = myUserInfo.getCreditValue();
			xinyuzhi.setText("信誉值: "+value);
		} else {
			companyname.setText("");
			huabivalue.setText("--");
			xinyuzhi.setText("");
			xinyitubiao.setVisibility(View.GONE);

		}
		// Counts are shown as plain integers; without countinfo every count and both daily texts
		// are cleared.
		if (countinfo != null) {
			int salecount = countinfo.getCarSaleCount();
			zaishouvalue.setText(salecount+"");
			int dealcount = countinfo.getCarDealCount();
			yishouvalue.setText(dealcount+"");
			int pfcount = countinfo.getCarPfCount();
			pifavalue.setText(pfcount+"");
			int todayadd = countinfo.getTodayAdd();
			jinrixinzeng.setText("今日新增: "+todayadd+"辆");
			int todatdeal = countinfo.getTodayDeal();
			jinrichengjiao.setText("今日成交: "+todatdeal+"辆");
		} else {
			zaishouvalue.setText("");
			yishouvalue.setText("");
			pifavalue.setText("");
			jinrixinzeng.setText("");
			jinrichengjiao.setText("");
		}

	}

	/**
	 * Request code for the scan screen; onActivityResult acts only on this code.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 1;

	@Override
	public void onClick(View arg0) {
		// Dispatches on the tapped view id; many cases check SystemSession.isLoad first and, when
		// not loaded, set MainTabActivity.islogin and open the login panel instead of the target
		// screen.
		switch (arg0.getId()) {
		case R.id.shezhilayout: {
			Intent intent2 = new Intent(NewMyInfoActivity.this,
					GeRenSettingActivity.class);
			startActivity(intent2);
			break;
		}
		// The avatar and both header blocks open the personal info screen with vipstate 1 only
		// when user1 has vipState 1, otherwise 0.
		case R.id.touxiang:
		case R.id.alllogin:
		case R.id.onlylogin:
			Intent intentwd = new Intent(NewMyInfoActivity.this,
					NewPersonalInfoActivity.class);
			if (user1 == null) {
				intentwd.putExtra("vipstate", "0");
			} else {
				if (user1.getVipState() != null
						&& user1.getVipState().equals("1")) {
					intentwd.putExtra("vipstate", "1");
				} else {
					intentwd.putExtra("vipstate", "0");
				}
			}
			startActivity(intentwd);

			break;
		// Started for a result so the scanned text comes back through onActivityResult with
		// SCANNIN_GREQUEST_CODE.
		case R.id.saoyisao:
			Intent intent = new Intent();
			intent.setClass(NewMyInfoActivity.this,
					MipcaActivityCapture.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
			break;
		case R.id.fenxiang:
			// Without a profile id the share panel is not shown; instead a null or unknown bind
			// opens the account-link screen, bind 0 shows an under-review toast, and bind 1 does
			// nothing.
			if (myUserInfo == null || myUserInfo.getId() == null
					|| myUserInfo.getId().equals("")) {
				if (user1 == null) {
					Intent intent3 = new Intent(NewMyInfoActivity.this,
							GuanlianZhanghaoActivity.class);
					startActivity(intent3);
				} else {
					String bind = user1.getBind();
					if (bind == null) {
						Intent intent3 = new Intent(NewMyInfoActivity.this,
								GuanlianZhanghaoActivity.class);
						startActivity(intent3);
					} else if (bind.equals("1")) {
					} else if (bind.equals("0")) {
						Toast.makeText(context, "账号审核中", Toast.LENGTH_SHORT).show();
					} else {
						Intent intent3 = new Intent(NewMyInfoActivity.this,
								GuanlianZhanghaoActivity.class);
						startActivity(intent3);
					}
				}
			} else {
				// ShareSDK is initialised lazily on the first share attempt; isinit keeps later
				// taps from initialising it again.
				if (isinit == false) {
					ShareSDK.initSDK(this);
					isinit = true;
				}
				newshare_common.setVisibility(View.VISIBLE);
			}

			break;
		case R.id.xiangcelayout:
			Intent intentd = new Intent();
			intentd.setClass(NewMyInfoActivity.this, InviteActivity.class);
			// Passes the user's photo link if setvalues found one, else the default image in
			// touxiangpic.
			intentd.putExtra("touxiangpic", touxiangpic);
			startActivity(intentd);
			break;
		case R.id.fabucheliang:
			// Not loaded: islogin is set on MainTabActivity before the login panel opens.
			if (!SystemSession.getInstance().isLoad()) {
				// 跳转到登陆
				MainTabActivity.islogin = true;
				SystemSession.getInstance().loginPanel(this);
			} else {
				Intent yishouintent1 = new Intent(NewMyInfoActivity.this,
						SellCaInputActivityNew.class);
				startActivity(yishouintent1);
			}
			break;
		case R.id.jianbaolayout:
			Intent jianbaointent = new Intent(NewMyInfoActivity.this,
					JianbaoActivity.class);
			startActivity(jianbaointent);
			break;
		case R.id.yewuyuanguanli:
			if (!SystemSession.getInstance().isLoad()) {
				MainTabActivity.islogin = true;
				SystemSession.getInstance().loginPanel(this);
			} else {
				Intent yewu = new Intent(NewMyInfoActivity.this,
						ManageSellsActivity.class);
				startActivity(yewu);
			}
			break;
		case R.id.loginhuaxia: {
			Intent intent3 = new Intent(NewMyInfoActivity.this,
					GuanlianZhanghaoActivity.class);
			startActivity(intent3);
			break;
		}
		// When no profile has arrived yet, the tap retries getdata instead of opening the credit
		// screen.
		case R.id.huaxiaxinyonglayout:
			if (user1 == null) {
				getdata();
			} else {
				Intent i = new Intent();
				i.putExtra("name", user1.getName());
				if (myUserInfo != null) {
					String verstate = myUserInfo.getVerifyState();
					// Two verify states travel separately: verstate from myUserInfo (-1 when it is
					// null) and verifystate from user1.
					i.putExtra("verstate", verstate);
				} else {
					i.putExtra("verstate", "-1");
				}
				String verifystate = user1.getVerifyState();
				i.putExtra("verifystate", verifystate);
				i.setClass(NewMyInfoActivity.this, PersonalCreditActivity.class);
				startActivity(i);
			}
			break;
		case R.id.jinrirenwulayout:
			// The task type decides the target: 1 binds a company, 2 handles personal
			// verification, 3 company verification, 4 opens the member screen; an empty or other
			// type does nothing.
			if (taskModel != null) {
				String type = taskModel.getType();
				if (type != null && !type.equals("")) {
					if (type.equals("1")) {
						// Type 1: bind 1 opens company info editing, bind 0 shows an under-review
						// toast, and a null or other bind opens the account-link screen.
						String bind = user1 == null ? null : user1.getBind();
						if (bind == null) {
							Intent intent11 = new Intent(NewMyInfoActivity.this,
									GuanlianZhanghaoActivity.class);
							startActivity(intent11);
						} else if (bind.equals("1")) {
							// 跳转到修改公司信息
							Intent intent1 = new Intent(NewMyInfoActivity.this,
									ChangeCompanyInfoActivity.class);
							startActivity(intent1);
						} else if (bind.equals("0")) {
							Toast.makeText(context, "账号审核中", Toast.LENGTH_SHORT)
									.show();
						} else {
							Intent intent3 = new Intent(NewMyInfoActivity.this,
									GuanlianZhanghaoActivity.class);
							startActivity(intent3);
						}
					} else if (type.equals("2")) {
						// Personal verify state maps to: empty or null opens the request screen
						// with renzheng 1, -1 opens it with renzheng 2, 0 shows an in-review
						// toast, 1 opens the success page; other values do nothing.
						String verifystate = user1.getVerifyState();
						if (verifystate == null || verifystate.equals("")) {
							// 跳转到申请认证
							Intent intent2 = new Intent(NewMyInfoActivity.this,
									ShenfengRenzhengActivity.class);
							intent2.putExtra("renzheng", "1");
							startActivity(intent2);
						} else {
							if (verifystate.equals("-1")) {
								// 跳转到申请认证
								Intent intent2 = new Intent(
										NewMyInfoActivity.this,
										ShenfengRenzhengActivity.class);
								intent2.putExtra("renzheng", "2");
								startActivity(intent2);
							} else if (verifystate.equals("0")) {
								Toast.makeText(context, "个人认证正在审核中",
										Toast.LENGTH_SHORT).show();
							} else if (verifystate.equals("1")) {
								// 认证成功页面
								Intent intent2 = new Intent(
										NewMyInfoActivity.this,
										PersonalSuccessActivity.class);
								startActivity(intent2);
							}
						}
					} else if (type.equals("3")) {
						// Company verification needs bind 1 and a myUserInfo; a null or other bind
						// asks the user to bind first, and the company verify state maps to
						// screens the same way as the personal one.
						String bind = user1.getBind();
						if (bind == null) {
							Toast.makeText(context, "请先绑定公司账号",
									Toast.LENGTH_SHORT).show();
						} else if (bind.equals("1")) {
							if (myUserInfo != null) {
								String companyVerify = myUserInfo
										.getVerifyState();
								if (companyVerify == null
										|| companyVerify.equals("")) {
									// 跳转到申请认证
									Intent intent2 = new Intent(
											NewMyInfoActivity.this,
											GongsiRenzhengActivity.class);
									intent2.putExtra("renzheng", "1");
									startActivity(intent2);
								} else {
									if (companyVerify.equals("-1")) {
										// 跳转到申请认证
										Intent intent2 = new Intent(
												NewMyInfoActivity.this,
												GongsiRenzhengActivity.class);
										intent2.putExtra("renzheng", "2");
										startActivity(intent2);
									} else if (companyVerify.equals("0")) {
										Toast.makeText(context, "公司认证正在审核中",
												Toast.LENGTH_SHORT).show();
									} else if (companyVerify.equals("1")) {
										// 认证成功页面
										Intent intent2 = new Intent(
												NewMyInfoActivity.this,
												CompanySuccessActivity.class);
										startActivity(intent2);
									}
								}
							}
						} else {
							Toast.makeText(context, "请先绑定公司账号",
									Toast.LENGTH_SHORT).show();
						}
					} else if (type.equals("4")) {
						// 跳转到会员界面
						Intent intent2 = new Intent();
						intent2.setClass(NewMyInfoActivity.this,
								HxMemberActivity.class);
						startActivity(intent2);
					}
				}
			}
			break;
		case R.id.zaishouchelianglayout:
			if (!SystemSession.getInstance().isLoad()) {
				MainTabActivity.islogin = true;
				SystemSession.getInstance().loginPanel(this);
			} else {
				Intent yishouintent2 = new Intent(NewMyInfoActivity.this,
						SellCarActivity.class);
				startActivity(yishouintent2);
			}
			break;
		case R.id.yishouchelianglayout:
			if (!SystemSession.getInstance().isLoad()) {
				MainTabActivity.islogin = true;
				SystemSession.getInstance().loginPanel(this);
			} else {
				Intent yishouintent = new Intent(NewMyInfoActivity.this,
						CarAlreadySellActivity.class);
				startActivity(yishouintent);
			}
			break;
		case R.id.pifachelianglayout:
			if (!SystemSession.getInstance().isLoad()) {
				MainTabActivity.islogin = true;
				SystemSession.getInstance().loginPanel(this);
			} else {
				Intent pifaintent = new Intent(NewMyInfoActivity.this,
						CarPifaActivity.class);
				startActivity(pifaintent);
			}
			break;
		case R.id.yikoujialayout:
			Intent intent1 = new Intent(NewMyInfoActivity.this,
					YikouJiaFabuActivity.class);
			intent1.putExtra("jinrutype", true);
			startActivity(intent1);
			break;
		case R.id.zaishoulayout:
			// 跳转到在售页面
			Intent zaishou = new Intent(NewMyInfoActivity.this,
					MyYiKouJiaActivity.class);
			zaishou.putExtra("type", "zaishou");
			startActivity(zaishou);
			break;
		case R.id.jiaoyizhonglayout:
			Intent jiaoyizhong = new Intent(NewMyInfoActivity.this,
					MyYiKouJiaActivity.class);
			startActivity(jiaoyizhong);
			break;
		case R.id.yichengjiaolayout:
			Intent yichengjiao = new Intent(NewMyInfoActivity.this,
					MyYiKouJiaActivity.class);
			yichengjiao.putExtra("type", "chenggong");
			startActivity(yichengjiao);
			break;
		case R.id.weiquanlayout:
			Intent iw1 = new Intent(NewMyInfoActivity.this,
					YikouJiaInfoActivity.class);
			startActivity(iw1);
			break;
		case R.id.huabilauout:
			if (!SystemSession.getInstance().isLoad()) {
				// 跳转到登陆
				MainTabActivity.islogin = true;
				SystemSession.getInstance().loginPanel(this);
			} else {
				Intent huabi = new Intent(NewMyInfoActivity.this,
						HuabiActivity.class);
				// The balance sent to HuabiActivity is money plus tcMoney as in setvalues; a null
				// tcMoney or tcTime is passed as the text null because of the string
				// concatenation.
				if (myUserInfo != null) {
					float hbmoney = myUserInfo.getMoney();
					String tcmoney = myUserInfo.getTcMoney();
					String tctime = myUserInfo.getTcTime();
					if (tcmoney != null && !tcmoney.equals("")) {
						hbmoney += Float.parseFloat(tcmoney);
					}
					huabi.putExtra("hbmoney", hbmoney + "");
					huabi.putExtra("tcmoney", tcmoney + "");
					huabi.putExtra("tctime", tctime + "");
				}
				startActivity(huabi);
			}
			break;
		case R.id.xianjinlayout:
			if (user1 == null) {
				getdata();
			} else {
				// An empty or null verify state is sent as -1 along with the user's name.
				String verifystate = user1.getVerifyState();
				if (verifystate == null || verifystate.equals("")) {
					verifystate = "-1";
				}
				String name = user1.getName();
				Intent i2 = new Intent(NewMyInfoActivity.this,
						XianjinActivity.class);
				i2.putExtra("verifystate", verifystate);
				i2.putExtra("name", name);
				startActivity(i2);
			}
			break;
		case R.id.youhuiquanlayout:
			Intent i21 = new Intent();
			i21.setClass(NewMyInfoActivity.this, YouhuiQuanNewActivity.class);
			startActivity(i21);
			break;
		case R.id.chakanquanbulayout:
			// Without a profile the tap only refetches and stops here, since the extras below read
			// from user1.
			if (user1 == null) {
				getdata();
				break;
			}
			Intent i22 = new Intent();
			i22.setClass(NewMyInfoActivity.this, JavaJsBridgeActivity.class);
			i22.putExtra("username", user1.getName());
			i22.putExtra("userphoto", user1.getPhoto());
			i22.putExtra("myUserInfo", myUserInfo);
			startActivity(i22);
			break;
		case R.id.huaxiahuiyuanlayout:
			Intent huiyuan = new Intent();
			huiyuan.setClass(NewMyInfoActivity.this, HxMemberActivity.class);
			startActivity(huiyuan);
			break;
		case R.id.shouchanglayout:
			Intent shouchangintent = new Intent(NewMyInfoActivity.this,
					NewShouchangActivity.class);
			// Opens the favourites screen with choosefragment set to 1.
			shouchangintent.putExtra("choosefragment", 1);
			startActivity(shouchangintent);
			break;
		case R.id.xuqiuxiansuo:
			if (!SystemSession.getInstance().isLoad()) {
				MainTabActivity.islogin = true;
				SystemSession.getInstance().loginPanel(this);
			} else {
				Intent xuqiuintent = new Intent(NewMyInfoActivity.this,
						MyxuqiuNewActivity.class);
				startActivity(xuqiuintent);
			}
			break;
		case R.id.liulangjilu:
			if (!SystemSession.getInstance().isLoad()) {
				MainTabActivity.islogin = true;
				SystemSession.getInstance().loginPanel(this);
			} else {
				Intent gshuiyuan = new Intent();
				gshuiyuan.setClass(NewMyInfoActivity.this,
						NewCompanyMemberActivity.class);
				startActivity(gshuiyuan);
			}
			break;
		case R.id.weixinhaoyoulayout:
			/** 分享 */
			try {
				// Any exception while building or sending the WeChat share is caught and shown as
				// a share-failed toast.
				Platform plat = ShareSDK.getPlatform(context, Wechat.NAME);
				Wechat.ShareParams sp = new Wechat.ShareParams();
				String photo = user1.getPhoto();
				if (photo == null || photo.equals("")) {
					// Falls back to a fixed image when the user has no photo.
					photo = "http://img.carsite.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
				}
				String title;
				if (myUserInfo != null) {
					String company = myUserInfo.getCompanyName();
					// The title is the company name, a space and the user's name before the suffix
					// when myUserInfo exists, otherwise the name alone before it.
					title = company + " " + user1.getName() + "的最新车源";
				} else {
					title = user1.getName() + "的最新车源";
				}
				sp.title = title;
				sp.text = user1.getName() + "的最新车源";
				sp.shareType = 4;
				sp.imageUrl = photo;
				// The shared link is built from the profile id with the login mobile as actMobile.
				sp.url = "http://www.carsite.example/profile/"
						+ myUserInfo.getId() + "?actMobile="
						+ BradaDexApplication.appmobile;
				plat.share(sp);
			} catch (Exception e) {
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.pyquanlayout:
			/** 分享 */
			try {
				// Moments gets the same title, image and link as WeChat but no separate text.
				String photo = user1.getPhoto();
				if (photo == null || photo.equals("")) {
					photo = "http://img.carsite.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
				}
				Platform plat = ShareSDK.getPlatform(context, WechatMoments.NAME);
				WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
				String title;
				if (myUserInfo != null) {
					String company = myUserInfo.getCompanyName();
					title = company + " " + user1.getName() + "的最新车源";
				} else {
					title = user1.getName() + "的最新车源";
				}
				sp.title = title;
				sp.shareType = 4;
				sp.imageUrl = photo;
				sp.url = "http://www.carsite.example/profile/"
						+ myUserInfo.getId() + "?actMobile="
						+ BradaDexApplication.appmobile;
				plat.share(sp);
			} catch (Exception e) {
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.weibolayout:
			try {
				Toast.makeText(context, "分享中请稍后。。。", Toast.LENGTH_LONG).show();
				Platform.ShareParams spweibo = new Platform.ShareParams();
				// Despite its name this holds the profile link, which is appended to the title as
				// the Weibo text since no separate link is set.
				String imageUrl = "http://www.carsite.example/profile/" + myUserInfo.getId() + "?actMobile=" + BradaDexApplication.appmobile;
				String title;
				if (myUserInfo != null) {
					String company = myUserInfo.getCompanyName();
					title = company + " " + user1.getName() + "的最新车源";
				} else {
					title = user1.getName() + "的最新车源";
				}
				spweibo.setText(title+"  "+imageUrl);
				Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
				// The listener's callbacks switch to the UI thread with runOnUiThread before
				// showing toasts; both error branches show the same failure toast and cancel shows
				// nothing.
				weibo.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						if (arg2 == null) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
								}
							});
						}else{
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
					
					@Override
					public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
							}
						});
					}
					
					@Override
					public void onCancel(Platform arg0, int arg1) {
					}
				});
				weibo.share(spweibo);
			} catch (Exception e) {
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.qqkongjianlayout:
			try {
				
			// QZone uses the profile link both as title link and site link, and the
			// company-and-name text both as body and site name.
			Platform.ShareParams spqq = new Platform.ShareParams();
			String qqurl = "http://www.carsite.example/profile/"+ myUserInfo.getId() + "?actMobile=" + BradaDexApplication.appmobile;
			spqq.setTitle("示例车行");
			spqq.setTitleUrl(qqurl); // 标题的超链接
			if (myUserInfo != null) {
				String company = myUserInfo.getCompanyName();
				spqq.setText(company + " " + user1.getName() + "的最新车源");
			} else {
				spqq.setText(user1.getName() + "的最新车源");
			}
			String photo = user1.getPhoto();
			if (photo == null || photo.equals("")) {
				photo = "http://img.carsite.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
			}
			spqq.setImageUrl(photo);
			spqq.setComment("我对此分享内容的评论");
			if (myUserInfo != null) {
				String company = myUserInfo.getCompanyName();
				spqq.setSite(company + " " + user1.getName() + "的最新车源");
			} else {
				spqq.setSite(user1.getName() + "的最新车源");
			}
			spqq.setSiteUrl(qqurl);
			// The platform is looked up by the name QZone rather than by a class constant.
			Platform qzone = ShareSDK
					.getPlatform(context, "QZone");
			qzone.share(spqq);
			} catch (Exception e) {
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.share_close:
			// Only hides the panel; ShareSDK stays initialised for later shares.
			newshare_common.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}
	


	/**
	 * Handles the scan result: one fixed link opens FenghuiQiandaoActivity, a vCard opens the card
	 * screen, and anything else is opened as a web address or shown in a dialog.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SCANNIN_GREQUEST_CODE:
			if (resultCode == Activity.RESULT_OK) {

				// Read only when the scan returned RESULT_OK.
				String result = data.getExtras().getString("result");

				// Exact match only; break leaves the switch so no other handling runs.
				if (result
						.equals("http://www.carsite.example/mobile/fh/QrScan.json?type=1")) {
					Intent i = new Intent();
					i.setClass(NewMyInfoActivity.this,
							FenghuiQiandaoActivity.class);
					startActivity(i);
					break;
				}
				// Each field prefix becomes a JSON key, e.g. BEGIN:VCARD, FN:X, END:VCARD on
				// separate lines becomes "BEGIN":"VCARD\n","FN":"X\n","END":"VCARD once replaced.
				if (result.startsWith("BEGIN:VCARD")
						&& result.endsWith("END:VCARD")) {
					// 把名片内容拼成 JSON 再解析
					String resule = result.replace("BEGIN:", "\"BEGIN\":\"")
							.replace("FN:", "\",\"FN\":\"")
							.replace("ORG:", "\",\"ORG\":\"")
							.replace("TEL;CELL:", "\",\"TEL\":\"")
							.replace("URL:", "\",\"URL\":\"")
							.replace("NOTE:", "\",\"NOTE\":\"")
							.replace("END:", "\",\"END\":\"");
					// Wrapping gives {"message":{"BEGIN":"VCARD\n","FN":"X\n","END":"VCARD"}}; the
					// trim applies only to the closing braces literal.
					resule = "{\"message\":{" + resule + "\""
							+ "}}".trim();
					// Removing tabs and line breaks turns the example into valid JSON:
					// {"message":{"BEGIN":"VCARD","FN":"X","END":"VCARD"}}.
					String s = replaceBlank(resule);
					try {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(s);
						if (jsonobject != null) {
							String pageinfo = jsonobject.get("message")
									.toString();
							if (pageinfo != null) {
								// The inner message object becomes a XiongKaMode bean that is
								// handed to ScarnCardActivity as a Serializable extra.
								XiongKaMode user_jieshou = (XiongKaMode) JsonUtil
										.jsonToBean(pageinfo,
												XiongKaMode.class);
								if (user_jieshou != null) {
									Intent i = new Intent();
									i.setClass(NewMyInfoActivity.this,
											ScarnCardActivity.class);
									Bundle bundle1 = new Bundle();
									bundle1.putSerializable(
											"user_jieshou", user_jieshou);
									i.putExtras(bundle1);
									startActivity(i);
									// Leaves the switch after a successful card; if parsing fails
									// or the bean is null, the code falls through and the vCard
									// text is shown in the dialog below.
									break;
								}
							}
						}
					} catch (Exception e) {
						// After this toast the code still continues to the checks below, so the
						// raw text is also shown in the dialog.
						Toast.makeText(context, "扫描失败", Toast.LENGTH_SHORT).show();
					}
				}

				// The test uses the untrimmed result; text not starting with http or www is only
				// displayed, never opened.
				if (!result.startsWith("http") && !result.startsWith("www")) {
					showConflictDialog(result);
				} else {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					String url = result.trim();
					if (url.startsWith("www")) {
						url = "http://" + url;
					}
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
					startActivity(intent);
				}

			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the scanned text in a dialog that only its OK button can close; any exception while
	 * building or showing it is ignored.
	 */
	private void showConflictDialog(String result) {

		try {
			AlertDialog.Builder conflictBuilder = new AlertDialog.Builder(this);
			conflictBuilder.setTitle("扫描");
			conflictBuilder.setMessage(result);
			conflictBuilder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			conflictBuilder.setCancelable(false);
			conflictBuilder.create().show();
		} catch (Exception e) {
		}
	}

	/**
	 * Strips tabs, carriage returns and line feeds while keeping spaces, for example a tab, space
	 * and newline around X gives a space and X; null input returns an empty string.
	 */
	public String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			Pattern p = Pattern.compile("\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}
	/**
	 * Static flag shared by every instance, set by setvalues from the user star value; it starts
	 * as true before any profile is loaded.
	 */
	public static boolean isxingji=true;
}
