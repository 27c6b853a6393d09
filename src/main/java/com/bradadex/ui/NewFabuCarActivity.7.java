package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.fragment.NewFabuCarFragment;
import com.bradadex.listener.UploadFileListener;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.ResultObject;
import com.bradadex.model.UploadFileAuthBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.tool.UploadFileActivity;
import com.bradadex.util.AliyunUploadUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.SelectFileBottomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for publishing or editing a car listing. Every picker reports back through
 * onActivityResult, and tijiao() checks the collected fields before asking the server whether a
 * free publish is left.
 */
public class NewFabuCarActivity extends BaseActivity2 implements
		View.OnClickListener {

	private EditText yushouprice;
	private EditText lichengshuru;
	private TextView carleixing, carxinghao,ranyouleixing,paifangleixing, biansuqi,tv_card_area,xiaoshoudaibiao;
	// 品牌型号的父id
	private String parSerial = "";
	// 品牌型号的子id
	private String sonSerial = "";
	// 车辆的id
	private String carType = "";
	// 车辆type的值
	private String bigType = "";
	// 表示各种类型的名称
	private String brandStr = "", bigTypestr = "", carautostr = "", oilWearstr = "", standardstr = "", colorstr = "";
	private EditText pifaprice;
	// 是不是二手车
	private String iscard = "1";
	// 车辆的使用年限
	private String useYear = "";
	// 车辆的使用月份
	private String useMonth = "";
	// 表示车辆的颜色的文字
	private String color = "";
	// 表示车的变速器类型
	private String carAuto = "";
	// 表示车的燃油类型
	private String oilWear = "";
	// 表示车的排放标准
	private String standard = "";
	// 销售代表的电话号码;
	private String salePhone = "";
	// 销售代表的名字
	private String saleUser = "";
	private boolean isxiajia = false;
	// 判断用户是否是由编辑之后再进入当前页面的
	private boolean isbianji = false;
	// 判断是否是由下架页面下架操作后跳转过来的
	private boolean fromxiajia = false;
	// 分期付款
	private String installment = "";
	// 上牌地区
	private String licenseArea = "";
	private String licenseAreaName = "";
	private boolean isCanEditReport = true;
	private String paymoney;
	Handler handle;

	private RelativeLayout tijiao,rl_retail_price;
	NewFabuCarFragment tupianshangchuanfragment = new NewFabuCarFragment();
	private NestedScrollView scrollview;

	private LinearLayout shangpaitimelayout, carseriallayout,ll_colors,ll_mile;
	/**
	 * Scroll offsets read by tijiao(). Index 0 is car type, 1 gearbox, 2 fuel and 3 emission
	 * standard, so the list must hold four entries before submit is tapped.
	 */
	private ArrayList<Integer> araryDistance;
	private EditText et_report_url;
	NewVideoUploadFragment newVideoUploadFragment = new NewVideoUploadFragment();


	private TextView tv_car_brand;
	private TextView tv_car_brand_info;
	private LinearLayout ll_brand_analysis;
	private AliyunUploadUtil aliyunUploadUtil;
	private UploadFileAuthBean authBean;

	private SelectFileBottomDialog selectFileBottomDialog;
	private void initSelectFileDialog() {
		selectFileBottomDialog = new SelectFileBottomDialog(this);
		selectFileBottomDialog.setSelectCallBack(new SelectFileBottomDialog.SelectCallBack() {
			@Override
			public void selectFile() {
				// On API 30 and up, browsing PDFs needs all-files access. The return stops the
				// picker from opening until that access is granted.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					if (!Environment.isExternalStorageManager()) {
						AlertDialog.Builder builder = new AlertDialog.Builder(NewFabuCarActivity.this);
						builder.setTitle("权限申请");
						builder.setMessage("获取所有文件读写权限，可以通过系统文件管理器选择需要上传的pdf文件");
						builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
								// Request 10088 has no branch in onActivityResult, so after coming
								// back from Settings the user must choose the file option again.
								startActivityForResult(intent,10088);
							}
						});
						builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						AlertDialog dialog = builder.create();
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
		// Results 1111 and 1112 to 1115 are matched on resultCode alone, whatever request started
		// them. An exception anywhere in this chain returns early, so the upload and PDF steps
		// below are skipped.
		try {
			// 车型type的返回值
			if (resultCode == 1111 && data != null) {
				bigType = data.getStringExtra("bigType");
				bigTypestr = data.getStringExtra("bigTypestr");
				carleixing.setText(bigTypestr);
			}
			// 品牌型号的返回值，选择
			else if (requestCode == 1101 && resultCode == -1 && data != null) {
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
			}else if(requestCode == 1101 && resultCode == -2 && data != null){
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
						// 4001 carries the path under "crop_path" and 4002 under "output_path".
						// Any other type passes an empty path to the fragment.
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
				if(resultCode == -1 ){
					if(data != null){
						installment = data.getStringExtra("select");
					}
				}
			}
			//选择地区返回
			else if(requestCode == 120){
				if(resultCode == -1 ){
					if(data != null){
						AreaSelectResultBean selectResultArea = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
						if(selectResultArea == null){
							return;
						}
						// Only the second-level area name and code are kept.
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
		// Request 100 reaches this point from the photo picker. 3012 returns a list of which only
		// the first path is uploaded, and -1 returns a single "userSelectPath".
		try {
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
			if(requestCode == 100 && resultCode == -1){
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
			// Past this check only request 10066, the PDF picker, with non-null data remains.
			if(requestCode != 10066 || data == null){
				return;
			}
		}catch (Exception e){
			return;
		}
		try {
			String pdfUrl = data.getStringExtra("pdfUrl");
			et_report_url.setText(pdfUrl);
			// Once a report URL is filled in by PDF or image upload, the field is locked.
			isCanEditReport = false;
			setEditTextEditable(et_report_url,false);
			Log.e("pdfUrl=",pdfUrl);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void uploadReportImg(String selectImgPath){
		// The object key is the upload time in milliseconds plus ".jpg", for example
		// "1700000000000.jpg".
		String upLoadImgUrl = System.currentTimeMillis() + ".jpg";
		// If the uploader is missing, nothing happens and no message is shown. When it exists,
		// authBean must be set as well, because its bucket is read below.
		if (aliyunUploadUtil != null) {
			showProgress("");
			// Each call replaces the listener, so only the latest upload's callbacks update the
			// field.
			aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
				@Override
				public void progress(int progress) {

				}

				@Override
				public void success(final String img) {
					disMissProgress();
					Log.e("img=",img);
					// The success callback may run off the main thread, so the view is changed
					// through runOnUiThread.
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

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void vinEvent(EventBusSkip<String> eventBusSkip) {
		if (eventBusSkip == null) return;
		// Action 1000086 passes its data as the second topeizhi argument with an empty car type.
		if (eventBusSkip.action == 1000086) {
			LogUtils.log("event.data=", eventBusSkip.data + "");
			topeizhi("",eventBusSkip.data);
		}
	}

	/**
	 * Checks run in this order, and the first failure scrolls to its field and stops. An exception
	 * in any step is swallowed, so submit simply does nothing.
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

			// Only the literal "0" is rejected; "0.0" passes this check.
			if(!TextUtils.isEmpty(yushouPrice) && "0".equals(yushouPrice)){
				Toast.makeText(NewFabuCarActivity.this, "车辆价格不能为0，请重新输入！", Toast.LENGTH_SHORT).show();
				yushouprice.setText("");
				return;
			}

			String pifaPrice = pifaprice.getText().toString();
			// An empty wholesale price is allowed; only zero written as "0", "0.0" or "0.00" is
			// rejected.
			if("0".equals(pifaPrice) || "0.0".equals(pifaPrice) || "0.00".equals(pifaPrice)){
				Toast.makeText(NewFabuCarActivity.this, "批发价格不能为0，请重新输入！", Toast.LENGTH_SHORT).show();
				pifaprice.setText("");
				return;
			}

			try {
				if (TextUtils.isEmpty(pifaprice.getText().toString())) {
					// 203 is counted when no wholesale price is given, 204 otherwise.
					census(203);
				} else {
					census(204);
				}
			} catch (Exception e) {
			}

			// With no sales representative chosen, the logged-in account's phone and name are
			// used.
			if (TextUtils.isEmpty(salePhone)) {
				salePhone = BradaDexApplication.appmobile;
				saleUser = BradaDexApplication.userName;
			}
			// This path submits at once without querying the free count.
			if (isxiajia) {
				submit();
				return;
			}
			try {
				showProgress(getClass().getSimpleName());
			} catch (Exception e) {
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL+ "mobile/getfreecount.json", params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String result) {
							JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
							if (jsonObject != null) {
								if (jsonObject.has("baseVo")) {
									ResultObject resultObject = (ResultObject) JsonUtil.jsonToBean(jsonObject.get("baseVo").toString(), ResultObject.class);
									// An error message containing "该账号" shows a dialog, but the
									// freeCount handling below still runs on the same response.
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
									// Editing an existing listing, unless the user arrived from
									// the take-down page, submits without any count or balance
									// check.
									if (isbianji && !fromxiajia) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												submit();
											}
										});
									} else {
										// JsonElement.toString keeps quotes on JSON strings, so
										// this matches only a numeric 0, not "0" sent as a string.
										if (freeCount.equals("0")) {
											if (jsonObject.has("money")) {
												String money = jsonObject.get("money").toString().trim();
												// paymoney is kept in the field for the handler. A
												// value that is not a number lands in the empty
												// catch, and nothing is submitted.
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
											// A non-zero free count is passed to the handler as
											// message 2.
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
							// The progress dialog shown before the request is dismissed on both
							// success and failure.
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


}
