package com.bradadex.ui;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.ImageAdapter;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarDeitalConditionBean;
import com.bradadex.model.CarDetailPersonalCarBean;
import com.bradadex.model.CarDetailPfCarBean;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarInfo2VO;
import com.bradadex.model.CarInfoVO;
import com.bradadex.model.CarSells;
import com.bradadex.model.CarShichangVO;
import com.bradadex.model.CarTongPinpaiVO;
import com.bradadex.model.CarTongjiaweiVO;
import com.bradadex.model.CarTuiJianVO;
import com.bradadex.model.CardetailPicVO;
import com.bradadex.model.FeedBackBean;
import com.bradadex.model.UserModel;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.XRecyclerView3;
import java.util.ArrayList;
import java.util.List;

/**
 * Car detail screen. Reads the car id and listing flags from the intent, sends a census code, and
 * shows the details as typed rows in one list.
 */
public class NewCarDetailActivity2 extends BaseActivity2 implements XRecyclerView3.LoadingListener{
	
	private ImageAdapter imageadapter;
	private boolean newcar = false;// 判断车辆是否可以参与新车竞价
	private boolean pifa = false;// 判断车辆是否可以参与批发会
	private boolean hotcar = false;// 判断车辆是否是热卖车
	private boolean personalcar = false;// 判断车辆是否是认证车商车辆
	private boolean dijia = false;// 判断车辆是否是整车底价
	private String carid, statistic, from;
	private String bidding;
	private String license;
	private boolean isVip = false;
	private CarDetailVO carDetailVO;
	private CarShichangVO carShichangVO;
	private BaseAdapter adapter;
	XRecyclerView3 recycle;
	private RelativeLayout rl_share_to_hx_friend;

