/*
 * Lets the user fill in a coupon amount, a count, a use range and an expiry date, and then publish
 * the coupon to the server. Every edit or choice checks all four fields and swaps the publish
 * button's background between two drawables. Tapping publish checks the values again, asks for
 * confirmation and sends them as a GET request. On a success reply it returns the server's cid and
 * company, plus the entered amount and range, with result code 2213 and finishes. The range dialog
 * sets the shared `type` field, which is later sent as the request's "type" parameter.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemParam;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class YouhuiQuanActivity extends BaseActivity implements View.OnClickListener {
	private EditText hongbaogeshu;// 优惠金额
	private EditText zhangshushuru;// 录入张数
	private RelativeLayout shiyongfanwei;// 使用范围
	private TextView choose;// 使用范围choose
	private RelativeLayout youxiaoqi;// 有效期
	private TextView youxiaoqite;// 有效期
	private RelativeLayout fabu;// 发布
	private LinearLayout houtui_layout;// 返回
	/**
	 * Id of the chosen range, sent as "type"; it starts at 1, which matches the first entry in
	 * `item`, and the range dialog overwrites it with the picked entry's id (1 to 5).
	 */
	private int type = 1;
	/**
	 * Range options shown by the range dialog; findviews fills it with five entries whose ids run
	 * 1 to 5 in list order.
	 */
	ArrayList<SystemParam> item = new ArrayList<SystemParam>();

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youhuiquansend);
		findviews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Called after the base class teardown.
		BradaDexApplication.remove();
	}

	/**
	 * Binds the views and attaches the listeners, then builds the range options. It must run after
	 * setContentView, because every lookup here goes through the inflated layout.
	 */
	private void findviews() {
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);
		hongbaogeshu = (EditText) findViewById(R.id.hongbaogeshu);
		hongbaogeshu.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// All four fields must be non-empty for the "ok" drawable; this same four-way check is
			// repeated in the count watcher, the date callback and the range callback, so a change
			// to the rule has to be made in all four places.
			@Override
			public void afterTextChanged(Editable s) {
				String str = hongbaogeshu.getText().toString();
				String zhangshu = zhangshushuru.getText().toString();
				String fanwei = choose.getText().toString();
				String youxai = youxiaoqite.getText().toString();
				if (str != null && !str.equals("") && zhangshu != null
						&& !zhangshu.equals("") && fanwei != null
						&& !fanwei.equals("") && youxai != null
						&& !youxai.equals("")) {
					fabu.setBackgroundResource(R.drawable.bluebuttonok);
				} else {
					fabu.setBackgroundResource(R.drawable.bluebutton);
				}
			}
		});
		shiyongfanwei = (RelativeLayout) findViewById(R.id.shiyongfanwei);
		choose = (TextView) findViewById(R.id.choose);
		shiyongfanwei.setOnClickListener(this);
		zhangshushuru = (EditText) findViewById(R.id.zhangshushuru);
		zhangshushuru.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = hongbaogeshu.getText().toString();
				String zhangshu = zhangshushuru.getText().toString();
				String fanwei = choose.getText().toString();
				String youxai = youxiaoqite.getText().toString();
				if (str != null && !str.equals("") && zhangshu != null
						&& !zhangshu.equals("") && fanwei != null
						&& !fanwei.equals("") && youxai != null
						&& !youxai.equals("")) {
					fabu.setBackgroundResource(R.drawable.bluebuttonok);
				} else {
					fabu.setBackgroundResource(R.drawable.bluebutton);
				}
			}
		});
		youxiaoqi = (RelativeLayout) findViewById(R.id.youxiaoqi);
		youxiaoqi.setOnClickListener(this);
		youxiaoqite = (TextView) findViewById(R.id.youxiaoqite);
		fabu = (RelativeLayout) findViewById(R.id.fabu);
		fabu.setOnClickListener(this);
		// The names are display text only; the id of the chosen entry is what reaches the server
		// through `type`.
		SystemParam sys = new SystemParam();
		sys.setName("10万以内可用");
		sys.setId(1);
		item.add(sys);
		SystemParam sys1 = new SystemParam();
		sys1.setName("10-30万以内可用");
		sys1.setId(2);
		item.add(sys1);
		SystemParam sys2 = new SystemParam();
		sys2.setName("30-50万以内可用");
		sys2.setId(3);
		item.add(sys2);
		SystemParam sys3 = new SystemParam();
		sys3.setName("50-100万以内可用");
		sys3.setId(4);
		item.add(sys3);
		SystemParam sys4 = new SystemParam();
		sys4.setName("100万以上可用");
		sys4.setId(5);
		item.add(sys4);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		case R.id.youxiaoqi:
			showCarYears();
			break;
		case R.id.shiyongfanwei:
			createDialogCarCommon(item, "适用范围");
			break;
		case R.id.fabu:
			tijiao();
			break;
		}
	}

	/**
	 * 计算所选日期距当前时间的天数
	 * 
	 * @param xuanzhe
	 */
	private int gettime(String xuanzhe) {
		DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
		int i = 0;
		try {
			long time = System.currentTimeMillis();
			Date d1 = df.parse(xuanzhe);
			double days = Math.ceil((d1.getTime() - time)
					/ (double) (1000 * 60 * 60 * 24));
			i = (int) days;
		} catch (Exception e) {

		}
		return i;
	}

	/**
	 * The nested checks report only the first empty field, in the order amount, count, range,
	 * expiry. Range checks then run in this order: count above 3, amount below 500, amount above
	 * 50000, expiry more than 90 days ahead. Only the first failing check shows its toast. For
	 * example, count 4 with amount 100 reports only the count limit. The amount and count are
	 * parsed with Integer.parseInt.
	 */
	private void tijiao() {
		String str = hongbaogeshu.getText().toString();
		String zhangshu = zhangshushuru.getText().toString();
		String fanwei = choose.getText().toString();
		String youxai = youxiaoqite.getText().toString();
		if (str != null && !str.equals("")) {
			if (zhangshu != null && !zhangshu.equals("")) {
				if (fanwei != null && !fanwei.equals("")) {
					if (youxai != null && !youxai.equals("")) {
						if (Integer.parseInt(zhangshu) > 3) {
							Toast.makeText(context, "优惠券一次最多只能发布3张", Toast.LENGTH_SHORT)
									.show();
						} else if (Integer.parseInt(str) < 500) {
							Toast.makeText(context, "优惠金额至少不小于500元", Toast.LENGTH_SHORT)
									.show();
						} else if (Integer.parseInt(str) > 50000) {
							Toast.makeText(context, "优惠金额不大于5万元", Toast.LENGTH_SHORT).show();
						} else if (gettime(youxai) > 90) {
							Toast.makeText(context, "选择的优惠券有效期最长为90天",
									Toast.LENGTH_SHORT).show();
						} else {
							// The request goes out only after the user confirms; the cancel button
							// has no listener, so cancelling leaves the form as it was.
							DialogHelper
									.Confirm(
											this,
											R.string.dialog_tips,
											R.string.exit112,
											R.string.dialog_ok,
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													// Queued on the inherited handler instead of called
													// directly from the dialog listener.
													handler.post(new Runnable() {

														@Override
														public void run() {
															toservice(str,
																	zhangshu,
																	youxai);
														}
													});
												}

											}, R.string.dialog_cancle, null);
						}
					} else {
						Toast.makeText(context, "请先选择有效期", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "请先选择适用范围", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "请先输入发布张数", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, "请先输入优惠金额", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * `money` and `num` are sent as the raw text of the fields, and `usefulTime` as the displayed
	 * date text, not as a day count. The credentials come from static fields on the application
	 * class.
	 */
	private void toservice(final String money, final String num,
			final String usefulTime) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("money", new StringBuilder(String.valueOf(money)).toString());
		params.put("type", new StringBuilder(String.valueOf(type)).toString());
		params.put("num", new StringBuilder(String.valueOf(num)).toString());
		params.put("usefulTime",
				new StringBuilder(String.valueOf(usefulTime)).toString());
		CustomerHttpClient
				.execute(this, "http://203.0.113.10/mobile/fh/giveCoupon.json",
						params, CustomerHttpClient.HttpMethod.GET,
						new CustomerHttpClient.HttpResultCallback() {
							@Override
							public void execute(String result) {
								final JsonObject jsonobject = JsonUtil
										.jsonToGoogleJsonObject(result);
								if (jsonobject != null) {
									// Gson's toString keeps the quotes of a JSON string, so the
									// message is compared with the quoted form. A null parse
									// result does nothing at all. A missing or different message
									// shows a failure toast and closes the screen.
									if (jsonobject.has("message")) {
										if (jsonobject.get("message")
												.toString()
												.equals("\"success\"")) {
											handler.post(new Runnable() {
												@Override
												public void run() {
													String cid = jsonobject
															.get("cid")
															.toString();
													// Quotes are stripped from company but not from cid,
													// so cid is passed on as the JSON text of that
													// field.
													String company = jsonobject
															.get("company")
															.toString()
															.replace("\"", "");
													Intent intent = new Intent();
													intent.putExtra(
															"couponsid",
															new StringBuilder(
																	String.valueOf(cid))
																	.toString());
													intent.putExtra(
															"couponsmoney",
															money);
													// The range is read from the label at reply time, so
													// it is whatever name the range dialog last set.
													intent.putExtra(
															"couponsrangle",
															choose.getText()
																	.toString());
													intent.putExtra("couponsname",
															company);
													// The caller receives 2213 together with the extras
													// "couponsid", "couponsmoney", "couponsrangle" and
													// "couponsname".
													setResult(2213, intent);
													finish();
												}
											});
										} else {
											handler.post(new Runnable() {
												@Override
												public void run() {
													Toast.makeText(context,
															"发送失败，退出界面或者重启应用后再试",
															Toast.LENGTH_SHORT)
															.show();
													finish();
												}
											});

										}
									} else {
										handler.post(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(context,
														"发送失败，退出界面或者重启应用后再试",
														Toast.LENGTH_SHORT)
														.show();
												finish();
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
						}, true);
	}

	// 日期
	private void showCarYears() {
		Dialog dialog = DialogHelper.onCreateDialog(this, 0, new ICallBack() {

			@Override
			public void execute(Object obj) {
				int[] data = (int[]) obj;
				if (data != null) {
					String useYear = new StringBuilder(String.valueOf(data[0]))
							.toString();
					String useMonth = new StringBuilder(String
							.valueOf(data[1])).toString();
					String useday = new StringBuilder(String.valueOf(data[2]))
							.toString();
					String name = new StringBuilder(String.valueOf(useYear))
							.append("年").append(useMonth).append("月")
							.append(useday).append("日").toString();
					youxiaoqite.setText(name);
					String str = hongbaogeshu.getText().toString();
					String zhangshu = zhangshushuru.getText().toString();
					String fanwei = choose.getText().toString();
					String youxai = youxiaoqite.getText().toString();
					if (str != null && !str.equals("") && zhangshu != null
							&& !zhangshu.equals("") && fanwei != null
							&& !fanwei.equals("") && youxai != null
							&& !youxai.equals("")) {
						fabu.setBackgroundResource(R.drawable.bluebuttonok);
					} else {
						fabu.setBackgroundResource(R.drawable.bluebutton);
					}
				}
			}

			@Override
			public void executeNew(Object obj, int temp) {

			}

		});
		// The dialog must be shown before this point, because the decor view searched below is
		// available only then.
		dialog.show();
		ViewGroup viewGroup = (ViewGroup) dialog.getWindow().getDecorView();
		DatePicker dp = DateUtil.findDatePicker(viewGroup);
		if (dp != null) {
			// Assumes the picker's first child holds a group whose children at index 1 and 0 are
			// the month and year columns. Each column is measured with unspecified specs (0, 0)
			// and its width is fixed to that measured width.
			ViewGroup vmonth = (ViewGroup) ((ViewGroup) ((ViewGroup) dp
					.getChildAt(0)).getChildAt(0)).getChildAt(1);
			if (vmonth != null) {
				vmonth.measure(0, 0);
				vmonth.getLayoutParams().width = vmonth.getMeasuredWidth();
			}
			ViewGroup vyear = (ViewGroup) ((ViewGroup) ((ViewGroup) dp
					.getChildAt(0)).getChildAt(0)).getChildAt(0);
			if (vyear != null) {
				vyear.measure(0, 0);
				vyear.getLayoutParams().width = vyear.getMeasuredWidth();
			}
		}
	}

	/**
	 * The dialog reports a choice through executeNew, not execute. The choice sets `type` to the
	 * entry's id and puts its name in the label, then refreshes the button state. If the helper
	 * returns no dialog, a long toast is shown instead.
	 */
	private void createDialogCarCommon(ArrayList<SystemParam> item,
			String title) {
		AlertDialog dialog = DialogHelper.createDialogCarCommonNew(this, item,
				1, title, new ICallBack() {

					@Override
					public void execute(Object obj) {

					}

					@Override
					public void executeNew(Object obj, int temp) {
						SystemParam priceCode = (SystemParam) obj;
						if (priceCode != null) {
							String name = priceCode.getName();
							type = priceCode.getId();
							choose.setText(name);
							String str = hongbaogeshu.getText().toString();
							String zhangshu = zhangshushuru.getText()
									.toString();
							String fanwei = choose.getText().toString();
							String youxai = youxiaoqite.getText().toString();
							if (str != null && !str.equals("") && zhangshu != null
									&& !zhangshu.equals("") && fanwei != null
									&& !fanwei.equals("") && youxai != null
									&& !youxai.equals("")) {
								fabu.setBackgroundResource(R.drawable.bluebuttonok);
							} else {
								fabu.setBackgroundResource(R.drawable.bluebutton);
							}
						}
					}
				});

		if (dialog != null) {
			dialog.show();
		} else {
			Toast.makeText(context, "配置有问题", Toast.LENGTH_LONG).show();
		}
	}
}
