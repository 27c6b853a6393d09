/*
 * Binds car listings held in a Vector to car_list_item rows showing price, a title made from
 * purchase date and series/brand/style, credit, location with mileage, publish date, a guarantee
 * badge and a photo. For each row, getView tags the ImageView with the car id and asks a
 * SyncImageLoader for the photo; the loader's callback later finds that view again by tag on the
 * ListView given to the constructor. While the list is touched or flung, the scroll listener locks
 * the loader; once scrolling is idle, loadImage limits it to the visible positions and unlocks it.
 * Selection state lives on each CarModel through isCheck and setCheck.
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
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CarModel;
import com.bradadex.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class CarItemAdapter extends BaseAdapter {

	private static final String TAG = "CarItemAdapter";
	private LayoutInflater mInflater;	// 得到一个LayoutInfalter对象用来导入布局
	private Vector<CarModel> mModels = new Vector<CarModel>();
	private boolean isCheck = false;
	private String unit = "万元";
	private SyncImageLoader syncImageLoader;
	private Context context;
	private AlertDialog show;
	private ListView listview;
	public CarItemAdapter(Context context,ListView listview) {
		mInflater = LayoutInflater.from(context);
		this.syncImageLoader = new SyncImageLoader();
		this.context=context;
		this.listview=listview;
	}
	public void addCar(CarModel car){
		this.mModels.add(car);
	}
	/**
	 * Puts the car first unless one with the same id is already held; the int argument only
	 * selects this overload.
	 */
	public void addCar(CarModel car,int i){
		if(!isExisted(car)){
			mModels.add(0, car);
		}
	}
	public boolean isExisted(CarModel car){
		for(CarModel model:mModels){
			if(model.getId() == car.getId()){
				return true;
			}
		}
		return false;
	}
	/**
	 * Removal matches by CarModel equality, not by id as isExisted does.
	 */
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
	/**
	 * Empties the vector, swaps in a fresh one, then notifies so the rows vanish at once; lists
	 * already returned by getItems are separate copies and keep their contents.
	 */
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
	
	/**
	 * Returns a new list, so callers can change it without changing the adapter's order or size,
	 * though the CarModel objects are shared.
	 */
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
			convertView = mInflater.inflate(R.layout.car_list_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.car_list_item_img);
			holder.title = (TextView) convertView.findViewById(R.id.car_list_item_title);
			holder.credit = (TextView) convertView.findViewById(R.id.car_list_item_rongyuzhi);
			holder.ronyutubiao = (ImageView) convertView.findViewById(R.id.ronyutubiao);
			holder.publishaddress = (TextView) convertView.findViewById(R.id.car_list_item_publishaddress);
			holder.price = (TextView) convertView.findViewById(R.id.car_list_item_price);
			holder.time = (TextView) convertView.findViewById(R.id.car_list_item_publishtime);
			holder.danbao = (ImageView) convertView.findViewById(R.id.danbaologo);
			holder.danbao_text=(TextView)convertView.findViewById(R.id.danbaotext);
			convertView.setTag(holder);
		} else {
			holder = (CarViewHolder) convertView.getTag();
		}
		//下面调用标记数据，以及字符串，并且显示图片
		final CarModel model = this.mModels.get(position);
		// Null, empty or a value of at most 0.01 shows "面议"; otherwise the text is built as in
		// "12.5" giving "￥12.5万元". A price that is not numeric makes parseDouble throw.
		if(model.getPrice() == null || model.getPrice().length() == 0 || Double.parseDouble(model.getPrice()) <= 0.01){
			holder.price.setText("面议");
		}else{
			holder.price.setText("￥" + model.getPrice() + unit);
		}	
		String title = model.getBuyDate() + " " 
		+ model.getSeriesBrandCarStyle();
		
		
		
		title = StringUtil.stringFilter(StringUtil.ToDBC(title));
		holder.title.setText(title);
		// Both branches show the credit text and icon, and a zero credit is printed as "0".
		if (model.getCredit() == 0) {
			holder.credit.setText(String.valueOf(0));
			holder.credit.setVisibility(View.VISIBLE);
			holder.ronyutubiao.setVisibility(View.VISIBLE);
		} else {
			holder.credit.setText(String.valueOf(model.getCredit()));
			holder.credit.setVisibility(View.VISIBLE);
			holder.ronyutubiao.setVisibility(View.VISIBLE);
		}
		
		holder.publishaddress.setText(model.getLocation() + "/"
				+ model.getMileAge() + "万公里");
		holder.time.setText(model.getPublishDate());
		// Only an isDanbao of "1" shows the guarantee logo and the "保" mark; null or any other
		// value hides the logo with INVISIBLE, which keeps its space, and clears the mark.
		if(model.getIsDanbao() !=null){
			if(model.getIsDanbao().equals("1")){
				holder.danbao.setVisibility(View.VISIBLE);
				holder.danbao_text.setText("保");
			}else{
				holder.danbao.setVisibility(View.INVISIBLE);
				holder.danbao_text.setText("");
			}
		}else{
			holder.danbao.setVisibility(View.INVISIBLE);
			holder.danbao_text.setText("");
		}
		// The id tag is how imageLoadListener finds this row later, and clearing the drawable
		// stops a recycled row from showing the previous car's photo.
		holder.img.setTag(model.getId());
		holder.img.setImageDrawable(null);
		// Only addresses containing "jpg" are requested; others get the placeholder car drawable.
		if (model.getPhotoAddress() == null
				|| model.getPhotoAddress().trim().equals("")
				|| !model.getPhotoAddress().contains("jpg")) {
			holder.img.setImageResource(R.drawable.car);
		} else {
			
			Drawable d = syncImageLoader.loadImage(model.getId(), position,
					model.getPhotoAddress(), imageLoadListener);
			// A non-null result is shown at once; otherwise the placeholder stays until
			// onImageLoad or onError updates the row.
			if (d != null) {
				holder.img.setImageDrawable(d);
			} else {
				holder.img.setImageResource(R.drawable.car);
			}
			
		}
		

		return convertView;
	}

	/**
	 * Both callbacks look up the ImageView by the car id tag; if the row has scrolled away or been
	 * rebound to another car, no view matches and the result is dropped.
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
			// Loading is locked while the user drags or flings, and on idle it resumes only for
			// the rows then visible.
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
		public TextView time;
		public TextView credit;	
		public ImageView ronyutubiao;
		public ImageView danbao;
		public TextView danbao_text;
	}


}
