/*
 * Screen for ordering a paid vehicle query: the user picks a brand, gives a VIN or uploads one
 * photo, sometimes adds an engine number, and then submits. Picking a brand returns through
 * onActivityResult with result code 10001, which fills brandId and the name and price labels; a
 * camera or gallery result is uploaded through shangchuangtupian and fileUpLoad, which set picUrls
 * and clear isupload. The submit click checks these fields, records the brand in a
 * SharedPreferences history and compares the price with the static NewCheck4SActivity.money. It
 * then either opens the top-up screen or shows a confirmation dialog whose OK button calls tijiao.
 * An ad image is fetched in getguanggao once the view is built, and its href becomes the type sent
 * when the ad is tapped.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.listener.GroupListener;
import com.bradadex.model.CarNewBrand;
import com.bradadex.model.Paging;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.task.ImageFileAsyncTask1;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.KeyboardUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles every clickable layout by switching on the view id, so a new clickable view
 * needs both a setOnClickListener call and a case there.
 */
public class Check4STuWenFragment extends Fragment implements View.OnClickListener {
	/**
	 * Request code for the camera intent in doTakePhoto; onActivityResult matches it to find the
	 * captured file through picName.
	 */
	private static final int CAMERA_WITH_DATA = 3023;
	/**
	 * Request code for NewPhotoSelectActivity; its result carries the chosen paths in the
	 * "fileurls" string list.
	 */
	public static final int PHOTO_PICKED_WITH_DATA = 3021;
	/**
	 * Camera output folder under DBInfoHelper.DATABASE_PATH; doTakePhoto creates it with mkdirs
	 * before each capture.
	 */
	public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");
	private RelativeLayout choosebrandlayout;
	private TextView choosepinpai;
	private TextView jinetext;
	private RelativeLayout shangchuanlayout;
	private TextView shangchuanmiaosu,bangzhutext;
	private RelativeLayout zhentilayout,bangzhu;
	private RelativeLayout zhaopianlayout;
	private EditText vinmashuru;
	private SimpleDraweeView xingshizheng, guanggao;
	private RelativeLayout tijiao_layout;
	/**
	 * Stays empty until a brand result is applied; submit refuses while it is empty, and a brand
	 * priced "0" resets it to empty.
	 */
	private String brandId = "";
	private RelativeLayout fadongjilayout;
	private EditText fadongjishuru;
	KeyboardView keyboardView;
	/**
	 * Set only by the four-argument constructor; onCreateView falls back to getActivity() for
	 * activity and context when they are null, as they are after the no-argument constructor.
	 */
	Context context;
	Activity activity;
	String vin;
	String carId;
	/**
	 * Host callback; joingroup receives "call", "show" or "hide", and checkmembers receives
	 * "genghuan" with yuantu. Every use checks for null first.
	 */
	private GroupListener listener;
	/**
	 * Brands that need an engine number; when the chosen name, trimmed, equals one of them,
	 * fadongjilayout is shown and the upload hint changes.
	 */
	private String[] fadongji={"奔腾","菲亚特","广汽传祺","昌河铃木","长安铃木","长安马自达","一汽马自达","纳智捷","欧宝","斯柯达","东南三菱","广汽三菱"};
	/**
	 * Filled in onCreateView; picking a listed brand sets specialbrand to false, which removes the
	 * 1.0 deduction that VIP users otherwise get.
	 */
	private ArrayList<String> pinpailist = new ArrayList<String>();
	/**
	 * No-argument constructor for framework recreation; vin and carId then stay null.
	 */
	public Check4STuWenFragment() {
		super();
	}
	public void setlistener(GroupListener listener) {
		this.listener = listener;
	}
	public Check4STuWenFragment(Context context,Activity activity,String vin,String carId) {
		super();
		this.context = context;
        this.activity = activity;
        this.vin = vin;
        this.carId = carId;
	}
	/**
	 * Starts true; only brand selection sets it to false, and nothing in this class sets it back
	 * to true.
	 */
	boolean specialbrand =true;
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("picName", picName);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			picName = savedInstanceState.getString("picName", picName);
		}
		View rootView = inflater.inflate(R.layout.checktuwenlayout,
				container, false);
		if (activity == null) {
			activity = getActivity();
		}
		if (context == null) {
			context = getActivity().getApplicationContext();
		}
		choosebrandlayout = rootView.findViewById(R.id.choosebrandlayout);
		choosepinpai = rootView.findViewById(R.id.choosepinpai);
		jinetext = rootView.findViewById(R.id.jinetext);
		choosebrandlayout.setOnClickListener(this);
		keyboardView = rootView.findViewById(R.id.keyboard_view);


		zhentilayout = rootView.findViewById(R.id.zhentilayout);
		shangchuanlayout = rootView.findViewById(R.id.shangchuanlayout);
		shangchuanlayout.setOnClickListener(this);
		shangchuanmiaosu = rootView.findViewById(R.id.shangchuanmiaosu);
		fadongjilayout = rootView.findViewById(R.id.fadongjilayout);
		fadongjishuru = rootView.findViewById(R.id.fadongjishuru);
		// Hides the custom keyboard view whether the engine-number field gains or loses focus.
		fadongjishuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				keyboardView.setVisibility(View.INVISIBLE);
			}
		});
		vinmashuru = rootView.findViewById(R.id.vinmashuru);
		if(!TextUtils.isEmpty(vin)){
			vinmashuru.setText(vin);	
		}
		// The ad, photo, submit and help views are found and wired only inside this block, so they
		// stay unbound when no activity is known.
		if (activity != null) {
			activity.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			// The method is looked up by name through reflection; any failure is only printed, and
			// the field then keeps the default soft-input behaviour.
			try {
				// Keep the system soft keyboard from opening for the VIN field
				Class<?> cls = vinmashuru.getClass();
				Method setShowSoftInputOnFocus;
				setShowSoftInputOnFocus = cls.getMethod(
						"setShowSoftInputOnFocus", boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(vinmashuru, false);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e1) {
				e1.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Each touch builds a new KeyboardUtil and shows it; returning false lets the EditText
			// still take focus and place the cursor.
			vinmashuru.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					new KeyboardUtil(activity,context,vinmashuru)
							.showKeyboard();
					return false;
				}
			});
			// Losing focus hides the custom keyboard; gaining focus hides the system keyboard,
			// using the engine field's window token, which lies in the same window.
			vinmashuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					if (!vinmashuru.hasFocus()) {
						keyboardView.setVisibility(View.INVISIBLE);
					} else {
						InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(fadongjishuru.getWindowToken(), 0);
					}
				}
			});
			zhaopianlayout = rootView.findViewById(R.id.zhaopianlayout);
			xingshizheng = rootView.findViewById(R.id.xingshizheng);
			zhaopianlayout.setOnClickListener(this);
			guanggao = rootView.findViewById(R.id.guanggao);
			guanggao.setOnClickListener(this);
			tijiao_layout = rootView.findViewById(R.id.tijiao_layout);
			tijiao_layout.setOnClickListener(this);
			bangzhu = rootView.findViewById(R.id.bangzhu);
			bangzhutext = rootView.findViewById(R.id.bangzhutext);
			// Colours four characters blue, from index length-5 up to but not including length-1,
			// so the last character keeps its colour. For example, with a 20-character text,
			// indices 15 to 18 turn blue. The text needs at least 5 characters, or setSpan throws.
			String info_title = bangzhutext.getText().toString();
			int temp = info_title.length();
			SpannableString sp = new SpannableString(info_title);
			sp.setSpan(new ForegroundColorSpan(Color.BLUE), temp - 5,
					temp - 1,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			bangzhutext.setText(sp);
			bangzhu.setOnClickListener(this);
			pinpailist.add("阿斯顿马丁");
			pinpailist.add("宾利");
			pinpailist.add("法拉利");
			pinpailist.add("兰博基尼");
			pinpailist.add("劳斯莱斯");
			pinpailist.add("玛莎拉蒂");
			pinpailist.add("迈凯伦");
			getguanggao();
		}
		return rootView;

	}
	/**
	 * Ad image URL and ad href; type keeps "1" if the ad is tapped before getguanggao succeeds.
	 */
	private String picAddress ="";
	private String type="1";
	/**
	 * Fetches the ad with a GET request using flag=tyad; on success it stores the URL and href and
	 * shows the image. Empty failure callbacks leave the defaults in place.
	 */
	private void getguanggao(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("flag", "tyad");
			CustomerHttpClient.execute(context,"http://203.0.113.1/mobile/getappads.json",params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
				@Override
				public void execute(String result) {
					JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
					if (jsonobject != null) {
						// toString on a Gson element returns JSON text, so a string value keeps
						// its quotes and is compared as "\"success\"".
						if (jsonobject.has("message")
								&& jsonobject.get("message").toString()
								.equals("\"success\"")) {
							if (jsonobject.has("adsJson")) {
								// adsJson arrives as a JSON string holding JSON. toString gives it
								// quoted and escaped, as in "{\"url\":\"a\"}". The substring
								// strips the outer quotes and replaceAll removes every backslash,
								// leaving {"url":"a"} for Paging.
								String pageinfo1 = jsonobject.get("adsJson").toString();
								if(!pageinfo1.equals("")){
									pageinfo1 = pageinfo1.substring(1,pageinfo1.length()-1);
								}
								String aa1 = pageinfo1.replaceAll("\\\\", "");
								Paging page=(Paging) JsonUtil.jsonToBean(aa1,Paging.class);
								if(page!=null){
									picAddress = page.getUrl();
									type = page.getHref();
									// The image is set inside runOnUiThread so the view is touched
									// on the main thread; picAddress is read when the runnable
									// runs.
									activity.runOnUiThread(new Runnable(){
										public void run() {
											Uri uri = Uri.parse(picAddress);
											guanggao.setImageURI(uri);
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
				public void executeFailure(String fail) {}
			});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Submit path: validation, history update, balance check, then either the top-up screen or
		// the confirmation dialog.
		case R.id.tijiao_layout:
			String brandname = choosepinpai.getText().toString();
			String brandprice = jinetext.getText().toString();
			// All three must be set, and they are set together only when a brand result is
			// applied.
			if(TextUtils.isEmpty(brandname) || TextUtils.isEmpty(brandprice) || TextUtils.isEmpty(brandId)){
				Toast.makeText(context,"请先选择车辆品牌", Toast.LENGTH_SHORT).show();
				return;
			}
			// Re-reads the VIN from the field, since the user may have edited it after it was
			// prefilled.
			vin = vinmashuru.getText().toString();
			// Without a VIN, the user must wait for an upload in progress; with a VIN typed,
			// submission goes ahead while the upload still runs.
			if(TextUtils.isEmpty(vin) && isupload){
				Toast.makeText(context,"照片上传中请稍后", Toast.LENGTH_SHORT).show();
				return;
			}
			// Without an uploaded photo, the VIN must be exactly 17 characters, and the engine
			// number is required only while fadongjilayout is visible. For example, a 16-character
			// VIN with no photo stops at the second toast.
			if(TextUtils.isEmpty(picUrls) && TextUtils.isEmpty(vin)){
				Toast.makeText(context,"请先上传照片或者VIN码", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(picUrls) && vin.length()!=17){
				Toast.makeText(context,"请输入17位VIN码", Toast.LENGTH_SHORT).show();
				return;
			}
			String fadongjihao = fadongjishuru.getText().toString();
			if(TextUtils.isEmpty(picUrls)&&fadongjilayout.getVisibility()==View.VISIBLE && TextUtils.isEmpty(fadongjihao)){
				Toast.makeText(context, "请输入发动机号", Toast.LENGTH_SHORT).show();
				return;
			}
		// History is one comma-separated string of "name/price/id," entries. A new brand drops the
		// oldest entry once there are 4 or more, so A,B,C,D becomes B,C,D,new. A known brand is
		// removed and appended again as the newest. Any exception is ignored so submission
		// continues.
		try {
			SharedPreferences sp = getActivity().getSharedPreferences(
					"check4shistory", Context.MODE_PRIVATE);
			String save_Str = sp.getString("history", "");
			// An empty history splits into one empty element, which is shorter than 4, so the new
			// entry is simply appended to the empty string.
			String hisArrays[] = save_Str.split(",");
			boolean tempzz = true;
			for (int i = 0; i < hisArrays.length; i++) {
				if (!TextUtils.isEmpty(brandname) && hisArrays[i].split("/")[0].equals(brandname)) {
						tempzz = false;
				}
			}
			if (tempzz) {
				StringBuffer sb;
				if (hisArrays.length >= 4) {
					sb = new StringBuffer();
					for (int i = 1; i < hisArrays.length; i++) {
						sb.append(hisArrays[i] + ",");
					}
				} else {
					sb = new StringBuffer(save_Str);
				}
				sb.append(brandname + "/" + brandprice+"/"+brandId + ",");
				sp.edit().putString("history", sb.toString()).commit();
			} else {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < hisArrays.length; i++) {
					if (!brandname.equals(hisArrays[i].split("/")[0])) {
						sb.append(hisArrays[i] + ",");
					}
				}
				sb.append(brandname + "/" + brandprice+"/"+brandId + ",");
				sp.edit().putString("history", sb.toString()).commit();
			}
		} catch (Exception e) {

		}
			// With a coupon flagged, the balance check is skipped and the coupon confirmation is
			// shown.
			if(NewCheck4SActivity.isyouhuiquan){
				tijiao1();
				return;
			}
			// A VIP user on a non-listed brand pays the price minus 1.0. For example, a price of
			// "30" with a balance of 25 sends payprice "29.0" to the top-up screen. brandprice
			// must parse as a number here.
			if(NewCheck4SActivity.vipstate == 1 && specialbrand){
				if(NewCheck4SActivity.money<(Double.valueOf(brandprice)-1.0)){
					Intent yewu = new Intent(activity, chongzhizhifu.class);
					Bundle bundle = new Bundle();
					bundle.putString("total", NewCheck4SActivity.money+"");
					bundle.putString("type", "tuwen");
					// Only one identifier is passed: the uploaded picture path when present,
					// otherwise the VIN.
					if(!(picUrls==null||picUrls.equals(""))){
						bundle.putString("picUrls",picUrls+"");
					}else{
						bundle.putString("vin", vin+"");
					}
					if(!TextUtils.isEmpty(fadongjihao)){
						bundle.putString("engine_number", fadongjihao+"");
					}
					bundle.putString("payprice", (Double.valueOf(brandprice)-1.0)+"");
					bundle.putString("pinpai", brandname);
					bundle.putString("brandId", brandId);
					yewu.putExtras(bundle);
					this.startActivity(yewu);
					return;
				}
			}else{
				// Other users pay the full label price; the top-up screen opens only when the
				// balance is strictly lower.
				if(NewCheck4SActivity.money< Double.valueOf(brandprice)){
					Intent yewu = new Intent(activity, chongzhizhifu.class);
					Bundle bundle = new Bundle();
					bundle.putString("total", NewCheck4SActivity.money+"");
					bundle.putString("type", "tuwen");
					if(!(picUrls==null||picUrls.equals(""))){
						bundle.putString("picUrls", picUrls+"");
					}else{
						bundle.putString("vin", vin+"");
					}
					if(!TextUtils.isEmpty(fadongjihao)){
						bundle.putString("engine_number", fadongjihao+"");
					}
					bundle.putString("payprice", brandprice+"");
					bundle.putString("pinpai", brandname);
					bundle.putString("brandId", brandId);
					yewu.putExtras(bundle);
					this.startActivity(yewu);
					return;
				}
			}
			// The balance covers the price, so the user confirms before tijiao sends the request.
			tijiao1();
			break;
		case R.id.bangzhu:
			if (listener != null) {
				listener.joingroup("call");
			}
			break;
		// Opens the coupon screen with the ad's href as type, which is "1" unless getguanggao
		// loaded one.
		case R.id.guanggao:
			Intent i=new Intent();
			i.setClass(activity,chongzhiyouhuiquan.class);
			i.putExtra("type",type);
			startActivity(i);
			break;
		// The picker's answer comes back to onActivityResult with result code 10001, which is
		// matched on the result code, not on this 3024 request code.
		case R.id.choosebrandlayout:
			keyboardView.setVisibility(View.INVISIBLE);
			Intent intent = new Intent(activity, CarNewBrandActivity.class);
			intent.putExtra("type", "tuwen");
			startActivityForResult(intent, 3024);
			break;
		case R.id.shangchuanlayout:
			keyboardView.setVisibility(View.INVISIBLE);
			if (listener != null) {
				listener.joingroup("show");
			}
			break;
		// Passes yuantu, the file URI of the last chosen photo, to the host.
		case R.id.zhaopianlayout:
			if (listener != null) {
				listener.checkmembers("genghuan", yuantu);
			}
			break;

		}
	}
	/**
	 * Builds the confirmation dialog; both OK buttons call tijiao and Cancel does nothing. Without
	 * a coupon, the title shows the price, less 1.0 for a VIP on a non-listed brand, so "30" is
	 * shown as "29.0". Any exception, such as a price that does not parse, is swallowed and no
	 * dialog is shown.
	 */
	private void tijiao1(){
		try {
			if(NewCheck4SActivity.isyouhuiquan){
				AlertDialog alertDialog = new AlertDialog.Builder(
						activity)
						.setTitle("系统将优先为您使用4S查询优惠券")
						.setMessage("您确定查询吗？")
						.setPositiveButton(
								"确定",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										tijiao();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
									}
								}).create();
				alertDialog.show();
			}else{
				String brand_price = jinetext.getText().toString();
				if(TextUtils.isEmpty(brand_price)){
					Toast.makeText(context, "数据加载异常,请退出本界面重新提交", Toast.LENGTH_SHORT).show();
				}
				String tempalert = "本次查询将花费" + brand_price + "元";
				if(NewCheck4SActivity.vipstate == 1 && specialbrand){
					tempalert = "本次查询将花费" + (Double.parseDouble(brand_price)-1.0) + "元";
				}
				AlertDialog alertDialog = new AlertDialog.Builder(
						activity)
						.setTitle(tempalert)
						.setMessage("您确定查询吗？")
						.setPositiveButton(
								"确定",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										tijiao();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
									}
								}).create();
				alertDialog.show();
			}
		} catch (Exception e) {

		}
	}
	/**
	 * Sends the query with a progress dialog up. brandId, image (picUrls, possibly empty), phone,
	 * token and price are always sent; carId, vin and engine_number are sent only when non-empty.
	 * Every response branch and the failure callback dismiss the dialog.
	 */
	private void tijiao(){
		final String brandname = choosepinpai.getText().toString();
		final String brandprice = jinetext.getText().toString();
		final ProgressDialog pd = new ProgressDialog(activity);
		if(pd!=null){
			pd.setMessage("提交中请稍后...");
			pd.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("brandId", brandId);
		params.put("image", picUrls);
		params.put("phone", BradaDexApplication.appmobile);
		params.put("price", brandprice);
		params.put("brandName", brandname);
		params.put("phoneType", "android");
		params.put("appmobile",
				BradaDexApplication.appmobile);
		params.put("apptoken",
				BradaDexApplication.apptoken);
		if (!TextUtils.isEmpty(carId)) {
			params.put("carId", carId);
		}
		if (!TextUtils.isEmpty(vin)) {
			params.put("vin", vin);
		}
		if (!TextUtils.isEmpty(fadongjishuru.getText().toString())) {
			params.put("engine_number", fadongjishuru.getText().toString()+"");
		}

		CustomerHttpClient.execute(activity,"http://203.0.113.1/mobile/post4spolicy.json",params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String response) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
				if(jsonobject!=null){
					if (jsonobject.has("status")) {
						String pageinfo = jsonobject.get("status").toString();
						// Success clears the coupon flag, opens the result screen with the brand
						// and any msg, and finishes the host activity. msg is taken with toString,
						// so a string value keeps its JSON quotes.
						if (pageinfo.equals("\"success\"")) {
							if(pd!=null){
								pd.dismiss();
							}
							NewCheck4SActivity.isyouhuiquan = false;
							Intent i = new Intent(activity,
									chaxuntongzhi.class);
							Bundle bundle = new Bundle();
							if(jsonobject.has("msg")){
								bundle.putString("miaosu",jsonobject.get("msg").toString()+"");	
							}
							bundle.putString("pinpai",brandname);
							i.putExtras(bundle);
							startActivity(i);
							activity.finish();
						}else if (pageinfo.equals("\"QUERY_REJECT\"")) {//查询被驳回
							if(pd!=null){
								pd.dismiss();
							}
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "查询被驳回", Toast.LENGTH_SHORT).show();
								}
							});
						}else if (pageinfo.equals("\"QUERY_FAIL\"")) {//查询失败
							if(pd!=null){
								pd.dismiss();
							}
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "查询失败", Toast.LENGTH_SHORT).show();
								}
							});
						}else if (pageinfo.equals("\"QUERY_NO_RECORD\"")) {//查询无记录
							if(pd!=null){
								pd.dismiss();
							}
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "查询无记录", Toast.LENGTH_SHORT).show();
								}
							});
						}else {
							if(pd!=null){
								pd.dismiss();
							}
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(jsonobject.has("msg")){
										Toast.makeText(context, "提交失败"+jsonobject.get("msg"), Toast.LENGTH_SHORT).show();
									}else{
										Toast.makeText(context, "提交失败请联系远帆客服", Toast.LENGTH_SHORT).show();
									}
								}
							});
						}
					}else{
						if(pd!=null){
							pd.dismiss();
						}
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(jsonobject.has("msg")){
									Toast.makeText(context, "提交失败"+jsonobject.get("msg"), Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(context, "提交失败请联系远帆客服", Toast.LENGTH_SHORT).show();
								}
							}
						});
					}

				}else{
					if(pd!=null){
						pd.dismiss();
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, "提交失败请联系远帆客服", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}

			@Override
			public void executeSuccess() {

			}

			// A transport failure only closes the progress dialog and shows no message.
			@Override
			public void executeFailure(String message) {
				if(pd!=null){
					pd.dismiss();
				}
			}
		});
	}
	/**
	 * Starts the camera with the output file set in PHOTO_DIR. The timestamp name loses its '-'
	 * and ':' characters, leaving the form "yyyyMMdd HHmmss.jpg" with the space kept. picName must
	 * be set before the intent starts, because the result does not repeat the path.
	 */
	protected void doTakePhoto() {
		PHOTO_DIR.mkdirs();
		Intent imageCaptureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		picName = getPhotoFileName();
		picName = picName.replace("-", "");
		picName = picName.replace(":", "");
		File out = new File(PHOTO_DIR, picName);
		Uri uri = Uri.fromFile(out);
		imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		imageCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		this.startActivityForResult(imageCaptureIntent, CAMERA_WITH_DATA);
	}
	private String picName="";
	/**
	 * Formats the current time with the default locale and time zone; two captures within the same
	 * second get the same name.
	 */
	public String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}
	/**
	 * Opens the in-app picker with canchoose set to 1; if the activity cannot be started, a long
	 * toast is shown instead.
	 */
	protected void doPickPhotoFromGallery() {
		try {
			Intent intent = new Intent(getActivity(),
					NewPhotoSelectActivity.class);
			intent.putExtra("canchoose", 1);
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (final ActivityNotFoundException e) {
			Toast.makeText(getActivity(), "无法打开相册", Toast.LENGTH_LONG).show();
		}
	}
	
	@SuppressWarnings("unused")
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result returns at once for every request code, so no upload starts and no
		// brand changes.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		// Camera result: tells the host "hide", shows the file as the preview, records it in
		// yuantu, marks an upload in progress and uploads the file.
		if (requestCode == CAMERA_WITH_DATA) {
			try {
				if (listener != null) {
					listener.joingroup("hide");
				}
				String userSelectPath = PHOTO_DIR.getPath() + "/" + picName;
				if (!TextUtils.isEmpty(userSelectPath)) {
					try {
						Uri uri = Uri.parse("file://" + userSelectPath);
						xingshizheng.setImageURI(uri);
						yuantu = "file://" + userSelectPath;
					} catch (Exception e) {
					}
				}
				isupload = true;
				shangchuangtupian(userSelectPath);
			} catch (Exception e) {
				System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
			}
		} else if (requestCode == PHOTO_PICKED_WITH_DATA) {
			// Gallery result: takes the first path in "fileurls", or keeps the "blank" marker when
			// the list is missing or empty, and then previews and uploads the path as in the
			// camera branch.
			Bundle b = data.getExtras();
			String selectedItems = "blank";
			ArrayList<String> selectedItemslist = b.getStringArrayList("fileurls");
			if(selectedItemslist!=null && selectedItemslist.size()>0){
				selectedItems = selectedItemslist.get(0);
			}
			if (listener != null) {
				listener.joingroup("hide");
			}
			if (!selectedItems.equals("blank") && selectedItems != "blank") {
				try {
					if (!selectedItems.equals("") && selectedItems != "") {
						try {
							Uri uri = Uri.parse("file://" + selectedItems);
							xingshizheng.setImageURI(uri);
							yuantu ="file://" + selectedItems;
						} catch (Exception e) {
						}
						isupload = true;
						shangchuangtupian(selectedItems);
					}
				} catch (Exception e) {
				}
			}
		} else if (resultCode == 10001) {
			vin = data.getStringExtra("vin");
			if(!TextUtils.isEmpty(vin)){
				vinmashuru.setText(vin);		
			}
			CarNewBrand carnewbrand = null;
			if (data != null) {
				try {
					carnewbrand = (CarNewBrand) data
							.getSerializableExtra("carnewbrand");
					if (carnewbrand == null) {
						return;
					}
				} catch (Exception e) {
				}
				if (carnewbrand != null) {
					final String brand_price = carnewbrand
							.getBrand_price();
					final String brand_name = carnewbrand
							.getBrand_name();
					final String brand_id = carnewbrand.getBrand_id();
					if (TextUtils.isEmpty(brand_name) || TextUtils.isEmpty(brand_price) || TextUtils.isEmpty(brand_id)) {
						return;
					}
					// A price of "0" marks the brand as unsupported: a notice is shown and brandId
					// and both labels are cleared, so submit then refuses.
					if (!TextUtils.isEmpty(brand_price) && !brand_price.equals("0")) {
						String tips = carnewbrand.getBrand_tips();
						// When the brand carries tips, the user must confirm the dialog before the
						// brand is applied. Cancelling leaves the previous brand in place.
						if (TextUtils.isEmpty(tips)) {
							// Without tips, the brand is applied at once: specialbrand is cleared
							// for listed brands, the id and labels are set, and the engine row and
							// hint follow fadongji.
							for(int j = 0;j<pinpailist.size();j++){
								if(brand_name.equals(pinpailist.get(j))){
									specialbrand = false;
								}
							}
							brandId = brand_id;
							choosepinpai.setText(brand_name);
							jinetext.setText(brand_price);
							boolean choose = false;
							for(int i = 0;i<fadongji.length;i++){
								if(brand_name.trim().equals(fadongji[i].trim())){
									choose =true;
								}
							}
							if(choose){
								shangchuanmiaosu.setText("仅限上传行驶证");
								fadongjilayout.setVisibility(View.VISIBLE);
							}else{
								shangchuanmiaosu.setText("上传行驶证或铭牌");
								fadongjilayout.setVisibility(View.GONE);
							}
						} else {
							Dialog alertDialog = new AlertDialog.Builder(context)
									.setTitle("提示").setMessage(tips).setIcon(R.drawable.logo)
									.setNegativeButton("取消", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
										}
									}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											// Unlike the branch without tips, confirming here also
											// clears NewCheck4SActivity.isyouhuiquan when the
											// brand is in pinpailist.
											for(int j = 0;j<pinpailist.size();j++){
												if(brand_name.equals(pinpailist.get(j))){
													specialbrand = false;
													NewCheck4SActivity.isyouhuiquan = false;
												}
											}
											brandId = brand_id;
											choosepinpai.setText(brand_name);
											jinetext.setText(brand_price);
											boolean choose = false;
											for(int i = 0;i<fadongji.length;i++){
												if(brand_name.trim().equals(fadongji[i].trim())){
													choose =true;
												}
											}
											if(choose){
												shangchuanmiaosu.setText("仅限上传行驶证");
												fadongjilayout.setVisibility(View.VISIBLE);
											}else{
												shangchuanmiaosu.setText("上传行驶证或铭牌");
												fadongjilayout.setVisibility(View.GONE);
											}
										}
									}).create();
							alertDialog.show();
						}
					} else {
						Dialog alertDialog = new AlertDialog.Builder(context)
								.setTitle("提示").setMessage("此品牌暂不支持联网查询").setIcon(R.drawable.logo)
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).create();
						alertDialog.show();
						brandId = "";
						choosepinpai.setText("");
						jinetext.setText("");
					}
				}
			}
		}
	}
	/**
	 * Server-relative path of the last uploaded photo; empty until an upload returns a
	 * relativePath, and then preferred over the VIN when submitting.
	 */
	private String picUrls = "";
	/**
	 * Set to true when an image is chosen and back to false only when an upload result holds
	 * relativePath; while true, submitting without a VIN shows the wait toast.
	 */
	private boolean isupload = false;
	/**
	 * Uploads one image. Every result object with relativePath overwrites picUrls, so the last one
	 * wins, and it hides zhentilayout while showing zhaopianlayout.
	 */
	void shangchuangtupian(final String selectedItems){
		fileUpLoad(new ICallBack() {
			@Override

			public void execute(final Object obj) {
				final ArrayList<JSONObject> result = (ArrayList<JSONObject>) obj;
				if (result != null && result.size() > 0) {
					for (JSONObject json : result) {
						if (json != null) {
							try {
								if (json.has("relativePath")) {
									isupload = false;
									picUrls =  json.getString("relativePath");
									zhentilayout.setVisibility(View.INVISIBLE);
									zhaopianlayout.setVisibility(View.VISIBLE);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}


			@Override
			public void executeNew(final Object obj,int temp) {

			}
		},selectedItems);
	}
	/**
	 * Wraps the single path in a list and subclasses ImageFileAsyncTask1 so that its onPostExecute
	 * hands the result list to callBack after the parent's own handling.
	 */
	private void fileUpLoad(ICallBack callBack,String selectedItems) {
		ArrayList<String> picturs = new ArrayList<String>();
		picturs.add(selectedItems);
		@SuppressWarnings({ "unchecked", "deprecation" })
		ImageFileAsyncTask1 task = new ImageFileAsyncTask1(context, false) {
			@Override
			protected void onPostExecute(final ArrayList<JSONObject> result) {
				super.onPostExecute(result);
				callBack.execute(result);
			}
		};
		task.execute(picturs);
	}
    /**
     * File URI of the last chosen image, set by onActivityResult and passed to the host when
     * zhaopianlayout is tapped; empty until a photo is picked.
     */
    private String yuantu="";

}
