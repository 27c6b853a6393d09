/*
 * Shows another user's profile, company card and car listings, and lets the viewer befriend, chat
 * with, call, remark, delete or share that user. When a mobile extra is present, initview sends
 * two requests: getdata loads company info into usermodel and then builds the listing fragments,
 * and getvalues loads the profile, which result parses into user, cfx, companyId and the topic
 * strip before setValue fills the views. judge sets code from the cached friend maps, and code
 * decides what the send button does. The sell, expired and wholesale tabs appear twice, in the
 * page and in a sticky toolbar copy, and each tab click restyles both copies and swaps fragments
 * in id_content.
 */
package com.bradadex.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.fragment.NewCarDetailPifaFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.LoginParamsBean;
import com.bradadex.model.UserModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MultiItemTypeAdapterRecyclerView;
import com.bradadex.util.ObservableScrollView;
import com.bradadex.util.StringUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onClick serves every view registered with this, and it branches on the view id. The fields
 * mobile, user, usermodel, code and companyId are shared by the network callbacks and the click
 * handlers, and most handlers act only once the matching reply has filled them.
 */
public class NewPersonInfoActivity extends BaseActivity implements
		View.OnClickListener {
	public static String rn = "1";
	private RelativeLayout callphone;
	private RelativeLayout sendmessage;
	private TextView sendtext;
	private RelativeLayout deletelayout;
	private RelativeLayout canclelayout;
	private RelativeLayout editnamelayout;
	private RelativeLayout brandlayout;
	private RelativeLayout pricelayout;
	private SimpleDraweeView touxiang;
	private TextView nichen;
	private ImageView vipimg;
	private TextView xinyongtext;
	private TextView mobilephone;
	private TextView signature;
	private TextView carprice;
	private TextView carbrand;
	private SimpleDraweeView companytouxiang;
	private TextView companyname;
	private TextView companynameaddress;
	private RelativeLayout share_close,weixinzhaopianlayout,pyquanlayout,weibolayout,qqkongjianlayout,share_bg_layout;
	private RelativeLayout fanhuilayout,renzhenglayout;
	private RelativeLayout sharelayout;
	private RelativeLayout friendinfoedit, editlayout;
	private RelativeLayout gongsixinxilayout,
			geremzhuye, zaishoulayout, guoqilayout, pifalayout,zaishoucheyuanlayout,guoqicheyuanlayout,
			pifacheyuanlayout, chefenxianglayout;
	private LinearLayout companyinfolayout,bottomlayout;
	private TextView zaishoutext, guoqitext, pifatext, tv_usedate,tv_renzheng, zaishoucheyuantext,
			guoqicheyuantext, pifacheyuantext;
	private ImageView zaishoucheyuanimg,guoqicheyuanimg,pifacheyuanimg;

	private View zaishouview, guoqiview, pifaview;
	private FrameLayout id_content;
	private SimpleDraweeView tupian1, tupian2, tupian3;
	private ObservableScrollView scrollview;
	/**
	 * mobile starts as the intent extra and may later be replaced by result. cfx keeps the profile
	 * reply's cfx value with its quotes stripped, and setValue shows chefenxianglayout only when
	 * cfx is exactly "1", so the default "0" keeps that layout hidden.
	 */
	private String mobile = "", cfx = "0";
	/**
	 * Filled by result from storePicList with quotes stripped, one entry per array element; an
	 * element that throws is skipped.
	 */
	private ArrayList<String> piclist = new ArrayList<String>();
	/**
	 * A one-slot array because the picture viewer takes the "reg" extra as an array. It stays null
	 * when the user has no elephoto, and then avatar taps do nothing.
	 */
	private String[] touxiangBig = new String[1];
	/**
	 * Stays empty until the profile reply carries hxid, so a share made before that builds a link
	 * with "profile/" followed directly by "?actMobile=".
	 */
	private String companyId = "";
	/**
	 * Starts as an empty model, so tab taps made before getdata's reply still pass their null
	 * checks and build fragments from it. getdata replaces it with the parsed "user" object.
	 */
	private UserModel usermodel = new UserModel();
	/**
	 * The three listing fragments share id_content. Each tab click adds its fragment if it is not
	 * yet added, or shows it and hides the other two.
	 */
	private NewCarDetailSellInfoFragment newCarDetailSellInfoFragment;
	private NewCarDetailSellOutInfoFragment newCarDetailSellOutInfoFragment;
	private NewCarDetailPifaFragment newCarDetailPifaFragment;
	private LinearLayout cheyuanlayout;

	private LinearLayout ll_parent;//评论+相册的区域
	private FrameLayout fl_parent; //发布+相册的点击区域
	private LinearLayout loadinglayout;
	private RecyclerView recycle;
	private CommonAdapterRecyclerView picAdapter;
	CommonLoadingView commonLoadingView;

	private RelativeLayout layout_toolbar;
	private LinearLayout viewlayout;

	private TextView  tvNotifation;
	private ImageView imgMore;

	/**
	 * True only while the sell tab is selected. The scroll listener uses it to choose which
	 * fragment gets loadmore and which header height controls the sticky tab bar; both the expired
	 * and the wholesale tabs set it to false.
	 */
	private boolean showzaishou = true;
	/**
	 * Header heights in pixels above the listings. The sell value is measured on the first layout
	 * after each onResume, and the expired value is measured when an expired tab is clicked. While
	 * a value is 0 the scroll listener leaves the sticky bar alone for that tab.
	 */
	private int headviewHeightguoqi = 0;
	private int headviewHeightzaishou = 0;

	// 分享中，个人车友圈，朋友圈，微信，微博
	private RelativeLayout cheyouquan, weixinhaoyoulayout;
	private LinearLayout newshare_common;
	/**
	 * Raw topic picture strings with their JSON quotes kept, at most four taken per reply; the
	 * adapter's convert strips the quotes before loading.
	 */
	private List xiangce = new ArrayList();
	private boolean isshowCarCircle = false;
	/**
	 * Snapshot of the friends map keyed as judge looks it up, set each time judge runs.
	 */
	Map<String, User> friend_list = null;
	Map<String, User> users = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gerenziliaolayput);
		// With no logged-in mobile the login screen opens with login type "9", but this activity
		// is not finished, so initview still runs and its requests go out with whatever appmobile
		// and apptoken hold.
		if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
			Intent i = new Intent();
			LoginParamsBean paramsBean = new LoginParamsBean();
			paramsBean.setLoginType("9");
			i.setClass(this, ToolLogin.class);
			i.putExtra("loginParams", paramsBean);
			startActivity(i);
		}
		initview();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// A new listener is added on every resume. It removes itself after the first layout pass,
		// so headviewHeightzaishou is refreshed once per resume from viewlayout's measured height.
		ViewTreeObserver vto2 = viewlayout.getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				headviewHeightzaishou = viewlayout.getMeasuredHeight();
				viewlayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

	}




	private void initview() {
		// Every exception thrown during setup is caught and ignored, so a failing lookup ends the
		// remaining wiring quietly and the requests at the end are never sent.
		try{
			pifalayout = (RelativeLayout) findViewById(R.id.pifalayout);
			tv_renzheng = (TextView) findViewById(R.id.tv_renzheng);
			tv_usedate = (TextView) findViewById(R.id.tv_usedate);
			tvNotifation = (TextView)findViewById(R.id.tv_notifacation);
			imgMore = (ImageView)findViewById(R.id.img_more);
			pifalayout.setOnClickListener(this);
			ll_parent = (LinearLayout)findViewById(R.id.ll_parent);
			ll_parent.setOnClickListener(this);

			pifatext = (TextView) findViewById(R.id.pifatext);
			pifaview = findViewById(R.id.pifaview);
			// The extra may be a phone number, an id starting with "hx" or a user id; result
			// replaces the latter two after the profile reply.
			mobile = getIntent().getStringExtra("mobile");

			scrollview = (ObservableScrollView) findViewById(R.id.scrollview);

			cheyouquan = (RelativeLayout)findViewById(R.id.cheyouquan);
			cheyouquan.setVisibility(View.VISIBLE);
			fl_parent = (FrameLayout)findViewById(R.id.fl_parent);
			// Taps here, on a picture in the strip and on ll_parent all open the same car circle
			// screen, and each one needs result to have set user with a non-empty mobile; before
			// the profile reply arrives they do nothing. The extra key is spelled "moblie".
			fl_parent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(user!=null && !TextUtils.isEmpty(user.getMobile())){
						Intent i = new Intent(NewPersonInfoActivity.this,HisCarCircleActivity.class);
						i.putExtra("moblie", user.getMobile()+"");
						startActivity(i);
					}
				}
			});
			recycle = (RecyclerView)findViewById(R.id.recycle);
			// Horizontal strip that shows the topic pictures collected in xiangce.
			recycle.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
			picAdapter = new CommonAdapterRecyclerView<String>(this,
					R.layout.item_xiangce, new ArrayList<String>()) {
				@Override
				protected void convert(ViewHolderRecyclerView holder, String  hotcarModel,int position) {
					// Entries that contain "http" are loaded as full URLs; any other entry is
					// treated as a path and prefixed with the upload base. Quotes are stripped in
					// both cases because xiangce keeps the JSON text, so "\"/car/a.jpg\"" becomes
					// the base followed by /car/a.jpg.
					if (hotcarModel.contains("http")) {
						holder.setImageURL(R.id.pic, hotcarModel.replaceAll("\"", ""
								+ ""));

					}else{
						
						holder.setImageURL(R.id.pic, "http://img.carsite.example/upload"+hotcarModel.replaceAll("\"", ""
								+ ""));
						
					}

				}
			};
			recycle.setAdapter(picAdapter);
			picAdapter.setOnItemClickListener(new MultiItemTypeAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
					if(user!=null && !TextUtils.isEmpty(user.getMobile())){
						Intent i = new Intent(NewPersonInfoActivity.this,HisCarCircleActivity.class);
						i.putExtra("moblie", user.getMobile()+"");
						startActivity(i);
					}
				}

				@Override
				public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
					// Returning false leaves the long press unconsumed.
					return false;
				}
			});

			cheyouquan.setOnClickListener(this);
			scrollview.setOnScrollListener(new ObservableScrollView.ScrollViewListener() {

				@Override
				public void onScroll(int oldt, int t, boolean isup) {
					// h is the bottom edge of the visible area in content coordinates. With a 1000
					// px viewport scrolled to t = 1200 over 3000 px of content, h = 2200 reaches
					// 3000 - 800, so the active fragment loads its next page; this fires on every
					// scroll event inside that band.
					View v = scrollview.getChildAt(0);
					int viewheight2 = v.getHeight();
					int viewheight1 = scrollview.getMeasuredHeight();
					int h = viewheight1 + t;
					// 接近底部时加载更多
					if (h >= viewheight2 - 800) {

						if (showzaishou) {
							if (newCarDetailSellInfoFragment != null) {
								newCarDetailSellInfoFragment.loadmore();
							}
						} else {
							if (newCarDetailSellOutInfoFragment != null) {
								newCarDetailSellOutInfoFragment.loadmore();
							}
						}
					}
					// Back near the top while scrolling up (t no larger than the title height),
					// the sticky tab bar is hidden whatever tab is active.
					float move_distance = getResources().getDimension(
							R.dimen.title_height);

					if (t <= move_distance && isup) {
						cheyuanlayout.setVisibility(View.GONE);

					}


					// The bar shows once t comes within 120 px of the header height and hides
					// below that. With a 600 px header it shows for t >= 480, and any t < 480 also
					// satisfies t < 600, so it hides; the effective switch point is 480.
					if (showzaishou) {
						// 在售车源
						if (headviewHeightzaishou > 0) {
							if (t >= headviewHeightzaishou - 120) {
								cheyuanlayout.setVisibility(View.VISIBLE);
							} else if (t < headviewHeightzaishou) {
								cheyuanlayout.setVisibility(View.GONE);
							}

						}

					} else {
						// 过期车源
						if (headviewHeightguoqi > 0) {
							if (t >= headviewHeightguoqi - 120) {
								cheyuanlayout.setVisibility(View.VISIBLE);
							} else if (t < headviewHeightguoqi) {
								cheyuanlayout.setVisibility(View.GONE);
							}

						}

					}

				}

			});

			loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);

			// The loading overlay stays until result removes it 600 ms after the profile reply;
			// getdata's reply does not touch it, and a failed profile request never removes it.
			commonLoadingView = new CommonLoadingView(this, loadinglayout,
					R.anim.frame, "加载中,请稍后");

			if (commonLoadingView != null)
				commonLoadingView.show();

			renzhenglayout = (RelativeLayout) findViewById(R.id.renzhenglayout);
			companytouxiang = (SimpleDraweeView) findViewById(R.id.companytouxiang);
			companyname = (TextView) findViewById(R.id.companyname);
			companynameaddress = (TextView) findViewById(R.id.companynameaddress);
			fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
			fanhuilayout.setOnClickListener(this);

			friendinfoedit = (RelativeLayout) findViewById(R.id.friendinfoedit);
			// The remark, delete and cancel buttons live inside the friendinfoedit panel, which
			// editlayout opens and cancel or onActivityResult close.
			editnamelayout = (RelativeLayout) friendinfoedit
					.findViewById(R.id.editnamelayout);
			editnamelayout.setOnClickListener(this);

			deletelayout = (RelativeLayout) friendinfoedit
					.findViewById(R.id.deletelayout);
			deletelayout.setOnClickListener(this);

			canclelayout = (RelativeLayout) friendinfoedit
					.findViewById(R.id.canclelayout);
			canclelayout.setOnClickListener(this);

			editlayout = (RelativeLayout) findViewById(R.id.editlayout);
			editlayout.setOnClickListener(this);

			sharelayout = (RelativeLayout) findViewById(R.id.sharelayout);
			sharelayout.setOnClickListener(this);
			// The share targets are looked up inside the share panel; sharelayout shows it and
			// share_close hides it.
			newshare_common = (LinearLayout) findViewById(R.id.newshare_common);
			share_bg_layout = (RelativeLayout)newshare_common.findViewById(R.id.share_bg_layout);
			share_bg_layout.setOnClickListener(this);

			weixinhaoyoulayout = (RelativeLayout)newshare_common.findViewById(R.id.weixinhaoyoulayout);
			weixinhaoyoulayout.setOnClickListener(this);
			pyquanlayout = (RelativeLayout)newshare_common.findViewById(R.id.pyquanlayout);
			pyquanlayout.setOnClickListener(this);
			weibolayout = (RelativeLayout)newshare_common.findViewById(R.id.weibolayout);
			weibolayout.setOnClickListener(this);
			qqkongjianlayout = (RelativeLayout)newshare_common.findViewById(R.id.qqkongjianlayout);
			qqkongjianlayout.setOnClickListener(this);

			share_close = (RelativeLayout)newshare_common.findViewById(R.id.share_close);
			share_close.setOnClickListener(this);

			touxiang = (SimpleDraweeView) findViewById(R.id.touxiang);
			touxiang.setOnClickListener(this);
			nichen = (TextView) findViewById(R.id.nichen);
			vipimg = (ImageView) findViewById(R.id.vipimg);
			xinyongtext = (TextView) findViewById(R.id.xinyongtext);
			mobilephone = (TextView) findViewById(R.id.mobilephone);
			carprice = (TextView) findViewById(R.id.carprice);
			pricelayout = (RelativeLayout) findViewById(R.id.pricelayout);
			brandlayout = (RelativeLayout) findViewById(R.id.brandlayout);
			carbrand = (TextView) findViewById(R.id.carbrand);
			signature = (TextView) findViewById(R.id.signature);
			geremzhuye = (RelativeLayout) findViewById(R.id.geremzhuye);
			id_content = (FrameLayout) findViewById(R.id.id_content);
			companyinfolayout = (LinearLayout) findViewById(R.id.companyinfolayout);
			gongsixinxilayout = (RelativeLayout) findViewById(R.id.gongsixinxilayout);
			gongsixinxilayout.setOnClickListener(this);
			tupian1 = (SimpleDraweeView) findViewById(R.id.tupian1);
			tupian2 = (SimpleDraweeView) findViewById(R.id.tupian2);
			tupian3 = (SimpleDraweeView) findViewById(R.id.tupian3);
			geremzhuye.setOnClickListener(this);
			chefenxianglayout = (RelativeLayout) findViewById(R.id.chefenxianglayout);
			chefenxianglayout.setOnClickListener(this);

			callphone = (RelativeLayout) findViewById(R.id.callphone);
			bottomlayout = (LinearLayout)findViewById(R.id.bottomlayout);
			callphone.setOnClickListener(this);
			sendmessage = (RelativeLayout) findViewById(R.id.sendmessage);
			sendmessage.setOnClickListener(this);
			sendtext = (TextView) findViewById(R.id.sendtext);
			zaishoulayout = (RelativeLayout) findViewById(R.id.zaishoulayout);
			zaishoulayout.setOnClickListener(this);
			zaishoutext = (TextView) findViewById(R.id.zaishoutext);
			zaishouview = findViewById(R.id.zaishouview);

			guoqilayout = (RelativeLayout) findViewById(R.id.guoqilayout);
			guoqilayout.setOnClickListener(this);
			guoqitext = (TextView) findViewById(R.id.guoqitext);
			guoqiview = findViewById(R.id.guoqiview);
			layout_toolbar = (RelativeLayout)findViewById(R.id.layout_toolbar);

			viewlayout = (LinearLayout)findViewById(R.id.viewlayout);
			// These toolbar views are the sticky copy of the listing tabs. Every tab handler
			// restyles both copies so that they match whichever one was tapped.
			cheyuanlayout = (LinearLayout)layout_toolbar.findViewById(R.id.cheyuanlayout);
			zaishoucheyuanlayout =(RelativeLayout) layout_toolbar.findViewById(R.id.zaishoucheyuanlayout);
			zaishoucheyuanlayout.setOnClickListener(this);
			zaishoucheyuantext =(TextView) layout_toolbar.findViewById(R.id.zaishoucheyuantext);
			zaishoucheyuanimg =(ImageView) layout_toolbar.findViewById(R.id.zaishoucheyuanimg);
			guoqicheyuanlayout =(RelativeLayout) layout_toolbar.findViewById(R.id.guoqicheyuanlayout);
			guoqicheyuanlayout.setOnClickListener(this);
			guoqicheyuantext =(TextView) layout_toolbar.findViewById(R.id.guoqicheyuantext);
			guoqicheyuanimg =(ImageView) layout_toolbar.findViewById(R.id.guoqicheyuanimg);
			pifacheyuanlayout =(RelativeLayout) layout_toolbar.findViewById(R.id.pifacheyuanlayout);
			pifacheyuanlayout.setOnClickListener(this);
			pifacheyuantext =(TextView) layout_toolbar.findViewById(R.id.pifacheyuantext);
			pifacheyuanimg =(ImageView) layout_toolbar.findViewById(R.id.pifacheyuanimg);


			// getdata runs only after the empty-mobile check, so no request is sent when the page
			// is about to finish. judge must come before getvalues because result reads nothing
			// from code, but the button text comes from judge.
			if (TextUtils.isEmpty(mobile)) {
				Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
				finish();
			}else{
				getdata(mobile);
				judge();
				getvalues();
			}
		}catch(Exception e){

		}

	}

	public void getvalues() {

		// Sends the logged-in credentials and the viewed mobile (userB) to the friend search
		// endpoint. Only the execute callback acts; on failure nothing runs, so the loading
		// overlay stays and user remains unset.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("userB", mobile);
		CustomerHttpClient.execute(context, HxServiceUrl.HAOYOUSOUSUO, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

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

	/**
	 * 0代表非好友，1代表好友
	 */
	private int code = 0;
	/**
	 * Set the first time the share panel is opened, so ShareSDK.initSDK runs at most once per
	 * activity instance.
	 */
	private boolean isinit = false;
	private void result(final String result) {

		// 关闭加载框
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);

				}
			}
		}, 600);

		// An empty reply schedules a toast and finish through handler, but parsing below still
		// runs on the same string, and the finish takes effect only after this method returns.
		if (TextUtils.isEmpty(result)) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
					finish();
				}
			});

		}

		// Declared final because the topicflag runnable below reads it later on the UI thread.
		final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			// get(...) + "" yields the JSON text, so a string value "1" arrives as "\"1\""; the
			// next block reads it again and strips the quotes, leaving "1" for setValue.
			if (jsonobject.has("cfx")) {
				cfx = jsonobject.get("cfx") + "";
			}

			if (jsonobject.has("cfx")) {
				cfx = jsonobject.get("cfx") + "";
				if (!TextUtils.isEmpty(cfx)) {
					cfx = cfx.replaceAll("\"", "");
				}
			}
			if (jsonobject.has("hxid")) {
				// Quotes are stripped, so a string hxid goes into companyId without them; it is
				// pasted as is into the profile share links.
				companyId = jsonobject.get("hxid").toString().replaceAll("\"", "");
			}
			// The array is rebuilt from the element's JSON text. Each element is appended to
			// piclist without quotes, and a failing element is skipped without stopping the loop.
			if (jsonobject.has("storePicList")) {
				String storePicList = jsonobject.get("storePicList") + "";
				JsonArray picsjsonarray = JsonUtil
						.jsonToGoogleJsonArray(storePicList);
				for (int i = 0; i < picsjsonarray.size(); i++) {
					try {
						piclist.add(picsjsonarray.get(i).toString()
								.replaceAll("\"", ""));
					} catch (Exception e) {

					}

				}
			}

			// Only the presence of verifycompany is checked, not its value, so even a false or
			// null value shows the verified badge.
			if (jsonobject.has("verifycompany")) {

				handler.post(new Runnable() {

					@Override
					public void run() {
						renzhenglayout.setVisibility(View.VISIBLE);
					}
				});

			} else {

				handler.post(new Runnable() {

					@Override
					public void run() {
						renzhenglayout.setVisibility(View.GONE);
					}
				});
			}
			// Sets the topic label and fl_parent from topicflag. The test is a substring match on
			// the JSON text, so "\"1\"", 1 and "10" all count as set and show the clickable area.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if(jsonobject.has("topicflag")){
						isshowCarCircle = true;
						if((jsonobject.get("topicflag")+"").contains("1")){

							tvNotifation.setText("查看TA发布的话题");
							tvNotifation.setTextColor(Color.parseColor("#ff6600"));
							fl_parent.setVisibility(View.VISIBLE);
							imgMore.setImageResource(R.drawable.iocn_more_yellow);
						}else{

							tvNotifation.setText("查看TA发布的话题");
							tvNotifation.setTextColor(Color.parseColor("#ff6600"));
							imgMore.setImageResource(R.drawable.iocn_more_yellow);
							fl_parent.setVisibility(View.GONE);
						}

					}else{
						tvNotifation.setText("TA还没有发布过的话题哦");
						tvNotifation.setTextColor(Color.parseColor("#999999"));
						isshowCarCircle = false;
						imgMore.setImageResource(R.drawable.arrows1);
						fl_parent.setVisibility(View.GONE);
					}
				}
			});
			// When topicpiclist is present, the block below decides fl_parent and the label again,
			// and its runnable runs after the topicflag one, so its outcome is the one that stays
			// on screen.
			if(jsonobject.has("topicpiclist")){
				String topicpiclist = jsonobject.get("topicpiclist") + "";
				JsonArray topicpicarray = JsonUtil
						.jsonToGoogleJsonArray(topicpiclist);
				// The loop stops at four, so a six-picture list adds only its first four entries
				// to xiangce.
				for (int i = 0; i < (topicpicarray.size()>4?4:topicpicarray.size()); i++) {
					try {

						xiangce.add(topicpicarray.get(i).toString());

					} catch (Exception e) {

					}

				}

				// A list with pictures replaces the adapter contents and shows the album entry; an
				// empty list hides fl_parent and shows the no-topics text.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(xiangce!=null && xiangce.size()>0){
							picAdapter.clear();
							fl_parent.setVisibility(View.VISIBLE);
							tvNotifation.setText("查看相册");
							tvNotifation.setTextColor(Color.parseColor("#999999"));
							imgMore.setImageResource(R.drawable.arrows1);
							isshowCarCircle = true;
							picAdapter.addlists(xiangce);
							picAdapter.notifyDataSetChanged();
						}else{
							fl_parent.setVisibility(View.GONE);
							tvNotifation.setText("TA还没有发布过的话题哦");
							tvNotifation.setTextColor(Color.parseColor("#999999"));
							imgMore.setImageResource(R.drawable.arrows1);
							isshowCarCircle = false;

						}
					}
				});
			}



			// If message is absent, none of the branches below run: user stays unset, setValue is
			// never called and the page stays open.
			if (jsonobject.has("message")) {
				final String pageinfo = jsonobject.get("message") + "";

				// The raw JSON text is compared, so only the string value success, quotes
				// included, is accepted.
				if (pageinfo.equals("\"success\"")) {
					String data = jsonobject.get("appUser").toString().trim();
					// user is the object setValue, the share actions, the chat and the friend
					// updates all read; it is replaced with every profile reply.
					user = (User) JsonUtil.jsonToBean(data, User.class);
					if (user != null) {
						// A mobile starting with "hx", or the user id a page opened by id
						// (NewPersonInfoActivity2) holds, is replaced by the user's phone number
						// here, so that later calls (add, delete, remark, call, the own-profile
						// check in setValue) send the phone number and not the id that opened the
						// page.
						if (mobile.startsWith("hx") || mobile.equals(user.getId())) {
							mobile = user.getMobile();
						}
					}


					// setValue runs through handler after the mobile replacement above, so its
					// own-profile check compares against the phone number.
					handler.post(new Runnable() {

						@Override
						public void run() {
							setValue();
						}
					});

				} else {
					handler.post(new Runnable() {

						@Override
						public void run() {
							// The toast shows the server message as JSON text, quotes included,
							// and the page then closes.
							Toast.makeText(context, pageinfo + "",
									Toast.LENGTH_SHORT).show();
							finish();
						}
					});

				}

			}

		}

	}

	/**
	 * Encodes the bitmap as PNG, which is lossless, so the quality value 100 has no effect.
	 * Base64.DEFAULT inserts line breaks into the output; a caller that needs a single-line string
	 * must remove them.
	 */
	public static String convertIconToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		// 转换为字节数组
		byte[] appicon = baos.toByteArray();

		return Base64.encodeToString(appicon, Base64.DEFAULT);
	}

	private void setValue() {
		// Reached only through result's success branch. A null user, for example when appUser
		// fails to parse, closes the page.
		if (user == null) {
			Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			finish();
		} else {

			String photo = user.getPhoto();
			// With no photo URL a built-in avatar is set as the background; otherwise the URL is
			// loaded into the avatar view.
			if (TextUtils.isEmpty(photo)) {
				touxiang.setBackgroundResource(R.drawable.touxiang1);
			} else {
				Uri uri = Uri.parse(photo);
				touxiang.setImageURI(uri);
			}

			// The large photo is kept only for the full-screen viewer that the avatar opens.
			String elePhoto = user.getElephoto();
			if (!TextUtils.isEmpty(elePhoto)) {
				touxiangBig[0] = elePhoto;
			}

			nichen.setText(user.getName() + "");
			String vipstate = user.getVipState();
			// The VIP badge appears only for the exact value "1".
			if (!TextUtils.isEmpty(vipstate) && vipstate.equals("1")) {
				vipimg.setVisibility(View.VISIBLE);
			} else {
				vipimg.setVisibility(View.GONE);
			}
			xinyongtext.setText(user.getCredit() + "");
			// tv_usedate shows the user's company address, and the verified-name label appears
			// only when realName is non-empty.
			tv_usedate.setText(user.getCompanyAddress());
			if(TextUtils.isEmpty(user.getRealName())){
				tv_renzheng.setVisibility(View.GONE);
			}else{
				tv_renzheng.setVisibility(View.VISIBLE);
			}
			mobilephone.setText("拨打电话: " + user.getMobile());
			user.getCompanyAddress();
			String mainsaleprice = user.getMainsaleprice();
			// An empty price or brand sets a placeholder text and also hides the whole row, so the
			// placeholder is never seen.
			if (TextUtils.isEmpty(mainsaleprice)) {
				carprice.setText("未填写");
				pricelayout.setVisibility(View.GONE);
			} else {
				carprice.setText(mainsaleprice);

			}
			String mainsalebrand = user.getMainsalebrand();
			if (TextUtils.isEmpty(mainsalebrand)) {
				carbrand.setText("未填写");
				brandlayout.setVisibility(View.GONE);
			} else {
				carbrand.setText(mainsalebrand);
			}
			String signature1 = user.getSignature();
			// An empty signature is replaced by a fixed default line.
			if (TextUtils.isEmpty(signature1)) {
				signature.setText("示例车行就是牛");
			} else {
				signature.setText(signature1);
			}
			String bind = user.getBind();
			// The company card appears only when bind is exactly "1".
			if (TextUtils.isEmpty(bind) || !bind.equals("1")) {
				companyinfolayout.setVisibility(View.GONE);
			} else {
				companyinfolayout.setVisibility(View.VISIBLE);
			}
			if (TextUtils.isEmpty(cfx) || !cfx.equals("1")) {
				chefenxianglayout.setVisibility(View.GONE);
			}

			// On one's own profile, the contact, share-to-friend, edit and bottom bars are hidden.
			// This compares against mobile after result has swapped an id for the phone number, so
			// a page opened by id also matches.
			if (BradaDexApplication.appmobile.equals(mobile)) {
				geremzhuye.setVisibility(View.GONE);
				chefenxianglayout.setVisibility(View.GONE);
				editlayout.setVisibility(View.GONE);
				callphone.setVisibility(View.GONE);
				sendmessage.setVisibility(View.GONE);
				bottomlayout.setVisibility(View.GONE);

			}
		}
	}

	/**
	 * Called once from initview, before any reply arrives, so it matches the raw extra: a phone
	 * number can hit the map keyed by mobile, and an id can hit the map keyed by id, mirroring how
	 * result_code fills them. It only ever raises code to 1 and never resets it to 0.
	 */
	private void judge() {
		friend_list = HuanXinContractFriends.getfiends();

		try {
			if (friend_list != null) {
				// Each lookup is in its own try so that an exception in one map does not skip the
				// other.
				if (friend_list.containsKey(mobile)) {
					code = 1;
				}
			}

		} catch (Exception e) {

		}

		HashMap<String, User> friend_listbyid = HuanXinContractFriends
				.getfiendsbyid();

		if (friend_listbyid != null) {
			try {
				if (friend_listbyid.containsKey(mobile)) {
					code = 1;
				}

			} catch (Exception e) {

			}
		}

		// Friends get the message label and the edit entry; everyone else gets the add-friend
		// label and no edit entry.
		if (code == 1) {
			sendtext.setText("发送消息");
			editlayout.setVisibility(View.VISIBLE);
		} else {
			sendtext.setText("加为好友");
			editlayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Always returns true regardless of the platform version.
	 */
	public static boolean isAndroid5() {
		return true;
	}

	@Override
	public void onClick(View view) {
		// A fresh transaction is opened on every click. Only the tab cases commit it; every other
		// case leaves it uncommitted.
		FragmentManager fm = getFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		switch (view.getId()) {
			case R.id.ll_parent:
				if(user!=null && !TextUtils.isEmpty(user.getMobile())){
					Intent i = new Intent(this,HisCarCircleActivity.class);
					i.putExtra("moblie", user.getMobile()+"");
					startActivity(i);
				}
				break;
			// Builds the car-circle share from usermodel, not user. With company "A" and user name
			// "B" the text is "A  B" followed by the latest-listings suffix, and the link uses
			// usermodel's id.
			case R.id.cheyouquan:
				//车友圈
				Intent i1 = new Intent (NewPersonInfoActivity.this,ShareToCheyouquanActivity.class);
				String shareInfo = "";
				shareInfo = usermodel.getCompanyName()+"  "+usermodel.getUserName()+"的最新车源";
				if(usermodel!=null) {
					String url = SystemConstant.HTTP_SERVICE_URLSHARE + "profile/" + usermodel.getId() + "?actMobile=" + BradaDexApplication.appmobile;
					i1.putExtra("sharInfo",shareInfo);
					i1.putExtra("url",url);
					startActivity(i1);
				}
				break;
			// code 0 sends a friend request with the user's username as remark; code 1 opens chat.
			// Before the profile reply user is null, so the call throws, the catch ignores it and
			// the tap does nothing.
			case R.id.sendmessage:
				// 发送信息
				try {
					sendtext.getText().toString();
					if (code == 0) {
						tianjiahaoyou(user.getUsername(), mobile);
					} else {
						sendmessage();
					}

				} catch (Exception e) {

				}

				break;
			case R.id.deletelayout:
				// 确定删除
				delete();
				break;
			case R.id.canclelayout:
				// Closes the edit panel without changing anything.
				friendinfoedit.setVisibility(View.GONE);
				// 取消
				break;
			case R.id.callphone:
				// Passes mobile, which after the profile reply holds the phone number even when
				// the page was opened by id.
				callPhone(mobile);
				break;
			case R.id.editnamelayout:
				// 修改备注名

				Intent intent1 = new Intent(NewPersonInfoActivity.this,
						Genggaigongsi1Activity.class);
				// onActivityResult checks the result code 12124, not this request code 12123.
				startActivityForResult(intent1, 12123);
				break;
			case R.id.fanhuilayout:
				finish();
				break;
			case R.id.gongsixinxilayout:
				Intent i = new Intent(this, NewCarCompanyInfoActivity.class);

				if (usermodel != null) {
					i.putExtra("usermodel", usermodel);
					startActivity(i);
				}

				break;
			// Fetches company info again for the user's phone number and opens the company screen
			// from that reply; the page's own usermodel is left untouched.
			case R.id.geremzhuye:
				if (user != null) {
					try {
						if (!TextUtils.isEmpty(user.getMobile())) {
							getdata1(user.getMobile());
						}
					} catch (Exception e) {

					}
				}

				break;
			// Shares the profile page to WeChat Moments as a web page with the user's photo, or a
			// default picture when the user has none. Any exception, for example user still null,
			// is swallowed and nothing is shared.
			case R.id.pyquanlayout:
				try {
					String photo = user.getPhoto();
					if (photo == null || photo.equals("")) {
						photo = "http://img.carsite.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
					}

					Platform plat1 = ShareSDK.getPlatform(context,
							WechatMoments.NAME);
					WechatMoments.ShareParams sp1 = new WechatMoments.ShareParams();

					sp1.imageUrl = photo;

					sp1.title = user.getCompanyName() + "的最新车源";
					sp1.shareType = Platform.SHARE_WEBPAGE;

					// The link carries companyId, which comes from the profile reply's hxid, plus
					// the viewer's own mobile as actMobile.
					sp1.url = SystemConstant.HTTP_SERVICE_URLSHARE + "profile/"
							+ companyId + "?actMobile="
							+ BradaDexApplication.appmobile;
					plat1.share(sp1);
				} catch (Exception e) {

				}
				break;
			case R.id.qqkongjianlayout:
				try {
					Platform.ShareParams spqq = new Platform.ShareParams();
					String qqurl = SystemConstant.HTTP_SERVICE_URLSHARE
							+ "profile/" + companyId + "?actMobile="
							+ BradaDexApplication.appmobile;
					spqq.setTitle("示例车行");
					spqq.setTitleUrl(qqurl); // 标题的超链接

					spqq.setText(user.getCompanyName() + " "
							+ user.getName() + "的最新车源");

					String photo = user.getPhoto();
					if (photo == null || photo.equals("")) {
						photo = "http://img.carsite.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
					}

					spqq.setImageUrl(photo);
					spqq.setComment("我对此分享内容的评论");
					spqq.setSiteUrl(qqurl);
					// The QZone platform is looked up by its name string, and the same profile
					// link is used as both the title link and the site link.
					Platform qzone = ShareSDK.getPlatform(context, "QZone");
					qzone.share(spqq);
				} catch (Exception e) {

				}
				break;
			case R.id.weibolayout:
				// 微博

				try {
					Toast.makeText(context, "分享中请稍后。。。", Toast.LENGTH_LONG)
							.show();

					Platform.ShareParams spweibo = new Platform.ShareParams();
					// Despite its name this holds the profile link, which is appended to the text
					// so Weibo gets a single line with both title and link.
					String imageUrl = SystemConstant.HTTP_SERVICE_URLSHARE
							+ "profile/" + companyId + "?actMobile="
							+ BradaDexApplication.appmobile;
					String title = user.getCompanyName() + " "
							+ user.getName() + "的最新车源";
					spweibo.setText(title + "  " + imageUrl);

					// 执行分享

					Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
					// Callbacks are moved to the UI thread before toasting. An error toast appears
					// only when a Throwable is given. Cancel shows nothing.
					weibo.setPlatformActionListener(new PlatformActionListener() {

						@Override
						public void onError(Platform arg0, int arg1,
											Throwable arg2) {
							if (arg2 != null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "分享失败",
												Toast.LENGTH_SHORT).show();
									}
								});
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
									}
								});
							}

						}

						@Override
						public void onComplete(Platform arg0, int arg1,
											   HashMap<String, Object> arg2) {

							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(context, "分享成功",
											Toast.LENGTH_LONG).show();
								}
							});

						}

						@Override
						public void onCancel(Platform arg0, int arg1) {

						}
					});
					weibo.share(spweibo);
				} catch (Exception e) {

				}
				break;
			case R.id.weixinhaoyoulayout:
				// 发送给微信好友
				try {

					// Sends to a WeChat friend with the same profile link; the title and the
					// contact lines are set only when the company name is not null.
					Platform plat = ShareSDK.getPlatform(context,
							Wechat.NAME);
					Wechat.ShareParams sp = new Wechat.ShareParams();
					String photo = user.getPhoto();

					if (photo == null || photo.equals("")) {
						photo = "http://img.carsite.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
					}

					if (user.getCompanyName() != null) {
						sp.title = user.getCompanyName() + "的最新车源";
						sp.text = "联系人：" + user.getName()
								+ "\n联系电话：" + user.getMobile();
					}

					sp.shareType = 4;
					sp.imageUrl = photo;

					sp.url = SystemConstant.HTTP_SERVICE_URLSHARE
							+ "profile/" + companyId + "?actMobile="
							+ BradaDexApplication.appmobile;
					plat.share(sp);
				} catch (Exception e) {

				}
				break;
			case R.id.xiangcelayout:
				if (getIntent() != null) {

					// Opens the album screen with the current mobile in the bundle, which may
					// still be the raw extra if the profile reply has not arrived yet.
					Intent intent11 = new Intent(this, OtherXiangCeActivity.class);

					Bundle bundle = new Bundle();
					bundle.putString("mobile", mobile);
					intent11.putExtras(bundle);
					startActivity(intent11);

				}

				break;
			case R.id.chefenxianglayout:
				// Values are passed as strings through + "", so a null field arrives as the text
				// "null".
				Intent intent = new Intent();
				intent.setClass(this, NewOtherBulterActivity.class);
				intent.putExtra("company", user.getCompany() + "");
				intent.putExtra("name", user.getName() + "");
				intent.putExtra("vipState", user.getVipState() + "");
				intent.putExtra("photo", user.getPhoto() + "");
				intent.putExtra("credit", user.getCredit() + "");
				intent.putExtra("mobile", user.getMobile() + "");
				startActivity(intent);
				break;
			case R.id.zaishoulayout:
				// 在售车源
				if (usermodel != null) {
					// Created on demand from usermodel, which may still be the empty initial model
					// if getdata has not answered.
					if (newCarDetailSellInfoFragment == null) {
						newCarDetailSellInfoFragment = new NewCarDetailSellInfoFragment(
								usermodel, zaishoutext,zaishoucheyuantext,guoqitext,guoqicheyuantext,pifatext,pifacheyuantext);
					}
					zaishoucheyuanimg.setVisibility(View.VISIBLE);
					guoqicheyuanimg.setVisibility(View.GONE);
					pifacheyuanimg.setVisibility(View.GONE);
					// Selected tabs use orange (255,102,0) and unselected ones grey (102,102,102),
					// applied to both the page tab and its toolbar copy.
					zaishoucheyuantext.setTextColor(Color.rgb(255, 102, 0));
					guoqicheyuantext.setTextColor(Color.rgb(102, 102, 102));
					pifacheyuantext.setTextColor(Color.rgb(102, 102, 102));
					showzaishou = true;
					pifaview.setVisibility(View.GONE);
					pifatext.setTextColor(Color.rgb(102, 102, 102));
					guoqiview.setVisibility(View.GONE);
					zaishouview.setVisibility(View.VISIBLE);
					guoqitext.setTextColor(Color.rgb(102, 102, 102));
					zaishoutext.setTextColor(Color.rgb(255, 102, 0));
					if (!newCarDetailSellInfoFragment.isAdded()) {
						try {
							getFragmentManager().beginTransaction();
							transaction
									.add(R.id.id_content, newCarDetailSellInfoFragment);
							transaction.commitAllowingStateLoss();
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (newCarDetailSellOutInfoFragment != null) {
							transaction.hide(newCarDetailSellOutInfoFragment);
						}
						if (newCarDetailPifaFragment != null) {
							transaction.hide(newCarDetailPifaFragment);
						}
					} else {
						if (newCarDetailSellOutInfoFragment != null) {
							transaction.hide(newCarDetailSellOutInfoFragment);
						}
						if (newCarDetailPifaFragment != null) {
							transaction.hide(newCarDetailPifaFragment);
						}
						transaction.show(newCarDetailSellInfoFragment);
						transaction.commitAllowingStateLoss();
					}
					// Jumps only from the very top and only when the fragment reports at least 5
					// listings. With total 7, scrollY 0 and a 600 px header, the view scrolls 600
					// px and the sticky bar appears.
					if (scrollview.getScrollY() == 0
							&& newCarDetailSellInfoFragment.total >= 5) {
						cheyuanlayout.setVisibility(View.VISIBLE);
						scrollview.scrollBy(0, headviewHeightzaishou);

					}
				}

				break;
			case R.id.guoqilayout:
				// 过期车源
				if (usermodel != null) {
					// Same steps as the sell tab, except that showzaishou becomes false, so the
					// scroll listener now sends loadmore to the expired fragment.
					zaishouview.setVisibility(View.GONE);
					guoqiview.setVisibility(View.VISIBLE);
					pifaview.setVisibility(View.GONE);
					zaishoutext.setTextColor(Color.rgb(102, 102, 102));
					guoqitext.setTextColor(Color.rgb(255, 102, 0));
					pifatext.setTextColor(Color.rgb(102, 102, 102));
					zaishoucheyuanimg.setVisibility(View.GONE);
					guoqicheyuanimg.setVisibility(View.VISIBLE);
					pifacheyuanimg.setVisibility(View.GONE);
					guoqicheyuantext.setTextColor(Color.rgb(255, 102, 0));
					zaishoucheyuantext.setTextColor(Color.rgb(102, 102, 102));
					pifacheyuantext.setTextColor(Color.rgb(102, 102, 102));
					showzaishou = false;

					if (newCarDetailSellOutInfoFragment == null) {
						newCarDetailSellOutInfoFragment = new NewCarDetailSellOutInfoFragment(
								usermodel, guoqitext,guoqicheyuantext);
					}
					if (!newCarDetailSellOutInfoFragment.isAdded()) {
						try {
							getFragmentManager().beginTransaction();
							transaction.add(R.id.id_content,
									newCarDetailSellOutInfoFragment);
							transaction.show(newCarDetailSellOutInfoFragment);
							transaction.commitAllowingStateLoss();
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (newCarDetailSellInfoFragment != null) {
							transaction.hide(newCarDetailSellInfoFragment);
						}
						if (newCarDetailPifaFragment != null) {
							transaction.hide(newCarDetailPifaFragment);
						}

					} else {
						if (newCarDetailSellInfoFragment != null) {
							transaction.hide(newCarDetailSellInfoFragment);
						}
						if (newCarDetailPifaFragment != null) {
							transaction.hide(newCarDetailPifaFragment);
						}

						transaction.show(newCarDetailSellOutInfoFragment);
						transaction.commitAllowingStateLoss();
					}
					// Measured at click time from viewlayout, so it reflects the layout as it was
					// before the fragment switch is applied.
					headviewHeightguoqi = viewlayout.getMeasuredHeight();
					if (scrollview.getScrollY() == 0
							&& newCarDetailSellOutInfoFragment.total >= 5) {
						cheyuanlayout.setVisibility(View.VISIBLE);
						scrollview.scrollBy(0, headviewHeightguoqi);
					}

				}

				break;
			case R.id.pifalayout:
				// The wholesale tab is VIP only. A non-VIP viewer is sent to login or to the VIP
				// introduction by startTroduce, and the tabs are not restyled.
				if (TextUtils.isEmpty(BradaDexApplication.vipstate)
						|| !BradaDexApplication.vipstate.equals("1")) {

					startTroduce();
				} else {
					if (!TextUtils.isEmpty(BradaDexApplication.vipstate)
							&& BradaDexApplication.vipstate.equals("1")) {

						zaishoucheyuanimg.setVisibility(View.GONE);
						guoqicheyuanimg.setVisibility(View.GONE);
						pifacheyuanimg.setVisibility(View.VISIBLE);
						zaishoucheyuantext.setTextColor(Color.rgb(102, 102, 102));
						guoqicheyuantext.setTextColor(Color.rgb(102, 102, 102));
						pifacheyuantext.setTextColor(Color.rgb(255, 102, 0));
						showzaishou = false;

						pifaview.setVisibility(View.VISIBLE);

						pifatext.setTextColor(Color.rgb(255, 102, 0));

						guoqiview.setVisibility(View.GONE);
						zaishouview.setVisibility(View.GONE);
						guoqitext.setTextColor(Color.rgb(102, 102, 102));
						zaishoutext.setTextColor(Color.rgb(102, 102, 102));

						// Reuses the instance setDefaultFragment built; that instance is not added
						// yet, so the first wholesale tap adds it to id_content.
						if (newCarDetailPifaFragment == null) {
							newCarDetailPifaFragment = new NewCarDetailPifaFragment(
									usermodel, pifatext,pifacheyuantext);
						}
						if (!newCarDetailPifaFragment.isAdded()) {
							try {
								getFragmentManager().beginTransaction();
								transaction.add(R.id.id_content,
										newCarDetailPifaFragment);
								transaction.show(newCarDetailPifaFragment);
								transaction.commitAllowingStateLoss();
							} catch (Exception e) {
								e.printStackTrace();
							}
							if (newCarDetailSellOutInfoFragment != null) {
								transaction
										.hide(newCarDetailSellOutInfoFragment);
							}
							if (newCarDetailSellInfoFragment != null) {
								transaction.hide(newCarDetailSellInfoFragment);
							}
						} else {

							if (newCarDetailSellOutInfoFragment != null) {
								transaction
										.hide(newCarDetailSellOutInfoFragment);
							}
							if (newCarDetailSellInfoFragment != null) {
								transaction.hide(newCarDetailSellInfoFragment);
							}
							transaction.show(newCarDetailPifaFragment);
							transaction.commitAllowingStateLoss();
						}
					} else {
						BaseActivity.census(367);
						Intent huiyuan = new Intent();
						huiyuan.setClass(this, VipIntroduceActivity.class);
						huiyuan.putExtra("tag", "批发车");
						huiyuan.putExtra("position", 0);
						huiyuan.putExtra("type", 367);
						startActivity(huiyuan);
					}

				}

				break;
			case R.id.pifacheyuanlayout:
				if (TextUtils.isEmpty(BradaDexApplication.vipstate)
						|| !BradaDexApplication.vipstate.equals("1")) {

					startTroduce();
				} else {
					if (!TextUtils.isEmpty(BradaDexApplication.vipstate)
							&& BradaDexApplication.vipstate.equals("1")) {

						// Unlike the page tab, the toolbar tab also forces the sticky bar visible,
						// since the user tapped it while the bar was shown.
						cheyuanlayout.setVisibility(View.VISIBLE);
						zaishoucheyuanimg.setVisibility(View.GONE);
						guoqicheyuanimg.setVisibility(View.GONE);
						pifacheyuanimg.setVisibility(View.VISIBLE);
						zaishoucheyuantext.setTextColor(Color.rgb(102, 102, 102));
						guoqicheyuantext.setTextColor(Color.rgb(102, 102, 102));
						pifacheyuantext.setTextColor(Color.rgb(255, 102, 0));
						showzaishou = false;

						pifaview.setVisibility(View.GONE);

						pifatext.setTextColor(Color.rgb(102, 102, 102));

						guoqiview.setVisibility(View.GONE);
						zaishouview.setVisibility(View.GONE);
						pifaview.setVisibility(View.VISIBLE);
						guoqitext.setTextColor(Color.rgb(102, 102, 102));
						zaishoutext.setTextColor(Color.rgb(102, 102, 102));
						pifatext.setTextColor(Color.rgb(255, 102, 0));

						if (newCarDetailPifaFragment == null) {
							newCarDetailPifaFragment = new NewCarDetailPifaFragment(
									usermodel, pifatext,pifacheyuantext);
						}
						if (!newCarDetailPifaFragment.isAdded()) {
							try {
								getFragmentManager().beginTransaction();
								transaction.add(R.id.id_content,
										newCarDetailPifaFragment);
								transaction.show(newCarDetailPifaFragment);
								transaction.commitAllowingStateLoss();
							} catch (Exception e) {
								e.printStackTrace();
							}
							if (newCarDetailSellOutInfoFragment != null) {
								transaction
										.hide(newCarDetailSellOutInfoFragment);
							}
							if (newCarDetailSellInfoFragment != null) {
								transaction.hide(newCarDetailSellInfoFragment);
							}
						} else {

							if (newCarDetailSellOutInfoFragment != null) {
								transaction
										.hide(newCarDetailSellOutInfoFragment);
							}
							if (newCarDetailSellInfoFragment != null) {
								transaction.hide(newCarDetailSellInfoFragment);
							}
							transaction.show(newCarDetailPifaFragment);
							transaction.commitAllowingStateLoss();
						}
					} else {
						BaseActivity.census(367);
						Intent huiyuan = new Intent();
						huiyuan.setClass(this, VipIntroduceActivity.class);
						huiyuan.putExtra("tag", "批发车");
						huiyuan.putExtra("position", 0);
						huiyuan.putExtra("type", 367);
						startActivity(huiyuan);
					}

				}

				break;
			case R.id.editlayout:
				// Opens the remark, delete and cancel panel, which only friends can reach because
				// judge and result_code show editlayout only when code is 1.
				friendinfoedit.setVisibility(View.VISIBLE);
				break;
			case R.id.share_close:
				newshare_common.setVisibility(View.GONE);
				break;
			case R.id.sharelayout:
				if (!isinit) {
					ShareSDK.initSDK(this);
					isinit=true;
				}

				newshare_common.setVisibility(View.VISIBLE);
				break;
			case R.id.guoqicheyuanlayout:
				//过期车源
				if (usermodel != null) {
					// Toolbar copy of the expired tab: it keeps the sticky bar shown and, unlike
					// the page tab, does not auto-scroll.
					cheyuanlayout.setVisibility(View.VISIBLE);
					pifaview.setVisibility(View.GONE);
					zaishouview.setVisibility(View.GONE);
					guoqiview.setVisibility(View.VISIBLE);
					zaishoutext.setTextColor(Color.rgb(102, 102, 102));
					guoqitext.setTextColor(Color.rgb(255, 102, 0));
					pifatext.setTextColor(Color.rgb(102, 102, 102));
					zaishoucheyuanimg.setVisibility(View.GONE);
					guoqicheyuanimg.setVisibility(View.VISIBLE);
					pifacheyuanimg.setVisibility(View.GONE);
					guoqicheyuantext.setTextColor(Color.rgb(255, 102, 0));
					zaishoucheyuantext.setTextColor(Color.rgb(102, 102, 102));
					pifacheyuantext.setTextColor(Color.rgb(102, 102, 102));
					showzaishou = false;

					if (newCarDetailSellOutInfoFragment == null) {
						newCarDetailSellOutInfoFragment = new NewCarDetailSellOutInfoFragment(
								usermodel, guoqitext,guoqicheyuantext);
					}
					if (!newCarDetailSellOutInfoFragment.isAdded()) {
						try {
							getFragmentManager().beginTransaction();
							transaction.add(R.id.id_content,
									newCarDetailSellOutInfoFragment);
							transaction.show(newCarDetailSellOutInfoFragment);
							transaction.commitAllowingStateLoss();
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (newCarDetailSellInfoFragment != null) {
							transaction.hide(newCarDetailSellInfoFragment);
						}
						if (newCarDetailPifaFragment != null) {
							transaction.hide(newCarDetailPifaFragment);
						}

					} else {
						if (newCarDetailSellInfoFragment != null) {
							transaction.hide(newCarDetailSellInfoFragment);
						}
						if (newCarDetailPifaFragment != null) {
							transaction.hide(newCarDetailPifaFragment);
						}

						transaction.show(newCarDetailSellOutInfoFragment);
						transaction.commitAllowingStateLoss();
					}
					headviewHeightguoqi = viewlayout.getMeasuredHeight();

				}
				break;
			case R.id.zaishoucheyuanlayout:
				//在售车源
				if (newCarDetailSellInfoFragment == null) {
					break;
				}
				// Keeps the sticky bar shown and does not auto-scroll, unlike the page sell tab.
				cheyuanlayout.setVisibility(View.VISIBLE);
				zaishoucheyuanimg.setVisibility(View.VISIBLE);
				guoqicheyuanimg.setVisibility(View.GONE);
				pifacheyuanimg.setVisibility(View.GONE);
				zaishoucheyuantext.setTextColor(Color.rgb(255,102,0));
				guoqicheyuantext.setTextColor(Color.rgb(102,102,102));
				pifacheyuantext.setTextColor(Color.rgb(102,102,102));
				showzaishou = true;
				pifaview.setVisibility(View.GONE);
				pifatext.setTextColor(Color.rgb(102,102,102));
				guoqiview.setVisibility(View.GONE);
				zaishouview.setVisibility(View.VISIBLE);
				pifaview.setVisibility(View.GONE);
				guoqitext.setTextColor(Color.rgb(102,102,102));
				zaishoutext.setTextColor(Color.rgb(255, 102, 0));
				pifatext.setTextColor(Color.rgb(102,102,102));
				// The tap is ignored until setDefaultFragment has created
				// newCarDetailSellInfoFragment, which only happens after getdata's company reply
				// arrives.
				if (!newCarDetailSellInfoFragment.isAdded()) {
					try {
						getFragmentManager().beginTransaction();
						transaction
								.add(R.id.id_content, newCarDetailSellInfoFragment);
						transaction.commitAllowingStateLoss();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (newCarDetailSellOutInfoFragment != null) {
						transaction.hide(newCarDetailSellOutInfoFragment);
					}
					if (newCarDetailPifaFragment != null) {
						transaction.hide(newCarDetailPifaFragment);
					}
				} else {
					if (newCarDetailSellOutInfoFragment != null) {
						transaction.hide(newCarDetailSellOutInfoFragment);
					}
					if (newCarDetailPifaFragment != null) {
						transaction.hide(newCarDetailPifaFragment);
					}
					transaction.show(newCarDetailSellInfoFragment);
					transaction.commitAllowingStateLoss();
				}
				break;
			case R.id.touxiang:
				// Opens the full-screen viewer only when setValue stored a large photo.
				if (!TextUtils.isEmpty(touxiangBig[0])) {
					Intent picIntent = new Intent(this,
							ViewPagerActivityFor4SDian.class);
					picIntent.putExtra("reg", touxiangBig);
					picIntent.putExtra("position", 0);
					startActivity(picIntent);
				}
				break;
			default:
				break;
		}

	}

	/**
	 * Called each time getdata succeeds, and each call creates new fragment instances. Only the
	 * sell fragment is added to id_content. The wholesale fragment is built but not added, and the
	 * expired one is assigned 2 s later unless the expired tab has already created its own.
	 */
	private void setDefaultFragment() {

		// 获取fragmentmanager
		FragmentManager fm = getFragmentManager();
		// 开启事务
		FragmentTransaction transaction = fm.beginTransaction();
		// usermodel is null here only if getdata assigned a failed parse. Each call replaces the
		// three fragment fields with new instances built from the current usermodel.
		if (usermodel != null) {

			newCarDetailSellInfoFragment = new NewCarDetailSellInfoFragment(
					usermodel, zaishoutext,zaishoucheyuantext,guoqitext,guoqicheyuantext,pifatext,pifacheyuantext);
			// Committed with state loss allowed, so a reply that lands after the activity saved
			// its state still adds the sell fragment.
			transaction.add(R.id.id_content, newCarDetailSellInfoFragment);
			transaction.commitAllowingStateLoss();
			// The expired fragment is created 2 s later on handler, and only if no expired tab
			// click has created one already.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (newCarDetailSellOutInfoFragment == null) {
						newCarDetailSellOutInfoFragment = new NewCarDetailSellOutInfoFragment(
								usermodel, guoqitext,guoqicheyuantext);
					}
				}
			}, 2000);

			// Built but not added; the wholesale tab handlers add it on the first VIP tap.
			newCarDetailPifaFragment = new NewCarDetailPifaFragment(usermodel,
					pifatext,pifacheyuantext);

		}

	}

	/**
	 * 获取车商公司信息
	 */
	private void getdata(String moble) {

		// Sends only userB, with no login credentials, to the company info endpoint.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userB", moble);
		CustomerHttpClient.execute(this, HxServiceUrl.getcompanyinfo,
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
					}

					@Override
					public void execute(String result) {
						try {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonobject != null) {
								// Parses the "user" object into usermodel. A missing or empty user
								// leaves the previous usermodel and skips setDefaultFragment, so
								// no listing fragment is created.
								if (jsonobject.has("user")) {
									String userStr = StringUtil.getNull(jsonobject
											.get("user"));
									if (!TextUtils.isEmpty(userStr)) {
										usermodel = (UserModel) JsonUtil
												.jsonToBean(
														userStr,
														new TypeToken<UserModel>() {
														}.getType());
										// business is read from the top level of the whole reply,
										// not from inside user, and its quotes are stripped.
										String business = ("" + JsonUtil
												.getJsonValue(result, "business"))
												.replaceAll("\"", "");
										usermodel.setBusiness(business);
										if (usermodel != null) {
											runOnUiThread(new Runnable() {

												@Override
												public void run() {
													// Empty company name or address fields show "--".
													String company = usermodel
															.getCompanyName();
													if (TextUtils
															.isEmpty(company)) {
														companyname.setText("--");
													} else {
														companyname
																.setText(company);
													}

													String address = usermodel
															.getCompanyAddress();
													if (TextUtils
															.isEmpty(address)) {
														companynameaddress
																.setText("--");
													} else {
														companynameaddress
																.setText(address);
													}

													Uri uri = Uri
															.parse(usermodel
																	.getHeadPic());
													companytouxiang
															.setImageURI(uri);
													// Runs on every successful reply, after the company
													// card views are filled from the same usermodel.
													setDefaultFragment();
												}
											});
										}
									}
								}
							}
						} catch (Exception e) {
						}

					}

				}, false);

	}

	/**
	 * Like getdata, but it parses into a local model and only opens the company screen; the page's
	 * usermodel and fragments are not changed.
	 */
	private void getdata1(String moble) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("userB", moble);
		CustomerHttpClient.execute(this, HxServiceUrl.getcompanyinfo,
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
					}

					@Override
					public void execute(String result) {
						try {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonobject != null) {
								if (jsonobject.has("user")) {
									String userStr = StringUtil.getNull(jsonobject
											.get("user"));
									// An empty user shows the not-opened toast, and parsing still
									// runs on the empty string; the screen opens only if that
									// parse returns a model.
									if (TextUtils.isEmpty(userStr)) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(context, "该车商未开通",
														Toast.LENGTH_SHORT).show();
											}
										});
									}
									final UserModel usermodel = (UserModel) JsonUtil
											.jsonToBean(
													userStr,
													new TypeToken<UserModel>() {
													}.getType());
									if (usermodel != null) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Intent i = new Intent(
														NewPersonInfoActivity.this,
														NewCarCompanyInfoActivity.class);
												i.putExtra("usermodel",
														usermodel);
												startActivity(i);
											}
										});

									}
								}
							}
						} catch (Exception e) {
						}

					}

				}, false);

	}

	private void delete() {
		// Asks for confirmation first; only OK sends the delete request for mobile, and cancel
		// passes a null listener so the dialog just closes.
		DialogHelper.Confirm(
				this,
				R.string.dialog_tips,
				R.string.delete11,
				R.string.dialog_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Map<String, String> params = new HashMap<String, String>();
						params.put("appmobile", BradaDexApplication.appmobile);
						params.put("apptoken", BradaDexApplication.apptoken);
						params.put("userB", mobile);
						CustomerHttpClient.execute(context,
								HxServiceUrl.SHANCHUHAOYOU, params,
								CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

									@Override
									public void execute(String result) {
										result1(result);
									}


									@Override
									public void executeSuccess() {
									}

									@Override
									public void executeFailure(String message) {
									}
								}, false);

					}
				}, R.string.dialog_cancle, null);

	}

	/**
	 * Only an exact success message acts: the user is removed from both friend maps under the
	 * mobile and id keys, and the page closes. Any other reply is ignored silently.
	 */
	private void result1(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("message")) {
				String message = jsonobject.get("message").toString();
				if (message.equals("\"success\"")) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (user != null) {
								try {
									HuanXinContractFriends.getfiends().remove(
											"" + user.getMobile());
									HuanXinContractFriends.getfiendsbyid()
											.remove("" + user.getHuanxinid());

								} catch (Exception e) {

								}
							}
							Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT)
									.show();
							finish();
						}

					});
				}

			}
		}
	}
	/**
	 * The remark just entered, kept from onActivityResult so that result2 can apply it after the
	 * server confirms.
	 */
	String beizhu = "";

	/**
	 * Chat needs the user's chat id, so it does nothing until the profile reply has filled it. The
	 * display name prefers the remark, then the name, then the mobile: with no remark and name
	 * "Tom", "Tom" is used.
	 */
	private void sendmessage() {
		if (user != null) {
			if (!TextUtils.isEmpty(user.getHuanxinid())) {

				Intent intent1 = new Intent(this, ChatActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("userId", user.getHuanxinid());
				String username = "";
				if (!TextUtils.isEmpty(user.getBeizhu())) {
					username = user.getBeizhu();
				} else if (!TextUtils.isEmpty(user.getName())) {
					username = user.getName();
				} else {
					username = user.getMobile();
				}
				bundle.putString("username", username + "");
				bundle.putString("photo", user.getPhoto());
				intent1.putExtras(bundle);
				startActivity(intent1);

			}
		}
	}

	/**
	 * Without a login it opens the login screen without parameters; otherwise it records event 367
	 * and opens the VIP introduction tagged for wholesale cars.
	 */
	private void startTroduce() {
		if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
			Intent i = new Intent();
			i.setClass(this, ToolLogin.class);
			startActivity(i);
		}else{
			BaseActivity.census(367);
			Intent huiyuan = new Intent();
			huiyuan.setClass(this, VipIntroduceActivity.class);
			huiyuan.putExtra("tag", "批发车");
			huiyuan.putExtra("position", 0);
			huiyuan.putExtra("type", 367);
			startActivity(huiyuan);
		}
	}

	/**
	 * The mobile parameter shadows the field; the caller passes the field, so the request targets
	 * the viewed user with the given name as remark.
	 */
	private void tianjiahaoyou(String name, String mobile) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("userB", mobile);
		params.put("remark", name);
		CustomerHttpClient.execute(context, HxServiceUrl.TIANJIAHAOYOU,
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						result_code(result);
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
					}
				}, false);

	}

	/**
	 * On success the user is cached in both friend maps, keyed by mobile and by chat id, and code
	 * becomes 1 so the next send tap opens chat instead of adding again.
	 */
	private void result_code(String result) {

		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("message")) {
				final String pageinfo = jsonobject.get("message").toString();
				if (pageinfo.equals("\"success\"")) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (user != null) {

								HuanXinContractFriends.addfriend(""
										+ user.getMobile(), user);

								HuanXinContractFriends.addfriendbyid(""
										+ user.getHuanxinid(), user);

								Toast.makeText(context, "添加成功",
										Toast.LENGTH_SHORT).show();

								code = 1;
								// The label set here differs slightly from the one judge uses for
								// friends.
								sendtext.setText("发消息");
								editlayout.setVisibility(View.VISIBLE);
							}
						}

					});
				} else {
					handler.post(new Runnable() {

						@Override
						public void run() {
							// Shows the server message as raw JSON text, quotes included.
							Toast.makeText(context, pageinfo,
									Toast.LENGTH_SHORT).show();
						}
					});

				}

			}
		}
	}

	/**
	 * The edit panel is closed for every result. A remark is saved only for result code 12124 with
	 * a USERNAME extra, and the request code is not checked.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		friendinfoedit.setVisibility(View.GONE);
		if (resultCode == 12124 && data != null) {
			if (data.hasExtra("USERNAME")) {
				beizhu = data.getStringExtra("USERNAME");
				Map<String, String> params = new HashMap<String, String>();
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("apptoken", BradaDexApplication.apptoken);
				params.put("userB", mobile);
				// The remark is sent for mobile, which by now is the phone number if the profile
				// reply has arrived.
				params.put("remark", beizhu);
				savemark(params);

			}
		}
	}

	/**
	 * Posts the remark; only execute reacts, so a failed request leaves the name and caches
	 * unchanged with no message.
	 */
	private void savemark(Map<String, String> params) {

		CustomerHttpClient.execute(context, HxServiceUrl.XIUGAIBEIZHU,
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						result2(result);
					}


					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
					}
				}, false);

	}

	/**
	 * On success the new remark is written into user and both friend maps before the UI update is
	 * posted.
	 */
	private void result2(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("message")
					&& jsonobject.get("message").toString()
							.equals("\"success\"")) {

				if (user != null) {
					try {
						user.setUsername(beizhu);
						user.setBeizhu(beizhu);
						HuanXinContractFriends.notifyfiend(user.getMobile(),
								beizhu);
						HuanXinContractFriends.notifyfiendbyid(
								user.getHuanxinid(), beizhu);
					} catch (Exception e) {

					}
					handler.post(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(context, "更改成功", Toast.LENGTH_SHORT)
									.show();
							String name = user.getName();
							// The title shows the name with the remark in brackets: name "Tom" and
							// remark "Dealer" give "Tom(Dealer)".
							nichen.setText(name + "(" + beizhu + ")");
						}

					});

				}

			}
		}
	}
}
