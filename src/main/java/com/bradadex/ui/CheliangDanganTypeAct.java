/*
 * Shows a list of CarDangAnModel entries loaded from the server, and returns the tapped entry to
 * the calling activity. onCreate shows the loading indicator, builds the adapter over adapterlist
 * and then starts the request. The request callback parses the response, appends entries to that
 * same list and posts an adapter refresh. Tapping a row sets RESULT_OK with the entry's key and
 * value and finishes.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarDangAnModel;
import com.bradadex.model.DangANLeixingModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CheliangDanganTypeAct extends BaseActivity2 {
	@Bind(R.id.houtui_layout)
	LinearLayout houtui_layout;
	@Bind(R.id.list)
	RecyclerView list;

	ArrayList<CarDangAnModel> adapterlist = new ArrayList<CarDangAnModel>();

	private CommonAdapterRecyclerView apterRecyclerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cheliang_dangan_type);
		ButterKnife.bind(this);
		visiLoading();
		// The adapter must exist before getdate runs, because the response callback calls
		// apterRecyclerView.notifyDataSetChanged.
		initdangganadapter();
		getdate();
	}

	/**
	 * Sends apptoken and appmobile from BradaDexApplication as GET parameters. The loading
	 * indicator is hidden by executeSuccess or executeFailure, while execute receives the response
	 * body.
	 */
	private void getdate() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(CheliangDanganTypeAct.this,
				HxServiceUrl.DANGANCHEXING, map,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						try {
							DangANLeixingModel baseInfor = (DangANLeixingModel) JsonUtil
									.jsonToBean(result, DangANLeixingModel.class);
							// Entries are appended only when the response has a non-empty carType
							// string, which is then read as a JSON array.
							if (baseInfor != null
									&& !TextUtils.isEmpty(baseInfor.getCarType())
									&& ("" + baseInfor.getCarType()).length() > 0) {
								JsonArray arr = JsonUtil
										.jsonToGoogleJsonArray(baseInfor
												.getCarType());
								// Each array element is turned back into a string and parsed into
								// its own CarDangAnModel, so entries are appended in array order.
								// If parsing throws partway, the entries added before it stay in
								// adapterlist, no refresh is posted, and the catch shows a toast
								// instead.
								for (int i = 0; i < arr.size(); i++) {
									CarDangAnModel car = (CarDangAnModel) JsonUtil
											.jsonToBean(arr.get(i).toString(),
													CarDangAnModel.class);

									adapterlist.add(car);
								}
								// The refresh goes through runOnUiThread so it runs on the UI
								// thread, whatever thread delivered the callback.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										apterRecyclerView.notifyDataSetChanged();
									}
								});
							}
						} catch (Exception e) {
							e.printStackTrace();
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(CheliangDanganTypeAct.this,
											"数据加载失败",
											Toast.LENGTH_SHORT).show();
								}
							});
						}
					}

					// Both outcomes hide the loading indicator, so it never stays up after the
					// request ends.
					@Override
					public void executeSuccess() {
						invisiLoading();
					}

					@Override
					public void executeFailure(String error) {
						invisiLoading();
					}
				}, false);

	}

	private void initdangganadapter() {
		houtui_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		list.setLayoutManager(new LinearLayoutManager(this));
		
		apterRecyclerView = new CommonAdapterRecyclerView<CarDangAnModel>(
				CheliangDanganTypeAct.this, R.layout.dangancartype_item,
				adapterlist) {

			@Override
			protected void convert(ViewHolderRecyclerView holder,final CarDangAnModel bean,int position) {
				// A null bean leaves the row with no text and no click listener.
				if (bean != null) {
					// The listener goes on the parent of the address view, so the whole row
					// surface is tappable, not only the text. The caller receives bigType as the
					// key and bigTypestr as the value.
					holder.setText(R.id.address, bean.getValue());
					((View) holder.getView(R.id.address).getParent())
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent back = new Intent();
									back.putExtra("bigType", bean.getKey());
									back.putExtra("bigTypestr",
											bean.getValue());
									setResult(Activity.RESULT_OK, back);
									finish();
								}
							});
				}
			}

		};
		list.setAdapter(apterRecyclerView);

	}

}
