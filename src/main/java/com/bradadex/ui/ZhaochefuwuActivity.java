/*
 * Runs a car-finding request form: it fills brand, age and budget from intent extras, asks the
 * server for the fee, banner picture, texts and step list, and then lets the user submit. The
 * fields brands, mCheling, yusuanNum, money and from are shared state. They are seeded in initView
 * or initData, changed by onActivityResult and read by tijaoDingdan and result_dingdan. Members
 * whose vipstate is "1" submit straight to the server; everyone else is sent to
 * MyVipReactActivity. A successful submit either opens the record list and finishes, or opens an
 * HxPayPopWindow priced from money.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarSerial;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*找车服务界面*/
public class ZhaochefuwuActivity extends BaseActivity2 implements View.OnClickListener{
	private RelativeLayout fanhuilayout;/*返回键*/
	private RelativeLayout jilulayout;/*记录*/
	private RelativeLayout lunbotulayout;
	private SimpleDraweeView car_list_item_img;/*轮播图*/
	private LinearLayout zhaochexinxi;
	private RelativeLayout kaitonglayout;
	/**
	 * Seeded from intent extras and later overwritten by onActivityResult. brands is kept
	 * comma-separated, for example "A,B,C", while the label shows the same value with spaces.
	 */
	private String brands,mCheling,yusuanNum;
	private TextView tv_cheling;
	private RelativeLayout tijiaolayout;
	private EditText ed_yusuanjiage;
	private EditText et_xuqiubuchong;
	private TextView tv_pinpaixinghao;
	private RelativeLayout pinpailayout, chelinglayout;
	private String xuqiubuchong;
	private CommonLoadingView1 commonLoadingView;/*正在提交界面*/
	private LinearLayout loadinglayout;/*正在提交*/
	private TextView tv_fuwufeinum;/*服务费*/
	/**
	 * Fee text from the "newmoney" key with its quotes stripped. It is shown in tv_fuwufeinum and
	 * becomes the payment price, falling back to "200" if still empty when payment opens.
	 */
	String money="";
	/**
	 * Origin tag from the intent. It is passed on unchanged to the membership page and the submit
	 * request, and used with "_pay" or "_submitsuccess" appended for census keys.
	 */
	String from="";
	private TextView tv_msg;
	private RecyclerView rv_zhaocheliucheng;/*流程*/
	/**
	 * Replaced by the parsed server list in initData; the adapter's convert reads this field to
	 * detect the last row.
	 */
	private ArrayList<String> liuchengList = new ArrayList<>();/*流程数据*/
	private CommonAdapterRecyclerView adapter;
	private RelativeLayout qiuzhulayout;
	private TextView vipdescribe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhaochefuwu);
		BradaDexApplication.add(this);
		initView();/*初始化数据*/
		// The loading view is shown before the request starts; both executeSuccess and
		// executeFailure of getData hide it again.
		visiLoading();/*加载中*/
		getData();/*获取数据*/
	}

	private void initView() {
		// Any exception from SPUtils is swallowed so the rest of the screen setup still runs.
		try {
			SPUtils.setfunctions(ZhaochefuwuActivity.this, "找车服务");
		} catch (Exception e) {
		}
		Intent intent=getIntent();
		brands=intent.getStringExtra("pinpaixinghao");
		mCheling=intent.getStringExtra("cheling");
		yusuanNum=intent.getStringExtra("jiage");
		from=intent.getStringExtra("from");
		loadinglayout=(LinearLayout) findViewById(R.id.loadinglayout);
		tv_msg=(TextView)findViewById(R.id.tv_msg);
		tv_msg.setOnClickListener(this);
		loadinglayout.setOnClickListener(this);/*提交加载*/
		commonLoadingView = new CommonLoadingView1(this, loadinglayout,R.anim.loading_frame, "提交中...");
		
		fanhuilayout=(RelativeLayout)findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);/*返回*/
		jilulayout=(RelativeLayout)findViewById(R.id.jilulayout);
		jilulayout.setOnClickListener(this);/*记录*/
		lunbotulayout=(RelativeLayout)findViewById(R.id.lunbotulayout);
		car_list_item_img=(SimpleDraweeView)findViewById(R.id.car_list_item_img);
		car_list_item_img.setOnClickListener(this);/*轮播图*/
		
		zhaochexinxi=(LinearLayout)findViewById(R.id.zhaochexinxi);
		pinpailayout=(RelativeLayout)zhaochexinxi.findViewById(R.id.pinpailayout);
		pinpailayout.setOnClickListener(this);
		tv_pinpaixinghao = (TextView) zhaochexinxi.findViewById(R.id.tv_pinpaixinghao);
		// Only a non-empty extra overwrites the layout's default text; a comma-separated value
		// such as "A,B" is shown as "A B".
		if(!TextUtils.isEmpty(brands)){
			tv_pinpaixinghao.setText(brands.replaceAll(",", " "));
		}
		chelinglayout=(RelativeLayout)zhaochexinxi.findViewById(R.id.chelinglayout);
		chelinglayout.setOnClickListener(this);/*车龄*/
		tv_cheling = (TextView) zhaochexinxi.findViewById(R.id.tv_cheling);
		if(!TextUtils.isEmpty(mCheling)){
			tv_cheling.setText(mCheling);
		}
		ed_yusuanjiage=(EditText)zhaochexinxi.findViewById(R.id.ed_yusuanjiage);
		if(!TextUtils.isEmpty(yusuanNum)){
			ed_yusuanjiage.setText(yusuanNum);
		}
		et_xuqiubuchong=(EditText)zhaochexinxi.findViewById(R.id.et_xuqiubuchong);
		tv_fuwufeinum=(TextView)zhaochexinxi.findViewById(R.id.tv_fuwufeinum);
		vipdescribe=(TextView)zhaochexinxi.findViewById(R.id.vipdescribe);
		kaitonglayout=(RelativeLayout)zhaochexinxi.findViewById(R.id.kaitonglayout);
		kaitonglayout.setOnClickListener(this);
		rv_zhaocheliucheng=(RecyclerView)findViewById(R.id.rv_zhaocheliucheng);
		// A span count of 1 lays the step rows out in a single column, and the override stops the
		// list from scrolling vertically on its own.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(ZhaochefuwuActivity.this, 1) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		rv_zhaocheliucheng.setLayoutManager(gridLayoutManager);/*流程*/
		tijiaolayout=(RelativeLayout)findViewById(R.id.tijiaolayout);
		tijiaolayout.setOnClickListener(this);/*提交*/
		qiuzhulayout=(RelativeLayout)findViewById(R.id.qiuzhulayout);
		qiuzhulayout.setOnClickListener(this);/*帮助*/
	}



	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 获取数据init
	 */
	public void getData() {
		Map<String, String> params = new HashMap<String, String>();
		// The initial request carries only the mobile value; the token is added only when the
		// order is submitted.
		params.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(ZhaochefuwuActivity.this,
				HxServiceUrl.ZHAOCHEFUWU, params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String response) {
						// Receives the raw response text, and initData does all the parsing; every
						// view change there goes through handler.post.
						initData(response);
					}

					@Override
					public void executeSuccess() {
						invisiLoading();
					}

					@Override
					public void executeFailure(String message) {
						invisiLoading();
					}
				}, false);
	}


	/**
	 * init请求完了后处理
	 *
	 * @param response
	 */
	private void initData(final String response) {
		// If parsing yields null, no view is touched, and the loading view is still hidden by the
		// success or failure callback.
		final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		if (jsonobject == null) {

		} else {
			if (jsonobject.has("newmoney")) {
				// Appending "" gives the element's JSON text, so a string value keeps its quotes:
				// "\"99\"" becomes "99" after the replace.
				money = jsonobject.get("newmoney") + "";
				if (!TextUtils.isEmpty(money)) {
					money = money.replaceAll("\"", "");
				}
			}
			// Stays empty when the "pic" key is absent, and the image load below is still posted
			// with that empty value.
			String pic="";
			if(jsonobject.has("pic")){/*轮播*/
				pic=jsonobject.get("pic")+"";
				if(!TextUtils.isEmpty(pic)){
					pic=pic.replaceAll("\"", "");
				}
			}
			if(jsonobject.has("info")){/*欢迎*/
				String info=jsonobject.get("info")+"";
				info=info.replaceAll("\"", "");
				final String finalInfo = info;
				handler.post(new Runnable() {
					@Override
					public void run() {
						vipdescribe.setText(finalInfo +"");
					}
				});
			}
			if (jsonobject.has("msg")) {
				String info=jsonobject.get("msg")+"";
				info=info.replaceAll("\"", "");
				final String finalInfo = info;
				handler.post(new Runnable() {
					@Override
					public void run() {
						tv_msg.setText(finalInfo +"");
					}
				});
			}
			if (jsonobject.has("explainlist2")) {/*流程*/
				String list2 = jsonobject.get("explainlist2") + "";
				// If the parse returns null, no adapter is set and the step list stays empty.
				liuchengList = (ArrayList<String>)JsonUtil.jsonToList(list2, new TypeToken<ArrayList<String>>() {
				}.getType());
				if (liuchengList != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							adapter = new CommonAdapterRecyclerView<String>(ZhaochefuwuActivity.this,R.layout.zhaocheliucheng_item, liuchengList) {
								@Override
								protected void convert(ViewHolderRecyclerView viewHolder, String s, int position) {
									viewHolder.setText(R.id.tv_liucheng, s);
									// Only the last row hides iv_lastline; 8 is the value of
									// View.GONE. With three steps, only position 2 hides it.
									if (position == liuchengList.size()-1) {
										viewHolder.setVisible(R.id.iv_lastline, 8);
									}
								}
							};
							rv_zhaocheliucheng.setAdapter(adapter);
						}
					});
				}
			}
			Uri uri = Uri.parse(pic);
			final String finalPic = pic;
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Loading the image and setting the fee run in one try; an exception is
					// printed and the fee text may stay unset.
					try {
						ImageLoadUtil.loadPic(finalPic,car_list_item_img);
						tv_fuwufeinum.setText(money+"");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.fanhuilayout:
				finish();
				break;
			case R.id.car_list_item_img:/*轮播界面*/
			case R.id.kaitonglayout:/*开通会员*/
				// The banner and the open-membership row share this branch and start the same page
				// with typepage "1021", type 304 and entrance "15".
				BaseActivity.census(304);
				intent = new Intent();
				intent.setClass(ZhaochefuwuActivity.this,MyVipReactActivity.class);
				intent.putExtra("typepage", "1021");
				intent.putExtra("position", 1);
				intent.putExtra("type", 304);
				intent.putExtra("from", from);
				intent.putExtra("entrance","15");
				startActivity(intent);
				break;
			case R.id.tijiaolayout:/*提交*/
				census(from+"_pay");
				// Only a vipstate of exactly "1" submits the order. Any other value, including
				// empty, opens the membership page with from plus "_pay", so "home" becomes
				// "home_pay".
				if(!TextUtils.isEmpty(BradaDexApplication.vipstate) && BradaDexApplication.vipstate.equals("1")){/*vip*/
					tijaoDingdan();
				}else{/*普通会员*/
					intent = new Intent();
					intent.putExtra("from", from+"_pay");
					intent.putExtra("typepage", "1021");
					intent.putExtra("entrance","15");
					intent.setClass(ZhaochefuwuActivity.this, MyVipReactActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.jilulayout:
				Intent zhaochefuwulistintent = new Intent(ZhaochefuwuActivity.this,ZhaochefuwuListActivity.class);
				startActivity(zhaochefuwulistintent);
				break;
			// Opens the region picker with request code 1001; onActivityResult has no branch for
			// its result code.
			case R.id.fanweilayout:
				intent = new Intent(this, NewPrivonceActivity.class);
				intent.putExtra("showall", true);
				intent.putExtra("showcheck", false);
				startActivityForResult(intent, 1001);
				break;
			case R.id.pinpailayout:
				Intent pinpaixinghaointent = new Intent(this, CarSerialActivity.class);
				pinpaixinghaointent.putExtra("select_level", 3);
				pinpaixinghaointent.putExtra("select_type", 0);
				pinpaixinghaointent.putExtra("show_all", false);
				pinpaixinghaointent.putExtra("secondshow", true);
				// The request codes here (5000, 100) are not read back: onActivityResult tells
				// results apart by resultCode alone.
				startActivityForResult(pinpaixinghaointent, 5000);
				break;
			case R.id.chelinglayout:
				Intent cheling = new Intent(ZhaochefuwuActivity.this,NewCarTypeActivity.class);
				cheling.putExtra("choosetype", 20);
				startActivityForResult(cheling, 100);
				break;
			case R.id.qiuzhulayout:/*帮助*/
				Intent twoactivity=new Intent(this,WebViewActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("title", "常见问题解答");
				bundle.putString("url", SystemConstant.HTTP_SERVICE_URLYUMING+"mobile/seekcarqa.htm");
				twoactivity.putExtras(bundle);
				startActivity(twoactivity);
				break;
			// Same target and extras as the banner branch, so tapping the message text leads to
			// the membership page.
			case R.id.tv_msg:
				BaseActivity.census(304);
				intent = new Intent();
				intent.setClass(ZhaochefuwuActivity.this,MyVipReactActivity.class);
				intent.putExtra("typepage", "1021");
				intent.putExtra("position", 1);
				intent.putExtra("type", 304);
				intent.putExtra("from", from);
				intent.putExtra("entrance","15");
				startActivity(intent);
				break;
			}
		}

	/**
	 * Checks run in a fixed order: brand, then age, then budget. The first empty one shows a toast
	 * and stops the submit.
	 */
	private void tijaoDingdan() {
		if(TextUtils.isEmpty(brands)){
			Toast.makeText(ZhaochefuwuActivity.this,"请选择品牌型号",Toast.LENGTH_SHORT).show();
		}else{
			if(TextUtils.isEmpty(mCheling)){
				Toast.makeText(ZhaochefuwuActivity.this,"请选择车龄",Toast.LENGTH_SHORT).show();
			}else{
				// The budget is re-read from the edit text, so the user's edits replace the value
				// passed in the intent; the extra note may be empty.
				if(TextUtils.isEmpty(yusuanNum=ed_yusuanjiage.getText().toString())){
					Toast.makeText(ZhaochefuwuActivity.this,"请输入预算价格",Toast.LENGTH_SHORT).show();
				}else{
					xuqiubuchong=et_xuqiubuchong.getText().toString();
					// The loading view opened here is closed only by the failure callback or the
					// non-success branch; the no-payment path finishes the activity instead.
					if(loadinglayout != null){/*提交 接口*/
						commonLoadingView.show();
					}
					Map<String,String> params = new HashMap<>();
					params.put("appmobile",BradaDexApplication.appmobile);
					params.put("apptoken",BradaDexApplication.apptoken);
					params.put("brands",brands);
					params.put("caryear",mCheling);
					params.put("carmoney",yusuanNum);
					params.put("carxins",xuqiubuchong);
					params.put("version", "new");
					params.put("from",from);
					CustomerHttpClient.execute(this, HxServiceUrl.ZHAOCHEFUWUTIJIAO, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String response) {result_dingdan(response);}
						@Override
						public void executeFailure(final String message) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (loadinglayout != null) {
										loadinglayout.removeAllViews();
										loadinglayout.setVisibility(View.GONE);
									}
									Toast.makeText(ZhaochefuwuActivity.this, message, Toast.LENGTH_SHORT).show();
								}
							});
						}
						// Left empty, so the loading view stays up until result_dingdan decides
						// what to show.
						@Override
						public void executeSuccess() {
						}
					}, false);
				}
			}
		}
	}

	/**
	 * Any exception while handling the reply is swallowed, and a null parse result or a missing
	 * "message" key leaves the screen unchanged.
	 */
	private void result_dingdan(String response) {
		final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		try{
			if(jsonobject==null){
			}else{
				if(jsonobject.has("message")){
					final String pageinfo=jsonobject.get("message")+"";
					if(!TextUtils.isEmpty(pageinfo)){
						// pageinfo is raw JSON text, so a string message is compared with its
						// quotes included.
						if(pageinfo.equals("\"success\"")){

							// The order id and "type" values have their quotes stripped before
							// use; "type" decides between finishing and paying.
							final String orderId = (jsonobject.get("orderId") + "").replaceAll("\"", "");/*id*/
							String type = jsonobject.get("type") + "";/*状态*/
							type=type.replaceAll("\"","");
							final String state = type;
							handler.post(new Runnable() {
								@Override
								public void run() {
									// A type of "2" needs no payment. It records a census entry,
									// opens the record list and closes this screen.
									if (!TextUtils.isEmpty(state) && state.equals("2")){/*无须支付*/
										census(from+"_submitsuccess");
										Intent intent = new Intent(ZhaochefuwuActivity.this, ZhaochefuwuListActivity.class);
										startActivity(intent);
										finish();
									}else{/*跳支付界面*/
										try {
											if (loadinglayout != null) {
												loadinglayout.removeAllViews();
												loadinglayout.setVisibility(View.GONE);
											}

											// When the init request gave no fee, the payment price
											// falls back to "200".
											if(TextUtils.isEmpty(money)){
												money = "200";
											}
											HxPayModel hxPayModel = new HxPayModel();
											// The server's "payInfo" object is used as the base
											// when present. A missing key or a null parse result
											// falls back to an empty model, and the fields below
											// are then set over it.
											if (jsonobject.has("payInfo")) {
												hxPayModel = (HxPayModel) JsonUtil.jsonToBean(jsonobject.get("payInfo").toString(), HxPayModel.class);
											}
											if (null == hxPayModel) {
												hxPayModel = new HxPayModel();
											}

											hxPayModel.setChildType("findscar");
											hxPayModel.setTypeId(orderId);
											// The price comes from the init response's money, not
											// from the submit reply.
											hxPayModel.setPrice(money);
											hxPayModel.setTargetname("com.bradadex.ui.ZhaochedingdanActivity");
											hxPayModel.setType("0");
											hxPayModel.setPaytype("1");
											hxPayModel.setFrom(from);
											// The popup is built on BaseActivity2.activity and
											// anchored at the bottom centre of layout_loading. Its
											// input mode lets the soft keyboard resize the window,
											// and any exception here is silently ignored.
											HxPayPopWindow pop = new HxPayPopWindow(BaseActivity2.activity);
											pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
											pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
											pop.setFocusable(true);
											pop.sethxPayModel(hxPayModel);
											pop.showAtLocation(layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
										} catch (Exception e) {
										}
									}
								}
							});

						}else {
							// For a non-success message, the loading view is removed and the raw
							// message text is shown as a toast.
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (loadinglayout != null) {
										loadinglayout.removeAllViews();
										loadinglayout.setVisibility(View.GONE);
									}
									Toast.makeText(ZhaochefuwuActivity.this,pageinfo,Toast.LENGTH_SHORT).show();
								}
							});

						}
					}
				}

			}
		}catch(Exception e){
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code passed to super is always 1000, and the branches below check only
		// resultCode and non-null data.
		super.onActivityResult(1000, resultCode, data);
		if (resultCode == 10088 && data != null) {
			// A plain brand string from the picker replaces brands and the label as-is.
			brands = data.getStringExtra("pingpai");
			tv_pinpaixinghao.setText(brands+"");
		}else if (resultCode == 10001 && data != null) {
			CarSerial firstbrand = (CarSerial) data.getSerializableExtra("firstbrand");
			CarSerial secondbrand = (CarSerial) data.getSerializableExtra("secondbrand");
			CarSerial thirdbrand = (CarSerial) data.getSerializableExtra("thirdbrand");
			// With three levels, the label shows "T1 T2 S3" and brands becomes "T1,T2,S3". With
			// only the first two, two parts are used. If fewer levels come back, both stay
			// unchanged.
			if (firstbrand != null && secondbrand != null && thirdbrand != null) {
				tv_pinpaixinghao.setText(firstbrand.getTitle() + " " + secondbrand.getTitle() + " " + thirdbrand.getSubject());
				brands=firstbrand.getTitle() + "," + secondbrand.getTitle()+","+thirdbrand.getSubject() + "";
			} else if (firstbrand != null && secondbrand != null) {
				tv_pinpaixinghao.setText(firstbrand.getTitle() + " " + secondbrand.getTitle());
				brands=firstbrand.getTitle() + "," + secondbrand.getTitle()+"";
			}
		}else if (resultCode == 1120 && data != null) {/*车龄*/
			// The returned age replaces mCheling; tijaoDingdan checks this value for emptiness
			// before submitting.
			mCheling = data.getStringExtra("cheling");
			tv_cheling.setText(mCheling+"");
		} 
	}


}
