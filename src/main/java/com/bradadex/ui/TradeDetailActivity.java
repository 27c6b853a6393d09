/*
 * Shows one trade contract and its progress log, and lets the current user act on it as buyer or
 * seller. Each resume sends two requests: getdata loads the contract into cv and the progress list
 * into the adapter, and getinfo loads the user's verification record and account balance. Buttons
 * read these shared fields: paying needs accountInfoModel and accountMoney, and confirming receipt
 * and the phone buttons need cv. Payment and confirm-receipt both ask for a payment password, send
 * it as an MD5 hash, and on success repeat both loads so the panels match the new server state.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AccountInfoModel;
import com.bradadex.model.AccountMoney;
import com.bradadex.model.GoucheModel;
import com.bradadex.model.TradeDetailModel;
import com.bradadex.pay.InputPwdUtil;
import com.bradadex.pay.InputPwdView;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.StringUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看交易详情
 */
public class TradeDetailActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout titlelayout;
	private RelativeLayout fanhuilayout;
	private TextView brandtitle;
	private RecyclerView jilu;
	CommonAdapterRecyclerView adapter;
	private LinearLayout loadinglayout;
	private CommonLoadingView commonLoadingView;
	
	/**
	 * Starts empty, is replaced in initview by the intent extra (which may be null), and is then
	 * replaced by the server's idNumber after each detail load.
	 */
	private String contractid = "";
	/**
	 * Contract from the latest successful detail load; stays null until then, so every handler
	 * that reads it checks for null first.
	 */
	private GoucheModel cv;
	
	LinearLayout buymanlayout;
	RelativeLayout tradesuccesslayout;
	RelativeLayout paylayout;
	RelativeLayout calllayout;
	
	LinearLayout sellmanlayout;
	RelativeLayout uplaodlayout;
	RelativeLayout calllayoutlayout;
	/**
	 * Both account fields stay null until getinfo gets a success reply, and a later failed reply
	 * leaves the earlier values in place.
	 */
	private AccountInfoModel accountInfoModel;
	private AccountMoney accountMoney;
	
	private TextView zhifutext;
	
	private LinearLayout loadinglayout1;
	private CommonLoadingView1 commonLoadingView1;
	
