/*
 * Starts the bank location chain by listing provinces for the bank passed in as "bankname".
 * getdata requests citybankinfo with type "1" and no codes, and fills the list from the reply.
 * Tapping a province opens AccountChooseCityActivity with the bank and the province. A result with
 * code 102 coming back from that chain is repackaged under "bankaddress" and returned to this
 * screen's caller.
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

//选择省份
public class AccountChooseProvinceActivity extends BaseActivity implements OnClickListener {
	private TextView title;
	private RecyclerView car_list;
	CommonAdapterRecyclerView adapter;
	private LinearLayout loadinglayout;
	private RelativeLayout fanhuilayout;
	private CommonLoadingView commonLoadingView;
	private BankModel bankmodel;
	
	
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
		// The bank is not used in this screen's request; it is only carried forward so later
		// screens can send its codeId.
		bankmodel = (BankModel) getIntent().getSerializableExtra("bankname");
		if(bankmodel==null){
			finish();
		}
		title = (TextView) findViewById(R.id.title);
		title.setText("省份");
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		car_list = (RecyclerView) findViewById(R.id.car_list);
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "正在加载...");
		if (loadinglayout != null) {
			commonLoadingView.show();
		}

		// Rows show each model's name. A tap sends the bank model as "bankname" and the tapped
		// province as "province" to the city screen, under request code 100.
		adapter = new CommonAdapterRecyclerView<BankModel>(this, R.layout.accountbankitem, new ArrayList<BankModel>()) {
			@Override
			protected void convert(ViewHolderRecyclerView holder, final BankModel hotcarModel, final int position) {
				holder.setText(R.id.bankname, "" + hotcarModel.getName());
				holder.getView(R.id.choosebanklayout).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i=new Intent(AccountChooseProvinceActivity.this, AccountChooseCityActivity.class);
						i.putExtra("bankname", bankmodel);
						i.putExtra("province",hotcarModel);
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
		// The chosen branch from deeper screens arrives with code 102 and is passed on with the
		// same code and key, so each screen in the chain closes in turn. Other result codes leave
		// this list open.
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
		// Type "1" is the only parameter, so the province list does not depend on the chosen bank.
		params.put("type", "1");
		CustomerHttpClient.execute(this, HxServiceUrl.citybankinfo, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
						if (jsonobject == null || !jsonobject.has("message")) {
							return;
						}
						final String pageinfo = jsonobject.get("message").toString();
						// A message other than the quoted success string is shown as a toast, and
						// an empty or missing list leaves the rows empty with no further notice.
						if (pageinfo.equals("\"success\"")) {
							if (jsonobject.has("list")) {
								String carlist = "" + jsonobject.get("list");
								final List<BankModel> carList = (List<BankModel>) JsonUtil.jsonToList(carlist,
										new TypeToken<List<BankModel>>() {
								}.getType());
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
						// The overlay is cleared on both success and failure, so it never stays on
						// screen after the request finishes.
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
