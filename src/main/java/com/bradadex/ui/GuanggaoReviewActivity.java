/*
 * Runs a full-screen splash ad. It fetches the ad data and shows either the remote image or the
 * bundled splash drawable when there is no usable http URL. Once the image is set, a skip
 * countdown starts. Two clocks can close the screen: a java.util.Timer that finishes it after
 * about seven seconds whatever happens, and a Handler countdown that finishes it about three
 * seconds after the image appears. Tapping the ad opens a detail screen, and tapping the skip area
 * closes the splash.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.Paging;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GuanggaoReviewActivity extends BaseActivity implements Runnable, View.OnClickListener{
	/**
	 * Created on the main thread with the activity, so every runnable posted to it touches views
	 * on the UI thread.
	 */
	private Handler handler=new Handler();
	private int lastTime=0;
	private int totaltime=3;
	private SimpleDraweeView guanggao;
	private RelativeLayout tiaozhuanlayout;
	private Button timebutton;
	Timer timer=new Timer();
	TimerTask task=null;
	/**
	 * Ticks start after 1s and count 6, 5, …, 0, -1; the seventh tick, at about 7s, drops below
	 * zero and ends the screen even if the ad never loaded.
	 */
	private int reduceTime=6;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.loadingreview);
		guanggao=(SimpleDraweeView) this.findViewById(R.id.guanggao);
		guanggao.setOnClickListener(this);
		timebutton=(Button) this.findViewById(R.id.timebutton);
		tiaozhuanlayout=(RelativeLayout) this.findViewById(R.id.tiaozhuanlayout);
		tiaozhuanlayout.setOnClickListener(this);
		getguanggao();
		//开启计时
		task = new java.util.TimerTask() {
	        @Override
	        public void run() {
	        	reduceTime--;
	        	if(reduceTime<0){
	        		try {
	        			timer.cancel();
	        			handler.removeCallbacks(this);
	        			finish();
	        		}catch (Exception e){
	        			
	        		}
	        	}
	        }
	    };
	    timer.schedule(task, 1000, 1000);  // 1000(1s)后执行task，周期1s
	}
	private String imgurl="";
	private String linkurl="";
	private void getguanggao(){
		Map<String, String> params = new HashMap<String, String>();
		CustomerHttpClient.execute(GuanggaoReviewActivity.this, "http://www.usedcar.example/mobile/getappads.json", params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {}
					@Override
					public void execute(String result) {
						// An empty reply ends the splash at once without showing anything.
						if(TextUtils.isEmpty(result)){
							runOnUiThread(new Runnable() {
								public void run() {
									try {
			        					timer.cancel();
			        					handler.removeCallbacks(this);
			        					finish();
			        				}catch (Exception e){
			        					
			        				}
								}
							});
							return;
						}
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
								try {
									if (null != jsonobject) {
										if (jsonobject.has("message")) {
											if (jsonobject.get("message").toString().equals("\"success\"")) {
												if(jsonobject.has("adsJson")){
													// adsJson arrives as a quoted, escaped JSON string;
													// stripping the first and last characters and every
													// backslash yields plain JSON that can be mapped
													// onto Paging.
													String adsJsonText=jsonobject.get("adsJson")+"";
													if(!adsJsonText.equals("")){
														adsJsonText=adsJsonText.substring(1,adsJsonText.length()-1);
													}
													Paging page = (Paging) JsonUtil.jsonToBean(adsJsonText.replaceAll("\\\\", ""),
															Paging.class);
													if (null!=page){
														// The url field supplies the image and the name
														// field supplies the tap target.
														imgurl=page.getUrl();
														linkurl = page.getName();
													}
												}
											}
										}
									}
								}catch (Exception e){

								}
						
								// Runs even when parsing failed or threw, so the fallback image
								// path still executes with an empty imgurl.
								tiaozhuan(linkurl);
							}

							@Override
							public void executeFailure(String message) {

							}
						}, false);
					
	}
	private void tiaozhuan(final String temp){
		// An empty or non-http URL shows the local splash drawable and starts the countdown
		// immediately.
		if(TextUtils.isEmpty(imgurl)||(!imgurl.startsWith("http"))){
			handler.post(new Runnable() {
				public void run() {
					Uri uri = Uri.parse("res://com.hx.ui/"+R.drawable.splash);    //设置图片
					guanggao.setImageURI(uri);
					tiaozhuanlayout.setVisibility(View.VISIBLE);
					showLeaveTime(totaltime);
				}
			});
		
		}else{
			handler.post(new Runnable() {
				public void run() {
					try {
						// The skip button appears and the countdown starts only once the remote
						// image is set or has failed to load.
						ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
				            @Override
				            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
				            	tiaozhuanlayout.setVisibility(View.VISIBLE);
								showLeaveTime(totaltime);
				            }

				            @Override
				            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
				            }

				            @Override
				            public void onFailure(String id, Throwable throwable) {
				            	tiaozhuanlayout.setVisibility(View.VISIBLE);
								showLeaveTime(totaltime);
				            }
				        };
				        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
				                .setControllerListener(controllerListener)
				                .setUri(Uri.parse(imgurl));
				        guanggao.setController(controller.build());
					}catch (Exception e){
						
					}
				}
			});
		}
	}

	/**
	 * Updates the label and schedules run() one second later; run() calls back with one less,
	 * giving 3s, 2s, 1s and then finish.
	 */
	private void showLeaveTime(int time){
		lastTime=time;
		timebutton.setText("跳过"+lastTime+"s");
		handler.postDelayed(this, 1000);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.guanggao:
			// An empty link defaults to "1", which opens VipTroduceActivity. Links starting with
			// http or www open in WebViewActivity, and any other value makes the tap do nothing.
			if(TextUtils.isEmpty(linkurl)){
				linkurl="1";
			}
			if(!TextUtils.isEmpty(linkurl)&&linkurl.equals("1")){
				try {
					timer.cancel();
					handler.removeCallbacks(this);
					Intent i=new Intent(GuanggaoReviewActivity.this, VipTroduceActivity.class);
					i.putExtra("type", linkurl);
					startActivity(i);
					finish();
				} catch (Exception e) {
				}
			}else if(!TextUtils.isEmpty(linkurl)&&(!linkurl.equals("1"))&&(linkurl.startsWith("http")||linkurl.startsWith("www"))){
				try {
					timer.cancel();
					handler.removeCallbacks(this);
					Intent yewu = new Intent(GuanggaoReviewActivity.this, WebViewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("title", "示例车行");
					bundle.putString("url", linkurl);
					yewu.putExtras(bundle);
					startActivity(yewu);
					finish();
				} catch (Exception e) {
				}
			}
			
			break;
		case R.id.tiaozhuanlayout:
			try {
				timer.cancel();
				handler.removeCallbacks(this);
				finish();
			} catch (Exception e) {
			}
			break;
		}
	}
	@Override
	protected void onDestroy() {
		// Stopping the timer and clearing every queued handler runnable keeps any tick or
		// countdown step from running against the destroyed activity.
		timer.cancel();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	@Override
	public void run() {
		if(lastTime>1){
			showLeaveTime(lastTime-1);
		}else {
			try {
				timer.cancel();
				handler.removeCallbacks(this);
				finish();
			} catch (Exception e) {
			}
		}
		
	}
}
