/*
 * Shows one task fetched by the id in the launching intent, and lets the signed-in user act on it.
 * The user can bid on it, pick a bidder, complete it, pay, rate or delete it, and share, chat
 * about or phone about it. onCreate fetches the cash balance and VIP status, and onResume
 * re-fetches the task through getdata; resultHandler parses the reply and setvalues fills the
 * views and the bid list. The text of tijiao acts as the page state. getdata and setvalues choose
 * it, onClick branches on it, and JingbiaoAdapter reads it to decide which row controls to show.
 * Every server call is a GET through CustomerHttpClient, and view updates are posted through
 * handler.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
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

import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AppErrand;
import com.bradadex.model.BidList;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener, so every view wired in findviews lands in onClick, which
 * switches on the view id.
 */
public class CarcaishiDetail extends BaseActivity implements View.OnClickListener {

	private RelativeLayout fanhui;
	private ImageView touxiang;
	private TextView gongsi;
	private ImageView hxvip;
	private TextView shouji;
	private TextView biaotititle;
	private TextView baocouvalue;
	private TextView jiezhivalue;
	private TextView dizhivalue;
	private TextView xiangxi;
	private LinearLayout xianshitupian;
	private ImageView tupian1;
	private ImageView tupian2;
	private ImageView tupian3;
	private RelativeLayout jingbiao;
	private ListView list;
	/**
	 * Created in findviews. The VIP lookup and setvalues both call notifyDataSetChanged on it, so
	 * it must exist before any network reply arrives.
	 */
	JingbiaoAdapter adapter;
	private RelativeLayout tijiao_layout;
	private RelativeLayout fenxiang;
	private TextView tijiao;
	/**
	 * mengban and tishi form the confirm overlay shown when a bidder row's xuanzhe is tapped;
	 * miaoxie holds its question text.
	 */
	ImageView mengban;
	RelativeLayout tishi;
	TextView miaoxie;

