/*
 * Shows one user's album feed, chosen by the "mobile" intent extra, in a pull-to-refresh
 * XListView. qingqiu requests a page from the XIANGCE endpoint. Its execute callback parses the
 * "news" array into matchuserList and sets hasnews. executeSuccess then, on the UI thread, appends
 * the page through initcheyouquan → reload → loadDate and stops the spinners in hideRefresh.
 * minnewsId is the paging cursor shared by these steps: refresh clears it together with the
 * adapter, and load-more reuses it. Each row is bound by HaoyouQuanAdapter, which can like,
 * delete, open a web page or open a car detail screen.
 */
package com.bradadex.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.model.CheYouModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XListView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Registers itself as the XListView listener, so pull-down gestures arrive in onRefresh and
 * pull-up gestures arrive in onLoadMore.
 */
public class OtherXiangCeActivity extends BaseActivity implements
		XListView.IXListViewListener {

	/**
	 * Whose album is shown; it is read once in onCreate and sent with every page request.
	 */
	private String mobile;
	/**
	 * Holds the latest parsed page. Each response replaces it rather than adding to it, and
	 * loadDate copies it into the adapter.
	 */
	List<CheYouModel> matchuserList; 
	TextView back;  
	ImageView fabuzhuangtai;
	/**
	 * 车友圈
	 */
	HaoyouQuanAdapter adapter;
	/**
	 * Stays hidden from findallviews until the first response that carries news.
	 */
	private XListView car_list;
	/**
	 * Written by the request's execute callback and read in executeSuccess, where it decides
	 * between appending the page and showing the "no more data" toast.
	 */
	boolean hasnews = true;
	/**
	 * Paging cursor. While it is null the request omits it, which gives the first page; after each
	 * append it holds the id of the last item added.
	 */
	String minnewsId;//最后一个id
	/**
	 * Like count shared by all rows. zanyigesubmit sets it just before posting the UI runnable
	 * that displays it.
	 */
	String likenum = "0";
 	/**
 	 * Rebuilt for each bound row from that row's bigpic string and stored on the model.
 	 */
 	ArrayList<String> bigurllist;
	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: init needs car_list from findallviews, and the adapter must exist
		// before a response reaches loadDate. minnewsId is still null here, so the first request
		// fetches the first page.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otherxiangce);
		mobile = getIntent().getStringExtra("mobile");
		findallviews();
		init();
		qingqiu(minnewsId);
		setlisteners();
	}

	private void setlisteners() {
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				finish();
			}
		});
		
		
	}

	private void init() {
		
		// The adapter keeps rows in the order they are appended, so new pages go under the
		// existing ones.
		adapter = new HaoyouQuanAdapter(OtherXiangCeActivity.this, car_list);
		car_list.setAdapter(adapter);
		car_list.setXListViewListener(this);
	}
 

	/**
	 * 初始化车友圈
	 */
	private void initcheyouquan() {
		reload();
	}

	private void reload() {
		loadDate();// 添加到数据
	}

	/**
	 * 把请求到的数据加入适配器，并记下最后一个id
	 */
	public void loadDate() {
		// A null list (nothing parsed yet) adds nothing. For a page with ids a, b, c, all three
		// are appended and minnewsId ends as c, the last item in list order.
		if(matchuserList!=null){
			for (int i = 0; i < matchuserList.size(); i++) {
				adapter.addCheYou(matchuserList.get(i));
				minnewsId = matchuserList.get(matchuserList.size()-1).getId();
			}
		}
	}

	/**
	 * 请求网络
	 */
	private void qingqiu(String minnewsId) {
		// minnewsId is only sent when non-null; mobile and isurl="Y" go with every request.
		Map<String, String> params = new HashMap<String, String>();
		if(minnewsId!=null){
			params.put("minnewsId", minnewsId);
		}
		params.put("mobile", mobile);;
		params.put("isurl", "Y");
		// The callbacks pass results through fields: execute writes hasnews and matchuserList, and
		// executeSuccess reads them on the UI thread.
		CustomerHttpClient.execute(OtherXiangCeActivity.this, HxServiceUrl.XIANGCE, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						Log.e("jsonobject", "jsonobject"+jsonobject);
						// Starting from false means a body that fails to parse (null jsonobject)
						// counts as no news.
						hasnews = false;
						if (jsonobject != null) {
							// Any "news" value present in the response counts as news. Only a
							// missing key, or a body that does not parse, clears hasnews.
							if (jsonobject.has("news") && jsonobject.get("news").toString().length()>0) {
								hasnews = true;
								// The news element is serialised back to JSON text and parsed with
								// a TypeToken, because a plain List class would lose the
								// CheYouModel element type.
								String resList = jsonobject.get("news").toString();
								matchuserList = (List<CheYouModel>) JsonUtil.jsonToList(
										resList,
										new TypeToken<List<CheYouModel>>() {
										}.getType());
								// Posted with runOnUiThread so the list view is only touched on
								// the UI thread.
								runOnUiThread(new Runnable() {
									public void run() {
										car_list.setVisibility(View.VISIBLE);
									}
								});

							} else {
								hasnews = false;
							}
						}
					}

					@Override
					public void executeSuccess() {
						runOnUiThread(new Runnable() {
							public void run() {
								// Both branches end in hideRefresh, so the header and footer
								// spinners stop whether or not a page arrived.
								if (hasnews) {
									if(matchuserList.size()>0){
										String minidstring = matchuserList.get(matchuserList.size()-1).getId();
										int minid = Integer.parseInt(minidstring);
									}
									// Goes through reload to loadDate, which appends matchuserList
									// and moves the cursor forward.
									initcheyouquan();
									hideRefresh();
								} else {
									Toast.makeText(OtherXiangCeActivity.this, "没有更多数据了",
											Toast.LENGTH_LONG).show();
									hideRefresh();

								}
							}
						});
					}

					@Override
					public void executeFailure(String message) {

					}
				}, false);

	}

	private void findallviews() {
		car_list = (XListView) findViewById(R.id.car_list);
		// Hidden until qingqiu receives a response containing news.
		car_list.setVisibility(View.GONE);
		back = (TextView) findViewById(R.id.back);
	}

	private void getFilterData() {
		// minnewsId is read when the runnable runs, not when it is posted, so a cursor cleared by
		// onRefresh beforehand is respected.
		handler.postDelayed(new Runnable() {
			public void run() {
				qingqiu(minnewsId);
			}
		}, 500);
	}

	private void hideRefresh() {
		// Both indicators are stopped because this is reached after a refresh and after a
		// load-more alike. The refresh label gets the current time as "yyyy-MM-dd HH:mm".
		adapter.notifyDataSetChanged();
		car_list.stopRefresh();
		car_list.stopLoadMore();
		SimpleDateFormat   formatter   =   new   SimpleDateFormat   ("yyyy-MM-dd HH:mm");
		String   str   =   formatter.format(new   Date());
		car_list.setRefreshTime(str);
	}

	@Override
	public void onRefresh() {//执行下拉刷新动作时，会调用此方法。
		// When offline the spinners stop at once and no request is queued.
		if (!isNetworkAvailable()) {
			Toast.makeText(this, "请链接网络", Toast.LENGTH_LONG).show();
			car_list.stopRefresh();
			car_list.stopLoadMore();
		} else {
			handler.postDelayed(new Runnable() {// 使runnable对象中的run方法加入到线程队列中
				// 这里面的方法是执行刷新数据 所以也就是把数据请求这段请求放在这里。
				// 会在两秒后去执行，不会立即执行。
				public void run() {
					// Clearing the cursor and the adapter first makes the reload start from the
					// first page. With the 500 ms in getFilterData, the request leaves about 2.5 s
					// after the gesture.
					minnewsId = null;
					
					adapter.clean();
					adapter.notifyDataSetChanged();
					getFilterData();
				}
			}, 2000);
		}
	}

	@Override
	public void onLoadMore() {
		// Keeps minnewsId, so the next page continues after the last appended item. The request
		// leaves about 2.5 s after the gesture.
		handler.postDelayed(new Runnable() {
			public void run() {
				getFilterData();
			}
		}, 2000);
	}
