/*
 * Backs a Gallery of chosen images with an ordered list of path strings. The last entry is drawn
 * as an upload slot and every other entry as a removable thumbnail. Entries starting with "http"
 * load through Fresco and the rest through ImageLoader. Every change goes through the overridden
 * notifyDataSetChanged, which moves a "blank" entry to the end and reselects the gallery. first
 * and the remove button also edit YikouJiaFabuActivity.urlmap, which is expected to share the same
 * index order as sources.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.ui.YikouJiaFabuActivity;
import com.bradadex.view.ImageLoader;

import java.util.ArrayList;

/**
 * 发布页面图片适配器
 */
public class FaBuGallerySellCarImageAdapterYikouJia extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context context;
	private ArrayList<String> sources = new ArrayList<String>();
	private Gallery gallery;
	Typeface tf;
	/**
	 * One holder is shared by all getView calls and reassigned at the start of each, so it only
	 * describes the row being bound right now.
	 */
	ViewHolder holder = null;

	public FaBuGallerySellCarImageAdapterYikouJia(Context ctx, Gallery gallery) {
		mInflater = LayoutInflater.from(ctx);
		this.context = ctx;
		this.gallery = gallery;
		String fontPath = "font/xihei.TTF";
		tf = Typeface.createFromAsset(ctx.getAssets(), fontPath);

	}

	public void add(String path) {
		sources.add(path);
		notifyDataSetChanged();
	}

	/**
	 * Moves an existing path to the head of sources and its url to the head of urlmap; each list
	 * is only changed if it already holds the value, and only the first equal entry is moved.
	 */
	public void first(String path, String url) {
		if (sources.contains(path)) {
			sources.remove(path);
			notifyDataSetChanged();
			// Between the remove and this insert, notifyDataSetChanged has already pushed any
			// "blank" entry back to the end.
			sources.add(0, path);
			notifyDataSetChanged();
		}

		if (YikouJiaFabuActivity.urlmap.contains(url)) {
			YikouJiaFabuActivity.urlmap.remove(url);
			YikouJiaFabuActivity.urlmap.add(0, url);
		}

	}

	public void remove(String path) {
		sources.remove(path);
		notifyDataSetChanged();
	}

	public boolean containsUrl(String url) {
		return sources != null && sources.contains(url);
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
			convertView = mInflater
					.inflate(R.layout.itemlayoutyikoujia, null);
			holder.i = (SimpleDraweeView) convertView.findViewById(R.id.tukuimage);// 图片
			holder.imgremove = (ImageView) convertView
					.findViewById(R.id.removeimg);
			holder.shangchuanmiaosu = (TextView) convertView
					.findViewById(R.id.shangchuanmiaosu);
			holder.shengyuzhangshu = (TextView) convertView
					.findViewById(R.id.shengyuzhangshu);
			holder.shangchuanlayout = (RelativeLayout) convertView.findViewById(R.id.shangchuanlayout);
			holder.tupianlayout = (RelativeLayout) convertView.findViewById(R.id.tupianlayout);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			setfont1(holder.shangchuanmiaosu);
			setfont1(holder.shengyuzhangshu);
		} catch (Exception e) {
		}
		// The remaining count includes the trailing slot entry, e.g. 5 entries (4 images plus the
		// slot) shows 12.
		int temp = 17-sources.size();
		holder.shengyuzhangshu.setText("还可以上传"+temp+"张");
		final String url = sources.get(position);
		// The last entry becomes the upload slot, except at position 15: with 16 entries the
		// sixteenth is drawn as an image and no slot is shown.
		if (position == sources.size()-1 && position != 15) {
			holder.shangchuanlayout.setVisibility(View.VISIBLE);
			holder.tupianlayout.setVisibility(View.GONE);
		}else{
			holder.shangchuanlayout.setVisibility(View.GONE);
			holder.tupianlayout.setVisibility(View.VISIBLE);
			// Exceptions from loading are swallowed, so a bad path just leaves the view unchanged.
			if (url.startsWith("http")) {
				try {
					Uri uri = Uri.parse(url.trim());
					holder.i.setImageURI(uri);
				} catch (Exception e) {
				}
			} else {
				try {
					ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(url,
							holder.i);
				} catch (Exception e) {
				}
			}

			// The click handler uses the position from bind time and removes by index from both
			// lists, so urlmap stays aligned with sources only if they started aligned.
			final int pos = position;
			holder.imgremove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String path = sources.get(pos);
					sources.remove(path);
					// The size check skips the urlmap removal when urlmap has fewer entries than
					// the clicked index.
					if (YikouJiaFabuActivity.urlmap.size() > pos) {
						YikouJiaFabuActivity.urlmap.remove(pos);
					}
					notifyDataSetChanged();
				}
			});

		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// move the "blank" placeholder to the end, then select the last item
		for (int i = 0; i < sources.size(); i++) {
			// Only the first "blank" is moved; the break stops the loop from reaching it again
			// after it is appended.
			if (sources.get(i).equals("blank")) {
				sources.remove(i);
				sources.add("blank");
				break;
			}
		}
		gallery.setSelection(getCount());
		super.notifyDataSetChanged();

	}

	public final class ViewHolder {
		public SimpleDraweeView i;
		public ImageView imgremove;
		private TextView shengyuzhangshu;
		private TextView shangchuanmiaosu;
		private RelativeLayout shangchuanlayout;
		private RelativeLayout tupianlayout;
	}

	/**
	 * 设置字体为细黑
	 * 
	 * @param tv
	 */
	private void setfont1(TextView tv) {
		tv.setTypeface(tf);
	}
}
