package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.MessageCarTypeListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.VipCarModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.MyHorizontalScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 第4个tab：VIP批发车源列表（mobile/vipCarList.json，每页20条，下拉刷新、上拉加载）。
 * 点车：未登录先登录，非VIP去开通VIP，VIP进入车源详情。控件由 PiFaZhengheAct$$ViewBinder 绑定。
 */
public class PiFaZhengheAct extends BaseActivity {
	private static final int PAGE_SIZE = 20;
	TextView tvSearchText;
	LinearLayout llVipSearch;
	TextView tvAreaName;
	TextView tvAreaNum;
	LinearLayout llAreaSelect;
	RecyclerView rvFastFilter;
	RelativeLayout rlSort;
	RelativeLayout rlBrand;
	RelativeLayout rlPrice;
	RelativeLayout rlCarAge;
	TextView tvFilterText;
	TextView tvFilterNum;
	RelativeLayout rlFilter;
	ImageView logisticsDelete;
	RelativeLayout cleanalllayout;
	LinearLayout idGallery;
	MyHorizontalScrollView horizontalScrollView;
	RelativeLayout rlFilterTextLayout;
	RecyclerView rvCarList;
	LinearLayout ll_filter_bar;
	ViewFlipper viewflipper;
	FrameLayout fl_no_car;
	TextView tv_find_car;
	TextView tv_sort_text;
	ImageView iv_sort;
	SmartRefreshLayout refresh_layout;
	ImageView iv_clue;
	LinearLayout ll_recommend_contain;
	TextView tv_recommend_title;
	TextView tv_recommend_status;
	ImageView iv_recommend_status;

	private int currentPage = 1;
	/** 排序：0 默认，1 价格从低到高，2 价格从高到低 */
	private int order = 0;
	private MessageCarTypeListAdapter listAdapter;
	private List<VipCarModel.CarListBean> dataList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pifa_zhenghe);
		ButterKnife.bind(this);
		rlFilterTextLayout.setVisibility(View.GONE);
		fl_no_car.setVisibility(View.GONE);
		rvCarList.setLayoutManager(new GridLayoutManager(this, 2));
		listAdapter = new MessageCarTypeListAdapter(this, dataList);
		rvCarList.setAdapter(listAdapter);
		listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				openCar(dataList.get(position));
			}
		});
		refresh_layout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				currentPage = 1;
				getCarList();
			}
		});
		refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				currentPage++;
				getCarList();
			}
		});
		getCarList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	/** 未登录先登录；非VIP去开通；VIP看详情 */
	private void openCar(VipCarModel.CarListBean bean) {
		if (!getLogin()) {
			startActivityForResult(new Intent(this, ToolLogin.class), 24);
		} else if (!isVip()) {
			census(651);
			Intent intent = new Intent(this, VipIntroduceActivity.class);
			intent.putExtra("type", 244);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, PiFaZhengheDetailAct.class);
			intent.putExtra("carid", bean.getId() + "");
			startActivity(intent);
		}
	}

	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.rl_sort:
			order = (order + 1) % 3;
			tv_sort_text.setText(order == 0 ? "默认排序" : order == 1 ? "价格最低" : "价格最高");
			currentPage = 1;
			getCarList();
			break;
		case R.id.cleanalllayout:
			order = 0;
			tv_sort_text.setText("默认排序");
			rlFilterTextLayout.setVisibility(View.GONE);
			currentPage = 1;
			getCarList();
			break;
		case R.id.iv_clue:
		case R.id.tv_find_car:
		case R.id.ll_recommend_contain:
			if (!getLogin()) {
				startActivityForResult(new Intent(this, ToolLogin.class), 24);
			} else if (!isVip()) {
				startActivity(new Intent(this, VipIntroduceActivity.class).putExtra("type", 244));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 24 && getLogin()) {
			currentPage = 1;
			getCarList();
		}
	}

	protected void getCarList() {
		Map<String, String> params = new HashMap<>();
		params.put("pageSize", PAGE_SIZE + "");
		params.put("currPage", currentPage + "");
		if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
		}
		if (order != 0) {
			params.put("order", order + "");
		}
		// 从某人的车友圈进入时只看他的车源
		if (!TextUtils.isEmpty(getIntent().getStringExtra("filterMobile"))) {
			params.put("filterMobile", getIntent().getStringExtra("filterMobile"));
		}
		final int page = currentPage;
		CustomerHttpClient.execute(this, HxServiceUrl.VIP_CAR, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String result) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (isFinishing()) {
									return;
								}
								VipCarModel carModel = TextUtils.isEmpty(result) ? null
										: (VipCarModel) JsonUtil.jsonToBean(result, VipCarModel.class);
								// 第1页替换列表，之后追加
								if (page == 1) {
									dataList.clear();
								}
								List<VipCarModel.CarListBean> cars = carModel == null ? null : carModel.getCarList();
								if (cars != null) {
									dataList.addAll(cars);
								}
								refresh_layout.setEnableLoadMore(cars != null && cars.size() >= PAGE_SIZE);
								listAdapter.notifyDataSetChanged();
								fl_no_car.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
							}
						});
					}

					@Override
					public void executeSuccess() {
						hideRefreshLoad();
					}

					@Override
					public void executeFailure(String error) {
						hideRefreshLoad();
					}
				});
	}

	private void hideRefreshLoad() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refresh_layout.finishRefresh();
				refresh_layout.finishLoadMore();
			}
		});
	}
}
