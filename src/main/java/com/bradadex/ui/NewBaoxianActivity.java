/*
 * Estimates a new car's insurance premium from a typed price and the user's cover choices. The
 * price field's watcher stores the price in yuan in tempprice, and pressing Enter runs send() and
 * then getinfo(). send() recomputes each commercial cover into its on-screen label, then reads
 * those labels back, strips "元" and sums them into the business, compulsory and grand totals. The
 * labels therefore act as shared state between the per-cover methods and the totals. Row clicks
 * flip per-cover flags and call send(). Pop-up windows are built with the current selection code,
 * and bianji() turns a numeric code into new selection state before it also calls send().
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.listener.BianjiListener;
import com.bradadex.service.CustomerHttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements two listeners: onClick handles the toggle and settings rows, and bianji receives
 * numeric selection codes whose ranges identify which setting changed.
 */
public class NewBaoxianActivity extends BaseActivity implements View.OnClickListener, BianjiListener{
	/**
	 * Anchor view that every pop-up window in onClick is shown against.
	 */
	private ImageView popwindow;
	private RelativeLayout fanhuilayout;
	private RelativeLayout brandlayout;
	private TextView brandvalue;
	private EditText newpricevalue;
	private TextView totalvalue;
	private TextView necessarycostvalue;
	
	//交强险
	private RelativeLayout cartriplayput;//车船使用税
	private TextView pailiangvalue;
	private TextView cartripvalue;
	/**
	 * Vehicle-tax selection code in the range 40 to 46, used as index code minus 40 into
	 * chechuanvalue.
	 */
	private int chechuansui = 42;
	/**
	 * Indexed by code minus 40, so the default code 42 picks "480" and code 46 picks "5280".
	 */
	private String[] chechuanvalue = {"300","420","480","900","1920","3480","5280"};//车船使用税
	private RelativeLayout qiangzhizerenlayout;//强制责任险
	private TextView zuoweivalue;
	private TextView qiangzhivalue;
	/**
	 * Seat choice, either 0 or 1; it selects the row of qiangxianvalue and the branch in the loss
	 * and theft formulas.
	 */
	private int choosesite = 0;
	private TextView businesstotalvalue;
	//商业险
	//三者险
	private RelativeLayout disanfanglayout;
	private ImageView disanfangchoose;
	/**
	 * Every cover flag starts true, so all commercial covers begin switched on; each row click in
	 * onClick flips one of them.
	 */
	private boolean disanchoose = true;
	private RelativeLayout disanfangzerenlayout;
	private TextView peifueduvalue;
	/**
	 * Payout choice in the range 10 to 14, used as column peifuchoose minus 10 into
	 * qiangxianvalue.
	 */
	private int peifuchoose = 13;
	private TextView zerenxianvalue;
	/**
	 * Third-party cover prices, indexed by [choosesite][peifuchoose-10]; the defaults (0, 13) give
	 * "1252".
	 */
	private String[][] qiangxianvalue = {{"516","746","924","1252","1630"},{"478","674","821","1094","1425"}};
	//车辆损失险
	private RelativeLayout cheliangsunshilayout;
	private ImageView sunshichoose;
	private boolean cheliangsunshi = true;
	private RelativeLayout cheliangsunshixianlayout;
	private TextView sunshivalue;
	//盗抢险
	private RelativeLayout daoqiangxianlayout;
	private ImageView daoqiangchoose;
	private boolean daoqiang = true;
	private RelativeLayout quanchedaoqianxianlayout;
	private TextView daoqiangxianvalue;
	//玻璃破损险
	private RelativeLayout posuixianlayout;
	private ImageView posuichoose;
	private boolean boliposui = true;
	private RelativeLayout boliposuixianlayout;
	private TextView posuichoosevalue;
	private TextView posuixianvalue;
	/**
	 * Glass choice: 20 selects the lower rate in boliposuixian, and any other value selects the
	 * higher one.
	 */
	private int chooseboli = 20;
	//自燃损失险
	private RelativeLayout ziransunshilayout;
	private ImageView ziranchoose;
	private boolean ziran = true;
	private RelativeLayout ziranshunshixianlayout;
	private TextView ziranvalue;
	//不计免赔责任险
	private RelativeLayout mianpeilayout;
	private ImageView mianpeichoose;
	private boolean mianpei = true;
	private RelativeLayout bujimianpeizerenxianlayout;
	private TextView mianpeivalue;
	//无过责任险
	private RelativeLayout wuguolayout;
	private ImageView wuguochoose;
	private boolean wuguo = true;
	private RelativeLayout wuguzerenxianlayout;
	private TextView wuguovalue;
	//车上人员责任险
	private RelativeLayout cheshangrenyuanlayout;
	private ImageView renyuanchoose;
	private boolean renyuan = true;
	private RelativeLayout cheshangrenyuanzerenxianlayout;
	private TextView renyuanvalue;
	/**
	 * Amount for the passenger cover, shown as is; bianji sets it from any code of 50 or above.
	 */
	private int shuruvalue = 50;
	//车身划痕险
	private RelativeLayout huahenglayout;
	private ImageView huahengchoose;
	private boolean guahengchoose = true;
	private RelativeLayout cheshenguahenglayout;
	private TextView huahengvalue;
	private TextView huahengchoosevalue;
	/**
	 * Scratch choice in the range 30 to 33, used as the innermost index guaheng minus 30 into
	 * guahengvalue.
	 */
	private int guaheng = 31;
	/**
	 * First two indexes pick a price band in cheshengguaheng, and the last picks the scratch
	 * amount; band [1] has only one row.
	 */
	String[][][] guahengvalue = {{{"400","570","760","1140"},{"585","900","1170","1780"}},{{"850","1100","1500","2250"}}};
	
