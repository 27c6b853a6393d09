package com.bradadex.ui;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.PublishCarColorListAdapter;
import com.bradadex.fragment.NewFabuCarFragment;
import com.bradadex.model.EditCarVO;
import com.bradadex.model.MemoModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布二手车
 */
public class NewFabuCarActivity extends BaseActivity2 implements View.OnClickListener {
	
	/**
	 * Indexed directly by the numeric standard code, zero-based, so "0" gives 未知 and "7" gives 国六.
	 * This differs from oilsname and bigtypesname, which are indexed with code minus 1.
	 */
	public static String[] standardsname = { "未知", "国一", "国二", "国三", "国三+OBD", "国四", "国五", "国六" };
	
	private EditText yushouprice;//预售价格
	private TextView qiangxiantime;//强险时间
	private TextView paifangleixing;//排放类型
	private TextView nianshentime;//年审时间
	private TextView biansuqi;//变速器
	private TextView ranyouleixing;//燃油类型
	private TextView xiaoshoudaibiao;//销售代表
	private TextView shangpaitime;//上牌时间
	private TextView carxinghao;
	private TextView carleixing;
	private TextView nengguohu;
	private TextView bunengguohu;
	private EditText lichengshuru;
	private EditText cardescribe;//车辆描述
	
	private TextView tv_regist;
	private TextView tv_unregist;
	private TextView tv_feiyingyun;//非营运
	private TextView tv_yingyun;  //营运
	
	
	private EditText pifaprice;
	private LinearLayout ll_car_condition;//批发车况
	private LinearLayout shangpaitimelayout;//上牌时间容器
	
	private EditText et_report_url;
	private PublishCarColorListAdapter colorListAdapter;//车颜色
	
	private TextView tv_card_area;
	
	private TextView tv_car_brand;
	private TextView tv_car_brand_info;
	
	private TextView tv_anjie;
	private TextView tv_lingshou;
	private TextView tv_pifa;
	
	private TextView tv_baotuihuan;
	private TextView tv_after_sell;
	private TextView tv_shoufu_1,tv_shoufu_2,tv_shoufu_3,tv_shoufu_5;
	
	private TextView tv_transfer1,tv_transfer2,tv_transfer3;
	private TextView tv_buqi1,tv_buqi2,tv_buqi3,tv_buqi4;
	private TextView tv_banjin1,tv_banjin2,tv_banjin3,tv_banjin4;
	
	private String id = "";
	NewFabuCarFragment tupianshangchuanfragment = new NewFabuCarFragment();
	NewVideoUploadFragment newVideoUploadFragment = new NewVideoUploadFragment();
	private NewFabuCarVinPic newFabuCarVinPic=new NewFabuCarVinPic();
	
	private String bigType = "";
	private String bigTypestr = "";
	private String parSerial = "";//品牌
	private String sonSerial = "";//车系
	private String carType = "";
	private String brandStr = "";//品牌型号描述
	private String iscard = "1";//是否上牌
	
	private String useYear = "";
	private String useMonth = "";
	private String color = "";
	private List<String> colorList = null;
	private String carAuto = "";
	private String oilWear = "";
	/**
	 * Indexed with the oil code minus 1, so "1" gives 汽油 and "5" gives 燃气. A code of 0 or above 5
	 * throws and is swallowed by the catch around the car fields.
	 */
	String[] oilsname = { "汽油", "柴油", "电力", "混合动力", "燃气" };
	private String standard = "";
	private String insuranceYear = "";
	private String insuranceMonth = "";
	private String inspectionYear = "";
	private String inspectionMonth = "";
	private String transfer = "1";
	private String carForuse="1";
	private String mortgage="1";
	private String salePhone = "";
	private String saleUser = "";
	
	private RelativeLayout ll_tuijian,ll_gengxin;//推荐车辆框，刷新框
	private boolean gengxin = false, tuijian = false;//是否刷新，是否推荐车辆
	private ImageView iv_update_select;
	private ImageView iv_recommend_select;
	
	
	
	private String updateId = "";//刷车id
	private String recommendId = "";//推荐车辆id
	
	private TextView tv_genxin_price,tv_tuijian_price;//刷新费用，推荐车辆费用
	private TextView tv_genxin_price_des,tv_tuijian_price_des;//刷新天数，推荐小时数
	private FrameLayout fl_update_recommend;//升级推广，升级推广可用布局容器
	private ImageView iv_update_recommend;//升级推广勾选按钮
	private TextView tv_update_recommend;//升级推广内容
	private boolean isSelectUpdateRecommend=true;//是否选择刷新和推荐
	private boolean isCanEditReport=true;//是否可以编辑检测报告
	
	
	
