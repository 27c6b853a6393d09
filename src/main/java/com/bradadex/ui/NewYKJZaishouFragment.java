/*
 * Shows a paged list of the user's fixed-price cars with state 0 and type 1, fetched 25 at a time
 * from the server, with pull-to-refresh, load-more, edit, detail and take-down actions. The fetch
 * flow runs from getcarlist through the HTTP callback into resultluxian, which appends parsed cars
 * to the adapter, and then into hideRefresh, which ends the loading indicators and redraws the
 * list. The fragment shares currPage, total, adapter and the empty-state view among these methods
 * and the row click handlers. The first fetch starts in onActivityCreated, after onCreateView has
 * built the list and its adapter.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;
import com.bradadex.view.XRecyclerView.LoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewYKJZaishouFragment extends Fragment implements LoadingListener {
	/**
	 * Set in onAttach, with getActivity as a fallback in onCreateView; every callback posts its UI
	 * work through this activity.
	 */
	Activity activity;
	private LinearLayout loadinglayout;
	CommonLoadingView commonLoadingView;
	CommonLoadingView1 commonLoadingView1;
	private LinearLayout loadinglayout1;
	/**
	 * One-based page number sent as currPage; onRecyclerLoadMore increments it and
	 * onRecyclerRefresh sends 1 without losing it.
	 */
	private int currPage = 1;
	private boolean isRefresh = false;
	private XRecyclerView carlist;
	/**
	 * Server-side car count from carTotal; load-more keeps asking only while the adapter holds
	 * fewer rows than this.
	 */
	private int total = 0;
	private CarKucunAdapter adapter;
	private RelativeLayout nodata;
	private RelativeLayout goxiaochaishi;
	private TextView buttontext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 android.os.Bundle savedInstanceState) {
		// Builds the list with a vertical layout, registers this fragment for refresh and
		// load-more events, and shows the first-load spinner that hideRefresh later removes.
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(
				R.layout.frament_cardetailshangjiainfo, container, false);
		if (activity == null) {
			activity = getActivity();
		}

		carlist = (XRecyclerView) rootView.findViewById(R.id.carlist);
		LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
		layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);

		carlist.setLayoutManager(layoutManager1);
		carlist.setLoadingListener(this);
		adapter = new CarKucunAdapter();
		carlist.setAdapter(adapter);
		carlist.setItemAnimator(new DefaultItemAnimator());

		// Each loading view is built in its own try block, so if one fails to build, the other and
		// the rest of the screen are still set up.
		try {
			loadinglayout = (LinearLayout) rootView
					.findViewById(R.id.loadinglayout);
			commonLoadingView = new CommonLoadingView(
					BradaDexApplication.applicationContext, loadinglayout,
					R.anim.frame, "加载中,请稍候");
		} catch (Exception exception) {
		}
		try {
			loadinglayout1 = (LinearLayout) rootView
					.findViewById(R.id.loadinglayout1);
			commonLoadingView1 = new CommonLoadingView1(
					BradaDexApplication.applicationContext, loadinglayout1,
					R.anim.loading_frame, "提交中...");
		} catch (Exception exception) {
		}

		nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
		goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		buttontext = (TextView) nodata.findViewById(R.id.buttontext);
		buttontext.setText("发布一口价");
		
		// The action button in the empty-state panel is hidden, so only the panel itself shows
		// when there are no cars.
		goxiaochaishi.setVisibility(View.GONE);

		if (loadinglayout != null) {
			commonLoadingView.show();
		}

		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Resets paging to the first page before the initial fetch.
		currPage = 1;
		getcarlist();
	}

	private void getcarlist() {
		try {
			// The parameters are read here, before the request is sent, so callers may change
			// currPage right after this method returns without changing the page that is
			// requested.
			Map<String, String> params = new HashMap<String, String>();
			params.put("currPage", "" + currPage);
			params.put("pageSize", "25");
			params.put("state", String.valueOf(0));
			params.put("type", String.valueOf(1));
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(this.getContext(),
					HxServiceUrl.YIKOUJIACARLIST, params,
					HttpMethod.GET, new HttpResultCallback() {
						@Override
						public void execute(final String result) {
							try {
								// Results are handed to resultluxian on the UI thread, since it
								// touches the adapter and views.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										resultluxian(result);
									}
								});
							} catch (Exception e) {
							}
						}

						@Override
						public void executeSuccess() {
							try {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										hideRefresh();
									}
								});
							} catch (Exception e) {
							}
						}

						@Override
						public void executeFailure(final String message) {
							try {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										hideRefresh();
									}
								});
							} catch (Exception e) {
							}
						}
					}, false);
		} catch (Exception e) {
		}
	}

	private void resultluxian(String result) {
		try {
			// Fills total from carTotal and appends the cars in carList to the adapter; it does
			// not call notify itself, and the new rows appear when hideRefresh calls
			// notifyDataSetChanged.
			JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
			if (jsonobject != null) {
				if (jsonobject.has("carTotal")) {
					String total1 = jsonobject.get("carTotal").toString();
					if (total1 != null && !total1.equals("")) {
						total = Integer.parseInt(total1);
					}
				}
				if (jsonobject.has("carList")) {
					String coupons = jsonobject.get("carList").toString();
					ArrayList<CarModel> carList = (ArrayList<CarModel>) JsonUtil
							.jsonToList(coupons,
									new TypeToken<ArrayList<CarModel>>() {
									}.getType());
					if (carList != null && carList.size() > 0) {

						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								nodata.setVisibility(View.GONE);
							}
						});

						for (int i = 0; i < carList.size(); i++) {
							adapter.addCar(carList.get(i));
						}
					} else {
						// An empty page only shows the empty-state panel when nothing is loaded
						// yet, so a short last page during load-more leaves existing rows visible.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (adapter.getItemCount() == 0) {
									nodata.setVisibility(View.VISIBLE);
								}
							}
						});
					}
				} else {
					// A reply with no carList, or one that does not parse to a JSON object, shows
					// the empty-state panel even if rows are already loaded.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							nodata.setVisibility(View.VISIBLE);
						}
					});
				}
			} else {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						nodata.setVisibility(View.VISIBLE);
					}
				});
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Called on both success and failure; it ends both the pull-to-refresh and the load-more
	 * footer states, and removes the first-load spinner's views so it is gone for later loads.
	 */
	private void hideRefresh() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (loadinglayout != null) {
						loadinglayout.removeAllViews();
						loadinglayout.setVisibility(View.GONE);
					}
					carlist.refreshComplete();
					carlist.footerView.hide();
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Page 1 is fetched again, but the list is not cleared; duplicates are dropped by id in addCar,
	 * and the page reached by load-more is kept.
	 */
	@Override
	public void onRecyclerRefresh() {
		isRefresh = true;
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The page reached by load-more is saved so that refreshing page 1 does not reset
				// how far later load-more calls continue.
				int loadedPage = currPage;
				currPage = 1;
				getcarlist();
				currPage = loadedPage;
			}
		});
	}

	@Override
	public void onRecyclerLoadMore() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// With total 0 there is nothing to page through, so the indicators are closed
				// right away.
				if (total == 0) {
					hideRefresh();
				}
				isRefresh = false;
				// Example with total 60: after page 1 the adapter holds 25, and 25 < 60 fetches
				// page 2; 50 < 60 fetches page 3; 60 is not below 60, so only hideRefresh runs.
				if (adapter != null && adapter.getItemCount() < total) {
					currPage++;
					getcarlist();
				} else {
					hideRefresh();
				}
			}
		});
	}

	/**
	 * Sends a take-down request for one car with type 0; the submit spinner shown by the confirm
	 * dialog is hidden by each callback, and the row is removed only when the server answers
	 * success.
	 */
	private void xiajia(String id, int position) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", "" + id);
		params.put("type", "0");
		CustomerHttpClient.execute(this.getContext(), HxServiceUrl.editcar,
				params, HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void execute(String result) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout1 != null) {
									loadinglayout1.removeAllViews();
									loadinglayout1.setVisibility(View.GONE);
								}
							}
						});
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonobject != null && jsonobject.has("message")) {
							// Concatenating the JsonElement gives its JSON text, quotes included,
							// which is why the comparison is against the quoted word.
							String message = "" + jsonobject.get("message");
							if (message.equals("\"success\"")) {
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(getContext(), "下架成功",
												Toast.LENGTH_SHORT).show();
										adapter.remove(position - 1);
										
										adapter.notifyItemRemoved(position);
										adapter.notifyItemRangeChanged(position, adapter.getItemCount());
									}
								});
							}
						}
					}

					@Override
					public void executeSuccess() {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout1 != null) {
									loadinglayout1.removeAllViews();
									loadinglayout1.setVisibility(View.GONE);
								}
							}
						});
					}

					@Override
					public void executeFailure(String message) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout1 != null) {
									loadinglayout1.removeAllViews();
									loadinglayout1.setVisibility(View.GONE);
								}
							}
						});
					}
				}, false);
	}

	class CarKucunAdapter extends RecyclerView.Adapter<ViewHolder> {

		/**
		 * Cars in display order; addCar keeps ids unique, so a repeated page adds no rows.
		 */
		private List<CarModel> source = new ArrayList<CarModel>();

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.myykjzaishouitem, viewGroup, false);
			ViewHolder vh = new ViewHolder(view);
			return vh;
		}

		public void clearall() {
			source.clear();
		}

		/**
		 * Appends the car only if no loaded car has the same id.
		 */
		public void addCar(CarModel car) {
			if (!isExisted(car)) {
				source.add(car);
			}
		}

		/**
		 * Shows the empty-state panel once the last car is removed.
		 */
		public void remove(int position) {
			source.remove(position);
			if (source.size() <= 0) {
				nodata.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Puts the car at the head of the list when its id is new.
		 */
		public void addCar(CarModel car, int index) {
			if (!isExisted(car)) {
				source.add(0, car);
			}
		}

		/**
		 * Linear scan over all loaded cars comparing getId values.
		 */
		public boolean isExisted(CarModel car) {
			for (CarModel model : source) {
				if (model.getId() == car.getId()) {
					return true;
				}
			}
			return false;
		}

		@Override
		public void onBindViewHolder(final ViewHolder viewHolder, int position) {
			final CarModel model = source.get(position);
			if (model != null) {
				// The spacer above a row is hidden for the first row only.
				if (position == 0) {
					viewHolder.jianjulayout.setVisibility(View.GONE);
				} else {
					viewHolder.jianjulayout.setVisibility(View.VISIBLE);
				}
				viewHolder.car_list_item_title.setText(model.getProdDate()
						+ " " + model.getTitle());
				viewHolder.car_list_item_publishaddress.setText(model
						.getCarAddress()
						+ "/"
						+ model.getMileage()
						+ "万公里");
				viewHolder.car_list_item_publishtime
						.setText(getstrTime(model.getCreateTime()));
				String picAddress=model.getPicAddress();
				Uri uri = Uri.parse(picAddress);
				viewHolder.car_list_item_img.setImageURI(uri);

				// Prices that are empty, 0, 0.0 or already the 面议 label all show 面议; any other
				// value is shown followed by 万.
				if (!TextUtils.isEmpty(model.getMoney())
						&& !model.getMoney().equals("0")
						&& !model.getMoney().equals("面议")
						&& !model.getMoney().equals("0.0")) {
					viewHolder.car_list_item_price.setText(model.getMoney()
							+ "万");
				} else {
					viewHolder.car_list_item_price.setText("面议");
				}

				viewHolder.zuiwaichenglayout
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent i = new Intent();
								i.setClass(getContext(),
										NewYKJDetailActivity.class);
								i.putExtra("carId", "" + model.getId());
								getContext().startActivity(i);
							}
						});
				viewHolder.editelayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent i = new Intent();
						i.setClass(getContext(),
								YikouJiaFabuActivity.class);
						i.putExtra("carId", "" + model.getId());
						getContext().startActivity(i);
					}
				});
				
				// INVISIBLE rather than GONE keeps the record button's space in the row layout
				// when state4s is 1.
				if (!TextUtils.isEmpty(model.getState4s()) && model.getState4s().equals("1")) {
					viewHolder.jilulayout.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.jilulayout.setVisibility(View.VISIBLE);
				}

				viewHolder.jilulayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent();
						i.setClass(activity, NewPagesOneActivity.class);
						i.putExtra("selectposition", 0);
						startActivity(i);
					}
				});
				viewHolder.xiajialayout
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								DialogHelper.Confirm(
										activity,
										R.string.dialog_tips,
										R.string.xiajia,
										R.string.dialog_ok,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												if (loadinglayout1 != null) {
													commonLoadingView1.show();
												}
												// The position is read from the holder when the
												// dialog is confirmed, not the bound position, so it
												// matches the row's current place in the adapter.
												xiajia("" + model.getId(),
														viewHolder.getAdapterPosition());
											}
										}, R.string.dialog_cancle, null);
							}
						});
			}
		}

		@Override
		public int getItemCount() {
			return source.size();
		}

	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		private SimpleDraweeView car_list_item_img;// 车源pic
		private TextView car_list_item_title;// 车源描述
		private TextView car_list_item_publishtime;// 发布时间
		private TextView car_list_item_publishaddress;// 城市、公里数
		private TextView car_list_item_price;// 价格
		private RelativeLayout zuiwaichenglayout;
		private RelativeLayout jianjulayout;
		private RelativeLayout jilulayout;
		private RelativeLayout xiajialayout;
		private RelativeLayout editelayout;

		public ViewHolder(View view) {
			super(view);
			zuiwaichenglayout = (RelativeLayout) view
					.findViewById(R.id.zuiwaichenglayout);
			jianjulayout = (RelativeLayout) view.findViewById(R.id.jianjulayout);
			car_list_item_img = (SimpleDraweeView) view
					.findViewById(R.id.car_list_item_img);
			car_list_item_title = (TextView) view
					.findViewById(R.id.car_list_item_title);
			car_list_item_publishaddress = (TextView) view
					.findViewById(R.id.car_list_item_publishaddress);
			car_list_item_publishtime = (TextView) view
					.findViewById(R.id.car_list_item_publishtime);
			car_list_item_price = (TextView) view
					.findViewById(R.id.car_list_item_price);
			jilulayout = (RelativeLayout) view.findViewById(R.id.jilulayout);
			xiajialayout = (RelativeLayout) view.findViewById(R.id.xiajialayout);
			editelayout = (RelativeLayout) view.findViewById(R.id.editelayout);
		}
	}

	/**
	 * Treats time as milliseconds since the epoch and formats it in the device's default time
	 * zone; for example, 0 gives 1970-01-01 00:00:00 in a UTC zone.
	 */
	public String getstrTime(long time) {
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sf.format(d);
		return date;
	}
}
