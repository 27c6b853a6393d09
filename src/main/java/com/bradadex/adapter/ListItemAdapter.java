/*
 * Shows CodeItem entries as rows of label, name and value text for a ListView. The layout is
 * chosen by type: 1 uses list_item, and any other value uses list_item_left. islink decides
 * whether the trailing triangle icon is visible. The shorter constructors fill in defaults and
 * pass on to the five-argument one, and each row's widgets are kept in a ViewHolder stored in the
 * row's tag.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.system.CodeItem;
import com.bradadex.view.AlwaysMarqueeTextView;

import java.util.ArrayList;

public class ListItemAdapter extends BaseAdapter {
	
	private static final String TAG = "ListItemAdapter";
	
	private LayoutInflater mInflater;
	
	private ArrayList<CodeItem> source = new ArrayList<CodeItem>();
	
	private boolean isshowvalue = false;
	private boolean islink = true;
	
	private int type = 1;
	
	/**
	 * Uses islink true and type 1.
	 */
	public ListItemAdapter(Context context, ArrayList<CodeItem> List){
		this(context, List, false);
	}
	
	public ListItemAdapter(Context context, ArrayList<CodeItem> List,boolean isshowvalue){
		this(context, List, false,true);
	}
	
	public ListItemAdapter(Context context, ArrayList<CodeItem> List,boolean isshowvalue,boolean islink){
		this(context, List, isshowvalue, islink, 1);
	}
	
	public ListItemAdapter(Context context, ArrayList<CodeItem> List,boolean isshowvalue,boolean islink, int type){
		this.mInflater = LayoutInflater.from(context);
		// The list is kept by reference, so later changes to it are seen on the next getCount or
		// getView.
		this.source = List;
		this.isshowvalue = isshowvalue;
		this.islink = islink;
		this.type = type;
	}

	@Override
	public int getCount() {
		return source.size();
	}

	@Override
	public CodeItem getItem(int position) {
		// ArrayList.get throws for a position outside the list.
		return source.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if(convertView==null){
			// The layout and the triangle visibility are set only when a row is first inflated. A
			// recycled row already carries them, which is consistent because type and islink are
			// fixed for the adapter's lifetime.
			if(type==1){
				convertView = mInflater.inflate(R.layout.list_item,null);
			}else{
				convertView = mInflater.inflate(R.layout.list_item_left,null);
			}
			vh = new ViewHolder();
			vh.label = (TextView)convertView.findViewById(R.id.label);
			vh.name = (TextView)convertView.findViewById(R.id.name);
			vh.value = (AlwaysMarqueeTextView)convertView.findViewById(R.id.value);
			vh.triangle = (ImageView)convertView.findViewById(R.id.triangle);
			if(islink){
				vh.triangle.setVisibility(View.VISIBLE);
			}else{
				vh.triangle.setVisibility(View.GONE);
			}
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		CodeItem ci = source.get(position);
		vh.label.setText(ci.getLabel());
		vh.name.setText(ci.getName());
		vh.value.setText(ci.getValue());
		return convertView;
	}
	
	private class ViewHolder {
		TextView label;
		TextView name;
		AlwaysMarqueeTextView value;
		ImageView triangle;
	}

}
