/*
 * Index bar that, after the base class has handled a touched letter, jumps the attached ListView
 * to that letter's section.
 */
package com.bradadex.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * ListView 的字母索引条: 列表的 adapter 实现 SectionIndexer (按字母的字符码找位置)。
 */
public class Sidebar extends com.bradadex.task.Sidebar {

	private ListView listView;

	public Sidebar(Context context) {
		super(context);
	}

	public Sidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	protected void onLetter(String letter) {
		super.onLetter(letter);
		if (listView == null) {
			return;
		}
		ListAdapter adapter = listView.getAdapter();
		// A ListView with headers or footers wraps its adapter, so the SectionIndexer is the
		// wrapped one.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter instanceof SectionIndexer) {
			int position = ((SectionIndexer) adapter).getPositionForSection(letter.charAt(0));
			if (position >= 0) {
				// The wrapped adapter's position leaves out headers, so their count is added back;
				// a negative position leaves the list where it is.
				listView.setSelection(position + listView.getHeaderViewsCount());
			}
		}
	}
}
