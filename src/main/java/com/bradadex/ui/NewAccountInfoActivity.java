/*
 * Shows an account screen with a balance, a frozen-asset figure and a list of transaction orders,
 * each drawn with a four-step progress bar. onCreate inflates the layout and initview wires every
 * view, builds the list adapter and starts the loading overlay. Each onResume fires getlist and
 * getdata as GET requests carrying appmobile and apptoken. Their callbacks parse the JSON reply,
 * check for a success message and push results to the UI thread. getdata stores accountMoney and
 * accountInfoModel, which setvalues and the account row's click then read.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AccountInfoModel;
import com.bradadex.model.AccountMoney;
import com.bradadex.model.GoucheModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新的账户信息
 *
 */
public class NewAccountInfoActivity extends BaseActivity implements OnClickListener{
	/**
	 * Click targets; initview registers each with this activity, and onClick routes them by view
	 * id.
	 */
	private RelativeLayout fanhuilayout,zhanghulayout,chongzhilayout,tixianlayout,jiaoyidingdanlayout;
	/**
	 * Stays null until a getdata reply contains bargUserInfo, and is forwarded as-is to
	 * AccountInfoActivity.
	 */
	private AccountInfoModel accountInfoModel;
	private TextView huabivalue, huabizengsongvalue;
	private RelativeLayout mingxilayout;
	/**
	 * Filled from bargAccount by getdata; setvalues reads it only after both models are non-null.
	 */
	private AccountMoney accountMoney;
	private XRecyclerView car_list;
    /**
     * Built once in initview; getlist later replaces or clears its rows.
     */
    private CommonAdapterRecyclerView adapter;
    private RelativeLayout addcontractlayout;
    /**
     * Overlay shown at the end of initview and hidden only by getlist's success or failure
     * callback.
     */
    private LinearLayout loadinglayout;
	private CommonLoadingView commonLoadingView;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initview, because every findViewById there needs this layout inflated.
		setContentView(R.layout.newtradeinfoactivity);
		
