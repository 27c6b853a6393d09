/*
 * Lets the user create or edit a timed refresh job for a set of cars. The job holds a start date,
 * an end date, an update time and a set of weekdays, and is sent to the server with the chosen car
 * ids. A RecyclerView adapter draws a form at row 0 and a selectable car card on each later row.
 * The fragment pages cars in from publishCarList.json through getdata() and appends them to the
 * adapter. When a TimingModel is passed in, its car ids prefill tuijianidlist, mark matching cars
 * as chosen, and fill the form on its first bind. The row-0 holder is kept in viewHolder once
 * bound; showCarYears, getBetweenDay, showdata and tijiao all read or write it, so they depend on
 * row 0 having been bound first.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.fragment.SellCarFragment;
import com.bradadex.model.CarModel;
import com.bradadex.model.Paging;
import com.bradadex.model.StationModel;
import com.bradadex.model.TimingModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Acts as the XRecyclerView's LoadingListener, so the list's load-more gesture drives paging
 * through onRecyclerLoadMore; onRecyclerRefresh is empty.
 */
public class NewDefineUpdateFragment extends Fragment implements
		XRecyclerView.LoadingListener {
	/**
	 * Set only by the five-argument constructor; the no-argument constructor leaves it null.
	 * Toasts in the network callbacks use it.
	 */
	private Context context;
	private XRecyclerView car_list;
	/**
	 * Last Paging parsed from a response that had a "page" key; each such response replaces it. It
	 * stays null until one arrives, and while it is null onRecyclerLoadMore requests no further
	 * page.
	 */
	private Paging page = null;
	/**
	 * Row 0 holds a placeholder CarModel that is drawn as the form; rows from 1 onward hold
	 * fetched cars.
	 */
	NewCarSellAdapter adapter;
	CommonLoadingView commonLoadingView;
	private LinearLayout loadinglayout;//加载布局
	private LinearLayout bottomxiugailayout;//底部布局
	private RelativeLayout baocunxiugailayout;//保存并修改按钮
	private RelativeLayout deletelayout;//删除按钮
	/**
	 * Host activity used for dialogs, runOnUiThread, navigation and finish(); set only by the
	 * five-argument constructor.
	 */
	private Activity activity;
	/**
	 * Chinese weekday label of the start date as returned by getriqi, e.g. "周一". getBetweenDay
	 * matches it by exact string, so while it is still empty no branch there applies.
	 */
	private String today = "";
	/**
	 * Weekday check flags, all true by default so every day starts checked. tijiao sends a day
	 * only when its flag is true and its row was hidden by getBetweenDay.
	 */
	private boolean issunday = true;
	private boolean issatday = true;
	private boolean isfriday = true;
	private boolean isthursday = true;
	private boolean iswansday = true;
	private boolean istuesday = true;
	private boolean ismonday = true;
	/**
	 * True in natural-day mode. When false, tijiao leaves out Saturday and Sunday whatever
	 * issatday and issunday hold.
	 */
	private boolean isnatureday = true;
	/**
	 * Date parts of the chosen end and start dates, with months kept 1-based. Zero means not
	 * chosen yet, and getBetweenDay waits until the start parts and endyear are non-zero.
	 */
	private int endyear = 0;
	private int endmounth = 0;
	private int endday = 0;
	private int startyear = 0;
	private int startmounth = 0;
	private int startday = 0;
	/**
	 * Update time text, set by showdata or copied from the edited model on first bind, and
	 * restored into updatetime on later binds.
	 */
	private String time = "";//更新时间
	/**
	 * Chosen car ids as strings. It is filled from the edited model's carIds in onCreateView and
	 * toggled by taps on car cards; tijiao joins it into the carids parameter.
	 */
	private ArrayList<String> tuijianidlist = new ArrayList<String>();
	/**
	 * Car id string from the constructor. tijiao overwrites it with the joined tuijianidlist
	 * whenever that list is non-empty.
	 */
	private String tuijianid;//选中的车辆id
	/**
	 * 1-based page number sent as currPage; onRecyclerLoadMore is the only place that increments
	 * it.
	 */
	private int currentpage = 1;
	/**
	 * Becomes true on the first bind of row 0 in edit mode. Later binds then rebuild the form from
	 * the fields above instead of reading the model again, which keeps the user's edits.
	 */
	private boolean isloading = false;
	private int tempchoosenum;
	/**
	 * Leaves context, activity and model null, so the fragment starts in create mode.
	 */
	public NewDefineUpdateFragment() {
		super();
	}
	/**
	 * A null model means a new job is being created; a non-null model means that job is being
	 * edited, which adds the delete and save bar and prefills the form.
	 */
	public NewDefineUpdateFragment(Context context, Activity activity, String tuijianid,
								   int tempchoosenum,TimingModel model) {
		super();
		this.context = context;
		this.activity = activity;
		this.tuijianid = tuijianid;
		this.tempchoosenum = tempchoosenum;
		this.model = model;
	}

	/**
	 * Inflates the layout, wires the bottom save and delete buttons, sets up the vertical list and
	 * seeds the adapter. In edit mode it also parses the model's car ids and starts the first page
	 * request.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.dingshigengxinlayout,
				container, false);
		car_list = (XRecyclerView) view.findViewById(R.id.car_list);
		loadinglayout = (LinearLayout) view.findViewById(R.id.loadinglayout);//加载布局
		// 初始化
		commonLoadingView = new CommonLoadingView(activity, loadinglayout,
				R.anim.frame, "加载中,请稍后");
		bottomxiugailayout = (LinearLayout) view.findViewById(R.id.bottomxiugailayout);//底部修改和删除按钮布局
		baocunxiugailayout = (RelativeLayout) view.findViewById(R.id.baocunxiugailayout);//保存并修改布局
		deletelayout = (RelativeLayout) view.findViewById(R.id.deletelayout);//删除布局
		// The bottom save button runs the same tijiao as the submit row inside the form, so both
		// go through the same validation.
		baocunxiugailayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tijiao();
			}
		});
		deletelayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Delete asks for confirmation first. Only the OK button calls delete(); cancel
				// has a null listener and just closes the dialog.
				DialogHelper.Confirm(activity, R.string.dialog_tips,
						R.string.deletecar, R.string.dialog_ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								delete();
							}
						}, R.string.dialog_cancle, null);
			}
		});
		LinearLayoutManager manager = new LinearLayoutManager(activity);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		car_list.setLayoutManager(manager);
		car_list.setrefresh(true);//只刷新
		car_list.setLoadingListener(this);//刷新或者下拉，更新监听
		adapter = new NewCarSellAdapter(activity);
		car_list.setAdapter(adapter);
		car_list.setItemAnimator(new DefaultItemAnimator());
		// Create mode: only the placeholder row is added, and this branch requests no car page.
		if(model == null) {
			// The placeholder exists only so that position 0 is present; onBindViewHolder draws
			// that position as the form.
			CarModel carModel = new CarModel();
			adapter.addCar(carModel);
		}else{
			bottomxiugailayout.setVisibility(View.VISIBLE);
			if(loadinglayout!=null){
				commonLoadingView.show();
			}
			CarModel carModel = new CarModel();
			// The two-argument addCar always inserts at the front and skips the carIds matching,
			// so the placeholder is never marked as chosen.
			adapter.addCar(carModel,0);
			// carIds is expected in bracketed form, e.g. ["1","2"]: the first and last characters
			// are cut off, the rest is split on commas, and quotes are stripped, giving "1" and
			// "2". "[]" gives a single empty string. Any exception, such as a null carIds, is
			// swallowed and leaves the list as it was.
			try{
				String carids = model.getCarIds();//"[1,2]";
				String idscar = carids.substring(1, carids.length()-1);
				String[] idsstring = idscar.split(",");
				for(int i = 0;i<idsstring.length;i++){
					tuijianidlist.add(idsstring[i].replaceAll("\"", ""));
				}
			}catch (Exception e){}
			// The first page is fetched only in edit mode; the cars it returns are marked as
			// chosen inside addCar.
			getdata();
		}
		return view;
	}
	/**
	 * Sends the model's id, when there is one, together with the appmobile and apptoken values, as
	 * a GET to delTiming.json. The result is judged by the response's "message" field.
	 */
	private void delete(){
		Map maps = new HashMap();
		if(model!=null){
			maps.put("id", model.getId());
		}
		maps.put("appmobile", BradaDexApplication.appmobile);
		maps.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL
						+ "mobile/delTiming.json", maps, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						JsonObject jsonObj = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonObj != null) {
							// toString() on a JSON string keeps its quotes, so they are stripped
							// before the comparison with "success".
							if (jsonObj.has("message")) {
								final String pageinfo = jsonObj.get("message")
										.toString().replaceAll("\"", "");
								if (pageinfo.equals("success")) {
									try {
										// Toast and navigation are posted through runOnUiThread.
										// Any exception thrown while posting is swallowed.
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(
														context,
														"操作成功",
														Toast.LENGTH_SHORT)
														.show();
												Intent intent = new Intent();
												intent.setClass(activity,NewDefineControlActivity.class);
												activity.startActivity(intent);
												// On success it starts NewDefineControlActivity,
												// calls BradaDexApplication.remove() and finishes
												// the host activity, in that order.
												BradaDexApplication.remove();
												activity.finish();
											}
										});
									} catch (Exception e) {
									}
								} else {
									// Any other message value is appended to the failure toast as
									// it came from the server.
									try {
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(
														context,
														"操作失败" + pageinfo,
														Toast.LENGTH_SHORT)
														.show();
											}
										});
									} catch (Exception e) {
									}
								}
							}
						}
					}
					// A transport failure shows nothing to the user, and neither does a response
					// without "message".
					@Override
					public void executeFailure(String error) {
					}
					@Override
					public void executeSuccess() {

					}
				}, false);
	}
	/**
	 * 获取数据
	 */
	public void getdata() {
			// Requests one page of 20 cars at currentpage. A car list in the response is appended
			// to the adapter on the UI thread, and the loading state is cleared when the request
			// ends either way.
			Map<String, String> maps = new HashMap<String, String>();
			maps.put("currPage", "" + currentpage);
			maps.put("pageSize", "20");
			// The same map receives CustomerHttpClient's extra parameters before the request is
			// made.
			CustomerHttpClient.addExtraParams(maps);
			CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL
							+ "mobile/publishCarList.json", maps, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(final String response) {
							if (!TextUtils.isEmpty(response)) {
								final JsonObject jsonObj = JsonUtil
										.jsonToGoogleJsonObject(response);
								if (jsonObj != null) {
									// Every response that carries "page" replaces the paging info
									// that onRecyclerLoadMore compares against.
									if (jsonObj.has("page")) {
										final String pageinfo=jsonObj.get("page").toString();
										page = (Paging) JsonUtil.jsonToBean(
												pageinfo,
												Paging.class);
									}
									// Stations are loaded only while SellCarFragment's static
									// stationsList is empty, so whichever screen fills it first
									// supplies it for both. Each element of the JSON array is
									// itself parsed as a list of stations and then flattened into
									// that one list.
									if (jsonObj.has("stationsList")&& SellCarFragment.stationsList.size() == 0) {
										JsonArray arraystation = jsonObj.get("stationsList").getAsJsonArray();
										if (arraystation != null) {
											for (int i = 0; i < arraystation.size(); i++) {
												List<StationModel> listmod = (List<StationModel>) JsonUtil.jsonToList(arraystation.get(i).toString(), new TypeToken<List<StationModel>>() {
												}.getType());
												for (int j = 0; j < listmod.size(); j++) {
													StationModel mod3 = listmod.get(j);
													SellCarFragment.stationsList.add(mod3);
												}
											}
										}
									}
									// The car list is parsed on the callback's thread, then
									// appended on the UI thread. Each car goes through addCar, so
									// cars found in the edited model's carIds arrive already
									// marked as chosen.
									if (jsonObj.has("carList")) {
										String garrays = jsonObj.get("carList").toString();
										final List<CarModel> carList = (List<CarModel>) JsonUtil.jsonToList(garrays, new TypeToken<List<CarModel>>(){}.getType());
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												for (int i = 0; i < carList.size(); i++) {
													CarModel car = carList.get(i);
													adapter.addCar(car);
												}
												adapter.notifyDataSetChanged();
											}
										});
									}
								}
							}
						}
						// Both success and failure end with hideRefresh, which clears the loading
						// layout and the list's refresh and footer state.
						@Override
						public void executeSuccess() {
							hideRefresh();
						}
						@Override
						public void executeFailure(String error) {
							hideRefresh();
						}
					});

	}
	/**
	 * Holder of row 0, captured in onBindViewHolder. It is null until that row is bound, and the
	 * date, time and submit methods all dereference it.
	 */
	NewCarSellAdapter.ViewHolderdefine viewHolder;
	/**
	 * The timing job being edited, or null in create mode. Its carIds, endDate, time and weekDay
	 * fill the form on first bind.
	 */
	TimingModel model;
	/**
	 * 根据开始日期得到对应的星期
	 * @param day
	 * @return
	 */
	private String getriqi(String day) {
		// Returns today's weekday when day is null or fails to parse, because c keeps the current
		// time in both cases. SimpleDateFormat is lenient by default, so unpadded input such as
		// single-digit months and days still parses.
		Calendar c = Calendar.getInstance();
		if (day != null) {
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
			try {
				c.setTime(sdf2.parse(day));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Calendar numbers Sunday as 1 through Saturday as 7, so the 周一 default covers DAY_OF_WEEK
		// 2; the other six values are mapped below.
		String taday = "周一";
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			taday = "周日";
		} else if (c.get(Calendar.DAY_OF_WEEK) == 3) {
			taday = "周二";
		} else if (c.get(Calendar.DAY_OF_WEEK) == 4) {
			taday = "周三";
		} else if (c.get(Calendar.DAY_OF_WEEK) == 5) {
			taday = "周四";
		} else if (c.get(Calendar.DAY_OF_WEEK) == 6) {
			taday = "周五";
		} else if (c.get(Calendar.DAY_OF_WEEK) == 7) {
			taday = "周六";
		}
		return taday;
	}
	/**
	 * 显示对应的年月日 (1刷新开始时间 2刷新截至时间)
	 * @param daytype
	 */
	private void showCarYears(final int daytype) {
		// Dialog type 0 returns an int array of year, month and day. The month is stored as
		// 1-based, the same way the edit path stores Calendar.MONTH + 1, and getBetweenDay
		// subtracts 1 again. Case 1 sets the start and case 2 sets the end.
		Dialog dialog = DialogHelper.onCreateDialog(activity, 0,
				new ICallBack() {
					@Override
					public void executeNew(Object object, int diaType) {

					}
					@Override
					public void execute(Object object) {
						int[] times = (int[]) object;
						if (times != null) {
							String year = times[0] + "";
							String month = times[1] + "";
							String day = times[2] + "";
							// The date text has no zero padding, e.g. year-3-5, and tijiao sends
							// this text unchanged as startDate or endDate.
							String time = year + "-" + month + "-" + day;
							switch (daytype) {
								case 1:// 刷新开始时间
									viewHolder.starttime.setText(time);
									startyear = times[0];
									startmounth = times[1];
									startday = times[2];
									// The weekday label is recomputed only when the start date
									// changes, because getBetweenDay counts days forward from the
									// start weekday.
									today = getriqi(startyear + "-" + startmounth + "-"
											+ startday);
									// getBetweenDay is recomputed after either date changes, so
									// the hidden weekday rows always match the current range.
									getBetweenDay();
									break;
								case 2:// 刷新截止时间
									viewHolder.endtime.setText(time);
									endyear = times[0];
									endmounth = times[1];
									endday = times[2];
									getBetweenDay();
									break;
								default:
									break;
							}
						}
					}
				});
		dialog.show();
		// Runs after show() so the dialog's view tree is in place before the DatePicker is
		// searched for.
		DatePicker dp = DateUtil.findDatePicker((ViewGroup) dialog.getWindow().getDecorView());
		if (dp != null) {
			// 让日期选择器的列宽度按内容测量
			ViewGroup secondColumn = (ViewGroup) ((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(1);
			if (secondColumn != null) {
				secondColumn.measure(0, 0);
				secondColumn.getLayoutParams().width = secondColumn.getMeasuredWidth();
			}
			ViewGroup firstColumn = (ViewGroup) ((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(0);
			if (firstColumn != null) {
				firstColumn.measure(0, 0);
				firstColumn.getLayoutParams().width = firstColumn.getMeasuredWidth();
			}
		}
	}
	/**
	 * 计算两个日期相差多少天
	 */
	public void getBetweenDay() {
		try {
			// endmounth and endday are not checked. Until start and end are both set nothing
			// changes, and every row keeps its current visibility.
			if (startyear != 0 && startmounth != 0 && startday != 0
					&& endyear != 0) {
				// The stored 1-based months are turned into Calendar's 0-based months, and the
				// whole-day difference between the two dates is used.
				Calendar d1 = new GregorianCalendar();
				d1.set(startyear, startmounth - 1, startday);
				Calendar d2 = new GregorianCalendar();
				d2.set(endyear, endmounth - 1, endday);
				// Both calendars keep the time of day at which they were created, so the raw
				// difference can be a few milliseconds off, or an hour off across a DST change.
				// Rounding turns 23 or 25 hours into 1 day. Math.abs means an end before the start
				// gives the same count as the mirrored range.
				int days = (int) Math.abs(Math.round((d2.getTimeInMillis()
						- d1.getTimeInMillis()) / (24 * 60 * 60 * 1000.0)));
				if (days >= 0) {
					// Monday start: days 0 to 5 hide Monday plus the next days in turn, e.g. days
					// = 3 hides Monday to Thursday and leaves Friday to Sunday visible.
					if (today.equals("周一") && days == 0) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周一") && days == 1) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周一") && days == 2) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周一") && days == 3) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周一") && days == 4) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周一") && days == 5) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周一") && days > 5) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					}

					// Tuesday start: the range runs forward and wraps past Sunday, e.g. days = 5
					// covers Tuesday to Sunday, so only Monday stays visible.
					if (today.equals("周二") && days == 0) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周二") && days == 1) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周二") && days == 2) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周二") && days == 3) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周二") && days == 4) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周二") && days == 5) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周二") && days > 5) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					}

					// Wednesday start: days = 4 covers Wednesday to Sunday, and days = 5 wraps to
					// Monday, leaving only Tuesday visible.
					if (today.equals("周三") && days == 0) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周三") && days == 1) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周三") && days == 2) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周三") && days == 3) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周三") && days == 4) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周三") && days == 5) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周三") && days > 5) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					}

					if (today.equals("周三") && days == 0) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周三") && days == 1) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周三") && days == 2) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周三") && days == 3) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周三") && days == 4) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周三") && days == 5) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周三") && days > 5) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					}

					// Thursday start: days = 3 ends on Sunday, 4 wraps to Monday, and 5 reaches
					// Tuesday, leaving only Wednesday visible.
					if (today.equals("周四") && days == 0) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周四") && days == 1) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周四") && days == 2) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周四") && days == 3) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周四") && days == 4) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周四") && days == 5) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周四") && days > 5) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					}

					// Friday start: days = 2 ends on Sunday; each further day hides one more
					// weekday from Monday on, until days = 5 leaves only Thursday visible.
					if (today.equals("周五") && days == 0) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周五") && days == 1) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周五") && days == 2) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周五") && days == 3) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周五") && days == 4) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周五") && days == 5) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周五") && days > 5) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					}

					// Saturday start: days = 1 hides Saturday and Sunday; days = 5 reaches
					// Thursday, leaving only Friday visible.
					if (today.equals("周六") && days == 0) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.VISIBLE);
					} else if (today.equals("周六") && days == 1) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周六") && days == 2) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周六") && days == 3) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周六") && days == 4) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周六") && days == 5) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周六") && days > 5) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					}

					// Sunday start: days = 0 hides only Sunday; each further day hides the next
					// weekday from Monday on, until days = 5 leaves only Saturday visible.
					if (today.equals("周日") && days == 0) {
						viewHolder.mondayimg.setVisibility(View.VISIBLE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周日") && days == 1) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周日") && days == 2) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.VISIBLE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周日") && days == 3) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.VISIBLE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周日") && days == 4) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.VISIBLE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周日") && days == 5) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.VISIBLE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					} else if (today.equals("周日") && days > 5) {
						viewHolder.mondayimg.setVisibility(View.GONE);
						viewHolder.tuesdayimg.setVisibility(View.GONE);
						viewHolder.wansdayimg.setVisibility(View.GONE);
						viewHolder.thursdayimg.setVisibility(View.GONE);
						viewHolder.fridayimg.setVisibility(View.GONE);
						viewHolder.satdayimg.setVisibility(View.GONE);
						viewHolder.sundayimg.setVisibility(View.GONE);
					}
				}
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Dialog type 1 returns an int array whose first two values are joined with ":" and followed
	 * by ":59", e.g. 8 and 30 give 8:30:59. The result goes into the field time and into the
	 * update-time text, and tijiao sends the text.
	 */
	private void showdata(){
		final Dialog sdialog = DialogHelper.onCreateDialog(activity, 1,
				new ICallBack() {
					@Override
					public void executeNew(Object object, int diaType) {

					}

					@Override
					public void execute(Object object) {
						int[] times = (int[]) object;
						if (times != null) {
							String year = times[0] + "";
							String month = times[1] + "";
							String time = year + ":" + month + ":59";
							NewDefineUpdateFragment.this.time = time;
							viewHolder.updatetime.setText(time);
						}
					}
				});
		sdialog.show();
	}
	/**
	 * Checks the start, end and update-time texts in that order; the first empty one shows its
	 * toast and nothing is sent. After that it builds the weekday list, resolves the car ids and
	 * sends addtimingjob.json.
	 */
	private void tijiao(){
		if(TextUtils.isEmpty(viewHolder.starttime.getText().toString())){
			Toast.makeText(context,"请先输入开始时间",Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(viewHolder.endtime.getText().toString())){
			Toast.makeText(context,"请先输入结束日期",Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(viewHolder.updatetime.getText().toString())){
			Toast.makeText(context,"请先输入更新时间",Toast.LENGTH_SHORT).show();
		}else{
			// Days are appended in the order 1 to 6 and then 0 for Sunday. A day is included only
			// when its flag is true and getBetweenDay has hidden its row. Example: all flags true,
			// a Monday start and days = 1 give "1,2,", which is trimmed to "1,2".
			String weekday = "";
			if(ismonday){
				if(viewHolder.mondayimg.getVisibility() == View.GONE){
					weekday=weekday+"1"+",";
				}
			}
			if(istuesday){
				if(viewHolder.tuesdayimg.getVisibility() == View.GONE){
					weekday=weekday+"2"+",";
				}
			}
			if(iswansday){
				if(viewHolder.wansdayimg.getVisibility() == View.GONE){
					weekday=weekday+"3"+",";
				}
			}
			if(isthursday){
				if(viewHolder.thursdayimg.getVisibility() == View.GONE){
					weekday=weekday+"4"+",";
				}
			}
			if(isfriday){
				if(viewHolder.fridayimg.getVisibility() == View.GONE){
					weekday=weekday+"5"+",";
				}
			}
			// Saturday and Sunday are considered only in natural-day mode. In work-day mode their
			// rows are made invisible and they are never sent.
			if(isnatureday){//自然日才有周六周日
				if(issatday){
					if(viewHolder.satdayimg.getVisibility() == View.GONE){
						weekday=weekday+"6"+",";
					}
				}
				if(issunday){
					if(viewHolder.sundayimg.getVisibility() == View.GONE){
						weekday=weekday+"0"+",";
					}
				}
			}
			// An empty list means no checked day falls inside the range, so nothing is sent.
			if(TextUtils.isEmpty(weekday)){
				Toast.makeText(context,"请先选择需要更新的日期",Toast.LENGTH_SHORT).show();
			}else{
				weekday = weekday.substring(0,weekday.length()-1);
				Map maps = new HashMap();
				// When tuijianidlist has entries, tuijianid is rebuilt from them with a trailing
				// comma, e.g. "5,7,". When the list is empty, the constructor's value is used as
				// it is.
				if(tuijianidlist.size()>0){
					tuijianid="";
					for(int i =0;i<tuijianidlist.size();i++){
						tuijianid = tuijianid + tuijianidlist.get(i)+",";
					}
				}
				if(TextUtils.isEmpty(tuijianid)){
					Toast.makeText(context,"请先选择车辆",Toast.LENGTH_SHORT).show();
				}else{
					// The trailing comma is trimmed only in edit mode, and only when the value is
					// longer than one character. In create mode, carids keeps the comma, e.g.
					// "5,7,". Edit mode also adds the job's id, and that id is what tells the
					// server to update this job.
					if(model!=null){
						if(tuijianid.length()>1){
							tuijianid = tuijianid.substring(0,tuijianid.length()-1);
						}
						maps.put("id", model.getId());
					}
					maps.put("carids", tuijianid);
					maps.put("appmobile", BradaDexApplication.appmobile);
					maps.put("apptoken", BradaDexApplication.apptoken);
					maps.put("startDate", viewHolder.starttime.getText().toString());
					maps.put("endDate", viewHolder.endtime.getText().toString());
					maps.put("time", viewHolder.updatetime.getText().toString());
					// timingType is always "1" for jobs saved here.
					maps.put("timingType", "1");
					maps.put("weekDay", weekday);
					CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL
									+ "mobile/addtimingjob.json", maps, CustomerHttpClient.HttpMethod.GET,
							new CustomerHttpClient.HttpResultCallback() {
								@Override
								public void execute(String response) {
									JsonObject jsonObj = JsonUtil
											.jsonToGoogleJsonObject(response);
									if (jsonObj != null) {
										// Gson's toString() on a JSON boolean true gives "true". A
										// quoted string "true" would print with quotes and would
										// count as a failure.
										if (jsonObj.has("success")) {
											final String pageinfo = jsonObj.get("success")
													.toString();
											if (pageinfo.equals("true")) {
												try {
													activity.runOnUiThread(new Runnable() {
														@Override
														public void run() {
															Toast.makeText(
																	context,
																	"操作成功",
																	Toast.LENGTH_SHORT)
																	.show();
															Intent intent = new Intent();
															// On success, opens NewDefineControlActivity, calls
															// BradaDexApplication.remove() and finishes the
															// hosting activity. The order is the same as in
															// delete().
															intent.setClass(activity,NewDefineControlActivity.class);
															activity.startActivity(intent);
															BradaDexApplication.remove();
															activity.finish();
														}
													});
												} catch (Exception e) {
												}
											} else {
												// The raw "success" value is appended to the failure
												// toast.
												try {
													activity.runOnUiThread(new Runnable() {
														@Override
														public void run() {
															Toast.makeText(
																	context,
																	"操作失败" + pageinfo,
																	Toast.LENGTH_SHORT)
																	.show();
														}
													});
												} catch (Exception e) {
												}
											}
										}
									}
								}
								// A transport failure shows nothing, and neither does a response
								// without a "success" key.
								@Override
								public void executeFailure(String error) {
								}
								@Override
								public void executeSuccess() {

								}
							}, false);
				}
			}
		}

	}
	/**
	 * Every row uses the same layout, and visibility toggles turn it into the form at position 0
	 * or a car card elsewhere. Binding row 0 also publishes its holder to the fragment's
	 * viewHolder and sets up the date, time, weekday and submit controls.
	 */
	class NewCarSellAdapter extends RecyclerView.Adapter<NewCarSellAdapter.ViewHolderdefine> {
		/**
		 * Position 0 is always the placeholder form row, and fetched cars follow in arrival order.
		 */
		public Vector<CarModel> mModels = new Vector<CarModel>();
		Context context;

		public NewCarSellAdapter(Context context) {
			this.context=context;
		}

		/**
		 * Appends a car and marks it as chosen when its id appears in the edited model's carIds.
		 * Ids are compared as strings after quotes are stripped, e.g. for ["3","5"] a car whose id
		 * is 5 matches "5". It does not touch tuijianidlist, which onCreateView already filled
		 * from the same carIds.
		 */
		public void addCar(final CarModel model){
			if(NewDefineUpdateFragment.this.model!=null){
				String carids = NewDefineUpdateFragment.this.model.getCarIds();//"[1,2]";
				String idscar = carids.substring(1, carids.length()-1);
				// "[]" leaves an empty string, so no car is marked.
				if(!TextUtils.isEmpty(idscar)){
					String[] idsstring = idscar.split(",");
					for(int i = 0;i<idsstring.length;i++){
						String ids = idsstring[i].replaceAll("\"", "");
						if(("" + model.getId()).equals(ids)){
							model.setIschoose(true);
							break;
						}
					}
				}
			}
			mModels.add(model);
		}

		/**
		 * index is ignored; the model always goes to the front.
		 */
		public void addCar(final CarModel model,int index){
			mModels.add(0,model);
		}

		/**
		 * Linear scan of mModels that compares each car's getId() with the given car's using ==.
		 */
		public boolean isExisted(CarModel car){
			Iterator<CarModel> iter = mModels.iterator();
			while(iter.hasNext()){
				if(iter.next().getId() == car.getId())
					return true;
			}
			return false;
		}

		@Override
		public int getItemCount() {
			return mModels.size();
		}

		/**
		 * Rebinding rewires every listener. Row 0 is also re-filled from the model or from the
		 * fragment's fields, which is why each notifyDataSetChanged refreshes the form.
		 */
		@Override
		public void onBindViewHolder(final ViewHolderdefine holder, final int position) {
			if(position == 0){
				viewHolder = holder;
			}
			// The form row hides the car card and recommendation parts and shows the timing-job
			// form.
			if(position == 0){
				holder.definelayout.setVisibility(View.GONE);
				holder.tuijianlayout.setVisibility(View.GONE);
				holder.dingshirenwulayout.setVisibility(View.VISIBLE);
				holder.starttimelayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showCarYears(1);//开始日期
					}
				});
				holder.endtimeyoutla.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showCarYears(2);//截至日期
					}
				});
				holder.gengxinlayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showdata();
					}
				});
				// Natural-day mode: this option turns orange, rgb 255,102,0, and the work-day
				// option turns grey; the Saturday and Sunday rows are shown again.
				holder.ziranrilayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						isnatureday = true;
						holder. ziranritext.setTextColor(Color.rgb(255,102,0));
						holder. ziranriimg.setVisibility(View. VISIBLE);
						holder. gongzuoritext.setTextColor(Color.rgb(102,102,102));
						holder.gongzuoriimg.setVisibility(View.GONE);
						holder.satdaylayout.setVisibility(View.VISIBLE);
						holder. sundaylayout.setVisibility(View. VISIBLE);
					}
				});
				// Work-day mode: Saturday and Sunday become INVISIBLE rather than GONE, so they
				// keep their space and the row does not shift. tijiao then skips both days.
				holder.gongzuorilayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						isnatureday = false;
						holder. gongzuoritext.setTextColor(Color.rgb(255,102,0));
						holder. gongzuoriimg.setVisibility(View. VISIBLE);
						holder. ziranritext.setTextColor(Color.rgb(102,102,102));
						holder.ziranriimg.setVisibility(View.GONE);
						holder.satdaylayout.setVisibility(View.INVISIBLE);
						holder. sundaylayout.setVisibility(View. INVISIBLE);
					}
				});
				// Even an empty listener makes each of these rows clickable, so taps on them are
				// consumed and do nothing.
				holder.mondayimg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
				holder.tuesdayimg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
				holder.wansdayimg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
				holder.thursdayimg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
				holder.fridayimg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
				holder.satdayimg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
				holder.sundayimg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
				// Each weekday tap flips its flag. True goes with the danxuankuangxuanzhong
				// drawable and false with danxuankuangmoren, and the same pairing is used whenever
				// the form is restored.
				holder.mondaylayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(ismonday){
							ismonday = false;
							holder.monday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}else{
							ismonday = true;
							holder.monday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}
					}
				});
				holder.tuesdaylayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(istuesday){
							istuesday = false;
							holder.tuesday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}else{
							istuesday = true;
							holder.tuesday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}
					}
				});
				holder.wansdaylayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(iswansday){
							iswansday = false;
							holder.wansday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}else{
							iswansday = true;
							holder.wansday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}
					}
				});
				holder.thursdaylayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(isthursday){
							isthursday = false;
							holder.thursday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}else{
							isthursday = true;
							holder.thursday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}
					}
				});
				holder.fridaylayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(isfriday){
							isfriday = false;
							holder.friday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}else{
							isfriday = true;
							holder.friday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}
					}
				});
				holder.satdaylayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(issatday){
							issatday = false;
							holder.satday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}else{
							issatday = true;
							holder.satday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}
					}
				});
				holder.sundaylayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(issunday){
							issunday = false;
							holder.sunday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}else{
							issunday = true;
							holder.sunday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}
					}
				});
				// Submit row inside the form; it is hidden in edit mode, where the bottom save
				// button does the same job.
				holder.tijiaolayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tijiao();
					}
				});
				// Edit mode. The first bind loads the form from the model, and every later bind
				// rebuilds it from the fields so that edits survive rebinds caused by card taps
				// and paging.
				if(NewDefineUpdateFragment.this.model != null){
					holder.tijiaolayout.setVisibility(View.GONE);
					if(!isloading){
						isloading = true;
						// The start date is set to today rather than read from the model.
						// Calendar.MONTH is 0-based, so 1 is added to match the stored months.
						Calendar c = Calendar.getInstance();
						int year = c.get(Calendar.YEAR);
						int month = c.get(Calendar.MONTH);
						int day = c.get(Calendar.DAY_OF_MONTH);
						startyear = year;
						startmounth = month + 1;
						startday = day;
						holder.starttime.setText(startyear + "-" + startmounth
								+ "-" + startday);
						today = getriqi(startyear + "-" + startmounth + "-"
								+ startday);
						String endtimes = NewDefineUpdateFragment.this.model.getEndDate();
						holder.endtime.setText(endtimes);
						// endDate is split on "-", and the parts are parsed and the range applied
						// only when there are at least three of them.
						String[] rili = endtimes.split("-");
						if(rili.length>=3){
							endyear = Integer.parseInt(rili[0]);
							endmounth = Integer.parseInt(rili[1]);
							endday = Integer.parseInt(rili[2]);
							getBetweenDay();
						}
						time = NewDefineUpdateFragment.this.model.getTime();
						holder.updatetime.setText(time);
						// weekDay is expected in bracketed form, e.g. [1,3]. All flags are cleared
						// first, then each listed number sets its day again: 0 is Sunday and 1 to
						// 6 are Monday to Saturday. So [1,3] leaves only Monday and Wednesday
						// checked. Entries must match exactly, so one with a space would set
						// nothing. An empty weekDay keeps the defaults, with every day checked.
						String weekdays = NewDefineUpdateFragment.this.model.getWeekDay();
						if(!TextUtils.isEmpty(weekdays)){
							holder.monday.setBackgroundResource(R.drawable.danxuankuangmoren);
							ismonday = false;
							holder.tuesday.setBackgroundResource(R.drawable.danxuankuangmoren);
							istuesday = false;
							holder.wansday.setBackgroundResource(R.drawable.danxuankuangmoren);
							iswansday = false;
							holder.thursday.setBackgroundResource(R.drawable.danxuankuangmoren);
							isthursday = false;
							holder.friday.setBackgroundResource(R.drawable.danxuankuangmoren);
							isfriday = false;
							holder.satday.setBackgroundResource(R.drawable.danxuankuangmoren);
							issatday = false;
							holder.sunday.setBackgroundResource(R.drawable.danxuankuangmoren);
							issunday = false;
							String weekdaysstr = weekdays.substring(1, weekdays.length()-1);
							String[] weekdaysh = weekdaysstr.split(",");
							for(int h =0;h<weekdaysh.length;h++){
								if(weekdaysh[h].equals("0")){
									holder.sunday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
									issunday = true;
								}
								if(weekdaysh[h].equals("1")){
									holder.monday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
									ismonday = true;
								}
								if(weekdaysh[h].equals("2")){
									holder.tuesday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
									istuesday = true;
								}
								if(weekdaysh[h].equals("3")){
									holder.wansday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
									iswansday = true;
								}
								if(weekdaysh[h].equals("4")){
									holder.thursday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
									isthursday = true;
								}
								if(weekdaysh[h].equals("5")){
									holder.friday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
									isfriday = true;
								}
								if(weekdaysh[h].equals("6")){
									holder.satday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
									issatday = true;
								}
							}
						}
					}else{
						// The end text is rebuilt from the stored ints, so it is unpadded even if
						// the model's endDate was padded.
						holder.starttime.setText(startyear + "-" + startmounth
								+ "-" + startday);
						holder.endtime.setText(endyear + "-" + endmounth + "-" + endday);
						getBetweenDay();
						holder.updatetime.setText(time);
						if(issunday){
							holder.sunday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}else{
							holder.sunday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}
						if(ismonday){
							holder.monday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}else{
							holder.monday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}
						if(istuesday){
							holder.tuesday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}else{
							holder.tuesday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}
						if(iswansday){
							holder.wansday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}else{
							holder.wansday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}
						if(isthursday){
							holder.thursday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}else{
							holder.thursday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}
						if(isfriday){
							holder.friday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}else{
							holder.friday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}
						if(issatday){
							holder.satday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}else{
							holder.satday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}
					}
				}
			}else{
				// Car rows show the card and its selection control and hide the form.
				holder.definelayout.setVisibility(View.VISIBLE);
				holder.dingshirenwulayout.setVisibility(View.GONE);
				holder.piliangguanlilayout.setVisibility(View.VISIBLE);
			}
			// Row 0 also reaches this point with the placeholder CarModel, and any exception while
			// filling the card fields is swallowed by the try below.
			final CarModel model = mModels.get(position);

			if (model == null) {
				return;
			}
			try{
				// Price reads 面议 when it is empty, "0", "0.0" or already 面议; any other value gets
				// 万 appended.
				if(TextUtils.isEmpty(model.getMoney())||model.getMoney().equals("0")||model.getMoney().equals("面议")||model.getMoney().equals("0.0")){
					holder.price.setText("面议");
				} else {
					holder.price.setText(model.getMoney() + "万");
				}
				holder.liulangcount.setText("浏览" + model.getClickCount() + "次");
				holder.title.setText(model.getUsedate() + " " + model.getTitle());
				holder.publishaddress.setText(model.getJourney() + "万公里/库存" + model.getInStoreDays() + "天");
				// modifiedTime is handed to getstrTime as epoch milliseconds.
				holder.time.setText(getstrTime(model.getModifiedTime()));
				// A null picture gives a null Uri, which clears any image left over from a
				// recycled row.
				Uri uri = model.getFirstSmallPic() == null ? null : Uri.parse(model.getFirstSmallPic());
				holder.draweeView.setImageURI(uri);
				if (model.isIschoose()) {
					holder.piliangimg.setBackgroundResource(R.drawable.piliangguanli);
				} else {
					holder.piliangimg.setBackgroundResource(R.drawable.piliangguanliquxiao);
				}
				// Toggling selection flips the car's ischoose flag and its icon and adds or
				// removes the id string in tuijianidlist. remove(Object) takes out the first equal
				// entry.
				holder.piliangguanlilayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (model.isIschoose()) {
							holder.piliangimg.setBackgroundResource(R.drawable.piliangguanliquxiao);
							model.setIschoose(false);
							try {
								tuijianidlist.remove("" + model.getId());
							} catch (Exception e) {
							}
						} else {
							holder.piliangimg.setBackgroundResource(R.drawable.piliangguanli);
							model.setIschoose(true);
							try {
								tuijianidlist.add("" + model.getId());
							} catch (Exception e) {
							}

						}
						// notifyDataSetChanged rebinds every row, including the form, which then
						// restores itself from the fragment's fields.
						notifyDataSetChanged();
					}
				});
				// A tap anywhere on the card toggles the same selection state as the selection
				// control.
				holder.zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (model.isIschoose()) {
							model.setIschoose(false);
							holder.piliangimg.setBackgroundResource(R.drawable.piliangguanliquxiao);
							for (int i = 0; i < tuijianidlist.size(); i++) {
							}
							tuijianidlist.remove("" + model.getId());
						} else {
							holder.piliangimg.setBackgroundResource(R.drawable.piliangguanli);
							model.setIschoose(true);
							tuijianidlist.add("" + model.getId());
						}
						notifyDataSetChanged();
					}
				});
			}catch (Exception e){

			}
		}
		/**
		 * Formats epoch milliseconds with the default time zone as year-month-day
		 * hours:minutes:seconds.
		 */
		public String getstrTime(long carTime){
			Date date = new Date(carTime);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return sdf.format(date);
		}
		/**
		 * The same newcarselladapter layout is used for every row; onBindViewHolder chooses which
		 * parts to show.
		 */
		@Override
		public NewCarSellAdapter.ViewHolderdefine onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			View view = LayoutInflater.from(viewGroup.getContext())
					.inflate(
							R.layout.newcarselladapter,
							viewGroup, false);
			return new NewCarSellAdapter.ViewHolderdefine(view);
		}

		/**
		 * Holds views for both the form and the car card. The dayname ImageViews are check marks,
		 * the dayname-layout rows are tap targets, and the dayname-img RelativeLayouts are the
		 * rows that getBetweenDay hides.
		 */
		public class ViewHolderdefine extends RecyclerView.ViewHolder {
			private RelativeLayout bottomgongjulayout;
			private RelativeLayout dingshirenwulayout;
			private TextView starttime;
			private TextView endtime;
			private ImageView monday;
			private ImageView tuesday;
			private ImageView wansday;
			private ImageView thursday;
			private ImageView friday;
			private ImageView satday;
			private ImageView sunday;
			private TextView ziranritext;
			private ImageView ziranriimg;
			private TextView gongzuoritext;
			private ImageView gongzuoriimg;
			private RelativeLayout tuijianlayout;
			private TextView tuijianstation;
			private RelativeLayout tijiaolayout;
			private SimpleDraweeView draweeView;
			public TextView title;
			private TextView liulangcount;
			public TextView publishaddress;
			public TextView price;
			public TextView time;
			private RelativeLayout zuiwaichenglayout;
			private RelativeLayout piliangguanlilayout;
			private ImageView piliangimg;
			private LinearLayout definelayout;
			private TextView updatetime;
			private RelativeLayout gengxinlayout;
			private RelativeLayout mondaylayout;
			private RelativeLayout tuesdaylayout;
			private RelativeLayout wansdaylayout;
			private RelativeLayout thursdaylayout;
			private RelativeLayout fridaylayout;
			private RelativeLayout satdaylayout;
			private RelativeLayout sundaylayout;
			private RelativeLayout ziranrilayout;
			private RelativeLayout gongzuorilayout;
			private RelativeLayout endtimeyoutla;
			private RelativeLayout starttimelayout;
			/**
			 * These rows are GONE for weekdays inside the date range, and tijiao reads that
			 * visibility to decide which days to send.
			 */
			private RelativeLayout mondayimg;
			private RelativeLayout tuesdayimg;
			private RelativeLayout wansdayimg;
			private RelativeLayout thursdayimg;
			private RelativeLayout fridayimg;
			private RelativeLayout satdayimg;
			private RelativeLayout sundayimg;
			public ViewHolderdefine(View itemView) {
				super(itemView);
				draweeView = (SimpleDraweeView) itemView
						.findViewById(R.id.car_list_item_img);
				zuiwaichenglayout = (RelativeLayout) itemView.findViewById(R.id.zuiwaichenglayout);
				title = (TextView) itemView
						.findViewById(R.id.car_list_item_title);
				liulangcount = (TextView) itemView
						.findViewById(R.id.liulangcount);
				publishaddress = (TextView) itemView
						.findViewById(R.id.car_list_item_publishaddress);
				price = (TextView) itemView
						.findViewById(R.id.car_list_item_price);
				time = (TextView) itemView.findViewById(R.id.car_list_item_publishtime);
				piliangguanlilayout =(RelativeLayout)itemView.findViewById(R.id.piliangguanlilayout);
				piliangimg =(ImageView)itemView.findViewById(R.id.piliangimg);
				definelayout = (LinearLayout) itemView.findViewById(R.id.definelayout);
				// 定时任务表单（第0行）
				dingshirenwulayout = (RelativeLayout) itemView.findViewById(R.id.dingshirenwulayout);
				tuijianlayout = (RelativeLayout) itemView.findViewById(R.id.tuijianlayout);
				tijiaolayout = (RelativeLayout) itemView.findViewById(R.id.tijiaolayout);
				starttimelayout = (RelativeLayout) itemView.findViewById(R.id.starttimelayout);
				starttime = (TextView) itemView.findViewById(R.id.starttime);
				endtimeyoutla = (RelativeLayout) itemView.findViewById(R.id.endtimeyoutla);
				endtime = (TextView) itemView.findViewById(R.id.endtime);
				gengxinlayout = (RelativeLayout) itemView.findViewById(R.id.gengxinlayout);
				updatetime = (TextView) itemView.findViewById(R.id.updatetime);
				ziranrilayout = (RelativeLayout) itemView.findViewById(R.id.ziranrilayout);
				ziranritext = (TextView) itemView.findViewById(R.id.ziranritext);
				ziranriimg = (ImageView) itemView.findViewById(R.id.ziranriimg);
				gongzuorilayout = (RelativeLayout) itemView.findViewById(R.id.gongzuorilayout);
				gongzuoritext = (TextView) itemView.findViewById(R.id.gongzuoritext);
				gongzuoriimg = (ImageView) itemView.findViewById(R.id.gongzuoriimg);
				mondaylayout = (RelativeLayout) itemView.findViewById(R.id.mondaylayout);
				monday = (ImageView) itemView.findViewById(R.id.monday);
				mondayimg = (RelativeLayout) itemView.findViewById(R.id.mondayimg);
				tuesdaylayout = (RelativeLayout) itemView.findViewById(R.id.tuesdaylayout);
				tuesday = (ImageView) itemView.findViewById(R.id.tuesday);
				tuesdayimg = (RelativeLayout) itemView.findViewById(R.id.tuesdayimg);
				wansdaylayout = (RelativeLayout) itemView.findViewById(R.id.wansdaylayout);
				wansday = (ImageView) itemView.findViewById(R.id.wansday);
				wansdayimg = (RelativeLayout) itemView.findViewById(R.id.wansdayimg);
				thursdaylayout = (RelativeLayout) itemView.findViewById(R.id.thursdaylayout);
				thursday = (ImageView) itemView.findViewById(R.id.thursday);
				thursdayimg = (RelativeLayout) itemView.findViewById(R.id.thursdayimg);
				fridaylayout = (RelativeLayout) itemView.findViewById(R.id.fridaylayout);
				friday = (ImageView) itemView.findViewById(R.id.friday);
				fridayimg = (RelativeLayout) itemView.findViewById(R.id.fridayimg);
				satdaylayout = (RelativeLayout) itemView.findViewById(R.id.satdaylayout);
				satday = (ImageView) itemView.findViewById(R.id.satday);
				satdayimg = (RelativeLayout) itemView.findViewById(R.id.satdayimg);
				sundaylayout = (RelativeLayout) itemView.findViewById(R.id.sundaylayout);
				sunday = (ImageView) itemView.findViewById(R.id.sunday);
				sundayimg = (RelativeLayout) itemView.findViewById(R.id.sundayimg);
			}
		}
	}

	/**
	 * Loads the next page only while the car count is below page.getTotal(). The placeholder row
	 * is not counted. Example: a total of 40 with 21 rows (placeholder plus 20 cars) fetches
	 * page 2.
	 */
	@Override
	public void onRecyclerLoadMore() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With no paging info yet, only the loading state is cleared.
				if (page == null) {
					hideRefresh();
				}
				if (page != null
						&& adapter.getItemCount() - 1 < page.getTotal()) {
					// currentpage is advanced before the request, so it stays advanced even if the
					// request then fails.
					currentpage++;
					getdata();
				} else {
					hideRefresh();
				}

			}
		});
	}

	/**
	 * Pull-to-refresh is empty; existing rows are kept and no request is made.
	 */
	@Override
	public void onRecyclerRefresh() {

	}

	/**
	 * Runs on the UI thread. It empties and hides the loading layout, ends the list's refresh
	 * state, hides the footer and rebinds all rows, which also refreshes the form at row 0.
	 */
	private void hideRefresh() {
		activity.runOnUiThread(new Runnable() {
			@Override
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
}
