/*
 * Builds and edits a timed recommendation job for cars. Row 0 of a RecyclerView is a form for
 * start and end dates, an update time, weekday checkboxes and recommended stations, and every
 * later row is a car the user can tick. With a TimingModel the fragment runs in edit mode: it
 * fetches car pages from publishCarList.json, prefills the form once from the model and shows a
 * bottom bar to save or delete; without one, only the form row is added here. The form holder is
 * captured when row 0 binds, and the date dialogs, the span check, the station picker and the
 * submit all work through it, so row 0 must be bound before they run. Submitting sends the checked
 * weekdays that fall inside the date span, the ticked car ids and the picked station ids to
 * addtimingjob.json, with station choices drawn from the static SellCarFragment.stationsList.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Implements the XRecyclerView loading callbacks so reaching the end of the car list can fetch the
 * next page. The fields below are shared state between the form row's listeners, the dialogs and
 * the network callbacks, all acting on this one instance.
 */
public class NewDefineTuijianFragment extends Fragment implements XRecyclerView.LoadingListener {
	/**
	 * List whose first row is the form and whose later rows are cars; paging is driven through its
	 * load-more callback.
	 */
	private XRecyclerView car_list;
	/**
	 * Owns mModels, the rows shown; index 0 holds a blank CarModel placeholder that sits behind
	 * the form.
	 */
	NewCarSellAdapter adapter;
	/**
	 * Holder of row 0, set in onBindViewHolder when position 0 binds and null until then; every
	 * form read or write in this class goes through it.
	 */
	NewCarSellAdapter.ViewHolderdefinetuijian viewHolder;

	/**
	 * Overlay holding the station picker list; the form's station row shows it, and its confirm or
	 * cancel button hides it.
	 */
	private RelativeLayout tuijian_popwindowpiliang;// 遮罩
	CommonLoadingView commonLoadingView;
	// 底部修改删除布局
	private LinearLayout bottomxiugailayout;
	/**
	 * Save button of the edit-mode bottom bar; it runs the same submit as the form's own button,
	 * which is hidden in edit mode.
	 */
	private RelativeLayout baocunxiugailayout;
	/**
	 * Delete button of the bottom bar; it asks for confirmation before calling delete().
	 */
	private RelativeLayout deletelayout;
	private RelativeLayout mengbanlayout;
	private ListView zhandianlistview;
	private TextView huabizhi, quding, tuijianquxiao;
	MyAdapter myadapter;
	private LinearLayout loadinglayout;
	private Paging page = null;
	private Context context;
	/**
	 * Weekday label of the start date as returned by getriqi; getBetweenDay matches it against the
	 * seven labels, so while it is empty no overlay changes.
	 */
	private String today = "";
	/**
	 * Weekday checkbox flags, all checked by default; tijiao sends a day only when its flag is
	 * true and the date span covers that day.
	 */
	private boolean issunday = true;
	private boolean issatday = true;
	private boolean isfriday = true;
	private boolean isthursday = true;
	private boolean iswansday = true;
	private boolean istuesday = true;
	private boolean ismonday = true;
	/**
	 * True in natural-day mode, false in working-day mode; in working-day mode tijiao skips
	 * Saturday and Sunday whatever their flags say.
	 */
	private boolean isnatureday = true;
	/**
	 * End date parts with a 1-based month; 0 means not chosen yet, and getBetweenDay does nothing
	 * while endyear is 0.
	 */
	private int endyear = 0;// 结束年份
	private int endmounth = 0;// 结束月分
	private int endday = 0;// 结束日子
	/**
	 * Start date parts with a 1-based month; getBetweenDay returns early while any of them is 0.
	 */
	private int startyear = 0;// 开始年份
	private int startmounth = 0;// 开始月分
	private int startday = 0;// 开始日子
	/**
	 * Update time text from the time dialog or the model; it is written back into the form when
	 * row 0 rebinds in edit mode.
	 */
	private String time = "";
	private Activity activity;
	/**
	 * Car ids sent as carids; the constructor value is used only when no car is ticked, otherwise
	 * tijiao rebuilds it from tuijianidlist.
	 */
	private String tuijianid;
	private int tempchoosenum;
	/**
	 * Ids of ticked cars as strings; seeded from the model's carIds in edit mode and kept in step
	 * with each car's ischoose flag by the row tap handlers.
	 */
	private ArrayList<String> tuijianidlist = new ArrayList<String>();
	/**
	 * Comma-joined ids of the picked stations, such as 5,9; tijiao refuses to submit while this is
	 * empty.
	 */
	private String stationids = "";
	/**
	 * Names of the picked stations, kept so the form row can show them again after it rebinds.
	 */
	private String stationnames = "";
	TimingModel model;
	/**
	 * Page number requested by getdata; it starts at 1 and only load-more advances it.
	 */
	private int currentpage = 1;
	/**
	 * Set once the edit-mode prefill has run, so later binds of row 0 restore the form from the
	 * fields instead of copying the model over the user's changes.
	 */
	private boolean isloading = false;

	/**
	 * Empty constructor used by the framework when it recreates the fragment; it leaves context,
	 * activity and model null.
	 */
	public NewDefineTuijianFragment() {

	}

	/**
	 * Takes the context and host activity used for dialogs, toasts and UI-thread posts, the preset
	 * car ids, and the job to edit; a null model means a new job.
	 */
	public NewDefineTuijianFragment(Context context, Activity activity, String tuijianid, int tempchoosenum,
			TimingModel model) {
		super();
		this.context = context;
		this.activity = activity;
		this.tuijianid = tuijianid;
		this.tempchoosenum = tempchoosenum;
		this.model = model;
	}

	/**
	 * Reports the page to the Umeng analytics session; any exception from the call is caught and
	 * ignored.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			MobclickAgent.onResume(getActivity());
		} catch (Exception e) {

		}
	}

	/**
	 * Closes the analytics page session opened in onResume; exceptions are ignored here too.
	 */
	@Override
	public void onPause() {
		super.onPause();
		try {
			MobclickAgent.onPause(getActivity());
		} catch (Exception e) {

		}
	}

