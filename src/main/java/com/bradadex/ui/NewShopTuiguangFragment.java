/*
 * Sets up a screen for buying a promotion slot for a region and paying for it. Opening the view
 * seeds the region from MainTabActivity and then issues three requests: returnHuabi for the day
 * options and price, getinfo for any existing booking and its start date, and getdata for the
 * user's profile. Their callbacks fill shared fields (daysList, money, overDate, overDay, photo),
 * and tijiao reads those fields when the user submits. A region picked later, or an avatar picked
 * or shot, comes back through onActivityResult, which repeats the price and booking requests or
 * starts an upload that replaces photo.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.dao.AreaTypeDao;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.MyUserInfo;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.task.ImageFileAsyncTask;
import com.bradadex.util.ICallBack;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MediaUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class NewShopTuiguangFragment extends Fragment implements View.OnClickListener{	
	
	/**
	 * Remote URL of the company avatar, set from the profile or after an upload; tijiao refuses to
	 * submit while it is empty.
	 */
	private String photo = "";
	private RelativeLayout waichenglayout;
	private RelativeLayout goumailayout;
	private RelativeLayout tuijiangoumailayout;
	private RelativeLayout paizhaolayout;
	private RelativeLayout xiangcelayout;
	private RelativeLayout quxiaolayout;
	private RelativeLayout tuiguangdiquchoose;
	private RelativeLayout touxianglayout;
	private RelativeLayout paizhaoshangchuanlayout;
	private RelativeLayout xiangqinglayout;
	private TextView zhanghao;
	private TextView diqutext;
	private EditText shurutroduce;
	private TextView tuiguangshijian;
	private TextView zhifutext;
	
	private TextView miaosutext;
	
	private Context context;
	
	private Activity activity;
	/**
	 * Empty until onCreateView seeds it from the current city; the region picker in
	 * onActivityResult replaces it.
	 */
	private String areaCode="";
	private String codename="";
	/**
	 * Raw value from AreaTypeDao; onCreateView maps it onto type.
	 */
	private String areatype="";
	/**
	 * Selected promotion length in days; 0 means nothing is picked yet, so returnHuabi shows a
	 * price of 0 and tijiao rejects the order.
	 */
	private int day=0;
	
	private SimpleDraweeView touxiang;
	private TextView companyname;
	private RelativeLayout miaosulayout;
	


	/**
	 * Request codes that onActivityResult uses to tell a gallery pick from a camera shot.
	 */
	public static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_WITH_DATA = 3023;
    /**
     * onActivityResult expects the camera image at PHOTO_DIR/picName.
     */
    public static final File PHOTO_DIR = new File(
    		DBInfoHelper.DATABASE_PATH+"PHOTO");
	
	/**
	 * Needed when the framework re-creates the fragment itself; context and activity are then null
	 * until onCreateView fills them.
	 */
	public NewShopTuiguangFragment(){
		
	}
	
	@SuppressLint("ValidFragment")
	public NewShopTuiguangFragment(Context context,Activity activity){
		this.context = context;
		this.activity = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the camera file name so that a camera result arriving after re-creation can
			// still find the image.
			picName = savedInstanceState.getString("picName", picName);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the pending camera file name together with the fragment state.
		outState.putString("picName", picName);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View rootView = inflater.inflate(R.layout.newdianputuiguanglayout,
				container, false);
		
		// A fragment the system recreated has neither, so both fall back to its host.
		if(activity == null){
			activity = getActivity();
		}
		if(context == null){
			// Uses the application context, which serves for toasts and for starting
			// JavaJsBridgeActivity.
			context = getActivity().getApplicationContext();
		}
		
		waichenglayout =  (RelativeLayout) rootView.findViewById(R.id.waichenglayout);
		touxiang = (SimpleDraweeView) rootView.findViewById(R.id.touxiang);
		companyname = (TextView) rootView.findViewById(R.id.companyname);
		zhanghao = (TextView) rootView.findViewById(R.id.zhanghao);
		tuiguangdiquchoose = (RelativeLayout) rootView.findViewById(R.id.tuiguangdiquchoose);
		diqutext =(TextView) rootView.findViewById(R.id.diqutext);
		tuiguangdiquchoose.setOnClickListener(this);
		
		// Creates the adapter before returnHuabi runs, because that callback attaches it to the
		// grid.
		myAdapter = new TuiguangGridviewAdapter();
		gv_tianshu = (GridView) rootView.findViewById(R.id.gv_tianshu);
		
		
		
		// Only a first creation finds areaCode empty; a region chosen earlier on the same instance
		// survives later view re-creations.
		if(TextUtils.isEmpty(areaCode)){
			areaCode = MainTabActivity.citycode+"";
			codename = MainTabActivity.mcityName;
		}
		
		
		AreaTypeDao areaTypeDao = new AreaTypeDao();
		areatype = areaTypeDao.findAreaType(areaCode);
		
		// Maps the stored type "-1", "0", "1" to 0, 1, 2, the same numbering the region picker
		// uses (nationwide, province, city); any other value leaves type unchanged.
		if(areatype.equals("-1")){
			type = 0;
		}else if(areatype.equals("0")){
			type = 1;
		}else if(areatype.equals("1")){
			type = 2;
		}
		
		
		// With day still 0, this first call fills daysList, attaches the adapter and shows a price
		// of 0.
		returnHuabi(type,day);
		
		gv_tianshu.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				
				try {
					// When a booking exists, overDay caps the length that can be chosen; with
					// overDay "30", tapping "60" shows a toast and keeps the old selection. A
					// parse error is swallowed and the tap goes through.
					if(!TextUtils.isEmpty(overDay) && Integer.parseInt(overDay)<Integer.parseInt(daysList.get(position))){
						Toast.makeText(context, "抱歉此时间段已经被预定完,下次早点来哦", Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {
				}
				
				// Stores the chosen length, fetches its price and redraws the grid with that cell
				// highlighted.
				day = Integer.parseInt(daysList.get(position));
				returnHuabi(type,day);	
				myAdapter.setSeclection(position);
				myAdapter.notifyDataSetChanged();
			}
		});
		
		miaosutext = (TextView) rootView.findViewById(R.id.miaosutext);
		shurutroduce = (EditText) rootView.findViewById(R.id.shurutroduce);
		tuiguangshijian = (TextView) rootView.findViewById(R.id.tuiguangshijian);
		tuijiangoumailayout = (RelativeLayout) rootView.findViewById(R.id.tuijiangoumailayout);
		tuijiangoumailayout.setOnClickListener(this);
		
		miaosulayout = (RelativeLayout) rootView.findViewById(R.id.miaosulayout);
		miaosutext = (TextView) rootView.findViewById(R.id.miaosutext);
		
		xiangqinglayout = (RelativeLayout) rootView.findViewById(R.id.xiangqinglayout);
		xiangqinglayout.setOnClickListener(this);
		
		paizhaoshangchuanlayout = (RelativeLayout) rootView.findViewById(R.id.paizhaoshangchuanlayout);
		touxianglayout = (RelativeLayout) rootView.findViewById(R.id.touxianglayout);
		// The gallery, camera and cancel buttons live inside the upload panel, so they are looked
		// up inside it.
		xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
		paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.paizhaolayout);
		quxiaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);
		xiangcelayout.setOnClickListener(this);
		paizhaolayout.setOnClickListener(this);
		quxiaolayout.setOnClickListener(this);
		touxianglayout.setOnClickListener(this);
		zhifutext = (TextView) rootView.findViewById(R.id.zhifutext);
		goumailayout = (RelativeLayout) rootView.findViewById(R.id.goumailayout);
		goumailayout.setOnClickListener(this);
		
		// Placeholder price until returnHuabi answers.
		zhifutext.setText("0华币");
		
		// Booking info is fetched only when both the code and the display name are known.
		if(!TextUtils.isEmpty(areaCode) && !TextUtils.isEmpty(codename)){
			diqutext.setText(codename);
			getinfo();
		}
		
		getdata();
		
		return rootView;
	}
	
	/**
	 * Filled by the getdata callback and read on the UI thread by setvalues.
	 */
	MyUserInfo myUserInfo = null;
	/**
	 * Requests the logged-in user's info with the app credentials. The "user" object of the
	 * response is parsed into myUserInfo and the views are then filled on the UI thread; an empty
	 * response shows a toast and closes the host activity. Parse errors are dropped silently.
	 */
	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(activity, HxServiceUrl.GET_USERINFO, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						try {
							if (TextUtils.isEmpty(response)) {
								activity.runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(context, "数据加载失败",
												Toast.LENGTH_SHORT).show();
										activity.finish();
									}
								});
							}

							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(response);
							if (jsonobject != null) {																														
								if (jsonobject.has("user")) {
									String userinfo = jsonobject.get("user").toString();
									myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(userinfo,
											MyUserInfo.class);
									if (myUserInfo != null) {
										activity.runOnUiThread(new Runnable() {
											public void run() {
												setvalues();
											}
										});
									}
								}

							}
						} catch (Exception e) {
						}
					}
					@Override
					public void executeSuccess() {
					}
					@Override
					public void executeFailure(String message) {
					}
				});
	}
	/**
	 * Fills the account name, the company name or a placeholder, and the avatar. Storing the
	 * trimmed avatar URL in photo lets an existing avatar meet tijiao's check without a new
	 * upload.
	 */
	private void setvalues() {
		zhanghao.setText(BradaDexApplication.userinfo.getLoginname()+"");
		
		
		String companyName = myUserInfo.getCompanyName();
		if(!TextUtils.isEmpty(companyName)){
			companyname.setText(companyName);
		}else{
			companyname.setText("未填写");
		}
		
		if(!TextUtils.isEmpty(myUserInfo.getHeadPic())){
			try {
				Uri uri = Uri.parse(myUserInfo.getHeadPic().trim());
				touxiang.setImageURI(uri);		
				// A malformed URL lands in the empty catch, so photo keeps its previous value.
				photo = myUserInfo.getHeadPic().trim();
			} catch (Exception e) {
			}
		}
		
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Analytics session tracking; failures are ignored so they cannot break the lifecycle.
		try {
			MobclickAgent.onResume(getActivity());
		} catch (Exception e) {
		}
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		try {
			MobclickAgent.onPause(getActivity());
		} catch (Exception e) {
		}
		
	}
	

	/**
	 * Posts UI updates from the returnHuabi callback to the thread that created the fragment.
	 */
	private Handler handler = new Handler();
	private GridView gv_tianshu;
	private TuiguangGridviewAdapter myAdapter;	
	/**
	 * Day options as numeric strings, filled once from the first price response in ascending
	 * order.
	 */
	private ArrayList<String> daysList=new ArrayList<String>();
	/**
	 * Area level: 0 nationwide, 1 province, 2 city.
	 */
	private int type;
	/**
	 * Price of the current selection as a string; tijiao sends it and the payment popup shows it.
	 */
	private String money="0";

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.goumailayout:
			tijiao();
			break;
		case R.id.tuiguangdiquchoose:
			Intent pintent = new Intent(activity, ProvinceActivity.class);
			pintent.putExtra("getareartpe", true);
			// The picker's answer is matched in onActivityResult by its result code 90001, not by
			// this request code.
			startActivityForResult(pintent, 6000);
			break;
		case R.id.touxianglayout:	
			paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			break;
		case R.id.xiangcelayout:
			doPickPhotoFromGallery();
			break;
		case R.id.paizhaolayout:
			// "mounted" is the value of Environment.MEDIA_MOUNTED, so the camera opens only while
			// external storage is available.
			if (Environment.getExternalStorageState().equals("mounted")) {
				doTakePhoto();
			} else {
				Toast.makeText(context, "没有SD卡", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.quxiaolayout:
			paizhaoshangchuanlayout.setVisibility(View.GONE);
			break;
		case R.id.xiangqinglayout:
			Intent yewu = new Intent(context, JavaJsBridgeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "推广中心");
			bundle.putString("url", SystemConstant.HTTP_SERVICE_URL+"mobile/appstore.htm");
			yewu.putExtras(bundle);
			context.startActivity(yewu);
			break;
		case R.id.tuijiangoumailayout:
			// The same number is recorded for statistics and passed on as jumptype.
			BaseActivity.census(439);
			Intent gshuiyuan = new Intent();
			gshuiyuan.putExtra("jumptype", 439);
			gshuiyuan.putExtra("selectPosition", "1");
			gshuiyuan.setClass(activity, VipIntroduceActivity.class);
			startActivity(gshuiyuan);
			break;
		}

	}
	
	/**
	 * Opens the in-app picker with canchoose set to 1; onActivityResult reads the chosen paths
	 * from the "fileurls" extra.
	 */
	protected void doPickPhotoFromGallery() {
    	try {
    		final Intent intent = new Intent(activity, NewPhotoSelectActivity.class);
    		intent.putExtra("canchoose", 1);
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (final ActivityNotFoundException e) {
        }
    }
    
    /**
     * Makes a timestamped name and strips '-' and ':', so "yyyy-MM-dd HH:mm:ss.jpg" becomes
     * "yyyyMMdd HHmmss.jpg" with the space kept. Keeping it in picName lets onActivityResult find
     * the file afterwards.
     */
    protected void doTakePhoto() {
    	try {
    		picName = getPhotoFileName();
    		picName = picName.replace("-", "");
    		picName = picName.replace(":", "");
    		Intent intent = MediaUtil.takePhoto(context, picName);
    		if(intent!=null){
    			startActivityForResult(intent, CAMERA_WITH_DATA);
    		} 
        } catch (SecurityException e){
        	Toast.makeText(context, "调用相机失败,请检查权限是否开启", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        	Toast.makeText(context, "调用相机失败,请从相册中选择图片上传", Toast.LENGTH_SHORT).show();
        }
    }

	/**
	 * Formats the current time with the default locale and time zone and appends ".jpg".
	 */
	public String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}


	
	/**
	 * Camera file name, kept across re-creation through the instance state.
	 */
	String picName="";
	/**
	 * Shows each entry of daysList as a "N天" cell and highlights the cell at clickTemp; -1 means
	 * no cell is selected. getView inflates a fresh cell on every call.
	 */
	private class TuiguangGridviewAdapter extends BaseAdapter{
		private int clickTemp = -1;
		public void setSeclection(int position) {
			clickTemp = position;
		}
		@Override
		public int getCount() {
			return daysList.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(getActivity(), R.layout.newcheyuantuijian_item,
					null);
			TextView tv_tianshu = (TextView) view.findViewById(R.id.tv_tianshu);
			RelativeLayout tianshulayout = (RelativeLayout) view.findViewById(R.id.tianshulayout);
			tv_tianshu.setText(daysList.get(position)+"天");
			if(clickTemp == position){
				tianshulayout.setBackgroundResource(R.drawable.chengsechongzhikuang);
				tv_tianshu.setTextColor(Color.argb(0xff, 0xff, 102, 0));
			}else{
				tianshulayout.setBackgroundResource(R.drawable.huisechongzhikuang);
				tv_tianshu.setTextColor(Color.parseColor("#666666"));
			}
			return view;
		}
	}
	/**
	 * Requests the price table for the area type; only type is sent. Keys of "huabimap" are day
	 * counts and values are prices. Sorting by integer value turns keys "30", "7", "90" into 7,
	 * 30, 90, where string order would give 30, 7, 90. A non-numeric key throws inside the sort,
	 * and the catch then drops the whole response.
	 */
	private void returnHuabi(int type,int day){
		
		final String dayStr = ""+day;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("type", type + ""); 
		CustomerHttpClient.execute(activity, HxServiceUrl.RETURN_HUABIBYAD,
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					Map<String,String> huabimap;
					@Override
					public void execute(String response) {
						try {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(response);
							if (jsonobject != null) {
								if(jsonobject.has("huabimap")){
									JsonObject json = (JsonObject) jsonobject.get("huabimap");
									 huabimap = (Map<String, String>) JsonUtil.jsonToMap(json.toString());
									List<Map.Entry<String,String>> entryList = new ArrayList<Map.Entry<String,String>>(huabimap.entrySet());
									Collections.sort(entryList, new Comparator<Map.Entry<String,String>>() {
								        @Override
								        public int compare(Map.Entry<String, String> o1,
								                Map.Entry<String, String> o2) {
								        	
								        	return Integer.parseInt(o1.getKey())>Integer.parseInt(o2.getKey()) ? 1 : Integer.parseInt(o1.getKey())==Integer.parseInt(o2.getKey()) ? 0 : -1;
								        }
								    });
									
									// The day options are filled only once, so later calls for
									// another area type change only the price, not the grid.
									if(daysList.size()==0){
										for (Map.Entry<String,String> entry : entryList) {
											daysList.add(entry.getKey());
				                        }
									}
									
									if(!TextUtils.isEmpty(dayStr)){
										// Branches on the fragment's current day, while the lookup
										// uses the day passed in; both are the same at every call
										// site.
										if(NewShopTuiguangFragment.this.day==0){
											money="0";
											handler.post(new Runnable() {
												@Override
												public void run() {
													gv_tianshu.setAdapter(myAdapter);
													zhifutext.setText(money+"华币");
												}
											});
											
										}else{
											// Looks up the price by the day as a string; for
											// example day 30 reads key "30".
											money=String.valueOf(huabimap.get(dayStr));
											handler.post(new Runnable() {
												@Override
												public void run() {
													gv_tianshu.setAdapter(myAdapter);
													zhifutext.setText(money+"华币");
												}
											});
											
										}
									}
									
								}
							}
						} catch (Exception e) {
						}
					}
					@Override
					public void executeSuccess() {
					}
					@Override
					public void executeFailure(String message) {
					}
				});
	}
 
	/**
	 * Filled by getinfo: state is the raw booking flag, overDate is the formatted first free date,
	 * and overDay is the maximum bookable length.
	 */
	private String state="";
	private String overDate="";
	private String overDay = "";
	
	/**
	 * Checks run in order: the overDay limit, avatar, introduction, region, day and start date,
	 * and the first one that fails shows a toast. An empty overDate triggers a new getinfo, and
	 * the user must tap again once it arrives. The order is then sent with type "1".
	 */
	private void tijiao() {
		try {
			if(!TextUtils.isEmpty(overDay) && Integer.parseInt(overDay)<day){
				Toast.makeText(context, "抱歉此时间段已经被预定完,下次早点来哦", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (Exception e) {
			
		}
		
		if(TextUtils.isEmpty(photo)){
			Toast.makeText(context, "请先上传公司头像", Toast.LENGTH_SHORT).show();
		}else{
			final String explain = shurutroduce.getText().toString();
			if(TextUtils.isEmpty(explain)){
				Toast.makeText(context, "请先输入公司介绍", Toast.LENGTH_SHORT).show();
			}else{
				if(TextUtils.isEmpty(areaCode)){
					Toast.makeText(context, "请先选择推广地区", Toast.LENGTH_SHORT).show();
				}else{
					if(day==0){
						Toast.makeText(context, "请选择推广天数", Toast.LENGTH_SHORT).show();
					}else{
						if(TextUtils.isEmpty(overDate)){
							Toast.makeText(context, "开始时间为空,帮您重新获取中", Toast.LENGTH_SHORT).show();
							getinfo();
						}else{
							Map<String, String> params = new HashMap<String, String>();
							params.put("appmobile", BradaDexApplication.appmobile);
							params.put("apptoken", BradaDexApplication.apptoken);		
							
							params.put("area_code", areaCode);	
							params.put("money", money);
							params.put("day", day+"");
							params.put("type", "1");
							params.put("start_time", overDate);	
							params.put("explain", explain);
							params.put("photo", photo);
							
							CustomerHttpClient.execute(activity, HxServiceUrl.savecarad,
									params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
										@Override
										public void execute(String response) {
											JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
											if (jsonobject != null) {
												if (jsonobject.has("pay_state")) {
													// Gson's toString keeps quotes around string values,
													// so only an unquoted numeric 0 matches "0" here.
													String pay_state = jsonobject.get("pay_state").toString();
													if(!TextUtils.isEmpty(pay_state) && pay_state.equals("0")){
														try {
															// The order id returned by the server becomes the
															// payment target.
															final String id = jsonobject.get("id")+"";
															activity.runOnUiThread(new Runnable(){
																public void run() {
																	// Describes the payment: child type "appad", the
																	// order id, the current money, and the class name to
																	// return to after paying.
																	HxPayModel hxPayModel = new HxPayModel();
																	hxPayModel.setChildType("appad");
																	hxPayModel.setTypeId(""+id);
																	hxPayModel.setPrice(""+money);
																	hxPayModel.setPaytype("0");
																	hxPayModel.setTargetname("com.bradadex.ui.MyTuiGuangActivity");
																	hxPayModel.setNewcashpay(true);
																	HxPayPopWindow vipChargePopWindow = new HxPayPopWindow(activity);
																	vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);  
																	vipChargePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
																	vipChargePopWindow.setFocusable(true);
																	vipChargePopWindow.sethxPayModel(hxPayModel);
																	// Anchors the payment popup at the bottom of the
																	// root layout.
																	vipChargePopWindow.showAtLocation(waichenglayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
																}
															});
														} catch (Exception e) {
														}										
													}
												} else {
													if(jsonobject.has("message")){
														final String pageinfo = jsonobject.get("message").toString();
														// The comparison includes quotes because toString of
														// a Gson string element keeps them.
														if(pageinfo.equals("\"success\"")){
															activity.runOnUiThread(new Runnable(){
																public void run() {
																	Toast.makeText(context, "提交成功",Toast.LENGTH_SHORT).show();	
																	Intent i = new Intent();
																	i.setClass(activity, MyTuiGuangActivity.class);
																	startActivity(i);
																	BradaDexApplication.remove();
																}
															});
															
														}else{
															activity.runOnUiThread(new Runnable() {
																public void run() {
																	// Other messages are shown as they arrive, quotes
																	// included.
																	Toast.makeText(context, "" + pageinfo, Toast.LENGTH_SHORT).show();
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
										public void executeFailure(String message) {
										}
									});
						}
					}
				}
			}
		}
	}
	
	/**
	 * Details of an existing booking for the area, used only to build the description text.
	 */
	private String company = "";
	private String codeName = "";
	private String startDate = "";
	private String endDate = "";
	private String buyDay = "";
	/**
	 * Asks for the area's promotion state. overDate arrives as epoch milliseconds; its quotes are
	 * stripped, it is formatted as yyyy-MM-dd and displayed. A state of 1 means the area is
	 * already booked, and the description with its highlights is then shown; any other state hides
	 * it.
	 */
	private void getinfo(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);		
		params.put("area_code", areaCode);	
		params.put("type", "1");	
		CustomerHttpClient.execute(activity, HxServiceUrl.getAd,
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if(jsonobject.has("overDate")){
								overDate = jsonobject.get("overDate").toString();
								if(!TextUtils.isEmpty(overDate)){
									overDate = overDate.replaceAll("\"", "");
									// A value that is not a number throws here, and the exception
									// escapes the callback.
									overDate = getstrTime(Long.parseLong(overDate));
									activity.runOnUiThread(new Runnable(){
										public void run() {
											tuiguangshijian.setText(overDate);
										}
									});
									
								}
							}
							if (jsonobject.has("state")) {
								state = jsonobject.get("state").toString();
								// Matches only an unquoted numeric 1, for the same Gson quoting
								// reason as in tijiao.
								if(!TextUtils.isEmpty(state) && state.equals("1")){
									company = jsonobject.get("company").toString().replaceAll("\"", "");
									codeName = jsonobject.get("codeName").toString().replaceAll("\"", "");
									startDate = jsonobject.get("startDate").toString().replaceAll("\"", "");
									endDate = jsonobject.get("endDate").toString().replaceAll("\"", "");
									buyDay = jsonobject.get("buyDay").toString().replaceAll("\"", "");
									overDay = jsonobject.get("overDay").toString().replaceAll("\"", "");
									
									activity.runOnUiThread(new Runnable(){
										public void run() {
											miaosulayout.setVisibility(View.VISIBLE);
											miaosutext.setText(company+"已经购买"+ codeName+"地区"+startDate+"到"+endDate+"共"+buyDay+"天的广告位,您可以从"+overDate+"开始购买");
											String info_title = miaosutext.getText().toString();
											try {
												SpannableString sp = new SpannableString(info_title);
												int temp = info_title.length();
												int companylength = company.length();
												int codeNamelength = codeName.length();
												int buyDaylength = buyDay.length();
												int overDatelength = overDate.length();
												int startDatelength = startDate.length();
												int endDatelength = endDate.length();
												// Spans are measured back from the end, because the
												// literals between the fields have fixed lengths: 14
												// characters lie between buyDay and the end besides
												// overDate, 18 before codeName ends and 22 before
												// company ends. With company "AB", a 2-character
												// codeName, 10-character dates and buyDay "30", the
												// text is 58 long and buyDay is colored over 32 to
												// 34.
												sp.setSpan(new ForegroundColorSpan(Color.rgb(0xeb, 0x75, 0x0c)), temp-buyDaylength-14-overDatelength, temp-14-overDatelength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
												sp.setSpan(new ForegroundColorSpan(Color.rgb(0xeb, 0x75, 0x0c)), temp-18-buyDaylength-startDatelength-endDatelength-codeNamelength-overDatelength, temp-18-buyDaylength-startDatelength-endDatelength-overDatelength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//加文字颜色
												sp.setSpan(new ForegroundColorSpan(Color.rgb(0xeb, 0x75, 0x0c)), temp-22-buyDaylength-startDatelength-endDatelength-codeNamelength-companylength-overDatelength, temp-22-buyDaylength-startDatelength-endDatelength-overDatelength-codeNamelength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//加文字颜色
												miaosutext.setText(sp);
											} catch (Exception e) {
											}				
										}
									});
									
								}else{
									activity.runOnUiThread(new Runnable(){
										public void run() {
											// With no booking, overDay is set to "90", so lengths
											// above 90 days are rejected.
											overDay="90";
											miaosulayout.setVisibility(View.GONE);
											miaosutext.setText("");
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
				});
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result changes nothing, whichever request it belongs to.
		if (resultCode == Activity.RESULT_CANCELED)
			return;
		if (requestCode == PHOTO_PICKED_WITH_DATA) {
			final String selectedItems;
			try {
				// Only the first selected path is used; "blank" or an empty path leaves the
				// current avatar.
				final ArrayList<String> selectedItemslist = data.getExtras().getStringArrayList("fileurls");
					if (selectedItemslist != null && selectedItemslist.size() > 0) {
						selectedItems = selectedItemslist.get(0);
						paizhaoshangchuanlayout.setVisibility(View.GONE);
						if(!selectedItems.equals("blank") && selectedItems != "blank" && !selectedItems.equals("") && selectedItems != ""){
							Bitmap bitmap = ImageUtil.getBitmap(selectedItems);
							// Shows the local file at once, while the upload in the background
							// later replaces photo.
							Uri uri = Uri.parse("file://" + selectedItems);
							touxiang.setImageURI(uri);
		    				shangchuangtupian(selectedItems,bitmap);
						}
					}
			} catch (Exception e) {
				System.out.println("CAMERA_WITH_DATA:e="+ e.getMessage());
			}
		} else if(requestCode ==  CAMERA_WITH_DATA){
			try {
				// Rebuilds the path from PHOTO_DIR and the saved picName.
				String userSelectPath = PHOTO_DIR.getPath() + "/" + picName;
	             final Bitmap bitmap = ImageUtil.getBitmap(userSelectPath);
	             
     			final Uri uri = Uri.parse("file://" + userSelectPath);
     			touxiang.setImageURI(uri);
     			paizhaoshangchuanlayout.setVisibility(View.GONE);
		    				shangchuangtupian(userSelectPath,bitmap);
			} catch (Exception e) {
		    }
		}else if (resultCode == 90001 && data != null) {
			/** 地区控件返回方法 */
			int level = data.getIntExtra("arear_level", 0);

			if (level == 0) {// 全国
				diqutext.setText("全国");
				areaCode = "100000";
				type = 0;
			} else if (level == 1) {// 省
				SystemParam systemparam = (SystemParam) data.getSerializableExtra("province");
				diqutext.setText(systemparam.getName());
				areaCode = systemparam.getCode();
				type = 1;
			} else if (level == 2) {// 市
				SystemParam systemparam = (SystemParam) data.getSerializableExtra("province");
				SystemParam systemparam1 = (SystemParam) data.getSerializableExtra("city");
				diqutext.setText(systemparam.getName()+ "   " + systemparam1.getName());
				areaCode = systemparam1.getCode();
				type = 2;
			}
			// Refetches the price with the current day and reloads the booking info for the new
			// area.
			returnHuabi(type,day);
			if(!TextUtils.isEmpty(areaCode)){
				getinfo();
			}
		}
	}

	
	/**
	 * Uploads one image and sets photo to the upload base plus the "relativePath" of the last
	 * result entry that has one. photo keeps its previous value until that result arrives.
	 */
	void shangchuangtupian(final String selectedItems,final Bitmap bitmap){
		fileUpLoad(new ICallBack() {
	  				@SuppressWarnings("unchecked")
	  				@Override
	  				public void execute(Object obj) {
	  					Map<String, String> jsonMap = new HashMap<String, String>();
	  					
	  					ArrayList<JSONObject> result = (ArrayList<JSONObject>) obj;
	  					if (result != null && result.size() > 0) {
	  						for (JSONObject json : result) {
	  							if (json != null) {
	  								try {
	  									if (json.has("relativePath")) {
	  										photo = "http://img.photohost.example/upload"+ json.getString("relativePath");
	  									}
	  								} catch (JSONException e) {
	  									e.printStackTrace();
	  								}
	  							}
	  						}
	  					}
	  				}
					@Override
					public void executeNew(Object obj, int temp) {
					}
	  		},selectedItems);
	}
	
	/**
	 * Wraps the single path in a list for ImageFileAsyncTask and passes the task's result list on
	 * to the callback once the task has finished.
	 */
	private void fileUpLoad(final ICallBack callBack,String selectedItems) {
		ArrayList<String> picturs = new ArrayList<String>();
		picturs.add(selectedItems);

		ImageFileAsyncTask task = new ImageFileAsyncTask(context, false) {
			protected void onPostExecute(ArrayList<JSONObject> result) {
				super.onPostExecute(result);
				callBack.execute(result);
			}
		};
		task.execute(new ArrayList[] { picturs });
	}
	
	
	
	/**
	 * Converts epoch milliseconds to yyyy-MM-dd in the device's default time zone.
	 */
	public String getstrTime(long time){
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		String sd = sf.format(d);
		return sd;		
	}
	
}
