/*
 * Lists the cities of a chosen province and forwards the pick to AccountChooseAreaActivity.
 * initview reads the "bankname" and "province" models and builds the list, and getdata asks
 * citybankinfo for type "2" entries under the province's codeId. Tapping a city starts the next
 * screen for a result. When a result with code 102 comes back, its "bankaddress" model is copied
 * into this screen's own result, and the screen finishes, passing the chosen branch back up toward
 * the province screen.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.BankModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//选择城市
public class AccountChooseCityActivity extends BaseActivity implements OnClickListener {
	private TextView title;
	private RecyclerView car_list;
	CommonAdapterRecyclerView adapter;
	private LinearLayout loadinglayout;
	private RelativeLayout fanhuilayout;
	private CommonLoadingView commonLoadingView;
	private BankModel bankmodel;
	/**
	 * Set from the "province" extra; its name becomes the title and its codeId is sent as
	 * cityCode.
	 */
	private BankModel province;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accountchoosebanklayout);
		try {
			initview();
			getdata();
		} catch (Exception e) {
		}
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/** 初始化控件 */
	private void initview() {
		bankmodel = (BankModel) getIntent().getSerializableExtra("bankname");
		province = (BankModel) getIntent().getSerializableExtra("province");
		if(bankmodel==null||province==null){
			finish();
		}
		title = (TextView) findViewById(R.id.title);
		// The title is the province's name rather than a fixed label, which needs province to be
		// non-null at this point.
		title.setText(""+province.getName());
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		car_list = (RecyclerView) findViewById(R.id.car_list);
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "正在加载...");
		if (loadinglayout != null) {
			commonLoadingView.show();
		}

		// Rows show each model's name. A tap passes the bank model on under "bankname" and the
		// tapped entry under "city", and waits for a result with request code 100.
		adapter = new CommonAdapterRecyclerView<BankModel>(this, R.layout.accountbankitem, new ArrayList<BankModel>()) {
			@Override
			protected void convert(ViewHolderRecyclerView holder, final BankModel hotcarModel, final int position) {
				holder.setText(R.id.bankname, "" + hotcarModel.getName());
				holder.getView(R.id.choosebanklayout).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i=new Intent(AccountChooseCityActivity.this, AccountChooseAreaActivity.class);
						i.putExtra("bankname", bankmodel);
						i.putExtra("city",hotcarModel);
						startActivityForResult(i, 100);
					}
				});
			}
		};
		car_list.setLayoutManager(new LinearLayoutManager(this));
		car_list.setAdapter(adapter);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 102 with a non-null intent is relayed, and the request code is not
		// checked. A back press from the next screen leaves this list open for another choice.
		if (resultCode == 102) {
			if (data != null) {
				BankModel bankaddress = (BankModel) data.getSerializableExtra("bankaddress");
				Intent i = new Intent();
				i.putExtra("bankaddress", bankaddress);
				setResult(102, i);
				finish();
			}
		}
	}
	/**获取数据*/
	private void getdata() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Type "2" with cityCode set to the province's codeId, for example the codeId of the
		// chosen province, fetches its cities.
		params.put("type", "2");
		params.put("cityCode", ""+province.getCodeId());
		CustomerHttpClient.execute(this, HxServiceUrl.citybankinfo, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
						if (jsonobject == null || !jsonobject.has("message")) {
							return;
						}
						final String pageinfo = jsonobject.get("message").toString();
						// The message is compared with its JSON quotes kept, because toString on a
						// Gson string element includes them.
						if (pageinfo.equals("\"success\"")) {
							if (jsonobject.has("list")) {
								String carlist = "" + jsonobject.get("list");
								final List<BankModel> carList = (List<BankModel>) JsonUtil.jsonToList(carlist,
										new TypeToken<List<BankModel>>() {
								}.getType());
								// A non-null empty list is still passed to the adapter, so no
								// entries appear and no empty-data view is shown on this screen.
								if (carList != null) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											adapter.addlist(carList);
											adapter.notifyDataSetChanged();
										}
									});
								}
							}
						} else {
							handler.post(new Runnable() {
								@Override
								public void run() {
									showToast("" + pageinfo, 0);
								}
							});

						}

					}

					@Override
					public void executeSuccess() {
						// Both the success and failure callbacks remove the loading overlay's
						// children and hide it, posted through handler.
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});

					}

					@Override
					public void executeFailure(String error) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});

					}
				}, false);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		}
	}

}
