/*
 * Screen for buying an SMS promotion for one car listing. It starts from the car passed in as an
 * argument, or else the first car from the user's published list. It then fetches that car's
 * promotion data and shows one selectable recipient tier per hundred interested customers, up to
 * five. The grid adapter writes the chosen tier into shared fields, and setprice turns that tier
 * into a cost. doPay sends that tier to the payment endpoint and, when the balance is short, opens
 * a recharge popup.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarRankVO;
import com.bradadex.model.CarSerial;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.MyTuiGuangActivity;
import com.bradadex.ui.NewChooseCarActivity;
import com.bradadex.ui.NewFabuCarActivity;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DuanxinTuiguangFragment extends BaseFragment implements View.OnClickListener{
	
	/**
	 * Bundle key under which newInstance stores the CarModel and onCreate reads it back.
	 */
	private static final String ARG_PARAM1 = "param1";
	private Activity activity;
	private CarModel carModel1;
	private ViewGroup rootView;
	private RelativeLayout rl_cardetail;
	private GridView gv_tianshu;
	/**
	 * Recipient tiers as strings ("100" up to "500"), rebuilt by getdata and read by the adapter,
	 * setprice and doPay.
	 */
	private ArrayList<String> daysList = new ArrayList<String>();
	/**
	 * Count of interested customers reported by the server, shown in the description text.
	 */
	private int number = 0;
	/**
	 * Cost of the selected tier, computed in setprice and shown again in the payment confirmation
	 * dialog.
	 */
	private int price = 0;
	/**
	 * Index of the selected tier, written by the adapter's setSeclection and read by doPay to pick
	 * the tier it sends.
	 */
	private int chooseposition = 0;
	private LinearLayout loadinglayout;
	private CommonLoadingView commonLoadingView;
	private TuiguangGridviewAdapter myAdapter;
	SimpleDraweeView img_photo;
	TextView tv_title;
	TextView carprice;
	LinearLayout tuiguangmiaosu1;
	LinearLayout tuiguanglayout;
	TextView tv_number;
	TextView tv_coast;
	RelativeLayout tv_pay;
	/**
	 * Unit price per message as a string from the server, parsed as a float in setprice.
	 */
	private String percost;
	/**
	 * Value of the host activity's "from" extra, used as a prefix for the census event names.
	 */
	private  String from = "";
	RelativeLayout rl_nodata;
	private TextView tv_nodata_button;
	/**
	 * Serialises the car into the arguments so onCreate can restore it when the fragment is
	 * re-created.
	 */
	public static DuanxinTuiguangFragment newInstance(CarModel carModel) {
		DuanxinTuiguangFragment fragment = new DuanxinTuiguangFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PARAM1, carModel);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments carModel1 stays null, and getFirstCar then loads a car from the
		// server.
		if (getArguments() != null) {
			carModel1 = (CarModel) getArguments().getSerializable(ARG_PARAM1);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_duanxintuiguang, container, false);
		try{
			loadinglayout = (LinearLayout) rootView.findViewById(R.id.loadinglayout);
			// onAttach normally sets activity already, so getActivity is only a fallback.
			if (activity==null){
				activity = getActivity();
			}
			from = activity.getIntent().getStringExtra("from");
			commonLoadingView = new CommonLoadingView(activity,
					loadinglayout, R.anim.frame, "正在加载...");
			if (loadinglayout != null) {
				commonLoadingView.show();
			}
			rl_cardetail = (RelativeLayout) rootView.findViewById(R.id.rl_cardetail);
			rl_cardetail.setOnClickListener(this);
			img_photo= (SimpleDraweeView) rootView.findViewById(R.id.img_photo);
			tv_title= (TextView) rootView.findViewById(R.id.tv_title);
			carprice= (TextView) rootView.findViewById(R.id.carprice);
			tuiguangmiaosu1= (LinearLayout) rootView.findViewById(R.id.tuiguangmiaosu1);
			tuiguanglayout= (LinearLayout) rootView.findViewById(R.id.tuiguanglayout);
			myAdapter = new TuiguangGridviewAdapter();
			gv_tianshu = (GridView) rootView.findViewById(R.id.gv_tianshu);
			tv_number= (TextView) rootView.findViewById(R.id.tv_number);
			gv_tianshu.setAdapter(myAdapter);
			gv_tianshu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The selection must be stored before the redraw so getView highlights the new
					// cell, and before setprice so doPay uses the same tier.
					myAdapter.setSeclection(position);
					myAdapter.notifyDataSetChanged();
					setprice(position);
				}
			});
			tv_coast= (TextView) rootView.findViewById(R.id.tv_coast);
			tv_pay= (RelativeLayout) rootView.findViewById(R.id.tv_pay);
			tv_pay.setOnClickListener(this);
			rl_nodata= (RelativeLayout) rootView.findViewById(R.id.rl_nodata);
			tv_nodata_button= (TextView) rootView.findViewById(R.id.tv_nodata_button);
			tv_nodata_button.setOnClickListener(this);
			// Runs last, because its callbacks touch views that must already be looked up.
			getFirstCar();
		}catch (Exception e){

		}




		return rootView;
	}

	/**
	 * Picks the car to promote: the preset or returned car if one is set, or else the first car of
	 * the user's published list.
	 */
	private void getFirstCar() {
		if (carModel1!=null){
			getdata();
			return;
		}
		// Requests page 1 with five cars; only element 0 is used.
		Map<String,String> map = new HashMap<String, String>();
		map.put("pageSize", "5");
		map.put("from", "app");
		map.put("currPage", "1");
		map.put("stocksort", "");
		map.put("beginPrice", "0");
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient
				.execute(activity, SystemConstant.HTTP_SERVICE_URL
						+ "mobile/publishCarList.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						// An empty result or a null parse leaves the no-data view unchanged; only
						// a missing "carList" key or an empty list shows it.
						if (!TextUtils.isEmpty(result)){
							final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
							if (jsonObject!=null){
								if (jsonObject.has("carList")) {
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// Parsing and view updates run on the UI thread
											// because the callback may arrive on another thread.
											List<?> carList = JsonUtil.jsonToList(jsonObject.get("carList").toString(), new TypeToken<List<CarModel>>() {
											}.getType());
											if (carList.size()>0){
												rl_nodata.setVisibility(View.GONE);
												carModel1 = (CarModel) carList.get(0);
												getdata();
											}else{
												rl_nodata.setVisibility(View.VISIBLE);
											}
										}
									});
								}else{
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											rl_nodata.setVisibility(View.VISIBLE);
										}
									});
								}
							}
						}
					}
					// Hides the loading view once the request completes, on both this path and
					// executeFailure.
					@Override
					public void executeSuccess() {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.setVisibility(View.GONE);
									commonLoadingView.hide();
								}
							}
						});
					}

					@Override
					public void executeFailure(String error) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.setVisibility(View.GONE);
									commonLoadingView.hide();
								}
							}
						});
					}
				});
	}

	@Override
	protected void initView(View mRootView) {

	}

	@Override
	protected void getData() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity=activity;
	}
	/**
	 * Fetches promotion data for carModel1 and then redraws the whole panel; it needs carModel1 to
	 * be non-null.
	 */
	private void getdata(){
		HashMap<String,String> map = new HashMap<String, String>();
		map.put("areacode", carModel1.getAreaCode());
		// The car id is sent under the key "iscard".
		map.put("iscard", ""+carModel1.getId());
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(activity,
				SystemConstant.HTTP_SERVICE_URL + "mobile/viewrankings.json",
				map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						if (!TextUtils.isEmpty(result)) {
							try{
								// Gson parse errors land in the empty catch, leaving the panel in
								// its loading state.
								final CarRankVO vo = new Gson().fromJson(result, CarRankVO.class);
								if (vo!=null){
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// Car details are filled in even when promotion turns
											// out to be unavailable.
											setvalues();
											try{
												// Fewer than 100 interested customers means not even
												// the smallest tier fits, so only the description
												// block shows and the pay button is hidden. A count
												// that cannot be parsed throws into the empty catch,
												// and no branch runs.
												if (Integer.parseInt(vo.getSmsPromotionCount())<100){
													tuiguangmiaosu1.setVisibility(View.VISIBLE);
													tuiguanglayout.setVisibility(View.GONE);
													tv_pay.setVisibility(View.GONE);
												}else{
													tuiguangmiaosu1.setVisibility(View.GONE);
													tuiguanglayout.setVisibility(View.VISIBLE);
													tv_pay.setVisibility(View.VISIBLE);
													percost = vo.getSmsPromotionUnitPrice();
													number = Integer.parseInt(vo.getSmsPromotionCount());
													daysList = new ArrayList<String>();
													// One tier per full hundred, capped at five: a count
													// of 250 gives ["100","200"], and any count of 500
													// or more gives all five.
													if (Integer.parseInt(vo.getSmsPromotionCount())>=100&&Integer.parseInt(vo.getSmsPromotionCount())<200){
														daysList.add("100");
													}else if (Integer.parseInt(vo.getSmsPromotionCount())>=200&&Integer.parseInt(vo.getSmsPromotionCount())<300){
														daysList.add("100");
														daysList.add("200");
													}else if (Integer.parseInt(vo.getSmsPromotionCount())>=300&&Integer.parseInt(vo.getSmsPromotionCount())<400){
														daysList.add("100");
														daysList.add("200");
														daysList.add("300");
													}else if (Integer.parseInt(vo.getSmsPromotionCount())>=400&&Integer.parseInt(vo.getSmsPromotionCount())<500){
														daysList.add("100");
														daysList.add("200");
														daysList.add("300");
														daysList.add("400");
													}else{
														daysList.add("100");
														daysList.add("200");
														daysList.add("300");
														daysList.add("400");
														daysList.add("500");
													}
													// Resets the selection to the first tier each time
													// data loads, so a stale index cannot point past a
													// shorter list.
													myAdapter.setSeclection(0);
													myAdapter.notifyDataSetChanged();
													setprice(0);
												}
											}catch (Exception e){

											}
										}
									});
								}
							}catch (Exception e){

							}
						}
					}

					@Override
					public void executeSuccess() {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.setVisibility(View.GONE);
									commonLoadingView.hide();
								}
							}
						});

					}
					@Override
					public void executeFailure(String error) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.setVisibility(View.GONE);
									commonLoadingView.hide();
								}
							}
						});
					}
				});
	}

	/**
	 * Fills the car card; any null field throws into the empty catch, and the remaining fields
	 * keep their old values.
	 */
	private void setvalues() {
		try{
			if (!TextUtils.isEmpty(carModel1.getFirstSmallPic())) {
				Uri uri = Uri.parse(""+carModel1.getFirstSmallPic());
				img_photo.setImageURI(uri);
			}
			tv_title.setText(""+carModel1.getTitle());
			// "0", "0.0", empty and the negotiable label all show the negotiable label; any other
			// value gets the ten-thousand unit suffix.
			if (!TextUtils.isEmpty(carModel1.getMoney())&&!carModel1.getMoney().equals("0")&&!carModel1.getMoney().equals("面议")&&!carModel1.getMoney().equals("0.0")){
				carprice.setText(carModel1.getMoney()+"万");
			}else{
				carprice.setText("面议");
			}
		}catch (Exception e){

		}

	}

	/**
	 * Updates the description and cost for the tier at position; position must be a valid index
	 * into daysList.
	 */
	private void setprice(int position) {
		try{
			tv_number.setText("根据客户提交的找车需求,有"+number+"人对该车辆感兴趣!将随机选择"+daysList.get(position)+"个以发送短信的方式推广该车辆");
			try{
				// If percost is empty, price is not recalculated and keeps its previous value.
				if (!TextUtils.isEmpty(percost)){
					// Float result is truncated: tier "200" with unit price "1.5" gives (int)(200
					// × 1.5) = 300.
					price = (int) (Integer.parseInt(daysList.get(position)) *Float.parseFloat(percost));
				}
			}catch (Exception e){
				// An unparsable unit price falls back to 2 per message: tier "200" costs 400.
				price = Integer.parseInt(daysList.get(position)) *2;
			}
			tv_coast.setText(price+"华币");
			// Removes the loading animation's children for good once a price is shown.
			if (loadinglayout != null) {
				loadinglayout.removeAllViews();
				loadinglayout.setVisibility(View.GONE);
			}
		}catch (Exception e){

		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_cardetail:
				Intent intent = new Intent();
				intent.setClass(activity, NewChooseCarActivity.class);
				intent.putExtra("tuiguang", true);
				// Request code 100; onActivityResult reacts to result code 101 only, whatever the
				// request code.
				startActivityForResult(intent, 100);
				break;
			case R.id.tv_pay:
				doPay();
				break;
			case R.id.tv_nodata_button:
				startActivity(new Intent(activity, NewFabuCarActivity.class));
				break;
		}
	}

	/**
	 * Asks for confirmation showing the current price, then charges for the selected tier.
	 */
	private void doPay() {
		try{
			new AlertDialog.Builder(activity, 5)
					.setTitle("提示")
					.setMessage("本次短信推广奖消费" + price + "华币")
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
								}
							}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try{
						// Logs the pay attempt before the request, whatever its outcome.
						BaseActivity2.census(from+"_message_pay");
						dialog.dismiss();
						HashMap<String,String> map = new HashMap<>();
						map.put("car_id",""+ carModel1.getId());
						map.put("apptoken", BradaDexApplication.apptoken);
						map.put("appmobile", BradaDexApplication.appmobile);
						// The tier count (for example "200") is sent under the key "currPage".
						map.put("currPage",""+daysList.get(chooseposition));
						CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/smsPromotionPay.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
							@Override
							public void execute(final String result) {
								if (!TextUtils.isEmpty(result)){
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
											if (jsonObject!=null&&jsonObject.has("message")){
												// Converting the JsonElement keeps the JSON quotes
												// of a string value, so the check uses contains
												// rather than equals.
												String msg = ""+jsonObject.get("message");
												if (msg.contains("success")){
													BaseActivity2.census(from+"_message_successcash");

													Toast.makeText(activity,"推广成功", Toast.LENGTH_SHORT).show();
													Intent intent = new Intent(activity,MyTuiGuangActivity.class);
													startActivity(intent);
												}else{
													// A reply that is not a success but carries both
													// "recharge" and "orderId" means the balance must be
													// topped up before paying.
													if (jsonObject.has("recharge")&&jsonObject.has("orderId")){
														final String orderid = jsonObject.get("orderId").getAsString();
														final String recharge = jsonObject.get("recharge").getAsString();
													activity.runOnUiThread(new Runnable() {
														@Override
														public void run() {
															showChargeDialog(orderid,recharge);
														}
													});
													}else{
														Toast.makeText(activity,""+msg, Toast.LENGTH_SHORT).show();
													}
												}
											}else{
												Toast.makeText(activity,"未知错误", Toast.LENGTH_SHORT).show();
											}
										}
									});
								}
							}
							@Override
							public void executeSuccess() {

							}

							@Override
							public void executeFailure(String error) {

							}
						});
					}catch (Exception e){

					}
				}
			}).create().show();
		}catch (Exception e){

		}
	}

	/**
	 * Shows a pay popup that charges recharge against orderId; its target is MyTuiGuangActivity,
	 * so paying leads to the promotions list.
	 */
	private void showChargeDialog(String orderId, String recharge) {
		try{
			HxPayModel model = new HxPayModel();
			model.setChildType("appSmsPromotion");
			model.setTypeId(""+orderId);
			model.setPrice(""+recharge);
			model.setPaytype("0");
			model.setType("6");
			model.setTargetname("com.bradadex.ui.MyTuiGuangActivity");
			model.setFrom(from+"_message");
			@SuppressWarnings("deprecation")
			HxPayPopWindow popWindow = new HxPayPopWindow(activity);
			// Lets the soft keyboard resize the window instead of covering the popup's input
			// fields.
			popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popWindow.setFocusable(true); // 获取焦点
			popWindow.sethxPayModel(model);
			popWindow.showAtLocation(layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}catch (Exception e){

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 101 with data is handled: the chosen CarSerial is copied into a new
		// CarModel and the promotion data is reloaded.
		if (resultCode==101&&data!=null){
			try{
				CarSerial carSerial = (CarSerial) data.getSerializableExtra("carserial");
				carModel1 = new CarModel();
				carModel1.setId(carSerial.getId());
				// Its logo stands in for the small picture that setvalues loads.
				carModel1.setAreaCode(carSerial.getArearCode());
				carModel1.setTitle(carSerial.getTitle());
				carModel1.setMoney(carSerial.getMoney());
				carModel1.setFirstSmallPic(carSerial.getLogo());
				getdata();
			}catch (Exception e){

			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 适配器
	 * 
	 */
	private class TuiguangGridviewAdapter extends BaseAdapter {
		/**
		 * Index of the highlighted cell, kept alongside the fragment's chooseposition.
		 */
		private int clickTemp = 0;
		
		 /**
		  * Updates both this index and chooseposition so the grid's highlight and the tier doPay
		  * sends always agree.
		  */
		 public void setSeclection(int position){  
	            clickTemp = position; 
	            chooseposition = position;
	        }  
		@Override
		public int getCount() {
			// Reads the fragment's daysList live, so after getdata replaces the list only
			// notifyDataSetChanged is needed.
			return daysList.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Items are not looked up through the adapter; callers use daysList with the position.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			// Inflates a fresh cell on every call instead of reusing convertView, so each cell is
			// rebuilt from current state.
			convertView = View.inflate(activity, R.layout.newcheyuantuijian_item,null);
			TextView tv_tianshu = (TextView) convertView.findViewById(R.id.tv_tianshu);
			RelativeLayout tianshulayout = (RelativeLayout)convertView.findViewById(R.id.tianshulayout);
			tv_tianshu.setText(daysList.get(position)+"人");
			// The selected cell gets the orange frame and text, and every other cell the grey
			// frame.
			if (clickTemp==position) {
				tianshulayout.setBackgroundResource(R.drawable.chengsechongzhikuang);
				tv_tianshu.setTextColor(Color.parseColor("#ff6600"));
			}else {
				tianshulayout.setBackgroundResource(R.drawable.huisechongzhikuang);
				tv_tianshu.setTextColor(Color.parseColor("#666666"));
			}

			return convertView;
		}



	}
}