//	--------------------------------------弹框---------------------------------
	private RelativeLayout toumingmengban;
	private RelativeLayout accountchargetips;
	private EditText jineshuru;
	private RelativeLayout tijiaolayout;
	/**
	 * Row id from the intent; 0 means no id was given, and then it is left out of the detail
	 * request.
	 */
	private  int id = 0;
	/**
	 * Password dialog for the payment flow; myInputPwdUtil1 is the one for confirming receipt, so
	 * each success handler hides its own dialog.
	 */
	private InputPwdUtil myInputPwdUtil;
	private InputPwdUtil myInputPwdUtil1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealtradedetaillayout);
		initview();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs on every resume, not just on first display, so coming back from the recharge,
		// upload or account screens shows fresh contract and balance state.
		getdata();
		getinfo();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void getinfo(){
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(context, HxServiceUrl.getbarguserinfo, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
				
				@Override
				public void execute(String result) {
					com.google.gson.JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
					// Gson's toString keeps the JSON quotes around a string value, so the reply
					// counts as successful only if it equals "\"success\"" with the quotes
					// included.
					if(jsonobject!=null && jsonobject.has("message") && ((""+jsonobject.get("message")).equals("\"success\""))){
						if (jsonobject.has("bargUserInfo")) {
							// Concatenating with "" turns the element back into JSON text, which
							// jsonToBean then parses into the model.
							String bargUserInfo = ""+jsonobject.get("bargUserInfo");
							//用户信息
							accountInfoModel  = (AccountInfoModel) JsonUtil.jsonToBean(bargUserInfo, AccountInfoModel.class);
						}
						if (jsonobject.has("bargAccount")) {
							String bargAccount = ""+jsonobject.get("bargAccount");
							//账户信息
							accountMoney = (AccountMoney) JsonUtil.jsonToBean(bargAccount, AccountMoney.class);
							
						}
					}
				}
				
				@Override
				public void executeSuccess() {
				}
				@Override
				public void executeFailure(String error) {
				}
			});
		} catch (Exception e) {
		}
		
	}
	
	private void getdata(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		// The contract number and the row id are each sent only when set, and both go together if
		// both are known.
		if(!TextUtils.isEmpty(contractid)){
			params.put("idNumber", contractid);
		}
		if(id != 0){
			params.put("id", ""+id);
		}
		CustomerHttpClient.execute(TradeDetailActivity.this,
				HxServiceUrl.bargdetail, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						final com.google.gson.JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonobject != null) {
							if (jsonobject.has("idNumber")) {
								// Stores the server's contract number with its quotes removed, for
								// example "\"A12\"" becomes A12. It is stored even when message is
								// not success, and the pay, upload and contract screens then use
								// this value.
								contractid = (""+jsonobject.get("idNumber")).replaceAll("\"", "");
								
							}
							if (jsonobject.has("message")
									&& jsonobject.get("message").toString()
											.equals("\"success\"")) {
								if (jsonobject.has("contract")) {
										// 获取到详情
										String contract = StringUtil.getNull(jsonobject
												.get("contract"));
										// 转化为JavaBean
										cv = (GoucheModel) JsonUtil.jsonToBean(contract,
												new TypeToken<GoucheModel>() {
												}.getType());
										if (cv!=null) {
											// Panel visibility is changed only on the UI thread,
											// and only when the contract parsed.
											runOnUiThread(new Runnable() {
												
												@Override
												public void run() {
													setvalue();
												}
											});
										}
								}
								
								if (jsonobject.has("resultlist")) {
									
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											// 获取到list
											String carlist = ""
													+ jsonobject.get("resultlist");
											// 转化为JavaBean
											List<TradeDetailModel> carList = (List<TradeDetailModel>) JsonUtil
													.jsonToList(
															carlist,
															new TypeToken<List<TradeDetailModel>>() {
															}
																	.getType());
											// The list is cleared before each fill, so repeated
											// resumes do not duplicate entries, and an empty or
											// unparsable list leaves the log blank.
											adapter.clear();
											if (carList != null && carList.size() > 0) {
												adapter.addlist(carList);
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
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								if (loadinglayout != null) {
									// The "正在加载..." overlay shown in initview is taken down after
									// this request, whether it succeeds or fails.
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						
					}

					@Override
					public void executeFailure(String error) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
					}
				}, false);
	}
	
	private void setvalue() {
		if (cv!=null) {
			brandtitle.setText("点击查看 "+cv.getTitle()+" 的购车合同>>");
			String tradetype = cv.getTradeType();
			String moneystate = cv.getMoneystate();
			String barg_state = cv.getBarg_state();
			// A trade type of "0" means seller, and any other value, including a null one, shows
			// the buyer panel.
			if (!TextUtils.isEmpty(tradetype) && tradetype.equals("0")) {
				//我是卖家
				buymanlayout.setVisibility(View.GONE);
				sellmanlayout.setVisibility(View.VISIBLE);
				// On the seller side the upload button is shown only while barg_state is "1".
				if (!TextUtils.isEmpty(barg_state) && barg_state.equals("1")) {
					//显示等待上传
					uplaodlayout.setVisibility(View.VISIBLE);
				}else {
					//隐藏等待上传
					uplaodlayout.setVisibility(View.GONE);
				}
			}else {
				//我是买家
				buymanlayout.setVisibility(View.VISIBLE);
				sellmanlayout.setVisibility(View.GONE);
				//如果已支付，就隐藏支付按钮
				if (!TextUtils.isEmpty(moneystate) && moneystate.equals("2")) {
					paylayout.setVisibility(View.GONE);
				}else {
					paylayout.setVisibility(View.VISIBLE);
				}
				//确认收货状态
				if (!TextUtils.isEmpty(barg_state) && barg_state.equals("3")) {
					//显示确认收货
					tradesuccesslayout.setVisibility(View.VISIBLE);
				}else if (!TextUtils.isEmpty(barg_state) && barg_state.equals("4")) {
					//显示确认收货
					tradesuccesslayout.setVisibility(View.VISIBLE);
				}else if (!TextUtils.isEmpty(barg_state) && barg_state.equals("5")) {
					//隐藏确认收货和支付
					tradesuccesslayout.setVisibility(View.GONE);
					paylayout.setVisibility(View.GONE);
				}else {
					//隐藏确认收货
					tradesuccesslayout.setVisibility(View.GONE);
				}
			}
		}
	}

	private void initview() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		buymanlayout = (LinearLayout) findViewById(R.id.buymanlayout);
		tradesuccesslayout = (RelativeLayout) findViewById(R.id.tradesuccesslayout);
		tradesuccesslayout.setOnClickListener(this);
		paylayout = (RelativeLayout) findViewById(R.id.paylayout);
		paylayout.setOnClickListener(this);
		calllayout = (RelativeLayout) findViewById(R.id.calllayout);
		calllayout.setOnClickListener(this);
		
		sellmanlayout = (LinearLayout) findViewById(R.id.sellmanlayout);
		uplaodlayout = (RelativeLayout) findViewById(R.id.uplaodlayout);
		uplaodlayout.setOnClickListener(this);
		calllayoutlayout = (RelativeLayout) findViewById(R.id.calllayoutlayout);
		calllayoutlayout.setOnClickListener(this);
		
		loadinglayout1 = (LinearLayout) findViewById(R.id.loadinglayout1);
		loadinglayout1.setOnClickListener(this);
		// Two overlays are used: this "正在提交..." one covers payment and confirm requests, and the
		// one below covers the first detail load.
		commonLoadingView1 = new CommonLoadingView1(TradeDetailActivity.this, loadinglayout1, R.anim.loading_frame,"正在提交...");
		
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView(TradeDetailActivity.this,
				loadinglayout, R.anim.frame,"正在加载...");
		
//		-----------------------------弹框-------------------------
		accountchargetips = (RelativeLayout) findViewById(R.id.accountchargetips);
		// The payment panel's views are looked up inside accountchargetips, so the same ids used
		// elsewhere in the layout cannot be picked up by mistake.
		toumingmengban = (RelativeLayout) accountchargetips.findViewById(R.id.toumingmengban);
		toumingmengban.setOnClickListener(this);
		jineshuru = (EditText) accountchargetips.findViewById(R.id.jineshuru);
		zhifutext = (TextView) accountchargetips.findViewById(R.id.zhifutext);
		tijiaolayout = (RelativeLayout) accountchargetips.findViewById(R.id.tijiaolayout);
		tijiaolayout.setOnClickListener(this);
		
		// The extras are read here, before onResume sends the first detail request that uses them.
		contractid = getIntent().getStringExtra("contractid");
		id = getIntent().getIntExtra("id", 0);
		// With no contract number and no row id there is nothing to load, so the screen closes.
		// There is no return, so the rest of the setup still runs.
		if (TextUtils.isEmpty(contractid) && id == 0) {
			showToast("数据加载失败", 0);
			finish();
		}
		
		brandtitle = (TextView) findViewById(R.id.brandtitle);
		titlelayout = (RelativeLayout) findViewById(R.id.titlelayout);
		titlelayout.setOnClickListener(this);
		jilu = (RecyclerView) findViewById(R.id.jilu);

		adapter = new CommonAdapterRecyclerView<TradeDetailModel>(
				TradeDetailActivity.this, R.layout.tradedetailitem, new ArrayList<TradeDetailModel>()) {

			@Override
			protected void convert(ViewHolderRecyclerView holder,
					final TradeDetailModel hotcarModel, int position) {
				// The last entry hides the connecting line and shows a bottom spacer, so the
				// timeline ends at the final step.
				if (position == adapter.getItemCount()-1) {
					holder.getView(R.id.shuxian).setVisibility(View.GONE);
					holder.getView(R.id.blanklayout).setVisibility(View.VISIBLE);
				}else {
					holder.getView(R.id.shuxian).setVisibility(View.VISIBLE);
					holder.getView(R.id.blanklayout).setVisibility(View.GONE);
				}
				holder.setText(R.id.title, ""+hotcarModel.getTitle());
				holder.setText(R.id.miaosu, ""+hotcarModel.getContent());
				holder.setText(R.id.time, ""+hotcarModel.getCreateTime());
				// An empty flag draws the plain marker, and any non-empty flag draws the
				// highlighted one.
				if (TextUtils.isEmpty(hotcarModel.getFlag())) {
					holder.getView(R.id.radiobutton).setBackgroundResource(R.drawable.radio);
				}else {
					holder.getView(R.id.radiobutton).setBackgroundResource(R.drawable.radio_pre);
				}
				holder.getView(R.id.jiaoyiinfolayout).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Only entries with a non-empty state open the uploaded-images screen, and
						// they pass the contract's barg_info rather than anything from the entry.
						// Exceptions here are caught and ignored.
						if (!TextUtils.isEmpty(hotcarModel.getState())) {
							try {
								Intent i = new Intent();
								i.setClass(TradeDetailActivity.this, TradeUploadSuccessActivity.class);
								i.putExtra("imgs", cv.getBarg_info());
								startActivity(i);
							} catch (Exception e) {
							}
						}
					}
				});
			}
		};
		jilu.setLayoutManager(new LinearLayoutManager(this){

            @Override
            public boolean canScrollVertically() {
                //禁止垂直滑动
                return false;
            }

        });
		jilu.setAdapter(adapter);
		
		if (loadinglayout != null) {
			// The loading overlay is shown once here, and getdata's callbacks take it down.
			commonLoadingView.show();
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//公用-------------start----
		case R.id.calllayout:
			// calllayout dials the contract's mobileA and calllayoutlayout dials mobileB. Any
			// exception, for example from a missing number, is caught so the tap does nothing.
			if (cv!=null) {
				try {
					callPhone(cv.getMobileA().toString().trim());
				} catch (Exception e) {
				}
			}
			break;
		case R.id.calllayoutlayout:
			//拨打电话 
			if (cv!=null) {
				try {
					callPhone(cv.getMobileB().toString().trim());
				} catch (Exception e) {
				}
			}
			break;
		case R.id.titlelayout:
			//点击标题触发电子合同界面
			Intent intent = new Intent();
			intent.setClass(TradeDetailActivity.this, GoucheHetongActivityDianzi.class);
			// The contract screen gets the current contract number as a string, with type "2".
			intent.putExtra("id",""+contractid);
			intent.putExtra("type","2");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			break;
		case R.id.fanhuilayout:
			finish();
			break;
			
		//买家状态下：
		case R.id.paylayout:
			// Routes by verification state. No record or an empty state goes to account creation,
			// "0" (under review) only shows a toast, and "2" (rejected) reopens account creation
			// with the reason and record. Any other state opens the payment panel, but only if the
			// contract has loaded.
			if (accountInfoModel == null) {
				Intent intentshezhi = new Intent(TradeDetailActivity.this,CreateAccountActivity.class);
				startActivity(intentshezhi);
			}else {
				if (TextUtils.isEmpty(accountInfoModel.getState())) {
					Intent intentshezhi = new Intent(TradeDetailActivity.this,CreateAccountActivity.class);
					startActivity(intentshezhi);				
				}else {
					if (accountInfoModel.getState().equals("0")) {
						//状态审核中
						Toast.makeText(TradeDetailActivity.this,"个人信息审核中",Toast.LENGTH_SHORT).show();
					} else if (accountInfoModel.getState().equals("2")) {
						//状态 审核被拒绝,点击以后，跳设置界面，传入失败信息
						Intent intentshezhi = new Intent(TradeDetailActivity.this,CreateAccountActivity.class);
						intentshezhi.putExtra("failreason", ""+accountInfoModel.getStateMsg());
						intentshezhi.putExtra("accountInfoModel", accountInfoModel);
						startActivity(intentshezhi);
					} else {
						//其余状态显示支付弹框
						if (cv!=null) {
							zhifutext.setText(""+cv.getDescribe());
							accountchargetips.setVisibility(View.VISIBLE);
						}
						
					}
				}
			}
			break;
		case R.id.toumingmengban:
			// Tapping the dim background closes the payment panel without clearing the typed
			// amount.
			accountchargetips.setVisibility(View.GONE);
			break;
		case R.id.tijiaolayout:
			final String shuru = jineshuru.getText().toString();
			if (TextUtils.isEmpty(shuru)) {
				Toast.makeText(context,"请先输入支付金额",Toast.LENGTH_SHORT).show();
			}else {
				try {
					// Pays from the balance only if the available amount covers the input. For
					// example, amtUse "500.00" and input "300" open the password dialog, while
					// input "800", or no balance loaded yet, goes to the recharge screen. Input
					// that cannot be parsed as a number throws and lands in the catch below.
					if (accountMoney!=null && !TextUtils.isEmpty(accountMoney.getAmtUse()) && Double.parseDouble(accountMoney.getAmtUse()) >= Double.parseDouble(shuru)) {
						// A new password dialog is built on every tap. The amount is captured as
						// the final variable shuru and handed to tijiao once all digits are
						// entered.
						myInputPwdUtil = new InputPwdUtil(TradeDetailActivity.this, "请输入支付密码");
						myInputPwdUtil.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
						myInputPwdUtil.setListener(new InputPwdView.InputPwdListener() {
							
							@Override
							public void hide() {
								myInputPwdUtil.hide();
							}
							
							@Override
							public void finishPwd(String result) {
								tijiao(result,shuru);
								
							}
						});
						myInputPwdUtil.show("请输入支付密码");
					}else {
						//余额不足，跳转充值界面
						Toast.makeText(TradeDetailActivity.this,"交易金账户余额不足,请先充值",0).show();
						Intent intentshezhi1 = new Intent(TradeDetailActivity.this,NewPayAccountActivity.class);
						// The recharge screen gets the typed amount and the contract number.
						intentshezhi1.putExtra("money", shuru);
						intentshezhi1.putExtra("contractid", ""+contractid);
						startActivity(intentshezhi1);
					}
				} catch (Exception e) {
					Toast.makeText(TradeDetailActivity.this,"请输入正确的支付金额",Toast.LENGTH_SHORT).show();
				}
			}
			break;
			
//		点击确认收货
		case R.id.tradesuccesslayout:
			DialogHelper.Confirm(TradeDetailActivity.this, R.string.dialog_tips, R.string.shouhuo, R.string.dialog_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					myInputPwdUtil1 = new InputPwdUtil(TradeDetailActivity.this, "请输入支付密码");
					myInputPwdUtil1.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
					myInputPwdUtil1.setListener(new InputPwdView.InputPwdListener() {
						
						@Override
						public void hide() {
							myInputPwdUtil1.hide();
						}
						
						@Override
						public void finishPwd(String result) {
							// Receipt is confirmed with the contract's strId, not with contractid,
							// and the entered password.
							finishtrade(cv.getStrId(),result);
							
						}
					});
					myInputPwdUtil1.show("请输入支付密码");
				}
			}, R.string.dialog_cancle, null);
			break;
			
