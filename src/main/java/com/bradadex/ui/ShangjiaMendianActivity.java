/*
 * Hosts a store page with four fragments in a custom ViewPager that a RadioGroup switches between.
 * A close button and a multi-select bar are shown or hidden by EventBus action codes, and a share
 * sheet sends the store through several social SDKs. onCreate registers with EventBus, binds views
 * and wires the group. initView then reads the usermodel and loginName extras, and only after that
 * does getdata use loginName to fetch the store's oname. oname, usermodel and userName are shared
 * state that the share paths read when building titles and links, and Kuaishou thumbnails download
 * in an AsyncTask with one fallback.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.fragment.FindCarFragment;
import com.bradadex.fragment.LianxiFragment;
import com.bradadex.fragment.MainPagerFragment;
import com.bradadex.fragment.SaleCarFragment;
import com.bradadex.model.UserModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ShareUtil;
import com.bradadex.view.MyViewPager;
import com.bradadex.view.ShareBottomSheetDialog;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.socialshare.KwaiMediaMessage;
import com.kwai.opensdk.sdk.model.socialshare.KwaiWebpageObject;
import com.kwai.opensdk.sdk.model.socialshare.ShareMessage;
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI;
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家店铺
 */
public class ShangjiaMendianActivity extends BaseActivity2{
	
	/**
	 * Field names must match the ViewBinder, which fills these views in bind and nulls them in
	 * unbind.
	 */
	MyViewPager viewPager;
	RadioGroup radiogroup;
	AppCompatRadioButton mainpager;
	AppCompatRadioButton findcar;
	AppCompatRadioButton salecar;

	/**
	 * Read from the usermodel extra in initView; when it stays null the activity finishes.
	 */
	UserModel usermodel;
	Button close_button;
	LinearLayout duoxuanlayout;
	RelativeLayout duoxuanquxiao;
	RelativeLayout tijiaolayout;

