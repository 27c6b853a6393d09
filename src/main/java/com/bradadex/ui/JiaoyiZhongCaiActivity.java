/*
 * Collects a form naming two parties (nameA/mobileA, nameB/mobileB), a description and up to five
 * pictures, and submits it to the server. On creation it fetches a banner whose picture fills
 * guanggao and whose link opens in WebViewActivity when tapped. The picture grid is backed by
 * locallist, with a "blank" placeholder at index 0; a tap opens UploadImgActivity, whose returned
 * list arrives in onActivityResult, and per-picture upload results arrive in piclistener. Uploaded
 * relative paths are kept in urlmap at the same index as their grid entry, and tijiao joins them
 * into the "pic" parameter. On a "success" message the activity opens MyJiaoyiZhongcaiActivity and
 * finishes itself.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JiaoyiZhongCaiActivity extends BaseActivity implements View.OnClickListener,CarPicListener {
	private RelativeLayout zhongcai;
	private EditText shurumaijia, maijiphone, shurumai, lianximai, describe;
	private com.bradadex.view.MyGridView id_gridView;
	ZhongcaiAdapter adapter;
	private CommonLoadingView1 commonLoadingView1;
	private LinearLayout loadinglayout1;
	private TextView describe1;
	/**
	 * The banner link from getguanggao; while it is empty, a tap on the banner does nothing.
	 */
	private String url = "";
	private SimpleDraweeView guanggao;
	/**
	 * While true, grid taps show a toast instead of opening the picker.
	 */
	private boolean tupianshangchuan = false;
	/**
	 * Grid source; entries are the "blank" placeholder, remote URLs, server paths containing
	 * "newimg", local file paths, or any of these suffixed "faild"; index i matches urlmap[i].
	 */
	private ArrayList<String> locallist = new ArrayList<String>();
	/**
	 * Five slots of uploaded relative paths by grid position; empty slots are skipped on submit.
	 */
	private String[] urlmap = new String[5];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BradaDexApplication.add(this);
		setContentView(R.layout.zhongcailayout);
		initview();
		getguanggao();
	}

	/**
	 * Request failures are ignored and the banner simply stays empty.
	 */
	private void getguanggao() {
		HashMap<String,String> map=new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(context, HxServiceUrl.returndata, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {				
			@Override
			public void executeSuccess() {
				
			}
			
			@Override
			public void executeFailure(String arg0) {
				
			}
			
			@Override
			public void execute(String arg1) {
				if (!TextUtils.isEmpty(arg1)) {
					final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(arg1);
					if (jsonobject != null) {
						if (jsonobject.has("pic")) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									try {
										// toString of a JSON string keeps its surrounding quotes,
										// which replaceAll strips before the text is parsed as a
										// URI.
										Uri uri = Uri.parse((jsonobject.get("pic")+"").replaceAll("\"", ""));
										// Width-to-height ratio of 2, so the banner is twice as
										// wide as it is tall.
										guanggao.setAspectRatio(2.0f);
										guanggao.setImageURI(uri);
									} catch (Exception e) {
										
									}
								}
							});
						}

						if (jsonobject.has("url")) {
							try {
								// Set on the callback thread and read by onClick; the quotes are
								// stripped as for "pic".
								url = (jsonobject.get("url")+"").replaceAll("\"", "");
							} catch (Exception e) {
								
								
							}
						}
					}
				}
			}
		}, false);
	}

	private void initview() {
		guanggao=(SimpleDraweeView) findViewById(R.id.guanggao);
		guanggao.setOnClickListener(this);
		shurumaijia = (EditText) findViewById(R.id.shurumaijia);
		maijiphone = (EditText) findViewById(R.id.maijiphone);
		shurumai = (EditText) findViewById(R.id.shurumai);
		lianximai = (EditText) findViewById(R.id.lianximai);
		describe = (EditText) findViewById(R.id.describe);
		describe1 = (TextView) findViewById(R.id.describe1);
		id_gridView = (com.bradadex.view.MyGridView) findViewById(R.id.id_gridView);
		adapter = new ZhongcaiAdapter(this);
		id_gridView.setAdapter(adapter);
		// "blank" 为添加图片的占位项
		locallist.add(0, "blank");
		adapter.setlist(locallist);
		adapter.notifyDataSetChanged();	
		
		
		zhongcai = (RelativeLayout) findViewById(R.id.zhongcai);
		zhongcai.setOnClickListener(this);
		loadinglayout1 = (LinearLayout) findViewById(R.id.loadinglayout1);
		loadinglayout1.setOnClickListener(this);
		commonLoadingView1 = new CommonLoadingView1(this, loadinglayout1,
				R.anim.loading_frame, "提交中,请稍候");
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.guanggao:
			if (TextUtils.isEmpty(url)) {
				return;
			}
			Intent intent = new Intent(this, WebViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.zhongcai:
			tijiao(shurumaijia.getText().toString(), maijiphone.getText().toString(),
					shurumai.getText().toString(), lianximai.getText().toString(),
					describe.getText().toString());
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the field values as typed, without any checks.
	 */
	private void tijiao(String name, String mobileA, String nameB,
			String mobileB, String describe1) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("nameA", name);
		map.put("mobileA", mobileA);
		map.put("nameB", nameB);
		map.put("mobileB", mobileB);
		map.put("describe", describe1);
		String url = "";
		// Example: urlmap {null, "a", "", "b", null} builds "a,b,", and the trailing comma is then
		// removed to give "a,b".
		for (int i = 0; i < urlmap.length; i++) {
			if (!TextUtils.isEmpty(urlmap[i])) {
				url+= urlmap[i]+",";
			}
		}

		// Any non-empty result ends with a comma, so length above 1 means there is one to remove.
		if (url.length() > 1) {
			url=url.substring(0, url.length()-1);
		}
		
		// With no uploaded pictures the "pic" parameter is left out entirely.
		if (!TextUtils.isEmpty(url)) {
			map.put("pic", url);
		}
		
		CustomerHttpClient.execute(context, HxServiceUrl.dealarbitration, map,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String arg0) {

					}

					@Override
					public void execute(String arg1) {
						result(arg1);
					}
				}, false);
	}

	private void result(String arg1) {
		// Only a "message" equal to success counts; any other message is shown as a toast, still
		// wrapped in its JSON quotes.
		final JsonObject jo = JsonUtil.jsonToGoogleJsonObject(arg1);
		if (jo != null) {
			if (jo.has("message")) {
				final String pageinfo = jo.get("message") + "";
				if (!TextUtils.isEmpty(pageinfo)
						&& pageinfo.equals("\"success\"")) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(context,
									"您的仲裁需求已受理", Toast.LENGTH_SHORT).show();
							// Opens the submitted-list screen, hides the overlay, then finishes,
							// so Back does not return to the filled form.
							Intent intent = new Intent(
									JiaoyiZhongCaiActivity.this,
									MyJiaoyiZhongcaiActivity.class);
							startActivity(intent);
							if (null != loadinglayout1) {
								loadinglayout1.removeAllViews();
								loadinglayout1.setVisibility(View.GONE);
							}
							JiaoyiZhongCaiActivity.this.finish();

						}
					});
				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (null != loadinglayout1) {
								loadinglayout1.removeAllViews();
								loadinglayout1.setVisibility(View.GONE);
							}
							Toast.makeText(context, pageinfo
									+ "", Toast.LENGTH_SHORT).show();
						}
					});

				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_CANCELED is ignored. Only 1200 carries a new picture list under "address".
		if (resultCode == RESULT_CANCELED) {
		} else if (resultCode == 1200) {
			if (null != data) {
				// The returned list replaces locallist entirely and becomes the grid's new source.
				locallist = data.getStringArrayListExtra("address");
				if (locallist == null) {
					locallist = new ArrayList<String>();
				}
				// Example: ["x", "y"] becomes ["blank", "x", "y"] and an empty list becomes
				// ["blank"]; a list of five gets no placeholder, so no add cell is shown.
				if(locallist.size()<=4&&locallist.size()>0&&!locallist.get(0).equals("blank")){
					locallist.add(0, "blank");
				}else if (locallist.size()<=0) {
					locallist.add(0, "blank");	
				}
				adapter = new ZhongcaiAdapter(this);
				id_gridView.setAdapter(adapter);
				adapter.setlist(locallist);
				adapter.notifyDataSetChanged();
				if (locallist !=null&&locallist.size()>0) {
					String url;
					// Rebuilt from scratch: only entries containing "newimg" are kept, full http
					// URLs lose the SystemConstant.imageurl prefix, and the index includes the
					// placeholder, so urlmap[i] matches locallist[i].
					urlmap=new String[5];
					for (int i = 0; i < locallist.size(); i++) {
						url = locallist.get(i);
						if (!TextUtils.isEmpty(url)) {
							if (url.contains("newimg")) {
								if (url.startsWith("http")) {
									try {
										urlmap[i] = url.replace(SystemConstant.imageurl, "").trim();
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									try {
										urlmap[i] = url;
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
					}

					// The placeholder is not a picture: ["blank", "x", "y"] reports 2.
					if (locallist.size()>0&&locallist.get(0).equals("blank")) {
						describe1.setText("已上传"
								+ (locallist.size() - 1) + "张"+" >");		
					}else {
						describe1.setText("已上传" + locallist.size()
								+ "张"+" >");
					}
				}
			}
		}
	}

	/**
	 * Grid adapter over a list it keeps by reference, so in-place edits to locallist show once the
	 * grid redraws.
	 */
	class ZhongcaiAdapter extends BaseAdapter {
		private ArrayList<String> source = new ArrayList<String>();
		private LayoutInflater mInflater;

		public ZhongcaiAdapter(Context context) {
			super();
			this.mInflater = LayoutInflater.from(context);
		}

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
		public String getItem(int arg0) {
			// Returns null past the end instead of throwing.
			if (arg0 >= source.size()) {
				return null;
			}
			return source.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {

			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			ViewHolder holder;
			if (arg1 == null) {
				holder = new ViewHolder();
				arg1 = mInflater.inflate(R.layout.grid_item, null);
				holder.id_item_image = (SimpleDraweeView) arg1
						.findViewById(R.id.id_item_image);
				holder.id_item_select = (ImageView) arg1
						.findViewById(R.id.id_item_select);
				holder.picstate=(ImageView) arg1.findViewById(R.id.picstate);
				holder.fengmianlayout = (RelativeLayout) arg1
						.findViewById(R.id.fengmianlayout);
				arg1.setTag(holder);
			} else {
				holder = (ViewHolder) arg1.getTag();
			}
			holder.id_item_select.setVisibility(View.GONE);
			String picname = getItem(arg0);
			if (picname.equals("blank")) {
				holder.id_item_image
						.setBackgroundResource(R.drawable.photo_upload);
				holder.picstate.setVisibility(View.GONE);
			} else {
			    holder.picstate.setVisibility(View.GONE);
				if (picname.contains("http://")) {
					Uri uri = Uri.parse(picname);
					holder.id_item_image.setImageURI(uri);
				} else if (picname.contains("newimg")) {
					Uri uri = Uri.parse(SystemConstant.imageurl + picname);
					holder.id_item_image.setImageURI(uri);
				}
				else {
					Uri uri = Uri.parse("file://" + picname);
					holder.id_item_image.setImageURI(uri);
				}

			}
			// Every cell, photos included, opens the picker with the current list and a limit of 5
			// under request 100; the result is handled in onActivityResult.
			holder.id_item_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (tupianshangchuan) {
						Toast.makeText(context, "正在上传，请稍后...",
								Toast.LENGTH_SHORT).show();
						return;
					}
					Intent intent = new Intent();
					intent.setClass(context, UploadImgActivity.class);
					intent.putExtra("totalcount", 5);
					intent.putStringArrayListExtra("address", locallist);
					startActivityForResult(intent, 100);
				}
			});
			return arg1;
		}

		public class ViewHolder {
			public SimpleDraweeView id_item_image;
			public ImageView id_item_select;
			private ImageView picstate;
			public RelativeLayout fengmianlayout;
		}

	}

	/**
	 * picadress is a JSON object with relativePath on success, stored into urlmap and locallist at
	 * position type, or "-1" on failure, which marks that entry; the summary text is then
	 * recounted on the handler.
	 */
	@Override
	public void piclistener(String picadress, int type) {
		JSONObject jsonObject = JsonUtil.jsonToJsonObject(picadress);
		String postion = "" + type;
		try {
			if (jsonObject != null && jsonObject.has("relativePath")) {
				String adress = jsonObject.getString("relativePath");
				if (!TextUtils.isEmpty(adress) && !TextUtils.isEmpty(postion)) {
					try {
						urlmap[Integer.parseInt(postion)] = adress;
						locallist.remove(Integer.parseInt(postion));
						locallist.add(Integer.parseInt(postion), adress);
					} catch (Exception e) {

					}
				}
			}
			
			// 上传失败的图片以 "faild" 结尾标记
			if ("-1".equals(picadress)) {
				String adress = locallist.get(type);
				locallist.remove(type);
				// The suffix is added once, so repeated failures at one position do not stack.
				if (!adress.endsWith("faild")) {
					adress += "faild";
				}
				locallist.add(type, adress);
			}

			handler.post(new Runnable() {
				@Override
				public void run() {
				    // Example: locallist ["blank", "p1", "p2faild"] with urlmap[1] set gives 1
				    // failed and 1 uploaded out of 2.
				    int failcount=0;
				    for (int i = 0; i < locallist.size(); i++) {
						if (locallist.get(i).contains("faild")) {
							failcount+=1;
						}
					}
					int successcount = 0;

					for (int i = 0; i < urlmap.length; i++) {
						// Slots at or beyond the list's current size are not counted.
						if (!TextUtils.isEmpty(urlmap[i])&&i<locallist.size()) {
							successcount += 1;
						}
					}
					if (locallist.size()>0&&locallist.get(0).equals("blank")) {
						describe1.setText("共"+(locallist.size()-1)+"张,已经上传"
								+successcount+"张("+"失败"+failcount+"张)");	
					}else {
						describe1.setText("共"+locallist.size()+"张,已经上传"
								+successcount+"张("+"失败"+failcount+"张)");	
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
