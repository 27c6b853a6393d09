/*
 * Lists the entries of the briefingList reply page by page and decides, per tap, whether an entry
 * may open. onCreate wires the list and the membership prompt overlay, fetches the user's record
 * to set vipstate, and loads page 1. The refresh and load-more callbacks call getListFavorites
 * after a 200 ms delay. currPage tracks the page, and paging stops once the adapter holds total
 * items. Members, and anyone tapping an entry whose freeState is "0", open JianbaoDetailActivity;
 * other taps show the kaitonghuiyuan overlay, whose buttons hide it and may start a membership
 * screen.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.JianbaoModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JianbaoActivity extends BaseActivity implements View.OnClickListener,
		XRecyclerView.LoadingListener {
	private RelativeLayout fanhuilayout;
	private RelativeLayout kaitonghuiyuan;
	private RelativeLayout zanbuchaxun;
	private RelativeLayout buzaitixing;
	private RelativeLayout mashangchaxun;
	private TextView huiyuanmiaoshu;
	private RelativeLayout dianjixiaoguo;
	private XRecyclerView jianbaolist;
	/**
	 * 1 when the last user reply had vip state "1", else 0. It starts at 0, so until that reply
	 * arrives only entries with freeState "0" open.
	 */
	private int vipstate = 0;
	private JianbaoAdapter adapter = null;
	/**
	 * One-based page for the next list request; it is raised before a load-more request and
	 * lowered again if that request fails.
	 */
	private int currPage = 1;
	/**
	 * Item count reported by the server; while it is still 0, load-more stops at once because any
	 * count is at least 0.
	 */
	private int total = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jianbaolayout);
		findviews();
		// findviews must run first: getListFavorites(true) calls adapter.clearAll, and adapter is
		// only created in findviews.
		getvalue();
		getListFavorites(true);
	}

	private void findviews() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		jianbaolist = (XRecyclerView) findViewById(R.id.jianbaolist);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		jianbaolist.setLayoutManager(layoutManager);
		jianbaolist.setLoadingListener(this);
		adapter = new JianbaoAdapter();
		jianbaolist.setAdapter(adapter);
		jianbaolist.setItemAnimator(new DefaultItemAnimator());

		// The overlay's buttons are looked up inside kaitonghuiyuan, so their ids only need to be
		// unique within that view.
		kaitonghuiyuan = (RelativeLayout) findViewById(R.id.kaitonghuiyuanhx);
		zanbuchaxun = (RelativeLayout) kaitonghuiyuan
				.findViewById(R.id.zanbuchaxun);
		buzaitixing = (RelativeLayout) kaitonghuiyuan
				.findViewById(R.id.buzaitixing);
		mashangchaxun = (RelativeLayout) kaitonghuiyuan
				.findViewById(R.id.mashangchaxun);
		dianjixiaoguo = (RelativeLayout) kaitonghuiyuan
				.findViewById(R.id.dianjixiaoguo);
		huiyuanmiaoshu = (TextView) kaitonghuiyuan
				.findViewById(R.id.huiyuanmiaoshu);
		huiyuanmiaoshu.setText("二手车简报部分内容暂对个人会员用户开放");
		// dianjixiaoguo has no case in onClick and falls to default, but having a listener makes
		// it clickable, so it takes taps itself.
		dianjixiaoguo.setOnClickListener(this);
		zanbuchaxun.setOnClickListener(this);
		buzaitixing.setOnClickListener(this);
		mashangchaxun.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getvalue();
	}

	private void getvalue() {
		// Without a stored mobile no request is sent and vipstate stays at its current value.
		if (!BradaDexApplication.appmobile.equals("")) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("userB", BradaDexApplication.appmobile);
			CustomerHttpClient.execute(context,
					"http://203.0.113.10/mobile/getcontacts.json", params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String result) {
							result(result);
						}

						@Override
						public void executeSuccess() {
						}

						@Override
						public void executeFailure(String message) {
						}
					}, false);
		}
	}

	private void result(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			// When appUser is missing or doesn't map to a User, vipstate keeps its previous value.
			if (jsonobject.has("appUser")) {
				String pageinfo = jsonobject.get("appUser").toString();
				User userself = (User) JsonUtil.jsonToBean(pageinfo, User.class);
				if (userself != null) {
					if (userself.getVipState() != null
							&& userself.getVipState().equals("1")) {
						vipstate = 1;
					} else {
						vipstate = 0;
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			this.finish();
			break;
		// Each overlay button hides the overlay first; the two lower cases then also open a
		// membership screen.
		case R.id.zanbuchaxun:
			kaitonghuiyuan.setVisibility(View.GONE);
			break;
		case R.id.buzaitixing:
			kaitonghuiyuan.setVisibility(View.GONE);
			Intent chongzhi = new Intent();
			chongzhi.setClass(JianbaoActivity.this,
					HxmemberChongzhiActivity.class);
			startActivity(chongzhi);
			break;
		case R.id.mashangchaxun:
			kaitonghuiyuan.setVisibility(View.GONE);
			Intent jieshao = new Intent();
			jieshao.setClass(JianbaoActivity.this, HxMemberActivity.class);
			startActivity(jieshao);
			break;
		default:
			break;
		}
	}

	private void getListFavorites(final boolean refresh) {
		// A refresh restarts at page 1 and empties the list at once, so the new first page
		// replaces the old rows instead of being merged into them.
		if (refresh) {
			currPage = 1;
			adapter.clearAll();
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("currPage", String.valueOf(currPage));
		// The page size is fixed at 25, which together with currPage decides which slice the
		// server returns.
		params.put("pageSize", String.valueOf("25"));
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		// When offline, no request is made and setNetwork is called instead.
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			CustomerHttpClient.execute(context,
					"http://203.0.113.10/mobile/briefinglist.json", params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String result) {
							resultHandler(result);
						}

						@Override
						public void executeSuccess() {
							// Stops the refresh or load-more indicators once the request has
							// finished.
							hideRefresh(refresh);
						}

						@Override
						public void executeFailure(String message) {
							// Runs on the UI thread because it touches views and shows a toast.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// This undoes the increment from onRecyclerLoadMore: if
									// loading page 2 fails, currPage returns to 1 and the next
									// load-more asks for page 2 again.
									if (!refresh) {
										currPage--;
									}
									hideRefresh(refresh);
									Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
								}
							});
						}
					}, false);
		}
	}

	private void resultHandler(String response) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		if (jsonobject != null) {
			if (jsonobject.has("total")) {
				// Stored for onRecyclerLoadMore, which compares it with the adapter's item count
				// to decide whether to fetch more.
				total = Integer.parseInt(jsonobject.get("total").toString());
			}
			if (jsonobject.has("briefingList")) {
				String carlist = jsonobject.get("briefingList").toString();
				final List<JianbaoModel> carList = (List<JianbaoModel>) JsonUtil
						.jsonToList(carlist,
								new TypeToken<List<JianbaoModel>>() {
								}.getType());
				// The adapter's list is changed and notified on the UI thread. The notify happens
				// even when the list failed to parse, and addCar drops entries whose id is already
				// shown.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (carList != null) {
							for (JianbaoModel car : carList) {
								adapter.addCar(car);
							}
						}
						adapter.notifyDataSetChanged();
					}
				});
			}
		}
	}

	/**
	 * Both modes end the refresh and hide the footer; only load-more also notifies the adapter.
	 */
	private void hideRefresh(boolean refrensh) {
		jianbaolist.refreshComplete();
		jianbaolist.footerView.hide();
		if (!refrensh) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRecyclerRefresh() {
		// The delayed Runnable sets currPage to 1, and getListFavorites(true) resets it as well.
		handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						currPage = 1;
						getListFavorites(true);
					}
				}, 200);
	}

	@Override
	public void onRecyclerLoadMore() {
		handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// With a total of 30, loading starts at 25 items, so currPage becomes 2
						// and page 2 is requested. Once 30 items are shown, the next call only
						// shows the toast and ends the indicators.
						if (adapter.getItemCount() >= total) {
							Toast.makeText(context, "已经没有更多数据了亲", Toast.LENGTH_LONG).show();
							hideRefresh(true);
						} else {
							currPage++;
							getListFavorites(false);
						}
					}
				}, 200);
	}

	class JianbaoAdapter extends
			RecyclerView.Adapter<ViewHolder> {
		/**
		 * Rows in display order; addCar keeps ids unique within it.
		 */
		private List<JianbaoModel> source = new ArrayList<JianbaoModel>();

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.jianbaoitem, viewGroup, false);
			ViewHolder vh = new ViewHolder(view);
			return vh;
		}

		@Override
		public void onBindViewHolder(ViewHolder viewHolder, int position) {
			final JianbaoModel model = source.get(position);
			// Only the row at position 0 shows the jianbaonew marker; the else branch hides it on
			// recycled holders.
			if (position == 0) {
				viewHolder.jianbaonew.setVisibility(View.VISIBLE);
			} else {
				viewHolder.jianbaonew.setVisibility(View.GONE);
			}
			String time = model.getCreateTime();
			if (!TextUtils.isEmpty(time)) {
				// createTime is read as milliseconds since the epoch and shown as year-month-day;
				// when it is empty, the date text is not set.
				Date d1 = new Date(Long.parseLong(time));
				SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
				String time1 = formatter1.format(d1);
				viewHolder.jianbaoshijian.setText(time1);
			}
			String title = model.getTitle();
			viewHolder.jianbaoqimu.setText(title + "");
			// The listener reads vipstate at tap time rather than bind time, so a user reply that
			// arrives after binding applies without rebinding.
			viewHolder.waichenglayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (vipstate == 1) {
						Intent intent = new Intent();
						intent.setClass(JianbaoActivity.this,
								JianbaoDetailActivity.class);
						intent.putExtra("id", model.getId());
						intent.putExtra("des", model.getTitle());
						startActivity(intent);
					} else {
						// A non-member tap on an entry with freeState "0" opens it like a
						// member's. Any other freeState, including null, shows the membership
						// overlay.
						if (model.getFreeState() != null
								&& model.getFreeState().equals("0")) {
							Intent intent = new Intent();
							intent.setClass(JianbaoActivity.this,
									JianbaoDetailActivity.class);
							intent.putExtra("id", model.getId());
							intent.putExtra("des", model.getTitle());
							startActivity(intent);
						} else {
							kaitonghuiyuan.setVisibility(View.VISIBLE);
						}
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			return source.size();
		}

		public void addCar(JianbaoModel car) {
			// Duplicates are dropped silently, so a page that overlaps earlier rows adds only its
			// new entries.
			if (!isExisted(car)) {
				source.add(car);
			}
		}

		public void clearAll() {
			// Notifies right away so the list shows empty before the next page arrives.
			source.clear();
			notifyDataSetChanged();
		}

		/**
		 * Linear scan comparing ids with equals; adding a page of 25 to n rows costs up to 25·n
		 * comparisons.
		 */
		public boolean isExisted(JianbaoModel car) {
			for (JianbaoModel model : source) {
				if (model.getId().equals(car.getId())) {
					return true;
				}
			}
			return false;
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private TextView jianbaoqimu;
		private TextView jianbaoshijian;
		private ImageView jianbaotubiao;
		private ImageView jianbaonew;
		private RelativeLayout waichenglayout;

		/**
		 * Looks up each row view once per holder so binding doesn't repeat findViewById.
		 */
		public ViewHolder(View view) {
			super(view);
			jianbaoqimu = (TextView) view.findViewById(R.id.jianbaoqimu);
			jianbaoshijian = (TextView) view.findViewById(R.id.jianbaoshijian);
			jianbaotubiao = (ImageView) view.findViewById(R.id.jianbaotubiao);
			jianbaonew = (ImageView) view.findViewById(R.id.jianbaonew);
			waichenglayout = (RelativeLayout) view.findViewById(R.id.waichenglayout);
		}
	}
}