		initview();
		
	}

	private void initview() {
		fanhuilayout=(RelativeLayout)findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		mingxilayout=(RelativeLayout)findViewById(R.id.mingxilayout);
		mingxilayout.setOnClickListener(this);
		huabivalue=(TextView) findViewById(R.id.huabivalue);
		huabizengsongvalue=(TextView) findViewById(R.id.huabizengsongvalue);
		chongzhilayout=(RelativeLayout)findViewById(R.id.chongzhilayout);
		chongzhilayout.setOnClickListener(this);
		tixianlayout=(RelativeLayout)findViewById(R.id.tixianlayout);
		tixianlayout.setOnClickListener(this);
		zhanghulayout=(RelativeLayout)findViewById(R.id.zhanghulayout);
		zhanghulayout.setOnClickListener(this);
		jiaoyidingdanlayout=(RelativeLayout)findViewById(R.id.jiaoyidingdanlayout);
		jiaoyidingdanlayout.setOnClickListener(this);


		car_list=(XRecyclerView)findViewById(R.id.car_list);
		// Returning false from canScrollVertically stops the list from scrolling vertically on its
		// own.
		car_list.setLayoutManager(new LinearLayoutManager(this){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		car_list.setrefresh(true);
		// convert runs for every row bind with that row's GoucheModel. Rows are recycled, so each
		// known state below sets all widgets again rather than only the ones that changed.
		adapter = new CommonAdapterRecyclerView<GoucheModel>(this,R.layout.newtradedetailitem,new ArrayList<GoucheModel>()) {
			@Override
			protected void convert(final ViewHolderRecyclerView holder, final GoucheModel cv, int position) {
				holder.setText(R.id.buypaytext,"买家\n支付车款");
				holder.setText(R.id.selluploadtext,"卖家\n上传交易信息");
				holder.setText(R.id.hxshenhetext,"华夏\n交易审核");
				holder.setText(R.id.buyquery,"买家\n确认收货");

				ImageView order_success1 = (ImageView)holder.getView(R.id.order_success1);
				ImageView yuanzhu1 = (ImageView)holder.getView(R.id.yuanzhu1);
				ImageView yuanzhu2 = (ImageView)holder.getView(R.id.yuanzhu2);
				TextView step1 = (TextView)holder.getView(R.id.step1);

				ImageView order_success2 = (ImageView)holder.getView(R.id.order_success2);
				ImageView yuanzhu3= (ImageView)holder.getView(R.id.yuanzhu3);
				ImageView yuanzhu4 = (ImageView)holder.getView(R.id.yuanzhu4);
				TextView step2 = (TextView)holder.getView(R.id.step2);

				ImageView order_success3 = (ImageView)holder.getView(R.id.order_success3);
				ImageView yuanzhu5 = (ImageView)holder.getView(R.id.yuanzhu5);
				ImageView yuanzhu6 = (ImageView)holder.getView(R.id.yuanzhu6);
				TextView step3 = (TextView)holder.getView(R.id.step3);

				ImageView order_success4 = (ImageView)holder.getView(R.id.order_success4);
				TextView step4 = (TextView)holder.getView(R.id.step4);

				String memo = cv.getMemo();
				// The memo is JSON for a second GoucheModel that holds the title and the buyer and
				// seller names. With an empty memo this bind clears the title and name text.
				if(!TextUtils.isEmpty(memo)){
					GoucheModel goucheModel = (GoucheModel)JsonUtil.jsonToBean(memo,GoucheModel.class);
					holder.setText(R.id.biaotititle,""+goucheModel.getTitle());
					// Shows the paid amount unless paymoney is empty or exactly the text "0.0".
					// For example, "0" or "0.00" passes this check and renders as "(已支付车款0元)".
					if(!TextUtils.isEmpty(cv.getPaymoney()) && !cv.getPaymoney().equals("0.0")){
						holder.setText(R.id.buysellman,"买家: " + goucheModel.getNameB() + "(已支付车款"+ cv.getPaymoney() + "元)" + "   卖家: " + goucheModel.getNameA());
					}else{
						holder.setText(R.id.buysellman,"买家: " + goucheModel.getNameB() + "   卖家: " + goucheModel.getNameA());
					}
				}else{
					holder.setText(R.id.biaotititle,"");
					holder.setText(R.id.buysellman,"");
				}


				// getstrTime turns the millisecond timestamp into text and yields an empty string
				// when it can't be parsed.
				holder.setText(R.id.signtime,"订单创建时间: " + getstrTime(cv.getCreateTime()));

				String tradetype = cv.getBarg_state();
				//按订单状态显示各步骤的进度
				if(!TextUtils.isEmpty(tradetype) && !tradetype.equals("0")){
					// A completed step gets the success icon and coloured connectors, and its step
					// label is hidden. A pending step gets the plain circle, grey connectors and a
					// visible label.
					if(tradetype.equals("1")){
						order_success1.setBackgroundResource(R.drawable.order_success);
						yuanzhu1.setBackgroundResource(R.drawable.yuanzhubg);
						yuanzhu2.setBackgroundResource(R.drawable.yuanzhubg);
						step1.setVisibility(View.GONE);

						order_success2.setBackgroundResource(R.drawable.dingdancircle);
						yuanzhu3.setBackgroundResource(R.drawable.yuanzhugreybg);
						yuanzhu4.setBackgroundResource(R.drawable.yuanzhugreybg);
						step2.setVisibility(View.VISIBLE);

						order_success3.setBackgroundResource(R.drawable.dingdancircle);
						yuanzhu5.setBackgroundResource(R.drawable.yuanzhugreybg);
						yuanzhu6.setBackgroundResource(R.drawable.yuanzhugreybg);
						step3.setVisibility(View.VISIBLE);

						order_success4.setBackgroundResource(R.drawable.dingdancircle);
						step4.setVisibility(View.VISIBLE);

					}else if(tradetype.equals("2")){
						order_success1.setBackgroundResource(R.drawable.order_success);
						yuanzhu1.setBackgroundResource(R.drawable.yuanzhubg);
						yuanzhu2.setBackgroundResource(R.drawable.yuanzhubg);
						step1.setVisibility(View.GONE);

						order_success2.setBackgroundResource(R.drawable.order_success);
						yuanzhu3.setBackgroundResource(R.drawable.yuanzhubg);
						yuanzhu4.setBackgroundResource(R.drawable.yuanzhubg);
						step2.setVisibility(View.GONE);

						order_success3.setBackgroundResource(R.drawable.dingdancircle);
						yuanzhu5.setBackgroundResource(R.drawable.yuanzhugreybg);
						yuanzhu6.setBackgroundResource(R.drawable.yuanzhugreybg);
						step3.setVisibility(View.VISIBLE);

						order_success4.setBackgroundResource(R.drawable.dingdancircle);
						step4.setVisibility(View.VISIBLE);
					}else if(tradetype.equals("3") || tradetype.equals("4")){
						order_success1.setBackgroundResource(R.drawable.order_success);
						yuanzhu1.setBackgroundResource(R.drawable.yuanzhubg);
						yuanzhu2.setBackgroundResource(R.drawable.yuanzhubg);
						step1.setVisibility(View.GONE);

						order_success2.setBackgroundResource(R.drawable.order_success);
						yuanzhu3.setBackgroundResource(R.drawable.yuanzhubg);
						yuanzhu4.setBackgroundResource(R.drawable.yuanzhubg);
						step2.setVisibility(View.GONE);

						order_success3.setBackgroundResource(R.drawable.order_success);
						yuanzhu5.setBackgroundResource(R.drawable.yuanzhubg);
						yuanzhu6.setBackgroundResource(R.drawable.yuanzhubg);
						step3.setVisibility(View.GONE);

						order_success4.setBackgroundResource(R.drawable.dingdancircle);
						step4.setVisibility(View.VISIBLE);
					}else if(tradetype.equals("5")){
						order_success1.setBackgroundResource(R.drawable.order_success);
						yuanzhu1.setBackgroundResource(R.drawable.yuanzhubg);
						yuanzhu2.setBackgroundResource(R.drawable.yuanzhubg);
						step1.setVisibility(View.GONE);

						order_success2.setBackgroundResource(R.drawable.order_success);
						yuanzhu3.setBackgroundResource(R.drawable.yuanzhubg);
						yuanzhu4.setBackgroundResource(R.drawable.yuanzhubg);
						step2.setVisibility(View.GONE);

						order_success3.setBackgroundResource(R.drawable.order_success);
						yuanzhu5.setBackgroundResource(R.drawable.yuanzhubg);
						yuanzhu6.setBackgroundResource(R.drawable.yuanzhubg);
						step3.setVisibility(View.GONE);

						order_success4.setBackgroundResource(R.drawable.order_success);
						step4.setVisibility(View.GONE);
					}
				}else{
					order_success1.setBackgroundResource(R.drawable.dingdancircle);
					yuanzhu1.setBackgroundResource(R.drawable.yuanzhugreybg);
					yuanzhu2.setBackgroundResource(R.drawable.yuanzhugreybg);
					step1.setVisibility(View.VISIBLE);

					order_success2.setBackgroundResource(R.drawable.dingdancircle);
					yuanzhu3.setBackgroundResource(R.drawable.yuanzhugreybg);
					yuanzhu4.setBackgroundResource(R.drawable.yuanzhugreybg);
					step2.setVisibility(View.VISIBLE);

					order_success3.setBackgroundResource(R.drawable.dingdancircle);
					yuanzhu5.setBackgroundResource(R.drawable.yuanzhugreybg);
					yuanzhu6.setBackgroundResource(R.drawable.yuanzhugreybg);
					step3.setVisibility(View.VISIBLE);

					order_success4.setBackgroundResource(R.drawable.dingdancircle);
					step4.setVisibility(View.VISIBLE);
				}

				// The inner detail area and the outer row container below both open
				// NewTradeDetailActivity with the same contractid extra. The ""+ prefix makes a
				// null id arrive as the text "null".
				holder.getView(R.id.xiangqinglayout).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(NewAccountInfoActivity.this,NewTradeDetailActivity.class);
						intent.putExtra("contractid",""+cv.getStrId());
						startActivity(intent);
					}
				});
				holder.getView(R.id.waicenglayout).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(NewAccountInfoActivity.this,NewTradeDetailActivity.class);
						intent.putExtra("contractid",""+cv.getStrId());
						startActivity(intent);
					}
				});

				// Tapping the first step label left-pads the names line and the time line by that
				// label's left position, so both lines start where the step labels start.
				holder.getView(R.id.buypaytext).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// getLeft already returns an int, so the String.valueOf and parseInt
							// round trip gives back the same number.
							holder.getView(R.id.buysellman).setPadding(Integer.parseInt(String.valueOf(holder.getView(R.id.buypaytext).getLeft())), 0, 0, 0);
							holder.getView(R.id.signtime).setPadding(Integer.parseInt(String.valueOf(holder.getView(R.id.buypaytext).getLeft())), 0, 0, 0);
						}catch (Exception e){
							// Fallback padding of 100 pixels, used if the lines above throw.
							holder.getView(R.id.buysellman).setPadding(100, 0, 0, 0);
							holder.getView(R.id.signtime).setPadding(100, 0, 0, 0);
						}
					}
				});

				// Clicks the label programmatically 500 ms after the bind, giving layout time to
				// run so getLeft is no longer 0. Every bind posts one more of these runnables.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						holder.getView(R.id.buypaytext).performClick();
					}
				}, 500);
			}
		};
		car_list.setAdapter(adapter);
		car_list.setFocusable(false);
        addcontractlayout=(RelativeLayout)findViewById(R.id.addcontractlayout);
        addcontractlayout.setOnClickListener(this);

		loadinglayout=(LinearLayout) findViewById(R.id.loadinglayout);
		// A click listener makes the overlay clickable, so it consumes taps while visible. onClick
		// has no case for it, so those taps do nothing.
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "正在加载...");
		// This null check runs after loadinglayout has already been dereferenced two lines above.
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		getlist();
		getdata();
	}

    /**
     * Loads the order list. A reply without transactionOrderList leaves the adapter's current rows
     * in place.
     */
    private void getlist() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(NewAccountInfoActivity.this, HxServiceUrl.transactionOrderList, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                @Override
                public void execute(String response) {
                    JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
                    if(null !=jsonobject){
                        if(jsonobject.has("message")){
                            // get returns a JsonElement whose text form keeps the JSON quotes. For
                            // example, {"message":"success"} gives "\"success\"", hence the quoted
                            // comparison.
                            final String pageinfo = jsonobject.get("message")+"";
                            if(pageinfo.equals("\"success\"")){
                                if(jsonobject.has("transactionOrderList")){

									// The array is turned back into JSON text, then parsed into
									// GoucheModel objects through a TypeToken so Gson knows the
									// element type.
									String carlist = jsonobject.get("transactionOrderList")+"";
                                    final List<GoucheModel> carList = (List<GoucheModel>) JsonUtil.jsonToList(carlist, new TypeToken<List<GoucheModel>>() {}.getType());
                                    // A null or empty list clears the adapter and redraws. A
                                    // non-empty list replaces the data through setData.
                                    if(carList != null && carList.size() > 0){
                                        // Adapter changes are posted with runOnUiThread, because
                                        // views and adapters must only be changed on the UI
                                        // thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.setData(carList);
                                            }
                                        });
                                    }else{
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													adapter.clear();
													adapter.notifyDataSetChanged();
												}
											});
                                    }
                                }
                            }else{
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Any other message, quotes included, is shown as a toast.
                                        showToast(""+pageinfo,0);
                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void executeSuccess() {
                    // The overlay is hidden 500 ms after the request ends, whether it succeeds or
                    // fails. removeAllViews also drops the loading animation's views, so the
                    // overlay can't be shown again without rebuilding it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (loadinglayout != null) {
                                loadinglayout.removeAllViews();
                                loadinglayout.setVisibility(View.GONE);
                            }
                        }
                    }, 500);
                }

                @Override
                public void executeFailure(String message) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (loadinglayout != null) {
                                loadinglayout.removeAllViews();
                                loadinglayout.setVisibility(View.GONE);
                            }
                        }
                    }, 500);
                }
            });

        } catch (Exception e) {

        }
    }
	
	/**
	 * Loads the balance and the user info. Unlike getlist, its success and failure callbacks do
	 * nothing, so the overlay doesn't depend on this request.
	 */
	private void getdata() {
		try{
			Map<String,String> params=new HashMap<String,String>();  
			params.put("appmobile",BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(this, HxServiceUrl.getbarguserinfo,params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

				@Override
				public void execute(String response) {
					JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
					if(null != jsonobject){
						if(jsonobject.has("message")){
							final String pageinfo = jsonobject.get("message")+"";
							if(pageinfo.equals("\"success\"")){
                                // Each key is parsed on its own. A reply that lacks one keeps that
                                // field's value from an earlier reply.
                                if(jsonobject.has("bargAccount")){
                                    String bargAccount = jsonobject.get("bargAccount")+"";
                                    accountMoney = (AccountMoney)JsonUtil.jsonToBean(bargAccount, AccountMoney.class);
                                }
                                if(jsonobject.has("bargUserInfo")){
                                    String bargUserInfo = jsonobject.get("bargUserInfo")+"";
									accountInfoModel = (AccountInfoModel)JsonUtil.jsonToBean(bargUserInfo, AccountInfoModel.class);
                                }
                                runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Both models must be non-null before the labels are
										// filled, even though setvalues reads only accountMoney.
										if(accountInfoModel != null && accountMoney !=null){
                                            setvalues();
										}
									}
								});
							}else{
								handler.post(new Runnable() {
									@Override
									public void run() {
										showToast(""+pageinfo,0);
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
			
		}catch(Exception e){
			
		}
	}

	/**
	 * Writes the available amount as returned, and the blocked amount after its Chinese label.
	 * Called only from getdata's UI-thread runnable.
	 */
	private void setvalues() {
        huabivalue.setText(""+accountMoney.getAmt());
		huabizengsongvalue.setText("冻结资产"+accountMoney.getAmtBlocked());
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
		case R.id.addcontractlayout:
			Intent intentshezhi4 = new Intent(NewAccountInfoActivity.this, NewShenqingActivity.class);
			startActivity(intentshezhi4);
			break;
		case R.id.chongzhilayout:
			Intent intentshezhi = new Intent(NewAccountInfoActivity.this, NewPayAccountActivity.class);
			startActivity(intentshezhi);
			break;
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.jiaoyidingdanlayout:
			Intent intentshezhi3 = new Intent(NewAccountInfoActivity.this, AccountTradesActivity.class);
			startActivity(intentshezhi3);
			break;
		case R.id.mingxilayout:
			Intent intentshezhi0 = new Intent(NewAccountInfoActivity.this, AccountChargeDetailActivity.class);
			startActivity(intentshezhi0);
			break;
		case R.id.tixianlayout:
			Intent intentshezhi1 = new Intent(NewAccountInfoActivity.this, AccoutTixianActivity.class);
			startActivity(intentshezhi1);
			break;
		case R.id.zhanghulayout:
			Intent intentshezhi2 = new Intent(NewAccountInfoActivity.this, AccountInfoActivity.class);
			// The model from the last getdata reply is passed along. It is null if no reply has
			// arrived yet.
			intentshezhi2.putExtra("accountInfoModel", accountInfoModel);
			startActivity(intentshezhi2);
			break;
		}
	}

	@Override
	public String getstrTime(String time) {
		String s = "";
		try
		{
			Date d = new Date(Long.parseLong(time));
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			s = sf.format(d);
		}
		catch (Exception e)
		{
		}
		return s;
	}
}
