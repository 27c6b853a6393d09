/*
 * Backs a Gallery of images being prepared for upload, either remote URLs or local files. The item
 * in the last position is always drawn as the upload placeholder without a remove button. The
 * overridden notifyDataSetChanged moves the first "blank" entry to the end, then selects the last
 * real image. It runs after every mutation, so the placeholder stays last. Tapping an image's
 * remove button deletes it from both this adapter and SellCaInputActivity.urlmap at the same
 * position.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.hx.ui.R;
import com.bradadex.ui.SellCaInputActivity;
import com.bradadex.util.ImageUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

public class FaBuGallerySellCarImageAdapter extends BaseAdapter {
	private ArrayList<SellCarImage> sources = new ArrayList<SellCarImage>();
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * One holder field is shared by all getView calls and is overwritten on each bind. Anything
	 * that must outlive the call has to be copied into a local, as the download thread does with
	 * i.
	 */
	ViewHolder holder = null;
	private Gallery gallery;

	public FaBuGallerySellCarImageAdapter(Context context, Gallery gallery) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.gallery = gallery;
	}

	/**
	 * The first argument becomes picUrl and the second becomes smallUrl, which is the value
	 * getView displays.
	 */
	public void add(String url, String picurl) {
		SellCarImage item = new SellCarImage(url, picurl);
		sources.add(item);
		this.notifyDataSetChanged();
	}

	public void add(String url) {
		SellCarImage item = new SellCarImage(url, url);
		sources.add(item);
		this.notifyDataSetChanged();

	}

	public void add(SellCarImage item) {
		sources.add(item);
		this.notifyDataSetChanged();
	}

	/**
	 * Moves an existing item to the front. Each of the two notifications re-runs the placeholder
	 * move, so "blank" still ends up last. Items not in the list are ignored.
	 */
	public void first(SellCarImage item) {
		if (sources.contains(item)) {
			sources.remove(item);
			this.notifyDataSetChanged();
			sources.add(0, item);
			this.notifyDataSetChanged();
		}
	}

	public void remove(SellCarImage item) {
		sources.remove(item);
		this.notifyDataSetChanged();
	}

	/**
	 * Matches against smallUrl only, so an item added with different pic and small URLs is found
	 * by its display URL.
	 */
	public boolean containsUrl(String url) {
		if (sources != null) {
			Iterator it = sources.iterator();
			while (it.hasNext()) {
				SellCarImage items = (SellCarImage) it.next();
				if (items != null && items.smallUrl.equals(url)) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean contains(SellCarImage item) {
		return sources.contains(item);
	}

	/**
	 * Null entries are skipped. Notification happens once, after the whole list is appended.
	 */
	public void addList(ArrayList<SellCarImage> list) {
		if (list != null) {
			for (SellCarImage url : list) {
				if (url != null && !url.equals("")) {
					sources.add(url);
				}
			}
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return sources.size();
	}

	@Override
	public Object getItem(int position) {
		return sources.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.itemlayout, null);
			holder.i = (ImageView) convertView.findViewById(R.id.tukuimage);
			holder.imgremove = (ImageView) convertView
					.findViewById(R.id.removeimg);
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final SellCarImage item = sources.get(position);
		final String url = item.smallUrl;
		// The placeholder is picked by position, not by content, so whatever item is last is drawn
		// as the upload button.
		if (position == sources.size() - 1) {
			holder.i.setImageResource(R.drawable.upfil);
			holder.imgremove.setVisibility(View.GONE);
		} else {
			// Any URL containing "http" is downloaded on a new thread each time the row binds.
			// Other strings are read as local paths through ImageUtil.
			if (url.contains("http")) {
				// getHttpBitmap runs off the UI thread; the bitmap is set on the UI thread once the
				// download finishes or fails.
				final ImageView i = holder.i;
				new Thread(new Runnable() {
					@Override
					public void run() {
						final Bitmap bm = getHttpBitmap(url);
						gallery.post(new Runnable() {
							@Override
							public void run() {
								i.setImageBitmap(bm);
							}
						});
					}
				}).start();
			} else {
				Bitmap b = ImageUtil.getBitmap(url);
				holder.i.setImageBitmap(b);
			}
			// Captures the bound position. The click removes the item at that index from sources
			// and the matching entry from SellCaInputActivity.urlmap, then re-notifies.
			final int pos = position;
			holder.imgremove.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					SellCarImage url = sources.get(pos);
					sources.remove(url);
					SellCaInputActivity.urlmap.remove(pos);
					FaBuGallerySellCarImageAdapter.this.notifyDataSetChanged();
				}
			});
		}
		return convertView;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// keep the "blank" placeholder as the last item
		for (int i = 0; i < sources.size(); i++) {
			SellCarImage item = sources.get(i);
			String url = item.smallUrl;
			// Only the first "blank" is moved. It is replaced by a fresh blank item appended at
			// the end.
			if (url.equals("blank")) {
				sources.remove(i);
				SellCarImage item1 = new SellCarImage("blank", "blank");
				sources.add(item1);
				break;
			}
		}
		
		// Selects the last real image. For example, 5 items give selection 3. With 1 item the
		// selection is 1, and with 0 items it is 0.
		if (getCount() >= 2) {
			gallery.setSelection(getCount() - 2);
		} else {
			gallery.setSelection(getCount());
		}
		super.notifyDataSetChanged();
	}

	/**
	 * Blocking call, run only from the worker thread in getView. It uses a 6 s connect timeout and
	 * decodes at inSampleSize 2, which halves each dimension. Any exception is printed and null is
	 * returned.
	 */
	public Bitmap getHttpBitmap(String url) {
		URL myFileURL;
		Bitmap bitmap = null;
		try {
			myFileURL = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) myFileURL
					.openConnection();
			conn.setConnectTimeout(6000);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			InputStream is = conn.getInputStream();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inSampleSize = 2;
			bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
			

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;

	}

	public final class ViewHolder {
		public ImageView i;
		public ImageView imgremove;
	}

	/**
	 * picUrl holds the full-size location and smallUrl the displayed one. Both default to empty
	 * strings.
	 */
	public static class SellCarImage {
		public String picUrl = "";
		public String smallUrl = "";

		public SellCarImage(String picUrl, String smallUrl) {
			this.picUrl = picUrl;
			this.smallUrl = smallUrl;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public String getSmallUrl() {
			return smallUrl;
		}

		public void setSmallUrl(String smallUrl) {
			this.smallUrl = smallUrl;
		}

	}

}
