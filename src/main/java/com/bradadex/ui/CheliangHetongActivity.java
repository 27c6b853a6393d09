/*
 * Runs a used-car sale contract form. On creation it reads the car id, and optionally a type and a
 * buyer mobile, from the launching intent. It then sends separate requests for the payee bank
 * details, the car record, the seller and buyer, an existing contract (only when type is set) and
 * upload credentials. Each response is parsed off the UI thread and applied to the views through
 * handler.post, so the screen fills in whatever order the answers arrive, and a later answer
 * overwrites fields it shares with an earlier one. Taps set option images and string flags, open
 * date dialogs and picker activities, and onActivityResult writes the picked values back. Submit
 * checks the fields in a fixed order, builds them into a JSON memo, saves the payee info and the
 * contract, and on success opens WriteHandleActivity with the new contract id.
 */
package com.bradadex.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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
import com.bradadex.model.GoucheModel;
import com.bradadex.model.SellManModel;
import com.bradadex.model.YikouJiaModel;
import com.bradadex.model.YikoujiaInfo;
import com.bradadex.model.buyManModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.AliyunUploadUtil;
import com.bradadex.util.AllCapTransformationMethod;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.MediaUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆合同
 */
public class CheliangHetongActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Request code for the camera intent. onActivityResult matches it and reads the picture from
	 * PHOTO_DIR joined with picName.
	 */
	private static final int CAMERA_WITH_DATA = 3023;
	/**
	 * Request code for NewPhotoSelectActivity. The result carries a fileurls list, and only its
	 * first entry is used.
	 */
	public static final int PHOTO_PICKED_WITH_DATA = 3021;
	/**
	 * Static flag set true in findviews and false in onDestroy. Being static, it is shared by
	 * every instance of this screen.
	 */
	public static boolean fabu = false;

	/**
	 * Directory under the database path where the camera picture is expected. onActivityResult
	 * joins it with picName to find the file to preview and upload.
	 */
	public static final File PHOTO_DIR = new File(
			DBInfoHelper.DATABASE_PATH + "PHOTO");

	/**
	 * Upload credentials parsed from the authorization response. shangchuangtupian needs both this
	 * and aliyunUploadUtil to be non-null; otherwise it skips the upload.
	 */
	private AliyunAuthBean aliyunAuthBean;
	/**
	 * Built only when the authorization response reports success, and null until then.
	 */
	private AliyunUploadUtil aliyunUploadUtil;
	private RelativeLayout anjieyou, baoxianshijianxuanzhe, baoxianyoulayout,
			baoyangshoucelayout, cheliangxiangqing, chucangriqilayout,
			fanhuilayout, fukuanshijianlayout, genghuanlayout,
			gouzhisuiwulayout, gouzhisuiyoulayout, guohuwu, guohuyou,
			jiesushijianlayout, kaishishijianlayout, maijiashitian,
			maijiatidangshijianlayour, maijiawutian, paifanglayout,
			paizhaogenggailayout, paizhaolayout, paizhaoshangchuanlayout,
			quxiaolayout, quxiaolayout1, shangpairiqilayout, shitian,
			shuomingshulayout, suozaidilayout, tidangshijianlayour,
			wuanjielayout, wubaoxianyoulayout, wubaoyangshoucelayout,
			wushuomingshulayout, wutian, xiangcelayout, xiayibu,
			xiliepinpailayout, yanselayout;
	private ImageView anjiexuanzhong, anjiexuanzhong1, baoxianxuanzhong,
			baoxianxuanzhong1, baoyangshoucexuanzhong, baoyangshoucexuanzhong1,
			gouzhisuiwu, gouzhisuiyou, guohuxuan, guohuxuan1,
			maijiashitianweixuan, maijiawutianxuan, shitianweixuan,
			shuomingshuxuanzhong, shuomingshuxuanzhong1, wutianxuan;
	private TextView anjiezhuangtai, banjinqingkuang, baoxianwu, baoxianyou,
			baoyangshouce, biaoti, biaotibianji, biaotitupian,
			biaoxianqingkuang, bunengguohu, chejiahao, chekuangmiaos,
			chekuangshuoming, cheliangxiangqingye, chucangriqi,
			chucangriqixuanze, dingjin, dingjinwan, fadongjihao, fapiaojiage,
			fapiaowan, fukuanfangshi, fukuanjing, fukuanshijian,
			fukuanshijianxuanzhe, gonglishu, gongliwan, gouzhishangc,
			gouzhisui, guohucishu, guohuzhuangtai, jiafangshuru,
			jieshushijian, jieshushijianxuanzhe, kaihuhang, kaishishijian,
			kaishishijianxuanzhe, kefudongshijian, lianxifangshi,
			luntaiqingkuang, maifangshuru, maijiakefudongshijian,
			maijiashijiantixing, maijiashitiantext, maijiatidangshijian,
			maijiatidangshijianxuanzhe, maijiawutiantext, neishiqingkuang,
			nengguohu, paifangleixing, pailiangtext, pinpaixuanzhe,
			qimianqingkuang, shangpairiqi, shangpairiqixuanzhe, shenfenyi,
			shenfenzgengshuru, shijiantixing, shitiantext, shoukuanren,
			shoukuanzhanghao, shuomingshu, suichegongju, suichejian,
			suozaidixuanze, tidangshijian, tidangshijianxuanzhe, wuanji,
			wubaoy, wugouz, wushuom, wutiantext, xiayibutext, xiliepinpai,
			yanse, yansecuanzhe, yaoshi, youanni, youbaoy, yougouzhi,
			youshuom, yukuan, yukuanshuru, yukuanwan, yusuanpinggu,
			zhidaojiage, zhidaojiawan, zongjia, zongjiaw;
	private EditText banjinqingkuangshuru, chejiahaoshuru, chekuangshuru,
			dingjinshuru, fadongjihaoshuru, fapiaoiageshuru, gonglishushuru,
			guohucishushuru, kaihuhangshuru, lianxifangshishuru,
			luntaiqingkuangshuru, neishishuru, pailiangshuru,
			qimianqingkuangshuru, shoukuangzhanghaoshuru, shoukuanrenshuru,
			suichegongjushuru, xiangxipeizhishuru, yaoshishuru,
			yusuanxiulipinggu, zhidaojiageshuru, zongjiashuru;
	private LinearLayout chekuangmiaosulayout, chelianghetonglayout,
			fukuanfangshilayout, jiayifang, loadinglayout, suichejianlayout;
	private SimpleDraweeView gousuiimg, yuantu;
	private CommonLoadingView1 commonLoadingView;
	/**
	 * Seller name and ID are read from their views at submit time. brandStr holds the chosen brand
	 * or model text, filled by setvalues or onActivityResult, and is sent only when carSerial is
	 * 0.
	 */
	private String nameA = "", idcardA = "", nameB = "", idcardB = "",
			brandStr = "";
	/**
	 * Series and type ids. A carSerial of 0 means no id-based choice was made, so submit sends
	 * brandStr as text instead.
	 */
	private int carSerial = 0, carType = 0;
	/**
	 * Values gathered for the memo. Picked values (dates, address, colour, insurance dates) are
	 * set by the dialogs, pickers and load methods, while typed values are read again from their
	 * EditTexts in submit. instructions and byBook start at "1", the value their "has" options
	 * set, so an untouched choice is sent as "1".
	 */
	private String prodDate = "", cardDate = "", carAddress = "",
			zdPrice = "", fpPrice = "", pailiang = "", mileage = "", color = "",
			keyCount = "", tradeCount = "", carCode = "", engine = "",
			insurance = "", insurancebegin = "", insuranceend = "",
			instructions = "1", byBook = "1", tools = "", gzsProof = "";
	/**
	 * True while a photo flow started from the purchase-tax controls is open. It decides whether a
	 * picked or taken picture is previewed in gousuiimg and whether an upload result replaces
	 * gzsProof. Cancel, a successful upload and a failed upload all clear it.
	 */
	private boolean suifapiao = false;
	/**
	 * gzsProof1 set to "0" marks the no-proof option. Any other value makes submit send gzsProof
	 * instead.
	 */
	private String gzsProof1 = "", carDes = "", paintDes = "", bjDes = "",
			trimDes = "", tyreDes = "", ysxlpg = "";
	/**
	 * mortgage is "0" for the has-mortgage option and "1" for none, as the onClick comments note.
	 * transfer starts at "1", the can-transfer value. mentionDays and lmentionDays hold "5天",
	 * "10天", or "" when neither box is ticked.
	 */
	private String
			mortgage = "", transfer = "1", mentionDate = "",
			mentionDays = "", lmentionDate = "", lmentionDays = "", money = "",
			reserveMoney = "", balance = "", fkDate = "", skMan = "", bank = "",
			skNumber = "", phone = "";
	/**
	 * Car id from the intent. Every request sends it, and it is passed on to WriteHandleActivity
	 * as carid.
	 */
	private String id = "";
	/**
	 * Payee bank info loaded by getdata and copied into the payment fields by setvalues().
	 */
	private YikoujiaInfo yinkoujiaInfo = null;
	/**
	 * idNumber, name and tel belong to the buyer. getinfo fills them and submit sends them as
	 * top-level parameters. mobile is the intent extra used to look up the buyer.
	 */
	private String type = "", mobile = "", idNumber = "", name = "", tel = "";
	private String title = "";
	/**
	 * gouCheModel1 is the contract object returned by getcontract. gouCheModel is parsed from that
	 * contract's memo text and is what setvalues1 reads.
	 */
	GoucheModel gouCheModel1 = null;
	YikouJiaModel yikoujiaModel = null;
	private GoucheModel gouCheModel = null;
	/**
	 * Name of the pending camera file. onSaveInstanceState keeps it across recreation so the
	 * camera result can still find the file.
	 */
	private String picName = "";

	/**
	 * The system may destroy and recreate this activity while the camera app is in front. Saving
	 * picName lets onCreate restore it before the camera result arrives.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("picName", picName);
	}

	/**
	 * Order matters here. findviews reads the id extra and binds the views that every later
	 * request and callback uses. type is read before deciding on getcontract, and mobile is read
	 * before getinfo, which sends it as buyManMobile. The requests run at the same time, so which
	 * response writes a shared field last is not fixed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera file name saved in onSaveInstanceState. The current value is the
		// default when the key is absent.
		if (savedInstanceState != null) {
			picName = savedInstanceState.getString("picName", picName);
		}
		setContentView(R.layout.chelianghetong);
		findviews();
		BradaDexApplication.add(this);
		setlinster();
		getdata();
		getchelianginfo();
		type = getIntent().getStringExtra("type");
		// Only a non-empty type loads an existing contract to fill the form for editing.
		if (type != null && !type.equals("")) {
			getcontract();
		}
		mobile = getIntent().getStringExtra("mobile");
		getinfo();
		getAuthorization();
	}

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
	 * 获取合同信息
	 */
	private void getcontract() {
		// Fetches the contract stored for this car (flag carId) together with the car record. Only
		// a message equal to success is acted on; failures and other replies are ignored.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);
		params.put("flag", "carId");
		CustomerHttpClient.execute(context, HxServiceUrl.GETCONTRACT, params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String error) {

					}

					@Override
					public void execute(String result) {
						final JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonobject != null) {
							if (jsonobject.has("title")) {
								// toString on a JSON string element keeps its quotes. That is why
								// message is compared with the quoted "\"success\"" and why title
								// holds a quoted value.
								title = jsonobject.get("title").toString();
							}
							if (jsonobject.has("message")
									&& (jsonobject.get("message")
											.toString()
											.equals("\"success\""))) {// 请求成功
								// The car and contract members are parsed on the UI thread here.
								// The parsed car goes into the yikoujiaModel field.
								handler.post(new Runnable() {

									@Override
									public void run() {
										if (jsonobject.has("car")) {
											String jsonyikoujiaModel = jsonobject
													.get("car").toString();
											yikoujiaModel = (YikouJiaModel) JsonUtil
													.jsonToBean(
															jsonyikoujiaModel,
															new TypeToken<YikouJiaModel>() {
															}.getType());
										}
										if (jsonobject.has("contract")) {
											String jsongouCheModel = jsonobject
													.get("contract").toString();
											gouCheModel1 = (GoucheModel) JsonUtil
													.jsonToBean(jsongouCheModel,
															GoucheModel.class);
											if (gouCheModel1 != null) {
												String temp = gouCheModel1
														.getMemo();
												if (temp != null
														&& !temp.equals("")) {
													// The contract's memo is itself JSON text and is
													// parsed again as a GoucheModel. An empty or null
													// memo leaves gouCheModel unchanged and nothing is
													// displayed.
													gouCheModel = (GoucheModel) JsonUtil
															.jsonToBean(temp,
																	GoucheModel.class);
													// Posted once more so the display runs in a later
													// UI-thread turn. The null check covers a memo that
													// failed to parse.
													handler.post(new Runnable() {

														@Override
														public void run() {
															if (gouCheModel != null) {
																setvalues1();
															}
														}
													});
												}
											}
										}
									}
								});

							}
						}
					}
				}, false);
	}

	private void getchelianginfo() {
		// Loads the car record and shows it through setvalues(YikouJiaModel). The loading overlay
		// is removed as soon as any response arrives, successful or not.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", "" + id);
		CustomerHttpClient.execute(context, HxServiceUrl.YKJCARINFO, params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String error) {

					}

					@Override
					public void execute(String result) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								// removeAllViews empties the overlay as well as hiding it. getdata
								// does the same, so whichever response arrives first clears it.
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();// 移除了控件
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						JsonObject object = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (object != null && object.has("message")
								&& object.get("message").toString().equals("\"success\"")) {// 请求成功
							// The model is built from the car member and handed to the UI thread
							// as a final local, separate from the yikoujiaModel field that
							// getcontract fills.
							String syinfo = object.get("car").toString();
							object.get("user").toString();
							final YikouJiaModel yikoujiaModel = (YikouJiaModel) JsonUtil
									.jsonToBean(syinfo, new TypeToken<YikouJiaModel>() {
									}.getType());

							if (yikoujiaModel != null) {
								handler.post(new Runnable() {

									@Override
									public void run() {
										setvalues(yikoujiaModel);
									}
								});
							}
						}
					}
				}, false);
	}

	/**
	 * 修改回显
	 *
	 * @param yikoujiaModel
	 */
	private void setvalues(YikouJiaModel yikoujiaModel) {
		// Fills the vehicle section from the car record. Each empty value gets a placeholder text
		// (date and choice labels) or a hint (typed fields). Each backing field is overwritten
		// with the record's value, including empty or null.
		String temp = yikoujiaModel.getTitle();
		// The brand label is set before the ids are parsed. A non-numeric id throws into the empty
		// catch after the label is set, which leaves brandStr at its previous value. A missing
		// serial resets both ids to 0, so submit sends the brand text instead.
		try {
			if (!TextUtils.isEmpty(temp)) {
				pinpaixuanzhe.setText(temp);
				if (TextUtils.isEmpty(yikoujiaModel.getCarSerial())) {
					carSerial = 0;
					carType = 0;
				} else {
					carSerial = Integer.parseInt(yikoujiaModel.getCarSerial());
					carType = Integer.parseInt(yikoujiaModel.getCarType());
				}
				brandStr = temp;
			}
		} catch (Exception e) {
		}
		prodDate = yikoujiaModel.getProdDate();
		if (!TextUtils.isEmpty(prodDate)) {
			chucangriqixuanze.setText(prodDate);
		} else {
			chucangriqixuanze.setText("请选择");
		}
		cardDate = yikoujiaModel.getCardDate();
		if (!TextUtils.isEmpty(cardDate)) {
			shangpairiqixuanzhe.setText(cardDate);
		} else {
			shangpairiqixuanzhe.setText("请选择");
		}
		carAddress = yikoujiaModel.getCarAddress();
		if (!TextUtils.isEmpty(carAddress)) {
			suozaidixuanze.setText(carAddress);
		} else {
			suozaidixuanze.setText("请选择");
		}
		zdPrice = yikoujiaModel.getNewcarPrice();
		if (!TextUtils.isEmpty(zdPrice)) {
			zhidaojiageshuru.setText(zdPrice);
		} else {
			zhidaojiageshuru.setHint("请输入新车指导价");
		}
		fpPrice = yikoujiaModel.getFpPrice();
		if (!TextUtils.isEmpty(fpPrice)) {
			fapiaoiageshuru.setText(fpPrice);
		} else {
			fapiaoiageshuru.setHint("请输入发票价");
		}
		pailiang = yikoujiaModel.getPailiang();
		if (!TextUtils.isEmpty(pailiang)) {
			pailiangshuru.setText(pailiang);
		} else {
			pailiangshuru.setHint("请输入汽车排量");
		}
		// The emission standard is shown only when present. It has no placeholder branch and no
		// backing field, because submit reads the label text directly.
		String PL = yikoujiaModel.getStandardstr();
		if (!TextUtils.isEmpty(PL)) {
			paifangleixing.setText(PL);
		}
		mileage = yikoujiaModel.getMileage();
		if (!TextUtils.isEmpty(mileage)) {
			gonglishushuru.setText(mileage);
		} else {
			gonglishushuru.setHint("请输入行驶里程");
		}
		color = yikoujiaModel.getColor();
		if (!TextUtils.isEmpty(color)) {
			yansecuanzhe.setText(color);
		} else {
			yansecuanzhe.setText("请选择");
		}
		// The key count goes straight into its input; submit reads keyCount from the view, not
		// from this local.
		String yaoshi = yikoujiaModel.getKeycount();
		if (!TextUtils.isEmpty(yaoshi)) {
			yaoshishuru.setText(yaoshi);
		} else {
			yaoshishuru.setHint("请输入");
		}
		carCode = yikoujiaModel.getCarCode();
		if (!TextUtils.isEmpty(carCode)) {
			chejiahaoshuru.setText(carCode);
		} else {
			chejiahaoshuru.setHint("请输入车架号");
		}
		tradeCount = yikoujiaModel.getTradeCount();
		if (!TextUtils.isEmpty(tradeCount)) {
			guohucishushuru.setText(tradeCount);
		} else {
			guohucishushuru.setHint("请输入过户次数");
		}
		ysxlpg = yikoujiaModel.getYsxlpg();
		if (!TextUtils.isEmpty(ysxlpg)) {
			yusuanxiulipinggu.setText(ysxlpg);
		} else {
			yusuanxiulipinggu.setHint("请输入预算修理费用");
		}
		mentionDate = yikoujiaModel.getMentionDate();
		if (!TextUtils.isEmpty(mentionDate)) {
			tidangshijianxuanzhe.setText(mentionDate);
		} else {
			tidangshijianxuanzhe.setText("请选择");
		}
		// Two radio images: "0" selects the first (has mortgage), "1" selects the second, and any
		// other value clears both.
		mortgage = yikoujiaModel.getMortgage();
		if (mortgage != null && !mortgage.equals("")
				&& mortgage.equals("0")) {// 有按揭
			anjiexuanzhong.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
			anjiexuanzhong1.setBackgroundResource(R.drawable.danxuankuangmoren);
		} else if (mortgage != null && !mortgage.equals("")
				&& mortgage.equals("1")) {
			anjiexuanzhong.setBackgroundResource(R.drawable.danxuankuangmoren);
			anjiexuanzhong1.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
		} else {
			anjiexuanzhong.setBackgroundResource(R.drawable.danxuankuangmoren);
			anjiexuanzhong1.setBackgroundResource(R.drawable.danxuankuangmoren);
		}
		String chekuangshuomingstr = yikoujiaModel.getDes();
		if (chekuangshuomingstr != null && !chekuangshuomingstr.equals("")) {
			chekuangshuru.setText(chekuangshuomingstr);
		} else {
			chekuangshuru.setHint("请输入");
		}
		String xiangxipeizhistr = yikoujiaModel.getDetailConfi();
		if (xiangxipeizhistr != null && !xiangxipeizhistr.equals("")) {
			xiangxipeizhishuru.setText(xiangxipeizhistr);
		} else {
			xiangxipeizhishuru.setHint("请输入");
		}
		String zongjia = yikoujiaModel.getMoney();
		if (zongjia != null && !zongjia.equals("")) {
			zongjiashuru.setText(zongjia);
		} else {
			zongjiashuru.setHint("请输入");
		}
		// Insurance is stored as a begin date and an end date joined by a slash, the same form
		// submit builds; "0" or empty means none and hides the date row. A value without a slash
		// throws on insu[1] after the begin date is set, and the empty catch leaves the row
		// visible.
		try {
			String baoxian = yikoujiaModel.getInsurance();
			if (baoxian != null && !baoxian.equals("") && !baoxian.equals("0")) {// 有保险
				baoxianxuanzhong.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				baoxianxuanzhong1.setBackgroundResource(R.drawable.danxuankuangmoren);
				baoxianshijianxuanzhe.setVisibility(View.VISIBLE);
				String[] insu = baoxian.split("/");
				insurancebegin = insu[0];
				insuranceend = insu[1];
				kaishishijianxuanzhe.setText(insu[0]);
				jieshushijianxuanzhe.setText(insu[1]);
			} else {
				baoxianxuanzhong.setBackgroundResource(R.drawable.danxuankuangmoren);
				baoxianxuanzhong1.setBackgroundResource(R.drawable.danxuankuangweixuan);
				baoxianshijianxuanzhe.setVisibility(View.GONE);
			}
		} catch (Exception e) {

		}
	}

	private void getAuthorization() {
		// Requests temporary upload credentials, sending the session phone and token as a JSON
		// body. The response is parsed on the UI thread. On success the uploader is set up with
		// the endpoint, key id, key secret and security token it carries. Until then,
		// shangchuangtupian does nothing.
		JSONObject params = new JSONObject();
		try {
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CustomerHttpClient.postJson(HxServiceUrl.authorization, params.toString(), new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(final String result) {
				CommonUtils.runOnUIThread(new Runnable() {
					@Override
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

	private void send(String name, String bank, String number, String phone) {
		// Saves the payee name, bank, account number and phone. submit calls this just before
		// saving the contract, and the response is not read.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("name", name);
		params.put("phone", phone);
		params.put("number", number);
		params.put("bank", bank);
		CustomerHttpClient.execute(context, HxServiceUrl.YKJSAVEINFO, params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String error) {

					}

					@Override
					public void execute(String t) {

					}
				}, false);
	}

	/**
	 * 修改合同回显
	 */
	private void setvalues1() {
		// Applies a saved contract's memo to the form. Beyond the fields setvalues fills, it
		// covers the accessories section, the condition texts, the engine number, transfer, pickup
		// days, the buyer pickup date, deposit, balance and payment date.
		if (gouCheModel.getInsurance() != null
				&& !gouCheModel.getInsurance().equals("")
				&& !gouCheModel.getInsurance().equals("0")) {// 有保险
			baoxianxuanzhong
					.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
			baoxianxuanzhong1
					.setBackgroundResource(R.drawable.danxuankuangmoren);
			baoxianshijianxuanzhe.setVisibility(View.VISIBLE);
			String temp = gouCheModel.getInsurance();
			// Splits on "/" into begin and end dates. A value without a slash fails at arr[1], and
			// the catch keeps whatever had been set before that point.
			String arr[] = temp.split("/");
			try {
				insurancebegin = arr[0];
				insuranceend = arr[1];
				kaishishijianxuanzhe.setText(arr[0]);
				jieshushijianxuanzhe.setText(arr[1]);
			} catch (Exception e) {
			}
		} else {
			baoxianxuanzhong
					.setBackgroundResource(R.drawable.danxuankuangmoren);
			baoxianxuanzhong1
					.setBackgroundResource(R.drawable.danxuankuangweixuan);
			baoxianshijianxuanzhe.setVisibility(View.GONE);
		}
		if (gouCheModel.getByBook() != null
				&& !gouCheModel.getByBook().equals("")
				&& !gouCheModel.getByBook().equals("0")) {
			baoyangshoucexuanzhong
					.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
			baoyangshoucexuanzhong1
					.setBackgroundResource(R.drawable.danxuankuangmoren);
		} else {
			baoyangshoucexuanzhong
					.setBackgroundResource(R.drawable.danxuankuangmoren);
			baoyangshoucexuanzhong1
					.setBackgroundResource(R.drawable.danxuankuangweixuan);
		}
		if (gouCheModel.getInstructions() != null
				&& !gouCheModel.getInstructions().equals("")
				&& !gouCheModel.getInstructions().equals("0")) {
			shuomingshuxuanzhong
					.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
			shuomingshuxuanzhong1
					.setBackgroundResource(R.drawable.danxuankuangmoren);
		} else {
			shuomingshuxuanzhong
					.setBackgroundResource(R.drawable.danxuankuangmoren);
			shuomingshuxuanzhong1
					.setBackgroundResource(R.drawable.danxuankuangweixuan);
		}
		if (gouCheModel.getTools() != null
				&& !gouCheModel.getTools().equals("")) {
			suichegongjushuru.setText(gouCheModel.getTools());
		} else {
			suichegongjushuru.setHint("请输入");
		}
		// A proof value other than empty or "0" is treated as an image address: it is kept in
		// gzsProof and previewed. Otherwise gzsProof1 becomes "0", so submit sends no proof.
		if (gouCheModel.getGzsProof() != null
				&& !gouCheModel.getGzsProof().equals("")
				&& !gouCheModel.getGzsProof().equals("0")) {
			gousuiimg.setVisibility(View.VISIBLE);
			gouzhishangc.setVisibility(View.GONE);
			gzsProof = gouCheModel.getGzsProof();
			gouzhisuiyou
					.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
			gouzhisuiwu.setBackgroundResource(R.drawable.danxuankuangmoren);
			Uri uri1 = Uri.parse(gzsProof.trim());
			gousuiimg.setImageURI(uri1);
		} else {
			gouzhishangc.setVisibility(View.GONE);
			gousuiimg.setVisibility(View.GONE);
			gzsProof1 = "0";
			gouzhisuiyou.setBackgroundResource(R.drawable.danxuankuangmoren);
			gouzhisuiwu.setBackgroundResource(R.drawable.danxuankuangweixuan);
		}
		// Unlike setvalues, any value here other than "0", including null or empty, selects the
		// second (no mortgage) image.
		mortgage = gouCheModel.getMortgage();
		if (mortgage != null && !mortgage.equals("")
				&& mortgage.equals("0")) {// 有按揭
			anjiexuanzhong.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
			anjiexuanzhong1.setBackgroundResource(R.drawable.danxuankuangmoren);
		} else if (mortgage != null && !mortgage.equals("")
				&& mortgage.equals("1")) {
			anjiexuanzhong.setBackgroundResource(R.drawable.danxuankuangmoren);
			anjiexuanzhong1.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
		} else {
			anjiexuanzhong.setBackgroundResource(R.drawable.danxuankuangmoren);
			anjiexuanzhong1.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
		}
		if (gouCheModel.getCarDes() != null
				&& !gouCheModel.getCarDes().equals("")) {
			chekuangshuru.setText(gouCheModel.getCarDes());
		} else {
			chekuangshuru.setHint("请输入");
		}
		if (gouCheModel.getDetailConfi() != null
				&& !gouCheModel.getDetailConfi().equals("")) {
			xiangxipeizhishuru.setText(gouCheModel.getDetailConfi());
		} else {
			xiangxipeizhishuru.setHint("请输入");
		}
		// paintDes
		if (gouCheModel.getPaintDes() != null
				&& !gouCheModel.getPaintDes().equals("")) {
			qimianqingkuangshuru.setText(gouCheModel.getPaintDes());
		} else {
			qimianqingkuangshuru.setHint("请输入");
		}
		// bjDes
		if (gouCheModel.getBjDes() != null
				&& !gouCheModel.getBjDes().equals("")) {
			banjinqingkuangshuru.setText(gouCheModel.getBjDes());
		} else {
			banjinqingkuangshuru.setHint("----");
		}
		// trimDes
		if (gouCheModel.getTrimDes() != null
				&& !gouCheModel.getTrimDes().equals("")) {
			neishishuru.setText(gouCheModel.getTrimDes());
		} else {
			neishishuru.setHint("请输入");
		}
		// tyreDes
		if (gouCheModel.getTyreDes() != null
				&& !gouCheModel.getTyreDes().equals("")) {
			luntaiqingkuangshuru.setText(gouCheModel.getTyreDes());
		} else {
			luntaiqingkuangshuru.setHint("请输入");
		}
		zdPrice = gouCheModel.getZdPrice();
		if (!TextUtils.isEmpty(zdPrice)) {
			zhidaojiageshuru.setText(zdPrice);
		} else {
			zhidaojiageshuru.setHint("请输入新车指导价");
		}
		fpPrice = gouCheModel.getFpPrice();
		if (!TextUtils.isEmpty(fpPrice)) {
			fapiaoiageshuru.setText(fpPrice);
		} else {
			fapiaoiageshuru.setHint("请输入发票价");
		}
		engine = gouCheModel.getEngine();
		if (engine != null && !engine.equals("")) {
			fadongjihaoshuru.setText(engine);
		} else {
			fadongjihaoshuru.setHint("请输入");
		}
		if (gouCheModel.getTransfer() != null
				&& !gouCheModel.getTransfer().equals("")
				&& !gouCheModel.getTransfer().equals("0")) {// 可以过户

			guohuxuan.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
			guohuxuan1.setBackgroundResource(R.drawable.danxuankuangmoren);
		} else {
			guohuxuan.setBackgroundResource(R.drawable.danxuankuangmoren);
			guohuxuan1.setBackgroundResource(R.drawable.danxuankuangweixuan);
		}
		// Pickup days accept both the labelled form and the bare number. For example, both "5" and
		// "5天" tick the five-day box and set the field to "5天". Other values leave the boxes and
		// the field as they were.
		if (gouCheModel.getMentionDays() != null) {
			if (gouCheModel.getMentionDays().equals("5天")
					|| gouCheModel.getMentionDays().equals("5")) {
				wutianxuan.setBackgroundResource(R.drawable.fuxuankuangxuanzhong);
				shitianweixuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
				mentionDays = "5天";
			} else if (gouCheModel.getMentionDays().equals("10天")
					|| gouCheModel.getMentionDays().equals("10")) {
				wutianxuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
				shitianweixuan.setBackgroundResource(R.drawable.fuxuankuangxuanzhong);
				mentionDays = "10天";
			}
		}
		// 买家提档
		lmentionDate = gouCheModel.getLmentionDate();
		if (lmentionDate != null && !lmentionDate.equals("")) {
			maijiatidangshijianxuanzhe.setText(lmentionDate);
		} else {
			maijiatidangshijianxuanzhe.setText("请选择");
		}
		if (gouCheModel.getLmentionDays() != null) {
			if (gouCheModel.getLmentionDays().equals("5天")
					|| gouCheModel.getLmentionDays().equals("5")) {
				maijiawutianxuan.setBackgroundResource(R.drawable.fuxuankuangxuanzhong);
				maijiashitianweixuan
						.setBackgroundResource(R.drawable.fuxuankuangmoren);
				lmentionDays = "5天";
			} else if (gouCheModel.getLmentionDays().equals("10天")
					|| gouCheModel.getLmentionDays().equals("10")) {
				maijiawutianxuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
				maijiashitianweixuan
						.setBackgroundResource(R.drawable.fuxuankuangxuanzhong);
				lmentionDays = "10天";
			}
		}
		String zongjia = gouCheModel.getMoney();
		if (zongjia != null && !zongjia.equals("")) {
			zongjiashuru.setText(zongjia);
		} else {
			zongjiashuru.setHint("请输入");
		}
		String dingjin = gouCheModel.getReserveMoney();
		if (dingjin != null && !dingjin.equals("")) {
			dingjinshuru.setText(dingjin);
		} else {
			dingjinshuru.setHint("请输入");
		}
		// Setting the total and deposit above fires the text watchers, which recompute the
		// balance. The stored balance written here then replaces that result, or "----" is shown
		// as text when none is stored.
		String yukuanstr = gouCheModel.getBalance();
		if (yukuanstr != null && !yukuanstr.equals("")) {
			yukuanshuru.setText(yukuanstr);
		} else {
			yukuanshuru.setText("----");
		}
		fkDate = gouCheModel.getFkDate();
		if (fkDate != null && !fkDate.equals("")) {
			fukuanshijianxuanzhe.setText(fkDate);
		} else {
			fukuanshijianxuanzhe.setText("请选择");
		}
	}

	private void findviews() {
		// Besides binding views, this reads the car id. With no id it shows an error and calls
		// finish, which only queues the close, so binding and onCreate's requests still run.
		id = getIntent().getStringExtra("id");
		if (id == null || id.equals("")) {
			Toast.makeText(context, "数据初始化异常", Toast.LENGTH_SHORT).show();
			finish();
		}
		fabu = true;
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		// Loading animation drawn into loadinglayout; submit shows it while the contract is being
		// saved.
		commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在加载...");
		jiayifang = (LinearLayout) findViewById(R.id.jiayifang);
		jiafangshuru = (TextView) jiayifang.findViewById(R.id.jiafangshuru);
		shenfenzgengshuru = (TextView) jiayifang.findViewById(R.id.shenfenzgengshuru);
		maifangshuru = (TextView) jiayifang.findViewById(R.id.maifangshuru);
		shenfenyi = (TextView) jiayifang.findViewById(R.id.shenfenyi);
		cheliangxiangqing = (RelativeLayout) findViewById(R.id.cheliangxiangqing);
		cheliangxiangqingye = (TextView) cheliangxiangqing.findViewById(R.id.cheliangxiangqingye);
		xiliepinpailayout = (RelativeLayout) cheliangxiangqing.findViewById(R.id.xiliepinpailayout);
		xiliepinpai = (TextView) cheliangxiangqing.findViewById(R.id.xiliepinpai);
		pinpaixuanzhe = (TextView) cheliangxiangqing.findViewById(R.id.pinpaixuanzhe);
		chucangriqilayout = (RelativeLayout) cheliangxiangqing.findViewById(R.id.chucangriqilayout);
		chucangriqi = (TextView) cheliangxiangqing.findViewById(R.id.chucangriqi);
		chucangriqixuanze = (TextView) cheliangxiangqing.findViewById(R.id.chucangriqixuanze);
		shangpairiqi = (TextView) cheliangxiangqing.findViewById(R.id.shangpairiqi);
		shangpairiqixuanzhe = (TextView) cheliangxiangqing.findViewById(R.id.shangpairiqixuanzhe);
		shangpairiqilayout = (RelativeLayout) cheliangxiangqing.findViewById(R.id.shangpairiqilayout);
		suozaidilayout = (RelativeLayout) cheliangxiangqing.findViewById(R.id.suozaidilayout);
		suozaidixuanze = (TextView) cheliangxiangqing.findViewById(R.id.suozaidixuanze);
		suozaidilayout.setOnClickListener(this);
		zhidaojiage = (TextView) cheliangxiangqing.findViewById(R.id.zhidaojiage);
		zhidaojiageshuru = (EditText) cheliangxiangqing.findViewById(R.id.zhidaojiageshuru);
		zhidaojiawan = (TextView) cheliangxiangqing.findViewById(R.id.zhidaojiawan);
		fapiaojiage = (TextView) cheliangxiangqing.findViewById(R.id.fapiaojiage);
		fapiaoiageshuru = (EditText) cheliangxiangqing.findViewById(R.id.fapiaoiageshuru);
		fapiaowan = (TextView) cheliangxiangqing.findViewById(R.id.fapiaowan);
		pailiangtext = (TextView) cheliangxiangqing.findViewById(R.id.pailiangtext);
		pailiangshuru = (EditText) cheliangxiangqing.findViewById(R.id.pailiangshuru);
		paifanglayout = (RelativeLayout) findViewById(R.id.paifanglayout);
		paifanglayout.setOnClickListener(this);
		paifangleixing = (TextView) findViewById(R.id.paifangleixing);
		gonglishu = (TextView) cheliangxiangqing.findViewById(R.id.gonglishu);
		gonglishushuru = (EditText) cheliangxiangqing.findViewById(R.id.gonglishushuru);
		gongliwan = (TextView) cheliangxiangqing.findViewById(R.id.gongliwan);
		yanse = (TextView) cheliangxiangqing.findViewById(R.id.yanse);
		yansecuanzhe = (TextView) cheliangxiangqing.findViewById(R.id.yansecuanzhe);
		yanselayout = (RelativeLayout) cheliangxiangqing.findViewById(R.id.yanselayout);
		yaoshi = (TextView) cheliangxiangqing.findViewById(R.id.yaoshi);
		yaoshishuru = (EditText) cheliangxiangqing.findViewById(R.id.yaoshishuru);
		guohucishu = (TextView) cheliangxiangqing.findViewById(R.id.guohucishu);
		guohucishushuru = (EditText) cheliangxiangqing.findViewById(R.id.guohucishushuru);
		chejiahao = (TextView) cheliangxiangqing.findViewById(R.id.chejiahao);
		chejiahaoshuru = (EditText) cheliangxiangqing.findViewById(R.id.chejiahaoshuru);
		fadongjihao = (TextView) cheliangxiangqing.findViewById(R.id.fadongjihao);
		fadongjihaoshuru = (EditText) cheliangxiangqing.findViewById(R.id.fadongjihaoshuru);
		// The transformation method only changes how frame and engine numbers are displayed (in
		// capitals). The EditText text that submit reads stays as typed.
		chejiahaoshuru.setTransformationMethod(new AllCapTransformationMethod());
		fadongjihaoshuru.setTransformationMethod(new AllCapTransformationMethod());
		suichejianlayout = (LinearLayout) findViewById(R.id.suichejianlayout);
		suichejian = (TextView) suichejianlayout.findViewById(R.id.suichejian);
		biaoxianqingkuang = (TextView) suichejianlayout
				.findViewById(R.id.biaoxianqingkuang);
		baoxianyoulayout = (RelativeLayout) suichejianlayout.findViewById(R.id.baoxianyoulayout);
		baoxianxuanzhong = (ImageView) suichejianlayout.findViewById(R.id.baoxianxuanzhong);
		baoxianyou = (TextView) suichejianlayout.findViewById(R.id.baoxianyou);
		wubaoxianyoulayout = (RelativeLayout) suichejianlayout.findViewById(R.id.wubaoxianyoulayout);
		baoxianxuanzhong1 = (ImageView) suichejianlayout
				.findViewById(R.id.baoxianxuanzhong1);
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
		shuomingshuxuanzhong = (ImageView) suichejianlayout
				.findViewById(R.id.shuomingshuxuanzhong);
		youshuom = (TextView) suichejianlayout.findViewById(R.id.youshuom);
		wushuomingshulayout = (RelativeLayout) suichejianlayout.findViewById(R.id.wushuomingshulayout);
		shuomingshuxuanzhong1 = (ImageView) suichejianlayout
				.findViewById(R.id.shuomingshuxuanzhong1);
		wushuom = (TextView) suichejianlayout.findViewById(R.id.wushuom);
		baoyangshouce = (TextView) suichejianlayout.findViewById(R.id.baoyangshouce);
		baoyangshoucelayout = (RelativeLayout) suichejianlayout
				.findViewById(R.id.baoyangshoucelayout);
		baoyangshoucexuanzhong = (ImageView) suichejianlayout
				.findViewById(R.id.baoyangshoucexuanzhong);
		youbaoy = (TextView) suichejianlayout.findViewById(R.id.youbaoy);
		wubaoyangshoucelayout = (RelativeLayout) suichejianlayout
				.findViewById(R.id.wubaoyangshoucelayout);
		baoyangshoucexuanzhong1 = (ImageView) suichejianlayout
				.findViewById(R.id.baoyangshoucexuanzhong1);
		wubaoy = (TextView) suichejianlayout.findViewById(R.id.wubaoy);
		suichegongju = (TextView) suichejianlayout.findViewById(R.id.suichegongju);
		suichegongjushuru = (EditText) suichejianlayout
				.findViewById(R.id.suichegongjushuru);
		gouzhisui = (TextView) suichejianlayout.findViewById(R.id.gouzhisui);
		gouzhisuiyoulayout = (RelativeLayout) suichejianlayout.findViewById(R.id.gouzhisuiyoulayout);
		gouzhisuiyou = (ImageView) suichejianlayout.findViewById(R.id.gouzhisuiyou);
		yougouzhi = (TextView) suichejianlayout.findViewById(R.id.yougouzhi);
		gouzhisuiwulayout = (RelativeLayout) suichejianlayout
				.findViewById(R.id.gouzhisuiwulayout);
		gouzhisuiwu = (ImageView) suichejianlayout.findViewById(R.id.gouzhisuiwu);
		wugouz = (TextView) suichejianlayout.findViewById(R.id.wugouz);
		gouzhishangc = (TextView) suichejianlayout.findViewById(R.id.gouzhishangc);
		gousuiimg = (SimpleDraweeView) suichejianlayout.findViewById(R.id.gousuiimg);
		gouzhishangc.setOnClickListener(this);
		gousuiimg.setOnClickListener(this);
		chekuangmiaosulayout = (LinearLayout) findViewById(R.id.chekuangmiaosulayout);
		chekuangmiaos = (TextView) chekuangmiaosulayout
				.findViewById(R.id.chekuangmiaos);
		chekuangshuoming = (TextView) chekuangmiaosulayout
				.findViewById(R.id.chekuangshuoming);
		chekuangshuru = (EditText) chekuangmiaosulayout
				.findViewById(R.id.chekuangshuru);
		xiangxipeizhishuru = (EditText) chekuangmiaosulayout
				.findViewById(R.id.xiangxipeizhishuru);
		qimianqingkuang = (TextView) chekuangmiaosulayout
				.findViewById(R.id.qimianqingkuang);
		qimianqingkuangshuru = (EditText) chekuangmiaosulayout
				.findViewById(R.id.qimianqingkuangshuru);
		banjinqingkuang = (TextView) chekuangmiaosulayout
				.findViewById(R.id.banjinqingkuang);
		banjinqingkuangshuru = (EditText) chekuangmiaosulayout
				.findViewById(R.id.banjinqingkuangshuru);
		neishiqingkuang = (TextView) chekuangmiaosulayout
				.findViewById(R.id.neishiqingkuang);
		neishishuru = (EditText) chekuangmiaosulayout.findViewById(R.id.neishishuru);
		luntaiqingkuang = (TextView) chekuangmiaosulayout.findViewById(R.id.luntaiqingkuang);
		luntaiqingkuangshuru = (EditText) chekuangmiaosulayout .findViewById(R.id.luntaiqingkuangshuru);
		yusuanpinggu = (TextView) chekuangmiaosulayout.findViewById(R.id.yusuanpinggu);
		yusuanxiulipinggu = (EditText) chekuangmiaosulayout.findViewById(R.id.yusuanxiulipinggu);
		anjiezhuangtai = (TextView) chekuangmiaosulayout.findViewById(R.id.anjiezhuangtai);
		anjieyou = (RelativeLayout) chekuangmiaosulayout.findViewById(R.id.anjieyou);
		anjiexuanzhong = (ImageView) chekuangmiaosulayout
				.findViewById(R.id.anjiexuanzhong);
		youanni = (TextView) chekuangmiaosulayout.findViewById(R.id.youanni);
		wuanjielayout = (RelativeLayout) chekuangmiaosulayout
				.findViewById(R.id.wuanjielayout);
		wuanjielayout.setOnClickListener(this);
		anjieyou.setOnClickListener(this);
		anjiexuanzhong1 = (ImageView) chekuangmiaosulayout
				.findViewById(R.id.anjiexuanzhong1);
		wuanji = (TextView) chekuangmiaosulayout.findViewById(R.id.wuanji);
		guohuzhuangtai = (TextView) chekuangmiaosulayout
				.findViewById(R.id.guohuzhuangtai);
		guohuyou = (RelativeLayout) chekuangmiaosulayout.findViewById(R.id.guohuyou);
		guohuxuan = (ImageView) chekuangmiaosulayout.findViewById(R.id.guohuxuan);
		nengguohu = (TextView) chekuangmiaosulayout.findViewById(R.id.nengguohu);
		guohuwu = (RelativeLayout) chekuangmiaosulayout.findViewById(R.id.guohuwu);
		guohuxuan1 = (ImageView) chekuangmiaosulayout.findViewById(R.id.guohuxuan1);
		bunengguohu = (TextView) chekuangmiaosulayout.findViewById(R.id.bunengguohu);
		tidangshijianlayour = (RelativeLayout) chekuangmiaosulayout.findViewById(R.id.tidangshijianlayour);
		tidangshijian = (TextView) chekuangmiaosulayout.findViewById(R.id.tidangshijian);
		tidangshijianxuanzhe = (TextView) chekuangmiaosulayout.findViewById(R.id.tidangshijianxuanzhe);
		kefudongshijian = (TextView) chekuangmiaosulayout.findViewById(R.id.kefudongshijian);
		wutian = (RelativeLayout) chekuangmiaosulayout.findViewById(R.id.wutian);
		wutianxuan = (ImageView) chekuangmiaosulayout.findViewById(R.id.wutianxuan);
		wutiantext = (TextView) chekuangmiaosulayout.findViewById(R.id.wutiantext);
		shitian = (RelativeLayout) chekuangmiaosulayout.findViewById(R.id.shitian);
		shitianweixuan = (ImageView) chekuangmiaosulayout.findViewById(R.id.shitianweixuan);
		shitiantext = (TextView) chekuangmiaosulayout.findViewById(R.id.shitiantext);
		shijiantixing = (TextView) chekuangmiaosulayout.findViewById(R.id.shijiantixing);
		zongjia = (TextView) chekuangmiaosulayout.findViewById(R.id.zongjia);
		zongjiashuru = (EditText) chekuangmiaosulayout.findViewById(R.id.zongjiashuru);
		// 买家提档
		maijiatidangshijianlayour = (RelativeLayout) chekuangmiaosulayout
				.findViewById(R.id.maijiatidangshijianlayour);
		maijiatidangshijian = (TextView) chekuangmiaosulayout
				.findViewById(R.id.maijiatidangshijian);
		maijiatidangshijianxuanzhe = (TextView) chekuangmiaosulayout
				.findViewById(R.id.maijiatidangshijianxuanzhe);
		maijiakefudongshijian = (TextView) chekuangmiaosulayout
				.findViewById(R.id.maijiakefudongshijian);
		maijiawutian = (RelativeLayout) chekuangmiaosulayout
				.findViewById(R.id.maijiawutian);
		maijiawutianxuan = (ImageView) chekuangmiaosulayout
				.findViewById(R.id.maijiawutianxuan);
		maijiawutiantext = (TextView) chekuangmiaosulayout
				.findViewById(R.id.maijiawutiantext);
		maijiashitian = (RelativeLayout) chekuangmiaosulayout
				.findViewById(R.id.maijiashitian);
		maijiashitianweixuan = (ImageView) chekuangmiaosulayout
				.findViewById(R.id.maijiashitianweixuan);
		maijiashitiantext = (TextView) chekuangmiaosulayout
				.findViewById(R.id.maijiashitiantext);
		maijiashijiantixing = (TextView) chekuangmiaosulayout
				.findViewById(R.id.maijiashijiantixing);
		zongjiaw = (TextView) chekuangmiaosulayout.findViewById(R.id.zongjiaw);
		dingjin = (TextView) chekuangmiaosulayout.findViewById(R.id.dingjin);
		dingjinshuru = (EditText) chekuangmiaosulayout
				.findViewById(R.id.dingjinshuru);
		dingjinwan = (TextView) chekuangmiaosulayout.findViewById(R.id.dingjinwan);
		yukuan = (TextView) chekuangmiaosulayout.findViewById(R.id.yukuan);
		yukuanshuru = (TextView) chekuangmiaosulayout.findViewById(R.id.yukuanshuru);
		yukuanwan = (TextView) chekuangmiaosulayout.findViewById(R.id.yukuanwan);
		// Recomputes the balance whenever the total changes. The deposit watcher below runs the
		// same code, so editing either field refreshes the balance.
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
				// The balance is cleared first. It is then written only when both fields are
				// non-empty, neither starts with ".", and total >= deposit; any parse error is
				// swallowed.
				try {
					yukuanshuru.setText("");
					String zongjia = zongjiashuru.getText().toString();
					String dingjin = dingjinshuru.getText().toString();
					if (zongjia != null && !zongjia.equals("") && dingjin != null
							&& !dingjin.equals("") && !zongjia.startsWith(".")
							&& !dingjin.startsWith(".")) {
						// Both values are scaled by 10000 before subtracting and scaled back for
						// display. A total of "12.5" and a deposit of "2" give 125000 and 20000,
						// so the balance reads "10.5".
						float fzongjia = Float.parseFloat(zongjia) * 10000;
						float fdingjin = Float.parseFloat(dingjin) * 10000;
						if (fzongjia >= fdingjin) {
							yukuanshuru.setText(((fzongjia - fdingjin) / 10000)
									+ "");
						}
					}
				} catch (Exception e) {
				}
			}
		});
		// Mirrors the total watcher so that changing the deposit also refreshes the balance. The
		// two watchers must keep the same rule.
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
					yukuanshuru.setText("");
					String zongjia = zongjiashuru.getText().toString();
					String dingjin = dingjinshuru.getText().toString();
					if (zongjia != null && !zongjia.equals("") && dingjin != null
							&& !dingjin.equals("") && !zongjia.startsWith(".")
							&& !dingjin.startsWith(".")) {
						float fzongjia = Float.parseFloat(zongjia) * 10000;
						float fdingjin = Float.parseFloat(dingjin) * 10000;
						if (fzongjia >= fdingjin) {
							yukuanshuru.setText(((fzongjia - fdingjin) / 10000)
									+ "");
						}
					}
				} catch (Exception e) {
				}

			}
		});
		fukuanfangshilayout = (LinearLayout) findViewById(R.id.fukuanfangshilayout);
		fukuanfangshi = (TextView) fukuanfangshilayout.findViewById(R.id.fukuanfangshi);
		fukuanjing = (TextView) fukuanfangshilayout.findViewById(R.id.fukuanjing);
		fukuanshijianlayout = (RelativeLayout) fukuanfangshilayout
				.findViewById(R.id.fukuanshijianlayout);
		fukuanshijian = (TextView) fukuanfangshilayout.findViewById(R.id.fukuanshijian);
		fukuanshijianxuanzhe = (TextView) fukuanfangshilayout
				.findViewById(R.id.fukuanshijianxuanzhe);
		shoukuanren = (TextView) fukuanfangshilayout.findViewById(R.id.shoukuanren);
		shoukuanrenshuru = (EditText) fukuanfangshilayout
				.findViewById(R.id.shoukuanrenshuru);
		kaihuhang = (TextView) fukuanfangshilayout.findViewById(R.id.kaihuhang);
		kaihuhangshuru = (EditText) fukuanfangshilayout
				.findViewById(R.id.kaihuhangshuru);
		shoukuanzhanghao = (TextView) fukuanfangshilayout
				.findViewById(R.id.shoukuanzhanghao);
		shoukuangzhanghaoshuru = (EditText) fukuanfangshilayout
				.findViewById(R.id.shoukuangzhanghaoshuru);
		lianxifangshi = (TextView) fukuanfangshilayout
				.findViewById(R.id.lianxifangshi);
		lianxifangshishuru = (EditText) fukuanfangshilayout
				.findViewById(R.id.lianxifangshishuru);
		xiayibu = (RelativeLayout) findViewById(R.id.xiayibu);
		xiayibutext = (TextView) findViewById(R.id.xiayibutext);
		biaoti = (TextView) findViewById(R.id.biaotisecond);
		applyFont(context, findViewById(R.id.chelianghetonglayout));
		setfont1(cheliangxiangqingye);
		setfont1(suichejian);
		setfont1(chekuangmiaos);
		setfont1(fukuanfangshi);
		setfont1(biaoti);
		// Two overlay panels share the photo flow. paizhaoshangchuanlayout offers gallery, camera
		// and cancel. paizhaogenggailayout previews the existing proof and offers replace and
		// cancel.
		paizhaoshangchuanlayout = (RelativeLayout) findViewById(R.id.paizhaoshangchuanlayout);
		biaotitupian = (TextView) paizhaoshangchuanlayout.findViewById(R.id.biaotitupian);
		xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
		paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.paizhaolayout);
		quxiaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);
		xiangcelayout.setOnClickListener(this);
		paizhaolayout.setOnClickListener(this);
		quxiaolayout.setOnClickListener(this);
		paizhaogenggailayout = (RelativeLayout) findViewById(R.id.paizhaogenggailayout);
		biaotibianji = (TextView) paizhaogenggailayout.findViewById(R.id.biaotibianji);
		yuantu = (SimpleDraweeView) paizhaogenggailayout.findViewById(R.id.yuantu);
		genghuanlayout = (RelativeLayout) paizhaogenggailayout
				.findViewById(R.id.genghuanlayout);
		quxiaolayout1 = (RelativeLayout) paizhaogenggailayout
				.findViewById(R.id.quxiaolayout1);
		genghuanlayout.setOnClickListener(this);
		quxiaolayout1.setOnClickListener(this);
	}

	/**
	 * Copies the payee name, phone, account and bank from the loaded info. Empty values leave
	 * whatever the user has already typed.
	 */
	private void setvalues() {
		if (!TextUtils.isEmpty(yinkoujiaInfo.getName())) {
			shoukuanrenshuru.setText(yinkoujiaInfo.getName());
		}
		if (!TextUtils.isEmpty(yinkoujiaInfo.getPhone())) {
			lianxifangshishuru.setText(yinkoujiaInfo.getPhone());
		}
		if (!TextUtils.isEmpty(yinkoujiaInfo.getNumber())) {
			shoukuangzhanghaoshuru.setText(yinkoujiaInfo.getNumber());
		}
		if (!TextUtils.isEmpty(yinkoujiaInfo.getBank())) {
			kaihuhangshuru.setText(yinkoujiaInfo.getBank());
		}
	}

	private void getinfo() {
		// Loads the seller and buyer for this car and buyer mobile. The seller's name and ID fill
		// the party A fields that submit requires; the buyer's are shown and kept for submit's
		// top-level parameters.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);// 车源ID
		// Concatenating "" with mobile turns a null extra into the text "null" rather than leaving
		// the parameter out.
		params.put("buyManMobile", "" + mobile);
		CustomerHttpClient.execute(context, HxServiceUrl.GETYJKMANSBYCAR,
				params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String error) {

					}

					@Override
					public void execute(String result) {
						final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
						if (jsonobject != null && jsonobject.has("message") && jsonobject.get("message").toString().equals("\"success\"")) {// 请求成功
							handler.post(new Runnable() {

								@Override
								public void run() {
									if (jsonobject.has("sellMan")) {

										// The seller is parsed on the UI thread, and its view
										// updates are posted again to a later turn.
										String temp = jsonobject.get("sellMan").toString().trim();
										final SellManModel sellManModel = (SellManModel) JsonUtil.jsonToBean(temp, SellManModel.class);
										if (sellManModel != null) {
											handler.post(new Runnable() {

												@Override
												public void run() {
													// A null name or ID is shown as empty text, so submit
													// asks for the data again instead of saving it.
													jiafangshuru.setText(sellManModel.getName() != null
															? "" + sellManModel.getName() : "");
													shenfenzgengshuru.setText(sellManModel.getIdcode() != null
															? "" + sellManModel.getIdcode() : "");//甲方身份证
												}
											});
										}
									}
									if (jsonobject.has("buyMan")) {
										String temp = jsonobject.get("buyMan").toString().trim();
										final buyManModel buymanModel = (buyManModel) JsonUtil.jsonToBean(temp, buyManModel.class);
										if (buymanModel != null) {
											handler.post(new Runnable() {

												@Override
												public void run() {
													// Concatenating "" makes a null buyer name or ID
													// appear as "null" on screen. The raw values, null
													// included, are kept for submit.
													maifangshuru.setText("" + buymanModel.getName());
													shenfenyi.setText("" + buymanModel.getIdcode());
													idNumber = buymanModel.getIdcode();
													name = buymanModel.getName();
													tel = buymanModel.getMobile();
												}
											});
										}
									}
								}
							});
						}
					}
				}, false);
	}

	/**
	 * 获取银行卡
	 */
	private void getdata() {
		// Loads the user's saved payee bank info from the skinfo member. Like getchelianginfo, it
		// clears the loading overlay on any response.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(context, HxServiceUrl.YKJGETINFO, params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String error) {

					}

					@Override
					public void execute(String result) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();// 移除了控件
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						final JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
						if (object != null && object.has("message") && object.get("message").toString().equals("\"success\"")) {// 请求成功
							handler.post(new Runnable() {

								@Override
								public void run() {
									if (object.has("skinfo")) {
										String temp = object.get("skinfo").toString().trim();
										yinkoujiaInfo = (YikoujiaInfo) JsonUtil.jsonToBean(temp, YikoujiaInfo.class);
										if (yinkoujiaInfo != null) {
											setvalues();
										}
									}
								}
							});
						}
					}
				}, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static flag that findviews set.
		fabu = false;
	}

	/**
	 * Registers this activity as the click handler for the option rows, date rows, next and back.
	 * Location, emission, the mortgage rows and the proof and photo panels are registered in
	 * findviews instead.
	 */
	private void setlinster() {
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
		maijiawutian.setOnClickListener(this);
		maijiashitian.setOnClickListener(this);
		wutian.setOnClickListener(this);
		shitian.setOnClickListener(this);
		fukuanshijianlayout.setOnClickListener(this);
		xiayibu.setOnClickListener(this);
		fanhuilayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One handler for every registered view. Option pairs set both images and the string flag
		// submit sends. Date rows open showYears with a code that names the target field. Pickers
		// start activities whose answers come back through onActivityResult.
		Intent intent = null;
		switch (v.getId()) {
			// Mortgage values: "0" means has mortgage and "1" means none (see the wuanjielayout
			// case).
			case R.id.anjieyou:
				anjiexuanzhong.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				anjiexuanzhong1.setBackgroundResource(R.drawable.danxuankuangmoren);
				mortgage = "0";// 按揭
				break;
			// Choosing insurance shows the date row and resets insurance to "". submit then builds
			// the begin/end value from the picked dates.
			case R.id.baoxianyoulayout:
				baoxianxuanzhong
						.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				baoxianxuanzhong1
						.setBackgroundResource(R.drawable.danxuankuangmoren);
				baoxianshijianxuanzhe.setVisibility(View.VISIBLE);
				insurance = "";
				break;
			case R.id.baoyangshoucelayout:
				byBook = "1";
				baoyangshoucexuanzhong
						.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				baoyangshoucexuanzhong1
						.setBackgroundResource(R.drawable.danxuankuangmoren);
				break;
			case R.id.chucangriqilayout:
				showYears(1);
				break;
			case R.id.fanhuilayout:
				finish();
				break;
			case R.id.fukuanshijianlayout:
				showYears(6);
				break;
			case R.id.genghuanlayout:
				paizhaogenggailayout.setVisibility(View.GONE);
				paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
				break;
			// Tapping the proof image or the upload text opens the preview panel when a proof
			// already exists, otherwise the upload panel. suifapiao marks the next picture as the
			// purchase-tax proof.
			case R.id.gousuiimg:
			case R.id.gouzhishangc:
				if (gzsProof != null && !gzsProof.equals("")
						&& !gzsProof.equals("0")) {
					Uri uri1x = Uri.parse(gzsProof);
					yuantu.setImageURI(uri1x);
					biaotibianji.setText("购置税发票");
					paizhaogenggailayout.setVisibility(View.VISIBLE);
				} else {
					paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
				}
				suifapiao = true;
				break;
			case R.id.gouzhisuiwulayout:
				gouzhishangc.setVisibility(View.GONE);
				gousuiimg.setVisibility(View.GONE);
				gzsProof1 = "0";
				gouzhisuiyou.setBackgroundResource(R.drawable.danxuankuangmoren);
				gouzhisuiwu.setBackgroundResource(R.drawable.danxuankuangweixuan);
				break;
			// Choosing has-proof shows the image and clears gzsProof1, so submit sends gzsProof as
			// it stands ("" if nothing was uploaded). The upload text is hidden only when a proof
			// already exists.
			case R.id.gouzhisuiyoulayout:
				if (gzsProof != null && !gzsProof.equals("")
						&& !gzsProof.equals("0")) {
					gouzhishangc.setVisibility(View.GONE);
				}

				gousuiimg.setVisibility(View.VISIBLE);
				gzsProof1 = "";
				gouzhisuiyou
						.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				gouzhisuiwu.setBackgroundResource(R.drawable.danxuankuangmoren);

				break;
			case R.id.guohuwu:
				guohuxuan.setBackgroundResource(R.drawable.danxuankuangmoren);
				guohuxuan1.setBackgroundResource(R.drawable.danxuankuangweixuan);
				transfer = "0";
				break;
			case R.id.guohuyou:
				guohuxuan.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				guohuxuan1.setBackgroundResource(R.drawable.danxuankuangmoren);
				transfer = "1";
				break;
			case R.id.jiesushijianlayout:
				showYears(4);
				break;
			case R.id.kaishishijianlayout:
				showYears(3);
				break;
			// ******************************买家提档**************************************
			case R.id.maijiashitian:
				if (lmentionDays != null && lmentionDays.equals("10天")) {
					maijiawutianxuan
							.setBackgroundResource(R.drawable.fuxuankuangmoren);
					maijiashitianweixuan
							.setBackgroundResource(R.drawable.fuxuankuangmoren);
					lmentionDays = "";
				} else {
					maijiawutianxuan
							.setBackgroundResource(R.drawable.fuxuankuangmoren);
					maijiashitianweixuan
							.setBackgroundResource(R.drawable.fuxuankuangxuanzhong);
					lmentionDays = "10天";
				}
				break;
			case R.id.maijiatidangshijianlayour:
				showYears(10);
				break;
			case R.id.maijiawutian:
				if (lmentionDays != null && lmentionDays.equals("5天")) {
					maijiawutianxuan
							.setBackgroundResource(R.drawable.fuxuankuangmoren);
					maijiashitianweixuan
							.setBackgroundResource(R.drawable.fuxuankuangmoren);
					lmentionDays = "";
				} else {
					maijiawutianxuan
							.setBackgroundResource(R.drawable.fuxuankuangxuanzhong);
					maijiashitianweixuan
							.setBackgroundResource(R.drawable.fuxuankuangmoren);
					lmentionDays = "5天";
				}
				break;
			// *******************************************************************************
			case R.id.paifanglayout:// 排放标准选择
				// Emission standard picker. onActivityResult reads its standardstr extra under
				// result code 1115.
				intent = new Intent();
				intent.putExtra("choosetype", 4);
				intent.setClass(this, NewCarTypeActivity.class);
				startActivityForResult(intent, 100);
				break;
			case R.id.paizhaolayout://相机
				// The camera needs mounted external storage. Otherwise a toast explains and
				// nothing starts.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					doTakePhoto();
				} else {
					Toast.makeText(context, "没有SD卡", Toast.LENGTH_LONG).show();
				}
				break;
			// Cancel ends the proof flow: suifapiao is cleared so a later picture is not treated
			// as proof, and both panels close.
			case R.id.quxiaolayout:
			case R.id.quxiaolayout1:
				suifapiao = false;
				paizhaogenggailayout.setVisibility(View.GONE);
				paizhaoshangchuanlayout.setVisibility(View.GONE);
				break;
			case R.id.shangpairiqilayout:
				showYears(2);
				break;
			// The seller pickup day boxes follow the same toggle as the buyer boxes, using
			// mentionDays.
			case R.id.shitian:
				if (mentionDays != null && mentionDays.equals("10天")) {
					wutianxuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
					shitianweixuan
							.setBackgroundResource(R.drawable.fuxuankuangmoren);
					mentionDays = "";
				} else {
					wutianxuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
					shitianweixuan
							.setBackgroundResource(R.drawable.fuxuankuangxuanzhong);
					mentionDays = "10天";
				}
				break;
			case R.id.shuomingshulayout:
				// 有说明书
				shuomingshuxuanzhong
						.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				shuomingshuxuanzhong1
						.setBackgroundResource(R.drawable.danxuankuangmoren);
				instructions = "1";
				break;
			case R.id.suozaidilayout:
				// Area picker for the car location. Its answer returns under request code 1001
				// with a selectResultArea extra.
				Intent intent2 = new Intent(CheliangHetongActivity.this, AreaSelectActivity.class);
				intent2.putExtra("firstSelectModel", "2");
				intent2.putExtra("secondSelectModel", "2");
				intent2.putExtra("selectLevel", "2");
				intent2.putExtra("firstNotLimit", "2");
				intent2.putExtra("secondNotLimit", "2");
				startActivityForResult(intent2, 1001);
				break;
			case R.id.tidangshijianlayour:
				showYears(5);
				break;
			case R.id.wuanjielayout:
				anjiexuanzhong.setBackgroundResource(R.drawable.danxuankuangmoren);
				anjiexuanzhong1.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				mortgage = "1";// 无按揭
				break;
			case R.id.wubaoxianyoulayout:
				baoxianxuanzhong
						.setBackgroundResource(R.drawable.danxuankuangmoren);
				baoxianxuanzhong1
						.setBackgroundResource(R.drawable.danxuankuangweixuan);
				baoxianshijianxuanzhe.setVisibility(View.GONE);
				insurance = "0";
				break;
			case R.id.wubaoyangshoucelayout:
				byBook = "0";
				baoyangshoucexuanzhong
						.setBackgroundResource(R.drawable.danxuankuangmoren);
				baoyangshoucexuanzhong1
						.setBackgroundResource(R.drawable.danxuankuangweixuan);
				break;
			case R.id.wushuomingshulayout:
				// 无说明书
				shuomingshuxuanzhong
						.setBackgroundResource(R.drawable.danxuankuangmoren);
				shuomingshuxuanzhong1
						.setBackgroundResource(R.drawable.danxuankuangweixuan);
				instructions = "0";
				break;
			case R.id.wutian:
				if (mentionDays != null && mentionDays.equals("5天")) {
					wutianxuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
					shitianweixuan.setBackgroundResource(R.drawable.fuxuankuangmoren);
					mentionDays = "";
				} else {
					wutianxuan
							.setBackgroundResource(R.drawable.fuxuankuangxuanzhong);
					shitianweixuan
							.setBackgroundResource(R.drawable.fuxuankuangmoren);
					mentionDays = "5天";
				}
				break;
			case R.id.xiangcelayout:
				doPickPhotoFromGallery();
				break;
			case R.id.xiayibu:
				submit();
				break;
			case R.id.xiliepinpailayout:
				showcarseriels();
				break;
			case R.id.yanselayout:
				// Colour picker. onActivityResult reads its choice when the result code is
				// 5555556.
				startActivityForResult(new Intent(this, YanseHetongActivity.class), 55555);
				break;
			default:
				break;
		}
	}

	private void submit() {
		// Checks fields in a fixed order and stops at the first missing required value with a
		// toast. The order is: seller name and ID, brand, factory and registration dates,
		// displacement, emission standard, location, mileage, colour, keys, transfer count,
		// condition, configuration, paint, sheet metal, pickup date, buyer pickup date, total,
		// deposit, balance, payment date, payee, bank, account and phone. Optional values (prices,
		// frame and engine numbers, tools, trim, tyres, repair estimate, day counts) are added
		// only when present.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);
		params.put("idNumber", idNumber);
		params.put("name", name);
		params.put("tel", tel);

		// nameA comes from the seller name displayed by getinfo. When it or the seller ID is
		// empty, submit reloads the parties instead of saving.
		nameA = jiafangshuru.getText().toString();

		if (nameA != null && !nameA.equals("")) {
			// The memo is built as JSON text by hand: each field becomes "key":"value", followed
			// by a comma. Typed values are escaped with esc; other values go between the quotes
			// as they stand, and brandStr also has its double quotes removed first.
			String temp = "\"nameA\":\"" + esc(nameA) + "\",";
			idcardA = shenfenzgengshuru.getText().toString();
			if (idcardA != null && !idcardA.equals("")) {
				temp = temp + "\"idcardA\":\"" + esc(idcardA) + "\",";

				if (brandStr != null && !brandStr.equals("")) {

					// A non-zero series id sends both ids. With 0, only the brand text is sent.
					if (carSerial != 0) {
						temp = temp + "\"carSerial\":\"" + carSerial + "\",";
						temp = temp + "\"carType\":\"" + carType + "\",";
					} else {
						temp = temp + "\"brandStr\":\"" + esc(brandStr.replace("\"", "")) + "\",";
					}
					if (prodDate != null && !prodDate.equals("")) {
						temp = temp + "\"prodDate\":\"" + prodDate + "\",";
						if (cardDate != null && !cardDate.equals("")) {
							temp = temp + "\"cardDate\":\"" + cardDate + "\",";
							zdPrice = zhidaojiageshuru.getText().toString();
							if (!TextUtils.isEmpty(zdPrice)) {
								temp = temp + "\"zdPrice\":\"" + esc(zdPrice) + "\",";
							}
							fpPrice = fapiaoiageshuru.getText().toString();
							if (!TextUtils.isEmpty(fpPrice)) {
								temp = temp + "\"fpPrice\":\"" + esc(fpPrice) + "\",";
							}
							pailiang = pailiangshuru.getText().toString();
							if (pailiang != null && !pailiang.equals("")) {
								temp = temp + "\"pailiang\":\"" + esc(pailiang) + "\",";
								String PL = paifangleixing.getText().toString();
								if (PL != null && !PL.equals("")) {
									temp = temp + "\"standardstr\":\"" + PL + "\",";
									if (carAddress != null && !carAddress.equals("")) {
										temp = temp + "\"carAddress\":\"" + carAddress + "\",";
										mileage = gonglishushuru.getText().toString();
										if (mileage != null && !mileage.equals("")) {
											temp = temp + "\"mileage\":\"" + esc(mileage) + "\",";
											if (color != null && !color.equals("")) {
												temp = temp + "\"color\":\"" + color + "\",";
												keyCount = yaoshishuru.getText().toString();
												if (keyCount != null && !keyCount.equals("")) {
													temp = temp + "\"keyCount\":\"" + esc(keyCount) + "\",";
													tradeCount = guohucishushuru.getText().toString();
													if (tradeCount != null && !tradeCount.equals("")) {
														temp = temp + "\"tradeCount\":\"" + esc(tradeCount) + "\",";
														carCode = chejiahaoshuru.getText().toString();
														// The frame number is optional, but a typed one must
														// be exactly 17 characters. A 16-character entry,
														// for example, stops here with a toast.
														if (carCode != null && !carCode.equals("") && carCode.length() != 17) {
															Toast.makeText(context, "请先输入正确的17位车架号", Toast.LENGTH_SHORT).show();
															return;
														}
														carCode = chejiahaoshuru.getText().toString();
														if (carCode != null && !carCode.equals(""))
															temp = temp + "\"carCode\":\"" + esc(carCode) + "\",";
														engine = fadongjihaoshuru.getText().toString();
														if (engine != null && !engine.equals(""))
															temp = temp + "\"engine\":\"" + esc(engine) + "\",";
														// When insurance is chosen and its date row is
														// visible, a missing begin date becomes "无" and a
														// missing end date stops the submit. insurance is
														// then rewritten as begin/end, for example "无" plus
														// an end date gives "无/" followed by that date.
														// Otherwise "0" is sent.
														if (!insurance.equals("0") && baoxianshijianxuanzhe.getVisibility() == View.VISIBLE) {
															if (insurancebegin.equals("")) {
																insurancebegin = "无";
															}
															if (insuranceend.equals("")) {
																Toast.makeText(context, "请先输入保险结束时间", Toast.LENGTH_SHORT).show();
																return;
															}
														}
														if (insurance.equals("0") || baoxianshijianxuanzhe.getVisibility() == View.GONE) {
															temp = temp + "\"insurance\":\"" + "0" + "\",";
														} else {
															insurance = insurancebegin + "/" + insuranceend;
															temp = temp + "\"insurance\":\"" + insurance + "\",";
														}
														if (instructions != null && !instructions.equals("")) {
															temp += "\"instructions\":\"" + instructions + "\",";
														}
														if (byBook != null && !byBook.equals("")) {
															temp += "\"byBook\":\"" + byBook + "\",";
														}
														tools = suichegongjushuru.getText().toString();
														if (tools != null && !tools.equals("")) {
															temp += "\"tools\":\"" + esc(tools) + "\",";
														}
														// If gzsProof1 is "0" (the no-proof option), "0" is
														// sent. Otherwise the uploaded address in gzsProof
														// is sent, which is empty if nothing was uploaded.
														if (gzsProof1 != null && gzsProof1.equals("0")) {
															temp += "\"gzsProof\":\"0\",";
														} else {
															temp += "\"gzsProof\":\"" + gzsProof + "\",";
														}
														carDes = chekuangshuru.getText().toString();
														if (carDes != null && !carDes.equals("")) {

															if (carDes != null && !carDes.equals("")) {
																temp += "\"carDes\":\"" + esc(carDes) + "\",";
															}
															String detailConfi = xiangxipeizhishuru.getText().toString();
															if (detailConfi != null && !detailConfi.equals("")) {
																if (detailConfi != null && !detailConfi.equals("")) {
																	temp += "\"detailConfi\":\"" + esc(detailConfi) + "\",";
																}
																paintDes = qimianqingkuangshuru.getText().toString();
																if (paintDes != null && !paintDes.equals("")) {

																	if (paintDes != null && !paintDes.equals("")) {
																		temp += "\"paintDes\":\"" + esc(paintDes)
																				+ "\",";
																	}
																	bjDes = banjinqingkuangshuru.getText().toString();
																	if (bjDes != null && !bjDes.equals("")) {
																		if (bjDes != null && !bjDes.equals("")) {
																			temp += "\"bjDes\":\"" + esc(bjDes) + "\",";
																		}

																		trimDes = neishishuru.getText().toString();
																		if (trimDes != null && !trimDes.equals("")) {
																			temp = temp + "\"trimDes\":\"" + esc(trimDes)
																					+ "\",";
																		}
																		tyreDes = luntaiqingkuangshuru.getText()
																				.toString();
																		if (tyreDes != null && !tyreDes.equals("")) {
																			temp = temp + "\"tyreDes\":\"" + esc(tyreDes)
																					+ "\",";
																		}
																		ysxlpg = yusuanxiulipinggu.getText()
																				.toString();
																		if (ysxlpg != null && !ysxlpg.equals("")) {
																			temp += "\"ysxlpg\":\"" + esc(ysxlpg)
																					+ "\",";
																		}
																		// transfer and mortgage are always written, with
																		// whatever values the options last set.
																		temp += "\"transfer\":\"" + transfer
																				+ "\",";
																		temp += "\"mortgage\":\"" + mortgage
																				+ "\",";

																		if (mentionDate != null
																				&& !mentionDate.equals("")) {
																			if (mentionDate != null
																					&& !mentionDate.equals("")) {
																				temp += "\"mentionDate\":\"" + mentionDate
																						+ "\",";
																			}
																			if (mentionDays != null
																					&& !mentionDays.equals("")) {
																				temp += "\"mentionDays\":\"" + mentionDays
																						+ "\",";
																			}
																			if (lmentionDate != null
																					&& !lmentionDate.equals("")) {
																				if (lmentionDate != null
																						&& !lmentionDate.equals("")) {
																					temp += "\"lmentionDate\":\""
																							+ lmentionDate + "\",";
																				}
																				if (lmentionDays != null
																						&& !lmentionDays.equals("")) {
																					temp += "\"lmentionDays\":\""
																							+ lmentionDays + "\",";
																				}
																				money = zongjiashuru.getText().toString();
																				if (money != null && !money.equals("")) {
																					if (money != null && !money.equals("")) {
																						temp += "\"money\":\"" + money + "\",";
																					}
																					reserveMoney = dingjinshuru.getText().toString();
																					// A deposit made only of one to five zeros counts as
																					// missing and falls through to the missing-deposit
																					// toast. Both amounts must parse as floats before
																					// any comparison.
																					if (reserveMoney != null && !reserveMoney.equals("") && !reserveMoney.equals("0")
																							&& !reserveMoney.equals("00") && !reserveMoney.equals("000") && !reserveMoney.equals("0000") && !reserveMoney.equals("00000")) {
																						try {
																							Float.parseFloat(reserveMoney);
																							Float.parseFloat(money);
																						} catch (NumberFormatException e) {
																							Toast.makeText(context, "请输入正确的金额", Toast.LENGTH_SHORT).show();
																							return;
																						}
																						// The ×10000 scaling and the 2万 (20,000) limit in
																						// the toast show that amounts are entered in units
																						// of ten thousand. "2" gives 20000 and passes; "2.1"
																						// gives 21000 and is rejected.
																						if ((Float.parseFloat(reserveMoney) * 10000) > 20000) {
																							Toast.makeText(context, "定金不能高于2万", Toast.LENGTH_SHORT)
																									.show();
																							return;
																						}
																						if (reserveMoney != null
																								&& !reserveMoney.equals("")) {
																							temp += "\"reserveMoney\":\""
																									+ reserveMoney + "\",";
																						}
																						// This check runs after reserveMoney is appended to
																						// temp, but a stop discards temp, so nothing partial
																						// is sent.
																						if (Float.parseFloat(money) < Float
																								.parseFloat(reserveMoney)) {
																							Toast.makeText(context, "总金额不能小于定金",
																									Toast.LENGTH_SHORT).show();
																							return;
																						}
																						// The balance is taken from the text the watchers
																						// computed, not calculated again. That text is empty
																						// when the deposit exceeds the total.
																						balance = yukuanshuru.getText().toString();
																						if (balance != null && !balance.equals("")) {
																							if (balance != null
																									&& !balance.equals("")) {
																								temp += "\"balance\":\"" + balance
																										+ "\",";
																							}
																							if (fkDate != null
																									&& !fkDate.equals("")) {
																								if (fkDate != null
																										&& !fkDate.equals("")) {
																									temp += "\"fkDate\":\"" + fkDate
																											+ "\",";
																								}
																								skMan = shoukuanrenshuru.getText()
																										.toString();
																								if (skMan != null && !skMan.equals("")) {
																									if (skMan != null
																											&& !skMan.equals("")) {
																										temp += "\"skMan\":\"" + esc(skMan)
																												+ "\",";
																									}
																									bank = kaihuhangshuru.getText()
																											.toString();
																									if (bank != null && !bank.equals("")) {
																										if (bank != null
																												&& !bank.equals("")) {
																											temp += "\"bank\":\"" + esc(bank)
																													+ "\",";
																										}
																										skNumber = shoukuangzhanghaoshuru
																												.getText().toString();
																										if (skNumber != null
																												&& !skNumber.equals("")) {
																											if (skNumber != null
																													&& !skNumber
																													.equals("")) {
																												temp += "\"skNumber\":\""
																														+ esc(skNumber) + "\",";
																											}
																											phone = lianxifangshishuru
																													.getText().toString();
																											// The phone entry comes last and has no trailing
																											// comma, so wrapping temp in braces gives one
																											// complete JSON object for memo.
																											if (phone != null
																													&& !phone.equals("")) {
																												temp += "\"phone\":\""
																														+ esc(phone)
																														+ "\"";
																												params.put("memo", "{" + temp + "}");
																												// The overlay is shown only if loadinglayout was
																												// found. Both response paths below remove its views
																												// and hide it.
																												if (loadinglayout != null) {
																													commonLoadingView.show();
																												}
																												// The payee save is sent on its own; its result does
																												// not affect the contract save that follows.
																												send(skMan, bank, skNumber, phone);
																												CustomerHttpClient.execute(context,
																														HxServiceUrl.SAVECONTRACT, params,
																														CustomerHttpClient.HttpMethod.GET,
																														new CustomerHttpClient.HttpResultCallback() {
																															@Override
																															public void executeSuccess() {

																															}

																															@Override
																															public void executeFailure(String error) {
																																handler.post(new Runnable() {

																																	@Override
																																	public void run() {
																																		if (loadinglayout != null) {
																																			loadinglayout.removeAllViews();
																																			loadinglayout.setVisibility(View.GONE);
																																		}
																																		Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
																																	}
																																});

																															}

																															@Override
																															public void execute(String result) {
																																handler.post(new Runnable() {

																																	@Override
																																	public void run() {
																																		if (loadinglayout != null) {
																																			loadinglayout.removeAllViews();
																																			loadinglayout.setVisibility(View.GONE);
																																		}
																																	}
																																});
																																// On success the reply supplies the contract id, the
																																// buyer's hx id and name, a time and a photo. The hx
																																// id and name have their quotes stripped.
																																JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
																																if (object != null && object.has("message")
																																		&& object.get("message").toString()
																																		.equals("\"success\"")) {// 请求成功
																																	String contractId = object.get("contractId").toString();
																																	String userId = object.get("buyManHxid").toString()
																																			.replace("\"", "");
																																	String username = object.get("buyManName").toString()
																																			.replace("\"", "");
																																	String time = object.get("time").toString();
																																	// A relative photo path gets SystemConstant.imageurl
																																	// as a prefix, and a value starting with http is
																																	// kept as is. For example, "a.jpg" becomes imageurl
																																	// + "a.jpg".
																																	String photo = object.get("buyManPhoto").getAsString();
																																	if (!TextUtils.isEmpty(photo)
																																			&& !photo.startsWith("http")) {
																																		photo = SystemConstant.imageurl + photo;
																																	}
																																	if (contractId != null && !contractId.equals("")) {
																																		// Opens WriteHandleActivity through the static
																																		// BaseActivity.context. It passes the contract and
																																		// car ids, the buyer details, the brand text without
																																		// double quotes, and the time.
																																		Intent intent = new Intent();
																																		intent.setClass(BaseActivity.context,
																																				WriteHandleActivity.class);
																																		intent.putExtra("id", contractId);
																																		intent.putExtra("carid", id);
																																		intent.putExtra("userId", userId);
																																		intent.putExtra("brandStr",
																																				brandStr.replace("\"", ""));
																																		intent.putExtra("time", time);
																																		intent.putExtra("username", username);
																																		intent.putExtra("photo", photo);
																																		BaseActivity.context.startActivity(intent);
																																	}
																																}
																															}
																														}, false);
																												return;
																											} else {
																												Toast.makeText(context, "请先输入联系方式", Toast.LENGTH_SHORT).show();
																												return;
																											}
																										} else {
																											Toast.makeText(context, "请先输入收款账号", Toast.LENGTH_SHORT).show();
																											return;
																										}
																									} else {
																										Toast.makeText(context, "请先输入开户行", Toast.LENGTH_SHORT).show();
																										return;
																									}
																								} else {
																									Toast.makeText(context, "请先输入收款人", Toast.LENGTH_SHORT).show();
																									return;
																								}
																							} else {
																								Toast.makeText(context, "请先选择付款时间", Toast.LENGTH_SHORT).show();
																								return;
																							}
																						} else {
																							Toast.makeText(context, "请先输入余款", Toast.LENGTH_SHORT).show();
																							return;
																						}
																					} else {
																						Toast.makeText(context, "请先输入定金", Toast.LENGTH_SHORT).show();
																						return;
																					}
																				} else {
																					Toast.makeText(context, "请先输入总价", Toast.LENGTH_SHORT).show();
																					return;
																				}
																			} else {
																				Toast.makeText(context, "请先输入买家最晚提车时间", Toast.LENGTH_SHORT).show();
																				return;
																			}
																		} else {
																			Toast.makeText(context, "请先输入提档预计时间", Toast.LENGTH_SHORT).show();
																			return;
																		}
																	} else {
																		Toast.makeText(context, "请先输入钣金情况", Toast.LENGTH_SHORT).show();
																		return;
																	}
																} else {
																	Toast.makeText(context, "请先输入漆面情况", Toast.LENGTH_SHORT).show();
																	return;
																}
															} else {
																Toast.makeText(context, "请先输入详细配置", Toast.LENGTH_SHORT).show();
																return;
															}
														} else {
															Toast.makeText(context, "请先输入车况说明", Toast.LENGTH_SHORT).show();
															return;
														}
													} else {
														Toast.makeText(context, "请先输入过户次数", Toast.LENGTH_SHORT).show();
														return;
													}
												} else {
													Toast.makeText(context, "请先输入钥匙", Toast.LENGTH_SHORT).show();
													return;
												}
											} else {
												Toast.makeText(context, "请先选择车辆颜色", Toast.LENGTH_SHORT).show();
												return;
											}
										} else {
											Toast.makeText(context, "请先输入公里数", Toast.LENGTH_SHORT).show();
											return;
										}
									} else {
										Toast.makeText(context, "请先选择车辆所在地", Toast.LENGTH_SHORT).show();
										return;
									}
								} else {
									Toast.makeText(context, "请先输入排放标准", Toast.LENGTH_SHORT).show();
									return;
								}
							} else {
								Toast.makeText(context, "请先输入排量", Toast.LENGTH_SHORT).show();
								return;
							}
						} else {
							Toast.makeText(context, "请先输入上牌日期", Toast.LENGTH_SHORT).show();
							return;
						}
					} else {
						Toast.makeText(context, "请先输入出厂日期", Toast.LENGTH_SHORT).show();
						return;
					}
				} else {
					Toast.makeText(context, "请先选择品牌型号", Toast.LENGTH_SHORT).show();
					return;
				}
			} else {
				// With the seller ID missing, a toast asks the user to wait and getinfo reloads
				// both parties. The user must then submit again.
				Toast.makeText(
						context,
						"获取甲方身份证号失败,数据重新获取中请稍后",
						Toast.LENGTH_SHORT).show();
				getinfo();
				return;
			}
		} else {
			Toast.makeText(
					context,
					"获取甲方卖方的名字失败,数据重新获取中请稍后",
					Toast.LENGTH_SHORT).show();
			getinfo();
		}
	}

	/**
	 * Opens the in-app photo picker with canchoose set to 1. The result returns under
	 * PHOTO_PICKED_WITH_DATA.
	 */
	protected void doPickPhotoFromGallery() {
		try {
			Intent intent = new Intent(this, NewPhotoSelectActivity.class);
			intent.putExtra("canchoose", 1);
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "无法打开相册", Toast.LENGTH_LONG).show();
		}
	}

	protected void doTakePhoto() {
		try {
			// The file name comes from the current time with dashes and colons removed, so the
			// pattern yyyy-MM-dd HH:mm:ss.jpg becomes yyyyMMdd HHmmss.jpg, with the space kept. It
			// is stored in picName before the camera starts so onActivityResult can rebuild the
			// path.
			picName = getPhotoFileName();
			picName = picName.replace("-", "");
			picName = picName.replace(":", "");
			Intent intent = MediaUtil.takePhoto(this, picName);
			// A null intent from MediaUtil ends the call quietly, with no camera started and no
			// toast.
			if (null == intent) {
				return;
			}
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (SecurityException e) {
			Toast.makeText(this, "调用相机失败,请检查权限是否开启", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(this, "调用相机失败,请从相册中选择图片上传", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Names have one-second resolution, taken from the device clock at the moment of the call.
	 */
	public String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * Opens a date dialog, and temp picks the target field. Codes 1 and 2 (factory and
	 * registration dates) use the form year年month月. Codes 3 and 4 (insurance begin and end) use
	 * year-month-day. Codes 5, 6 and 10 (pickup, payment and buyer pickup dates) use
	 * year年month月day日. No zero padding is added.
	 */
	private void showYears(final int temp) {
		final Dialog dialog = DialogHelper.onCreateDialog(this, 0,
				new ICallBack() {
					@Override
					public void executeNew(Object result, int type) {
					}

					@Override
					public void execute(Object result) {
						// The callback result is an int array of year, month and day. A null
						// result changes nothing.
						int[] time = (int[]) result;
						if (time != null) {
							if (temp == 1) {
								String year = time[0] + "";
								String month = time[1] + "";
								prodDate = year + "年" + month + "月";
								chucangriqixuanze.setText(prodDate);
							} else if (temp == 2) {
								String year = time[0] + "";
								String month = time[1] + "";
								cardDate = year + "年" + month + "月";
								shangpairiqixuanzhe.setText(cardDate);
							} else if (temp == 3) {
								String year = time[0] + "";
								String month = time[1] + "";
								String day = time[2] + "";
								insurancebegin = year + "-" + month + "-" + day;
								kaishishijianxuanzhe
										.setText(insurancebegin);
							} else if (temp == 4) {
								String year = time[0] + "";
								String month = time[1] + "";
								String day = time[2] + "";
								insuranceend = year + "-" + month + "-" + day;
								jieshushijianxuanzhe
										.setText(insuranceend);
							} else if (temp == 5) {
								String year = time[0] + "";
								String month = time[1] + "";
								String day = time[2] + "";
								mentionDate = year + "年" + month + "月" + day + "日";
								tidangshijianxuanzhe.setText(mentionDate);
							} else if (temp == 6) {
								String year = time[0] + "";
								String month = time[1] + "";
								String day = time[2] + "";
								fkDate = year + "年" + month + "月" + day + "日";
								fukuanshijianxuanzhe.setText(fkDate);
							} else if (temp == 10) {
								// 买家提档日期
								String year = time[0] + "";
								String month = time[1] + "";
								String day = time[2] + "";
								lmentionDate = year + "年" + month + "月" + day + "日";
								maijiatidangshijianxuanzhe.setText(lmentionDate);
							}
						}
					}

				});
		dialog.show();
		// After the dialog is shown, the DatePicker inside it is found, and its nested spinner
		// groups are measured without limits and given their natural width. The getChildAt chain
		// depends on the platform's DatePicker view tree, and only the day-hiding step is inside
		// try/catch.
		DatePicker datePick = DateUtil.findDatePicker(((ViewGroup) dialog
				.getWindow().getDecorView()));
		if (datePick != null) {
			ViewGroup mSpinners = (ViewGroup) ((ViewGroup) ((ViewGroup) datePick
					.getChildAt(0)).getChildAt(0)).getChildAt(1);
			if (mSpinners != null) {
				int unspecified = View.MeasureSpec.UNSPECIFIED;
				mSpinners.measure(unspecified, unspecified);
				mSpinners.getLayoutParams().width = mSpinners.getMeasuredWidth();
			}
			ViewGroup mSpinners1 = (ViewGroup) ((ViewGroup) ((ViewGroup) datePick
					.getChildAt(0)).getChildAt(0))
					.getChildAt(0);
			if (temp == 1 || temp == 2) {
				// 只选年月时隐藏日控件
				try {
					((ViewGroup) ((ViewGroup) datePick.getChildAt(0)).getChildAt(0))
							.getChildAt(2).setVisibility(View.GONE);
				} catch (Exception e) {
				}
			}
			if (mSpinners1 != null) {
				int unspecified = View.MeasureSpec.UNSPECIFIED;
				mSpinners1.measure(unspecified, unspecified);
				mSpinners1.getLayoutParams().width = mSpinners1.getMeasuredWidth();
			}
		}
	}

	private void showcarseriels() {
		// Starts the series picker with select_level 3, select_type 0 and show_all false under
		// request code 5000. onActivityResult reads brand choices by the 10088 and 10001 result
		// codes.
		Intent intent1 = new Intent(context, CarSerialActivity.class);
		intent1.putExtra("select_level", 3);
		intent1.putExtra("select_type", 0);
		intent1.putExtra("show_all", false);
		startActivityForResult(intent1, 5000);
	}

	/**
	 * Escapes a value for use between the quotes of a hand-built JSON string.
	 */
	private static String esc(String value) {
		// JSONObject.quote wraps and escapes the value, and may write a slash as "\/". The outer
		// quotes are cut off and that escaped slash is turned back into a plain one, so a"b/c
		// becomes a\"b/c.
		String quoted = JSONObject.quote(value);
		return quoted.substring(1, quoted.length() - 1).replace("\\/", "/");
	}

	/**
	 * Result codes are checked before request codes, so a result with code 10088, 10001, 1115 or
	 * 5555556 is handled by those branches whatever request it answers. Cancelled results skip all
	 * branches but still reach super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
		if (resultCode != RESULT_CANCELED) {
			if (resultCode == 10088) {
				brandStr = arg2.getStringExtra("pingpai").toString();
				pinpaixuanzhe.setText(brandStr);
			} else if (resultCode == 10001) {
				// A series pick sets the text and both ids. The ids default to 0 when absent,
				// which makes submit send the text instead.
				brandStr = arg2.getStringExtra("serial");
				carSerial = arg2.getIntExtra("sonSerial_ID", 0);
				carType = arg2.getIntExtra("carType_ID", 0);
				pinpaixuanzhe.setText(brandStr);
			} else if (resultCode == 1115 && arg2 != null) {
				String standardstr = arg2.getStringExtra("standardstr");
				paifangleixing.setText(standardstr);
			} else if (resultCode == 5555556) {// 颜色选择
				color = arg2.getStringExtra("yansexuanzhe");
				yansecuanzhe.setText(color);
			} else if (requestCode == PHOTO_PICKED_WITH_DATA) {// 从相册
				try {
					ArrayList<String> urlArray = arg2.getExtras()
							.getStringArrayList("fileurls");
					String file;
					// An empty selection maps to "blank" and ends the method after closing the
					// upload panel.
					if (urlArray != null && urlArray.size() > 0) {
						file = urlArray.get(0);
					} else {
						file = "blank";
					}
					paizhaoshangchuanlayout.setVisibility(View.GONE);
					if (file.equals("blank") || file == "blank") {
						return;
					}
					if (!file.equals("") && file != "") {
						if (suifapiao) {
							gouzhishangc.setVisibility(View.GONE);
							Uri uri = Uri.parse("file://" + file);
							gousuiimg.setImageURI(uri);
						}
						shangchuangtupian(file);
					}
				} catch (Exception e) {
					System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
				}
			} else if (requestCode == CAMERA_WITH_DATA) {// 拍照
				try {
					// The camera picture is expected at PHOTO_DIR/picName, the name chosen in
					// doTakePhoto and restored after recreation.
					String file = PHOTO_DIR.getPath() + "/" + picName;
					if (suifapiao) {
						gouzhishangc.setVisibility(View.GONE);
						Uri uri = Uri.parse("file://" + file);
						gousuiimg.setImageURI(uri);
					}

					paizhaoshangchuanlayout.setVisibility(View.GONE);
					shangchuangtupian(file);
				} catch (Exception e) {
					System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
				}
			} else if (requestCode == 1001 && null != arg2) {
				// The chosen area's display names become both the label and carAddress, which
				// submit requires.
				AreaSelectResultBean selectResultBean = (AreaSelectResultBean) arg2.getSerializableExtra("selectResultArea");
				if (null == selectResultBean) {
					return;
				}
				suozaidixuanze.setText(selectResultBean.getShowAreaNames());
				carAddress = selectResultBean.getShowAreaNames();
			}
		}
		super.onActivityResult(requestCode, resultCode, arg2);
	}

	void shangchuangtupian(String fileName) {
		// Uploads only when the credentials and the uploader exist; otherwise gzsProof stays as it
		// was. The remote name is the MD5 of the current milliseconds joined with a random number
		// below 100000, plus .jpg. For example, millis 1000 and random 42 hash the text "100042".
		if (aliyunUploadUtil != null && aliyunAuthBean != null) {
			Random random = new Random();
			// 上传到Oss后的文件名
			String newName = MD5.md5("" + System.currentTimeMillis() + random.nextInt(100000)) + ".jpg";
			// The listener on the shared uploader is replaced before each upload. On success the
			// returned address becomes gzsProof only during the proof flow, and the flow then
			// ends.
			aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
				@Override
				public void success(final String s) {
					try {
						if (suifapiao) {
							gzsProof = s;
							suifapiao = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void fail(String fileName) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							// The preview goes back to the stored proof and the user is asked to
							// upload again.
							if (suifapiao) {
								suifapiao = false;
								gousuiimg.setImageURI(TextUtils.isEmpty(gzsProof) ? null : Uri.parse(gzsProof));
								Toast.makeText(context, "购置税发票上传失败,请重新上传", Toast.LENGTH_SHORT).show();
							}
						}
					});

				}

				@Override
				public void progress(final int progress) {

				}
			});
			// The bucket and base url come from the authorization response. The listener set above
			// receives the outcome.
			aliyunUploadUtil.asyncUploadImg(aliyunAuthBean.getData().getBucket(), newName, fileName,
					aliyunAuthBean.getData().getUrl());
		}
	}
}
