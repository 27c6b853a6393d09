/*
 * Feeds a RecyclerView list of promotion records and binds each row by the record's type code,
 * which decides the row's labels, which buttons show and where a click leads. Records live in
 * mModels, filled by addCar and emptied by clearAll, and getItemCount and onBindViewHolder read
 * them by position. Clicks open other activities, set static filter fields read by other screens,
 * or send a withdraw or delete request through CustomerHttpClient. On a "success" reply the
 * registered DingyueListener gets bianji(0); any other reply has its message shown in a toast.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.listener.DingyueListener;
import com.bradadex.model.CarShareModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.CarMainActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.JavaJsBridgeActivity;
import com.bradadex.ui.MainTabActivity;
import com.bradadex.ui.NewMytuiguangCarActivity;
import com.bradadex.ui.NewMytuiguangShopActivity;
import com.bradadex.ui.NewPagesTwoActivity;
import com.bradadex.ui.TuiGuangJiluActivity;
import com.bradadex.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class NewmytuiguangAdapter extends RecyclerView.Adapter<NewmytuiguangAdapter.ViewHolderBulter> {
	/**
	 * Action of the broadcast sent when a type "4" row is clicked; the intent carries no extras,
	 * so receivers must read the area code from CarMainActivity.filter_area_code.
	 */
	private static final String ACTION_TOOL="com.bradadex.tool";
	/**
	 * Backing list indexed by adapter position; it is public, so callers may add to it directly.
	 */
	public Vector<CarShareModel> mModels = new Vector<CarShareModel>();
	Context context;

	public NewmytuiguangAdapter(Context context) {
		this.context = context;
	}



	/**
	 * Only one listener is kept; a later call replaces the earlier one, and without a listener a
	 * successful request changes nothing on screen.
	 */
	public void register(DingyueListener dingyueListener) {
		this.dingyueListener = dingyueListener;
	}

	private DingyueListener dingyueListener;

	/**
	 * Appends without a duplicate check and without notifying the adapter, so callers must refresh
	 * the list themselves.
	 */
	public void addCar(CarShareModel model) {
		this.mModels.add(model);
	}
	/**
	 * Inserts at the top only when no record with the same id is already present, so a repeated id
	 * is silently dropped.
	 */
	public void addCar(CarShareModel model, int position) {
		if (isExisted(model)) {

		} else {
			this.mModels.add(0, model);
		}
	}


	// 如果新添加的数据已经存在则返回true
	public boolean isExisted(CarShareModel model) {
		// Linear scan comparing ids with equals; for ids "7","9" and a new model with id "9", the
		// loop stops at the second entry and returns true.
		boolean flag = false;
		for (CarShareModel car : mModels) {
			if (car.getId().equals(model.getId())) {
				flag = true;
				break;
			} else {
				continue;
			}
		}
		return flag;
	}

	/**
	 * Empties the list and redraws at once, so no row is bound to a stale position.
	 */
	public void clearAll() {
		mModels.clear();
		mModels = new Vector<CarShareModel>();
		notifyDataSetChanged();
	}


	public int getItemCount() {
		int cnt = mModels.size();

		return cnt;
	}
	/**
	 * Rows are recycled, so each branch resets visibility, text and click listeners it uses; any
	 * exception thrown while binding is caught and ignored.
	 */
	@Override
	public void onBindViewHolder(final ViewHolderBulter viewHolder, final int position) {
		// 获得数据模型
		final CarShareModel model = mModels.get(position);
		try {
			if (model != null) {
				final String temp;
				//个人推广
				if(!TextUtils.isEmpty(model.getType())&&model.getType().equals("2")){
					// Type "2": the button is labelled delete and removes the record on the server
					// through delete.
					viewHolder.tuijiantime.setVisibility(View.VISIBLE);
					viewHolder.deletelayout.setVisibility(View.VISIBLE);
					viewHolder.watchall_layout.setVisibility(View.GONE);
					viewHolder.miaosu.setText("删除");
					viewHolder.deletelayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							delete(model.getId());
						}
					});
					temp = "个人推广";
					viewHolder.brandtitle.setText(temp );
					viewHolder.tuijiandiqu.setText("推广地区: "+model.getCodeName()+"  到期时间:"+model.getEnd_time());
					viewHolder.tuijiantime.setText("当前排名: " + model.getRanking());

					// Stores the city name and numeric area code in MainTabActivity's static
					// fields before opening the page; if the code does not parse, citycode keeps
					// its previous value.
					viewHolder.zuiwaichenglayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							try{
								MainTabActivity.mcityName = ""+model.getCodeName();
								if(model.getArea_code()!= null && !TextUtils.isEmpty(model.getArea_code())){
									MainTabActivity.citycode = Integer.parseInt(model.getArea_code());//数据筛选条件
								}
							}catch(Exception e){
							}

							Intent intent = new Intent(context,NewPagesTwoActivity.class);
							intent.putExtra("selectposition", 1);
							context.startActivity(intent);

						}
					});
					//促销新闻
				}else if("3".equals(model.getType())){
					// Type "3": state "0" pending, "1" published, "2" rejected, "3" withdrawn; an
					// empty or unknown state is also labelled pending.
					viewHolder.tuijiantime.setVisibility(View.VISIBLE);
					viewHolder.watchall_layout.setVisibility(View.GONE);
					viewHolder.brandtitle.setText("促销新闻");
					viewHolder.tuijiandiqu.setText("标题: "+model.getTitle());
					final String state = model.getState();
					if(!TextUtils.isEmpty(state)&&state.equals("0")){
						viewHolder.tuijiantime.setText("审核中");
					}else if(!TextUtils.isEmpty(state)&&state.equals("1")){
						viewHolder.tuijiantime.setText("已推送");
					}else if(!TextUtils.isEmpty(state)&&state.equals("2")){
						viewHolder.tuijiantime.setText("审核失败");
					}else if(!TextUtils.isEmpty(state)&&state.equals("3")){
						viewHolder.tuijiantime.setText("已下架");
					}else{
						viewHolder.tuijiantime.setText("审核中");
					}

					// The withdraw button shows only for published items, though its listener is
					// set in every state.
					if(!TextUtils.isEmpty(state)&&state.equals("1")){
						viewHolder.deletelayout.setVisibility(View.VISIBLE);
						viewHolder.miaosu.setText("下架");
					}else{
						viewHolder.deletelayout.setVisibility(View.GONE);
					}
					viewHolder.deletelayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							xiajia(""+model.getId());
						}
					});

					viewHolder.zuiwaichenglayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// States "1" and "3" open the article's URL in JavaJsBridgeActivity;
							// "0" and "2" only show a toast, and an empty or unknown state does
							// nothing.
							if(!TextUtils.isEmpty(state)&&state.equals("0")){
								Toast.makeText(context, "审核中", Toast.LENGTH_SHORT).show();
							}else if(!TextUtils.isEmpty(state)&&state.equals("1")){
								final String url = model.getUrl();
								Intent yewu = new Intent(context, JavaJsBridgeActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("title",  "促销新闻");
								// String concatenation turns a null URL into the text "null"
								// rather than passing null.
								bundle.putString("url", ""+url);
								yewu.putExtras(bundle);
								context.startActivity(yewu);
							}else if(!TextUtils.isEmpty(state)&&state.equals("2")){
								Toast.makeText(context, "审核失败", Toast.LENGTH_SHORT).show();
							}else if(!TextUtils.isEmpty(state)&&state.equals("3")){
								final String url = model.getUrl();
								Intent yewu = new Intent(context, JavaJsBridgeActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("title",  "促销新闻");
								bundle.putString("url", ""+url);
								yewu.putExtras(bundle);
								context.startActivity(yewu);
							}

						}
					});


				} else if("4".equals(model.getType())) {
					// Type "4": the view button and the whole row do the same thing.
					viewHolder.deletelayout.setVisibility(View.VISIBLE);
					viewHolder.miaosu.setText("查看");
					viewHolder.brandtitle.setText("车行广告");

					viewHolder.tuijiantime.setVisibility(View.VISIBLE);
					viewHolder.tuijiandiqu.setText("投放地区: "+model.getAreaname());
					viewHolder.tuijiantime.setText("有效时间: "+model.getStart_time() + "到" + model.getEnd_time());
					viewHolder.zuiwaichenglayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Puts the area code in a static field, then broadcasts ACTION_TOOL so
							// the receiving screen applies it.
							CarMainActivity.filter_area_code =model.getArea_code();

							final Intent intent = new Intent(ACTION_TOOL);

							context.sendBroadcast(intent);
							BradaDexApplication.remove();
						}
					});

					viewHolder.deletelayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Forwards to the row's own listener so both paths stay identical.
							viewHolder.zuiwaichenglayout.performClick();
						}
					});

					viewHolder.watchall_layout.setVisibility(View.GONE);
				} else if("5".equals(model.getType())){
					viewHolder.deletelayout.setVisibility(View.GONE);
					// Type "5": the row itself is not clickable; only the view-all area responds,
					// and the time line is hidden but keeps its space.
					viewHolder.zuiwaichenglayout.setOnClickListener(null);

					//短信推广记录
					viewHolder.watchall_layout.setVisibility(View.VISIBLE);
					viewHolder.watchall_layout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,TuiGuangJiluActivity.class);
							// The record id is passed so the target screen can load that
							// campaign's records.
							intent.putExtra("id", model.getId());
							context.startActivity(intent);
						}
					});
					viewHolder.brandtitle.setText("短信推广");
					viewHolder.tuijiandiqu.setText("推广车辆: "+model.getTitle());
					viewHolder.tuijiantime.setVisibility(View.INVISIBLE);
				}else{
					// Types "0" and "1" and any other code: the title is prefixed by kind, with an
					// empty title for unknown types.
					viewHolder.deletelayout.setVisibility(View.GONE);
					viewHolder.watchall_layout.setVisibility(View.GONE);
					if ("0".equals(model.getType())) {
						temp = "[车源推广]";
					viewHolder.brandtitle.setText(temp +"   "+model.getTitle());
					} else if ("1".equals(model.getType())) {
						temp = "[店铺推广]";
						viewHolder.brandtitle.setText(temp + "   "+model.getCompany());
					}else{
						temp = "";
						viewHolder.brandtitle.setText(temp);
					}
					viewHolder.tuijiandiqu.setText("推广地区: "+model.getCodeName());
					viewHolder.tuijiantime.setText("推广时间: "+model.getStart_time() + "到" + model.getEnd_time());
					viewHolder.tuijiantime.setVisibility(View.VISIBLE);
					viewHolder.zuiwaichenglayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Only type "0" opens the car screen; every other type, unknown ones
							// included, opens the shop screen, passing the whole model as an
							// extra.
							if("0".equals(model.getType())){
								Intent i = new Intent();
							 	i.setClass(context, NewMytuiguangCarActivity.class);
							 	i.putExtra("model", model);
							 	context.startActivity(i);
							}else{
								Intent i = new Intent();
							 	i.setClass(context, NewMytuiguangShopActivity.class);
							 	i.putExtra("model", model);
							 	context.startActivity(i);
							}
						}
					});
				}


			}
		} catch (Exception e) {
		}
	}


	/**
	 * Formats a millisecond epoch string in the default time zone; "0" gives "1970-01-01 00:00:00"
	 * when that zone is UTC, and any non-numeric or null input returns "".
	 */
	public String getstrTime(String cc_time) {
		String re_time = "";
		try {
			SimpleDateFormat sdf;
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			long lcc_time = Long.parseLong(cc_time);
			re_time = sdf.format(new Date(lcc_time));
		} catch (Exception e) {
		}
		return re_time;
	}
	private void xiajia(String id){
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		// Withdraws a published news item; the phone number goes under "appmobile" here.
		params.put("id", id);
		CustomerHttpClient.execute(context, "http://www.carshop.example/mobile/offshelfmarketingarticle.json", params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final  String response) {
						final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("message")) {
							// Concatenating the JsonElement gives its JSON text, quotes included,
							// so a message of success becomes "\"success\"" and is compared in
							// that form.
							final String pageinfo = ""
									+ jsonobject.get("message");
							if (pageinfo.equals("\"success\"")) {//成功

								if(dingyueListener!=null){
									dingyueListener.bianji(0);
								}
							}else{
								// The toast is posted through BaseActivity.activity so it runs on
								// the main thread whichever thread delivers the response; a
								// failure toast shows the message with its quotes.
								BaseActivity.activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context,""+pageinfo,Toast.LENGTH_SHORT).show();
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
				});
	}
	/**
	 * Deletes a personal promotion; unlike xiajia, the phone number is sent under "mobile", and
	 * the reply is handled the same way.
	 */
	private void delete(String id){
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);
		CustomerHttpClient.execute(context, "http://www.carshop.example/mobile/delpersonalpromotion.json", params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final  String response) {
						final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("message")) {
							final String pageinfo = ""
									+ jsonobject.get("message");
							if (pageinfo.equals("\"success\"")) {//成功

								if(dingyueListener!=null){
									dingyueListener.bianji(0);
								}
							}else{
								BaseActivity.activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context,""+pageinfo,Toast.LENGTH_SHORT).show();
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
				});
	}

	@Override
	public ViewHolderBulter onCreateViewHolder(ViewGroup viewGroup, int i) {
		// attachToRoot is false because RecyclerView attaches the row itself, while the parent
		// still supplies layout params.
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newtuiguangitem, viewGroup, false);
		ViewHolderBulter tvh = new ViewHolderBulter(v);
		return tvh;
	}
	/**
	 * Looks up each child view once per inflated row so that binding does not search the view tree
	 * again.
	 */
	public class ViewHolderBulter extends RecyclerView.ViewHolder {
		public TextView brandtitle, tuijiandiqu,tuijiantime;
	private RelativeLayout zuiwaichenglayout,deletelayout,watchall_layout;
		private TextView miaosu;
		public ViewHolderBulter(final View view) {
			super(view);
			zuiwaichenglayout=(RelativeLayout) view.findViewById(R.id.zuiwaichenglayout);
			deletelayout=(RelativeLayout) view.findViewById(R.id.deletelayout);
			brandtitle=(TextView) view.findViewById(R.id.brandtitle);
			tuijiandiqu=(TextView) view.findViewById(R.id.tuijiandiqu);
			tuijiantime=(TextView) view.findViewById(R.id.tuijiantime);
			miaosu=(TextView) view.findViewById(R.id.miaosu);
			watchall_layout = (RelativeLayout) view.findViewById(R.id.watchall_layout);
		}

	}

}
