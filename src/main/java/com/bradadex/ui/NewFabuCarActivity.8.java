package com.bradadex.ui;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.fragment.NewFabuCarFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.CancelConfirmListener;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.ResultObject;
import com.bradadex.model.SplightListBean;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.util.StringUtil;
import com.bradadex.view.AttentionWechatPop;
import com.bradadex.view.DialogHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Car publishing activity. Gathers the form values, builds the save request and
 * its memo payload, sends it, and handles the result: the follow-up publish
 * steps, the WeChat mini program prompt and the move to the car list.
 */
public class NewFabuCarActivity extends BaseActivity2 implements View.OnClickListener {
    private FrameLayout picuplayout;
    private NestedScrollView scrollview;
    private RelativeLayout fanhuilayout;
    private String id = "";
    private boolean isbianji = false;
    private boolean fromxiajia = false;
    private boolean yishou = false;
    NewFabuCarFragment tupianshangchuanfragment = new NewFabuCarFragment();// 图片上传
    NewVideoUploadFragment newVideoUploadFragment = new NewVideoUploadFragment();// 视频上传
    private NewFabuCarVinPic newFabuCarVinPic = new NewFabuCarVinPic();// vin码图片上传
    private String bigType = "";
    private String parSerial = "";
    private String sonSerial = "";
    private String carType = "";
    private String brandStr = "";
    private EditText lichengshuru,pifaprice,yushouprice,cardescribe;
    private String iscard = "1";
    private String useYear = "";
    private String useMonth = "";
    private String color = "";
    private String carAuto = "";
    private String oilWear = "";
    private String standard = "";
    private String insuranceYear = "";
    private String insuranceMonth = "";
    private String inspectionYear = "";
    private String inspectionMonth  = "";
    private String transfer = "1";
    private String carForuse = "1";
    private String salePhone = "";
    private String saleUser = "";
    private boolean gengxin = false;
    private boolean tuijian = false;
    private String updateId = "";
    private String recommendId = "";
    private String isReplacement = "";
    private String guarantee = "";
    private boolean isxiajia = false;
    private MyUserInfo myUserInfo= new MyUserInfo();
    private boolean isEditCar = false;//是否为编辑
    List<SplightListBean> splightListBeanList = new ArrayList<>();
    private String installment = "";//按揭
    private String from = "";
    private String licenseArea = "";//上牌地
    private String licenseAreaName = "";//上牌地名称
    Handler handle;
    private EditText et_report_url;
    //销售方式、过户次数、泡水创伤程度、钣金程度、事故（多选）
    private String saleType = "",transferCount = "",touchInfo = "",sheetMetal = "";
    /**
     * This holds up to seven accident choices. Unset slots are left null and are skipped when
     * building the memo.
     */
    private String[] accidentInfo = new String[7];
    /**
     * This defaults to selected, so updateType is "1" unless the user turns it off.
     */
    private boolean isSelectUpdateRecommend = true;//是否选中
    /**
     * 提交
     */
    private void submit() {
        try {
            census(from+"_savecar");
            HashMap<String, String> map = new HashMap<String, String>();
            // Either off-shelf flag marks the request with carSource "30".
            if(isxiajia || fromxiajia){
                map.put("carSource", "30");
            }
            ArrayList<String> list2 = tupianshangchuanfragment.getUploadImages();
            String pic = "";
            for (int i = 0; i < list2.size(); i++) {
                pic += list2.get(i) + ",";
            }
            // The text stays empty only when the upload list is empty, because each entry adds at
            // least a comma.
            if (TextUtils.isEmpty(pic)) {
                showToast("请上传车辆图片", 0);
                scrollview.smoothScrollTo(0,picuplayout.getTop());
                return;
            }

            try {
                // The progress indicator is shown only after images are confirmed. Every later
                // exit must dismiss it.
                showProgress(getClass().getSimpleName());
            } catch (Exception e1) {
            }

            if(pic.length()>1){
                // This removes the trailing comma left by the loop. For example, "a.jpg,b.jpg,"
                // becomes "a.jpg,b.jpg".
                pic = pic.substring(0, pic.length()-1);
            }
            map.put("picUrls", pic);
            if (newVideoUploadFragment != null) {
                map.put("videoId", newVideoUploadFragment.getVideoId());
            }
            if (!TextUtils.isEmpty(newFabuCarVinPic.getvinText())) {
                // A VIN is optional. If one is entered, it must be exactly 17 characters or the
                // save is aborted.
                if(newFabuCarVinPic.getvinText().length()!=17){
                    showToast("请输入正确的17位VIN码", 0);
                    scrollview.smoothScrollTo(0,picuplayout.getTop());
                    return;
                }
                map.put("vin", ""+newFabuCarVinPic.getvinText());
            }


            map.put("bigType", "" + bigType);
            // Series ids are sent only as a complete set with a parSerial other than "0".
            // Otherwise brandStr is sent if present, or neither is sent.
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

            // The id is sent only when editing a car that is not yishou. Without it the request
            // carries no car id.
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
                        // JSONObject writes a single key as {"descms":"..."}, so the escaped text
                        // starts at index 11, after {"descms":", and ends two characters before
                        // the end, leaving out "}. For example, a"b becomes {"descms":"a\"b"} and
                        // the cut gives a\"b, ready to be placed inside the hand-built memo below.
                        introduce = introduce.substring(11, lenth - 2);
                    }
                }
                String memo;
                if (!introduce.equals("")) {
                    // The memo is built as JSON text by concatenation. Only the description is
                    // escaped above; every other value is inserted exactly as it stands. The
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
                // When an existing car is edited with no trade price and saleType is not "3", the
                // four condition fields are sent as empty strings, and the fields chosen in the
                // form are not sent.
                if (isEditCar && TextUtils.isEmpty(pricetext) && !"3".equals(saleType)){
                    memo = memo + ",\"transferCount\":\"\"";
                    memo = memo + ",\"touchInfo\":\"\"";
                    memo = memo + ",\"sheetMetal\":\"\"";
                    memo = memo + ",\"accidentInfo\":\"\"";
                } else {
                    memo = memo + ",\"transferCount\":\"" + transferCount + "\"";
                    memo = memo + ",\"touchInfo\":\"" + touchInfo + "\"";
                    memo = memo + ",\"sheetMetal\":\"" + sheetMetal + "\"";

                    // Empty or null slots of accidentInfo are skipped, and each kept value is
                    // followed by a comma. For example, {"1", "", "3"} gives "1,3,".
                    StringBuffer accidentStr = new StringBuffer();
                    for(int i = 0; i < accidentInfo.length; i++) {
                        if(!TextUtils.isEmpty(accidentInfo[i])) {
                            accidentStr.append(accidentInfo[i]);
                            accidentStr.append(",");
                        }
                    }
                    memo = memo + ",\"accidentInfo\":\"" + accidentStr.toString() + "\"";
                }
                String reportUrl = et_report_url.getText().toString();
                if(!TextUtils.isEmpty(reportUrl)) {
                    memo = memo + ",\"reportUrl\":\"" + reportUrl + "\"";
                }
                // Each light group is written under its own key, and only when at least one light
                // in that group is selected.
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
            CarService.saveCar(map, new CustomerHttpClient.HttpConnectionCallback() {

                @Override
                public void execute(final String result) {
                    try {
                        // A car republished from the off-shelf flow goes straight to republishCar.
                        // The save result is not read at all in this case.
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
                        // An empty result shows a toast but does not stop here. The progress
                        // dismiss below is posted as well, and parsing then fails and the method
                        // returns.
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
                        final ResultObject data = StringUtil.getResultData(result, "appCarVo");
                        final JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
                        if (json == null) {
                            return;
                        }
                        if(json.has("carid")){
                            // The carid text comes from Gson's JsonElement.toString, so a string
                            // value keeps its surrounding quotes and a number does not. The id
                            // field is overwritten here and is later read by the list intents and
                            // by the pay model.
                            String carid =  ""+json.get("carid");

                            if(!TextUtils.isEmpty(carid)){
                                carid = carid.replaceAll("//", " ");
                                id  = carid;
                            }
                        }
                        // The off-shelf edit always opens the car list with flag 3 and never
                        // checks data for success.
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
                                        // Each option is added only when it is now selected and
                                        // has no existing id. It is stopped only when it is now
                                        // deselected but still has an id. In every other case
                                        // nothing is sent.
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
                                        if(isbianji == true){
                                            Intent intent = new Intent();
                                            intent.putExtra("carid", id);
                                            intent.putExtra("carId", id);
                                            intent.putExtra("fromEditOrPublish", "1");
                                            intent.putExtra("from", "708");
                                            // With editFlag "1", the list activity already on the
                                            // back stack is brought forward and the screens above
                                            // it are cleared.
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
                                        // Gson's toString wraps a string value in quotes, so they
                                        // are stripped to get the bare price. For example, "10"
                                        // including its quotes becomes 10.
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
                                // Errors that mention the account open a confirm dialog that
                                // offers a call. Any other error shows as a long toast.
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
	 * Every branch where the reply parses ends in publishCarSuccess. An empty reply or a
	 * JSONException returns early and leaves this screen open.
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
				// The callback can arrive after the screen has closed, and showing a popup on a
				// finished activity is not allowed.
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
												// publishCarSuccess finishes the activity, but
												// finish() does not stop this method, so the mini
												// program is still launched.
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
	    Intent intent1 = new Intent();
	    intent1.setClass(NewFabuCarActivity.this, MyCarListActivity.class);
	    BaseActivity.census(709);
	    intent1.putExtra("from", "709");
	    // The list is opened only when the result parses as JSON. finish() runs either way, so an
	    // unparsable result closes the screen without opening the list.
	    final JsonObject json1 = JsonUtil.jsonToGoogleJsonObject(result);
	    if(json1 != null) {
		    if(json1.has("carid")){
			    String carid1 =  ""+json1.get("carid");

			    if(!TextUtils.isEmpty(carid1)){
				    carid1 = carid1.replaceAll("//", " ");
			    }
			    // The id here is whatever carid the server returned. By contrast, carId below is
			    // the id field kept by submit.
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
        // The names of selected lights are appended, each followed by a comma. A null or empty
        // list leaves the buffer unchanged, which the caller reads as "skip this group".
        if(splightListBeanList.get(pos).getLightList() != null && splightListBeanList.get(pos).getLightList().size() > 0) {
            for (int i = 0; i<splightListBeanList.get(pos).getLightList().size(); i++) {//获取所有灯光配置项
                // Elements of getLightList are cast to LightBean, so the list must hold only that
                // type.
                SplightListBean.LightBean lightBean = (SplightListBean.LightBean) splightListBeanList.get(pos).getLightList().get(i);
                if(lightBean.isSelect()) {
                    lightBuffer.append(lightBean.getName());
                    lightBuffer.append(",");
                }
            }
        }
    }

}
