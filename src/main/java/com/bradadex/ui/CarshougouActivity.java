/*
 * Shows a paged, pull-to-refresh list of cars that the user can narrow and sort. On start it
 * fetches the customer's saved requirements, turns the first one into a CarFilter and requests
 * matching cars; a filter returned from the requirement screens replaces it later. Each list
 * request ends in resultHandler, which adds the received cars to the adapter and advances currPage
 * from the server's paging data, and then in hideRefresh, which redraws the list and stops the
 * indicators. The shared carfilter decides the source: when non-null the filtered service is
 * queried, when null the all-cars URL, and the sort and guarantee bars act only while it is
 * non-null.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.CarItemAdapter;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarXuqiu;
import com.bradadex.model.Paging;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.LoadingDialog;
import com.bradadex.view.XListView;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 汽车列表页面
 */
public class CarshougouActivity extends BaseActivity implements XListView.IXListViewListener,View.OnClickListener{

	/**
	 * Page number sent with the next request. It starts at 1, is reset to 1 by onRefresh and
	 * getFilterData, and is otherwise replaced with the nextpage value of each response, so
	 * load-more asks for the page after the last one received.
	 */
	private int currPage = 1;
	/**
	 * Paging block of the latest response that carried one; it stays null until then, and while
	 * null onLoadMore fetches nothing.
	 */
	private Paging page = null;
	/**
	 * Set by the last pull gesture, true after pull-to-refresh and false after load-more;
	 * resultHandler reads it to choose between the adapter's two addCar overloads.
	 */
	private boolean isRefresh = false;
	private XListView car_list = null;
	private CarItemAdapter adapter = null;
	private RelativeLayout shougou_title=null;//需求条跳转界面
	/**
	 * Set only from the first element of the server's searchList; initdata builds the initial
	 * filter from it.
	 */
	private CarXuqiu carxuqiu=null;//需求对象
	private TextView xuqiutext;//需求车型
	private RelativeLayout xuqiuxianshi_layout;//需求显示条
	/**
	 * 按排序条件查询
	 */
    RelativeLayout xinyu_layout,jiage_layout,cheling_layout,danbao_layout;
	/**
	 * Each sort column has an up/down arrow pair; at its default label both arrows are normal, and
	 * once a direction is chosen the arrow for the direction not in use is switched to its gray
	 * drawable.
	 */
	ImageView downarrow1,downarrow11,downarrow2,downarrow22,
	downarrow3,downarrow33,danbaoweixuanzhong,danbaoxuanzhong;
	/**
	 * The text of these labels is the sort state: onClick reads it to decide the next order code,
	 * so the strings set here and compared there must match.
	 */
	TextView xingyuxuanzhe,jiagexuanze,chelingxuanze,danbaoxuanze,danbaoxuanze1;
	/**
	 * 按筛选条件查询
	 */
	private CarFilter carfilter;
	/**
	 * Stays the initial empty literal until a filter comes back from the requirement screen, which
	 * sets it to "filter"; from then on initdata no longer rebuilds carfilter from carxuqiu.
	 */
	String temp="" ;
	
