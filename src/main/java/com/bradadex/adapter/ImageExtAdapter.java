/*
 * Shows a list of image URLs in a Gallery, one full-size MyImageViewExt per item, loaded through
 * AsyncImageLoader. A drawable returned at once is applied immediately. Otherwise the loader's
 * callback sets it on the view created in that getView call.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.bradadex.view.MyImageViewExt;

import java.util.ArrayList;

public class ImageExtAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private int w;
	private int h;
	private Context context;
	private ArrayList<String> sources;
	private AsyncImageLoader asyncimageloader;
	int mGalleryItemBackground;
	private int displayWidth;
	private int displayHeight;

	public ImageExtAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.asyncimageloader = new AsyncImageLoader();
		sources = new ArrayList<String>();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		this.displayWidth = wm.getDefaultDisplay().getWidth();
		// For example, a 720 px wide display gives w = 330. Then w*2/3 is integer division, 660/3
		// = 220, so h = 220 and Math.floor changes nothing.
		this.w = Integer.parseInt(String.valueOf(displayWidth / 2)) - 30;
		double hh = w * 2 / 3;

		this.h = (int) Math.floor(hh);

	}

	public void add(String url) {
		sources.add(url);

		this.notifyDataSetChanged();

	}

	/**
	 * Null and empty strings are skipped. One notification is sent after the loop.
	 */
	public void addList(ArrayList<String> list) {
		if (list != null) {
			for (String url : list) {
				if (url != null && !url.equals("")) {
					sources.add(url);
				}
			}
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Does not notify. The Gallery updates on the next add, addList or an external
	 * notifyDataSetChanged.
	 */
	public void clear() {
		if (sources != null) {
			sources.clear();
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
		// Every position reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MyImageViewExt i = new MyImageViewExt(context);
		i.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		String url = sources.get(position);

		Drawable d = asyncimageloader.loadDrawable(url, new AsyncImageLoader.ImageCallback() {
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {

				i.setImageDrawable(imageDrawable);

			}
		});

		if (d != null) {

			i.setImageDrawable(d);
		}

		return i;
	}

}
