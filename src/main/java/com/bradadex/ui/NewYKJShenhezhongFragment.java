/*
 * Shows a scrolling list of car records fetched page by page from the server. Each row can open a
 * detail screen or an edit screen, or take the car off sale after a confirm dialog.
 * onActivityCreated starts the first fetch, and the XRecyclerView pull and scroll callbacks adjust
 * currPage and isRefresh before fetching again. Each response is parsed in resultluxian into
 * CarModel rows, which the inner adapter deduplicates by id; hideRefresh then stops the loaders
 * and redraws the list. Network callbacks reach the UI thread through the stored activity before
 * touching views.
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

public class NewYKJShenhezhongFragment extends Fragment implements
		XRecyclerView.LoadingListener {

	private XRecyclerView carlist;
	Activity activity;
	private LinearLayout loadinglayout;
	private LinearLayout loadinglayout1;
	private RelativeLayout nodata;
	private CarKucunAdapter adapter;
	private RelativeLayout goxiaochaishi;
	private TextView buttontext;
	/**
	 * Page number sent as currPage, starting at 1. It is reset to 1 on refresh, advanced on load
	 * more, and stepped back when a load-more request fails.
	 */
	private int currPage = 1;
	/**
	 * True after a pull to refresh, which makes new rows go to the top; load more sets it back to
	 * false.
	 */
	private boolean isRefresh = false;
	/**
	 * The server's carTotal. Load more only fetches while the adapter holds fewer rows than this,
	 * so at 0 no further pages are requested.
	 */
	private int total = 0;
	CommonLoadingView commonLoadingView;
	CommonLoadingView1 commonLoadingView1;

	/**
	 * Keeps the host activity for the runOnUiThread calls and for launching screens from rows.
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(
				R.layout.frament_cardetailshangjiainfo, container, false);
		// If the field is still null here, getActivity() supplies the host.
		if (activity == null) {
			activity = getActivity();
		}
		carlist = (XRecyclerView) rootView.findViewById(R.id.carlist);
		LinearLayoutManager layoutManager1 = new LinearLayoutManager(
				getContext());
		layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
		carlist.setLayoutManager(layoutManager1);
		// The fragment receives pull-to-refresh and load-more events through the LoadingListener
		// methods below.
		carlist.setLoadingListener(this);
		adapter = new CarKucunAdapter();
		carlist.setAdapter(adapter);
		carlist.setItemAnimator(new DefaultItemAnimator());
		// Both loading views are optional: if lookup or setup throws, the exception is swallowed,
		// and later code checks the layout fields for null before touching them.
		try {
			loadinglayout = (LinearLayout) rootView.findViewById(R.id.loadinglayout);
			commonLoadingView = new CommonLoadingView(activity, loadinglayout,
					R.anim.frame, "加载中,请稍候");
		} catch (Exception e) {
		}
		try {
			loadinglayout1 = (LinearLayout) rootView.findViewById(R.id.loadinglayout1);
			commonLoadingView1 = new CommonLoadingView1(activity, loadinglayout1,
					R.anim.loading_frame, "提交中...");
		} catch (Exception e) {
		}
		nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
		goxiaochaishi = (RelativeLayout) nodata
				.findViewById(R.id.goxiaochaishi);
		// The click handler is empty and the button is hidden right after, so the empty-state
		// panel shows only its text.
		goxiaochaishi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		goxiaochaishi.setVisibility(View.GONE);
		buttontext = (TextView) nodata.findViewById(R.id.buttontext);
		buttontext.setText("发布一口价");

		// The full-screen loader stays up until the first hideRefresh clears and hides
		// loadinglayout.
		if (loadinglayout != null) {
			commonLoadingView.show();
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first page is requested once the host activity exists, since every callback posts
		// through activity.runOnUiThread.
		getcarlist();
	}


	private void getcarlist() {
		try {
			// The page size of 25 is fixed here, state and type are always 1, and the account's
			// mobile and token go with every page request.
			Map<String, String> params = new HashMap<String, String>();
			params.put("currPage", String.valueOf(currPage));
			params.put("pageSize", "25");
			params.put("state", String.valueOf(1));
			params.put("type", String.valueOf(1));
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);

			CustomerHttpClient.execute(getContext(), HxServiceUrl.YIKOUJIACARLIST,
					params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(final String result) {
							// Parsing is posted to the UI thread because resultluxian edits the
							// adapter's list, which the RecyclerView reads.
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
						public void executeFailure(String message) {
							// A failed load-more gives back the page it claimed: if page 3 fails,
							// currPage returns to 2, so the next scroll asks for page 3 again.
							// Refreshes keep currPage at 1.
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
	 * Parses one page response: carTotal updates total, carList rows go into the adapter, and the
	 * empty panel is shown when no usable data arrives. Rows are not redrawn here; hideRefresh
	 * calls notifyDataSetChanged.
	 */
	private void resultluxian(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("carTotal")) {
				// The element's JSON text is parsed as an integer, so a numeric value such as 60
				// sets total to 60.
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

					// On refresh each row is put at the top in turn, so a page of A, B, C lands as
					// C, B, A above the rows already shown. Otherwise rows are appended in order.
					// Either way, rows whose id is already held are skipped.
					for (int i = 0; i < carList.size(); i++) {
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
							// An empty page shows the empty panel only when the list holds no rows
							// at all, so an empty later page keeps earlier rows visible.
							if (adapter.getItemCount() == 0) {
								nodata.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			} else {
				// A response without a carList field, or one that fails to parse, shows the empty
				// panel even if rows are already held.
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

	/**
	 * Ends any loading state: it clears and hides the first-load spinner, stops the pull header,
	 * hides the footer, and redraws all rows so that rows added by resultluxian appear.
	 */
	private void hideRefresh() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(loadinglayout!=null) {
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
		// Set before posting, so the later resultluxian call prepends the refreshed rows.
		isRefresh = true;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				currPage = 1;
				getcarlist(); // 抓取数据
			}
		});
	}

	@Override
	public void onRecyclerLoadMore() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With no known total, nothing more is fetched; the check below also fails, so the
				// footer is hidden.
				if (total == 0) {
					hideRefresh();
				}
				isRefresh = false;

				// Example: with total 60 and 50 rows held, currPage goes from 2 to 3 and the next
				// page is fetched. With 60 rows held, the footer is just hidden.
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
	 * Holds the CarModel rows in display order and keeps at most one row per id.
	 */
	class CarKucunAdapter extends
			RecyclerView.Adapter<NewYKJShenhezhongFragment.ViewHolder> {

		private List<CarModel> source = new ArrayList<CarModel>();

		// 创建新View，被LayoutManager所调用
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.myykjshenhezhongitem, viewGroup, false);
			ViewHolder vh = new ViewHolder(view);
			return vh;
		}

		/**
		 * Appends through addCar, so duplicates are dropped, then redraws the whole list.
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
		 * Removes by index from the backing list only; the caller sends the RecyclerView
		 * notifications. Shows the empty panel once the list is empty.
		 */
		public void remove(int position) {
			source.remove(position);
			if (source.size() <= 0) {
				nodata.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Inserts at position 0 when the id is not already held.
		 */
		public void addCar(CarModel car, int index) {
			if (!isExisted(car)) {
				source.add(0, car);
			}
		}

		/**
		 * A linear scan comparing getId() values with ==, so each add costs time in proportion to
		 * the list size.
		 */
		public boolean isExisted(CarModel car) {
			for (CarModel model : source) {
				if (model.getId() == car.getId()) {
					return true;
				}
			}
			return false;
		}

		// 将数据与界面进行绑定的操作
		@Override
		public void onBindViewHolder(final NewYKJShenhezhongFragment.ViewHolder viewHolder,
				final int position) {
			final CarModel model = source.get(position);
			if (model != null) {

				// Only the first row hides jianjulayout; every later row shows it.
				if(position == 0){
					viewHolder.jianjulayout.setVisibility(View.GONE);
				}else{
					viewHolder.jianjulayout.setVisibility(View.VISIBLE);
				}

				viewHolder.car_list_item_title.setText(model.getProdDate()+" "+model.getTitle());
				viewHolder.car_list_item_publishaddress
						.setText(model.getCarAddress() + "/"
								+ model.getMileage() + "万公里");
				viewHolder.car_list_item_publishtime
						.setText(getstrTime(model.getCreateTime()));
				String picAddress = model.getPicAddress();
				Uri uri = picAddress == null ? null : Uri.parse(picAddress);
				viewHolder.car_list_item_img.setImageURI(uri);
				// An empty price, "0", "0.0" or the negotiable text itself all show the negotiable
				// label. Any other value, such as "12.5", is shown with the 万 unit appended.
				if (TextUtils.isEmpty(model.getMoney())
						|| model.getMoney().equals("0")
                        || model.getMoney().equals("面议")
						|| model.getMoney().equals("0.0")) {
					viewHolder.car_list_item_price.setText("面议");
				} else {
					viewHolder.car_list_item_price
							.setText(model.getMoney() + "万");
				}
				viewHolder.zuiwaichenglayout
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent i = new Intent();
								i.setClass(getContext(),
										NewYKJDetailActivity.class);
								// The id goes to the next screen as a string extra named carId.
								i.putExtra("carId", "" + model.getId());
								getContext().startActivity(i);
							}
						});
				viewHolder.editelayout
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent i = new Intent();
								i.setClass(getContext(),
										YikouJiaFabuActivity.class);
								i.putExtra("carId", "" + model.getId());
								getContext().startActivity(i);
							}
						});

				// When state4s is "1", jilulayout is made INVISIBLE rather than GONE, so it keeps
				// its space in the row.
				if(!TextUtils.isEmpty(model.getState4s()) && model.getState4s().equals("1")){
					viewHolder.jilulayout.setVisibility(View.INVISIBLE);
				}else{
					viewHolder.jilulayout.setVisibility(View.VISIBLE);
				}

				viewHolder.jilulayout
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent i = new Intent();
								i.setClass(activity,NewPagesOneActivity.class);
								i.putExtra("selectposition", 0);
								startActivity(i);
							}
						});
				viewHolder.xiajialayout
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {

								DialogHelper.Confirm(activity,
										R.string.dialog_tips, R.string.xiajia,
										R.string.dialog_ok,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												if(loadinglayout1!=null) {
													commonLoadingView1.show();
												}
												// getAdapterPosition is read at confirm time, so it
												// reflects the row's current place after earlier
												// removals, unlike the position captured at bind
												// time.
												xiajia(model.getId()+"",viewHolder.getAdapterPosition());
											}
										}, R.string.dialog_cancle, null);

							}
						});
			}
		}

		// 获取数据的数量
		@Override
		public int getItemCount() {
			return source.size();
		}

	}

	/**
	 * Looks up each row's views once, when the row view is inflated, so binding only sets values.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		private RelativeLayout zuiwaichenglayout;
		private SimpleDraweeView car_list_item_img;
		private RelativeLayout jianjulayout;
		private TextView car_list_item_title;
		private TextView car_list_item_publishaddress;
		private TextView car_list_item_publishtime;
		private TextView car_list_item_price;
		private RelativeLayout jilulayout;
		private RelativeLayout xiajialayout;
		private RelativeLayout editelayout;

		public ViewHolder(View view) {
			super(view);
			zuiwaichenglayout = (RelativeLayout) view.findViewById(R.id.zuiwaichenglayout);
			car_list_item_img = (SimpleDraweeView) view.findViewById(R.id.car_list_item_img);
			jianjulayout = (RelativeLayout) view.findViewById(R.id.jianjulayout);
			car_list_item_title = (TextView) view.findViewById(R.id.car_list_item_title);
			car_list_item_publishaddress = (TextView) view.findViewById(R.id.car_list_item_publishaddress);
			car_list_item_publishtime = (TextView) view.findViewById(R.id.car_list_item_publishtime);
			car_list_item_price = (TextView) view.findViewById(R.id.car_list_item_price);
			jilulayout = (RelativeLayout) view.findViewById(R.id.jilulayout);
			xiajialayout = (RelativeLayout) view.findViewById(R.id.xiajialayout);
			editelayout = (RelativeLayout) view.findViewById(R.id.editelayout);
		}
	}

	/**
	 * Sends the off-sale request with type 0 for one car id. On a success message it removes the
	 * row and animates the change; otherwise it toasts the server's message. Every callback hides
	 * the submitting spinner.
	 */
	private void xiajia(String id,final int position) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", "" + id);
		params.put("type", "0");

		CustomerHttpClient.execute(getContext(), HxServiceUrl.editcar, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(loadinglayout1!=null) {
									loadinglayout1.removeAllViews();
									loadinglayout1.setVisibility(View.GONE);
								}
							}
						});
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonobject != null) {
							if (jsonobject.has("message")) {
								// Concatenation yields the JSON text of the element, which keeps
								// the quotes of a string value; that is why it is compared with a
								// quoted success.
								final String pageinfo = jsonobject.get("message")+"";
								if (pageinfo.equals("\"success\"")) {
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(getContext(),"下架成功",Toast.LENGTH_SHORT).show();
											adapter.remove(position-1);
											adapter.notifyItemRemoved(position);
											adapter.notifyItemRangeChanged(position, adapter.getItemCount());
										}
									});
								}else{
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(getContext(),pageinfo,Toast.LENGTH_SHORT).show();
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
								if(loadinglayout1!=null) {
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
								if(loadinglayout1!=null) {
									loadinglayout1.removeAllViews();
									loadinglayout1.setVisibility(View.GONE);
								}
							}
						});
					}
				}, false);
	}

	/**
	 * Formats epoch milliseconds in the device's default time zone as year-month-day
	 * hour:minute:second, building a new formatter on each call. For example, 0 gives 1970-01-01
	 * 00:00:00 on a device set to UTC.
	 */
	public String getstrTime(long time) {
		String strTime = "";
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		strTime = sf.format(d);
		return strTime;
	}
}
