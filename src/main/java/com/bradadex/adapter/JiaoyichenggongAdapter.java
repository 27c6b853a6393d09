/*
 * Shows a list of CarModel rows, each with a title, the trade counterparty, a fixed price, a time
 * and two buttons that open the contract screen or the phone dialer. Creating the adapter starts
 * an HTTP GET for the account balance and keeps it in money once a success reply arrives. Cars
 * come in through addCar, which skips any whose id is already held, and remove clears them all.
 * getView reads mModels by position and reuses each row's widgets through a CarViewHolder kept in
 * the row's tag.
 */
package com.bradadex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.model.GoucheModel;
import com.bradadex.model.User;
import com.bradadex.model.YikouJiaModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.GoucheHetongActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.chongzhizhifuYikoujia;
import com.bradadex.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class JiaoyichenggongAdapter extends BaseAdapter {

	/**
	 * Used to start activities from click handlers. This may not be an Activity, which is why
	 * every Intent here adds FLAG_ACTIVITY_NEW_TASK.
	 */
	private Context context;
	private LayoutInflater mInflater;
	/**
	 * Rows in display order. getCount, getItem and getView all index into this vector.
	 */
	private Vector<CarModel> mModels = new Vector<CarModel>();
	private String statetemp = "";
	/**
	 * Balance from the leftmoney request. It stays 0 until a success reply is parsed, and also
	 * stays 0 if the request fails.
	 */
	double money =0;

	public JiaoyichenggongAdapter(Context context, String statetemp) {
		this.mInflater = LayoutInflater.from(context);
		this.statetemp = statetemp;
		this.context = context;
		getxianjin();
	}
	/**
	 * Sends loginName as the only GET parameter. The reply is handled asynchronously in execute,
	 * so money is not ready when the constructor returns.
	 */
	private void getxianjin(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("loginName", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(context, HxServiceUrl.leftmoney, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String result) {
				JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
				if (object != null && object.has("message")) {
					// JsonElement.toString keeps the JSON quotes, so a success reply reads as
					// "success" with the quote marks included, and that is the form compared
					// below.
					String message = object.get("message").toString();
					if (message.equals("\"success\"")) {
						// The money element is parsed as text. A value such as 12.5 gives 12.5,
						// and a non-numeric value throws here.
						money = Double.parseDouble(object.get("money").toString());
					}
				}
			}

			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String result) {

			}
		});
	}

	/**
	 * Appends to the end unless isExisted finds a car with the same id.
	 */
	public void addCar(CarModel carModel) {
		if (!isExisted(carModel))
			mModels.add(carModel);
	}
	public void remove(){
		mModels.clear();
	}

	/**
	 * Puts the car at position 0, so it shows first. A car whose id is already held is skipped.
	 */
	public void addCar(CarModel carModel, int index) {
		if (!isExisted(carModel))
			mModels.add(0, carModel);
	}

	/**
	 * CarModel是否存在
	 */
	public boolean isExisted(CarModel carModel) {
		@SuppressWarnings("rawtypes")
		Vector v = this.mModels;
		@SuppressWarnings("rawtypes")
		Iterator it = v.iterator();
		// Linear scan comparing getId() with ==. The first match returns true, and an empty vector
		// returns false.
		while (it.hasNext()) {
			CarModel tmp = (CarModel) it.next();
			if (tmp.getId() == carModel.getId())
				return true;
		}
		return false;
	}

	public int getCount() {
		return this.mModels.size();
	}

	/**
	 * Returns null for a position at or past the end. A negative position falls through to
	 * Vector.get, which throws.
	 */
	public Object getItem(int position) {
		if (position >= this.getCount())
			return null;
		return this.mModels.get(position);
	}

	/**
	 * The id is just the position, so it changes when cars are inserted at the head.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView,
			ViewGroup parent) {

		CarViewHolder holder = null;

			// Inflates and looks up the widgets only for a new row. Recycled rows take the holder
			// from their tag, which is set below.
			if (convertView == null) {
				holder = new CarViewHolder();

				convertView = mInflater.inflate(R.layout.jiaoyichenggongitem, null);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.c = (TextView) convertView.findViewById(R.id.c);
				holder.yikoujia = (TextView) convertView.findViewById(R.id.yikoujia);
				holder.maimai = (TextView) convertView.findViewById(R.id.maimai);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.lianxikehu = (RelativeLayout) convertView.findViewById(R.id.lianxikehu);
				holder.chakanhetong = (RelativeLayout) convertView.findViewById(R.id.chakanhetong);
				
				convertView.setTag(holder);
			} else {
				holder = (CarViewHolder) convertView.getTag();
				
			}
			final CarModel model = mModels.get(position);
			if (model != null) {
				final String tradeType = model.getTradeType();
				String buyManName = model.getBuyManName();
				String name = model.getName();//卖家
				// When tradeType is "0" the row names the buyer, otherwise it names the car's name
				// field. A null tradeType takes the else branch.
				if(null!=tradeType&&tradeType.equals("0")){
					holder.maimai.setText("买家"+": "+buyManName);
				}else{
					holder.maimai.setText("卖家"+": "+name);
				}
				
				// createTime is treated as epoch milliseconds. See getstrTime.
				holder.time.setText(getstrTime(model.getCreateTime()));
				holder.title.setText(model.getTitle());
				holder.yikoujia.setText(("(\u4e00\u53e3\u4ef7: " + model.getMoney() +"\u4e07)"));
				
				// Listeners are set again on every bind, so a recycled row always acts on the
				// model at its current position.
				holder.chakanhetong.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, GoucheHetongActivity.class);
						// The id is sent as a string, together with the flag value carId.
						intent.putExtra("id", model.getId()+"");
						intent.putExtra("flag","carId");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				});
				
				// Uses the same tradeType test as the label above, so the number dialed belongs to
				// the party the row shows.
				holder.lianxikehu.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						if(null != tradeType && tradeType.equals("0")){
							callPhone(model.getBuyManMobile());
						}else{
							callPhone(model.getMobile());
						}
					}
				});
			}
			
		return convertView;
	}
	
	private void gethetongzhuangtai(final String id ,final String type){
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("id", ""+id);
		CustomerHttpClient.execute(context, HxServiceUrl.YKJCARINFO, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			
			
			public void executeSuccess() {
				
			}
			
			
			public void execute(String result) {
				JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
				if (object != null && object.has("message")) {
					String message = object.get("message").toString();
					if (message.equals("\"success\"")) {
						final YikouJiaModel yikoujiaModel = (YikouJiaModel) JsonUtil.jsonToBean(object.get("car").toString(),new TypeToken<YikouJiaModel>(){}.getType());
						final User user = (User) JsonUtil.jsonToBean(object.get("user").toString(), new TypeToken<User>(){}.getType());
						final GoucheModel gouCheModel1 = (GoucheModel) JsonUtil.jsonToBean(object.get("contract").toString() , new TypeToken<GoucheModel>(){}.getType());
						final GoucheModel gouCheModel = (GoucheModel) JsonUtil.jsonToBean(gouCheModel1.getMemo() , GoucheModel.class);
						if(yikoujiaModel!=null){
							((Activity)BaseActivity.context).runOnUiThread(new Runnable(){
								public void run() {
									String state = yikoujiaModel.getState();
									if(state.equals("2")){
										Intent intent = new Intent();
										intent.setClass(context, GoucheHetongActivity.class);
										intent.putExtra("id", gouCheModel1.getId());
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										context.startActivity(intent);
									}else if(state.equals("3")){
										
										float f = (Float.parseFloat(gouCheModel.getReserveMoney())) * 1 * 10000;
										Intent intent = new Intent(context, chongzhizhifuYikoujia.class);
										intent.putExtra("carid", ""+id);
										intent.putExtra("total", money+"");
										intent.putExtra("payprice", ""+f);
										intent.putExtra("typeId",gouCheModel1.getId()+"");
										intent.putExtra("userId",user.getHuanxinid());
										intent.putExtra("username", ""+user.getName());
										if(!TextUtils.isEmpty(user.getPhoto())){
											if(user.getPhoto().startsWith("http")){
												intent.putExtra("photo", ""+user.getPhoto());
											}else{
												intent.putExtra("photo",SystemConstant.imageurl+user.getPhoto());
											}
										}
										intent.putExtra("idNumber", "1");
										intent.putExtra("brand", yikoujiaModel.getTitle());
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										context.startActivity(intent);
									}
								}
							});
						}
					}
				}
			}
			
			
			public void executeFailure(String result) {
			}
		},false);
		
	}

	public static class CarViewHolder {
		public TextView title;
		public TextView c;
		public TextView yikoujia;
		public TextView maimai;
		public TextView time;
		public RelativeLayout lianxikehu;
		public RelativeLayout chakanhetong;
	}
	
	/**
	 * Prepares a number for the dialer and opens ACTION_DIAL, which only fills in the number and
	 * does not place the call. For example, 400-123-4567 becomes 4001234567.
	 */
	private void callPhone(String phoneNum) {
		if(phoneNum.startsWith("400")){
			phoneNum = phoneNum.replace("-", "");
		}
		// Each 转 becomes #, the dial-pad key placed before an extension.
		if(phoneNum.indexOf("转")>=0){
			phoneNum = phoneNum.replace("转", "#");
		}
		 // Any exception from starting the dialer, for example when no app handles tel URIs, is
		 // caught and ignored.
		 try {
			 Intent intent = new Intent();
			 intent.setAction(Intent.ACTION_DIAL);
			 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 Uri data = Uri.fromParts("tel", phoneNum, null);
			 intent.setData(data);
			 context.startActivity(intent);
		 } catch (Exception e) {
		 }
	}
	/**
	 * Formats epoch milliseconds as yyyy-MM-dd HH:mm in the device's default time zone. For
	 * example, 0 in UTC gives 1970-01-01 00:00.
	 */
	public String getstrTime(long time){
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String strtime = format.format(date);
		return strtime;
	}
}
