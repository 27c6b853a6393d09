/*
 * Drives a vehicle query form that takes a plate prefix and number, a frame number and an engine
 * number, and passes them to NewWeizhangResultActivity. The fields can be pre-filled from the host
 * activity's intent extras or from the server. getWZSearchParam fetches parameters that can fill
 * the inputs, reveal the frame and engine rows, fill a discount list and set a clickable banner. A
 * photo from the camera or the picker is uploaded by AliyunUploadUtil, using temporary credentials
 * that getAuthorization must load first, and the returned URL is sent back through
 * getWZSearchParam. Shared fields such as picUrls, vin_all and the banner values carry results
 * from these callbacks to later clicks and to onResume.
 */
package com.bradadex.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.video.common.utils.ScreenUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.UploadFileListener;
import com.bradadex.model.AliyunAuthBean;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.WZSearchParamBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewPhotoSelectActivity;
import com.bradadex.ui.NewWeizhangResultActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.AliyunUploadUtil;
import com.bradadex.util.AllCapTransformationMethod;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.MediaUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ShareUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.ProvinceAbbrSelectBottomDialog;
import com.bradadex.view.SelectPicBottomDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import me.relex.photodraweeview.PhotoDraweeView;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiZhangFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * onActivityResult looks for the camera shot under this directory, joined with picName.
	 */
	public static final File PHOTO_DIR = new File(
			DBInfoHelper.DATABASE_PATH + "PHOTO");
	/**
	 * Request code for the photo picker; onActivityResult uses it to tell picker results from
	 * camera results.
	 */
	public static final int PHOTO_PICKED_WITH_DATA = 3021;
	/**
	 * Request code for the camera intent, matched in onActivityResult.
	 */
	private static final int CAMERA_WITH_DATA = 3023;
	/**
	 * Starts as the "cheliangvinma" intent extra; it fills the frame input and is resent by the
	 * onResume refresh.
	 */
	private String cheliangvinma = "";
	private EditText chepaishuru;
	private Activity activity;
	private EditText chejiashuru;
	private EditText fadongjishuru;
	/**
	 * Only ever latched to true by setUserVisibleHint and read once in initview, so it matters
	 * only if the hint arrives before the view is built.
	 */
	private boolean isVisibleToUsers = false;
	private TextView chepaitext;
	private RelativeLayout chengshixuanzhe;
	private RelativeLayout chejiahaolayout;
	private RelativeLayout fadongjilayout;
	private RelativeLayout rl_confirm;
	private LinearLayout ll_comprehensive_search;
	private ProvinceAbbrSelectBottomDialog provinceAbbrSelectBottomDialog;
	// 拍照查违章
	private RelativeLayout rl_pic_show;
	private PhotoDraweeView iv_upload_pic;
	private LinearLayout ll_upload_pic;
	private SelectPicBottomDialog selectPicBottomDialog;
	private RecyclerView recycler_discount;
	private CommonAdapterRecyclerView<WZSearchParamBean.DiscountListBean> discountAdapter;
	private AliyunUploadUtil aliyunUploadUtil;
	private AliyunAuthBean aliyunAuthBean;
	/**
	 * Read from the "weizhang_first_show" preference, default true; the first successful upload
	 * shows the overlay and saves false.
	 */
	private boolean isShow;
	private FrameLayout fl_first_show;
	/**
	 * Set when a share-enabled discount row is tapped; while true, every onResume refreshes the
	 * search parameters.
	 */
	private boolean isShare;
	/**
	 * Remote URL of the last uploaded photo, set by the upload success callback.
	 */
	private String picUrls;
	private String plateNum;
	private String engineNum;
	private SimpleDraweeView iv_banner;
	/**
	 * Minimum gap in milliseconds between accepted taps on the confirm button.
	 */
	public static final long TIME_INTERVAL = 4000;//点击间隔
	/**
	 * Starts at 0, so the first confirm tap always passes the interval check.
	 */
	private long mLastClickTime = 0;
	/**
	 * Full frame number from the server response; tijiao sends it as allVin and falls back to the
	 * typed frame number when it is empty.
	 */
	private String vin_all;
	@Override
	protected void getData() {
	}

	/**
	 * Binds the views, then starts two independent requests: one for upload credentials and one
	 * for the default search parameters.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.newweizhang, container, false);
		initview(view);
		getAuthorization();
		// All four filters are empty, so the request carries only appmobile and apptoken.
		getWZSearchParam("","","","");
		return view;
	}

	@Override
	protected void initView(View view) {
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			isVisibleToUsers = true;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	private void initview(View view) {
		if (activity == null) {
			activity = getActivity();
		}
		// Records the function usage only when the fragment was marked visible before its view was
		// created; any exception is ignored.
		if (isVisibleToUsers) {
			try {
				SPUtils.setfunctions(activity, "违章查询");
			} catch (Exception e) {
			}
		}
		iv_banner = (SimpleDraweeView) view.findViewById(R.id.iv_banner);
		iv_banner.setOnClickListener(this);
		cheliangvinma = activity.getIntent().getStringExtra("cheliangvinma");
		plateNum = activity.getIntent().getStringExtra("plateNum");
		engineNum = activity.getIntent().getStringExtra("engineNum");
		chengshixuanzhe = (RelativeLayout) view
				.findViewById(R.id.chengshixuanzhe);
		chengshixuanzhe.setOnClickListener(this);
		chepaitext = (TextView) view.findViewById(R.id.chepaitext);
		chepaishuru = (EditText) view.findViewById(R.id.chepaishuru);
		// 设置输入字母大写
		chepaishuru.setTransformationMethod(new AllCapTransformationMethod());

		chejiahaolayout = (RelativeLayout) view
				.findViewById(R.id.chejiahaolayout);
		chejiashuru = (EditText) view.findViewById(R.id.chejiashuru);
		fadongjilayout = (RelativeLayout) view
				.findViewById(R.id.fadongjilayout);
		fadongjishuru = (EditText) view.findViewById(R.id.fadongjishuru);
		rl_confirm = (RelativeLayout) view.findViewById(R.id.rl_confirm);
		rl_confirm.setOnClickListener(this);

		ll_comprehensive_search = (LinearLayout) view.findViewById(R.id.ll_comprehensive_search);
		ll_comprehensive_search.setOnClickListener(this);

		initProvinceAbbrSelectDialog();

		rl_pic_show = view.findViewById(R.id.rl_pic_show);
		iv_upload_pic = view.findViewById(R.id.iv_upload_pic);
		ll_upload_pic = view.findViewById(R.id.ll_upload_pic);
		fl_first_show= view.findViewById(R.id.fl_first_show);

		ll_upload_pic.setOnClickListener(this);
		fl_first_show.setOnClickListener(this);
		initSelectPicDialog();
		// Decides whether the first-time overlay appears after the next successful upload.
		isShow = SPUtils.getBoolean(getContext(), "weizhang_first_show", true);
		recycler_discount = view.findViewById(R.id.recycler_discount);
		initDiscountInfoList();

		try {
			// The first character of the plate goes into the prefix view and the rest into the
			// input, so "X1234" becomes "X" and "1234"; a failure here is ignored.
			if(!TextUtils.isEmpty(plateNum)) {
				String plateProvincw = plateNum.substring(0, 1);
				String plate= plateNum.substring(1, plateNum.length());
				chepaitext.setText(plateProvincw);
				chepaishuru.setText(plate);
			}
		}catch (Exception e){

		}
		chejiashuru.setText(cheliangvinma);
		fadongjishuru.setText(engineNum);
	}

	/**
	 * The gallery choice opens the picker directly; the camera choice goes through the permission
	 * check first.
	 */
	private void initSelectPicDialog() {
		selectPicBottomDialog = new SelectPicBottomDialog(getContext());
		selectPicBottomDialog.setSelectCallBack(new SelectPicBottomDialog.SelectCallBack() {
			@Override
			public void gallery() {
				doPickPhotoFromGallery();
			}

			@Override
			public void takePhoto() {
				getCameraPermission();
			}
		});
	}

	/**
	 * On Android M and later without CAMERA, shows an explanation dialog whose positive button
	 * requests the permission with code 10010. Below M, or when already granted, it shoots at
	 * once.
	 */
	private void getCameraPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(activity,
					Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("权限申请");
				builder.setMessage("获取相机权限，调用相机拍摄图片");
				builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The fragment's own requestPermissions is used, so the answer arrives in
						// this fragment's onRequestPermissionsResult.
						requestPermissions(new String[]{Manifest.permission.CAMERA}, 10010);
					}
				});
				builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}else{
				doTakePhoto();
			}
		} else {
			doTakePhoto();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 10010) {
			if (grantResults != null && grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				try {
					doTakePhoto();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * The chosen abbreviation replaces the plate prefix text.
	 */
	private void initProvinceAbbrSelectDialog() {
		provinceAbbrSelectBottomDialog = new ProvinceAbbrSelectBottomDialog(getContext());
		provinceAbbrSelectBottomDialog.setSelectCallBack(new ProvinceAbbrSelectBottomDialog.ProvinceAbbrSelectCallBack() {
			@Override
			public void select(String abbr) {
				chepaitext.setText(abbr);
			}
		});
	}

	/**
	 * The adapter starts with an empty list; getWZSearchParam replaces its data when the response
	 * has a discount list.
	 */
	private void initDiscountInfoList() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		recycler_discount.setLayoutManager(layoutManager);
		discountAdapter = new CommonAdapterRecyclerView<WZSearchParamBean.DiscountListBean>(getContext(),
				R.layout.sisxuanzedeslayout,new ArrayList<WZSearchParamBean.DiscountListBean>()) {
			@Override
			protected void convert(ViewHolderRecyclerView holder,  final WZSearchParamBean.DiscountListBean bean, int position) {
				if(bean != null) {
					try {
					// A flag of "1" gets the gradient background; any other value, including null,
					// gets the solid one.
					if ("1".equals(bean.getFlag())) {
						((TextView) holder.getView(R.id.title)).setBackground(getResources().getDrawable(R.drawable.shape_gradient_ff8a00_fd690f_corner_10));
					} else {
						((TextView) holder.getView(R.id.title)).setBackground(getResources().getDrawable(R.drawable.shape_solid_3a333333_corner_10px));
					}
					// Null or empty values are set as empty text, so a recycled row never keeps an
					// earlier row's text.
					if (bean.getDes() != null && !TextUtils.isEmpty(bean.getDes())) {
						holder.setText(R.id.des, "" + bean.getDes());
					} else {
						holder.setText(R.id.des, "");
					}
					if (bean.getLable() != null && !TextUtils.isEmpty(bean.getLable())) {
						holder.setText(R.id.title, "" + bean.getLable());
					} else {
						holder.setText(R.id.title, "");
					}
					if (bean.getDiscount() != null && !TextUtils.isEmpty(bean.getDiscount())) {
						holder.setText(R.id.gerenhuiyuanjianmian, "" + bean.getDiscount());
					} else {
						holder.setText(R.id.gerenhuiyuanjianmian, "");
					}
					// A tap acts only when the bean's activity is "1": it shares the text when
					// there is no image, otherwise the image, then sets isShare and requests the
					// coupon. Any exception while binding is ignored and leaves the row partly
					// bound.
					holder.getView(R.id.rl_parent).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if ("1".equals(bean.getActivity())){
								if(TextUtils.isEmpty(bean.getImage())) {
									new ShareUtil(getContext()).weChatMomentTextShare(bean.getText());
								}else {
									new ShareUtil(getContext()).weChatMomentImageShare(bean.getImage());
								}
								isShare = true;
								giveCoupon(bean.getCouponType(),bean.getCouponMoney(),bean.getCouponTitle());
							}

						}
					});

				       }catch (Exception e) {

				    }
			     }
			}
		};
		recycler_discount.setAdapter(discountAdapter);
	}
	/**
	 * Sends a GET to the coupon endpoint with the user's credentials and the coupon's type, money
	 * and title; every callback ignores the result.
	 */
	private void  giveCoupon(String type,String money,String title){
		Map<String, String> map = new HashMap<>();
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("type", type);
		map.put("money", money);
		map.put("title", title);
		CustomerHttpClient.execute(getContext(), HxServiceUrl.GIVE_COUPON, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String result) {
				//do nothing
			}

			@Override
			public void executeFailure(String ex) {

			}

			@Override
			public void executeSuccess() {

			}
		},false);
	}

	@Override
	public void onResume() {
		super.onResume();
		try{
			if(isShare){
				getWZSearchParam(picUrls,cheliangvinma,plateNum,engineNum);
			}
		}catch (Exception e){

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.chengshixuanzhe:
				if(provinceAbbrSelectBottomDialog != null){
					provinceAbbrSelectBottomDialog.show();
				}
				break;
			case R.id.fl_first_show:
				fl_first_show.setVisibility(View.GONE);
			    break;
			case R.id.rl_confirm:
				long currentTime =System.currentTimeMillis();
				// Debounce check, for example: a tap at 10000 ms passes (10000 − 0 > 4000) and
				// stores 10000; a tap at 12000 ms is ignored; a tap at 14001 ms passes.
				if (currentTime - mLastClickTime > TIME_INTERVAL) {
					mLastClickTime = currentTime;
					tijiao();
				}

				break;
			case R.id.ll_upload_pic:
				if(selectPicBottomDialog != null) {
					selectPicBottomDialog.show();
				}
				break;
			// Uses the banner values stored by the last getWZSearchParam response; both are null
			// until a response with a banner image arrives.
			case R.id.iv_banner:
				CommonJumpParams jumpParams = new CommonJumpParams(activity , bannerJumpType);
				jumpParams.setClickType(bannerClickType);
				ActivityJumpUtil.commonJump(jumpParams);
				break;
		}
	}
	/**
	 * Filled from the response's clickType and noticeId whenever a banner image is present.
	 */
	private String bannerClickType;
	private String bannerJumpType;
	/**
	 * 获取阿里云的信息，sts 临时对象
	 */
	private void getAuthorization(){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("appmobile",BradaDexApplication.appmobile);
			jsonObject.put("apptoken",BradaDexApplication.apptoken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CustomerHttpClient.postJson(HxServiceUrl.authorization, jsonObject.toString(), new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(final String result) {
				CommonUtils.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						aliyunAuthBean = new Gson().fromJson(result, AliyunAuthBean.class);
						if(aliyunAuthBean != null && aliyunAuthBean.isSuccess()) {
							aliyunUploadUtil = new AliyunUploadUtil();
							aliyunUploadUtil.init(activity,
									aliyunAuthBean.getData().getEndPoint(),
									aliyunAuthBean.getData().getCredentials().getAccessKeyId(),
									aliyunAuthBean.getData().getCredentials().getAccessKeySecret(),
									aliyunAuthBean.getData().getCredentials().getSecurityToken());
						}
					}
				});
			}

			@Override
			public void executeFailure(String ex) {

			}

			@Override
			public void executeSuccess() {

			}
		});
	}

	 /**
	  * Opens the app's picker with canchoose set to 1; the chosen file list comes back under
	  * PHOTO_PICKED_WITH_DATA.
	  */
	 protected void doPickPhotoFromGallery() {
		try {
			// Launch picker to choose a photo
			Intent intent = new Intent(activity, NewPhotoSelectActivity.class);
			intent.putExtra("canchoose",1);
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (Exception e) {
		}
	}

	/**
	 * Builds a timestamped name and strips dashes and colons, so a "yyyy-MM-dd HH:mm:ss.jpg" name
	 * becomes "yyyyMMdd HHmmss.jpg" with the space kept. MediaUtil builds the capture intent from
	 * that name.
	 */
	protected void doTakePhoto() {
		try {
			// Launch camera to take a photo
			picName = getPhotoFileName();
			picName= picName.replace("-","");
			picName= picName.replace(":","");
			Intent intent =	 MediaUtil.takePhoto(getContext(),picName);
			// A null intent from MediaUtil means nothing is launched and no result will arrive.
			if(intent == null) return;
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (final SecurityException e) {
			Toast.makeText(getContext(), "调用相机失败,请检查权限是否开启", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getContext(), "调用相机失败,请从相册中选择图片上传", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Set by doTakePhoto and read back in onActivityResult, so it must hold the latest capture
	 * name when the camera returns.
	 */
	private String picName="";
	/**
	 * Names a photo after the current time in "yyyy-MM-dd HH:mm:ss" format with ".jpg" appended.
	 */
	public String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result except a cancel is processed. The camera path is rebuilt from PHOTO_DIR and
		// picName instead of being read from the data intent.
		if (resultCode != Activity.RESULT_CANCELED) {
				if (requestCode == CAMERA_WITH_DATA) {
					try {
						Toast.makeText(activity,"上传中请稍后",Toast.LENGTH_SHORT).show();
						shangchuangtupian(PHOTO_DIR.getPath() + "/" + picName);
					} catch (Exception e) {
						System.out.println("CAMERA_WITH_DATA:e="+e.getMessage());
					}
				}else if (requestCode == PHOTO_PICKED_WITH_DATA) {
					try {
						Toast.makeText(activity,"上传中请稍后",Toast.LENGTH_SHORT).show();
						Bundle bundle = data.getExtras();

						// Only the first "fileurls" entry is used; a missing or empty list turns
						// into the "blank" marker and nothing is uploaded. A null data intent
						// throws, and the exception is ignored.
						ArrayList<String> items = bundle.getStringArrayList("fileurls");
						String photo;
						if (items != null && items.size() > 0) {
							photo = items.get(0);
						} else {
							photo = "blank";
						}
						if (photo != null && !photo.equals("blank") && !photo.equals("")
								&& photo != "") {
							String selectedItems = photo;
							shangchuangtupian(selectedItems);
						}
					} catch (Exception e) {
					}
				}
		}
	}
	/** * 上传阿里云的图片 */
	void shangchuangtupian(final String selectedItems){
		showProgress(this.getClass().getSimpleName());
		if(aliyunUploadUtil != null && aliyunAuthBean != null){
			Random random = new Random();
			String objectVal = "" + System.currentTimeMillis() + random.nextInt(100000);
			objectVal = MD5.md5(objectVal)+".jpg";
			aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
				@Override
				public void success(final String url) {
					// Saves the URL, then on the UI thread swaps the upload button for the
					// preview, shows the first-time overlay once, loads the local file into the
					// preview and requests parameters with only the picture. Progress is dismissed
					// by that request's callbacks.
					picUrls = url;
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ll_upload_pic.setVisibility(View.GONE);
							rl_pic_show.setVisibility(View.VISIBLE);
							if(isShow) {
								fl_first_show.setVisibility(View.VISIBLE);
								SPUtils.saveBoolean(getContext(),"weizhang_first_show", false);
							}
							PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
							controller.setUri(Uri.parse("file://" + selectedItems));
							controller.setControllerListener(new BaseControllerListener<ImageInfo>(){
								@Override
								public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
									super.onFinalImageSet(id, imageInfo, anim);
								    if(imageInfo != null){
										// Passes the decoded width and height to the photo view so
										// its zoom matches the image size.
										iv_upload_pic.update(imageInfo.getWidth(),imageInfo.getHeight());
									}
								}

								@Override
								public void onFailure(String id, Throwable throwable) {
									// Shows the default image when the local file cannot be
									// decoded.
									iv_upload_pic.setImageResource(R.drawable.default_image);
									super.onFailure(id, throwable);
								}
							});
							iv_upload_pic.setController(controller.build());
							getWZSearchParam(picUrls,"","","");
						}
					});
				}

				@Override
				public void fail(String error) {
					// Upload failure shows a toast and dismisses progress on the UI thread,
					// ignoring any exception.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
								dismissProgress();
							} catch (Exception e) {
							}
						}
					});
				}

				@Override
				public void progress(int progress) {
				}
			});
			aliyunUploadUtil.asyncUploadImg(aliyunAuthBean.getData().getBucket(), objectVal, selectedItems, aliyunAuthBean.getData().getUrl());
		}else{
			// Credentials are missing: it stops the progress, reports failure and requests
			// credentials again so a later attempt can upload.
			dismissProgress();
			Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
			getAuthorization();
		}
	}
	/**
	 * 获取违章搜索参数
	 */
	private void getWZSearchParam(String pic,String vin,String plateNum,String engineNum){
		Map<String,String> map = new HashMap<>();
		map.put("appmobile",BradaDexApplication.appmobile);
		map.put("apptoken",BradaDexApplication.apptoken);
		if(!TextUtils.isEmpty(pic)){
			map.put("pic",pic);
		}
		if(!TextUtils.isEmpty(vin)){
			map.put("vin",vin);
		}
		if(!TextUtils.isEmpty(plateNum)){
			map.put("plateNum",plateNum);
		}
		if(!TextUtils.isEmpty(engineNum)){
			map.put("engineNum",engineNum);
		}
		CustomerHttpClient.execute(getContext(), HxServiceUrl.GET_WZ_SEARCH_PARAM, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(final String result) {
				dismissProgress();
				CommonUtils.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						if(TextUtils.isEmpty(result)){
							showToast("请求失败",0);
							return;
						}
						WZSearchParamBean paramBean = new Gson().fromJson(result,WZSearchParamBean.class);
						if(paramBean == null) return;
						// Overwritten on every parsed reply, even with null.
						vin_all = paramBean.getVin_all();
						// Only plates longer than two characters are split, with the first
						// character going to the prefix view.
						if(!TextUtils.isEmpty(paramBean.getPlateNum()) && paramBean.getPlateNum().length() > 2){
							chepaitext.setText(paramBean.getPlateNum().substring(0,1));
							chepaishuru.setText(paramBean.getPlateNum().substring(1,paramBean.getPlateNum().length()));
						}
						if(!TextUtils.isEmpty(paramBean.getEngineNum())){
							// Showing the engine row makes it required in tijiao; the frame row
							// below works the same way.
							fadongjilayout.setVisibility(View.VISIBLE);
							fadongjishuru.setText(paramBean.getEngineNum());
						}
						if(!TextUtils.isEmpty(paramBean.getVin())){
							chejiahaolayout.setVisibility(View.VISIBLE);
							chejiashuru.setText(paramBean.getVin());
						}
						if(paramBean.getDiscountList() != null){
							discountAdapter.setData(paramBean.getDiscountList());
						}
						if(paramBean.getViolation()  != null && !TextUtils.isEmpty(paramBean.getViolation().getImg())){
							ImageLoadUtil.loadPicWithWidth(paramBean.getViolation().getImg(),iv_banner, ScreenUtils.getWidth(getContext()));
							bannerClickType = paramBean.getViolation().getClickType();
							bannerJumpType = paramBean.getViolation().getNoticeId();
						}
					}
				});
			}

			@Override
			public void executeFailure(String ex) {
				dismissProgress();
			}

			@Override
			public void executeSuccess() {

			}
		},false);
	}
	/**
	 * 跳转到违章结果页
	 */
	private void tijiao() {
		// The plate input is always required; the frame and engine inputs are required only when
		// their rows are visible.
		if (TextUtils.isEmpty(chepaishuru.getText().toString())) {
			Toast.makeText(activity, "请输入正确的车牌号码", Toast.LENGTH_SHORT).show();
			return;
		}
		if(chejiahaolayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(chejiashuru.getText().toString().trim())){
			Toast.makeText(activity, "请输入车架号", Toast.LENGTH_SHORT).show();
			return;
		}
		if(fadongjilayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(fadongjishuru.getText().toString().trim())){
			Toast.makeText(activity, "请输入发动机号", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent tijaoIntent = new Intent();
		tijaoIntent.setClass(activity, NewWeizhangResultActivity.class);
		ArrayList items = new ArrayList();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", szImei);
		// Prefers the server's full frame number and falls back to the typed one.
		if(TextUtils.isEmpty(vin_all)){
			map.put("allVin",chejiashuru.getText().toString().trim());
		}else{
			map.put("allVin",vin_all);
		}
		if(!TextUtils.isEmpty(BradaDexApplication.appmobile)){
			map.put("appmobile",BradaDexApplication.appmobile);
			map.put("apptoken",BradaDexApplication.apptoken);
		}
		// hphm is the prefix plus the uppercased number; a prefix "X" and input "ab12" give
		// "XAB12".
		map.put("hphm", chepaitext.getText().toString().trim()
				+ chepaishuru.getText().toString().trim().toUpperCase());
		if(chejiashuru.getText().length() > 0){
			map.put("classno", chejiashuru.getText().toString().trim());
		}
		if(fadongjishuru.getText().length() > 0){
			map.put("engineno", fadongjishuru.getText().toString().trim());
		}
		// The single parameter map is wrapped in a list and sent as the "params" extra.
		items.add(map);
		tijaoIntent.putExtra("chepaihao",  chepaitext.getText().toString()
						.trim()
						+ chepaishuru.getText().toString().trim()
								.toUpperCase());
		tijaoIntent.putStringArrayListExtra("params", items);
		// Stores the typed frame number in vin_all, so later submissions send this value as allVin
		// instead of re-reading the input.
		if(TextUtils.isEmpty(vin_all)){
			vin_all = chejiashuru.getText().toString().trim();
		}
		tijaoIntent.putExtra("vin_all",vin_all);
		startActivity(tijaoIntent);
	}
}
