/*
 * Shows one used-car listing. The car passed in the launching intent supplies an id for an HTTP
 * request, and the JSON reply fills a detail model and a seller model. initCar then copies both
 * into the gallery, the headline, the price text and two attribute adapters. onCreate must run
 * findViews, initData, setValues and setListeners in that order, because each step reads views,
 * flags or adapters set by the one before. The request is sent from onStart, so it repeats
 * whenever the screen becomes visible again.
 */
package com.bradadex.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.GridViewItemAdapter;
import com.bradadex.adapter.ImageAdapter;
import com.bradadex.adapter.ListItemAdapter;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarModel;
import com.bradadex.model.UserModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpConnectionCallback;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.system.CodeItem;
import com.bradadex.system.SystemManager;
import com.bradadex.system.SystemParam;
import com.bradadex.system.SystemSession;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ListUtil;
import com.bradadex.util.StringUtil;
import com.bradadex.view.MyGallery;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CarDetailActivity extends BaseActivity implements OnClickListener, PlatformActionListener {

	public final static String CARID = "carid";
	private Button btn_back = null;

	private MyGallery gallery = null;
	private IndicationDotList mDotList = null;
	private ListView businesslist = null;
	private ListView car_info_list = null;
	private GridView car_info_grid = null;
	private ScrollView scrollview = null;
	private ImageAdapter imageadapter = null;
	private ListItemAdapter businessadapter = null;
	private GridViewItemAdapter caritegridmadapter = null;
	private ListItemAdapter carlistitemadapter = null;
	private Button btnshare = null; 
	private TextView brandFullName = null;

	private Button btn_favorite = null;

	/**
	 * When true, the favorite button is relabelled as a share button and forwards its clicks to
	 * btnshare. The flag comes from the "sharebtn" intent extra, read in initData before
	 * setListeners uses it.
	 */
	private boolean isShareBtn = false;

	private TextView txt_mobile_phone = null;
	private TextView txt_tell_phone = null;
	private TextView map = null;
	private TextView message = null;
	private TextView complaint = null;

	private Button btnsubscribe = null;

	private CarModel carmodel = null;
	private UserModel usermodel = null;
	private CarDetailModel cardetailmodel = null;

	/**
	 * Rows of the operation list. initData fills it with four "same_*" entries, and
	 * listOnItemClickListener dispatches on each row's key.
	 */
	private ArrayList<CodeItem> toolbar = new ArrayList<CodeItem>();
	/**
	 * Items for the attribute grid: 11 fields plus one blank item, 12 in all.
	 */
	private ArrayList<CodeItem> cargriditems = new ArrayList<CodeItem>();
	private ArrayList<CodeItem> carlistitems = new ArrayList<CodeItem>();
	/**
	 * Built in initData over the grid and list items together, so setValue can find a field by its
	 * key whichever adapter shows it.
	 */
	private HashMap<String, CodeItem> listMap = new HashMap<String, CodeItem>();

	private boolean isAddFavorite = false;
	/**
	 * Set from the "call_back" extra. When true, the back button reports result code 1012 to the
	 * caller before finishing.
	 */
	private boolean iscallback = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_detail_main);
		// Paired with ShareSDK.stopSDK in onDestroy.
		ShareSDK.initSDK(context);
		findViews();
		initData();
		// setValues must run before any response reaches initCar, because setValue calls
		// notifyDataSetChanged on both adapters created there.
		setValues();
		setListeners();
	}

	@Override
	protected void findViews() {
		btn_back = (Button) findViewById(R.id.btnback);
		map = (TextView) findViewById(R.id.car_detail_map); 
		txt_mobile_phone = (TextView) findViewById(R.id.car_detail_mobile_phone);
		txt_tell_phone = (TextView) findViewById(R.id.car_detail_tell_phone);
		message = (TextView) findViewById(R.id.car_detail_msg);
		complaint = (TextView) findViewById(R.id.car_detail_complaint);
		gallery = (MyGallery) findViewById(R.id.gallery);
		mDotList = (IndicationDotList) findViewById(R.id.index_indication);
		btn_favorite = (Button) findViewById(R.id.car_detail_favorite);
		businesslist = (ListView) findViewById(R.id.business_operate_list);
		car_info_list = (ListView) findViewById(R.id.car_info_list);
		car_info_grid = (GridView) findViewById(R.id.car_info_grid);
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		btnshare=(Button) findViewById(R.id.car_share);
		brandFullName = (TextView) findViewById(R.id.car_detail_brandFullName);
	}

	protected void initData() {
		// carmodel stays null when this extra is missing, and onStart then sends no request.
		if (getIntent().hasExtra("com.hx.model.CarModel")) {
			carmodel = (CarModel) getIntent().getSerializableExtra("com.hx.model.CarModel");
		}
		if (getIntent().hasExtra("call_back")) {
			iscallback = getIntent().getBooleanExtra("call_back", true);
		}
		if (getIntent().hasExtra("sharebtn")) {
			isShareBtn = getIntent().getBooleanExtra("sharebtn", false);
		}

		toolbar.add(new CodeItem("same_company", // 同商家车辆
				"该会员所有车辆", "", ""));
		toolbar.add(new CodeItem("same_area", // 同地区车辆
				"查找同地区车辆", "", ""));
		toolbar.add(new CodeItem("same_price", // 同价格车辆
				"查找同价格车辆", "", ""));
		toolbar.add(new CodeItem("same_serial", // 同车系车辆
				"查找同品牌车辆", "", ""));

		// The first argument is the key initCar passes to setValue. A field whose data is blank or
		// absent keeps the item created here.
		cargriditems.add(new CodeItem("bigtype", "类型:", "", ""));
		cargriditems.add(new CodeItem("licenseplateyears", "年份 : ", "", ""));
		cargriditems.add(new CodeItem("mileage", "里程 : ", "", ""));
		cargriditems.add(new CodeItem("carauto", "档位 : ", "", ""));
		cargriditems.add(new CodeItem("color", "颜色 : ", "", ""));
		cargriditems.add(new CodeItem("carforuse", "原用途 : ", "", ""));
		cargriditems.add(new CodeItem("standards", "排放类型 : ", "", ""));
		cargriditems.add(new CodeItem("oils", "燃油 : ", "", ""));
		cargriditems.add(new CodeItem("transfer", "能否过户 : ", "", ""));
		cargriditems.add(new CodeItem("mortgage", "能否按揭 : ", "", ""));
		cargriditems.add(new CodeItem("clickout", "点击量 : ", "", ""));
		// 添加一个空数据节点
		cargriditems.add(new CodeItem("", "", "", ""));

		carlistitems.add(new CodeItem("car_company_name", "公司名称 : ", "", ""));
		carlistitems.add(new CodeItem("car_company_address", "公司地址 : ", "", ""));
		carlistitems.add(new CodeItem("areacode", "地址 : ", "", ""));

		ArrayList<CodeItem> items = new ArrayList<CodeItem>();
		items.addAll(cargriditems);
		items.addAll(carlistitems);
		listMap = ListUtil.listToHashMap(items);
		// 设置滚动条自动滚动到顶端
		scrollview.scrollTo(0, 0);
		scrollview.smoothScrollTo(0, 0);
	}

	/**
	 * Fills a field from a raw code by looking up the pair (key, value) in SystemManager's code
	 * table. A match shows the param's name and stores its code; otherwise the raw value is used
	 * as both. For example, setValue("color", "X") with no matching param stores name "X" and
	 * value "X".
	 */
	private void setValue(String key, String code) {
		String value = StringUtil.getNull(code);
		SystemParam systemparam = SystemManager.getInstance().getSystemCode(key, value);
		if (systemparam != null) {
			setValue(key, systemparam.getName(), systemparam.getCode());
		} else {
			setValue(key, value, value);
		}
	}

	/**
	 * Keys absent from listMap are ignored and cause no refresh. Each hit notifies both adapters,
	 * so a full initCar redraws them once per filled field.
	 */
	private void setValue(String code, String name, String value) {
		if (listMap.containsKey(code)) {
			CodeItem codeitem = listMap.get(code);
			codeitem.setName(name);
			codeitem.setValue(value);
			caritegridmadapter.notifyDataSetChanged();
			carlistitemadapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void setValues() {
		// The image adapter is created here but attached to the gallery only in initCar, after the
		// pictures arrive.
		imageadapter = new ImageAdapter(context);
		businessadapter = new ListItemAdapter(context, toolbar);
		businesslist.setAdapter(businessadapter);

		caritegridmadapter = new GridViewItemAdapter(context, cargriditems);
		car_info_grid.setAdapter(caritegridmadapter);
		car_info_grid.setSelector(R.drawable.transparent);

		carlistitemadapter = new ListItemAdapter(context, carlistitems, false, false, 0);
		car_info_list.setAdapter(carlistitemadapter);
		car_info_list.setSelector(R.drawable.transparent);
	}

	@Override
	protected void setListeners() {
		btn_back.setOnClickListener(onclicklistener);
		txt_mobile_phone.setOnClickListener(onclicklistener);
		txt_tell_phone.setOnClickListener(onclicklistener);
		message.setOnClickListener(onclicklistener);
		complaint.setOnClickListener(onclicklistener);
		btn_favorite.setOnClickListener(onclicklistener);
		// Must run after initData, which reads the "sharebtn" extra into isShareBtn.
		if(isShareBtn) // 收藏按钮显示为分享按钮
		{
			btn_favorite.setBackgroundResource(R.drawable.btnbg);
			btn_favorite.setText("分享");
		}
		map.setOnClickListener(onclicklistener);
		businesslist.setOnItemClickListener(listOnItemClickListener);
		// Returning true marks long presses as handled, so the gallery takes no further action for
		// them.
		gallery.setOnItemLongClickListener(new OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				return true;
			}
		});
		gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Keeps the dot indicator in step with the picture shown; mDotList gets its count
				// in initCar.
				mDotList.setIndex(position);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		gallery.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Passes the whole detail model to the full-screen gallery activity; before the
				// reply arrives, that model is null.
				Intent i = new Intent(CarDetailActivity.this,MyGalleryExtImageActivity.class);
				i.putExtra("cardetailmodel", cardetailmodel);
				startActivity(i);
			}
		});
		
		// 分享
		btnshare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog lists the share string array with the first entry preselected. The
				// chosen text goes to share(), which compares it with fixed labels.
				String share[] = getResources().getStringArray(R.array.share);
				final ArrayAdapter<String> spadapter = new ArrayAdapter<String>(
						context, R.layout.spinner_item,
						share
						);
				spadapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);				
				
				AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle("分享")
				.setSingleChoiceItems(spadapter, 0, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String info = spadapter.getItem(which);
						share(info);
						dialog.dismiss();
					}
				}).create();
				
				dialog.show();
				
			}
		
		});
	}

	private void showMap() {
	}

	private OnItemClickListener listOnItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			// Dispatches on the key of the tapped row; the keys come from toolbar as filled in
			// initData.
			CodeItem item = businessadapter.getItem(position);
			if (item.getKey().equals("user_complain")) {
				useComplain();
			} else if (item.getKey().equals("user_subscribe")) {
				// Only a logged-out user is sent to the login panel.
				if (!SystemSession.getInstance().isLoad()) {
					SystemSession.getInstance().loginPanel(context);
				}
			} else if (item.getKey().equals("same_company")) { // 同商家车辆
				
			} else if (item.getKey().equals("same_price")) { // 同价格车辆
			
			} else if (item.getKey().equals("same_area")) { // 同地区车辆
				
			} else if (item.getKey().equals("same_serial")) { // 同品牌车辆
				
			}
		}
	};

	private OnClickListener onclicklistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// One listener serves every view registered in setListeners, chosen by view id.
			switch (v.getId()) {
			case R.id.car_detail_map:
				showMap();
				break;
			case R.id.car_detail_mobile_phone:
				// The dial buttons do nothing until the reply has set usermodel, or when the
				// number is blank; initCar also hides them in the blank case.
				if (usermodel != null) {
					if (!StringUtil.getNullStr(usermodel.getMobliePhone()).equals("")) {
						callPhone(usermodel.getMobliePhone());
					}
				}
				break;
			case R.id.car_detail_tell_phone:
				if (usermodel != null && !StringUtil.getNullStr(usermodel.getTellPhone()).equals("")) {
					callPhone(usermodel.getTellPhone());
				}
				break;
			case R.id.car_detail_msg:
				sendMsg();
				break;
			case R.id.car_detail_complaint:
				useComplain();
				break;
			case R.id.btnback:
				if (iscallback == true) {
					CarDetailActivity.this.setResult(1012);
				}
				CarDetailActivity.this.finish();
				break;
			case R.id.car_detail_favorite:
				// In share mode the favorite button triggers btnshare's listener, so both buttons
				// open the same dialog.
				if(!isShareBtn)
					favorite();
				else
					btnshare.performClick();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Opens the dialer with the number filled in rather than placing the call. Numbers starting
	 * with "400" lose their dashes, and the extension character becomes "#". For example,
	 * "400-123-4567" becomes "4001234567".
	 */
	public void callPhone(String phone) {
		if (phone.startsWith("400")) {
			phone = phone.replace("-", "");
		}
		if (phone.indexOf("转") >= 0) {
			phone = phone.replace("转", "#");
		}
		try {
			Intent myIntentDial = new Intent();
			myIntentDial.setAction("android.intent.action.DIAL");
			Uri mUri = Uri.parse("tel:" + phone);
			myIntentDial.setData(Uri.fromParts("tel", phone, null));
			startActivity(myIntentDial);
		} catch (Exception e) {
			Log.e("error", e.toString());
		}
	}

	private void useComplain() {
		// The toast and the login panel are shown only when no session is loaded.
		if (!SystemSession.getInstance().isLoad()) {
			Toast.makeText(context, "请先登录在投诉", Toast.LENGTH_LONG).show();
			SystemSession.getInstance().loginPanel(context);
		}
	}

	private void sendMsg() {
		// This does nothing until usermodel and cardetailmodel are loaded. initCar hides the
		// message view when there is no mobile number.
		if (usermodel == null || cardetailmodel == null) {
			return;
		}
		Uri uri = Uri.parse("smsto:" + usermodel.getMobliePhone());
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		// carmodel comes from the intent and is non-null here, because onStart only requests
		// details when it was set.
		intent.putExtra("sms_body", "您好,我对您在示例车网上发布的\"" + carmodel.getBuyDate() + " "+ cardetailmodel.getBrandFullName()
				+ "\"很感兴趣，想和您详细了解一下");
		startActivity(intent);
	}

	private void favorite() {
	}

	/**
	 * Precondition: usermodel and cardetailmodel are non-null, which the response handler checks
	 * before calling. carmodel is also read for the credit line.
	 */
	private void initCar() {
		// Hides the map link when the seller's coordinates fail StringUtil.checkPoint.
		boolean result = StringUtil.checkPoint(usermodel.getCoordinateX(), usermodel.getCoordinateY());
		if (!result) {
			map.setVisibility(View.GONE);
		}
		if (StringUtil.getNullStr(usermodel.getMobliePhone()).equals("")) {
			txt_mobile_phone.setVisibility(View.GONE);
			message.setVisibility(View.GONE);
		}
		if (StringUtil.getNullStr(usermodel.getTellPhone()).equals("")) {
			txt_tell_phone.setVisibility(View.GONE);
		}
		// Clearing first keeps the gallery from showing the pictures twice when onStart fetches
		// again.
		imageadapter.clear();
		imageadapter.addList(cardetailmodel.getSmallPicList());
		gallery.setAdapter(imageadapter);
		// The gallery's parent must be a LinearLayout; with no pictures, that whole container is
		// hidden.
		if (imageadapter.getCount() == 0) {
			((LinearLayout) gallery.getParent()).setVisibility(View.GONE);
		} else {
			gallery.setSelection(0);
			mDotList.setCount(imageadapter.getCount());
		}
		
		// The headline reads "[area] year brand", so area "A", year "2012" and brand "B" give "[A]
		// 2012 B".
		brandFullName.setText("["+cardetailmodel.getShortAreaName()+"] "+cardetailmodel.getYear()+" "+cardetailmodel.getBrandFullName());
		/**
		 * 车辆ID
		 */
		TextView carid = (TextView) findViewById(R.id.car_detail_id);
		carid.setText("车辆编号 : " + cardetailmodel.getBianHao());

		/**
		 * 更新时间
		 */
		TextView carupdate = (TextView) findViewById(R.id.car_detail_update);
		carupdate.setText("更新时间 : " + cardetailmodel.getPublishDate());

		/**
		 * 信誉值
		 */
		TextView carcredit = (TextView) findViewById(R.id.car_detail_credit);
		carcredit.setText("信誉值     : " + carmodel.getCredit());

		TextView car_price = (TextView) findViewById(R.id.car_price);
		// Rules for the price: null, "", "0", the literal negotiable text and numbers at or below
		// 0.01 all show as negotiable. Anything else gets the ten-thousand unit appended, so
		// "12.5" becomes "12.5万". Other non-numeric text is shown as it is.
		if (cardetailmodel.getPrice() != null && !cardetailmodel.getPrice().equals("")
				&& !cardetailmodel.getPrice().equals("0")) {
			if (cardetailmodel.getPrice().compareToIgnoreCase("面议") ==0) {
				car_price.setText("面议");
			}else{
				try {
				if (Double.parseDouble(cardetailmodel.getPrice())<=0.01) {
					car_price.setText("面议");
				}else{
					car_price.setText(cardetailmodel.getPrice() + "万");
				}
				} catch (NumberFormatException e) {
					car_price.setText(cardetailmodel.getPrice());
				}
			}
		} else {
			car_price.setText("面议");
		}

		/**
		 * 车辆介绍
		 */
		TextView describle = (TextView) findViewById(R.id.car_detail_describle);
		describle.setText(cardetailmodel.getDescrible());

		/**
		 * 车辆附加信息
		 */
		if (!StringUtil.getNullStr(cardetailmodel.getPrice()).equals("")) {
			setValue("price", cardetailmodel.getPrice() + "万元");
		}
		if (!StringUtil.getNullStr(cardetailmodel.getBrandFullName()).equals("")) {
			setValue("serial", cardetailmodel.getBrandFullName());
		}
		if (!StringUtil.getNullStr(cardetailmodel.getYear()).equals("")) {
			setValue("licenseplateyears", cardetailmodel.getYear());
		}
		if (!StringUtil.getNullStr(cardetailmodel.getJourney()).equals("")) {
			// Mileage gets the ten-thousand-kilometre unit, so "3.5" shows as "3.5万公里".
			setValue("mileage", cardetailmodel.getJourney() + "万公里");
		}
		if (!StringUtil.getNullStr(cardetailmodel.getCarAuto()).equals("")) {
			setValue("carauto", cardetailmodel.getCarAuto());
		}
		if (!StringUtil.getNullStr(cardetailmodel.getColor()).equals("")) {
			setValue("color", cardetailmodel.getColor());
		}
		if (!StringUtil.getNullStr(cardetailmodel.getType()).equals("")) {
			setValue("bigtype", cardetailmodel.getType());
		}
		if (!StringUtil.getNullStr(cardetailmodel.getUsePurpose()).equals("")) {
			setValue("carforuse", cardetailmodel.getUsePurpose());
		}
		if (!StringUtil.getNullStr(cardetailmodel.getDischarge()).equals("")) {
			setValue("standards", cardetailmodel.getDischarge());
		}
		if (!StringUtil.getNullStr(cardetailmodel.getOilWear()).equals("")) {
			setValue("oils", cardetailmodel.getOilWear());
		}
		if (!StringUtil.getNullStr(cardetailmodel.getTransfer()).equals("")) {
			setValue("transfer", cardetailmodel.getTransfer());
		}
		if (!StringUtil.getNullStr(cardetailmodel.getMorgage()).equals("")) {
			// These use the three-argument setValue, which skips the code table and shows the text
			// as given.
			setValue("mortgage", cardetailmodel.getMorgage(), cardetailmodel.getMorgage());
		}
		if (cardetailmodel.getClickOut() != null) {
			// A null click count leaves the item alone; otherwise its string form is both name and
			// value.
			setValue("clickout", cardetailmodel.getClickOut().toString(), cardetailmodel.getClickOut().toString());
		}
		if (!StringUtil.getNullStr(usermodel.getCompanyName()).equals("")) {
			setValue("car_company_name", usermodel.getCompanyName(), usermodel.getCompanyName());
		}
		if (!StringUtil.getNullStr(usermodel.getCompanyAddress()).equals("")) {
			setValue("car_company_address", usermodel.getCompanyAddress(), usermodel.getCompanyAddress());
		}
		if (!StringUtil.getNullStr(usermodel.getAreaName()).equals("")) {
			setValue("areacode", usermodel.getAreaName(), usermodel.getAreaName());
		}
	}

	private void isAddFavorite() {
	}

	/**
	 * Sends a GET with the car's id. The reply is read as a JSON object that may hold "car" and
	 * "user" entries.
	 */
	private void getCarDetailInfo() {
		CustomerHttpClient http = new CustomerHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		String carid = String.valueOf(carmodel.getId());
		params.put("id", carid);
		http.asyncConnect("http://203.0.113.10/mobile/carDetail.json", params, HttpMethod.GET, new HttpConnectionCallback() {
					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("car")) {
								String carStr = StringUtil.getNull(jsonobject.get("car"));
								// An empty entry, or one that is just the two-character JSON empty
								// string, closes the screen, since no detail can be shown.
								if (carStr.equals("") || carStr.equals("\"\"")) {
									Toast.makeText(CarDetailActivity.this, "获取车辆详细信息失败", Toast.LENGTH_SHORT).show();
									finish();
									return;
								}
								cardetailmodel = (CarDetailModel) JsonUtil.jsonToBean(carStr,
										new TypeToken<CarDetailModel>() {
										}.getType());
								// A response whose car object cannot be parsed is reported to the
								// user from the UI thread, and the user block below is skipped
								// for this response.
								if (cardetailmodel == null) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(CarDetailActivity.this, "获取车辆详细信息失败", Toast.LENGTH_SHORT).show();
										}
									});
									return;
								}
							}
							// If "car" is absent, cardetailmodel keeps whatever an earlier load
							// set, so a repeated load can reuse the previous car.
							if (jsonobject.has("user")) {
								String userStr = StringUtil.getNull(jsonobject.get("user"));
								// Blank user data only shows a toast; the screen stays open and
								// initCar does not run.
								if (userStr.equals("") || userStr.equals("\"\"")) {
									Toast.makeText(CarDetailActivity.this, "获取车辆的用户信息失败", Toast.LENGTH_SHORT)
											.show();
									return;
								}
								usermodel = (UserModel) JsonUtil.jsonToBean(userStr, new TypeToken<UserModel>() {
								}.getType());
								if (usermodel != null) {
								TextView username = (TextView) findViewById(R.id.car_detail_username);
								username.setText(usermodel.getUserName());
								TextView mobile_phone = (TextView) findViewById(R.id.car_mobile_phone);
								mobile_phone.setText(usermodel.getMobliePhone());
								TextView tell_phone = (TextView) findViewById(R.id.car_tell_phone);
								tell_phone.setText(usermodel.getTellPhone());
								}
							}
							// initCar runs only when both models are present, whether from this
							// response or an earlier one.
							if (cardetailmodel != null && usermodel != null ) {
								initCar();
							} else {
								Toast.makeText(context, "获取车辆信息接口有问题", Toast.LENGTH_SHORT).show();
							}
						}
					}

					@Override
					public String fail(String response) {
						return null;
					}
				});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including the return from the image or dialer activities, so the
		// details are reloaded each time. Without a carmodel or a network, nothing is requested.
		if (carmodel != null && isNetworkAvailable()) {
			getCarDetailInfo();
			
			isAddFavorite();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the push and statistics calls in onPause.
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(this);
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(context);
	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Matches the dialog text exactly against three labels; any other label does nothing. The SMS
	 * option prefills a message with the headline text that initCar put in brandFullName, and
	 * leaves the recipient empty.
	 */
	private void share(String info)
	{
		if(info.equals("分享给微信好友")){
			shareMyFriens();
		}else if(info.equals("分享给微信朋友圈")){
			shareCircleOfFriends();
		}else if(info.equals("分享给短信好友")){
			Uri uri = Uri.parse("smsto:");
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			intent.putExtra("sms_body","二手好车推荐:"+brandFullName.getText().toString());
			startActivity(intent);
		}
	}
	
	private void shareMyFriens()
	{
	}
	
	private void shareCircleOfFriends()
	{
	}
	
	/*
	 * 将平台操作码转换为名称
	 */
	public static String actionToString(int action) {
		// Maps ShareSDK action codes to constant names for display. Codes 3, 4 and any code not
		// listed give "UNKNOWN", while 9 gives "ACTION_SHARE".
		switch (action) {
			case 1:
				return "ACTION_AUTHORIZING";
			case 2:
				return "ACTION_GETTING_FRIEND_LIST";
			case 6:
				return "ACTION_FOLLOWING_USER";
			case 5:
				return "ACTION_SENDING_DIRECT_MESSAGE";
			case 7:
				return "ACTION_TIMELINE";
			case 8:
				return "ACTION_USER_INFOR";
			case 9:
				return "ACTION_SHARE";
			default: {
				return "UNKNOWN";
			}
		}
	}

	/**
	 * arg1 carries the outcome set by the platform callbacks below (1 complete, 3 cancel, 2 error)
	 * and arg2 the action code. Only cases 1 and 3 cast obj to Platform. The error message carries
	 * a Throwable in obj, so the default branch shows just the action name.
	 */
	public boolean handleMessage(Message msg) {
		String action = actionToString(msg.arg2);
		String text;
		switch (msg.arg1) {
		case 1: {
			// 成功
			Platform plat = (Platform) msg.obj;
			text = plat.getName() + " completed at " + action;
			break;
		}
		case 3: {
			// 取消
			Platform weibo = (Platform) msg.obj;
			text = weibo.getName() + " canceled at " + action;
			break;
		}
		default: {
			text = action;
		}
		}
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		return false;
	}
	
	@Override
	public void onCancel(Platform plat, int action) {
		 // Each platform callback packs the same three fields, so handleMessage can tell the
		 // outcomes apart by arg1.
		 Message msg = new  Message();
		 msg.arg1 =  3;
		 msg.arg2 =action;
		 msg.obj = plat;
		 handler.sendMessage(msg);
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
         Message msg = new  Message();
         msg.arg1 =1 ;
         msg.arg2 =action;
         msg.obj = plat;
         handler.sendMessage(msg);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		// The stack trace is printed here because the message shown later carries only the action
		// name.
		t.printStackTrace();
		 Message msg = new  Message();
		 msg.arg1 =2;
		 msg.arg2 =action;
		 msg.obj = t;
		 handler.sendMessage(msg);
	}
}