	private String isReplacement = "";//包退换
	private String guarantee = "";//三包
	private String installment = "";//分期
	private String licenseArea = "";//牌照区
	private String licenseAreaName  = "";//牌照区名称
	private String saleType = "";//销售类型
	
	private String transferCount = "";
	private String touchInfo = "";
	private String sheetMetal = "";
	private String[] accidentInfo = new String[7];
	
	
	/**
	 * Loads the car identified by id from editCar.json and fills the form for editing. Network
	 * errors only show a toast. Exceptions thrown while building the request are swallowed.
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
									
									// The same response is parsed twice. It is read once as
									// EditCarVO for the promotion options and once as a JsonObject
									// for the car fields. An empty response skips only the first
									// pass.
									if (!TextUtils.isEmpty(response)) {
										EditCarVO editCarVO = new Gson().fromJson(response, EditCarVO.class);
										if (editCarVO.getDailyUpdate() != null) {
											List<EditCarVO.DailyUpdateBean> dailyUpdate = editCarVO.getDailyUpdate();
											for (int i = 0; i < dailyUpdate.size(); i++) {
												EditCarVO.DailyUpdateBean dailyUpdateBean = dailyUpdate.get(i);
												try {
													// In dailyUpdate, isFree 2 is the refresh option and
													// isFree 4 is the recommendation option. Each is
													// preselected only when its updateSwitch is "0". The
													// per-entry try keeps one malformed entry from
													// stopping the rest.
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
										
										
										
										// Any updateType other than "0" or "1" leaves
										// isSelectUpdateRecommend at its current value, which
										// starts as true.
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
										// JsonElement.toString keeps the surrounding quotes of a
										// JSON string, which is why the comparison below includes
										// them.
										message = mainObject.get("message").toString();
									} else {
										// This branch runs inside runOnUiThread, so the new
										// Handler binds to the main looper and the toast shows
										// after this run returns. getAppUserInfo is called here
										// because the early return skips the call at the end.
										Handler handler = new Handler();
										handler.post(new Runnable() {

											@Override
											public void run() {
												Toast.makeText(
														NewFabuCarActivity.this,
														"获取车辆信息失败", 0).show();
											}
										});
										getAppUserInfo();
										return;
									}
									
									
									// The registration flag is applied before the success check,
									// so it updates the toggle even when message is not success.
									// Because toString keeps quotes on a JSON string, only an
									// unquoted value such as 1 or 0 matches the branches below. A
									// quoted value still overwrites iscard.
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
									
									
									// The "message" value is the raw JSON text of the element,
									// quotes included, so success is matched against the quoted
									// literal rather than plain success.
									if (message.equals("\"success\"")) {
										if (mainObject.has("car")) {
											EditCarModel carModel = (EditCarModel) JsonUtil.jsonToBean(mainObject.get("car").toString(), EditCarModel.class);
											if (carModel != null) {
												try {
													carxinghao.setText("修改");
													
													brandStr = carModel.getBrandStr();
													tv_car_brand.setText(brandStr);
													
													StringBuffer sb = new StringBuffer();
													
													//类型
													if (!TextUtils.isEmpty(carModel.getBigType())) {
														bigType = carModel.getBigType();
														// The type code is one-based. A non-numeric or
														// out-of-range code throws, and the catch at the end
														// of this block then skips every remaining car and
														// memo field, including the summary line.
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
														ranyouleixing.setText(oilsname[Integer.parseInt(oilWear) - 1]);
														sb.append(oilsname[Integer.parseInt(oilWear) - 1]).append(" • ");
													}
													
													if (!TextUtils.isEmpty(carModel.getCarType())) {
														carType = carModel.getCarType();
													}
													
													// A price of 面议 leaves the price field empty, so it
													// is not shown as a number.
													if (!TextUtils.isEmpty(carModel.getMoney()) && !"面议".equals(carModel.getMoney())) {
														yushouprice.setText(carModel.getMoney());
													}
													if (!TextUtils.isEmpty(carModel.getJourney())) {
														lichengshuru.setText(carModel.getJourney());
													}
													if (!TextUtils.isEmpty(carModel.getColor())) {
														color = carModel.getColor();
														// colorList must already be filled here. The first
														// entry whose ParamsUtil value equals the stored
														// color is selected.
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
													// A stored license value locks the VIN input.
													// Without one, the VIN stays editable.
													if (!TextUtils.isEmpty(carModel.getLicense())) {
														newFabuCarVinPic.setVinText(carModel.getLicense());
														newFabuCarVinPic.setCanEditVin(false);
													}else {
														newFabuCarVinPic.setCanEditVin(true);
													}
													// memo is a JSON string nested inside the car object
													// and is parsed separately.
													if (!TextUtils.isEmpty(carModel.getMemo())) {
														MemoModel memoModel = (MemoModel) JsonUtil.jsonToBean(carModel.getMemo(), MemoModel.class);
														if (memoModel!=null) {
															if (!TextUtils.isEmpty(memoModel.getVin())) {
																newFabuCarVinPic.setvinpic(memoModel.getVin());
															}
															// A stored report URL locks the field, and
															// isCanEditReport records that state.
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
															
															// Shown as name(phone). For example, saleUser "A"
															// with salePhone "123" gives "A(123)". Either part
															// is omitted when empty.
															StringBuffer saleAdvisorStr=new StringBuffer();
															String saleUser = memoModel.getSaleUser();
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
															
															String isReplacementTemp = memoModel.getIsReplacement();
															if (isReplacementTemp != null && !isReplacementTemp.equals("")) {
																isReplacement = isReplacementTemp;
																// Only "1" selects the option. Other non-empty
																// values are stored but leave the view unselected.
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
															
															String tradePrice = memoModel.getTradePrice();
															if (!TextUtils.isEmpty(tradePrice)) {
																pifaprice.setText(tradePrice);
																// A trade price reveals the wholesale condition
																// block, just as saleType "3" does.
																ll_car_condition.setVisibility(View.VISIBLE);
															}
															
															try {
																String standardTemp = memoModel.getStandard();
																// "未知" and text containing "??" are skipped, so only
																// numeric codes reach the index. A parse or index
																// failure clears both the field and the label. This
																// is the last summary part, so no separator follows
																// it.
																if (!TextUtils.isEmpty(standardTemp) && !standardTemp.equals("未知") && !standardTemp.contains("??")) {
																	standard = standardTemp;
																	paifangleixing.setText(standardsname[Integer.parseInt(standard)]);
																	sb.append(standardsname[Integer.parseInt(standard)]);
																}
															} catch (Exception e2) {
																paifangleixing.setText("");
																standard = "";
															}
															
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
															
															
															// The down-payment options 1, 2, 3 and 5 are
															// mutually exclusive, so the other three are
															// cleared. Other values are stored without changing
															// the views.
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
															
															// Values outside 1 to 3 are stored but select no
															// transfer-count option.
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
															
															// Any value other than 1 to 3 falls through to the
															// fourth option.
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
															
															// As with touchInfo, any value other than 1 to 3
															// selects the fourth option.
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
																// accidentInfo is a comma-separated list of codes,
																// and each code is selected on its own.
																String[] split = accidentInfoTemp.split(",");
																for (int i = 0; i < split.length; i++) {
																	selectAccident(split[i]);
																}
															}
														}
													}
													
													tv_car_brand_info.setVisibility(View.VISIBLE);
													tv_car_brand_info.setText(sb.toString());
												} catch (Exception e2) {
												}
											}
										}
										
										
										// parSerial and sonSerial each have their own try, so a
										// bad brand entry does not stop the series entry. An empty
										// id keeps the previous value.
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
										

										// The registration date is shown only when both year and
										// month are present.
										if (mainObject.has("useYear") && mainObject.has("useMonth")) {

											// The quotes that toString leaves on JSON strings are
											// stripped here so the label reads as plain year and
											// month digits.
											useYear = mainObject.get("useYear").toString().replace("\"", "");
											useMonth = mainObject.get("useMonth").toString().replace("\"", "");

											shangpaitime.setText(useYear + "年" + useMonth + "月");
										}

										// 获取车辆图片


										
										try {
											if (mainObject.has("bigPicList")) {
												JsonArray picList = JsonUtil.jsonToGoogleJsonArray(mainObject.get("bigPicList").toString());
												if (picList != null) {
													if (picList.size() > 0) {
														ArrayList<String> picUrls = new ArrayList<String>();
														for (int i = 0; i < picList.size(); i++) {
															// The quote stripping removes any quotes left inside
															// each URL string.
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
										
										
										

										// Called only after a success message, once all loaded
										// fields are in place.
										topifa();

									} else {
										
										Handler handler = new Handler();
										handler.post(new Runnable() {

											@Override
											public void run() {
												Toast.makeText(
														NewFabuCarActivity.this,
														"获取车辆信息失败", 0).show();
											}
										});

									}

									// Reached after both success and non-success messages. It is
									// not reached when the response does not parse or has no
									// message.
									getAppUserInfo();

								}

							});
						}

						@Override
						public void executeFailure(String s) {
							// The failure toast is posted through a handler instead of touching
							// the UI from the callback directly. Duration 0 is Toast.LENGTH_SHORT.
							CommonUtils.getHandler().post(new Runnable() {

								public void run() {

									Toast.makeText(NewFabuCarActivity.this,
											"获取车辆信息失败", 0).show();

								}
							});
						}
					}, false);
		} catch (Exception e) {
		}
	}
}
