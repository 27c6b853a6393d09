/*
 * Lists the device's images from the media store, newest first, leaving out any path containing
 * "bradadex", and shows them in a grid with a checkbox on each cell. The adapter keeps a
 * per-position checked flag and adds or removes paths in the activity's shared mTempArry as boxes
 * are clicked. The choose-photos handler returns that list under "fileurls" with result code 3021.
 * If the selection exceeds the optional "temp" limit, it shows a toast instead and the activity
 * stays open.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;

public class FaBuMultiPhotoSelectActivity extends BaseActivity {
	private ImageAdapter imageAdapter;
	private DisplayImageOptions options;
	private ArrayList<String> imageUrls;
	/**
	 * Selection limit taken from the "temp" extra; -1 means any number of photos may be returned.
	 */
	private int temp = -1;
	TextView back;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_grid);
		String strImageName = "";
		String[] proj = { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media._ID };
		// managedQuery ties the cursor to this activity's lifecycle, and "datetaken DESC" puts the
		// newest photos first in imageUrls.
		Cursor imagecursor = managedQuery(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, null, null,
				"datetaken DESC");
		if (imageUrls == null) {
			imageUrls = new ArrayList<String>();
		}
		for (int i = 0; i < imagecursor.getCount(); i++) {
			imagecursor.moveToPosition(i);
			int columIndex = imagecursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			strImageName = imagecursor.getString(columIndex);
			// Skip images that this app saved itself
			boolean isAddThis = true;
			if (strImageName.contains("bradadex")) {
				isAddThis = false;
			}
			if (isAddThis) {
				imageUrls.add(strImageName);
			}
		}
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.car)
				.showImageForEmptyUri(R.drawable.car).cacheInMemory()
				.cacheOnDisc().build();
		Intent intenttemp = getIntent();
		temp = intenttemp.getIntExtra("temp", -1);
		imageAdapter = new ImageAdapter(this, imageUrls);
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(imageAdapter);
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	public class ImageAdapter extends BaseAdapter {
		Context mContext;
		LayoutInflater mInflater;
		/**
		 * Keyed by grid position. The constructor seeds false for every image, so
		 * map.get(position) in getView always has a value to unbox.
		 */
		HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();

		public ImageAdapter(Context context, ArrayList<String> imageList) {
			mContext = context;
			mInflater = LayoutInflater.from(mContext);

			for (int i = 0; i < imageList.size(); i++) {
				map.put(i, false);
			}
		}

		public ArrayList<String> getCheckedItems() {
			return mTempArry;
		}

		@Override
		public int getCount() {
			// Reads the same imageUrls list the constructor saw, so every position counted here
			// has an entry in map.
			return imageUrls.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final CarViewHolder holder1;
			if (convertView == null) {
				holder1 = new CarViewHolder();
				convertView = mInflater.inflate(R.layout.row_multiphoto_item,
						null);
				holder1.mCheckBox = (CheckBox) convertView
						.findViewById(R.id.checkBox1);
				convertView.setTag(holder1);
			} else {
				holder1 = (CarViewHolder) convertView.getTag();
			}
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.imageView1);
			imageLoader.displayImage("file://" + imageUrls.get(position),
					imageView, options);
			// Rows are recycled, so the checkbox is reset from map rather than left showing the
			// state of the position it last displayed.
			holder1.mCheckBox.setChecked(map.get(position));
			final CarViewHolder holder = holder1;
			// The listener is replaced on every bind so the click acts on the row's current
			// position, not the one it was first created for.
			holder.mCheckBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (map.get(position)) {
						// Unchecking removes the path and checking appends it. For example,
						// checking positions 3 then 5 gives [path3, path5], and unchecking 3
						// leaves [path5].
						for (int i = 0; i < mTempArry.size(); i++) {
							if (mTempArry.get(i).equals(
									imageUrls.get(position))) {
								mTempArry.remove(i);
							}
						}
						map.put(position, false);
						holder.mCheckBox.setChecked(false);
					} else {
						mTempArry.add(imageUrls.get(position));
						map.put(position, true);
						holder.mCheckBox.setChecked(true);
					}
					Log.i("mTempArrymTempArrymTempArry", mTempArry.size()
							+ "===2");
				}
			});
			return convertView;
		}
	}

	public static class CarViewHolder {
		public CheckBox mCheckBox;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Selected file paths in click order, filled by the adapter and returned by
	 * btnChoosePhotosClick.
	 */
	ArrayList<String> mTempArry = new ArrayList<String>();

	public void btnChoosePhotosClick(View v) {
		// With temp = 3, four selections show the "at most 3 images" toast, while three selections
		// are returned. With temp = -1, any count passes.
		if (temp != -1 && mTempArry.size() > temp) {
			Toast.makeText(context, "最多只能选择" + temp + "张图片", Toast.LENGTH_SHORT)
					.show();
		} else {
			Intent intent = new Intent();
			Bundle b = new Bundle();
			Log.i("mTempArrymTempArrymTempArry", mTempArry.size() + "===1");
			b.putStringArrayList("fileurls", mTempArry);
			intent.putExtras(b);
			// The caller must check for result code 3021 and read the paths from the "fileurls"
			// extra.
			setResult(3021, intent);
			finish();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The push and statistics services are told when this activity enters and leaves the
		// foreground, paired with the calls in onPause.
		XGPushManager.onActivityStarted(this);

		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		XGPushManager.onActivityStoped(this);

		StatService.onPause(this);
	}

	@Override
	public void finish() {
		super.finish();

	}
}
