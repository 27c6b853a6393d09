/*
 * Calculates a car's insurance and ownership costs and a loan plan from two price fields, and
 * shows every figure in TextViews that later steps read back as text. A first-screen price drives
 * send(), which asks each premium helper to write its amount, then totals those amounts together
 * with fixed costs into totalvalue. baoxianjisuan() then combines that total with a second-screen
 * price, the chosen down-payment ratio and the chosen term to fill in the down payment, monthly
 * payment and loan amount. Popup windows report choices back through bianji(int) as integer codes,
 * and toggle rows flip boolean flags before send() runs again.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.BianjiListener;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BoliPosuiChooseWindow;
import com.bradadex.ui.CarSerialActivity;
import com.bradadex.ui.CheChuanChooseWindow;
import com.bradadex.ui.CommonPopWindow;
import com.bradadex.ui.DaikuannianChooseWindow;
import com.bradadex.ui.GuahengChooseWindow;
import com.bradadex.ui.PeifuChooseWindow;
import com.bradadex.ui.ShoufueduChooseWindow;
import com.bradadex.ui.ZuoweiChooseWindow;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class DaiKuanFragment extends Fragment implements View.OnClickListener,BianjiListener {

	/**
	 * Anchor view that every choice popup opened in onClick is shown against.
	 */
	private ImageView popwindow;//弹框的跟随控件
	
	private Activity activity;
	
	private RelativeLayout brandlayout;//选车品牌布局
	private TextView brandvalue;//选车品牌的值
	private EditText newpricevalue;//选车的新车价格的值
	
	private TextView totalvalue;//专项安装费用合计的值
	private TextView necessarycostvalue;//必要花费合计的值
	private RelativeLayout cartriplayput;//车船使用税的按钮布局
	private TextView pailiangvalue;//车船使用税的排量值
	private TextView cartripvalue;//车船使用税的车船使用税值
	private RelativeLayout qiangzhizerenlayout;//强制险责任限额的布局
	private TextView qiangzhivalue;//强制险的值
	private TextView zuoweivalue;//强制险责任限额的座位数
	private TextView businesstotalvalue;//商业险合计的值
	private RelativeLayout disanfanglayout;//车辆损失险及第三方责任险布局
	private ImageView disanfangchoose;//车辆损失险及第三方责任险的选择
	private RelativeLayout disanfangzerenlayout;//第三方责任险的布局
	private TextView peifueduvalue;//赔付额度的值
	private TextView zerenxianvalue;//第三方责任险值
	private RelativeLayout cheliangsunshilayout;//不计免赔车辆损失险布局（不含盗抢险）
	private ImageView sunshichoose;//不计免赔车辆损失险选择框
	private RelativeLayout cheliangsunshixianlayout;//车辆损失险布局
	private TextView sunshivalue;//不计免赔车辆损失险值
	private RelativeLayout daoqiangxianlayout;//盗抢险布局
	private ImageView daoqiangchoose;//盗抢险选择框 
	private RelativeLayout quanchedaoqianxianlayout;//全车盗抢布局
	private TextView daoqiangxianvalue;//盗抢险值
	private RelativeLayout posuixianlayout;//玻璃破碎险布局
	private ImageView posuichoose;//玻璃破碎选择框
	private RelativeLayout boliposuixianlayout;//玻璃破碎险布局
	private TextView posuichoosevalue;//玻璃破碎国产/进口值
	private TextView posuixianvalue;//玻璃破碎险值
	private RelativeLayout ziransunshilayout;//自燃损失险布局
	private ImageView ziranchoose;//自燃损失险选择框
	private RelativeLayout ziranshunshixianlayout;//自燃损失险布局
	private TextView ziranvalue;//自燃损失险值
	private RelativeLayout mianpeilayout;//不计免赔险布局
	private ImageView mianpeichoose;//不计免赔险choose
	private RelativeLayout bujimianpeizerenxianlayout;//不计免赔责任险布局
	private TextView mianpeivalue;//不计免赔险值
	private RelativeLayout wuguolayout;//无过失责任险布局
	private ImageView wuguochoose;//无过失责任险选择框
	private RelativeLayout wuguzerenxianlayout;//无过失责任险布局
	private TextView wuguovalue;//无过失责任险值
	private RelativeLayout cheshangrenyuanlayout;//车上人员责任险布局
	private ImageView renyuanchoose;//车上人员责任险选择框
	private RelativeLayout cheshangrenyuanzerenxianlayout;//车上人员责任险布局
	private TextView renyuanvalue;//车上人员责任险值
	private RelativeLayout huahenglayout;//划痕险布局
	private ImageView huahengchoose;//划痕险选择框
	private RelativeLayout cheshenguahenglayout;//车身划痕险布局
	private TextView huahengchoosevalue;//车身划痕险选择框值
	private TextView huahengvalue;//车身划痕险值
	
	private TextView shoufuvalue;//首付
	private TextView yuegongvalue;//月供
	private TextView daikuanzongevalue;//代款总额
	private EditText twopricevalue;//第二屏新车价格
	private RelativeLayout shoufuedulayout;//首付额度布局
	private TextView shoufueduvalue;//首付额度值
	private RelativeLayout huankuanlayout;//还款年限布局
	private TextView huankuanvalue;//还款年限值
	
	
	/**
	 * Selection code for displacement, in the range 40–46; code minus 40 indexes chechuanvalue, so
	 * the default 42 is the third entry.
	 */
	private int chechuansui=42;//车船使用税排气量的选择值
																//300(1.0L含以下）、420（1.0～1.6^含）、480（1.6～2.0^含）、900（2.0～2.5^含）、1920（2.5～3.0^含）、3480（3.0～4.0^含）、5280（4.0L以上）。
	private String[] chechuanvalue={"300","420","480","900","1920","3480","5280"};

	/**
	 * Seat-class code: 0 or 1, set only through bianji. It is the first index into qiangxianvalue
	 * and also picks the +459 or +550 and the theft formula.
	 */
	private int choosesite=0;//上面的choose的几个值
	
	/**
	 * Each boolean below is a toggle flag. When it is false, the premium helper skips its row and
	 * send() leaves that row's "--" text out of the total.
	 */
	private boolean disanchoose=true;//第三方险选择值
	/**
	 * Payout-level code 10–14; code minus 10 is the second index into qiangxianvalue (13 gives the
	 * fourth column).
	 */
	private int peifuchoose=13;//第三方险赔付额度的选择值
	/**
	 * Row index is choosesite and column index is peifuchoose-10. Example: choosesite 0 with
	 * peifuchoose 13 gives "1252".
	 */
	private String[][] qiangxianvalue={{"516","746","924","1252","1630"},{"478","674","821","1094","1425"}};//强险6座以下（10,11,12,13,14）强险6座以上（10,11,12,13,14）
	
	private boolean cheliangsunshi=true;//车辆损失险值
	private boolean daoqiang=true;//盗抢险值
	private boolean boliposui=true;//玻璃破损险值
	/**
	 * Glass code: 20 selects the 0.15% rate in boliposuixian, and any other value (21 from bianji)
	 * selects 0.25%.
	 */
	private int chooseboli=20;//玻璃是国产的还是进口的
	
	private boolean ziran=true;//自燃险值
	private boolean mianpei=true;//不计免赔险值
	
	private boolean wuguo=true;//无过失责任险值
	private boolean renyuan=true;//车上人员责任险值
	/**
	 * Passenger-liability amount. bianji sets it to any code of 50 or more, and renyuanzerenxian
	 * shows it as-is.
	 */
	private int shuruvalue=50;//输入值
	
	private boolean guahengchoose=true;//划痕险选择值
	/**
	 * Scratch-cover code 30–33; code minus 30 is the last index into guahengvalue, so the default
	 * 31 picks the second amount.
	 */
	private int  guaheng=31;//划痕险车身划痕险工具包选择值
	/**
	 * Indexed as [0][0] for prices under 300000, [0][1] for 300000–500000 inclusive and [1][0]
	 * above that, then by guaheng-30.
	 */
	String[][][] guahengvalue={{{"400","570","760","1140"},{"585","900","1170","1780"}},{{"850","1100","1500","2250"}}};										
	/**
	 * Stored in yuan. Typed values under 10000 are multiplied by 10000, so "15" becomes 150000.
	 */
	private double tempprice=0;//第一屏的新车价格
	private double twotempprice=0;//第二屏的新车价格
	/**
	 * Down-payment code 23–27; code minus 23 indexes shoufuString, so 23 is 30% and 27 is 70%.
	 */
	private int shoufuchoose=23;//首付的选择值
	/**
	 * Term code 3–7. baoxianjisuan indexes yuefuString with yuefuchoose-3 to get the years, so the
	 * default 5 means 3 years (36 months).
	 */
	private int yuefuchoose=5;//月付的选择值
	float[]  shoufuString={0.3f,0.4f,0.5f,0.6f,0.7f};//首付取值
	int[]  yuefuString={1,2,3,4,5};//月付取值
	
	private String brand="";//Intent传入的品牌
	private double price=0;//Intent传入的价格
	private double newprice;
	
	/**
	 * Latched to true once the pager reports this page as visible and never cleared. initview only
	 * reads it if that happened before the view was built.
	 */
	private boolean isVisibleToUsers=false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return	initview(inflater, container);
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity=activity;
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if(isVisibleToUser){
			isVisibleToUsers=true;
		}
	}
	/**
	 * Inflates the layout, binds the views and their listeners, then preloads brand and prices
	 * from the hosting Activity's Intent. Both TextWatchers are attached before the Intent values
	 * are written, so the setText calls below also fire them.
	 */
	private View initview(LayoutInflater inflater, ViewGroup container) {
		View view=inflater.inflate(R.layout.newdaikuanlayout, container, false);
		// Falls back to getActivity() when onAttach has not yet stored the Activity.
		if(activity==null){
			activity=getActivity();
		}
		if(isVisibleToUsers){
			try {
				SPUtils.setfunctions(activity, "贷款计算");
			} catch (Exception e) {
			}
		}
		popwindow=(ImageView) view.findViewById(R.id.popwindow);
		brandlayout=(RelativeLayout) view.findViewById(R.id.brandlayout);
		brandlayout.setOnClickListener(this);
		brandvalue=(TextView) view.findViewById(R.id.brandvalue);
		newpricevalue=(EditText) view.findViewById(R.id.newpricevalue);
		
		// Every edit re-parses the whole field. Empty or non-numeric text throws inside
		// parseDouble and is silently ignored, so the figures keep their last values.
		newpricevalue.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString();
				try {
					tempprice=Double.parseDouble(text);
					if(tempprice!=0){
						// A short entry counts as ten-thousands of yuan: "20" becomes 200000. A
						// full amount such as "200000" is kept as typed.
						if(tempprice<10000){
							tempprice=tempprice*10000;
						}
						// send() recomputes all premiums and totals, then calls baoxianjisuan, so
						// the loan figures follow the new price too.
						send();
						getinfo();
					}else{
						Toast.makeText(activity, "新车价格不能为空,请输入", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
				}
				
			}
		});
		totalvalue=(TextView) view.findViewById(R.id.totalvalue);
		
		necessarycostvalue=(TextView) view.findViewById(R.id.necessarycostvalue);
		cartriplayput=(RelativeLayout) view.findViewById(R.id.cartriplayput);
		cartriplayput.setOnClickListener(this);
		pailiangvalue=(TextView) view.findViewById(R.id.pailiangvalue);
		cartripvalue=(TextView) view.findViewById(R.id.cartripvalue);
		qiangzhizerenlayout=(RelativeLayout) view.findViewById(R.id.qiangzhizerenlayout);
		qiangzhizerenlayout.setOnClickListener(this);
		zuoweivalue=(TextView) view.findViewById(R.id.zuoweivalue);
		qiangzhivalue=(TextView) view.findViewById(R.id.qiangzhivalue);
		businesstotalvalue=(TextView) view.findViewById(R.id.businesstotalvalue);
		disanfanglayout=(RelativeLayout) view.findViewById(R.id.disanfanglayout);
		disanfanglayout.setOnClickListener(this);
		disanfangchoose=(ImageView) view.findViewById(R.id.disanfangchoose);
		disanfangzerenlayout=(RelativeLayout) view.findViewById(R.id.disanfangzerenlayout);
		disanfangzerenlayout.setOnClickListener(this);
		peifueduvalue=(TextView) view.findViewById(R.id.peifueduvalue);
		zerenxianvalue=(TextView) view.findViewById(R.id.zerenxianvalue);
		cheliangsunshilayout=(RelativeLayout) view.findViewById(R.id.cheliangsunshilayout);
		cheliangsunshilayout.setOnClickListener(this);
		sunshichoose=(ImageView) view.findViewById(R.id.sunshichoose);
		cheliangsunshixianlayout=(RelativeLayout) view.findViewById(R.id.cheliangsunshixianlayout);
		cheliangsunshixianlayout.setOnClickListener(this);
		sunshivalue=(TextView) view.findViewById(R.id.sunshivalue);
		daoqiangxianlayout=(RelativeLayout) view.findViewById(R.id.daoqiangxianlayout);
		daoqiangxianlayout.setOnClickListener(this);
		daoqiangchoose=(ImageView) view.findViewById(R.id.daoqiangchoose);
		quanchedaoqianxianlayout=(RelativeLayout) view.findViewById(R.id.quanchedaoqianxianlayout);
		quanchedaoqianxianlayout.setOnClickListener(this);
		daoqiangxianvalue=(TextView) view.findViewById(R.id.daoqiangxianvalue);
		posuixianlayout=(RelativeLayout) view.findViewById(R.id.posuixianlayout);
		posuixianlayout.setOnClickListener(this);
		posuichoose=(ImageView) view.findViewById(R.id.posuichoose);
		boliposuixianlayout=(RelativeLayout) view.findViewById(R.id.boliposuixianlayout);
		boliposuixianlayout.setOnClickListener(this);
		posuichoosevalue=(TextView) view.findViewById(R.id.posuichoosevalue);
		posuixianvalue=(TextView) view.findViewById(R.id.posuixianvalue);
		ziransunshilayout=(RelativeLayout) view.findViewById(R.id.ziransunshilayout);
		ziransunshilayout.setOnClickListener(this);
		ziranchoose=(ImageView) view.findViewById(R.id.ziranchoose);
		ziranshunshixianlayout=(RelativeLayout) view.findViewById(R.id.ziranshunshixianlayout);
		ziranshunshixianlayout.setOnClickListener(this);
		ziranvalue=(TextView) view.findViewById(R.id.ziranvalue);
		mianpeilayout=(RelativeLayout) view.findViewById(R.id.mianpeilayout);
		mianpeilayout.setOnClickListener(this);
		mianpeichoose=(ImageView) view.findViewById(R.id.mianpeichoose);
		bujimianpeizerenxianlayout=(RelativeLayout) view.findViewById(R.id.bujimianpeizerenxianlayout);
		bujimianpeizerenxianlayout.setOnClickListener(this);
		mianpeivalue=(TextView) view.findViewById(R.id.mianpeivalue);
		wuguolayout=(RelativeLayout) view.findViewById(R.id.wuguolayout);
		wuguolayout.setOnClickListener(this);
		wuguochoose=(ImageView) view.findViewById(R.id.wuguochoose);
		wuguzerenxianlayout=(RelativeLayout) view.findViewById(R.id.wuguzerenxianlayout);
		wuguzerenxianlayout.setOnClickListener(this);
		wuguovalue=(TextView) view.findViewById(R.id.wuguovalue);
		cheshangrenyuanlayout=(RelativeLayout) view.findViewById(R.id.cheshangrenyuanlayout);
		cheshangrenyuanlayout.setOnClickListener(this);
		renyuanchoose=(ImageView) view.findViewById(R.id.renyuanchoose);
		cheshangrenyuanzerenxianlayout=(RelativeLayout) view.findViewById(R.id.cheshangrenyuanzerenxianlayout);
		cheshangrenyuanzerenxianlayout.setOnClickListener(this);
		renyuanvalue=(TextView) view.findViewById(R.id.renyuanvalue);
		huahenglayout=(RelativeLayout) view.findViewById(R.id.huahenglayout);
		huahenglayout.setOnClickListener(this);
		huahengchoose=(ImageView) view.findViewById(R.id.huahengchoose);
		cheshenguahenglayout=(RelativeLayout) view.findViewById(R.id.cheshenguahenglayout);
		cheshenguahenglayout.setOnClickListener(this);
		huahengchoosevalue=(TextView) view.findViewById(R.id.huahengchoosevalue);
		
		huahengvalue=(TextView) view.findViewById(R.id.huahengvalue);
		
		shoufuvalue=(TextView) view.findViewById(R.id.shoufuvalue);
		yuegongvalue=(TextView) view.findViewById(R.id.yuegongvalue);
		daikuanzongevalue=(TextView) view.findViewById(R.id.daikuanzongevalue);
		twopricevalue=(EditText) view.findViewById(R.id.twopricevalue);
		shoufuedulayout=(RelativeLayout) view.findViewById(R.id.shoufuedulayout);
		shoufuedulayout.setOnClickListener(this);
		shoufueduvalue=(TextView) view.findViewById(R.id.shoufueduvalue);
		
		huankuanlayout=(RelativeLayout) view.findViewById(R.id.huankuanlayout);
		huankuanlayout.setOnClickListener(this);
		huankuanvalue=(TextView) view.findViewById(R.id.huankuanvalue);
		
		
		// The second price is used only for the loan. It needs a non-zero first price, because the
		// down payment adds totalvalue, which send() fills from the first price.
		twopricevalue.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString();
				try {
					twotempprice=Double.parseDouble(text);
					if(twotempprice!=0){
						// Same ten-thousands rule as the first price: "12" becomes 120000.
						if(twotempprice<10000){
							twotempprice=twotempprice*10000;
						}
						if(tempprice==0){
							Toast.makeText(activity, "新车价格不能为空", Toast.LENGTH_SHORT).show();
							
						}else{
							baoxianjisuan();
						}
					}
				} catch (Exception e) {
				}
				
			}
		});
		
		
		// Intent extras: "newprice" seeds the first field and "price" seeds the second. A default
		// of 0 means the extra is absent and that preload is skipped.
		brand=activity.getIntent().getStringExtra("brand");
		price=activity.getIntent().getDoubleExtra("price", 0);
		newprice=activity.getIntent().getDoubleExtra("newprice", 0);
		if(!TextUtils.isEmpty(brand)){
			brandvalue.setText(brand);
		}
		if(newprice!=0){
			// newprice+"" yields text such as "150000.0", which parseDouble accepts. The watcher
			// added above already runs send() from this setText, and the block below repeats that
			// work.
			newpricevalue.setText(newprice+"");
			try {
				String text =newpricevalue.getText().toString();
				tempprice=Double.parseDouble(text);
				if(tempprice!=0){
					if(tempprice<10000){
						tempprice=tempprice*10000;
					}
					send();
					getinfo();
				}
			} catch (Exception e) {
			}
		}
		// Written after the first price so that tempprice is already set when the second-price
		// watcher and the check below run.
		if(price!=0){
			twopricevalue.setText(price+"");
			String text = twopricevalue.getText().toString();
			try {
				twotempprice=Double.parseDouble(text);
				if(twotempprice!=0){
					if(twotempprice<10000){
						twotempprice=twotempprice*10000;
					}
					// Without a first price, the loan is left uncomputed and the view is returned
					// as it is.
					if(tempprice==0){
						return view;
					}
					baoxianjisuan();
				}
			} catch (Exception e) {
			}
		}
	return view;
	}
	/**
	 * 贷款计算
	 */
	private void baoxianjisuan() {
		// Every amount is formatted with two decimals, so a down payment of 45000 becomes
		// "45000.00" before it is parsed back.
		DecimalFormat df=new DecimalFormat(".00");
		try {
			if(tempprice==0){
				
				Toast.makeText(activity, "请先输入新车价格", Toast.LENGTH_SHORT).show();
			}else{
				// A missing second price leaves the loan figures untouched rather than clearing
				// them.
				if(twotempprice==0){
					
				}else{
					// shoufuchoose must be in 23–27, otherwise the index is out of range and the
					// outer catch abandons the update. Example: 23 gives f = 0.3, and 150000 × 0.3
					// gives "45000.00".
					float f=shoufuString[shoufuchoose-23];
					String shoufu=df.format(twotempprice*f);
					//首付
					String total = totalvalue.getText().toString();//额外安装费
					// The displayed down payment adds the extra-costs total from send() to the
					// price share. totalvalue must already hold a number with "元", or the parse
					// fails and nothing is updated.
					double shoufuvalue1=Double.parseDouble(shoufu)+Double.parseDouble(total.replaceAll("元", ""));
					shoufuvalue.setText(shoufuvalue1+"元");
					// Codes 26 and 27 (60%, 70%) use the monthly rate 0.005333, and 23–25 use
					// 0.005125. The term in months is yuefuString[yuefuchoose-3] × 12, and the
					// loan principal is price × (1 − ratio).
					if(shoufuchoose>25){
						//求月供利率 0.005333
						//公式：月供=贷款本金x月利率x(1+月利率)^还款月数÷{(1+月利率)^还款月数-1}
						String yuegong=df.format(twotempprice*(1-shoufuString[shoufuchoose-23])*0.005333*Math.pow((1+0.005333), (yuefuString[yuefuchoose-3]*12))/(Math.pow((1+0.005333), (yuefuString[yuefuchoose-3]*12))-1));
						// Annuity example: principal 105000 at rate 0.005125 over 36 months.
						// 1.005125^36 ≈ 1.2021, so the payment ≈ 105000 × 0.005125 × 1.2021 /
						// 0.2021 ≈ 3200 yuan.
						yuegongvalue.setText(yuegong+"元");
					 }else{
						//求月供利率 0.005125
						String yuegong=df.format(twotempprice*(1-shoufuString[shoufuchoose-23])*0.005125*Math.pow((1+0.005125), (yuefuString[yuefuchoose-3]*12))/(Math.pow((1+0.005125), (yuefuString[yuefuchoose-3]*12))-1));
						yuegongvalue.setText(yuegong+"元");
					}
					// The loan total excludes the extra-costs total: 150000 − 45000 shows
					// "105000.0".
					double daikuan=twotempprice-Double.parseDouble(shoufu);
					daikuanzongevalue.setText(""+daikuan);
				}
			}
		} catch (Exception e) {
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		try {
			MobclickAgent.onResume(getActivity());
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
	/**
	 * 送值
	 */
	private void send() {
		// Without a first price, no premium can be computed, so nothing is touched.
		if(tempprice==0){
			return;
		}else{
//		由商业险+强制险+使船税构成额外安装费用
			cheliangshunshixian();//车辆损失险值
			// Helper order matters: cheliangshunshixian runs before bujimianpeixian because the
			// latter reads the loss premium back from sunshivalue.
			daoqiangxian();//盗抢险值
			boliposuixian();
			ziranxian();
			bujimianpeixian();
			wuguoxian();
			renyuanzerenxian();
			cheshengguaheng();
			
			// Each premium is read back from its TextView with "元" stripped. A disabled row shows
			// "--", and the flag checks below keep it from being parsed.
			String peifu = zerenxianvalue.getText().toString();
			String peifu1= peifu.replaceAll("元", "");
			String sunshi= sunshivalue.getText().toString();
			String sunshi1= sunshi.replaceAll("元", "");
			
			String daoqiang= daoqiangxianvalue.getText().toString();
			String daoqiang1= daoqiang.replaceAll("元", "");
			String boli= posuixianvalue.getText().toString();
			String boli1= boli.replaceAll("元", "");
			String ziran= ziranvalue.getText().toString();
			String ziran1= ziran.replaceAll("元", "");
			String mianpei= mianpeivalue.getText().toString();
			String mianpei1= mianpei.replaceAll("元", "");
			String wuguo= wuguovalue.getText().toString();
			String wuguo1= wuguo.replaceAll("元", "");
			String renyuan= renyuanvalue.getText().toString();
			String renyuan1= renyuan.replaceAll("元", "");
			String huaneng= huahengvalue.getText().toString();
			String huaneng1= huaneng.replaceAll("元", "");
			try {
				// Integer.parseInt is used because every helper writes a whole number. Any
				// non-integer text aborts the whole sum through the outer catch, leaving all three
				// totals as they were.
				int businesscount=0;
				//选增的险收取的费用
				if(disanchoose&&!TextUtils.isEmpty(peifu1)){
					businesscount=businesscount+Integer.parseInt(peifu1);
				}
				if(cheliangsunshi&&!TextUtils.isEmpty(sunshi1)){
					businesscount=businesscount+Integer.parseInt(sunshi1);
				}
				if(this.daoqiang&&!TextUtils.isEmpty(daoqiang1)){
					businesscount=businesscount+Integer.parseInt(daoqiang1);
				}
				if(boliposui&&!TextUtils.isEmpty(boli1)){
					businesscount=businesscount+Integer.parseInt(boli1);
				}
				if(this.ziran&&!TextUtils.isEmpty(ziran1)){
					businesscount=businesscount+Integer.parseInt(ziran1);
				}
				if(this.mianpei&&!TextUtils.isEmpty(mianpei1)){
					businesscount=businesscount+Integer.parseInt(mianpei1);
				}
				if(this.wuguo&&!TextUtils.isEmpty(wuguo1)){
					businesscount=businesscount+Integer.parseInt(wuguo1);
				}
				if(this.renyuan&&!TextUtils.isEmpty(renyuan1)){
					businesscount=businesscount+Integer.parseInt(renyuan1);
				}
				if(guahengchoose&&!TextUtils.isEmpty(huaneng1)){
					businesscount=businesscount+Integer.parseInt(huaneng1);
				}
				// Example at 150000 yuan with the defaults, seat class 0, payout 13 and domestic
				// glass: the nine rows come to 2091 + 778 + 225 + 225 + 669 + 250 + 50 + 570 plus
				// the third-party amount 1252.
				businesstotalvalue.setText(businesscount+"元");
				//必选收取的费用：500+车船使用税+交强险
				String chechuanshui= cartripvalue.getText().toString();
				String chechuanshui1= chechuanshui.replaceAll("元", "");
				String jiaoqiang= qiangzhivalue.getText().toString();
				String jiaoqiang1= jiaoqiang.replaceAll("元", "");
				// Mandatory costs start from a fixed 500 and add the vehicle tax and compulsory
				// premium texts when they are non-empty.
				int shuangping=500;
				try {
					if(!TextUtils.isEmpty(chechuanshui1)){
						shuangping=shuangping+Integer.parseInt(chechuanshui1);
					}
					if(!TextUtils.isEmpty(jiaoqiang1)){
						shuangping=shuangping+Integer.parseInt(jiaoqiang1);
					}
					necessarycostvalue.setText(shuangping+"元");
				} catch (Exception e) {
				}
				
				// This total is also what baoxianjisuan adds to the down payment, which is why
				// that call comes after totalvalue is set.
				int total=businesscount+shuangping;
				totalvalue.setText(total+"元");
			} catch (Exception e) {
			}
			baoxianjisuan();
		}
	}

	/**
	 * 计算车辆损失险
	 */
	private void cheliangshunshixian() {
		// When this cover is off, the helper writes nothing, so the "--" set by onClick stays.
		if(cheliangsunshi){
				//车价*0.01088+459，6座以上为+550
				if(choosesite==0){
					// Example: 150000 × 0.01088 = 1632, plus 459, shows "2091元". Seat class 1 adds
					// 550 instead.
					long date = Math.round(tempprice*0.01088)+459;
					sunshivalue.setText(String.valueOf(date)+"元");
				}else {
					long date = Math.round(tempprice*0.01088)+550;
					sunshivalue.setText(String.valueOf(date)+"元");
				}
		}
	}
	/**
	 * 盗抢险
	 */
	private void daoqiangxian() {
		if(daoqiang){
			if(choosesite==0){
				// Here the rounding includes the +102: 150000 × 0.004505 + 102 = 777.75, which
				// shows "778元". The other seat class rounds first and then adds 119.
				long date=Math.round(tempprice*0.004505+102);
				daoqiangxianvalue.setText(String.valueOf(date)+"元");
			}else {
				long date=Math.round(tempprice*0.00374)+119;
				daoqiangxianvalue.setText(String.valueOf(date)+"元");
			}
		}
	}
	/**
	 * 玻璃破碎险
	 */
	private void boliposuixian() {
		//国产玻璃取车价的0.15%，进口玻璃取0.25%
		if(boliposui){
			// Example: 150000 × 0.0015 = 225 for domestic glass; imported glass gives 375.
			if(chooseboli==20){
				long date=Math.round(tempprice*0.0015);
				posuixianvalue.setText(String.valueOf(date)+"元");
			}else {
				long date=Math.round(tempprice*0.0025);
				posuixianvalue.setText(String.valueOf(date)+"元");
			}
		}
	}
	/**
	 * 自燃险
	 */
	private void ziranxian() {
		//车价*0.0015
		if(ziran){
				// Example: 150000 × 0.0015 gives "225元".
				long date=Math.round(tempprice*0.0015);
				ziranvalue.setText(String.valueOf(date)+"元");
		}
	}
	/**不计免赔险
	 * 
	 */
	
	private void bujimianpeixian() {
//		 不计免赔险：（车损险保险费+第三方责任保险费）*20%
		if(mianpei){
			try {
				// The third-party base comes from the same table cell as zerenxianvalue. Example:
				// 1252 plus a loss premium of 2091 is 3343, and 20% of that rounds to 669.
				int parseInt = Integer.parseInt(qiangxianvalue[choosesite][peifuchoose-10]);
				// If damage insurance is off, sunshivalue shows "--" and only the third-party part
				// is used.
				int parseInt2=cheliangsunshi?Integer.parseInt(sunshivalue.getText().toString().trim().replaceAll("元", "")):0;
				long date=Math.round((parseInt+parseInt2)*0.2);
				mianpeivalue.setText(String.valueOf(date)+"元");
			} catch (Exception e) {
			}
		}
	}
	/**
	 * 无过失责任险
	 */
	private void wuguoxian() {
//		 无过失责任险：第三方责任保险费*20%
		if(wuguo){
			try {
				// Example: 20% of 1252 is 250.4, which shows "250元".
				int parseInt = Integer.parseInt(qiangxianvalue[choosesite][peifuchoose-10]);
				long date=Math.round(parseInt*0.2);
				wuguovalue.setText(String.valueOf(date)+"元");
			} catch (Exception e) {
			}
		}
	}
	/**
	 * 车上人员
	 */
	private void renyuanzerenxian() {
		if(renyuan){
				// Shows the stored amount as-is, independent of the car price.
				renyuanvalue.setText(shuruvalue+"元");
		}
	}
	/**
	 * 划痕险
	 */
	private void cheshengguaheng() {
		//按车价分30万以下、30万-50万、50万以上三档
		if(guahengchoose){
			try {
				// Tiers by first-screen price: under 300000, then 300000–500000 inclusive, then
				// above. Example: 150000 with guaheng 31 shows "570元".
				if(tempprice<300000){
					huahengvalue.setText(guahengvalue[0][0][guaheng-30]+"元");
				}else if(tempprice>=300000&&tempprice<=500000){
					huahengvalue.setText(guahengvalue[0][1][guaheng-30]+"元");
				}else {
					huahengvalue.setText(guahengvalue[1][0][guaheng-30]+"元");
				}
			} catch (Exception e) {
			}
		}
	}
	/**
	 * 获取选中的值
	 */
	@Override
	public void bianji(int choosesite) {
		// The argument shadows the seat-class field. Codes are read in groups: 0/1 seats, 3–7
		// term, 10–14 payout, 20/21 glass, 23–27 down payment, 30–33 scratch, 40–46 displacement
		// and 50 or more for the passenger amount. A code in no group changes nothing but still
		// reaches send().
		if(choosesite==0){
			disanchoose=true;
			this.choosesite=choosesite;
			// The seat choice fixes the compulsory premium text, which send() adds to the
			// mandatory costs, and it re-enables the third-party row.
			qiangzhivalue.setText("950元");
			zuoweivalue.setText("座位数: 家庭6座以下");
				try {
					zerenxianvalue.setText(qiangxianvalue[this.choosesite][peifuchoose-10]+"元");
				} catch (Exception e) {
				}
			
		}else if(choosesite==1){
			disanchoose=true;
			this.choosesite=choosesite;
			qiangzhivalue.setText("1100元");
			zuoweivalue.setText("座位数: 家庭6座以上");
				try {
					zerenxianvalue.setText(qiangxianvalue[this.choosesite][peifuchoose-10]+"元");
				} catch (Exception e) {
				}
			// send() below also recomputes this premium, so the figure is the same either way.
			cheliangshunshixian();//车辆损失险值
		}else if(choosesite==3){
			// Term and down-payment codes only affect the loan, so they recompute through
			// baoxianjisuan and return before send().
			huankuanvalue.setText("1年");
			yuefuchoose=choosesite;
			baoxianjisuan();
			return;
		}else if(choosesite==4){
			huankuanvalue.setText("2年");
			yuefuchoose=choosesite;
			baoxianjisuan();
			return;
		}else if(choosesite==5){
			huankuanvalue.setText("3年");
			yuefuchoose=choosesite;
			baoxianjisuan();
			return;
		}else if(choosesite==6){
			huankuanvalue.setText("4年");
			yuefuchoose=choosesite;
			baoxianjisuan();
			return;
		}else if(choosesite==7){
			huankuanvalue.setText("5年");
			yuefuchoose=choosesite;
			baoxianjisuan();
			return;
		}else if(choosesite==10){
			disanchoose=true;
			//5万（10） 10万（11） 20万（12） 50万（13） 100万（14）
			peifuchoose=choosesite;
			peifueduvalue.setText("赔付额度: 5万");
			try {
				zerenxianvalue.setText(qiangxianvalue[this.choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}
		}else if(choosesite==11){
			disanchoose=true;
			peifuchoose=choosesite;
			peifueduvalue.setText("赔付额度: 10万");
			try {
				zerenxianvalue.setText(qiangxianvalue[this.choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}
		}else if(choosesite==12){
			disanchoose=true;
			peifuchoose=choosesite;
			peifueduvalue.setText("赔付额度: 20万");
			try {
				zerenxianvalue.setText(qiangxianvalue[this.choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}
		}else if(choosesite==13){
			disanchoose=true;
			peifuchoose=choosesite;
			peifueduvalue.setText("赔付额度: 50万");
			try {
				zerenxianvalue.setText(qiangxianvalue[this.choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}
		}else if(choosesite==14){
			disanchoose=true;
			peifuchoose=choosesite;
			peifueduvalue.setText("赔付额度: 100万");
			try {
				zerenxianvalue.setText(qiangxianvalue[this.choosesite][peifuchoose-10]+"元");
			} catch (Exception e) {
			}
		}else if(choosesite==20){
			// Only the code is stored here; boliposuixian applies the new rate when send() runs.
			chooseboli=choosesite;
			posuichoosevalue.setText("国产");
		}else if(choosesite==21){
			chooseboli=choosesite;
			posuichoosevalue.setText("进口");
			
		}else if(choosesite==23){
			// Stored as given; baoxianjisuan subtracts 23 to find the ratio.
			shoufueduvalue.setText("30%");
			shoufuchoose=choosesite;
			baoxianjisuan();
			return;
		}else if(choosesite==24){
			shoufueduvalue.setText("40%");
			shoufuchoose=choosesite;
			baoxianjisuan();
			return;
		}else if(choosesite==25){
			shoufueduvalue.setText("50%");
			shoufuchoose=choosesite;
			baoxianjisuan();
			return;
		}else if(choosesite==26){
			shoufueduvalue.setText("60%");
			shoufuchoose=choosesite;
			baoxianjisuan();
			return;
		}else if(choosesite==27){
			shoufueduvalue.setText("70%");
			shoufuchoose=choosesite;
			baoxianjisuan();
			return;
		}else if(choosesite==30){
			// The scratch code is applied by cheshengguaheng during send(); a price tier with
			// fewer entries would throw, and that is caught there.
			guaheng=choosesite;
			huahengchoosevalue.setText("2千");
		}else if(choosesite==31){
			guaheng=choosesite;
			huahengchoosevalue.setText("5千");
		}else if(choosesite==32){
			guaheng=choosesite;
			huahengchoosevalue.setText("1万");
		}else if(choosesite==33){
			guaheng=choosesite;
			huahengchoosevalue.setText("2万");
		}else if(choosesite>=50){
			//车上人员责任险的输入值
			shuruvalue=choosesite;
			// Any code of 50 or more is taken as the amount itself, so 50 and 200 are shown as
			// "50元" and "200元".
			renyuanvalue.setText(shuruvalue+"元");
		}else {
			// Codes 40–46 map to chechuanvalue[code-40]. Example: 43 shows "900元". Codes outside
			// these groups fall through without any change.
			try {
				//车船使用税排量选择（40-46）
				if(choosesite==40){
					pailiangvalue.setText("排量: 1.0L(含)以下");
						cartripvalue.setText(chechuanvalue[choosesite-40]+"元");
						chechuansui=choosesite;
				}else	if(choosesite==41){
					pailiangvalue.setText("排量: 1.0-1.6L(含)");
							cartripvalue.setText(chechuanvalue[choosesite-40]+"元");
							chechuansui=choosesite;
					}else if(choosesite==42){
					pailiangvalue.setText("排量: 1.6-2.0L(含)");
							cartripvalue.setText(chechuanvalue[choosesite-40]+"元");
							chechuansui=choosesite;
					}else if(choosesite==43){
					pailiangvalue.setText("排量: 2.0-2.5L(含)");
							cartripvalue.setText(chechuanvalue[choosesite-40]+"元");
							chechuansui=choosesite;
					}else if(choosesite==44){
					pailiangvalue.setText("排量: 2.5-3.0L(含)");
							cartripvalue.setText(chechuanvalue[choosesite-40]+"元");
							chechuansui=choosesite;
					}else if(choosesite==45){
						pailiangvalue.setText("排量: 3.0-4.0L(含)");
								cartripvalue.setText(chechuanvalue[choosesite-40]+"元");
								chechuansui=choosesite;
					}else if(choosesite==46){
						pailiangvalue.setText("排量: 4.0L以上");
								cartripvalue.setText(chechuanvalue[choosesite-40]+"元");
								chechuansui=choosesite;
					}
				}catch (Exception e) {
			}
		}
		// Every choice that does not return early ends here, so premiums, totals and the loan are
		// all refreshed from the new state.
		send();//算钱去了
	}
	
	
	@Override
	public void onClick(View v) {
		// Toggle rows blank their own value and flip a flag before calling send(). Value rows open
		// a popup that reports back through bianji, except CommonPopWindow rows, whose callback
		// results are not handled by any branch shown here.
		switch (v.getId()) {
		
		case R.id.brandlayout://选车品牌布局
			Intent carintent = new Intent(activity,CarSerialActivity.class);
			carintent.putExtra("select_level", 3);
			carintent.putExtra("select_type", 1);
			carintent.putExtra("show_all", false);
			// The result comes back in onActivityResult, which checks the result code 10001 rather
			// than this request code.
			startActivityForResult(carintent, 5000);
			
			break;
		case R.id.quanchedaoqianxianlayout://全车盗抢险值的布局 弹框选值
			new CommonPopWindow(activity, 2,this).showPopupWindow(popwindow);
			break;
		case R.id.disanfangzerenlayout://第三方责任险布局
			new PeifuChooseWindow(activity, this, peifuchoose).showPopupWindow(popwindow);
			break;
		case R.id.qiangzhizerenlayout://强制险的布局
			new ZuoweiChooseWindow(activity, this, choosesite).showPopupWindow(popwindow);
			break;
		case R.id.disanfanglayout://车辆损失险及第三方责任险布局
			// The blanking runs before the flag flips, so it applies only when the cover is being
			// turned off.
			if(disanchoose){
				disanfangchoose.setBackgroundResource(R.drawable.insurance_btn);
				zerenxianvalue.setText("--");
			}else {
				disanfangchoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			// Turning the cover back on restores the amount from the table before send() sums it.
			disanchoose=!disanchoose;
				if(disanchoose){
					try {
						zerenxianvalue.setText(qiangxianvalue[choosesite][peifuchoose-10]+"元");
					} catch (Exception e) {
					}
				}
			send();
			break;
		case R.id.cheliangsunshixianlayout://车辆损失险布局
			new CommonPopWindow(activity, 1,this).showPopupWindow(popwindow);
			break;
		case R.id.cartriplayput://车船使用税的布局
			new CheChuanChooseWindow(activity, this, chechuansui).showPopupWindow(popwindow);
			break;
		case R.id.cheliangsunshilayout://不计免赔车辆损失险布局（不含盗抢险）
			// Rows like this have no restore step of their own; the premium helper rewrites the
			// value inside send() once the flag is true again.
			if(cheliangsunshi){
				sunshivalue.setText("--");
				sunshichoose.setBackgroundResource(R.drawable.insurance_btn);
			}else {
				sunshichoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			cheliangsunshi=!cheliangsunshi;
				send();
			break;
		case R.id.daoqiangxianlayout://盗抢险布局
			if(daoqiang){
				daoqiangxianvalue.setText("--");
				daoqiangchoose.setBackgroundResource(R.drawable.insurance_btn);
			}else {
				daoqiangchoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			daoqiang=!daoqiang;
				send();
			break;
		case R.id.ziransunshilayout://自燃损失险布局
			if(ziran){
				ziranvalue.setText("--");
				ziranchoose.setBackgroundResource(R.drawable.insurance_btn);
			}else {
				ziranchoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			ziran=!ziran;
			send();
			break;
		case R.id.bujimianpeizerenxianlayout://不计免赔险责任限额布局
			new CommonPopWindow(activity, 4,this).showPopupWindow(popwindow);
			break;
		case R.id.mianpeilayout://不计免赔险布局
			if(mianpei){
				mianpeivalue.setText("--");
				mianpeichoose.setBackgroundResource(R.drawable.insurance_btn);
			}else {
				mianpeichoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			mianpei=!mianpei;
			send();
			break;
		case R.id.posuixianlayout://玻璃破碎险布局
			if(boliposui){
				posuixianvalue.setText("--");
				posuichoose.setBackgroundResource(R.drawable.insurance_btn);
			}else {
				posuichoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			boliposui=!boliposui;
			send();
			break;
		case R.id.boliposuixianlayout://玻璃破碎险布局国产进口
			new BoliPosuiChooseWindow(activity, chooseboli, this).showPopupWindow(popwindow);
			break;
		case R.id.wuguolayout:
			if(wuguo){
				wuguovalue.setText("--");
				wuguochoose.setBackgroundResource(R.drawable.insurance_btn);
			}else {
				wuguochoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			wuguo=!wuguo;
			send();
			break;
		case R.id.wuguzerenxianlayout://无过失责任险布局
			new CommonPopWindow(activity, 5,this).showPopupWindow(popwindow);
			break;
		case R.id.cheshangrenyuanlayout://车上人员的布局
			if(renyuan){
				renyuanvalue.setText("--");
				renyuanchoose.setBackgroundResource(R.drawable.insurance_btn);
			}else {
				renyuanchoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
				renyuan=!renyuan;
				send();
				break;
				
		case R.id.cheshangrenyuanzerenxianlayout://车上人员责任险布局
			new CommonPopWindow(activity, 6, this).showPopupWindow(popwindow);
				break;
		case R.id.huahenglayout://划痕险布局
			if(guahengchoose){
				huahengvalue.setText("--");
				huahengchoose.setBackgroundResource(R.drawable.insurance_btn);
			}else {
				huahengchoose.setBackgroundResource(R.drawable.insurance_btn_press);
			}
			guahengchoose=!guahengchoose;
			send();
			break;
		case R.id.cheshenguahenglayout://车身划痕险布局(钱)
			new GuahengChooseWindow(activity, this, guaheng).showPopupWindow(popwindow);
			break;
		case R.id.shoufuedulayout://首付布局
			new ShoufueduChooseWindow(activity, this, shoufuchoose).showPopupWindow(popwindow);
			break;
		case R.id.huankuanlayout://还款年限布局
			new DaikuannianChooseWindow(activity, this, yuefuchoose).showPopupWindow(popwindow);
			break;
		default:
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On a new selection, both prices are cleared so that stale figures are not combined with
		// the new car.
		if(resultCode==10001){
			String serialname = data.getStringExtra("serial");
			brandvalue.setText(""+serialname);
			String carid = data.getStringExtra("carid");
			// Clearing the fields fires both watchers with empty text; parseDouble fails there and
			// the exception is swallowed.
			newpricevalue.setText("");
			tempprice=0;
			twopricevalue.setText("");
			twotempprice=0;
			// tempprice was zeroed just above, so totals for the new car are recomputed only when
			// toservice's response sets a price.
			if(tempprice!=0){
				send();
			}
			// Without a car id, the fields stay empty until the user types a price.
			if(!TextUtils.isEmpty(carid)){
				toservice(carid);
			}
		}
	}

	private void toservice(String carid) {
		// The car id is sent as the "brandid" GET parameter.
		Map<String, String> map=new HashMap<String, String>();
		map.put("brandid", ""+carid);
		CustomerHttpClient.execute(activity, HxServiceUrl.getNewPrice, map,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {
					}

					@Override
					public void execute(String strData) {
						if(!TextUtils.isEmpty(strData)){
							JsonObject json = JsonUtil.jsonToGoogleJsonObject(strData);
							if(json!=null){
								if(json.has("newCarPrice")){
									// JsonElement's string form keeps the quotes of a JSON string,
									// which are stripped next. A decimal or non-numeric price
									// fails Integer.parseInt and is ignored.
									String price=json.get("newCarPrice")+"";
									if(!TextUtils.isEmpty(price)){
										try {
											// The fetched price feeds the calculation directly;
											// newpricevalue is not filled in, so the first field
											// stays empty while the totals show the server price.
											tempprice=Integer.parseInt(price.replaceAll("\"", ""));
											send();
										} catch (Exception e) {
										}
									}
								}
							}
						}
					}

					@Override
					public void executeFailure(String strMsg) {
					}
				}, false);
	}
	/**
	 * Called after send() whenever the first price changes; the body is empty, so it adds nothing
	 * to the calculation.
	 */
	private void getinfo() {
	}
}
