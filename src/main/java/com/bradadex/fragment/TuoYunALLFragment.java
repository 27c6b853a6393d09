/*
 * Shows a paged list of car shipping orders in an XRecyclerView, filtered by the tab position
 * passed to newInstance. getData sends a GET request with the stored credentials, the page number,
 * an optional "success" state filter and a page size of 25. Its callback parses "tycarList" into
 * TyCarVO items, replacing the adapter data on page 1 and appending it on later pages, and then
 * stops the refresh and footer indicators. currentPage is shared state: refresh resets it to 1,
 * load-more increments it, and a failed request rolls it back. Rows in state "4" show a delete
 * button, and a successful delete resets to page 1 and reloads.
 */
package com.bradadex.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.model.TyCarVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XRecyclerView;

import java.util.HashMap;
import java.util.List;

public class TuoYunALLFragment extends BaseFragment implements
		XRecyclerView.LoadingListener {

	private XRecyclerView recyclerView;
	BaseAdapter adapter;
	/**
	 * Tab index read from the arguments in initView; getData maps 1, 2 and 3 to state filters, and
	 * any other value requests every order.
	 */
	private int position = 0;
	/**
	 * The 1-based page sent as currPage; page 1 replaces the list and higher pages append to it.
	 */
	private int currentPage = 1;
	/**
	 * Set from the "hide" field of each list response.
	 */
	private boolean ishide = false;

	/**
	 * Stores the tab index under "position" so that initView can read it back from the fragment
	 * arguments.
	 */
	public static TuoYunALLFragment newInstance(int page) {
		TuoYunALLFragment fragment = new TuoYunALLFragment();
		Bundle args = new Bundle();
		args.putInt("position", page);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tuoyunall, container,
				false);
		return super.onCreateView(inflater, (ViewGroup) view, savedInstanceState);
	}

	@Override
	protected void initView(View view) {
		Bundle arguments = getArguments();
		// If the arguments or the key are missing, the unboxing throws and position stays 0, which
		// is the unfiltered list.
		try {
			position = (Integer) arguments.get("position");
		} catch (Exception e) {
		}
		recyclerView = (XRecyclerView) view.findViewById(R.id.recycle);
		adapter = new BaseAdapter(activity) {
			@Override
			public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
				return new BaseViewHolder(LayoutInflater.from(activity).inflate(
						R.layout.item_tuoyunall, parent, false),
						new BaseViewHolder.Callbacks2() {
							@Override
							public void onItemLongClick(BaseViewHolder holder,
									View v, int pos) {
							}

							@Override
							public void onItemClick(BaseViewHolder holder,
									View v, int pos) {
							}

							@Override
							public void bind(BaseViewHolder holder,
									final Object data) {
								// Only TyCarVO items are bound; rows holding any other object are
								// left as inflated.
								if (data instanceof TyCarVO) {
									final TyCarVO carVO = (TyCarVO) data;
									TextView tv_startcity = (TextView) holder
											.getView(R.id.tv_startcity);
									RelativeLayout rl_delet = (RelativeLayout) holder
											.getView(R.id.rl_delet);

									// The listener captures this row's carVO, so the id sent is
									// that of the item bound at that time.
									rl_delet.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											doDelet(carVO.getId());
										}
									});

									TextView tv_end_city = (TextView) holder
											.getView(R.id.tv_end_city);
									RelativeLayout rl_delet2 = (RelativeLayout) holder
											.getView(R.id.rl_delet);
									TextView tv_carinfo = (TextView) holder
											.getView(R.id.tv_carinfo);
									TextView tv_order_info = (TextView) holder
											.getView(R.id.tv_order_info);
									TextView tv_order_info2 = (TextView) holder
											.getView(R.id.tv_order_info2);
									TextView tv_state = (TextView) holder
											.getView(R.id.tv_state);
									// Default texts used when the company or plate is empty; a
									// non-empty company or plate replaces the placeholder after
									// the label.
									String wuliugongsi = "物流公司：暂无";
									String cheNumber = "托运车牌号：暂无";
									// Concatenating with "" turns a null field into the text
									// "null" instead of throwing.
									tv_startcity.setText("" + carVO.getCityS());
									tv_end_city.setText("" + carVO.getCityE());
									tv_carinfo.setText(""
											+ carVO.getCarBrands() + "|"
											+ carVO.getCarNum() + "辆");

									if (!TextUtils.isEmpty(carVO.getTyCompany())) {
										wuliugongsi = "物流公司："
												+ carVO.getTyCompany();
									}

									if (!TextUtils.isEmpty(carVO.getTyCarcode())) {
										cheNumber = "托运车牌号："
												+ carVO.getTyCarcode();
									}
									tv_order_info.setText("" + wuliugongsi);
									tv_order_info2.setText("" + cheNumber);

									// Order state: 1 accepted, 2 in delivery, 4 finished (only finished orders can be deleted)
									if (!TextUtils.isEmpty(carVO.getSuccess())) {
										// An unrecognised non-empty code hides both the state text
										// and the delete button. An empty code hides only the
										// state text and leaves the delete button as it was last
										// set on this holder.
										tv_state.setVisibility(View.VISIBLE);
										if (carVO.getSuccess().equals("1")) {
											tv_state.setText("示例专员受理中");
											rl_delet2
													.setVisibility(View.GONE);
										} else if (carVO.getSuccess().equals(
												"2")) {
											tv_state.setText("配送中");
											rl_delet2
													.setVisibility(View.GONE);
										} else if (carVO.getSuccess().equals(
												"4")) {
											tv_state.setText("已完成");
											rl_delet2
													.setVisibility(View.VISIBLE);
										} else {
											rl_delet2
													.setVisibility(View.GONE);
											tv_state.setVisibility(View.GONE);
										}
									} else {
										tv_state.setVisibility(View.GONE);
									}

								}
							}
						});
			}
		};
		recyclerView.setAdapter(adapter);
		recyclerView.setrefresh(false);
		// This fragment receives the refresh and load-more callbacks that move currentPage.
		recyclerView.setLoadingListener(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity,
				LinearLayoutManager.VERTICAL, false));

	}

	/**
	 * Deletes one order by id. Success is only recognised when the response's "message" field is
	 * the JSON string "success", which triggers a reload from page 1.
	 */
	private void doDelet(String id) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("id", id + "");
		CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL
				+ "mobile/tydelete.json", map, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String error) {
					}

					@Override
					public void execute(String result) {
						// An empty response shows the failure toast; success is still decided only
						// by the message check below.
						if (TextUtils.isEmpty(result)) {
							showToast("删除失败", Toast.LENGTH_LONG);
						}

						JsonObject jsonObject = JsonUtil
								.jsonToGoogleJsonObject(result);
						// get("message").toString() returns the JSON form including the quotes,
						// which is why the literal includes escaped quotes.
						if (jsonObject != null
								&& jsonObject.has("message")
								&& jsonObject.get("message").toString()
										.equals("\"success\"")) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									currentPage = 1;
									getData();
								}
							});

						}
					}
				});
	}

	@Override
	protected void getData() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		// The page number is sent as a decimal string, for example "3".
		map.put("currPage", ("" + currentPage));
		// The tab position selects the order state filter; other positions list all orders
		switch (position) {
		case 1:
			map.put("success", "1");
			break;
		case 2:
			map.put("success", "2");
			break;
		case 3:
			map.put("success", "4");
			break;
		default:
			break;
		}
		// The page size is fixed at 25 items.
		map.put("pageSize", ("25" + ""));
		CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL
				+ "mobile/getmttylist.json", map, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						if (!TextUtils.isEmpty(result)) {
							JsonObject jsonObject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonObject == null) {
								return;
							}
							if (jsonObject.has("tycarList")) {
								final List<TyCarVO> tycarList = JsonUtil
										.jsonToList(
												jsonObject.get("tycarList")
														.toString(),
												new TypeToken<List<TyCarVO>>() {
												}.getType());
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										// On page 1 an empty list shows the no-data view and hides
										// the list. For example, deleting the last finished order
										// on tab 3 leaves an empty reload.
										if (currentPage == 1) {
											adapter.setData(tycarList);
											if (tycarList.size() == 0) {
												visiableNodata();
												recyclerView
														.setVisibility(View.GONE);
											} else {
												invisiableNodata();
												recyclerView
														.setVisibility(View.VISIBLE);
											}
										} else {

											// Later pages are appended after the existing rows.
											adapter.addData(BaseAdapter.AddType.LASE,
													tycarList);
										}
									}
								});
							}else{
								// When the response has no tycarList, the no-data view is shown
								// and the adapter keeps its current rows.
								visiableNodata();
							}
							// The check runs on the raw JSON text, so "1", 1 and "10" all set
							// ishide.
							if (jsonObject.has("hide")
									&& jsonObject.get("hide").toString()
											.contains("1")) {
								ishide = true;
							} else {
								ishide = false;
							}
						}
					}

					@Override
					public void executeSuccess() {
						hideRefresh();

					}

					@Override
					public void executeFailure(String error) {
						// Rolls back the page so the next load-more retries it. For example,
						// load-more moves 2 to 3, the request fails, the page returns to 2, and
						// the next load-more asks for page 3 again. Page 1 is never decremented.
						if (currentPage > 1) {
							currentPage -= 1;
						}
						hideRefresh();

					}
				});

	}

	/**
	 * Ends both the pull-refresh indicator and the load-more footer on the UI thread, after either
	 * success or failure.
	 */
	private void hideRefresh() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				recyclerView.refreshComplete();
				recyclerView.footerView.hide();
			}
		});
	}

	@Override
	public void onRecyclerRefresh() {
		currentPage = 1;
		getData();

	}

	@Override
	public void onRecyclerLoadMore() {
		// The page is advanced before the request, and executeFailure undoes this if the request
		// fails.
		currentPage += 1;
		getData();
	}
}
