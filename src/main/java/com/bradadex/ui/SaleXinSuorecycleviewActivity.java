/*
 * Shows two paged lists of leads in one XRecyclerView and switches between them with the fl_new
 * and fl_qiugou tabs: a NewXianSuoAdapter list filled by getNewSellKeyList and a BaseAdapter list
 * filled by getSeekCarRequireList. The fields currentPage and isNew are shared by both paths:
 * refresh resets the page to 1, load-more increments it, and each response checks currentPage to
 * choose between replacing and appending rows. HTTP callbacks parse the response and then post
 * view changes with runOnUiThread, and hideRefresh ends the refresh and footer states. In batch
 * mode the new-list adapter collects selected ids, which tv_zhipai joins and sends to
 * NewManangerActivity. A RESULT_OK with request code 15661 leaves batch mode and reloads page 1.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.model.SeekCarRequireListVO;
import com.bradadex.model.XinXianSuoModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售线索
 */
public class SaleXinSuorecycleviewActivity extends BaseActivity implements XRecyclerView.LoadingListener,
		View.OnClickListener {
	/**
	 * Hosts whichever adapter is active. Its layout params are cached in params so the bottom
	 * margin can change per tab.
	 */
	private XRecyclerView car_list;
	private RelativeLayout rl_nodata;
	/**
	 * One-based page sent as currPage. Callbacks read it when the response arrives, and page 1
	 * replaces the rows while any later page appends.
	 */
	private int currentPage = 1;
	/**
	 * Value "1" shows the batch bar and each row's dispatch button. init overwrites this default
	 * with the "ishandle" intent extra.
	 */
	private String ishandle = "0";
	private RelativeLayout fanhuilayout, rl_carcircle;
	private TextView tv_new, tv_qiugou, tv_zhipai, tvQuanxuan, tv_piliang, tv_watch_more;
	/**
	 * Position of the row whose single dispatch button was tapped last.
	 */
	private int currentPos = -1;
	/**
	 * Chooses which fetch onRecyclerRefresh and onRecyclerLoadMore call: true for the new list,
	 * false for the qiugou list.
	 */
	private boolean isNew = true;
	/**
	 * The same object car_list returns from getLayoutParams. Tab handlers change bottomMargin on
	 * it and then call setLayoutParams again so the change takes effect.
	 */
	private FrameLayout.LayoutParams params;
	private BaseAdapter qiuGouAdapter;
	NewXianSuoAdapter newSellKeyListadapter;
	private LinearLayout llParent;// 批量指派的父容器
	private boolean piliang = false;
	private ImageView img_new, img_qiugou;
	private FrameLayout fl_new, fl_qiugou;
	private RelativeLayout rl_piliang;
	/**
	 * Read from the "selection" extra in initview. The value "1" opens the activity on the qiugou
	 * tab.
	 */
	private String selection = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_xin_suorecycleview);

		// initview has to run first, because init uses rl_piliang and car_list, which initview
		// looks up.
		initview();
		init();
		// The isEmpty check comes before equals, so a null extra (no "selection" passed) falls
		// through to the new-list setup.
		if (!TextUtils.isEmpty(selection) && selection.equals("1")) {
			// init has just replaced the adapter with newSellKeyListadapter, so the qiugou adapter
			// is set again here. The return skips all of the new-list setup below.
			car_list.setAdapter(qiuGouAdapter);
			rl_piliang.setVisibility(View.GONE);
			getSeekCarRequireList();
			return;
		}

		// Repeats the fl_new click handler, except that tv_new's text colour is left unchanged.
		img_new.setVisibility(View.VISIBLE);
		tv_qiugou.setTextColor(Color.parseColor("#999999"));
		img_qiugou.setVisibility(View.GONE);
		isNew = true;
		car_list.setAdapter(newSellKeyListadapter);
		tv_watch_more.setVisibility(View.GONE);
		params.bottomMargin = 0;
		car_list.setLayoutParams(params);
		car_list.setVisibility(View.VISIBLE);
		currentPage = 1;
		rl_nodata.setVisibility(View.GONE);
		getNewSellKeyList();
		if (ishandle.equals("1")) {
			rl_piliang.setVisibility(View.VISIBLE);
		} else {
			rl_piliang.setVisibility(View.GONE);
		}
		getNewSellKeyList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts analytics session tracking for this activity. onPause ends it.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 获取求购线索
	 */
	private void getSeekCarRequireList() {
		// This local map shadows the field params (the RecyclerView layout params). Only the query
		// map is used inside this method.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", "" + BradaDexApplication.appmobile);
		params.put("apptoken", "" + BradaDexApplication.apptoken);
		// The list is shown and the empty view hidden before the request, so a previous empty
		// state does not linger while loading.
		car_list.setVisibility(View.VISIBLE);
		rl_nodata.setVisibility(View.GONE);
		// Sends a fixed page size of 25 and the current one-based page.
		params.put("currPage", currentPage + "");
		params.put("pageSize", "25");
		CustomerHttpClient.execute(this, "https://www.app-host.example/require/seekCarRequireList.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						// An empty body changes no views here. The refresh still ends through
						// executeSuccess or executeFailure.
						if (!TextUtils.isEmpty(result)) {
							Gson gson = new Gson();
							// Parses on the callback's thread. Only the view updates are posted to
							// the UI thread.
							final SeekCarRequireListVO vo = gson.fromJson(result, SeekCarRequireListVO.class);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (vo != null) {
										if (vo.getRequireList() != null) {
											// Page 1 replaces the adapter data, and an empty list
											// swaps the RecyclerView for rl_nodata. For later
											// pages, AddType.LASE appends: a second page of 25
											// rows after 25 loaded gives 50 rows.
											if (currentPage == 1) {
												qiuGouAdapter.setData(vo.getRequireList());
												if (vo.getRequireList().size() == 0) {
													rl_nodata.setVisibility(View.VISIBLE);
													car_list.setVisibility(View.GONE);
												} else {
													rl_nodata.setVisibility(View.GONE);
													car_list.setVisibility(View.VISIBLE);
												}
											} else {
												rl_nodata.setVisibility(View.GONE);
												qiuGouAdapter.addData(BaseAdapter.AddType.LASE, vo.getRequireList());
											}
										} else {
											// A missing requireList, like a null vo below, shows
											// rl_nodata but does not hide car_list.
											rl_nodata.setVisibility(View.VISIBLE);
										}
									} else {
										rl_nodata.setVisibility(View.VISIBLE);
									}

								}
							});
						}
					}

					@Override
					public void executeSuccess() {
						hideRefresh();
					}

					@Override
					public void executeFailure(String fail) {
						hideRefresh();
					}
				});
	}

	private void initview() {
		// Stays null when the extra is absent. Every use checks TextUtils.isEmpty before equals.
		selection = getIntent().getStringExtra("selection");
		car_list = (XRecyclerView) this.findViewById(R.id.recyclewview_xiansuo);
		llParent = (LinearLayout) this.findViewById(R.id.ll_parent);
		tvQuanxuan = (TextView) findViewById(R.id.tv_quanxuan);
		tvQuanxuan.setOnClickListener(this);
		rl_piliang = (RelativeLayout) findViewById(R.id.rl_piliang);
		rl_piliang.setOnClickListener(this);
		tv_zhipai = (TextView) findViewById(R.id.tv_zhipai);
		tv_piliang = (TextView) findViewById(R.id.tv_piliang);
		tv_zhipai.setOnClickListener(this);
		car_list.setLoadingListener(this);
		tv_watch_more = (TextView) findViewById(R.id.tv_watch_more);

		fanhuilayout = (RelativeLayout) this.findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		rl_nodata = (RelativeLayout) findViewById(R.id.rl_nodata);

		rl_carcircle = (RelativeLayout) findViewById(R.id.rl_carcircle);
		rl_carcircle.setOnClickListener(this);

		tv_new = (TextView) findViewById(R.id.tv_newxiansuo);
		tv_qiugou = (TextView) findViewById(R.id.tv_qiugou);
		fl_new = (FrameLayout) findViewById(R.id.fl_new);
		fl_qiugou = (FrameLayout) findViewById(R.id.fl_qiugou);
		img_new = (ImageView) findViewById(R.id.img_newxiansuo);
		img_qiugou = (ImageView) findViewById(R.id.img_qiugou);

		// Must run after car_list is found. The cast assumes the list sits in a FrameLayout.
		params = (FrameLayout.LayoutParams) car_list.getLayoutParams();
		// 给新线索加点击事件
		fl_new.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Highlights the new tab, switches the adapter, removes the bottom margin and
				// reloads from page 1. The batch bar is shown only when ishandle is "1".
				tv_new.setTextColor(Color.parseColor("#ff6600"));
				img_new.setVisibility(View.VISIBLE);
				tv_qiugou.setTextColor(Color.parseColor("#999999"));
				img_qiugou.setVisibility(View.GONE);
				isNew = true;
				car_list.setAdapter(newSellKeyListadapter);
				tv_watch_more.setVisibility(View.GONE);
				params.bottomMargin = 0;
				car_list.setLayoutParams(params);
				car_list.setVisibility(View.VISIBLE);
				currentPage = 1;
				rl_nodata.setVisibility(View.GONE);
				getNewSellKeyList();
				if (ishandle.equals("1")) {
					rl_piliang.setVisibility(View.VISIBLE);
				} else {
					rl_piliang.setVisibility(View.GONE);
				}

			}
		});

		// 给求购线索加点击事件
		fl_qiugou.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Highlights the qiugou tab, shows tv_watch_more, reloads page 1 and reserves a
				// bottom margin of R.dimen.y150. The batch bar is always hidden for this list.
				tv_new.setTextColor(Color.parseColor("#999999"));
				img_new.setVisibility(View.GONE);
				tv_qiugou.setTextColor(Color.parseColor("#ff6600"));
				img_qiugou.setVisibility(View.VISIBLE);
				isNew = false;
				tv_watch_more.setVisibility(View.VISIBLE);
				car_list.setAdapter(qiuGouAdapter);
				currentPage = 1;
				rl_nodata.setVisibility(View.GONE);
				getSeekCarRequireList();
				params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.y150);
				car_list.setLayoutParams(params);
				rl_piliang.setVisibility(View.GONE);
			}
		});

		// Opens HotTopicActivity with selection "2", the same as the rl_carcircle case in onClick.
		tv_watch_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(BaseActivity.activity, HotTopicActivity.class);
				intent.putExtra("selection", "2");
				startActivity(intent);
			}
		});

		// Built once per activity and reused each time the qiugou tab is selected. Its rows
		// inflate item_qiugouxiansuo.
		qiuGouAdapter = new BaseAdapter(activity) {
			@Override
			public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
				BaseViewHolder viewHolder = new BaseViewHolder(
						LayoutInflater.from(BaseActivity.activity).inflate(R.layout.item_qiugouxiansuo, parent, false),
						new BaseViewHolder.Callbacks2() {
							@Override
							public void bind(BaseViewHolder holder, Object data) {
								// Only RequireListBean rows are bound, so data of any other type
								// leaves the inflated row unchanged.
								if (data instanceof SeekCarRequireListVO.RequireListBean) {
									SeekCarRequireListVO.RequireListBean bean = (SeekCarRequireListVO.RequireListBean) data;

									Date date = new Date(bean.getCreateTime());
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
									String currentStr = sdf.format(date);
									// Finds the row by indexOf, which returns the first equal
									// element. The date is shown only when this row's formatted
									// day differs from the previous row's.
									int position = getData().indexOf(data);
									String previewStr;
									if (position >= 1) {
										SeekCarRequireListVO.RequireListBean bean1 = (SeekCarRequireListVO.RequireListBean) getData()
												.get(position - 1);
										Date date1 = new Date(bean1.getCreateTime());
										SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
										previewStr = sdf1.format(date1);
									} else {
										// A blank string can never equal a formatted date, so the
										// first row always shows its date.
										previewStr = " ";
									}

									holder.setText(R.id.tv_title, bean.getTitle());
									holder.setText(R.id.tv_number, "已有" + bean.getClick() + "人给他报价");
									// For example, three requests from the same day show tv_time
									// only on the first of them.
									if (!previewStr.equals(currentStr)) {
										holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
										holder.setText(R.id.tv_time, currentStr);
									} else {
										holder.getView(R.id.tv_time).setVisibility(View.GONE);
									}
								}
							}

							@Override
							public void onItemClick(BaseViewHolder holder, View view, int position) {
								// Guards against a tap landing while the data is empty. The topic
								// id is sent as a string extra "id".
								if (getData() != null && getData().size() > 0) {
									SeekCarRequireListVO.RequireListBean bean = (SeekCarRequireListVO.RequireListBean) getData()
											.get(position);
									Intent intent = new Intent(BaseActivity.activity, TopicDetailNewActivity.class);
									intent.putExtra("id", bean.getTopicId() + "");
									startActivity(intent);
								}
							}

							@Override
							public void onItemLongClick(BaseViewHolder holder, View view, int position) {

							}
						});
				return viewHolder;
			}
		};

		if (!TextUtils.isEmpty(selection) && selection.equals("1")) {
			tv_new.setTextColor(Color.parseColor("#999999"));
			img_new.setVisibility(View.GONE);
			tv_qiugou.setTextColor(Color.parseColor("#ff6600"));
			img_qiugou.setVisibility(View.VISIBLE);
			isNew = false;
			tv_watch_more.setVisibility(View.VISIBLE);
			car_list.setAdapter(qiuGouAdapter);
			params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.y150);
			car_list.setLayoutParams(params);
			rl_piliang.setVisibility(View.GONE);
		}
	}

	private void init() {
		// Overwrites the "0" default with the intent extra.
		ishandle = getIntent().getStringExtra("ishandle");
		if (ishandle.equals("1")) {
			rl_piliang.setVisibility(View.VISIBLE);
		} else {
			rl_piliang.setVisibility(View.GONE);
		}

		// Vertical list layout. canScrollVertically is forced to true.
		car_list.setLayoutManager(new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return true;
			}
		});
		// Created here, after initview, and used by hideRefresh and onRecyclerRefresh whichever
		// tab is active. Any fetch callback therefore needs init to have run.
		newSellKeyListadapter = new NewXianSuoAdapter(this);
		car_list.setAdapter(newSellKeyListadapter);
	}

	/**
	 * 获取新线索列表
	 */
	private void getNewSellKeyList() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", "" + BradaDexApplication.appmobile);
			params.put("apptoken", "" + BradaDexApplication.apptoken);
			params.put("currPage", currentPage + "");
			params.put("pageSize", "25");
			// Always asks for states "0".
			params.put("states", "0");
			CustomerHttpClient.execute(this, "https://www.app-host.example/mobile/salesleads/getfollowrequire.json", params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String result) {
							JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
							if (jsonObject != null) {
								if (jsonObject.has("message")) {
									// JsonElement.toString keeps the JSON quotes around a string
									// value, which is why the comparison includes escaped quotes.
									String pageinfo = jsonObject.get("message").toString();
									if (pageinfo.equals("\"success\"") && jsonObject.has("resultlist")) {
										// Serializes resultlist back to text and parses it as
										// ArrayList<XinXianSuoModel> through the TypeToken.
										String resultlist = jsonObject.get("resultlist") + "";
										final ArrayList<XinXianSuoModel> list = (ArrayList<XinXianSuoModel>) JsonUtil.jsonToList(resultlist,
												new TypeToken<ArrayList<XinXianSuoModel>>() {
												}.getType());
										if (list != null) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													// On page 1 an empty list shows rl_nodata, and
													// setlist adopts the parsed list instance. Later
													// pages append and make the list visible again.
													if (currentPage == 1) {
														if (list.size() == 0) {
															rl_nodata.setVisibility(View.VISIBLE);
															car_list.setVisibility(View.GONE);
														}
														newSellKeyListadapter.setlist(list);
													} else {
														rl_nodata.setVisibility(View.GONE);
														car_list.setVisibility(View.VISIBLE);
														newSellKeyListadapter.addlist(list);
													}
												}
											});
										}
									}
								}
							}
						}

						@Override
						public void executeSuccess() {
							hideRefresh();
						}

						@Override
						public void executeFailure(String message) {
							hideRefresh();
						}
					}, false);
		} catch (Exception e) {
		}
	}

	/**
	 * 结束刷新和加载更多
	 */
	private void hideRefresh() {
		// Posted to the UI thread because the HTTP callbacks call it. The new-list adapter is
		// refreshed even when the qiugou tab is showing.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				car_list.refreshComplete();
				car_list.footerView.hide();
				newSellKeyListadapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Binds lead rows from contactList. When ispifa is true it also tracks the ids of checked rows
	 * in ids for batch dispatch.
	 */
	public class NewXianSuoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		Context context;
		private LayoutInflater layoutInflater;
		/**
		 * When true, each row shows piliangguanlilayout with a checkbox image.
		 */
		private boolean ispifa = false;
		/**
		 * Ids of checked rows, in the order they were checked. The tv_zhipai case in onClick reads
		 * it directly.
		 */
		public List<Integer> ids = new ArrayList<Integer>();// 选中的

		/**
		 * Any change of mode, on or off, starts with an empty selection.
		 */
		public void setIsPifa(boolean ispifa) {
			this.ispifa = ispifa;
			this.ids = new ArrayList<Integer>();
			this.notifyDataSetChanged();
		}

		public NewXianSuoAdapter(Context context) {
			this.context = context;
			layoutInflater = LayoutInflater.from(context);
		}

		/**
		 * Selecting all adds each loaded id not yet present, so nothing is duplicated. Rows loaded
		 * later start unchecked. Deselecting replaces ids with an empty list.
		 */
		public void setQuanxuan(boolean quanxuan) {
			if (quanxuan) {
				for (int i = 0; i < contactList.size(); i++) {
					XinXianSuoModel modle = contactList.get(i);
					if (!ids.contains(modle.getId())) {
						ids.add(modle.getId());
					}
				}
			} else {
				ids = new ArrayList<Integer>();
			}

			this.notifyDataSetChanged();
		}

		/**
		 * Rows currently bound. setlist may swap in a new instance, so callers should not keep a
		 * reference to it.
		 */
		public ArrayList<XinXianSuoModel> contactList = new ArrayList<XinXianSuoModel>();

		public void addlist(ArrayList<XinXianSuoModel> contactList) {
			this.contactList.addAll(contactList);
			this.notifyDataSetChanged();
		}

		/**
		 * Keeps the caller's list instance rather than copying it, so addlist later appends to
		 * that same list.
		 */
		public void setlist(ArrayList<XinXianSuoModel> contactList) {
			this.contactList = contactList;
			this.notifyDataSetChanged();
		}

		/**
		 * A position at or past the end is ignored, but observers are still notified.
		 */
		public void removeOne(int pos) {
			if (this.contactList.size() > pos) {
				this.contactList.remove(pos);
			}
			this.notifyDataSetChanged();
		}

		public void clear() {
			contactList.clear();
			this.notifyDataSetChanged();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_xiansuo_item, parent, false);
			XianSuoHolder vh = new XianSuoHolder(view);

			return vh;

		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

			// 获取当前数据模型
			final XinXianSuoModel model = contactList.get(position);
			// A null row stays unbound, so the recycled view keeps whatever it showed before.
			if (model == null) {
				return;
			}
			try {
				Date date = new Date(model.getCreate_time());
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
				String currentStr = sdf.format(date);
				String previewStr;
				// Compares with the previous row's day, as the qiugou adapter does, to decide
				// whether to show the city_tip header.
				if (position >= 1) {
					Date date1 = new Date(contactList.get(position - 1).getCreate_time());
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
					previewStr = sdf1.format(date1);
				} else {
					previewStr = " ";
				}
				if (ispifa) {
					((XianSuoHolder) holder).piliangguanlilayout.setVisibility(View.VISIBLE);
				} else {
					((XianSuoHolder) holder).piliangguanlilayout.setVisibility(View.GONE);
				}
				// uri1 is drawn for unchecked rows and uri2 for checked rows, as the branches
				// below show.
				final Uri uri1 = Uri.parse("res://com.hx.ui/2130838965");
				final Uri uri2 = Uri.parse("res://com.hx.ui/2130838964");

				// The id is boxed so contains compares Integer values.
				if (ids.contains(Integer.valueOf(model.getId()))) {// 选中了
					((XianSuoHolder) holder).piliangimg.setImageURI(uri2);
				} else {
					((XianSuoHolder) holder).piliangimg.setImageURI(uri1);
				}
				((XianSuoHolder) holder).piliangimg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (ids.contains(Integer.valueOf(model.getId()))) {
							// Removes by the index from indexOf. Passing the raw int id to remove
							// would instead treat it as a position.
							ids.remove(ids.indexOf(Integer.valueOf(model.getId())));
							((XianSuoHolder) holder).piliangimg.setImageURI(uri1);
						} else {
							((XianSuoHolder) holder).piliangimg.setImageURI(uri2);
							ids.add(model.getId());
						}
					}
				});
				// Exactly one of city_tip (showing the date) and iv_item_top is visible on each
				// row.
				if (!previewStr.equals(currentStr)) {
					((XianSuoHolder) holder).city_tip.setVisibility(View.VISIBLE);
					((XianSuoHolder) holder).city_tip.setText(sdf.format(date));
					((XianSuoHolder) holder).iv_item_top.setVisibility(View.GONE);
				} else {
					((XianSuoHolder) holder).city_tip.setVisibility(View.GONE);
					((XianSuoHolder) holder).iv_item_top.setVisibility(View.VISIBLE);
				}

				String pic = model.getPic();
				// An empty or null pic falls back to a bundled resource image.
				if (!TextUtils.isEmpty(pic)) {
					Uri uri = Uri.parse(pic);
					((XianSuoHolder) holder).xiaoshou_item_img.setImageURI(uri);
				} else {
					Uri uri = Uri.parse("res://com.hx.ui/2130838674");
					((XianSuoHolder) holder).xiaoshou_item_img.setImageURI(uri);
				}
				String title = model.getTitle();
				if (!TextUtils.isEmpty(title)) {
					((XianSuoHolder) holder).tv_xiaoshou_item_title.setText(title);
				} else {
					((XianSuoHolder) holder).tv_xiaoshou_item_title.setText("--");
				}
				String secM = model.getSecM();
				// A missing secM shows the source prefix followed by 未知.
				if (secM != null && !TextUtils.isEmpty(secM)) {
					((XianSuoHolder) holder).tv_xiaosuo_source.setText("线索来源：" + secM);
				} else {
					((XianSuoHolder) holder).tv_xiaosuo_source.setText("线索来源：未知");
				}
				// 指派销售
				if (ishandle.equals("1")) {
					((XianSuoHolder) holder).tv_dispatch_sale.setVisibility(View.VISIBLE);
				} else {
					((XianSuoHolder) holder).tv_dispatch_sale.setVisibility(View.GONE);
				}
				((XianSuoHolder) holder).tv_dispatch_sale.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Single dispatch uses request code 15661, as batch dispatch does, so
						// onActivityResult handles both the same way.
						currentPos = position;
						Intent intent = new Intent(SaleXinSuorecycleviewActivity.this, NewManangerActivity.class);
						intent.putExtra("id", model.getId());
						intent.putExtra("fromxiansuo", true);
						startActivityForResult(intent, 15661);

					}
				});

				((XianSuoHolder) holder).tv_me_connect.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Claims this lead. On success doContact opens its detail screen and
						// closes this activity.
						doContact(model.getId());
					}
				});

			} catch (Exception e) {
			}

		}

		@Override
		public int getItemCount() {
			return contactList.size();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Covers both single and batch dispatch. Other request codes, and any result besides
		// RESULT_OK, change nothing.
		if (requestCode == 15661) {
			if (resultCode == BaseActivity.RESULT_OK) {
				tv_piliang.setText("批量指派");
				llParent.setVisibility(View.GONE);
				newSellKeyListadapter.setIsPifa(false);
				currentPage = 1;
				getNewSellKeyList();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.rl_piliang:
			// The label text itself records the batch state, so setText calls elsewhere must use
			// these exact strings.
			if (tv_piliang.getText().toString().equals("批量指派")) {// 批量
				tv_piliang.setText("取消批量");
				llParent.setVisibility(View.VISIBLE);
				// setIsPifa clears ids, so the select-all label is reset to match.
				newSellKeyListadapter.setIsPifa(true);
				tvQuanxuan.setText("全选");
			} else {
				tv_piliang.setText("批量指派");
				llParent.setVisibility(View.GONE);
				newSellKeyListadapter.setIsPifa(false);
			}
			break;
		case R.id.rl_carcircle:
			Intent intent = new Intent();
			intent.setClass(activity, HotTopicActivity.class);
			intent.putExtra("selection", "2");
			startActivity(intent);
			break;
		case R.id.tv_quanxuan:
			// Toggles select-all using the label text as its state, as with rl_piliang.
			if (tvQuanxuan.getText().toString().equals("全选")) {
				tvQuanxuan.setText("取消全选");
				newSellKeyListadapter.setQuanxuan(true);
			} else {
				tvQuanxuan.setText("全选");
				newSellKeyListadapter.setQuanxuan(false);
			}
			break;
		case R.id.tv_zhipai:
			Intent mananger = new Intent(this, NewManangerActivity.class);
			// Joins the ids with commas and no trailing comma. For example, ids 12, 7 and 30
			// become "12,7,30".
			String ids = "";
			if (newSellKeyListadapter.ids.size() > 0) {
				for (int i = 0; i < newSellKeyListadapter.ids.size(); i++) {
					if (i == newSellKeyListadapter.ids.size() - 1) {
						ids = ids + String.valueOf(newSellKeyListadapter.ids.get(i));
					} else {
						ids = ids + String.valueOf(newSellKeyListadapter.ids.get(i)) + ",";
					}
				}
				mananger.putExtra("ids", ids);
				mananger.putExtra("fromxiansuo", true);
				startActivityForResult(mananger, 15661);
			} else {
				// With nothing checked, a toast is shown and no screen is opened.
				this.showToast("请先选择指派人", 1);
			}

			break;

		}

	}

	@Override
	public void onRecyclerRefresh() {
		// Clears the new-list rows even on the qiugou tab. That tab's page-1 response replaces its
		// own data with setData.
		newSellKeyListadapter.clear();
		currentPage = 1;
		if (isNew) {
			getNewSellKeyList();
		} else {
			getSeekCarRequireList();
		}
	}

	@Override
	public void onRecyclerLoadMore() {
		// Increments before fetching, and the same value is read again when the response decides
		// to append.
		currentPage++;
		if (isNew) {
			getNewSellKeyList();
		} else {
			getSeekCarRequireList();
		}

	}

	/**
	 * 建立联系
	 */
	private void doContact(final int id) {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", "" + BradaDexApplication.appmobile);
			params.put("apptoken", "" + BradaDexApplication.apptoken);
			// Sends only the lead id with the credentials.
			params.put("id", id + "");
			CustomerHttpClient.execute(this, "https://www.app-host.example/mobile/salesleads/icontact.json", params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String result) {
							JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
							if (jsonObject != null) {
								if (jsonObject.has("message")) {
									final String pageinfo = jsonObject.get("message").toString();
									// On success this shows a toast, opens XianSuoDetailActivity
									// for the id and finishes this activity.
									if (pageinfo.equals("\"success\"")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(SaleXinSuorecycleviewActivity.this, "领取成功",
														Toast.LENGTH_SHORT).show();
												Intent intent = new Intent(SaleXinSuorecycleviewActivity.this,
														XianSuoDetailActivity.class);
												intent.putExtra("id", id);
												startActivity(intent);
												finish();
											}
										});
									} else {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// The message is shown as JsonElement.toString
												// returns it, so a string message keeps its quotes.
												Toast.makeText(SaleXinSuorecycleviewActivity.this, "" + pageinfo,
														Toast.LENGTH_SHORT).show();
											}
										});
									}
								}
							}
						}

						// No refresh state to end here, because doContact is not tied to
						// pull-to-refresh.
						@Override
						public void executeSuccess() {
						}

						@Override
						public void executeFailure(String message) {
						}
					}, false);
		} catch (Exception e) {
		}
	}

}