	/**
	 * Inflates the screen, wires the bottom bar and the list, and seeds the form row. In edit mode
	 * it starts the first car-page request before the picker overlay is wired. The overlay's
	 * confirm handler writes into the form holder, so it relies on row 0 having bound by the time
	 * the user taps it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater.inflate(R.layout.dingshigengxinlayout, container, false);
		car_list = (XRecyclerView) v.findViewById(R.id.car_list);
		loadinglayout = (LinearLayout) v.findViewById(R.id.loadinglayout);
		// Loading animation placed in loadinglayout; hideRefresh empties and hides that layout
		// when a request ends.
		commonLoadingView = new CommonLoadingView(activity, loadinglayout, R.anim.frame, "加载中,请稍后");
		bottomxiugailayout = (LinearLayout) v.findViewById(R.id.bottomxiugailayout);
		baocunxiugailayout = (RelativeLayout) v.findViewById(R.id.baocunxiugailayout);
		deletelayout = (RelativeLayout) v.findViewById(R.id.deletelayout);
		baocunxiugailayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tijiao();

			}
		});
		// Delete goes through a confirm dialog; the cancel button is given no listener.
		deletelayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogHelper.Confirm(activity, R.string.dialog_tips, R.string.deletecar, R.string.dialog_ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								delete();
							}
						}, R.string.dialog_cancle, null);

			}
		});
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		car_list.setLayoutManager(linearLayoutManager);
		// Enables the list's refresh support and routes its refresh and load-more callbacks to
		// this fragment.
		car_list.setrefresh(true);
		car_list.setLoadingListener(this);
		adapter = new NewCarSellAdapter(activity);
		car_list.setAdapter(adapter);
		car_list.setItemAnimator(new DefaultItemAnimator());
		
		// Create mode: a blank CarModel becomes row 0 so the form has a slot, and no car page is
		// requested here.
		if (model == null) {
			adapter.addCar(new CarModel());
		} else {
			// Edit mode: the bottom save/delete bar and the loading animation show while the first
			// page loads.
			bottomxiugailayout.setVisibility(View.VISIBLE);
			if (loadinglayout != null) {
				commonLoadingView.show();
			}
			// The placeholder goes to the head through the two-argument addCar, which skips the
			// carIds matching done by the one-argument form.
			adapter.addCar(new CarModel(), 0);
			try {
				// carIds is a bracketed list of quoted ids: the first and last characters are cut,
				// the rest is split on commas and the quotes are removed, so ["12","34"] yields 12
				// and 34. A null or malformed value throws, the exception is swallowed and the
				// list keeps whatever was added before.
				String carIds = model.getCarIds();
				String substring = carIds.substring(1, carIds.length() - 1);
				String[] split = substring.split(",");
				for (int i = 0; i < split.length; i++) {
					String replaceAll = split[i].replaceAll("\"", "");
					tuijianidlist.add(replaceAll);
				}
			} catch (Exception e) {
			}
			// Fetches page 1; addCar pre-ticks each returned car whose id appears in carIds.
			getdata();
		}

		// 批量发布
		tuijian_popwindowpiliang = (RelativeLayout) v.findViewById(R.id.tuijian_popwindowpiliang);
		mengbanlayout = (RelativeLayout) tuijian_popwindowpiliang.findViewById(R.id.mengbanlayout);
		// The empty listener makes the mask clickable, so taps on it are consumed by the mask
		// itself.
		mengbanlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		zhandianlistview = (ListView) tuijian_popwindowpiliang.findViewById(R.id.zhandianlistview);
		huabizhi = (TextView) tuijian_popwindowpiliang.findViewById(R.id.huabizhi);
		quding = (TextView) tuijian_popwindowpiliang.findViewById(R.id.quding);
		// Built at this point, so its selection map covers only the stations already in the shared
		// list; stations added later have no entry and read as unselected.
		myadapter = new MyAdapter(context);
		zhandianlistview.setAdapter(myadapter);
		quding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Collects names and ids of every station whose index is marked TRUE, in list
				// order. Names are joined with two spaces for display, and ids with commas with
				// the trailing comma cut. For example, indices 0 and 2 with ids 5 and 9 give
				// stationids 5,9. Choosing none leaves stationids empty, which tijiao rejects.
				String nnames = "";
				for (int i = 0; i < SellCarFragment.stationsList.size(); i++) {
					if (Boolean.TRUE.equals(myadapter.isSelected.get(i))) {
						nnames = nnames + SellCarFragment.stationsList.get(i).getName() + "  ";
					}
				}
				stationnames = nnames;
				viewHolder.tuijianstation.setText(nnames);
				stationids = "";
				for (int i = 0; i < SellCarFragment.stationsList.size(); i++) {
					if (Boolean.TRUE.equals(myadapter.isSelected.get(i))) {
						stationids = stationids + SellCarFragment.stationsList.get(i).getId() + ",";
					}
				}
				if(stationids.endsWith(",")){
					stationids = stationids.substring(0, stationids.length()-1);
				}
				// Closes the picker. The cancel button below closes it too but keeps the earlier
				// stationids and names.
				tuijian_popwindowpiliang.setVisibility(View.GONE);

			}
		});
		tuijianquxiao = (TextView) tuijian_popwindowpiliang.findViewById(R.id.tuijianquxiao);
		tuijianquxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tuijian_popwindowpiliang.setVisibility(View.GONE);
			}
		});

		return v;
	}

	/**
	 * Deletes the job being edited by calling delTiming.json with its id and the application's
	 * mobile and token values; without a model no id is sent.
	 */
	private void delete() {
		Map<String, String> map = new HashMap<String, String>();
		if (model != null) {
			map.put("id", model.getId());
		}
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/delTiming.json", map, HttpMethod.GET,
				new HttpResultCallback() {

					@Override
					public void execute(String content) {

						// Only a JSON object carrying message is handled. The value's quotes are
						// stripped and the result is compared with success, and any other value is
						// shown after the failure text. Unparseable content, and requests reported
						// through executeFailure, show nothing.
						JsonObject jo = JsonUtil.jsonToGoogleJsonObject(content);
						if (jo != null && jo.has("message")) {
							final String pageinfo = jo.get("message").toString().replaceAll("\"", "");
							boolean success = pageinfo.equals("success");
							try {
								if (success) {
									// The toast and navigation touch views, so they are posted to
									// the UI thread.
									activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {

											Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
											Intent intent = new Intent();
											intent.setClass(activity, NewDefineControlActivity.class);
											activity.startActivity(intent);
											BradaDexApplication.remove();
											// On success the control list is opened,
											// BradaDexApplication.remove() runs and this screen
											// closes.
											activity.finish();
										}
									});
								} else {
									activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {

											Toast.makeText(context, "操作失败" + pageinfo, Toast.LENGTH_SHORT).show();

										}
									});
								}
							} catch (Exception e) {

							}
						}

					}

					@Override
					public void executeFailure(String info) {

					}

					@Override
					public void executeSuccess() {

					}
				}, false);

	}

	/**
	 * Requests one page of 20 cars for currentpage, stores the paging info, fills the shared
	 * station list the first time, and appends the cars on the UI thread. Both completion
	 * callbacks call hideRefresh, so the loading view and the load-more footer close whether the
	 * request succeeds or fails.
	 */
	public void getdata() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("currPage", currentpage + "");
		map.put("pageSize", "20");
		CustomerHttpClient.addExtraParams(map);
		CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL + "mobile/publishCarList.json", map, HttpMethod.GET, new HttpResultCallback() {

			@Override
			public void execute(String content) {
				if (!TextUtils.isEmpty(content)) {

					final JsonObject jo = JsonUtil.jsonToGoogleJsonObject(content);
					if (jo != null) {
						if (jo.has("page")) {
							String strpage = jo.get("page").toString();
							// page feeds onRecyclerLoadMore's check of loaded cars against the
							// server total.
							page = (Paging) JsonUtil.jsonToBean(strpage, Paging.class);
						}
						if (jo.has("stationsList")) {
							// The static station list is filled only while it is empty, so the
							// first response that carries stations fills it and later pages or
							// screens reuse it. Each element of the stationsList array is itself
							// parsed as a list of StationModel and flattened into the shared list.
							if (SellCarFragment.stationsList.size() == 0) {
								JsonArray stationsList = jo.get("stationsList").getAsJsonArray();
								if (stationsList != null) {
									for (int i = 0; i < stationsList.size(); i++) {
										java.lang.reflect.Type type = new TypeToken<List<StationModel>>() {
										}.getType();
										List<StationModel> fromJson = JsonUtil.jsonToList(stationsList.get(i).toString(), type);
										for (int k = 0; k < fromJson.size(); k++) {
											SellCarFragment.stationsList.add(fromJson.get(k));
										}
									}
								}
							}
						}

						if (jo.has("carList")) {
							String carList = jo.get("carList").toString();
							java.lang.reflect.Type type = new TypeToken<List<CarModel>>() {
							}.getType();
							// Parsing happens in the callback and only the adapter change is
							// posted to the UI thread. Cars are appended in server order after the
							// existing rows, with no check for duplicates.
							final List<CarModel> fromJson = JsonUtil.jsonToList(carList, type);
							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									for (int i = 0; i < fromJson.size(); i++) {
										CarModel carModel = fromJson.get(i);
										adapter.addCar(carModel);
									}
									adapter.notifyDataSetChanged();
								}
							});
						}

					}
				}
			}

			@Override
			public void executeSuccess() {
				hideRefresh();

			}

			@Override
			public void executeFailure(String info) {
				hideRefresh();

			}
		});

	}

	/**
	 * Maps a yyyy-MM-dd date to its weekday label for getBetweenDay; SimpleDateFormat also accepts
	 * the unpadded year-month-day strings the callers build. A null string keeps the current date,
	 * and an unparseable one prints the stack trace and keeps it too. Calendar numbers Sunday as 1
	 * through Saturday as 7, so 3 gives 周二 and 1 gives 周日; each value from 1 to 7 is then set by
	 * its own check below.
	 */
	private String getriqi(String strTime) {
		Calendar c = Calendar.getInstance();
		if (strTime != null) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			try {
				c.setTime(simpleDateFormat.parse(strTime));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String ritime = "";
		if (c.get(Calendar.DAY_OF_WEEK) == 3) {
			ritime = "周二";
		} else
			ritime = "周一";

		if (c.get(Calendar.DAY_OF_WEEK) == 4) {
			ritime = "周三";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 5) {
			ritime = "周四";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 6) {
			ritime = "周五";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 7) {
			ritime = "周六";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			ritime = "周日";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 2) {
			ritime = "周一";
		}
		return ritime;
	}

	/**
	 * Opens the date dialog: type 1 sets the start date, type 2 the end date, and any other type
	 * ignores the pick. The callback receives {year, month, day}, with the month treated as
	 * 1-based because getBetweenDay subtracts one, and writes it into the form as an unpadded
	 * y-m-d string.
	 */
	private void showCarYears(final int type) {
		final Dialog dialog = DialogHelper.onCreateDialog(activity, 0, new ICallBack() {

			@Override
			public void execute(Object object) {
				int[] year = (int[]) object;
				if (year != null) {
					String yearstr = year[0] + "";
					String mstr = year[1] + "";
					String dstr = year[2] + "";
					String chosendate = yearstr + "-" + mstr + "-" + dstr;
					if (type == 1) {
						viewHolder.starttime.setText(chosendate);
						startyear = year[0];
						startmounth = year[1];
						startday = year[2];
						// today must be updated before getBetweenDay runs, so the overlays count
						// from the new start weekday.
						today = getriqi(startyear + "-" + startmounth + "-" + startday);
						getBetweenDay();
					} else if (type == 2) {
						viewHolder.endtime.setText(chosendate);
						endyear = year[0];
						endmounth = year[1];
						endday = year[2];
						getBetweenDay();
					}
				}
			}

			@Override
			public void executeNew(Object object, int count) {

			}
		});
		// The picker is searched for only after show(), once the dialog's views are in its window;
		// if no picker is found, the resizing is skipped.
		dialog.show();
		DatePicker datePicker = DateUtil.findDatePicker((ViewGroup) dialog.getWindow().getDecorView());
		// Walks fixed child indices inside the picker: child 0, then 0, then 1 for the first
		// column resized, and 0, 0, 0 for the second. Each column is measured, and its layout
		// width is set to the measured width.
		if (datePicker != null) {
			// 年
			ViewGroup group = (ViewGroup) datePicker.getChildAt(0);
			group = (ViewGroup) group.getChildAt(0);
			group = (ViewGroup) group.getChildAt(1);
			if (group != null) {
				// measure(0, 0) passes UNSPECIFIED for both axes, so getMeasuredWidth gives the
				// column's natural width.
				group.measure(0, 0);
				LayoutParams layoutParams = group.getLayoutParams();
				layoutParams.width = group.getMeasuredWidth();
			}
			// 月
			group = (ViewGroup) datePicker.getChildAt(0);
			group = (ViewGroup) group.getChildAt(0);
			group = (ViewGroup) group.getChildAt(0);
			if (group != null) {
				group.measure(0, 0);
				LayoutParams layoutParams = group.getLayoutParams();
				layoutParams.width = group.getMeasuredWidth();
			}

		}
	}

	/**
	 * Marks which weekdays fall inside the chosen date span by setting each weekday overlay (the
	 * *img views) to GONE or VISIBLE. The start weekday today and the next result days become GONE
	 * and the rest VISIBLE, and a span above five days hides all seven. For example, a start on 周四
	 * with result 2 hides Thursday, Friday and Saturday and leaves Sunday to Wednesday visible.
	 * tijiao sends only checked days whose overlay is GONE, and any exception here, including a
	 * null holder, is swallowed.
	 */
	public void getBetweenDay() {
		try {
			if (startyear == 0) {
				return;
			}
			if (startmounth == 0) {
				return;
			}
			if (startday == 0) {
				return;
			}
			if (endyear == 0) {
				return;
			}
			// Calendar.set keeps the current time of day in both calendars, so their difference is
			// close to whole days. Rounding absorbs the small gap between the two creation
			// instants and any one-hour daylight-saving shift, and abs makes an end before the
			// start count the same as one after it.
			Calendar c1 = new GregorianCalendar();
			c1.set(startyear, startmounth - 1, startday);
			Calendar c2 = new GregorianCalendar();
			c2.set(endyear, endmounth - 1, endday);
			// The whole-day difference between the two dates, so a span across the new year counts
			// its real days.
			int result = (int) Math.abs(Math.round((c2.getTimeInMillis()
					- c1.getTimeInMillis()) / (24 * 60 * 60 * 1000.0)));
			if (result >= 0) {
				// Each weekday block hides the start day and the next result days, wrapping from
				// Sunday back to Monday, and shows the rest. With today 周一, result 0 hides only
				// Monday, 3 hides Monday to Thursday, and 5 hides Monday to Saturday, leaving
				// Sunday.
				if (today.equals("周一") && result == 0) {
					viewHolder.mondayimg.setVisibility(View.GONE);

					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周一") && result == 1) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);

					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周一") && result == 2) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);

					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周一") && result == 3) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);

					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周一") && result == 4) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);

					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周一") && result == 5) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);

					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周一") && result > 5) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				}
				// Start on Tuesday: result 5 covers Tuesday to Sunday, so Monday is the only
				// overlay left visible.
				if (today.equals("周二") && result == 0) {

					viewHolder.mondayimg.setVisibility(View.VISIBLE);

					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周二") && result == 1) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);

					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周二") && result == 2) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);

					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周二") && result == 3) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);

					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周二") && result == 4) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);

					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周二") && result == 5) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周二") && result > 5) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				}
				// Start on Wednesday: the span wraps past Sunday, so result 5 covers Wednesday
				// through Monday and leaves only Tuesday visible.
				if (today.equals("周三") && result == 0) {

					viewHolder.mondayimg.setVisibility(View.VISIBLE);

					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周三") && result == 1) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);

					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周三") && result == 2) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);

					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周三") && result == 3) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);

					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周三") && result == 4) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周三") && result == 5) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周三") && result > 5) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				}
				if (today.equals("周三") && result == 0) {

					viewHolder.mondayimg.setVisibility(View.VISIBLE);

					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周三") && result == 1) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);

					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周三") && result == 2) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);

					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周三") && result == 3) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);

					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周三") && result == 4) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周三") && result == 5) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周三") && result > 5) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				}

				// Start on Thursday: result 4 reaches Monday and result 5 reaches Tuesday, leaving
				// Wednesday as the one visible overlay.
				if (today.equals("周四") && result == 0) {

					viewHolder.mondayimg.setVisibility(View.VISIBLE);

					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周四") && result == 1) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);

					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周四") && result == 2) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);

					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周四") && result == 3) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);

					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周四") && result == 4) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周四") && result == 5) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周四") && result > 5) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				}
				// Start on Friday: result 3 wraps to Monday, hiding Friday to Monday and showing
				// Tuesday to Thursday.
				if (today.equals("周五") && result == 0) {

					viewHolder.mondayimg.setVisibility(View.VISIBLE);

					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周五") && result == 1) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);

					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周五") && result == 2) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.GONE);

					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周五") && result == 3) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);

					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周五") && result == 4) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周五") && result == 5) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周五") && result > 5) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				}

				// Start on Saturday: result 1 covers the weekend alone, so Monday to Friday stay
				// visible.
				if (today.equals("周六") && result == 0) {

					viewHolder.mondayimg.setVisibility(View.VISIBLE);

					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.VISIBLE);
				} else if (today.equals("周六") && result == 1) {
					viewHolder.mondayimg.setVisibility(View.VISIBLE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);

					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周六") && result == 2) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);

					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周六") && result == 3) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.GONE);

					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周六") && result == 4) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周六") && result == 5) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周六") && result > 5) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				}
				// Start on Sunday: result 0 hides Sunday only, and result 5 leaves Saturday as the
				// one visible overlay.
				if (today.equals("周日") && result == 0) {

					viewHolder.mondayimg.setVisibility(View.VISIBLE);

					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);
					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周日") && result == 1) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.VISIBLE);

					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周日") && result == 2) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.VISIBLE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);

					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周日") && result == 3) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.VISIBLE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);

					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周日") && result == 4) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.VISIBLE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周日") && result == 5) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.VISIBLE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				} else if (today.equals("周日") && result > 5) {
					viewHolder.mondayimg.setVisibility(View.GONE);
					viewHolder.tuesdayimg.setVisibility(View.GONE);
					viewHolder.wansdayimg.setVisibility(View.GONE);
					viewHolder.thursdayimg.setVisibility(View.GONE);
					viewHolder.fridayimg.setVisibility(View.GONE);
					viewHolder.satdayimg.setVisibility(View.GONE);
					viewHolder.sundayimg.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Opens the time dialog (type 1). The two picked values are joined with a fixed 59 as a:b:59,
	 * so 8 and 30 give 8:30:59, which is stored in time and shown in the form.
	 */
	private void showdata() {
		final Dialog dialog = DialogHelper.onCreateDialog(activity, 1, new ICallBack() {

			@Override
			public void execute(Object object) {
				int[] year = (int[]) object;
				if (year != null) {
					String yearstr = year[0] + "";
					String mstr = year[1] + "";

					String chosendate = yearstr + ":" + mstr + ":" + 59;
					time = chosendate;
					viewHolder.updatetime.setText(time);

				}
			}

			@Override
			public void executeNew(Object object, int count) {

			}
		});
		dialog.show();

	}

	/**
	 * Validates the form and sends the job to addtimingjob.json with timingType 2. Checks run in
	 * order: start date, end date, update time, weekdays, stations, then cars, and the first
	 * failure shows a toast and stops. Both the form's submit button and the edit-mode save button
	 * call this, and it reads the form through viewHolder.
	 */
	private void tijiao() {
		if (TextUtils.isEmpty(viewHolder.starttime.getText().toString())) {
			Toast.makeText(context, "请先输入开始时间", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(viewHolder.endtime.getText().toString())) {
			Toast.makeText(context, "请先输入结束日期", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(viewHolder.updatetime.getText().toString())) {
			Toast.makeText(context, "请先输入更新时间", Toast.LENGTH_SHORT).show();
			return;
		}
		// A day enters weekDay only when its checkbox flag is on and its overlay is GONE, meaning
		// getBetweenDay found it inside the span. Codes are 1 to 5 for Monday to Friday, 6 for
		// Saturday and 0 for Sunday, appended in that order. For example, Monday and Wednesday
		// checked and covered, with Friday checked but outside the span, give 1,3; Saturday and
		// Sunday together give 6,0.
		String weektext = "";
		if (ismonday) {
			if (viewHolder.mondayimg.getVisibility() == View.GONE) {
				weektext = weektext + "1,";
			}
		}
		if (istuesday) {
			if (viewHolder.tuesdayimg.getVisibility() == View.GONE) {
				weektext = weektext + "2,";
			}
		}
		if (iswansday) {
			if (viewHolder.wansdayimg.getVisibility() == View.GONE) {
				weektext = weektext + "3,";
			}
		}
		if (isthursday) {
			if (viewHolder.thursdayimg.getVisibility() == View.GONE) {
				weektext = weektext + "4,";
			}
		}
		if (isfriday) {
			if (viewHolder.fridayimg.getVisibility() == View.GONE) {
				weektext = weektext + "5,";
			}
		}
		// Working-day mode drops Saturday and Sunday even when their boxes are still checked,
		// because those rows are only made invisible.
		if (isnatureday) {
			if (issatday) {
				if (viewHolder.satdayimg.getVisibility() == View.GONE) {
					weektext = weektext + "6,";
				}
			}
			if (issunday) {
				if (viewHolder.sundayimg.getVisibility() == View.GONE) {
					weektext = weektext + "0,";
				}
			}
		}

		if (TextUtils.isEmpty(weektext)) {
			Toast.makeText(context, "请先选择需要更新的日期", Toast.LENGTH_SHORT).show();
			return;
		}
		// Cuts the trailing comma; the empty case returned above, so at least one comma is
		// present.
		weektext = weektext.substring(0, weektext.length() - 1);

		// Stations are checked only after the weekdays, so a form missing both reports the
		// weekdays first.
		if (TextUtils.isEmpty(stationids)) {
			Toast.makeText(context, "请先选择推荐站点", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		// Ticked cars replace any preset ids; if none are ticked, the constructor's tuijianid is
		// used as given.
		if (tuijianidlist.size() > 0) {
			tuijianid = "";
			for (int i = 0; i < tuijianidlist.size(); i++) {
				tuijianid = tuijianid + tuijianidlist.get(i) + ",";
			}
		}
		if (TextUtils.isEmpty(tuijianid)) {
			Toast.makeText(context, "请先选择车辆", Toast.LENGTH_SHORT).show();
			return;
		}
		// Edit mode cuts the trailing comma from the car ids and adds the job id, so the request
		// names the job being edited. In create mode carids is sent as built and no id is sent.
		if (model != null) {
			if (tuijianid.length() > 1) {
				tuijianid = tuijianid.substring(0, tuijianid.length() - 1);
			}
			map.put("id", model.getId());
		}
		map.put("stationids", stationids);
		map.put("carids", tuijianid);

		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		// Dates and time are sent exactly as the form shows them, which for picker values means
		// unpadded y-m-d strings.
		map.put("startDate", viewHolder.starttime.getText().toString());
		map.put("endDate", viewHolder.endtime.getText().toString());
		map.put("time", viewHolder.updatetime.getText().toString());
		map.put("timingType", "2");
		map.put("weekDay", weektext);

		CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/addtimingjob.json", map, HttpMethod.GET,
				new HttpResultCallback() {

					@Override
					public void execute(String content) {

						JsonObject jo = JsonUtil.jsonToGoogleJsonObject(content);
						// The job counts as saved only when the success field serialises as the
						// bare text true, as a JSON boolean true does. A quoted string would keep
						// its quotes and be treated as a failure, and its raw value is appended to
						// the failure toast.
						if (jo != null && jo.has("success")) {
							final String pageinfo = jo.get("success").toString();
							boolean success = pageinfo.equals("true");
							try {
								if (success) {
									activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {

											Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
											Intent intent = new Intent();
											intent.setClass(activity, NewDefineControlActivity.class);
											activity.startActivity(intent);
											BradaDexApplication.remove();
											activity.finish();
										}
									});
								} else {
									activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {

											Toast.makeText(context, "操作失败" + pageinfo, Toast.LENGTH_SHORT).show();

										}
									});
								}
							} catch (Exception e) {

							}
						}

					}

					@Override
					public void executeFailure(String info) {

					}

					@Override
					public void executeSuccess() {

					}
				}, false);
	}

	/**
	 * Adapter for the form row and the car rows. Every row inflates the same layout, and position
	 * 0 switches the form part on and the car part off.
	 */
	class NewCarSellAdapter extends RecyclerView.Adapter<NewCarSellAdapter.ViewHolderdefinetuijian> {
		/**
		 * Rows in display order, with index 0 being the form's placeholder.
		 */
		public Vector<CarModel> mModels = new Vector<>();
		Context context;

		public NewCarSellAdapter(Context c) {
			this.context = c;
		}

		/**
		 * Appends a car. In edit mode the car is first marked chosen when its id appears in the
		 * model's bracketed, quoted carIds, so ["12","34"] ticks cars 12 and 34; an empty list
		 * between the brackets matches nothing.
		 */
		public void addCar(CarModel model) {
			if (NewDefineTuijianFragment.this.model != null) {
				String carIds = NewDefineTuijianFragment.this.model.getCarIds();
				String substring = carIds.substring(1, carIds.length() - 1);
				if (!TextUtils.isEmpty(substring)) {
					String[] split = substring.split(",");
					for (int i = 0; i < split.length; i++) {
						String replaceAll = split[i].replaceAll("\"", "");
						if (("" + model.getId()).equals(replaceAll)) {
							model.setIschoose(true);
							break;
						}
					}
				}
			}
			mModels.add(model);
		}

		// 始终插入到列表头部
		public void addCar(CarModel model, int position) {
			mModels.add(0, model);
		}

		/**
		 * Linear scan over all rows that returns true at the first row whose getId() == the given
		 * car's.
		 */
		public boolean isExisted(CarModel model) {
			boolean Existed = false;
			for (CarModel carModel : mModels) {
				if (carModel.getId() == model.getId()) {
					Existed = true;
					break;
				}
			}
			return Existed;
		}

		/**
		 * Counts the form row as one item; load-more subtracts it before comparing with the server
		 * total.
		 */
		@Override
		public int getItemCount() {
			return mModels.size();
		}

		/**
		 * Binds a row. At position 0 it stores the holder in the fragment and wires the form, and
		 * elsewhere it shows the car layout; car fields are then filled for every position from
		 * mModels. Listeners are created again on each bind.
		 */
		@Override
		public void onBindViewHolder(final ViewHolderdefinetuijian viewHolder, final int position) {
			// Every later form access uses this holder, so the form can't be driven before row 0
			// first binds; a recycled holder that rebinds to 0 replaces it.
			if (position == 0) {
				NewDefineTuijianFragment.this.viewHolder = viewHolder;
			}
			if (position == 0) {
				viewHolder.definelayout.setVisibility(View.GONE);
				viewHolder.dingshirenwulayout.setVisibility(View.VISIBLE);
				// The start and end rows open the date dialog with types 1 and 2, and the update
				// row opens the time dialog.
				viewHolder.starttimelayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						showCarYears(1);
					}
				});
				// Opens the picker overlay; its confirm handler writes the chosen stations back
				// into this row.
				viewHolder.tuijianlayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						tuijian_popwindowpiliang.setVisibility(View.VISIBLE);
					}
				});
				viewHolder.endtimeyoutla.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						showCarYears(2);
					}
				});
				viewHolder.gengxinlayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						showdata();
					}
				});
				// 自然日

				viewHolder.ziranrilayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Natural-day mode: the Saturday and Sunday rows show again, and their
						// flags count at submit.
						isnatureday = true;
						viewHolder.ziranritext.setTextColor(Color.rgb(0xff, 0x66, 0x00));
						viewHolder.ziranriimg.setVisibility(View.VISIBLE);
						viewHolder.gongzuoritext.setTextColor(Color.rgb(0x66, 0x66, 0x66));
						viewHolder.gongzuoriimg.setVisibility(View.GONE);
						viewHolder.satdaylayout.setVisibility(View.VISIBLE);
						viewHolder.sundaylayout.setVisibility(View.VISIBLE);
					}
				});
				// 工作日
				viewHolder.gongzuorilayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Working-day mode: the weekend rows become INVISIBLE, keeping their
						// space, and tijiao ignores them.
						isnatureday = false;
						viewHolder.gongzuoritext.setTextColor(Color.rgb(0xff, 0x66, 0x00));
						viewHolder.gongzuoriimg.setVisibility(View.VISIBLE);
						viewHolder.ziranritext.setTextColor(Color.rgb(0x66, 0x66, 0x66));
						viewHolder.ziranriimg.setVisibility(View.GONE);
						viewHolder.satdaylayout.setVisibility(View.INVISIBLE);
						viewHolder.sundaylayout.setVisibility(View.INVISIBLE);
					}
				});
				// These empty listeners make each weekday overlay clickable, so while visible it
				// takes the taps that land on it.
				viewHolder.mondayimg.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
				viewHolder.tuesdayimg.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
				viewHolder.wansdayimg.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
				viewHolder.thursdayimg.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
				viewHolder.fridayimg.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
				viewHolder.satdayimg.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
				viewHolder.sundayimg.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
				// 周一点击选中
				viewHolder.mondaylayout.setOnClickListener(new OnClickListener() {

					// Each weekday tap flips its flag and swaps its checkbox drawable; tijiao
					// reads the flag, not the drawable.
					@Override
					public void onClick(View v) {
						if (ismonday) {
							ismonday = false;
							viewHolder.monday.setBackgroundResource(R.drawable.danxuankuangmoren);
						} else {
							ismonday = true;
							viewHolder.monday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}
					}
				});
				// 周二点击选中
				viewHolder.tuesdaylayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (istuesday) {
							istuesday = false;
							viewHolder.tuesday.setBackgroundResource(R.drawable.danxuankuangmoren);
						} else {
							istuesday = true;
							viewHolder.tuesday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}
					}
				});
				// 周三点击选中
				viewHolder.wansdaylayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (iswansday) {
							iswansday = false;
							viewHolder.wansday.setBackgroundResource(R.drawable.danxuankuangmoren);
						} else {
							iswansday = true;
							viewHolder.wansday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}
					}
				});
				// 周四点击选中
				viewHolder.thursdaylayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isthursday) {
							isthursday = false;
							viewHolder.thursday.setBackgroundResource(R.drawable.danxuankuangmoren);
						} else {
							isthursday = true;
							viewHolder.thursday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}
					}
				});
				// 周五点击选中
				viewHolder.fridaylayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isfriday) {
							isfriday = false;
							viewHolder.friday.setBackgroundResource(R.drawable.danxuankuangmoren);
						} else {
							isfriday = true;
							viewHolder.friday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}
					}
				});
				// 周六点击选中
				viewHolder.satdaylayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (issatday) {
							issatday = false;
							viewHolder.satday.setBackgroundResource(R.drawable.danxuankuangmoren);
						} else {
							issatday = true;
							viewHolder.satday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}
					}
				});
				// 周日点击选中
				viewHolder.sundaylayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (issunday) {
							issunday = false;
							viewHolder.sunday.setBackgroundResource(R.drawable.danxuankuangmoren);
						} else {
							issunday = true;
							viewHolder.sunday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						}
					}
				});
				// 提交
				viewHolder.tijiaolayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						tijiao();
					}
				});
				// Edit mode hides the in-row submit button and leaves saving to the bottom bar.
				if (model != null) {
					viewHolder.tijiaolayout.setVisibility(View.GONE);
					// 修改回显
					if (isloading == false) {
						// First bind only: the start date is set to today, and the end date, time,
						// stations and weekdays are copied from the model.
						isloading = true;
						// Calendar.MONTH is 0-based, hence the +1 to match the 1-based month used
						// by the pickers and getBetweenDay.
						Calendar c = Calendar.getInstance();
						int yearc = c.get(Calendar.YEAR);// 年
						int mounthc = c.get(Calendar.MONTH);// 月
						int dayc = c.get(Calendar.DATE);// 日
						startyear = yearc;
						startmounth = mounthc + 1;
						startday = dayc;
						viewHolder.starttime.setText(startyear + "-" + startmounth + "-" + startday);
						today = getriqi(startyear + "-" + startmounth + "-" + startday);

						String endDate = model.getEndDate();// 结束日期
						viewHolder.endtime.setText(endDate);
						// endDate is split on '-'; with fewer than three parts the end fields stay
						// 0 and the span check is skipped. When it does run, today has already
						// been set above.
						String[] split = endDate.split("-");
						if (split.length >= 3) {
							endyear = Integer.parseInt(split[0]);
							endmounth = Integer.parseInt(split[1]);
							endday = Integer.parseInt(split[2]);
							getBetweenDay();
						}
						time = model.getTime();
						viewHolder.updatetime.setText(time);
						// Station names lose their quotes and are comma-joined, and the trailing
						// comma is cut when anything was added.
						String[] stationName = model.getStationName();
						String stationsname = "";
						if (stationName != null) {
							for (int i = 0; i < stationName.length; i++) {
								String replaceAll = stationName[i].replaceAll("\"", "");
								stationsname = stationsname + replaceAll + ",";
							}
						}
						if (stationsname.length() > 1) {
							stationsname = stationsname.substring(0, stationsname.length() - 1);
						}
						viewHolder.tuijianstation.setText(stationsname);
						stationnames = stationsname;
						try {
							// Quotes are removed, then the first and last characters (the
							// brackets) are cut, so ["5","9"] becomes 5,9. A null value throws,
							// the exception is swallowed and stationids keeps its previous value.
							stationids = model.getStationIds().replaceAll("\"", "");
							stationids = stationids.substring(1, stationids.length() - 1);
						} catch (Exception e) {

						}
						// A non-empty weekDay clears all seven flags, then sets each one listed,
						// so the bracketed list [1,3] checks only Monday and Wednesday. An empty
						// weekDay keeps the defaults, all checked.
						String weekDay = model.getWeekDay();
						if (!TextUtils.isEmpty(weekDay)) {
							viewHolder.monday.setBackgroundResource(R.drawable.danxuankuangmoren);
							ismonday = false;
							viewHolder.tuesday.setBackgroundResource(R.drawable.danxuankuangmoren);
							istuesday = false;
							viewHolder.wansday.setBackgroundResource(R.drawable.danxuankuangmoren);
							iswansday = false;
							viewHolder.thursday.setBackgroundResource(R.drawable.danxuankuangmoren);
							isthursday = false;
							viewHolder.friday.setBackgroundResource(R.drawable.danxuankuangmoren);
							isfriday = false;
							viewHolder.satday.setBackgroundResource(R.drawable.danxuankuangmoren);
							issatday = false;
							viewHolder.sunday.setBackgroundResource(R.drawable.danxuankuangmoren);
							issunday = false;
							String replaceAll = weekDay.substring(1, weekDay.length() - 1);
							String[] split2 = replaceAll.split(",");
							for (int i = 0; i < split2.length; i++) {
								if (split2[i].equals("0")) {
									viewHolder.sunday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
									issunday = true;
								}
								if (split2[i].equals("1")) {
									viewHolder.monday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
									ismonday = true;
								}
								if (split2[i].equals("2")) {
									viewHolder.tuesday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
									istuesday = true;
								}
								if (split2[i].equals("3")) {
									viewHolder.wansday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
									iswansday = true;
								}
								if (split2[i].equals("4")) {
									viewHolder.thursday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
									isthursday = true;
								}
								if (split2[i].equals("5")) {
									viewHolder.friday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
									isfriday = true;
								}
								if (split2[i].equals("6")) {
									viewHolder.satday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
									issatday = true;
								}
							}
						}
					} else {
						// Later binds rebuild the form from the fields, so changes made since the
						// prefill survive a rebind, such as the one a car tap causes through
						// notifyDataSetChanged.
						viewHolder.starttime.setText(startyear + "-" + startmounth + "-" + startday);
						viewHolder.endtime.setText(endyear + "-" + endmounth + "-" + endday);
						getBetweenDay();
						viewHolder.updatetime.setText(time);
						viewHolder.tuijianstation.setText(stationnames);
						if (issunday) {
							viewHolder.sunday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						} else {
							viewHolder.sunday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}
						if (ismonday) {
							viewHolder.monday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						} else {
							viewHolder.monday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}
						if (istuesday) {
							viewHolder.tuesday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						} else {
							viewHolder.tuesday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}
						if (iswansday) {
							viewHolder.wansday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						} else {
							viewHolder.wansday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}
						if (isthursday) {
							viewHolder.thursday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						} else {
							viewHolder.thursday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}
						if (isfriday) {
							viewHolder.friday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						} else {
							viewHolder.friday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}
						if (issatday) {
							viewHolder.satday.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
						} else {
							viewHolder.satday.setBackgroundResource(R.drawable.danxuankuangmoren);
						}
					}
				}

			} else {
				// Car rows: the car layout and its tick box show, and the form is hidden.
				viewHolder.definelayout.setVisibility(View.VISIBLE);
				viewHolder.dingshirenwulayout.setVisibility(View.GONE);
				viewHolder.piliangguanlilayout.setVisibility(View.VISIBLE);
			}
			// Row 0's blank CarModel also passes through here; exceptions while filling any row
			// are swallowed by the catch below.
			final CarModel model = mModels.get(position);
			if (model == null)
				return;
			try {
				// The price shows with the 万 suffix unless it is empty, 0, 0.0 or already 面议, in
				// which case 面议 is shown.
				if (!TextUtils.isEmpty(model.getMoney()) && !model.getMoney().equals("0") && !model.getMoney().equals("面议")
						&& !model.getMoney().equals("0.0")) {
					viewHolder.price.setText(model.getMoney() + "万");
				} else {
					viewHolder.price.setText("面议");
				}
				viewHolder.liulangcount.setText("浏览" + model.getClickCount() + "次");
				viewHolder.title.setText(model.getUsedate() + " " + model.getTitle());
				viewHolder.publishaddress.setText(model.getJourney() + "万公里/库存" + model.getInStoreDays() + "天");
				// The modification time arrives as epoch milliseconds and is formatted by
				// getstrTime.
				viewHolder.time.setText(getstrTime(model.getModifiedTime()));
				Uri uri = Uri.parse(model.getFirstSmallPic());
				viewHolder.draweeView.setImageURI(uri);
				// The tick icon follows ischoose, which addCar may already have set from the
				// model's carIds.
				if (model.isIschoose()) {
					viewHolder.piliangimg.setBackgroundResource(R.drawable.piliangguanli);
				} else {
					viewHolder.piliangimg.setBackgroundResource(R.drawable.piliangguanliquxiao);
				}
				// Tapping the tick area flips ischoose, updates the icon, and adds or removes the
				// id string in tuijianidlist. notifyDataSetChanged then rebinds every row,
				// including the form.
				viewHolder.piliangguanlilayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (model.isIschoose()) {
							model.setIschoose(false);
							viewHolder.piliangimg.setBackgroundResource(R.drawable.piliangguanliquxiao);
							try {
								tuijianidlist.remove("" + model.getId());
							} catch (Exception e) {

							}

						} else {
							viewHolder.piliangimg.setBackgroundResource(R.drawable.piliangguanli);
							model.setIschoose(true);
							try {
								tuijianidlist.add("" + model.getId());
							} catch (Exception e) {

							}

						}
						notifyDataSetChanged();
					}
				});
				// The same toggle as the tick area, bound to the whole row.
				viewHolder.zuiwaichenglayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (model.isIschoose()) {
							model.setIschoose(false);
							viewHolder.piliangimg.setBackgroundResource(R.drawable.piliangguanliquxiao);
							for (int i = 0; i < tuijianidlist.size(); i++) {

							}
							tuijianidlist.remove("" + model.getId());

						} else {
							viewHolder.piliangimg.setBackgroundResource(R.drawable.piliangguanli);
							model.setIschoose(true);
							tuijianidlist.add("" + model.getId());

						}
						notifyDataSetChanged();
					}
				});
			} catch (Exception e) {

			}
		}

		/**
		 * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the device's default time zone.
		 */
		public String getstrTime(long cc_time) {

			String re_StrTime = null;
			Date date = new Date(cc_time);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			re_StrTime = sdf.format(date);
			return re_StrTime;

		}

		/**
		 * One layout for every row; onBindViewHolder decides which half of it shows.
		 */
		@Override
		public ViewHolderdefinetuijian onCreateViewHolder(ViewGroup viewGroup, int viewType) {

			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newcarselladapter, viewGroup, false);
			return new ViewHolderdefinetuijian(view);
		}

		/**
		 * Holds the views of both halves of the shared row layout: the car card with its tick, and
		 * the form with its date, time, mode, weekday and station controls.
		 */
		public class ViewHolderdefinetuijian extends RecyclerView.ViewHolder {
			private LinearLayout definelayout;
			private SimpleDraweeView draweeView;
			private RelativeLayout zuiwaichenglayout;
			public TextView title;
			private TextView liulangcount;
			public TextView price;
			public TextView publishaddress;
			public TextView time;
			private RelativeLayout piliangguanlilayout;
			private ImageView piliangimg;
			// 布局一
			private RelativeLayout dingshirenwulayout;
			private RelativeLayout starttimelayout;
			private TextView starttime;
			private RelativeLayout endtimeyoutla;
			private TextView endtime;
			private TextView updatetime;
			private RelativeLayout gengxinlayout;
			private RelativeLayout ziranrilayout;
			private TextView ziranritext;
			private ImageView ziranriimg;
			private RelativeLayout gongzuorilayout;
			private TextView gongzuoritext;
			private ImageView gongzuoriimg;
			private RelativeLayout mondaylayout;
			private ImageView monday;
			private RelativeLayout tuesdaylayout;
			private ImageView tuesday;
			private RelativeLayout wansdaylayout;
			private ImageView wansday;
			private RelativeLayout thursdaylayout;
			private ImageView thursday;
			private RelativeLayout fridaylayout;
			private ImageView friday;
			private RelativeLayout satdaylayout;
			private ImageView satday;
			private RelativeLayout sundaylayout;
			private ImageView sunday;
			/**
			 * Weekday overlays set by getBetweenDay; GONE marks a day inside the date span, and
			 * tijiao reads that visibility.
			 */
			private RelativeLayout mondayimg;
			private RelativeLayout tuesdayimg;
			private RelativeLayout wansdayimg;
			private RelativeLayout thursdayimg;
			private RelativeLayout fridayimg;
			private RelativeLayout satdayimg;
			private RelativeLayout sundayimg;
			private RelativeLayout tuijianlayout;
			private TextView tuijianstation;
			private RelativeLayout tijiaolayout;
			private RelativeLayout bottomgongjulayout;

			/**
			 * Looks up each view once per inflated row, so later binds reuse the references.
			 */
			public ViewHolderdefinetuijian(View itemView) {
				super(itemView);
				draweeView = (SimpleDraweeView) itemView.findViewById(R.id.car_list_item_img);
				zuiwaichenglayout = (RelativeLayout) itemView.findViewById(R.id.zuiwaichenglayout);
				title = (TextView) itemView.findViewById(R.id.car_list_item_title);
				liulangcount = (TextView) itemView.findViewById(R.id.liulangcount);
				publishaddress = (TextView) itemView.findViewById(R.id.car_list_item_publishaddress);
				price = (TextView) itemView.findViewById(R.id.car_list_item_price);
				time = (TextView) itemView.findViewById(R.id.car_list_item_publishtime);
				piliangguanlilayout = (RelativeLayout) itemView.findViewById(R.id.piliangguanlilayout);
				piliangimg = (ImageView) itemView.findViewById(R.id.piliangimg);
				definelayout = (LinearLayout) itemView.findViewById(R.id.definelayout);
				// 布局一
				dingshirenwulayout = (RelativeLayout) itemView.findViewById(R.id.dingshirenwulayout);
				starttimelayout = (RelativeLayout) itemView.findViewById(R.id.starttimelayout);
				starttime = (TextView) itemView.findViewById(R.id.starttime);
				endtimeyoutla = (RelativeLayout) itemView.findViewById(R.id.endtimeyoutla);
				endtime = (TextView) itemView.findViewById(R.id.endtime);
				updatetime = (TextView) itemView.findViewById(R.id.updatetime);
				gengxinlayout = (RelativeLayout) itemView.findViewById(R.id.gengxinlayout);
				ziranrilayout = (RelativeLayout) itemView.findViewById(R.id.ziranrilayout);
				ziranritext = (TextView) itemView.findViewById(R.id.ziranritext);
				ziranriimg = (ImageView) itemView.findViewById(R.id.ziranriimg);
				gongzuorilayout = (RelativeLayout) itemView.findViewById(R.id.gongzuorilayout);
				gongzuoritext = (TextView) itemView.findViewById(R.id.gongzuoritext);
				gongzuoriimg = (ImageView) itemView.findViewById(R.id.gongzuoriimg);
				mondaylayout = (RelativeLayout) itemView.findViewById(R.id.mondaylayout);
				monday = (ImageView) itemView.findViewById(R.id.monday);
				tuesdaylayout = (RelativeLayout) itemView.findViewById(R.id.tuesdaylayout);
				tuesday = (ImageView) itemView.findViewById(R.id.tuesday);
				wansdaylayout = (RelativeLayout) itemView.findViewById(R.id.wansdaylayout);
				wansday = (ImageView) itemView.findViewById(R.id.wansday);
				thursdaylayout = (RelativeLayout) itemView.findViewById(R.id.thursdaylayout);
				thursday = (ImageView) itemView.findViewById(R.id.thursday);
				fridaylayout = (RelativeLayout) itemView.findViewById(R.id.fridaylayout);
				friday = (ImageView) itemView.findViewById(R.id.friday);
				satdaylayout = (RelativeLayout) itemView.findViewById(R.id.satdaylayout);
				satday = (ImageView) itemView.findViewById(R.id.satday);
				sundaylayout = (RelativeLayout) itemView.findViewById(R.id.sundaylayout);
				sunday = (ImageView) itemView.findViewById(R.id.sunday);
				mondayimg = (RelativeLayout) itemView.findViewById(R.id.mondayimg);
				tuesdayimg = (RelativeLayout) itemView.findViewById(R.id.tuesdayimg);
				wansdayimg = (RelativeLayout) itemView.findViewById(R.id.wansdayimg);
				thursdayimg = (RelativeLayout) itemView.findViewById(R.id.thursdayimg);
				fridayimg = (RelativeLayout) itemView.findViewById(R.id.fridayimg);
				satdayimg = (RelativeLayout) itemView.findViewById(R.id.satdayimg);
				sundayimg = (RelativeLayout) itemView.findViewById(R.id.sundayimg);
				tuijianlayout = (RelativeLayout) itemView.findViewById(R.id.tuijianlayout);
				tuijianstation = (TextView) itemView.findViewById(R.id.tuijianstation);
				tijiaolayout = (RelativeLayout) itemView.findViewById(R.id.tijiaolayout);

			}

		}
	}

	/**
	 * Posts to the UI thread: it clears and hides the loading layout, ends the list's refresh and
	 * load-more state, and rebinds all rows. It is called from both getdata completion callbacks
	 * and from load-more when there is nothing to fetch.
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

	@Override
	public void onRecyclerRefresh() {

	}

	/**
	 * Load-more asks for the next page only while the number of loaded cars is below the server
	 * total.
	 */
	@Override
	public void onRecyclerLoadMore() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (page == null) {
					hideRefresh();
				}
				// getItemCount() - 1 leaves out the form row. For example, 21 rows means 20 cars:
				// with a total of 35, page 2 is fetched, and with a total of 20 the footer just
				// closes. A null page, as before any response, also just closes it.
				if (page != null && adapter.getItemCount() - 1 < page.getTotal()) {
					currentpage++;
					getdata();
				} else {
					hideRefresh();
				}
			}
		});
	}

	/**
	 * ListView adapter for the station picker. Rows come from the static
	 * SellCarFragment.stationsList, and selection is kept by index in isSelected, which the
	 * fragment's confirm handler reads.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		/**
		 * Maps station index to selected; an index missing from the map counts as unselected
		 * because readers compare with Boolean.TRUE.
		 */
		public Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

		/**
		 * Marks every station present at this point as unselected, then in edit mode selects those
		 * whose id matches one of the model's stationIds.
		 */
		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
			for (int i = 0; i < SellCarFragment.stationsList.size(); i++) {
				isSelected.put(i, false);
			}
			if (model != null) {
				try {
					String stationIds = model.getStationIds();
					stationIds = stationIds.replaceAll("\"", "");
					// Quotes are removed, then the brackets cut, so ["5","9"] becomes 5,9 and the
					// stations with ids 5 and 9 are selected. A null or too-short value throws,
					// the exception is swallowed and every station stays unselected.
					String substring = stationIds.substring(1, stationIds.length() - 1);

					String[] split = substring.split(",");
					for (int i = 0; i < SellCarFragment.stationsList.size(); i++) {

						for (int j = 0; j < split.length; j++) {
							String stationId = "" + SellCarFragment.stationsList.get(i).getId();
							if (stationId.equals(split[j])) {
								isSelected.put(i, true);
							}
						}
					}

				} catch (Exception e) {

				}
			}
		}

		/**
		 * Unselects indices 0 to size-1, the keys the constructor creates, then redraws the list.
		 */
		public void clear() {
			for (int i = 0; i < isSelected.size(); i++) {
				isSelected.put(i, false);
			}
			notifyDataSetChanged();
		}

		public Map<Integer, Boolean> getisselceted() {
			return isSelected;
		}

		/**
		 * The row count follows the shared list, so stations added after construction appear
		 * without entries in isSelected.
		 */
		public int getCount() {
			return SellCarFragment.stationsList.size();
		}

		/**
		 * getItem and getItemId return null and 0; getView reads each station by position instead.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses convertView with its tagged holder, then sets the name, the checkbox and the text
		 * colour from isSelected.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.spinner_item_tuijian, null);
				holder.waichenglayout = (RelativeLayout) convertView.findViewById(R.id.waichenglayout);
				holder.title = (TextView) convertView.findViewById(R.id.tuijianzhandian);
				holder.cBox = (CheckBox) convertView.findViewById(R.id.tuijiancheckbox);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The checkbox itself doesn't take clicks, so taps go to the row layout's listener,
			// which keeps isSelected and the box in step.
			holder.cBox.setClickable(false);
			holder.title.setText(SellCarFragment.stationsList.get(position).getName());
			holder.cBox.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
			if (Boolean.TRUE.equals(isSelected.get(position))) {
				holder.title.setTextColor(getResources().getColor(R.color.hxye));
			} else {
				holder.title.setTextColor(getResources().getColor(R.color.drakblack));
			}
			// Flips the selection for this position and redraws; the fragment sees nothing until
			// its confirm button reads the map.
			holder.waichenglayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (Boolean.TRUE.equals(isSelected.get(position))) {
						isSelected.put(position, false);
					} else {
						isSelected.put(position, true);
					}
					notifyDataSetChanged();
				}
			});
			return convertView;
		}

		/**
		 * Views of one station row, stored as the convertView tag.
		 */
		public final class ViewHolder {
			private RelativeLayout waichenglayout;
			public TextView title;
			public CheckBox cBox;
		}
	}
}
