/*
 * Handles a single pick, a drill-down into a brand, or a multi-select of up to five brands.
 * setlist installs the rows and their letters, setchecked can then mark brands named in a filter,
 * and binding reads and writes the shared isCheckMap and checknum. The isalreadyshow flag switches
 * multi-select mode for every row at once and is reported to BianjiListener. getSections returns
 * each row's letter.
 */
package com.bradadex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.listener.BianjiListener;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarSerialDuoxuan;
import com.bradadex.ui.NewCarSerialSecondActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Brand list grouped by initial letter. With showall, row 0 is drawn as the header ("不限品牌" plus the
 * multi-select toggle), never as a brand. Choices go back to the activity with result code 9999.
 */
public class CarSerialItemAdapter extends  RecyclerView.Adapter<CarSerialItemAdapter.ViewHolder> {
	/**
	 * Must be registered before the header's multi-select toggle is tapped, because that handler
	 * calls bianji without a null check.
	 */
	private BianjiListener listener;
	
	private List<CarSerialDuoxuan> mModels = new ArrayList<CarSerialDuoxuan>();
	Activity activity ;
	private String[] sections;
	private boolean showall = true;
	private boolean showcheck = true;
	public CarSerialItemAdapter(Activity activity,boolean showall,boolean showcheck){
		this.activity = activity;
		this.showall = showall;
		this.showcheck = showcheck;
	}
	public void register(BianjiListener listener){
		this.listener = listener;
	}
	/**
	 * Keeps the caller's list and, when showall is set, inserts a placeholder at index 0 into that
	 * same list, so the caller's list grows by one. Each row, the placeholder included, is put in
	 * isCheckMap as unchecked, and sections[i] holds row i's letter ("A" for the placeholder).
	 * Entries from an earlier list are not removed from the map.
	 */
	public void setlist(List<CarSerialDuoxuan> list){
		this.mModels = list;
		if(showall){
			CarSerialDuoxuan car = new CarSerialDuoxuan();
			car.setLetter("A");
			list.add(0,car);
		}
		try{
			sections = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				isCheckMap.put(list.get(i), false);
				String key = list.get(i).getLetter();
				sections[i] = key;
			   }
		}catch(Exception e){
			
		}
	}
	/**
	 * Call after setlist; serial must be non-null. It is split on commas, and all spaces are
	 * removed from each part before it is compared with the titles. For example, "Audi, BMW"
	 * checks the rows titled "Audi" and "BMW" and adds 2 to checknum.
	 */
	public void setchecked(CarFilter car){ 
		String serial = car.getSerial();
		String[] split = serial.split(",");
		 for (int i = 0; i < mModels.size(); i++) {
	    	  for (int j = 0; j < split.length; j++) {
				if(split[j].trim().replaceAll(" ", "").equals(mModels.get(i).getTitle())){
					this.isCheckMap.put(mModels.get(i), true);
					checknum ++;
				}
			}
	     }
	}
	@Override
	public int getItemCount() {
		return mModels.size();
	}
	/**
	 * True while multi-select mode is on; the header toggle flips it, and every bind reads it to
	 * show or hide checkboxes.
	 */
	public boolean isalreadyshow = false;
	public Map<CarSerialDuoxuan,Boolean> isCheckMap = new HashMap<CarSerialDuoxuan, Boolean>();
	/**
	 * Count of checked brands, capped at 5 by the click handler; it is recomputed from isCheckMap
	 * whenever a brand row binds.
	 */
	public int checknum = 0;

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, int arg1) {
		try {
			final int position = arg1;
			final CarSerialDuoxuan model = mModels.get(position);
			
			if (showall && position == 0) {
				viewHolder.buxianpinpai.setVisibility(View.VISIBLE);
				viewHolder.bujutotal.setVisibility(View.GONE);
				if(showcheck){
					viewHolder.duoxuanlayout.setVisibility(View.VISIBLE);
				}else{
					viewHolder.duoxuanlayout.setVisibility(View.GONE);
				}
				viewHolder.duoxuanlayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Sends bianji(0) when leaving multi-select and bianji(1) when
							// entering it. The flag is then flipped, and a full rebind updates
							// every checkbox and the toggle label.
							if(isalreadyshow){//如果原来显示则隐藏
								listener.bianji(0);
							}else{//如果原来隐藏则显示
								listener.bianji(1);
							}
							isalreadyshow= !isalreadyshow;
							notifyDataSetChanged();
							
						}
				});	
				
				viewHolder.buxianpinpai.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// While multi-select is on, tapping the header does nothing. Otherwise it
						// returns "不限品牌" with an empty id and a null list under result 9999 and
						// closes the screen.
						if(showcheck&&isalreadyshow){
							
						}else{
							Intent intent = new Intent();
							intent.putExtra("carserialtitle", "不限品牌");
							intent.putExtra("carserialid", "");
							intent.putParcelableArrayListExtra("carseriallist", null);
							activity.setResult(9999, intent);
							activity.finish();
						}
					}
				});
			} else {
				try{
					// Recounting from the map on each bind keeps checknum equal to the real number
					// of checked rows after setchecked or earlier toggles, at the cost of one full
					// pass per bound row.
					checknum = 0;
					for (int i = 0; i < mModels.size(); i++) {
						CarSerialDuoxuan carSerialDuoxuan = mModels.get(i);
						if(carSerialDuoxuan!=null){
							if(isCheckMap!=null&&isCheckMap.containsKey(carSerialDuoxuan)){
								boolean booleanValue = isCheckMap.get(carSerialDuoxuan);
								if(booleanValue){
									checknum++;
								}
							}
						}
					}
					if(model!=null){
						if (isCheckMap!=null&&isCheckMap.containsKey(model)){
							boolean booleanValue = isCheckMap.get(model);
							if(booleanValue){
								viewHolder.checkbox.setImageResource(R.drawable.brand_choose_pre);
							}else{
								viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
							}
						}else{
							viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
						}
					}
				}catch(Exception e){
					
				}
				
				viewHolder.buxianpinpai.setVisibility(View.GONE);
				viewHolder.bujutotal.setVisibility(View.VISIBLE);
				String mobileLogo = model.getMobileLogo();
				// Every "##" and "#100#100" substring is removed and the result trimmed before
				// parsing; a null logo yields a null URI.
				Uri uri = mobileLogo == null ? null : Uri.parse(mobileLogo.replaceAll("##", "").replaceAll("#100#100", "").trim());
				viewHolder.logo.setImageURI(uri);
				viewHolder.name.setText(model.getTitle());
				String currentLetter = model.getLetter();
				// The first brand (position 1 under the showall header, else 0) compares against "",
				// so it always shows its letter bar.
				String previousLetter = (position >= (showall ? 2 : 1)) ? mModels.get(position - 1).getLetter() : "";
				if (!previousLetter.equals(currentLetter)) {
					viewHolder.alpha.setVisibility(View.VISIBLE);
					viewHolder.lettertoplayout.setVisibility(View.VISIBLE);
					viewHolder.alpha.setText(currentLetter);
				} else {
					viewHolder.alpha.setVisibility(View.GONE);
					viewHolder.lettertoplayout.setVisibility(View.GONE);
				}
			}
			// This runs for the header too, so its toggle text follows the current mode.
			if(isalreadyshow){
				viewHolder.duoxuantext.setText("取消多选");
				viewHolder.checkbox.setVisibility(View.VISIBLE);
			}else{
				viewHolder.duoxuantext.setText("多选");
				viewHolder.checkbox.setVisibility(View.GONE);
			}
			
			viewHolder.brandlayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// In multi-select mode, a tap unchecks a checked brand, or checks it unless 5
					// are already checked. With 5 checked, a sixth tap only shows the toast and
					// changes nothing. isCheckMap.get is unboxed, so the model must have been put
					// in the map by setlist.
					if(isalreadyshow){
						if(isCheckMap.get(model)){
							checknum--;
							viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
							isCheckMap.put(model, false);
						}else{
							if(checknum>=5){
								Toast.makeText(activity, "最多只能选择5个品牌", Toast.LENGTH_SHORT).show();
							}else{
								checknum++;
								viewHolder.checkbox.setImageResource(R.drawable.brand_choose_pre);
								isCheckMap.put(model, true);
							}
						}
					}else{
						// Outside multi-select, showcheck opens NewCarSerialSecondActivity with
						// request code 1 to pick inside the brand. Without showcheck, it returns
						// the brand id and title under result 9999 and finishes.
						if(showcheck){
							Intent intent = new Intent(activity, NewCarSerialSecondActivity.class);
							intent.putExtra("carserial", model);
							intent.putExtra("showall", showall);
							activity.startActivityForResult(intent, 1);
						}else{
							Intent intent = new Intent();
							intent.putExtra("carserialid", model.getId()+"");
							intent.putExtra("carserialtitle", model.getTitle());
							activity.setResult(9999, intent);
							activity.finish();
						}
					}
				}
			});
			
			
		} catch (Exception e) {
			
		}
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
		View  view = LayoutInflater.from(arg0.getContext()).inflate(R.layout.new_car_serial_list_item, arg0,false);
		ViewHolder mViewHolder = new ViewHolder(view);
		return mViewHolder;
	}
	 
	public class ViewHolder extends RecyclerView.ViewHolder {
		private RelativeLayout buxianpinpai;
		private LinearLayout bujutotal;
		private RelativeLayout duoxuanlayout;
		private TextView duoxuantext;
		private RelativeLayout lettertoplayout;
		private TextView alpha;
		private ImageView checkbox;
		private RelativeLayout brandlayout;
		private SimpleDraweeView  logo;
		private TextView name;
		public ViewHolder(View view) {
			super(view);
			buxianpinpai = (RelativeLayout) view.findViewById(R.id.buxianpinpai);
			bujutotal = (LinearLayout) view.findViewById(R.id.bujutotal);
			duoxuanlayout = (RelativeLayout) view.findViewById(R.id.duoxuanlayout);
			duoxuantext = (TextView) view.findViewById(R.id.duoxuantext);
			lettertoplayout = (RelativeLayout) view.findViewById(R.id.lettertoplayout);
			alpha = (TextView) view.findViewById(R.id.alpha);
			brandlayout = (RelativeLayout) view.findViewById(R.id.brandlayout);
			logo = (SimpleDraweeView ) view.findViewById(R.id.logo);
			name = (TextView) view.findViewById(R.id.name);
			checkbox = (ImageView) view.findViewById(R.id.checkbox);
		}
	}
	/**
	 * Returns null until setlist has run.
	 */
	public String[] getSections() {
		if(sections==null){
			return null;
		}
		return sections;
	}
}
