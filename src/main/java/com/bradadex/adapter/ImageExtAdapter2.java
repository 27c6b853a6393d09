package com.bradadex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.hx.ui.R;
import com.bradadex.view.MyImageViewExt;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ImageExtAdapter2 extends BaseAdapter {

	private LayoutInflater mInflater;
	private int w;
	private int h;
	private Context context;
	private ArrayList<String> sources;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private AsyncImageLoader asyncimageloader;
	int mGalleryItemBackground;
	private int displayWidth;
	private int displayHeight;
	private DisplayImageOptions options;

	public ImageExtAdapter2(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.asyncimageloader = new AsyncImageLoader();
		sources = new ArrayList<String>();
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.car) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.car) // 设置图片Uri为空或是错误的时候显示的图片
				.cacheInMemory() // 设置下载的图片是否缓存在内存中
				.cacheOnDisc() // 设置下载的图片是否缓存在SD卡中
				.build();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		this.displayWidth = wm.getDefaultDisplay().getWidth();
		this.w = Integer.parseInt(String.valueOf(displayWidth / 2)) - 30;
		// w*2 is divided by 3 as integers before widening. For example, w = 331 gives 662/3 = 220,
		// so h = 220.
		double hh = w * 2 / 3;

		this.h = (int) Math.floor(hh);

	}

	public void add(String url) {
		sources.add(url);

		this.notifyDataSetChanged();

	}

	/**
	 * Takes an array, skipping null and empty entries. It logs the first element and each accepted
	 * entry, then notifies once.
	 */
	public void addList(String url[]) {
		if (url != null && url.length > 0) {
			Log.i("tupianlisttupianlist",url[0] + "]listlist]]");
		}
		if (url != null) {
			
			for (String u : url) {
				if (u != null && !u.equals("")) {
					Log.i("tupianlisttupianlist",u + "urlurllistlist]]");
					sources.add(u);
				}
			}
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Does not notify. The next add or addList refreshes the Gallery.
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
		Log.i("tupianlisttupianlist",url + "====");
		if (url.startsWith("http")) {
			Log.i("tupianlisttupianlist","1====");
			imageLoader.displayImage(url, i, options);
		} else {
			Log.i("tupianlisttupianlist","2====");
			imageLoader.displayImage("file://" + url, i, options);
		}
		return i;
	}

}
