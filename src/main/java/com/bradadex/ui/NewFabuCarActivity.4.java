package com.bradadex.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class NewFabuCarActivity extends BaseActivity2 implements View.OnClickListener {

	private EditText lichengshuru;// 里程数
	private TextView shangpaitime;// 上牌时间
	private TextView qiangxiantime;// 强险到期时间
	private TextView nianshentime;// 年审到期时间
	private TextView pifamiaosu;
	private TextView tv_accident1;
	private TextView tv_accident2;
	private TextView tv_accident3;
	private TextView tv_accident4;
	private TextView tv_accident5;
	private TextView tv_accident6;
	private TextView tv_accident7;

	private String id = "";
	private String brandStr = "";// 帅选出来的品牌
	private String useYear = "";
	private String useMonth = "";
	private String insuranceYear = "";
	private String insuranceMonth = "";
	private String inspectionYear = "";
	private String inspectionMonth = "";

	private void setEditTextEditable(EditText et, boolean editable) {
		if (editable) {
			et.setFocusableInTouchMode(true);
			et.requestFocus();
		} else {
			et.setFocusableInTouchMode(false);
			et.clearFocus();
		}
	}

	private boolean tuijian = false;

	private String accidentInfo[] = new String[7];

	/**
	 * Position codes do not map to slots in order. "3" fills slot 5 and "4" to "6" fill slots 2 to
	 * 4. An unknown code changes nothing, and slots are never cleared here.
	 */
	private void selectAccident(String position) {
		if ("1".equals(position)) {
			select(tv_accident1);
			accidentInfo[0] = "1";
		} else if ("2".equals(position)) {
			select(tv_accident2);
			accidentInfo[1] = "2";
		} else if ("3".equals(position)) {
			select(tv_accident6);
			accidentInfo[5] = "3";
		} else if ("4".equals(position)) {
			select(tv_accident3);
			accidentInfo[2] = "4";
		} else if ("5".equals(position)) {
			select(tv_accident4);
			accidentInfo[3] = "5";
		} else if ("6".equals(position)) {
			select(tv_accident5);
			accidentInfo[4] = "6";
		} else if ("7".equals(position)) {
			select(tv_accident7);
			accidentInfo[6] = "7";
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * 推荐车 更新车
	 */
	private void doAddTuijian(final String isFree) {
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("appmobile", BradaDexApplication.appmobile);
			map.put("apptoken", BradaDexApplication.apptoken);
			map.put("carids", "" + id);
			map.put("isFree", isFree);
			CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL
					+ "/mobile/savelongtermNew.json", map, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String result) {
							if (!TextUtils.isEmpty(result)) {
								JsonObject jsonObject = JsonUtil
										.jsonToGoogleJsonObject(result);
								// Success is detected by a substring match on the message's string
								// form.
								if (jsonObject.has("message")
										&& ("" + jsonObject.get("message"))
												.contains("success")) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// The success text is chosen by isFree ("4" means
											// recommend). The failure text is chosen by the
											// tuijian field.
											if ("4".equals(isFree)) {
												showToast("已开启推荐!", 1);
											} else {
												showToast("已开启更新!", 1);
											}
										}
									});
								}
							}
						}

						@Override
						public void executeSuccess() {
						}

						@Override
						public void executeFailure(String error) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (tuijian) {
										showToast("开启推荐失败", 1);
									} else {
										showToast("开启更新失败", 1);
									}
								}
							});
						}
					});
		} catch (Exception e) {
		}
	}

	/**
	 * 选择汽车年月
	 * 
	 * @param type
	 */
	private void showCarYears(final int type, int startyear, int endyear) {
		try {
			Dialog dialog = DialogHelper.onCreateDialog(this, 0,
					new ICallBack() {

						@Override
						public void executeNew(Object value, int f) {
						}

						@Override
						public void execute(Object result) {
							int[] temp = (int[]) result;
							if (temp != null) {
								String selectTime = "" + temp[0] + "年"
										+ temp[1] + "月";
								// Only type 1 fills in the insurance and inspection dates from the
								// registration date. It overwrites any earlier type 2 or 3 choice
								// and also asks for a new reference price.
								if (type == 1) {
									shangpaitime.setText(selectTime);
									useYear = "" + temp[0];
									useMonth = "" + temp[1];
									topifa();
									setInspectInsuranceTime(temp);
								} else if (type == 2) {
									qiangxiantime.setText(selectTime);
									insuranceYear = "" + temp[0];
									insuranceMonth = "" + temp[1];
								} else if (type == 3) {
									nianshentime.setText(selectTime);
									inspectionYear = "" + temp[0];
									inspectionMonth = "" + temp[1];
								}
							}
						}

					}, startyear, endyear);
			dialog.show();
			DatePicker dPicker = DateUtil.findDatePicker((ViewGroup) dialog
					.getWindow().getDecorView());
			if (dPicker != null) {
				// 线性布局内部的里面的两个日月LinearLayout中的日LinearLayout
				ViewGroup dayLayout = (ViewGroup) ((ViewGroup) ((ViewGroup) dPicker
						.getChildAt(0)).getChildAt(0)).getChildAt(1);
				if (dayLayout != null) {
					// measure(0, 0) passes UNSPECIFIED, so the width is pinned to the column's own
					// content width.
					dayLayout.measure(0, 0);
					dayLayout.getLayoutParams().width = dayLayout
							.getMeasuredWidth();
				}
				ViewGroup firstLayout = (ViewGroup) ((ViewGroup) ((ViewGroup) dPicker
						.getChildAt(0)).getChildAt(0)).getChildAt(0);
				if (firstLayout != null) {
					firstLayout.measure(0, 0);
					firstLayout.getLayoutParams().width = firstLayout
							.getMeasuredWidth();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 根据上牌年月计算强险和年审到期时间
	 */
	private void setInspectInsuranceTime(int[] temp) {
		// Insurance month always equals the registration month. If this month has reached it
		// (equal counts), the due year is next year, otherwise this year. Example: registration
		// month 3 and current month 5 give month 3 of next year.
		Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR);// 获取年份
		int month = ca.get(Calendar.MONTH) + 1;// 获取月份
		// 如果上牌时间小于等于今天
		if (month >= temp[1]) {
			insuranceYear = "" + (year + 1);
			insuranceMonth = "" + temp[1];
			qiangxiantime
					.setText(insuranceYear + "年"
							+ insuranceMonth + "月");
		} else {// 保险时间大于上牌时间
			insuranceYear = "" + (year);
			insuranceMonth = "" + temp[1];
			qiangxiantime
					.setText(insuranceYear + "年"
							+ insuranceMonth + "月");
		}
		// 根据附加规则计算年审时间
		if (year - temp[0] > 6) {
			if (month < temp[1]) {
				inspectionYear = "" + (year);
				inspectionMonth = "" + temp[1];
				nianshentime.setText(inspectionYear
						+ "年" + inspectionMonth
						+ "月");
			} else {
				inspectionYear = "" + (year + 1);
				inspectionMonth = "" + temp[1];
				nianshentime.setText(inspectionYear
						+ "年" + inspectionMonth
						+ "月");
			}

		} else if (year - temp[0] <= 2) {
			// Age up to 2 gives the registration year plus 2 if the registration month is not yet
			// past, otherwise plus 4.
			if (temp[1] >= month) {
				inspectionYear = ""
						+ (temp[0] + 2);
				inspectionMonth = "" + temp[1];
				nianshentime.setText(inspectionYear
						+ "年" + inspectionMonth
						+ "月");
			} else {
				inspectionYear = ""
						+ (temp[0] + 4);
				inspectionMonth = "" + temp[1];
				nianshentime.setText(inspectionYear
						+ "年" + inspectionMonth
						+ "月");
			}

		} else if (year - temp[0] > 2
				&& year - temp[0] <= 4) {
			if (temp[1] >= month) {
				inspectionYear = ""
						+ (temp[0] + 4);
				inspectionMonth = "" + temp[1];
				nianshentime.setText(inspectionYear
						+ "年" + inspectionMonth
						+ "月");
			} else {
				inspectionYear = ""
						+ (temp[0] + 6);
				inspectionMonth = "" + temp[1];
				nianshentime.setText(inspectionYear
						+ "年" + inspectionMonth
						+ "月");
			}

		} else if (year - temp[0] > 4
				&& year - temp[0] <= 6) {
			if (temp[1] >= month) {
				inspectionYear = ""
						+ (temp[0] + 6);
				inspectionMonth = "" + temp[1];
				nianshentime.setText(inspectionYear
						+ "年" + inspectionMonth
						+ "月");
			} else {
				inspectionYear = ""
						+ (temp[0] + 8);
				inspectionMonth = "" + temp[1];
				nianshentime.setText(inspectionYear
						+ "年" + inspectionMonth
						+ "月");
			}

		}
	}

	/**
	 * 皮发交易参考价
	 */
	private void topifa() {
		// The price request is sent only when brand, registration year, registration month and
		// mileage are all non-empty. Otherwise nothing is sent and the text stays as it was.
		if (!TextUtils.isEmpty(brandStr) && !TextUtils.isEmpty(useYear)
				&& !TextUtils.isEmpty(useMonth)
				&& !TextUtils.isEmpty(lichengshuru.getText().toString())) {
			try {
				Map<String, String> map = new HashMap<String, String>();
				map.put("brand", brandStr);
				map.put("year", useYear);
				map.put("month", useMonth);
				map.put("mile", lichengshuru.getText().toString());
				CustomerHttpClient.execute(this,
						HxServiceUrl.getAssessmentPrice, map,
						CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

							@Override
							public void execute(String result) {
								JsonObject jsonObject = JsonUtil
										.jsonToGoogleJsonObject(result);
								if (jsonObject != null) {
									if (jsonObject.has("proposal")) {
										// The string form of a Gson element keeps its JSON quotes,
										// so they are stripped before display.
										final String pageinfo = ("" + jsonObject
												.get("proposal")).replaceAll(
												"\"", "");
										// The callback may arrive off the UI thread, so view
										// updates are posted to it.
										runOnUiThread(new Runnable() {
											public void run() {
												pifamiaosu.setText("" + pageinfo);
											}
										});
									}
								}
							}

							@Override
							public void executeSuccess() {

							}

							@Override
							public void executeFailure(String error) {

							}
						});
			} catch (Exception e) {
			}
		}
	}

}
