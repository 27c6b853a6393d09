/*
 * Shows the branch list for the chosen bank and city area, and returns the branch the user picks
 * or types in. initview reads the "bankname" and "area" models from the intent and builds the
 * list. getdata then sends those two codeIds to the citybankinfo service and fills the list from
 * the reply. Tapping a row, or confirming typed text, returns a BankModel under "bankaddress" with
 * result code 102 and closes. The screens that launched this chain pass that result back up the
 * same way.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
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

//选择支行
public class AccountChooseBankAddressActivity extends BaseActivity implements OnClickListener {
	private RelativeLayout layout_custom_tbar;
	private TextView title;
	private RecyclerView car_list;
	CommonAdapterRecyclerView adapter;
	private Button searil_content_ok;
	private EditText searil_content;
	private LinearLayout loadinglayout;
	private RelativeLayout fanhuilayout;
	private TextView nodata;
	private CommonLoadingView commonLoadingView;
	/**
	 * Set from the "bankname" extra; its codeId is sent as clsCode in getdata, while area's codeId
	 * is sent as cityCode.
	 */
	private BankModel bankmodel;
	private BankModel area;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accountchoosebanklayout);
		// initview must run before getdata, because getdata reads area and bankmodel, which
		// initview sets. Any exception in either call is swallowed here, leaving the screen as far
		// as it got.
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
		area = (BankModel) getIntent().getSerializableExtra("area");
		if(bankmodel==null||area==null){
			finish();
		}
		title = (TextView) findViewById(R.id.title);
		title.setText("选择支行");
		nodata = (TextView) findViewById(R.id.nodata);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		car_list = (RecyclerView) findViewById(R.id.car_list);
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		// Taps on the loading overlay go to onClick, where no case matches, so they do nothing.
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "正在加载...");
		if (loadinglayout != null) {
			commonLoadingView.show();
		}

		// Each row shows the model's lname. A tap puts that same model in the result intent as
		// "bankaddress" with code 102 and closes, the same contract the typed-in branch path uses.
		adapter = new CommonAdapterRecyclerView<BankModel>(this, R.layout.accountbankitem, new ArrayList<BankModel>()) {
			@Override
			protected void convert(ViewHolderRecyclerView holder, final BankModel hotcarModel, final int position) {
				holder.setText(R.id.bankname, "" + hotcarModel.getLname());
				holder.getView(R.id.choosebanklayout).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent();
						i.putExtra("bankaddress", hotcarModel);
						setResult(102, i);
						finish();
					}
				});
			}
		};
		car_list.setLayoutManager(new LinearLayoutManager(this));
		car_list.setAdapter(adapter);

		layout_custom_tbar = (RelativeLayout) findViewById(R.id.layout_custom_tbar);
		searil_content = (EditText) findViewById(R.id.searil_content);
		searil_content_ok = (Button) findViewById(R.id.searil_content_ok);
		searil_content_ok.setOnClickListener(this);

	}
	/**获取数据*/
	private void getdata() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Type "4" carries both codes, for example cityCode from the area's codeId and clsCode
		// from the bank's codeId, to narrow the branches to one bank in one area.
		params.put("type", "4");
		params.put("cityCode", ""+area.getCodeId());
		params.put("clsCode", ""+bankmodel.getCodeId());
		CustomerHttpClient.execute(this, HxServiceUrl.citybankinfo, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
						if (jsonobject == null || !jsonobject.has("message")) {
							return;
						}
						final String pageinfo = jsonobject.get("message").toString();
						// Gson's JsonElement.toString keeps the JSON quotes around a string value,
						// so the success check compares against the quoted form; any other message
						// is shown as a toast with those quotes included.
						if (pageinfo.equals("\"success\"")) {
							if (jsonobject.has("list")) {
								String carlist = "" + jsonobject.get("list");
								final List<BankModel> carList = (List<BankModel>) JsonUtil.jsonToList(carlist,
										new TypeToken<List<BankModel>>() {
								}.getType());
								// Only a non-empty list reaches the adapter. A null or empty list
								// reveals the nodata view, while a missing "list" key shows
								// neither.
								if (carList != null && carList.size() > 0) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											adapter.addlist(carList);
											adapter.notifyDataSetChanged();
										}
									});
								}else{
									handler.post(new Runnable() {
										
										@Override
										public void run() {
											nodata.setVisibility(View.VISIBLE);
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
						// Success and failure both clear and hide the loading overlay through
						// handler; on failure no message is shown to the user.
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
		case R.id.searil_content_ok:
			String shuru = searil_content.getText().toString();
			// An empty input only shows a hint toast and keeps the screen open; any non-empty
			// text, even spaces, is accepted.
			if (TextUtils.isEmpty(shuru)) {
				this.showToast("请先输入支行名称", 0);
				return;
			} else {
				// The typed branch sets only the name and no codeId or lname, so the receiver gets
				// a model with just the name filled in.
				BankModel hotcarModel = new BankModel();
				hotcarModel.setName(shuru);
				Intent i = new Intent();
				i.putExtra("bankaddress", hotcarModel);
				setResult(102, i);
				finish();
			}
			break;
		}
	}

}
