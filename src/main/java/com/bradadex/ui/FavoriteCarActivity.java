/*
 * Shows the user's favorite cars in a pull-to-refresh, load-more list, fetched page by page from a
 * listFavorites endpoint and parsed into CarModel rows that are appended to a
 * CarItemAdapterShouchang. A batch-management mode, toggled by the header button and tracked in
 * isshow, shows a delete bar and keeps a per-row selection map, setcarselect, keyed by row
 * position as a string. The adapter reports single-row toggles back through addone and deleteone,
 * which recount the selection shown in number. Removal from favorites goes through
 * CarService.delFavorite, either for one car (canceldelete) or for a comma-joined id list
 * (deletecar, tuijiancar); each success resets currPage to 1 and reloads the list. hideRefresh
 * runs when a load succeeds or fails, and it leaves batch mode and clears every selection.
 */
package com.bradadex.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.CarItemAdapterShouchang;
import com.bradadex.dao.FavoritCarItemDao;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSerial;
import com.bradadex.model.Paging;
import com.bradadex.model.ResultObject;
import com.bradadex.model.SellCarModel;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.StringUtil;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XListView1;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 收藏车源列表：分页加载、批量管理、取消收藏
 */

public class FavoriteCarActivity extends BaseActivity implements
		XListView1.IXListViewListener, View.OnClickListener, ChooseListener {
	private XListView1 car_list = null;
	private CarItemAdapterShouchang adapter = null;
	/**
	 * Page number sent as the currPage request parameter. It starts at 1 and is set to the
	 * response's nextpage after each parsed page. Refresh and each successful removal reset it to
	 * 1.
	 */
	private int currPage = 1;
	/**
	 * Stays null until the first response that carries a "page" object. onLoadMore reads it to
	 * decide whether another page exists.
	 */
	private Paging page = null;
	List<CarModel> lst = new ArrayList<CarModel>();
	/**
	 * Selection flag per adapter row: the key is the row index as a decimal string, and true means
	 * selected. Every row gets an entry again after each load and in hideRefresh.
	 */
	HashMap<String, Boolean> setcarselect = new HashMap<String, Boolean>();
	/**
	 * Slide animation played on the delete bar when batch mode opens.
	 */
	Animation translate = null;
	private LinearLayout houtui_layout;//返回按钮
	private RelativeLayout baocun_layout; //保存按钮
	/**
	 * Bottom bar holding the selected count and the delete button. It is visible only while batch
	 * mode is on.
	 */
	private RelativeLayout delete_car;
	private Button qingkong_button;
	private TextView number;
	private TextView piliangguanli_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_car_main);
		// The order matters: setValues needs car_list from findViews, and getData must come last
		// because getListFavorites clears the adapter.
		findViews();
		setValues();
		setListeners();
		getData();
	}

	/**
	 * 获得控件!
	 */
	protected void findViews() {
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);//返回按钮
		car_list = (XListView1) findViewById(R.id.favorite_car_list);
		// Both gestures report through the IXListViewListener set below, which calls onRefresh and
		// onLoadMore.
		car_list.setPullRefreshEnable(true);
		car_list.setPullLoadEnable(true);
		car_list.setXListViewListener(this);
		houtui_layout.setOnClickListener(this);
		baocun_layout = (RelativeLayout) findViewById(R.id.baocun_layout);
		baocun_layout.setOnClickListener(this);
		piliangguanli_text=(TextView) findViewById(R.id.piliangguanli_text);
		
		delete_car = (RelativeLayout) findViewById(R.id.delete_car);
		// number and qingkong_button are looked up inside delete_car, so their ids resolve within
		// that bar.
		number = (TextView) delete_car.findViewById(R.id.number);
		qingkong_button = (Button) delete_car.findViewById(R.id.qingkong_button);
		qingkong_button.setOnClickListener(this);
		translate = AnimationUtils.loadAnimation(this, R.anim.translate11);
	}

	private void getData() {
		// The first load passes refresh as true while currPage is still 1.
		getListFavorites(true);
	}

	/**
	 * 初始化数据!
	 */
	protected void setValues() {
		adapter = new CarItemAdapterShouchang(this, car_list);
		// Registering this activity as the ChooseListener lets the adapter call canceldelete,
		// addone and deleteone.
		adapter.regiestListener(this);
		car_list.setAdapter(adapter);
		adapter.clearAll();
	}

	/**
	 * 此方法只调用一次.<br/>
	 * 主要是为一些控件添加监听器.
	 */
	protected void setListeners() {
		car_list.setOnItemClickListener(onitemclicklistener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for request code 1011 reload the list through onRefresh, including its 2-second
		// delay. Other request codes are ignored.
		if (requestCode == 1011) {
			this.onRefresh();
		}

	}

	/**
	 * 处理取消收藏的过程!
	 * 即全部清空
	 */
	private void delFavoriteCarHandler() {
		List<CarModel> selectedFavorites = adapter.getCheckItems();
		// The confirmation shows only when at least one row is checked.
		if (selectedFavorites.size() > 0) {
			DialogHelper.Confirm(this, R.string.dialog_tips,
					R.string.dialog_cancle_all, R.string.dialog_ok,
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							new FavoritCarItemDao(FavoriteCarActivity.this);
							String carids = "";
							for (CarModel car : adapter.getCheckItems()) {
								carids += car.getId() + ",";
							}
							// 去除最后的一个逗号
							carids = carids.substring(0, carids.length() - 1);
						}
					}, R.string.dialog_cancle, null);
		}
	}

	/**
	 * Parses a listFavorites response and appends its cars to the adapter on the UI thread. It
	 * returns without change when the text does not parse or has no "page" key.
	 */
	private void resultHandler(String response) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		if (jsonobject == null) {
			return;
		}
		if (jsonobject.has("page")) {
			// The page object is turned back into text and parsed with org.json, so that getInt
			// and getJSONArray can be used on it.
			String pageinfo = jsonobject.get("page").toString();
			page = new Paging();
			JSONObject pagejson = JsonUtil.jsonToJsonObject(pageinfo);
			// lst is replaced on every response, so it holds only the cars from the most recent
			// page. Batch mode and tuijiancar read lst.
			lst = new ArrayList<CarModel>();
			// A missing key or a wrong type throws JSONException, which is caught below and stops
			// parsing. Cars parsed before the failure are not shown, because the UI post comes
			// only after the loop.
			try {
				page.setCurrpage(pagejson.getInt("currpage"));
				page.setNextpage(pagejson.getInt("nextpage"));
				page.setPagesize(pagejson.getInt("pagesize"));
				page.setPagetotal(pagejson.getInt("pagetotal"));
				page.setLastpage(pagejson.getInt("lastpage"));
				// Advancing to nextpage makes the next non-refresh request fetch the following
				// page. For example, currpage 2 with nextpage 3 sends currPage=3 next time.
				currPage = page.getNextpage();
				if (pagejson.has("root")) {
					// 每项结构: { simpleCar:{车源属性}, credit }
					JSONArray carjsonlist = pagejson.getJSONArray("root");

					if (carjsonlist != null && carjsonlist.length() > 0) {
						for (int i = 0; i < carjsonlist.length(); i++) {
							JSONObject jsobj = carjsonlist.getJSONObject(i);
							// 外层属性:credit
							JSONObject carjson = jsobj.getJSONObject("simpleCar");
							CarModel car = new CarModel();
							// carid
							car.setId(carjson.getInt("id"));
							// 价格为"面议"时记为0.01
							if (carjson.getString("money").equals("面议")) {
								car.setPrice("0.01");
							} else {
								// A numeric price is stored as the double's text, so 12.5 becomes
								// "12.5" and 12 becomes "12.0".
								car.setPrice("" + carjson.getDouble("money"));
							}
							// credit comes from the outer list item, not from simpleCar.
							car.setCredit(jsobj.getInt("credit"));
							//车辆的上牌时间
							car.setBuyDate(carjson.getString("usedate"));
							// 车型
							car.setSeriesBrandCarStyle(carjson.getString("title"));
							// 车源城市名称
							car.setLocation(carjson.getString("shortAreaName"));
							// 车源头图
							car.setPhotoAddress(carjson.getString("firstSmallPic"));
							// 车源商户
							car.setCompany(carjson.getString("company"));
							car.setJourney(carjson.getString("journey"));
							// 将CarModel放入到List集合中
							lst.add(car);
						}
						// 在主线程中更新列表并重置选中状态
						final List<CarModel> fcarList = lst;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								for (int i = 0; i < fcarList.size(); i++) {
									adapter.addCar(fcarList.get(i));
								}
								// Selection is reset for every row now in the adapter, including
								// rows from earlier pages, not only the new ones.
								for (int i = 0; i < adapter.mModels.size(); i++) {
									setcarselect.put(i + "", false);
								}
								adapter.setcarselect(setcarselect);
							}
						});
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Requests page currPage. When refresh is true the adapter is cleared first, so callers reset
	 * currPage to 1 before a refresh. Without a network connection it only calls setNetwork and
	 * sends nothing.
	 */
	private void getListFavorites(boolean refresh) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("currPage", String.valueOf(currPage));
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			if (refresh) {
				// The list stays empty from here until the response arrives.
				adapter.clearAll();
			}
			CustomerHttpClient.addExtraParams(params);
			CustomerHttpClient.execute(
					context,
					"http://203.0.113.10/mobile/listFavorites.json",
					params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String result) {
							resultHandler(result);
						}

						@Override
						public void executeSuccess() {
							hideRefresh();
						}

						@Override
						public void executeFailure(String message) {
							// The failure path posts to the UI thread before touching the list
							// views and showing the toast.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									hideRefresh();
									Toast.makeText(FavoriteCarActivity.this.context,
											"加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
								}
							});
						}
					}, true);
		}
	}

	/**
	 * Leaves batch mode and deselects all rows, hides the delete bar, stops both list indicators,
	 * and stamps the header with the current time in the pattern "yyyy-MM-dd HH:mm". It touches
	 * views, so it must run on the UI thread.
	 */
	private void hideRefresh() {
		piliangguanli_text.setText("批量管理");
		isshow = false;
		adapter.isshow = false;
		
		for(int i=0;i<adapter.mModels.size();i++){
			setcarselect.put(i+"", false);
		}
		adapter.setcarselect(setcarselect);
		delete_car.setVisibility(View.INVISIBLE);
		adapter.notifyDataSetChanged();
		car_list.stopRefresh();
		car_list.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String refreshTime = format.format(new Date());
		car_list.setRefreshTime(refreshTime);
	}

	/**
	 * After 2000 ms on handler, it goes back to page 1 and reloads with the list cleared.
	 */
	public void onRefresh() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				currPage = 1;
				getListFavorites(true);
			}
		}, 2000);
	}

	public void onLoadMore() {
		// Load-more does nothing while batch mode is on.
		if(isshow){
			return;
		}
		// Before any page has loaded, the footer is stopped at once, and it is stopped again after
		// the delay.
		if (page == null) {
			hideRefresh();
		}

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// No request is sent once the page last loaded is the last page or no page has
				// arrived yet. hideRefresh still runs on every path, so the footer always stops
				// loading.
				if (page == null || page.getCurrpage() >= page.getLastpage()) {
					hideRefresh();
				} else {
					getListFavorites(false);
				}
				hideRefresh();
			}
		}, 2000);
	}

	/**
	 * 当用户点中某个特定车源的时候...
	 */
	private AdapterView.OnItemClickListener onitemclicklistener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// A tap opens the detail screen only outside batch mode. The chosen car is handed over
			// through the static SystemConstant.car, not through the intent.
			if(!isshow){
				CarModel carModel = (CarModel) car_list.getItemAtPosition(position);
				SystemConstant.car = carModel;
				Intent intent = new Intent(FavoriteCarActivity.this,CarShowActivity.class);
				startActivity(intent);
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// 统计时长
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// 统计时长
		XGPushManager.onActivityStoped(this);
		StatService.onPause(this);
	}

	/*
	 * 以下是Activity周期!
	 */
	protected void onStart() {
		super.onStart();
	}

	protected void onDestroy() {
		super.onDestroy();
	}
	
	//批量管理 状态值
	private boolean isshow=false;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		case R.id.baocun_layout://批量管理
			// This reads lst, which holds only the latest response's cars. If the last load
			// brought no cars, batch mode will not open even though earlier rows are still shown.
			if(lst.size()<=0){
				Toast.makeText(this, "暂时没有车辆可进行管理", Toast.LENGTH_SHORT).show();
				return;
			}
			if(isshow){
				piliangguanli_text.setText("批量管理");
				isshow=false;
				adapter.isshow = false;
				for(int i=0;i<adapter.mModels.size();i++){
					setcarselect.put(i+"", false);
				}
				adapter.setcarselect(setcarselect);
				adapter.notifyDataSetChanged();
				delete_car.setVisibility(View.INVISIBLE);
			}else{
				// Entering batch mode selects every row, and number shows the full row count.
				isshow=true;
				piliangguanli_text.setText("完成");
				adapter.isshow = true;
				for(int i=0;i<adapter.mModels.size();i++){
					setcarselect.put(i+"", true);
				}
				adapter.setcarselect(setcarselect);
				adapter.notifyDataSetChanged();
				delete_car.setVisibility(View.VISIBLE);
				delete_car.startAnimation(translate);
				number.setText(adapter.mModels.size()+"");
			}
			break;
		case R.id.qingkong_button://删除车辆
			opendialog();
			break;
		default:
			break;
		}

	}
	
	/**
	 * This and the other ChooseListener callbacks below with empty bodies are not used by this
	 * screen.
	 */
	@Override
	public void doItempaixu(String paixu) {

	}

	@Override
	public void doItemprice(String price) {

	}

	@Override
	public void doItemcarage(String carage) {

	}

	@Override
	public void doItembrand_first(CarSerial carserial, int index,
			List<CarSerial> source_list) {

	}

	@Override
	public void doItemcity(SystemParam code) {

	}

	@Override
	public void doItemallbrand() {

	}

	@Override
	public void dpItembrand(String brand) {

	}

	@Override
	public void doItembrand_Second(String brand) {

	}

	/**
	 * Asks for confirmation before removing one favorite. "确定" passes the single id to
	 * deletefavorite, and "返回" only closes the dialog.
	 */
	@Override
	public void canceldelete(final String carid) {
		new AlertDialog.Builder(this)
				.setTitle("您确定要取消此收藏吗？")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								deletefavorite(carid);
							}
						})
				.setNegativeButton("返回",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}

	/**
	 * Asks for confirmation, then runs tuijiancar on the selected rows.
	 */
	public void opentuijian() {
		new AlertDialog.Builder(this)
				.setTitle("您确定要推荐这些车辆吗？")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								tuijiancar();
							}
						})
				.setNegativeButton("返回",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}
	
	/**
	 * 对选中的车辆提交取消收藏请求
	 */
	public void tuijiancar() {
		ArrayList<String> arrid = new ArrayList<String>();
		// Walks lst by position and reads setcarselect at the same index, so every index of lst
		// needs an entry in the map.
		for (int i = 0; i < lst.size(); i++) {
			boolean temp = setcarselect.get(i + "");
			if (temp) {
				arrid.add(lst.get(i).getId() + "");
			}
		}
		if (arrid.size() <= 0) {
			Toast.makeText(this, "请至少选择一辆车辆", Toast.LENGTH_SHORT).show();
			return;
		}
		String carid = "";
		// Ids are joined with commas, so ids 7 and 9 give "7,9".
		for (int i = 0; i < arrid.size(); i++) {
			if (i == 0) {
				carid = arrid.get(i);
			} else {
				carid = carid + "," + arrid.get(i);
			}
		}
		if (!carid.equals("") && carid != "") {
		CarService.delFavorite(carid,
			new CustomerHttpClient.HttpConnectionCallback() {
				@Override
				public String fail(String response) {
					return null;
				}

				@Override
				public void execute(String response) {
					ResultObject result = StringUtil.getResultData(response,
							"carVo");
					// When isMessage is false, the request failed. An error text containing the
					// login prompt also opens LoginActivity, and the error is shown as a toast in
					// every failure case.
					if (!result.isMessage()) {
						if (result.getErrMsg().contains("先登录之后再收藏")) {
							Intent intent = new Intent(context,
									LoginActivity.class);
							startActivity(intent);
						}
						Toast.makeText(FavoriteCarActivity.this.context,
								result.getErrMsg(), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(FavoriteCarActivity.this.context,
								"取消收藏成功", Toast.LENGTH_SHORT).show();
						// On success the list reloads from page 1, and the hideRefresh that
						// follows the load ends batch mode.
						currPage = 1;
						getListFavorites(true);
					}
				}
			});
		}
	}
	
	/**
	 * Asks for confirmation, then runs deletecar.
	 */
	public void opendialog() {
		new AlertDialog.Builder(this)
				.setTitle("您确定要删除这些收藏车辆吗？")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								deletecar();
							}
						})
				.setNegativeButton("返回",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}
	
	//删除多个车辆
	public void deletecar() {
		ArrayList<String> arrid = new ArrayList<String>();
		if(setcarselect==null){
			return;
		}
		// This walks adapter.mModels rather than lst, so selections on all loaded pages are
		// counted.
		for (int i = 0; i < adapter.mModels.size(); i++) {
			// A position with no selection entry would fail when unboxed here, so setcarselect
			// needs an entry for each row of the adapter.
			boolean temp = setcarselect.get(i + "");
			if (temp) {
				arrid.add(adapter.mModels.get(i).getId() + "");
			}
		}
		if (arrid.size() <= 0) {
			Toast.makeText(this, "请至少选择一辆车辆", Toast.LENGTH_SHORT).show();
			return;
		}
		String carid = "";
		// Joins the selected ids with commas, the same way tuijiancar does.
		for (int i = 0; i < arrid.size(); i++) {
			if (i == 0) {
				carid = arrid.get(i);
			} else {
				carid = carid + "," + arrid.get(i);
			}
		}
		if (!carid.equals("") && carid != "") {
			CarService.delFavorite(carid,
					new CustomerHttpClient.HttpConnectionCallback() {
						@Override
						public String fail(String response) {
							return null;
						}

						@Override
						public void execute(String response) {
							ResultObject result = StringUtil.getResultData(
									response, "carVo");
							if (!result.isMessage()) {
								if (result.getErrMsg().contains("先登录之后再收藏")) {
									Intent intent = new Intent(context,
											LoginActivity.class);
									startActivity(intent);
								}
								Toast.makeText(
										FavoriteCarActivity.this.context,
										result.getErrMsg(), Toast.LENGTH_LONG)
										.show();
							} else {
								Toast.makeText(
										FavoriteCarActivity.this.context,
										"取消收藏成功", Toast.LENGTH_SHORT).show();
								currPage = 1;
								getListFavorites(true);
							}
						}
					});
		}
	}

	@Override
	public void deleteuser(String position, User user) {

	}

	@Override
	public void adduser(String position, User user) {

	}

	// 执行取消收藏
	private void deletefavorite(String carid) {
		// Removes the given id or ids from favorites. A failed connection returns null from fail
		// and shows nothing to the user.
		CarService.delFavorite(carid,
				new CustomerHttpClient.HttpConnectionCallback() {
					@Override
					public String fail(String response) {
						return null;
					}

					@Override
					public void execute(String response) {
						ResultObject result = StringUtil.getResultData(response,
								"carVo");
						if (!result.isMessage()) {
							if (result.getErrMsg().contains("先登录之后再收藏")) {
								Intent intent = new Intent(context,
										LoginActivity.class);
								startActivity(intent);
							}
							Toast.makeText(FavoriteCarActivity.this.context,
									result.getErrMsg(), Toast.LENGTH_LONG)
									.show();
						} else {
							Toast.makeText(FavoriteCarActivity.this.context,
									"取消收藏成功", Toast.LENGTH_SHORT).show();
							currPage = 1;
							getListFavorites(true);
						}
					}
				});
	}

	/**
	 * Each key in setcarselect is a row position written as a decimal string ("0", "1", ...). The
	 * count starts at the row count and drops by one per false entry among the rows. For example,
	 * 5 rows with 2 of them false give 3. The count is floored at 0.
	 */
	@Override
	public void deleteone(String position) {
		setcarselect.put(position, false);
		int temp=adapter.mModels.size();
		for(int i=0;i<adapter.mModels.size();i++){
			boolean is=setcarselect.get(i+"");
			if(!is){
				temp-=1;
			}
		}
		// Keeps the shown count from going below 0.
		if(temp<=0){
			temp=0;
		}
		number.setText(temp+"");
		adapter.setcarselect(setcarselect);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Marks the row as selected, then counts true entries for keys "0" up to the map size minus
	 * one. For example, a map of 4 entries with 3 true gives 3. The count is right only when the
	 * keys run contiguously from "0".
	 */
	@Override
	public void addone(String position) {
		setcarselect.put(position, true);
		int temp=0;
		for(int i=0;i<setcarselect.size();i++){
			boolean is=setcarselect.get(i+"");
			if(is){
				temp+=1;
			}
		}
		number.setText(temp+"");
		adapter.setcarselect(setcarselect);
		adapter.notifyDataSetChanged();
	}

	/**
	 * More ChooseListener callbacks that this screen leaves empty.
	 */
	@Override
	public void doItembrand_first(CarSerial carserial) {
		
	}

	@Override
	public void doItemcity2(SystemParam province, SystemParam city) {
		
	}

	@Override
	public void doItemcityWeizhang(WeizhangProvince province, WeizhangCity city) {
		
	}

	@Override
	public void deletesellcar(SellCarModel model) {
	}

	@Override
	public void dpItembrand(String brand, String brandSecond) {
	}

	@Override
	public void doItembrand_last(String brandName, String serialName,
			String styleName, int id) {
	}

	@Override
	public void doItembrand_finish(String brandName, String serialName,
			String styleName) {
	}

}
