/*
 * Chart marker that, on each highlight, shows the label mapped to the touched Entry and sends the
 * entry's x value plus its formatted y value to an optional CallBack. setDatas swaps in the whole
 * label map; an entry missing from it gets null text. Both offset methods apply the same
 * background and lift the marker a full height above the point, either starting at it or, for
 * getOffsetRight, ending at it.
 */
package com.bradadex.util;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.hx.ui.R;

import java.util.HashMap;

/**
 * 图表数据标记视图
 */

public class DataInfoDialogView extends MarkerViewDefine {


	private TextView tvContent;
	private RelativeLayout ll_bg;
	private CallBack mCallBack;
	private HashMap<Entry,String> datas = new HashMap<>();

	public DataInfoDialogView(Context context, int layoutResource) {
		super(context, layoutResource);
		tvContent = findViewById(R.id.tvDay);
		ll_bg = findViewById(R.id.ll_bg);
	}

	public void setDatas(HashMap<Entry, String> datas) {
		this.datas = datas;
	}
	
	// callbacks every time the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	@Override
	public void refreshContent(Entry e, Highlight highlight) {

		String content = "";
		if(e instanceof CandleEntry){
			CandleEntry ce = (CandleEntry) e;
			// Candle entries report their high rather than y; both paths format with 0 decimals
			// and thousands separators.
			content = content + Utils.formatNumber(ce.getHigh(), 0, true);

		}else{
			content = content +Utils.formatNumber(e.getY(), 0, true);
		}

		if(mCallBack!=null){
			mCallBack.onCallBack(e.getX(),content);

		}
		tvContent.setText(datas.get(e));
		super.refreshContent(e, highlight);
	}

	@Override
	public MPPointF getOffset() {
		ll_bg.setBackgroundResource(R.drawable.bg_datacenter_markview);
		return new MPPointF(0, -getHeight());
	}
	@Override
	public MPPointF getOffsetRight() {
		ll_bg.setBackgroundResource(R.drawable.bg_datacenter_markview);
		return new MPPointF(-getWidth(), -getHeight());
	}

	public void setCallBack(CallBack mCallBack) {
		this.mCallBack = mCallBack;
	}


	public TextView getTvContent() {
		return tvContent;
	}

	public interface CallBack{
		void onCallBack(float x,String y);
	}
}
