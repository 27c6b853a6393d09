/*
 * Feeds a grid of photo slots from a list of strings: remote URLs, server-relative paths
 * containing "newimg", or local paths, plus a "blank" entry that acts as an add slot. The
 * overridden notifyDataSetChanged puts that blank at the front whenever fewer than five entries
 * are held, and getView maps each entry to an image source. Tapping an image reports its position,
 * or -1 for the blank, to the BianjiListener, while the delete icon removes the entry and
 * refreshes.
 */
package com.bradadex.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.listener.BianjiListener;
import com.bradadex.system.SystemConstant;
import com.bradadex.view.ImageLoader;

import java.util.ArrayList;

public class Newphotoshowadapter1 extends BaseAdapter {
	      private LayoutInflater mInflater;
	      /**
	       * source is public; getView's delete handler and notifyDataSetChanged both modify it in
	       * place.
	       */
	      public ArrayList<String> source = new ArrayList<String>();
		 public String choose="";
		private BianjiListener listener;
	      public Newphotoshowadapter1(Context context)
	      {
		            mInflater = LayoutInflater.from(context);
		      }
		
	      /**
	       * Only the list reference is replaced, with no refresh; the blank slot appears once
	       * notifyDataSetChanged is called.
	       */
	      public void setlist(ArrayList<String> list) {
			this.source = list;
		}
		public void setlistener(BianjiListener listener) {
			this.listener = listener;
		}
		
		
			      public int getCount()
			      {
				            return source.size();
				      }
			
			      /**
			       * Out-of-range positions return null instead of throwing.
			       */
			      public String getItem(int position)
			      {
				    	  if(position>=source.size()){
				    		  return null;
				    	  }
				    	  else {
				    		  return source.get(position);
				    	  }
				      }
			
			      public long getItemId(int position)
			      {
				            return position;
				      }
			
			      public View getView(final int position, View convertView, ViewGroup parent)
			      {
				            ViewHolder holder = null;
				            if (convertView == null)
				            {
						                convertView = mInflater.inflate(R.layout.grid_item_yingxiao, null);
						                holder = new ViewHolder();
						                holder.id_item_image = (SimpleDraweeView)convertView.findViewById(R.id.id_item_image);
						                holder.id_item_select = (ImageView)convertView.findViewById(R.id.id_item_select);
						                holder.picstate = (ImageView)convertView.findViewById(R.id.picstate);
						                holder.fengmianlayout = (RelativeLayout)convertView.findViewById(R.id.fengmianlayout);
						                holder.delete_car = (ImageView)convertView.findViewById(R.id.delete_car);
						                convertView.setTag(holder);
						            }
				            else
				            {
						                holder = (ViewHolder)convertView.getTag();
						            }
		
				            // 重置状态
				              holder.id_item_select.setVisibility(View.GONE);
				           	holder.picstate.setVisibility(View.GONE);
				           	final String model = getItem(position);
				           	
				           	// The blank entry gets a fixed resource image and no delete icon.
				           	if(model.equals("blank")){
				           		Uri uri = Uri.parse("res://com.hx.ui/2131232086");
				           		holder.id_item_image.setImageURI(uri);
				           		holder.delete_car.setVisibility(View.GONE);
				           	}
				           	else{
				           		
				           		holder.delete_car.setVisibility(View.VISIBLE);
				           		 if (model.contains("http://")) {
				           			 Uri uri = Uri.parse(model);
				           			 holder.id_item_image.setImageURI(uri);
			                 }
							else if(model.contains("newimg")){
				           			Uri uri = Uri.parse(SystemConstant.imageurl+model);
				           			holder.id_item_image.setImageURI(uri);
								}else if(!model.contains("faild")) {
									ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(
											model, holder.id_item_image);
								}else if(model.endsWith("faild")){//faild结束
									// strip the trailing "faild" marker to get the local path
									String path = model.substring(0,model.length() - 5);
									ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(
											path, holder.id_item_image);
								}
				           	
				           		 
				           	}
		           		holder.delete_car.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// position is captured at bind time. After removal, the override
								// re-adds the blank when fewer than five remain, so five photos
								// minus one become the blank plus four.
								source.remove(position);
								notifyDataSetChanged();
							}
						});
			holder.id_item_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener!=null){//if编辑监听
						if(model.equals("blank")) {
							listener.bianji(-1);
						}
						else {
							listener.bianji(position);
						}
					}
				}
			});
			return convertView;
		 }
			      public static class ViewHolder
			      {
				          public SimpleDraweeView id_item_image;
					public RelativeLayout fengmianlayout;
					public ImageView id_item_select;
				            private ImageView picstate;
						            private ImageView delete_car;
		
		
			      }
	            public void notifyDataSetChanged() {//# 更新
		                      // Example: ["a","b"] becomes ["blank","a","b"], while five real
		                      // entries get no blank, and a blank already at index 0 is not added
		                      // twice.
		                      if(source.size()<5&&(source.isEmpty()||!source.get(0).equals("blank"))) {
		                           	source.add(0, "blank");
		                       }
		                      super.notifyDataSetChanged();
		          }
		
	
	
	
}
