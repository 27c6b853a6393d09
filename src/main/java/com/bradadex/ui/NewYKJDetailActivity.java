/*
 * Shows the detail screen for one car listing, whose id arrives in the "carId" intent extra, and
 * lets the user buy, chat, call, view service records or share it. onCreate binds the views and
 * then starts four independent requests: car details, the user's balance, the user's verification
 * state and the user's photo. Each response fills shared fields that later clicks rely on. The
 * main detail response stores yikoujiaModel and user, then posts setvalues to fill the screen and
 * start a background download of up to nine pictures into imglist. Click handlers read these
 * fields, so anything tapped before the responses arrive sees empty or null values.
 */
package com.bradadex.ui;

import com.bradadex.httpservice.HttpHelper;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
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
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.ImageAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.YikouJiaModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.CommonLoadingView1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.relex.photodraweeview.CircleIndicator;

/**
 * 一口价车辆详情页面
 */
public class NewYKJDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Seller avatar. setvalues loads it from an upload path that is prefixed to user.getPhoto().
	 */
	private SimpleDraweeView iv_userhead;
	private TextView tv_name,tv_comany,carnameshuru,carphoneshuru,carcompanyshuru;// 头像、昵称
	private ImageView hxvip;
	private TextView xiyongzhinum;
	private TextView danbaojine;
	
	// 车辆信息
	private TextView chelianginfo, carprice;// 标题、车辆价格
	private RelativeLayout calllayout, cheliaolayout;// 底部
	private RelativeLayout fanhuilayout, fenxiang;// 返回
	private RelativeLayout tishi;// 底部购买弹出提示
	private RelativeLayout zanbuchaxun, buzaitixing;// 底部购买弹出提示
	private LinearLayout chezhuinfolayout;
	private TextView miaosuxinxi;
	/**
	 * Car id from the "carId" extra. It is sent to the detail request and the purchase request and
	 * used in the purchase chat extras.
	 */
	private String id = "";
	private User user = null;
	private FrameLayout haoyouduotulayout;
	private String address = "";
	private String company = "";
	
	/**
	 * Account balance parsed by getxianjin. It stays 0 when the response fails or the value cannot
	 * be parsed as a double.
	 */
	double money=0;
	/**
	 * 分享相关
	 * **/
	private RelativeLayout weixinhaoyoulayout;
	private RelativeLayout weixinzhaopianlayout;
	private RelativeLayout pyquanlayout;
	private RelativeLayout weibolayout;
	private RelativeLayout qqkongjianlayout;// QQ空间

	private RelativeLayout share_close;

	private LinearLayout newshare_common;

	/**
	 * Guards ShareSDK.initSDK so it runs only on the first tap of the share button.
	 */
	private boolean isinit = false;
	/**
	 * Set from the detail response with all quote characters removed. An absent key yields the
	 * text "null", because "" + null is "null".
	 */
	private String flag="0";
	private String xuchongzhi="";
	/**
	 * Set from the detail response even when its message is not success. It is appended to the
	 * service-record URL in the baoyangjilulayout click.
	 */
	private String jmCarId="";
	private LinearLayout loadinglayout;
	private CommonLoadingView commonLoadingView;

	private LinearLayout loadinglayout1;
	private CommonLoadingView1 commonLoadingView1;
	private View cheliangxiangqingmaijiainfo;
	private View cheliangxiangqingcarinfo,cheliangxiangqingbottm;
	private RelativeLayout maijiainfolayout;
	private RelativeLayout liuchenglayout,baoyangjilulayout;
	
	
		//车辆信息
		private TextView chuchangriqi, shangpaishijian, xincheprice, fapiaoprice, carcolor, shifouanjie, pingguprice,
		carpailiang, baoxiantext, carlicheng, yaoshinum, guohunum, carplace, biaozhuntext, carpeizhi, carshuoming,tidangtime;
		//担保金信息
		private RelativeLayout danbaolayout;
		private CircleIndicator index_indication;
		private ViewPager guide_view;
		private ImageAdapter imageadapter;
		private TextView pointnum;
		private RelativeLayout lijigoumailayout;
		/**
		 * Null until the detail request succeeds. Most click handlers dereference it, so taps made
		 * earlier either hit the null check or fail inside their try blocks.
		 */
		private YikouJiaModel yikoujiaModel;
		/**
		 * Empty until getmyinfo succeeds. The purchase click treats "1" as verified, "" and "-1"
		 * as needing verification, and "0" as under review.
		 */
		private String verifyState="";
		/**
		 * Photo path from settouxiang with its JSON quotes removed.
		 */
		String appPhoto="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cheliangxiangqing);
		BradaDexApplication.add(this);
		findviews();
		// The order matters only in that findviews must run first. It binds every view and reads
		// id, which getdata then sends. The four requests after it do not depend on each other.
		getdata();
		getxianjin();
		getmyinfo();
		settouxiang();
		
	}
	/**
	 * Fetches the current user's photo with the stored mobile and token. Only the execute callback
	 * does anything, and it hands the body to result_touxiang.
	 */
	private void settouxiang(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(context, HxServiceUrl.GETAPPTOUXIANG, params,
				HttpMethod.GET, new HttpResultCallback() {
					@Override
					public void execute(String result) {
						result_touxiang(result);
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String e) {
					}
				}, false);
	}
	private void result_touxiang(String result){
		JsonObject jsonobject = JsonUtil
				.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			// The message is compared with its JSON quotes, because JsonElement.toString() returns
			// "\"success\"" for a string value. Any other message leaves appPhoto unchanged.
			if (jsonobject.has("message")
					&& jsonobject
					.get("message")
					.toString()
					.equals("\"success\"")) {
				appPhoto = jsonobject
						.get("appPhoto")
						.toString();
				// Gson's toString() keeps the JSON quotes around a string value, so the first and
				// last characters are cut off: "\"a.jpg\"" becomes "a.jpg". The result is also
				// stored on BradaDexApplication.cheyouPhoto, where other screens can read it.
				appPhoto = appPhoto.substring(
						1,
						appPhoto.length() - 1).trim();
				BradaDexApplication.cheyouPhoto = appPhoto;
			}
		}
	}
	/**
	 * Asks for the balance of the logged-in mobile. This request takes no token and no trailing
	 * boolean, unlike the other requests here.
	 */
	private void getxianjin() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(this, HxServiceUrl.leftmoney, params,
				HttpMethod.GET, new HttpResultCallback() {
					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("message")
									&& jsonobject
											.get("message")
											.toString()
											.equals("\"success\"")) {
							try {
								// "" + JsonElement gives the raw JSON text. A number such as 12.5
								// parses, but a quoted string such as "\"12.5\"" or a missing key
								// ("null") throws, and the catch keeps the previous value.
								money = Double.parseDouble(""+ jsonobject.get("money"));
							} catch (Exception e) {
							}
							}

						}

					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(final String e) {

					}
				});
	}

	/**
	 * Looks up all views, attaches this activity as the click listener, reads the car id and sizes
	 * the picture pager. It must run before any request callback touches a view.
	 */
	private void findviews() {

		newshare_common = (LinearLayout) findViewById(R.id.newshare_common);

		// The share buttons sit inside the newshare_common panel, so they are looked up from that
		// panel rather than from the activity root.
		weixinhaoyoulayout = (RelativeLayout) newshare_common
				.findViewById(R.id.weixinhaoyoulayout);
		weixinhaoyoulayout.setOnClickListener(this);
		weixinzhaopianlayout = (RelativeLayout) newshare_common
				.findViewById(R.id.weixinzhaopianlayout);
		weixinzhaopianlayout.setOnClickListener(this);
		weixinzhaopianlayout.setVisibility(View.VISIBLE);

		haoyouduotulayout = (FrameLayout) newshare_common.
				findViewById(R.id.haoyouduotulayout);
		haoyouduotulayout.setOnClickListener(this);
		haoyouduotulayout.setVisibility(View.VISIBLE);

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
		share_close
				.setOnClickListener(this);

		//车辆信息
		cheliangxiangqingmaijiainfo = findViewById(R.id.cheliangxiangqingmaijiainfo);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		fenxiang = (RelativeLayout) findViewById(R.id.fenxiang);
		fenxiang.setOnClickListener(this);
		guide_view=(ViewPager)findViewById(R.id.guide_view);
		pointnum=(TextView)findViewById(R.id.pointnum);
		index_indication=(CircleIndicator)findViewById(R.id.index_indication);
		chelianginfo = (TextView) findViewById(R.id.chelianginfo);
		carprice = (TextView) findViewById(R.id.carprice);
		
		// Seller views belong to the included seller block, and car fields belong to the
		// cardetailmoreinfo block. Looking them up from the block limits the search to that
		// subtree.
		maijiainfolayout = (RelativeLayout) cheliangxiangqingmaijiainfo.findViewById(R.id.maijiainfolayout);
		maijiainfolayout.setOnClickListener(this);
		iv_userhead = (SimpleDraweeView) cheliangxiangqingmaijiainfo.findViewById(R.id.iv_userhead);
		tv_name = (TextView) cheliangxiangqingmaijiainfo.findViewById(R.id.tv_name);
		hxvip = (ImageView) cheliangxiangqingmaijiainfo.findViewById(R.id.hxvip);
		xiyongzhinum= (TextView) cheliangxiangqingmaijiainfo.findViewById(R.id.xiyongzhinum);
		danbaojine= (TextView) cheliangxiangqingmaijiainfo.findViewById(R.id.danbaojine);
		danbaolayout = (RelativeLayout) cheliangxiangqingmaijiainfo.findViewById(R.id.danbaolayout);
		
		tv_comany = (TextView) cheliangxiangqingmaijiainfo.findViewById(R.id.tv_comany);
		liuchenglayout = (RelativeLayout) cheliangxiangqingmaijiainfo.findViewById(R.id.liuchenglayout);
		liuchenglayout.setOnClickListener(this);

		
		cheliangxiangqingcarinfo = findViewById(R.id.cardetailmoreinfo);
		chezhuinfolayout = (LinearLayout) cheliangxiangqingcarinfo.findViewById(R.id.chezhuinfolayout);
		carnameshuru = (TextView) cheliangxiangqingcarinfo.findViewById(R.id.carnameshuru);
		carphoneshuru = (TextView) cheliangxiangqingcarinfo.findViewById(R.id.carphoneshuru);
		carcompanyshuru = (TextView) cheliangxiangqingcarinfo.findViewById(R.id.carcompanyshuru);
		// The owner contact block is shown only when the logged-in login name equals the fixed
		// value tested on the next line. For everyone else it keeps the visibility from the
		// layout.
		if (BradaDexApplication.userinfo != null
				&& !TextUtils.isEmpty(BradaDexApplication.userinfo
						.getLoginname())) {
			if(BradaDexApplication.userinfo.getLoginname().equals("hxck")){
				chezhuinfolayout.setVisibility(View.VISIBLE);
			}
		}
		//车辆信息
		chuchangriqi= (TextView) cheliangxiangqingcarinfo.findViewById(R.id.chuchangriqi);
		shangpaishijian= (TextView) cheliangxiangqingcarinfo.findViewById(R.id.shangpaishijian);
		xincheprice= (TextView) cheliangxiangqingcarinfo.findViewById(R.id.xincheprice);
		fapiaoprice= (TextView) cheliangxiangqingcarinfo.findViewById(R.id.fapiaoprice);
		carcolor= (TextView) cheliangxiangqingcarinfo.findViewById(R.id.carcolor);
		shifouanjie= (TextView) cheliangxiangqingcarinfo.findViewById(R.id.shifouanjie);
		pingguprice= (TextView) cheliangxiangqingcarinfo.findViewById(R.id.pingguprice);
		carpailiang= (TextView) cheliangxiangqingcarinfo.findViewById(R.id.carpailiang);
		baoxiantext= (TextView) cheliangxiangqingcarinfo.findViewById(R.id.baoxiantext);
		carlicheng= (TextView) cheliangxiangqingcarinfo.findViewById(R.id.carlicheng);
		yaoshinum= (TextView) cheliangxiangqingcarinfo.findViewById(R.id.yaoshinum);
		guohunum= (TextView) cheliangxiangqingcarinfo.findViewById(R.id.guohunum);
		carplace= (TextView) cheliangxiangqingcarinfo.findViewById(R.id.carplace);
		biaozhuntext= (TextView) cheliangxiangqingcarinfo.findViewById(R.id.biaozhuntext);
		carpeizhi= (TextView) cheliangxiangqingcarinfo.findViewById(R.id.carpeizhi);
		carshuoming= (TextView) cheliangxiangqingcarinfo.findViewById(R.id.carshuoming);
		tidangtime= (TextView) cheliangxiangqingcarinfo.findViewById(R.id.tidangtime);
		tishi = (RelativeLayout) findViewById(R.id.tishi);
		
		miaosuxinxi = (TextView) tishi.findViewById(R.id.miaosuxinxi);
		// Text of the confirmation panel shown before a purchase. zanbuchaxun closes it, and
		// buzaitixing submits the purchase.
		miaosuxinxi.setText("当前选择立即购买，即默认您有意向购买该车辆，系统将默认发送拟订购车合同请求，是否确定？");
		zanbuchaxun = (RelativeLayout) tishi.findViewById(R.id.zanbuchaxun);

		buzaitixing = (RelativeLayout) tishi.findViewById(R.id.buzaitixing);
		zanbuchaxun.setOnClickListener(this);
		buzaitixing.setOnClickListener(this);
		cheliangxiangqingbottm = findViewById(R.id.cardetailbottom);
		cheliaolayout = (RelativeLayout) cheliangxiangqingbottm.findViewById(R.id.cheliaolayout);
		baoyangjilulayout = (RelativeLayout) cheliangxiangqingbottm.findViewById(R.id.baoyangjilulayout);
		calllayout = (RelativeLayout) cheliangxiangqingbottm.findViewById(R.id.calllayout);
		lijigoumailayout = (RelativeLayout) cheliangxiangqingbottm.findViewById(R.id.lijigoumailayout);
		cheliaolayout.setOnClickListener(this);
		baoyangjilulayout.setOnClickListener(this);
		calllayout.setOnClickListener(this);
		lijigoumailayout.setOnClickListener(this);
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		commonLoadingView = new CommonLoadingView(this, loadinglayout,
				R.anim.frame, "加载中,请稍候");

		loadinglayout1 = (LinearLayout) findViewById(R.id.loadinglayout1);
		commonLoadingView1 = new CommonLoadingView1(this, loadinglayout1,
				R.anim.loading_frame, "提交中...");

		// An empty or missing id shows a toast and calls finish(). finish() does not return from
		// this method, so census and the rest of onCreate, including getdata, still run.
		id = getIntent().getStringExtra("carId");
		if (TextUtils.isEmpty(id)) {
			Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
			finish();
		}
		// census is defined outside this class. It is called here with the constant 205 and the
		// car id.
		census(205,id);
		try {
			// 获取屏幕的宽度
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			int hei = width * 3 / 4;
			guide_view.setLayoutParams(new RelativeLayout.LayoutParams(width, hei));
			imageadapter=new ImageAdapter(this);
		} catch (Exception e) {
		}
		// applyFont is defined outside this class and is applied to the deposit layout subtree.
		applyFont(context,findViewById(R.id.baozhengjinlayout));
	}

	// 数据初始化
	private void getdata() {
		// The loading animation is shown before the request. Every one of the three callbacks
		// below hides it again through handler.
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", "" + id);
		// The trailing false is passed unchanged to CustomerHttpClient. Its meaning is defined
		// there.
		CustomerHttpClient.execute(context, HxServiceUrl.YKJCARINFO, params,
				HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void execute(String result) {
						// Removing the views and hiding the layout stops the loading animation.
						// The same block appears in the success and failure callbacks, so the
						// spinner is cleared whichever of them fires.
						handler.post(new Runnable() {
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonobject != null) {
							// jmCarId is read before the success check, so it is kept even from a
							// response whose message is not success. replaceAll strips every
							// quote: "\"A1\"" becomes A1.
							if (jsonobject.has("jmCarId")) {
								jmCarId = (""+ jsonobject.get("jmCarId")).replaceAll("\"", "");
							}
							if (jsonobject.has("message")
									&& jsonobject.get("message").toString()
											.equals("\"success\"")) {

								// "car" and "user" are nested JSON objects. Concatenating with ""
								// gives their JSON text, which jsonToBean then turns into
								// YikouJiaModel and User.
								String carId = "" + jsonobject.get("car");
								
								flag=(""+jsonobject.get("flag")).replaceAll("\"", "");
								xuchongzhi=(""+jsonobject.get("xuchongzhi")).replaceAll("\"", "");
								// The address and company keep their JSON quotes here. The company
								// quotes are removed only when it is displayed.
								if(jsonobject.has("address")){
									address = "" + jsonobject.get("address");
								}
								if(jsonobject.has("company")){
									company = "" + jsonobject.get("company");
								}
								handler.post(new Runnable() {
									@Override
									public void run() {
										// An absent company leaves the field as "", which shows
										// "--". A present company is shown with its quotes
										// stripped.
										if(TextUtils.isEmpty(company)){
											tv_comany.setText("--");
										}else{
											tv_comany.setText(company.replaceAll("\"", ""));
										}
										
									}
								});
								String userinfo = "" + jsonobject.get("user");
								yikoujiaModel = (YikouJiaModel) JsonUtil
										.jsonToBean(
												carId,
												new TypeToken<YikouJiaModel>() {
												}.getType());
								user = (User) JsonUtil.jsonToBean(userinfo,
										new TypeToken<User>() {
										}.getType());
								
								// setvalues is posted only when the car parsed. A null user still
								// lets it run, because setvalues skips the seller section when
								// user is null.
								if (yikoujiaModel!=null) {
									handler.post(new Runnable() {
										public void run() {
											setvalues();
										}
									});
								}
							}
						}
					}

					@Override
					public void executeSuccess() {
						// Hides the loader again. The execute callback already does this, so the
						// step is repeated whichever callback the client invokes.
						handler.post(new Runnable() {
							public void run() {
								if (loadinglayout != null) {
									loadinglayout
											.removeAllViews();
									loadinglayout
											.setVisibility(View.GONE);
								}
							}
						});
					}

					@Override
					public void executeFailure(final String e) {
						handler.post(new Runnable() {
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
					}
				}, false);
	}

	/**
	 * Loads the current user's profile only to read verifyState. The purchase click relies on it,
	 * and it is empty if this request has not finished.
	 */
	private void getmyinfo(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this, HxServiceUrl.GETAPPUSERINFO, params,
				HttpMethod.GET, new HttpResultCallback() {
					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("message")
									&& jsonobject
									.get("message")
									.toString()
									.equals("\"success\"")) {
								// Absent appUser, or a body that does not parse into User, leaves
								// verifyState as it was.
								if(jsonobject.has("appUser")){
									String data=jsonobject.get("appUser").toString();
									User user1=(User) JsonUtil.jsonToBean(data,User.class);
									if(user1!=null){
										verifyState=user1.getVerifyState();
									}
								}
								
							}

						}

					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(final String e) {

					}
				});
	}
	/**
	 * Fills every car and seller view from yikoujiaModel and user, and starts the picture
	 * download. It runs on handler after the detail response and assumes yikoujiaModel is
	 * non-null.
	 */
	private void setvalues() {
		//设置图片，图片数目，轮播效果
		guide_view.setAdapter(imageadapter);
		// The adapter is cleared before the new list is added, so a repeated call does not append
		// pictures twice.
		imageadapter.clear();
		imageadapter.addList(yikoujiaModel.getBigPicList());
		// The indicator and the "1/N" counter are set only when there is at least one picture.
		// With five pictures the counter starts at "1/5".
		if (imageadapter.getCount() > 0) {
			index_indication.setViewPager(guide_view);
			pointnum.setText("1/"+imageadapter.getCount());
		}
		//图片下载，分享使用
		new SaveImage().execute();
		guide_view.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
					// arg0 is zero-based, so selecting the third of five pages shows "3/5".
					pointnum.setText((arg0+1)+"/"+imageadapter.getCount());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		//押金，根据押金显示信息，有押金显示，无押金押金消失
		if (TextUtils.isEmpty(yikoujiaModel.getUserMoneyCount())||yikoujiaModel.getUserMoneyCount().equals("0")) {
			danbaolayout.setVisibility(View.GONE);
		}else{
			danbaojine.setText("担保金"+yikoujiaModel.getUserMoneyCount()+"万");
		};
		//车主信息
		String ownername = yikoujiaModel.getOwnername();
		if (!TextUtils.isEmpty(ownername)) {
			carnameshuru.setText(ownername);
		}
		String ownerphone = yikoujiaModel.getOwnerphone();
		if (!TextUtils.isEmpty(ownerphone)) {
			carphoneshuru.setText(ownerphone);
		}
		String ownercompany = yikoujiaModel.getOwnercompany();
		if (!TextUtils.isEmpty(ownercompany)) {
			carcompanyshuru.setText(ownercompany);
		}
		//一口价
		String money = yikoujiaModel.getMoney();
		if (!TextUtils.isEmpty(money)) {
			carprice.setText(money + "万元");
		}
		String brandstr = yikoujiaModel.getTitle();
		// The title is built as "[address] " followed by the production date and the title with no
		// separator between the last two.
		chelianginfo.setText("["+yikoujiaModel.getCarAddress()+"] "+yikoujiaModel.getProdDate()+brandstr);
		//设置卖家信息，头像，信用值
		if(user!=null){
			String photo=user.getPhoto();
			// The photo value is appended directly to a fixed upload base URL, so it must begin
			// with its own path separator.
			Uri uri=Uri.parse("http://img.hx2cars.com/upload" + photo);
			iv_userhead.setImageURI(uri);
			tv_name.setText(""+user.getName());
			// The VIP badge is shown for any non-empty state other than "0".
			if(!TextUtils.isEmpty(user.getVipState())&&!user.getVipState().equals("0")){
				hxvip.setVisibility(View.VISIBLE);
			}else{
				hxvip.setVisibility(View.GONE);
			}
			xiyongzhinum.setText(""+user.getCredit());
		}
		chuchangriqi.setText(yikoujiaModel.getProdDate());
		shangpaishijian.setText(yikoujiaModel.getCardDate());	
		if(TextUtils.isEmpty(yikoujiaModel.getNewcarPrice())){
			xincheprice.setText("--");
		}else{
			xincheprice.setText(yikoujiaModel.getNewcarPrice()+"万");
		};
		if (TextUtils.isEmpty(yikoujiaModel.getFpPrice())) {
			fapiaoprice.setText("--");
		}else{
			fapiaoprice.setText(yikoujiaModel.getFpPrice()+"万");
		};
		carcolor.setText(""+yikoujiaModel.getColor());;
		carlicheng.setText(yikoujiaModel.getMileage()+"万公里");
		carpailiang.setText(yikoujiaModel.getPailiang());;
		yaoshinum.setText(yikoujiaModel.getKeycount()+"把");;
		guohunum.setText(yikoujiaModel.getTradeCount()+"次");
		// Only "1" means not mortgaged. An empty or any other value shows "在按揭", and the share
		// texts below follow the same rule.
		if (!TextUtils.isEmpty(yikoujiaModel.getMortgage())&&yikoujiaModel.getMortgage().equals("1")) {
			shifouanjie.setText("不在按揭");
		} else {
			shifouanjie.setText("在按揭");
		}
		String insurance = yikoujiaModel.getInsurance();
		// Null, "" and "0" all mean no insurance. Otherwise the value is split on "/", so "x/y" is
		// shown as "x到y".
		if (insurance == null||insurance.equals("")||insurance.equals("0")) {
			baoxiantext.setText("无");
		} else {
			String[] reg = insurance.split("/");
			String insurancebegin;
			String insuranceend;
			// A value without "/" yields a one-element array. reg[1] then throws, and the catch
			// leaves the view's earlier text in place.
			try {
				insurancebegin = reg[0];
				insuranceend = reg[1];
				baoxiantext.setText(insurancebegin + "到"
						+ insuranceend);
			} catch (Exception e) {
			}
		}
		carplace.setText(yikoujiaModel.getCarAddress());
		if (!TextUtils.isEmpty(yikoujiaModel.getStandardstr())) {
			biaozhuntext.setText(""+ yikoujiaModel.getStandardstr());
		}
		pingguprice.setText(yikoujiaModel.getYsxlpg()+"元");
		tidangtime.setText(yikoujiaModel.getMentionDate());
		if (TextUtils.isEmpty(yikoujiaModel.getDetailConfi())) {
			carpeizhi.setText("详细配置: --");
		} else {
			carpeizhi.setText("详细配置: "+yikoujiaModel.getDetailConfi());
		}
		carshuoming.setText("车况说明: "+yikoujiaModel.getDes());

	}

	@Override
	public void onClick(View v) {
		// Dispatches every click registered in findviews by view id. Buttons on the main screen,
		// the share panel and the confirmation panel all arrive here.
		switch (v.getId()) {
		// 立即购买
		case R.id.lijigoumailayout:

			//校验个人认证
			
			if (yikoujiaModel == null||user==null) {
				// The purchase path needs both the car and the seller. If either is missing, for
				// instance when the tap comes before the detail response, the screen closes.
				Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			// Only a verifyState of "1" continues. "" and "-1" open the verification screen with
			// renzheng "1" or "2", "0" shows an under-review toast, and any other value returns
			// silently.
			if (TextUtils.isEmpty(verifyState)||!verifyState.equals("1")) {
				// 提示上传个人认证
				if (TextUtils.isEmpty(verifyState)) {
					Intent intent = new Intent(NewYKJDetailActivity.this,
							ShenfengRenzhengActivity.class);
					intent.putExtra("renzheng", "1");
					startActivity(intent);
				}else if (verifyState.equals("-1")) {
					Intent intent = new Intent(NewYKJDetailActivity.this,
							ShenfengRenzhengActivity.class);
					intent.putExtra("renzheng", "2");
					startActivity(intent);
				}else if (verifyState.equals("0")) {
					Toast.makeText(context, "个人认证正在审核中",
							Toast.LENGTH_SHORT).show();
				}
				return;
			} 
			// getState and getPayState are compared with equals on the returned value, so both are
			// expected to be non-null here. State "4" and pay state "1" each stop the purchase
			// with a toast.
			if(yikoujiaModel.getState().equals("4")){
				Toast.makeText(context,
						"该车辆已成交",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if(yikoujiaModel.getPayState().equals("1")){
				Toast.makeText(context,
						"该车辆已被锁定",
						Toast.LENGTH_SHORT).show();
				return;
			}
			
			// A seller whose mobile equals the logged-in mobile cannot buy, chat about or call
			// their own car.
			if (BradaDexApplication.appmobile.equals(user.getMobile())) {
				Toast.makeText(context, "不能对自己的车辆进行操作", Toast.LENGTH_SHORT).show();
				return;
			}

			// The balance is floored to a whole number here, but this value does not affect
			// whether the confirmation panel opens.
			int money1=(int) Math.floor(money);

			// Opens the confirmation panel. The actual request is sent only from its buzaitixing
			// button.
			tishi.setVisibility( View.VISIBLE);
			break;
		// 车聊
		case R.id.cheliaolayout:
			// 跳转到聊天界面
			if (user == null || TextUtils.isEmpty(user.getHuanxinid())) {
				// Chat needs the seller's chat id. Without it the tap does nothing and shows no
				// message.
				return;
			}
			if (BradaDexApplication.appmobile.equals(user.getMobile())) {
				Toast.makeText(context, "不能对自己的车辆进行操作", Toast.LENGTH_SHORT).show();
				return;
			}
			// The chat screen receives the seller's chat id, a display name that falls back to the
			// mobile when the name is empty, and the full photo URL.
			Intent intent1 = new Intent(NewYKJDetailActivity.this,
					ChatActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("userId", user.getHuanxinid());
			if (!TextUtils.isEmpty(user.getName())) {
				bundle.putString("username", user.getName());
			} else {
				bundle.putString("username", user.getMobile());
			}
			bundle.putString("photo", "http://img.hx2cars.com/upload" + user.getPhoto());
			intent1.putExtras(bundle);
			startActivity(intent1);
			break;
		// 返回
		case R.id.fanhuilayout:
			finish();
			break;

		// 流程介绍
		case R.id.liuchenglayout:
			Intent ids = new Intent();
			ids.setClass(NewYKJDetailActivity.this,
					YikoujiajieshaoActivity.class);
			ids.putExtra("type", "0");
			startActivity(ids);
			break;
		case R.id.fenxiang:
			// ShareSDK is initialized lazily on the first opening of the share panel. Later opens
			// only make the panel visible.
			if (!isinit) {
				ShareSDK.initSDK(this);
				isinit = true;
			}
			newshare_common.setVisibility(View.VISIBLE);
			break;
		case R.id.maijiainfolayout:
			// Opens the seller's page. The "tel" extra is added only when user is loaded, so an
			// early tap opens it without one.
			Intent i=new Intent();
			i.setClass(NewYKJDetailActivity.this, YikoujiamainActivity.class);
			if(user!=null){
				i.putExtra("tel", user.getMobile());
			}
			startActivity(i);
			break;
		// 微信好友多图分享
		case R.id.haoyouduotulayout:
			try{
				// Sends the pictures straight to a named WeChat component with
				// ACTION_SEND_MULTIPLE. The try block swallows any failure, for example when that
				// app is not installed or the car has not loaded.
				Intent intent = new Intent();
				ComponentName comp = new ComponentName("com.tencent.mm",
						"com.tencent.mm.ui.tools.ShareImgUI");
				intent.setComponent(comp);
				intent.setAction(Intent.ACTION_SEND_MULTIPLE);
				intent.setType("image/*");
				// Builds the description line by line. Fields with a "--" fallback always appear,
				// while the others are left out when they are empty.
				String miaosu="一口价: "+yikoujiaModel.getMoney()+"万元";
				miaosu+="\n【品牌车型】:"+yikoujiaModel.getTitle();
				if(!TextUtils.isEmpty(yikoujiaModel.getNewcarPrice())){
					miaosu+="\n【新车指导价】:"+yikoujiaModel.getNewcarPrice();
				}else{
					miaosu+="\n【新车指导价】:--";
				}
				if(!TextUtils.isEmpty(yikoujiaModel.getProdDate())){
					miaosu+="\n【出厂时间】:"+yikoujiaModel.getProdDate();
				}else{
					miaosu+="\n【出厂时间】:--";
				}
				if(!TextUtils.isEmpty(yikoujiaModel.getCardDate())){
					miaosu+="\n【上牌时间】:"+yikoujiaModel.getCardDate();
				}else{
					miaosu += "\n【上牌时间】:--";
				}
				if(!TextUtils.isEmpty(yikoujiaModel.getMileage())){
					miaosu+="\n【行驶里程】:"+yikoujiaModel.getMileage()+"万公里";
				}
				if(!TextUtils.isEmpty(yikoujiaModel.getTradeCount())){
					miaosu+="\n【过户次数】:"+yikoujiaModel.getTradeCount()+"次";
				}
				if(!TextUtils.isEmpty(yikoujiaModel.getPailiang())){
					miaosu+="\n【汽车排量】:"+yikoujiaModel.getPailiang();
				}
				if(!TextUtils.isEmpty(yikoujiaModel.getYsxlpg())){
					miaosu+="\n【预算修理评估】:"+yikoujiaModel.getYsxlpg()+"元";
				}
				if(!TextUtils.isEmpty(yikoujiaModel.getColor())){
					miaosu+="\n【车体颜色】:"+yikoujiaModel.getColor();
				}
				if(!TextUtils.isEmpty(yikoujiaModel.getDetailConfi())){
					miaosu+="\n【详细配置】:"+yikoujiaModel.getDetailConfi();
				}
				if(!TextUtils.isEmpty(yikoujiaModel.getDes())){
					miaosu+="\n【车况描述】:"+yikoujiaModel.getDes();
				}
				if(!TextUtils.isEmpty(yikoujiaModel.getCarAddress())){
					miaosu+="\n【车辆所在地】:"+yikoujiaModel.getCarAddress();
				}
				if(!TextUtils.isEmpty(yikoujiaModel.getMortgage())&&yikoujiaModel.getMortgage().equals("1")){
					miaosu+="\n【按揭抵押】:不在按揭";
				}else{
					miaosu+="\n【按揭抵押】:在按揭";
				}
				if(!TextUtils.isEmpty(yikoujiaModel.getMentionDate() )){
					miaosu+="\n【提档周期】:"+yikoujiaModel.getMentionDate();
				}
				if(!TextUtils.isEmpty(yikoujiaModel.getKeycount())){
					miaosu+="\n【钥匙】:"+yikoujiaModel.getKeycount()+"把";
				}
				String insurance = yikoujiaModel.getInsurance();
				// Uses the same insurance rule as setvalues. A value without "/" throws inside the
				// try, so the insurance line is simply omitted from the text.
				if (insurance == null||insurance.equals("")||insurance.equals("0")) {
					miaosu+="\n【保险】:无";
				} else {
					String[] reg = insurance.split("/");
					String insurancebegin;
					String insuranceend;
					try {
						insurancebegin = reg[0];
						insuranceend = reg[1];
						miaosu+="\n【保险】:"+insurancebegin + "到"
								+ insuranceend;
					} catch (Exception e) {
					}
				}
				if(!TextUtils.isEmpty(yikoujiaModel.getStandardstr() )){
					miaosu+="\n【排放标准】:"+yikoujiaModel.getStandardstr();
				}else{
					miaosu+="\n【排放标准】:--";
				}
				// The detail link adds actMobile only when a mobile is stored. This variant builds
				// it from HTTP_SERVICE_URLYUMING, while the other shares use
				// HTTP_SERVICE_URLSHARE.
				if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
					miaosu+="\n【查看详情】:"+SystemConstant.HTTP_SERVICE_URLYUMING+"mobile/ykjcar.htm?id="+yikoujiaModel.getId();
				}else{
					miaosu+="\n【查看详情】:"+SystemConstant.HTTP_SERVICE_URLYUMING+"mobile/ykjcar.htm?id="+yikoujiaModel.getId()+"&actMobile="+BradaDexApplication.appmobile;
				}
				
				miaosu+="\n一口价需有车处置权";
				miaosu+="\n无车处置权只能探讨";
				miaosu+="\n发车需附带4S记录";
				// The description is also put on the clipboard through the older text
				// ClipboardManager, and it is passed as the "Kdescription" extra.
				ClipboardManager cm=(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
				cm.setText(miaosu);
				intent.putExtra("Kdescription", miaosu);
				// imglist holds whatever SaveImage had saved when the tap happened. Before the
				// download finishes, it may be empty.
				ArrayList<Uri> imageUris = new ArrayList<Uri>();
				for (int i1 = 0; i1 < imglist.size(); i1++)
				{
					imageUris.add(imglist.get(i1));
				}
				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
				startActivity(intent);
			}catch (Exception e){

			}

			break;

		case R.id.weixinzhaopianlayout:
			try{

			// Same flow as the multi-image case, but aimed at the WeChat timeline component and
			// using the share URL constant for the link.
			final Intent intent = new Intent();
			final ComponentName comp = new ComponentName("com.tencent.mm",
					"com.tencent.mm.ui.tools.ShareToTimeLineUI");
			intent.setComponent(comp);
			intent.setAction(Intent.ACTION_SEND_MULTIPLE);
			intent.setType("image/*");
			String miaosu="一口价: "+yikoujiaModel.getMoney()+"万元";
			miaosu+="\n【品牌车型】:"+yikoujiaModel.getTitle();
			if(!TextUtils.isEmpty(yikoujiaModel.getNewcarPrice())){
				miaosu+="\n【新车指导价】:"+yikoujiaModel.getNewcarPrice();
			}else{
				miaosu+="\n【新车指导价】:--";
			}
			if(!TextUtils.isEmpty(yikoujiaModel.getProdDate())){
				miaosu+="\n【出厂时间】:"+yikoujiaModel.getProdDate();
			}else{
				miaosu+="\n【出厂时间】:--";
			}
			if(!TextUtils.isEmpty(yikoujiaModel.getCardDate())){
				miaosu+="\n【上牌时间】:"+yikoujiaModel.getCardDate();
			}else{
				miaosu += "\n【上牌时间】:--";
			}
			if(!TextUtils.isEmpty(yikoujiaModel.getMileage())){
				miaosu+="\n【行驶里程】:"+yikoujiaModel.getMileage()+"万公里";
			}
			if(!TextUtils.isEmpty(yikoujiaModel.getTradeCount())){
				miaosu+="\n【过户次数】:"+yikoujiaModel.getTradeCount()+"次";
			}
			if(!TextUtils.isEmpty(yikoujiaModel.getPailiang())){
				miaosu+="\n【汽车排量】:"+yikoujiaModel.getPailiang();
			}
			if(!TextUtils.isEmpty(yikoujiaModel.getYsxlpg())){
				miaosu+="\n【预算修理评估】:"+yikoujiaModel.getYsxlpg()+"元";
			}
			if(!TextUtils.isEmpty(yikoujiaModel.getColor())){
				miaosu+="\n【车体颜色】:"+yikoujiaModel.getColor();
			}
			if(!TextUtils.isEmpty(yikoujiaModel.getDetailConfi())){
				miaosu+="\n【详细配置】:"+yikoujiaModel.getDetailConfi();
			}
			if(!TextUtils.isEmpty(yikoujiaModel.getDes())){
				miaosu+="\n【车况描述】:"+yikoujiaModel.getDes();
			}
			if(!TextUtils.isEmpty(yikoujiaModel.getCarAddress())){
				miaosu+="\n【车辆所在地】:"+yikoujiaModel.getCarAddress();
			}
			if(!TextUtils.isEmpty(yikoujiaModel.getMortgage())&&yikoujiaModel.getMortgage().equals("1")){
				miaosu+="\n【按揭抵押】:不在按揭";
			}else{
				miaosu+="\n【按揭抵押】:在按揭";
			}
			if(!TextUtils.isEmpty(yikoujiaModel.getMentionDate() )){
				miaosu+="\n【提档周期】:"+yikoujiaModel.getMentionDate();
			}
			if(!TextUtils.isEmpty(yikoujiaModel.getKeycount())){
				miaosu+="\n【钥匙】:"+yikoujiaModel.getKeycount()+"把";
			}
			String insurance = yikoujiaModel.getInsurance();
			if (insurance == null||insurance.equals("")||insurance.equals("0")) {
				miaosu+="\n【保险】:无";
			} else {
				String[] reg = insurance.split("/");
				String insurancebegin;
				String insuranceend;
				try {
					insurancebegin = reg[0];
					insuranceend = reg[1];
					miaosu+="\n【保险】:"+insurancebegin + "到"
							+ insuranceend;
				} catch (Exception e) {
				}
			}
			if(!TextUtils.isEmpty(yikoujiaModel.getStandardstr() )){
				miaosu+="\n【排放标准】:"+yikoujiaModel.getStandardstr();
			}else{
				miaosu+="\n【排放标准】:--";
			}
			if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
				miaosu+="\n【查看详情】:"+SystemConstant.HTTP_SERVICE_URLSHARE+"mobile/ykjcar.htm?id="+yikoujiaModel.getId();
			}else{
				miaosu+="\n【查看详情】:"+SystemConstant.HTTP_SERVICE_URLSHARE+"mobile/ykjcar.htm?id="+yikoujiaModel.getId()+"&actMobile="+BradaDexApplication.appmobile;
			}

			miaosu+="\n一口价需有车处置权";
			miaosu+="\n无车处置权只能探讨";
			miaosu+="\n发车需附带4S记录";

			// This clipboard write uses ClipData with the label "text" and has its own try, so a
			// clipboard failure does not stop the share.
			try {
				android.content.ClipboardManager myClipboard;
				myClipboard = (android.content.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
				String text = miaosu;

				ClipData myClip=ClipData.newPlainText("text", text);
				myClipboard.setPrimaryClip(myClip);
			} catch (Exception e) {
			}

			intent.putExtra("Kdescription", miaosu);
			ArrayList<Uri> imageUris = new ArrayList<Uri>();
			for (int i1 = 0; i1 < imglist.size(); i1++)
			{
				imageUris.add(imglist.get(i1));
			}
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);


			startActivity(intent);
			}catch (Exception e){

			}
			break;
		case R.id.weixinhaoyoulayout:
			try{

			// A web-page share to WeChat friends. The title reuses the text already shown in
			// chelianginfo, so it is empty before setvalues runs.
			Platform plat = ShareSDK.getPlatform(context, Wechat.NAME);
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.title = "一口价:"+chelianginfo.getText().toString();
			sp.text = "卖方:"+user.getName()+"\n价格:"+yikoujiaModel.getMoney()+"万";
			sp.shareType = Platform.SHARE_WEBPAGE;
			sp.url = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/ykjcar.htm?id="+yikoujiaModel.getId();
			// The first big picture is the thumbnail. An empty list throws
			// IndexOutOfBoundsException, and the catch cancels the share silently, as does a null
			// user in the line above.
			sp.imageUrl=yikoujiaModel.getBigPicList().get(0);
			plat.share(sp);
			}catch (Exception e){

			}
			break;
		case R.id.weibolayout:
			try{
				// The toast appears before the share is attempted. Any exception in the rest of
				// the block is swallowed with no further message.
				Toast.makeText(context, "分享中请稍后。。。",Toast.LENGTH_LONG).show();

			// 分享一口价微博
			Platform.ShareParams spweibo = new Platform.ShareParams();
			spweibo.setText("一口价:"+chelianginfo.getText().toString()+"  "+SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/ykjcar.htm?id="
							+ yikoujiaModel.getId());

			// Only this share registers a listener. Success and error toasts are reported through
			// it, while a cancel shows nothing.
			Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
			weibo.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onError(Platform arg0, int arg1, Throwable arg2) {
					// The failure toast appears when a Throwable is given. Results are
					// routed through runOnUiThread so that any toast is shown on the UI thread.
					if (arg2!=null) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context,"分享失败",Toast.LENGTH_SHORT).show();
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
							Toast.makeText(context,"分享成功",Toast.LENGTH_LONG).show();
						}
					});


				}

				@Override
				public void onCancel(Platform arg0, int arg1) {
				}
			});

			weibo.share(spweibo);
			}catch (Exception e){

			}
			break;
		case R.id.pyquanlayout:
			try{
			// A web-page share to WeChat Moments with the same title and thumbnail rules as the
			// friends share, but without the seller text.
			Platform plat1 = ShareSDK.getPlatform(context, WechatMoments.NAME);
			WechatMoments.ShareParams sp1 = new WechatMoments.ShareParams();
			sp1.title = "一口价:"+chelianginfo.getText().toString();
			sp1.shareType = Platform.SHARE_WEBPAGE;
			sp1.url = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/ykjcar.htm?id="
					+ yikoujiaModel.getId();
			sp1.imageUrl=yikoujiaModel.getBigPicList().get(0);
			plat1.share(sp1);
			}catch (Exception e){

			}
			break;
		case R.id.qqkongjianlayout:
			try{

			// The QZone share needs the title, text, image and site fields set. The platform is
			// looked up by the literal name "QZone" rather than by a class constant.
			Platform.ShareParams spqq = new Platform.ShareParams();
			spqq.setTitle("一口价:"+chelianginfo.getText().toString());
			spqq.setTitleUrl(SystemConstant.HTTP_SERVICE_URLSHARE+ "mobile/ykjcar.htm?id="
					+ yikoujiaModel.getId()); // 标题的超链接
			spqq.setText("卖方:"+user.getName()+"\n价格:"+yikoujiaModel.getMoney()+"万");
			spqq.setImageUrl(yikoujiaModel.getBigPicList().get(0));
			spqq.setComment("我对此分享内容的评论");
			spqq.setSite("一口价:"+chelianginfo.getText().toString());
			spqq.setSiteUrl(SystemConstant.HTTP_SERVICE_URLSHARE+ "mobile/ykjcar.htm?id="
					+ yikoujiaModel.getId());

			Platform qzone = ShareSDK.getPlatform(context, "QZone");
			qzone.share(spqq);
			}catch (Exception e){

			}
			break;
		case R.id.share_close:// 消息分享关闭
			// Hides the share panel. ShareSDK stays initialized because isinit is not reset.
			newshare_common.setVisibility(View.GONE);
			break;
		case R.id.zanbuchaxun:// 暂不
			tishi.setVisibility( View.GONE);
			break;
		case R.id.buzaitixing://确定下定（订车合同）
			// Shows the "提交中..." loader on loadinglayout1, which every pay callback hides again.
			// If there is no network, pay() sends nothing and this loader is not hidden there.
			if (loadinglayout1 != null) {
				commonLoadingView1.show();
			}
			pay();
			break;
		//车辆记录
		case R.id.baoyangjilulayout:
			try{
			// The service-record page opens only when getState4s() is "1". Its URL ends with
			// jmCarId, which is "" if the detail response lacked that key.
			if (yikoujiaModel!=null&&!TextUtils.isEmpty(yikoujiaModel.getState4s())&&yikoujiaModel.getState4s().equals("1")) {
				Intent yewu = new Intent(NewYKJDetailActivity.this,
						WebViewActivity.class);
				Bundle bundle11 = new Bundle();
				bundle11.putString("title", "4S店保养记录");
				bundle11.putString("url", SystemConstant.HTTP_SERVICE_URLYUMING+"fours/details.htm?details="+jmCarId);
				yewu.putExtras(bundle11);
				startActivity(yewu);
			}else{
				Toast.makeText(context, "该车辆还未关联4S记录",Toast.LENGTH_SHORT).show();
			}
			}catch (Exception e){

			}
			break;
		case R.id.calllayout:
			if (user!=null) {
				// This reads appmobile with equals, so a null appmobile would throw. A null user
				// makes the tap do nothing.
				if (BradaDexApplication.appmobile.equals(user.getMobile())) {
					Toast.makeText(context, "不能对自己的车辆进行操作", Toast.LENGTH_SHORT).show();
					return;
				}
				// callPhone is defined outside this class and receives the seller's mobile.
				callPhone(user.getMobile());
			}
			
			break;
		default:
			break;
		}

	}

	/**
	 * Local file URIs of the downloaded pictures, attached to the multi-image shares. It is
	 * replaced wholesale in onPostExecute.
	 */
	public ArrayList<Uri> imglist = new ArrayList<Uri>();

	/**
	 * Downloads up to 9 detail pictures into the bradadex folder on external storage so they can be
	 * attached to shares.
	 */
	private class SaveImage extends AsyncTask<String, Void, String> {

		/**
		 * Written only in doInBackground and read in onPostExecute, which AsyncTask runs after
		 * doInBackground returns.
		 */
		private final ArrayList<Uri> saved = new ArrayList<Uri>();

		@Override
		protected String doInBackground(String... params) {
			// The returned string is not used for the hand-off. onPostExecute copies saved
			// whatever result holds.
			String result = "";
			try {
				// The URIs are collected in saved and copied into imglist on the UI thread, so a
				// repeated run replaces the previous list rather than adding to it.
				String sdcard = Environment.getExternalStorageDirectory().toString();
				File file = new File(sdcard + "/bradadex");
				if (!file.exists()) {//创建文件夹存放图片
					file.mkdirs();
				}
				int baocun=1;
				int temp;
				// At most nine pictures are fetched: a list of 12 gives 9, and a list of 4 gives
				// 4.
				if (yikoujiaModel.getBigPicList().size()>=9) {
					temp=9;
				}else{
					temp=yikoujiaModel.getBigPicList().size();
				}
				for (int k = 0; k < temp; k++) {
					String ext = yikoujiaModel.getBigPicList().get(k);
					// The extension is taken from the last '.', so "…/a.jpg" yields ".jpg". The
					// file name is then the current time in milliseconds plus that extension.
					int idx = ext.lastIndexOf(".");
					ext = ext.substring(idx);
					File file1 = new File(sdcard + "/bradadex/"
							+ System.currentTimeMillis() + ext);
					InputStream inputStream = null;
					FileOutputStream outStream = null;
					URL url = new URL(yikoujiaModel.getBigPicList().get(k));
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					try {
						conn.setRequestMethod("GET");
						conn.setConnectTimeout(20000);
						// A non-200 response skips this picture without adding a URI. continue
						// still runs the finally block, so the connection is disconnected.
						if (conn.getResponseCode() != 200) {
							continue;
						}
						inputStream = conn.getInputStream();
						byte[] buffer = new byte[4096];
						int len = 0;
						outStream = new FileOutputStream(file1);
						while ((len = inputStream.read(buffer)) != -1) {
							outStream.write(buffer, 0, len);
						}
						// outStream is set to null only after a full, successful write. That tells
						// the finally block to keep the file.
						outStream.close();
						outStream = null;
						result = "1";
						Uri localUri = Uri.fromFile(file1);
						saved.add(localUri);
						baocun++;
					} catch (Exception e1) {
						result = "保存失败！" + e1.getLocalizedMessage();
					} finally {
						// A non-null outStream here means the copy failed partway. The partial
						// file is closed and deleted, so only complete pictures remain on disk and
						// in saved.
						if (outStream != null) {
							HttpHelper.closeQuietly(outStream);
							file1.delete();
						}
						HttpHelper.closeQuietly(inputStream);
						conn.disconnect();
					}
				}
			} catch (Exception e) {
				// This catch covers failures outside the per-picture try, such as a null picture
				// list or a URL that cannot be parsed. The loop stops at the first such failure.
				result = "保存失败！" + e.getLocalizedMessage();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Clearing first means a second run replaces the earlier URIs instead of appending to
			// them.
			imglist.clear();
			imglist.addAll(saved);
		}
	}

	/**
	 * Sends the purchase request for this car with the fixed payType "cxj". On success it opens a
	 * chat carrying the contract extras.
	 */
	private void pay() {
		// Without a network, setNetwork (defined outside this class) is called and no request is
		// made.
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {

			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("buyManMobile", BradaDexApplication.appmobile);
			params.put("id", id);
			params.put("payType", "cxj");
			CustomerHttpClient.execute(context, HxServiceUrl.XIANXINPAY, params,
					HttpMethod.GET, new HttpResultCallback() {
						@Override
						public void execute(String result) {
							// The submit loader is hidden as soon as any body arrives, before the
							// body is parsed.
							handler.post(new Runnable() {
								public void run() {
									if (loadinglayout1!=null) {
										loadinglayout1.removeAllViews();
										loadinglayout1.setVisibility(View.GONE);
									}
								}
							});
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonobject != null) {
								if (jsonobject.has("message")) {
									final String pageinfo = jsonobject.get(
											"message").toString();
									// A success message opens the chat. Any other message is shown
									// as a toast of its raw JSON text, quotes included: a "fail"
									// value shows as "\"fail\"".
									if (pageinfo.equals("\"success\"")) {
										handler.post(new Runnable() {
											public void run() {
												//环信拟订合同信息
												if (user!=null&&yikoujiaModel!=null) {
													Intent i=new Intent();
													i.putExtra("userId", user.getHuanxinid());
													i.putExtra("username", user.getName());
													i.putExtra("photo", "http://img.hx2cars.com/upload"+ user.getPhoto());
													i.putExtra("protocolContractCarId",id);
													// The contract brand falls back to the title when
													// getBrandStr() is null or empty.
													String brandstr=yikoujiaModel.getBrandStr();
													if (brandstr==null||brandstr.equals("")) {
														String title=yikoujiaModel.getTitle();
														i.putExtra("protocolContractCarBrand", title);
													}else{
														i.putExtra("protocolContractCarBrand",brandstr);
													}
													i.putExtra("protocolContractmobile", BradaDexApplication.appmobile);
													i.putExtra("protocolContractPrice", "交易此一口价车辆");
													i.setClass(NewYKJDetailActivity.this,
															ChatActivity.class);
													startActivity(i);
													// The detail screen closes after the chat opens. It
													// also closes when user or yikoujiaModel is null,
													// but then no chat is opened.
													finish();
												}else{
													finish();
												}
											}
										});
									} else {
										handler.post(new Runnable() {
											public void run() {
												Toast.makeText(
														NewYKJDetailActivity.this,
														pageinfo, Toast.LENGTH_SHORT).show();
											}
										});

									}

								}
							}
						}

						@Override
						public void executeSuccess() {
							// Hides the submit loader again. It is also hidden on execute and on
							// failure, so it is cleared whichever callback the client invokes.
							handler.post(new Runnable() {
								public void run() {
									if (loadinglayout1!=null) {
										loadinglayout1.removeAllViews();
										loadinglayout1.setVisibility(View.GONE);
									}
								}
							});
						}

						@Override
						public void executeFailure(final String e) {
							// A failed request only hides the loader. No message is shown, and the
							// confirmation panel stays visible.
							handler.post(new Runnable() {
								public void run() {
									if (loadinglayout1!=null) {
										loadinglayout1.removeAllViews();
										loadinglayout1.setVisibility(View.GONE);
									}
								}
						});
					}
					}, false);
		}
	}
}
