/*
 * Shows the user's paged query history in a pull-to-refresh list and acts on a tapped record by
 * opening its detail, estimating the wait, or paying for it. onCreate starts two independent
 * requests: getxianjin fills money with the account balance, and getvalues fetches a page whose
 * execute callback replaces carxiaofei and whose executeSuccess hands it to setAdapter. onRefresh
 * and onLoadMore set currentPage and isRefresh before calling getvalues, and setAdapter reads
 * isRefresh to decide whether rows are prepended or appended. A record with status "-1" is checked
 * against money, then goes either to the recharge screen or through tijiao1's confirmation to
 * tijiao.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.CarHistoryAdapter;
import com.bradadex.model.Carxiaofei;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;

import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xlistview.XListView;
import xlistview.XListView.IXListViewListener;

/**
 * 查询记录
 */
public class HistoryActivity extends BaseActivity implements OnClickListener,IXListViewListener{
		/**
		 * Created once in findviews and kept for the activity's life; each page is added to it, so
		 * rows from earlier pages are kept.
		 */
		CarHistoryAdapter adapter;
		LinearLayout houtui_layout;
		Context context;
		private XListView car_list;
		/**
		 * Holds only the most recent page, because getvalues replaces the list instead of adding
		 * to it.
		 */
		private List<Carxiaofei> carxiaofei=new ArrayList<Carxiaofei>();
		private TextView shuju;
		/**
		 * Stays 0.0 until the balance response arrives, so a tap before then takes the recharge
		 * path for any positive price.
		 */
		private Double money=0.0d;
		ProgressDialog pd=null;
		@SuppressLint("NewApi")
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.historyjilu);
			context=this;
			pd=new ProgressDialog(context);
			getxianjin();
			findviews();
			getvalues();
		}
		/**
		 * Updates money only when "message" equals the JSON string success; the literal includes
		 * quotes because JsonElement.toString keeps them. Every other response, and every failure,
		 * leaves the balance unchanged.
		 */
		private void getxianjin(){
			Map<String, String> params = new HashMap<String, String>();
			params.put("loginName", BradaDexApplication.appmobile);
			CustomerHttpClient.execute(this,
					"http://203.0.113.10/mobile/leftmoney.json.json",
					params, HttpMethod.GET, new HttpResultCallback() {
						@Override
						public void execute(String response) {
							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
							if (jsonobject != null) {
								if (jsonobject.has("message")) {
									String pageinfo = jsonobject.get("message").toString();
									if (pageinfo.equals("\"success\"")) {
										money=Double.parseDouble(jsonobject.get("money").toString());
									} 
								} 
							}
						}
						@Override
						public void executeSuccess() {
							
						}
						@Override
						public void executeFailure(String message) {
						}
					});
		}
		/**
		 * 1-based page number sent as currPage; onRefresh resets it to 1 and onLoadMore increments
		 * it.
		 */
		private int currentPage = 1;// 搜索到的页数
		/**
		 * Total record count reported by the server; onLoadMore divides it by 10 per page to find
		 * the last page.
		 */
		private int totlal = 0;
		/**
		 * True means prepend rows and suppress the empty-list label; false means append.
		 */
		private boolean isRefresh = false;
		/**
		 * Fetches page currentPage for the logged-in phone, storing totlal and the page's rows
		 * before executeSuccess renders them.
		 */
		private void getvalues(){
			Map<String, String> params = new HashMap<String, String>();
			params.put("phone", BradaDexApplication.appmobile);
			params.put("currPage", currentPage+"");
			CustomerHttpClient.execute(this,
					"http://203.0.113.10/mobile/get4shistory.json",
					params, HttpMethod.GET, new HttpResultCallback() {
						@Override
						public void execute(String response) {
							Log.i("getvaluesgetvalues", response+"===");
							if (response != null && !response.equals("")) {
								JsonObject jsonobject = JsonUtil
										.jsonToGoogleJsonObject(response);
								if (jsonobject != null && jsonobject.has("totlal")) {
									String allpage = jsonobject.get("totlal").toString();
									totlal = Integer.parseInt(allpage);
								}
								if (jsonobject != null && jsonobject.has("list")) {
									String carlist = jsonobject.get("list").toString();
									List<Carxiaofei> carList = JsonUtil.jsonToList(
											carlist,
											new TypeToken<List<Carxiaofei>>() {
											}.getType());
									carxiaofei=carList;
								}
							}
						}
						@Override
						public void executeSuccess() {
							// The "no data" label appears only for an empty non-refresh result and
							// is never hidden again here.
							if (carxiaofei.size() <= 0
									&& isRefresh == false) {
								shuju.setVisibility(View.VISIBLE);
							}
							setAdapter(carxiaofei);
						}
						@Override
						public void executeFailure(String message) {
						}
					});
		}
		private void findviews() {
			houtui_layout=(LinearLayout)findViewById(R.id.houtui_layout);
			houtui_layout.setOnClickListener(this);

			car_list = (XListView) findViewById(R.id.list);
			car_list.setPullRefreshEnable(true);
			car_list.setPullLoadEnable(true);
			car_list.setXListViewListener(HistoryActivity.this);
			car_list.mFooterView.hide();
			shuju=(TextView)findViewById(R.id.shuju);
			 adapter=new CarHistoryAdapter(context);
			car_list.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Subtracts one because the list's pull-refresh header row takes position 0.
					Carxiaofei carhis = (Carxiaofei) adapter.getItem(position-1);
					Log.i("onItemClickonItemClick", carhis.getTime()+"==");
					if(carhis!=null){
						// Statuses "0" and "-1" are handled here; any other status opens the
						// detail screen.
						if(carhis.getStatus().equals("0")||carhis.getStatus().equals("-1")){
							if(carhis.getStatus().equals("-1")){
								
								// Example: money 20.0 and price "30" open the recharge screen with
								// total "20.0", payprice "30" and the record id, then close this
								// screen. With money 50.0, the confirmation dialog is shown
								// instead.
								if(money<Double.valueOf(carhis.getPrice())){
									Intent yewu=new Intent(HistoryActivity.this, chongzhizhifu.class);
									Bundle bundle=new Bundle();
									bundle.putString("total", ""+String.valueOf(money));
									bundle.putString("payprice", carhis.getPrice()+"");
									bundle.putString("id", carhis.getId()+"");
									yewu.putExtras(bundle);
									startActivity(yewu);
									finish();
								}else {
									tijiao1(carhis.getPrice(),carhis.getId()+"");
								}
							}else{
								final Carxiaofei pending = carhis;
								// The network time is fetched on a new thread because Android
								// forbids network I/O on the main thread.
								new Thread(new Runnable() {
									@Override
									public void run() {
								try {
									URL url = new URL("http://www.baidu.com");
									URLConnection uc = url.openConnection();
									uc.connect();
									// Reads the server's Date header in milliseconds, which is
									// used as "now" instead of the device clock.
									long ld = uc.getDate();
									Date nowdate=new Date(ld);
									Calendar calendar = Calendar.getInstance();
									SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									Date date =format.parse(pending.getTime());
									calendar.setTime(date);
									int hour = calendar.get(Calendar.HOUR_OF_DAY);
									final String msg;
									// The submit hour comes from the record's time. Only hours 9
									// through 16 get a countdown of 30 minus the minutes elapsed.
									// Example: submitted at 10:00, with the server now at 10:12,
									// this gives 18 minutes.
									if(hour>=9&&hour<17){
										long daye=30-(((nowdate.getTime()-date.getTime())/1000)/60);
										msg="查询中，"+daye+"分钟后会提供结果";
									}else{
										msg="工作人员已经下班，9点半上班后会将结果反馈给您，敬请谅解";
									} 
									// The dialog is shown through handler rather than directly
									// from this worker thread.
									handler.post(new Runnable() {
										@Override
										public void run() {
											new AlertDialog.Builder(HistoryActivity.this).setTitle("提示").setMessage(msg).setIcon(R.drawable.logo).setPositiveButton("确定", null).create()
											.show();
										}
									});
								} catch (Exception e) {
									e.printStackTrace();
								}
									}
								}).start();
							}
						}else{
							// The record reaches the detail screen through a static field, not
							// through Intent extras.
							SystemConstant.carxiaofei=carhis;
							Intent i1 = new Intent(
									HistoryActivity.this,
									CarchaxunDetail.class);
							startActivity(i1);
						}
					}
				}
			});
		}
		/**
		 * Asks the user to confirm the charge of price; only the positive button submits, and
		 * cancelling does nothing.
		 */
		private void tijiao1(String price,final String id){
			AlertDialog alertDialog = new AlertDialog.Builder(this)
	         .setTitle("本次查询将花费"+price+"元")
	         .setMessage("您确定查询吗？")
	         .setPositiveButton("确定", new DialogInterface.OnClickListener() {
	             public void onClick(DialogInterface dialog, int which) {
	            	 tijiao(id);
	             }
	         })
	         .setNegativeButton("取消", new DialogInterface.OnClickListener() {
	             public void onClick(DialogInterface dialog, int which) {

	             }
	         })
	         .create();
	alertDialog.show();
		}
		/**
		 * Submits the paid query for id and routes on the "status" string. Success opens the
		 * notice screen with the server's msg and closes this one; each known failure status shows
		 * its own toast; any other status shows msg.
		 */
		private void tijiao(String id) {
			if(pd!=null){
				pd.setMessage("提交中请稍后...");
				pd.show();
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", id);
			params.put("phoneType", "android");

			CustomerHttpClient.execute(this,
					"http://203.0.113.10/mobile/post4spolicybyid.json",
					params, HttpMethod.GET, new HttpResultCallback() {
						@Override
						public void execute(String response) {
							Log.i("responsessafsdffresponse", response+"====");
							final JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(response);
							if (jsonobject != null) {
								if (jsonobject.has("status")) {
									String pageinfo = jsonobject.get("status")
											.toString();
									if (pageinfo.equals("\"success\"")) {
										if(pd!=null){
											pd.dismiss();
										}
										// Clears the shared brand selection before leaving for the
										// notice screen.
										SystemConstant.carNewBrand = null;// 清楚所有条件数据值
										Intent i1 = new Intent(
												HistoryActivity.this,
												chaxuntongzhi.class);
										Bundle bundle=new Bundle();
										// The msg text passes through JsonElement.toString, so a
										// string value keeps its surrounding quotes.
										bundle.putString("miaosu", jsonobject.get("msg").toString()+"");
										i1.putExtras(bundle);
										startActivity(i1);
										finish();
									} else if(pageinfo.equals("\"QUERY_REJECT\"")){//驳回
										if(pd!=null){
											pd.dismiss();
										}
										handler.post(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(context, "查询被驳回", Toast.LENGTH_SHORT).show();
											}
										});
									}else if(pageinfo.equals("\"QUERY_FAIL\"")){//失败
										if(pd!=null){
											pd.dismiss();
										}
										handler.post(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(context, "查询失败", Toast.LENGTH_SHORT).show();
											}
										});
									}else if(pageinfo.equals("\"QUERY_NO_RECORD\"")){//无查询记录
										if(pd!=null){
											pd.dismiss();
										}
										handler.post(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(context, "查询无记录", Toast.LENGTH_SHORT).show();
											}
										});
									} else {
										if(pd!=null){
											pd.dismiss();
										}
										handler.post(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(context, "提交失败"+jsonobject.get("msg"), Toast.LENGTH_SHORT).show();
											}
										});
									}
								}
							}
						}

						// Both completion callbacks dismiss the progress dialog as well, so it
						// closes even when execute never reached a branch.
						@Override
						public void executeSuccess() {
							if(pd!=null){
								pd.dismiss();
							}
						}

						@Override
						public void executeFailure(String message) {
							if(pd!=null){
								pd.dismiss();
							}
						}
					});
		}
		/**
		 * Reattaches the same adapter on every call and then adds the page's rows, so the list
		 * builds up across calls.
		 */
		private void setAdapter(List<Carxiaofei> list) {
			car_list.setAdapter(adapter);
			for (int i = 0; i < list.size(); i++) {
				Carxiaofei car = list.get(i);
				if (isRefresh) {
					adapter.addCar(car, 1);// 加在头部
				} else {
					adapter.addCar(car);// 否则加载最后
				}
			}
			// After a load-more page, scrolls to the last row so newly appended items come into
			// view.
			if (currentPage > 1) {
				car_list.setSelection(adapter.getCount() - 1);
			}
			hideRefresh();
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.houtui_layout:
				finish();
				break;
			default:
				break;
			}
		}
		@Override
		public void onRefresh() {
			// isRefresh is set at once, but the reset to page 1 and the fetch wait 2 seconds.
			isRefresh = true;
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					currentPage = 1;
					getvalues();
				}
			}, 2 * 1000);
		}
		/**
		 * Called after every fetch or skipped load: refreshes the rows, stops both the header and
		 * footer indicators, and stamps the current time.
		 */
		private void hideRefresh() {
			adapter.notifyDataSetChanged();
			car_list.stopRefresh();
			car_list.stopLoadMore();
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String refreshTime = format.format(new Date());
			car_list.setRefreshTime(refreshTime);
		}
		@Override
		public void onLoadMore() {
			// With no known total there is nothing to page, so the indicators are stopped right
			// away.
			if (totlal == 0) {
				hideRefresh();
			}
			isRefresh = false;
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Example: totlal 25 gives ceil(2.5) = 3 pages, so page 2 advances to 3 and
					// fetches, while page 3 only stops the indicators.
					if (totlal != 0 && currentPage < (Math
							.ceil((totlal + 0.0) / 10))) {// 每页10条

						currentPage++;
						getvalues();

					} else {
						hideRefresh();
					}
					// Runs after either branch, so the indicators stop when the fetch is started,
					// not when its page arrives.
					hideRefresh();
				}
			}, 2 * 1000);
		}
}