	/**
	 * Without a network only setNetwork runs, so no views are bound and no listeners are set.
	 * Otherwise views are bound before setValues attaches the adapter, and the first list data
	 * arrives through the requirement request's callback rather than from onCreate itself.
	 */
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			setContentView(R.layout.carshougou);
			findViews();
			setValues();
			getxuqiulist();//获取客户需求
			setlistener();
		}
	}

	/**
	 * Both pull-to-refresh and load-more are enabled here; their callbacks are onRefresh and
	 * onLoadMore once setlistener registers this activity.
	 */
	protected void findViews() {
		car_list = (XListView) findViewById(R.id.car_list1);
		car_list.setPullRefreshEnable(true);
		car_list.setPullLoadEnable(true);
		shougou_title=(RelativeLayout) findViewById(R.id.xuqiu_layout);
		xuqiuxianshi_layout=(RelativeLayout) findViewById(R.id.xuqiuxianshi_layout);
		xuqiutext=(TextView) findViewById(R.id.xuqiutext);
		xinyu_layout=(RelativeLayout) findViewById(R.id.xinyu_layout);
		xingyuxuanzhe=(TextView) findViewById(R.id.xingyuxuanzhe);
		downarrow1=(ImageView) findViewById(R.id.downarrow1);
		downarrow11=(ImageView) findViewById(R.id.downarrow11);
		jiage_layout=(RelativeLayout) findViewById(R.id.jiage_layout);
		jiagexuanze=(TextView) findViewById(R.id.jiagexuanze);
		downarrow2=(ImageView) findViewById(R.id.downarrow2);
		downarrow22=(ImageView) findViewById(R.id.downarrow22);
		cheling_layout=(RelativeLayout) findViewById(R.id.cheling_layout);
		chelingxuanze=(TextView) findViewById(R.id.chelingxuanze);
		downarrow3=(ImageView) findViewById(R.id.downarrow3);
		downarrow33=(ImageView) findViewById(R.id.downarrow33);
		danbao_layout=(RelativeLayout) findViewById(R.id.danbao_layout);
		danbaoweixuanzhong=(ImageView) findViewById(R.id.danbaoweixuanzhong);
		danbaoxuanzhong=(ImageView) findViewById(R.id.danbaoxuanzhong);
		danbaoxuanze=(TextView) findViewById(R.id.danbaoxuanze);
		danbaoxuanze1=(TextView) findViewById(R.id.danbaoxuanze1);
	
	}

	/**
	 * Must run after findViews, since car_list is read here and also handed to the adapter.
	 */
	protected void setValues() {
		adapter = new CarItemAdapter(CarshougouActivity.this, car_list);
		car_list.setAdapter(adapter);
	}

	/**
	 * 设置监听
	 */
	private void setlistener() {
		// The header bar, the requirement bar and the four sort and guarantee bars all route to
		// onClick, which tells them apart by view id.
		shougou_title.setOnClickListener(this);
		car_list.setXListViewListener(this);
		xuqiuxianshi_layout.setOnClickListener(this);
		xinyu_layout.setOnClickListener(this);
		jiage_layout.setOnClickListener(this);
		cheling_layout.setOnClickListener(this);
		danbao_layout.setOnClickListener(this);
//		获取点击的车辆对象
		car_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chosen car is passed on through the static SystemConstant.car, not through
				// the Intent; the detail screen opens only when the item at that position is
				// non-null.
				SystemConstant.car=(CarModel) car_list.getItemAtPosition(position);
		        if(SystemConstant.car!=null){
		        	Intent intent = new Intent(CarshougouActivity.this,CarShowActivity.class);
			        startActivity(intent);
		        }
			}
		});
	}
