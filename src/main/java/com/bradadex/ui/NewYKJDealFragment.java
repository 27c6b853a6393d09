/*
 * Shows a paged list of fixed-price car deals fetched from the server, with per-row call, chat and
 * contract actions. onActivityCreated starts the first getcarlist request. The raw reply is posted
 * to the UI thread and parsed by resultluxian, which adds cars to CarKucunAdapter. hideRefresh
 * then closes the loading and refresh indicators and calls notifyDataSetChanged, so the added rows
 * appear. Pull-to-refresh and load-more share the currPage, isRefresh and total fields. Row
 * buttons pick the other party by comparing the signed-in mobile number with getUser()'s mobile.
 */
package com.bradadex.ui;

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

import com.easemob.chatuidemo.activity.ChatActivity;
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
import com.bradadex.view.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the XRecyclerView loading listener, so pull-down and scroll-to-end gestures arrive at
 * onRecyclerRefresh and onRecyclerLoadMore.
 */
public class NewYKJDealFragment extends Fragment implements XRecyclerView.LoadingListener {
	private CarKucunAdapter adapter;
	/**
	 * One-based page index sent as currPage. Refresh resets it to 1, load-more increments it, and
	 * a failed load-more steps it back.
	 */
	private int currPage = 1;
	private XRecyclerView carlist;
	CommonLoadingView commonLoadingView;
	CommonLoadingView1 commonLoadingView1;
	/**
	 * When true, each car in the next response is inserted at the head of the list instead of
	 * appended. onRecyclerRefresh sets it and onRecyclerLoadMore clears it.
	 */
	private boolean isRefresh = false;
	/**
	 * Server-reported car count from carTotal, stays 0 until a response carries it. Load-more
	 * compares it with the adapter size to decide whether another page exists.
	 */
	private int total = 0;
	private RelativeLayout goxiaochaishi;
	private TextView buttontext;
	private LinearLayout loadinglayout;
	private LinearLayout loadinglayout1;
	/**
	 * Empty-state panel, shown when a response is unusable or has no cars while the adapter is
	 * empty.
	 */
	private RelativeLayout nodata;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are created in order: the list and adapter first, then the two loading overlays,
		// then the empty-state panel.
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(
				R.layout.frament_cardetailshangjiainfo, container, false);
		carlist = (XRecyclerView) rootView.findViewById(R.id.carlist);
		LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
		layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
		carlist.setLayoutManager(layoutManager1);
		carlist.setLoadingListener(this);
		adapter = new CarKucunAdapter();
		carlist.setAdapter(adapter);
		carlist.setItemAnimator(new DefaultItemAnimator());
		// Each loading overlay is built inside its own try, so a failure leaves that overlay null
		// without stopping view creation.
		try {
			loadinglayout = (LinearLayout) rootView
					.findViewById(R.id.loadinglayout);
			commonLoadingView = new CommonLoadingView(getActivity(),
					loadinglayout, R.anim.frame, "加载中,请稍候");
		} catch (Exception e) {
		}
		try {
			loadinglayout1 = (LinearLayout) rootView
					.findViewById(R.id.loadinglayout1);
			commonLoadingView1 = new CommonLoadingView1(getActivity(),
					loadinglayout1, R.anim.loading_frame,
					"提交中...");
		} catch (Exception e) {
		}
		nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
		
