/*
 * Shows the province list taken from SystemManager with its first entry dropped, and lets the user
 * pick one. Tapping a row sends that province to CityActivity1. When CityActivity1 comes back with
 * result code 90001, this screen passes the chosen province, city, area and optional motorcity on
 * to its own caller under the same code, then closes. The back layout simply finishes the screen.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.model.Area;
import com.bradadex.system.SystemManager;
import com.bradadex.system.SystemParam;

import java.util.ArrayList;

/**
 * 省份列表
 * 
 */
public class ProviceActivity1 extends BaseActivity implements
		View.OnClickListener {
	private TextView title;
	private RelativeLayout fanhui_layout;
	private ListView city_list;
	/**
	 * Holds the list that the adapter also shows, so a row position is also an index into this
	 * list.
	 */
	private ArrayList<SystemParam> province = new ArrayList<SystemParam>();
	private AddressItemAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citylayout);
		BradaDexApplication.add(this);
		findviews();
		getdata();
	}

	private void findviews() {
		title = (TextView) findViewById(R.id.title);
		title.setText("省份");
		fanhui_layout = (RelativeLayout) findViewById(R.id.fanhui_layout);
		fanhui_layout.setOnClickListener(this);
		city_list = (ListView)findViewById(R.id.city_list);
		city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// An empty or null list means the data failed to load, so a tap only shows the
				// error toast.
				if(province != null && province.size()>0){
					SystemParam param = province.get(position);
					if (param == null) {
						return;
					} else {
						Intent intent = new Intent(ProviceActivity1.this, CityActivity1.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("province", param);
						intent.putExtras(bundle);
						// The request code is not checked in onActivityResult; only the result
						// code 90001 matters there.
						startActivityForResult(intent,0);
					}
				}else{
					Toast.makeText(ProviceActivity1.this, "数据初始化失败,请联系客户或稍后再试", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only 90001 is handled, so a cancelled or otherwise ended city screen leaves this one
		// open.
		if (resultCode == 90001) { // 城市返回的数据
			// If reading the extras throws, the exception is swallowed and this screen stays open
			// with no result.
			try {
				SystemParam systemParamProvince =  (SystemParam) data.getSerializableExtra("province");
				SystemParam systemParamCity =  (SystemParam) data.getSerializableExtra("city");
				SystemParam systemParamArea =  (SystemParam) data.getSerializableExtra("area");
				
				Area motorcity  = (Area) data.getSerializableExtra("motorcity");
				Intent intent=new Intent();
				Bundle bundle=new Bundle();
				bundle.putSerializable("province",systemParamProvince);
				bundle.putSerializable("city", systemParamCity);
				bundle.putSerializable("area", systemParamArea);
				// Province, city and area are always put, even when null, but motorcity is added
				// only when present.
				if(motorcity!=null){
					bundle.putSerializable("motorcity", motorcity);
				}
				intent.putExtras(bundle);
				setResult(90001, intent);
				this.finish();
			} catch (Exception e) {}
		}
		
	}

	private void getdata() {
		province = SystemManager.getInstance().getProvinces();
		if (province != null && province.size() > 0) {
			// The first entry from the provider is left out, so with 35 entries only 34 rows are
			// shown and row 0 is the original second entry.
			province.remove(0);
			adapter = new AddressItemAdapter(this, province);
			city_list.setAdapter(adapter);
		} else {
			Toast.makeText(this, "数据初始化失败,请联系客户或稍后再试", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui_layout:
			finish();
			break;
		default:
			break;
		}
	}
	public class AddressItemAdapter extends BaseAdapter {

		private ArrayList<SystemParam> source = new ArrayList<SystemParam>();
		private LayoutInflater mInflater;

		public AddressItemAdapter(Context ctx, ArrayList<SystemParam> source) {
			mInflater = LayoutInflater.from(ctx);
			this.source = source;
		}

		public int getCount() {
			return source.size();
		}

		public Object getItem(int position) {
			// Positions past the end give null instead of throwing.
			if (position >= getCount()) {
				return null;
			}
			return source.get(position);
		}

		public long getItemId(int pos) {
			return pos;
		}

		public View getView(int pos, View v, ViewGroup parent) {

			ViewHolder holder;
			// A new row is inflated only when there is no recycled view; otherwise the holder
			// stored in its tag is reused, which avoids another findViewById.
			if (v == null) {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.city_item, null);
				holder.title = (TextView) v.findViewById(R.id.cityname);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			SystemParam vo = source.get(pos);
			// A null entry returns the row without setting its text.
			if (vo == null) {
				return v;
			}
			holder.title.setText(vo.getName());
			return v;
		}

		public class ViewHolder {
			public TextView title;
		}
	}
	
}
