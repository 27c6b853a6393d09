/*
 * Backs a ListView of SellCarModel rows, each showing stock days, listed price, sale-status price,
 * view count, title, modified date and thumbnail. Items are kept in a List. addCar skips duplicate
 * ids, addCars does not, and only remove and clearAll redraw. Both the cancel text and the cancel
 * image pass the row's model to ChooseListener.deletesellcar when a listener is registered.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.SellCarModel;
import com.bradadex.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @描述: 卖车列表的adapter
 */

public class CarItemAdapterYiShou extends BaseAdapter {
	private static final String TAG = "SellCarItemAdapter";

	

	private List<SellCarModel> source = new ArrayList<SellCarModel>();

	private LayoutInflater mInflater;

	private Context context;

	private ListView listview;
	/**
	 * Appended to money values, so 12 shows as ￥12万.
	 */
	private String unit = "万";

	private ChooseListener listener;

	public CarItemAdapterYiShou(Context context, ListView listview) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.listview = listview;
	}

	public CarItemAdapterYiShou(Context context, ListView listview, boolean isCheck) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.listview = listview;
	}

	public void regiestListener(ChooseListener listener) {
		this.listener = listener;
	}

	public void removeListener() {
		this.listener = null;
	}

	/**
	 * Appends only when no item with the same id is present; the list is not redrawn.
	 */
	public void addCar(SellCarModel car) {
		if (!isExisted(car)) {
			source.add(car);
		}
	}

	/**
	 * Inserts at the front, again only for an id not already present.
	 */
	public void addCar(SellCarModel car, int position) {
		if (!isExisted(car)) {
			source.add(0, car);
		}
	}

	public boolean isExisted(SellCarModel car) {
		for (SellCarModel cm : source) {
			if (cm.getId() == car.getId()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike the add methods, a successful removal redraws the list at once.
	 */
	public void remove(SellCarModel car) {
		if (source.contains(car)) {
			source.remove(car);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * add
	 * 
	 * 
	 */
	public void addCars(ArrayList<SellCarModel> vts) {
		// Adds every element without the duplicate-id check that addCar applies, and does not
		// redraw.
		if (vts != null && vts.size() > 0) {
			for (SellCarModel vt : vts) {
				source.add(vt);
			}
		}
	}

	/**
	 * clear
	 * 
	 */
	public void clearAll() {
		// Clears the same list in place and redraws it as empty.
		source.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return source.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= getCount()) {
			return null;
		}
		return source.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		CarViewHolder holder;
		if (convertView == null) {
			holder = new CarViewHolder();
			convertView = mInflater.inflate(R.layout.car_list_item2, null);

			holder.img = (SimpleDraweeView) convertView.findViewById(R.id.car_list_item_img);
			holder.price = (TextView) convertView.findViewById(R.id.car_list_item_publishaddress);
			holder.time = (TextView) convertView.findViewById(R.id.shijian);
			holder.title = (TextView) convertView.findViewById(R.id.car_list_item_title);
			holder.liulanliang = (TextView) convertView.findViewById(R.id.liulangliang);
			holder.quxiaotext = (TextView) convertView.findViewById(R.id.quxiaotext);
			holder.quxiaoimg = (ImageView) convertView.findViewById(R.id.quxiaoimg);
			holder.kucunshijian=(TextView) convertView.findViewById(R.id.kucunshijian);
			holder.chengjiaojiage=(TextView) convertView.findViewById(R.id.chengjiaojiage);
			convertView.setTag(holder);
		} else {
			holder = (CarViewHolder) convertView.getTag();
		}

		final SellCarModel model = source.get(position);
		// Stock days of 30 show as 库存天数:30天.
		holder.kucunshijian.setText("库存天数:"+model.getInStoreDays()+"天");
		holder.price.setText("￥"+String.valueOf(model.getMoney()+unit));
		// The sale-status value is shown with the unit as the deal price, or 未填写 when its string
		// form is empty.
		if(String.valueOf(model.getSaleStatus())!=null&&!String.valueOf(model.getSaleStatus()).equals("")){
			holder.chengjiaojiage.setText("￥"+String.valueOf(model.getSaleStatus()+unit));
		}else{
			holder.chengjiaojiage.setText("未填写");
		}
		holder.liulanliang.setText("浏览量:"+model.getClickCount());
		// 使用半角编码
		String str = model.getUsedate() + " " + model.getTitle();
		// Date and title are joined by a space before the half-width conversion and the filtering.
		str = StringUtil.ToDBC(str);
		// 字符过滤
		str = StringUtil.stringFilter(str);
		holder.title.setText(str);
		// The modified time is taken as epoch milliseconds and shown as a yyyy-MM-dd date.
		String str1 = getstrTime(model.getModifiedTime());
		holder.time.setText(str1);
		String iconUrl = model.getFirstSmallPic();
		// A missing or blank thumbnail falls back to a fixed placeholder image address.
		if (iconUrl == null || iconUrl.trim().equals("")) {
			iconUrl = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";
		}
		if (iconUrl != null && !iconUrl.equals("")) {
			// A parse failure is swallowed, and the view keeps whatever image it already had.
			try{
			Uri uri = Uri.parse(iconUrl.trim());
			holder.img.setImageURI(uri);
			}catch(Exception e){
				
			}
		}

		// The text and the icon both send the same model captured at bind time.
		holder.quxiaotext.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				if (listener!=null) {
					listener.deletesellcar(model);
				}
			}
			
		});
		holder.quxiaoimg.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				if (listener!=null) {
					listener.deletesellcar(model);
				}
			}
			
		});
		return convertView;
	}

	public static class CarViewHolder {
		public SimpleDraweeView img;
		public TextView time;
		public TextView price;
		public TextView title;
		public TextView liulanliang;
		private TextView quxiaotext;
		private ImageView quxiaoimg;
		private TextView kucunshijian;
		private TextView chengjiaojiage;
	}
    /**
     * Formats in the device's default time zone with a new SimpleDateFormat on each call. 0
     * becomes 1970-01-01 in a UTC zone, and 1970-01-02 in a zone ahead of UTC by at least one
     * hour.
     */
    public String getstrTime(long cc_time) { 
        String re_time=null;  
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");  
        Date d=new Date(cc_time); 
        re_time = sdf.format(d);
        return re_time; 
   }
}
