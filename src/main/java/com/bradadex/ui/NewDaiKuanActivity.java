/*
 * Prices a car's insurance package and a loan for that car on one screen. A new-car price drives
 * the per-cover premium methods, which write their results into text views; it can be typed in,
 * passed in the launching intent or fetched from the server after a brand is picked. send then
 * reads those views back and sums the covers whose flags are on, plus a fixed 500 and the
 * vehicle-tax and compulsory amounts, and hands that insurance total to baoxianjisuan. That method
 * combines the total with a second, financed price, the chosen down-payment ratio and the loan
 * term to fill the down payment, monthly payment, interest, extra cost and overall price. Popup
 * choosers report back through bianji with one integer code per option, and click toggles flip the
 * per-cover flags before calling send again. The text views double as state, so each computation
 * must run after the views it reads.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.listener.BianjiListener;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class NewDaiKuanActivity extends BaseActivity implements
		View.OnClickListener, BianjiListener {

	/**
	 * Anchor view that every chooser popup in onClick is shown against.
	 */
	private ImageView popwindow;
	private RelativeLayout fanhuilayout;
	private RelativeLayout brandlayout;
	private TextView brandvalue;
	private EditText newpricevalue;

	private TextView totalvalue,necessarycostvalue;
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
	private TextView huahengvalue;
	private TextView huahengchoosevalue;
	
	private TextView totalprice;//全款
	
	private TextView extraprice;//额外费用
	
	private TextView shoufuvalue;//首付
	private TextView yuegongvalue;//月供
	
	private TextView lixizongevalue;//利息总额
	
	private EditText twopricevalue;
	
	private RelativeLayout shoufuedulayout;//首付额度
	private TextView shoufueduvalue;
	
	private RelativeLayout huankuanlayout;//还款年限
	private TextView huankuanvalue;
	
	//车船
	private int chechuansui=42;//车船税的初始默认值
	/**
	 * Vehicle-tax amounts, one per displacement band; bianji reads entry chechuansui minus 40, so
	 * codes 40 to 46 map to indexes 0 to 6, e.g. 42 gives "480".
	 */
	private String [] chechuanvalue = {"300","420","480","900","1920","3480","5280"};
	
	//座位数和强制险的选择
	private int choosesite=0;
	//责任选择系数
	private boolean disanchoose=true;
	//赔付额度的选择系数
	private int peifuchoose = 13;
	
	/**
	 * Third-party liability premiums: the row is choosesite (0 for six seats or fewer, 1
	 * otherwise) and the column is peifuchoose minus 10, so the default 13 on row 0 reads "1252".
	 * The same cell also feeds the not-deductible and wuguo premiums.
	 */
	private String [][] qiangxianvalue = {{"516","746","924","1252","1630"},{"478","674","821","1094","1425"}};//强制险的数组
	
	//车辆损失险
	private boolean cheliangsunshi=true;
	
	//盗抢险
	private boolean daoqiang = true;
	
	//玻璃破碎险
	private boolean boliposui = true;
	/**
	 * Glass option code: 20 selects the 0.0015 rate in boliposuixian, and any other value selects
	 * the 0.0025 rate.
	 */
	private int chooseboli = 20;//初始化为 国产
	
	//自燃损失险 
	private boolean ziran = true;
	
	//不计免赔险
	private boolean mianpei = true;
	
	//无过失险
	private boolean wuguo = true;
	
	//车上人员责任险
	private boolean renyuan = true;
	/**
	 * Passenger-cover premium in yuan; bianji stores any code of 50 or more here as the amount
	 * itself.
	 */
	private int shuruvalue = 50;
	
	//车身划痕险
	private boolean guahengchoose=true;
	/**
	 * Scratch-cover code, 30 to 33; cheshengguaheng reads column guaheng minus 30 of the row for
	 * the price band, so the default 31 picks the second column.
	 */
	private int guaheng = 31;//刮蹭的选择
	//刮蹭险的 数组
	String [][][] guahengvalue = {{{"400","570","760","1140"},{"585","900","1170","1780"}},{{"850","1100","1500","2250"}}};//刮蹭险的处理数组
	
	//首付额度
	private double tempprice = 0,twotempprice = 0;//新车价格
	/**
	 * Down-payment code, 23 to 27; shoufuString is indexed with shoufuchoose minus 23, so 23 means
	 * 0.3 and 27 means 0.7. Codes above 25 also switch the monthly rate in baoxianjisuan.
	 */
	private int shoufuchoose = 23;
	/**
	 * Loan-term code, 3 to 7; yuefuString[yuefuchoose - 3] gives the years, so the default 5 means
	 * a 3-year, 36-month loan.
	 */
	private int yuefuchoose = 5;//月供的默认
	
	//首付额度的选择
	float [] shoufuString ={0.3f,0.4f,0.5f,0.6f,0.7f};
	int [] yuefuString={1,2,3,4,5};
	
	
	
	/**
	 * Launch extras: the brand text, the financed price ("price") and the new-car price
	 * ("newprice"); a value of zero means the extra was absent.
	 */
	private String brand = "";
	private double price = 0.0;
	private double newprice = 0.0;
	/**
	 * Inflates the layout and wires up every view; all later work is driven by the listeners and
	 * popup callbacks set up in findviews.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newdaikuanlayout);
		findviews();
	}
	
	/**
	 * Looks up each view, registers this activity as click listener on the toggle and chooser
	 * rows, and attaches watchers to the two price fields. Only then does it apply any brand and
	 * prices passed in the launch intent. Because the watchers are attached first, writing those
	 * values into the fields also runs them.
	 */
	private void findviews() {
		popwindow = (ImageView) findViewById(R.id.popwindow);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		
		brandlayout = (RelativeLayout) findViewById(R.id.brandlayout);
		brandlayout.setOnClickListener(this);
		brandvalue = (TextView) findViewById(R.id.brandvalue);
		
		newpricevalue = (EditText) findViewById(R.id.newpricevalue);
		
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
				// The new-car price goes into tempprice, which every premium formula uses. Values
				// under 10000 are read as units of 10000 yuan, so "15" becomes 150000 while
				// "150000" stays as typed. Text that doesn't parse, including an empty field,
				// throws into the empty catch and nothing is recalculated. A parsed value is
				// stored even when the missing-brand toast is shown instead of recalculating.
				String price = s.toString();
				try {
					tempprice = Double.parseDouble(price);
					if(TextUtils.isEmpty(brandvalue.getText().toString())){
						Toast.makeText(NewDaiKuanActivity.this, "请先选择车辆品牌", Toast.LENGTH_SHORT).show();
					}else if(tempprice != 0){
						if (tempprice < 10000) {
							tempprice = tempprice * 10000;
						}
						// Premiums are recomputed first; getinfo then reports the brand, the phone
						// number and the scaled price to the server.
						send();
						getinfo();
					}else{
						Toast.makeText(context, "新车价格不能为空,请输入", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
				}
			}
		});
		
		totalvalue = (TextView) findViewById(R.id.totalvalue);//保险总额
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
		
		totalprice = (TextView) findViewById(R.id.totalprice);
		extraprice = (TextView) findViewById(R.id.extraprice);
		
		shoufuvalue = (TextView) findViewById(R.id.shoufuvalue);//首付总额
		yuegongvalue = (TextView) findViewById(R.id.yuegongvalue);//月供
		
		lixizongevalue = (TextView) findViewById(R.id.lixizongevalue);//利息总额
		
		twopricevalue = (EditText) findViewById(R.id.twopricevalue);//车辆价格
		
		shoufuedulayout = (RelativeLayout) findViewById(R.id.shoufuedulayout);
		shoufuedulayout.setOnClickListener(this);
		
		shoufueduvalue = (TextView) findViewById(R.id.shoufueduvalue);//首付额度..
		
		huankuanlayout = (RelativeLayout) findViewById(R.id.huankuanlayout);
		huankuanlayout.setOnClickListener(this);
		
		huankuanvalue = (TextView) findViewById(R.id.huankuanvalue);//还款年限
		
		twopricevalue.addTextChangedListener(new TextWatcher() {
			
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
				// The financed price feeds only the loan figures and is stored in twotempprice
				// with the same under-10000 scaling. A zero value leaves everything as it is. The
				// loan figures also need a nonzero new-car price, since they add the insurance
				// total that send derives from it.
				String price = s.toString();
				try {
					twotempprice = Double.parseDouble(price);
					if(twotempprice != 0){
						if (twotempprice < 10000) {
							twotempprice = twotempprice * 10000;
						}
						if(tempprice == 0){
							Toast.makeText(context, "新车价格不能为空", Toast.LENGTH_SHORT).show();
						}else{
							baoxianjisuan();
						}					
					}
				} catch (Exception e) {
				}
			}
		});
		
		// A missing price extra defaults to 0.0 and is then skipped below.
		brand = getIntent().getStringExtra("brand");
		price = getIntent().getDoubleExtra("price", 0.0);
		newprice = getIntent().getDoubleExtra("newprice", 0.0);
		
		if(!TextUtils.isEmpty(brand)){
			brandvalue.setText(brand);
		}
		if(newprice != 0){
			// The double is written as text, e.g. 15.0 becomes "15.0". The watcher above also
			// parses that text, and the explicit parse here then scales it to 150000 and
			// recalculates the same value.
			newpricevalue.setText(newprice+"");
			try {
				String price1 = newpricevalue.getText().toString();
				tempprice = Double.parseDouble(price1);
				if(tempprice != 0){
					if (tempprice < 10000) {
						tempprice = tempprice * 10000;
					}
					send();
					getinfo();
				}
			} catch (Exception e) {}
		}
		if(price != 0){
			// baoxianjisuan runs here only if the new-car price was set first, which is why the
			// new-car price is applied before this one.
			twopricevalue.setText(price+"");
			String price2 = twopricevalue.getText().toString();
			try {
				twotempprice = Double.parseDouble(price2);
				if(twotempprice != 0){
					if (twotempprice < 10000) {
						twotempprice = twotempprice * 10000;
					}				
					if(tempprice != 0){
						baoxianjisuan();
					}					
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Derives the loan figures from twotempprice, the down-payment ratio, the term and the
	 * insurance total shown in totalvalue. The monthly payment uses the annuity formula
	 * P·r·(1+r)^n/((1+r)^n−1), where P = price × (1 − ratio) and n = years × 12. The monthly rate
	 * r is 0.005333 for ratios above 50% and 0.005125 otherwise. Example: a price of 100000 at 30%
	 * over 3 years gives P = 70000, n = 36 and a payment of about 2134.26. Any parse failure, such
	 * as totalvalue not yet holding a number, ends the method silently and leaves the remaining
	 * views unchanged.
	 */
	private void baoxianjisuan() {
		// The ".00" pattern keeps two decimals and drops the leading zero for values under 1 (0.5
		// prints ".50"); Double.parseDouble still reads that form back.
		DecimalFormat df = new DecimalFormat(".00");
		String shoufujiage = "";
		String yuegongjiage = "";
		String lixijiage = "";
		String extrajiage = "";
		String zongjia = "";
		try {
			if(tempprice == 0){
				Toast.makeText(context, "请先输入新车价格", Toast.LENGTH_SHORT).show();
			}else if(twotempprice != 0){
				float temp = shoufuString[shoufuchoose - 23];
				// The down payment is the financed price times the ratio, plus the whole insurance
				// total. With 100000 at 30% and a total of 6000元 it shows 36000.0元, because this
				// sum is printed as a plain double rather than through df.
				shoufujiage = df.format(twotempprice * temp);//首付
				String baoxiantotal = totalvalue.getText().toString();//保险总额
				double shoufujiagetemp = Double.parseDouble(shoufujiage) + Double.parseDouble(baoxiantotal.replaceAll("元", ""));
				shoufuvalue.setText(shoufujiagetemp + "元");
				
				if(shoufuchoose > 25){
					yuegongjiage = df.format(twotempprice * (1- shoufuString[shoufuchoose - 23]) * 0.005333 * Math.pow(1.005333, yuefuString[yuefuchoose-3]*12)/(Math.pow(1.005333, yuefuString[yuefuchoose-3]*12)-1));//月供
					yuegongvalue.setText(yuegongjiage+"元");
				}else{
					yuegongjiage = df.format(twotempprice * (1- shoufuString[shoufuchoose - 23]) * 0.005125 * Math.pow(1.005125, yuefuString[yuefuchoose-3]*12)/(Math.pow(1.005125, yuefuString[yuefuchoose-3]*12)-1));//月供
					yuegongvalue.setText(yuegongjiage+"元");
				}
				// Interest is the rounded monthly payment, read back from its view, times the
				// number of months, minus the principal; in the example, 2134.26 × 36 − 70000 =
				// 6833.36.
				lixijiage = df.format(Double.parseDouble(yuegongvalue.getText().toString().replaceAll("元", ""))*(yuefuString[yuefuchoose-3]*12) - twotempprice*(1- shoufuString[shoufuchoose - 23]));//利息
				lixizongevalue.setText(lixijiage+"元");
				
				// Extra cost is interest plus the insurance total, and the overall price adds the
				// financed price on top; both depend on send having filled totalvalue first.
				extrajiage = df.format(Double.parseDouble(lixizongevalue.getText().toString().replaceAll("元", ""))+ Double.parseDouble(totalvalue.getText().toString().replaceAll("元", "")));//额外费用
				extraprice.setText(extrajiage + "元");
				
				zongjia = df.format(Double.parseDouble(extraprice.getText().toString().replaceAll("元", ""))+ twotempprice);//总额
				totalprice.setText(zongjia +"元");
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Recomputes every premium and both totals from tempprice, and does nothing while tempprice is
	 * zero. Order matters: cheliangshunshixian writes sunshivalue before bujimianpeixian reads it.
	 * Third-party liability isn't recomputed here; its view is written by bianji and by its
	 * toggle. A cover is summed only when its flag is on and its text isn't empty, so a
	 * switched-off cover showing "--" is never parsed.
	 */
	private void send(){
        if(tempprice != 0){
        	cheliangshunshixian();
        	daoqiangxian();
        	boliposuixian();
        	ziranxian();
        	bujimianpeixian();
        	wuguoxian();
        	renyuanzerenxian();
        	cheshengguaheng();
        	String tempzerenxian = zerenxianvalue.getText().toString().replaceAll("元", "");
        	String tempshunshixian = sunshivalue.getText().toString().replaceAll("元", "");
        	String tempdaoqiangxian = daoqiangxianvalue.getText().toString().replaceAll("元", "");
        	String tempboliposuixian = posuixianvalue.getText().toString().replaceAll("元", "");
        	String tempziranxian = ziranvalue.getText().toString().replaceAll("元", "");
        	String tempmianpeixian = mianpeivalue.getText().toString().replaceAll("元", "");
        	String tempwuguo = wuguovalue.getText().toString().replaceAll("元", "");
        	String temprenyuan = renyuanvalue.getText().toString().replaceAll("元", "");
        	String temphuahen = huahengvalue.getText().toString().replaceAll("元", "");
        	// Premium texts are whole numbers from Math.round or the tables, so Integer.parseInt
        	// is enough. A non-numeric text throws to the outer catch, which skips both totals,
        	// while baoxianjisuan still runs after that catch.
        	int tempvalue = 0;
        	try {
				if(disanchoose && !TextUtils.isEmpty(tempzerenxian)){
					tempvalue+=Integer.parseInt(tempzerenxian);
				}
				if(cheliangsunshi && !TextUtils.isEmpty(tempshunshixian)){
					tempvalue+=Integer.parseInt(tempshunshixian);
				}
				if(daoqiang && !TextUtils.isEmpty(tempdaoqiangxian)){
					tempvalue+=Integer.parseInt(tempdaoqiangxian);
				}
				if(boliposui && !TextUtils.isEmpty(tempboliposuixian)){
					tempvalue+=Integer.parseInt(tempboliposuixian);
				}
				if(ziran && !TextUtils.isEmpty(tempziranxian)){
					tempvalue+=Integer.parseInt(tempziranxian);
				}
				if(mianpei && !TextUtils.isEmpty(tempmianpeixian)){
					tempvalue+=Integer.parseInt(tempmianpeixian);
				}
				if(wuguo && !TextUtils.isEmpty(tempwuguo)){
					tempvalue+=Integer.parseInt(tempwuguo);
				}
				if(renyuan && !TextUtils.isEmpty(temprenyuan)){
					tempvalue+=Integer.parseInt(temprenyuan);
				}
				if(guahengchoose && !TextUtils.isEmpty(temphuahen)){
					tempvalue+=Integer.parseInt(temphuahen);
				}
				businesstotalvalue.setText(tempvalue+"元");
				
				String tempchuanchuan = cartripvalue.getText().toString().replaceAll("元", "");
				String tempqiangzhi = qiangzhivalue.getText().toString().replaceAll("元", "");
				// The necessary cost starts at a fixed 500 and adds the vehicle-tax and compulsory
				// amounts, e.g. 500 + 480 + 950 = 1930.
				int tempnecessary = 500;
				// 必要费用解析失败时仍用已累计的部分更新保险总额
				try {
					if(!TextUtils.isEmpty(tempchuanchuan)){
						tempnecessary+= Integer.parseInt(tempchuanchuan);
					}
					if(!TextUtils.isEmpty(tempqiangzhi)){
						tempnecessary+= Integer.parseInt(tempqiangzhi);
					}
					necessarycostvalue.setText(tempnecessary + "元");
				} catch (Exception e) {
				}

				// Insurance total = business covers + necessary cost; baoxianjisuan reads this
				// view back, so it must be set before the call below.
				totalvalue.setText((tempvalue+tempnecessary)+"元");
			} catch (Exception e) {
			}
        	baoxianjisuan();//保险计算接口
        }
	}
	
	/**
	 * 车辆损失险
	 */
	private void cheliangshunshixian(){
		// Vehicle-damage premium is 1.088% of the new-car price plus 459 for six seats or fewer,
		// or plus 550 otherwise; a price of 100000 gives 1088 + 459 = 1547. Nothing is written
		// while the flag is off.
		if(cheliangsunshi){
			if(choosesite == 0){			
				sunshivalue.setText(String.valueOf(Math.round(tempprice*0.01088)+459)+"元");
			}else{		
				sunshivalue.setText(String.valueOf(Math.round(tempprice*0.01088)+550)+"元");
			}
		}
	}
	/**
	 * 盗抢险
	 */
	private void daoqiangxian(){
		// Theft premium: for six seats or fewer, 0.4505% of the price plus 102, rounded together,
		// so 100000 gives round(552.5) = 553. Otherwise the rounded 0.374% plus 119, giving 374 +
		// 119 = 493.
		if(daoqiang){
			if(choosesite == 0){			
				daoqiangxianvalue.setText(String.valueOf(Math.round(tempprice*0.004505+102))+"元");
			}else{		
				daoqiangxianvalue.setText(String.valueOf(Math.round(tempprice*0.00374)+119)+"元");
			}
		}
	}
	
	/**
	 * 玻璃破碎险
	 */
	private void boliposuixian(){
		// Glass premium is 0.15% of the price for code 20 and 0.25% otherwise, so a price of
		// 200000 gives 300 or 500.
		if(boliposui){
			if(chooseboli == 20){
				posuixianvalue.setText(String.valueOf(Math.round(tempprice*0.0015))+"元");
			}else{
				posuixianvalue.setText(String.valueOf(Math.round(tempprice*0.0025))+"元");
			}
		}
	}
	
	/**
	 * 自燃损失险
	 */
	private void ziranxian(){
		if(ziran){
			// Self-ignition premium is 0.15% of the price, so a price of 100000 gives 150.
			ziranvalue.setText(String.valueOf(Math.round(tempprice*0.0015))+"元");
		}
	}
	
	
	
	/**
	 * 不计免赔险
	 */
	private void bujimianpeixian(){
		if(mianpei){
			try {
				// The not-deductible premium is 20% of the third-party table premium plus the
				// vehicle damage premium. Example: seats under 6, 50万 cover and price 100000 give
				// 1252 + 1547 = 2799, and × 0.20 rounds to 560. When damage cover is off only the
				// third-party part is used.
				mianpeivalue.setText(String.valueOf(Math.round((Integer.parseInt(qiangxianvalue[choosesite][peifuchoose-10]) +(cheliangsunshi ? Integer.parseInt(sunshivalue.getText().toString().trim().replaceAll("元", "")) : 0))*0.20))+"元");
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 无过失算险
	 */
	private void wuguoxian(){
		if(wuguo){
			try {
				// No-fault premium is 20% of the third-party table cell, e.g. 1252 × 0.20 = 250.4,
				// which rounds to 250. An out-of-range index is swallowed and leaves the view
				// unchanged.
				wuguovalue.setText(String.valueOf(Math.round(Integer.parseInt(qiangxianvalue[choosesite][peifuchoose-10])*0.20))+"元");
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 车上人员责任险
	 */
	private void renyuanzerenxian(){
		if(renyuan){
			// Passenger cover isn't derived from the price: it shows shuruvalue, which is 50
			// unless bianji received a code of 50 or more.
			renyuanvalue.setText(shuruvalue+"元");
		}
	}
	/**
	 * 刮蹭险
	 */
	private void cheshengguaheng(){
		if(guahengchoose){
			try {
				// The table row is chosen by price band: below 300000, 300000 to 500000 inclusive,
				// or above 500000. The column comes from guaheng, so a price of 200000 with the
				// default 31 gives "570", and 600000 gives "1100".
				if(tempprice < 300000){
					huahengvalue.setText(guahengvalue[0][0][guaheng-30]+"元");
				}else if(tempprice >= 300000 && tempprice <= 500000){
					huahengvalue.setText(guahengvalue[0][1][guaheng-30]+"元");
				}else{
					huahengvalue.setText(guahengvalue[1][0][guaheng-30]+"元");
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Each row either opens a chooser popup, passing this activity as listener along with the
	 * current code, or toggles a cover. Turning a cover off shows "--" and the unselected icon
	 * before the flag flips. Every toggle ends in send, so the totals follow the new flag.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.brandlayout:
			// The brand picker is opened with request code 5000; onActivityResult reacts to result
			// code 10001 and doesn't check the request code.
			Intent intent = new Intent(this, CarSerialActivity.class);
			intent.putExtra("select_level", 3);
			intent.putExtra("select_type", 1);
			intent.putExtra("show_all", false);
			startActivityForResult(intent, 5000);
			break;
		case R.id.cartriplayput:
			CheChuanChooseWindow cheChuanChooseWindow = new CheChuanChooseWindow(this,this,chechuansui);
			cheChuanChooseWindow.showPopupWindow(popwindow);
			break;
		case R.id.qiangzhizerenlayout:
			ZuoweiChooseWindow morePopWindow = new ZuoweiChooseWindow(this,this,choosesite);
			morePopWindow.showPopupWindow(popwindow);
			break;
		case R.id.disanfanglayout:
			if(disanchoose){
				disanfangchoose.setBackgroundResource(R.drawable.insurance_btn);
				zerenxianvalue.setText("--");
			}else{
				disanfangchoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			disanchoose = !disanchoose;
			// This is the one toggle whose value send doesn't recompute, so turning it back on
			// reads the table cell here before send sums it.
			if(disanchoose){
				try {
					zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose-10] + "元");
				} catch (Exception e) {
				}
			}
			send();
			break;
		case R.id.disanfangzerenlayout:
			PeifuChooseWindow peifuWindow = new PeifuChooseWindow(this,this,peifuchoose);
			peifuWindow.showPopupWindow(popwindow);
			break;
			
		case R.id.cheliangsunshilayout:
			if(cheliangsunshi){
				sunshivalue.setText("--");
				sunshichoose.setBackgroundResource(R.drawable.insurance_btn);
			}else{
				sunshichoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			cheliangsunshi = !cheliangsunshi;
			send();
			break;
		case R.id.cheliangsunshixianlayout:
			CommonPopWindow commonPopWindow = new CommonPopWindow(this,1,this);
			commonPopWindow.showPopupWindow(popwindow);
			break;
		case R.id.daoqiangxianlayout:
			if(daoqiang){
				daoqiangxianvalue.setText("--");
				daoqiangchoose.setBackgroundResource(R.drawable.insurance_btn);
			}else{
				daoqiangchoose.setBackgroundResource(R.drawable.insurance_btn_press);
				
			}
			daoqiang = !daoqiang;
			send();
			break;
		case R.id.quanchedaoqianxianlayout:
			CommonPopWindow commonPopWindow1 = new CommonPopWindow(this,2,this);
			commonPopWindow1.showPopupWindow(popwindow);
			break;
		case R.id.posuixianlayout:
			if(boliposui){
				posuixianvalue.setText("--");
				posuichoose.setBackgroundResource(R.drawable.insurance_btn);
			}else{
				posuichoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			boliposui = !boliposui;
			send();
			break;
		case R.id.boliposuixianlayout:
			BoliPosuiChooseWindow boliPosuiChooseWindow = new BoliPosuiChooseWindow(this,chooseboli,this);
			boliPosuiChooseWindow.showPopupWindow(popwindow);
			break;
		case R.id.ziransunshilayout:
			if(ziran){
				ziranvalue.setText("--");
				ziranchoose.setBackgroundResource(R.drawable.insurance_btn);
			}else{
				ziranchoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			ziran = !ziran;
			send();
			break;
		case R.id.ziranshunshixianlayout:
			CommonPopWindow commonPopWindow2 = new CommonPopWindow(this,3,this);
			commonPopWindow2.showPopupWindow(popwindow);
			break;
		case R.id.mianpeilayout:
			if(mianpei){
				mianpeivalue.setText("--");
				mianpeichoose.setBackgroundResource(R.drawable.insurance_btn);
			}else{
				mianpeichoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			mianpei = !mianpei;
			send();
			break;
		case R.id.bujimianpeizerenxianlayout:
			CommonPopWindow commonPopWindow3 = new CommonPopWindow(this,4,this);
			commonPopWindow3.showPopupWindow(popwindow);
			break;
			
		case R.id.wuguolayout:
			if(wuguo){
				wuguovalue.setText("--");
				wuguochoose.setBackgroundResource(R.drawable.insurance_btn);
			}else{
				wuguochoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			wuguo = !wuguo;
			send();
			break;
		case R.id.wuguzerenxianlayout:
			CommonPopWindow commonPopWindow4 = new CommonPopWindow(this,5,this);
			commonPopWindow4.showPopupWindow(popwindow);
			break;
		case R.id.cheshangrenyuanlayout:
			if(renyuan){
				renyuanvalue.setText("--");
				renyuanchoose.setBackgroundResource(R.drawable.insurance_btn);
			}else{
				renyuanchoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			renyuan = !renyuan;
			send();
			break;
		case R.id.cheshangrenyuanzerenxianlayout:
			CommonPopWindow commonPopWindow5 = new CommonPopWindow(this,6,this);
			commonPopWindow5.showPopupWindow(popwindow);
			break;
		case R.id.huahenglayout:
			if(guahengchoose){
				huahengvalue.setText("--");
				huahengchoose.setBackgroundResource(R.drawable.insurance_btn);
			}else{
				huahengchoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			guahengchoose = !guahengchoose;
			send();
			break;
		case R.id.cheshenguahenglayout:
			GuahengChooseWindow guahengChooseWindow = new GuahengChooseWindow(this,this,guaheng);
			guahengChooseWindow.showPopupWindow(popwindow);
			break;
		case R.id.shoufuedulayout:
			ShoufueduChooseWindow shoufueduChooseWindow = new ShoufueduChooseWindow(this,this,shoufuchoose);
			shoufueduChooseWindow.showPopupWindow(popwindow);
			break;
		case R.id.huankuanlayout:
			DaikuannianChooseWindow daikuannianChooseWindow = new DaikuannianChooseWindow(this,this,yuefuchoose);
			daikuannianChooseWindow.showPopupWindow(popwindow);
			break;
		}
	}
	
	/**
	 * A brand pick with result code 10001 shows the new series name, then clears both price
	 * fields; their watchers fail to parse the empty text and do nothing. It zeroes both prices
	 * and then asks the server for a new-car price by carid.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == 10001) {
			String brand = data.getStringExtra("serial");
			brandvalue.setText(brand+"");
			String carid = data.getStringExtra("carid");
			newpricevalue.setText("");//让新车价格清空
			tempprice = 0;
			twopricevalue.setText("");//让车辆价格全部清空
			twotempprice = 0;
			if(tempprice != 0){
				send();
			}
			if(!TextUtils.isEmpty(carid)){
				toservice(carid);
			}
		}
	}
	
	
	/**
	 * Sends carid as "brandid". On a non-empty reply containing "newCarPrice", it stores that
	 * price in tempprice and recomputes the premiums. Gson keeps the quotes of a JSON string in
	 * the element's text, hence their removal; a JSON null, a decimal or other non-integer text
	 * fails Integer.parseInt and is ignored. The fetched price is used as is, without the
	 * under-10000 scaling, and the new-car price field stays empty.
	 */
	private void toservice(String carid){
		Map<String, String> params = new HashMap<String, String>();
		params.put("brandid", carid+"");
		CustomerHttpClient.execute(NewDaiKuanActivity.this,
				"http://203.0.113.10/mobile/getNewPrice.json", params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					
					@Override
					public void execute(String result) {
						if (!TextUtils.isEmpty(result)){
							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
							if(jsonobject != null && jsonobject.has("newCarPrice")){
								String newCarPrice = jsonobject.get("newCarPrice")+"";
								if(!TextUtils.isEmpty(newCarPrice)){
									try {
										tempprice = Integer.parseInt(newCarPrice.replaceAll("\"", ""));
										send();
									} catch (Exception e) {
									}
								}
							}
						}
					}
					
					@Override
					public void executeSuccess() {
					}
					@Override
					public void executeFailure(String message) {
						
					}

				}, false);
	}
	
	/**
	 * Reports the brand text, BradaDexApplication.appmobile and the scaled new-car price to the
	 * server; each callback is empty, so the reply is ignored.
	 */
	private void getinfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("brandName", brandvalue.getText().toString());
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("money", tempprice + "");
		CustomerHttpClient.execute(NewDaiKuanActivity.this,
				"http://203.0.113.10/mobile/addwillinsurance.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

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

	/**
	 * Single callback for all choosers, where the code's range says which option changed. The
	 * ranges are: 0–1 seats, 3–7 loan years, 10–14 third-party cover, 20–21 glass origin, 23–27
	 * down-payment ratio, 30–33 scratch amount, 40–46 displacement, and 50 or above a passenger
	 * amount. Loan-term and down-payment codes only rerun baoxianjisuan and return. Every other
	 * code, including unmatched ones, falls through to send.
	 */
	@Override
	public void bianji(int position) {
		if(position == 0){//小于6座
			disanchoose = true;
			choosesite = position;
			// A seat band also sets the compulsory premium text, 950 or 1100, which send adds into
			// the necessary cost, and re-reads the liability cell for the new row.
			qiangzhivalue.setText("950元");
			zuoweivalue.setText("座位数: 家用6座以下");	
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}
		}else if(position == 1){//大于6座
			disanchoose = true;
			choosesite = position;
			qiangzhivalue.setText("1100元");
			zuoweivalue.setText("座位数: 家用6座以上");
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}
			cheliangshunshixian();
		}
		else if(position == 3){
			huankuanvalue.setText("1年");
			// yuefuchoose keeps the code itself and baoxianjisuan subtracts 3, so 4 means
			// yuefuString[1], i.e. 2 years.
			yuefuchoose = position;
			baoxianjisuan();
			return;
		}else if(position == 4){
			huankuanvalue.setText("2年");
			yuefuchoose = position;
			baoxianjisuan();
			return;
		}else if(position == 5){
			huankuanvalue.setText("3年");
			yuefuchoose = position;
			baoxianjisuan();
			return;
		}else if(position == 6){
			huankuanvalue.setText("4年");
			yuefuchoose = position;
			baoxianjisuan();
			return;
		}else if(position == 7){
			huankuanvalue.setText("5年");
			yuefuchoose = position;
			baoxianjisuan();
			return;
		}
		
		
		else if(position == 10){
			disanchoose = true;
			// Choosing a cover amount sets the liability flag on and shows the new cell, e.g. 11
			// on row 1 gives "674".
			peifuchoose = position;
			peifueduvalue.setText("赔付额度: 5万");
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}
		}else if(position == 11){
			disanchoose = true;
			peifuchoose = position;
			peifueduvalue.setText("赔付额度: 10万");
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}			
		}else if(position == 12){
			disanchoose = true;
			peifuchoose = position;
			peifueduvalue.setText("赔付额度: 20万");
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}
		}else if(position == 13){
			disanchoose = true;
			peifuchoose = position;
			peifueduvalue.setText("赔付额度: 50万");
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}
		}else if(position == 14){
			disanchoose = true;
			peifuchoose = position;
			peifueduvalue.setText("赔付额度: 100万");
			try {
				zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}
		}
		
		
		else if(position == 20){
			// Glass origin only stores the code; send then recomputes boliposuixian with it.
			chooseboli = position;
			posuichoosevalue.setText("国产");
		}else if(position == 21){
			chooseboli = position;
			posuichoosevalue.setText("进口");
		}
		
		else if(position == 23){
			shoufueduvalue.setText("30%");
			// Codes up to 25 keep the 0.005125 monthly rate; 26 and 27 switch to 0.005333.
			shoufuchoose = position;
			baoxianjisuan();
			return;
		}else if(position == 24){
			shoufueduvalue.setText("40%");
			shoufuchoose = position;
			baoxianjisuan();
			return;
		}else if(position == 25){
			shoufueduvalue.setText("50%");
			shoufuchoose = position;
			baoxianjisuan();
			return;
		}else if(position == 26){
			shoufueduvalue.setText("60%");
			shoufuchoose = position;
			baoxianjisuan();
			return;
		}else if(position == 27){
			shoufueduvalue.setText("70%");
			shoufuchoose = position;
			baoxianjisuan();
			return;
		}
		
		
		
		else if(position == 30){
			// The scratch amount only stores the column code; send then recalculates the premium.
			guaheng = position;
			huahengchoosevalue.setText("2千");
		}else if(position == 31){
			guaheng = position;
			huahengchoosevalue.setText("5千");
		}else if(position == 32){
			guaheng = position;
			huahengchoosevalue.setText("1万");
		}else if(position == 33){
			guaheng = position;
			huahengchoosevalue.setText("2万");
		}else if(position >= 50){
			// This branch is tested before the 40–46 codes, but those are below 50 and still reach
			// their own branches. The amount is the code itself, e.g. 80 shows "80元".
			shuruvalue = position;
			renyuanvalue.setText(shuruvalue+"元");
		}else if(position == 40){
			try {
				pailiangvalue.setText("排量: 1.0L(含)以下");
				// The displacement code selects the vehicle-tax amount shown, e.g. 44 gives
				// "1920", and is kept in chechuansui as the code passed to the next chooser.
				cartripvalue.setText(chechuanvalue[position-40]+"元");
				chechuansui = position;
			} catch (Exception e) {
			}
		}else if(position == 41){
			try {
				pailiangvalue.setText("排量: 1.0-1.6L(含)");
				cartripvalue.setText(chechuanvalue[position-40]+"元");
				chechuansui = position;
			} catch (Exception e) {
			}		
		}else if(position == 42){
			try {
				pailiangvalue.setText("排量: 1.6-2.0L(含)");
				cartripvalue.setText(chechuanvalue[position-40]+"元");
				chechuansui = position;
			} catch (Exception e) {
			}	
		}else if(position == 43){
			try {
				pailiangvalue.setText("排量: 2.0-2.5L(含)");
				cartripvalue.setText(chechuanvalue[position-40]+"元");
				chechuansui = position;
			} catch (Exception e) {
			}	
		}else if(position == 44){
			try {
				pailiangvalue.setText("排量: 2.5-3.0L(含)");
				cartripvalue.setText(chechuanvalue[position-40]+"元");
				chechuansui = position;
			} catch (Exception e) {
			}	
		}else if(position == 45){
			try {
				pailiangvalue.setText("排量: 3.0-4.0L(含)");
				cartripvalue.setText(chechuanvalue[position-40]+"元");
				chechuansui = position;
			} catch (Exception e) {
			}	
		}else if(position == 46){
			try {
				pailiangvalue.setText("排量: 4.0L以上");
				cartripvalue.setText(chechuanvalue[position-40]+"元");
				chechuansui = position;
			} catch (Exception e) {
			}	
		}
		// Each branch that doesn't return above ends here, so the premiums and both totals follow
		// the new choice.
		send();
	}
	
	
	
}
