/*
 * Shows one service-record detail fetched by the "id" extra of the launching Intent, and offers
 * actions on it. onCreate binds every view in findviews and then calls setvalues, which sends the
 * request. Its callback parses the JSON into the shared fields user, reg and jmid and posts
 * initdata to fill the text views; executeSuccess attaches the image grid adapter, which reads
 * reg. onClick handles every tap: it shows or hides the overlay panels, starts other screens with
 * fields of user, and shares a link built from jmid to WeChat, Moments, Weibo or QZone through
 * ShareSDK. Taps made before the response arrives see user as null and jmid as empty.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.CarSerial;
import com.bradadex.model.CardetailS;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemManager;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is its own click listener: findviews registers each clickable view with this, and
 * onClick tells them apart by view id.
 */
public class Check4SDetail extends BaseActivity implements View.OnClickListener {
	private RelativeLayout fanhuilayout,fenxianglayout;
	private RelativeLayout changjianwentilayout, heduilayout, changyonggongju,
			yijianfache;
	private TextView gonglishu, pinpaitext, rudianshijian, cishu, checktime,
			vinma, cheliangvinma, jilumiaosu;
	private SimpleDraweeView pinpailogo, chejiaimg;
	private MyGridView gridview;
	private Context context;
	private RelativeLayout mengban, heduixinxi, quxiaolayout;
	private ScrollView scrollview;
	/**
	 * Key taken from the response's "jmid" member with its quotes removed and appended to the
	 * share URL in all four share cases; it stays empty if the response has no such member.
	 */
	private String jmid = "";
	/**
	 * Parsed record, null until a successful response is parsed; initdata reads it without a null
	 * check, so it is only posted after a non-null parse.
	 */
	CardetailS user = null;
	/**
	 * Image URLs from result_images split on commas, so "a.jpg,b.jpg" gives two grid cells; null
	 * makes getCount return 0.
	 */
	String[] reg = null;
	/**
	 * Guards ShareSDK.initSDK so it runs only on the first opening of the share panel.
	 */
	private boolean isinit = false;
	private LinearLayout newshare_common, loadinglayout;
	private RelativeLayout weixinhaoyoulayout, pyquanlayout, weibolayout,
			qqkongjianlayout, share_close;
	private ImageView img_bg;
	private String id = "";
	CommonLoadingView commonLoadingView;

	private LayoutInflater inflater;
	private RelativeLayout changyonggongjulayout;
	private RelativeLayout hetonggouche, weizhangchaxun, tuoyunfuwu,
			closelayout, beijing;

