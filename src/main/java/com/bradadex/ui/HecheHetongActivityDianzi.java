/*
 * Shows a car co-purchase contract between three parties as read-only text, filling many TextViews
 * either from a serialized map passed in the intent (when the id extra is "-1") or from a contract
 * fetched over HTTP. Both paths parse a JSON memo string into a GoucheModel kept in gouCheModel.
 * The HTTP path also keeps the outer contract record in gouCheModel1, which supplies the phones,
 * title, signature images and signing times. The type extra decides which action buttons appear,
 * and onClick routes taps to edit, delete, sign, preview-send or share actions. Network callbacks
 * hand their view work back through the inherited handler or runOnUiThread.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.hxmessage.HxMessageManager;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.message.ChatActivity;
import com.bradadex.model.GoucheModel;
import com.bradadex.model.SerializableMap;
import com.bradadex.model.YikouJiaModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ShareUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 合车合同
 * 
 */
@SuppressLint("SimpleDateFormat")
public class HecheHetongActivityDianzi extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Section containers looked up once in findviews. Most text fields below are found inside
	 * these containers rather than in the whole window.
	 */
	private LinearLayout jiafanglayout, yifanglayout, binfanglayout,
			cheliangqingkuang, jiayiqianming, bingfanglayout, maijiaanniulayout,maijiayulan;
	private LinearLayout loadinglayout;
	CommonLoadingView commonLoadingView;
	private SimpleDraweeView qianming, qianming1, qianmingbing;
	private TextView jiafangshuru, shenfenzgengshuru, hecheyi, shenfenyi,
			hetongxieyitext, skman, skmannumber, bank;
	private TextView chucangriqishuru, shangpairiqishuru, fapiaojiashuru,
			gonglishushuru, yaoshishuru, zhidaojiageshuru, pailiangshuru,
			yanseshuru, cheliangsuozaidi, guohucishushuru, chejiahaoma,
			jilumiaosu, peizhimiaoshu, qimianqingkuangshuru,
			banjinqingkuangshuru, pinpaixinghaoshuru, shoujihaojia,
			yifangshoujihao, bingfangshoujihao, hechebing, shenfenbing,
			suichejianmiaosu, qianshushijian, lianxidianhua, qianshushijian1,
			qianshushijianbing, neishiqingkuangshuru, fadongjihaoshuru,
			paifangbiaozhunvalue, luntaiqingkuangshuru, zongjiajineshuru,
			dingjinjineshuru, yukuanjineshuru, fukuanshijian, lianxidianhua1,
			lianxidianhuabing, shoukuanmiaoshu;
	private TextView yusuanxiulipinggushuru;

	private TextView anjiediyatext;
	private TextView guohuzhuangtaishuru;
	private TextView baoxianshijianbegin, baoxianshijianend;
	private RelativeLayout baoxianlayoutwu, baoxianlayout, querenfasong,
			xiayibu, shanchu, gouzhisuiyoulayout, quxiaolayout;
	private TextView beizhutext;
	private RelativeLayout pyquanlayout;
	private RelativeLayout weibolayout;
	private RelativeLayout qqkongjianlayout;
	private RelativeLayout gouzhisuiwulayout, bianji, bianjilayout;
	/**
	 * id comes from the "id" extra and selects the data source: "-1" means local preview data,
	 * anything else is sent as the contract flag to the server. type comes from the "type" extra
	 * and selects the visible buttons.
	 */
	private String id = "", type = "";
	private RelativeLayout fanhuilayout, share_close;
	private SimpleDraweeView datushow;
	private TextView dianji2;
	/**
	 * Created lazily on the first tap of the share button, so every share target in onClick relies
	 * on that tap having happened first.
	 */
	private ShareUtil shareUtil;

	/**
	 * Outer contract record parsed from the "contract" field of the detail response. It stays null
	 * on the local-map path, and the edit, next-step, delete and car-info calls read its ids.
	 */
	GoucheModel gouCheModel1 = null;
	private LinearLayout newshare_common;
	private RelativeLayout zpxianshibig, fenxiang, weixinhaoyoulayout;

	/**
	 * Formats epoch milliseconds as a year-month-day string in the device's default time zone. For
	 * example, 0 in a UTC zone gives 1970年01月01日. The signing times from the server are parsed as
	 * longs and passed through here.
	 */
	public static String getstrTime(long cc_time) {
		@SuppressWarnings("deprecation")
		Date date = new Date(cc_time);
		// A new SimpleDateFormat is built on each call, so no formatter instance is shared between
		// calls.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		String re_StrTim = sdf.format(date);
		return re_StrTim;

	}

	/**
	 * Order matters: findviews must run before init or getdata, because it reads the id and type
	 * extras and binds every view those methods write to.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hechehetongdianzi);
		// An empty login phone opens the login screen, but this method keeps going and still
		// builds the contract view underneath.
		if (BradaDexApplication.appmobile.equals("")) {
			Intent intent = new Intent();
			intent.setClass(HecheHetongActivityDianzi.this, ToolLogin.class);
			startActivity(intent);
		}
		findviews();
		BradaDexApplication.add(this);
		// "-1" means the contract data arrived in the intent as a SerializableMap; any other id is
		// fetched from the server by getdata.
		if (!TextUtils.isEmpty(id) && id.equals("-1")) {
			init();
		} else {
			getdata();
		}

	}

	/**
	 * Binds every view, registers this activity as click listener for each button, and reads the
	 * id and type extras. The loading view is shown first and is hidden later by init or by the
	 * HTTP callbacks.
	 */
	private void findviews() {
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		// The loading overlay stays visible until init succeeds or getdata's callback reports
		// success or failure.
		commonLoadingView = new CommonLoadingView(context, loadinglayout,
				R.anim.frame, "加载中,请稍后");
		if (commonLoadingView != null) {
			commonLoadingView.show();
		}
		// A missing id shows a toast and requests finish, but finish does not return, so the rest
		// of the view lookup still runs.
		id = getIntent().getStringExtra("id");
		if (TextUtils.isEmpty(id)) {
			Toast.makeText(context, "数据初始化异常", Toast.LENGTH_SHORT).show();
			finish();
		}
		type = getIntent().getStringExtra("type");
		fenxiang = (RelativeLayout) findViewById(R.id.fenxiang);
		fenxiang.setOnClickListener(this);
		jiafanglayout = (LinearLayout) findViewById(R.id.jiafanglayout);
		jiafangshuru = (TextView) jiafanglayout.findViewById(R.id.jiafangshuru);
		shenfenzgengshuru = (TextView) jiafanglayout
				.findViewById(R.id.shenfenzgengshuru);
		shoujihaojia = (TextView) jiafanglayout.findViewById(R.id.shoujihaojia);
		yifanglayout = (LinearLayout) findViewById(R.id.yifanglayout);
		hecheyi = (TextView) yifanglayout.findViewById(R.id.hecheyi);
		shenfenyi = (TextView) yifanglayout.findViewById(R.id.shenfenyi);
		yifangshoujihao = (TextView) yifanglayout
				.findViewById(R.id.yifangshoujihao);
		binfanglayout = (LinearLayout) findViewById(R.id.binfanglayout);
		hechebing = (TextView) binfanglayout.findViewById(R.id.hechebing);
		shenfenbing = (TextView) binfanglayout.findViewById(R.id.shenfenbing);
		bingfangshoujihao = (TextView) binfanglayout
				.findViewById(R.id.bingfangshoujihao);
		cheliangqingkuang = (LinearLayout) findViewById(R.id.cheliangqingkuang);
		pinpaixinghaoshuru = (TextView) cheliangqingkuang
				.findViewById(R.id.pinpaixinghaoshuru);
		chucangriqishuru = (TextView) cheliangqingkuang
				.findViewById(R.id.chucangriqishuru);
		shangpairiqishuru = (TextView) cheliangqingkuang
				.findViewById(R.id.shangpairiqishuru);
		fapiaojiashuru = (TextView) cheliangqingkuang
				.findViewById(R.id.fapiaojiashuru);
		gonglishushuru = (TextView) cheliangqingkuang
				.findViewById(R.id.gonglishushuru);
		yaoshishuru = (TextView) cheliangqingkuang
				.findViewById(R.id.yaoshishuru);
		zhidaojiageshuru = (TextView) cheliangqingkuang
				.findViewById(R.id.zhidaojiageshuru);
		pailiangshuru = (TextView) cheliangqingkuang
				.findViewById(R.id.pailiangshuru);
		yanseshuru = (TextView) cheliangqingkuang
				.findViewById(R.id.yanseshuru);
		paifangbiaozhunvalue = (TextView) cheliangqingkuang
				.findViewById(R.id.paifangbiaozhunvalue);
		guohucishushuru = (TextView) cheliangqingkuang
				.findViewById(R.id.guohucishushuru);
		cheliangsuozaidi = (TextView) cheliangqingkuang
				.findViewById(R.id.cheliangsuozaidi);
		chejiahaoma = (TextView) cheliangqingkuang
				.findViewById(R.id.chejiahaoma);
		fadongjihaoshuru = (TextView) cheliangqingkuang
				.findViewById(R.id.fadongjihaoshuru);

		// The insurance area has two alternative layouts: one with begin and end dates, and one
		// that is shown when there is no insurance. Exactly one is made visible when data is
		// filled in.
		baoxianlayoutwu = (RelativeLayout) cheliangqingkuang
				.findViewById(R.id.baoxianlayoutwu);
		baoxianlayout = (RelativeLayout) cheliangqingkuang
				.findViewById(R.id.baoxianlayout);
		baoxianshijianbegin = (TextView) cheliangqingkuang
				.findViewById(R.id.baoxianshijianbegin);
		baoxianshijianend = (TextView) cheliangqingkuang
				.findViewById(R.id.baoxianshijianend);
		suichejianmiaosu = (TextView) cheliangqingkuang
				.findViewById(R.id.suichejianmiaosu);
		// Like the insurance views, the purchase-tax proof has a "has" layout holding this image
		// and a "none" layout, chosen by the gzsProof value.
		gouzhisuiimg = (SimpleDraweeView) cheliangqingkuang
				.findViewById(R.id.gouzhisuiimg);
		gouzhisuiwulayout = (RelativeLayout) cheliangqingkuang
				.findViewById(R.id.gouzhisuiwulayout);
		gouzhisuiyoulayout = (RelativeLayout) cheliangqingkuang
				.findViewById(R.id.gouzhisuiyoulayout);
		gouzhisuiyoulayout.setOnClickListener(this);
		dianji2 = (TextView) cheliangqingkuang.findViewById(R.id.dianji2);
		jilumiaosu = (TextView) cheliangqingkuang
				.findViewById(R.id.jilumiaosu);
		peizhimiaoshu = (TextView) cheliangqingkuang
				.findViewById(R.id.peizhimiaoshu);
		qimianqingkuangshuru = (TextView) cheliangqingkuang
				.findViewById(R.id.qimianqingkuangshuru);
		banjinqingkuangshuru = (TextView) cheliangqingkuang
				.findViewById(R.id.banjinqingkuangshuru);
		neishiqingkuangshuru = (TextView) cheliangqingkuang
				.findViewById(R.id.neishiqingkuangshuru);
		luntaiqingkuangshuru = (TextView) cheliangqingkuang
				.findViewById(R.id.luntaiqingkuangshuru);
		yusuanxiulipinggushuru = (TextView) cheliangqingkuang
				.findViewById(R.id.yusuanxiulipinggushuru);

		anjiediyatext = (TextView) cheliangqingkuang
				.findViewById(R.id.anjiediyatext);
		guohuzhuangtaishuru = (TextView) cheliangqingkuang
				.findViewById(R.id.guohuzhuangtaishuru);
		zongjiajineshuru = (TextView) cheliangqingkuang
				.findViewById(R.id.zongjiajineshuru);

		dingjinjineshuru = (TextView) cheliangqingkuang
				.findViewById(R.id.dingjinjineshuru);
		yukuanjineshuru = (TextView) cheliangqingkuang
				.findViewById(R.id.yukuanjineshuru);
		beizhutext = (TextView) cheliangqingkuang
				.findViewById(R.id.beizhutext);
		shoukuanmiaoshu = (TextView) cheliangqingkuang
				.findViewById(R.id.shoukuanmiaoshu);

		// Recolours characters 15 to 44 of the agreement text from the layout in orange (ARGB
		// ff,ff,66,00). The layout text must be at least 44 characters long, or setSpan throws
		// IndexOutOfBoundsException.
		hetongxieyitext = (TextView) findViewById(R.id.hetongxieyitext);
		String hetongxieytext1 = hetongxieyitext.getText().toString();
		SpannableString hetongxieytext = new SpannableString(hetongxieytext1);
		hetongxieytext.setSpan(new ForegroundColorSpan(Color.argb(0xff, 0xff,
				0x66, 0x00)), 15, 44,
				android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		hetongxieyitext.setText(hetongxieytext);

		fukuanshijian = (TextView) cheliangqingkuang
				.findViewById(R.id.fukuanshijian);
		skman = (TextView) cheliangqingkuang.findViewById(R.id.skman);
		skmannumber = (TextView) cheliangqingkuang
				.findViewById(R.id.skmannumber);
		bank = (TextView) cheliangqingkuang.findViewById(R.id.bank);
		// Signature blocks for the three parties: each has a signature image, a signing-time line
		// and a phone line, filled by setvalues from gouCheModel1.
		jiayiqianming = (LinearLayout) findViewById(R.id.jiayiqianming);
		qianming = (SimpleDraweeView) findViewById(R.id.qianming);
		qianshushijian = (TextView) findViewById(R.id.qianshushijian);
		lianxidianhua = (TextView) findViewById(R.id.lianxidianhua);
		qianming1 = (SimpleDraweeView) findViewById(R.id.qianming1);
		qianshushijian1 = (TextView) findViewById(R.id.qianshushijian1);
		lianxidianhua1 = (TextView) findViewById(R.id.lianxidianhua1);
		bingfanglayout = (LinearLayout) findViewById(R.id.bingfanglayout);
		qianmingbing = (SimpleDraweeView) findViewById(R.id.qianmingbing);
		qianshushijianbing = (TextView) findViewById(R.id.qianshushijianbing);
		lianxidianhuabing = (TextView) findViewById(R.id.lianxidianhuabing);
		// Action buttons: xiayibu opens the seller signing screen, shanchu and bianji sit in the
		// seller button row, and querenfasong lives in the preview row.
		xiayibu = (RelativeLayout) findViewById(R.id.xiayibu);
		xiayibu.setOnClickListener(this);
		maijiaanniulayout = (LinearLayout) findViewById(R.id.maijiaanniulayout);
		shanchu = (RelativeLayout) findViewById(R.id.shanchu);
		shanchu.setOnClickListener(this);
		bianji = (RelativeLayout) findViewById(R.id.bianji);
		bianji.setOnClickListener(this);
		maijiayulan = (LinearLayout) findViewById(R.id.maijiayulan);
		querenfasong = (RelativeLayout) findViewById(R.id.querenfasong);
		querenfasong.setOnClickListener(this);
		bianjilayout = (RelativeLayout) findViewById(R.id.bianjilayout);
		bianjilayout.setOnClickListener(this);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		// Full-screen overlay used to show the purchase-tax proof image enlarged. It is opened
		// from gouzhisuiyoulayout and closed by quxiaolayout.
		zpxianshibig = (RelativeLayout) findViewById(R.id.zpxianshibig);

		datushow = (SimpleDraweeView) zpxianshibig.findViewById(R.id.datushow);
		quxiaolayout = (RelativeLayout) zpxianshibig
				.findViewById(R.id.quxiaolayout);
		quxiaolayout.setOnClickListener(this);
		// Share panel with four targets and a close button. It is made visible by the fenxiang
		// button.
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
	 * Map received on the preview path. It is kept so that querenfasong can forward the same data
	 * to the signing screen, and it stays null on the HTTP path.
	 */
	SerializableMap myMap;

	/**
	 * Fills the view from the "map" extra: "tel" and "mobileC" give the second and third party
	 * phones directly, and "memo" holds the contract JSON. Any exception stops filling at that
	 * point and is silently caught, so the views not yet reached keep their layout text.
	 */
	private void init() {
		try {
			Bundle extras = getIntent().getExtras();
			// extras.get throws NullPointerException here if the intent has no extras; the outer
			// catch absorbs it.
			myMap = (SerializableMap) extras.get("map");
			if (myMap == null) {
				Toast.makeText(context, "数据初始化异常", Toast.LENGTH_LONG).show();
				finish();
			} else {
				if (commonLoadingView != null) {
					commonLoadingView.hide();
				}
				// finish only schedules closing, so execution continues to the containsKey calls
				// below.
				Map<String, String> map1 = myMap.getMap();
				if (map1 == null) {
					Toast.makeText(context, "数据初始化异常", Toast.LENGTH_LONG).show();
					finish();
				}
				// A key that is absent leaves the layout text alone, while a key that is present
				// but empty shows the "----" placeholder.
				if (map1.containsKey("tel")) {
					String ss = map1.get("tel");
					if (!TextUtils.isEmpty(ss)) {
						yifangshoujihao.setText(ss);
					} else {
						yifangshoujihao.setText("----");
					}
				}
				if (map1.containsKey("mobileC")) {
					String mm = map1.get("mobileC");
					if (!TextUtils.isEmpty(mm)) {
						bingfangshoujihao.setText(mm);
					} else {
						bingfangshoujihao.setText("----");
					}
				}
				// Without a "memo" key, or with memo JSON that fails to parse, gouCheModel stays
				// null and no contract field is filled.
				if (map1.containsKey("memo")) {
					String memo = map1.get("memo");
					if (memo != null && !memo.equals("")) {
						gouCheModel = (GoucheModel) JsonUtil.jsonToBean(memo,GoucheModel.class);
					}
					if (gouCheModel != null) {

						// Button visibility by type: "1" shows the seller row and hides next-step;
						// "2", "4" and "6" hide both; "3" and "5" show only next-step; "8" also
						// shows the share button. Any other value keeps the layout defaults.
						if (!TextUtils.isEmpty(type) && type.equals(("1"))) {
							maijiaanniulayout.setVisibility(View.VISIBLE);
							xiayibu.setVisibility(View.GONE);
						} else if (!TextUtils.isEmpty(type)
								&& type.equals(("2"))) {
							maijiaanniulayout.setVisibility(View.GONE);
							xiayibu.setVisibility(View.GONE);
						} else if (!TextUtils.isEmpty(type)
								&& type.equals(("3"))) {
							maijiaanniulayout.setVisibility(View.GONE);
							xiayibu.setVisibility(View.VISIBLE);
						} else if (!TextUtils.isEmpty(type)
								&& type.equals(("4"))) {
							maijiaanniulayout.setVisibility(View.GONE);
							xiayibu.setVisibility(View.GONE);
						} else if (!TextUtils.isEmpty(type)
								&& type.equals(("5"))) {
							maijiaanniulayout.setVisibility(View.GONE);
							xiayibu.setVisibility(View.VISIBLE);
						} else if (!TextUtils.isEmpty(type)
								&& type.equals(("6"))) {
							maijiaanniulayout.setVisibility(View.GONE);
							xiayibu.setVisibility(View.GONE);
						} else if (!TextUtils.isEmpty(type)
								&& type.equals(("8"))) {
							fenxiang.setVisibility(View.VISIBLE);
							maijiaanniulayout.setVisibility(View.GONE);
							xiayibu.setVisibility(View.GONE);
						}else if (!TextUtils.isEmpty(type)
								&& type.equals(("-1"))) {
							// The preview type hides sharing, both button rows and the signature
							// block, and shows the preview row that holds the send-for-signing
							// button.
							fenxiang.setVisibility(View.GONE);
							maijiaanniulayout.setVisibility(View.GONE);
							xiayibu.setVisibility(View.GONE);
							jiayiqianming.setVisibility(View.GONE);
							maijiayulan.setVisibility(View.VISIBLE);
						}
						
						// Every text field follows one rule: a non-null, non-empty value is shown,
						// and otherwise "----" is shown.
						String nameA = gouCheModel.getNameA();
						if (nameA != null && !nameA.equals("")) {
							jiafangshuru.setText(nameA);
						} else {
							jiafangshuru.setText("----");
						}

						String idcardA = gouCheModel.getIdcardA();
						if (idcardA != null && !idcardA.equals("")) {
							shenfenzgengshuru.setText(idcardA);
						} else {
							shenfenzgengshuru.setText("----");
						}

						String mobileA = gouCheModel.getPhone();
						if (!TextUtils.isEmpty(mobileA)) {
							shoujihaojia.setText(mobileA);
						} else {
							shoujihaojia.setText("----");
						}

						String nameB = gouCheModel.getNameB();
						if (nameB != null && !nameB.equals("")) {
							hecheyi.setText(nameB);
						} else {
							hecheyi.setText("----");
						}

						String idcardB = gouCheModel.getIdcardB();
						if (idcardB != null && !idcardB.equals("")) {
							shenfenyi.setText(idcardB);
						} else {
							shenfenyi.setText("----");
						}



						String nameC = gouCheModel.getNameC();
						if (!TextUtils.isEmpty(nameC)) {
							hechebing.setText(nameC);
						} else {
							hechebing.setText("----");
						}

						String idcardC = gouCheModel.getIdcardC();
						if (!TextUtils.isEmpty(idcardC)) {
							shenfenbing.setText(idcardC);
						} else {
							shenfenbing.setText("----");
						}

						// Stored in the title field because the share actions reuse it. Double
						// quotes are stripped before display, and an empty title leaves the layout
						// text.
						title = gouCheModel.getTitle();
						if (title != null && !title.equals("")) {
							pinpaixinghaoshuru.setText(title.replace("\"", ""));
						}

						String prodDate = gouCheModel.getProdDate();
						if (prodDate != null && !prodDate.equals("")) {
							chucangriqishuru.setText(prodDate);
						} else {
							chucangriqishuru.setText("----");
						}

						String cardDate = gouCheModel.getCardDate();
						if (cardDate != null && !cardDate.equals("")) {
							shangpairiqishuru.setText(cardDate);
						} else {
							shangpairiqishuru.setText("----");
						}
						// Money fields get a ten-thousand-yuan suffix appended; the value itself
						// is shown as the string received, without numeric parsing.
						String fpPrice = gouCheModel.getFpPrice();
						if (fpPrice != null && !fpPrice.equals("")) {
							fapiaojiashuru.setText(fpPrice + "万元");
						} else {
							fapiaojiashuru.setText("----");
						}

						String mileage = gouCheModel.getMileage();
						if (mileage != null && !mileage.equals("")) {
							gonglishushuru.setText(mileage + "万公里");
						} else {
							gonglishushuru.setText("----");
						}
						String keyCount = gouCheModel.getKeyCount();
						if (keyCount != null && !keyCount.equals("")) {
							yaoshishuru.setText(keyCount + "把");
						} else {
							yaoshishuru.setText("----");
						}
						String zdPrice = gouCheModel.getZdPrice();
						if (zdPrice != null && !zdPrice.equals("")) {
							zhidaojiageshuru.setText(zdPrice + "万元");
						} else {
							zhidaojiageshuru.setText("----");
						}
						String pailiang = gouCheModel.getPailiang();
						if (pailiang != null && !pailiang.equals("")) {
							pailiangshuru.setText(pailiang);
						} else {
							pailiangshuru.setText("----");
						}
						String color = gouCheModel.getColor();
						if (color != null && !color.equals("")) {
							yanseshuru.setText(color);
						} else {
							yanseshuru.setText("----");
						}
						String standardstr = gouCheModel.getStandardstr();
						if (standardstr != null && !standardstr.equals("")) {
							paifangbiaozhunvalue.setText(standardstr);
						} else {
							paifangbiaozhunvalue.setText("----");
						}
						String tradeCount = gouCheModel.getTradeCount();
						if (tradeCount != null && !tradeCount.equals("")) {
							guohucishushuru.setText(tradeCount + "次");
						} else {
							guohucishushuru.setText("----");
						}
						String carAddress = gouCheModel.getCarAddress();
						if (carAddress != null && !carAddress.equals("")) {
							cheliangsuozaidi.setText(carAddress);
						} else {
							cheliangsuozaidi.setText("----");
						}
						String carCode = gouCheModel.getCarCode();
						if (carCode != null && !carCode.equals("")) {
							chejiahaoma.setText(carCode);
						} else {
							chejiahaoma.setText("----");
						}
						String engine = gouCheModel.getEngine();
						if (engine != null && !engine.equals("")) {
							fadongjihaoshuru.setText(engine);
						} else {
							fadongjihaoshuru.setText("----");
						}

						// Insurance is considered present when the value is non-empty and not "0".
						// The value is expected to be "begin/end".
						String insurance = gouCheModel.getInsurance();
						if (insurance != null && !insurance.equals("")
								&& !insurance.equals("0")) {
							baoxianlayout.setVisibility(View.VISIBLE);
							baoxianlayoutwu.setVisibility(View.GONE);
							// For "x/y" the begin view gets x and the end view gets y. With no
							// slash, data[1] throws, which is caught, so only the begin date is
							// shown and the end view keeps its layout text.
							String[] data = insurance.split("/");
							try {
								baoxianshijianbegin.setText(data[0]);
								baoxianshijianend.setText(data[1]);
							} catch (Exception e) {
							}
						} else {
							baoxianlayout.setVisibility(View.GONE);
							baoxianlayoutwu.setVisibility(View.VISIBLE);
						}
						// Builds one line from three flags. byBook and instructions count as
						// present unless empty or "0", and any non-empty tools text is appended
						// after a prefix.
						String baoyangshouce = "无保养手册";
						String shuomingshu = "无说明书";
						String suichegongju = "无随车工具";
						String byBook = gouCheModel.getByBook();
						if (byBook != null && !byBook.equals("")
								&& !byBook.equals("0")) {
							baoyangshouce = "有保养手册";
						}
						String instructions = gouCheModel.getInstructions();
						if (instructions != null && !instructions.equals("")
								&& !instructions.equals("0")) {
							shuomingshu = "有说明书";
						}
						String tools = gouCheModel.getTools();
						if (tools != null && !tools.equals("")) {
							suichegongju = "随车工具:" + tools;
						}

						suichejianmiaosu.setText(baoyangshouce + ","
								+ shuomingshu + "," + suichegongju);
						// Empty gzsProof hides the tap-to-enlarge hint, "0" swaps to the "none"
						// layout, and any other value is loaded as an image URI.
						String gzsProof = gouCheModel.getGzsProof();
						if (TextUtils.isEmpty(gzsProof)) {
							dianji2.setVisibility(View.GONE);
						} else {
							if (gzsProof != null && !gzsProof.equals("")
									&& !gzsProof.equals("0")) {
								Uri bimp = Uri.parse(gzsProof.trim());
								gouzhisuiimg.setImageURI(bimp);
							} else {
								gouzhisuiyoulayout.setVisibility(View.GONE);
								gouzhisuiwulayout.setVisibility(View.VISIBLE);
							}
						}
						String carDes = gouCheModel.getCarDes();
						if (carDes != null && !carDes.equals("")) {
							jilumiaosu.setText(carDes);
						} else {
							jilumiaosu.setText("----");
						}

						String detailConfi = gouCheModel.getDetailConfi();
						if (detailConfi != null && !detailConfi.equals("")) {
							peizhimiaoshu.setText(detailConfi);
						} else {
							peizhimiaoshu.setText("----");
						}
						String paintDes = gouCheModel.getPaintDes();
						if (paintDes != null && !paintDes.equals("")) {
							qimianqingkuangshuru.setText(paintDes);
						} else {
							qimianqingkuangshuru.setText("----");
						}
						String bjDes = gouCheModel.getBjDes();
						if (bjDes != null && !bjDes.equals("")) {
							banjinqingkuangshuru.setText(bjDes);
						} else {
							banjinqingkuangshuru.setText("----");
						}
						String trimDes = gouCheModel.getTrimDes();
						if (trimDes != null && !trimDes.equals("")) {
							neishiqingkuangshuru.setText(trimDes);
						} else {
							neishiqingkuangshuru.setText("----");
						}
						String tyreDes = gouCheModel.getTyreDes();
						if (tyreDes != null && !tyreDes.equals("")) {
							luntaiqingkuangshuru.setText(tyreDes);
						} else {
							luntaiqingkuangshuru.setText("----");
						}

						String ysxlpg = gouCheModel.getYsxlpg();
						if (ysxlpg != null && !ysxlpg.equals("")) {

							yusuanxiulipinggushuru.setText(ysxlpg + "元");

						} else {
							yusuanxiulipinggushuru.setText("----");
						}
						// Only the exact strings "0" and "1" map to the two mortgage texts; any
						// other value shows "----".
						String mortgage = gouCheModel.getMortgage();
						if (mortgage != null && !mortgage.equals("")
								&& mortgage.equals("0")) {
							anjiediyatext.setText("在按揭");
						} else if (mortgage != null && !mortgage.equals("")
								&& mortgage.equals("1")) {
							anjiediyatext.setText("不在按揭");
						} else {
							anjiediyatext.setText("----");
						}

						// 非空且不为0时代表可以过户
						String transfer = gouCheModel.getTransfer();
						if (transfer != null && !transfer.equals("")
								&& !transfer.equals("0")) {
							guohuzhuangtaishuru.setText("可以过户");
						} else {
							guohuzhuangtaishuru.setText("不能过户");
						}

						// Total price, deposit and balance use the same ten-thousand-yuan suffix.
						String money = gouCheModel.getMoney();
						if (money != null && !money.equals("")) {
							zongjiajineshuru.setText(money + "万元");
						} else {
							zongjiajineshuru.setText("----");
						}

						String priceB = gouCheModel.getPriceB();
						if (priceB != null && !priceB.equals("")) {
							dingjinjineshuru.setText(priceB + "万元");
						} else {
							dingjinjineshuru.setText("----");
						}
						String priceC = gouCheModel.getPriceC();
						if (priceC != null && !priceC.equals("")) {
							yukuanjineshuru.setText(priceC + "万元");
						} else {
							yukuanjineshuru.setText("----");
						}

						String fkDate = gouCheModel.getFkDate();
						if (fkDate != null && !fkDate.equals("")) {
							fukuanshijian.setText(fkDate);
						} else {
							fukuanshijian.setText("----");
						}
						String skMan = gouCheModel.getSkMan();
						if (skMan != null && !skMan.equals("")) {
							skman.setText(skMan);
						} else {
							skman.setText("----");
						}
						// Length of the payee name, used below to size the second colour span. An
						// empty or null name gives 0, which makes that span empty.
						int length = 0;
						if (!TextUtils.isEmpty(skMan)) {
							length = skMan.length();
						}
						// This writes to the TextView field, because the local SpannableString
						// with the same name is declared only after this statement. A null fkDate
						// or skMan is concatenated as the text "null".
						shoukuanmiaoshu
								.setText(fkDate
										+ ",乙方、丙方将车款转入收款人"
										+ skMan
										+ "名下账户,该银行转账回单作为乙方、丙方合资购买该车的付款凭证。");
						// Reads the text back so the spans can be laid over exactly what the view
						// shows.
						String shoukuanmiaoshu1 = shoukuanmiaoshu.getText()
								.toString();
						SpannableString shoukuanmiaoshu = new SpannableString(
								shoukuanmiaoshu1);
						// Colours the first 7 characters, which is the date when fkDate is 7
						// characters long.
						shoukuanmiaoshu.setSpan(
								new ForegroundColorSpan(Color.argb(0xff, 0xff,
										0x66, 0x00)), 0, 7,
								android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						// The fixed text after the date is 14 characters, so index 21 is where the
						// payee name starts when the date is 7 characters long. For example, a
						// 7-character date and a 3-character name give the spans [0,7) and
						// [21,24). A date of another length shifts the name, and the highlight no
						// longer lines up with it.
						shoukuanmiaoshu
								.setSpan(
										new ForegroundColorSpan(Color.argb(
												0xff, 0xff, 0x66, 0x00)), 21,
										21 + length,
										android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						// this. is needed because the local SpannableString shadows the TextView
						// field of the same name.
						this.shoukuanmiaoshu.setText(shoukuanmiaoshu);
						String skNumber = gouCheModel.getSkNumber();
						if (skNumber != null && !skNumber.equals("")) {
							skmannumber.setText(skNumber);
						} else {
							skmannumber.setText("----");
						}
						String bank1 = gouCheModel.getBank();
						if (bank1 != null && !bank1.equals("")) {
							bank.setText(bank1);
						} else {
							bank.setText("----");
						}

						// Deposit and balance are written a second time here and replace the
						// values set above; empty values now show "--" instead of "----".
						String priceB1 = gouCheModel.getPriceB();
						if (!TextUtils.isEmpty(priceB1)) {
							dingjinjineshuru.setText(priceB1+"万元");
						} else {
							dingjinjineshuru.setText("--");
						}
						String priceC1 = gouCheModel.getPriceC();
						if (!TextUtils.isEmpty(priceC1)) {
							yukuanjineshuru.setText(priceC1+"万元");
						} else {
							yukuanjineshuru.setText("--");
						}
						// Remark text shown last; an empty remark shows the placeholder.
						String beizhu = gouCheModel.getBeizhu();
						if (!TextUtils.isEmpty(beizhu)) {
							beizhutext.setText(beizhu);
						} else {
							beizhutext.setText("----");
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Contract content parsed from the memo JSON on both paths, and read by init, setvalues, the
	 * purchase-tax tap and the share actions.
	 */
	GoucheModel gouCheModel = null;
	/**
	 * Brand or model title, shown after quotes are stripped, and reused in share titles and in the
	 * chat message built after the car-info request.
	 */
	private String title = "";
	private boolean isinit = false;

	/**
	 * Fills the view on the HTTP path and must run on the UI thread after getdata has set both
	 * gouCheModel and gouCheModel1. Contract content comes from gouCheModel, while phones, title,
	 * signatures and signing times come from gouCheModel1. The caller wraps this in a try/catch,
	 * so an exception stops filling at that point.
	 */
	private void setvalues() {
		if (!TextUtils.isEmpty(type) && type.equals(("1"))) {
			maijiaanniulayout.setVisibility(View.VISIBLE);
			xiayibu.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(type) && type.equals(("2"))) {
			maijiaanniulayout.setVisibility(View.GONE);
			xiayibu.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(type) && type.equals(("3"))) {
			maijiaanniulayout.setVisibility(View.GONE);
			xiayibu.setVisibility(View.VISIBLE);
		} else if (!TextUtils.isEmpty(type) && type.equals(("4"))) {
			maijiaanniulayout.setVisibility(View.GONE);
			xiayibu.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(type) && type.equals(("5"))) {
			maijiaanniulayout.setVisibility(View.GONE);
			xiayibu.setVisibility(View.VISIBLE);
		} else if (!TextUtils.isEmpty(type) && type.equals(("6"))) {
			maijiaanniulayout.setVisibility(View.GONE);
			xiayibu.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(type) && type.equals(("8"))) {
			fenxiang.setVisibility(View.VISIBLE);
			maijiaanniulayout.setVisibility(View.GONE);
			xiayibu.setVisibility(View.GONE);
		}else if (!TextUtils.isEmpty(type) && type.equals(("-1"))) {
			fenxiang.setVisibility(View.GONE);
			maijiaanniulayout.setVisibility(View.GONE);
			xiayibu.setVisibility(View.GONE);
			maijiayulan.setVisibility(View.VISIBLE);
		}

		// Same field rules as in init: a non-empty value is shown, and otherwise "----".
		String nameA = gouCheModel.getNameA();
		if (nameA != null && !nameA.equals("")) {
			jiafangshuru.setText(nameA);
		} else {
			jiafangshuru.setText("----");
		}
		String idcardA = gouCheModel.getIdcardA();
		if (idcardA != null && !idcardA.equals("")) {
			shenfenzgengshuru.setText(idcardA);
		} else {
			shenfenzgengshuru.setText("----");
		}
		// Phones come from the outer record here, unlike init, which reads the map and the memo.
		String mobileA = gouCheModel1.getMobileA();
		if (!TextUtils.isEmpty(mobileA)) {
			shoujihaojia.setText(mobileA);
		} else {
			shoujihaojia.setText("----");
		}
		String nameB = gouCheModel.getNameB();
		if (nameB != null && !nameB.equals("")) {
			hecheyi.setText(nameB);
		} else {
			hecheyi.setText("----");
		}
		String idcardB = gouCheModel.getIdcardB();
		if (idcardB != null && !idcardB.equals("")) {
			shenfenyi.setText(idcardB);
		} else {
			shenfenyi.setText("----");
		}
		String mobileB = gouCheModel1.getMobileB();
		if (!TextUtils.isEmpty(mobileB)) {
			yifangshoujihao.setText(mobileB);
		} else {
			yifangshoujihao.setText("----");
		}
		String mobileC = gouCheModel1.getMobileC();
		if (!TextUtils.isEmpty(mobileC)) {
			bingfangshoujihao.setText(mobileC);
		} else {
			bingfangshoujihao.setText("----");
		}
		String nameC = gouCheModel.getNameC();
		if (!TextUtils.isEmpty(nameC)) {
			hechebing.setText(nameC);
		} else {
			hechebing.setText("----");
		}
		String idcardC = gouCheModel.getIdcardC();
		if (!TextUtils.isEmpty(idcardC)) {
			shenfenbing.setText(idcardC);
		} else {
			shenfenbing.setText("----");
		}
		// Title is taken from the outer contract record, not from the memo.
		title = gouCheModel1.getTitle();
		if (title != null && !title.equals("")) {
			pinpaixinghaoshuru.setText(title.replace("\"", ""));
		}
		String prodDate = gouCheModel.getProdDate();
		if (prodDate != null && !prodDate.equals("")) {
			chucangriqishuru.setText(prodDate);
		} else {
			chucangriqishuru.setText("----");
		}
		String cardDate = gouCheModel.getCardDate();
		if (cardDate != null && !cardDate.equals("")) {
			shangpairiqishuru.setText(cardDate);
		} else {
			shangpairiqishuru.setText("----");
		}
		String fpPrice = gouCheModel.getFpPrice();
		if (fpPrice != null && !fpPrice.equals("")) {
			fapiaojiashuru.setText(fpPrice + "万元");
		} else {
			fapiaojiashuru.setText("----");
		}
		String mileage = gouCheModel.getMileage();
		if (mileage != null && !mileage.equals("")) {
			gonglishushuru.setText(mileage + "万公里");
		} else {
			gonglishushuru.setText("----");
		}
		String keyCount = gouCheModel.getKeyCount();
		if (keyCount != null && !keyCount.equals("")) {
			yaoshishuru.setText(keyCount + "把");
		} else {
			yaoshishuru.setText("----");
		}
		String zdPrice = gouCheModel.getZdPrice();
		if (zdPrice != null && !zdPrice.equals("")) {
			zhidaojiageshuru.setText(zdPrice + "万元");
		} else {
			zhidaojiageshuru.setText("----");
		}
		String pailiang = gouCheModel.getPailiang();
		if (pailiang != null && !pailiang.equals("")) {
			pailiangshuru.setText(pailiang);
		} else {
			pailiangshuru.setText("----");
		}
		String color = gouCheModel.getColor();
		if (color != null && !color.equals("")) {
			yanseshuru.setText(color);
		} else {
			yanseshuru.setText("----");
		}
		String standardstr = gouCheModel.getStandardstr();
		if (standardstr != null && !standardstr.equals("")) {
			paifangbiaozhunvalue.setText(standardstr);
		} else {
			paifangbiaozhunvalue.setText("----");
		}
		String tradeCount = gouCheModel.getTradeCount();
		if (tradeCount != null && !tradeCount.equals("")) {
			guohucishushuru.setText(tradeCount + "次");
		} else {
			guohucishushuru.setText("----");
		}
		String carAddress = gouCheModel.getCarAddress();
		if (carAddress != null && !carAddress.equals("")) {
			cheliangsuozaidi.setText(carAddress);
		} else {
			cheliangsuozaidi.setText("----");
		}
		String carCode = gouCheModel.getCarCode();
		if (carCode != null && !carCode.equals("")) {
			chejiahaoma.setText(carCode);
		} else {
			chejiahaoma.setText("----");
		}
		String engine = gouCheModel.getEngine();
		if (engine != null && !engine.equals("")) {
			fadongjihaoshuru.setText(engine);
		} else {
			fadongjihaoshuru.setText("----");
		}

		// Same insurance "begin/end" split as in init; a value without a slash leaves the end view
		// unchanged.
		String insurance = gouCheModel.getInsurance();
		if (insurance != null && !insurance.equals("") && !insurance.equals("0")) {
			baoxianlayout.setVisibility(View.VISIBLE);
			baoxianlayoutwu.setVisibility(View.GONE);
			String[] data = insurance.split("/");
			try {
				baoxianshijianbegin.setText(data[0]);
				baoxianshijianend.setText(data[1]);
			} catch (Exception e) {
			}
		} else {
			baoxianlayout.setVisibility(View.GONE);
			baoxianlayoutwu.setVisibility(View.VISIBLE);
		}
		String baoyangshouce = "无保养手册";
		String shuomingshu = "无说明书";
		String suichegongju = "无随车工具";
		String byBook = gouCheModel.getByBook();
		if (byBook != null && !byBook.equals("") && !byBook.equals("0")) {
			baoyangshouce = "有保养手册";
		}
		String instructions = gouCheModel.getInstructions();
		if (instructions != null && !instructions.equals("")
				&& !instructions.equals("0")) {
			shuomingshu = "有说明书";
		}
		String tools = gouCheModel.getTools();
		if (tools != null && !tools.equals("")) {
			suichegongju = "随车工具:" + tools;
		}
		suichejianmiaosu.setText(baoyangshouce + "," + shuomingshu + ","
				+ suichegongju);
		String gzsProof = gouCheModel.getGzsProof();
		if (TextUtils.isEmpty(gzsProof)) {
			dianji2.setVisibility(View.GONE);
		} else {
			if (gzsProof != null && !gzsProof.equals("")
					&& !gzsProof.equals("0")) {
				Uri bimp = Uri.parse(gzsProof.trim());
				gouzhisuiimg.setImageURI(bimp);
			} else {
				gouzhisuiyoulayout.setVisibility(View.GONE);
				gouzhisuiwulayout.setVisibility(View.VISIBLE);
			}
		}
		String carDes = gouCheModel.getCarDes();
		if (carDes != null && !carDes.equals("")) {
			jilumiaosu.setText(carDes);
		} else {
			jilumiaosu.setText("----");
		}
		String detailConfi = gouCheModel.getDetailConfi();
		if (detailConfi != null && !detailConfi.equals("")) {
			peizhimiaoshu.setText(detailConfi);
		} else {
			peizhimiaoshu.setText("----");
		}
		String paintDes = gouCheModel.getPaintDes();
		if (paintDes != null && !paintDes.equals("")) {
			qimianqingkuangshuru.setText(paintDes);
		} else {
			qimianqingkuangshuru.setText("----");
		}
		String bjDes = gouCheModel.getBjDes();
		if (bjDes != null && !bjDes.equals("")) {
			banjinqingkuangshuru.setText(bjDes);
		} else {
			banjinqingkuangshuru.setText("----");
		}
		String trimDes = gouCheModel.getTrimDes();
		if (trimDes != null && !trimDes.equals("")) {
			neishiqingkuangshuru.setText(trimDes);
		} else {
			neishiqingkuangshuru.setText("----");
		}
		String tyreDes = gouCheModel.getTyreDes();
		if (tyreDes != null && !tyreDes.equals("")) {
			luntaiqingkuangshuru.setText(tyreDes);
		} else {
			luntaiqingkuangshuru.setText("----");
		}

		String ysxlpg = gouCheModel.getYsxlpg();
		if (ysxlpg != null && !ysxlpg.equals("")) {

			yusuanxiulipinggushuru.setText(ysxlpg + "元");

		} else {
			yusuanxiulipinggushuru.setText("----");
		}
		String mortgage = gouCheModel.getMortgage();
		if (mortgage != null && !mortgage.equals("") && (mortgage.equals("0"))) {

			anjiediyatext.setText("在按揭");
		} else if (mortgage != null && !mortgage.equals("")
				&& (mortgage.equals("1"))) {
			anjiediyatext.setText("不在按揭");
		} else {
			anjiediyatext.setText("----");
		}
		// 非空且不为0时代表可以过户
		String transfer = gouCheModel.getTransfer();
		if (transfer != null && !transfer.equals("") && !transfer.equals("0")) {
			guohuzhuangtaishuru.setText("可以过户");
		} else {
			guohuzhuangtaishuru.setText("不能过户");
		}
		String money = gouCheModel.getMoney();
		if (money != null && !money.equals("")) {
			zongjiajineshuru.setText(money + "万元");
		} else {
			zongjiajineshuru.setText("----");
		}
		
		String fkDate = gouCheModel.getFkDate();
		if (fkDate != null && !fkDate.equals("")) {
			fukuanshijian.setText(fkDate);
		} else {
			fukuanshijian.setText("----");
		}
		String skMan = gouCheModel.getSkMan();
		if (skMan != null && !skMan.equals("")) {
			skman.setText(skMan);
		} else {
			skman.setText("----");
		}
		int length=0;
		if (!TextUtils.isEmpty(skMan)) {
			 length = skMan.length();
		}
		// Same sentence and span layout as in init; the highlight fits the payee name only when
		// fkDate is 7 characters long.
		shoukuanmiaoshu.setText(fkDate+",乙方、丙方将车款转入收款人"+skMan+"名下账户,该银行转账回单作为乙方、丙方合资购买该车的付款凭证。");
		String shoukuanmiaoshu1 = shoukuanmiaoshu.getText().toString();

		SpannableString shoukuanmiaoshu=new SpannableString(shoukuanmiaoshu1);
		// Orange span over the first 7 characters, which is the date when it is 7 characters long.
		shoukuanmiaoshu.setSpan(new ForegroundColorSpan(Color.argb(0xff, 0xff, 0x66, 0x00)), 0, 7, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// Starts at 21 because 7 date characters plus the 14 fixed characters come before the
		// payee name; length 0 gives an empty span.
		shoukuanmiaoshu.setSpan(new ForegroundColorSpan(Color.argb(0xff, 0xff, 0x66, 0x00)), 21, 21+length, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		this.shoukuanmiaoshu.setText(shoukuanmiaoshu);
		String skNumber = gouCheModel.getSkNumber();
		if (skNumber != null && !skNumber.equals("")) {
			skmannumber.setText(skNumber);
		} else {
			skmannumber.setText("----");
		}
		String bank1 = gouCheModel.getBank();
		if (bank1 != null && !bank1.equals("")) {
			bank.setText(bank1);
		} else {
			bank.setText("----");
		}
		// Deposit and balance are set once here and use the "----" placeholder, unlike the second
		// write in init.
		String priceB = gouCheModel.getPriceB();
		if (priceB != null && !priceB.equals("")) {
			dingjinjineshuru.setText(priceB+"万元");
		} else {
			dingjinjineshuru.setText("----");
		}
		String priceC1 = gouCheModel.getPriceC();
		if (priceC1 != null && !priceC1.equals("")) {
			yukuanjineshuru.setText(priceC1+"万元");
		} else {
			yukuanjineshuru.setText("----");
		}
		String beizhu = gouCheModel.getBeizhu();
		if (!TextUtils.isEmpty(beizhu)) {
			beizhutext.setText(beizhu);
		} else {
			beizhutext.setText("----");
		}
		// The third party's signature block is made visible only when that party has a phone;
		// otherwise its layout visibility stays as it is.
		String mm = gouCheModel1.getMobileC();
		if (!TextUtils.isEmpty(mm)) {
			bingfanglayout.setVisibility(View.VISIBLE);
			String signC = gouCheModel1.getSignC();
			if (!TextUtils.isEmpty(signC)) {
				// Image paths starting with "http" are used as they are, and any other path is
				// prefixed with the configured image base URL.
				if (signC.startsWith("http")) {
					Uri bimp = Uri.parse(signC.trim());
					qianmingbing.setImageURI(bimp);
				} else {
					Uri bimp = Uri.parse(SystemConstant.imageurl + signC.trim());
					qianmingbing.setImageURI(bimp);
				}
			}
			String stringC = gouCheModel1.getSignCTime();
			if (stringC != null && !stringC.equals("")) {
				// Signing time must be a string of epoch milliseconds; Long.parseLong throws
				// NumberFormatException otherwise, which ends setvalues at this point.
				qianshushijianbing.setText("签署时间:"
						+ getstrTime(Long.parseLong(gouCheModel1.getSignCTime())));
				String mobileC1 = gouCheModel1.getMobileC();
				if (mobileC1 != null && !mobileC1.equals("")) {
					lianxidianhuabing.setText("联系电话:" + mobileC1);
				} else {
					lianxidianhuabing.setText("");
				}
			} else {
				qianshushijianbing.setText("签署时间:" + " --");
				lianxidianhuabing.setText("联系电话:" + " --");
			}

		}

		// The first party's signature has its quotes stripped before the http check. replace
		// throws NullPointerException if getSignA returns null.
		String signA=gouCheModel1.getSignA().replace("\"", "");
		if (!TextUtils.isEmpty(signA)) {
			if (signA.startsWith("http")) {
				Uri bimp = Uri.parse(signA.trim());
				qianming.setImageURI(bimp);
			} else {
				Uri bimp = Uri.parse(SystemConstant.imageurl + signA.trim());
				qianming.setImageURI(bimp);
			}
		}
		// The first party's phone and signing time are written without an empty check; a missing
		// sign time makes parseLong throw and stops the remaining fills.
		lianxidianhua.setText("联系电话:" + gouCheModel1.getMobileA());
		qianshushijian.setText("签署时间:"
				+ getstrTime(Long.parseLong(gouCheModel1.getSignATime())));

		// The second party's signature image comes from the spicb field and follows the same http
		// or base-URL rule.
		String spicb = gouCheModel1.getSpicb();
		if (!TextUtils.isEmpty(spicb)) {
			if (spicb.startsWith("http")) {
				Uri bimp = Uri.parse(spicb.trim());
				qianming1.setImageURI(bimp);
			} else {
				Uri bimp = Uri.parse(SystemConstant.imageurl + spicb.trim());
				qianming1.setImageURI(bimp);
			}
		}

		// Without a signing time, both the time line and the phone line show " --" placeholders;
		// with a time, an empty phone clears the phone line.
		String stringC2 = gouCheModel1.getSignBTime();
		if (stringC2 != null && !stringC2.equals("")) {
			qianshushijian1.setText("签署时间:"
					+ getstrTime(Long.parseLong(gouCheModel1.getSignBTime())));
			String mobileB1 = gouCheModel1.getMobileB();
			if (mobileB1 != null && !mobileB1.equals("")) {
				lianxidianhua1.setText("联系电话:" + mobileB1);
			} else {
				lianxidianhua1.setText("");
			}
		} else {
			qianshushijian1.setText("签署时间:" + " --");
			lianxidianhua1.setText("联系电话:" + " --");
		}
	}

	/**
	 * Requests contract details with the login phone, token and the id as "flag". On success it
	 * parses two levels of JSON and posts setvalues to the handler; on any other message it shows
	 * that message and closes the screen.
	 */
	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("flag", id);

		// The trailing false is passed through to CustomerHttpClient as its last argument.
		CustomerHttpClient.execute(context, HxServiceUrl.contractdet, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String httpResult) {
						// Unparseable responses return silently; the loading overlay is still
						// hidden by executeSuccess or executeFailure.
						JsonObject googleJson = JsonUtil
								.jsonToGoogleJsonObject(httpResult);
						if (googleJson == null) {
							return;
						}
						if (googleJson.has("message")) {
							final String pageinfo = googleJson.get("message")
									.toString();
							// JsonElement.toString keeps the quotes of a JSON string, so the
							// comparison includes them. For a message of success the element
							// prints as "success" with its quotes.
							if (pageinfo.equals("\"success\"")) {
								if (googleJson.has("contract")) {
									String contract = googleJson.get("contract")
											.toString();
									// The contract element is turned back into JSON text and bound
									// to GoucheModel; its memo field is itself a JSON string that
									// is parsed a second time below.
									gouCheModel1 = (GoucheModel) JsonUtil.jsonToBean(
											contract, GoucheModel.class);
									if (gouCheModel1 != null) {
										// An empty memo means setvalues is never posted, and the
										// view keeps its layout text.
										String memo = gouCheModel1.getMemo();
										if (memo != null && !memo.equals("")) {
											gouCheModel = (GoucheModel) JsonUtil.jsonToBean(
													memo, GoucheModel.class);
											// View updates are posted through the inherited
											// handler, which runs them on the thread that owns it,
											// not on the callback thread.
											handler.post(new Runnable() {
												@Override
												public void run() {
													if (gouCheModel != null) {
														try {
															setvalues();
														} catch (Exception e) {
														}
													}
												}
											});
										}
									}
								}
							} else {
								// The toast shows the raw message element, quotes included, and
								// the screen then closes.
								handler.post(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(context, pageinfo,
												Toast.LENGTH_LONG).show();
										finish();
									}
								});
							}
						}
					}

					// Hides the loading overlay on the UI thread.
					@Override
					public void executeSuccess() {
						HecheHetongActivityDianzi.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (commonLoadingView != null) {
									commonLoadingView.hide();
								}

							}
						});

					}

					// On failure the overlay is hidden and the view is left unfilled, with no
					// message to the user.
					@Override
					public void executeFailure(String message) {
						HecheHetongActivityDianzi.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (commonLoadingView != null) {
									commonLoadingView.hide();
								}

							}
						});
					}
				}, false);
	}

	private SimpleDraweeView gouzhisuiimg;

	/**
	 * Routes every registered click by view id. Several actions read gouCheModel or gouCheModel1,
	 * which are set only after data has loaded.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the editor with the same flag id plus the record's own id when the record has
		// loaded, then closes this screen.
		case R.id.bianji:
			Intent intent = new Intent();
			intent.setClass(HecheHetongActivityDianzi.this,
					HecheHetongActivity.class);
			intent.putExtra("id", id);
			if (gouCheModel1 != null) {
				intent.putExtra("idnopass", gouCheModel1.getId());
			}
			startActivity(intent);
			finish();
			break;
		// bianjilayout and fanhuilayout both just close the screen.
		case R.id.bianjilayout:
			finish();
			break;
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.fenxiang:
			// The only place shareUtil is created, just before the share panel is shown.
			if (shareUtil == null) {
				shareUtil = new ShareUtil(HecheHetongActivityDianzi.this);
			}
			newshare_common.setVisibility(View.VISIBLE);
			break;
		//购置税证明
		case R.id.gouzhisuiyoulayout:
			// gouCheModel is null if neither init nor getdata parsed a memo, and this tap then
			// does nothing.
			String gzsProof = gouCheModel != null ? gouCheModel.getGzsProof() : null;
			if (gzsProof != null && !gzsProof.equals("")
					&& !gzsProof.equals("0")) {
				zpxianshibig.setVisibility(View.VISIBLE);
				try {
					Uri bimp = Uri.parse(gzsProof.trim());
					datushow.setImageURI(bimp);
				} catch (Exception e) {
				}
			}
			break;
		// Share to moments: title plus the contract flag page URL, with a cover image. Any
		// exception, including a null gouCheModel or shareUtil, is caught and nothing is shared.
		case R.id.pyquanlayout:
			try {
				String title1 = "合车合同" + ":" + title;
				String image = "";
				String nameA = gouCheModel.getNameA();
				String nameB = gouCheModel.getNameB();
				String nameC = gouCheModel.getNameC();
				// yikoujiaModel is set only by getdata1's car-info response; when it is null, or
				// has no first picture, a fixed default image is used.
				if (yikoujiaModel != null) {
					if (yikoujiaModel.getBigPicList() != null
							&& !yikoujiaModel.getBigPicList().equals("")
							&& yikoujiaModel.getBigPicList().get(0) != null
							&& !yikoujiaModel.getBigPicList().get(0)
									.equals("")) {
						image = yikoujiaModel.getBigPicList().get(0);
					} else {
						image = "http://www.appdownload.example/resource/web/mobile/img/appdown.jpg";
					}
				} else {
					image = "http://www.appdownload.example/resource/web/mobile/img/appdown.jpg";
				}
				if (TextUtils.isEmpty(image)) {
					image = "http://www.appdownload.example/resource/web/mobile/img/appdown.jpg";
				}
				// The shared page URL carries the contract id as the flag query parameter.
				String url = SystemConstant.HTTP_SERVICE_URLSHARE
						+ "mobile/contdetail.htm?isappinstalled=1&from=singlemessage&flag="
						+ id;
				shareUtil.weChatMomentWebShare(title1, url, image);
			} catch (Exception e) {
			}

			break;
		// Share to a friend: same title, image and URL as the moments share, plus a three-line
		// description with the three party names.
		case R.id.weixinhaoyoulayout:
			try {
				String title1 = "合车合同" + ":" + title;
				String image = "";
				String nameA = gouCheModel.getNameA();
				String nameB = gouCheModel.getNameB();
				String nameC = gouCheModel.getNameC();
				if (yikoujiaModel != null) {
					if (yikoujiaModel.getBigPicList() != null
							&& !yikoujiaModel.getBigPicList().equals("")
							&& yikoujiaModel.getBigPicList().get(0) != null
							&& !yikoujiaModel.getBigPicList().get(0)
									.equals("")) {
						image = yikoujiaModel.getBigPicList().get(0);
					} else {
						image = "http://www.appdownload.example/resource/web/mobile/img/appdown.jpg";
					}
				} else {
					image = "http://www.appdownload.example/resource/web/mobile/img/appdown.jpg";
				}

				if (TextUtils.isEmpty(image)) {
					image = "http://www.appdownload.example/resource/web/mobile/img/appdown.jpg";
				}
				// Null names are concatenated as the text "null".
				String description = "甲方：" + nameA + "\n" + "乙方:" + nameB
						+ "\n" + "丙方:" + nameC;
				String url = SystemConstant.HTTP_SERVICE_URLSHARE
						+ "mobile/contdetail.htm?isappinstalled=1&from=singlemessage&flag="
						+ id;
				shareUtil.weChatFriendShare(title1, description, image, url);
			} catch (Exception e) {
			}
			break;
		// Weibo receives one text: the title, two spaces, then the URL.
		case R.id.weibolayout:
			try {
				String title1 = "合车合同" + "  ";
				String url = SystemConstant.HTTP_SERVICE_URLSHARE
						+ "mobile/contdetail.htm?isappinstalled=1&from=singlemessage&flag="
						+ id;
				title1 += url;
				shareUtil.sinaWeiboShare(HecheHetongActivityDianzi.this, title1);
			} catch (Exception e) {
			}
			break;
		// QZone share has no try/catch, so a null shareUtil at this point throws from the click
		// handler.
		case R.id.qqkongjianlayout:
			String qqurl = SystemConstant.HTTP_SERVICE_URLSHARE
					+ "mobile/contdetail.htm?isappinstalled=1&from=singlemessage&flag="
					+ id;
			String imageqq = "";
			if (yikoujiaModel != null) {
				if (yikoujiaModel.getBigPicList() != null
						&& !yikoujiaModel.getBigPicList().equals("")
						&& yikoujiaModel.getBigPicList().get(0) != null
						&& !yikoujiaModel.getBigPicList().get(0).equals("")) {
					imageqq = yikoujiaModel.getBigPicList().get(0);
				} else {
					imageqq = "http://www.appdownload.example/resource/web/mobile/img/appdown.jpg";
				}
			} else {
				imageqq = "http://www.appdownload.example/resource/web/mobile/img/appdown.jpg";
			}
			if (TextUtils.isEmpty(imageqq)) {
				imageqq = "http://www.appdownload.example/resource/web/mobile/img/appdown.jpg";
			}
			// Sends a fixed title, the chosen image, an empty summary and the page URL.
			shareUtil.qZoneWebShare(HecheHetongActivityDianzi.this, "合车合同", imageqq, "",
					qqurl);
			break;
		case R.id.share_close:
			newshare_common.setVisibility(View.GONE);
			break;
		// Only the preview path has myMap, so this forwards the same map to the signing screen and
		// does nothing on the HTTP path.
		case R.id.querenfasong:
			if (myMap != null) {
				Intent intent2 = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("map", myMap);
				intent2.putExtras(bundle);
				intent2.setClass(HecheHetongActivityDianzi.this,
						WriteHandleActivityDianzi.class);
				startActivity(intent2);
			}
			break;
		// Deletion happens only after the confirm dialog's OK button; cancel passes a null
		// listener and just dismisses.
		case R.id.shanchu:
			DialogHelper.Confirm(HecheHetongActivityDianzi.this,
					R.string.dialog_tips, R.string.hetongshanchu,
					R.string.dialog_ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							shanchu();
						}
					}, R.string.dialog_cancle, null);
			break;
		case R.id.quxiaolayout:// 关闭大图
			zpxianshibig.setVisibility(View.GONE);
			break;
		// Requires gouCheModel1, which only the HTTP path sets; it passes the record id as a
		// string.
		case R.id.xiayibu:
			Intent intent1 = new Intent();
			intent1.setClass(HecheHetongActivityDianzi.this,
					WriteHandleSellActivityDianzi.class);
			intent1.putExtra("id", "" + gouCheModel1.getId());
			startActivity(intent1);
			break;
		}
	}

	/**
	 * Deletes the contract by the outer record's id. On a success message it shows a toast, opens
	 * the main page on tab 0, calls the application's remove() and closes. Any other outcome is
	 * ignored without a message.
	 */
	private void shanchu() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", "" + gouCheModel1.getId());

		// Same GET call pattern and message-with-quotes check as getdata.
		CustomerHttpClient.execute(context, HxServiceUrl.contractdel, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String httpResult) {
						JsonObject googleJson = JsonUtil
								.jsonToGoogleJsonObject(httpResult);
						if (googleJson == null) {
							return;
						}
						if (googleJson.has("message")) {
							String pageinfo = googleJson.get("message")
									.toString();
							if (pageinfo.equals("\"success\"")) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "删除成功",
												Toast.LENGTH_SHORT).show();
										Intent intent = new Intent();
										intent.setClass(
												HecheHetongActivityDianzi.this,
												NewPagesOneActivity.class);
										// Tab index 0 is passed to the main page.
										intent.putExtra("selectposition", 0);
										startActivity(intent);
										BradaDexApplication.remove();
										finish();
									}
								});
							}
						}
					}

					// No loading overlay is used for deletion, so both status callbacks are empty.
					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
					}
				}, false);
	}

	/**
	 * Fetches the car linked to the contract and continues only when its state is "4". It then
	 * sends a chat message with the paid deposit to the inherited user's chat id, opens the chat
	 * screen and closes. It also stores yikoujiaModel, which the share actions read for their
	 * image.
	 */
	private void getdata1() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		// Requires gouCheModel1 to be loaded, since the car id comes from the outer contract
		// record.
		params.put("id", "" + gouCheModel1.getCarId());

		CustomerHttpClient.execute(context, HxServiceUrl.YKJCARINFO, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String httpResult) {
						JsonObject googleJson = JsonUtil
								.jsonToGoogleJsonObject(httpResult);
						if (googleJson == null) {
							return;
						}
						if (googleJson.has("message")) {
							String pageinfo = googleJson.get("message")
									.toString();
							if (pageinfo.equals("\"success\"")) {
								if (googleJson.has("car")) {
									String car = googleJson.get("car")
											.toString();
									// Parsed through a TypeToken type rather than a Class; the
									// result is the same bean type.
									yikoujiaModel = (YikouJiaModel) JsonUtil.jsonToBean(car,
											new TypeToken<YikouJiaModel>() {
											}.getType());
									if (yikoujiaModel == null) {
										return;
									}
									// Each guard returns silently: a missing car, a missing state,
									// or any state other than "4" sends no message.
									if (yikoujiaModel.getState() == null) {
										return;
									}
									if (!yikoujiaModel.getState().equals("4")) {
										return;
									}
									handler.post(new Runnable() {

										@Override
										public void run() {
											// reserveMoney is in units of ten thousand and must be
											// a numeric string. For example, "0.5" gives 5000.0,
											// so the text reads 已付定金5000.0元, because a float
											// prints with a decimal part.
											float pro = Float.parseFloat(gouCheModel
													.getReserveMoney()) * 10000;
											// The extension map carries the record id, the
											// quote-free title and the deposit text as message
											// attributes.
											Map<String, String> map = new HashMap<String, String>();
											{
												map.put("protocolContractCarTotalId","" + gouCheModel1.getId());
												map.put("protocolContractCarBrand", title.replace("\"", ""));
												String sumPropocol = "";
													sumPropocol ="已付定金"+ pro+"元";
												map.put("protocolContractTotalzifu", sumPropocol);
												// The extended message is sent to the inherited
												// user's chat id with 0 and null as the remaining
												// arguments.
												HxMessageManager.getInstance().sendExtendMessage(sumPropocol, map, user.getHuanxinid(), 0, null);
											}
											Intent intent = new Intent();
											intent.putExtra("userId", ""+ user.getHuanxinid());
											intent.putExtra("userName", "" + user.getName());
											// Avatars not starting with "http" get the image base
											// URL prefix; a null photo becomes "null" after
											// prefixing.
											if (("" + user.getPhoto()).startsWith("http")) {
												intent.putExtra("toChatUserHead", "" + user.getPhoto());
											} else {
												intent.putExtra("toChatUserHead", SystemConstant.imageurl
																		+ user.getPhoto());
											}
											intent.setClass(HecheHetongActivityDianzi.this, ChatActivity.class);
											startActivity(intent);
											// Closes this screen after starting the chat and calls
											// the application's remove().
											finish();
											BradaDexApplication.remove();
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

	/**
	 * Car listing data from getdata1, used only to pick a share image; it stays null until that
	 * request succeeds with state "4".
	 */
	YikouJiaModel yikoujiaModel = null;

	/**
	 * onResume and onPause forward the activity lifecycle to the Umeng analytics agent so that
	 * page sessions are timed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
