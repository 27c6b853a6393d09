/*
 * Backs a ListView of cars for sale: it holds a list of SellCarModel rows and builds one row view
 * per item, reusing views through CarViewHolder. Each row's buttons do nothing themselves but call
 * the shared OnSellCarCallback with an action code and the row position. The toggle icon either
 * calls back or sends a GET request through CustomerHttpClient and then reports success on the UI
 * thread. Batch mode state lives in public fields (piliangimgflag, isCheckMap, piliangmap) that
 * getView reads on every bind, so the caller must call notifyDataSetChanged after changing them or
 * after the add methods.
 */
package com.bradadex.adapter;

import android.annotation.SuppressLint;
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
import com.bradadex.ui.SellCarActivity;
import com.bradadex.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卖车adapter
 */
public class SellCarItemAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<SellCarModel> source = new ArrayList<SellCarModel>();
	/**
	 * Car id as a string mapped to true when the car's FoursShow is "0", filled by both addCar
	 * methods.
	 */
	private HashMap<String, Boolean> source1 = new HashMap<String, Boolean>();
	private Context context;
	private String unit = "";
	/**
	 * Receives every row action as an integer code; getView and tijiao call it without a null
	 * check, so it must be set before rows are clicked.
	 */
	private SellCarActivity.OnSellCarCallback callback;
	private final ListView listview;
	
	
 
	/**
	 * @return the callback
	 */
	public SellCarActivity.OnSellCarCallback getCallback() {
		return callback;
	}
	/**
	 * @param callback the callback to set
	 */
	public void setCallback(SellCarActivity.OnSellCarCallback callback) {
		this.callback = callback;
	}
	
	public SellCarItemAdapter(Context context, ListView listview) {
		this(context, new ArrayList<SellCarModel>(), listview);
	}

	/**
	 * The given list is stored as is, not copied, so later changes by the caller show up in this
	 * adapter and the other way round.
	 */
	public SellCarItemAdapter(Context context, List<SellCarModel> source,ListView listview) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.source = source;
		this.listview = listview;
		unit = context.getResources().getString(R.string.price_million_unit);
	}

	/**
	 * Appends only if no row has the same id; it does not call notifyDataSetChanged, so the caller
	 * refreshes the list.
	 */
	public void addCar(SellCarModel car) {
		if (!isExisted(car)) {
			source.add(car);
			String fourshow = car.getFoursShow();
			if(fourshow!=null&&fourshow.equals("0")){
				source1.put(car.getId()+"", true);
			}else{
				source1.put(car.getId()+"", false);
			}
		}
	}

	/**
	 * Same as addCar(car) but inserts at the front, position 0, so newer cars show first.
	 */
	public void addCar(SellCarModel car,int index) {
		if (!isExisted(car)) {
			source.add(0,car);
			String fourshow = car.getFoursShow();
			if(fourshow!=null&&fourshow.equals("0")){
				source1.put(car.getId()+"", true);
			}else{
				source1.put(car.getId()+"", false);
			}
		}
	}
	
	/**
	 * Linear scan comparing ids, so two distinct model objects with the same id count as the same
	 * car.
	 */
	public boolean isExisted(SellCarModel car) {
		boolean flag = false;
		for (SellCarModel model : source) {
			if (model.getId() == car.getId()) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Matching and removal use SellCarModel's equals, unlike isExisted, which matches by id.
	 */
	public void remove(SellCarModel car) {
		if (source.contains(car)) {
			source.remove(car);
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends every car with no id check; a null or empty list is ignored, and no refresh is
	 * triggered.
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

	@Override
	public int getCount() {
		return source.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null past the end, e.g. position 3 with 3 rows.
		if (position >= getCount())
			return null;
		return source.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes when rows are inserted or removed.
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(final int position,View convertView, ViewGroup parent) {
		CarViewHolder holder;
		// A new view is inflated only when none is recycled; otherwise the holder stored in its
		// tag is reused, so every field below must be reset on each bind.
		if (convertView == null) {
			holder = new CarViewHolder();
			convertView = mInflater.inflate(
					R.layout.sell_car_list_item, null);
			holder.img = (SimpleDraweeView) convertView.findViewById(R.id.car_list_item_img);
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
			holder.tuxuanze1 = (ImageView) convertView
					.findViewById(R.id.tuxuanze1);
			holder.tuxuanze1layout = (RelativeLayout) convertView
					.findViewById(R.id.tuxuanze1layout);
			holder.del = (TextView) convertView
					.findViewById(R.id.car_list_item_del);
			holder.recommend = (TextView) convertView
					.findViewById(R.id.car_list_item_recommend);
			holder.reload = (TextView) convertView
					.findViewById(R.id.car_list_item_reload);
			holder.edit = (TextView) convertView
					.findViewById(R.id.car_list_item_edit);
			holder.gongli = (TextView) convertView
					.findViewById(R.id.gongli);
			holder.fabutime = (TextView) convertView
					.findViewById(R.id.fabutime);
			holder.piliangimg = (CheckBox) convertView
					.findViewById(R.id.piliangimg);
			holder.framecheckboxlin = (FrameLayout) convertView
					.findViewById(R.id.framecheckboxlin);
			holder.kucuntianshu = (TextView) convertView
					.findViewById(R.id.kucuntianshu);
			holder.pifajiage = (TextView) convertView
					.findViewById(R.id.pifajiage);
			convertView.setTag(holder);
		} else
			holder = (CarViewHolder) convertView.getTag();
		final SellCarModel model = source.get(position);
		
		String fourshow = model.getFoursShow();
		String fourstyle = model.getFourstyle();
		// The selected icon shows only when fourstyle is "1" and fourshow is "0"; any other pair
		// shows the unselected icon.
		if(fourstyle==null||fourstyle.equals("")||!fourstyle.equals("1")){
			holder.tuxuanze1.setBackgroundResource(R.drawable.chongzhiweixuan);
		}else{
			if(fourshow!=null&&fourshow.equals("0")){
				holder.tuxuanze1.setBackgroundResource(R.drawable.chongzhixuanzhong);
			}else{
				holder.tuxuanze1.setBackgroundResource(R.drawable.chongzhiweixuan);
			}
		}
		
		// The state is read again at click time from the model, not taken from this bind. If
		// fourstyle is not "1" or fourshow is empty, code 6 is sent with the id and license.
		// Otherwise the flag flips ("0" to "1", else "0") and goes to the server; the model itself
		// is not changed here.
		holder.tuxuanze1layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String fourstyle = model.getFourstyle();
				String fourshow = model.getFoursShow();
				if(fourstyle==null||fourstyle.equals("")||!fourstyle.equals("1")){
					callback.execute(6, model.getId(), model.getLicense());
				}else{
					if(fourshow==null||fourshow.equals("")){
						callback.execute(6, model.getId(), model.getLicense());
					}else{
						if(fourshow.equals("0")){
							fourshow = "1";
							tijiao(model.getId(),fourshow,position);
						}else{
							fourshow = "0";
							tijiao(model.getId(),fourshow,position);
						}
					}
				}
				
			}
		});

		// A price of "12" shows as "￥：12" plus the unit string loaded in the constructor. A null,
		// empty or "0" price shows the negotiable text instead.
		if (model.getMoney() != null && !model.getMoney().equals("") && !model.getMoney().equals("0")) { // 如果设定了价格
			holder.price.setText("￥："+model.getMoney() + unit);
		}else{
			holder.price.setText("面议");
		}
		holder.time.setText(model.getUsedate() + model.getTitle());
		holder.title.setText(model.getTitle());
		holder.clickcount.setText("浏览量:" + model.getClickCount());
		holder.salestatus.setText(model.getSaleStatus());
		holder.gongli.setText(model.getJourney() + "万公里");
		holder.fabutime.setText(getstrTime(model.getModifiedTime()));
		holder.kucuntianshu.setText("库存天数:"+model.getInStoreDays()+"天");
		String tradeprice = model.getTradePrice();
		// The wholesale line is cleared rather than hidden when the price is missing or equals
		// "未知", so recycled rows lose old text.
		if(tradeprice!=null&&!tradeprice.equals("")&&!tradeprice.equals("未知")){
			holder.pifajiage.setText("批发价:"+tradeprice+"万");
		}else{
			holder.pifajiage.setText("");
		}
		
		// Asynch获取图片
		String picAddress = model.getFirstSmallPic();
		// An empty picture address falls back to a fixed default image.
		if (picAddress == null || picAddress.equals(""))
			picAddress = "http://img.carsite.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";

		if (picAddress != null && !picAddress.equals("")) {
			try {
				Uri uri = Uri.parse(picAddress.trim());
				holder.img.setImageURI(uri);
			} catch (Exception e) {
			}
		}

		// Codes sent by the row buttons are delete 1, recommend 2, reload 3 and edit 4, each with
		// the row position and an empty string.
		final int p = position;
		holder.del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 callback.execute(1, p,
						"");
			}
		});
		holder.recommend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                callback.execute(2, p,
						"");
			}
		});
		holder.reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                callback.execute(3, p,
						"");
			}
		});
		holder.edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                callback.execute(4, p,"");
			}
		});
		
		
		// One flag turns batch mode on or off for all rows at once.
		if(piliangimgflag){
			holder.piliangimg.setVisibility(View.VISIBLE);
			holder.framecheckboxlin.setVisibility(View.VISIBLE);
		}else{
			holder.piliangimg.setVisibility(View.GONE);
			holder.framecheckboxlin.setVisibility(View.GONE);
		}
		// A checked box records the position in both maps and an unchecked one removes it, and
		// code 5 is sent either way. The listener is set before setChecked below, so restoring
		// state on a recycled row runs it whenever the box's state changes.
		holder.piliangimg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton view, boolean flag) {
				if (flag){  
					isCheckMap.put(p, flag);
					piliangmap.put(p,p);
                } else {  
                	isCheckMap.remove(p);
                	piliangmap.remove(p);
                }
				 callback.execute(5, p,"");
            } 
		});
		// Check state is taken by position from isCheckMap; positions not in it show unchecked.
		if(null != isCheckMap && isCheckMap.containsKey(position)) {
			holder.piliangimg.setChecked(isCheckMap.get(position));
        }else{
        	holder.piliangimg.setChecked(false);
        }
		
		
		
		return convertView;
	}

	public static class CarViewHolder {
		public SimpleDraweeView img;
		public TextView title;
		public TextView clickcount;
		public TextView salestatus;
		public TextView price;
		public TextView time;
		public TextView gongli;
		public TextView fabutime;
		private TextView pifajiage;
		public TextView kucuntianshu;
		public TextView del;
		public TextView recommend;
		public TextView reload;
		public TextView edit;
		public CheckBox piliangimg;
		private ImageView tuxuanze1;
		private RelativeLayout tuxuanze1layout;
		public FrameLayout framecheckboxlin;
	}

	/**
	 * Read by getView, so the caller must refresh the list after changing it.
	 */
	public boolean piliangimgflag = false;
	
	
	boolean piliangimgselectedflag = true;
	
	/**
	 * Maps each checked position to itself, holding the same keys as the true entries in
	 * isCheckMap.
	 */
	public HashMap piliangmap = new HashMap();
	
	public Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>(); 
	
	/**
	 * Takes milliseconds since the epoch and formats them in the device's default time zone, e.g.
	 * 0 becomes "1970-01-01 00:00:00" under UTC. A new formatter is made on each call.
	 */
	public String getstrTime(long cc_time) {
		String re_StrTime = null;
		Date d=new Date(cc_time);
		SimpleDateFormat sf=   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
		re_StrTime = sf.format(d);
		return re_StrTime;
	}

	/**
	 * Sends the car id and the new flag as GET parameters, plus any extra ones that
	 * CustomerHttpClient adds. On success it sends code 7 with the row position so the caller can
	 * reload; empty success and failure handlers leave the row as it was.
	 */
	private void tijiao(int id, String flag, final int position) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id+"");
		params.put("flag", flag);
		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/foursisshow.json", params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						// Gson's toString on a string element keeps the quotes, so the value is
						// compared with "\"success\"", quotes included.
						if (jsonobject != null && jsonobject.has("message")
								&& jsonobject.get("message").toString()
										.equals("\"success\"")) { // 发送成功
							((Activity) BaseActivity.context)
									.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											callback.execute(
													7, position, "");
										}
									});
						} 
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String FailureMessage) {
					}
				});

	}
	
	
	/**
	 * 更新某一行的view数据.
	 * 
	 * @param id
	 */
	private void updateSingleRow(final ListView listView,final int id,final int position) {
		((Activity) BaseActivity.context)
				.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (listView != null) {
							int visiblePosition =position+1;
							// 只有当要更新的view在可见的位子时才更新，不可见时，跳过不更新
							int xx = listView.getLastVisiblePosition();
							for(int k = visiblePosition; k <= xx; k++) {
								int shai = ((SellCarModel) listView.getItemAtPosition(k)).getId();
								if (id == shai) {
									View view = listView.getChildAt(k);
									getView(k-1, view, listView);
									break;
								}
							}
						}
					}
				});
	}
}