		// The empty-state action button is hidden and its click handler does nothing; only its
		// label text is set below.
		goxiaochaishi = (RelativeLayout) nodata
				.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setVisibility(View.GONE);
		goxiaochaishi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		buttontext = (TextView) nodata.findViewById(R.id.buttontext);
		buttontext.setText("发布一口价");
		// The first-load spinner is shown immediately, and hideRefresh removes it once a request
		// finishes.
		if (loadinglayout != null)
			commonLoadingView.show();

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so carlist, adapter and nodata already exist when the first
		// page loads.
		getcarlist();
	}

	@SuppressWarnings("rawtypes")
	private void getcarlist() {
		try {
			// All parameters are sent as strings: page number, a fixed page size of 25, fixed
			// state and type filters, and the signed-in mobile number and token read from the
			// application class.
			Map<String, String> params = new HashMap<String, String>();
			params.put("currPage", String.valueOf(currPage));// 页数
			params.put("pageSize", 25+"");// 每页显示多少辆车的信息
			params.put("state", String.valueOf(3));
			params.put("type", String.valueOf(1));
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(getContext(),
					HxServiceUrl.YIKOUJIACARLIST, params,
					CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(final String result) {
							try {
								// The reply is parsed on the UI thread because resultluxian
								// changes the adapter's list and nodata's visibility. If the
								// fragment is detached, getActivity() is null and the exception is
								// swallowed.
								getActivity().runOnUiThread(new Runnable() {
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
							hideRefresh();
						}

						@Override
						public void executeFailure(String message) {
							// A failed load-more rolls the page back so the next attempt asks for
							// the same page. For example, moving from page 2 to 3 and failing
							// leaves currPage at 2. A failed refresh keeps page 1.
							if (!isRefresh && currPage > 1) {
								currPage--;
							}
							hideRefresh();
						}
					}, false);
		} catch (Exception e) {
		}
	}

	/**
	 * Parses one page reply. carTotal, if present, updates total. carList is turned into CarModel
	 * objects and added to the adapter without notifying it, so rows appear only when hideRefresh
	 * or setlist notifies.
	 */
	private void resultluxian(String result) {
		@SuppressWarnings("deprecation")
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("carTotal")) {
				String total1 = jsonobject.get("carTotal")
						.toString();
				if (total1 != null && !total1.equals("")) {
					total = Integer.parseInt(total1);
				}
			}
			if (jsonobject.has("carList")) {
				String coupons = jsonobject.get("carList")
						.toString();
				@SuppressWarnings("rawtypes")
				final ArrayList<CarModel> carList = (ArrayList) JsonUtil
						.jsonToList(coupons,
								new TypeToken<ArrayList<CarModel>>() {
								}.getType());
				// A non-empty page hides the empty state. An empty page shows it only when the
				// adapter holds nothing, so earlier rows stay visible after the last page.
				if (carList != null && carList.size() > 0) {
					getActivity().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							nodata.setVisibility(View.GONE);
						}
					});
					
					// While refreshing, each car is inserted at the front in turn, which reverses
					// the batch. A reply [A, B] over an existing [C] gives [B, A, C]. Cars whose
					// id is already present are skipped in both modes.
					for (int i = 0; i < carList.size(); i++) {
						if (isRefresh) {
							adapter.addCar(carList.get(i), 0);
						} else {
							adapter.addCar(carList.get(i));
						}
					}
				} else {
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (adapter.getItemCount() == 0) {
								nodata.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			} else {
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						nodata.setVisibility(View.VISIBLE);
					}
				});
			}
		} else {
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					nodata.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * Returns early when detached, because getActivity() is needed to post the UI work.
	 */
	private void hideRefresh() {
		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (loadinglayout != null) {
					// Clearing the overlay's children and hiding it ends the first-load animation;
					// later calls find it already empty.
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
				carlist.refreshComplete();
				carlist.footerView.hide();
				// This is the call that makes cars added by resultluxian visible.
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Holds cars in display order and renders each as a deal row. The adding methods change the
	 * list but never notify observers; setlist is the only method that notifies.
	 */
	class CarKucunAdapter extends RecyclerView.Adapter<ViewHolder> {
		private List<CarModel> source;

		public CarKucunAdapter() {
			this.source = new ArrayList<CarModel>();
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.myykjdealitem, viewGroup, false);
			ViewHolder vh = new ViewHolder(view);
			return vh;
		}

		public void setlist(ArrayList<CarModel> carList1) {
			for (int i = 0; i < carList1.size(); i++) {
				addCar(carList1.get(i));
			}
			notifyDataSetChanged();
		}

		/**
		 * Appends unless a car with the same id is already held, so overlapping pages produce no
		 * duplicate rows.
		 */
		public void addCar(CarModel car) {
			if (!isExisted(car)) {
				source.add(car);
			}
		}

		/**
		 * Places the car at the head of the list, subject to the same id check as the appending
		 * form.
		 */
		public void addCar(CarModel car, int index) {
			if (!isExisted(car)) {
				source.add(0, car);
			}
		}

		/**
		 * Linear scan comparing ids, so each add costs time proportional to the number of cars
		 * held.
		 */
		public boolean isExisted(CarModel car) {
			for (CarModel carModel : source) {
				if (carModel.getId() == car.getId()) {
					return true;
				}
			}
			return false;
		}
	
		@Override
		public void onBindViewHolder(ViewHolder viewHolder, int position) {
			final CarModel model = source.get(position);
			if (model != null) {
				// The spacer above a row is hidden only for the first row, so gaps appear between
				// rows but not above the list.
				if (position==0) {
					viewHolder.jianjulayout.setVisibility(View.GONE);
				}else {
					viewHolder.jianjulayout.setVisibility(View.VISIBLE);
				}
				viewHolder.car_list_item_title.setText(model.getProdDate() + " "
						+ model.getTitle());// 标题
				viewHolder.car_list_item_publishaddress.setText(model
						.getCarAddress() + "/" + model.getMileage() + "万公里");// 车辆所在地/行驶里程
				viewHolder.car_list_item_publishtime.setText(getstrTime(model
						.getCreateTime())); // 车辆创建时间
				String picAddress = model.getPicAddress();
				// A null picture address passes a null Uri to the image view rather than parsing
				// it.
				Uri uri = picAddress == null ? null : Uri.parse(picAddress);
				viewHolder.car_list_item_img.setImageURI(uri);
				// Empty, "0", "0.0" and the negotiable marker all display as negotiable. Any other
				// value gets the ten-thousand unit appended, so "12.5" is shown as "12.5万".
				if (!TextUtils.isEmpty(model.getMoney()) && !model.getMoney().equals("0") && !model.getMoney().equals("面议") && !model.getMoney().equals("0.0")) {
					viewHolder.car_list_item_price.setText(model.getMoney()+"万");
				}else {
					viewHolder.car_list_item_price.setText("面议");
				}
				viewHolder.zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent i = new Intent();
						i.setClass(getContext(), NewYKJDetailActivity.class);
						i.putExtra("carId", "" + model.getId());
						getContext().startActivity(i);
					}
				});
				
				viewHolder.contractlayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							// When the signed-in user is the car's getUser(), the call goes to the
							// buyer from getBuyManUser(); otherwise it goes to getUser(). A
							// missing user object throws, and the exception is swallowed.
							if (!TextUtils.isEmpty(BradaDexApplication.appmobile) && BradaDexApplication.appmobile.equals(model.getUser().getMobile())) {
								callPhone(model.getBuyManUser().getMobile());
							}else {
								callPhone(model.getUser().getMobile());
							}
						} catch (Exception e) {
						}
					}
				});
				viewHolder.messagelayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							// The same identity test chooses the chat partner. The partner's chat
							// id, display name (falling back to mobile) and photo URL are passed
							// to ChatActivity, and the signed-in side's photo URL is stored in a
							// static field on the application class.
							if (!TextUtils.isEmpty(BradaDexApplication.appmobile) && BradaDexApplication.appmobile.equals(model.getUser().getMobile())) {
								BradaDexApplication.cheyouPhoto = "http://img.cdn.example/upload"
										+ model.getUser().getPhoto();
								Intent intent1 = new Intent(
										getActivity(), ChatActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("userId", model.getBuyManUser().getHuanxinid()); // id
								if (!TextUtils.isEmpty(model
										.getBuyManUser().getName())) {
									bundle.putString("username", model
											.getBuyManUser().getName());// 名字
								} else {
									bundle.putString("username", model
											.getBuyManUser().getMobile());// 名字
								}
								bundle.putString("photo",
										"http://img.cdn.example/upload"
												+ model.getBuyManUser().getPhoto());// 头像
								intent1.putExtras(bundle);
								startActivity(intent1);
							}else {
								BradaDexApplication.cheyouPhoto = "http://img.cdn.example/upload"
										+ model.getBuyManUser().getPhoto();
								Intent intent1 = new Intent(
										getActivity(), ChatActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("userId", model.getUser().getHuanxinid()); // id
								if (!TextUtils.isEmpty(model
										.getUser().getName())) {
									bundle.putString("username", model
											.getUser().getName());// 名字
								} else {
									bundle.putString("username", model
											.getUser().getMobile());// 名字
								}
								bundle.putString("photo",
										"http://img.cdn.example/upload"
												+ model.getUser().getPhoto());// 头像
								intent1.putExtras(bundle);
								startActivity(intent1);
							}
						} catch (Exception e) {
						}
					}
				});
				
				try {
					// Contract state "1": getUser() sees a draft prompt and the edit button, while
					// anyone else sees a waiting message and no buttons. State "2": getUser() sees
					// edit, while anyone else sees a confirm button. Any other state clears the
					// text and hides both buttons.
					if (!TextUtils.isEmpty(model.getContractState()) && model.getContractState().equals("1")) {
						if (!TextUtils.isEmpty(BradaDexApplication.appmobile) && BradaDexApplication.appmobile.equals(model.getUser().getMobile())) {
							viewHolder.hetongstate.setText("合同待拟定");
							viewHolder.fengexian7.setText("拟定合同");
							viewHolder.editelayout.setVisibility(View.VISIBLE);
							viewHolder.checklayout.setVisibility(View.GONE);
						}else {
							viewHolder.hetongstate.setText("等待卖家拟定合同");
							viewHolder.editelayout.setVisibility(View.GONE);
							viewHolder.checklayout.setVisibility(View.GONE);
						}
					}else if (!TextUtils.isEmpty(model.getContractState()) && model.getContractState().equals("2")) {
						if (!TextUtils.isEmpty(BradaDexApplication.appmobile) && BradaDexApplication.appmobile.equals(model.getUser().getMobile())) {
							viewHolder.hetongstate.setText("等待买家确认合同");
							viewHolder.fengexian7.setText("编辑合同");
							viewHolder.editelayout.setVisibility(View.VISIBLE);
							viewHolder.checklayout.setVisibility(View.GONE);
						}else {
							viewHolder.hetongstate.setText("合同待确认");
							viewHolder.fengexian7.setText("确认合同");
							viewHolder.editelayout.setVisibility(View.GONE);
							viewHolder.checklayout.setVisibility(View.VISIBLE);
						}
					} else {
						viewHolder.hetongstate.setText("");
						viewHolder.editelayout.setVisibility(View.GONE);
						viewHolder.checklayout.setVisibility(View.GONE);
					}
				} catch (Exception e) {
				}
				
				// Confirm opens the contract screen with the contract id, unlike the edit paths
				// below, which pass the car id.
				viewHolder.checklayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent i = new Intent();
						i.setClass(getContext(), GoucheHetongActivity.class);
						i.putExtra("id", "" + model.getContractId());
						getContext().startActivity(i);
					}
				});
				
				viewHolder.editelayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							// The branches repeat the visibility rules used when binding, so a
							// click does nothing when no branch matches.
							if (!TextUtils.isEmpty(model.getContractState()) && model.getContractState().equals("1")) {
								if (!TextUtils.isEmpty(BradaDexApplication.appmobile) && BradaDexApplication.appmobile.equals(model.getUser().getMobile())) {
									Intent i = new Intent();
									i.setClass(getContext(), CheliangHetongActivity.class);
									i.putExtra("id", "" + model.getId());
									getContext().startActivity(i);
								}
							}else if (!TextUtils.isEmpty(model.getContractState()) && model.getContractState().equals("2")) {
								// Editing an existing contract adds type "1" and the new-task
								// flag, which a draft in state "1" does not.
								if (!TextUtils.isEmpty(BradaDexApplication.appmobile) && BradaDexApplication.appmobile.equals(model.getUser().getMobile())) {
									Intent i = new Intent();
									i.setClass(getContext(), CheliangHetongActivity.class);
									i.putExtra("id", "" + model.getId());
									i.putExtra("type", "1");
									i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									getContext().startActivity(i);
								}else {
									Intent i = new Intent();
									i.setClass(getContext(), GoucheHetongActivity.class);
									i.putExtra("id", "" + model.getContractId());
									getContext().startActivity(i);
								}
							}
						} catch (Exception e) {
						}
						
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
	 * Caches the row's sub-views once per inflated row, so binding does no view lookups.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		private SimpleDraweeView car_list_item_img;
		private TextView car_list_item_title;
		private TextView car_list_item_publishaddress;
		private TextView car_list_item_publishtime;
		private TextView car_list_item_price;
		private RelativeLayout checklayout;
		private RelativeLayout editelayout;
		private RelativeLayout messagelayout;
		private RelativeLayout contractlayout;
		private RelativeLayout zuiwaichenglayout;
		private RelativeLayout jianjulayout;
		private TextView fengexian7;
		private TextView hetongstate;
		

		public ViewHolder(View view) {
			super(view);
			zuiwaichenglayout = (RelativeLayout) view.findViewById(R.id.zuiwaichenglayout);
			car_list_item_img = (SimpleDraweeView) view.findViewById(R.id.car_list_item_img);
			jianjulayout = (RelativeLayout) view.findViewById(R.id.jianjulayout);
			car_list_item_title = (TextView) view.findViewById(R.id.car_list_item_title);
			car_list_item_publishaddress = (TextView) view.findViewById(R.id.car_list_item_publishaddress);
			car_list_item_publishtime = (TextView) view.findViewById(R.id.car_list_item_publishtime);
			car_list_item_price = (TextView) view.findViewById(R.id.car_list_item_price);
			contractlayout = (RelativeLayout) view.findViewById(R.id.contractlayout);
			checklayout = (RelativeLayout) view.findViewById(R.id.checklayout);
			messagelayout = (RelativeLayout) view.findViewById(R.id.messagelayout);
			editelayout = (RelativeLayout) view.findViewById(R.id.editelayout);
			hetongstate = (TextView) view.findViewById(R.id.hetongstate);
			fengexian7 = (TextView) view.findViewById(R.id.fengexian7);
		}
	}

	/**
	 * Refresh restarts at page 1 and prepends. Rows already shown stay, and dedup by id drops
	 * repeated ones.
	 */
	@Override
	public void onRecyclerRefresh() {
		isRefresh = true;
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				currPage = 1;
				getcarlist();
			}
		});
		
	}

	@Override
	public void onRecyclerLoadMore() {
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// With no known total, the indicators are closed at once. The size check below
				// then also fails, since the count cannot be below 0, so no request is made.
				if (total == 0) {
					hideRefresh();
				}
				isRefresh = false;
				// Asks for the next page only while fewer cars are held than the total. With total
				// 60, 50 held loads the next page, while 60 held stops.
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
	 * Opens the dialer with the number filled in; it does not place the call. Numbers starting
	 * with "400" lose their dashes, and the extension mark becomes "#", so "400-123-4567转89" dials
	 * "4001234567#89".
	 */
	public void callPhone(String phone)
	{
		if(phone.startsWith("400"))
		{
			phone = phone.replace("-", "");
		}
		if(phone.indexOf("转")>=0)
		{
			phone = phone.replace("转", "#");
		}
		try {
			Intent intent=new Intent();
            intent.setAction("android.intent.action.DIAL");
            Uri.parse("tel:"+phone);
            intent.setData(Uri.fromParts("tel", phone, null));
            getContext().startActivity(intent);
		} catch (Exception e) {
		}
	}
	
	   /**
	    * Formats epoch milliseconds as year-month-day hour:minute:second in the device's default
	    * time zone. A fresh formatter is built on each call.
	    */
	   public String getstrTime(long time) {

			Date d = new Date(time);
			SimpleDateFormat sf = new SimpleDateFormat(

			"yyyy-MM-dd HH:mm:ss");

			return sf.format(d);

			}

	}
