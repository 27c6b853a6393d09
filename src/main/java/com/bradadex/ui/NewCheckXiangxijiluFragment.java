/*
 * Turns the report's JSON record text into a list shown through NewCheckXiangxijiluAdapter, inside
 * the shared info layout with its back area hidden. All work happens in onCreateView, using the
 * CardetailS given to the constructor. A null model, blank JSON, a parse failure or an empty array
 * all fall back to one "no records" message.
 */
package com.bradadex.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.NewCheckXiangxijiluAdapter;
import com.bradadex.model.CardetailS;
import com.bradadex.model.CheckWenziModel;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 查询结果页的"详细记录"：把报告里的维修保养记录（text_contents_json）逐条列出，关键字高亮。
 */
public class NewCheckXiangxijiluFragment extends Fragment {
	private Context mContext;
	private CardetailS detailModel = null;

	/**
	 * With this constructor both fields stay null, so the page shows only the empty message.
	 */
	public NewCheckXiangxijiluFragment() {
	}

	public NewCheckXiangxijiluFragment(Context context, CardetailS detailModel) {
		mContext = context;
		this.detailModel = detailModel;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.part6_info, container, false);
		rootView.findViewById(R.id.fanhuilayout).setVisibility(View.GONE);
		TextView info_text = (TextView) rootView.findViewById(R.id.info_text);
		ListView info_list = (ListView) rootView.findViewById(R.id.info_list);
		ArrayList<CheckWenziModel> records = null;
		if (detailModel != null && !TextUtils.isEmpty(detailModel.getText_contents_json())) {
			try {
				// If parsing throws, the exception is swallowed and records stays null.
				records = (ArrayList<CheckWenziModel>) JsonUtil.jsonToBean(detailModel.getText_contents_json(),
						new TypeToken<ArrayList<CheckWenziModel>>() {
						}.getType());
			} catch (Exception e) {
			}
		}
		if (records == null || records.isEmpty()) {
			info_text.setText("暂无详细记录");
			return rootView;
		}
		info_text.setVisibility(View.GONE);
		// The context passed to the constructor is preferred; the attached activity is the
		// fallback.
		NewCheckXiangxijiluAdapter adapter = new NewCheckXiangxijiluAdapter(mContext != null ? mContext : getActivity());
		adapter.addModelList(records);
		if (!TextUtils.isEmpty(detailModel.getKeywords())) {
			// Keywords are split on commas without trimming, so "A, B" becomes "A" and " B".
			adapter.addKeywords(new ArrayList<String>(Arrays.asList(detailModel.getKeywords().split(","))));
		}
		info_list.setVisibility(View.VISIBLE);
		info_list.setAdapter(adapter);
		return rootView;
	}
}
