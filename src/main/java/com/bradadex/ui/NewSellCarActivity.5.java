package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.sharesdk.framework.ShareSDK;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarSellAdapter;
import com.bradadex.listener.ChooseListener;
import com.bradadex.listener.SellCarListener;
import com.bradadex.listener.TuiJianListener;
import com.bradadex.listener.TuijianNewListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSerial;
import com.bradadex.model.SellCarModel;
import com.bradadex.model.StationModel;
import com.bradadex.model.TuijianModel;
import com.bradadex.model.UpdateModel;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemParam;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewSellCarActivity extends BaseActivity implements
		XRecyclerView.LoadingListener, SellCarListener, ChooseListener, View.OnClickListener,
		TuiJianListener,TuijianNewListener {

	private NewCarSellAdapter adapter;
	CommonLoadingView commonLoadingView;

	private String fenxiangmiaosu = "";

	private TextView tvPifa;
	private ImageView ivPifa;
	private TextView tvZaishou;
	private ImageView ivZaishou;
	protected boolean isshowpaixu = false;
	RelativeLayout paixu_choose_layout, price_choose_layout,
			carage_choose_layout, brand_choose_layout;


	LinearLayout brand_choose_secind_layout, brand_choose_last_layout;

	private RelativeLayout rl_task_manager;
	private TextView tv_task_manage;
	private ImageView logistics_close1;
	private ImageView logistics_close2;
	private String tuijianid="";
	protected boolean isshowbrand;
	protected boolean isshowprice;
	protected boolean isshowcarage;
	private LinearLayout loadinglayout;
	private TextView txt_car_paixu;
	private ImageView downarrow1; 
	private ImageView imgKuCun; 
	private TextView tvKuCun; 
	MyHandler handler;
	private RelativeLayout carbanklayout;
	private RelativeLayout huiyuangolayout;
	private RelativeLayout yikoujiahuiyuan;
	private RelativeLayout huiyuancanclelayout;
	private RelativeLayout huabibuzulayout;
	private RelativeLayout huabiquerenlayout;
	private RelativeLayout huabicanclelayout;
	private RelativeLayout huiyuanumengban;
	private RelativeLayout provebanklayout;
	private RelativeLayout zidontuijian;
	private RelativeLayout locallayout;
	private RelativeLayout quanguolayout;
	private RelativeLayout buylayout;
	private RelativeLayout ignorelayout;
	private RelativeLayout newsellcartuijiandialog;
	private RelativeLayout duotulayout;
	private CarModel carbankmodel;
	private boolean isinit;
	private RelativeLayout mengdiansharelayout;
	private RelativeLayout bottomlayout;
	private RelativeLayout piliangbottom;
	private LinearLayout newshare_common;
	Animation translaterightin;
	Animation translaterightout;
	private int cost;
	/**
	 * Pages are counted from 1. Every tab, sort or filter change sets this back to 1.
	 */
	private int currPage = 1;
	ArrayList<UpdateModel> tuijianModellist;
	private String newstate;
	private String stitle;
	/**
	 * This list is static, so it is shared by every instance of this activity and outlives each
	 * one. tuijian() resets and re-marks its choose flags on every call.
	 */
	public static List<StationModel> stationsList = new ArrayList<StationModel>();
	
	private boolean ispifa;
	private String stocksort;
	int bigType;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_pifa:
			tvPifa.setTextColor(Color.parseColor("#ff6600"));
			ivPifa.setVisibility(View.VISIBLE);

			tvZaishou.setTextColor(Color.parseColor("#333333"));
			ivZaishou.setVisibility(View.GONE);
			// ispifa is set before getdata() runs. currPage is reset so the other tab starts from
			// its first page.
			ispifa=true;
			if (loadinglayout != null) {
				loadinglayout.setVisibility(View.VISIBLE);
				commonLoadingView.show();
			}
			currPage=1;
			getdata();
			break;
		case R.id.rl_zaishou:
			tvPifa.setTextColor(Color.parseColor("#333333"));
			ivPifa.setVisibility(View.GONE);

			tvZaishou.setTextColor(Color.parseColor("#ff6600"));
			ivZaishou.setVisibility(View.VISIBLE);
			ispifa=false;
			if (loadinglayout != null) {
				loadinglayout.setVisibility(View.VISIBLE);
				commonLoadingView.show();
			}
			currPage=1;
			getdata();
			break;
		case R.id.rl_share_car:
			// ShareSDK is initialised at most once per activity instance. isinit guards both share
			// entry points, here and in mengdiansharelayout.
			if(!isinit) {
				ShareSDK.initSDK(NewSellCarActivity.this);
				isinit = true;
			}
			newshare_common.setVisibility(View.VISIBLE);
			break;
		case R.id.rl_task_manager:
			// while in batch mode this button cancels it, otherwise it opens the task manager
			if(tv_task_manage.getText().toString().equals("\u53d6\u6d88\u6279\u91cf")){
				piliangbottom.setVisibility(View.GONE);
				piliangbottom.startAnimation(translaterightout);
				tv_task_manage.setText("\u4efb\u52a1\u7ba1\u7406");
				bottomlayout.setVisibility(View.VISIBLE);
				bottomlayout.startAnimation(translaterightin);
				adapter.setpiliang(false);
				
			}else {
				startActivity(new Intent(activity, TaskManageActivity.class));
			}
			break;
		case R.id.logistics_close1:

			carbanklayout.setVisibility(View.GONE);
			break;
		case R.id.locallayout:
			locallayout.setSelected(true);
			quanguolayout.setSelected(false);
			// The second argument is 0 for locallayout and 1 for quanguolayout. Nothing is fetched
			// until carbankmodel is set.
			if(carbankmodel!=null) {
				getbank(carbankmodel,0);
			}
			break;
		case R.id.quanguolayout:
			locallayout.setSelected(false);
			quanguolayout.setSelected(true);
			if(carbankmodel!=null) {
				getbank(carbankmodel,1);
			}
			break;
		case R.id.provebanklayout:
			// The panel is hidden before the activity starts. Any exception while starting it is
			// swallowed, so the user sees nothing.
			try{
			carbanklayout.setVisibility(View.GONE);
			Intent jianbaointent = new Intent(NewSellCarActivity.this,TouFangGuangGaoActivity.class);
			jianbaointent.putExtra("carmodel",carbankmodel);
			startActivity(jianbaointent);
			}catch (Exception e){

			}
			break;
		case R.id.huiyuanumengban:
			yikoujiahuiyuan.setVisibility(View.GONE);
			break;
		case R.id.huabicanclelayout:
			huabibuzulayout.setVisibility(View.GONE);
			break;
		case R.id.huabiquerenlayout:
			new BaseActivity();
			BaseActivity.census(398);
			huabibuzulayout.setVisibility(View.GONE);
			Intent yewu = new Intent(NewSellCarActivity.this,NewHuabiChargeActivity.class);
			Bundle bundle = new Bundle();
			
			// String concatenation turns a null realname into the text "null".
			bundle.putString("name", ""+NewMyInfoActivity2.realname);
			yewu.putExtras(bundle);
			startActivity(yewu);
			break;
		case R.id.tv_kucun:
			isshowpaixu=false;
			paixu_choose_layout.setVisibility(View.INVISIBLE);
			isshowprice=false;
			price_choose_layout.setVisibility(View.INVISIBLE);
			isshowcarage=false;
			carage_choose_layout.setVisibility(View.INVISIBLE);
			isshowbrand=false;
			brand_choose_layout.setVisibility(View.INVISIBLE);
			brand_choose_secind_layout.setVisibility(View.INVISIBLE);
			brand_choose_last_layout.setVisibility(View.INVISIBLE);
			// toggles the stock sort order between descending and ascending
			if(TextUtils.isEmpty(stocksort)){
				stocksort="desc";
				imgKuCun.setImageResource(R.drawable.sale_nav_icon1);
				tvKuCun.setText("\u5e93\u5b58\u8fdc");
			}else if(stocksort.equals("desc")){
				stocksort="asc";
				imgKuCun.setImageResource(R.drawable.sale_nav_icon2);
				tvKuCun.setText("\u5e93\u5b58\u8fd1");
			}else if(stocksort.equals("asc")){
				imgKuCun.setImageResource(R.drawable.sale_nav_icon1);
				tvKuCun.setText("\u5e93\u5b58\u8fdc");
				stocksort="desc";
			}
			if (loadinglayout != null) {
				commonLoadingView.show();
			}
			// The sort change restarts from page 1 and clears the adapter, so old rows are not
			// mixed with the re-sorted ones.
			currPage=1;
			adapter.clearAll();
			getdata();
			break;
		case R.id.huiyuancanclelayout:
			yikoujiahuiyuan.setVisibility(View.GONE);
			break;
		case R.id.buylayout:
			newsellcartuijiandialog.setVisibility(View.GONE);
			tobuypackage();
			break;
		case R.id.ignorelayout:
			newsellcartuijiandialog.setVisibility(View.GONE);
			ignore();
			break;
		case R.id.logistics_close2:
			newsellcartuijiandialog.setVisibility(View.GONE);
			break;
		case R.id.huiyuangolayout:
			BaseActivity.census(315);
			Intent intent10 = new Intent();
            intent10.setClass(NewSellCarActivity.this, VipTroduceDetailActivity.class);
            intent10.putExtra("tag", "\u4e00\u53e3\u4ef7\u8f66\u6e90");
			intent10.putExtra("position",0);
			intent10.putExtra("type",315);
			startActivity(intent10);
			yikoujiahuiyuan.setVisibility(View.GONE);
			break;
		case R.id.zidontuijian:
			UpdateManagerNormalPopWindow vipChargePopWindow = null;
			// Closing the popup always calls getTuijianInfo(), whatever the user did in it.
			vipChargePopWindow = new UpdateManagerNormalPopWindow(NewSellCarActivity.this,tuijianModellist,newstate,stitle);
			vipChargePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					getTuijianInfo();
				}});
			vipChargePopWindow.setTuijian();
			vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			vipChargePopWindow
					.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			vipChargePopWindow.setFocusable(true);
			vipChargePopWindow.showAtLocation(findViewById(R.id.sellcarlayout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.duotulayout:
			Intent i = new Intent();
			i.setClass(NewSellCarActivity.this, NewChooseCarActivity.class);
			i.putExtra("fenxiangmiaosu",fenxiangmiaosu);
			startActivity(i);
			break;
		case R.id.mengdiansharelayout:
			if(!isinit) {
				ShareSDK.initSDK(NewSellCarActivity.this);
				isinit = true;
			}
			newshare_common.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void tuijian(int cost, String id) {
		// cost is only stored here. tuijianid is sent as the car id to recommendCar.
		this.cost=cost;
		recommendCar(tuijianid, id);
	}
	
	@Override
	public void tuijianlongtime(int cost, String id) {
		try {
			this.cost=cost;
			// tuijianid is sent as the car ids and the callback's id as the station. Any exception
			// thrown while building or sending the request is swallowed.
			recommendCarLongTime(tuijianid, id,"4");
		} catch (Exception e) {
		}
		
	}
	
	private void recommendCarLongTime(final String carid, final String stations,final String isfree) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("carids", carid);
		params.put("station", stations);
		params.put("isFree", isfree);
		params.put("updateswitch", "0");
		CustomerHttpClient.execute(NewSellCarActivity.this, "https://www.usedcars.example//mobile/savelongtermNew.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void execute(String result) {
				// An empty result, or a reply without a "message" key, shows nothing to the user.
				if (!TextUtils.isEmpty(result)) {
					JsonObject jsonObject = JsonUtil
							.jsonToGoogleJsonObject(result);
					if(jsonObject.has("message")) {
						// message is read with its JSON quotes, so contains() is used instead of
						// equals(). Any reply that has a message without "success" leads to the
						// recharge dialog.
						if ((jsonObject.get("message") + "").contains("success")) {
							// The toast and the dialog are posted through runOnUiThread. It runs
							// them at once if the caller is already on the UI thread.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									showToast("\u5df2\u4e3a\u60a8\u5f00\u542f\u63a8\u8350!", 1);
								}
							});
						} else {
							// not enough balance: offer to pay the missing amount
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Gson renders a JSON string with its quotes, so they are
									// stripped. For example, "\"20\"" becomes 20. If "recharge" is
									// missing, get() returns null and the text becomes "null".
									final String recharge = ("" + jsonObject.get("recharge")).replaceAll("\"", "");
									AlertDialog dialog = new AlertDialog.Builder(NewSellCarActivity.this, 5)
											.setTitle("\u63d0\u793a")
											.setMessage("\u60a8\u7684\u534e\u5e01\u4f59\u989d\u4e0d\u8db3\uff0c\u9700\u8981\u5145" + recharge + "\u534e\u5e01")
											.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
												}
											})
											.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													// orderId is read from the same response when the
													// button is tapped. A missing key gives the string
													// "null".
													final String orderid = ("" + jsonObject.get("orderId")).replaceAll("\"", "");
													Intent intent = new Intent(activity, NewCashPayActivity.class);
													intent.putExtra("cost", recharge);
													intent.putExtra("typeId", orderid);
													intent.putExtra("huabi", "0");
													intent.putExtra("childType", "longterm");
													intent.putExtra("type", "12");
													intent.putExtra("losttargetname", "");
													intent.putExtra("targetname", "com.bradadex.ui.CarPifaActivity");
													startActivity(intent);
												}
											})
											.create();
									dialog.show();
								}
							});
						}
					}
				}
			}
			@Override
			public void executeSuccess() {
				
			}
			@Override
			public void executeFailure(String fail) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showToast("\u5f00\u542f\u63a8\u8350\u5931\u8d25", 1);

					}
				});
			}
		});
	
	}
	
	/**
	 * Runs on the UI thread. First every station in the shared stationsList is set to "0". Then a
	 * station is set to "1" only when an entry in stationsLists has choose "1" and the same id.
	 * Ids are compared as strings. An entry's getId() is only called once its choose is "1".
	 */
	@Override
 	public void tuijian(String id , List<TuijianModel> stationsLists , final int type) {
 		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < stationsList.size(); i++) {
					stationsList.get(i).setChoose("0");
				}
			
				// mark the stations that are chosen in the given list
				for (int i = 0; i < stationsLists.size();i++) {
					for (int j = 0; j < stationsList.size(); j++) {
						if (!TextUtils.isEmpty(stationsLists.get(i).getChoose()) && stationsLists.get(i).getChoose().equals("1") 
								&& stationsLists.get(i).getId().equals(""+stationsList.get(j).getId())) {
							stationsList.get(j).setChoose("1");
						
						}
					}
				}
				// A type of exactly 1 means not long-term, and any other value means long-term.
				// The static flag is set before the popup is built.
				if (type==1){
					TuijianPopWindow.setIsLongTime(false); 		
				}else {
					TuijianPopWindow.setIsLongTime(true); 		
				}
 				TuijianPopWindow vipChargePopWindow = new TuijianPopWindow("" , NewSellCarActivity.this,stationsList,NewSellCarActivity.this,1);
 		 		vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
 	 			vipChargePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
 	 			vipChargePopWindow.setFocusable(true);
 	 			vipChargePopWindow.showAtLocation(findViewById(R.id.sellcarlayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
 	}
	
	

	@Override
	public void doItempaixu(String paixu) {
		// Filter callbacks only post a message. The handler does the work, and the what value
		// chooses the action.
		Message msg = handler.obtainMessage(222222, paixu);
		handler.sendMessage(msg);
	}

	@Override
	public void doItemprice(String price) {
		Message msg = handler.obtainMessage(333333, price);
		handler.sendMessage(msg);
	}

	@Override
	public void doItemcarage(String carage) {
		Message msg = handler.obtainMessage(444444, carage);
		handler.sendMessage(msg);
	}

	@Override
	public void doItembrand_first(CarSerial carserial, int arg2,
			List<CarSerial> source_list) {
		Message msg = handler.obtainMessage(555555, 1, 1, carserial);
		handler.sendMessage(msg);
	}

	@Override
	public void doItembrand_first(CarSerial carserial) {

	}

	@Override
	public void doItemcity(SystemParam code) {
	}

	@Override
	public void doItemcity2(SystemParam shenfeng, SystemParam shi) {
	}

	@Override
	public void doItemcityWeizhang(WeizhangProvince code, WeizhangCity city) {
	}

	@Override
	public void deleteone(String carId) {

	}

	@Override
	public void canceldelete(String carId) {
	}

	@Override
	public void doItembrand_last(String carserial, String carserial1,
			String carserial2, int arg2) {
		// arg2 is passed as both arg1 and arg2. The three parts are joined with "-", so "a", "b",
		// "c" becomes "a-b-c". A null part becomes "null".
		Message msg = handler.obtainMessage(5555551, arg2, arg2, carserial+"-"+carserial1+"-"+carserial2);
		handler.sendMessage(msg);
	}

	@Override
	public void doItembrand_finish(String carserial, String carserial1,
			String carserial2) {
		Message msg = handler.obtainMessage(882888, carserial+"-"+carserial1+"-"+carserial2);
		handler.sendMessage(msg);
	}

	@Override
	public void doItemallbrand() {
		handler.sendEmptyMessage(777777);
	}
	
	@Override
	public void dpItembrand(String brand) {
		Message msg = handler.obtainMessage(888888, brand);
		handler.sendMessage(msg);
	
	}

	@Override
	public void dpItembrand(String brand, String brand1) {
		
	}

	@Override
	public void doItembrand_Second(String brand) {
		
	}

	@Override
	public void deletesellcar(SellCarModel carModel) {
		
	}

	@Override
	public void deleteuser(String position, User contactsModel) {
		
	}

	@Override
	public void adduser(String position, User contactsModel) {
		
	}

	@Override
	public void addone(String position) {
		
	}

	/**
	 * Filters the list by car type, or closes the other filter panels.
	 * @param paixu the chosen car type label
	 */
	public void getdatabypaixu(String paixu) {
		// paixu must not be null. For this first label, the other filter panels are hidden,
		// nothing is reloaded, and bigType is left as it is.
		if (paixu.equals("\u5173\u95ed")) {
			isshowbrand=false;
			brand_choose_layout.setVisibility(View.INVISIBLE);
			brand_choose_secind_layout.setVisibility(View.INVISIBLE);
			brand_choose_last_layout.setVisibility(View.INVISIBLE);
			isshowprice=false;
			price_choose_layout.setVisibility(View.INVISIBLE);
			isshowcarage=false;
			carage_choose_layout.setVisibility(View.INVISIBLE);
		} else {
			// Each known label maps to a fixed bigType from 0 to 10. An unrecognised label falls
			// back to 0, the same as the first label in this chain.
			if (paixu.equals("\u4e0d\u9650")) {
				bigType = 0;
			} else if (paixu.equals("\u8f7f\u8f66")) {
				bigType = 1;
				txt_car_paixu.setText("\u8f7f\u8f66");
			} else  if (paixu.equals("\u5ba2\u8f66")) {
				bigType = 2;
				txt_car_paixu.setText("\u5ba2\u8f66");
			} else  if (paixu.equals("\u8d27\u8f66")) {
				bigType = 3;
				txt_car_paixu.setText("\u8d27\u8f66");
			} else  if (paixu.equals("\u76ae\u5361")) {
				bigType = 4;
				txt_car_paixu.setText("\u76ae\u5361");
			} else  if (paixu.equals("\u6469\u6258\u8f66")) {
				bigType = 5;
				txt_car_paixu.setText("\u6469\u6258\u8f66");
			} else  if (paixu.equals("\u5de5\u7a0b\u8f66")) {
				bigType = 6;
				txt_car_paixu.setText("\u5de5\u7a0b\u8f66");
			} else  if (paixu.equals("SUV\u8d8a\u91ce\u8f66")) {
				bigType = 7;
				txt_car_paixu.setText("SUV\u8d8a\u91ce\u8f66");
			} else  if (paixu.equals("\u8dd1\u8f66")) {
				bigType = 8;
				txt_car_paixu.setText("\u8dd1\u8f66");
			} else  if (paixu.equals("\u5546\u52a1\u8f66")) {
				bigType = 9;
				txt_car_paixu.setText("\u5546\u52a1\u8f66");
			} else  if (paixu.equals("\u9762\u5305\u8f66")) {
				bigType = 10;
				txt_car_paixu.setText("\u9762\u5305\u8f66");
			} else {
				bigType = 0;
			}

			// For bigType 0 the header goes back to its generic text and the arrow is shown. Any
			// chosen type hides the arrow and keeps the type's label.
			if (bigType == 0) {
				txt_car_paixu.setText("\u8f66\u578b");
				downarrow1.setVisibility(View.VISIBLE);
			}else {
				downarrow1.setVisibility(View.GONE);
			}
			if (loadinglayout!=null) {
				commonLoadingView.show();
			}
			// Every filter change restarts from page 1 and empties the adapter before fetching.
			// Without this, new results would be appended to the old ones.
			currPage=1;
			adapter.clearAll();
			getdata();
		}
	}
}
