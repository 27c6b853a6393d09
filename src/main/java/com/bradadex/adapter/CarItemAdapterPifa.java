/*
 * Binds SellCarModel cars into sell_car_list_item rows and sends each row action back to the
 * screen through a CarPifaActivity.OnSellCarCallback. Each action is an integer code with either
 * the row position or the car id. The screen fills the list through addCar or addCars. The
 * callback must be set before rows are tapped, because the listeners call it without a null check.
 * Batch selection lives in isCheckMap and piliangmap, and piliangimgflag shows or hides the
 * checkboxes. The show/hide toggle goes to the server through tijiao, and a success reply comes
 * back as action 7 on the UI thread.
 */
package com.bradadex.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.SellCarModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.CarPifaActivity;
import com.bradadex.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卖车管理中记录的车源条目
 */
public class CarItemAdapterPifa extends BaseAdapter {
	private static final String TAG = "SellCarItemAdapter";

	private Context context;
	/**
	 * The constructor stores the caller's list object itself, so changes made here are seen by the
	 * caller and the other way round. Row positions index straight into this list.
	 */
	private List<SellCarModel> source = new ArrayList<SellCarModel>();
	private LayoutInflater mInflater;
	private CarPifaActivity.OnSellCarCallback callback;
	/**
	 * Read from resources once in the constructor and appended to the retail price in every row.
	 */
	private String unit = "";
	private final ListView listview;

