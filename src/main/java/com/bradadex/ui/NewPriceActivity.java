/*
 * Lets the user pick a price range, either by tapping a preset string from the "list" extra or by
 * typing a lower and upper bound, and then either returns it to the caller or submits it to the
 * server. The "tijiao" extra read in findviews decides which: false sets result code 6666 with a
 * "priceInterval" extra and closes, true shows the loading overlay and calls upload1. Typed bounds
 * are rewritten into 万 units before the range string is built, while tapped presets are passed on
 * unchanged. The screen closes at once when the "list" extra is missing or empty.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public class NewPriceActivity extends BaseActivity{

	private LinearLayout btnback = null;
	// 每个列表的view对象

	private ListView list = null;
	private ListAdapter adapter;
	private TextView title;

	// 价格区间列表
	private ArrayList<String> list1 = new ArrayList<String>();
	private CommonLoadingView1 commonLoadingView;
	private LinearLayout loadinglayout;
	EditText jiage11,jiage22;
	LinearLayout zidingyishuru;
	ImageView queding;
	/**
	 * Set from the intent in findviews; both the typed-range button and the list tap branch on it.
	 */
	private boolean tijiao=false;//是否提交到后台（true 默认是false不提交）

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.province_main);
		findviews();

	}

	private void findviews() {
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		// The empty listener consumes taps, so views under the overlay do not react while it is
		// shown.
		loadinglayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 拦截加载层下的点击
			}
		});
		// Shown before an upload and hidden again from the HTTP callbacks in upload1.
		commonLoadingView = new CommonLoadingView1(this, loadinglayout,
				R.anim.loading_frame, "正在提交...");
		
		zidingyishuru = (LinearLayout) findViewById(R.id.zidingyishuru);
		zidingyishuru.setVisibility(View.VISIBLE);
		jiage11 = (EditText) zidingyishuru.findViewById(R.id.jiage1);
		jiage22 = (EditText) zidingyishuru.findViewById(R.id.jiage2);
		queding = (ImageView) zidingyishuru.findViewById(R.id.queding);
		tijiao = getIntent().getBooleanExtra("tijiao", false);
		queding.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//判断
				String price1= jiage11.getText().toString();
				String price2= jiage22.getText().toString();
				// Rejects a range whose lower bound is not below the upper, e.g. 50000 and 30000;
				// the check runs only when both fields are filled, so either bound may be left
				// blank.
				if (!price1.equals("") && !price2.equals("") && Integer.parseInt(price1) >= Integer.parseInt(price2)) {
					Toast.makeText(NewPriceActivity.this, "请输入正确的检索范围", Toast.LENGTH_SHORT).show();
					return;
				}
				float f;
				if (!TextUtils.isEmpty(price1)) {
					// Values above 10000 are rewritten in units of 10000: 150000 becomes "15.0". A
					// value of 10000 or less keeps its typed text, so 8000 stays "8000".
					f  =Integer.parseInt(price1) / 10000f;
					if (Integer.parseInt(price1) > 10000) {
						price1 = f + "";
					}
				}
				float f2;
				if (!TextUtils.isEmpty(price2)) {
					f2 = Integer.parseInt(price2) / 10000f;
					if (Integer.parseInt(price2) > 10000) {
						price2 = f2 + "";
					}
				}
				
				// Worked cases: blank and 200000 give "0-20.0万", 50000 and blank give "5.0万以上",
				// and both blank give "不限".
				String price = "不限";
				if (price1.equals("") && price2.equals("") ) {
					price = "不限";
				} else if (price1.equals("") && !price2.equals("")) {
					price = "0-" + price2 + "万";
				} else if (!price1.equals("") && price2.equals("")) {
					price = price1 + "万以上";
				} else if (!price1.equals("") && !price2.equals("")) {
					price = price1 + "-" + price2 + "万";
				}
				
				// 提交到后台
				if (tijiao) {
					if (loadinglayout != null) {
						commonLoadingView.show();
					}
					upload1(price);
				} else {
					Intent intent = new Intent();
					intent.putExtra("priceInterval", price);
					// Code 6666 with the "priceInterval" extra is the result the caller gets from
					// both the typed and the list path.
					setResult(6666, intent);
					finish();
				}
			}
		});
		
		btnback = (LinearLayout) findViewById(R.id.houtui_layout);
		btnback.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		list = (ListView) findViewById(R.id.list);

		title = (TextView) findViewById(R.id.title);
		title.setText("价格");
		// Replaces the empty initial list; the extra may be absent, giving null.
		list1 = getIntent()
				.getStringArrayListExtra("list");
		if (list1 != null && list1.size() > 0) {
		} else {
			// Stops before the adapter is built when there is nothing to list; the typed-range
			// button has already been wired by this point.
			finish();
			return;
		}

		adapter = new ListAdapter(context, list1);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A tapped row's string is sent as it stands, without the 万 conversion used for
				// typed bounds.
				if (tijiao) {
					if (loadinglayout != null) {
						commonLoadingView.show();
					}
					String price = list1.get(position);
					upload1(price);
				} else {
					String price = list1.get(position);
					Intent intent = new Intent();
					intent.putExtra("priceInterval", price);
					setResult(6666, intent);
					finish();
				}
			}
		});

	}

	// 适配器
	private class ListAdapter extends BaseAdapter {

		/**
		 * listpaixu is given the same list object as list1, so positions in the adapter match
		 * positions in list1.
		 */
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows keep their ViewHolder in the view tag; only the name text is rebound
			// for each position.
			ViewHolder holder = null;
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

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String name = listpaixu.get(position);
			holder.name.setText(name);
			return convertView;
		}

		// class ViewHolder
		private class ViewHolder {
			// 声明holder的元素
			TextView name;
			RelativeLayout wenzilayout;
		}

	}
	/**
	 * 提交到后台
	 * @param price 价格区间
	 */
	private void upload1( String price) {
		// The request carries the stored mobile and apptoken plus the range under "mainsaleprice",
		// sent as GET to updateappuser.
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("mainsaleprice", price);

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
							// toString() on a JSON string keeps its quotes, hence the quoted
							// literal; on success the screen closes without setting a result, and
							// any other message is shown with its quotes.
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
										Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT).show();
									}
								});
							}

						}
					}

					@Override
					public void executeSuccess() {
						// executeSuccess and executeFailure only hide the overlay; closing or
						// showing a message is left to execute.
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
