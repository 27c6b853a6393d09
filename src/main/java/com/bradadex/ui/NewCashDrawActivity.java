/*
 * Runs the cash withdrawal screen: each time it resumes it fetches the account's withdrawal info
 * with the stored mobile and token, then fills the notice, arrival time, balance description and
 * bank number, and keeps the withdrawable balance in xjbalance. "Withdraw all" copies that balance
 * into the amount field. Confirm checks the typed amount against the balance, shows the submitting
 * overlay and sends the amount. A "success" reply closes the screen, and any other reply is shown
 * as a toast. Both overlays are hidden through initend when the request callbacks arrive.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.YikoujiaInfo;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.CommonLoadingView1;

import java.util.HashMap;
import java.util.Map;

public class NewCashDrawActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout fanhuilayout,querenlayout;
	private TextView banknumber,daozhangshijian,ketixian,tixianall,notice;
	private EditText tixianmoney;
	private LinearLayout loadinglayout,loadinglayout1;
	private CommonLoadingView commonLoadingView;
	private CommonLoadingView1 commonLoadingView1;
	/**
	 * Filled from the "skinfo" object of the info reply. Only its bank value is shown, by
	 * setvalues.
	 */
	private YikoujiaInfo yinkoujiaInfo = null;
	/**
	 * Stays empty until the info request returns. Double.parseDouble("") throws, so confirm only
	 * shows a toast until a balance has been loaded.
	 */
	private String xjbalance = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xianjintixianlayout);
		initview();
	}
	private void initview() {
		fanhuilayout=(RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		banknumber = (TextView) findViewById(R.id.banknumber);
		daozhangshijian = (TextView) findViewById(R.id.daozhangshijian);
		tixianmoney =(EditText) findViewById(R.id.tixianmoney);
		ketixian = (TextView) findViewById(R.id.ketixian);
		tixianall = (TextView) findViewById(R.id.tixianall);
		tixianall.setOnClickListener(this);
		querenlayout =(RelativeLayout) findViewById(R.id.querenlayout);
		querenlayout.setOnClickListener(this);
		notice = (TextView) findViewById(R.id.notice);
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		// Two separate overlays: the first covers the initial load and the second covers a
		// submission. initend hides both at once, whichever one is showing.
		commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "加载中,请稍候");
		loadinglayout1 = (LinearLayout) findViewById(R.id.loadinglayout1);
		commonLoadingView1 = new CommonLoadingView1(this, loadinglayout1, R.anim.loading_frame, "提交中,请稍候");
		// Only shown here, at creation. Later onResume refetches update the fields without
		// bringing the loading overlay back, because initend has already emptied and hidden it.
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Refetched on every resume, so the balance and texts are current again after the user
		// comes back to this screen.
		getdata();
	}
	/**
	 * Sends a GET with the mobile and token. Each field present in a "success" reply updates its
	 * view; absent fields leave the view unchanged. Any exception thrown while starting the
	 * request is swallowed, leaving the screen as it is.
	 */
	private void getdata() {
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("appmobile", BradaDexApplication.appmobile);
			paramsMap.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(NewCashDrawActivity.this, HxServiceUrl.YKJGETINFO, paramsMap,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

				@Override
				public void execute(String result) {
					// 解析json数据
					final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
					if (jsonobject != null) {
						if (jsonobject.has("message")) {
							// Gson's JsonElement text keeps JSON quoting, so a string message
							// reads "\"success\"" with its quotes. The comparison below therefore
							// includes them.
							String pageinfo = ("" + jsonobject.get("message"));
							if (pageinfo.equals("\"success\"")) {
							    if(pageinfo.equals("\"success\"")) {
                                    // All field handling happens inside this posted runnable, and
                                    // each view update is posted once more from inside it.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (jsonobject.has("tips")) {
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        String messagea = "" + jsonobject.get("tips");
                                                        // Strips the JSON quotes. The next line turns the
                                                        // literal backslash-n sequences left by the JSON
                                                        // text back into real line breaks, so multi-line
                                                        // tips show as separate lines.
                                                        messagea = messagea.replaceAll("\"", "");
                                                        messagea = messagea.replace("\\n", "\n");
                                                        notice.setText(messagea);
                                                    }
                                                });
                                            }
                                            if (jsonobject.has("accountToDay")) {
                                                String head = "" + jsonobject.get("accountToDay");
                                                head = head.replaceAll("\"", "");
                                                // head is reassigned above, so a final copy is
                                                // needed for the anonymous Runnable to capture it.
                                                final String finalHead = head;
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        daozhangshijian.setText(finalHead);
                                                    }
                                                });
                                            }
                                            if (jsonobject.has("xjbalance")) {
                                                // This unquoted balance is what "withdraw all"
                                                // copies into the field and what confirm compares
                                                // against. For example, a reply value of "100.50" is
                                                // stored as 100.50.
                                                xjbalance = ("" + jsonobject.get("xjbalance"));
                                                xjbalance = xjbalance.replaceAll("\"", "");
                                            }
                                            if (jsonobject.has("balanceDes")) {
                                                String nickname = "" + jsonobject.get("balanceDes");
                                                nickname = nickname.replaceAll("\"", "");
                                                final String finalNickname = nickname;
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ketixian.setText(finalNickname);
                                                    }
                                                });
                                            }
                                            if (jsonobject.has("skinfo")) {
                                                String userbean = "" + jsonobject.get("skinfo");
                                                // Parses the nested object's JSON text into the
                                                // bean. The bank number is set only when parsing
                                                // yields an object.
                                                yinkoujiaInfo = ((YikoujiaInfo) JsonUtil.jsonToBean(userbean, YikoujiaInfo.class));
                                                if (yinkoujiaInfo != null) {
                                                    setvalues();
                                                }
                                            }
                                        }
                                    });
                                }
							}
						}
                    }
					// Also called from executeSuccess and executeFailure. Calling it more than
					// once just hides already-emptied layouts again.
					initend();
				}
				@Override
				public void executeSuccess() {
					initend();
				}
				
				@Override
				public void executeFailure(String info) {
					initend();
				}
			});
		} catch (Exception e) {
		}	
	}
	/**
	 * Empties and hides both overlays on the handler. It can therefore be called from network
	 * callbacks, and it does not matter which overlay is currently visible.
	 */
	private void initend() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if(loadinglayout!=null) {
					loadinglayout .removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
				if(loadinglayout1!=null) {
					loadinglayout1 .removeAllViews();
					loadinglayout1.setVisibility(View.GONE);
				}
			}
		});
	}
	/**
	 * 显示数据
	 */
	private void setvalues() {
		// String concatenation means a null bank value is shown as the text "null".
		if (yinkoujiaInfo != null) {
			banknumber.setText("" + yinkoujiaInfo.getBank());
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.tixianall:
			// Before the info reply arrives xjbalance is still empty, so the field is cleared.
			tixianmoney.setText(xjbalance+"");
			break;
		case R.id.querenlayout:
			try {
				String money = tixianmoney.getText().toString();
				// Empty or non-numeric input throws NumberFormatException, which is caught below.
				// The tap then ends with a toast.
				double drawmoney = Double.parseDouble(money);
				double ketixianmoney = Double.parseDouble(xjbalance);
				// For example, with xjbalance "100.50" an input of "200" shows the limit toast and
				// stops here, while "50" continues to submission.
				if(drawmoney > ketixianmoney) {
					Toast.makeText(NewCashDrawActivity.this, "抱歉,您最多只能提现"+xjbalance+"元", Toast.LENGTH_SHORT).show();
					return;
				}
				// The submitting overlay stays until tijiao's request reports success or failure
				// through initend.
				if (loadinglayout1 != null) {
					commonLoadingView1.show();
				}
				// Sends the text exactly as typed, not the parsed double, so "50.0" goes out as
				// "50.0".
				tijiao(money);
			} catch (Exception e) {
				Toast.makeText(NewCashDrawActivity.this, "请输入正确的提现金额", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Sends the amount with the mobile and token. A "success" message toasts and closes the
	 * screen. Any other message is toasted as its raw JSON text, quotes included. A reply with no
	 * message gets a generic failure toast, and a reply that is not parsable JSON gets no toast at
	 * all.
	 */
	private void tijiao(String money) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("appmobile", BradaDexApplication.appmobile);
		paramsMap.put("apptoken", BradaDexApplication.apptoken);
		paramsMap.put("money", money);
		CustomerHttpClient.execute(NewCashDrawActivity.this, HxServiceUrl.xjtakeout, paramsMap,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String result) {
				// 解析json数据
				final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
				if (jsonobject != null) {
					if (jsonobject.has("message")) {
						// Declared final because the else branch's Runnable captures it.
						final String pageinfo = ("" + jsonobject.get("message"));
						if (pageinfo.equals("\"success\"")) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "提交成功,请等待审核", Toast.LENGTH_SHORT).show();
									finish();
								}
							});
						} else {
							handler.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, pageinfo,Toast.LENGTH_SHORT).show();
								}
							});
						}
					}else {
						handler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, "提交失败请您联系星河客服",Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}
			// The submitting overlay is hidden only through these two callbacks, not from execute.
			@Override
			public void executeSuccess() {
				initend();
			}
			
			@Override
			public void executeFailure(String info) {
				initend();
			}
		});
	}
}
