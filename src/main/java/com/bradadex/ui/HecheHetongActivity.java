/*
 * Fills in and submits a three-party used-car sale contract form covering parties A, B and C,
 * vehicle details, accessories, condition and payment terms. onCreate binds the views and then
 * starts several independent requests. These prefill the receipt details, restore a saved
 * contract's memo when an id extra is present, take party A from extras, and fetch upload
 * credentials for the purchase-tax invoice photo. Picker screens reply through onActivityResult
 * and update both shared fields and their views, while free-text values are read straight from the
 * views at submit time. submit validates in a fixed order and builds a JSON memo string, then send
 * saves the receipt details and opens the electronic contract screen with all parameters.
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
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class HecheHetongActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * 甲方卖方姓名
	 */
	private String nameA = "";
	/**
	 * 甲方卖方身份证号码
	 */
	private String idcardA = "";
	/**
	 * 乙方买方姓名
	 */
	private String nameB = "";
	/**
	 * 乙方买方身份证号码
	 */
	private String idcardB = "";
	/**
	 * 丙方买方姓名
	 */
	private String nameC = "";
	/**
	 * 丙方买方身份证号码
	 */
	private String idcardC = "";

	/**
	 * Receipt details fetched by getdata. setvalues() copies the name, account number and bank
	 * into the receipt inputs. The field stays null when that request fails or its reply has no
	 * skinfo.
	 */
	private YikoujiaInfo yinkoujiaInfo = null;

	/**
	 * 车品牌型号
	 */
	private String brandStr = "";
	/**
	 * 车系主键
	 */
	private int carSerial = 0;
	/**
	 * 车型主键
	 */
	private int carType = 0;
	/**
	 * 出厂日期
	 */
	private String prodDate = "";
	/**
	 * 上牌日期
	 */
	private String cardDate = "";
	/**
	 * 车所在地
	 */
	private String carAddress = "";
	/**
	 * 车所在地的code（省市）
	 */
	private String areacode = "";
	/**
	 * 指导价
	 */
	private String zdPrice = "";
	/**
	 * 发票价
	 */
	private String fpPrice = "";
	/**
	 * 排量
	 */
	private String pailiang = "";
	/**
	 * 公里数
	 */
	private String mileage = "";
	/**
	 * 颜色
	 */
	private String color = "";
	/**
	 * 排放标准
	 */
	private String standardstr = "";
	/**
	 * 钥匙
	 */
	private String keyCount = "";
	/**
	 * 过户次数
	 */
	private String tradeCount = "";
	/**
	 * 车架号
	 */
	private String carCode = "";
	/**
	 * 发动机号
	 */
	private String engine = "";
	/**
	 * 保险
	 */
	private String insurance = "";
	/**
	 * 保险开始时间
	 */
	private String insurancebegin = "";
	/**
	 * 保险结束时间
	 */
	private String insuranceend = "";
	/**
	 * 说明书
	 */
	private String instructions = "1";
	/**
	 * 保养手册
	 */
	private String byBook = "1";
	/**
	 * 随车工具
	 */
	private String tools = "";
	/**
	 * 购置税发票图片
	 */
	private String gzsProof = "";
	/**
	 * 是购置税发票
	 */
	private boolean suifapiao = false;
	/**
	 * 购置税发票有无（"0"为无）
	 */
	private String gzsProof1 = "";
	/**
	 * 车况说明
	 */
	private String carDes = "";
	/**
	 * 详细配置
	 */
	private String detailConfi = "";
	/**
	 * 漆面描述
	 */
	private String paintDes = "";
	/**
	 * 钣金描述
	 */
	private String bjDes = "";
	/**
	 * 内室描述
	 */
	private String trimDes = "";
	/**
	 * 轮胎描述
	 */
	private String tyreDes = "";
	/**
	 * 预算修理评估
	 */
	private String ysxlpg = "";
	/**
	 * 抵押
	 */
	private String mortgage = "1";
	/**
	 * 过户
	 */
	private String transfer = "1";
	/**
	 * 总价
	 */
	private String money = "";
	/**
	 * 甲方卖方电话
	 */
	private EditText maifangdianhua;
	/**
	 * 乙方买方姓名
	 */
	private EditText maifangshuru;
	/**
	 * 乙方买方身份证号码
	 */
	private EditText shenfenyi;
	/**
	 * 乙方买方手机
	 */
	private EditText maifangshoujitext;
	/**
	 * 丙方买方姓名
	 */
	private EditText bingfangfangshuru;
	/**
	 * 丙方买方身份证
	 */
	private EditText shenfenbing;
	/**
	 * 丙方买方手机
	 */
	private EditText maifangshoujitextbing;
	/**
	 * Buttons of the change-photo panel. genghuanlayout swaps to the source chooser, and
	 * quxiaolayout1 closes both panels and clears suifapiao.
	 */
	private RelativeLayout genghuanlayout, quxiaolayout1;

	/**
	 * Upload button for the invoice photo. It is shown while no invoice photo is held and swapped
	 * with gousuiimg once one is picked, captured or restored.
	 */
	private ImageView gouzhishangc;
	/**
	 * Preview of the invoice photo. It shows the local file right after picking, or the uploaded
	 * URL when a saved contract is restored.
	 */
	private SimpleDraweeView gousuiimg;

	/**
	 * Larger preview in the change-photo panel, filled from gzsProof when an already uploaded
	 * photo is tapped.
	 */
	private SimpleDraweeView yuantu;

	/**
	 * loadinglayout hosts the loading animation and is hidden when a request's reply arrives. The
	 * other containers are the form sections that findviews searches for their child views.
	 */
	private LinearLayout loadinglayout, jiayifang, cheliangxiangqing,
			suichejianlayout, chekuangmiaosulayout, shoukuanxinxi;

	private RelativeLayout fanhuilayout;

	/**
	 * Party A's name and ID number are TextViews, filled from extras, a restored memo or
	 * getverfistate. submit requires both.
	 */
	private TextView jiafangshuru, shenfenzgengshuru;

	/**
	 * pinpaixuanzhe, the date, location, color and emission texts mirror brandStr, prodDate,
	 * cardDate, carAddress, color and standardstr. submit reads those fields, not these views.
	 */
	private TextView cheliangxiangqingye, paifangbiaozhunvalue;

	private RelativeLayout xiliepinpailayout;

	private TextView pinpaixuanzhe, chucangriqixuanze, shangpairiqixuanzhe,
			suozaidixuanze;

	private RelativeLayout quxiaolayout;

	private TextView chekuangmiaos, zhidaojiawan, pailiangtext,
			gonglishu, gongliwan, yanse, yansecuanzhe, yaoshi, guohucishu, chejiahao,
			fadongjihao;

	/**
	 * Vehicle inputs whose text submit reads directly. Only the VIN input, chejiahaoshuru, uses
	 * the custom keyboard.
	 */
	private EditText zhidaojiageshuru, fapiaoiageshuru, pailiangshuru,
			gonglishushuru, yaoshishuru, guohucishushuru,
			chejiahaoshuru, fadongjihaoshuru;

	private RelativeLayout searchlayout,searchlayoutbin;

	private RelativeLayout chucangriqilayout, shangpairiqilayout,
			suozaidilayout, yanselayout, paifangbiaozhun, baoxianyoulayout,
			baoyangshoucelayout, shuomingshulayout, wubaoxianyoulayout,
			wushuomingshulayout, wubaoyangshoucelayout, gouzhisuiyoulayout,
			gouzhisuiwulayout, anjieyou, wuanjielayout, guohuyou, guohuwu,
			fukuanshijianlayout;

	private TextView chucangriqi, baoxianyou, baoxianwu,
			youbaoy, wubaoy, suichegongju, gouzhisui, yougouzhi,
			wugouz, anjiezhuangtai, youanni, wuanji, guohuzhuangtai,
			nengguohu, bunengguohu, biaoxianqingkuang, suichejian, shuomingshu,
			youshuom, wushuom, baoyangshouce, chekuangshuoming, qimianqingkuang,
			banjinqingkuang, neishiqingkuang, luntaiqingkuang, yusuanpinggu,
			fukuanshijianxuanzhe, fapiaojiage, fapiaowan,
			bingfangshuru;

	private RelativeLayout paizhaoshangchuanlayout, paizhaogenggailayout;

	/**
	 * Checkmark pairs for each two-way option, with hechechoose on the selected image and
	 * hecheno_choose on the other. onClick and setvalues swap them together with the field the
	 * option controls.
	 */
	private ImageView baoxianxuanzhong, baoxianxuanzhong1, shuomingshuxuanzhong,
			shuomingshuxuanzhong1, baoyangshoucexuanzhong, baoyangshoucexuanzhong1,
			gouzhisuiyou, gouzhisuiwu, anjiexuanzhong, anjiexuanzhong1, guohuxuan,
			guohuxuan1;

	/**
	 * 随车工具
	 */
	private EditText suichegongjushuru;

	private EditText shoukuanrenshuru, kaihuhangshuru, shoukuangzhanghaoshuru,
			beizhushuru, chekuangshuru, xiangxipeizhishuru, qimianqingkuangshuru, banjinqingkuangshuru,
			neishishuru, luntaiqingkuangshuru, yusuanxiulipinggu;

	/**
	 * Total and party B's amount. Their text watchers keep bingfangshuru, party C's amount, at the
	 * total minus the deposit.
	 */
	private EditText zongjiashuru, dingjinshuru;

	private TextView xiayibutext, biaoti, biaotitupian,
			biaotibianji;

	/**
	 * baoxianshijianxuanzhe is the insurance date panel. Its visibility, not only the insurance
	 * field, decides what submit writes for insurance.
	 */
	private RelativeLayout xiayibu, baoxianshijianxuanzhe;

	private RelativeLayout kaishishijianlayout, jiesushijianlayout;

	private TextView shangpairiqi, kaishishijian,
			jieshushijian, kaishishijianxuanzhe, jieshushijianxuanzhe;

	private RelativeLayout paizhaolayout, xiangcelayout;

	/**
	 * Camera request code. onActivityResult handles it even without a result Intent, because the
	 * photo is read from PHOTO_DIR/picName.
	 */
	private static final int CAMERA_WITH_DATA = 3023;
	/**
	 * Request code for NewPhotoSelectActivity, whose reply lists the chosen files under fileurls.
	 */
	public static final int PHOTO_PICKED_WITH_DATA = 3021;
	/**
	 * Name of the file the camera writes into PHOTO_DIR. It is saved in onSaveInstanceState and
	 * restored in onCreate, so the path can be rebuilt if the activity is recreated while the
	 * camera is open.
	 */
	private String picName = "";
	// 照相机拍照得到的图片
	public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH
			+ "PHOTO");

	/**
	 * 付款时间
	 */
	private String paytime = "";

	/**
	 * Animation view over loadinglayout; submit replaces it with a new instance that shows the
	 * submitting text.
	 */
	private CommonLoadingView1 commonLoadingView;
	/**
	 * Created only by a successful getAuthorization reply. While it is null, shangchuangtupian
	 * reports failure and requests authorization again.
	 */
	private AliyunUploadUtil aliyunUploadUtil;
	// 合同
	private String id = "";
	/**
	 * Read from the extras in onCreate. A non-empty id makes onCreate load that saved contract,
	 * and a non-empty idnopass is sent by submit as the id parameter.
	 */
	private String idnopass = "";
	/**
	 * Custom keyboard for the VIN input, set INVISIBLE when that input loses focus so its layout
	 * space is kept.
	 */
	KeyboardView keyboardView;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only picName goes into the bundle. The other form fields are not saved here.
		outState.putString("picName", picName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// picName is restored before anything else so that a pending camera reply can rebuild
			// its file path.
			picName = savedInstanceState.getString("picName", picName);
		}
		// The layout must be set before findviews, and findviews must run before setlinster, which
		// registers listeners on views that findviews assigns.
		setContentView(R.layout.hechehetongnew);
		findviews();
		BradaDexApplication.add(this);
		setlinster();
		// An id extra marks a saved contract, so the overlay is shown and the contract is fetched.
		// getdata runs in every case and also hides the overlay on its reply, so whichever reply
		// comes first removes the overlay.
		id = getIntent().getStringExtra("id");
		idnopass = getIntent().getStringExtra("idnopass");
		if (!TextUtils.isEmpty(id)) {
			if (null != loadinglayout) {
				loadinglayout.setVisibility(View.VISIBLE);
				commonLoadingView.show();
			}
			getchelianginfo();
		}
		// getcontract fills party A at once from extras. A restored contract memo with non-empty
		// values overwrites them when its reply arrives.
		getdata();
		getcontract();
		getAuthorization();
	}

	/**
	 * Requests the saved receipt info using the app mobile and token. The reply's message must be
	 * the JSON string success; Gson's toString keeps the quotes, hence the comparison with a
	 * quoted literal. Views are touched only inside handler.post. The failure callbacks do
	 * nothing, so the receipt inputs keep whatever the user typed.
	 */
	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile",
				BradaDexApplication.appmobile);
		params.put("apptoken",
				BradaDexApplication.apptoken);
		CustomerHttpClient.execute(context, HxServiceUrl.YKJGETINFO, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						// The overlay is hidden on every reply, even one that does not parse or
						// does not report success.
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (null != loadinglayout) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						final JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonobject!=null&&jsonobject.has("message")) {
							String state = jsonobject.get("message").toString();
							if (state.equals("\"success\"")) {
								handler.post(new Runnable() {

									@Override
									public void run() {
										if (jsonobject.has("skinfo")) {
											String skinfo = jsonobject
													.get("skinfo").toString()
													.trim();
											// skinfo is turned back into text with toString and
											// parsed again by JsonUtil into the receipt bean.
											yinkoujiaInfo= (YikoujiaInfo) JsonUtil
													.jsonToBean(skinfo,
															YikoujiaInfo.class);
											if (null!= yinkoujiaInfo) {
												setvalues();
											}
										}
									}
								});
							}
						}
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String reason) {

					}
				}, false);
	}

	/**
	 * Copies name, account number and bank from yinkoujiaInfo into the receipt inputs. The only
	 * caller checks yinkoujiaInfo for null first.
	 */
	private void setvalues() {
		shoukuanrenshuru.setText(yinkoujiaInfo.getName());
		shoukuangzhanghaoshuru.setText(yinkoujiaInfo.getNumber());
		kaihuhangshuru.setText(yinkoujiaInfo.getBank());
	}

	private void getcontract() {
		// Party A's name and ID come from the name and idcode extras. An empty or absent extra
		// leaves its view untouched, and submit later fetches the verified identity if the view is
		// still empty.
		String name = getIntent().getStringExtra("name");
		String idcode = getIntent().getStringExtra("idcode");
		if (!TextUtils.isEmpty(name)) {
			jiafangshuru.setText(name);
		}
		if (!TextUtils.isEmpty(idcode)) {
			shenfenzgengshuru.setText(idcode);
		}
	}

	/**
	 * 查询合同车辆信息
	 */
	private void getchelianginfo() {
		// Fetches the contract chosen by id, which is sent as the flag parameter. The reply's
		// contract object goes through setvalues(GoucheModel) on the handler's thread. A reply
		// without contract, or one that maps to null, only hides the overlay.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile",
				BradaDexApplication.appmobile);
		params.put("apptoken",
				BradaDexApplication.apptoken);
		params.put("flag", "" + id);
		CustomerHttpClient.execute(context, HxServiceUrl.contractdet, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (null != loadinglayout) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						final JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						// 请求的结果
						if (null != jsonobject && jsonobject.has("contract")) {
							// The anonymous TypeToken supplies GoucheModel as the target type for
							// the contract object's text.
							final GoucheModel yikoujiaModel = (GoucheModel) JsonUtil.jsonToBean(jsonobject.get("contract").toString(), new TypeToken<GoucheModel>(){}.getType());
							if (null != yikoujiaModel) {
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
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String reason) {

					}
				}, false);

	}

	/**
	 * 页面元素赋值
	 * 
	 * @param yikoujiaModel
	 */
	private void setvalues(final GoucheModel yikoujiaModel) {
		// Restores the form from a saved contract. The outer model supplies the title and the
		// three mobile numbers, and every other value comes from its memo field. The memo is
		// itself a JSON string, parsed into a second GoucheModel. An empty memo, or one that maps
		// to null, leaves the whole form unchanged, including the title and phones.
		final String memo = yikoujiaModel.getMemo();
		if (null!= memo&&!memo.equals("")) {
			final GoucheModel memomodel=(GoucheModel) JsonUtil.jsonToBean(memo, GoucheModel.class);
			if (null !=memomodel) {
				String jiafangshuruStr=memomodel.getNameA();
				if (!TextUtils.isEmpty(jiafangshuruStr)) {
					jiafangshuru.setText(jiafangshuruStr);
				}
				String shenfenzhenghao=memomodel.getIdcardA();
				if (!TextUtils.isEmpty(shenfenzhenghao)) {
					shenfenzgengshuru.setText(shenfenzhenghao);
				}
				String shoujihao = yikoujiaModel.getMobileA();
				if (!TextUtils.isEmpty(shoujihao)) {
					maifangdianhua.setText(shoujihao);
				}
				String yfmf_name=memomodel.getNameB();
				if (!TextUtils.isEmpty(yfmf_name)) {
					maifangshuru.setText(yfmf_name);
				}
				String yfmf_idcard=memomodel.getIdcardB();
				if (!TextUtils.isEmpty(yfmf_idcard)) {
					shenfenyi.setText(yfmf_idcard);
				}
				String yfmf_phone = yikoujiaModel.getMobileB();
				if (!TextUtils.isEmpty(yfmf_phone)) {
					maifangshoujitext.setText(yfmf_phone);
				}
				String bfmf_mobile = yikoujiaModel.getMobileC();
				if (!TextUtils.isEmpty(bfmf_mobile)) {
					maifangshoujitextbing.setText(bfmf_mobile);
				}
				String bfmf_name=memomodel.getNameC();
				if (!TextUtils.isEmpty(bfmf_name)) {
					bingfangfangshuru.setText(bfmf_name);
				}
				String bfmf_idcard=memomodel.getIdcardC();
				if (!TextUtils.isEmpty(bfmf_idcard)) {
					shenfenbing.setText(bfmf_idcard);
				}
				// The title is applied only when non-empty. carSerial and carType come from the
				// memo, and a null carSerial resets both to zero, which makes submit send brandStr
				// instead of the ids.
				String carbrands = yikoujiaModel.getTitle();
				if (null!=carbrands&&!carbrands.equals("")) {
					pinpaixuanzhe.setText(carbrands);
					if (null == memomodel.getCarSerial()) {
						carSerial = 0;
						carType = 0;
					}else {
						carSerial = Integer.parseInt(memomodel.getCarSerial());
						carType = Integer.parseInt(memomodel.getCarType());
					}
					brandStr = carbrands;
				}
				// prodDate, cardDate, carAddress, color and standardstr are assigned whatever the
				// memo holds. An absent entry therefore replaces the default, and submit asks for
				// that value again.
				prodDate = memomodel.getProdDate();
				if (null != prodDate&&!prodDate.equals("")) {
					chucangriqixuanze.setText(prodDate);
				}
				cardDate = memomodel.getCardDate();
				if (null != cardDate&&!cardDate.equals("")) {
					shangpairiqixuanzhe.setText(cardDate);
				}
				carAddress = memomodel.getCarAddress();
				if (null != carAddress&&!carAddress.equals("")) {
					suozaidixuanze.setText(carAddress);
					// areacode is taken only together with a non-empty address, so it stays paired
					// with carAddress when submit sends both.
					areacode = memomodel.getAreacode();
				}
				zdPrice = memomodel.getZdPrice();
				if (null != zdPrice&&!zdPrice.equals("")) {
					zhidaojiageshuru.setText(zdPrice);
				}
				fpPrice = memomodel.getFpPrice();
				if (null != fpPrice&&!fpPrice.equals("")) {
					fapiaoiageshuru.setText(fpPrice);
				}
				pailiang = memomodel.getPailiang();
				if (null != pailiang&&!pailiang.equals("")) {
					pailiangshuru.setText(pailiang);
				}
				mileage = memomodel.getMileage();
				if (null != mileage&&!mileage.equals("")) {
					gonglishushuru.setText(mileage);
				}
				color = memomodel.getColor();
				if (null != color&&!color.equals("")) {
					yansecuanzhe.setText(color);
				}
				standardstr = memomodel.getStandardstr();
				if (null != standardstr&&!standardstr.equals("")) {
					paifangbiaozhunvalue.setText(standardstr);
				}
				// This local, and the other same-named locals below, shadow fields. Only the views
				// and checkmarks change here, except that instructions, byBook and transfer also set
				// their fields to match the checkmarks. The other fields keep their defaults until
				// the user taps an option or submit reads the views.
				String keyCount = memomodel.getKeyCount();
				if (null != keyCount&&!keyCount.equals("")) {
					yaoshishuru.setText(keyCount);
				}else {
					yaoshishuru.setHint("请输入");
				}
				String tradeCount = memomodel.getTradeCount();
				if (null != tradeCount&&!tradeCount.equals("")) {
					guohucishushuru.setText(tradeCount);
				}else {
					guohucishushuru.setHint("请输入");
				}
				carCode = memomodel.getCarCode();
				if (null != carCode&&!carCode.equals("")) {
					chejiahaoshuru.setText(carCode);
				}
				String engine = memomodel.getEngine();
				if (null != engine&&!engine.equals("")) {
					fadongjihaoshuru.setText(engine);
				}else {
					fadongjihaoshuru.setHint("请输入");
				}
				// Any insurance value other than empty or 0 checks the 'has insurance' option,
				// shows the date panel and splits the text at / into begin and end, the format
				// submit writes, such as begin/end or 无/end. A value without / sets insurancebegin
				// and then fails on the missing second element; the empty catch swallows this, and
				// neither date view is updated.
				String insurance = memomodel.getInsurance();
				if (null != insurance&&!insurance.equals("")&&!insurance.equals("0")) {
					baoxianxuanzhong.setBackgroundResource(R.drawable.hechechoose);
					baoxianxuanzhong1.setBackgroundResource(R.drawable.hecheno_choose);
					baoxianshijianxuanzhe.setVisibility(View.VISIBLE);
					String[] insurancearray=insurance.split("/");
					try {
						insurancebegin=insurancearray[0];
						insuranceend=insurancearray[1];
						kaishishijianxuanzhe.setText(insurancearray[0]);
						jieshushijianxuanzhe.setText(insurancearray[1]);
					} catch (Exception e) {
					}
				}else{
					baoxianxuanzhong.setBackgroundResource(R.drawable.hecheno_choose);
					baoxianxuanzhong1.setBackgroundResource(R.drawable.hechechoose);
					baoxianshijianxuanzhe.setVisibility(View.GONE);
				}

				String instructions = memomodel.getInstructions();
				if (null != instructions&&!instructions.equals("")&&!instructions.equals("0")) {
					shuomingshuxuanzhong.setBackgroundResource(R.drawable.hechechoose);
					shuomingshuxuanzhong1.setBackgroundResource(R.drawable.hecheno_choose);
					this.instructions = "1";
				}else{
					shuomingshuxuanzhong.setBackgroundResource(R.drawable.hecheno_choose);
					shuomingshuxuanzhong1.setBackgroundResource(R.drawable.hechechoose);
					this.instructions = "0";
				}

				String byBook = memomodel.getByBook();
				if (null != byBook&&!byBook.equals("")&&!byBook.equals("0")) {
					baoyangshoucexuanzhong.setBackgroundResource(R.drawable.hechechoose);
					baoyangshoucexuanzhong1.setBackgroundResource(R.drawable.hecheno_choose);
					this.byBook = "1";
				}else{
					baoyangshoucexuanzhong.setBackgroundResource(R.drawable.hecheno_choose);
					baoyangshoucexuanzhong1.setBackgroundResource(R.drawable.hechechoose);
					this.byBook = "0";
				}

				String tools = memomodel.getTools();
				if (null != tools&&!tools.equals("")) {
					suichegongjushuru.setText(tools);
				}else {
					suichegongjushuru.setHint("请输入");
					
				}
				
				// An empty gzsProof means 'has invoice, not yet uploaded' and shows the upload
				// button. A value of 0 means no invoice and sets gzsProof1 so submit sends 0. Any
				// other value is taken as the uploaded image URL and previewed.
				String gzsProof = memomodel.getGzsProof();
				//设置购置税本地
				if (TextUtils.isEmpty(gzsProof)) {
					gousuiimg.setVisibility(View.GONE);
					gouzhishangc.setVisibility(View.VISIBLE);
					gouzhisuiyou.setBackgroundResource(R.drawable.hechechoose);
					gouzhisuiwu.setBackgroundResource(R.drawable.hecheno_choose);
				}else {
					if (null != gzsProof&&!gzsProof.equals("")&&!gzsProof.equals("0")) {
						gousuiimg.setVisibility(View.VISIBLE);
						gouzhishangc.setVisibility(View.GONE);
						this.gzsProof = gzsProof;
						gouzhisuiyou.setBackgroundResource(R.drawable.hechechoose);
						gouzhisuiwu.setBackgroundResource(R.drawable.hecheno_choose);
						try {
							Uri uri = Uri.parse(this.gzsProof.trim());
							gousuiimg.setImageURI(uri);
						} catch (Exception e) {
						}
					}else{
						gouzhishangc.setVisibility(View.GONE);
						gousuiimg.setVisibility(View.GONE);
						gzsProof1 = "0";
						gouzhisuiyou.setBackgroundResource(R.drawable.hecheno_choose);
						gouzhisuiwu.setBackgroundResource(R.drawable.hechechoose);
					}
				}
				
				
				String carDes = memomodel.getCarDes();
				if (null != carDes&&!carDes.equals("")) {
					chekuangshuru.setText(carDes);
				}else {
					chekuangshuru.setHint("请输入");
				}

				String detailConfi = memomodel.getDetailConfi();
				if (null != detailConfi&&!detailConfi.equals("")) {
					xiangxipeizhishuru.setText(detailConfi);
				}else {
					xiangxipeizhishuru.setHint("请输入");
					
				}
				String paintDes = memomodel.getPaintDes();
				if (null != paintDes&&!paintDes.equals("")) {
					qimianqingkuangshuru.setText(paintDes);
				}else {
					qimianqingkuangshuru.setHint("请输入");
				}

				String bjDes = memomodel.getBjDes();
				if (null != bjDes&&!bjDes.equals("")) {
					banjinqingkuangshuru.setText(bjDes);
				}else {
					banjinqingkuangshuru.setHint("----");
				}

				String trimDes =memomodel.getTrimDes();
				if (null != trimDes&&!trimDes.equals("")) {
					neishishuru.setText(trimDes);
				}else {
					neishishuru.setHint("请输入");
				}

				String tyreDes = memomodel.getTyreDes();
				if (null != tyreDes&&!tyreDes.equals("")) {
					luntaiqingkuangshuru.setText(tyreDes);
				}else {
					luntaiqingkuangshuru.setHint("请输入");
				}

				String ysxlpg = memomodel.getYsxlpg();
				if (null != ysxlpg&&!ysxlpg.equals("")) {
					yusuanxiulipinggu.setText(ysxlpg);
				}else {
					yusuanxiulipinggu.setHint("请输入");
				}

				// mortgage follows the memo directly. A value of 0 checks the first option, and 1,
				// null or anything else checks the second, matching onClick, where anjieyou stores
				// 0 and wuanjielayout stores 1.
				mortgage = memomodel.getMortgage();
				if (null != mortgage&&!mortgage.equals("")&&mortgage.equals("0")) {
					anjiexuanzhong.setBackgroundResource(R.drawable.hechechoose);
					anjiexuanzhong1.setBackgroundResource(R.drawable.hecheno_choose);
				}else if (null != mortgage&&!mortgage.equals("")&&mortgage.equals("1")) {
					anjiexuanzhong.setBackgroundResource(R.drawable.hecheno_choose);
					anjiexuanzhong1.setBackgroundResource(R.drawable.hechechoose);
				}else{
					anjiexuanzhong.setBackgroundResource(R.drawable.hecheno_choose);
					anjiexuanzhong1.setBackgroundResource(R.drawable.hechechoose);
				}

				String transfer = memomodel.getTransfer();
				if (null != transfer&&!transfer.equals("")&&!transfer.equals("0")) {
					guohuxuan.setBackgroundResource(R.drawable.hechechoose);
					guohuxuan1.setBackgroundResource(R.drawable.hecheno_choose);
					this.transfer = "1";
				}else {
					guohuxuan.setBackgroundResource(R.drawable.hecheno_choose);
					guohuxuan1.setBackgroundResource(R.drawable.hechechoose);
					this.transfer = "0";
				}

				String money = memomodel.getMoney();
				if (null != money&&!money.equals("")) {
					zongjiashuru.setText(money);
				}else {
					zongjiashuru.setHint("请输入");
				}
				// These amounts are set after the total, so the deposit watcher runs with the
				// total already present and recomputes party C's amount. A deposit not below the
				// total is cleared with a toast. The priceC text set afterwards then replaces the
				// computed amount.
				String priceB =memomodel.getPriceB();
				if (!TextUtils.isEmpty(priceB)) {
					dingjinshuru.setText(""+priceB);
				}else {
					dingjinshuru.setHint("--");
				}
				String priceC =memomodel.getPriceC();
				if (!TextUtils.isEmpty(priceC)) {
					bingfangshuru.setText(""+priceC);
				}else {
					bingfangshuru.setHint("--");
				}


				// paytime is replaced only when the memo has one. Otherwise the view shows a dash
				// placeholder, and submit demands a selection.
				final String paytimeStr = memomodel.getFkDate();
				if (null != paytimeStr&&!paytimeStr.equals("")) {
					fukuanshijianxuanzhe.setText(paytimeStr);
					paytime = paytimeStr;
				}else {
					fukuanshijianxuanzhe.setText("----");
				}
				// An empty remark falls back to the default cooperation sentence, the same text
				// submit uses when the remark input is left empty.
				String beizhu=memomodel.getBeizhu();
				if (!TextUtils.isEmpty(beizhu)) {
					beizhushuru.setText(beizhu);
				}else {
					beizhushuru.setText("该车辆在乙方展厅销售，合作共赢！");
				}

			}
		}
	
	}

	/**
	 * Looks up all views, mostly inside their section containers, and attaches the listeners that
	 * setlinster does not: the person searches, location row, invoice photo views, mortgage
	 * options, payment-time row, photo panels, the VIN keyboard handling and the two amount
	 * watchers. It must run before setlinster and before any request replies.
	 */
	private void findviews() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(
				this, loadinglayout,
				R.anim.loading_frame, "正在加载...");
		jiayifang = (LinearLayout) findViewById(R.id.jiayifang);
		jiafangshuru = (TextView) jiayifang.findViewById(R.id.jiafangshuru);
		shenfenzgengshuru = (TextView) jiayifang
				.findViewById(R.id.shenfenzgengshuru);
		maifangdianhua = (EditText) jiayifang
				.findViewById(R.id.maifangdianhua);
		// Party A's phone starts as the logged-in mobile. A restored contract's mobileA overwrites
		// it.
		maifangdianhua.setText(""+BradaDexApplication.appmobile);
		maifangshuru = (EditText) jiayifang.findViewById(R.id.maifangshuru);
		shenfenyi = (EditText) jiayifang.findViewById(R.id.shenfenyi);
		maifangshoujitext = (EditText) jiayifang
				.findViewById(R.id.maifangshoujitext);
		searchlayout=(RelativeLayout) jiayifang.findViewById(R.id.searchlayout);
		searchlayout.setOnClickListener(this);
		searchlayoutbin=(RelativeLayout) jiayifang.findViewById(R.id.searchlayoutbin);
		searchlayoutbin.setOnClickListener(this);
		bingfangfangshuru = (EditText) jiayifang.findViewById(R.id.bingfangfangshuru);
		shenfenbing = (EditText) jiayifang.findViewById(R.id.shenfenbing);
		maifangshoujitextbing = (EditText) jiayifang.findViewById(R.id.maifangshoujitextbing);
		
		cheliangxiangqing = (LinearLayout) findViewById(R.id.cheliangxiangqing);
		cheliangxiangqingye = (TextView) cheliangxiangqing
				.findViewById(R.id.cheliangxiangqingye);
		xiliepinpailayout = (RelativeLayout) cheliangxiangqing
				.findViewById(R.id.xiliepinpailayout);
		choosecar = (RelativeLayout) cheliangxiangqing
				.findViewById(R.id.choosecar);
		pinpaixuanzhe = (TextView) cheliangxiangqing
				.findViewById(R.id.pinpaixuanzhe);
		chucangriqilayout = (RelativeLayout) cheliangxiangqing
				.findViewById(R.id.chucangriqilayout);
		chucangriqi = (TextView) cheliangxiangqing
				.findViewById(R.id.chucangriqi);
		chucangriqixuanze = (TextView) cheliangxiangqing
				.findViewById(R.id.chucangriqixuanze);
		shangpairiqi = (TextView) cheliangxiangqing
				.findViewById(R.id.shangpairiqi);
		shangpairiqixuanzhe = (TextView) cheliangxiangqing
				.findViewById(R.id.shangpairiqixuanzhe);
		shangpairiqilayout = (RelativeLayout) cheliangxiangqing
				.findViewById(R.id.shangpairiqilayout);
		suozaidilayout = (RelativeLayout) cheliangxiangqing
				.findViewById(R.id.suozaidilayout);
		suozaidixuanze = (TextView) cheliangxiangqing
				.findViewById(R.id.suozaidixuanze);
		suozaidilayout.setOnClickListener(this);
		zhidaojiageshuru = (EditText) cheliangxiangqing
				.findViewById(R.id.zhidaojiageshuru);
		zhidaojiawan = (TextView) cheliangxiangqing
				.findViewById(R.id.zhidaojiawan);
		fapiaojiage = (TextView) cheliangxiangqing
				.findViewById(R.id.fapiaojiage);
		fapiaoiageshuru = (EditText) cheliangxiangqing
				.findViewById(R.id.fapiaoiageshuru);
		fapiaowan = (TextView) cheliangxiangqing.findViewById(R.id.fapiaowan);
		pailiangtext = (TextView) cheliangxiangqing
				.findViewById(R.id.pailiangtext);
		pailiangshuru = (EditText) cheliangxiangqing
				.findViewById(R.id.pailiangshuru);
		gonglishu = (TextView) cheliangxiangqing.findViewById(R.id.gonglishu);
		gonglishushuru = (EditText) cheliangxiangqing
				.findViewById(R.id.gonglishushuru);
		gongliwan = (TextView) cheliangxiangqing.findViewById(R.id.gongliwan);
		yanse = (TextView) cheliangxiangqing.findViewById(R.id.yanse);
		yansecuanzhe = (TextView) cheliangxiangqing
				.findViewById(R.id.yansecuanzhe);
		yanselayout = (RelativeLayout) cheliangxiangqing.findViewById(R.id.yanselayout);
		paifangbiaozhunvalue = (TextView) cheliangxiangqing.findViewById(R.id.paifangbiaozhunvalue);
		paifangbiaozhun = (RelativeLayout) cheliangxiangqing.findViewById(R.id.paifangbiaozhun);
		yaoshi = (TextView) cheliangxiangqing.findViewById(R.id.yaoshi);
		yaoshishuru = (EditText) cheliangxiangqing.findViewById(R.id.yaoshishuru);
		guohucishu = (TextView) cheliangxiangqing.findViewById(R.id.guohucishu);
		guohucishushuru = (EditText) cheliangxiangqing.findViewById(R.id.guohucishushuru);
		chejiahao = (TextView) cheliangxiangqing.findViewById(R.id.chejiahao);
		chejiahaoshuru = (EditText) cheliangxiangqing.findViewById(R.id.chejiahaoshuru);
		chejiahaoshuru.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Each touch builds a new KeyboardUtil that shows the app's own keyboard for the
				// VIN input. Returning false lets the EditText still handle the touch, taking
				// focus and placing the cursor.
				new KeyboardUtil(HecheHetongActivity.this, context, chejiahaoshuru).showKeyboard();
				return false;
			}
		});
		// The window keeps the system soft keyboard hidden. The reflective call below asks the VIN
		// input not to open it on focus. If the method is absent, the exception is only printed
		// and the input keeps its default behaviour.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		try {
			Class<? extends EditText> cls = chejiahaoshuru.getClass();
			Method setSoftInputShownOnFocus;

			setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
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
		// When the VIN input gains focus, the system keyboard is dismissed through each of the
		// other inputs' window tokens, so only the custom keyboard remains. When it loses focus,
		// the custom keyboard is made INVISIBLE.
		chejiahaoshuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!chejiahaoshuru.hasFocus()) {
					keyboardView.setVisibility(View.INVISIBLE);
				}else {
					InputMethodManager imm = (InputMethodManager) HecheHetongActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(zhidaojiageshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(fapiaoiageshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(pailiangshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(gonglishushuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(yaoshishuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(guohucishushuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(fadongjihaoshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(suichegongjushuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(chekuangshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(xiangxipeizhishuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(qimianqingkuangshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(banjinqingkuangshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(neishishuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(luntaiqingkuangshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(yusuanxiulipinggu.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(zongjiashuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(dingjinshuru.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(maifangdianhua.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(beizhushuru.getWindowToken(), 0);
				}
			}
		});
		fadongjihao = (TextView) cheliangxiangqing.findViewById(R.id.fadongjihao);
		fadongjihaoshuru = (EditText) cheliangxiangqing.findViewById(R.id.fadongjihaoshuru);
		// A transformation method changes only the displayed text. submit reads getText, so the
		// engine number is sent as typed.
		fadongjihaoshuru.setTransformationMethod(new AllCapTransformationMethod());

		suichejianlayout = (LinearLayout) findViewById(R.id.suichejianlayout);
		suichejian = (TextView) suichejianlayout.findViewById(R.id.suichejian);
		biaoxianqingkuang = (TextView) suichejianlayout.findViewById(R.id.biaoxianqingkuang);
		baoxianyoulayout = (RelativeLayout) suichejianlayout.findViewById(R.id.baoxianyoulayout);
		baoxianxuanzhong = (ImageView) suichejianlayout.findViewById(R.id.baoxianxuanzhong);
		baoxianyou = (TextView) suichejianlayout.findViewById(R.id.baoxianyou);
		wubaoxianyoulayout = (RelativeLayout) suichejianlayout.findViewById(R.id.wubaoxianyoulayout);
		baoxianxuanzhong1 = (ImageView) suichejianlayout.findViewById(R.id.baoxianxuanzhong1);
		baoxianwu = (TextView) suichejianlayout.findViewById(R.id.baoxianwu);
		baoxianshijianxuanzhe = (RelativeLayout) suichejianlayout.findViewById(R.id.baoxianshijianxuanzhe);
		kaishishijianlayout = (RelativeLayout) suichejianlayout.findViewById(R.id.kaishishijianlayout);
		kaishishijian = (TextView) suichejianlayout.findViewById(R.id.kaishishijian);
		kaishishijianxuanzhe = (TextView) suichejianlayout.findViewById(R.id.kaishishijianxuanzhe);
		jiesushijianlayout = (RelativeLayout) suichejianlayout.findViewById(R.id.jiesushijianlayout);
		jieshushijian = (TextView) suichejianlayout.findViewById(R.id.jieshushijian);
		jieshushijianxuanzhe = (TextView) suichejianlayout.findViewById(R.id.jieshushijianxuanzhe);
		shuomingshu = (TextView) suichejianlayout.findViewById(R.id.shuomingshu);
		shuomingshulayout = (RelativeLayout) suichejianlayout.findViewById(R.id.shuomingshulayout);
		shuomingshuxuanzhong = (ImageView) suichejianlayout.findViewById(R.id.shuomingshuxuanzhong);
		youshuom = (TextView) suichejianlayout.findViewById(R.id.youshuom);
		wushuomingshulayout = (RelativeLayout) suichejianlayout.findViewById(R.id.wushuomingshulayout);

		shuomingshuxuanzhong1 = (ImageView) suichejianlayout.findViewById(R.id.shuomingshuxuanzhong1);
		wushuom = (TextView) suichejianlayout.findViewById(R.id.wushuom);
		baoyangshouce = (TextView) suichejianlayout.findViewById(R.id.baoyangshouce);
		baoyangshoucelayout = (RelativeLayout) suichejianlayout.findViewById(R.id.baoyangshoucelayout);
		baoyangshoucexuanzhong = (ImageView) suichejianlayout.findViewById(R.id.baoyangshoucexuanzhong);
		youbaoy = (TextView) suichejianlayout.findViewById(R.id.youbaoy);
		wubaoyangshoucelayout = (RelativeLayout) suichejianlayout.findViewById(R.id.wubaoyangshoucelayout);
		baoyangshoucexuanzhong1 = (ImageView) suichejianlayout.findViewById(R.id.baoyangshoucexuanzhong1);
		wubaoy = (TextView) suichejianlayout.findViewById(R.id.wubaoy);
		suichegongju = (TextView) suichejianlayout.findViewById(R.id.suichegongju);
		suichegongjushuru = (EditText) suichejianlayout.findViewById(R.id.suichegongjushuru);
		gouzhisui = (TextView) suichejianlayout.findViewById(R.id.gouzhisui);
		gouzhisuiyoulayout = (RelativeLayout) suichejianlayout.findViewById(R.id.gouzhisuiyoulayout);
		gouzhisuiyou = (ImageView) suichejianlayout.findViewById(R.id.gouzhisuiyou);
		yougouzhi = (TextView) suichejianlayout.findViewById(R.id.yougouzhi);
		gouzhisuiwulayout = (RelativeLayout) suichejianlayout.findViewById(R.id.gouzhisuiwulayout);
		gouzhisuiwu = (ImageView) suichejianlayout.findViewById(R.id.gouzhisuiwu);
		wugouz = (TextView) suichejianlayout.findViewById(R.id.wugouz);
		gouzhishangc = (ImageView) suichejianlayout.findViewById(R.id.gouzhishangc);
		gousuiimg = (SimpleDraweeView) suichejianlayout.findViewById(R.id.gousuiimg);
		gouzhishangc.setOnClickListener(this);
		gousuiimg.setOnClickListener(this);

		chekuangmiaosulayout = (LinearLayout) findViewById(R.id.chekuangmiaosulayout);
		chekuangmiaos = (TextView) chekuangmiaosulayout.findViewById(R.id.chekuangmiaos);
		chekuangshuoming = (TextView) chekuangmiaosulayout.findViewById(R.id.chekuangshuoming);
		chekuangshuru = (EditText) chekuangmiaosulayout.findViewById(R.id.chekuangshuru);
		xiangxipeizhishuru = (EditText) chekuangmiaosulayout.findViewById(R.id.xiangxipeizhishuru);
		qimianqingkuang = (TextView) chekuangmiaosulayout.findViewById(R.id.qimianqingkuang);
		qimianqingkuangshuru = (EditText) chekuangmiaosulayout.findViewById(R.id.qimianqingkuangshuru);
		banjinqingkuang = (TextView) chekuangmiaosulayout.findViewById(R.id.banjinqingkuang);
		banjinqingkuangshuru = (EditText) chekuangmiaosulayout.findViewById(R.id.banjinqingkuangshuru);
		neishiqingkuang = (TextView) chekuangmiaosulayout.findViewById(R.id.neishiqingkuang);
		neishishuru = (EditText) chekuangmiaosulayout.findViewById(R.id.neishishuru);
		luntaiqingkuang = (TextView) chekuangmiaosulayout.findViewById(R.id.luntaiqingkuang);
		luntaiqingkuangshuru = (EditText) chekuangmiaosulayout.findViewById(R.id.luntaiqingkuangshuru);
		yusuanpinggu = (TextView) chekuangmiaosulayout.findViewById(R.id.yusuanpinggu);
		yusuanxiulipinggu = (EditText) chekuangmiaosulayout.findViewById(R.id.yusuanxiulipinggu);
		anjiezhuangtai = (TextView) chekuangmiaosulayout.findViewById(R.id.anjiezhuangtai);
		anjieyou = (RelativeLayout) chekuangmiaosulayout.findViewById(R.id.anjieyou);
		anjiexuanzhong = (ImageView) chekuangmiaosulayout.findViewById(R.id.anjiexuanzhong);
		youanni = (TextView) chekuangmiaosulayout.findViewById(R.id.youanni);
		wuanjielayout = (RelativeLayout) chekuangmiaosulayout.findViewById(R.id.wuanjielayout);
		wuanjielayout.setOnClickListener(this);
		anjieyou.setOnClickListener(this);
		anjiexuanzhong1 = (ImageView) chekuangmiaosulayout.findViewById(R.id.anjiexuanzhong1);
		wuanji = (TextView) chekuangmiaosulayout.findViewById(R.id.wuanji);
		guohuzhuangtai = (TextView) chekuangmiaosulayout.findViewById(R.id.guohuzhuangtai);
		guohuyou = (RelativeLayout) chekuangmiaosulayout.findViewById(R.id.guohuyou);
		guohuxuan = (ImageView) chekuangmiaosulayout.findViewById(R.id.guohuxuan);
		nengguohu = (TextView) chekuangmiaosulayout.findViewById(R.id.nengguohu);
		guohuwu = (RelativeLayout) chekuangmiaosulayout.findViewById(R.id.guohuwu);
		guohuxuan1 = (ImageView) chekuangmiaosulayout.findViewById(R.id.guohuxuan1);
		bunengguohu = (TextView) chekuangmiaosulayout
				.findViewById(R.id.bunengguohu);

		shoukuanxinxi = (LinearLayout) findViewById(R.id.shoukuanxinxi);
		fukuanshijianlayout=(RelativeLayout) shoukuanxinxi.findViewById(R.id.fukuanshijianlayout);
		fukuanshijianxuanzhe=(TextView) shoukuanxinxi.findViewById(R.id.fukuanshijianxuanzhe);
		fukuanshijianlayout.setOnClickListener(this);
		shoukuanrenshuru = (EditText) shoukuanxinxi
				.findViewById(R.id.shoukuanrenshuru);
		kaihuhangshuru = (EditText) shoukuanxinxi
				.findViewById(R.id.kaihuhangshuru);
		shoukuangzhanghaoshuru = (EditText) shoukuanxinxi
				.findViewById(R.id.shoukuangzhanghaoshuru);
		zongjiashuru = (EditText) shoukuanxinxi
				.findViewById(R.id.zongjiashuru);
		dingjinshuru = (EditText) shoukuanxinxi.findViewById(R.id.dingjinshuru);
		bingfangshuru = (TextView) shoukuanxinxi.findViewById(R.id.bingfangshuru);
		beizhushuru = (EditText) shoukuanxinxi.findViewById(R.id.beizhushuru);
		// Recomputes party C's amount whenever the total changes. Both texts must be non-empty and
		// not start with a dot, and each is multiplied by 10000 before comparing; the difference
		// is divided back. Example: total 10.5 and deposit 3 give 105000 > 30000, so C is 75000 /
		// 10000 = 7.5 and shows as 7.5. A whole result shows without decimals, and 0.5 shows as
		// .5, because the pattern .## has no required integer digit. Text that does not parse
		// throws inside the try and leaves C unchanged.
		zongjiashuru.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				try {
					String zongjiastr=zongjiashuru.getText().toString();
					String dingjinstr=dingjinshuru.getText().toString();
					if (null != zongjiastr&&!zongjiastr.equals("")&&null !=dingjinstr&&!dingjinstr.equals("")&&!zongjiastr.startsWith(".")&&!dingjinstr.startsWith(".")) {
						float zongjiafloat=Float.parseFloat(zongjiastr) * 10000;
						float dingjinfloat=Float.parseFloat(dingjinstr) * 10000;
						// When the total drops to the deposit or below, this watcher clears party
						// C's amount. Only the deposit watcher also clears the deposit.
						if (zongjiafloat > dingjinfloat) {
							DecimalFormat df = new DecimalFormat(".##");
							String bingfang=df.format((zongjiafloat-dingjinfloat)/10000);
							bingfangshuru.setText(""+bingfang);
						}else {
							bingfangshuru.setText("");
						}
					}
				} catch (Exception e) {
				}
			}
		});
		// Same calculation when the deposit changes. Here a deposit not below the total shows a
		// toast and clears both the deposit and party C's amount. Clearing the deposit fires this
		// watcher again with empty text, which the guard skips.
		dingjinshuru.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				try {
					String zongjiastr=zongjiashuru.getText().toString();
					String dingjinstr=dingjinshuru.getText().toString();
					if (null != zongjiastr&&!zongjiastr.equals("")&&null !=dingjinstr&&!dingjinstr.equals("")&&!zongjiastr.startsWith(".")&&!dingjinstr.startsWith(".")) {
						float zongjiafloat=Float.parseFloat(zongjiastr) * 10000;
						float dingjinfloat=Float.parseFloat(dingjinstr) * 10000;
						if (zongjiafloat > dingjinfloat) {
							DecimalFormat df = new DecimalFormat(".##");
							String bingfang=df.format((zongjiafloat-dingjinfloat)/10000);
							bingfangshuru.setText(""+bingfang);
						}else {
							Toast.makeText(HecheHetongActivity.this, "不能高于总价", Toast.LENGTH_SHORT).show();
							bingfangshuru.setText("");
							dingjinshuru.setText("");
						}
					}
				} catch (Exception e) {
				}
			}
		});

		xiayibu = (RelativeLayout) findViewById(R.id.xiayibu);

		biaoti = (TextView) findViewById(R.id.biaotisecond);

		// Photo source chooser for the invoice photo, offering album, camera and cancel.
		paizhaoshangchuanlayout = (RelativeLayout) findViewById(R.id.paizhaoshangchuanlayout);
		biaotitupian = (TextView) paizhaoshangchuanlayout
				.findViewById(R.id.biaotitupian);
		xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout
				.findViewById(R.id.xiangcelayout);
		paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout
				.findViewById(R.id.paizhaolayout);
		quxiaolayout = (RelativeLayout) paizhaoshangchuanlayout
				.findViewById(R.id.quxiaolayout);
		xiangcelayout.setOnClickListener(this);
		paizhaolayout.setOnClickListener(this);
		quxiaolayout.setOnClickListener(this);

		// Panel shown when an invoice photo already exists: a large preview with change and cancel
		// buttons.
		paizhaogenggailayout = (RelativeLayout) findViewById(R.id.paizhaogenggailayout);
		biaotibianji = (TextView) paizhaogenggailayout
				.findViewById(R.id.biaotibianji);
		yuantu = (SimpleDraweeView) paizhaogenggailayout.findViewById(R.id.yuantu);
		genghuanlayout = (RelativeLayout) paizhaogenggailayout
				.findViewById(R.id.genghuanlayout);
		quxiaolayout1 = (RelativeLayout) paizhaogenggailayout
				.findViewById(R.id.quxiaolayout1);
		genghuanlayout.setOnClickListener(this);
		quxiaolayout1.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Car chooser row. It is assigned in findviews and registered in setlinster, so those two must
	 * run in that order.
	 */
	private RelativeLayout choosecar;

	/**
	 * 给点击事件绑定事件，然后在onClick里面进行处理。
	 */
	private void setlinster() {
		// Registers this activity as click listener for the remaining picker rows, option rows,
		// insurance date rows, the submit button and back. Views wired in findviews are not
		// repeated here.
		xiliepinpailayout.setOnClickListener(this);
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
		fanhuilayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id. Picker rows start activities whose replies come back through
		// onActivityResult, told apart mainly by result code. Option rows swap a pair of checkmark
		// drawables and set the field that submit sends.
		switch (v.getId()) {
		case R.id.choosecar:
			// Request code 100 is shared with the emission-standard and payment-time pickers. A
			// reply with result code 1001 carries the chosen CarModel.
			Intent chooseintent = new Intent();
			chooseintent.setClass(HecheHetongActivity.this,
					NewChooseCarActivity.class);
			chooseintent.putExtra("hetong", true);
			startActivityForResult(chooseintent, 100);
			break;
		case R.id.chucangriqilayout:
			showYears(1);
			break;
		case R.id.searchlayout:
			// Both person searches open the same screen. Request code 400 sends the reply to party
			// B, and 401 sends it to party C.
			Intent intentjia = new Intent();
			intentjia.setClass(HecheHetongActivity.this,
					NewPersonalSearchActivity.class);
			startActivityForResult(intentjia, 400);
			break;
			case R.id.searchlayoutbin:
				Intent intentbin = new Intent();
				intentbin.setClass(HecheHetongActivity.this,
						NewPersonalSearchActivity.class);
				startActivityForResult(intentbin, 401);
				break;
		case R.id.shangpairiqilayout:
			showYears(2);
			break;
		case R.id.yanselayout:
			Intent intentyanse = new Intent(HecheHetongActivity.this, YanseHetongActivity.class);
			startActivityForResult(intentyanse, 55555);
			break;
		case R.id.paifangbiaozhun:
			Intent intentpaifang = new Intent();
			intentpaifang.putExtra("choosetype", 4);
			intentpaifang.setClass(HecheHetongActivity.this,
					NewCarTypeActivity.class);
			startActivityForResult(intentpaifang, 100);
			break;
		case R.id.baoxianyoulayout:
			// 'Has insurance' empties insurance, so submit builds begin/end from the picked dates.
			// 'None' stores 0 and hides the date panel, and submit then sends 0.
			baoxianxuanzhong.setBackgroundResource(R.drawable.hechechoose);
			baoxianxuanzhong1.setBackgroundResource(R.drawable.hecheno_choose);
			baoxianshijianxuanzhe.setVisibility(View.VISIBLE);
			insurance = "";
			break;
		case R.id.wubaoxianyoulayout:
			baoxianxuanzhong.setBackgroundResource(R.drawable.hecheno_choose);
			baoxianxuanzhong1.setBackgroundResource(R.drawable.hechechoose);
			baoxianshijianxuanzhe.setVisibility(View.GONE);
			insurance = "0";
			break;
		case R.id.baoyangshoucelayout:
			byBook = "1";
			baoyangshoucexuanzhong.setBackgroundResource(R.drawable.hechechoose);
			baoyangshoucexuanzhong1.setBackgroundResource(R.drawable.hecheno_choose);
			break;
		case R.id.wubaoyangshoucelayout:
			byBook = "0";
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
			instructions = "1";
			break;
		case R.id.wushuomingshulayout:
			shuomingshuxuanzhong.setBackgroundResource(R.drawable.hecheno_choose);
			shuomingshuxuanzhong1.setBackgroundResource(R.drawable.hechechoose);
			instructions = "0";
			break;
		case R.id.gouzhisuiyoulayout:
			// 'Has invoice' clears gzsProof1 so that submit sends gzsProof. It shows the preview
			// when a photo was uploaded, or the upload button when none was.
			if (null != gzsProof&&!gzsProof.equals("")&&!gzsProof.equals("0")) {
				gouzhishangc.setVisibility(View.GONE);
				gousuiimg.setVisibility(View.VISIBLE);
			}else{
				gouzhishangc.setVisibility(View.VISIBLE);
			}
			gzsProof1 = "";
			gouzhisuiyou.setBackgroundResource(R.drawable.hechechoose);
			gouzhisuiwu.setBackgroundResource(R.drawable.hecheno_choose);
			break;
		case R.id.gouzhisuiwulayout:
			gouzhishangc.setVisibility(View.GONE);
			gousuiimg.setVisibility(View.GONE);
			gzsProof1 = "0";
			gouzhisuiyou.setBackgroundResource(R.drawable.hecheno_choose);
			gouzhisuiwu.setBackgroundResource(R.drawable.hechechoose);
			break;
		case R.id.anjieyou:
			anjiexuanzhong.setBackgroundResource(R.drawable.hechechoose);
			anjiexuanzhong1.setBackgroundResource(R.drawable.hecheno_choose);
			mortgage = "0";
			break;
		case R.id.wuanjielayout:
			anjiexuanzhong.setBackgroundResource(R.drawable.hecheno_choose);
			anjiexuanzhong1.setBackgroundResource(R.drawable.hechechoose);
			mortgage = "1";
			break;
		case R.id.guohuyou:
			guohuxuan.setBackgroundResource(R.drawable.hechechoose);
			guohuxuan1.setBackgroundResource(R.drawable.hecheno_choose);
			transfer = "1";
			break;
		case R.id.guohuwu:
			guohuxuan.setBackgroundResource(R.drawable.hecheno_choose);
			guohuxuan1.setBackgroundResource(R.drawable.hechechoose);
			transfer = "0";
			break;
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.fukuanshijianlayout:
			Intent fukuantypeintent=new Intent();
			fukuantypeintent.putExtra("choosetype", 24);
			fukuantypeintent.setClass(HecheHetongActivity.this, NewCarTypeActivity.class);
			startActivityForResult(fukuantypeintent, 100);
			break;
		case R.id.suozaidilayout:
			Intent sheng = new Intent(HecheHetongActivity.this,
					ProvinceActivity.class);
			sheng.putExtra("tuoyun", 2);
			startActivityForResult(sheng, 1001);
			break;
		case R.id.gousuiimg:
		case R.id.gouzhishangc:
			// Tapping the upload button or the preview sets suifapiao, which marks the next picked
			// or captured photo as the invoice. With an uploaded URL the change panel opens with
			// the large preview; otherwise the source chooser opens.
			if (null != gzsProof&&!gzsProof.equals("")&&!gzsProof.equals("0")) {
				try {
					Uri uri = Uri.parse(gzsProof.trim());
					yuantu.setImageURI(uri);
				} catch (Exception e) {
				}
				biaotibianji.setText("购置税发票");
				paizhaogenggailayout.setVisibility(View.VISIBLE);
			}else{
				paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			}
			suifapiao = true;
			break;
		case R.id.xiliepinpailayout:
			showcarseriels();
			break;
		case R.id.quxiaolayout:
			// Cancelling either panel clears suifapiao, so a later upload result is not taken as
			// the invoice.
			suifapiao = false;
			paizhaogenggailayout.setVisibility(View.GONE);
			paizhaoshangchuanlayout.setVisibility(View.GONE);
			break;
		case R.id.quxiaolayout1:
			suifapiao = false;
			paizhaogenggailayout.setVisibility(View.GONE);
			paizhaoshangchuanlayout.setVisibility(View.GONE);
			break;
		case R.id.paizhaolayout:
			// The camera starts only when external storage is mounted.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				doTakePhoto();
			} else {
				Toast.makeText(context, "没有SD卡", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.xiangcelayout:
			doPickPhotoFromGallery();
			break;
		case R.id.genghuanlayout:
			paizhaogenggailayout.setVisibility(View.GONE);
			paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			break;
		case R.id.xiayibu:
			submit();
			break;
		case R.id.maijiatidangshijianlayour:
			showYears(10);
			break;
		case R.id.tidangshijianlayour:
			showYears(5);
			break;

		default:
			break;
		}
	}

	/**
	 * 数据提交
	 */
	private void submit() {
		// Validates the form in a fixed order and stops with a toast at the first missing or
		// invalid value. Party values go into jiafangjson, and vehicle, condition and payment
		// values into cheliangxinxi, each as a comma-terminated "key":value pair. The last pair,
		// beizhu, has no comma, so wrapping the text in braces yields one JSON object. That object
		// is sent as memo, with coop, tel, mobileC, and id when idnopass is set.
		Map<String, String> paramsArray = new HashMap<String, String>();
		if (!TextUtils.isEmpty(idnopass)) {
			paramsArray.put("id", idnopass);
		}
		paramsArray.put("coop", "1");
		nameA = jiafangshuru.getText().toString();
		// Party A's name and ID are not typed here. If either is empty, submit asks getverfistate
		// for the verified identity and stops, so the user must submit again after it arrives.
		if (TextUtils.isEmpty(nameA)) {
			Toast.makeText(context, "获取甲方卖方的名字失败,数据重新获取中请稍后", Toast.LENGTH_SHORT).show();
			getverfistate();
			return;
		}
		String jiafangjson = "";
		// Each value passes through jsonString, so quotes and backslashes in user text are escaped
		// inside the memo's JSON.
		jiafangjson += "\"nameA\":" + jsonString(nameA) + ",";
		idcardA = shenfenzgengshuru.getText().toString();
		if (TextUtils.isEmpty(idcardA)) {
			Toast.makeText(context, "获取甲方身份证号失败,数据重新获取中请稍后", Toast.LENGTH_SHORT).show();
			getverfistate();
			return;
		}
		jiafangjson += "\"idcardA\":" + jsonString(idcardA) + ",";
		String phone = maifangdianhua.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(context, "请先输入您的联系方式", Toast.LENGTH_SHORT).show();
			return;
		}
		if (null != phone&&!phone.equals("")) {
			jiafangjson += "\"phone\":" + jsonString(phone) + ",";
		}
		nameB = maifangshuru.getText().toString();
		if (null != nameB && !nameB.equals("")) {
			jiafangjson += "\"nameB\":" + jsonString(nameB) + ",";
		}else {
			Toast.makeText(context, "请先输入乙方买方的名字", Toast.LENGTH_SHORT).show();
			return;
		}
		idcardB = shenfenyi.getText().toString();
		if (null != idcardB && !idcardB.equals("")) {
			jiafangjson += "\"idcardB\":" + jsonString(idcardB) + ",";
		}else {
			Toast.makeText(context, "请先输入乙方身份证号", Toast.LENGTH_SHORT).show();
			return;
		}
		String mobileB = maifangshoujitext.getText().toString();
		if (TextUtils.isEmpty(mobileB)) {
			Toast.makeText(context, "请先输入乙方手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		// tel holds party B's mobile and mobileC party C's, as request parameters separate from
		// the memo.
		paramsArray.put("tel", mobileB);
		// The three phones must differ pairwise: A against B here, then A against C and B against
		// C below, each by exact text comparison.
		if (phone.equals(mobileB)) {
			Toast.makeText(context, "甲方和乙方的手机号不能一样", Toast.LENGTH_SHORT).show();
			return;
		}
		nameC = bingfangfangshuru.getText().toString();
		if (TextUtils.isEmpty(nameC)) {
			Toast.makeText(context, "请先输入丙方买方的名字", Toast.LENGTH_SHORT).show();
			return;
		}
		jiafangjson += "\"nameC\":" + jsonString(nameC) + ",";
		idcardC = shenfenbing.getText().toString();
		if (TextUtils.isEmpty(idcardC)) {
			Toast.makeText(context, "请先输入丙方身份证号", Toast.LENGTH_SHORT).show();
			return;
		}
		jiafangjson += "\"idcardC\":" + jsonString(idcardC) + ",";

		String mobileC = maifangshoujitextbing.getText().toString();
		if (TextUtils.isEmpty(mobileC)) {
			Toast.makeText(context, "请先输入丙方手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		paramsArray.put("mobileC", mobileC);
		if (phone.equals(mobileC)) {
			Toast.makeText(context, "甲方和丙方的手机号不能一样", Toast.LENGTH_SHORT).show();
			return;
		}
		if (mobileB.equals(mobileC)) {
			Toast.makeText(context, "乙方和丙方的手机号不能一样", Toast.LENGTH_SHORT).show();
			return;
		}

		// A non-zero carSerial means a picker or the restored memo supplied ids, so the ids and
		// the title are sent. Otherwise only brandStr is sent, with its double quotes removed
		// before quoting.
		if (null != brandStr && !brandStr.equals("")) {
			String cheliangxinxi = jiafangjson;
			if (carSerial!=0) {
				cheliangxinxi += "\"carSerial\":\"" + carSerial + "\",";
				cheliangxinxi += "\"carType\":\"" + carType + "\",";
				cheliangxinxi += "\"title\":" + jsonString(brandStr) + ",";
			}else {
				cheliangxinxi += "\"brandStr\":" + jsonString(brandStr.replace("\"", "")) + ",";
			}
			// Guide and invoice prices are optional and read from the views. prodDate, cardDate,
			// carAddress, color and standardstr come from fields set by pickers or by the restored
			// memo.
			zdPrice = zhidaojiageshuru.getText().toString();
			if (!TextUtils.isEmpty(zdPrice)) {
				cheliangxinxi += "\"zdPrice\":" + jsonString(zdPrice) + ",";
			}
			fpPrice = fapiaoiageshuru.getText().toString();
			if (!TextUtils.isEmpty(fpPrice)) {
				cheliangxinxi += "\"fpPrice\":" + jsonString(fpPrice) + ",";
			}
			if (null != prodDate && !prodDate.equals("")) {
				cheliangxinxi += "\"prodDate\":" + jsonString(prodDate) + ",";
			}else {
				Toast.makeText(context, "请先输入出厂日期", Toast.LENGTH_SHORT).show();
				return;
			}
			if (null != cardDate && !cardDate.equals("")) {
				cheliangxinxi += "\"cardDate\":" + jsonString(cardDate) + ",";
			}else {
				Toast.makeText(context, "请先输入上牌日期", Toast.LENGTH_SHORT).show();
				return;
			}
			if (null != carAddress && !carAddress.equals("")) {
				cheliangxinxi += "\"carAddress\":" + jsonString(carAddress) + ",";
				cheliangxinxi += "\"areacode\":" + jsonString(areacode) + ",";
			}else {
				Toast.makeText(context, "请先选择车辆所在地", Toast.LENGTH_SHORT).show();
				return;
			}
			pailiang = pailiangshuru.getText().toString();
			if (null != pailiang && !pailiang.equals("")) {
				cheliangxinxi += "\"pailiang\":" + jsonString(pailiang) + ",";
			}else {
				Toast.makeText(context, "请先输入排量", Toast.LENGTH_SHORT).show();
				return;
			}
			mileage = gonglishushuru.getText().toString();
			if (null != mileage && !mileage.equals("")) {
				cheliangxinxi += "\"mileage\":" + jsonString(mileage) + ",";
			}else {
				Toast.makeText(context, "请先输入公里数", Toast.LENGTH_SHORT).show();
				return;
			}
			if (null != color && !color.equals("")) {
				cheliangxinxi += "\"color\":" + jsonString(color) + ",";
			}else {
				Toast.makeText(context, "请先选择车辆颜色", Toast.LENGTH_SHORT).show();
				return;
			}
			if (null != standardstr && !standardstr.equals("")) {
				cheliangxinxi += "\"standardstr\":" + jsonString(standardstr) + ",";
			}else {
				Toast.makeText(context, "请先选择排放标准", Toast.LENGTH_SHORT).show();
				return;
			}
			keyCount = yaoshishuru.getText().toString();
			if (null != keyCount&&!keyCount.equals("")) {
				cheliangxinxi += "\"keyCount\":" + jsonString(keyCount) + ",";
			}else {
				Toast.makeText(context, "请先输入钥匙", Toast.LENGTH_SHORT).show();
				return;
			}
			tradeCount = guohucishushuru.getText().toString();
			if (null != tradeCount&&!tradeCount.equals("")) {
				cheliangxinxi += "\"tradeCount\":" + jsonString(tradeCount) + ",";
			}else {
				Toast.makeText(context, "请先输入过户次数", Toast.LENGTH_SHORT).show();
				return;
			}
			carCode = chejiahaoshuru.getText().toString();
			if (null != carCode&&!carCode.equals("")) {
				// The VIN is optional, but a non-empty one must be exactly 17 characters as typed.
				if (carCode.length()!=17) {
					Toast.makeText(context, "请先输入正确的17位车架号", Toast.LENGTH_SHORT).show();
					return;
				}else{
					cheliangxinxi += "\"carCode\":" + jsonString(carCode) + ",";
				}
			}
			engine = fadongjihaoshuru.getText().toString();
			if (null != engine&&!engine.equals("")) {
				cheliangxinxi += "\"engine\":" + jsonString(engine) + ",";
			}
			// While the date panel is visible and insurance is not 0, an end date is required. The
			// panel's visibility then decides the written value: begin/end, with 无 standing for a
			// missing begin, so an empty begin gives 无/end. A hidden panel writes 0. The result
			// replaces the insurance field.
			if (!(insurance.equals("0"))&&baoxianshijianxuanzhe.getVisibility()==View.VISIBLE&&insuranceend.equals("")
				) {
				Toast.makeText(context, "请先输入保险结束时间", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!(insurance.equals("0"))&&baoxianshijianxuanzhe.getVisibility()!=View.GONE
				) {
				if (TextUtils.isEmpty(insurancebegin)&&TextUtils.isEmpty(insuranceend)) {
					insurance="无/无";
					cheliangxinxi += "\"insurance\":" + jsonString(insurance) + ",";
				}else if (TextUtils.isEmpty(insurancebegin)&&!TextUtils.isEmpty(insuranceend)) {
					insurance="无/"+insuranceend;
					cheliangxinxi += "\"insurance\":" + jsonString(insurance) + ",";
				}else if (!TextUtils.isEmpty(insurancebegin)&&TextUtils.isEmpty(insuranceend)) {
					insurance=insurancebegin+"/无";
					cheliangxinxi += "\"insurance\":" + jsonString(insurance) + ",";
				}else if (!TextUtils.isEmpty(insurancebegin)&&!TextUtils.isEmpty(insuranceend)) {
					insurance=insurancebegin+"/"+insuranceend;
					cheliangxinxi += "\"insurance\":" + jsonString(insurance) + ",";
				}else{
					insurance = "无/无";
					cheliangxinxi += "\"insurance\":" + jsonString(insurance) + ",";
				}
				
			}else{
				cheliangxinxi += "\"insurance\":\"0\",";
			}
			if (null != instructions&&!instructions.equals("")) {
				cheliangxinxi += "\"instructions\":" + jsonString(instructions) + ",";
			}
			if (null != byBook&&!byBook.equals("")) {
				cheliangxinxi += "\"byBook\":" + jsonString(byBook) + ",";
			}
			tools = suichegongjushuru.getText().toString();
			if (null != tools&&!tools.equals("")) {
				cheliangxinxi += "\"tools\":" + jsonString(tools) + ",";
			}
			// A gzsProof1 of 0 means no invoice and sends 0. Otherwise the uploaded URL in
			// gzsProof is sent, which is an empty quoted string if nothing was uploaded.
			if (gzsProof1.equals("0")) {
				cheliangxinxi += "\"gzsProof\":\"0\",";
			}else{
				cheliangxinxi += "\"gzsProof\":" + jsonString(gzsProof) + ",";
			}
			carDes = chekuangshuru.getText().toString();
			if (null != carDes&&!carDes.equals("")) {
				cheliangxinxi += "\"carDes\":" + jsonString(carDes) + ",";
			}else {
				Toast.makeText(context, "请先输入车况说明", Toast.LENGTH_SHORT).show();
				return;
			}
			detailConfi = xiangxipeizhishuru.getText().toString();
			if (null != detailConfi&&!detailConfi.equals("")) {
				cheliangxinxi += "\"detailConfi\":" + jsonString(detailConfi) + ",";
			}else {
				Toast.makeText(context, "请先输入详细配置", Toast.LENGTH_SHORT).show();
				return;
			}
			paintDes = qimianqingkuangshuru.getText().toString();
			if (null != paintDes&&!paintDes.equals("")) {
				cheliangxinxi += "\"paintDes\":" + jsonString(paintDes) + ",";
			}else {
				Toast.makeText(context, "请先输入漆面情况", Toast.LENGTH_SHORT).show();
				return;
			}
			bjDes = banjinqingkuangshuru.getText().toString();
			if (null != bjDes&&!bjDes.equals("")) {
				cheliangxinxi += "\"bjDes\":" + jsonString(bjDes) + ",";
			}else {
				Toast.makeText(context, "请先输入钣金情况", Toast.LENGTH_SHORT).show();
				return;
			}
			trimDes = neishishuru.getText().toString();
			// Interior, tyre and repair-estimate texts are optional and left out when empty.
			if (null != trimDes&&!trimDes.equals("")) {
				cheliangxinxi += "\"trimDes\":" + jsonString(trimDes) + ",";
			}
			tyreDes = luntaiqingkuangshuru.getText().toString();
			if (null != tyreDes&&!tyreDes.equals("")) {
				cheliangxinxi += "\"tyreDes\":" + jsonString(tyreDes) + ",";
			}
			ysxlpg = yusuanxiulipinggu.getText().toString();
			if (null != ysxlpg&&!ysxlpg.equals("")) {
				cheliangxinxi += "\"ysxlpg\":" + jsonString(ysxlpg) + ",";
			}
			// transfer and mortgage are always written, taken from the option fields.
			cheliangxinxi += "\"transfer\":" + jsonString(transfer) + ",";
			cheliangxinxi += "\"mortgage\":" + jsonString(mortgage) + ",";
			money = zongjiashuru.getText().toString();
			// A total that is empty, 0 or 0.0 is rejected. After that, the deposit, party C's
			// amount, payment time, payee, bank and account are each required, in nested checks
			// whose else branches show the toast for the first missing value.
			if (null != money&&!money.equals("")&&!money.equals("0")&&!money.equals("0.0")) {
				if (null != money&&!money.equals("")) {
					cheliangxinxi += "\"money\":" + jsonString(money) + ",";
				}
				String priceB = dingjinshuru.getText().toString();
				if (null != priceB&&!priceB.equals("")) {
					if (null != priceB&&!priceB.equals("")) {
						cheliangxinxi += "\"priceB\":" + jsonString(priceB) + ",";
					}
					String priceC = bingfangshuru.getText().toString();
					if (null != priceC&&!priceC.equals("")) {
						if (null != priceC&&!priceC.equals("")) {
							cheliangxinxi += "\"priceC\":" + jsonString(priceC) + ",";
						}
						if (TextUtils.isEmpty(paytime)) {
							Toast.makeText(context, "请先选择付款时间", Toast.LENGTH_SHORT).show();
							return;
						}
						if (null != paytime&&!paytime.equals("")) {
							cheliangxinxi += "\"fkDate\":" + jsonString(paytime) + ",";
						}
						String skMan = shoukuanrenshuru.getText().toString();
						if (null != skMan&&!skMan.equals("")) {
							if (null != skMan&&!skMan.equals("")) {
								cheliangxinxi += "\"skMan\":" + jsonString(skMan) + ",";
							}
							String bank = kaihuhangshuru.getText().toString();
							if (null != bank&&!bank.equals("")) {
								if (null != bank&&!bank.equals("")) {
									cheliangxinxi += "\"bank\":" + jsonString(bank) + ",";
								}
								String skNumber = shoukuangzhanghaoshuru.getText().toString();
								if (null != skNumber&&!skNumber.equals("")) {
									if (null != skNumber&&!skNumber.equals("")) {
										cheliangxinxi += "\"skNumber\":" + jsonString(skNumber) + ",";
									}
									String beizhu=beizhushuru.getText().toString();
									if(TextUtils.isEmpty(beizhu)){
										beizhu="该车辆在乙方展厅销售，合作共赢！";
									}
									// beizhu is the final pair and carries no trailing comma. An
									// empty remark becomes the default sentence.
									cheliangxinxi += "\"beizhu\":" + jsonString(beizhu);
									String memo = "{"+cheliangxinxi+"}";
									
									paramsArray.put("memo", memo);

									paramsArray.put("memo", memo);
									if (null != loadinglayout) {
										// A new loading view showing the submitting text is built
										// on the overlay, rather than reusing the one from
										// findviews.
										commonLoadingView = new CommonLoadingView1(
												this, loadinglayout,
												R.anim.loading_frame, "正在提交...");
										loadinglayout.setVisibility(View.VISIBLE);
										commonLoadingView.show();
									}
									SerializableMap myMap=new SerializableMap();
									myMap.setMap(paramsArray);
									// send receives party A's phone along with the receipt values,
									// and the full parameter map for the contract screen.
									send(skMan,bank,skNumber,phone,paramsArray);
								}else {
									Toast.makeText(context, "请先输入收款账号", Toast.LENGTH_SHORT).show();
									return;
								}
							}else {
								Toast.makeText(context, "请先输入开户行", Toast.LENGTH_SHORT).show();
								return;
							}
						}else {
							Toast.makeText(context, "请先输入收款人", Toast.LENGTH_SHORT).show();
							return;
						}
					}else {
						Toast.makeText(context, "请先输入丙方支付的金额", Toast.LENGTH_SHORT).show();
						return;
					}
				}else {
					Toast.makeText(context, "请先输入乙方支付的金额", Toast.LENGTH_SHORT).show();
					return;
				}
			}else {
				Toast.makeText(context, "请先输入总价", Toast.LENGTH_SHORT).show();
				return;
			}
		}else {
			Toast.makeText(context, "请先选择品牌型号", Toast.LENGTH_SHORT).show();
			return;
		}
	}
	private static String jsonString(String value) {
		// JSONObject.quote adds the surrounding quotes and escapes the content, so a value
		// containing a double quote gets a backslash before it. String.valueOf turns null into the
		// text null before quoting.
		return JSONObject.quote(String.valueOf(value));
	}

	/**
	 * 保存收款信息后打开电子合同
	 * @param skMan
	 * @param bank
	 * @param skNumber
	 * @param phone
	 */
	private void send(final String skMan, final String bank,
			final String skNumber, String phone,Map<String, String> paramsArray) {
		// Saves the payee name, party A's phone, the account and the bank to the receipt-info
		// endpoint, the same record getdata reads next time. When execute delivers a reply,
		// whatever its content, the overlay is hidden and HecheHetongActivityDianzi opens. It
		// receives the submit parameters wrapped in a SerializableMap under map, with id and type
		// both set to -1.
		final SerializableMap myMap=new SerializableMap();
		myMap.setMap(paramsArray);
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile",
				BradaDexApplication.appmobile);
		params.put("apptoken",
				BradaDexApplication.apptoken);
		params.put("name", skMan);
		params.put("phone", phone);
		params.put("number", skNumber);
		params.put("bank", bank);
		CustomerHttpClient.execute(context, HxServiceUrl.YKJSAVEINFO, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								if (null != loadinglayout) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
								Intent intent=new Intent();
								Bundle bundle=new Bundle();
								bundle.putSerializable("map",myMap);
								intent.putExtras(bundle);
								intent.putExtra("id", "-1");
								intent.putExtra("type", "-1");
								intent.setClass(HecheHetongActivity.this,
										HecheHetongActivityDianzi.class);
								startActivity(intent);
							}
						});
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String reason) {

					}
				}, false);

	}

	/**
	 * 
	 * 相册
	 * 
	 */
	protected void doPickPhotoFromGallery() {
		try {
			// Opens the app's photo selector with canchoose 1. The reply arrives under
			// PHOTO_PICKED_WITH_DATA with the chosen paths in fileurls.
			Intent intent = new Intent(HecheHetongActivity.this,
					NewPhotoSelectActivity.class);
			intent.putExtra("canchoose", 1);
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);

		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "无法打开相册", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 
	 * 拍照
	 */
	protected void doTakePhoto() {
		try {
		// picName is the timestamp name with dashes and colons removed, giving the shape yyyyMMdd
		// HHmmss.jpg with the space kept. If MediaUtil returns no intent, nothing starts. A
		// SecurityException points the user to the camera permission; any other exception suggests
		// the album.
		picName = getPhotoFileName();
		picName=picName.replace("-", "");
		picName=picName.replace(":", "");
			Intent intent = MediaUtil.takePhoto(HecheHetongActivity.this,
					picName);
			if (intent == null) {
				return;
			}
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (SecurityException se) {
			Toast.makeText(this, "调用相机失败,请检查权限是否开启", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(this, "调用相机失败,请从相册中选择图片上传", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获得拍照图片的名字
	 * 
	 * @return
	 */
	public String getPhotoFileName() {
		// Formats the current time as yyyy-MM-dd HH:mm:ss and appends .jpg. doTakePhoto strips the
		// dashes and colons afterwards.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * 时间选择盘
	 */
	private void showYears(final int temp) {
		// Opens the date dialog and stores the picked date according to temp. Values 1 and 2 set
		// prodDate and cardDate as year年month月; 3 and 4 set the insurance begin and end as
		// year年month月day日. The callback data is an int array of year, month and day, and a null
		// array changes nothing. After showing the dialog, it adjusts the DatePicker's inner
		// layout.
		Dialog dialog = DialogHelper.onCreateDialog(
				HecheHetongActivity.this, 0, new ICallBack() {

					@Override
					public void execute(Object data) {
						int[] time = (int[]) data;

						if (time != null) {
							if (temp == 1) {
								int year = time[0];
								int month = time[1];
								String yearstr = "" + year;
								String monthstr = "" + month;
								prodDate = yearstr + "年" + monthstr + "月";
								chucangriqixuanze.setText(prodDate);
							} else if (temp == 2) {
								int year = time[0];
								int month = time[1];
								String yearstr = "" + year;
								String monthstr = "" + month;
								cardDate = yearstr + "年" + monthstr + "月";
								shangpairiqixuanzhe.setText(cardDate);
							} else if (temp == 3) {
								int year = time[0];
								int month = time[1];
								int day = time[2];
								String yearstr = "" + year;
								String monthstr = "" + month;
								String daystr = "" + day;
								insurancebegin = yearstr + "年" + monthstr + "月"
										+ daystr + "日";
								kaishishijianxuanzhe.setText(insurancebegin);
							} else if (temp == 4) {
								int year = time[0];
								int month = time[1];
								int day = time[2];
								String yearstr = "" + year;
								String monthstr = "" + month;
								String daystr = "" + day;
								insuranceend = yearstr + "年" + monthstr + "月"
										+ daystr + "日";
								jieshushijianxuanzhe.setText(insuranceend);
							} else if (temp == 5) {
								int year = time[0];
								int month = time[1];
								int day = time[2];
							} else if (temp == 6) {
								int year = time[0];
								int month = time[1];
								int day = time[2];
							} else if (temp == 10) {
								int year = time[0];
								int month = time[1];
								int day = time[2];
							}
						}
					}

					@Override
					public void executeNew(Object data, int temp) {

					}
				});
		dialog.show();
		DatePicker picker = DateUtil.findDatePicker((ViewGroup) dialog
				.getWindow().getDecorView());
		if (picker != null) {
			// The picker's first child's first child is treated as the row of date columns. Its
			// children at index 1 and 0 get their layout width set to their measured width.
			ViewGroup group = (ViewGroup) ((ViewGroup) ((ViewGroup) picker
					.getChildAt(0)).getChildAt(0)).getChildAt(1);
			if (group != null) {
				group.measure(0, 0);
				int w = group.getMeasuredWidth(); // 得到开始布局的宽度
				ViewGroup.LayoutParams layoutParams = group.getLayoutParams();
				layoutParams.width = w; // 得到内嵌布局的宽度
			}

			ViewGroup temp1 = (ViewGroup) ((ViewGroup) ((ViewGroup) picker
					.getChildAt(0)).getChildAt(0)).getChildAt(0);

			// For temp 1 and 2, which store only year and month, the third child of that row is
			// hidden, and any failure there is ignored.
			if (temp == 1 || temp == 2) {
				try {
					View temp2 = ((ViewGroup) ((ViewGroup) picker
							.getChildAt(0)).getChildAt(0)).getChildAt(2);
					temp2.setVisibility(View.GONE);
				} catch (Exception e) {
				}
			}

			if (temp1 != null) {
				temp1.measure(0, 0);
				int w1 = temp1.getMeasuredWidth(); // 得到开始布局的宽度
				ViewGroup.LayoutParams layoutParams1 = temp1.getLayoutParams();
				layoutParams1.width = w1; // 得到内嵌布局的宽度
			}
		}
	}

	private void showcarseriels() {
		// Opens the car series picker at select level 3, type 0, without an all option. Its reply
		// is routed in onActivityResult by result code, not by request code 5000.
		Intent intent = new Intent(context, CarSerialActivity.class);
		intent.putExtra("select_level", 3);
		intent.putExtra("select_type", 0);
		intent.putExtra("show_all", false);
		startActivityForResult(intent, 5000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result without an Intent, other than a camera result, is dropped before dispatch and
		// super is not called. A camera result is handled even without an Intent, because the
		// photo is read from the output file.
		if (data == null && requestCode != CAMERA_WITH_DATA) {
			return;
		}
		// resultCode is tested before requestCode, so the first matching result code wins. Request
		// code 100 is shared by the car picker, the emission-standard picker and the payment-time
		// picker, which are told apart by 1001, 1115 and 1125. RESULT_CANCELED is ignored.
		if (resultCode == RESULT_CANCELED) {
		} else if (resultCode == 1001) {
			// A CarModel reply overwrites brand, ids, plate date, location, mileage, color, VIN
			// and total with the chosen car's values. An exception, for example from a non-numeric
			// serial, ends the branch silently, and values applied before it stay.
			try {
				CarModel model = (CarModel) data.getSerializableExtra("carmodel");
				if (null!= model) {
					String carbrands = model.getTitle();
					if (null!=carbrands&&!carbrands.equals("")) {
						pinpaixuanzhe.setText(carbrands);
						if (null == model.getCarSerial()) {
							carSerial = 0;
							carType = 0;
						}else {
							carSerial = Integer.parseInt(model.getCarSerial());
							carType = Integer.parseInt(model.getCarType());
						}
						brandStr = carbrands;
					}
					cardDate = model.getUsedate();
					if (null != cardDate&&!cardDate.equals("")) {
						shangpairiqixuanzhe.setText(cardDate);
					}
					carAddress = model.getAreaName();
					if (null != carAddress&&!carAddress.equals("")) {
						suozaidixuanze.setText(carAddress);
						areacode = model.getAreaCode();
					}
					mileage = model.getJourney();
					if (null != mileage&&!mileage.equals("")) {
						gonglishushuru.setText(mileage);
					}
					// The model's numeric color code is mapped to the color names this form uses
					// elsewhere. A code not listed leaves both color and its view unchanged.
					String color = model.getColor();
					if (null != color&&!color.equals("")) {
						if (color.equals("1")) {
							yansecuanzhe.setText("黑色");
							this.color="黑色";
						}else if (color.equals("4")) {
							yansecuanzhe.setText("白色");
							this.color="白色";
						}else if (color.equals("7")) {
							yansecuanzhe.setText("银灰");
							this.color="银灰";
						}else if (color.equals("8")) {
							yansecuanzhe.setText("灰色");
							this.color="灰色";
						}else if (color.equals("2")) {
							yansecuanzhe.setText("红色");
							this.color="红色";
						}else if (color.equals("6")) {
							yansecuanzhe.setText("黄色");
							this.color="黄色";
						}else if (color.equals("9")) {
							yansecuanzhe.setText("橙色");
							this.color="橙色";
						}else if (color.equals("3")) {
							yansecuanzhe.setText("蓝色");
							this.color="蓝色";
						}else if (color.equals("5")) {
							yansecuanzhe.setText("绿色");
							this.color="绿色";
						}else if (color.equals("10")) {
							yansecuanzhe.setText("其他");
							this.color="其他";
						}
					}
					carCode = model.getLicense();
					if (null != carCode&&!carCode.equals("")) {
						chejiahaoshuru.setText(carCode);
					}
					String money = model.getMoney();
					if (null != money&&!money.equals("")) {
						zongjiashuru.setText(money);
					}else {
						zongjiashuru.setText("请输入");
					}
				}
			} catch (Exception e) {
			}
		} else if (resultCode == 404&&requestCode==400) {
			// A party B search reply clears the three B inputs first, so a value missing from the
			// reply leaves its input blank instead of showing old text. The phone goes only to the
			// view, because submit reads it from there.
			String nameb=data.getStringExtra("nameB");
			String idcardb=data.getStringExtra("idcardB");
			String mobileb=data.getStringExtra("mobileB");
			maifangshuru.setText("");
			shenfenyi.setText("");
			maifangshoujitext.setText("");
			if (!TextUtils.isEmpty(nameb)) {
				nameB=nameb;
				maifangshuru.setText(nameb);
			}
			if (!TextUtils.isEmpty(idcardb)) {
				idcardB=idcardb;
				shenfenyi.setText(idcardb);
			}
			if (!TextUtils.isEmpty(mobileb)) {
				maifangshoujitext.setText(mobileb);
			}
		} else if (resultCode == 404&&requestCode==401) {
			// Same handling for party C, whose reply uses the same nameB, idcardB and mobileB
			// keys.
			String nameb=data.getStringExtra("nameB");
			String idcardb=data.getStringExtra("idcardB");
			String mobileb=data.getStringExtra("mobileB");
			bingfangfangshuru.setText("");
			shenfenbing.setText("");
			maifangshoujitextbing.setText("");
			if (!TextUtils.isEmpty(nameb)) {
				nameC=nameb;
				bingfangfangshuru.setText(nameb);
			}
			if (!TextUtils.isEmpty(idcardb)) {
				idcardC=idcardb;
				shenfenbing.setText(idcardb);
			}
			if (!TextUtils.isEmpty(mobileb)) {
				maifangshoujitextbing.setText(mobileb);
			}
		} else if (resultCode == 10088) {
			// 10088 replaces only the brand text and leaves carSerial and carType as they were.
			brandStr = data.getStringExtra("pingpai").toString();
			pinpaixuanzhe.setText(brandStr);
		} else if (resultCode == 10001) {
			// 10001 sets the series name and both ids. Each id defaults to 0 when absent, and a
			// zero carSerial makes submit send brandStr instead.
			brandStr = data.getStringExtra("serial");
			carSerial = data.getIntExtra("sonSerial_ID", 0);
			carType = data.getIntExtra("carType_ID", 0);
			pinpaixuanzhe.setText(brandStr);
		} else if (resultCode == 5555556) {
			// Color text returned by YanseHetongActivity, stored as chosen.
			color = data.getStringExtra("yansexuanzhe");
			yansecuanzhe.setText(color);
		} else if (resultCode == 1115) {
			if (data != null) {
				standardstr = data.getStringExtra("standardstr");
				paifangbiaozhunvalue.setText(standardstr);
			}
		} else if (resultCode == 1125) {
			if (data != null) {
				paytime = data.getStringExtra("paytime");
				fukuanshijianxuanzhe.setText(paytime);
			}
		} else if (requestCode == PHOTO_PICKED_WITH_DATA) {

			// Only the first path in fileurls is used. With no list or an empty one, the sentinel
			// blank makes the method return early, after the chooser is hidden and without calling
			// super.
			try {
				Bundle bundle = data.getExtras();
				ArrayList<String> path = bundle.getStringArrayList("fileurls");
				String filePath = "blank";
				if (null != path && path.size() > 0) {
					filePath = path.get(0);
				}
				paizhaoshangchuanlayout.setVisibility(View.GONE);
				if (filePath.equals("blank") || filePath == "blank") {
					return;
				}
				if (filePath.equals("") || filePath == "") {
					// 不处理
				} else {
					// An invoice photo is previewed from the local file at once. The upload then
					// stores gzsProof on success, or reverts the preview on failure.
					if (suifapiao) {
						gouzhishangc.setVisibility(View.GONE);
						gousuiimg.setVisibility(View.VISIBLE);
						try {
							Uri uri = Uri.parse("file://" + filePath);
							gousuiimg.setImageURI(uri);
						} catch (Exception e) {
						}
					}
					shangchuangtupian(filePath);
				}
			} catch (Exception e) {
				System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
			}
		} else if (requestCode == CAMERA_WITH_DATA) {
			try {
				// The camera wrote to PHOTO_DIR/picName, and that file is previewed and uploaded
				// the same way as a picked file.
				String filePath = PHOTO_DIR.getPath() + "/" + picName;
				if (suifapiao) {
					gouzhishangc.setVisibility(View.GONE);
					gousuiimg.setVisibility(View.VISIBLE);
					try {
						Uri uri = Uri.parse("file://" + filePath);
						gousuiimg.setImageURI(uri);
					} catch (Exception e) {
					}
				}
				paizhaoshangchuanlayout.setVisibility(View.GONE);
				shangchuangtupian(filePath);
			} catch (Exception e) {
				System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
			}
		}else if (resultCode == 90001) {
			if (null != data) {
				// Location reply: carAddress is the province and city names joined by a space, and
				// areacode is the city's code.
				SystemParam city = (SystemParam) data.getSerializableExtra("city");
				SystemParam province = (SystemParam) data.getSerializableExtra("province");
				suozaidixuanze.setText(province.getName() + " " + city.getName());
				carAddress = province.getName() + " " + city.getName();
				areacode = city.getCode();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private AliyunAuthBean aliyunAuthBean;

	private void getAuthorization() {
		// Posts the app mobile and token as JSON to the authorization endpoint and parses the
		// reply on the UI thread into aliyunAuthBean. A successful reply initialises the upload
		// helper with the returned endpoint, access key id, secret and security token. Bucket and
		// base URL are read later, for each upload.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("appmobile",
					BradaDexApplication.appmobile);
			jsonObject.put("apptoken",
					BradaDexApplication.apptoken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String josn = jsonObject.toString();
		CustomerHttpClient.postJson(HxServiceUrl.authorization, josn, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String result) {
				final String finalResult = result;
				CommonUtils.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						try {
							Gson gson = new Gson();
							aliyunAuthBean = gson.fromJson(finalResult, AliyunAuthBean.class);
							// Any parse failure or unsuccessful response is swallowed and leaves
							// aliyunUploadUtil null. An upload attempted then reports the failure
							// and requests authorization again.
							if (aliyunAuthBean.isSuccess()) {
								aliyunUploadUtil = new AliyunUploadUtil();
								aliyunUploadUtil.init(activity, aliyunAuthBean.getData().getEndPoint(),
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
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String reason) {

			}
		});
	}

	void shangchuangtupian(final String filePath) {
		// Uploads happen only after the authorization request has produced an upload helper.
		// Before that, or if that request failed, the failure is reported, the preview is reverted,
		// authorization is requested again and gzsProof is not set.
		if (aliyunUploadUtil != null && aliyunAuthBean != null) {
			// Object names are the MD5 of the current milliseconds followed by a random number
			// from 0 to 99999, plus .jpg, so two uploads in the same millisecond are unlikely to
			// share a name.
			Random random = new Random();
			String str = System.currentTimeMillis() + "" + random.nextInt(100000);
			String objectName = MD5.md5(str) + ".jpg";
			// The listener is set on the shared helper before each upload and replaces the
			// previous one. success stores the URL in gzsProof only for an invoice upload, then
			// clears suifapiao, and touches no views, so the local preview stays. fail reports on
			// the UI thread.
			UploadFileListener uploadFileListener = new UploadFileListener() {
				@Override
				public void success(String url) {
					try{
						if (suifapiao) {
							gzsProof = url;
							suifapiao = false;
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}

				@Override
				public void fail(String error) {
					CommonUtils.runOnUIThread(new Runnable() {
						@Override
						public void run() {
							showUploadFailed();
						}
					});
				}

				@Override
				public void progress(int percentage) {

				}
			};
			aliyunUploadUtil.setUploadFileListener(uploadFileListener);
			// Bucket and base URL come from the authorization reply.
			aliyunUploadUtil.asyncUploadImg(aliyunAuthBean.getData().getBucket(), objectName, filePath,aliyunAuthBean.getData().getUrl());
		} else {
			showUploadFailed();
			getAuthorization();
		}
	}

	private void showUploadFailed() {
		// For an invoice upload, the preview reverts to the last uploaded URL, or the preview is
		// hidden and the upload button shown when there is none. suifapiao stays set, so the next
		// photo is still taken as the invoice.
		Toast.makeText(context, "图片上传失败,请重新上传", Toast.LENGTH_SHORT).show();
		if (suifapiao) {
			if (null != gzsProof && !gzsProof.equals("") && !gzsProof.equals("0")) {
				gousuiimg.setImageURI(Uri.parse(gzsProof.trim()));
			} else {
				gousuiimg.setVisibility(View.GONE);
				gouzhishangc.setVisibility(View.VISIBLE);
			}
		}
	}



	private void getverfistate() {
		// Fetches the verified identity and refills party A's name and ID number on the handler's
		// thread. submit calls it when those are empty. A failed or unsuccessful reply leaves them
		// empty, and the next submit tries again.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile",
				BradaDexApplication.appmobile);
		params.put("apptoken",
				BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this, HxServiceUrl.GETVERIFYPERSON, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonobject!=null&&jsonobject.has("message")) {
							String state = jsonobject.get("message").toString();
							if (state.equals("\"success\"")) {
								if (jsonobject.has("verifyPerson")) {
									final VerifyPersonModel verfymodel = (VerifyPersonModel) JsonUtil
											.jsonToBean(jsonobject.get("verifyPerson").toString(), VerifyPersonModel.class);
									if (null != verfymodel) {
										handler.post(new Runnable() {

											@Override
											public void run() {
												jiafangshuru.setText(verfymodel.getName());
												shenfenzgengshuru.setText(verfymodel.getIdcode());
											}
										});
									}
								}
							}
						}
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String reason) {

					}
				});
	}

	@Override
	protected void onResume() {//统计时长
		// Umeng session tracking: MobclickAgent.onResume and onPause stay paired with the
		// activity's own lifecycle callbacks.
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