	public static String vipLevel = "";
	private LinearLayout ll3;
	AppCompatRadioButton lianxi;
	/**
	 * Taken from the loginName extra, or from usermodel when that extra is empty; getStoreIndex
	 * sends it as a query parameter.
	 */
	private String loginName;
	private boolean isinit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before any view work so events posted during setup reach Onevent; onDestroy
		// unregisters.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_shangjiamendian);
		// Binding must come before initGroup and initView, which use radiogroup, close_button and
		// viewPager.
		ButterKnife.bind(this);
		initGroup();
		initView();
		// Runs after initView so loginName has already been read from the Intent.
		getdata();
	}
	private void getdata() {
		getStoreIndex();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void initView() {
		// Any exception here, such as getExtras() returning null, is swallowed; usermodel then
		// stays null and the checks below decide whether to finish.
		try {
			usermodel = (UserModel) getIntent().getExtras().get("usermodel");
			loginName = getIntent().getStringExtra("loginName");
			// finish() only schedules closing, so execution continues past this branch.
			if(usermodel==null){
				finish();
			} else if (TextUtils.isEmpty(loginName)) {// the dealer page's 公司 sends usermodel only: the pages read his loginname from the Intent
				// Writing the value back into the Intent means later getStringExtra("loginName")
				// calls, such as the one for share flag "7", see it too.
				getIntent().putExtra("loginName", loginName = usermodel.getLoginname());
			}
		} catch (Exception e) {

		}

		// With fromFlag "1", userName comes from the Intent even if usermodel is null; otherwise
		// usermodel supplies it, and with neither the activity finishes and returns before any
		// page is built.
		if ("1".equals(getIntent().getStringExtra("fromFlag"))) {
			userName = getIntent().getStringExtra("userName");
		} else if (usermodel != null) {
			userName = usermodel.getUserName();
		} else {
			finish();
			return;
		}

		// initGroup moves the pager to the checked button's child index and Onevent pairs page 1
		// with findcar, so this list order has to line up with the group's buttons.
		List<Fragment> fragmentlist = new ArrayList<>();
		// Kept in a field so share flag "7" can read its imgUrl.
		mainPagerFragment = new MainPagerFragment();
		fragmentlist.add(mainPagerFragment);
		fragmentlist.add(new FindCarFragment());
		fragmentlist.add(new SaleCarFragment());
		fragmentlist.add(new LianxiFragment());

		close_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Onevent has no case for action 29, so posting it changes nothing in this
				// activity beyond hiding the button.
				close_button.setVisibility(View.GONE);
				EventBusSkip.postEvent(29);
			}
		});
		MypagerAdapter mypageradapter = new MypagerAdapter(
				getSupportFragmentManager(), fragmentlist);
		viewPager.setAdapter(mypageradapter);


		// With the share extra "1" the sheet opens right at start; shareUtil is created first
		// because the share handlers call it.
		if ("1".equals(getIntent().getStringExtra("share"))) {
			shareUtil = new ShareUtil(this);
			showShareDialog();
		}
	}

	private void initGroup() {
		// Checked before the listener is attached, so this initial check does not move the pager.
		radiogroup.check(R.id.mainpager);
		radiogroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup radioGroup,
												 int checkedId) {

						View radioButton = radioGroup
								.findViewById(checkedId);
						// Every case calls setCurrentItem with this child index, so only ids
						// listed in the switch move the pager.
						int index = radioGroup.indexOfChild(radioButton);
						switch (checkedId) {
							case R.id.mainpager:
								viewPager.setCurrentItem(index);
								break;
							case R.id.findcar:
								viewPager.setCurrentItem(index);
								break;
							case R.id.salecar:
								viewPager.setCurrentItem(index);
								break;
							case R.id.lianxi:
								viewPager.setCurrentItem(index);
								break;
						}
					}
				});
	}

	/**
	 * Serves fragments from the given list by position; FragmentPagerAdapter asks getItem only the
	 * first time a position is needed and keeps the fragment after that.
	 */
	class MypagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragmentList;
		
		
		public MypagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
		}

		@Override
		public int getCount() {
			// Fixed at 4, so the list must hold at least four fragments, since getItem indexes it
			// by position up to 3.
			return 4;
		}
		
		@Override
		public Fragment getItem(int position) {
			Fragment fragment = fragmentList.get(position);
			return fragment;
		}
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		}
	}

	/**
	 * Target of the ViewBinder's debounced listeners; both layouts hide the duoxuanlayout bar.
	 * duoxuanquxiao posts 33 and shows close_button again, while tijiaolayout posts 32 and leaves
	 * it hidden.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.duoxuanquxiao:
				EventBusSkip.postEvent(33);
				duoxuanlayout.setVisibility(View.GONE);
				close_button.setVisibility(View.VISIBLE);

				break;
			case R.id.tijiaolayout:
				EventBusSkip.postEvent(32);
				duoxuanlayout.setVisibility(View.GONE);
				close_button.setVisibility(View.GONE);
				break;
		}
	}
	/**
	 * Runs on the main thread because every case touches views; it reacts to actions 28, 30, 31,
	 * 34 to 39, 41 and 42, and ignores any other code.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Onevent(EventBusSkip eventBusskip) {
		switch (eventBusskip.action) {

			case 31:

				duoxuanlayout.setVisibility(View.VISIBLE);
				close_button.setVisibility(View.GONE);
				break;
			case 34:

				duoxuanlayout.setVisibility(View.GONE);
				close_button.setVisibility(View.VISIBLE);
				break;
			// 38 has no break, so it falls through to the handling of 39.
			case 38:

			case 39:
				viewPager.setCurrentItem(1);
				// Checking findcar also fires the group listener, which sets the same page again;
				// the tab and the page end up in step either way.
				radiogroup.check(R.id.findcar);
				break;

			case 36:

				close_button.setText("返回全部品牌");
				close_button.setVisibility(View.VISIBLE);
				break;
			case 35:
				close_button.setText("返回上一级");
				close_button.setVisibility(View.VISIBLE);
				break;
			// 28 and 37 both restore the same label; the text persists until another case changes
			// it.
			case 28:
				close_button.setText("关闭");
				close_button.setVisibility(View.VISIBLE);
				break;
			case 37:
				close_button.setText("关闭");
				close_button.setVisibility(View.VISIBLE);
				break;
			case 30:
				close_button.setVisibility(View.GONE);

				break;
			case 41:

				viewPager.setCurrentItem(1);
				radiogroup.check(R.id.findcar);
				break;
			case 42:
				// Created lazily because initView only creates it when the share extra is "1".
				if (shareUtil == null) {
					shareUtil = new ShareUtil(this);
				}
				showShareDialog();
				break;
		}
	}


	// share utils
	private ShareUtil shareUtil;
	/**
	 * Set only when the storeIndex response contains store.oname; the share links take whatever
	 * value it has at share time.
	 */
	private String oname;
	String touxiangpic = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";
	private String userName = "";
	/**
	 * Built once in showShareDialog and reused on later opens.
	 */
	private ShareBottomSheetDialog shareSheetDialog;
	private RelativeLayout rl_share_to_hx_friend2;
	private TextView weixinhaoyoutext;
	private MainPagerFragment mainPagerFragment;

	
	private void showShareDialog() {
		if (shareSheetDialog == null) {
			// Channel codes handed to the sheet; shareStore has a branch for each of these seven
			// codes.
			List<String> shareChannelList = new ArrayList<>();
			shareChannelList.add("3");
			shareChannelList.add("1");
			shareChannelList.add("4");
			shareChannelList.add("5");
			shareChannelList.add("7");
			shareChannelList.add("10");
			shareChannelList.add("11");
			// The anonymous subclass routes the chosen flag back into shareStore.
			shareSheetDialog = new ShareBottomSheetDialog(this, shareChannelList) {
				@Override
				public void share(String flag) {
					shareStore(flag);
				}
			};
		}
		shareSheetDialog.show();
	}

	//分享企业商店
	private void shareStore(String flag){
		// The title is the company name, a space, userName and a fixed suffix, so company "A" and
		// user "B" give "A B" plus the suffix; the link puts oname in the path and the app mobile
		// in actMobile.
		if ("1".equals(flag)) {
			try {
				String img = usermodel.getHeadPic();
				// A missing or empty head picture falls back to the default image.
				if(img==null||img.equals("")){
					img = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";
				}
				String title = usermodel!=null?(usermodel.getCompanyName()+" "+userName+"的最新车源"):(userName + "的最新车源");
				String url = "http://vip.usedcars.example/"+oname+"?actMobile="+BradaDexApplication.appmobile;
				shareUtil.weChatMomentWebShare(title, url, img);
			} catch (Exception e) {

			}
		} else if ("3".equals(flag)){
			// Flag "3" builds and sends a WeChat mini-program card on a background thread.
			sendMiniApps();

		} else if ("4".equals(flag)) {
			try {

				Toast.makeText(this, "分享中请稍后。。。", Toast.LENGTH_LONG).show();
				String url = "http://vip.usedcars.example/"+oname+"?actMobile="+BradaDexApplication.appmobile;
				String title = usermodel!=null?(usermodel.getCompanyName()+" "+userName+"的最新车源"):(userName + "的最新车源");
				// Weibo gets a single text made of the title, two spaces and the link.
				shareUtil.sinaWeiboShare(this, title + "  " + url);
			} catch (Exception e) {
			}
		} else if ("5".equals(flag)) {
			try {
				String url = "http://vip.usedcars.example/"+oname+"?actMobile="+BradaDexApplication.appmobile;
				String title = usermodel!=null?(usermodel.getCompanyName()+" "+userName+"的最新车源"):(userName + "的最新车源");
				String img = usermodel.getHeadPic();
				if(img==null||img.equals("")){
					img = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";
				}
				// QZone receives the head picture, a fixed summary and the same path-form link.
				shareUtil.qZoneWebShare(this, title, img, "示例车行", url);
			} catch (Exception e) {
			}
		} else if("7".equals(flag)) {
			// Reads the Intent extra that initView may have back-filled from usermodel; the "" +
			// prefix turns null into the text "null".
			String loginName = getIntent().getStringExtra("loginName");
			Intent intent = new Intent();
			intent.setClass(ShangjiaMendianActivity.this,
					NewSendFriendCardActivity.class);
			intent.putExtra("flag", "sendStore");
			// imgUrl is added only when the main page fragment exists, carrying whatever that
			// fragment holds at this moment.
			if(mainPagerFragment!=null){
				String img = mainPagerFragment.imgUrl;
				intent.putExtra("imgUrl", img);
			}
			intent.putExtra("id", usermodel.getId());
			intent.putExtra("loginName","" + loginName);
			intent.putExtra("title", usermodel.getUserName() + "的个人主页");
			startActivity(intent);

		} else if("10".equals(flag)) {
			// Flag "10" uses the wapindex form, with oname as a query parameter instead of in the
			// path.
			String url = "https://vip.usedcars.example/store/wapindex.htm?oname="+oname;
			//头像url
			String img = usermodel.getHeadPic();
			if(TextUtils.isEmpty(img)){
				img = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";
			}
			String title = usermodel!=null?(usermodel.getCompanyName()+" "+userName+"的最新车源"):(userName + "的最新车源");
			// The title also serves as the description.
			douyinShare(ShangjiaMendianActivity.this, url, title, title,  img);

		} else if("11".equals(flag)) {
			String url = "http://vip.usedcars.example/"+oname+"?actMobile="+BradaDexApplication.appmobile;
			String img = usermodel.getHeadPic();
			if(TextUtils.isEmpty(img)){
				img = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";
			}
			String title = usermodel!=null?(usermodel.getCompanyName()+" "+userName+"的最新车源"):(userName + "的最新车源");

			// The thumbnail is not loaded here; kuaishouShare hands picUrl to DownImageTask.
			kuaishouShare(ShangjiaMendianActivity.this, url, title, title, img);
		}
	}

	private void sendMiniApps() {
		// Checked up front because the card is built from usermodel's id, company name and head
		// picture.
		if(usermodel==null){
			showToast("获取公司信息失败，无法分享", Toast.LENGTH_SHORT);
			return;
		}
		// A new thread keeps the thumbnail fetch and the send off the UI thread.
		new Thread(){
			public void run() {

				try {
					WXMiniProgramObject miniProgram = new WXMiniProgramObject();
					miniProgram.webpageUrl = SystemConstant.HTTP_SERVICE_URLSHARE+"profile/"+usermodel.getId()+"?actMobile="+BradaDexApplication.appmobile; // 兼容低版本的网页链接
					miniProgram.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id
					miniProgram.path = "pages/company/company?id="+usermodel.getId()+"&actMobile="+BradaDexApplication.appmobile;// 小程序页面路径
					WXMediaMessage msg = new WXMediaMessage(miniProgram);

					msg.title = usermodel.getCompanyName()+" "+userName+"的最新车源";
					String img = usermodel.getHeadPic();
					if(img==null||img.equals("")){
						img = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";
					}
					try {

						// If the head picture fails to load, the default image is tried; if that
						// also throws, the outer catch swallows it and nothing is sent.
						msg.setThumbImage(ImageUtil.getBitmapurl(img));
					} catch (Exception e2) {
						msg.setThumbImage(ImageUtil.getBitmapurl("http://www.usedcars.example/resource/web/mobile/img/appdown.jpg"));
					}

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// The transaction is "webpage" followed by the current millis, giving each
					// request a distinct id.
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					// WXSceneSession sends the card to a chat.
					req.scene = SendMessageToWX.Req.WXSceneSession;
					BradaDexApplication.mWxApi.sendReq(req);
				} catch (Exception e) {

				}
			}
		}.start();
	}
	

	//获取店铺首页
	private void getStoreIndex() {
		// Sends the token, mobile and loginName as GET parameters; loginName must already be set
		// by initView.
		Map<String, String> params = new HashMap<String, String>();
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("loginName", loginName);
		CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL
						+ "mobile/storeIndex.json", params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						try {
							// An empty response, unparsable JSON or a missing store or oname key
							// leaves oname unchanged.
							if (TextUtils.isEmpty(response)) {
							} else {
								JsonObject responseObj = JsonUtil.jsonToGoogleJsonObject(response);
								if(responseObj == null){
									return;
								}
								if(responseObj.has("store")){
									// The store element is turned back into text with + "" and
									// parsed again as its own object.
									JsonObject storeObj = JsonUtil.jsonToGoogleJsonObject(responseObj.get("store")+"");
									if(storeObj != null){
										if(storeObj.has("oname")){
											oname = storeObj.get("oname").getAsString();
										}
									}
								}
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void executeSuccess() {
						// Success and failure both hide the loading indicator; parsing happens
						// only in execute.
						invisiLoading();
					}

					@Override
					public void executeFailure(String error) {
						invisiLoading();
					}
				});
	}
	private static String buildTransaction(final String type) {
		// A null type gives only the millis; otherwise the millis are appended to the type.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	//抖音分享到联系人
	private void douyinShare(Activity activity, String url, String title, String description, String picUrl) {
		DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
		ContactHtmlObject htmlObject = new ContactHtmlObject();
		htmlObject.setHtml(url);
		htmlObject.setDiscription(description);
		htmlObject.setTitle(title);
		htmlObject.setThumbUrl(picUrl);
		ShareToContact.Request request = new ShareToContact.Request();
		request.htmlObject = htmlObject;
		// Sends only when the installed Douyin supports sharing to contacts; the thumbnail goes as
		// a URL, so nothing is downloaded here.
		if (douYinOpenApi.isAppSupportShareToContacts()) {
			douYinOpenApi.shareToContacts(request);
		} else {
			Toast.makeText(activity, "当前抖音版本不支持", Toast.LENGTH_LONG).show();
		}
	}
	
	
	/**
	 * 分享快手
	 */
	public void kuaishouShare(Activity activity, String url, String title, String description, String picUrl) {
		// Builds the request but leaves sending to DownImageTask, which first attaches the
		// downloaded picture as thumbData.
		IKwaiOpenAPI kwaiOpenAPI = new KwaiOpenAPI(activity);
        OpenSdkConfig apiConfig = new OpenSdkConfig.Builder()
                .setGoToMargetAppNotInstall(true)// 跳转到快手分享后，如果未安装快手APP的处理选项，true的话表明跳转到应用商店下载APP，false表明弹吐司
                .setGoToMargetAppVersionNotSupport(true)// 跳转到快手分享后，如果版本不支持的处理选项，true的话表明跳转到应用商店下载APP，false表明弹吐司
                .setSetNewTaskFlag(true)// 是否设置Intent的FLAG_ACTIVITY_NEW_TASK标记
                .setSetClearTaskFlag(true)// 是否设置Intent的FLAG_ACTIVITY_CLEAR_TASK标记
                .setShowDefaultLoading(false) // 分享时是否显示loading框
                .build();
        kwaiOpenAPI.setOpenSdkConfig(apiConfig);

        ShareMessage.Req req = new ShareMessage.Req();
        // The session id comes from this API instance, so the same kwaiOpenAPI goes into the task
        // that sends the request.
        req.sessionId = kwaiOpenAPI.getOpenAPISessionId();
        req.transaction = "sharemessage";
        req.setPlatformArray(new String[] {"kwai_app","nebula_app"});// 分享的目标平台
        req.message = new KwaiMediaMessage();
        req.message.mediaObject = new KwaiWebpageObject();
        ((KwaiWebpageObject) req.message.mediaObject).webpageUrl = url;// 分享的URL
        req.message.title = title;// 分享标题
        req.message.description = description;// 分享的描述

		DownImageTask downImageTask = new DownImageTask(kwaiOpenAPI, req);
		downImageTask.execute(picUrl);

    }

	/**
	 * Carries the API and request across the download; onPostExecute runs on the main thread and
	 * does the send.
	 */
	class DownImageTask extends AsyncTask<String, Integer, Bitmap> {
		private IKwaiOpenAPI mKwaiOpenAPI;
		private ShareMessage.Req req;
		/**
		 * Records which URL this run fetched, so onPostExecute can tell a failed default from a
		 * failed head picture.
		 */
		private String imageUrl;
		public DownImageTask(IKwaiOpenAPI kwaiOpenAPI, ShareMessage.Req req) {
			this.mKwaiOpenAPI = kwaiOpenAPI;
			this.req = req;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			InputStream inputStream = null;
			HttpURLConnection urlConnection = null;
			Bitmap bitmap = null;
			imageUrl = params[0];
			try {
				URL url = new URL(params[0]);
				// 根据 URL 请求一个图片，返回图片的 InputStream
				urlConnection = (HttpURLConnection) url.openConnection();
				inputStream = urlConnection.getInputStream();

				// 根据 InputStream 返回一个 Bitmap 对象
				bitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
				// Draws the image over white, so transparent pixels turn white before JPEG
				// compression; if decodeStream returned null, this throws and the catch sets
				// bitmap to null.
				bitmap = drawBitmapBg(Color.parseColor("#ffffff"), bitmap);
			} catch (Exception e) {
				e.printStackTrace();
				bitmap = null;
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (Exception e) {
					}
				}
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			// 图片加载失败时改用默认图片，默认图片本身失败则不再重试
			if (bitmap == null && !"http://www.usedcars.example/resource/web/mobile/img/appdown.jpg".equals(imageUrl)){
				// The retry needs a new task because an AsyncTask runs only once; it reuses the
				// same req, so a share makes at most two downloads.
				DownImageTask downImageTask = new DownImageTask(mKwaiOpenAPI, req);
				downImageTask.execute("http://www.usedcars.example/resource/web/mobile/img/appdown.jpg");
			}
			if (bitmap != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// JPEG at quality 60 keeps thumbData small.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
				req.message.thumbData = baos.toByteArray();
				// Sends only when a thumbnail exists; if both downloads fail, nothing is shared
				// and no message is shown.
				mKwaiOpenAPI.sendReq(req, activity);
			}
		}
	}
	
	/**
	 * Returns a new bitmap of the same size and config, filled with color and then overlaid with
	 * the source drawn at the origin; the source bitmap is not modified.
	 */
	public static Bitmap drawBitmapBg(int color, Bitmap bitmap) {
		Paint paint = new Paint();
		// 绘制图片的底色
		paint.setColor(color);
		Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), bitmap.getConfig());
		Canvas canvas = new Canvas(bitmap2);
		canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return bitmap2;
	}

}
