/*
 * Shows the user's favourited cars as a paged, pull-to-refresh list and lets the user mark and
 * delete favourites in bulk. onCreateView wires the views and the inner CarAdapter. getdata then
 * fetches pages of 25 from the favourites endpoint and merges them into the shared source list,
 * which the adapter renders. isCheckMap, keyed by car id, holds the selection state that the row
 * checkboxes, the select-all and clear buttons and the delete button all share. delete sends the
 * marked ids, then empties the list and reloads from page 1, while rows can also open the car
 * detail screen, a same-model list or the dialer for the seller.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.SameCarListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.model.OfferPriceRecommendCarBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.StringUtil;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏的车辆
 */
@SuppressLint("ValidFragment")
public class ShouChangCarFragment extends Fragment implements XRecyclerView.LoadingListener,View.OnClickListener {
	private CarAdapter adapter;
	private XRecyclerView carlist;
	/**
	 * Page number sent as currPage. It is 1 after a refresh or delete and goes up by one per
	 * load-more.
	 */
	private int currentpage = 1;
	/**
	 * Count reported by the server's "total" field. Load-more only asks for another page while
	 * this exceeds the number of rows held.
	 */
	private int total = 0;
	/**
	 * True when page 1 is being loaded and false during load-more. hideRefresh uses it to decide
	 * whether to notify the adapter again.
	 */
	private boolean refrensh = true;
	private RelativeLayout nodata;
	private RelativeLayout goxiaochaishi;
	public RelativeLayout bottomlayout;
	public RelativeLayout shanchulayout;
	private RelativeLayout qingkonglayout;
	private RelativeLayout quanxuanlayout;
	private ImageView chekbox;
	/**
	 * Selection mode flag. Once setchoose sets it, every bound row shows its checkbox area.
	 */
	private boolean ischoose = false;
	/**
	 * Marks per car id. setlist adds false for each newly seen id, and the delete button sends
	 * every id whose value is true.
	 */
	public Map<Integer,Boolean> isCheckMap = new HashMap<Integer,Boolean>();
	private TextView nodatatext;
	private boolean checkall = false;
	/**
	 * Rows in display order. addCar keeps ids unique, so a page that repeats cars already shown
	 * adds nothing.
	 */
	private List<CarModel> source = new ArrayList<CarModel>();
	/**
	 * Comma-joined ids built in the delete confirmation, e.g. ids 12 and 34 give "12,34," before
	 * the trailing comma is cut.
	 */
	String deleteid = "";
	public ShouChangCarFragment() {
		super();
	}
	private Activity activity;
	@Override  
	public void onAttach(Activity activity) {  
		super.onAttach(activity);  
		// Kept so that response callbacks can post view work through activity.runOnUiThread.
		this.activity = activity;  
	}
	/**
	 * The context argument is not stored, only the activity is, and onAttach overwrites it with
	 * the attached activity.
	 */
	public ShouChangCarFragment(Context context, Activity activity) {
		this.activity = activity;
	}
	/**
	 * Requires onCreateView to have run, since bottomlayout and adapter are created there.
	 * Notifying the adapter rebinds rows so each one shows its checkbox area.
	 */
	public void setchoose() {
		ischoose = true;
		bottomlayout.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged();
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_shouchangshangjia,
				container, false);
		// Falls back to the host activity when neither the constructor nor onAttach supplied one.
		if (activity == null) {
			activity = getActivity();
		}
		nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
		nodatatext = (TextView) nodata.findViewById(R.id.nodatatext);
		nodatatext.setText("暂无收藏车辆");
		goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		// Only the text of the no-data panel is used on this screen; its extra button stays
		// hidden.
		goxiaochaishi.setVisibility(View.GONE);
		bottomlayout = (RelativeLayout) rootView.findViewById(R.id.bottomlayout);
		shanchulayout = (RelativeLayout) rootView.findViewById(R.id.shanchulayout);
		qingkonglayout = (RelativeLayout) rootView.findViewById(R.id.qingkonglayout);
		quanxuanlayout = (RelativeLayout) rootView.findViewById(R.id.quanxuanlayout);
		chekbox = (ImageView) rootView.findViewById(R.id.chekbox);
		shanchulayout.setOnClickListener(this);
		qingkonglayout.setOnClickListener(this);
		quanxuanlayout.setOnClickListener(this);
		carlist = (XRecyclerView) rootView.findViewById(R.id.carlist);
		LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity);
		layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
		carlist.setLayoutManager(layoutManager1);
		carlist.setLoadingListener(this);
		carlist.setrefresh(true);
		adapter = new CarAdapter();
		carlist.setAdapter(adapter);
		carlist.setItemAnimator(new DefaultItemAnimator());
		// Requests page 1 as soon as the views exist; rows appear when the response is handled.
		getdata();	
		return rootView;
	}

	/**
	 * Requests the page in currentpage. An empty body calls fail(). Otherwise "total" is updated
	 * if present. A "message" of success lets "list" be parsed into CarModel objects and merged by
	 * setlist on the UI thread. Any other message calls fail(), and a missing message shows a
	 * load-failure toast.
	 */
	private void getdata() {
		// 查询收藏的车辆
		Map<String, String> params = new HashMap<String, String>();
		params.put("currPage", currentpage + "");
		params.put("pageSize", "25");
		params.put("number", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(activity,
				SystemConstant.HTTP_SERVICE_URL + "mobile/favoritelist.json",
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String exception) {
					}

					@Override
					public void execute(String result) {
						if (TextUtils.isEmpty(result)) {
							fail();
						} else {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if(jsonobject!=null){
								if (jsonobject.has("total")) {
									// JsonElement.toString gives the raw JSON text, so a numeric
									// total such as 42 parses from "42".
									total = Integer.parseInt(jsonobject.get("total")
											.toString());
								}
								if (jsonobject.has("message")) {
									// toString of a JSON string keeps its quotes, so the value
									// success is compared as "\"success\"".
									if (jsonobject.get("message").toString()
											.equals("\"success\"")) {
										if (jsonobject.has("list")) {
											final String favoritesList = jsonobject.get(
													"list").toString();
											final ArrayList<CarModel> carList = (ArrayList<CarModel>) JsonUtil.jsonToList(favoritesList,
													new TypeToken<List<CarModel>>(){}.getType());
											// An empty page shows the no-data panel. The next
											// block still runs, so hideRefresh ends the refresh or
											// load-more indicator.
											if(carList==null ||carList.size()<=0){
												try{
													activity.runOnUiThread(new Runnable() {
														
														@Override
														public void run() {
															nodata.setVisibility(View.VISIBLE);
														}
													});
												}
												catch(Exception e){}	
											}
											try{
												activity.runOnUiThread(new Runnable() {
													
													@Override
													public void run() {
														// Only a non-empty page hides the no-data panel. A
														// null list skips setlist, and an empty one leaves
														// rows already loaded in place.
														if(carList!=null){
															if(carList.size()>0){
																nodata.setVisibility(View.GONE);
																carlist.setVisibility(View.VISIBLE);
															}
															adapter.setlist(carList);
														}
														hideRefresh();
													}
												});
										}
										catch(Exception e){}
									}
										} else {
										fail();
									}
								} else {
									activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											Toast.makeText(activity, "数据加载失败",
													Toast.LENGTH_SHORT).show();
										}
									});
								}
								}
							
						}
					}
				});
	}

	/**
	 * Hides the list and shows the no-data panel. Rows already held in source stay in the adapter.
	 */
	private void fail() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				carlist.setVisibility(View.GONE);
				nodata.setVisibility(View.VISIBLE);
			}
		});
	}

	private void hideRefresh() {
		// 加载完成或刷新完成后，隐藏底部和头部
		carlist.refreshComplete();
		carlist.footerView.hide();
		// setlist already notified the adapter for the new rows. During load-more it is notified
		// once more after the footer is hidden.
		if(!refrensh){
			adapter.notifyDataSetChanged();
		}
		
	}
	

	@Override
	public void onRecyclerRefresh() {
		// Only the page number resets and source is not cleared. Rows already shown stay, and
		// addCar skips page-1 cars that are already present.
		currentpage = 1;
		refrensh = true;
		getdata();
		// Runs right after getdata returns, without waiting for the response. hideRefresh repeats
		// it when the reply is handled.
		carlist.refreshComplete();  
		carlist.footerView.hide();
	}

	@Override
	public void onRecyclerLoadMore() {
		// With total 60 and 25 rows held, page 2 is requested, and with 50 rows page 3. Once 60
		// rows are held, nothing is requested.
		if (total > adapter.getItemCount()) {
			refrensh = false;
			currentpage++;
			getdata();
			carlist.footerView.hide();
			carlist.footerView.setState(3);
		} 
	}

	/**
	 * Renders source through ViewHolder. It reads and writes the fragment's source, isCheckMap and
	 * ischoose directly.
	 */
	class CarAdapter extends RecyclerView.Adapter<ViewHolder>{
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup,
				int i) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shouchangcheliangitem, viewGroup,false);
			ViewHolder vh = new ViewHolder(view);
			return vh;
		}
		/**
		 * Appends each car not already present by id and gives every newly seen id an unmarked
		 * entry. Ids that already have a mark keep it, even when the car repeats.
		 */
		public void setlist(ArrayList<CarModel> list){
				for (int i = 0; i < list.size(); i++) {
					addCar(list.get(i));	
						if(isCheckMap.get(list.get(i).getId())==null){
							isCheckMap.put(list.get(i).getId(), false);
						}
				}
				notifyDataSetChanged();
			
		}
		
		public void addCar(CarModel car) {
			if (!isExisted(car)) {
				source.add(car);
			}
		}
		/**
		 * Replaces the marks map with a new one, so all marks from before a delete are dropped.
		 * Callers must notify the adapter themselves.
		 */
		public void clear() {
			source.clear();
			isCheckMap =  new HashMap<Integer,Boolean>();

		}
		/**
		 * Linear scan over source comparing ids, so each merged page costs page size times rows
		 * held.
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
		public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
			final CarModel model = source.get(position);
			if(model!=null){
				try{
					// Holders are reused across rows, so both the visible and the hidden state are
					// set on every bind.
					if(ischoose){
						viewHolder.xuanzelayout.setVisibility(View.VISIBLE);
					}
					else{
						viewHolder.xuanzelayout.setVisibility(View.GONE);
					}
					try{
					// A missing mark unboxes null and throws. The inner catch then leaves the
					// checkbox image as it was, and the click listener below is still attached.
					if(isCheckMap.get(model.getId())){
							viewHolder.checkbox.setImageResource(R.drawable.brand_choose_pre);
					}
					else{
						viewHolder.checkbox.setImageResource(R.drawable.brand_choose);							
					}
					}
					catch(Exception e){
						
					}
					viewHolder.xuanzelayout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// A missing or false mark becomes true, and only a true mark becomes
							// false. The image is changed here directly without rebinding the row.
							if(isCheckMap.get(model.getId())!=null &&isCheckMap.get(model.getId())){
								isCheckMap.put(model.getId(),false);
								 viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
							}
							else{
								isCheckMap.put(model.getId(),true);
								 viewHolder.checkbox.setImageResource(R.drawable.brand_choose_pre);
							}
							
						}
						
					});
				}
				catch(Exception e){
					
				}
				// Hides the divider under the last row only.
				if (position == adapter.getItemCount() - 1) {
					viewHolder.endline.setVisibility(View.GONE);
				} else {
					viewHolder.endline.setVisibility(View.VISIBLE);
				}
				// Clears the image first so a recycled row never keeps the previous car's picture
				// when this car has none.
				viewHolder.car_list_item_img.setImageURI((Uri) null);
				if (model.getFirstSmallPic() != null
						&& !model.getFirstSmallPic().trim().equals("")) {
					// Only URLs containing "jpg" are loaded; others leave the image cleared.
					if (model.getFirstSmallPic().contains("jpg")) {
						try {
							Uri uri = Uri.parse(model.getFirstSmallPic().trim());
							viewHolder.car_list_item_img.setImageURI(uri);
						} catch (Exception e) {
						}
	
					}
				}
				try {
					String title="";
						String year =model.getUsedate();
							// The title is the use date, a space and the car title, then passed
							// through the two StringUtil helpers. Any exception leaves the
							// previous text in place.
							title = year+" "+model.getTitle();
						title = StringUtil.ToDBC(title);
						title = StringUtil.stringFilter(title);
						viewHolder.brandname.setText(title);	
				} catch (Exception e) {

				}
				// e.g. money "12.8" shows "12.8万", while an empty value or exactly "0" shows "面议".
				if(!TextUtils.isEmpty(model.getMoney()) &&!model.getMoney().equals("0")){
					viewHolder.price.setText(String.valueOf(model.getMoney()+"万"));
				}else{
					viewHolder.price.setText("面议");
				}
			
				String mileage = "";
				if (!TextUtils.isEmpty(model.getShortAreaName())) {
					mileage = model.getShortAreaName();
				}
	
				// Joins area and mileage. Area A with journey "3.5" gives "A/3.5万公里", journey
				// alone gives "3.5万公里", and neither gives "--".
				if (!TextUtils.isEmpty(model.getJourney())) {
					if (TextUtils.isEmpty(mileage)) {
						mileage = model.getJourney() + "万公里";
					} else {
						mileage += "/" + model.getJourney() + "万公里";
					}
				}
				if (TextUtils.isEmpty(mileage)) {
					viewHolder.shuju.setText("--");
				} else {
					viewHolder.shuju.setText(mileage);
				}
				if (TextUtils.isEmpty("" + model.getCreateTime())) {
					viewHolder.shouchangtime.setText("");
				} else {
					// Formats createTime with getstrTime and appends 更新.
					String time = getstrTime(model.getCreateTime());
					viewHolder.shouchangtime.setText(time+"更新");
				}
	
				viewHolder.waichenglayout.setOnClickListener(new View.OnClickListener() {
	
					@Override
					public void onClick(View v) {
						// The getter's result is discarded. The flag is set to true and the list
						// rebound before the detail screen opens.
						model.isShowSameCar();
						model.setShowSameCar(true);
						notifyDataSetChanged();
						Intent intent = new Intent(activity,
								NewCarDetailActivity2.class);
						// Pads positions below 10 with an extra zero so codes keep six characters.
						// Position 3 gives "022203" and position 12 gives "022212"; positions of
						// 100 and up give seven.
						if(position<10){
							intent.putExtra("statistic", "02220"+position);
						}
						else{
							intent.putExtra("statistic", "0222"+position);
						}
						intent.putExtra("carid", model.getId() + "");
						String brandFullName = model.getBuyDate()+" "+model.getSeriesBrandCarStyle();
						intent.putExtra("brandFullName", brandFullName + "");
						intent.putExtra("imageUrl", model.getPhotoAddress() + "");
						startActivity(intent);
					}
				});
				//同车型
				viewHolder.rl_same_car.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent intent = new Intent(activity,SimilarCarListActivity.class);
							intent.putExtra("carPic", model.getFirstSmallPic());
							// Title and info come from the text this row displays, so they carry
							// the formatting done above rather than the raw model fields.
							intent.putExtra("carTitle", viewHolder.brandname.getText().toString());
							intent.putExtra("carInfo", viewHolder.shuju.getText().toString());
							intent.putExtra("price", model.getMoney());
							intent.putExtra("brandId", model.getCarSerial());
							intent.putExtra("areaCode",model.getAreaCode());
							intent.putExtra("areaName",model.getAreaName());
							intent.putExtra("carId", model.getId()+"");
							startActivity(intent);
						}catch (Exception e){}
					}
				});

				//给卖家打电话
				viewHolder.rl_call.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Looks up the seller's number for this car and opens the dialer when one
						// comes back.
						getPhone(model.getId()+"");
					}
				});

				//查看是否有视频
				if(TextUtils.isEmpty(model.getVideoUrl())){
					viewHolder.iv_has_video.setVisibility(View.GONE);
				}else{
					viewHolder.iv_has_video.setVisibility(View.VISIBLE);
				}
			}
		}
		@Override
		public int getItemCount() {
			return source.size();
		}

	}
	/**
	 * Static holder that looks up each row's views once, so binding does not search the layout
	 * again.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder{
		private TextView brandname;
		private TextView price;
		private TextView shouchangtime;
		private TextView shuju;
		private SimpleDraweeView car_list_item_img;
		private ImageView endline;
		private RelativeLayout waichenglayout;
		private RelativeLayout xuanzelayout;
		private ImageView checkbox;
		private RelativeLayout rl_same_car,rl_call;
		private ImageView iv_has_video;
		public ViewHolder(View view) {
			super(view);
			brandname = (TextView) view.findViewById(R.id.brandname);
			price = (TextView) view.findViewById(R.id.price);
			shouchangtime = (TextView) view.findViewById(R.id.shouchangtime);
			shuju = (TextView) view.findViewById(R.id.shuju);
			car_list_item_img = (SimpleDraweeView) view
					.findViewById(R.id.car_list_item_img);
			endline = (ImageView) view.findViewById(R.id.endline);
			waichenglayout = (RelativeLayout) view
					.findViewById(R.id.waichenglayout);
			xuanzelayout  = (RelativeLayout) view
					.findViewById(R.id.xuanzelayout);
			checkbox =  (ImageView) view
					.findViewById(R.id.checkbox);
			iv_has_video = (ImageView) view.findViewById(R.id.iv_has_video);
			rl_call = (RelativeLayout) view.findViewById(R.id.rl_call);
			rl_same_car = (RelativeLayout) view.findViewById(R.id.rl_same_car);
		}
		
	}
	/**
	 * Sends the car id to the phone lookup endpoint. On the UI thread, a non-empty "phone" field
	 * opens the dialer with a tel: URI. ACTION_DIAL only fills in the number and leaves placing
	 * the call to the user. Malformed JSON is printed and ignored, and the failure callback does
	 * nothing.
	 */
	private void getPhone(String carid) {
		try {
			Map<String, String> params = new HashMap<>();
			params.put("id", carid);
			CustomerHttpClient.execute(activity, HxServiceUrl.GET_USER_PHONE, params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String fail) {

						}

						@Override
						public void execute(final String result) {
							CommonUtils.runOnUIThread(new Runnable() {

								@Override
								public void run() {
									try {
										JSONObject jsonObject = new JSONObject(
												result);
										if (jsonObject.has("phone")) {
											String phone = jsonObject
													.getString("phone");
											if (!TextUtils.isEmpty(phone)) {
												Intent intent = new Intent();
												// 用intent启动拨打电话
												intent.setAction(Intent.ACTION_DIAL);
												intent.setData(Uri.parse("tel:"
														+ phone));
												startActivity(intent);
											}

										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});

						}

					}, false);
		} catch (Exception e) {
			
		}
	}


	/**
	 * 初始化同车型列表
	 */
	public void initSameCarList(RecyclerView recyclerView, final SameCarListAdapter sameCarAdapter) {

		// Four columns per row.
		recyclerView.setLayoutManager(new GridLayoutManager(activity,4));
		recyclerView.setAdapter(sameCarAdapter);
		//跳转详情
		sameCarAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View itemView, int position) {
				Intent i = new Intent(activity, NewCarDetailActivity2.class);
				// Reads the clicked car from the adapter's current list, so position must index
				// that list.
				i.putExtra("carid", "" + sameCarAdapter.getList().get(position).getId());
				startActivity(i);
			}
		});
	}

	/**
	 * 获取同车型数据
	 */
	private void getSameCarList(String carId, final int position, final SameCarListAdapter listAdapter){
		// Requests recommended cars of the same model as carId, sending the app token and mobile
		// number.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", carId);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(activity, HxServiceUrl.GET_CHUJIA_RECOMMEND_CAR, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						// Stops on an empty reply, and also when the fragment is no longer added,
						// so neither views nor source are touched afterwards.
						if(!ShouChangCarFragment.this.isAdded() || TextUtils.isEmpty(result)){
							return;
						}
						Gson gson = new Gson();
						final OfferPriceRecommendCarBean recommendCarBean = gson.fromJson(result, OfferPriceRecommendCarBean.class);
						// Here message is a plain string in the bean, so it is compared without
						// quotes.
						if(null==recommendCarBean || !"success".equals(recommendCarBean.getMessage())){
							return;
						}
						CommonUtils.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								// position must still index the same car in source, since the list
								// is written there as well as into listAdapter. An empty
								// recommendation list changes nothing.
								if(recommendCarBean.getCarSearchInfos()!=null && recommendCarBean.getCarSearchInfos().size()>0){
									//更新数据源
									source.get(position).setSameCarList(recommendCarBean.getCarSearchInfos());
									//刷新适配器
									listAdapter.setList(recommendCarBean.getCarSearchInfos());
									listAdapter.notifyDataSetChanged();
								}
							}
						});

					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}
				}, false);
	}
	
	/**
	 * Treats time as milliseconds since the epoch and formats it in the default time zone as
	 * yyyy-MM-dd HH:mm:ss. A formatting error returns an empty string.
	 */
	public String getstrTime(long time) {
		String s = "";
		try{
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			s = sf.format(d);
	}
	catch(Exception e){
		
	}
		return s;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qingkonglayout:
			// Clear resets every held row's mark to false and the select-all box to unchecked.
			checkall = false;
			chekbox.setImageResource(R.drawable.brand_choose);
			for (int i = 0; i < source.size(); i++) {
				isCheckMap.put(source.get(i).getId(),false);
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.quanxuanlayout:
			// Select-all toggles: the first press marks every row in source and the next unmarks
			// them all. Marks changed row by row do not change checkall.
			if(checkall){checkall = false;

				chekbox.setImageResource(R.drawable.brand_choose);
				for (int i = 0; i < source.size(); i++) {
					isCheckMap.put(source.get(i).getId(),false);
				}
			}
			else{checkall = true;
			chekbox.setImageResource(R.drawable.brand_choose_pre);
			for (int i = 0; i < source.size(); i++) {
				isCheckMap.put(source.get(i).getId(),true);
			}}
			adapter.notifyDataSetChanged();
			break;
		case R.id.shanchulayout:
			final ArrayList<String> deletelist = new ArrayList<>();
			  // Collects every id marked true. The map is keyed by car id, so each id is sent
			  // once.
			  for (Iterator<Map.Entry<Integer, Boolean>> it = isCheckMap.entrySet().iterator(); it.hasNext();) {
				    Map.Entry<Integer, Boolean> entry = it.next();
				    if(entry.getValue()!=null &&entry.getValue()){
				    	 deletelist.add("" + entry.getKey());
				    }
			  }
			  // With nothing marked, a toast asks the user to select cars first and no request is
			  // made.
			  if(deletelist.size()>0){
					DialogHelper.Confirm(activity, 
							R.string.dialog_tips,
							R.string.shouchangdelete,
							R.string.dialog_ok, 
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									
									// Rebuilt on every confirmation so that ids from an earlier
									// attempt are not reused.
									deleteid = "";
									for (int i = 0; i < deletelist.size(); i++) {
										deleteid = deleteid + deletelist.get(i) + ",";
									}
									try{
										if(!TextUtils.isEmpty(deleteid)){
											// substring drops the trailing comma, e.g. "12,34,"
											// becomes "12,34".
											delete(deleteid.substring(0,deleteid.length()-1));
										}
									}
									catch(Exception e){
										
									}
								}
							},
							R.string.dialog_cancle, null); 
			  }
			  else{
				  Toast.makeText(activity, "请先选择您需要删除的车辆", Toast.LENGTH_SHORT).show();
			  }
			break;
		default:
			break;
		}
	}
	/**
	 * Sends the comma-joined ids with the user's mobile number. Only a "message" of success acts:
	 * it shows a toast, empties the rows and marks, and reloads page 1 through getdata. An empty
	 * or other reply does nothing.
	 */
	private void delete(String carid){
		Map<String, String> params = new HashMap<String, String>();
		params.put("carIds", carid);
		params.put("number", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(activity,
				SystemConstant.HTTP_SERVICE_URL + "mobile/delfavorites.json",
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String exception) {
					}

					@Override
					public void execute(String result) {
						if (TextUtils.isEmpty(result)) {
						} else {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonobject != null && jsonobject.has("message")) {
								if (jsonobject.get("message").toString()
										.equals("\"success\"")) {
									activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											Toast.makeText(activity, "删除成功",
													Toast.LENGTH_SHORT).show();
											// Clearing before getdata makes the reloaded page
											// replace the list instead of merging with the deleted
											// rows.
											adapter.clear();
											adapter.notifyDataSetChanged();
											currentpage = 1;
											refrensh = true;
											getdata();
										}
									});
									
								} 
							} 
						}
					}
				});
	}
}
