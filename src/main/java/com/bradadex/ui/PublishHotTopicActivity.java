/*
 * Lets the user write a topic with a title, a body and up to nine pictures, then posts it to the
 * savetopic endpoint. The grid adapter draws locallist, whose "blank" entry is the add-picture
 * tile; tapping a tile opens UploadImgActivity, and its result (code 1200) replaces locallist and
 * rebuilds urlmap by grid index. piclistener writes upload results into urlmap and locallist at
 * the given index and marks failures with a "faild" suffix. publishTopic checks both fields, joins
 * the non-empty urlmap entries with commas, and on a "success" message opens MyTopicActivity and
 * closes this screen.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishHotTopicActivity extends BaseActivity2 implements
		OnClickListener, CarPicListener {
	private RelativeLayout fanhuilayout;
	private RelativeLayout fabulayout;
	private EditText biaotishuru;
	private EditText neirongshuru;
	private TextView describe1;
	/**
	 * While true, publishing, deleting a picture and opening the picker are all refused with a
	 * toast.
	 */
	private boolean tupianshangchuan = false;
	private com.bradadex.view.MyGridView id_gridView;
	ZhongcaiAdapter adapter;
	private ArrayList<String> locallist = new ArrayList<>();
	/**
	 * Picture addresses keyed by grid position, so a slot lines up with the same index in
	 * locallist; publishTopic sends only the non-empty slots.
	 */
	private String urlmap[] = new String[9];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_hot_topic);
		BradaDexApplication.add(this);
		try {
			initView();
		} catch (Exception e) {
		}
	}

	/**
	 * The list starts with a single "blank" entry, so the grid first shows only the add-picture
	 * tile.
	 */
	private void initView() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		fabulayout = (RelativeLayout) findViewById(R.id.fabulayout);
		fabulayout.setOnClickListener(this);
		biaotishuru = (EditText) findViewById(R.id.biaotishuru);
		neirongshuru = (EditText) findViewById(R.id.neirongshuru);
		id_gridView = (com.bradadex.view.MyGridView) findViewById(R.id.id_gridView);
		describe1 = (TextView) findViewById(R.id.describe1);
		adapter = new ZhongcaiAdapter(PublishHotTopicActivity.this);
		id_gridView.setAdapter(adapter);
		locallist.add(0, "blank");
		adapter.setlist(locallist);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(PublishHotTopicActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(PublishHotTopicActivity.this);
	}

	/**
	 * picurl is either JSON carrying relativePath or the literal "-1" for a failed upload; path is
	 * the grid index the result belongs to.
	 */
	@Override
	public void piclistener(String picurl, int path) {
		JSONObject jo = JsonUtil.jsonToJsonObject(picurl);
		String pathe = path + "";
		try {
			if (jo != null && jo.has("relativePath")) {
				String relativePath = jo.getString("relativePath");

				// pathe comes from an int, so it is never empty; a bad index makes the inner parse
				// or list call throw, and that upload result is then dropped silently.
				if (!TextUtils.isEmpty(relativePath)
						&& !TextUtils.isEmpty(pathe)) {// 为成功
					try {
						urlmap[Integer.parseInt(pathe)] = relativePath;
						locallist.remove(Integer.parseInt(pathe));
						locallist.add(Integer.parseInt(pathe), relativePath);
					} catch (Exception e) {
					}

				}
			}

			if ("-1".equals(picurl)) {
				String data = "";

				data = locallist.get(path);

				locallist.remove(path);
				// The suffix is added only once, so a second failure at the same index leaves
				// "/a.jpgfaild" as it is instead of making "/a.jpgfaildfaild".
				if (data.endsWith("faild")) {
					locallist.add(path, data);
				} else {
					locallist.add(path, data + "faild");
				}
			}
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					int k = 0;
					int faildnum = 0;
					for (int i = 0; i < locallist.size(); i++) {
						if (locallist.get(i).contains("faild")) {
							faildnum++;
						}
					}
					for (int i = 0; i < urlmap.length; i++) {
						if (TextUtils.isEmpty(urlmap[i])) {
							continue;
						}
						if (locallist.size() <= k) {
							continue;
						}
						k++;
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.fabulayout:
			publishTopic();
			break;
		default:
			break;
		}
	}

	private void publishTopic() {
		// The title is checked before the content, so only the first empty field gets the toast
		// and the focus.
		if (TextUtils.isEmpty(biaotishuru.getText().toString())) {
			showToast("请输入标题", 1);
			biaotishuru.requestFocus();
			return;
		}
		if (TextUtils.isEmpty(neirongshuru.getText().toString())) {
			showToast("请输入内容", 1);
			neirongshuru.requestFocus();
			return;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("type", "0");
		map.put("title", biaotishuru.getText().toString());
		map.put("content", neirongshuru.getText().toString());
		// This check comes after the map is built but before the pictures are collected, so
		// nothing is sent while an upload is still running.
		if (tupianshangchuan) {
			showToast("图片上传中...", 1);
			return;
		}
		String pics = "";
		for (int i = 0; i < urlmap.length; i++) {
			if (!TextUtils.isEmpty(urlmap[i])) {
				pics += urlmap[i] + ",";
			}
		}
		// Drops the trailing comma: slots {"a", null, "b"} give "a,b," and then "a,b"; with no
		// pictures pics stays "".
		pics = pics.length() > 1 ? pics.substring(0, pics.length() - 1) : pics;
		map.put("pics", pics);
		showProgress(getClass().getSimpleName());
		CustomerHttpClient.execute(PublishHotTopicActivity.this,
				HxServiceUrl.savetopic, map, CustomerHttpClient.HttpMethod.POST,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						JsonObject js = JsonUtil.jsonToGoogleJsonObject(result);

						if (js != null) {
							if (js.has("message")) {
								// Converting the JsonElement to a string keeps its JSON quotes,
								// which is why the comparison uses "\"success\"", and why any
								// other message is shown with its quotes.
								final String message = js.get("message") + "";
								if (message.equals("\"success\"")) {
									handler.post(new Runnable() {

										@Override
										public void run() {
											Toast.makeText(
													PublishHotTopicActivity.this,
													"发布成功", Toast.LENGTH_SHORT).show();
											Intent intent = new Intent();
											intent.setClass(
													PublishHotTopicActivity.this,
													MyTopicActivity.class);
											BradaDexApplication.remove();
											startActivity(intent);
											finish();
										}
									});

								} else {
									handler.post(new Runnable() {

										@Override
										public void run() {
											showToast(message, 1);
										}
									});
								}
							} else {
								showToast("发布失败", 1);
							}

						} else {
							showToast("发布失败", 1);
						}
					}

					// The progress shown before the request is dismissed on both the success and
					// the failure callback.
					@Override
					public void executeSuccess() {
						disMissProgress();
					}

					@Override
					public void executeFailure(String error) {
						disMissProgress();
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The branch is chosen by resultCode, not requestCode; 1200 is the code that carries the
		// "address" list back from the picker.
		switch (resultCode) {
		case 1:
			break;
		case 1200:
			if (data != null) {
				locallist = data.getStringArrayListExtra("address");
				if (locallist == null) {
					locallist = new ArrayList<String>();
				}

				// The add tile is put back at the front only while there is room: 3 pictures
				// without "blank" become 4 entries, 9 pictures get no tile, and an empty or
				// missing list becomes just the tile.
				if (locallist.size() < 9 && locallist.size() > 0
						&& !locallist.get(0).equals("blank")) {
					locallist.add(0, "blank");
				} else if (locallist.size() > 0) {

				} else {
					locallist.add(0, "blank");
				}
				// A new adapter is bound because locallist now refers to a different list object
				// than the one the old adapter holds.
				adapter = new ZhongcaiAdapter(PublishHotTopicActivity.this);
				id_gridView.setAdapter(adapter);
				adapter.setlist(locallist);
				adapter.notifyDataSetChanged();

				if (this.locallist != null && locallist.size() > 0) {

					// urlmap is rebuilt from scratch, so removed pictures disappear; index i
					// includes the leading "blank", so ["blank", "/a.jpg"] fills only urlmap[1].
					urlmap = new String[9];

					for (int i = 0; i < locallist.size(); i++) {
						String address = locallist.get(i);
						if (!TextUtils.isEmpty(address)
								&& !address.equals("blank")) {

							try {
								// A list longer than nine entries would index past the array; each
								// such entry throws here and is skipped.
								urlmap[i] = address;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
			break;
		}
	}

	/**
	 * setlist keeps a reference rather than a copy, so changes made to locallist show up after
	 * notifyDataSetChanged.
	 */
	class ZhongcaiAdapter extends BaseAdapter {
		private ArrayList<String> source = new ArrayList<>();
		private LayoutInflater mInflater;

		public ZhongcaiAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public void setlist(ArrayList<String> source) {
			this.source = source;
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
			// Returns null for a position past the end instead of throwing.
			if (position >= source.size())
				return null;
			return source.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			final View v;
			if (convertView == null) {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.grid_item_2, null);
				holder.delete_car = (ImageView) v.findViewById(R.id.delete_car);
				holder.delete_car.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (tupianshangchuan) {
							showToast("正在上传，请稍后...", 1);
							return;
						}
						// The position is read from the tag set on each bind, because a recycled
						// view may now show a different item than when the listener was attached.
						int pos = (Integer) v.getTag();
						locallist.remove(pos);
						urlmap[pos] = "";
						// Removing a picture from a full grid of nine frees a slot, so the add
						// tile is put back at the front, giving 8 pictures plus "blank".
						if (locallist.size() < 9 && locallist.size() > 0
								&& !locallist.get(0).equals("blank")) {
							locallist.add(0, "blank");
						}
						adapter.setlist(locallist);
						adapter.notifyDataSetChanged();
					}
				});
				holder.id_item_image = (SimpleDraweeView) v
						.findViewById(R.id.id_item_image);
				RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) holder.id_item_image
						.getLayoutParams();
				// Splits the screen into four square columns: screen width minus two x40
				// dimensions, three padding_search_bar dimensions and four margin_chat_activity
				// dimensions, all divided by 4.
				params.width = (MyUtils.getScreenWith()
						- getResources().getDimensionPixelSize(R.dimen.x40)
						* 2
						- getResources().getDimensionPixelSize(
								R.dimen.padding_search_bar) * 3 - getResources()
						.getDimensionPixelSize(R.dimen.margin_chat_activity)
						* 4) / 4;
				params.height = params.width;

				holder.id_item_select = (ImageView) v
						.findViewById(R.id.id_item_select);
				holder.picstate = (ImageView) v.findViewById(R.id.picstate);
				holder.fengmianlayout = (RelativeLayout) v
						.findViewById(R.id.fengmianlayout);
				v.setTag(holder);
			} else {
				v = convertView;
				holder = (ViewHolder) v.getTag();
			}
			// These visibilities are set on every bind because a recycled view keeps whatever
			// state the previous item left on it.
			holder.id_item_select.setVisibility(View.GONE);
			holder.delete_car.setTag(position);
			String cdvo = getItem(position);

			if (cdvo.equals("blank")) {
				holder.id_item_image.setImageResource(R.drawable.photo_upload);
				holder.delete_car.setVisibility(View.GONE);
				holder.picstate.setVisibility(View.GONE);
			} else {
				holder.delete_car.setVisibility(View.VISIBLE);
				holder.picstate.setVisibility(View.GONE);
				if (cdvo.startsWith("http")) {
					Uri imageUri = Uri.parse(cdvo);
					holder.id_item_image.setImageURI(imageUri);
				} else if (cdvo.contains("newimg")) {// 要判断是不是文件名
					Uri imageUri = Uri.parse(SystemConstant.imageurl + cdvo);
					holder.id_item_image.setImageURI(imageUri);
				} else {// 文件路径
					Uri imageUri = Uri.parse("file://" + cdvo);
					holder.id_item_image.setImageURI(imageUri);
				}
			}

			// Tapping any tile, not only the add tile, opens the picker with the current list, a
			// limit of nine and request code 100.
			holder.id_item_image.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (tupianshangchuan) {
						 Toast.makeText(PublishHotTopicActivity.this, "正在上传，请稍后...",
						 Toast.LENGTH_SHORT).show();
						return;
					}
					Intent intent = new Intent();
					intent.setClass(PublishHotTopicActivity.this,
							UploadImgActivity.class);
					intent.putStringArrayListExtra("address", locallist);
					intent.putExtra("totalcount", 9);
					startActivityForResult(intent, 100);
				}
			});

			return v;
		}

		public class ViewHolder {
			public SimpleDraweeView id_item_image;
			public ImageView id_item_select;
			public RelativeLayout fengmianlayout;
			public ImageView delete_car;
			private ImageView picstate;
		}
	}
}