	public CarItemAdapterPifa(Context context, List<SellCarModel> source,
			ListView listview) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.source = source;
		this.listview = listview;
		this.unit = context.getResources().getString(R.string.price_million_unit);
	}

	public CarPifaActivity.OnSellCarCallback getCallback() {
		return callback;
	}

	public void setCallback(CarPifaActivity.OnSellCarCallback callback) {
		this.callback = callback;
	}

	public CarItemAdapterPifa(Context context, ListView listview) {
		this(context, new ArrayList<SellCarModel>(), listview);
	}

	/**
	 * Keyed by the car id as a string. The value is true when foursShow was "0" at the moment
	 * addCar added the car, and false otherwise, including when it was null.
	 */
	private HashMap<String,Boolean> source1 = new HashMap<String,Boolean>();

	/**
	 * Appends the car only if no held car has the same id. It does not call notifyDataSetChanged,
	 * so the caller must refresh the list.
	 */
	public void addCar(SellCarModel car) {
		if (!isExisted(car)) {
			source.add(car);
			String fourshow = car.getFoursShow();
			if (fourshow != null && fourshow.equals("0")) {
				source1.put(car.getId() + "", true);
			} else {
				source1.put(car.getId() + "", false);
			}
		}
	}

	/**
	 * Works like addCar(car) but inserts at the head, which moves every existing row down by one
	 * position.
	 */
	public void addCar(SellCarModel car, int index) {
		if (!isExisted(car)) {
			source.add(0, car);
			String fourshow = car.getFoursShow();
			if (fourshow != null && fourshow.equals("0")) {
				source1.put(car.getId() + "", true);
			} else {
				source1.put(car.getId() + "", false);
			}
		}
	}

	/**
	 * Compares ids with ==, not equals, so two separate model objects with the same id count as
	 * the same car. The scan is linear in the list size.
	 */
	public boolean isExisted(SellCarModel car) {
		boolean found = false;

		for (SellCarModel model : source) {
			if (model.getId() == car.getId()) {
				found = true;
				break;
			}
		}

		return found;
	}

	/**
	 * Unlike isExisted, this relies on SellCarModel equality. It refreshes only when something was
	 * actually removed.
	 */
	public void remove(SellCarModel car) {
		if (source.contains(car)) {
			source.remove(car);
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends the cars as given, with no id check, no source1 entry and no refresh. A null or
	 * empty list is ignored.
	 */
	public void addCars(ArrayList<SellCarModel> cars) {
		if (cars != null && cars.size() > 0) {
			for (SellCarModel car : cars) {
				source.add(car);
			}
		}
	}

	public void clearAll() {
		source.clear();
		notifyDataSetChanged();
	}

	public int getCount() {
		return source.size();
	}

	/**
	 * Returns null for positions past the end instead of throwing, so callers must handle null.
	 */
	public Object getItem(int position) {
		return position >= getCount() ? null : source.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * UI实体
	 */
	public static class CarViewHolder {
		public SimpleDraweeView img;
		public TextView title;
		public TextView time;
		public TextView clickcount;
		public TextView salestatus;
		public TextView price;
		// 刷新
		public TextView reload;
		public TextView del;
		public TextView edit;
		public TextView recommend;
		public TextView fabutime, gongli, kucuntianshu, pifajiage;
		private ImageView tuxuanze1;// 勾选图标
		private RelativeLayout tuxuanze1layout;
		public CheckBox piliangimg;
		public FrameLayout framecheckboxlin;

	}

	public boolean piliangimgflag = false;
	boolean piliangimgselectedflag = true;
	public HashMap piliangmap = new HashMap();
	public Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
	/**
	 * A recycled convertView keeps its holder, so every text, icon and listener below is set again
	 * on each call. Any branch left unset would show the previous car's state in that row.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CarViewHolder holder;
		if (convertView == null) {
			holder = new CarViewHolder();
			convertView = mInflater.inflate(R.layout.sell_car_list_item, null);

			holder.img = (SimpleDraweeView) convertView
					.findViewById(R.id.car_list_item_img);
			holder.time = (TextView) convertView
					.findViewById(R.id.car_list_item_time);
			holder.title = (TextView) convertView
					.findViewById(R.id.car_list_item_title);
			holder.clickcount = (TextView) convertView
					.findViewById(R.id.car_list_item_clickcount);
			holder.salestatus = (TextView) convertView
					.findViewById(R.id.car_list_item_salestatus);
			holder.price = (TextView) convertView
					.findViewById(R.id.car_list_item_price);
			holder.tuxuanze1 = (ImageView) convertView.findViewById(R.id.tuxuanze1);
			holder.tuxuanze1layout = (RelativeLayout)convertView.findViewById(R.id.tuxuanze1layout);
			holder.del = (TextView) convertView
					.findViewById(R.id.car_list_item_del);
			holder.recommend = (TextView) convertView
					.findViewById(R.id.car_list_item_recommend);
			holder.reload = (TextView) convertView
					.findViewById(R.id.car_list_item_reload);
			holder.edit = (TextView) convertView
					.findViewById(R.id.car_list_item_edit);
			holder.gongli = (TextView) convertView.findViewById(R.id.gongli);
			holder.fabutime = (TextView) convertView.findViewById(R.id.fabutime);
			holder.piliangimg = (CheckBox) convertView.findViewById(R.id.piliangimg);
			holder.framecheckboxlin = (FrameLayout) convertView.findViewById(R.id.framecheckboxlin);
			holder.kucuntianshu = (TextView) convertView.findViewById(R.id.kucuntianshu);
			holder.pifajiage = (TextView) convertView.findViewById(R.id.pifajiage);
			convertView.setTag(holder);
		} else {
			holder = (CarViewHolder) convertView.getTag();
		}
		// Captured as final, so the click listeners read the model's fields at click time rather
		// than the values shown when the row was bound.
		final SellCarModel model = source.get(position);
		String fourshow = model.getFoursShow();
		String fourstyle = model.getFourstyle();
		// The selected icon appears only when fourstyle is "1" and foursShow is "0". Every other
		// combination, nulls included, shows the unselected icon.
		if(fourstyle!=null&&!fourstyle.equals("")&&fourstyle.equals("1")){
			if (fourshow!=null&&fourshow.equals("0")) {
				holder.tuxuanze1.setBackgroundResource(R.drawable.chongzhixuanzhong);
			} else {
				holder.tuxuanze1.setBackgroundResource(R.drawable.chongzhiweixuan);
			}
		}else{
			holder.tuxuanze1.setBackgroundResource(R.drawable.chongzhiweixuan);
		}
		holder.tuxuanze1layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 已开通时切换显示状态，否则交给回调处理
				String fourstyle = model.getFourstyle();
				String fourshow = model.getFoursShow();
				// When fourstyle is "1" and foursShow is known, the opposite flag is sent: "0"
				// sends "1" and anything else sends "0". The model is not changed here; the screen
				// learns of success through code 7. In every other case, action 6 passes the car
				// id and license to the callback.
				if(fourstyle!=null&&!fourstyle.equals("")&&fourstyle.equals("1")){
					if(fourshow!=null&&!fourshow.equals("")){
						if (fourshow.equals("0")) {
							fourshow = "1";
							tijiao(model.getId(), fourshow, position);
						} else {
							fourshow = "0";
							tijiao(model.getId(), fourshow, position);
						}
					}else{
						callback.execute(6, model.getId(),model.getLicense());
					}
				}else{
					callback.execute(6, model.getId(),model.getLicense());
				}
			}
		});
		holder.time.setText(model.getUsedate() + model.getTitle());
		holder.title.setText(model.getTitle());
		holder.clickcount.setText("浏览量:" + model.getClickCount());
		holder.salestatus.setText(model.getSaleStatus());
		// Tags the image with the car id and clears the old drawable, so a recycled row does not
		// keep showing the previous car's picture.
		holder.img.setTag(model.getId());
		holder.img.setImageDrawable(null);
		holder.gongli.setText(model.getJourney() + "万公里");
		holder.fabutime.setText(getstrTime(model.getModifiedTime()));
		holder.kucuntianshu.setText("库存天数:"+model.getInStoreDays()+"天");
		holder.pifajiage.setText("零售价："+model.getMoney() + unit);
		String tradeprice = model.getTradePrice();
		// The wholesale price is shown only when it is present and not "未知". Otherwise the field
		// is cleared, so a recycled row keeps no stale price.
		if(tradeprice!=null&&!tradeprice.equals("")&&!tradeprice.equals("未知")){
			holder.price.setText("批发价:"+tradeprice + "万");
		}else{
			holder.price.setText("");
		}
		// A missing or blank picture address falls back to a fixed default image. Errors from
		// parsing or setting the URI are swallowed.
		String picAddress = model.getFirstSmallPic();
		if (picAddress != null) {
			picAddress = picAddress.trim();
		}
		if (picAddress == null || picAddress.equals("")) {
			picAddress = "http://img.photos.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
		}
		if (picAddress != null && !picAddress.equals("")) {
			try {
				Uri uri = Uri.parse(picAddress.trim());
				holder.img.setImageURI(uri);
			} catch (Exception e) {
			}
		}

		// Codes 1 to 4 go to the callback for the del, recommend, reload and edit views in that
		// order. Each carries the row position, not the car id.
		final int p = position;
		holder.del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.execute(1, p, "");
			}
		});

		holder.recommend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.execute(2, p, "");
			}
		});

		holder.reload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.execute(3, p, "");
			}
		});

		holder.edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.execute(4, p, "");
			}
		});
		// Batch mode shows or hides the checkbox and its frame together. To switch modes, callers
		// change piliangimgflag and refresh.
		if(piliangimgflag){
			holder.piliangimg.setVisibility(View.VISIBLE);
			holder.framecheckboxlin.setVisibility(View.VISIBLE);
		}else{
			holder.piliangimg.setVisibility(View.GONE);
			holder.framecheckboxlin.setVisibility(View.GONE);
		}
	
		// The old listener is detached and the checked state restored before the new listener is
		// attached, so restoring the state sends no callback.
		holder.piliangimg.setOnCheckedChangeListener(null);
		// Check state is keyed by position, not car id. After an insert at the head or a removal,
		// a stored check applies to whichever car now sits at that index.
		if (isCheckMap != null && isCheckMap.containsKey(position)) {
			holder.piliangimg.setChecked(isCheckMap.get(position));
		} else {
			holder.piliangimg.setChecked(false);
		}
		holder.piliangimg
		.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton view,
					boolean check) {
				if (check) {
					// Checking records the position in both maps and unchecking removes it from
					// both. Action 5 is sent after either change.
					isCheckMap.put(p, check);

					piliangmap.put(p, p);
				} else {

					isCheckMap.remove(p);

					piliangmap.remove(p);
				}
				callback.execute(5, p, "");
			}
		});

		return convertView;
	}
	/**
	 * Formats epoch milliseconds in the device's default time zone. For example, 0 in a UTC zone
	 * gives "1970-01-01 00:00:00". A new formatter is built on every call.
	 */
	public String getstrTime(long time){
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sf.format(d);
		return date;
	}
	/**
	 * Sends the new show flag for the car id as a GET request with id, flag and whatever
	 * CustomerHttpClient.addExtraParams adds. The failure and plain success hooks do nothing. Only
	 * a parsed response whose message is "success" triggers action 7 for the position.
	 */
	private void tijiao(int id,final String flag,final int position){
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id + "");
		params.put("flag", flag);
		CustomerHttpClient.addExtraParams(params);

		CustomerHttpClient.execute(context,
				"http://203.0.113.10/mobile/foursisshow.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeFailure(String statusCode) {
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							// Gson's toString on a string element keeps the JSON quotes, hence the
							// comparison with a quoted literal. The callback is posted through
							// BaseActivity.context, which must be an Activity or the cast throws.
							if (jsonobject.has("message")
									&& jsonobject.get("message").toString()
											.equals("\"success\"")) {
								((Activity)BaseActivity.context).runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										callback.execute(7, position, "");
									}
								});
								
							}
						}
					}
				});

	}

	/**
	 * 
	 * @param listView
	 * @param id
	 *            车源id
	 */
	private void updateSingleRow(final ListView listView, final int id,
			final  int position) {
		((Activity)BaseActivity.context).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Scans list positions from position + 1 to the last visible one and reads each
				// item through getItemAtPosition. On the first id match, it rebinds the child at
				// index i as adapter position i - 1. A null listView does nothing.
				if (listView != null) {
					int start = position + 1;
					int end = listView.getLastVisiblePosition();
					for (int i = start; i <= end; i++) {
						SellCarModel dataobject = (SellCarModel) listView
								.getItemAtPosition(i);
						if (id == dataobject.getId()) {
							View view = listView.getChildAt(i);
							CarItemAdapterPifa.this.getView(i - 1, view, listView);
							break;

						}
					}
				}
			}
		});
		
	}

}
