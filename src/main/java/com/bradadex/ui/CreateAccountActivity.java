/*
 * Collects the personal and bank-card details needed to open an account, has the user set a
 * transaction password, and sends everything to the server. onCreate wires the views and prefills
 * them from intent extras, then asks the server for an already-verified identity, which replaces
 * the name and ID inputs with read-only labels. A submit click validates the form and opens the
 * password pad. Only after two matching entries does it send the request, carrying the password's
 * MD5 hash. The SMS-code button starts a one-second Timer whose ticks pass through the main-thread
 * handler to drive a 60-second countdown, and bank, branch and card-type choices come back from
 * picker activities through onActivityResult.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AccountInfoModel;
import com.bradadex.model.BankModel;
import com.bradadex.model.ErrorModel;
import com.bradadex.model.VerifyPersonModel;
import com.bradadex.pay.InputPwdUtil;
import com.bradadex.pay.InputPwdView;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CreateAccountActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout fanhuilayout;
	private EditText nameshuru;
	private EditText idcardshuru;
	private EditText idbankshuru;
	private EditText shoujihaoshuru;
	private EditText yanzhengmashuru;
	private EditText email;
	/* 银行所属地区和开户银行 */
	private TextView choosebank, bankaddress;
	private RelativeLayout choosebanklayout;
	private RelativeLayout bankaddresslayout;
	/**
	 * Created in the code-button branch of onClick and started in fasong; cancelled by the handler
	 * when the countdown ends and in onDestroy.
	 */
	Timer timer = null;
	TimerTask task = null;
	private RelativeLayout yanzhengmalayout;
	private TextView yanzhengmatext;
	/**
	 * Seconds left on the code button. Each timer tick lowers it by one, and the handler resets it
	 * to 60 once it drops below zero.
	 */
	private int recLen = 60;

	private RelativeLayout gongnenglayout;

	private RelativeLayout accountcommondialog;
	private RelativeLayout toumingmengban, commonquerylayout, commoncancellayout;
	private ImageView pop_close;

	private RelativeLayout accountquerydialog;
	private RelativeLayout toumingmengban1, querylayout;
	private ImageView pop_close_query;
	private TextView dialogtitle;

	/* 提交信息 */
	private RelativeLayout tijiaolayout;
	private LinearLayout loadinglayout;
	private CommonLoadingView1 commonLoadingView;
	/**
	 * Passed in by the launching intent; when present, its name, ID number and card number prefill
	 * the three inputs.
	 */
	private AccountInfoModel accountInfoModel;

	/* 认证信息 */
	private TextView realname, realpassword;
	private BankModel bankModel;
	/**
	 * Set from the verifyPerson object in the getdata response; stays null when the server sends
	 * none.
	 */
	private VerifyPersonModel verifyPerson;
	private SimpleDraweeView vipcharge;
	
	//添加归属行和卡类型
	private RelativeLayout guishuhanglayout,kaleixinglayout;
	private TextView guishuhangtext,kaleixingtext,kaihuhangshuru;
	
	/* 支付密码 */
	private InputPwdUtil myInputPwdUtil;
	/**
	 * Message from the launching intent. If it is non-empty, the query dialog shows it as soon as
	 * the screen opens.
	 */
	private String failreason = "";
	/**
	 * First and second password entries. An empty first entry means the pad is waiting for the
	 * first of two inputs, so every path that restarts the pad clears both.
	 */
	private String firstpassword = "";
	private String secondpassword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createaccountlayout);
		initview();
		getdata();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this, the timer thread would keep ticking after the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		// Drops queued countdown ticks and posted result runnables so none of them touch views of
		// a destroyed activity.
		handler.removeCallbacksAndMessages(null);
	}

	private void initview() {
		
		guishuhanglayout = (RelativeLayout) findViewById(R.id.guishuhanglayout);
		guishuhanglayout.setOnClickListener(this);
		guishuhangtext = (TextView) findViewById(R.id.guishuhangtext);
		
		kaleixinglayout = (RelativeLayout) findViewById(R.id.kaleixinglayout);
		kaleixinglayout.setOnClickListener(this);
		kaleixingtext = (TextView) findViewById(R.id.kaleixingtext);
		
		//网络加载
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(this, loadinglayout,
				R.anim.loading_frame, "正在提交...");
		
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		nameshuru = (EditText) findViewById(R.id.nameshuru);
		realname = (TextView) findViewById(R.id.realname);
		idcardshuru = (EditText) findViewById(R.id.idcardshuru);
		realpassword = (TextView) findViewById(R.id.realpassword);

		idbankshuru = (EditText) findViewById(R.id.idbankshuru);
		shoujihaoshuru = (EditText) findViewById(R.id.shoujihaoshuru);
		// The account's own mobile number is only a hint here. If the field is left empty, submit
		// and tijiao fall back to this hint text as the reserved phone number.
		shoujihaoshuru.setHint("" + BradaDexApplication.appmobile);

		yanzhengmalayout = (RelativeLayout) findViewById(R.id.yanzhengmalayout);
		yanzhengmalayout.setOnClickListener(this);
		yanzhengmatext = (TextView) findViewById(R.id.yanzhengmatext);
		yanzhengmashuru = (EditText) findViewById(R.id.yanzhengmashuru);
		choosebanklayout = (RelativeLayout) findViewById(R.id.choosebanklayout);
		choosebanklayout.setOnClickListener(this);
		choosebank = (TextView) findViewById(R.id.choosebank);
		bankaddresslayout = (RelativeLayout) findViewById(R.id.bankaddresslayout);
		bankaddresslayout.setOnClickListener(this);
		bankaddress = (TextView) findViewById(R.id.bankaddress);
		kaihuhangshuru = (TextView) findViewById(R.id.kaihuhangshuru);
		email = (EditText) findViewById(R.id.email);
		tijiaolayout = (RelativeLayout) findViewById(R.id.tijiaolayout);
		tijiaolayout.setOnClickListener(this);

		gongnenglayout = (RelativeLayout) findViewById(R.id.gongnenglayout);
		gongnenglayout.setOnClickListener(this);

		/* 两个提示框 */
		accountcommondialog = (RelativeLayout) findViewById(R.id.accountcommondialog);
		toumingmengban = (RelativeLayout) accountcommondialog
				.findViewById(R.id.toumingmengban);
		toumingmengban.setOnClickListener(this);
		commonquerylayout = (RelativeLayout) accountcommondialog
				.findViewById(R.id.commonquerylayout);
		commonquerylayout.setOnClickListener(this);
		commoncancellayout = (RelativeLayout) accountcommondialog
				.findViewById(R.id.commoncancellayout);
		commoncancellayout.setOnClickListener(this);
		pop_close = (ImageView) accountcommondialog
				.findViewById(R.id.pop_close);
		pop_close.setOnClickListener(this);

		accountquerydialog = (RelativeLayout) findViewById(R.id.accountquerydialog);
		toumingmengban1 = (RelativeLayout) accountquerydialog
				.findViewById(R.id.toumingmengban1);
		toumingmengban1.setOnClickListener(this);
		querylayout = (RelativeLayout) accountquerydialog
				.findViewById(R.id.querylayout);
		querylayout.setOnClickListener(this);
		pop_close_query = (ImageView) accountquerydialog
				.findViewById(R.id.pop_close_query);
		pop_close_query.setOnClickListener(this);
		dialogtitle = (TextView) accountquerydialog
				.findViewById(R.id.dialogtitle);

		failreason = getIntent().getStringExtra("failreason");
		if (!TextUtils.isEmpty(failreason)) {
			dialogtitle.setText("" + failreason);
			accountquerydialog.setVisibility(View.VISIBLE);
		}

		myInputPwdUtil = new InputPwdUtil(this, "请输入交易密码");
		myInputPwdUtil.setdescribe("交易密码将用于支付车款，提现余额");
		myInputPwdUtil.getMyInputDialogBuilder().setAnimStyle(
				R.style.dialog_anim);
		// The pad reports each full entry through finishPwd. Trace: a first entry "A" is stored
		// and the pad reopens with the confirm prompt. A second entry "B" differs, so the pad
		// reopens while firstpassword stays "A", and the next entry is compared with "A" again. A
		// match calls tijiao.
		myInputPwdUtil.setListener(new InputPwdView.InputPwdListener() {

			@Override
			public void hide() {
				myInputPwdUtil.hide();
				// Closing the pad abandons both entries, so the next attempt starts over at the
				// first prompt.
				firstpassword = "";
				secondpassword = "";
			}

			@Override
			public void finishPwd(String pwd) {

				if (TextUtils.isEmpty(firstpassword)) {
					firstpassword = pwd;
					myInputPwdUtil.show("请再次输入交易密码");
				} else {
					secondpassword = pwd;
					if (!firstpassword.equals(secondpassword)) {
						myInputPwdUtil.show();
						showToast("两次输入的密码不一致", 0);
						return;
					}

					/* 密码一致发生支付密码 */
					tijiao(pwd);
				}

			}
		});
		accountInfoModel = (AccountInfoModel) getIntent()
				.getSerializableExtra("accountInfoModel");
		if (accountInfoModel != null) {
			nameshuru.setText("" + accountInfoModel.getRelaAcctName());
			idcardshuru.setText("" + accountInfoModel.getLawNo());
			idbankshuru.setText("" + accountInfoModel.getRelaAcct());
		}

		vipcharge = (SimpleDraweeView) findViewById(R.id.vipcharge);
		vipcharge.setOnClickListener(this);

	}

	private void getdata() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		// Runs once at start. Only a response whose message is "success" is used, and its
		// bargBanner and verifyPerson parts are handled independently.
		CustomerHttpClient.execute(this, HxServiceUrl.GETVERIFYPERSON, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {

						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);

						if (jsonobject != null) {
							// Gson's toString on a string element keeps the JSON quotes, hence the
							// comparison with the quoted literal.
							if (jsonobject.has("message")
									&& jsonobject.get("message").toString()
											.equals("\"success\"")) {

								if (jsonobject.has("bargBanner")) {
									// Concatenation yields the quoted JSON text, so the quotes are
									// stripped before the value is parsed as a URI. Fresco's
									// SimpleDraweeView then loads the image and the banner becomes
									// visible.
									final String img = ""
											+ jsonobject.get("bargBanner");
									if (!TextUtils.isEmpty(img)) {
										// The HTTP callback may run off the main thread, so view
										// changes are posted to it.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Uri uri = Uri.parse(img
														.replaceAll("\"", ""));
												vipcharge.setImageURI(uri);
												vipcharge
														.setVisibility(View.VISIBLE);

											}
										});

									}

								}

								if (jsonobject.has("verifyPerson")) {

									final String data = jsonobject.get(
											"verifyPerson").toString();
									verifyPerson = (VerifyPersonModel) JsonUtil
											.jsonToBean(data,
													VerifyPersonModel.class);

								}

								// Once verified, the read-only labels show the server's name and
								// ID and the inputs are hidden. submit and tijiao read the typed
								// text first and use these labels only when the inputs are empty.
								if (verifyPerson != null) {

									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											/* 解析数据 */
											String name = verifyPerson
													.getName();
											String idcode = verifyPerson
													.getIdcode();

											/* 获取认证信息 */
											realname.setText(name);
											realpassword.setText(idcode);

											// 隐藏输入框显示认证信息
											nameshuru.setVisibility(View.GONE);
											idcardshuru
													.setVisibility(View.GONE);
										}
									});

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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.fanhuilayout:
			finish();
			break;

		case R.id.yanzhengmalayout:
			final String number = shoujihaoshuru.getText().toString();

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (isMobile(number)) {

						// issend blocks a second request while a countdown runs; the handler
						// clears it when the countdown ends.
						if (!issend) {
							issend = true;

							// A fresh Timer and task are built for each send because a cancelled
							// Timer cannot be scheduled again; fasong starts it.
							timer = new Timer();
							task = new TimerTask() {
								public void run() {
									recLen--;
									Message message = new Message();
									message.what = 1;
									handler.sendMessage(message);

								}
							};

							fasong(number);
						}

					} else {
						showToast("请先输入正确的手机号码", 0);
					}

				}
			});

			break;
		case R.id.choosebanklayout:
			Intent choosebankintent = new Intent();
			// All three picker launches share request code 100. onActivityResult tells replies
			// apart by result code only, and the type extra 0 or 1 selects what the picker offers.
			choosebankintent.setClass(CreateAccountActivity.this,
					AccountChooseBankActivity.class);
			startActivityForResult(choosebankintent, 100);
			break;
		case R.id.guishuhanglayout:
			Intent guishuhangintent = new Intent();
			guishuhangintent.setClass(CreateAccountActivity.this,
					AccountChooseBankActivity.class);
			guishuhangintent.putExtra("type", 0);
			startActivityForResult(guishuhangintent, 100);
			break;
		case R.id.kaleixinglayout:
			Intent kaleixingintent = new Intent();
			kaleixingintent.setClass(CreateAccountActivity.this,
					AccountChooseBankActivity.class);
			kaleixingintent.putExtra("type", 1);
			startActivityForResult(kaleixingintent, 100);
			break;
		case R.id.bankaddresslayout:

			// The branch picker opens only when the choosebank label already has text.
			String name = choosebank.getText().toString();

			if (TextUtils.isEmpty(name)) {
				showToast("请先选择开户银行", 0);
				return;
			}

			Intent bankaddessintent = new Intent();
			bankaddessintent.setClass(CreateAccountActivity.this,
					AccountChooseProvinceActivity.class);
			bankaddessintent.putExtra("bankname", bankModel);
			startActivityForResult(bankaddessintent, 100);
			break;

		case R.id.tijiaolayout:

			submit();

			break;
		// Tapping the backdrop, cancel or close only hides the confirm dialog, while the confirm
		// button also opens the password pad.
		case R.id.toumingmengban:

		case R.id.commoncancellayout:
		case R.id.pop_close:
			accountcommondialog.setVisibility(View.GONE);
			break;
		case R.id.commonquerylayout:
			accountcommondialog.setVisibility(View.GONE);
			nextstep();
			break;

		case R.id.toumingmengban1:
		case R.id.querylayout:
		case R.id.pop_close_query:
			accountquerydialog.setVisibility(View.GONE);
			break;
		case R.id.vipcharge:

			// 交易帮助页面
			Intent yewu = new Intent(this, JavaJsBridgeActivity.class);
			Bundle bundle11 = new Bundle();
			bundle11.putString("title", "交易金账户功能简介");
			bundle11.putString("url", SystemConstant.HTTP_SERVICE_URLYUMING
					+ "help/py.htm");
			yewu.putExtras(bundle11);
			startActivity(yewu);
			break;

		default:
			break;
		}

	}

	/**
	 * Clearing both entries makes the next finishPwd call treat its input as the first entry.
	 */
	private void nextstep() {

		firstpassword = "";
		secondpassword = "";

		myInputPwdUtil.show("请设置支付密码");
	}

	/**
	 * Called from finishPwd once both entries match. Name, ID number and phone each use the typed
	 * input when it is non-empty and otherwise the verified label or hint. Card type defaults to
	 * 储蓄卡 when none was picked. The password itself is not sent, only its MD5 hash under token,
	 * alongside the SMS code.
	 */
	private void tijiao(final String password) {

		// The pad is closed and both entries cleared before the request, so a later submit starts
		// the two-entry cycle again.
		myInputPwdUtil.hide();

		firstpassword = "";
		secondpassword = "";

		// The overlay shown here is hidden again by both executeSuccess and executeFailure below.
		if (loadinglayout != null) {
			commonLoadingView.show();
		}

		String relaAcctName = nameshuru.getText().toString();
		String relaAcctName1 = realname.getText().toString();

		String lawNo = idcardshuru.getText().toString();
		String lawNo1 = realpassword.getText().toString();
		String relaAcct = idbankshuru.getText().toString();
		String notePhone = shoujihaoshuru.getText().toString();
		String notePhone1 = shoujihaoshuru.getHint().toString();
		
		String bank = guishuhangtext.getText().toString();
		String cardType = kaleixingtext.getText().toString();
		if(TextUtils.isEmpty(cardType)){
			cardType = "储蓄卡";
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("bank", bank);
		params.put("cardType", cardType);
		
		if (!TextUtils.isEmpty(relaAcctName)) {
			params.put("relaAcctName", relaAcctName);
		} else {
			params.put("relaAcctName", relaAcctName1);
		}

		if (!TextUtils.isEmpty(lawNo)) {
			params.put("lawNo", lawNo);
		} else {
			params.put("lawNo", lawNo1);
		}

		params.put("relaAcct", relaAcct);

		if (!TextUtils.isEmpty(notePhone)) {
			params.put("notePhone", notePhone);
		} else {
			params.put("notePhone", notePhone1);
		}
		params.put("checkcode", yanzhengmashuru.getText().toString());// 验证码
		params.put("token", MD5.md5(password));

		// A "success" message shows a toast and closes the screen. Any other message is shown as a
		// toast that still carries its JSON quotes, since pageinfo is the raw element text.
		CustomerHttpClient.execute(this, HxServiceUrl.savebarguserinfo,
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);

						if (jsonobject != null) {

							if (jsonobject.has("message")) {

								final String pageinfo = jsonobject.get("message")
										.toString();

								if (pageinfo.equals("\"success\"")) {
									handler.post(new Runnable() {
										@Override
										public void run() {
											showToast("提交成功", 0);
											finish();
										}
									});

								}

								else {

									handler.post(new Runnable() {
										@Override
										public void run() {
											showToast("" + pageinfo, 0);
										}
									});

								}

							}

						}
					}

					@Override
					public void executeSuccess() {
						// Hiding means removing the layout's children and setting it to GONE,
						// posted to the main thread through the handler.
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}

							}
						});

					}

					@Override
					public void executeFailure(String message) {
						handler.post(new Runnable() {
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

	/**
	 * Checks run in order and stop at the first failure with a toast: name, ID number (typed or
	 * verified), card number, phone (typed or hint) and branch bank. Card type, SMS code and email
	 * are not checked here. Passing every check opens the password pad.
	 */
	private void submit() {

		String relaAcctName = nameshuru.getText().toString();
		String relaAcctName1 = realname.getText().toString();

		/* 判断开户人姓名 */
		if (TextUtils.isEmpty(relaAcctName) && TextUtils.isEmpty(relaAcctName1)) {
			showToast("请先输入您的姓名", 0);
			return;
		}

		/* 判断开户人身份证号码 */
		String lawNo = idcardshuru.getText().toString();
		String lawNo1 = realpassword.getText().toString();
		if (TextUtils.isEmpty(lawNo) && TextUtils.isEmpty(lawNo1)) {
			showToast("请先输入您的身份证号码", 0);
			return;
		}

		/* 判断开户人银行卡号 */
		String relaAcct = idbankshuru.getText().toString();
		if (TextUtils.isEmpty(relaAcct)) {
			showToast("请先输入您的银行卡号", 0);
			return;
		}

		String notePhone = shoujihaoshuru.getText().toString();
		String notePhone1 = shoujihaoshuru.getHint().toString();

		/* 判断银行预留手机号 */
		if (TextUtils.isEmpty(notePhone) && TextUtils.isEmpty(notePhone1)) {
			showToast("请先输入银行预留手机号", 0);
			return;
		}

		/* 判断归属行 */
		String chossebanka = guishuhangtext.getText().toString();
		if (TextUtils.isEmpty(chossebanka)) {
			showToast("请先输入归属行", 0);
			return;
		}

		nextstep();

	}

	/**
	 * Requests an SMS code for the given number. The code parameter is the MD5 of the app's
	 * logged-in mobile plus a fixed suffix, not of the target number. A toast appears only when
	 * the reply has a non-success message together with a loginVo error object.
	 */
	private void fasong(String number) {

		Map<String, String> params = new HashMap<String, String>();

		params.put("phoNum", String.valueOf(number));
		params.put("code",
				MD5.md5(BradaDexApplication.appmobile + "APP-LOGINCODE-VERIFY"));

		CustomerHttpClient.execute(context, HxServiceUrl.CHEYOUQUANDENGLU1,
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {

						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonobject != null) {
							if (jsonobject.has("message")
									&& !jsonobject.get("message").toString()
											.equals("\"success\"") && jsonobject.has("loginVo")) {

								String loginvo = jsonobject.get("loginVo").toString();
								
								final ErrorModel page = (ErrorModel) JsonUtil
										.jsonToBean(loginvo,
												ErrorModel.class);
								

							handler.post(new Runnable() {
								@Override
								public void run() {
									
									showToast(page.getErrMsg()+"",0);
								}
							});

							}

						}
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
					}
				}, false);

		// Scheduling right after the request is queued starts the countdown without waiting for
		// the reply: the first tick comes after one second, then one every second.
		timer.schedule(task, 1000, 1000);

	}
	
	
    /**
     * Results are matched on result code alone. Trace: 101 with both bankname and cardtype fills
     * the branch bank and card type; 103 fills only the card type; 102 with a BankModel fills the
     * region label with its Lname and kaihuhangshuru with its BnkCode. Any other code, a null
     * intent or a missing value leaves the labels unchanged.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode ==101 && data!=null){
			
			//返回开户银行
			String bankname = data.getStringExtra("bankname");
			//返回银行卡类型
			String cardtype = data.getStringExtra("cardtype");
			
			if(!TextUtils.isEmpty(bankname) && !TextUtils.isEmpty(cardtype)){
				
				guishuhangtext.setText(""+bankname);
				kaleixingtext.setText(""+cardtype);
				
			}
			
		}
		else if(resultCode ==103 && data!=null){
			
			//返回银行卡类型
			String cardtype = data.getStringExtra("cardtype");
			
			if(!TextUtils.isEmpty(cardtype)){
				kaleixingtext.setText(""+cardtype);
			}
					
		}
		
		else if(resultCode ==102 && data!=null){
			
			BankModel bankaddress1 = (BankModel)data.getSerializableExtra("bankaddress");
			
			if(bankaddress1 !=null){
				
				bankaddress.setText(""+bankaddress1.getLname());
				kaihuhangshuru.setText(""+bankaddress1.getBnkCode());
				
			}
			
		}
		
			
	}

    
	/**
	 * Built while the activity is created on the main thread, so it runs on the main looper. Timer
	 * ticks and network callbacks post here to touch views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				// Trace from 60: ticks show 59秒 down to 0秒. The 61st tick sets recLen to -1, which
				// is written and then overwritten within the same message by 再次发送, while recLen
				// returns to 60, issend is cleared and the timer stops.
				yanzhengmatext.setText(recLen + "秒");
				if (recLen < 0) {
					recLen = 60;
					issend = false;
					timer.cancel();
					yanzhengmatext.setText("再次发送");
				}
				break;
			}
		}
	};

	/**
	 * True while a code request's countdown runs; set in onClick and cleared by the handler.
	 */
	private boolean issend = false;

}
