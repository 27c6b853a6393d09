/*
 * Runs the app's main screen: a ViewPager of five fragments under a tab strip, plus header panels
 * whose visibility changes with the selected page. On start it asks the server for the update log.
 * A success reply fills listgengxin and starts an UpdateManager check, whose callback shows the
 * update dialog and the download progress. Scan results arriving in onActivityResult open a car
 * detail page or a web page, or call getScanResult, whose reply result() shows in the saomajieguo
 * overlay. An EventBus subscriber switches pages or flags a new evaluation, and the back key sends
 * the app to the home screen instead of finishing.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.hx.update.UpdateManager;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.floating_action_button.PreferencesUtils;
import com.bradadex.fragment.FindBusinessFragment;
import com.bradadex.fragment.KuaiCheFragment;
import com.bradadex.fragment.MainPageCarSourceFragment;
import com.bradadex.fragment.MainPageFragment;
import com.bradadex.fragment.QiuGouTabFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.message.ChatActivity;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.video.VideoCenterActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ScaleTransitionPagerTitleView;
import com.bradadex.view.DialogHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPageActivity1 extends FragmentActivity implements OnClickListener{
	private MagicIndicator magicIndicator;
	/**
	 * Tab titles by page index. Both pager adapters take their count from this array, so it must
	 * stay the same length and order as fragments.
	 */
	private String[] titles = new String[]{ "视频看车","首页", "快车道","找商家", "求购",};
	private ViewPager pager;
	/**
	 * Filled once in initview, in tab order. MyFragmentPagerAdapter hands out these same instances
	 * instead of creating new ones.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();;
	FindBusinessFragment findBusinessFragment;
	MainPageCarSourceFragment mainPageCarSourceFragment;
	private BaseAdapter adaptergengxin;
	private TextView tv_message,tv_anpailianjie;
	private RelativeLayout saomajieguo,qiandaomengban;
	private FrameLayout fl_xiaoqi;
	private LinearLayout ll_home_right,ll_look_car_right,ll_collect_car,ll_history_car,ll_contacts,ll_my_topic,ll_history;
	private ImageView iv_xiaoqi,iv_video_has_evaluate;
	private RelativeLayout quedinglayout;
	//更新下载进度框
	private ProgressDialog updateProgressDialog;
	/**
	 * Set by event 138 and cleared after the ll_collect_car click passes it on to
	 * VideoCenterActivity.
	 */
	private boolean isHasNewEvaluate;//是否有新评价

	@Override
	protected void onCreate(Bundle bundle) {
		// Any exception from the layout or from initview is caught and dropped here, so the screen
		// can come up partly built.
		super.onCreate(bundle);
	try {
		// Removing the support fragments key stops FragmentActivity from restoring old fragments,
		// so the fresh instances built in initview are the only ones attached to the pager.
		if (bundle != null) {
			bundle.remove("android:support:fragments");
			bundle.putParcelable("android:support:fragments", null);
		}
		setContentView(R.layout.mainpage);
		initview();
	} catch (Exception e) {
	}
		
	}

	/**
	 * Builds the whole screen in a fixed order: it registers for events, requests the update log,
	 * binds the header views and the overlay, creates the fragments, and only then sets up the
	 * pager and indicator that depend on them.
	 */
	private void initview() {
	try {
		// Registration here is paired with unregister in onDestroy; the Onevent subscriber
		// receives nothing before this call.
		EventBus.getDefault().register(this);
		BaseActivity.census(540);
		// Runs before any view is looked up. Its callbacks touch views only through runOnUiThread,
		// and only after the server replies.
		getinfoupdate();
		fl_xiaoqi = (FrameLayout) findViewById(R.id.fl_xiaoqi);
		ll_home_right = (LinearLayout) findViewById(R.id.ll_home_right);
		ll_look_car_right = (LinearLayout) findViewById(R.id.ll_look_car_right);
		ll_collect_car = (LinearLayout) findViewById(R.id.ll_collect_car);
		ll_history_car = (LinearLayout) findViewById(R.id.ll_history_car);
		ll_contacts = (LinearLayout) findViewById(R.id.ll_contacts);
		ll_my_topic = (LinearLayout) findViewById(R.id.ll_my_topic);
		iv_xiaoqi = (ImageView) findViewById(R.id.iv_xiaoqi);
		iv_video_has_evaluate = (ImageView) findViewById(R.id.iv_video_has_evaluate);
		ll_history = (LinearLayout) findViewById(R.id.ll_history);

		// ll_home_right and ll_look_car_right get no listener of their own; only their children
		// and the panels listed here route clicks to onClick.
		fl_xiaoqi.setOnClickListener(this);
		ll_collect_car.setOnClickListener(this);
		ll_history_car.setOnClickListener(this);
		ll_contacts.setOnClickListener(this);
		ll_my_topic.setOnClickListener(this);
		ll_history.setOnClickListener(this);
		
		saomajieguo = (RelativeLayout) findViewById(R.id.saomajieguo);
		tv_message = (TextView) saomajieguo.findViewById(R.id.tv_message);
		tv_anpailianjie = (TextView) saomajieguo.findViewById(R.id.tv_anpailianjie);
		// The link inside the scan overlay opens a web page for the logged-in mobile number. It is
		// made visible only by result() for isSuccess 1.
		tv_anpailianjie.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainPageActivity1.this,
						WebViewActivity.class);
				intent.putExtra("title", "我的峰会安排");
				intent.putExtra("url", SystemConstant.HTTP_SERVICE_URLYUMING+ "/fenghui2016/fhpage.htm?mobile="+ BradaDexApplication.appmobile);
				intent.putExtra("sharePhoto", BradaDexApplication.cheyouPhoto);
				startActivity(intent);
			}
		});
		quedinglayout = (RelativeLayout) saomajieguo.findViewById(R.id.quedinglayout);
		// Tapping the confirm area just hides the overlay; nothing else is reset.
		quedinglayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saomajieguo.setVisibility(View.GONE);
			}
		});
		qiandaomengban = (RelativeLayout) saomajieguo.findViewById(R.id.qiandaomengban);
		// This panel routes to onClick, which has no case for its id, so a tap on it does nothing
		// further.
		qiandaomengban.setOnClickListener(this);

	
		pager = (ViewPager) this.findViewById(R.id.pager);
		
		// Assignment inside add() keeps typed references to the page 0 and page 3 fragments while
		// putting them in the list.
		fragments.add(mainPageCarSourceFragment = new MainPageCarSourceFragment());
		fragments.add(new MainPageFragment());
		fragments.add(new KuaiCheFragment());
		fragments.add (findBusinessFragment= new FindBusinessFragment());
		fragments.add(new QiuGouTabFragment());

		
		try {
			MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
			pager.setAdapter(mAdapter);
			// A limit of 5 with five pages keeps every fragment alive once it is created, so
			// switching tabs does not rebuild them.
			pager.setOffscreenPageLimit(5);
			pager.addOnPageChangeListener(new OnPageChangeListener() {
				@Override
				public void onPageSelected(int arg0) {
					try {
						// Page 3 needs a login. Without a mobile number it opens ToolLogin and
						// returns before any panel changes; onResume later moves the pager back to
						// page 1 if the user is still not logged in.
						if(arg0==3 && TextUtils.isEmpty(BradaDexApplication.appmobile)){
							startActivity(new Intent(MainPageActivity1.this,ToolLogin.class));
							return;
						}
						// Each page branch sets all four header panels explicitly, so the result
						// does not depend on which page was shown before.
						if(arg0 == 0){
							BaseActivity2.census(758);
							ll_home_right.setVisibility(View.GONE);
							ll_look_car_right.setVisibility(View.VISIBLE);
							ll_my_topic.setVisibility(View.GONE);
							ll_contacts.setVisibility(View.GONE);
						}
						if (arg0 == 1) {
							ll_home_right.setVisibility(View.VISIBLE);
							ll_look_car_right.setVisibility(View.GONE);
							ll_my_topic.setVisibility(View.GONE);
							ll_contacts.setVisibility(View.GONE);
							// On page 1 the icon gets the red variant only when the "admin"
							// conversation exists and has unread messages; a missing conversation
							// gets the plain icon.
							EMConversation conversation = EMClient.getInstance().chatManager()
									.getConversation("admin");
							if (conversation == null) {
								iv_xiaoqi.setImageResource(R.drawable.icon_xiaoqi_black);
							}else{
								if (conversation.getUnreadMsgCount() > 0) {
									iv_xiaoqi.setImageResource(R.drawable.icon_xiaoqi_black_red);
								}else {
									iv_xiaoqi.setImageResource(R.drawable.icon_xiaoqi_black);
								}
							}
						}
						if (arg0 == 2) {
							ll_home_right.setVisibility(View.GONE);
							ll_look_car_right.setVisibility(View.GONE);
							ll_my_topic.setVisibility(View.GONE);
							ll_contacts.setVisibility(View.GONE);
						}
						if (arg0 == 3) {
							ll_home_right.setVisibility(View.GONE);
							ll_look_car_right.setVisibility(View.GONE);
							ll_my_topic.setVisibility(View.GONE);
							ll_contacts.setVisibility(View.VISIBLE);
						}
						if (arg0 == 4) {
							ll_my_topic.setVisibility(View.VISIBLE);
							ll_home_right.setVisibility(View.GONE);
							ll_look_car_right.setVisibility(View.GONE);
							ll_contacts.setVisibility(View.GONE);
						}
					} catch (Exception e) {
					}
				}
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});

			magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
			magicIndicator.setBackgroundColor(Color.WHITE);
			CommonNavigator commonNavigator = new CommonNavigator(this);
			commonNavigator.setAdapter(new CommonNavigatorAdapter() {
				
				@Override
				public int getCount() {
					// Same count source as MyFragmentPagerAdapter, so tabs and pages stay
					// one-to-one.
					return titles.length;
				}

				@Override
				public IPagerTitleView getTitleView(Context context, final int index) {
					int selectSize = MainPageActivity1.this.getResources().getDimensionPixelOffset(R.dimen.x25);
					ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context, selectSize);
					try {
						simplePagerTitleView.setText(titles[index]);
						// Selected and normal sizes both come from x60, and both colors are the
						// same grey, so size and color give no difference between the selected tab
						// and the others.
						int selectSize1 = MainPageActivity1.this.getResources().getDimensionPixelOffset(R.dimen.x60);
						int normalSize1 = MainPageActivity1.this.getResources().getDimensionPixelOffset(R.dimen.x60);
						simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,normalSize1);
						simplePagerTitleView.setselectSize(selectSize1);
						simplePagerTitleView.setnormalSize(normalSize1);
						simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
						simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
						simplePagerTitleView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// A tap on a title jumps the pager to that index. The pager
								// listener then applies the login check and the panel changes,
								// just as for a swipe.
								pager.setCurrentItem(index);
							}
						});
					}catch (Exception e){}
					return simplePagerTitleView;
				}

				@Override
				public IPagerIndicator getIndicator(Context context) {
					LinePagerIndicator indicator = new LinePagerIndicator(context);
					try {
						// In exact mode the line keeps the fixed x88 width instead of following
						// the title width. The two colors form the gradient of the line.
						indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
						int lineWidth = MainPageActivity1.this.getResources().getDimensionPixelOffset(R.dimen.x88);
						indicator.setLineHeight(MainPageActivity1.this.getResources().getDimensionPixelOffset(R.dimen.y12));
						indicator.setLineWidth(lineWidth);
						indicator.setRoundRadius(MainPageActivity1.this.getResources().getDimensionPixelOffset(R.dimen.x18));
						indicator.setYOffset(MainPageActivity1.this.getResources().getDimensionPixelOffset(R.dimen.y12));
						indicator.setStartInterpolator(new AccelerateInterpolator());
						indicator.setEndInterpolator(new DecelerateInterpolator(2));
						indicator.setColors(Color.parseColor("#FFAE00"), Color.parseColor("#FD690F"));
					}catch (Exception e){}
					return indicator;
				}
			});
			magicIndicator.setNavigator(commonNavigator);
			// Binding lets the indicator follow the pager's scroll and selection callbacks.
			ViewPagerHelper.bind(magicIndicator, pager);
		} catch (Exception e) {
		}
		// Runs even when the pager setup above threw, and opens the screen on page 1 rather than
		// page 0.
		pager.setCurrentItem(1);
		SharedPreferences shara = getSharedPreferences("resolveanrproblem", Activity.MODE_PRIVATE);
		Editor edit = shara.edit();
		edit.putBoolean("resolveanrproblem", true);
		// commit() writes synchronously, so the flag is stored before initview returns.
		edit.commit();
	} catch (Exception e) {
	}
	}

	@Override
	public void onClick(View view) {
	// Login-gated cases open ToolLogin and return when BradaDexApplication.appmobile is empty.
	// fl_xiaoqi and ll_history open their screens without that check.
	switch (view.getId()){
		case R.id.fl_xiaoqi:
			Intent intent = new Intent();
			intent.setClass(MainPageActivity1.this, ChatActivity.class);
			intent.putExtra("userName", "示例助手");
			intent.putExtra("userId", "admin");
			startActivity(intent);
			 break;
		case R.id.ll_collect_car:
			if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
				startActivity(new Intent(MainPageActivity1.this,ToolLogin.class));
				return;
			}
			// The red badge is cleared and the flag is passed on before being reset, so
			// VideoCenterActivity learns of the new evaluation only once.
			iv_video_has_evaluate.setImageResource(R.drawable.video_my_publish);
			Intent intent1 = new Intent(MainPageActivity1.this, VideoCenterActivity.class);
			intent1.putExtra("position", 0);
			intent1.putExtra("isHasNewEvaluate", isHasNewEvaluate);
			startActivity(intent1);
			isHasNewEvaluate = false;
			break;
		case R.id.ll_history_car:
			if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
				startActivity(new Intent(MainPageActivity1.this,ToolLogin.class));return;
			}
			Intent intent2 = new Intent(MainPageActivity1.this, VideoCenterActivity.class);
			intent2.putExtra("position", 2);
			startActivity(intent2);
			break;
		case R.id.ll_contacts:
			if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
				Intent intent3 = new Intent(MainPageActivity1.this,ToolLogin.class);
				startActivity(intent3);
				return;
			}
			Intent intent5 = new Intent(MainPageActivity1.this,NewContractActivity.class);
			startActivity(intent5);
			break;
		case R.id.ll_my_topic:
			if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
				startActivity(new Intent(MainPageActivity1.this,ToolLogin.class));
				return;
			}
			Intent intent4 = new Intent(MainPageActivity1.this,MyTopicActivity.class);
			startActivity(intent4);
			break;
		case R.id.ll_history:
			Intent intentGoFind = new Intent(MainPageActivity1.this,NewFinsActivity.class);
			intentGoFind.putExtra("findcarFilter", "0");
			intentGoFind.putExtra("position", 1);
			startActivity(intentGoFind);
			break;
	}
	}

	/**
	 * Sends the user's mobile, token, the badge number and type "1" as a GET to QRSCAN. Only the
	 * raw-JSON callback is used; result() does all the handling, and the success and failure
	 * callbacks do nothing.
	 */
	private void getScanResult(String num) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("num", num);
		map.put("type", "1");

		CustomerHttpClient.execute(MainPageActivity1.this,
				HxServiceUrl.QRSCAN, map, HttpMethod.GET,
				new HttpResultCallback() {
					@Override
					public void execute(String json) {
						result(json);
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}

				}, false);
	}

	/**
	 * Parses the scan reply and updates the overlay on the UI thread. If parsing gives null,
	 * nothing is shown at all.
	 */
	private void result(final String channels) {
		final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(channels);
		if (null != jsonobject) {
			MainPageActivity1.this.runOnUiThread(new Runnable() {
				String isSuccess;

				@Override
				public void run() {
					if (jsonobject.has("isSuccess")) {
						// Gson's toString keeps JSON quotes on strings, so "1", "0" and "2" match
						// only when isSuccess is sent as a bare number. Any other value leaves the
						// screen unchanged.
						isSuccess = jsonobject.get("isSuccess").toString();
						String message;
						if (isSuccess.equals("1")) {
							// Only a reply that carries userName shows details. id, message and
							// roomNumber are then read without a has() check, so all four fields
							// must be present.
							if (jsonobject.has("userName")) {
								String userName = deletYinhao(jsonobject.get("userName").toString());
								String id = deletYinhao(jsonobject.get("id").toString());
								message = deletYinhao(jsonobject.get("message").toString());
								String roomNumber = deletYinhao(jsonobject.get("roomNumber").toString());
								tv_anpailianjie.setText(Html.fromHtml("<u>请关注您的峰会日程安排</u>"));
								tv_anpailianjie.setMovementMethod(LinkMovementMethod.getInstance());
								// The text has four lines: the message, then the name, badge
								// number and room number, each after its label. deletYinhao strips
								// the JSON quotes from each value first.
								tv_message.setText(message + "\n姓名：" + userName
										+ "\n胸卡编号：" + id + "\n房间号："
										+ roomNumber);
								saomajieguo.setVisibility(View.VISIBLE);
								tv_anpailianjie.setVisibility(View.VISIBLE);
							}
						} else if (isSuccess.equals("0")) {
							// Results 0 and 2 are handled the same way: the message only, with the
							// schedule link hidden.
							message = jsonobject.get("message").toString();
							tv_message.setText(deletYinhao(message));
							tv_anpailianjie.setVisibility(View.GONE);
							saomajieguo.setVisibility(View.VISIBLE);
						} else if (isSuccess.equals("2")) {
							message = jsonobject.get("message").toString();
							tv_message.setText(deletYinhao(message));
							tv_anpailianjie.setVisibility(View.GONE);
							saomajieguo.setVisibility(View.VISIBLE);
						}
					} else {
						Toast.makeText(MainPageActivity1.this, "请求失败，请重新扫描",
								Toast.LENGTH_SHORT).show();
					}
				}

			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles results for request code 9 only, and only when the result intent has extras.
		if (requestCode == 9 && data != null) {
			Bundle bundle = data.getExtras();
			if (bundle == null) {
				return;
			}
			// Prefixing with "" turns a missing "result" extra into the text "null". That passes
			// the empty check but matches none of the branches below, so nothing happens.
			String result = ""+bundle.getString("result");
			if (TextUtils.isEmpty(result))
				return;
			// Car detail links are handled before the login check, so they work without a login.
			// The id is whatever follows the prefix and its slash: prefix + "/123" gives carid
			// "123".
			if(result.startsWith("http://m.usedcar.example/details")){
				try {
					String carid = result.replace("http://m.usedcar.example/details/", "");
					Bundle bundle1 = new Bundle();
					bundle1.putString("carid", carid+"");
					CommonJumpParams commonJumpParams = new CommonJumpParams(MainPageActivity1.this,ActivityJumpUtil.jumpTypeArray[123]);
					commonJumpParams.setBundle(bundle1);
					ActivityJumpUtil.commonJump(commonJumpParams);
					// Returning here skips every other branch. If the jump throws, the code falls
					// through to the login check and the remaining branches.
					return;
				}catch (Exception e){
				}
			}

			// Every result below needs a logged-in user, including ordinary web links.
			if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
				startActivity(new Intent(MainPageActivity1.this,ToolLogin.class));
				return;
			}
			// Each fixed scan target is accepted with or without the scheme and maps to badge
			// number 1, 3 or 4 for getScanResult.
			if(result.equals("www.usedcar.example/mobile/fh/QrScan.json?type=1&num=1") ||
					result.equals("http://www.usedcar.example/mobile/fh/QrScan.json?type=1&num=1")){
				getScanResult("1");
			}else if(result.equals("www.usedcar.example/mobile/fh/QrScan.json?type=1&num=3") ||
					result.equals("http://www.usedcar.example/mobile/fh/QrScan.json?type=1&num=3")){
				getScanResult("3");
			}else if(result.equals("www.usedcar.example/mobile/fh/QrScan.json?type=1&num=4") ||
					result.equals("http://www.usedcar.example/mobile/fh/QrScan.json?type=1&num=4")){
				getScanResult("4");
			}
			else if(!TextUtils.isEmpty(result) && result.contains("login/QrCodeLoginY.htm")){
				if(!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
					Intent intent = new Intent(MainPageActivity1.this,WebViewActivity.class);
					Bundle b = new Bundle();
					b.putString("title","网页登录");
					b.putString("url", result);
					intent.putExtras(b);
					startActivity(intent);
				}else{
					startActivity(new Intent(MainPageActivity1.this,ToolLogin.class));
				}
			}
			else if(result.startsWith("http") || result.startsWith("www")){
				try {
					Intent intent = new Intent(MainPageActivity1.this, WebViewActivity.class);
					Bundle b  = new Bundle();
					b.putString("title","示例网站");
					b.putString("url",result);
					intent.putExtras(b);
					startActivity(intent);
				}
				catch (Exception e){}
			}
		}
	}

	/**
	 * Removes at most one leading and one trailing double quote, so a Gson string value such as
	 * "\"abc\"" becomes "abc". Text without quotes comes back unchanged.
	 */
	public String deletYinhao(String tt) {
		if(tt.indexOf("\"") == 0){
			tt = tt.substring(1, tt.length());
		}
		if(tt.lastIndexOf("\"") == tt.length()-1){
			tt = tt.substring(0, tt.length() - 1);
		}
		return tt;
	}

	/**
	 * Update-log lines shown in the update dialog. Each successful reply appends to the list, and
	 * checkUpdateCompleted fills it with two default lines when it is empty.
	 */
	List<String> listgengxin = new ArrayList<String>();
	/**
	 * Fetches the update log with no parameters. A "success" message splits datelog on "&" into
	 * listgengxin and then runs gengxin(); any other message starts an UpdateManager without a
	 * callback that calls getdbVersion instead.
	 */
	private void getinfoupdate() {

		try {
			HashMap<String, String> param = new HashMap<String, String>();

			CustomerHttpClient.execute(MainPageActivity1.this,
					HxServiceUrl.GETAPPUPDATELOG, param,
					HttpMethod.GET, new HttpResultCallback() {

						@Override
						public void execute(String json) {

							JsonObject jobj = JsonUtil.jsonToGoogleJsonObject(json);
							if (null != jobj) {
								if (jobj.has("message")) {
									String result = ""+jobj.get("message");
									// The raw Gson text keeps its quotes, which is why the
									// comparison includes them.
									if ("\"success\"".equals(result)) {
										String datelog = ""+jobj.get("datelog");
										// All quotes are removed before splitting, so "a&b" with
										// its JSON quotes becomes the two entries "a" and "b".
										datelog = datelog.trim().replaceAll("\"", "");
										String ss[] = datelog.split("&");
										for(int i = 0 ; i < ss.length ; i++){
											listgengxin.add(ss[i]);
										}
										// gengxin() starts only after listgengxin is filled, so
										// the dialog it may open already has the server's lines.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												gengxin();
											}
										});
									} else {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												try {
													UpdateManager update = new UpdateManager(MainPageActivity1.this);
													update.getdbVersion();
												} catch (Exception e) {}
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
						public void executeFailure(String message) {

						}
					}, false);
		} catch (Exception e) {
		}
	}
	//更新
	private UpdateManager updateMan;
	/**
	 * Creates the UpdateManager with appUpdateCb and starts its check, but only if this app's own
	 * PackageInfo can be read. updateMan is assigned before checkUpdate, and the callback methods
	 * rely on it being set.
	 */
	private void gengxin() {
		try {
			UpdateManager.UpdateCallback cb = null;
			cb = appUpdateCb;
			PackageInfo pinfo = null;
			try {
				pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if (null != pinfo) {
				updateMan = new UpdateManager(MainPageActivity1.this, cb);
				updateMan.checkUpdate();
			}
		} catch (Exception e){}
	}
	/**
	 * Receives the update check result and the download events. Progress and completion act on
	 * updateProgressDialog, which exists only after the user taps the update button in the dialog
	 * built in checkUpdateCompleted.
	 */
	UpdateManager.UpdateCallback appUpdateCb = new UpdateManager.UpdateCallback() {
		@Override
		public void downloadProgressChanged(int totalSize) {
			try {
				if ((null != updateProgressDialog)
						&& (updateProgressDialog.isShowing())) {
					// The dialog's max is 100, so the value passed in is shown against that scale.
					// Updates that arrive while the dialog is not showing are dropped.
					updateProgressDialog.setProgress(totalSize);
				}
			} catch (Exception ex){}
		}

		@Override
		public void downloadCompleted(Boolean sucess, CharSequence errorMsg) {
			try {
				if ((null != updateProgressDialog)
						&& (updateProgressDialog.isShowing())) {
					updateProgressDialog.dismiss();
				}
				// On success, three stored "first" flags are cleared and jsbundleVersionCode is
				// set to -1 before update() runs. On failure a confirm dialog offers a retry that
				// calls downloadPackage again.
				if (sucess) {
					SharedPreferences spf = getSharedPreferences("shoucijinru", Activity.MODE_PRIVATE);
					Editor editor = spf.edit();
					editor.putBoolean("first", false);
					editor.commit();

					SharedPreferences spf1 = getSharedPreferences("dingwei", Activity.MODE_PRIVATE);
					Editor editor1 = spf1.edit();
					editor1.putBoolean("first", false);
					editor1.commit();

					SharedPreferences spf2 = getSharedPreferences("huiyuantixing", Activity.MODE_PRIVATE);
					Editor editor2 = spf2.edit();
					editor2.putBoolean("first", false);
					editor2.commit();

					PreferencesUtils.putInt(MainPageActivity1.this,"jsbundleVersionCode", -1);
					updateMan.update();
				} else {
					DialogHelper.Confirm(MainPageActivity1.this,
							R.string.dialog_error_title,
							R.string.dialog_downfailed_msg,
							R.string.dialog_downfailed_msg22,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									updateMan.downloadPackage();
								}
							}, R.string.dialog_downfailed_btnnext, null);
				}
			} catch (Exception e) {}
		}

		@Override
		public void downloadCanceled() {
		}

		@Override
		public void checkUpdateCompleted(Boolean hasUpdate,
										 CharSequence updateInfo) {
		try {
			if (hasUpdate) {
				// The dialog is not built once the activity is destroyed or finishing, because it
				// would need a live window.
				if (isDestroyed()) {
					return;
				}
				if (isFinishing()) {
					return;
				}
				final AlertDialog builder = DialogHelper.Confirm1(
						MainPageActivity1.this, getText(R.string.dialog_update_title),
						getText(R.string.dialog_update_msg).toString()
								+ updateInfo,
						getText(R.string.dialog_update_btnupdate));
				// Confirm1 can return null; without this check the window lookups below would
				// fail.
				if (builder == null) {
					return;
				}
				builder.setCanceledOnTouchOutside(false);
				builder.getWindow().findViewById(R.id.quxiao_text)
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								builder.dismiss();
							}
						});
				TextView tv = (TextView) builder.getWindow().findViewById(
						R.id.banebnhao);
				tv.setText(updateInfo);

				final ListView gengxinlist = (ListView) builder.getWindow()
						.findViewById(R.id.gengxinlist);
				// When the server sent no log lines, two default lines are shown instead. Because
				// they are added to the shared list, they stay in listgengxin afterwards.
				if (listgengxin.size() <= 0) {
					listgengxin.add(0, "1.增强版本的稳定性");
					listgengxin.add(1, "2.更好的用户交互");
				}
				runOnUiThread(new Runnable() {
					public void run() {
						// The adapter holds listgengxin itself, not a copy, so later changes to
						// the list affect what the dialog shows.
						adaptergengxin = new GengxinAdapter(
								MainPageActivity1.this, listgengxin);
						gengxinlist.setAdapter(adaptergengxin);
						adaptergengxin.notifyDataSetChanged();
					}
				});

				builder.getWindow().findViewById(R.id.gengxin)
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
							try {
								builder.dismiss();
								// A new horizontal progress dialog with a 0 to 100 scale is
								// created on every tap. It cannot be cancelled, so it stays up
								// until downloadCompleted dismisses it.
								updateProgressDialog = new ProgressDialog(
										MainPageActivity1.this);
								updateProgressDialog
										.setMessage(getText(R.string.dialog_downloading_msg));
								updateProgressDialog.setIndeterminate(false);
								updateProgressDialog
										.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
								updateProgressDialog.setMax(100);
								updateProgressDialog.setProgress(0);
								updateProgressDialog.show();
								updateProgressDialog.setCancelable(false);
								updateProgressDialog
										.setCanceledOnTouchOutside(false);
								updateMan.downloadPackage();
							} catch (Exception e) {}
							}
						});
			}
		} catch (Exception e){}
		}
	};
	/**
	 * FragmentPagerAdapter keeps its fragments in the FragmentManager, and getItem serves the
	 * prebuilt instances from fragments by position.
	 */
	private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

		@Override
		public CharSequence getPageTitle(int position) {

			return titles[position];
		}

		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			// Relies on fragments having at least titles.length entries; a shorter list would
			// throw here.
			return fragments.get(position);
		}

		@Override
		public int getCount() {

			return titles.length;
		}
	}
	/**
	 * Sends the home-screen intent instead of finishing, so this activity stays in its task behind
	 * the launcher.
	 */
	@Override
	public void onBackPressed() {
		 Intent i = new Intent(Intent.ACTION_MAIN);//应用退到后台
         i.addCategory(Intent.CATEGORY_HOME);
         i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         startActivity(i);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			// The back key is consumed through onBackPressed and never reaches the default
			// handling below.
			return false;

		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Both save overrides have empty bodies and do not call super, so no instance state, including
	 * fragment state, is written when the activity is stopped.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	try {
		// Posts event action 87 to the default bus on every resume. Onevent in this class has no
		// case for 87, so only other subscribers react.
		System.gc();
		EventBus.getDefault().post(new EventBusSkip(87));
	} catch (Exception e) {}
		// Moves back to page 1 when the user reached the login-gated page 3 but came back without
		// logging in.
		if(pager.getCurrentItem()==3 && TextUtils.isEmpty(BradaDexApplication.appmobile)){
			pager.setCurrentItem(1);
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	/**
	 * Runs on the main thread because it changes views. Actions 109 and 140 both select page 0,
	 * 122 selects page 2, 138 sets the new-evaluation badge, and any other action is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Onevent(EventBusSkip es){
	try {
		switch (es.action) {
			case 109:
				if(pager!=null){
					pager.setCurrentItem(0);
				}
				break;
			case 122:
				if(pager!=null){
					pager.setCurrentItem(2);

				}
				break;
			case 138:
				isHasNewEvaluate = true;
				iv_video_has_evaluate.setImageResource(R.drawable.video_my_publish_red);
				break;
			case 140:
				if(pager!=null){
					pager.setCurrentItem(0);
				}
				break;
		}
	} catch (Exception e) {}

	}

	/**
	 * Shows each update-log line in car_gengxin_list_item, reading straight from the list it was
	 * given.
	 */
	private class GengxinAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<String> listpaixu;

		public GengxinAdapter(Context context, List<String> listpaixu) {
			this.inflater = LayoutInflater.from(context);
			this.listpaixu = listpaixu;
		}

		@Override
		public int getCount() {
			return listpaixu.size();
		}

		@Override
		public Object getItem(int arg0) {
			return listpaixu.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {

			GengxinAdapter.ViewHolder holder;
			// Recycled rows reuse the TextView stored in the view's tag, so a new row is inflated
			// only when there is no view to reuse.
			if (view == null) {
				view = inflater.inflate(R.layout.car_gengxin_list_item, null);
				holder = new GengxinAdapter.ViewHolder();
				holder.name = (TextView) view.findViewById(R.id.alpha_paixu);

				view.setTag(holder);
			} else {
				holder = (GengxinAdapter.ViewHolder) view.getTag();
			}
			String pxalph = listpaixu.get(position);

			holder.name.setText("" + pxalph);

			return view;
		}

		private class ViewHolder {
			TextView name;
		}
	}

}
