package com.bradadex.ui;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.ImageAdapter;
import com.bradadex.db.Browsing;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AccountInfoModel;
import com.bradadex.model.BrowsingHistoryModel;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarSells;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.DensityUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.StringUtil;
import com.bradadex.view.DetailScrollView;
import com.bradadex.view.DetailViewPager;
import com.bradadex.view.FlowLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Car detail screen. It implements the scroll listener so that isToTop records whether the detail
 * scroll view is at its start.
 */
public class VipCarDetailActivity extends BaseActivity2 implements DetailScrollView.OnMyScrollChangeListener {
	TextView tvRetailPrice;//零售价
	TextView tvNewPrice;//新车价
	TextView tvWholesalePrice;//批发价
	TextView tvBuyPrice;//收购价
	TextView tvShoufuDes;
	TextView tvStockTime;
	TextView tvCarDescribe;
	TextView picnumber;
	TextView tvMile;
	TextView tvPaifang;
	TextView tvColor;
	TextView tvYearCheck;
	TextView tvInsuranceTime;
	TextView tvTransfer;
	TextView tvMortgage;
	TextView tvDesExpand;
	private String carTitleStr;
	TextView tvCarTitle;
	LinearLayout llVipPrice;
	private String carId;
	FlowLayout flowCarConfigInfo;
	private boolean isToTop = true;
	DetailViewPager viewPager;
	RelativeLayout rlFankui,rlDetailConfigure,rlLookDetail;
	private boolean isfankui;
	private boolean isHasConfig;
	LinearLayout llShoufu;
	private CarDetailVO carDetailVO;
	private String statistic;
	private List<CarSells> carsellList = new ArrayList<CarSells>();
	private List<String> carConfigInfoList = new ArrayList<>();
	private boolean isFirstGetData = true;
	private AccountInfoModel accountInfoModel = new AccountInfoModel();