//	根据需求对象查询车源
	private void initdata() {
		
	    // Runs only after getxuqiulist has stored a requirement. It builds a fresh CarFilter from
	    // carxuqiu only while temp is still the initial empty value, so a filter the user already
	    // chose is not overwritten. Empty fields are skipped, and the area, type, standard and
	    // colour fields go through Integer.parseInt.
	    Map<String, String> params = new HashMap<String, String>();
	    params.put("currPage", String.valueOf(currPage));
	    params.put("pageSize", "15");
		if(!isNetworkAvailable()){//判断网络
    		setNetwork();
       }else{
   		   if(carxuqiu!=null){
			        if (temp=="") {
			        carfilter = new CarFilter();
					// Only brand and area name go into the top bar text; the other fields change
					// the query but not the text.
					String info = "";
					String brand = carxuqiu.getBrand();
					if (!brand.equals("") && brand != "") {
						carfilter.setSerial(brand);
						info += brand;
					}
					String areaname = carxuqiu.getAreaname();
					if (areaname!=null && !areaname.equals("") && areaname != "") {
						info += (" " + areaname);
					}
					String areacode = carxuqiu.getArea();
					if (!areacode.equals("") && areacode != "") {
						carfilter.setArea(Integer.parseInt(areacode));
						carfilter.setAreaCode(Integer.parseInt(areacode));
					}
					String cartype = carxuqiu.getCartype();
					if (!cartype.equals("") && cartype != "") {
						carfilter.setBigType(Integer.parseInt(cartype));
					}
					String usedata = carxuqiu.getUsedate();
					if (!usedata.equals("") && usedata != "") {
						// The value is a pair "a-b"; each part is subtracted from 2014 and the
						// order is swapped, so "1-3" gives year2=2011 and year1=2013, and setYear
						// receives "2011-2013".
						String nianfen[] = usedata.split("-");
						int year1 = Integer.parseInt(nianfen[0]);
						int year2 = Integer.parseInt(nianfen[1]);
						int a=2014;
						year2=a-year2;
						year1=a-year1;
						carfilter.setYear(year2+"-"+year1);
					}
					String standard = carxuqiu.getStandard();
					if (!standard.equals("") && standard != "") {
						carfilter
								.setStandard(Integer.parseInt(standard));
					}
					String price = carxuqiu.getPrice();
					if (!price.equals("") && price != "") {
						carfilter.setPriceInterval(price);
					}
					String color = carxuqiu.getColor();
					if (!color.equals("") && color != "") {
						carfilter.setColor(Integer.parseInt(color));
					}
					String mileage = carxuqiu.getMileage();
					if (!mileage.equals("") && mileage != "") {
						carfilter.setMileage(mileage);
					}
				 	xuqiutext.setText(info);//设置顶部显示条文字
				// Requests the page held in currPage, which is 1 on first load; the response
				// follows the same resultHandler and hideRefresh path as getCar.
				CarService.filterData(carfilter,currPage, new CustomerHttpClient.HttpConnectionCallback() {
					@Override
					public String fail(String response) {
						
						return null;
					}
					@Override
					public void execute(String result) {
						resultHandler(result);
						hideRefresh();
					}
				});
			        }
			         }
            }
	}
