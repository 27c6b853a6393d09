package com.bradadex.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.LightSetListAdapter;
import com.bradadex.adapter.PublishCarColorListAdapter;
import com.bradadex.fragment.NewFabuCarFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AliyunAuthBean;
import com.bradadex.model.BrandLimitBean;
import com.bradadex.model.ChongzhinewModel;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.SplightListBean;
import com.bradadex.model.UploadFileAuthBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.AliyunUploadUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.RequestUtil;
import com.bradadex.view.CompanyVipOpenRemindPop;
import com.bradadex.view.CompanyVipOpenRemindPop2;
import com.bradadex.view.SelectFileBottomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布车源页面。
 */
public class NewFabuCarActivity extends BaseActivity2 implements View.OnClickListener {
	/** 最大上传张数。 */
	private int MaxImgSize = 30;
	/** 发布页默认展示图片数量。 */
	private int ShowImageCount = 4;
	/** 编辑态车源 id；新发布时为空。 */
	private String id = "";
	/**
	 * Declared but never assigned in the code shown, so it is null at this point.
	 */
	Handler handle;
	/** 阿里云图片上传工具。 */
	private AliyunUploadUtil aliyunUploadUtil;
	/** 当前是否处于编辑车源状态。 */
	private boolean isbianji=false;
	Dialog alertDialog;
	private boolean fromxiajia=false;
	private boolean yishou = false;
	private ArrayList<String> reportImgList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception in the setup steps below is swallowed here, so one failing step silently
		// skips every step after it, and the screen still opens.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.newsellcarinputlayout);
			
			BradaDexApplication.add(this);
			EventBus.getDefault().register(this);

