/*
 * Loads the user's cars page by page from HxServiceUrl.FABUCHELIANG into a pull-to-refresh
 * XListView. When a row is tapped, it posts a status built from that car to HxServiceUrl.ZHUANGTAI
 * and then opens CarFriendCircleActivity. The request callbacks share state through the fields:
 * execute stores the parsed page in chelianglist and lastpage, and executeSuccess appends that
 * list to adapter.mModels on the UI thread. onRefresh and onLoadMore move currPage and call
 * qingqiu again after a 2-second delay. MyAdapter binds rows and downloads each photo once on a
 * worker thread through getHttpBitmap.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.Carshow;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XListView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 发送状态选择车辆
 */
public class FaSongZhuangtaiXuanZeCheliang extends BaseActivity implements
		XListView.IXListViewListener {
	/**
	 * One-based page number sent as "currPage". onLoadMore raises it, onRefresh resets it to 1,
	 * and a failed request lowers it by one.
	 */
	int currPage = 1;
	/* 车辆列表 */
	List<Carshow> chelianglist;
	private boolean isRefresh = false;
	/* 最后一页 */
	String lastpage;
	/**
	 * Created in onCreate on the main thread and used to delay refresh and load-more work by 2000
	 * ms.
	 */
	Handler handler;
	// 标题栏
	TextView back;// 返回
	XListView carshowlistview;
	MyAdapter adapter;

	/**
	 * The adapter must exist before qingqiu, because hideRefresh calls
	 * adapter.notifyDataSetChanged even on the no-network path.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fasongzhuangtaicheliang);
		findviews();
		adapter = new MyAdapter(FaSongZhuangtaiXuanZeCheliang.this);
		carshowlistview.setAdapter(adapter);
		handler = new Handler();
		qingqiu();
	}

	/*
	 * 获取车列表
	 */
	private void qingqiu() {
		// Without a network it only prompts through setNetwork, but it still calls hideRefresh so
		// a pending pull or load-more spinner stops.
		if (!isNetworkAvailable()) {
			setNetwork();
			hideRefresh();
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("userB", BradaDexApplication.appmobile);
			params.put("currPage", String.valueOf(currPage));

			CustomerHttpClient
					.execute(FaSongZhuangtaiXuanZeCheliang.this,
							HxServiceUrl.FABUCHELIANG, params,
							CustomerHttpClient.HttpMethod.GET,
							new CustomerHttpClient.HttpResultCallback() {
								/*
								 * 请求成功时获取数据
								 * 
								 * @see
								 * com.bradadex.service.CustomerHttpClient.HttpResultCallback
								 * #execute(java.lang.String)
								 */
								public void execute(String result) {

									// Cleared first so that a response without "carList" leaves it
									// null, and executeSuccess then appends nothing.
									chelianglist = null;
									JsonObject jsonobject = JsonUtil
											.jsonToGoogleJsonObject(result);
									if (jsonobject != null) {
										if (jsonobject.has("carList")) {

											// JsonElement.toString re-serializes the array to JSON
											// text, because jsonToList takes a string plus the
											// target List<Carshow> type.
											String matchuserlist = jsonobject
													.get("carList").toString();
											chelianglist = (List<Carshow>) JsonUtil
													.jsonToList(
															matchuserlist,
															new TypeToken<List<Carshow>>() {
															}.getType());
											Log.e("请求返回的值", ""
													+ chelianglist.size());
										}
										String page = jsonobject.get("page").toString();
										JsonObject jsonobjectpage = JsonUtil
												.jsonToGoogleJsonObject(page);
										lastpage = jsonobjectpage.get(
												"lastpage").toString();

									}
								}

								/*
								 * 请求成功时执行
								 * 
								 * @see
								 * com.bradadex.service.CustomerHttpClient.HttpResultCallback
								 * #executeSuccess()
								 */

								public void executeSuccess() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {

											// Appends rather than replaces, so load-more pages
											// accumulate; onRefresh clears the adapter before
											// asking for page 1 again.
											for (int i = 0; chelianglist != null && i < chelianglist.size(); i++) {
												adapter.mModels
														.add(chelianglist
																.get(i));
											}
											hideRefresh();
										}
									});
								}

								public void executeFailure(final String message) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// Rolls the page back so the next load-more asks for
											// the same page again. For example, a failure on page
											// 3 leaves currPage at 2, and the next load-more
											// retries page 3; page 1 never drops below 1.
											if (currPage > 1) {
												currPage = currPage - 1;
											}
											hideRefresh();
											Toast.makeText(FaSongZhuangtaiXuanZeCheliang.this, message, Toast.LENGTH_LONG)
													.show();
										}
									});
								}
							}, true);
		}
	}

	/*
	 * findviews
	 * 
	 */
	private void findviews() {
		carshowlistview = (XListView) findViewById(R.id.carshow);
		carshowlistview.setXListViewListener(FaSongZhuangtaiXuanZeCheliang.this);
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
			}
		});

		carshowlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 列表带下拉刷新头部，位置需减一
				submit(adapter.mModels.get(position - 1));
			}

		});
	}

	/*
	 * 跳转发送状态
	 */
	private void submit(Carshow carshow) {

		// Sends a type "1" status whose content is the buy date followed by the series/brand/style
		// text, with the car's id and photo address. Only the execute callback acts;
		// executeSuccess and executeFailure are empty.
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {

			HashMap<String, String> params = new HashMap<String, String>();

			params.put("mobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			SharedPreferences preferences = context.getSharedPreferences(
					"dingwei", MODE_PRIVATE);
			// The area code comes from the "dingwei" preferences, and the literal is used when
			// none is stored.
			String areacode = preferences.getString("areacode", "310100");
			params.put("areacode", areacode);
			params.put("content", carshow.getBuyDate()
					+ carshow.getSeriesBrandCarStyle());
			params.put("type", "1");
			params.put("carid", carshow.getId());
			params.put("pic", carshow.getPhotoAddress());

			CustomerHttpClient
					.execute(FaSongZhuangtaiXuanZeCheliang.this,
							HxServiceUrl.ZHUANGTAI, params,
							CustomerHttpClient.HttpMethod.GET,
							new CustomerHttpClient.HttpResultCallback() {

								/*
								 * 执行成功
								 * 
								 * @see
								 * com.bradadex.service.CustomerHttpClient.HttpResultCallback
								 * #executeSuccess()
								 */

								public void executeSuccess() {

								}

								/*
								 * 执行成功时执行
								 * 
								 * @see
								 * com.bradadex.service.CustomerHttpClient.HttpResultCallback
								 * #execute(java.lang.String)
								 */

								public void execute(String result) {
									// Navigation happens whenever execute is called; the result
									// text is not inspected.
									Intent intent = new Intent();
									intent.setClass(FaSongZhuangtaiXuanZeCheliang.this, CarFriendCircleActivity.class);
									startActivity(intent);
									finish();

								}

								/*
								 * 执行失败
								 * 
								 * @see
								 * com.bradadex.service.CustomerHttpClient.HttpResultCallback
								 * #executeFailure(java.lang.String)
								 */

								public void executeFailure(String message) {
								}
							}, true);
		}
	}

	/**
	 * Holds one row's views. It is stored as the row's tag, so recycled rows skip findViewById.
	 */
	public final class ViewHolder {
		public TextView buyDate;
		public TextView seriesBrandCarStyle;
		public TextView mileAge;
		public TextView price;
		public ImageView img;
	}

	/**
	 * mModels backs the list. mBitmaps caches decoded photos by URL and is read in getView and
	 * written inside runOnUiThread, so both happen on the UI thread.
	 */
	public class MyAdapter extends BaseAdapter {
		ViewHolder holder = null;
		private LayoutInflater mInflater;
		private Vector<Carshow> mModels = new Vector<Carshow>();
		private HashMap<String, Bitmap> mBitmaps = new HashMap<String, Bitmap>();

		public MyAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public void addCar(Carshow car) {
			mModels.add(car);
		}

		public void clearAll() {
			mModels.clear();
		}

		public int getCount() {
			return mModels.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflated with a null parent, so the row's layout params come from the ListView
				// rather than the XML root.
				convertView = mInflater.inflate(R.layout.fabuzhuangtaicar_show,
						null);
				holder.buyDate = (TextView) convertView
						.findViewById(R.id.buyDate);
				holder.seriesBrandCarStyle = (TextView) convertView
						.findViewById(R.id.seriesBrandCarStyle);
				holder.mileAge = (TextView) convertView
						.findViewById(R.id.mileAge);
				holder.price = (TextView) convertView.findViewById(R.id.price);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The buyDate view shows the date and the series/brand/style text joined with no
			// separator.
			holder.buyDate.setText(mModels.get(position).getBuyDate()
					+ mModels.get(position).getSeriesBrandCarStyle());
			// Adds unit suffixes. For example, mileAge 3.5 shows "3.5万公里", and price 8 shows
			// "￥:8万".
			holder.mileAge.setText(mModels.get(position).getMileAge() + "万公里");
			holder.price.setText("￥:" + mModels.get(position).getPrice() + "万");

			// The photo is downloaded off the UI thread once per address and kept for later binds.
			// A null bitmap clears the row's image.
			final String url = mModels.get(position).getPhotoAddress();
			final ImageView img = holder.img;
			// The tag records which URL this possibly recycled ImageView currently shows. A
			// download is applied only if the tag still equals its URL, so a late result cannot
			// overwrite another car's row.
			img.setTag(url);
			// Sets the cached bitmap, or null when none is cached, so a recycled row does not keep
			// the previous car's photo while its own loads.
			img.setImageBitmap(mBitmaps.get(url));
			// A null download result is never stored, so a URL whose download failed is tried
			// again on the next bind.
			if (!mBitmaps.containsKey(url)) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						final Bitmap bitmap = getHttpBitmap(url);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (bitmap != null) {
									mBitmaps.put(url, bitmap);
								}
								if (url != null && url.equals(img.getTag())) {
									img.setImageBitmap(bitmap);
								}
							}
						});
					}
				}).start();
			}

			return convertView;
		}
	}

	/*
	 * 根据url返回bitmap
	 */
	public static Bitmap getHttpBitmap(String url) {
		URL myFileURL;
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			myFileURL = new URL(url);
			// 获得连接
			conn = (HttpURLConnection) myFileURL
					.openConnection();
			conn.setConnectTimeout(6000);// 设置超时时间为6000毫秒
			conn.setDoInput(true);
			conn.setUseCaches(false);// 不缓存本次请求信息
			// 得到数据流
			is = conn.getInputStream();
			// 解析得到图片
			bitmap = BitmapFactory.decodeStream(is);
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			// 关闭数据流
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		return bitmap;
	}

	/*
	 * 拉动刷新
	 */
	@Override
	public void onRefresh() {
		// isRefresh is not read anywhere in this class.
		isRefresh = true;
		handler.postDelayed(new Runnable() { // 延迟执行
					@Override
					public void run() {
						// After the delay, it resets to page 1 and empties the list before the
						// request, so the list stays empty until the first page arrives.
						currPage = 1;
						adapter.clearAll();
						adapter.notifyDataSetChanged();
						qingqiu();
					}
				}, 2000);
	}

	/*
	 * 向上加载更多
	 */
	@Override
	public void onLoadMore() {

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Stops when the last page is unknown or already reached. For example, with
				// lastpage "3" and currPage 3 it shows "无更多数据"; with currPage 2 it moves to 3 and
				// requests that page.
				if (lastpage == null || currPage >= Integer.parseInt(lastpage)) {
					Toast.makeText(FaSongZhuangtaiXuanZeCheliang.this, "无更多数据", Toast.LENGTH_LONG)
							.show();
					hideRefresh();
				} else if (currPage < Integer.parseInt(lastpage)) {

					currPage = currPage + 1;
					qingqiu();
				}
			}
		}, 2000);
	}

	/**
	 * Called at the end of every request path. It redraws the list, stops both the refresh and
	 * load-more indicators, and stamps the current time as "yyyy-MM-dd HH:mm".
	 */
	private void hideRefresh() {
		adapter.notifyDataSetChanged();
		carshowlistview.stopRefresh();
		carshowlistview.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String str = format.format(new Date());
		carshowlistview.setRefreshTime(str);
	}

}
