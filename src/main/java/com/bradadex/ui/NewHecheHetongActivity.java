/*
 * Collects a two- or three-party vehicle contract on one screen and hands it to the next screen.
 * onCreate binds every view and wires clicks. When an id extra is present it reloads an earlier
 * contract. It also fills the payee block from the server, fills party A from intent extras and
 * fetches upload credentials. Pickers started from onClick report back through onActivityResult,
 * and toggle rows write string flags into fields, so those fields are the state that submit reads.
 * submit validates in a fixed order and concatenates a JSON memo; send then stores the payee
 * details and starts NewHecheHetongActivityDianzi with the parameters.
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
import com.bradadex.model.CarModel;
import com.bradadex.model.GoucheModel;
import com.bradadex.model.SerializableMap;
import com.bradadex.model.VerifyPersonModel;
import com.bradadex.model.YikoujiaInfo;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemParam;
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
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用合车合同
 */
public class NewHecheHetongActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout fanhuilayout;
	//甲方
	private LinearLayout jiayifang;
	private TextView jiafangshuru;
	private TextView shenfenzgengshuru;//卖方的身份证
	private EditText maifangdianhua;
	private EditText maifangshuru;
	private EditText shenfenyi;//买方的身份证
	private EditText maifangshoujitext;
	private RelativeLayout searchlayout;//搜索乙方
	private RelativeLayout searchlayoutbin;//搜索丙方
	private EditText bingfangfangshuru;//丙方
	private EditText maifangshoujitextbing;
	private EditText shenfenbing;
	//车辆详情
	private LinearLayout cheliangxiangqing;
	private TextView cheliangxiangqingye;
	private RelativeLayout xiliepinpailayout;
	private RelativeLayout choosecar;
	private TextView pinpaixuanzhe;
	private RelativeLayout chucangriqilayout;//出厂日期
	private TextView chucangriqi;
	private TextView chucangriqixuanze;
	private TextView shangpairiqi;//上牌日期
	private TextView shangpairiqixuanzhe;
	private RelativeLayout shangpairiqilayout;
	private RelativeLayout suozaidilayout;//所在地
	private TextView suozaidixuanze;
	private EditText zhidaojiageshuru;//指导价格
	private TextView zhidaojiawan;
	private TextView fapiaojiage;
	private EditText fapiaoiageshuru;
	private TextView fapiaowan;
	private TextView pailiangtext;
	private EditText pailiangshuru;
	private TextView gonglishu;
	private EditText gonglishushuru;
	private TextView gongliwan;
	private TextView yanse;//颜色
	private TextView yansecuanzhe;//颜色
	private RelativeLayout yanselayout;//颜色
	private TextView paifangbiaozhunvalue;
	private RelativeLayout paifangbiaozhun;//排放标准
	private TextView yaoshi;//钥匙
	private EditText yaoshishuru;
	private TextView guohucishu;//过户次数
	private EditText guohucishushuru;
	private TextView chejiahao;//车架号
	private EditText chejiahaoshuru;
	private TextView fadongjihao;
	private EditText fadongjihaoshuru;
	KeyboardView keyboardView;
	
	//随车件
	private LinearLayout suichejianlayout;
	private TextView suichejian;
	private TextView biaoxianqingkuang;//保险情况
	private RelativeLayout baoxianyoulayout;//有保险
	private ImageView baoxianxuanzhong;
	private TextView baoxianyou;//有保险
	private RelativeLayout wubaoxianyoulayout;//无保险
	private ImageView baoxianxuanzhong1;
	private TextView baoxianwu;
	private RelativeLayout baoxianshijianxuanzhe;//保险时间选择
	private RelativeLayout kaishishijianlayout;
	private TextView kaishishijian;
	private TextView kaishishijianxuanzhe;
	private RelativeLayout jiesushijianlayout;
	private TextView jieshushijian;
	private TextView jieshushijianxuanzhe;
	private TextView shuomingshu;//说明书
	private RelativeLayout shuomingshulayout;//说明书 有
	private ImageView shuomingshuxuanzhong;
	private TextView youshuom;//说明书 有
	private RelativeLayout wushuomingshulayout;
	private ImageView shuomingshuxuanzhong1;
	private TextView wushuom;
	private TextView baoyangshouce;//保养手册
	private RelativeLayout baoyangshoucelayout;//保养手册 有
	private ImageView baoyangshoucexuanzhong;
	private TextView youbaoy;//保养手册 有
	private RelativeLayout wubaoyangshoucelayout;
	private ImageView baoyangshoucexuanzhong1;
	private TextView wubaoy;
	private TextView suichegongju;//随车工具
	private EditText suichegongjushuru;
	private TextView gouzhisui;//购置税
	private RelativeLayout gouzhisuiyoulayout;
	private ImageView gouzhisuiyou;
	private TextView yougouzhi;//有购置税
	private RelativeLayout gouzhisuiwulayout;
	private ImageView gouzhisuiwu;
	private TextView wugouz;//无购置税
	private ImageView gouzhishangc;//购置上传
	private SimpleDraweeView gousuiimg;//购置税图片
	
	//车况描述
	private LinearLayout chekuangmiaosulayout;
	private TextView chekuangmiaos;
	private TextView chekuangshuoming;
	private EditText chekuangshuru;//车况描述
	private EditText xiangxipeizhishuru;
	private TextView qimianqingkuang;
	private EditText qimianqingkuangshuru;
	private TextView banjinqingkuang;
	private EditText banjinqingkuangshuru;
	private TextView neishiqingkuang;
	private EditText neishishuru;
	private TextView luntaiqingkuang;
	private EditText luntaiqingkuangshuru;
	private TextView yusuanpinggu;
	private EditText yusuanxiulipinggu;
	private TextView anjiezhuangtai;//按揭状态
	private RelativeLayout anjieyou;//有按揭
	private ImageView anjiexuanzhong;
	private TextView youanni;//有按揭
	private RelativeLayout wuanjielayout;//无按揭
	private ImageView anjiexuanzhong1;
	private TextView wuanji;
	private TextView guohuzhuangtai;//过户状态
	private RelativeLayout guohuyou;//能过户
	private ImageView guohuxuan;
	private TextView nengguohu;
	private RelativeLayout guohuwu;//不能过户
	private ImageView guohuxuan1;
	private TextView bunengguohu;
	
	//收款信息
	private LinearLayout shoukuanxinxi;
	private RelativeLayout fukuanshijianlayout;
	private TextView fukuanshijianxuanzhe;
	private EditText shoukuanrenshuru;//收款人
	private EditText kaihuhangshuru;//开户行
	private EditText shoukuangzhanghaoshuru;//收款账号
	private EditText zongjiashuru;//总价
	private EditText jiafangdingjinshuru;//甲方支付金额
	private EditText dingjinshuru;//乙方支付金额
	private EditText bingfangshuru;//丙方支付金额
	private EditText beizhushuru;
	
	private RelativeLayout xiayibu;
	private TextView xiayibutext;
	/**
	 * The nameA to idcardC strings shadow the party text boxes. submit reloads each one from its
	 * view before using it, and onActivityResult also writes the search results for parties B and
	 * C here.
	 */
	private String nameA="";//出让方姓名
	private String idcardA="";
	private String nameB="";
	private String idcardB="";
	private String nameC="";
	private String idcardC="";
	
	private String brandStr="";//品牌名称
	/**
	 * carSerial and carType stay 0 when the brand has no series ID. submit looks only at
	 * carSerial: non-zero sends carSerial, carType and title, while zero sends brandStr alone.
	 */
	private int carSerial=0;//车系ID
	private int carType=0;//车型ID
	/**
	 * prodDate and cardDate are set only by the date dialog, a reloaded contract or a picked car,
	 * and are never read back from a view. submit therefore checks these fields, not the text
	 * boxes.
	 */
	private String prodDate="";//出厂日期
	private String cardDate="";//上牌日期
	private String carAddress="";
	/**
	 * areacode is stored together with carAddress and sent only when carAddress is non-empty. The
	 * region picker takes it from the chosen city, and a picked car takes it from its own area
	 * code.
	 */
	private String areacode="";
	private String zdPrice="";
	private String fpPrice="";
	private String pailiang="";
	private String mileage="";
	private String color="";
	private String standardstr="";
	private String keyCount="";
	private String tradeCount="";
	private String carCode="";
	private String engine="";
	/**
	 * insurance starts empty. The two insurance rows set it to "" or "0", and submit overwrites it
	 * with a begin/end pair. insurancebegin and insuranceend hold the formatted day picks from
	 * showYears.
	 */
	private String insurance="";
	private String insurancebegin="";
	private String insuranceend="";
	/**
	 * instructions, byBook, mortgage and transfer hold "1" or "0" flags written by the paired rows
	 * in onClick. A flag the user never touches is sent with its starting value shown here.
	 */
	private String instructions="1";
	private String byBook="1";
	private String tools="";
	/**
	 * gzsProof receives the uploaded image URL when an upload finishes while suifapiao is set.
	 * gzsProof1 is "0" only after the no-proof row is chosen; submit then sends "0", and otherwise
	 * sends gzsProof as it stands.
	 */
	private String gzsProof="";
	/**
	 * suifapiao is raised when the proof image or its upload icon is tapped. The cancel rows or a
	 * finished upload lower it. A picked photo is shown in gousuiimg, and its URL kept, only while
	 * it is true.
	 */
	private boolean suifapiao=false;
	private String gzsProof1="";
	private String carDes="";
	private String detailConfi="";
	private String paintDes="";
	private String bjDes="";
	private String trimDes="";
	private String tyreDes="";
	private String ysxlpg="";
	private String mortgage="1";
	private String transfer="1";

	private RelativeLayout paizhaoshangchuanlayout;
	private TextView biaotitupian;
	private RelativeLayout xiangcelayout;
	private RelativeLayout paizhaolayout;
	private RelativeLayout quxiaolayout;
	private RelativeLayout paizhaogenggailayout;
	private TextView biaotibianji;
	private SimpleDraweeView yuantu;
	private RelativeLayout genghuanlayout;
	private RelativeLayout quxiaolayout1;
	private TextView biaoti;
	
	/**
	 * Filled by getdata from the skinfo object and used only by setvalues() to prefill the payee
	 * boxes.
	 */
	private YikoujiaInfo yinkoujiaInfo=null;
	private LinearLayout loadinglayout;
	private CommonLoadingView1 commonLoadingView;
	/**
	 * paytime is filled by the payment-time result or by a reloaded contract. submit refuses to
	 * continue while it is empty and sends it as fkDate.
	 */
	private String paytime="";
	private String money="";
	/**
	 * id comes from the intent and makes onCreate call getchelianginfo. idnopass, when non-empty,
	 * is sent by submit as the id request parameter.
	 */
	private String id="";
	private String idnopass="";
	/**
	 * picName is saved because the camera app can run while this activity is destroyed. The camera
	 * branch of onActivityResult rebuilds the photo path from it; with an empty name that path
	 * would end in a bare slash.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("picName", picName);
	}

	/**
	 * Order matters. The layout must be set before findviews, and findviews must run before
	 * setlinster, which attaches listeners to the views findviews looks up. The overlay is shown
	 * only when an id is passed. getchelianginfo and getdata both clear it in their callbacks, so
	 * whichever reply arrives first hides it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			picName = savedInstanceState.getString("picName", picName);
		}
		setContentView(R.layout.newhechehetongnew);
		findviews();
		BradaDexApplication.add(this);
		setlinster();
		id=getIntent().getStringExtra("id");
		idnopass=getIntent().getStringExtra("idnopass");
		if(!TextUtils.isEmpty(id)){
			if(loadinglayout!=null){
				loadinglayout.setVisibility(View.VISIBLE);
				commonLoadingView.show();
			}
			getchelianginfo();
		}
		// getdata and getAuthorization run on every open. getcontract fills party A at once from
		// extras, and a reloaded contract may later overwrite those boxes.
		getdata();
		getcontract();
		getAuthorization();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * Requests the stored payee details using the session mobile and token. The callback first
	 * posts a task that empties and hides the loading layout, then parses the reply. Only a
	 * success message carrying an skinfo object fills the payee boxes. The failure callbacks do
	 * nothing, so the boxes simply stay as they were.
	 */
	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(context,
				HxServiceUrl.YKJGETINFO, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								if(loadinglayout!=null){
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
						if (jsonobject != null && jsonobject.has("message")) {
							final String message = jsonobject.get("message")
									.toString();
							// JsonElement.toString() keeps the JSON quotes, so the message is
							// compared with the quoted literal; comparing with a bare success
							// would never match.
							if (message.equals("\"success\"")) {
								// Parsing and setvalues run inside a runnable posted to handler
								// because they change views. The network callback itself is not
								// assumed to run on that thread.
								handler.post(new Runnable() {

									@Override
									public void run() {
										if (jsonobject.has("skinfo")) {
											String infomodel = jsonobject.get("skinfo").toString().trim();
											yinkoujiaInfo = (YikoujiaInfo) JsonUtil.jsonToBean(infomodel, YikoujiaInfo.class);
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
					public void executeFailure(String error) {
					}

					@Override
					public void executeSuccess() {
					}
				}, false);
	}
	/**
	 * Copies the payee name, account number and bank from yinkoujiaInfo. It is called only after
	 * getdata has checked that object for null.
	 */
	private void setvalues() {
		shoukuanrenshuru.setText(yinkoujiaInfo.getName());
		shoukuangzhanghaoshuru.setText(yinkoujiaInfo.getNumber());
		kaihuhangshuru.setText(yinkoujiaInfo.getBank());
	}
	//获得甲方信息
	private void getcontract() {
		// Party A's name and ID come from the name and idcode extras. Empty extras leave the boxes
		// untouched, and submit falls back to getverfistate if they are still empty.
		String jiayi = getIntent().getStringExtra("name");
		String idcardjiayi = getIntent().getStringExtra("idcode");
		if(!TextUtils.isEmpty(jiayi))
			jiafangshuru.setText(jiayi);
		if(!TextUtils.isEmpty(idcardjiayi))
			shenfenzgengshuru.setText(idcardjiayi);
	}
	/**
	 * Loads a saved contract by sending id as the flag parameter. Like getdata, it hides the
	 * overlay first. It then converts the contract object to GoucheModel through a TypeToken and
	 * applies it on the handler thread with setvalues(GoucheModel). A reply without a contract key
	 * changes nothing.
	 */
	private void getchelianginfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("flag", id+"");
		CustomerHttpClient.execute(context,
				HxServiceUrl.contractdet, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								if(loadinglayout!=null){
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
						if(jsonobject!=null&&jsonobject.has("contract")){
							final GoucheModel yikoujiaModel= (GoucheModel) JsonUtil.jsonToBean(jsonobject.get("contract").toString(),new TypeToken<GoucheModel>() {
							}.getType());
							if(yikoujiaModel!=null){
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
					public void executeFailure(String error) {
					}

					@Override
					public void executeSuccess() {
					}
				}, false);
	}
	/**
	 * 获取合同之后的赋值
	 */
	private void setvalues(GoucheModel goucheModel) {
		// The form values live in memo, a JSON copy of the model, so memo is parsed a second time.
		// Only the phones and title come from the outer model. An empty or unparsable memo returns
		// early and leaves the whole form as it was.
		String memo=goucheModel.getMemo();
		if(memo==null||memo.equals("")){
			return;
		}
		GoucheModel hecheModel=(GoucheModel) JsonUtil.jsonToBean(memo, GoucheModel.class);
		if(hecheModel==null)
			return;
		String jfname=hecheModel.getNameA();
		if(!TextUtils.isEmpty(jfname)){
			jiafangshuru.setText(jfname);
		}
		String jfcode=hecheModel.getIdcardA();
		if(!TextUtils.isEmpty(jfcode)){
			shenfenzgengshuru.setText(jfcode);
		}
		String phone=goucheModel.getMobileA();
		if(!TextUtils.isEmpty(phone)){
			maifangdianhua.setText(phone);
		}
		String mfname=hecheModel.getNameB();//买方
		if(!TextUtils.isEmpty(mfname)){
			maifangshuru.setText(mfname);
		}
		String mfcode=hecheModel.getIdcardB();
		if(!TextUtils.isEmpty(mfcode)){
			shenfenyi.setText(mfcode);
		}
		String mfphone=goucheModel.getMobileB();
		if(!TextUtils.isEmpty(mfphone)){
			maifangshoujitext.setText(mfphone);
		}
		String mfphone1=goucheModel.getMobileC();
		if(!TextUtils.isEmpty(mfphone1)){
			maifangshoujitextbing.setText(mfphone1);
		}
		String bfname=hecheModel.getNameC();//丙方
		if(!TextUtils.isEmpty(bfname)){
			bingfangfangshuru.setText(bfname);
		}
		String bfcode=hecheModel.getIdcardC();
		if(!TextUtils.isEmpty(bfcode)){
			shenfenbing.setText(bfcode);
		}
		// A title sets the brand. If the memo has no carSerial, both IDs reset to 0 so that submit
		// sends brandStr; otherwise both are parsed as integers.
		String pinpai=goucheModel.getTitle();
		if(pinpai!=null&&!pinpai.equals("")){
			pinpaixuanzhe.setText(pinpai);
			if(hecheModel.getCarSerial()==null){
				carSerial=0;
				carType=0;
			}else{
				carSerial=Integer.parseInt(hecheModel.getCarSerial());
				carType=Integer.parseInt(hecheModel.getCarType());
			}
			brandStr=pinpai;
		}
		// prodDate, cardDate, carAddress, zdPrice and the next fields are assigned even when null
		// or empty, so a reload replaces any earlier pick. The views are only touched when there
		// is text.
		prodDate=hecheModel.getProdDate();
		if(prodDate!=null&&!prodDate.equals("")){
			chucangriqixuanze.setText(prodDate);
		}
		cardDate=hecheModel.getCardDate();
		if(cardDate!=null&&!cardDate.equals("")){
			shangpairiqixuanzhe.setText(cardDate);
		}
		carAddress=hecheModel.getCarAddress();
		if(carAddress!=null&&!carAddress.equals("")){
			suozaidixuanze.setText(carAddress);
			areacode=hecheModel.getAreacode();
		}
		zdPrice=hecheModel.getZdPrice();
		if(zdPrice!=null&&!zdPrice.equals("")){
			zhidaojiageshuru.setText(zdPrice);
		}
		fpPrice=hecheModel.getFpPrice();
		if(fpPrice!=null&&!fpPrice.equals("")){
			fapiaoiageshuru.setText(fpPrice);
		}
		pailiang=hecheModel.getPailiang();
		if(pailiang!=null&&!pailiang.equals("")){
			pailiangshuru.setText(pailiang);
		}
		mileage=hecheModel.getMileage();
		if(mileage!=null&&!mileage.equals("")){
			gonglishushuru.setText(mileage);
		}
		color=hecheModel.getColor();
		if(color!=null&&!color.equals("")){
			yansecuanzhe.setText(color);
		}
		standardstr=hecheModel.getStandardstr();
		if(standardstr!=null&&!standardstr.equals("")){
			paifangbiaozhunvalue.setText(standardstr);
		}
		// keyCount, tradeCount, engine, insurance, tools and the description strings below are
		// locals that shadow the fields of the same name, so they only fill views. When a value is
		// empty, the placeholder is written as text, not as a hint, so submit finds that box
		// filled in.
		String keyCount=hecheModel.getKeyCount();
		if(keyCount!=null&&!keyCount.equals("")){
			yaoshishuru.setText(keyCount);
		}else{
			yaoshishuru.setText("请输入");
		}
		String tradeCount=hecheModel.getTradeCount();
		if(tradeCount!=null&&!tradeCount.equals("")){
			guohucishushuru.setText(tradeCount);
		}else{
			guohucishushuru.setText("请输入");
		}
		carCode=hecheModel.getCarCode();
		if(carCode!=null&&!carCode.equals("")){
			chejiahaoshuru.setText(carCode);
		}
		String engine=hecheModel.getEngine();
		if(engine!=null&&!engine.equals("")){
			fadongjihaoshuru.setText(engine);
		}else{
			fadongjihaoshuru.setText("请输入");
		}
		String insurance=hecheModel.getInsurance();
		// A value other than empty or 0 marks insurance as present and is split on the slash. For
		// example, "B/E" gives begin B and end E. A value with no slash throws at strarry[1] after
		// insurancebegin is set, and the catch leaves insuranceend unchanged. The insurance field
		// itself stays untouched because of the local shadow.
		if(insurance!=null&&!insurance.equals("")&&!insurance.equals("0")){
			baoxianxuanzhong.setBackgroundResource(R.drawable.hechechoose);
			baoxianxuanzhong1.setBackgroundResource(R.drawable.hecheno_choose);
			baoxianshijianxuanzhe.setVisibility(View.VISIBLE);
			String[] strarry = insurance.split("/");  
			try{
				insurancebegin=strarry[0];
				insuranceend=strarry[1];
				kaishishijianxuanzhe.setText(strarry[0]);
				jieshushijianxuanzhe.setText(strarry[1]);
			}catch(Exception e){
			}
		}else{
			baoxianxuanzhong.setBackgroundResource(R.drawable.hecheno_choose);
			baoxianxuanzhong1.setBackgroundResource(R.drawable.hechechoose);
			baoxianshijianxuanzhe.setVisibility(View.GONE);
		}
		instructions=hecheModel.getInstructions();
		if(instructions!=null&&!instructions.equals("")&&!instructions.equals("0")){
			shuomingshuxuanzhong.setBackgroundResource(R.drawable.hechechoose);
			shuomingshuxuanzhong1.setBackgroundResource(R.drawable.hecheno_choose);
		}else{
			shuomingshuxuanzhong.setBackgroundResource(R.drawable.hecheno_choose);
			shuomingshuxuanzhong1.setBackgroundResource(R.drawable.hechechoose);
		}
		byBook=hecheModel.getByBook();
		if(byBook!=null&&!byBook.equals("")&&!byBook.equals("0")){
			baoyangshoucexuanzhong.setBackgroundResource(R.drawable.hechechoose);
			baoyangshoucexuanzhong1.setBackgroundResource(R.drawable.hecheno_choose);
		}else{
			baoyangshoucexuanzhong.setBackgroundResource(R.drawable.hecheno_choose);
			baoyangshoucexuanzhong1.setBackgroundResource(R.drawable.hechechoose);
		}
		String tools=hecheModel.getTools();
		if(tools!=null&&!tools.equals("")){
			suichegongjushuru.setText(tools);
		}else{
			suichegongjushuru.setText("请输入");
		}
		// There are three cases. An empty proof shows the upload icon with the present row
		// selected. A non-zero URL is kept in the field and displayed. "0" selects the absent row
		// and sets gzsProof1, so submit sends "0" again.
		String gzsProof=hecheModel.getGzsProof();
		if(TextUtils.isEmpty(gzsProof)){
			gousuiimg.setVisibility(View.GONE);
			gouzhishangc.setVisibility(View.VISIBLE);
			gouzhisuiyou.setBackgroundResource(R.drawable.hechechoose);
			gouzhisuiwu.setBackgroundResource(R.drawable.hecheno_choose);
		}else if(gzsProof!=null&&!gzsProof.equals("")&&!gzsProof.equals("0")){
			gousuiimg.setVisibility(View.VISIBLE);
			gouzhishangc.setVisibility(View.GONE);
			this.gzsProof=gzsProof;
			gouzhisuiyou.setBackgroundResource(R.drawable.hechechoose);
			gouzhisuiwu.setBackgroundResource(R.drawable.hecheno_choose);
			try{
				Uri uri=Uri.parse(this.gzsProof.trim());
				gousuiimg.setImageURI(uri);
			}catch(Exception e){}
		}else{
			gouzhishangc.setVisibility(View.GONE);
			gousuiimg.setVisibility(View.GONE);
			gzsProof1="0";
			gouzhisuiyou.setBackgroundResource(R.drawable.hecheno_choose);
			gouzhisuiwu.setBackgroundResource(R.drawable.hechechoose);
		}
		String carDes=hecheModel.getCarDes();
		if(carDes!=null&&!carDes.equals("")){
			chekuangshuru.setText(carDes);
		}else{
			chekuangshuru.setText("请输入");
		}
		String detailConfi=hecheModel.getDetailConfi();
		if(detailConfi!=null&&!detailConfi.equals("")){
			xiangxipeizhishuru.setText(detailConfi);
		}else{
			xiangxipeizhishuru.setText("请输入");
		}
		String paintDes=hecheModel.getPaintDes();
		if(paintDes!=null&&!paintDes.equals("")){
			qimianqingkuangshuru.setText(paintDes);
		}else{
			qimianqingkuangshuru.setText("请输入");
		}
		String bjDes=hecheModel.getBjDes();
		if(bjDes!=null&&!bjDes.equals("")){
			banjinqingkuangshuru.setText(bjDes);
		}else{
			banjinqingkuangshuru.setText("----");
		}
		String trimDes=hecheModel.getTrimDes();
		if(trimDes!=null&&!trimDes.equals("")){
			neishishuru.setText(trimDes);
		}else{
			neishishuru.setText("请输入");
		}
		String tyreDes=hecheModel.getTyreDes();
		if(tyreDes!=null&&!tyreDes.equals("")){
			luntaiqingkuangshuru.setText(tyreDes);
		}else{
			luntaiqingkuangshuru.setText("请输入");
		}
		String ysxlpg=hecheModel.getYsxlpg();
		if(ysxlpg!=null&&!ysxlpg.equals("")){
			yusuanxiulipinggu.setText(ysxlpg);
		}else{
			yusuanxiulipinggu.setText("请输入");
		}
		mortgage=hecheModel.getMortgage();
		// Here "0" selects the first indicator, anjiexuanzhong, and every other value selects the
		// second. This matches what the anjieyou and wuanjielayout clicks write.
		if(mortgage!=null&&!mortgage.equals("")&&mortgage.equals("0")){
			anjiexuanzhong.setBackgroundResource(R.drawable.hechechoose);
			anjiexuanzhong1.setBackgroundResource(R.drawable.hecheno_choose);
		}else if(mortgage!=null&&!mortgage.equals("") && mortgage.equals("1")){
			anjiexuanzhong.setBackgroundResource(R.drawable.hecheno_choose);
			anjiexuanzhong1.setBackgroundResource(R.drawable.hechechoose);
		}else{
			anjiexuanzhong.setBackgroundResource(R.drawable.hecheno_choose);
			anjiexuanzhong1.setBackgroundResource(R.drawable.hechechoose);
		}
		transfer=hecheModel.getTransfer();
		// transfer uses the opposite sense: any value other than empty or 0 selects guohuxuan,
		// which matches guohuyou writing "1".
		if(transfer!=null&&!transfer.equals("")&&!transfer.equals("0")){
			guohuxuan.setBackgroundResource(R.drawable.hechechoose);
			guohuxuan1.setBackgroundResource(R.drawable.hecheno_choose);
		}else{
			guohuxuan.setBackgroundResource(R.drawable.hecheno_choose);
			guohuxuan1.setBackgroundResource(R.drawable.hechechoose);
		}
		// Only the total falls back to a hint. The three amount boxes fall back to the literal
		// text --, which counts as filled in at submit.
		String money=hecheModel.getMoney();
		if(money!=null&&!money.equals("")){
			zongjiashuru.setText(money);
		}else{
			zongjiashuru.setHint("请输入");
		}
		String priceA=hecheModel.getPriceA();
		if(!TextUtils.isEmpty(priceA)){
			jiafangdingjinshuru.setText(""+priceA);
		}else{
			jiafangdingjinshuru.setText("--");
		}
		String price=hecheModel.getPriceB();//买方
		if(!TextUtils.isEmpty(price)){
			dingjinshuru.setText(""+price);
		}else{
			dingjinshuru.setText("--");
		}
		String priceC=hecheModel.getPriceC();//丙方
		if(!TextUtils.isEmpty(priceC)){
			bingfangshuru.setText(""+priceC);
		}else{
			bingfangshuru.setText("--");
		}
		String fktime=hecheModel.getFkDate();//付款时间
		// paytime is copied as well as shown, because submit checks the field and ignores the
		// view.
		if(fktime!=null &&!fktime.equals("")){
			fukuanshijianxuanzhe.setText(fktime);
			paytime=fktime;
		}else{
			fukuanshijianxuanzhe.setText("----");
		}
		String beizhu=hecheModel.getBeizhu();
		if(!TextUtils.isEmpty(beizhu)){
			beizhushuru.setText(beizhu);
		}else{
			// If the saved contract has no remark, a fixed default sentence is shown. submit uses
			// a slightly different default when the box is empty.
			beizhushuru.setText("该车辆在乙方展厅销售，合作共赢！");
		}
	}
	private void findviews() {
		// Each section container is found first, and its children are looked up inside it, so a
		// child ID only has to be unique within its section. Besides binding views, this also
		// creates the loading view, wires the clicks that setlinster leaves out, and sets up the
		// custom keyboard for chejiahaoshuru.
		fanhuilayout=(RelativeLayout) findViewById(R.id.fanhuilayout);
		loadinglayout=(LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		// CommonLoadingView1 draws into loadinglayout. The callbacks later empty that layout with
		// removeAllViews, which is why submit builds a fresh instance.
		commonLoadingView=new CommonLoadingView1(NewHecheHetongActivity.this, loadinglayout, R.anim.loading_frame, "正在加载...");
		//甲方整体布局
		jiayifang=(LinearLayout) findViewById(R.id.jiayifang);
		jiafangshuru=(TextView) jiayifang.findViewById(R.id.jiafangshuru);
		shenfenzgengshuru=(TextView) jiayifang.findViewById(R.id.shenfenzgengshuru);
		maifangdianhua=(EditText) jiayifang.findViewById(R.id.maifangdianhua);
		// The seller phone box is filled with BradaDexApplication.appmobile.
		maifangdianhua.setText(""+BradaDexApplication.appmobile);
		maifangshuru=(EditText) jiayifang.findViewById(R.id.maifangshuru);
		shenfenyi=(EditText) jiayifang.findViewById(R.id.shenfenyi);
		maifangshoujitext=(EditText) jiayifang.findViewById(R.id.maifangshoujitext);
		searchlayout=(RelativeLayout) jiayifang.findViewById(R.id.searchlayout);
		searchlayout.setOnClickListener(this);
		searchlayoutbin=(RelativeLayout) jiayifang.findViewById(R.id.searchlayoutbin);
		searchlayoutbin.setOnClickListener(this);
		bingfangfangshuru=(EditText) jiayifang.findViewById(R.id.bingfangfangshuru);
		shenfenbing=(EditText) jiayifang.findViewById(R.id.shenfenbing);
		maifangshoujitextbing=(EditText) jiayifang.findViewById(R.id.maifangshoujitextbing);
		//车辆详情
		cheliangxiangqing=(LinearLayout) findViewById(R.id.cheliangxiangqing);
		cheliangxiangqingye=(TextView) cheliangxiangqing.findViewById(R.id.cheliangxiangqingye);
		xiliepinpailayout=(RelativeLayout) cheliangxiangqing.findViewById(R.id.xiliepinpailayout);
		choosecar=(RelativeLayout) cheliangxiangqing.findViewById(R.id.choosecar);
		pinpaixuanzhe=(TextView) cheliangxiangqing.findViewById(R.id.pinpaixuanzhe);
		chucangriqilayout=(RelativeLayout) cheliangxiangqing.findViewById(R.id.chucangriqilayout);
		chucangriqi=(TextView) cheliangxiangqing.findViewById(R.id.chucangriqi);
		chucangriqixuanze=(TextView) cheliangxiangqing.findViewById(R.id.chucangriqixuanze);
		shangpairiqi=(TextView) cheliangxiangqing.findViewById(R.id.shangpairiqi);
		shangpairiqixuanzhe=(TextView) cheliangxiangqing.findViewById(R.id.shangpairiqixuanzhe);
		shangpairiqilayout=(RelativeLayout) cheliangxiangqing.findViewById(R.id.shangpairiqilayout);
		suozaidilayout=(RelativeLayout) cheliangxiangqing.findViewById(R.id.suozaidilayout);
		suozaidixuanze=(TextView) cheliangxiangqing.findViewById(R.id.suozaidixuanze);
		suozaidilayout.setOnClickListener(this);
		zhidaojiageshuru=(EditText)cheliangxiangqing.findViewById(R.id.zhidaojiageshuru);
		zhidaojiawan=(TextView) cheliangxiangqing.findViewById(R.id.zhidaojiawan);
		fapiaojiage=(TextView) cheliangxiangqing.findViewById(R.id.fapiaojiage);
		fapiaoiageshuru=(EditText)cheliangxiangqing.findViewById(R.id.fapiaoiageshuru);
		fapiaowan=(TextView) cheliangxiangqing.findViewById(R.id.fapiaowan);
		pailiangtext=(TextView) cheliangxiangqing.findViewById(R.id.pailiangtext);
		pailiangshuru=(EditText)cheliangxiangqing.findViewById(R.id.pailiangshuru);
		gonglishu=(TextView) cheliangxiangqing.findViewById(R.id.gonglishu);
		gonglishushuru=(EditText)cheliangxiangqing.findViewById(R.id.gonglishushuru);
		gongliwan=(TextView) cheliangxiangqing.findViewById(R.id.gongliwan);
		
		yanse=(TextView) cheliangxiangqing.findViewById(R.id.yanse);
		yansecuanzhe=(TextView) cheliangxiangqing.findViewById(R.id.yansecuanzhe);
		yanselayout=(RelativeLayout) cheliangxiangqing.findViewById(R.id.yanselayout);
		paifangbiaozhunvalue=(TextView) cheliangxiangqing.findViewById(R.id.paifangbiaozhunvalue);
		paifangbiaozhun=(RelativeLayout) cheliangxiangqing.findViewById(R.id.paifangbiaozhun);
		yaoshi=(TextView) cheliangxiangqing.findViewById(R.id.yaoshi);
		yaoshishuru=(EditText)cheliangxiangqing.findViewById(R.id.yaoshishuru);
		guohucishu=(TextView) cheliangxiangqing.findViewById(R.id.guohucishu);
		guohucishushuru=(EditText)cheliangxiangqing.findViewById(R.id.guohucishushuru);
		chejiahao=(TextView) cheliangxiangqing.findViewById(R.id.chejiahao);
		chejiahaoshuru=(EditText)cheliangxiangqing.findViewById(R.id.chejiahaoshuru);
		// Every touch builds a new KeyboardUtil bound to chejiahaoshuru and shows it. Returning
		// false lets the EditText still handle the touch, so it takes focus and places the cursor.
		chejiahaoshuru.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				KeyboardUtil keyboardUtil = new KeyboardUtil(NewHecheHetongActivity.this, context,chejiahaoshuru);
				keyboardUtil.showKeyboard();
				return false;
			}
		});
		// The window starts with the system keyboard hidden, so opening the screen does not bring
		// it up over the form.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);  
	    try {  
	        // 车架号使用自定义键盘，不弹出系统输入法
	        Class<EditText> cls = EditText.class;  
	        // setShowSoftInputOnFocus is looked up by name and invoked at run time. If the lookup
	        // or call fails, the exception is only printed, and focusing the field may then raise
	        // the system keyboard too.
	        Method setSoftInputShownOnFocus;  
	        setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus",  
	                boolean.class);  
	        setSoftInputShownOnFocus.setAccessible(true);  
	        setSoftInputShownOnFocus.invoke(chejiahaoshuru, false);  
	    } catch (SecurityException e) {  
	        e.printStackTrace();  
	    } catch (NoSuchMethodException e) {  
	        e.printStackTrace();  
	    } catch (Exception e) {  
	        e.printStackTrace();  
	    }  
	    keyboardView = (KeyboardView) findViewById(R.id.keyboard_view);  
	    // When chejiahaoshuru loses focus, the custom keyboard becomes INVISIBLE and keeps its
	    // space. When it gains focus, hideSoftInputFromWindow is called with the window token of
	    // each listed box, so a system keyboard opened by another field goes away. The party name,
	    // ID, payee and third-party boxes are not in the list.
	    chejiahaoshuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {  
	  
	        @Override  
	        public void onFocusChange(View v, boolean hasFocus) {  
	        	if (!chejiahaoshuru.hasFocus()) {  
	                keyboardView.setVisibility(View.INVISIBLE);  
	            } else {
	            	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	            	   imm.hideSoftInputFromWindow(zhidaojiageshuru.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(fapiaoiageshuru.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(pailiangshuru.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(gonglishushuru.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(yaoshishuru.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(guohucishushuru.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(fadongjihaoshuru.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(suichegongjushuru.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(chekuangshuru.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(xiangxipeizhishuru.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(qimianqingkuangshuru.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(banjinqingkuangshuru.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(neishishuru.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(luntaiqingkuangshuru.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(yusuanxiulipinggu.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(zongjiashuru.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(dingjinshuru.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(jiafangdingjinshuru.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(maifangdianhua.getWindowToken(),0);
	            	   imm.hideSoftInputFromWindow(beizhushuru.getWindowToken(),0);
	            }  
	        }  
	    });
		fadongjihao=(TextView) cheliangxiangqing.findViewById(R.id.fadongjihao);
		fadongjihaoshuru=(EditText)cheliangxiangqing.findViewById(R.id.fadongjihaoshuru);
		// As a TransformationMethod, AllCapTransformationMethod changes only what is drawn.
		// getText still returns the typed text, and submit sends that.
		fadongjihaoshuru.setTransformationMethod(new AllCapTransformationMethod());
		suichejianlayout=(LinearLayout) findViewById(R.id.suichejianlayout);
		suichejian=(TextView) suichejianlayout.findViewById(R.id.suichejian);
		biaoxianqingkuang=(TextView) suichejianlayout.findViewById(R.id.biaoxianqingkuang);
		baoxianyoulayout=(RelativeLayout) suichejianlayout.findViewById(R.id.baoxianyoulayout);
		baoxianxuanzhong=(ImageView) suichejianlayout.findViewById(R.id.baoxianxuanzhong);
		baoxianyou=(TextView) suichejianlayout.findViewById(R.id.baoxianyou);
		wubaoxianyoulayout=(RelativeLayout) suichejianlayout.findViewById(R.id.wubaoxianyoulayout);
		baoxianxuanzhong1=(ImageView) suichejianlayout.findViewById(R.id.baoxianxuanzhong1);
		baoxianwu=(TextView) suichejianlayout.findViewById(R.id.baoxianwu);
		baoxianshijianxuanzhe=(RelativeLayout) suichejianlayout.findViewById(R.id.baoxianshijianxuanzhe);
		kaishishijianlayout=(RelativeLayout) suichejianlayout.findViewById(R.id.kaishishijianlayout);
		kaishishijian=(TextView) suichejianlayout.findViewById(R.id.kaishishijian);
		kaishishijianxuanzhe=(TextView) suichejianlayout.findViewById(R.id.kaishishijianxuanzhe);
		jiesushijianlayout=(RelativeLayout) suichejianlayout.findViewById(R.id.jiesushijianlayout);
		jieshushijian=(TextView) suichejianlayout.findViewById(R.id.jieshushijian);
		jieshushijianxuanzhe=(TextView) suichejianlayout.findViewById(R.id.jieshushijianxuanzhe);
		shuomingshu=(TextView) suichejianlayout.findViewById(R.id.shuomingshu);
		shuomingshulayout=(RelativeLayout) suichejianlayout.findViewById(R.id.shuomingshulayout);
		shuomingshuxuanzhong=(ImageView) suichejianlayout.findViewById(R.id.shuomingshuxuanzhong);
		youshuom=(TextView) suichejianlayout.findViewById(R.id.youshuom);
		wushuomingshulayout=(RelativeLayout) suichejianlayout.findViewById(R.id.wushuomingshulayout);
		shuomingshuxuanzhong1=(ImageView) suichejianlayout.findViewById(R.id.shuomingshuxuanzhong1);
		wushuom=(TextView) suichejianlayout.findViewById(R.id.wushuom);
		baoyangshouce=(TextView) suichejianlayout.findViewById(R.id.baoyangshouce);
		baoyangshoucelayout=(RelativeLayout) suichejianlayout.findViewById(R.id.baoyangshoucelayout);
		baoyangshoucexuanzhong=(ImageView) suichejianlayout.findViewById(R.id.baoyangshoucexuanzhong);
		youbaoy=(TextView) suichejianlayout.findViewById(R.id.youbaoy);
		wubaoyangshoucelayout=(RelativeLayout) suichejianlayout.findViewById(R.id.wubaoyangshoucelayout);
		baoyangshoucexuanzhong1=(ImageView) suichejianlayout.findViewById(R.id.baoyangshoucexuanzhong1);
		wubaoy=(TextView) suichejianlayout.findViewById(R.id.wubaoy);
		suichegongju=(TextView) suichejianlayout.findViewById(R.id.suichegongju);
		suichegongjushuru=(EditText)suichejianlayout.findViewById(R.id.suichegongjushuru);
		gouzhisui=(TextView) suichejianlayout.findViewById(R.id.gouzhisui);
		gouzhisuiyoulayout=(RelativeLayout) suichejianlayout.findViewById(R.id.gouzhisuiyoulayout);
		gouzhisuiyou=(ImageView) suichejianlayout.findViewById(R.id.gouzhisuiyou);
		yougouzhi=(TextView) suichejianlayout.findViewById(R.id.yougouzhi);
		gouzhisuiwulayout=(RelativeLayout) suichejianlayout.findViewById(R.id.gouzhisuiwulayout);
		gouzhisuiwu=(ImageView) suichejianlayout.findViewById(R.id.gouzhisuiwu);
		wugouz=(TextView) suichejianlayout.findViewById(R.id.wugouz);
		gouzhishangc=(ImageView) suichejianlayout.findViewById(R.id.gouzhishangc);
		gousuiimg=(SimpleDraweeView) suichejianlayout.findViewById(R.id.gousuiimg);
		// Both the upload icon and the preview image lead to the same case in onClick, which
		// decides between the preview and the upload panel.
		gouzhishangc.setOnClickListener(this);
		gousuiimg.setOnClickListener(this);
		//车况描述
		chekuangmiaosulayout=(LinearLayout) findViewById(R.id.chekuangmiaosulayout);
		chekuangmiaos=(TextView) chekuangmiaosulayout.findViewById(R.id.chekuangmiaos);
		chekuangshuoming=(TextView) chekuangmiaosulayout.findViewById(R.id.chekuangshuoming);
		chekuangshuru=(EditText)chekuangmiaosulayout.findViewById(R.id.chekuangshuru);
		xiangxipeizhishuru=(EditText)chekuangmiaosulayout.findViewById(R.id.xiangxipeizhishuru);
		qimianqingkuang=(TextView) chekuangmiaosulayout.findViewById(R.id.qimianqingkuang);
		qimianqingkuangshuru=(EditText)chekuangmiaosulayout.findViewById(R.id.qimianqingkuangshuru);
		banjinqingkuang=(TextView) chekuangmiaosulayout.findViewById(R.id.banjinqingkuang);
		banjinqingkuangshuru=(EditText)chekuangmiaosulayout.findViewById(R.id.banjinqingkuangshuru);
		neishiqingkuang=(TextView) chekuangmiaosulayout.findViewById(R.id.neishiqingkuang);
		neishishuru=(EditText)chekuangmiaosulayout.findViewById(R.id.neishishuru);
		luntaiqingkuang=(TextView) chekuangmiaosulayout.findViewById(R.id.luntaiqingkuang);
		luntaiqingkuangshuru=(EditText)chekuangmiaosulayout.findViewById(R.id.luntaiqingkuangshuru);
		yusuanpinggu=(TextView) chekuangmiaosulayout.findViewById(R.id.yusuanpinggu);
		yusuanxiulipinggu=(EditText)chekuangmiaosulayout.findViewById(R.id.yusuanxiulipinggu);
		anjiezhuangtai=(TextView) chekuangmiaosulayout.findViewById(R.id.anjiezhuangtai);
		anjieyou=(RelativeLayout) chekuangmiaosulayout.findViewById(R.id.anjieyou);
		anjiexuanzhong=(ImageView) chekuangmiaosulayout.findViewById(R.id.anjiexuanzhong);
		youanni=(TextView) chekuangmiaosulayout.findViewById(R.id.youanni);
		wuanjielayout=(RelativeLayout) chekuangmiaosulayout.findViewById(R.id.wuanjielayout);
		// The mortgage rows are wired here rather than in setlinster. Both routes end in the same
		// onClick.
		wuanjielayout.setOnClickListener(this);
		anjieyou.setOnClickListener(this);
		anjiexuanzhong1=(ImageView) chekuangmiaosulayout.findViewById(R.id.anjiexuanzhong1);
		wuanji=(TextView) chekuangmiaosulayout.findViewById(R.id.wuanji);
		guohuzhuangtai=(TextView) chekuangmiaosulayout.findViewById(R.id.guohuzhuangtai);
		guohuyou=(RelativeLayout) chekuangmiaosulayout.findViewById(R.id.guohuyou);
		guohuxuan=(ImageView) chekuangmiaosulayout.findViewById(R.id.guohuxuan);
		nengguohu=(TextView) chekuangmiaosulayout.findViewById(R.id.nengguohu);
		guohuwu=(RelativeLayout) chekuangmiaosulayout.findViewById(R.id.guohuwu);
		guohuxuan1=(ImageView) chekuangmiaosulayout.findViewById(R.id.guohuxuan1);
		bunengguohu=(TextView) chekuangmiaosulayout.findViewById(R.id.bunengguohu);
		
		shoukuanxinxi=(LinearLayout) findViewById(R.id.shoukuanxinxi);
		fukuanshijianlayout=(RelativeLayout) shoukuanxinxi.findViewById(R.id.fukuanshijianlayout);
		fukuanshijianxuanzhe=(TextView) shoukuanxinxi.findViewById(R.id.fukuanshijianxuanzhe); 
		fukuanshijianlayout.setOnClickListener(this);
		shoukuanrenshuru=(EditText) shoukuanxinxi.findViewById(R.id.shoukuanrenshuru);
		kaihuhangshuru=(EditText) shoukuanxinxi.findViewById(R.id.kaihuhangshuru);
		shoukuangzhanghaoshuru=(EditText) shoukuanxinxi.findViewById(R.id.shoukuangzhanghaoshuru);
		zongjiashuru=(EditText) shoukuanxinxi.findViewById(R.id.zongjiashuru);
		jiafangdingjinshuru=(EditText) shoukuanxinxi.findViewById(R.id.jiafangdingjinshuru); 
		dingjinshuru=(EditText) shoukuanxinxi.findViewById(R.id.dingjinshuru);
		bingfangshuru=(EditText) shoukuanxinxi.findViewById(R.id.bingfangshuru);
		beizhushuru=(EditText) shoukuanxinxi.findViewById(R.id.beizhushuru);
		zongjiashuru.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		dingjinshuru.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		xiayibu=(RelativeLayout) findViewById(R.id.xiayibu);
		//第二部拍照上传
		biaoti=(TextView) findViewById(R.id.biaotisecond);
		paizhaoshangchuanlayout=(RelativeLayout) findViewById(R.id.paizhaoshangchuanlayout);
		biaotitupian=(TextView) paizhaoshangchuanlayout.findViewById(R.id.biaotitupian);
		xiangcelayout=(RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
		paizhaolayout=(RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.paizhaolayout);
		quxiaolayout=(RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);
		xiangcelayout.setOnClickListener(this);
		paizhaolayout.setOnClickListener(this);
		quxiaolayout.setOnClickListener(this);
		paizhaogenggailayout=(RelativeLayout) findViewById(R.id.paizhaogenggailayout);
		biaotibianji=(TextView) paizhaogenggailayout.findViewById(R.id.biaotibianji);
		yuantu=(SimpleDraweeView) paizhaogenggailayout.findViewById(R.id.yuantu);
		genghuanlayout=(RelativeLayout) paizhaogenggailayout.findViewById(R.id.genghuanlayout);
		quxiaolayout1=(RelativeLayout) paizhaogenggailayout.findViewById(R.id.quxiaolayout1);
		genghuanlayout.setOnClickListener(this);
		quxiaolayout1.setOnClickListener(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	private void setlinster() {
		// Must run after findviews, since each row wired here is null until then. onClick
		// dispatches all of them by view ID.
		xiliepinpailayout.setOnClickListener(this);//车辆详情
		choosecar.setOnClickListener(this);
		chucangriqilayout.setOnClickListener(this);
		shangpairiqilayout.setOnClickListener(this);
		yanselayout.setOnClickListener(this);
		paifangbiaozhun.setOnClickListener(this);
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
		xiayibu.setOnClickListener(this);
		fanhuilayout.setOnClickListener(this);//返回键
	}
	@Override
	public void onClick(View v) {
		// Paired rows swap the hechechoose and hecheno_choose backgrounds and write the matching
		// flag field. Picker rows start child activities whose results return through
		// onActivityResult, and date rows call showYears with a code that selects the target
		// field.
		switch (v.getId()) {
		//车辆详情
		case R.id.xiliepinpailayout:
			showcarseriels();
			break;
		case R.id.choosecar://选择车型
			Intent intent7=new Intent();
			intent7.setClass(NewHecheHetongActivity.this, NewChooseCarActivity.class);
			intent7.putExtra("hetong",true);
			// choosecar, paifangbiaozhun and fukuanshijianlayout all use request code 100.
			// onActivityResult separates their results by result code, not by request code.
			startActivityForResult(intent7, 100);
			break;
		case R.id.chucangriqilayout:
			showYears(1);
			break;
		case R.id.shangpairiqilayout:
			showYears(2);
			break;
		case R.id.suozaidilayout://车辆所在地
			Intent intenttime22 = new Intent(NewHecheHetongActivity.this,
					ProvinceActivity.class);
			intenttime22.putExtra("tuoyun", 2);
			startActivityForResult(intenttime22, 1001);
			
			break;
		case R.id.yanselayout://颜色
			Intent intentys=new Intent(this,YanseHetongActivity.class);
			startActivityForResult(intentys, 55555);
			break;
		case R.id.paifangbiaozhun:
			Intent intentpfbz=new Intent();
			intentpfbz.putExtra("choosetype", 4);
			intentpfbz.setClass(NewHecheHetongActivity.this, NewCarTypeActivity.class);
			startActivityForResult(intentpfbz, 100);
			break;
		case R.id.baoxianyoulayout://随车件
			baoxianxuanzhong.setBackgroundResource(R.drawable.hechechoose);
			baoxianxuanzhong1.setBackgroundResource(R.drawable.hecheno_choose);
			baoxianshijianxuanzhe.setVisibility(View.VISIBLE);
			// Choosing insurance sets the field to "" rather than a date and shows the time panel.
			// submit then assembles the value from insurancebegin and insuranceend.
			insurance="";
			break;
		case R.id.wubaoxianyoulayout:
			baoxianxuanzhong.setBackgroundResource(R.drawable.hecheno_choose);
			baoxianxuanzhong1.setBackgroundResource(R.drawable.hechechoose);
			baoxianshijianxuanzhe.setVisibility(View.GONE);
			insurance="0";
			break;
		case R.id.baoyangshoucelayout:
			byBook="1";
			baoyangshoucexuanzhong.setBackgroundResource(R.drawable.hechechoose);
			baoyangshoucexuanzhong1.setBackgroundResource(R.drawable.hecheno_choose);
			break;
		case R.id.wubaoyangshoucelayout:
			byBook="0";
			baoyangshoucexuanzhong.setBackgroundResource(R.drawable.hecheno_choose);
			baoyangshoucexuanzhong1.setBackgroundResource(R.drawable.hechechoose);
			break;
		case R.id.kaishishijianlayout:
			showYears(3);
			break;
		case R.id.jiesushijianlayout:
			showYears(4);
			break;
		case R.id.shuomingshulayout:
			shuomingshuxuanzhong.setBackgroundResource(R.drawable.hechechoose);
			shuomingshuxuanzhong1.setBackgroundResource(R.drawable.hecheno_choose);
			instructions="1";
			break;
		case R.id.wushuomingshulayout:
			shuomingshuxuanzhong.setBackgroundResource(R.drawable.hecheno_choose);
			shuomingshuxuanzhong1.setBackgroundResource(R.drawable.hechechoose);
			instructions="0";
			break;
		case R.id.gouzhisuiyoulayout:
			// The present row shows the stored image if a URL is already held, and the upload icon
			// otherwise. It clears gzsProof1 so that submit sends gzsProof instead of "0".
			if(gzsProof!=null && !gzsProof.equals("") &&!gzsProof.equals("0")){
				gouzhishangc.setVisibility(View.GONE);
				gousuiimg.setVisibility(View.VISIBLE);
			}else{
				gouzhishangc.setVisibility(View.VISIBLE);
			}
			gzsProof1="";
			gouzhisuiyou.setBackgroundResource(R.drawable.hechechoose);
			gouzhisuiwu.setBackgroundResource(R.drawable.hecheno_choose);
			break;
		case R.id.gouzhisuiwulayout:
			gouzhishangc.setVisibility(View.GONE);
			gousuiimg.setVisibility(View.GONE);
			gzsProof1="0";
			gouzhisuiyou.setBackgroundResource(R.drawable.hecheno_choose);
			gouzhisuiwu.setBackgroundResource(R.drawable.hechechoose);
			break;
		case R.id.anjieyou:
			anjiexuanzhong.setBackgroundResource(R.drawable.hechechoose);
			anjiexuanzhong1.setBackgroundResource(R.drawable.hecheno_choose);
			mortgage="0";
			break;
		case R.id.wuanjielayout:
			anjiexuanzhong.setBackgroundResource(R.drawable.hecheno_choose);
			anjiexuanzhong1.setBackgroundResource(R.drawable.hechechoose);
			mortgage="1";
			break;
		case R.id.guohuyou:
			guohuxuan.setBackgroundResource(R.drawable.hechechoose);
			guohuxuan1.setBackgroundResource(R.drawable.hecheno_choose);
			transfer="1";
			break;
		case R.id.guohuwu:
			guohuxuan.setBackgroundResource(R.drawable.hecheno_choose);
			guohuxuan1.setBackgroundResource(R.drawable.hechechoose);
			transfer="0";
			break;
		case R.id.quxiaolayout:
		case R.id.quxiaolayout1:
			// Both cancel rows lower suifapiao and close both panels. A photo picked after this is
			// still uploaded, but it is neither shown nor kept as the proof.
			suifapiao=false;
			paizhaogenggailayout.setVisibility(View.GONE);
			paizhaoshangchuanlayout.setVisibility(View.GONE);
			break;
		case R.id.xiayibu:
			submit();
			break;
		case R.id.xiangcelayout:  
			doPickPhotoFromGallery(); // 从相册中去获取  
			break;
		case R.id.paizhaolayout:
			// The camera option needs mounted external storage; without it a toast is shown and no
			// camera intent is started.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED))
				doTakePhoto();
			else {
				Toast.makeText(context, "没有SD卡", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.maijiatidangshijianlayour:
			showYears(10);
			break;
		case R.id.fukuanshijianlayout:
			Intent intenttimetz = new Intent();
			intenttimetz.putExtra("choosetype", 24);
			intenttimetz.setClass(this,
					NewCarTypeActivity.class);
			startActivityForResult(intenttimetz, 100);
			break;
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.genghuanlayout:
			paizhaogenggailayout.setVisibility(View.GONE);
			paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			break;
		case R.id.tidangshijianlayour:
			showYears(5);
			break;
		case R.id.searchlayout:
			Intent intent1=new Intent();
			intent1.setClass(this, NewPersonalSearchActivity.class);
			// Parties B and C use the same search activity with request codes 400 and 401.
			// onActivityResult relies on those two codes to decide which boxes to fill.
			startActivityForResult(intent1, 400);
			break;
		case R.id.searchlayoutbin:
			Intent intentbin=new Intent();
			intentbin.setClass(this, NewPersonalSearchActivity.class);
			startActivityForResult(intentbin, 401);
			break;
		case R.id.gousuiimg:
		case R.id.gouzhishangc:
			// With a URL already held, the image is previewed in yuantu with a replace option;
			// otherwise the upload panel opens. In both cases suifapiao is raised, so the next
			// upload counts as the proof.
			if(gzsProof!=null && !gzsProof.equals("") &&!gzsProof.equals("0")){
				try{
					Uri uri=Uri.parse(this.gzsProof.trim());
					yuantu.setImageURI(uri);
				}catch(Exception e){}
				biaotibianji.setText("购置税发票");
				paizhaogenggailayout.setVisibility(View.VISIBLE);
			}else{
				paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			}
			suifapiao=true;
			break;
		default:
			break;
		}
	}
	/**
	 * 点击提交
	 */
	private void submit() {
		// Checks the form from top to bottom and stops at the first problem with a toast, so each
		// tap shows one message at most. Each accepted value is appended as "key":"value", escaped
		// by jsonText. Empty optional fields are left out entirely. beizhu comes last, the only
		// entry with no trailing comma, and the result is wrapped in braces.
		Map<String, String> params = new HashMap<String, String>();
		if(!TextUtils.isEmpty(idnopass)){
			params.put("id",idnopass);
		}
		params.put("coop", "2");
		nameA=jiafangshuru.getText().toString();
		// When party A's name or ID is empty, getverfistate is started to refill the boxes and
		// submit returns. The user has to tap again once the reply has arrived.
		if(TextUtils.isEmpty(nameA)){
			Toast.makeText(context, "获取甲方卖方的名字失败,数据重新获取中请稍后", Toast.LENGTH_SHORT).show();
			getverfistate();
			return;
		}
		String data="\"nameA\":\""+jsonText(nameA)+"\",";
		
		idcardA=shenfenzgengshuru.getText().toString();
		if(TextUtils.isEmpty(idcardA)){
			Toast.makeText(context, "获取甲方身份证号失败,数据重新获取中请稍后", Toast.LENGTH_SHORT).show();
			getverfistate();
			return;
		}
		data=data+"\"idcardA\":\""+jsonText(idcardA)+"\",";
		String phone=maifangdianhua.getText().toString();
		if(TextUtils.isEmpty(phone)){
			Toast.makeText(context, "请先输入您的联系方式", Toast.LENGTH_SHORT).show();
			return;
		}
		if(phone!=null&&!phone.equals("")){
			data=data+"\"phone\":\""+jsonText(phone)+"\",";
		}
		nameB=maifangshuru.getText().toString();
		if(nameB!=null&&!nameB.equals("")){
			data=data+"\"nameB\":\""+jsonText(nameB)+"\",";
		}else{
			Toast.makeText(context, "请先输入乙方买方的名字", Toast.LENGTH_SHORT).show();
			return;
		}
		idcardB=shenfenyi.getText().toString();
		if(idcardB!=null&&!idcardB.equals("")){
			data=data+"\"idcardB\":\""+jsonText(idcardB)+"\",";
		}else{
			Toast.makeText(context, "请先输入乙方身份证号", Toast.LENGTH_SHORT).show();
			return;
		}
		String mobileB=maifangshoujitext.getText().toString();
		if(TextUtils.isEmpty(mobileB)){
			Toast.makeText(context, "请先输入乙方手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		// The party B mobile goes into params as tel, not into the memo. The uniqueness check runs
		// next; a return simply discards params.
		params.put("tel", mobileB);
		if(phone.equals(mobileB)){
			Toast.makeText(context, "甲方和乙方的手机号不能一样", Toast.LENGTH_SHORT).show();
			return;
		}
		nameC=bingfangfangshuru.getText().toString();
		idcardC=shenfenbing.getText().toString();
		String mobileC=maifangshoujitextbing.getText().toString();
		// Party C is all or nothing. All three empty leaves C out; a partial entry, such as name
		// and ID without a mobile, is rejected. A full entry adds nameC and idcardC to the memo
		// and mobileC as a parameter, and that mobile must differ from both A's and B's.
		if(TextUtils.isEmpty(nameC)||TextUtils.isEmpty(idcardC)||TextUtils.isEmpty(mobileC)){
			if(TextUtils.isEmpty(nameC)&&TextUtils.isEmpty(idcardC)&&TextUtils.isEmpty(mobileC)){
				// 丙方可以不填
			}else if(TextUtils.isEmpty(nameC)||TextUtils.isEmpty(idcardC)||TextUtils.isEmpty(mobileC)){
				Toast.makeText(context, "请先输入丙方完整的信息", Toast.LENGTH_SHORT).show();
				return;
			}
		}else{
			data=data+"\"nameC\":\""+jsonText(nameC)+"\",";
			data=data+"\"idcardC\":\""+jsonText(idcardC)+"\",";
			params.put("mobileC", mobileC);
			
			if(phone.equals(mobileC)){
				Toast.makeText(context, "甲方和丙方的手机号不能一样", Toast.LENGTH_SHORT).show();
				return;
			}
			if(mobileB.equals(mobileC)){
				Toast.makeText(context, "乙方和丙方的手机号不能一样", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		/**
		 * 车辆描述
		 */
		if(brandStr==null||brandStr.equals("")){
			Toast.makeText(context, "请先选择品牌型号", Toast.LENGTH_SHORT).show();
			return;
		}
		// A non-zero carSerial sends carSerial, carType and title. Otherwise brandStr is sent with
		// its double quotes removed before escaping.
		if(carSerial!=0){
			data=data+"\"carSerial\":\""+carSerial+"\",";
			data=data+"\"carType\":\""+carType+"\",";
			data=data+"\"title\":\""+jsonText(brandStr)+"\",";
		}else{
			data=data+"\"brandStr\":\""+jsonText(brandStr.replace("\"",""))+"\",";
		}
		zdPrice=zhidaojiageshuru.getText().toString();
		if(!TextUtils.isEmpty(zdPrice)){
			data=data+"\"zdPrice\":\""+jsonText(zdPrice)+"\",";
		}
		fpPrice=fapiaoiageshuru.getText().toString();
		if(!TextUtils.isEmpty(fpPrice)){
			data=data+"\"fpPrice\":\""+jsonText(fpPrice)+"\",";
		}
		// The dates and location are checked on the fields set by pickers or reloads, since their
		// views are display-only.
		if(prodDate!=null&&!prodDate.equals("")){
			data=data+"\"prodDate\":\""+jsonText(prodDate)+"\",";
		}else{
			Toast.makeText(context, "请先输入出厂日期", Toast.LENGTH_SHORT).show();
			return;
		}
		if(cardDate!=null&&!cardDate.equals("")){
			data=data+"\"cardDate\":\""+jsonText(cardDate)+"\",";
		}else{
			Toast.makeText(context, "请先输入上牌日期", Toast.LENGTH_SHORT).show();
			return;
		}
		if(carAddress!=null&&!carAddress.equals("")){
			data=data+"\"carAddress\":\""+jsonText(carAddress)+"\",";
			data=data+"\"areacode\":\""+jsonText(areacode)+"\",";
		}else{
			Toast.makeText(context, "请先选择车辆所在地", Toast.LENGTH_SHORT).show();
			return;
		}
		pailiang=pailiangshuru.getText().toString();
		if(pailiang!=null&&!pailiang.equals("")){
			data=data+"\"pailiang\":\""+jsonText(pailiang)+"\",";
		}else{
			Toast.makeText(context, "请先输入排量", Toast.LENGTH_SHORT).show();
			return;
		}
		mileage=gonglishushuru.getText().toString();
		if(mileage!=null&&!mileage.equals("")){
			data=data+"\"mileage\":\""+jsonText(mileage)+"\",";
		}else{
			Toast.makeText(context, "请先输入公里数", Toast.LENGTH_SHORT).show();
			return;
		}
		if(color!=null&&!color.equals("")){
			data=data+"\"color\":\""+jsonText(color)+"\",";
		}else{
			Toast.makeText(context, "请先选择车辆颜色", Toast.LENGTH_SHORT).show();
			return;
		}
		if(standardstr!=null&&!standardstr.equals("")){
			data=data+"\"standardstr\":\""+jsonText(standardstr)+"\",";
		}else{
			Toast.makeText(context, "请先选择排放标准", Toast.LENGTH_SHORT).show();
			return;
		}
		keyCount=yaoshishuru.getText().toString();
		if(keyCount!=null&&!keyCount.equals("")){
			data=data+"\"keyCount\":\""+jsonText(keyCount)+"\",";
		}else{
			Toast.makeText(context, "请先输入钥匙", Toast.LENGTH_SHORT).show();
			return;
		}
		tradeCount=guohucishushuru.getText().toString();
		if(tradeCount!=null&&!tradeCount.equals("")){
			data=data+"\"tradeCount\":\""+jsonText(tradeCount)+"\",";
		}else{
			Toast.makeText(context, "请先输入过户次数", Toast.LENGTH_SHORT).show();
			return;
		}
		// An empty frame number is allowed and omitted. A non-empty one must be exactly 17
		// characters, so a 16-character entry stops submission.
		carCode=chejiahaoshuru.getText().toString();
		if(carCode!=null&&!carCode.equals("")){
			if(carCode.length()!=17){
				Toast.makeText(context, "请先输入正确的17位车架号", Toast.LENGTH_SHORT).show();
				return;
			}
			data=data+"\"carCode\":\""+jsonText(carCode)+"\",";
		}
		engine=fadongjihaoshuru.getText().toString();
		if(engine!=null&&!engine.equals("")){
			data=data+"\"engine\":\""+jsonText(engine)+"\",";
		}
		// The panel hidden or the flag at "0" sends "0". Otherwise an empty end stops submission.
		// With an end E, an empty begin gives "无/E", and a begin B gives "B/E". The string is
		// stored back into insurance before being appended.
		if(insurance.equals("0")||baoxianshijianxuanzhe.getVisibility()==View.GONE){
			data=data+"\"insurance\":\"0\",";
		}else if((!insurance.equals("0")&&baoxianshijianxuanzhe.getVisibility()==View.VISIBLE)&&insuranceend.equals("")){
			Toast.makeText(context, "请先输入保险结束时间", Toast.LENGTH_SHORT).show();
			return;
		}else if(!insurance.equals("0")&&baoxianshijianxuanzhe.getVisibility()!=View.GONE){
			if(TextUtils.isEmpty(insurancebegin)&&TextUtils.isEmpty(insuranceend)){
				insurance="无/无";
				data=data+"\"insurance\":\""+jsonText(insurance)+"\",";
			}else if(TextUtils.isEmpty(insurancebegin)&&!TextUtils.isEmpty(insuranceend)){
				insurance="无/"+insuranceend;
				data=data+"\"insurance\":\""+jsonText(insurance)+"\",";
			}else if(!TextUtils.isEmpty(insurancebegin)&&TextUtils.isEmpty(insuranceend)){
				insurance=insurancebegin+"/无";
				data=data+"\"insurance\":\""+jsonText(insurance)+"\",";
			}else if(!TextUtils.isEmpty(insurancebegin)&&!TextUtils.isEmpty(insuranceend)){
				insurance=insurancebegin+"/"+insuranceend;
				data=data+"\"insurance\":\""+jsonText(insurance)+"\",";
			}else{
				insurance="无/无";
				data=data+"\"insurance\":\""+jsonText(insurance)+"\",";
			}
		}
		if(instructions!=null&&!instructions.equals("")){
			data=data+"\"instructions\":\""+jsonText(instructions)+"\",";
		}
		if(byBook!=null&&!byBook.equals("")){
			data=data+"\"byBook\":\""+jsonText(byBook)+"\",";
		}
		tools=suichegongjushuru.getText().toString();
		if(tools!=null&&!tools.equals("")){
			data=data+"\"tools\":\""+jsonText(tools)+"\",";
		}
		// Only the absent row sets gzsProof1 to "0". In every other state gzsProof is sent as
		// held, which is empty if no upload has finished.
		if(gzsProof1.equals("0")){
			data=data+"\"gzsProof\":\"0\",";
		}else{
			data=data+"\"gzsProof\":\""+jsonText(gzsProof)+"\",";
		}
		carDes=chekuangshuru.getText().toString();
		if(carDes!=null&&!carDes.equals("")){
			data=data+"\"carDes\":\""+jsonText(carDes)+"\",";
		}else{
			Toast.makeText(context, "请先输入车况说明", Toast.LENGTH_SHORT).show();
			return;
		}
		detailConfi=xiangxipeizhishuru.getText().toString();
		if(detailConfi!=null&&!detailConfi.equals("")){
			data=data+"\"detailConfi\":\""+jsonText(detailConfi)+"\",";
		}else{
			Toast.makeText(context, "请先输入详细配置", Toast.LENGTH_SHORT).show();
			return;
		}
		paintDes=qimianqingkuangshuru.getText().toString();
		if(paintDes!=null&&!paintDes.equals("")){
			data=data+"\"paintDes\":\""+jsonText(paintDes)+"\",";
		}else{
			Toast.makeText(context, "请先输入漆面情况", Toast.LENGTH_SHORT).show();
			return;
		}
		bjDes=banjinqingkuangshuru.getText().toString();
		if(bjDes!=null&&!bjDes.equals("")){
			data=data+"\"bjDes\":\""+jsonText(bjDes)+"\",";
		}else{
			Toast.makeText(context, "请先输入钣金情况", Toast.LENGTH_SHORT).show();
			return;
		}
		trimDes=neishishuru.getText().toString();
		if(trimDes!=null&&!trimDes.equals("")){
			data=data+"\"trimDes\":\""+jsonText(trimDes)+"\",";
		}
		tyreDes=luntaiqingkuangshuru.getText().toString();
		if(tyreDes!=null&&!tyreDes.equals("")){
			data=data+"\"tyreDes\":\""+jsonText(tyreDes)+"\",";
		}
		ysxlpg=yusuanxiulipinggu.getText().toString();
		if(ysxlpg!=null&&!ysxlpg.equals("")){
			data=data+"\"ysxlpg\":\""+jsonText(ysxlpg)+"\",";
		}
		data=data+"\"transfer\":\""+jsonText(transfer)+"\",";
		data=data+"\"mortgage\":\""+jsonText(mortgage)+"\",";
		money=zongjiashuru.getText().toString();
		// The total is rejected when empty or exactly "0" or "0.0" as text; other spellings such
		// as "0.00" pass this check.
		if(money!=null&&!money.equals("")&&!money.equals("0")&&!money.equals("0.0")){
			
		}else{
			Toast.makeText(context, "请先输入总价", Toast.LENGTH_SHORT).show();
			return;
		}
		if(money!=null&&!money.equals("")){
			data=data+"\"money\":\""+jsonText(money)+"\",";
		}
		String jiafangpay=jiafangdingjinshuru.getText().toString();
		if(jiafangpay == null || jiafangpay.equals("")){
			Toast.makeText(context, "请先输入甲方支付的金额", Toast.LENGTH_SHORT).show();
			return;
		}
		if(jiafangpay!=null&&!jiafangpay.equals("")){
			data=data+"\"priceA\":\""+jsonText(jiafangpay)+"\",";
		}
		String pay=dingjinshuru.getText().toString();
		if(pay == null || pay.equals("")){
			Toast.makeText(context, "请先输入乙方支付的金额", Toast.LENGTH_SHORT).show();
			return;
		}
		if(pay!=null&&!pay.equals("")){
			data=data+"\"priceB\":\""+jsonText(pay)+"\",";
		}
		String pay1=bingfangshuru.getText().toString();
		if(!TextUtils.isEmpty(bingfangfangshuru.getText().toString())){
			if(TextUtils.isEmpty(pay1)){
				Toast.makeText(context, "请先输入丙方支付的金额", Toast.LENGTH_SHORT).show();
				return;
			}
			try{
				// BigDecimal.compareTo ignores scale, so a total of "10" matches 3 plus "7.00",
				// which sums to 10.00. The three-party sum is used whenever a party C name is
				// present, and the two-party sum otherwise.
				BigDecimal pay2=new BigDecimal(jiafangpay.trim()).add(new BigDecimal(pay.trim())).add(new BigDecimal(pay1.trim()));
				if(new BigDecimal(money.trim()).compareTo(pay2)!=0){
					Toast.makeText(context, "甲乙丙三方输入的金额不等于总价,请重新输入", Toast.LENGTH_SHORT).show();
					return;
				}
			}catch(Exception e){}
			if(!TextUtils.isEmpty(pay1)){
				data=data+"\"priceC\":\""+jsonText(pay1)+"\",";
			}
		}else{
			try{
				BigDecimal pay2=new BigDecimal(jiafangpay.trim()).add(new BigDecimal(pay.trim()));
				if(new BigDecimal(money.trim()).compareTo(pay2)!=0){
					Toast.makeText(context, "甲乙两方输入的金额不等于总价,请重新输入", Toast.LENGTH_SHORT).show();
					return;
				}
			}catch(Exception e){}
		}
		// paytime comes from the picker or a reload, never from the view, so an empty field means
		// no time was chosen.
		if(TextUtils.isEmpty(paytime)){
			Toast.makeText(context, "请先选择付款时间", Toast.LENGTH_SHORT).show();
			return;
		}
		if(paytime!=null&&!paytime.equals("")){
			data=data+"\"fkDate\":\""+jsonText(paytime)+"\",";
		}
		String shoukuanren=shoukuanrenshuru.getText().toString();
		if(shoukuanren == null || shoukuanren.equals("")){
			Toast.makeText(context, "请先输入收款人", Toast.LENGTH_SHORT).show();
			return;
		}
		if(shoukuanren!=null&&!shoukuanren.equals("")){
			data=data+"\"skMan\":\""+jsonText(shoukuanren)+"\",";
		}
		String kaihuhang=kaihuhangshuru.getText().toString();
		if(kaihuhang == null || kaihuhang.equals("")){
			Toast.makeText(context, "请先输入开户行", Toast.LENGTH_SHORT).show();
			return;
		}
		if(kaihuhang!=null&&!kaihuhang.equals("")){
			data=data+"\"bank\":\""+jsonText(kaihuhang)+"\",";
		}
		String zhanghao=shoukuangzhanghaoshuru.getText().toString();
		if(zhanghao == null || zhanghao.equals("")){
			Toast.makeText(context, "请先输入收款账号", Toast.LENGTH_SHORT).show();
			return;
		}
		if(zhanghao!=null&&!zhanghao.equals("")){
			data=data+"\"skNumber\":\""+jsonText(zhanghao)+"\",";
		}
		String beizhu=beizhushuru.getText().toString();
		// An empty remark is replaced by a fixed sentence, so beizhu is always present as the
		// closing memo entry.
		if(TextUtils.isEmpty(beizhu)){
			beizhu="该车辆在甲方展厅销售，合作共赢！";
		}
		data=data+"\"beizhu\":\""+jsonText(beizhu)+"\"";
		data="{"+data+"}";
		params.put("memo",data);
		String jsonString =data;
		params.put("memo", jsonString);
		if(loadinglayout!=null){
			// A new loading view is built with the submitting text, since earlier callbacks may
			// have emptied loadinglayout with removeAllViews.
			commonLoadingView=new CommonLoadingView1(NewHecheHetongActivity.this, loadinglayout, R.anim.loading_frame, "正在提交...");
			loadinglayout.setVisibility(View.VISIBLE);
			commonLoadingView.show();
		}
		SerializableMap myMap = new SerializableMap();
		myMap.setMap(params);
		send(shoukuanren,kaihuhang,zhanghao,phone,params);
	}
	/**
	 * JSONObject.quote escapes quotes, backslashes and control characters and wraps the result in
	 * quotes. The outer pair is cut off so the value fits between the quotes already in the memo.
	 * For example, a"b becomes a\"b.
	 */
	private static String jsonText(String value) {
		String quoted = JSONObject.quote(value);
		return quoted.substring(1, quoted.length() - 1);
	}
	/**
	 * Saves the payee name, phone, account and bank to YKJSAVEINFO. Once the reply arrives, it
	 * hides the overlay and opens NewHecheHetongActivityDianzi. The params travel there in a
	 * SerializableMap under the key map, with id and type both set to -1. The contract memo is not
	 * posted here; the next screen receives it in that map. The reply body is not inspected.
	 */
	private void send(String shoukuanren, String kaihuhang,String zhanghao,String phone, Map<String, String> params) {
		final SerializableMap myMap = new SerializableMap();
		myMap.setMap(params);
		Map<String, String> paramstest = new HashMap<String, String>();
		paramstest.put("appmobile", BradaDexApplication.appmobile);
		paramstest.put("apptoken", BradaDexApplication.apptoken);
		paramstest.put("name", shoukuanren);
		paramstest.put("phone", phone);
		paramstest.put("number", zhanghao);
		paramstest.put("bank", kaihuhang);
		CustomerHttpClient.execute(context,
				HxServiceUrl.YKJSAVEINFO, paramstest, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								if(loadinglayout!=null){
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								bundle.putSerializable("map", myMap);
								intent.putExtras(bundle);
								intent.putExtra("id", "-1");
								intent.putExtra("type", "-1");
								intent.setClass(NewHecheHetongActivity.this,NewHecheHetongActivityDianzi.class);
								startActivity(intent);
							}
						});
					}

					@Override
					public void executeFailure(String error) {
					}

					@Override
					public void executeSuccess() {
					}
				}, false);
	}

	/**
	 * onActivityResult branches on these two request codes, so they have to stay distinct from the
	 * other codes this class uses: 100, 400, 401, 1001, 5000 and 55555.
	 */
	public static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_WITH_DATA = 3023;

	/**
	 * 手机相册选择图片
	 */
	protected void doPickPhotoFromGallery() {
		// NewPhotoSelectActivity is started with canchoose set to 1. Its result is read as a
		// fileurls list, and only the first entry is used.
		try {
			Intent intent = new Intent(this, NewPhotoSelectActivity.class);
			intent.putExtra("canchoose",1);
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "无法打开相册", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * 图片文件夹
	 */
	public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH+"PHOTO");
	/**
	 * Set by doTakePhoto, saved across recreation, and read by the camera branch of
	 * onActivityResult to locate the taken photo.
	 */
	private String picName = "";

	/**
	 * 拍照添加图片
	 */
	protected void doTakePhoto() {
		try {
			// The name is built first and stored so the result handler can rebuild the same path.
			// A null intent from MediaUtil.takePhoto ends the attempt without a message. A
			// SecurityException gets a permission hint, and any other failure suggests the
			// gallery.
			picName = getPhotoFileName();
			picName = picName.replace("-", "");
			picName = picName.replace(":", "");
			Intent intent = MediaUtil.takePhoto(NewHecheHetongActivity.this, picName);
			if (intent == null)
				return;
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (SecurityException e) {
			Toast.makeText(NewHecheHetongActivity.this, "调用相机失败,请检查权限是否开启", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(NewHecheHetongActivity.this, "调用相机失败,请从相册中选择图片上传", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 以当前时间重新命名图片名字
	 */
	public String getPhotoFileName() {
		// Formats the current time as yyyy-MM-dd HH:mm:ss.jpg. doTakePhoto then strips the dashes
		// and colons, leaving yyyyMMdd HHmmss.jpg with the space kept, so two photos taken in the
		// same second share a name.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}
	/**
	 * 筛选时间
	 * 
	 * @param temp
	 */
	private void showYears(final int temp) {
		// DialogHelper returns an int array of year, month and day. Codes 1 and 2 store year-month
		// strings in prodDate and cardDate. Codes 3 and 4 store year-month-day strings in
		// insurancebegin and insuranceend. A null array changes nothing.
		final Dialog dialog = DialogHelper.onCreateDialog(NewHecheHetongActivity.this, 0, new ICallBack() {
					@Override
					public void execute(Object obj) {
						int[] result = (int[]) obj;
						if (result != null) {
							if (temp == 1) {
								String shengchanriqinian = result[0] + "";
								String shengchanriqiyue = result[1] + "";
								// For result {y, m, d}, this builds y年m月 and ignores the day.
								// Codes 3 and 4 below append d日 as well.
								prodDate = shengchanriqinian + "年"+ shengchanriqiyue + "月";
								chucangriqixuanze.setText(prodDate);
							} else if (temp == 2) {
								String shangpairiqinian = result[0] + "";
								String shangpairiqiyue = result[1] + "";
								cardDate = shangpairiqinian + "年"+ shangpairiqiyue + "月";
								shangpairiqixuanzhe.setText(cardDate);
							} else if (temp == 3) {
								String kaishinian = result[0] + "";
								String kaishiyue = result[1] + "";
								String kaishiri = result[2] + "";
								insurancebegin=kaishinian + "年" + kaishiyue + "月"+ kaishiri + "日";
								kaishishijianxuanzhe.setText(insurancebegin);
							} else if (temp == 4) {
								String jieshunian = result[0] + "";
								String jieshuyue = result[1] + "";
								String jieshuri = result[2] + "";
								insuranceend=jieshunian + "年" + jieshuyue + "月"+ jieshuri + "日";
								jieshushijianxuanzhe.setText(insuranceend);
							} else if (temp == 5) {
								int tidangnian = result[0];
								int tidangyue = result[1];
								int tidangri = result[2];
							} else if (temp == 6) {
								int jindaishouriqinian = result[0];
								int jindaishouriqiyue = result[1];
								int jindaishouriqiri = result[2];
							}else if (temp == 10) {
								int year = result[0];
								int month = result[1];
								int day = result[2];
							}
						}
					}

					@Override
					public void executeNew(Object obj, int arg1) {
					}

				});
		dialog.show();
		// The dialog is shown before its DatePicker is searched for, so the views exist. The
		// layout is assumed to be picker, then container, then columns, with year, month and day
		// at indexes 0, 1 and 2.
		final DatePicker dp = DateUtil.findDatePicker((ViewGroup) dialog.getWindow().getDecorView());
		if (dp != null) {
			ViewGroup group = (ViewGroup) dp.getChildAt(0);
			ViewGroup group2 = (ViewGroup) group.getChildAt(0);
			ViewGroup ll_month = (ViewGroup) group2.getChildAt(1);
			if (ll_month != null) {
				// measure(0, 0) passes UNSPECIFIED in both directions, so each column is measured
				// at its natural size and its width is then fixed to that.
				ll_month.measure(0, 0);
				ViewGroup.LayoutParams params = ll_month.getLayoutParams();
				params.width = ll_month.getMeasuredWidth();
			}
			ViewGroup ll_year = (ViewGroup) group2.getChildAt(0);
			if (temp==1 || temp==2) {
				// 只选年月时隐藏日
				try{
					View ll_day = group2.getChildAt(2);
					ll_day.setVisibility(View.GONE);
				}catch(Exception e){}
			}
			if (ll_year != null) {
				ll_year.measure(0, 0);
				ViewGroup.LayoutParams params = ll_year.getLayoutParams();
				params.width = ll_year.getMeasuredWidth();
			}
		}
	}
	/**
	 * Opens CarSerialActivity with request code 5000. The result is routed by its result code in
	 * onActivityResult.
	 */
	private void showcarseriels() {
		Intent it = new Intent(context, CarSerialActivity.class);
		it.putExtra("select_level", 3);
		it.putExtra("select_type", 0);
		it.putExtra("show_all", false);
		startActivityForResult(it, 5000);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every branch below but the camera's needs the returned Intent. The camera saves to its
		// preset file and may return none, so only other results without one are dropped here.
		if(data==null&&requestCode!=CAMERA_WITH_DATA){
			return;
		}
		// Result codes are tested before request codes. The gallery and camera branches match on
		// request code alone, so they are reached only when the result code matched none of the
		// earlier branches.
		if (resultCode == RESULT_CANCELED) {
			// 取消时不处理
		} else if (resultCode == 1001) {
				try{
				// A picked car fills brand, IDs, registration date, location, mileage, color,
				// frame number and total at once. A car without a series ID resets both IDs to 0.
				// Any exception, including a non-numeric ID, abandons the rest of the copy.
				CarModel carmodel = (CarModel) data.getSerializableExtra("carmodel");
				if (carmodel != null) {
					String title = carmodel.getTitle();
					if (title != null && !title.equals("")) {
						pinpaixuanzhe.setText(title);
						if(!TextUtils.isEmpty(carmodel.getCarSerial())&&carmodel.getCarSerial()!=null){
							carSerial=Integer.parseInt(carmodel.getCarSerial());
							carType=Integer.parseInt(carmodel.getCarType());
						}else{
							carSerial=0;
							carType=0;
						}
						brandStr=title;
					}
					cardDate = carmodel.getUsedate();
					if (cardDate != null && !cardDate.equals("")) {
						shangpairiqixuanzhe.setText(cardDate);
					}
					carAddress = carmodel.getAreaName();
					if (carAddress != null && !carAddress.equals("")) {
						suozaidixuanze.setText(carAddress);
						areacode=carmodel.getAreaCode();
					}
					mileage = carmodel.getJourney();
					if (mileage != null && !mileage.equals("")) {
						gonglishushuru.setText(mileage);
					}
					// Numeric color codes are turned into names through the fixed chain below. A
					// code outside that chain leaves both the color field and its view unchanged.
					String colorinfo = carmodel.getColor();
					if (colorinfo != null && !colorinfo.equals("")) {
						if (colorinfo.equals("1")){
							yansecuanzhe.setText("黑色");
							color = "黑色";
						}else if (colorinfo.equals("4")){
							yansecuanzhe.setText("白色");
							color = "白色";
						}else if (colorinfo.equals("7")){
							yansecuanzhe.setText("银灰");
							color = "银灰";
						}else if (colorinfo.equals("8")){
							yansecuanzhe.setText("灰色");
							color = "灰色";
						}else if (colorinfo.equals("2")){
							yansecuanzhe.setText("红色");
							color = "红色";
						}else if (colorinfo.equals("6")){
							yansecuanzhe.setText("黄色");
							color = "黄色";
						}else if (colorinfo.equals("9")){
							yansecuanzhe.setText("橙色");
							color = "橙色";
						}else if (colorinfo.equals("3")){
							yansecuanzhe.setText("蓝色");
							color = "蓝色";
						}else if (colorinfo.equals("5")){
							yansecuanzhe.setText("绿色");
							color= "绿色";
						}else if (colorinfo.equals("10")){
							yansecuanzhe.setText("其他");
							color = "其他";
						}
					}
					carCode = carmodel.getLicense();
					if (carCode != null && !carCode.equals("")) {
						chejiahaoshuru.setText(carCode);
					}
					// An empty price clears the total and restores its hint, so a previous total
					// does not carry over to a different car.
					String price=carmodel.getMoney();
					if(price!=null&&!price.equals("")){
						zongjiashuru.setText(price);
					}else{
						zongjiashuru.setText("");
						zongjiashuru.setHint("请输入");
					}
				}
				}catch(Exception e){}
			} else if (resultCode == 404 && requestCode == 400) {
				// The boxes are cleared first so that stale values don't remain, and each returned
				// value then fills its box only when non-empty. The mobile is not copied to a
				// field because submit reads it from the view.
				String nameB=data.getStringExtra("nameB");
				String idcardB=data.getStringExtra("idcardB");
				String mobileB=data.getStringExtra("mobileB");
				maifangshuru.setText("");
				shenfenyi.setText("");
				maifangshoujitext.setText("");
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
			}else if (resultCode == 404 && requestCode == 401) {
				// Party C is read from the nameB, idcardB and mobileB extras, because it comes
				// from the same search activity as party B.
				String nameC=data.getStringExtra("nameB");
				String idcardC=data.getStringExtra("idcardB");
				String mobileC=data.getStringExtra("mobileB");
				bingfangfangshuru.setText("");
				shenfenbing.setText("");
				maifangshoujitextbing.setText("");
				if(!TextUtils.isEmpty(nameC)){
					bingfangfangshuru.setText(nameC);
					this.nameC=nameC;
				}
				if(!TextUtils.isEmpty(idcardC)){
					shenfenbing.setText(idcardC);
					this.idcardC=idcardC;
				}
				if(!TextUtils.isEmpty(mobileC)){
					maifangshoujitextbing.setText(mobileC);
				}
			}else if(resultCode == 10088){
				// A plain brand pick changes only the name; carSerial and carType keep their
				// previous values.
				brandStr = data.getStringExtra("pingpai").toString();
				pinpaixuanzhe.setText(brandStr);
			}else if(resultCode == 10001){
				// A series pick sets both IDs, with 0 when an extra is missing, which then sends
				// brandStr instead.
				brandStr = data.getStringExtra("serial");
				carSerial = data.getIntExtra("sonSerial_ID", 0);
				carType = data.getIntExtra("carType_ID", 0);
				pinpaixuanzhe.setText(brandStr);
			}else if(resultCode == 5555556){//颜色
				color = data.getStringExtra("yansexuanzhe");
				yansecuanzhe.setText(color);
			}else if (resultCode == 1115&&data!=null) {//排放标准
				standardstr = data.getStringExtra("standardstr");
				paifangbiaozhunvalue.setText(standardstr);
			}else if(resultCode == 1125&&data!=null){
				paytime = data.getStringExtra("paytime");
				fukuanshijianxuanzhe.setText(paytime);
			}else if (requestCode == PHOTO_PICKED_WITH_DATA) {
				try {
					// The picker answers with a list of paths. An empty or missing list is turned
					// into the blank marker, which closes the panel and returns. A real path is
					// previewed only while suifapiao is set, and it is uploaded either way.
					ArrayList<String> fileurls=data.getExtras().getStringArrayList("fileurls");
					String path = "";
					if(fileurls!=null&&fileurls.size()>0){
						path = fileurls.get(0);
					}
					else{
						path = "blank";
					}
					paizhaoshangchuanlayout.setVisibility(View.GONE);
					if (path.equals("blank") || path == "blank") {
						return;
					}
					if (!path.equals("") && path != "") {
						if (suifapiao) {
							gouzhishangc.setVisibility(View.GONE);
							gousuiimg.setVisibility(View.VISIBLE);
							try{
								Uri imgUri =Uri.parse("file://"+path);
								gousuiimg.setImageURI(imgUri);
							}catch(Exception e){}
						}
						shangchuangtupian(path);
					}
				} catch (Exception e) {
					System.out.println("CAMERA_WITH_DATA:e="+e.getMessage());
				}
			} else if (requestCode == CAMERA_WITH_DATA) {
				try {
					// The photo path is rebuilt from PHOTO_DIR and the saved picName, the same
					// name passed to MediaUtil.takePhoto.
					String path = PHOTO_DIR.getPath()+ "/" + picName;
					if (suifapiao) {
						gouzhishangc.setVisibility(View.GONE);
						gousuiimg.setVisibility(View.VISIBLE);
						try{
							Uri imgUri =Uri.parse("file://"+path);
							gousuiimg.setImageURI(imgUri);
						}catch(Exception e){}
					}
					paizhaoshangchuanlayout.setVisibility(View.GONE);
					shangchuangtupian(path);
				} catch (Exception e) {
					System.out.println("CAMERA_WITH_DATA:e="+e.getMessage());
				}
			}else if(resultCode == 90001&&data!=null){
				// The location is shown and stored as province and city names joined by a space,
				// and areacode is taken from the city alone.
				SystemParam city=(SystemParam) data.getSerializableExtra("city");
				SystemParam province=(SystemParam) data.getSerializableExtra("province");
				suozaidixuanze.setText(province.getName()+" "+city.getName());
				carAddress=province.getName()+" "+city.getName();
				areacode=city.getCode();
			}
		// super is called for every result, including those that returned early for a null intent.
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Posts the session mobile and token as JSON to the authorization endpoint. On the UI thread
	 * it parses an AliyunAuthBean, and on success it creates aliyunUploadUtil with the returned
	 * endpoint and temporary credentials. Until that succeeds, shangchuangtupian returns without
	 * uploading.
	 */
	private void getAuthorization() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("appmobile", BradaDexApplication.appmobile);
			jsonObject.put("apptoken", BradaDexApplication.apptoken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CustomerHttpClient.postJson(HxServiceUrl.authorization,jsonObject.toString(),new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(final String result) {

						CommonUtils.runOnUIThread(new Runnable() {
							@Override
							public void run() {

								try {
									// Any parse or init exception is swallowed and leaves
									// aliyunUploadUtil null, which disables uploads for the rest
									// of this screen.
									aliyunAuthBean = new Gson().fromJson(result, AliyunAuthBean.class);
									if (aliyunAuthBean.isSuccess()) {// 验证成功后初始化上传工具
										aliyunUploadUtil = new AliyunUploadUtil();
										aliyunUploadUtil.init(activity,
												aliyunAuthBean.getData().getEndPoint(),
												aliyunAuthBean.getData().getCredentials().getAccessKeyId(),
												aliyunAuthBean.getData().getCredentials().getAccessKeySecret(),
												aliyunAuthBean.getData().getCredentials().getSecurityToken());
									}
								} catch (Exception e) {
								}
							}
						});
					}

					@Override
					public void executeFailure(String error) {

					}

					@Override
					public void executeSuccess() {

					}
				});
	}

	private AliyunAuthBean aliyunAuthBean;
	private AliyunUploadUtil aliyunUploadUtil;

	/**
	 * 上传图片
	 * @param path 图片地址
	 */
	void shangchuangtupian(final String path) {
		// Returns silently while credentials are missing. The caller has already shown the picked
		// image, but gzsProof then stays unchanged.
		if (aliyunUploadUtil == null || aliyunAuthBean == null) {
			return;
		}

		Random random = new Random();
		// The object name is the MD5 of the current time in milliseconds followed by a random
		// number below 100000, plus .jpg, which makes a repeated name unlikely.
		String newUrls = MD5.md5("" + System.currentTimeMillis() + random.nextInt(100000));
		String name = newUrls + ".jpg";

		// The listener is set on the shared helper for every upload, so each call replaces the
		// previous listener. Only a success while suifapiao is still set stores the returned URL
		// in gzsProof and lowers the flag.
		aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
			@Override
			public void success(String url) {
				try {
					if (suifapiao) {
						gzsProof=url;
						suifapiao = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(String errorCode) {

			}

			@Override
			public void progress(int progress) {

			}
		});

		// The bucket and base URL come from the authorization reply, so this requires
		// getAuthorization to have succeeded.
		aliyunUploadUtil.asyncUploadImg(aliyunAuthBean.getData().getBucket(), name, path, aliyunAuthBean.getData().getUrl());
	}
	/**
	 * Fetches the verified person for the session and, on a quoted success message with a
	 * verifyPerson object, fills party A's name and ID on the handler thread. submit calls it when
	 * those boxes are empty; failures leave them empty.
	 */
	private void getverfistate() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(NewHecheHetongActivity.this, HxServiceUrl.GETVERIFYPERSON, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
						if (jsonobject != null && jsonobject.has("message")) {
							final String message = jsonobject.get("message").toString();
							if (message.equals("\"success\"")) {
								if(jsonobject.has("verifyPerson")){
									final VerifyPersonModel verifyPersonModel = (VerifyPersonModel) JsonUtil.jsonToBean(jsonobject.get("verifyPerson")
											.toString(), VerifyPersonModel.class);
									if(verifyPersonModel!=null){
										handler.post(new Runnable() {
											
											@Override
											public void run() {
												jiafangshuru.setText(verifyPersonModel.getName());
												shenfenzgengshuru.setText(verifyPersonModel.getIdcode());
											}
										});
									}
								}
							}
						}
					}

					@Override
					public void executeFailure(String error) {
					}

					@Override
					public void executeSuccess() {
					}
				});
	}
}
