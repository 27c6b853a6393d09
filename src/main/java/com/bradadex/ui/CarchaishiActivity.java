/*
 * Shows a paged, filterable list of errand requests fetched from a remote JSON endpoint, with
 * pull-to-refresh and load-more handled by XListView. Each fetch goes through getListFavorites,
 * which builds query parameters from the three filter fields (type, outDays, moneyLimit) and the
 * current page. The reply is parsed in resultHandler and pushed into the inner adapter on the main
 * thread. Choices from the three filter panels arrive through ChooseListener callbacks, are turned
 * into messages for MyHandler, and then update the filter fields and reload from page one. A
 * shared application counter, xiaocaishi, tells onResume whether to reload or patch one row.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarSerial;
import com.bradadex.model.SellCarModel;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.model.XiaoChaishiModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemParam;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own list listener, click listener and filter-choice listener, so every filter panel
 * and button reports back into this activity.
 */
public class CarchaishiActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener,ChooseListener{
	private Activity context;
	private XListView car_list = null;
	private CarchaishiAdapter adapter = null;
	/**
	 * One-based page number sent to the server; load-more increments it and failed or offline
	 * load-more decrements it again.
	 */
	private int currPage = 1;
	/**
	 * Total row count reported by the server; load-more stops once the adapter holds this many
	 * rows.
	 */
	private int total = 0;
	/**
	 * Mirrors the adapter's size, refreshed each time getCount runs.
	 */
	private int count2 = 0;
	private RelativeLayout fanhui;
	private RelativeLayout gengduo;
	private RelativeLayout nodata;
	private RelativeLayout gengduolayour;
	private RelativeLayout fabuxuqiulayout;
	private RelativeLayout yifabuxuqiulayout;
	private RelativeLayout yijieshoulayout;
	private RelativeLayout goxiaochaishi;
	private ImageView mengban;
	private ImageView yindao;
	
	/**
	 * Maps a row position, as a decimal string, to that row's "people want to help" TextView so
	 * onResume can patch the count without reloading.
	 */
	private HashMap<String, TextView> textlist = new HashMap<String, TextView>();
	/**
	 * Adapter index of the row last opened, used as the key into textlist.
	 */
	private int tempposition = 0;
	
	private RelativeLayout nonetworklayout;
	private RelativeLayout nonetwork;//没网
	
	//-----------输入模块---------------
	CarXuqiuLeixingView carpaixuview = new CarXuqiuLeixingView();
	/**
	 * Each isshow flag records whether its filter panel is open, so a second tap on the same
	 * header closes it.
	 */
	protected boolean isshowleixing = false;
	/**
	 * The three REFRESH codes are the message.what values MyHandler switches on; they only need to
	 * differ from each other.
	 */
	private final int REFRESH_LEIXING = 111111;
	
	//时间选择控件
	CarTimeView cartimeview = new CarTimeView();
	protected boolean isshowtime = false;
	private final int REFRESH_TIME = 222222;

	// 价格选择控件 
	CarPayMoneyView carageview = new CarPayMoneyView();
	protected boolean isshowpaymoney = false;
	private final int REFRESH_PRICE = 333333;
	
	//排序条件
	private String type = "";
	/**
	 * Filter values sent as query parameters; an empty string means no filter on that field.
	 */
	private String outDays = "";
	private String moneyLimit = "";
	Animation translate = null;
	Animation translateout = null;
	
