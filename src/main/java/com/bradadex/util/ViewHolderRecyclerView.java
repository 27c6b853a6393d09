/*
 * RecyclerView holder that looks up each child view by id once and caches it in a SparseArray. Its
 * chainable setters fetch the view through getView and return this. Image setters resolve relative
 * paths against SystemConstant.imageurl and choose Fresco or Universal Image Loader by view type.
 * The adapter field is set by createViewHolder and is not otherwise used here.
 */
package com.bradadex.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradadex.system.SystemConstant;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * RecyclerView 通用的 ViewHolder: 按 id 缓存子 View，并提供常用的设置方法。
 */
public class ViewHolderRecyclerView extends RecyclerView.ViewHolder {

	/**
	 * Cache keyed by view id, filled lazily by getView.
	 */
	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;
	private final Context mContext;
	public MultiItemTypeAdapterRecyclerView adapter;

	public ViewHolderRecyclerView(Context context, View itemView) {
		super(itemView);
		mContext = context;
		mConvertView = itemView;
	}

	public static ViewHolderRecyclerView createViewHolder(Context context, ViewGroup parent, int layoutId,
			MultiItemTypeAdapterRecyclerView adapter) {
		// attachToRoot false lets RecyclerView add the view itself while the parent's layout
		// params are still used.
		View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		ViewHolderRecyclerView holder = new ViewHolderRecyclerView(context, itemView);
		holder.adapter = adapter;
		return holder;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			// An id that is not found stores null, so the next call searches for it again.
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// Unchecked cast: a mismatched type fails with ClassCastException at the caller's
		// assignment.
		return (T) view;
	}

	public View getConvertView() {
		return mConvertView;
	}

	public ViewHolderRecyclerView setText(int viewId, String text) {
		TextView tv = getView(viewId);
		tv.setText(text);
		return this;
	}

	public ViewHolderRecyclerView setVisible(int viewId, int visibility) {
		getView(viewId).setVisibility(visibility);
		return this;
	}

	public ViewHolderRecyclerView setImageResource(int viewId, int resId) {
		ImageView view = getView(viewId);
		view.setImageResource(resId);
		return this;
	}

	public ViewHolderRecyclerView setImageDrawable(int viewId, Drawable drawable) {
		ImageView view = getView(viewId);
		view.setImageDrawable(drawable);
		return this;
	}

	/** fresco 显示图片；不以 http 开头的地址(非 res/file)前面加图片服务器地址 */
	public ViewHolderRecyclerView setfrescoimage(int viewId, String url) {
		SimpleDraweeView view = getView(viewId);
		view.setImageURI(Uri.parse(fullUrl(url)));
		return this;
	}

	/** 显示网络图片 */
	public ViewHolderRecyclerView setImageURL(int viewId, String url) {
		View view = getView(viewId);
		// SimpleDraweeView is tested first because it is itself an ImageView; other view types are
		// left unchanged.
		if (view instanceof SimpleDraweeView) {
			((SimpleDraweeView) view).setImageURI(Uri.parse(fullUrl(url)));
		} else if (view instanceof ImageView) {
			ImageLoader.getInstance().displayImage(fullUrl(url), (ImageView) view);
		}
		return this;
	}

	private static String fullUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		// Any scheme, such as http, https, file or res, is kept as is; "a/b.jpg" becomes
		// SystemConstant.imageurl + "a/b.jpg", and empty input gives "".
		if (url.contains("://")) {
			return url;
		}
		return SystemConstant.imageurl + url;
	}

	public ViewHolderRecyclerView setOnClickListener(int viewId, View.OnClickListener listener) {
		getView(viewId).setOnClickListener(listener);
		return this;
	}

	/** "1" 为选中的橙色，其它为灰色 */
	public ViewHolderRecyclerView setTextColor(int viewId, String type) {
		TextView tv = getView(viewId);
		// Null or any value other than "1" gives gray.
		tv.setTextColor("1".equals(type) ? Color.rgb(255, 102, 0) : Color.rgb(153, 153, 153));
		return this;
	}

	/** 颜色值 */
	public ViewHolderRecyclerView setTextColor(int viewId, int color) {
		TextView tv = getView(viewId);
		tv.setTextColor(color);
		return this;
	}

	public ViewHolderRecyclerView setTextColorGray(int viewId) {
		TextView tv = getView(viewId);
		tv.setTextColor(Color.rgb(153, 153, 153));
		return this;
	}

	public ViewHolderRecyclerView setTextColorRGB(int viewId) {
		TextView tv = getView(viewId);
		tv.setTextColor(Color.rgb(255, 102, 0));
		return this;
	}

	public ViewHolderRecyclerView setTextColorRGBBlack(int viewId) {
		TextView tv = getView(viewId);
		tv.setTextColor(Color.rgb(51, 51, 51));
		return this;
	}

	public ViewHolderRecyclerView setTextColorBlackSmall(int viewId) {
		TextView tv = getView(viewId);
		tv.setTextColor(Color.rgb(51, 51, 51));
		// setTextSize(float) uses sp units, so this is 12 sp.
		tv.setTextSize(12);
		return this;
	}

	/** 选中状态 (背景用 selector 区分) */
	public ViewHolderRecyclerView setSelectedRelativeLayout(int viewId, boolean selected) {
		// setSelected also passes the selected state down to a ViewGroup's children.
		getView(viewId).setSelected(selected);
		return this;
	}

	public ViewHolderRecyclerView setSelectedLinearlayout(int viewId, boolean selected) {
		getView(viewId).setSelected(selected);
		return this;
	}
}
