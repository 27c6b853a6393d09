/*
 * Shows a single-choice list of car attributes and returns the picked entry to the calling screen.
 * The integer extra "choosetype" is read once and then selects four things: the title, the row
 * count and row text in the adapter, and the extras and result code sent back when a row is
 * tapped. Most choices send a code and a label taken from two index-aligned arrays. The
 * job-position list is not built in and comes in through the intent instead.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.ui.R;

public class NewCarTypeActivity extends BaseActivity {
	private LinearLayout btnback = null;
	private ListView list = null;// 加载数据
	private AddressItemAdapter1 adapter;

	/**
	 * Selects which list is shown. It defaults to 0, the vehicle-type list, when the intent
	 * carries no "choosetype" extra.
	 */
	private int choosetype = 0;
	/**
	 * Each value array is index-aligned with the name array below it, so both must keep the same
	 * order and length. For example, colour row 2 returns colorvalue[2] "7" together with
	 * colorname[2].
	 */
	String[] bigtypesvalue = { "1", "2", "3", "4", "5", "6", "7", "8", "9",
			"10", "11" };
	String[] bigtypesname = { "轿车", "客车", "货车", "皮卡", "摩托车", "工程车",
			"SUV 越野车", "跑车", "商务车", "面包车", "房车" };

	String[] colorvalue = { "1", "4", "7", "8", "2", "6", "9", "3", "5", "10" };
	String[] colorname = { "黑色", "白色", "银灰", "灰色", "红色", "黄色", "橙色", "蓝色", "绿色", "其他" };

	String[] carautovalue = { "1", "2", "3" };
	String[] carautoname = { "自动", "手动", "手自一体" };
	String[] oilsvalue = { "1", "2", "3", "4", "5" };
	String[] oilsname = { "汽油", "柴油", "电力", "混合动力", "燃气" };

	/**
	 * Holds eight codes for eight names. The names array is public static, so other code can read
	 * the labels directly.
	 */
	String[] standardsvalue = { "0", "1", "2", "3", "4", "5", "6", "7" };
	/**
	 * 未知 国一 国二 国三 国三+OBD 国四 国五 国六
	 */
	public static String[] standardsname = { "未知", "国一", "国二", "国三", "国三+OBD",
			"国四", "国五", "国六" };
	/**
	 * These lists, and the ones after them, have no code array: the tapped label itself is the
	 * value returned.
	 */
	String[] selltype = { "零售", "批发" };
	String[] time = { "1天", "3天", "5天", "7天" };

	private String[] years = { "1年内", "2年内", "3年内", "4年内", "5年内", "1-3年",
			"3-5年", "5-8年", "8-10年", "10年以上" };
	private String[] prices = { "3万以下", "3-5万", "5-10万", "10-15万", "15-20万",
			"20-50万", "50-100万", "100万以上" };

	private String[] sellprice = { "不限", "3万以下", "3-5万", "5-10万", "10-15万",
			"15-20万", "20-50万", "50-100万", "100万以上" };
	/**
	 * Filled only when choosetype is 23, and otherwise left null.
	 */
	private String[] zhiweiid;
	private String[] zhiweistr;

	private TextView title;

	private String[] paytime = { "车辆售出1天内", "车辆售出3天内", "车辆售出5天内", "车辆售出7天内" };

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// The layout must be set first, because findViews looks up views inside it.
		setContentView(R.layout.province_main);

		findViews();
	}

	@Override
	protected void findViews() {

		btnback = (LinearLayout) this.findViewById(R.id.houtui_layout);
		list = (ListView) this.findViewById(R.id.list);
		title = (TextView) this.findViewById(R.id.title);
		choosetype = getIntent().getIntExtra("choosetype", 0);
		if (choosetype == 23) {
			// Both arrays are indexed by the same row position, so zhiweiid needs at least as many
			// entries as zhiweistr.
			zhiweiid = getIntent().getStringArrayExtra("zhiweiid");
			zhiweistr = getIntent().getStringArrayExtra("zhiweistr");
		}
		// A choosetype with no matching branch leaves the title text as the layout defines it.
		if (choosetype == 0) {
			title.setText("车辆类型");
		} else if (choosetype == 1) {
			title.setText("车辆颜色");
		} else if (choosetype == 2) {
			title.setText("变速器");
		} else if (choosetype == 3) {
			title.setText("燃油类型");
		} else if (choosetype == 4) {
			title.setText("排放标准");
		} else if (choosetype == 10) {
			title.setText("销售类型");
		} else if (choosetype == 11) {
			title.setText("有效时间");
		} else if (choosetype == 20) {
			title.setText("车龄选择");
		} else if (choosetype == 21) {
			title.setText("预购范围");
		} else if (choosetype == 22) {
			title.setText("主营价格");
		} else if (choosetype == 23) {
			title.setText("公司职位");
		} else if (choosetype == 24) {
			title.setText("付款时间");
		}

		// The context field is not declared in this class.
		adapter = new AddressItemAdapter1(context);
		list.setAdapter(adapter); // 向列表控件赋予适配器
		btnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each branch puts its extras on an empty Intent, sets a result code unique to
				// that choice type, and closes the screen. For example, choosetype 0 with row 3
				// returns bigType "4", the label at index 3, and code 1111.
				if (choosetype == 0) {
					Intent intent = new Intent();
					intent.putExtra("bigType", bigtypesvalue[position]);
					intent.putExtra("bigTypestr", bigtypesname[position]);
					setResult(1111, intent);
					finish();
				} else if (choosetype == 1) {
					Intent intent = new Intent();
					intent.putExtra("color", colorvalue[position]);
					intent.putExtra("colorstr", colorname[position]);
					setResult(1112, intent);
					finish();
				} else if (choosetype == 2) {
					Intent intent = new Intent();
					intent.putExtra("carauto", carautovalue[position]);
					intent.putExtra("carautostr", carautoname[position]);
					setResult(1113, intent);
					finish();
				} else if (choosetype == 3) {
					Intent intent = new Intent();
					intent.putExtra("oilWear", oilsvalue[position]);
					intent.putExtra("oilWearstr", oilsname[position]);
					setResult(1114, intent);
					finish();
				} else if (choosetype == 4) {
					Intent intent = new Intent();
					intent.putExtra("standard", standardsvalue[position]);
					intent.putExtra("standardstr", standardsname[position]);
					setResult(1115, intent);
					finish();
				} else if (choosetype == 10) {
					Intent intent = new Intent();
					intent.putExtra("sale_type", selltype[position]);
					setResult(1116, intent);
					finish();
				} else if (choosetype == 11) {
					Intent intent = new Intent();
					intent.putExtra("time_type", time[position]);
					setResult(1117, intent);
					finish();
				} else if (choosetype == 20) {
					Intent intent = new Intent();
					intent.putExtra("cheling", years[position]);
					setResult(1120, intent);
					finish();
				} else if (choosetype == 21) {
					Intent intent = new Intent();
					intent.putExtra("yugoufanwei", prices[position]);
					setResult(1121, intent);
					finish();
				} else if (choosetype == 22) {
					Intent intent = new Intent();
					intent.putExtra("sellprice", sellprice[position]);
					setResult(1122, intent);
					finish();
				} else if (choosetype == 23) {
					// If either position array is missing, the tap is ignored and the screen stays
					// open.
					if (zhiweistr != null && zhiweiid != null) {
						Intent intent = new Intent();
						intent.putExtra("postid", zhiweiid[position]);
						intent.putExtra("poststr", zhiweistr[position]);
						setResult(1124, intent);
						finish();
					}
				} else if (choosetype == 24) {
					Intent intent = new Intent();
					intent.putExtra("paytime", paytime[position]);
					setResult(1125, intent);
					finish();
				}
			}
		});
	}

	class ViewHolder {
		public TextView title;
	}

	/**
	 * Every method of the adapter branches on the outer choosetype, so the list follows whatever
	 * type findViews read.
	 */
	class AddressItemAdapter1 extends BaseAdapter {
		private LayoutInflater mInflater;
		public AddressItemAdapter1(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			// Returns the length of the array for the current type. An unmatched type, or type 23
			// with no zhiweistr, falls through to the vehicle-type length.
			if (choosetype == 0)
				return bigtypesname.length;
			else if (choosetype == 1)
				return colorname.length;
			else if (choosetype == 2)
				return carautoname.length;
			else if (choosetype == 3)
				return oilsname.length;
			else if (choosetype == 4)
				return standardsname.length;
			else if (choosetype == 10)
				return selltype.length;
			else if (choosetype == 11)
				return time.length;
			else if (choosetype == 20)
				return years.length;
			else if (choosetype == 21)
				return prices.length;
			else if (choosetype == 22)
				return sellprice.length;
			else if (choosetype == 23) {
				if (zhiweistr != null)
					return zhiweistr.length;
			} else if (choosetype == 24)
				return paytime.length;
			return bigtypesname.length;
		}

		@Override
		public Object getItem(int position) {
			// Positions past the row count return null instead of indexing an array.
			if (position >= getCount()) {
				return null;
			}

			if (choosetype == 0)
				return bigtypesname[position];
			else if (choosetype == 1)
				return colorname[position];
			else if (choosetype == 2)
				return carautoname[position];
			else if (choosetype == 3)
				return oilsname[position];
			else if (choosetype == 4)
				return standardsname[position];
			else if (choosetype == 10)
				return selltype[position];
			else if (choosetype == 11)
				return time[position];
			else if (choosetype == 20)
				return years[position];
			else if (choosetype == 21)
				return prices[position];
			else if (choosetype == 22)
				return sellprice[position];
			else if (choosetype == 23) {
				if (zhiweistr != null)
					return zhiweistr[position];
			} else if (choosetype == 24)
				return paytime[position];
			// Reached for an unmatched type, and for type 23 when zhiweistr is null.
			return bigtypesname[position];
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as its id, because the arrays are fixed and have no other
			// key.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// A new row is inflated only when there is no recycled view. The TextView lookup is
			// cached in a ViewHolder tag so scrolling skips findViewById.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = mInflater.inflate(R.layout.address_item, null);

				holder.title = (TextView) convertView.findViewById(R.id.address);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}

			// When no branch matches, or type 23 has no data, the row text is not set. A recycled
			// row then keeps the text it showed before.
			if (choosetype == 0) {
				String temp = bigtypesname[position];
				holder.title.setText(temp);
			} else if (choosetype == 1) {
				String temp = colorname[position];
				holder.title.setText(temp);
			} else if (choosetype == 2) {
				String temp = carautoname[position];
				holder.title.setText(temp);
			} else if (choosetype == 3) {
				String temp = oilsname[position];
				holder.title.setText(temp);
			} else if (choosetype == 4) {
				String temp = standardsname[position];
				holder.title.setText(temp);
			} else if (choosetype == 10) {
				String temp = selltype[position];
				holder.title.setText(temp);
			} else if (choosetype == 11) {
				String temp = time[position];
				holder.title.setText(temp);
			} else if (choosetype == 20) {
				String temp = years[position];
				holder.title.setText(temp);
			} else if (choosetype == 21) {
				String temp = prices[position];
				holder.title.setText(temp);
			} else if (choosetype == 22) {
				String temp = sellprice[position];
				holder.title.setText(temp);
			} else if (choosetype == 23) {
				if (zhiweistr != null) {
					String temp = zhiweistr[position];
					holder.title.setText(temp);
				}
			} else if (choosetype == 24) {
				String temp = paytime[position];
				holder.title.setText(temp);
			}

			return convertView;
		}
	}
}
