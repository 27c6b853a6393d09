/*
 * Shows one tappable list in the part6_info layout and returns the tapped entry to the caller
 * through setResult. Subclasses change only the hook methods title, defaultList, resultKey,
 * resultCode and resultValue, which onCreate and the click listener call at run time, so an
 * override takes effect without touching onCreate. A tap finishes the page at once, while the back
 * area finishes without setting any result.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.ui.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 颜色选择：列出调用方用 "list" 传来的选项（没有时用默认颜色），
 * 点一项以 "yanse" 和结果码 3333 返回。排放、变速箱、车型选择页继承本页，只换返回键和结果码。
 */
public class NewYanseActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The options actually shown; the adapter and the click handler read this same list, so the
	 * clicked position indexes the row that was tapped.
	 */
	private ArrayList<String> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part6_info);
		findViewById(R.id.fanhuilayout).setOnClickListener(this);
		((TextView) findViewById(R.id.info_title)).setText(title());
		findViewById(R.id.info_text).setVisibility(View.GONE);
		list = getIntent().getStringArrayListExtra("list");
		// A missing or empty "list" extra falls back to the defaults, so an empty extra still
		// gives a full picker.
		if (list == null || list.isEmpty()) {
			list = new ArrayList<String>(Arrays.asList(defaultList()));
		}
		ListView listView = (ListView) findViewById(R.id.info_list);
		listView.setVisibility(View.VISIBLE);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra(resultKey(), resultValue(list, position));
				// The result code is the subclass's own value rather than RESULT_OK, so a caller
				// tells the pickers apart by it.
				setResult(resultCode(), intent);
				finish();
			}
		});
	}

	protected String title() {
		return "颜色";
	}

	protected String[] defaultList() {
		return new String[]{"不限", "黑色", "白色", "银灰", "深灰", "蓝色", "绿色", "香槟", "黄色", "红色"};
	}

	/** 返回给调用方的值，默认是选中项的文字 */
	protected String resultValue(ArrayList<String> list, int position) {
		return list.get(position);
	}

	protected String resultKey() {
		return "yanse";
	}

	protected int resultCode() {
		return 3333;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fanhuilayout) {
			finish();
		}
	}
}
