/*
 * Shows one coupon's details. The coupon id is read from the "id" extra and used in a GET request
 * to fetch the coupon. A successful reply's "coupon" object is mapped into the model, and its
 * content is split on "//" into list rows. An empty entry is then put at the front, and the
 * adapter draws that entry as a header filled from the model. Every later row is drawn as a
 * numbered content line.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.YouhuiquanModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class YouhuiQuanDetailActivity extends BaseActivity {
	private LinearLayout houtui_layout;// 返回
	private TextView title;// 标题
	private ListView list;
	private String id = "";
	private YouhuiItemAdapter adapter;
	/**
	 * Set from the reply before setdata runs; the adapter's header row reads it, so it must be
	 * non-null before the list is refreshed.
	 */
	YouhuiquanModel page = null;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youhuiquandetail);
		findViewss();
		getdata();
	}

	/**
	 * The id check shows a toast and calls finish when the extra is missing or empty; finish does
	 * not return from this method, so the views are still bound afterwards.
	 */
	private void findViewss() {
		id = getIntent().getStringExtra("id");
		if (id == null || id.equals("")) {
			Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
			finish();
		}
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		title = (TextView) findViewById(R.id.title);
		list = (ListView) findViewById(R.id.list);
		adapter = new YouhuiItemAdapter(context);
		list.setAdapter(adapter);
	}

	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);
		CustomerHttpClient
				.execute(
						context,
						"http://203.0.113.10/mobile/coupondetail.json",
						params,
						CustomerHttpClient.HttpMethod.GET,
						new CustomerHttpClient.HttpResultCallback() {
							@Override
							public void execute(String result) {
								resultluxian(result);
							}

							@Override
							public void executeSuccess() {
							}

							@Override
							public void executeFailure(String error) {
							}
						}, false);
	}

	/**
	 * Any reply that lacks a success message or a "coupon" field is dropped without feedback. The
	 * model is stored first, and then setdata is posted to the handler, which reads it.
	 */
	private void resultluxian(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("message")) {
				if (jsonobject.get("message").toString().equals("\"success\"")) {
					if (jsonobject.has("coupon")) {
						String coupon = jsonobject.get("coupon").toString();
						page = (YouhuiquanModel) JsonUtil.jsonToBean(coupon,
								YouhuiquanModel.class);
						handler.post(new Runnable() {
							@Override
							public void run() {
								setdata();
							}
						});
					}
				}
			}
		}
	}

	/**
	 * With no model the screen just closes. Each "//"-separated piece becomes a row, and then an
	 * empty placeholder is pushed to index 0 for the header. For content "a//b" the rows are:
	 * header, "1. a", "2. b". When the content is null, nothing is added and no header appears.
	 */
	private void setdata() {
		if (page == null) {
			finish();
			return;
		}
		title.setText(page.getTitle());
		String content = page.getContent();
		if (content != null) {
			String[] neirong = content.split("//");
			for (int i = 0; i < neirong.length; i++) {
				adapter.addCar(neirong[i]);
			}
			adapter.addCar("", 0);
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Formats epoch milliseconds as a year-month-day string in the default time zone.
	 */
	public String getstrTime(long time) {
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		return sf.format(d);
	}

	/**
	 * 重新计算listview高度
	 * */
	public static void setListViewHeight(ListView listview) {
		ListAdapter adapter = listview.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) { // adapter.getCount()返回数据项的数目
			View listItem = adapter.getView(i, null, listview);
			if (listItem != null) {
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}
		}

		ViewGroup.LayoutParams params = listview.getLayoutParams();
		params.height = totalHeight
				+ (listview.getDividerHeight() * (listview.getCount() - 1));// listview.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listview.setLayoutParams(params);
	}

	/**
	 * Holds row strings in a Vector; index 0 is reserved for the header placeholder, so content
	 * line n sits at position n.
	 */
	class YouhuiItemAdapter extends BaseAdapter {
		private Vector<String> mModels = new Vector<String>();
		private LayoutInflater mInflater;
		private Context context;

		public YouhuiItemAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		public void addCar(String car) {
			mModels.add(car);
		}

		/**
		 * Always inserts at the front; the index argument is not read.
		 */
		public void addCar(String car, int index) {
			mModels.add(0, car);
		}

		@Override
		public int getCount() {
			return mModels.size();
		}

		@Override
		public Object getItem(int position) {
			return position >= getCount() ? null : mModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			YouhuiViewHolder holder;
			if (convertView == null) {
				holder = new YouhuiViewHolder();
				convertView = mInflater.inflate(R.layout.youhuidetailitem,null);
				convertView.setTag(holder);
			} else {
				holder = (YouhuiViewHolder) convertView.getTag();
			}
			// The child views are looked up again on every call, even when convertView is reused,
			// so the holder only carries them for this one pass.
			holder.diji = (TextView) convertView.findViewById(R.id.diji);
			holder.neirong = (TextView) convertView.findViewById(R.id.neirong);
			holder.xiaofeixiang = (LinearLayout) convertView
					.findViewById(R.id.xiaofeixiang);
			holder.fsd = (RelativeLayout) convertView.findViewById(R.id.fsd);
			holder.youhuijine = (TextView) convertView
					.findViewById(R.id.youhuijine);
			holder.shijian = (TextView) convertView.findViewById(R.id.shijian);
			holder.zhangshu = (TextView) convertView.findViewById(R.id.zhangshu);
			holder.shengyushijian = (TextView) convertView.findViewById(R.id.shengyushijian);
			// Row 0 shows the header block and hides the content block; every other row does the
			// opposite. Both branches set visibility, so a recycled view never keeps the wrong
			// block showing.
			if (position == 0) {
				holder.xiaofeixiang.setVisibility(View.VISIBLE);
				holder.fsd.setVisibility(View.GONE);
				holder.youhuijine.setText(page.getTitle());
				holder.shijian.setText(getstrTime(page.getCreate_time()));
				holder.zhangshu.setText(page.getCount());
				holder.shengyushijian.setText(page.getValidityDay());
			} else {
				holder.xiaofeixiang.setVisibility(View.GONE);
				holder.fsd.setVisibility(View.VISIBLE);
				// The position doubles as the line number, because the placeholder takes index 0.
				holder.diji.setText((position) + ".");
				holder.neirong.setText(mModels.get(position).trim());
			}
			return convertView;
		}

		public class YouhuiViewHolder {
			public TextView diji;
			public TextView neirong;
			private LinearLayout xiaofeixiang;
			private TextView youhuijine;
			private TextView shijian;
			private TextView zhangshu;
			private TextView shengyushijian;
			private RelativeLayout fsd;
		}
	}
}
