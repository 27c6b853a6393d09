package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarDetailPersonalCarBean;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarTuiJianVO;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.FindCarPersonalCarBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ShareUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.ScreenshotContentObserver;
import com.bradadex.view.XRecyclerView3;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Car detail screen. The request helpers below all send the user's appmobile and apptoken. Most
 * also send statistic as "position" when it is set.
 */
public class NewCarDetailActivity2 extends BaseActivity2 implements XRecyclerView3.LoadingListener {

	private BaseAdapter adapter;
	private String carid;

	private CarDetailModel cardetailmodel;
	private String imageUrl = "";

	ImageView ivBack;
	ImageView ivShare;
	ImageView ivShoppingCart;
	ImageView ivShoppingNumber;
	RelativeLayout kucuntimelayout;
	TextView tv_newcarprice;
	TextView tv_shougou_price;
	
	
	private void initCarTuijian(final CarTuiJianVO carTuiJianVO, BaseViewHolder holder) {
        // Recommended cars scroll horizontally inside a single item of the outer list.
        RecyclerView tuijianList = (RecyclerView) holder.getView(R.id.tuijianlist);
        tuijianList.setLayoutManager(new LinearLayoutManager(NewCarDetailActivity2.this, LinearLayoutManager.HORIZONTAL, false));
        // The section is hidden only when both the recommended list and the wholesale description
        // are empty. Either one alone keeps it visible.
        if ((carTuiJianVO.getRecomendcars() == null || carTuiJianVO.getRecomendcars().size() == 0) && TextUtils.isEmpty(carTuiJianVO.getWholesaleExpressDes())) {
            holder.getView(R.id.ll_tuijian).setVisibility(View.GONE);
            return;
        }


        CommonAdapterRecyclerView<CarDetailVO.RecomendcarsBean> tuijianAdapter = new CommonAdapterRecyclerView<CarDetailVO.RecomendcarsBean>(NewCarDetailActivity2.this, R.layout.tuijiancaritem, carTuiJianVO.getRecomendcars()) {

            @Override            protected void convert(ViewHolderRecyclerView itemHolder, final CarDetailVO.RecomendcarsBean toolModel, final int position) {
                // Empty, "0", "0.0" and "面议" all show the negotiable label. Any other value is
                // shown in units of 万, so "12.5" shows as "12.5万".
                if (!TextUtils.isEmpty(toolModel.getMoney()) && !toolModel.getMoney().equals("0") && !toolModel.getMoney().equals("面议") && !toolModel.getMoney().equals("0.0")) {
                    itemHolder.setText(R.id.tuijianprice, toolModel.getMoney() + "万");
                } else {
                    itemHolder.setText(R.id.tuijianprice, "面议");
                }
                itemHolder.setText(R.id.tuijianbrand,
                        toolModel.getUsedate() + " "
                                + toolModel.getTitle());
                // Only "0" and "1" set the expired marker. Any other state, or null, leaves
                // whatever visibility the recycled item view already had.
                if (toolModel.getState() != null && toolModel.getState().equals("0")) {
                    itemHolder.getView(R.id.yiguoqiimg).setVisibility(View.GONE);
                    itemHolder.getView(R.id.yiguoqi).setVisibility(View.GONE);
                } else if (toolModel.getState() != null && toolModel.getState().equals("1")) {
                    itemHolder.getView(R.id.yiguoqiimg).setVisibility(View.VISIBLE);
                    itemHolder.getView(R.id.yiguoqi).setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(toolModel.getLocation())) {
                    itemHolder.setText(R.id.tuijianloaction, "--");
                } else {
                    itemHolder.setText(R.id.tuijianloaction, toolModel.getLocation());
                }
                String picAddress;
                if (TextUtils.isEmpty(toolModel.getFirstSmallPic())) {
                    picAddress = "res:///" + R.drawable.icon_yh_xsj;
                } else {
                    // This also matches "https". Any value not starting with "http" is treated as
                    // relative to SystemConstant.imageurl.
                    if(toolModel.getFirstSmallPic().startsWith("http")) {
                        picAddress = toolModel.getFirstSmallPic();
                    }else{
                        picAddress = SystemConstant.imageurl + toolModel.getFirstSmallPic();
                    }


                }

                try {

                    Uri uri = Uri.parse(picAddress);
                    SimpleDraweeView draweeView = (SimpleDraweeView) itemHolder.getView(R.id.tuijianimg);
                    draweeView.setImageURI(uri);
                } catch (Exception e) {
                    // 避免图片为空后应用崩溃
                }
                final String finalPicAddress = picAddress;
                itemHolder.getView(R.id.waicenglayout).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        BaseActivity2.census(18);
                        Intent intent = new Intent(NewCarDetailActivity2.this, NewCarDetailActivity2.class);
                        intent.putExtra("carid", "" + toolModel.getId());
                        // The position is padded to two digits after the "0218" prefix. For
                        // example, position 3 gives "021803" and position 12 gives "021812".
                        // Positions of 100 and above produce a longer code.
                        if (position < 10) {
                            intent.putExtra("statistic", "02180" + position);
                        } else {
                            intent.putExtra("statistic", "0218" + position);
                        }
                        String title = toolModel.getUsedate() + " " + toolModel.getTitle();
                        intent.putExtra("brandFullName", "" + title);
                        intent.putExtra("imageUrl", "" + finalPicAddress);
                        startActivity(intent);
                        // The current screen finishes before the recommended car opens, so
                        // repeated taps swap detail pages instead of stacking them.
                        finish();
                    }
                });
                // An empty video URL or "未知" hides the video badge. Any other value shows it.
                if (TextUtils.isEmpty(toolModel.getVideoUrl()) || "未知".equals(toolModel.getVideoUrl())) {
                    itemHolder.getView(R.id.iv_has_video).setVisibility(View.GONE);
                } else {
                    itemHolder.getView(R.id.iv_has_video).setVisibility(View.VISIBLE);
                }
            }
        };
        tuijianList.setAdapter(tuijianAdapter);
        tuijianAdapter.notifyDataSetChanged();
    }
	

	/**
	 * 降价通知后取消降价
	 */
	private void deljiangjia() {
		Map<String, String> map = new HashMap<>();
		map.put("carId", carid);
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		if (!TextUtils.isEmpty(statistic)) {
			map.put("position", statistic);
		}
		CustomerHttpClient.execute(NewCarDetailActivity2.this, HxServiceUrl.deldownprice, map,
				HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void execute(final String response) {
						if (TextUtils.isEmpty(response)) {
							return;
						}
						JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonObject != null) {
							if (jsonObject.has("message")) {
								// The value is serialized JSON, so a string message keeps its
								// surrounding quotes. That is why it is compared with
								// "\"success\"", and any other message is shown to the user with
								// its quotes.
								String pageinfo = "" + jsonObject.get("message");
								if (pageinfo.equals("\"success\"")) {
									// Toasts are posted through runOnUiThread, so they run on the
									// main thread whichever thread delivers the callback.
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											Toast.makeText(NewCarDetailActivity2.this, "取消成功", Toast.LENGTH_SHORT).show();
										}
									});
									
								} else {
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											Toast.makeText(NewCarDetailActivity2.this, "" + pageinfo, Toast.LENGTH_SHORT).show();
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
				}, false);
	}

	/**
	 * The request is fire-and-forget. Its response and failure are both ignored.
	 */
	private void addClue(String type) {
		Map<String, String> map = new HashMap<>();
		map.put("carId", carid);
		map.put("type", type);
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		if (!TextUtils.isEmpty(statistic)) {
			map.put("position", statistic);
		}
		CustomerHttpClient.execute(NewCarDetailActivity2.this,
				HxServiceUrl.saverequire, map, HttpMethod.GET,
				new HttpResultCallback() {

					@Override
					public void execute(String response) {
						
					}

					@Override
					public void executeFailure(String message) {
						
					}

					@Override
					public void executeSuccess() {
						
					}

				}, false);
	}

	private void addjiangjia() {
		Map<String, String> map = new HashMap<>();
		map.put("carId", carid);
		map.put("type", "8");
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		if (!TextUtils.isEmpty(statistic)) {
			map.put("position", statistic);
		}
		CustomerHttpClient.execute(NewCarDetailActivity2.this, HxServiceUrl.saverequire, map,
				HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void execute(final String response) {
						if (TextUtils.isEmpty(response)) {
							return;
						}
						JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonObject != null) {
							if (jsonObject.has("message")) {
								// As in deljiangjia, a string message keeps its JSON quotes here,
								// so "\"success\"" is the expected form.
								String pageinfo = "" + jsonObject.get("message");
								if (pageinfo.equals("\"success\"")) {
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											Toast.makeText(NewCarDetailActivity2.this, "添加成功", Toast.LENGTH_SHORT).show();
										}
									});
									
								} else {
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											Toast.makeText(NewCarDetailActivity2.this, "" + pageinfo, Toast.LENGTH_SHORT).show();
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
				}, false);
	}
	private void addLine(final String tag) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("carId", "" + carid);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("appmobile", BradaDexApplication.appmobile);
		if (!TextUtils.isEmpty(statistic)) {
			map.put("position", statistic);
		}
		CustomerHttpClient.execute(NewCarDetailActivity2.this,
				SystemConstant.HTTP_SERVICE_URL + "require/saveReserve.json", map,
				HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void execute(final String result) {
						if (TextUtils.isEmpty(result)) {
							return;
						}
						JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
						if (jsonObject != null) {
							if (jsonObject.has("success")) {
								// This endpoint reports its result under "success" rather than
								// "message". The value still carries its JSON quotes.
								String pageinfo = "" + jsonObject.get("success");
								if (pageinfo.equals("\"success\"")) {
									runOnUiThread(new Runnable() {

										public void run() {
											// The confirmation toast appears only when a non-empty
											// tag is passed. Otherwise the request is silent.
											if (!TextUtils.isEmpty(tag)) {
												Toast.makeText(NewCarDetailActivity2.this,
														"车主已收到您的咨询车况申请，会尽快与您取得联系",
														Toast.LENGTH_SHORT).show();
											}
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

				}, false);
	}

	private void doaddLine(final String type, String beizhu) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("type", type);
		map.put("carId", carid);
		// beizhu is sent only when non-empty, so the server sees no key at all rather than an
		// empty value.
		if (!TextUtils.isEmpty(beizhu)) {
			map.put("beizhu", beizhu);
		}
		if (!TextUtils.isEmpty(statistic)) {
			map.put("position", statistic);
		}
		CustomerHttpClient.execute(NewCarDetailActivity2.this, HxServiceUrl.SAVEREQUIRE, map,
				HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void executeSuccess() {
						try {
							// Only type "24" gives feedback. It depends on executeSuccess, not on
							// the response body, and any other type is sent without notice.
							if ("24".equals(type)) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(NewCarDetailActivity2.this,
												"车主已收到您的咨询车况申请，会尽快与您取得联系", Toast.LENGTH_SHORT).show();
										Intent intent = new Intent();
										intent.setClass(NewCarDetailActivity2.this, ConsultCarSuccessActivity.class);
										intent.putExtra("carId", carid);
										startActivity(intent);
									}
								});
							}

						} catch (Exception e) {
						}
					}

					@Override
					public void execute(String result) {

					}

					@Override
					public void executeFailure(String message) {

					}
				}, false);
	}
	
	
	private String statistic;
	private void do4sSeach(final String license) {
		BaseActivity2.census("698");
		Map<String, String> map = new HashMap<>();
		// The license argument is sent under the "vin" key.
		map.put("vin",license);
		CustomerHttpClient.execute(NewCarDetailActivity2.this,
				HxServiceUrl.getbrandbyvin, map, HttpMethod.GET,new HttpResultCallback() {
					
					@Override
					public void executeSuccess() {
						
					}
					
					@Override
					public void execute(String response) {
						if(TextUtils.isEmpty(response)){
							return;
						}
						JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
						if(jsonObject == null){
							return;
						}
						String brandId = jsonObject.has("brandId")?
								(jsonObject.get("brandId").toString().replaceAll("\"","")):"";
						String brandName = jsonObject.has("brandName")?
								(jsonObject.get("brandName").toString().replaceAll("\"","")):"";
						String price = jsonObject.has("price")?
								(jsonObject.get("price").toString().replaceAll("\"","")):"";
						// Whether or not brandId, brandName and price are all present, the same
						// jump is made with the same bundle.
						if(!TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(brandName) && !TextUtils.isEmpty(price)){
							Bundle bundle = new Bundle();
							bundle.putString("vin", license);
							bundle.putString("carId", carid);
							bundle.putString("from", "698");
							CommonJumpParams jumpParams = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[127]);
							jumpParams.setBundle(bundle);
							ActivityJumpUtil.commonJump(jumpParams);

						}else{
							Bundle bundle = new Bundle();
							bundle.putString("vin", license);
							bundle.putString("carId", carid);
							bundle.putString("from", "698");
							CommonJumpParams jumpParams = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[127]);
							jumpParams.setBundle(bundle);
							ActivityJumpUtil.commonJump(jumpParams);
						}
					}
					
					@Override
					public void executeFailure(String message) {
						
					}
				});
		
	}
	
	private void jumpToJianCe() {
		Map<String, String> map = new HashMap<>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(NewCarDetailActivity2.this,
				HxServiceUrl.JIANCEFUWU, map, HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String result) {
						JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
						if (jsonObject != null) {
							if (jsonObject.has("money")) {
								String pageinfo = "" + jsonObject.get("money");
								if (!TextUtils.isEmpty(pageinfo)) {
									pageinfo.replaceAll("\"", "");
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
										}
									});
									
								}
							}
						}

					}

					@Override
					public void executeFailure(String message) {
					}
				}, false);
		
	}

	private void TitleAlphaChange(int currentScrollX, float maxScrollX) {
		// The alpha scale grows linearly with the scroll distance. For example, a scroll of 100
		// against a maximum of 400 gives (int)63.75 = 63, so the icons get alpha 192. maxScrollX
		// must be nonzero, and |currentScrollX| must not exceed |maxScrollX|, for the alpha to
		// stay within 0–255.
		int scale = (int) (Math.abs(currentScrollX) / Math.abs(maxScrollX) * 255);
		ivBack.getDrawable().setAlpha(255 - scale);
		ivShare.getDrawable().setAlpha(255 - scale);
		ivShoppingCart.getDrawable().setAlpha(255 - scale);
		ivShoppingNumber.getDrawable().setAlpha(255 - scale);
	}

	public String getstrTime1(long cc_time) {
		String re_StrTime = "";
		try {
			// The time is in epoch milliseconds and is formatted as year-month in the default time
			// zone. Formatting errors yield an empty string.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			Date date = new Date(cc_time);
			re_StrTime = sdf.format(date);
		} catch (Exception e) {

		}
		return re_StrTime;
	}

	private void xiansuo() {

		Map<String, String> map = new HashMap();
		// This endpoint takes the car under "id", unlike the other requests, which use "carId".
		map.put("id", carid);
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		if (!TextUtils.isEmpty(statistic)) {
			map.put("position", statistic);
		}
		CustomerHttpClient.execute(NewCarDetailActivity2.this,
				SystemConstant.HTTP_SERVICE_URL + "mobile/dialcarphone.json", map, HttpMethod.GET,
				new HttpResultCallback() {

					@Override
					public void execute(String result) {

					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}
				}, false);
	}

	private CarDetailPersonalCarBean personalCarBean;
	/**
	 * 微信小程序分享
	 */
	private void sendMiniApps() {
		// A null cardetailmodel or a failure inside ShareUtil ends up here and shows the
		// share-failure toast.
		try {
			ShareUtil shareUtil = new ShareUtil(this);
			String url = SystemConstant.HTTP_SERVICE_URLYUMING + "details/" + carid + "?actMobile="
					+ BradaDexApplication.appmobile;
			// The mini-program path and the web fallback URL both identify the car only by carid.
			// The web URL also carries the sharer's mobile number.
			String path = "pages/findcar/findcar?id=" + carid;
			String title = cardetailmodel.getYear() + cardetailmodel.getBrandFullName();
			shareUtil.weChatMiniAppShare(url, path, title, imageUrl);
		} catch (Exception e) {
			showToast("分享失败", 0);
		}
	}

	private void screenhot() {
		try {
			// The stock time layout and the acquisition prices are hidden or cleared before
			// capture, so they do not appear in the saved image. They stay cleared afterwards.
			if (kucuntimelayout != null) {
				kucuntimelayout.setVisibility(View.GONE);
			}
			if (tv_shougou_price != null) {
				tv_shougou_price.setText("");
			}
			if (tv_newcarprice != null) {
				if (tv_newcarprice.getText().toString().startsWith("收购")) {
					tv_newcarprice.setText("");
				}
			}
			Bitmap bitmap = getScreenShot();
			saveImageToGallery(NewCarDetailActivity2.this, bitmap);
		} catch (Exception e) {

		}
	}

	private Bitmap getScreenShot() {
		View dView = this.getWindow().getDecorView();
		// The cache has to be enabled and built before getDrawingCache returns the rendered
		// window. The bitmap is taken as the window looks at this moment.
		dView.setDrawingCacheEnabled(true);
		dView.buildDrawingCache();
		Bitmap bitmap = dView.getDrawingCache();
		return bitmap;
	}

	/** 保存方法 */
	public static void saveImageToGallery(Context context, Bitmap bmp) {
		// Without a target path from ScreenshotContentObserver, nothing is written and no toast is
		// shown.
		if (TextUtils.isEmpty(ScreenshotContentObserver.filepath)) {
			return;
		}
		File appDir = new File(ScreenshotContentObserver.filepath);
		// Any existing file at the path is removed first, so each screenshot replaces the last
		// one.
		if (appDir.exists()) {
			appDir.delete();
		}
		try {
			FileOutputStream fos = new FileOutputStream(appDir);
			// Quality 100 is the highest JPEG setting. The file size grows with it.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Write and insert errors are only printed. The scanner broadcast and the success toast
		// still run afterwards.
		try {
			MediaStore.Images.Media.insertImage(context.getContentResolver(), appDir.getAbsolutePath(), "", null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The scan broadcast asks the media scanner to index the file at this path.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(appDir);
		intent.setData(uri);
		context.sendBroadcast(intent);
		Toast.makeText(context, "图片保存到本地成功", Toast.LENGTH_SHORT).show();
	}

	private static String buildTransaction(final String type) {
		// A null type yields the bare millisecond timestamp. Otherwise the type is prefixed, so
		// "img" at 1234 ms gives "img1234".
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}



	private void addjifen() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "22");
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(NewCarDetailActivity2.this, SystemConstant.HTTP_SERVICE_URL + "mobile/saveIntegral.json", map,
				HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void execute(final String result) {
						if (TextUtils.isEmpty(result)) {
							return;
						}
						JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
						if (jsonObject != null) {
							if (jsonObject.has("success")) {
								String pageinfo = "" + jsonObject.get("success");
								if (pageinfo.equals("\"success\"")) {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {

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
				}, false);
	}

	private void getPersonalCar(final String serial) {
		HashMap<String, String> map = new HashMap<>();
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("serial", serial);
		// At most 8 cars are requested for this serial.
		map.put("pageSize", "8");
		CustomerHttpClient.execute(NewCarDetailActivity2.this, HxServiceUrl.GET_PERSONAL_CAR, map,
				HttpMethod.GET, new HttpResultCallback() {
					@Override
					public void execute(final String result) {
						if (TextUtils.isEmpty(result)) {
							return;
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Parsing runs inside the UI runnable, so the adapter refresh
								// below sees the new list on the main thread.
								FindCarPersonalCarBean carBean = new Gson().fromJson(result, FindCarPersonalCarBean.class);
								if (carBean == null) {
									return;
								}
								if (!"success".equals(carBean.getMessage())) {
									return;
								}
								if (carBean.getCarList() == null || carBean.getCarList().size() == 0) {
									return;
								}
								// personalCarBean is dereferenced here, so it must already exist
								// when this response arrives. An empty or unsuccessful result
								// leaves the existing list and total untouched.
								personalCarBean.setCarList(carBean.getCarList());
								personalCarBean.setAllTotal(carBean.getAllTotal());

								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
							}
						});
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {

					}
				}, false);
	}
}
