/*
 * Fills, restores and submits a used-car sale contract form covering seller, buyer, vehicle,
 * papers, condition, delivery dates and payment. On start it pre-fills party A from intent extras
 * and the payee from one request. When an id extra is given, it also fills the buyer, vehicle,
 * condition and price sections from a saved contract's memo JSON. Picker screens answer through
 * onActivityResult, and their values are kept in String fields that mirror the inputs. submit()
 * checks required fields in a fixed order, hand-builds the memo JSON, and send() saves the payee
 * and opens the next contract screen. A chosen or captured image is uploaded to Aliyun storage,
 * and the returned URL becomes the purchase-tax proof.
 */
package com.bradadex.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.UploadFileListener;
import com.bradadex.model.AliyunAuthBean;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.CarModel;
import com.bradadex.model.GoucheModel;
import com.bradadex.model.SerializableMap;
import com.bradadex.model.VerifyPersonModel;
import com.bradadex.model.YikoujiaInfo;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.AliyunUploadUtil;
import com.bradadex.util.AllCapTransformationMethod;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.KeyboardUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.MediaUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One OnClickListener serves every tappable row, dispatching on view id in onClick. context,
 * handler and activity are used but not declared here, so they come from BaseActivity. Network
 * callbacks hand their view updates to handler or to CommonUtils.runOnUIThread instead of touching
 * views directly.
 */
