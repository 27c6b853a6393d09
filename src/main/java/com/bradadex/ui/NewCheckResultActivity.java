/*
 * Loads one check-result record and shows it in one of two tabbed fragments. The launching intent
 * supplies "id", which is sent as a GET parameter. The JSON reply fills jmid and detailModel, and
 * the first fragment is then added on the handler. One shared onClick handles every button: tab
 * switching by hide/show, a share panel that posts to four ShareSDK platforms with jmid in the
 * link, and tool buttons that start other activities with fields from the model. Click handlers
 * that read detailModel or jmid see null or "" until the reply has been parsed.
 */
package com.bradadex.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.CardetailS;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the click listener for every clickable view it registers, so each button is routed
 * through the single switch in onClick by view id.
 */
public class NewCheckResultActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout fenxianglayout;
	private RelativeLayout xiangxijilulayout;
	private RelativeLayout yuanshidanganlayout;
	private ImageView leftimg,rightimg;
	private TextView tv_xiangxijilu,tv_yuanshidangan;	
	private LinearLayout loadinglayout,newshare_common,titlelayout;
	private CommonLoadingView commonLoadingView;	
	private RelativeLayout share_close;
	private RelativeLayout yijianfache;
	private LinearLayout toolslayout;
	private RelativeLayout changjianwenti;
	private RelativeLayout changyonggongju;
	private RelativeLayout changyonggongjulayout;
	private RelativeLayout hetonggouche;
	private RelativeLayout weizhangchaxun;
	private RelativeLayout tuoyunfuwu;
	private RelativeLayout closelayout;

	private RelativeLayout fanhuilayout;
	
	private RelativeLayout weixinhaoyoulayout;
	private RelativeLayout pyquanlayout;
	private RelativeLayout weibolayout;
	private RelativeLayout qqkongjianlayout;
	/**
	 * Replaced in findviews by the intent's "type" extra, which may be null; only the value
	 * "wenzi" changes the layout, by hiding the title bar.
	 */
	private String type="wenzi";
	/**
	 * Taken from the reply's "jmid" key with quotes stripped and appended to every share URL; it
	 * stays "" if the key is absent.
	 */
	private String jmid ="";
	/**
	 * Stays null until a reply with success true is parsed; the tab and tool handlers check it,
	 * while the share cases rely on their try/catch.
	 */
	private CardetailS detailModel = null;	
	private String id = "";
	/**
	 * Makes ShareSDK.initSDK run at most once per activity instance, on the first press of the
	 * share button.
	 */
	private boolean isinit = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// BaseActivity.context is set before findviews because its error toast and later callbacks
		// use context. findviews must run before getData because the network callbacks touch
		// loadinglayout and the tab views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newcheckdetail_newtuwen);
		BaseActivity.context=this;
		findviews();
		getData();
	}
	private void findviews() {
		id = getIntent().getStringExtra("id");
		type=getIntent().getStringExtra("type");
		if(TextUtils.isEmpty(id)){
			Toast.makeText(context, "数据加载异常，请重启应用再试", Toast.LENGTH_SHORT).show();
			finish();
		}
		titlelayout = (LinearLayout) findViewById(R.id.titlelayout);
		loadinglayout = (LinearLayout)findViewById(R.id.loadinglayout);		
		// The loading animation lives inside loadinglayout; both getData outcome callbacks clear
		// and hide that layout, which ends the animation.
		commonLoadingView = new CommonLoadingView(NewCheckResultActivity.this,loadinglayout,R.anim.frame,"加载中,请稍后");
		if(commonLoadingView!=null){
			commonLoadingView.show();
		}
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		
		fenxianglayout = (RelativeLayout)findViewById(R.id.fenxianglayout);
		fenxianglayout.setOnClickListener(this);
		
		xiangxijilulayout = (RelativeLayout)findViewById(R.id.xiangxijilulayout);
		xiangxijilulayout.setOnClickListener(this);
		
		tv_xiangxijilu = (TextView) findViewById(R.id.tv_xiangxijilu);
		yuanshidanganlayout = (RelativeLayout)findViewById(R.id.yuanshidanganlayout);
		yuanshidanganlayout.setOnClickListener(this);
		tv_yuanshidangan = (TextView) findViewById(R.id.tv_yuanshidangan);	
		leftimg = (ImageView) findViewById(R.id.leftimg);
		rightimg = (ImageView) findViewById(R.id.rightimg);
		// A null type gives false here, because "wenzi".equals(null) is false, so the title bar
		// stays visible unless the extra is exactly "wenzi".
		if("wenzi".equals(type)){
			titlelayout.setVisibility(View.GONE);
		}
		//-------------------	常见问题、常用工具、一键发车
		toolslayout = (LinearLayout) findViewById(R.id.toolslayout);
		// These three tool buttons are looked up inside toolslayout rather than the whole window,
		// so the ids only need to be unique within that layout.
		changjianwenti = (RelativeLayout) toolslayout.findViewById(R.id.changjianwenti);
		changjianwenti.setOnClickListener(this);
		changyonggongju= (RelativeLayout) toolslayout.findViewById(R.id.changyonggongju);
		changyonggongju.setOnClickListener(this);
		yijianfache= (RelativeLayout) toolslayout.findViewById(R.id.yijianfache);
		yijianfache.setOnClickListener(this);
		//-------------------	分享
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
		// This panel starts in its layout state; the changyonggongju button makes it visible and
		// its closelayout button hides it again.
		changyonggongjulayout = (RelativeLayout) findViewById(R.id.changyonggongjulayout);
		hetonggouche = (RelativeLayout) changyonggongjulayout.findViewById(R.id.hetonggouche);
		weizhangchaxun = (RelativeLayout) changyonggongjulayout.findViewById(R.id.weizhangchaxun);
		tuoyunfuwu = (RelativeLayout) changyonggongjulayout.findViewById(R.id.tuoyunfuwu);
		closelayout = (RelativeLayout) changyonggongjulayout.findViewById(R.id.closelayout);
		hetonggouche.setOnClickListener(this);
		weizhangchaxun.setOnClickListener(this);
		tuoyunfuwu.setOnClickListener(this);
		closelayout.setOnClickListener(this);
	}

	/**
	 * Sends the id as a GET parameter. execute receives the raw body and hands it to initdata. The
	 * success and failure callbacks post their view changes to handler, and both hide the loading
	 * layout so it never stays on screen after a reply.
	 */
	public void getData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		CustomerHttpClient.execute(this, "http://www.carshop.example/mobile/get4sdetail.json", params ,CustomerHttpClient.HttpMethod.GET,new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String result) {	
				initdata(result);
			}
			@Override
			public void executeSuccess() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if(loadinglayout!=null){
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(RelativeLayout.GONE);
						}
					}
				});
			}
	
			@Override
			public void executeFailure(final String errorMsg) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Concatenating with "" turns a null errorMsg into the text "null" instead
						// of passing null to the toast.
						Toast.makeText(context, ""+errorMsg, Toast.LENGTH_SHORT).show();
						if(loadinglayout!=null){
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(RelativeLayout.GONE);
						}
					}
				});
			}
		});
	}     
	/**
	 * Reads jmid whether or not the request succeeded. The success check compares the element's
	 * JSON text, so a boolean true gives "true" and passes, while the string "true" gives
	 * "\"true\"" and fails. The "notify" element's JSON text is mapped onto CardetailS.
	 */
	private void initdata(String result){
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if(jsonobject!=null){
			if(jsonobject.has("jmid")){
				// toString on a JSON string keeps its quotes, so a value abc arrives as "\"abc\""
				// and the replaceAll strips the quotes back to abc.
				jmid =jsonobject.get("jmid").toString().replaceAll("\"", "");
			}
			if(jsonobject.has("success")){
				String pageinfo = jsonobject.get("success").toString();
				if("true".equals(pageinfo)){
					String data = jsonobject.get("notify").toString().trim();
					detailModel = (CardetailS) JsonUtil.jsonToBean(data, CardetailS.class);						
					// The fragment choice is posted to handler because it changes views and
					// commits a fragment transaction; a null model leaves the content area empty.
					handler.post(new Runnable() {
						@Override
						public void run() {
							if(detailModel!=null){
								// An empty or null result_description2 opens the yuanshidangan tab
								// first; any other value opens the xiangxijilu tab.
								if(TextUtils.isEmpty(detailModel.getResult_description2())){
									setDefaultFragmentdangan();
								}else{
									setDefaultFragment();
								}
							}
						}
					});
				}
			}
		}	
	}
	/**
	 * Highlights the yuanshidangan tab in orange (255,102,0), greys the other (102,102,102), and
	 * moves the indicator image to the right side. It adds a new fragment to id_content and stores
	 * it so onClick can later hide or show it. commitAllowingStateLoss lets the commit go through
	 * even if the reply arrives after the activity's state was saved.
	 */
	private void setDefaultFragmentdangan() {
		tv_xiangxijilu.setTextColor(Color.rgb(102,102,102));
		leftimg.setVisibility(View.GONE);
		tv_yuanshidangan.setTextColor(Color.rgb(255,102,0));
		rightimg.setVisibility(View.VISIBLE);
        FragmentManager fm = getFragmentManager();  

        FragmentTransaction transaction = fm.beginTransaction(); 
        yuanshidanganFragment = new NewCheckYuanshidanganFragment(this,detailModel);
		transaction.add(R.id.id_content, yuanshidanganFragment);
		transaction.commitAllowingStateLoss();
	}
	/**
	 * Mirror of setDefaultFragmentdangan for the xiangxijilu tab: the left indicator is shown and
	 * the created fragment is kept in xingxijiluFragment for later tab switches.
	 */
	private void setDefaultFragment() {
		tv_xiangxijilu.setTextColor(Color.rgb(255,102,0));
		leftimg.setVisibility(View.VISIBLE);
		tv_yuanshidangan.setTextColor(Color.rgb(102,102,102));
		rightimg.setVisibility(View.GONE);
        FragmentManager fm = getFragmentManager();  

        FragmentTransaction transaction = fm.beginTransaction(); 
    	xingxijiluFragment = new NewCheckXiangxijiluFragment(this,detailModel);
		transaction.add(R.id.id_content, xingxijiluFragment);
		transaction.commitAllowingStateLoss();
	}
	//详细记录
	private NewCheckXiangxijiluFragment xingxijiluFragment;
	//原始档案
	private NewCheckYuanshidanganFragment yuanshidanganFragment;
	@Override
	public void onClick(View v) {
        // A transaction is opened on every click, but only the two tab cases use it.
        FragmentManager fm = this.getFragmentManager();  

        FragmentTransaction transaction = fm.beginTransaction(); 
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.closelayout:
			changyonggongjulayout.setVisibility(View.GONE);
			break;
		case R.id.hetonggouche:
		Intent search =new Intent();
		search.setClass(this, HeTongTiaoKuanActivity.class);
		startActivity(search);
		break;
		case R.id.weizhangchaxun:
			Intent intentweizhang = new Intent();
			intentweizhang.setClass(NewCheckResultActivity.this, NewPagesThreeActivity.class);
			intentweizhang.putExtra("selectposition",1);
			startActivity(intentweizhang);
			break;
		case R.id.tuoyunfuwu:
			Intent intentwuliu = new Intent();
			intentwuliu.setClass(NewCheckResultActivity.this, NewPagesOneActivity.class);
			intentwuliu.putExtra("selectposition",3);
			// The brand is passed only when both user, from BaseActivity, and detailModel are
			// non-null; otherwise only selectposition 3 is sent.
			if(user!=null && detailModel!=null){
				intentwuliu.putExtra("brandStr",detailModel.getCar_brand());
			}		
			startActivity(intentwuliu);
			break;
		case R.id.weixinhaoyoulayout:
			try {
				Platform plat = ShareSDK.getPlatform(NewCheckResultActivity.this, Wechat.NAME);
		    	Wechat.ShareParams sp = new Wechat.ShareParams();	
				sp.title = "优选4S店记录查询结果";
				sp.text = "品牌,事故次数,公里数,尽在优选4S记录查询";
				sp.shareType = 4;
				// Falls back to the app's fixed download image when the model has no picture or an
				// empty one.
				String photo=detailModel.getPic();
				if(photo==null||photo.equals("")){
					photo="http://www.carshop.example/resource/web/mobile/img/appdown.jpg";
				}
				sp.imageUrl=photo;
				// The shared link is the service base, then the details page path, then jmid; with
				// jmid still "" the link ends at "details=".
				sp.url = SystemConstant.HTTP_SERVICE_URLSHARE + "fours/details.htm?details="
						+ jmid;
				if(sp!=null){
					plat.share(sp);
				}
			} catch (Exception e) {
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			}			
			break;
		case R.id.pyquanlayout://微信朋友圈
			try {
				Platform plat = ShareSDK.getPlatform(context, WechatMoments.NAME);
				WechatMoments.ShareParams sp = new WechatMoments.ShareParams();			
				sp.title = "优选4S店记录查询结果";
				sp.shareType = 4;
				String photo=detailModel.getPic();
				if(photo==null||photo.equals("")){
					photo="http://www.carshop.example/resource/web/mobile/img/appdown.jpg";
				}
				sp.imageUrl=photo;
				sp.url = SystemConstant.HTTP_SERVICE_URLSHARE + "fours/details.htm?details="
						+ jmid;			
				plat.share(sp);
			} catch (Exception e) {
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			}	
		
			break;

		case R.id.weibolayout:
			try {
				// Weibo receives only text, so the link is embedded in that text. Outcomes arrive
				// through the listener, whose toasts are posted with runOnUiThread. An exception
				// thrown here is swallowed with no toast.
				Toast.makeText(context,"分享中请稍后。。。", Toast.LENGTH_LONG).show();
				SinaWeibo.ShareParams spweibo = new SinaWeibo.ShareParams();
				spweibo.setText("优选4S店记录查询结果  "+SystemConstant.HTTP_SERVICE_URLSHARE + "fours/details.htm?details="+jmid);
				Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);	
				weibo.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onError(Platform platform, int action, Throwable error) {
						if(error!=null){
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
								}
							});
						}else{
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
								Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
							}
						});
					}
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
				QZone.ShareParams spqq = new QZone.ShareParams();
				String qqurl = SystemConstant.HTTP_SERVICE_URLSHARE + "fours/details.htm?details="
						+ jmid;
				spqq.setTitle("优选4S店记录查询结果");
				spqq.setTitleUrl(qqurl); 
				spqq.setText("品牌,事故次数,公里数,尽在优选4S记录查询");
				String photo=detailModel.getPic();
				if(photo==null||photo.equals("")){
					photo="http://www.carshop.example/resource/web/mobile/img/appdown.jpg";
				}
				spqq.setImageUrl(photo);
				spqq.setComment("我对此分享内容的评论");
				spqq.setSite("品牌,事故次数,公里数,尽在优选4S记录查询");
				spqq.setSiteUrl(qqurl);
				// This platform is looked up by the literal name "QZone" with context, where the
				// Weibo case above uses only the NAME constant.
				Platform qzone = ShareSDK.getPlatform(context, "QZone");
				qzone.share(spqq);
			} catch (Exception e) {
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			}	
			break;
		case R.id.share_close:
			newshare_common.setVisibility(View.GONE);		
			break;	
		case R.id.fenxianglayout:
			// ShareSDK is initialised lazily on the first share press, before the panel is shown,
			// so the platform cases below run only after this setup.
			if (!isinit) {
				ShareSDK.initSDK(this);
				isinit = true;
			}
			newshare_common.setVisibility(View.VISIBLE);
			break;
		case R.id.changyonggongju:
			changyonggongjulayout.setVisibility(View.VISIBLE);
			break;
		case R.id.yijianfache:
			// Brand, VIN and mileage are each added only when non-empty, so the target activity
			// sees a missing extra rather than an empty string.
			Intent intentfache = new Intent(this, NewFabuCarActivity.class);
			if(detailModel!=null){
				if(!TextUtils.isEmpty(detailModel.getCar_brand())){
					intentfache.putExtra("carbrand", detailModel.getCar_brand());
				}
				if(!TextUtils.isEmpty(detailModel.getVin())){
					intentfache.putExtra("vinma", detailModel.getVin());
				}
				if(!TextUtils.isEmpty(detailModel.getTotal_mileage())){
					intentfache.putExtra("total_mileage", detailModel.getTotal_mileage());
				}
			}
			startActivity(intentfache);
			break;	
		case R.id.xiangxijilulayout: 	
			// The tab styling changes before the null check, so the highlight moves even when no
			// data has loaded yet and no fragment is shown.
			tv_xiangxijilu.setTextColor(Color.rgb(255,102,0));
			leftimg.setVisibility(View.VISIBLE);
			tv_yuanshidangan.setTextColor(Color.rgb(102,102,102));
			rightimg.setVisibility(View.GONE);
			if (detailModel == null) {
				break;
			}
			// Created on first use with the model at that moment; later clicks reuse the same
			// instance.
			if (xingxijiluFragment == null) {
				xingxijiluFragment = new NewCheckXiangxijiluFragment(this,detailModel);
		 	 }
			 // The first time this tab is chosen, the other fragment is hidden and this one is
			 // added to id_content, using the transaction opened at the top of onClick.
			 if (!xingxijiluFragment.isAdded()) {
					try {
						getFragmentManager().beginTransaction();
						if (yuanshidanganFragment != null)      	 
				        	  transaction.hide(yuanshidanganFragment);
						transaction.add(R.id.id_content, xingxijiluFragment);
						transaction.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}	
		        	return;
		         }			

           // Once added, switching back only hides the other fragment and shows this one, so each
           // fragment keeps its state between tab changes.
           if (yuanshidanganFragment != null)      	 
        	  transaction.hide(yuanshidanganFragment);
		  transaction.show(xingxijiluFragment);			
		  transaction.commit();
			break;		
		case R.id.yuanshidanganlayout:			
			// Mirror of the xiangxijilu case with the roles of the two fragments and indicator
			// images swapped.
			tv_xiangxijilu.setTextColor(Color.rgb(102,102,102));
			leftimg.setVisibility(View.GONE);
			tv_yuanshidangan.setTextColor(Color.rgb(255,102,0));
			rightimg.setVisibility(View.VISIBLE);
			 if (detailModel == null) {
				 break;
			 }
			 if (yuanshidanganFragment == null) {
				 yuanshidanganFragment = new NewCheckYuanshidanganFragment(this,detailModel);
		 	 }
			 if (!yuanshidanganFragment.isAdded()) {
					try {
						getFragmentManager().beginTransaction();
						if (xingxijiluFragment != null)      	 
							 transaction.hide(xingxijiluFragment);
						transaction.add(R.id.id_content, yuanshidanganFragment);
						transaction.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}	
		        	return;
		         }
          if (xingxijiluFragment != null)      	 
       	  transaction.hide(xingxijiluFragment);
		  transaction.show(yuanshidanganFragment);			
		  transaction.commit();		
			break;
		case R.id.changjianwenti:
			// Opens HelpActivity with no extras, so it does not depend on whether the record has
			// loaded.
			Intent temp = new Intent();		
			temp.setClass(this, HelpActivity.class);		
			startActivity(temp);
			break;
		default:
			break;
		}
	}
	
	
}
