/*
 * Shows the provinces from SystemManager minus the first entry. Each row's number counts how many
 * of that province's cities are in the areas list held by BuyCarManager.gRm. The adapter is built
 * on the first window focus rather than in onCreate, and the counts are rebuilt when a child
 * screen returns result code 90001. The back button calls setAreasCodesAndNames before finishing.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hx.ui.R;
import com.bradadex.adapter.BuyCarAreasProvinceItemAdapter;
import com.bradadex.model.City;
import com.bradadex.model.Province;
import com.bradadex.system.SystemManager;
import com.bradadex.system.SystemParam;
import com.bradadex.util.BuyCarManager;
import com.bradadex.util.ListUtil;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

public class BuyCarAreasProvinceActivity extends BaseActivity{
	private LinearLayout btnback = null;
	private ListView list = null;
	private BuyCarAreasProvinceItemAdapter adapter;
	private boolean get_arear_type = false;
	/**
	 * Null until onWindowFocusChanged first runs with focus; updateNumCounts relies on it being
	 * set.
	 */
	ArrayList<SystemParam> source_list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.province_main);
		findViews();
		getParams_2();
		setValues();
		setListeners();
		getValues();
	}

	@Override
	protected void findViews() {
		btnback = (LinearLayout) findViewById(R.id.houtui_layout);
		list = (ListView) findViewById(R.id.list);
	}

	@Override
	protected void setValues() {
	}

	protected void getParams_2() {
		// The hasExtra check keeps the current value, false by default, when the extra is absent.
		if(getIntent().hasExtra("getareartpe"))
		{
			get_arear_type = getIntent().getBooleanExtra("getareartpe", false);
		}
	}

	@Override
	protected void setListeners() {
		btnback.setOnClickListener(onclicklistener);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent, View view, int position,long arg3) 
			{  
				final SystemParam item = adapter.getItem(position);
			}
		});
	}

	private void getValues() {
	}

	private View.OnClickListener onclicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.houtui_layout:
			{
				setAreasCodesAndNames();
				finish();
				break;
			}
			default:
				break;
			}
		}
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode rather than requestCode, so any child returning 90001 triggers a
		// recount.
		switch (resultCode)
		{
			case 90001:
			{
				updateNumCounts();
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}
	
	private void updateNumCounts()
	{
		List<SystemParam> ahead = BuyCarManager.gRm.getAreasMap();
		// An empty list triggers buildAreasMap; ahead still refers to the list fetched above.
		if(ahead.size()==0)BuyCarManager.gRm.buildAreasMap();
		
		// Every count is reset first so a recount does not add onto old values.
		for(int i=0;i<source_list.size();i++)
		{
			source_list.get(i).setNumber(0);
		}
		for(int i=0;i<source_list.size();i++)
		{
			// p is dereferenced without a check, so each code in source_list must have an entry in
			// prosMap.
			Province p = SystemManager.getInstance().prosMap.get(source_list.get(i).getCode());
			SystemParam prov = ListUtil.getByCode(p.getCode(), ahead);
			// A selected province counts all its cities: one with 12 cities shows 12. Otherwise
			// only matching cities count, so 3 of those 12 in the list shows 3.
			if(prov!=null)
			{
				source_list.get(i).setNumber(p.getChilds().size());
			}
			else
			{
				for(int j=0;j<p.getChilds().size();j++)
				{
					City c = p.getChilds().get(j);
					SystemParam sc = ListUtil.getByCode(c.getCode(), ahead);
					if(sc!=null)source_list.get(i).setNumber(source_list.get(i).getNumber()+1);
				}
			}
		}
	}
	
	@Override
	public void onStart() 
	{
		super.onStart();
		getParams_2();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		XGPushManager.onActivityStoped(this);
		StatService.onPause(this);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// The adapter null check makes this a one-time setup; later focus changes do nothing.
		if ((hasFocus) && (this.adapter == null))
		{
			source_list = SystemManager.getInstance().getProvinces();
			if (source_list.size() > 0)
			{
				// Removes the first province entry from the returned list before it is shown.
				source_list.remove(0);
			}
			adapter = new BuyCarAreasProvinceItemAdapter(context, source_list);
			list.setAdapter(adapter);
			updateNumCounts();
		}
	}
	
	private void setAreasCodesAndNames()
	{
			// gRm is used on the next line, so checkAndCreate runs first.
			BuyCarManager.checkAndCreate();
			BuyCarManager.gRm.getAreasFromMap();
	}
}
