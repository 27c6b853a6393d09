/*
 * Backs the Gallery of photos chosen for a car listing. The last item is the add-photo slot, and
 * earlier items are http addresses or local paths. The list is kept parallel by index with the
 * static SellCaInputActivityNew.urlmap, and both first and the remove button change both lists, so
 * their indices must line up. notifyDataSetChanged is overridden to keep a "blank" entry at the
 * end and to scroll the gallery before the normal refresh.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.ui.SellCaInputActivityNew;
import com.bradadex.view.ImageLoader;

import java.util.ArrayList;

public class FaBuGallerySellCarImageAdapterNew extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	private Gallery gallery;
	private ArrayList<String> sources;
	{
		sources = new ArrayList<String>();
	}

	public FaBuGallerySellCarImageAdapterNew(Context context, Gallery gallery) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.gallery = gallery;
	}

	public void add(String url) {
		sources.add(url);
		notifyDataSetChanged();
	}

	/**
	 * Moves url to the front of the gallery and relpath to the front of urlmap, each only if
	 * present, so the photo becomes first in both lists.
	 */
	public void first(String url, String relpath) {
		if (sources.contains(url)) {
			sources.remove(url);
			notifyDataSetChanged();
			sources.add(0, url);
			notifyDataSetChanged();
		}
		if (SellCaInputActivityNew.urlmap.contains(relpath)) {
			SellCaInputActivityNew.urlmap.remove(relpath);
			SellCaInputActivityNew.urlmap.add(0, relpath);
		}
	}

	public void remove(String url) {
		sources.remove(url);
		notifyDataSetChanged();
	}

	public boolean containsUrl(String url) {
		if (sources != null && sources.contains(url)) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public int getCount() {
		return sources.size();
	}

	@Override
	public Object getItem(int index) {
		return sources.get(index);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}
    ViewHolder holder=null;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if(convertView==null){
			holder=new ViewHolder();
			convertView=mInflater.inflate(R.layout.itemlayout, null);
			holder.i=(SimpleDraweeView)convertView.findViewById(R.id.tukuimage);
			holder.imgremove=(ImageView)convertView.findViewById(R.id.removeimg);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		String url = (String) getItem(position);
		// The last item always renders as the upload slot with no remove button, whatever its
		// value. Earlier items load http addresses through the drawee view and anything else
		// through ImageLoader, and load errors are swallowed.
		if(position == (sources.size()-1)){
			holder.i.setBackgroundResource(R.drawable.upfil);
			holder.imgremove.setVisibility(View.GONE);
		} else {
			// Clears the upload background that a recycled slot row may still carry.
			holder.i.setBackgroundResource(0);
			holder.imgremove.setVisibility(View.VISIBLE);
			if (url.startsWith("http")) {
				try {
					Uri uri = Uri.parse(url.trim());
					holder.i.setImageURI(uri);
				} catch (Exception e) {
				}
			} else {
				try {
					ImageLoader.getInstance(3,ImageLoader.Type.LIFO).loadImage(url, holder.i);
				} catch (Exception e) {
				}
			}
			int pos=position;
			holder.imgremove.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Removes the photo by value from sources and by index pos from urlmap,
					// guarded by urlmap's size. The overridden refresh then moves "blank" back to
					// the end.
					String url = (String) getItem(pos);
					sources.remove(url);
					if(SellCaInputActivityNew.urlmap.size()>pos){
						SellCaInputActivityNew.urlmap.remove(pos);
					}
					notifyDataSetChanged();
				}
			});
		}
		
		return convertView;
	}
	public final class ViewHolder {
		public SimpleDraweeView i;
		public ImageView imgremove;
	}
	/**
	 * Only the first "blank" found is moved. With two or more items, the gallery selects the
	 * second to last, the final photo before the slot; for example, 4 items select index 2. With
	 * fewer items it selects getCount(), which is 0 or 1.
	 */
	@Override
	public void notifyDataSetChanged() {
		// 把占位项"blank"移到末尾
		for(int i = 0;i<sources.size();i++){
			if(sources.get(i).equals("blank")){
				sources.remove(i);
				sources.add("blank");
				break;
			}
		}
		
		
		
		if (getCount() >= 2) {
			gallery.setSelection(getCount() - 2);
		} else {
			gallery.setSelection(getCount());
		}
		super.notifyDataSetChanged();
	}

}
