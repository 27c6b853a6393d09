/*
 * Shows one seller's profile and the cars it lists, for the seller whose mobile number comes in
 * the launching intent. onCreate reads that number, binds the views and requests the company info;
 * result() parses the reply into usermodel, fills the profile through initCar and then starts
 * getcarlist. Each getcarlist call asks for page 1 with a page size 4 larger than before, so the
 * grid shows the whole list so far. The fields usermodel, carList and count are shared between
 * these steps and the click handlers.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.CarListAdapter;
import com.bradadex.adapter.SyncImageLoader;
import com.bradadex.model.CarModel;
import com.bradadex.model.Paging;
import com.bradadex.model.UserModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.StringUtil;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarSellInfoActivity extends BaseActivity implements View.OnClickListener{
	private TextView gongsimingchen,shangjialianxidianhua,shangjialianxidianhua1,shangjialianxiren,qianming,shangjiaxinyu,shangjiadizhixiangqing,
	miaosutext,fuwutext,guohutext,zongtifenshu;
	private ImageView xingji1,xingji2,xingji3,xingji4,xingji5,touxiang;
	private ImageView lianxibg;
	/**
	 * Seller key read from the "mobile" intent extra; it is sent as "userB" in both requests, so
	 * it must be set before initData runs.
	 */
	String mobile="";
	private GridView gridview;
	private CarListAdapter adapter = null;
	private RelativeLayout getmore_layout;
	private LinearLayout fanhui_layout;
	UserModel usermodel = null;
	private SyncImageLoader syncImageLoader;
	private int currPage = 1;// 页码
	/**
	 * Page size for the next car request; it starts at 4 and grows by 4 on each getcarlist call,
	 * while currPage stays 1.
	 */
	private int count = 4;
	private ArrayList<CarModel> carList;
	private Paging page = null;
	
	@Override
	protected void onResume() {
		super.onResume();
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carsell);
		// Order matters: mobile must be read before the request is built, and the views must be
		// bound before the reply writes to them.
		getvalues();
		findView();
		initData();
		
	}
	private void getvalues(){
		Intent intent=getIntent();
		if(intent!=null){
			mobile= intent.getStringExtra("mobile");
		}
	}
	private void findView(){
		syncImageLoader = new SyncImageLoader();
		touxiang = (ImageView)findViewById(R.id.touxiang);
		gongsimingchen = (TextView)findViewById(R.id.gongsimingchen);
		lianxibg = (ImageView)findViewById(R.id.lianxibg);
		lianxibg.setOnClickListener(this);
		shangjialianxiren = (TextView)findViewById(R.id.shangjialianxiren);
		shangjialianxidianhua = (TextView)findViewById(R.id.shangjialianxidianhua);
		shangjialianxidianhua1 = (TextView)findViewById(R.id.shangjialianxidianhua1);
		shangjiaxinyu = (TextView)findViewById(R.id.shangjiaxinyu);
		shangjiadizhixiangqing = (TextView)findViewById(R.id.shangjiadizhixiangqing);
		miaosutext = (TextView)findViewById(R.id.miaosutext);
		fuwutext = (TextView)findViewById(R.id.fuwutext);
		guohutext = (TextView)findViewById(R.id.guohutext);
		zongtifenshu = (TextView)findViewById(R.id.zongtifenshu);
		getmore_layout = (RelativeLayout)findViewById(R.id.getmore_layout);
		getmore_layout.setOnClickListener(this);
		fanhui_layout = (LinearLayout)findViewById(R.id.fanhui_layout);
		fanhui_layout.setOnClickListener(this);
		qianming = (TextView)findViewById(R.id.qianming);
		xingji1 = (ImageView)findViewById(R.id.xingji1);
		xingji2 = (ImageView)findViewById(R.id.xingji2);
		xingji3 = (ImageView)findViewById(R.id.xingji3);
		xingji4 = (ImageView)findViewById(R.id.xingji4);
		xingji5 = (ImageView)findViewById(R.id.xingji5);
		gridview = (GridView) findViewById(R.id.gridview1);
		// carList is still null here; the list is supplied through setList once the first car
		// reply arrives.
		adapter = new CarListAdapter(this, gridview, carList);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// carList is null until the first car reply arrives, so taps before then are
				// ignored.
				if (carList != null) {
					CarModel carmodel = carList.get(position);
					if (carmodel != null) {
						// The chosen car is handed over through the static SystemConstant.car
						// field rather than as an intent extra.
						SystemConstant.car = carmodel;
						Intent intent = new Intent(CarSellInfoActivity.this,
								CarShowActivity.class);
						startActivity(intent);
					}
				}
			}
		});
		
	}
	/**
	 * Sends the session's appmobile and apptoken with the seller key; only the execute callback
	 * acts, passing the raw reply to result().
	 */
	private void initData(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("userB", mobile);
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/getcompanyinfo.json", params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void execute(String result) {
				result(result);
				
			}

			@Override
			public void executeSuccess() {
				
			}

			@Override
			public void executeFailure(String message) {
				
			}
		}, false);
		
		
	}
	
	
	/**
	 * Parses the company reply, shows the profile and loads the car list. A reply that fails to
	 * parse, or has no "user" key, changes nothing on screen.
	 */
	private void result(String result){
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if(jsonobject == null){
			return;
		}
		if(jsonobject.has("user")){
			String userStr = StringUtil.getNull(jsonobject.get("user"));
			// The user element may be empty or a JSON empty string, which reaches here as the two
			// characters "" with their quotes; both count as missing and show a toast.
			if(!userStr.equals("")&&!userStr.equals("\"\"")){
				usermodel =(UserModel)JsonUtil.jsonToBean(userStr, new TypeToken<UserModel>(){}.getType());
				if(usermodel != null){
					// initCar runs before getcarlist, so the profile fields are filled before the
					// first car request is sent.
					initCar();
					getcarlist();
				}
			}else{
				Toast.makeText(this, "获取车辆的用户信息失败", Toast.LENGTH_SHORT).show();
			}
		}
		
		
	}
	/**
	 * Without a network only setNetwork is called and count is left unchanged. Otherwise the
	 * request is sent and count grows, so the first call asks for 4 cars, the next for 8, then 12.
	 */
	protected void getcarlist() {
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			final Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("currPage", String.valueOf(currPage));
			params.put("pageSize", count + "");
			params.put("userB", mobile);
			// Raised before the reply comes back, so the size for the next "more" tap is already
			// set even if this request fails.
			count += 4 ;
			// The request is posted through the inherited handler; its callback then switches to
			// the UI thread before touching the grid.
			handler.post(new Runnable() {

				@Override
				public void run() {
					CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/getcompanycars.json", params,
							CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					
						@Override
						public void execute(String result) {
							
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if(jsonobject == null){
								return;
							}
							// The paging info is parsed into the page field; it is not read
							// elsewhere in this class.
							if (jsonobject.has("page")) {
								String pageinfo = jsonobject.get("page")
										.toString();

								page = (Paging) JsonUtil.jsonToBean(pageinfo,
										Paging.class);
							}
							if (jsonobject.has("carList")) {
								String carlist1 = jsonobject.get("carList")
										.toString();
								// Each reply replaces carList with the full list returned for the
								// larger page size, rather than appending to it.
								carList = (ArrayList<CarModel>) JsonUtil
										.jsonToList(carlist1,
												new TypeToken<List<CarModel>>() {
												}.getType());
								// setList, setAdapter and notifyDataSetChanged run together on the
								// UI thread, so every reply rebinds the grid with the new list.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										adapter.setList(carList);
										gridview.setAdapter(adapter);
										adapter.notifyDataSetChanged();
									}
								});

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

			});

		}

	}
	/**
	 * Fills the profile views from usermodel on the UI thread; usermodel must be set first, as
	 * result() does.
	 */
	private void initCar(){
		
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				
				if(!StringUtil.getNullStr(usermodel.getCompanyName()).equals("")){
					gongsimingchen.setText(usermodel.getCompanyName());
				}
				if(!StringUtil.getNullStr(usermodel.getUserName()).equals("")){
					shangjialianxiren.setText("联系人: "+usermodel.getUserName());
				}
				// The phone line prefers the landline and falls back to the mobile; the mobile
				// line below prefers the mobile and falls back to the landline, so a seller with
				// only one number shows it on both lines.
				if(!StringUtil.getNullStr(usermodel.getTellPhone()).equals("")){
					shangjialianxidianhua.setText("联系电话: "+usermodel.getTellPhone());
				}
				if(shangjialianxidianhua.getText().equals("")&&!StringUtil.getNullStr(usermodel.getMobliePhone()).equals("")){
					shangjialianxidianhua.setText("联系电话: "+usermodel.getMobliePhone());
				}
				if(shangjialianxidianhua.getText().equals("")){
					shangjialianxidianhua.setText("联系电话: "+"暂无联系方式");
				}
				if(!StringUtil.getNullStr(usermodel.getMobliePhone()).equals("")){
					shangjialianxidianhua1.setText("手机号码: "+usermodel.getMobliePhone());
				}
				if(shangjialianxidianhua1.getText().equals("")&&!StringUtil.getNullStr(usermodel.getTellPhone()).equals("")){
					shangjialianxidianhua1.setText("手机号码: "+usermodel.getTellPhone());
				}
				if(shangjialianxidianhua1.getText().equals("")){
					shangjialianxidianhua1.setText("手机号码: "+"暂无联系方式");
				}
				if(!StringUtil.getNullStr(usermodel.getSignature()).equals("")){
					qianming.setText(usermodel.getSignature());
				}else{
					qianming.setText("此用户暂无签名信息");
				}
				shangjiaxinyu.setText("信誉值: "+usermodel.getCreditValue());
				if(!StringUtil.getNullStr(usermodel.getCompanyAddress()).equals("")){
					shangjiadizhixiangqing.setText(usermodel.getCompanyAddress());
				}
				if(usermodel.getCardetail() != null){
					miaosutext.setText(usermodel.getCardetail()+"");
				}else{
						miaosutext.setText("无");
				}
				if(usermodel.getService() != null){
					fuwutext.setText(usermodel.getService()+"");
				}else{
						fuwutext.setText("无");
				}
				if(usermodel.getTransfer() != null){
					guohutext.setText(usermodel.getTransfer()+"");
				}else{
						guohutext.setText("无");
				}
				// Skipped for null, empty or the literal 暂无; otherwise the score text is shown and
				// parsed as a float to pick the stars.
				if(usermodel.getSumNum()!= null){
					if(usermodel.getSumNum().equals("暂无")||usermodel.getSumNum().equals("")){
						
					}else{
						zongtifenshu.setText(usermodel.getSumNum()+"");
				   // Stars go up in half steps: each full unit lights one full star and a
				   // remainder of 0.5 or more adds a half star. For example, 3.7 gives three full
				   // stars and a half fourth; below 0.5 no star is changed.
				   float temp =Float.valueOf(usermodel.getSumNum());
				   if(temp>=0.5&&temp<1){
					   xingji1.setBackgroundResource(R.drawable.xingxingban); 
				   }else if(temp>=1&&temp<1.5){
					   xingji1.setBackgroundResource(R.drawable.xingxingall);
				   }else if(temp>=1.5&&temp<2){
					   xingji1.setBackgroundResource(R.drawable.xingxingall);
					   xingji2.setBackgroundResource(R.drawable.xingxingban); 
				   }else if(temp>=2&&temp<2.5){
					   xingji1.setBackgroundResource(R.drawable.xingxingall);
					   xingji2.setBackgroundResource(R.drawable.xingxingall); 
				   }else if(temp>=2.5&&temp<3){
					   xingji1.setBackgroundResource(R.drawable.xingxingall);
					   xingji2.setBackgroundResource(R.drawable.xingxingall); 
					   xingji3.setBackgroundResource(R.drawable.xingxingban); 
				   }else if(temp>=3&&temp<3.5){
					   xingji1.setBackgroundResource(R.drawable.xingxingall);
					   xingji2.setBackgroundResource(R.drawable.xingxingall); 
					   xingji3.setBackgroundResource(R.drawable.xingxingall);
				   }else if(temp>=3.5&&temp<4){
					   xingji1.setBackgroundResource(R.drawable.xingxingall);
					   xingji2.setBackgroundResource(R.drawable.xingxingall); 
					   xingji3.setBackgroundResource(R.drawable.xingxingall); 
					   xingji4.setBackgroundResource(R.drawable.xingxingban);
				   }else if(temp>=4&&temp<4.5){
					   xingji1.setBackgroundResource(R.drawable.xingxingall);
					   xingji2.setBackgroundResource(R.drawable.xingxingall); 
					   xingji3.setBackgroundResource(R.drawable.xingxingall); 
					   xingji4.setBackgroundResource(R.drawable.xingxingall);
				   }else if(temp>=4.5&&temp<5){
					   xingji1.setBackgroundResource(R.drawable.xingxingall);
					   xingji2.setBackgroundResource(R.drawable.xingxingall); 
					   xingji3.setBackgroundResource(R.drawable.xingxingall); 
					   xingji4.setBackgroundResource(R.drawable.xingxingall);
					   xingji5.setBackgroundResource(R.drawable.xingxingban);
				   }else if(temp>=5){
					   xingji1.setBackgroundResource(R.drawable.xingxingall);
					   xingji2.setBackgroundResource(R.drawable.xingxingall); 
					   xingji3.setBackgroundResource(R.drawable.xingxingall); 
					   xingji4.setBackgroundResource(R.drawable.xingxingall);
					   xingji5.setBackgroundResource(R.drawable.xingxingall);
				   }
				   }
				}else{
					zongtifenshu.setText("无");
				}
				// The credit value serves as the image request id and as the view tag.
				touxiang.setTag(usermodel.getCreditValue());
				touxiang.setImageDrawable(null);
				// The head picture is loaded only when its URL contains "jpg". A drawable returned
				// at once is shown directly; otherwise the default avatar stays until
				// imageLoadListener delivers the image or reports an error.
				if(usermodel.getHeadPic()!=null&&!usermodel.getHeadPic().trim().equals("")&&usermodel.getHeadPic().contains("jpg")){
					Drawable d = syncImageLoader.loadImage(
							usermodel.getCreditValue(),
							1, usermodel.getHeadPic(),
							imageLoadListener);
						if (d != null) {
							touxiang.setImageDrawable(d);
						} else {
							touxiang.setImageResource(R.drawable.touxiang1);
						}
				}else{
					touxiang.setImageResource(R.drawable.touxiang1);
				}
			}});
		
		
	}
	
	/**
	 * Callback from SyncImageLoader; it always targets touxiang, since this screen loads only one
	 * image.
	 */
	SyncImageLoader.OnImageLoadListener imageLoadListener = new SyncImageLoader.OnImageLoadListener() {
		
		@Override
		public void onImageLoad(Integer id, Integer position, Drawable drawable) {
			
			touxiang.setImageDrawable(drawable);
		}
		
		@Override
		public void onError(Integer id, Integer position) {
			
			touxiang.setImageResource(R.drawable.touxiang1);
		}
	};
	
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.fanhui_layout:
			finish();
			
			break;
			
		case R.id.lianxibg:
			// usermodel is null until the company reply is parsed, so taps before then do nothing.
			// The landline is dialed first, and the mobile only when the landline is empty.
			if(usermodel != null){
				if (!StringUtil.getNullStr(usermodel.getTellPhone()).equals("")) {
					callPhone(usermodel.getTellPhone());
				}else{
					if(!StringUtil.getNullStr(usermodel.getMobliePhone()).equals("")){
						callPhone(usermodel.getMobliePhone());
					}
				}
			}
			break;
		// Each tap requests a larger first page (see count), so the grid is refilled rather than
		// extended.
		case R.id.getmore_layout:
			getcarlist();
			break;
		default:
			break;
		}
		
		
	}
	/**
	 * Cleans the number and opens the dialer with it prefilled; ACTION_DIAL does not place the
	 * call. For example, "400-123-4567" becomes "4001234567".
	 */
	public void callPhone(String phone) {
		// Dashes are removed only from numbers starting with 400; other numbers keep their dashes.
		if (phone.startsWith("400")) {
			phone = phone.replace("-", "");
		}
		// An extension written as 转 becomes #, so "12345678转801" is dialed as "12345678#801".
		if(phone.indexOf("转")>=0){
		 phone = phone.replace("转", "#");
		}
		try {
			Intent intent = new Intent();
			// 系统默认的action，用来打开默认的电话界面
			intent.setAction(Intent.ACTION_DIAL);

			// 需要拨打的号码
			Uri.parse("tel:" + phone);

			// fromParts keeps characters such as # in the number part, where a parsed tel: string
			// could treat # as a fragment marker.
			intent.setData(Uri.fromParts("tel", phone, null));
			
			context.startActivity(intent);
		} catch (Exception e) {
			
		}


	}

}
