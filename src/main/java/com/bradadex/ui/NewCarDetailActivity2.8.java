package com.bradadex.ui;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.video.common.utils.ScreenUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.hx.hxmessage.HxMessageManager;
import com.hx.hxmessage.listener.MessageCallBack;
import com.hx.ui.R;
import com.bradadex.adapter.ImageAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarSells;
import com.bradadex.model.CardetailPicVO;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.DensityUtils;
import com.bradadex.view.MyViewPager;
import com.bradadex.view.XRecyclerView3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Car detail page. The header builds the picture pager, title, price labels, installment,
 * VIP block, consult button and ad banner.
 */
public class NewCarDetailActivity2 extends BaseActivity2 implements
		XRecyclerView3.LoadingListener {

	private CarDetailVO carDetailVO;
	private StringBuffer carTitleBuff;
	private String carTitleStr;
	private String carid;
	private ImageAdapter imageadapter;
	RelativeLayout kucuntimelayout;
	TextView picnumber;
	TextView tv_newcarprice;
	TextView tv_shougou_price;
	private String imageUrl = "";
	private boolean isVip = false;
	private boolean isfankui = false;
	private List<CarSells> carsellList = new ArrayList<>();
	private boolean guoqi;
	private boolean isFirstGetData;

	private void initCarPic(CardetailPicVO carPicsVO,
							final BaseViewHolder holder) {
		try {
			Display display = getWindowManager().getDefaultDisplay();
			Point outSize = new Point();
			display.getSize(outSize);
			int width = outSize.x;
			// Pager height is three quarters of the screen width (4:3), e.g. 1080 px wide gives
			// 810 px high.
			int height = width * 3 / 4;
			MyViewPager viewpager = (MyViewPager) holder
					.getView(R.id.guide_view);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
			viewpager.setLayoutParams(params);
			// A video URL counts only when it is non-empty and not the placeholder "未知"; then the
			// adapter is built with the extra flag, otherwise without it.
			if (!TextUtils.isEmpty(carDetailVO.getCar().getVideoUrl()) && !"未知".equals(carDetailVO.getCar().getVideoUrl())) {
				// The census event fires only on the first bind with a video; later rebinds skip
				// it because the flag is cleared here.
				if (isFirstGetData) {
					isFirstGetData = false;
					census(523);
				}
				imageadapter = new ImageAdapter(this, true, true);
			}else {
				imageadapter = new ImageAdapter(this, true);
			}
			imageadapter.clear();
			imageadapter.addList(carPicsVO.getBiggerpiclist());

			// The share image comes from the first big picture, while the pager shows the
			// bigger-picture list; with no big pictures, a fixed app-download image is used.
			if(carPicsVO.getBigPicList().size()>0){
				imageUrl=(String) carPicsVO.getBigPicList().get(0);
			}else{
				imageUrl="http://www.bradadex.com/resource/web/mobile/img/appdown.jpg";
			}

			// With an empty picture list the counter is not touched and keeps whatever text it
			// had.
			if (imageadapter.getCount() > 0) {
				picnumber.setText("1/" + imageadapter.getCount());
			}

			if(isfankui){
				holder.getView(R.id.rl_fankui).setVisibility(View.VISIBLE);
			}else {
				holder.getView(R.id.rl_fankui).setVisibility(View.GONE);
			}
			viewpager.setAdapter(imageadapter);
			viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// Position is zero-based, so the first page reads "1/5" for five pictures.
					picnumber
							.setText(position + 1 + "/" + imageadapter.getCount());
				}

				@Override
				public void onPageScrolled(int position,
										   float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
			// This runs after the feedback block, so an expired car hides the feedback row even
			// when feedback is on, and its pictures cannot be swiped.
			if(guoqi){
				viewpager.setScrollable(false);
				holder.getView(R.id.guoqilayout).setVisibility(View.VISIBLE);
				holder.getView(R.id.kucunlayout).setVisibility(View.GONE);
				holder.getView(R.id.rl_fankui).setVisibility(View.GONE);
			}else{
				viewpager.setScrollable(true);
				holder.getView(R.id.guoqilayout).setVisibility(View.GONE);
				holder.getView(R.id.kucunlayout).setVisibility(View.VISIBLE);
			}


			kucuntimelayout = holder.getView(R.id.kucuntimelayout);

			// Stock days show only for VIP state "1"; an empty value still renders the label as
			// "库存天数：天".
			if (!TextUtils.isEmpty(BradaDexApplication.vipstate)&& BradaDexApplication.vipstate.equals("1")) {
				holder.setText(R.id.kucuntime,"库存天数："+(TextUtils.isEmpty(carPicsVO.getStoreDays())?"":carPicsVO.getStoreDays())+"天");
				kucuntimelayout.setVisibility(View.VISIBLE);
			} else {
				holder.setText(R.id.kucuntime,"");
				kucuntimelayout.setVisibility(View.GONE);
			}
			TextView tv_car_title = holder.getView(R.id.title);

			// 车辆标题信息拼接
			String titleCar = "";
			if (!TextUtils.isEmpty(carPicsVO.getShortAreaName())) {
				titleCar += "【" + carPicsVO.getShortAreaName() + "】   ";
			}
			// The buffer leaves out the area prefix that the displayed title has. If only the area
			// name is present, the title is not empty, so the buffer gets no fallback text and
			// stays empty.
			carTitleBuff = new StringBuffer();
			if (!TextUtils.isEmpty(carPicsVO.getYear())) {
				titleCar += carPicsVO.getYear() + "  ";
				carTitleBuff.append(carPicsVO.getYear()).append(" ");
			}
			if (!TextUtils.isEmpty(carPicsVO.getBrandFullName())) {
				titleCar += carPicsVO.getBrandFullName() + " ";
				carTitleBuff.append(carPicsVO.getBrandFullName()).append(" ");
			}
			if (!TextUtils.isEmpty(carPicsVO.getCarAuto())) {
				titleCar += carPicsVO.getCarAuto();
				carTitleBuff.append(carPicsVO.getCarAuto());
			}
			if (TextUtils.isEmpty(titleCar)) {
				carTitleBuff.append("品牌型号等信息未知");
				titleCar = "品牌型号等信息未知";
			}
			carTitleStr = titleCar;
			// Cartype "1" wins over the operating-use check; the operation icon appears only when
			// cartype is empty.
			if (!TextUtils.isEmpty(carPicsVO.getCartype()) && carPicsVO.getCartype().equals("1")) {
				tv_car_title.setText(Html.fromHtml(
						String.format(titleCar+"   <img src='%1$s'> ",
								R.drawable.icon_mortgage),
						new Html.ImageGetter() {
							@Override
							public Drawable getDrawable(String source) {
								// The img src holds the drawable resource id formatted as text, so
								// it is parsed back to an int here.
								int id = Integer.valueOf(source);
								int wight = DensityUtils.dp2px(
										NewCarDetailActivity2.this, 30);
								int height = DensityUtils.dp2px(
										NewCarDetailActivity2.this, 17);
								Drawable d = getResources().getDrawable(id);
								// 30x17 dp icon; the top of -5 lifts it slightly against the text
								// line.
								d.setBounds(0, -5, wight, height);
								return d;
							}

						}, null));
			} else if (TextUtils.isEmpty(carPicsVO.getCartype()) && !TextUtils.isEmpty(carPicsVO.getUsePurpose()) && carPicsVO.getUsePurpose().equals("营运")) {
				tv_car_title.setText(Html.fromHtml(
						String.format(titleCar+"   <img src='%1$s'> ",
								R.drawable.icon_operation),
						new Html.ImageGetter() {
							@Override
							public Drawable getDrawable(String source) {
								int id = Integer.valueOf(source);
								int wight = DensityUtils.dp2px(NewCarDetailActivity2.this, 30);
								int height = DensityUtils.dp2px(NewCarDetailActivity2.this, 17);
								Drawable d = getResources().getDrawable(id);
								d.setBounds(0, -5, wight, height);
								return d;
							}

						}, null));
			} else {
				tv_car_title.setText(titleCar);
			}

			TextView tv_retail_price = holder.getView(R.id.tv_retail_price);
			tv_newcarprice = holder.getView(R.id.tv_new_price);
			TextView tv_wholesale_price = holder.getView(R.id.tv_wholesale_price);
			tv_shougou_price = holder.getView(R.id.tv_buy_price);
			LinearLayout ll_vip_price = holder.getView(R.id.ll_vip_price);

			// setFlags replaces all paint flags, so VIP drops strike-through and non-VIP drops
			// anti-aliasing.
			if (isVip) {
				ll_vip_price.setVisibility(View.VISIBLE);
				tv_newcarprice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
			} else {
				ll_vip_price.setVisibility(View.GONE);
				tv_newcarprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
			}

			// Empty, "面议", "0" and "0.0" all mean no price; other zero spellings such as "0.00"
			// are shown as given. The same rule applies to the new, wholesale and buy prices
			// below.
			if (TextUtils.isEmpty(carPicsVO.getPrice()) || "面议".equals(carPicsVO.getPrice()) || "0".equals(carPicsVO.getPrice()) || "0.0".equals(carPicsVO.getPrice())) {
				tv_retail_price.setText("面议");
			} else {
				tv_retail_price.setText(carPicsVO.getPrice() + "万");
			}

			if (TextUtils.isEmpty(carPicsVO.getNewCarPrice()) || "面议".equals(carPicsVO.getNewCarPrice()) || "0".equals(carPicsVO.getNewCarPrice()) || "0.0".equals(carPicsVO.getNewCarPrice())) {
				tv_newcarprice.setText("");
			} else {
				tv_newcarprice.setText("新车" + carPicsVO.getNewCarPrice() + "万");
			}

			/*
			 * 拿到批发价和收购价
			 */
			if (TextUtils.isEmpty(carPicsVO.getPfPrice()) || "面议".equals(carPicsVO.getPfPrice()) || "0".equals(carPicsVO.getPfPrice()) || "0.0".equals(carPicsVO.getPfPrice())) {
				tv_wholesale_price.setText("批发价：--");
			} else {
				tv_wholesale_price.setText("批发价：" + carPicsVO.getPfPrice() + "万");
			}

			if (TextUtils.isEmpty(carPicsVO.getAssessPrice()) || "面议".equals(carPicsVO.getAssessPrice()) || "0".equals(carPicsVO.getAssessPrice()) || "0.0".equals(carPicsVO.getAssessPrice())) {
				tv_shougou_price.setText("收购价：暂无");
			} else {
				tv_shougou_price.setText("收购价：" + carPicsVO.getAssessPrice() + "万");
			}

			TextView tv_carinfo;
			if(TextUtils.isEmpty(carDetailVO.getCar().getInstallment())){
				holder.getView(R.id.ll_shoufu).setVisibility(View.GONE);
			}else {
				holder.getView(R.id.ll_shoufu).setVisibility(View.VISIBLE);
				holder.setText(R.id.tv_shoufu_des,carDetailVO.getCar().getInstallment()+"成首付，"+carDetailVO.getCar().getInstallmentMoney()+"开回家");
				holder.getView(R.id.ll_shoufu).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(NewCarDetailActivity2.this, LoanSchemeActivity.class);
						intent.putExtra("carId", carid);
						startActivity(intent);
					}
				});
			}
			if (isVip) {
				holder.getView(R.id.rl_open_vip).setVisibility(View.GONE);
			} else {
				holder.getView(R.id.rl_open_vip).setVisibility(View.VISIBLE);
				tv_carinfo = holder.getView(R.id.tv_carinfo);
				holder.setText(R.id.tv_car_tags,carDetailVO.getVipLable());
				holder.setText(R.id.tv_tag_des,carDetailVO.getPfDes());
			}
			holder.getView(R.id.tv_consult_price).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// With no sellers the click only shows a toast and sends nothing.
						if (carsellList == null || carsellList.size() <= 0) {
							Toast.makeText(NewCarDetailActivity2.this, "该卖家尚未开通此功能", Toast.LENGTH_SHORT).show();
							return;
						}
						CarSells carSells = null;
						// The seller whose mobile equals the owner's is preferred; otherwise the
						// first seller is used.
						for (int i = 0; i < carsellList.size(); i++) {
							// 优先选择与车主手机号一致的销售
							if (carDetailVO != null && carDetailVO.getUser() != null
									&& carDetailVO.getUser().getMobliePhone().equals(carsellList.get(i).getMobile())) {
								carSells = carsellList.get(i);
								break;
							}
						}
						if (carSells == null) {
							carSells = carsellList.get(0);
						}

						if (carSells != null) {
							addClue("15");
							// This local title is year plus brand only, not the header title
							// field.
							String carTitleStr = carDetailVO.getCar().getYear() + " " + carDetailVO.getCar().getBrandFullName();
							String photo = carDetailVO.getCar().getFirstSmallPic();
							// The car card is sent before the greeting text, both to the chosen
							// seller's chat id.
							sendCarMsg(carTitleStr, carid, photo, carSells.getHuanxinid());
							sendText("你好，请问这辆车最低多少钱？", carSells.getHuanxinid());
							Intent it = new Intent();
							it.setClass(NewCarDetailActivity2.this, ConsultPriceSuccessActivity.class);
							it.putExtra("carId", carid);
							it.putExtra("huanxinId", carSells.getHuanxinid());
							startActivity(it);
						}
					} catch (Exception e) {
					}
				}
			});

			LinearLayout ll_tuiguang = holder.getView(R.id.ll_tuiguang);
			SimpleDraweeView iv_tuiguang = holder.getView(R.id.iv_tuiguang);
			if(TextUtils.isEmpty(carDetailVO.getImgAd())){
				ll_tuiguang.setVisibility(View.GONE);
			}else{
				ll_tuiguang.setVisibility(View.VISIBLE);
				// The controller set below replaces this one and loads the same URI, adding the
				// resize listener.
				iv_tuiguang.setImageURI(Uri.parse(carDetailVO.getImgAd()));
				BaseControllerListener baseControllerListener = new BaseControllerListener<ImageInfo>(){
					@Override
					public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
						if (imageInfo == null) {
							return;
						}
						int imageWidth = imageInfo.getWidth();
						int imageHeight = imageInfo.getHeight();

						// The ad fills the screen width minus two x48 margins, and its height
						// keeps the image ratio. For example, a 1080 px screen with 48 px margins
						// gives 984; a 750x300 image gives 300*984/750 = 393 (integer division).
						int layoutWidth = ScreenUtils.getWidth(NewCarDetailActivity2.this)-getResources().getDimensionPixelSize(R.dimen.x48)*2;
						int layoutHeight = (imageHeight * layoutWidth / imageWidth);
						ViewGroup.LayoutParams layoutParams = iv_tuiguang.getLayoutParams();
						layoutParams.width = layoutWidth;
						layoutParams.height = layoutHeight;
						iv_tuiguang.setLayoutParams(layoutParams);
					}

					@Override
					public void onFailure(String id, Throwable throwable) {
					}

					@Override
					public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
					}
				};
				Uri uri = Uri.parse(carDetailVO.getImgAd());
				DraweeController draweeController = Fresco.newDraweeControllerBuilder().setControllerListener(baseControllerListener).setUri(uri).build();
				iv_tuiguang.setController(draweeController);
			}
			// The click listener is attached even when the ad row is hidden.
			iv_tuiguang.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommonJumpParams commonJumpParams = new CommonJumpParams(activity,carDetailVO.getImgJump());
					commonJumpParams.setClickType(carDetailVO.getCarDetailAdClickStatistic());
					ActivityJumpUtil.commonJump(commonJumpParams);
				}
			});

		}catch (Exception e){

		}
	}
	/**
	 * The extension message carries the car id, title, photo and the current app mobile. Send
	 * results are ignored.
	 */
	private void sendCarMsg(String title,String carID,String photo, String receiverId) { // 发送车辆消息
		Map<String, Object> carMsg = new HashMap<String, Object>();
		carMsg.put("carID",carID);
		carMsg.put("title",title);
		carMsg.put("photo",photo);
		carMsg.put("actMobile",BradaDexApplication.appmobile);
		HxMessageManager.getInstance().sendExtendMessage(title,carMsg,receiverId,0, new MessageCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onProgress(int i, String s) {

			}

			@Override
			public void onError(int i, String s) {
			}
		});
	}
	private void sendText(String hellowInfo, String receiverId) {
		// Empty text is not sent; send results are ignored.
		if (!TextUtils.isEmpty(hellowInfo)) {
			HxMessageManager.getInstance().sendTextMessage(hellowInfo, receiverId,0, new MessageCallBack() {
				@Override
				public void onSuccess() {

				}

				@Override
				public void onProgress(int i, String s) {

				}

				@Override
				public void onError(int i, String s) {
				}
			});
		}
	}

}