//	获取客户数据请求
	private void getxuqiulist() {
		 // Queries the search endpoint with an empty CarFilter for the customer's saved
		 // requirements. Only the first entry of searchList is used; an empty list or an
		 // unparsable response just stops the indicators, and a response without searchList does
		 // nothing, so the list stays empty until the user refreshes or picks a filter.
		 if(!isNetworkAvailable()){//判断网络
    		 setNetwork(); 
    	 }else{
		 		final LoadingDialog loadingdialog1=new LoadingDialog(CarshougouActivity.this);
		 		CarFilter carFilter = new CarFilter();
				CarService.filterData1(carFilter,new CustomerHttpClient.HttpConnectionCallback() {
					
					@Override
					public void execute(String result) {
					    loadingdialog1.hide();
						JsonObject jsonobject=JsonUtil.jsonToGoogleJsonObject(result);
						if(jsonobject==null){
							hideRefresh();
						}else{
							if (jsonobject.has("searchList")) {
								String carlist1 = jsonobject.get("searchList").toString();
								List<CarXuqiu> list = (List<CarXuqiu>)JsonUtil.jsonToList(carlist1, new TypeToken<List<CarXuqiu>>() {}.getType());
								if(list.size()>0){
									carxuqiu=list.get(0);
								     initdata();
								}else{
									hideRefresh();
								}
							}
						}
					}
					
					@Override
					public String fail(String response) {
						return null;
					}
				},"http://203.0.113.10/mobile/getsearch.json");
		}
		
	}

	/**
	 * Both keys are optional: without "page" currPage and page keep their values, and without
	 * "carList" no cars are added. Cars are added on the UI thread, and redrawing is left to
	 * hideRefresh, which each caller runs right after this method.
	 */
	private void resultHandler(String response) {
		JsonObject jsonobject=JsonUtil.jsonToGoogleJsonObject(response);
		if(jsonobject!=null){
			if (jsonobject.has("page")) {
				String pageinfo = jsonobject.get("page").toString();
				page = (Paging) JsonUtil.jsonToBean(pageinfo,Paging.class);
				// Advancing currPage here is what makes the next getCar(false) fetch the following
				// page.
				currPage = page.getNextpage();
			}
			if (jsonobject.has("carList")) {
				String carlist = jsonobject.get("carList").toString();
				final List<CarModel> fcarList = (List<CarModel>)JsonUtil.jsonToList(carlist, new TypeToken<List<CarModel>>() {}.getType());
				if (fcarList != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							for (int i = 0; i < fcarList.size(); i++) {
								CarModel car = fcarList.get(i);
								// During a refresh the two-argument overload is called with 1;
								// load-more uses the one-argument overload.
								if (isRefresh) {
									adapter.addCar(car, 1);
								} else {
									adapter.addCar(car);
								}
							}
						}
					});
				}
			}
		}
	}

	/**
	 * 缓慢刷新
	 */
	@Override
	public void onRefresh() {
		// The flag is set at once, but the reload waits 2000 ms on handler; it restarts from page
		// 1 with the loading dialog when a filter is set, and does not clear the adapter first.
		isRefresh = true;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				currPage = 1;
				getCar(true);
			}
		}, 2000);
	}
	
	/**
	 * 缓慢加载
	 */
	@Override
	public void onLoadMore() {
		// With no paging data yet the indicator is stopped right away, and the delayed check below
		// stops it again.
		if (page == null) {
			hideRefresh();
		}
		isRefresh = false;
		// After 2000 ms the current page of the last response is compared with its last page; for
		// example currpage 2 with lastpage 2 fetches nothing.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A further page is fetched only while the page received is below the server's last
				// page. The indicator is stopped in both cases.
				if (page!=null && page.getCurrpage() < page.getLastpage()) {
					getCar(false);
				} else {
					hideRefresh();
				}
				hideRefresh();
			}
		}, 2000);
	}

	/**
	 * 隐藏正在访问的状态
	 */
	private void hideRefresh() {
		// Every request path ends here: it redraws the adapter so cars added by resultHandler
		// appear, stops both pull indicators, and stamps the list header with the current time in
		// yyyy-MM-dd HH:mm form.
		adapter.notifyDataSetChanged();
		car_list.stopRefresh();
		car_list.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String str = format.format(new Date());
		car_list.setRefreshTime(str);
	}

	/**
	 * The three sort bars form one exclusive choice. Tapping one resets the other two labels and
	 * arrows to their defaults, then cycles its own label from default to high, to low, and back
	 * to high, each step setting the order code and reloading from page 1; for example tapping
	 * price twice sets order 5 and then 6. The guarantee toggle is independent and is kept across
	 * sort changes. Nothing happens while carfilter is null.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xuqiu_layout:
			Intent intent = new Intent(CarshougouActivity.this,CarxuqiuActivity.class);
			// Both requirement screens use request code 3333333; onActivityResult ignores the
			// request code and reacts only to result code 3333334.
			startActivityForResult(intent,3333333);
			break;
		case R.id.xuqiuxianshi_layout://客户需求条
			Intent intent1 = new Intent(CarshougouActivity.this,Carxuqiuliebiao.class);
			startActivityForResult(intent1,3333333);
			break;
		case R.id.jiage_layout://价格比
			if(carfilter!=null){
				xingyuxuanzhe.setText("信誉值");
				downarrow1.setBackgroundResource(R.drawable.uparrow);
				downarrow11.setBackgroundResource(R.drawable.downarrow);
				chelingxuanze.setText("车龄值");
				downarrow3.setBackgroundResource(R.drawable.uparrow);
				downarrow33.setBackgroundResource(R.drawable.downarrow);
				String jiage=jiagexuanze.getText().toString().trim();
				if(jiage.equals("价格比")){
					downarrow2.setBackgroundResource(R.drawable.uparrow);
					downarrow22.setBackgroundResource(R.drawable.downarrow_gray);
					jiagexuanze.setText("价格高");
					carfilter.setOrder(5);
					getFilterData();
				}else if(jiage.equals("价格高")){
					downarrow2.setBackgroundResource(R.drawable.uparrow_gray);
					downarrow22.setBackgroundResource(R.drawable.downarrow);
					jiagexuanze.setText("价格低");
					carfilter.setOrder(6);
					getFilterData();
				}else if(jiage.equals("价格低")){
					downarrow2.setBackgroundResource(R.drawable.uparrow);
					downarrow22.setBackgroundResource(R.drawable.downarrow_gray);
					jiagexuanze.setText("价格高");
					carfilter.setOrder(5);
					getFilterData();
				}
			}
			break;
		case R.id.xinyu_layout://信誉值
			if(carfilter!=null){
				
				jiagexuanze.setText("价格比");
				downarrow2.setBackgroundResource(R.drawable.uparrow);
				downarrow22.setBackgroundResource(R.drawable.downarrow);
				chelingxuanze.setText("车龄值");
				downarrow3.setBackgroundResource(R.drawable.uparrow);
				downarrow33.setBackgroundResource(R.drawable.downarrow);
				String xinyu=xingyuxuanzhe.getText().toString().trim();
				if(xinyu.equals("信誉值")){
					downarrow1.setBackgroundResource(R.drawable.uparrow);
					downarrow11.setBackgroundResource(R.drawable.downarrow_gray);
					xingyuxuanzhe.setText("信誉高");
					carfilter.setOrder(1);
					getFilterData();
				}else if(xinyu.equals("信誉高")){
					downarrow1.setBackgroundResource(R.drawable.uparrow_gray);
					downarrow11.setBackgroundResource(R.drawable.downarrow);
					xingyuxuanzhe.setText("信誉低");
					carfilter.setOrder(2);
					getFilterData();
				}else if(xinyu.equals("信誉低")){
					downarrow1.setBackgroundResource(R.drawable.uparrow);
					downarrow11.setBackgroundResource(R.drawable.downarrow_gray);
					xingyuxuanzhe.setText("信誉高");
					carfilter.setOrder(1);
					getFilterData();
				}
			}
			break;
		case R.id.cheling_layout://车龄值
			if(carfilter!=null){
				
				xingyuxuanzhe.setText("信誉值");
				downarrow1.setBackgroundResource(R.drawable.uparrow);
				downarrow11.setBackgroundResource(R.drawable.downarrow);
				jiagexuanze.setText("价格比");
				downarrow2.setBackgroundResource(R.drawable.uparrow);
				downarrow22.setBackgroundResource(R.drawable.downarrow);
				
				
				String cheling=chelingxuanze.getText().toString().trim();
				if(cheling.equals("车龄值")){
					downarrow3.setBackgroundResource(R.drawable.uparrow);
					downarrow33.setBackgroundResource(R.drawable.downarrow_gray);

					chelingxuanze.setText("车龄长");
					carfilter.setOrder(7);
					getFilterData();
				}else if(cheling.equals("车龄长")){
					downarrow3.setBackgroundResource(R.drawable.uparrow_gray);
					downarrow33.setBackgroundResource(R.drawable.downarrow);
					chelingxuanze.setText("车龄短");
					carfilter.setOrder(8);
					getFilterData();
				}else if(cheling.equals("车龄短")){
					downarrow3.setBackgroundResource(R.drawable.uparrow);
					downarrow33.setBackgroundResource(R.drawable.downarrow_gray);
					chelingxuanze.setText("车龄长");
					carfilter.setOrder(7);
					getFilterData();
				}
			}
			break;
		case R.id.danbao_layout://担保值
			if(carfilter!=null){
				// This local temp shadows the field of the same name, which stays unchanged. A
				// visible unselected icon means the toggle is off, so the tap turns the "danbao"
				// parameter on; otherwise the parameter is cleared to an empty string.
				int temp=danbaoweixuanzhong.getVisibility();
				if(temp==View.VISIBLE){
					danbaoweixuanzhong.setVisibility(View.INVISIBLE);
					danbaoxuanzhong.setVisibility(View.VISIBLE);
					danbaoxuanze.setVisibility(View.INVISIBLE);
					danbaoxuanze1.setVisibility(View.VISIBLE);
					carfilter.setParameters("danbao");
					getFilterData();
				}else{
					danbaoweixuanzhong.setVisibility(View.VISIBLE);
					danbaoxuanzhong.setVisibility(View.INVISIBLE);
					danbaoxuanze.setVisibility(View.VISIBLE);
					danbaoxuanze1.setVisibility(View.INVISIBLE);
					carfilter.setParameters("");
					getFilterData();
				}
			}
			break;
		default:
			
			break;
		}
	}

	/**
	 * Runs whenever a started screen returns. It first resets all three sort labels and arrows and
	 * the two guarantee icons to their defaults. Only result code 3333334 reads a filter from the
	 * "XUQIU" extra; if that extra is absent, carfilter becomes null, no reload starts here, and
	 * later refreshes use the all-cars request.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		xingyuxuanzhe.setText("信誉值");
		downarrow1.setBackgroundResource(R.drawable.uparrow);
		downarrow11.setBackgroundResource(R.drawable.downarrow);
		chelingxuanze.setText("车龄值");
		downarrow3.setBackgroundResource(R.drawable.uparrow);
		downarrow33.setBackgroundResource(R.drawable.downarrow);
		jiagexuanze.setText("价格比");
		downarrow2.setBackgroundResource(R.drawable.uparrow);
		downarrow22.setBackgroundResource(R.drawable.downarrow);
		danbaoweixuanzhong.setVisibility(View.VISIBLE);
		danbaoxuanzhong.setVisibility(View.INVISIBLE);
		//		从客户需求页面返回值
        if (resultCode == 3333334){
        carfilter = (CarFilter) data.getSerializableExtra("XUQIU");
				if (carfilter != null) {
					String info = "";
					String brand = carfilter.getSerial();
					if (!brand.equals("") && brand != "") {
						info += brand;
					}
					if (data.hasExtra("ARENANAME")) {
						String name = data.getStringExtra("ARENANAME");
						if (!name.equals("") && name != "") {
							info += (" " + name);
						}

					}
					if (!info.equals("") && info != "") {
						xuqiutext.setText(info);
					} else {
						xuqiutext.setText("地区品牌都不限");
					}
					// Marks that a user-chosen filter now exists, so an initdata call that runs
					// afterwards no longer replaces it.
					temp="filter";
					getFilterData();
				}
		}
	}
	/**
	 * After 500 ms it restarts at page 1 and clears the adapter before fetching, so the results
	 * replace the list instead of being appended. Callers check carfilter for null first, because
	 * the runnable reads its serial directly. A serial of "get_all_car" drops carfilter to null,
	 * so getCar takes the all-cars request and the sort bars stop responding.
	 */
	private void getFilterData() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				currPage = 1;
				if(carfilter.getSerial().equals("get_all_car")){
					carfilter=null;
					adapter.clearAll();
					getCar(true);
				}else{
					adapter.clearAll();
					getCar(true);
				}
			}
		}, 500);
	}
	/**
	 * The source depends on carfilter. When it is non-null, the request goes through
	 * CarService.filterData with currPage, under a loading dialog if showloading is set, and the
	 * dialog is hidden on both success and failure. When it is null, a GET goes to the all-cars
	 * URL with currPage as its only parameter. showloading is true for refresh and new filters and
	 * false for load-more.
	 */
	private void getCar(final boolean showloading) {
		CustomerHttpClient http = new CustomerHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		params.put("currPage", String.valueOf(currPage));
//		判断是否需要根据条件显示车辆列表，如果没有就显示所有车辆列表
		if(carfilter!=null){
			final LoadingDialog loadingdialog=new LoadingDialog(CarshougouActivity.this);
			if(showloading){
				loadingdialog.show();
			}
			CarService.filterData(carfilter,currPage, new CustomerHttpClient.HttpConnectionCallback() {
				@Override
				public String fail(String response) {
					if(showloading){
						loadingdialog.hide();
					}
					return null;
				}
				@Override
				public void execute(String result) {
					if(showloading){
						loadingdialog.hide();
					}
					resultHandler(result);
					hideRefresh();
				}
			});
		}else{
			http.asyncConnect("http://203.0.113.10/mobile/search.json?parameters=allCarList", params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpConnectionCallback() {
				@Override
				public void execute(String response) {
					resultHandler(response);
					hideRefresh();
				}
				@Override
				public String fail(String response) {
					return null;
				}
			});
		}
	}
	
	@Override
	protected void onResume() {
		// Registers the screen with the push and statistics libraries; onPause makes the matching
		// calls, so the two must stay paired.
		super.onResume();
		//信鸽推送应用活跃统计
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(this);
		StatService.onPause(this);
	}
}
