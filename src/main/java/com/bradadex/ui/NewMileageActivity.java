/*
 * Shows mileage options passed in by the caller, plus a custom range entry whose unit label is set
 * to 万公里, and returns the choice to the caller. onCreate sets the layout and findviews wires every
 * view. Tapping a list row and confirming a valid range both put a "mileage" string extra on
 * result code 4444 and finish the screen. If the caller sends no "list" extra, or an empty one,
 * the screen finishes before the list gets an adapter.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;

import java.util.ArrayList;
import java.util.List;

public class NewMileageActivity extends BaseActivity
{	
	private LinearLayout btnback = null;
	private TextView title;
	private ListView list = null;
	private BaseAdapter adapter;
	/**
	 * Holds the label being returned; it is set just before each setResult call.
	 */
	private String mileage = "";
	private ArrayList<String> list1 = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.province_main);
		findviews();
		
	}
	
	LinearLayout zidingyishuru;
	EditText jiage11, jiage22;
	ImageView queding;
	private void findviews()
	{
		zidingyishuru = (LinearLayout)findViewById(R.id.zidingyishuru);
		zidingyishuru.setVisibility(View.VISIBLE);
		jiage11 = (EditText)zidingyishuru.findViewById(R.id.jiage1);
		jiage22 = (EditText)zidingyishuru.findViewById(R.id.jiage2);
		queding = (ImageView)zidingyishuru.findViewById(R.id.queding);
		danwei = (TextView) zidingyishuru.findViewById(R.id.danwei);
		danwei.setText("万公里");
		queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String qstarttime = jiage11.getText().toString();
				String qendtime = jiage22.getText().toString();
				// When both bounds are filled, the lower must be strictly below the upper: 8 and
				// 3, or 5 and 5, show the toast and keep the screen open. If either bound is
				// empty, no parsing happens.
				if(!qstarttime.equals("") && !qendtime.equals("") && Double.parseDouble(qstarttime) >= Double.parseDouble(qendtime)){
					Toast.makeText(context, "请输入正确的检索范围", Toast.LENGTH_SHORT).show();
				} else{
					// Label by which bounds are filled: both empty gives "不限", only an upper 10
					// gives "0-10万公里", only a lower 3 gives "3万公里以上", and 3 and 10 give "3-10万公里".
					if(qstarttime.equals("") && qendtime.equals(""))
						mileage = "不限";
					else if(qstarttime.equals("") && !qendtime.equals(""))
						mileage = "0-" + qendtime + "万公里";
					else if(!qstarttime.equals("") && qendtime.equals(""))
						mileage = qstarttime + "万公里以上";
					else if(!qstarttime.equals("") && !qendtime.equals(""))
						mileage = qstarttime + "-" + qendtime + "万公里";
					else
						mileage = "不限";
					
					Intent intent = new Intent();
					intent.putExtra("mileage", mileage);
					// Uses the same result code and extra key as the list-row path, so the caller
					// reads both results the same way.
					setResult(4444, intent);
					finish();
				}
			}
		});
		btnback = (LinearLayout) findViewById(R.id.houtui_layout);
		btnback.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{ 
				finish();
				
			}
		});
		
		
		
		list = (ListView) findViewById(R.id.list);
		title = (TextView) findViewById(R.id.title);
		title.setText("里程");
		
		// Options come from the caller's "list" string-array extra.
		list1 = getIntent().getStringArrayListExtra("list");
		if(list1 == null || list1.size() <= 0){
			finish();
			return;
		}
		
		adapter = new ListAdapter(context, list1);
		list.setAdapter((ListAdapter) adapter);
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The tapped row's text is returned verbatim as the mileage label.
				mileage = list1.get(position);
				Intent intent = new Intent();
				intent.putExtra("mileage", mileage);
				setResult(4444, intent);
				finish();
			}
		});
	}
	
	TextView danwei;
	/**
	 * Shows each string as one row. It keeps a reference to the list it is given, which is list1.
	 */
	private class ListAdapter extends BaseAdapter
	{
		private LayoutInflater inflater;
		private List<String> listpaixu = new ArrayList<String>();

		public ListAdapter(Context context, List<String> list)
		{
			this.inflater = LayoutInflater.from(context);
			listpaixu = list;
		}
		
		@Override
		public int getCount()
		{
			return listpaixu.size();
		}
		
		@Override
		public Object getItem(int position)
		{
			return listpaixu.get(position);
		}
		
		@Override
		public long getItemId(int position)
		{
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			View rowView = convertView;
			// A new row is inflated and its views are cached in a ViewHolder stored as the row's
			// tag; a recycled row gets its holder back from that tag.
			if (rowView == null)
			{
				rowView = inflater.inflate(R.layout.car_paixu_list_item, null);
				holder = new ViewHolder();
				holder.name = (TextView) rowView.findViewById(R.id.alpha_paixu);
				holder.wenzilayout = (RelativeLayout) rowView.findViewById(R.id.wenzilayout);
				rowView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) rowView.getTag();
			}
			// Forced visible on every bind, whatever state the reused row view was left in.
			holder.wenzilayout.setVisibility(View.VISIBLE);
			String map = listpaixu.get(position);
			holder.name.setText(map);
			return rowView;
		}
		
		private class ViewHolder
		{
			TextView name;
			RelativeLayout wenzilayout;
		}
	}
}
