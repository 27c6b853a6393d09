/*
 * Lists the locally stored car browsing history in a pull-to-refresh list and lets the user open a
 * car, see similar cars or ask for the seller's phone number. onCreateView wires the XRecyclerView
 * to the inner adapter and calls getdata, which loads rows from the Browsing store into the shared
 * source list that the adapter reads. A refresh reloads the list the same way. Binding groups rows
 * under a browsing-time header by comparing each row with the one above it. Contact taps go
 * through callPhone to getPhone, which asks the server for the number and then either opens the
 * dialer or offers a paid unlock dialog.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.db.Browsing;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.BrowsingHistoryModel;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.SimilarCarListActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeHistoryFragment extends Fragment implements XRecyclerView.LoadingListener{
	private RelativeLayout nodata;
	private TextView nodatatext;
	private RelativeLayout goxiaochaishi;
	private JiluAdapter adapter;
	/**
	 * getdata replaces this list rather than changing it in place. The adapter reads the field on
	 * every call, so the new list is seen after notifyDataSetChanged.
	 */
	private List<BrowsingHistoryModel> source = new ArrayList<BrowsingHistoryModel>();
	private XRecyclerView carlist;
	private Activity activity;
	User user = null;


	@Override
	public void onAttach(Activity activity) {
		try {
			super.onAttach(activity);
			// The stored activity is the context for the layout manager, the database helper,
			// dialogs, toasts and the network callback's runOnUiThread.
			this.activity = activity;
		} catch (Exception e) {
		}
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_home_history, container, false);
		try {
			// Falls back to getActivity when onAttach(Activity) did not set the field.
			if(activity == null){
				activity = this.getActivity();
			}
			nodata = (RelativeLayout)view.findViewById(R.id.nodata);
			nodatatext = (TextView) nodata.findViewById(R.id.nodatatext);
			nodatatext.setText("暂无浏览历史");
			goxiaochaishi = (RelativeLayout)nodata.findViewById(R.id.goxiaochaishi);
			// Only the text of the shared empty-state layout is used here; its action button stays
			// hidden.
			goxiaochaishi.setVisibility(View.GONE);
			carlist = (XRecyclerView) view.findViewById(R.id.carlist);
			LinearLayoutManager carlistmanager = new LinearLayoutManager(activity);
			carlistmanager.setOrientation(LinearLayoutManager.VERTICAL);
			carlist.setLayoutManager(carlistmanager);
			// This fragment receives the list's refresh and load-more events.
			carlist.setLoadingListener(this);
			carlist.sethidefoot();
			adapter = new JiluAdapter();
			carlist.setAdapter(adapter);
			carlist.setItemAnimator(new DefaultItemAnimator());
			// Must run after the adapter and views are set, because getdata notifies the adapter
			// and toggles nodata and carlist.
			getdata();
		} catch (Exception e) {
		}
		return view;
	}
	/**
	 * Reads the history synchronously. A non-empty result is copied into a fresh list and the
	 * adapter is notified. A null or empty result posts an EventBusSkip carrying 104 and swaps the
	 * list for the empty view.
	 */
	private void getdata(){
		try {
			ArrayList<BrowsingHistoryModel> list = new Browsing(activity).getcarlist();
			if (list != null && list.size() > 0) {
				source = new ArrayList<BrowsingHistoryModel>();
				source.addAll(list);
				adapter.notifyDataSetChanged();
			} else {
				EventBus.getDefault().post(new EventBusSkip<Integer>(104));
				nodata.setVisibility(View.VISIBLE);
				carlist.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Caches the views of one browsinghistoryitem row. Because the class is static, it holds no
	 * reference to the fragment.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		private RelativeLayout liulangtime;
		private TextView time;

		private ImageView car_list_item_img;
		private TextView car_list_item_title;
		private TextView car_list_item_publishaddress;
		private TextView car_list_item_rongyuzhi;
		private TextView car_list_item_price;
		private TextView car_list_item_publishtime;

		private RelativeLayout waichenglayout;
		private FrameLayout fl_divider;
		private ImageView iv_has_video;

		private TextView tv_same_car;
		private TextView tvContact;

		private RelativeLayout xuanzelayout;
		private ImageView checkbox;
		public ViewHolder(View convertView) {
			super(convertView);
			
			liulangtime = (RelativeLayout)convertView.findViewById(R.id.liulangtime);
			time = (TextView) convertView.findViewById(R.id.time);

			car_list_item_img = (ImageView) convertView.findViewById(R.id.car_list_item_img);
			car_list_item_title = (TextView) convertView.findViewById(R.id.car_list_item_title);
			car_list_item_publishaddress = (TextView) convertView.findViewById(R.id.car_list_item_publishaddress);
			car_list_item_rongyuzhi = (TextView) convertView.findViewById(R.id.car_list_item_rongyuzhi);
			car_list_item_price = (TextView) convertView.findViewById(R.id.car_list_item_price);
			car_list_item_publishtime = (TextView) convertView.findViewById(R.id.car_list_item_publishtime);
			tv_same_car = (TextView) convertView.findViewById(R.id.tv_same_car);
			tvContact = (TextView) convertView.findViewById(R.id.tv_contact);

			waichenglayout = (RelativeLayout) convertView.findViewById(R.id.waichenglayout);
			fl_divider = (FrameLayout) convertView.findViewById(R.id.fl_divider);
			xuanzelayout = (RelativeLayout) convertView.findViewById(R.id.xuanzelayout);
			checkbox = (ImageView) convertView.findViewById(R.id.checkbox);

			iv_has_video = (ImageView) convertView.findViewById(R.id.iv_has_video);

		}
	}
	class JiluAdapter extends RecyclerView.Adapter<HomeHistoryFragment.ViewHolder> {

		@Override
		public void onBindViewHolder(final HomeHistoryFragment.ViewHolder holder, final int position) {

			try {
				final BrowsingHistoryModel model = source.get(position);
				if (model != null) {
					// A row tap marks the model to show similar cars, redraws, then opens the car
					// through the common jump with its id and a statistic code.
					holder.waichenglayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							model.isShowSameCar();
							model.setShowSameCar(true);
							notifyDataSetChanged();
							Bundle bundle = new Bundle();
							bundle.putString("carid", model.getCarId() + "");
							// The position is padded to two digits: position 3 gives "022303", and
							// position 12 gives "022312".
							if (position < 10) {
								bundle.putString("statistic", "02230" + position);
							} else {
								bundle.putString("statistic", "0223" + position);
							}
							CommonJumpParams params = new CommonJumpParams(activity,
									ActivityJumpUtil.jumpTypeArray[123]);
							params.setBundle(bundle);
							ActivityJumpUtil.commonJump(params);
						}
					});
					// 相似车源
					holder.tv_same_car.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Title and info extras are taken from the text already rendered in
							// this holder, so the next screen shows what the row showed.
							Intent intent = new Intent(getContext(), SimilarCarListActivity.class);
							intent.putExtra("carPic", model.getFirstSmallPic());
							intent.putExtra("carTitle", holder.car_list_item_title.getText().toString());
							intent.putExtra("carInfo", holder.car_list_item_publishaddress.getText().toString());
							intent.putExtra("price", model.getPrice());
							intent.putExtra("carId", model.getCarId() + "");
							startActivity(intent);
						}
					});
					holder.car_list_item_title.setText(model.getYear() + "  " + model.getBrandName());
					// Builds area and mileage: with area "A" and journey "3.5" the text is
					// "A/3.5万公里", with journey only it is "3.5万公里", and with neither it is empty.
					String carinfo = "";
					if (model.getAreaName() != null && !model.getAreaName().equals("")) {
						carinfo = model.getAreaName();
					}

					if (model.getJourney() != null && !model.getJourney().equals("")) {
						if (carinfo.equals("")) {
							carinfo = model.getJourney() + "万公里";
						} else {
							carinfo = carinfo + "/" + model.getJourney() + "万公里";
						}
					}
					holder.car_list_item_publishaddress.setText(carinfo);
					holder.car_list_item_rongyuzhi.setText(model.getCreditValue());
					// "面议", an empty price or "0" all show "面议". Any other value gets the unit
					// appended, so "12.8" becomes "12.8万".
					if ("面议".equals(model.getPrice())) {
						holder.car_list_item_price.setText("面议");
					} else {
						if (TextUtils.isEmpty(model.getPrice()) || "0".equals(model.getPrice())) {
							// 报价为null或者0万显示为面议
							holder.car_list_item_price.setText("面议");
						} else {
							holder.car_list_item_price.setText(model.getPrice() + "万");
						}
					}

					holder.car_list_item_publishtime.setText(model.getPublishDate());

					holder.tvContact.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Concatenating with "" turns a null phone into the text "null". The
							// expired marker ends the tap before any login check or request.
							String mobliePhone = model.getMobliePhone() + "";
							if (mobliePhone != null && mobliePhone.equals("车辆已过期")) {
								return;
							}
							callPhone(mobliePhone, model);
						}
					});
					// Show the browsing-time header only where the time differs from the previous item
					try {
						holder.time.setText(model.getBrowsingtime());
						String currenttime = model.getBrowsingtime();
						String nexttime = "";
						// Row 0 is compared with "", so it gets a header whenever its time is
						// non-empty. Every later row is compared with the row directly above it.
						if (position - 1 >= 0) {
							nexttime = source.get(position - 1).getBrowsingtime();
						}
						// The first row shows both header and divider. A later row that starts a
						// new time group shows the header without the divider. A row in the same
						// group hides the header and keeps the divider.
						if (nexttime != null && currenttime != null && !nexttime.equals(currenttime)) {
							if (position == 0) {
								holder.fl_divider.setVisibility(View.VISIBLE);
							} else {
								holder.fl_divider.setVisibility(View.GONE);
							}
							holder.liulangtime.setVisibility(View.VISIBLE);
						} else {
							holder.liulangtime.setVisibility(View.GONE);
							holder.fl_divider.setVisibility(View.VISIBLE);
						}

					} catch (Exception e) {
					}

					// A row with no picture falls back to the fixed default image URL.
					String piclinks = model.getFirstSmallPic();
					if (piclinks == null || piclinks.equals("")) {
						piclinks = "http://img.usedcars.example/upload/resource/web/car/images/car.jpg";
					}
					Uri uri = Uri.parse(piclinks);
					holder.car_list_item_img.setImageURI(uri);

					// The video badge is shown only when the model has a non-empty video URL.
					if (TextUtils.isEmpty(model.getVideoUrl())) {
						holder.iv_has_video.setVisibility(View.GONE);
					} else {
						holder.iv_has_video.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception e) {
			}
		}

		@Override
		public int getItemCount() {
			return source.size();
		}

		@Override
		public HomeHistoryFragment.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new HomeHistoryFragment.ViewHolder(LayoutInflater.from(parent.getContext())
					.inflate(R.layout.browsinghistoryitem, parent, false));
		}

		/**
		 * Empties the shared list without notifying the adapter, so the caller must refresh the
		 * list.
		 */
		public void clearAll() {
			source.clear();
		}

		/**
		 * Scans the list for the first row whose carId equals the given model's carId. If a row's
		 * carId is null, the exception is swallowed and the method returns false.
		 */
		public boolean isExisted(BrowsingHistoryModel model){
			try {
				for (BrowsingHistoryModel browsed : source) {
					if(browsed.getCarId().equals(model.getCarId())){
						return true;
					}
				}
			} catch (Exception e) {
			}
			return false;
		}

	}
	/**
	 * Ends the refresh indicator at once and reloads from the local store, because no network
	 * fetch is involved.
	 */
	@Override
	public void onRecyclerRefresh() {
		try {
			carlist.refreshComplete();
			carlist.sethidefoot();
			getdata();
		} catch (Exception e) {
		}
	}
	/**
	 * The whole history loads in one go, so load-more only ends the indicator and keeps the footer
	 * hidden.
	 */
	@Override
	public void onRecyclerLoadMore() {
		try {
			carlist.refreshComplete();
			carlist.sethidefoot();
		} catch (Exception e) {
		}
	}

	/**
	 * With no mobile in the application state, the user is sent to the login screen and no request
	 * is made.
	 */
	public void callPhone(String mobliePhone, final BrowsingHistoryModel model) {

		if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
			startActivity(new Intent(activity, ToolLogin.class));
			return;
		}
		try {
			getPhone(model.getCarId(), mobliePhone);
		} catch (Exception e) {
		}
	}
	/**
	 * Sends a GET with the car id. The response either demands payment, through the "vipnonumber"
	 * message, or carries a "mobile" field.
	 */
	private void getPhone(final String carid,final String phone){
		try {
			Map<String,String> map = new HashMap<String, String>();
			map.put("id", carid);

			CustomerHttpClient.execute(getContext(),
					HxServiceUrl.GET_USER_PHONE, map,
					CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(final String result) {
							// The response is handled through runOnUiThread, so the dialogs,
							// toasts and startActivity below run on the UI thread.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									JSONObject jsonObject2;
									try {
										jsonObject2 = new JSONObject(result);
										// The daily contact limit is reached. The dialog shows the
										// server's callPhoneMoney amount, and the positive button
										// opens the payment popup for this car.
										if (jsonObject2.has("message")&&"vipnonumber".equals(jsonObject2.getString("message"))) {
											// get throws JSONException when callPhoneMoney is
											// absent; that is caught below and a toast is shown.
											final String payMoney = "" + jsonObject2.get("callPhoneMoney");
											AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
											dialog.setTitle("温馨提示");
											dialog.setMessage("今日联系次数已达上限，继续联系请支付" + payMoney + "元/辆车！");
											dialog.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {

													// The payment model carries the car id as typeId and
													// the price taken from the server response.
													HxPayModel p = new HxPayModel();
													p.setChildType("dialing");
													p.setTypeId(carid);
													p.setPrice(payMoney);
													p.setType("15");
													p.setPaytype("1");
													HxPayPopWindow payPopWindow = new HxPayPopWindow(activity);
													payPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
													payPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
													payPopWindow.setFocusable(true);
													payPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
														@Override
														public void paysuccess() {
														}

														@Override
														public void paycancel() {
														}
													});
													payPopWindow.sethxPayModel(p);
													// Anchored to carlist so the popup appears at the
													// bottom centre of this fragment's window.
													payPopWindow.showAtLocation(carlist, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
												}
											});
											dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
												}
											});
											AlertDialog ad = dialog.create();
											ad.show();
											// Returning here skips the dial step, so no number is
											// used until a payment happens elsewhere.
											return;
										}

										if (jsonObject2.has("mobile")) {
											String mobile = jsonObject2.getString("mobile");
											if (TextUtils.isEmpty(mobile)) {
												Toast.makeText(activity, "获取号码失败", Toast.LENGTH_SHORT).show();
												return;
											}
											Intent intent = new Intent();
											// ACTION_DIAL only opens the dialer with the number
											// filled in, so the user still places the call and no
											// call permission is needed.
											intent.setAction(Intent.ACTION_DIAL);
											intent.setData(Uri.parse("tel:" + mobile));
											startActivity(intent);
										}else {
											Toast.makeText(activity, "获取号码失败", Toast.LENGTH_SHORT).show();
										}
									} catch (JSONException e) {
										e.printStackTrace();
										Toast.makeText(activity, "获取号码失败", Toast.LENGTH_SHORT).show();
									}

								}
							});

						}

						@Override
						public void executeFailure(String result) {

						}

						@Override
						public void executeSuccess() {

						}
					}, false);

		} catch (Exception e) {
		}
	}

	/**
	 * Returns true only when vipstate is exactly "1"; a null, empty or any other value gives
	 * false.
	 */
	private boolean isVip() {
		if (TextUtils.isEmpty(BradaDexApplication.vipstate)) {
			return false;
		}
		if (BradaDexApplication.vipstate.equals("1")) {
			return true;
		} else {
			return false;
		}
	}


}
