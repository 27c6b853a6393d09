/*
 * Province picker whose behaviour depends on the "tuoyun" extra. With no tuoyun (-1), the first
 * provider entry is renamed 全国. Picking it, or one of the four municipalities, returns 90001 at
 * once. Any other province opens CityActivity with request 7000. With a tuoyun value, the first
 * entry is removed and every pick opens CityActivity, which is passed the tuoyun value. Results
 * 90001 and 80001 from CityActivity are handed back to the caller unchanged. The list adapter is
 * only built on the first window focus.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hx.ui.R;
import com.bradadex.adapter.AddressItemAdapter;
import com.bradadex.system.SystemManager;
import com.bradadex.system.SystemParam;

import java.util.ArrayList;

public class ProvinceActivity extends BaseActivity{
	private LinearLayout btnback=null;
	private ListView list=null;
	private AddressItemAdapter adapter;
	/**
	 * When true, direct results carry an "arear_level" extra, and CityActivity is asked for the
	 * same.
	 */
	private boolean get_arear_type=false;
	/**
	 * -1 means the extra was absent; any other value switches to the always-drill-down mode.
	 */
	private int tuoyun=-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.province_main);
		findViews();
		getParams_2();
		setListeners();
	}

	@Override
	protected void findViews() {
		btnback=(LinearLayout)findViewById(R.id.houtui_layout);
		list=(ListView)findViewById(R.id.list);
		tuoyun =getIntent().getIntExtra("tuoyun", -1);
	}
	protected void getParams_2(){
		// Read in onCreate and again in onStart, so a changed intent flag is picked up on restart.
		if(getIntent().hasExtra("getareartpe")){
			get_arear_type=getIntent().getBooleanExtra("getareartpe", false);		
		}
	}
	private View.OnClickListener onclicklistener=new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.houtui_layout:
				finish();
				break;
			}
		}
	};
	@Override
	protected void setListeners() {
		btnback.setOnClickListener(onclicklistener);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int index, long id) {
				// The adapter is set in onWindowFocusChanged before any row can exist, so it is
				// non-null here.
				SystemParam param = adapter.getItem(index);
				if(tuoyun==-1){
					// Row 0 is the renamed 全国 entry in this mode, returned with arear_level 0.
					if(index==0){
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("province", param);
						intent.putExtras(bundle);
						if(get_arear_type==true){
							intent.putExtra("arear_level", 0);
						}
						setResult(90001, intent);
						finish();
					}else{
						// The four municipalities have no province level below them, so they are
						// returned directly with arear_level 1.
						if(param.getName().trim().equals("北京市")||param.getName().trim().equals("天津市")||param.getName().trim().equals("上海市")|| param.getName().trim().equals("重庆市")){
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putSerializable("province", param);
							intent.putExtras(bundle);
							if(get_arear_type==true){
								intent.putExtra("arear_level", 1);
							}
							setResult(90001, intent);
							finish();
						}else{
							Intent intent = new Intent(BaseActivity.context,CityActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("province", param);
							intent.putExtras(bundle);
							if(get_arear_type==true){
								intent.putExtra("getareartpe", true);
							}
							startActivityForResult(intent, 7000);
						}
					}
				}else{
					Intent intent = new Intent(BaseActivity.context,CityActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("province", param);
					intent.putExtras(bundle);
					if(get_arear_type==true){
						intent.putExtra("getareartpe", true);
					}
					intent.putExtra("tuoyun", tuoyun);
					startActivityForResult(intent, 7000);
				}
				
			}
		});
	}
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 90001) { // 城市返回的数据
            // The child's intent is forwarded as a whole, so every extra it set reaches the
            // caller.
            if (data != null) {
                 SystemParam city = (SystemParam) data.getSerializableExtra("city");
                setResult(90001, data);
                finish();
            }
        }else if(resultCode == 80001){ 
            if (data != null) {
            	setResult(80001, data);
            	finish();
            }
        }
    }
	@Override
	public void onStart() {
		super.onStart();		
		getParams_2();
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The null check makes this run once; later focus changes keep the existing adapter.
		if (hasFocus && adapter == null) {
			ArrayList<SystemParam> provinces = SystemManager.getInstance().getProvinces();
			if(tuoyun==-1){
				if(provinces.size()>0){
					// Renames element 0 of the list returned by SystemManager.
					provinces.get(0).setName("全国");
				}
			}else{
				if(provinces.size()>0){
					provinces.remove(0);
				}
			}
			adapter = new AddressItemAdapter(BaseActivity.context, provinces);
			list.setAdapter(adapter);
		}
	}
	
	

}
