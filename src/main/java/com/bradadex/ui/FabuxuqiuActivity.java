/*
 * Screen for creating a new request, or editing an existing one, with a title, fee, address,
 * description, pictures and duration. On create it fetches the user's remaining balance into
 * money, and when the intent carries an "id" it loads that request and fills the form. Address,
 * description with pictures, and duration are picked in child screens whose results return through
 * onActivityResult, keyed by result code. tijiao validates the form and posts it to the add or
 * update endpoint; on success resultHandler keeps the returned errandId and shows a confirm
 * overlay. Confirming pays from the balance through fabu when money covers the fee; otherwise it
 * opens the top-up screen.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AppErrand;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FabuxuqiuActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout fanhui_layout;
	private EditText mingzishuru1;
	private EditText mingzishuru;
	private RelativeLayout banshididian;
	private TextView banshidia;
	private RelativeLayout xuqiumiaosu;
	private TextView xuqiudetail;
	private RelativeLayout tijiao_layout;
	/**
	 * Description text returned by the picture screen; the shown field xuqiudetail is what tijiao
	 * actually sends.
	 */
	private String miaosu="";
	/**
	 * Small picture URLs, kept index-aligned with urlmap; both are handed to the picture screen
	 * and replaced by its result.
	 */
	private ArrayList<String> list = new ArrayList<String>();

	private RelativeLayout queding;
	private RelativeLayout quxiao;
	private RelativeLayout tishi;
	private ImageView mengban;
	private RelativeLayout suozaidiqu;
	private TextView suozaidiqu_xuanzhe;
	/**
	 * Duration in seconds, sent as "time" only when creating; stays "0" until the duration screen
	 * returns.
	 */
	private String time ="0";
	/**
	 * Filled from the submit reply and used by fabu and the top-up screen; it holds the element's
	 * JSON text, so a string id keeps its quotes.
	 */
	private String errandId = "";
	/**
	 * Balance from getxianjin; null until that reply arrives, and a null balance sends the confirm
	 * button to the top-up screen.
	 */
	Double money ;
	private CommonLoadingView1 commonLoadingView;
	private LinearLayout loadinglayout;

	/**
	 * Full picture URLs that tijiao joins into the "pic" parameter.
	 */
	private ArrayList<String> urlmap = new ArrayList<String>();
	/**
	 * id用来区别是发布围观点还是修改围观点
	 */
	private String id="";
	/**
	 * 点击已发布过来的时候用于判断小财神是否已经支付
	 */
	private String paystate="";
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fabuxuqiulayout);
		BradaDexApplication.add(this); 	
		findviews();
		getxianjin();
		// Read after findviews, because setvalues writes into the views found there; an empty or
		// absent id means a new request.
		id=getIntent().getStringExtra("id");
		if (id!=null&&!id.equals("")) {
			getdata();
		}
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
	 * Request type from the intent extra "type" (default 0), sent only when creating.
	 */
	private int type=0;
	/**
	 * Fetches the request by id and posts setvalues to the handler so the views are filled on the
	 * UI thread.
	 */
	private void getdata() {
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		boolean netstate = isNetworkAvailable();
		// Without a network the request is not sent, and the loading view shown above stays up.
		if (!netstate) {
			setNetwork();
		} else {
			CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL
					+ "mobile/erranddet.json", params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void executeSuccess() {
						}
						@Override
						public void execute(String result) {
							// Hides the loading view for any reply, even one that fails to parse.
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (loadinglayout != null) {
										loadinglayout.removeAllViews();
										loadinglayout.setVisibility(View.GONE);
									}
								}
							});
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonobject != null) {
								// The message element is compared as JSON text, so the quotes are
								// part of the expected value.
								if (jsonobject.has("message")
										&& jsonobject.get("message").toString()
												.equals("\"success\"")) {
									if (jsonobject.has("appErrand")) {
										String appErrand = jsonobject.get("appErrand").toString();
										final AppErrand appUser = (AppErrand) JsonUtil.jsonToBean(appErrand, AppErrand.class);
										handler.post(new Runnable() {
											@Override
											public void run() {
												setvalues(appUser);
											}
										});
									}
								}
							}
						}
						@Override
						public void executeFailure(String message) {
						}
					}, false);
		}
	}
	/**
	 * Fills the form from a loaded request; a payState of "1" makes the fee field read-only by
	 * removing its key listener.
	 */
	private void setvalues(AppErrand appUser) {
		paystate= appUser.getPayState();
		if (paystate.equals("1")) {//1表示小财神已处理，不能修改
			mingzishuru.setKeyListener(null);
		}
		mingzishuru1.setText(appUser.getTitle());
		mingzishuru.setText(appUser.getMoney());
		// Hiding the duration label also makes tijiao skip its deadline check, since edits send id
		// instead of time.
		suozaidiqu.setVisibility(View.GONE);
		suozaidiqu_xuanzhe.setVisibility(View.GONE);
		banshidia.setText(appUser.getAddress());
		xuqiudetail.setText(appUser.getDes());
		List<String> bigPicList = appUser.getBigPicList();
		String pic = appUser.getPic();
		JsonArray picsjsonarray = JsonUtil.jsonToGoogleJsonArray(pic);
		String smallurl = "";
		String picUrl = "";
		// The i-th big picture is paired with the i-th entry of the pic JSON array; both are
		// appended, so list and urlmap stay aligned.
		if (bigPicList!=null&&bigPicList.size()>0) {
			for (int i = 0; i < bigPicList.size(); i++) {
				smallurl=bigPicList.get(i);
				picUrl=picsjsonarray.get(i).getAsString();
				urlmap.add(picUrl);
				list.add(smallurl);
			}
		}
	}
	/**
	 * 开启发布界面即查询小财神剩余多少钱，这里要用小财神自动发布来用的
	 */
	private void getxianjin() {
		// Asks for the balance of the logged-in mobile number and stores it in money when the
		// message is "success".
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", BradaDexApplication.appmobile);
		// Runs without a network check or loading view, so the balance may still be unknown when
		// the user confirms.
		CustomerHttpClient.execute(this,
				HxServiceUrl.leftmoney, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}
					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("message")
									&& jsonobject.get("message").toString()
											.equals("\"success\"")) {
								money = Double.parseDouble(jsonobject.get("money").toString());
							}
						}
					}
					@Override
					public void executeFailure(String message) {
					}
				});
	}
	/**
	 * Binds every view and click listener; the confirm and cancel buttons are looked up inside the
	 * tishi overlay. It also pre-fills the title from the intent and reads the type extra.
	 */
	private void findviews() {
		fanhui_layout = (RelativeLayout) findViewById(R.id.fanhui_layout);
		fanhui_layout.setOnClickListener(this);
		mingzishuru1 = (EditText) findViewById(R.id.mingzishuru1);
		mingzishuru = (EditText) findViewById(R.id.mingzishuru);
		suozaidiqu=(RelativeLayout) findViewById(R.id.suozaidiqu);
		suozaidiqu_xuanzhe=(TextView) findViewById(R.id.suozaidiqu_xuanzhe);
		banshididian = (RelativeLayout) findViewById(R.id.banshididian);
		banshidia = (TextView) findViewById(R.id.banshidia);
		xuqiumiaosu = (RelativeLayout) findViewById(R.id.xuqiumiaosu);
		xuqiudetail = (TextView) findViewById(R.id.xuqiudetail);
		tijiao_layout = (RelativeLayout) findViewById(R.id.tijiao_layout);
		tijiao_layout.setOnClickListener(this);
		suozaidiqu.setOnClickListener(this);
		banshididian.setOnClickListener(this);
		xuqiumiaosu.setOnClickListener(this);
		mengban=(ImageView) findViewById(R.id.mengban);
		tishi=(RelativeLayout) findViewById(R.id.tishi);
		mengban.setOnClickListener(this);
		quxiao=(RelativeLayout) tishi.findViewById(R.id.quxiao);
		queding=(RelativeLayout) tishi.findViewById(R.id.queding);
		quxiao.setOnClickListener(this);
		queding.setOnClickListener(this);
		String title = getIntent().getStringExtra("title");
		if (title!=null&&!title.equals("")) {
			mingzishuru1.setText(title);
		}
		type = getIntent().getIntExtra("type",0);
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		// The listener makes the loading overlay clickable, so taps on it land in onClick's
		// default branch instead of the form below.
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(this, loadinglayout,
				R.anim.loading_frame, "正在加载...");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Passes the current description and both picture lists; the reply is matched by result
		// code 1032, not by 1031.
		case R.id.xuqiumiaosu:
			Intent intent = new Intent();
			intent.setClass(this, FabuxXuqiuPicActivity.class);
			String misox = xuqiudetail.getText().toString();
			intent.putExtra("miaosu", misox);
			intent.putStringArrayListExtra("list", list);
			intent.putStringArrayListExtra("urlmap", urlmap);
			startActivityForResult(intent, 1031);
			break;
		case R.id.fanhui_layout:
			finish();
			break;
		// Address picker; its result is matched by result code 90001.
		case R.id.banshididian:
			Intent intent2 = new Intent(this, ProvinceActivity.class);
			intent2.putExtra("tuoyun", 2);
			startActivityForResult(intent2,1001);
			break;
		// Duration picker; its result is matched by result code 5555556.
		case R.id.suozaidiqu://选择续期几天
			Intent intent161 = new Intent();
			intent161.setClass(this, FabutimeActivity.class);
			startActivityForResult(intent161, 100);
			break;
		case R.id.tijiao_layout:
			tijiao();
			break;
		// Declines payment for now and goes to the published-requests screen with xiaocaishi reset
		// to 0.
		case R.id.quxiao:
			Intent intent3 = new Intent();
			BradaDexApplication.remove();
			BradaDexApplication.xiaocaishi=0;
			intent3.setClass(this, CarchaishiYifabuActivity.class);
			startActivity(intent3);
			finish();
			break;
		case R.id.queding:
			//小财神支付
			double chashuifei = Double.parseDouble(mingzishuru.getText().toString());
			if (money!=null&&money>=chashuifei) {
				if (loadinglayout != null) {
					commonLoadingView.show();
				}
				fabu();
			} else {
				Intent intent1 = new Intent();
				intent1.putExtra("errandId", errandId);
				intent1.putExtra("moneycost", chashuifei);
				intent1.setClass(this, chongzhixianjinchaishi.class);
				startActivity(intent1);
				finish();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 根据小财神的id发布围观点,已发布小财神
	 */
	private void fabu() {
		// Pays for the submitted request by errandId with the stored credentials; the reply goes
		// to resultHandler1.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", errandId);
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		boolean netstate = isNetworkAvailable();
		if (!netstate) {
			setNetwork();
		} else {
			CustomerHttpClient.execute(context,
					SystemConstant.HTTP_SERVICE_URL + "mobile/errandpay.json",params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void executeSuccess() {
						}
						@Override
						public void execute(String result) {
							resultHandler1(result);
						}
						@Override
						public void executeFailure(String message) {
						}
					}, false);
		}
	}
	/**
	 * Hides the loading view, then branches. "success" shows a toast and goes to the published
	 * list. Any other message is shown with its raw JSON text. A reply with no message asks the
	 * user to contact support, and an unparsable reply only hides the loading view.
	 */
	private void resultHandler1(String response) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
			}
		});

		if (jsonobject != null) {
			if (jsonobject.has("message")) {
				final String pageinfo = jsonobject.get("message").toString();
				if (pageinfo.equals("\"success\"")) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(FabuxuqiuActivity.context, "发布成功",
									Toast.LENGTH_SHORT).show();
							BradaDexApplication.remove();
							BradaDexApplication.xiaocaishi=0;
							Intent intent = new Intent();
							intent.setClass(FabuxuqiuActivity.this,CarchaishiYifabuActivity.class);
							startActivity(intent);
							finish();
						}
					});
				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(FabuxuqiuActivity.context,
									"提交失败" + pageinfo, Toast.LENGTH_SHORT)
									.show();
						}
					});
				}
			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(FabuxuqiuActivity.context, "提交失败,请联系客服",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}
	/**
	 * 发布围观点
	 */
	private void tijiao() {
		// Checks run in a fixed order and stop at the first failure: title, title length, fee, fee
		// minimum, deadline, address, description.
		String title = mingzishuru1.getText().toString();
		String moneyshuru = mingzishuru.getText().toString();
		String endTime = suozaidiqu_xuanzhe.getText().toString();
		String address = banshidia.getText().toString();
		String des = xuqiudetail.getText().toString();
		if (title==null||title.equals("")) {
			Toast.makeText(context, "请先描述您的需求", Toast.LENGTH_SHORT).show();
		}else if (title.length()>30) {
			Toast.makeText(context, "需求标题最多30个字符", Toast.LENGTH_SHORT).show();
		}else if (moneyshuru==null||moneyshuru.equals("")) {
			Toast.makeText(context, "请先输入茶水费用", Toast.LENGTH_SHORT).show();
		}else {
			// a fee that is not a number skips the minimum check
			try {
				// The fee must be at least 500 when it parses as a number, e.g. "499" is
				// rejected and "500" passes.
				if (Double.parseDouble(moneyshuru)<500) {
					Toast.makeText(context, "茶水费用不能少于500元", Toast.LENGTH_SHORT).show();
					return;
				}
			} catch (Exception e) {
			}
			// The deadline is required only while its label is visible; for a new request the
			// label stays empty until a duration is picked.
			if (suozaidiqu_xuanzhe.getVisibility()!=View.GONE&&(endTime==null||endTime.equals(""))) {
			    Toast.makeText(context, "请先输入截止日期", Toast.LENGTH_SHORT).show();
			}else if (address==null||address.equals("")) {
				Toast.makeText(context, "请先输入办事地点", Toast.LENGTH_SHORT).show();
			}else if (des==null||des.equals("")) {
				Toast.makeText(context, "请先输入需求描述", Toast.LENGTH_SHORT).show();
			}else {
				// Joins the URLs with a trailing comma that the substring drops, e.g. ["a","b"]
				// gives "a,b,", then "a,b". An empty list becomes ",", then "".
				String pic = "";
				for (int i = 0; i < urlmap.size(); i++) {
					pic = pic+urlmap.get(i)+",";
				}
				if (pic.equals("")) {
					pic =pic+",";
				}
				pic = pic.substring(0,pic.length()-1);
				if (loadinglayout != null) {
					commonLoadingView.show();
				}
				Map<String, String> params = new HashMap<String, String>();
				params.put("title", title);
				params.put("money", moneyshuru);
				params.put("address", address);
				params.put("des",des );
				params.put("pic", pic);
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("apptoken", BradaDexApplication.apptoken);
				params.put("phoneType", "android");
				// Edits send the request id; new requests send duration and type instead.
				if (id!=null&&!id.equals("")) {
					params.put("id",id);
				}else {
				    params.put("time", time);
				    params.put("type", type+"");
				}
				boolean netstate = isNetworkAvailable();
				if (!netstate) {
					setNetwork();
				} else {
					String url = SystemConstant.HTTP_SERVICE_URL + "mobile/adderrand.json";
					if (id!=null&&!id.equals("")) {
						url = SystemConstant.HTTP_SERVICE_URL + "mobile/errandupdate.json";
					}
					CustomerHttpClient.execute(context,url, params, CustomerHttpClient.HttpMethod.GET,
							new CustomerHttpClient.HttpResultCallback() {
								@Override
								public void executeSuccess() {
								}
								@Override
								public void execute(String result) {
									resultHandler(result);
								}
								// Only this submit path hides the loading view and shows a toast
								// on transport failure.
								@Override
								public void executeFailure(String message) {
									handler.post(new Runnable() {
										@Override
										public void run() {
											if (loadinglayout != null) {
												loadinglayout.removeAllViews();
												loadinglayout.setVisibility(View.GONE);
											}
											Toast.makeText(FabuxuqiuActivity.context, "提交失败",
													Toast.LENGTH_SHORT).show();
										}
									});
								}
							}, false);
				}
			}
		}
	}
	/**
	 * Stores errandId before checking the message, then hides the loading view and reacts to the
	 * result.
	 */
	private void resultHandler(String response) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
			}
		});

		if (jsonobject != null) {
			if (jsonobject.has("errandId")) {
				errandId = jsonobject.get("errandId").toString();
			}
			if (jsonobject.has("message")) {
				final String pageinfo = jsonobject.get("message").toString();
				if (pageinfo.equals("\"success\"")) {
					// A successful submit resets xiaocaishi whether or not payment follows.
					BradaDexApplication.xiaocaishi=0;
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (id!=null&&!id.equals("")) {
								//修改已发布过来以及如果已经支付就不处理
								if (paystate.equals("1")) {//说明小财神已经处理过,无法再修改
									BradaDexApplication.remove();
									Intent intent = new Intent();
									intent.setClass(FabuxuqiuActivity.this,CarchaishiYifabuActivity.class);
									startActivity(intent);
									finish();
								}else {
									// Shows the dim layer and the confirm dialog, whose queding
									// and quxiao buttons decide between paying and leaving.
									mengban.setVisibility(View.VISIBLE);
									tishi.setVisibility(View.VISIBLE);
								}
							}else {
								mengban.setVisibility(View.VISIBLE);
								tishi.setVisibility(View.VISIBLE);
							}
						}
					});
				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(FabuxuqiuActivity.context,
									"提交失败" + pageinfo, Toast.LENGTH_SHORT)
									.show();
						}
					});
				}
			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(FabuxuqiuActivity.context, "提交失败,请联系客服",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are dispatched on resultCode, so the child screens must set these exact codes.
		// Here the address is shown as "province city".
		if (resultCode == 90001) {
			if (data != null) {
				SystemParam citySystemParam = (SystemParam) data
						.getSerializableExtra("city");
				SystemParam provinceSystemParam = (SystemParam) data
						.getSerializableExtra("province");
				banshidia.setText(provinceSystemParam.getName() + " "
						+ citySystemParam.getName());
			}
		}else if (resultCode == 1032) {
			if (data != null) {
				miaosu=data.getStringExtra("miaosu");
				xuqiudetail.setText(miaosu);
				list = data.getStringArrayListExtra("list");
				urlmap = data.getStringArrayListExtra("urlmap");
			}
		}else if (resultCode == 5555556) {
			if (data!=null) {
				// Maps picker index 0 to 5 to a label and to seconds, e.g. "2" gives "1天" and
				// 86400 (24 × 3600). Any other value is kept as returned, and the label is left
				// unchanged.
				time=data.getStringExtra("yansexuanzhe");
				if (time.equals("0")) {
					suozaidiqu_xuanzhe.setText("6小时");
					time="21600";
				}else if (time.equals("1")) {
					suozaidiqu_xuanzhe.setText("12小时");
					time="43200";
				}else if (time.equals("2")) {
					suozaidiqu_xuanzhe.setText("1天");
					time="86400";
				}else if (time.equals("3")) {
					suozaidiqu_xuanzhe.setText("3天");
					time="259200";
				}else if (time.equals("4")) {
					suozaidiqu_xuanzhe.setText("5天");
					time="432000";
				}else if (time.equals("5")) {
					suozaidiqu_xuanzhe.setText("7天");
					time="604800";
				}
			}
		}
	}
}
