/*
 * Drives the form for listing a used car for sale, or for editing one when the starting intent
 * carries an id. It builds the choice lists, wires each row to a picker, dialog or radio group
 * that writes a code into a String field, and in edit mode fills those fields from the server's
 * car record. Photos from the camera or a picker screen go into the gallery adapter and are
 * uploaded in the background, and their server paths are collected in the static urlmap.
 * Submitting validates the form and asks the server for the free listing count, then submits
 * either directly or after a paid confirmation; sub builds the request and save sends it. A
 * successful save finishes to the seller list or, when a VIN was entered, first offers the history
 * lookup panel.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.FaBuGallerySellCarImageAdapterNew;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.ImageFileService;
import com.bradadex.model.MemoModel;
import com.bradadex.model.ResultObject;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemParam;
import com.bradadex.system.SystemSession;
import com.bradadex.task.ImageFileAsyncTask;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.KeyboardUtil;
import com.bradadex.util.StringUtil;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.LoadingDialog;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SellCaInputActivityNew extends BaseActivity implements
		View.OnClickListener {
	private Button btn_submit;
	private EditText car_describe;
	private EditText car_mileage;
	private EditText car_price;
	private EditText pifaprice;
	private EditText saleusename;
	private EditText saleusephone;
	private Gallery gallery;
	private FaBuGallerySellCarImageAdapterNew imageAdapter;
	private RadioGroup car_auto;
	private RadioButton car_auto_1;
	private RadioButton car_auto_2;
	private RadioButton car_auto_3;
	private RadioGroup car_foruse;
	private RadioButton carforuse_no;
	private RadioButton carforuse_yes;
	private RadioGroup car_mortgage;
	private RadioButton car_mortgage_no;
	private RadioButton car_mortgage_yes;
	private RadioGroup car_transfer;
	private RadioButton car_transfer_no;
	private RadioButton car_transfer_yes;

	/**
	 * Scratch holder that init reuses for every choice entry it builds; after init it points at
	 * the last emission-standard entry.
	 */
	SystemParam systemParam = new SystemParam();
	/**
	 * Request code for the photo picker screen. onActivityResult checks it only after the
	 * result-code branches.
	 */
	public static final int PHOTO_PICKED_WITH_DATA = 3021;
	/**
	 * Request code for the camera. A camera result is matched by this code and not by its result
	 * code.
	 */
	private static final int CAMERA_WITH_DATA = 3023;
	RelativeLayout gallerylayout;
	LoadingDialog loadingdialog;
	private Activity act;
	/**
	 * Filled by submit with the joined picUrls. sub adds to it only when the gallery holds at
	 * least one real image.
	 */
	Map<String, String> subparams;

	/**
	 * Camera output folder. doTakePhoto creates it on demand, and onActivityResult rebuilds the
	 * captured file's path from it and picName.
	 */
	public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH
			+ "PHOTO");
	/**
	 * Server paths of the images, kept in gallery order and shared by the edit load, the upload
	 * callback, the gallery click and submit. Because the list is static it outlives the instance,
	 * which is why onDestroy clears it.
	 */
	public static ArrayList<String> urlmap = new ArrayList<String>();

	private TextView btnback;
	// 车辆种类
	private String bigType = "1";// 轿车，默认选择轿车
	/**
	 * Paired by index with bigtypesname. The values run "1" to "10" in order, so the name for
	 * value v sits at index v-1, and getData relies on that.
	 */
	String[] bigtypesvalue = new String[] { "1", "2", "3", "4", "5", "6", "7",
			"8", "9", "10" };
	String[] bigtypesname = new String[] { "轿车", "客车", "货车", "皮卡", "摩托车",
			"工程车", "SUV 越野车", "跑车", "商务车", "面包车" };
	/**
	 * Choice list for the vehicle-kind dialog, built by init from the two parallel arrays.
	 */
	private ArrayList<SystemParam> cartypes = new ArrayList<SystemParam>();
	private RelativeLayout cheliangzhonglei;
	private TextView bigtypes;// 车辆类型

	// vin码
	private TextView vinte;
	private ImageView vinwenhao;
	private RelativeLayout vinmatishi;
	private RelativeLayout mengbanvinma1;
	private EditText vinmashuru;
	private RelativeLayout quxiaolayout;
	private KeyboardView keyboardView;

	// 品牌车型
	private RelativeLayout pinpaichexing;
	private TextView serialbrand;

	/**
	 * Brand and series IDs come from the series screen's result or from the edit load. When
	 * parSerial is "" or "0", sub sends the free-text brandStr instead of the IDs.
	 */
	private String parSerial = "";
	private String sonSerial = "";
	private String carType = "";
	private String brandStr = "";// 品牌车型

	// 价格
	private String money = "";
	private String tradePrice = "";
	// 是否上牌
	private String iscard = "1";// 默认上牌
	private RadioGroup shifoushangpai;
	private RadioButton shangpai_yes;
	private RadioButton shangpai_no;

	// 车辆上牌时间
	private String useYear = "";
	private String useMonth = "";
	private TextView licenseplateyears;
	private RelativeLayout shangpaishijian;

	// 行驶里程
	private String journey = "";

	// 车身颜色
	private String color = "";
	/**
	 * These codes are not in index order, so getData turns a stored code into its name with
	 * explicit branches and not by array index.
	 */
	String[] colorvalue = new String[] { "1", "4", "7", "8", "2", "6", "9",
			"3", "5", "10" };
	String[] colorname = new String[] { "黑色", "白色", "银灰", "灰色", "红色", "黄色",
			"橙色", "蓝色", "绿色", "其他" };
	private ArrayList<SystemParam> colorlist = new ArrayList<SystemParam>();
	private RelativeLayout cheshenyanse;
	private TextView carcolor;

	// 车辆用途
	private String carForuse = "";
	// 车辆变速器方式
	private String carAuto = "";
	// 燃油类型
	private String oilWear = "";
	/**
	 * Codes "1" to "5" in order, so code v maps to oilsname[v-1].
	 */
	String[] oilsvalue = new String[] { "1", "2", "3", "4", "5" };
	String[] oilsname = new String[] { "汽油", "柴油", "电力", "混合动力", "燃气" };
	private ArrayList<SystemParam> oillist = new ArrayList<SystemParam>();
	private TextView oils;
	private RelativeLayout ranyouleixing;
	// 排放标准
	private String standard = "";
	/**
	 * Codes start at "0", so code v maps directly to standardsname[v] with no offset.
	 */
	String[] standardsvalue = new String[] { "0", "1", "2", "3", "4", "5", "6" };
	public static String[] standardsname = new String[] { "未知", "国一", "国二",
			"国三", "国三+OBD", "国四", "国五" };
	private ArrayList<SystemParam> standrdlist = new ArrayList<SystemParam>();
	private RelativeLayout paifangbiaozhun;
	private TextView standards;
	// 车辆过户情况
	private String transfer = "";
	// 是否抵押
	private String mortgage = "";

	// 强险年检有效期
	private String insuranceYear = "";
	private String insuranceMonth = "";
	private String inspectionYear = "";
	private String inspectionMonth = "";
	private RelativeLayout nianjiandaoqi;
	private TextView nianjian;
	private TextView qiangxian;
	private RelativeLayout jiaoqiangxian;

	// 拍照上传图片
	private RelativeLayout paizhaoshangchuanlayout;
	private RelativeLayout xiangcelayout;
	private RelativeLayout paizhaolayout;
	private RelativeLayout quxiaolayout1;

	private String picName = "";
	/**
	 * While true, the submit button only shows a wait message. Only the upload callback clears it,
	 * once uploadCount drops to zero.
	 */
	private boolean tupianshangchuan = false;// 标记是否在上传图片
	/**
	 * Number of upload tasks that have started and not yet returned.
	 */
	private int uploadCount = 0;

	/**
	 * Trade-price row. findviews shows it only when NewMyInfoActivity.isxingji is set.
	 */
	View pifajiagelin;
	// 马上查询历史信息
	private RelativeLayout fachechaxun;
	private RelativeLayout zanbuchaxun;
	private RelativeLayout buzaitixing;
	private RelativeLayout mashangchaxun;

	/**
	 * Sent back to the caller in the cancel dialog's result, and set true on the success paths.
	 */
	private boolean hasalter = false;
	/**
	 * Set by initData when an id is passed. sub then adds the id so the save applies to the
	 * existing listing.
	 */
	private boolean isEdit = false;

	/**
	 * -1 means a new listing. Any other value is the listing to load and edit.
	 */
	private int id = -1;

	/**
	 * Animated loader shown while getData waits for the car record.
	 */
	private GifView gf2;

	/**
	 * picName is saved because the activity can be recreated while the camera app is in front.
	 * Without it, onActivityResult would build the photo path from an empty name.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("picName", picName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Keeps the current value as the default when the bundle has no entry.
			picName = savedInstanceState.getString("picName", picName);
		}
		// The layout must be set before findviews, and findviews must run before the dialogs,
		// init, initData and setValues, since all of them touch the views it binds.
		setContentView(R.layout.sell_car_input_main);
		act = this;
		findviews();
		// Paid confirmation, shown through handle message 1 when no free listings are left. Its
		// positive button submits and its negative button only closes it.
		alertDialog = new AlertDialog.Builder(SellCaInputActivityNew.this)
				.setTitle("本次发车将花费2个华币").setMessage("您确定发车吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						submit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				}).create();
		// Created on the UI thread, so messages sent from the HTTP callback thread are handled
		// there. Message 1 asks for the paid confirmation and message 2 submits at once.
		handle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					alertDialog.show();
				}
				if (msg.what == 2) {
					submit();
				}
			}
		};
		// Leaving asks first. Confirming returns result code 1005 with hasalter under the extra
		// key "false", then finishes.
		quxiaodialog = new AlertDialog.Builder(SellCaInputActivityNew.this)
				.setTitle("确定取消？").setMessage("您确定取消吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent data = new Intent();
						data.putExtra("false", hasalter);
						setResult(1005, data);
						finish();

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				}).create();
		init();
		// getData's reply reaches the UI thread through runOnUiThread from the request thread. It
		// is queued behind this onCreate, so setValues has created imageAdapter before the reply
		// adds thumbnails.
		initData();
		setValues();
	}

	Dialog alertDialog;
	Dialog quxiaodialog;
	Handler handle;

	@Override
	protected void onDestroy() {
		// Clears the static list so its paths do not carry over to the next instance of this
		// screen.
		urlmap.clear();
		super.onDestroy();
	}

	protected void initData() {
		// Without the extra the id stays -1 and the form opens empty.
		id = getIntent().getIntExtra("sell_car_list_item", -1);
		if (id != -1) {
			gf2.setVisibility(View.VISIBLE);
			isEdit = true;
			getData();
		}
	}

	/**
	 * Loads an existing listing and copies each non-empty value into both its field and its view.
	 * An empty or missing value leaves the default in place.
	 */
	private void getData() {
		CarService.editCar(id + "", new CustomerHttpClient.HttpConnectionCallback() {
			@Override
			public void execute(final String response) {
				// Called on the request's own thread: the car is shown on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
				// The reply is parsed twice: org.json for the picture lists and Gson for the rest.
				JSONObject json = JsonUtil.jsonToJsonObject(response);
				JsonObject jsonobject = JsonUtil
						.jsonToGoogleJsonObject(response);
				gf2.setVisibility(View.GONE);
				if (jsonobject != null) {
					if (jsonobject.has("message")) {
						// Gson's toString keeps the quotes around a string value, which is why the
						// comparison below includes them.
						String pageinfo = jsonobject.get("message").toString();
						// The plate flag is read from the top level of the reply, not from the car
						// object.
						String tempiscard=jsonobject.has("iscard")?jsonobject.get("iscard").toString():null;
						if (pageinfo.equals("\"success\"")) {
							if (jsonobject.has("car")) {
								String car = jsonobject.get("car").toString();
								EditCarModel editCarmodel = (EditCarModel) JsonUtil
										.jsonToBean(car, EditCarModel.class);
								if (editCarmodel != null) {
									// 车辆种类
									String type = editCarmodel.getBigType();
									if (type != null && !type.equals("")) {
										bigType = type;
										// Example: bigType "3" gives index 2, the third
										// vehicle-kind name.
										bigtypes.setText(bigtypesname[Integer
												.parseInt(bigType) - 1]);
									}
									// 品牌车型
									brandStr = editCarmodel.getBrandStr();
									serialbrand.setText(brandStr);
									String tempcarType = editCarmodel
											.getCarType();
									if (tempcarType != null
											&& !tempcarType.equals("")) {
										carType = tempcarType;
									}
									// 车辆价格
									String tempmoney = editCarmodel.getMoney();
									if (tempmoney != null
											&& !tempmoney.equals("")) {
										money = tempmoney;
										car_price.setText(money);
									}
									// 是否上牌
									if (tempiscard != null
											&& !tempiscard.equals("")) {
										iscard = tempiscard;
										if (iscard.equals("1")) {
											shangpai_yes.setChecked(true);
											shangpaishijian
													.setVisibility(View.VISIBLE);
										} else if (iscard.equals("0")) {
											shangpai_no.setChecked(true);
											shangpaishijian
													.setVisibility(View.GONE);
										}
									}
									// 行驶里程
									String tempjourney = editCarmodel
											.getJourney();
									if (tempjourney != null
											&& !tempjourney.equals("")) {
										journey = tempjourney;
										car_mileage.setText(journey);
									}
									// 车身颜色
									String tempcolor = editCarmodel.getColor();
									if (tempcolor != null
											&& !tempcolor.equals("")) {
										color = tempcolor;
										// A code not matched below is still stored in color, but
										// the label text is left unchanged.
										if (color.equals("1")) {
											carcolor.setText("黑色");
										} else if (color.equals("4")) {
											carcolor.setText("白色");
										} else if (color.equals("7")) {
											carcolor.setText("银灰");
										} else if (color.equals("8")) {
											carcolor.setText("灰色");
										} else if (color.equals("2")) {
											carcolor.setText("红色");
										} else if (color.equals("6")) {
											carcolor.setText("黄色");
										} else if (color.equals("9")) {
											carcolor.setText("橙色");
										} else if (color.equals("3")) {
											carcolor.setText("蓝色");
										} else if (color.equals("5")) {
											carcolor.setText("绿色");
										} else if (color.equals("10")) {
											carcolor.setText("其他");
										}
									}
									// 车辆用途
									String tempforuse = editCarmodel
											.getCarForuse();
									if (tempforuse != null
											&& !tempforuse.equals("")) {
										carForuse = tempforuse;
										if (carForuse.equals("1")) {
											carforuse_no.setChecked(true);
										} else if (carForuse.equals("2")) {
											carforuse_yes.setChecked(true);
										}
									}
									// 自动手动挡
									String tempcarauto = editCarmodel
											.getCarAuto();
									if (tempcarauto != null
											&& !tempcarauto.equals("")) {
										carAuto = tempcarauto;
										if (carAuto.equals("1")) {// 手动
											car_auto_1.setChecked(true);
										} else if (carAuto.equals("2")) {// 自动
											car_auto_2.setChecked(true);
										} else if (carAuto.equals("3")) {// 手自动
											car_auto_3.setChecked(true);
										}
									}
									// 燃油类型
									String tempoilWear = editCarmodel
											.getOilWear();
									if (tempoilWear != null
											&& !tempoilWear.equals("")) {
										oilWear = tempoilWear;
										// Example: oilWear "2" gives index 1, the second fuel
										// name.
										oils.setText(oilsname[Integer
												.parseInt(oilWear) - 1]);
									}
									// 过户情况
									String temptransfer = editCarmodel
											.getTransfer();
									if (temptransfer != null
											&& !temptransfer.equals("")) {
										transfer = temptransfer;
										if (transfer.equals("1")) {// 可过户
											car_transfer_yes.setChecked(true);
										} else if (transfer.equals("2")) {// 不可过户
											car_transfer_no.setChecked(true);
										}
									}
									// 是否抵押
									String tempmortgage = editCarmodel
											.getMortgage();
									if (tempmortgage != null
											&& !tempmortgage.equals("")) {
										mortgage = tempmortgage;
										if (mortgage.equals("1")) {// 是
											car_mortgage_yes.setChecked(true);
										} else if (mortgage.equals("2")) {// 否
											car_mortgage_no.setChecked(true);
										}
									}
									// VIN码
									String license = editCarmodel.getLicense();
									if (license != null && !license.equals("")) {
										// The VIN is stored under license and shown in upper case.
										vinmashuru.setText(license
												.toUpperCase());
									}
									// memo
									String memo = editCarmodel.getMemo();
									// memo is itself a JSON string with the same keys that sub
									// writes, so it is parsed a second time into MemoModel.
									if (memo != null && !memo.equals("")) {
										MemoModel memoModel = (MemoModel) JsonUtil
												.jsonToBean(memo,
														MemoModel.class);
										if (memoModel != null) {
											// 批发价格
											String temptradePrice = memoModel
													.getTradePrice();
											if (temptradePrice != null
													&& !temptradePrice
															.equals("")) {
												tradePrice = temptradePrice;
												pifaprice.setText(tradePrice);
											}
											// 是否原厂四大件
											String foursid = memoModel
													.getFourstyle();// 1为四大件，0为否
											// A fourstyle of "1" locks the VIN field. Any other
											// value, including none, leaves it editable.
											if (foursid != null
													&& foursid.equals("1")) {
												vinmashuru.setEnabled(false);
											} else {
												vinmashuru.setEnabled(true);
											}
											// 排放标准
											String tempstandard = memoModel
													.getStandard();
											if (tempstandard != null
													&& !tempstandard.equals("")) {
												standard = tempstandard;
												// No offset is needed because standard codes start
												// at 0. Example: "3" gives the fourth name.
												standards.setText(standardsname[Integer
														.parseInt(standard)]);
											}
											// 交强险有效期
											String tempinsuranceYear = memoModel
													.getInsuranceYear();
											String tempinsuranceMont = memoModel
													.getInsuranceMonth();
											if (tempinsuranceYear != null
													&& !tempinsuranceYear
															.equals("")) {
												insuranceYear = tempinsuranceYear;
												// The month is copied only when a year is present,
												// so a month without a year is dropped.
												insuranceMonth = tempinsuranceMont;
												qiangxian
														.setText(insuranceYear
																+ "年"
																+ insuranceMonth
																+ "月");
											}
											// 验车有效期
											String tempinspectionYear = memoModel
													.getInspectionYear();
											String tempinspectionMonth = memoModel
													.getInspectionMonth();
											if (tempinspectionYear != null
													&& !tempinspectionYear
															.equals("")) {
												inspectionYear = tempinspectionYear;
												inspectionMonth = tempinspectionMonth;
												nianjian.setText(inspectionYear
														+ "年"
														+ inspectionMonth
														+ "月");
											}
											// 车况描述
											String tempdesc = memoModel
													.getDesc();
											if (tempdesc != null
													&& !tempdesc.equals("")) {
												car_describe.setText(tempdesc);
											}
										}
									}
								}
							}
							// 品牌Id
							if (jsonobject.has("parSerial")) {
								String car = jsonobject.get("parSerial").toString();
								// The brand entry is parsed as an EditCarModel only to read its
								// id.
								EditCarModel editCarmodel = (EditCarModel) JsonUtil
										.jsonToBean(car, EditCarModel.class);
								String id = editCarmodel.getId();
								if (id != null && !id.equals("")) {
									parSerial = id;
								}
							}
							// 车型Id
							if (jsonobject.has("sonSerial")) {
								String car = jsonobject.get("sonSerial").toString();
								EditCarModel editCarmodel = (EditCarModel) JsonUtil
										.jsonToBean(car, EditCarModel.class);
								String id = editCarmodel.getId();
								if (id != null && !id.equals("")) {
									sonSerial = id;
								}
							}
							// 年限月份
							if (jsonobject.has("useYear")&&jsonobject.has("useMonth")) {
								// Removes the quotes that Gson's toString keeps around string
								// values.
								useYear = jsonobject.get("useYear").toString().replace("\"", "");
								useMonth = jsonobject.get("useMonth").toString().replace("\"", "");
								licenseplateyears.setText(useYear+"年"+useMonth+"月");
							}
							// picUrl图片列表
							JSONObject jsonCar = null;
							try {
								// Throws when the reply has no "car" object. The catch leaves
								// jsonCar null, so the picture block is skipped.
								jsonCar = json.getJSONObject("car");
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							if (jsonCar != null && jsonCar.has("picUrl")) {
								try {
										String arr = jsonCar.getString("picUrl");
										
										// smallPicList is read from the top level. If it is
										// missing, getString throws and the catch below skips all
										// pictures.
										String smallPicList = json.getString("smallPicList");
										JsonArray smalljsonarray=JsonUtil.jsonToGoogleJsonArray(smallPicList);
										JsonArray picsjsonarray=JsonUtil.jsonToGoogleJsonArray(arr);
										if (smalljsonarray != null && smalljsonarray.size() > 0) {

											if (!TextUtils.isEmpty(arr)) {
												// Thumbnails go into the adapter, and the full path
												// at the same index goes into urlmap, so the two
												// stay aligned. When picUrl is shorter, "" keeps the
												// slot: 3 thumbnails and 2 paths give urlmap url0,
												// url1, "".
												for (int i = 0; i < smalljsonarray.size(); i++) {
													String smallurl=smalljsonarray.get(i).getAsString();
													String picUrl="";
													if(picsjsonarray.size()>i){
														picUrl=picsjsonarray.get(i).getAsString();
													}
													urlmap.add(picUrl);
													imageAdapter.add(smallurl);
												}
												imageAdapter.notifyDataSetChanged();
											}

									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

						} else {
							// A reply whose message is not success hides the loader and shows the
							// load-failure toast.
							handle.post(new Runnable() {
								@Override
								public void run() {
									gf2.setVisibility(View.GONE);
									Toast.makeText(context, "获取车辆信息失败", Toast.LENGTH_SHORT)
											.show();
								}
							});
						}
					} else {
						// A reply that cannot be parsed, or that has no message key, is handled
						// the same way as a failure.
						handle.post(new Runnable() {
							@Override
							public void run() {
								gf2.setVisibility(View.GONE);
								Toast.makeText(context, "获取车辆信息失败", Toast.LENGTH_SHORT)
										.show();
							}
						});
					}
				}
					}
				});
			}

			@Override
			public String fail(String response) {
				// Posted through handle, which runs on the UI thread, so the loader can be hidden
				// from the failure callback.
				handle.post(new Runnable() {
					@Override
					public void run() {
						gf2.setVisibility(View.GONE);
						Toast.makeText(context, "获取车辆信息失败", Toast.LENGTH_SHORT).show();
					}
				});
				return null;
			}
		});
	}

	private void findviews() {
		// 查询是否有过舍去历史记录
		SharedPreferences check4sbuzaitixing = getSharedPreferences("check4s",
				0);
		// True once the user picked "don't remind again" on the history panel. save then skips
		// that panel.
		jiluchaxun = check4sbuzaitixing.getBoolean("checkjilu", false);

		gf2 = (GifView) findViewById(R.id.gif22);
		gf2.setGifImage(R.drawable.myself);
		gf2.setGifImageType(GifView.GifImageType.COVER);

		btnback = (TextView) this.findViewById(R.id.btnback);
		btnback.setOnClickListener(this);

		// vin码提示
		vinmatishi = (RelativeLayout) this.findViewById(R.id.vimatishilayout);
		mengbanvinma1 = (RelativeLayout) vinmatishi
				.findViewById(R.id.mengbanvinmasd);
		quxiaolayout = (RelativeLayout) vinmatishi
				.findViewById(R.id.quxiaolayout);
		mengbanvinma1.setOnClickListener(this);
		quxiaolayout.setOnClickListener(this);

		vinwenhao = (ImageView) this.findViewById(R.id.vinwenhao);
		vinwenhao.setOnClickListener(this);

		// 车辆种类
		cheliangzhonglei = (RelativeLayout) this
				.findViewById(R.id.cheliangzhonglei);
		bigtypes = (TextView) this.findViewById(R.id.bigtypes);
		cheliangzhonglei.setOnClickListener(this);

		// 品牌车型
		pinpaichexing = (RelativeLayout) this.findViewById(R.id.pinpaichexing);
		serialbrand = (TextView) this.findViewById(R.id.serial);
		pinpaichexing.setOnClickListener(this);

		// vin码
		vinmashuru = (EditText) this.findViewById(R.id.vinmashuru11);

		vinte = (TextView) this.findViewById(R.id.vinte);
		// Cleared on every start.
		vinte.setText("");
		keyboardView = (KeyboardView) this.findViewById(R.id.keyboard_view);
        // Keeps the system keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// 禁止VIN码输入框弹出系统键盘
		try {
			// Calls setShowSoftInputOnFocus(false) through reflection so that focusing the VIN
			// field does not raise the system keyboard. Any failure is only printed, and the field
			// then falls back to normal focus behaviour.
			Method setShowSoftInputOnFocus = this.vinmashuru.getClass().getMethod(
					"setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
			setShowSoftInputOnFocus.setAccessible(true);
			setShowSoftInputOnFocus.invoke(this.vinmashuru, new Object[]{Boolean.valueOf(false)});
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// car_price and the other fields are assigned later in findviews, but this listener runs
		// only on a touch, after all of them are bound. It hides the system keyboard for each of
		// those fields, shows the custom VIN keyboard, and returns false so the EditText still
		// handles the touch itself.
		vinmashuru.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(car_price.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(pifaprice.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(car_mileage.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(saleusename.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(saleusephone.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(car_describe.getWindowToken(), 0);
				
				new KeyboardUtil(act, context, vinmashuru).showKeyboard();
				return false;
			}
		});
		// Hides the custom keyboard as soon as the VIN field loses focus.
		vinmashuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!vinmashuru.hasFocus()) {
					keyboardView.setVisibility(View.INVISIBLE);
				}
			}
		});

		// 车辆价格
		car_price = (EditText) this.findViewById(R.id.price);

		pifajiagelin = this.findViewById(R.id.pifajiagelin);
		// A static flag on another screen decides whether the trade-price row is offered.
		if (NewMyInfoActivity.isxingji) {
			pifajiagelin.setVisibility(View.VISIBLE);
		} else {
			pifajiagelin.setVisibility(View.GONE);
		}

		// 批发价格
		pifaprice = (EditText) this.findViewById(R.id.pifaprice);

		// 是否上牌
		shifoushangpai = (RadioGroup) this.findViewById(R.id.shifoushangpai);
		shangpai_yes = (RadioButton) this.findViewById(R.id.shangpai_yes);
		shangpai_no = (RadioButton) this.findViewById(R.id.shangpai_no);
		// Keeps iscard and the plate-date row in step with the radio choice. shangpaishijian is
		// bound further down, but this runs only on later user changes.
		shifoushangpai
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int radioButtonId = group.getCheckedRadioButtonId();
						RadioButton rb = (RadioButton) findViewById(radioButtonId);
						if (checkedId == shangpai_yes.getId()) {
							iscard = "1";
							shangpaishijian.setVisibility(View.VISIBLE);
						} else {
							iscard = "0";// 0为没上牌
							shangpaishijian.setVisibility(View.GONE);
						}
					}
				});

		// 车辆上牌时间
		licenseplateyears = (TextView) this
				.findViewById(R.id.licenseplateyears);
		shangpaishijian = (RelativeLayout) this
				.findViewById(R.id.shangpaishijian);
		shangpaishijian.setOnClickListener(this);

		// 行驶里程
		car_mileage = (EditText) this.findViewById(R.id.mileage);

		// 车身颜色
		cheshenyanse = (RelativeLayout) this.findViewById(R.id.cheshenyanse);
		carcolor = (TextView) this.findViewById(R.id.color);
		cheshenyanse.setOnClickListener(this);

		// 车辆用途
		car_foruse = (RadioGroup) this.findViewById(R.id.carforuse);
		carforuse_no = (RadioButton) this.findViewById(R.id.carforuse_no);
		carforuse_yes = (RadioButton) this.findViewById(R.id.carforuse_yes);

		// The "no" button maps to "1" and any other choice to "2".
		car_foruse
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int radioButtonId = group.getCheckedRadioButtonId();
						RadioButton rb = (RadioButton) findViewById(radioButtonId);
						if (checkedId == carforuse_no.getId()) {
							carForuse = "1";
						} else {
							carForuse = "2";
						}
					}
				});
		// 车辆变速器
		car_auto = (RadioGroup) this.findViewById(R.id.carauto);
		car_auto_1 = (RadioButton) this.findViewById(R.id.carauto_1);
		car_auto_2 = (RadioButton) this.findViewById(R.id.carauto_2);
		car_auto_3 = (RadioButton) this.findViewById(R.id.carauto_3);
		// Buttons 1 and 2 map to "1" and "2". Any other checked id maps to "3".
		car_auto.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) findViewById(radioButtonId);
				if (checkedId == car_auto_1.getId()) {
					carAuto = "1";// 1为手动挡
				} else if (checkedId == car_auto_2.getId()) {
					carAuto = "2";// 2为自动挡
				} else {
					carAuto = "3";// 3为手自一体
				}
			}
		});

		// 拍照上传图片布局
		paizhaoshangchuanlayout = (RelativeLayout) this
				.findViewById(R.id.paizhaoshangchuanlayout);
		xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout
				.findViewById(R.id.xiangcelayout);
		paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout
				.findViewById(R.id.paizhaolayout);
		quxiaolayout1 = (RelativeLayout) paizhaoshangchuanlayout
				.findViewById(R.id.quxiaolayout);
		xiangcelayout.setOnClickListener(this);
		paizhaolayout.setOnClickListener(this);
		quxiaolayout1.setOnClickListener(this);

		// 燃油类型
		ranyouleixing = (RelativeLayout) this.findViewById(R.id.ranyouleixing);
		oils = (TextView) this.findViewById(R.id.oils);
		ranyouleixing.setOnClickListener(this);

		// 排放标准
		paifangbiaozhun = (RelativeLayout) this
				.findViewById(R.id.paifangbiaozhun);
		standards = (TextView) this.findViewById(R.id.standards);
		paifangbiaozhun.setOnClickListener(this);

		// 车辆过户情况
		car_transfer = (RadioGroup) this.findViewById(R.id.transfer);
		car_transfer_yes = (RadioButton) this.findViewById(R.id.transfer_yes);
		car_transfer_no = (RadioButton) this.findViewById(R.id.transfer_no);
		// The yes button gives "1", anything else "2". The mortgage group below follows the same
		// pattern.
		car_transfer
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int radioButtonId = group.getCheckedRadioButtonId();
						RadioButton rb = (RadioButton) findViewById(radioButtonId);
						if (checkedId == car_transfer_yes.getId()) {
							transfer = "1";// 1为可过户
						} else {
							transfer = "2";// 2为不可过户
						}
					}
				});

		// 是否抵押
		car_mortgage = (RadioGroup) this.findViewById(R.id.mortgage);
		car_mortgage_yes = (RadioButton) this.findViewById(R.id.mortgage_yes);
		car_mortgage_no = (RadioButton) this.findViewById(R.id.mortgage_no);
		car_mortgage
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int radioButtonId = group.getCheckedRadioButtonId();
						RadioButton rb = (RadioButton) findViewById(radioButtonId);
						if (checkedId == car_mortgage_yes.getId()) {
							mortgage = "1";
						} else {
							mortgage = "2";
						}
					}
				});

		// 销售人员
		saleusename = (EditText) this.findViewById(R.id.saleusername);
		saleusephone = (EditText) this.findViewById(R.id.saleusephone);
		// The sales-person rows stay visible only when the user's getProblem value matches,
		// ignoring case. sub sends them only on an exact match.
		String huaxiausermarket = SystemSession.getInstance().getUser()
				.getProblem();
		if (!"huaxiausermarket".equalsIgnoreCase(huaxiausermarket)) {
			((RelativeLayout) saleusename.getParent()).setVisibility(View.GONE);
			((RelativeLayout) saleusephone.getParent())
					.setVisibility(View.GONE);
		}

		// 交强险有效期
		jiaoqiangxian = (RelativeLayout) this.findViewById(R.id.jiaoqiangxian);
		qiangxian = (TextView) this.findViewById(R.id.qiangxian);
		jiaoqiangxian.setOnClickListener(this);

		// 年检有效期
		nianjiandaoqi = (RelativeLayout) this.findViewById(R.id.nianjiandaoqi);
		nianjian = (TextView) this.findViewById(R.id.nianjian);
		nianjiandaoqi.setOnClickListener(this);

		// 车况描述
		car_describe = (EditText) this.findViewById(R.id.describe);

		// 车辆图片
		gallery = (Gallery) findViewById(R.id.gallery);
		gallerylayout = (RelativeLayout) findViewById(R.id.gallerylayout);
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int postion,
					long arg3) {

				// The last gallery item acts as the add tile and opens the photo-source panel. Any
				// other item offers an action on that image.
				if (postion == gallery.getCount() - 1) {// 添加图片
					paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
				} else {
					String url;
					try {
						url = (String) imageAdapter.getItem(postion);
						// The server path is taken from urlmap at the same position as the
						// thumbnail. If the lists are out of step, the exception is swallowed and
						// no dialog appears.
						final String relpath = urlmap.get(postion);
						new AlertDialog.Builder(SellCaInputActivityNew.this)
								.setTitle("提示")
								.setMessage(
										"选择操作")
								.setPositiveButton(R.string.upcar,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												// Hands both the thumbnail and its urlmap entry to
												// imageAdapter.first.
												imageAdapter.first(url, relpath);
											}
										})
								.setNegativeButton(R.string.dialog_cancle,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												dialog.dismiss();
											}
										}).create().show();

					} catch (Exception e1) {
					}

				}
			}
		});
		btn_submit = (Button) this.findViewById(R.id.submit);
		btn_submit.setOnClickListener(this);

		// 马上查询历史信息相关布局
		fachechaxun = (RelativeLayout) this.findViewById(R.id.fachechaxun);
		zanbuchaxun = (RelativeLayout) fachechaxun
				.findViewById(R.id.zanbuchaxun);
		buzaitixing = (RelativeLayout) fachechaxun
				.findViewById(R.id.buzaitixing);
		mashangchaxun = (RelativeLayout) fachechaxun
				.findViewById(R.id.mashangchaxun);
		zanbuchaxun.setOnClickListener(this);
		buzaitixing.setOnClickListener(this);
		mashangchaxun.setOnClickListener(this);

		// 带入传来的品牌和VIN码
		String carbrand = getIntent().getStringExtra("carbrand");
		if (!TextUtils.isEmpty(carbrand)) {
			serialbrand.setText(carbrand);
			brandStr = carbrand;
		}

		String vinma = getIntent().getStringExtra("vinma");
		if (!TextUtils.isEmpty(vinma)) {
			// Looks up the same view again before setting the passed VIN.
			vinmashuru = (EditText) findViewById(R.id.vinmashuru11);
			vinmashuru.setText(vinma);
		}

		// 带入传来的行驶里程
		String total_mileage = getIntent().getStringExtra("total_mileage");
		if (!TextUtils.isEmpty(total_mileage)) {
			try {
				// The passed value is divided by 10000 for both the field and journey. Example:
				// "123456" becomes 12.3456. A value that fails to parse leaves both empty.
				car_mileage.setText(Double.parseDouble(total_mileage) / 10000
						+ "");
				journey = Double.parseDouble(total_mileage) / 10000 + "";
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Starts the camera with an output file in PHOTO_DIR. The name is kept in picName so
	 * onActivityResult can find the saved image.
	 */
	protected void doTakePhoto() {
		try {
			// 启动相机拍照
			PHOTO_DIR.mkdirs();// 创建照片的存储目录
			Intent imageCaptureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			picName = getPhotoFileName();
			// Removing '-' and ':' turns the pattern into yyyyMMdd HHmmss.jpg. The space stays.
			picName = picName.replace("-", "");
			picName = picName.replace(":", "");

			File out = new File(PHOTO_DIR, picName);

			Uri uri = Uri.fromFile(out);

			// EXTRA_OUTPUT makes the camera write the full image to the file instead of returning
			// a thumbnail.
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			imageCaptureIntent.putExtra(
					MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(imageCaptureIntent, CAMERA_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(SellCaInputActivityNew.this, "doTakePhoto：e=" + e, Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * The name has one-second resolution, so two shots in the same second share a path.
	 * containsUrl in onActivityResult then keeps the gallery from showing it twice.
	 */
	public String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	@SuppressLint("SimpleDateFormat")
	protected void doPickPhotoFromGallery() {
		try {
			// 打开相册选择图片
			Intent intent = new Intent(SellCaInputActivityNew.this,
					NewPhotoSelectActivity.class);
			// The count minus one leaves out the add tile, so canchoose is how many more images
			// fit under 16. Example: 5 images plus the tile gives 16 - 5 = 11.
			int gcount = gallery.getCount() - 1;
			intent.putExtra("canchoose", 16 - gcount);
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(SellCaInputActivityNew.this, "无法打开相册", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void setValues() {
		imageAdapter = new FaBuGallerySellCarImageAdapterNew(context,
				gallery);
		// Seeds the adapter with the "blank" entry. That is why count checks elsewhere compare
		// against 1 and why uploads skip that value.
		imageAdapter.add("blank");
		gallery.setAdapter(imageAdapter);
	}

	private void init() {
		// The bounds 10, 10, 5 and 7 match the lengths of the parallel arrays. Each pass pairs
		// value i with name i in a new SystemParam.
		for (int i = 0; i < 10; i++) {
			systemParam = new SystemParam();
			systemParam.setValue(bigtypesvalue[i]);
			systemParam.setName(bigtypesname[i]);
			cartypes.add(systemParam);
		}
		for (int i = 0; i < 10; i++) {
			systemParam = new SystemParam();
			systemParam.setValue(colorvalue[i]);
			systemParam.setName(colorname[i]);
			colorlist.add(systemParam);
		}
		for (int i = 0; i < 5; i++) {
			systemParam = new SystemParam();
			systemParam.setValue(oilsvalue[i]);
			systemParam.setName(oilsname[i]);
			oillist.add(systemParam);
		}
		for (int i = 0; i < 7; i++) {
			systemParam = new SystemParam();
			systemParam.setValue(standardsvalue[i]);
			systemParam.setName(standardsname[i]);
			standrdlist.add(systemParam);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the screen start to the XGPushManager and StatService libraries.
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		case R.id.btnback:
			quxiaodialog.show();
			break;
		case R.id.pinpaichexing:
			showCarSerial();
			break;
		// Closes the history panel without a lookup, counts the listing as published, and returns
		// to the seller list.
		case R.id.zanbuchaxun:// 暂不查询
			hasalter = true;
			Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.setClass(this, SellCarActivity.class);
			startActivity(intent);
			this.finish();

			break;
		case R.id.buzaitixing:// 不再提醒
			// 存储状态
			SharedPreferences check4sbuzaitixing = getSharedPreferences(
					"check4s", 0);
			// Persists the choice that findviews reads into jiluchaxun, so later saves skip the
			// history panel.
			check4sbuzaitixing.edit().putBoolean("checkjilu", true).commit();

			hasalter = true;
			Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
			Intent intent1 = new Intent();
			intent1.setClass(this, SellCarActivity.class);
			startActivity(intent1);
			this.finish();
			break;
		case R.id.mashangchaxun:// 马上查询
			Intent i = new Intent();
			i.setClass(this, NewCheck4SActivity.class);
			// Passes the VIN and the car id that save read from the server's reply.
			i.putExtra("vin",  this.vinmashuru.getText().toString());
			i.putExtra("carId", cheliangid);
			this.startActivity(i);
			finish();
			break;
		case R.id.xiangcelayout:
			doPickPhotoFromGallery();
			break;
		case R.id.paizhaolayout:
			// The camera writes into PHOTO_DIR, so it is started only when external storage is
			// mounted.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				doTakePhoto();
			} else {
				Toast.makeText(context, "没有SD卡", Toast.LENGTH_LONG).show();
			}
			break;
		// The mask and the cancel button both close the VIN help and the photo-source panel. The
		// two panels each contain a view with the cancel id, so either one ends here.
		case R.id.mengbanvinmasd:
		case R.id.quxiaolayout:
			// 提示关闭
			vinmatishi.setVisibility(View.GONE);
			paizhaoshangchuanlayout.setVisibility(View.GONE);
			break;
		case R.id.cheliangzhonglei:
			// The number passed to createDialogCarCommon selects which field the selection fills:
			// 1 kind, 2 colour, 3 fuel, 4 standard.
			createDialogCarCommon(cartypes, 1, "车辆种类");
			break;
		case R.id.vinwenhao:
			vinmatishi.setVisibility(View.VISIBLE);
			break;
		case R.id.shangpaishijian:
			showCarYears();
			break;
		case R.id.cheshenyanse:
			createDialogCarCommon(colorlist, 2, "车身颜色");
			break;
		case R.id.ranyouleixing:
			createDialogCarCommon(oillist, 3, "燃油类型");
			break;
		case R.id.paifangbiaozhun:
			createDialogCarCommon(standrdlist, 4, "排放标准");
			break;
		case R.id.jiaoqiangxian:
			showCarYears1();
			break;
		case R.id.nianjiandaoqi:
			showCarYears2();
			break;
		case R.id.submit:
			// No submission while an upload is running, so urlmap is complete when submit joins
			// it.
			if (tupianshangchuan) {
				Toast.makeText(SellCaInputActivityNew.this, "图片上传中请稍后", Toast.LENGTH_LONG)
						.show();
			} else {
				String vin = vinmashuru.getText().toString();
				// The VIN is optional, but when it is given it must be exactly 17 characters.
				if (vin != null && !vin.equals("")) {
					if (vin.length() != 17) {
						Toast.makeText(context, "请先输入正确的17位VIN码", Toast.LENGTH_SHORT).show();
						return;
					}
				}

				// 是否选择品牌车型
				if (TextUtils.isEmpty(serialbrand.getText().toString())) {
					Toast.makeText(act, "请先选择车辆的品牌", Toast.LENGTH_SHORT).show();
					return;
				}

				// 判断预售价格
				if (TextUtils.isEmpty(car_price.getText().toString())) {
					Toast.makeText(act, "请先输入预售价格", Toast.LENGTH_SHORT).show();
					return;
				}

				// 判断是否上牌
				if (!TextUtils.isEmpty(iscard) && iscard.equals("1")) {
					// 判断上牌时间
					if (TextUtils.isEmpty(useYear)
							|| TextUtils.isEmpty(useMonth)) {
						Toast.makeText(act, "请先选择上牌时间", Toast.LENGTH_SHORT).show();
						return;
					}
				}

				// 判断行驶里程
				if (TextUtils.isEmpty(car_mileage.getText().toString())) {
					Toast.makeText(act, "请先输入车辆行驶里程", Toast.LENGTH_SHORT).show();
					return;
				}

				if (!isNetworkAvailable()) {
					setNetwork();
					return;
				}
				// This dialog stays referenced in loadingdialog and is passed on to save, which
				// hides it again after the save reply.
				loadingdialog = new LoadingDialog(SellCaInputActivityNew.this,
						"正在发布中,请稍后...");
				loadingdialog.dialogMessage="正在发布中,请稍后...";
				loadingdialog.show();
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", SystemSession.getInstance().getUser()
						.getToken());
				params.put("loginName", SystemSession.getInstance().getUser()
						.getLogin_name());
				// Asks the server how many free listings remain before saving. The reply decides
				// between a direct submit and the paid confirmation.
				CustomerHttpClient.execute(this, "http://203.0.113.1//mobile/getfreecount.json", params,
						CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

							@Override
							public void execute(String response) {
								// The loader is hidden through runOnUiThread, and every later view
								// change in this callback goes through runOnUiThread or handle.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										loadingdialog.hide();
									}
								});

								JsonObject jsonobject = JsonUtil
										.jsonToGoogleJsonObject(response);
								if (jsonobject != null) {
									if (jsonobject.has("baseVo")) {
										String baseVo = jsonobject.get(
												"baseVo").toString();
										ResultObject userself = (ResultObject) JsonUtil
												.jsonToBean(baseVo,
														ResultObject.class);
										// A baseVo error containing that account phrase stops the
										// flow with a dialog that can open the dialer on a fixed
										// number.
										if (userself != null
												&& !TextUtils.isEmpty(userself
														.getErrMsg())
												&& userself.getErrMsg()
														.contains("该账号")) {
											try {
												runOnUiThread(new Runnable() {

													@Override
													public void run() {
														DialogHelper
																.Confirm(SellCaInputActivityNew.this,
																		R.string.dialog_tips,
																		R.string.sellcarinput,
																		R.string.dialog_ok,
																		new DialogInterface.OnClickListener() {
																			public void onClick(
																					DialogInterface dialog,
																					int which) {
																				Intent intent = new Intent();
																				intent.setAction(Intent.ACTION_DIAL);
																				intent.setData(Uri
																						.parse("tel:01000000000"));
																				startActivity(intent);
																			}
																		},
																		R.string.dialog_cancle,
																		null);
													}
												});
												return;
											} catch (Exception e) {
											}
										}
									}
									if (jsonobject.has("freeCount")) {
										String temp = jsonobject.get(
												"freeCount").toString();
										String freecount = temp.trim();
										// With no free listings, the balance in "money" decides.
										// Example: "5.5" is at least 2, so the confirmation is
										// shown, while "1" gives the top-up toast. If "money" is
										// absent, nothing further happens.
										if (freecount.equals("0")) {
											String money1 = "0";
											if (jsonobject.has("money")) {
												money1 = jsonobject.get("money")
														.toString().trim();
												if (Double.parseDouble(money1) >= 2) {
													Message msg = new Message();
													msg.what = 1;
													handle.sendMessage(msg);
												} else {
													runOnUiThread(new Runnable() {

														@Override
														public void run() {
															Toast.makeText(
																	SellCaInputActivityNew.this,
																	"华币不足，请充值华币",
																	0).show();
														}
													});
												}
											}
										} else {
											// Any other free count submits at once through handle
											// message 2.
											Message msg = new Message();
											msg.what = 2;
											handle.sendMessage(msg);
										}

									}

								}

							}

							@Override
							public void executeSuccess() {

							}

							@Override
							public void executeFailure(String message) {
								// Transport failure only shows the retry toast.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(SellCaInputActivityNew.this,
												"发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
									}
								});

							}

						}, false);
			}
			break;
		}
	}

	/**
	 * Shows a shared single-choice dialog over the given list and writes the selected value and
	 * name into the field chosen by temp.
	 */
	private void createDialogCarCommon(ArrayList<SystemParam> item,
			final int temp, String title) {
		AlertDialog dialog = DialogHelper.createDialogCarCommonNew(this, item,
				temp, title, new ICallBack() {
					@Override
					public void execute(Object obj) {
					}

					@Override
					public void executeNew(Object obj, int temp) {
						SystemParam priceCode = (SystemParam) obj;
						// A null selection changes nothing.
						if (priceCode != null) {
							if (temp == 1) {// 车辆种类
								String name = priceCode.getName();
								bigType = priceCode.getValue();
								bigtypes.setText(name);
							} else if (temp == 2) {// 车身颜色
								String name = priceCode.getName();
								color = priceCode.getValue();
								carcolor.setText(name);
							} else if (temp == 3) {// 燃油类型
								String name = priceCode.getName();
								oilWear = priceCode.getValue();
								oils.setText(name);
							} else if (temp == 4) {// 排放标准
								String name = priceCode.getName();
								standard = priceCode.getValue();
								standards.setText(name);
							}
						}
					}
				});
		// A null dialog means it could not be built from the list, and only a toast is shown.
		if (dialog != null) {
			dialog.show();
		} else {
			Toast.makeText(context, "配置有问题", Toast.LENGTH_LONG).show();
		}
	}

	private void showCarSerial() {
		if (bigType.equals("")) {
			Toast.makeText(context, "请先选择车辆类型", Toast.LENGTH_SHORT).show();
		} else {
			// Kinds 2, 3, 4, 5, 6 and 10 take a free-text brand from a simple entry dialog and
			// leave the IDs as they were. The other kinds open the three-level series screen,
			// which returns IDs.
			if (bigType.equals("10") || bigType.equals("2")
					|| bigType.equals("3") || bigType.equals("4")
					|| bigType.equals("5") || bigType.equals("6")) {

				AlertDialog dialog = DialogHelper.createDialogCarSerialentry(
						this, new ICallBack() {
							@Override
							public void execute(Object obj) {
								SystemParam priceCode = (SystemParam) obj;
								brandStr = priceCode.getName().toString();
								serialbrand.setText(brandStr);
							}

							@Override
							public void executeNew(Object obj, int temp) {
							}
						});
				dialog.show();
			} else {
				// Request code 5000. Its result is recognised in onActivityResult by result code
				// 10001, not by this code.
				Intent intent = new Intent(context, CarSerialActivity.class);
				intent.putExtra("select_level", 3);
				intent.putExtra("select_type", 0);
				intent.putExtra("show_all", false);
				startActivityForResult(intent, 5000);
			}
		}
	}

	private void showCarYears() {
		// The picker's callback passes an int array with the year at index 0 and the month at
		// index 1. The two are stored as strings and shown as year and month.
		Dialog dialog = DialogHelper.onCreateDialog(this, 0, new ICallBack() {
			@Override
			public void execute(Object obj) {
				int[] data = (int[]) obj;
				if (data != null) {
					useYear = data[0] + "";
					useMonth = data[1] + "";
					String name = useYear + "年" + useMonth + "月";
					licenseplateyears.setText(name);
				}
			}

			@Override
			public void executeNew(Object obj, int temp) {
			}
		});
		dialog.show();
		// After show, sizes the picker's first two columns to their own measured width. It depends
		// on the picker's first child holding a container whose children 0 and 1 are those
		// columns.
		final DatePicker dp = DateUtil.findDatePicker((ViewGroup) dialog
				.getWindow().getDecorView());
		if (dp != null) {
			ViewGroup vmonth = (ViewGroup) ((ViewGroup) ((ViewGroup) dp
					.getChildAt(0)).getChildAt(0)).getChildAt(1);
			if (vmonth != null) {
				vmonth.measure(0, 0);
				vmonth.getLayoutParams().width = vmonth.getMeasuredWidth();
			}
			ViewGroup vyear = (ViewGroup) ((ViewGroup) ((ViewGroup) dp
					.getChildAt(0)).getChildAt(0)).getChildAt(0);
			if (vyear != null) {
				vyear.measure(0, 0);
				vyear.getLayoutParams().width = vyear.getMeasuredWidth();
			}
		}
	}

	/**
	 * Same picker and column sizing as showCarYears, but it fills the insurance year and month.
	 */
	private void showCarYears1() {
		Dialog dialog = DialogHelper.onCreateDialog(this, 0, new ICallBack() {
			@Override
			public void execute(Object obj) {
				int[] data = (int[]) obj;
				if (data != null) {
					insuranceYear = data[0] + "";
					insuranceMonth = data[1] + "";
					String name = insuranceYear + "年" + insuranceMonth + "月";
					qiangxian.setText(name);
				}
			}

			@Override
			public void executeNew(Object obj, int temp) {
			}
		});
		dialog.show();
		final DatePicker dp = DateUtil.findDatePicker((ViewGroup) dialog
				.getWindow().getDecorView());
		if (dp != null) {
			ViewGroup vmonth = (ViewGroup) ((ViewGroup) ((ViewGroup) dp
					.getChildAt(0)).getChildAt(0)).getChildAt(1);
			if (vmonth != null) {
				vmonth.measure(0, 0);
				vmonth.getLayoutParams().width = vmonth.getMeasuredWidth();
			}
			ViewGroup vyear = (ViewGroup) ((ViewGroup) ((ViewGroup) dp
					.getChildAt(0)).getChildAt(0)).getChildAt(0);
			if (vyear != null) {
				vyear.measure(0, 0);
				vyear.getLayoutParams().width = vyear.getMeasuredWidth();
			}
		}
	}

	/**
	 * Same picker again, filling the inspection year and month.
	 */
	private void showCarYears2() {
		Dialog dialog = DialogHelper.onCreateDialog(this, 0, new ICallBack() {
			@Override
			public void execute(Object obj) {
				int[] data = (int[]) obj;
				if (data != null) {
					inspectionYear = data[0] + "";
					inspectionMonth = data[1] + "";
					String name = inspectionYear + "年" + inspectionMonth + "月";
					nianjian.setText(name);
				}
			}

			@Override
			public void executeNew(Object obj, int temp) {
			}
		});
		dialog.show();
		final DatePicker dp = DateUtil.findDatePicker((ViewGroup) dialog
				.getWindow().getDecorView());
		if (dp != null) {
			ViewGroup vmonth = (ViewGroup) ((ViewGroup) ((ViewGroup) dp
					.getChildAt(0)).getChildAt(0)).getChildAt(1);
			if (vmonth != null) {
				vmonth.measure(0, 0);
				vmonth.getLayoutParams().width = vmonth.getMeasuredWidth();
			}
			ViewGroup vyear = (ViewGroup) ((ViewGroup) ((ViewGroup) dp
					.getChildAt(0)).getChildAt(0)).getChildAt(0);
			if (vyear != null) {
				vyear.measure(0, 0);
				vyear.getLayoutParams().width = vyear.getMeasuredWidth();
			}
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes are checked before request codes, so a cancel from any screen, including
		// the camera, is ignored.
		if (resultCode == RESULT_CANCELED) {

		} else if (resultCode == 10088) {
			// This result carries only a brand name. The IDs and carType are left as they were.
			brandStr = data.getStringExtra("pingpai").toString();
			serialbrand.setText(brandStr);

		} else if (resultCode == 10001) {
			brandStr = data.getStringExtra("serial");
			// Missing IDs default to 0, which becomes "0". sub then falls back to sending
			// brandStr.
			parSerial = data.getIntExtra("parSerial_ID", 0) + "";
			sonSerial = data.getIntExtra("sonSerial_ID", 0) + "";
			carType = data.getIntExtra("carType_ID", 0) + "";
			serialbrand.setText(brandStr);

		} else if (requestCode == CAMERA_WITH_DATA) {
			try {

				// 拍摄大图
				String userSelectPath = PHOTO_DIR.getPath() + "/" + picName;
				// The path is rebuilt from PHOTO_DIR and the saved picName, and added only if the
				// adapter does not already hold it.
				if (!imageAdapter.containsUrl(userSelectPath)) {
					imageAdapter.add(userSelectPath);
				}
				paizhaoshangchuanlayout.setVisibility(View.GONE);
				shangchuangtupian();
			} catch (Exception e) {
				System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
			}

		} else if (requestCode == PHOTO_PICKED_WITH_DATA) {// 相册
			try {
				ArrayList<String> selectedItems = data.getExtras()
						.getStringArrayList("fileurls");
				// Picked paths already in the adapter, and null entries, are skipped. The toast
				// still counts every selected item.
				if (selectedItems != null) {
					for (int i = 0; i < selectedItems.size(); i++) {
						String fu = selectedItems.get(i);
						if (fu != null && !imageAdapter.containsUrl(fu)) {
							imageAdapter.add(fu);
						}
					}
					paizhaoshangchuanlayout.setVisibility(View.GONE);
					Toast.makeText(this, "已选择 " + selectedItems.size() + " 张图片",
							Toast.LENGTH_SHORT).show();
				}
				// Starts an upload even when nothing was selected. fileUpLoad then sends only the
				// paths it has not sent before.
				shangchuangtupian();
			} catch (Exception e) {
				System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
			}
		}
	}

	/**
	 * Uploads any new local images and records their server paths in urlmap. It sets the flags
	 * that block submit until every started task has returned.
	 */
	void shangchuangtupian() {
		// More than the single "blank" entry means at least one image is present.
		if (imageAdapter.getCount() > 1) {
			tupianshangchuan = true;
			ImageFileService.flag = true; // 开始上传标记为true
			uploadCount++;
			fileUpLoad(new ICallBack() {
				@Override
				public void execute(Object obj) {
					ArrayList<JSONObject> result = (ArrayList<JSONObject>) obj;
					String temp = "";
					if (result != null && result.size() > 0) {
						for (JSONObject json : result) {
							if (json != null) {
								try {
									// Only entries with relativePath are kept, and duplicates are
									// not added twice.
									if (json.has("relativePath")) {
										temp = json.getString("relativePath");
										if (!urlmap.contains(temp)) {
											urlmap.add(temp);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// Clears the in-progress flag that blocks the submit button; it is reset only
					// here, after the last running task finishes.
					uploadCount--;
					if (uploadCount <= 0) {
						uploadCount = 0;
						ImageFileService.flag = false; // 上传标记为false
						tupianshangchuan = false;
					}
					// Hides the gallery layout once each task returns.
					gallerylayout.setVisibility(View.GONE);
				}

				@Override
				public void executeNew(Object obj, int temp) {
				}
			});
		}
	}

	/**
	 * Local paths already handed to an upload task, so repeated calls never send the same file
	 * twice.
	 */
	private ArrayList<String> aleary = new ArrayList<String>();

	// 图片上传
	private void fileUpLoad(final ICallBack callBack) {
		if (imageAdapter.getCount() > 1) {
			// 添加需要上传的照片
			ArrayList<String> picturs = new ArrayList<String>();
			for (int i = 0; i < imageAdapter.getCount(); i++) {
				String p = (String) imageAdapter.getItem(i);
				// 跳过已上传、空、占位和网络图片
				if (!aleary.contains(p) && !StringUtil.getNull(p).equals("")
						&& !p.equals("blank") && !p.startsWith("http")) {
					aleary.add(p);
					picturs.add(p);
				}
			}
			// onPostExecute runs on the UI thread, so the callback can change views. The task runs
			// even when picturs is empty, which keeps uploadCount balanced.
			ImageFileAsyncTask task = new ImageFileAsyncTask(context, false) {
				@Override
				protected void onPostExecute(ArrayList<JSONObject> result) {
					super.onPostExecute(result);
					callBack.execute(result);
				}
			};
			task.execute(picturs);
		}
	}

	/**
	 * Joins urlmap into a comma-separated picUrls and passes on a parameter map, which sub fills
	 * and save sends.
	 */
	private void submit() {
		subparams = new HashMap<String, String>();
		String picUrls = "";
		// Example: paths a and b give "a,b,", and the trim below leaves "a,b". An empty urlmap
		// leaves "", which is not trimmed.
		for (int i = 0; i < urlmap.size(); i++) {
			picUrls += urlmap.get(i) + ",";
		}
		if (picUrls.length() > 1) {
			picUrls = picUrls.substring(0, picUrls.length() - 1);
		}
		subparams.put("picUrls", picUrls); // 将图片url添加进去
		Map<String, String> params = new HashMap<String, String>();
		// With no real images, a fresh map is used, so picUrls is not sent at all.
		if (imageAdapter.getCount() > 1) {
			sub(subparams, loadingdialog);
		} else {
			sub(params, loadingdialog);
		}
	}

	/**
	 * Copies every field into the request parameters and folds the secondary fields into the memo
	 * JSON string, then calls save.
	 */
	private void sub(Map<String, String> params, final LoadingDialog loadingdialog) {
		// memo is built by hand as a JSON object. The description always comes first, using a
		// placeholder when empty, so each later entry can start with a comma.
		String memo = "{";

		// 车况描述
		String desc = car_describe.getText().toString().trim();
		try {
			JSONObject json = new JSONObject();
			json.put("descms", desc);
			if (json.has("descms")) {
				desc = json.toString();
				int count = desc.length();
				if (desc.contains("descms")) {
					// Lets JSONObject escape the text, then cuts it out of {"descms":"...."}. The
					// prefix is 11 characters and the suffix "} is 2. Example: abc gives
					// {"descms":"abc"}, length 16, and substring(11, 14) is abc. A quote comes out
					// as \" ready to embed.
					desc = desc.substring(11, count - 2);
				}
			}

			if (!desc.equals("")) {
				memo += "\"desc\":\"" + desc + "\"";
			} else {
				desc = "暂无填写车辆具体描述";
				memo += "\"desc\":\"" + desc + "\"";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 车辆种类
		params.put("bigType", bigType + "");

		// VIN码
		String vin = vinmashuru.getText().toString();
		if (vin != null && !vin.equals("")) {
			params.put("vin", vin + "");
		}

		// 品牌车型
		if (!parSerial.equals("") && !parSerial.equals("0")) {
			params.put("parSerial", parSerial);
			params.put("sonSerial", sonSerial);
			params.put("carType", carType);
		} else {
			params.put("brandStr", brandStr + "");
		}

		// 车辆价格
		money = car_price.getText().toString();
		params.put("money", money + "");
		// 批发价格
		tradePrice = pifaprice.getText().toString();
		if (!tradePrice.equals("")) {
			memo += ",\"tradePrice\":\"" + tradePrice + "\"";
		}
		// 是否上牌
		params.put("iscard", iscard + "");
		// 上牌年限
		params.put("useYear", useYear + "");
		params.put("useMonth", useMonth + "");

		// 行驶里程
		journey = car_mileage.getText().toString();
		params.put("journey", journey + "");

		// 车身颜色
		if (!color.equals("")) {
			params.put("color", color + "");
		}
		// 车辆用途carForuse
		params.put("carForuse", carForuse + "");
		// 车辆变速器carAuto
		params.put("carAuto", carAuto + "");
		// 燃油类型oilWear
		params.put("oilWear", oilWear + "");
		// 排放标准
		if (!standard.equals("")) {
			memo += ",\"standard\":\"" + standard + "\"";
		}
		// 车辆过户情况
		params.put("transfer", transfer + "");

		// 是否抵押
		params.put("mortgage", mortgage + "");

		// 交强险
		if (!insuranceYear.equals("")) {
			memo += ",\"insuranceYear\":\"" + insuranceYear + "\"";
			memo += ",\"insuranceMonth\":\"" + insuranceMonth + "\"";
		}

		// 年检
		if (!inspectionYear.equals("")) {
			memo += ",\"inspectionYear\":\"" + inspectionYear + "\"";
			memo += ",\"inspectionMonth\":\"" + inspectionMonth + "\"";
		}

		// 销售人员信息
		if ("huaxiausermarket".equals(SystemSession.getInstance().getUser()
				.getProblem())) {
			params.put("saleUser", saleusename.getText().toString().trim());
			params.put("salePhone", saleusephone.getText().toString().trim());
		}

		memo += "}";

		params.put("memo", memo + "");

		params.put("appmobile", BradaDexApplication.appmobile);

		// With an id the save targets the existing listing. Without one it creates a new listing.
		if (isEdit) {
			params.put("id", String.valueOf(id));
		}

		save(params, loadingdialog);
	}

	/**
	 * Sends the listing and handles the reply on the UI thread: on success it shows the history
	 * panel or finishes, and on failure it shows the account dialog or the server's message.
	 */
	private void save(Map<String, String> params, final LoadingDialog loadingdialog) {
		CarService.saveCar(params, new CustomerHttpClient.HttpConnectionCallback() {
			@Override
			public String fail(String response) {
				// execute("") follows a failure: it closes the loading dialog and shows the error.
				return null;
			}

			@Override
			public void execute(final String response) {
				// Called on the request's own thread: the result is shown on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
				// Reads the carVo part of the reply into a ResultObject. Its message flag decides
				// success and its data holds the saved car.
				ResultObject result = StringUtil.getResultData(response,
						"carVo");

				loadingdialog.hide();
				String foursState = "";
				try {
					JsonObject jsonobject = JsonUtil
							.jsonToGoogleJsonObject(response);
					if (jsonobject != null) {
						// foursState is read separately, and any parsing problem leaves it "".
						if (jsonobject.has("foursState")) {
							foursState = jsonobject.get("foursState")
									.toString();
						}
					}
				} catch (Exception e) {

				}

				if (result.isMessage()) {
					// The history panel is offered only when a VIN was entered, the user has not
					// turned off the reminder, and foursState is not "1".
					if (!vinmashuru.getText().toString().equals("")
							&& !jiluchaxun
							&& (foursState != null && !foursState.equals("1"))) {// 四大件为1时不作查询
						// 显示马上查询历史记录
						String carVo = result.getData();
						if (carVo != null) {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(carVo);
							if (jsonobject != null) {
								if (jsonobject.has("id")) {
									// Stores the new car's id for the lookup started from the
									// history panel.
									cheliangid = jsonobject.get("id")
											.toString();
								}
							}
						}

						fachechaxun.setVisibility(View.VISIBLE);
					} else {
						// Without the panel, the listing is reported as published and the seller
						// list opens. BradaDexApplication.remove is called before that screen
						// starts.
						hasalter = true;
						Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						intent.setClass(SellCaInputActivityNew.this,
								SellCarActivity.class);
						BradaDexApplication.remove();
						startActivity(intent);
						finish();
					}
				} else {
					// The same account-phrase check as the free-count step leads to the dialog
					// that offers to dial the fixed number.
					if (!TextUtils.isEmpty(result.getErrMsg())
							&& result.getErrMsg().contains("该账号")) {
						DialogHelper.Confirm(SellCaInputActivityNew.this,
								R.string.dialog_tips, R.string.sellcarinput,
								R.string.dialog_ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										Intent intent = new Intent();
										intent.setAction(Intent.ACTION_DIAL);
										intent.setData(Uri
												.parse("tel:01000000000"));
										startActivity(intent);
									}
								}, R.string.dialog_cancle, null);
					} else {
						// Any other failure shows the server's message. The + "" makes a null
						// message show as text instead of failing.
						Toast.makeText(context, result.getErrMsg() + "", Toast.LENGTH_LONG)
								.show();
					}
				}
					}
				});
			}
		});
	}

	/**
	 * Set by save from the server's carVo id and passed on when the history lookup starts.
	 */
	String cheliangid = "";

	/**
	 * Loaded from the "check4s" preferences in findviews. Once true, save goes straight to the
	 * seller list.
	 */
	boolean jiluchaxun = false;
}
