package com.bradadex.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bradadex.adapter.CarSerialItemAdapter;
import com.bradadex.view.XRecyclerView;

/**
 * 车系列表的字母索引条: 跳到 adapter.getSections() 里第一个是该字母的位置。
 */
public class SidebarCommon extends com.bradadex.task.Sidebar {

	private XRecyclerView recyclerView;
	private CarSerialItemAdapter adapter;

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

	@Override
	protected void onLetter(String letter) {
		super.onLetter(letter);
		if (recyclerView == null || adapter == null || adapter.getSections() == null) {
			return;
		}
		String[] sections = adapter.getSections();
		for (int i = 0; i < sections.length; i++) {
			if (letter.equalsIgnoreCase(sections[i])) {
				RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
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
