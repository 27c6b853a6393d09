/*
 * Estimates a car insurance premium on screen from a chosen brand, a typed new-car price and a set
 * of per-line choices. The price is parsed into tempprice as it is typed, and pressing Enter runs
 * send() and then getinfo(). send() recomputes each enabled line, writes it into its TextView as a
 * number followed by 元, then reads those texts back to total the commercial, necessary and overall
 * premiums. Toggle rows flip a boolean and an icon and then call send(). Detail rows open choice
 * popups that are given this fragment as their BianjiListener, and bianji(int) applies a choice
 * code and also ends in send(). The result TextViews therefore carry the state shared between the
 * line calculations and the totals.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.BianjiListener;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BoliPosuiChooseWindow;
import com.bradadex.ui.CarSerialActivity;
import com.bradadex.ui.CheChuanChooseWindow;
import com.bradadex.ui.CommonPopWindow;
import com.bradadex.ui.GuahengChooseWindow;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.PeifuChooseWindow;
import com.bradadex.ui.ZuoweiChooseWindow;
import com.bradadex.util.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles clicks for every row itself and implements BianjiListener, so the popups built in
 * onClick can be handed this fragment directly.
 */
public class BaoXianFragment extends Fragment implements View.OnClickListener,
		BianjiListener {
	/**
	 * Host activity stored in onAttach and used as the Context for toasts, popups, intents and the
	 * HTTP call.
	 */
	private Activity activity;
	private ImageView popwindow;
	private RelativeLayout brandlayout;
	private TextView brandvalue;
	private EditText newpricevalue;
	private TextView totalvalue;
	private TextView necessarycostvalue;
	private RelativeLayout cartriplayput;
	private TextView pailiangvalue;
	private TextView cartripvalue;
	private RelativeLayout qiangzhizerenlayout;
	private TextView zuoweivalue;
	private TextView qiangzhivalue;
	private TextView businesstotalvalue;
	private RelativeLayout disanfanglayout;
	private ImageView disanfangchoose;
	private RelativeLayout disanfangzerenlayout;
	private TextView peifueduvalue;
	private TextView zerenxianvalue;
	private RelativeLayout cheliangsunshilayout;
	private ImageView sunshichoose;
	private RelativeLayout cheliangsunshixianlayout;
	private TextView sunshivalue;
	private RelativeLayout daoqiangxianlayout;
	private ImageView daoqiangchoose;
	private RelativeLayout quanchedaoqianxianlayout;
	private TextView daoqiangxianvalue;
	private RelativeLayout posuixianlayout;
	private ImageView posuichoose;
	private RelativeLayout boliposuixianlayout;
	private TextView posuichoosevalue;
	private TextView posuixianvalue;
	private RelativeLayout ziransunshilayout;
	private ImageView ziranchoose;
	private RelativeLayout ziranshunshixianlayout;
	private TextView ziranvalue;
	private RelativeLayout mianpeilayout;
	private ImageView mianpeichoose;
	private RelativeLayout bujimianpeizerenxianlayout;
	private TextView mianpeivalue;
	private RelativeLayout wuguolayout;
	private ImageView wuguochoose;
	private RelativeLayout wuguzerenxianlayout;
	private TextView wuguovalue;
	private RelativeLayout cheshangrenyuanlayout;
	private ImageView renyuanchoose;
	private RelativeLayout cheshangrenyuanzerenxianlayout;
	private TextView renyuanvalue;
	private RelativeLayout huahenglayout;
	private ImageView huahengchoose;
	private RelativeLayout cheshenguahenglayout;
	private TextView huahengchoosevalue;
	private TextView huahengvalue;
	/**
	 * Displacement code, 40..46, passed to CheChuanChooseWindow; chechuanvalue is indexed by the
	 * code minus 40, so the default 42 maps to 480.
	 */
	private int chechuansui = 42;
	private String chechuanvalue[] = new String[] { "300", "420", "480", "900",
			"1920", "3480", "5280" };
	/**
	 * Seat category, 0 or 1: selects the row of qiangxianvalue and the constants used in
	 * cheliangshunshixian() and daoqiangxian().
	 */
	private int choosesite = 0;
	/**
	 * True while the third-party line is counted in send(). It is flipped in onClick and forced
	 * back to true by any seat or payout choice in bianji().
	 */
	private boolean disanchoose = true;
	/**
	 * Payout code, 10..14; subtracting 10 gives the column of qiangxianvalue, so the default 13
	 * selects column 3.
	 */
	private int peifuchoose = 13;
	/**
	 * Third-party premium table, with the row chosen by choosesite and the column by peifuchoose -
	 * 10; row 0, column 3 is 1252. The same entry also feeds the 20% figures in bujimianpeixian()
	 * and wuguoxian().
	 */
	private String qiangxianvalue[][] = new String[][] {
			new String[] { "516", "746", "924", "1252", "1630" },
			new String[] { "478", "674", "821", "1094", "1425" } };
	/**
	 * This flag and the ones below start true, and each one includes its line in send(); the
	 * matching onClick case flips it.
	 */
	private boolean cheliangsunshi = true;
	private boolean daoqiang = true;
	private boolean boliposui = true;
	/**
	 * Glass code: 20 selects the 0.0015 rate in boliposuixian(), and any other value selects
	 * 0.0025.
	 */
	private int chooseboli = 20;
	private boolean ziran = true;
	private boolean mianpei = true;
	private boolean wuguo = true;
	private boolean renyuan = true;
	/**
	 * Passenger amount taken from bianji codes of 50 and above, shown unchanged as that line's
	 * premium.
	 */
	private int shuruvalue = 50;
	private boolean guahengchoose = true;
	/**
	 * Scratch level code, 30..33; subtracting 30 indexes the innermost arrays of guahengvalue.
	 */
	private int guaheng = 31;
	// 车身挂痕
	String guahengvalue[][][] = new String[][][] {
			new String[][] { new String[] { "400", "570", "760", "1140" },
					new String[] { "585", "900", "1170", "1780" } },
			new String[][] { new String[] { "850", "1100", "1500", "2250" } } };
	/**
	 * New-car price in yuan, as last parsed from newpricevalue. A value of 0 means no usable
	 * price, and send() then returns without changing anything.
	 */
	private double tempprice = 0;
	/**
	 * Becomes true once setUserVisibleHint reports true and is never cleared; initview reads it
	 * only once, when the view is built.
	 */
	private boolean isVisibleToUsers = false;

	/**
	 * Every view field is assigned inside initview, so onClick, bianji and send all rely on this
	 * having run first.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View contentView = inflater.inflate(R.layout.newbaoxianlayout,
				container, false);
		initview(contentView);
		return contentView;
	}

	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		activity = act;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			MobclickAgent.onResume(getActivity());// 统计时长
		} catch (Exception e) {
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			MobclickAgent.onPause(getActivity());
		} catch (Exception e) {
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			isVisibleToUsers = true;
		}
	}

	/**
	 * Falls back to getActivity() when onAttach has not stored the host yet.
	 */
	private void initview(View contentView) {
		if (activity == null) {
			activity = getActivity();
		}
		// SPUtils.setfunctions runs only if the visibility hint arrived before the view was built,
		// and any exception from it is ignored.
		if (isVisibleToUsers) {
			try {
				SPUtils.setfunctions(activity, "保险计算");
			} catch (Exception e) {
			}
		}
		popwindow = (ImageView) contentView.findViewById(R.id.popwindow);
		// 选择品牌
		brandlayout = (RelativeLayout) contentView
				.findViewById(R.id.brandlayout);
		brandlayout.setOnClickListener(this);
		brandvalue = (TextView) contentView.findViewById(R.id.brandvalue);
		// 新车价格
		newpricevalue = (EditText) contentView.findViewById(R.id.newpricevalue);
		// Only afterTextChanged does any work, so tempprice follows every edit, including clearing
		// the field.
		newpricevalue.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				String tem = arg0.toString();
				// Text that fails to parse, including empty text, resets tempprice to zero. Small
				// inputs are read as 万: for example 15 becomes 150000. Any value of 10000 or more
				// is taken as yuan unchanged.
				try {
					tempprice = Double.parseDouble(tem);
					if (tempprice < 10000) {
						// 如果输入单位小于10000,说明单位是万
						tempprice = tempprice * 10000;
					}
				} catch (Exception e) {
					tempprice = 0;
				}
			}
		});
		newpricevalue
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Reacts only to key events carrying KEYCODE_ENTER, so a call with a null
						// event does nothing. Returning false on every path leaves the event
						// unconsumed.
						if (event != null
								&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
							// A brand is required first, because getinfo() sends the brand name
							// with the price.
							if (TextUtils.isEmpty(brandvalue.getText()
									.toString())) {
								Toast.makeText(activity, "请先选择车辆品牌",
										Toast.LENGTH_SHORT).show();
								return false;
							}
							try {
								// send() also checks tempprice on its own; this check adds the
								// toast and keeps getinfo() from sending a zero price.
								if (tempprice != 0) {
									// The text watcher has already scaled the price to yuan.
									send();// 重新计算保险价格
									getinfo();
								} else {
									Toast.makeText(activity, "新车价格不能为空,请输入",
											Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
							}
						}
						return false;
					}
				});
		// 总保费
		totalvalue = (TextView) contentView.findViewById(R.id.totalvalue);
		// 必须保费
		necessarycostvalue = (TextView) contentView
				.findViewById(R.id.necessarycostvalue);
		// 车船税费
		cartriplayput = (RelativeLayout) contentView
				.findViewById(R.id.cartriplayput);
		cartriplayput.setOnClickListener(this);
		pailiangvalue = (TextView) contentView.findViewById(R.id.pailiangvalue);
		cartripvalue = (TextView) contentView.findViewById(R.id.cartripvalue);
		// 强制责任保险
		qiangzhizerenlayout = (RelativeLayout) contentView
				.findViewById(R.id.qiangzhizerenlayout);
		qiangzhizerenlayout.setOnClickListener(this);
		zuoweivalue = (TextView) contentView.findViewById(R.id.zuoweivalue);
		qiangzhivalue = (TextView) contentView.findViewById(R.id.qiangzhivalue);
		// 商业保费
		businesstotalvalue = (TextView) contentView
				.findViewById(R.id.businesstotalvalue);
		// 第三方损失险
		disanfanglayout = (RelativeLayout) contentView
				.findViewById(R.id.disanfanglayout);
		// The first layout of each pair toggles its line and the second opens that line's choice
		// popup; the same pattern repeats for each commercial line below.
		disanfanglayout.setOnClickListener(this);
		disanfangchoose = (ImageView) contentView
				.findViewById(R.id.disanfangchoose);
		// 第三方责任险
		disanfangzerenlayout = (RelativeLayout) contentView
				.findViewById(R.id.disanfangzerenlayout);
		disanfangzerenlayout.setOnClickListener(this);
		peifueduvalue = (TextView) contentView.findViewById(R.id.peifueduvalue);
		zerenxianvalue = (TextView) contentView.findViewById(R.id.zerenxianvalue);
		// 车辆损失险
		cheliangsunshilayout = (RelativeLayout) contentView
				.findViewById(R.id.cheliangsunshilayout);
		cheliangsunshilayout.setOnClickListener(this);
		sunshichoose = (ImageView) contentView.findViewById(R.id.sunshichoose);
		// 车辆车损险
		cheliangsunshixianlayout = (RelativeLayout) contentView
				.findViewById(R.id.cheliangsunshixianlayout);
		cheliangsunshixianlayout.setOnClickListener(this);
		sunshivalue = (TextView) contentView.findViewById(R.id.sunshivalue);
		// 道抢险
		daoqiangxianlayout = (RelativeLayout) contentView
				.findViewById(R.id.daoqiangxianlayout);
		daoqiangxianlayout.setOnClickListener(this);
		daoqiangchoose = (ImageView) contentView.findViewById(R.id.daoqiangchoose);
		// 全车道抢险
		quanchedaoqianxianlayout = (RelativeLayout) contentView
				.findViewById(R.id.quanchedaoqianxianlayout);
		quanchedaoqianxianlayout.setOnClickListener(this);
		daoqiangxianvalue = (TextView) contentView
				.findViewById(R.id.daoqiangxianvalue);
		// 玻璃险
		posuixianlayout = (RelativeLayout) contentView
				.findViewById(R.id.posuixianlayout);
		posuixianlayout.setOnClickListener(this);
		posuichoose = (ImageView) contentView.findViewById(R.id.posuichoose);
		// 玻璃玻璃险
		boliposuixianlayout = (RelativeLayout) contentView
				.findViewById(R.id.boliposuixianlayout);
		boliposuixianlayout.setOnClickListener(this);
		posuichoosevalue = (TextView) contentView
				.findViewById(R.id.posuichoosevalue);
		posuixianvalue = (TextView) contentView.findViewById(R.id.posuixianvalue);
		// 自燃损失险
		ziransunshilayout = (RelativeLayout) contentView
				.findViewById(R.id.ziransunshilayout);
		ziransunshilayout.setOnClickListener(this);
		ziranchoose = (ImageView) contentView.findViewById(R.id.ziranchoose);
		// 自燃损失险
		ziranshunshixianlayout = (RelativeLayout) contentView
				.findViewById(R.id.ziranshunshixianlayout);
		ziranshunshixianlayout.setOnClickListener(this);
		ziranvalue = (TextView) contentView.findViewById(R.id.ziranvalue);
		// 免赔
		mianpeilayout = (RelativeLayout) contentView
				.findViewById(R.id.mianpeilayout);
		mianpeilayout.setOnClickListener(this);
		mianpeichoose = (ImageView) contentView.findViewById(R.id.mianpeichoose);
		// 不计免赔责任险
		bujimianpeizerenxianlayout = (RelativeLayout) contentView
				.findViewById(R.id.bujimianpeizerenxianlayout);
		bujimianpeizerenxianlayout.setOnClickListener(this);
		mianpeivalue = (TextView) contentView.findViewById(R.id.mianpeivalue);
		// 无过验险
		wuguolayout = (RelativeLayout) contentView.findViewById(R.id.wuguolayout);
		wuguolayout.setOnClickListener(this);
		wuguochoose = (ImageView) contentView.findViewById(R.id.wuguochoose);
		// 无过责任险
		wuguzerenxianlayout = (RelativeLayout) contentView
				.findViewById(R.id.wuguzerenxianlayout);
		wuguzerenxianlayout.setOnClickListener(this);
		wuguovalue = (TextView) contentView.findViewById(R.id.wuguovalue);
		// 车上人员
		cheshangrenyuanlayout = (RelativeLayout) contentView
				.findViewById(R.id.cheshangrenyuanlayout);
		cheshangrenyuanlayout.setOnClickListener(this);
		renyuanchoose = (ImageView) contentView.findViewById(R.id.renyuanchoose);
		// 责任险
		cheshangrenyuanzerenxianlayout = (RelativeLayout) contentView
				.findViewById(R.id.cheshangrenyuanzerenxianlayout);
		cheshangrenyuanzerenxianlayout.setOnClickListener(this);
		renyuanvalue = (TextView) contentView.findViewById(R.id.renyuanvalue);
		// 车身划痕
		huahenglayout = (RelativeLayout) contentView
				.findViewById(R.id.huahenglayout);
		huahenglayout.setOnClickListener(this);
		huahengchoose = (ImageView) contentView.findViewById(R.id.huahengchoose);
		// 车身挂痕
		cheshenguahenglayout = (RelativeLayout) contentView
				.findViewById(R.id.cheshenguahenglayout);
		cheshenguahenglayout.setOnClickListener(this);
		huahengchoosevalue = (TextView) contentView
				.findViewById(R.id.huahengchoosevalue);
		huahengvalue = (TextView) contentView.findViewById(R.id.huahengvalue);
	}

	/**
	 * Each enabled line is recomputed before the texts are read back below, so the totals use
	 * current figures. The third-party text is not computed here; it comes from bianji() or the
	 * third-party toggle.
	 */
	private void send() {
		// 未输入新车价格时不计算
		if (tempprice == 0) {
			return;
		}
		// 商业险合计
		int totalpriceint = 0;
		// 商业险费用
		int businesstotal = 0;
		// 车辆损失险
		cheliangshunshixian();
		// 道抢险
		daoqiangxian();
		// 玻璃险
		boliposuixian();
		// 自燃损失险
		ziranxian();
		// 不计免赔责任险
		bujimianpeixian();
		// 无过验险
		wuguoxian();
		// 车上人员值责任险
		renyuanzerenxian();
		// 车身挂痕
		cheshengguaheng();
		// Each premium text is read back and stripped of 元 before parsing. A disabled line shows
		// -- and is skipped by its flag check rather than by parsing.
		String zerenxianvalue = this.zerenxianvalue.getText().toString()
				.replaceAll("元", "");// 第三方责任险
		String sunshivalue = this.sunshivalue.getText().toString()
				.replaceAll("元", "");// 车辆损失险
		String daoqiangvalue = this.daoqiangxianvalue.getText().toString()
				.replaceAll("元", "");// 道抢险
		String posuivalue = this.posuixianvalue.getText().toString()
				.replaceAll("元", "");// 玻璃险
		String ziranvalue = this.ziranvalue.getText().toString()
				.replaceAll("元", "");// 自燃损失险
		String mianpeivalue = this.mianpeivalue.getText().toString()
				.replaceAll("元", "");// 不计免赔责任险
		String wuguovalue = this.wuguovalue.getText().toString()
				.replaceAll("元", "");// 无过责任险
		String renyuanvalue = this.renyuanvalue.getText().toString()
				.replaceAll("元", "");// 车上人员责任险
		// 车身挂痕
		String guahengvalue = this.huahengvalue.getText().toString()
				.replaceAll("元", "");
		// All nine lines share one try block. A text that fails to parse ends the block, so on
		// that call neither the commercial total nor the overall total is updated.
		try {
			// The first six lines are parsed as double and cast back to int after each addition,
			// which drops any fraction. The last three go through Integer.parseInt and must be
			// whole numbers.
			if (disanchoose && !TextUtils.isEmpty(zerenxianvalue)) {
				double temp = Double.parseDouble(zerenxianvalue);
				totalpriceint = (int) (totalpriceint + temp);
			}
			if (cheliangsunshi && !TextUtils.isEmpty(sunshivalue)) {
				double temp = Double.parseDouble(sunshivalue);
				totalpriceint = (int) (totalpriceint + temp);
			}
			if (daoqiang && !TextUtils.isEmpty(daoqiangvalue)) {
				double temp = Double.parseDouble(daoqiangvalue);
				totalpriceint = (int) (totalpriceint + temp);
			}
			if (boliposui && !TextUtils.isEmpty(posuivalue)) {
				double temp = Double.parseDouble(posuivalue);
				totalpriceint = (int) (totalpriceint + temp);
			}
			if (ziran && !TextUtils.isEmpty(ziranvalue)) {
				double temp = Double.parseDouble(ziranvalue);
				totalpriceint = (int) (totalpriceint + temp);
			}
			if (mianpei && !TextUtils.isEmpty(mianpeivalue)) {
				double temp = Double.parseDouble(mianpeivalue);
				totalpriceint = (int) (totalpriceint + temp);
			}
			if (wuguo && !TextUtils.isEmpty(wuguovalue)) {
				totalpriceint = totalpriceint + Integer.parseInt(wuguovalue);
			}
			if (renyuan && !TextUtils.isEmpty(renyuanvalue)) {
				totalpriceint = totalpriceint + Integer.parseInt(renyuanvalue);
			}
			// 划痕
			if (guahengchoose && !TextUtils.isEmpty(guahengvalue)) {
				totalpriceint = totalpriceint + Integer.parseInt(guahengvalue);
			}
			// With 150000 yuan, seat 0, payout 13, domestic glass, scratch code 31, every line on
			// and the third-party text at 1252, the sum is 1252 + 2091 + 778 + 225 + 225 + 669 +
			// 250 + 50 + 570 = 6110.
			businesstotal = totalpriceint;
			businesstotalvalue.setText(businesstotal + "元");
			/* 必须保费 */
			String carchuan = cartripvalue.getText().toString().replaceAll("元", "");
			String qiangxian = qiangzhivalue.getText().toString().replaceAll("元", "");
			int necessarycost = 0;
			// The necessary cost has its own try block. If one of its parses fails,
			// necessarycostvalue keeps its old text, while the overall total below still uses
			// whatever had been summed before the failure.
			try {
				if (!TextUtils.isEmpty(carchuan)) {
					necessarycost = necessarycost + Integer.parseInt(carchuan);
				}
				if (!TextUtils.isEmpty(qiangxian)) {
					necessarycost = necessarycost + Integer.parseInt(qiangxian);
				}
				necessarycostvalue.setText(necessarycost + "元");
			} catch (Exception e) {
			}
			// The int + int is evaluated before the string append, so the text shows the sum. For
			// example, a business total of 6110 plus a necessary cost of 1430 (480 tax and 950
			// compulsory) shows 7540元.
			totalvalue.setText(businesstotal + necessarycost + "元");
		} catch (Exception e) {
		}
	}

	/** 车辆损失险 */
	private void cheliangshunshixian() {
		// The premium is 1.088% of the price plus 459 for seat 0 or 550 otherwise; 150000 gives
		// 1632 + 459 = 2091. When the flag is off, the text stays as onClick left it.
		if (cheliangsunshi) {
			// 车辆损失险
			if (choosesite == 0) {
				double sunshi = tempprice * 0.01088;// 家用
				sunshivalue.setText((Math.round(sunshi) + 459) + "元");
			} else {
				double sunshi = tempprice * 0.01088;// 其他
				sunshivalue.setText((Math.round(sunshi) + 550) + "元");
			}
		}
	}

	// 道抢险
	private void daoqiangxian() {
		if (daoqiang) {
			// For seat 0 the premium is 102 plus 0.4505% of the price, rounded: 150000 gives
			// 777.75, shown as 778. Otherwise 0.374% is rounded first and 119 is added: 561 + 119
			// = 680.
			if (choosesite == 0) {
				double daoqiangxian = 102 + tempprice * 0.004505;// 家用
				daoqiangxianvalue.setText(Math.round(daoqiangxian) + "元");
			} else {
				double daoqiangxian = tempprice * 0.00374;// 其他
				daoqiangxianvalue.setText((Math.round(daoqiangxian) + 119) + "元");
			}
		}
	}

	// 玻璃险
	private void boliposuixian() {
		if (boliposui) {
			// At 150000 the domestic rate gives 225 and the imported rate gives 375.
			if (chooseboli == 20) {
				double boliposui = tempprice * 0.0015;// 国产
				posuixianvalue.setText(Math.round(boliposui) + "元");
			} else {
				double boliposui = tempprice * 0.0025;// 进口
				posuixianvalue.setText(Math.round(boliposui) + "元");
			}
		}
	}

	// 自燃
	private void ziranxian() {
		// Uses the same 0.15% rate as domestic glass, so 150000 gives 225.
		if (ziran) {
			double ziran = tempprice * 0.0015;
			ziranvalue.setText(Math.round(ziran) + "元");
		}
	}

	// 不计免赔
	private void bujimianpeixian() {
		if (mianpei) {
			// An index or parse failure is swallowed and leaves mianpeivalue with its previous
			// text.
			try {
				// 20% of the third-party premium plus the vehicle-loss premium. For example (1252
				// + 2091) * 0.2 = 668.6, shown as 669. While vehicle loss is off its part counts as
				// zero.
				double mianpei = (Integer.parseInt(qiangxianvalue[choosesite][peifuchoose - 10]) + (cheliangsunshi ? Integer
						.parseInt(sunshivalue.getText().toString()
								.trim().replaceAll("元", "")) : 0)) * 0.2;
				mianpeivalue.setText(Math.round(mianpei) + "元");
			} catch (Exception e) {

			}
		}
	}

	// 无过验险
	private void wuguoxian() {
		if (wuguo) {
			try {
				// Takes 20% of the third-party table premium, which is counted even while the
				// third-party line itself is switched off: 1252 * 0.2 = 250.4, shown as 250.
				double wuguo = Integer
						.parseInt(qiangxianvalue[choosesite][peifuchoose - 10]) * 0.2;
				wuguovalue.setText(Math.round(wuguo) + "元");
			} catch (Exception e) {
			}
		}
	}

	// 车上人员责任险
	private void renyuanzerenxian() {
		if (renyuan) {
			// No rate is applied here: the passenger amount itself is shown as the premium.
			renyuanvalue.setText(shuruvalue + "元");
		}
	}

	// 车身挂痕
	private void cheshengguaheng() {
		if (guahengchoose) {
			try {
				// The price band picks the table: below 300000 uses [0][0], 300000 to 500000
				// inclusive uses [0][1], and above that uses [1][0]. With code 31, 150000 gives
				// 570, 400000 gives 900 and 600000 gives 1100.
				if (tempprice < 300000) {
					// 车身挂痕
					huahengvalue
							.setText(guahengvalue[0][0][guaheng - 30] + "元");
				} else if (tempprice >= 300000 && tempprice <= 500000) {
					// 车身挂痕
					huahengvalue
							.setText(guahengvalue[0][1][guaheng - 30] + "元");
				} else {
					// 车身挂痕
					huahengvalue
							.setText(guahengvalue[1][0][guaheng - 30] + "元");
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选择车系返回
		if (resultCode == 10001) {
			String brandname = data.getStringExtra("serial");
			brandvalue.setText("" + brandname);
			newpricevalue.setText("");
			// Clearing the text triggers afterTextChanged, where empty text resets the price; the
			// user has to enter a price again for the new brand.
			tempprice = 0;
			if (tempprice != 0) {
				send();// 重新计算保险价格
			}
		}
	}

	/**
	 * Sends the brand name, BradaDexApplication.appmobile and the price as a GET to
	 * addwillinsurance. The price string keeps its double form, so 150000 is sent as 150000.0. All
	 * three callbacks are empty, so any reply is ignored.
	 */
	private void getinfo() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("brandName", brandvalue.getText().toString());
		map.put("mobile", BradaDexApplication.appmobile);
		map.put("money", "" + tempprice);
		CustomerHttpClient.execute(activity, HxServiceUrl.addwillinsurance,
				map, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String result) {
					}

					@Override
					public void execute(String result) {
					}
				}, false);
	}

	/**
	 * Handles the code returned by a choice popup. 0/1 is seat category, 10..14 is payout, 20/21
	 * is glass, 30..33 is scratch, 50 and up is a passenger amount, and 40..46 is displacement.
	 * Choosing a seat category or payout sets disanchoose back to true and its icon to on.
	 */
	@Override
	public void bianji(int t) {
		// 强制责任险座位数
		if (t == 0) {
			// Seat 0 fixes the compulsory premium at 950 and refreshes the third-party text from
			// the table row just selected.
			disanchoose = true;
			choosesite = t;
			// 交强险
			qiangzhivalue.setText("950元");
			// 座位数
			zuoweivalue.setText("座位数: 家用6座以下");
			try {
				// 第三方责任险
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose - 10] + "元");// 责任险
			} catch (Exception e) {
			}
		} else if (t == 1) {
			// 座位数
			disanchoose = true;
			// Seat 1 uses 1100 for the compulsory premium and also reruns cheliangshunshixian()
			// directly, before send() at the end runs it again.
			choosesite = t;
			// 交强险
			qiangzhivalue.setText("1100元");
			// 座位数
			zuoweivalue.setText("座位数: 家用6座以上");
			try {
				// 第三方责任险
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose - 10] + "元");// 责任险
			} catch (Exception e) {
			}
			// 车辆损失险
			cheliangshunshixian();
		}
		// 第三方责任险
		else if (t == 10) {
			// Each payout code turns the third-party line back on and shows the table value for
			// the new column; for example, code 12 with seat 1 gives 821.
			disanchoose = true;
			peifuchoose = t;
			// 赔付额度
			peifueduvalue.setText("赔付额度: 5万");
			// 第三方责任险
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose - 10] + "元");// 责任险
			} catch (Exception e) {
			}

		} else if (t == 11) {
			disanchoose = true;
			peifuchoose = t;
			// 赔付额度
			peifueduvalue.setText("赔付额度: 10万");
			// 第三方责任险
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose - 10] + "元");// 责任险
			} catch (Exception e) {
			}
		} else if (t == 12) {
			disanchoose = true;
			peifuchoose = t;
			// 赔付额度
			peifueduvalue.setText("赔付额度: 20万");
			// 第三方责任险
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose - 10] + "元");// 责任险
			} catch (Exception e) {
			}
		} else if (t == 13) {
			disanchoose = true;
			peifuchoose = t;
			// 赔付额度
			peifueduvalue.setText("赔付额度: 50万");
			// 第三方责任险
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose - 10] + "元");// 责任险
			} catch (Exception e) {
			}
		} else if (t == 14) {
			disanchoose = true;
			peifuchoose = t;
			// 赔付额度
			peifueduvalue.setText("赔付额度: 100万");
			// 第三方责任险
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose - 10] + "元");// 责任险
			} catch (Exception e) {
			}
		}
		// 玻璃险
		else if (t == 20) {
			// Glass and scratch choices only store the code and update the label; send() at the
			// end prices them.
			chooseboli = t;
			posuichoosevalue.setText("国产");
		} else if (t == 21) {
			chooseboli = t;
			posuichoosevalue.setText("进口");
		}
		// 车身挂痕
		else if (t == 30) {
			guaheng = t;
			huahengchoosevalue.setText("2千");
		} else if (t == 31) {
			guaheng = t;
			huahengchoosevalue.setText("5千");
		} else if (t == 32) {
			guaheng = t;
			huahengchoosevalue.setText("1万");
		} else if (t == 33) {
			guaheng = t;
			huahengchoosevalue.setText("2万");
		}
		// 车上人员责任险
		else if (t >= 50) {
			// Any code of 50 or more is stored as the passenger amount.
			shuruvalue = t;
			renyuanvalue.setText(shuruvalue + "元");
		}
		// 车船税
		else {
			try {
				// Codes below 50 that match no earlier branch end up here. Only 40..46 change
				// anything: they store the code and show chechuanvalue[t - 40], so 44 gives 1920.
				if (t == 40) {
					pailiangvalue.setText("排量: 1.0L(含)以下");
					cartripvalue.setText(chechuanvalue[t - 40] + "元");
					chechuansui = t;
				} else if (t == 41) {
					pailiangvalue.setText("排量: 1.0-1.6L(含)");
					cartripvalue.setText(chechuanvalue[t - 40] + "元");
					chechuansui = t;
				} else if (t == 42) {
					pailiangvalue.setText("排量: 1.6-2.0L(含)");
					cartripvalue.setText(chechuanvalue[t - 40] + "元");
					chechuansui = t;
				} else if (t == 43) {
					pailiangvalue.setText("排量: 2.0-2.5L(含)");
					cartripvalue.setText(chechuanvalue[t - 40] + "元");
					chechuansui = t;
				} else if (t == 44) {
					pailiangvalue.setText("排量: 2.5-3.0L(含)");
					cartripvalue.setText(chechuanvalue[t - 40] + "元");
					chechuansui = t;
				} else if (t == 45) {
					pailiangvalue.setText("排量: 3.0-4.0L(含)");
					cartripvalue.setText(chechuanvalue[t - 40] + "元");
					chechuansui = t;
				} else if (t == 46) {
					pailiangvalue.setText("排量: 4.0L以上");
					cartripvalue.setText(chechuanvalue[t - 40] + "元");
					chechuansui = t;
				}
			} catch (Exception e) {
			}
		}
		// Restores the on icon whenever the third-party line is on, because a seat or payout
		// choice may have just switched it back on.
		if (disanchoose) {
			disanfangchoose.setBackgroundResource(R.drawable.insurance_btn_press);
		}
		// Every code ends in a full recalculation, which changes nothing until a price has been
		// entered.
		send();// 重新计算保险
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.brandlayout:// 品牌选择
			// Opens the series picker with request code 5000; the chosen brand comes back through
			// onActivityResult.
			Intent intent = new Intent(activity, CarSerialActivity.class);
			intent.putExtra("select_level", 3);
			intent.putExtra("select_type", 1);
			intent.putExtra("show_all", false);
			startActivityForResult(intent, 5000);
			break;
		case R.id.cartriplayput: // 车船税
			// Each popup receives the current code for its line and is shown against the popwindow
			// view.
			new CheChuanChooseWindow(activity, this, chechuansui)
					.showPopupWindow(popwindow);
			break;
		case R.id.qiangzhizerenlayout:
			// 强制责任保险
			new ZuoweiChooseWindow(activity, this, choosesite)
					.showPopupWindow(popwindow);
			break;
		case R.id.disanfanglayout:
			// 是否选择 第三方
			if (disanchoose) {
				disanfangchoose.setBackgroundResource(R.drawable.insurance_btn);
				zerenxianvalue.setText("--");
			} else {
				disanfangchoose
						.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			disanchoose = !disanchoose;
			if (disanchoose) {
				try {
					// 第三方责任险
					zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose - 10] + "元");// 责任险
				} catch (Exception e) {
				}
			}
			send();// 重新计算保险
			break;
		case R.id.disanfangzerenlayout:
			// 第三方责任险
			new PeifuChooseWindow(activity, this, peifuchoose)
					.showPopupWindow(popwindow);
			break;
		case R.id.cheliangsunshilayout:
			// 是否选择 车辆损失
			if (cheliangsunshi) {
				// Switching a line off writes -- at once. Switching it on leaves the text for
				// send() to recompute, which only happens once a price exists.
				sunshivalue.setText("--");
				sunshichoose.setBackgroundResource(R.drawable.insurance_btn);
			} else {
				sunshichoose
						.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			cheliangsunshi = !cheliangsunshi;
			send();// 重新计算保险
			break;
		case R.id.cheliangsunshixianlayout:
			// 车辆损失险
			new CommonPopWindow(activity, 1, this).showPopupWindow(popwindow);
			break;
		case R.id.daoqiangxianlayout:
			// 是否选择 道抢险
			if (daoqiang) {
				daoqiangxianvalue.setText("--");
				daoqiangchoose.setBackgroundResource(R.drawable.insurance_btn);
			} else {
				daoqiangchoose
						.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			daoqiang = !daoqiang;
			send();// 重新计算保险
			break;
		case R.id.quanchedaoqianxianlayout:
			// 全车道抢险
			new CommonPopWindow(activity, 2, this).showPopupWindow(popwindow);
			break;
		case R.id.posuixianlayout:
			// 是否选择 玻璃险
			if (boliposui) {
				posuixianvalue.setText("--");
				posuichoose.setBackgroundResource(R.drawable.insurance_btn);
			} else {
				posuichoose
						.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			boliposui = !boliposui;
			send();// 重新计算保险
			break;
		case R.id.boliposuixianlayout:
			// 玻璃险
			new BoliPosuiChooseWindow(activity, chooseboli, this)
					.showPopupWindow(popwindow);
			break;
		case R.id.ziransunshilayout:
			// 是否选择 自燃损失
			if (ziran) {
				ziranvalue.setText("--");
				ziranchoose.setBackgroundResource(R.drawable.insurance_btn);
			} else {
				ziranchoose
						.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			ziran = !ziran;
			send();// 重新计算保险
			break;
		case R.id.ziranshunshixianlayout:
			// 自燃损失险
			new CommonPopWindow(activity, 3, this).showPopupWindow(popwindow);
			break;
		case R.id.mianpeilayout:
			// 是否选择 免赔
			if (mianpei) {
				mianpeivalue.setText("--");
				mianpeichoose.setBackgroundResource(R.drawable.insurance_btn);
			} else {
				mianpeichoose
						.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			mianpei = !mianpei;
			send();// 重新计算保险
			break;
		case R.id.bujimianpeizerenxianlayout:
			// 不计免赔责任险
			new CommonPopWindow(activity, 4, this).showPopupWindow(popwindow);
			break;
		case R.id.wuguolayout:
			// 是否选择 无过
			if (wuguo) {
				wuguovalue.setText("--");
				wuguochoose.setBackgroundResource(R.drawable.insurance_btn);
			} else {
				wuguochoose
						.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			wuguo = !wuguo;
			send();// 重新计算保险
			break;
		case R.id.wuguzerenxianlayout:
			// 无过责任险
			new CommonPopWindow(activity, 5, this).showPopupWindow(popwindow);
			break;
		case R.id.cheshangrenyuanlayout:
			// 是否选择 车上人员
			if (renyuan) {
				renyuanvalue.setText("--");
				renyuanchoose.setBackgroundResource(R.drawable.insurance_btn);
			} else {
				renyuanchoose
						.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			renyuan = !renyuan;
			send();// 重新计算保险
			break;
		case R.id.cheshangrenyuanzerenxianlayout:
			// 车上人员责任险
			new CommonPopWindow(activity, 6, this).showPopupWindow(popwindow);
			break;
		case R.id.huahenglayout:
			// 是否选择 车身划痕
			if (guahengchoose) {
				huahengvalue.setText("--");
				huahengchoose.setBackgroundResource(R.drawable.insurance_btn);
			} else {
				huahengchoose
						.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			guahengchoose = !guahengchoose;
			send();// 重新计算保险
			break;
		case R.id.cheshenguahenglayout:
			// 车身划痕
			new GuahengChooseWindow(activity, this, guaheng)
					.showPopupWindow(popwindow);
			break;
		default:
			break;
		}
	}
}
