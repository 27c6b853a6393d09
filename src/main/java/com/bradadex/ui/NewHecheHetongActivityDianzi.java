/*
 * Shows a car joint-purchase contract between party A, party B and an optional party C as
 * read-only text, signature images and action buttons. onCreate checks for a login and calls
 * findviews, which binds every view and reads the "id" and "type" extras. The screen is then
 * filled from one of two sources. When id is "-1", init() reads a SerializableMap passed in the
 * intent. Otherwise getdata() fetches the contract, keeps the record in gouCheModel1 and its JSON
 * "memo" in gouCheModel, and calls setvalues() on the handler. The type extra picks which button
 * bars show, and onClick routes edit, delete, share, sign and image-zoom actions.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
 * Read-only contract screen, and the single click listener for every tappable view that findviews
 * registers.
 */
public class NewHecheHetongActivityDianzi extends BaseActivity implements
		View.OnClickListener {
	/**
	 * fenxiang opens the share panel and is shown for type "8" only. bianjilayout and fanhuilayout
	 * only close the screen.
	 */
	private RelativeLayout bianjilayout, fenxiang;
	private LinearLayout newshare_common,loadinglayout;
    private RelativeLayout fanhuilayout;
	/**
	 * Each TextView holds one contract field. Any field the data leaves empty gets a dash
	 * placeholder instead of staying blank.
	 */
	private TextView chejiahaoma, fadongjihaoshuru,xieyititle,
			suichejianmiaosu, jilumiaosu, zongjiajineshuru, beizhutext,
			qimianqingkuangshuru, banjinqingkuangshuru,
			neishiqingkuangshuru, luntaiqingkuangshuru,
			yusuanxiulipinggushuru, anjiediyatext, guohuzhuangtaishuru,
			yukuanjineshuru, bingfangshoujihao, fukuanshijian,gonglishushuru
			, skman, yanseshuru, skmannumber, bank, pinpaixinghaoshuru,
			hechebing, dingjinjineshuru, jiafangjineshuru, jiafangshuru,
			hecheyi, yifangshoujihao, shenfenzgengshuru,lianxidianhua1,qianshushijian1,
			shoujihaojia, zhidaojiageshuru,hetongxieyitext,pailiangshuru,
			yaoshishuru, peizhimiaoshu, qianshushijian,paifangbiaozhunvalue,
			lianxidianhua,shoukuanmiaoshu, shenfenyi, shenfenbing,guohucishushuru,
			fapiaojiashuru, chucangriqishuru, cheliangsuozaidi,
			qianshushijianbing,lianxidianhuabing,
			shangpairiqishuru;
	private LinearLayout ll1, binfanglayout, yifanglayout, jiafanglayout,bingfanglayout,
			cheliangqingkuang,jiayiqianming,maijiayulan;
	/**
	 * Fresco image views for the vehicle purchase-tax proof and for the signatures of party A
	 * (qianming), party B (qianming1) and party C (qianmingbing).
	 */
	private SimpleDraweeView gouzhisuiimg,qianming1,qianming,qianmingbing;
	private TextView dianji2;
	private RelativeLayout bingfangjinelayout;
	private SimpleDraweeView datushow;
	/**
	 * zpxianshibig is a full-screen overlay holding datushow, the enlarged proof image.
	 * quxiaolayout hides it again.
	 */
	private RelativeLayout gouzhisuiwulayout, gouzhisuiyoulayout, zpxianshibig,querenfasong,shanchu;
	private RelativeLayout quxiaolayout,xiayibu;
	private ImageView img_bg;
	private LinearLayout maijiaanniulayout;
	/**
	 * Shown as soon as views are bound. It is hidden by init() when the intent map is present, or
	 * by getdata()'s success and failure callbacks.
	 */
	CommonLoadingView commonLoadingView;
	/**
	 * id is sent to the server as "flag" and put into share links. type picks which button bars
	 * appear.
	 */
	private String id = "",  type = "";
	/**
	 * Contract details parsed from the "memo" JSON. In the init() path it comes from the intent
	 * map, and in the getdata() path from the server record.
	 */
	private GoucheModel gouCheModel = null;
    /**
     * Vehicle title kept for the share texts and the chat message. setvalues() and init()
     * overwrite it, and its double quotes are stripped wherever it is used.
     */
    private String title="";
    private boolean isinit=false;
    private RelativeLayout bianji;
	private RelativeLayout weixinhaoyoulayout,pyquanlayout,weibolayout,qqkongjianlayout
	,share_close;
	/**
	 * Created lazily the first time the share panel opens. The share buttons are reachable only
	 * from that panel.
	 */
	private ShareUtil shareUtil;
	private RelativeLayout baoxianlayoutwu,baoxianlayout;
	private TextView  baoxianshijianbegin,baoxianshijianend;
	/**
	 * Top-level contract record from the server. It supplies ids, phones, title, signature images
	 * and signing times, and it stays null in the init() path.
	 */
	GoucheModel gouCheModel1=null;
	/**
	 * Car listing used for the share image and by getdata1(). It is assigned only inside
	 * getdata1().
	 */
	YikouJiaModel yikoujiaModel=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before findviews() runs its findViewById lookups.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newhechehetongdianzi);
		// An empty appmobile means no login. The login screen opens on top, and this activity
		// keeps setting itself up underneath it.
		if(BradaDexApplication.appmobile.equals("")){
			Intent intent = new Intent();
			intent.setClass(NewHecheHetongActivityDianzi.this, ToolLogin.class);
			startActivity(intent);
		}
		// findviews() must run first because it assigns id and type, which the branch below reads.
		findviews();
		BradaDexApplication.add(this);
		// An id of "-1" marks a contract not yet saved: its data arrives in the intent, so no
		// server request is made.
		if(!TextUtils.isEmpty(id)&&id.equals("-1")){
			init();
		}else{
			getdata();	
		}
	}

	/**
	 * Binds the views, registers click listeners, shows the loading view and reads the intent
	 * extras.
	 */
	private void findviews() {
		// The ll2 block stays hidden on this screen.
		ll1 = (LinearLayout) findViewById(R.id.ll2);
		ll1.setVisibility(View.GONE);
		// img_bg is the dimmed backdrop behind the share panel, and tapping it closes the panel.
		img_bg = (ImageView) findViewById(R.id.img_bg); img_bg.setOnClickListener(this);
		loadinglayout=(LinearLayout) findViewById(R.id.loadinglayout);
		commonLoadingView=new CommonLoadingView(context, loadinglayout, R.anim.frame,"加载中,请稍后");
		if (commonLoadingView!=null) {
			commonLoadingView.show();
		}		
		// A missing id cannot identify a contract, so the screen reports an error and closes.
		// finish() only schedules the close, so the lookups below still run.
		id = getIntent().getStringExtra("id");
		if (TextUtils.isEmpty(id)) {
			Toast.makeText(context, "数据初始化异常", Toast.LENGTH_SHORT).show();
			finish();
		}
		type = getIntent().getStringExtra("type");
		fenxiang=(RelativeLayout) findViewById(R.id.fenxiang);
		fenxiang.setOnClickListener(this);
		// Party A's fields are looked up inside their own block because the same ids may repeat in
		// the other party blocks.
		jiafanglayout = (LinearLayout) findViewById(R.id.jiafanglayout);
		jiafangshuru = (TextView) jiafanglayout.findViewById(R.id.jiafangshuru);
		shenfenzgengshuru = (TextView)jiafanglayout.findViewById(R.id.shenfenzgengshuru);
		shoujihaojia = (TextView) jiafanglayout
				.findViewById(R.id.shoujihaojia);

		yifanglayout = (LinearLayout) findViewById(R.id.yifanglayout);
		hecheyi = (TextView) yifanglayout.findViewById(R.id.hecheyi);
		shenfenyi = (TextView)  yifanglayout.findViewById(R.id.shenfenyi);
		yifangshoujihao = (TextView)  yifanglayout
				.findViewById(R.id.yifangshoujihao);
		
		// Party C's block, which init() and setvalues() hide when nameC is empty.
		binfanglayout = (LinearLayout) findViewById(R.id.binfanglayout);
		hechebing = (TextView) binfanglayout.findViewById(R.id.hechebing);
		shenfenbing = (TextView)  binfanglayout.findViewById(R.id.shenfenbing);
		bingfangshoujihao = (TextView)  binfanglayout
				.findViewById(R.id.bingfangshoujihao);
		
		// Vehicle, price and payment fields all live under cheliangqingkuang and are looked up
		// through it.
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
		gouzhisuiimg = (SimpleDraweeView) cheliangqingkuang
				.findViewById(R.id.gouzhisuiimg);
		gouzhisuiwulayout = (RelativeLayout) cheliangqingkuang
				.findViewById(R.id.gouzhisuiwulayout);
		gouzhisuiyoulayout = (RelativeLayout) cheliangqingkuang
				.findViewById(R.id.gouzhisuiyoulayout);
		// Only the layout that shows a proof image is clickable, and the click opens the enlarged
		// view.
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
		jiafangjineshuru = (TextView) cheliangqingkuang
				.findViewById(R.id.jiafangjineshuru);
		yukuanjineshuru = (TextView) cheliangqingkuang
				.findViewById(R.id.yukuanjineshuru);
		bingfangjinelayout=(RelativeLayout) cheliangqingkuang
				.findViewById(R.id.bingfangjinelayout);
		beizhutext = (TextView) cheliangqingkuang
				.findViewById(R.id.beizhutext);
		shoukuanmiaoshu = (TextView) cheliangqingkuang
				.findViewById(R.id.shoukuanmiaoshu);
		
		hetongxieyitext = (TextView) findViewById(R.id.hetongxieyitext);
		xieyititle=(TextView) findViewById(R.id.xieyititle);

		fukuanshijian = (TextView)  cheliangqingkuang
				.findViewById(R.id.fukuanshijian);
		skman = (TextView)  cheliangqingkuang
				.findViewById(R.id.skman);
		skmannumber = (TextView)  cheliangqingkuang
				.findViewById(R.id.skmannumber);
		bank = (TextView)  cheliangqingkuang
				.findViewById(R.id.bank);
		
		// Signature area. qianming and qianshushijian belong to party A, the "1"-suffixed views to
		// party B, and the "bing" views to party C.
		jiayiqianming = (LinearLayout) findViewById(R.id.jiayiqianming);
		qianming=(SimpleDraweeView) findViewById(R.id.qianming);
		qianshushijian = (TextView)  findViewById(R.id.qianshushijian);
		lianxidianhua = (TextView)  findViewById(R.id.lianxidianhua);
		qianming1=(SimpleDraweeView) findViewById(R.id.qianming1);
		qianshushijian1=(TextView) findViewById(R.id.qianshushijian1);
		lianxidianhua1=(TextView) findViewById(R.id.lianxidianhua1);
		
		bingfanglayout= (LinearLayout) findViewById(R.id.bingfanglayout);
		qianmingbing=(SimpleDraweeView) findViewById(R.id.qianmingbing);
		qianshushijianbing = (TextView)  findViewById(R.id.qianshushijianbing);
		lianxidianhuabing = (TextView)  findViewById(R.id.lianxidianhuabing);

		// Next-step button that opens the seller signing screen. It is shown for types "3" and
		// "5".
		xiayibu=(RelativeLayout) findViewById(R.id.xiayibu);
		xiayibu.setOnClickListener(this);
		
		// Seller button bar (delete, edit, confirm-send), made visible for type "1". maijiayulan
		// is the preview bar shown for type "-1".
		maijiaanniulayout = (LinearLayout) findViewById(R.id.maijiaanniulayout);
		shanchu=(RelativeLayout) findViewById(R.id.shanchu);shanchu.setOnClickListener(this);
		bianji=(RelativeLayout) findViewById(R.id.bianji);bianji.setOnClickListener(this);
		maijiayulan=(LinearLayout) findViewById(R.id.maijiayulan);
		querenfasong=(RelativeLayout) findViewById(R.id.querenfasong);querenfasong.setOnClickListener(this);

		bianjilayout=(RelativeLayout) findViewById(R.id.bianjilayout);bianjilayout.setOnClickListener(this);
		fanhuilayout=(RelativeLayout) findViewById(R.id.fanhuilayout);fanhuilayout.setOnClickListener(this);
		
		zpxianshibig = (RelativeLayout) findViewById(R.id.zpxianshibig);
		datushow = (SimpleDraweeView) zpxianshibig.findViewById(R.id.datushow);
		quxiaolayout = (RelativeLayout) zpxianshibig
				.findViewById(R.id.quxiaolayout);
		quxiaolayout.setOnClickListener(this);

		// Share panel with four channel buttons and a close button. It starts hidden and the
		// fenxiang click shows it.
		newshare_common=(LinearLayout) findViewById(R.id.newshare_common);
		weixinhaoyoulayout=(RelativeLayout) newshare_common.findViewById(R.id.weixinhaoyoulayout);
		weixinhaoyoulayout.setOnClickListener(this);
		pyquanlayout=(RelativeLayout) newshare_common.findViewById(R.id.pyquanlayout);
		pyquanlayout.setOnClickListener(this);
		weibolayout=(RelativeLayout) newshare_common.findViewById(R.id.weibolayout);
		weibolayout.setOnClickListener(this);
		qqkongjianlayout=(RelativeLayout) newshare_common.findViewById(R.id.qqkongjianlayout);
		qqkongjianlayout.setOnClickListener(this);
		share_close=(RelativeLayout) newshare_common.findViewById(R.id.share_close);
		share_close.setOnClickListener(this);
		
		
	}

	
	@Override
	protected void onResume() {
	super.onResume();
	// Pairs with onPause so the analytics library can measure time spent on this screen.
	MobclickAgent.onResume(NewHecheHetongActivityDianzi.this);
	}
	@Override
	protected void onPause() {
	super.onPause();
	MobclickAgent.onPause(NewHecheHetongActivityDianzi.this);
	}
	
	SerializableMap myMap;
	/**
	 * Fills the screen from the intent map used for the "-1" path. The "memo" entry is GoucheModel
	 * JSON, and "tel" and "mobileC" give the phones of parties B and C.
	 */
	private void init(){
		// Any exception inside stops the fill silently and leaves whatever fields were already
		// set.
		try{
		myMap = (SerializableMap) getIntent().getExtras().get("map");
		// A missing map reports an error and closes the screen. When it is present the loading
		// view is hidden at once because no request follows.
		if (myMap == null) { Toast.makeText(context, "数据初始化异常", Toast.LENGTH_LONG).show(); finish(); }
		else{if (commonLoadingView!=null) { commonLoadingView.hide(); }}
		Map<String, String> map=myMap.getMap();
		if(map==null) { Toast.makeText(context, "数据初始化异常", Toast.LENGTH_LONG).show(); finish(); }
		// Phones come from separate map keys and not from the memo. A key that is absent leaves
		// its view untouched, while an empty value shows the dash.
		if(map.containsKey("tel")){
			String mobileB=map.get("tel");
			if(!TextUtils.isEmpty(mobileB)){ yifangshoujihao.setText(mobileB); }else{ yifangshoujihao.setText("----"); }
		}
		if(map.containsKey("mobileC")){
			String mobileC=map.get("mobileC");
			if(!TextUtils.isEmpty(mobileC)){ bingfangshoujihao.setText(mobileC); }else{ bingfangshoujihao.setText("----"); }
		}
		if(map.containsKey("memo")) {
			String memo=map.get("memo");
			// gouCheModel stays null on an empty memo, and then nothing below is filled.
			if (memo!=null && !memo.equals("")) { gouCheModel = (GoucheModel) JsonUtil.jsonToBean(memo,GoucheModel.class); }
			if (gouCheModel != null) {
				// Type values "1" to "8" and "-1" set the button bars. Any other value, or none,
				// leaves the layout defaults. For "-1" the signature block is also hidden and the
				// preview bar shown.
				if (!TextUtils.isEmpty(type) && type.equals("1")) {
					maijiaanniulayout.setVisibility(View.VISIBLE); xiayibu.setVisibility(View.GONE);
				} else if(!TextUtils.isEmpty(type) && type.equals("2")){
					maijiaanniulayout.setVisibility(View.GONE); xiayibu.setVisibility(View.GONE);
				}else if(!TextUtils.isEmpty(type) && type.equals("3")){
					maijiaanniulayout.setVisibility(View.GONE); xiayibu.setVisibility(View.VISIBLE);
				}else if(!TextUtils.isEmpty(type) && type.equals("4")){
					maijiaanniulayout.setVisibility(View.GONE); xiayibu.setVisibility(View.GONE);
				}else if(!TextUtils.isEmpty(type) && type.equals("5")){
					maijiaanniulayout.setVisibility(View.GONE); xiayibu.setVisibility(View.VISIBLE);
				}else if(!TextUtils.isEmpty(type) && type.equals("6")){
					maijiaanniulayout.setVisibility(View.GONE); xiayibu.setVisibility(View.GONE);
				}else if(!TextUtils.isEmpty(type) && type.equals("8")){
					fenxiang.setVisibility(View.VISIBLE); maijiaanniulayout.setVisibility(View.GONE); xiayibu.setVisibility(View.GONE);
				}else if(!TextUtils.isEmpty(type) && type.equals("-1")){
					fenxiang.setVisibility(View.GONE); maijiaanniulayout.setVisibility(View.GONE); xiayibu.setVisibility(View.GONE); jiayiqianming.setVisibility(View.GONE); maijiayulan.setVisibility(View.VISIBLE);
				}
				
				// Each field follows the same rule: a non-empty value is shown as is, or with a
				// unit suffix, and null or empty shows "----".
				String nameA = gouCheModel.getNameA();
				if (nameA != null && !nameA.equals("")) {
					jiafangshuru.setText(nameA);
				} else {
					jiafangshuru.setText("----");
				}
				String idcardA = gouCheModel.getIdcardA();
				if (idcardA != null && !idcardA.equals("")) {
					shenfenzgengshuru.setText(idcardA);
				}else {
					shenfenzgengshuru.setText("----");
				}
				// On this path party A's phone is read from the memo's phone field, while
				// setvalues() reads mobileA from the contract record.
				String phone = gouCheModel.getPhone();
				if(!TextUtils.isEmpty(phone)){
					shoujihaojia.setText(phone);
				}else{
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
				}else {
					shenfenyi.setText("----");
				}
				
				// Without party C the C block is hidden, and the heading and warranty clause are
				// replaced with two-party wording for A and B only.
				String nameC = gouCheModel.getNameC();
				if (!TextUtils.isEmpty(nameC)) {
					hechebing.setText(nameC);
				} else {
					binfanglayout.setVisibility(View.GONE);
					hechebing.setText("----");
						xieyititle.setText("甲乙双方经协商签订以下车辆合资协议书，共同遵守：");
						hetongxieyitext.setText("甲方为车辆资源提供方，甲方向乙方保证：确定该车车况如本合同描述完全一致，且无事故，无泡水，无火烧，非营运。如该车辆出售后经第三方检查为事故车或泡水车，乙方有权限退车，甲方应在确定该车辆为事故车或浸水车当日退回全部车款以及所产生的费用。如甲方逾期退款，则由甲方从逾期之日起每天按照车款总额千分之一支付违约金给乙方。");
					
				}
				String idcardC = gouCheModel.getIdcardC();
				if (!TextUtils.isEmpty(idcardC)) {
					shenfenbing.setText(idcardC);
				}else {
					shenfenbing.setText("----");
				}

				// Also stored in the field for sharing. Unlike other fields, an empty title leaves
				// the view's layout text instead of showing "----".
				String title = gouCheModel.getTitle();
				this.title=title;
				if (title != null && !title.equals("")) {
					pinpaixinghaoshuru.setText(title.replace("\"", ""));
				}
				String prodDate = gouCheModel.getProdDate();
				if (prodDate!=null&&!prodDate.equals("")) {
					chucangriqishuru.setText(prodDate);
				}else {
					chucangriqishuru.setText("----");
				}
				String cardDate = gouCheModel.getCardDate();
				if (cardDate!=null&&!cardDate.equals("")) {
					shangpairiqishuru.setText(cardDate);
				}else {
					shangpairiqishuru.setText("----");
				}
				// Money fields are suffixed with 万元. For example, fpPrice "12.5" shows as
				// "12.5万元". Mileage uses 万公里 the same way.
				String fpPrice = gouCheModel.getFpPrice();
				if (fpPrice!=null&&!fpPrice.equals("")) {
					fapiaojiashuru.setText(fpPrice+"万元");
				}else {
					fapiaojiashuru.setText("----");
				}
				String mileage = gouCheModel.getMileage();
				if (mileage!=null&&!mileage.equals("")) {
					gonglishushuru.setText(mileage+"万公里");
				}else {
					gonglishushuru.setText("----");
				}
				String keyCount = gouCheModel.getKeyCount();
				if (keyCount!=null&&!keyCount.equals("")) {
					yaoshishuru.setText(keyCount+"把");
				}else {
					yaoshishuru.setText("----");
				}
				String zdPrice = gouCheModel.getZdPrice();
				if (zdPrice!=null&&!zdPrice.equals("")) {
					zhidaojiageshuru.setText(zdPrice+"万元");
				}else {
					zhidaojiageshuru.setText("----");
				}
				String pailiang = gouCheModel.getPailiang();
				if (pailiang!=null&&!pailiang.equals("")) {
					pailiangshuru.setText(pailiang);
				}else {
					pailiangshuru.setText("----");
				}
				String color = gouCheModel.getColor();
				if (color!=null&&!color.equals("")) {
					yanseshuru.setText(color);
				}else {
					yanseshuru.setText("----");
				}
				String standardstr = gouCheModel.getStandardstr();
				if (standardstr!=null&&!standardstr.equals("")) {
					paifangbiaozhunvalue.setText(standardstr);
				}else {
					paifangbiaozhunvalue.setText("----");
				}
				String tradeCount = gouCheModel.getTradeCount();
				if (tradeCount!=null&&!tradeCount.equals("")) {
					guohucishushuru.setText(tradeCount+"次");
				}else {
					guohucishushuru.setText("----");
				}
				String carAddress = gouCheModel.getCarAddress();
				if (carAddress!=null&&!carAddress.equals("")) {
					cheliangsuozaidi.setText(carAddress);
				}else {
					cheliangsuozaidi.setText("----");
				}
				String carCode = gouCheModel.getCarCode();
				if (carCode!=null&&!carCode.equals("")) {
					chejiahaoma.setText(carCode);
				}else {
					chejiahaoma.setText("----");
				}
				String engine = gouCheModel.getEngine();
				if (engine!=null&&!engine.equals("")) {
					fadongjihaoshuru.setText(engine);
				}else {
					fadongjihaoshuru.setText("----");
				}
				// Insurance is stored as "begin/end". An empty value or "0" shows the no-insurance
				// layout. "x/y" sets begin "x" and end "y". A value without "/" sets begin to the
				// whole string, and the failing index 1 read is caught, leaving the end view
				// unchanged.
				String insurance = gouCheModel.getInsurance();
				if (insurance!=null&&!insurance.equals("")&&!insurance.equals("0")) {
					baoxianlayout.setVisibility(View.VISIBLE);
					baoxianlayoutwu.setVisibility(View.GONE);
					String[] insurancesplit=insurance.split("/");
					try {
						baoxianshijianbegin.setText(insurancesplit[0]);
						baoxianshijianend.setText(insurancesplit[1]);
					} catch (Exception e) {
					}
				}else {
					baoxianlayout.setVisibility(View.GONE);
					baoxianlayoutwu.setVisibility(View.VISIBLE);
				}
				// byBook and instructions are flags where empty or "0" means absent, and tools is
				// free text. All three are joined with commas: byBook "1", instructions "0", tools
				// "jack" give "有保养手册,无说明书,随车工具:jack".
				String byBook = gouCheModel.getByBook();
				String byBookzhi="";
				if (byBook!=null&&!byBook.equals("")&&!byBook.equals("0")) {
					byBookzhi="有保养手册";
				}else {
					byBookzhi="无保养手册";
				}
				String instructions = gouCheModel.getInstructions();
				String instructionszhi="";
				if (instructions!=null&&!instructions.equals("")&&!instructions.equals("0")) {
					instructionszhi="有说明书";
				}else {
					instructionszhi="无说明书";
				}
				String tools = gouCheModel.getTools();
				String toolszhi="";
				if (tools!=null&&!tools.equals("")) {
					toolszhi="随车工具:"+tools;
				}else {
					toolszhi="无随车工具";
				}
				suichejianmiaosu.setText(byBookzhi+","+instructionszhi+","+toolszhi);
				
				// An empty proof hides the tap hint dianji2. "0" swaps to the no-proof layout. Any
				// other value is loaded as an image URI, trimmed first.
				String gzsProof = gouCheModel.getGzsProof();
				if (TextUtils.isEmpty(gzsProof)) {
					dianji2.setVisibility(View.GONE);
				}else {
					if (gzsProof!=null&&!gzsProof.equals("")&&!gzsProof.equals("0")) {
						Uri uri = Uri.parse(gzsProof.trim());
						gouzhisuiimg.setImageURI(uri);
					}else {
						gouzhisuiyoulayout.setVisibility(View.GONE);
						gouzhisuiwulayout.setVisibility(View.VISIBLE);
					}
				}
				String carDes = gouCheModel.getCarDes();
				if (carDes!=null&&!carDes.equals("")) {
					jilumiaosu.setText(carDes);
				}else {
					jilumiaosu.setText("----");
				}
				String detailConfi = gouCheModel.getDetailConfi();
				if (detailConfi!=null&&!detailConfi.equals("")) {
					peizhimiaoshu.setText(detailConfi);
				}else {
					peizhimiaoshu.setText("----");
				}
				String paintDes = gouCheModel.getPaintDes();
				if (paintDes!=null&&!paintDes.equals("")) {
					qimianqingkuangshuru.setText(paintDes);
				}else {
					qimianqingkuangshuru.setText("----");
				}
				String bjDes = gouCheModel.getBjDes();
				if (bjDes!=null&&!bjDes.equals("")) {
					banjinqingkuangshuru.setText(bjDes);
				}else {
					banjinqingkuangshuru.setText("----");
				}
				String trimDes = gouCheModel.getTrimDes();
				if (trimDes!=null&&!trimDes.equals("")) {
					neishiqingkuangshuru.setText(trimDes);
				}else {
					neishiqingkuangshuru.setText("----");
				}
				String tyreDes = gouCheModel.getTyreDes();
				if (tyreDes!=null&&!tyreDes.equals("")) {
					luntaiqingkuangshuru.setText(tyreDes);
				}else {
					luntaiqingkuangshuru.setText("----");
				}
				String ysxlpg = gouCheModel.getYsxlpg();
				if (ysxlpg!=null&&!ysxlpg.equals("")) {
					yusuanxiulipinggushuru.setText(ysxlpg+"元");
				}else {
					yusuanxiulipinggushuru.setText("----");
				}
				// The mortgage flag is inverted compared with the other flags: "0" shows 在按揭, "1"
				// shows 不在按揭, and anything else shows "----".
				String mortgage = gouCheModel.getMortgage();
				if (mortgage!=null&&!mortgage.equals("")&&mortgage.equals("0")) {
					anjiediyatext.setText("在按揭");
				}else if(mortgage!=null&&!mortgage.equals("")&&mortgage.equals("1")){ 
					anjiediyatext.setText("不在按揭");
				}else{
					anjiediyatext.setText("----");
				}
				// Transfer is allowed for any non-empty value other than "0". Empty and "0" both
				// show 不能过户.
				String transfer = gouCheModel.getTransfer();
				if (transfer!=null&&!transfer.equals("")&&!transfer.equals("0")) {
					guohuzhuangtaishuru.setText("可以过户");
				}else {
					guohuzhuangtaishuru.setText("不能过户");
				}
				String money = gouCheModel.getMoney();
				if (money!=null&&!money.equals("")) {
					zongjiajineshuru.setText(money+"万元");
				}else {
					zongjiajineshuru.setText("----");
				}
				String priceA = gouCheModel.getPriceA();
				if (priceA!=null&&!priceA.equals("")) {
					jiafangjineshuru.setText(priceA+"万元");
				}else {
					jiafangjineshuru.setText("----");
				}
				String priceB= gouCheModel.getPriceB();
				if (priceB!=null&&!priceB.equals("")) {
					dingjinjineshuru.setText(priceB+"万元");
				}else {
					dingjinjineshuru.setText("----");
				}
				// An empty priceC also hides party C's amount row, matching the two-party payment
				// sentence below.
				String priceC=gouCheModel.getPriceC();
				if (priceC!=null&&!priceC.equals("")) {
					yukuanjineshuru.setText(priceC+"万元");
				}else {
					yukuanjineshuru.setText("----");
					bingfangjinelayout.setVisibility(View.GONE);
				}
				
				String fkDate = gouCheModel.getFkDate();
				if (fkDate!=null&&!fkDate.equals("")) {
					fukuanshijian.setText(fkDate);
				}else {
					fukuanshijian.setText("----");
				}
				String skMan = gouCheModel.getSkMan();
				if (skMan!=null&&!skMan.equals("")) {
					skman.setText(skMan);
				}else {
					skman.setText("----");
				}
				// The payment sentence also switches on priceC. An empty value gives the two-party
				// wording and hides party C's amount row above. fkDate and skMan are inserted as
				// they are, and a missing one is left out rather than shown as "null".
				if (TextUtils.isEmpty(priceC)) {
					shoukuanmiaoshu.setText((fkDate == null ? "" : fkDate) + ",乙方将车款转入收款人"+(skMan == null ? "" : skMan)+"名下账户," + "该银行转账回单作为甲方、乙方合资购买该车的付款凭证。");
				}else{
					shoukuanmiaoshu.setText((fkDate == null ? "" : fkDate) + ",乙方、丙方将车款转入收款人"+(skMan == null ? "" : skMan)+"名下账户," + "该银行转账回单作为甲方、乙方、丙方合资购买该车的付款凭证。");
				}
				String skNumber = gouCheModel.getSkNumber();
				if (skNumber!=null&&!skNumber.equals("")) {
					skmannumber.setText(skNumber);
				}else {
					skmannumber.setText("----");
				}
				String bank1 = gouCheModel.getBank();
				if (bank1!=null&&!bank1.equals("")) {
					bank.setText(bank1);
				}else {
					bank.setText("----");
				}
				// priceB and priceC are written a second time here, and these writes win, so an
				// empty value ends up as "--" rather than "----".
				String priceB2 = gouCheModel.getPriceB();
				if (!TextUtils.isEmpty(priceB2)) {
					dingjinjineshuru.setText(priceB2+"万元");
				}else {
					dingjinjineshuru.setText("--");
				}
				String priceC2 = gouCheModel.getPriceC();
				if (!TextUtils.isEmpty(priceC2)) {
					yukuanjineshuru.setText(priceC2+"万元");
				}else {
					yukuanjineshuru.setText("--");
				}
				
				String beizhu = gouCheModel.getBeizhu();
				if (!TextUtils.isEmpty(beizhu)) {
					beizhutext.setText(beizhu);
				}else {
					beizhutext.setText("----");
				}
				
			}
		}
		 }catch(Exception e){
			 
		 }
	}
	
	/**
	 * Fills the screen after getdata(). Both models must be loaded: gouCheModel (the memo) gives
	 * most fields, and gouCheModel1 (the record) gives phones, the title, signature images and
	 * signing times. Any exception ends the fill and is swallowed by the caller.
	 */
	private void setvalues() {
		// Same type-to-button mapping as init(), except that type "-1" here does not hide the
		// signature block.
		if (!TextUtils.isEmpty(type) && type.equals("1")) {
			maijiaanniulayout.setVisibility(View.VISIBLE); xiayibu.setVisibility(View.GONE);
		} else if(!TextUtils.isEmpty(type) && type.equals("2")){
			maijiaanniulayout.setVisibility(View.GONE); xiayibu.setVisibility(View.GONE);
		}else if(!TextUtils.isEmpty(type) && type.equals("3")){
			maijiaanniulayout.setVisibility(View.GONE); xiayibu.setVisibility(View.VISIBLE);
		}else if(!TextUtils.isEmpty(type) && type.equals("4")){
			maijiaanniulayout.setVisibility(View.GONE); xiayibu.setVisibility(View.GONE);
		}else if(!TextUtils.isEmpty(type) && type.equals("5")){
			maijiaanniulayout.setVisibility(View.GONE); xiayibu.setVisibility(View.VISIBLE);
		}else if(!TextUtils.isEmpty(type) && type.equals("6")){
			maijiaanniulayout.setVisibility(View.GONE); xiayibu.setVisibility(View.GONE);
		}else if(!TextUtils.isEmpty(type) && type.equals("8")){
			fenxiang.setVisibility(View.VISIBLE); maijiaanniulayout.setVisibility(View.GONE); xiayibu.setVisibility(View.GONE);
		}else if(!TextUtils.isEmpty(type) && type.equals("-1")){
			fenxiang.setVisibility(View.GONE); maijiaanniulayout.setVisibility(View.GONE); xiayibu.setVisibility(View.GONE); maijiayulan.setVisibility(View.VISIBLE);
		}
		
		String nameA = gouCheModel.getNameA();
		if (nameA != null && !nameA.equals("")) {
			jiafangshuru.setText(nameA);
		} else {
			jiafangshuru.setText("----");
		}
		String idcardA = gouCheModel.getIdcardA();
		if (idcardA != null && !idcardA.equals("")) {
			shenfenzgengshuru.setText(idcardA);
		}else {
			shenfenzgengshuru.setText("----");
		}
		// On this path the phones of all three parties come from the contract record, not from the
		// memo.
		String mobileA=gouCheModel1.getMobileA();
		if(!TextUtils.isEmpty(mobileA)){
			shoujihaojia.setText(mobileA);
		}else{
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
		}else {
			shenfenyi.setText("----");
		}
		String mobileB=gouCheModel1.getMobileB();
		if(!TextUtils.isEmpty(mobileB)){
			yifangshoujihao.setText(mobileB);
		}else{
			yifangshoujihao.setText("----");
		}
		
		String mobileC=gouCheModel1.getMobileC();
		if(!TextUtils.isEmpty(mobileC)){
			bingfangshoujihao.setText(mobileC);
		}else{
			bingfangshoujihao.setText("----");
		}
		
		// Same two-party rewrite as init() when nameC is empty.
		String nameC = gouCheModel.getNameC();
		if (!TextUtils.isEmpty(nameC)) {
			hechebing.setText(nameC);
		} else {
			binfanglayout.setVisibility(View.GONE);
			hechebing.setText("----");
			xieyititle.setText("甲乙双方经协商签订以下车辆合资协议书，共同遵守：");
			hetongxieyitext.setText("甲方为车辆资源提供方，甲方向乙方保证：确定该车车况如本合同描述完全一致，且无事故，无泡水，无火烧，非营运。如该车辆出售后经第三方检查为事故车或泡水车，乙方有权限退车，甲方应在确定该车辆为事故车或浸水车当日退回全部车款以及所产生的费用。如甲方逾期退款，则由甲方从逾期之日起每天按照车款总额千分之一支付违约金给乙方。");
		}
		String idcardC = gouCheModel.getIdcardC();
		if (!TextUtils.isEmpty(idcardC)) {
			shenfenbing.setText(idcardC);
		}else {
			shenfenbing.setText("----");
		}

		// The title comes from the record here, not from the memo as in init().
		String title =gouCheModel1.getTitle();
		this.title=title;
		if (title != null && !title.equals("")) {
			pinpaixinghaoshuru.setText(title.replace("\"", ""));
		}
		String prodDate = gouCheModel.getProdDate();
		if (prodDate!=null&&!prodDate.equals("")) {
			chucangriqishuru.setText(prodDate);
		}else {
			chucangriqishuru.setText("----");
		}
		String cardDate = gouCheModel.getCardDate();
		if (cardDate!=null&&!cardDate.equals("")) {
			shangpairiqishuru.setText(cardDate);
		}else {
			shangpairiqishuru.setText("----");
		}
		String fpPrice = gouCheModel.getFpPrice();
		if (fpPrice!=null&&!fpPrice.equals("")) {
			fapiaojiashuru.setText(fpPrice+"万元");
		}else {
			fapiaojiashuru.setText("----");
		}
		String mileage = gouCheModel.getMileage();
		if (mileage!=null&&!mileage.equals("")) {
			gonglishushuru.setText(mileage+"万公里");
		}else {
			gonglishushuru.setText("----");
		}
		String keyCount = gouCheModel.getKeyCount();
		if (keyCount!=null&&!keyCount.equals("")) {
			yaoshishuru.setText(keyCount+"把");
		}else {
			yaoshishuru.setText("----");
		}
		String zdPrice = gouCheModel.getZdPrice();
		if (zdPrice!=null&&!zdPrice.equals("")) {
			zhidaojiageshuru.setText(zdPrice+"万元");
		}else {
			zhidaojiageshuru.setText("----");
		}
		String pailiang = gouCheModel.getPailiang();
		if (pailiang!=null&&!pailiang.equals("")) {
			pailiangshuru.setText(pailiang);
		}else {
			pailiangshuru.setText("----");
		}
		String color = gouCheModel.getColor();
		if (color!=null&&!color.equals("")) {
			yanseshuru.setText(color);
		}else {
			yanseshuru.setText("----");
		}
		String standardstr = gouCheModel.getStandardstr();
		if (standardstr!=null&&!standardstr.equals("")) {
			paifangbiaozhunvalue.setText(standardstr);
		}else {
			paifangbiaozhunvalue.setText("----");
		}
		String tradeCount = gouCheModel.getTradeCount();
		if (tradeCount!=null&&!tradeCount.equals("")) {
			guohucishushuru.setText(tradeCount+"次");
		}else {
			guohucishushuru.setText("----");
		}
		String carAddress = gouCheModel.getCarAddress();
		if (carAddress!=null&&!carAddress.equals("")) {
			cheliangsuozaidi.setText(carAddress);
		}else {
			cheliangsuozaidi.setText("----");
		}
		String carCode = gouCheModel.getCarCode();
		if (carCode!=null&&!carCode.equals("")) {
			chejiahaoma.setText(carCode);
		}else {
			chejiahaoma.setText("----");
		}
		String engine = gouCheModel.getEngine();
		if (engine!=null&&!engine.equals("")) {
			fadongjihaoshuru.setText(engine);
		}else {
			fadongjihaoshuru.setText("----");
		}
		String insurance = gouCheModel.getInsurance();
		if (insurance!=null&&!insurance.equals("")&&!insurance.equals("0")) {
			baoxianlayout.setVisibility(View.VISIBLE);
			baoxianlayoutwu.setVisibility(View.GONE);
			String[] insurancesplit=insurance.split("/");
			try {
				baoxianshijianbegin.setText(insurancesplit[0]);
				baoxianshijianend.setText(insurancesplit[1]);
			} catch (Exception e) {
			}
		}else {
			baoxianlayout.setVisibility(View.GONE);
			baoxianlayoutwu.setVisibility(View.VISIBLE);
		}
		String byBook = gouCheModel.getByBook();
		String byBookzhi="";
		if (byBook!=null&&!byBook.equals("")&&!byBook.equals("0")) {
			byBookzhi="有保养手册";
		}else {
			byBookzhi="无保养手册";
		}
		String instructions = gouCheModel.getInstructions();
		String instructionszhi="";
		if (instructions!=null&&!instructions.equals("")&&!instructions.equals("0")) {
			instructionszhi="有说明书";
		}else {
			instructionszhi="无说明书";
		}
		String tools = gouCheModel.getTools();
		String toolszhi="";
		if (tools!=null&&!tools.equals("")) {
			toolszhi="随车工具:"+tools;
		}else {
			toolszhi="无随车工具";
		}
		suichejianmiaosu.setText(byBookzhi+","+instructionszhi+","+toolszhi);
		
		String gzsProof = gouCheModel.getGzsProof();
		if (TextUtils.isEmpty(gzsProof)) {
			dianji2.setVisibility(View.GONE);
		}else {
			if (gzsProof!=null&&!gzsProof.equals("")&&!gzsProof.equals("0")) {
				Uri uri = Uri.parse(gzsProof.trim());
				gouzhisuiimg.setImageURI(uri);
			}else {
				gouzhisuiyoulayout.setVisibility(View.GONE);
				gouzhisuiwulayout.setVisibility(View.VISIBLE);
			}
		}
		String carDes = gouCheModel.getCarDes();
		if (carDes!=null&&!carDes.equals("")) {
			jilumiaosu.setText(carDes);
		}else {
			jilumiaosu.setText("----");
		}
		String detailConfi = gouCheModel.getDetailConfi();
		if (detailConfi!=null&&!detailConfi.equals("")) {
			peizhimiaoshu.setText(detailConfi);
		}else {
			peizhimiaoshu.setText("----");
		}
		String paintDes = gouCheModel.getPaintDes();
		if (paintDes!=null&&!paintDes.equals("")) {
			qimianqingkuangshuru.setText(paintDes);
		}else {
			qimianqingkuangshuru.setText("----");
		}
		String bjDes = gouCheModel.getBjDes();
		if (bjDes!=null&&!bjDes.equals("")) {
			banjinqingkuangshuru.setText(bjDes);
		}else {
			banjinqingkuangshuru.setText("----");
		}
		String trimDes = gouCheModel.getTrimDes();
		if (trimDes!=null&&!trimDes.equals("")) {
			neishiqingkuangshuru.setText(trimDes);
		}else {
			neishiqingkuangshuru.setText("----");
		}
		String tyreDes = gouCheModel.getTyreDes();
		if (tyreDes!=null&&!tyreDes.equals("")) {
			luntaiqingkuangshuru.setText(tyreDes);
		}else {
			luntaiqingkuangshuru.setText("----");
		}
		String ysxlpg = gouCheModel.getYsxlpg();
		if (ysxlpg!=null&&!ysxlpg.equals("")) {
			yusuanxiulipinggushuru.setText(ysxlpg+"元");
		}else {
			yusuanxiulipinggushuru.setText("----");
		}
		String mortgage = gouCheModel.getMortgage();
		if (mortgage!=null&&!mortgage.equals("")&&mortgage.equals("0")) {
			anjiediyatext.setText("在按揭");
		}else if(mortgage!=null&&!mortgage.equals("")&&mortgage.equals("1")){ 
			anjiediyatext.setText("不在按揭");
		}else{
			anjiediyatext.setText("----");
		}
		String transfer = gouCheModel.getTransfer();
		if (transfer!=null&&!transfer.equals("")&&!transfer.equals("0")) {
			guohuzhuangtaishuru.setText("可以过户");
		}else {
			guohuzhuangtaishuru.setText("不能过户");
		}
		// Field rules match init(): dash placeholder on empty, unit suffix on numbers, and the
		// same payment sentence switch on priceC.
		String money = gouCheModel.getMoney();
		if (money!=null&&!money.equals("")) {
			zongjiajineshuru.setText(money+"万元");
		}else {
			zongjiajineshuru.setText("----");
		}
		
		String fkDate = gouCheModel.getFkDate();
		if (fkDate!=null&&!fkDate.equals("")) {
			fukuanshijian.setText(fkDate);
		}else {
			fukuanshijian.setText("----");
		}
		String skMan = gouCheModel.getSkMan();
		if (skMan!=null&&!skMan.equals("")) {
			skman.setText(skMan);
		}else {
			skman.setText("----");
		}
		String skNumber = gouCheModel.getSkNumber();
		if (skNumber!=null&&!skNumber.equals("")) {
			skmannumber.setText(skNumber);
		}else {
			skmannumber.setText("----");
		}
		String bank1 = gouCheModel.getBank();
		if (bank1!=null&&!bank1.equals("")) {
			bank.setText(bank1);
		}else {
			bank.setText("----");
		}
		String priceA = gouCheModel.getPriceA();
		if (priceA!=null&&!priceA.equals("")) {
			jiafangjineshuru.setText(priceA+"万元");
		}else {
			jiafangjineshuru.setText("----");
		}
		String priceB= gouCheModel.getPriceB();
		if (priceB!=null&&!priceB.equals("")) {
			dingjinjineshuru.setText(priceB+"万元");
		}else {
			dingjinjineshuru.setText("----");
		}
		String priceC=gouCheModel.getPriceC();
		if (priceC!=null&&!priceC.equals("")) {
			yukuanjineshuru.setText(priceC+"万元");
		}else {
			yukuanjineshuru.setText("----");
			bingfangjinelayout.setVisibility(View.GONE);
		}
		
		// priceC decides between the two-party and three-party payment wording, with fkDate and
		// skMan inserted and null treated as empty.
		if (TextUtils.isEmpty(priceC)) {
			shoukuanmiaoshu.setText((fkDate == null ? "" : fkDate) + ",乙方将车款转入收款人"+(skMan == null ? "" : skMan)+"名下账户," + "该银行转账回单作为甲方、乙方合资购买该车的付款凭证。");
		}else{
			shoukuanmiaoshu.setText((fkDate == null ? "" : fkDate) + ",乙方、丙方将车款转入收款人"+(skMan == null ? "" : skMan)+"名下账户," + "该银行转账回单作为甲方、乙方、丙方合资购买该车的付款凭证。");
		}
		String beizhu = gouCheModel.getBeizhu();
		if (!TextUtils.isEmpty(beizhu)) {
			beizhutext.setText(beizhu);
		}else {
			beizhutext.setText("----");
		}
		String sign="";
		// Party C's signature block is shown only when the record has a phone for C, even if C's
		// name is empty.
		if(!TextUtils.isEmpty(gouCheModel1.getMobileC())){
			bingfanglayout.setVisibility(View.VISIBLE);
			//丙方签名图片
			sign=gouCheModel1.getSignC();
			if(!TextUtils.isEmpty(sign)){
				Uri uri =null;
				// A signature value that starts with "http" is used as is. Anything else is
				// treated as a path relative to SystemConstant.imageurl.
				if (sign.trim().startsWith("http")) {
					uri =Uri.parse(sign.trim());
				}else {
					uri =Uri.parse(SystemConstant.imageurl + sign.trim());
				}
				qianmingbing.setImageURI(uri);
			}
			String time=gouCheModel1.getSignCTime();
			if (time!=null&&!time.equals("")) {
				// Signing times are epoch milliseconds as strings, parsed with Long.parseLong and
				// shown as a date. C's phone is shown only when a signing time exists, and
				// otherwise both lines show dashes.
				qianshushijianbing.setText("签署时间:"+getstrTime(Long.parseLong(gouCheModel1.getSignCTime())));
				String mobile=gouCheModel1.getMobileC();
				if(mobile!=null&&!mobile.equals("")){
					lianxidianhuabing.setText("联系电话:"+mobile);
				}else{
					lianxidianhuabing.setText("");
				}
			}else{
				qianshushijianbing.setText("签署时间: --");
				lianxidianhuabing.setText("联系电话: --");
			}
		}else{
			bingfanglayout.setVisibility(View.GONE);
		}
		
		String signA=gouCheModel1.getSignA();
		// signA may be missing when party A has not signed yet, and signATime is parsed only when
		// present.
		sign=signA==null?"":signA.replace("\"", "");
		if(!TextUtils.isEmpty(sign)){
			Uri uri =null;
			if (sign.startsWith("http")) {
				uri =Uri.parse(sign.trim());
			}else {
				uri =Uri.parse(SystemConstant.imageurl + sign.trim());
			}
			qianming.setImageURI(uri);
		}
		// Party A's phone line is set whether or not A has signed.
		lianxidianhua.setText("联系电话:"+gouCheModel1.getMobileA());
		String signATime=gouCheModel1.getSignATime();
		if (!TextUtils.isEmpty(signATime)) {
			qianshushijian.setText("签署时间:"+getstrTime(Long.parseLong(signATime)));
		}else{
			qianshushijian.setText("签署时间: --");
		}
		
		// spicb is party B's signature image and uses the same "http" prefix rule as the other
		// signatures.
		String spicb=gouCheModel1.getSpicb();
		if(!TextUtils.isEmpty(spicb)){
			Uri uri =null;
			if (spicb.startsWith("http")) {
				uri =Uri.parse(spicb.trim());
			}else {
				uri =Uri.parse(SystemConstant.imageurl + spicb.trim());
			}
			qianming1.setImageURI(uri);
		}
		// B's phone appears only when B has a signing time, as with party C.
		String signBTime=gouCheModel1.getSignBTime();
		if (signBTime!=null&&!signBTime.equals("")) {
			qianshushijian1.setText("签署时间:"+getstrTime(Long.parseLong(gouCheModel1.getSignBTime())));
			String mobile=gouCheModel1.getMobileB();
			if(mobile!=null&&!mobile.equals("")){
				lianxidianhua1.setText("联系电话:"+mobile);
			}else{
				lianxidianhua1.setText("");
			}
		}else{
			qianshushijian1.setText("签署时间: --");
			lianxidianhua1.setText("联系电话: --");
		}
		
	}
	
	// long时间平移转换为string类型
	public static String getstrTime(long cc_time) {
		// Converts epoch milliseconds to a date in the device's default time zone. A new formatter
		// is built on each call, so callers share no formatter state.
		Date date = new Date(cc_time);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		return formatter.format(date);
	}
	
	
	
	/**
	 * Loads the contract for id (sent as "flag") with a GET. On success it fills both models and
	 * then calls setvalues() on the main thread. On any other message it shows the message and
	 * closes the screen.
	 */
	private void getdata() {
		Map<String, String> map_params = new HashMap<String, String>();
		// The login phone and token from the application object go with every request.
		map_params.put("appmobile", BradaDexApplication.appmobile);
		map_params.put("apptoken", BradaDexApplication.apptoken);
		map_params.put("flag", id);

		CustomerHttpClient.execute(context, HxServiceUrl.contractdet,
				map_params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String json) {
						// The message is compared with its JSON quotes included because
						// JsonElement.toString() returns the quoted form, so success arrives as
						// "\"success\"".
						JsonObject jobj = JsonUtil.jsonToGoogleJsonObject(json);
						if (jobj != null && jobj.has("message")) {
							final String pageinfo = jobj.get("message")
									.toString();
							if (pageinfo.equals("\"success\"")) {
								if (jobj.has("contract")) {
									String contract = jobj.get("contract")
											.toString();
									// The record holds the contract fields, and its memo is a
									// nested JSON string parsed again into gouCheModel. When the
									// memo is empty, setvalues() never runs and the dashes from
									// the layout stay.
									gouCheModel1 = (GoucheModel) JsonUtil.jsonToBean(
											contract, GoucheModel.class);
									if (gouCheModel1 != null) {
										String memo = gouCheModel1.getMemo();
										if (memo != null && !memo.equals("")) {
											gouCheModel = (GoucheModel) JsonUtil.jsonToBean(
													memo, GoucheModel.class);
											// The callback may run off the main thread, so the
											// view updates are posted to the handler.
											handler.post(new Runnable() {

												@Override
												public void run() {
													if (gouCheModel != null) {
														try {
															setvalues();
														} catch (Exception e1) {
														}
													}
												}
											});
										}
									}

								}
							} else {
								// The server message, still in its JSON quotes, is shown before
								// the screen closes.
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

					@Override
					public void executeSuccess() {
						// Both outcome callbacks hide the loading view on the UI thread, so it
						// disappears whether the request succeeds or fails.
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								if (commonLoadingView!=null) { commonLoadingView.hide(); }
							}
						});
					}

					@Override
					public void executeFailure(String error) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								if (commonLoadingView!=null) { commonLoadingView.hide(); }
							}
						});
					}
				}, false);
	}
	
	@Override
	public void onClick(View view) {
		// Fallback share image, used when no car photo is available from yikoujiaModel.
		String spictext="http://www.carshare.example/resource/web/mobile/img/appdown.jpg";
		switch (view.getId()) {
		// Opens the editor with this contract's flag id and, when the record has loaded, its
		// record id as "idnopass". This screen then closes.
		case R.id.bianji:
			{
				Intent intent = new Intent();
				intent.setClass(NewHecheHetongActivityDianzi.this, NewHecheHetongActivity.class);
				intent.putExtra("id", id);
				if(gouCheModel1!=null){
					intent.putExtra("idnopass", gouCheModel1.getId());
				}
				startActivity(intent);
				finish();
			}
			break;
		case R.id.bianjilayout:
			finish();
			break;
		case R.id.fanhuilayout:
			finish();
			break;
		// ShareUtil is created once and reused. The four channel handlers below use it, and they
		// can only be reached from the panel opened here.
		case R.id.fenxiang:	
			if (shareUtil==null) { shareUtil=new ShareUtil(NewHecheHetongActivityDianzi.this); }
			newshare_common.setVisibility(View.VISIBLE);
			break;
		case R.id.gouzhisuiyoulayout:
			// Nothing opens before gouCheModel has loaded. The enlarged view opens only for a
			// proof that is non-empty and not "0".
			if (gouCheModel == null) { break; }
			String gzs = gouCheModel.getGzsProof();
			if (gzs != null && !gzs.equals("") && !gzs.equals("0")) {
				zpxianshibig.setVisibility(View.VISIBLE);
				try {
					Uri uri = Uri.parse(gzs.trim());
					datushow.setImageURI(uri);
				} catch (Exception e) {
				}
			}
			break;
			
		case R.id.img_bg:			
			newshare_common.setVisibility(View.GONE);
			break;
			
		// Shares to WeChat Moments. The title is "合车合同" plus the vehicle title when known. The
		// image is the first car photo when present, or else the fallback. Any exception, such as
		// a model that has not loaded, ends the share quietly.
		case R.id.pyquanlayout:				
			try {
				String title1="合车合同";
				if (title != null) { title1 = "合车合同" +":"+ title.replace("\"", ""); }
				String nameA = gouCheModel.getNameA();
				String nameB = gouCheModel.getNameB();
				boolean isempty=TextUtils.isEmpty(gouCheModel.getNameC());
				String spic="";
				// The image is the first photo from yikoujiaModel when that list and its first
				// entry are non-empty. Otherwise the fallback is used.
				if (yikoujiaModel != null
						&& yikoujiaModel.getBigPicList() != null
						&& !yikoujiaModel.getBigPicList().equals("")&&yikoujiaModel.getBigPicList().get(0)!=null&&!yikoujiaModel.getBigPicList().get(0).equals(""))
				{ spic = yikoujiaModel.getBigPicList().get(0); }else{ spic=spictext; }
				if (!TextUtils.isEmpty(spic)) { }else{ spic=spictext; }
				// The web link carries the contract id as flag, so it opens the same contract the
				// app requested.
				String url=SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/contdetail.htm?isappinstalled=1&from=singlemessage&flag="
						+ id;
				shareUtil.weChatMomentWebShare(title1, url, spic);
			} catch (Exception e) {
				
			}
			
			break;
		// Shares to QQ Zone with a fixed title and summary, the same image choice and the same
		// link.
		case R.id.qqkongjianlayout:			
			try {
				String url=SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/contdetail.htm?isappinstalled=1&from=singlemessage&flag="
						+ id;
				String spic1="";
				if (yikoujiaModel != null
						&& yikoujiaModel.getBigPicList() != null
						&& !(yikoujiaModel.getBigPicList()).equals("")&&yikoujiaModel.getBigPicList().get(0)!=null&&!yikoujiaModel.getBigPicList().get(0).equals(""))
				{ spic1 = yikoujiaModel.getBigPicList().get(0); }else{ spic1=spictext; }
				if (!TextUtils.isEmpty(spic1)) { }else{ spic1=spictext; }
				shareUtil.qZoneWebShare(NewHecheHetongActivityDianzi.this, "合车合同", spic1,
						"合车合同",url);
			} catch (Exception e) {
				
			}
			break;
		// Passes the intent map unchanged to the signing screen. This only works on the "-1" path,
		// because myMap is set only by init().
		case R.id.querenfasong:
			if(myMap!=null){
				Intent intent=new Intent();
				Bundle bundle=new Bundle();
				bundle.putSerializable("map", myMap);
				intent.putExtras(bundle);
				intent.setClass(NewHecheHetongActivityDianzi.this, WriteHandleActivityDianzi.class);
				startActivity(intent);
			}
			break;
		case R.id.quxiaolayout:
			zpxianshibig.setVisibility(View.GONE);
			break;
		// Deletion runs only after the user confirms in the dialog. Cancel does nothing.
		case R.id.shanchu:
			DialogHelper.Confirm(
					NewHecheHetongActivityDianzi.this, R.string.dialog_tips,
					R.string.hetongshanchu, R.string.dialog_ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							shanchu();
						}
					}, R.string.dialog_cancle, null);
			break;
		case R.id.share_close:
			newshare_common.setVisibility(View.GONE);
			break;
		// Weibo takes a single text, so the link is appended to the fixed title.
		case R.id.weibolayout:
			try {
				String title1 = "合车合同  ";
				String url=SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/contdetail.htm?isappinstalled=1&from=singlemessage&flag="
						+ id;
				title1+=url;
				shareUtil.sinaWeiboShare(NewHecheHetongActivityDianzi.this, title1);
			} catch (Exception e) {
				
			}
			break;
		// WeChat friend share. The description lists party A and party B on separate lines and
		// adds party C only when nameC is non-empty. For example: "甲方：A\n乙方:B\n丙方:C".
		case R.id.weixinhaoyoulayout:
			 try {
					String title2 = "合车合同";
					if (title != null) { title2 ="合车合同" +":" + title.replace("\"", ""); }
					String nameA = gouCheModel.getNameA();
					String nameB = gouCheModel.getNameB();
					String nameC = gouCheModel.getNameC();
					String description="甲方："+nameA+"\n乙方:"+nameB;
					if (TextUtils.isEmpty(nameC)) { }else{ description+="\n丙方:"+nameC; }
					String spic="";
					if (yikoujiaModel != null
							&& yikoujiaModel.getBigPicList() != null
							&& !(yikoujiaModel.getBigPicList()).equals("")&&yikoujiaModel.getBigPicList().get(0)!=null&&!yikoujiaModel.getBigPicList().get(0).equals(""))
					{ spic = yikoujiaModel.getBigPicList().get(0); }else{ spic=spictext; }
					if (!TextUtils.isEmpty(spic)) { }else{ spic=spictext; }
					String url=SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/contdetail.htm?isappinstalled=1&from=singlemessage&flag="+ id;
					shareUtil.weChatFriendShare(title2, description, spic, url);
				} catch (Exception e) {
					
				}
				
			break;
		// Opens the seller signing screen with the record id. This needs gouCheModel1 to have
		// loaded through getdata().
		case R.id.xiayibu:
			Intent intent1 = new Intent();
			intent1.setClass(NewHecheHetongActivityDianzi.this, WriteHandleSellActivityDianzi.class);
			intent1.putExtra("id",""+gouCheModel1.getId());
			startActivity(intent1);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Deletes the contract by its record id through contractdel. The screen reacts only to the
	 * callback result.
	 */
	private void shanchu() {		
		Map<String,String> map_params = new HashMap<String,String>();
		map_params.put("appmobile", BradaDexApplication.appmobile);
		map_params.put("apptoken", BradaDexApplication.apptoken);
		map_params.put("id", ""+gouCheModel1.getId());
		CustomerHttpClient.execute(context, HxServiceUrl.contractdel, map_params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String json) {
						JsonObject jobj = JsonUtil.jsonToGoogleJsonObject(json);
						if (jobj!=null && jobj.has("message")) {
							final String pageinfo = jobj.get("message").toString();
							// On success the app goes to NewPagesOneActivity at tab 0, calls
							// BradaDexApplication.remove() and closes. A failure or other message is
							// shown in a toast.
							if (pageinfo.equals("\"success\"")) {
								handler.post(new Runnable() {
									
									@Override
									public void run() {
										Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
										Intent intent1 = new Intent();
										intent1.setClass(NewHecheHetongActivityDianzi.this, NewPagesOneActivity.class);
										intent1.putExtra("selectposition", 0);
										startActivity(intent1);
										BradaDexApplication.remove();
										finish();
									}
								});
							} else {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, pageinfo, Toast.LENGTH_LONG).show();
									}
								});
							}
						}
					}
					// No loading view is shown for delete, so the success callback has nothing to
					// hide.
					@Override public void executeSuccess() { }
					// A transport failure shows a generic delete-failed toast on the UI thread.
					@Override public void executeFailure(String error) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, "删除失败", Toast.LENGTH_LONG).show();
							}
						});
					}
				}, false);
	
	}
	
	/**
	 * Fetches the car listing by the record's carId. It goes on only when the car parses and its
	 * state is exactly "4". It then sends a chat message about the deposit and opens the chat
	 * screen.
	 */
	private void getdata1() {
		Map<String, String> map_params = new HashMap<String, String>();
		map_params.put("appmobile", BradaDexApplication.appmobile);
		map_params.put("apptoken", BradaDexApplication.apptoken);
		map_params.put("id", ""+gouCheModel1.getCarId());

		CustomerHttpClient.execute(context, HxServiceUrl.YKJCARINFO,
				map_params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String json) {
						JsonObject jobj = JsonUtil.jsonToGoogleJsonObject(json);
						if (jobj != null && jobj.has("message")) {
							final String pageinfo = jobj.get("message").toString();
							if (pageinfo.equals("\"success\"")) {
								if (jobj.has("car")) {
									String car = jobj.get("car").toString();
									yikoujiaModel = (YikouJiaModel) JsonUtil.jsonToBean(car,
											new TypeToken<YikouJiaModel>() {
											}.getType());
									// A missing car, a missing state or any state other than "4"
									// ends the flow with no message and no navigation.
									if(yikoujiaModel==null) { return; }
									if(yikoujiaModel.getState()==null) { return; }
									if(!yikoujiaModel.getState().equals("4")) { return; }
									
									handler.post(new Runnable() {
										@Override
										public void run() {

											// reserveMoney is in units of ten thousand, so it is
											// multiplied by 10000. For example, "1.5" gives
											// 15000.0, and the message reads "已付定金15000.0元"
											// because the float prints with a decimal.
											float yukuan = Float
													.parseFloat(gouCheModel
															.getReserveMoney())
													* 10000;
											// Extra attributes travel with the chat message: the
											// contract record id, the vehicle title without quotes
											// and the same deposit text.
											Map<String, String> m = new HashMap<String, String>();
											m.put("protocolContractCarTotalId",""+gouCheModel1.getId());
											m.put("protocolContractCarBrand",title.replace("\"", ""));
											String m1 = "已付定金" + yukuan + "元";
											m.put("protocolContractTotalzifu",m1);
											// Sends the text plus the extra attributes through
											// HxMessageManager to the huanxin id of the user
											// field.
											HxMessageManager.getInstance().sendExtendMessage(m1, m,user.getHuanxinid(), 0,null);
											Intent intent = new Intent();
											intent.putExtra("userId",""+user.getHuanxinid());
											intent.putExtra("userName",""+user.getName());
											// A photo value not starting with "http" is made
											// absolute with SystemConstant.imageurl, the same rule
											// used for signatures.
											if((user.getPhoto()+"").startsWith("http")){
												intent.putExtra("toChatUserHead", ""+user.getPhoto());
											}else{
												intent.putExtra("toChatUserHead", SystemConstant.imageurl+ user.getPhoto());
											}

											// After the chat opens, this screen closes and
											// BradaDexApplication.remove() is called, as after a
											// delete.
											intent.setClass(NewHecheHetongActivityDianzi.this,ChatActivity.class);
											startActivity(intent);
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
					public void executeFailure(String error) {

					}
				}, false);
	}

}
