/*
 * Shows a paged, pull-to-refresh list of car listings fetched from a remote service, and lets the
 * user open, edit or delete each one. getcarlist requests the current page; its callback hands the
 * raw JSON to resultluxian on the UI thread, which reads the total count and merges cars into the
 * adapter, and hideRefresh then ends the loading indicators and redraws the list.
 * onRecyclerRefresh and onRecyclerLoadMore drive paging through the shared fields currPage,
 * isRefresh and total. Deleting goes through a confirm dialog to shanchu, which removes the row
 * only when the server's message is success.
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
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the XRecyclerView loading callbacks, so pull-down and scroll-to-end gestures reach
 * this fragment; every view field used by the callbacks is assigned in onCreateView before the
 * first request is sent.
 */
public class NewYKJOfflineFragment extends Fragment implements XRecyclerView.LoadingListener {
	/**
	 * Set in onAttach, with getActivity as a fallback in onCreateView; every network callback uses
	 * it to post work to the UI thread.
	 */
	Activity activity;
	private XRecyclerView carlist;
	private CarKucunAdapter adapter;
	/**
	 * One-based page number sent as currPage: reset to 1 on refresh, raised by one on load more,
	 * and lowered again when a load-more request fails.
	 */
	private int currPage = 1;
	/**
	 * When true, fetched cars are inserted at the top of the list instead of appended.
	 */
	private boolean isRefresh = false;
	/**
	 * carTotal from the latest response; load more stops once the adapter holds this many rows.
	 */
	private int total = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.frament_cardetailshangjiainfo,
				container, false);
		if (activity == null)
			activity = getActivity();

		carlist = (XRecyclerView) rootView.findViewById(R.id.carlist);
		LinearLayoutManager layoutManager1 = new LinearLayoutManager(
				getContext());
		layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
		carlist.setLayoutManager(layoutManager1);
		carlist.setLoadingListener(this);
		adapter = new CarKucunAdapter();
		carlist.setAdapter(adapter);
		carlist.setItemAnimator(new DefaultItemAnimator());
		// Exceptions while building either loading view are swallowed, so the related fields can
		// stay null; the null checks on loadinglayout and loadinglayout1 before show() rely on
		// this.
		try {
			loadinglayout = (LinearLayout) rootView
					.findViewById(R.id.loadinglayout);
			commonLoadingView = new CommonLoadingView(activity, loadinglayout,
					R.anim.frame, "加载中,请稍候");
		} catch (Exception e) {

		}
		try {
			loadinglayout1 = (LinearLayout) rootView
					.findViewById(R.id.loadinglayout1);
			commonLoadingView1 = new CommonLoadingView1(activity,
					loadinglayout1, R.anim.loading_frame, "提交中...");
		} catch (Exception e) {

		}

		nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
		goxiaochaishi = (RelativeLayout) nodata
				.findViewById(R.id.goxiaochaishi);
		// The action button inside the empty view is hidden and its click does nothing; only its
		// label is set.
		goxiaochaishi.setVisibility(View.GONE);
		goxiaochaishi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		buttontext = (TextView) nodata.findViewById(R.id.buttontext);
		buttontext.setText("发布一口价");

		// The first-load spinner stays up until hideRefresh removes it after the first response.
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first page is requested only here, after onCreateView, because result handling
		// touches nodata, carlist and adapter.
		getcarlist();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	/**
	 * Builds the query from the current page, a fixed page size of 25 and the stored app
	 * credentials. execute receives the body, while executeSuccess and executeFailure both end the
	 * loading state.
	 */
	private void getcarlist() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("currPage", String.valueOf(currPage));
			params.put("pageSize", "25");
			
			params.put("state", String.valueOf(5));
			params.put("type", String.valueOf(1));
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(getContext(),
					HxServiceUrl.YIKOUJIACARLIST, params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(final String result) {
							// Parsing is posted to the UI thread because resultluxian changes the
							// adapter and views.
							try {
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
							// Rolls back a failed load-more page, for example page 3 back to 2, so
							// the next scroll retries page 3; a refresh keeps page 1.
							if (!isRefresh && currPage > 1) {
								currPage--;
							}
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

	/**
	 * Expects a JSON object with carTotal and carList. A null object or a missing carList shows
	 * the empty view; an empty carList shows it only if the adapter has no rows yet. For example,
	 * carTotal 60 with 25 rows loaded lets load more fetch page 2.
	 */
	private void resultluxian(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("carTotal")) {
				// The element's JSON text is parsed as an int, so carTotal is expected as a bare
				// JSON number such as 60.
				String total1 = jsonobject.get("carTotal").toString();
				if (total1 != null && !total1.equals("")) {
					total = Integer.parseInt(total1);
				}
			}

			if (jsonobject.has("carList")) {
				// The array is serialized back to JSON text and decoded with a TypeToken so that
				// Gson keeps the CarModel element type.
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
						// Each refreshed car goes to index 0, so a page of A, B, C ends up as C,
						// B, A above the existing rows; cars whose id is already shown are
						// skipped.
						if (isRefresh) {
							adapter.addCar(carList.get(i), 0);
						} else {
							adapter.addCar(carList.get(i));
						}
					}

				} else {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A short later page leaves existing rows visible; the empty view
							// appears only when nothing has been loaded.
							if (adapter.getItemCount() == 0) {
								nodata.setVisibility(View.VISIBLE);
							}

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
		} else {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					nodata.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	private RelativeLayout nodata;
	private RelativeLayout goxiaochaishi;
	private TextView buttontext;

	/**
	 * Removes the first-load spinner for good, closes the refresh header and footer, and notifies
	 * the adapter, because addCar does not notify by itself.
	 */
	private void hideRefresh() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
				carlist.refreshComplete();
				carlist.footerView.hide();
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onRecyclerRefresh() {
		// Set before posting so the result handler sees refresh mode.
		isRefresh = true;

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				currPage = 1;
				getcarlist();
			}
		});
	}

	@Override
	public void onRecyclerLoadMore() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (total == 0) {
					hideRefresh();
				}
				isRefresh = false;

				// Loads more only while the adapter holds fewer rows than the server total: 50
				// rows with a total of 60 fetches the next page, while 60 of 60 just closes the
				// footer.
				if (adapter != null && adapter.getItemCount() < total) {
					currPage = currPage + 1;
					getcarlist();
				} else {
					hideRefresh();
				}

			}
		});
	}

	CommonLoadingView commonLoadingView;
	private LinearLayout loadinglayout;

	/**
	 * Holds cars in display order, unique by id; the add and remove methods do not notify, so
	 * callers must do it.
	 */
	class CarKucunAdapter extends
			RecyclerView.Adapter<ViewHolder> {

		private List<CarModel> source = new ArrayList<CarModel>();

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup,
				int viewType) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.myykjxiajiaitem, viewGroup, false);
			ViewHolder vh = new ViewHolder(view);
			return vh;
		}

		/**
		 * Appends the cars not yet present, then redraws the whole list.
		 */
		public void setlist(ArrayList<CarModel> carList) {
			for (int i = 0; i < carList.size(); i++) {
				addCar(carList.get(i));
			}
			notifyDataSetChanged();
		}

		public void addCar(CarModel car) {
			if (!isExisted(car)) {
				source.add(car);
			}
		}

		/**
		 * Shows the empty view when the last row goes; the caller sends the removal notification.
		 */
		public void remove(int removeposition) {
			source.remove(removeposition);
			if(source.size()<=0){
				nodata.setVisibility(View.VISIBLE);
			}
		}

		// Refreshed items go to the top of the list
		public void addCar(CarModel car, int index) {
			if (!isExisted(car)) {
				source.add(0, car);
			}
		}

		/**
		 * Linear scan by id, so adding a page of n cars to m rows costs about n times m
		 * comparisons.
		 */
		public boolean isExisted(CarModel car) {
			for (CarModel r : source) {
				if (r.getId() == car.getId())
					return true;
			}
			return false;
		}

		@Override
		public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
			final CarModel model = source.get(i);
			if (model != null) {
				// The first row hides its spacer so the list starts without a gap.
				if (i == 0) {
					viewHolder.jianjulayout.setVisibility(View.GONE);
				}else {
					viewHolder.jianjulayout.setVisibility(View.VISIBLE);
				}
				viewHolder.car_list_item_title.setText(model.getProdDate() + " " + model.getTitle());
				// Address and mileage, with mileage shown in units of ten thousand kilometres.
				viewHolder.car_list_item_publishaddress.setText(model.getCarAddress()
						+ "/" + model.getMileage() + "万公里");
				viewHolder.car_list_item_publishtime.setText(getstrTime(model.getCreateTime()));
				String picAddress = model.getPicAddress();
				// A null picture address becomes a null Uri, which clears the image.
				Uri uri = picAddress == null ? null : Uri.parse(picAddress);
				viewHolder.car_list_item_img.setImageURI(uri);
				// Price gets the 万 suffix unless it is empty, "0", "0.0" or already the word for
				// negotiable, in which case that word is shown.
				if (!TextUtils.isEmpty(model.getMoney())
						&& !model.getMoney().equals("0")
						&& !model.getMoney().equals("面议")
						&& !model.getMoney().equals("0.0")) {
					viewHolder.car_list_item_price.setText(model.getMoney()
							+ "万");
				} else {
					viewHolder.car_list_item_price.setText("面议");
				}
				// Row click opens the detail screen and edit opens the publish screen, both with
				// the car id as the string extra carId.
				viewHolder.zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent();
						i.setClass(getContext(),
								NewYKJDetailActivity.class);
						i.putExtra("carId", "" + model.getId());
						getContext().startActivity(i);
					}
				});
				
				viewHolder.editlayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent();
						i.setClass(getContext(),
								YikouJiaFabuActivity.class);
						i.putExtra("carId", "" + model.getId());
						getContext().startActivity(i);
					}
				});
				
				viewHolder.deletelayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// On OK the submit spinner is shown and the adapter position is read at
						// click time, not the bound index, so rows shifted by earlier deletions
						// get the current position.
						DialogHelper.Confirm(activity,
								R.string.dialog_tips, R.string.scykj,
								R.string.dialog_ok,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										if (loadinglayout1 != null) {
											commonLoadingView1.show();
										}
										shanchu(model.getId() + "",viewHolder.getAdapterPosition());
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

	/**
	 * Sends the car id with type 1 to the editcar endpoint; every callback hides the submit
	 * spinner.
	 */
	private void shanchu(String id, final int position) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", "" + id);
		params.put("type", "1");
		CustomerHttpClient.execute(getContext(), HxServiceUrl.editcar,
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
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

				if (jsonobject != null) {
					if (jsonobject.has("message")) {
						// Appending "" to the JSON element yields its JSON text, so a string
						// message keeps its quotes; that is why the check uses a quoted literal,
						// and other messages are shown with their quotes.
						final String pageinfo = jsonobject.get("message")
								+ "";
						if (pageinfo.equals("\"success\"")) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									
									Toast.makeText(getContext(), "下架成功", Toast.LENGTH_SHORT).show();
									// The list has a refresh header, so the adapter position is one ahead
									adapter.remove(position-1);
									// The notification uses the unshifted position, which counts
									// the header, and the range change rebinds the following rows
									// so their spacer and click handlers match their new indices.
									adapter.notifyItemRemoved((position));
									adapter.notifyItemRangeChanged(position, adapter.getItemCount());
								}
							});
						} else {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(getContext(),
											pageinfo, Toast.LENGTH_SHORT).show();
								}
							});
						}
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

	/**
	 * Caches the views of one myykjxiajiaitem row so binding does not search the layout again.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		private RelativeLayout zuiwaichenglayout;
		private SimpleDraweeView car_list_item_img;
		private RelativeLayout jianjulayout;
		private TextView car_list_item_title;
		private TextView car_list_item_publishaddress;
		private TextView car_list_item_publishtime;
		private TextView car_list_item_price;

		private RelativeLayout editlayout;
		private RelativeLayout deletelayout;


		public ViewHolder(View view) {
			super(view);
			zuiwaichenglayout  = (RelativeLayout) view.findViewById(R.id.zuiwaichenglayout);
			car_list_item_img  = (SimpleDraweeView) view.findViewById(R.id.car_list_item_img);
			jianjulayout  = (RelativeLayout) view.findViewById(R.id.jianjulayout);
			car_list_item_title = (TextView) view
					.findViewById(R.id.car_list_item_title);
			car_list_item_publishaddress = (TextView) view.findViewById(R.id.car_list_item_publishaddress);
			car_list_item_publishtime = (TextView) view.findViewById(R.id.car_list_item_publishtime);
			car_list_item_price = (TextView) view.findViewById(R.id.car_list_item_price);
			editlayout  = (RelativeLayout) view.findViewById(R.id.editlayout);
			deletelayout  = (RelativeLayout) view.findViewById(R.id.deletelayout);

		}
	}

	CommonLoadingView1 commonLoadingView1;
	private LinearLayout loadinglayout1;

	/**
	 * Formats epoch milliseconds in the device's default time zone, for example 0 gives 1970-01-01
	 * 00:00:00 when that zone is UTC; a new formatter is made on every call.
	 */
	public String getstrTime(long time) {
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String str = sf.format(d);
		return str;
	}


}
