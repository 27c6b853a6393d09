/*
 * Shows strings from the "list" extra as a multi-select checklist and submits the picked ones,
 * comma-joined, to the server under a parameter name taken from the "canshu" extra. selectmap,
 * keyed by row position, holds each row's checked state: findviews fills it with false, row taps
 * in the adapter flip it, and the confirm button reads it to build the value. A "success" reply
 * closes the screen and any other message is shown as a toast. The title comes from the "title"
 * extra, with 主营信息 used when it is empty.
 */
package com.bradadex.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewSalesTypeActivity extends BaseActivity{

	private LinearLayout btnback = null;
	private RelativeLayout querenlayout;
	// 每个列表的view对象

	private ListView list = null;
	private ListAdapter adapter;
	private TextView title;

	// 可选项列表
	private ArrayList<String> list1 = new ArrayList<String>();
	private CommonLoadingView1 commonLoadingView;
	private LinearLayout loadinglayout;
	/**
	 * Used as the request parameter name in upload, so the caller decides which field is updated.
	 */
	private String canshu = "";
	/**
	 * Filled with false for each position right after the list is read; getView, row taps and the
	 * confirm handler all unbox its values, so each position needs an entry.
	 */
	private HashMap<Integer, Boolean> selectmap = new HashMap<Integer, Boolean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.province_main);
		findviews();

	}

	private void findviews() {
		// The listener is set before loadinglayout is looked up, but it reads that field only when
		// clicked.
		querenlayout = (RelativeLayout) findViewById(R.id.querenlayout);
		querenlayout.setVisibility(View.VISIBLE);
		try {
			querenlayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String c= "";
					// Walks positions in list order, e.g. rows A, B, C with 0 and 2 checked give
					// "A,C," and then "A,C" after the cut below.
					for (int i = 0; i <list1.size(); i ++) {
						boolean b = selectmap.get(i);
						if (b) {
							c += list1.get(i) + ",";
						}
					}
					// With nothing checked no request is made.
					if (TextUtils.isEmpty(c)) {
						Toast.makeText(NewSalesTypeActivity.this, "请先选择", Toast.LENGTH_SHORT).show();
						return;
					}
					String c1 = c.substring(0 ,c.length() - 1);
					if (loadinglayout != null) {
						commonLoadingView.show();
					}
					upload(c1);
				}
			});
		} catch (Exception e) {
		}
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 拦截加载层下的点击
			}
		});
		commonLoadingView = new CommonLoadingView1(this, loadinglayout,
				R.anim.loading_frame, "正在提交...");
		
		canshu = getIntent().getStringExtra("canshu");
		
		btnback = (LinearLayout) findViewById(R.id.houtui_layout);
		btnback.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		list = (ListView) findViewById(R.id.list);

		title = (TextView) findViewById(R.id.title);
		String stringExtra2 = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(stringExtra2)) {
			title.setText(stringExtra2);
		} else {
			title.setText("主营信息");
		}
		list1 = getIntent()
				.getStringArrayListExtra("list");
		if (list1 != null && list1.size() > 0) {
		} else {
			// Closes before selectmap is filled or the adapter is set when there is nothing to
			// list.
			finish();
			return;
		}
		for (int i = 0; i < list1.size(); i++) {
			selectmap.put(i, false);
		}
		adapter = new ListAdapter(context, list1);
		list.setAdapter(adapter);

	}

	// 适配器
	private class ListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private ArrayList<String> listpaixu = new ArrayList<String>();

		public ListAdapter(Context context, ArrayList<String> alphalist) {
			this.inflater = LayoutInflater.from(context);
			this.listpaixu = alphalist;
		}

		@Override
		public int getCount() {
			return listpaixu.size();
		}

		@Override
		public Object getItem(int position) {
			return listpaixu.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				// 获取listview中指定的布局
				convertView = this.inflater.inflate(
						R.layout.car_paixu_list_item, null);
				// 初始化holder
				holder = new ViewHolder();
				holder.name = (TextView) convertView
						.findViewById(R.id.alpha_paixu);

				holder.wenzilayout = (RelativeLayout) convertView
						.findViewById(R.id.wenzilayout);

				holder.quedinggou = (ImageView) convertView
						.findViewById(R.id.quedinggou);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String name = listpaixu.get(position);
			holder.name.setText(name);
			// Checkmark visibility is set from selectmap on every bind, so a recycled row shows
			// the state of its new position.
			holder.quedinggou.setVisibility(selectmap.get(position) ? View.VISIBLE : View.GONE);
			
			// A new listener is set on each bind, capturing this position and holder; it flips the
			// map entry and the checkmark directly, without redrawing the list.
			holder.wenzilayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						boolean a =selectmap.get(position);
						if (a) {
							holder.quedinggou.setVisibility(View.GONE);
							selectmap.put(position, false);
						} else {
							holder.quedinggou.setVisibility(View.VISIBLE);
							selectmap.put(position, true);
						}
					} catch (Exception e) {
					}
				
				}
			});
			

			return convertView;
		}

		// class ViewHolder
		private class ViewHolder {
			// 声明holder的元素
			TextView name;
			ImageView quedinggou;
			RelativeLayout wenzilayout;
		}

		
	}
	/**
	 * 提交到后台
	 * @param price 选中的值，逗号分隔
	 */
	private void upload( String price) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		// The key comes from the canshu extra and the value is the comma-joined selection.
		params.put(canshu, price);

		CustomerHttpClient.execute(context,
				HxServiceUrl.updateappuser,
				params, HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String str) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(str);
						if (null != jsonobject
								&& jsonobject.has("message")) {
							final String pageinfo = jsonobject.get(
									"message").toString();
							// toString() keeps the JSON quotes, so the reply is compared with a
							// quoted literal; other messages are shown with their quotes.
							if (pageinfo.equals("\"success\"")) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										finish();
									}
								});
							} else {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(NewSalesTypeActivity.this, pageinfo, Toast.LENGTH_SHORT).show();
									}
								});
							}

						}
					}

					// Both executeSuccess and executeFailure only hide the overlay; closing or
					// showing a message is done in execute.
					@Override
					public void executeSuccess() {
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (loadinglayout != null) {
									commonLoadingView.hide();
								}

							}
						});

					}

					@Override
					public void executeFailure(String content) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									commonLoadingView.hide();
								}// 更新完成后的回调
							}
						});

					}
				}, false);
	}
}