	/**
	 * The order matters: inflater must be set before the grid adapter inflates cells, and
	 * findviews must bind the views before setvalues, whose callbacks write to them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newcheckdetail);
		BradaDexApplication.add(this);
		context = this;
		inflater = LayoutInflater.from(context);
		findviews();
		setvalues();
	}

	private void findviews() {
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		// The loading animation starts at once and is cleared by the response callback in
		// setvalues.
		commonLoadingView = new CommonLoadingView(this,
				loadinglayout, R.anim.frame, "加载中,请稍后");
		if (commonLoadingView != null) {
			commonLoadingView.show();
		}
		img_bg = (ImageView) findViewById(R.id.img_bg);
		img_bg.setOnClickListener(this);
		id = getIntent().getStringExtra("id");
		// With no id the activity toasts and calls finish, but finish does not return, so the rest
		// of findviews and then setvalues still run with the empty id.
		if (TextUtils.isEmpty(id)) {
			Toast.makeText(context, "数据加载异常，请重启应用再试", Toast.LENGTH_SHORT)
					.show();
			Check4SDetail.this.finish();
		}
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fenxianglayout = (RelativeLayout) findViewById(R.id.fenxianglayout);
		fanhuilayout.setOnClickListener(this);
		fenxianglayout.setOnClickListener(this);
		changjianwentilayout = (RelativeLayout) findViewById(R.id.changjianwentilayout);
		changjianwentilayout.setOnClickListener(this);
		changyonggongju = (RelativeLayout) findViewById(R.id.changyonggongju);
		changyonggongju.setOnClickListener(this);
		yijianfache = (RelativeLayout) findViewById(R.id.yijianfache);
		yijianfache.setOnClickListener(this);

		pinpailogo = (SimpleDraweeView) findViewById(R.id.pinpailogo);
		pinpaitext = (TextView) findViewById(R.id.pinpaitext);
		cheliangvinma = (TextView) findViewById(R.id.cheliangvinma);
		heduilayout = (RelativeLayout) findViewById(R.id.heduilayout);
		heduilayout.setOnClickListener(this);
		checktime = (TextView) findViewById(R.id.checktime);
		gonglishu = (TextView) findViewById(R.id.gonglishu);
		rudianshijian = (TextView) findViewById(R.id.rudianshijian);
		cishu = (TextView) findViewById(R.id.cishu);
		jilumiaosu = (TextView) findViewById(R.id.jilumiaosu);

		gridview = (MyGridView) findViewById(R.id.gridview1);
		scrollview = (ScrollView) findViewById(R.id.scrollview);

		heduixinxi = (RelativeLayout) findViewById(R.id.heduixinxi);
		// These lookups search inside the overlay containers, so each id is resolved within its
		// own panel.
		mengban = (RelativeLayout) heduixinxi.findViewById(R.id.mengban);
		quxiaolayout = (RelativeLayout) heduixinxi
				.findViewById(R.id.quxiaolayout);
		vinma = (TextView) heduixinxi.findViewById(R.id.vinma);
		chejiaimg = (SimpleDraweeView) heduixinxi.findViewById(R.id.chejiaimg);
		mengban.setOnClickListener(this);
		quxiaolayout.setOnClickListener(this);

		newshare_common = (LinearLayout) findViewById(R.id.newshare_common);
		weixinhaoyoulayout = (RelativeLayout) newshare_common
				.findViewById(R.id.weixinhaoyoulayout);
		weixinhaoyoulayout.setOnClickListener(this);
		pyquanlayout = (RelativeLayout) newshare_common
				.findViewById(R.id.pyquanlayout);
		pyquanlayout.setOnClickListener(this);
		weibolayout = (RelativeLayout) newshare_common
				.findViewById(R.id.weibolayout);
		weibolayout.setOnClickListener(this);
		qqkongjianlayout = (RelativeLayout) newshare_common
				.findViewById(R.id.qqkongjianlayout);
		qqkongjianlayout.setOnClickListener(this);
		share_close = (RelativeLayout) newshare_common
				.findViewById(R.id.share_close);
		share_close.setOnClickListener(this);
		
		// Children of the tools panel; closelayout and the background beijing both hide the panel
		// again, while the other two start screens.
		changyonggongjulayout = (RelativeLayout) findViewById(R.id.changyonggongjulayout);
		hetonggouche = (RelativeLayout) changyonggongjulayout.findViewById(R.id.hetonggouche);
		weizhangchaxun = (RelativeLayout) changyonggongjulayout.findViewById(R.id.weizhangchaxun);
		tuoyunfuwu = (RelativeLayout) changyonggongjulayout.findViewById(R.id.tuoyunfuwu);
		closelayout = (RelativeLayout) changyonggongjulayout.findViewById(R.id.closelayout);
		beijing = (RelativeLayout) changyonggongjulayout.findViewById(R.id.beijing);
		hetonggouche.setOnClickListener(this);
		weizhangchaxun.setOnClickListener(this);
		tuoyunfuwu.setOnClickListener(this);
		closelayout.setOnClickListener(this);
		beijing.setOnClickListener(this);
		
	}

	/**
	 * Fills each text view from user and shows a dash placeholder when a field is null or empty;
	 * only the description has a separate fallback message.
	 */
	private void initdata() {
		if (user.getCar_brand() != null && !user.getCar_brand().equals("")) {
			pinpaitext.setText(user.getCar_brand());
		} else {
			pinpaitext.setText("----");
		}
		// Every brand entry whose title is contained in the brand text sets the logo, so if
		// several match, the last one wins. A brand text "Audi A4" matches the title "Audi". The
		// "##" and "#100#100" markers are removed from the logo URL before it is parsed.
		ArrayList<CarSerial> source_list = SystemManager.getInstance()
				.getFirstSerial();
		for (int i = 0; i < source_list.size(); i++) {
			CarSerial cv = source_list.get(i);
			if (user.getCar_brand() != null
					&& user.getCar_brand().contains(cv.getTitle())) {
				Uri uri = null;
				uri = Uri.parse(cv.getMobileLogo().replaceAll("##", "")
						.replaceAll("#100#100", "").trim());
				pinpailogo.setImageURI(uri);
			}
		}

		if (user.getNumber_of_accidents() != null
				&& !user.getNumber_of_accidents().equals("")) {
			cishu.setText(user.getNumber_of_accidents());
		}else{
			cishu.setText("----");
		}
		if (user.getLast_time_to_shop() != null
				&& !user.getLast_time_to_shop().equals("")) {
			String timestamp = user.getLast_time_to_shop();
			// strip whitespace and keep only the date part
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(timestamp);
			timestamp = m.replaceAll("");
			// After whitespace removal, a value of 19 characters keeps only its first 10; shorter
			// values are shown whole.
			if (timestamp.length() > 10) {
				String chang = timestamp.substring(0, 10);
				rudianshijian.setText(chang);
			} else {
				rudianshijian.setText(timestamp);
			}
		}else{
			rudianshijian.setText("----");
		}
		if (user.getTotal_mileage() != null
				&& !user.getTotal_mileage().equals("")) {
			gonglishu.setText(user.getTotal_mileage());
		}else{
			gonglishu.setText("----");
		}
		if (user.getResult_description() != null
				&& !user.getResult_description().equals("")) {
			jilumiaosu.setText(user.getResult_description().trim());
		}else{
			jilumiaosu.setText("暂无此车辆描述信息");
		}
		
		if (user.getGmt_finish() != null && !user.getGmt_finish().equals("")) {
			checktime.setText(user.getGmt_finish().trim());
		}else{
			checktime.setText("----");
		}
		if (user.getVin() != null && !user.getVin().equals("")) {
			cheliangvinma.setText("VIN码: " + user.getVin().trim());
		}else{
			cheliangvinma.setText("----");
		}
		// The verify entry needs both pic and vin, because its click opens pic as the image and
		// passes vin along.
		if (user.getPic() != null && !user.getPic().equals("")
				&& user.getVin() != null && !user.getVin().equals("")) {
			heduilayout.setVisibility(View.VISIBLE);
		} else {
			heduilayout.setVisibility(View.GONE);
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollview.scrollTo(0, 0);
			}
		}, 500);
		
	}

	/**
	 * Sends a GET with the single parameter id. execute handles the response body, executeSuccess
	 * attaches the grid adapter, and executeFailure has an empty body.
	 */
	private void setvalues() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		CustomerHttpClient.execute(this, "http://www.carmarket.example/mobile/get4sdetail.json", params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						// The loading layout is cleared 600 ms after any response reaches execute,
						// including the branches that later finish the activity.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						}, 600);
						
						// A null result or unparsable JSON leaves the screen showing placeholders,
						// with no message.
						if (result != null) {
							final JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonobject != null) {
								// Gson's toString on a string element yields quoted JSON text, so
								// the quotes are stripped: the JSON value "ab12" becomes ab12.
								if (jsonobject.has("jmid")) {
									jmid = jsonobject.get("jmid").toString()
											.replaceAll("\"", "");
								}
								if (jsonobject.has("success")) {
									// Comparing toString with "true" matches only a JSON boolean
									// true; a JSON string "true" prints with quotes and goes to
									// the else branch.
									if (jsonobject.get("success").toString()
											.equals("true")) {
										// The notify member is written back to JSON text and
										// parsed into CardetailS.
										String data = jsonobject.get("notify")
												.toString().trim();
										user = (CardetailS) JsonUtil
												.jsonToBean(data,
														CardetailS.class);
										if (user != null) {
											// reg is set before initdata is posted, so the grid
											// has its URLs by the time it asks for the count.
											reg = user.getResult_images() == null ? null
													: user.getResult_images().split(",");
											// The view updates are posted through handler rather
											// than done directly in the callback.
											handler.post(new Runnable() {
												@Override
												public void run() {
													initdata();
												}
											});
										}
									} else {
										handler.post(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(context,
														jsonobject.get("msg")
																.toString(),
														Toast.LENGTH_SHORT)
														.show();
												Check4SDetail.this.finish();
											}
										});
									}

								} else {
									// A response without a success member gets a generic failure
									// toast and closes the screen.
									handler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(context, "查询失败",
													Toast.LENGTH_SHORT).show();
											Check4SDetail.this.finish();
										}
									});
								}
							}
						}
					}
					@Override
					public void executeSuccess() {
						// A ColorDrawable with color 0 is fully transparent, so tapped cells show
						// no selector highlight.
						gridview.setAdapter(baseAdapter);
						gridview.setSelector(new ColorDrawable(0));
					}

					@Override
					public void executeFailure(String error) {

					}
				});
	}

	/**
	 * Caches each cell's image view in the view's tag, so recycled cells skip findViewById.
	 */
	private class ViewHolder {

		SimpleDraweeView img;

	}

	BaseAdapter baseAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A null convertView means a new cell must be inflated; otherwise the recycled cell's
			// holder is reused and only its image and listener are replaced.
			if (null == convertView) {
				convertView = inflater.inflate(R.layout.gridveiw, null);
				holder = new ViewHolder();
				holder.img = (SimpleDraweeView) convertView
						.findViewById(R.id.imageview);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Uri uri = Uri.parse(reg[position]);
			holder.img.setImageURI(uri);
			// Every cell opens the pager with the whole reg array; the intent carries no position,
			// so the tapped index is not passed.
			holder.img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Check4SDetail.this,
							ViewPagerActivityFor4SDian.class);
					intent.putExtra("reg", reg);
					Check4SDetail.this.startActivity(intent);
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
			// Returns the position itself, not the URL at that position.
			return position;
		}

		@Override
		public int getCount() {
			return reg == null ? 0 : reg.length;
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			Check4SDetail.this.finish();
			break;
		// Tapping the dimmed background or the cancel button both hide the verify overlay.
		case R.id.mengban:
			heduixinxi.setVisibility(View.GONE);
			break;
		case R.id.quxiaolayout:
			heduixinxi.setVisibility(View.GONE);
			break;
		case R.id.closelayout:
			changyonggongjulayout.setVisibility(View.GONE);
			break;
		case R.id.beijing:
			changyonggongjulayout.setVisibility(View.GONE);
			break;
		case R.id.hetonggouche:
			Intent search = new Intent();
			search.setClass(this,
					HeTongTiaoKuanActivity.class);
			Check4SDetail.this.startActivity(search);
			break;
		case R.id.weizhangchaxun:
			Intent intentweizhang = new Intent();
			// Passes the displayed text, which holds the "VIN码: " prefix or the dash placeholder,
			// not the raw vin.
			intentweizhang.putExtra("cheliangvinma", cheliangvinma.getText().toString());
			intentweizhang.setClass(this,
					NewPagesThreeActivity.class);
			intentweizhang.putExtra("selectposition", 1);
			Check4SDetail.this.startActivity(intentweizhang);
			break;
		case R.id.tuoyunfuwu:
			Intent intentwuliu = new Intent();
			intentwuliu.setClass(this, NewPagesOneActivity.class);
			intentwuliu.putExtra("selectposition", 3);
			// brandStr is added only once the record has loaded; before that the screen opens
			// without it.
			if(user != null){
				intentwuliu.putExtra("brandStr",user.getCar_brand());
			}
			Check4SDetail.this.startActivity(intentwuliu);
			break;
		// Tapping the share panel's background hides it, the same as share_close.
		case R.id.img_bg:
			newshare_common.setVisibility(View.GONE);
			break;
		case R.id.weixinhaoyoulayout:
			try {
				Platform plat = null;
				Wechat.ShareParams sp = null;
				// WeChat share with shareType 4, the default image when pic is empty, and the jmid
				// link; any exception is swallowed and the panel stays open.
				plat = ShareSDK.getPlatform(this, Wechat.NAME);
				sp = new Wechat.ShareParams();
				sp.title = "华夏4S店记录查询结果";
				sp.text = "品牌,事故次数,公里数,尽在华夏4S记录查询";
				sp.shareType = 4;
				String photo = user.getPic();
				if (photo == null || photo.equals("")) {
					photo = "http://www.carmarket.example/resource/web/mobile/img/appdown.jpg";
				}
				sp.imageUrl = photo;
				sp.url = SystemConstant.HTTP_SERVICE_URLSHARE
						+ "fours/details.htm?details=" + jmid;
				if (sp != null) {
					plat.share(sp);
				}
			} catch (Exception e) {

			}
			break;
		// Same as the WeChat case but for Moments, without a text line.
		case R.id.pyquanlayout:
			try {
				Platform plat = ShareSDK.getPlatform(context,
						WechatMoments.NAME);
				WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
				sp.title = "华夏4S店记录查询结果";
				sp.shareType = 4;
				String photo = user.getPic();
				if (photo == null || photo.equals("")) {
					photo = "http://www.carmarket.example/resource/web/mobile/img/appdown.jpg";
				}
				sp.imageUrl = photo;
				sp.url = SystemConstant.HTTP_SERVICE_URLSHARE
						+ "fours/details.htm?details=" + jmid;
				plat.share(sp);
			} catch (Exception e) {
			}
			break;
		case R.id.weibolayout:
			try {
				Toast.makeText(context, "分享中请稍后。。。", Toast.LENGTH_LONG).show();
				// Weibo gets text only, with the link embedded in it, and a listener that reports
				// the result by toast.
				Platform.ShareParams spweibo = new Platform.ShareParams();
				String sharedText = "华夏4S店记录查询结果  "
						+ SystemConstant.HTTP_SERVICE_URLSHARE
						+ "fours/details.htm?details=" + jmid;
				spweibo.setText(sharedText);
				Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
				weibo.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onError(Platform platform, int action, Throwable throwable) {
						// A failure with a throwable shows a message. Both go through
						// runOnUiThread so any toast runs on the main thread whichever thread
						// calls back.
						if (throwable != null) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "分享失败",
											Toast.LENGTH_SHORT).show();
								}
							});
						} else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
								}
							});
						}
					}

					@Override
					public void onComplete(Platform platform, int action,
							HashMap<String, Object> res) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, "分享成功",
										Toast.LENGTH_LONG).show();
							}
						});
					}

					// Cancelling gives no feedback.
					@Override
					public void onCancel(Platform platform, int action) {
					}
				});
				weibo.share(spweibo);
			} catch (Exception e) {
			}
			break;
		case R.id.qqkongjianlayout:
			try {
				Platform.ShareParams sp = new Platform.ShareParams();
				String qqurl = SystemConstant.HTTP_SERVICE_URLSHARE
						+ "fours/details.htm?details=" + jmid;
				sp.setTitle("华夏4S店记录查询结果");
				sp.setTitleUrl(qqurl); // 标题的超链接
				sp.setText("品牌,事故次数,公里数,尽在华夏4S记录查询");
				String photo = user.getPic();
				if (photo == null || photo.equals("")) {
					photo = "http://www.carmarket.example/resource/web/mobile/img/appdown.jpg";
				}
				sp.setImageUrl(photo);
				sp.setComment("我对此分享内容的评论");
				sp.setSite("品牌,事故次数,公里数,尽在华夏4S记录查询");
				sp.setSiteUrl(qqurl);
				// QZone is looked up by its platform name string rather than a class constant;
				// title, site and image are all set before sharing.
				Platform qzone = ShareSDK.getPlatform(context, "QZone");
				qzone.share(sp);
			} catch (Exception e) {
			}
			break;
		case R.id.share_close:
			newshare_common.setVisibility(View.GONE);
			break;
		case R.id.fenxianglayout:
			// ShareSDK is initialized on the first opening of the panel, before any of the share
			// cases can be tapped.
			if (isinit == false) {
				ShareSDK.initSDK(this);
				isinit = true;
			}
			newshare_common.setVisibility(View.VISIBLE);
			break;
		case R.id.heduilayout:
			if (user != null) {
				if (!TextUtils.isEmpty(user.getPic())) {
					// This local array hides the field reg and holds just the single picture from
					// pic, passed to the pager together with vin.
					String[] reg = new String[1];
					try {
						Intent intent = new Intent(Check4SDetail.this,
								ViewPagerActivityFor4SDian.class);
						reg[0] = user.getPic().toString();
						intent.putExtra("reg", reg);
						intent.putExtra("vin", user.getVin());
						Check4SDetail.this.startActivity(intent);
					} catch (Exception e) {
					}
				}
			}
			break;
		case R.id.changjianwentilayout:
			Intent temp = new Intent();
			temp.setClass(Check4SDetail.this,
					HelpActivity.class);
			Check4SDetail.this.startActivity(temp);
			break;
		case R.id.changyonggongju:
			changyonggongjulayout.setVisibility(View.VISIBLE);
			break;
		// Opens the publish screen even when user is null, adding only the brand, vin and mileage
		// that are non-empty.
		case R.id.yijianfache:
			Intent intentfache = new Intent(Check4SDetail.this,
					NewFabuCarActivity.class);
			if(user != null){
				if(!TextUtils.isEmpty(user.getCar_brand())){
					intentfache.putExtra("carbrand", user.getCar_brand());
				}
				if(!TextUtils.isEmpty(user.getVin())){
					intentfache.putExtra("vinma", user.getVin());
				}
				if(!TextUtils.isEmpty(user.getTotal_mileage())){
					intentfache.putExtra("total_mileage", user.getTotal_mileage());
				}
			}
			startActivity(intentfache);
			break;
		default:
			break;
		}
	}
}
