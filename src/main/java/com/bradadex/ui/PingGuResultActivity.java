/*
 * Shows a used-car valuation and a list of comparable cars for sale, from the query map and text
 * extras that the starting Intent carries. onCreate reads those extras and at once requests the
 * valuation, whose JSON fills shared fields; messages to the main-thread handler then move the
 * market price, purchase price and dealer list onto the screen. The two area tabs resend the
 * valuation with another flag. The comparison tab first builds a CarFilter from the shown model
 * and year and pages cars into NewCarItemAdapter. Pull-to-refresh and load-more reuse that
 * request, driven by currPage and the last Paging received.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarItemAdapter;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarModel;
import com.bradadex.model.MatchUser;
import com.bradadex.model.Paging;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpConnectionCallback;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.LoadingDialog;
import com.bradadex.view.XRecyclerView;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class PingGuResultActivity extends BaseActivity implements XRecyclerView.LoadingListener{
	
	private ListView listview;
	/**
	 * Query map sent with every valuation request; the area tab listeners overwrite its "flag"
	 * entry.
	 */
	HashMap params;
	CarFilter carfilter;
	String single_price;
	String buy_price;
	String chexing;
	String riqi;
	
	MyAdapter bendishangjiaaaapter;
	private int bendishangjiaaaapterposition;
	
	String shudi;
	TextView quanguo,bendi,back,jiageduibi,pingguojieguo;
	ImageView quanguoimg,bendiimg;
	private TextView chexingxianshi,dizhi,riqizhi,shichangjiazhi,shougoujiazhi;
	Button titlepinggubg;
	RelativeLayout pinggujieguolay;
	Handler handler;
	List shangjialist;
	/**
	 * Page number for the next comparison request; it starts at 1, is reset to 1 on refresh and is
	 * advanced from each response's next page.
	 */
	int currPage = 1;
	/**
	 * Stays null until the first comparison response carries a "page" object; onRecyclerLoadMore
	 * ends early while it is null.
	 */
	private Paging page = null;
	private String info_title = "";
	/**
	 * Chosen by the last pull gesture and read when cars arrive, to pick which addCar overload
	 * receives them.
	 */
	private boolean isRefresh = false;
	XRecyclerView recyclerview = null;
	private NewCarItemAdapter newCarItemAdapter = null;
	/**
	 * True until the comparison tab is first opened, so that tab loads cars only on its first
	 * click.
	 */
	boolean jiageqingqiu=true;
	
	/**
	 * Area sent in the car filter, kept equal to the flag chosen by the area tabs; it starts at 1.
	 */
	int areacode = 1;
	protected void onResume() {
		super.onResume();
		// Reports the visible activity to the push manager and to the statistics service.
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pinggu_result);
		listview = (ListView)findViewById(R.id.listview);
		carfilter = new CarFilter();
		// Built on the main thread without a Looper argument, so it is bound to the main looper,
		// and messages sent from request callbacks update views on the UI thread. Code 1 shows
		// single_price, 2 shows buy_price and 3 rebuilds the dealer adapter from shangjialist.
		handler = new Handler()
		{
		    @Override
		    public void  handleMessage(Message msg)
		    {
		        super.handleMessage(msg);
		        if(msg.what==1)
		        {
		        	shichangjiazhi.setText(single_price);
		        }
		        if(msg.what==2)
		        {
		        	shougoujiazhi.setText(buy_price);
		        }
		        if(msg.what==3)
		        {
		        	bendishangjiaaaapter = new MyAdapter(PingGuResultActivity.this);
		        	listview.setAdapter(bendishangjiaaaapter);
		        	bendishangjiaaaapter.notifyDataSetChanged();
		        }
		    }
		};
		// The Intent must be read first, because getcarsaleData sends params. The views must be
		// found before init and setlisteners use them.
		getPingGuActivitydate();
		getcarsaleData();
		findallviews();
		init();
		setlisteners();
	}
	private void setlisteners() {
		recyclerview = (XRecyclerView) findViewById(R.id.car_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		recyclerview.setLayoutManager(layoutManager);
		recyclerview.setLoadingListener(this);
		newCarItemAdapter = new NewCarItemAdapter(this);
		recyclerview.setAdapter(newCarItemAdapter);
		recyclerview.setItemAnimator(new DefaultItemAnimator());
		quanguo.setOnClickListener(new OnClickListener() {
			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View v) {
				quanguo.setTextColor(getResources().getColor(R.color.darkblue));
				bendiimg.setVisibility(View.GONE);
				quanguoimg.setVisibility(View.VISIBLE);
				bendi.setTextColor(getResources().getColor(R.color.drakblack));
				
				// Sets flag 0 and areacode 0 together, so the valuation request and later car
				// filters use the same area, then requests the valuation again.
				params.put("flag",String.valueOf(0));
				areacode=0;
				getcarsaleData();
			}
		});
		bendi.setOnClickListener(new OnClickListener() {
			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View v) {
				quanguo.setTextColor(getResources().getColor(R.color.drakblack));
				bendi.setTextColor(getResources().getColor(R.color.darkblue));
				
				quanguoimg.setVisibility(View.GONE);
				bendiimg.setVisibility(View.VISIBLE);
				
				params.put("flag",String.valueOf(1));
				areacode=1;
				getcarsaleData();
						
			}
		});
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		jiageduibi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the first switch to this tab requests cars. Later switches just show the
				// list already loaded, and refresh or load-more fetch anything newer.
				if(jiageqingqiu){
					getFilterData();
				}
				
				jiageduibi.setTextColor(getResources().getColor(R.color.whitebg));
				pingguojieguo.setTextColor(getResources().getColor(R.color.drakblack));
				titlepinggubg.setBackgroundResource(R.drawable.wuliutabfan);
				pinggujieguolay.setVisibility(View.GONE);
				recyclerview.setVisibility(View.VISIBLE);
				jiageqingqiu=false;
			}
		});
		pingguojieguo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				jiageduibi.setTextColor(getResources().getColor(R.color.drakblack));
				pingguojieguo.setTextColor(getResources().getColor(R.color.whitebg));
				titlepinggubg.setBackgroundResource(R.drawable.wuliutab);
				recyclerview.setVisibility(View.GONE);
				pinggujieguolay.setVisibility(View.VISIBLE);
			}
		});
	}
	private void init() {
		chexingxianshi.setText(chexing);
		dizhi.setText(shudi);
		riqizhi.setText(riqi);
	}

	private void findallviews() {
		quanguoimg = (ImageView)findViewById(R.id.quanguoimg);
		bendiimg = (ImageView)findViewById(R.id.bendiimg);
		
		
		chexingxianshi = (TextView)findViewById(R.id.chexingxianshi);
		dizhi = (TextView)findViewById(R.id.dizhi);
		riqizhi = (TextView)findViewById(R.id.riqizhi);
		shichangjiazhi = (TextView)findViewById(R.id.shichangjiazhi);
		shougoujiazhi = (TextView)findViewById(R.id.shougoujiazhi);
		
		quanguo = (TextView)findViewById(R.id.quanguo);
		bendi = (TextView)findViewById(R.id.bendi);
		back = (TextView)findViewById(R.id.back);
		jiageduibi = (TextView)findViewById(R.id.jiageduibi);
		pingguojieguo = (TextView)findViewById(R.id.pingguojieguo);
		pinggujieguolay = (RelativeLayout)findViewById(R.id.pinggujieguolay);
		titlepinggubg = (Button)findViewById(R.id.titlepinggubg);
		
	}
	private void getPingGuActivitydate() {
		Intent intent = getIntent();
		// Takes the first element of the "params" list extra as the query map. The text extras
		// must all be present, because trim is called on each.
		params = (HashMap) ((java.util.ArrayList) intent.getStringArrayListExtra("params")).get(0);
		chexing = intent.getStringExtra("chexingtext");
		riqi = intent.getStringExtra("riqitext").trim();
		// Replaces dots with dashes, so a value like "YYYY.MM" becomes "YYYY-MM"; getcar later
		// reads its first four characters as the year.
		riqi = intent.getStringExtra("riqitext").trim().replace(".", "-");
		shudi = intent.getStringExtra("shuditext").trim();
	}
	/**
	 * 获取估价
	 */
	protected void getcarsaleData() {
		final LoadingDialog loadingdialog = new LoadingDialog(PingGuResultActivity.this);
		loadingdialog.show();
		// With no network the dialog is hidden and the network prompt is shown, and no request is
		// sent.
		if (!isNetworkAvailable()) {
			loadingdialog.hide();
			setNetwork();
		} else {
		String pinggu = "http://203.0.113.10/tools/assess.json";
		CustomerHttpClient.execute(PingGuResultActivity.this, pinggu,params, HttpMethod.GET, new HttpResultCallback() {
			@Override
			public void execute(String string) {
					resultHandler(string);
			}
			@Override
			public void executeSuccess() {
				// The dialog is hidden only in this success callback; executeFailure does nothing.
				loadingdialog.hide();
				
			}
			@Override
			public void executeFailure(String message) {
				
			}
		}, true);
		}
		
	}
	private void resultHandler(String response) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		Log.e("请求返回的值",""+jsonobject);
		if(jsonobject!=null){
			if(jsonobject.has("single_price") && !jsonobject.get("single_price").isJsonNull()){
				// Gson's toString on a string primitive keeps the JSON quotes, and the substring
				// strips them: "\"12.5\"" becomes 12.5.
				single_price = jsonobject.get("single_price").toString().trim();
				single_price = single_price.substring(1, single_price.length()-1);
				
				Runnable runnable1 = new Runnable() {
					@Override
					public void run() {
						// run is called directly, so the message is queued at once on the
						// main-thread handler; the Runnable adds no thread of its own.
						Message msg = new Message();
	    				msg.what = 1;
	    				handler.sendMessage(msg);
					}};
					runnable1.run();
				
			}
			if(jsonobject.has("buy_price") && !jsonobject.get("buy_price").isJsonNull()){
				buy_price = jsonobject.get("buy_price").toString().trim();
				buy_price = buy_price.substring(1, buy_price.length()-1);
				
				Runnable runnable2 = new Runnable() {
					@Override
					public void run() {
						Message msg = new Message();
	    				msg.what = 2;
	    				handler.sendMessage(msg);
					}};
					runnable2.run();
			}
			if(jsonobject.has("matchUserList")){
				String matchuserlist = jsonobject.get("matchUserList").toString();
				List<MatchUser> matchuserList = (List<MatchUser>) JsonUtil.jsonToList(matchuserlist, new TypeToken<List<MatchUser>>(){}.getType());
				
				// The list is stored in a shared field, because MyAdapter reads it for its count
				// and rows. Message 3 then builds a fresh adapter over it.
				shangjialist = matchuserList;
				Runnable runnable3 = new Runnable() {
					@Override
					public void run() {
						Message msg = new Message();
	    				msg.what = 3;
	    				handler.sendMessage(msg);
					}};
					runnable3.run();
			}
		}
		
	}
	
	private void getFilterData() {
		// Waits 500 ms and then requests with a loading dialog. Refresh adds its own 200 ms before
		// this.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				getcar(true);
			}
		}, 500);
	}

	private void getcar(final boolean showloading) {
		new CustomerHttpClient();
		// Builds the filter from the views that init filled, so init must run before this method.
		carfilter.setSerial(chexingxianshi.getText().toString());
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int caryear = Integer.parseInt(riqizhi.getText().toString().substring(0,4));
		// Turns the registration year into an age range with equal bounds: a car registered five
		// years before the current year gives "5-5". Text whose first four characters are not
		// digits makes parseInt throw.
		carfilter.setYear(String.valueOf(year-caryear)+"-"+String.valueOf(year-caryear));
		carfilter.setAreaCode(areacode);
		if (carfilter != null) {
			final LoadingDialog loadingdialog = new LoadingDialog(PingGuResultActivity.this);
			if (showloading) {
				loadingdialog.show();
			}
			// Asks for page currPage with a page size of "25". On success the cars are added and
			// the refresh and footer indicators are closed; on failure only the dialog is hidden.
			CarService.filterData(carfilter, currPage, "25",
					new HttpConnectionCallback() {
						@Override
						public void execute(String obj) {
							if (showloading) {
								loadingdialog.hide();
							}
							resultHandlerjiageduibi(obj);
							hideRefresh();
						}

						@Override
						public String fail(String obj) {
							if (showloading) {
								loadingdialog.hide();
							}
							return null;
						}
					});
		} 
	}
	

	protected void resultHandlerjiageduibi(String response) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		if (jsonobject != null) {
			if (jsonobject.has("page")) {
				String pageinfo = jsonobject.get("page").toString();
				page = (Paging) JsonUtil.jsonToBean(pageinfo, Paging.class);
				// The next request continues from the server's next page. onRecyclerLoadMore
				// compares the page received with the last page to decide whether more exists.
				currPage = page.getNextpage();
				// The title text is built from the total count and is extended below when a
				// guaranteed-car count is present.
				this.info_title = "一共为您找到" + page.getTotal() + "辆车";
				
				Runnable runnableajcd = new Runnable() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.what = 4;
						handler.sendMessage(msg);
					}};
					runnableajcd.run();
			}
			if (jsonobject.has("danbaoTotal")) {
				String danbaoinfo = jsonobject.get("danbaoTotal").toString();
				
				this.info_title = this.info_title + ",其中担保车" + danbaoinfo + "辆";
				
				Runnable runnableajcdd = new Runnable() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.what = 4;
						handler.sendMessage(msg);
					}};
					runnableajcdd.run();
					
			}

			if (jsonobject.has("carList")) {
				String carlist1 = jsonobject.get("carList").toString();
				final List<CarModel> carList = (List<CarModel>) JsonUtil
						.jsonToList(carlist1,
								new TypeToken<List<CarModel>>() {
								}.getType());
				if (carList != null) {
					// Cars are added on the UI thread, because adapter contents must only change
					// there.
					runOnUiThread(new Runnable() {// 这里又调用了一下主线程
								@Override
								public void run() {

									
									for (int i = 0; i < carList.size(); i++) {
										CarModel car = carList.get(i);
										// Uses the two-argument addCar for cars from a refresh and
										// the plain addCar for loaded pages.
										if (isRefresh) {
											newCarItemAdapter.addCar(car, 1);
										} else {
											newCarItemAdapter.addCar(car);
										}
									}
									
								}
							});
				}

			}
		}

	}

	
	 /**
     * 隐藏下拉刷新的布局
     */
    private void hideRefresh() {
        // Ends the pull-refresh animation, hides the load-more footer and redraws the list. It is
        // called after each successful response and on each load-more that sends no request.
        recyclerview.refreshComplete();
        recyclerview.footerView.hide();
        newCarItemAdapter.notifyDataSetChanged();
    }
    