	private TextView yirenzheng1;
	/**
	 * Task parsed from the detail reply. It stays null until resultHandler succeeds, yet most
	 * click branches dereference it.
	 */
	AppErrand appUser;
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xuqiuxiangqing);
		getxianjin();
		findviews();
		getvalue();

	}

	/**
	 * Looks up the signed-in user's own record (userB is the user's own mobile) so that result can
	 * learn whether they are a VIP. It skips the request when appmobile is empty, and it calls
	 * equals on appmobile, so appmobile must not be null here.
	 */
	private void getvalue() {
		if (!BradaDexApplication.appmobile.equals("")) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("userB", BradaDexApplication.appmobile);
			CustomerHttpClient.execute(context, HxServiceUrl.HAOYOUSOUSUO,
					params, HttpMethod.GET, new HttpResultCallback() {

						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String messsage) {

						}

						@Override
						public void execute(String result) {
							result(result);
						}
					}, false);
		}
	}

	/**
	 * "1" once the VIP lookup confirms the viewer is a VIP. getView reads it to reveal every
	 * bidder's price on type "6" tasks.
	 */
	private String vipstate = "0";

	/**
	 * Only a vipState of "1" changes anything: vipstate becomes "1" and the list redraws, so type
	 * "6" rows show prices to this viewer. Any other reply leaves vipstate as it was.
	 */
	private void result(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("appUser")) {
				String pageinfo = jsonobject.get("appUser").toString();
				User userself = (User) JsonUtil.jsonToBean(pageinfo, User.class);
				if (userself != null) {
					if (userself.getVipState() != null
							&& userself.getVipState().equals("1")) {
						vipstate = "1";
						handler.post(new Runnable() {
							@Override
							public void run() {
								adapter.notifyDataSetChanged();
							}
						});
					}
				}
			}
		}
	}

	/**
	 * Keeps ShareSDK.initSDK to one call per activity instance, made the first time the share
	 * panel opens.
	 */
	private boolean isinit = false;

	@Override
	protected void onResume() {
		super.onResume();
		getdata();
		xinge();
		getvalue();
	}

	private void xinge() {

	}

	/**
	 * Cash balance from getxianjin. It stays 0.0 until that call succeeds, and the "确认完成" branch
	 * compares the task price against it.
	 */
	double money;

	/**
	 * Fetches the user's remaining cash into money, but only when a mobile is set. The reply is
	 * read only when message is success.
	 */
	private void getxianjin() {
		if (BradaDexApplication.appmobile != null
				&& !BradaDexApplication.appmobile.equals("")) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("loginName", BradaDexApplication.appmobile);
			CustomerHttpClient.execute(CarcaishiDetail.this,
					HxServiceUrl.leftmoney, params, HttpMethod.GET,
					new HttpResultCallback() {

						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String messsage) {

						}

						@Override
						public void execute(String response) {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(response);
							if (jsonobject != null) {
								if (jsonobject.has("message")) {
									String temp = jsonobject.get("message")
											.toString();
									// JsonElement.toString keeps the JSON quotes, so a string
									// value success compares equal to "\"success\"", not to
									// "success". Every reply check in this class uses the same
									// form.
									if (temp.equals("\"success\"")) {
										money = Double.parseDouble(jsonobject
												.get("money").toString());
									}
								}
							}
						}
					});
		}
	}

	private RelativeLayout weixinhaoyoulayout;
	private RelativeLayout pyquanlayout;
	private RelativeLayout weibolayout;
	private RelativeLayout qqkongjianlayout;
	private RelativeLayout share_close;
	private LinearLayout newshare_common;
	private RelativeLayout bangbanxuzhi;
	private LinearLayout liao;
	private TextView tamen;
	private TextView chashuifei;
	private ScrollView scroll;
	private TextView zhifuzhuangtai;
	private TextView pingfen;
	private RelativeLayout cheliao;
	private RelativeLayout dianhua;

	/**
	 * Binds every view and registers this activity as listener. tishi and newshare_common are
	 * included layouts, so their children are looked up inside them rather than through the
	 * activity.
	 */
	private void findviews() {
		fanhui = (RelativeLayout) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(this);
		touxiang = (ImageView) findViewById(R.id.touxiang);
		touxiang.setOnClickListener(this);
		gongsi = (TextView) findViewById(R.id.gongsi);
		hxvip = (ImageView) findViewById(R.id.hxvip);
		shouji = (TextView) findViewById(R.id.shouji);
		biaotititle = (TextView) findViewById(R.id.biaotititle);
		baocouvalue = (TextView) findViewById(R.id.baocouvalue);
		jiezhivalue = (TextView) findViewById(R.id.jiezhivalue);

		dizhivalue = (TextView) findViewById(R.id.dizhivalue);
		xiangxi = (TextView) findViewById(R.id.xiangxi);

		xianshitupian = (LinearLayout) findViewById(R.id.xianshitupian);
		tupian1 = (ImageView) findViewById(R.id.tupian1);
		tupian2 = (ImageView) findViewById(R.id.tupian2);
		tupian3 = (ImageView) findViewById(R.id.tupian3);
		zhifuzhuangtai = (TextView) findViewById(R.id.zhifuzhuangtai);
		tupian1.setOnClickListener(this);
		tupian2.setOnClickListener(this);
		tupian3.setOnClickListener(this);
		jingbiao = (RelativeLayout) findViewById(R.id.jingbiao);

		list = (ListView) findViewById(R.id.list);
		tijiao_layout = (RelativeLayout) findViewById(R.id.tijiao_layout);
		tijiao_layout.setOnClickListener(this);
		tijiao = (TextView) findViewById(R.id.tijiao);
		// The adapter is attached now with an empty list; setvalues fills it and re-attaches it
		// later.
		adapter = new JingbiaoAdapter(context);
		list.setAdapter(adapter);

		fenxiang = (RelativeLayout) findViewById(R.id.fenxiang);
		fenxiang.setOnClickListener(this);

		mengban = (ImageView) findViewById(R.id.mengban);
		mengban.setOnClickListener(this);

		tishi = (RelativeLayout) findViewById(R.id.tishi);

		miaoxie = (TextView) tishi.findViewById(R.id.miaoxie);
		TextView asdsd = (TextView) tishi.findViewById(R.id.asdsd);
		asdsd.setText("取消");
		TextView asdsd1 = (TextView) tishi.findViewById(R.id.asdsd1);
		asdsd1.setText("确定");
		quxiao = (RelativeLayout) tishi.findViewById(R.id.quxiao);
		queding = (RelativeLayout) tishi.findViewById(R.id.queding);
		quxiao.setOnClickListener(this);
		queding.setOnClickListener(this);

		tamen = (TextView) findViewById(R.id.tamen);
		chashuifei = (TextView) findViewById(R.id.chashuifei);
		pingfen = (TextView) findViewById(R.id.pingfen);
		liao = (LinearLayout) findViewById(R.id.liao);
		cheliao = (RelativeLayout) findViewById(R.id.cheliao);
		dianhua = (RelativeLayout) findViewById(R.id.dianhua);

		cheliao.setOnClickListener(this);
		dianhua.setOnClickListener(this);

		bangbanxuzhi = (RelativeLayout) findViewById(R.id.bangbanxuzhi);
		bangbanxuzhi.setOnClickListener(this);

		yirenzheng1 = (TextView) findViewById(R.id.yirenzheng1);

		// Fonts go to the whole detail layout first, then setfont1 restyles four chosen text
		// views.
		applyFont(context, findViewById(R.id.chaishidetail));
		setfont1(gongsi);
		setfont1(yirenzheng1);
		setfont1(biaotititle);
		setfont1(baocouvalue);
		scroll = (ScrollView) findViewById(R.id.scroll);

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
	 * Raw toString of the reply's companyVerify element. setvalues shows the verified label only
	 * when it equals "1".
	 */
	private String companyVerify = "";
	/**
	 * These hold intent extras. getStringExtra returns null when an extra is absent, so null means
	 * "not passed" and "" means passed but empty. setvalues and getView test for null, not for
	 * empty.
	 */
	String id = "";
	String daibangban = "";
	String daichuli = "";
	String daipingjia = "";
	String zhixing = "";
	String queren = "";
	String yiwancheng = "";

	/**
	 * Reads the task id and the status extras, sets labels from them, then requests
	 * mobile/erranddet.json. A missing or empty id shows a toast and sends nothing. Credentials
	 * are added only when a mobile is set, so a signed-out user can still view the task.
	 */
	private void getdata() {
		id = getIntent().getStringExtra("id");
		if (id != null && !id.equals("")) {
			zhixing = getIntent().getStringExtra("zhixing");
			// The status checks run in a fixed order, and a later matching extra overwrites an
			// earlier one's label. With both yiwancheng and daibangban set, for example, tijiao
			// ends as "完成任务".
			if (zhixing != null && !zhixing.equals("")) {
				tamen.setText("此任务帮办人");
				tijiao_layout.setVisibility(View.GONE);
				liao.setVisibility(View.VISIBLE);
			}
			queren = getIntent().getStringExtra("queren");
			if (queren != null && !queren.equals("")) {
				tamen.setText("此任务帮办人");
				tijiao.setText("确认完成");
			}
			yiwancheng = getIntent().getStringExtra("yiwancheng");
			if (yiwancheng != null && !yiwancheng.equals("")) {
				tamen.setText("此任务帮办人");
				tijiao.setText("删除此任务");
			}
			daibangban = getIntent().getStringExtra("daibangban");
			if (daibangban != null && !daibangban.equals("")) {
				tamen.setText("此任务帮办人");
				tijiao.setText("完成任务");
			}
			daichuli = getIntent().getStringExtra("daichuli");
			// daichuli swaps the action button for the liao row, as zhixing does above, so the
			// waiting label is set but never shown.
			if (daichuli != null && !daichuli.equals("")) {
				tamen.setText("此任务帮办人");
				tijiao.setText("等待发布人处理");
				tijiao_layout.setBackgroundResource(R.drawable.tijiaohui);
				tijiao_layout.setVisibility(View.GONE);
				liao.setVisibility(View.VISIBLE);
			}
			daipingjia = getIntent().getStringExtra("daipingjia");
			if (daipingjia != null && !daipingjia.equals("")) {
				tamen.setText("此任务帮办人");
				tijiao.setText("评价此任务");
			}

			Map<String, String> params = new HashMap<String, String>();
			params.put("id", id);
			if (BradaDexApplication.appmobile != null
					&& !BradaDexApplication.appmobile.equals("")) {
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("apptoken", BradaDexApplication.apptoken);
			}
			// With no network, setNetwork runs instead and the page keeps its current contents.
			if (!isNetworkAvailable()) {
				setNetwork();
			} else {
				CustomerHttpClient.execute(context,
						SystemConstant.HTTP_SERVICE_URL
								+ "mobile/erranddet.json", params,
						CustomerHttpClient.HttpMethod.GET,
						new HttpResultCallback() {
							@Override
							public void executeSuccess() {

							}

							@Override
							public void executeFailure(String messsage) {
							}

							@Override
							public void execute(String result) {
								resultHandler(result);
							}
						}, false);

			}
		} else {
			Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * On success it saves companyVerify and parses appErrand into appUser, then posts setvalues. A
	 * message other than success, or no message at all, shows a toast and finishes. A reply that
	 * does not parse does nothing.
	 */
	private void resultHandler(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		handler.post(new Runnable() {
			@Override
			public void run() {
			}
		});
		if (jsonobject != null) {
			if (jsonobject.has("message")) {
				String pageinfo = jsonobject.get("message").toString();
				if (pageinfo.equals("\"success\"")) {
					if (jsonobject.has("companyVerify")) {
						companyVerify = jsonobject.get("companyVerify")
								.toString();
					}
					if (jsonobject.has("appErrand")) {
						String appUserlist = jsonobject.get("appErrand")
								.toString();
						JsonObject jsonobject1 = JsonUtil
								.jsonToGoogleJsonObject(appUserlist);
						// acceptMan is the accepted bidder. It is parsed into the bidList field,
						// which setvalues appends to the shown bids and which the owner's chat and
						// call actions use.
						if (jsonobject1.has("acceptMan")) {
							String acceptMan = jsonobject1.get("acceptMan")
									.toString();
							bidList = (BidList) JsonUtil.jsonToBean(acceptMan,
									BidList.class);
						}
						appUser = (AppErrand) JsonUtil.jsonToBean(appUserlist,
								AppErrand.class);

						handler.post(new Runnable() {
							@Override
							public void run() {
								setvalues(appUser);
							}
						});
					}
				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(BaseActivity.context, "查询失败",
									Toast.LENGTH_SHORT).show();
							finish();
						}
					});
				}
			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(BaseActivity.context, "查询失败",
								Toast.LENGTH_SHORT).show();
						finish();
					}
				});

			}
		}
	}

	/**
	 * Accepted bidder from acceptMan. It stays null until a reply carries acceptMan, and a later
	 * reply without it does not clear it.
	 */
	BidList bidList = null;
	/**
	 * Image URLs of the task. The thumbnails' click handler passes all of them to the viewer, not
	 * only the three shown.
	 */
	List<String> tupianlist = new ArrayList<String>();

	/**
	 * Fills every view from the parsed task, then settles the action button through several rules
	 * applied in order. Those rules cover ownership, type "6", whether the viewer already bid, and
	 * the yiwancheng extra. Runs on the handler thread after each successful detail load.
	 */
	private void setvalues(final AppErrand appUser) {
		if (companyVerify != null && companyVerify.equals("1")) {
			yirenzheng1.setText("已认证");
		} else {
			yirenzheng1.setText("未认证");
		}

		Uri uri = Uri.parse(appUser.getPhoto());
		touxiang.setImageURI(uri);
		gongsi.setText(appUser.getName());
		if (appUser.getVipState() != null
				&& appUser.getVipState().equals("1")) {
			hxvip.setVisibility(View.VISIBLE);
			gongsi.setTextColor(Color.argb(255, 241, 0, 0));
		} else {
			hxvip.setVisibility(View.GONE);
			gongsi.setTextColor(Color.argb(255, 0, 0, 0));
		}

		String ping = appUser.getUserScore();
		if (ping != null && !ping.equals("")) {
			pingfen.setVisibility(View.VISIBLE);
			pingfen.setText("评分:" + ping);
		} else {
			pingfen.setVisibility(View.GONE);
		}

		shouji.setText("电话：" + appUser.getMobile());

		// The publisher sees "删除此任务" unless the page was opened with queren. That label also
		// switches on the pick and call buttons in each bid row.
		if (appUser.getMobile().equals(BradaDexApplication.appmobile)) {
			if (queren == null || queren.equals("")) {
				tijiao.setText("删除此任务");
				tijiao_layout.setBackgroundResource(R.drawable.tijiaohong);
			}
		}

		if (tamen.getText().equals("此任务帮办人")) {

		}

		biaotititle.setText(appUser.getTitle());
		String paystate = appUser.getPayState();
		String info_title;
		// Any payState other than "0" counts as paid and gets the "￥" form; "0" gets the amount
		// with a "元" suffix.
		if (paystate.equals("0")) {
			info_title = appUser.getMoney() + "元";
			baocouvalue.setText(info_title);
			zhifuzhuangtai.setText("(完成后支付)");

		} else {
			info_title = "￥" + appUser.getMoney();
			baocouvalue.setText(info_title);
			zhifuzhuangtai.setText("(已支付)");
		}

		String endtime = appUser.getEndTime();
		long time = System.currentTimeMillis();
		if (endtime != null && !endtime.equals("")) {
			// Remaining time is endTime (epoch ms) minus now. For example, 90,000,000 ms is 90,000
			// s, so hh = ceil(25) = 25. 90,000 / 86,400 is about 1.04, so dd = ceil(1.04) = 2 and
			// the text is "2天后过期". With 3,600,500 ms, hh = ceil(1.0001) = 2 and dd = 0, giving
			// "2小时后过期".
			double shengyushijian = Long.parseLong(endtime) - time;

			if (shengyushijian > 0) {
				double shengyushijian1 = shengyushijian / 1000;
				int hh = (int) Math.ceil(shengyushijian1 / 3600);
				int dd = 0;
				if ((shengyushijian1 / 3600 / 24) < 1) {
					dd = 0;
				} else {
					dd = (int) Math.ceil(shengyushijian1 / 3600 / 24);
				}

				if (dd > 0) {
					jiezhivalue.setText(dd + "天后过期");
				} else {
					jiezhivalue.setText(hh + "小时后过期");
				}
			} else {
				jiezhivalue.setText("已过期");
			}
		}

		dizhivalue.setText(appUser.getAddress());
		info_title = appUser.getDes();
		xiangxi.setText(info_title);

		List<String> bigpic = appUser.getBigPicList();
		tupianlist = bigpic;
		if (bigpic != null) {
			if (bigpic.size() > 0) {
				xianshitupian.setVisibility(View.VISIBLE);
				// Only the first three URLs fill thumbnails; any extra URLs are still kept in
				// tupianlist.
				for (int i = 0; i < bigpic.size(); i++) {
					if (i == 0) {
						Uri uri1 = Uri.parse(bigpic.get(i));
						tupian1.setImageURI(uri1);
					} else if (i == 1) {
						Uri uri2 = Uri.parse(bigpic.get(i));
						tupian2.setImageURI(uri2);
					} else if (i == 2) {
						Uri uri3 = Uri.parse(bigpic.get(i));
						tupian3.setImageURI(uri3);
					}
				}
			} else {
				xianshitupian.setVisibility(View.GONE);
			}
		} else {
			xianshitupian.setVisibility(View.GONE);
		}

		final List<BidList> listbid = appUser.getBidList();
		if (listbid != null) {
			if (listbid.size() > 0) {
				tempnum = listbid.size();
				adapter.clear();
				jingbiao.setVisibility(View.VISIBLE);
				list.setVisibility(View.VISIBLE);
				// adapter.clear empties the stored list in place, so the adapter gets a copy;
				// clearing it later must not empty appUser's own bid list.
				adapter.setlist(new ArrayList<BidList>(listbid));

				// After 200 ms the adapter is re-attached, sized and refreshed. At that point it
				// shows whatever list it then holds, including the list swapped in by the
				// acceptMan block below.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						list.setAdapter(adapter);
						setListViewHeight(list);
						adapter.notifyDataSetChanged();
					}
				}, 200);
			} else {
				jingbiao.setVisibility(View.GONE);
				list.setVisibility(View.GONE);
			}
		} else {
			jingbiao.setVisibility(View.GONE);
			list.setVisibility(View.GONE);
		}

		// The accepted bidder from acceptMan is appended to a copy of the bid list returned by the
		// task, and the list is shown.
		if (bidList != null) {
			List<BidList> listbid1 = new ArrayList<BidList>();
			if (appUser.getBidList() != null) {
				listbid1.addAll(appUser.getBidList());
			}
			listbid1.add(bidList);
			adapter.clear();
			jingbiao.setVisibility(View.VISIBLE);
			list.setVisibility(View.VISIBLE);
			adapter.setlist(listbid1);
			setListViewHeight(list);
			adapter.notifyDataSetChanged();
		}

		// For type "6" tasks the publisher gets "完成此询价" only once at least one bid exists, and
		// gets no button before that. Everyone else gets "向TA出价".
		if (appUser.getType() != null && appUser.getType().equals("6")) {
			if (appUser.getMobile().equals(BradaDexApplication.appmobile)) {
				tijiao_layout.setVisibility(View.GONE);
				if (listbid != null && listbid.size() > 0) {
					tijiao_layout.setVisibility(View.VISIBLE);
					tijiao.setText("完成此询价");
				}
			} else {
				tijiao_layout.setVisibility(View.VISIBLE);
				tijiao.setText("向TA出价");
			}
		}

		// Only a still-unbidding viewer (label "我要帮办" and the liao row hidden) gets the masked
		// number: characters 3 to 6 become '*'. For example, 13800001234 becomes 138****1234.
		if (tijiao.getText().toString().equals("我要帮办")) {
			if (liao.getVisibility() != View.VISIBLE) {
				String mobile = appUser.getMobile();
				String temp1 = "";
				for (int i = 0; i < mobile.length(); i++) {
					if (i > 2 && i < 7) {
						temp1 = temp1 + "*";
					} else {
						temp1 = temp1 + mobile.charAt(i);
					}
				}
				shouji.setText("电话：" + temp1);
				String name = appUser.getName();
				// When isMobile accepts the display name, the name is shown masked in the same
				// way.
				boolean mobiles = isMobile(name);
				if (mobiles) {
					gongsi.setText(temp1);
				}

			}
		}

		// Runs only when none of the four status extras was passed at all. If the viewer's mobile
		// is among the bidders, the page switches to the already-added state and stops at the
		// first match.
		for (int i = 0; listbid != null && i < listbid.size(); i++) {
			if (daibangban == null && daichuli == null && daipingjia == null
					&& yiwancheng == null) {
				if (listbid.get(i).getMobile()
						.equals(BradaDexApplication.appmobile)) {
					tijiao.setText("已添加此任务");
					tijiao_layout.setBackgroundResource(R.drawable.tijiaohui);
					tijiao_layout.setVisibility(View.GONE);
					liao.setVisibility(View.VISIBLE);
					break;
				}
			}
		}

		// Re-applied last, so a yiwancheng extra wins over the type "6" labels set above.
		yiwancheng = getIntent().getStringExtra("yiwancheng");
		if (yiwancheng != null && !yiwancheng.equals("")) {
			tamen.setText("此任务帮办人");
			tijiao.setText("删除此任务");
		}
		// Waits 200 ms, the same delay as the list resize, so the page is scrolled back to the top
		// after the list has grown.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				scroll.scrollTo(0, 0);
			}
		}, 200);

	}

	/**
	 * A ListView inside a ScrollView only gets the right size once it has an explicit height. This
	 * builds each row with getView, measures it unconstrained, and sums the heights plus the
	 * dividers between rows. For example, 3 rows of 120 px with a 2 px divider give 360 + 2 × 2 =
	 * 364.
	 */
	public static void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView); // 获取子项View
				if (listItem != null) {
					listItem.measure(0, 0); // 测量子项View的宽高
					totalHeight += listItem.getMeasuredHeight();
				}
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams(); // listView.getDividerHeight()获取子项间分隔符的高度
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listView.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}

	/**
	 * Bid count from the last setvalues. On leaving, it is copied to
	 * BradaDexApplication.xiaocaishi when the viewer has bid.
	 */
	private int tempnum = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			// Only a viewer whose label is "已添加此任务" publishes tempnum; the back key does the same
			// in dispatchKeyEvent.
			if (tijiao.getText().toString().equals("已添加此任务")) {
				BradaDexApplication.xiaocaishi = tempnum;
			}
			finish();
			break;
		// Each of the three thumbnails opens the pager with the full URL array, whichever one was
		// tapped.
		case R.id.tupian1:
		case R.id.tupian2:
		case R.id.tupian3:

			Intent intent = new Intent(CarcaishiDetail.this,
					ViewPagerActivityFor4SDian.class);
			String[] reg = new String[tupianlist.size()];
			for (int i = 0; i < tupianlist.size(); i++) {
				reg[i] = tupianlist.get(i);
			}
			intent.putExtra("reg", reg);
			startActivity(intent);
			break;
		case R.id.touxiang:
			Intent personInfoIntent = new Intent(CarcaishiDetail.this,
					NewPersonInfoActivity2.class);
			personInfoIntent.putExtra("mobile", "" + appUser.getMobile());
			startActivity(personInfoIntent);
			break;
		// A signed-out user is sent to ToolLogin instead of opening the share panel.
		case R.id.fenxiang:
			if (BradaDexApplication.appmobile != null
					&& !BradaDexApplication.appmobile.equals("")) {
				if (!isinit) {
					ShareSDK.initSDK(this);
					isinit = true;
				}
				newshare_common.setVisibility(View.VISIBLE);
			} else {
				Intent intentfenxiang = new Intent();
				intentfenxiang.setClass(this, ToolLogin.class);
				startActivity(intentfenxiang);
			}
			break;
		// Each share branch needs appUser and swallows any exception, so a failed share does
		// nothing visible.
		case R.id.weixinhaoyoulayout:
			try {
				Platform plat = ShareSDK.getPlatform(this, Wechat.NAME);
				Wechat.ShareParams sp;
				sp = new Wechat.ShareParams();
				String photo = appUser.getPhoto();
				if (photo == null || photo.equals("")) {
					// With no task photo, a fixed fallback image URL is used, as in the moments
					// and QZone branches.
					photo = "http://img.autotrade.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
				}
				sp.title = appUser.getTitle();
				sp.text = appUser.getDes();
				sp.shareType = Platform.SHARE_WEBPAGE;
				sp.imageUrl = photo;
				String id = getIntent().getStringExtra("id");
				// The shared link carries the task id from the intent and the sharer's mobile as
				// actMobile.
				sp.url = SystemConstant.HTTP_SERVICE_URLSHARE
						+ "mobile/errandwebdet.htm?id=" + id + "&actMobile="
						+ BradaDexApplication.appmobile;
				if (sp != null) {
					plat.share(sp);
				}
			} catch (Exception e) {

			}
			break;
		case R.id.pyquanlayout: {
			try {
				String photo1 = appUser.getPhoto();
				if (photo1 == null || photo1.equals("")) {
					photo1 = "http://img.autotrade.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
				}
				Platform plat1 = ShareSDK.getPlatform(context,
						WechatMoments.NAME);
				WechatMoments.ShareParams sp1;
				sp1 = new WechatMoments.ShareParams();
				sp1.title = appUser.getTitle();
				sp1.shareType = Platform.SHARE_WEBPAGE;
				sp1.imageUrl = photo1;
				String id1 = getIntent().getStringExtra("id");
				sp1.url = SystemConstant.HTTP_SERVICE_URLSHARE
						+ "mobile/errandwebdet.htm?id=" + id1 + "&actMobile="
						+ BradaDexApplication.appmobile;
				plat1.share(sp1);
			} catch (Exception e) {

			}
		}
			break;
		case R.id.weibolayout: {

			try {
				Toast.makeText(context, "分享中请稍后。。。",
						Toast.LENGTH_LONG).show();
				Platform.ShareParams spw = new Platform.ShareParams();
				String id = getIntent().getStringExtra("id");

				spw.setText(appUser.getName()+"的小差事需求  "+SystemConstant.HTTP_SERVICE_URLSHARE
						+ "mobile/errandwebdet.htm?id=" + id + "&actMobile="
						+ BradaDexApplication.appmobile);
				Platform	weibo = null;
				weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
				// The callbacks post their toasts with runOnUiThread, so they reach the UI thread
				// whatever thread ShareSDK calls back on. An error without a Throwable and a
				// cancel show nothing.
				weibo.setPlatformActionListener(new PlatformActionListener() {

					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						if (arg2 != null) {
							CarcaishiDetail.this.runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(BaseActivity.context,
											"分享失败", Toast.LENGTH_SHORT).show();
								}
							});

						} else {
							CarcaishiDetail.this.runOnUiThread(new Runnable() {
								public void run() {
								}
							});

						}
					}

					@Override
					public void onComplete(Platform arg0, int arg1,
							HashMap<String, Object> arg2) {
						CarcaishiDetail.this.runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(BaseActivity.context, "分享成功",
										Toast.LENGTH_LONG).show();
							}
						});
					}

					@Override
					public void onCancel(Platform arg0, int arg1) {
					}
				});
				weibo.share(spw);
			}catch (Exception e) {

			 }


		}
			break;
		case R.id.qqkongjianlayout:
			try {
				String photo2 = appUser.getPhoto();
				if (photo2 == null || photo2.equals("")) {
					photo2 = "http://img.autotrade.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
				}
				String id2 = getIntent().getStringExtra("id");
				Platform.ShareParams sp2 = new Platform.ShareParams();
				String qqurl = SystemConstant.HTTP_SERVICE_URLSHARE
						+ "mobile/errandwebdet.htm?id=" + id2 + "&actMobile="
						+ BradaDexApplication.appmobile;
				sp2.setTitle(appUser.getName()+"的小差事需求");
				sp2.setTitleUrl(qqurl);
				sp2.setText(appUser.getTitle());
				sp2.setImageUrl(photo2);
				sp2.setComment("我对此分享内容的评论");
				sp2.setSite(appUser.getTitle());
				sp2.setSiteUrl(qqurl);
				// QZone is looked up by the platform name string rather than by a platform class
				// constant.
				Platform qzone = ShareSDK.getPlatform(context, "QZone");
				qzone.share(sp2);
			} catch (Exception e) {

			}
			break;
		// Signed-in users get the action that matches tijiao's current text; signed-out users go
		// to ToolLogin. A label with no branch, such as "已添加此任务", does nothing.
		case R.id.tijiao_layout:
			if (BradaDexApplication.appmobile != null
					&& !BradaDexApplication.appmobile.equals("")) {
				String zhuangtai = tijiao.getText().toString();
				if (zhuangtai.equals("我要帮办")) {
					DialogHelper.Confirm(this, R.string.dialog_tips,
							R.string.exit121, R.string.dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									tijiao();
								}
							}, R.string.dialog_cancle, null);
				} else if (zhuangtai.equals("完成任务")) {
					DialogHelper.Confirm(this, R.string.dialog_tips,
							R.string.exit12, R.string.dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// 完成任务
									renwuwancheng();
								}
							}, R.string.dialog_cancle, null);
				} else if (zhuangtai.equals("确认完成")) {
					DialogHelper.Confirm(this, R.string.dialog_tips,
							R.string.exit12, R.string.dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// If payState is "1" the task is already paid, so it is
									// completed directly. Otherwise the price is compared with the
									// balance: a price of 50 with money 30 opens the top-up screen
									// carrying errandId and the cost, while money 80 goes to
									// fabu1, which pays and then completes.
									Double mone = Double.parseDouble(appUser
											.getMoney());
									if (appUser.getPayState().equals("1")) {
										wancheng(appUser.getId());
									} else {
										if (mone > money) {
											BradaDexApplication
													.add(CarcaishiDetail.this);
											Intent i = new Intent();
											i.putExtra("errandId",
													appUser.getId());
											i.putExtra("moneycost", mone);
											i.setClass(CarcaishiDetail.this,
													chongzhixianjinchaishi.class);
											startActivity(i);

										} else {
											fabu1();
										}
									}

								}
							}, R.string.dialog_cancle, null);
				} else if (zhuangtai.equals("评价此任务")) {
					BradaDexApplication.add(this);
					Intent i = new Intent();
					i.putExtra("money", appUser.getMoney());
					i.putExtra("photo", appUser.getPhoto());
					i.putExtra("xuqiu", appUser.getDes());
					i.putExtra("name", appUser.getName());
					i.putExtra("id", appUser.getId());
					i.setClass(CarcaishiDetail.this, PingfenActivity.class);
					startActivity(i);
				} else if (zhuangtai.equals("删除此任务")) {
					DialogHelper.Confirm(this, R.string.dialog_tips,
							R.string.shanchud, R.string.dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									shanchu();
								}
							}, R.string.dialog_cancle, null);
				} else if (zhuangtai.equals("向TA出价")) {
					Intent i = new Intent();
					i.setClass(CarcaishiDetail.this, XunjiaChuJiaActivity.class);
					i.putExtra("id", appUser.getId());
					i.putExtra("title", appUser.getTitle());
					startActivityForResult(i, 100);
				} else if (zhuangtai.equals("完成此询价")) {
					DialogHelper.Confirm(this, R.string.dialog_tips,
							R.string.xunjia, R.string.dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									xunjia();
								}
							}, R.string.dialog_cancle, null);
				} else {

				}
			} else {
				Intent intent1 = new Intent();
				intent1.setClass(this, ToolLogin.class);
				startActivity(intent1);
			}

			break;
		// Confirms the bidder stored in tempmodel by the row's xuanzhe click.
		case R.id.queding:
			bangban();
			break;
		case R.id.quxiao:
			mengban.setVisibility(View.GONE);
			tishi.setVisibility(View.GONE);
			break;
		case R.id.mengban:
			mengban.setVisibility(View.GONE);
			tishi.setVisibility(View.GONE);
			break;
		case R.id.share_close:
			newshare_common.setVisibility(View.GONE);
			break;
		case R.id.bangbanxuzhi:
			Intent shuo = new Intent();
			shuo.setClass(this, MianzeActivity.class);
			startActivity(shuo);
			break;
		// The publisher chats with the accepted bidder (bidList); anyone else chats with the
		// publisher.
		case R.id.cheliao:
			if (BradaDexApplication.appmobile.equals(appUser.getMobile())) {
				sendmessage1();
			} else {
				sendmessage();
			}
			break;
		// Same split as chat. The publisher dials the accepted bidder through the no-argument
		// callPhone; others dial the publisher's mobile.
		case R.id.dianhua:
			if (BradaDexApplication.appmobile.equals(appUser.getMobile())) {
				callPhone();
			} else {
				String mobile = appUser.getMobile();
				callPhone(mobile);
			}
			break;
		// Type "6" tasks open XunJiaActivity, all others FabuxuqiuActivity. Both get the intent's
		// task id.
		case R.id.bianji:
			if (appUser != null && appUser.getType() != null
					&& appUser.getType().equals("6")) {
				String id = getIntent().getStringExtra("id");
				Intent i = new Intent();
				i.setClass(CarcaishiDetail.this, XunJiaActivity.class);
				i.putExtra("id", id);
				startActivity(i);
			} else {
				String id = getIntent().getStringExtra("id");
				Intent i = new Intent();
				BradaDexApplication.add(CarcaishiDetail.this);
				i.setClass(CarcaishiDetail.this, FabuxuqiuActivity.class);
				i.putExtra("id", id);
				startActivity(i);
			}
			break;
		}
	}

	/**
	 * Pays for the task from the balance through mobile/errandpay.json, using the id field set by
	 * getdata. On success it completes the task through wancheng; on failure it toasts the server
	 * message. The overlay is hidden as soon as any reply arrives.
	 */
	private void fabu1() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			CustomerHttpClient.execute(context,
					SystemConstant.HTTP_SERVICE_URL
							+ "mobile/errandpay.json", params,
					HttpMethod.GET, new HttpResultCallback() {

						public void executeSuccess() {
						}

						public void executeFailure(String messsage) {
						}

						@Override
						public void execute(String result) {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							handler.post(new Runnable() {
								public void run() {
									mengban.setVisibility(View.INVISIBLE);
									tishi.setVisibility(View.INVISIBLE);
								}
							});
							if (jsonobject != null) {
								if (jsonobject.has("message")) {
									final String pageinfo = jsonobject.get(
											"message").toString();
									if (pageinfo.equals("\"success\"")) {
										handler.post(new Runnable() {
											@Override
											public void run() {
												wancheng(id);
											}
										});
									} else {
										handler.post(new Runnable() {

											@Override
											public void run() {
												Toast.makeText(
														BaseActivity.context,
														"提交失败" + pageinfo,
														Toast.LENGTH_SHORT)
														.show();
											}
										});

									}

								} else {
									handler.post(new Runnable() {

										@Override
										public void run() {
											Toast.makeText(
													BaseActivity.context,
													"提交失败,请联系客服",
													Toast.LENGTH_SHORT).show();
										}
									});

								}
							}
						}
					}, false);

		}
	}

	/**
	 * Opens a chat with the accepted bidder, so bidList must be set. An empty name falls back to
	 * the mobile as the chat title.
	 */
	private void sendmessage1() {
		Intent intent1 = new Intent(CarcaishiDetail.this, ChatActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userId", bidList.getHuanxinid());
		if (!bidList.getName().equals("")) {
			bundle.putString("username", bidList.getName());
		} else {
			bundle.putString("username", bidList.getMobile());
		}
		bundle.putString("photo", bidList.getPhoto());
		intent1.putExtras(bundle);
		startActivity(intent1);
	}

	/**
	 * Dials the accepted bidder. Numbers starting with "400" lose their dashes, and "转" becomes
	 * '#' so the extension is dialled. ACTION_DIAL opens the dialer with the number filled in but
	 * places no call.
	 */
	private void callPhone() {
		String phone = bidList.getMobile();
		if (phone.startsWith("400")) {
			phone = phone.replace("-", "");
		}
		if (phone.indexOf("转") >= 0) {
			phone = phone.replace("转", "#");
		}
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + phone);
			intent.setData(Uri.fromParts("tel", phone, null));
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * Opens a chat with the task's publisher, using the same name-or-mobile fallback as
	 * sendmessage1.
	 */
	private void sendmessage() {
		Intent intent1 = new Intent(CarcaishiDetail.this, ChatActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userId", appUser.getHuanxinid());
		if (!appUser.getName().equals("")) {
			bundle.putString("username", appUser.getName());
		} else {
			bundle.putString("username", appUser.getMobile());
		}
		bundle.putString("photo", appUser.getPhoto());
		intent1.putExtras(bundle);
		startActivity(intent1);
	}

	/**
	 * Closes a type "6" price request through mobile/errandxjend.json. On success it resets
	 * xiaocaishi, sets CarchaishiYifabuActivity.detailchange so that list can refresh, and
	 * finishes. Otherwise it toasts the message, quotes included.
	 */
	private void xunjia() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", appUser.getId());
		CustomerHttpClient.execute(CarcaishiDetail.this,
				SystemConstant.HTTP_SERVICE_URL
						+ "mobile/errandxjend.json", params,
				HttpMethod.GET, new HttpResultCallback() {

					public void executeSuccess() {
					}

					public void executeFailure(String messsage) {
					}

					@Override
					public void execute(String response) {
						handler.post(new Runnable() {

							@Override
							public void run() {
							}
						});
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("message")) {
								final String pageinfo = jsonobject.get(
										"message").toString();
								if (pageinfo.equals("\"success\"")) {
									handler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(
													BaseActivity.context,
													"提交成功", Toast.LENGTH_SHORT)
													.show();
											BradaDexApplication.xiaocaishi = 0;
											CarchaishiYifabuActivity.detailchange = true;
											finish();
										}
									});
								} else {
									handler.post(new Runnable() {

										@Override
										public void run() {
											Toast.makeText(
													BaseActivity.context,
													pageinfo,
													Toast.LENGTH_SHORT).show();
										}
									});

								}
							}
						}
					}
				});
	}

	/**
	 * Deletes the task through mobile/erranddel.json, with the same success handling as xunjia. A
	 * failed reply shows nothing.
	 */
	private void shanchu() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", appUser.getId());
		CustomerHttpClient.execute(CarcaishiDetail.this,
				SystemConstant.HTTP_SERVICE_URL
						+ "mobile/erranddel.json", params,
				HttpMethod.GET, new HttpResultCallback() {

					public void executeSuccess() {
					}

					public void executeFailure(String messsage) {
					}

					@Override
					public void execute(String response) {
						handler.post(new Runnable() {

							@Override
							public void run() {
							}
						});
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("message")) {
								String pageinfo = jsonobject.get("message")
										.toString();
								if (pageinfo.equals("\"success\"")) {
									handler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(
													BaseActivity.context,
													"删除成功", Toast.LENGTH_SHORT)
													.show();
											BradaDexApplication.xiaocaishi = 0;
											CarchaishiYifabuActivity.detailchange = true;
											finish();
										}
									});
								}
							}
						}
					}
				});
	}

	/**
	 * Marks the task complete through mobile/errandcomp.json with the given id. On success the
	 * action button is swapped for the liao row.
	 */
	private void wancheng(String id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);
		CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL
				+ "mobile/errandcomp.json", params, HttpMethod.GET,
				new HttpResultCallback() {

					public void executeSuccess() {
					}

					public void executeFailure(String messsage) {
					}

					@Override
					public void execute(String response) {
						handler.post(new Runnable() {

							@Override
							public void run() {
							}
						});
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("message")) {
								String pageinfo = jsonobject.get("message")
										.toString();
								if (pageinfo.equals("\"success\"")) {
									handler.post(new Runnable() {
										@Override
										public void run() {
											tijiao_layout.setVisibility(View.GONE);
											liao.setVisibility(View.VISIBLE);
										}
									});
								}
							}
						}
					}
				});
	}

	/**
	 * Same endpoint as wancheng, but with the id field. On success it also sets the reload flags
	 * and changes the label to "评价此任务", though the button stays hidden.
	 */
	private void renwuwancheng() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);
		CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL
				+ "mobile/errandcomp.json", params, HttpMethod.GET,
				new HttpResultCallback() {

					public void executeSuccess() {
					}

					public void executeFailure(String messsage) {
					}

					@Override
					public void execute(String response) {
						handler.post(new Runnable() {

							@Override
							public void run() {
							}
						});
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("message")) {
								String pageinfo = jsonobject.get("message")
										.toString();
								if (pageinfo.equals("\"success\"")) {
									handler.post(new Runnable() {
										@Override
										public void run() {
											BradaDexApplication.xiaocaishi = 0;
											CarchaishiYifabuActivity.detailchange = true;
											Toast.makeText(
													BaseActivity.context,
													"提交成功", Toast.LENGTH_SHORT)
													.show();
											tijiao_layout.setVisibility(View.GONE);
											liao.setVisibility(View.VISIBLE);
											tijiao.setText("评价此任务");
										}
									});
								}
							}
						}
					}
				});
	}

	/**
	 * Assigns the task to tempmodel through mobile/errandsuccess.json, with that bidder's mobile
	 * as userB. The overlay is hidden and the reload flags are set on any parsed reply, before
	 * success is checked. On success the page switches to the helper view and getdata reloads it.
	 */
	private void bangban() {
		String id = getIntent().getStringExtra("id");
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("userB", tempmodel.getMobile());
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			CustomerHttpClient.execute(context,
					SystemConstant.HTTP_SERVICE_URL
							+ "mobile/errandsuccess.json", params,
					HttpMethod.GET, new HttpResultCallback() {

						public void executeSuccess() {
						}

						public void executeFailure(String messsage) {
						}

						@Override
						public void execute(String result) {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							handler.post(new Runnable() {
								@Override
								public void run() {
									mengban.setVisibility(View.GONE);
									tishi.setVisibility(View.GONE);
									BradaDexApplication.xiaocaishi = 0;
									CarchaishiYifabuActivity.detailchange = true;
								}
							});
							if (jsonobject != null) {
								if (jsonobject.has("message")) {
									String pageinfo = jsonobject.get("message")
											.toString();
									if (pageinfo.equals("\"success\"")) {
										handler.post(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(
														BaseActivity.context,
														"添加成功",
														Toast.LENGTH_SHORT)
														.show();
												// The list always holds tempmodel here, so the size
												// check always passes.
												List<BidList> listbid = new ArrayList<BidList>();
												listbid.add(tempmodel);
												if (listbid != null
														&& listbid.size() > 0) {
													adapter.clear();
													jingbiao.setVisibility(View.VISIBLE);
													tijiao_layout.setVisibility(View.GONE);
													tamen.setText("此任务帮办人");
													tijiao.setText("帮办中...");
													liao.setVisibility(View.VISIBLE);
													getdata();
												}
											}
										});
									}
								}
							}
						}
					}, false);
		}
	}

	/**
	 * Places the viewer's bid through mobile/errandbid.json. On success it shows the already-added
	 * state and calls getdata, so the new bid appears in the list.
	 */
	private void tijiao() {
		String id = getIntent().getStringExtra("id");
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("phoneType", "android");
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			CustomerHttpClient.execute(context,
					SystemConstant.HTTP_SERVICE_URL
							+ "mobile/errandbid.json", params,
					HttpMethod.GET, new HttpResultCallback() {
						public void executeSuccess() {
						}

						public void executeFailure(String messsage) {

						}

						@Override
						public void execute(String result) {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							handler.post(new Runnable() {

								@Override
								public void run() {
								}
							});
							if (jsonobject != null) {
								if (jsonobject.has("message")) {
									String pageinfo = jsonobject.get("message")
											.toString();
									if (pageinfo.equals("\"success\"")) {
										handler.post(new Runnable() {
											@Override
											public void run() {
												tijiao.setText("已添加此任务");
												tijiao_layout
														.setBackgroundResource(R.drawable.tijiaohui);
												liao.setVisibility(View.VISIBLE);
												tijiao_layout
														.setVisibility(View.GONE);
												liao.setVisibility(View.VISIBLE);
												getdata();
											}
										});

									}
								}
							}
						}
					}, false);
		}
	}

	/**
	 * Row adapter for bidders. getView reads the activity's tijiao and tamen labels, the status
	 * extras, appUser and vipstate, so it needs notifyDataSetChanged after any of those change,
	 * and appUser must be set before rows are drawn.
	 */
	class JingbiaoAdapter extends BaseAdapter {
		private static final String TAG = "SellCarItemAdapter";
		private List<BidList> source = new ArrayList<BidList>();

		/**
		 * Keeps the caller's list itself, so a later clear empties that list.
		 */
		public void setlist(List<BidList> source) {
			this.source = source;
		}

		public void clear() {
			this.source.clear();
		}

		private LayoutInflater mInflater;

		public JingbiaoAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return source.size();
		}

		/**
		 * Returns null for a position past the end instead of throwing.
		 */
		public Object getItem(int position) {
			if (position >= getCount()) {
				return null;
			}
			return source.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A recycled row reuses the holder stored in its tag, so each branch below must set
			// visibility both ways.
			CarViewHolder holder = null;
			if (convertView == null) {
				holder = new CarViewHolder();
				convertView = mInflater.inflate(R.layout.jingbiaorenitem, null);
				holder.touxiang = (ImageView) convertView
						.findViewById(R.id.touxiang);
				holder.shoujihao = (TextView) convertView
						.findViewById(R.id.shoujihao);
				holder.hxvip = (ImageView) convertView.findViewById(R.id.hxvip);
				holder.shijian = (TextView) convertView
						.findViewById(R.id.shijian);
				holder.xuanzhe = (RelativeLayout) convertView
						.findViewById(R.id.xuanzhe);
				holder.dadianhua = (RelativeLayout) convertView
						.findViewById(R.id.dadianhua);
				holder.renwu = (RelativeLayout) convertView
						.findViewById(R.id.renwu);
				holder.jine = (RelativeLayout) convertView
						.findViewById(R.id.jine);
				holder.jinexianshi = (TextView) convertView
						.findViewById(R.id.jinexianshi);
				convertView.setTag(holder);
			} else {
				holder = (CarViewHolder) convertView.getTag();
			}

			final BidList model = source.get(position);
			holder.jine.setVisibility(View.GONE);
			// The pick and call buttons appear only in the publisher's delete-state view. tamen
			// "此任务帮办人" hides them again just below.
			if (tijiao.getText().toString().equals("删除此任务")) {
				holder.xuanzhe.setVisibility(View.VISIBLE);
				holder.dadianhua.setVisibility(View.VISIBLE);
				holder.xuanzhe.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mengban.setVisibility(View.VISIBLE);
						tishi.setVisibility(View.VISIBLE);
						// Remembers the row's bidder for bangban, which runs when queding is
						// tapped.
						tempmodel = model;
						miaoxie.setText("确定此差事交给" + model.getName() + "处理?");
					}
				});
				holder.dadianhua.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String mobile = model.getMobile();
						callPhone(mobile);
					}
				});
			} else {
				holder.xuanzhe.setVisibility(View.GONE);
				holder.dadianhua.setVisibility(View.GONE);
			}
			if (tamen.getText().toString().equals("此任务帮办人")) {
				holder.xuanzhe.setVisibility(View.GONE);
				holder.dadianhua.setVisibility(View.GONE);
			}

			Uri uri = Uri.parse(model.getPhoto());
			holder.touxiang.setImageURI(uri);
			// A page opened without any status extra shows the bid's createTime; otherwise it
			// shows winbidTime. Both are epoch ms formatted as yyyy-MM-dd, and a missing value
			// leaves the date blank.
			if (daibangban == null && daichuli == null && zhixing == null
					&& queren == null && daipingjia == null
					&& yiwancheng == null) {
				String create = model.getCreateTime();
				if (create != null && !create.equals("")) {
					Date d1 = new Date(Long.parseLong(create));
					SimpleDateFormat formatter1 = new SimpleDateFormat(
							"yyyy-MM-dd");
					String time1 = formatter1.format(d1);
					holder.shijian.setText(time1);
				} else {
					holder.shijian.setText("");
				}
			} else {
				String create = model.getWinbidTime();
				if (create != null && !create.equals("")) {
					Date d1 = new Date(Long.parseLong(create));
					SimpleDateFormat formatter1 = new SimpleDateFormat(
							"yyyy-MM-dd");
					String time1 = formatter1.format(d1);
					holder.shijian.setText(time1);
				} else {
					holder.shijian.setText("");
				}
			}
			// The viewer's own row shows their name unmasked. Other rows mask a phone-like name at
			// characters 3 to 6, as setvalues does.
			if (model.getMobile().equals(BradaDexApplication.appmobile)) {
				holder.shoujihao.setText(model.getName());
			} else {
				String name = model.getName();
				boolean mobiles = isMobile(name);
				if (!mobiles) {
					holder.shoujihao.setText(name);
				} else {
					String temp1 = "";
					for (int i = 0; i < name.length(); i++) {
						if (i > 2 && i < 7) {
							temp1 = temp1 + "*";
						} else {
							temp1 = temp1 + name.charAt(i);
						}
					}
					holder.shoujihao.setText(temp1);
				}
			}

			// On type "6" tasks, prices replace the action buttons. A price is shown to the bidder
			// who made it, to the publisher and to VIP viewers; everyone else sees "****万".
			if (appUser.getType() != null && appUser.getType().equals("6")) {
				holder.xuanzhe.setVisibility(View.GONE);
				holder.dadianhua.setVisibility(View.GONE);
				holder.jine.setVisibility(View.VISIBLE);
				if (model.getMobile().equals(BradaDexApplication.appmobile)) {
					holder.shoujihao.setText(model.getName());
					holder.jinexianshi.setText(model.getXjPrice() + "万");
				} else {
					holder.jinexianshi.setText("****万");
				}
				if (appUser.getMobile().equals(BradaDexApplication.appmobile)) {
					holder.jinexianshi.setText(model.getXjPrice() + "万");
				}

				if (vipstate != null && vipstate.equals("1")) {
					if (model.getXjPrice() != null) {
						holder.jinexianshi.setText(model.getXjPrice() + "万");
					}
				}
			}
			// VIP bidders get red text and the VIP badge; both are reset for other rows because
			// views are recycled.
			if (model.getVipState() != null && model.getVipState().equals("1")) {
				holder.shoujihao.setTextColor(Color.argb(255, 241, 0, 0));
				holder.hxvip.setVisibility(View.VISIBLE);
			} else {
				holder.shoujihao.setTextColor(Color.argb(255, 0, 0, 0));
				holder.hxvip.setVisibility(View.GONE);
			}

			return convertView;
		}

		class CarViewHolder {
			private ImageView touxiang;
			private TextView shoujihao;
			private ImageView hxvip;
			private TextView shijian;
			private RelativeLayout xuanzhe;
			private RelativeLayout dadianhua;
			private RelativeLayout renwu;
			private RelativeLayout jine;
			private TextView jinexianshi;
		}
	}

	RelativeLayout queding;
	RelativeLayout quxiao;
	/**
	 * Starts as an empty BidList and is replaced by the bidder picked in a row.
	 */
	BidList tempmodel = new BidList();

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (tijiao.getText().toString().equals("已添加此任务")) {
				BradaDexApplication.xiaocaishi = tempnum;
			}
			finish();
		}
		return super.dispatchKeyEvent(event);
	}

}
