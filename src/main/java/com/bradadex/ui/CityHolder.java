/*
 * Holds the child views of one list row, each looked up once by id in the constructor. Code
 * binding data can then set them through these fields without searching the view tree again. The
 * fields are package-private and are not reassigned after construction.
 */
package com.bradadex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

class CityHolder extends RecyclerView.ViewHolder{
		  TextView name,juese,mobile,tv_xinyongnum;
		  ImageView adminicon,iv_vip;
		  SimpleDraweeView touxiang;
		  RelativeLayout totallayout,editlayout,deletelayout,passlayout,notepasslayout;
		  LinearLayout gongnenglayout,tishilayout;
	 /**
	  * findViewById returns null for an id the row layout lacks, so any layout used with this
	  * holder must contain every id, or callers must check the fields for null.
	  */
	 public CityHolder(View itemView) {
		super(itemView);
		name = (TextView) itemView.findViewById(R.id.name);
		touxiang = (SimpleDraweeView) itemView.findViewById(R.id.touxiang);
		adminicon = (ImageView) itemView.findViewById(R.id.adminicon);
		
		juese = (TextView) itemView.findViewById(R.id.juese);
		totallayout = (RelativeLayout) itemView.findViewById(R.id.totallayout);
		mobile = (TextView) itemView.findViewById(R.id.mobile);
		editlayout = (RelativeLayout) itemView.findViewById(R.id.editlayout);
		deletelayout = (RelativeLayout) itemView.findViewById(R.id.deletelayout);
		gongnenglayout = (LinearLayout) itemView.findViewById(R.id.gongnenglayout);
		tishilayout = (LinearLayout) itemView.findViewById(R.id.tishilayout);
		passlayout = (RelativeLayout) itemView.findViewById(R.id.passlayout);
		notepasslayout = (RelativeLayout) itemView.findViewById(R.id.notepasslayout);
		iv_vip = (ImageView) itemView.findViewById(R.id.iv_vip);
		tv_xinyongnum = (TextView) itemView.findViewById(R.id.tv_xinyongnum);
	}
}
