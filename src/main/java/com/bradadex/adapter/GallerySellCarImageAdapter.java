/*
 * Backs a Gallery of sell-car images in which position 0 is always drawn as the upload
 * placeholder. Remote images load through AsyncImageLoader, and local paths are decoded by
 * ImageUtil. Each getView builds a new fixed-size ImageView rather than reusing convertView, so
 * async callbacks always write to the view they were created for. Mutators append, move or remove
 * SellCarImage items and notify the Gallery each time.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.hx.ui.R;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.SystemUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class GallerySellCarImageAdapter extends BaseAdapter {
	private ArrayList<SellCarImage> sources = new ArrayList<SellCarImage>();
	private LayoutInflater mInflater;
	private int w;
	private int h;
	private Context context;
	
	private AsyncImageLoader asyncimageloader;
	private Gallery gallery;
	

	public GallerySellCarImageAdapter(Context context, Gallery gallery) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		
		asyncimageloader = new AsyncImageLoader();
		this.gallery = gallery;
		// For example, on a density of 2.0 these give w = 75 and h = 55.
		this.w = SystemUtil.px2dip(context, 150);
		this.h = SystemUtil.px2dip(context, 110);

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
	 * Reinserts at index 1, just after the position-0 placeholder. This requires at least one
	 * other item to remain after removal, or add(1, …) throws.
	 */
	public void first(SellCarImage item) {
		if (sources.contains(item)) {
			sources.remove(item);
			this.notifyDataSetChanged();
			sources.add(1, item);
			this.notifyDataSetChanged();
		}
	}

	public void remove(SellCarImage item) {
		sources.remove(item);
		this.notifyDataSetChanged();
	}
	
	/**
	 * Compares smallUrl only, stopping at the first match.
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
	 * Null entries are skipped. One notification is sent after all entries are appended.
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
		final ImageView i = new ImageView(context);
		i.setScaleType(ImageView.ScaleType.FIT_XY);
		// Size is 150×100 pixels, independent of w and h.
		i.setLayoutParams(new Gallery.LayoutParams(150, 100));
		SellCarImage item = sources.get(position);
		String url = item.smallUrl;
		// Position 0 is always the placeholder whatever its URL. Other items are remote if the URL
		// contains "http" anywhere.
		if (position != 0) {
			if (url.contains("http")) {
				Drawable d = asyncimageloader.loadDrawable(url, new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						// Remote images are set as the background, while local bitmaps are set as
						// the image drawable. A drawable returned at once is applied directly, and
						// otherwise the callback applies it later.
						i.setBackgroundDrawable(imageDrawable);
					}
				});
				
				if (d != null) {
					i.setBackgroundDrawable(d);
				}
							
			} else {
				Bitmap b = ImageUtil.getBitmap(url);
				i.setImageBitmap(b);
			}
		} else {
			i.setImageResource(R.drawable.upfile);
		}
		return i;
	}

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
