package com.bradadex.ui;

import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bradadex.model.BrandLimitBean;
import com.bradadex.model.VinGetCarInfoBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ParamsUtil;
import java.util.HashMap;
import java.util.Map;

public class NewFabuCarActivity extends BaseActivity2 implements
		View.OnClickListener {

	public static String[] standardsname = { "未知", "国一", "国二", "国三", "国三+OBD", "国四", "国五","国六" };

	private BrandLimitBean brandLimitBean;

	private NestedScrollView scrollview;

	private LinearLayout ll_brand_analysis;
	// leixing or 微面 微卡还是大货车
	private String bigType = "";
	private String bigTypestr = "";
	private String parSerial = "";
	// zi brand code
	private String sonSerial = "";
	// car Type code
	private String carType = "";
	private String brandStr = "";
	private String useYear = "";
	private String useMonth = "";
	// 变速，自动
	private String carAuto = "";
	// 燃油
	private String oilWear = "";
	// 排放标准 string
	private String standard = "";
	// 排放标准 chinese
	private String standardstr = "";
    
	private int shangPaiYear = 2018;  //默认上牌时间
	private int shangPaiMonth = 6;
    
  
    private TextView carleixing;
    private TextView biansuqi;
    private TextView paifangleixing;
    private TextView ranyouleixing;
    private TextView shangpaitime;
    private TextView carxinghao;
    private TextView tv_car_brand;
    private TextView tv_car_brand_info;
	/**
	 * Asks the server for a car configuration by model code and/or VIN and fills the form from the
	 * reply. Either argument may be empty; an empty one is left out of the query.
	 */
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
					// Views are only touched on the UI thread, so the parsed reply is applied
					// there.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								// Cleared first so that an earlier brand pick does not survive a
								// reply without brand data or a lookup without a VIN.
								brandLimitBean = null;
								StringBuffer sb=new StringBuffer();
								//设置轿车等类型
								if (!TextUtils.isEmpty(vinGetCarInfoBean.getLevelCode())) {
									bigType = vinGetCarInfoBean.getLevelCode();
									bigTypestr = ParamsUtil.getCarTypeName(bigType);
									carleixing.setText(bigTypestr);
									// Each known part is followed by " • "; fuel is added last
									// with no separator.
									sb.append(bigTypestr).append(" • ");
								} else {
									bigType = "";
									bigTypestr="";
									carleixing.setText("");
								}
								//设置变速器
								String biansuxiang = vinGetCarInfoBean.getBiansuxiang();
								if (!TextUtils.isEmpty(biansuxiang)) {
									// An unrecognised code is still stored, so the completeness
									// check below treats the transmission as known.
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
									// huanbao must be an index from 0 to 7 into standardsname; for
									// example "5" gives 国五. Any other value throws, and the catch
									// below skips every later step, including brand and
									// registration time.
									standardstr = standardsname[Integer.parseInt(standard)];
									paifangleixing.setText(standardstr);
									sb.append(standardstr).append(" • ");
								} else {
									// 没有环保数据时按上牌年份推算
									if (!TextUtils.isEmpty(useYear)) {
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
								// Brand, series and model are only taken from VIN lookups.
								if ((!TextUtils.isEmpty(vin)) && (vinGetCarInfoBean.getBrand() != null) && (!TextUtils.isEmpty(vinGetCarInfoBean.getBrand().getId()))) {
									brandLimitBean = new BrandLimitBean();
									StringBuffer sb1 = new StringBuffer();
									brandLimitBean.setFirstBrandId(vinGetCarInfoBean.getBrand().getId());
									// The brand ID goes into firstBrandId, the series ID into
									// secondId and the model ID into lastId.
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
									sonSerial = vinGetCarInfoBean.getCarSerial().getId();
									carType = vinGetCarInfoBean.getCarType().getId();
								}
								//设置上牌时间
								if (!TextUtils.isEmpty(vinGetCarInfoBean.getUseYear())) {
									shangPaiYear = Integer.valueOf(vinGetCarInfoBean.getUseYear());
									useYear = vinGetCarInfoBean.getUseYear();
									// The month is parsed together with the year. For example,
									// "2016" and "3" show as 2016年3月.
									shangPaiMonth = Integer.valueOf(vinGetCarInfoBean.getUseMonth());
									useMonth = vinGetCarInfoBean.getUseMonth();
									String chelengshustrstr = shangPaiYear + "年" + shangPaiMonth + "月";
									shangpaitime.setText(chelengshustrstr);
									int[] shangpaitimess = { shangPaiYear,shangPaiMonth };
									setInspectInsuranceTime(shangpaitimess);
								} else {
									// With no registration date, the model year is used with the
									// current month. With the default month of 6, model year 2017
									// shows as 2017年6月.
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
}
