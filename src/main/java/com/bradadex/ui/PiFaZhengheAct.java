/*
 * Keeps the list's query state in a few fields and rebuilds the request from them each time:
 * currentPage, order, and two maps with the same keys, filterMap holding the values sent to the
 * server and filterMapshow the text shown for them. Every way of changing a condition, the popups
 * and the search, area, brand and filter pages, ends in choose, which redraws the condition bar
 * and reloads from page 1 through getCarList. getCarList handles its answer on the UI thread,
 * drops it if a newer request has started, and replaces or extends dataList.
 */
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
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.VipCarModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CarAgeFilterPopwindow;
import com.bradadex.view.MyHorizontalScrollView;
import com.bradadex.view.PriceFilterPopwindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 第4个tab：VIP批发车源列表（mobile/vipCarList.json，每页20条，下拉刷新、上拉加载）。
 * 点车：未登录先登录，非VIP去开通VIP，VIP进入车源详情。控件由 PiFaZhengheAct$$ViewBinder 绑定。
 * 搜索、地区、品牌、价格、车龄和筛选如找车列表一样打开各自的选择，选好的条件显示在条件栏并重新加载列表。
 */
public class PiFaZhengheAct extends BaseActivity {
	/**
	 * Rows asked for per page, and also the test for more pages: a reply with fewer rows than this
	 * turns load-more off.
	 */
	private static final int PAGE_SIZE = 20;
	/**
	 * Request codes matched in onActivityResult; the login page is started with the literal 24
	 * instead.
	 */
	private static final int REQUEST_SEARCH = 31, REQUEST_AREA = 32, REQUEST_BRAND = 33, REQUEST_FILTER = 34;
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
	/** 最近一次列表请求的序号，只处理最新请求的返回 */
	private int requestSeq = 0;
	/** 排序：0 默认，1 价格从低到高，2 价格从高到低 */
	private int order = 0;
	private MessageCarTypeListAdapter listAdapter;
	/**
	 * Shared with the adapter and indexed by item clicks; getCarList clears it for page 1 and
	 * appends for later pages, then calls notifyDataSetChanged.
	 */
	private List<VipCarModel.CarListBean> dataList = new ArrayList<>();
	/** 筛选条件：上传的值和显示的文字（与筛选页 FilterConditionActivity 互传） */
	private HashMap<String, String> filterMap = new HashMap<>();
	/**
	 * Same keys as filterMap, holding the text for each chip; an empty entry here hides that chip
	 * even if filterMap still has a value.
	 */
	private HashMap<String, String> filterMapshow = new HashMap<>();
	/**
	 * The area and brand beans are only handed back to the filter page and not read when building
	 * the request; a null area is sent as a nationwide bean with flag "0".
	 */
	private AreaSelectResultBean areaSelectResultBean;
	private BrandSelectResultBean brandSelectResultBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pifa_zhenghe);
		ButterKnife.bind(this);
		// The condition bar and the empty view stay hidden until choose adds a chip or a reply
		// comes back empty.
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
				// Pull-down restarts from page 1, so the reply replaces the list instead of
				// appending.
				currentPage = 1;
				getCarList();
			}
		});
		refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// The page is raised before the request; getCarList captures it so the reply knows
				// whether to append.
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
			// Request code 24 makes onActivityResult reload page 1 once the user is logged in; the
			// tapped car is not opened afterwards.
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
			// Each tap moves to the next of the three orders and wraps, 0 to 1, 1 to 2, 2 back to
			// 0, reloading from page 1 each time.
			order = (order + 1) % 3;
			tv_sort_text.setText(order == 0 ? "默认排序" : order == 1 ? "价格最低" : "价格最高");
			currentPage = 1;
			getCarList();
			break;
		case R.id.cleanalllayout:
			// Clears every condition and both beans, resets the header texts, and reloads directly
			// rather than through choose.
			order = 0;
			tv_sort_text.setText("默认排序");
			filterMap.clear();
			filterMapshow.clear();
			areaSelectResultBean = null;
			brandSelectResultBean = null;
			tvAreaName.setText("全国");
			tvSearchText.setText("搜索车源");
			rlFilterTextLayout.setVisibility(View.GONE);
			currentPage = 1;
			getCarList();
			break;
		case R.id.ll_vip_search:
			// The current keyword, null when none was set, goes along with REQUEST_SEARCH; the
			// reply is handled in onActivityResult.
			startActivityForResult(new Intent(this, NewSousuoActivity.class).putExtra("from", "vip")
					.putExtra("keyword", filterMap.get("keyword")), REQUEST_SEARCH);
			break;
		case R.id.ll_area_select:
			startActivityForResult(new Intent(this, AreaSelectActivity.class), REQUEST_AREA);
			break;
		case R.id.rl_brand:
			startActivityForResult(new Intent(this, CarBrandSelectActivity.class), REQUEST_BRAND);
			break;
		case R.id.rl_price:
			// The popup calls priceSelect with the label; the suffix checks pick the range format,
			// and a label starting with "不限" stores an empty value, which drops the condition from
			// the request and its chip from the bar.
			new PriceFilterPopwindow(this) {
				@Override
				public void priceSelect(String str_selected) {
					// "3-5万" 传 3-5，"100万以上" 传 100-1000，"5万以下" 传 0-5
					choose("priceInterval", str_selected.startsWith("不限") ? "" : str_selected.contains("万以上")
							? str_selected.replace("万以上", "") + "-1000" : str_selected.contains("万以下")
							? "0-" + str_selected.replace("万以下", "") : str_selected.replace("万", ""), str_selected);
				}
			}.showAsDropDown(ll_filter_bar);
			break;
		case R.id.rl_car_age:
			// Same pattern as price under key "year"; replaceAll strips a run of trailing "年" so a
			// plain range label keeps only its numbers.
			new CarAgeFilterPopwindow(this) {
				@Override
				public void carAgeSelected(String str_selected) {
					// "3年内" 传 0-3，"10年以上" 传 10-100，"1-3年" 传 1-3
					choose("year", str_selected.startsWith("不限") ? "" : str_selected.endsWith("年内")
							? "0-" + str_selected.replace("年内", "") : str_selected.endsWith("年以上")
							? str_selected.replace("年以上", "") + "-100" : str_selected.replaceAll("年+$", ""), str_selected);
				}
			}.showAsDropDown(ll_filter_bar);
			break;
		case R.id.rl_filter:
			Intent filter = new Intent(this, FilterConditionActivity.class);
			filter.putExtra("from", "vip");
			// Both maps travel as one two-element list, upload values first and shown text second;
			// onActivityResult reads the same layout back from "params".
			filter.putStringArrayListExtra("params", new ArrayList(Arrays.asList(filterMap, filterMapshow))); // 已选的条件
			AreaSelectResultBean all = new AreaSelectResultBean();
			all.setFlag("0");// 全国：筛选页据地区算出车源数
			filter.putExtra("selectResultArea", areaSelectResultBean == null ? all : areaSelectResultBean);
			filter.putExtra("selectResultBrand", brandSelectResultBean);
			startActivityForResult(filter, REQUEST_FILTER);
			break;
		case R.id.iv_clue:
		case R.id.tv_find_car:
		case R.id.ll_recommend_contain:
			// These entries only route to login or the VIP introduction; for a logged-in VIP the
			// tap does nothing.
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
		// resultCode is not checked: returning from the login page reloads page 1 whenever the
		// user is now logged in.
		if (requestCode == 24 && getLogin()) {
			currentPage = 1;
			getCarList();
		} else if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null
				&& !TextUtils.isEmpty(data.getStringExtra("keyword"))) {
			// An empty keyword fails the check above, so the old search stays; a new one shows in
			// the search box and becomes a chip.
			tvSearchText.setText(data.getStringExtra("keyword"));
			choose("keyword", data.getStringExtra("keyword"), data.getStringExtra("keyword"));
		} else if (requestCode == REQUEST_AREA && resultCode == RESULT_OK && data != null) {
			setArea((AreaSelectResultBean) data.getSerializableExtra("selectResultArea"));
			// A null key makes choose only redraw the bar and reload, since setArea has already
			// written the maps.
			choose(null, null, null);
		} else if (requestCode == REQUEST_BRAND && resultCode == RESULT_OK && data != null) {
			setBrand((BrandSelectResultBean) data.getSerializableExtra("selectResultBrand"));
			choose(null, null, null);
		} else if (requestCode == REQUEST_FILTER && resultCode == 9998 && data != null) {
			// The filter page answers with result code 9998 rather than RESULT_OK, and its
			// "params" has the same two-map layout that was sent.
			ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) data.getSerializableExtra("params");
			// With fewer than two maps the old conditions stay, but area and brand below are still
			// applied.
			if (list != null && list.size() > 1) {
				filterMap = list.get(0);
				filterMapshow = list.get(1);
			}
			// Runs after the maps are replaced so the area code and brand are written into the new
			// filterMap, not the discarded one.
			setArea((AreaSelectResultBean) data.getSerializableExtra("selectResultArea"));
			setBrand((BrandSelectResultBean) data.getSerializableExtra("selectResultBrand"));
			choose(null, null, null);
		}
	}

	/** 地区：省传省的代码，市及区县传市的代码，全国不限 */
	private void setArea(AreaSelectResultBean area) {
		// A null result changes nothing, so the previous area and its condition stay.
		if (area == null) {
			return;
		}
		areaSelectResultBean = area;
		boolean province = "1".equals(area.getFlag());
		boolean city = "2".equals(area.getFlag()) || "3".equals(area.getFlag());
		// Flag "1" sends the first-level code, "2" or "3" the second-level one; any other flag,
		// such as the "0" used for nationwide, stores an empty value that getCarList skips.
		filterMap.put("areaCode", province ? area.getFirstAreaCode() : city ? area.getSecondAreaCode() : "");
		filterMapshow.put("areaCode", province ? area.getFirstAreaName() : city ? area.getSecondAreaName() : "");
		tvAreaName.setText(province || city ? filterMapshow.get("areaCode") : "全国");
	}

	/** 品牌：多选以 " or " 连接，"0" 为不限 */
	private void setBrand(BrandSelectResultBean brand) {
		if (brand == null) {
			return;
		}
		brandSelectResultBean = brand;
		// Flag "0" or no names clears the brand; otherwise "A,B" is sent as "A or B" while the
		// chip shows "A,B".
		boolean all = "0".equals(brand.getFlag()) || TextUtils.isEmpty(brand.getShowbrandNames());
		filterMap.put("serial", all ? "" : brand.getShowbrandNames().replaceAll(",", " or "));
		filterMapshow.put("serial", all ? "" : brand.getShowbrandNames());
	}

	/** 记下一个条件（key 为 null 时只刷新），重排条件栏，从第一页重新加载 */
	private void choose(String key, String value, String shown) {
		// A null key skips the store, for callers that have already written the maps.
		if (key != null) {
			filterMap.put(key, value);
			// An empty value also empties the shown text, so that condition gets no chip.
			filterMapshow.put(key, TextUtils.isEmpty(value) ? "" : shown);
		}
		idGallery.removeAllViews();
		for (final String name : new ArrayList<>(filterMap.keySet())) {
			if (TextUtils.isEmpty(filterMap.get(name)) || TextUtils.isEmpty(filterMapshow.get(name))) {
				continue;
			}
			TextView chip = new TextView(this);
			chip.setText(filterMapshow.get(name));
			chip.setPadding(16, 8, 16, 8);
			chip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Area and keyword are also shown in the header, so those labels go back to
					// their defaults before the condition is cleared.
					if ("areaCode".equals(name)) {
						tvAreaName.setText("全国");
					} else if ("keyword".equals(name)) {
						tvSearchText.setText("搜索车源");
					}
					// Clearing re-enters choose with an empty value, which redraws the bar without
					// this chip and reloads page 1.
					choose(name, "", "");
				}
			});
			idGallery.addView(chip);
		}
		// The bar is visible only while it holds at least one chip.
		rlFilterTextLayout.setVisibility(idGallery.getChildCount() > 0 ? View.VISIBLE : View.GONE);
		currentPage = 1;
		getCarList();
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
		for (Map.Entry<String, String> e : filterMap.entrySet()) {
			// Empty values, left by cleared conditions, are not sent.
			if (!TextUtils.isEmpty(e.getValue())) {
				params.put(e.getKey(), e.getValue());
			}
		}
		// 从某人的车友圈进入时只看他的车源
		if (!TextUtils.isEmpty(getIntent().getStringExtra("filterMobile"))) {
			params.put("filterMobile", getIntent().getStringExtra("filterMobile"));
		}
		// Copies taken now, so the reply is judged by the request that produced it even if
		// currentPage or requestSeq changes before it arrives; two fast sort taps send seq 3 and
		// 4, and a late reply to 3 is dropped.
		final int page = currentPage;
		final int seq = ++requestSeq;
		CustomerHttpClient.execute(this, HxServiceUrl.VIP_CAR, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String result) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (isFinishing() || seq != requestSeq) {
									return;
								}
								// An empty reply counts as no cars: on page 1 the list is cleared
								// and the empty view appears.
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
								// Load-more stays on only after a full page: 20 rows allow another
								// page, 13 rows mean this was the last one.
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
				// refresh_layout can be null if the views were unbound in onDestroy before this
				// runnable ran.
				if (refresh_layout == null) {
					return;
				}
				refresh_layout.finishRefresh();
				refresh_layout.finishLoadMore();
			}
		});
	}
}