public class DianziHetongBiaoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Hosts the loading animation. Each request callback empties it and sets it GONE when its
	 * response arrives, and submit shows it again through commonLoadingView just before send.
	 */
	private LinearLayout loadinglayout;
	private CommonLoadingView1 commonLoadingView;
	/********************
	 * 甲方信息
	 *****************/
	private LinearLayout jiayifang;
	private TextView jiafangshuru;//甲方名字
	private EditText lianxifangshishuru;//联系方式
	private TextView shenfenzgengshuru;//甲方身份证
	private EditText maifangshuru;//乙方名字
	private EditText shenfenyi;//乙方身份证
	private EditText maifangshoujitext;//买方手机
	private RelativeLayout fanhuilayout;//返回
	private RelativeLayout searchlayout;//搜索框
	/********************
	 * 车辆信息
	 *****************/
	private RelativeLayout cheliangxiangqing;
	private TextView cheliangxiangqingye;//车辆详情
	private RelativeLayout choosecar;//选择车辆
	private RelativeLayout xiliepinpailayout;//系列品牌
	private TextView pinpaixuanzhe;//品牌选择
	private RelativeLayout chucangriqilayout;//出厂日期
	private TextView chucangriqi;//出厂日期
	private TextView chucangriqixuanze;//出厂日期选择
	private TextView shangpairiqi;//上牌日期
	private TextView shangpairiqixuanzhe;//上牌日期选择
	private RelativeLayout shangpairiqilayout;
	private TextView suozaidixuanze;//所在地选择
	private RelativeLayout suozaidilayout;//所在地
	private EditText zhidaojiageshuru;//指导价
	private TextView zhidaojiawan;//指导价万
	private TextView fapiaojiage;//发票价格
	private EditText fapiaoiageshuru;//发票价
	private TextView fapiaowan;//发票价万
	private TextView pailiangtext;//排量
	private EditText pailiangshuru;//排量输入
	private TextView gonglishu;//公里数
	private EditText gonglishushuru;//公里数输入
	private TextView gongliwan;//公里数额万
	private TextView yanse;//颜色
	private TextView yansecuanzhe;//颜色选择
	private RelativeLayout yanselayout;//颜色布局
	private RelativeLayout paifanglayout;//排放布局
	private TextView paifangleixing;//排放值
	private TextView yaoshi;//钥匙
	private EditText yaoshishuru;//钥匙输入
	private TextView guohucishu;//过户次数
	private EditText guohucishushuru;//过户次数输入
	private TextView chejiahao;//车架号
	private EditText chejiahaoshuru;//车架号
	private TextView fadongjihao;//发动机号
	private EditText fadongjihaoshuru;//发动机号 输入
	/********************
	 * 随车检保险说明书
	 *****************/
	private LinearLayout suichejianlayout;//随车检布局
	private TextView suichejian;//随车检
	private TextView biaoxianqingkuang;//表现情况
	private RelativeLayout baoxianyoulayout;//保险
	private ImageView baoxianxuanzhong;//保险选择
	private TextView baoxianyou;//保险有
	private RelativeLayout wubaoxianyoulayout;//保险
	private ImageView baoxianxuanzhong1;//保险选择
	private TextView baoxianwu;//保险无
	private RelativeLayout baoxianshijianxuanzhe;// 保险时间
	private RelativeLayout kaishishijianlayout;//开始时间布局
	private TextView kaishishijian;//开始时间
	private TextView kaishishijianxuanzhe;//开始时间选择
	private RelativeLayout jiesushijianlayout;//结束时间布局
	private TextView jieshushijian;//结束时间
	private TextView jieshushijianxuanzhe;//结束时间选择
	private TextView shuomingshu;//说明书
	private RelativeLayout shuomingshulayout;//说明书有
	private ImageView shuomingshuxuanzhong;//说明书选择
	private TextView youshuom;//说明书有
	private RelativeLayout wushuomingshulayout;//说明书无
	private ImageView shuomingshuxuanzhong1;//说明书选择
	private TextView wushuom;//说明书无
	private TextView baoyangshouce;//保养手册
	private RelativeLayout baoyangshoucelayout;//保养手册有
	private ImageView baoyangshoucexuanzhong;//保养手册选择
	private TextView youbaoy;//保养手册有
	private RelativeLayout wubaoyangshoucelayout;//保养手册无
	private ImageView baoyangshoucexuanzhong1;//保养手册选择
	private TextView wubaoy;//保养手册无
	private TextView suichegongju;//随车工具
	private EditText suichegongjushuru;//随车工具
	private TextView gouzhisui;//购置税
	private RelativeLayout gouzhisuiyoulayout;//购置税有
	private ImageView gouzhisuiyou;//购置税选择
	private TextView yougouzhi;//购置税有
	private RelativeLayout gouzhisuiwulayout;//购置税无
	private ImageView gouzhisuiwu;//购置税选择
	private TextView wugouz;//购置税无
	private TextView gouzhishangc;//购置税上传
	private SimpleDraweeView gousuiimg;//购置税图片
	/****************
	 * 车况描述
	 ***************/
	private LinearLayout chekuangmiaosulayout;
	private TextView chekuangmiaos;//车况描述
	private EditText xiangxipeizhishuru;  //详细配置
	private TextView xiangxipeizhi;//详细配置
	private TextView chekuangshuoming;//车况说明
	private EditText chekuangshuru;//车况说明
	private TextView qimianqingkuang;//漆面情况
	private EditText qimianqingkuangshuru;//漆面情况
	private TextView banjinqingkuang;//钣金情况
	private EditText banjinqingkuangshuru;//钣金情况
	private TextView neishiqingkuang;//内饰情况
	private EditText neishishuru;//内饰情况
	private TextView luntaiqingkuang;//轮胎情况
	private EditText luntaiqingkuangshuru;//轮胎情况
	private TextView yusuanpinggu;//预算修理评估
	private EditText yusuanxiulipinggu;//预算修理评估
	private TextView anjiezhuangtai;//按揭状态
	private RelativeLayout anjieyou;//按揭状态 选择
	private ImageView anjiexuanzhong;//按揭状态 选择
	private TextView youanni;//按揭状态 选择
	private RelativeLayout wuanjielayout;//按揭状态 选择
	private ImageView anjiexuanzhong1;//按揭状态 选择
	private TextView wuanji;//按揭状态 选择
	private TextView guohuzhuangtai;//过户状态
	private RelativeLayout guohuyou;// 过户状态 选择
	private ImageView guohuxuan;//过户状态 选择
	private TextView nengguohu;//过户状态 选择
	private RelativeLayout guohuwu;// 过户状态 选择
	private ImageView guohuxuan1;//过户状态 选择
	private TextView bunengguohu;//过户状态 选择
	private RelativeLayout tidangshijianlayour;// 提档时间 选择
	private TextView tidangshijian;// 提档时间 选择
	private TextView tidangshijianxuanzhe;// 提档时间 选择
	private TextView kefudongshijian;// 客服跟进时间 选择
	private RelativeLayout wutian;// 五天
	private ImageView wutianxuan;// 五天
	private TextView wutiantext;// 五天
	private RelativeLayout shitian;// 十天
	private ImageView shitianweixuan;// 十天
	private TextView shitiantext;// 十天
	private TextView shijiantixing;// 客服时间提醒
	private RelativeLayout maijiatidangshijianlayour;// 买家提档时间 选择
	private TextView maijiatidangshijian;// 买家提档时间 选择
	private TextView maijiatidangshijianxuanzhe;// 买家提档时间 选择
	private TextView maijiakefudongshijian;// 买家客服跟进时间 选择
	private RelativeLayout maijiawutian;// 买家五天
	private ImageView maijiawutianxuan;// 买家五天
	private TextView maijiawutiantext;// 买家五天
	private RelativeLayout maijiashitian;// 买家十天
	private ImageView maijiashitianweixuan;// 买家十天
	private TextView maijiashitiantext;// 买家十天
	private TextView maijiashijiantixing;// 买家客服时间提醒
	private TextView zongjia;//总价
	private EditText zongjiashuru;//总价
	private TextView zongjiaw;//总价 万
	private TextView dingjin;//定金
	private EditText dingjinshuru;//定金输入
	private TextView dingjinwan;//定金 万
	private TextView yukuan;//余款
	private TextView yukuanshuru;//余款输入
	private TextView yukuanwan;//余款万 
	/****************************
	 * 付款方式
	 **************************/
	private LinearLayout fukuanfangshilayout;
	private TextView fukuanfangshi;//付款方式
	private TextView fukuanjing;//付款方式
	private RelativeLayout fukuanshijianlayout;//付款时间 
	private TextView fukuanshijian;//付款时间 
	private TextView fukuanshijianxuanzhe;//付款选择
	private TextView shoukuanren;// 收款人
	private EditText shoukuanrenshuru;// 收款人
	private TextView kaihuhang;//开户行
	private EditText kaihuhangshuru;//开户行
	private TextView shoukuanzhanghao;//收款账号
	private EditText shoukuangzhanghaoshuru;//收款账号
	/**************************************
	 * 下一步及照片上传布局
	 ***********************************/
	private RelativeLayout xiayibu;//下一步
	private TextView xiayibutext;//下一步
	private TextView biaoti;//标题
	private RelativeLayout paizhaoshangchuanlayout;//照片上传布局
	private TextView biaotitupian;//标题上传图片
	private RelativeLayout xiangcelayout;//从相册选择
	private RelativeLayout paizhaolayout;//拍照
	private RelativeLayout quxiaolayout;//取消
	/**************************************
	 * 照片上传成功后显示
	 ***********************************/
	private TextView biaotibianji;//标题
	private RelativeLayout paizhaogenggailayout;//布局
	private SimpleDraweeView yuantu;//原本图片
	private RelativeLayout genghuanlayout;//更换图片布局
	private RelativeLayout quxiaolayout1;//取消布局
	/**
	 * Cached copies of the form values. submit re-reads most of them from their inputs right
	 * before checking them. The dates, color, area code, brand, serial ids and the option flags
	 * live only in these fields, set by pickers, onClick or setvalues, so their labels are never
	 * read back.
	 */
	private String nameA = "";
	private String idcardA = "";
	private String phone = "";
	private String nameB = "";
	private String idcardB = "";
	private String brandStr = "";
	/**
	 * carSerial and carType stay 0 unless a serial pick, a CarModel reply or a saved contract
	 * supplies ids. submit sends them together with title only when carSerial is non-zero;
	 * otherwise it sends brandStr alone.
	 */
	private int carSerial = 0;
	private int carType = 0;
	private String prodDate="";
	private String cardDate="";
	private String carAddress = "";	
	private String areacode = "";
	private String zdPrice = "";
	private String fpPrice = "";
	private String pailiang = "";
	private String mileage = "";
	private String color = "";
	private String keyCount = "";
	private String tradeCount = "";
	private String carCode = "";
	private String engine = "";
	/**
	 * Empty means the insured option is chosen and "0" means not insured. submit overwrites it
	 * with the begin/end text it actually sends.
	 */
	private String insurance ="";
	/**
	 * Insurance dates as year-month-day text from showYears codes 3 and 4, or the two halves of a
	 * saved "begin/end" value.
	 */
	private String insurancebegin="";
	private String insuranceend="";
	/**
	 * instructions and byBook start at "1", matching the first option of each pair as drawn by
	 * default; onClick and setvalues switch them between "1" and "0".
	 */
	private String instructions = "1";
	private String byBook = "1";
	private String tools = "";
	/**
	 * URL of the uploaded purchase-tax image, written by the upload success callback or restored
	 * from a saved contract. Empty or "0" means no image yet, which decides whether tapping the
	 * image opens the preview or the picker.
	 */
	private String gzsProof = "";
	/**
	 * Set when the tax image row opens the photo panels, so the next picked or captured image is
	 * previewed in gousuiimg and its upload URL lands in gzsProof. Cleared by either cancel button
	 * or by a successful upload.
	 */
	private boolean suifapiao = false;
	/**
	 * Becomes "0" when the no-tax option is chosen, making submit send gzsProof as "0" instead of
	 * the URL; the yes option resets it to empty.
	 */
	private String gzsProof1="";
	private String carDes = "";
	private String paintDes = "";
	private String bjDes = "";
	private String trimDes = "";
	private String tyreDes = "";
	private String ysxlpg = "";
	/**
	 * mortgage "0" goes with the anjieyou row and "1" with wuanjielayout, the default. transfer
	 * uses "1" for guohuyou and "0" for guohuwu.
	 */
	private String mortgage = "1";
	private String transfer = "1";
	private String mentionDate = "";
	/**
	 * mentionDays and lmentionDays hold "5天", "10天" or empty; the day rows toggle them and
	 * setvalues normalizes saved values into this form.
	 */
	private String mentionDays = "";
	private String lmentionDate = "";
	private String lmentionDays = "";
	private String money = "";
	private String reserveMoney = "";
	private String balance = "";
	private String fkDate ="";
	private String skMan = "";
	private String bank = "";
	private String skNumber = "";
	/**
	 * Payee record from the YKJGETINFO response, non-null only after getdata has parsed a skinfo
	 * object.
	 */
	private YikoujiaInfo yinkoujiaInfo = null;
	private String tel = "";
	/**
	 * A non-empty id makes onCreate load a saved contract through getchelianginfo; carid is
	 * forwarded by submit as the id entry of the saved map.
	 */
	private String id="";//用于查看那跳转进来的
	private String carid="";//用于查看那跳转进来的
	/**
	 * Keeps picName across recreation: the camera activity can run while this one is destroyed,
	 * and the CAMERA_WITH_DATA branch rebuilds the photo path from picName.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("picName", picName);
	}

	/**
	 * Restores picName before anything else, binds views in findviews before setlinster attaches
	 * listeners to them, then starts the payee, saved-contract and upload-credential requests.
	 * Their callbacks may arrive in any order, but they write to different fields. getcontract
	 * fills party A synchronously from extras, so it is shown before any response comes back.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			picName = savedInstanceState.getString("picName", picName);
		}
		setContentView(R.layout.chelianghetongnew);
		findviews();
		BradaDexApplication.add(DianziHetongBiaoActivity.this);
		setlinster();
		getdata();
		id =getIntent().getStringExtra("id");
		carid = getIntent().getStringExtra("carid");
		// Only a non-empty id extra loads a saved contract; without it the form keeps its defaults
		// plus whatever the other requests fill in.
		if(!TextUtils.isEmpty(id)){
			getchelianginfo();
		}
		getcontract();
		getAuthorization();
	}
	 /**
	  * Pairs with onPause so Umeng analytics can record when this page is shown and left.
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
	/**
	 * Copies the name and idcode extras into party A's two fields. Empty or absent extras leave
	 * them unchanged, in which case submit later asks getverfistate to fetch them.
	 */
	private void getcontract(){
		String names = getIntent().getStringExtra("name");
		String idcodes = getIntent().getStringExtra("idcode");
		if(!TextUtils.isEmpty(names)){
			jiafangshuru.setText(names);
		}
		if(!TextUtils.isEmpty(idcodes)){
			shenfenzgengshuru.setText(idcodes);
		}
	}
	/**
	 * Loads a saved contract with flag set to id. The overlay is cleared on any response; only a
	 * body with a contract key is parsed into GoucheModel and handed to setvalues. A failed
	 * request does nothing, leaving the form as it was.
	 */
	private void getchelianginfo(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("flag", "" + id);
		CustomerHttpClient.execute(context, HxServiceUrl.contractdet, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String results) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The overlay is cleared for any response body, including one that carries
						// no contract.
						if (loadinglayout != null) {
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(View.GONE);
						}
					}
				});
				
				// Parsing happens inside the callback itself; only the view updates are posted
				// through handler.
				JsonObject object = JsonUtil.jsonToGoogleJsonObject(results);
				if(object != null&& object.has("contract")){
					// A missing contract key or an unparsable body leaves the form as it is.
					final GoucheModel yikoujiaModel = (GoucheModel) JsonUtil.jsonToBean(object.get("contract").toString(), new TypeToken<GoucheModel>() {}.getType());
					if(yikoujiaModel!=null) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								setvalues(yikoujiaModel);
							}
						});
					}
					
				}
			}
			@Override
			public void executeFailure(String error) {}

			@Override
			public void executeSuccess() {}
		}, false);
		
	}
    /**
     * Restores the form from a saved contract. The outer model's memo holds the JSON that submit
     * built; it is parsed into a second GoucheModel, and most fields come from that inner one.
     * Nothing happens when memo is empty or cannot be parsed. Empty saved values clear their
     * input, except bjDes and balance, which show "----", and the three day-precision date rows,
     * which show the 请选择 prompt.
     */
    private void setvalues(GoucheModel yikoujiaModel){
    	 String memo = yikoujiaModel.getMemo();
    	 if(memo!=null&&!memo.equals("")){
    		 GoucheModel  model = (GoucheModel) JsonUtil.jsonToBean(memo, GoucheModel.class);
    		 if(model!=null){
    				
     			// Buyer name and ID come from the memo, but the buyer's phone comes from the outer
     			// record, matching submit, which sends the phone as tel outside the memo.
     			String nameB = model.getNameB();
 				if(!TextUtils.isEmpty(nameB)) {
 					maifangshuru.setText(nameB);
 				}
 				String idcardB = model.getIdcardB();
 				if(!TextUtils.isEmpty(idcardB)) {
 					shenfenyi.setText(idcardB);
 				}
 				String mobileB = yikoujiaModel.getMobileB();
 				if(!TextUtils.isEmpty(mobileB)) {
 					maifangshoujitext.setText(mobileB);
 				}
 				String brandStr = yikoujiaModel.getTitle();
 				// Serial ids are restored only when a title exists. A null saved serial resets
 				// both ids to 0 so submit falls back to sending brandStr.
 				if(brandStr!=null&&!brandStr.equals("")) {
 					pinpaixuanzhe.setText(brandStr);
 					if(model.getCarSerial()==null){
				    this.carSerial =0;
				    this.carType=0;
				   }else{
				    this.carSerial = Integer.parseInt(model.getCarSerial());
					this.carType = Integer.parseInt(model.getCarType());
				   }
					this.brandStr = brandStr;
 				}
 				// The dates, address and prices are copied into their fields even when empty, so
 				// submit sees the saved state; labels change only for non-empty values.
 				String prodDate = model.getProdDate();
 				this.prodDate = prodDate;
 				if(prodDate!=null&&!prodDate.equals("")) {
 					chucangriqixuanze.setText(this.prodDate);
 				}
				String cardDate = model.getCardDate();
				this.cardDate=cardDate;
				if(cardDate!=null&&!cardDate.equals("")){
				  shangpairiqixuanzhe.setText(this.cardDate);
				}
				String carAddress =model.getCarAddress();
				this.carAddress = carAddress;
				if(carAddress!=null&&!carAddress.equals("")){
				  suozaidixuanze.setText(this.carAddress);
				  // The area code is restored together with the name because submit sends both.
				  areacode=model.getAreacode();
				}
				String zdPrice = model.getZdPrice();
				this.zdPrice = zdPrice;
				if(zdPrice!=null&&!zdPrice.equals("")){
				  zhidaojiageshuru.setText(this.zdPrice);
				}
				
				String fpPrice = model.getFpPrice();
				this.fpPrice = fpPrice;
				if(fpPrice!=null&&!fpPrice.equals("")){
				   fapiaoiageshuru.setText(this.fpPrice);
				}
				String pailiang = model.getPailiang();
				this.pailiang = pailiang;
				if(pailiang!=null&&!pailiang.equals("")){
				    pailiangshuru.setText(this.pailiang);  
				}
				String mileage = model.getMileage();
				this.mileage = mileage;
				if(mileage!=null&&!mileage.equals("")){
					gonglishushuru.setText(this.mileage);
				}
				String color = model.getColor();
				this.color = color;
				if(color!=null&&!color.equals("")){  
			       yansecuanzhe.setText(this.color);	
		    	}
				// The emission standard goes only to its label; submit reads it back from
				// paifangleixing.
				String standardstr = model.getStandardstr();
				if(standardstr!=null&&!standardstr.equals("")){
				  paifangleixing.setText(standardstr);  
				}
				String keyCount = model.getKeyCount();
				if(keyCount!=null&&!keyCount.equals("")){
				  yaoshishuru.setText(keyCount);
				}else{
				  yaoshishuru.setText("");
				}
				String tradeCount = model.getTradeCount();
				if(tradeCount!=null&&!tradeCount.equals("")){
				  guohucishushuru.setText(tradeCount);
				}else{
				  guohucishushuru.setText("");	
				}
				String carCode = model.getCarCode();
				this.carCode=carCode;
				if(carCode!=null&&!carCode.equals("")){
				  chejiahaoshuru.setText(this.carCode);  
				}
				
				String engine = model.getEngine();
				if(engine!=null&&!engine.equals("")){
				 fadongjihaoshuru.setText(engine);
				}else{
				 fadongjihaoshuru.setText("");	
				}
				String insurance = model.getInsurance();
				// A value other than empty or "0" is a "begin/end" pair as built by submit, for
				// example "无/无" when neither date was picked. A value without "/" throws after
				// insurancebegin is set, so neither label changes and the end date stays empty.
				// The insurance field itself keeps its previous value here.
				if(insurance!=null&&!insurance.equals("")&&!insurance.equals("0")){
				  baoxianxuanzhong.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				  baoxianxuanzhong1.setBackgroundResource(R.drawable.danxuankuangmoren);
				  baoxianshijianxuanzhe.setVisibility(View.VISIBLE);
				  String[] split= insurance.split("/");
				  try{
					 insurancebegin = split[0];
					 insuranceend = split[1];
					 kaishishijianxuanzhe.setText(split[0]);
					 jieshushijianxuanzhe.setText(split[1]);  
				  }catch(Exception e){}
				}else{
				  baoxianxuanzhong.setBackgroundResource(R.drawable.danxuankuangmoren);
				  baoxianxuanzhong1.setBackgroundResource(R.drawable.danxuankuangweixuan);
				  baoxianshijianxuanzhe.setVisibility(View.GONE);	
				}
				String instructions = model.getInstructions();
				// Any saved value except empty or "0" normalizes to "1", so after this the flag
				// holds only "1" or "0".
				if(instructions!=null&&!instructions.equals("")&&!instructions.equals("0")){
				  this.instructions="1";
				  shuomingshuxuanzhong.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				  shuomingshuxuanzhong1.setBackgroundResource(R.drawable.danxuankuangmoren);	
				}else{
				  this.instructions="0";
				  shuomingshuxuanzhong.setBackgroundResource(R.drawable.danxuankuangmoren);
				  shuomingshuxuanzhong1.setBackgroundResource(R.drawable.danxuankuangweixuan);	
				}
				String byBook = model.getByBook();
				if(byBook!=null&&!byBook.equals("")&&!byBook.equals("0")){
				   this.byBook="1";
				   baoyangshoucexuanzhong.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				   baoyangshoucexuanzhong1.setBackgroundResource(R.drawable.danxuankuangmoren);	
				}else{
				   this.byBook="0";
				   baoyangshoucexuanzhong.setBackgroundResource(R.drawable.danxuankuangmoren);
				   baoyangshoucexuanzhong1.setBackgroundResource(R.drawable.danxuankuangweixuan);	
				}
				String tools = model.getTools();
				if(tools!=null&&!tools.equals("")){
				  suichegongjushuru.setText(tools);
				}else{
				  suichegongjushuru.setText("");	
				}
				String gzsProof = model.getGzsProof();
				// A saved URL selects the yes option and shows the image; otherwise gzsProof1
				// becomes "0" and both the image and the upload label are hidden. In that case
				// gzsProof is left unchanged.
				if(gzsProof!=null&&!gzsProof.equals("")&&!gzsProof.equals("0")){
				  gousuiimg.setVisibility(View.VISIBLE);
				  gouzhishangc.setVisibility(View.GONE);
				  this.gzsProof = gzsProof;
				  this.gouzhisuiyou.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				  this.gouzhisuiwu.setBackgroundResource(R.drawable.danxuankuangmoren);
				  try{
					 Uri uri = Uri.parse(this.gzsProof.trim());
					 gousuiimg.setImageURI(uri); 
				  }catch(Exception e){}
				}else{
					gouzhishangc.setVisibility(View.GONE);
					gousuiimg.setVisibility(View.GONE);
					gzsProof1 = "0";
					this.gouzhisuiyou.setBackgroundResource(R.drawable.danxuankuangmoren);
				    this.gouzhisuiwu.setBackgroundResource(R.drawable.danxuankuangweixuan);
				}
				String carDes = model.getCarDes();
				if(carDes!=null&&!carDes.equals("")){
				 chekuangshuru.setText(carDes);
				}else{
				 chekuangshuru.setText("");	
				}
				String detailConfi = model.getDetailConfi();
				if(detailConfi!=null&&!detailConfi.equals("")){
				  xiangxipeizhishuru.setText(detailConfi);
				}else{
				  xiangxipeizhishuru.setText("");	
				}
				if(carDes!=null&&!carDes.equals("")){
				  chekuangshuru.setText(carDes);
				}else{
				  chekuangshuru.setText("");	
				}
				String paintDes = model.getPaintDes();
				if(paintDes!=null&&!paintDes.equals("")){
				  qimianqingkuangshuru.setText(paintDes);	
				}else{
				  qimianqingkuangshuru.setText("");	
				}
				String bjDes = model.getBjDes();
				if(bjDes!=null&&!bjDes.equals("")){
				  banjinqingkuangshuru.setText(bjDes);
				}else{
				  banjinqingkuangshuru.setText("----");	
				}
				String trimDes = model.getTrimDes();
				if(trimDes!=null&&!trimDes.equals("")){
				  neishishuru.setText(trimDes);
				}else{
				  neishishuru.setText("");	
				}
				String tyreDes = model.getTyreDes();
				if(tyreDes!=null&&!tyreDes.equals("")){
				  luntaiqingkuangshuru.setText(tyreDes);
				}else{
				  luntaiqingkuangshuru.setText("");	
				}
				String ysxlpg = model.getYsxlpg();
				if(ysxlpg!=null&&!ysxlpg.equals("")){
				  yusuanxiulipinggu.setText(ysxlpg);  
				}else{
				  yusuanxiulipinggu.setText("");	
				}
				String mortgage = model.getMortgage();
				this.mortgage=mortgage;
				// Saved "0" marks the first mortgage row; "1", null or anything else marks the
				// second. The field keeps the raw saved value rather than a normalized one.
				if(mortgage!=null&&!mortgage.equals("")&&this.mortgage.equals("0")){
				  anjiexuanzhong.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				  anjiexuanzhong1.setBackgroundResource(R.drawable.danxuankuangmoren);	
				}else if(this.mortgage!=null&&!this.mortgage.equals("")&&this.mortgage.equals("1")){
				  anjiexuanzhong.setBackgroundResource(R.drawable.danxuankuangmoren);
				  anjiexuanzhong1.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				}else{
				  anjiexuanzhong.setBackgroundResource(R.drawable.danxuankuangmoren);
				  anjiexuanzhong1.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				}
				String transfer=model.getTransfer();
				// Only empty or "0" counts as the second transfer option; any other value becomes
				// "1".
				if(transfer!=null&&!transfer.equals("")&&!transfer.equals("0")){
				  guohuxuan.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				  guohuxuan1.setBackgroundResource(R.drawable.danxuankuangmoren);
				  this.transfer="1";
				}else{
				  guohuxuan.setBackgroundResource(R.drawable.danxuankuangmoren);
				  guohuxuan1.setBackgroundResource(R.drawable.danxuankuangweixuan);
				  this.transfer="0";
				}
				String mentionDate=model.getMentionDate();
				this.mentionDate=mentionDate;
				if(this.mentionDate!=null&&!this.mentionDate.equals("")){
				  tidangshijianxuanzhe.setText(this.mentionDate);
				}else{
				  tidangshijianxuanzhe.setText("请选择");	
				}
				// Accepts both "5"/"10" and "5天"/"10天" and stores the suffixed form that onClick
				// compares against. Other values leave the checkboxes and the field as they were.
				if(model.getMentionDays()!=null){
					if(model.getMentionDays().equals("5天")||model.getMentionDays().equals("5")){
						wutianxuan.setBackgroundResource(R.drawable.fuxuankuangxuanzhong);
						shitianweixuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
						this.mentionDays="5天";
					}else if(model.getMentionDays().equals("10天")||model.getMentionDays().equals("10")){
						wutianxuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
						shitianweixuan.setBackgroundResource(R.drawable.fuxuankuangxuanzhong);
						this.mentionDays="10天";
					}
				}
				String lmentionDate= model.getLmentionDate();
				this.lmentionDate=lmentionDate;
				if(this.lmentionDate!=null&&!this.lmentionDate.equals("")){
				  maijiatidangshijianxuanzhe.setText(this.lmentionDate);
				}else{
				  maijiatidangshijianxuanzhe.setText("请选择");	
				}
				// Same normalization for the buyer's day count, driving the buyer's pair of
				// checkboxes.
				if(model.getLmentionDays()!=null){
					if(model.getLmentionDays().equals("5天")||model.getLmentionDays().equals("5")){
						maijiawutianxuan.setBackgroundResource(R.drawable.fuxuankuangxuanzhong);
						maijiashitianweixuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
						this.lmentionDays="5天";
					}else if(model.getLmentionDays().equals("10天")||model.getLmentionDays().equals("10")){
						maijiawutianxuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
						maijiashitianweixuan.setBackgroundResource(R.drawable.fuxuankuangxuanzhong);
						this.lmentionDays="10天";
					}
				}
				String money = model.getMoney();
				if(money!=null&&!money.equals("")){
				   zongjiashuru.setText(money);
				}else{
				  zongjiashuru.setText("");	
				}
				String reserveMoney = model.getReserveMoney();
				if(reserveMoney!=null&&!reserveMoney.equals("")){
				   dingjinshuru.setText(reserveMoney);
				}else{
				  dingjinshuru.setText("");	
				}
				// The balance label shows "----" when the saved balance is empty.
				String balance = model.getBalance();
				if(balance!=null&&!balance.equals("")){
				   yukuanshuru.setText(balance);
				}else{
				  yukuanshuru.setText("----");	
				}
				String fkDate= model.getFkDate();
				this.fkDate=fkDate;
				if(this.fkDate!=null&&!this.fkDate.equals("")){
				  fukuanshijianxuanzhe.setText(this.fkDate);
				}else{
				  fukuanshijianxuanzhe.setText("请选择");	
				}
    		 }
    	 }
    }
	/**
	 * Binds every view by id, mostly searching inside its section container, and attaches the
	 * watchers and listeners that need those references. Must run before setlinster, getdata and
	 * setvalues, which all use the fields it assigns.
	 */
	private void findviews() {
		this.tv_input_num = (TextView)findViewById(R.id.tv_input_num);
		this.et_input = (EditText)findViewById(R.id.et_input);
		// Shows the current length out of 1000. It updates only for non-empty text, so clearing
		// the box leaves the last count on screen.
		et_input.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!TextUtils.isEmpty(s)){
					tv_input_num.setText(s.length()+"/1000");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		fanhuilayout = (RelativeLayout)findViewById(R.id.fanhuilayout);
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		// The overlay gets a click listener so taps on it are consumed instead of reaching the
		// form; onClick has no case for its id.
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在加载...");
		/************
		 * 甲方
		 **********/
		jiayifang = (LinearLayout)findViewById(R.id.jiayifang);
		jiafangshuru = (TextView)jiayifang.findViewById(R.id.jiafangshuru);
		lianxifangshishuru = (EditText)jiayifang.findViewById(R.id.lianxifangshishuru);
		// Party A's contact starts as the logged-in account number; the payee record from getdata
		// may overwrite it.
		lianxifangshishuru.setText(""+BradaDexApplication.appmobile);
		shenfenzgengshuru = (TextView)jiayifang.findViewById(R.id.shenfenzgengshuru);
		maifangshuru = (EditText)jiayifang.findViewById(R.id.maifangshuru);
		shenfenyi = (EditText)jiayifang.findViewById(R.id.shenfenyi);
		maifangshoujitext = (EditText)jiayifang.findViewById(R.id.maifangshoujitext);
		// A transformation method changes only the displayed text, so getText in submit still
		// returns the ID exactly as typed.
		shenfenyi.setTransformationMethod(new AllCapTransformationMethod());
		searchlayout = (RelativeLayout)jiayifang.findViewById(R.id.searchlayout);
		searchlayout.setOnClickListener(this);
		/************
		 * 车辆详情
		 **********/													
		cheliangxiangqing = (RelativeLayout)findViewById(R.id.cheliangxiangqing);
		cheliangxiangqingye = (TextView)cheliangxiangqing.findViewById(R.id.cheliangxiangqingye);
		choosecar = (RelativeLayout)cheliangxiangqing.findViewById(R.id.choosecar);
		xiliepinpailayout = (RelativeLayout)cheliangxiangqing.findViewById(R.id.xiliepinpailayout);
		pinpaixuanzhe = (TextView)cheliangxiangqing.findViewById(R.id.pinpaixuanzhe);
		chucangriqilayout = (RelativeLayout)cheliangxiangqing.findViewById(R.id.chucangriqilayout);
		chucangriqi = (TextView)cheliangxiangqing.findViewById(R.id.chucangriqi);
		chucangriqixuanze = (TextView)cheliangxiangqing.findViewById(R.id.chucangriqixuanze);
		shangpairiqi = (TextView)cheliangxiangqing.findViewById(R.id.shangpairiqi);
		shangpairiqixuanzhe = (TextView)cheliangxiangqing.findViewById(R.id.shangpairiqixuanzhe);
		shangpairiqilayout = (RelativeLayout)cheliangxiangqing.findViewById(R.id.shangpairiqilayout);
		suozaidilayout = (RelativeLayout)cheliangxiangqing.findViewById(R.id.suozaidilayout);
		suozaidixuanze = (TextView)cheliangxiangqing.findViewById(R.id.suozaidixuanze);
		suozaidilayout.setOnClickListener(this);
		zhidaojiageshuru = (EditText)cheliangxiangqing.findViewById(R.id.zhidaojiageshuru);
		zhidaojiawan = (TextView)cheliangxiangqing.findViewById(R.id.zhidaojiawan);
		fapiaojiage = (TextView)cheliangxiangqing.findViewById(R.id.fapiaojiage);
		fapiaoiageshuru = (EditText)cheliangxiangqing.findViewById(R.id.fapiaoiageshuru);
		fapiaowan = (TextView)cheliangxiangqing.findViewById(R.id.fapiaowan);
		pailiangtext = (TextView)cheliangxiangqing.findViewById(R.id.pailiangtext);
		pailiangshuru = (EditText)cheliangxiangqing.findViewById(R.id.pailiangshuru);
		gonglishu = (TextView)cheliangxiangqing.findViewById(R.id.gonglishu);
		gonglishushuru = (EditText)cheliangxiangqing.findViewById(R.id.gonglishushuru);
		gongliwan = (TextView)cheliangxiangqing.findViewById(R.id.gongliwan);
		yanse = (TextView)cheliangxiangqing.findViewById(R.id.yanse);
		yansecuanzhe = (TextView)cheliangxiangqing.findViewById(R.id.yansecuanzhe);
		yanselayout = (RelativeLayout)cheliangxiangqing.findViewById(R.id.yanselayout);
		paifanglayout = (RelativeLayout)cheliangxiangqing.findViewById(R.id.paifanglayout);
		paifanglayout.setOnClickListener(this);
		paifangleixing = (TextView)cheliangxiangqing.findViewById(R.id.paifangleixing);
		yaoshi = (TextView)cheliangxiangqing.findViewById(R.id.yaoshi);
		yaoshishuru = (EditText)cheliangxiangqing.findViewById(R.id.yaoshishuru);
		guohucishu = (TextView)cheliangxiangqing.findViewById(R.id.guohucishu);
		guohucishushuru = (EditText)cheliangxiangqing.findViewById(R.id.guohucishushuru); 
		chejiahao = (TextView)cheliangxiangqing.findViewById(R.id.chejiahao);
		chejiahaoshuru = (EditText)cheliangxiangqing.findViewById(R.id.chejiahaoshuru);
		// Each touch builds a new KeyboardUtil for the VIN field and shows it. Returning false
		// lets the EditText still handle the touch, so focus and cursor placement work as usual.
		chejiahaoshuru.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				KeyboardUtil keyboardUtil = new KeyboardUtil(DianziHetongBiaoActivity.this, context, chejiahaoshuru);
				keyboardUtil.showKeyboard();
				return false;
			}
		});
		//隐藏软键盘的方法
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// setShowSoftInputOnFocus is looked up and called by reflection with false, so focusing
		// the VIN field does not bring up the system keyboard. If the lookup or call fails, the
		// error is printed and the field keeps its default behavior.
		try {
			Class<? extends EditText> cls = chejiahaoshuru.getClass();
			Method setShowSoftInputOnFocus;
			setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
			setShowSoftInputOnFocus.setAccessible(true);
			setShowSoftInputOnFocus.invoke(chejiahaoshuru, false);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		keyboardView = (KeyboardView) findViewById(R.id.keyboard_view);
		//隐藏软键盘并使系统自己的键盘不弹出，监听车架号的焦点变化
		chejiahaoshuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// On focus loss the custom keyboard view becomes INVISIBLE, which keeps its layout
				// space. On gain the system keyboard is dismissed through the window tokens of the
				// form's inputs. Several of these fields are assigned later in findviews; this
				// works because focus changes arrive only after findviews returns.
				if(!chejiahaoshuru.hasFocus()){
					keyboardView.setVisibility(View.INVISIBLE);
				}else{
					//隐藏系统的键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(zhidaojiageshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(fapiaoiageshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(pailiangshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(gonglishushuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(yaoshishuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(guohucishushuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(fadongjihaoshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(suichegongjushuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(chekuangshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(qimianqingkuangshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(banjinqingkuangshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(neishishuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(luntaiqingkuangshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(yusuanxiulipinggu.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(zongjiashuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(dingjinshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(shoukuanrenshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(kaihuhangshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(shoukuangzhanghaoshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(lianxifangshishuru.getWindowToken(), 0);
				}
			}
		});
		
		fadongjihao = (TextView)cheliangxiangqing.findViewById(R.id.fadongjihao);
		fadongjihaoshuru = (EditText)cheliangxiangqing.findViewById(R.id.fadongjihaoshuru);
		// The engine number is shown in capitals as well, while its stored text stays as typed.
		fadongjihaoshuru.setTransformationMethod(new AllCapTransformationMethod());
		/**********************
		 * 随车检保险说明书
		 ********************/
		suichejianlayout = (LinearLayout)findViewById(R.id.suichejianlayout);
		suichejian = (TextView)suichejianlayout.findViewById(R.id.suichejian);
		biaoxianqingkuang = (TextView)suichejianlayout.findViewById(R.id.biaoxianqingkuang);
		baoxianyoulayout = (RelativeLayout)suichejianlayout.findViewById(R.id.baoxianyoulayout);
		baoxianxuanzhong = (ImageView)suichejianlayout.findViewById(R.id.baoxianxuanzhong);
		baoxianyou = (TextView)suichejianlayout.findViewById(R.id.baoxianyou);
		wubaoxianyoulayout = (RelativeLayout)suichejianlayout.findViewById(R.id.wubaoxianyoulayout);
		baoxianxuanzhong1 = (ImageView)suichejianlayout.findViewById(R.id.baoxianxuanzhong1);
		baoxianwu = (TextView)suichejianlayout.findViewById(R.id.baoxianwu);
		baoxianshijianxuanzhe = (RelativeLayout)suichejianlayout.findViewById(R.id.baoxianshijianxuanzhe);
		kaishishijianlayout = (RelativeLayout)suichejianlayout.findViewById(R.id.kaishishijianlayout);
		kaishishijian = (TextView)suichejianlayout.findViewById(R.id.kaishishijian);
		kaishishijianxuanzhe = (TextView)suichejianlayout.findViewById(R.id.kaishishijianxuanzhe);
		jiesushijianlayout = (RelativeLayout)suichejianlayout.findViewById(R.id.jiesushijianlayout);
		jieshushijian = (TextView)suichejianlayout.findViewById(R.id.jieshushijian);
		jieshushijianxuanzhe = (TextView)suichejianlayout.findViewById(R.id.jieshushijianxuanzhe);
		shuomingshu = (TextView)suichejianlayout.findViewById(R.id.shuomingshu);
		shuomingshulayout = (RelativeLayout)suichejianlayout.findViewById(R.id.shuomingshulayout);
		shuomingshuxuanzhong = (ImageView)suichejianlayout.findViewById(R.id.shuomingshuxuanzhong);
		youshuom = (TextView)suichejianlayout.findViewById(R.id.youshuom);
		wushuomingshulayout = (RelativeLayout)suichejianlayout.findViewById(R.id.wushuomingshulayout);
		shuomingshuxuanzhong1 = (ImageView)suichejianlayout.findViewById(R.id.shuomingshuxuanzhong1);
		wushuom = (TextView)suichejianlayout.findViewById(R.id.wushuom);
		baoyangshouce = (TextView)suichejianlayout.findViewById(R.id.baoyangshouce);
		baoyangshoucelayout = (RelativeLayout)suichejianlayout.findViewById(R.id.baoyangshoucelayout);
		baoyangshoucexuanzhong = (ImageView)suichejianlayout.findViewById(R.id.baoyangshoucexuanzhong);
		youbaoy = (TextView)suichejianlayout.findViewById(R.id.youbaoy);
		wubaoyangshoucelayout = (RelativeLayout)suichejianlayout.findViewById(R.id.wubaoyangshoucelayout);
		baoyangshoucexuanzhong1 = (ImageView)suichejianlayout.findViewById(R.id.baoyangshoucexuanzhong1);
		wubaoy = (TextView)suichejianlayout.findViewById(R.id.wubaoy);
		suichegongju = (TextView)suichejianlayout.findViewById(R.id.suichegongju);
		suichegongjushuru = (EditText)suichejianlayout.findViewById(R.id.suichegongjushuru);
		gouzhisui = (TextView)suichejianlayout.findViewById(R.id.gouzhisui);
		gouzhisuiyoulayout = (RelativeLayout)suichejianlayout.findViewById(R.id.gouzhisuiyoulayout);
		gouzhisuiyou = (ImageView)suichejianlayout.findViewById(R.id.gouzhisuiyou);
		yougouzhi = (TextView)suichejianlayout.findViewById(R.id.yougouzhi);
		gouzhisuiwulayout = (RelativeLayout)suichejianlayout.findViewById(R.id.gouzhisuiwulayout);
		gouzhisuiwu = (ImageView)suichejianlayout.findViewById(R.id.gouzhisuiwu);
		wugouz = (TextView)suichejianlayout.findViewById(R.id.wugouz);
		gouzhishangc = (TextView)suichejianlayout.findViewById(R.id.gouzhishangc);
		gousuiimg = (SimpleDraweeView)suichejianlayout.findViewById(R.id.gousuiimg);
		gouzhishangc.setOnClickListener(this);
		gousuiimg.setOnClickListener(this);
		/*****************************
		 * 车况描述
		 ********************************/
		chekuangmiaosulayout = (LinearLayout)findViewById(R.id.chekuangmiaosulayout);
		chekuangmiaos = (TextView)chekuangmiaosulayout.findViewById(R.id.chekuangmiaos);
		xiangxipeizhishuru = (EditText)chekuangmiaosulayout.findViewById(R.id.xiangxipeizhishuru);
		xiangxipeizhi = (TextView)chekuangmiaosulayout.findViewById(R.id.xiangxipeizhi);
		chekuangshuoming = (TextView)chekuangmiaosulayout.findViewById(R.id.chekuangshuoming);
		chekuangshuru = (EditText)chekuangmiaosulayout.findViewById(R.id.chekuangshuru);
		qimianqingkuang = (TextView)chekuangmiaosulayout.findViewById(R.id.qimianqingkuang);
		qimianqingkuangshuru = (EditText)chekuangmiaosulayout.findViewById(R.id.qimianqingkuangshuru);
		banjinqingkuang = (TextView)chekuangmiaosulayout.findViewById(R.id.banjinqingkuang);
		banjinqingkuangshuru = (EditText)chekuangmiaosulayout.findViewById(R.id.banjinqingkuangshuru);
		neishiqingkuang = (TextView)chekuangmiaosulayout.findViewById(R.id.neishiqingkuang);
		neishishuru = (EditText)chekuangmiaosulayout.findViewById(R.id.neishishuru);
		luntaiqingkuang = (TextView)chekuangmiaosulayout.findViewById(R.id.luntaiqingkuang);
		luntaiqingkuangshuru = (EditText)chekuangmiaosulayout.findViewById(R.id.luntaiqingkuangshuru);
		yusuanpinggu = (TextView)chekuangmiaosulayout.findViewById(R.id.yusuanpinggu);
		yusuanxiulipinggu = (EditText)chekuangmiaosulayout.findViewById(R.id.yusuanxiulipinggu);
		anjiezhuangtai = (TextView)chekuangmiaosulayout.findViewById(R.id.anjiezhuangtai);
		anjieyou = (RelativeLayout)chekuangmiaosulayout.findViewById(R.id.anjieyou);
		anjiexuanzhong = (ImageView)chekuangmiaosulayout.findViewById(R.id.anjiexuanzhong);
		youanni = (TextView)chekuangmiaosulayout.findViewById(R.id.youanni);
		wuanjielayout = (RelativeLayout)chekuangmiaosulayout.findViewById(R.id.wuanjielayout);
		wuanjielayout.setOnClickListener(this);
		anjieyou.setOnClickListener(this);
		anjiexuanzhong1 = (ImageView)chekuangmiaosulayout.findViewById(R.id.anjiexuanzhong1);
		wuanji = (TextView)chekuangmiaosulayout.findViewById(R.id.wuanji);
		guohuzhuangtai = (TextView)chekuangmiaosulayout.findViewById(R.id.guohuzhuangtai);
		guohuyou = (RelativeLayout)chekuangmiaosulayout.findViewById(R.id.guohuyou);
		guohuxuan = (ImageView)chekuangmiaosulayout.findViewById(R.id.guohuxuan);
		nengguohu = (TextView)chekuangmiaosulayout.findViewById(R.id.nengguohu);
		guohuwu = (RelativeLayout)chekuangmiaosulayout.findViewById(R.id.guohuwu);
		guohuxuan1 = (ImageView)chekuangmiaosulayout.findViewById(R.id.guohuxuan1);
		bunengguohu = (TextView)chekuangmiaosulayout.findViewById(R.id.bunengguohu);
		tidangshijianlayour = (RelativeLayout)chekuangmiaosulayout.findViewById(R.id.tidangshijianlayour);
		tidangshijian = (TextView)chekuangmiaosulayout.findViewById(R.id.tidangshijian);
		tidangshijianxuanzhe = (TextView)chekuangmiaosulayout.findViewById(R.id.tidangshijianxuanzhe);
		kefudongshijian = (TextView)chekuangmiaosulayout.findViewById(R.id.kefudongshijian);
		wutian = (RelativeLayout)chekuangmiaosulayout.findViewById(R.id.wutian);
		wutianxuan = (ImageView)chekuangmiaosulayout.findViewById(R.id.wutianxuan);
		wutiantext = (TextView)chekuangmiaosulayout.findViewById(R.id.wutiantext);
		shitian = (RelativeLayout)chekuangmiaosulayout.findViewById(R.id.shitian);
		shitianweixuan = (ImageView)chekuangmiaosulayout.findViewById(R.id.shitianweixuan);
		shitiantext = (TextView)chekuangmiaosulayout.findViewById(R.id.shitiantext);
		shijiantixing = (TextView)chekuangmiaosulayout.findViewById(R.id.shijiantixing);
		maijiatidangshijianlayour = (RelativeLayout)chekuangmiaosulayout.findViewById(R.id.maijiatidangshijianlayour);
		maijiatidangshijian = (TextView)chekuangmiaosulayout.findViewById(R.id.maijiatidangshijian);
		maijiatidangshijianxuanzhe = (TextView)chekuangmiaosulayout.findViewById(R.id.maijiatidangshijianxuanzhe);
		maijiakefudongshijian = (TextView)chekuangmiaosulayout.findViewById(R.id.maijiakefudongshijian);
		maijiawutian = (RelativeLayout)chekuangmiaosulayout.findViewById(R.id.maijiawutian);
		maijiawutianxuan = (ImageView)chekuangmiaosulayout.findViewById(R.id.maijiawutianxuan);
		maijiawutiantext = (TextView)chekuangmiaosulayout.findViewById(R.id.maijiawutiantext);
		maijiashitian = (RelativeLayout)chekuangmiaosulayout.findViewById(R.id.maijiashitian);
		maijiashitianweixuan = (ImageView)chekuangmiaosulayout.findViewById(R.id.maijiashitianweixuan);
		maijiashitiantext = (TextView)chekuangmiaosulayout.findViewById(R.id.maijiashitiantext);
		maijiashijiantixing = (TextView)chekuangmiaosulayout.findViewById(R.id.maijiashijiantixing);
		zongjia = (TextView)chekuangmiaosulayout.findViewById(R.id.zongjia);
		zongjiashuru = (EditText)chekuangmiaosulayout.findViewById(R.id.zongjiashuru);
		zongjiaw = (TextView)chekuangmiaosulayout.findViewById(R.id.zongjiaw);
		dingjin = (TextView)chekuangmiaosulayout.findViewById(R.id.dingjin);
		dingjinshuru = (EditText)chekuangmiaosulayout.findViewById(R.id.dingjinshuru);
		dingjinwan = (TextView)chekuangmiaosulayout.findViewById(R.id.dingjinwan);
		yukuan = (TextView)chekuangmiaosulayout.findViewById(R.id.yukuan);
		yukuanshuru = (TextView)chekuangmiaosulayout.findViewById(R.id.yukuanshuru);
		yukuanwan = (TextView)chekuangmiaosulayout.findViewById(R.id.yukuanwan);
		// Recomputes the balance whenever the total changes. Both amounts are read as floats and
		// scaled by 10000; for example, total 12.5 and deposit 2 give 125000 minus 20000, divided
		// back to 10.5. Empty inputs, a leading dot, or a total not above the deposit leave the
		// balance text unchanged, and parse errors are swallowed.
		zongjiashuru.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				try{
					String money = zongjiashuru.getText().toString();
					String reserveMoney = dingjinshuru.getText().toString();
					if(money!=null&&!money.equals("")&&reserveMoney!=null&&!reserveMoney.equals("")&&!money.startsWith(".")&&!reserveMoney.startsWith(".")){
						   float moneys = Float.parseFloat(money)*10000;
						   float reserveMoneys = Float.parseFloat(reserveMoney)*10000;
						   if(moneys>reserveMoneys){
							  yukuanshuru.setText((moneys-reserveMoneys)/10000+""); 
						   }
					   }
				}catch(Exception e){
					
				}
			}
		});
		// Same balance calculation, triggered by the deposit field, so editing either amount keeps
		// the balance in step.
		dingjinshuru.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				try{
					 String money = zongjiashuru.getText().toString();
					String reserveMoney = dingjinshuru.getText().toString();
					if(money!=null&&!money.equals("")&&reserveMoney!=null&&!reserveMoney.equals("")&&!money.startsWith(".")&&!reserveMoney.startsWith(".")){
						   float moneys = Float.parseFloat(money)*10000;
						   float reserveMoneys = Float.parseFloat(reserveMoney)*10000;
						   if(moneys>reserveMoneys){
							  yukuanshuru.setText((moneys-reserveMoneys)/10000+""); 
						   }
					   }
				}catch(Exception e){
					
				}
			
			}
		});
		/***************
		 * 付款方式
		 *****************/
		
		fukuanfangshilayout = (LinearLayout)findViewById(R.id.fukuanfangshilayout);
		fukuanfangshi = (TextView)fukuanfangshilayout.findViewById(R.id.fukuanfangshi);
		fukuanjing = (TextView)fukuanfangshilayout.findViewById(R.id.fukuanjing);
		fukuanshijianlayout = (RelativeLayout)fukuanfangshilayout.findViewById(R.id.fukuanshijianlayout);
		fukuanshijian = (TextView)fukuanfangshilayout.findViewById(R.id.fukuanshijian);
		fukuanshijianxuanzhe = (TextView)fukuanfangshilayout.findViewById(R.id.fukuanshijianxuanzhe);
		shoukuanren = (TextView)fukuanfangshilayout.findViewById(R.id.shoukuanren);
		shoukuanrenshuru = (EditText)fukuanfangshilayout.findViewById(R.id.shoukuanrenshuru);
		kaihuhang = (TextView)fukuanfangshilayout.findViewById(R.id.kaihuhang);
		kaihuhangshuru = (EditText)fukuanfangshilayout.findViewById(R.id.kaihuhangshuru);
		shoukuanzhanghao = (TextView)fukuanfangshilayout.findViewById(R.id.shoukuanzhanghao);
		shoukuangzhanghaoshuru = (EditText)fukuanfangshilayout.findViewById(R.id.shoukuangzhanghaoshuru);
		/*********************
		 * 下一步 及照片上传界面
		 *********************/
		xiayibu = (RelativeLayout)findViewById(R.id.xiayibu);
		xiayibutext = (TextView)findViewById(R.id.xiayibutext);
		biaoti = (TextView)findViewById(R.id.biaotisecond);
		// Two overlay panels serve the tax image: paizhaoshangchuanlayout offers gallery, camera
		// or cancel, and paizhaogenggailayout previews the current image with replace or cancel.
		paizhaoshangchuanlayout = (RelativeLayout)findViewById(R.id.paizhaoshangchuanlayout);
		biaotitupian = (TextView)paizhaoshangchuanlayout.findViewById(R.id.biaotitupian);
		xiangcelayout = (RelativeLayout)paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
		paizhaolayout = (RelativeLayout)paizhaoshangchuanlayout.findViewById(R.id.paizhaolayout);
		quxiaolayout = (RelativeLayout)paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);
		xiangcelayout.setOnClickListener(this);
		paizhaolayout.setOnClickListener(this);
		quxiaolayout.setOnClickListener(this);
		/*****************
		 * 上传完成后的界面
		 **************************/
		paizhaogenggailayout = (RelativeLayout)findViewById(R.id.paizhaogenggailayout);
		biaotibianji = (TextView)paizhaogenggailayout.findViewById(R.id.biaotibianji);
		yuantu = (SimpleDraweeView)paizhaogenggailayout.findViewById(R.id.yuantu);
		genghuanlayout = (RelativeLayout)paizhaogenggailayout.findViewById(R.id.genghuanlayout);
		quxiaolayout1 = (RelativeLayout)paizhaogenggailayout.findViewById(R.id.quxiaolayout1);
		// genghuanlayout swaps the preview panel for the picker panel; quxiaolayout1 closes both
		// panels.
		genghuanlayout.setOnClickListener(this);
		quxiaolayout1.setOnClickListener(this);
	}
	
	/**
	 * Fills payee name, contact phone, account and bank from yinkoujiaInfo; the caller checks that
	 * it is non-null first.
	 */
	private void setvalues(){
		shoukuanrenshuru.setText(yinkoujiaInfo.getName());
		lianxifangshishuru.setText(yinkoujiaInfo.getPhone());
		shoukuangzhanghaoshuru.setText(yinkoujiaInfo.getNumber());
		kaihuhangshuru.setText(yinkoujiaInfo.getBank());
	}
	/**
	 * Fetches the saved payee record with only the credentials. Gson's JsonElement.toString keeps
	 * the quotes of a string value, so message is compared with the quoted text "\"success\"". The
	 * record is parsed and applied through handler only when a skinfo key is present.
	 */
	private void getdata() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(context, HxServiceUrl.YKJGETINFO, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String results) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (loadinglayout != null) {
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(View.GONE);
						}
					}
				});
				
				final JsonObject object = JsonUtil.jsonToGoogleJsonObject(results);
				if (object!=null&&object.has("message")) {
					if (object.get("message").toString().equals("\"success\"")) {
						handler.post(new Runnable() {
							@Override
							public void run() {
							  if(object.has("skinfo")){
								String json = object.get("skinfo").toString().trim();
								yinkoujiaInfo = (YikoujiaInfo) JsonUtil.jsonToBean(json, YikoujiaInfo.class);
								if(yinkoujiaInfo!=null){
								   setvalues();	
								}
							  }
							}
						});
					}
					
				}
			}
			@Override
			public void executeFailure(String error) {}

			@Override
			public void executeSuccess() {}
		}, false);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Registers this activity as the click listener for the remaining rows. Rows already wired in
	 * findviews, such as search, area, emission, the tax image and the mortgage pair, are not
	 * repeated here. Must run after findviews.
	 */
	private void setlinster(){
		xiliepinpailayout.setOnClickListener(this);
		choosecar.setOnClickListener(this);
		chucangriqilayout.setOnClickListener(this);
		shangpairiqilayout.setOnClickListener(this);
		yanselayout.setOnClickListener(this);
		baoxianyoulayout.setOnClickListener(this);
		wubaoxianyoulayout.setOnClickListener(this);
		baoyangshoucelayout.setOnClickListener(this);
		wubaoyangshoucelayout.setOnClickListener(this);
		kaishishijianlayout.setOnClickListener(this);
		jiesushijianlayout.setOnClickListener(this);
		shuomingshulayout.setOnClickListener(this);
		wushuomingshulayout.setOnClickListener(this);
		gouzhisuiyoulayout.setOnClickListener(this);
		gouzhisuiwulayout.setOnClickListener(this);
		guohuyou.setOnClickListener(this);
		guohuwu.setOnClickListener(this);
		tidangshijianlayour.setOnClickListener(this);
		maijiatidangshijianlayour.setOnClickListener(this);
		wutian.setOnClickListener(this);
		shitian.setOnClickListener(this);
		maijiawutian.setOnClickListener(this);
		maijiashitian.setOnClickListener(this);
		fukuanshijianlayout.setOnClickListener(this);
		xiayibu.setOnClickListener(this);
		fanhuilayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Dispatches by view id. Picker screens are started for a result and their answers are
		// handled in onActivityResult. The two-way choices repaint their pair of indicator images
		// and update the matching flag field that submit reads.
		switch(v.getId()){
		case R.id.fanhuilayout:
			finish();
			break;
		// Buyer lookup. onActivityResult reads nameB, idcardB and mobileB from a reply whose
		// result code is 404.
		case R.id.searchlayout:
			Intent intent = new Intent();
			intent.setClass(this, NewPersonalSearchActivity.class);
			startActivityForResult(intent, 400);
			break;
		case R.id.xiliepinpailayout:
			showcarseriels();
			break;
		// The emission type choice reuses request code 100, like choosecar. The two replies are
		// told apart only by resultCode, with 1115 carrying standardstr.
		case R.id.paifanglayout:
			Intent chooseintent = new Intent();
			chooseintent.putExtra("choosetype", 4);
			chooseintent.setClass(this, NewCarTypeActivity.class);
			startActivityForResult(chooseintent, 100);
			break;
		// Picks an existing car listing. A resultCode 1001 reply carries a CarModel that fills
		// brand, registration date, area, mileage, color, VIN and price in one go.
		case R.id.choosecar:
			Intent intenta = new Intent();
			intenta.setClass(this, NewChooseCarActivity.class);
			intenta.putExtra("hetong", true);
			startActivityForResult(intenta, 100);
			break;
		// showYears codes: 1 and 2 are year-month dates, 3 and 4 are insurance begin and end, 5
		// and 10 are the seller's and buyer's dates, and 6 is the payment date.
		case R.id.chucangriqilayout:
			showYears(1);
			break;
		case R.id.shangpairiqilayout:
			showYears(2);
			break;
		// The area reply sets the label and carAddress from getShowAreaNames and areacode from the
		// second-level code.
		case R.id.suozaidilayout:
			Intent areaIntent = new Intent(this,AreaSelectActivity.class);
			areaIntent.putExtra("firstSelectModel", "2");
			areaIntent.putExtra("secondSelectModel", "2");
			areaIntent.putExtra("selectLevel", "2");
			areaIntent.putExtra("firstNotLimit", "2");
			areaIntent.putExtra("secondNotLimit", "2");
			startActivityForResult(areaIntent, 1001);
			break;
		case R.id.yanselayout:
			Intent intentyanse = new Intent(this,YanseHetongActivity.class);
			startActivityForResult(intentyanse, 55555);
			break;
		// Choosing insured shows the date rows and empties insurance, which submit reads as
		// insured.
		case R.id.baoxianyoulayout:
			baoxianxuanzhong.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
			baoxianxuanzhong1.setBackgroundResource(R.drawable.danxuankuangmoren);
			baoxianshijianxuanzhe.setVisibility(View.VISIBLE);
			this.insurance="";
			break;
		// Choosing not insured hides the date rows and stores "0", so submit sends "0" and skips
		// the end-date check.
		case R.id.wubaoxianyoulayout:
			baoxianxuanzhong.setBackgroundResource(R.drawable.danxuankuangmoren);
			baoxianxuanzhong1.setBackgroundResource(R.drawable.danxuankuangweixuan);
			baoxianshijianxuanzhe.setVisibility(View.GONE);
			this.insurance="0";
			break;
		case R.id.shuomingshulayout:
			shuomingshuxuanzhong.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
			shuomingshuxuanzhong1.setBackgroundResource(R.drawable.danxuankuangmoren);	
			this.instructions="1";
			break;
		case R.id.wushuomingshulayout:
			shuomingshuxuanzhong.setBackgroundResource(R.drawable.danxuankuangmoren);
			shuomingshuxuanzhong1.setBackgroundResource(R.drawable.danxuankuangweixuan);
			this.instructions="0";
			break;
		case R.id.baoyangshoucelayout:
			this.byBook = "1";
			baoyangshoucexuanzhong.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
			baoyangshoucexuanzhong1.setBackgroundResource(R.drawable.danxuankuangmoren);
			break;
		case R.id.wubaoyangshoucelayout:
			this.byBook="0";
			baoyangshoucexuanzhong.setBackgroundResource(R.drawable.danxuankuangmoren);
			baoyangshoucexuanzhong1.setBackgroundResource(R.drawable.danxuankuangweixuan);
			break;
		// Yes for the tax proof shows the image view and resets gzsProof1 so submit sends the URL.
		// The upload label is hidden only when a URL already exists; otherwise its visibility is
		// left as it was.
		case R.id.gouzhisuiyoulayout:
			if(gzsProof!=null&&!gzsProof.equals("")&&!gzsProof.equals("0")){
				
				gouzhishangc.setVisibility(View.GONE);
			}
			gousuiimg.setVisibility(View.VISIBLE);
			gzsProof1 = "";
			this.gouzhisuiyou.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
			this.gouzhisuiwu.setBackgroundResource(R.drawable.danxuankuangmoren);
			break;
		case R.id.gouzhisuiwulayout:
			gouzhishangc.setVisibility(View.GONE);
			gousuiimg.setVisibility(View.GONE);
			gzsProof1="0";
			this.gouzhisuiyou.setBackgroundResource(R.drawable.danxuankuangmoren);
			this.gouzhisuiwu.setBackgroundResource(R.drawable.danxuankuangweixuan);
			break;
		// Both the image and the upload label open the photo flow. With a stored URL the preview
		// panel shows it; otherwise the picker panel opens. suifapiao marks the coming image as
		// the tax proof.
		case R.id.gousuiimg:
		case R.id.gouzhishangc:
			if(this.gzsProof!=null&&!this.gzsProof.equals("")&&!this.gzsProof.equals("0")){
				try{
					Uri uri = Uri.parse(this.gzsProof.trim());
					this.yuantu.setImageURI(uri);
				}catch(Exception e){}
				biaotibianji.setText("购置税发票");
				paizhaogenggailayout.setVisibility(View.VISIBLE);
			}else{
				paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			}
			suifapiao = true;
			
			break;
		case R.id.genghuanlayout:
			paizhaogenggailayout.setVisibility(View.GONE);
			paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			break;
		case R.id.guohuyou:
			guohuxuan.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
			guohuxuan1.setBackgroundResource(R.drawable.danxuankuangmoren);
			this.transfer="1";
			break;
		case R.id.guohuwu:
			guohuxuan.setBackgroundResource(R.drawable.danxuankuangmoren);
			guohuxuan1.setBackgroundResource(R.drawable.danxuankuangweixuan);
			this.transfer="0";
			break;
		case R.id.tidangshijianlayour:
			showYears(5);
			break;
		case R.id.maijiatidangshijianlayour:
			showYears(10);
			break;
		// Behaves like a checkbox within the pair: tapping the selected day clears both, and
		// tapping the other selects it alone. The ten-day row and the buyer's pair follow the same
		// pattern.
		case R.id.wutian:
			if(this.mentionDays!=null&&this.mentionDays.equals("5天")){
				wutianxuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
				shitianweixuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
				this.mentionDays="";
			}else{
				wutianxuan.setBackgroundResource(R.drawable.fuxuankuangxuanzhong);
				shitianweixuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
				this.mentionDays="5天";
			}
			break;
		case R.id.shitian:
			if(this.mentionDays!=null&&this.mentionDays.equals("10天")){
				wutianxuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
				shitianweixuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
				this.mentionDays="";
			}else{
				wutianxuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
				shitianweixuan.setBackgroundResource(R.drawable.fuxuankuangxuanzhong);
				this.mentionDays="10天";
			}
			break;
		case R.id.maijiawutian:
			if(this.lmentionDays!=null&&this.lmentionDays.equals("5天")){
				maijiawutianxuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
				maijiashitianweixuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
				this.lmentionDays="";
			}else{
				maijiawutianxuan.setBackgroundResource(R.drawable.fuxuankuangxuanzhong);
				maijiashitianweixuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
				this.lmentionDays="5天";
			}
			break;
		case R.id.maijiashitian:
			if(this.lmentionDays!=null&&this.lmentionDays.equals("10天")){
				maijiawutianxuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
				maijiashitianweixuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
				this.lmentionDays="";
			}else{
				maijiawutianxuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
				maijiashitianweixuan.setBackgroundResource(R.drawable.fuxuankuangxuanzhong);	
				this.lmentionDays="10天";
			}
			break;
		// wuanjielayout stores "1" and anjieyou stores "0", the same mapping setvalues uses when
		// it repaints the pair.
		case R.id.wuanjielayout:
			anjiexuanzhong.setBackgroundResource(R.drawable.danxuankuangmoren);
			anjiexuanzhong1.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
			this.mortgage="1";
			break;
		case R.id.anjieyou:
			anjiexuanzhong.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
			anjiexuanzhong1.setBackgroundResource(R.drawable.danxuankuangmoren);
			this.mortgage="0";
			break;
		// The payment date uses showYears code 6 and is stored in fkDate with day precision.
		case R.id.fukuanshijianlayout:
			showYears(6);
			break;
		case R.id.xiayibu:
			submit();
			break;
		case R.id.xiangcelayout:
			doPickPhotoFromGallery();
			break;
		// The camera is started only when external storage is mounted; otherwise a toast reports
		// it.
		case R.id.paizhaolayout:
			if (Environment.getExternalStorageState()
					.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SDcard
				doTakePhoto();
			} else {
				Toast.makeText(context, "没有SD卡",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.kaishishijianlayout:
			showYears(3);
			break;
		case R.id.jiesushijianlayout:
			showYears(4);
			break;
		// Either cancel closes both photo panels and clears suifapiao, so an upload still running
		// from an earlier pick is no longer stored as the tax proof.
		case R.id.quxiaolayout:
		case R.id.quxiaolayout1:
			suifapiao = false;
			paizhaogenggailayout.setVisibility(View.GONE);
			paizhaoshangchuanlayout.setVisibility(View.GONE);
			break;
		}
	}
	/**
	 * Validates the form in a fixed order, stopping at the first missing required value with a
	 * toast, and builds the memo JSON text by appending "key":"value", pairs. Required checks
	 * nest, so each else branch near the bottom answers the check opened at the same depth near
	 * the top. Optional fields are appended only when non-empty. At the end the memo is wrapped in
	 * braces and stored, with credentials, tel and the optional id, in mapdetetion, which send
	 * passes on.
	 */
	private void submit() {
		Map<String, String> mapdetetion = new HashMap<String, String>();
		mapdetetion.put("appmobile", BradaDexApplication.appmobile);
		mapdetetion.put("apptoken", BradaDexApplication.apptoken);
		// carid is included only when present.
		if(!TextUtils.isEmpty(carid)){
			mapdetetion.put("id", carid);
		}
		String nameA =jiafangshuru.getText().toString();//甲方名字
		this.nameA = nameA;
		// An empty party A name or ID triggers getverfistate to refetch both; the user has to
		// submit again once they arrive.
		if(nameA!=null&&!nameA.equals("")){
			String memo = "\"nameA\":\""+jsonString(this.nameA)+"\",";
			String idcardA = shenfenzgengshuru.getText().toString();//甲方身份证
			this.idcardA = idcardA;
			if(idcardA!=null&&!idcardA.equals("")){
				memo+="\"idcardA\":\""+jsonString(this.idcardA)+"\",";
				String nameB = maifangshuru.getText().toString();//乙方名字
				this.nameB = nameB;
				if(this.nameB!=null&&!this.nameB.equals("")){
					memo+="\"nameB\":\""+jsonString(this.nameB)+"\",";
					String idcardB = shenfenyi.getText().toString();//乙方身份证
					this.idcardB = idcardB;
					if(this.idcardB!=null&&!this.idcardB.equals("")){
						memo+="\"idcardB\":\""+jsonString(this.idcardB)+"\",";
						// The buyer's phone goes into the map as tel, not into the memo.
						this.tel = maifangshoujitext.getText().toString();//买方手机
						if(TextUtils.isEmpty(tel)){
							Toast.makeText(context, "请先输入乙方手机号", Toast.LENGTH_SHORT).show();
							return;
						}
						mapdetetion.put("tel", tel);
						if(brandStr!=null&&!brandStr.equals("")){
							// With a known serial id the ids and title are sent; otherwise only
							// brandStr is sent, with any double quotes removed before escaping.
							if(this.carSerial!=0){
								memo+="\"carSerial\":\""+this.carSerial+"\",";	
								memo+="\"carType\":\""+this.carType+"\",";	
								memo+="\"title\":\""+jsonString(brandStr)+"\",";	
							}else{
								memo+="\"brandStr\":\""+jsonString(brandStr.replace("\"",""))+"\","; 
							}
							String zdPrice = zhidaojiageshuru.getText().toString();
							this.zdPrice = zdPrice;
							if(!TextUtils.isEmpty(zdPrice)){
								memo+="\"zdPrice\":\""+jsonString(zdPrice)+"\",";	
							}
							String fpPrice = fapiaoiageshuru.getText().toString();
							this.fpPrice = fpPrice;
							if(!TextUtils.isEmpty(fpPrice)){
								memo+="\"fpPrice\":\""+jsonString(fpPrice)+"\",";
							}
							// prodDate, cardDate, carAddress and color are checked from fields,
							// since their labels are filled only by pickers or setvalues and never
							// read back.
							if(prodDate!=null&&!prodDate.equals("")){
								memo+="\"prodDate\":\""+jsonString(this.prodDate)+"\",";	
								if(cardDate!=null&&!cardDate.equals("")){
									memo+="\"cardDate\":\""+jsonString(this.cardDate)+"\",";	
									if(carAddress!=null&&!carAddress.equals("")){
										memo+="\"carAddress\":\""+jsonString(this.carAddress)+"\",";
										memo+="\"areacode\":\""+jsonString(this.areacode)+"\",";
										String pailiang = pailiangshuru.getText().toString();
										this.pailiang=pailiang;
										if(pailiang!=null&&!pailiang.equals("")){
											memo+="\"pailiang\":\""+jsonString(this.pailiang)+"\",";
											String mileage = gonglishushuru.getText().toString();
											this.mileage = mileage;
											if(mileage!=null&&!mileage.equals("")){
												memo+="\"mileage\":\""+jsonString(this.mileage)+"\",";
												// The emission standard is read from its label,
												// which only setvalues or the 1115 reply fill.
												String standardstr = paifangleixing.getText().toString();
												if(standardstr!=null&&!standardstr.equals("")){
													memo+="\"standardstr\":\""+jsonString(standardstr)+"\",";
													if(this.color!=null&&!this.color.equals("")){
														memo+="\"color\":\""+jsonString(this.color)+"\",";	
														String keyCount = yaoshishuru.getText().toString();
														this.keyCount=keyCount;
														if(keyCount!=null&&!keyCount.equals("")){
															memo+="\"keyCount\":\""+jsonString(this.keyCount)+"\",";
															String tradeCount = guohucishushuru.getText().toString();
															this.tradeCount= tradeCount;
															if(tradeCount!=null&&!tradeCount.equals("")){
																memo+="\"tradeCount\":\""+jsonString(this.tradeCount)+"\",";
																String carCode = chejiahaoshuru.getText().toString();
																this.carCode=carCode;
																// The VIN is optional, but when given it must be
																// exactly 17 characters; for example, 16 characters
																// stop the submit with a toast.
																if(this.carCode!=null&&!this.carCode.equals("")){
																	if(this.carCode.length()!=17){
																		Toast.makeText(context, "请先输入正确的17位车架号", Toast.LENGTH_SHORT).show();
																		return;
																	}
																	memo+="\"carCode\":\""+jsonString(this.carCode)+"\",";
																}
																String engine = fadongjihaoshuru.getText().toString();
																this.engine = engine;
																if(this.engine!=null&&!this.engine.equals("")){
																	memo+="\"engine\":\""+jsonString(this.engine)+"\",";	
																}
										
																// With the insured option chosen and its rows
																// visible, an empty end date stops the submit; a
																// missing begin date is allowed.
																if(!this.insurance.equals("0")&&baoxianshijianxuanzhe.getVisibility()==View.VISIBLE&&this.insuranceend.equals("")){
																	Toast.makeText(context, "请先输入保险结束时间", Toast.LENGTH_SHORT).show();
																	return;
										
																}
																
																// The pair is sent as begin/end with 无 for a missing
																// part: begin B and end E give "B/E", and only E
																// gives "无/E". The field keeps the composed text.
																// When not insured, the memo gets "0".
																if(!this.insurance.equals("0")&&baoxianshijianxuanzhe.getVisibility()!=View.GONE){
																	if(TextUtils.isEmpty(this.insurancebegin)&&TextUtils.isEmpty(this.insuranceend)){
																		this.insurance="无/无";
																		memo+="\"insurance\":\""+jsonString(this.insurance)+"\",";
																	}else if(TextUtils.isEmpty(this.insurancebegin)&&!TextUtils.isEmpty(this.insuranceend)){
																		this.insurance="无/"+this.insuranceend;
																		memo+="\"insurance\":\""+jsonString(this.insurance)+"\",";
																	}else if(!TextUtils.isEmpty(this.insurancebegin)&&TextUtils.isEmpty(this.insuranceend)){
																		this.insurance=this.insurancebegin+"/无";
																		memo+="\"insurance\":\""+jsonString(this.insurance)+"\",";
																	}else if(!TextUtils.isEmpty(this.insurancebegin)&&!TextUtils.isEmpty(this.insuranceend)){
																		this.insurance=this.insurancebegin+"/"+this.insuranceend;
																		memo+="\"insurance\":\""+jsonString(this.insurance)+"\",";
																	}else{
																		this.insurance="无/无";
																		memo+="\"insurance\":\""+jsonString(this.insurance)+"\",";
																	}
																}else{
																	memo+="\"insurance\":\""+"0"+"\",";
																}
																  
										
																if(this.instructions!=null&&!this.instructions.equals("")){
																	memo+="\"instructions\":\""+jsonString(this.instructions)+"\",";	
																}
																if(this.byBook!=null&&!this.byBook.equals("")){
																	memo+="\"byBook\":\""+jsonString(this.byBook)+"\",";
																}
										
																String tools = suichegongjushuru.getText().toString();
																this.tools = tools;
																if(this.tools!=null&&!this.tools.equals("")){
																	memo+="\"tools\":\""+jsonString(this.tools)+"\",";
																}
										
																// gzsProof1 of "0" sends "0"; otherwise the current
																// URL is sent even when it is empty.
																if(gzsProof1.equals("0")){
																	memo+="\"gzsProof\":\"0\",";
																}else{
																	memo+="\"gzsProof\":\""+jsonString(this.gzsProof)+"\",";
																}
																
																
																// carDes, detailConfi, paintDes and bjDes are
																// required in that order; trimDes, tyreDes and
																// ysxlpg, which follow, are optional.
																String carDes = chekuangshuru.getText().toString();
																this.carDes = carDes;
																if(this.carDes!=null&&!this.carDes.equals("")){
																	memo+="\"carDes\":\""+jsonString(this.carDes)+"\",";
																	String detailConfi = xiangxipeizhishuru.getText().toString();
																	if(detailConfi!=null&&!detailConfi.equals("")){
																		memo+="\"detailConfi\":\""+jsonString(detailConfi)+"\",";
																		String paintDes = qimianqingkuangshuru.getText().toString();
																		this.paintDes = paintDes;
																		if(this.paintDes!=null&&!this.paintDes.equals("")){
																			memo+="\"paintDes\":\""+jsonString(this.paintDes)+"\",";
																			String bjDes = banjinqingkuangshuru.getText().toString();
																			this.bjDes = bjDes;
																			if(this.bjDes!=null&&!this.bjDes.equals("")){
																				memo+="\"bjDes\":\""+jsonString(this.bjDes)+"\",";
																				String trimDes = neishishuru.getText().toString();
																				this.trimDes = trimDes;
																				if(this.trimDes!=null&&!this.trimDes.equals("")){
																					memo+="\"trimDes\":\""+jsonString(this.trimDes)+"\",";
																				}
																				String tyreDes = luntaiqingkuangshuru.getText().toString();
																				this.tyreDes = tyreDes;
																				if(this.tyreDes!=null&&!this.tyreDes.equals("")){
																					memo+="\"tyreDes\":\""+jsonString(this.tyreDes)+"\",";
																				}
																				String ysxlpg = yusuanxiulipinggu.getText().toString();
																				this.ysxlpg = ysxlpg;
																				if(this.ysxlpg!=null&&!this.ysxlpg.equals("")){
																					memo+="\"ysxlpg\":\""+jsonString(this.ysxlpg)+"\",";
																				}
																				// transfer and mortgage are always appended, with
																				// the default "1" when the rows were never touched.
																				memo+="\"transfer\":\""+jsonString(this.transfer)+"\",";
																				memo+="\"mortgage\":\""+jsonString(this.mortgage)+"\",";
																				// The seller's date and then the buyer's date are
																				// required; each day count is optional.
																				if(this.mentionDate!=null&&!this.mentionDate.equals("")){
																					if(this.mentionDate!=null&&!this.mentionDate.equals("")){
																						memo+="\"mentionDate\":\""+jsonString(this.mentionDate)+"\",";
																					}
																					if(this.mentionDays!=null&&!this.mentionDays.equals("")){
																						memo+="\"mentionDays\":\""+jsonString(this.mentionDays)+"\","; 
																					}
																					if(this.lmentionDate!=null&&!this.lmentionDate.equals("")){
																						if(this.lmentionDate!=null&&!this.lmentionDate.equals("")){
																							memo+="\"lmentionDate\":\""+jsonString(this.lmentionDate)+"\","; 
																						}
																						if(this.lmentionDays!=null&&!this.lmentionDays.equals("")){
																							memo+="\"lmentionDays\":\""+jsonString(this.lmentionDays)+"\","; 
																						}
																						String money = zongjiashuru.getText().toString();
																						this.money = money;
																						// The total must be non-empty and not the literal
																						// text "0" or "0.0".
																						if(this.money!=null&&!this.money.equals("")&&!this.money.equals("0")&&!this.money.equals("0.0")){
																							if(this.money!=null&&!this.money.equals("")){
																								memo+="\"money\":\""+jsonString(this.money)+"\",";
																							}
																							String reserveMoney = dingjinshuru.getText().toString();
																							this.reserveMoney = reserveMoney;
																							if(this.reserveMoney!=null&&!this.reserveMoney.equals("")){
																								// Literal zero deposits skip the minimum check.
																								// Otherwise the deposit, in the same unit as the
																								// total, is scaled by 10000 and must reach 500: 0.04
																								// gives 400 and is rejected, while 0.1 gives 1000
																								// and passes. Unparsable text skips the check.
																								if(!this.reserveMoney.equals("0")&&!this.reserveMoney.equals("00")&&!this.reserveMoney.equals("000")
																									&&!this.reserveMoney.equals("0000")&&!this.reserveMoney.equals("00000")){
																									try{
																										if(Float.parseFloat(this.reserveMoney)*10000<500){
																											Toast.makeText(context, "定金不能小于500元", Toast.LENGTH_SHORT).show();
																											return;
																										}
																									}catch(Exception e){
																										
																									}
																								}
																								if(this.reserveMoney!=null&&!this.reserveMoney.equals("")){
																									memo+="\"reserveMoney\":\""+jsonString(this.reserveMoney)+"\",";
																								}
																								// A total below the deposit is rejected, for example
																								// 1 against 2; equal amounts pass. Parse errors skip
																								// this check.
																								try{
																									if(Float.parseFloat(this.money)<Float.parseFloat(this.reserveMoney)){
																										Toast.makeText(context, "总金额不能小于定金", Toast.LENGTH_SHORT).show();
																										return;
																									}
																								}catch(Exception e){
																									
																								}
																								// The balance is whatever the amount watchers or
																								// setvalues last put in its label.
																								String balance = yukuanshuru.getText().toString();
																								this.balance = balance;
																								if(this.balance!=null&&!this.balance.equals("")){
																									if(this.balance!=null&&!this.balance.equals("")){
																										memo+="\"balance\":\""+jsonString(this.balance)+"\",";
																									}
																									if(this.fkDate!=null&&!this.fkDate.equals("")){
																										if(this.fkDate!=null&&!this.fkDate.equals("")){
																											memo+="\"fkDate\":\""+jsonString(this.fkDate)+"\",";
																										}
																										String skMan = shoukuanrenshuru.getText().toString();
																										this.skMan = skMan;
																										if(this.skMan!=null&&!this.skMan.equals("")){
																											if(this.skMan!=null&&!this.skMan.equals("")){
																												memo+="\"skMan\":\""+jsonString(this.skMan)+"\",";
																											}
																											String bank = kaihuhangshuru.getText().toString();
																											this.bank = bank;
																											if(this.bank!=null&&!this.bank.equals("")){
																												if(this.bank!=null&&!this.bank.equals("")){
																													memo+="\"bank\":\""+jsonString(this.bank)+"\",";
																												}
																												String skNumber = shoukuangzhanghaoshuru.getText().toString();
																												this.skNumber = skNumber;
																												if(this.skNumber!=null&&!this.skNumber.equals("")){
																													if(this.skNumber!=null&&!this.skNumber.equals("")){
																														memo+="\"skNumber\":\""+jsonString(this.skNumber)+"\",";
																													}
																													// The free-text agreement from et_input is optional.
																													String agreement = et_input.getText().toString();
																													if(!TextUtils.isEmpty(agreement)){
																														memo +="\"agreement\":\""+jsonString(agreement)+"\",";
																													}
																													String phone = lianxifangshishuru.getText().toString();
																													this.phone = phone;
																													// The contact phone is the last pair and the only
																													// one without a trailing comma, so new pairs must be
																													// appended before it for the memo to stay valid
																													// JSON.
																													if(this.phone!=null&&!this.phone.equals("")&&phone!=null&&!phone.equals("")){
																														if(this.phone!=null&&!this.phone.equals("")){
																															memo+="\"phone\":\""+jsonString(this.phone)+"\"";
																														}
																														// The memo becomes one JSON object such as
																														// {"nameA":"…","phone":"…"}. The overlay shown next
																														// stays up until send's callback clears it.
																														memo = "{"+memo+"}";
																														mapdetetion.put("memo", memo);
																														if (loadinglayout != null) {
																															commonLoadingView.show();
																														}
																														// send receives the payee values separately because
																														// it saves them through its own request before
																														// moving on.
																														send(this.skMan,this.bank,this.skNumber,this.phone,mapdetetion);
																													}else{
																														Toast.makeText(context, "请先输入联系方式", Toast.LENGTH_SHORT).show();
																														return;
																													}
																												}else{
																													Toast.makeText(context, "请先输入收款账号", Toast.LENGTH_SHORT).show();
																													return;
																												}
																											}else{
																												Toast.makeText(context, "请先输入开户行", Toast.LENGTH_SHORT).show();
																												return;
																											}
																										}else{
																											Toast.makeText(context, "请先输入收款人", Toast.LENGTH_SHORT).show();
																											return;
																										}
																									}else{
																										Toast.makeText(context, "请先选择付款时间", Toast.LENGTH_SHORT).show();
																										return;
																									}
																								}else{
																									Toast.makeText(context, "请先输入余款", Toast.LENGTH_SHORT).show();
																									return;
																								}
																							}else{
																								Toast.makeText(context, "请先输入定金", Toast.LENGTH_SHORT).show();
																								return;
																							}
																						}else{
																							Toast.makeText(context, "请先输入总价", Toast.LENGTH_SHORT).show();
																							return;
																						}
																					}else{
																						Toast.makeText(context, "请先输入买家最晚提车时间", Toast.LENGTH_SHORT).show();
																						return;
																					}
																				}else{
																					Toast.makeText(context, "请先输入提档预计时间", Toast.LENGTH_SHORT).show();
																					return;
																				}
																			}else{
																				Toast.makeText(context, "请先输入钣金情况", Toast.LENGTH_SHORT).show();
																				return;
																			}
																		}else{
																			Toast.makeText(context, "请先输入漆面情况", Toast.LENGTH_SHORT).show();
																			return;
																		}
																	}else{
																		Toast.makeText(context, "请先输入详细配置", Toast.LENGTH_SHORT).show();
																		return;
																	}
																}else{
																	Toast.makeText(context, "请先输入车况说明", Toast.LENGTH_SHORT).show();
																	return;
																}
															}else{
																Toast.makeText(context, "请先输入过户次数", Toast.LENGTH_SHORT).show();
																return;
															}
														}else{
															Toast.makeText(context, "请先输入钥匙", Toast.LENGTH_SHORT).show();
															return;
														}
													}else{
														Toast.makeText(context, "请先选择车辆颜色", Toast.LENGTH_SHORT).show();
														return;
													}
												}else{
													Toast.makeText(context, "请先选择排放标准", Toast.LENGTH_SHORT).show();
													return;
												}
											}else{
												Toast.makeText(context, "请先输入公里数", Toast.LENGTH_SHORT).show();
												return;
											}
										}else{
											Toast.makeText(context, "请先输入排量", Toast.LENGTH_SHORT).show();
											return;
										}
									}else{
										Toast.makeText(context, "请先选择车辆所在地", Toast.LENGTH_SHORT).show();
										return;
									}
								}else{
									Toast.makeText(context, "请先输入上牌日期", Toast.LENGTH_SHORT).show();
									return;
								}
							}else{
								Toast.makeText(context, "请先输入出厂日期", Toast.LENGTH_SHORT).show();
								return;
							}
						}else{
							Toast.makeText(context, "请先选择品牌型号", Toast.LENGTH_SHORT).show();
							return; 
						}
					}else{
						Toast.makeText(context, "请先输入乙方身份证号", Toast.LENGTH_SHORT).show(); 
						return;
					}
				}else{
					Toast.makeText(context, "请先输入乙方买方的名字", Toast.LENGTH_SHORT).show();
					return;
				}
			}else{
				Toast.makeText(context, "获取甲方身份证号失败,数据重新获取中请稍后", Toast.LENGTH_SHORT).show();
				getverfistate();
				return;
			}
		}else{
			Toast.makeText(context, "获取甲方卖方的名字失败,数据重新获取中请稍后", Toast.LENGTH_SHORT).show();
			getverfistate();
			return;
		}
	}
	/**
	 * Escapes a value for use inside JSON quotes: JSONObject.quote returns the quoted, escaped
	 * form, and the outer quotes are cut off. For a"b the quoted form is "a\"b" and the result is
	 * a\"b; a null value becomes the text null.
	 */
	private static String jsonString(String value) {
		String quoted = JSONObject.quote(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}
	/**
	 * Saves the payee fields (name, phone, number, bank) through YKJSAVEINFO and keeps the
	 * submitted map, wrapped in a SerializableMap, for the next screen's Intent.
	 */
	private void send(String skMan, String bank, String skNumber, String phone,
			Map<String, String> mapdetetion) {
		// The wrapper is built now, but it goes into the Intent only in the callback.
		final SerializableMap myMap = new SerializableMap();
		myMap.setMap(mapdetetion);
		Map<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("name", skMan);
		map.put("phone", phone);
		map.put("number", skNumber);
		map.put("bank", bank);
		// Only execute() moves on to the next screen. A failed request is also answered there, with
		// an empty body, so the overlay is cleared and the next screen opens either way.
		CustomerHttpClient.execute(context, HxServiceUrl.YKJSAVEINFO, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String results) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (loadinglayout != null) {
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(View.GONE);
						}
						// The next screen gets the memo map under "map", "-1" for both id and
						// type, and party A's name and ID as currently shown.
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("map", myMap);
						intent.putExtras(bundle);
						intent.putExtra("id", "-1");
						intent.putExtra("type", "-1");
						intent.putExtra("name", jiafangshuru.getText().toString());
                        intent.putExtra("idcode", shenfenzgengshuru.getText().toString());
						intent.setClass(DianziHetongBiaoActivity.this, GoucheHetongActivityDianzi.class);
						startActivity(intent);
					}
				});
			}
			@Override
			public void executeFailure(String error) {}

			@Override
			public void executeSuccess() {}
		}, false);
	}
	
	/**
	 * Opens the in-app photo picker with canchoose set to 1. The chosen paths come back in the
	 * fileurls list handled under PHOTO_PICKED_WITH_DATA.
	 */
	protected void doPickPhotoFromGallery() {
		try {
			Intent intent = new Intent(this,
					NewPhotoSelectActivity.class);
			intent.putExtra("canchoose", 1);
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);

		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "无法打开相册", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Name of the last camera file, saved in onSaveInstanceState and used to find the capture.
	 */
	private String picName = "";
	/**
	 * Request codes for the two photo sources. They must differ from the other request codes used
	 * here (100, 400, 1001, 5000, 55555), because onActivityResult falls through to them by
	 * requestCode.
	 */
	public static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_WITH_DATA = 3023;
	/**
	 * Builds a timestamp file name and strips "-" and ":", so the pattern yyyy-MM-dd HH:mm:ss.jpg
	 * becomes yyyyMMdd HHmmss.jpg with the space kept. It then starts the capture intent from
	 * MediaUtil. A null intent ends quietly; a SecurityException asks the user to check the
	 * permission, and other failures suggest the gallery.
	 */
	protected void doTakePhoto() {
		try {
			picName = getPhotoFileName();
			picName = picName.replace("-", "");
			picName = picName.replace(":", "");
			final Intent intent = MediaUtil.takePhoto(this,picName);
			if (null == intent) {
				return;
			}
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (SecurityException e) {
			Toast.makeText(this, "调用相机失败,请检查权限是否开启", Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
			Toast.makeText(this, "调用相机失败,请从相册中选择图片上传", Toast.LENGTH_SHORT)
					.show();
		}
	}
	/**
	 * Directory the camera branch of onActivityResult reads picName from.
	 */
	public static final File PHOTO_DIR = new File(
			DBInfoHelper.DATABASE_PATH + "PHOTO");
	/**
	 * Returns the local time as yyyy-MM-dd HH:mm:ss plus .jpg; doTakePhoto removes the separators.
	 */
	public String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}
	/**
	 * Shows the date dialog and stores the pick in the field chosen by temp. The callback data is
	 * an int array read as year, month and day and joined without padding: codes 1 and 2 give
	 * year年month月, 3 and 4 give year-month-day, and 5, 6 and 10 give year年month月day日. Other codes
	 * store nothing.
	 */
	private void showYears(final int temp) {
		Dialog dialog = DialogHelper.onCreateDialog(this, 0, new ICallBack() {

			@Override
			public void execute(Object data) {
				int[] object = (int[]) data;
				if (object != null) {
					if (temp == 1) {
						String yy = object[0] + "";
						String mm = object[1] + "";
						prodDate = yy + "年" + mm + "月";
						chucangriqixuanze.setText(prodDate);
					} else if (temp == 2) {
						String yy = object[0] + "";
						String mm = object[1] + "";
						cardDate = yy + "年" + mm + "月";
						shangpairiqixuanzhe.setText(cardDate);
					}else if (temp == 3) {
						String yy = object[0] + "";
						String mm = object[1] + "";
						String rr = object[2] + "";
						insurancebegin = yy + "-" + mm + "-" + rr;
						kaishishijianxuanzhe.setText(insurancebegin);
					}else if (temp == 4) {
						String yy = object[0] + "";
						String mm = object[1] + "";
						String rr = object[2] + "";
						insuranceend = yy + "-" + mm + "-" + rr;
						jieshushijianxuanzhe.setText(insuranceend);
					}else if (temp == 5) {
						String yy = object[0] + "";
						String mm = object[1] + "";
						String rr = object[2] + "";
						mentionDate= yy + "年" + mm + "月"+rr+"日";
						tidangshijianxuanzhe.setText(mentionDate);
					}else if (temp == 6) {
						String yy = object[0] + "";
						String mm = object[1] + "";
						String rr = object[2] + "";
						fkDate= yy + "年" + mm + "月"+rr+"日";
						fukuanshijianxuanzhe.setText(fkDate);
					}else if (temp == 10) {
						String yy = object[0] + "";
						String mm = object[1] + "";
						String rr = object[2] + "";
						lmentionDate= yy + "年" + mm + "月"+rr+"日";
						maijiatidangshijianxuanzhe.setText(lmentionDate);
					}
				}
			}
			@Override
			public void executeNew(Object data, int position) {
			}
		});
		dialog.show();
		// After show, the DatePicker is found in the dialog's view tree, and the first two columns
		// of its inner row are measured and fixed to their measured widths.
		DatePicker mDatePicker = DateUtil.findDatePicker((ViewGroup) dialog
				.getWindow().getDecorView());
		// The casts require the picker's first child to hold a row of column ViewGroups.
		if (mDatePicker != null) {
			ViewGroup str1 = ((ViewGroup) ((ViewGroup) ((ViewGroup) mDatePicker
					.getChildAt(0)).getChildAt(0)).getChildAt(1));
			if (str1 != null) {
				str1.measure(0, 0);
				str1.getLayoutParams().width = str1.getMeasuredWidth();
			}
			ViewGroup str = ((ViewGroup) ((ViewGroup) ((ViewGroup) mDatePicker
					.getChildAt(0)).getChildAt(0)).getChildAt(0));
			// 只选年月时隐藏日的选择列
			if (temp == 1 || temp == 2 ) {
				// If that row has no third child, the exception is ignored and the column stays
				// visible.
				try {
					((ViewGroup) ((ViewGroup) mDatePicker.getChildAt(0))
							.getChildAt(0)).getChildAt(2).setVisibility(
							View.GONE);
				} catch (Exception e) {

				}
			}
			if (str != null) {
				str.measure(0, 0);
				str.getLayoutParams().width = str.getMeasuredWidth();
			}
		}
	}
	/**
	 * Free-text agreement box and its n/1000 counter, both bound in findviews.
	 */
	private EditText et_input;
	private TextView tv_input_num;
	/**
	 * Custom keyboard view for the VIN field; it is hidden when that field loses focus.
	 */
	KeyboardView keyboardView;


	/**
	 * Opens CarSerialActivity at level 3 without the show-all option. The reply is dispatched by
	 * resultCode in onActivityResult.
	 */
	private void showcarseriels() {
		Intent intent = new Intent(context, CarSerialActivity.class);
		intent.putExtra("select_level", 3);
		intent.putExtra("select_type", 0);
		intent.putExtra("show_all", false);
		startActivityForResult(intent, 5000);
	}
	/**
	 * Returns early when data is null, except for a camera result, which may come back without
	 * data. Other such results are ignored and super is not called.
	 * RESULT_CANCELED (0) skips every branch. The custom resultCode branches are tested first. The
	 * gallery, camera and area branches, keyed by requestCode, are reached only when none of those
	 * codes match.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null && requestCode != CAMERA_WITH_DATA) {
			return;
		}
		if (resultCode != RESULT_CANCELED) {
			// A CarModel reply fills several sections at once. Everything runs inside one try, so
			// an exception such as a non-numeric serial ends the branch silently and leaves the
			// later fields untouched.
			if (resultCode == 1001) {
				try{
					CarModel carModel = (CarModel) data.getSerializableExtra("carmodel");
					if(carModel!=null){
						String brandStr = carModel.getTitle();
						if(brandStr!=null&&!brandStr.equals("")) {
							pinpaixuanzhe.setText(brandStr);
							if(carModel.getCarSerial()==null){
							    this.carSerial =0;
							    this.carType=0;
							}else{
							    this.carSerial = Integer.parseInt(carModel.getCarSerial());
								this.carType = Integer.parseInt(carModel.getCarType());
							}
							this.brandStr = brandStr;
						}
						String carGlCardate = carModel.getUsedate();
						this.cardDate=carGlCardate;
						if(carGlCardate!=null&&!carGlCardate.equals("")){
						  shangpairiqixuanzhe.setText(carGlCardate);
						}
						String areaName = carModel.getAreaName();
						this.carAddress = areaName;
						if(areaName!=null&&!areaName.equals("")){
						  suozaidixuanze.setText(areaName);
						  areacode=carModel.getAreaCode();
						}
						String JourneyCarGl = carModel.getJourney();
						this.mileage=JourneyCarGl;
						if(JourneyCarGl!=null&&!JourneyCarGl.equals("")){
						  gonglishushuru.setText(JourneyCarGl);
						}
						// The numeric color code maps to a color name for both label and field: 1
						// black, 2 red, 3 blue, 4 white, 5 green, 6 yellow, 7 silver grey, 8 grey,
						// 9 orange, 10 other. Other codes leave color as it was.
						String colorACarGl = carModel.getColor();
						if(colorACarGl!=null&&!colorACarGl.equals("")){
							if(colorACarGl.equals("1")){
								yansecuanzhe.setText("黑色");
								this.color="黑色";
							}else if(colorACarGl.equals("4")){
								yansecuanzhe.setText("白色");
								this.color="白色";
							}else if(colorACarGl.equals("7")){ 
								yansecuanzhe.setText("银灰"); 
								this.color="银灰";
							}else if(colorACarGl.equals("8")){
								yansecuanzhe.setText("灰色");
								this.color="灰色";
							}else if(colorACarGl.equals("2")){
								yansecuanzhe.setText("红色");
								this.color="红色";
							}else if(colorACarGl.equals("6")){
								yansecuanzhe.setText("黄色");
								this.color="黄色";
							}else if(colorACarGl.equals("9")){
								yansecuanzhe.setText("橙色");
								this.color="橙色";
							}else if(colorACarGl.equals("3")){
								yansecuanzhe.setText("蓝色");
								this.color="蓝色";
							}else if(colorACarGl.equals("5")){
								yansecuanzhe.setText("绿色");
								this.color="绿色";
							}else if(colorACarGl.equals("10")){
								yansecuanzhe.setText("其他");
								this.color="其他";
							}
						}
						// getLicense is stored as carCode and shown in the VIN field, so submit
						// applies the 17-character rule to it.
						String license = carModel.getLicense();
						this.carCode=license;
						if(license!=null&&!license.equals("")){
						  chejiahaoshuru.setText(license);
						}
						String money = carModel.getMoney();
						if(money!=null&&!money.equals("")){
							 zongjiashuru.setText(money);	
						}else{
							zongjiashuru.setText("");
						}
						
					}
				}catch(Exception e){}
			} else if (resultCode == 404) {
				// Buyer lookup reply. Each value replaces the form only when non-empty, and the
				// phone goes only to its input.
				String nameB = data.getStringExtra("nameB");
				String idcardB = data.getStringExtra("idcardB");
				String mobileB = data.getStringExtra("mobileB");
				if(!TextUtils.isEmpty(nameB)){
					this.nameB=nameB;
					maifangshuru.setText(nameB);
				}
				if(!TextUtils.isEmpty(idcardB)){
					this.idcardB=idcardB;
					shenfenyi.setText(idcardB);
				}
				if(!TextUtils.isEmpty(mobileB)){
					maifangshoujitext.setText(mobileB);
				}
			} else if (resultCode == 10088) {
				// A plain brand reply sets only brandStr; carSerial and carType keep their earlier
				// values.
				String pinpai = data.getStringExtra("pingpai").toString();
				this.brandStr = pinpai;
				pinpaixuanzhe.setText(pinpai);
			} else if (resultCode == 10001) {
				// A serial reply stores the name and both ids, using 0 when an id is missing,
				// which makes submit send brandStr instead.
				String serial = data.getStringExtra("serial");
				this.brandStr = serial;
				this.carSerial = data.getIntExtra("sonSerial_ID", 0);
				this.carType = data.getIntExtra("carType_ID", 0);
				pinpaixuanzhe.setText(serial);
			} else if (resultCode == 1115 && data != null) {
				// standardstr updates only the label, which submit reads back.
				String standardstr = data.getStringExtra("standardstr");
				paifangleixing.setText(standardstr);
			} else if (resultCode == 5555556) {
				// The color picker's name goes to both label and field, with no numeric code
				// involved.
				String yansexuanzhe = data.getStringExtra("yansexuanzhe");
				this.color = yansexuanzhe;
				yansecuanzhe.setText(yansexuanzhe);
			} else if (requestCode == PHOTO_PICKED_WITH_DATA) {
				try {
					// Only the first returned path is used. An empty or missing list leaves the
					// sentinel "blank", which hides the picker and returns without an upload.
					ArrayList<String> arrayList = data.getExtras().getStringArrayList("fileurls");
					String pathimg = "blank";
					if (arrayList != null && arrayList.size() > 0) {
						pathimg = arrayList.get(0);
					}

					paizhaoshangchuanlayout.setVisibility(View.GONE);
					if (pathimg.equals("blank")||pathimg=="blank") {
						return;
					}
					if (!pathimg.equals("")&&pathimg!="") {
						// The local file is previewed as soon as it is picked for the tax image,
						// before the upload finishes; shangchuangtupian reverts the preview on
						// failure.
						if(suifapiao){
							gouzhishangc.setVisibility(View.GONE);
							try{
								Uri uri = Uri.parse("file://"+pathimg);
								gousuiimg.setImageURI(uri);
							}catch(Exception e){}
					
						}
						shangchuangtupian(pathimg);	
					}
					
				} catch (Exception e) {
					System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
				}
			} else if (requestCode == CAMERA_WITH_DATA) {
				try {
					// The capture is read back from PHOTO_DIR under picName, which onCreate
					// restores if the activity was recreated; data may be null in this branch.
					String pathimg = PHOTO_DIR.getPath() + "/" + picName;
					if(suifapiao){
						gouzhishangc.setVisibility(View.GONE);
						try{
							Uri uri = Uri.parse("file://"+pathimg);
							gousuiimg.setImageURI(uri);
						}catch(Exception e){}
					}
					paizhaoshangchuanlayout.setVisibility(View.GONE);
					shangchuangtupian(pathimg);
				} catch (Exception e) {
					System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
				}
			} else if (requestCode == 1001 && data != null) {
				// The area name goes to both label and carAddress, and the second-level code to
				// areacode.
				AreaSelectResultBean resultBean = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
				if (resultBean == null) {
					return;
				}
				suozaidixuanze.setText(resultBean.getShowAreaNames());
				carAddress = resultBean.getShowAreaNames();
				areacode =resultBean.getSecondAreaCode();
			}
		}
		// super runs unless one of the early returns above fires.
		super.onActivityResult(requestCode, resultCode, data);
	}
	//上传阿里云服务器
	private AliyunAuthBean aliyunAuthBean;
	/**
	 * Upload helper, created only after getAuthorization gets a successful reply; until then
	 * shangchuangtupian does nothing.
	 */
	private AliyunUploadUtil aliyunUploadUtil;
	/**
	 * Requests temporary storage credentials by posting appmobile and apptoken as JSON. The reply
	 * is parsed on the UI thread and, when isSuccess is true, initializes aliyunUploadUtil with
	 * the endpoint, key id, key secret and security token. The failure callback does nothing.
	 */
	private void getAuthorization(){
		JSONObject object = new JSONObject();
		try {
			object.put("appmobile", BradaDexApplication.appmobile);
			object.put("apptoken", BradaDexApplication.apptoken);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		CustomerHttpClient.postJson(HxServiceUrl.authorization, object.toString(), new CustomerHttpClient.HttpResultCallback() {
			
			@Override
			public void execute(final String result) {
				CommonUtils.runOnUIThread(new Runnable() {
					public void run() {
						aliyunAuthBean = new Gson().fromJson(result, AliyunAuthBean.class);
						if (aliyunAuthBean.isSuccess()) {
							aliyunUploadUtil = new AliyunUploadUtil();
							aliyunUploadUtil.init(activity,
									aliyunAuthBean.getData().getEndPoint(),
									aliyunAuthBean.getData().getCredentials().getAccessKeyId(),
									aliyunAuthBean.getData().getCredentials().getAccessKeySecret(), 
									aliyunAuthBean.getData().getCredentials().getSecurityToken());
						}
					}
				});
			}
			
			@Override
			public void executeSuccess() {
				
			}
			
			@Override
			public void executeFailure(String error) {
				
			}
		});
	}
	
	/**
	 * Uploads a local image under a key made from the MD5 of the current millisecond time joined
	 * with a random int below 100000, plus .jpg. Does nothing while the credentials are missing,
	 * which leaves any preview already shown in place.
	 */
	void shangchuangtupian(String pathimg){
		if (aliyunUploadUtil != null && aliyunAuthBean != null) {
			Random random = new Random();
			String objectkey =MD5.md5(System.currentTimeMillis() + "" + random.nextInt(100000)) + ".jpg";
			aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
				
				@Override
				public void success(String url) {
					try {
						// The URL counts as the tax proof only while suifapiao is still set. The
						// flag is then cleared, so a later upload does not overwrite the proof.
						if (suifapiao) {
							gzsProof=url;
							suifapiao = false;
						}  
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void progress(int percent) {}
				
				@Override
				public void fail(String fail) {
					// On failure while still in tax-image mode, the preview returns to the
					// previous URL, or is cleared with the upload label shown again, and a retry
					// toast appears. suifapiao stays set for the retry.
					CommonUtils.runOnUIThread(new Runnable() {
						public void run() {
							if (suifapiao) {
								if (!TextUtils.isEmpty(gzsProof) && !gzsProof.equals("0")) {
									gousuiimg.setImageURI(Uri.parse(gzsProof.trim()));
								} else {
									gousuiimg.setImageURI((Uri) null);
									gouzhishangc.setVisibility(View.VISIBLE);
								}
								Toast.makeText(context, "图片上传失败,请重试", Toast.LENGTH_SHORT).show();
							}
						}
					});
				}
			});
			aliyunUploadUtil.asyncUploadImg(aliyunAuthBean.getData().getBucket(), objectkey, pathimg, aliyunAuthBean.getData().getUrl());
		}
	}
	/**
	 * Refetches the verified person for party A and writes name and idcode into the two fields
	 * through handler; submit calls this when they are empty. Any other reply shape or a failure
	 * leaves them unchanged.
	 */
	private void getverfistate() {
	    
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("appmobile", BradaDexApplication.appmobile);
		map1.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this, HxServiceUrl.GETVERIFYPERSON, map1, CustomerHttpClient.HttpMethod.GET,
				
				new CustomerHttpClient.HttpResultCallback() {
					
					@Override
					public void execute(String results) {
						JsonObject object = JsonUtil.jsonToGoogleJsonObject(results);
						if (object!=null&&object.has("message")) {
							// Uses the same quoted "success" comparison as getdata, since the Gson
							// element's text keeps its quotes.
							if (object.get("message").toString().equals("\"success\"")) {
								if(object.has("verifyPerson")){
									
									final VerifyPersonModel commonModel = (VerifyPersonModel) JsonUtil.jsonToBean(object.get("verifyPerson").toString(),
											VerifyPersonModel.class);
									if (commonModel != null) {
										handler.post(new Runnable() {
											
											@Override
											public void run() {
												jiafangshuru.setText(commonModel.getName());
												shenfenzgengshuru.setText(commonModel.getIdcode());
												
											}
										});
									}
								}				
							}
							
						}
						
					}
					
					@Override
					public void executeSuccess() {}

				
					@Override
					public void executeFailure(String error) {}
				});
	}
}
