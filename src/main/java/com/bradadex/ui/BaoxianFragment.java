/*
 * Computes a car-insurance quote on screen. A purchase price and four menu choices (seat class,
 * third-party cover, glass origin and body-scratch cover) set the premium of each line, and the
 * ticked lines plus the compulsory premium make up the total. Premiums are stored only as text in
 * TextViews, and every recalculation parses them back with Integer.parseInt, so each value view
 * must hold an integer string. The menus are ListViews and panels held as static fields of
 * DaiKuanActivity: this fragment fills them with its adapters and opens them from onClick, and
 * their item listeners store the chosen index, close the panel, rewrite the dependent lines and
 * call cacl. onResume runs findallviews before setlisteners, and both rely on view, which
 * onCreateView sets.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Fragment;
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

import com.hx.ui.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The fragment is its own click listener for the menu triggers and its own checked-change listener
 * for the nine line checkboxes, so onClick and onCheckedChanged tell callers apart by view id.
 */
@SuppressLint("NewApi")
public class BaoxianFragment extends Fragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Shows the overall figure: the summed commercial lines plus the compulsory premium.
	 */
	TextView feiyongtext;
	/**
	 * Shows the summed commercial lines without the compulsory premium.
	 */
	TextView shangyevalue;
	/**
	 * Holds the compulsory premium, written from qiangxianStringvalue when a seat class is picked,
	 * and added on top of every total.
	 */
	TextView qiangxianvalue;
	TextView disanfangvalue;
	TextView shunshivalue;
	TextView daoqiangvalue;
	TextView poshuivalue;
	TextView ziranvalue;
	TextView bujipeivalue;
	TextView wuguovalue;
	TextView cheshangvalue;
	TextView cheshenguahengvalue;
	/**
	 * Holds the purchase price. Its TextWatcher drives recalculation, and its value picks the
	 * scratch tier: below 300000, from 300000 up to but not including 500000, or 500000 and above.
	 */
	TextView gouzhijiage;
	TextView jisuanqueding;
	/**
	 * The four pop labels show the current choice of each menu, and the recalculations compare
	 * their text against the literal labels, so they must hold exactly one of the array strings.
	 */
	TextView zuoweivaluepop;
	TextView disanfangvaluepop;
	TextView poshuivaluepop;
	TextView cheshenvaluepop;
	ImageView pop;
	ImageView huisedi;

	/**
	 * Each checkbox decides whether its line counts toward the totals built in cacl and jisuan.
	 */
	CheckBox disanfangcheck;
	CheckBox shunshicheck;
	CheckBox daoqiangcheck;
	CheckBox poshuicheck;
	CheckBox zirancheck;
	CheckBox bujipeicheck;
	CheckBox wuguocheck;
	CheckBox cheshangcheck;
	CheckBox cheshenguahengcheck;

	/**
	 * These row views open the same panels as the matching pop labels, so a tap on either the row
	 * or the label brings up the menu.
	 */
	View zuoweivalueview;
	View disanfangvaluetextview;
	View poshuivaluetextView;
	View cheshenvalueview;

	// 强险菜单
	LinearLayout baoxianlin;
	ListView qiangxianlist;
	/**
	 * Index of the chosen seat class, starting at 0. BaoxianAdapter highlights this row, and it
	 * also picks between the down and up third-party tables.
	 */
	int qiangxianlistpos;

	/**
	 * Labels and premiums are parallel by index, so entry 0 of qiangxianStringvalue is the
	 * compulsory premium for entry 0 here.
	 */
	String[] qiangxianString = { "家用六座以下", "家用六座及以上" };
	String[] qiangxianStringvalue = { "950", "1100" };

	// 玻璃单独
	LinearLayout bolidandulin;
	ListView bolixianlist;
	/**
	 * Index of the chosen glass origin. The rate itself is picked by comparing poshuivaluepop with
	 * the label, not by this index.
	 */
	int bolilistpos;

	String[] bolixianString = { "国产", "进口" };

	// 三者菜单
	LinearLayout disanfanglin;
	ListView disanfanglist;
	/**
	 * Index of the chosen third-party amount. The seat listener also reads it to re-pick the
	 * premium when the seat class changes.
	 */
	int disanfangpos;

	String[] disanfangString = { "5万", "10万", "20万", "50万", "100万" };
	/**
	 * The down table applies when the seat label is the first qiangxianString entry and the up
	 * table otherwise; both are indexed by disanfangpos. For example, index 1 gives 746 or 674.
	 */
	String[] disanfangStringdownValue = { "516", "746", "924", "1252", "1630" };
	String[] disanfangStringupValue = { "478", "674", "821", "1094", "1425" };

	// 车身划痕菜单
	LinearLayout cheshenguahenlin;
	ListView cheshenguahenlist;
	/**
	 * Index of the chosen scratch amount, highlighted by CheshenguahenAdapter.
	 */
	int cheshenguahenpos;

	String[] cheshenguahenString = { "2千", "5千", "1万", "2万" };

	/**
	 * Value1, Value2 and Value3 are the scratch premiums for the three price tiers, indexed like
	 * cheshenguahenString. For example, a price of 350000 with "5千" gives Value2[1] = 900.
	 */
	String[] cheshenguahenStringValue1 = { "400", "570", "760", "1140" };
	String[] cheshenguahenStringValue2 = { "585", "900", "1170", "1780" };
	String[] cheshenguahenStringValue3 = { "850", "1100", "1500", "2250" };

	/**
	 * chuxiananmi animates a menu panel in when it opens, and xiaoshianmi is started as the panel
	 * closes.
	 */
	private Animation xiaoshianmi;
	private Animation chuxiananmi;

	/**
	 * Inflating with attachToRoot true returns the container rather than the inflated layout, so
	 * every findViewById in this class searches from that container.
	 */
	View view;

	/**
	 * Raw map from a line key to its Integer premium. cacl puts a key only while its checkbox is
	 * ticked and removes it otherwise, so the map always mirrors the ticked set.
	 */
	HashMap map = new HashMap();
	private PopupWindow mPopupWindow;
	/**
	 * Scratch accumulator for cacl. It must be zero when cacl starts, because the loop adds onto
	 * it.
	 */
	int total;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The animations load from the view's context, so they exist before onResume wires the
		// listeners that start them.
		view = inflater.inflate(R.layout.baoxianfragment, container, true);
		chuxiananmi = AnimationUtils.loadAnimation(view.getContext(),
				R.anim.transchuxianbaoxian);// 定义动画
		xiaoshianmi = AnimationUtils.loadAnimation(view.getContext(),
				R.anim.transxiaoshibaoxian);
		return view;
	}

	public void onResume() {
		// findallviews must come first, because setlisteners dereferences the fields it assigns.
		// Both run on every resume, so adapters and item listeners are installed again each time.
		findallviews(view);
		setlisteners();
		super.onResume();
	}

	/**
	 * Writes the price and recomputes every line. gouzhijiage.setText runs the TextWatcher from
	 * setlisteners synchronously, so the watcher writes its unfiltered totals first; this body
	 * then redoes the same lines and overwrites feiyongtext and shangyevalue with ticked-only
	 * sums. The string must be empty or an integer; an empty string skips the price-dependent
	 * lines but still totals the stored values. Unlike cacl, it does not update DaiKuanActivity.
	 */
	public void jisuan(String string) {
		gouzhijiage.setText(string);
		if (gouzhijiage.getText().length() > 0) {
			// Worked example with the first seat label and price 100000: shunshi = round(1088 +
			// 459) = 1547, daoqiang = round(450.5 + 102) = 553, and ziran = 150.
			if (zuoweivaluepop.getText().toString().trim()
					.equals("家用六座以下")) {
				shunshivalue.setText(String.valueOf(Math.round(Integer
						.parseInt(gouzhijiage.getText().toString().trim())
						* 0.01088 + 459)));
				daoqiangvalue.setText(String.valueOf(Math.round(Integer
						.parseInt(gouzhijiage.getText().toString().trim())
						* 0.004505 + 102)));
				// Glass uses 0.15% for the "国产" label and 0.25% for any other text, so 100000
				// gives 150 or 250.
				if (poshuivaluepop.getText().toString().trim().equals("国产")) {
					poshuivalue.setText(String.valueOf(Math.round(Integer
							.parseInt(gouzhijiage.getText().toString().trim())
							* 0.0015)));
				} else {
					poshuivalue.setText(String.valueOf(Math.round(Integer
							.parseInt(gouzhijiage.getText().toString().trim())
							* 0.0025)));
				}
				ziranvalue.setText(String.valueOf(Math.round(Integer
						.parseInt(gouzhijiage.getText().toString().trim())
						* 0.0015)));

				// bujipei reads the shunshi value written just above, so it must stay after that
				// line. With disanfang 516 and shunshi 1547, (516 + 1547) * 0.2 = 412.6 rounds to
				// 413.
				bujipeivalue
						.setText(String
								.valueOf(Math.round((Integer
										.parseInt(disanfangvalue.getText()
												.toString().trim()) + Integer
										.parseInt(shunshivalue.getText()
												.toString().trim())) * 0.2)));

				// wuguo is 20% of the third-party premium: 516 * 0.2 = 103.2 rounds to 103.
				wuguovalue.setText(String.valueOf(Math.round(Integer
						.parseInt(disanfangvalue.getText().toString().trim())
						* 0.2)));
			} else {
				// The second seat class uses a larger fixed part for shunshi and daoqiang (550 and
				// 119) and a smaller daoqiang rate. The glass, ziran, bujipei and wuguo formulas
				// match the first branch.
				shunshivalue.setText(String.valueOf(Math.round(Integer
						.parseInt(gouzhijiage.getText().toString().trim())
						* 0.01088 + 550)));
				daoqiangvalue.setText(String.valueOf(Math.round(Integer
						.parseInt(gouzhijiage.getText().toString().trim())
						* 0.00374 + 119)));
				if (poshuivaluepop.getText().toString().trim().equals("国产")) {
					poshuivalue.setText(String.valueOf(Math.round(Integer
							.parseInt(gouzhijiage.getText().toString().trim())
							* 0.0015)));
				} else {
					poshuivalue.setText(String.valueOf(Math.round(Integer
							.parseInt(gouzhijiage.getText().toString().trim())
							* 0.0025)));
				}
				ziranvalue.setText(String.valueOf(Math.round(Integer
						.parseInt(gouzhijiage.getText().toString().trim())
						* 0.0015)));

				bujipeivalue
						.setText(String
								.valueOf(Math.round((Integer
										.parseInt(disanfangvalue.getText()
												.toString().trim()) + Integer
										.parseInt(shunshivalue.getText()
												.toString().trim())) * 0.2)));

				wuguovalue.setText(String.valueOf(Math.round(Integer
						.parseInt(disanfangvalue.getText().toString().trim())
						* 0.2)));
			}

			// The tier is chosen by price and the amount by the label text. If cheshenvaluepop
			// matches none of the four labels, cheshenguahengvalue keeps its old text.
			if (Integer.parseInt(gouzhijiage.getText().toString().trim()) < 300000) {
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
			} else if (Integer.parseInt(gouzhijiage.getText().toString().trim()) >= 300000
					&& Integer.parseInt(gouzhijiage.getText().toString().trim()) < 500000) {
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
			} else {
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
		}
		// All ten values are parsed whether or not a price was entered, so any value view holding
		// non-numeric text makes this throw NumberFormatException.
		int qiangxianvalueint = Integer.parseInt(qiangxianvalue.getText()
				.toString());
		int disanfangvalueint = Integer.parseInt(disanfangvalue.getText()
				.toString());
		int shunshivalueint = Integer.parseInt(shunshivalue.getText()
				.toString());
		int daoqiangvalueint = Integer.parseInt(daoqiangvalue.getText()
				.toString());
		int poshuivalueint = Integer.parseInt(poshuivalue.getText().toString());
		int ziranvalueint = Integer.parseInt(ziranvalue.getText().toString());
		int bujipeivalueint = Integer.parseInt(bujipeivalue.getText()
				.toString());
		int wuguovalueint = Integer.parseInt(wuguovalue.getText().toString());
		int cheshangvalueint = Integer.parseInt(cheshangvalue.getText()
				.toString());
		int cheshenguahengvalueint = Integer.parseInt(cheshenguahengvalue
				.getText().toString());

		// As in cacl, this total adds only the lines whose checkbox is ticked. The compulsory value
		// stays out of zongvalue, so shangyevalue shows the other lines only and feiyongtext shows
		// both.
		int zongvalue = ((disanfangcheck.isChecked() ? disanfangvalueint : 0)
                + (shunshicheck.isChecked() ? shunshivalueint : 0)
                + (daoqiangcheck.isChecked() ? daoqiangvalueint : 0)
                + (poshuicheck.isChecked() ? poshuivalueint : 0)
                + (zirancheck.isChecked() ? ziranvalueint : 0)
                + (bujipeicheck.isChecked() ? bujipeivalueint : 0)
                + (wuguocheck.isChecked() ? wuguovalueint : 0)
                + (cheshangcheck.isChecked() ? cheshangvalueint : 0)
                + (cheshenguahengcheck.isChecked() ? cheshenguahengvalueint : 0));
		// sumafei adds the compulsory premium to the ticked sum, for example 2063 + 950 = 3013.
		int sumafei = zongvalue + qiangxianvalueint;
		feiyongtext.setText(String.valueOf(sumafei));
		shangyevalue.setText(String.valueOf(zongvalue));
	}

	/**
	 * Called for each of the nine checkboxes. Only the third-party box has side effects here;
	 * every change ends in cacl.
	 */
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		if (arg0.getId() == R.id.disanfangcheck) {
			if (arg0.isChecked()) {
				bujipeicheck.setEnabled(true);
				wuguocheck.setEnabled(true);
			} else {
				// bujipei and wuguo are computed from the third-party premium, so they are
				// disabled and unticked whenever that line is dropped, and enabled again when it
				// is ticked.
				bujipeicheck.setEnabled(false);
				wuguocheck.setEnabled(false);
				// Each setChecked(false) that changes a box fires this listener again, so cacl can
				// run several times for one tap. Each run rebuilds the totals from the current
				// boxes.
				bujipeicheck.setChecked(false);
				wuguocheck.setChecked(false);
			}
		}
		cacl();
	}

	/**
	 * Each menu has two triggers, its pop label and its row view. Both make the panel in
	 * DaiKuanActivity visible, start the in-animation and show the huisedi overlay. Any id without
	 * a branch does nothing.
	 */
	public void onClick(View arg0) {
		if (arg0.getId() == R.id.zuoweivalue) {
			DaiKuanActivity.baoxianlin.setVisibility(View.VISIBLE);
			DaiKuanActivity.baoxianlin.startAnimation(chuxiananmi); // 开始动画
			DaiKuanActivity.huisedi.setVisibility(View.VISIBLE);
		}
		if (arg0.getId() == R.id.zuoweivalueview) {
			DaiKuanActivity.baoxianlin.setVisibility(View.VISIBLE);
			DaiKuanActivity.baoxianlin.startAnimation(chuxiananmi); // 开始动画
			DaiKuanActivity.huisedi.setVisibility(View.VISIBLE);
		}
		if (arg0.getId() == R.id.disanfangvaluetext) {
			DaiKuanActivity.disanfanglin.setVisibility(View.VISIBLE);
			DaiKuanActivity.disanfanglin.startAnimation(chuxiananmi);
			DaiKuanActivity.huisedi.setVisibility(View.VISIBLE);
		}
		if (arg0.getId() == R.id.disanfangvaluetextview) {
			DaiKuanActivity.disanfanglin.setVisibility(View.VISIBLE);
			DaiKuanActivity.disanfanglin.startAnimation(chuxiananmi);
			DaiKuanActivity.huisedi.setVisibility(View.VISIBLE);
		}
		if (arg0.getId() == R.id.poshuivaluetext) {
			DaiKuanActivity.bolidandulin.setVisibility(View.VISIBLE);
			DaiKuanActivity.bolidandulin.startAnimation(chuxiananmi);
			DaiKuanActivity.huisedi.setVisibility(View.VISIBLE);
		}
		if (arg0.getId() == R.id.poshuivaluetextView) {
			DaiKuanActivity.bolidandulin.setVisibility(View.VISIBLE);
			DaiKuanActivity.bolidandulin.startAnimation(chuxiananmi);
			DaiKuanActivity.huisedi.setVisibility(View.VISIBLE);
		}
		if (arg0.getId() == R.id.cheshenvalue) {
			DaiKuanActivity.cheshenguahenlin.setVisibility(View.VISIBLE);
			DaiKuanActivity.cheshenguahenlin.startAnimation(chuxiananmi);
			DaiKuanActivity.huisedi.setVisibility(View.VISIBLE);
		}
		if (arg0.getId() == R.id.cheshenvalueview) {
			DaiKuanActivity.cheshenguahenlin.setVisibility(View.VISIBLE);
			DaiKuanActivity.cheshenguahenlin.startAnimation(chuxiananmi);
			DaiKuanActivity.huisedi.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Lists the two seat classes for the DaiKuanActivity menu and marks the one at
	 * qiangxianlistpos.
	 */
	public class BaoxianAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		BaoxianViewHolder holder = null;

		public BaoxianAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// The count is fixed to match qiangxianString, so getView never indexes past that
			// array.
			return 2;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates the row once and keeps its holder in the view tag, so a recycled row skips
		 * findViewById. Text and check state are set on every call because a recycled row keeps
		 * its previous state.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new BaoxianViewHolder();
				convertView = mInflater.inflate(R.layout.qiangxianlist_item,
						null);
				holder.baoxianlistitem = (TextView) convertView
						.findViewById(R.id.baoxianlistitem);
				holder.baoxianlistitemcheckbox = (CheckBox) convertView
						.findViewById(R.id.baoxianlistitemcheckbox);
				convertView.setTag(holder);

			} else {
				holder = (BaoxianViewHolder) convertView.getTag();

			}
			holder.baoxianlistitem.setText(qiangxianString[position]);

			// The selected row gets blue text and a ticked box, and every other row is reset to
			// black and unticked, so only one row ever shows as chosen.
			if (qiangxianlistpos == position) {
				holder.baoxianlistitem.setTextColor(getResources().getColor(
						R.color.blue));
				holder.baoxianlistitemcheckbox.setChecked(true);
			} else {
				holder.baoxianlistitem.setTextColor(getResources().getColor(
						R.color.black));
				holder.baoxianlistitemcheckbox.setChecked(false);

			}
			return convertView;
		}

	}

	public final class BaoxianViewHolder {
		public TextView baoxianlistitem;
		public CheckBox baoxianlistitemcheckbox;

	}

	/**
	 * Lists the five third-party amounts and marks disanfangpos, using the same row layout and
	 * holder approach as BaoxianAdapter.
	 */
	public class DisanfangAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		DisanfangViewHolder holder = null;

		public DisanfangAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return 5;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new DisanfangViewHolder();
				convertView = mInflater.inflate(R.layout.qiangxianlist_item,
						null);
				holder.baoxianlistitem = (TextView) convertView
						.findViewById(R.id.baoxianlistitem);
				holder.baoxianlistitemcheckbox = (CheckBox) convertView
						.findViewById(R.id.baoxianlistitemcheckbox);
				convertView.setTag(holder);

			} else {
				holder = (DisanfangViewHolder) convertView.getTag();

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
			return convertView;
		}

	}

	public final class DisanfangViewHolder {
		public TextView baoxianlistitem;
		public CheckBox baoxianlistitemcheckbox;

	}

	/**
	 * Lists the two glass origins and marks bolilistpos. It uses BaoxianViewHolder because its row
	 * layout is the same qiangxianlist_item.
	 */
	public class BoLiAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		BaoxianViewHolder holder = null;

		public BoLiAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return 2;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new BaoxianViewHolder();
				convertView = mInflater.inflate(R.layout.qiangxianlist_item,
						null);
				holder.baoxianlistitem = (TextView) convertView
						.findViewById(R.id.baoxianlistitem);
				holder.baoxianlistitemcheckbox = (CheckBox) convertView
						.findViewById(R.id.baoxianlistitemcheckbox);
				convertView.setTag(holder);

			} else {
				holder = (BaoxianViewHolder) convertView.getTag();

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
			return convertView;
		}

	}

	public final class BoLiViewHolder {
		public TextView baoxianlistitem;
		public CheckBox baoxianlistitemcheckbox;

	}

	/**
	 * Lists the four scratch amounts and marks cheshenguahenpos. The count matches
	 * cheshenguahenString and each tier array.
	 */
	public class CheshenguahenAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		CheshenguahenViewHolder holder = null;

		public CheshenguahenAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return 4;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new CheshenguahenViewHolder();
				convertView = mInflater.inflate(R.layout.qiangxianlist_item,
						null);
				holder.baoxianlistitem = (TextView) convertView
						.findViewById(R.id.baoxianlistitem);
				holder.baoxianlistitemcheckbox = (CheckBox) convertView
						.findViewById(R.id.baoxianlistitemcheckbox);
				convertView.setTag(holder);

			} else {
				holder = (CheshenguahenViewHolder) convertView.getTag();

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
			return convertView;
		}

	}

	public final class CheshenguahenViewHolder {
		public TextView baoxianlistitem;
		public CheckBox baoxianlistitemcheckbox;

	}

	/**
	 * Binds the fragment's views and installs an adapter and item listener on each of the four
	 * menu ListViews held by DaiKuanActivity. Each listener records the chosen index, refreshes
	 * its adapter so the highlight moves, hides the panel and the overlay, then rewrites the lines
	 * that depend on the choice.
	 */
	private void findallviews(View view) {
		feiyongtext = (TextView) view.findViewById(R.id.feiyongtext);
		shangyevalue = (TextView) view.findViewById(R.id.shangyevalue);
		qiangxianvalue = (TextView) view.findViewById(R.id.qiangxianvalue);
		disanfangvalue = (TextView) view.findViewById(R.id.disanfangvalue);
		shunshivalue = (TextView) view.findViewById(R.id.shunshivalue);
		daoqiangvalue = (TextView) view.findViewById(R.id.daoqiangvalue);
		poshuivalue = (TextView) view.findViewById(R.id.poshuivalue);
		ziranvalue = (TextView) view.findViewById(R.id.ziranvalue);
		bujipeivalue = (TextView) view.findViewById(R.id.bujipeivalue);
		wuguovalue = (TextView) view.findViewById(R.id.wuguovalue);
		cheshangvalue = (TextView) view.findViewById(R.id.cheshangvalue);
		cheshenguahengvalue = (TextView) view
				.findViewById(R.id.cheshenguahengvalue);
		gouzhijiage = (TextView) view.findViewById(R.id.gouzhijiagevalue);
		jisuanqueding = (TextView) view.findViewById(R.id.jisuanqueding);

		zuoweivaluepop = (TextView) view.findViewById(R.id.zuoweivalue);
		disanfangvaluepop = (TextView) view
				.findViewById(R.id.disanfangvaluetext);
		poshuivaluepop = (TextView) view.findViewById(R.id.poshuivaluetext);
		cheshenvaluepop = (TextView) view.findViewById(R.id.cheshenvalue);

		pop = (ImageView) view.findViewById(R.id.pop);

		// The adapter is final so the anonymous listener can call notifyDataSetChanged on it after
		// changing qiangxianlistpos.
		final BaoxianAdapter baoxianadapter = new BaoxianAdapter(
				view.getContext());
		DaiKuanActivity.qiangxianlist.setAdapter(baoxianadapter);
		DaiKuanActivity.qiangxianlist
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						qiangxianlistpos = arg2;
						baoxianadapter.notifyDataSetChanged();
						DaiKuanActivity.baoxianlin.startAnimation(xiaoshianmi); // 开始动画
						DaiKuanActivity.baoxianlin.setVisibility(View.GONE);
						DaiKuanActivity.huisedi.setVisibility(View.GONE);
						// The label is written before the price branch below compares it, so the
						// branch sees the new seat class.
						zuoweivaluepop.setText(qiangxianString[arg2]);
						qiangxianvalue
								.setText(qiangxianStringvalue[arg2]);
						// Index 0 takes the down table and any other index the up table, at the
						// current third-party amount. This runs even without a price, so the value
						// changes while the totals wait for cacl.
						disanfangvalue.setText(arg2 == 0 ? disanfangStringdownValue[disanfangpos]
								: disanfangStringupValue[disanfangpos]);
						// Without a price, the price-based lines and cacl are skipped, so the
						// totals still show the old compulsory premium until a later
						// recalculation.
						if (gouzhijiage.getText().length() > 0) {
							if (zuoweivaluepop.getText().toString().trim()
									.equals("家用六座以下")) {
								disanfangvalue
										.setText(disanfangStringdownValue[disanfangpos]);
								// Rounding first and then adding 459 gives the same result as the
								// watcher's round(x + 459), because 459 is a whole number. ziran
								// and glass are not recomputed here because they do not depend on
								// the seat class.
								shunshivalue
										.setText(String
												.valueOf(Math.round((Integer
														.parseInt(gouzhijiage
																.getText()
																.toString()
																.trim()) * 0.01088)) + 459));
								daoqiangvalue
										.setText(String
												.valueOf(Math.round((Integer
														.parseInt(gouzhijiage
																.getText()
																.toString()
																.trim()) * 0.004505)) + 102));

								// bujipei is recomputed from the third-party and shunshi values
								// just written, so this must follow both setText calls.
								bujipeivalue
										.setText(String
												.valueOf(Math
														.round((Integer
																.parseInt(disanfangvalue
																		.getText()
																		.toString()
																		.trim()) + Integer
																.parseInt(shunshivalue
																		.getText()
																		.toString()
																		.trim())) * 0.2)));
								wuguovalue
										.setText(String.valueOf(Math.round(Integer
												.parseInt(disanfangvalue
														.getText().toString()
														.trim()) * 0.2)));
							} else {
								disanfangvalue
										.setText(disanfangStringupValue[disanfangpos]);
								shunshivalue
										.setText(String
												.valueOf(Math.round((Integer
														.parseInt(gouzhijiage
																.getText()
																.toString()
																.trim()) * 0.01088)) + 550));
								daoqiangvalue
										.setText(String
												.valueOf(Math.round((Integer
														.parseInt(gouzhijiage
																.getText()
																.toString()
																.trim()) * 0.00374)) + 119));

								bujipeivalue
										.setText(String
												.valueOf(Math
														.round((Integer
																.parseInt(disanfangvalue
																		.getText()
																		.toString()
																		.trim()) + Integer
																.parseInt(shunshivalue
																		.getText()
																		.toString()
																		.trim())) * 0.2)));
								wuguovalue
										.setText(String.valueOf(Math.round(Integer
												.parseInt(disanfangvalue
														.getText().toString()
														.trim()) * 0.2)));
							}
							// cacl applies the checkbox filter and pushes the new total to the
							// activity.
							cacl();
						}
					}
				});

		final BoLiAdapter bolidapter = new BoLiAdapter(view.getContext());
		DaiKuanActivity.bolixianlist.setAdapter(bolidapter);
		DaiKuanActivity.bolixianlist
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// The glass choice affects only poshuivalue, which is rewritten below when
						// a price is present.
						bolilistpos = arg2;
						bolidapter.notifyDataSetChanged();
						DaiKuanActivity.bolidandulin.startAnimation(xiaoshianmi); // 开始动画
						DaiKuanActivity.bolidandulin.setVisibility(View.GONE);
						DaiKuanActivity.huisedi.setVisibility(View.GONE);
						poshuivaluepop.setText(bolixianString[arg2]);
						if (gouzhijiage.getText().length() > 0) {
							// The label just written decides the rate: "国产" gives 0.15% of the
							// price and anything else 0.25%.
							if (poshuivaluepop.getText().toString().trim()
									.equals("国产")) {
								poshuivalue
										.setText(String.valueOf(Math.round(Integer
												.parseInt(gouzhijiage.getText()
														.toString().trim()) * 0.0015)));
							} else {
								poshuivalue
										.setText(String.valueOf(Math.round(Integer
												.parseInt(gouzhijiage.getText()
														.toString().trim()) * 0.0025)));
							}

							cacl();
						}

					}
				});

		final DisanfangAdapter disanfangdapter = new DisanfangAdapter(
				view.getContext());
		DaiKuanActivity.disanfanglist.setAdapter(disanfangdapter);
		DaiKuanActivity.disanfanglist
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						disanfangpos = arg2;
						disanfangdapter.notifyDataSetChanged();
						DaiKuanActivity.disanfanglin.startAnimation(xiaoshianmi); // 开始动画
						DaiKuanActivity.disanfanglin.setVisibility(View.GONE);
						DaiKuanActivity.huisedi.setVisibility(View.GONE);
						// The third-party premium depends on the seat label and needs no price, so
						// this listener rewrites it and its dependents and calls cacl in every
						// case.
						disanfangvaluepop.setText(disanfangString[arg2]);
						if (zuoweivaluepop.getText().toString().trim()
								.equals("家用六座以下")) {
							disanfangvalue
									.setText(disanfangStringdownValue[arg2]);
						} else {

							disanfangvalue
									.setText(disanfangStringupValue[arg2]);
						}

						// With the up table at "20万" (821) and shunshi 1638, (821 + 1638) * 0.2 =
						// 491.8 rounds to 492. shunshivalue must already hold an integer or
						// parseInt throws.
						bujipeivalue
								.setText(String
										.valueOf(Math
												.round((Integer
														.parseInt(disanfangvalue
																.getText()
																.toString()
																.trim()) + Integer
														.parseInt(shunshivalue
																.getText()
																.toString()
																.trim())) * 0.2)));
						wuguovalue.setText(String.valueOf(Math.round(Integer
								.parseInt(disanfangvalue.getText().toString()
										.trim()) * 0.2)));
						cacl();
					}
				});

		final CheshenguahenAdapter cheshenguahendapter = new CheshenguahenAdapter(
				view.getContext());
		DaiKuanActivity.cheshenguahenlist.setAdapter(cheshenguahendapter);
		DaiKuanActivity.cheshenguahenlist
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// The label is set before the adapter refresh, but the premium below needs
						// a price; without one, cheshenguahengvalue keeps its old text and cacl is
						// not called.
						cheshenguahenpos = arg2;
						cheshenvaluepop.setText(cheshenguahenString[arg2]);
						cheshenguahendapter.notifyDataSetChanged();
						DaiKuanActivity.cheshenguahenlin.startAnimation(xiaoshianmi); // 开始动画
						DaiKuanActivity.cheshenguahenlin.setVisibility(View.GONE);
						DaiKuanActivity.huisedi.setVisibility(View.GONE);
						if (gouzhijiage.getText().length() > 0) {
							// The tier bounds match jisuan and the watcher: 299999 uses Value1,
							// 300000 uses Value2, and 500000 uses Value3.
							if (Integer.parseInt(gouzhijiage.getText()
									.toString().trim()) < 300000) {
								cheshenguahengvalue
										.setText(cheshenguahenStringValue1[arg2]);
							} else if (Integer.parseInt(gouzhijiage.getText()
									.toString().trim()) >= 300000
									&& Integer.parseInt(gouzhijiage.getText()
											.toString().trim()) < 500000) {
								cheshenguahengvalue
										.setText(cheshenguahenStringValue2[arg2]);
							} else {
								cheshenguahengvalue
										.setText(cheshenguahenStringValue3[arg2]);
							}
							cacl();
						}
					}
				});
		// The checkboxes and row views are looked up last. Nothing reads them until a listener
		// fires or setlisteners runs.
		disanfangcheck = (CheckBox) view.findViewById(R.id.disanfangcheck);
		shunshicheck = (CheckBox) view.findViewById(R.id.shunshicheck);
		daoqiangcheck = (CheckBox) view.findViewById(R.id.daoqiangcheck);
		poshuicheck = (CheckBox) view.findViewById(R.id.poshuicheck);
		zirancheck = (CheckBox) view.findViewById(R.id.zirancheck);
		bujipeicheck = (CheckBox) view.findViewById(R.id.bujipeicheck);
		wuguocheck = (CheckBox) view.findViewById(R.id.wuguocheck);
		cheshangcheck = (CheckBox) view.findViewById(R.id.cheshangcheck);
		cheshenguahengcheck = (CheckBox) view
				.findViewById(R.id.cheshenguahengcheck);

		zuoweivalueview = view.findViewById(R.id.zuoweivalueview);
		disanfangvaluetextview = view.findViewById(R.id.disanfangvaluetextview);
		poshuivaluetextView = view.findViewById(R.id.poshuivaluetextView);
		cheshenvalueview = view.findViewById(R.id.cheshenvalueview);

	}

	/**
	 * Attaches this fragment as click listener to the pop labels, row views and jisuanqueding, and
	 * as checked-change listener to all nine checkboxes. It also adds a price watcher that
	 * recomputes every price-based line on each keystroke.
	 */
	private void setlisteners() {
		zuoweivaluepop.setOnClickListener(this);
		disanfangvaluepop.setOnClickListener(this);
		poshuivaluepop.setOnClickListener(this);
		cheshenvaluepop.setOnClickListener(this);
		jisuanqueding.setOnClickListener(this);
		gouzhijiage.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The formulas match jisuan, so for price 100000 and the first seat class shunshi
				// becomes 1547. A price that does not fit an int, or any non-digit text, makes
				// parseInt throw.
				if (gouzhijiage.getText().length() > 0) {

					if (zuoweivaluepop.getText().toString().trim()
							.equals("家用六座以下")) {
						shunshivalue
								.setText(String.valueOf(Math.round(Integer
										.parseInt(gouzhijiage.getText()
												.toString().trim()) * 0.01088 + 459)));
						daoqiangvalue
								.setText(String.valueOf(Math.round(Integer
										.parseInt(gouzhijiage.getText()
												.toString().trim()) * 0.004505 + 102)));
						if (poshuivaluepop.getText().toString().trim()
								.equals("国产")) {
							poshuivalue
									.setText(String.valueOf(Math.round(Integer
											.parseInt(gouzhijiage.getText()
													.toString().trim()) * 0.0015)));
						} else {
							poshuivalue
									.setText(String.valueOf(Math.round(Integer
											.parseInt(gouzhijiage.getText()
													.toString().trim()) * 0.0025)));
						}
						ziranvalue
								.setText(String.valueOf(Math.round(Integer
										.parseInt(gouzhijiage.getText()
												.toString().trim()) * 0.0015)));

						bujipeivalue
								.setText(String.valueOf(Math
										.round((Integer.parseInt(disanfangvalue
												.getText().toString().trim()) + Integer
												.parseInt(shunshivalue
														.getText().toString()
														.trim())) * 0.2)));

						wuguovalue
								.setText(String
										.valueOf(Math.round(Integer
												.parseInt(disanfangvalue
														.getText().toString()
														.trim()) * 0.2)));
					} else {
						shunshivalue
								.setText(String.valueOf(Math.round(Integer
										.parseInt(gouzhijiage.getText()
												.toString().trim()) * 0.01088 + 550)));
						daoqiangvalue
								.setText(String.valueOf(Math.round(Integer
										.parseInt(gouzhijiage.getText()
												.toString().trim()) * 0.00374 + 119)));
						if (poshuivaluepop.getText().toString().trim()
								.equals("国产")) {
							poshuivalue
									.setText(String.valueOf(Math.round(Integer
											.parseInt(gouzhijiage.getText()
													.toString().trim()) * 0.0015)));
						} else {
							poshuivalue
									.setText(String.valueOf(Math.round(Integer
											.parseInt(gouzhijiage.getText()
													.toString().trim()) * 0.0025)));
						}
						ziranvalue
								.setText(String.valueOf(Math.round(Integer
										.parseInt(gouzhijiage.getText()
												.toString().trim()) * 0.0015)));

						bujipeivalue
								.setText(String.valueOf(Math
										.round((Integer.parseInt(disanfangvalue
												.getText().toString().trim()) + Integer
												.parseInt(shunshivalue
														.getText().toString()
														.trim())) * 0.2)));

						wuguovalue
								.setText(String
										.valueOf(Math.round(Integer
												.parseInt(disanfangvalue
														.getText().toString()
														.trim()) * 0.2)));
					}
					// The same three tiers and label lookup as jisuan. A label that matches none
					// of the four leaves cheshenguahengvalue unchanged.
					if (Integer.parseInt(gouzhijiage.getText().toString()
							.trim()) < 300000) {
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
					} else if (Integer.parseInt(gouzhijiage.getText()
							.toString().trim()) >= 300000
							&& Integer.parseInt(gouzhijiage.getText()
									.toString().trim()) < 500000) {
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
					} else {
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
				}

				// Unlike jisuan, this total ignores the checkbox state.
				int qiangxianvalueint = Integer.parseInt(qiangxianvalue
						.getText().toString());
				int disanfangvalueint = Integer.parseInt(disanfangvalue
						.getText().toString());
				int shunshivalueint = Integer.parseInt(shunshivalue.getText()
						.toString());
				int daoqiangvalueint = Integer.parseInt(daoqiangvalue.getText()
						.toString());
				int poshuivalueint = Integer.parseInt(poshuivalue.getText()
						.toString());
				int ziranvalueint = Integer.parseInt(ziranvalue.getText()
						.toString());
				int bujipeivalueint = Integer.parseInt(bujipeivalue.getText()
						.toString());
				int wuguovalueint = Integer.parseInt(wuguovalue.getText()
						.toString());
				int cheshangvalueint = Integer.parseInt(cheshangvalue.getText()
						.toString());
				int cheshenguahengvalueint = Integer
						.parseInt(cheshenguahengvalue.getText().toString());

				int zongvalue = (disanfangvalueint + shunshivalueint
						+ daoqiangvalueint + poshuivalueint + ziranvalueint
						+ bujipeivalueint + wuguovalueint + cheshangvalueint + cheshenguahengvalueint);
				// This total is shown until the next cacl or jisuan call replaces it with the
				// ticked-only sum.
				int sumafei = zongvalue + qiangxianvalueint;
				feiyongtext.setText(String.valueOf(sumafei));
				shangyevalue.setText(String.valueOf(zongvalue));
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});
		disanfangcheck.setOnCheckedChangeListener(this);
		shunshicheck.setOnCheckedChangeListener(this);
		daoqiangcheck.setOnCheckedChangeListener(this);
		poshuicheck.setOnCheckedChangeListener(this);
		zirancheck.setOnCheckedChangeListener(this);
		bujipeicheck.setOnCheckedChangeListener(this);
		wuguocheck.setOnCheckedChangeListener(this);
		cheshangcheck.setOnCheckedChangeListener(this);
		cheshenguahengcheck.setOnCheckedChangeListener(this);
		// The row views share onClick with their pop labels.
		zuoweivalueview.setOnClickListener(this);
		disanfangvaluetextview.setOnClickListener(this);
		poshuivaluetextView.setOnClickListener(this);
		cheshenvalueview.setOnClickListener(this);
	}

	/**
	 * Builds the ticked-only totals from map, shows them, and hands the overall figure to the
	 * hosting DaiKuanActivity. Every path that changes a choice or a checkbox ends here. Each
	 * ticked value view must parse as an int.
	 */
	private void cacl() {
		// Put on tick and remove on untick keep the map equal to the ticked set, so an untick
		// since the last call drops that line from the sum.
		if (disanfangcheck.isChecked()) {
			map.put("disanfang", Integer.parseInt(disanfangvalue.getText()
					.toString()));
		} else {
			map.remove("disanfang");
		}

		if (shunshicheck.isChecked()) {
			map.put("shunshi", Integer.parseInt(shunshivalue.getText()
					.toString()));
		} else {
			map.remove("shunshi");
		}

		if (daoqiangcheck.isChecked()) {
			map.put("daoqiang", Integer.parseInt(daoqiangvalue.getText()
					.toString()));
		} else {
			map.remove("daoqiang");
		}

		if (poshuicheck.isChecked()) {
			map.put("poshui", Integer.parseInt(poshuivalue.getText().toString()));
		} else {
			map.remove("poshui");
		}

		if (zirancheck.isChecked()) {
			map.put("ziran", Integer.parseInt(ziranvalue.getText().toString()));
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
			map.put("wuguo", Integer.parseInt(wuguovalue.getText().toString()));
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
		// Sums the map values into total. The map holds only Integer values, so the cast succeeds.
		Set entryseSet = map.entrySet();
		Iterator iterator = entryseSet.iterator();
		while (iterator.hasNext()) {
			Map.Entry me = (Map.Entry) iterator.next();
			total = total + (Integer) me.getValue();
		}
		// 强险价格
		int qiangxianvalueint = Integer.parseInt(qiangxianvalue.getText()
				.toString());

		// 计算保险费
		int sumafei = total + qiangxianvalueint;
		// 显示费用
		feiyongtext.setText(String.valueOf(sumafei));
		// shangyevalue gets the commercial lines alone, while feiyongtext above also includes the
		// compulsory premium.
		shangyevalue.setText(String.valueOf(total));
		// total is a field that the loop adds onto, so it is reset here; without the reset, the
		// next call would start from this sum and the figures would keep growing.
		total = 0;
		
		// Requires the context of view to be a DaiKuanActivity, otherwise this cast throws
		// ClassCastException.
		DaiKuanActivity dkactivity = (DaiKuanActivity) view.getContext();
		
		// The activity gets the displayed overall figure as a string and then runs gezhongjisuan,
		// so baoxianzongji must be set before that call.
		dkactivity.baoxianzongji = feiyongtext.getText().toString();
		dkactivity.gezhongjisuan();

	}
}