	/**
	 * Fills the spec rows, up to six feature labels and the collapsible description. The labels
	 * come from carDetailVO, so carDetailVO must be set before this call.
	 */
	private void initCarInfo(final CarDetailVO.CarBean car) {
		// Mileage is shown in units of 万公里, so a journey of "3.5" reads "3.5万公里".
		tvMile.setText(TextUtils.isEmpty(car.getJourney()) ? "--":car.getJourney()+"万公里");
		tvPaifang.setText(TextUtils.isEmpty(car.getDischarge())?"--":car.getDischarge());
		tvStockTime.setText(TextUtils.isEmpty(car.getStoreDays()) ? "" : car.getStoreDays() + "天");
		tvColor.setText(TextUtils.isEmpty(car.getColor()) ? "--" : car.getColor());
		// Concatenating with "" compares the value as text, so only a transfer value of 1 or "1"
		// shows "能".
		tvTransfer.setText((car.getTransfer()+"").equals("1") ? "能":"不能");
		tvMortgage.setText(TextUtils.isEmpty(car.getMorgage()) ? "--" : car.getMorgage()+"按揭");

		if (!TextUtils.isEmpty(car.getInspectionYear())) {
			if (car.getInspectionYear().equals("未知")) {
				tvYearCheck.setText("未知");
			}else{
				tvYearCheck.setText(car.getInspectionYear() + "年" + car.getInspectionMonth() + "月");
			}
		}else{
			tvYearCheck.setText("未知");
		}

		if (!TextUtils.isEmpty(car.getInsuranceYear())) {
			if (car.getInsuranceYear().equals("未知")) {
				tvInsuranceTime.setText("未知");
			}else{
				tvInsuranceTime.setText("未知");
				tvInsuranceTime.setText(car.getInsuranceYear() + "年" + car.getInsuranceMonth() + "月");
			}
		}else{
			tvInsuranceTime.setText("未知");
		}

		// The list is cleared and the FlowLayout emptied before labels are added, so calling this
		// again does not duplicate labels.
		carConfigInfoList.clear();
		if (carDetailVO.getSpotshow() != null && carDetailVO.getSpotshow().size() > 0) {
			flowCarConfigInfo.setVisibility(View.VISIBLE);
			carConfigInfoList.addAll(carDetailVO.getSpotshow());
		}else{
			flowCarConfigInfo.setVisibility(View.GONE);
		}
		if (carConfigInfoList.size() > 0) {
			flowCarConfigInfo.removeAllViews();
			for (int i = 0; i < carConfigInfoList.size(); i++) {
				// Only the first six labels are inflated and the rest are dropped; with nine
				// labels, indexes 0 to 5 are shown.
				if (i < 6 ) {
					View view = buildLabel(carConfigInfoList.get(i),flowCarConfigInfo);
					if (view!=null) {
						flowCarConfigInfo.addView(view);
					}
				}
			}

		}

        if (isHasConfig) {
            rlDetailConfigure.setVisibility(View.VISIBLE);
        }else{
            rlDetailConfigure.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(car.getDescrible())) {
            rlLookDetail.setVisibility(View.GONE);
        }else{
            tvCarDescribe.setText(car.getDescrible());
        }

		// A positive ellipsis count on the last laid-out line means the text was cut off, so the
		// expand row is needed. This check runs after the empty-description branch and sets the
		// row's visibility again in every case.
		int count = tvCarDescribe.getLayout().getEllipsisCount(tvCarDescribe.getLineCount()-1);
		if (count>0) {
			rlLookDetail.setVisibility(View.VISIBLE);
		}else{
			rlLookDetail.setVisibility(View.GONE);
		}
        rlLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// Truncation is re-read on each tap: cut text expands to unlimited lines,
				// otherwise the text collapses back to three lines with an end ellipsis.
				int count = tvCarDescribe.getLayout().getEllipsisCount(tvCarDescribe.getLineCount()-1);
				if (count>0) {
					tvDesExpand.setText("收起");
					tvCarDescribe.setMaxLines(Integer.MAX_VALUE);
					tvCarDescribe.setEllipsize(null);
				}else{
					tvDesExpand.setText("展开全部");
					tvCarDescribe.setMaxLines(3);
					tvCarDescribe.setEllipsize(TextUtils.TruncateAt.END);
				}
            }
        });

	}

	/**
	 * The view is inflated with attachToRoot false, so it takes the FlowLayout's layout params but
	 * is only added by the caller.
	 */
	public View buildLabel(String label,FlowLayout viewGroup) {
		View view = LayoutInflater.from(this).inflate(R.layout.layout_car_config_info, viewGroup, false);
		TextView tv = (TextView) view.findViewById(R.id.tv_lable);
		tv.setText(label);
		return view;
	}
	/**
	 * Builds the title from area, year, brand and model, then sets the price rows and the VIP-only
	 * row.
	 */
	private void initCarTitlePrice(CarDetailVO.CarBean car) {
		StringBuffer buffer = new StringBuffer();
		if (!TextUtils.isEmpty(car.getShortAreaName())) {
			buffer.append("【").append(car.getShortAreaName()).append("】   ");
		}
		if (!TextUtils.isEmpty(car.getYear())) {
			buffer.append(car.getYear()).append(" ");
		}
		if (!TextUtils.isEmpty(car.getBrandFullName())) {
			buffer.append(car.getBrandFullName()).append(" ");
		}
		if (!TextUtils.isEmpty(car.getCarAuto())) {
			buffer.append(car.getCarAuto());
		}
		// The fallback text is used only when all four title parts were empty.
		if (TextUtils.isEmpty(buffer.toString())) {
			buffer.append("品牌型号等信息未知");
		}
		carTitleStr = buffer.toString();
		// The drawable's resource id goes into the img src as text, and the ImageGetter turns it
		// back into an int with Integer.valueOf.
		if (!TextUtils.isEmpty(car.getCartype())&&car.getCartype().equals("1")) {
			//抵
			String s = String.format(buffer.toString()+"   <img src='%1$s'> ", R.drawable.icon_mortgage);
			tvCarTitle.setText(Html.fromHtml(s, new Html.ImageGetter() {
				@Override
				public Drawable getDrawable(String source) {
					int r = Integer.valueOf(source);//source 为图片的资源id
					Drawable db = getResources().getDrawable(r);
					int w = DensityUtils.dp2px(VipCarDetailActivity.this, 30);
					int h = DensityUtils.dp2px(VipCarDetailActivity.this, 17);
					// The top edge of -5 lifts the icon 5 px and makes it h+5 px tall; at density
					// 2 the bounds are 60 by 39 px.
					db.setBounds(0,-5,w,h);
					return db;
				}
			},null));
		}else if(TextUtils.isEmpty(car.getCartype())&&!TextUtils.isEmpty(car.getUsePurpose())&&car.getUsePurpose().equals("营运")){
			//营运
			String s = String.format(buffer.toString()+"   <img src='%1$s'> ", R.drawable.icon_operation);
			tvCarTitle.setText(Html.fromHtml(s, new Html.ImageGetter() {
				@Override
				public Drawable getDrawable(String source) {
					int r = Integer.valueOf(source);//source 为图片的资源id
					Drawable db = getResources().getDrawable(r);
					int w = DensityUtils.dp2px(VipCarDetailActivity.this, 30);
					int h = DensityUtils.dp2px(VipCarDetailActivity.this, 17);
					db.setBounds(0,-5,w,h);
					return db;
				}
			},null));
		}else{
			tvCarTitle.setText(buffer.toString());
		}

		if (isVip()) {
			llVipPrice.setVisibility(View.VISIBLE);
            // setFlags replaces every paint flag. VIP users get anti-aliasing with no
            // strike-through, and other users get strike-through with no anti-aliasing.
            tvNewPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG); //无划线
        }else{
			llVipPrice.setVisibility(View.GONE);
            tvNewPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }

		// Empty, "面议", "0" and "0.0" all count as no price. Other zero forms such as "0.00" are
		// shown as numbers.
		if (TextUtils.isEmpty(car.getPrice())||"面议".equals(car.getPrice())||"0".equals(car.getPrice())||"0.0".equals(car.getPrice())) {
			tvRetailPrice.setText("面议");
		}else{
			String text = car.getPrice() + "万";
			tvRetailPrice.setText(text);
		}
		if (TextUtils.isEmpty(car.getNewCarPrice())||"面议".equals(car.getNewCarPrice())||"0".equals(car.getNewCarPrice())||"0.0".equals(car.getNewCarPrice())) {
			tvNewPrice.setText("");
		}else{
			tvNewPrice.setText("新车"+ car.getNewCarPrice()+ "万");
		}
		if (TextUtils.isEmpty(car.getPfPrice())||"面议".equals(car.getPfPrice())||"0".equals(car.getPfPrice())||"0.0".equals(car.getPfPrice())) {
			tvWholesalePrice.setText("批发价：--");
		}else{
			tvWholesalePrice.setText("批发价："+ car.getPfPrice()+ "万");
		}
		if (TextUtils.isEmpty(car.getAssessPrice())||"面议".equals(car.getAssessPrice())||"0".equals(car.getAssessPrice())||"0.0".equals(car.getAssessPrice())) {
			tvBuyPrice.setText("收购价：暂无");
		}else{
			tvBuyPrice.setText("收购价："+ car.getAssessPrice()+ "万");
		}
		if (TextUtils.isEmpty(car.getInstallment())) {
			llShoufu.setVisibility(View.GONE);
		}else{
			llShoufu.setVisibility(View.VISIBLE);
			// An installment of "3" with a money value of "5" reads "3成首付，5开回家".
			tvShoufuDes.setText(car.getInstallment() + "成首付，" + car.getInstallmentMoney() + "开回家");
		}


	}

	private void initCarPicInfo(CarDetailVO.CarBean car) {
		
		ImageAdapter imgAdapter ;
		
		if (!TextUtils.isEmpty(car.getVideoUrl()) && !"未知".equals(car.getVideoUrl())) {
			// Event 523 is sent only for the first video car loaded by this activity instance.
			if (isFirstGetData) {
				isFirstGetData = false;
				census(523);
			}
			imgAdapter = new ImageAdapter(this,true,true);
		}else{
			imgAdapter = new ImageAdapter(this,true);
		}
		
		imgAdapter.clear();
		
		if(car.getBiggerpiclist() != null){		
			//如果大图不为空的话，则将大图放入到ImageAdapter中
			imgAdapter.addList(car.getBiggerpiclist());
		}
		viewPager.setAdapter(imgAdapter);
		// With no pictures, the counter text is not updated.
		if(imgAdapter.getCount()>0){				
			picnumber.setText("1"+"/"+imgAdapter.getCount());
		}
		if(isfankui){
			rlFankui.setVisibility(View.VISIBLE);
		}else{
			rlFankui.setVisibility(View.GONE);
		}
		
		final ImageAdapter finalImgAdapter = imgAdapter;
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// The pager position starts at 0 and the counter starts at 1, so position 2 of 5
				// reads "3/5".
				picnumber.setText(position+1+"/"+ finalImgAdapter.getCount());
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		viewPager.setScrollable(true);
		// This runs after the isfankui branch, so the feedback row always ends up visible.
		rlFankui.setVisibility(View.VISIBLE);
	}


	//封装数据
	private void setHistory(CarDetailVO.CarBean car) {

		// Saves a browsing-history record for this car. Appending "" stores a null field as the
		// text "null".
		BrowsingHistoryModel browsingHistoryModel=new BrowsingHistoryModel();
		browsingHistoryModel.setCarId(car.getCarId()+"");
		browsingHistoryModel.setPrice(car.getPrice()+"");
		browsingHistoryModel.setBrandName(car.getBrandFullName()+"");
		browsingHistoryModel.setYear(car.getYear()+"");
		browsingHistoryModel.setJourney(car.getJourney()+"");
		browsingHistoryModel.setVideoUrl(car.getVideoUrl());
		browsingHistoryModel.setPublishDate(car.getPublishDate()+"");
		browsingHistoryModel.setFirstSmallPic(car.getFirstSmallPic()+"");
		if (carDetailVO.getUser() != null) {
			browsingHistoryModel.setCreditValue(carDetailVO.getUser().getCreditValue()+"");
			if (carDetailVO.getUser().getAreaName()!=null&&!carDetailVO.getUser().getAreaName().equals("")) {
				browsingHistoryModel.setAreaName(carDetailVO.getUser().getAreaName());
			}else{
				browsingHistoryModel.setAreaName("暂无");
			}

			if (!StringUtil.getNullStr(carDetailVO.getUser().getCompanyName()).equals("")) {
				browsingHistoryModel.setCompanyName(carDetailVO.getUser().getCompanyName());
			}else{
				browsingHistoryModel.setCompanyName("暂无");
			}

			// The phone number falls back from mobile to landline, then to the "车辆已过期"
			// placeholder.
			if (!TextUtils.isEmpty(carDetailVO.getUser().getMobliePhone())) {
				browsingHistoryModel.setMobliePhone(carDetailVO.getUser().getMobliePhone());
			}else if (!TextUtils.isEmpty(carDetailVO.getUser().getTellPhone())){
				browsingHistoryModel.setMobliePhone(carDetailVO.getUser().getTellPhone());
			}else{
				browsingHistoryModel.setMobliePhone("车辆已过期");
			}

		}



		//调用系统对象获取当期日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		// The date is stored as zero-padded year, month and day, each followed by its Chinese unit
		// character.
		Date date = new Date(System.currentTimeMillis());
		String currentDate = sdf.format(date);
		browsingHistoryModel.setBrowsingtime(currentDate);

		/**
		 * 此处由于发布人的职位多样化，所以用一个循环来获取到当前车辆的发布人是谁，然后
		 * 获取其环信id
		 */
		CarSells currentCarSells = null;
		if (carsellList != null && carsellList.size()>0) {
			for (int i = 0; i < carsellList.size(); i++) {
				// The seller whose mobile matches the publisher's mobile is chosen. If none
				// matches, the first seller in the list is used.
				if(carDetailVO.getUser()!=null && carsellList.get(i)!=null && !TextUtils.isEmpty(carDetailVO.getUser().getMobliePhone()) && !TextUtils.isEmpty(carsellList.get(i).getMobile())){
					if(carDetailVO.getUser().getMobliePhone().equals(carsellList.get(i).getMobile())){
						currentCarSells=carsellList.get(i);
						break;
					}
				}
			}
			if (currentCarSells == null) {
				//如果依然是空的话，那么采取默认
				currentCarSells=carsellList.get(0);
			}
			browsingHistoryModel.setHuanxinid(currentCarSells.getHuanxinid()+"");
		}else{
			browsingHistoryModel.setHuanxinid("");
		}


		Browsing browsing=new Browsing(this);
		browsing.saveContact(browsingHistoryModel);
	}

	@Override
	public void onScrollToStart() {
		// isToTop is true only after the view reaches its start; scrolling or reaching the end
		// clears it.
		isToTop = true;
	}

	@Override
	public void onScrollToEnd() {
		isToTop = false;
	}

	@Override
	public void onScrolling() {
		isToTop = false;
	}

	/**
	 * 功能描述：  用户信息
	 */
	private void getaccount() {
		// Any exception thrown while sending the request is swallowed, so the account request can
		// fail silently.
		try {
			Map<String, String> params = new HashMap<>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(this, HxServiceUrl.getbarguserinfo, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
				@Override
				public void execute(String result) {
					JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
					// JsonElement.toString keeps the JSON quotes, so the message is compared
					// against "\"success\"".
					if (json != null && json.has("message")
							&& (json.get("message") + "").equals("\"success\"") && json.has("bargUserInfo")) {
						//解析数据
						String bargUserInfo = json.get("bargUserInfo") +"";
						// accountInfoModel is replaced only on a success reply; otherwise it keeps
						// its earlier value.
						accountInfoModel = (AccountInfoModel) JsonUtil.jsonToBean(bargUserInfo, AccountInfoModel.class);
					}
				}

				@Override
				public void executeSuccess() {

				}

				@Override
				public void executeFailure(String error) {

				}
			});
		}catch (Exception e){}
	}



	private void addClue(String type, String otherRemarks) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("carId", carId);
		params.put("type", type);
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		//追加备注信息
		if(!TextUtils.isEmpty(otherRemarks)){
			params.put("beizhu", otherRemarks);
		}
		if (!TextUtils.isEmpty(statistic)) {
			params.put("position", statistic);
		}
		CustomerHttpClient.execute(this, HxServiceUrl.saverequire,
				params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {

					}

					@Override
					public void executeSuccess() {
						
					}

					@Override
					public void executeFailure(String error) {

					}
				},false);

	}
	//车架号查询
	private void do4sSeach(final String license) {
		// Looks up the brand by VIN, then opens the next screen and closes this one.
		Map<String, String> params = new HashMap<String, String>();
		params.put("vin", license);
		CustomerHttpClient.execute(this, HxServiceUrl.getbrandbyvin,
				params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						if(TextUtils.isEmpty(result)){
							return;
						}
						JsonObject obj = JsonUtil.jsonToGoogleJsonObject(result);
						if(obj==null){
							return;
						}
						// Quotes are stripped from the JSON text form, and a missing key gives "".
						String brandId = obj.has("brandId")?obj.get("brandId").toString().replaceAll("\"",""):"";
						String brandName = obj.has("brandName")?obj.get("brandName").toString().replaceAll("\"",""):"";
						String price = obj.has("price")?obj.get("price").toString().replaceAll("\"",""):"";
						census("698");

						// Both branches open the same jump type with the same bundle and then
						// finish this activity.
						if(!TextUtils.isEmpty(brandId)&&!TextUtils.isEmpty(brandName)&&!TextUtils.isEmpty(price)){
							//有
							Bundle bundle = new Bundle();
							bundle.putString("vin",license+"");
							bundle.putString("carId",carId+"");
							bundle.putString("from","698");
							CommonJumpParams params = new CommonJumpParams(VipCarDetailActivity.this, ActivityJumpUtil.jumpTypeArray[127]);
							params.setBundle(bundle);
							ActivityJumpUtil.commonJump(params);
							finish();
						}else{
							//没有
							Bundle bundle = new Bundle();
							bundle.putString("vin",license+"");
							bundle.putString("carId",carId+"");
							bundle.putString("from","698");
							CommonJumpParams params = new CommonJumpParams(VipCarDetailActivity.this, ActivityJumpUtil.jumpTypeArray[127]);
							params.setBundle(bundle);
							ActivityJumpUtil.commonJump(params);
							finish();
						}
					}

					@Override
					public void executeFailure(String error) {

					}

					@Override
					public void executeSuccess() {
						
					}
				});
	}

	private void jumpToJianCe() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this, HxServiceUrl.JIANCEFUWU,
				params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						JsonObject obj = JsonUtil.jsonToGoogleJsonObject(result);
						if (obj != null && obj.has("money")) {
							String money = "" + obj.get("money");
							if (!TextUtils.isEmpty(money)) {
								money.replaceAll("\"",  "");
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
									}
								});
							}
						}

					}

					@Override
					public void executeFailure(String error) {

					}

					@Override
					public void executeSuccess() {

					}
				},false);
	}
}
