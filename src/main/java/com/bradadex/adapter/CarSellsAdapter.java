/*
 * Backs a list of CarSells rows that shows each seller's name and avatar and lets the user pick
 * one row. A click only records the row index in position1 and redraws the list. getView then
 * highlights that row and publishes its model to CarShowActivity.carsell. Avatars come from
 * SyncImageLoader. Each avatar ImageView is tagged with the model id, so imageLoadListener can
 * find the matching row when an image arrives later.
 */
package com.bradadex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CarSells;
import com.bradadex.ui.CarShowActivity;

import java.util.ArrayList;
import java.util.List;

public class CarSellsAdapter extends BaseAdapter {
	private static final String TAG = "CarItemAdapter";
	private LayoutInflater mInflater;
	private Context context;
	private boolean isCheck = false;
	private String unit = "万元";
	private AlertDialog show;
	private List<CarSells> carsellList = new ArrayList<CarSells>();
	private ListView listview;
	private SyncImageLoader syncImageLoader;

	public CarSellsAdapter(Context context, ListView listview,
			List<CarSells> carsellList) {
		mInflater = LayoutInflater.from(context);
		this.syncImageLoader = new SyncImageLoader();
		this.context = context;
		this.listview = listview;
		this.carsellList = carsellList;
	}

	@Override
	public int getCount() {
		return carsellList.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null instead of throwing. A negative position still
		// reaches list.get.
		if (position >= getCount())
			return null;
		return carsellList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Index of the selected row, shared by the click listeners and getView. -1 means no row is
	 * selected.
	 */
	int position1 = -1;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CarViewHolder holder;
		if (convertView == null) {
			holder = new CarViewHolder();
			convertView = mInflater.inflate(R.layout.row_contactsells, null);
			holder.sell_touxiang = (ImageView) convertView
					.findViewById(R.id.sell_touxiang);
			holder.sell_name = (TextView) convertView
					.findViewById(R.id.sell_name);
			holder.sell_select = (ImageView) convertView
					.findViewById(R.id.sell_select);
			holder.sellls = (RelativeLayout) convertView
					.findViewById(R.id.sellls);
			convertView.setTag(holder);
		} else {
			holder = (CarViewHolder) convertView.getTag();
		}
		final CarSells model = carsellList.get(position);
		// A null entry blanks the row and removes its click listener and avatar tag, so a recycled
		// view keeps nothing from the row it showed before.
		if (model == null) {
			// 如果此时，还没取到数据
			holder.sell_name.setText("");
			holder.sell_select.setBackgroundDrawable(null);
			holder.sell_touxiang.setTag(null);
			holder.sell_touxiang.setImageDrawable(null);
			holder.sellls.setOnClickListener(null);
		} else {
			holder.sell_name.setText(model.getName());

			holder.sellls.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only the index is stored here. The highlight and the write to
					// CarShowActivity.carsell happen in getView when notifyDataSetChanged rebinds
					// the rows.
					position1 = position;
					notifyDataSetChanged();
				}
			});

			// CarShowActivity.carsell is set each time the selected row is bound, including when
			// it scrolls back into view. The else branch clears the highlight that a recycled view
			// may still carry.
			if (position1 == position) {
				CarShowActivity.carsell = carsellList.get(position);
				holder.sell_select.setBackgroundResource(R.drawable.sell_select);
				holder.sell_name.setTextColor(Color.argb(255, 255, 148, 0));
			} else {
				holder.sell_select.setBackgroundDrawable(null);
				holder.sell_name.setTextColor(Color.BLACK);
			}

			// The id tag is what the listener searches for. Clearing the drawable stops a recycled
			// view from briefly showing another seller's avatar.
			holder.sell_touxiang.setTag(model.getId());
			holder.sell_touxiang.setImageDrawable(null);
			// Only non-blank photo strings containing "jpg" are loaded. For example, "a.png" goes
			// straight to the default avatar.
			if (model.getPhoto() != null && !model.getPhoto().trim().equals("")
					&& model.getPhoto().contains("jpg")) {
				Drawable d = syncImageLoader.loadImage(model.getId(), position,
						model.getPhoto(), imageLoadListener);
				// A null result shows the default avatar until imageLoadListener replaces it.
				if (d != null) {
					holder.sell_touxiang.setImageDrawable(d);
				} else {
					holder.sell_touxiang
							.setImageResource(R.drawable.default_avatar);
				}
			} else {
				holder.sell_touxiang.setImageResource(R.drawable.default_avatar);
			}
		}
		return convertView;
	}

	/**
	 * Both callbacks look up the ImageView by its id tag. If that row has scrolled away or been
	 * rebound to another id, the lookup finds nothing and the result is dropped.
	 */
	SyncImageLoader.OnImageLoadListener imageLoadListener = new SyncImageLoader.OnImageLoadListener() {

		@Override
		public void onImageLoad(Integer t, Integer position, Drawable drawable) {

			ImageView photo = (ImageView) listview.findViewWithTag(t);
			if (photo != null) {
				photo.setImageDrawable(drawable);
			}
		}

		@Override
		public void onError(Integer t, Integer position) {
			ImageView photo = (ImageView) listview.findViewWithTag(t);
			if (photo != null) {
				photo.setImageResource(R.drawable.default_avatar);
			}
		}

	};

	public static class CarViewHolder {
		public ImageView sell_touxiang;
		public ImageView sell_select;
		public TextView sell_name;
		public RelativeLayout sellls;
	}
}
