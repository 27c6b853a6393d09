/*
 * Computes a set of fee figures for a car from a typed purchase price and four pick lists, then
 * shows a subtotal in shangyevalue and a grand total in feiyongtext. Typing into gouzhijiage
 * reruns every price-based formula in the text watcher. Picking a row in one of the four sliding
 * list panels updates that row's label and only the figures it feeds, then calls cacl(). Ticking a
 * checkbox also calls cacl(), which sums the ticked value views through the shared map and adds
 * the fixed qiangxianvalue base. The value TextViews are the only store of results and later
 * formulas parse earlier ones back out of them, so the order of updates matters.
 */
package com.bradadex.ui;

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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 车辆保险费用计算中心
 *
 */
public class BaoXianActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	/**
	 * The pop TextViews show the current choice of each list; clicking them or their companion
	 * view opens the matching panel.
	 */
	TextView disanfangvaluepop, poshuivaluepop,
			zuoweivaluepop, fanhui, jisuanqueding,cheshenvaluepop;
	ImageView pop;
	/**
	 * Sliding panels that hold the four lists; onClick makes one visible and an item pick hides it
	 * again.
	 */
	LinearLayout baoxianlin, bolidandulin, disanfanglin,cheshenguahenlin;
	View zuoweivalueview, disanfangvaluetextview, poshuivaluetextview,cheshenvalueview;
	ListView qiangxianlist, bolixianlist, disanfanglist,cheshenguahenlist;
	/**
	 * Seat labels. Index 0 is the exact string every seat branch compares zuoweivaluepop against,
	 * so editing it changes which formulas run.
	 */
	String[] qiangxianString = new String[] { "家用六座以下", "家用六座及以上" };
	/**
	 * Base figure copied to qiangxianvalue. It is added to every total but has no checkbox, so it
	 * never leaves feiyongtext.
	 */
	String[] qiangxianStringvalue = new String[] { "950", "1100" };
	String[] bolixianString = new String[] { "国产", "进口" };
	/**
	 * Five cover levels. The picked index is kept in disanfangpos and used in one of the two
	 * tables below, chosen by seat.
	 */
	String[] disanfangString = new String[] { "5万", "10万", "20万", "50万", "100万" };
	/**
	 * Used when the seat label equals qiangxianString[0]; for example, level index 1 gives 746.
	 */
	String[] disanfangStringdownValue = new String[] { "516", "746", "924",
			"1252", "1630" };
	/**
	 * Used for the other seat choice; the same index 1 gives 674.
	 */
	String[] disanfangStringupValue = new String[] { "478", "674", "821",
			"1094", "1425" };
	
	/**
	 * Four scratch levels. The text watcher matches cheshenvaluepop against these labels; a label
	 * matching none leaves cheshenguahengvalue unchanged.
	 */
	String[] cheshenguahenString = new String[] { "2千", "5千", "1万", "2万" };
	/**
	 * Price under 300000 uses Value1, 300000 to 499999 uses Value2, and 500000 and above uses
	 * Value3. The text watcher repeats these numbers as literals, so a change must be made in both
	 * places.
	 */
	String[] cheshenguahenStringValue1 = new String[] { "400", "570", "760","1140" };
	String[] cheshenguahenStringValue2 = new String[] { "585", "900", "1170","1780" };
	String[] cheshenguahenStringValue3 = new String[] { "850", "1100", "1500","2250" };
	TextView feiyongtext, shangyevalue, qiangxianvalue, disanfangvalue,
			shunshivalue, daoqiangvalue, poshuivalue, ziranvalue, bujipeivalue,
			wuguovalue, cheshangvalue, cheshenguahengvalue;
	CheckBox disanfangcheck, shunshicheck, daoqiangcheck, poshuicheck,
			zirancheck, bujipeicheck, wuguocheck, cheshangcheck,
			cheshenguahengcheck;
	/**
	 * total is a scratch sum for cacl() and is reset to 0 after each use. The four pos fields hold
	 * each list's selected row, start at 0 and tell the adapters which row to highlight.
	 */
	int total, qiangxianlistpos, bolilistpos, disanfangpos,cheshenguahenpos;
	TextView gouzhijiage;
	/**
	 * Raw map from cover key to Integer value. After cacl() it holds only the covers whose
	 * checkbox is ticked.
	 */
	HashMap map = new HashMap();
	private PopupWindow mPopupWindow;
	private Animation chuxiananmi;
	private Animation xiaoshianmi;
	/**
	 * Shown while a list panel is open and hidden again when a row is picked.
	 */
	ImageView huisedi ;


	@Override
	protected void onResume() {
		super.onResume();
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		chuxiananmi = AnimationUtils.loadAnimation(this,
				R.anim.transchuxianbaoxian);
		xiaoshianmi = AnimationUtils.loadAnimation(this,
				R.anim.transxiaoshibaoxian);
		setContentView(R.layout.car_baoxian);
		findallviews();
		setlisteners();
	}

	/**
	 * For each checkbox, puts the parsed value of its value view into map when ticked and removes
	 * the key when not. It then sums the map and adds qiangxianvalue. Each parsed view must hold
	 * integer text, or Integer.parseInt throws NumberFormatException. Example: ticked disanfang
	 * 746 and shunshi 2635 give a total of 3381; with qiangxian 950, feiyongtext shows 4331 and
	 * shangyevalue shows 3381.
	 */
	private void cacl() {
		if (disanfangcheck.isChecked()) {

			map.put("disanfang",
					Integer.parseInt(disanfangvalue.getText().toString()));
		} else {
			map.remove("disanfang");
		}
		if (shunshicheck.isChecked()) {

			map.put("shunshi",
					Integer.parseInt(shunshivalue.getText().toString()));
		} else {
			map.remove("shunshi");
		}
		if (daoqiangcheck.isChecked()) {

			map.put("daoqiang",
					Integer.parseInt(daoqiangvalue.getText().toString()));
		} else {
			map.remove("daoqiang");
		}
		if (poshuicheck.isChecked()) {

			map.put("poshui",
					Integer.parseInt(poshuivalue.getText().toString()));
		} else {
			map.remove("poshui");
		}
		if (zirancheck.isChecked()) {

			map.put("ziran",
					Integer.parseInt(ziranvalue.getText().toString()));
		} else {
			map.remove("ziran");
		}
		if (bujipeicheck.isChecked()) {

			map.put("bujipei",
					Integer.parseInt(bujipeivalue.getText().toString()));
		} else {
			map.remove("bujipei");
		}
		if (wuguocheck.isChecked()) {

			map.put("wuguo",
					Integer.parseInt(wuguovalue.getText().toString()));
		} else {
			map.remove("wuguo");
		}
		if (cheshangcheck.isChecked()) {

			map.put("cheshang",
					Integer.parseInt(cheshangvalue.getText().toString()));
		} else {
			map.remove("cheshang");
		}
		if (cheshenguahengcheck.isChecked()) {

			map.put("cheshenguaheng",
					Integer.parseInt(cheshenguahengvalue.getText().toString()));
		} else {
			map.remove("cheshenguaheng");
		}
		// Entries are summed through a raw iterator, so each value is cast back to Integer.
		Set set = map.entrySet();
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			Map.Entry mapentry = (Map.Entry) iterator.next();
			total += (Integer) mapentry.getValue();
		}
		int qiangxian = Integer.parseInt(qiangxianvalue.getText().toString());
		feiyongtext.setText(String.valueOf(total + qiangxian));
		shangyevalue.setText(String.valueOf(total));
		// The field would otherwise carry this sum into the next call and inflate it.
		total = 0;
	}
	/**  
	 * 利用正则表达式判断字符串是否是数字  
	 */
	public boolean isNumeric(String str){

		// matches() needs the whole string to be digits. "-5" and "1.5" fail, but the empty string
		// passes, so callers also check length.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if( !isNum.matches() ){
		return false;
		}
		return true;
		}

	/**
	 * Rejects digit strings beyond int range, such as "3000000000", which isNumeric accepts but
	 * parseInt would refuse.
	 */
	private boolean fitsInt(String str) {
		try {
			Integer.parseInt(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private void setlisteners() {
		// The view, its text and the panel views share this activity as click handler, and onClick
		// tells them apart by id.
		zuoweivalueview.setOnClickListener(this);
		zuoweivaluepop.setOnClickListener(this);
		disanfangvaluepop.setOnClickListener(this);
		disanfangvaluetextview.setOnClickListener(this);
		poshuivaluepop.setOnClickListener(this);
		poshuivaluetextview.setOnClickListener(this);
		cheshenvaluepop.setOnClickListener(this);
		cheshenvalueview.setOnClickListener(this);
		jisuanqueding.setOnClickListener(this);
		fanhui.setOnClickListener(this);
		// Reruns the price-based formulas on every edit of the purchase price, then recomputes
		// both totals inline.
		gouzhijiage.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

				// Requires non-empty, all-digit text that fits an int before any formula parses
				// it.
				if(gouzhijiage.getText().length() > 0 && isNumeric(gouzhijiage.getText().toString()) && fitsInt(gouzhijiage.getText().toString())){
				// First seat choice. Example price 200000: shunshi = round(2176 + 459) = 2635 and
				// daoqiang = round(901 + 102) = 1003.
				if (zuoweivaluepop.getText().toString().trim()
						.equals("家用六座以下")) {
					shunshivalue.setText(String.valueOf(Math.round(Integer
							.parseInt(gouzhijiage.getText().toString().trim())
							* 0.01088 + 459)));
					daoqiangvalue.setText(String.valueOf(Math.round(Integer
							.parseInt(gouzhijiage.getText().toString().trim())
							* 0.004505 + 102)));
					// Glass rate follows the glass label: 200000 gives 300 for "国产", and 500 for
					// anything else.
					if (poshuivaluepop.getText().toString().trim().equals("国产")) {
						poshuivalue.setText(String.valueOf(Math.round(Integer
								.parseInt(gouzhijiage.getText().toString()
										.trim()) * 0.0015)));
					} else {
						poshuivalue.setText(String.valueOf(Math.round(Integer
								.parseInt(gouzhijiage.getText().toString()
										.trim()) * 0.0025)));
					}
					ziranvalue.setText(String.valueOf(Math.round(Integer
							.parseInt(gouzhijiage.getText().toString().trim())
							* 0.0015)));
					// Must follow the shunshivalue update, because it parses that view's new text.
					// Example: (746 + 2635) * 0.2 = 676.2, rounded to 676.
					bujipeivalue.setText(String
							.valueOf(Math.round((Integer
									.parseInt(disanfangvalue.getText()
											.toString().trim()) + Integer
									.parseInt(shunshivalue.getText()
											.toString().trim())) * 0.2)));
					// 746 * 0.2 = 149.2 rounds to 149.
					wuguovalue.setText(String.valueOf(Math.round(Integer
							.parseInt(disanfangvalue.getText().toString()
									.trim()) * 0.2)));
				} else {
					// Other seat choice. At 200000: shunshi = 2176 + 550 = 2726 and daoqiang = 748
					// + 119 = 867.
					shunshivalue.setText(String.valueOf(Math.round(Integer
							.parseInt(gouzhijiage.getText().toString().trim())
							* 0.01088 + 550)));
					daoqiangvalue.setText(String.valueOf(Math.round(Integer
							.parseInt(gouzhijiage.getText().toString().trim())
							* 0.00374 + 119)));
					if (poshuivaluepop.getText().toString().trim().equals("国产")) {
						poshuivalue.setText(String.valueOf(Math.round(Integer
								.parseInt(gouzhijiage.getText().toString()
										.trim()) * 0.0015)));
					} else {
						poshuivalue.setText(String.valueOf(Math.round(Integer
								.parseInt(gouzhijiage.getText().toString()
										.trim()) * 0.0025)));
					}
					ziranvalue.setText(String.valueOf(Math.round(Integer
							.parseInt(gouzhijiage.getText().toString().trim())
							* 0.0015)));
					bujipeivalue.setText(String
							.valueOf(Math.round((Integer
									.parseInt(disanfangvalue.getText()
											.toString().trim()) + Integer
									.parseInt(shunshivalue.getText()
											.toString().trim())) * 0.2)));
					wuguovalue.setText(String.valueOf(Math.round(Integer
							.parseInt(disanfangvalue.getText().toString()
									.trim()) * 0.2)));
				}
				//车身划痕险
				//30万以下、30-50万、50万以上
				if(Integer.parseInt(gouzhijiage.getText().toString().trim())<300000){
					// Bracket by price, then by scratch label. Example: 450000 falls in the middle
					// bracket, so "5千" gives 900.
					if (cheshenvaluepop.getText().toString()
							.equals(cheshenguahenString[0])) {
						cheshenguahengvalue.setText("400");
					} else if (cheshenvaluepop.getText().toString()
							.equals(cheshenguahenString[1])) {
						cheshenguahengvalue.setText("570");
					} else if (cheshenvaluepop.getText().toString()
							.equals(cheshenguahenString[2])) {
						cheshenguahengvalue.setText("760");
					} else if (cheshenvaluepop.getText().toString()
							.equals(cheshenguahenString[3])) {
						cheshenguahengvalue.setText("1140");
					}
				}else if(Integer.parseInt(gouzhijiage.getText().toString().trim())>=300000 && Integer.parseInt(gouzhijiage.getText().toString().trim())<500000){
					if (cheshenvaluepop.getText().toString()
							.equals(cheshenguahenString[0])) {
						cheshenguahengvalue.setText("585");
					} else if (cheshenvaluepop.getText().toString()
							.equals(cheshenguahenString[1])) {
						cheshenguahengvalue.setText("900");
					} else if (cheshenvaluepop.getText().toString()
							.equals(cheshenguahenString[2])) {
						cheshenguahengvalue.setText("1170");
					} else if (cheshenvaluepop.getText().toString()
							.equals(cheshenguahenString[3])) {
						cheshenguahengvalue.setText("1780");
					}
				}else{
					if (cheshenvaluepop.getText().toString()
							.equals(cheshenguahenString[0])) {
						cheshenguahengvalue.setText("850");
					} else if (cheshenvaluepop.getText().toString()
							.equals(cheshenguahenString[1])) {
						cheshenguahengvalue.setText("1100");
					} else if (cheshenvaluepop.getText().toString()
							.equals(cheshenguahenString[2])) {
						cheshenguahengvalue.setText("1500");
					} else if (cheshenvaluepop.getText().toString()
							.equals(cheshenguahenString[3])) {
						cheshenguahengvalue.setText("2250");
					}
				}
				}else{
					// Only the formulas are skipped here; the sums below run in both branches on
					// whatever text the value views already hold.
					Toast.makeText(BaoXianActivity.this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
				}
				// All ten views are parsed whether or not their box is ticked, so each must hold
				// integer text.
				int qiangxian = Integer.parseInt(qiangxianvalue.getText()
						.toString());
				int disanfang = Integer.parseInt(disanfangvalue.getText()
						.toString());
				int shunshi = Integer.parseInt(shunshivalue.getText()
						.toString());
				int daoqiang = Integer.parseInt(daoqiangvalue.getText()
						.toString());
				int poshui = Integer.parseInt(poshuivalue.getText().toString());
				int ziran = Integer.parseInt(ziranvalue.getText().toString());
				int bujipei = Integer.parseInt(bujipeivalue.getText()
						.toString());
				int wuguo = Integer
						.parseInt(wuguovalue.getText().toString());
				int cheshang = Integer.parseInt(cheshangvalue.getText()
						.toString());
				int cheshenguaheng = Integer.parseInt(cheshenguahengvalue.getText()
						.toString());
				// This sums the optional covers whose checkbox is ticked, as cacl() does.
				int total = (disanfangcheck.isChecked() ? disanfang : 0)
						+ (shunshicheck.isChecked() ? shunshi : 0)
						+ (daoqiangcheck.isChecked() ? daoqiang : 0)
						+ (poshuicheck.isChecked() ? poshui : 0)
						+ (zirancheck.isChecked() ? ziran : 0)
						+ (bujipeicheck.isChecked() ? bujipei : 0)
						+ (wuguocheck.isChecked() ? wuguo : 0)
						+ (cheshangcheck.isChecked() ? cheshang : 0)
						+ (cheshenguahengcheck.isChecked() ? cheshenguaheng : 0);

				// Same output pair as cacl(): grand total with base, subtotal without.
				feiyongtext.setText(String.valueOf(total + qiangxian));
				shangyevalue.setText(String.valueOf(total));
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		// Each toggle recomputes the totals through onCheckedChanged.
		disanfangcheck.setOnCheckedChangeListener(this);
		shunshicheck.setOnCheckedChangeListener(this);
		daoqiangcheck.setOnCheckedChangeListener(this);
		poshuicheck.setOnCheckedChangeListener(this);
		zirancheck.setOnCheckedChangeListener(this);
		bujipeicheck.setOnCheckedChangeListener(this);
		wuguocheck.setOnCheckedChangeListener(this);
		cheshangcheck.setOnCheckedChangeListener(this);
		cheshenguahengcheck.setOnCheckedChangeListener(this);
	}

	/**
	 * Binds every view field and builds the four list panels. Each list's click handler records
	 * the picked row, refreshes its adapter, hides the panel and updates dependent figures.
	 */
	private void findallviews() {
		feiyongtext = (TextView) findViewById(R.id.feiyongtext);
		shangyevalue = (TextView) findViewById(R.id.shangyevalue);
		qiangxianvalue = (TextView) findViewById(R.id.qiangxianvalue);
		disanfangvalue = (TextView) findViewById(R.id.disanfangvalue);
		shunshivalue = (TextView) findViewById(R.id.shunshivalue);
		daoqiangvalue = (TextView) findViewById(R.id.daoqiangvalue);
		poshuivalue = (TextView) findViewById(R.id.poshuivalue);
		ziranvalue = (TextView) findViewById(R.id.ziranvalue);
		bujipeivalue = (TextView) findViewById(R.id.bujipeivalue);
		wuguovalue = (TextView) findViewById(R.id.wuguovalue);
		cheshangvalue = (TextView) findViewById(R.id.cheshangvalue);
		cheshenvalueview =  findViewById(R.id.cheshenvalueview);
		cheshenguahengvalue = (TextView) findViewById(R.id.cheshenguahengvalue);
		fanhui = (TextView) findViewById(R.id.back);
		gouzhijiage = (TextView) findViewById(R.id.gouzhijiagevalue);
		jisuanqueding = (TextView) findViewById(R.id.jisuanqueding);
		zuoweivaluepop = (TextView) findViewById(R.id.zuoweivalue);
		zuoweivalueview = findViewById(R.id.zuoweivalueview);
		disanfangvaluepop = (TextView) findViewById(R.id.disanfangvaluetext);
		disanfangvaluetextview = findViewById(R.id.disanfangvaluetextview);

		poshuivaluepop = (TextView) findViewById(R.id.poshuivaluetext);
		poshuivaluetextview = findViewById(R.id.poshuivaluetextview);
		cheshenvaluepop= (TextView) findViewById(R.id.cheshenvalue);
		pop = (ImageView) findViewById(R.id.pop);
		baoxianlin = (LinearLayout) findViewById(R.id.baoxianlin);
		bolidandulin = (LinearLayout) findViewById(R.id.bolidandulin);
		disanfanglin = (LinearLayout) findViewById(R.id.disanfanglin);
		cheshenguahenlin = (LinearLayout) findViewById(R.id.cheshenguahenlin);
		qiangxianlist = (ListView) findViewById(R.id.qiangxianlist);
		huisedi = (ImageView) findViewById(R.id.huisedi);
		// Final so the click handler can refresh it.
		final BaoxianAdapter baoxianadapter = new BaoxianAdapter(this);
		qiangxianlist.setAdapter(baoxianadapter);
		qiangxianlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// Stored before notifyDataSetChanged so getView highlights the new row.
				qiangxianlistpos = position;
				baoxianadapter.notifyDataSetChanged();
				// The hide animation starts and the panel goes GONE at once.
				baoxianlin.startAnimation(xiaoshianmi);
				baoxianlin.setVisibility(View.GONE);

				toumingdu();
				zuoweivaluepop.setText(qiangxianString[position]);
				qiangxianvalue.setText(qiangxianStringvalue[position]);
				// The third-party figure is redone from the table at disanfangpos for the new
				// seat, even when no price is typed.
				disanfangvalue.setText(position == 0 ? disanfangStringdownValue[disanfangpos]
						: disanfangStringupValue[disanfangpos]);
				// Without a price, nothing past the labels and the third-party figure is recomputed.
				if(gouzhijiage.getText().length()>0 && fitsInt(gouzhijiage.getText().toString().trim())){
				// Compares against the label set just above, so this follows the new pick.
				if (zuoweivaluepop.getText().toString().trim()
						.equals("家用六座以下")) {
					disanfangvalue
							.setText(disanfangStringdownValue[disanfangpos]);
					shunshivalue.setText(String.valueOf(Math.round(Integer
							.parseInt(gouzhijiage.getText().toString().trim())
							* 0.01088) + 459));
					daoqiangvalue.setText(String.valueOf(Math.round(Integer
							.parseInt(gouzhijiage.getText().toString().trim())
							* 0.004505) + 102));
					// Reads the disanfang and shunshi texts written just above.
					bujipeivalue
					.setText(String.valueOf(Math.round((Integer
							.parseInt(disanfangvalue.getText()
									.toString().trim()) + Integer
							.parseInt(shunshivalue.getText()
									.toString().trim())) * 0.2)));
					wuguovalue.setText(String.valueOf(Math.round(Integer
							.parseInt(disanfangvalue.getText().toString()
									.trim()) * 0.2)));
				} else {
					disanfangvalue
							.setText(disanfangStringupValue[disanfangpos]);
					shunshivalue.setText(String.valueOf(Math.round(Integer
							.parseInt(gouzhijiage.getText().toString().trim())
							* 0.01088) + 550));
					daoqiangvalue.setText(String.valueOf(Math.round(Integer
							.parseInt(gouzhijiage.getText().toString().trim())
							* 0.00374) + 119));
					
					bujipeivalue
					.setText(String.valueOf(Math.round((Integer
							.parseInt(disanfangvalue.getText()
									.toString().trim()) + Integer
							.parseInt(shunshivalue.getText()
									.toString().trim())) * 0.2)));
					wuguovalue.setText(String.valueOf(Math.round(Integer
							.parseInt(disanfangvalue.getText().toString()
									.trim()) * 0.2)));
				}
				// Runs only inside the price check. With no valid price, the total views keep
				// their earlier figures until another trigger calls cacl().
				cacl();
				}
			}
		});
		final BoLiAdapter bolidapter = new BoLiAdapter(this);
		bolixianlist = (ListView) findViewById(R.id.bolixianlist);
		bolixianlist.setAdapter(bolidapter);
		bolixianlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// Glass choice affects only poshuivalue, and only when a valid price is present.
				bolilistpos = position;
				bolidapter.notifyDataSetChanged();
				bolidandulin.startAnimation(xiaoshianmi);
				bolidandulin.setVisibility(View.GONE);

				toumingdu();
				poshuivaluepop.setText(bolixianString[position]);
				if(gouzhijiage.getText().length()>0 && fitsInt(gouzhijiage.getText().toString().trim())){
				if (poshuivaluepop.getText().toString().trim().equals("国产"))
					poshuivalue.setText(String.valueOf(Math.round(Integer
							.parseInt(gouzhijiage.getText().toString().trim()) * 0.0015)));
				else
					poshuivalue.setText(String.valueOf(Math.round(Integer
							.parseInt(gouzhijiage.getText().toString().trim()) * 0.0025)));
				cacl();
				}
			}
		});
		final DisanfangAdapter disanfangdapter = new DisanfangAdapter(this);
		disanfanglist = (ListView) findViewById(R.id.disanfanglist);
		disanfanglist.setAdapter(disanfangdapter);
		disanfanglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// Needs no price, since it reads only stored figures. bujipei still parses
				// shunshivalue, which must hold integer text.
				disanfangpos = position;
				disanfangdapter.notifyDataSetChanged();
				disanfanglin.startAnimation(xiaoshianmi);
				disanfanglin.setVisibility(View.GONE);

				toumingdu();
				disanfangvaluepop.setText(disanfangString[position]);
				if (zuoweivaluepop.getText().toString().trim()
						.equals("家用六座以下")) {
					// Example: level index 2 gives 924 on the first seat and 821 otherwise.
					disanfangvalue.setText(disanfangStringdownValue[position]);
				} else {
					disanfangvalue.setText(disanfangStringupValue[position]);
				}
				bujipeivalue
						.setText(String.valueOf(Math.round((Integer
								.parseInt(disanfangvalue.getText().toString()
										.trim()) + Integer
								.parseInt(shunshivalue.getText().toString()
										.trim())) * 0.2)));
				wuguovalue.setText(String.valueOf(Math.round(Integer
						.parseInt(disanfangvalue.getText().toString().trim()) * 0.2)));
				cacl();
			}
		});
		
		final CheshenguahenAdapter cheshenguahendapter = new CheshenguahenAdapter(this);
		cheshenguahenlist = (ListView) findViewById(R.id.cheshenguahenlist);
		cheshenguahenlist.setAdapter(cheshenguahendapter);
		cheshenguahenlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// Label is set before the price check, so it changes even when no figure can be
				// computed.
				cheshenguahenpos = position;
				cheshenvaluepop.setText(cheshenguahenString[position]);
				cheshenguahendapter.notifyDataSetChanged();
				cheshenguahenlin.startAnimation(xiaoshianmi);
				cheshenguahenlin.setVisibility(View.GONE);

				toumingdu();
				if(gouzhijiage.getText().length()>0 && fitsInt(gouzhijiage.getText().toString().trim())){
				// Example: price 600000 with row 3 selects cheshenguahenStringValue3[3], which is
				// 2250.
				if(Integer.parseInt(gouzhijiage.getText().toString().trim())<300000){
					cheshenguahengvalue.setText(cheshenguahenStringValue1[position]);
				}else if(Integer.parseInt(gouzhijiage.getText().toString().trim())>=300000 && Integer.parseInt(gouzhijiage.getText().toString().trim())<500000){
					cheshenguahengvalue.setText(cheshenguahenStringValue2[position]);
				}else{
					cheshenguahengvalue.setText(cheshenguahenStringValue3[position]);
				}
				
				cacl();
				}
			}
		});
		// Looked up last; they are used only by callbacks that fire after onCreate has finished.
		disanfangcheck = (CheckBox) findViewById(R.id.disanfangcheck);
		shunshicheck = (CheckBox) findViewById(R.id.shunshicheck);
		daoqiangcheck = (CheckBox) findViewById(R.id.daoqiangcheck);
		poshuicheck = (CheckBox) findViewById(R.id.poshuicheck);
		zirancheck = (CheckBox) findViewById(R.id.zirancheck);
		bujipeicheck = (CheckBox) findViewById(R.id.bujipeicheck);
		wuguocheck = (CheckBox) findViewById(R.id.wuguocheck);
		cheshangcheck = (CheckBox) findViewById(R.id.cheshangcheck);
		cheshenguahengcheck = (CheckBox) findViewById(R.id.cheshenguahengcheck);
	}

	@Override
	public void onClick(View arg0) {

		// Ids are checked in sequence with no else, but each view has one id, so at most one panel
		// opens per click.
		if (arg0.getId() == R.id.zuoweivalue) {
			baoxianlin.setVisibility(View.VISIBLE);
			baoxianlin.startAnimation(chuxiananmi);
			toumingduxiaoshi();

		}
		if (arg0.getId() == R.id.zuoweivalueview) {
			baoxianlin.setVisibility(View.VISIBLE);
			baoxianlin.startAnimation(chuxiananmi);
			toumingduxiaoshi();

		}
		if (arg0.getId() == R.id.disanfangvaluetext) {
			disanfanglin.setVisibility(View.VISIBLE);
			disanfanglin.startAnimation(chuxiananmi);
			toumingduxiaoshi();

		}
		if (arg0.getId() == R.id.disanfangvaluetextview) {
			disanfanglin.setVisibility(View.VISIBLE);
			disanfanglin.startAnimation(chuxiananmi);
			toumingduxiaoshi();

		}
		if (arg0.getId() == R.id.poshuivaluetext) {
			bolidandulin.setVisibility(View.VISIBLE);
			bolidandulin.startAnimation(chuxiananmi);
			toumingduxiaoshi();

		}
		if (arg0.getId() == R.id.poshuivaluetextview) {
			bolidandulin.setVisibility(View.VISIBLE);
			bolidandulin.startAnimation(chuxiananmi);
			toumingduxiaoshi();

		}
		if (arg0.getId() == R.id.cheshenvalue) {
			cheshenguahenlin.setVisibility(View.VISIBLE);
			cheshenguahenlin.startAnimation(chuxiananmi);
			toumingduxiaoshi();

		}
		if (arg0.getId() == R.id.cheshenvalueview) {
			cheshenguahenlin.setVisibility(View.VISIBLE);
			cheshenguahenlin.startAnimation(chuxiananmi);
			toumingduxiaoshi();
			
		}
		// Closes the screen; no figures are kept.
		if (arg0.getId() == R.id.back) {
			finish();
		}

	}

	private void toumingduxiaoshi() {
		// Paired with toumingdu(): shown when a panel opens, hidden when a row is picked.
		huisedi.setVisibility(View.VISIBLE);

	}

	private void toumingdu() {
		huisedi.setVisibility(View.GONE);

	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

		// Unticking disanfang disables and unticks bujipei and wuguo, whose figures derive from
		// it. Their setChecked(false) can fire this method again for those boxes, and the final
		// cacl() sees them unticked.
		if (arg0.getId() == R.id.disanfangcheck) {
			if (!arg0.isChecked()) {
				bujipeicheck.setEnabled(false);
				wuguocheck.setEnabled(false);
				bujipeicheck.setChecked(false);
				wuguocheck.setChecked(false);
			} else {
				bujipeicheck.setEnabled(true);
				wuguocheck.setEnabled(true);
			}
		}
		cacl();
	}

	/**
	 * Row count is fixed at 2 to match qiangxianString; the two must change together.
	 */
	public class BaoxianAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		/**
		 * A single holder field is overwritten on each getView call and is only valid within that
		 * call.
		 */
		BaoxianViewHolder holder = null;

		public BaoxianAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			return 2;
		}

		@Override
		public Object getItem(int i) {

			return i;
		}

		@Override
		public long getItemId(int i) {

			return i;
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {

			// New rows store their holder in the tag; recycled rows read it back instead of
			// looking up views again.
			if (view == null) {
				holder = new BaoxianViewHolder();

				view = mInflater.inflate(R.layout.qiangxianlist_item, null);
				holder.baoxianlistitem = ((TextView) view
						.findViewById(R.id.baoxianlistitem));
				holder.baoxianlistitemcheckbox = ((CheckBox) view
						.findViewById(R.id.baoxianlistitemcheckbox));
				view.setTag(holder);
			} else {
				holder = (BaoxianViewHolder) view.getTag();
			}
			holder.baoxianlistitem.setText(qiangxianString[position]);
			// The selected row is drawn blue with its checkbox ticked, and every other row is
			// reset, because views are recycled.
			if (qiangxianlistpos == position) {
				holder.baoxianlistitem.setTextColor(getResources().getColor(
						R.color.blue));
				holder.baoxianlistitemcheckbox.setChecked(true);
			} else {
				holder.baoxianlistitem.setTextColor(getResources().getColor(
						R.color.black));
				holder.baoxianlistitemcheckbox.setChecked(false);
			}
			return view;
		}
	}

	public final class BaoxianViewHolder {
		public TextView baoxianlistitem;
		public CheckBox baoxianlistitemcheckbox;
	}

	/**
	 * Same row layout and holder type as BaoxianAdapter; the count of 2 matches bolixianString.
	 */
	public class BoLiAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		BaoxianViewHolder holder = null;

		public BoLiAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			return 2;
		}

		@Override
		public Object getItem(int i) {

			return i;
		}

		@Override
		public long getItemId(int i) {

			return i;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {

			if (view == null) {
				holder = new BaoxianViewHolder();
				view = mInflater.inflate(R.layout.qiangxianlist_item, null);
				holder.baoxianlistitem = ((TextView) view
						.findViewById(R.id.baoxianlistitem));
				holder.baoxianlistitemcheckbox = ((CheckBox) view
						.findViewById(R.id.baoxianlistitemcheckbox));
				view.setTag(holder);
			} else {
				holder = (BaoxianViewHolder) view.getTag();
			}
			holder.baoxianlistitem.setText(bolixianString[position]);
			if (bolilistpos == position) {
				holder.baoxianlistitem.setTextColor(getResources().getColor(
						R.color.blue));
				holder.baoxianlistitemcheckbox.setChecked(true);
			} else {
				holder.baoxianlistitem.setTextColor(getResources().getColor(
						R.color.black));
				holder.baoxianlistitemcheckbox.setChecked(false);
			}
			return view;
		}
	}

	public final class BoLiViewHolder {
		public TextView baoxianlistitem;
		public CheckBox baoxianlistitemcheckbox;
	}

	/**
	 * The count of 5 matches disanfangString and the two value tables.
	 */
	public class DisanfangAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		DisanfangViewHolder holder = null;

		public DisanfangAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			return 5;
		}

		@Override
		public Object getItem(int i) {

			return i;
		}

		@Override
		public long getItemId(int i) {

			return i;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {

			if (view == null) {
				holder = new DisanfangViewHolder();
				view = mInflater.inflate(R.layout.qiangxianlist_item, null);
				holder.baoxianlistitem = ((TextView) view
						.findViewById(R.id.baoxianlistitem));
				holder.baoxianlistitemcheckbox = ((CheckBox) view
						.findViewById(R.id.baoxianlistitemcheckbox));
				view.setTag(holder);
			} else {
				holder = (DisanfangViewHolder) view.getTag();
			}
			holder.baoxianlistitem.setText(disanfangString[position]);
			if (disanfangpos == position) {
				holder.baoxianlistitem.setTextColor(getResources().getColor(
						R.color.blue));
				holder.baoxianlistitemcheckbox.setChecked(true);
			} else {
				holder.baoxianlistitem.setTextColor(getResources().getColor(
						R.color.black));
				holder.baoxianlistitemcheckbox.setChecked(false);
			}
			return view;
		}
	}

	public final class DisanfangViewHolder {
		public TextView baoxianlistitem;
		public CheckBox baoxianlistitemcheckbox;
	}
	
	/**
	 * The count of 4 matches cheshenguahenString and each of the three value rows.
	 */
	public class CheshenguahenAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		CheshenguahenViewHolder holder = null;

		public CheshenguahenAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			return 4;
		}

		@Override
		public Object getItem(int i) {

			return i;
		}

		@Override
		public long getItemId(int i) {

			return i;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {

			if (view == null) {
				holder = new CheshenguahenViewHolder();
				view = mInflater.inflate(R.layout.qiangxianlist_item, null);
				holder.baoxianlistitem = ((TextView) view
						.findViewById(R.id.baoxianlistitem));
				holder.baoxianlistitemcheckbox = ((CheckBox) view
						.findViewById(R.id.baoxianlistitemcheckbox));
				view.setTag(holder);
			} else {
				holder = (CheshenguahenViewHolder) view.getTag();
			}
			holder.baoxianlistitem.setText(cheshenguahenString[position]);
			if (cheshenguahenpos == position) {
				holder.baoxianlistitem.setTextColor(getResources().getColor(
						R.color.blue));
				holder.baoxianlistitemcheckbox.setChecked(true);
			} else {
				holder.baoxianlistitem.setTextColor(getResources().getColor(
						R.color.black));
				holder.baoxianlistitemcheckbox.setChecked(false);
			}
			return view;
		}
	}

	public final class CheshenguahenViewHolder {
		public TextView baoxianlistitem;
		public CheckBox baoxianlistitemcheckbox;
	}
}