	//第一个筛选条件
	RelativeLayout leixing_choose_layout;
	//第二个筛选条件 
	RelativeLayout shijian_choose_layout;
	//第三个筛选条件
	RelativeLayout carage_choose_layout;
	private TextView txt_car_paixu;
	private TextView txt_car_brand;
	private TextView txt_car_price; 
	private ImageView downarrow1 ; 
	private ImageView downarrow2 ; 
	private ImageView downarrow3 ;
	private GifView gf1;
	/**
	 * Order matters: findViews wires every view the adapter and getData use, setValues attaches
	 * the adapter, and only then is the first page requested.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carchaishi);
		context = this;
		findViews();
		setValues();
		getData();
	};
	@Override
	protected void onResume() {
		super.onResume();
		// xiaocaishi works as a small state flag: 0 asks for a full reload, -1 means nothing to
		// do, and any other value is a new help count for the row last opened.
		if (BradaDexApplication.xiaocaishi == 0) {
			//转变状态
			mengban.setVisibility(View.GONE);
			gengduolayour.setVisibility(View.GONE);
			BradaDexApplication.xiaocaishi = -1;
			getData();//刷新数据
		}else if(BradaDexApplication.xiaocaishi != -1){

			if (textlist != null &&  textlist.size() > 0) {
				if (textlist.size() > tempposition) {
					// Patches only the row opened before leaving, then sets the flag to 0 so the
					// next resume reloads the list.
					TextView t = textlist.get(tempposition+"");
					if (t != null) {
						t.setText(BradaDexApplication.xiaocaishi + "人想帮办");
					}
					BradaDexApplication.xiaocaishi = 0;
				}
			}
		}
		// If the offline page is still showing a second after resuming, the fetch is retried.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (nonetworklayout.getVisibility() == View.VISIBLE) {
					getData();
				}

			}
		}, 1000);
	}
	@Override
	protected void findViews() {


		car_list = (XListView) findViewById(R.id.favorite_car_list);
		car_list.setXListViewListener(this);
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		
		goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setVisibility(View.GONE);
		TextView t = (TextView) nodata.findViewById(R.id.nodatatext);
		t.setText("海量二手车资源，尽在示例平台");
		nonetworklayout = (RelativeLayout) findViewById(R.id.nonetworklayout);
		nonetwork = (RelativeLayout) nonetworklayout.findViewById(R.id.nonetwork);
		nonetwork.setOnClickListener(this);
		
		fanhui = (RelativeLayout) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(this);
		gengduo = (RelativeLayout) findViewById(R.id.gengduo);
		gengduo.setOnClickListener(this);
		gengduolayour = (RelativeLayout) findViewById(R.id.gengduolayour);
		
		mengban = (ImageView) findViewById(R.id.mengban);
		yindao = (ImageView) findViewById(R.id.yindao);

		mengban.setOnClickListener(this);

		fabuxuqiulayout = (RelativeLayout) gengduolayour.findViewById(R.id.fabuxuqiulayout);
		yifabuxuqiulayout = (RelativeLayout) gengduolayour.findViewById(R.id.yifabuxuqiulayout);
		yijieshoulayout = (RelativeLayout) gengduolayour.findViewById(R.id.yijieshoulayout);

		fabuxuqiulayout.setOnClickListener(this);
		yifabuxuqiulayout.setOnClickListener(this);
		yijieshoulayout.setOnClickListener(this);
		gf1 = (GifView) findViewById(R.id.gif1);
		gf1.setGifImage(R.drawable.myself);
		// 设置显示的方式,按照GIF的原始大小,还是按照控件的大小
		gf1.setGifImageType(com.ant.liao.GifView.GifImageType.COVER);
		car_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent();
				  // Adapter indexes are one less than list positions, so row 0 of the data is
				  // position 1 here.
				  tempposition = position - 1;
				XiaoChaishiModel model = (XiaoChaishiModel) adapter
						.getItem(position - 1);
				if (model == null) {
					Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
				} else {
					i.putExtra("id", model.getId() + "");
					i.setClass(CarchaishiActivity.this, CarcaishiDetail.class);
					startActivity(i);
				}
			}
		});

		// The guide image and mask stay visible only on the first launch; that launch stores true
		// under "first", and every later launch hides both.
		SharedPreferences sp=getSharedPreferences("yindao", Context.MODE_PRIVATE);
		boolean value=sp.getBoolean("first", false);

		if(!value){
			sp.edit().putBoolean("first", true).commit();
		}else{
			yindao.setVisibility(View.GONE);
			mengban.setVisibility(View.GONE);
		}

		//---------筛选新增---------------
		//******************类型筛选***************************
		leixing_choose_layout = (RelativeLayout) findViewById(R.id.paixu_choose_layout);
		// Each filter panel is bound to its layout and reports choices back through this
		// activity's ChooseListener methods.
		carpaixuview.init(leixing_choose_layout, this);
		carpaixuview.regiestListener(this);
		//******************时间筛选***************************
		shijian_choose_layout = (RelativeLayout) findViewById(R.id.price_choose_layout);
		cartimeview.init(shijian_choose_layout, this);
		cartimeview.regiestListener(this);
		//******************价格筛选***************************
		carage_choose_layout = (RelativeLayout) findViewById(R.id.carage_choose_layout);
		carageview.init(carage_choose_layout, this);
		carageview.regiestListener(this);

		txt_car_paixu = (TextView) this.findViewById(R.id.filter_buy_car_type);//类型筛选文字
		txt_car_brand = (TextView) this.findViewById(R.id.filter_buy_car_price);//时间筛选文字
		txt_car_price = (TextView) this.findViewById(R.id.filter_buy_car_age);//价格筛选文字
		downarrow1 = (ImageView) findViewById(R.id.downarrow1_1);
		downarrow2 = (ImageView) findViewById(R.id.downarrow2_1);
		downarrow3 = (ImageView) findViewById(R.id.downarrow3_1);
		txt_car_paixu.setOnClickListener(this);
		txt_car_brand.setOnClickListener(this);
		txt_car_price.setOnClickListener(this);
		//筛选条件的动画
		translate = AnimationUtils.loadAnimation(this, R.anim.translate);
		translateout = AnimationUtils.loadAnimation(this, R.anim.translateout);
	}
	//-----------输入模块 ---------------
	@Override
	protected void setValues() {
		adapter = new CarchaishiAdapter(this);
		car_list.setAdapter(adapter);
	}
	/**
	 * Shows the loading GIF before a full reload from page one.
	 */
	private void getData() {
		gf1.setVisibility(View.VISIBLE);
		getListFavorites(true);
	}
	/**
	 * With refresh true the list is cleared and page 1 is requested; with false the already
	 * incremented currPage is requested and rows are appended.
	 */
	private void getListFavorites(final boolean refresh) {
		if (!isNetworkAvailable()) {
			// A load-more has already advanced currPage, so it is rolled back when nothing can be
			// fetched.
			if (!refresh) {
				currPage--;
			}
			nonetworklayout.setVisibility(View.VISIBLE); //没网的页面显示
			gf1.setVisibility(View.GONE);
			car_list.stopRefresh();
			car_list.stopLoadMore();
			nodata.setVisibility(View.GONE);
		} else {
			nonetworklayout.setVisibility(View.GONE);
			Map<String, String> params = new HashMap<String, String>();
			// Each page asks for 25 rows, so a total of 60 needs pages 1, 2 and 3.
			params.put("pageSize", "25");
			//当前排序条件
			params.put("type", type);
			params.put("outDays", outDays);
			params.put("moneyLimit", moneyLimit);
			params.put("flag", "xj");
			
			if (refresh) {
				// Row views are rebuilt after a reload, so the old position-to-TextView map is
				// dropped.
				textlist = new HashMap<String, TextView>();
				// Pull-to-refresh (isRefresh set) clears the flag and the list; any other full
				// reload also shows the footer before clearing.
				if (!isRefresh) {
					car_list.mFooterView.show();
					adapter.clearAll();
				}
				else{
					isRefresh=false;
					adapter.clearAll();
				}
				currPage = 1;
			}
			params.put("currPage", String.valueOf(currPage));
			CustomerHttpClient.execute(context,
					"http://203.0.113.10/mobile/errands.json", params,
							CustomerHttpClient.HttpMethod.GET,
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
									// The failure callback posts its UI work to the main-thread
									// handler, and undoes the page increment as in the offline
									// case.
									handler.post(new Runnable() {
										@Override
										public void run() {
											if (!refresh) {
												currPage--;
											}
											gf1.setVisibility(View.GONE);
											hideRefresh();
											Toast.makeText(context, "加载失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
										}
									});
								}

							}, false);
		}
	}
	
	/**
	 * Ends both refresh and load-more indicators, stamps the refresh time as yyyy-MM-dd HH:mm, and
	 * moves the footer to state 4 when the list is empty.
	 */
	private void hideRefresh() {
		adapter.notifyDataSetChanged();
		car_list.stopRefresh();
		car_list.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String str = format.format(new Date());
		car_list.setRefreshTime(str);
		if (adapter.getCount() <= 0) {
			car_list.mFooterView.setState(4);
		}
	}
	
	private boolean isRefresh=false;
	/**
	 * Parses the reply, then posts every view change to the main thread; a reply that is not a
	 * JSON object leaves the list unchanged.
	 */
	private void resultHandler(String response) {
		JsonObject jsonobject=JsonUtil.jsonToGoogleJsonObject(response);
		handler.post(new Runnable() {
			@Override
			public void run() {
				gf1.setVisibility(View.GONE);
			}
		});
		if (jsonobject == null) {
			return;
		} 
		if (jsonobject.has("total")) {
			// When the reply has no total, the previous total is kept.
			total = Integer.parseInt(jsonobject.get("total").toString());
		} 
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				// The empty-state page depends only on the server total, not on how many rows were
				// parsed.
				if (total == 0) {
					nodata.setVisibility(View.VISIBLE); //显示没数据的空页面
				} else {
					nodata.setVisibility(View.GONE);
				}
			}
		});
		
		if (jsonobject.has("aeList")) {
			String carlist = jsonobject.get("aeList").toString();
			// 解析车源对象的列表 从json到对象的列表
			final List<XiaoChaishiModel> carList = (List<XiaoChaishiModel>) JsonUtil
					.jsonToList(carlist,
							new TypeToken<List<XiaoChaishiModel>>() {
							}.getType());
			runOnUiThread(new Runnable() {
				public void run() {
					if (carList != null) {
						for (XiaoChaishiModel car : carList) {
							// While isRefresh is set each row is inserted at the head of the list;
							// otherwise rows are appended in reply order.
							if (isRefresh) {
								adapter.addCar(car,0);
							} else {
								adapter.addCar(car);
							}
						}
						isRefresh=false;
					}
				};
			});
		}
	}
	@Override
	public void onRefresh() {
		// Waits half a second, then reloads page 1 with isRefresh set.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				currPage = 1;
				isRefresh = true;
				getListFavorites(true);

			}
		}, 500);

	}
	@Override
	public void onLoadMore() {
		// After two seconds it compares loaded rows (count2) with the server total: 25 loaded of
		// 25 shows the no-more toast, 25 of 60 requests the next page.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (count2 >= total) {
					car_list.mFooterView.hide();
					Toast.makeText(context, "已经没有更多数据了亲", Toast.LENGTH_LONG).show();
				} else {
					currPage++;
					getListFavorites(false);
				}
				// Runs right after the request is issued, before its reply arrives; the success
				// callback calls hideRefresh again.
				hideRefresh();
			}
		}, 2000);
	}
	/**
	 * Holds the rows in display order and drops any row whose id is already present.
	 */
	class  CarchaishiAdapter extends BaseAdapter{
		private List<XiaoChaishiModel> source = new ArrayList<XiaoChaishiModel>();
		private LayoutInflater mInflater;
		private static final String TAG = "SellCarItemAdapter";
		public  CarchaishiAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		public void addCar(XiaoChaishiModel car) {
			// Duplicates are found by a linear id scan in isExisted, so each insert costs time in
			// proportion to the list size.
			if(!isExisted(car))
				source.add(car);
		}

		public void addCar(XiaoChaishiModel car,int index) {
			if(!isExisted(car)) {
				// Always inserts at the head, whatever index is passed.
				source.add(0,car);
			}
		}

		public boolean isExisted(XiaoChaishiModel car) {
			for(XiaoChaishiModel model:source) {
				if(model.getId().equals(car.getId()))
					return true;
			}
			return false;
		} 
		public void clearAll() {
			this.source.clear();
			this.notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			// Besides returning the size, it records it in count2 for onLoadMore.
			count2 = source.size();
			return source.size();
		}
		
		@Override
		public Object getItem(int position) {
			// An index at or past the end gives null, which the click handler reports with a
			// toast; -1 is treated as the first row.
			if(position >= this.getCount()) {
				return null;
			}
			if(position == -1) {
				position=0;
			}
			return source.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			// The row position doubles as its id.
			return position;
		}
		@SuppressLint("SimpleDateFormat")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			CarViewHolder holder = null;
			// A recycled row reuses the holder stored in its tag, so findViewById runs only when a
			// row view is first inflated.
			if(convertView == null) {
				holder = new CarViewHolder();
				convertView = mInflater.inflate(R.layout.xiaochaishiitem, null);
				holder.touxiang = (ImageView) convertView.findViewById(R.id.touxiang);
				holder.gongsi = (TextView) convertView.findViewById(R.id.gongsi);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.jinge = (TextView) convertView.findViewById(R.id.jinge);
				holder.miaosu = (TextView) convertView.findViewById(R.id.miaosu);
				holder.zhifuimg = (ImageView) convertView.findViewById(R.id.zhifuimg);
				holder.zhifutext = (TextView) convertView.findViewById(R.id.zhifutext);
				holder.zixuntext = (TextView) convertView.findViewById(R.id.zixuntext);
				holder.diqutext = (TextView) convertView.findViewById(R.id.diqutext);
				
				holder.fenshu = (TextView) convertView.findViewById(R.id.fenshu);
				holder.pingfenimg = (ImageView) convertView.findViewById(R.id.pingfenimg);
				holder.hxvip = (ImageView) convertView.findViewById(R.id.hxvip);
				convertView.setTag(holder);
			} else {
				holder = (CarViewHolder) convertView.getTag();
			}
			
			// Records this row's count TextView under its position for the update in onResume.
			textlist.put(position+"", holder.zixuntext);
			
			XiaoChaishiModel model = source.get(position);
			
			Uri uri = Uri.parse(model.getPhoto());
			holder.touxiang.setImageURI(uri);
			
			if (model.getVipState() != null && model.getVipState().equals("1")) {
				holder.hxvip.setVisibility(View.VISIBLE);
				holder.gongsi.setTextColor(Color.argb(255, 241, 0, 0));
			} else {
				holder.gongsi.setTextColor(Color.argb(255, 0, 0, 0));
				holder.hxvip.setVisibility(View.GONE);
			}
			
			
			//先判断是否有联系人名字如果没有
			//再判断是否有手机号，拼接成n个*
			//还是没有联系人
			String name = model.getName();
			// The name is shown unless it is empty or isMobile accepts it. Otherwise the masked
			// mobile number is shown. If that is empty too, the name is left blank.
			if (!TextUtils.isEmpty(name) && !isMobile(name)) {
				holder.gongsi.setText(name);
			} else {
				String mobile = model.getMobile();
				if (!TextUtils.isEmpty(mobile)) {
					String temp1 = "";
					// Characters at indexes 3 to 6 become asterisks, so 12345678901 is shown as
					// 123****8901; strings of three or fewer characters are shown unchanged.
					for (int i = 0; i < mobile.length(); i++) {
						if (i > 2 &&  i < 7) {
							temp1 += "*";
						} else {
							temp1 += mobile.charAt(i);
						}
					}
					holder.gongsi.setText(temp1);
				} else {
					holder.gongsi.setText("");
				}
			}
			String create=model.getCreateTime();
			// createTime is read as epoch milliseconds and shown as a yyyy-MM-dd date.
			Date d1 = new Date(Long.parseLong(create));
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
			String time1 = formatter1.format(d1);
			int day = Integer.parseInt(model.getLastDays());//生效天数 多少天 
			String endtime = model.getEndTime();//生效期
			
			// Adds 15 seconds to the current time before working out how long remains until
			// endTime.
			long time = System.currentTimeMillis()+15*1000;
			if (endtime != null && !endtime.equals("")) {
				double shengyushijian = Long.parseLong(endtime) - time;//剩余时间 
				
				if (shengyushijian > 0) {
					// Under one day left shows rounded-up hours, otherwise rounded-up days: 5.5
					// hours left shows 6 hours, and 30 hours left is 1.25 days, shown as 2 days.
					double miao = shengyushijian/1000;
					int hh = (int) Math.ceil(miao/60/60);
					int dd;
					if (miao/60/60/24 < 1) {
						dd = 0;
					} else {
						dd = (int) Math.ceil(miao/60/60/24);
					}
					if (dd > 0) {
						holder.time.setText(time1+"    "+dd+"天"+"后过期");
					} else {
						holder.time.setText(time1+"    "+hh+"小时"+"后过期");
					}
				} else {
					// A remaining time of zero or less is shown as expired; a missing endTime
					// shows only the creation date.
					holder.time.setText(time1+"    "+"已过期");
				}
			} else {
				holder.time.setText(time1);
			}
		
			String money = model.getMoney();
			
			// Amounts of five or more characters use the smaller text size, so "12000" is drawn at
			// 14 and "800" at 17.
			if (money.length() >= 5) {
				holder.jinge.setTextSize(14);
				holder.jinge.setText("￥" + money);
			} else {
				holder.jinge.setTextSize(17);
				holder.jinge.setText("￥" + money);
			}
			holder.miaosu.setText(model.getTitle());
			
			String paystate = model.getPayState();
			// A payState of "0" means pay after completion; any other value shows the reward as
			// held in escrow.
			if (paystate.equals("0")) {
				holder.zhifuimg.setBackgroundResource(R.drawable.zidingyishaixuan10);
				holder.zhifutext.setText("完成后支付");
			}else {
				holder.zhifuimg.setBackgroundResource(R.drawable.zidingyishaixuan11);
				holder.zhifutext.setText("酬金已托管");
			}
			
			
			String zxnum = model.getBidCount();
				holder.zixuntext.setText(zxnum +"人想帮办");
			
			
			String address = model.getAddress();
			if (address != null && !address.equals("")) {
				holder.diqutext.setText(address);
			} else {
				holder.diqutext.setText("暂无填写");
			}
			
			String userscore = model.getUserScore();
			if (userscore != null && !userscore.equals("")) {
				holder.pingfenimg.setVisibility(View.VISIBLE);
				holder.fenshu.setText(userscore);
			} else {
				holder.pingfenimg.setVisibility(View.GONE);
				holder.fenshu.setText("");
			}
			
			return convertView;
		}
		
		/**
		 * Caches the row's child views so a recycled row skips the lookups.
		 */
		class CarViewHolder {
			private ImageView touxiang; 
			private TextView gongsi;  
			private TextView time; 
			private TextView jinge; 
			private TextView miaosu;  
			private ImageView zhifuimg;
			private TextView zhifutext; 
			private TextView zixuntext;
			private TextView diqutext;
			private TextView fenshu;
			private ImageView pingfenimg;
			private ImageView hxvip;
		}
		
	}

	/**
	 * 添加的点击事件 
	 */
	@Override
	public void onClick(View v) {
		// Tapping the mask or the guide hides mask, guide and more-menu together.
		switch (v.getId()) {
		case R.id.fanhui:
			this.finish();
			break;
		case R.id.mengban:
			mengban.setVisibility(View.GONE);
			gengduolayour.setVisibility(View.GONE);
			yindao.setVisibility(View.GONE);
			break;
		case R.id.yindao:
			mengban.setVisibility(View.GONE);
			gengduolayour.setVisibility(View.GONE);
			yindao.setVisibility(View.GONE);
			break;
		case R.id.filter_buy_car_type://第一个筛选条件
			// Opening one filter panel hides the other two and clears their flags, so at most one
			// panel shows at a time.
			isshowtime = false;
			shijian_choose_layout.setVisibility(View.INVISIBLE);
			isshowpaymoney = false;
			carage_choose_layout.setVisibility(View.INVISIBLE);
			if (isshowleixing) {
				showpaixulayout1();
				isshowleixing = false;
			} else {
				showpaixulayout();
				isshowleixing = true;
			}
			break;
		case R.id.filter_buy_car_price://时间筛选
			isshowleixing = false;
			leixing_choose_layout.setVisibility(View.INVISIBLE);
			isshowpaymoney = false;
			carage_choose_layout.setVisibility(View.INVISIBLE);
			if(isshowtime){
				showbrandlayout1();
				isshowtime = false;
			}else{
				showbrandlayout();
				isshowtime = true;
			}
			break; 
		case R.id.filter_buy_car_age: //价格筛选
			isshowleixing = false;
			leixing_choose_layout.setVisibility(View.INVISIBLE);
			isshowtime = false;
			shijian_choose_layout.setVisibility(View.INVISIBLE);
			if(isshowpaymoney){
				showpricebrand1();
				isshowpaymoney = false;
			}else{
				showpricebrand();
				isshowpaymoney = true;
			}
			break;
		case R.id.gengduo:
			//更多按钮弹窗提示
			AddPopWindow morePopWindow = new AddPopWindow(this);
			morePopWindow.showPopupWindow(gengduo);
			break;
		case R.id.fabuxuqiulayout:
			
			//发布需求
			if (BradaDexApplication.appmobile != null ) {
				if (!BradaDexApplication.appmobile.equals("")) {
					//转变状态
					mengban.setVisibility(View.GONE);
					gengduolayour.setVisibility(View.GONE);
					
					Intent i = new Intent();
					i.setClass(this, FabuleixingActivity.class);
					startActivity(i);
				}else {
					BradaDexApplication.denglu = -1;
					Intent intent = new Intent();
					intent.setClass(this, ToolLogin.class);
					startActivity(intent);
				}
			}
			else {
				BradaDexApplication.denglu = -1;
				Intent intent = new Intent();
				intent.setClass(this, ToolLogin.class);
				startActivity(intent);
			}
			
			
			
			break;
		case R.id.yifabuxuqiulayout:
			//已发布需求
			if (BradaDexApplication.appmobile != null ) {
				if (!BradaDexApplication.appmobile.equals("")) {
					// Setting xiaocaishi to 0 makes onResume reload the list when the user
					// returns.
					BradaDexApplication.xiaocaishi = 0;
					//转变状态
					mengban.setVisibility(View.GONE);
					gengduolayour.setVisibility(View.GONE);
				
					
					Intent i = new Intent();
					i.setClass(this, CarchaishiYifabuActivity.class);
					startActivity(i);
				}else {
					BradaDexApplication.denglu = 2;
					Intent intent = new Intent();
					intent.setClass(this, ToolLogin.class);
					startActivity(intent);
				}
			}
			else {
				BradaDexApplication.denglu = 2;
				Intent intent = new Intent();
				intent.setClass(this, ToolLogin.class);
				startActivity(intent);
			}

			break;
		case R.id.yijieshoulayout:
			//我帮办中
			if (BradaDexApplication.appmobile != null ) {
				if (!BradaDexApplication.appmobile.equals("")) {
					BradaDexApplication.xiaocaishi = 0;
					//转变状态
					mengban.setVisibility(View.GONE);
					gengduolayour.setVisibility(View.GONE);
					
					
					Intent i = new Intent();
					i.setClass(this, CarchaishiYijieshouActivity.class);
					startActivity(i);
				}else {
					BradaDexApplication.denglu = 3;
					Intent intent = new Intent();
					intent.setClass(this, ToolLogin.class);
					startActivity(intent);
				}
			}
			else {
				BradaDexApplication.denglu = 3;
				Intent intent = new Intent();
				intent.setClass(this, ToolLogin.class);
				startActivity(intent);
			}
			break;
		case R.id.nonetwork: //重新加载
			// The retry button rechecks the network status.
			setNetwork1();//重新加载，检查网络状态
			break;
		}
		
	}
	/**
	 * The panel is made visible before the slide-in starts so the animation can be seen.
	 */
	public void showpricebrand() { //从下到上弹出
		//价格动画
		carage_choose_layout.setVisibility(View.VISIBLE);
		carage_choose_layout.startAnimation(translate);
	}
	
	public void showpricebrand1() { //从上到下收起
		// The slide-out is started and the panel hidden in the same call.
		carage_choose_layout.startAnimation(translateout);
		carage_choose_layout.setVisibility(View.GONE);
	}
	
	public void showbrandlayout() { //从下到上弹出
		shijian_choose_layout.setVisibility(View.VISIBLE);
		shijian_choose_layout.startAnimation(translate);
	}
	
	public void showbrandlayout1() { //从上到下收起
		shijian_choose_layout.startAnimation(translateout);
		shijian_choose_layout.setVisibility(View.GONE);
	}
	
	
	
	/**
	 * Runs on the main thread, since it is created as a field of the activity; each case updates a
	 * filter field and header text, then reloads from page one.
	 */
	class MyHandler extends Handler {
		
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case REFRESH_LEIXING:
				String paixu = (String) msg.obj;
				getdatabypaixu(paixu);
				break;
			case REFRESH_TIME:
				String price = (String) msg.obj;
				// Labels map to a day count: one day gives "1", three days "3", one week "7", half
				// a month "15", one month "30"; "全部" clears the filter.
				if (price.equals("全部")) {
					txt_car_brand.setText("过期时间");
					outDays = "";
					downarrow2.setVisibility(View.VISIBLE);
				}else if(price.equals("一天内过期")){
					txt_car_brand.setText(price);
					downarrow2.setVisibility(View.GONE);
					outDays = "1";
				}else if(price.equals("三天内过期")){
					txt_car_brand.setText(price);
					downarrow2.setVisibility(View.GONE);
					outDays = "3";
				}else if(price.equals("一周内过期")){
					txt_car_brand.setText(price);
					downarrow2.setVisibility(View.GONE);
					outDays = "7";
				}else if(price.equals("半个月过期")){
					txt_car_brand.setText(price);
					downarrow2.setVisibility(View.GONE);
					outDays = "15";
				}else if(price.equals("一个月过期")){
					txt_car_brand.setText(price);
					downarrow2.setVisibility(View.GONE);
					outDays = "30";
				}else{
					txt_car_brand.setText(price);
					downarrow2.setVisibility(View.GONE);
				}
				isshowtime = false;
				shijian_choose_layout.setVisibility(View.GONE);
				getListFavorites(true);
				break;
			case REFRESH_PRICE : 
				String age = (String) msg.obj;
				if (age.equals("全部")) {
					txt_car_price.setText("茶水区间");
					moneyLimit = "";
					downarrow3.setVisibility(View.VISIBLE);
				}else if(age.equals("500及以下")){
					// The price range is sent as "min-max"; "5000及以上" uses 1000000 as its upper
					// bound.
					moneyLimit = "0-500";
					txt_car_price.setText(age);
					downarrow3.setVisibility(View.GONE);
				}else if(age.equals("500-1000")){
					moneyLimit = "500-1000";
					txt_car_price.setText(age);
					downarrow3.setVisibility(View.GONE);
				}else if(age.equals("1000-3000")){
					moneyLimit = "1000-3000";
					txt_car_price.setText(age);
					downarrow3.setVisibility(View.GONE);
				}else if(age.equals("3000-5000")){
					moneyLimit = "3000-5000";
					txt_car_price.setText(age);
					downarrow3.setVisibility(View.GONE);
				}else if(age.equals("5000及以上")){
					moneyLimit = "5000-1000000";
					txt_car_price.setText(age);
					downarrow3.setVisibility(View.GONE);
				}else {
					txt_car_price.setText(age);
					downarrow3.setVisibility(View.GONE);
				}
				isshowpaymoney = false;
				carage_choose_layout.setVisibility(View.GONE);
				getListFavorites(true);
				break;
			}
		}
		
	}
	/**
	 * Only one handler exists; filter messages and posted Runnables share its queue and run in the
	 * order they were sent.
	 */
	MyHandler handler = new MyHandler();
	/**
	 * 条件筛选点击类型条数
	 * @param paixu
	 */
	public void getdatabypaixu(String paixu){
		// Maps the label to a type code; "全部" and any unmatched label give an empty type, which
		// resets the header to "需求类型" and shows its arrow.
		type = "";
		if(paixu.equals("求购")){
			type = "1";
			txt_car_paixu.setText("求购");
		}else if(paixu.equals("汽车过户")){
			type = "2";
			txt_car_paixu.setText("汽车过户");
		}else if(paixu.equals("汽车物流")){
			type = "3";
			txt_car_paixu.setText("汽车物流");
		}else if(paixu.equals("年检")){
			type = "4";
			txt_car_paixu.setText("年检");
		}else if(paixu.equals("违章处理")){
			type = "5";
			txt_car_paixu.setText("违章处理");
		}else if(paixu.equals("其他")){
			type = "0";
			txt_car_paixu.setText("其他");
		}else if(paixu.equals("全部")){
			type = "";
			txt_car_paixu.setText("全部");
		}else{type = "";}
		
		if (type.equals("")) {
			txt_car_paixu.setText("需求类型");
			downarrow1.setVisibility(View.VISIBLE);
		}else {
			downarrow1.setVisibility(View.GONE);
		}
		gf1.setVisibility(View.VISIBLE);
		getListFavorites(true);
	}
	
	public void showpaixulayout() { //从下到上弹出
		leixing_choose_layout.setVisibility(View.VISIBLE);
		leixing_choose_layout.startAnimation(translate);
	}
	
	public void showpaixulayout1() { //从上到下收起
		leixing_choose_layout.startAnimation(translateout);
		leixing_choose_layout.setVisibility(View.GONE);
	}
	
	
	@Override
	public void doItempaixu(String paixu) {
		// 先收起类型筛选面板，再按所选类型刷新
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				showpaixulayout1();
				isshowleixing = false;
			}
		});
		Message msg = handler.obtainMessage(REFRESH_LEIXING, paixu);
		handler.sendMessage(msg);
	}
	@Override
	public void doItemprice(String price) {
		// Panel closing for this choice happens in MyHandler, since the message carries only the
		// label.
		Message msg = handler.obtainMessage(REFRESH_TIME, price);
		handler.sendMessage(msg);
	}
	@Override
	public void doItemcarage(String carage) {
		Message msg = handler.obtainMessage(REFRESH_PRICE, carage);
		handler.sendMessage(msg);
	}
	/**
	 * The remaining ChooseListener callbacks have no effect on this screen.
	 */
	@Override
	public void doItemcity(SystemParam code) {
		
	}
	@Override
	public void doItembrand_Second(String brand) {
		
	}
	@Override
	public void doItembrand_last(String carserial, String series,
			String model, int shenglue_xiala) {
		
	}
	@Override
	public void doItembrand_finish(String carserial, String series,
			String model) {
		
	}
	@Override
	public void doItembrand_first(CarSerial carserial) {
		
	}
	@Override
	public void doItembrand_first(CarSerial carserial, int position,
			List<CarSerial> cslist) {
		
	}
	@Override
	public void doItemallbrand() {
		
	}
	@Override
	public void dpItembrand(String brand) {
		
	}
	@Override
	public void dpItembrand(String carserial, String subbrand) {
		
	}
	@Override
	public void doItemcity2(SystemParam provice, SystemParam city) {
		
	}
	@Override
	public void doItemcityWeizhang(WeizhangProvince provice, WeizhangCity city) {
		
	}
	@Override
	public void canceldelete(String brand) {
		
	}
	@Override
	public void deleteone(String position) {
		
	}
	@Override
	public void addone(String position) {
		
	}
	@Override
	public void deletesellcar(SellCarModel model) {
		
	}
	@Override
	public void deleteuser(String id, User user) {
		
	}
	@Override
	public void adduser(String id, User user) {
		
	}

}
