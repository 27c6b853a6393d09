/*
 * Binds a list of saved cars to car_list_item1 rows and supports a batch-management mode. Rows
 * show price, title, dealer name and location with journey. Photos load through a SyncImageLoader:
 * each ImageView is tagged with its car id, the loader callback finds it by that tag, and scroll
 * state locks or unlocks loading. When isshow is true, each row shows a toggle icon whose state
 * comes from carselect, and icon clicks reach a registered ChooseListener as position strings.
 * When isshow is false, tapping the row area passes the car id to the listener's canceldelete.
 */
package com.bradadex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarModel;
import com.bradadex.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class CarItemAdapterShouchang extends BaseAdapter {

	private LayoutInflater mInflater;	// 得到一个LayoutInfalter对象用来导入布局
	public Vector<CarModel> mModels = new Vector<CarModel>();
	private boolean isCheck = false;
	private String unit = "万元";
	private SyncImageLoader syncImageLoader;
	private Context context;
	private AlertDialog show;
	private ListView listview;
	/**
	 * Maps each row position, written as a string such as "0" or "1", to a Boolean. getView
	 * unboxes the entry for every row it binds, so there must be an entry for each position.
	 */
	public HashMap carselect=new HashMap();	
	private ChooseListener listener;
	
	/**
	 * True shows the per-row toggle icon; false hides it with GONE and enables canceldelete on the
	 * row area.
	 */
	public boolean isshow=false;
	
	public CarItemAdapterShouchang(Context context,ListView listview) {
		mInflater = LayoutInflater.from(context);
		this.syncImageLoader = new SyncImageLoader();
		this.context=context;
		this.listview=listview;
	}
	public CarItemAdapterShouchang(Context context,ListView listview,boolean isshow) {
		mInflater = LayoutInflater.from(context);
		this.syncImageLoader = new SyncImageLoader();
		this.context=context;
		this.listview=listview;
		this.isshow=isshow;
	}
	/**
	 * Only one listener is kept, and without one the clicks wired in getView do nothing.
	 */
	public void regiestListener(ChooseListener listener) {
		this.listener = listener;
	}
	public void removeListener() {
		this.listener = null;
	}
	/**
	 * Replaces the whole map; each row reads the new map on its next bind.
	 */
	public void setcarselect(HashMap<String, Boolean> carselect){
		this.carselect=carselect;
	}
	public void addCar(CarModel car){
		this.mModels.add(car);
	}
	public void addCar(CarModel car,int i){
		if(!isExisted(car)){
			mModels.add(0, car);
		}
	}
	/**
	 * Duplicates are detected by id only.
	 */
	public boolean isExisted(CarModel car){
		for(CarModel model:mModels){
			if(model.getId() == car.getId()){
				return true;
			}
		}
		return false;
	}
	public void del(CarModel car){
		if(this.mModels.contains(car)){
			this.mModels.remove(car);
		}
	}
	public void addCars(ArrayList<CarModel> cars){
		if (cars == null || cars.size() <= 0) {
			return;
		}
		Iterator<CarModel> i = cars.iterator();
		while (i.hasNext()) {
			CarModel car = i.next();
			mModels.add(car);
		}
	}
	public void clearAll(){
		this.mModels.clear();
		this.mModels = new Vector<CarModel>();
		notifyDataSetChanged();
	}
	public int getCount() {
		return this.mModels.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= getCount()) {
			return null;
		}
		return this.mModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public ArrayList<CarModel> getItems(){
		ArrayList<CarModel> list = new ArrayList<CarModel>();
		for(CarModel car:mModels){
			list.add(car);
		}
		return list;
	}
	public ArrayList<CarModel> getCheckItems(){
		ArrayList<CarModel> list = new ArrayList<CarModel>();
		for(CarModel car:mModels){
			if(car.isCheck()){
				list.add(car);
			}
		}
		return list;
	}
	public void checkAll(){
		for(CarModel car:this.mModels){
			car.setCheck(true);
		}
		this.notifyDataSetChanged();
	}
	public void noCheckAll(){
		for(CarModel car:this.mModels){
			car.setCheck(false);
		}
		this.notifyDataSetChanged();
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CarViewHolder holder = null;

		if (convertView == null) {
			holder = new CarViewHolder();
			convertView = mInflater.inflate(R.layout.car_list_item1, null);
			holder.img = (ImageView) convertView.findViewById(R.id.car_list_item_img);
			holder.title = (TextView) convertView.findViewById(R.id.car_list_item_title);
			holder.publishaddress = (TextView) convertView.findViewById(R.id.car_list_item_publishaddress);
			holder.price = (TextView) convertView.findViewById(R.id.car_list_item_price);
			holder.cheshangtext = (TextView) convertView.findViewById(R.id.cheshangtext);
			holder.shanchu = (ImageView) convertView.findViewById(R.id.shanchu);
			holder.quxiaoshouchang_layout = (RelativeLayout) convertView.findViewById(R.id.quxiaoshouchang_layout);
			convertView.setTag(holder);
		} else {
			holder = (CarViewHolder) convertView.getTag();
		}
		//下面调用标记数据，以及字符串，并且显示图片
		final CarModel model = this.mModels.get(position);
		
		
		// Reads this row's selection by its position string, e.g. position 3 reads key "3".
		final boolean show=(Boolean) carselect.get(new StringBuilder().append(position).toString());
		
		
		
		// In batch mode the icon is always visible and only its background changes: piliangguanli
		// when selected, piliangguanliquxiao otherwise.
		if(isshow){
			if(show){
				holder.shanchu.setVisibility(View.VISIBLE);
				holder.shanchu.setBackgroundResource(R.drawable.piliangguanli);
			}else{
				holder.shanchu.setVisibility(View.VISIBLE);
				holder.shanchu.setBackgroundResource(R.drawable.piliangguanliquxiao);
			}
		}else{
			holder.shanchu.setVisibility(View.GONE);
		}
		
		
		
		if(model.getPrice() == null || model.getPrice().length() == 0 || Double.parseDouble(model.getPrice()) <= 0.01){
			holder.price.setText("面议");
		}else{
			holder.price.setText("￥" + model.getPrice() + unit);
		}	
		String title = model.getBuyDate() + " " 
		+ model.getSeriesBrandCarStyle();
		title = StringUtil.stringFilter(StringUtil.ToDBC(title));
		holder.title.setText(title);
		holder.cheshangtext.setText(model.getCompany());
		// A null or empty journey is treated as "0", and "0" shows the location alone; e.g.
		// journey "3.2" shows the location followed by "/3.2万公里".
		String temp=model.getJourney();
		if(temp==null){
			temp="0";
		}else if(temp.equals("")||temp==""){
			temp="0";
		}if(temp.equals("0")||temp=="0"){
			
			holder.publishaddress.setText( model.getLocation()  );
		}else{
			holder.publishaddress.setText(model.getLocation() + "/"
					+ temp + "万公里");
		}
		
		
		// The id tag lets imageLoadListener find this row, and clearing the drawable keeps a
		// recycled row from showing the previous car's photo.
		holder.img.setTag(model.getId());
		holder.img.setImageDrawable(null);
		if (model.getPhotoAddress() == null
				|| model.getPhotoAddress().trim().equals("")
				|| !model.getPhotoAddress().contains("jpg")) {
			holder.img.setImageResource(R.drawable.car);
		} else {
			// A non-null result is shown at once; otherwise the placeholder stays until the loader
			// callback updates the row.
			Drawable d = syncImageLoader.loadImage(model.getId(), position,
					model.getPhotoAddress(), imageLoadListener);
			if (d != null) {
				holder.img.setImageDrawable(d);
			} else {
				holder.img.setImageResource(R.drawable.car);
			}
		}
		
		// Visibility is captured at bind time; View.VISIBLE is 0, so a non-zero value here means
		// the icon is GONE because batch mode is off.
		final int isshanchu=holder.shanchu.getVisibility();
		
		final String temp1 =new StringBuilder().append(position).toString();
		// Sends the position string to deleteone if the row was selected at bind time, else to
		// addone; the adapter itself does not change carselect here.
		holder.shanchu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (listener != null) {
					if(show){
						listener.deleteone(temp1);
					}else{
						listener.addone(temp1);
					}
					
				}
			}
		});
		
		
		
	
		
		// Acts only outside batch mode, and sends the car id, not the position, to canceldelete.
		holder.quxiaoshouchang_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(isshanchu!=0){
					if (listener != null) {
						String id=new StringBuilder().append(model.getId()).toString();
							listener.canceldelete(id);
					}
				}
			}
		});
		
		return convertView;
	}

	/**
	 * Both callbacks look up the ImageView by car id tag, so a row that has scrolled away or been
	 * rebound to another car is left untouched.
	 */
	SyncImageLoader.OnImageLoadListener imageLoadListener = new SyncImageLoader.OnImageLoadListener() {
		@Override
		public void onImageLoad(Integer carId, Integer position, Drawable drawable) {
			ImageView view = (ImageView)listview.findViewWithTag(carId);
			if (view != null) {
				view.setImageDrawable(drawable);
			}
		}
		@Override
		public void onError(Integer carId, Integer auctionId) {
			ImageView view = (ImageView)listview.findViewWithTag(carId);
			if (view != null) {
				view.setImageResource(R.drawable.car);
			}
		}
	};
	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Loading is locked during drag and fling, and on idle it resumes for the visible rows
			// only.
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				loadImage();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				syncImageLoader.lock();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				syncImageLoader.lock();
				break;
			default:
				break;
			}
		}
		
	};
	
	
	public void loadImage() {
		int start = this.listview.getFirstVisiblePosition();
		int end = this.listview.getLastVisiblePosition();
		// Clamps end to the last data index, e.g. a last visible position of 10 with 10 items
		// gives end 9.
		if (end >= getCount()) {
			end = getCount() -1;
		}
		syncImageLoader.setLoadLimit(start, end);
		syncImageLoader.unlock();
	}
	public static class CarViewHolder {
		public ImageView img;
		public TextView publishaddress;
		public TextView price;
		public TextView title;
		public TextView cheshangtext;
		public ImageView shanchu;
		public RelativeLayout quxiaoshouchang_layout;
	}


}
