/*
 * Shows the signed-in user's profile screen. On each resume, unless an avatar upload is pending,
 * it fetches the account with the app mobile and token, keeps the parsed appUser, user and money
 * parts in fields, and posts setvalues to fill the rows. Row taps open other screens, passing
 * verify and bind state from the last fetch. Tapping the avatar shows a picker panel. Gallery or
 * camera results come back through onActivityResult, which shows the image and calls savehead to
 * upload the file and then send its server path and bitmap size to the save-head endpoint.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.model.MyUserInfo;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.task.ImageFileAsyncTask;
import com.bradadex.util.ICallBack;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class NewPersonalInfoActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout fanhuilayout;
	private RelativeLayout touxianglayout;
	private SimpleDraweeView touxiang;
	private TextView realname;
	private Button renzhengstate;
	private TextView phone;
	private RelativeLayout renzhengstatlayout;
	private RelativeLayout xianjinlayout;
	private TextView moneyvalue;
	private RelativeLayout gerenhuiyuanlayout;
	private TextView statevalue;
	private RelativeLayout jifenlayout;
	private RelativeLayout gerenxinyonglayout;
	private TextView creditvalue;
	private RelativeLayout gerenjieshaolayout;
	private TextView signature;
	private RelativeLayout nichenlayout;
	private TextView nichenvalue;
	
	private RelativeLayout myconpanylayout;
	private TextView companyname;
	private RelativeLayout companyaccountlayout;
	private TextView companyaccount;
	private RelativeLayout paizhaoshangchuanlayout;
	private RelativeLayout xiangcelayout;
	private RelativeLayout paizhaolayout;
	private RelativeLayout quxiaolayout;
	private RelativeLayout jiaweilayout;
	private TextView zhuyingjiage;
	private RelativeLayout pinpailayout;
	private TextView zhuyinpinpai;
	
	/**
	 * Shown as-is in the cash row, and "--" until a fetch supplies "money". It comes from toString
	 * of a Gson element, so a JSON string value keeps its quotes.
	 */
	private String money = "--";
	/**
	 * Overwritten in findview from the "vipstate" intent extra. Only "1" shows the opened text;
	 * null, empty or any other value shows the other text.
	 */
	private String vipstate = "0";
	/**
	 * Replaced by each successful fetch and read by setvalues and most click branches, which check
	 * it for null first. The points branch relies on its try/catch instead.
	 */
	private User user1 = new User();
	private MyUserInfo myUserInfo = new MyUserInfo();
	/**
	 * Copied from user1 in setvalues, so it stays empty until the first successful fetch. A tap on
	 * the verify row before then is routed like an unverified user.
	 */
	private String verifystate = "";
	/**
	 * True from the start of savehead until the upload callback runs. onResume follows
	 * onActivityResult, so without this flag the refetch would call setvalues and replace the
	 * avatar just picked with the server's current photo.
	 */
	private boolean shangchuan = false;
	/**
	 * Filled on the first price tap only. The size check stops later taps from appending the
	 * options again.
	 */
	private ArrayList<String> jiagelist = new ArrayList<String>();
	/**
	 * Set from the response's "admin" with quotes stripped, and passed on to the company info
	 * screen.
	 */
	private String admin = "";
	
	/**
	 * Camera shots are written here under the name held in picName.
	 */
	public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH+"PHOTO");
	/**
	 * The request codes below are matched in onActivityResult to tell a picker result from a
	 * camera result.
	 */
	public static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_WITH_DATA = 3023;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newpersonalinfo);
		BradaDexApplication.add(this);
		findview();
		// picName is restored so that a camera result can still find its file if the activity was
		// recreated while the camera app was open.
		if (savedInstanceState != null && savedInstanceState.getString("picName") != null) {
			picName = savedInstanceState.getString("picName");
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("picName", picName);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// getdata runs on every resume, not just the first, so values changed on the screens this
		// one opens show up on return.
		if (!shangchuan) {
			getdata();	
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void findview() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		
		touxianglayout = (RelativeLayout) findViewById(R.id.touxianglayout);
		touxianglayout.setOnClickListener(this);
		
		touxiang = (SimpleDraweeView ) findViewById(R.id.touxiang);
		
		realname = (TextView) findViewById(R.id.realname);
		
		renzhengstate = (Button) findViewById(R.id.renzhengstate);
		
		phone = (TextView) findViewById(R.id.phone);
		
		renzhengstatlayout = (RelativeLayout) findViewById(R.id.renzhengstatlayout);
		renzhengstatlayout.setOnClickListener(this);
		
		xianjinlayout = (RelativeLayout) findViewById(R.id.xianjinlayout);
		xianjinlayout.setOnClickListener(this);
		
		moneyvalue = (TextView) findViewById(R.id.moneyvalue);
		
		gerenhuiyuanlayout = (RelativeLayout) findViewById(R.id.gerenhuiyuanlayout);
		gerenhuiyuanlayout.setOnClickListener(this);
		
		statevalue = (TextView) findViewById(R.id.statevalue);
		// A missing extra gives null, which TextUtils.isEmpty treats as empty, so the not-opened
		// text is shown.
		vipstate = getIntent().getStringExtra("vipstate");
		
		if (!TextUtils.isEmpty(vipstate) && vipstate.equals("1")) {
			statevalue.setText("已开通");
		}else{
			statevalue.setText("未开通");
		}
		
		jifenlayout = (RelativeLayout) findViewById(R.id.jifenlayout);
		jifenlayout.setOnClickListener(this);
		
		gerenxinyonglayout = (RelativeLayout) findViewById(R.id.gerenxinyonglayout);
		gerenxinyonglayout.setOnClickListener(this);
		
		creditvalue = (TextView) findViewById(R.id.creditvalue);
		
		gerenjieshaolayout = (RelativeLayout) findViewById(R.id.gerenjieshaolayout);
		
		signature = (TextView) findViewById(R.id.signature);
		
		gerenjieshaolayout.setOnClickListener(this);
		
		nichenlayout = (RelativeLayout) findViewById(R.id.nichenlayout);
		
		nichenvalue = (TextView) findViewById(R.id.nichenvalue);
		
		nichenlayout.setOnClickListener(this);
		
		myconpanylayout = (RelativeLayout) findViewById(R.id.myconpanylayout);
		
		companyname = (TextView) findViewById(R.id.companyname);

		myconpanylayout.setOnClickListener(this);
		
		companyaccountlayout = (RelativeLayout) findViewById(R.id.companyaccountlayout);
		
		companyaccount = (TextView) findViewById(R.id.companyaccount);
		
		companyaccountlayout.setOnClickListener(this);
		
		paizhaoshangchuanlayout = (RelativeLayout) findViewById(R.id.paizhaoshangchuanlayout);
		// The picker panel's three rows are looked up inside the panel view, not the whole window.
		xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
		paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.paizhaolayout);
		quxiaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);
		xiangcelayout.setOnClickListener(this);
		paizhaolayout.setOnClickListener(this);
		quxiaolayout.setOnClickListener(this);
		
		jiaweilayout = (RelativeLayout) findViewById(R.id.jiaweilayout);
		
		jiaweilayout.setOnClickListener(this);
		
		zhuyingjiage = (TextView) findViewById(R.id.zhuyingjiage);
		
		pinpailayout = (RelativeLayout) findViewById(R.id.pinpailayout);
		
		pinpailayout.setOnClickListener(this);
		
		zhuyinpinpai = (TextView) findViewById(R.id.zhuyinpinpai);
		
		applyFont(this, findViewById(R.id.newpersonalinfo));
	}
	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		// UI work inside this callback goes through handler.post, so the callback is not assumed
		// to run on the UI thread.
		CustomerHttpClient.execute(NewPersonalInfoActivity.this, "https://www.autotrade.example/mobile/getappuserinfo.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback(){
			@Override
			public void execute(String response) {
				// The toast and finish are queued on the handler, not run at once.
				if (TextUtils.isEmpty(response)) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							
							Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
							finish();
						}
					});
				}
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
				
				if (jsonobject != null) {
					if (jsonobject.has("admin")) {
						// The element's string form keeps JSON quotes, and replaceAll removes
						// them. For example, the raw text "\"1\"" becomes 1.
						admin = ((jsonobject.get("admin"))+"").replaceAll("\"","");
					}
					
					if (jsonobject.has("message")) {
						String pageinfo = jsonobject.get("message").toString();
						// The comparison includes the quotes because toString of a Gson string
						// element keeps them, so only a JSON string value of success matches.
						if (!TextUtils.isEmpty(pageinfo) && pageinfo.equals("\"success\"")) {
							if (jsonobject.has("appUser")) {
								// Each part is parsed in its own try block. A part that fails or
								// is missing keeps its previous value, either the initial empty
								// object or the last fetch's.
								try {
									String data = jsonobject.get("appUser").toString();
									user1 = (User) JsonUtil.jsonToBean(data, User.class);
								} catch (Exception e) {
								}
							}
							if (jsonobject.has("user")) {
								try {
									String userinfo = jsonobject.get("user").toString();
									myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(userinfo, MyUserInfo.class);
								} catch (Exception e) {
								}
							}
							if (jsonobject.has("money")) {
								try {
									money = jsonobject.get("money").toString();
								} catch (Exception e) {
								}
							}
						    // setvalues runs only on the success path. Any other message is shown
						    // in a toast instead, with its quotes.
						    handler.post(new Runnable() {
								
								@Override
								public void run() {
									setvalues();
								}
							});
						}else{
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(context, pageinfo+"", Toast.LENGTH_SHORT).show();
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
	private void setvalues() {
		// Every text row below falls back to "--" when its value is null or empty. The signature
		// row falls back to a fixed phrase instead.
		moneyvalue.setText(money);
		if (user1 != null) {
			String touxiangpic = user1.getPhoto();
			if (!TextUtils.isEmpty(touxiangpic)) {
				try {
					// The URL is trimmed before parsing. Any exception leaves the current avatar
					// in place.
					Uri uri = Uri.parse(touxiangpic.trim());
					touxiang.setImageURI(uri);
				} catch (Exception e) {
				}
			}
			String realname1 = user1.getRealName();
			if (!TextUtils.isEmpty(realname1)) {
				realname.setText(realname1);
			}else{
				realname.setText("--");
			}
			
			String name = user1.getName();
			if (!TextUtils.isEmpty(name)) {
				nichenvalue.setText(name);
			}else{
				nichenvalue.setText("--");
			}
			
			String mainsaleprice = user1.getMainsaleprice();
			if (!TextUtils.isEmpty(mainsaleprice)) {
				zhuyingjiage.setText(mainsaleprice);
			}else{
				zhuyingjiage.setText("--");
			}
			
			String credit = user1.getCredit();
			if (!TextUtils.isEmpty(credit)) {
				creditvalue.setText(credit);
			}else{
				creditvalue.setText("--");
			}
			String mainsalebrandstr = user1.getMainsalebrand();
			if (!TextUtils.isEmpty(mainsalebrandstr)) {
				zhuyinpinpai.setText(mainsalebrandstr);
			}else{
				zhuyinpinpai.setText("--");
			}
			String mobile = user1.getMobile();
			if (!TextUtils.isEmpty(mobile)) {
				phone.setText(mobile);
			}else{
				phone.setText("--");
			}
			String signaturevalue = user1.getSignature();
			if (!TextUtils.isEmpty(signaturevalue)) {
				signature.setText(signaturevalue);
			}else{
				signature.setText("今天心情不错");
			}
			
			String bind = user1.getBind();
			String loginname = user1.getLoginname();
			// bind "1" shows the login name and reveals the company row. bind "0" with a login
			// name shows it with a pending prefix. Anything else, such as "0" with an empty login
			// name, shows the not-bound text. The company row is only ever made visible here,
			// never hidden again.
			if (!TextUtils.isEmpty(bind)) {
				if (bind.equals("1")) {
					companyaccount.setText(loginname);
					myconpanylayout.setVisibility(View.VISIBLE);
				}else if (bind.equals("0") && !TextUtils.isEmpty(loginname)) {
					companyaccount.setText("待审核账号:"+loginname);
				}else{
					companyaccount.setText("暂未绑定商家账号");
				}
			}else{
				companyaccount.setText("暂未绑定商家账号");
			}
			verifystate = user1.getVerifyState();
			// The attestation background is set first and replaced only for an empty state. An
			// unlisted value such as "2" keeps that background and the button's existing text.
			renzhengstate.setBackgroundResource(R.drawable.attestation);
			if (TextUtils.isEmpty(verifystate)) {
				renzhengstate.setText("尚未认证");
				renzhengstate.setBackgroundResource(R.drawable.unautherized);
			}else if (verifystate.equals("-1")) {
				renzhengstate.setText("认证失败");
			}else if (verifystate.equals("0")) {
				renzhengstate.setText("审核中");
			}else if (verifystate.equals("1")) {
				renzhengstate.setText("实名认证");
			}
			renzhengstate.setVisibility(View.VISIBLE);
			if (myUserInfo != null) {
				// An empty company name leaves whatever text the row already had.
				if (!TextUtils.isEmpty(myUserInfo.getCompanyName())) {
					companyname.setText(myUserInfo.getCompanyName());
				}
			}
		
		}
	}
	
	
	@Override
	public void onClick(View v) {
		// Handles every row that findview registered. Ids not listed fall through to default and
		// do nothing.
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.pinpailayout:
			Intent shaixuanintent = new Intent(this,NewCarSerialActivityDuoxuan.class);
			if (user1 != null) {
				// The current main brand is passed so the brand screen can start from it.
				shaixuanintent.putExtra("salebrand", user1.getMainsalebrand());
			}
			startActivity(shaixuanintent);
			break;
		case R.id.xianjinlayout://零钱
			if (user1 != null) {
				String name = user1.getName();
				Intent i22 = new Intent(this,NewCashPageActivity.class);
				i22.putExtra("verifystate",verifystate);
				i22.putExtra("name",name);
				startActivity(i22);
			}
			break;
		case R.id.jifenlayout://积分
			// Unlike the other branches, this one does not check user1 for null; a null user1
			// throws inside the try and nothing opens. Passing myUserInfo through putExtra
			// requires MyUserInfo to be Serializable or Parcelable.
			try {
				Intent i22w = new Intent();
				i22w.setClass(this, JavaJsBridgeActivity.class);
				i22w.putExtra("username",user1.getName());
				i22w.putExtra("userphoto",user1.getPhoto());
				i22w.putExtra("myUserInfo",myUserInfo);
				startActivity(i22w);
			} catch (Exception e) {
			}
			break;
		case R.id.gerenhuiyuanlayout://个人会员
			census(364);
			Intent intent10 = new Intent();
			intent10.setClass(this, VipTroduceDetailActivity.class);
			intent10.putExtra("tag", "批发车");
			intent10.putExtra("position", 0);
			intent10.putExtra("type",364);
			startActivity(intent10);
			// This screen is closed after the member page starts, so Back from there does not
			// return here.
			finish();
			break;
		case R.id.xiangcelayout://从相册选择
			doPickPhotoFromGallery();
			break;
		case R.id.paizhaolayout://拍摄
			String	status = Environment.getExternalStorageState();
			// The camera is started only when external storage is mounted; otherwise a toast is
			// shown.
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				doTakePhoto();
			}else {
				Toast.makeText(NewPersonalInfoActivity.context, "没有SD卡", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.quxiaolayout://取消头像上传
			paizhaoshangchuanlayout.setVisibility(View.GONE);
			break;
		case R.id.touxianglayout:
			paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			break;
		case R.id.renzhengstatlayout:
			if (user1 != null) {
				// Routing by verify state: empty opens the verify screen with "1", "-1" opens it
				// with "2", "0" shows a pending toast, and "1" opens the success page. Any other
				// value does nothing.
				if (TextUtils.isEmpty(verifystate)) {
					//跳到个人认证
					Intent intent = new Intent(this,ShenfengRenzhengActivity.class);
					intent.putExtra("renzheng", "1");
					startActivity(intent);
				}else if (verifystate.equals("-1")) {
					Intent intent = new Intent(this,ShenfengRenzhengActivity.class);
					intent.putExtra("renzheng", "2");
					startActivity(intent);
				}else if (verifystate.equals("0")) {
					Toast.makeText(context, "个人身份认证正在审核中", Toast.LENGTH_SHORT).show();
				}else if (verifystate.equals("1")) {
					Intent intent = new Intent(this,PersonalSuccessActivity.class);
					startActivity(intent);
				}
			}
		
			break;
		case R.id.companyaccountlayout:
			
			
			if (user1 != null) {
				String bind = user1.getBind();
				String loginname = user1.getLoginname();
				// Only bind "1" opens company info. A pending bind, any other value and a null
				// bind all open the same account-linking screen.
				if (bind != null) {
					if (bind.equals("1")) {
						//已经绑定，进入公司账号信息
						Intent intent =new Intent(this,NewCompanyInfoActivity.class);
						intent.putExtra("admin",admin);
						startActivity(intent);
					}else if (bind.equals("0") && !TextUtils.isEmpty(loginname)) {
						//待审核
						Intent intent =new Intent(this,GuanlianZhanghaoActivity.class);
						startActivity(intent);
						
					}else{
						//关联账号页面
						Intent intent =new Intent(this,GuanlianZhanghaoActivity.class);
						startActivity(intent);
					}
				}else{
					//关联账号页面
					Intent intent =new Intent(this,GuanlianZhanghaoActivity.class);
					startActivity(intent);
				}
			}
			break;
		case R.id.nichenlayout:
			if (user1 != null) {
				Intent intentnichen = new Intent(this,GenggainameActivity.class);
				intentnichen.putExtra("xinxishu", user1.getName()+"");
				startActivity(intentnichen);
			}
			break;
		case R.id.gerenxinyonglayout:
			if (user1 != null) {
				Intent i = new Intent();
				i.putExtra("name", user1.getName());
				// verstate comes from the company info object, not from user1, and is "-1" when
				// that object is null. The user's own verify state is sent separately.
				if (myUserInfo != null) {
					String verstate = myUserInfo.getVerifyState();
					i.putExtra("verstate", verstate);
				}else{
					i.putExtra("verstate","-1");
				}
				String verifystate1 = user1.getVerifyState();
				i.putExtra("verifystate", verifystate1);
				i.setClass(this, PersonalCreditActivity.class);
				startActivity(i);
			}
			
			break;
		case R.id.jiaweilayout://主营价格
			Intent priceintent = new Intent(this,NewPriceActivity.class);
			if (jiagelist.size() <= 0) 
			{
				jiagelist.add("不限");
				jiagelist.add("3万以下");
				jiagelist.add("3-5万");
				jiagelist.add("5-10万");
				jiagelist.add("10-15万");
				jiagelist.add("15-20万");
				jiagelist.add("20-50万");
				jiagelist.add("50-100万");
				jiagelist.add("100万以上");
			}
			// The whole option list is passed along with the "tijiao" flag set to true.
			priceintent.putExtra("tijiao", true);
			priceintent.putStringArrayListExtra("list", jiagelist);
			startActivity(priceintent);
			break;
		case R.id.gerenjieshaolayout://个人介绍
			Intent intent2 = new Intent(this,PersonGenggaishoujiActivity.class);
			// The displayed text is sent, so an empty signature arrives as the default phrase.
			intent2.putExtra("signature", signature.getText().toString());
			startActivity(intent2);
			break;
		case R.id.myconpanylayout://公司介绍
			// Same routing as the verify row, but using the company verify state. Null or empty
			// opens company verify with "1", "-1" opens it with "2", "0" shows a toast, and "1"
			// opens the success page.
			if (myUserInfo != null) {
				String verstate = myUserInfo.getVerifyState();
				if (verstate != null && !verstate.equals("")) {
					if (verstate.equals("-1")) {
						Intent intent = new Intent(this,GongsiRenzhengActivity.class);
						intent.putExtra("renzheng", "2");
						startActivity(intent);
					}else if (verstate.equals("0")) {
						Toast.makeText(context, "公司认证正在审核中", Toast.LENGTH_SHORT).show();
					}else if (verstate.equals("1")) {
						Intent intent = new Intent(this,CompanySuccessActivity.class);
						startActivity(intent);
					}
				}else{
					Intent intent = new Intent(this,GongsiRenzhengActivity.class);
					intent.putExtra("renzheng", "1");
					startActivity(intent);
				}
			}
			break;
		default:
			break;
		}
	}
	protected void doPickPhotoFromGallery() {
		try {

	         // Opens the app's own photo picker with canchoose set to 1. onActivityResult reads
	         // the chosen paths from the "fileurls" list.
	         Intent intent = new Intent(this,NewPhotoSelectActivity.class);
	         intent.putExtra("canchoose", 1);
	         startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "无法打开相册", Toast.LENGTH_LONG).show();
		}
	}
	
	protected void doTakePhoto() {
		try {
			
			PHOTO_DIR.mkdirs();// 创建照片的存储目录
			Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The timestamp name has '-' and ':' removed, so "yyyy-MM-dd HH:mm:ss.jpg" becomes
			// "yyyyMMdd HHmmss.jpg" with the space kept.
			picName = getPhotoFileName();
			picName = picName.replace("-", "");
			picName = picName.replace(":", "");

			final File out = new File(PHOTO_DIR, picName);
			Uri uri = Uri.fromFile(out);
			// With EXTRA_OUTPUT the camera writes the image to this file, so the result handler
			// rebuilds the path from picName instead of reading the returned intent.
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			imageCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(imageCaptureIntent, CAMERA_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "doTakePhoto：e=" + e, Toast.LENGTH_LONG).show();
		}
	}
	private String picName="";
	@SuppressLint("SimpleDateFormat")
	public String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code other than RESULT_CANCELED, RESULT_OK included, is processed.
		if (resultCode != RESULT_CANCELED) {
			if (requestCode == PHOTO_PICKED_WITH_DATA) {//从系统相册返回
				try {
					// Only the first selected path is used. The panel is hidden for any non-empty
					// list, but "blank" and empty paths load and upload nothing. A null data
					// intent throws and is caught below.
					ArrayList<String> selectedItemslist = data.getExtras().getStringArrayList("fileurls");
					if (selectedItemslist != null && selectedItemslist.size()>0) {
						String selectedItems = selectedItemslist.get(0);
						paizhaoshangchuanlayout.setVisibility(View.GONE);
						if (selectedItems.equals("blank") || selectedItems == "blank") {
							
						}else if(selectedItems.equals("") || selectedItems == ""){
							
						}else{
							Bitmap bitmap = ImageUtil.getBitmap(selectedItems);
							Uri uri = Uri.parse("file://" + selectedItems);
							touxiang.setImageURI(uri);
							savehead(selectedItems,bitmap);
							
						}
					}
				} catch (Exception e) {
					System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
				}
			} else if (requestCode == CAMERA_WITH_DATA) {
				try {
					// This must build the same path that doTakePhoto passed as EXTRA_OUTPUT, from
					// PHOTO_DIR and picName.
					String userSelectPath = PHOTO_DIR.getPath() + "/" + picName;
					Bitmap bitmap = ImageUtil.getBitmap(userSelectPath);
					Uri uri = Uri.parse("file://" + userSelectPath);
					touxiang.setImageURI(uri);
					paizhaoshangchuanlayout.setVisibility(View.GONE);
					savehead(userSelectPath,bitmap);
				} catch (Exception e) {
					System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
				}
			}

		}
		// super runs after both branches, whatever the result code.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void savehead(String picurl, final Bitmap bitmap) {
		// Set before the upload starts so that the onResume following this result skips the
		// refetch.
		shangchuan = true;
		final Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		fileUpLoad(new ICallBack() {
			
			@Override
			public void execute(Object obj) {
				@SuppressWarnings("unchecked")
				ArrayList<JSONObject> result = (ArrayList<JSONObject>) obj; 
				String picUrls="";
				if (result != null && result.size()>0) {
					// If several results carry a "path", the last one wins. If none do, nothing
					// is saved.
					for (JSONObject json : result) {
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
				// The defaults of 80 by 80 are used only when no bitmap could be decoded. The crop
				// sent is always the whole image, starting at offset 0,0.
				int width = 80;
				int height = 80;
				if (bitmap != null) {
					width = bitmap.getWidth();
					height = bitmap.getHeight();
				}
				// The flag is cleared before the empty-path return, so a failed upload does not
				// block later refetches.
				shangchuan = false;
				if (picUrls.equals("")) {
					return;
				}
				params.put("filePath", picUrls);
				params.put("x1", "0");
				params.put("y1", "0");
				params.put("w", ""+width);
				params.put("h", ""+height);
				// The save request's response is ignored; all three callback methods are empty.
				CustomerHttpClient.execute(NewPersonalInfoActivity.this, "https://www.autotrade.example/mobile/saveapphead.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback(){

					@Override
					public void execute(String result) {
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
					}
					
				},false);
			}
			
			@Override
			public void executeNew(Object obj, int temp) {

				
			}
		}, picurl);
	}
	
	private void fileUpLoad(final ICallBack callBack,String selectedItems) {
		// The single path is wrapped in a list because the upload task takes a list of file paths.
		final ArrayList<String> picturs = new ArrayList<String>();	
		picturs.add(selectedItems);
		ImageFileAsyncTask task = new ImageFileAsyncTask(context,false) {
			@Override
			protected void onPostExecute(ArrayList<JSONObject> result) {
				super.onPostExecute(result);
				// onPostExecute runs on the UI thread, so the callback, and the save request it
				// starts, begin there.
				callBack.execute(result);
			}
		};
		// The task is given a one-element array holding the list; the raw ArrayList array type
		// comes from the task's generic parameter.
		task.execute(new ArrayList[]{picturs});
	}
}
