/*
 * Lets a user view and edit their profile: company name, region, company introduction, name,
 * landline, mobile, contact address and avatar. onCreate wires the views, then fetches the stored
 * profile and fills the text views, putting the placeholder "未填写" in place of empty values. Each
 * field is edited in its own screen started for result; onActivityResult writes the returned value
 * into its text view and calls baocun, which reads every text view back, strips placeholders and
 * posts the whole profile. Avatar changes go through the camera or a gallery picker; the image is
 * uploaded, then its server path is sent in a second request. The text views are therefore the
 * shared state between loading, editing and saving.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.SyncImageLoader;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.model.CarFilter;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.UserUpdate;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemParam;
import com.bradadex.task.ImageFileAsyncTask;
import com.bradadex.util.ICallBack;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XiugaiInfoActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Request code for the gallery picker; onActivityResult matches it by requestCode, while the
	 * field editors are matched by resultCode.
	 */
	public static final int PHOTO_PICKED_WITH_DATA = 3021;
	/**
	 * Request code for the camera intent; its result is only handled when resultCode is RESULT_OK.
	 */
	private static final int CAMERA_WITH_DATA = 3023;
	private TextView car_describe;
	// 定义图片存放的路径
	public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");
	LinearLayout houtui_layout;
	RelativeLayout baocun_layout,touxiang_layout,allbrand,diqu,chexing,yanse,mobiledianhua,lianxidizhi;
	TextView gongsimingcheng,diqumingchen,mingzishuru,dianhuashuru,shoujihaoshuru,lianxidizhishuru;
	ImageView touxiangbg;
	ImageView huisebeijing,jiantou,paizhao,bendi;
	/**
	 * Profile parsed from the server; stays null until the fetch succeeds, and baocun then has no
	 * stored area code to fall back on.
	 */
	MyUserInfo myUserInfo = null;
	Animation translate = null;
	Animation translate1 = null;
	/**
	 * "0" means no region was picked in this session, so baocun falls back to the area code in
	 * myUserInfo.
	 */
	String areacode = "0";
	private RelativeLayout gongsijianjie;
	/**
	 * Last decoded avatar bitmap; savehead reads its size for the crop parameters and uses 80x80
	 * while it is null.
	 */
	Bitmap bitmap=null;
	RelativeLayout brand_choose_layout;
	/**
	 * 头像
	 */
	private SyncImageLoader syncImageLoader;
	/**
	 * Receives the avatar loaded in the background by syncImageLoader: success shows the drawable,
	 * an error shows the default touxiang1 image.
	 */
	SyncImageLoader.OnImageLoadListener imageLoadListener = new SyncImageLoader.OnImageLoadListener() {
		@Override
		public void onImageLoad(Integer t, Integer position,
				Drawable drawable) {
			touxiangbg.setImageDrawable(drawable);
		}
		@Override
		public void onError(Integer t,Integer integer1) {
			touxiangbg.setImageResource(R.drawable.touxiang1);
		}
	};
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// picName must survive recreation while the camera app is in front, otherwise the camera
		// result could not rebuild the photo path.
		outState.putString("picName", picName);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restored before any view setup; if the key is missing the current value is kept as
			// the default.
			picName = savedInstanceState.getString("picName", picName);
		}
		setContentView(R.layout.gerenxiugai_layout);
		this.syncImageLoader = new SyncImageLoader();
		// findviews must run before getdata, because the asynchronous callback writes into the
		// looked-up views; setlinster then attaches the remaining click listeners.
		findviews();
		getdata();
		setlinster();
	}
	private void getdata() {
		// Offline: setNetwork is called and no fetch is made, so the fields keep their layout
		// defaults.
		if (!isNetworkAvailable()) {
			setNetwork();
		}else{
			// An empty CarFilter is sent as the request body for the user-info endpoint.
			CarFilter carFilter=new CarFilter();
			final LoadingDialog loadingdialog = new LoadingDialog(this);
			CarService.filterData1(carFilter, new CustomerHttpClient.HttpConnectionCallback() {
				@Override
				public void execute(String result) {
					loadingdialog.hide();
					JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
					if(jsonobject!=null){
						// Only the "user" member is read; a response without it, or that fails to
						// parse, leaves the views untouched.
						if(jsonobject.has("user")){
							String userinfo = jsonobject.get("user").toString();
							myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(userinfo, MyUserInfo.class);
							if(myUserInfo!=null){
								setvalues();
							}
						}
					}
				}
				@Override
				public String fail(String result) {
					// On failure the text handed to fail is shown as a toast.
					Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
					return null;
				}
			}, "http://203.0.113.1/mobile/getuserinfo.json");
		}
	}
	private void findviews() {
		houtui_layout = (LinearLayout)findViewById(R.id.houtui_layout);
		baocun_layout = (RelativeLayout)findViewById(R.id.baocun_layout);
		touxiang_layout = (RelativeLayout)findViewById(R.id.touxiang_layout);
		touxiangbg = (ImageView)findViewById(R.id.touxiangbg);
		allbrand = (RelativeLayout)findViewById(R.id.allbrand);
		gongsimingcheng = (TextView)findViewById(R.id.gongsimingcheng);
		diqu = (RelativeLayout)findViewById(R.id.diqu);
		diqumingchen = (TextView)findViewById(R.id.diqumingchen);
		mingzishuru = (TextView)findViewById(R.id.mingzishuru);
		dianhuashuru = (TextView)findViewById(R.id.dianhuashuru);
		shoujihaoshuru = (TextView)findViewById(R.id.shoujihaoshuru);
		lianxidizhishuru = (TextView)findViewById(R.id.lianxidizhishuru);
		brand_choose_layout = (RelativeLayout)findViewById(R.id.brand_choose_layout);
		// The two avatar-source buttons are looked up inside brand_choose_layout, the panel that a
		// tap on touxiang_layout reveals.
		bendi = (ImageView)brand_choose_layout.findViewById(R.id.bendi);
		paizhao = (ImageView)brand_choose_layout.findViewById(R.id.paizhao);
		huisebeijing = (ImageView)findViewById(R.id.huisebeijing);
		jiantou = (ImageView)findViewById(R.id.jiantou);
		translate=AnimationUtils.loadAnimation(this, R.anim.translate);
		translate1=AnimationUtils.loadAnimation(this, R.anim.translate4);
		huisebeijing.setOnClickListener(this);
		jiantou.setOnClickListener(this);
		chexing = (RelativeLayout)findViewById(R.id.chexing);
		chexing.setOnClickListener(this);
		yanse = (RelativeLayout)findViewById(R.id.yanse);
		yanse.setOnClickListener(this);
		mobiledianhua = (RelativeLayout)findViewById(R.id.mobiledianhua);
		mobiledianhua.setOnClickListener(this);
		lianxidizhi = (RelativeLayout)findViewById(R.id.lianxidizhi);
		lianxidizhi.setOnClickListener(this);
		bendi.setOnClickListener(this);
		paizhao.setOnClickListener(this);
		car_describe = (TextView)findViewById(R.id.describe);
		gongsijianjie = (RelativeLayout)findViewById(R.id.gongsijianjie);
		gongsijianjie.setOnClickListener(this);
		
	}
	private void setlinster() {
		houtui_layout.setOnClickListener(this); 
		baocun_layout.setOnClickListener(this);
		touxiang_layout.setOnClickListener(this);
		allbrand.setOnClickListener(this);
		diqu.setOnClickListener(this);
	}
	
	
	/**
	 * Copies myUserInfo into the views; an empty value becomes "未填写", which tianxiezhi turns back
	 * into "" when saving, so the placeholder text here and in tianxiezhi must stay identical.
	 */
	private void setvalues() {
		
		//公司名称
		String companyName=myUserInfo.getCompanyName();
		if(!companyName.equals("")&&companyName!=""){
			gongsimingcheng.setText(companyName);
		}else{
			gongsimingcheng.setText("未填写");
		}
		
		//地区
		String areaName=myUserInfo.getAreaName();
		if(!areaName.equals("")&&areaName!=""){
			diqumingchen.setText(areaName);
		}else{
			diqumingchen.setText("未填写");
		}
		//公司简介
		String describe=myUserInfo.getShotintroduction();
		if(!describe.equals("")&&describe!=""){
			car_describe.setText(describe);
		}else{
			// The introduction uses its own placeholder "未填写公司简介", which baocun strips separately
			// from the others.
			car_describe.setText("未填写公司简介");
		}
		//姓名
		String userName=myUserInfo.getUserName();
		if(!userName.equals("")&&userName!=""){
			mingzishuru.setText(userName);
		}else{
			String userName1 ="未填写";
			mingzishuru.setText(userName1);
		}
		//联系地址
		String address=myUserInfo.getCompanyAddress();
		if(!address.equals("")&&address!=""){
			lianxidizhishuru.setText(address);
		}else{
			lianxidizhishuru.setText(address);
		}
		//座机
		String tellPhone=myUserInfo.getTellPhone();
		if(!tellPhone.equals("")&&tellPhone!=""){
			dianhuashuru.setText(tellPhone);
		}else{
			String tellPhone1 ="未填写";
			dianhuashuru.setText(tellPhone1);
		}
		//如果座机为空，取手机
		String mobliePhone=myUserInfo.getMobliePhone();
		// Landline falls back to the mobile number: tellPhone "" and mobile "123" leaves
		// dianhuashuru showing "123"; only if both are empty does it keep "未填写".
		if(dianhuashuru.getText().toString().trim().equals("未填写")){
			if(!mobliePhone.equals("")&&mobliePhone!=""){
				dianhuashuru.setText(mobliePhone);
			}else{
				String mobliePhone1 ="未填写";
				dianhuashuru.setText(mobliePhone1);
			}
		}
		
		//手机号
		String tellPhone1=myUserInfo.getMobliePhone();
		if(!tellPhone1.equals("")&&tellPhone1!=""){
			shoujihaoshuru.setText(tellPhone1);
		}else{
			String tellPhone11 ="未填写";
			shoujihaoshuru.setText(tellPhone11);
		}
		//如果手机号为空，取座机号
		String mobliePhone1=myUserInfo.getTellPhone();
		// Mirror of the landline rule: an empty mobile shows the landline; since baocun reads the
		// views, a later save sends that same number in both phone and mobile.
		if(shoujihaoshuru.getText().toString().trim().equals("未填写")){
			if(!mobliePhone1.equals("")&&mobliePhone1!=""){
				shoujihaoshuru.setText(mobliePhone1);
			}else{
				String mobliePhone11 ="未填写";
				shoujihaoshuru.setText(mobliePhone11);
			}
		}
		// The tag is set to the view id and the old image cleared before a new avatar is
		// requested.
		touxiangbg.setTag(R.id.touxiangbg);
		touxiangbg.setImageDrawable(null);
		if (myUserInfo.getHeadPic() != null && !myUserInfo.getHeadPic().trim().equals("")) {
			// A non-null drawable returned here is shown at once; otherwise the default avatar is
			// shown and imageLoadListener sets touxiangbg when it fires.
			Drawable d = syncImageLoader.loadImage(R.id.touxiangbg, 1,
					myUserInfo.getHeadPic(), imageLoadListener);
			if (d != null) {
				touxiangbg.setImageDrawable(d);
			} else {
				touxiangbg.setImageResource(R.drawable.touxiang1);
			}
		} else {
			touxiangbg.setImageResource(R.drawable.touxiang1);
		}
	}
	/**
	 * Builds UserUpdate from the text currently displayed, not from myUserInfo, so every save
	 * resends all fields, including any phone fallback shown by setvalues.
	 */
	private void baocun() {
		String company = tianxiezhi(gongsimingcheng);
		String username = tianxiezhi(mingzishuru);
		String phone = tianxiezhi(dianhuashuru);
		String creaCode = "";
		// Region code is the one picked in this session if any, else the loaded one; with neither,
		// an empty string is sent.
		if (!areacode.equals("0") && areacode != "0") {
			creaCode = areacode;
		} else if (myUserInfo != null) {
			creaCode = myUserInfo.getAreaCode();
		}
		String mobile = tianxiezhi(shoujihaoshuru);
		// The address is sent exactly as displayed, with no placeholder stripping.
		String address = lianxidizhishuru.getText().toString();
		String describe=car_describe.getText().toString();
		if (describe.equals("未填写公司简介")) describe = "";
		UserUpdate userUpdate = new UserUpdate();
		userUpdate.setCompany(company);
		userUpdate.setUsername(username);
		userUpdate.setPhone(phone);
		userUpdate.setAreaCode(creaCode);
		userUpdate.setMobile(mobile);
		userUpdate.setAddress(address);
		userUpdate.setShotintroduction(describe);
		CarService.updateuserinfo(userUpdate, new CustomerHttpClient.HttpConnectionCallback() {
			@Override
			public void execute(String result) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
				if (jsonobject != null) {
					if (jsonobject.has("message")) {
						String pageinfo = jsonobject.get("message").toString();
						// JsonElement.toString yields JSON text, so a string value keeps its
						// quotes; the message "success" arrives as "\"success\"" and is compared
						// in that form.
						if (pageinfo.equals("\"success\"")) {
							Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
						} else {
							// Any other message is shown as returned, quotes included.
							Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
			
			@Override
			public String fail(String result) {
				Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
				return null;
			}
		}, "http://203.0.113.1/mobile/updateuserinfo.json");
	}
	/**
	 * Maps the placeholder "未填写" to "" and returns any other text unchanged, e.g. "未填写" gives ""
	 * while "abc" gives "abc".
	 */
	private String tianxiezhi(TextView tv) {
		String s = tv.getText().toString();
		return s.equals("未填写") ? "" : s;
	}
	private void chenggong() {
		Intent intent = new Intent();
		// Result code 12122 tells the calling screen this editor was closed via the back control.
		this.setResult(12122, intent);
		finish();
	}
	@Override
	public void onClick(View v) {
		// Each row opens its editor with a request code, but the returned value is later
		// recognised by the result code that editor sets, not by these request codes.
		switch (v.getId()) {
		case R.id.houtui_layout:
			chenggong();
			break;
		case R.id.chexing:
			Intent intent3 = new Intent(this,GenggailianxirenActivity.class);
			startActivityForResult(intent3, 12125);
			break;
		case R.id.touxiang_layout:
				// Shows the avatar-source panel with its grey backdrop and arrow; tapping the
				// backdrop or arrow hides all three again.
				brand_choose_layout.setVisibility(View.VISIBLE);
				huisebeijing.setVisibility(View.VISIBLE);
				jiantou.setVisibility(View.VISIBLE);
			break;
		case R.id.baocun_layout:
			baocun();
			break;
		case R.id.gongsijianjie:
			Intent sign = new Intent(this,GenggaiSignActivity.class);
			startActivityForResult(sign, 22272);
			break;
		case R.id.allbrand:
			Intent intent = new Intent(this,GenggaigongsiActivity.class);
			startActivityForResult(intent, 12123);
			break;
		case R.id.huisebeijing:
		case R.id.jiantou:
			huisebeijing.setVisibility(View.INVISIBLE);
			jiantou.setVisibility(View.INVISIBLE);
			brand_choose_layout.setVisibility(View.INVISIBLE);
			break;
		case R.id.paizhao:
			// The camera is only started when external storage is mounted; otherwise a toast
			// reports no SD card.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				doTakePhoto();
			}else{
				Toast.makeText(context, "没有SD卡", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.yanse:
			Intent intentshouji = new Intent(this,GenggaishoujiActivity.class);
			startActivityForResult(intentshouji, 12127);
			break;
		case R.id.mobiledianhua:
			Intent intentshouji1 = new Intent(this,Genggaishouji1Activity.class);
			startActivityForResult(intentshouji1, 21271);
			break;
		case R.id.diqu:
			Intent pintent = new Intent(this, ProvinceActivity.class);
			// Passes the boolean extra getareartpe; the picked region comes back with result code
			// 90001.
			pintent.putExtra("getareartpe", true);
			this.startActivityForResult(pintent, 6000);
			break;
		case R.id.lianxidizhi:
			Intent intentshouji2 = new Intent(this,Genggaishouji2Activity.class);
			startActivityForResult(intentshouji2, 21272);
			break;
		case R.id.bendi:
			doPickPhotoFromGallery();
			
			break;
		default:
			break;
		}
	}
	/**
	 * Creates PHOTO_DIR if needed and asks the camera app to write a full-size image to a file in
	 * it, named from the current time.
	 */
	protected void doTakePhoto() {
		try {
			PHOTO_DIR.mkdirs();// 创建照片的存储目录
			Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The timestamp name has dashes and colons removed, so "yyyy-MM-dd HH:mm:ss.jpg"
			// becomes "yyyyMMdd HHmmss.jpg"; the space is kept.
			picName = getPhotoFileName();
			picName = picName.replace("-", "");
			picName = picName.replace(":", "");
			File out = new File(PHOTO_DIR,picName);
			// The file Uri in EXTRA_OUTPUT tells the camera where to write; picName stays in the
			// field so onActivityResult can rebuild the same path.
			Uri uri = Uri.fromFile(out);			
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			imageCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			this.startActivityForResult(imageCaptureIntent, CAMERA_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "doTakePhoto：e=" + e, Toast.LENGTH_LONG).show();
		}
	}
	private String picName = "";// 图片名称变量
	// 定义拍照图片文件名称
	public String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// Names have one-second resolution, so two photos taken in the same second get the same
		// file name and the later one replaces the earlier.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	// 从相册选择图片
	protected void doPickPhotoFromGallery() {
		try {
			Intent intent = new Intent(this, MultiPhotoSelectActivity.class);
			// The picker receives the extra "Name" with the value "Seed".
			String name = "Seed";
			intent.putExtra("Name", name);
			this.startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is tested first, so editor results are recognised by the code each editor
		// returns: 12124 company, 12128 landline, 121281 mobile, 122282 introduction, 121282
		// address, 12126 name, 90001 region; each writes the value into its view and saves at
		// once.
		if(resultCode == 12124){
			if(data!=null){
				if(data.hasExtra("USERNAME")){
					String name = data.getStringExtra("USERNAME");
					gongsimingcheng.setText(name);
					baocun();
				}
			}
		}else if(resultCode==12128){
			if(data!=null){
				if(data.hasExtra("USERNAME")){
					String name = data.getStringExtra("USERNAME");
					dianhuashuru.setText(name);
					baocun();
				}
			}
		}else if(resultCode==121281){
			if(data!=null){
				if(data.hasExtra("USERNAME")){
					String name = data.getStringExtra("USERNAME");
					shoujihaoshuru.setText(name);
					baocun();
				}
			}
		}else if(resultCode==122282){
			if(data!=null){
				if(data.hasExtra("USERNAME")){
					String name = data.getStringExtra("USERNAME");
					car_describe.setText(name);
					baocun();
				}
			}
		}else if(resultCode==121282){
			if(data!=null){
				if(data.hasExtra("USERNAME")){
					String name = data.getStringExtra("USERNAME");
					lianxidizhishuru.setText(name);
					baocun();
				}
			}
		}else if(resultCode==12126){
			if(data!=null){
				if(data.hasExtra("USERNAME")){
					String name = data.getStringExtra("USERNAME");
					mingzishuru.setText(name);
					baocun();
				}
			}
		}else if (requestCode == PHOTO_PICKED_WITH_DATA) {
			try {
				huisebeijing.setVisibility(View.INVISIBLE);
				jiantou.setVisibility(View.INVISIBLE);
				brand_choose_layout.setVisibility(View.INVISIBLE);
				String selectedItems = data.getExtras().getString("fileurls");
				// "blank" means nothing was chosen: the default avatar is shown and nothing is
				// uploaded.
				if(selectedItems.equals("blank")||selectedItems=="blank"){
					touxiangbg.setImageResource(R.drawable.touxiang1);
				}else{
					if(!selectedItems.equals("")&&selectedItems!=""){
						bitmap=ImageUtil.getBitmap(selectedItems);
						BitmapDrawable bd = new BitmapDrawable(bitmap);
						touxiangbg.setImageDrawable(bd);
						                                                                                      
						//上传头像                                                                                   
						String userSelectPath = selectedItems;
						// The local file path is uploaded and then saved as the new avatar by
						// savehead.
						savehead(userSelectPath);
					}
				}
			} catch (Exception e) {
				System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
			}
		} else if (requestCode == CAMERA_WITH_DATA && resultCode == RESULT_OK) {
				huisebeijing.setVisibility(View.INVISIBLE);
				jiantou.setVisibility(View.INVISIBLE);
				brand_choose_layout.setVisibility(View.INVISIBLE);
			try {
				// The path is rebuilt from PHOTO_DIR and picName, which is why picName is saved
				// across recreation.
				String userSelectPath = PHOTO_DIR.getPath() + "/" + picName;
				bitmap=ImageUtil.getBitmap(userSelectPath);
				BitmapDrawable bd = new BitmapDrawable(bitmap);
				touxiangbg.setImageDrawable(bd);
				                                                                                      
				//上传头像                                                                                   
				savehead(userSelectPath);
			} catch (Exception e) {
				System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
			}
		}else if(resultCode==90001){     
	           if(data!=null){
	        	  
	                // arear_level gives the depth chosen: 0 none, 1 province, 2 province and city,
	                // 3 province, city and area; areacode takes the code of the deepest level,
	                // e.g. level 2 shows "Province   City" and stores the city code.
	                int level=data.getIntExtra("arear_level", 0);
	                if(level==0){
	                	
	                	// Level 0 shows a default string resource and leaves areacode unchanged.
	                	diqumingchen.setText(R.string.tbar_filter_car_address);
	                	
	                }else if(level==1){
	                	
	                	  SystemParam province=(SystemParam)data.getSerializableExtra("province");
	                  
	                		diqumingchen.setText(province.getName());
	                		areacode = province.getCode();
	                
	                }else if(level==2){
	                		SystemParam province=(SystemParam)data.getSerializableExtra("province");
	                		SystemParam city=(SystemParam)data.getSerializableExtra("city");	                		
	                		diqumingchen.setText(province.getName()+"   "+city.getName());
	                		areacode = city.getCode();
	
	                }else if(level==3){
	                	SystemParam province=(SystemParam)data.getSerializableExtra("province");
                		SystemParam city=(SystemParam)data.getSerializableExtra("city");
                		SystemParam area=(SystemParam)data.getSerializableExtra("area");
                		areacode = area.getCode();
                		
                		diqumingchen.setText(province.getName()+"   "+city.getName()+"   "+area.getName());
	                }
	                // Any region result, including level 0, triggers a full save.
	                baocun();
	           }
	        }
	}
	/**
	 * 图片上传
	 * @param callBack
	 * @param picurl
	 */
	private void fileUpLoad(final ICallBack callBack, String picurl) {
		// The single path is wrapped in a list for ImageFileAsyncTask; onPostExecute runs on the
		// main thread and forwards the list of JSON results to callBack.execute.
		ArrayList<String> picturs = new ArrayList<String>();
		picturs.add(picurl);
		ImageFileAsyncTask task = new ImageFileAsyncTask(context, false) {
			@Override
			protected void onPostExecute(ArrayList<JSONObject> result) {
				super.onPostExecute(result);
				callBack.execute(result);
			}
		};
		task.execute(picturs);
	}
	
	/**
	 * 上传并保存头像
	 * @param picurl 本地图片路径
	 */
	private void savehead(String picurl) { 
		// Two steps: upload the image file, then send the returned server path with a crop
		// rectangle to the save-avatar endpoint.
		final Map<String, String> params = new HashMap<String, String>();
		new LoadingDialog(context);
		fileUpLoad(new ICallBack() {
			@Override
			public void executeNew(Object t, int temp) {
				
			}
			@Override
			public void execute(Object t) {
				ArrayList<JSONObject> result = (ArrayList<JSONObject>) t;
				String picUrls = "";
				if (result != null) {
					if (result.size() > 0) {
						// If several results carry "path", the last one wins; a single file is
						// uploaded here, so one result is expected.
						for (JSONObject json :result) {
							if (json != null) {
								try {
									if (json.has("path")) {
										picUrls = json.getString("path");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
				// No path in the upload result means the avatar is not saved, and no message is
				// shown.
				if (picUrls.equals("")) {
					return;
				}
				// The crop rectangle starts at 0,0 and covers the whole bitmap, e.g. a 640x480
				// photo sends w=640, h=480; without a bitmap it is 80x80.
				int width=80;
				int height=80;
				if(bitmap!=null){
					width=bitmap.getWidth();
					height=bitmap.getHeight();
				}
				params.put("filePath", picUrls);
				params.put("x1", "0");
				params.put("y1", "0");
				params.put("w", width+"");
				params.put("h", height+"");
				CustomerHttpClient.addExtraParams(params);
				CustomerHttpClient.execute(XiugaiInfoActivity.this, "http://203.0.113.1/mobile/savehead.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					// Success and plain result callbacks do nothing, so a saved avatar gives no
					// confirmation.
					@Override
					public void executeSuccess() {
						
					}
					@Override
					public void executeFailure(String message) {
						// The toast is posted with runOnUiThread so it shows on the main thread
						// whatever thread delivers the failure.
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
							}
						});
						
					}
					@Override
					public void execute(String result) {
						
					}
				},false);
			}
		}, picurl);
	}
}