	RelativeLayout weixinzhaopianlayout,weixinxiaochengxu,rl_cheyouquan;
	TextView weixinhaoyoutext;
	FrameLayout fl_shareinfo;
	private LinearLayout newshare_common;
	
	
	/**
	 * 保存为订阅
	 * */
	private void savesearch(CarFilter carFilter) {
		// Saves carFilter as a subscription through SAVESEARCH. On success it shows a toast and
		// opens the subscription list. Any other message is shown as returned.
		CarService.filterDatadingyue(carFilter, new CustomerHttpClient.HttpConnectionCallback() {
			@Override
			public String fail(String result) {
				// Shows whatever text the client passes back on failure.
				Toast.makeText(NewCarDetailActivity2.this, result,
						Toast.LENGTH_SHORT).show();
				return null;
			}
			@Override
			public void execute(String result) {
				// The reply can arrive after the screen is finishing or destroyed. Stop here so no
				// toast or activity is started from it.
				if (isFinishing() || isDestroyed()) {
					return;
				}
				// If the body does not parse or has no message, nothing is shown.
				JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
				if (jsonObject != null && jsonObject.has("message")) {
					final String pageinfo = jsonObject.get("message").toString();
					// toString() returns the JSON form of the element, so a string message arrives
					// wrapped in quotes and the comparison has to include them.
					if (pageinfo.equals("\"success\"")) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(NewCarDetailActivity2.this, "保存成功",
										Toast.LENGTH_SHORT).show();
								Intent intent = new Intent();
								intent.setClass(NewCarDetailActivity2.this,
										MySubscription.class);
								startActivity(intent);
							}
						});
					} else {
						handler.post(new Runnable() {
							public void run() {
								// pageinfo still carries the JSON quotes here, so a string message
								// is shown with its surrounding quotes.
								Toast.makeText(NewCarDetailActivity2.this,
										"" + pageinfo, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}
		}, HxServiceUrl.SAVESEARCH);
	}
	

	private Handler handler;

	private UserModel userModel;
	private List<CarSells> carsellList = new ArrayList<CarSells>();
	CommonAdapterRecyclerView jiaweiadapter;
	CommonAdapterRecyclerView pinpaiadapter;
	/**
	 * Comma-terminated list of car ids already opened, as read from SPUtils before this visit is
	 * added.
	 */
	private String clickCarIds;
	/**
	 * True when this car id was not yet in clickCarIds on entry.
	 */
	private boolean isShowCall;


	/**
	 * Reads extras and saved state, picks the census code, and builds the share bar, the row
	 * adapter and the two similar-car adapters. Both similar-car adapters start with empty lists.
	 */
	private void initView() {
		// Only the exact value "1" counts as VIP. Null, empty or any other value means not VIP.
		if (!TextUtils.isEmpty(BradaDexApplication.vipstate)
				&& "1".equals(BradaDexApplication.vipstate)) {// 1：VIP,0：普通
			isVip = true;
		} else {
			isVip = false;
		}
		from = getIntent().getStringExtra("from");
		statistic = getIntent().getStringExtra("statistic");
		carid = getIntent().getStringExtra("carid");
		bidding = getIntent().getStringExtra("bidding");
		// clicked_carids holds every car id opened on this device, each followed by a comma, e.g.
		// "101,202,". The call option shows only on the first visit to an id, and that visit
		// records the id.
		clickCarIds = SPUtils.getString(this,"clicked_carids");
		if (TextUtils.isEmpty(clickCarIds))
		{
			isShowCall = true;
			// First entry ever: store the id with its comma, e.g. carid 101 stores "101,".
			SPUtils.putString(this,"clicked_carids",carid+",");
		}else
		{
			// The trailing comma is part of the match, so "101," is searched for, not "101".
			if (clickCarIds.contains(carid+",")) {//包含,已拨打过电话
				isShowCall = false;
			}else {//不包含,未拨打过电话
				isShowCall = true;
				// Append to the end, e.g. "101," plus carid 202 becomes "101,202,". The list only
				// grows.
				SPUtils.putString(this,"clicked_carids",clickCarIds+carid+",");
			}
		}
		newcar = getIntent().getBooleanExtra("newcar", false);
		pifa = getIntent().getBooleanExtra("pifa", false);
		hotcar = getIntent().getBooleanExtra("hotcar", false);
		personalcar = getIntent().getBooleanExtra("personalcar", false);
		dijia = getIntent().getBooleanExtra("dijia", false);
		// Only the first true flag counts, checked in the order pifa, newcar, hotcar, personalcar,
		// dijia. With none set, the default census code is sent.
		if (pifa) {
			census(99);
		} else if (newcar) {
			census(100);
		} else if (hotcar) {
			census(354);
		} else if (personalcar) {
			census(359);
		} else if (dijia) {
			census(370);
		} else {
			census(24);
		}
		newshare_common = (LinearLayout) findViewById(R.id.newshare_common);
		weixinzhaopianlayout = (RelativeLayout) findViewById(R.id.weixinzhaopianlayout);
		rl_share_to_hx_friend = (RelativeLayout) findViewById(R.id.rl_share_to_hx_friend);
		rl_share_to_hx_friend.setVisibility(View.VISIBLE);
		weixinxiaochengxu = (RelativeLayout) findViewById(R.id.weixinxiaochengxu);
		weixinxiaochengxu.setVisibility(View.GONE);
		rl_cheyouquan = (RelativeLayout) findViewById(R.id.rl_cheyouquan);
		weixinhaoyoutext = (TextView) findViewById(R.id.weixinhaoyoutext);
		weixinhaoyoutext.setText("微信小程序");
		
		fl_shareinfo.setVisibility(View.VISIBLE);
		carShichangVO = new CarShichangVO();
		imageadapter = new ImageAdapter(NewCarDetailActivity2.this);
		// One adapter renders every row. getItemViewType picks the row type from the class of the
		// data item, and getViewHolder builds the matching holder. A new row class needs an entry
		// in both.
		adapter = new BaseAdapter(this) {

			// The view type constants must stay distinct. Their values only need to agree between
			// the two methods.
			final int ListHeadPic = 1;// 头部的车辆图片、标题、价格、灵判
			final int ListCarInfo = 2;// 车辆信息
			final int ListCarInfo2 = 3;// 添加卖车意向和画质检测
			final int ListShiChang = 4;// 市场价格
			final int CarTongpingpai = 6;// 商家卖的同品牌的创
			final int CarTongjiawei = 7;// 商家卖的同价位的车
			final int CarTuijian = 8;// 猜你喜欢
			final int FEED_BACK = 1234;//我要反馈
			final int CAR_CONDITION = 1235;//车况检测
			final int PERSONAL_CAR = 1236;//车商认证 车商和 车
			final int PF_CAR = 1238;//个人认证 车商和 车
			@Override
			public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {

				BaseViewHolder baseViewHolder = null;
				switch (viewType) {
					case ListHeadPic:
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_pics,
										null, false), new BaseViewHolder.Callbacks2() {

							@Override
							public void onItemLongClick(BaseViewHolder holder, View v, int position) {

							}

							@Override
							public void onItemClick(BaseViewHolder holder, View v, int position) {
								switch (v.getId()) {
									case R.id.rl_open_vip:
										if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
											Intent intent = new Intent();
											intent.setClass(NewCarDetailActivity2.this, ToolLogin.class);
											// Not logged in (no appmobile): open login with
											// request code 24 instead of the VIP page.
											startActivityForResult(intent, 24);
										} else {
											//购买成为vip
											BaseActivity.census(237);
											Intent intent1 = new Intent();
											intent1.putExtra("type", 237);
											intent1.setClass(NewCarDetailActivity2.this, VipIntroduceActivity.class);
											startActivity(intent1);
										}
										break;
									case R.id.rl_fankui:
										Intent intent = new Intent();
										intent.setClass(NewCarDetailActivity2.this, CarFeedbackActivity.class);
										intent.putExtra("carId", carDetailVO.getCar().getCarId());
										intent.putExtra("carPic", carDetailVO.getCar().getFirstSmallPic());
										//标题格式：【地区】年份 品牌 车型
										String shortAreaName = carDetailVO.getCar().getShortAreaName();
										String year = carDetailVO.getCar().getYear();
										String brandFullName = carDetailVO.getCar().getBrandFullName();
										String carAuto = carDetailVO.getCar().getCarAuto();
										// Title format is 【area】year brand model, with the
										// brackets only when the area is set. E.g. area 杭州, year
										// 2015, brand 大众朗逸, model 1.6L gives "【杭州】2015 大众朗逸 1.6L".
										// Without an area it starts at the year. A null part is
										// appended as the text "null".
										StringBuffer stringBuffer = new StringBuffer();
										if (!TextUtils.isEmpty(shortAreaName)) {
											stringBuffer.append("【");
											stringBuffer.append(shortAreaName);
											stringBuffer.append("】");
										}
										String carTitle = stringBuffer.append(year).append(" ").append(brandFullName).append(" ").append(carAuto).toString();
										intent.putExtra("carTitle", carTitle);
										startActivity(intent);
										break;
								}
							}


							@Override
							public void bind(BaseViewHolder holder, Object itemData) {
								if (itemData instanceof CardetailPicVO) {
									CardetailPicVO cardetailPicVO = (CardetailPicVO) itemData;
									try {
										initCarPic(cardetailPicVO, holder);
									} catch (Exception e) {
									}
								}
							}
						});
						// These are the child ids that the onItemClick switch below handles.
						baseViewHolder.setItemChildViewClickListener(R.id.rl_open_vip,R.id.rl_fankui);
						break;

					case ListCarInfo:// 2车辆信息
						// This row inflates against parent without attaching, so its root keeps
						// the layout params from XML. The rows that pass null drop them.
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_car_info, parent,
										false), new BaseViewHolder.Callbacks2() {
									@Override
									public void onItemLongClick(BaseViewHolder holder, View v, int position) {

									}

									@Override
									public void onItemClick(BaseViewHolder holder, View v, int position) {
									}

									@Override
									public void bind(BaseViewHolder holder, Object itemData) {
										if (itemData instanceof CarInfoVO) {
											CarInfoVO carInfoVO = (CarInfoVO) itemData;
											try {
												// license is set as a side effect of binding this
												// row, so it holds a value only after the car info
												// row has bound once.
												license = carInfoVO.getLicense();//车牌
												initCarInfo(carInfoVO, holder);
											} catch (Exception e) {
											}
										}
									}
								});
						break;

					case ListCarInfo2:// 3
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_car_info_2,
										null, false), new BaseViewHolder.Callbacks2() {
									@Override
									public void onItemLongClick(BaseViewHolder holder, View v, int position) {

									}

									@Override
									public void onItemClick(BaseViewHolder holder, View v, int position) {
										try {
											switch (v.getId()) {
												case R.id.alllayout:
												case R.id.ll_sell_car:
													// Cars whose ispersoncar is "1" do not open a seller
													// page.
													if (!TextUtils.isEmpty(carDetailVO.getIspersoncar()) && carDetailVO.getIspersoncar().equals("1")) {
														return;
													}
													doaddLine("35", "查看TA的车库");
													CarInfo2VO carInfo2VO;
													// The clicked position may be this row or the one
													// after it. If the item there is not a CarInfo2VO,
													// the previous item is used. A wrong type there
													// throws, and the outer catch drops the click.
													if (getData().get(position) instanceof CarInfo2VO) {
														carInfo2VO = (CarInfo2VO) getData().get(position);
													} else {
														carInfo2VO = (CarInfo2VO) getData().get(position - 1);
													}
													census(12);

													CarDetailVO.Store store = carDetailVO.getStore();
													// Nothing opens while userModel is null.
													if (userModel != null) {
														// A store with an oname opens the store page.
														// Otherwise the company info page opens.
														if (store != null && !TextUtils.isEmpty(store.getOname())) {
															Intent intent = new Intent(NewCarDetailActivity2.this, ShangjiaMendianActivity.class);
															intent.putExtra("loginName", "" + store.getLoginName());
															Bundle usermodels = new Bundle();
															usermodels.putSerializable("usermodel", userModel);
															intent.putExtras(usermodels);
															startActivity(new Intent(intent));
														} else {
															Intent intent = new Intent(NewCarDetailActivity2.this, NewCarCompanyInfoActivity.class);
															// business is "1" whenever carInfo2VO has any
															// business object, else "0".
															if (carInfo2VO.getBusiness() != null) {
																intent.putExtra("business", "1");
															} else {
																intent.putExtra("business", "0");
															}

															if (carDetailVO.getStore() != null) {
																String loginName = carDetailVO.getStore().getLoginName();
																intent.putExtra("loginName", "" + loginName);
															}
															// This runs after the store value is set, so the
															// first carsellList entry's login name wins when the
															// list is not empty.
															if (carsellList != null && carsellList.size() > 0) {
																intent.putExtra("loginName", "" + carsellList.get(0).getLoginname());
															}
															intent.putExtra("usermodel", userModel);
															startActivity(intent);
														}
													}
											}
										} catch (Exception e) {
										}
									}

									@Override
									public void bind(BaseViewHolder holder, Object itemData) {
										if (itemData instanceof CarInfo2VO) {
											CarInfo2VO carInfo2VO = (CarInfo2VO) itemData;
											try {
												initCarInfo2(carInfo2VO, holder);
											} catch (Exception e) {
											}
										}

									}
								});
						baseViewHolder.setItemChildViewClickListener(R.id.alllayout,R.id.ll_sell_car);
						break;

					case ListShiChang:// 4
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_shichang, null, false),
										new BaseViewHolder.Callbacks2() {
											@Override
											public void bind(BaseViewHolder holder, Object itemData) {
												// itemData only selects this row. The content comes
												// from the activity's carShichangVO field.
												if (itemData instanceof CarShichangVO) {
													try {
														initShiChang(carShichangVO, holder);
													} catch (Exception e) {
													}
												}
											}

											@Override
											public void onItemLongClick(BaseViewHolder holder, View v, int position) {

											}

											@Override
											public void onItemClick(BaseViewHolder holder, View v, int position) {
											}
										});
						break;
					case FEED_BACK:
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_feed_back, null, false),
										new BaseViewHolder.Callbacks2() {

											@Override
											public void bind(BaseViewHolder holder, Object itemData) {
												LinearLayout ll_official_phone = (LinearLayout) holder.getView(R.id.ll_official_phone);
												LinearLayout ll_feed_back = (LinearLayout) holder.getView(R.id.ll_feed_back);
												TextView tv_official_phone = (TextView) holder.getView(R.id.tv_official_phone);
												// Both click listeners are set again on every bind,
												// replacing those from the previous bind.
												tv_official_phone.setText(carDetailVO.getHotline400());
												ll_feed_back.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														Intent intent = new Intent();
														intent.setClass(NewCarDetailActivity2.this, CarFeedbackActivity.class);
														// Builds the same feedback intent and title as the
														// rl_fankui click on the head row. Keep the two in
														// step.
														intent.putExtra("carId", carDetailVO.getCar().getCarId());
														intent.putExtra("carPic", carDetailVO.getCar().getFirstSmallPic());
														//标题格式：【地区】年份 品牌 车型
														String shortAreaName = carDetailVO.getCar().getShortAreaName();
														String year = carDetailVO.getCar().getYear();
														String brandFullName = carDetailVO.getCar().getBrandFullName();
														String carAuto = carDetailVO.getCar().getCarAuto();
														StringBuffer stringBuffer = new StringBuffer();
														if (!TextUtils.isEmpty(shortAreaName)) {
															stringBuffer.append("【");
															stringBuffer.append(shortAreaName);
															stringBuffer.append("】");
														}
														String carTitle = stringBuffer.append(year).append(" ").append(brandFullName).append(" ").append(carAuto).toString();
														intent.putExtra("carTitle", carTitle);
														startActivity(intent);
													}
												});
												ll_official_phone.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														// With no hotline the tap does nothing. Hyphens are
														// dropped before dialing, e.g. "400-123-4567"
														// becomes "tel:4001234567". ACTION_DIAL only fills
														// in the dialer, and the user still places the call.
														if (!TextUtils.isEmpty(carDetailVO.getHotline400())) {
															Intent intent = new Intent(Intent.ACTION_DIAL);
															Uri data = Uri.parse("tel:" + carDetailVO.getHotline400().replace("-", ""));
															intent.setData(data);
															startActivity(intent);
														}
													}
												});
											}

											@Override
											public void onItemLongClick(BaseViewHolder holder, View v, int position) {

											}

											@Override
											public void onItemClick(BaseViewHolder holder, View v, int position) {

											}
										});
						break;
					case CarTongpingpai:// 6
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_tongpinpai, null,
										false), new BaseViewHolder.Callbacks2() {
									@Override
									public void onItemLongClick(BaseViewHolder holder, View v, int position) {

									}

									@Override
									public void onItemClick(BaseViewHolder holder, View v, int position) {
									}

									@Override
									public void bind(BaseViewHolder holder, Object itemData) {
										if (itemData instanceof CarTongPinpaiVO) {
											CarTongPinpaiVO carTongPinpaiVO = (CarTongPinpaiVO) itemData;
											try {
												initCarTongPingpai(carTongPinpaiVO, holder);
											} catch (Exception e) {
											}
										}
									}
								});
						break;

					case CarTongjiawei:// 7
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_tongjiawei, null,
										false), new BaseViewHolder.Callbacks2() {
									@Override
									public void onItemLongClick(BaseViewHolder holder, View v, int position) {

									}

									@Override
									public void onItemClick(BaseViewHolder holder, View v, int position) {
									}

									@Override
									public void bind(BaseViewHolder holder, Object itemData) {
										if (itemData instanceof CarTongjiaweiVO) {
											CarTongjiaweiVO carTongjiaweiVO = (CarTongjiaweiVO) itemData;
											try {
												initCarTongJiawei(carTongjiaweiVO, holder);
											} catch (Exception e) {
											}
										}
									}
								});
						break;

					case CarTuijian:// 8
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_tuijian, null, false),
										new BaseViewHolder.Callbacks2() {

											@Override
											public void bind(BaseViewHolder holder, Object itemData) {
												if (itemData instanceof CarTuiJianVO) {
													CarTuiJianVO carTuiJianVO = (CarTuiJianVO) itemData;
													try {
														initCarTuijian(carTuiJianVO, holder);
													} catch (Exception e) {
													}
												}
											}

											@Override
											public void onItemLongClick(BaseViewHolder holder, View v, int position) {

											}

											@Override
											public void onItemClick(BaseViewHolder holder, View v, int position) {
											}
										});
						break;


					//检测车况
					case CAR_CONDITION:
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_car_detail_car_condition, null,
										false), new BaseViewHolder.Callbacks2() {
									@Override
									public void onItemLongClick(BaseViewHolder holder, View v, int position) {

									}

									@Override
									public void onItemClick(BaseViewHolder holder, View v, int position) {
									}

									@Override
									public void bind(BaseViewHolder holder, Object itemData) {
										if (itemData instanceof CarDeitalConditionBean) {
											CarDeitalConditionBean carInfo2VO = (CarDeitalConditionBean) itemData;
											try {
												initCarCondition(carInfo2VO, holder);
											} catch (Exception e) {
											}
										}

									}
								});
						baseViewHolder.setItemChildViewClickListener(R.id.fl_watch_free);
						break;


					//个人车商认证
					case PERSONAL_CAR:
						// Personal and PF rows reuse the item_tuijian layout. Only the bind method
						// differs.
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_tuijian, null,
										false), new BaseViewHolder.Callbacks2() {
									@Override
									public void onItemLongClick(BaseViewHolder holder, View v, int position) {

									}

									@Override
									public void onItemClick(BaseViewHolder holder, View v, int position) {
									}

									@Override
									public void bind(BaseViewHolder holder, Object itemData) {
										if (itemData instanceof CarDetailPersonalCarBean) {
											CarDetailPersonalCarBean personalVO = (CarDetailPersonalCarBean) itemData;
											try {
												//车商认证
												initPersonalCar(personalVO, holder);
											} catch (Exception e) {
											}
										}

									}
								});
						break;
					//PF认证
					case PF_CAR:
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_tuijian, null,
										false), new BaseViewHolder.Callbacks2() {
									@Override
									public void onItemLongClick(BaseViewHolder holder, View v, int position) {

									}

									@Override
									public void onItemClick(BaseViewHolder holder, View v, int position) {
									}

									@Override
									public void bind(BaseViewHolder holder, Object itemData) {
										if (itemData instanceof CarDetailPfCarBean) {
											CarDetailPfCarBean personalVO = (CarDetailPfCarBean) itemData;
											try {
												initPfCarList(personalVO, holder);
											} catch (Exception e) {
											}
										}

									}
								});
						break;
				}
				// Any type without a case gets a blank layout, so an unknown item still yields a
				// holder instead of null.
				return baseViewHolder == null ? new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.blankitemlayout,
						null, false), new BaseViewHolder.Callbacks2() {

					@Override
					public void onItemLongClick(BaseViewHolder holder, View v, int position) {

					}

					@Override
					public void onItemClick(BaseViewHolder holder, View v, int position) {

					}

					@Override
					public void bind(BaseViewHolder holder, Object itemData) {

					}
				}) : baseViewHolder;
			}


			@Override
			public int getItemViewType(int position) {
				Object data = getData().get(position);
				int dataType = 0;
				if (data instanceof CardetailPicVO) {
					dataType = ListHeadPic;
				} else if (data instanceof CarInfoVO) {
					dataType = ListCarInfo;
				} else if (data instanceof CarInfo2VO) {
					dataType = ListCarInfo2;
				} else if (data instanceof CarShichangVO) {
					dataType = ListShiChang;
				}  else if (data instanceof CarTongPinpaiVO) {
					dataType = CarTongpingpai;
				} else if (data instanceof CarTongjiaweiVO) {
					dataType = CarTongjiawei;
				} else if (data instanceof CarTuiJianVO) {
					dataType = CarTuijian;
				} else if (data instanceof FeedBackBean) {
					dataType = FEED_BACK;
				} else if (data instanceof CarDeitalConditionBean) {
					dataType = CAR_CONDITION;
				} else if (data instanceof CarDetailPersonalCarBean) {
					dataType = PERSONAL_CAR;
				} else if (data instanceof CarDetailPfCarBean) {
					dataType = PF_CAR;
				} else {
					// Items of any other class take the base adapter's type.
					return super.getItemViewType(position);
				}
				return dataType;
			}
		};
		// Vertical list. This activity also receives the list's loading callbacks.
		recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));//线性排列 垂直方向
		recycle.setAdapter(adapter);
		recycle.setLoadingListener(this);

		//加为同价位车源的适配器
		jiaweiadapter = new CommonAdapterRecyclerView<CarDetailVO.SamepricelistBean>(this,
				R.layout.tuijiancaritem, new ArrayList<CarDetailVO.SamepricelistBean>()) {
			@Override
			protected void convert(ViewHolderRecyclerView holder, final CarDetailVO.SamepricelistBean toolModel, int position) {
				//价格
				if (!TextUtils.isEmpty(toolModel.getPrice())&&!toolModel.getPrice().equals("0")&&!toolModel.getPrice().equals("面议")&&!toolModel.getPrice().equals("0.0")) {
				holder.setText(R.id.tuijianprice,toolModel.getPrice()+"万");
				} else {
					holder.setText(R.id.tuijianprice,"面议");
				}
				holder.setText(R.id.tuijianbrand,toolModel.getPublishDate()+" "+toolModel.getSeriesBrandCarStyle());

				// State "0" hides the expired badge and label, and "1" shows them. Null or any
				// other value leaves both views as they were.
				if (toolModel.getState()!=null&&toolModel.getState().equals("0")) {//是否过期 1表示过期了车源  0表示新车源
					holder.getView(R.id.yiguoqiimg).setVisibility(View.GONE);
					holder.getView(R.id.yiguoqi).setVisibility(View.GONE);
				}else if (toolModel.getState()!=null&&toolModel.getState().equals("1")) {//是否过期 1表示过期了车源  0表示新车源
					holder.getView(R.id.yiguoqiimg).setVisibility(View.VISIBLE);
					holder.getView(R.id.yiguoqi).setVisibility(View.VISIBLE);
				}
				if (TextUtils.isEmpty(toolModel.getLocation())) {
					holder.setText(R.id.tuijianloaction,"--");
				}else {
					holder.setText(R.id.tuijianloaction,toolModel.getLocation());

				}
				final String picAddress = toolModel.getPhotoAddress();
				// A null or unparsable address throws here. The exception is dropped and the image
				// is left unchanged.
				try {
					Uri picuri = Uri.parse(picAddress);
					SimpleDraweeView draweeview = ((SimpleDraweeView) holder.getView(R.id.tuijianimg));
					draweeview.setImageURI(picuri);
				} catch (Exception e) {
				}
				//加为同价位车详情页面的车源
				holder.getView(R.id.waicenglayout).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						census(18);
						// Opens a fresh detail screen for the chosen car and finishes this one, so
						// detail pages do not pile up on the back stack.
						Intent intent = new Intent(NewCarDetailActivity2.this, NewCarDetailActivity2.class);
						// Prefixing "" makes the id a string extra, which matches how initView
						// reads carid with getStringExtra.
						intent.putExtra("carid",""+toolModel.getId());
						String carTitle = toolModel.getPublishDate() + " " + toolModel.getSeriesBrandCarStyle();
						intent.putExtra("brandFullName",""+carTitle);//车源的品牌
						intent.putExtra("imageUrl",""+picAddress);//车源的首图
						startActivity(intent);
						finish();
					}
				});
			}
		};

		//加为同品牌车源的适配器
		pinpaiadapter = new CommonAdapterRecyclerView<CarDetailVO.SamebrandlistBean>(this,
				R.layout.tuijiancaritem, new ArrayList<CarDetailVO.SamebrandlistBean>()) {
			@Override
			protected void convert(ViewHolderRecyclerView holder, final CarDetailVO.SamebrandlistBean toolModel, int position) {

				//价格
				if (!TextUtils.isEmpty(toolModel.getPrice())&&!toolModel.getPrice().equals("0")&&!toolModel.getPrice().equals("面议")&&!toolModel.getPrice().equals("0.0")) {
					holder.setText(R.id.tuijianprice,toolModel.getPrice()+"万");
				} else {
					holder.setText(R.id.tuijianprice,"面议");
				}
				holder.setText(R.id.tuijianbrand,toolModel.getPublishDate()+" "+toolModel.getSeriesBrandCarStyle());

				if (toolModel.getState()!=null&&toolModel.getState().equals("0")) {//是否过期 1表示过期了车源  0表示新车源
					holder.getView(R.id.yiguoqiimg).setVisibility(View.GONE);
					holder.getView(R.id.yiguoqi).setVisibility(View.GONE);
				}else if (toolModel.getState()!=null&&toolModel.getState().equals("1")) {//是否过期 1表示过期了车源  0表示新车源
					holder.getView(R.id.yiguoqiimg).setVisibility(View.VISIBLE);
					holder.getView(R.id.yiguoqi).setVisibility(View.VISIBLE);
				}
				if (TextUtils.isEmpty(toolModel.getLocation())) {
					holder.setText(R.id.tuijianloaction,"--");
				}else {
					holder.setText(R.id.tuijianloaction,toolModel.getLocation());

				}
				final String picAddress = toolModel.getPhotoAddress();
				try {
					Uri picuri = Uri.parse(picAddress);
					SimpleDraweeView draweeview = ((SimpleDraweeView) holder.getView(R.id.tuijianimg));
					draweeview.setImageURI(picuri);
				} catch (Exception e) {
				}
				//加为同品牌车详情页面的车源
				holder.getView(R.id.waicenglayout).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						census(18);
						Intent intent = new Intent(NewCarDetailActivity2.this, NewCarDetailActivity2.class);
						intent.putExtra("carid",""+toolModel.getId());
						String carTitle = toolModel.getPublishDate() + " " + toolModel.getSeriesBrandCarStyle();
						intent.putExtra("brandFullName",""+carTitle);
						intent.putExtra("imageUrl",""+picAddress);
						startActivity(intent);
						finish();
					}
				});
			}
		};
	}

}
