/*
 * Queries the violation records for one vehicle and lists them. The request map and the two
 * display strings arrive in the intent from WeizhangActivity; a GET request through
 * CustomerHttpClient returns JSON whose "listMap" array is parsed into CarWeiZhangJiLuList. The
 * parse runs in a callback, so UI changes go through handler: a message with what == 1 attaches a
 * new MyAdapter, while an empty list shows the server's "reason" in miaosu. The callbacks depend
 * on init having already created handler.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.CarWeiZhangJiLu;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.LoadingDialog;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeizhangResultActivity extends BaseActivity implements View.OnClickListener {

	ListView weizhanglistview;
	TextView chepaixianshi;
	TextView dizhi;
	TextView back;
	TextView miaosu;
	
	String diqu;
	String chepaihao;
	HashMap params;
	/**
	 * Written by the request callback and read directly by MyAdapter.
	 */
	List<CarWeiZhangJiLu> CarWeiZhangJiLuList;//用于保存违章记录数据列表
	/**
	 * Null until init runs.
	 */
	Handler handler = null;
	@SuppressWarnings("rawtypes")
	@Override
	protected void onResume() {
		super.onResume();
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weizhang_result);
		findallViews();
		getIntentvalue();
		getWeizhangDate();
		setlisteners();
		init();
	}

	private void init() {
		// Each what == 1 message attaches a fresh adapter over the current list.
		handler  = new Handler(){
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if(msg.what == 1){
					MyAdapter adapter = new MyAdapter(WeizhangResultActivity.this);
					weizhanglistview.setAdapter(adapter);
				}
			}
		};
	}
	private void setlisteners() {
		back.setOnClickListener(this);
	}

	private void findallViews() {
		chepaixianshi = (TextView) findViewById(R.id.chepaixianshi);
		dizhi = (TextView) findViewById(R.id.dizhi);
		back = (TextView) findViewById(R.id.back);
		weizhanglistview = (ListView) findViewById(R.id.weizhanglistview);
		miaosu = (TextView) findViewById(R.id.miaosu);
	}

	@SuppressWarnings("unchecked")
	private void getIntentvalue() {
		Intent intent  = getIntent();
		ArrayList arrlistweizhang = intent.getStringArrayListExtra("params");
		params = (HashMap) arrlistweizhang.get(0);
		diqu = intent.getStringExtra("diqu");
		chepaihao = intent.getStringExtra("chepaihao");
		chepaixianshi.setText(chepaihao.trim());
		dizhi.setText(diqu.trim());
	}

	private void getWeizhangDate() {
		// The dialog is shown before the network check and hidden on the offline path, on success
		// and on failure.
		final LoadingDialog loadingdialog = new LoadingDialog(this);
		loadingdialog.show();
		if (!isNetworkAvailable()) {
			loadingdialog.hide();
			setNetwork();
		}else{
			CustomerHttpClient.execute(WeizhangResultActivity.this, "http://203.0.113.10/mobile/getwzres.json",
					params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void executeSuccess() {
							loadingdialog.hide();
						}

						@Override
						public void executeFailure(final String message) {
							// Posted to the handler so the dialog and toast are touched on the UI
							// thread.
							handler.post(new Runnable() {
								@Override
								public void run() {
									loadingdialog.hide();
									Toast.makeText(WeizhangResultActivity.this, message, Toast.LENGTH_SHORT).show();
								}
							});
						}

						@Override
						public void execute(String result) {
							final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
							// A null parse result shows a toast and nothing else.
							if(jsonobject==null){
								Toast.makeText(context, "数据查询失败请联系客服", Toast.LENGTH_SHORT).show();
							}else{
								// Without "listMap" in the response nothing happens after parsing.
								if(jsonobject.has("listMap")){//查询违章记录列表
									CarWeiZhangJiLuList = (List<CarWeiZhangJiLu>) JsonUtil.jsonToList(jsonobject.get("listMap").toString(),
											new TypeToken<List<CarWeiZhangJiLu>>(){}.getType());
									if(CarWeiZhangJiLuList!=null&&CarWeiZhangJiLuList.size()>0){
										Message msg = new Message();
										msg.what = 1;
										handler.sendMessage(msg);
									}else{//不符合理由
										handler.post(new Runnable() {
											@Override
											public void run() {
												// JsonElement.toString keeps JSON quotes, so a value
												// "no record" is shown as no record once the quotes
												// are removed.
												String reason = jsonobject.get("reason").toString().replace("\"", "");
												miaosu.setVisibility(View.VISIBLE);
												miaosu.setText(reason);
											}
										});
									}
								}
							}	
						}
		}, true);}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {// 点击返回
			finish();
		}
	}
	
	/**
	 * Reads the activity's record list directly instead of keeping its own copy.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;


		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Returns 0 for both a null and an empty list.
			if( CarWeiZhangJiLuList!=null&& CarWeiZhangJiLuList.size()!=0){
				return CarWeiZhangJiLuList.size();
			}else{
				return 0;
			}
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			 if (convertView == null) {
	                holder = new ViewHolder();
	                convertView = mInflater.inflate(R.layout.weizhangreuslt_item,
	                        null);
	                holder.chuli = (TextView) convertView.findViewById( R.id.chuli);
	                holder.fa = (TextView) convertView.findViewById( R.id.fa);
	                holder.favalue = (TextView) convertView.findViewById( R.id.favalue);
	                holder.kou = (TextView) convertView.findViewById( R.id.kou);
	                holder.kouvalue = (TextView) convertView.findViewById( R.id.kouvalue);
	                holder.reason = (TextView) convertView.findViewById( R.id.reason);
	                holder.time = (TextView) convertView.findViewById( R.id.time);
	                holder.location = (TextView) convertView.findViewById( R.id.location);
	                convertView.setTag(holder);
	            } else
	                holder = (ViewHolder) convertView.getTag();
			  if(CarWeiZhangJiLuList.get(position).getStatus().trim().equals("0")){//未处理
				  holder.chuli.setText("未处理");
				  holder.chuli.setBackgroundResource(R.drawable.weichulli);
				  holder.fa.setBackgroundResource(R.drawable.weichulifa);
				  holder.kou.setBackgroundResource(R.drawable.weichulifa);
			  }else{//已处理
				  holder.chuli.setText("已处理");
				  holder.chuli.setBackgroundResource(R.drawable.yichuli);
				  holder.fa.setBackgroundResource(R.drawable.yichulifa);
				  holder.kou.setBackgroundResource(R.drawable.yichulifa);
			  }
			  holder.favalue.setText(CarWeiZhangJiLuList.get(position).getCount().trim());
			  holder.kouvalue.setText(CarWeiZhangJiLuList.get(position).getDegree().trim());
			  holder.reason.setText(CarWeiZhangJiLuList.get(position).getReason().trim());
			  holder.time.setText(CarWeiZhangJiLuList.get(position).getTime());
			  holder.location.setText(CarWeiZhangJiLuList.get(position).getLocation());
			return convertView;
		}

	}

	/**
	 * Cached row views, stored as the row's tag so a recycled row skips the findViewById lookups.
	 */
	public final class ViewHolder {
		public TextView chuli; //处理状态
		public TextView fa; //罚款
		public TextView favalue;  //罚款值
		public TextView kou; //扣分
		public TextView kouvalue;//扣分值
		public TextView reason;//违章理由
		public TextView time;//违章时间
		public TextView location;//违章地点
	}
	
}
