package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarPicShareModel;
import com.bradadex.model.CarSells;
import com.bradadex.model.CarShiChangVO1;
import com.bradadex.model.CarShiChangVO2;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.HxSendUtil;
import com.bradadex.view.DetailScrollView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipCarDetailActivity extends BaseActivity2 implements DetailScrollView.OnMyScrollChangeListener {

	private CarDetailVO carDetailVO;
	private String carId;
	private boolean isAddFavorite;

	private List<CarSells> carsellList = new ArrayList<CarSells>();
	private CarDetailModel cardetailmodel;// 车辆的信息
	/**
	 * Holds the selected market tab, and getCarDetail passes it to getMarketInfo.
	 */
	private int type = 3;// 1需求、2库存、3趋势
	private String statistic;
	private boolean hotcar;
	private boolean personalcar;
	private CarShiChangVO2 sckcBean;
	private CarShiChangVO1 xuzsBean;

	RelativeLayout fragmentxuqiuzhishu;
	RelativeLayout linechartlayout;
	ImageView hangqingqushiimg;
	TextView hangqingqushitext;
	ImageView shichangkucunimg;
	TextView shichangkucuntext;
	ImageView xuqiuzhishuimg;
	TextView xuqiuzhishutext;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);


	}



	/**
	 * 分享
	 */
	private void startToShareCarPicActivity() {
		try {
			String share = "";
			// Share text from the server is used as it is. Only when it is empty is a text built
			// line by line from the car model and seller.
			if (!TextUtils.isEmpty(carDetailVO.getShare())) {
				share = carDetailVO.getShare();
			} else {
				if (cardetailmodel != null) {
					share = "【品牌车型】:" + cardetailmodel.getBrandFullName();
					if (!TextUtils.isEmpty(cardetailmodel.getYear())) {
						share += "\n【上牌时间】:" + cardetailmodel.getYear();
					}
					if (!TextUtils.isEmpty(cardetailmodel.getJourney())) {
						share += "\n【行驶里程】:" + cardetailmodel.getJourney()
								+ "万公里";
					}
					if (!TextUtils.isEmpty(cardetailmodel.getPrice())) {
						// A price of "面议" or "0", or no price at all, is shown as 面议. Any other
						// value gets 万元 appended, so "12.5" becomes "12.5万元".
						if (cardetailmodel.getPrice().equals("面议")
								|| cardetailmodel.getPrice().equals("0")) {
							share += "\n【车辆价格】:面议";
						} else {
							share += "\n【车辆价格】:" + cardetailmodel.getPrice()
									+ "万元";
						}

					} else {
						share += "\n【车辆价格】:面议";
					}

				}
				if (carDetailVO.getUser() != null) {
					if (!TextUtils.isEmpty(carDetailVO.getUser()
							.getCompanyName())) {
						share += "\n【公司名称】:"
								+ carDetailVO.getUser().getCompanyName();
					}
					// The app user's own mobile, when set, replaces the seller's phone in the
					// contact line.
					if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
						share += "\n【联系方式】:" + BradaDexApplication.appmobile;
					} else {
						share += "\n【联系方式】:"
								+ carDetailVO.getUser().getMobliePhone();
					}

				}

				// When the app mobile is set, the detail link carries it as actMobile; otherwise
				// the link ends at the car id.
				if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
					share += "\n【查看详情】:"
							+ SystemConstant.HTTP_SERVICE_URLSHARE + "details/"
							+ carId;

				} else {
					share += "\n【查看详情】:"
							+ SystemConstant.HTTP_SERVICE_URLSHARE + "details/"
							+ carId + "?actMobile="
							+ BradaDexApplication.appmobile;

				}
			}

			Intent intent = new Intent(this, ShareCarPicsActivity.class);
			CarPicShareModel model = new CarPicShareModel();
			model.setCarId(carId);
			if (!TextUtils.isEmpty(carDetailVO.getShare())) {
				intent.putExtra("miaosu", carDetailVO.getShare());
				model.setShareInfo(carDetailVO.getShare());
			} else {
				intent.putExtra("miaosu", share);
				model.setShareInfo(share);
			}
			intent.putExtra("type", 0);
			intent.putStringArrayListExtra("piclist",
					cardetailmodel.getBigPicList());
			// The share model is attached only when the car model exists. Each empty field gets a
			// fixed "未知" placeholder instead of being left blank.
			if (cardetailmodel != null) {
				if (!TextUtils.isEmpty(cardetailmodel.getYear())) {
					model.setCardDate(cardetailmodel.getYear());
				} else {
					model.setCardDate("上牌时间未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getBrandFullName())) {
					model.setBrand(cardetailmodel.getBrandFullName());
				} else {
					model.setBrand("品牌未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getPrice())) {
					model.setPrice(cardetailmodel.getPrice() + "万");
				} else {
					model.setPrice("价格未知");
				}
				if (!TextUtils.isEmpty(cardetailmodel.getJourney())) {
					model.setMile(cardetailmodel.getJourney() + "万公里");
				} else {
					model.setMile("公里数未知");
				}
				if (!TextUtils.isEmpty(cardetailmodel.getCarAuto())) {
					model.setCarAuto(cardetailmodel.getCarAuto());
				} else {
					model.setCarAuto("档位未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getDischarge())) {
					model.setDischarge(cardetailmodel.getDischarge());
				} else {
					model.setDischarge("排放未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getType())) {
					model.setCarType(cardetailmodel.getType());
				} else {
					model.setCarType("车型未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getColor())) {
					model.setColor(cardetailmodel.getColor());
				} else {
					model.setColor("颜色未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getShortAreaName())) {
					model.setAddress(cardetailmodel.getShortAreaName());
				} else {
					model.setAddress("地址未知");
				}

				// The display name prefers the nickname over the company name. If the car's login
				// name matches the signed-in user, the name and phone come from the current user's
				// info; in every other case they come from the seller.
				if (carDetailVO.getUser() != null) {
					if (TextUtils.isEmpty(carDetailVO.getUser().getLoginname())) {
						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getNickname()))
							model.setCompanyName(carDetailVO.getUser()
									.getNickname());
						else if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getCompanyName()))
							model.setCompanyName(carDetailVO.getUser()
									.getCompanyName());
						if (!TextUtils
								.isEmpty(carDetailVO.getUser().getUserName()))
							model.setNickName(carDetailVO.getUser()
									.getUserName());
						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getMobliePhone())) {
							model.setPhone(carDetailVO.getUser()
									.getMobliePhone());
						}
					} else if (carDetailVO.getUser().getLoginname()
							.equals(BradaDexApplication.userinfo.getLoginname())) {
						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getNickname()))
							model.setCompanyName(carDetailVO.getUser()
									.getNickname());
						else if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getCompanyName()))
							model.setCompanyName(carDetailVO.getUser()
									.getCompanyName());
						if (!TextUtils.isEmpty(BradaDexApplication.userinfo
								.getName()))
							model.setNickName(BradaDexApplication.userinfo
									.getName());
						if (!TextUtils.isEmpty(BradaDexApplication.userinfo
								.getMobile())) {
							model.setPhone(BradaDexApplication.userinfo
									.getMobile());
						}
					} else {
						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getNickname()))
							model.setCompanyName(carDetailVO.getUser()
									.getNickname());
						else if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getCompanyName()))
							model.setCompanyName(carDetailVO.getUser()
									.getCompanyName());
						if (!TextUtils
								.isEmpty(carDetailVO.getUser().getUserName()))
							model.setNickName(carDetailVO.getUser()
									.getUserName());
						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getMobliePhone())) {
							model.setPhone(carDetailVO.getUser()
									.getMobliePhone());
						}
					}
				}

				intent.putExtra("shareModel", model);
			}

			// Any exception in building the share data leaves the user on this screen with no
			// message.
			startActivity(intent);
		} catch (Exception e) {
		}

	}

	/**
	 * 对比
	 */
	private void duibiClick() {
		census(393);
		addClue("35", "车辆对比");
		Intent intent = new Intent(VipCarDetailActivity.this,
				CarContrastActivity.class);
		CarModel model = new CarModel();
		// carId must be a decimal integer string here, because Integer.valueOf throws otherwise
		// and this method catches nothing.
		model.setId(Integer.valueOf(carId));
		model.setFirstSmallPic(carDetailVO.getCar().getFirstSmallPic());
		model.setTitle(carDetailVO.getCar().getBrandFullName());
		model.setShortAreaName(carDetailVO.getCar().getShortAreaName());
		model.setJourney(carDetailVO.getCar().getJourney());
		model.setHuanbao(carDetailVO.getCar().getDischarge());
		model.setMoney(carDetailVO.getCar().getPrice());
		Bundle bundle = new Bundle();
		bundle.putSerializable("model", model);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 反馈
	 */
	private void fankuiClick() {
		Intent intent = new Intent();
		intent.setClass(this, CarFeedbackActivity.class);
		intent.putExtra("carId", carDetailVO.getCar().getCarId());
		intent.putExtra("carPic", carDetailVO.getCar().getFirstSmallPic());
		String shortAreaName = carDetailVO.getCar().getShortAreaName();
		String year = carDetailVO.getCar().getYear();
		String brandFullName = carDetailVO.getCar().getBrandFullName();
		String carAuto = carDetailVO.getCar().getCarAuto();
		StringBuffer carTitle = new StringBuffer();
		if (!TextUtils.isEmpty(shortAreaName)) {
			carTitle.append("【");
			carTitle.append(shortAreaName);
			carTitle.append("】");
		}
		carTitle.append(year).append(" ").append(brandFullName).append(" ")
				.append(carAuto);
		intent.putExtra("carTitle", carTitle.toString());
		startActivity(intent);
	}

	/**
	 * 收藏
	 */
	private void shoucangClick() {
		census(562);
		try {
			// Each tap toggles the favorite; exceptions from either call are ignored.
			if (isAddFavorite) {
				deleteshouchang();
			} else {
				shouchang();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 电话拨打
	 */
	private void callClick() {
		// A state of "1" marks the car as expired, and no call is attempted.
		if (!TextUtils.isEmpty(carDetailVO.getCar().getState())
				&& carDetailVO.getCar().getState().equals("1")) {
			Toast.makeText(this, "此车辆已过期", Toast.LENGTH_SHORT).show();
		} else {
			// The dial clue is recorded only for users with an app mobile, and before the phone
			// number is fetched.
			if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
				addClueDialPhone();
			}
			// Personal cars reveal the phone only when vipstate is "1". Anyone else gets a dialog
			// that opens the VIP page with type 633.
			if ("1".equals(carDetailVO.getCar().getPersonCar())) {// 个人车
				if ("1".equals(BradaDexApplication.vipstate)) {
					getPersonalPhone(carId);
				} else {
					census(633);
					AlertDialog.Builder builder = new AlertDialog.Builder(VipCarDetailActivity.this);
					builder.setTitle("开通买车VIP，才能查看VIP个人车的联系电话！");
					builder.setPositiveButton("立即开通",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											VipCarDetailActivity.this,
											VipIntroduceActivity.class);
									intent.putExtra("type", 633);
									startActivity(intent);
									dialog.dismiss();
								}
							});
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					AlertDialog alertDlg = builder.create();
					alertDlg.show();
				}
			} else {
				getPhone(carId);
			}
		}
	}

	/**
	 * 申请买车
	 */
	private void offerPriceClick() {
		try {
			census(20);
			// The seller entry whose mobile matches the car owner's phone is preferred; if none
			// matches, the first entry is used. An empty list means the seller has not enabled the
			// feature.
			if (carsellList != null && carsellList.size() > 0) {
				CarSells carSell = null;
				for (int i = 0; i < carsellList.size(); i++) {
					if (carDetailVO != null && carDetailVO.getUser() != null
							&& !TextUtils.isEmpty(carDetailVO.getUser()
									.getMobliePhone())
							&& carDetailVO.getUser().getMobliePhone()
									.equals(carsellList.get(i).getMobile())) {
						carSell = carsellList.get(i);
						break;
					}
				}
				if (carSell == null) {
					carSell = carsellList.get(0);
				}
				if (carSell != null && cardetailmodel != null) {
					Intent intent = new Intent();
					intent.putExtra("carsell", carSell);
					intent.putExtra("type", "3");
					intent.putExtra("cardetailmodel", cardetailmodel);
					// uptype is sent only for hot or personal cars. If both flags are set, the
					// hot-car value 357 wins.
					if (hotcar) {
						intent.putExtra("uptype", 357);
					} else if (personalcar) {
						intent.putExtra("uptype", 362);
					}
					intent.setClass(this, OfferPriceActivity.class);
					startActivity(intent);
				}

			} else {
				Toast.makeText(this, "该卖家尚未开通此功能", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Log.i("fdfddgdfgfffdg", e.getMessage() + "====");
		}
	}

	/**
	 * 需求指数
	 */
	private void xqzsClick() {
		census(561);
		// The three tabs share one scheme: the selected tab is gold with its indicator visible,
		// and the others are gray with indicators hidden. type records the choice.
		xuqiuzhishutext.setTextColor(Color.parseColor("#E4B974"));
		xuqiuzhishuimg.setVisibility(View.VISIBLE);

		shichangkucuntext.setTextColor(Color.parseColor("#666666"));
		shichangkucunimg.setVisibility(View.INVISIBLE);

		hangqingqushitext.setTextColor(Color.parseColor("#666666"));
		hangqingqushiimg.setVisibility(View.INVISIBLE);

		linechartlayout.setVisibility(View.GONE);
		fragmentxuqiuzhishu.setVisibility(View.VISIBLE);
		type = 1;
		getMarketInfo(1);
	}

	/**
	 * 市场库存
	 */
	private void sckcClick() {
		census(560);
		xuqiuzhishutext.setTextColor(Color.parseColor("#666666"));
		xuqiuzhishuimg.setVisibility(View.INVISIBLE);

		shichangkucuntext.setTextColor(Color.parseColor("#E4B974"));
		shichangkucunimg.setVisibility(View.VISIBLE);

		hangqingqushitext.setTextColor(Color.parseColor("#666666"));
		hangqingqushiimg.setVisibility(View.INVISIBLE);

		linechartlayout.setVisibility(View.GONE);
		fragmentxuqiuzhishu.setVisibility(View.VISIBLE);
		type = 2;
		getMarketInfo(2);
	}

	/**
	 * 行情趋势
	 */
	private void hqqsClick() {
		census(559);
		xuqiuzhishutext.setTextColor(Color.parseColor("#666666"));
		xuqiuzhishuimg.setVisibility(View.INVISIBLE);

		shichangkucuntext.setTextColor(Color.parseColor("#666666"));
		shichangkucunimg.setVisibility(View.INVISIBLE);

		hangqingqushitext.setTextColor(Color.parseColor("#E4B974"));
		hangqingqushiimg.setVisibility(View.VISIBLE);

		linechartlayout.setVisibility(View.VISIBLE);
		fragmentxuqiuzhishu.setVisibility(View.GONE);
		// The trend tab only switches to the line chart and requests no market data.
		type = 3;

	}

	/**
	 * 查看市场详情
	 */
	private void lookMarketDetailClick() {
		Intent intent = new Intent(this, WebViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", "市场概况");
		// The selected tab is read from indicator visibility. If that tab's data has not loaded,
		// no url entry is put at all.
		if (shichangkucunimg.getVisibility() == View.VISIBLE) {
			if (sckcBean != null) {
				bundle.putString("url",
						"http://m.carmarket.example/hxdata/mobilekucun.htm?serialid="
								+ sckcBean.getCarSerial());
			}

		} else if (xuqiuzhishuimg.getVisibility() == View.VISIBLE) {// 需求指数
			if (xuzsBean != null) {
				bundle.putString("url", "http://m.carmarket.example/hxdata/"
						+ xuzsBean.getCarSerial());
			}

		} else {// 行情趋势
			// The trend tab always passes an empty url.
			bundle.putString("url", "");

		}
		intent.putExtras(bundle);
		startActivity(intent);
	}



	/**
	 * 询问底价
	 */
	private void consultPriceClick() {
		try {
			if (carsellList != null && carsellList.size() > 0) {
				CarSells carSell = null;
				for (int i = 0; i < carsellList.size(); i++) {
					// The seller entry is chosen the same way as in offerPriceClick.
					if (carDetailVO.getUser() != null
							&& carDetailVO.getUser().getMobliePhone()
									.equals(carsellList.get(i).getMobile())) {
						carSell = carsellList.get(i);
						break;
					}
				}
				if (carSell == null) {
					carSell = carsellList.get(0);
				}
				if (carSell != null) {
					// The car card goes out before the price question so the seller sees which car
					// is meant; both go to the chosen seller's huanxinid.
					addClue("15", "");
					String msg = carDetailVO.getCar().getYear() + " "
							+ carDetailVO.getCar().getBrandFullName();
					String picurl = carDetailVO.getCar().getFirstSmallPic();
					HxSendUtil.sendCarMsg(msg, carId, picurl,
							carSell.getHuanxinid());
					HxSendUtil.sendText("你好，请问这辆车最低多少钱？",
							carSell.getHuanxinid());

					Intent intent = new Intent();
					intent.setClass(this, ConsultPriceSuccessActivity.class);
					intent.putExtra("carId", carId);
					intent.putExtra("huanxinId", carSell.getHuanxinid());
					startActivity(intent);
				}

			} else {
				Toast.makeText(this, "该卖家尚未开通此功能", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}

	private void getCarDetail() {
		try {
			Map<String, String> pp = new HashMap<String, String>();
			pp.put("id", carId);
			// The app mobile and position are sent only when non-empty.
			pp.put("equipment", szImei);
			if (!TextUtils.isEmpty(BradaDexApplication.appmobile))
				pp.put("appmobile", BradaDexApplication.appmobile);
			if (!TextUtils.isEmpty(statistic))
				pp.put("position", statistic);

			CustomerHttpClient.execute(VipCarDetailActivity.this,
					HxServiceUrl.GET_CAR_DETAIL_INFO_SERVICE, pp,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void execute(final String result) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// The response can arrive after the activity has started
									// closing, so this check comes before any view or field is
									// touched; a closing screen just shows the failure toast and
									// finishes.
									if (isFinishing() || isDestroyed()) {
										showToast("数据初始化失败", 1);
										finish();
										return;
									}

									if (TextUtils.isEmpty(result)) {
										showToast("数据初始化失败", 1);
										finish();
										return;
									} else {
										Gson gson = new Gson();
										try {
											// The parsed result replaces carDetailVO. A null
											// result or any parse exception ends the activity
											// instead of leaving a half-filled screen.
											carDetailVO = gson.fromJson(
													result, CarDetailVO.class);
											if (carDetailVO == null) {
												showToast("数据初始化失败", 1);
												finish();
												return;
											}
											initCarDetailInfo(carDetailVO);
											// Market data is requested only after the detail has
											// been parsed and shown, using the current tab; on
											// first load type is still 3, the trend tab.
											getMarketInfo(type);
										} catch (Exception e) {
											showToast("数据初始化失败", 1);
											finish();
										}

									}

								}
							});
						}

						// Both success and failure only hide the loading view; the response itself
						// is handled in execute.
						@Override
						public void executeSuccess() {
							invisiLoading();
						}

						@Override
						public void executeFailure(String error) {
							invisiLoading();
						}
					});
		} catch (Exception e) {
			// A failure while setting up the request closes the screen the same way a bad response
			// does.
			showToast("数据初始化失败", 1);
			finish();

		}

	}



}
