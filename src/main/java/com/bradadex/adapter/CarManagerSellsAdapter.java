/*
 * Feeds a ListView with entries that each show an avatar, a name, a mobile number and actions
 * chosen by the bind flag: a delete button, or approve and reject buttons. The caller supplies
 * rows through setlist. Each click goes out through CarFriendsListener with the row position.
 * Reject and delete first ask for confirmation through DialogHelper.
 */
package com.bradadex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.listener.CarFriendsListener;
import com.bradadex.model.ManageSell;
import com.bradadex.view.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class CarManagerSellsAdapter extends BaseAdapter {
	/**
	 * Starts empty so getCount is 0 before setlist runs; it must never be set to null, because
	 * getCount calls size() on it.
	 */
	private List<ManageSell> list = new ArrayList<ManageSell>();
	private static final String TAG = "CarItemAdapter";
	private LayoutInflater mInflater;
	private Context context;
	private String unit = "万元";
	private ListView listview;
	private AlertDialog show;
	/**
	 * The listener may be null; every click handler checks it before calling.
	 */
	public CarManagerSellsAdapter(Context context,ListView listchatselllist,CarFriendsListener listener) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.listview = listchatselllist;
		this.listener = listener;
	}
	CarFriendsListener listener;
	/**
	 * Keeps the given list object itself and does not notify the view, so the caller must trigger
	 * the redraw after calling this.
	 */
	public void setlist(List<ManageSell> list){
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null instead of throwing.
		if (position < getCount()) {
			return list.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		CarViewHolder holder;
		// A new row view is inflated only when there is no view to reuse; its child lookups are
		// cached in a CarViewHolder stored as the view's tag, so reused views skip findViewById.
		if (view == null) {
			holder = new CarViewHolder();
			view = mInflater.inflate(R.layout.car_sells_item, null);
			holder.touxiang = (ImageView) view.findViewById(R.id.touxiang);
			holder.mobile = (TextView) view.findViewById(R.id.mobile);
			holder.mingchen = (TextView) view.findViewById(R.id.mingchen);
			holder.shanchu_layout = (RelativeLayout) view.findViewById(R.id.shanchu_layout);
			holder.weitongguo_layout = (RelativeLayout) view.findViewById(R.id.weitongguo_layout);
			holder.tongguo_layout = (RelativeLayout) view.findViewById(R.id.tongguo_layout);
			view.setTag(holder);
		} else {
			holder = (CarViewHolder) view.getTag();
		}
		final ManageSell sell = list.get(position);
		if(sell==null){
			return null;
		}else{
			// Bind "1" shows only delete; "0" or any other non-null value shows approve and
			// reject. A null bind leaves the three buttons as the reused view last had them.
			String bind = sell.getBind();
			if(bind!=null){
				if(bind.equals("1")){//已经绑定可进行删除
					holder.weitongguo_layout.setVisibility(View.INVISIBLE);
					holder.tongguo_layout.setVisibility(View.INVISIBLE);
					holder.shanchu_layout.setVisibility(View.VISIBLE);
				}else if(bind.equals("0")){//未绑定改人的数据可进行同意或者不通过
					holder.weitongguo_layout.setVisibility(View.VISIBLE);
					holder.tongguo_layout.setVisibility(View.VISIBLE);
					holder.shanchu_layout.setVisibility(View.INVISIBLE);
				}else{
					holder.weitongguo_layout.setVisibility(View.VISIBLE);
					holder.tongguo_layout.setVisibility(View.VISIBLE);
					holder.shanchu_layout.setVisibility(View.INVISIBLE);						
				}
			}
		}
		// Listeners are set again on every call so that each one captures this row's position, not
		// the position the reused view showed before.
		holder.tongguo_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(listener!=null){
					listener.tongguo(position);
				}
			}
		});
		// After confirmation, reject reports through listener.shanchu, the same callback the
		// delete button uses below.
		holder.weitongguo_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				DialogHelper.Confirm(context, R.string.dialog_tips, R.string.butongguo, R.string.dialog_ok, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						if(listener!=null){
							listener.shanchu(position);
						}
					}
				},R.string.dialog_cancle,null);
			}
		});
		holder.shanchu_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				DialogHelper.Confirm(context, R.string.dialog_tips, R.string.shanchu, R.string.dialog_ok, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						if(listener!=null){
							listener.shanchu(position);
						}
					}
				},R.string.dialog_cancle,null);
			}
		});
		holder.mobile.setText("手机号码: "+sell.getMobile());
		holder.mingchen.setText(sell.getName());
		// A null or empty photo clears the avatar so a reused row doesn't keep the previous
		// person's image. A parse failure is swallowed and leaves the image as it was.
		if(!TextUtils.isEmpty(sell.getPhoto())){
			try{
			Uri uri = Uri.parse(sell.getPhoto());
			holder.touxiang.setImageURI(uri);
			}catch(Exception e){
				
			}
		}else{
			holder.touxiang.setImageDrawable(null);
		}
		return view;
	}

	public static class CarViewHolder {
		public ImageView touxiang;
		private TextView mingchen;
		private TextView mobile;
		private RelativeLayout shanchu_layout;
		private RelativeLayout weitongguo_layout;
		private RelativeLayout tongguo_layout;

	}
}
