/*
 * Shows a paged list of cars from the selectiveCarList endpoint, with row 0 kept for an
 * introduction image. init wires the back button, the adapter and a scroll listener, then calls
 * getdata for page 1. When scrolling stops near the end, the listener bumps currPage and calls
 * getdata again. getdata's callback parses the JSON, stores the intro image address and appends
 * the cars on the UI thread, or calls loadFailed to undo the page bump. currPage and isLoadMore
 * are shared by the listener, the callback and loadFailed, and are only changed on the UI thread.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.CarModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrictActivity extends BaseActivity2 {

	/**
	 * One-based number of the page to request next; the scroll listener raises it before each
	 * extra load and loadFailed lowers it again so a failed page is asked for once more.
	 */
	private int currPage = 1;
	private RecyclerView yanxuanrecyclerview;
	private RelativeLayout fanhuilayout;
	private CommonAdapterRecyclerView adapter;
	/**
	 * Starts true, so if the very first request fails, loadFailed leaves currPage at 1.
	 */
	private boolean isLoadMore = true;
	/**
	 * Image address shown in row 0; empty until a response carries selectiveCarIntroduce, and
	 * replaced by each later response that does.
	 */
	private String selectiveCarIntroduce = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yanxuanlayout);
		init();
	}

	private void init() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		yanxuanrecyclerview = (RecyclerView) findViewById(R.id.yanxuanrecyclerview);

		// The scroll listener casts the layout manager to LinearLayoutManager, so this must stay
		// one or a subclass of it.
		yanxuanrecyclerview.setLayoutManager(new LinearLayoutManager(this) {});

		adapter = new CommonAdapterRecyclerView<CarModel>(this, R.layout.strickitem, new ArrayList<CarModel>()) {
			@Override
			protected void convert(ViewHolderRecyclerView holder, final CarModel carModel, int position) {
				// Row 0 holds the blank CarModel added with the first page, so it shows the
				// introduction image instead of a car. Each branch sets both layouts' visibility
				// because a recycled holder keeps the state of its previous row.
				if (position == 0) {
					holder.getView(R.id.waichenglayout).setVisibility(View.GONE);
					holder.getView(R.id.introduceimglayout).setVisibility(View.VISIBLE);
					holder.setfrescoimage(R.id.introduceimg, selectiveCarIntroduce);
				} else {
					holder.getView(R.id.waichenglayout).setVisibility(View.VISIBLE);
					holder.getView(R.id.introduceimglayout).setVisibility(View.GONE);
					holder.setText(R.id.cartitle, carModel.getSeriesBrandCarStyle());
					holder.setText(R.id.loaction, carModel.getFilteDateRow2());
					// The value is shown with the 万 unit appended, so 12.5 displays as 12.5万.
					holder.setText(R.id.pfprice, carModel.getPfprice() + "万");
					holder.setfrescoimage(R.id.img_photo, carModel.getPhotoAddress());

					// An empty original price clears the field so a recycled row shows no other
					// car's price; otherwise the whole text, from 0 to its length, is struck
					// through.
					if (TextUtils.isEmpty(carModel.getPrice())) {
						holder.setText(R.id.yuanjia,"");
					} else {
						holder.setText(R.id.yuanjia, carModel.getPrice());
						String price = carModel.getPrice();
						SpannableString sp = new SpannableString(price);
						sp.setSpan(new StrikethroughSpan(), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						((TextView) holder.getView(R.id.yuanjia)).setText(sp);
					}

					if (TextUtils.isEmpty(carModel.getVideoUrl())) {
						holder.getView(R.id.videolayout).setVisibility(View.GONE);
					} else {
						holder.getView(R.id.videolayout).setVisibility(View.VISIBLE);
					}


					// The listener is set on every bind, so it always opens the detail screen for
					// the car now in this row, passing its id as a string extra named carId.
					holder.getView(R.id.waichenglayout).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							census(677);
							Intent i = new Intent(StrictActivity.this, StrictSelectCarDetailActivity.class);
							i.putExtra("carId", "" + carModel.getId());
							startActivity(i);
						}
					});
				}
			}
		};


		yanxuanrecyclerview.setAdapter(adapter);

		yanxuanrecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滚动停止
					RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
					// This is the last visible position. With 26 items, loading starts once it
					// reaches 21 or more.
					int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
					if (lastPosition>=(recyclerView.getLayoutManager().getItemCount()-5)) {
						// isLoadMore lets only one page request run at a time. It is set back to
						// true once the page has been added to the adapter or the request has failed.
						if (isLoadMore) {
							isLoadMore = false;
							currPage++;
							getdata();
						}
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

			}
		});

		// Loads page 1; later pages are requested only by the scroll listener.
		getdata();

	}

	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", "" + BradaDexApplication.appmobile);
		params.put("apptoken", "" + BradaDexApplication.apptoken);
		// Page size 25 plus the blank header row gives the 26 items that the scroll check counts
		// after the first page.
		params.put("pageSize", "25");
		params.put("currPage", "" + currPage);

		CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/selectiveCarList.json",
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						if (!TextUtils.isEmpty(result)) {
							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
							if (jsonobject != null) {

								if (jsonobject.has("selectiveCarIntroduce")) {
									// The element's JSON text is used with every double quote
									// removed, so a string value "a.jpg" becomes a.jpg.
									selectiveCarIntroduce = ("" + jsonobject.get("selectiveCarIntroduce")).replaceAll("\"", "");
								}

								if (jsonobject.has("selectiveCarList")) {
									String selectiveCarList = "" + jsonobject.get("selectiveCarList");
									final List<CarModel> carLists = (List<CarModel>) JsonUtil.jsonToList(selectiveCarList, new TypeToken<List<CarModel>>() {}.getType());
									if (carLists != null) {
										try {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													// The blank header model is added only with page 1
													// and before its cars, which is what makes position
													// 0 the introduction row.
													if (currPage == 1) {
														adapter.addData(new CarModel());
													}
													adapter.addlist(carLists);
													adapter.notifyDataSetChanged();
													isLoadMore = true;
												}
											});
											// Returning skips loadFailed, which runs only when the
											// result is empty or unparsable, lacks
											// selectiveCarList, parses to a null list, or posting
											// the update throws.
											return;
										} catch (Exception e) {}
									}
								}
							}
						}
						loadFailed();
					}

					@Override
					public void executeSuccess() {}

					@Override
					public void executeFailure(String fail) {}
				});
	}

	/**
	 * Undoes the page bump made by the scroll listener: if currPage is 3 when the request fails,
	 * it drops back to 2 and the next idle scroll near the end asks for 3 again. The !isLoadMore
	 * check keeps a failed first load, which never cleared the flag, from dropping currPage to 0.
	 */
	private void loadFailed() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!isLoadMore) {
					currPage--;
					isLoadMore = true;
				}
			}
		});
	}

}
