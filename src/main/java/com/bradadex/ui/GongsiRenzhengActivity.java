/*
 * Runs a company verification form: on start it loads any earlier submission from the server and
 * fills the text fields and image previews, and separately requests upload credentials for the
 * photo storage client. Four boolean flags (ismengdian, isyingye, iszhengmian, isfanmian) record
 * which image slot the next camera or gallery result belongs to; onClick sets one,
 * onActivityResult reads it to preview and upload the file, and the single-image upload listener
 * stores the returned URL in licencePic, idcodePica or idcodePicb and clears the flag. While any
 * flag is set, yanzheng refuses taps on the image slots and on submit. Storefront pictures are
 * kept in the static urlmap list, with the pickers limiting them to five, and the list is cleared
 * in onDestroy. tijiao checks each required field in turn and sends them all to the verification
 * endpoint, with the storefront list joined by commas and the address as region#detail.
 */
package com.bradadex.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.httpservice.ImageFileService;
import com.bradadex.listener.UploadFileListener;
import com.bradadex.model.AliyunAuthBean;
import com.bradadex.model.VerifyPersonModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.util.AliyunUploadUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.MediaUtil;
import com.bradadex.view.CommonLoadingView1;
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

public class GongsiRenzhengActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout fanhuilayout;
	/**
	 * Request code for the in-app photo picker; onActivityResult tests this request code before it
	 * checks for the region picker's result code.
	 */
	public static final int PHOTO_PICKED_WITH_DATA = 3021;
	/**
	 * Request code for camera capture; the picture is read from PHOTO_DIR plus picName, not from
	 * the returned Intent.
	 */
	private static final int CAMERA_WITH_DATA = 3023;// 拍照片返回
	/**
	 * Folder beside the database path where onActivityResult looks for camera photos; its path
	 * joined with "/" and picName gives the file to preview and upload.
	 */
	public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH+"PHOTO");
	private TextView yema;
	private TextView biaotirenzheng;
	private EditText xingmingshuru,shenfengzhengshuru,gongsimingchen,yingyezhizhoahaoma;
	private RelativeLayout gongsimengmianlayout;
	private TextView tupiantext;
	private SimpleDraweeView mengmianpic;
	private TextView yingyezhao,yingyezhao1,yingyezhao2;
	private RelativeLayout farenshouquanshu;
	private RelativeLayout lianxidizhi;
	private RelativeLayout xiayibu;
	private RelativeLayout xiangcelayout,paizhaolayout,paizhaoshangchuanlayout,quxiaolayout;
	private TextView biaotitupian;
	private RelativeLayout errorlayout;
	private TextView errormsg;
	private TextView zhengmiantext,zhengmiantext1,zhengmiantext2;
	private TextView zhengfanmiantext,zhengfanmiantext1,zhengfanmiantext2;
	private SimpleDraweeView shenfengbg,shenfengfanbg;
	private ImageView xiangjibg,xiangjibg1;
	
	private SimpleDraweeView shenfengbgyingye;
	private ImageView xiangjibgyingye;
	
	private RelativeLayout genghuanlayout,quxiaolayout1;
	private TextView biaotibianji;
	private ImageView yuantu;
	private TextView dizhixuanzhe;
	private EditText xiangxidizhi;
	private RelativeLayout paizhaogenggailayout;
	private CommonLoadingView1 commonLoadingView;
	private VerifyPersonModel verifyPerson;
	/**
	 * Comma-separated storefront pictures as loaded by setvalues; tijiao submits the contents of
	 * urlmap instead.
	 */
	String companyPic= "";
	/**
	 * Static, so the list outlives this instance until onDestroy clears it; entries are full http
	 * URLs or paths relative to SystemConstant.imageurl, and every insert first checks contains,
	 * so duplicates are skipped.
	 */
	public static ArrayList<String> urlmap = new ArrayList<String>();
	private boolean ismengdian=false;//是否是门面照
	private String licencePic="";// 营业执照
	/**
	 * Like the other slot flags below, true from the tap that chose this slot until the upload
	 * listener reports back or the user cancels.
	 */
	private boolean isyingye=false;
	private boolean iszhengmian=false;
	private String idcodePica="";// 身份证正面
	private boolean isfanmian=false;
	private String idcodePicb="";// 身份证反面
	/**
	 * Province and city joined by "#" when a region is picked; tijiao sends the displayed region
	 * text rather than this field.
	 */
	String address = "";
	/**
	 * Mode from the launching Intent, forced to "3" by setvalues when the stored state is "1"; "3"
	 * swaps the image slots to their alternate labels and is forwarded to the storefront gallery.
	 */
	private String renzheng = "";
	/**
	 * File name of the pending camera photo; saved in onSaveInstanceState and restored in onCreate
	 * so the result can still be located if the activity is recreated while the camera is open.
	 */
	private String picName = "";
	/**
	 * Local paths of storefront photos from the latest pick: a gallery result replaces the list, a
	 * camera shot appends one path to it.
	 */
	ArrayList<String> newpiclist = new ArrayList<String>();
	/**
	 * True while a storefront upload is running; a storefront tap is refused while it holds.
	 */
	private boolean tupianshangchuan = false;
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("picName", picName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restoring picName before any view setup lets a camera result delivered after recreation
		// resolve to the same file.
		if (savedInstanceState != null) {
			picName = savedInstanceState.getString("picName", picName);
		}
		setContentView(R.layout.gongsirenzhenglayout);
		findviews();
		// The credentials request runs alongside getdata; until it succeeds,
		// shangchuangtupian(path) does nothing.
		getAuthorization();
	}
	/**
	 * Reads the "renzheng" extra first, since setvalues may later overwrite it, then binds views
	 * and listeners and finally starts getdata.
	 */
	private void findviews(){
		renzheng = getIntent().getStringExtra("renzheng");
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		yema = (TextView) findViewById(R.id.yema);
		biaotirenzheng = (TextView) findViewById(R.id.biaotirenzheng);
		xingmingshuru = (EditText) findViewById(R.id.xingmingshuru);
		shenfengzhengshuru = (EditText) findViewById(R.id.shenfengzhengshuru);
		gongsimingchen = (EditText) findViewById(R.id.gongsimingchen);
		gongsimengmianlayout = (RelativeLayout) findViewById(R.id.gongsimengmianlayout);
		tupiantext = (TextView) findViewById(R.id.tupiantext);
		mengmianpic = (SimpleDraweeView) findViewById(R.id.mengmianpic);
		gongsimengmianlayout.setOnClickListener(this);
		yingyezhizhoahaoma = (EditText) findViewById(R.id.yingyezhizhoahaoma);
		yingyezhao = (TextView) findViewById(R.id.yingyezhao);
		yingyezhao1 = (TextView) findViewById(R.id.yingyezhao1);
		yingyezhao2 = (TextView) findViewById(R.id.yingyezhao2);
		shenfengbgyingye = (SimpleDraweeView) findViewById(R.id.shenfengbgyingye);
		xiangjibgyingye = (ImageView) findViewById(R.id.xiangjibgyingye);
		shenfengbgyingye.setOnClickListener(this);
		farenshouquanshu = (RelativeLayout) findViewById(R.id.farenshouquanshu);
		farenshouquanshu.setOnClickListener(this);
		lianxidizhi = (RelativeLayout) findViewById(R.id.lianxidizhi);
		lianxidizhi.setOnClickListener(this);
		dizhixuanzhe = (TextView) findViewById(R.id.dizhixuanzhe);
		xiangxidizhi = (EditText) findViewById(R.id.xiangxidizhi);
		xiayibu = (RelativeLayout) findViewById(R.id.xiayibu);
		xiayibu.setOnClickListener(this);
		paizhaoshangchuanlayout = (RelativeLayout) findViewById(R.id.paizhaoshangchuanlayout);
		// The chooser and replace panels are included layouts, so their children are looked up
		// inside each panel.
		biaotitupian = (TextView) paizhaoshangchuanlayout.findViewById(R.id.biaotitupian);
		xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
		paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.paizhaolayout);
		quxiaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);
		xiangcelayout.setOnClickListener(this);
		paizhaolayout.setOnClickListener(this);
		quxiaolayout.setOnClickListener(this);
		errormsg = (TextView) findViewById(R.id.errormsg);
		errorlayout = (RelativeLayout) findViewById(R.id.errorlayout);
		
		zhengmiantext = (TextView) findViewById(R.id.zhengmiantext);
		zhengmiantext1 = (TextView) findViewById(R.id.zhengmiantext1);
		zhengmiantext2 = (TextView) findViewById(R.id.zhengmiantext2);
		shenfengbg = (SimpleDraweeView) findViewById(R.id.shenfengbg);
		shenfengbg.setOnClickListener(this);
		xiangjibg = (ImageView) findViewById(R.id.xiangjibg);
		zhengfanmiantext = (TextView) findViewById(R.id.zhengfanmiantext);
		zhengfanmiantext1 = (TextView) findViewById(R.id.zhengfanmiantext1);
		zhengfanmiantext2 = (TextView) findViewById(R.id.zhengfanmiantext2);
		shenfengfanbg = (SimpleDraweeView) findViewById(R.id.shenfengfanbg);
		shenfengfanbg.setOnClickListener(this);
		xiangjibg1 = (ImageView) findViewById(R.id.xiangjibg1);
		
		paizhaogenggailayout = (RelativeLayout) findViewById(R.id.paizhaogenggailayout);
		biaotibianji = (TextView) paizhaogenggailayout.findViewById(R.id.biaotibianji);
		yuantu = (ImageView) paizhaogenggailayout.findViewById(R.id.yuantu);
		genghuanlayout = (RelativeLayout) paizhaogenggailayout.findViewById(R.id.genghuanlayout);
		quxiaolayout1 = (RelativeLayout) paizhaogenggailayout.findViewById(R.id.quxiaolayout1);
		genghuanlayout.setOnClickListener(this);
		quxiaolayout1.setOnClickListener(this);
		// Giving the overlay a click listener makes it clickable, so while visible it absorbs taps
		// meant for the form beneath; onClick has no case for it.
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在加载...");
		// getdata is started only after every view is bound, because its success path posts
		// setvalues, which writes into them.
		getdata();
	}
	/**
	 * 获取公司认证数据
	 */
	private void getdata() {
		// Fetches the stored submission with the session credentials by GET; success is judged by
		// the "message" element's JSON text, so the expected value carries its quotes
		// ("\"success\"").
		if (loadinglayout != null){
			commonLoadingView.show();
		}
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("appmobile", BradaDexApplication.appmobile);
		parameters.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this, HxServiceUrl.GETVERIFYCOMPANY, parameters, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void executeSuccess() {
			}
			@Override
			public void executeFailure(String result) {
				// View changes are posted to handler rather than made inside the network callback.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (loadinglayout != null){
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(View.GONE);
						}
					}
				});
			}
			@Override
			public void execute(String result) {
				// If the body fails to parse or has no "message", none of the branches below run
				// and the overlay is left as it is.
				final JsonObject jsonresult = JsonUtil.jsonToGoogleJsonObject(result);
				if (null != jsonresult && jsonresult.has("message")) {
					String pagelist = jsonresult.get("message").toString();
					if (pagelist.equals("\"success\"")) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null){
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						// Parsed here and read by setvalues, which is posted afterwards; if
						// "verifyCompany" is absent, verifyPerson keeps its earlier value (null on
						// first load) and setvalues does nothing.
						if (jsonresult.has("verifyCompany")) {
							String verifyCompanylist = jsonresult.get("verifyCompany").toString();
							verifyPerson = (VerifyPersonModel) JsonUtil.jsonToBean(verifyCompanylist, VerifyPersonModel.class);
						}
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
								if (loadinglayout != null){
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
					}
				}
			}
		});
	}
	/**
	 * 赋值
	 */
	private void setvalues(){
		if (verifyPerson != null) {
			String failDes = verifyPerson.getFailDes();
			String state = verifyPerson.getState();
			// A rejected submission (state "-1") shows its reason only when the reason is
			// non-empty.
			if (state != null && state.equals("-1") && failDes != null && !failDes.equals("")) {
				errormsg.setText(failDes);
				errorlayout.setVisibility(View.VISIBLE);
			}
			String legalPerson = verifyPerson.getLegalPerson();
			xingmingshuru.setText(legalPerson);
			// State "1" forces renzheng to "3", which the block below then applies.
			if (state != null && state.equals("1")) {
				renzheng = "3";
			}
			String idcode = verifyPerson.getIdcode();
			shenfengzhengshuru.setText(idcode);
			String companyName = verifyPerson.getCompanyName();
			gongsimingchen.setText(companyName);
			String licenceCode = verifyPerson.getLicenceCode();
			yingyezhizhoahaoma.setText(licenceCode);
			// Local variable; the address field is not changed here.
			String address = verifyPerson.getAddress();
			if (address != null && !address.equals("")) {
				// Stored addresses have the form region#detail, the same shape tijiao sends: "P#D"
				// fills "P" and "D". Without "#", spech[1] throws after the region is set, and the
				// catch leaves the detail field untouched.
				String[] spech = address.trim().split("#");
				if (spech != null) {
					try {
						dizhixuanzhe.setText(spech[0]);
						xiangxidizhi.setText(spech[1]);
					} catch (Exception e) {
					}
				}
			}
			// Mode "3" makes submit visible, hides the error banner and swaps each image slot's
			// label set.
			if (renzheng != null && renzheng.equals("3")) {
				xiayibu.setVisibility(View.VISIBLE);
				errorlayout.setVisibility(View.GONE);
				zhengmiantext.setVisibility(View.GONE);
				zhengmiantext1.setVisibility(View.VISIBLE);
				zhengmiantext2.setVisibility(View.VISIBLE);
				zhengfanmiantext.setVisibility(View.GONE);
				zhengfanmiantext1.setVisibility(View.VISIBLE);
				zhengfanmiantext2.setVisibility(View.VISIBLE);
				yingyezhao.setVisibility(View.GONE);
				yingyezhao1.setVisibility(View.VISIBLE);
				yingyezhao2.setVisibility(View.VISIBLE);
			}
			// A stored URL here also satisfies tijiao's ID-front check without a new upload; the
			// same holds for the back and the licence below.
			idcodePica = verifyPerson.getIdcodePica();
			if (idcodePica != null && !idcodePica.equals("")) {
				try {
					Uri uri = Uri.parse(idcodePica.trim());
					shenfengbg.setImageURI(uri);
				} catch (Exception e) {
				}
				// The camera icon is hidden even when parsing the URI failed.
				xiangjibg.setVisibility(View.GONE);
			}
			idcodePicb = verifyPerson.getIdcodePicb();
			if (idcodePicb != null && !idcodePicb.equals("")) {
				xiangjibg1.setVisibility(View.GONE);
				try {
					Uri uri = Uri.parse(idcodePicb.trim());
					shenfengfanbg.setImageURI(uri);
				} catch (Exception e) {
				}
			}
			// Only the first entry is previewed, prefixed with SystemConstant.imageurl unless it
			// starts with "http"; every entry then goes into urlmap. E.g. "a.jpg,b.jpg" previews
			// imageurl + "a.jpg" and adds both names.
			companyPic = verifyPerson.getCompanyPic();
			if (companyPic != null && !companyPic.equals("")) {
				String[] locatedarr = companyPic.split(",");
				if (locatedarr != null) {
					tupiantext.setVisibility(View.GONE);
					try {
						if ((locatedarr[0]).startsWith("http")) {
							Uri uri = Uri.parse((locatedarr[0]));
							mengmianpic.setImageURI(uri);
						}else{
							Uri uri = Uri.parse(SystemConstant.imageurl+locatedarr[0]);
							mengmianpic.setImageURI(uri);
						}
					} catch (Exception e) {
					}
				}
				// The contains check keeps urlmap free of repeats even if setvalues runs again
				// with the same list.
				for (int i = 0; i < locatedarr.length; i++) {
					if (!urlmap.contains(locatedarr[i])) {
						urlmap.add(locatedarr[i]);
					}
				}
			}
			licencePic = verifyPerson.getLicencePic();
			if (licencePic != null && !licencePic.equals("")) {
				xiangjibgyingye.setVisibility(View.GONE);
				try {
					Uri uri = Uri.parse(licencePic.trim());
					shenfengbgyingye.setImageURI(uri);
				} catch (Exception e) {
				}
			}
		}
	}
	@Override
	public void onClick(View v) {
		// Slot taps first pass yanzheng, then set exactly one slot flag so onActivityResult knows
		// where the result belongs; a slot that already holds a URL opens the replace panel
		// instead of the chooser.
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.genghuanlayout:
			// Replace swaps the preview panel for the chooser and keeps the flag set by the
			// earlier tap, so the new picture goes to the same slot.
			paizhaogenggailayout.setVisibility(View.GONE);
			paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			break;
		case R.id.gongsimengmianlayout:
			if (!yanzheng()) {
				return;
			}
			// tupianshangchuan guards storefront uploads separately from the slot flags.
			if (tupianshangchuan) {
				Toast.makeText(context, "上传中请稍后", Toast.LENGTH_SHORT).show();
				return;
			}
			// With storefront photos present the tap opens MyMengMianActivity with full URLs, and
			// showall makes onResume rebuild the preview on return; with none, the chooser opens
			// in storefront mode.
			if (urlmap != null && urlmap.size() > 0) {
				showall = true;
				Intent intent = new Intent(GongsiRenzhengActivity.this, MyMengMianActivity.class);
				String[] regent = new String[urlmap.size()];
				// Relative entries get SystemConstant.imageurl prepended, e.g. "a.jpg" becomes
				// imageurl + "a.jpg"; entries starting with "http" pass through.
				for (int i = 0; i < urlmap.size(); i++) {
					if (urlmap.get(i).startsWith("http")) {
						regent[i] = urlmap.get(i);
					}else{
						regent[i] = SystemConstant.imageurl + urlmap.get(i);
					}
				}
				if (renzheng != null && renzheng.equals("3")) {
					intent.putExtra("renzheng", "3");
				}
				intent.putExtra("reg", regent);
				startActivity(intent);
			} else {
				ismengdian = true;
				paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			}
			
			break;
		case R.id.lianxidizhi:
			// Region picker; its answer is matched in onActivityResult by result code 90001, not
			// by request code 6000.
			Intent intent2=new Intent(GongsiRenzhengActivity.this,ProvinceActivity.class);
			intent2.putExtra("tuoyun", 2);
			startActivityForResult(intent2, 6000);
			break;
		case R.id.quxiaolayout:
		case R.id.quxiaolayout1:
			// Cancel clears every slot flag, so yanzheng lets taps through again.
			ismengdian=false;
			iszhengmian=false;
			isfanmian=false;
			isyingye=false;
			paizhaogenggailayout.setVisibility(View.GONE);
			paizhaoshangchuanlayout.setVisibility(View.GONE);
			break;
		case R.id.shenfengbg:
			if (!yanzheng()) {
				return;
			}
			// Shows the stored picture in the replace panel if there is one, otherwise opens the
			// chooser; the front flag is set in both cases.
			if (idcodePica!=null&&!idcodePica.equals("")) {
				biaotibianji.setText("身份证正面");
				try {
					Uri uri = Uri.parse(idcodePica.toString().trim());
					yuantu.setImageURI(uri);
				} catch (Exception e) {
				}
				paizhaogenggailayout.setVisibility(View.VISIBLE);
			}else {
				paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			}
			iszhengmian=true;
			isfanmian=false;
			ismengdian=false;
			isyingye=false;
			break;
		case R.id.shenfengfanbg:
			if (!yanzheng()) {
				return;
			}
			if (idcodePicb!=null&&!idcodePicb.equals("")) {
				biaotibianji.setText("身份证反面");
				try {
					Uri uri = Uri.parse(idcodePicb.toString().trim());
					yuantu.setImageURI(uri);
				} catch (Exception e) {
				}
				paizhaogenggailayout.setVisibility(View.VISIBLE);
			}else {
				paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			}
			iszhengmian=false;
			isfanmian=true;
			ismengdian=false;
			isyingye=false;
			break;
		case R.id.paizhaolayout:
			if (ismengdian) {
				// Each camera shot adds one storefront photo, so with five entries already in
				// urlmap the camera is refused.
				if (urlmap.size()>=5) {
					Toast.makeText(context, "门面照最多只能上传5张", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// The camera is offered only when external storage is mounted.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				doTakePhoto();// 用户点击了从照相机获取
			} else {
				Toast.makeText(context, "没有SD卡", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.xiangcelayout:
			// The storefront gallery allows several picks; every other slot gets exactly one.
			if (ismengdian) {
				doPickPhotoFromGallery1();// 从相册中去获取
			}else{
				doPickPhotoFromGallery();// 从相册中去获取
			}
			break;
		case R.id.shenfengbgyingye:
			if (!yanzheng()) {
				return;
			}
			// Flags are set before the panel choice here, unlike the ID slots; either order works
			// because they are read only when a result arrives.
			ismengdian=false;
			isyingye=true;
			iszhengmian=false;
			isfanmian=false;
			if (licencePic!=null&&!licencePic.equals("")) {
				biaotibianji.setText("营业执照");
				try {
					Uri uri = Uri.parse(licencePic.toString().trim());
					yuantu.setImageURI(uri);
				} catch (Exception e) {
				}
				paizhaogenggailayout.setVisibility(View.VISIBLE);
			}else {
				paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.xiayibu:
			tijiao();
			break;
		default:
			break;
		}
	}
	/**
	 * 判断是否可以点击
	 * @return
	 */
	private boolean yanzheng(){
		// Returns false with a toast naming the slot while any slot flag is set; flags are checked
		// in this order, so only the first one set is reported.
		if (ismengdian) {
			Toast.makeText(context, "公司门面照上传中请稍后", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (isyingye) {
			Toast.makeText(context, "公司营业执照上传中请稍后", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (iszhengmian) {
			Toast.makeText(context, "身份证正面上传中请稍后", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (isfanmian) {
			Toast.makeText(context, "身份证反面上传中请稍后", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	// 上传图片
		protected void doPickPhotoFromGallery1() {
			// Passes the remaining storefront quota as "canchoose": three stored photos leave 5 -
			// 3 = 2.
			try {
				int size = 0;
				if (urlmap != null) {
					size = urlmap.size();
				}
				Intent photointent = new Intent(GongsiRenzhengActivity.this, NewPhotoSelectActivity.class);
				photointent.putExtra("canchoose", 5 - size);
				startActivityForResult(photointent, PHOTO_PICKED_WITH_DATA);
			} catch (Exception ex) {
				Toast.makeText(this, "无法打开相册", Toast.LENGTH_LONG).show();
			}
		}
	// 上传图片
	protected void doPickPhotoFromGallery() {
		try {
			Intent photointent = new Intent(GongsiRenzhengActivity.this, NewPhotoSelectActivity.class);
			photointent.putExtra("canchoose", 1);
			startActivityForResult(photointent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "无法打开相册", Toast.LENGTH_LONG).show();
		}
	}

	// 照相获取图片
	protected void doTakePhoto() {
		try {
			// getPhotoFileName with "-" and ":" removed, so "yyyy-MM-dd HH:mm:ss.jpg" becomes
			// "yyyyMMdd HHmmss.jpg", space kept; onActivityResult rebuilds the path from this
			// name.
			picName = getPhotoFileName();
			picName = picName.replace("-", "");
			picName = picName.replace(":", "");
			Intent intent = MediaUtil.takePhoto(this, picName);
			// A null Intent from MediaUtil.takePhoto ends the call without a toast.
			if (intent == null) {
				return;
			}
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (SecurityException e) {
			Toast.makeText(this, "调用相机失败,请检查权限是否开启", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(this, "调用相机失败,请从相册中选择图片上传", Toast.LENGTH_SHORT).show();
		}
	}
	public String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// Second resolution, so two shots taken within the same second get the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}
	
	protected void onActivityResult(int requestCode,int resultCode, Intent data) {
		// A cancelled result skips all handling. The picker's request code is tested first, then
		// result code 90001 from the region picker, then the camera request code; within the photo
		// branches the first flag set, in the order storefront, licence, front, back, picks the
		// target.
		if (resultCode != RESULT_CANCELED) {
			if (requestCode == PHOTO_PICKED_WITH_DATA) {// 从相册中获取
				try {
					if (ismengdian) {
						ArrayList<String> fileUrl = data.getExtras().getStringArrayList("fileurls");
						newpiclist = fileUrl;
						// The preview changes only when urlmap is empty, so an existing first
						// storefront picture stays on screen.
						if (fileUrl != null && fileUrl.size() > 0 && urlmap.size() <= 0) {
							tupiantext.setVisibility(View.GONE);
							try {
								Uri uri = Uri.parse("file://"+newpiclist.get(0));
								mengmianpic.setImageURI(uri);
							} catch (Exception e) {
							}
						}
						paizhaoshangchuanlayout.setVisibility(View.GONE);
						shangchuangtupian();
					}else if (isyingye) {
						// 上传照片
						ArrayList<String> fileUrl = data.getExtras().getStringArrayList("fileurls");			
						// "blank" marks that nothing was picked: the chooser closes, nothing
						// uploads, and isyingye is cleared.
						String path = "blank";
						if (fileUrl == null || fileUrl.size() <= 0) {// 未获得图片
						} else {
							path = fileUrl.get(0);
						}
						paizhaoshangchuanlayout.setVisibility(View.GONE);
						if (path.equals("blank") || path == "blank") {
							isyingye = false;
							return;
						}
						// The slot flag is still set when the upload starts, which is how the
						// listener knows where to store the URL.
						if (!path.equals("") && path != "") {
							xiangjibgyingye.setVisibility(View.GONE);
							try {
								Uri uri = Uri.parse("file://"+path);
								shenfengbgyingye.setImageURI(uri);
							} catch (Exception e) {
							}
							shangchuangtupian(path);
						}
					}else if (iszhengmian) {
						// 上传照片
						ArrayList<String> fileUrl = data.getExtras().getStringArrayList("fileurls");			
						String path = "blank";
						if (fileUrl == null || fileUrl.size() <= 0) {// 未获得图片
						} else {
							path = fileUrl.get(0);
						}
						paizhaoshangchuanlayout.setVisibility(View.GONE);
						if (path.equals("blank") || path == "blank") {
							iszhengmian = false;
							return;
						}
						if (!path.equals("") && path != "") {
							xiangjibg.setVisibility(View.GONE);
							try {
								Uri uri = Uri.parse("file://"+path);
								shenfengbg.setImageURI(uri);
							} catch (Exception e) {
							}
							shangchuangtupian(path);
						}
					}else if (isfanmian) {
						// 上传照片
						ArrayList<String> fileUrl = data.getExtras().getStringArrayList("fileurls");			
						String path = "blank";
						if (fileUrl == null || fileUrl.size() <= 0) {// 未获得图片
						} else {
							path = fileUrl.get(0);
						}
						paizhaoshangchuanlayout.setVisibility(View.GONE);
						if (path.equals("blank") || path == "blank") {
							isfanmian = false;
							return;
						}
						if (!path.equals("") && path != "") {
							xiangjibg1.setVisibility(View.GONE);
							try {
								Uri uri = Uri.parse("file://"+path);
								shenfengfanbg.setImageURI(uri);
							} catch (Exception e) {
							}
							shangchuangtupian(path);
						}
					}
					
				} catch (Exception e) {
					System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
				}
				
			} else if (resultCode == 90001) {
				// Province and city are shown joined directly and stored in address joined by "#":
				// "P" and "C" show "PC" and store "P#C".
				if (data!=null) {
					SystemParam city=(SystemParam) data.getSerializableExtra("city");
					SystemParam province=(SystemParam) data.getSerializableExtra("province");
					dizhixuanzhe.setText(province.getName()+city.getName());
					address = province.getName() + "#" + city.getName();
				}
			} else if (requestCode == CAMERA_WITH_DATA) {// 拍摄图片
				if (ismengdian) {
					try {
						// Same name that doTakePhoto generated or onCreate restored.
						String path = PHOTO_DIR.getPath() + "/" + picName;
						
						if (urlmap.size()<=0) {
							tupiantext.setVisibility(View.GONE);
							try {
								Uri uri = Uri.parse("file://"+path);
								mengmianpic.setImageURI(uri);
							} catch (Exception e) {
							}
						}
						
						// A camera shot appends to newpiclist, unlike a gallery pick, which
						// replaces it.
						newpiclist.add(path);
						paizhaoshangchuanlayout.setVisibility(View.GONE);
						shangchuangtupian();
					} catch (Exception e) {
						System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
					}
				}else if (isyingye) {
					try {
						String path = PHOTO_DIR.getPath() + "/" + picName;
						xiangjibgyingye.setVisibility(View.GONE);
						try {
							Uri uri = Uri.parse("file://"+path);
							shenfengbgyingye.setImageURI(uri);
						} catch (Exception e) {
						}
						paizhaoshangchuanlayout.setVisibility(View.GONE);
						shangchuangtupian(path);
					} catch (Exception e) {
						System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
					}
				}else if (iszhengmian) {
					try {
						String path = PHOTO_DIR.getPath() + "/" + picName;
						xiangjibg.setVisibility(View.GONE);
						try {
							Uri uri = Uri.parse("file://"+path);
							shenfengbg.setImageURI(uri);
						} catch (Exception e) {
						}
						paizhaoshangchuanlayout.setVisibility(View.GONE);
						shangchuangtupian(path);
					} catch (Exception e) {
						System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
					}
				}else if (isfanmian) {
					try {
						String path = PHOTO_DIR.getPath() + "/" + picName;
						xiangjibg1.setVisibility(View.GONE);
						try {
							Uri uri = Uri.parse("file://"+path);
							shenfengfanbg.setImageURI(uri);
						} catch (Exception e) {
						}
						paizhaoshangchuanlayout.setVisibility(View.GONE);
						shangchuangtupian(path);
					} catch (Exception e) {
						System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
					}
				}
			}
		}
		// The superclass sees every result, after the handling above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Set when the storefront gallery is opened; read and reset in onResume.
	 */
	private boolean showall = false;
	private LinearLayout loadinglayout;
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session start, paired with the call in onPause.
		MobclickAgent.onResume(this);
		// Rebuilds the storefront preview from urlmap's first entry, or clears it and shows the
		// hint when urlmap is empty; showall is reset on every resume, so ordinary resumes skip
		// this.
		if (showall&&urlmap!=null) {
			if (urlmap.size()>0) {
				tupiantext.setVisibility(View.GONE);
				try {
					if ((urlmap.get(0)).startsWith("http")) {
						Uri uri = Uri.parse((urlmap.get(0)));
						mengmianpic.setImageURI(uri);
					}else{
						Uri uri = Uri.parse(SystemConstant.imageurl+urlmap.get(0));
						mengmianpic.setImageURI(uri);
					}
				} catch (Exception e) {
				}
			}else{
				tupiantext.setVisibility(View.VISIBLE);
				mengmianpic.setImageDrawable(null);
			}
		}
		showall = false;
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * 阿里云上传授权
	 */
	private AliyunAuthBean aliyunAuthBean;
	private AliyunUploadUtil aliyunUploadUtil;
	/**
	 * Posts the session credentials as JSON; a successful response builds the upload client from
	 * the returned endpoint, key pair and security token. A failure response or any exception
	 * while parsing leaves aliyunUploadUtil null.
	 */
	private void getAuthorization() {
		JSONObject j = new JSONObject();
		try {
			j.put("appmobile", BradaDexApplication.appmobile);
			j.put("apptoken", BradaDexApplication.apptoken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CustomerHttpClient.postJson(HxServiceUrl.authorization, j.toString(), new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String result) {

			}

			@Override
			public void execute(final String result) {
				// Parsing and client setup happen on the UI thread via CommonUtils.runOnUIThread.
				CommonUtils.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						try {
							aliyunAuthBean = new Gson().fromJson(result, AliyunAuthBean.class);
							if (aliyunAuthBean.isSuccess()) {
								aliyunUploadUtil = new AliyunUploadUtil();
								aliyunUploadUtil.init(activity, aliyunAuthBean.getData().getEndPoint(), aliyunAuthBean.getData().getCredentials().getAccessKeyId(), aliyunAuthBean.getData().getCredentials().getAccessKeySecret(), aliyunAuthBean.getData().getCredentials().getSecurityToken());
							}
						} catch (Exception e) {

						}
					}
				});

			}

		});
	}
	/**
	 * 通过返回的Authorization上传图片
	 * @param path
	 */
	void shangchuangtupian(String path){
		// Does nothing until getAuthorization has built the client and kept its response.
		if (aliyunUploadUtil != null&&aliyunAuthBean!=null) {
			//上传文件名称
			Random random = new Random();
			int i2 = random.nextInt(100000);
			String result = String.valueOf(System.currentTimeMillis()) + i2;
			String imgName = MD5.md5(result) + ".jpg";

			// The client holds one listener, replaced on each call.
			aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
				@Override
				public void success(String url) {
					try {
						// When the callback runs, the URL goes to whichever single-image flag is
						// set and that flag is cleared, which lifts the yanzheng block.
						if (isyingye) {// 如果是营业执照就保存到营业执照
							licencePic = url;
							isyingye=false;
						}
						if (iszhengmian) {// 如果是身份证正面
							idcodePica = url;
							iszhengmian=false;
						}
						if (isfanmian) {// 如果是身份证反面
							isfanmian=false;
							idcodePicb = url;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void fail(String error) {
					// Failure clears all three single-image flags and keeps the earlier stored
					// URLs for submission.
					isyingye=false;
					iszhengmian=false;
					isfanmian=false;
				}

				@Override
				public void progress(int progress) {

				}
			});
			// Uploads to the bucket and base URL from the credential response; success receives
			// the URL the client reports.
			aliyunUploadUtil.asyncUploadImg(aliyunAuthBean.getData().getBucket(), imgName, path, aliyunAuthBean.getData().getUrl());
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// urlmap is static, so clearing it here lets the next instance start empty.
		urlmap.clear();
	}
	/**
	 * 提交
	 */
	private void tijiao(){
		// Refuses while any slot flag is set, then validates in a fixed order and stops at the
		// first failure with that field's toast.
		if (!yanzheng()) {
			return;
		}
		String legalPerson = xingmingshuru.getText().toString();
		if (legalPerson == null || legalPerson.equals("")) {
			Toast.makeText(context, "请先输入法人姓名", Toast.LENGTH_SHORT).show();
			return;
		}
		String idcode = shenfengzhengshuru.getText().toString();
		if (idcode == null || idcode.equals("")) {
			Toast.makeText(context, "请先输入身份证号", Toast.LENGTH_SHORT).show();
			return;
		}
		// Exactly 18 characters are required, and then no "*" may appear.
		if (idcode.length()!=18) {
			Toast.makeText(context, "请先输入18位身份证号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (idcode.contains("*")) {
			Toast.makeText(context, "身份证号不能带*号，请重新输入", Toast.LENGTH_SHORT).show();
			return;
		}
		if (idcodePica == null || idcodePica.equals("")) {
			Toast.makeText(context, "请先上传身份证正面照片", Toast.LENGTH_SHORT).show();
			return;
		}
		if (idcodePicb == null || idcodePicb.equals("")) {
			Toast.makeText(context, "请先上传身份证反面照片", Toast.LENGTH_SHORT).show();
			return;
		}
		String companyName = gongsimingchen.getText().toString();
		if (companyName == null || companyName.equals("")) {
			Toast.makeText(context, "请先输入公司名", Toast.LENGTH_SHORT).show();
			return;
		}
		// At least one storefront photo must be in urlmap.
		if (urlmap == null || urlmap.size() <= 0) {
			Toast.makeText(context, "请先上传门面照", Toast.LENGTH_SHORT).show();
			return;
		}
		String picscolor = "";
		// ["a.jpg", "b.jpg"] builds "a.jpg,b.jpg,", and dropping the last character gives
		// "a.jpg,b.jpg".
		for (int i = 0; i < urlmap.size(); i++) {// 循环门面照列表单独处理
			picscolor += urlmap.get(i) + ",";
		}
		if (picscolor.length() > 1) {
			picscolor = picscolor.substring(0, picscolor.length() - 1);
		}
		String licenceCode = yingyezhizhoahaoma.getText().toString();
		if (licenceCode == null || licenceCode.equals("")) {
			Toast.makeText(context, "请先输入营业执照号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (licencePic == null || licencePic.equals("")) {
			Toast.makeText(context, "请先上传营业执照照片", Toast.LENGTH_SHORT).show();
			return;
		}
		// The displayed region text, e.g. "PC", is sent, not the "#"-joined address field; below
		// it becomes "PC#detail", which setvalues later splits back.
		String address = dizhixuanzhe.getText().toString();
		if (address == null || address.equals("")) {
			Toast.makeText(context, "请先选择联系地址", Toast.LENGTH_SHORT).show();
			return;
		}
		String detaileaddress = xiangxidizhi.getText().toString();
		if (detaileaddress == null || detaileaddress.equals("")) {
			Toast.makeText(context, "请先输入详细地址", Toast.LENGTH_SHORT).show();
			return;
		}
		if(loadinglayout != null){
			commonLoadingView.show();
		}
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("appmobile", BradaDexApplication.appmobile);
		parameters.put("apptoken", BradaDexApplication.apptoken);
		parameters.put("legalPerson", legalPerson);
		parameters.put("idcode", idcode);
		parameters.put("idcodePica", idcodePica);
		parameters.put("idcodePicb", idcodePicb);
		parameters.put("companyName", companyName);
		parameters.put("companyPic", picscolor);
		parameters.put("licenceCode", licenceCode);
		parameters.put("licencePic", licencePic);
		parameters.put("address", address + "#" + detaileaddress);
		
		// Sent by GET like getdata; on success the toast, overlay removal and finish run after a
		// 50 ms delay.
		CustomerHttpClient.execute(this, HxServiceUrl.VERIFYCOMPANY, parameters, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void executeSuccess() {
			}

			@Override
			public void executeFailure(String result) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
						if (loadinglayout != null){
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(View.GONE);
						}
					}
				});
			}

			@Override
			public void execute(String result) {
				final JsonObject jsonresult = JsonUtil.jsonToGoogleJsonObject(result);
				if (null != jsonresult && jsonresult.has("message")) {
					// Any other message is shown in a toast as its JSON text, quotes included.
					final String pagelist = jsonresult.get("message").toString();
					if (pagelist.equals("\"success\"")) {
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, "提交成功，等待审核", Toast.LENGTH_SHORT).show();
									if (loadinglayout != null){
										loadinglayout.removeAllViews();
										loadinglayout.setVisibility(View.GONE);
									}
								finish();
							}
						}, 50);
					}else {
						handler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, pagelist, Toast.LENGTH_SHORT).show();
									if (loadinglayout != null){
										loadinglayout.removeAllViews();
										loadinglayout.setVisibility(View.GONE);
									}
							}
						});
					}
				}
			}
		});
	}
	/**
	 * 门面照上传
	 */
	void shangchuangtupian(){
		// Does nothing when newpiclist is empty; otherwise sets tupianshangchuan and
		// ImageFileService.flag and passes fileUpLoad a callback.
		if (newpiclist.size() > 0) {
			tupianshangchuan = true;
			// 上传照片
			ImageFileService.flag = true;
			fileUpLoad(new ICallBack() {
				@Override
				public void execute(Object result) {
					// When run, the callback clears both flags, adds each "relativePath" from the
					// result list to urlmap if absent, and clears ismengdian only when the list
					// was non-empty.
					ImageFileService.flag = false;
					tupianshangchuan = false;
					ArrayList<JSONObject> resurt = (ArrayList<JSONObject>) result;
					if (resurt != null && resurt.size() > 0) {
						for (JSONObject jb : resurt) {
							if (jb != null) {
								try {
									if (jb.has("relativePath")) {
										String url = jb.getString("relativePath");
										if (!urlmap.contains(url)) {
											urlmap.add(url);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						ismengdian = false;
					}
				}
				@Override
				public void executeNew(Object result, int size) {
				}
			});
		}
	}
	/**
	 * 整理待上传的门面照路径
	 * @param callBack
	 */
	private void fileUpLoad(ICallBack callBack) {
		if (newpiclist.size() > 0) {
			ArrayList<String> filepaths = new ArrayList<String>();
			for (int i = 0; i < newpiclist.size(); i++) {
				filepaths.add(newpiclist.get(i));
			}
		}
	}
}
