package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarSellAdapter;
import com.bradadex.fragment.dialogfragment.LongRecommendDialogFragment;
import com.bradadex.listener.ChooseListener;
import com.bradadex.listener.SellCarListener;
import com.bradadex.listener.TuiJianListener;
import com.bradadex.listener.TuijianNewListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.Paging;
import com.bradadex.model.StationModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewSellCarActivity extends BaseActivity implements XRecyclerView.LoadingListener,SellCarListener,ChooseListener,View.OnClickListener,TuiJianListener,TuijianNewListener {
	private XRecyclerView car_list;

	private LinearLayout loadinglayout;
	private NewCarSellAdapter adapter;
	private RelativeLayout nodata;
	private ArrayList<String> carIds = new ArrayList<String>();
	private boolean isrefresh = false;
	private int currPage = 1;
	
	private Paging page = null;
	private TextView totalcar;
	private RelativeLayout locallayout, quanguolayout;

	private RelativeLayout bottomlayout,dingshibottom;

	private RelativeLayout chengjiao_popwindow;

	private TextView righttext;

	private String tuijianid = "";

	private RelativeLayout vinmashuru;
	private EditText vinmashuru11;
	private int bianjiposition = -1;

	KeyboardView keyboardView;

	private TextView choosenum,dingshichoosenum;

	public static List<StationModel> stationsList = new ArrayList<StationModel>();
	MyAdapter myadapter;
	private ListView zhandianlistview;
	String title, beginPrice, endPrice, beginTime, endTime;
	private int tempchoosenum;
	private String stocksort;
	private boolean ispifa;
	private RelativeLayout yikoujiahuiyuan;
	private boolean islongtime;
	int bigType;
	
	public void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			if (bigType != 0) {
				params.put("bigType", String.valueOf(bigType));
			}
			if (!title.equals("")) {
				params.put("title", String.valueOf(title));
			}
			// beginPrice is always sent; a missing value or "0" is sent as 0.
			if(beginPrice != null && !beginPrice.equals("0")){
				params.put("beginPrice", String.valueOf(beginPrice));
			}else{
				params.put("beginPrice", String.valueOf(0));
			}
			
			// These default bounds (1000000, 1990, 2020) are treated as "no limit" and are left
			// out of the request.
			if(endPrice != null && !endPrice.equals("1000000")){
				params.put("endPrice", String.valueOf(endPrice));
			}
			if(beginTime != null && !beginTime.equals("1990")){
				params.put("beginTime", String.valueOf(beginTime));
			}
			if(ispifa == true){
				params.put("flag", "pf");
			}
			if(endTime != null && !endTime.equals("2020")){
				params.put("endTime", String.valueOf(endTime));
			}
			params.put("currPage", String.valueOf(currPage));
			params.put("from", "app");
			params.put("pageSize", "25");
			params.put("stocksort", stocksort);
			// Extra params must be added before execute so they go out with this request.
			CustomerHttpClient.addExtraParams(params);
			CustomerHttpClient.execute(context,
					"https://www.bradadex.com/mobile/publishCarList.json", params,
					CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@SuppressWarnings("unchecked")
						@Override
						public void execute(String results) {
							if (!TextUtils.isEmpty(results)) {
								JsonObject jsonobject = JsonUtil
										.jsonToGoogleJsonObject(results);
								if (jsonobject!=null) {
									
									// The id list is taken from the response only while carIds is
									// empty, so later pages and refreshes keep the selection built
									// up through bianji position 8.
									if (jsonobject.has("carids")&&carIds.size()<=0) {
										// The array arrives as JSON text, e.g. ["12","34"]. The
										// quotes are removed, the brackets cut off and the rest
										// split on commas, giving "12" and "34". The length check
										// skips an empty "[]".
										String carids = jsonobject.get("carids") + "";
										if (!TextUtils.isEmpty(carids)&&carids.length()>2) {
											carids = carids.replaceAll("\"", "");
											String[] regtemp = carids.substring(1,carids.length()-1).split(",");
											for (int i = 0; i < regtemp.length; i++) {
												carIds.add(regtemp[i].trim());
											}
										}
									}
									
									if (jsonobject.has("page")) {
										String pageinfo = jsonobject.get("page")+"";
										page = (Paging) JsonUtil.jsonToBean(pageinfo, Paging.class);
										// The next request asks for the page the server reports as
										// next, so load-more continues from here.
										currPage = page.getNextpage();
										if (page!=null) {
											runOnUiThread(new Runnable() {
												public void run() {
													
													totalcar.setText(page.getTotal()+"");
													// 25 is the page size sent in the request, so a
													// smaller total means everything fits on one page.
													if (page.getTotal()<25) {
														car_list.setrefresh(true);
													}
												}
											});
											
										}
									}
								
									if (jsonobject.has("tab")&&jsonobject.get("tab")!=null) {
										
									
										// Any "1" anywhere in the tab value's text counts as
										// long-time mode.
										if (jsonobject.get("tab").toString().contains("1")) {

											islongtime = true;

										}else {
											islongtime = false;
										}
										
									}
									
									// stationsList is static, so it is filled only once and is
									// shared by every instance of this screen. Each array element
									// is parsed as a list of its own.
									if (jsonobject.has("stationsList")&&stationsList.size()==0) {
										JsonArray stationsEle = jsonobject.get("stationsList").getAsJsonArray();
										if (stationsEle!=null) {
											for (int i = 0; i < stationsEle.size(); i++) {
												JsonElement obj = stationsEle.get(i);
													List<StationModel> list = (List<StationModel>) JsonUtil.jsonToList(obj.toString(),new TypeToken<List<StationModel>>() {}.getType());
													for (int j = 0; j < list.size(); j++) {
														stationsList.add(list.get(j));
													}
											}
										}
										if (stationsList.size()>0) {
											myadapter = new MyAdapter(context);
											zhandianlistview.setAdapter(myadapter);
										}

									}
	
									if (jsonobject.has("carList")) {
										
										String carlist = jsonobject.get(
												"carList").toString();
										final List<CarModel> carList = (List<CarModel>) JsonUtil
												.jsonToList(
														carlist,
														new TypeToken<List<CarModel>>() {
														}.getType());
										
										runOnUiThread(new Runnable() {
											public void run() {
												// The empty view shows only when this response is
												// empty and the adapter also holds nothing, so an
												// empty later page keeps the loaded cars.
												if (carList != null
														&& carList.size() <= 0 && adapter!=null
														&& adapter.getItemCount() <= 0) {
													car_list.setVisibility(View.GONE);
													nodata.setVisibility(View.VISIBLE);
													bottomlayout.setVisibility(View.GONE);
												} else {
													car_list.setVisibility(View.VISIBLE);
													nodata.setVisibility(View.GONE);
													// The bottom bar comes back only while the right
													// text shows this label and the timed bar is hidden.
													if(righttext.getText().toString().equals("定时管理") && dingshibottom.getVisibility() == View.GONE){
														bottomlayout.setVisibility(View.VISIBLE);
													}
												}
											}
										});
										runOnUiThread(new Runnable() {
											public void run() {
												// On refresh the old items are cleared first. The
												// cars are then walked from last to first, and each
												// is passed with its own index in this page.
												if (isrefresh) {
													adapter.clearAll();
													for (int i = carList.size()-1; i >=0; i--) {
														CarModel car  = carList.get(i);
														adapter.addCar(car,i);
													}
												} else {
													for (int i = 0; i < carList.size(); i++) {
														CarModel car  = carList.get(i);
														adapter.addCar(car);
													}
												}
											}
										});
										
										// The recommend dialog appears at most once per screen and
										// never in wholesale mode. It receives the car's position
										// within the current page.
										if(!TextUtils.isEmpty(mLongRecommendDes) && !ispifa && !isShowRecommend){
											for (int i = 0; i < carList.size(); i++) {
												if (mCarId.equals(carList.get(i).getId() + "")){
													isShowRecommend = true;
													LongRecommendDialogFragment longRecommendDialogFragment = new LongRecommendDialogFragment(mLongRecommendDes, i);
													longRecommendDialogFragment.setOnSureListener(new LongRecommendDialogFragment.onSureListener() {
														@Override
														public void onSure(int position) {
															bianji(position,mCarId);
														}
													});
													longRecommendDialogFragment.show(getFragmentManager(), "LongRecommendDialogFragment");
												}
											}
										}

									}
								
									
								}
							}
						}

						@Override
						public void executeSuccess() {
						 // Success and failure both end the spinner, so the list never stays in a
						 // loading state.
						 hideRefresh();
						}

						@Override
						public void executeFailure(String message) {
						 hideRefresh();
						}

					});
		}
	}

	private String mCarId,mLongRecommendDes;
	private boolean isShowRecommend;

	public void hidebutton() {
		Intent i = new Intent("com.bradadex.showbutton");
		i.putExtra("show", false);
		activity.sendBroadcast(i);
	}

	/**
	 * Posted to the UI thread because the HTTP callbacks call it.
	 */
	private void hideRefresh() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
				car_list.refreshComplete();
				car_list.footerView.hide();
				adapter.notifyDataSetChanged();
			}
		});
	
	}

	@Override
	public void onRecyclerRefresh() {
		 // A refresh restarts at page 1 and sets isrefresh so the results replace the list instead
		 // of being appended.
		 isrefresh = true;
		 currPage = 1;
		 getdata();
	}
	@Override
	public void onRecyclerLoadMore() {
		if (page == null) {
			 hideRefresh();
		}
		isrefresh = false;
		// More is fetched only once a page has been received and the next page is not past the
		// last one. Otherwise the footer is simply closed.
		if (page != null && currPage <= page.getLastpage()) {
			 getdata();
		} else {
			hideRefresh();
		}
	}


	@Override
	public void bianji(int position, String carid) {
		if (position == 9) {
			yikoujiahuiyuan.setVisibility(View.VISIBLE);
		}else if (position == -1) {
		
				try {
					
					locallayout.setSelected(true);
					quanguolayout.setSelected(false);
					// Parse or index failures are silently ignored, so nothing happens.
					CarModel model = adapter.mModels.get(Integer.parseInt(carid));
					getbank(model,0);
				} catch (Exception e) {
				}
				
			
		}else if (position == -2) {
				
			try {
				CarModel model = adapter.mModels.get(Integer.parseInt(carid));
				Intent jianbaointent = new Intent(NewSellCarActivity.this,TouFangGuangGaoActivity.class);
				jianbaointent.putExtra("carmodel", model);
				jianbaointent.putExtra("type", "1");
				startActivity(jianbaointent);
			} catch (Exception e) {
				
			}
			
				
		}else if (position == 0) {// 推荐
			tuijianid = carid;
			TuijianPopWindowNew vipChargePopWindow = new TuijianPopWindowNew(this,this,tuijianid);
			vipChargePopWindow.register(this);
			vipChargePopWindow.registers(this);
			vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			vipChargePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			vipChargePopWindow.setFocusable(true);
			vipChargePopWindow.showAtLocation(findViewById(R.id.sellcarlayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}else if (position == 1) {// 购买置顶
			tuijianid = carid;
				getTaocanList(carid);
			

		}else if (position == 2) {// 编辑
			Intent intent1 = new Intent(context,NewFabuCarActivity.class);
			intent1.putExtra("carid", carid);
			intent1.putExtra("isbianji", true);
			startActivity(intent1);
			// The list closes after opening the editor.
			finish();
		}else if (position == 3) {// 确认交易
			tuijianid = carid;
			chengjiao_popwindow.setVisibility(View.VISIBLE);
		}else if (position == 4) {// 删除
			tuijianid = carid;
				// tuijianid is read when OK is pressed, so a later bianji call before that changes
				// which car is deleted.
				DialogHelper.Confirm(this, R.string.dialog_tips, R.string.deletecar, R.string.dialog_ok, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										delCar(tuijianid);
									}
								}, R.string.dialog_cancle, null);
		}else if (position == 5) {// 点击VIN码
			String[] tempreg = carid.split(",");
			if (tempreg!=null) {
				tuijianid = tempreg[0];
				keyboardView.setVisibility(View.VISIBLE);
				vinmashuru.setVisibility(View.VISIBLE);
				// The VIN is upper-cased. bianjiposition keeps its old value if the third field is
				// missing or not a number.
				if (tempreg.length>=2&&!TextUtils.isEmpty(tempreg[1])) {
					vinmashuru11.setText(tempreg[1].toUpperCase());
				}
				if (tempreg.length>=3&&!TextUtils.isEmpty(tempreg[2])) {
					try {
						bianjiposition = Integer.parseInt(tempreg[2]);
					} catch (Exception e) {
						
					}
				}
				
			}
		}else if (position == 6) {// vin码上下架
			final String[] tempreg = carid.split(",");
			if (tempreg!=null) {
				// A first field of "1" passes false for the given index; anything else passes
				// true.
				if (tempreg[0].equals("1")) {
					if (tempreg.length>=2&&!TextUtils.isEmpty(tempreg[1])) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								adapter.setvinportadd(Integer.parseInt(tempreg[1]),false);
							}
						});
						
					}
				}else {
					if (tempreg.length>=2&&!TextUtils.isEmpty(tempreg[1])) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								adapter.setvinportadd(Integer.parseInt(tempreg[1]),true);
							}
						});
					}
				}
			}
		}else if (position == 7) {// 选中数量
			final String count = carid;
			runOnUiThread(new Runnable() {
				public void run() {
					choosenum.setText("选中"+count+"辆");
					dingshichoosenum.setText("选中"+count+"辆");
					try {
						tempchoosenum =  Integer.parseInt(count);
					} catch (Exception e) {
						
					}
				}
			});
		}else if (position == 8) {// 修改选中
			if (!TextUtils.isEmpty(carid)) {// ID,true
				String[] reg = carid.split(",");
				if (reg!=null&&reg.length==2) {
					String modifyid = reg[0];
					if (Boolean.parseBoolean(reg[1])) {
						if (carIds!=null) {
							// Adding does not check for an existing entry, so the same id can
							// appear twice.
							carIds.add(modifyid);
						}
					}else {
						if (carIds!=null) {
							for (int i = 0; i < carIds.size(); i++) {
								// Only the first matching entry is removed. Entries are trimmed
								// before comparing.
								if (carIds.get(i).trim().equals(modifyid)) {
									carIds.remove(i);
									break;
								}
							}
						}
					}
				}
			}
			runOnUiThread(new Runnable() {
				public void run() {
					// The counter shows the size of carIds after the change.
					choosenum.setText("选中"+carIds.size()+"辆");
					dingshichoosenum.setText("选中"+carIds.size()+"辆");
					try {
						tempchoosenum =  carIds.size();
					} catch (Exception e) {
						
					}
				}
			});

		}
		
	}

}