//	点赞一个做的接口
	void zanyigesubmit(final CheYouModel model,final String id,final String num,final View view,final View convertView){
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id",id);
		CustomerHttpClient.execute(OtherXiangCeActivity.this, HxServiceUrl.DIANZAN, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					public void execute(String result) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
						if(jsonobject!=null && jsonobject.has("message")){
							String ifsuccess = jsonobject.get("message").toString();
							// JsonElement.toString keeps the quotes of a string primitive, so
							// "\"success\"" is trimmed to success before comparing.
							ifsuccess = ifsuccess.substring(1,ifsuccess.length()-1);
							Log.e("ifsuccess", ""+ifsuccess);
							if(ifsuccess.equals("success")){
								String appNewsVo = jsonobject.get("appNewsVo").toString();
								JsonObject ijsonobject = JsonUtil.jsonToGoogleJsonObject(appNewsVo);
								String islike = ijsonobject.get("islike").toString();
								islike = islike.substring(1, islike.length()-1);
								if(islike.equals("yes")){
									int number = Integer.parseInt(num);
									number++;
									likenum = String.valueOf(number);
									// Updating the model as well as the views means a later
									// getView of this row shows the new count and icon.
									model.setLikenum(likenum);
									model.setIslike("yes");
									final TextView zanyige = (TextView) view ;
									final ImageView zanyitubiao = (ImageView) convertView;
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											zanyige.setText(likenum);
											zanyitubiao.setBackgroundResource(R.drawable.zanyigeon);
										}
									});
								}else{
									int number = Integer.parseInt(num);
									number--;
									likenum = String.valueOf(number);
									model.setLikenum(likenum);
									model.setIslike("no");
									final TextView zanyige = (TextView) view ;
									final ImageView zanyitubiao = (ImageView) convertView;
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											zanyige.setText(likenum);
											zanyitubiao.setBackgroundResource(R.drawable.zanyige);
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
					public void executeFailure(String error) {

					}
				}, false);
  	}
	/**
	 * 获得网络图片
	 * 
	 * @param url
	 *            网络地址
	 * @return
	 */
	public static Bitmap getHttpBitmap(String url) {
		URL myFileURL;
		Bitmap bitmap = null;
		try {
			myFileURL = new URL(url);
			// 获得连接
			HttpURLConnection conn = (HttpURLConnection) myFileURL
					.openConnection();
			// 设置超时时间为6000毫秒，conn.setConnectionTiem(0);表示没有时间限制
			conn.setConnectTimeout(6000);
			// 连接设置获得数据流
			conn.setDoInput(true);
			// 不使用缓存
			conn.setUseCaches(false);
			// 得到数据流
			InputStream is = conn.getInputStream();
			// 解析得到图片
			bitmap = BitmapFactory.decodeStream(is);
			// 关闭数据流
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/** 
	  * 转换图片成圆角 
	  * @param bitmap 
   	  * @return 
 	  */ 
	  public static Bitmap GetRoundedCornerBitmap(Bitmap bitmap) { 
		  Bitmap output = bitmap;
		     try {
		      output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
		                   Bitmap.Config.ARGB_8888);
		      Canvas canvas = new Canvas(output);
		      
		      final int color = 0xff000000;
		      final Paint paint = new Paint();
		      final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		      final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
		      final float roundPx = 10;
		      
		      paint.setAntiAlias(true); 
		      // Clearing to alpha 0 is what lets SRC_IN drop the source pixels outside the rounded
		      // shape.
		      canvas.drawARGB(0, 0, 0, 0);     
		      paint.setColor(color);              
		      canvas.drawRoundRect(rectF, roundPx, roundPx, paint);       

		      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		      final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		      canvas.drawBitmap(bitmap, src, rect, paint);
		     }catch (Exception e) {
		      output = bitmap;
		      }
		    return output;
		} 
	// 车友圈的adapter
	public class HaoyouQuanAdapter extends BaseAdapter {
		/**
		 * A Vector; delete callbacks remove items on the UI thread.
		 */
		private Vector<CheYouModel> mModels = new Vector<CheYouModel>();
		private LayoutInflater mInflater;
		private ListView mListView;

		public HaoyouQuanAdapter(Context context, ListView listView) {
			mInflater = LayoutInflater.from(context);
			mListView = listView;
		}

		public void addCheYou(CheYouModel model) {
			mModels.add(model);
		}

		public void clean() {
			mModels.clear();
		}

		@Override
		public int getCount() {
			return mModels.size();
		}

		@Override
		public Object getItem(int position) {
			// A position at or past the end returns null instead of throwing.
			return position >= getCount() ? null : mModels.get(position);
		}

		@Override
		public long getItemId(int arg0) {
			 
			// The row id is simply the position.
			return arg0;
		}

		@Override
		public View getView(final int position,View convertView, ViewGroup parent) {
			// Recycled rows keep the previous row's state, which is why visibility and images are
			// set again on every bind below.
			if (null == convertView) {
				convertView = mInflater.inflate(R.layout.otherquanzilistitem, null);
			}
			final CheYouModel model = mModels.get(position);
			convertView.setTag(position);
			
			ImageView touxiang =  (ImageView)convertView.findViewById(R.id.touxiang);
			TextView name =  (TextView)convertView.findViewById(R.id.name);
			TextView shijian =  (TextView)convertView.findViewById(R.id.shijian);
			TextView neirong =  (TextView)convertView.findViewById(R.id.neirong);
			TextView quxiao =  (TextView)convertView.findViewById(R.id.quxiao);
			TextView describe =  (TextView)convertView.findViewById(R.id.describe);
			// The description line is shown only when it is non-empty; otherwise it is removed
			// from the layout.
			if(model.getDescribe()!=null && model.getDescribe().length()>0){
				describe.setText(model.getDescribe());
				describe.setVisibility(View.VISIBLE);
			}else{
				describe.setVisibility(View.GONE);
			}
			quxiao.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// On confirm, if the network is up, the item id is sent to DELETEXIANGCE with
					// the app-wide credentials. When offline, the dialog closes and nothing is
					// sent.
					Dialog alertDialog = new AlertDialog.Builder(
							OtherXiangCeActivity.this)
							.setTitle("确定删除？")
							.setMessage("您确定删除该条信息吗？")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											if(isNetworkAvailable()){
												 Map<String, String> params = new HashMap<String, String>();
												 params.put("mobile", BradaDexApplication.appmobile);
												 String apptoken = BradaDexApplication.apptoken;
													params.put("apptoken", apptoken);
													params.put("id",  model.getId().toString().trim());
													CustomerHttpClient.execute(OtherXiangCeActivity.this, HxServiceUrl.DELETEXIANGCE, params,
															CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

																@Override
																public void execute(
																		String result) {
																	JsonObject jsonobject= JsonUtil.jsonToGoogleJsonObject(result);
																	if(jsonobject!=null && jsonobject.has("message")){
																		// The check compares the serialised element, quotes
																		// included.
																		if(jsonobject.get("message").toString().equals("\"success\"")){
																			// The item itself is removed on the UI thread, so a
																			// shifted list still loses the right item.
																			runOnUiThread(new Runnable() {
																				
																				@Override
																				public void run() {
																					mModels.remove(model);
																					notifyDataSetChanged();
																				}
																			});
																		}
																	}
																}

																@Override
																public void executeSuccess() {

																}

																@Override
																public void executeFailure(String error) {
																}
															}, false);
											
											}
										}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							}).create();
					alertDialog.show();
				}
			});
			
			
			
			final RelativeLayout neironglin =  (RelativeLayout) convertView.findViewById(R.id.neironglin);
			final TextView zanyige =  (TextView) convertView.findViewById(R.id.zanyige);
			final ImageView carpic =  (ImageView) convertView.findViewById(R.id.carpic);
			final ImageView zanyigetubiao =  (ImageView) convertView.findViewById(R.id.zanyigetubiao);
			
			final LinearLayout tupianlin =  (LinearLayout) convertView.findViewById(R.id.tupianlin);
			final ImageView img1 =  (ImageView) convertView.findViewById(R.id.img1);
			final ImageView img2 =  (ImageView) convertView.findViewById(R.id.img2);
			final ImageView img3 =  (ImageView) convertView.findViewById(R.id.img3);
			final ImageView img4 =  (ImageView) convertView.findViewById(R.id.img4);
			final ImageView img5 =  (ImageView) convertView.findViewById(R.id.img5);
			final ImageView img6 =  (ImageView) convertView.findViewById(R.id.img6);
			
			
			// Each slot is reset to a placeholder so a recycled row never shows the previous row's
			// pictures.
			img1.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					 R.drawable.baise2));
			img2.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					 R.drawable.baise2));
			img3.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					 R.drawable.baise2));
			img4.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					 R.drawable.baise2));
			img5.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					 R.drawable.baise2));
			img6.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					 R.drawable.baise2));
			
			// The picture taps only warn when offline; when online they do nothing.
			img1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (!isNetworkAvailable()) {
						Toast.makeText(OtherXiangCeActivity.this, "请链接网络",
								Toast.LENGTH_LONG).show();
					}
				}
			});
			img2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (!isNetworkAvailable()) {
						Toast.makeText(OtherXiangCeActivity.this, "请链接网络",
								Toast.LENGTH_LONG).show();
					}
				}
			});
			img3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (!isNetworkAvailable()) {
						Toast.makeText(OtherXiangCeActivity.this, "请链接网络",
								Toast.LENGTH_LONG).show();
					}
				}
			});
			
			img4.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (!isNetworkAvailable()) {
						Toast.makeText(OtherXiangCeActivity.this, "请链接网络",
								Toast.LENGTH_LONG).show();
					}
				}
			});
			
			
			img5.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (!isNetworkAvailable()) {
						Toast.makeText(OtherXiangCeActivity.this, "请链接网络",
								Toast.LENGTH_LONG).show();
					}
				}
			});
			
			
			img6.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (!isNetworkAvailable()) {
						Toast.makeText(OtherXiangCeActivity.this, "请链接网络",
								Toast.LENGTH_LONG).show();
					}
				}
			});
			
			
			// Ignored when offline. Type "2" opens WebViewActivity with the model's url, picture
			// and content as its title (the local named describe holds the url). Otherwise, if
			// carid is set, the car is fetched from CARMODELGET and NewCarDetailActivity2 is
			// opened with carid, a brandFullName of buy date plus " " plus style, and the photo
			// address.
			neirong.setOnClickListener(new View.OnClickListener() {
 				@Override
				public void onClick(View arg0) {
					if(isNetworkAvailable()){
						if(model.getType()!=null && model.getType().equals("2")){
							String describe = model.getUrl();
							String picUrl = model.getCarpic();
							String title = model.getContent();
							Intent yewu = new Intent(context,WebViewActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("title", title); 
							bundle.putString("url", describe); 
							bundle.putString("picUrl", picUrl); 
							yewu.putExtras(bundle);
							context.startActivity(yewu);
							return;
						}else if(model.getCarid()!=null && model.getCarid().length()>0){
							Log.e("dianjitiaozhuan", ""+model.getCarid());
							 Map<String, String> params = new HashMap<String, String>();
								params.put("carid", model.getCarid().trim());
								CustomerHttpClient.execute(OtherXiangCeActivity.this,
										HxServiceUrl.CARMODELGET, params,
										CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
											
											@Override
											public void execute(String result) {
 												JsonObject jsonobject= JsonUtil.jsonToGoogleJsonObject(result);
 												if(jsonobject!=null && jsonobject.has("message")){
 													if(jsonobject.get("message").toString().equals("\"success\"")){
 													String data = jsonobject.get("carSearchInfo").toString().trim();
													CarModel user = (CarModel) JsonUtil.jsonToBean(data, CarModel.class);
													if(user!=null && !TextUtils.isEmpty(""+user.getId())){
														  Intent intent = new Intent(OtherXiangCeActivity.this,NewCarDetailActivity2.class);
														  intent.putExtra("carid", ""+user.getId());
														  String brandFullName = user.getBuyDate()+ " "+user.getSeriesBrandCarStyle();
														  intent.putExtra("brandFullName", ""+brandFullName);
														  intent.putExtra("imageUrl", ""+user.getPhotoAddress());
											 			  startActivity(intent);
 													}
 												} 
 										
												}
												}
											
												@Override
												public void executeSuccess() {
													
												}
												
												@Override
												public void executeFailure(String error) {
													
												}
											}, true); 
						}
					}
					
				}
			});
			name.setText(model.getUsername());
			
			if(model.getContent().length()>0){
				neirong.setVisibility(View.VISIBLE);
				neirong.setText(model.getContent());
			}else{
				neirong.setVisibility(View.GONE);
			}
			
			try {
				Date now = new Date();
				// Elapsed milliseconds since createtime, shown by the largest non-zero unit.
				// Example: 90,000,000 ms gives day 1 → "1天前"; 5,400,000 ms gives day 0, hour 1 →
				// "1小时前". Under one minute, the text is empty.
				long l=now.getTime()-Long.parseLong(model.getCreatetime());
				long day=l/(24*60*60*1000);
				long hour=(l/(60*60*1000)-day*24);
				long min=((l/(60*1000))-day*24*60-hour*60);
				long s=(l/1000-day*24*60*60-hour*60*60-min*60);
				
				String dateString = "";
				if(day>0){
					dateString = day+"天前";
				}else if(hour>0){
					dateString = hour+"小时前";
				}else if(min>0){
					dateString = min+"分钟前";
				}
				shijian.setText(dateString);
				shijian.setText(dateString.toString()); 
			} catch (Exception e) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				  
		        Date date = new Date(Long.parseLong(model.getCreatetime()));
				shijian.setText(sdf.format(date));
			} 
			// Type "0" is text only: no car picture and a white background. Types "1" and "2" show
			// the downloaded carpic on the qianhui background.
			if (model.getType()!=null &&model.getType().equals("0")) {
				carpic.setVisibility(View.GONE);
				carpic.setImageBitmap(BitmapFactory.decodeResource(getResources(),
						 R.drawable.baise));
				neironglin.setBackgroundColor(getResources().getColor(R.color.whitebg));
			}
			
			if (model.getType()!=null && (model.getType().equals("1") || model.getType().equals("2"))) {
				carpic.setVisibility(View.VISIBLE);
				//这里应该设置图片
				Bitmap bm = getHttpBitmap(model.getCarpic());
				carpic.setImageBitmap(bm);
				neironglin.setBackgroundColor(getResources().getColor(R.color.qianhui));
			}
			
			String bigpic = model.getBigpic();
			if(bigpic!=null  && bigpic.length()>0){
				// The list strings end with a trailing separator, so the last character is dropped
				// before splitting. Example: "a,b," becomes "a,b", which splits into ["a","b"].
				bigpic = bigpic.substring(0,bigpic.length()-1);
			}
			if(bigpic!=null  && bigpic.length()>0){
				String[] bigpicarray = bigpic.split(",");
 				bigurllist = new ArrayList<>();
				for (int i = 0; i < bigpicarray.length; i++) {
					bigurllist.add(bigpicarray[i]);
 				}
				model.setBigPicList(bigurllist);;
			}
			
			
			
			String pic = model.getPic();
			if(pic!=null  && pic.length()>0){
				tupianlin.setVisibility(View.VISIBLE);
 				if(pic.length()>0){
					pic = pic.substring(0,pic.length()-1);
				}
				String[] picarray = pic.split(",");
				// Each picture is downloaded synchronously. A lone picture is scaled to the
				// large-size resources, using the landscape pair when width ≥ height and the
				// portrait pair otherwise. Several pictures are each scaled to the square
				// pengyouquanxiaotu size. Each factor is target/source: an 800×600 image with a
				// 400×300 target gets 0.5 on both axes.
				for (int i = 0; i < picarray.length; i++) {
					Bitmap bm = getHttpBitmap(picarray[i]);
					if(bm!=null){
						if(picarray.length==1){
							int src_w = bm.getWidth();
							int src_h = bm.getHeight();
							if(src_w>=src_h){
						           	
								float scale_w = (float)Integer.parseInt(getResources().getString(R.string.pengyouquandatuwidth))/src_w;
						           	float scale_h = (float)Integer.parseInt(getResources().getString(R.string.pengyouquandatuheight))/src_h;
						           	Matrix matrix = new Matrix();
						           	matrix.postScale(scale_w, scale_h);
						           	bm = Bitmap.createBitmap(bm, 0, 0, src_w, src_h, matrix, true);
							}else{
						           	float scale_w = (float)Integer.parseInt(getResources().getString(R.string.pengyouquandatuwidthshupai))/src_w;
						           	float scale_h = (float)Integer.parseInt(getResources().getString(R.string.pengyouquandatuheightshupai))/src_h;
						           	Matrix matrix = new Matrix();
						           	matrix.postScale(scale_w, scale_h);
						           	bm = Bitmap.createBitmap(bm, 0, 0, src_w, src_h, matrix, true);
							}
						}else{
							int src_w = bm.getWidth();
							int src_h = bm.getHeight();
						           	float scale_w = (float)Integer.parseInt(getResources().getString(R.string.pengyouquanxiaotu))/src_w;
						           	float scale_h = (float)Integer.parseInt(getResources().getString(R.string.pengyouquanxiaotu))/src_h;
						           	Matrix matrix = new Matrix();
						           	matrix.postScale(scale_w, scale_h);
						           	bm = Bitmap.createBitmap(bm, 0, 0, src_w, src_h, matrix, true);
						}
						// Filling slot i shows it and hides every later slot. With three pictures
						// that all download, img1–img3 show and img4–img6 are hidden. Indexes
						// above 5 are not placed anywhere.
						if(i==0){
							img1.setImageBitmap(bm);
							
							img1.setVisibility(View.VISIBLE);
							img2.setVisibility(View.GONE);
							img3.setVisibility(View.GONE);
							img4.setVisibility(View.GONE);
							img5.setVisibility(View.GONE);
							img6.setVisibility(View.GONE);
						}
						if(i==1){
							img2.setImageBitmap(bm);
							img2.setVisibility(View.VISIBLE);
							img3.setVisibility(View.GONE);
							img4.setVisibility(View.GONE);
							img5.setVisibility(View.GONE);
							img6.setVisibility(View.GONE);
						}
						if(i==2){
							img3.setImageBitmap(bm);
							img3.setVisibility(View.VISIBLE);
							img4.setVisibility(View.GONE);
							img5.setVisibility(View.GONE);
							img6.setVisibility(View.GONE);
						}
						
						if(i==3){
							img4.setImageBitmap(bm);
							img4.setVisibility(View.VISIBLE);
							img5.setVisibility(View.GONE);
							img6.setVisibility(View.GONE);
						}
						if(i==4){
							img5.setImageBitmap(bm);
							img5.setVisibility(View.VISIBLE);
							img6.setVisibility(View.GONE);
						}
						if(i==5){
							img6.setImageBitmap(bm);
							img6.setVisibility(View.VISIBLE);
						}
					}
				}
			}else{
				tupianlin.setVisibility(View.GONE);
			}
			
			
			//头像，然后设置点赞一个
			Bitmap touxiangbm = getHttpBitmap(model.getPhoto());
			if(touxiangbm!=null){
			int src_wphoto = touxiangbm.getWidth();
			int src_hphoto = touxiangbm.getHeight();
        	float scale_wphoto = (float)Integer.parseInt(getResources().getString(R.string.pengyouquanxiaotu))/src_wphoto;
        	float scale_hphoto = (float)Integer.parseInt(getResources().getString(R.string.pengyouquanxiaotu))/src_hphoto;
        	Matrix matrixphoto = new Matrix();
        	matrixphoto.postScale(scale_wphoto, scale_hphoto);
        	touxiangbm = GetRoundedCornerBitmap(Bitmap.createBitmap(touxiangbm, 0, 0, src_wphoto, src_hphoto, matrixphoto, true));
        	touxiang.setImageBitmap(touxiangbm);
			}
        	
            String likenum = model.getLikenum();
            // A count of "0" shows the 赞一个 label instead of a number.
            if(likenum.equals("0")){
            	zanyige.setText("赞一个");
            }else{
            	zanyige.setText(likenum);
            } 
            if(model.getIslike().equals("yes")){
            	zanyigetubiao.setBackgroundResource(R.drawable.zanyigeon);
            }else{
            	zanyigetubiao.setBackgroundResource(R.drawable.zanyige);
            }
            zanyige.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) { 
 						// Passes the model's current count and this row's icon, so zanyigesubmit
 						// can update the model and both views together.
 						zanyigesubmit(model,model.getId(),model.getLikenum(),arg0,zanyigetubiao);
				}
			});
			return convertView;
		}
	}

}
