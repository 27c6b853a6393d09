/*
 * Shows a list of image URIs full screen in a ViewPager that is built in code and added to the
 * host container. The adapter creates one image view per page and removes it when the pager drops
 * that page. A page listener keeps the "n/total" title in step with the visible page.
 */
package com.bradadex.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

import java.util.ArrayList;

/**
 * 多图分享的大图预览：左右翻看 "photos"，从 "position" 那张开始，标题显示 当前/总数。
 */
public class MultiShareImagePreviewActivity extends BaseActivity implements View.OnClickListener {
	private ArrayList<String> photos;
	private TextView host_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part6_host);
		findViewById(R.id.fanhuilayout).setOnClickListener(this);
		host_title = (TextView) findViewById(R.id.host_title);
		photos = getIntent().getStringArrayListExtra("photos");
		// A missing extra becomes an empty list, which gives zero pages and an empty title.
		if (photos == null) {
			photos = new ArrayList<String>();
		}
		ViewPager pager = new ViewPager(this);
		((FrameLayout) findViewById(R.id.host_container)).addView(pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return photos.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// A new view is created each time a page is instantiated, and it loads its URI
				// through the drawee view.
				SimpleDraweeView image = new SimpleDraweeView(MultiShareImagePreviewActivity.this);
				image.setImageURI(Uri.parse(photos.get(position)));
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// The object is the view returned by instantiateItem, which is why
				// isViewFromObject compares them directly.
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showTitle(position);
			}
		});
		int position = getIntent().getIntExtra("position", 0);
		// An out-of-range start position is ignored, and the pager stays on the first page.
		if (position >= 0 && position < photos.size()) {
			pager.setCurrentItem(position);
		}
		// The title is set here as well as in the listener, so it is right from the start; start
		// position 2 of 5 shows "3/5".
		showTitle(pager.getCurrentItem());
	}

	private void showTitle(int position) {
		host_title.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fanhuilayout) {
			finish();
		}
	}
}
