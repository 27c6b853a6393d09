/*
 * Shows a pull-to-refresh, load-more list of transport orders fetched from the server 25 at a
 * time. getdata requests page currPage with the stored mobile and token, or calls setNetwork when
 * there is no network. resultHandler reads the JSON reply. "total" chooses between the empty
 * notice (miaosu) and the contact row (wuliuzhuanxian), and the items in "tycarList" are added to
 * WuliuAdapter on the UI thread. The success callback then calls hideRefresh, which redraws the
 * list and stops the XListView indicators. currPage, total and isRefresh are shared between the
 * listener callbacks and the response handler.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.WuliuModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class MyServiceActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {
	private LinearLayout houtui_layout;
	private XListView car_list = null;
	private RelativeLayout wuliuzhuanxian;
	WuliuAdapter adapter;
	/**
	 * One-based page number sent as "currPage". It is reset to 1 on refresh and raised by
	 * onLoadMore.
	 */
	private int currPage = 1;
	private TextView miaosu;
	/**
	 * Total item count reported by the server. It starts at 1 so that onLoadMore has a value
	 * before the first reply arrives.
	 */
	private int total = 1;
	/**
	 * When true, the next reply clears the adapter and drops items with repeated ids. When false,
	 * the next reply's items are appended.
	 */
	private boolean isRefresh = false;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wuliuinfo);

		findviews();
		getdata();

	}

	private void findviews() {
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);
		car_list = (XListView) findViewById(R.id.car_list);
		car_list.setXListViewListener(this);
		adapter = new WuliuAdapter(context);
		car_list.setAdapter(adapter);
		miaosu = (TextView) findViewById(R.id.miaosu);
		wuliuzhuanxian = (RelativeLayout) findViewById(R.id.wuliuzhuanxian);
		wuliuzhuanxian.setOnClickListener(this);
	}

	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("currPage", String.valueOf(currPage));
		// Must match the divisor 25 in onLoadMore, which uses it to work out the page count.
		params.put("pageSize", "25");
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			CustomerHttpClient
					.execute(
							MyServiceActivity.this,
							"http://203.0.113.10/mobile/gettycarlist.json",
							params, CustomerHttpClient.HttpMethod.GET,
							new CustomerHttpClient.HttpResultCallback() {

								@Override
								public void execute(String result) {
									resultHandler(result);
								}

								@Override
								public void executeSuccess() {
									// Runs hideRefresh after a successful request, so rows added
									// by resultHandler are drawn and the indicators stop.
									hideRefresh();
								}

								@Override
								public void executeFailure(String message) {

								}
							}, true);
		}
	}

	/**
	 * Notifies the adapter, stops both the refresh and the load-more indicator, and stamps the
	 * header with the current local time.
	 */
	private void hideRefresh() {
		adapter.notifyDataSetChanged();
		car_list.stopRefresh();
		car_list.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String str = format.format(new Date());
		car_list.setRefreshTime(str);
	}

	private void resultHandler(final String response) {
		Log.i("responsesdasdsddresponse", response);
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		if (jsonobject != null) {
			if (jsonobject.has("total")) {
				// A numeric JSON value prints as bare digits (for example 37), which parseInt
				// reads directly.
				String pageinfo = jsonobject.get("total").toString();
				if (pageinfo != null && !pageinfo.equals("")) {
					total = Integer.parseInt(pageinfo);
					// An empty result shows the notice and hides the contact row; any other count
					// does the reverse.
					if (total == 0) {
						handler.post(new Runnable() {
							public void run() {
								miaosu.setVisibility(View.VISIBLE);
								wuliuzhuanxian
										.setVisibility(View.GONE);
							}
						});
					} else {
						handler.post(new Runnable() {
							public void run() {
								miaosu.setVisibility(View.GONE);
								wuliuzhuanxian
										.setVisibility(View.VISIBLE);
							}
						});
					}
				}
			}
			if (jsonobject.has("message")) {
				// toString on a JSON string keeps its quotes, so the comparison includes them. A
				// "message" other than success leaves the list and views unchanged.
				if (jsonobject.get("message").toString().equals("\"success\"")) {
					if (jsonobject.has("tycarList")) {
						String carlist = jsonobject.get("tycarList").toString();

						final List<WuliuModel> carList = (List<WuliuModel>) JsonUtil
								.jsonToList(
										carlist,
										new TypeToken<List<WuliuModel>>() {
										}.getType());
						if (carList != null && carList.size() > 0) {
							// Changes the adapter's backing list on the UI thread, the same thread
							// that later draws it in hideRefresh.
							runOnUiThread(new Runnable() {
								public void run() {
									// A refresh empties the list first. Each item then goes
									// through the id check, so repeated ids within one page appear
									// once. Load-more appends items without any check.
									if (isRefresh) {
										adapter.mModels.clear();
									}
									for (int i = 0; i < carList.size(); i++) {
										WuliuModel car = carList.get(i);
										if (isRefresh) {
											adapter.addCar(car, 1);
										} else {
											adapter.addCar(car);
										}
									}
								}
							});

						} else {
							// An empty or unparseable "tycarList" shows the empty notice.
							handler.post(new Runnable() {
								public void run() {
									miaosu.setVisibility(View.VISIBLE);
								}
							});
						}
					}

				}

			} else {
				// A reply without a "message" key gets the same failure toast as a reply that
				// cannot be parsed.
				handler.post(new Runnable() {
					public void run() {
						Toast.makeText(context, "查询失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
		} else {
			handler.post(new Runnable() {
				public void run() {
					Toast.makeText(context, "查询失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		// The contact row places a phone call through callPhone.
		case R.id.wuliuzhuanxian:
			callPhone("13800000000");
			break;
		default:
			break;
		}

	}

	/**
	 * A list adapter backed by a Vector of WuliuModel. resultHandler reaches into mModels directly
	 * to clear it on refresh.
	 */
	public class WuliuAdapter extends BaseAdapter {
		private Vector<WuliuModel> mModels = new Vector<WuliuModel>();
		private static final String TAG = "CarItemAdapter";
		private LayoutInflater mInflater;
		private Context context;

		public WuliuAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		public void addCar(WuliuModel car) {
			mModels.add(car);
		}

		/**
		 * Adds the car only when isExisted finds no model with an equal id; the int argument only
		 * selects this overload.
		 */
		public void addCar(WuliuModel car, int index) {
			if (!isExisted(car)) {
				mModels.add(car);
			}
		}

		/**
		 * Linear scan that calls equals on each stored model's id, so the cost grows with the list
		 * size.
		 */
		public boolean isExisted(WuliuModel car) {
			for (WuliuModel model : mModels) {
				if (model.getId().equals(car.getId())) {
					return true;
				}
			}
			return false;
		}

		@Override
		public int getCount() {
			return mModels.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null instead of throwing when position is at or past the end.
			return position >= getCount() ? null : mModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are looked up once per inflated row and cached in a CarViewHolder stored as
			// the row's tag; recycled rows reuse that holder.
			CarViewHolder holder;
			if (convertView == null) {
				holder = new CarViewHolder();
				convertView = mInflater.inflate(R.layout.wuliuitem, null);
				holder.shifa = (TextView) convertView.findViewById(R.id.shifa);
				holder.mudidi = (TextView) convertView
						.findViewById(R.id.mudidi);
				holder.shijian = (TextView) convertView
						.findViewById(R.id.shijian);
				holder.tuoyundidian = (TextView) convertView
						.findViewById(R.id.tuoyundidian);
				holder.jiechedidd = (TextView) convertView
						.findViewById(R.id.jiechedidd);
				holder.tuoyunshuliang = (TextView) convertView
						.findViewById(R.id.tuoyunshuliang);
				holder.chexing1 = (TextView) convertView
						.findViewById(R.id.chexing1);
				holder.pinpai1 = (TextView) convertView
						.findViewById(R.id.pinpai1);
				holder.beijing = (RelativeLayout) convertView
						.findViewById(R.id.beijing);
				holder.chexing2 = (TextView) convertView
						.findViewById(R.id.chexing2);
				holder.pinpai2 = (TextView) convertView
						.findViewById(R.id.pinpai2);
				holder.beijing1 = (RelativeLayout) convertView
						.findViewById(R.id.beijing1);
				holder.chexing3 = (TextView) convertView
						.findViewById(R.id.chexing3);
				holder.pinpai3 = (TextView) convertView
						.findViewById(R.id.pinpai3);
				holder.beijing2 = (RelativeLayout) convertView
						.findViewById(R.id.beijing2);
				holder.chexing4 = (TextView) convertView
						.findViewById(R.id.chexing4);
				holder.pinpai4 = (TextView) convertView
						.findViewById(R.id.pinpai4);
				holder.beijing3 = (RelativeLayout) convertView
						.findViewById(R.id.beijing3);
				holder.chexing5 = (TextView) convertView
						.findViewById(R.id.chexing5);
				holder.pinpai5 = (TextView) convertView
						.findViewById(R.id.pinpai5);
				holder.beijing4 = (RelativeLayout) convertView
						.findViewById(R.id.beijing4);
				holder.beizhudetail = (TextView) convertView.findViewById(R.id.beizhudetail);
				convertView.setTag(holder);
			} else {
				holder = (CarViewHolder) convertView.getTag();
			}
			WuliuModel model = mModels.get(position);
			if (model != null) {
				String citys = model.getCityS();
				// Drops one trailing 市 character from the start city, so "ABC市" is shown as "ABC"
				// and other names are shown unchanged.
				if (citys.substring(citys.length() - 1, citys.length()).equals(
						"市")) {
					holder.shifa.setText(citys.substring(0, citys.length() - 1));
				} else {
					holder.shifa.setText(citys);
				}
				String des = model.getDes();
				if(des == null || des.equals("")){
					
					holder.beizhudetail.setText("暂无描述");
				}else{
					
					holder.beizhudetail.setText(des);
				}
				String citye = model.getCityE();
				if (citye.substring(citye.length() - 1, citye.length()).equals(
						"市")) {
					holder.mudidi.setText(citye.substring(0, citye.length() - 1));
				} else {
					holder.mudidi.setText(citye);
				}
				// createTime is read as epoch milliseconds in decimal text and shown as a date
				// only.
				Date d = new Date(Long.parseLong(model.getCreateTime()));
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
				String time = formatter.format(d);
				holder.shijian.setText(time);
				holder.tuoyundidian.setText(model.getAddressS());
				holder.jiechedidd.setText(model.getAddressE());
				holder.tuoyunshuliang.setText(model.getCarNum() + "辆");
				// All five brand slots are hidden first, because a recycled row may still show
				// slots from its previous item.
				holder.chexing1.setVisibility(View.GONE);
				holder.beijing.setVisibility(View.GONE);
				holder.chexing2.setVisibility(View.GONE);
				holder.beijing1.setVisibility(View.GONE);
				holder.chexing3.setVisibility(View.GONE);
				holder.beijing2.setVisibility(View.GONE);
				holder.chexing4.setVisibility(View.GONE);
				holder.beijing3.setVisibility(View.GONE);
				holder.chexing5.setVisibility(View.GONE);
				holder.beijing4.setVisibility(View.GONE);
				String brand = model.getCarBrands();
				String[] temp = null;
				if (!brand.equals("") && brand.length() >= 1) {
					// Brands come as a bracketed, quoted list; strip quotes and brackets
					String cleaned = brand.replace("\"", "");
					if (cleaned.length() >= 2) {
						temp = cleaned
								.substring(1, cleaned.length() - 1).split(",");
					}
				}
				if (temp != null) {
					for (int i = 0; i < temp.length; i++) {
						if (i == 0) {
							// The chexing text is set but kept invisible so it still takes up
							// space; the visible label is pinpai inside the now-shown container.
							holder.chexing1.setVisibility(View.INVISIBLE);
							holder.chexing1.setText(temp[0]);
							holder.pinpai1.setText(temp[0]);
							holder.beijing
									.setVisibility(View.VISIBLE);
						} else if (i == 1) {
							holder.chexing2.setVisibility(View.INVISIBLE);
							holder.chexing2.setText(temp[1]);
							holder.pinpai2.setText(temp[1]);
							holder.beijing1
									.setVisibility(View.VISIBLE);
						} else if (i == 2) {
							holder.chexing3.setVisibility(View.INVISIBLE);
							holder.chexing3.setText(temp[2]);
							holder.pinpai3.setText(temp[2]);
							holder.beijing2
									.setVisibility(View.VISIBLE);
						} else if (i == 3) {
							holder.chexing4.setVisibility(View.INVISIBLE);
							holder.chexing4.setText(temp[3]);
							holder.pinpai4.setText(temp[3]);
							holder.beijing3
									.setVisibility(View.VISIBLE);
						} else if (i == 4) {
							holder.chexing5.setVisibility(View.INVISIBLE);
							holder.chexing5.setText(temp[4]);
							holder.pinpai5.setText(temp[4]);
							holder.beijing4
									.setVisibility(View.VISIBLE);
						}
					}
				}

			}
			return convertView;
		}

	}

	/**
	 * isRefresh is set at once, so the reply is treated as a refresh. The page reset and the
	 * request wait 2000 ms.
	 */
	@Override
	public void onRefresh() {
		isRefresh = true;
		handler.postDelayed(new Runnable() {
			public void run() {
				currPage = 1;
				getdata();
			}
		}, 2000);

	}

	/**
	 * Example: total 60 gives ceil(60/25) = 3 pages. Pages 2 and 3 are requested in turn, and
	 * after that no request is made. hideRefresh also runs after either branch, so the indicators
	 * stop as soon as the request is sent. When total is still 1, they are stopped before the
	 * delay as well.
	 */
	@Override
	public void onLoadMore() {
		if (total == 1) {
			hideRefresh();
		}
		isRefresh = false;
		handler.postDelayed(new Runnable() {
			public void run() {
				if (currPage < Math.ceil((total + 0.0) / 25)) {
					currPage++;
					getdata();
				} else {

					hideRefresh();

				}
				hideRefresh();
			}
		}, 2000);

	}

	/**
	 * Holds the cached row views. The five brand slots each pair a chexing and pinpai text with
	 * one container, beijing through beijing4.
	 */
	public static class CarViewHolder {
		public TextView shifa;
		public TextView mudidi;
		public TextView shijian;
		public TextView tuoyundidian;
		public TextView jiechedidd;
		public TextView tuoyunshuliang;
		public TextView chexing1;
		public TextView pinpai1;
		public RelativeLayout beijing;
		public TextView chexing2;
		public TextView pinpai2;
		public RelativeLayout beijing1;
		public TextView chexing3;
		public TextView pinpai3;
		public RelativeLayout beijing2;
		public TextView chexing4;
		public TextView pinpai4;
		public RelativeLayout beijing3;
		public TextView chexing5;
		public TextView pinpai5;
		public RelativeLayout beijing4;
		public TextView beizhudetail;
	}

}
