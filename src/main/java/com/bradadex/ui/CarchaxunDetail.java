/*
 * Shows a detail record fetched by the id held in SystemConstant.carxiaofei, as several text
 * fields, a main picture and a grid of result images. setvalues sends the request, and on a
 * success reply the notify object is parsed into user and its comma-separated image list is split
 * into reg. initdata is then posted through handler to fill the text views and picture. A reply
 * without success, or with success not true, shows a toast and closes the screen. The grid
 * adapter, which reads reg, is attached in executeSuccess, and tapping a grid image opens
 * ViewPagerActivityFor4SDian with the whole reg array.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.SyncImageLoader;
import com.bradadex.model.CardetailS;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;
import java.util.Map;


public class CarchaxunDetail extends BaseActivity implements View.OnClickListener{
	private LayoutInflater inflater;
	private LinearLayout houtui_layout;
	private Context context;
	/**
	 * Parsed reply record; set only on a success reply and read by initdata, which assumes it is
	 * non-null.
	 */
	CardetailS user = null;
	private TextView pinpaichax, shigucishu, rudian, shuzhigongli, jilushujuzhi;
	private DisplayImageOptions options;
	private ImageView zhengjian;
	private GridView gridview;
	/**
	 * Image URLs split from result_images on commas, e.g. "a.jpg,b.jpg" gives two grid cells;
	 * stays null when there are none, which getCount treats as zero.
	 */
	String[] reg = null;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.chaxundetail);
		this.context=this;
		inflater = LayoutInflater.from(context);
		findviews();
		setvalues();
	}

	private void findviews() {
		houtui_layout=(LinearLayout)findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);
		gridview = (GridView) findViewById(R.id.gridview1);
		pinpaichax = (TextView) findViewById(R.id.pinpaichax);
		shigucishu = (TextView) findViewById(R.id.shigucishu);
		rudian = (TextView) findViewById(R.id.rudian);
		shuzhigongli = (TextView) findViewById(R.id.shuzhigongli);
		jilushujuzhi = (TextView) findViewById(R.id.jilushujuzhi);
		zhengjian = (ImageView) findViewById(R.id.zhengjian);
		// Both the placeholder shown while loading and the image for an empty URL are
		// R.drawable.car; loaded images are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.car).showImageForEmptyUri(R.drawable.car).cacheInMemory().cacheOnDisc().build();
	}

	private void setvalues() {
		Map<String, String> nameValuePairs = new HashMap<String, String>();
		// The id comes from the shared SystemConstant.carxiaofei object, which must be set before
		// this screen starts or this line throws a NullPointerException.
		nameValuePairs.put("id", SystemConstant.carxiaofei .getId());
		CustomerHttpClient. execute(this, "http://203.0.113.10/mobile/get4sdetail.json", nameValuePairs,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					JsonObject jsonobject = null;
					@Override
					public void execute(String result) {
						// A null result, or one that does not parse to a JSON object, is ignored
						// and leaves the views empty.
						if (result != null) {
							jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
							if (jsonobject != null) {
								if(jsonobject.has("success")){
									// toString renders the JSON element, so only an unquoted
									// boolean true matches; a quoted "true" renders with its
									// quotes and takes the failure branch.
									if (jsonobject.get("success").toString()
											.equals("true")) {
										String succ = jsonobject.get("notify").toString().trim();
										user=(CardetailS) JsonUtil.jsonToBean(succ, CardetailS.class);
										if(user!=null){
											// reg is set here, before initdata is posted, so the
											// grid can read it once attached.
											reg=user.getResult_images()==null?null:user.getResult_images().split(",");
											// View updates go through handler rather than running
											// inside this callback.
											handler.post(new Runnable() {
												@Override
												public void run() {
													initdata();
												}
											});
										}
									}else{
										handler.post(new Runnable() {
											@Override
											public void run() {
												// Shows the server's msg when it is a primitive
												// value, otherwise the fixed failure text, then
												// closes the screen.
												Toast.makeText(context,
														jsonobject.has("msg")&&jsonobject.get("msg").isJsonPrimitive()?jsonobject.get("msg").getAsString():"查询失败",
														Toast.LENGTH_SHORT).show();
												finish();
											}
										});
									}
								}else{
									handler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(context,
													"查询失败",
													Toast.LENGTH_SHORT).show();
											finish();
										}
									});
								}
							}
						}
					}
					@Override
					public void executeFailure(String result) {
						
					}
					@Override
					public void executeSuccess() {
						// Attaching the adapter here lets getCount read reg; the transparent
						// selector hides the grid's press highlight.
						gridview.setAdapter(baseAdapter);
						gridview.setSelector( new ColorDrawable(Color.TRANSPARENT));
					}
		});
				}
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		default:
			break;
		}
		
	}
	/**
	 * Each text field shows its value, or "----" when it is null or empty; only mileage gets a
	 * unit suffix and only the description is trimmed.
	 */
	private void initdata() {
		if(user.getCar_brand()!=null&&!user.getCar_brand().equals("")){
			pinpaichax.setText(user.getCar_brand());
		}else{
			pinpaichax.setText("----");
		}
		if(user.getNumber_of_accidents()!=null&&!user.getNumber_of_accidents().equals("")){
			shigucishu.setText(user.getNumber_of_accidents());
		}else{
			shigucishu.setText("----");
		}
		if(user.getLast_time_to_shop()!=null&&!user.getLast_time_to_shop().equals("")){
			shuzhigongli.setText(user.getLast_time_to_shop());
		}else{
			shuzhigongli.setText("----");
		}
		if(user.getTotal_mileage()!=null&&!user.getTotal_mileage().equals("")){
			rudian.setText(user.getTotal_mileage()+"公里");
		}else{
			rudian.setText("----");
		}
		if(user.getResult_description()!=null&&!user.getResult_description().equals("")){
			jilushujuzhi.setText(user.getResult_description().trim());
		}else{
			jilushujuzhi.setText("----");
		}
		// The main picture uses the same options, so a missing URL shows the car drawable.
		imageLoader.displayImage(user.getPic(), zhengjian, options);
	}
	
	BaseAdapter baseAdapter = new BaseAdapter() {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A cell is inflated with its ViewHolder stored as tag only when no view is passed in;
			// a recycled view reuses its stored holder.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.gridveiw, null);
				viewHolder = new ViewHolder();
				viewHolder.img = (ImageView) convertView
						.findViewById(R.id.imageview);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			imageLoader.displayImage(reg[position], viewHolder.img, options);
			// The listener is set on every bind, and each opens the pager with the full reg array
			// rather than just this position's URL.
			viewHolder.img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent =new Intent(CarchaxunDetail.this,ViewPagerActivityFor4SDian.class);
					intent.putExtra("reg", reg);
					startActivity(intent);
				}
			});
			return convertView;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the image URL.
			return position;
		}
		@Override
		public int getCount() {
			return reg == null ? 0 : reg.length;
		}
	};
	private class ViewHolder {
		ImageView img;
	}
	
	SyncImageLoader.OnImageLoadListener imageLoadListener = new SyncImageLoader.OnImageLoadListener() {
		@Override
		public void onImageLoad(Integer t, Integer position, Drawable drawable) {
			ImageView imageView = (ImageView) gridview.findViewWithTag(t);
			if (imageView != null) {
				imageView.setImageDrawable(drawable);
			}

		}

		@Override
		public void onError(Integer t, Integer t1) {
			ImageView imageView = (ImageView) gridview.findViewWithTag(t);
			if (imageView != null) {
				imageView.setImageResource(R.drawable.car);
			}
		}
	};
}
