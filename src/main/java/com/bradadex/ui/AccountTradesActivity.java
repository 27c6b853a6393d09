package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bradadex.pay.InputPwdUtil;
import com.bradadex.pay.InputPwdView;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同交易
 */
public class AccountTradesActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener{
	private RelativeLayout fanhuilayout;
	private XRecyclerView car_list;
	private CommonAdapterRecyclerView adapter;
	private LinearLayout loadinglayout;
	private CommonLoadingView commonLoadingView;
	private CommonLoadingView1 commonLoadingView1;
	private int currPage = 1;
	private int total = 0;
	private AccountInfoModel accountInfoModel;
	private volatile boolean accountInfoLoaded = false;
	private InputPwdUtil myInputPwdUtil;
	private InputPwdUtil myInputPwdUtil1;
	boolean isRefresh = false;
	private RelativeLayout addcontractlayout;
	private EditText jineshuru;
	private TextView zhifutext;
	private String contractid = "";
	private RelativeLayout toumingmengban;
	private RelativeLayout tijiaolayout;
	private TextView nocontract;
	private AccountMoney accountMoney;
	private LinearLayout loadinglayout1;
	private RelativeLayout accountchargetips;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates the screen and hands off to initview, which also sends the request for the
		// first page of contracts.
		setContentView(R.layout.accounttradeslayout);
		initview();
	}
	/**
	 * Wires the screen in one pass: the back and add buttons, the two loading overlays, the
	 * contract list and its adapter, and the payment panel. It ends by calling getData, so the
	 * list starts filling as soon as the activity is created.
	 */
	private void initview() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		nocontract = (TextView) findViewById(R.id.nocontract);
		loadinglayout1 = (LinearLayout) findViewById(R.id.loadinglayout1);
		loadinglayout1.setOnClickListener(this);
		// The submit overlay is shared by finishtrade and tijiao; each one shows it before its
		// request, and their executeSuccess/executeFailure callbacks clear and hide
		// loadinglayout1.
		commonLoadingView1 = new CommonLoadingView1(this, loadinglayout1, R.anim.loading_frame, "正在提交...");
		car_list = (XRecyclerView) findViewById(R.id.car_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		car_list.setLayoutManager(layoutManager);
		// Pull-to-refresh and scrolling to the end call onRecyclerRefresh and onRecyclerLoadMore
		// on this activity.
		car_list.setLoadingListener(this);
		
		accountchargetips = (RelativeLayout) findViewById(R.id.accountchargetips);
		
		// The payment panel's views are looked up inside accountchargetips. Tapping the
		// toumingmengban layer hides the panel again through onClick.
		toumingmengban = (RelativeLayout) accountchargetips.findViewById(R.id.toumingmengban);
		toumingmengban.setOnClickListener(this);
		jineshuru = (EditText) accountchargetips.findViewById(R.id.jineshuru);
		zhifutext = (TextView) accountchargetips.findViewById(R.id.zhifutext);
		tijiaolayout = (RelativeLayout) accountchargetips.findViewById(R.id.tijiaolayout);
		tijiaolayout.setOnClickListener(this);
		
		// The adapter starts with an empty list. getData replaces its rows through setData on page
		// 1 and appends through addlists on later pages.
		adapter = new CommonAdapterRecyclerView<GoucheModel>(AccountTradesActivity.this, R.layout.hetongqianshuitem, new ArrayList<GoucheModel>()) {
			@Override
			protected void convert(ViewHolderRecyclerView holder, final GoucheModel cv, int position) {
				// createTime is read as epoch milliseconds in a string and formatted in the
				// device's default time zone. An empty value leaves the time field blank.
				String createtime = cv.getCreateTime();
				if(!TextUtils.isEmpty(createtime)){
					Date d1 = new Date(Long.parseLong(createtime));
					SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String time1 = formatter1.format(d1);
					holder.setText(R.id.hetongshijian, "" + time1);
				}else{
					holder.setText(R.id.hetongshijian, "");
				}
				
				// Rows are recycled, so clearRow first wipes the texts and click listeners. A row
				// whose memo is missing or does not parse then keeps nothing from the contract
				// shown in it before.
				clearRow(holder);
				String memo = cv.getMemo();
				if(memo!=null&&!memo.equals("")){
					// memo holds a nested JSON object that is parsed into a second GoucheModel.
					// Only its nameA and nameB are used; every other field comes from cv.
					GoucheModel gouCheModel = (GoucheModel) JsonUtil.jsonToBean(memo, GoucheModel.class);
					
					if(gouCheModel!=null){
						final String nameA = gouCheModel.getNameA();
						final String nameB = gouCheModel.getNameB();
						final String moneystate = cv.getMoneystate();
						final String tradetype = cv.getTradeType();
						final String barg_state = cv.getBarg_state();
						// A tradeType of "0" shows the seller layout, and the upload button
						// appears only when barg_state is "1". Any other tradeType, including an
						// empty one, shows the buyer layout.
						if(!TextUtils.isEmpty(tradetype)&&tradetype.equals("0")){
							holder.getView(R.id.buymanlayout).setVisibility(View.GONE);
							holder.getView(R.id.sellmanlayout).setVisibility(View.VISIBLE);
							holder.setText(R.id.jinemiaosu, ""+cv.getDescribe());
							if(!TextUtils.isEmpty(barg_state)&&barg_state.equals("1")){
								holder.getView(R.id.uplaodlayout).setVisibility(View.VISIBLE);
							}else{
								holder.getView(R.id.uplaodlayout).setVisibility(View.GONE);
							}
						}else{
							holder.getView(R.id.buymanlayout).setVisibility(View.VISIBLE);
							holder.getView(R.id.sellmanlayout).setVisibility(View.GONE);
							holder.setText(R.id.jinemiaosu, ""+cv.getDescribe());
							// On the buyer side the pay button is hidden when moneystate is "2".
							// The barg_state checks below can also hide it.
							if(!TextUtils.isEmpty(moneystate)&&moneystate.equals("2")){
								holder.getView(R.id.paylayout).setVisibility(View.GONE);
							}else{
								holder.getView(R.id.paylayout).setVisibility(View.VISIBLE);
							}
							
							// A barg_state of "3" or "4" shows the confirm-receipt button. "5"
							// hides both that button and the pay button. For example, moneystate
							// "1" with barg_state "5" shows no pay button.
							if(!TextUtils.isEmpty(barg_state)&&barg_state.equals("3")){
								holder.getView(R.id.tradesuccesslayout).setVisibility(View.VISIBLE);
							}else if(!TextUtils.isEmpty(barg_state)&&barg_state.equals("4")){
								holder.getView(R.id.tradesuccesslayout).setVisibility(View.VISIBLE);
							}else if(!TextUtils.isEmpty(barg_state)&&barg_state.equals("5")){
								holder.getView(R.id.tradesuccesslayout).setVisibility(View.GONE);
								holder.getView(R.id.paylayout).setVisibility(View.GONE);
							}else{
								holder.getView(R.id.tradesuccesslayout).setVisibility(View.GONE);
							}
							
						}
							holder.setText(R.id.buyman,"卖方:"+nameA+"  买方:"+nameB);
						holder.setText(R.id.pinpai,"品牌型号: "+ cv.getTitle());
						
					// The call button dials the other party: party B when tradeType is "0", party
					// A otherwise. Any exception thrown while reading or dialing the number, such
					// as a null mobile, is caught and shown as a toast.
					holder.getView(R.id.calllayout).setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							try {
								if(!TextUtils.isEmpty(tradetype)&&tradetype.equals("0")){
									callPhone(cv.getMobileB().toString().trim());
								}else{
									callPhone(cv.getMobileA().toString().trim());
								}
							} catch (Exception e) {
								Toast.makeText(AccountTradesActivity.this, "未获取到对方电话", Toast.LENGTH_SHORT).show();
							}
						}
					});
					
					// This call button reads the trade type again from cv at click time instead of
					// using the value captured during binding. The result is the same unless cv
					// changes in between.
					holder.getView(R.id.calllayoutlayout).setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							try {
								final String tradetype = cv.getTradeType();
								if(!TextUtils.isEmpty(tradetype)&&tradetype.equals("0")){
									callPhone(cv.getMobileB().toString().trim());
								}else{
									callPhone(cv.getMobileA().toString().trim());
								}
							} catch (Exception e) {
								Toast.makeText(AccountTradesActivity.this, "未获取到对方电话", Toast.LENGTH_SHORT).show();
							}
						}
					});
					
				    // The pay button checks the account before opening the payment panel. If the
				    // account has not loaded yet, it shows a toast and fetches it again. A loaded
				    // account that is null or has an empty state goes to account creation. State
				    // "0" only shows a toast. State "2" reopens account creation with the failure
				    // reason and the model. Any other state records this contract's id and
				    // description and opens the panel.
				    holder.getView(R.id.paylayout).setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							if(!accountInfoLoaded){
								Toast.makeText(context, "正在获取账户信息,请稍后再试", Toast.LENGTH_SHORT).show();
								getinfo();
							}else if(accountInfoModel==null){
								Intent intentshezhi = new Intent(context, CreateAccountActivity.class);
								startActivity(intentshezhi);
							}else{
								if(TextUtils.isEmpty(accountInfoModel.getState())){
									Intent intentshezhi = new Intent(context, CreateAccountActivity.class);
									startActivity(intentshezhi);
								}else{
									if(accountInfoModel.getState().equals("0")){
										Toast.makeText(context, "个人信息审核中", Toast.LENGTH_SHORT).show();
									}else if(accountInfoModel.getState().equals("2")){
										Intent intentshezhi = new Intent(context, CreateAccountActivity.class);
										intentshezhi.putExtra("failreason", ""+accountInfoModel.getStateMsg());
										intentshezhi.putExtra("accountInfoModel", accountInfoModel);
										startActivity(intentshezhi);
									}else{
										contractid = cv.getStrId();
										zhifutext.setText(""+cv.getDescribe());
										accountchargetips.setVisibility(View.VISIBLE);
									}
								}
							}
						}
				    });
				    
				    
				    // Tapping anywhere on the row opens the detail screen for this contract id.
				    holder.getView(R.id.zhengtilayout).setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							Intent intentshezhi = new Intent(context, NewTradeDetailActivity.class);
							intentshezhi.putExtra("contractid", cv.getStrId());
							startActivity(intentshezhi);
						}
				    });
				    
				    holder.getView(R.id.uplaodlayout).setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							Intent intentshezhi = new Intent(context, TradeUploadActivity.class);
							intentshezhi.putExtra("contractid", cv.getStrId());
							// Uses request code 100, but onActivityResult looks only at the result
							// code 101, not at the request code.
							startActivityForResult(intentshezhi, 100);
						}
				    });
				    
				    holder.getView(R.id.tradesuccesslayout).setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							// Opens a confirm dialog; cancelling it passes a null listener, so
							// nothing happens. Confirming opens a payment-password dialog whose
							// finished password goes to finishtrade with this contract's id.
							DialogHelper.Confirm(AccountTradesActivity.this, R.string.dialog_tips, R.string.shouhuo,
									R.string.dialog_ok, new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// The field is replaced on every confirmation, so
											// finishtrade's callbacks hide the password dialog
											// that was opened most recently.
											myInputPwdUtil1 = new InputPwdUtil(AccountTradesActivity.this, "请输入支付密码");
											myInputPwdUtil1.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
											myInputPwdUtil1.setListener(new InputPwdView.InputPwdListener() {
												@Override
												public void hide() {
													myInputPwdUtil1.hide();
												}

												@Override
												public void finishPwd(final String pwd) {
													finishtrade(cv.getStrId(),pwd);
												}
											});
											myInputPwdUtil1.show("请输入支付密码");
										}
									}, R.string.dialog_cancle,
									null);
						}
				    });
					}
				}
			}
		};
		car_list.setAdapter(adapter);
		
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		// The full-screen loading overlay is shown before the first request. getData's execute
		// callback removes it once any response arrives.
		commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "正在加载...");
				if (loadinglayout != null) {
					commonLoadingView.show();
				}
		addcontractlayout = (RelativeLayout) findViewById(R.id.addcontractlayout);
		addcontractlayout.setOnClickListener(this);
		
		getData();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the MobclickAgent.onResume call in onResume to mark the analytics session for
		// this screen.
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Tells the server that the trade for this contract is complete. The password is never sent as
	 * typed; its MD5 hash goes as bargtoken and the contract goes as idNumber. On success the list
	 * reloads from page 1.
	 */
	private void finishtrade(String contractid,String pwd) {
		if (loadinglayout1 != null) {
			commonLoadingView1.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("bargtoken",MD5.md5(pwd));
		params.put("idNumber", contractid);
		CustomerHttpClient.execute(this, HxServiceUrl.confirmsuccess, params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String result) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
				if (jsonobject != null) {
					if (jsonobject.has("message")) {
						// toString on a Gson JSON string keeps its quotes. A message of success
						// therefore arrives as "success" in quotes, which is why the comparison
						// includes them and why the error text has its quotes stripped before it
						// is shown.
						final String pageinfo = jsonobject.get("message").toString();
						if (pageinfo.equals("\"success\"")) {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(AccountTradesActivity.this, "交易完成", Toast.LENGTH_SHORT).show();
									 isRefresh = true;
									 currPage = 1;
									 getData();
									myInputPwdUtil1.hide();
								}
							});
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(AccountTradesActivity.this, pageinfo.replaceAll("\"", ""), Toast.LENGTH_SHORT).show();
									myInputPwdUtil1.hide();
								}
							});
						}
					}
				}
			}

			@Override
			public void executeSuccess() {
				runOnUiThread(new Runnable() {
					public void run() {
						if (loadinglayout1 != null) {
							loadinglayout1.removeAllViews();
							loadinglayout1.setVisibility(View.GONE);
						}
					}
				});
			}

			@Override
			public void executeFailure(String message) {
				runOnUiThread(new Runnable() {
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
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The account is fetched again on every resume, so returning from the account-creation or
		// recharge screens updates the checks made by the pay button and the submit button.
		getinfo();
	}
	
	/**
	 * Fetches the account profile and balance. accountInfoLoaded becomes true only after a success
	 * message. Failure callbacks and caught exceptions leave every field unchanged, so the pay
	 * button keeps asking to retry.
	 */
	private void getinfo() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			
			CustomerHttpClient.execute(context,HxServiceUrl.getbarguserinfo, params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
				
				@Override
				public void execute(final String response) {
					JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
					if (jsonobject != null) {
						if (jsonobject.has("message")&&(""+ jsonobject.get("message")).equals("\"success\"")){
							if(jsonobject.has("bargUserInfo")){
								String bargUserInfo = ""+jsonobject.get("bargUserInfo");
								// If bargUserInfo is absent, accountInfoModel keeps its earlier
								// value. Before the first success that value is null, which the
								// pay button treats as having no account.
								accountInfoModel = (AccountInfoModel) JsonUtil.jsonToBean(bargUserInfo, AccountInfoModel.class);
							}
							if(jsonobject.has("bargAccount")){
								String bargAccount = ""+jsonobject.get("bargAccount");
								// Stores the balance used by the submit button. If the account is
								// absent, accountMoney stays null and the submit button goes to
								// the recharge path.
								accountMoney = (AccountMoney) JsonUtil.jsonToBean(bargAccount, AccountMoney.class);
							}
							accountInfoLoaded = true;
							
						}
					}
				}

				@Override
				public void executeSuccess() {
				}

				@Override
				public void executeFailure(String code) {
				}

			});
		} catch (Exception e) {
		}
	}
	
	/**
	 * Requests page currPage of the contract list, 25 items per page, with type "1". The callbacks
	 * decide whether to replace or append the rows based on currPage.
	 */
	private void getData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("currPage", ""+currPage);
		params.put("type","1");
		params.put("pageSize","25");
	      
		CustomerHttpClient.execute(this, HxServiceUrl.contractlist, params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(final String result) {
				// The first-load overlay is hidden as soon as any response arrives, whether or not
				// it parses.
				runOnUiThread(new Runnable() {
					public void run() {
						if (loadinglayout != null) {
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(View.GONE);
						}
					}
				});
				JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
				if(jsonObject!=null){
					if(jsonObject.has("total")){
						try {
							// total comes from the raw JSON text of the field. A value that does
							// not parse as an integer keeps the previous total, which is 0 until
							// one parses.
							total = Integer.parseInt(jsonObject.get("total").toString()); 
						} catch (Exception e) {
						}
					}
					if (jsonObject.has("message")&&(""+jsonObject.get("message")).equals("\"success\"")&&jsonObject.has("contractList")) {
						String carlist = "" + jsonObject.get("contractList");
						final List<GoucheModel> carList = (List<GoucheModel>) JsonUtil.jsonToList(carlist,
								new TypeToken<List<GoucheModel>>() {
								}.getType());
						// An empty list on a later page is ignored so the existing rows stay. An
						// empty list on page 1 still replaces the data, which clears the list.
						if (carList != null && (carList.size() > 0 || currPage == 1)) {
							runOnUiThread(new Runnable() {
								public void run() {
									if(currPage==1){
										adapter.setData(carList);
									}else{
										adapter.addlists(carList);
									}
								}
							});
						}
					} 
				}
				
			}
			@Override
			public void executeSuccess() {
				hideRefresh();
			}

			@Override
			public void executeFailure(String fail) {
				// Steps back the page that failed, never going below 1, so the next load-more asks
				// for the same page again.
				if (currPage > 1) {
					currPage--;
				}
				hideRefresh();
			}
		});
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fanhuilayout:
			this.finish();
			break;
		case R.id.addcontractlayout:
			
			Intent intentshezhi4 = new Intent(this, NewShenqingActivity.class);
			startActivity(intentshezhi4);
			break;
		case R.id.tijiaolayout:
			final String shuru = jineshuru.getText().toString();
			if(TextUtils.isEmpty(shuru)){
				Toast.makeText(context, "请先输入支付金额", Toast.LENGTH_SHORT).show();
			}else{
				try {
					// The usable balance amtUse is compared with the typed amount as doubles. For
					// example, a balance of "100.00" and an input of "50" opens the password
					// dialog. An input of "150", or a null balance, shows a toast and opens the
					// recharge screen with the amount and contractid. Text that is not a number
					// throws inside the try and shows the invalid-amount toast.
					if(accountMoney!=null&&!TextUtils.isEmpty(accountMoney.getAmtUse())&&Double.parseDouble(accountMoney.getAmtUse())>=Double.parseDouble(shuru)){
						myInputPwdUtil = new InputPwdUtil(AccountTradesActivity.this, "请输入支付密码");
						myInputPwdUtil.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
						myInputPwdUtil.setListener(new InputPwdView.InputPwdListener() {
							@Override
							public void hide() {
								myInputPwdUtil.hide();
							}

							@Override
							public void finishPwd(final String pwd) {
								// The password dialog hands its password to tijiao along with the
								// amount typed when the dialog was opened.
								tijiao(pwd,shuru);
							}
						});
						myInputPwdUtil.show("请输入支付密码");
						
					}else{
						Toast.makeText(AccountTradesActivity.this, "交易金账户余额不足,请先充值", Toast.LENGTH_SHORT).show();
						Intent intentshezhi = new Intent(this, NewPayAccountActivity.class);
						intentshezhi.putExtra("money", shuru);
						intentshezhi.putExtra("contractid", ""+contractid);
						startActivity(intentshezhi);
				}
				} catch (Exception e) {
					Toast.makeText(AccountTradesActivity.this, "请输入正确的支付金额", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.toumingmengban:
			accountchargetips.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Pays the typed amount toward the contract saved by the pay button. Like finishtrade, it
	 * sends the MD5 of the password and reloads page 1 on success. Both outcomes close the
	 * password dialog and the payment panel.
	 */
	private void tijiao(String pwd,String money) {
		if (loadinglayout1 != null) {
			commonLoadingView1.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("bargtoken",MD5.md5(pwd));
		params.put("money",money);
		params.put("idNumber",contractid);
		CustomerHttpClient.execute(this, HxServiceUrl.xianjinpay, params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String result) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
				if (jsonobject != null) {
					if (jsonobject.has("message")) {
						final String pageinfo = jsonobject.get("message").toString();
						if (pageinfo.equals("\"success\"")) {
							runOnUiThread(new Runnable() {
								public void run() {
									 isRefresh = true;
									 currPage = 1;
									 getData();
									myInputPwdUtil.hide();
									accountchargetips.setVisibility(View.GONE);
									Toast.makeText(AccountTradesActivity.this,"支付成功", Toast.LENGTH_SHORT).show();
								}
							});
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									myInputPwdUtil.hide();
									accountchargetips.setVisibility(View.GONE);
									Toast.makeText(AccountTradesActivity.this, pageinfo.replaceAll("\"", ""), Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
				}
			}

			@Override
			public void executeSuccess() {
				runOnUiThread(new Runnable() {
					public void run() {
						if (loadinglayout1 != null) {
							loadinglayout1.removeAllViews();
							loadinglayout1.setVisibility(View.GONE);
						}
					}
				});
			}

			@Override
			public void executeFailure(String fail) {
				runOnUiThread(new Runnable() {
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
	public void onRecyclerRefresh() {
		// A refresh always reloads from page 1, so getData replaces the rows instead of appending
		// them.
		isRefresh = true;
		currPage = 1;
		getData();
	}

	@Override
	public void onRecyclerLoadMore() {
		isRefresh = false;
		// Another page is requested only after a total has been parsed and it exceeds the rows
		// already shown. For example, with total 60 and 50 rows after page 2, currPage becomes 3.
		// Otherwise only the footer and refresh state are reset.
		if (total != 0 && total > adapter.getItemCount()) {
			currPage++;
			getData();
		} else {
			hideRefresh();
		}
	}

	/**
	 * Clears the row's texts and detaches all six click targets so that convert can rebind them
	 * for the current item.
	 */
	private void clearRow(ViewHolderRecyclerView holder) {
		holder.setText(R.id.jinemiaosu, "");
		holder.setText(R.id.buyman, "");
		holder.setText(R.id.pinpai, "");
		int[] ids = {R.id.calllayout, R.id.calllayoutlayout, R.id.paylayout, R.id.zhengtilayout, R.id.uplaodlayout, R.id.tradesuccesslayout};
		for (int id : ids) {
			holder.getView(id).setOnClickListener(null);
		}
	}

	/**
	 * Ends the refresh animation, hides the load-more footer, shows the empty-list label when the
	 * adapter has no items, and redraws the list. All of this runs on the UI thread.
	 */
	private void hideRefresh() {
		isRefresh = false;
		runOnUiThread(new Runnable() {
			public void run() {
				if(adapter!=null&&adapter.getItemCount()<=0){
					nocontract.setVisibility(View.VISIBLE);
				}else{
					nocontract.setVisibility(View.GONE);
				}
				car_list.refreshComplete();
				car_list.footerView.hide();
				adapter.notifyDataSetChanged();
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 101 from any started activity reloads the list from page 1.
		if(resultCode==101){
			isRefresh = true;
			currPage = 1;
			getData();
		}
	}
	
}