/**
 * Dealer list adapter over the outer shangjialist. It is created anew each time a valuation
 * response carries "matchUserList", so getCount sees the current list.
 */
public class MyAdapter extends BaseAdapter {
	ViewHolder holder = null;
    private LayoutInflater mInflater;
    public MyAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }
    public int getCount() {
        return shangjialist.size();
    }
    public Object getItem(int position) {
        // Returns the position rather than the dealer; rows read shangjialist directly.
        return position;
    }
    public long getItemId(int position) {
        return position;
    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates and caches the five TextViews in a ViewHolder only when there is no recycled
        // row; a recycled row reuses the holder in its tag.
        if(convertView == null){
            holder=new ViewHolder();
            convertView = mInflater.inflate(R.layout.shangjia_item, null);
            holder.gongsi = (TextView)convertView.findViewById(R.id.gongsi);
            holder.xinyuzhi = (TextView)convertView.findViewById(R.id.xinyuzhi);
            holder.mobile = (TextView)convertView.findViewById(R.id.mobile);
            holder.name = (TextView)convertView.findViewById(R.id.name);
            holder.phone = (TextView)convertView.findViewById(R.id.phone);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        
        holder.gongsi.setText(((MatchUser)shangjialist.get(position)).getCompany());
        holder.xinyuzhi.setText(((MatchUser)shangjialist.get(position)).getCredit());
        holder.mobile.setText(((MatchUser)shangjialist.get(position)).getMobile());
        holder.name.setText(((MatchUser)shangjialist.get(position)).getUsername());
        holder.phone.setText(((MatchUser)shangjialist.get(position)).getPhone());
        
        // Both the mobile and phone fields pass their trimmed text to callPhone, so each number is
        // dialled from what the row displays.
        holder.mobile.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				callPhone(((TextView)arg0).getText().toString().trim());
			}
        });
        holder.phone.setOnClickListener(new OnClickListener(){
        	@Override
        	public void onClick(View arg0) {
        		callPhone(((TextView)arg0).getText().toString().trim());
        	}
        });
        return convertView;
                }
    }
    
    /**
     * Holds the TextViews of one dealer row, so that refilling a recycled row needs no
     * findViewById calls.
     */
    public final class ViewHolder{
    	public TextView gongsi;
        public TextView xinyuzhi;
        public TextView mobile;
        public TextView name;
        public TextView phone;
    }

	@Override
	public void onRecyclerRefresh() {
		// The flag is set at once, so that cars from this reload go to the two-argument addCar.
		// The page reset happens 200 ms later, before getFilterData.
		isRefresh = true;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				currPage = 1;
				getFilterData();
			}
		}, 200);
	}
	@Override
	public void onRecyclerLoadMore() {
		// Before any comparison response there is no paging data, so only the loading footer is
		// closed.
		if (page == null){
			hideRefresh();
			return;
		}
		isRefresh = false;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Once the last page has been received, a toast says there is no more data and no
				// request is sent.
				if (page.getCurrpage() >= page.getLastpage()) {
					// When the current page has already reached the last page, a toast is shown
					// and the footer is closed.
					Toast.makeText(PingGuResultActivity.this, "无更多数据", Toast.LENGTH_LONG).show();
					hideRefresh();
				} else {
					if (page != null && page.getCurrpage() < page.getLastpage()) {
						getFilterData();
					} else {
						hideRefresh();
					}
					hideRefresh();
				}
			}
		}, 200);
	}
}
