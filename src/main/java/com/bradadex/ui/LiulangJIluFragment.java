/*
 * Shows the car browsing history kept in local storage as a list, with an edit mode for selecting
 * and deleting entries. getdata reads rows from Browsing into source through JiluAdapter.addCar,
 * which drops repeated car ids and seeds isCheckMap with false. The adapter draws source and flips
 * isCheckMap entries on tap. The bottom buttons clear the selection, toggle select-all, or delete
 * the checked ids, after which the list is rebuilt from storage. Row taps open the car detail or
 * similar-car screens, and the contact button dials through DialCountDBHelper, first asking the
 * server for the number when no user mobile is set.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.db.Browsing;
import com.easemob.chatuidemo.domain.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.SameCarListAdapter;
import com.bradadex.db.DialCountDBHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.BrowsingHistoryModel;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarSells;
import com.bradadex.model.OfferPriceRecommendCarBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint's non-default-constructor warning is silenced; when the system recreates the fragment
 * through the empty constructor, context and activity stay null until onCreateView fills them from
 * getActivity.
 */
@SuppressLint("ValidFragment")
public class LiulangJIluFragment extends Fragment implements XRecyclerView.LoadingListener, View.OnClickListener {
	private XRecyclerView carlist;
	private JiluAdapter adapter;
	private RelativeLayout nodata;
	private RelativeLayout goxiaochaishi;
	private TextView nodatatext;
	/**
	 * Edit mode flag read by onBindViewHolder; while true every row shows its selection box.
	 */
	public boolean ischoose = false;
	public RelativeLayout bottomlayout;
	/**
	 * Selection state keyed by car id: addCar seeds false, row taps and the bulk buttons change
	 * it, and the delete button collects the keys set to true. clearAll swaps in a new map rather
	 * than emptying this one.
	 */
	public Map<String, Boolean> isCheckMap = new HashMap<String, Boolean>();
	public RelativeLayout shanchulayout;
	private RelativeLayout qingkonglayout, quanxuanlayout;
	private ImageView chekbox;
	/**
	 * Remembers whether select-all last selected everything, so its next tap deselects instead.
	 */
	private boolean checkall = false;
	private List<BrowsingHistoryModel> source = new ArrayList<BrowsingHistoryModel>();
	User user = null;
	/**
	 * Comma-joined ids assembled by the delete confirmation before the trailing comma is cut.
	 */
	String deleteid = "";
	private Context context;
	private Activity activity;

	public LiulangJIluFragment() {

	}

	public LiulangJIluFragment(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	/**
	 * Must only run after onCreateView, because bottomlayout and adapter are assigned there. It
	 * rebinds every row so the selection boxes appear or hide together with the bottom bar.
	 */
	public void setchoose(boolean ischoose) {
		this.ischoose = ischoose;
		if (ischoose) {
			bottomlayout.setVisibility(View.VISIBLE);
		} else {
			bottomlayout.setVisibility(View.GONE);
		}

		adapter.notifyDataSetChanged();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_shouchangshangjia, container, false);
		// Both fields may be null when the empty constructor was used, so they fall back to the
		// hosting activity and its application context.
		if (activity == null) {
			activity = getActivity();
		}
		if (context == null) {
			context = getActivity().getApplicationContext();
		}
		nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
		nodatatext = (TextView) nodata.findViewById(R.id.nodatatext);

		// The empty-state panel shows "no browsing history yet", and its second button is hidden
		// for this screen.
		nodatatext.setText("暂无浏览历史");
		goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setVisibility(View.GONE);
		carlist = (XRecyclerView) rootView.findViewById(R.id.carlist);
		LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
		layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
		carlist.setLayoutManager(layoutManager1);
		carlist.setLoadingListener(this);
		carlist.setrefresh(true);
		adapter = new JiluAdapter();
		carlist.setAdapter(adapter);
		carlist.setItemAnimator(new DefaultItemAnimator());
		bottomlayout = (RelativeLayout) rootView.findViewById(R.id.bottomlayout);
		shanchulayout = (RelativeLayout) rootView.findViewById(R.id.shanchulayout);
		qingkonglayout = (RelativeLayout) rootView.findViewById(R.id.qingkonglayout);
		quanxuanlayout = (RelativeLayout) rootView.findViewById(R.id.quanxuanlayout);
		chekbox = (ImageView) rootView.findViewById(R.id.chekbox);
		shanchulayout.setOnClickListener(this);
		qingkonglayout.setOnClickListener(this);
		quanxuanlayout.setOnClickListener(this);
		// History is read synchronously from local storage, so rows are present as soon as the
		// view is returned.
		getdata();
		return rootView;
	}

