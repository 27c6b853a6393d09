/*
 * Shows one briefing as a title plus a vertical list of images, each sized to its own aspect
 * ratio. findview binds the views and reads the "id" and "des" extras from the launching intent,
 * so it has to run before getvalue, which sends that id. The response goes to result, which splits
 * the briefing's comma-separated picture and size strings into two parallel lists (image URIs in
 * mDatas, width/height ratios in mDatas1). It then notifies HomeAdapter, which reads both lists at
 * the same position.
 */
package com.bradadex.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.JianbaoModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JianbaoDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout fanhuilayout;
	private String vipstate = "0";
	private ListView list;
	private String id = "";
	private String des;
	private TextView jianbaodes;
	private RecyclerView mRecyclerView;
	private String pic;
	private String picsize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jianbaodetaillayout);
		findview();
		getvalue();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Sends a request only when BradaDexApplication.appmobile is non-empty, with the stored
	 * mobile, token and the briefing id. Otherwise no request is made and the image list stays
	 * empty. Only the raw result callback does work, passing the body to result; the success and
	 * failure callbacks do nothing.
	 */
	private void getvalue() {
		if (!BradaDexApplication.appmobile.equals("")) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("id", id);
			CustomerHttpClient
					.execute(
							context,
							"http://203.0.113.10/mobile/briefingdet.json",
							params,
							CustomerHttpClient.HttpMethod.GET,
							new CustomerHttpClient.HttpResultCallback() {

								@Override
								public void execute(String result) {
									JianbaoDetailActivity.this.result(result);
								}

								@Override
								public void executeSuccess() {

								}

								@Override
								public void executeFailure(String message) {
								}

							}, false);

		}
	}

	/**
	 * If the JSON cannot be parsed, has no "briefing" key, or does not map to a JianbaoModel,
	 * nothing changes. Example: picSize "600_400,x" adds the ratios 1.5 and 0.48, and pic "u1,u2"
	 * adds the URIs u1 and u2.
	 */
	private void result(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("briefing")) {
				String pageinfo = jsonobject.get("briefing").toString();
				JianbaoModel userself = (JianbaoModel) JsonUtil.jsonToBean(
						pageinfo, JianbaoModel.class);
				if (userself != null) {
					pic = userself.getPic();
					picsize = userself.getPicSize();
					// Each size entry is "width_height"; malformed entries get a default ratio
					String[] picsizelist = picsize.split(",");
					for (int i = 0; i < picsizelist.length; i++) {
						String[] kuangao = picsizelist[i].split("_");
						if(kuangao.length == 2){
							// Width divided by height, so "600_400" gives 600/400 = 1.5, which is
							// later passed to setAspectRatio.
							mDatas1.add(Float.parseFloat(kuangao[0])/Float.parseFloat(kuangao[1]));
						}else{
							mDatas1.add(0.48f);
						}
						
					}
					// URIs are appended in the order listed, so URI i pairs with ratio i only when
					// both strings list the same number of entries.
					String[] piclist = pic.split(",");
					for (int i = 0; i < piclist.length; i++) {
						mDatas.add(piclist[i]);
					}
					// The refresh is posted through handler only after both lists are filled, so
					// the adapter never sees one list ahead of the other.
					handler.post(new Runnable() {
						public void run() {
							adapter.notifyDataSetChanged();
						}
					});
				}

			}
		}
	}

	/**
	 * Both lists are only appended to and never cleared here, so each call to result adds to the
	 * rows already shown.
	 */
	HomeAdapter adapter = new HomeAdapter();
	ArrayList<String> mDatas = new ArrayList<String>();
	ArrayList<Float> mDatas1 = new ArrayList<Float>();

	private void findview() {
		fanhuilayout = (RelativeLayout) this.findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		jianbaodes = (TextView) this.findViewById(R.id.jianbaodes);
		list = (ListView) this.findViewById(R.id.list);
		id = getIntent().getStringExtra("id");
		des = getIntent().getStringExtra("des");
		// A null or empty description falls back to a fixed default title.
		if (des == null || des.equals("")) {
			des = "华夏简报";
		}
		jianbaodes.setText(des);
		mRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		default:
			break;
		}

	}

	class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
					JianbaoDetailActivity.this).inflate(
					R.layout.jianbaoitemtupian, parent, false));
			return holder;
		}

		@Override
		public void onBindViewHolder(final MyViewHolder holder, final int position) {
			String model = mDatas.get(position).toString().trim();
			Uri uri = Uri.parse(model);
			// Assumes mDatas1 holds at least as many entries as mDatas, because the item count
			// comes from mDatas alone.
			holder.jieshao.setAspectRatio(mDatas1.get(position));
			holder.jieshao.setImageURI(uri);
		}

		@Override
		public int getItemCount() {
			return mDatas.size();
		}

		class MyViewHolder extends RecyclerView.ViewHolder {
			SimpleDraweeView jieshao;

			public MyViewHolder(View view) {
				super(view);
				jieshao = (SimpleDraweeView) view.findViewById(R.id.jieshao);
			}
		}

	}
}