			initview();
			initfachedialog();
			// getAuthorization and uploadFile only start network requests. Their responses can
			// arrive in either order and after initData has run, so nothing in initData can rely
			// on the upload credentials yet.
			getAuthorization();
			uploadFile();
			initData();
			census("publishCarSource");
		} catch (Exception e) {
		}
	}

	public static final int REQUEST_AREA = 120;

	/** 品牌筛选请求码。 */
	private static final int REQUEST_FILTER_BRAND = 1101;
	private BrandLimitBean brandLimitBean;
	private ArrayList<Integer> araryDistance;

	public static final int REQUEST_MINI_PAY = 10086;
	/**
	 * Labels are matched by array position. Any index used with this array must stay in 0 to 7.
	 */
	public static String[] standardsname = {"\u672a\u77e5", "\u56fd\u4e00", "\u56fd\u4e8c", "\u56fd\u4e09",
			"\u56fd\u4e09+OBD", "\u56fd\u56db", "\u56fd\u4e94", "\u56fd\u516d"};
	private UploadFileAuthBean authBean;
	private TextView biansuqi;
	private LinearLayout biansuqilayout;
	private TextView bunengguohu;
	private EditText cardescribe;
	private TextView carleixing;
	private LinearLayout carseriallayout;
	private LinearLayout cartypelayout;
	private TextView carxinghao;
	private PublishCarColorListAdapter colorListAdapter;
	private CompanyVipOpenRemindPop companyVipOpenRemindPop;
	private CompanyVipOpenRemindPop2 companyVipOpenRemindPop2;
	private EditText et_report_url;
	private RelativeLayout fabulayout;
	private RelativeLayout fanhuilayout;
	private FrameLayout fl_update_recommend;
	private ImageView iv_recommend_select;
	private ImageView iv_update_recommend;
	private ImageView iv_update_select;
	private EditText lichengshuru;
	private LightSetListAdapter lightSetListAdapter;
	private LinearLayout ll_1;
	private LinearLayout ll_2;
	private LinearLayout ll_brand_analysis;
	private LinearLayout ll_car_condition;
	private LinearLayout ll_card_area;
	private LinearLayout ll_colors;
	private RelativeLayout ll_gengxin;
	private LinearLayout ll_light_set;
	private LinearLayout ll_mile;
	private LinearLayout ll_pic_video_vin;
	private LinearLayout ll_top_tips;
	private RelativeLayout ll_tuijian;
	private LinearLayout ll_upload_report;
	private TextView nengguohu;
	private LinearLayout nianshenlayout;
	private TextView nianshentime;
	private LinearLayout paifanglayout;
	private TextView paifangleixing;
	private String paymoney;
	private FrameLayout picuplayout;
	private TextView pifamiaosu;
	private EditText pifaprice;
	private LinearLayout qiangxianlayout;
	private TextView qiangxiantime;
	private LinearLayout ranyoulayout;
	private TextView ranyouleixing;
	private RecyclerView recycler_light;
	private RelativeLayout rl_call_phone;
	private RelativeLayout rl_retail_price;
	private RecyclerView rv_colors;
	private NestedScrollView scrollview;
	private SelectFileBottomDialog selectFileBottomDialog;
	private TextView shangpaitime;
	private LinearLayout shangpaitimelayout;
	private RelativeLayout tijiao;
	private TextView tv_accident1;
	private TextView tv_accident2;
	private TextView tv_accident3;
	private TextView tv_accident4;
	private TextView tv_accident5;
	private TextView tv_accident6;
	private TextView tv_accident7;
	private TextView tv_after_sell;
	private TextView tv_anjie;
	private TextView tv_banjin1;
	private TextView tv_banjin2;
	private TextView tv_banjin3;
	private TextView tv_banjin4;
	private TextView tv_baotuihuan;
	private TextView tv_buqi1;
	private TextView tv_buqi2;
	private TextView tv_buqi3;
	private TextView tv_buqi4;
	private TextView tv_car_brand;
	private TextView tv_car_brand_info;
	private TextView tv_card_area;
	private TextView tv_feiyingyun;
	private TextView tv_genxin_price;
	private TextView tv_genxin_price_des;
	private TextView tv_lingshou;
	private TextView tv_phone;
	private TextView tv_pifa;
	private TextView tv_publish_setting;
	private TextView tv_regist;
	private TextView tv_report_img_num;
	private TextView tv_report_msg;
	private TextView tv_shoufu_1;
	private TextView tv_shoufu_2;
	private TextView tv_shoufu_3;
	private TextView tv_shoufu_5;
	private TextView tv_transfer1;
	private TextView tv_transfer2;
	private TextView tv_transfer3;
	private TextView tv_tuijian_price;
	private TextView tv_tuijian_price_des;
	private TextView tv_unregist;
	private TextView tv_update_recommend;
	private TextView tv_yingyun;
	private RelativeLayout xiajia;
	private TextView xiaoshoudaibiao;
	private RelativeLayout xiaoshoudaibiaolayout;
	private EditText yushouprice;
	private LinearLayout zidonggengxintuijianlayout;
	private ArrayList<ChongzhinewModel> jineList1 = new ArrayList<>();
	NewFabuCarFragment tupianshangchuanfragment = new NewFabuCarFragment();
	NewVideoUploadFragment newVideoUploadFragment = new NewVideoUploadFragment();
	private NewFabuCarVinPic newFabuCarVinPic = new NewFabuCarVinPic();
	private String bigType = "";
	private String bigTypestr = "";
	/**
	 * Labels are matched by array position. Any index used with this array must stay in 0 to 9.
	 */
	String[] bigtypesname = {"\u8f7f\u8f66", "\u5ba2\u8f66", "\u8d27\u8f66", "\u76ae\u5361", "\u6469\u6258\u8f66",
			"\u5de5\u7a0b\u8f66", "SUV \u8d8a\u91ce\u8f66", "\u8dd1\u8f66", "\u5546\u52a1\u8f66", "\u9762\u5305\u8f66"};
	private String parSerial = "";
	private String sonSerial = "";
	private String carType = "";
	private String brandStr = "";
	/**
	 * Starts as "1", like transfer, carForuse and mortgage, so these options have a value before
	 * the user picks one.
	 */
	private String iscard = "1";
	private String useYear = "";
	private String useMonth = "";
	private String color = "";
	private String colorstr = "";
	private List<String> colorList = null;
	private String carAuto = "";
	private String carautostr = "";
	private String oilWear = "";
	private String oilWearstr = "";
	String[] oilsname = {"\u6c7d\u6cb9", "\u67f4\u6cb9", "\u7535\u529b", "\u6df7\u5408\u52a8\u529b", "\u71c3\u6c14"};
	private String standard = "";
	private String standardstr = "";
	private String insuranceYear = "";
	private String insuranceMonth = "";
	private String inspectionYear = "";
	private String inspectionMonth = "";
	private String transfer = "1";
	private String carForuse = "1";
	private String mortgage = "1";
	private String salePhone = "";
	private String saleUser = "";
	private boolean gengxin = false;
	private boolean tuijian = false;
	private String updateId = "";
	private String recommendId = "";
	private String isReplacement = "";
	private String guarantee = "";
	private boolean isxiajia = false;
	private MyUserInfo myUserInfo = new MyUserInfo();
	private boolean isEditCar = false;
	private int shangPaiYear = 2018;
	private int shangPaiMonth = 6;
	List<SplightListBean> splightListBeanList = new ArrayList<>();
	private String installment = "";
	private String from = "";
	private String licenseArea = "";
	private String licenseAreaName = "";
	private String saleType = "";
	private String transferCount = "";
	private String touchInfo = "";
	private String sheetMetal = "";
	/**
	 * Seven slots, the same count as the tv_accident1 to tv_accident7 views. Every slot starts as
	 * null.
	 */
	private String[] accidentInfo = new String[7];
	private boolean isMarketUser = false;
	private boolean isCompanyVip = false;
	private boolean isToOpenCompanyVip = false;
	private String reportImgs = "";
	/**
	 * Defaults to checked. For a new car, addCar may change this from the server's updateType.
	 */
	private boolean isSelectUpdateRecommend = true;
	private boolean isCanEditReport = true;

	/**
	 * Fetches upload credentials and stores them in application-wide static fields, so every
	 * screen that reads them sees the newest values. A network failure changes nothing and shows
	 * no message.
	 */
	private void getAuthorization(){
		JSONObject obj = new JSONObject();
		try {
			obj.put("appmobile", BradaDexApplication.appmobile);
			obj.put("apptoken", BradaDexApplication.apptoken);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		CustomerHttpClient.postJson(HxServiceUrl.authorization,obj.toString(), new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(final String result) {
				CommonUtils.runOnUIThread(new Runnable() {

					@Override
					public void run() {
						// This parse runs on the UI thread. A null result from Gson takes the
						// failure branch below.
						AliyunAuthBean aliyunAuthBean = new Gson().fromJson(result,AliyunAuthBean.class);
						if(aliyunAuthBean != null && aliyunAuthBean.isSuccess()){
							BradaDexApplication.bucket = aliyunAuthBean.getData().getBucket();
							BradaDexApplication.imgUrl = aliyunAuthBean.getData().getUrl();
							BradaDexApplication.endpoint = aliyunAuthBean.getData().getEndPoint();
							BradaDexApplication.accessKeyId= aliyunAuthBean.getData().getCredentials().getAccessKeyId();
							BradaDexApplication.accessKeySecret = aliyunAuthBean.getData().getCredentials().getAccessKeySecret();
							BradaDexApplication.securityToken = aliyunAuthBean.getData().getCredentials().getSecurityToken();
							// An empty bucket is still stored. The census event and toast only
							// report it, and later uploads read the empty value.
							if (TextUtils.isEmpty(BradaDexApplication.bucket)) {
								RequestUtil.census(NewFabuCarActivity.this, "发车上传图片阿里云验证返回空");
								showToast("发车上传图片阿里云验证返回空",0);
							}
						}else{
							RequestUtil.census(NewFabuCarActivity.this, "发车上传图片阿里云验证失败");
							showToast("发车上传图片阿里云验证失败",0);
						}
					}
				});
			}
			@Override
			public void executeFailure(String error) {
			}

			@Override
			public void executeSuccess() {

			}
		});
	}

	/**
	 * 获取发车页的更新、推荐提示信息。
	 */
	private void addCar(){
		try {
			Map<String, String> pmap = new HashMap<String, String>();
			pmap.put("appmobile", BradaDexApplication.appmobile);
			pmap.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(this, HxServiceUrl.ADD_CAR, pmap,
					CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void execute(final String response) {
							// An empty response returns before anything is posted to the UI
							// thread, so all tips keep their previous state.
							if (TextUtils.isEmpty(response)) {
								return;
							}
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									try {
										JSONObject obj = new JSONObject(response);
										if (TextUtils.isEmpty(id)) {
											if (obj.has("updateType")) {
												// Only updateType 1 checks the box; any other number
												// unchecks it. If the key is absent, the field keeps
												// its default of true.
												if (obj.getInt("updateType") == 1) {
													isSelectUpdateRecommend = true;
												} else {
													isSelectUpdateRecommend = false;
												}
												if (isSelectUpdateRecommend) {
													iv_update_recommend.setImageResource(R.drawable.icon_release_check_pre);
												} else {
													iv_update_recommend.setImageResource(R.drawable.icon_release_check_normal);
												}
											}
											if (obj.has("updateMessage") && !TextUtils.isEmpty(obj.getString("updateMessage"))) {
												fl_update_recommend.setVisibility(View.VISIBLE);
												tv_update_recommend.setText(obj.getString("updateMessage"));
											} else {
												fl_update_recommend.setVisibility(View.GONE);
											}
										}

										// getString throws when giveRecommend is absent. The catch
										// below then also skips giveUpdate, so the VIN message is
										// not set.
										String giveRecommend = obj.getString("giveRecommend");
										if (TextUtils.isEmpty(giveRecommend)) {
											tv_report_msg.setVisibility(View.GONE);
										}else {
											tv_report_msg.setVisibility(View.VISIBLE);
											tv_report_msg.setText(giveRecommend);
										}

										String giveUpdate = obj.getString("giveUpdate");
										newFabuCarVinPic.setVinMsg(giveUpdate);
									} catch (JSONException e1) {
										e1.printStackTrace();
									}
								}
							});
						}

						@Override
						public void executeFailure(String error) {

						}

						@Override
						public void executeSuccess() {

						}
					});
		}catch(Exception e){

		}
	}

	/**
	 * 获取文件上传凭证并初始化阿里云上传工具。
	 */
	private void uploadFile(){
		try{
			HashMap<String, String> map = new HashMap<>();
			CustomerHttpClient.execute(this, HxServiceUrl.UPLOAD_FILE_AUTH, map,
					CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(final String result) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									authBean = new Gson().fromJson(result, UploadFileAuthBean.class);
									// Only the result object is null-checked. getCredentials() is
									// dereferenced without a check.
									if(authBean != null && authBean.getAssumeRoleResultVo() != null){
										aliyunUploadUtil = new AliyunUploadUtil();
										aliyunUploadUtil.init(NewFabuCarActivity.this,
												authBean.getAssumeRoleResultVo().getEndPoint(),
												authBean.getAssumeRoleResultVo().getCredentials().getAccessKeyId(),
												authBean.getAssumeRoleResultVo().getCredentials().getAccessKeySecret(),
												authBean.getAssumeRoleResultVo().getCredentials().getSecurityToken());
									}
								}
							});
						}

						@Override
						public void executeFailure(String msg) {
						}

						@Override
						public void executeSuccess() {
						}
					});
		}catch(Exception e){

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume( this);
		// getAppUserInfo runs only on the first resume after isToOpenCompanyVip was set, so the
		// user info is refreshed once after returning from the VIP flow.
		if (isToOpenCompanyVip) {
			getAppUserInfo();
		}
		// The flag is cleared on every resume, so later resumes never refetch the user info.
		isToOpenCompanyVip =false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause( this);
	}
}