	/**
	 * Held in yuan. Zero means there is no usable price, and both send() and the Enter handler
	 * then do nothing.
	 */
	private double tempprice = 0;//保存车价
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newbaoxianlayout);
		// Must run before any click, text or result callback, because every handler reads the view
		// fields it fills in.
		findviews();
	}
	
	private void findviews(){
		popwindow = (ImageView) findViewById(R.id.popwindow);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		brandlayout = (RelativeLayout) findViewById(R.id.brandlayout);
		brandlayout.setOnClickListener(this);
		brandvalue = (TextView) findViewById(R.id.brandvalue);
		newpricevalue = (EditText) findViewById(R.id.newpricevalue);
		// Keeps tempprice in step with the field on every edit; of the three callbacks, only
		// afterTextChanged does any work.
		newpricevalue.addTextChangedListener(new TextWatcher() {
			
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
				String price = s.toString();
				try {
					// Text that does not parse, including an empty field, resets the price to
					// zero.
					tempprice = Double.parseDouble(price);
					//按万元输入时换算成元
					if (tempprice < 10000) {
						// Any figure under 10000 counts as ten-thousands, so 9999 becomes
						// 99990000, while 10000 and above are kept as yuan.
						tempprice = tempprice * 10000;
					}
				} catch (Exception e) {
					tempprice = 0;
				}
			}
		});
		newpricevalue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			    // Acts only on a key event with the Enter key code, so an editor action delivered
			    // with a null event is ignored.
			    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {   
			    	// A brand must be chosen through the brand row first, because getinfo() sends
			    	// the brand label's text.
			    	if (TextUtils.isEmpty(brandvalue.getText().toString())) {
			    		Toast.makeText(NewBaoxianActivity.this, "请先选择车辆品牌", Toast.LENGTH_SHORT).show();
			    	} else {
			    		try {
							// The price is already in yuan: the text watcher converts a figure
							// in ten-thousands (15 becomes 150000) as it is typed.
							if (tempprice != 0) {
								// send() refreshes the labels and totals before getinfo() uploads
								// the brand and price; any exception from either is swallowed.
								send();
								getinfo();
							} else {
								Toast.makeText(context, "新车价格不能为空,请输入", Toast.LENGTH_LONG).show();
							}
							
						} catch (Exception e) {
						}
					}
			    }
			    // Returning false leaves the event unconsumed, so the view's default Enter
			    // handling still runs.
			    return false;
			}
		});
		totalvalue = (TextView) findViewById(R.id.totalvalue);
		necessarycostvalue = (TextView) findViewById(R.id.necessarycostvalue);
		cartriplayput = (RelativeLayout) findViewById(R.id.cartriplayput);
		cartriplayput.setOnClickListener(this);
		pailiangvalue = (TextView) findViewById(R.id.pailiangvalue);
		cartripvalue = (TextView) findViewById(R.id.cartripvalue);
		qiangzhizerenlayout = (RelativeLayout) findViewById(R.id.qiangzhizerenlayout);
		qiangzhizerenlayout.setOnClickListener(this);
		zuoweivalue = (TextView) findViewById(R.id.zuoweivalue);
		qiangzhivalue = (TextView) findViewById(R.id.qiangzhivalue);
		businesstotalvalue = (TextView) findViewById(R.id.businesstotalvalue);
		// Each cover has two rows: a toggle row that flips its flag and a settings row that opens
		// a pop-up; both use this activity as click listener.
		disanfanglayout = (RelativeLayout) findViewById(R.id.disanfanglayout);
		disanfanglayout.setOnClickListener(this);
		disanfangchoose = (ImageView) findViewById(R.id.disanfangchoose);
		disanfangzerenlayout = (RelativeLayout) findViewById(R.id.disanfangzerenlayout);
		disanfangzerenlayout.setOnClickListener(this);
		peifueduvalue = (TextView) findViewById(R.id.peifueduvalue);
		zerenxianvalue = (TextView) findViewById(R.id.zerenxianvalue);
		cheliangsunshilayout = (RelativeLayout) findViewById(R.id.cheliangsunshilayout);
		cheliangsunshilayout.setOnClickListener(this);
		sunshichoose = (ImageView) findViewById(R.id.sunshichoose);
		cheliangsunshixianlayout = (RelativeLayout) findViewById(R.id.cheliangsunshixianlayout);
		cheliangsunshixianlayout.setOnClickListener(this);
		sunshivalue = (TextView) findViewById(R.id.sunshivalue);
		daoqiangxianlayout = (RelativeLayout) findViewById(R.id.daoqiangxianlayout);
		daoqiangxianlayout.setOnClickListener(this);
		daoqiangchoose = (ImageView) findViewById(R.id.daoqiangchoose);
		quanchedaoqianxianlayout = (RelativeLayout) findViewById(R.id.quanchedaoqianxianlayout);
		quanchedaoqianxianlayout.setOnClickListener(this);
		daoqiangxianvalue = (TextView) findViewById(R.id.daoqiangxianvalue);
		posuixianlayout = (RelativeLayout) findViewById(R.id.posuixianlayout);
		posuixianlayout.setOnClickListener(this);
		posuichoose = (ImageView) findViewById(R.id.posuichoose);
		boliposuixianlayout = (RelativeLayout) findViewById(R.id.boliposuixianlayout);
		boliposuixianlayout.setOnClickListener(this);
		posuichoosevalue = (TextView) findViewById(R.id.posuichoosevalue);
		posuixianvalue = (TextView) findViewById(R.id.posuixianvalue);
		ziransunshilayout = (RelativeLayout) findViewById(R.id.ziransunshilayout);
		ziransunshilayout.setOnClickListener(this);
		ziranchoose = (ImageView) findViewById(R.id.ziranchoose);
		ziranshunshixianlayout = (RelativeLayout) findViewById(R.id.ziranshunshixianlayout);
		ziranshunshixianlayout.setOnClickListener(this);
		ziranvalue = (TextView) findViewById(R.id.ziranvalue);
		mianpeilayout = (RelativeLayout) findViewById(R.id.mianpeilayout);
		mianpeilayout.setOnClickListener(this);
		mianpeichoose = (ImageView) findViewById(R.id.mianpeichoose);
		bujimianpeizerenxianlayout = (RelativeLayout) findViewById(R.id.bujimianpeizerenxianlayout);
		bujimianpeizerenxianlayout.setOnClickListener(this);
		mianpeivalue = (TextView) findViewById(R.id.mianpeivalue);
		wuguolayout = (RelativeLayout) findViewById(R.id.wuguolayout);
		wuguolayout.setOnClickListener(this);
		wuguochoose = (ImageView) findViewById(R.id.wuguochoose);
		wuguzerenxianlayout = (RelativeLayout) findViewById(R.id.wuguzerenxianlayout);
		wuguzerenxianlayout.setOnClickListener(this);
		wuguovalue = (TextView) findViewById(R.id.wuguovalue);
		cheshangrenyuanlayout = (RelativeLayout) findViewById(R.id.cheshangrenyuanlayout);
		cheshangrenyuanlayout.setOnClickListener(this);
		renyuanchoose = (ImageView) findViewById(R.id.renyuanchoose);
		cheshangrenyuanzerenxianlayout = (RelativeLayout) findViewById(R.id.cheshangrenyuanzerenxianlayout);
		cheshangrenyuanzerenxianlayout.setOnClickListener(this);
		renyuanvalue = (TextView) findViewById(R.id.renyuanvalue);
		huahenglayout = (RelativeLayout) findViewById(R.id.huahenglayout);
		huahenglayout.setOnClickListener(this);
		huahengchoose = (ImageView) findViewById(R.id.huahengchoose);
		cheshenguahenglayout = (RelativeLayout) findViewById(R.id.cheshenguahenglayout);
		cheshenguahenglayout.setOnClickListener(this);
		huahengchoosevalue = (TextView) findViewById(R.id.huahengchoosevalue);
		huahengvalue = (TextView) findViewById(R.id.huahengvalue);
	}
	/**
	 * 重新计算各险种金额并更新合计
	 */
	private void send(){
		// With no price, nothing is recomputed and all three total labels keep their previous
		// text.
		if (tempprice != 0) {
			//车辆损失险
			cheliangshunshixian();
			//盗抢险
			daoqiangxian();
			//玻璃破损险
			boliposuixian();
			//自燃损失险
			ziranxian();
			//不计免赔制险
			bujimianpeixian();
			//无过责任险
			wuguoxian();
			//车上人员责任险
			renyuanzerenxian();
			//车身划痕险
			cheshengguaheng();
			
			// The third-party label is not recomputed in send(); its value comes only from bianji
			// or the third-party toggle in onClick.
			String tempzerenxian = zerenxianvalue.getText().toString().replaceAll("元", "");
			String tempshunshixian = sunshivalue.getText().toString().replaceAll("元", "");
			String tempdaoqiangxian = daoqiangxianvalue.getText().toString().replaceAll("元", "");
			String tempboliposuixian = posuixianvalue.getText().toString().replaceAll("元", "");
			String tempziranxian = ziranvalue.getText().toString().replaceAll("元", "");
			String tempmianpeixian = mianpeivalue.getText().toString().replaceAll("元", "");
			String tempwuguo = wuguovalue.getText().toString().replaceAll("元", "");
			String temprenyuan = renyuanvalue.getText().toString().replaceAll("元", "");
			String temphuahen = huahengvalue.getText().toString().replaceAll("元", "");
			// An int accumulator: each += of a parsed double narrows the sum back to int by
			// truncation, and the labels hold whole numbers from Math.round.
			int tempvalue = 0;
			// If any enabled label fails to parse, control jumps to the catch and returns, leaving
			// the business, compulsory and grand totals unchanged.
			try {
				//商业险
				if (disanchoose) {
					// A switched-off cover is skipped by its flag, since its label reads "--" and
					// would not parse; empty labels are skipped as well.
					if (!TextUtils.isEmpty(tempzerenxian)) {
						tempvalue += Double.parseDouble(tempzerenxian);
					}
				}
				if (cheliangsunshi) {
					if (!TextUtils.isEmpty(tempshunshixian)) {
						tempvalue += Double.parseDouble(tempshunshixian);
					}
				}
				if (daoqiang) {
					if (!TextUtils.isEmpty(tempdaoqiangxian)) {
						tempvalue += Double.parseDouble(tempdaoqiangxian);
					}
				}
				if (boliposui) {
					if (!TextUtils.isEmpty(tempboliposuixian)) {
						tempvalue += Double.parseDouble(tempboliposuixian);
					}
				}
				if (ziran) {
					if (!TextUtils.isEmpty(tempziranxian)) {
						tempvalue += Double.parseDouble(tempziranxian);
					}
				}
				if (mianpei) {
					if (!TextUtils.isEmpty(tempmianpeixian)) {
						tempvalue += Double.parseDouble(tempmianpeixian);
					}
				}
				if (wuguo) {
					if (!TextUtils.isEmpty(tempwuguo)) {
						tempvalue += Integer.parseInt(tempwuguo);
					}
				}
				if (renyuan) {
					if (!TextUtils.isEmpty(temprenyuan)) {
						tempvalue += Integer.parseInt(temprenyuan);
					}
				}
				if (guahengchoose) {
					if (!TextUtils.isEmpty(temphuahen)) {
						tempvalue += Integer.parseInt(temphuahen);
					}
				}
				businesstotalvalue.setText(tempvalue+"元");
			} catch (Exception e) {
				return;
			}
			// Compulsory costs come from the vehicle-tax and compulsory-cover labels, which bianji
			// sets for codes 40 to 46 and 0 or 1.
			String tempchuanchuan = cartripvalue.getText().toString().replaceAll("元", "");
			String tempqiangzhi = qiangzhivalue.getText().toString().replaceAll("元", "");
			int tempnecessary = 0;
			try {
				if (!TextUtils.isEmpty(tempchuanchuan)) {
					tempnecessary += Integer.parseInt(tempchuanchuan);
				}
				if (!TextUtils.isEmpty(tempqiangzhi)) {
					tempnecessary += Integer.parseInt(tempqiangzhi);
				}
				// Example: tax code 42 shows "480元" and seat 0 shows "950元", giving "1430元".
				necessarycostvalue.setText(tempnecessary+"元");
			} catch (Exception e) {
			}
			//总计
			try {
				// If the second compulsory label failed to parse, tempnecessary still holds the
				// tax amount added before the failure, and that goes into the total.
				totalvalue.setText((tempvalue+tempnecessary)+"元");
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 车损险：金额=裸车价*1.088% + 459（家用6座以下）或 + 550（家用6座以上）
	 */
	private void cheliangshunshixian(){
		if (cheliangsunshi) {
			if (choosesite == 0) {//家用6座以下
				// Example at price 150000: 150000 × 0.01088 = 1632, plus 459 gives 2091; for seat
				// 1, adding 550 gives 2182.
				sunshivalue.setText(String.valueOf(Math.round(tempprice*0.01088)+459)+"元");
			} else {//家用6座以上
				sunshivalue.setText(String.valueOf(Math.round(tempprice*0.01088)+550)+"元");
			}
		}
	}
	
	/**
	 * 盗抢险：家用6座以下 整车价格*0.4505% + 102，家用6座以上 整车价格*0.374% + 119
	 */
	private void daoqiangxian(){
		if (daoqiang) {
			if (choosesite == 0) {//家用6座以下
				// Seat 0 rounds after adding: 102 + 675.75 = 777.75, shown as 778. Seat 1 rounds
				// the product first: round(561) + 119 = 680.
				daoqiangxianvalue.setText(String.valueOf(Math.round(102+tempprice*0.004505))+"元");
			} else {//家用6座以上
				daoqiangxianvalue.setText(String.valueOf(Math.round(tempprice*0.00374)+119)+"元");
			}
		}
	}
	
	/**
	 * 玻璃破损险：国产金额：整车价*0.15% 进口：整车价*0.25%
	 */
	private void boliposuixian(){
		if (boliposui) {
			// At price 150000, code 20 gives 225 and any other code gives 375.
			if (chooseboli == 20) {//国产
				posuixianvalue.setText(String.valueOf(Math.round(0.0015*tempprice))+"元");
			} else {//进口
				posuixianvalue.setText(String.valueOf(Math.round(0.0025*tempprice))+"元");
			}
		}
	}
	
	/**
	 * 自燃损失险：金额=整车价的0.15%
	 */
	private void ziranxian(){
		if (ziran) {
			// At price 150000, this gives 225.
			ziranvalue.setText(String.valueOf(Math.round(0.0015*tempprice))+"元");
		}
	}
	
	/**
	 * 不计免赔险：金额=（车辆损失险+三者险）*0.2 （不计免赔金额=要计免赔的险种金额×20%）
	 */
	private void bujimianpeixian(){
		if (mianpei) {
			try {
				// Reads the third-party table price for the current seat and payout; an
				// out-of-range code throws into the catch and leaves the label as it was.
				int dd = Integer.parseInt(qiangxianvalue[choosesite][peifuchoose-10]);
				// This needs the loss-cover label to hold a plain number while loss cover is on.
				// While it is off, the loss part counts as zero. Example: (1252 + 2091) *
				// 0.2 = 668.6, shown as 669.
				int ee = cheliangsunshi ? Integer.parseInt(sunshivalue.getText().toString().trim().replaceAll("元", "")) : 0;
				// send() calls the loss-cover method before this one, so the loss label read here
				// is already current.
				mianpeivalue.setText(String.valueOf(Math.round(0.2*(dd+ee)))+"元");
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 无过责任险：金额=三者险*0.2
	 */
	private void wuguoxian(){
		if (wuguo) {
			try {
				// With the defaults, 0.2 × 1252 = 250.4, shown as 250; with seat 1 and payout 14,
				// 0.2 × 1425 = 285.
				wuguovalue.setText(String.valueOf(Math.round(0.2*Integer.parseInt(qiangxianvalue[choosesite][peifuchoose-10])))+"元");
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 车上人员责任险：金额=输入的数值
	 */
	private void renyuanzerenxian(){
		if (renyuan) {
			// Shows the stored amount as is; with the default of 50 this gives "50元".
			renyuanvalue.setText(shuruvalue+"元");
		}
	}
	
	/**
	 * 车身划痕险：按车价区间和所选赔付额度取值
	 */
	private void  cheshengguaheng(){
		if (guahengchoose) {
			try {
				// The bands are: under 300000 uses [0][0], 300000 to 500000 inclusive uses [0][1],
				// and anything above uses [1][0]. Example: 150000 with scratch code 31 gives
				// "570"; 400000 with code 33 gives "1780".
				if (tempprice < 300000) {//30万以下
					huahengvalue.setText(guahengvalue[0][0][guaheng-30]+"元");
				} else if (tempprice >= 300000 && tempprice <= 500000) {//30-50万
					huahengvalue.setText(guahengvalue[0][1][guaheng-30]+"元");
				} else {//50万以上
					huahengvalue.setText(guahengvalue[1][0][guaheng-30]+"元");
				}
			} catch (Exception e) {
			}
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout://返回
			// Closes this screen without saving anything.
			finish();
			break;
		case R.id.brandlayout:{//选择品牌
			Intent intent = new Intent(NewBaoxianActivity.this,
					CarSerialActivity.class);
			// The chosen brand comes back through onActivityResult, which acts only when
			// resultCode is 10001.
			intent.putExtra("select_level", 3);
			intent.putExtra("select_type", 1);
			intent.putExtra("show_all", false);
			startActivityForResult(intent, 5000);
		}
			break;
		case R.id.cartriplayput:{//车船使用税
			// Each pop-up receives this activity as its listener argument and the current
			// selection code, and is shown against the popwindow anchor.
			CheChuanChooseWindow cheChuanChooseWindow = new CheChuanChooseWindow(NewBaoxianActivity.this,NewBaoxianActivity.this,chechuansui);
			cheChuanChooseWindow.showPopupWindow(popwindow);
		}
			break;
		case R.id.qiangzhizerenlayout:{//强制责任险
			ZuoweiChooseWindow morePopWindow = new ZuoweiChooseWindow(NewBaoxianActivity.this, NewBaoxianActivity.this,choosesite);
			morePopWindow.showPopupWindow(popwindow);
		}
			break;
		case R.id.disanfanglayout:{//第三方
			// send() never rebuilds the third-party label, so turning the cover back on refills it
			// here from the table before the totals are recomputed.
			if (disanchoose) {
				disanfangchoose.setBackgroundResource(R.drawable.insurance_btn);
				zerenxianvalue.setText("--");
			} else {
				disanfangchoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			disanchoose = !disanchoose;
			if (disanchoose) {
				try {
					zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose-10]+"元");
				} catch (Exception e) {
				}
			}
			send();
		}
			break;
		case R.id.disanfangzerenlayout:{//三者责任
			PeifuChooseWindow peifuWindow = new PeifuChooseWindow(NewBaoxianActivity.this, NewBaoxianActivity.this,peifuchoose);
			peifuWindow.showPopupWindow(popwindow);
		}
			break;
		case R.id.cheliangsunshilayout:{//车辆损失险
			if (cheliangsunshi) {
				// Turning a cover off shows "--", so send() skips it. Turning it on recomputes the
				// label only when a price is set; otherwise "--" stays until a price is entered.
				sunshivalue.setText("--");
				sunshichoose.setBackgroundResource(R.drawable.insurance_btn);
			} else {
				sunshichoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			cheliangsunshi = !cheliangsunshi;
			send();
		}
			break;
		case R.id.cheliangsunshixianlayout:{//车辆损失险
			CommonPopWindow commonPopWindow = new CommonPopWindow(NewBaoxianActivity.this, 1,NewBaoxianActivity.this);
			commonPopWindow.showPopupWindow(popwindow);
		}
			break;
		case R.id.daoqiangxianlayout:{//盗抢险
			if (daoqiang) {
				daoqiangxianvalue.setText("--");
				daoqiangchoose.setBackgroundResource(R.drawable.insurance_btn);
			} else {
				daoqiangchoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			daoqiang = !daoqiang;
			send();
		}
			break;
		case R.id.quanchedaoqianxianlayout:{
			CommonPopWindow commonPopWindow2 = new CommonPopWindow(NewBaoxianActivity.this, 2,NewBaoxianActivity.this);
			commonPopWindow2.showPopupWindow(popwindow);
		}
			break;
		case R.id.posuixianlayout:{//玻璃破损险
			if (boliposui) {
				posuixianvalue.setText("--");
				posuichoose.setBackgroundResource(R.drawable.insurance_btn);
			} else {
				posuichoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			boliposui = !boliposui;
			send();
		}
			break;
		case R.id.boliposuixianlayout:{
			BoliPosuiChooseWindow boliPosuiChooseWindow = new BoliPosuiChooseWindow(NewBaoxianActivity.this, chooseboli, NewBaoxianActivity.this);
			boliPosuiChooseWindow.showPopupWindow(popwindow);
		}
			break;
		case R.id.ziransunshilayout:{//自燃损失险
			if (ziran) {
				ziranvalue.setText("--");
				ziranchoose.setBackgroundResource(R.drawable.insurance_btn);
			} else {
				ziranchoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			ziran = !ziran;
			send();
		}
			break;
		case R.id.ziranshunshixianlayout:{
			CommonPopWindow commonPopWindow3 = new CommonPopWindow(NewBaoxianActivity.this, 3,NewBaoxianActivity.this);
			commonPopWindow3.showPopupWindow(popwindow);
		}
			break;
		case R.id.mianpeilayout:{//不计免赔责任险
			if (mianpei) {
				mianpeivalue.setText("--");
				mianpeichoose.setBackgroundResource(R.drawable.insurance_btn);
			} else {
				mianpeichoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			mianpei = !mianpei;
			send();
		}
			break;
		case R.id.bujimianpeizerenxianlayout:{
			CommonPopWindow commonPopWindow4 = new CommonPopWindow(NewBaoxianActivity.this, 4,NewBaoxianActivity.this);
			commonPopWindow4.showPopupWindow(popwindow);
		}
			break;
		case R.id.wuguolayout:{//无过责任险
			if (wuguo) {
				wuguovalue.setText("--");
				wuguochoose.setBackgroundResource(R.drawable.insurance_btn);
			} else {
				wuguochoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			wuguo = !wuguo;
			send();
		}
			break;
		case R.id.wuguzerenxianlayout:{
			CommonPopWindow commonPopWindow5 = new CommonPopWindow(NewBaoxianActivity.this, 5,NewBaoxianActivity.this);
			commonPopWindow5.showPopupWindow(popwindow);
		}
			break;
		case R.id.cheshangrenyuanlayout:{//车上人员责任险
			if (renyuan) {
				renyuanvalue.setText("--");
				renyuanchoose.setBackgroundResource(R.drawable.insurance_btn);
			} else {
				renyuanchoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			renyuan = !renyuan;
			send();
		}
			break;
		case R.id.cheshangrenyuanzerenxianlayout:{
			CommonPopWindow commonPopWindow6 = new CommonPopWindow(NewBaoxianActivity.this, 6,NewBaoxianActivity.this);
			commonPopWindow6.showPopupWindow(popwindow);
		}
			break;
		case R.id.huahenglayout:{//车身划痕险
			if (guahengchoose) {
				huahengvalue.setText("--");
				huahengchoose.setBackgroundResource(R.drawable.insurance_btn);
			} else {
				huahengchoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			guahengchoose = !guahengchoose;
			send();
		}
			break;
		case R.id.cheshenguahenglayout:{
			GuahengChooseWindow guahengChooseWindow = new GuahengChooseWindow(NewBaoxianActivity.this, NewBaoxianActivity.this,guaheng);
			guahengChooseWindow.showPopupWindow(popwindow);
		}
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request with result code 10001 is handled here, and data must then carry the
		// "serial" extra.
		if  (resultCode== 10001 ) {
			String  brand = data.getStringExtra("serial" );
			brandvalue.setText(brand + "");
			// Clears the price so a new one is entered for the new brand; until then the Enter
			// handler shows the empty-price message.
			newpricevalue.setText("");
			// setText("") above goes through afterTextChanged, where the empty string fails to
			// parse and resets the price; it is also reset here by hand.
			tempprice = 0;
			if (tempprice != 0) {
				send();
			}
		}
	}

	/**
	 * 上传品牌、手机号和新车价格
	 */
	private void getinfo() {
		// Query parameters for the upload: brand label text, the application's stored mobile
		// number and the price.
		Map<String, String> params = new HashMap<String, String>();
		params.put("brandName", brandvalue.getText().toString());
		params.put("mobile", BradaDexApplication.appmobile);
		// Concatenating the double gives text such as "150000.0" for a price of 150000.
		params.put("money", tempprice +"");
		// Every callback body is empty, so the server's reply and any failure are ignored; the
		// last argument is passed as false.
		CustomerHttpClient.execute(NewBaoxianActivity.this,
				"http://203.0.113.10/mobile/addwillinsurance.json", params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {

					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
					}
				}, false);
	}

	
	@Override
	public void bianji(int position) {
		if (position == 0) {//家用6座以下
			disanchoose = true;
			choosesite = position;
			// The seat choice also sets the compulsory-cover label, which send() later adds into
			// the compulsory total.
			qiangzhivalue.setText("950元");
			zuoweivalue.setText("座位数: 家用6座以下");
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}
		} else if (position == 1) {//家用6座以上
			disanchoose = true;
			choosesite = position;
			qiangzhivalue.setText("1100元");
			zuoweivalue.setText("座位数: 家用6座以上");
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}
			// Only the seat-1 branch recomputes loss cover here; the send() at the end recomputes
			// it anyway whenever a price is set.
			cheliangshunshixian();
		} else if (position == 10) {//5万
			disanchoose = true;
			peifuchoose = position;
			peifueduvalue.setText("赔付额度: 5万");
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}
		} else if (position == 11) {//10万
			disanchoose = true;
			peifuchoose = position;
			peifueduvalue.setText("赔付额度: 10万");
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}
		} else if (position == 12) {//20万
			disanchoose = true;
			peifuchoose = position;
			peifueduvalue.setText("赔付额度: 20万");
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}
		} else if (position == 13) {//50万
			disanchoose = true;
			peifuchoose = position;
			peifueduvalue.setText("赔付额度: 50万");
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}
		} else if (position == 14) {//100万
			disanchoose = true;
			peifuchoose = position;
			peifueduvalue.setText("赔付额度: 100万");
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}
		} else if (position == 20) {//国产 
			// Only stores the choice and its label; the glass price itself is recomputed by the
			// send() at the end.
			chooseboli = position;
			posuichoosevalue.setText("国产");
		} else if (position == 21) {//进口
			chooseboli = position;
			posuichoosevalue.setText("进口");
		} else if (position == 30) {//2千
			// Stores the scratch column; cheshengguaheng reads guaheng minus 30, so code 30 maps
			// to index 0.
			guaheng = position;
			huahengchoosevalue.setText("2千");
		} else if (position == 31) {//5千
			guaheng = position;
			huahengchoosevalue.setText("5千");
		} else if (position == 32) {//1万
			guaheng = position;
			huahengchoosevalue.setText("1万");
		} else if (position == 33) {//2万
			guaheng = position;
			huahengchoosevalue.setText("2万");
		} else if (position >= 50) {//车上人员责任险 自定义输入数值
			shuruvalue = position;
			renyuanvalue.setText(shuruvalue + "元");
		} else if (position == 40) {
			try {
				pailiangvalue.setText("排量: 1.0L(含)以下");
				// Index code minus 40: code 40 shows "300元".
				cartripvalue.setText(chechuanvalue[position-40]+"元");
				chechuansui = position;
			} catch (Exception e) {
			}
		} else if (position == 41) {
			try {
				pailiangvalue.setText("排量: 1.0-1.6L(含)");
				cartripvalue.setText(chechuanvalue[position-40]+"元");
				chechuansui = position;
			} catch (Exception e) {
			}
		} else if (position == 42) {
			try {
				pailiangvalue.setText("排量: 1.6-2.0L(含)");
				cartripvalue.setText(chechuanvalue[position-40]+"元");
				chechuansui = position;
			} catch (Exception e) {
			}
		} else if (position == 43) {
			try {
				pailiangvalue.setText("排量: 2.0-2.5L(含)");
				cartripvalue.setText(chechuanvalue[position-40]+"元");
				chechuansui = position;
			} catch (Exception e) {
			}
		} else if (position == 44) {
			try {
				pailiangvalue.setText("排量: 2.5-3.0L(含)");
				cartripvalue.setText(chechuanvalue[position-40]+"元");
				chechuansui = position;
			} catch (Exception e) {
			}
		} else if (position == 45) {
			try {
				pailiangvalue.setText("排量: 3.0-4.0L(含)");
				cartripvalue.setText(chechuanvalue[position-40]+"元");
				chechuansui = position;
			} catch (Exception e) {
			}
		} else if (position == 46) {
			try {
				pailiangvalue.setText("排量: 4.0L以上");
				cartripvalue.setText(chechuanvalue[position-40]+"元");
				chechuansui = position;
			} catch (Exception e) {
			}
		}
		// Seat and payout choices force third-party cover on, so its button is set back to the
		// pressed image; for other codes this only repeats the current state.
		if (disanchoose) {
			disanfangchoose.setBackgroundResource(R.drawable.insurance_btn_press);
		}
		// Runs for every code, including codes matching no branch, so the totals always reflect
		// the current labels when a price is set.
		send();
	}
}
