/*
 * Shows the search records saved in shared preferences under "newhistorysearch", with the newest
 * first. A tapped row is returned to the caller and the screen closes. The list is read once in
 * findView and handed to HistoryAdapter. The adapter binds each record's brand, area, car age and
 * price, and puts placeholder text in place of empty ones. The back layout only finishes the
 * activity.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.NewHistorySave;
import com.bradadex.util.SaveObjInSharePF;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MySearchHistoryActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout fanhuilayout;
	private ListView historylist;
	private HistoryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newlishijilu);
		findView();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void findView() {
		SaveObjInSharePF in = new SaveObjInSharePF();
		// getView casts each stored object to NewHistorySave, so the list must hold only such
		// records.
		ArrayList<Object> newhistoryses = in.readObject(this, "newhistorysearch");

		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		
		historylist = (ListView) findViewById(R.id.historylist);
		adapter = new HistoryAdapter(context,newhistoryses);
		historylist.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;

		}
	}

	/**
	 * Wraps the list it is given directly, without a copy, so add changes that same list.
	 */
	class HistoryAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private ArrayList<Object> source = new ArrayList<Object>();

		public HistoryAdapter(Context context) {
			this(context, new ArrayList<Object>());
		}

		public HistoryAdapter(Context context, ArrayList<Object> newhistoryses) {
			mInflater = LayoutInflater.from(context);
			this.source = newhistoryses;
		}

		public void add(String keyword) {
			source.add(keyword);
		}

		@Override
		public int getCount() {
			return source.size();
		}

		@Override
		public Object getItem(int position) {
			// Indexes in stored order, without the reversal that getView applies.
			if (position >= getCount()) {
				return null;
			}
			return source.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			// Inflates and looks up the child views only for a new row. Recycled rows reuse the
			// holder kept in the view tag.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = mInflater.inflate(R.layout.mysearchhistiryitem,
						null);
				vh.brand = (TextView) convertView.findViewById(R.id.brand);
				vh.chelinjilu = (RelativeLayout) convertView.findViewById(R.id.chelinjilu);

				vh.cheling = (TextView) convertView.findViewById(R.id.cheling);
				vh.jiagejilu = (RelativeLayout) convertView.findViewById(R.id.jiagejilu);

				vh.jiage = (TextView) convertView.findViewById(R.id.jiage);

				vh.diqu = (TextView) convertView.findViewById(R.id.diqu);
				vh.zhengtilayout = (LinearLayout) convertView.findViewById(R.id.zhengtilayout);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// 最新的记录显示在最前面
			final NewHistorySave model = (NewHistorySave) source.get(source.size()-1-position);

			// An empty brand shows the unlimited-brand text. "A,B" becomes "A/B/" and then "A/B"
			// once the last slash is cut.
			if(!model.getBrand().equals("")){
				String[] brand = model.getBrand().split(",");
				String brand_ = "";
				for (int i = 0; i < brand.length; i++) {
					brand_ = brand_+brand[i]+"/";
				}
				// split drops trailing empty strings, so a brand made only of commas, such as ",",
				// yields no parts. That case also falls back to the unlimited-brand text.
				if(brand_.equals("")){
					vh.brand.setText("品牌不限");
				}else{
					vh.brand.setText(brand_.substring(0, brand_.length()-1));
					
				}
			}else{
				vh.brand.setText("品牌不限");
			}
			vh.diqu.setText(model.getDiqu());
			// getCarage and getPrice are compared with equals, so each must be non-null.
			if(model.getCarage().equals("")){
				vh.cheling.setText("车龄不限");
			}else{
				vh.cheling.setText(model.getCarage());
			}
			if(model.getPrice().equals("")){
				vh.jiage.setText("车价不限");
			}else{
				vh.jiage.setText(model.getPrice());
			}
			
			// The listener is set again on every bind, so a recycled row returns its current
			// record and not the one it showed before.
			vh.zhengtilayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The record travels as an intent extra, so NewHistorySave must fit a
					// Serializable or Parcelable overload of putExtra.
					intent.putExtra("SOUSUOJILU", model);
					// The caller gets result code 202, with the record under "SOUSUOJILU".
					setResult(202, intent);
					finish();
					
				}
			});
			return convertView;
		}

		class ViewHolder {
			private LinearLayout zhengtilayout;
			private TextView brand ,cheling,jiage,diqu;
			private RelativeLayout chelinjilu,jiagejilu;

		}
	}

}
