/*
 * Index bar for the car-series RecyclerView. A touched letter is matched, ignoring case, against
 * the adapter's sections array, and the list scrolls to the first matching index. Either
 * setListView overload stores the view and the adapter that onLetter reads.
 */
package com.bradadex.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bradadex.adapter.CarSerialItemAdapter;
import com.bradadex.adapter.CarSerialItemAdapterDuoxuan;
import com.bradadex.view.XRecyclerView;

/**
 * 车系列表的字母索引条: 跳到 adapter.getSections() 里第一个是该字母的位置。
 */
public class SidebarCommon extends com.bradadex.task.Sidebar {

	private XRecyclerView recyclerView;
	private RecyclerView.Adapter<?> adapter;

	public SidebarCommon(Context context) {
		super(context);
	}

	public SidebarCommon(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListView(XRecyclerView recyclerView, CarSerialItemAdapter adapter) {
		this.recyclerView = recyclerView;
		this.adapter = adapter;
	}

	/** 多选车系列表 */
	public void setListView(XRecyclerView recyclerView, CarSerialItemAdapterDuoxuan adapter) {
		this.recyclerView = recyclerView;
		this.adapter = adapter;
	}

	private String[] getSections() {
		if (adapter instanceof CarSerialItemAdapter) {
			return ((CarSerialItemAdapter) adapter).getSections();
		}
		if (adapter instanceof CarSerialItemAdapterDuoxuan) {
			return ((CarSerialItemAdapterDuoxuan) adapter).getSections();
		}
		// Any other adapter type gives null, so onLetter does nothing.
		return null;
	}

	@Override
	protected void onLetter(String letter) {
		super.onLetter(letter);
		String[] sections = getSections();
		if (recyclerView == null || sections == null) {
			return;
		}
		// The array index is used directly as the adapter position, so the sections array has to
		// hold one entry per row.
		for (int i = 0; i < sections.length; i++) {
			if (letter.equalsIgnoreCase(sections[i])) {
				RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
				// scrollToPositionWithOffset(i, 0) puts the row at the top, whereas
				// scrollToPosition only brings it into view.
				if (manager instanceof LinearLayoutManager) {
					((LinearLayoutManager) manager).scrollToPositionWithOffset(i, 0);
				} else {
					recyclerView.scrollToPosition(i);
				}
				return;
			}
		}
	}
}
