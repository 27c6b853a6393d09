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
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.util.LogUtils;
import com.bradadex.util.MoneyTextWatcher;
import com.bradadex.util.ParamsUtil;
import java.util.Arrays;
import android.graphics.Color;
import android.widget.Toast;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.bradadex.model.EditCarVO;
import com.bradadex.model.MemoModel;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import android.view.ViewGroup;
import android.widget.DatePicker;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.view.DialogHelper;
import java.util.Calendar;
import com.bradadex.model.VinGetCarInfoBean;
import android.content.Intent;
import android.view.Gravity;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.listener.UploadFileListener;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.ResultObject;
import com.bradadex.ui.tool.UploadFileActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;
import com.bradadex.listener.CancelConfirmListener;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CarService;
import com.bradadex.util.StringUtil;
import com.bradadex.view.AttentionWechatPop;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.google.gson.reflect.TypeToken;
import com.bradadex.model.User;
import org.json.JSONArray;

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
	 * Main-thread handler built in initfachedialog. tijiao's network callback sends it what 1 to
	 * show the paid-publish confirm dialog, or what 2 to call submit without asking; the saveCar
	 * callbacks also post failure toasts and the dial action through it.
	 */
	Handler handle;
	/** 阿里云图片上传工具。 */
	private AliyunUploadUtil aliyunUploadUtil;
	/** 当前是否处于编辑车源状态。 */
	private boolean isbianji=false;
	/**
	 * Paid-publish confirm dialog. A new one is built and shown each time handle receives what 1.
	 */
	Dialog alertDialog;
	/**
	 * Read from the "fromxiajia" extra. When true, submit sends carSource 30 and hands the save
	 * result to republishCar, and tijiao does not take the edit shortcut past the fee check.
	 */
	private boolean fromxiajia=false;
	/**
	 * Read from the "yishou" extra. When true, an edit is saved without the "id" parameter, even
	 * though the form was loaded from a stored car.
	 */
	private boolean yishou = false;
	private ArrayList<String> reportImgList;

	/**
	 * The setup order matters: initview must run before initData, because initData and getData
	 * write into views and into the fragments that initview creates. Any exception during setup is
	 * caught and ignored here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.newsellcarinputlayout);
			
			// Registers the activity with BradaDexApplication.add; republishCar later calls
			// BradaDexApplication.remove after a successful relisting.
			BradaDexApplication.add(this);
			// Registration lets vinEvent receive VIN results posted by the VIN fragment; onDestroy
			// unregisters the activity again.
			EventBus.getDefault().register(this);

			initview();
			initfachedialog();
			// Two credential requests run in parallel. getAuthorization stores keys in static
			// application fields, while uploadFile builds aliyunUploadUtil, which is the one
			// uploadReportImg uses for report images.
			getAuthorization();
			uploadFile();
			initData();
			census("publishCarSource");
		} catch (Exception e) {
		}
	}

	/**
	 * Request code for AreaSelectActivity; onActivityResult reads the second-level area name and
	 * code from that result into licenseAreaName and licenseArea.
	 */
	public static final int REQUEST_AREA = 120;

	/** 品牌筛选请求码。 */
	private static final int REQUEST_FILTER_BRAND = 1101;
	/**
	 * Brand preselection built by topeizhi from a VIN lookup and passed to CarBrandSelectActivity
	 * as "brandLimitBean". Every topeizhi response first resets it to null, so only a VIN lookup
	 * that returns a brand id leaves one set.
	 */
	private BrandLimitBean brandLimitBean;
	/**
	 * Scroll targets for the type, gearbox, fuel and standard rows, read by index 0 to 3 in
	 * tijiao. initScrollview rebuilds the list before every tijiao call from onClick, so it is
	 * never read before it exists.
	 */
	private ArrayList<Integer> araryDistance;

	/**
	 * Has the same value as the request code that onActivityResult reads as an installment choice
	 * from the "select" extra.
	 */
	public static final int REQUEST_MINI_PAY = 10086;
	/**
	 * Emission standard display names, indexed directly by the numeric standard code starting at
	 * 0. getData and topeizhi use it that way; a code outside 0 to 7 throws
	 * ArrayIndexOutOfBoundsException, which their catch blocks absorb.
	 */
	public static String[] standardsname = {"\u672a\u77e5", "\u56fd\u4e00", "\u56fd\u4e8c", "\u56fd\u4e09",
			"\u56fd\u4e09+OBD", "\u56fd\u56db", "\u56fd\u4e94", "\u56fd\u516d"};
	/**
	 * Upload credentials from uploadFile. uploadReportImg reads the bucket from here, and it only
	 * runs once aliyunUploadUtil has been built from this same response, so the bean is set
	 * whenever it is read.
	 */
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
	/**
	 * Fee for a paid publish, copied from the getfreecount response. It forms the title of the
	 * confirm dialog that initfachedialog shows.
	 */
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
	/**
	 * Extension packages parsed from carExtensionList in republishCar and forwarded to
	 * MyCarListActivity as a parcelable list.
	 */
	private ArrayList<ChongzhinewModel> jineList1 = new ArrayList<>();
	/**
	 * initview replaces all three fragment instances before adding them to the layout, so the
	 * objects created on these lines are never the ones shown.
	 */
	NewFabuCarFragment tupianshangchuanfragment = new NewFabuCarFragment();
	NewVideoUploadFragment newVideoUploadFragment = new NewVideoUploadFragment();
	private NewFabuCarVinPic newFabuCarVinPic = new NewFabuCarVinPic();
	/**
	 * Vehicle type code. getData treats it as 1-based into bigtypesname (code "3" shows
	 * bigtypesname[2]), while topeizhi and NewCarTypeActivity return both the code and its display
	 * text.
	 */
	private String bigType = "";
	private String bigTypestr = "";
	/**
	 * Ten type display names, indexed by bigType minus 1 in getData.
	 */
	String[] bigtypesname = {"\u8f7f\u8f66", "\u5ba2\u8f66", "\u8d27\u8f66", "\u76ae\u5361", "\u6469\u6258\u8f66",
			"\u5de5\u7a0b\u8f66", "SUV \u8d8a\u91ce\u8f66", "\u8dd1\u8f66", "\u5546\u52a1\u8f66", "\u9762\u5305\u8f66"};
	/**
	 * Brand, series and model ids. submit sends all three only when parSerial is non-empty and not
	 * "0" and the other two are non-empty; otherwise it sends the free-text brandStr instead.
	 */
	private String parSerial = "";
	private String sonSerial = "";
	private String carType = "";
	/**
	 * Brand and model text shown in tv_car_brand. tijiao requires it, and topifa will not request
	 * a price hint without it.
	 */
	private String brandStr = "";
	/**
	 * "1" means registered and "0" unregistered. With "1", tijiao requires useYear and useMonth
	 * and the registration-date row is visible.
	 */
	private String iscard = "1";
	private String useYear = "";
	private String useMonth = "";
	private String color = "";
	private String colorstr = "";
	/**
	 * Display color names loaded from the publish_car_color array. Selection and lookup convert
	 * them through ParamsUtil.getColorValue, so color holds the mapped code rather than the name.
	 */
	private List<String> colorList = null;
	private String carAuto = "";
	private String carautostr = "";
	/**
	 * Fuel code. getData shows it as oilsname[code - 1], so it is 1-based there.
	 */
	private String oilWear = "";
	private String oilWearstr = "";
	/**
	 * Five fuel display names, indexed by oilWear minus 1.
	 */
	String[] oilsname = {"\u6c7d\u6cb9", "\u67f4\u6cb9", "\u7535\u529b", "\u6df7\u5408\u52a8\u529b", "\u71c3\u6c14"};
	private String standard = "";
	private String standardstr = "";
	private String insuranceYear = "";
	private String insuranceMonth = "";
	private String inspectionYear = "";
	private String inspectionMonth = "";
	/**
	 * "1" selects nengguohu and "2" selects bunengguohu. Defaults to "1" and is always sent by
	 * submit.
	 */
	private String transfer = "1";
	/**
	 * "1" selects tv_feiyingyun and "2" selects tv_yingyun. Defaults to "1".
	 */
	private String carForuse = "1";
	private String mortgage = "1";
	/**
	 * Sales contact sent in the memo for market users. getAppUserInfo fills it from the profile
	 * only while it is empty, and tijiao falls back to the login mobile and user name just before
	 * saving.
	 */
	private String salePhone = "";
	private String saleUser = "";
	/**
	 * Whether the update service (isFree 2) is chosen. After a successful save, submit compares it
	 * with updateId to decide whether to start or stop the service.
	 */
	private boolean gengxin = false;
	/**
	 * Whether the recommend service (isFree 4) is chosen. After a successful save, submit compares
	 * it with recommendId in the same way as gengxin with updateId.
	 */
	private boolean tuijian = false;
	/**
	 * Id of an update service that getData found with switch "0"; a non-empty value means the
	 * service is already running for this car.
	 */
	private String updateId = "";
	private String recommendId = "";
	/**
	 * "1" when the tv_baotuihuan option is chosen, otherwise empty; written into the memo as
	 * given.
	 */
	private String isReplacement = "";
	private String guarantee = "";
	/**
	 * Set by the delist button. tijiao then skips the fee check, and the save result opens the car
	 * list with flag 3.
	 */
	private boolean isxiajia = false;
	/**
	 * Starts as an empty profile and is replaced by getAppUserInfo. verifyState "1" unlocks
	 * tv_baotuihuan and tv_after_sell, and problem "huaxiausermarket" marks a market user.
	 */
	private MyUserInfo myUserInfo = new MyUserInfo();
	private boolean isEditCar = false;
	/**
	 * Default year and month for the registration picker. topeizhi overwrites them from a VIN
	 * result, and the month default also fills useMonth when only a model year is known.
	 */
	private int shangPaiYear = 2018;
	private int shangPaiMonth = 6;
	/**
	 * Light configuration groups shared by reference with lightSetListAdapter. getSpotLight
	 * refills the list in place, and submit writes each group's selected item names into the memo
	 * under the group key.
	 */
	List<SplightListBean> splightListBeanList = new ArrayList<>();
	private String installment = "";
	private String from = "";
	private String licenseArea = "";
	private String licenseAreaName = "";
	/**
	 * "1", "2" or "3" for tv_anjie, tv_lingshou or tv_pifa, or empty when none is chosen. "3" also
	 * keeps the car condition section visible.
	 */
	private String saleType = "";
	/**
	 * Single-choice codes for the tv_transfer, tv_buqi and tv_banjin groups ("1" to "3" or "1" to
	 * "4"); empty means no choice.
	 */
	private String transferCount = "";
	private String touchInfo = "";
	private String sheetMetal = "";
	/**
	 * One slot per accident button, holding that button's code or null or empty when it is off.
	 * Slot order is not code order: slot 2 holds "4" and slot 5 holds "3", as selectAccident
	 * shows. submit joins the filled slots with a trailing comma, so slots 0 and 5 give "1,3,".
	 */
	private String[] accidentInfo = new String[7];
	private boolean isMarketUser = false;
	private boolean isCompanyVip = false;
	/**
	 * Set when the company-VIP popup is shown. onResume then reloads the user info once, so
	 * isCompanyVip can change after the user comes back, and clears the flag.
	 */
	private boolean isToOpenCompanyVip = false;
	private String reportImgs = "";
	/**
	 * Update-recommend checkbox, sent as updateType "1" or "0". It defaults to true; addCar can
	 * overwrite it for a new car and getData for an edit.
	 */
	private boolean isSelectUpdateRecommend = true;
	/**
	 * False once a report URL is stored or uploaded. In edit mode that makes ll_upload_report
	 * ignore taps; et_report_url is also made non-focusable.
	 */
	private boolean isCanEditReport = true;

	/**
	 * Fetches storage credentials and, on the main thread, copies the bucket, url, endpoint and
	 * the temporary key triple into static fields of BradaDexApplication. A failed or empty reply
	 * is reported by toast and census, and a network failure is ignored.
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
						AliyunAuthBean aliyunAuthBean = new Gson().fromJson(result,AliyunAuthBean.class);
						if(aliyunAuthBean != null && aliyunAuthBean.isSuccess()){
							BradaDexApplication.bucket = aliyunAuthBean.getData().getBucket();
							BradaDexApplication.imgUrl = aliyunAuthBean.getData().getUrl();
							BradaDexApplication.endpoint = aliyunAuthBean.getData().getEndPoint();
							BradaDexApplication.accessKeyId= aliyunAuthBean.getData().getCredentials().getAccessKeyId();
							BradaDexApplication.accessKeySecret = aliyunAuthBean.getData().getCredentials().getAccessKeySecret();
							BradaDexApplication.securityToken = aliyunAuthBean.getData().getCredentials().getSecurityToken();
							// A success reply with an empty bucket is still stored, but it is
							// reported as an empty verification result.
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
							if (TextUtils.isEmpty(response)) {
								return;
							}
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									try {
										JSONObject obj = new JSONObject(response);
										// Update-recommend defaults from this reply apply only to
										// a new car; for an edit, getData sets them from the
										// stored car instead.
										if (TextUtils.isEmpty(id)) {
											if (obj.has("updateType")) {
												// updateType 1 checks the box and any other number
												// unchecks it; the icon is then set to match.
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
											// The recommend hint row is shown only for a non-empty
											// updateMessage; a missing or empty one hides it.
											if (obj.has("updateMessage") && !TextUtils.isEmpty(obj.getString("updateMessage"))) {
												fl_update_recommend.setVisibility(View.VISIBLE);
												tv_update_recommend.setText(obj.getString("updateMessage"));
											} else {
												fl_update_recommend.setVisibility(View.GONE);
											}
										}

										// giveRecommend and giveUpdate are read with getString,
										// which throws JSONException when a key is missing; the
										// catch then skips everything after that point.
										String giveRecommend = obj.getString("giveRecommend");
										if (TextUtils.isEmpty(giveRecommend)) {
											tv_report_msg.setVisibility(View.GONE);
										}else {
											tv_report_msg.setVisibility(View.VISIBLE);
											tv_report_msg.setText(giveRecommend);
										}

										String giveUpdate = obj.getString("giveUpdate");
										// The giveUpdate text is handed to the VIN fragment
										// through setVinMsg for its own use.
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
		// Requests upload credentials with an empty parameter map; only the reply's assume-role
		// block is used.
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
									// The upload tool is built only when the reply holds an
									// assume-role block. Otherwise aliyunUploadUtil stays null and
									// uploadReportImg quietly does nothing.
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
		// Coming back from the company-VIP popup flow reloads the user info, so isCompanyVip
		// reflects an upgrade. Clearing the flag keeps later resumes from repeating the request.
		if (isToOpenCompanyVip) {
			getAppUserInfo();
		}
		isToOpenCompanyVip =false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause( this);
	}





	/**
	 * Finds and wires every view this activity uses. The three fragments are added in one
	 * transaction committed here, and onClick is the single click handler for the page.
	 */
	private void initview() {
		// The report picker dialog is built before the views are wired, so an ll_upload_report tap
		// can show it.
		initSelectFileDialog();

		scrollview = findViewById(R.id.scrollview);
		ll_pic_video_vin = findViewById(R.id.ll_pic_video_vin);
		tv_publish_setting = findViewById(R.id.tv_publish_setting);
		ll_1 = findViewById(R.id.ll_1);
		ll_2 = findViewById(R.id.ll_2);
		ll_mile = findViewById(R.id.ll_mile);
		rl_retail_price = findViewById(R.id.rl_retail_price);

		recycler_light = findViewById(R.id.recycler_light);
		ll_light_set = findViewById(R.id.ll_light_set);

		// Must run after recycler_light is found, because it attaches the layout manager and
		// adapter to it.
		initLightList();
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);

		tv_publish_setting.setOnClickListener(this);

		fabulayout = (RelativeLayout) findViewById(R.id.fabulayout);

		fabulayout.setOnClickListener(this);

		picuplayout = (FrameLayout) findViewById(R.id.picuplayout);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		// Creates the picture fragment configured for at most MaxImgSize (30) images with
		// ShowImageCount (4) shown, replacing the field's first instance.
		tupianshangchuanfragment = new NewFabuCarFragment();
		tupianshangchuanfragment.initNewFabuCarFragment(MaxImgSize,
				ShowImageCount);
		// Picture upload fragment
		fragmentTransaction.add(R.id.picuplayout, tupianshangchuanfragment);
		fragmentTransaction.show(tupianshangchuanfragment);
		// Video upload fragment
		newVideoUploadFragment = new NewVideoUploadFragment();
		fragmentTransaction.add(R.id.videolayout, newVideoUploadFragment);
		// VIN picture fragment
		newFabuCarVinPic = new NewFabuCarVinPic();
		fragmentTransaction.add(R.id.vinpiclayout, newFabuCarVinPic);
		fragmentTransaction.commit();

		cartypelayout = (LinearLayout) findViewById(R.id.cartypelayout);
		cartypelayout.setOnClickListener(this);
		carleixing = (TextView) findViewById(R.id.carleixing);

		carseriallayout = (LinearLayout) findViewById(R.id.carseriallayout);
		tv_car_brand_info = (TextView) findViewById(R.id.tv_car_brand_info);
		ll_brand_analysis = findViewById(R.id.ll_brand_analysis);
		tv_car_brand = findViewById(R.id.tv_car_brand);

		carseriallayout.setOnClickListener(this);
		carxinghao = (TextView) findViewById(R.id.carxinghao);

		tv_regist = (TextView) findViewById(R.id.tv_regist);
		tv_unregist = findViewById(R.id.tv_unregist);
		tv_unregist.setOnClickListener(this);
		tv_regist.setOnClickListener(this);

		shangpaitimelayout = (LinearLayout) findViewById(R.id.shangpaitimelayout);
		shangpaitimelayout.setOnClickListener(this);
		shangpaitime = (TextView) findViewById(R.id.shangpaitime);

		lichengshuru = (EditText) findViewById(R.id.lichengshuru);

		ll_colors = findViewById(R.id.ll_colors);
		rv_colors = findViewById(R.id.rv_colors);
		// Must run after rv_colors is found; it also fills colorList, which getData later searches
		// when it restores a stored color.
		initColorList();

		biansuqilayout = (LinearLayout) findViewById(R.id.biansuqilayout);
		biansuqilayout.setOnClickListener(this);
		biansuqi = (TextView) findViewById(R.id.biansuqi);

		ranyoulayout = (LinearLayout) findViewById(R.id.ranyoulayout);
		ranyoulayout.setOnClickListener(this);
		ranyouleixing = (TextView) findViewById(R.id.ranyouleixing);

		paifanglayout = (LinearLayout) findViewById(R.id.paifanglayout);
		paifanglayout.setOnClickListener(this);
		paifangleixing = (TextView) findViewById(R.id.paifangleixing);

		qiangxianlayout = (LinearLayout) findViewById(R.id.qiangxianlayout);
		qiangxianlayout.setOnClickListener(this);
		qiangxiantime = (TextView) findViewById(R.id.qiangxiantime);

		nianshenlayout = (LinearLayout) findViewById(R.id.nianshenlayout);
		nianshenlayout.setOnClickListener(this);
		nianshentime = (TextView) findViewById(R.id.nianshentime);

		bunengguohu = (TextView) findViewById(R.id.bunengguohu);
		bunengguohu.setOnClickListener(this);
		nengguohu = (TextView) findViewById(R.id.nengguohu);
		nengguohu.setOnClickListener(this);
		tv_yingyun = (TextView) findViewById(R.id.tv_yingyun);
		tv_feiyingyun = (TextView) findViewById(R.id.tv_feiyingyun);
		tv_yingyun.setOnClickListener(this);
		tv_feiyingyun.setOnClickListener(this);

		yushouprice = (EditText) findViewById(R.id.yushouprice);
		pifaprice = (EditText) findViewById(R.id.pifaprice);

		// Both price fields are filtered by MoneyTextWatcher; pifaprice also gets a second watcher
		// further down that switches the condition section.
		yushouprice.addTextChangedListener(new MoneyTextWatcher(yushouprice));
		pifaprice.addTextChangedListener(new MoneyTextWatcher(pifaprice));

		pifamiaosu = (TextView) findViewById(R.id.pifamiaosu);
		tv_shoufu_1 = (TextView) findViewById(R.id.tv_shoufu_1);
		tv_shoufu_2 = (TextView) findViewById(R.id.tv_shoufu_2);
		tv_shoufu_3 = (TextView) findViewById(R.id.tv_shoufu_3);
		tv_shoufu_5 = (TextView) findViewById(R.id.tv_shoufu_5);
		tv_shoufu_1.setOnClickListener(this);
		tv_shoufu_2.setOnClickListener(this);
		tv_shoufu_3.setOnClickListener(this);
		tv_shoufu_5.setOnClickListener(this);

		xiaoshoudaibiaolayout = (RelativeLayout) findViewById(R.id.xiaoshoudaibiaolayout);
		xiaoshoudaibiao = (TextView) findViewById(R.id.xiaoshoudaibiao);
		xiaoshoudaibiao.setOnClickListener(this);

		zidonggengxintuijianlayout= findViewById(R.id.zidonggengxintuijianlayout);
		ll_gengxin = findViewById(R.id.ll_gengxin);
		tv_tuijian_price = findViewById(R.id.tv_tuijian_price);
		tv_tuijian_price_des = findViewById(R.id.tv_tuijian_price_des);
		iv_recommend_select = findViewById(R.id.iv_recommend_select);
		tv_genxin_price = findViewById(R.id.tv_genxin_price);
		tv_genxin_price_des = findViewById(R.id.tv_genxin_price_des);
		iv_update_select = findViewById(R.id.iv_update_select);
		ll_gengxin.setOnClickListener(this);
		ll_tuijian = findViewById(R.id.ll_tuijian);
		ll_tuijian.setOnClickListener(this);
		tv_baotuihuan = findViewById(R.id.tv_baotuihuan);
		tv_after_sell = findViewById(R.id.tv_after_sell);
		tv_after_sell.setOnClickListener(this);
		tv_baotuihuan.setOnClickListener(this);

		ll_top_tips = findViewById(R.id.ll_top_tips);
		ll_top_tips.setOnClickListener(this);

		cardescribe = (EditText) findViewById(R.id.cardescribe);

		cardescribe.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						if (!TextUtils.isEmpty(s.toString().trim())) {
						} else {
						}
					}
				});

		lichengshuru.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						// Each mileage edit asks again for the reference price. topifa sends
						// nothing until brand, registration date and mileage are all filled.
						topifa();
					}
				});

		tijiao = (RelativeLayout) findViewById(R.id.tijiao);
		tijiao.setOnClickListener(this);
		xiajia = (RelativeLayout) findViewById(R.id.xiajia);
		xiajia.setOnClickListener(this);

		ll_card_area = findViewById(R.id.ll_card_area);
		tv_card_area = findViewById(R.id.tv_card_area);
		ll_card_area.setOnClickListener(this);

		tv_anjie = findViewById(R.id.tv_anjie);
		tv_lingshou = findViewById(R.id.tv_lingshou);
		tv_pifa = findViewById(R.id.tv_pifa);
		tv_anjie.setOnClickListener(this);
		tv_lingshou.setOnClickListener(this);
		tv_pifa.setOnClickListener(this);
		ll_car_condition = findViewById(R.id.ll_car_condition);

		// The car condition section is only shown when a wholesale price is entered
		pifaprice.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						// Any text, even "0", shows the condition section, and clearing the field
						// hides it, even when tv_pifa had shown it.
						if (!TextUtils.isEmpty(s.toString())) {
							ll_car_condition.setVisibility(View.VISIBLE);
						}else {
							ll_car_condition.setVisibility(View.GONE);
						}

					}
				});

		tv_transfer1 = findViewById(R.id.tv_transfer1);
		tv_transfer2 = findViewById(R.id.tv_transfer2);
		tv_transfer3 = findViewById(R.id.tv_transfer3);
		tv_transfer1.setOnClickListener(this);
		tv_transfer2.setOnClickListener(this);
		tv_transfer3.setOnClickListener(this);
		tv_buqi1 = findViewById(R.id.tv_buqi1);
		tv_buqi2 = findViewById(R.id.tv_buqi2);
		tv_buqi3 = findViewById(R.id.tv_buqi3);
		tv_buqi4 = findViewById(R.id.tv_buqi4);
		tv_buqi1.setOnClickListener(this);
		tv_buqi2.setOnClickListener(this);
		tv_buqi3.setOnClickListener(this);
		tv_buqi4.setOnClickListener(this);
		tv_banjin1 = findViewById(R.id.tv_banjin1);
		tv_banjin2 = findViewById(R.id.tv_banjin2);
		tv_banjin3 = findViewById(R.id.tv_banjin3);
		tv_banjin4 = findViewById(R.id.tv_banjin4);
		tv_banjin1.setOnClickListener(this);
		tv_banjin2.setOnClickListener(this);
		tv_banjin3.setOnClickListener(this);
		tv_banjin4.setOnClickListener(this);

		tv_accident1 = findViewById(R.id.tv_accident1);
		tv_accident2 = findViewById(R.id.tv_accident2);
		tv_accident3 = findViewById(R.id.tv_accident3);
		tv_accident4 = findViewById(R.id.tv_accident4);
		tv_accident5 = findViewById(R.id.tv_accident5);
		tv_accident6 = findViewById(R.id.tv_accident6);
		tv_accident7 = findViewById(R.id.tv_accident7);
		tv_accident1.setOnClickListener(this);
		tv_accident2.setOnClickListener(this);
		tv_accident3.setOnClickListener(this);
		tv_accident4.setOnClickListener(this);
		tv_accident5.setOnClickListener(this);
		tv_accident6.setOnClickListener(this);
		tv_accident7.setOnClickListener(this);

		rl_call_phone = findViewById(R.id.rl_call_phone);
		tv_phone = findViewById(R.id.tv_phone);
		rl_call_phone.setOnClickListener(this);
		// Draws the phone text underlined and anti-aliased, so it reads as a link.
		tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_phone.getPaint().setAntiAlias(true);
		tv_report_img_num = findViewById(R.id.tv_report_img_num);
		ll_upload_report = findViewById(R.id.ll_upload_report);
		et_report_url = findViewById(R.id.et_report_url);
		ll_upload_report.setOnClickListener(this);
		iv_update_recommend = findViewById(R.id.iv_update_recommend);
		tv_update_recommend = findViewById(R.id.tv_update_recommend);
		fl_update_recommend = findViewById(R.id.fl_update_recommend);
		// Tapping the recommend hint row toggles isSelectUpdateRecommend and its check icon in
		// onClick.
		fl_update_recommend.setOnClickListener(this);

		tv_report_msg = findViewById(R.id.tv_report_msg);
	}

	/**
	 * Fills a 4-column grid from the publish_car_color array. A tap stores the mapped value from
	 * ParamsUtil.getColorValue in color, not the display name, and moves the highlight to that
	 * position.
	 */
	private void initColorList() {
		colorList =  Arrays.asList(getResources().getStringArray(R.array.publish_car_color));
		GridLayoutManager gridLayoutManager = new GridLayoutManager(NewFabuCarActivity.this, 4);
		rv_colors.setLayoutManager(gridLayoutManager);
		colorListAdapter = new PublishCarColorListAdapter(NewFabuCarActivity.this, colorList);
		rv_colors.setAdapter(colorListAdapter);
		// The grid sits inside the NestedScrollView, so its own nested scrolling is off and it
		// scrolls with the page.
		rv_colors.setNestedScrollingEnabled(false);
		colorListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				color = ParamsUtil.getColorValue(colorList.get(position));
				colorListAdapter.setSelectPosition(position);
				colorListAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Builds the four offsets tijiao scrolls to for a missing type, gearbox, fuel or standard.
	 * Each row is measured without constraints, then the offsets are running sums with the last
	 * row counted more than once: heights 400, 50, 50 and 50 give 400, 500, 550 and 650.
	 */
	private void initScrollview() {
		// Measure the height of each section to get the scroll offset of every section
		araryDistance = new ArrayList<Integer>();

		int	picVideoVinHeight = getMeasureHeight(ll_pic_video_vin);
		int cartypelayoutHeight = getMeasureHeight(cartypelayout);
		int biansuqiHeight = getMeasureHeight(biansuqilayout);
		int ranyoulayoutHeight = getMeasureHeight(ranyoulayout);
		getMeasureHeight(paifanglayout);

		LogUtils.log("height=","picVideoVinHeight=" +picVideoVinHeight +"--cartypelayoutHeight=" +cartypelayoutHeight
		+"--biansuqiHeight==" +biansuqiHeight +"--ranyoulayoutHeight==" +ranyoulayoutHeight);
		araryDistance.add(picVideoVinHeight);
		araryDistance.add(picVideoVinHeight +cartypelayoutHeight * 2);
		araryDistance.add(picVideoVinHeight +cartypelayoutHeight + biansuqiHeight * 2);
		araryDistance.add(picVideoVinHeight +cartypelayoutHeight + biansuqiHeight + ranyoulayoutHeight * 3);

	}

	/**
	 * Measures the view with unspecified constraints and returns its measured height.
	 * @param view
	 * @return
	 */
	public int getMeasureHeight(View view) {
		int verticalSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int horizontalSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);

		// UNSPECIFIED specs give each view its natural content size whatever the current layout,
		// and they overwrite the view's measured size until the next layout pass.
		view.measure(horizontalSpec, verticalSpec);
		int height = view.getMeasuredHeight();
		return height;

	}

	/**
	 * Vertical scrolling is turned off so the light list grows to its full height inside the page
	 * scroll view.
	 */
	private void initLightList() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewFabuCarActivity.this){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		recycler_light.setLayoutManager(linearLayoutManager);
		// The adapter shares splightListBeanList by reference; getSpotLight changes that list and
		// then notifies this adapter.
		lightSetListAdapter = new LightSetListAdapter(NewFabuCarActivity.this, splightListBeanList);
		recycler_light.setAdapter(lightSetListAdapter);
	}

	private void initfachedialog() {
		// The handler is created while onCreate runs, so it is bound to the main looper. That lets
		// tijiao's network callback build dialogs by sending messages here.
		handle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					// The dialog cannot be cancelled and its title is built from paymoney. Confirm
					// calls submit; cancel only hides the progress that tijiao showed.
					alertDialog = new AlertDialog.Builder(
							NewFabuCarActivity.this)
							.setTitle("\u672c\u6b21\u53d1\u8f66\u5c06\u82b1\u8d39" + paymoney + "\u534e\u5e01")
							.setMessage("\u60a8\u786e\u5b9a\u53d1\u8f66\u5417\uff1f")
							.setPositiveButton("\u786e\u5b9a",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											submit();
										}
									})
							.setNegativeButton("\u53d6\u6d88",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											disMissProgress();
										}
									}).setCancelable(false).create();
					alertDialog.show();
				}
				// Sent when free publishes remain, so the save goes ahead without a confirm
				// dialog.
				if (msg.what == 2) {
					submit();
				}

			}
		};
	}

	/**
	 * Reads the launch extras. A non-empty carid switches to edit mode and loads the car, and
	 * getData calls getAppUserInfo when it finishes; a new car loads the user info straight away.
	 * addCar runs in both cases.
	 */
	protected void initData() {
		id = getIntent().getStringExtra("carid");
		from = getIntent().getStringExtra("from");
		isbianji = getIntent().getBooleanExtra("isbianji", false);
		fromxiajia = getIntent().getBooleanExtra("fromxiajia", false);
		yishou = getIntent().getBooleanExtra("yishou", false);

		if(!TextUtils.isEmpty(id)){
			// A car id means an existing car is being edited
			isEditCar = true;
			getData();

			// The VIN fragment receives flag "1" in edit mode and "0" for a new car.
			newFabuCarVinPic.setFlag("1");
		}else{
			getAppUserInfo();
			newFabuCarVinPic.setFlag("0");
		}

		addCar();
	}





	/**
	 * Loads a stored car and fills the form. The reply is parsed twice: as EditCarVO for the
	 * service switches and the update-recommend state, then as a Gson JsonObject for message, car,
	 * serial, date and picture data. JsonElement.toString keeps JSON quotes, which is why the
	 * message is compared with quotes and the dates are stripped of them. Every path except an
	 * unparseable reply ends by calling getAppUserInfo.
	 */
	private void getData() {
		try {

			Map<String, String> m = new HashMap<String, String>();
			m.put("id", id);
			m.put("appmobile", BradaDexApplication.appmobile);
			m.put("apptoken", BradaDexApplication.apptoken);
			
			CustomerHttpClient.execute(this,
					SystemConstant.HTTP_SERVICE_URL
							+ "mobile/editCar.json", m,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void executeSuccess() {

						}

						@Override
						public void execute(final String response) {
							runOnUiThread(new Runnable() {

								public void run() {
									
									if (!TextUtils.isEmpty(response)) {
										EditCarVO editCarVO = new Gson().fromJson(response, EditCarVO.class);
										if (editCarVO.getDailyUpdate() != null) {
											List<EditCarVO.DailyUpdateBean> dailyUpdate = editCarVO.getDailyUpdate();
											// isFree 2 is the update service and 4 the recommend
											// service. Only a switch of "0" marks the option
											// chosen and stores its id, which submit later uses to
											// stop it if the user deselects it.
											for (int i = 0; i < dailyUpdate.size(); i++) {
												EditCarVO.DailyUpdateBean dailyUpdateBean = dailyUpdate.get(i);
												try {
													if (dailyUpdateBean.getIsFree() == 2) {
														if ("0".equals(dailyUpdateBean.getUpdateSwitch())) {
															gengxin = true;
															updateId = dailyUpdateBean.getId();
															ll_gengxin.setSelected(true);
															iv_update_select.setVisibility(View.VISIBLE);
															tv_genxin_price.setTextColor(Color.parseColor("#ff6600"));
															
															tv_genxin_price_des.setTextColor(Color.parseColor("#ff6600"));
														}
													} else if (dailyUpdateBean.getIsFree() == 4) {
														if ("0".equals(dailyUpdateBean.getUpdateSwitch())) {
															tuijian = true;
															recommendId = dailyUpdateBean.getId();
															ll_tuijian.setSelected(true);
															iv_recommend_select.setVisibility(View.VISIBLE);
															tv_tuijian_price.setTextColor(Color.parseColor("#ff6600"));
															tv_tuijian_price_des.setTextColor(Color.parseColor("#ff6600"));
														}
													}
												} catch (Exception e) {
												}
												
											}
											
										}

										if ("0".equals(editCarVO.getUpdateType())) {//升级推广不勾选
											isSelectUpdateRecommend = false;
										} else if ("1".equals(editCarVO.getUpdateType())) {//升级推广勾选
											isSelectUpdateRecommend = true;
										}
										
										if (TextUtils.isEmpty(editCarVO.getUpdateMessage())) {
											fl_update_recommend.setVisibility(View.GONE);
										} else {
											fl_update_recommend.setVisibility(View.VISIBLE);
											tv_update_recommend.setText(editCarVO.getUpdateMessage());
										}
										if (isSelectUpdateRecommend) {
											iv_update_recommend.setImageResource(R.drawable.icon_release_check_pre);
										} else {
											iv_update_recommend.setImageResource(R.drawable.icon_release_check_normal);
										}
									}

									JsonObject mainObject = JsonUtil
											.jsonToGoogleJsonObject(response);
									if (mainObject == null) {
										return;
									}
									
									String message;
									if (mainObject.has("message")) {
										message = mainObject.get("message").toString();
									} else {
										Handler handler = new Handler();
										handler.post(new Runnable() {

											@Override
											public void run() {
												Toast.makeText(
														NewFabuCarActivity.this,
														"获取车辆信息失败", Toast.LENGTH_SHORT).show();
											}
										});
										getAppUserInfo();
										return;
									}

									// The raw JSON text must be exactly 1 or 0, as a JSON number
									// gives, to switch the registered buttons. A quoted string
									// matches neither branch, but it still replaces iscard.
									if (mainObject.has("iscard")) {
										String iscardvalue = mainObject
												.get("iscard").toString();
										if (!TextUtils.isEmpty(iscardvalue)) {
											iscard = iscardvalue;
											if (iscard.equals("1")) {
												tv_regist.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
												tv_unregist.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
												tv_regist.setTextColor(Color.parseColor("#ff6600"));
												tv_unregist.setTextColor(Color.parseColor("#333333"));
												shangpaitimelayout.setVisibility(View.VISIBLE);
											} else if (iscard.equals("0")) {
												tv_unregist.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
												tv_regist.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
												tv_regist.setTextColor(Color.parseColor("#333333"));
												tv_unregist.setTextColor(Color.parseColor("#ff6600"));
												shangpaitimelayout.setVisibility(View.GONE);
											}
										}
									}

									// The message keeps its JSON quotes from toString, so success
									// is compared including them.
									if (message.equals("\"success\"")) {
										if (mainObject.has("car")) {
											EditCarModel carModel = (EditCarModel) JsonUtil.jsonToBean(mainObject.get("car").toString(), EditCarModel.class);
											if (carModel != null) {
												try {
													carxinghao.setText("修改");
													
													brandStr = carModel.getBrandStr();
													tv_car_brand.setText(brandStr);
													
													// Collects the summary shown in tv_car_brand_info,
													// such as type, gearbox, fuel and standard joined by
													// " • ".
													StringBuffer sb = new StringBuffer();
													
													//类型
													if (!TextUtils.isEmpty(carModel.getBigType())) {
														bigType = carModel.getBigType();
														// bigType is 1-based here: "3" shows
														// bigtypesname[2]. A non-numeric or out-of-range
														// code throws into the catch at the end of this
														// block, which skips every car field after it.
														bigTypestr = bigtypesname[Integer.parseInt(bigType)-1];
														carleixing.setText(bigtypesname[Integer.parseInt(bigType)-1]);
														sb.append(bigTypestr).append(" • ");
													}
													
													//变速箱 1 自动 2 手动 3 手自一体 
													if (!TextUtils.isEmpty(carModel.getCarAuto())) {
														carAuto = carModel.getCarAuto();
														if (carAuto.equals("1")) {
															biansuqi.setText("自动");
															sb.append("自动").append(" • ");
														} else if (carAuto.equals("2")) {
															biansuqi.setText("手动");
															sb.append("手动").append(" • ");
														} else if (carAuto.equals("3")) {
															biansuqi.setText("手自一体");
															sb.append("手自一体").append(" • ");
														}
													}
													
													if (!TextUtils.isEmpty(carModel.getOilWear())) {
														oilWear = carModel.getOilWear();
														// The fuel code is 1-based like bigType: "2" shows
														// oilsname[1], and a bad code leaves the rest of the
														// car block unread.
														ranyouleixing.setText(oilsname[Integer.parseInt(oilWear) - 1]);
														sb.append(oilsname[Integer.parseInt(oilWear) - 1]).append(" • ");
													}
													
													if (!TextUtils.isEmpty(carModel.getCarType())) {
														carType = carModel.getCarType();
													}
													
													// A stored money of "面议" is not copied into the
													// retail price field, so the field stays empty.
													if (!TextUtils.isEmpty(carModel.getMoney()) && !"面议".equals(carModel.getMoney())) {
														yushouprice.setText(carModel.getMoney());
													}
													if (!TextUtils.isEmpty(carModel.getJourney())) {
														lichengshuru.setText(carModel.getJourney());
													}
													if (!TextUtils.isEmpty(carModel.getColor())) {
														color = carModel.getColor();
														// The stored color code is matched against each grid
														// entry's mapped value to find the highlight
														// position. With no match, color is still kept but
														// no cell is highlighted.
														for(int i = 0; i < colorList.size(); i++){
															if(color.equals(ParamsUtil.getColorValue(colorList.get(i)))){
																if (colorListAdapter != null) {
																	colorListAdapter.setSelectPosition(i);
																	colorListAdapter.notifyDataSetChanged();
																}
																break;
															}
														}
													}
													if (!TextUtils.isEmpty(carModel.getCarForuse())) {
														carForuse = carModel.getCarForuse();
														if (carForuse.equals("1")) {
															tv_feiyingyun.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
															tv_yingyun.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
															tv_feiyingyun.setTextColor(Color.parseColor("#ff6600"));
															tv_yingyun.setTextColor(Color.parseColor("#333333"));
															
														} else if (carForuse.equals("2")) {
															tv_yingyun.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
															tv_feiyingyun.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
															tv_yingyun.setTextColor(Color.parseColor("#ff6600"));
															tv_feiyingyun.setTextColor(Color.parseColor("#333333"));
														}
													}
													
													if (!TextUtils.isEmpty(carModel.getTransfer())) {
														transfer = carModel.getTransfer();
														if (transfer.equals("1")) {
															nengguohu.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
															bunengguohu.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
															nengguohu.setTextColor(Color.parseColor("#ff6600"));
															bunengguohu.setTextColor(Color.parseColor("#333333"));
														} else if (transfer.equals("2")) {
															bunengguohu.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
															nengguohu.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
															nengguohu.setTextColor(Color.parseColor("#333333"));
															bunengguohu.setTextColor(Color.parseColor("#ff6600"));
														}
													}
													if (!TextUtils.isEmpty(carModel.getMortgage())) {
														mortgage = carModel.getMortgage();
													}
													// A stored license fills the VIN field and locks it;
													// with none, the VIN field stays editable.
													if (!TextUtils.isEmpty(carModel.getLicense())) {
														newFabuCarVinPic.setVinText(carModel.getLicense());
														newFabuCarVinPic.setCanEditVin(false);
													}else {
														newFabuCarVinPic.setCanEditVin(true);
													}
													if (!TextUtils.isEmpty(carModel.getMemo())) {
														// The memo is itself a JSON string inside the car
														// object, parsed into MemoModel for the remaining
														// fields.
														MemoModel memoModel = (MemoModel) JsonUtil.jsonToBean(carModel.getMemo(), MemoModel.class);
														if (memoModel!=null) {
															if (!TextUtils.isEmpty(memoModel.getVin())) {
																newFabuCarVinPic.setvinpic(memoModel.getVin());
															}
															// A stored report URL is shown and locked. In edit
															// mode this also makes ll_upload_report ignore taps,
															// so the report cannot be replaced.
															if (!TextUtils.isEmpty(memoModel.getReportUrl())) {
																et_report_url.setText(memoModel.getReportUrl());
																isCanEditReport=false;
																setEditTextEditable(et_report_url, false);
															}else {
																isCanEditReport=true;
																setEditTextEditable(et_report_url, true);
															}
															String videoId = memoModel.getVideoId();
															String videoCover = memoModel.getVideoCover();
															String videoUrl = memoModel.getVideoUrl();
															String videoSize = memoModel.getVideoSize();
															if (newVideoUploadFragment!=null) {
																newVideoUploadFragment.setvideoinfo(videoUrl, videoId, videoCover, videoSize);
															}
															
															StringBuffer saleAdvisorStr=new StringBuffer();
															String saleUser = memoModel.getSaleUser();
															// Sales contact values from the memo take priority;
															// getAppUserInfo only fills these fields while they
															// are still empty.
															if (saleUser != null && !saleUser.equals("")) {
																NewFabuCarActivity.this.saleUser = saleUser;
																saleAdvisorStr.append(saleUser);
															}
															String salePhone = memoModel.getSalePhone();
															if(salePhone != null && !salePhone.equals("")){
																NewFabuCarActivity.this.salePhone = salePhone;
																saleAdvisorStr.append("("+salePhone+")");
															}
															xiaoshoudaibiao.setText(saleAdvisorStr.toString());
															
															// Any non-empty value is kept, but only "1"
															// highlights tv_baotuihuan.
															String isReplacementTemp = memoModel.getIsReplacement();
															if (isReplacementTemp != null && !isReplacementTemp.equals("")) {
																isReplacement = isReplacementTemp;
																if (isReplacement.equals("1")) {
																	select(tv_baotuihuan);
																	isReplacement = "1";
																}
															}
															
															String guaranteeTemp = memoModel.getGuarantee();
															if(!TextUtils.isEmpty(guaranteeTemp)){
																guarantee = guaranteeTemp;
																if(guarantee.equals("1")){
																	guarantee = "1";
																	select(tv_after_sell);
																}
															}
															
															// Restoring a trade price forces the condition
															// section open; setText also triggers the pifaprice
															// watcher, which does the same.
															String tradePrice = memoModel.getTradePrice();
															if (!TextUtils.isEmpty(tradePrice)) {
																pifaprice.setText(tradePrice);
																ll_car_condition.setVisibility(View.VISIBLE);
															}
															
															try {
																String standardTemp = memoModel.getStandard();
																// The standard is used as a 0-based index into
																// standardsname. The literal "未知" and values
																// containing "??" are skipped, and any parse or
																// index error clears both the text and the code.
																if (!TextUtils.isEmpty(standardTemp) && !standardTemp.equals("未知") && !standardTemp.contains("??")) {
																	standard = standardTemp;
																	paifangleixing.setText(standardsname[Integer.parseInt(standard)]);
																	sb.append(standardsname[Integer.parseInt(standard)]);
																}
															} catch (Exception e2) {
																paifangleixing.setText("");
																standard = "";
															}
															
															// Only the year is checked; the month is copied as
															// it stands, even if empty.
															String insuranceYearTemp = memoModel.getInsuranceYear();
															String insuranceMonthTemp = memoModel.getInsuranceMonth();
															if (!TextUtils.isEmpty(insuranceYearTemp)) {
																insuranceYear = insuranceYearTemp;
																insuranceMonth = insuranceMonthTemp;
																qiangxiantime.setText(insuranceYear+"年"+insuranceMonth+"月");
															}
															
															String inspectionYearTemp = memoModel.getInspectionYear();
															String inspectionMonthTemp = memoModel.getInspectionMonth();
															if (!TextUtils.isEmpty(inspectionYearTemp)) {
																inspectionYear = inspectionYearTemp;
																inspectionMonth = inspectionMonthTemp;
																nianshentime.setText(inspectionYear+"年"+inspectionMonth+"月");
															}
															
															String descTemp = memoModel.getDesc();
															if (!TextUtils.isEmpty(descTemp)) {
																cardescribe.setText(descTemp);
															}

															// The codes "1", "2", "3" and "5" map to
															// tv_shoufu_1, _2, _3 and _5; any other value is
															// stored without highlighting a button.
															if (!TextUtils.isEmpty(memoModel.getInstallment())) {
																installment = memoModel.getInstallment();
																if ("1".equals(memoModel.getInstallment())) {
																	select(tv_shoufu_1);
																	unSelect(tv_shoufu_2);
																	unSelect(tv_shoufu_3);
																	unSelect(tv_shoufu_5);
																}else if ("2".equals(memoModel.getInstallment())) {
																	select(tv_shoufu_2);
																	unSelect(tv_shoufu_1);
																	unSelect(tv_shoufu_3);
																	unSelect(tv_shoufu_5);
																}else if ("3".equals(memoModel.getInstallment())) {
																	select(tv_shoufu_3);
																	unSelect(tv_shoufu_2);
																	unSelect(tv_shoufu_1);
																	unSelect(tv_shoufu_5);
																}else if ("5".equals(memoModel.getInstallment())) {
																	select(tv_shoufu_5);
																	unSelect(tv_shoufu_2);
																	unSelect(tv_shoufu_3);
																	unSelect(tv_shoufu_1);
																}
															}
															
															if (!TextUtils.isEmpty(memoModel.getLicenseArea())) {
																licenseArea = memoModel.getLicenseArea();
																licenseAreaName = memoModel.getLicenseAreaName();
																tv_card_area.setText(licenseAreaName);
															}
															
															if (!TextUtils.isEmpty(memoModel.getSaleType())) {
																saleType = memoModel.getSaleType();
																if ("1".equals(memoModel.getSaleType())) {
																	select(tv_anjie);
																}else if ("2".equals(memoModel.getSaleType())) {
																	select(tv_lingshou);
																}else if ("3".equals(memoModel.getSaleType())) {
																	select(tv_pifa);
																	ll_car_condition.setVisibility(View.VISIBLE);
																}
															}
															
															if (!TextUtils.isEmpty(memoModel.getTransferCount())) {
																transferCount = memoModel.getTransferCount();
																if ("1".equals(memoModel.getTransferCount())) {
																	select(tv_transfer1);
																}else if ("2".equals(memoModel.getTransferCount())) {
																	select(tv_transfer2);
																}else if ("3".equals(memoModel.getTransferCount())) {
																	select(tv_transfer3);
																}
															}
															
															if (!TextUtils.isEmpty(memoModel.getTouchInfo())) {
																touchInfo = memoModel.getTouchInfo();
																if ("1".equals(memoModel.getTouchInfo())) {
																	select(tv_buqi1);
																}else if ("2".equals(memoModel.getTouchInfo())) {
																	select(tv_buqi2);
																}else if ("3".equals(memoModel.getTouchInfo())) {
																	select(tv_buqi3);
																}else {
																	select(tv_buqi4);
																}
															}
															
															if (!TextUtils.isEmpty(memoModel.getSheetMetal())) {
																sheetMetal = memoModel.getSheetMetal();
																if ("1".equals(memoModel.getSheetMetal())) {
																	select(tv_banjin1);
																}else if ("2".equals(memoModel.getSheetMetal())) {
																	select(tv_banjin2);
																}else if ("3".equals(memoModel.getSheetMetal())) {
																	select(tv_banjin3);
																}else {
																	select(tv_banjin4);
																}
															}
															
															String accidentInfoTemp = memoModel.getAccidentInfo();
															if (!TextUtils.isEmpty(accidentInfoTemp)) {
																// Stored accident codes are comma-separated. The
																// trailing comma that submit writes produces no
																// empty element, because String.split drops trailing
																// empty strings.
																String[] split = accidentInfoTemp.split(",");
																for (int i = 0; i < split.length; i++) {
																	selectAccident(split[i]);
																}
															}
														}
													}
													
													// The summary is made visible even if no part was
													// appended, because it is only reached when the car
													// block parsed.
													tv_car_brand_info.setVisibility(View.VISIBLE);
													tv_car_brand_info.setText(sb.toString());
												} catch (Exception e2) {
												}
											}
										}

										// Serial ids are parsed on their own, and a failure is
										// ignored, so a missing or bad serial leaves the earlier
										// value in place.
										try {
											if (mainObject.has("parSerial")) {
												EditCarModel parSerialMode = (EditCarModel) JsonUtil.jsonToBean(mainObject.get("parSerial").toString(), EditCarModel.class);
												String id2 = parSerialMode.getId();
												if (!TextUtils.isEmpty(id2)) {
													parSerial = id2;
												}
											}
										} catch (Exception e1) {
										}

										try {
											if (mainObject.has("sonSerial")) {
												EditCarModel sonSerialMode = (EditCarModel) JsonUtil.jsonToBean(mainObject.get("sonSerial").toString(), EditCarModel.class);
												String id2 = sonSerialMode.getId();
												if (!TextUtils.isEmpty(id2)) {
													sonSerial = id2;
												}
												
											}
										} catch (Exception e1) {
										}

										if (mainObject.has("useYear") && mainObject.has("useMonth")) {

											// JSON quotes are removed from the registration year
											// and month before they are stored and shown.
											useYear = mainObject.get("useYear").toString().replace("\"", "");
											useMonth = mainObject.get("useMonth").toString().replace("\"", "");

											shangpaitime.setText(useYear + "年" + useMonth + "月");
										}

										// 获取车辆图片

										try {
											// Picture URLs are stripped of quotes and handed to
											// the picture fragment, which then refreshes its
											// adapter.
											if (mainObject.has("bigPicList")) {
												JsonArray picList = JsonUtil.jsonToGoogleJsonArray(mainObject.get("bigPicList").toString());
												if (picList != null) {
													if (picList.size() > 0) {
														ArrayList<String> picUrls = new ArrayList<String>();
														for (int i = 0; i < picList.size(); i++) {
															picUrls.add(picList.get(i).getAsString().replaceAll("\"", ""));
														}
														
														// 设置图片数据
														
														tupianshangchuanfragment.initData(picUrls);
														tupianshangchuanfragment.notifyAdapterDataSetChanged();

													}
												}
											}
										} catch (Exception e) {
										}

										// Requests the reference price once brand, date and
										// mileage have been restored.
										topifa();

									} else {
										
										Handler handler = new Handler();
										handler.post(new Runnable() {

											@Override
											public void run() {
												Toast.makeText(
														NewFabuCarActivity.this,
														"获取车辆信息失败", Toast.LENGTH_SHORT).show();
											}
										});

									}

									getAppUserInfo();

								}

							});
						}

						@Override
						public void executeFailure(String s) {
							// A network failure only shows a toast; getAppUserInfo is not called
							// on this path.
							CommonUtils.getHandler().post(new Runnable() {

								public void run() {

									Toast.makeText(NewFabuCarActivity.this,
											"获取车辆信息失败", Toast.LENGTH_SHORT).show();

								}
							});
						}
					}, false);
		} catch (Exception e) {
		}
	}


	/**
	 * Toggles focus in touch mode; locking also clears the focus. Text can still be set from code,
	 * as onActivityResult and uploadReportImg do.
	 */
	private void setEditTextEditable(EditText et, boolean editable) {
		if (editable) {
			et.setFocusableInTouchMode(true);
			et.requestFocus();
		} else {
			et.setFocusableInTouchMode(false);
			et.clearFocus();
		}
	}

	/**
	 * Maps one stored accident code to its button and slot. The mapping is not linear: code "3" is
	 * tv_accident6 in slot 5, and codes "4" to "6" are tv_accident3 to 5 in slots 2 to 4. onClick
	 * writes the same codes, so both paths agree. Unknown codes are ignored.
	 */
	private void selectAccident(String position) {
		if ("1".equals(position)) {
			select(tv_accident1);
			accidentInfo[0] = "1";
		} else if ("2".equals(position)) {
			select(tv_accident2);
			accidentInfo[1] = "2";
		} else if ("3".equals(position)) {
			select(tv_accident6);
			accidentInfo[5] = "3";
		} else if ("4".equals(position)) {
			select(tv_accident3);
			accidentInfo[2] = "4";
		} else if ("5".equals(position)) {
			select(tv_accident4);
			accidentInfo[3] = "5";
		} else if ("6".equals(position)) {
			select(tv_accident5);
			accidentInfo[4] = "6";
		} else if ("7".equals(position)) {
			select(tv_accident7);
			accidentInfo[6] = "7";
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * 推荐车 更新车
	 */
	private void doAddTuijian(final String isFree) {
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("appmobile", BradaDexApplication.appmobile);
			map.put("apptoken", BradaDexApplication.apptoken);
			// id is the car id; submit refreshes it from the save reply's carid before calling
			// this.
			map.put("carids", "" + id);
			map.put("isFree", isFree);
			CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL
					+ "/mobile/savelongtermNew.json", map, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String result) {
							if (!TextUtils.isEmpty(result)) {
								JsonObject jsonObject = JsonUtil
										.jsonToGoogleJsonObject(result);
								// Only a message containing "success" gets a toast; any other
								// reply is silent.
								if (jsonObject.has("message")
										&& ("" + jsonObject.get("message"))
												.contains("success")) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// The success text is chosen by isFree ("4" means
											// recommend). The failure text is chosen the same
											// way.
											if ("4".equals(isFree)) {
												showToast("已开启推荐!", 1);
											} else {
												showToast("已开启更新!", 1);
											}
										}
									});
								}
							}
						}

						@Override
						public void executeSuccess() {
						}

						@Override
						public void executeFailure(String error) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if ("4".equals(isFree)) {
										showToast("开启推荐失败", 1);
									} else {
										showToast("开启更新失败", 1);
									}
								}
							});
						}
					});
		} catch (Exception e) {
		}
	}

	/**
	 * 选择汽车年月
	 * 
	 * @param type
	 */
	private void showCarYears(final int type, int startyear, int endyear) {
		try {
			// type 1 is the registration date, 2 insurance and 3 inspection. The dialog returns
			// int[]{year, month}; the callers pass a year and a zero-based month as the last two
			// arguments, such as shangPaiMonth - 1.
			Dialog dialog = DialogHelper.onCreateDialog(this, 0,
					new ICallBack() {

						@Override
						public void executeNew(Object value, int f) {
						}

						@Override
						public void execute(Object result) {
							int[] temp = (int[]) result;
							if (temp != null) {
								String selectTime = "" + temp[0] + "年"
										+ temp[1] + "月";
								if (type == 1) {
									// Choosing a registration date refreshes the price hint and
									// derives default insurance and inspection dates from it.
									shangpaitime.setText(selectTime);
									useYear = "" + temp[0];
									useMonth = "" + temp[1];
									topifa();
									setInspectInsuranceTime(temp);
								} else if (type == 2) {
									qiangxiantime.setText(selectTime);
									insuranceYear = "" + temp[0];
									insuranceMonth = "" + temp[1];
								} else if (type == 3) {
									nianshentime.setText(selectTime);
									inspectionYear = "" + temp[0];
									inspectionMonth = "" + temp[1];
								}
							}
						}

					}, startyear, endyear);
			dialog.show();
			DatePicker dPicker = DateUtil.findDatePicker((ViewGroup) dialog
					.getWindow().getDecorView());
			if (dPicker != null) {
				// 线性布局内部的里面的两个日月LinearLayout中的日LinearLayout
				ViewGroup dayLayout = (ViewGroup) ((ViewGroup) ((ViewGroup) dPicker
						.getChildAt(0)).getChildAt(0)).getChildAt(1);
				if (dayLayout != null) {
					// measure(0, 0) is an UNSPECIFIED spec on both axes, so each column layout
					// shrinks to its content width. The child indices follow the platform
					// DatePicker view tree; another structure throws, and the outer catch absorbs
					// it.
					dayLayout.measure(0, 0);
					dayLayout.getLayoutParams().width = dayLayout
							.getMeasuredWidth();
				}
				ViewGroup firstLayout = (ViewGroup) ((ViewGroup) ((ViewGroup) dPicker
						.getChildAt(0)).getChildAt(0)).getChildAt(0);
				if (firstLayout != null) {
					firstLayout.measure(0, 0);
					firstLayout.getLayoutParams().width = firstLayout
							.getMeasuredWidth();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 根据上牌年月计算强险和年审到期时间
	 */
	private void setInspectInsuranceTime(int[] temp) {
		Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR);// 获取年份
		int month = ca.get(Calendar.MONTH) + 1;// 获取月份
		// 如果上牌时间小于等于今天
		if (month >= temp[1]) {
			insuranceYear = "" + (year + 1);
			insuranceMonth = "" + temp[1];
			qiangxiantime
					.setText(insuranceYear + "年"
							+ insuranceMonth + "月");
		} else {// 保险时间大于上牌时间
			insuranceYear = "" + (year);
			insuranceMonth = "" + temp[1];
			qiangxiantime
					.setText(insuranceYear + "年"
							+ insuranceMonth + "月");
		}
		// 根据附加规则计算年审时间
		if (year - temp[0] > 6) {
			if (month < temp[1]) {
				inspectionYear = "" + (year);
				inspectionMonth = "" + temp[1];
				nianshentime.setText(inspectionYear
						+ "年" + inspectionMonth
						+ "月");
			} else {
				inspectionYear = "" + (year + 1);
				inspectionMonth = "" + temp[1];
				nianshentime.setText(inspectionYear
						+ "年" + inspectionMonth
						+ "月");
			}

		} else if (year - temp[0] <= 2) {
			if (temp[1] >= month) {
				inspectionYear = ""
						+ (temp[0] + 2);
				inspectionMonth = "" + temp[1];
				nianshentime.setText(inspectionYear
						+ "年" + inspectionMonth
						+ "月");
			} else {
				inspectionYear = ""
						+ (temp[0] + 4);
				inspectionMonth = "" + temp[1];
				nianshentime.setText(inspectionYear
						+ "年" + inspectionMonth
						+ "月");
			}

		} else if (year - temp[0] > 2
				&& year - temp[0] <= 4) {
			if (temp[1] >= month) {
				inspectionYear = ""
						+ (temp[0] + 4);
				inspectionMonth = "" + temp[1];
				nianshentime.setText(inspectionYear
						+ "年" + inspectionMonth
						+ "月");
			} else {
				inspectionYear = ""
						+ (temp[0] + 6);
				inspectionMonth = "" + temp[1];
				nianshentime.setText(inspectionYear
						+ "年" + inspectionMonth
						+ "月");
			}

		} else if (year - temp[0] > 4
				&& year - temp[0] <= 6) {
			if (temp[1] >= month) {
				inspectionYear = ""
						+ (temp[0] + 6);
				inspectionMonth = "" + temp[1];
				nianshentime.setText(inspectionYear
						+ "年" + inspectionMonth
						+ "月");
			} else {
				inspectionYear = ""
						+ (temp[0] + 8);
				inspectionMonth = "" + temp[1];
				nianshentime.setText(inspectionYear
						+ "年" + inspectionMonth
						+ "月");
			}

		}
	}

	/**
	 * 皮发交易参考价
	 */
	private void topifa() {
		// All four inputs must be filled, otherwise nothing is sent and the hint keeps its last
		// text.
		if (!TextUtils.isEmpty(brandStr) && !TextUtils.isEmpty(useYear)
				&& !TextUtils.isEmpty(useMonth)
				&& !TextUtils.isEmpty(lichengshuru.getText().toString())) {
			try {
				Map<String, String> map = new HashMap<String, String>();
				map.put("brand", brandStr);
				map.put("year", useYear);
				map.put("month", useMonth);
				map.put("mile", lichengshuru.getText().toString());
				CustomerHttpClient.execute(this,
						HxServiceUrl.getAssessmentPrice, map,
						CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

							@Override
							public void execute(String result) {
								JsonObject jsonObject = JsonUtil
										.jsonToGoogleJsonObject(result);
								if (jsonObject != null) {
									if (jsonObject.has("proposal")) {
										// The proposal text has its JSON quotes removed before it
										// is shown; a failure is silent.
										final String pageinfo = ("" + jsonObject
												.get("proposal")).replaceAll(
												"\"", "");
										runOnUiThread(new Runnable() {
											public void run() {
												pifamiaosu.setText("" + pageinfo);
											}
										});
									}
								}
							}

							@Override
							public void executeSuccess() {

							}

							@Override
							public void executeFailure(String error) {

							}
						});
			} catch (Exception e) {
			}
		}
	}



	// leixing or 微面 微卡还是大货车

	// zi brand code

	// car Type code

	// 变速，自动

	// 燃油

	// 排放标准 string

	// 排放标准 chinese

	private void topeizhi(String carTypeCode, final String vin) {
		try {
			Map<String, String> params = new HashMap<>();
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("appmobile", BradaDexApplication.appmobile);
			if (!TextUtils.isEmpty(carTypeCode)) {
				params.put("carType", carTypeCode);
			}
			if (!TextUtils.isEmpty(vin)) {
				params.put("vin", vin);
			}
			CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/getCarConf.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
				@Override
				public void executeSuccess() {
				}

				@Override
				public void executeFailure(String message) {
				}

				@Override
				public void execute(String result) {
					if (TextUtils.isEmpty(result)) {
						return;
					}
					final VinGetCarInfoBean vinGetCarInfoBean = new Gson().fromJson(result, VinGetCarInfoBean.class);
					if (vinGetCarInfoBean == null) {
						return;
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								// Cleared first, so a model-code lookup or a VIN without a brand
								// leaves no earlier preselection behind.
								brandLimitBean = null;
								StringBuffer sb=new StringBuffer();
								//设置轿车等类型
								if (!TextUtils.isEmpty(vinGetCarInfoBean.getLevelCode())) {
									bigType = vinGetCarInfoBean.getLevelCode();
									bigTypestr = ParamsUtil.getCarTypeName(bigType);
									carleixing.setText(bigTypestr);
									sb.append(bigTypestr).append(" • ");
								} else {
									bigType = "";
									bigTypestr="";
									carleixing.setText("");
								}
								//设置变速器
								String biansuxiang = vinGetCarInfoBean.getBiansuxiang();
								if (!TextUtils.isEmpty(biansuxiang)) {
									carAuto = biansuxiang;
									String biansuqistr;
									if (carAuto.equals("1")) {
										//自动
										biansuqistr="自动";
										biansuqi.setText(biansuqistr);
									}else if(carAuto.equals("2")){
										//手动
										biansuqistr="手动";
										biansuqi.setText(biansuqistr);
									}else if(carAuto.equals("3")){
										//手自一体
										biansuqistr="手自一体";
										biansuqi.setText(biansuqistr);
									}else{
										// 未知取值时不改动已显示的变速器
										biansuqistr="";
									}
									sb.append(biansuqistr).append(" • ");
								} else {
									carAuto = "";
									biansuqi.setText("");
								}
								//设置排放标准
								String huanbao = vinGetCarInfoBean.getHuanbao();
								if (!TextUtils.isEmpty(huanbao)) {
									standard = huanbao;
									// huanbao is a 0-based index: "5" shows standardsname[5]. An
									// out-of-range or non-numeric value throws into the outer
									// catch, abandoning the rest of the reply.
									standardstr = standardsname[Integer.parseInt(standard)];
									paifangleixing.setText(standardstr);
									sb.append(standardstr).append(" • ");
								} else {
									// 没有环保数据时按上牌年份推算
									if (!TextUtils.isEmpty(useYear)) {
										// Year bands map to a standard: before 2003, 2003 to 2005,
										// 2006 to 2008, 2009 to 2014, and 2015 on. useYear here is
										// the value from before this reply, because the reply's
										// own registration date is applied further down.
										int useyear = Integer.valueOf(useYear);
										if (useyear < 2003) {
											standardstr = "国一";
											standard = ParamsUtil.getDischargeStandardValue(standardstr);
											paifangleixing.setText(standardstr);
										} else if (useyear >= 2003 && useyear < 2006) {
											standardstr = "国二";
											standard = ParamsUtil.getDischargeStandardValue(standardstr);
											paifangleixing.setText(standardstr);
										} else if (useyear >= 2006 && useyear < 2009) {
											standardstr = "国三";
											standard = ParamsUtil.getDischargeStandardValue(standardstr);
											paifangleixing.setText(standardstr);
										} else if (useyear >= 2009 && useyear < 2015) {
											standardstr = "国四";
											standard = ParamsUtil.getDischargeStandardValue(standardstr);
											paifangleixing.setText(standardstr);
										} else if (useyear >= 2015) {
											standardstr = "国五";
											standard = ParamsUtil.getDischargeStandardValue(standardstr);
											paifangleixing.setText(standardstr);
										}
										sb.append(standardstr).append(" • ");
									}
								}
								//设置燃油类型
								if ((vinGetCarInfoBean.getCarType() != null) && (!TextUtils.isEmpty(vinGetCarInfoBean.getCarType().getOil()))) {
									oilWear = vinGetCarInfoBean.getCarType().getOil();
									String ranyouleixingstr=ParamsUtil.getFuelName(vinGetCarInfoBean.getCarType().getOil());
									ranyouleixing.setText(ranyouleixingstr);
									sb.append(ranyouleixingstr);
								} else {
									oilWear = "";
									ranyouleixing.setText("");
								}
								
								if (!TextUtils.isEmpty(sb)) {
									tv_car_brand_info.setVisibility(View.VISIBLE);
									tv_car_brand_info.setText(sb.toString());
								}else{
									tv_car_brand_info.setVisibility(View.GONE);
								}
								// 信息不全时显示品牌分析入口
								if (TextUtils.isEmpty(bigType)||TextUtils.isEmpty(carAuto)||TextUtils.isEmpty(standard)||TextUtils.isEmpty(oilWear)) {
									carxinghao.setText("");
									ll_brand_analysis.setVisibility(View.VISIBLE);
									tv_car_brand_info.setVisibility(View.GONE);
								}else{
									ll_brand_analysis.setVisibility(View.GONE);
									carxinghao.setText("修改");
								}
								scrollview.postInvalidate();
								// Brand fields are replaced only for a VIN lookup that returned a
								// brand id. Flag "2" and the ids are handed to
								// CarBrandSelectActivity on the next brand tap.
								if ((!TextUtils.isEmpty(vin)) && (vinGetCarInfoBean.getBrand() != null) && (!TextUtils.isEmpty(vinGetCarInfoBean.getBrand().getId()))) {
									brandLimitBean = new BrandLimitBean();
									StringBuffer sb1 = new StringBuffer();
									brandLimitBean.setFirstBrandId(vinGetCarInfoBean.getBrand().getId());
									brandLimitBean.setFlag("2");
									sb1.append(vinGetCarInfoBean.getBrand().getTitle()).append(" ");
									if (vinGetCarInfoBean.getCarSerial() != null) {
										brandLimitBean.setSecondId(vinGetCarInfoBean.getCarSerial().getId() + "");
										sb1.append(vinGetCarInfoBean.getCarSerial().getTitle()).append(" ");
									}
									if (vinGetCarInfoBean.getCarType() != null) {
										brandLimitBean.setLastId(vinGetCarInfoBean.getCarType().getId() + "");
										sb1.append(vinGetCarInfoBean.getCarType().getSubject());
									}
									tv_car_brand.setText(sb1.toString());
									brandStr = sb1.toString();
									parSerial = vinGetCarInfoBean.getBrand().getId();
									sonSerial = vinGetCarInfoBean.getCarSerial() != null ? vinGetCarInfoBean.getCarSerial().getId() : "";
									carType = vinGetCarInfoBean.getCarType() != null ? vinGetCarInfoBean.getCarType().getId() : "";
								}
								//设置上牌时间
								if (!TextUtils.isEmpty(vinGetCarInfoBean.getUseYear())) {
									// A registration date in the reply takes priority; otherwise
									// the model year is used with the current shangPaiMonth. Both
									// paths refresh the insurance and inspection defaults, and a
									// non-numeric value throws into the catch.
									shangPaiYear = Integer.valueOf(vinGetCarInfoBean.getUseYear());
									useYear = vinGetCarInfoBean.getUseYear();
									shangPaiMonth = Integer.valueOf(vinGetCarInfoBean.getUseMonth());
									useMonth = vinGetCarInfoBean.getUseMonth();
									String chelengshustrstr = shangPaiYear + "年" + shangPaiMonth + "月";
									shangpaitime.setText(chelengshustrstr);
									int[] shangpaitimess = { shangPaiYear,shangPaiMonth };
									setInspectInsuranceTime(shangpaitimess);
								} else {
									if (vinGetCarInfoBean.getCarType() != null) {
										String years = vinGetCarInfoBean.getCarType().getYears();
										if (!TextUtils.isEmpty(years)) {
											shangPaiYear = Integer.valueOf(years);
											useYear = years;
											useMonth = "" + shangPaiMonth;
											String chelengshustrstr = shangPaiYear + "年" + shangPaiMonth + "月";
											shangpaitime.setText(chelengshustrstr);
											int[] shangpaitimess = { Integer.valueOf(years),shangPaiMonth };
											setInspectInsuranceTime(shangpaitimess);
										}
									}
								}
							}catch(Exception e){
								
							}
						}
					});
				}
			});
		} catch (Exception e) {
			
		}
		
	}









    /**
     * Routes every tap. The single-choice groups treat text colour #333333 as unselected: tapping
     * an unselected button selects it, stores its code and unselects its siblings, while tapping a
     * selected one clears the code. Accident buttons toggle on their own.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.fabulayout:
            case R.id.tijiao://发布
                // Offsets are measured before validation so tijiao can scroll to the first missing
                // row.
                initScrollview();
                tijiao();
                break;
            case R.id.xiajia://下架
                isxiajia = true;
                initScrollview();
                tijiao();
                break;
            case R.id.fanhuilayout://返回
                finish();
                break;
            case R.id.shangpaitimelayout://上牌时间
                scrollview.postInvalidate();
                // Opens the picker at the default or last chosen registration date, with the month
                // passed zero-based.
                showCarYears(1, shangPaiYear, shangPaiMonth - 1);
                break;
            case R.id.xiaoshoudaibiao://销售代表
                // Company VIPs with market access pick a sales rep in NewManangerActivity (result
                // code 15667). VIPs without it get a popup whose success sets isMarketUser. Other
                // users see the VIP popup, and onResume reloads their profile afterwards.
                if (isCompanyVip) {
                    if (isMarketUser){
                        Intent intent1 = new Intent(NewFabuCarActivity.this, NewManangerActivity.class);
                        intent1.putExtra("fromxiansuo", true);
                        intent1.putExtra("fromfabu",true);
                        NewFabuCarActivity.this.startActivityForResult(intent1, 15667);
                    }else {
                        companyVipOpenRemindPop = new CompanyVipOpenRemindPop(NewFabuCarActivity.this);
                        companyVipOpenRemindPop.setSuccessListener(new CompanyVipOpenRemindPop.OpenMarketUserSuccessListener() {
                            @Override
                            public void success() {
                                Toast.makeText(NewFabuCarActivity.this,"开通成功",Toast.LENGTH_SHORT).show();
                                isMarketUser = true;
                            }
                        });
                        companyVipOpenRemindPop.showAtLocation(xiaoshoudaibiaolayout, Gravity.CENTER,0,0);
                    }
                 }else {
                    companyVipOpenRemindPop2 = new CompanyVipOpenRemindPop2(this);
                    companyVipOpenRemindPop2.showAtLocation(xiaoshoudaibiaolayout, Gravity.CENTER,0,0);
                    isToOpenCompanyVip = true;
                 }
                break;
            case R.id.tv_regist://已上牌
                tv_regist.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
                tv_unregist.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
                tv_regist.setTextColor(Color.parseColor("#ff6600"));
                tv_unregist.setTextColor(Color.parseColor("#333333"));
                shangpaitimelayout.setVisibility(View.VISIBLE);
                iscard = "1";
                break;
            case R.id.tv_unregist://未上牌
                tv_unregist.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
                tv_regist.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
                tv_regist.setTextColor(Color.parseColor("#333333"));
                tv_unregist.setTextColor(Color.parseColor("#ff6600"));
                shangpaitimelayout.setVisibility(View.GONE);
                iscard = "0";
                break;
            case R.id.cartypelayout://车型
                // Type, gearbox, fuel and standard all open NewCarTypeActivity with request code
                // 100 and choosetype 0, 2, 3 or 4. onActivityResult tells the results apart by the
                // result codes 1111, 1113, 1114 and 1115.
                intent = new Intent();
                intent.putExtra("choosetype", 0);
                intent.setClass(this, NewCarTypeActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.paifanglayout://排放标准
                scrollview.postInvalidate();
                intent = new Intent();
                intent.putExtra("choosetype", 4);
                intent.setClass(this, NewCarTypeActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.ranyoulayout://燃油
                scrollview.postInvalidate();
                intent = new Intent();
                intent.putExtra("choosetype", 3);
                intent.setClass(this, NewCarTypeActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.biansuqilayout://变速器
                scrollview.postInvalidate();
                intent = new Intent();
                intent.putExtra("choosetype", 2);
                intent.setClass(this, NewCarTypeActivity.class);
                startActivityForResult(intent, 100);

                break;
            case R.id.qiangxianlayout://强险时间
                scrollview.postInvalidate();
                // The first opening starts at the current year and Calendar's zero-based month;
                // later openings resume the saved date.
                if (TextUtils.isEmpty(insuranceYear)) {
                    Calendar cd2 = Calendar.getInstance();
                    showCarYears(2, cd2.get(cd2.YEAR), cd2.get(cd2.MONTH));
                } else {
                    showCarYears(2, Integer.valueOf(insuranceYear), Integer.valueOf(insuranceMonth) - 1);
                }

                break;
            case R.id.carseriallayout://车系
                // The text "修改" means the brand row shows a complete summary. The first tap only
                // reopens the analysis row; the next tap starts brand selection with the
                // brandLimitBean preselection when one exists.
                if ("修改".equals(carxinghao.getText().toString())) {
                    carxinghao.setText("");
                    ll_brand_analysis.setVisibility(View.VISIBLE);
                    scrollview.postInvalidate();
                    tv_car_brand_info.setVisibility(View.GONE);
                } else {
                    intent = new Intent(NewFabuCarActivity.this, CarBrandSelectActivity.class);
                    intent.putExtra("firstSelectModel", "2");
                    intent.putExtra("secondSelectModel", "2");
                    intent.putExtra("selectLevel", "4");
                    intent.putExtra("firstNotLimit", "2");
                    intent.putExtra("secondNotLimit", "2");
                    intent.putExtra("lastNotLimit", "2");
                    intent.putExtra("zidingyi", true);
                    if (null != brandLimitBean) {
                        intent.putExtra("brandLimitBean", brandLimitBean);
                    }
                    startActivityForResult(intent, REQUEST_FILTER_BRAND);
                }
                break;
            case R.id.nianshenlayout://年检时间
                scrollview.postInvalidate();
                if (TextUtils.isEmpty(inspectionYear)) {
                    Calendar cd2 = Calendar.getInstance();
                    showCarYears(3, cd2.get(cd2.YEAR), cd2.get(cd2.MONTH));
                } else {
                    showCarYears(3, Integer.valueOf(inspectionYear), Integer.valueOf(inspectionMonth) - 1);
                }
                break;
            case R.id.nengguohu://能过户
                nengguohu.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
                bunengguohu.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
                nengguohu.setTextColor(Color.parseColor("#ff6600"));
                bunengguohu.setTextColor(Color.parseColor("#333333"));
                transfer = "1";
                break;
            case R.id.bunengguohu://不能过户
                bunengguohu.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
                nengguohu.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
                nengguohu.setTextColor(Color.parseColor("#333333"));
                bunengguohu.setTextColor(Color.parseColor("#ff6600"));
                transfer = "2";
                break;
            case R.id.tv_yingyun://营运
                tv_yingyun.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
                tv_feiyingyun.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
                tv_yingyun.setTextColor(Color.parseColor("#ff6600"));
                tv_feiyingyun.setTextColor(Color.parseColor("#333333"));
                carForuse = "2";
                break;
            case R.id.tv_feiyingyun://非营运
                tv_feiyingyun.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
                tv_yingyun.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
                tv_feiyingyun.setTextColor(Color.parseColor("#ff6600"));
                tv_yingyun.setTextColor(Color.parseColor("#333333"));
                carForuse = "1";
                break;
            case R.id.fl_update_recommend:
                // The icon is switched to the opposite state before the flag is flipped, so the
                // two stay in step.
                if (isSelectUpdateRecommend) {
                    iv_update_recommend.setImageResource(R.drawable.icon_release_check_normal);
                } else {
                    iv_update_recommend.setImageResource(R.drawable.icon_release_check_pre);
                }
                isSelectUpdateRecommend = !isSelectUpdateRecommend;
                break;
            case R.id.ll_gengxin:
                if (gengxin) {
                    ll_gengxin.setSelected(false);
                    gengxin = false;
                    iv_update_select.setVisibility(View.GONE);
                    tv_genxin_price.setTextColor(Color.parseColor("#333333"));
                    tv_genxin_price_des.setTextColor(Color.parseColor("#333333"));
                } else {
                    ll_gengxin.setSelected(true);
                    iv_update_select.setVisibility(View.VISIBLE);
                    tv_genxin_price.setTextColor(Color.parseColor("#ff6600"));
                    tv_genxin_price_des.setTextColor(Color.parseColor("#ff6600"));
                    gengxin = true;
                }
                break;
            case R.id.ll_tuijian:
                if (tuijian) {
                    ll_tuijian.setSelected(false);
                    tuijian = false;
                    iv_recommend_select.setVisibility(View.GONE);
                    tv_tuijian_price.setTextColor(Color.parseColor("#333333"));
                    tv_tuijian_price_des.setTextColor(Color.parseColor("#333333"));
                } else {
                    ll_tuijian.setSelected(true);
                    tuijian = true;
                    iv_recommend_select.setVisibility(View.VISIBLE);
                    tv_tuijian_price.setTextColor(Color.parseColor("#ff6600"));
                    tv_tuijian_price_des.setTextColor(Color.parseColor("#ff6600"));
                }
                break;
            case R.id.tv_baotuihuan://包退换
                // The option needs verifyState "1" and a VIN already read by the VIN fragment
                // before it can be toggled; tv_after_sell has the same rule.
                if (myUserInfo != null && !TextUtils.isEmpty(myUserInfo.getVerifyState())
                        && "1".equals(myUserInfo.getVerifyState())) {
                    if (!TextUtils.isEmpty(newFabuCarVinPic.getvinText())){
                        if (tv_baotuihuan.getCurrentTextColor()==Color.parseColor("#333333")){
                            select(tv_baotuihuan);
                            isReplacement="1";
                        }else {
                            unSelect(tv_baotuihuan);
                            isReplacement ="";
                        }

                    }else {
                        Toast.makeText(this,"请先上传VIN码图片或图片未识别出VIN码需重新上传",Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(this, "商家认证通过后可勾选", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_after_sell:
                if (myUserInfo != null && !TextUtils.isEmpty(myUserInfo.getVerifyState())
                        && "1".equals(myUserInfo.getVerifyState())) {
                    if (!TextUtils.isEmpty(newFabuCarVinPic.getvinText())){
                        if (tv_after_sell.getCurrentTextColor()==Color.parseColor("#333333")){
                        select(tv_after_sell);
                        guarantee = "1";
                        }else {
                            unSelect(tv_after_sell);
                            guarantee= "";
                        }
                    }else {
                        Toast.makeText(this,"请先上传VIN码图片或图片未识别出VIN码需重新上传",Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(this, "商家认证通过后可勾选", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_pifa://批发
                // Deselecting wholesale keeps the condition section open only while a wholesale
                // price is entered.
                if (tv_pifa.getCurrentTextColor()==Color.parseColor("#333333")){
                    saleType ="3";
                    select(tv_pifa);
                    unSelect(tv_anjie);
                    unSelect(tv_lingshou);
                    ll_car_condition.setVisibility(View.VISIBLE);
                }else {
                    saleType ="";
                    unSelect(tv_pifa);
                    if (!TextUtils.isEmpty(pifaprice.getText().toString())){
                        ll_car_condition.setVisibility(View.VISIBLE);
                    }else {
                        ll_car_condition.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.tv_lingshou://零售
                // Retail and mortgage do not change the condition section, so switching to them
                // from tv_pifa leaves it open.
                if (tv_lingshou.getCurrentTextColor()==Color.parseColor("#333333")){
                    saleType ="2";
                    select(tv_lingshou);
                    unSelect(tv_pifa);
                    unSelect(tv_anjie);
                }else {
                    saleType ="";
                    unSelect(tv_lingshou);
                }

                break;
            case R.id.tv_anjie://按揭
                if (tv_anjie.getCurrentTextColor()==Color.parseColor("#333333")){
                    saleType ="1";
                    select(tv_anjie);
                    unSelect(tv_pifa);
                    unSelect(tv_lingshou);
                }else {
                    saleType ="";
                    unSelect(tv_anjie);
                }
                break;
            case R.id.tv_shoufu_1:
                if (tv_shoufu_1.getCurrentTextColor()==Color.parseColor("#333333")){
                    installment = "1";
                    select(tv_shoufu_1);
                    unSelect(tv_shoufu_2);
                    unSelect(tv_shoufu_3);
                    unSelect(tv_shoufu_5);
                }else {
                    installment = "";
                    unSelect(tv_shoufu_1);
                }
                break;
            case R.id.tv_shoufu_2:
                if (tv_shoufu_2.getCurrentTextColor()==Color.parseColor("#333333")){
                    installment = "2";
                    select(tv_shoufu_2);
                    unSelect(tv_shoufu_1);
                    unSelect(tv_shoufu_3);
                    unSelect(tv_shoufu_5);
                }else {
                    installment = "";
                    unSelect(tv_shoufu_2);
                }
                break;
            case R.id.tv_shoufu_3:
                if (tv_shoufu_3.getCurrentTextColor()==Color.parseColor("#333333")){
                    installment = "3";
                    select(tv_shoufu_3);
                    unSelect(tv_shoufu_2);
                    unSelect(tv_shoufu_1);
                    unSelect(tv_shoufu_5);
                }else {
                    installment = "";
                    unSelect(tv_shoufu_3);
                }
                break;
            case R.id.tv_shoufu_5:
                if (tv_shoufu_5.getCurrentTextColor()==Color.parseColor("#333333")){
                    installment = "5";
                    select(tv_shoufu_5);
                    unSelect(tv_shoufu_2);
                    unSelect(tv_shoufu_1);
                    unSelect(tv_shoufu_3);
                }else {
                    installment = "";
                    unSelect(tv_shoufu_5);
                }
                break;
            case R.id.tv_transfer1:
                if (tv_transfer1.getCurrentTextColor()==Color.parseColor("#333333")){
                    transferCount = "1";
                    select(tv_transfer1);
                    unSelect(tv_transfer2);
                    unSelect(tv_transfer3);
                }else {
                    transferCount = "";
                    unSelect(tv_transfer1);
                }

                break;
            case R.id.tv_transfer2:
                if (tv_transfer2.getCurrentTextColor()==Color.parseColor("#333333")){
                    transferCount = "2";
                    select(tv_transfer2);
                    unSelect(tv_transfer1);
                    unSelect(tv_transfer3);
                }else {
                    transferCount = "";
                    unSelect(tv_transfer2);
                }
                break;
            case R.id.tv_transfer3:
                if (tv_transfer3.getCurrentTextColor()==Color.parseColor("#333333")){
                    transferCount = "3";
                    select(tv_transfer3);
                    unSelect(tv_transfer2);
                    unSelect(tv_transfer1);
                }else {
                    transferCount = "";
                    unSelect(tv_transfer3);
                }
                break;
            case R.id.tv_buqi1:
                if (tv_buqi1.getCurrentTextColor()==Color.parseColor("#333333")){
                    touchInfo = "1";
                    select(tv_buqi1);
                    unSelect(tv_buqi2);
                    unSelect(tv_buqi3);
                    unSelect(tv_buqi4);
                }else {
                    touchInfo = "";
                    unSelect(tv_buqi1);
                }

                break;
            case R.id.tv_buqi2:
                if (tv_buqi2.getCurrentTextColor()==Color.parseColor("#333333")){
                    touchInfo = "2";
                    select(tv_buqi2);
                    unSelect(tv_buqi1);
                    unSelect(tv_buqi3);
                    unSelect(tv_buqi4);
                }else {
                    touchInfo = "";
                    unSelect(tv_buqi2);
                }

                break;
            case R.id.tv_buqi3:
                if (tv_buqi3.getCurrentTextColor()==Color.parseColor("#333333")){
                    touchInfo = "3";
                    select(tv_buqi3);
                    unSelect(tv_buqi2);
                    unSelect(tv_buqi1);
                    unSelect(tv_buqi4);
                }else {
                    touchInfo = "";
                    unSelect(tv_buqi3);
                }
                break;
            case R.id.tv_buqi4:
                if (tv_buqi4.getCurrentTextColor()==Color.parseColor("#333333")){
                    touchInfo = "4";
                    select(tv_buqi4);
                    unSelect(tv_buqi2);
                    unSelect(tv_buqi3);
                    unSelect(tv_buqi1);
                }else {
                    touchInfo = "";
                    unSelect(tv_buqi4);
                }
                break;
            case R.id.tv_banjin1:
                if (tv_banjin1.getCurrentTextColor()==Color.parseColor("#333333")){
                    sheetMetal = "1";
                    select(tv_banjin1);
                    unSelect(tv_banjin2);
                    unSelect(tv_banjin3);
                    unSelect(tv_banjin4);
                }else {
                    sheetMetal = "";
                    unSelect(tv_banjin1);
                }

                break;
            case R.id.tv_banjin2:
                if (tv_banjin2.getCurrentTextColor()==Color.parseColor("#333333")){
                    sheetMetal = "2";
                    select(tv_banjin2);
                    unSelect(tv_banjin1);
                    unSelect(tv_banjin3);
                    unSelect(tv_banjin4);
                }else {
                    sheetMetal = "";
                    unSelect(tv_banjin2);
                }

                break;
            case R.id.tv_banjin3:
                if (tv_banjin3.getCurrentTextColor()==Color.parseColor("#333333")){
                    sheetMetal = "3";
                    select(tv_banjin3);
                    unSelect(tv_banjin2);
                    unSelect(tv_banjin1);
                    unSelect(tv_banjin4);
                }else {
                    sheetMetal = "";
                    unSelect(tv_banjin3);
                }
                break;
            case R.id.tv_banjin4:
                if (tv_banjin4.getCurrentTextColor()==Color.parseColor("#333333")){
                    sheetMetal = "4";
                    select(tv_banjin4);
                    unSelect(tv_banjin2);
                    unSelect(tv_banjin3);
                    unSelect(tv_banjin1);
                }else {
                    sheetMetal = "";
                    unSelect(tv_banjin4);
                }
                break;
            case R.id.tv_accident1:
                // Each accident button stores its own code in its own slot; the codes follow the
                // mapping in selectAccident, not the button numbers.
                if (tv_accident1.getCurrentTextColor()==Color.parseColor("#333333")){
                    select(tv_accident1);
                    accidentInfo[0] = "1";
                }else {
                    accidentInfo[0]="";
                    unSelect(tv_accident1);
                }
                break;
            case R.id.tv_accident2:
                if (tv_accident2.getCurrentTextColor()==Color.parseColor("#333333")){
                    select(tv_accident2);
                    accidentInfo[1] = "2";
                }else {
                    accidentInfo[1]="";
                    unSelect(tv_accident2);
                }
                break;
            case R.id.tv_accident3:
                if (tv_accident3.getCurrentTextColor()==Color.parseColor("#333333")){
                    select(tv_accident3);
                    accidentInfo[2] = "4";
                }else {
                    accidentInfo[2]="";
                    unSelect(tv_accident3);
                }
                break;
            case R.id.tv_accident4:
                if (tv_accident4.getCurrentTextColor()==Color.parseColor("#333333")){
                    select(tv_accident4);
                    accidentInfo[3] = "5";
                }else {
                    accidentInfo[3]="";
                    unSelect(tv_accident4);
                }
                break;
            case R.id.tv_accident5:
                if (tv_accident5.getCurrentTextColor()==Color.parseColor("#333333")){

                    select(tv_accident5);
                    accidentInfo[4] = "6";
                }else {
                    accidentInfo[4]="";
                    unSelect(tv_accident5);
                }
                break;
            case R.id.tv_accident6:
                if (tv_accident6.getCurrentTextColor()==Color.parseColor("#333333")){

                    select(tv_accident6);
                    accidentInfo[5] = "3";
                }else {
                    accidentInfo[5]="";
                    unSelect(tv_accident6);
                }
                break;
            case R.id.tv_accident7:
                if (tv_accident7.getCurrentTextColor()==Color.parseColor("#333333")){

                    select(tv_accident7);
                    accidentInfo[6] = "7";
                }else {
                    accidentInfo[6]="";
                    unSelect(tv_accident7);
                }
                break;
            case R.id.rl_call_phone:
                // Opens a customer-service chat through the application's openWXService;
                // ll_top_tips opens the same chat.
                BradaDexApplication.getInstance().openWXService("https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER");

                break;
            case R.id.tv_publish_setting:
                Intent intent1 = new Intent(NewFabuCarActivity.this, MyVipReactActivity.class);
                // Opens MyVipReactActivity with page type "1056".
                intent1.putExtra("typepage", "1056");
                startActivity(intent1);
                break;
            case R.id.ll_upload_report:
                // In edit mode a report already stored on the server cannot be replaced; new cars
                // skip this check.
                if (isEditCar){
                    if (!isCanEditReport){
                        return;
                    }
                }
                if (selectFileBottomDialog!=null){
                    selectFileBottomDialog.show();
                }

                break;
            case R.id.ll_top_tips:
                BradaDexApplication.getInstance().openWXService("https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER");
                break;
            case R.id.ll_card_area:
                // Asks AreaSelectActivity for a two-level area; only the second level's name and
                // code are kept.
                Intent intent2  = new Intent(NewFabuCarActivity.this, AreaSelectActivity.class);
                intent2.putExtra("firstSelectModel", "2");
                intent2.putExtra("secondSelectModel", "2");
                intent2.putExtra("selectLevel", "2");
                intent2.putExtra("firstNotLimit", "2");
                intent2.putExtra("secondNotLimit", "2");
                intent2.putExtra("lastNotLimit", "2");
                startActivityForResult(intent2, REQUEST_AREA);
                break;
        }
    }



	// 品牌型号的父id

	// 品牌型号的子id

	// 车辆的id

	// 车辆type的值

	// 表示各种类型的名称

	// 是不是二手车

	// 车辆的使用年限

	// 车辆的使用月份

	// 表示车辆的颜色的文字

	// 表示车的变速器类型

	// 表示车的燃油类型

	// 表示车的排放标准

	// 销售代表的电话号码;

	// 销售代表的名字

	// 判断用户是否是由编辑之后再进入当前页面的

	// 判断是否是由下架页面下架操作后跳转过来的

	// 分期付款

	// 上牌地区


	private void initSelectFileDialog() {
		// Offers two sources for the inspection report: a file picker (UploadFileActivity, request
		// 10066) that returns a ready "pdfUrl", and an image picker (NewPhotoSelectActivity,
		// request 100) whose path uploadReportImg then uploads.
		selectFileBottomDialog = new SelectFileBottomDialog(this);
		selectFileBottomDialog.setSelectCallBack(new SelectFileBottomDialog.SelectCallBack() {
			@Override
			public void selectFile() {
				// On Android 11 (API R) and later, browsing files needs all-files access. Without
				// it the user is sent to that system setting, and the picker opens on a later tap
				// once access is granted.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					if (!Environment.isExternalStorageManager()) {
						android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(NewFabuCarActivity.this);
						builder.setTitle("权限申请");
						builder.setMessage("获取所有文件读写权限，可以通过系统文件管理器选择需要上传的pdf文件");
						builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
								startActivityForResult(intent,10088);
							}
						});
						builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						android.support.v7.app.AlertDialog dialog = builder.create();
						dialog.show();
						return;
					}
				}
				Intent intent2 = new Intent(NewFabuCarActivity.this, UploadFileActivity.class);
				startActivityForResult(intent2, 10066);
			}

			@Override
			public void uploadImg() {
				try {
					// Request code 100 is shared with the NewCarTypeActivity pickers;
					// onActivityResult tells this picker apart by its result codes 3012 and
					// RESULT_OK.
					Intent intent = new Intent(activity, NewPhotoSelectActivity.class);
					intent.putExtra("canchoose", 1);
					intent.putExtra("isSystemCamera", true);
					intent.putExtra("isShowPreview", true);
					startActivityForResult(intent, 100);
				} catch (Exception e) {
					Toast.makeText(activity, "无法打开相册", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// 车型type的返回值
			if (resultCode == 1111 && data != null) {
				bigType = data.getStringExtra("bigType");
				bigTypestr = data.getStringExtra("bigTypestr");
				carleixing.setText(bigTypestr);
			}
			// 品牌型号的返回值，选择
			else if (requestCode == REQUEST_FILTER_BRAND && resultCode == RESULT_OK && data != null) {
				BrandSelectResultBean selectResultBean = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
				if(selectResultBean == null){
					return;
				}
				brandStr = selectResultBean.getShowbrandNames();
				parSerial = "" + selectResultBean.getFirstBrandId();
				sonSerial = "" + selectResultBean.getSecondBrandId();
				carType = "" + selectResultBean.getLastBrandId();
				tv_car_brand.setText(brandStr);
				topifa();
				topeizhi(carType,"");
				getSpotLight(selectResultBean.getYear(),parSerial,sonSerial, selectResultBean.getLastBrandName(),carType);
			}else if(requestCode == REQUEST_FILTER_BRAND && resultCode == -2 && data != null){
				String selectBrandName = data.getStringExtra("keyword");
				if(!TextUtils.isEmpty(selectBrandName)){
					brandStr = selectBrandName;
					parSerial = "";
					sonSerial = "";
					carType = "";
					carxinghao.setText("");
					tv_car_brand.setText(brandStr);
					ll_brand_analysis.setVisibility(View.VISIBLE);
					tv_car_brand_info.setVisibility(View.GONE);
					scrollview.postInvalidate();
				}
			}
			// 车辆的颜色
			else if (resultCode == 1112 && data != null) {
				color = data.getStringExtra("color");
				colorstr = data.getStringExtra("colorstr");
			}
			// 变速器类型
			else if (resultCode == 1113 && data != null) {
				carAuto = data.getStringExtra("carauto");
				carautostr = data.getStringExtra("carautostr");
				biansuqi.setText(carautostr);
			}
			// 车辆的燃油类型
			else if (resultCode == 1114 && data != null) {
				oilWear = data.getStringExtra("oilWear");
				oilWearstr = data.getStringExtra("oilWearstr");
				ranyouleixing.setText(oilWearstr);
			}
			// 车辆的排放标准
			else if (resultCode == 1115 && data != null) {
				standard = data.getStringExtra("standard");
				standardstr = data.getStringExtra("standardstr");
				paifangleixing.setText(standardstr);
			}

			// 返回销售代表的信息
			else if (requestCode == 15667) {
				salePhone = data.getStringExtra("salePhone");
				saleUser = data.getStringExtra("saleUser");
				xiaoshoudaibiao.setText(saleUser + "(" + salePhone + ")");
			}
			// 视频剪切后的路径
			else if (requestCode == 2002) {
				if (resultCode == RESULT_OK) {
					if (data != null){
						int cropType = data.getIntExtra("result_type", 0);
						String localCropVideoPath = "";
						// Result type 4001 reads crop_path and 4002 reads output_path; any other
						// type hands an empty path to the video fragment.
						if (cropType == 4001){
							localCropVideoPath = data.getStringExtra("crop_path");
						}else if (cropType == 4002){
							localCropVideoPath = data.getStringExtra("output_path");
						}
						if (newVideoUploadFragment != null){
							newVideoUploadFragment.setVideoResult(localCropVideoPath);
						}

					}
				}
			}else if(requestCode == 10086){
				if(resultCode == RESULT_OK ){
					if(data != null){
						installment = data.getStringExtra("select");
					}
				}
			}
			//选择地区返回
			else if(requestCode == REQUEST_AREA){
				if(resultCode == RESULT_OK ){
					if(data != null){
						AreaSelectResultBean selectResultArea = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
						if(selectResultArea == null){
							return;
						}
						licenseAreaName = selectResultArea.getSecondAreaName();
						tv_card_area.setText(licenseAreaName);
						licenseArea = selectResultArea.getSecondAreaCode();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		try {
			// Result 3012 carries a list under "fileurls", and only its first path is uploaded.
			if (requestCode == 100 && resultCode == 3012) {
				if (data == null) {
					return;
				}
				Bundle bundle = data.getExtras();
				ArrayList<String> filePathList = bundle.getStringArrayList("fileurls");
				if (filePathList != null && filePathList.size() > 0) {
					uploadReportImg(filePathList.get(0));
				}
				return;
			}
			// RESULT_OK from the image picker carries one path under "userSelectPath".
			if(requestCode == 100 && resultCode == RESULT_OK){
				if (data == null) {
					return;
				}
				Bundle bundle = data.getExtras();
				String userSelectPath = bundle.getString("userSelectPath");
				if(!TextUtils.isEmpty(userSelectPath)) {
					uploadReportImg(userSelectPath);
				}
				return;
			}
			// Past this point only the file picker result is left; every other request ends here.
			if(requestCode != 10066 || data == null){
				return;
			}
		}catch (Exception e){
			return;
		}
		try {
			// The file picker already returns a URL, so the field is filled and locked without any
			// upload.
			String pdfUrl = data.getStringExtra("pdfUrl");
			et_report_url.setText(pdfUrl);
			isCanEditReport = false;
			setEditTextEditable(et_report_url,false);
			Log.e("pdfUrl=",pdfUrl);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Uploads a report image under a name built from the current time in milliseconds, such as
	 * 1234567.jpg for 1234567 ms, into the bucket from authBean. Success writes the returned URL
	 * into et_report_url on the main thread and locks it; failure shows the error text. Without an
	 * upload tool nothing happens and no message appears.
	 */
	private void uploadReportImg(String selectImgPath){
		String upLoadImgUrl = System.currentTimeMillis() + ".jpg";
		if (aliyunUploadUtil != null) {
			showProgress("");
			aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
				@Override
				public void progress(int progress) {

				}

				@Override
				public void success(final String img) {
					disMissProgress();
					Log.e("img=",img);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							et_report_url.setText(img);
							isCanEditReport = false;
							setEditTextEditable(et_report_url,false);
						}
					});
				}

				@Override
				public void fail(String err) {
					disMissProgress();
					showToast(err,Toast.LENGTH_SHORT);
				}
			});
			aliyunUploadUtil.asyncUploadFile(authBean.getAssumeRoleResultVo().getBucket(), upLoadImgUrl, selectImgPath);
		}
	}

	/**
	 * Runs on the main thread. Action 1000086 carries VIN text and triggers a configuration lookup
	 * by that VIN with no model code.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void vinEvent(EventBusSkip<String> eventBusSkip) {
		if (eventBusSkip == null) return;
		if (eventBusSkip.action == 1000086) {
			LogUtils.log("event.data=", eventBusSkip.data + "");
			topeizhi("",eventBusSkip.data);
		}
	}

	/**
	 * Validates in page order and stops at the first problem, scrolling to its row: uploads
	 * finished, brand, type, gearbox, fuel, standard, registration date when registered, mileage,
	 * color and retail price. It then asks getfreecount whether a fee is due and reaches submit
	 * from there, while delisting skips that request.
	 */
	private void tijiao() {
		try {
			if (!tupianshangchuanfragment.isFinishUpload()) {
				Toast.makeText(NewFabuCarActivity.this, "图片上传中请稍后", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(brandStr)) {
				Toast.makeText(NewFabuCarActivity.this, "请先选择品牌型号", Toast.LENGTH_SHORT).show();
				scrollview.post(new Runnable() {
					@Override
					public void run() {
						scrollview.smoothScrollTo(0, carseriallayout.getTop());
					}
				});
				return;
			}

			if (TextUtils.isEmpty(bigType)) {
				Toast.makeText(NewFabuCarActivity.this, "请先选择车辆类型", Toast.LENGTH_SHORT).show();
				scrollview.post(new Runnable() {
					@Override
					public void run() {
						// Depends on araryDistance, which onClick builds through initScrollview
						// before calling tijiao.
						scrollview.smoothScrollTo(0,araryDistance.get(0));
					}
				});
				return;
			}

			if (TextUtils.isEmpty(carAuto)) {
				Toast.makeText(NewFabuCarActivity.this, "请先选择变速器类型", Toast.LENGTH_SHORT).show();
				scrollview.post(new Runnable() {
					@Override
					public void run() {
						scrollview.smoothScrollTo(0,araryDistance.get(1));
					}
				});
				return;
			}
			if (TextUtils.isEmpty(oilWear)) {
				Toast.makeText(NewFabuCarActivity.this, "请先选择燃油类型", Toast.LENGTH_SHORT).show();
				scrollview.post(new Runnable() {
					@Override
					public void run() {
						scrollview.smoothScrollTo(0, araryDistance.get(2));
					}
				});
				return;
			}
			if (TextUtils.isEmpty(standard)) {
				Toast.makeText(NewFabuCarActivity.this, "请先选择排放标准", Toast.LENGTH_SHORT).show();
				scrollview.post(new Runnable() {
					@Override
					public void run() {
						scrollview.smoothScrollTo(0,araryDistance.get(3));
					}
				});
				return;
			}

			// 上牌车辆需要选择初次上牌时间
			if (!TextUtils.isEmpty(iscard) && iscard.equals("1")) {
				if (TextUtils.isEmpty(useYear) || TextUtils.isEmpty(useMonth)) {
					Toast.makeText(NewFabuCarActivity.this, "请先选择初次上牌时间",Toast.LENGTH_SHORT).show();
					scrollview.post(new Runnable() {
						@Override
						public void run() {
							scrollview. smoothScrollTo(0, shangpaitimelayout.getTop());
						}
					});
					return;
				}
			}

			if (TextUtils.isEmpty(lichengshuru.getText().toString())) {
				Toast.makeText(NewFabuCarActivity.this, "请先输入行驶里程", Toast.LENGTH_SHORT).show();
				scrollview.post(new Runnable() {
					@Override
					public void run() {
						scrollview. smoothScrollTo(0,ll_mile.getTop());
					}
				});
				return;
			}

			if (TextUtils.isEmpty(color) ) {
				Toast.makeText(NewFabuCarActivity.this, "请先选择车身颜色", Toast.LENGTH_SHORT).show();
				scrollview.post(new Runnable() {
					@Override
					public void run() {
						scrollview. smoothScrollTo(0,ll_colors.getTop());
					}
				});
				return;
			}

			String yushouPrice = yushouprice.getText().toString();
			if (TextUtils.isEmpty(yushouPrice)) {
				Toast.makeText(NewFabuCarActivity.this, "请先输入零售价格", Toast.LENGTH_SHORT).show();
				scrollview.post(new Runnable() {
					@Override
					public void run() {
						scrollview. smoothScrollTo(0,rl_retail_price.getTop());
					}
				});
				return;
			}

			// Only the exact text "0" is rejected here, whereas the wholesale check below also
			// rejects "0.0" and "0.00". An empty wholesale price is allowed.
			if(!TextUtils.isEmpty(yushouPrice) && "0".equals(yushouPrice)){
				Toast.makeText(NewFabuCarActivity.this, "车辆价格不能为0，请重新输入！", Toast.LENGTH_SHORT).show();
				yushouprice.setText("");
				return;
			}

			String pifaPrice = pifaprice.getText().toString();
			if("0".equals(pifaPrice) || "0.0".equals(pifaPrice) || "0.00".equals(pifaPrice)){
				Toast.makeText(NewFabuCarActivity.this, "批发价格不能为0，请重新输入！", Toast.LENGTH_SHORT).show();
				pifaprice.setText("");
				return;
			}

			try {
				if (TextUtils.isEmpty(pifaprice.getText().toString())) {
					// Statistics event 203 when there is no wholesale price and 204 when there is
					// one.
					census(203);
				} else {
					census(204);
				}
			} catch (Exception e) {
			}

			// With no chosen sales contact, the login mobile and user name are sent.
			if (TextUtils.isEmpty(salePhone)) {
				salePhone = BradaDexApplication.appmobile;
				saleUser = BradaDexApplication.userName;
			}
			if (isxiajia) {
				submit();
				return;
			}
			try {
				showProgress(getClass().getSimpleName());
			} catch (Exception e) {
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL+ "mobile/getfreecount.json", params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String result) {
							JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
							if (jsonObject != null) {
								if (jsonObject.has("baseVo")) {
									ResultObject resultObject = (ResultObject) JsonUtil.jsonToBean(jsonObject.get("baseVo").toString(), ResultObject.class);
									// An account-restricted reply (errMsg containing "该账号") shows
									// a dialog whose OK opens the dialer; processing still goes on
									// to freeCount.
									if(resultObject != null && !TextUtils.isEmpty(resultObject.getErrMsg()) && resultObject.getErrMsg().contains("该账号")){
										try {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													DialogHelper.Confirm(NewFabuCarActivity.this, R.string.dialog_tips, R.string.sellcarinput, R.string.dialog_ok, new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
															Intent intent = new Intent();
															intent.setAction(Intent.ACTION_DIAL);
															intent.setData(Uri.parse("tel:0000000000"));
															startActivity(intent);
														}
													}, R.string.dialog_cancle, null);
												}
											});
										}catch (Exception e){}
									}
								}
								if (jsonObject.has("freeCount")) {
									final String freeCount = jsonObject.get("freeCount").toString().trim();
									// Edits of a listed car are saved without any fee check;
									// relisting a delisted car goes through it.
									if (isbianji && !fromxiajia) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												submit();
											}
										});
									} else {
										// With no free publishes left, money at least equal to
										// paymoney asks for confirmation (what 1), and less money
										// submits anyway so the save reply can ask for a recharge.
										// For example, money 10 with paymoney 5 shows the dialog,
										// while money 3 submits.
										if (freeCount.equals("0")) {
											if (jsonObject.has("money")) {
												String money = jsonObject.get("money").toString().trim();
												paymoney = jsonObject.get("paymoney").toString().trim();
												try {
													if (Double.parseDouble(money) >= Double.parseDouble(paymoney)) {
														Message msg = new Message();
														msg.what = 1;
														handle.sendMessage(msg);
													} else {
														runOnUiThread(new Runnable() {
															@Override
															public void run() {
																submit();
															}
														});
													}
												} catch (Exception e) {
												}
											}
										} else {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													Message msg = new Message();
													msg.what = 2;
													handle.sendMessage(msg);
												}
											});

										}
									}
								}
							}
						}

						@Override
						public void executeSuccess() {
							disMissProgress();
						}

						@Override
						public void executeFailure(String exceptionMessage) {
							disMissProgress();
						}
					}, false);
		} catch (Exception e) {
		}

	}



    //销售方式、过户次数、泡水创伤程度、钣金程度、事故（多选）



    /**
     * 提交
     */
    private void submit() {
        try {
            census(from+"_savecar");
            HashMap<String, String> map = new HashMap<String, String>();
            // Delisting and relisting both mark the save with carSource 30.
            if(isxiajia || fromxiajia){
                map.put("carSource", "30");
            }
            ArrayList<String> list2 = tupianshangchuanfragment.getUploadImages();
            String pic = "";
            // Joins the uploaded image URLs with commas, such as "a,b,c," before the trim below.
            // No images stops the save before any progress is shown.
            for (int i = 0; i < list2.size(); i++) {
                pic += list2.get(i) + ",";
            }
            if (TextUtils.isEmpty(pic)) {
                showToast("请上传车辆图片", 0);
                scrollview.smoothScrollTo(0,picuplayout.getTop());
                return;
            }

            try {
                showProgress(getClass().getSimpleName());
            } catch (Exception e1) {
            }

            if(pic.length()>1){
                pic = pic.substring(0, pic.length()-1);
            }
            map.put("picUrls", pic);
            if (newVideoUploadFragment != null) {
                map.put("videoId", newVideoUploadFragment.getVideoId());
            }
            // A VIN is optional, but when present it must be exactly 17 characters.
            if (!TextUtils.isEmpty(newFabuCarVinPic.getvinText())) {
                if(newFabuCarVinPic.getvinText().length()!=17){
                    showToast("请输入正确的17位VIN码", 0);
                    scrollview.smoothScrollTo(0,picuplayout.getTop());
                    disMissProgress();
                    return;
                }
                map.put("vin", ""+newFabuCarVinPic.getvinText());
            }

            map.put("bigType", "" + bigType);
            // Full ids are sent only when all three are set and parSerial is not "0"; otherwise
            // the free-text brand stands in.
            if(!TextUtils.isEmpty(parSerial) && !"0".equals(parSerial) && !TextUtils.isEmpty(sonSerial) && !TextUtils.isEmpty(carType)) {
                map.put("parSerial", parSerial);
                map.put("sonSerial", sonSerial);
                map.put("carType", carType);
            } else if (!TextUtils.isEmpty(brandStr)) {
                map.put("brandStr", brandStr);
            }

            map.put("iscard", iscard);
            map.put("useYear", useYear);
            map.put("useMonth", useMonth);
            map.put("journey", lichengshuru.getText().toString());
            map.put("color", color);
            map.put("carAuto", carAuto);
            map.put("oilWear", oilWear);
            map.put("transfer", transfer);
            map.put("carForuse", carForuse);
            map.put("money", "" + yushouprice.getText().toString());

            // The id is sent only for an edit whose car is not marked yishou; otherwise the save
            // carries no id.
            if (isEditCar && ! yishou) {//编辑
                map.put("id", id);
            }

            //是否选中更新推荐 1：是  0：否
            if(isSelectUpdateRecommend) {
                map.put("updateType", "1");
            } else {
                map.put("updateType", "0");
            }
            try {
                String introduce = cardescribe.getText().toString().trim()
                        .toString();
                // 借助JSONObject转义描述文本，再截取出转义后的值
                JSONObject obj = new JSONObject();
                obj.put("descms", introduce);
                if (obj.has("descms")) {
                    introduce = obj.toString();
                    int lenth = introduce.length();
                    if (introduce.contains("descms")) {
                        // JSONObject.toString gives {"descms":"…"}, so substring(11, length - 2)
                        // drops the 11-character prefix and the closing quote and brace, leaving
                        // only the escaped value. For example, a"b becomes a\"b.
                        introduce = introduce.substring(11, lenth - 2);
                    }
                }
                String memo;
                if (!introduce.equals("")) {
                    // The memo is built as JSON text by concatenation. Only the description and
                    // the report URL are escaped; every other value is inserted as it stands. The
                    // closing brace is added after the last field, so any new field must be
                    // appended before that point.
                    memo = "{\"desc\":\"" + introduce + "\"";
                } else {
                    memo = "{\"desc\":\"暂无填写车辆具体描述\"";
                }
                if (!TextUtils.isEmpty(newFabuCarVinPic.getvinpic())) {
                    memo = memo + ",\"vin\":\"" + newFabuCarVinPic.getvinpic() + "\"";
                }
                String pricetext = pifaprice.getText().toString();
                if (!pricetext.equals("")) {

                    memo = memo + ",\"tradePrice\":\"" + pricetext + "\"";

                }else {
                    memo = memo + ",\"tradePrice\":\"\"";
                }
                memo = memo + ",\"installment\":\"" + installment + "\"";
                LogUtils.log("installment=",installment);
                memo = memo + ",\"standard\":\"" + standard + "\"";
                // Sales contact fields go into the memo only for market users, whose problem is
                // "huaxiausermarket".
                if (myUserInfo != null && "huaxiausermarket".equals(myUserInfo.getProblem())) {
                    memo = memo + ",\"salePhone\":\"" + salePhone + "\"";
                    memo = memo + ",\"saleUser\":\"" + saleUser + "\"";
                }
                memo = memo + ",\"isReplacement\":\"" + isReplacement + "\"";
                memo = memo + ",\"guarantee\":\"" + guarantee + "\"";
                memo = memo + ",\"insuranceYear\":\"" + insuranceYear + "\"";
                memo = memo + ",\"insuranceMonth\":\"" + insuranceMonth + "\"";
                memo = memo + ",\"inspectionYear\":\"" + inspectionYear + "\"";
                memo = memo + ",\"inspectionMonth\":\"" + inspectionMonth + "\"";
                memo = memo + ",\"licenseArea\":\"" + licenseArea + "\"";
                memo = memo + ",\"licenseAreaName\":\"" + licenseAreaName + "\"";
                memo = memo + ",\"saleType\":\"" + saleType + "\"";
                // For an edit with no wholesale price and a sale type other than "3", the four
                // condition fields are sent as empty strings; otherwise the current choices are
                // sent.
                if (isEditCar && TextUtils.isEmpty(pricetext) && !"3".equals(saleType)){
                    memo = memo + ",\"transferCount\":\"\"";
                    memo = memo + ",\"touchInfo\":\"\"";
                    memo = memo + ",\"sheetMetal\":\"\"";
                    memo = memo + ",\"accidentInfo\":\"\"";
                } else {
                    memo = memo + ",\"transferCount\":\"" + transferCount + "\"";
                    memo = memo + ",\"touchInfo\":\"" + touchInfo + "\"";
                    memo = memo + ",\"sheetMetal\":\"" + sheetMetal + "\"";

                    StringBuffer accidentStr = new StringBuffer();
                    for(int i = 0; i < accidentInfo.length; i++) {
                        if(!TextUtils.isEmpty(accidentInfo[i])) {
                            accidentStr.append(accidentInfo[i]);
                            accidentStr.append(",");
                        }
                    }
                    // Accident codes are joined with a trailing comma, so slots 0 and 2 give
                    // "1,4,".
                    memo = memo + ",\"accidentInfo\":\"" + accidentStr.toString() + "\"";
                }
                String reportUrl = et_report_url.getText().toString();
                if(!TextUtils.isEmpty(reportUrl)) {
                    // JSONObject.quote escapes the report URL and adds its quotes, unlike the
                    // values concatenated above.
                    memo = memo + ",\"reportUrl\":" + JSONObject.quote(reportUrl);
                }
                // Each light group is written under its key with its selected names joined by
                // trailing commas, such as "a,b,"; a group with nothing selected is left out.
                if(splightListBeanList.size() > 0) {
                    for(int i = 0; i < splightListBeanList.size(); i++) {
                        StringBuffer lightBuffer = new StringBuffer();
                        getLightSetStr(i, lightBuffer);
                        if (!TextUtils.isEmpty(lightBuffer.toString())) {
                            memo = memo + ",\"" + splightListBeanList.get(i).getKey() + "\":\"" + lightBuffer.toString() + "\"";
                        }
                    }
                }
                memo = memo + "}";
                map.put("memo", memo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Delisting or relisting from the delisted screen hands over to republishCar.
            // Otherwise the progress is hidden and id is taken from the reply's carid. Delisting
            // opens the car list with flag 3, and publishing then handles success, a recharge
            // request, an account restriction or a plain failure.
            CarService.saveCar(map, new CustomerHttpClient.HttpConnectionCallback() {

                @Override
                public void execute(final String result) {
                    try {
                        if (fromxiajia) {
                            runOnUiThread(new Runnable() {

                                public void run() {
                                    disMissProgress();
                                    republishCar();// 重新发布重新上架
                                }
                            });
                            return;
                        }

                    } catch (Exception e) {
                    }
                    try {
                        if(TextUtils.isEmpty(result)){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    disMissProgress();
                                    Toast.makeText(NewFabuCarActivity.this, result+"为空", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                disMissProgress();
                            }
                        });
                        // appCarVo holds the result object whose isMessage and errMsg decide the
                        // publishing outcome below.
                        final ResultObject data = StringUtil.getResultData(result, "appCarVo");
                        final JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
                        if (json == null) {
                            return;
                        }
                        if(json.has("carid")){
                            String carid =  ""+json.get("carid");

                            if(!TextUtils.isEmpty(carid)){
                                carid = carid.replaceAll("//", " ");
                                id  = carid;
                            }
                        }
                        if (isxiajia) {
                            runOnUiThread(new Runnable() {

                                public void run() {
                                    census(707);
                                    Intent intent = new Intent(NewFabuCarActivity.this, MyCarListActivity.class);
                                    intent.putExtra("flag", 3);
                                    intent.putExtra("from", "707");
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                        if(!isxiajia){
                            if (data.isMessage()) {//发布成功
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        census(from+"_savesuccess");
                                        Toast.makeText(NewFabuCarActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                        // A service is started only when it is chosen and not
                                        // already running, and stopped when it was running and has
                                        // been deselected; recommend uses isFree 4 and update
                                        // isFree 2.
                                        if(tuijian && TextUtils.isEmpty(recommendId)){//推荐
                                            doAddTuijian("4");
                                        }else if(!tuijian && !TextUtils.isEmpty(recommendId)){
                                            doStopUpdate(recommendId);
                                        }

                                        if(gengxin && TextUtils.isEmpty(updateId)){//更新
                                            doAddTuijian("2");
                                        }else if(!gengxin && !TextUtils.isEmpty(updateId)){
                                            doStopUpdate(updateId);
                                        }
                                        // An edit returns to the car list with the car id;
                                        // editFlag "1" also clears the activities above it.
                                        if(isbianji == true){
                                            Intent intent = new Intent();
                                            intent.putExtra("carid", id);
                                            intent.putExtra("carId", id);
                                            intent.putExtra("fromEditOrPublish", "1");
                                            intent.putExtra("from", "708");
                                            String flag = getIntent().getStringExtra("editFlag");
                                            if("1".equals(flag)) {
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            }
                                            intent.setClass(NewFabuCarActivity.this, MyCarListActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
											publishCarSuccess(result);

                                        }
                                    }
                                });
                            } else if(json.has("recharge")){
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        disMissProgress();
                                        // The recharge amount has its JSON quotes removed and
                                        // becomes the price of a type 13 "saveCar" payment; a
                                        // successful payment opens the car list.
                                        String str = "" + json.get("recharge");
                                        str = str.replaceAll("\"", "");

                                        HxPayModel hxPayModel = new HxPayModel();
                                        hxPayModel.setChildType("saveCar");
                                        hxPayModel.setTypeId( id+"");
                                        hxPayModel.setPrice(str+"");
                                        hxPayModel.setPaytype("0");
                                        hxPayModel.setType("13");
                                        hxPayModel.setFrom(from);

                                        HxPayPopWindow menuWindow = new HxPayPopWindow(NewFabuCarActivity.this);
                                        menuWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        menuWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        menuWindow.setFocusable(true);
                                        menuWindow.sethxPayModel(hxPayModel);
                                        menuWindow.registerLister(new HxPayPopWindow.SuccessListener() {//支付成功回调
                                            @Override
                                            public void paysuccess() {
                                            Intent intent = new Intent();
                                            intent.putExtra("carid",id);
                                            intent.putExtra("carId",id);
                                            intent.putExtra("fromEditOrPublish","1");
                                            intent.putExtra("from","708");
                                            intent.setClass(NewFabuCarActivity.this,MyCarListActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }

                                            @Override
                                            public void paycancel() {

                                            }
                                        });
                                        menuWindow.showAtLocation(layout_loading, Gravity.BOTTOM
                                                | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                });

                            } else {
                                // An errMsg containing "账号" gets the dial dialog; any other
                                // failure shows errMsg followed by the failure text.
                                if (!TextUtils.isEmpty(data.getErrMsg())&&data.getErrMsg().contains("账号")) {
                                    runOnUiThread(new Runnable() {
										@Override
										public void run() {
											DialogHelper.Confirm(NewFabuCarActivity.this, R.string.dialog_tips,
                                                    R.string.sellcarinput, R.string.dialog_ok, new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog, int which) {
															handle.post(new Runnable() {
																@Override
																public void run() {
																	Intent intent = new Intent();
																	intent.setAction(Intent.ACTION_DIAL);
																	intent.setData(Uri.parse("tel:0000000000"));
																	startActivity(intent);
																}
															});
														}
													}, R.string.dialog_cancle, null);
										}
									});
                                }else {
                                    handle.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(NewFabuCarActivity.this, data.getErrMsg()+"发布失败", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            }
                        }

                    } catch (Exception e) {
                    }
                }

                @Override
                public String fail(final String str) {
                    handler.post(new Runnable() {

                        public void run() {
                            disMissProgress();
                            Toast.makeText(NewFabuCarActivity.this, str+"错误", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return null;
                }
            });
        } catch (Exception e) {
        }
    }

	/**
	 * Asks the server whether to show a follow prompt after publishing. With showWxPop true, a
	 * popup offers to open a mini program page, and both choices go on to publishCarSuccess. Every
	 * other well-formed answer goes there directly, while a malformed reply or a network failure
	 * leaves the screen in place.
	 */
	private void getWeChatMPState(final String response) {

		JSONObject object = new JSONObject();
		try {
			object.put("appmobile", BradaDexApplication.appmobile);
			object.put("apptoken", BradaDexApplication.apptoken);
			object.put("from","3");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CustomerHttpClient.postJson(HxServiceUrl.getWeChatMPState, object.toString(), new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String errorMsg) {

			}

			@Override
			public void execute(final String result) {
				// A reply arriving after the activity is finishing or destroyed is dropped, so no
				// popup is attached to a dead window.
				if (NewFabuCarActivity.this.isFinishing() || NewFabuCarActivity.this.isDestroyed()) return;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						if(TextUtils.isEmpty(result)){
							return;
						}
						try {
							JSONObject jsonObject = new JSONObject(result);
							if(jsonObject.has("success") && jsonObject.getBoolean("success")) {
								if(jsonObject.has("data")) {
									JSONObject data = jsonObject.getJSONObject("data");
									if (data.has("showWxPop") && data.getBoolean("showWxPop")){

										new AttentionWechatPop(NewFabuCarActivity.this, new CancelConfirmListener() {

											@Override
											public void confirm() {
												publishCarSuccess(response);
												launchMiniProgram(NewFabuCarActivity.this, "pages/webpage/webpage?url=https://mp.weixin.qq.com/s/vw_zkpBZzKvNO2Goo656iA");
											}

											@Override
											public void cancel() {
												publishCarSuccess(response);
											}
										}).showAtLocation(fanhuilayout, Gravity.CENTER, 0, 0);
									} else {
										publishCarSuccess(response);
									}
								} else {
									publishCarSuccess(response);
								}
							} else {
								publishCarSuccess(response);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
			}
		});
	}
    //发布成功后跳转至我的车辆列表
    private void publishCarSuccess(String result){
	    // Opens MyCarListActivity with the new car id and longEffectDes from the save reply, then
	    // finishes. Values taken with JsonElement.toString keep their JSON quotes. An unparseable
	    // reply still finishes the activity without opening the list.
	    Intent intent1 = new Intent();
	    intent1.setClass(NewFabuCarActivity.this, MyCarListActivity.class);
	    BaseActivity.census(709);
	    intent1.putExtra("from", "709");
	    final JsonObject json1 = JsonUtil.jsonToGoogleJsonObject(result);
	    if(json1 != null) {
		    if(json1.has("carid")){
			    String carid1 =  ""+json1.get("carid");

			    if(!TextUtils.isEmpty(carid1)){
				    carid1 = carid1.replaceAll("//", " ");
			    }
			    intent1.putExtra("publishCarId",carid1);
		    }

		    if(json1.has("longEffectDes")){
			    String longEffectDes =  ""+json1.get("longEffectDes");

			    if(!TextUtils.isEmpty(longEffectDes)){
				    longEffectDes = longEffectDes.replaceAll("//", " ");
			    }
			    intent1.putExtra("longEffectDes",longEffectDes);
		    }
		    intent1.putExtra("fromEditOrPublish","0");
		    intent1.putExtra("carId",id);
		    startActivity(intent1);
	    }
	    finish();
    }

	/**
	 * 拉起小程序
	 */
	private static void launchMiniProgram(Context context, String url) {
		// Sends a WeChat open SDK request for the release build of the mini program at the given
		// page path, using an IWXAPI created for the app id.
		IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
		req.path = url;                  //拉起小程序页面的可带参路径
		req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
		api.sendReq(req);
	}

    /**
     * 获取灯光配置数据
     * @param pos
     * @param lightBuffer
     */
    private void getLightSetStr(int pos, StringBuffer lightBuffer) {
        if(splightListBeanList.get(pos).getLightList() != null && splightListBeanList.get(pos).getLightList().size() > 0) {
            for (int i = 0; i<splightListBeanList.get(pos).getLightList().size(); i++) {//获取所有灯光配置项
                SplightListBean.LightBean lightBean = splightListBeanList.get(pos).getLightList().get(i);
                // Only selected items are appended, each followed by a comma.
                if(lightBean.isSelect()) {
                    lightBuffer.append(lightBean.getName());
                    lightBuffer.append(",");
                }
            }
        }
    }



    //来源

    //是否市场用户

    private void getAppUserInfo() {
        // Fetches the profile. "user" fills myUserInfo and isCompanyVip, where any vipLevel other
        // than empty or "0" counts as VIP. "appUser" passes the video state to the video fragment
        // and fills the sales contact while it is empty. updateDisplay "1" hides the auto-update
        // section.
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(NewFabuCarActivity.this, HxServiceUrl.GETAPPUSERINFO, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                @Override
                public void executeSuccess() {

                }

                @Override
                public void executeFailure(String result) {

                }

                @Override
                public void execute(String result) {
                    final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                    if (jsonobject == null) {
                        return;
                    }
                    if (jsonobject.has("user")) {
                        try {
                            String gsonString = jsonobject.get("user").toString();
                            myUserInfo = JsonUtil.jsonToBean(gsonString, MyUserInfo.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (myUserInfo.getVerifyState() != null) {
                                        if (myUserInfo.getVerifyState().equals("1")) {
                                        }
                                    }
                                    //是否vip账户
                                    if (jsonobject.has("vipLevel")) {
                                        String vipLevel = jsonobject.get("vipLevel") + "";
                                        if (TextUtils.isEmpty(vipLevel) || "0".equals(vipLevel)) {
                                            isCompanyVip = false;
                                        } else {
                                            isCompanyVip = true;
                                        }
                                    } else {
                                        isCompanyVip = false;
                                    }

                                }
                            });
                        } catch (Exception e) {
                        }

                    }
                    if (jsonobject.has("appUser")) {
                        final User user = JsonUtil.jsonToBean(jsonobject.get("appUser").toString(), User.class);
                        if (user != null) {
                            String videoState = user.getVideoState();

                            if (newVideoUploadFragment != null) {
                                newVideoUploadFragment.setVideoState(videoState);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Market users default to the appUser name and the login
                                        // mobile. Other users fall back through userName, then the
                                        // mobile, the tellPhone and finally the login mobile.
                                        // Values already set, for example by getData, are kept.
                                        if (myUserInfo != null && "huaxiausermarket".equals(myUserInfo.getProblem())) {
                                            isMarketUser = true;
                                            if (TextUtils.isEmpty(saleUser)) {
                                                saleUser = user.getName();
                                            }
                                            if (TextUtils.isEmpty(salePhone)) {
                                                salePhone = BradaDexApplication.appmobile;
                                            }
                                            if (!TextUtils.isEmpty(salePhone)) {
                                                xiaoshoudaibiao.setText(saleUser + "(" + salePhone + ")");
                                            }
                                        } else {
                                            if (TextUtils.isEmpty(saleUser)) {
                                                saleUser = myUserInfo.getUserName();
                                            }
                                            if (TextUtils.isEmpty(salePhone)) {
                                                salePhone = myUserInfo.getMobliePhone();
                                            }

                                            if (TextUtils.isEmpty(salePhone)) {
                                                salePhone = myUserInfo.getTellPhone();
                                            }

                                            if (TextUtils.isEmpty(salePhone)) {
                                                salePhone = BradaDexApplication.appmobile;
                                            }
                                            if (!TextUtils.isEmpty(salePhone)) {
                                                xiaoshoudaibiao.setText(saleUser + "(" + salePhone + ")");
                                            }
                                        }

                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    }

                    if (jsonobject.has("updateDisplay")) {
                        String updateDisplay = jsonobject.get("updateDisplay").toString();
                        if (!TextUtils.isEmpty(updateDisplay)) {
                            if ("1".equals(updateDisplay)) { //隐藏”自动更新推荐度“
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            zidonggengxintuijianlayout.setVisibility(View.GONE);
                                        }
                                    });
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Loads the light options for the chosen model. spligthJA is a JSON array text of {title, key,
     * content[]} items; each item with content becomes a group with every entry preselected. A
     * missing, empty or zero-length array hides the section, and the list is cleared only when a
     * non-empty array arrives.
     */
    private void getSpotLight(String updatetime, String parSerial, String sonSerial, String typeStr, String carType) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("updatetime", updatetime);
        params.put("parSerial", parSerial);
        params.put("sonSerial", sonSerial);

        params.put("typeStr", typeStr);
        params.put("carType", carType);

        CustomerHttpClient.execute(this, HxServiceUrl.GET_SPOT_LIGHT, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String result) {
            }

            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("spligthJA")) {
                                String spligthJA = jsonObject.getString("spligthJA");
                                if (TextUtils.isEmpty(spligthJA)) {
                                    ll_light_set.setVisibility(View.GONE);
                                    return;
                                }
                                JSONArray jsonArray = new JSONArray(spligthJA);
                                if (jsonArray.length() > 0) {
                                    splightListBeanList.clear();
                                    ll_light_set.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        SplightListBean splightListBean = new SplightListBean();
                                        // getString and getJSONArray throw when an item lacks
                                        // title, key or a content array; the catch then stops
                                        // filling the list partway.
                                        splightListBean.setKeyName(jsonObject1.getString("title"));
                                        splightListBean.setKey(jsonObject1.getString("key"));
                                        if (jsonObject1.has("content")) {
                                            JSONArray content = jsonObject1.getJSONArray("content");
                                            if (content != null && content.length() > 0) {
                                                List<SplightListBean.LightBean> lightList = new ArrayList<>();
                                                for (int j = 0; j < content.length(); j++) {
                                                    SplightListBean.LightBean lightBean = new SplightListBean.LightBean();
                                                    lightBean.setName(content.getString(j));
                                                    lightBean.setSelect(true);
                                                    lightList.add(lightBean);
                                                }
                                                splightListBean.setLightList(lightList);
                                                splightListBeanList.add(splightListBean);
                                            }
                                        }

                                    }
                                    lightSetListAdapter.notifyDataSetChanged();
                                } else {
                                    ll_light_set.setVisibility(View.GONE);
                                }

                            } else {
                                ll_light_set.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.log("e==", e.getMessage());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, so the bus holds no reference to this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /*
     *   重新发布车辆
     */
    private void republishCar() {
        // Relists the car after a save from the delisted state, with ids set to this car and
        // carFlag "1". A message containing "余额不足" opens a type 14 payment priced "2" whose
        // success opens the car list. Any other message counts as success: it opens the list and
        // passes the extension packages from carExtensionList when present.
        Map<String, String> params = new HashMap<String, String>();
        params.put("ids", id);
        params.put("carFlag", "1");
        CustomerHttpClient.addExtraParams(params);
        CustomerHttpClient.execute(NewFabuCarActivity.this, SystemConstant.HTTP_SERVICE_URL + "mobile/republishcar.json",
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String result) {
                    }

                    @Override
                    public void execute(String result) {
                        final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonobject != null) {
                            if (jsonobject.has("message")) {
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        String message = jsonobject.get("message") + "";
                                        if (!TextUtils.isEmpty(message) && message.replaceAll("\"", "").contains("余额不足")) {
                                            //余额不足，跳转支付
                                            HxPayModel hxPayModel = new HxPayModel();
                                            hxPayModel.setChildType("republishCar");
                                            hxPayModel.setTypeId("" + id);
                                            hxPayModel.setPrice("2");
                                            hxPayModel.setPaytype("0");
                                            hxPayModel.setType("14");
                                            hxPayModel.setFrom(from);
                                            HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(NewFabuCarActivity.this);
                                            hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                            hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                            hxPayPopWindow.setFocusable(true);
                                            hxPayPopWindow.sethxPayModel(hxPayModel);
                                            hxPayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                                @Override
                                                public void paysuccess() {

                                                    Intent intent = new Intent();
                                                    intent.putExtra("carid", id);
                                                    intent.putExtra("carId", id);
                                                    intent.putExtra("fromEditOrPublish", "0");
                                                    intent.putExtra("from", "709");
                                                    intent.setClass(NewFabuCarActivity.this, MyCarListActivity.class);
                                                    startActivity(intent);

                                                    finish();
                                                }

                                                @Override
                                                public void paycancel() {
                                                }
                                            });
                                            hxPayPopWindow.showAtLocation(layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        } else {
                                            census(from + "_savesuccess");
                                            Intent intent = new Intent();
                                            if (jsonobject.has("carExtensionList")) {
                                                try {
                                                    String zhiboSting = jsonobject.get("carExtensionList") + "";
                                                    BaseActivity.census(445);
                                                    jineList1 = JsonUtil.jsonToList(zhiboSting,
                                                            new TypeToken<ArrayList<ChongzhinewModel>>() {
                                                            }.getType());
                                                    intent.putExtra("showtaocan", true);
                                                    intent.putExtra("showtaocanid", id);
                                                    intent.putParcelableArrayListExtra("jineList1", jineList1);
                                                } catch (Exception e) {
                                                }
                                            }

                                            intent.putExtra("from", "445");
                                            intent.putExtra("carid", id);
                                            intent.putExtra("carId", id);
                                            intent.setClass(NewFabuCarActivity.this, MyCarListActivity.class);
                                            intent.putExtra("fromEditOrPublish", "0");
                                            // This second "from" replaces "445", so the list
                                            // receives "708".
                                            intent.putExtra("from", "708");
                                            finish();
                                            startActivity(intent);
                                            BradaDexApplication.remove();
                                            finish();
                                        }

                                    }
                                });
                            }
                        }
                    }
                }, false);
    }

    /**
     * 停止更新推荐度
     */
    private void doStopUpdate(String id) {
        try {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("appmobile", BradaDexApplication.appmobile);
            param.put("apptoken", BradaDexApplication.apptoken);
            // Sends updateswitch "1" for the given service id (updateId or recommendId); the reply
            // is not read.
            param.put("updateswitch", "1");
            param.put("ids", id);
            CustomerHttpClient.execute(activity, HxServiceUrl.STOP_UPDATE_RECOMMEND, param, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                @Override
                public void executeSuccess() {
                }

                @Override
                public void executeFailure(String result) {
                }

                @Override
                public void execute(String result) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 选中的情况
     */
    private void select(TextView textView) {
        textView.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
        // The text colour doubles as the selection state: onClick compares getCurrentTextColor
        // with #333333, so these colours and the check in onClick must change together.
        textView.setTextColor(Color.parseColor("#ff6600"));
    }

    /**
     * 未选中
     */
    private void unSelect(TextView textView) {
        textView.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
        textView.setTextColor(Color.parseColor("#333333"));
    }

}
