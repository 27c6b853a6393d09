/*
 * Binds a list of in-progress trades to list rows, choosing per row which action panels and labels
 * to show from the trade side (tradeType) and progress state. Rows are added through addCar,
 * de-duplicated by id, and rendered by getView using a recycled view holder. Clicks open contract,
 * review or dialer screens; for a non-"0" trade the contract and deposit buttons first fetch the
 * trade details from the server. The constructor starts a balance request that fills money, which
 * the deposit flow later compares against the required deposit to choose direct payment or a
 * recharge screen.
 */
package com.bradadex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.YikouJiaListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.GoucheModel;
import com.bradadex.model.YikouJiaModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.CheliangHetongActivity;
import com.bradadex.ui.GoucheHetongActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.PingJiaActivity;
import com.bradadex.ui.chongzhizhifuYikoujia;
import com.bradadex.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class JiaoyizhongAdapter extends BaseAdapter {
	
	/**
	 * Receives the pay call for the deposit flow; it may be null, and a null listener makes that
	 * path do nothing.
	 */
	YikouJiaListener listener;

	/**
	 * Backing rows in display order; addCar keeps at most one entry per id.
	 */
	private Vector<CarModel> mModels = new Vector<CarModel>();

	private LayoutInflater mInflater;
	private String statetemp="";
	private Context context;
    /**
     * Account balance from the server, 0 until the request started in the constructor answers, so
     * early clicks compare against 0.
     */
    double money=0;
	public JiaoyizhongAdapter(Context context,String temp) {
		mInflater = LayoutInflater.from(context);
		this.statetemp = temp;
		this.context=context;
		// Fires the balance request at once so money is ready, asynchronously, before the user
		// reaches the deposit step.
		getxianjin();
	}
	
	public void regiestListener(YikouJiaListener listener){
		this.listener=listener;
	}
	
	public void removeListener(){
		this.listener=null;
	}
	/**
	 * GET request for the user's remaining balance keyed by loginName; on a success reply it
	 * stores the parsed "money" field in money, and on failure money keeps its previous value.
	 */
	private void getxianjin(){

		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(context,
				HxServiceUrl.leftmoney, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (null != jsonobject) {
							if (jsonobject.has("message")) {
								String msg = jsonobject.get("message")
										.toString();
								// JsonElement.toString keeps the JSON quotes, so the success
								// literal must include them.
								if (msg.equals("\"success\"")) {
									money = Double.parseDouble(jsonobject.get("money").toString());
								}
							}
						}
					}

					@Override
					public void executeFailure(String message) {

					}
				});
	
	}
	/**
	 * Appends the row unless a row with the same id is already present, so repeated loads don't
	 * duplicate rows.
	 */
	public void addCar(CarModel car) {
		if (isExisted(car) == false) {
			mModels.add(car);
		}
	}

	public void remove() {
		mModels.clear();
	}

	/**
	 * Inserts at the front of the list so the newest row shows first, with the same duplicate
	 * check.
	 */
	public void addCar(CarModel car,int index) {
		if (isExisted(car) == false) {
			mModels.add(0,car);
		}
	}

	/**
	 * Linear scan comparing getId with ==; cost grows with the row count on every add.
	 */
	public boolean isExisted(CarModel car) {
		for (CarModel model : mModels) {
			if (model.getId() == car.getId()) {
				return true;
			}
		}
		return false;

	}

	@Override
	public int getCount() {

		return mModels.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end return null rather than throwing.
		if (position >= getCount()) {
			return null;
		}
		return mModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids shift when rows are inserted at the front.
		return position;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(int position, View convertView, ViewGroup parent) {
		CarViewHolder holder;
		// Inflates and caches child lookups only for a new view; recycled views reuse the holder
		// stored in the tag.
		if (convertView == null) {
			holder = new CarViewHolder();
			convertView = mInflater.inflate(R.layout.yikoujiacheliangitem,
					null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.zhifu = (TextView) convertView.findViewById(R.id.zhifu);
            holder.maimai = (TextView) convertView.findViewById(R.id.maimai);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.liaxita = (TextView) convertView
					.findViewById(R.id.liaxita);
			holder.chaa = (TextView) convertView.findViewById(R.id.chaa);
			//不同的按钮
			holder.checkhetongtext = (TextView) convertView.findViewById(R.id.checkhetongtext);
			holder.nidingtexte = (TextView) convertView.findViewById(R.id.nidingtexte);
			holder.querentext = (TextView) convertView.findViewById(R.id.querentext);
			holder.maimaizhuangtai = (TextView) convertView.findViewById(R.id.maimaizhuangtai);
			
			holder.lianxikehu = (RelativeLayout) convertView.findViewById(R.id.lianxikehu);
			holder.nidingetong = (RelativeLayout) convertView.findViewById(R.id.nidingetong);
			holder.checkhetong = (RelativeLayout) convertView.findViewById(R.id.checkhetong);
			holder.queren = (RelativeLayout) convertView.findViewById(R.id.queren);
			holder.chakanhetong = (RelativeLayout) convertView.findViewById(R.id.chakanhetong);
			
			convertView.setTag(holder);
		} else {
			holder = (CarViewHolder) convertView.getTag();
		}

		final CarModel model = mModels.get(position);
		if (model != null) {
			final String tradeType = model.getTradeType();
			final String buyManName = model.getBuyManName();
			final String name = model.getName();
			// tradeType "0" labels the row with the buyer's name in black; any other value,
			// including null, shows name in orange.
			if(tradeType!=null&&tradeType.equals("0")){
				holder.maimaizhuangtai.setText("(卖出)");
				holder.maimaizhuangtai.setTextColor(Color.BLACK);
				holder.maimai.setText("买家: "+buyManName);
			}else{
				holder.maimaizhuangtai.setText("(买进)");
				holder.maimaizhuangtai.setTextColor(Color.argb(255, 255, 102, 0));
				holder.maimai.setText("卖家: "+name);
			}
			
			holder.time.setText(getstrTime(model.getCreateTime()));
			holder.title.setText(model.getTitle());
			final String state = model.getState(); 
			String djmoney = model.getDjMoney();
			// Hidden on every bind because recycled views keep old visibility; only tradeType "0"
			// with state "3" shows it again.
			holder.checkhetong.setVisibility(View.GONE);
			// Each branch sets visibility for every panel it uses, so a recycled row from another
			// state doesn't keep stale buttons.
			if(tradeType!=null&&tradeType.equals("0")){
				if(state.equals("1")){
					holder.zhifu.setText("已付诚意金￥500元");
					holder.nidingtexte.setText("拟定合同");
					holder.nidingetong.setVisibility(View.VISIBLE);
					holder.queren.setVisibility(View.GONE);
					holder.chakanhetong.setVisibility(View.GONE);
				}else if(state.equals("2")){
					holder.zhifu.setText("已付诚意金￥500元");
					holder.nidingtexte.setText("修改合同");
					holder.nidingetong.setVisibility(View.VISIBLE);
					holder.queren.setVisibility(View.GONE);
					holder.chakanhetong.setVisibility(View.GONE);
				}else if(state.equals("3")){
					holder.zhifu.setText("已付诚意金￥500元");
					holder.nidingetong.setVisibility(View.GONE);
					holder.queren.setVisibility(View.VISIBLE);
					holder.querentext.setText("等待对方支付定金");
					holder.chakanhetong.setVisibility(View.GONE);
					holder.checkhetong.setVisibility(View.VISIBLE);
				}else if(state.equals("4")){
					// State "4" appends the deposit amount from getDjMoney to the paid-fee label.
					holder.zhifu.setText("已付诚意金￥500元     定金"+djmoney+"元");
					holder.nidingtexte.setText("交易成功");
					holder.nidingetong.setVisibility(View.VISIBLE);
					holder.queren.setVisibility(View.GONE);
					holder.chakanhetong.setVisibility(View.VISIBLE);
				}
			}else{
				if(state.equals("1")){
					holder.zhifu.setText("已付诚意金￥500元");
					holder.nidingetong.setVisibility(View.GONE);
					holder.queren.setVisibility(View.VISIBLE);
					holder.querentext.setText("等待卖家拟定合同");
					holder.chakanhetong.setVisibility(View.GONE);
				}else if(state.equals("2")){
					holder.zhifu.setText("已付诚意金￥500元");
					holder.nidingtexte.setText("查看合同");
					holder.nidingetong.setVisibility(View.VISIBLE);
					holder.queren.setVisibility(View.GONE);
					holder.chakanhetong.setVisibility(View.GONE);
				}
				else if(state.equals("3")){
					holder.zhifu.setText("已付诚意金￥500元");
					holder.nidingetong.setVisibility(View.VISIBLE);
					holder.nidingtexte.setText("支付定金");
					holder.queren.setVisibility(View.GONE);
					holder.chakanhetong.setVisibility(View.VISIBLE);
				}else if(state.equals("4")){
					holder.zhifu.setText("已付诚意金￥500元     定金"+djmoney+"元");
					holder.nidingtexte.setText("交易成功");
					holder.nidingetong.setVisibility(View.VISIBLE);
					holder.queren.setVisibility(View.GONE);
					holder.chakanhetong.setVisibility(View.VISIBLE);
				}
			}
			
			//查看合同
			holder.checkhetong.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent i = new Intent();
					i.setClass(context, GoucheHetongActivity.class);
					i.putExtra("id", model.getId()+"");
					i.putExtra("flag", "carId");
					// NEW_TASK is needed because context may not be an Activity, and starting from
					// a non-Activity context requires it.
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
			});
			// Opens the same contract screen as checkhetong, shown here for the other states that
			// expose the view-contract panel.
			holder.chakanhetong.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent i = new Intent();
					i.setClass(context, GoucheHetongActivity.class);
					i.putExtra("id", model.getId()+"");
					i.putExtra("flag", "carId");
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
			});
			
			//拟定合同
			holder.nidingetong.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// One button serves several actions; the label set above and this branch must
					// agree on the same tradeType and state values.
					if(tradeType!=null&&tradeType.equals("0")){
						if(state.equals("1")){
							Intent i = new Intent();
							i.setClass(context, CheliangHetongActivity.class);
							i.putExtra("id", model.getId()+"");
							i.putExtra("type", "1");
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(i);
						}else if(state.equals("2")){
							Intent i = new Intent();
							i.setClass(context, CheliangHetongActivity.class);
							i.putExtra("id", model.getId()+"");
							i.putExtra("type", "1");
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(i);
						}
						else if(state.equals("4")){//交易成功 评价 
							Intent i = new Intent();
							i.setClass(context, PingJiaActivity.class);
							i.putExtra("id", model.getId()+"");
							i.putExtra("tradeType", tradeType+"");
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(i);
						}
					}else{
						if(state.equals("2")){//查看合同
							// getView runs on the main thread, so this Handler posts to the main
							// looper and the server request starts after the click returns.
							Handler hand = new Handler();
							hand.post(new Runnable() {
								@Override
								public void run() {
									gethetongzhuangtai(model.getId()+"","2");
								}
							});
						}else if(state.equals("3")){
							Handler hand = new Handler();
							hand.post(new Runnable() {
								@Override
								public void run() {
									gethetongzhuangtai(model.getId()+"","3");
								}
							});
						}else if(state.equals("4")){//交易成功 评价 
							Intent i = new Intent();
							i.setClass(context, PingJiaActivity.class);
							i.putExtra("id", model.getId()+"");
							i.putExtra("tradeType", tradeType+"");
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(i);
						}
					}
				}
			});
			
			//联系客户
			holder.lianxikehu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(tradeType!=null&&tradeType.equals("0")){
						callPhone(model.getBuyManMobile());
					}else{
						callPhone(model.getMobile());
					}
				}
			});
		}
		return convertView;
	}
	/**
	 * Fetches trade details with the session mobile and token, then acts on the state in the
	 * returned car object, not on the state argument. The reply holds car, user and contract
	 * objects; the contract's memo field is itself JSON, parsed into a second GoucheModel that
	 * supplies the reserve money.
	 */
	private void gethetongzhuangtai(final String id,final String state){
		Map<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("id", id + "");
		CustomerHttpClient.execute(context,
				HxServiceUrl.YKJCARINFO, map, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(final String result) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (null != jsonobject) {
							if (jsonobject.has("message")) {
								String msg = jsonobject.get("message")
										.toString();
								if (msg.equals("\"success\"")) {
								String carId = jsonobject.get("car").toString();
								final YikouJiaModel yikoujiaModel = (YikouJiaModel) JsonUtil.jsonToBean(carId, new TypeToken<YikouJiaModel>() {
								}.getType());
								String userinfo = jsonobject.get("user").toString();
								final User user = (User) JsonUtil.jsonToBean(userinfo, new TypeToken<User>() {
								}.getType());
								String carId1 = jsonobject.get("contract").toString();
								final GoucheModel gouCheModel1 = (GoucheModel) JsonUtil.jsonToBean(carId1, new TypeToken<GoucheModel>() {
								}.getType());
								String memo = gouCheModel1.getMemo();
								final GoucheModel gouCheModel = (GoucheModel) JsonUtil.jsonToBean(memo, GoucheModel.class);
								// The callback may arrive off the main thread, so intents and the
								// listener call are made through runOnUiThread on the activity
								// held in BaseActivity.context.
								if (null != yikoujiaModel) {
									((Activity) BaseActivity.context).runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
										     String state1 = yikoujiaModel.getState();
											 // Server state "2" opens the contract screen by the
											 // contract's id, which differs from the car id passed
											 // in.
											 if(state1.equals("2")){
													Intent i = new Intent();
													i.setClass(context, GoucheHetongActivity.class);
													i.putExtra("id", gouCheModel1.getId());
													i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													context.startActivity(i);
											}
											 else if(state1.equals("3")){
												 // Reserve money is scaled by 10000 before comparing
												 // with the balance, e.g. "0.5" gives 5000, and a
												 // balance of 6000 takes the pay path.
												 float dingjin = Float.parseFloat(gouCheModel.getReserveMoney())*10000;
												 // With money still 0 because the balance reply
												 // hasn't arrived, only a zero deposit reaches pay;
												 // anything else opens the recharge screen.
												 if (money >= dingjin){
													 if(listener!=null){
														listener.pay(gouCheModel.getReserveMoney(),gouCheModel1.getId(),id,user.getHuanxinid(),user.getName(),"http://img.carimages.example/upload"+user.getPhoto(),yikoujiaModel.getTitle());
													 }
												}else{
													// Not enough balance: opens the recharge screen with
													// the current balance, the required amount and the
													// counterpart's details so payment can continue
													// there.
													Intent yewu = new Intent(context,
															chongzhizhifuYikoujia.class);
													yewu.putExtra("carid", id+"");
													yewu.putExtra("total", money+"");
													yewu.putExtra("payprice", dingjin+"");
													yewu.putExtra("typeId", gouCheModel1.getId()+"");
													yewu.putExtra("userId", user.getHuanxinid());
													yewu.putExtra("username", user.getName()+"");
													yewu.putExtra("photo", "http://img.carimages.example/upload"+user.getPhoto());
													yewu.putExtra("idNumber", "1");
													yewu.putExtra("brand", yikoujiaModel.getTitle());
													yewu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													context.startActivity(yewu);
												}
											}
										}
									});
								}
							}
						}
					}
					}

					@Override
					public void executeFailure(String message) {

					}
				},false);
	}
	/**
	 * Opens the dialer with the number prefilled; ACTION_DIAL needs no call permission and doesn't
	 * place the call.
	 */
	private void callPhone(String m) {
		String phone = m;
		// Numbers starting with 400 have dashes removed, e.g. "400-123-4567" becomes "4001234567".
		if (phone.startsWith("400")) {
			phone = phone.replace("-", "");
		}
		// The extension marker becomes "#", e.g. "4001234567转8" becomes "4001234567#8" for the
		// dialer.
		if (phone.indexOf("转") >= 0) {
			phone = phone.replace("转", "#");
		}
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_DIAL);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri data = Uri.parse("tel:" + phone);
			// fromParts encodes the phone as the scheme-specific part, so a "#" stays in the
			// number instead of starting a URI fragment.
			intent.setData(Uri.fromParts("tel", phone, null));
			context.startActivity(intent);
		} catch (Exception e) {
			Log.i("onClickzzzz", phone.toString() + "===" + e.getMessage());
		}
	}

	/**
	 * Caches child views per row so findViewById runs only when a row view is first inflated.
	 */
	public static class CarViewHolder {
		public TextView title;//车辆名称
		public TextView zhifu;//支付
		public TextView time;//时间
		public TextView maimai;//买家姓名
		public TextView liaxita;//联系他
		public TextView chaa;//差
		private TextView checkhetongtext,nidingtexte,maimaizhuangtai;//查看合同 拟定合同
		public TextView querentext;//确认
		public RelativeLayout lianxikehu,nidingetong,queren,chakanhetong;
		private RelativeLayout checkhetong;
		
		
	}

	/**
	 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm" in the device's default time zone; a new
	 * formatter per call avoids sharing the non-thread-safe SimpleDateFormat.
	 */
	public String getstrTime(long time) {
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sf.format(d);
	}

}