	/**
	 * Appends stored rows through addCar, so ids already in source are skipped. With no rows, the
	 * empty panel replaces the list; callers that reload must clear source first, as delete does.
	 */
	private void getdata() {
		Browsing browsing = new Browsing(context);
		ArrayList<BrowsingHistoryModel> list = browsing.getcarlist();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				adapter.addCar(list.get(i));
			}
			adapter.notifyDataSetChanged();
		} else {
			nodata.setVisibility(View.VISIBLE);
			carlist.setVisibility(View.GONE);
		}
		
	}

	/**
	 * All rows come from local storage, so pull-to-refresh and load-more only stop their
	 * indicators and hide the footer.
	 */
	@Override
	public void onRecyclerRefresh() {
		carlist.refreshComplete();
		carlist.footerView.hide();
	}

	@Override
	public void onRecyclerLoadMore() {
		carlist.refreshComplete();
		carlist.footerView.hide();

	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		private TextView time;
		private RelativeLayout liulangtime;
		private ImageView car_list_item_img;
		private TextView car_list_item_title;
		private TextView car_list_item_publishaddress;
		private TextView car_list_item_rongyuzhi;
		private TextView car_list_item_publishtime;
		private TextView car_list_item_price;
		private RelativeLayout xuanzelayout;
		private ImageView checkbox;
		private RelativeLayout waichenglayout;
		private ImageView iv_has_video;
		private FrameLayout fl_divider;
		private TextView tvContact;
		private TextView tv_same_car;

		public ViewHolder(View view) {
			super(view);
			liulangtime = (RelativeLayout) view.findViewById(R.id.liulangtime);
			time = (TextView) view.findViewById(R.id.time);
			car_list_item_img = (ImageView) view.findViewById(R.id.car_list_item_img);
			car_list_item_title = (TextView) view.findViewById(R.id.car_list_item_title);
			car_list_item_publishaddress = (TextView) view.findViewById(R.id.car_list_item_publishaddress);
			car_list_item_rongyuzhi = (TextView) view.findViewById(R.id.car_list_item_rongyuzhi);
			car_list_item_price = (TextView) view.findViewById(R.id.car_list_item_price);
			car_list_item_publishtime = (TextView) view.findViewById(R.id.car_list_item_publishtime);
			tv_same_car = (TextView) view.findViewById(R.id.tv_same_car);
			tvContact = (TextView) view.findViewById(R.id.tv_contact);
			waichenglayout = (RelativeLayout) view.findViewById(R.id.waichenglayout);
			fl_divider = (FrameLayout) view.findViewById(R.id.fl_divider);
			xuanzelayout = (RelativeLayout) view.findViewById(R.id.xuanzelayout);
			checkbox = (ImageView) view.findViewById(R.id.checkbox);
			iv_has_video = (ImageView) view.findViewById(R.id.iv_has_video);
		}
	}

	/**
	 * Renders source directly; its size and order are the row count and positions used everywhere
	 * else in the fragment.
	 */
	class JiluAdapter extends RecyclerView.Adapter<ViewHolder> {
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.browsinghistoryitem, viewGroup,
					false);
			ViewHolder vh = new ViewHolder(view);
			return vh;
		}

		@Override
		public void onBindViewHolder(ViewHolder viewHolder, final int position) {
			final BrowsingHistoryModel model = source.get(position);
			// A null entry leaves the recycled row showing its previous content.
			if(model == null) return;
			try {
				if (ischoose) {
					viewHolder. xuanzelayout.setVisibility(View.VISIBLE);
				} else {
					viewHolder. xuanzelayout.setVisibility(View.GONE);
				}

				// A car id with no map entry unboxes null and throws; the empty catch then leaves
				// the checkbox image as it was.
				try {
					if (isCheckMap.get(model.getCarId())) {
						viewHolder.checkbox.setImageResource(R.drawable.brand_choose_pre);
					} else {
						viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
					}
				} catch (Exception e) {
				}

				// A missing entry counts as unchecked, so the first tap stores true. The tap
				// updates only this row's image instead of rebinding the list.
				viewHolder. xuanzelayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isCheckMap.get(model.getCarId()) != null && isCheckMap.get(model.getCarId())) {
							isCheckMap.put(model.getCarId(), false);
							viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
						} else {
							isCheckMap.put(model.getCarId(), true);
							viewHolder.checkbox.setImageResource(R.drawable.brand_choose_pre);
						}
					}
				});

			} catch (Exception e) {
			}
			

			// Marks the row as showing similar cars and rebinds all rows before opening the detail
			// screen.
			viewHolder.waichenglayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					model.isShowSameCar();
					model.setShowSameCar(true);
					notifyDataSetChanged();
					Intent intent = new Intent(activity, NewCarDetailActivity2.class);
					// Pads the position into a six-character statistics code: position 3 gives
					// "022303", position 12 gives "022312"; positions of 100 and above give longer
					// codes.
					if (position < 10) {
						intent.putExtra("statistic", "02230" + position);
					} else {
						intent.putExtra("statistic", "0223" + position);
					}

					intent.putExtra("carid", "" + model.getCarId());
					String brandFullName = model.getYear()+" "+model.getBrandName();
					intent.putExtra("brandFullName", ""+brandFullName);
					intent.putExtra("imageUrl", ""+model.getFirstSmallPic());

					startActivity(intent);
				}
			});
			// The title and the area/mileage line are taken from the row's text views, so they
			// match exactly what the row shows.
			viewHolder.tv_same_car.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(), SimilarCarListActivity.class);
					intent.putExtra("carPic", model.getFirstSmallPic());
					intent.putExtra("carTitle", viewHolder.car_list_item_title.getText().toString());
					intent.putExtra("carInfo", viewHolder.car_list_item_publishaddress.getText().toString());
					intent.putExtra("price", model.getPrice());
					intent.putExtra("carId",""+model.getCarId());
					startActivity(intent);
				}
			});
			// 年款车系
			viewHolder.car_list_item_title.setText(model.getYear() + "  " + model.getBrandName());
			// Joins area and mileage (in units of ten thousand km) with a slash, skipping empty
			// parts: area "Beijing" with journey "3.5" gives "Beijing/3.5万公里", and no area gives
			// "3.5万公里".
			String dizhi = "";
			// 地址城市
			if (model.getAreaName() != null && !model.getAreaName().equals("")) {
				dizhi = model.getAreaName();
			}
			// 公里数
			if (model.getJourney() != null && !model.getJourney().equals("")) {
				if(dizhi.equals("")){
					dizhi = model.getJourney()+ "万公里";
				}else{
					dizhi = dizhi+"/" + model.getJourney() + "万公里";
				}
				
			}
			viewHolder.car_list_item_publishaddress.setText(dizhi);
			
			// 融圈值
			viewHolder.car_list_item_rongyuzhi.setText(model.getCreditValue());
			// 价格
			if ("面议".equals(model.getPrice())) {
				viewHolder.car_list_item_price.setText("面议");
			} else {
				if(TextUtils.isEmpty(model.getPrice()) || "0".equals(model.getPrice())) {
					viewHolder.car_list_item_price.setText("面议");
				} else {
					viewHolder.car_list_item_price.setText(model.getPrice() + "万");
				}
			}
			viewHolder.car_list_item_publishtime.setText(model.getPublishDate());
			// tvContact
			viewHolder.tvContact.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick( View arg0) {
					// The expired-car marker skips dialing, and so does a null number for a
					// logged-in user; logged out, callPhone fetches the seller's number.
					String phone = model.getMobliePhone();
					if ("车辆已过期".equals(phone) || (phone == null && !TextUtils.isEmpty(BradaDexApplication.appmobile))) {
					} else {
						callPhone(phone == null ? "" : phone, model);
					}

				}
			});

			try {
				viewHolder.time.setText(model.getBrowsingtime());
				String currentStr = model.getBrowsingtime();
				// The first row compares against an empty string, so it shows its time header
				// whenever its own time is non-empty.
				String previewStr = (position - 1 ) >=0 ? source.get(position-1).getBrowsingtime() : "";
				if(previewStr != null && currentStr != null){
					// A date header is shown only where the browsing time changes from the row
					// above, which groups consecutive rows under one date.
					if(!previewStr.equals(currentStr)){
						if(position == 0) {
							viewHolder.fl_divider.setVisibility(View.VISIBLE);
						} else {
							viewHolder.fl_divider.setVisibility(View.GONE);
						}
						viewHolder.liulangtime.setVisibility(View.VISIBLE);
					} else {
						viewHolder.liulangtime.setVisibility(View.GONE);
						viewHolder.fl_divider.setVisibility(View.VISIBLE);
					}
				} else {
					viewHolder.liulangtime.setVisibility(View.GONE);
					viewHolder.fl_divider.setVisibility(View.VISIBLE);
				}
				// Whatever branch ran above, the divider ends up visible on every row.
				viewHolder.fl_divider.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}


			// 图片信息
			String picAddress = model.getFirstSmallPic();
			// A missing or empty picture address falls back to a fixed default image.
			if (picAddress == null || picAddress.equals("")) {
				picAddress = "http://img.usedcars.example/upload/resource/web/car/images/car.jpg";
			}
			Uri uri = Uri.parse(picAddress);
			viewHolder.car_list_item_img.setImageURI(uri);

			// The video badge appears only when the car has a non-empty video address.
			if (TextUtils.isEmpty(model.getVideoUrl())) {
				viewHolder.iv_has_video.setVisibility(View.GONE);
			} else {
				viewHolder.iv_has_video.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public int getItemCount() {
			return source.size();
		}

		/**
		 * Ignores a car whose id is already in source, keeping the first one added. An existing
		 * selection state for the id is kept; otherwise it starts unchecked.
		 */
		public void addCar(BrowsingHistoryModel car) {
			if (!isExisted(car)) {
				source.add(car);
				if (isCheckMap.get(car.getCarId()) == null) {
					isCheckMap.put(car.getCarId(), false);
				}
			}
		}


		/**
		 * Replaces isCheckMap instead of clearing it, so every id present after a reload starts
		 * unchecked through addCar.
		 */
		public void clearAll() {
			source.clear();
			isCheckMap = new HashMap<String, Boolean>();
		}

		/**
		 * Linear scan by car id, so each add costs O(n). Every stored car needs a non-null id,
		 * since equals is called on the stored one.
		 */
		public boolean isExisted(BrowsingHistoryModel car) {
			boolean flag = false;
			Iterator<BrowsingHistoryModel> iterator = source.iterator();
			while (iterator.hasNext()) {
				BrowsingHistoryModel model = iterator.next();
				if (model.getCarId().equals(car.getCarId())) {
					flag = true;
					break;
				}

			}
			return flag;
		}
	}

	/**
	 * Lays out similar cars in a four-column grid. Tapping one records census event 6 and opens
	 * its detail screen with the tapped car's id.
	 */
	public void initSameCarList(RecyclerView recyclerView, final SameCarListAdapter sameCarAdapter) {
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setAdapter(sameCarAdapter);
		sameCarAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {


			@Override
			public void onItemClick(View itemView, int position) {
				BaseActivity.census(6);

				Intent i = new Intent(getActivity(), NewCarDetailActivity2.class);
				i.putExtra("carid", ""
						+ sameCarAdapter.getList().get(position).getId());
				startActivity(i);
			}
		});
	}

	/**
	 * Asks the server for recommended cars similar to carId. On a "success" reply with a non-empty
	 * list, it stores the list on the row at position and refreshes listAdapter on the UI thread;
	 * failures and empty replies change nothing.
	 */
	private void getSameCarList(final String carId, final int position, final SameCarListAdapter listAdapter) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", carId);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(getContext(), HxServiceUrl.GET_CHUJIA_RECOMMEND_CAR,
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}

					@Override
					public void execute(String result) {
						// The reply can arrive after the fragment is detached; stopping here
						// avoids touching source or starting UI work for a gone screen.
						if (!LiulangJIluFragment.this.isAdded()) {
							return;
						}
						if (!TextUtils.isEmpty(result)) {
							Gson gson = new Gson();
							final OfferPriceRecommendCarBean recommendCarBean = gson.fromJson(result, OfferPriceRecommendCarBean.class);
							if (recommendCarBean != null && "success".equals(recommendCarBean.getMessage())) {
								CommonUtils.runOnUIThread(new Runnable() {
									@Override
									public void run() {
										if (recommendCarBean.getCarSearchInfos() != null && recommendCarBean.getCarSearchInfos().size() > 0) {
											source.get(position).setSameCarList(recommendCarBean.getCarSearchInfos());
											listAdapter.setList(recommendCarBean.getCarSearchInfos());
											listAdapter.notifyDataSetChanged();
										}
									}
								});
							}

						}
					}
				}, false);
	}


	/**
	 * Looks up the seller by the car's messaging id; result handles the reply, and a failed
	 * request does nothing.
	 */
	private void getpersonaldata(final BrowsingHistoryModel model) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("userB", model.getHuanxinid());
		CustomerHttpClient.execute(context, HxServiceUrl.HAOYOUSOUSUO, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String s) {
					}

					@Override
					public void execute(String result) {
						result(result, model);
					}
				}, false);
	}

	/**
	 * On a "success" reply with a parsable appUser, opens OfferPriceActivity with type "2", the
	 * seller and car summary. A null user or a non-success message shows a toast saying this user
	 * cannot take offers for now; a reply with no message key does nothing.
	 */
	private void result(String result, BrowsingHistoryModel model) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("message")) {
			// toString on a Gson string element keeps its JSON quotes, so the comparison includes
			// them.
			if (jsonobject.get("message").toString().equals("\"success\"")) {
				String data = jsonobject.get("appUser").toString().trim();// 转换成string进行互转
				user = (User) JsonUtil.jsonToBean(data, User.class);
				if (user == null) {
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(context, "该用户暂时不能出价", Toast.LENGTH_SHORT).show();
						}
					});
					return;
				}
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Intent intentchujia = new Intent();
						CarSells carsell = new CarSells();
						carsell.setHuanxinid(user.getHuanxinid());
						carsell.setName(user.getName());
						carsell.setPhoto(user.getPhoto());
						carsell.setMobile(user.getMobile());
						CarDetailModel cardetailmodel = new CarDetailModel();
						// parseInt requires a numeric car id; anything else throws inside this
						// UI-thread runnable.
						cardetailmodel.setCarId(Integer.parseInt(model.getCarId()));
						cardetailmodel.setYear("" + model.getYear());
						cardetailmodel.setBrandFullName("" + model.getBrandName());
						cardetailmodel.setFirstSmallPic(model.getFirstSmallPic());
						cardetailmodel.setPrice(model.getPrice());
						intentchujia.putExtra("carsell", carsell);
						intentchujia.putExtra("type", "2");
						intentchujia.putExtra("cardetailmodel", cardetailmodel);
						intentchujia.setClass(context, OfferPriceActivity.class);
						startActivity(intentchujia);
					}
				});

			} else {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(context, "该用户暂时不能出价", Toast.LENGTH_SHORT).show();
					}
				});
			}

		}
	}

	/**
	 * Normalises the number and dials it. Any exception raised here, including from the database
	 * helper, is swallowed.
	 */
	public void callPhone(String phone, BrowsingHistoryModel model) {
		// Numbers starting with "400" lose their dashes: "400-123-4567" becomes "4001234567".
		if (phone.startsWith("400")) {
			phone = phone.replace("-", "");
		}
		// The extension marker "转" becomes "#", so "010-1234转56" dials as "010-1234#56".
		if (phone.indexOf("转") >= 0) {
			phone = phone.replace("转", "#");
		}
		try {


			DialCountDBHelper dbHelper = new DialCountDBHelper(getContext());
			// With no logged-in mobile, the seller's number is fetched from the server first;
			// otherwise the normalised number is dialed directly under the user's own mobile.
			if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
				getPhone(model.getCarId(), phone);
			} else {
				dbHelper.dialByCarId(getContext(), phone, BradaDexApplication.appmobile, model.getCarId(), true, isVip());
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Asks the server for the seller's phone. If the request fails or the reply is empty, the
	 * passed mobile is dialed as "admin" when non-empty. A reply with a non-empty "phone" field
	 * dials that number; a reply without one dials nothing.
	 */
	private void getPhone(final String carid, final String mobile) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", carid);
		CustomerHttpClient.execute(getContext(), HxServiceUrl.GET_USER_PHONE,
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String fail) {
						// Dialing needs the UI thread, so both callbacks post their work through
						// CommonUtils.runOnUIThread.
						CommonUtils.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								if (TextUtils.isEmpty(mobile)) {

								} else {

									DialCountDBHelper dbHelper = new DialCountDBHelper(getContext());
									dbHelper.dialByCarId(getContext(), mobile, "admin", carid, false, isVip());
								}
							}
						});

					}

					@Override
					public void execute(final String result) {
						CommonUtils.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								if (TextUtils.isEmpty(result)) {
									if (TextUtils.isEmpty(mobile)) {

									} else {

										DialCountDBHelper dbHelper = new DialCountDBHelper(getContext());
										dbHelper.dialByCarId(getContext(), mobile, "admin", carid, false, isVip());
									}
								} else {
									try {
										JSONObject jsonObject = new JSONObject(result);
										if (jsonObject.has("phone")) {
											String phone = jsonObject.getString("phone");
											if (TextUtils.isEmpty(phone)) {
											} else {
												DialCountDBHelper dbHelper = new DialCountDBHelper(getContext());
												dbHelper.dialByCarId(getContext(), phone, "admin", carid, false, isVip());
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}
						});

					}
				}, false);
	}

	/**
	 * VIP only when vipstate is exactly "1"; null, empty and any other value count as not VIP.
	 */
	private boolean isVip() {
		return !TextUtils.isEmpty(BradaDexApplication.vipstate) && BradaDexApplication.vipstate.equals("1");
	}

	@Override
	public void onClick(View v) {
		// Handles the three bottom-bar buttons shown in edit mode; each changes isCheckMap and
		// rebinds the rows.
		switch (v.getId()) {
		case R.id.qingkonglayout: // 全部清空
			checkall = false;
			chekbox.setImageResource(R.drawable.brand_choose);
			for (int i = 0; i < source.size(); i++) {
				isCheckMap.put(source.get(i).getCarId(), false);
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.quanxuanlayout: // 全部选择
			// Acts as a toggle: a second tap after selecting all unchecks every row and resets the
			// checkbox image.
			if (checkall) {
				checkall = false;
				chekbox.setImageResource(R.drawable.brand_choose);
				for (int i = 0; i < source.size(); i++) {
					isCheckMap.put(source.get(i).getCarId(), false);
				}
			} else {
				checkall = true;
				chekbox.setImageResource(R.drawable.brand_choose_pre);
				for (int i = 0; i < source.size(); i++) {
					isCheckMap.put(source.get(i).getCarId(), true);
				}
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.shanchulayout: // 删除
			final ArrayList<String> deletelist = new ArrayList<String>();
			// Collects ids marked true; HashMap gives no order, so the joined id list follows no
			// particular order.
			Iterator<Map.Entry<String, Boolean>> it = isCheckMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, Boolean> entry = it.next();

				// 存入新的集合中
				if (entry.getValue() != null && entry.getValue()) {
					deletelist.add("" + entry.getKey());

				}
			}

			if (deletelist.size() > 0) {
				DialogHelper.Confirm(activity, R.string.dialog_tips, R.string.shouchangdelete, R.string.dialog_ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								deleteid = "";
								// Ids "12" and "34" build "12,34,", and the substring below trims
								// it to "12,34".
								for (int i = 0; i < deletelist.size(); i++) {
									deleteid = deleteid + deletelist.get(i) + ",";
								}
								try {

									if (!TextUtils.isEmpty(deleteid)) {
										delete(deleteid.substring(0, deleteid.length() - 1));
									}
								} catch (Exception e) {
								}

							}
						}, R.string.dialog_cancle, null);
			} else {
				Toast.makeText(context, "请先选择您需要删除的车辆", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Removes the ids from storage, then empties the adapter and reloads from storage, so source
	 * and isCheckMap are rebuilt from what remains.
	 */
	private void delete(String carid) {

		try {
			Browsing browsing = new Browsing(context);
			browsing.deletecars(carid);
			adapter.clearAll();
			getdata();
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

}