//		点击上传
		case R.id.uplaodlayout:
			Intent intentshezhi = new Intent(TradeDetailActivity.this,TradeUploadActivity.class);
			intentshezhi.putExtra("contractid", contractid);
			// Request code 100 is not checked in onActivityResult, which reacts only to the result
			// code.
			startActivityForResult(intentshezhi,100);
			break;
		default:
			break;
		}
	}
	
	private void finishtrade(String id, final String pwd) {
		//确认完成
		if (loadinglayout1 != null) {
			commonLoadingView1.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		// Only the MD5 hash of the payment password is sent, as bargtoken. Like the other calls,
		// it goes as a GET request.
		params.put("bargtoken", MD5.md5(pwd));
		params.put("idNumber", id);
		
		CustomerHttpClient.execute(TradeDetailActivity.this,
				HxServiceUrl.confirmsuccess, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						com.google.gson.JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						// A reply with no message, or one that is not JSON, leaves the password
						// dialog open, and only the overlay is taken down.
						if (jsonobject!=null && jsonobject.has("message")) {
							final String pageinfo = jsonobject.get("message").toString();
							if (pageinfo.equals("\"success\"")) {
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										// On success the confirm button is hidden at once, and
										// then both loads run again so setvalue and the balance
										// match the server.
										myInputPwdUtil1.hide();
										Toast.makeText(TradeDetailActivity.this,"交易完成",Toast.LENGTH_SHORT).show();
										tradesuccesslayout.setVisibility(View.GONE);
										getdata();
										getinfo();
									}
								});
								
							} else {
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										// Shows the server's message text, which still carries its
										// JSON quotes from toString.
										Toast.makeText(TradeDetailActivity.this,""+pageinfo,Toast.LENGTH_SHORT).show();
										myInputPwdUtil1.hide();
									}
								});
								
							}
						}
					}
					@Override
					public void executeSuccess() {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								// The submit overlay is taken down whether the request succeeds or
								// fails.
								if (loadinglayout1 != null) {
									loadinglayout1.removeAllViews();
									loadinglayout1.setVisibility(View.GONE);
								}
							}
						});
					}
					@Override
					public void executeFailure(String error) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								if (loadinglayout1 != null) {
									loadinglayout1.removeAllViews();
									loadinglayout1.setVisibility(View.GONE);
								}
							}
						});
						
					}
				}, false);
	}

	/**
	 * Sends the typed amount as entered, with the current contract number and the hashed payment
	 * password.
	 */
	private void tijiao(final String paypwd, final String money) {
		if (loadinglayout1 != null) {
			commonLoadingView1.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("bargtoken", MD5.md5(paypwd));
		params.put("money", money);
		params.put("idNumber", contractid);
		
		CustomerHttpClient.execute(TradeDetailActivity.this,
				HxServiceUrl.xianjinpay, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						com.google.gson.JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonobject != null && jsonobject.has("message")) {
							final String pageinfo = jsonobject.get("message").toString();
							if (pageinfo.equals("\"success\"")) {
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										// Both outcomes close the password dialog and the payment
										// panel. Only success reloads the contract and balance.
										myInputPwdUtil.hide();
										accountchargetips.setVisibility(View.GONE);
										Toast.makeText(TradeDetailActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
										getdata();
										getinfo();
									}
								});
								
							} else {
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										myInputPwdUtil.hide();
										accountchargetips.setVisibility(View.GONE);
										// Shows the server's message text, which still carries its
										// JSON quotes from toString.
										Toast.makeText(TradeDetailActivity.this,""+pageinfo,Toast.LENGTH_SHORT).show();
									}
								});
								
							}
						}
					}
					@Override
					public void executeSuccess() {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								// The submit overlay is taken down whether the request succeeds or
								// fails.
								if (loadinglayout1 != null) {
									loadinglayout1.removeAllViews();
									loadinglayout1.setVisibility(View.GONE);
								}
							}
						});
					}
					@Override
					public void executeFailure(String error) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								if (loadinglayout1 != null) {
									loadinglayout1.removeAllViews();
									loadinglayout1.setVisibility(View.GONE);
								}
							}
						});
					}
				}, false);
	
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 101 from the upload screen hides the upload button at once. onResume, which
		// Android calls after this, then reloads the contract, and setvalue sets the button again
		// from barg_state.
		if (resultCode == 101) {
			uplaodlayout.setVisibility(View.GONE);
		}
	}
}
