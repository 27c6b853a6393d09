/*
 * Binds a list of ToolModel rows to two item view delegates, registered under type keys 1 and 2.
 * The second delegate is also given the listener. setvip and setcanshow write straight into public
 * fields on the delegates, and this adapter keeps no copy of those values.
 */
package com.bradadex.adapter;

import android.content.Context;

import com.bradadex.listener.KaitonghuiyuanListener;
import com.bradadex.model.ToolModel;
import com.bradadex.ui.ToolItemViewDelegate1;
import com.bradadex.ui.ToolItemViewDelegate2;
import com.bradadex.util.MultiItemTypeAdapterRecyclerView;

import java.util.ArrayList;

public class ToolGridViewAdapter extends MultiItemTypeAdapterRecyclerView<ToolModel> {

	private Context mCotext;
	ToolItemViewDelegate1 toolItemViewDelegate1;
	ToolItemViewDelegate2 toolItemViewDelegate2;
	public ToolGridViewAdapter(Context context, ArrayList<ToolModel> datas,KaitonghuiyuanListener listener) {
		super(context, datas);
		this.mCotext = context;
		toolItemViewDelegate1 = new ToolItemViewDelegate1(
				mCotext);
		toolItemViewDelegate2 = new ToolItemViewDelegate2(
				mCotext,listener);
		addItemViewDelegate(toolItemViewDelegate1, 1);
		addItemViewDelegate(toolItemViewDelegate2, 2);
	}

	/**
	 * canaccess goes only to the first delegate. The second delegate gets vipstate alone.
	 */
	public void setvip(String vipstate,String canaccess){
		toolItemViewDelegate1.vipstate = vipstate;
		toolItemViewDelegate1.canaccess = canaccess;
		toolItemViewDelegate2.vipstate = vipstate;
	}

	public void setcanshow(boolean canshow){
		toolItemViewDelegate2.canshow = canshow;
	}

}
