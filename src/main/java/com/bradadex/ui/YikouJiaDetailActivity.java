/*
 * Shows the detail page of one fixed-price car listing, picked by the "carId" intent extra, and
 * lets the viewer share it or pay a deposit on it. onCreate binds the views. getdata then fetches
 * the car, seller, address, company and deposit amount, and getxianjin fetches the logged-in
 * user's balance; both responses write into shared fields, and getdata's success posts setvalues
 * to fill the screen. Tapping the bottom button compares the floored balance with the deposit:
 * enough balance opens the confirm panel whose button calls pay, otherwise a top-up screen opens.
 * A successful pay opens a chat with the seller and closes this page.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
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
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.relex.photodraweeview.CircleIndicator;

/**
 * 
 * 一口价详情页面
 */
public class YikouJiaDetailActivity extends BaseActivity implements View.OnClickListener,PlatformActionListener {

	/**
	 * Value views for the car's specs and seller contact details; setvalues fills them and
	 * findviews applies setfont1 to each one.
	 */
	private TextView qichepailiangshuru, shoujihaomashuru, lianxirenxingming,
			chejiahaoma, yikoujiajine, chekuangmiaosushuru,anjiediyashuru;
	private TextView xiangxipeizhishuru, fapiaojiashuru, chucangriqishuru,guohucishushuru;
	private TextView pinpai, shangpairiqishuru, chetiyanseshuru,
			lianxidianhuashuru, lianxidizhishuru, xinchezhidaojiashuru,yusuanxiulivalue;
	private TextView cheliangxiangqingye, xingshilichengshuru,tidangshiianshuru;
	private ViewPager viewPager;
	private CircleIndicator mDotList = null;
	private ImageAdapter imageadapter;
	private ImageView fanhui;
	/**
	 * xiayibu is the bottom action button, tishi the deposit confirm panel and zpxianshibig the
	 * full-size overlay for the car frame photo.
	 */
	private RelativeLayout xiayibu,tishi,zpxianshibig;
	private SimpleDraweeView chejiaimg,datushow;
	/**
	 * Items of the share panel newshare_common; each one has its own case in onClick.
	 */
	private RelativeLayout quxiaolayout,weibolayout,pyquanlayout,qqkongjianlayout,share_close,weixinhaoyoulayout;
	private TextView dianji,miaosuxinxi,quxiao_text,gengxin,cheliangsuozaidivalue;
	private TextView xiayibutext;
	private ImageView fenxiang;
	/**
	 * Car id from the "carId" extra. It is sent with both the detail request and the pay request,
	 * and passed on as typeId or protocolContractCarId.
	 */
	private String id = "";
	private LinearLayout newshare_common,loadinglayout;
	/**
	 * Account balance from getxianjin, parsed as a double. It stays 0 until that response arrives,
	 * so an early tap on xiayibu compares the deposit against 0.
	 */
	double money=0;
	/**
	 * Deposit amount as the JSON text of the "cxMoney" field; shown in the button and confirm
	 * texts, and parsed with Integer.parseInt when the button is tapped.
	 */
	private String cxMoney="";
	/**
	 * Seller parsed from the "user" field of the detail response; null until that response is
	 * parsed.
	 */
	private User user=null;
	private CommonLoadingView commonLoadingView;
	/**
	 * Address and company keep the JSON text form of their fields, quotes included, and setvalues
	 * strips the quotes before display.
	 */
	private String address="";
	private String company="";
	private YikouJiaModel yikoujiaModel;
	/**
	 * Set after the first ShareSDK.initSDK call so that opening the share panel again does not
	 * initialize it twice.
	 */
	private boolean isinit=false;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yikoujiacheliangxiangqing);
		// findviews must run first: it reads id, which getdata sends, and it creates viewPager and
		// the loading view that setlinster and getdata use.
		findviews();
		BradaDexApplication.add(this);
		setlinster();
		getdata();
		// The balance request starts right after the detail request and is not chained to it.
		getxianjin();
	}

	/**
	 * Fetches the logged-in user's balance, keyed by the app's mobile number, into money.
	 */
	private void getxianjin() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(YikouJiaDetailActivity.this,
				HxServiceUrl.leftmoney, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonobject!=null) {
							// toString on a Gson element returns its JSON text, so a string value
							// keeps its quotes and the check has to compare against the quoted
							// word.
							if (jsonobject.has("message")&&jsonobject.get("message").toString().equals("\"success\"")) {
								// Nothing is shown here; money is only read later, when xiayibu is
								// tapped.
								money=Double.parseDouble(jsonobject.get("money").toString());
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

	private void findviews() {
		// The listing cannot load without an id. finish only schedules closing, so the rest of
		// this method still runs.
		id = this.getIntent().getStringExtra("carId");
		if (id == null|| id.equals("")) {
			Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
			finish();
		}
		// The share panel buttons are looked up inside newshare_common, and all of them route to
		// onClick.
		newshare_common = (LinearLayout) this.findViewById(R.id.newshare_common);
		weixinhaoyoulayout= (RelativeLayout) newshare_common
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
		// onClick has no case for loadinglayout, so taps on it reach default and do nothing.
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView(YikouJiaDetailActivity.this,
				loadinglayout, R.anim.loading_frame, "正在加载...");
		pinpai = (TextView) findViewById(R.id.pinpai);
		yikoujiajine = (TextView) findViewById(R.id.yikoujiajine);
		chucangriqishuru = (TextView) findViewById(R.id.chucangriqishuru);
		shangpairiqishuru = (TextView) findViewById(R.id.shangpairiqishuru);
		chetiyanseshuru = (TextView) findViewById(R.id.chetiyanseshuru);
		qichepailiangshuru = (TextView) findViewById(R.id.qichepailiangshuru);
		xingshilichengshuru = (TextView) findViewById(R.id.xingshilichengshuru);
		xinchezhidaojiashuru = (TextView) findViewById(R.id.xinchezhidaojiashuru);
		fapiaojiashuru = (TextView) findViewById(R.id.fapiaojiashuru);
		xiangxipeizhishuru = (TextView) findViewById(R.id.xiangxipeizhishuru);
		chekuangmiaosushuru = (TextView) findViewById(R.id.chekuangmiaosushuru);
		lianxirenxingming = (TextView) findViewById(R.id.lianxirenxingming);
		lianxidianhuashuru = (TextView) findViewById(R.id.lianxidianhuashuru);
		shoujihaomashuru = (TextView) findViewById(R.id.shoujihaomashuru);
		lianxidizhishuru = (TextView) findViewById(R.id.lianxidizhishuru);
		cheliangxiangqingye = (TextView) findViewById(R.id.cheliangxiangqingye);
		fanhui = (ImageView) findViewById(R.id.fanhui);
		fenxiang = (ImageView) findViewById(R.id.fenxiang);
		// Full-size photo overlay and its close area; the chejiaimg/dianji case in onClick shows
		// it and quxiaolayout hides it.
		zpxianshibig =  (RelativeLayout) findViewById(R.id.zpxianshibig);
		datushow = (SimpleDraweeView) zpxianshibig.findViewById(R.id.datushow);
		quxiaolayout = (RelativeLayout) zpxianshibig.findViewById(R.id.quxiaolayout);
		quxiaolayout.setOnClickListener(this);
		// Deposit confirm panel: setvalues puts the amount text in miaosuxinxi, gengxin confirms
		// and calls pay, and quxiao_text hides the panel.
		tishi = (RelativeLayout) findViewById(R.id.tishi);
		miaosuxinxi = (TextView) tishi.findViewById(R.id.miaosuxinxi);
		quxiao_text = (TextView) tishi.findViewById(R.id.quxiao_text);
		gengxin = (TextView) tishi.findViewById(R.id.gengxin);
		anjiediyashuru = (TextView) findViewById(R.id.anjiediyashuru);
		guohucishushuru = (TextView) findViewById(R.id.guohucishushuru);
		tidangshiianshuru = (TextView) findViewById(R.id.tidangshiianshuru);
		cheliangsuozaidivalue = (TextView) findViewById(R.id.cheliangsuozaidivalue);
		chejiahaoma = (TextView) findViewById(R.id.chejiahaoma);
		chejiaimg = (SimpleDraweeView) findViewById(R.id.chejiaimg);
		dianji = (TextView) findViewById(R.id.dianji);
		yusuanxiulivalue =  (TextView) findViewById(R.id.yusuanxiulivalue);
		
		chejiaimg.setOnClickListener(this);
		dianji.setOnClickListener(this);
		quxiao_text.setOnClickListener(this);
		gengxin.setOnClickListener(this);
		fanhui.setOnClickListener(this);
		fenxiang.setOnClickListener(this);
		xiayibu=  (RelativeLayout) findViewById(R.id.xiayibu);
		xiayibutext =  (TextView) findViewById(R.id.xiayibutext);
		xiayibu.setOnClickListener(this);
		// applyFont styles the whole layout first, then setfont1 is applied to each value view.
		applyFont(context,
				findViewById(R.id.yikoujialayout));
		setfont1(anjiediyashuru);
		setfont1(guohucishushuru);
		setfont1(tidangshiianshuru);
		setfont1(cheliangsuozaidivalue);
		setfont1(chejiahaoma);
		setfont1(yusuanxiulivalue);
		setfont1(pinpai);
		setfont1(yikoujiajine);
		setfont1(chucangriqishuru);
		setfont1(shangpairiqishuru);
		setfont1(chetiyanseshuru);
		setfont1(qichepailiangshuru);
		setfont1(xingshilichengshuru);
		setfont1(xinchezhidaojiashuru);
		setfont1(fapiaojiashuru);
		setfont1(xiangxipeizhishuru);
		setfont1(chekuangmiaosushuru);
		setfont1(lianxirenxingming);
		setfont1(lianxidianhuashuru);
		setfont1(shoujihaomashuru);
		setfont1(lianxidizhishuru);
		setfont1(cheliangxiangqingye);
		viewPager = (ViewPager) findViewById(R.id.guide_view);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();// viewPager按屏幕宽度、3:2的比例显示
		// Example: a screen 1080 pixels wide gives a height of 720; integer division drops any
		// fraction.
		int hei = width * 2 / 3;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, hei);
		viewPager.setLayoutParams(params);
		// The adapter is created empty here and only attached to viewPager in setvalues, once the
		// picture list is known.
		imageadapter = new ImageAdapter(YikouJiaDetailActivity.this);
		mDotList = (CircleIndicator) findViewById(R.id.index_indication);
	}

	/**
	 * Tapping the pager opens the picture gallery activity with the big picture URLs as a String
	 * array under "reg". It reads yikoujiaModel, which only getdata's response sets.
	 */
	private void setlinster() {
		viewPager.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty picture list opens nothing.
				if (yikoujiaModel.getBigPicList().size() != 0) {
					Intent intent = new Intent(YikouJiaDetailActivity.this,
							ViewPagerActivityFor4SDian.class);
					ArrayList<String> bigpic = yikoujiaModel.getBigPicList();
					String[] reg = new String[bigpic.size()];
					for (int i = 0; i < bigpic.size(); i++) {
						reg[i] = bigpic.get(i);
					}
					intent.putExtra("reg", reg);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Copies yikoujiaModel, user, cxMoney, address and company into the views. getdata posts this
	 * through the handler only after the model has parsed non-null.
	 */
	private void setvalues() {
		viewPager.setAdapter(imageadapter);
		// Clearing before addList keeps the pages from doubling if this runs again.
		imageadapter.clear();
		imageadapter.addList(yikoujiaModel.getBigPicList());
		// The action button is hidden when the seller's mobile equals the logged-in mobile, so a
		// seller cannot pay a deposit on their own car. With no user, the button's visibility
		// stays as the layout set it.
		if (user!=null) {
			if (user.getMobile().equals(BradaDexApplication.appmobile)) {
				xiayibu.setVisibility(View.GONE);
			}else {
				xiayibu.setVisibility(View.VISIBLE);
			}
		}
		// Pay state "0" is checked first, so the button offers the deposit even if the state is
		// "4". Otherwise state "4" reads as sold and any other state as locked. Example: pay state
		// "0" with cxMoney "500" gives "抢付诚意金500元锁定车源".
		if (yikoujiaModel.getPayState()!=null&&yikoujiaModel.getPayState().equals("0")) {
			xiayibutext.setText("抢付诚意金"+cxMoney+"元锁定车源");
		}else if (yikoujiaModel.getState().equals("4")) {
			xiayibutext.setText("该车辆已成交");
		}else {
			xiayibutext.setText("该车辆已被锁定");
		}
		miaosuxinxi.setText("确定支付"+cxMoney+"元诚意金");
		// The dot indicator is bound only when there are pages to show.
		if (imageadapter.getCount() != 0) {
			mDotList.setViewPager(viewPager);
		}
        //上牌日期
		String cardate=yikoujiaModel.getCardDate()==null?"":yikoujiaModel.getCardDate();
		// cardate is never null here, because an absent date was turned into empty text just
		// above.
		if (cardate != null && !cardate.equals("")) {
			shangpairiqishuru.setText(cardate);
		} 
		//车品牌，有标题时以标题为准
		String brandstr=yikoujiaModel.getBrandStr();
		// The brand line is prefixed with cardate and two spaces, and a non-empty title then
		// overwrites it. Example: brand B and title T end as cardate + "  T".
		if (brandstr != null && !brandstr.equals("")) {
			pinpai.setText(cardate+"  "+ brandstr );
		}
		String title=yikoujiaModel.getTitle();
		if (title != null && !title.equals("")) {
			pinpai.setText(cardate+"  "+ title );
		}
		//车价格
		String money=yikoujiaModel.getMoney();
		// This local money string shadows the balance field money; it holds the listing price and
		// is shown as given.
		if (money != null && !money.equals("")) {
			yikoujiajine.setText(money);
		}
		//出厂日期
		String prodate=yikoujiaModel.getProdDate();
		if (prodate != null && !prodate.equals("")) {
			chucangriqishuru.setText(prodate);
		} 
		//车体颜色
		String color=yikoujiaModel.getColor();
		if (color != null && !color.equals("")) {
			chetiyanseshuru.setText(color);
		}
		//汽车排量
		String pailiang=yikoujiaModel.getPailiang();
		if (pailiang != null && !pailiang.equals("")) {
			qichepailiangshuru.setText(pailiang);
		} 
		//车辆行驶里程
		String mileage=yikoujiaModel.getMileage();
		if (mileage != null && !mileage.equals("")) {
			// The unit is appended to the raw value, so "3.5" reads as 3.5万公里.
			xingshilichengshuru.setText(mileage+"万公里");
		} 
		//新车指导价
		String newprice=yikoujiaModel.getNewcarPrice();
		if (newprice != null && !newprice.equals("")) {
			// Optional fields fall back to "----" when null or empty. Fields without an else
			// branch keep whatever text the layout gave them.
			xinchezhidaojiashuru.setText(newprice+"万");
		}else{
			xinchezhidaojiashuru.setText("----");
		}
		//发票价
		String fpprice=yikoujiaModel.getFpPrice();
		if (fpprice != null && !fpprice.equals("")) {
			fapiaojiashuru.setText(fpprice+"万");
		}else{
			fapiaojiashuru.setText("----");
		}
		//详细配置
		String detailconfig=yikoujiaModel.getDetailConfi();
		if (detailconfig != null && !detailconfig.equals("")) {
			xiangxipeizhishuru.setText(detailconfig);
		}
		//车况描叙
		String des=yikoujiaModel.getDes();
		if (des != null && !des.equals("")) {
			chekuangmiaosushuru.setText(des);
		}
		//按揭抵押
		String motrage=yikoujiaModel.getMortgage();
		// Mortgage code "0" means under mortgage and "1" means not; any other value, null or empty
		// shows "----".
		if (motrage != null && !motrage.equals("")&&motrage.equals("0")) {
			anjiediyashuru.setText("在按揭");
		}else if (motrage != null && !motrage.equals("")&&motrage.equals("1")) {
			anjiediyashuru.setText("不在按揭");	
		}else{
			anjiediyashuru.setText("----");
		}
		//过户次数
		String tradecount=yikoujiaModel.getTradeCount();
		if (tradecount != null && !tradecount.equals("")) {
			guohucishushuru.setText(tradecount+"次");
		}else{
			guohucishushuru.setText("----");
		}
		//提档时间
		String mentionday=yikoujiaModel.getMentionDate();
		if (mentionday != null && !mentionday.equals("")) {
			tidangshiianshuru.setText(mentionday);
		}else{
			tidangshiianshuru.setText("----");
		}
		//车源所在地
		String caraddress=yikoujiaModel.getCarAddress();
		if (caraddress != null && !caraddress.equals("")) {
			cheliangsuozaidivalue.setText(caraddress);
		}else{
			cheliangsuozaidivalue.setText("----");
		}
		//车架号码
		String carcode=yikoujiaModel.getCarCode();
		if (carcode != null && !carcode.equals("")) {
			chejiahaoma.setText(carcode);
		}else{
			chejiahaoma.setText("----");
		}
		//车架号码图片
		String carCodePic=yikoujiaModel.getCarCodePic();
		if (carCodePic != null && !carCodePic.equals("")) {
			// A URI parse failure is swallowed and leaves the thumbnail empty.
			try {
				Uri uri = Uri.parse(carCodePic.trim());
				chejiaimg.setImageURI(uri);
			} catch (Exception e) {
			}
		}else{
			// Without a frame photo the dianji view is hidden. chejiaimg stays, but its click
			// finds no picture and does nothing.
			dianji.setVisibility(View.GONE);
		}
		//预算修理值
		String ysxl=yikoujiaModel.getYsxlpg();
		if (ysxl != null && !ysxl.equals("")) {
			yusuanxiulivalue.setText(ysxl+"元");
		}else{
			yusuanxiulivalue.setText("----");
		}
		//联系人手机号码
		if (user!=null) {
			String monile=user.getMobile();	
			shoujihaomashuru.setText(monile);
		//联系人姓名
			String name=user.getName();
			lianxirenxingming.setText(name);
		}
		//联系人地址
		if (address!=null&&!address.equals("")) {
			// Stripping double quotes removes the JSON quoting that toString kept in getdata; "--"
			// marks a missing value.
			lianxidizhishuru.setText(address.replace("\"", ""));
		}else{
			lianxidizhishuru.setText("--");
		}
		//公司
		if (company!=null&&!company.equals("")) {
			lianxidianhuashuru.setText(company.replace("\"", ""));
		}else{
			lianxidianhuashuru.setText("--");
		}
	}

	/**
	 * Requests the listing with the app's mobile, token and the car id. The response fills
	 * yikoujiaModel, user, cxMoney, address and company.
	 */
	private void getdata() {
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", "" + id);
		CustomerHttpClient.execute(context, HxServiceUrl.YKJCARINFO, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						// The loading view is hidden on any response, before the message is
						// checked.
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonobject != null && jsonobject.has("message")&&jsonobject.get("message").toString().equals("\"success\"") ) {
							// Despite its name, carId holds the JSON text of the "car" object,
							// which jsonToBean turns into the model.
							String carId = jsonobject.get("car").toString();
							// cxMoney, user and car are read without has checks. address and
							// company are optional and keep their empty defaults when absent.
							cxMoney=jsonobject.get("cxMoney").toString();
							if (jsonobject.has("address")) {
								address=jsonobject.get("address").toString();
							}
							if (jsonobject.has("company")) {
								company=jsonobject.get("company").toString();
							}
							String userinfo=jsonobject.get("user").toString();
							yikoujiaModel = (YikouJiaModel) JsonUtil
									.jsonToBean(
											carId,
											new TypeToken<YikouJiaModel>() {
											}.getType());
							user=(User) JsonUtil.jsonToBean(
									userinfo,new TypeToken<User>(){}.getType());
							// setvalues is posted only for a non-null model, so a failed parse
							// leaves the page unfilled after the loader hides.
							if (yikoujiaModel != null) {
								handler.post(new Runnable() {

									@Override
									public void run() {
										setvalues();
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
				}, false);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.chejiaimg:
		case R.id.dianji:
			if (yikoujiaModel!=null) {
				String carCodePic=yikoujiaModel.getCarCodePic();
				if (carCodePic != null && !carCodePic.equals("")) {
					zpxianshibig.setVisibility(View.VISIBLE);
					try {
						Uri uri = Uri.parse(carCodePic.trim());
						datushow.setImageURI(uri);
					} catch (Exception e) {
					}
				}				
			}
			break;
		case R.id.fanhui:
			finish();
			break;
		case R.id.fenxiang:
			// ShareSDK is initialized on the first tap of fenxiang. The share buttons sit in the
			// panel that only this case makes visible.
			if (!isinit) {
				ShareSDK.initSDK(YikouJiaDetailActivity.this);
				isinit=true;	
			}
			newshare_common.setVisibility(View.VISIBLE);
			break;
		case R.id.gengxin:
			// Confirming shows the loader, starts pay and hides the confirm panel at once; pay's
			// response hides the loader again.
			if (loadinglayout != null) {
				commonLoadingView.show();
			}
			pay();
			tishi.setVisibility(View.GONE);
			break;
		case R.id.pyquanlayout :
				try {
					Platform plat1 = ShareSDK.getPlatform(context,
							WechatMoments.NAME);
					WechatMoments.ShareParams sp1 = new WechatMoments.ShareParams();
					sp1.title = "一口价:" + pinpai.getText().toString();
					sp1.shareType = Platform.SHARE_WEBPAGE;
					// Every share target links to the same web page, built from the share base URL
					// plus ykjcar.htm and the car id.
					sp1.url = SystemConstant.HTTP_SERVICE_URLSHARE
							+ "mobile/ykjcar.htm?id="
							+ yikoujiaModel.getId();
					sp1.imageUrl = yikoujiaModel.getBigPicList().get(0);
					plat1.share(sp1);
				} catch (Exception e) {
				}
			break;
		case R.id.qqkongjianlayout :
			try {
				Platform.ShareParams spqq = new Platform.ShareParams();
				spqq.setTitle("一口价:" + pinpai.getText().toString());
				spqq.setTitleUrl(SystemConstant.HTTP_SERVICE_URLSHARE+ "mobile/ykjcar.htm?id="
								+ yikoujiaModel.getId());
				spqq.setText("卖方:" + user.getName()
						+ "\n" + "价格:"
						+ yikoujiaModel.getMoney()
						+ "万");
				spqq.setImageUrl(yikoujiaModel.getBigPicList().get(0));
				spqq.setComment("我对此分享内容的评论");
				spqq.setSite("一口价:" + pinpai.getText().toString());
				spqq.setSiteUrl(SystemConstant.HTTP_SERVICE_URLSHARE
						+ "mobile/ykjcar.htm?id="
						+ yikoujiaModel.getId());
				// QZone is fetched by its platform name string rather than by a class constant.
				Platform qzone = ShareSDK.getPlatform(context, "QZone");
				qzone.share(spqq);

			} catch (Exception e) {
			}
			break;
		case R.id.quxiao_text:
			tishi.setVisibility(View.GONE);
			break;
		case R.id.quxiaolayout:
			zpxianshibig.setVisibility(View.GONE);
			break;
		case R.id.share_close:
			newshare_common.setVisibility(View.GONE);
			break;
		case R.id.weibolayout :
			try {
				Toast.makeText(context, "分享中请稍后。。。", Toast.LENGTH_LONG).show();
				Platform.ShareParams spweibo = new Platform.ShareParams();
				spweibo.setText("一口价:"
						+ pinpai.getText().toString()
						+ "  " + SystemConstant.HTTP_SERVICE_URLSHARE
						+ "mobile/ykjcar.htm?id=" + yikoujiaModel.getId());
				Platform weibo = ShareSDK
						.getPlatform(SinaWeibo.NAME);
				// Weibo gets its own listener so that success and failure toasts appear. The
				// toasts go through runOnUiThread so they show on the UI thread whatever thread
				// ShareSDK calls back on.
				weibo.setPlatformActionListener(new PlatformActionListener() {

					public void onError(Platform arg0, int arg1,
							Throwable arg2) {
						// A failure toast appears when a throwable is given.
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

					public void onCancel(Platform arg0, int arg1) {
					}
				});
				weibo.share(spweibo);
			} catch (Exception e) {
			}
			break;
		case R.id.weixinhaoyoulayout : 
			try {
				Platform plat = ShareSDK.getPlatform(context,
						Wechat.NAME);
				Wechat.ShareParams sp = new Wechat.ShareParams();
				sp.title = "一口价:" + pinpai.getText().toString();
				sp.text = "卖方:" + user.getName()
						+ "\n" + "价格:"
						+ yikoujiaModel.getMoney()
						+ "万";
				sp.shareType = Platform.SHARE_WEBPAGE;
				sp.url = SystemConstant.HTTP_SERVICE_URLSHARE
						+ "mobile/ykjcar.htm?id="
						+ yikoujiaModel.getId();
				sp.imageUrl = yikoujiaModel.getBigPicList().get(0);
				plat.share(sp);
			} catch (Exception e) {
			}
			break;
		case R.id.xiayibu:
			// Checks run in this order: login, a loaded model, not sold (state "4"), not locked
			// (pay state null or "1"), then balance against deposit. A missing login opens
			// ToolLogin and returns.
			if (BradaDexApplication.appmobile == null||BradaDexApplication.appmobile.equals("")) {
					Intent i = new Intent();
					i.setClass(YikouJiaDetailActivity.this, ToolLogin.class);
					startActivity(i);
					return;
			}else{
				if (yikoujiaModel==null) {
					Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
					return;
				}
				if (yikoujiaModel.getState().equals("4")) {
					Toast.makeText(context, "该车辆已成交", Toast.LENGTH_SHORT).show();
					return;
				}
				if (yikoujiaModel.getPayState() == null || yikoujiaModel.getPayState().equals("1")) {
					Toast.makeText(context, "该车辆已被锁定", Toast.LENGTH_SHORT).show();
					return;
				}
				if (cxMoney==null&&cxMoney.equals("")) {
					Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
					finish();
				}
			// The balance is floored to whole units before the comparison. Example: money 1234.9
			// and cxMoney "1000" give t = 1234, so the confirm panel opens; with money 800 the
			// top-up screen opens instead.
			int t=(int) (Math.floor(money));
			if (t >=Integer.parseInt(cxMoney)) {
				tishi.setVisibility(View.VISIBLE);
			}else{
				if (user==null) {
					Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
					return;
				}
				// The top-up screen gets the balance as total, the deposit as payprice, the car id
				// as typeId, and the seller's chat id, name and photo URL. The brand extra falls
				// back to the title when the brand is empty.
				Intent yewu = new Intent(YikouJiaDetailActivity.this,
						chongzhizhifuYikoujia.class);
				Bundle bundle = new Bundle();
				String brandstr=yikoujiaModel.getBrandStr();
				if (brandstr != null && !brandstr.equals("")) {
					yewu.putExtra("yikoujiaCarBrand", brandstr);
				}else{
					String title=yikoujiaModel.getTitle();	
					yewu.putExtra("yikoujiaCarBrand", title);
				}
				yewu.putExtra("yikoujiatitle", "诚意金"+cxMoney+"已付");
				bundle.putString("total", ""+money);
				bundle.putString("payprice", ""+cxMoney);
				bundle.putString("typeId", ""+id);
				bundle.putString("userId", ""+user.getHuanxinid());
				bundle.putString("username", ""+user.getName());
				bundle.putString("photo", "http://img.example/upload"+user.getPhoto());
				yewu.putExtras(bundle);
				startActivity(yewu);	
				
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 支付诚意金
	 */
	private void pay() {
			// Pays the deposit (payType "cxj") for this car from the account balance. With no
			// network it calls setNetwork and sends nothing.
			if (!isNetworkAvailable()) {
				setNetwork();
				return;
			} else {
				Map<String, String> params = new HashMap<String, String>();
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("apptoken", BradaDexApplication.apptoken);
				params.put("id", id);
				params.put("payType", "cxj");
				CustomerHttpClient.execute(context,
						HxServiceUrl.XIANXINPAY, params, CustomerHttpClient.HttpMethod.GET,
						new CustomerHttpClient.HttpResultCallback() {
							@Override
							public void execute(String response) {
								handler.post(new Runnable() {
									
									@Override
									public void run() {
										if (loadinglayout != null) {
											loadinglayout.removeAllViews();
											loadinglayout.setVisibility(View.GONE);
										}
									}
								});
								JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
								if (jsonobject!=null) {
									if (jsonobject.has("message")) {
										String pageinfo=jsonobject.get("message").toString();
										// On success the chat screen is opened with the seller's
										// chat id, name and photo, the car id, brand or title, the
										// buyer's mobile and a paid-deposit note.
										// BradaDexApplication.remove runs before startActivity,
										// and this page then finishes itself.
										if (pageinfo.equals("\"success\"")) {
											handler.post(new Runnable() {
												
												@Override
												public void run() {
													Toast.makeText(YikouJiaDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
													Intent i = new Intent();
													i.putExtra("userId", user.getHuanxinid());
													i.putExtra("username", user.getName());
													i.putExtra("photo", "http://img.example/upload"+user.getPhoto());
													i.putExtra("protocolContractCarId", id);
													String brandstr=yikoujiaModel.getBrandStr();
													if (brandstr != null && !brandstr.equals("")) {
														i.putExtra("protocolContractCarBrand", brandstr);
													}else{
														String title=yikoujiaModel.getTitle();	
														i.putExtra("protocolContractCarBrand", title);
													}
													i.putExtra("protocolContractmobile", BradaDexApplication.appmobile);
													i.putExtra("protocolContractPrice", "诚意金"+cxMoney+"已付");
													BradaDexApplication.remove();
													i.setClass(YikouJiaDetailActivity.this,
															ChatActivity.class);
													startActivity(i);
													 YikouJiaDetailActivity.this.finish();
												}
											});
										}else{
											handler.post(new Runnable() {
												
												@Override
												public void run() {
													// Any other message is shown as its raw JSON text,
													// quotes included.
													Toast.makeText(YikouJiaDetailActivity.this, pageinfo, Toast.LENGTH_SHORT).show();
												}
											});
										}
									}
								}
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
	 * The activity's own PlatformActionListener callbacks are empty; the Weibo share registers a
	 * separate listener instead.
	 */
	@Override
	public void onCancel(Platform arg0, int arg1) {
		
	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		
	}
}
