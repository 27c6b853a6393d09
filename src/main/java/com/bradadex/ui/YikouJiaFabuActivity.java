/*
 * Collects the details of a car for a fixed-price (一口价) listing and submits them as GET parameters
 * to the save endpoint. It can pre-fill the form from an existing car. onCreate binds the views,
 * then getdata picks one of two loaders by intent extras; each loader builds yikoujiaModel and
 * posts setvalues to fill the form. Pickers opened from onClick report back through
 * onActivityResult, which writes the String fields that tijiao later checks in a fixed order.
 * Pictures live in the static locallist and the parallel urlmaps array, and upload callbacks in
 * piclistener swap in server paths. After a successful save it can post a group chat message, then
 * either shows a follow-up prompt or opens the listing screen.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.httpservice.ImageFileService;
import com.bradadex.listener.CarPicListener;
import com.bradadex.model.MemoModel;
import com.bradadex.model.YikouJiaModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.task.ImageFileAsyncTask;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.KeyboardUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.DialogHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一口价发布
 */
public class YikouJiaFabuActivity extends BaseActivity implements
		View.OnClickListener, CarPicListener {
	/**
	 * Static, so every instance of the screen shares it, and it is passed to the upload screen as
	 * the "address" extra. An entry can be a local file path, a relative server path containing
	 * "newimg", an http URL, or a path ending in "faild" after a failed upload. An entry's
	 * position is the picture index that urlmaps also uses. onDestroy clears it so a later screen
	 * does not inherit these pictures.
	 */
	public static ArrayList<String> locallist = new ArrayList<String>();
	/** 已上传图片的地址, 顺序同图片列表 (FaBuGallerySellCarImageAdapterYikouJia 调整) */
	public static ArrayList<String> urlmap = new ArrayList<String>();
	private RelativeLayout xiangxipeizhilayout;// 详细配置信息
	private TextView peizhishuru;
	private RelativeLayout shuomingshulayout;// 有说明书layout
	private ImageView shuomingshuxuanzhong;// 抵押过的选中
	private RelativeLayout wushuomingshulayout;// 没有说明书layout
	private ImageView shuomingshuxuanzhong1;// 没有说明书选中
	private RelativeLayout suozaidilayout;// 所在地layout
	private TextView suozaidixuanze;// 所在地选择
	private KeyboardView keyboardView;
	private YikouJiaModel yikoujiaModel;
	private RelativeLayout blanklayout;// 如果没有图片时显示的
	private RelativeLayout tixinglayout;// 有图片时候的提醒布局
	private TextView describecar;// 您已上传x张图片>
	private RelativeLayout fanhuilayout;// 返回图片
	private TextView biaoti;// 标题头
	private LinearLayout loadinglayout;
	private CommonLoadingView commonLoadingView;
	private LinearLayout loadinglayout1;
	private CommonLoadingView1 commonLoadingView1;
	private SimpleDraweeView alreadyuplaod;// 显示图片
	private EditText yikoujiashuru;// 一口架输入
	private RelativeLayout xiliepinpailayout;// 系列品牌选择layout
	private TextView pinpaixuanzhe;// 品牌选择
	private EditText xinshouzhidaojiashuru;// 新手指导价输入
	private EditText fapiaojiashuru;// 厂商发票价输入
	private RelativeLayout chucangriqilayout;// 出厂日期layout
	private TextView chucangriqixuanze;
	private RelativeLayout shangpairiqilayout;// 上牌日期layout
	private TextView shangpairiqixuanzhe;

	private EditText gonglishushuru;// 公里数输入
	private EditText pailiangshuru;// 排量输入
	private RelativeLayout paifanglayout;// 排放标准layout
	private TextView paifangleixing;// 排放标准选择
	private RelativeLayout yanselayout;// 颜色layout
	private TextView yansecuanzhe;// 颜色选择
	private EditText guohucishushurudd;// 过户次数
	private EditText yusuanshuru;// 预计维修评估费用
	private EditText yaoshishuru;// 钥匙输入
	private RelativeLayout tidanglayout;// 提档预计layout
	private TextView tidangyujitextxuanzhe;

	private EditText chekuangmiaosushuru;// 车况描述输入
	private TextView shurunumber;// 已经输入多少字
	private RelativeLayout xiayibu;// 下一步

	private String money = "";
	private String brandStr = "";
	private String id = "";

	private String parSerial = "";
	/**
	 * "0" means no serial id was chosen. tijiao sends parSerial, carSerial and carType only when
	 * this is non-empty and not "0"; otherwise it sends the free-text brandStr instead.
	 */
	private String carSerial = "0";
	private String carType = "";
	private String newcarPrice = "";
	private String fpPrice = "";
	private String prodDate = "";
	private String cardDate = "";
	private String mileage = "";
	private String pailiang = "";
	private String color = "";
	private String detailConfi = "";
	private String des = "";
	ImageFileAsyncTask task;
	/**
	 * Holds the uploaded server path for each picture slot, indexed like locallist. tijiao skips
	 * null or empty slots when it joins the others into picUrl. The array is replaced with a fresh
	 * 16-slot one when the picture list returns from the upload screen and each time fileUpLoad
	 * starts.
	 */
	private String[] urlmaps = new String[16];
	private EditText chejiahaoshuru;// 车架号输入
	private String carCode = "";
	private String carCodePic = "";
	private boolean chejia = false;// 车架号层级
	private String mentionDate = "";// 提档预计时间
	/**
	 * "1" when the wushuomingshulayout option is selected and "0" for shuomingshulayout. setvalues
	 * falls back to "0" when the loaded value is empty.
	 */
	private String mortgage = "1";// 是否抵押
	private String areacode = "";// 地区code
	/**
	 * Takes one of three forms: "" after the insured option is tapped, "0" after the uninsured
	 * option, and start and end joined by "/" once tijiao assembles it. setvalues splits that last
	 * form back apart.
	 */
	private String insurance = "";// 保险状态
	private String insurancebegin = "";// 保险起始时间
	private String insuranceend = "";// 保险结束时间
	/**
	 * May carry a trailing 天. setvalues appends it and tijiao strips it before sending, so a
	 * loaded 30 shows as 30天 and is sent as 30.
	 */
	private String effectiveday = "";// 有效天数
	String cheliangid = "";
	/**
	 * Set from the save response. Any non-empty value other than "1" lets the post-save query
	 * prompt appear, provided a car code was entered and jiluchaxun is still false.
	 */
	String foursState = "0";

	/**
	 * Read from the check4s preferences in findviews. It becomes true for later screens once
	 * buzaitixing stores checkjilu, and from then on the post-save prompt is skipped.
	 */
	boolean jiluchaxun = false;
	private String hx = "";
	private String groupid = "";
	String picUrl = "";
	private RelativeLayout baoxianyoulayout, wubaoxianyoulayout;
	private ImageView baoxianxuanzhong, baoxianxuanzhong1;
	private TextView baoxianyou, baoxianwu;
	private RelativeLayout baoxianshijianxuanzhe;
	private RelativeLayout kaishishijianlayout;
	private TextView kaishishijian, kaishishijianxuanzhe;
	private RelativeLayout jiesushijianlayout;
	private TextView jieshushijian, jieshushijianxuanzhe;

	private RelativeLayout fachechaxun, zanbuchaxun, buzaitixing, mashangchaxun;
	private LinearLayout chezhuinfolayout;
	private EditText carnameshuru, carphoneshuru, carcompanyshuru;
	/**
	 * True while an upload started by toservicepic is running. Opening the picture screen and
	 * submitting both refuse to go on until the upload callback clears it.
	 */
	private boolean tupianshangchuan = false;
	private RelativeLayout youxiaoshijianlayout;
	private TextView youxiaotime;

	/**
	 * Request code for UploadImgActivity. onActivityResult matches on requestCode only for this
	 * case; its other branches match on resultCode.
	 */
	public final static int PHOTO_PICKED_WITH_DATA = 3021;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// findviews must run before getdata, because the loaders' callbacks post setvalues, which
		// writes into the bound views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yikoujiacheliangfabu);
		findviews();
		getdata();
	}

	/**
	 * 接受传来的值
	 */
	private void getdata() {
		// If both carId and hx are non-empty, the edit endpoint (getinfohx) is used. If only carId
		// is set, the fixed-price info endpoint (getinfo) is used. Without carId no request is
		// made and the form starts empty for a new listing.
		id = getIntent().getStringExtra("carId");
		hx = getIntent().getStringExtra("hx");
		if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(hx)) {
			getinfohx();
		} else if (!TextUtils.isEmpty(id)) {
			getinfo();
		}
	}

	/**
	 * 重新编辑的车辆信息
	 */
	private void getinfohx() {
		// The spinner is shown only when its layout exists. Each of the three callback paths below
		// hides it again through handler, because views are touched only from posted Runnables.
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", "" + id);
		CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL
				+ "mobile/editCar.json", params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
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
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonobject != null) {
							if (jsonobject.has("message")) {
								String pageinfo = jsonobject.get("message") + "";
								// get(...) + "" yields the element's JSON text, so a string value
								// keeps its quotes. That is why the comparison is against a quoted
								// "success"; any other message leaves the form unfilled.
								if (pageinfo.equals("\"success\"")) {
									// The car object is turned back into JSON text and mapped to
									// EditCarModel. Its fields are then copied into a new
									// YikouJiaModel: brand as title, license as car code, journey
									// as mileage.
									String carId = jsonobject.get("car") + "";
									EditCarModel editCarmodel = (EditCarModel) JsonUtil
											.jsonToBean(carId,
													EditCarModel.class);
									if (editCarmodel != null) {
										yikoujiaModel = new YikouJiaModel();
											yikoujiaModel.setTitle(editCarmodel.getBrandStr());
										yikoujiaModel.setCarCode(editCarmodel.getLicense());
											if(jsonobject.has("bigPicList")){
												try {
													// Each array element is read as a string with its
													// quotes removed and added in order. Any parse error
													// is swallowed, which leaves the model without a
													// picture list.
													String smallPicList = jsonobject.get("bigPicList").toString();
													ArrayList<String> piclist = new ArrayList<String>() ;
													JsonArray smalljsonarray = JsonUtil.jsonToGoogleJsonArray(smallPicList);
													if(smalljsonarray!=null){
														if(smalljsonarray.size()>0){
															for(int i=0;i<smalljsonarray.size();i++){
																String smallurl = smalljsonarray.get(i).getAsString();
																smallurl = smallurl.replaceAll("\"", "");
																piclist.add(smallurl);
																}
															}
														}
													yikoujiaModel.setBigPicList(piclist);
												} catch (Exception e) {
												}
											}
										// Built only when both parts are present. The quotes are
										// stripped and the parts are joined as <year>年<month>月,
										// the same shape showYears produces for 上牌日期.
										if (jsonobject.has("useYear") && jsonobject.has("useMonth")) {
											String useYear = jsonobject.get("useYear").toString();
											useYear = useYear.replace("\"", "");
											String useMonth = jsonobject.get("useMonth").toString();
											useMonth = useMonth.replace("\"", "");
												String cardDate = useYear + "年" + useMonth + "月";
												yikoujiaModel.setCardDate(cardDate);
										}
										yikoujiaModel.setMileage(editCarmodel.getJourney());
										// Maps the numeric colour code to a label. Trace: code "4"
										// sets the field color to "4" and the model colour to 白色,
										// and setvalues then replaces color with 白色. A code
										// outside 1–10 gives an empty label.
										String tempcolor = editCarmodel.getColor();
											if (tempcolor != null) {
												if (!tempcolor.equals("")) {
												String caryanse = "";
													color = tempcolor;
													if (color.equals("1")) {
													caryanse = "黑色";
													} else if (color.equals("4")) {
													caryanse = "白色";
													} else if (color.equals("7")) {
													caryanse = "银灰";
													} else if (color.equals("8")) {
													caryanse = "灰色";
													} else if (color.equals("2")) {
													caryanse = "红色";
													} else if (color.equals("6")) {
													caryanse = "黄色";
													} else if (color.equals("9")) {
													caryanse = "橙色";
													} else if (color.equals("3")) {
													caryanse = "蓝色";
													} else if (color.equals("5")) {
													caryanse = "绿色";
													} else if (color.equals("10")) {
													caryanse = "其他";
												}
													yikoujiaModel.setColor(caryanse);
												}
											}
										// The memo is itself JSON text. Only its desc value is
										// kept, as the car description.
										String memo = editCarmodel.getMemo();
											if (memo != null) {
												if (!memo.equals("")) {
													MemoModel memoModel = (MemoModel) JsonUtil.jsonToBean(memo, MemoModel.class);
														if (memoModel != null) {
															yikoujiaModel.setDes(memoModel.getDesc());
														}
												}
											}
									}
										// Posted through handler so the view updates in setvalues
										// run there. Nothing is filled when the car object could
										// not be mapped.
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
						}
					}

					@Override
					public void executeSuccess() {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
					}

					// A failed load only hides the spinner, so the form stays empty without any
					// message.
					@Override
					public void executeFailure(String message) {
						handler.post(new Runnable() {
							@Override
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
	 * 所要修改的信息
	 */
	private void getinfo() {
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", "" + id);
		// Follows the same flow as getinfohx, but the car object maps straight onto YikouJiaModel
		// through a TypeToken, so no field translation or colour mapping is needed.
		CustomerHttpClient.execute(context, HxServiceUrl.YKJCARINFO, params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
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
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonobject != null) {
							if (jsonobject.has("message")) {
								String pageinfo = jsonobject.get("message") + "";
								if (pageinfo.equals("\"success\"")) {
									String userinfo = jsonobject.get("car")
											+ "";
									yikoujiaModel = (YikouJiaModel) JsonUtil
											.jsonToBean(
													userinfo,
													new TypeToken<YikouJiaModel>() {
													}.getType());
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
						}
					}

					@Override
					public void executeSuccess() {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
					}

					@Override
					public void executeFailure(String message) {
						handler.post(new Runnable() {
							@Override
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
	 * 显示当前要修改的信息
	 */
	private void setvalues() {
		// 设置图片
		try {
			// Each big picture URL is cut back to a relative path by removing the image host
			// prefix and the _small_600_400, _small_300_200 and _small_800_600 suffixes. The
			// result is stored in locallist and at the same index in urlmaps, so an unchanged edit
			// can be resubmitted without uploading again.
			if (yikoujiaModel.getBigPicList() != null) {
				if (yikoujiaModel.getBigPicList().size() > 0) {
					describecar
							.setText("您已上传" + yikoujiaModel.getBigPicList().size()
									+ "张图片 >");// 您已上传x张图片
					blanklayout.setVisibility(View.GONE);
					tixinglayout.setVisibility(View.VISIBLE);
					for (int i = 0; i < yikoujiaModel.getBigPicList().size(); i++) {
						String smallurl = yikoujiaModel.getBigPicList().get(i);
						smallurl = smallurl.replaceAll("http://img.carsite.example/upload",
								"");
						smallurl = smallurl.replaceAll("_small_600_400", "");
						smallurl = smallurl.replaceAll("_small_300_200", "");
						smallurl = smallurl.replaceAll("_small_800_600", "");
						locallist.add(smallurl);
						urlmaps[i] = smallurl;
					}

				}
			}
		} catch (Exception e) {
		}
		if (locallist != null) {
			if (locallist.size() > 0) {
				if (locallist.get(0).contains("newimg")) {
					Uri uri = Uri.parse("http://img.carsite.example/upload"
							+ locallist.get(0));
					alreadyuplaod.setAspectRatio(1.75f);
					alreadyuplaod.setImageURI(uri);
				} else {
					Uri uri = Uri.parse("file://" + locallist.get(0));
					alreadyuplaod.setAspectRatio(1.75f);
					alreadyuplaod.setImageURI(uri);
				}
			}
		}

		// 车主姓名
		String ownername = yikoujiaModel.getOwnername();
		if (!TextUtils.isEmpty(ownername)) {
			carnameshuru.setText(ownername);
		}
		// 车主电话
		String ownerphone = yikoujiaModel.getOwnerphone();
		if (!TextUtils.isEmpty(ownerphone)) {
			carphoneshuru.setText(ownerphone);
		}
		// 车主店名
		String ownercompany = yikoujiaModel.getOwnercompany();
		if (!TextUtils.isEmpty(ownercompany)) {
			carcompanyshuru.setText(ownercompany);
		}
		// 一口价金额
		String money = yikoujiaModel.getMoney();

		if (!TextUtils.isEmpty(money)) {
			yikoujiashuru.setText(money);
		}
		// 新手指导价
		newcarPrice = yikoujiaModel.getNewcarPrice();
		if (!TextUtils.isEmpty(newcarPrice)) {
			xinshouzhidaojiashuru.setText(newcarPrice);
		}
		// 车辆的品牌型号
		pinpaixuanzhe.setText(yikoujiaModel.getTitle());
		brandStr = yikoujiaModel.getTitle();
		// carSerial and carType are copied even when empty. tijiao uses carSerial alone to decide
		// whether to send the ids or brandStr.
		carSerial = yikoujiaModel.getCarSerial();
		carType = yikoujiaModel.getCarType();
		// 工厂进价格
		fpPrice = yikoujiaModel.getFpPrice();
		if (!TextUtils.isEmpty(fpPrice)) {
			fapiaojiashuru.setText(fpPrice);
		}
		// 车驾号
		carCode = yikoujiaModel.getCarCode();
		if (!TextUtils.isEmpty(carCode)) {
			chejiahaoshuru.setText(carCode);
		}
		// 出厂时间
		prodDate = yikoujiaModel.getProdDate();
		if (!TextUtils.isEmpty(prodDate)) {
			chucangriqixuanze.setText(prodDate);
		}
		// 上牌日期
		cardDate = yikoujiaModel.getCardDate();
		if (!TextUtils.isEmpty(cardDate)) {
			shangpairiqixuanzhe.setText(cardDate);
		}
		// 所在地
		carAddress = yikoujiaModel.getCarAddress();
		// areacode is taken only together with a non-empty address, so the two values stay paired
		// for tijiao.
		if (!TextUtils.isEmpty(carAddress)) {
			suozaidixuanze.setText(carAddress);
			areacode = yikoujiaModel.getAreaCode();
		}

		try {
			// 保险
			String insurance = yikoujiaModel.getInsurance();
			// Any value other than null, "" or "0" is read as start/end. Splitting on "/" gives
			// the start in reg[0] and the end in reg[1], which are shown and kept as
			// insurancebegin and insuranceend. "0" or empty selects the uninsured option and hides
			// the date row.
			if (insurance != null && !insurance.equals("") && !insurance.equals("0")) {
				baoxianxuanzhong.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				baoxianxuanzhong1.setBackgroundResource(R.drawable.danxuankuangmoren);
				baoxianshijianxuanzhe.setVisibility(View.VISIBLE);
				String[] reg = insurance.split("/");
				insurancebegin = reg[0];
				insuranceend = reg[1];
				kaishishijianxuanzhe.setText(reg[0]);
				jieshushijianxuanzhe.setText(reg[1]);
			} else {
				baoxianxuanzhong.setBackgroundResource(R.drawable.danxuankuangmoren);
				baoxianxuanzhong1.setBackgroundResource(R.drawable.danxuankuangweixuan);
				baoxianshijianxuanzhe.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}

		// 行驶里程
		mileage = yikoujiaModel.getMileage();
		if (!TextUtils.isEmpty(mileage)) {
			gonglishushuru.setText(mileage);
		}
		// 排量
		pailiang = yikoujiaModel.getPailiang();
		if (!TextUtils.isEmpty(pailiang)) {
			pailiangshuru.setText(pailiang);
		}
		// 排放标准
		String standardstr = yikoujiaModel.getStandardstr();
		if (!TextUtils.isEmpty(standardstr)) {
			paifangleixing.setText(standardstr);
		}
		// 颜色
		color = yikoujiaModel.getColor();
		if (!TextUtils.isEmpty(color)) {
			yansecuanzhe.setText(color);
		}
		// 过户次数
		String count = yikoujiaModel.getTradeCount();
		if (!TextUtils.isEmpty(count)) {
			guohucishushurudd.setText(count);
		}
		// 钥匙把数
		String keycount = yikoujiaModel.getKeycount();
		if (!TextUtils.isEmpty(keycount)) {
			yaoshishuru.setText(keycount);
		}
		// 预计评估费
		String yuxlpg = yikoujiaModel.getYsxlpg();
		if (!TextUtils.isEmpty(yuxlpg)) {
			yusuanshuru.setText(yuxlpg);
		}
		// 提档预计
		mentionDate = yikoujiaModel.getMentionDate();
		if (!TextUtils.isEmpty(mentionDate)) {
			tidangyujitextxuanzhe.setText(mentionDate);
		}
		// 是否抵押过

		mortgage = yikoujiaModel.getMortgage();
		// Checks the second box for "1" and the first box for anything else. The field is
		// normalised to "1" or "0", so tijiao never sends other values.
		if (!TextUtils.isEmpty(mortgage)) {
			if (mortgage.equals("1")) {
				keyboardView.setVisibility(View.INVISIBLE);
				shuomingshuxuanzhong
						.setBackgroundResource(R.drawable.danxuankuangmoren);
				shuomingshuxuanzhong1
						.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				mortgage = "1";
			} else {
				keyboardView.setVisibility(View.INVISIBLE);
				shuomingshuxuanzhong
						.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
				shuomingshuxuanzhong1
						.setBackgroundResource(R.drawable.danxuankuangmoren);
				mortgage = "0";
			}
		} else {
			keyboardView.setVisibility(View.INVISIBLE);
			shuomingshuxuanzhong
					.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
			shuomingshuxuanzhong1
					.setBackgroundResource(R.drawable.danxuankuangmoren);
			mortgage = "0";
		}
		// 配置
		detailConfi = yikoujiaModel.getDetailConfi();
		if (!TextUtils.isEmpty(detailConfi)) {
			peizhishuru.setText(detailConfi);
		}
		// 车辆描述
		des = yikoujiaModel.getDes();
		// The TextWatcher added in findviews also fires on this setText, so the counter shows the
		// same length either way.
		if (!TextUtils.isEmpty(des)) {
			chekuangmiaosushuru.setText(des);
			shurunumber.setText(des.length() + "/1000");
		}

		// The field keeps the 天 suffix from here on, so it matches what the time picker returns in
		// onActivityResult. tijiao removes the suffix again before sending.
		effectiveday = yikoujiaModel.getEffectiveday();
		if (!TextUtils.isEmpty(effectiveday)) {
			youxiaotime.setText(effectiveday + "天");
			effectiveday = effectiveday + "天";
		}
	}

	private void findviews() {
		// Binds every view and listener. The order matters where a later view is needed:
		// keyboardView is assigned near the end, but the focus listeners that use it only run
		// after this method has finished.
		carphotolayout = (RelativeLayout) findViewById(R.id.carphotolayout);
		carphotolayout.setOnClickListener(this);

		alreadyuplaod = (SimpleDraweeView) findViewById(R.id.alreadyuplaod);
		blanklayout = (RelativeLayout) findViewById(R.id.blanklayout);
		tixinglayout = (RelativeLayout) findViewById(R.id.tixinglayout);
		describecar = (TextView) findViewById(R.id.describecar);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		biaoti = (TextView) findViewById(R.id.biaotisecond);
		yikoujiashuru = (EditText) findViewById(R.id.yikoujiashuru);
		// Each plain numeric field hides the custom keyboard when it gains focus, so only the
		// car-code field ever shows it.
		yikoujiashuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					keyboardView.setVisibility(View.INVISIBLE);
				}
			}
		});

		xiliepinpailayout = (RelativeLayout) findViewById(R.id.xiliepinpailayout);// 系列品牌选择layout
		pinpaixuanzhe = (TextView) findViewById(R.id.pinpaixuanzhe);// 品牌选择
		xinshouzhidaojiashuru = (EditText) findViewById(R.id.xinshouzhidaojiashuru);
		xinshouzhidaojiashuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					keyboardView.setVisibility(View.INVISIBLE);
				}
			}
		});

		fapiaojiashuru = (EditText) findViewById(R.id.fapiaojiashuru);
		fapiaojiashuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					keyboardView.setVisibility(View.INVISIBLE);
				}
			}
		});

		chucangriqilayout = (RelativeLayout) findViewById(R.id.chucangriqilayout);
		chucangriqixuanze = (TextView) findViewById(R.id.chucangriqixuanze);

		shangpairiqilayout = (RelativeLayout) findViewById(R.id.shangpairiqilayout);// 上牌日期layout
		shangpairiqixuanzhe = (TextView) findViewById(R.id.shangpairiqixuanzhe);// 上派日期

		gonglishushuru = (EditText) findViewById(R.id.gonglishushuru);// 公里数输入
		gonglishushuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					keyboardView.setVisibility(View.INVISIBLE);
				}
			}
		});

		pailiangshuru = (EditText) findViewById(R.id.pailiangshuru);// 排量输入
		pailiangshuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					keyboardView.setVisibility(View.INVISIBLE);
				}
			}
		});

		paifanglayout = (RelativeLayout) findViewById(R.id.paifanglayout);// 排放标准layout
		paifanglayout.setOnClickListener(this);
		paifangleixing = (TextView) findViewById(R.id.paifangleixing);// 排放标准选择

		yanselayout = (RelativeLayout) findViewById(R.id.yanselayout);// 颜色layout
		yansecuanzhe = (TextView) findViewById(R.id.yansecuanzhe);

		xiangxipeizhilayout = (RelativeLayout) findViewById(R.id.xiangxipeizhilayout);// 详细配置信息
		peizhishuru = (TextView) findViewById(R.id.peizhishuru);

		chekuangmiaosushuru = (EditText) findViewById(R.id.chekuangmiaosushuru);// 车况描述输入
		// shurunumber is assigned a few lines below. That works because the watcher fires only on
		// later text changes. The counter counts characters against a label of 1000 and does not
		// limit input.
		chekuangmiaosushuru.addTextChangedListener(new TextWatcher() {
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
				int num = chekuangmiaosushuru.getText().toString().length();
				shurunumber.setText(num + "/1000");
			}
		});

		shurunumber = (TextView) findViewById(R.id.shurunumber);// 已经输入多少字
		xiayibu = (RelativeLayout) findViewById(R.id.xiayibu);// 下一步
		// 设置监听
		fanhuilayout.setOnClickListener(this);
		xiliepinpailayout.setOnClickListener(this);
		chucangriqilayout.setOnClickListener(this);
		shangpairiqilayout.setOnClickListener(this);
		yanselayout.setOnClickListener(this);
		xiangxipeizhilayout.setOnClickListener(this);
		xiayibu.setOnClickListener(this);

		chejiahaoshuru = (EditText) findViewById(R.id.chejiahaoshuru);// 车架号码输入
		guohucishushurudd = (EditText) findViewById(R.id.guohucishushurudd);
		guohucishushurudd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					keyboardView.setVisibility(View.INVISIBLE);
				}
			}
		});

		yusuanshuru = (EditText) findViewById(R.id.yusuanshuru);
		yusuanshuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					keyboardView.setVisibility(View.INVISIBLE);
				}
			}
		});

		yaoshishuru = (EditText) findViewById(R.id.yaoshishuru);
		yaoshishuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					keyboardView.setVisibility(View.INVISIBLE);
				}
			}
		});

		tidanglayout = (RelativeLayout) findViewById(R.id.tidanglayout);
		tidangyujitextxuanzhe = (TextView) findViewById(R.id.tidangyujitextxuanzhe);
		tidanglayout.setOnClickListener(this);

		shuomingshulayout = (RelativeLayout) findViewById(R.id.shuomingshulayout);// 有说明书layout
		shuomingshuxuanzhong = (ImageView) findViewById(R.id.shuomingshuxuanzhong);// 抵押过的选中
		shuomingshulayout.setOnClickListener(this);

		wushuomingshulayout = (RelativeLayout) findViewById(R.id.wushuomingshulayout);// 没有说明书layout
		shuomingshuxuanzhong1 = (ImageView) findViewById(R.id.shuomingshuxuanzhong1);// 没有说明书选中
		wushuomingshulayout.setOnClickListener(this);

		suozaidilayout = (RelativeLayout) findViewById(R.id.suozaidilayout);// 所在地layout
		suozaidixuanze = (TextView) findViewById(R.id.suozaidixuanze);// 所在地选择
		suozaidilayout.setOnClickListener(this);
		keyboardView = (KeyboardView) findViewById(R.id.keyboard_view);
		// Keeps the system keyboard from opening by itself when the screen appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// 车架号输入框不弹出系统键盘
		try {
			// setShowSoftInputOnFocus is called through reflection with false, so focusing the
			// car-code field does not bring up the system keyboard. If the method is missing or
			// cannot be called, the exception is printed and the field behaves normally.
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

		// On each touch it hides the system keyboard from the other text fields and shows the
		// custom KeyboardUtil keyboard for the car code. It returns false so the EditText still
		// handles the touch itself, for example to place the cursor.
		chejiahaoshuru.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager) YikouJiaFabuActivity.this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(yikoujiashuru.getWindowToken(), 0); //强制隐藏键盘
				imm.hideSoftInputFromWindow(fapiaojiashuru.getWindowToken(), 0); //强制隐藏键盘
				imm.hideSoftInputFromWindow(xinshouzhidaojiashuru.getWindowToken(), 0); //强制隐藏键盘
				imm.hideSoftInputFromWindow(gonglishushuru.getWindowToken(), 0); //强制隐藏键盘
				imm.hideSoftInputFromWindow(pailiangshuru.getWindowToken(), 0); //强制隐藏键盘
				imm.hideSoftInputFromWindow(chekuangmiaosushuru.getWindowToken(), 0); //强制隐藏键盘
				KeyboardUtil keyboard = new KeyboardUtil(
						YikouJiaFabuActivity.this, context, chejiahaoshuru);
				keyboard.showKeyboard();
				return false;
			}
		});
		// When the car-code field loses focus, the custom keyboard is hidden; gaining focus
		// changes nothing here.
		chejiahaoshuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (chejiahaoshuru.hasFocus()) {

				} else {
					keyboardView.setVisibility(View.INVISIBLE);
				}
			}
		});
		youxiaoshijianlayout = (RelativeLayout) findViewById(R.id.youxiaoshijianlayout);
		youxiaotime = (TextView) findViewById(R.id.youxiaotime);
		youxiaoshijianlayout.setOnClickListener(this);


		loadinglayout = (LinearLayout) this.findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView(this, loadinglayout,
				R.anim.frame, "正在加载...");

		loadinglayout1 = (LinearLayout) this.findViewById(R.id.loadinglayout1);// 正在提交
		loadinglayout1.setOnClickListener(this);
		commonLoadingView1 = new CommonLoadingView1(this, loadinglayout1,
				R.anim.loading_frame, "正在提交...");
		// jiluchaxun is read once at startup. A later write from buzaitixing only affects future
		// screens.
		SharedPreferences sp = getSharedPreferences("check4s", MODE_PRIVATE);
		jiluchaxun = sp.getBoolean("checkjilu", false);

		fachechaxun = (RelativeLayout) findViewById(R.id.fachechaxun);
		zanbuchaxun = (RelativeLayout) fachechaxun
				.findViewById(R.id.zanbuchaxun);
		buzaitixing = (RelativeLayout) fachechaxun
				.findViewById(R.id.buzaitixing);
		mashangchaxun = (RelativeLayout) fachechaxun
				.findViewById(R.id.mashangchaxun);
		zanbuchaxun.setOnClickListener(this);
		buzaitixing.setOnClickListener(this);
		mashangchaxun.setOnClickListener(this);
		chezhuinfolayout = (LinearLayout) findViewById(R.id.chezhuinfolayout);
		carnameshuru = (EditText) findViewById(R.id.carnameshuru);
		carphoneshuru = (EditText) findViewById(R.id.carphoneshuru);
		carcompanyshuru = (EditText) findViewById(R.id.carcompanyshuru);
		// The owner name, phone and shop fields are shown only when the logged-in user's login
		// name equals the fixed name checked here. tijiao always sends these three values, as
		// empty strings when they are hidden.
		if (BradaDexApplication.userinfo != null) {
			if (!TextUtils.isEmpty(BradaDexApplication.userinfo.getLoginname())) {
				if (BradaDexApplication.userinfo.getLoginname().equals("hxck")) {
					chezhuinfolayout.setVisibility(View.VISIBLE);
				}
			}
		}
		/** 保险 **/
		baoxianyoulayout = (RelativeLayout) findViewById(R.id.baoxianyoulayout);
		baoxianxuanzhong = (ImageView) findViewById(R.id.baoxianxuanzhong);
		baoxianyou = (TextView) findViewById(R.id.baoxianyou);
		baoxianyoulayout.setOnClickListener(this);

		wubaoxianyoulayout = (RelativeLayout) findViewById(R.id.wubaoxianyoulayout);
		baoxianxuanzhong1 = (ImageView) findViewById(R.id.baoxianxuanzhong1);
		baoxianwu = (TextView) findViewById(R.id.baoxianwu);
		wubaoxianyoulayout.setOnClickListener(this);

		baoxianshijianxuanzhe = (RelativeLayout) findViewById(R.id.baoxianshijianxuanzhe);
		kaishishijianlayout = (RelativeLayout) findViewById(R.id.kaishishijianlayout);
		kaishishijianlayout.setOnClickListener(this);
		kaishishijian = (TextView) findViewById(R.id.kaishishijian);
		kaishishijianxuanzhe = (TextView) findViewById(R.id.kaishishijianxuanzhe);

		jiesushijianlayout = (RelativeLayout) findViewById(R.id.jiesushijianlayout);
		jieshushijian = (TextView) findViewById(R.id.jieshushijian);
		jieshushijianxuanzhe = (TextView) findViewById(R.id.jieshushijianxuanzhe);
		jiesushijianlayout.setOnClickListener(this);

		applyFont(context, findViewById(R.id.yikoujialayout));
	}

	@Override
	protected void onDestroy() {
		// locallist is static, so clearing it here stops the next screen from starting with these
		// pictures.
		locallist.clear();
		super.onDestroy();
	}

	@Override
	public void onClick(View arg0) {

		// Picker rows start a child activity and their values come back in onActivityResult. Radio
		// rows only swap the two check images and set the matching field. Most rows also hide the
		// custom keyboard first.
		switch (arg0.getId()) {
		// Choosing the insured option resets insurance to "" and shows the date row. tijiao then
		// requires an end date and assembles start/end.
		case R.id.baoxianyoulayout:
			baoxianxuanzhong.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
			baoxianxuanzhong1.setBackgroundResource(R.drawable.danxuankuangmoren);
			baoxianshijianxuanzhe.setVisibility(View.VISIBLE);
			insurance = "";
			break;

		case R.id.wubaoxianyoulayout:
			baoxianxuanzhong.setBackgroundResource(R.drawable.danxuankuangmoren);
			baoxianxuanzhong1.setBackgroundResource(R.drawable.danxuankuangweixuan);
			baoxianshijianxuanzhe.setVisibility(View.GONE);
			insurance = "0";
			break;
		case R.id.kaishishijianlayout:
			showYears(5);
			break;

		case R.id.jiesushijianlayout:
			showYears(6);
			break;

		// Blocked while an upload is running. Otherwise the current list is handed to
		// UploadImgActivity, which returns the edited list under the same "address" key.
		case R.id.carphotolayout:
			if (tupianshangchuan) {
				Toast.makeText(this, "正在上传，请稍后...", Toast.LENGTH_SHORT).show();
				return;
			}

			Intent photoshowintent = new Intent();
			photoshowintent
					.setClass(YikouJiaFabuActivity.this, UploadImgActivity.class);
			photoshowintent.putStringArrayListExtra("address", locallist);
			startActivityForResult(photoshowintent, PHOTO_PICKED_WITH_DATA);
			break;
		// The emission, colour and validity pickers share NewCarTypeActivity and request code 100.
		// choosetype 4, 1 and 11 select the list, and the results are told apart by resultCode
		// 1115, 1112 and 1117.
		case R.id.paifanglayout:
			Intent paifangintent = new Intent();
			paifangintent.putExtra("choosetype", 4);
			paifangintent.setClass(this, NewCarTypeActivity.class);
			startActivityForResult(paifangintent, 100);
			break;
		case R.id.fanhuilayout:// 返回
			finish();
			break;
		case R.id.yanselayout:
			keyboardView.setVisibility(View.INVISIBLE);
			Intent yanseintent = new Intent();
			yanseintent.putExtra("choosetype", 1);
			yanseintent.setClass(this, NewCarTypeActivity.class);
			startActivityForResult(yanseintent, 100);
			break;
		// The serial picker returns resultCode 10001 with ids, which onActivityResult handles
		// before any requestCode check.
		case R.id.xiliepinpailayout:// 品牌系列
			keyboardView.setVisibility(View.INVISIBLE);
			Intent intentd = new Intent(context, CarSerialActivity.class);
			intentd.putExtra("select_level", 3);
			intentd.putExtra("select_type", 0);
			intentd.putExtra("show_all", false);
			startActivityForResult(intentd, 5000);
			break;

		case R.id.chucangriqilayout:// 选择出厂时间
			keyboardView.setVisibility(View.INVISIBLE);
			showYears(1);
			break;

		case R.id.shangpairiqilayout:// 上牌日期layout
			keyboardView.setVisibility(View.INVISIBLE);
			showYears(2);
			break;

		case R.id.suozaidilayout:// 所在地layout
			keyboardView.setVisibility(View.INVISIBLE);
			Intent intentww = new Intent(YikouJiaFabuActivity.this,
					ProvinceActivity.class);
			intentww.putExtra("tuoyun", 2);
			startActivityForResult(intentww, 1001);
			break;

		case R.id.tidanglayout:// 提档预计
			keyboardView.setVisibility(View.INVISIBLE);
			showYears(3);
			break;

		// The first option stores "0" and the second stores "1"; setvalues reads them back with
		// the same mapping.
		case R.id.shuomingshulayout:// 抵押过
			keyboardView.setVisibility(View.INVISIBLE);
			shuomingshuxuanzhong
					.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
			shuomingshuxuanzhong1
					.setBackgroundResource(R.drawable.danxuankuangmoren);
			mortgage = "0";
			break;

		case R.id.wushuomingshulayout:// 没有过抵押
			keyboardView.setVisibility(View.INVISIBLE);
			shuomingshuxuanzhong
					.setBackgroundResource(R.drawable.danxuankuangmoren);
			shuomingshuxuanzhong1
					.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
			mortgage = "1";
			break;

		case R.id.xiangxipeizhilayout:// 详细配置
			keyboardView.setVisibility(View.INVISIBLE);
			Intent intent2 = new Intent(context, XinxiShuruActivity.class);
			String chekuangmiaosu = peizhishuru.getText().toString();
			intent2.putExtra("xinxishu", chekuangmiaosu);
			startActivityForResult(intent2, 122);
			break;

		case R.id.xiayibu:// 下一步
			tijiao();
			break;

		case R.id.youxiaoshijianlayout:
			keyboardView.setVisibility(View.INVISIBLE);
			Intent timeintent = new Intent();
			timeintent.putExtra("choosetype", 11);
			timeintent.setClass(this, NewCarTypeActivity.class);
			startActivityForResult(timeintent, 100);
			break;

		/** 扫描车架号是否更改完毕 **/
		case R.id.mashangchaxun:// 立即查询
			Intent i = new Intent();
			i.setClass(YikouJiaFabuActivity.this, NewPagesOneActivity.class);
			i.putExtra("selectposition", 0);
			startActivity(i);
			finish();
			break;
		case R.id.buzaitixing:// 不再提醒
			SharedPreferences sp = getSharedPreferences("check4s", MODE_PRIVATE);
			sp.edit().putBoolean("checkjilu", true).commit();
			Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
			Intent i5 = new Intent();
			i5.setClass(YikouJiaFabuActivity.this, NewMyyjkActivity.class);
			i5.putExtra("type", 0);
			startActivity(i5);
			BradaDexApplication.remove();
			finish();
			break;

		case R.id.zanbuchaxun:// 暂不查询
			Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
			Intent i4 = new Intent();
			i4.setClass(YikouJiaFabuActivity.this, NewMyyjkActivity.class);
			i4.putExtra("type", 0);
			startActivity(i4);
			BradaDexApplication.remove();
			finish();
			break;
		}
	}

	private void tijiao() {
		// Nothing is checked or sent while pictures are still uploading.
		if (tupianshangchuan) {
			Toast.makeText(this, "图片上传中请稍后", Toast.LENGTH_SHORT).show();
			return;
		} else {
			picUrl = "";
			// Joins the non-empty slots with commas and then drops the trailing one. Trace: slots
			// "a", null, "b" give "a,b," and then "a,b". Without any uploaded path the result is
			// "" and submission stops.
			for (int i = 0; i < urlmaps.length; i++) {
				if (!TextUtils.isEmpty(urlmaps[i])) {
					picUrl = picUrl + urlmaps[i] + ",";
				}
			}
			if (picUrl.length() > 1) {
				picUrl = picUrl.substring(0, picUrl.length() - 1);
			}
			// 没有上传一口价照片
			if (picUrl.equals("")) {
				Toast.makeText(context, "请先上传车辆图片", Toast.LENGTH_SHORT).show();
				return;
			}
			// 一口价输入为空
			money = yikoujiashuru.getText().toString();
			if (TextUtils.isEmpty(money)) {
				Toast.makeText(context, "请先输入一口价金额", Toast.LENGTH_SHORT).show();
				return;
			}
			// 品牌型号
			if (TextUtils.isEmpty(brandStr)) {
				Toast.makeText(context, "请先选择品牌型号", Toast.LENGTH_SHORT).show();
				return;
			}
			// 车辆所在地
			if (TextUtils.isEmpty(carAddress)) {
				Toast.makeText(context, "请先选择车辆所在地", Toast.LENGTH_SHORT).show();
				return;
			}
			// 出厂日期
			if (TextUtils.isEmpty(prodDate)) {
				Toast.makeText(context, "请先输入出厂日期", Toast.LENGTH_SHORT).show();
				return;
			}
			// 上牌日期
			if (TextUtils.isEmpty(cardDate)) {
				Toast.makeText(context, "请先输入上牌日期", Toast.LENGTH_SHORT).show();
				return;
			}
			// 行驶里程
			mileage = gonglishushuru.getText().toString();
			if (TextUtils.isEmpty(mileage)) {
				Toast.makeText(context, "请先输入行驶里程", Toast.LENGTH_SHORT).show();
				return;
			}
			// 排量
			pailiang = pailiangshuru.getText().toString();
			if (TextUtils.isEmpty(pailiang)) {
				Toast.makeText(context, "请先输入汽车排量", Toast.LENGTH_SHORT).show();
				return;
			}
			// 排放标准
			String standardstr = paifangleixing.getText().toString();
			if (TextUtils.isEmpty(standardstr)) {
				Toast.makeText(context, "请先选择排放标准", Toast.LENGTH_SHORT).show();
				return;
			}
			// 车辆颜色
			if (TextUtils.isEmpty(color)) {
				Toast.makeText(context, "请先选择车辆颜色", Toast.LENGTH_SHORT).show();
				return;
			}
			// 过户次数
			String tradeCount = guohucishushurudd.getText().toString();
			if (TextUtils.isEmpty(tradeCount)) {
				Toast.makeText(context, "请先输入过户次数", Toast.LENGTH_SHORT).show();
				return;
			}

			// 详细配置
			if (TextUtils.isEmpty(detailConfi)) {
				Toast.makeText(context, "请先输入详细配置", Toast.LENGTH_SHORT).show();
				return;
			}
			// 预算评估费用
			String ysxlpg = yusuanshuru.getText().toString();
			if (TextUtils.isEmpty(ysxlpg)) {
				Toast.makeText(context, "请先输入预算修理评估费用", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// 提档预计时间
			if (TextUtils.isEmpty(mentionDate)) {
				Toast.makeText(context, "请先输入提档预计时间", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			if (TextUtils.isEmpty(effectiveday)) {
				Toast.makeText(context, "请先选择有效时间", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			// 车况描述
			des = chekuangmiaosushuru.getText().toString();
			if (TextUtils.isEmpty(des)) {
				Toast.makeText(context, "请先输入车况描述", Toast.LENGTH_SHORT).show();
				return;
			}
			// 配备钥匙把数
			String keycount = yaoshishuru.getText().toString();
			if (TextUtils.isEmpty(keycount)) {
				Toast.makeText(context, "请先输入钥匙把数", Toast.LENGTH_SHORT).show();
				return;
			}

			// 车架号码
			String chejiahao = chejiahaoshuru.getText().toString();
			if (TextUtils.isEmpty(chejiahao)) {
				Toast.makeText(context, "请先输入车架号", Toast.LENGTH_SHORT).show();
				return;
			}

			// When the insured option is active and its date row is visible, a missing start date
			// becomes 无 but a missing end date stops submission.
			if (!insurance.equals("0")
					&& baoxianshijianxuanzhe.getVisibility() == View.VISIBLE) {
				if (insurancebegin.equals("")) {
					insurancebegin = "无";
				}
				if (insuranceend.equals("")) {
					Toast.makeText(context, "请先输入保险结束时间", Toast.LENGTH_SHORT)
							.show();
					return;
				}
			}
			// 防止出现错误
			if (insurance.equals("0") || baoxianshijianxuanzhe.getVisibility()==View.GONE) {
				insurance = "0";
			}else{
				insurance=insurancebegin+"/"+insuranceend;
			}
			newcarPrice = xinshouzhidaojiashuru.getText().toString();
			fpPrice = fapiaojiashuru.getText().toString();
			carCode = chejiahaoshuru.getText().toString();

			Map<String, String> params = new HashMap<String, String>();

			String ownername = carnameshuru.getText().toString();
			String ownerphone = carphoneshuru.getText().toString();
			String ownercompany = carcompanyshuru.getText().toString();
			
			params.put("ownername", ""+ownername);
			params.put("ownerphone", ""+ownerphone);
			params.put("ownercompany", ""+ownercompany);
			
			// Without a network setNetwork is called and no request is made; the owner values
			// already gathered are simply dropped.
			if (!isNetworkAvailable()) {
				setNetwork();
			} else {
				if (loadinglayout1 != null) {
					commonLoadingView1.show();
				}
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("apptoken", BradaDexApplication.apptoken);
				params.put("picUrl", "" + picUrl);
				params.put("insurance", "" + insurance);
				if (!TextUtils.isEmpty(id)) {
					params.put("id", "" + id);
				}
				// 钱
				params.put("money", "" + money);

				// A chosen serial is sent as ids; otherwise the free-text brand is sent. After the
				// serial picker returns an id of 0, carSerial becomes "0" and the brand text is
				// used.
				if (!TextUtils.isEmpty(carSerial) && !carSerial.equals("0")) {
					params.put("carSerial", carSerial);
					params.put("carType", carType);
					params.put("parSerial", parSerial);
				} else {
					params.put("brandStr", String.valueOf(brandStr));
				}

				carCode = chejiahaoshuru.getText().toString();
				if (!TextUtils.isEmpty(carCode)) {
					params.put("carCode", "" + carCode);
				}

				if (!TextUtils.isEmpty(carAddress)) {
					params.put("carAddress", "" + carAddress);
					params.put("areacode", "" + areacode);
				}
				if (!TextUtils.isEmpty(prodDate)) {
					params.put("prodDate", "" + prodDate);
				}
				if (!TextUtils.isEmpty(cardDate)) {
					params.put("cardDate", "" + cardDate);
				}
				if (!TextUtils.isEmpty(newcarPrice)) {
					params.put("newcarPrice", "" + newcarPrice);
				}
				if (!TextUtils.isEmpty(fpPrice)) {
					params.put("fpPrice", "" + fpPrice);
				}
				if (!TextUtils.isEmpty(mileage)) {
					params.put("mileage", "" + mileage);
				}
				if (!TextUtils.isEmpty(pailiang)) {
					params.put("pailiang", "" + pailiang);
				}
				if (!TextUtils.isEmpty(standardstr)) {
					params.put("standardstr", "" + standardstr);
				}
				if (!TextUtils.isEmpty(color)) {
					params.put("color", "" + color);
				}
				if (!TextUtils.isEmpty(tradeCount)) {
					params.put("tradeCount", "" + tradeCount);
				}

				if (!mortgage.equals("")) {
					params.put("mortgage", "" + mortgage);
				}
				params.put("keycount", "" + keycount);
				if (!TextUtils.isEmpty(detailConfi)) {
					params.put("detailConfi", "" + detailConfi);
				}
				if (!TextUtils.isEmpty(ysxlpg)) {
					params.put("ysxlpg", "" + ysxlpg);
				}

				if (!TextUtils.isEmpty(mentionDate)) {
					params.put("mentionDate", "" + mentionDate);
				}

				if (!TextUtils.isEmpty(effectiveday)) {
					// Removes the 天 suffix, so both "30" and "30天" are sent as 30.
					params.put("effectiveday", "" + effectiveday.replace("天", ""));
				}

				if (!TextUtils.isEmpty(des)) {
					params.put("des", "" + des);
				}
				CustomerHttpClient.execute(context, HxServiceUrl.SAVEYKJCAR, params,
						CustomerHttpClient.HttpMethod.GET,
						new CustomerHttpClient.HttpResultCallback() {
							@Override
							public void execute(String result) {
								JsonObject jsonobject = JsonUtil
										.jsonToGoogleJsonObject(result);
								if (jsonobject != null) {
									// groupId has its quotes stripped. foursState and carId are
									// kept as raw JSON text, so a string value keeps its quotes,
									// and foursState equals "1" only when the server sends a bare
									// number.
									if (jsonobject.has("groupId")) {
										groupid = (jsonobject.get("groupId") + "")
												.replaceAll("\"", "");
									}
									if (jsonobject.has("foursState")) {
										foursState = jsonobject.get("foursState") + "";
									}
									if (jsonobject.has("carId")) {
										cheliangid = jsonobject.get("carId") + "";
									}
									if (jsonobject.has("message")) {
										final String pageinfo = jsonobject
												.get("message").toString();
										if (pageinfo.equals("\"success\"")) {

											handler.post(new Runnable() {
												@Override
												public void run() {
													// With a group id, a text message "<brand>
													// 一口价：<money>万" is built for that group chat. The
													// car id, brand, first picture URL, price and the
													// sender's mobile, chat user name and photo are
													// attached as attributes. The send result is only
													// logged and does not affect what happens next.
													if (!TextUtils
															.isEmpty(groupid)) {
														money = yikoujiashuru
																.getText()
																.toString();
														EMConversation conversation = EMChatManager
																.getInstance()
																.getConversation(
																		groupid);
														EMMessage message = EMMessage
																.createSendMessage(EMMessage.Type.TXT);
														message.setChatType(EMMessage.ChatType.GroupChat);
														TextMessageBody txtBody = new TextMessageBody(
																brandStr
																		+ " 一口价："
																		+ money
																		+ "万");
														message.addBody(txtBody);
														String yikoujiaPicUrl = "";
														if (locallist != null) {
															if (locallist
																	.size() > 0) {
																if (locallist
																		.get(0)
																		.contains(
																				"newimg")) {
																	yikoujiaPicUrl = "http://img.carsite.example/upload"
																			+ locallist
																					.get(0);
																} else {
																	yikoujiaPicUrl = "file://"
																			+ locallist
																					.get(0);
																}
															}
														}
														message.setAttribute(
																"yikoujiaCarID",
																cheliangid);
														message.setAttribute(
																"yikoujiaCarBrand",
																brandStr);
														message.setAttribute(
																"yikoujiaPicUrl",
																yikoujiaPicUrl);
														message.setAttribute(
																"yikoujiaMoney",
																money);
														message.setAttribute(
																"actMobile",
																BradaDexApplication.appmobile);
														message.setAttribute(
																"hxusername",
																BradaDexApplication.appusername);
														message.setAttribute(
																"headurl",
																BradaDexApplication.cheyouPhoto);
														// addMessage stores the message in the local
														// conversation before sendMessage runs, so it
														// appears there even if the send later fails.
														message.setReceipt(groupid);
														conversation
																.addMessage(message);
														// 发送消息
														EMChatManager
																.getInstance()
																.sendMessage(
																		message,
																		new EMCallBack() {
																			@Override
																			public void onSuccess() {
																				Log.i("onSuccess", "消息发送成功");
																			}

																			@Override
																			public void onError(
																					int arg0,
																					String arg1) {
																				Log.i("onSuccess", "消息发送失败");
																			}

																			@Override
																			public void onProgress(
																					int arg0,
																					String arg1) {
																				Log.i("onSuccess", "正在发送消息");
																			}
																		});
													}
													if (loadinglayout1 != null) {
														loadinglayout1.removeAllViews();
														loadinglayout1.setVisibility(View.GONE);
													}
													// The query prompt is shown only when a car code was
													// entered, the user has not opted out, and
													// foursState is non-empty and not "1". Otherwise the
													// screen opens the listing with type 0, calls
													// BradaDexApplication.remove() and finishes.
													if (!TextUtils.isEmpty(chejiahaoshuru.getText().toString()) &&
															!jiluchaxun &&
															!TextUtils.isEmpty(foursState) &&
															!foursState.equals("1")) {
														// 走扫描
														fachechaxun
																.setVisibility(View.VISIBLE);
													} else {
														Intent i = new Intent();
														i.setClass(
																YikouJiaFabuActivity.this,
																NewMyyjkActivity.class);
														i.putExtra("type", 0);
														startActivity(i);
														BradaDexApplication
																.remove();
														finish();
													}

												}
											});

										} else {
											// Any other message is shown as its raw JSON text,
											// quotes included. The submit spinner stays visible
											// unless executeSuccess or executeFailure hides it.
											handler.post(new Runnable() {
												@Override
												public void run() {
													Toast.makeText(
															YikouJiaFabuActivity.this,
															"" + pageinfo,
															Toast.LENGTH_SHORT)
															.show();
												}
											});
										}
									}
								}

							}

							@Override
							public void executeSuccess() {
								// Hides the submit spinner; this runs alongside execute, which
								// hides it again on success.
								handler.post(new Runnable() {
									@Override
									public void run() {
										if (loadinglayout1 != null) {
											loadinglayout1.removeAllViews();
											loadinglayout1
													.setVisibility(View.GONE);
										}
									}
								});

							}

							@Override
							public void executeFailure(final String message) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(
												YikouJiaFabuActivity.this,
												"" + message,
												Toast.LENGTH_SHORT).show();
										if (loadinglayout1 != null) {
											loadinglayout1.removeAllViews();
											loadinglayout1
													.setVisibility(View.GONE);
										}
									}
								});

							}

						}, false);
			}
		}
	}

	/**
	 * @param temp
	 *            1表示的是出厂日期 2表示上牌日期 3提档预计 5保险开始 6保险结束
	 */
	private void showYears(final int temp) {

		// The dialog returns an int array: data[0] is the year, data[1] the month and data[2] the
		// day. temp picks the target: 1 and 2 store "<y>年<m>月", 3 stores "<y>年<m>月<d>日", and 5 and
		// 6 store "<y>-<m>-<d>". Months are not zero-padded, so month 6 gives "6".
		Dialog dialog = DialogHelper.onCreateDialog(this, 0,
				new ICallBack() {
					@Override
					public void execute(Object obj) {
						int[] data = (int[]) obj;
						if (data != null) {
							if (temp == 1) {
								String useYear = (data[0] + "") + "";
								String useMonth = (data[1] + "") + "";
								prodDate = useYear + "年" + useMonth + "月";
								chucangriqixuanze.setText(prodDate);
							} else if (temp == 2) {
								String useYear = (data[0] + "") + "";
								String useMonth = (data[1] + "") + "";
								cardDate = useYear + "年" + useMonth + "月";
								shangpairiqixuanzhe.setText(cardDate);
							} else if (temp == 3) {
								String useYear = (data[0] + "") + "";
								String useMonth = (data[1] + "") + "";
								String useday = (data[2] + "") + "";
								mentionDate = useYear + "年" + useMonth
										+ "月" + useday + "日";
								tidangyujitextxuanzhe
										.setText(mentionDate);
							}else if (temp == 5) {
								String useYear = (data[0] + "") + "";
								String useMonth = (data[1] + "") + "";
								String useday = (data[2] + "") + "";
								insurancebegin = useYear + "-" + useMonth
										+ "-" + useday;
								kaishishijianxuanzhe.setText(insurancebegin);
							}else if (temp == 6) {
								String useYear = (data[0] + "") + "";
								String useMonth = (data[1] + "") + "";
								String useday = (data[2] + "") + "";
								insuranceend = useYear + "-" + useMonth
										+ "-" + useday;
								jieshushijianxuanzhe.setText(insuranceend);
							}
						}

					}

					@Override
					public void executeNew(Object obj, int temp) {
					}
				});
		dialog.show();
		// Walks the picker's first two nested groups, whose children are the year, month and day
		// columns at indices 0, 1 and 2. The month and year columns are measured with unspecified
		// size, and their widths are fixed to the measured width.
		DatePicker dp = DateUtil.findDatePicker((ViewGroup) dialog.getWindow()
				.getDecorView());
		if (dp != null) {
			// 月份
			ViewGroup vmonth = (ViewGroup) (((ViewGroup) (((ViewGroup) (dp
					.getChildAt(0))).getChildAt(0))).getChildAt(1));
			if (vmonth != null) {
				vmonth.measure(0, 0);
				vmonth.getLayoutParams().width = vmonth
						.getMeasuredWidth();
			}
			// 年
			ViewGroup vyear = (ViewGroup) (((ViewGroup) (((ViewGroup) (dp
					.getChildAt(0))).getChildAt(0))).getChildAt(0));
			// -->获取天
			if (temp == 1 || temp == 2) {
				try {
					ViewGroup vday = (ViewGroup) (((ViewGroup) (((ViewGroup) (dp
							.getChildAt(0))).getChildAt(0))).getChildAt(2));
					vday.setVisibility(View.GONE);
				} catch (Exception e) {
				}
			}
			if (vyear != null) {
				vyear.measure(0, 0);
				vyear.getLayoutParams().width = vyear.getMeasuredWidth();
			}
		}
	}

	private RelativeLayout carphotolayout;
	private String carAddress;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is tested before requestCode, so the photo branch runs only when the result
		// is not cancelled and not one of the two brand codes. Each picker identifies itself by
		// its own resultCode.
		if (resultCode == RESULT_CANCELED) {
			return;
		} else if (resultCode == 10088) {
			brandStr = data.getStringExtra("pingpai").toString();
			pinpaixuanzhe.setText(brandStr);
		} else if (resultCode == 10001) {
			// Ids missing from the result default to 0 and become "0"; tijiao then falls back to
			// sending the brand text.
			brandStr = data.getStringExtra("serial");
			parSerial = data.getIntExtra("parSerial_ID", 0) + "";
			carSerial = data.getIntExtra("sonSerial_ID", 0) + "";
			carType = data.getIntExtra("carType_ID", 0) + "";
			pinpaixuanzhe.setText(brandStr);
		} else if (requestCode == PHOTO_PICKED_WITH_DATA) {// 九宫格图片
			try {
				locallist = data.getExtras().getStringArrayList("address");
				if (locallist != null && locallist.size() > 0) {
					Uri uri;
					if (locallist.get(0).startsWith("http")) {
						uri = Uri.parse(locallist.get(0));
					} else {
						if (locallist.get(0).contains("newimg")) {
							uri = Uri.parse(SystemConstant.imageurl
									+ locallist.get(0));
						} else {
							uri = Uri.parse("file://" + locallist.get(0));
						}
					}
					alreadyuplaod.setAspectRatio(1.75f);
					alreadyuplaod.setImageURI(uri);
					// urlmaps is rebuilt from the returned list. http entries lose the
					// SystemConstant.imageurl prefix, and "newimg" entries are kept as they are.
					// Plain local files leave their slot null, so tijiao leaves them out of
					// picUrl.
					urlmaps = new String[16];
					for (int i = 0; i < locallist.size(); i++) {
						String pic = locallist.get(i);
						if (!TextUtils.isEmpty(pic)) {
							if (pic.startsWith("http")) {
								try {
									urlmaps[i] = pic.replace(SystemConstant.imageurl, "")
											.trim();
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								if (pic.contains("newimg")) {
									try {
										urlmaps[i] = pic;
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
					}

					blanklayout.setVisibility(View.GONE);
					tixinglayout.setVisibility(View.VISIBLE);
					describecar
							.setText("已上传" + locallist.size() + "张" + " >");
				} else {
					// An empty or missing list becomes an empty one while the uploaded-picture
					// layout stays visible, and urlmaps is left as it was.
					locallist = new ArrayList<String>();
					blanklayout.setVisibility(View.GONE);
					tixinglayout.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
			}
		} else if (resultCode == 1115)// 选择排放标准
		{
			if (data != null) {
				String standardstr = data.getStringExtra("standardstr");
				paifangleixing.setText(standardstr);
			}
		} else if (resultCode == 1112)// 选择车辆颜色
		{
			if (data != null) {
				color = data.getStringExtra("colorstr");
				yansecuanzhe.setText(color);
			}
		} else if (resultCode == 1117)// 有效时间
		{
			if (data != null) {
				effectiveday = data.getStringExtra("time_type");
				youxiaotime.setText(effectiveday);
			}
		} 
		else if (resultCode == 12122)// 信息输入
		{
			// The configuration text returned by XinxiShuruActivity replaces detailConfi, which
			// tijiao requires and sends.
			detailConfi = data.getStringExtra("xinxishuru").toString();
			peizhishuru.setText(detailConfi);
		} 
		else if (resultCode == 90001)// 省份、城市
		{
			// The display text and carAddress are both "<province> <city>", while areacode takes
			// the city's code; tijiao sends areacode only alongside carAddress.
			if (data != null) {
				SystemParam citySystemParam = (SystemParam) data
						.getSerializableExtra("city");
				SystemParam provinceSystemParam = (SystemParam) data
						.getSerializableExtra("province");
				suozaidixuanze.setText(provinceSystemParam.getName() + " "
						+ citySystemParam.getName());
				carAddress = provinceSystemParam.getName() + " "
						+ citySystemParam.getName();
				areacode = citySystemParam.getCode();
			}
		}
	}

	void toservicepic() {
		// Starts an upload only when there are pictures. The flag set here blocks the picture
		// screen and submission until the callback resets it.
		if (locallist.size() > 0) {
			tupianshangchuan = true;
			ImageFileService.flag = true;
			fileUpLoad(new ICallBack() {
				@Override
				public void execute(Object obj) {
					tupianshangchuan = false;
				}

				@Override
				public void executeNew(Object obj, int temp) {
				}
			});
		}
	}

	private void fileUpLoad(final ICallBack callBack) {
		// Entries containing "newimg" are already on the server and go straight into urlmaps.
		// Other entries except "blank" are queued as "<path>=<index>" so each result can be put
		// back at its index. An empty entry stops the method before the task is created.
		ArrayList<String> picturs = new ArrayList<String>();
		urlmaps = new String[16];
		for (int i = 0; i < locallist.size(); i++) {
			String pic = locallist.get(i);
			if (!TextUtils.isEmpty(pic)) {
				if (pic.contains("newimg")) {
					urlmaps[i] = pic;
				} else {
					if (!pic.equals("blank")) {
						picturs.add(pic + "=" + i);
					}
				}
			} else {
				return;
			}
		}
		// Once the task finishes, onPostExecute passes the result list to the callback.
		// Per-picture results arrive earlier through piclistener, because this activity is
		// registered as the listener.
		task = new ImageFileAsyncTask(context, false) {
			@Override
			protected void onPostExecute(ArrayList<JSONObject> result) {
				super.onPostExecute(result);
				callBack.execute(result);
			}
		};
		task.setlistener(this);
		task.execute(picturs);
	}

	@Override
	public void piclistener(String pic, int temPosition) {
		// A result with relativePath and type stores the path at index type in urlmaps and
		// replaces the locallist entry at that index with the server path. Index or parse errors
		// are swallowed.
		JSONObject json = JsonUtil.jsonToJsonObject(pic);
		try {
			if (json != null) {
				if (json.has("relativePath")) {
					String temp = json.getString("relativePath");
					String position = json.getString("type");
					if (!TextUtils.isEmpty(temp)) {
						if (!TextUtils.isEmpty(position)) {
							try {
								urlmaps[Integer.parseInt(position)] = temp;
								locallist.remove(Integer.parseInt(position));
								locallist.add(Integer.parseInt(position), temp);
							} catch (Exception e) {
							}
						}
					}
				}
			}
			// "-1" marks a failed upload: the entry at temPosition gets a "faild" suffix, and the
			// endsWith check keeps a retried failure from getting it twice.
			if ("-1".equals(pic)) {
				String tem = locallist.get(temPosition);
				locallist.remove(temPosition);
				if (tem.endsWith("faild")) {
					locallist.add(temPosition, tem);
				} else {
					tem = tem + "faild";
					locallist.add(temPosition, tem);
				}
			}
			// Recounts progress on each callback. Failures are entries containing "faild";
			// successes are non-empty urlmaps slots whose index is below the list size. Trace:
			// three pictures, two uploaded and one failed, shows 共3张,已经上传2张(失败1张).
			handler.post(new Runnable() {
				@Override
				public void run() {
					int tempfail = 0;
					for (int i = 0; i < locallist.size(); i++) {
						if (locallist.get(i).contains("faild")) {
							tempfail++;
						}
					}
					int tempsuccess = 0;
					for (int i = 0; i < urlmaps.length; i++) {
						if (!TextUtils.isEmpty(urlmaps[i])) {
							if (i < locallist.size()) {
								tempsuccess++;
							}
						}
					}
					describecar.setText("共" + locallist.size() + "张,已经上传"
							+ tempsuccess + "张" + "(失败" + tempfail + "张)");
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
