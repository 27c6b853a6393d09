/*
 * Collects a trade-arbitration request (buyer and seller names and mobile numbers, an event
 * description and up to five pictures) and sends it to the arbitration endpoint. When the view is
 * created it also fetches a banner image and a link from the server. Pictures move between two
 * shared structures. locallist is the tile list shown by ZhongcaiAdapter, led by a "blank"
 * add-tile; urlmap holds five server-path slots indexed like locallist. UploadImgActivity returns
 * chosen paths through onActivityResult, piclistener fills in uploaded paths, and tijiao joins the
 * filled slots into the "pic" parameter.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.CarPicListener;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyJiaoyiZhongcaiActivity;
import com.bradadex.ui.UploadImgActivity;
import com.bradadex.ui.WebViewActivity;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Description:交易中心的仲裁
 */
public class ZhongCaiFragment extends Fragment implements View.OnClickListener,
		CarPicListener {
	private EditText maijiphone;//买家的手机电话
	private EditText shurumai;//卖家的姓名
	private EditText shurumaijia;//买家的姓名
	private EditText lianximai;//卖家的手机电话
	private EditText describe;//描述
	private TextView describe1;//几张
	private SimpleDraweeView guanggao;
	private RelativeLayout zhongcai;
	private MyGridView id_gridView;//gridview 上传图片
	private LinearLayout loadinglayout1;
	private CommonLoadingView1 commonLoadingView1;
	/**
	 * Banner link taken from the server's "url" field; it stays empty until getguanggao's response
	 * arrives, and while empty a banner click does nothing.
	 */
	private String url = "";
	ZhongcaiAdapter adapter;
	private boolean tupianshangchuan = false;//是否上传照片true表示正在上传 防止乱按
	/**
	 * Tile list held by reference by the adapter; entry 0 is "blank" (the add-picture tile) when
	 * fewer than five pictures are chosen, and a failed upload gets "faild" appended to its entry.
	 */
	private ArrayList<String> locallist = new ArrayList<String>();
	private Activity activity;
	/**
	 * Set only when the hint turns true; nothing shown here resets it.
	 */
	private boolean isVisibleToUsers = false;

	/**
	 * Builds and wires the form before starting the banner request, because the banner callback
	 * writes into guanggao.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.zhongcailayout, container, false);
		initview(view);
		getguanggao();
		return view;
	}

	/**
	 * Keeps the host activity for toasts, intents and runOnUiThread calls made from request
	 * callbacks.
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;

	}

	/**
	 * Only records that the page became visible; initview reads this to decide whether to log the
	 * function name.
	 */
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			isVisibleToUsers = true;
		}
	}

	private void initview(View view) {
		if (isVisibleToUsers) {
			try {
				SPUtils.setfunctions(activity, "交易仲裁");
			} catch (Exception e) {
			}
		}
		guanggao = (SimpleDraweeView) view.findViewById(R.id.guanggao);
		guanggao.setOnClickListener(this);
		shurumaijia = (EditText) view.findViewById(R.id.shurumaijia);
		maijiphone = (EditText) view.findViewById(R.id.maijiphone);
		shurumai = (EditText) view.findViewById(R.id.shurumai);
		lianximai = (EditText) view.findViewById(R.id.lianximai);
		describe = (EditText) view.findViewById(R.id.describe);
		describe1 = (TextView) view.findViewById(R.id.describe1);
		id_gridView = (MyGridView) view.findViewById(R.id.id_gridView);
		adapter = new ZhongcaiAdapter(activity);
		id_gridView.setAdapter(adapter);
		// Starts the grid with the single add tile so the user has something to tap.
		locallist.add(0, "blank");
		adapter.setlist(locallist);
		adapter.notifyDataSetChanged();
		zhongcai = (RelativeLayout) view.findViewById(R.id.zhongcai);
		zhongcai.setOnClickListener(this);
		loadinglayout1 = (LinearLayout) view.findViewById(R.id.loadinglayout1);
		loadinglayout1.setOnClickListener(this);
		// The overlay starts hidden; onClick shows it before submitting and the response handlers
		// hide and empty it.
		commonLoadingView1 = new CommonLoadingView1(activity,
				loadinglayout1, R.anim.loading_frame,
				"提交中,请稍候");
	}

	public void onResume() {
		super.onResume();
		try {
			MobclickAgent.onResume(getActivity());
		} catch (Exception e) {
		}
	}

	public void onPause() {
		super.onPause();
		try {
			MobclickAgent.onPause(getActivity());
		} catch (Exception e) {
		}
	}

	/**
	 * Requests the banner with the app's mobile and token; a response that parses to a Gson object
	 * sets the image if it has "pic" and the link if it has "url". Empty responses and failures
	 * leave the banner as it was.
	 */
	private void getguanggao() {
		HashMap<String, String> paras = new HashMap<String, String>();
		paras.put("appmobile", BradaDexApplication.appmobile);
		paras.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(activity, HxServiceUrl.returndata, paras,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String response) {
						if (!TextUtils.isEmpty(response)) {
							final JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(response);
							if (jsonobject != null) {
								if (jsonobject.has("pic")) {
									activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											try {
												// A Gson element printed as text keeps its JSON
												// quotes, so they are stripped before parsing; e.g.
												// "\"a.jpg\"" becomes "a.jpg".
												Uri uri = Uri
														.parse((jsonobject
																.get("pic") + "")
																.replaceAll(
																		"\"",
																		""));
												// Aspect ratio 2 makes the banner twice as wide as
												// it is tall.
												guanggao.setAspectRatio(2);
												guanggao.setImageURI(uri);
											} catch (Exception e) {
											}
										}
									});
								}
								if (jsonobject.has("url")) {
									try {
										// Quotes are stripped the same way as for "pic"; the value
										// is read only when the banner is clicked.
										url = (jsonobject.get("url") + "")
												.replaceAll("\"", "");
									} catch (Exception e) {
									}
								}
							}
						}
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String error) {
					}
				}, false);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.guanggao:
			if (TextUtils.isEmpty(url)) {
				return;
			} else {
				Intent intent = new Intent(activity, WebViewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				intent.putExtras(bundle);
				startActivity(intent);
				return;
			}
		case R.id.zhongcai:
			//提交仲裁
			final String shurumaijia = this.shurumaijia.getText().toString();
			if (TextUtils.isEmpty(shurumaijia)) {
				Toast.makeText(activity, "请先输入买家姓名", Toast.LENGTH_SHORT).show();
				return;
			}

			final String maijidianhua = this.maijiphone.getText().toString();
			if (TextUtils.isEmpty(maijidianhua)) {
				Toast.makeText(activity, "请先输入买家手机号", Toast.LENGTH_SHORT).show();
				return;
			}

			final String shurumai = this.shurumai.getText().toString();
			if (TextUtils.isEmpty(shurumai)) {
				Toast.makeText(activity, "请先输入卖家姓名", Toast.LENGTH_SHORT).show();
				return;
			}

			final String lianximaidianhua = this.lianximai.getText()
					.toString();
			if (TextUtils.isEmpty(lianximaidianhua)) {
				Toast.makeText(activity, "请先输入卖家手机号", Toast.LENGTH_SHORT).show();
				return;
			}

			final String shijian = this.describe.getText().toString();
			if (TextUtils.isEmpty(shijian)) {
				Toast.makeText(activity, "请先输入事件描述经过", Toast.LENGTH_SHORT).show();
				return;
			}

			// Blocks submission while pictures are flagged as uploading.
			if (tupianshangchuan) {
				Toast.makeText(activity, "正在上传，请稍后...", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			// The overlay is shown before the request so later taps land on it; its click reaches
			// this listener and falls to default, doing nothing.
			if (loadinglayout1 != null) {
				loadinglayout1.setVisibility(View.VISIBLE);
				commonLoadingView1.show();
			}
			tijiao(shurumaijia, maijidianhua, shurumai, lianximaidianhua,
					shijian);
			break;
		default:
			break;
		}

	}

	/**
	 * Five server-side picture paths, indexed by locallist position; empty slots are skipped when
	 * submitting.
	 */
	private String[] urlmap = new String[5];

	/**
	 * Sends the form with the session credentials; a response goes to result and a failure to
	 * showSubmitFailed.
	 */
	private void tijiao(String shurumaijia, String maijidianhua,
						String shurumai, String lianximaidianhua, String shijian) {
		HashMap<String, String> paras = new HashMap<String, String>();
		paras.put("appmobile", BradaDexApplication.appmobile);
		paras.put("apptoken", BradaDexApplication.apptoken);
		paras.put("nameA", shurumaijia);
		paras.put("mobileA", maijidianhua);
		paras.put("nameB", shurumai);
		paras.put("mobileB", lianximaidianhua);
		paras.put("describe", shijian);
		String urlstring = "";
		// Joins filled slots with commas, e.g. {null, "p1", "p2", null, null} builds "p1,p2," and
		// the trim below gives "p1,p2".
		for (int i = 0; i < urlmap.length; i++) {
			if (!TextUtils.isEmpty(urlmap[i])) {
				urlstring += urlmap[i] + ",";
			}
		}
		if (urlstring.length() > 1) {
			urlstring = urlstring.substring(0, urlstring.length() - 1);
		}
		// With no uploaded pictures the "pic" parameter is left out entirely.
		if (!TextUtils.isEmpty(urlstring)) {
			paras.put("pic", urlstring);
		}

		CustomerHttpClient.execute(activity, HxServiceUrl.dealarbitration,
				paras, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String response) {
						result(response);
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String error) {
						showSubmitFailed();
					}
				}, false);
	}

	/**
	 * The "message" value keeps its quotes, so success is matched against "\"success\"", and a
	 * failure toast shows the quoted text. A response without "message" hides the loading overlay
	 * and shows a failure toast.
	 */
	private void result(String response) {
		JsonObject object = JsonUtil.jsonToGoogleJsonObject(response);
		if (object != null) {
			if (object.has("message")) {
				final String pageinfo = object.get("message") + "";
				final String message = pageinfo;
				if (!TextUtils.isEmpty(message) && message.equals("\"success\"")) {
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(activity, "您的仲裁需求已受理",
									Toast.LENGTH_SHORT).show();
							// On success opens the user's arbitration list; the form keeps its
							// entered values.
							Intent intent = new Intent(activity,
									MyJiaoyiZhongcaiActivity.class);
							startActivity(intent);
							if (loadinglayout1 != null) {
								loadinglayout1.removeAllViews();
								loadinglayout1.setVisibility(View.GONE);
							}
						}
					});

				} else {
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (loadinglayout1 != null) {
								loadinglayout1.removeAllViews();
								loadinglayout1.setVisibility(View.GONE);
							}
							Toast.makeText(activity, pageinfo+"",
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			} else {
				showSubmitFailed();
			}
		} else {
			showSubmitFailed();
		}
	}

	/**
	 * Hides and empties the overlay and shows a generic failure toast, posted to the UI thread so
	 * network callbacks can call it.
	 */
	private void showSubmitFailed() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (loadinglayout1 != null) {
					loadinglayout1.removeAllViews();
					loadinglayout1.setVisibility(View.GONE);
				}
				Toast.makeText(activity, "提交失败,请稍后重试",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) {

		case 1200:

			if (data == null) {
				break;
			}

			locallist = data.getStringArrayListExtra("address");
			if (locallist == null) {
				locallist = new ArrayList<String>();
			}

			// A leading add tile is inserted when there are 1 to 4 entries and the first is not
			// already "blank", or when the list is empty; with five pictures there is no add tile.
			// E.g. ["a","b"] becomes ["blank","a","b"].
			if (locallist.size() <= 4 && locallist.size() > 0
					&& !locallist.get(0).equals("blank")) {
				locallist.add(0, "blank");
			} else if (locallist.size() <= 0) {
				locallist.add(0, "blank");
			}

			// A new adapter bound to the new list replaces the old one, because setlist keeps a
			// reference to whichever list it was given.
			adapter = new ZhongcaiAdapter(activity);
			id_gridView.setAdapter(adapter);
			adapter.setlist(locallist);
			adapter.notifyDataSetChanged();
			if (locallist != null && locallist.size() > 0) {
				// The slots are rebuilt from the list by position, which drops paths from earlier
				// uploads. The "blank" tile is no picture and gets no slot.
				urlmap = new String[5];
				for (int i = 0; i < locallist.size(); i++) {
					String string = locallist.get(i);
					if (!TextUtils.isEmpty(string) && !"blank".equals(string)) {
						urlmap[i] = string;
					}
				}
				// The counter excludes the add tile, so ["blank","a","b"] shows 2.
				if (locallist.size() > 0 && locallist.get(0).equals("blank")) {
					describe1.setText("已上传" + (locallist.size() - 1) + "张 >");
				} else {
					describe1.setText("已上传" + locallist.size() + "张 >");
				}
			}

			break;

		case 0:

			break;
		default:
			break;
		}
	}

	@Override
	public void piclistener(String url, int count) {

		JSONObject jsonobject = JsonUtil.jsonToJsonObject(url);
		String position = count + "";
		try {
			if (jsonobject != null) {
				if (jsonobject.has("relativePath")) {
					String relativePath = jsonobject.getString("relativePath");
					if (!TextUtils.isEmpty(relativePath)
							&& !TextUtils.isEmpty(position)) {
						try {
							// Index errors here are swallowed, leaving both the slot and the tile
							// unchanged.
							urlmap[Integer.parseInt(position)] = relativePath;
							locallist.remove(Integer.parseInt(position));
							locallist.add(Integer.parseInt(position),
									relativePath);
						} catch (Exception e) {

						}
					}
				}
			}
			if ("-1".equals(url)) {
				String remove = locallist.get(count);
				locallist.remove(count);
				// The failure marker is appended only once, so repeated failures for one tile
				// don't stack "faild".
				if (remove.endsWith("faild")) {
					locallist.add(count, remove);
				} else {
					locallist.add(count, remove + "faild");
				}
			}
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					// Counts tiles carrying the failure marker.
					int faild = 0;
					for (int i = 0; i < locallist.size(); i++) {
						if (locallist.get(i).contains("faild")) {
							faild++;
						}
					}
					int count = 0;
					// Counts filled slots whose index still exists in the list; e.g. slots 1 and 2
					// filled with a three-entry list gives 2.
					for (int i = 0; i < urlmap.length; i++) {
						if (!TextUtils.isEmpty(urlmap[i])
								&& i < locallist.size()) {
							count++;
						}
					}
					if (locallist.size() > 0
							&& locallist.get(0).equals("blank")) {
						describe1.setText("共" + (locallist.size() - 1) + "张,"
								+ "已经上传" + count + "张" + "(失败" + faild + "张)");
					} else {
						describe1.setText("共" + locallist.size() + "张,"
								+ "已经上传" + count + "张" + "(失败" + faild + "张)");
					}

				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Grid adapter with one tile per list entry; it reads the list it was handed, so edits to that
	 * list show on the next notify or rebind.
	 */
	class ZhongcaiAdapter extends BaseAdapter {
		private ArrayList<String> source = new ArrayList<String>();
		private LayoutInflater mInflater;

		public ZhongcaiAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * Stores the given list itself, not a copy.
		 */
		public void setlist(ArrayList<String> list) {
			this.source = list;
		}

		public void clear() {
			source.clear();
		}

		@Override
		public int getCount() {
			return source.size();
		}

		@Override
		public String getItem(int position) {
			if (position >= source.size())
				return null;
			return source.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.grid_item, null);
				holder.id_item_image = (SimpleDraweeView) convertView
						.findViewById(R.id.id_item_image);
				holder.id_item_select = (ImageView) convertView
						.findViewById(R.id.id_item_select);
				holder.picstate = (ImageView) convertView
						.findViewById(R.id.picstate);
				holder.fengmianlayout = (RelativeLayout) convertView
						.findViewById(R.id.fengmianlayout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The select marker is always hidden on this screen.
			holder.id_item_select.setVisibility(View.GONE);

			String url = getItem(position);
			// The image source is chosen by content: "blank" shows the add-picture drawable, a
			// string containing "http" is used as-is, one containing "newimg" is prefixed with
			// SystemConstant.imageurl, and anything else is read as a local file path.
			if (url.equals("blank")) {
				Uri uri = Uri.parse("res://com.hx.ui/"
						+ R.drawable.cheyuanfabu);
				holder.id_item_image.setImageURI(uri);
				holder.picstate.setVisibility(View.GONE);
			} else {
				holder.picstate.setVisibility(View.GONE);
				if (url.contains("http")) {
					Uri uri = Uri.parse(url);
					holder.id_item_image.setImageURI(uri);
				} else if (url.contains("newimg")) {
					Uri uri = Uri.parse(SystemConstant.imageurl + url);
					holder.id_item_image.setImageURI(uri);
				} else {
					Uri uri = Uri.parse("file://" + url);
					holder.id_item_image.setImageURI(uri);
				}
			}

			// Every tile, not only the add tile, opens the picker with the current list and a
			// limit of five; its result returns to onActivityResult.
			holder.id_item_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (tupianshangchuan) {
						Toast.makeText(activity, "正在上传，请稍后...",
								Toast.LENGTH_SHORT).show();
					} else {
						Intent intent = new Intent();
						intent.setClass(activity, UploadImgActivity.class);
						intent.putExtra("totalcount", 5);
						intent.putStringArrayListExtra("address", locallist);
						startActivityForResult(intent, 100);
					}
				}
			});
			return convertView;
		}

		public class ViewHolder {
			public SimpleDraweeView id_item_image;
			public ImageView id_item_select;
			public RelativeLayout fengmianlayout;
			private ImageView picstate;
		}
	}
}
