package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.listener.BianjiListener;
import com.bradadex.system.SystemConstant;
import com.bradadex.view.ImageLoader;

import java.util.ArrayList;

public class Newphotozhongcaiadapter extends BaseAdapter {
	private ArrayList<String> source = new ArrayList<String>();
	/**
	 * Starts empty and is set to the clicked entry by the click handler, so it holds the last
	 * non-blank entry clicked.
	 */
	public String choose = "";
	private BianjiListener listener;
	private LayoutInflater mInflater;

	public Newphotozhongcaiadapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void setlist(ArrayList<String> strs) {
		// Stores the caller's list reference itself, so later changes the caller makes to that
		// list appear once the grid rebinds.
		source = strs;
	}

	public void setlistener(BianjiListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return source.size();
	}

	@Override
	public String getItem(int paramInt) {
		// Indices at or past the end give null instead of throwing.
		if ((paramInt >= source.size())) {
			return null;
		}
		return source.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public android.view.View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up only when a row is first inflated; a recycled row reuses the
		// holder kept in its tag, so each bind must reset every view it changes.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.grid_item, null);
			holder.id_item_image = (SimpleDraweeView) convertView
					.findViewById(R.id.id_item_image);
			holder.id_item_select = (ImageView) convertView
					.findViewById(R.id.id_item_select);
			holder.picstate = (ImageView) convertView
					.findViewById(R.id.picstate);
			holder.fengmianlayout = (RelativeLayout) convertView
					.findViewById(R.id.fengmianlayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.id_item_select.setVisibility(View.GONE);
		final String model = getItem(position);
		if (model.equals("blank")) {
			holder.id_item_image
					.setBackgroundResource(R.drawable.photo_upload);
			holder.picstate.setVisibility(View.GONE);
		} else {
			holder.picstate.setVisibility(View.VISIBLE);
			if (model.contains("http://")) {
				Uri uri = Uri.parse(model);
				holder.id_item_image.setImageURI(uri);
				holder.picstate
						.setBackgroundResource(R.drawable.already_upload);
			} else if (model.contains("newimg")) {
				Uri uri = Uri.parse(SystemConstant.imageurl + model);
				holder.id_item_image.setImageURI(uri);
				holder.picstate
						.setBackgroundResource(R.drawable.already_upload);
			} else if (model.contains("faild")) {
				if (model.endsWith("faild")) {
					// Drops the five-character "faild" suffix to get the path to load, e.g.
					// "a.jpgfaild" becomes "a.jpg".
					String newmodel = model.substring(0, model.length() - 5);
					ImageLoader.getInstance(3, ImageLoader.Type.LIFO)
							.loadImage(newmodel, holder.id_item_image);
					holder.picstate
							.setBackgroundResource(R.drawable.upload_failure);
				}
			} else {
				ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(model,
						holder.id_item_image);
				holder.picstate
						.setBackgroundResource(R.drawable.notyet_upload);
			}

		}
		holder.id_item_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// A blank cell reports -1, so the listener can tell an add-photo click from a
					// click on a real photo; position and model are captured when the row is
					// bound.
					if (model.equals("blank")) {
						listener.bianji(-1);
					} else {
						choose = source.get(position);
						listener.bianji(position);
					}
				}
			}
		});
		return convertView;
	}

	public static class ViewHolder {
		public SimpleDraweeView id_item_image;
		public ImageView id_item_select;
		private ImageView picstate;// 照片的上传状态
		public RelativeLayout fengmianlayout;// 设为封面的标签
	}
}
