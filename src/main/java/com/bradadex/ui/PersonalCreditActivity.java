/*
 * Shows a user's credit screen: each resume fetches the score, verification states, share key and
 * a task list, animates a gauge to the score, labels its band and fills a task list whose taps
 * route to account binding, personal or company verification or a membership page. A second
 * request, sent from both onCreate and onResume, reads the membership flag that decides whether
 * the search entry opens or shows the upgrade panel. A third, sent only on create, reads a state
 * value passed on to the company success screen. The response callbacks write shared fields (user,
 * creditScore, verifyState, companyVerify, bind, shareKey, vipstate, state) that the click
 * handlers read later, so taps before a response arrives see the initial values. findviews runs
 * before any request because the callbacks write into the views it looks up.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.TaskModel;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.mine.CompanyAuthenticateActivity;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.InstrumentView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PersonalCreditActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Set from the appUser object in getdata's response; its names feed the title, and its photo
	 * and company name feed the share screen.
	 */
	private User user;
	/**
	 * Raw JSON text of the creditScore element, or "300" when the response lacks it; setvalue
	 * parses it as an int for the gauge and the band.
	 */
	private String creditScore = "";
	private String state;
	private String name = "";
	private String companyVerify = "";
	/**
	 * Compared against "-1", "0" and "1"; both click paths that read it treat empty the same as
	 * "-1".
	 */
	private String verifyState = "";//个人认证状态
	/**
	 * Binding status from the user bean: "1" means bound, "0" means under review, and any other
	 * value, null included, lets task type 1 open the binding screen.
	 */
	private String bind = "";
	private TextView txtView;
	/**
	 * Holds the element's JSON text, so a string value keeps its quotes until the share intent
	 * strips them.
	 */
	private String shareKey = "";
	private TextView nextvalue;
	private TextView xinyongtext;
	private RelativeLayout kaitonghuiyuan;
	private RelativeLayout zanbuchaxun;
	private RelativeLayout buzaitixing;
	private RelativeLayout dianjixiaoguo;
	
	private TextView tongjishijian;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Status bar colouring only applies from API 21; any exception here is swallowed so the
		// layout still loads.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = getWindow();
				window.addFlags(
						WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.clearFlags(
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.getDecorView()
						.setSystemUiVisibility(
								View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				window.setStatusBarColor(Color.parseColor("#1ebda7"));
			}
		} catch (Exception e) {
		}

		setContentView(R.layout.gerenxinyong);
		findviews();
		getvalue();
		getAppUserInfo();
	}


	/**
	 * 网络请求
	 */
	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		// Fetches credit and task data; each field is stored before the matching UI update is
		// queued through handler, so the posted runnables read the new values.
		CustomerHttpClient.execute(PersonalCreditActivity.this,
				HxServiceUrl.GETTASKS, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String content) {
						JsonObject object = JsonUtil
								.jsonToGoogleJsonObject(content);

						if (object != null) {

							if (object.has("shareKey")) {
								shareKey = object.get("shareKey").toString();
							}
							// Gson's toString on a string element includes the quotes, hence the
							// quoted literal; nothing below runs unless message is success.
							if (object.has("message")
									&& object.get("message").toString()
											.equals("\"success\"")) {
								if (object.has("creditScore")) {
									creditScore = object.get("creditScore")
											.toString();
								} else {
									creditScore = "300";
								}
								if (object.has("companyVerify")) {//公司是否认证
									companyVerify = object.get("companyVerify")
											.toString();
								} else {
									companyVerify = "";
								}
								if (object.has("appUser")) {
									String objectdata = object.get("appUser")
											.toString();
									user = (User) JsonUtil.jsonToBean(objectdata,
											User.class);
									// Both status fields come from the bean here so list taps and
									// the share action can read them later.
									verifyState = user.getVerifyState();
									bind = user.getBind();
									handler.post(new Runnable() {

										@Override
										public void run() {

											// Prefers the real name for the title and falls back
											// to the account name when it is null or empty.
											if (user.getRealName() != null&&!user.getRealName().equals("")) {
												biaotirenzheng.setText(user
														.getRealName() + "的华夏信用");

											} else {
												biaotirenzheng.setText(user
														.getName() + "的华夏信用");
											}

										}
									});
								}

								// Queued after the title update so setvalue reads the creditScore
								// just stored.
								handler.post(new Runnable() {

									@Override
									public void run() {
											setvalue();
									}
								});

								if (object.has("creditTime")){
									final String creditTime = object.get("creditTime")
											.toString();
									// creditTime is read as milliseconds since the epoch and shown
									// as yyyy-MM-dd in the device's default time zone.
									if(creditTime!=null&&!creditTime.equals("")){

										handler.postDelayed(new Runnable() {
											@Override
											public void run() {

												Date date = new Date(Long.parseLong(creditTime));
												String  todaysdata = new SimpleDateFormat(
														"yyyy-MM-dd").format(date);
												tongjishijian.setText("统计时间: "+todaysdata);
											}
										},50);
									}
								}

								if (object.has("taskList")) {
									String taskList = object.get("taskList")
											.toString();
									// A null parse result leaves the adapter's previous list in
									// place.
									final List<TaskModel> carList = JsonUtil.jsonToList(
													taskList,
													new TypeToken<List<TaskModel>>() {
													}.getType());
									
									if (carList != null) {
										handler.post(new Runnable() {

											@Override
											public void run() {
												// The list is swapped, the ListView is resized so
												// every row fits, then the adapter is refreshed.
												adapter.setlist(carList);
												setListViewHeight(list);
												adapter.notifyDataSetChanged();
											}
										});
									}
									

								}

							}
						}
					}

					@Override
					public void executeFailure(String error) {
					}

					@Override
					public void executeSuccess() {
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// getdata runs on every resume so statuses changed on screens opened from here show on
		// return; getvalue also runs in onCreate, so a first start sends that request twice.
		getdata();
		getvalue();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

    private TextView biaotirenzheng;
	private String vipstate="0";
    /**
     * Requests the user record for the stored mobile number and hands the reply to result, which
     * only records the membership flag; nothing is sent when no mobile number is stored.
     */
    private void getvalue() {
    	if(BradaDexApplication.appmobile.equals("")){
    		return;
    	}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("userB",  BradaDexApplication.appmobile);
		CustomerHttpClient.execute(context, HxServiceUrl.HAOYOUSOUSUO, params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String content) {
						result(content);
					}

					@Override
					public void executeFailure(String error) {
					}

					@Override
					public void executeSuccess() {
					}
				}, false);
		
	}

	private void result(String content) {

		JsonObject object = JsonUtil.jsonToGoogleJsonObject(content);
		if (object != null) {
			
			if (object.has("appUser")) {
			
			// This local user is separate from the field; only vipstate is kept from it.
			User user = (User) JsonUtil.jsonToBean(
					object.get("appUser").toString(), User.class);

			if(user==null){
				return;
			}
			// vipstate only ever changes to "1", so a later reply without membership does not
			// reset it for this screen.
			if (user.getVipState() != null&&user.getVipState().equals("1")) {
				vipstate="1";
			}

			}
		}
	
	}
	private ListView list;
	public ListAdapter1 adapter;
	private RelativeLayout pingjialayout;
	private RelativeLayout fanhuilayout;
	
	/**
	 * Looks up views and wires click listeners; the upgrade panel's three buttons are found inside
	 * kaitonghuiyuan, and a non-empty name extra sets the title before any response arrives.
	 */
	private void findviews() {
		list= (ListView) this.findViewById(R.id.list);
		adapter=new ListAdapter1(this);
		list.setAdapter(adapter);
	pingjialayout= (RelativeLayout) this.findViewById(R.id.fanhuilayout);
	fanhuilayout = (RelativeLayout) this.findViewById(R.id.fanhuilayout);
	fanhuilayout.setOnClickListener(this);
	biaotirenzheng = (TextView) this.findViewById(R.id.biaotirenzheng);
	txtView = (TextView) this.findViewById(R.id.txtView);
	xinyongtext = (TextView) this.findViewById(R.id.xinyongtext);
	tongjishijian = (TextView) this.findViewById(R.id.tongjishijian);
	nextvalue = (TextView) this.findViewById(R.id.nextvalue);
		jiedu = (RelativeLayout) this.findViewById(R.id.jiedu);
		jiedu.setOnClickListener(this);
		name = getIntent().getStringExtra("name");
		if (name != null && !name.equals("")) {
			biaotirenzheng.setText(name + "的华夏信用");
		}
		shaixinyong = (RelativeLayout) this.findViewById(R.id.shaixinyong);
		shaixinyong.setOnClickListener(this);
		
		chaxinyong = (RelativeLayout) this.findViewById(R.id.chaxinyong);
		chaxinyong.setOnClickListener(this);
		kaitonghuiyuan = (RelativeLayout) this.findViewById(R.id.kaitonghuiyuanhx);
		zanbuchaxun=(RelativeLayout) kaitonghuiyuan.findViewById(R.id.zanbuchaxun);
		buzaitixing=(RelativeLayout) kaitonghuiyuan.findViewById(R.id.buzaitixing);
		dianjixiaoguo=(RelativeLayout) kaitonghuiyuan.findViewById(R.id.dianjixiaoguo);
		dianjixiaoguo.setOnClickListener(this);
		zanbuchaxun.setOnClickListener(this);
		buzaitixing.setOnClickListener(this);
		applyFont(context, this.findViewById(R.id.xinyonglayout));
		setfont1(biaotirenzheng);
		setfont1(txtView);
	}

	/**
	 * Runs once per screen: after nextvalue holds band text, later calls return at once.
	 */
	private void setvalue() {
		if (nextvalue.getText().toString() != null
				&& !nextvalue.getText().toString().equals("")) {
			return;
		}
		final InstrumentView meterView = (InstrumentView) findViewById(R.id.iView);
		final TextView txtView = (TextView) findViewById(R.id.txtView);
		Timer timer = new Timer();

		// The gauge starts after 500 ms on a Timer thread; each rotate callback switches to the UI
		// thread to show the rounded value, e.g. 612.4 shows as 612.
		TimerTask timerTask = new TimerTask() {

			@Override
			public void run() {

				meterView.setReferValue(Integer.parseInt(creditScore),new InstrumentView.RotateListener() {
					
					@Override
					public void rotate(float ang, final float v) {
					
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
							
								txtView.setText(Math.round(v)+"");
							}
						});
					}
				});
			}

		};
		timer.schedule(timerTask, 500);

		// Maps the score to a band and the next target, e.g. a missing score becomes "300", giving
		// 信用较差 with 320 next, while 650 falls in 600–700, giving 信用良好 with 720 next. Scores above
		// 1000 match no branch and leave nextvalue empty, so a later setvalue call runs again.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				int i = Integer.parseInt(creditScore);
				if (i <= 300) {
					xinyongtext.setText("信用较差");
					nextvalue.setText("下一阶段：320(信用一般)");
				} else if (i > 300 && i <= 500) {
					xinyongtext.setText("信用一般");
					nextvalue.setText("下一阶段：520(信用中等)");
				} else if (i > 500 && i <= 600) {
					xinyongtext.setText("信用中等");
					nextvalue.setText("下一阶段：620(信用良好)");
				} else if (i > 600 && i <= 700) {
					xinyongtext.setText("信用良好");
					nextvalue.setText("下一阶段：720(信用优秀)");
				} else if (i > 700 && i <= 800) {
					xinyongtext.setText("信用优秀");
					nextvalue.setText("下一阶段：820(信用极好)");
				} else if (i > 800 && i <= 1000) {
					xinyongtext.setText("信用极好");
					nextvalue.setText("下一阶段：1020(华夏贵宾)");
				}

			}
		}, 50);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so this screen contributes no menu entries.
		return true;
	}

	private class ListAdapter1 extends BaseAdapter {

		private LayoutInflater inflater;
		private List<TaskModel> list=new ArrayList<TaskModel>();

		public ListAdapter1(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Replaces the list reference; the caller then calls notifyDataSetChanged, as getdata
		 * does.
		 */
		public void setlist(List<TaskModel> listdata){
			list=listdata;
		}
		@Override
		public int getCount() {

			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;
			// Rows are inflated and fonted once, then reused through the ViewHolder stored as the
			// tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.xinyonglistitem, null);
				viewHolder = new ViewHolder();
				viewHolder.guanlianlayout=(RelativeLayout) convertView.findViewById(R.id.guanlianlayout);
				viewHolder.biaotext = (TextView) convertView.findViewById(R.id.biaotext);
				setfont1(viewHolder.biaotext);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final TaskModel		model	= list.get(i);
			if (model != null) {
				viewHolder.biaotext.setText(model.getTitle());
				// A new listener is set on every bind so a recycled row acts on the model it now
				// shows; the type picks the route: 1 binding, 2 personal verification, 3 company
				// verification, 4 membership page.
				viewHolder.guanlianlayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					
						String type=model.getType();
						if (type != null) {
							if (type.equals("1")) {
								if (bind != null) {
									if (bind.equals("1")) {
										Toast.makeText(context, "已成功绑定公司账号", Toast.LENGTH_SHORT).show();
									} else if (bind.equals("0")) {
										Toast.makeText(context, "账号审核中", Toast.LENGTH_SHORT).show();
									} else {
										
										Intent intent = new Intent(
												PersonalCreditActivity.this,
												GuanlianZhanghaoActivity.class);
										startActivity(intent);
									}
								} else {
									Intent intent = new Intent(
											PersonalCreditActivity.this,
											GuanlianZhanghaoActivity.class);
									startActivity(intent);
								}
							} else if (type.equals("2")) {
								// Empty or "-1" calls getCertifiedUrl, "0" shows the review toast,
								// "1" opens the success screen; any other value does nothing.
								if (verifyState != null && !verifyState.equals("")) {
									if (verifyState.equals("-1")) {
										getCertifiedUrl();
			
									} else if (verifyState.equals("0")) {
										Toast.makeText(context, "个人认证正在审核中", Toast.LENGTH_SHORT).show();
									} else if (verifyState.equals("1")) {
			
										Intent intent = new Intent(
												PersonalCreditActivity.this,
												PersonalSuccessActivity.class);
			
										startActivity(intent);
									}
								
			
								} else {
									getCertifiedUrl();
								}
							
			
								
			
							} else if (type.equals("3")) {
			
								// Type 3 needs bind equal to "1"; any other value stops with a
								// toast before company status is checked.
								if (bind == null) {
									Toast.makeText(context, "请先绑定公司账号", Toast.LENGTH_SHORT).show();
									return;
								} else {
									if (bind.equals("1")) {
									
									} else {
										Toast.makeText(context, "请先绑定公司账号", Toast.LENGTH_SHORT).show();
										return;
									}
								}
			
								// Empty status opens the form with renzheng "1", "-1" reopens it
								// with "2", and "1" opens the success screen with the state from
								// getAppUserInfo, null if that reply has not arrived.
								if (companyVerify != null && !companyVerify.equals("")) {
									if (companyVerify.equals("-1")) {
										Intent intent = new Intent(
												PersonalCreditActivity.this,
												CompanyAuthenticateActivity.class);
										intent.putExtra("renzheng", "2");
										startActivity(intent);
										
									} else if (companyVerify.equals("0")) {
										Toast.makeText(context, "公司认证正在审核中", Toast.LENGTH_SHORT).show();
										return;
									} else if (companyVerify.equals("1")) {
									
										Intent intent = new Intent(
												PersonalCreditActivity.this,
												CompanySuccessActivity.class);
										intent.putExtra("state", state);
										startActivity(intent);
										
									}
								} else {
									Intent intent = new Intent(
											PersonalCreditActivity.this,
											CompanyAuthenticateActivity.class);
									intent.putExtra("renzheng", "1");
									startActivity(intent);
								}
							}else if(type.equals("4")){
								census(312);
								Intent intent = new Intent();
								intent.setClass(PersonalCreditActivity.this, MyVipReactActivity.class);
								intent.putExtra("from", "312");
								intent.putExtra("typepage", "1021");
								startActivity(intent);
							}
						}
						}
				});
				
				
			}
			
			
			return convertView;
		}

		private class ViewHolder {
			private TextView biaotext;
			private RelativeLayout guanlianlayout;
		}
	}
	/**
	 * Sizes the ListView to the sum of its rows plus dividers between them, e.g. three rows of 60
	 * px with 2 px dividers give 180 + 2×2 = 184 px.
	 */
	public static void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		int totalHeight = 0;
		if (listAdapter != null) {
			for (int i = 0; i < listAdapter.getCount(); i++) {
				View view = listAdapter.getView(i, null, listView);
				if (view != null) {
					// Each row is built afresh and measured with unspecified width and height
					// specs.
					view.measure(0, 0);
					totalHeight += view.getMeasuredHeight();
				}
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}

	private RelativeLayout shaixinyong;
	private RelativeLayout chaxinyong;
	private RelativeLayout jiedu;

	@Override
	public void onClick(View v) {
	
		switch (v.getId()) {
		case R.id.fanhuilayout: {
			finish();
		}
			break;
		case R.id.jiedu: {
			Intent intent = new Intent(PersonalCreditActivity.this,
					WebViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "华夏信用分解读");
			bundle.putString("url", SystemConstant.HTTP_SERVICE_URLYUMING
					+ "mobile/credit/hxcredit.htm");
			intent.putExtras(bundle);
			startActivity(intent);
		}
			break;
		// Sharing needs a share key, then a finished company verification, then a personal status
		// that is not under review; each failed check shows a toast or opens the matching form
		// instead.
		case R.id.shaixinyong:
			if(shareKey==null||shareKey.equals("")){
				Toast.makeText(context, "您还未进行个人或者公司认证，请您先进行认证后再来分享", Toast.LENGTH_LONG).show();
				return;
			}
			if(companyVerify==null||companyVerify.equals("")){
				Intent intent = new Intent(
		 				PersonalCreditActivity.this,
		 				CompanyAuthenticateActivity.class);
		 		intent.putExtra("renzheng", "1");
		 		startActivity(intent);
		 		return;
			}
			if(companyVerify.equals("-1")){
				Intent intent = new Intent(
		 				PersonalCreditActivity.this,
		 				CompanyAuthenticateActivity.class);
		 		intent.putExtra("renzheng", "2");
		 		startActivity(intent);
		 		return;
			}else if(companyVerify.equals("0")){
				Toast.makeText(context, "公司认证正在审核中", Toast.LENGTH_SHORT).show();
					return;
			}
			
			// Personal status "-1" or empty calls getCertifiedUrl and still carries on to the
			// share screen below; only "0" stops here.
			if(verifyState!=null&&!verifyState.equals("")){
				if (verifyState.equals("-1")) {
					getCertifiedUrl();

				} else if (verifyState.equals("0")) {
					Toast.makeText(context, "个人认证正在审核中", Toast.LENGTH_SHORT).show();
					return;
				}
				
			}else{
				getCertifiedUrl();
			}
			
		
			if (user == null) {
				return;
			}
			Intent intent = new Intent(this,
			ShaiCreditActivity.class);
			if(shareKey!=null){
				intent.putExtra("shareKey", shareKey.toString().replace("\"", ""));
			}
			// user is the field filled by getdata's "appUser". The share screen does not open
			// while it is null.
			intent.putExtra("name", user.getRealName());
			if(user.getCompanyName()!=null){
				intent.putExtra("companyname", user.getCompanyName());
			}
			if(creditScore!=null&&!TextUtils.isEmpty(creditScore)){
				intent.putExtra("creditScore", creditScore);
			}

			// An empty or relative photo path gets SystemConstant.imageurl prefixed, e.g. "a.jpg"
			// becomes imageurl + "a.jpg"; a value starting with "http" is passed unchanged.
			if(TextUtils.isEmpty(user.getPhoto())||!user.getPhoto().startsWith("http")){
				intent.putExtra("photo", SystemConstant.imageurl+user.getPhoto());
			}else  {
				intent.putExtra("photo", user.getPhoto());
			}


			startActivity(intent);
			break;
			
		case R.id.chaxinyong:
			// Members open the search screen; others get the upgrade panel, which the buttons
			// below either hide or use to open the membership page.
			if (vipstate.equals("1")) {
					Intent intent2 = new Intent();
					intent2.setClass(this, SearchHxmemberActivity.class);
					startActivity(intent2);

			} else {
				kaitonghuiyuan.setVisibility(View.VISIBLE);
			}

			break;
		case R.id.zanbuchaxun:
			kaitonghuiyuan.setVisibility(View.GONE);
			break;
		case R.id.buzaitixing:
			kaitonghuiyuan.setVisibility(View.GONE);
			census(312);
			Intent intent3=new Intent();
			intent3.setClass(this,MyVipReactActivity.class);
			intent3.putExtra("from","312");
			intent3.putExtra("typepage","1021");
			startActivity(intent3);
			break;
		case R.id.dianjixiaoguo:

			break;

		default:
			break;
		}
	}

	/**
	 * 获取用户的状态。
	 */
	private void getAppUserInfo() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(PersonalCreditActivity.this,
					HxServiceUrl.GETAPPUSERINFO, params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void execute(String content) {
							JsonObject object = JsonUtil
									.jsonToGoogleJsonObject(content);
							if (object != null) {
								if (object.has("state")) {
									state = object.get("state").toString()
											.replaceAll("\"", "");
								}
							}
						}

						@Override
						public void executeFailure(String error) {


						}

						@Override
						public void executeSuccess() {

						}
					});

		} catch (Exception e) {
		}
	}
}
