/*
 * Car-loan calculator screen: a purchase price typed into one field, plus a down-payment
 * percentage, a repayment term in years and an engine-size bracket chosen from three slide-in
 * lists, drives a chain of derived amounts written back into TextViews. The price watcher first
 * calls BaoxianFragment.jisuan with the price and caches its feiyongtext as the insurance total.
 * gezhongjisuan then derives the down payment, loan, monthly payment, taxes and totals, calling
 * shouqifukuanvaluejisu for the up-front sum. Intermediate results are read back out of the
 * TextViews they were written to, so the order of its steps matters. Each list click stores the
 * chosen index for its adapter's highlight and reruns the calculation with the last cached
 * insurance total.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class DaiKuanActivity extends Activity implements View.OnClickListener{
	TextView back;
	TextView shoufukuanvalue;
	TextView yuefukuanvalue;
	TextView daikuanvalue;
	TextView shouqifukuanvalue;
	TextView gouzhisuivalue;
	TextView shangpaifeivalue;
	TextView chechuanshiyongshuvalue;
	TextView gouzhijiagevalue;
	
	/**
	 * Static, so these belong to the class rather than to one screen; initbaoxianlistview
	 * reassigns them each time an instance is created.
	 */
	static LinearLayout baoxianlin;
	static LinearLayout bolidandulin;
	static LinearLayout disanfanglin;
	static LinearLayout cheshenguahenlin;
	LinearLayout shoufubililin;
	LinearLayout huankuannianxianlin;
	LinearLayout pailianglin;
	ListView shoufulist;
	ListView huankuannianxianlist;
	static ListView bolixianlist;
	static ListView qiangxianlist;
	static ListView disanfanglist;
	static ListView cheshenguahenlist;
	ListView pailianglinlist;
	BaoxianFragment baoxianFragment;
	String baoxianzongji;
	TextView daikuanyueshu;
	TextView  yuegong;
	TextView  shoufu;
	TextView  zongji;
	TextView duoyufukuan;
	static ImageView huisedi;
	/**
	 * Labels are turned into numbers by stripping their final character, so "30%" gives 30 and
	 * "3年" gives 3; any new entry must end in exactly one non-digit character.
	 */
	String[] shoufuString={"30%","40%","50%","60%","70%"};
	String[] yuefuString={"1年","2年","3年","4年","5年"};
	String[] ChechuanpailiangString={"1.0L(含)以下","1.0-1.6L(含)","1.6-2.0L(含)","2.0-2.5L(含)","2.5-3.0L(含)","3.0-4.0L(含)","4.0L以上"};
	/**
	 * Parallel to ChechuanpailiangString by index: picking bracket i sets ChechuanpailiangValue to
	 * element i, so the two arrays must stay the same length.
	 */
	Integer[] ChechuanpailiangStringValue={300,420,480,900,1920,3480,5280};
	/**
	 * Starts at the first bracket's value, matching chechuanlistpos's default of 0, so the vehicle
	 * tax is defined before any bracket is picked. gezhongjisuan prorates it over the months left
	 * in the year, counting the current one, in integer arithmetic: 480 in month 7 gives 480 × 6 /
	 * 12 = 240.
	 */
	int ChechuanpailiangValue=300;
	/**
	 * Selected indexes, each 0 by default; the adapters compare them with each row position to
	 * colour and check the chosen row.
	 */
	int shoufulistpos;
	int yuefulistpos;
	int chechuanlistpos;
	int month;//当前月份
	TextView shoufukuanvaluetext;
	TextView yuefukuanvaluetext;
	TextView chechuanshiyongshuvaluetext;
	TextView feiyongtext;
	View shoufukuanvaluetextview;
	View yuefukuanvaluetextview;
	View chechuanshiyongshuvaluetextview;
	private Animation chuxiananmi;
	private Animation xiaoshianmi;
	
	/**
	 * Reports the screen to the Tencent push and statistics SDKs each time it comes to the
	 * foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		XGPushManager.onActivityStarted(this);	
		StatService.onResume(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so adding 1 gives 1 for January up to 12 for December; it
		// is read once here and not refreshed while the screen stays open.
		month = c.get(Calendar.MONTH)+1;
		setContentView(R.layout.daikuan);
		// The view lookups need setContentView to have run first, and the animations are loaded
		// before any click can use them.
		initbaoxianlistview();
		findallviews();
		setlisteners();
		chuxiananmi = AnimationUtils.loadAnimation(this, R.anim.transchuxianbaoxian);
		xiaoshianmi = AnimationUtils.loadAnimation(this, R.anim.transxiaoshibaoxian);
	}
	public void initbaoxianlistview() {
		qiangxianlist = (ListView) findViewById(R.id.qiangxianlist);
		bolixianlist = (ListView) findViewById(R.id.bolixianlist);
		disanfanglist = (ListView) findViewById(R.id.disanfanglist);
		cheshenguahenlist = (ListView) findViewById(R.id.cheshenguahenlist);
		baoxianlin = (LinearLayout) findViewById(R.id.baoxianlin);
		bolidandulin =(LinearLayout) findViewById(R.id.bolidandulin);
		disanfanglin = (LinearLayout) findViewById(R.id.disanfanglin);
		cheshenguahenlin = (LinearLayout) findViewById(R.id.cheshenguahenlin);
		huisedi = (ImageView) findViewById(R.id.huisedi);
	}
	/**
	 * Runs only when the price is all digits. Down payment = price × percentage × 0.01, with the
	 * price widened to long so the product cannot overflow int; for 100000 at "30%" that gives
	 * 30000, leaving a loan of 70000. The insurance total comes from baoxianzongji, which only the
	 * price watcher sets, so picker clicks reuse the figure from the last price change.
	 */
	void gezhongjisuan(){
		// 只在购置价格为纯数字时计算,否则解析会失败
		if(gouzhijiagevalue.getText().length()>0 && isNumeric(gouzhijiagevalue.getText().toString())){
		/**
		 * 首付款值
		 */
		shoufukuanvalue.setText(String.valueOf(Math.round((long)Integer.parseInt(gouzhijiagevalue.getText().toString())*Integer.parseInt(shoufukuanvaluetext.getText().toString().substring(0, shoufukuanvaluetext.getText().toString().length()-1))*0.01)));
		/**
		 * 贷款金额
		 */
		daikuanvalue.setText(String.valueOf(Math.round(Integer.parseInt(gouzhijiagevalue.getText().toString())-Integer.parseInt(shoufukuanvalue.getText().toString()))));
		/**
		 * 月供额
		 */
		if(Integer.parseInt(yuefukuanvaluetext.getText().toString().substring(0, yuefukuanvaluetext.getText().toString().length()-1))>=1
				&&Integer.parseInt(yuefukuanvaluetext.getText().toString().substring(0, yuefukuanvaluetext.getText().toString().length()-1))<=3){//1~3年
			// Equal-payment formula: loan × r × (1+r)^n / ((1+r)^n − 1), with n = years × 12 and r
			// = 0.005125 for terms of 1 to 3 years. For a 70000 loan over "3年", n = 36 and (1+r)^n
			// ≈ 1.2021, giving about 2134 a month. Math.round yields a long, so the text is an
			// integer that later parses with Integer.parseInt.
			yuefukuanvalue.setText(String.valueOf(Math.round(Integer.parseInt(daikuanvalue.getText().toString())*0.005125*(Math.pow(1.005125,Double.parseDouble(yuefukuanvaluetext.getText().toString().substring(0,yuefukuanvaluetext.getText().toString().length()-1))*12.0))/(Math.pow(1.005125,Double.parseDouble(yuefukuanvaluetext.getText().toString().substring(0,yuefukuanvaluetext.getText().toString().length()-1))*12.0)-1.0))));
		}else{//4~5年
			// Same formula with r = 0.005333; given yuefuString, this branch covers the 4 and 5
			// year terms.
			yuefukuanvalue.setText(String.valueOf(Math.round(Integer.parseInt(daikuanvalue.getText().toString())*0.005333*(Math.pow(1.005333,Double.parseDouble(yuefukuanvaluetext.getText().toString().substring(0,yuefukuanvaluetext.getText().toString().length()-1))*12.0))/(Math.pow(1.005333,Double.parseDouble(yuefukuanvaluetext.getText().toString().substring(0,yuefukuanvaluetext.getText().toString().length()-1))*12.0)-1.0))));
		}
		/**
		 * 购置税
		 */
		gouzhisuivalue.setText(String.valueOf(Math.round(Integer.parseInt(gouzhijiagevalue.getText().toString())/1.17*0.1)));
		/**
		 * 上牌费
		 */
		shangpaifeivalue.setText("500");
		/**
		 * 车船使用税
		 */
		chechuanshiyongshuvalue.setText(String.valueOf(Math.round(ChechuanpailiangValue*(12-month+1)/12)));
		
		/**
		 * 购车所需首期付款
		 */
		shouqifukuanvaluejisu();
		/**
		 * 首付款金额
		 */
		shoufu.setText(shouqifukuanvalue.getText());
		/**
		 * 月供款
		 */
		yuegong.setText(yuefukuanvalue.getText());
		/**
		 * 贷款月数
		 */
		daikuanyueshu.setText(String.valueOf(Integer.parseInt(yuefukuanvaluetext.getText().toString().substring(0, yuefukuanvaluetext.getText().toString().length()-1))*12));
		/**
		 * 总计
		 */
		int shoufuzhi = Integer.parseInt(shoufu.getText().toString());
		// shoufu holds the full up-front sum from shouqifukuanvaluejisu, not only the down
		// payment, so the total below includes taxes, fees and insurance along with every monthly
		// payment.
		int yuegongzhi = Integer.parseInt(yuegong.getText().toString());
		int daikuanyueshuzhi = Integer.parseInt(daikuanyueshu.getText().toString());
		// Example: an up-front sum of 55000 plus 2134 × 36 = 76824 gives 131824.
		int zongjizhi = shoufuzhi+yuegongzhi*daikuanyueshuzhi;
		/**
		 * 购车费用
		 */
		int i = Integer.parseInt(gouzhijiagevalue.getText().toString())+Integer.parseInt(baoxianzongji);
		/**
		 * 总共多余金额
		 */
		int duoyu = Integer.parseInt(daikuanyueshu.getText().toString())*yuegongzhi-Integer.parseInt(daikuanvalue.getText().toString());
		zongji.setText(String.valueOf(zongjizhi));
		// duoyu is total repayments minus the loan, e.g. 36 × 2134 − 70000 = 6824; because the
		// monthly payment is rounded first, it can differ slightly from the unrounded interest.
		duoyufukuan.setText(String.valueOf(duoyu));
		}
	}
	
	/**
	 * 购车所需首期付款计算
	 */
	void shouqifukuanvaluejisu(){
		/**
		 * 首付款
		 */
		int  shoufukuan = Integer.parseInt(shoufukuanvalue.getText().toString());
		/**
		 * 购置税
		 */
		int gouzhishui = Integer.parseInt(gouzhisuivalue.getText().toString());
		/**
		 * 上牌费
		 */
		int shangpaifei = 500;
		/**
		 * 车船使用税
		 */
		int chechuanshiyongshu = Integer.parseInt(chechuanshiyongshuvalue.getText().toString());
		/**
		 * 保险费用总计
		 */
		int baoxianzong = Integer.parseInt(baoxianzongji);
			/**
			 * 首期总额
			 */
			int shouqi = shoufukuan+gouzhishui+shangpaifei+chechuanshiyongshu+baoxianzong;
			
			// Up-front sum = down payment + purchase tax (price / 1.17 × 0.1, so 117000 gives
			// 10000) + the fixed 500 + prorated vehicle tax + insurance total. Each part is parsed
			// from text that gezhongjisuan wrote just before calling here, so this must run after
			// those steps.
			shouqifukuanvalue.setText(String.valueOf(shouqi));
	}
	 /**
	  * Matches digits only, with no sign, decimal point or spaces. An empty string also matches,
	  * which is why callers check the length first. Digits past the int range are refused, as the
	  * callers parse the text with Integer.parseInt.
	  */
	 public boolean isNumeric(String str){  
		    // matches() tests the whole string, not a prefix, so "12a", "-5" and "1.5" are
		    // refused.
		    Pattern pattern = Pattern.compile("[0-9]*");  
		    Matcher isNum = pattern.matcher(str);
		    if( !isNum.matches() ){  
		        return false;  
		    }
		    try {
		        // For example "3000000000" passes the pattern but overflows int here, so it
		        // returns false.
		        if (str.length() > 0) Integer.parseInt(str);
		    } catch (NumberFormatException e) {
		        return false;
		    }
		    return true;  
   }
	/**
	 * Wires the price field and the picker trigger views; findallviews must run first, since every
	 * field used here is assigned there.
	 */
	private void setlisteners() {
		gouzhijiagevalue.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					// onTextChanged fires on every edit, including deletions, so clearing the
					// field to empty also shows the toast below.
					String jiage = gouzhijiagevalue.getText().toString().trim();
					if(jiage.length()>0 && isNumeric(jiage)){
						// jisuan is called before feiyongtext is read, so any change it makes to
						// that text is picked up in the same pass.
						baoxianFragment.jisuan(jiage);
						// The cached text must be an integer string, since gezhongjisuan and
						// shouqifukuanvaluejisu both pass it to Integer.parseInt.
						baoxianzongji = baoxianFragment.feiyongtext.getText().toString().trim();
						/**
						 * 各种费用计算
						 */
						gezhongjisuan();
					}else{
						Toast.makeText(DaiKuanActivity.this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
					}
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
		// These text views and the companion views registered in findallviews both open their
		// pickers through onClick.
		shoufukuanvaluetext.setOnClickListener(this);
		yuefukuanvaluetext.setOnClickListener(this);
		chechuanshiyongshuvaluetext.setOnClickListener(this);
		back.setOnClickListener(this);
	}
	@SuppressLint("NewApi")
	private void findallviews() {
		back = (TextView) findViewById(R.id.back);
		
		shoufukuanvalue = (TextView) findViewById(R.id.shoufukuanvalue);
		daikuanvalue = (TextView) findViewById(R.id.daikuanvalue);
		yuefukuanvalue = (TextView) findViewById(R.id.yuefukuanvalue);
		shouqifukuanvalue = (TextView) findViewById(R.id.shouqifukuanvalue);
		gouzhisuivalue = (TextView) findViewById(R.id.gouzhisuivalue);
		shangpaifeivalue = (TextView) findViewById(R.id.shangpaifeivalue);
		chechuanshiyongshuvalue = (TextView) findViewById(R.id.chechuanshiyongshuvalue);
		zongji = (TextView) findViewById(R.id.zongji);//购车总计
		shoufu = (TextView) findViewById(R.id.shoufu);
		yuegong = (TextView) findViewById(R.id.yuegong);
		daikuanyueshu = (TextView) findViewById(R.id.daikuanyueshu);//贷款月数
		duoyufukuan = (TextView) findViewById(R.id.duoyufukuan);//多余总额
		
		// Found by id through the fragment manager; the price watcher calls it directly, so it
		// must be present in the layout.
		baoxianFragment = 
				(BaoxianFragment) getFragmentManager().findFragmentById(R.id.bottom_fragment);
		
		gouzhijiagevalue = (TextView) findViewById(R.id.gouzhijiagevalue);
		shoufukuanvaluetext = (TextView) findViewById(R.id.shoufukuanvaluetext);
		yuefukuanvaluetext = (TextView) findViewById(R.id.yuefukuanvaluetext);
		chechuanshiyongshuvaluetext = (TextView) findViewById(R.id.chechuanshiyongshuvaluetext);
		shoufubililin = (LinearLayout) findViewById(R.id.shoufubililin);
		huankuannianxianlin = (LinearLayout) findViewById(R.id.huankuannianxianlin);
		pailianglin = (LinearLayout) findViewById(R.id.pailianglin);
		/**
		 * 首付比例listview
		 */
		shoufulist = (ListView) findViewById(R.id.shoufulist);
		// Final so the item listener can call notifyDataSetChanged, which redraws the rows against
		// the new shoufulistpos.
		final ShouFuAdapter shoufuadapter = new ShouFuAdapter(this);
		shoufulist.setAdapter(shoufuadapter);
		shoufulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Writes the label itself, e.g. "40%"; gezhongjisuan later strips the final
				// character to get 40.
				shoufukuanvaluetext.setText(shoufuString[arg2]);
				shoufulistpos = arg2;
				shoufuadapter.notifyDataSetChanged();
				// Hides the panel and the grey overlay huisedi that onClick showed, then
				// recomputes with the new percentage.
				shoufubililin.setVisibility(View.GONE);
				shoufubililin.startAnimation(xiaoshianmi);
				huisedi.setVisibility(View.GONE);
				/**
				 * 各种费用计算
				 */
				gezhongjisuan();
			}
		});
		
		/**
		 *贷款年限listview
		 */
		huankuannianxianlist = (ListView) findViewById(R.id.huankuannianxianlist);
		final YuefukuanAdapter yuefuadapter = new YuefukuanAdapter(this);
		huankuannianxianlist.setAdapter(yuefuadapter);
		huankuannianxianlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
					// Stores the term label, e.g. "5年"; gezhongjisuan turns it into 5 years, 60
					// months, and the 0.005333 rate.
					yuefukuanvaluetext.setText(yuefuString[arg2]);
					yuefulistpos = arg2;
					yuefuadapter.notifyDataSetChanged();
					huankuannianxianlin.setVisibility(View.GONE);
					huankuannianxianlin.startAnimation(xiaoshianmi);
					huisedi.setVisibility(View.GONE);
					/**
					 * 各种费用计算
					 */
					gezhongjisuan();
			}
		});
		/**
		 *列表排量listview
		 */
		pailianglinlist = (ListView) findViewById(R.id.pailianglinlist);
		final ChechuanAdapter chechuanadapter = new ChechuanAdapter(this);
		pailianglinlist.setAdapter(chechuanadapter);
		pailianglinlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				chechuanshiyongshuvaluetext.setText(ChechuanpailiangString[arg2]);
				chechuanlistpos = arg2;
				// Keeps the numeric value in step with the label; gezhongjisuan reads only
				// ChechuanpailiangValue, never the label text.
				ChechuanpailiangValue = ChechuanpailiangStringValue[arg2];
				chechuanadapter.notifyDataSetChanged();
				pailianglin.setVisibility(View.GONE);
				pailianglin.startAnimation(xiaoshianmi);
				huisedi.setVisibility(View.GONE);
				/**
				 * 各种费用计算
				 */
				gezhongjisuan();
			}
		});
		
		
		// Second trigger view for each picker; onClick handles it the same way as the matching
		// text view.
		shoufukuanvaluetextview = findViewById(R.id.shoufukuanvaluetextview);
		shoufukuanvaluetextview.setOnClickListener(this);
		yuefukuanvaluetextview = findViewById(R.id.yuefukuanvaluetextview);
		yuefukuanvaluetextview.setOnClickListener(this);
		chechuanshiyongshuvaluetextview = findViewById(R.id.chechuanshiyongshuvaluetextview);
		chechuanshiyongshuvaluetextview.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View arg0) {
		// Each picker has two trigger ids, both handled alike: show the panel with the slide-in
		// animation and show the overlay. The tests are independent ifs rather than an else chain,
		// but a view has a single id, so at most one branch runs per click.
		if(arg0.getId()==R.id.shoufukuanvaluetext){
			shoufubililin.setVisibility(View.VISIBLE);
			shoufubililin.startAnimation(chuxiananmi);
			huisedi.setVisibility(View.VISIBLE);
		}
		if(arg0.getId()==R.id.shoufukuanvaluetextview){
			shoufubililin.setVisibility(View.VISIBLE);
			shoufubililin.startAnimation(chuxiananmi);
			huisedi.setVisibility(View.VISIBLE);
		}
		if(arg0.getId()==R.id.yuefukuanvaluetext){
			huankuannianxianlin.setVisibility(View.VISIBLE);
			huankuannianxianlin.startAnimation(chuxiananmi);
			huisedi.setVisibility(View.VISIBLE);
		}
		if(arg0.getId()==R.id.yuefukuanvaluetextview){
			huankuannianxianlin.setVisibility(View.VISIBLE);
			huankuannianxianlin.startAnimation(chuxiananmi);
			huisedi.setVisibility(View.VISIBLE);
		}
		if(arg0.getId()==R.id.chechuanshiyongshuvaluetext){
			pailianglin.setVisibility(View.VISIBLE);
			pailianglin.startAnimation(chuxiananmi);
			huisedi.setVisibility(View.VISIBLE);
		}
		if(arg0.getId()==R.id.chechuanshiyongshuvaluetextview){
			pailianglin.setVisibility(View.VISIBLE);
			pailianglin.startAnimation(chuxiananmi);
			huisedi.setVisibility(View.VISIBLE);
		}
		// Closing the screen is the only action for the back view.
		if(arg0.getId()==R.id.back){
			DaiKuanActivity.this.finish();
		}
	}
	
	/**
	 * All three adapters share one row layout and differ only in their label array and
	 * selected-index field; getItem and getItemId simply return the position.
	 */
	public class ShouFuAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		@Override
		public int getCount() {
			return shoufuString.length;
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * Kept as a field but reassigned on every getView call, so it only refers to the row
		 * currently being bound.
		 */
		ShouFuViewHolder holder = null;

		public ShouFuAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row carries its holder in its tag, so the findViewById lookups happen
			// only when a row is first inflated.
			if (convertView == null) {
				holder = new ShouFuViewHolder();
				convertView = mInflater.inflate(R.layout.qiangxianlist_item,
						null);
				holder.shoufulistitem = (TextView) convertView.findViewById(R.id.baoxianlistitem);
				holder.shoufulistitemcheckbox = (CheckBox) convertView.findViewById(R.id.baoxianlistitemcheckbox);
				convertView.setTag(holder);
			} else {
				holder = (ShouFuViewHolder) convertView.getTag();
			}
				holder.shoufulistitem.setText(shoufuString[position]);
				// Both colour and check state are set for every row because recycled rows keep
				// whatever state they last showed.
				if(shoufulistpos==position){
					holder.shoufulistitem.setTextColor(getResources().getColor(R.color.blue));
					holder.shoufulistitemcheckbox.setChecked(true);
				}else{
					holder.shoufulistitem.setTextColor(getResources().getColor(R.color.black));
					holder.shoufulistitemcheckbox.setChecked(false);
				}

			return convertView;
		}
	}
	/**
	 * Non-static inner class that only caches the two views of a row for reuse.
	 */
	public final class ShouFuViewHolder {
		public TextView shoufulistitem;
		public CheckBox shoufulistitemcheckbox;
	}
	/**
	 * Same pattern as ShouFuAdapter, over yuefuString, highlighting the row at yuefulistpos.
	 */
	public class YuefukuanAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		@Override
		public int getCount() {
			return yuefuString.length;
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		YuefukuanViewHolder holder = null;

		public YuefukuanAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new YuefukuanViewHolder();
				convertView = mInflater.inflate(R.layout.qiangxianlist_item,
						null);
				holder.yuefukuanlistitem = (TextView) convertView.findViewById(R.id.baoxianlistitem);
				holder.yuefukuanlistitemcheckbox = (CheckBox) convertView.findViewById(R.id.baoxianlistitemcheckbox);
				convertView.setTag(holder);
			} else {
				holder = (YuefukuanViewHolder) convertView.getTag();
			}
				holder.yuefukuanlistitem.setText(yuefuString[position]);
				if(yuefulistpos==position){
					holder.yuefukuanlistitem.setTextColor(getResources().getColor(R.color.blue));
					holder.yuefukuanlistitemcheckbox.setChecked(true);
				}else{
					holder.yuefukuanlistitem.setTextColor(getResources().getColor(R.color.black));
					holder.yuefukuanlistitemcheckbox.setChecked(false);
				}

			return convertView;
		}
	}
	public final class YuefukuanViewHolder {
		public TextView yuefukuanlistitem;
		public CheckBox yuefukuanlistitemcheckbox;
	}
	/**
	 * Same pattern again, over ChechuanpailiangString, highlighting the row at chechuanlistpos.
	 */
	public class ChechuanAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		@Override
		public int getCount() {
			return ChechuanpailiangString.length;
		}
		
		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		ChechuanViewHolder holder = null;

		public ChechuanAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new ChechuanViewHolder();
				convertView = mInflater.inflate(R.layout.qiangxianlist_item,
						null);
				holder.chechuanlistitem = (TextView) convertView.findViewById(R.id.baoxianlistitem);
				holder.chechuanlistitemcheckbox = (CheckBox) convertView.findViewById(R.id.baoxianlistitemcheckbox);
				convertView.setTag(holder);
			} else {
				holder = (ChechuanViewHolder) convertView.getTag();
			}
				holder.chechuanlistitem.setText(ChechuanpailiangString[position]);
				if(chechuanlistpos==position){
					holder.chechuanlistitem.setTextColor(getResources().getColor(R.color.blue));
					holder.chechuanlistitemcheckbox.setChecked(true);
				}else{
					holder.chechuanlistitem.setTextColor(getResources().getColor(R.color.black));
					holder.chechuanlistitemcheckbox.setChecked(false);
				}

			return convertView;
		}
	}
	/**
	 * Caches the label and check box of one engine-size row.
	 */
	public final class ChechuanViewHolder {
		public TextView chechuanlistitem;
		public CheckBox chechuanlistitemcheckbox;
	}
	
}
