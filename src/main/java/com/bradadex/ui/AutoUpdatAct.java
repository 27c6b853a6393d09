/*
 * Lets the user pick how cars are updated or recommended, either by an automatic mode chosen with
 * three mutually exclusive check boxes or by hand-picking cars from a paged list, and then sends
 * that choice to the server. onCreate reads intent extras (mode flag, time, preselected ids,
 * allowed count, remark), binds views, wires the check boxes and starts loading page one. Each
 * list response lands in carList, and hideRefresh re-marks the rows whose ids are in caridsmap and
 * redraws. Row taps add or remove ids in caridsmap up to carNum. The autosave and save clicks call
 * submit, which sends remark, carNum and, for a manual pick, the comma-joined ids.
 */
package com.bradadex.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.SelectShareCarAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.SelectShareCarListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the list's loading callbacks so pull-to-refresh and scroll-to-end call back into this
 * class.
 */
public class AutoUpdatAct extends BaseActivity2 implements
		XRecyclerView.LoadingListener {

	/**
	 * The adapter is given the same carList object, so changes to carList show once
	 * notifyDataSetChanged runs.
	 */
	private SelectShareCarAdapter shareCarAdapter = null;
	private List<SelectShareCarListBean.CarListBean> carList = new ArrayList<>();

	/**
	 * 1-based page index sent as currPage; load-more increments it and refresh resets it to 1.
	 */
	private int currPage = 1;
	private SelectShareCarListBean.PageBean page = null;
	/**
	 * true means the next response replaces carList, false means it is appended.
	 */
	private boolean isrefresh = true;
	private int loadTotal = 0;
	/**
	 * Holds the selected car ids as both key and value, so an id is stored at most once and size()
	 * is the number of selected cars.
	 */
	HashMap<String,String> caridsmap =  new HashMap<String,String>();
	private String updatetime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auto_updat);
		ButterKnife.bind(this);
		// Without the isUpdate extra the field keeps its default true and the layout's own texts
		// are left unchanged.
		if (getIntent().hasExtra("isUpdate")){
			isUpdate = getIntent().getBooleanExtra("isUpdate",true);
			if (isUpdate){
				tvTitle.setText("选择更新车辆");
				updatetext.setText("每次自动更新数量：");
				zhinengxuanzetext.setText("根据星河大数据分析的用户浏览偏好，精准选取在售库存中可产生线索数最多的车源进行更新。");
				shijianzuijintext.setText("选择在售库存中更新时间最近的车源自动更新");
				xunhuangengxintext.setText("每个自动更新时间点，轮流选取在售库存中的车源，依次进行更新");
			}else {
				tvTitle.setText("选择推荐车辆");
				updatetext.setText("每次自动推荐数量：");
				zhinengxuanzetext.setText("根据星河大数据分析的用户浏览偏好，精准选取在售库存中可产生线索数最多的车源进行推荐。");
				shijianzuijintext.setText("选择在售库存中更新时间最近的车源自动推荐");
				xunhuangengxintext.setText("每个自动更新时间点，轮流选取在售库存中的车源，依次进行推荐");
			}
		}
		if (getIntent().hasExtra("updatetime")){
			updatetime = getIntent().getStringExtra("updatetime");
		}
		// A value such as "12,34" becomes the entries 12 and 34; a repeated id collapses into one
		// entry.
		if (getIntent().hasExtra("carids")) {
			carids = getIntent().getStringExtra("carids");
			if(carids!=null&&carids.length()>0){
				String[] split2 = carids.split(",");
				List<String> asList2 = Arrays.asList(split2);
				for(int i=0;i<asList2.size();i++){
					caridsmap.put(asList2.get(i), asList2.get(i));
				}
			}
		}
		// carNum stays a string; row selection later parses it as the maximum number of selectable
		// cars.
		if (getIntent().hasExtra("carNum")){
			carNum = getIntent().getStringExtra("carNum");
			updatenum.setText(carNum+"台");
		}
		// initview needs the bound check boxes, and the adapter must exist before data arrives
		// because the response handler hides the list when shareCarAdapter is null.
		initview();
		initRecyclerView();
		getCarListData();//数据初始化
	}

	private void getCarListData() {
		Map<String, String> params = new HashMap<>();
		params.put("currPage", String.valueOf(currPage));
		// Each request asks for 25 cars per page.
		params.put("pageSize", "25");
		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/publishCarList.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						try {
							if (TextUtils.isEmpty(result)) {
								return;
							}
							Gson gson = new Gson();
							final SelectShareCarListBean listBean = gson.fromJson(result, SelectShareCarListBean.class);
							// A response that arrives after the activity began closing is dropped
							// without touching views.
							if(AutoUpdatAct.this.isFinishing()) {
								return;
							}
							if(AutoUpdatAct.this.isDestroyed()) {
								return;
							}
							if (listBean == null) {
								return;
							}
							// A response without page info keeps the previous page, which
							// load-more uses for its total.
							if (listBean.getPage() != null){
								page = listBean.getPage();
							}
							// carList is changed only on the UI thread because the adapter reads
							// it while drawing.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// An empty page hides the whole list, including rows already
									// loaded by earlier pages.
									if (listBean.getCarList() == null || AutoUpdatAct.this.carList == null
											|| listBean.getCarList().size() == 0 || AutoUpdatAct.this.shareCarAdapter==null) {
											recyclerCars.setVisibility(View.GONE);
										return;
									}
									recyclerCars.setVisibility(View.VISIBLE);
										// No redraw happens here; hideRefresh later re-applies
										// selections and calls notifyDataSetChanged.
										if (isrefresh) {
										AutoUpdatAct.this.carList.clear();
											AutoUpdatAct.this.carList.addAll(listBean.getCarList());
									} else {
										AutoUpdatAct.this.carList.addAll(listBean.getCarList());
									}

								}
							});


						} catch (Exception e) {

						}
					}

					@Override
					public void executeSuccess() {
						hideRefresh();
					}

					@Override
					public void executeFailure(String error) {
						// A failed load-more undoes its page increment so the next attempt asks
						// for the same page again.
						if (!isrefresh) {
							currPage--;
						}
						hideRefresh();
					}
				});
	}


	/**
	 * Ends the refresh and load-more indicators, then syncs row check marks with caridsmap and
	 * updates the count.
	 */
	private void hideRefresh() {
		if(AutoUpdatAct.this.isFinishing()) {
			return;
		}
		if(AutoUpdatAct.this.isDestroyed()) {
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (recyclerCars != null) {
					recyclerCars.refreshComplete();
					recyclerCars.footerView.hide();
				}

				if (shareCarAdapter!=null){
				
					// Only sets marks, never clears them: for each selected id, every loaded row
					// whose id prints to the same string is checked, so selections from the intent
					// show on newly loaded pages.
					Iterator<String> it = caridsmap.keySet().iterator();
					while (it.hasNext()) {
						String key = it.next();
						String carid = caridsmap.get(key);
						for (int i = 0; i < carList.size(); i++) {
							String carid2 = Long.toString(carList.get(i).getId());
							if (carid2.equals(carid)) {
								carList.get(i).setCheck(true);
							}
						}
					}
					// With 3 ids selected and carNum "10" this reads 已选择3/10.
					tvSelectedNum.setText("已选择" +
							caridsmap.size()
							+ "/" + carNum );
					shareCarAdapter.notifyDataSetChanged();
				}
			}
		});
	}


	private void initRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerCars.setLayoutManager(layoutManager);
		recyclerCars.setLoadingListener(this);
		shareCarAdapter = new SelectShareCarAdapter(carList);
		recyclerCars.setAdapter(shareCarAdapter);
		shareCarAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The tap flips the row's check state in both the model and the visible box before
				// the limit check, so a rejected tap has to undo both.
				final CheckBox ischeck = (CheckBox) view.findViewById(R.id.cb_ischeck);
					boolean check = carList.get(position).isCheck();
					carList.get(position).setCheck(!check);
					ischeck.setChecked(!check);
					try {
						if (ischeck.isChecked()) {
							// With carNum "5" and 5 ids already stored, a sixth tap is rolled back
							// and a toast shows the limit.
							if (caridsmap.size()< Integer.parseInt(carNum)) {
								caridsmap.put(carList.get(position).getId()+"", carList.get(position).getId()+"");
							} else {
								carList.get(position).setCheck(false);
								ischeck.setChecked(false);
								Toast.makeText(AutoUpdatAct.this,"最多只能选择"+carNum+"台",Toast.LENGTH_SHORT).show();
							}

						} else {
							caridsmap.remove(carList.get(position).getId()+"");
						}
						tvSelectedNum.setText("已选择" +
								caridsmap.size() + "/" + carNum);
					}catch (Exception e){

					}
			}
		});
	}


	private void initview() {
		// Checking one box clears the other two; unchecking does nothing, so zero or one box ends
		// up checked.
		check1.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
			@Override
			public void  onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					check2.setChecked(false);
					check3.setChecked(false);
				}
			}
		});
		check2.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
			@Override
			public void  onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					check1.setChecked(false);
					check3.setChecked(false);
				}
			}
		});
		check3.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
			@Override
			public void  onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					check1.setChecked(false);
					check2.setChecked(false);
				}
			}
		});
		// remark "2" selects check3, "3" selects check2, and any other value, including a missing
		// extra, selects check1.
		remark = getIntent().getStringExtra("remark");
		if ("2".equals(remark)){
			check3.setChecked(true);
		}else if ("3".equals(remark)){
			check2.setChecked(true);
		}else {
			check1.setChecked(true);
		}
	}




	@Override
	public void onRecyclerLoadMore() {
		if (page == null){
			hideRefresh();
		}
		currPage++;
		isrefresh = false;
		// More pages are requested only while fewer rows are loaded than the server's total;
		// otherwise the indicators are just stopped.
		if (page != null && carList.size() < page.getTotal()) {
			getCarListData();
		} else {
			hideRefresh();
		}
	}

	@Override
	public void onRecyclerRefresh() {
		// Refresh always restarts at page 1 and replaces the list.
		isrefresh = true;
		currPage = 1;
		getCarListData();
	}

	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_back:
				AutoUpdatAct.this.finish();
				break;
			// The two tabs swap highlight colour and underline and show only their own panel.
			case R.id.rl_auto_update:
				tvAutoUpdate.setTextColor(Color.parseColor("#ff6600"));
				tvAutoUpdateLine.setVisibility(View.VISIBLE);
				tvShoudongUpdateLine.setVisibility(View.GONE);
				tvShoudongUpdate.setTextColor(Color.parseColor("#333333"));
				lin1.setVisibility(View.VISIBLE);
				lin2.setVisibility(View.GONE);
				break;
			case R.id.rl_shoudong_update:
				tvShoudongUpdate.setTextColor(Color.parseColor("#ff6600"));
				tvShoudongUpdateLine.setVisibility(View.VISIBLE);
				tvAutoUpdateLine.setVisibility(View.GONE);
				tvAutoUpdate.setTextColor(Color.parseColor("#333333"));
				lin2.setVisibility(View.VISIBLE);
				lin1.setVisibility(View.GONE);

				break;
			// Tapping a row toggles its own box and forces the other two off, matching the
			// listeners in initview.
			case R.id.zhinengxuanzelin:
				if(check1.isChecked() == false){
					check1.setChecked(true);
				}else{
					check1.setChecked(false);
				}
					check2.setChecked(false);
					check3.setChecked(false);

				break;
			case R.id.shijianzuijinlin:
				if(check2.isChecked() == false){
					check2.setChecked(true);
				}else{
					check2.setChecked(false);
				}

				check1.setChecked(false);
				check3.setChecked(false);

				break;
			case R.id.xuanhuangengxinlin:
				if(check3.isChecked() == false){
					check3.setChecked(true);
				}else{
					check3.setChecked(false);
				}
				check2.setChecked(false);
				check1.setChecked(false);

				break;
			// The mapping is the reverse of initview: check1 sends "", check2 "3", check3 "2";
			// with none checked, remark keeps its earlier value.
			case R.id.autosave:
				if(check1.isChecked()){
					remark = "";
				}else if(check2.isChecked()){
					remark = "3";
				}else if(check3.isChecked()){
					remark = "2";
				}
				submit(isUpdate,true);

				break;
			// Manual pick: ids are joined with a comma after each, for example "12,34,", in the
			// map's unspecified order, and remark "1" marks the request as a hand-picked list.
			case R.id.save:
				if (caridsmap.isEmpty()) {
					Toast.makeText(AutoUpdatAct.this,"请选择车辆",Toast.LENGTH_SHORT).show();
					break;
				}
				StringBuffer sb = new StringBuffer();
				Iterator<String> it = caridsmap.keySet().iterator();
				while (it.hasNext()) {
					String key = it.next();
					String carid = caridsmap.get(key);
					sb.append(carid+",");
				}

				carids = sb.toString();
				remark = "1";
				
				submit(isUpdate,false);
				break;
			// The map is always cleared, but rows and the counter are refreshed only when the list
			// holds rows.
			case R.id.canle:
				caridsmap.clear();
				if (carList != null && carList.size() > 0) {
					for (int i = 0; i < carList.size(); i++) {
						if (carList.get(i).isCheck()) {
							carList.get(i).setCheck(false);
						}
					}
					shareCarAdapter.notifyDataSetChanged();
					tvSelectedNum.setText("已选择" + "0" + "/"  + carNum);
				}
				break;
		}
	}
	private String carNum;
	private String remark;
	private String carids;
	private boolean isUpdate = true;
	/**
	 * These view fields are package-private so the generated binder in the same package can assign
	 * them.
	 */
	RelativeLayout rlBack;
	TextView tvAutoUpdate;
	TextView tvAutoUpdateLine;
	RelativeLayout rlAutoUpdate;
	TextView tvShoudongUpdate;
	TextView tvShoudongUpdateLine;
	RelativeLayout rlShoudongUpdate;
	CheckBox check1;
	CheckBox check2;
	CheckBox check3;
	RelativeLayout zhinengxuanzelin;
	RelativeLayout shijianzuijinlin;
	RelativeLayout xuanhuangengxinlin;
	TextView autosave;
	XRecyclerView recyclerCars;
	TextView tvSelectedNum;
	TextView save;
	TextView canle;
	RelativeLayout lin1;
	RelativeLayout lin2;
	TextView tvTitle;
	TextView updatenum;
	TextView updatetext;
	TextView zhinengxuanzetext;
	TextView shijianzuijintext;
	TextView xunhuangengxintext;

	/**
	 * isupdate picks isFree "1" for update and "8" for recommend; isAllCars true leaves carids out
	 * of the request.
	 */
	private void submit(final boolean isupdate,boolean isAllCars) {
		try {
			Map<String, String> hashMap2 = new HashMap<>();
			hashMap2.put("appmobile", BradaDexApplication.appmobile);
			hashMap2.put("apptoken", BradaDexApplication.apptoken);
			hashMap2.put("remark",remark);
			hashMap2.put("updatetime",updatetime);
			if (isupdate){
				hashMap2.put("isFree", "1");
			}else {
				hashMap2.put("isFree", "8");
			}
			// Only the save path reaches here with isAllCars false, and it returns early when no
			// car is selected, so carids ends with a comma and holds at least one id.
			if (!isAllCars) {
				// drop the trailing comma
				carids = carids.substring(0, carids.length() - 1);
				hashMap2.put("carids",carids);
			}

			hashMap2.put("carnum",carNum);
			CustomerHttpClient.execute(AutoUpdatAct.this, HxServiceUrl.ZIDONGGENGXIN, hashMap2, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
				@Override
				public void execute(String result) {
					JsonObject jsonObjFromString = JsonUtil.jsonToGoogleJsonObject(result);
					if (null == jsonObjFromString)
						return;
					// Gson's toString on a string value keeps its quotes, so a success reply
					// compares equal to "\"success\"" and any other message is shown with its
					// quotes.
					if (jsonObjFromString.has("message")) {

						final String message = jsonObjFromString.get("message").toString();
						AutoUpdatAct.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (message.equals("\"success\"")) {
									if (isupdate){
										Toast.makeText(AutoUpdatAct.this, "更新成功", Toast.LENGTH_SHORT).show();
									}else {
										Toast.makeText(AutoUpdatAct.this, "推荐成功", Toast.LENGTH_SHORT).show();
									}
									// The screen closes only after a success reply; otherwise it
									// stays open so the user can retry.
									AutoUpdatAct.this.finish();
								}else {
									Toast.makeText(AutoUpdatAct.this, message, Toast.LENGTH_SHORT).show();
								}
							}
						});
						}
				}

				// Neither the success nor the failure callback of the submit request does
				// anything; the only user feedback comes from the message handled in execute.
				@Override
				public void executeSuccess() {

				}

				@Override
				public void executeFailure(String error) {

				}
			});
		} catch (Exception e) {

		}
	}

}
