/*
 * Shows one shared car-sale record and lets the viewer like it, tread it, pay to see its sale
 * price, share it, or open the owner's profile. onCreate binds the views and requests the viewer's
 * balance and user profile. onResume requests the balance again and reloads the record through
 * getdata, whose callback fills the string fields and carShareModel and then runs initdata on the
 * UI thread. moneyState and commentState, as the server returns them and as toservice updates
 * them, decide which vote views take clicks and what onClick allows. After a successful vote,
 * iscaozuo makes leaving the screen return the new counts with result code 101.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarShareModel;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.DialogHelper;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class NewFenXiangDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout fanhuilayout;
	private RelativeLayout sharelayout;
	/**
	 * Share panel. sharelayout shows it and img_bg or share_close hides it. The four platform rows
	 * are looked up inside it, not in the activity root.
	 */
	private LinearLayout newshare_common;
	// 图片背景
	private ImageView img_bg;
	private RelativeLayout weixinhaoyoulayout;// 微信
	private RelativeLayout pyquanlayout;// 朋友圈
	private RelativeLayout weibolayout;// 微博
	private RelativeLayout qqkongjianlayout;// qq空间
	private RelativeLayout share_close;// 关闭
	// /个人信息相关
	private boolean isinit = false;
	/**
	 * Record id read from the intent extra "shareid". It is sent as "id" by getdata and toservice,
	 * and handed to NewFabuShareActivity when the owner edits.
	 */
	private String shareid = "";
	/**
	 * company, name, vipState, photo and credit hold the raw JSON text of the detail response.
	 * String values therefore keep their double quotes, which initdata strips only for photo, name
	 * and company. A key absent from the response becomes the text "null", not an empty string.
	 */
	private String company = "";
	private String name = "";
	private String id = "";
	private String vipState = "";
	private String photo = "";
	private String credit = "";
	/**
	 * Empty or "0" means the viewer has not yet seen the sale price. "1" is written by toservice
	 * after a payment succeeds, and initdata shows the sale price only for "1".
	 */
	private String moneyState = "";
	/**
	 * "2" allows a vote. toservice writes "0" after a like and "1" after a tread, and onClick
	 * refuses a second vote for any non-empty value other than "2".
	 */
	private String commentState = "";
	/**
	 * Viewer balance parsed by getxianjin. It is compared with the viewing price in the
	 * tijiaolayout case and passed as "total" to the payment screen.
	 */
	private double money = 0;
	/**
	 * Set only after a vote succeeds in toservice. Both back paths check it to decide whether to
	 * return counts with setResult.
	 */
	private boolean iscaozuo = false;
	/**
	 * The "userincome" value with all quotes removed, shown on carsharetext. It stays empty when
	 * the key is absent, and initdata then shows a fallback label.
	 */
	private String shareinfo = "";
	private SimpleDraweeView touxiang;// 头像
	private RelativeLayout infolayout;// 个人
	private TextView nichen;// 呢称
	private ImageView vipimg;// vip
	private TextView xinyongtext;// 信用分
	private TextView companyname;// 公司
	private TextView brandserial;// 品牌型号
	private TextView shangpaidata;// 上牌日期
	private TextView branddata;// 出厂日期
	private TextView location;// 所在地
	private TextView mileage;// 里程
	private TextView binsuqileixing;// 变速器类型
	private TextView color;// 车身颜色
	private TextView guohu;// 过户次数
	private TextView yaoshi;// 钥匙
	private TextView chushoudata;// 出售日期
	private TextView xiaoshouleixing;// 销售类型
	private TextView clickcount;// 点击数
	private RelativeLayout zanlayout;
	private TextView zan;
	private ShineButton zanimg;
	private RelativeLayout lowlayout;
	private TextView low;
	private ShineButton caiimg;
	private RelativeLayout tijiaolayout;
	private TextView kantext;
	/**
	 * Stays null until a detail response parses. The touxiang, infolayout and tijiaolayout cases
	 * return early while it is null.
	 */
	private CarShareModel carShareModel;// 数据实体
	private LinearLayout loadinglayout;
	CommonLoadingView commonLoadingView;
	private RelativeLayout carsharelayout;
	private TextView carsharetext;// 车享杠
	/**
	 * Starts as a default User and is replaced only when getinfo gets a success reply with
	 * "appUser". The carsharelayout case reads its verifyState.
	 */
	User user1 = new User();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newfenxiangdetail);
		initview();
		// The balance and profile requests start here, but the detail request waits for onResume.
		// On first launch getxianjin therefore runs twice: once here and once on the first resume.
		getxianjin();
		getinfo();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initview() {
		img_bg = (ImageView) findViewById(R.id.img_bg);
		img_bg.setOnClickListener(this);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		sharelayout = (RelativeLayout) findViewById(R.id.sharelayout);
		newshare_common = (LinearLayout) findViewById(R.id.newshare_common);
		weixinhaoyoulayout = (RelativeLayout) newshare_common
				.findViewById(R.id.weixinhaoyoulayout);
		pyquanlayout = (RelativeLayout) newshare_common
				.findViewById(R.id.pyquanlayout);
		weibolayout = (RelativeLayout) newshare_common
				.findViewById(R.id.weibolayout);
		qqkongjianlayout = (RelativeLayout) newshare_common
				.findViewById(R.id.qqkongjianlayout);
		share_close = (RelativeLayout) newshare_common
				.findViewById(R.id.share_close);
		weixinhaoyoulayout.setOnClickListener(this);
		pyquanlayout.setOnClickListener(this);
		weibolayout.setOnClickListener(this);
		qqkongjianlayout.setOnClickListener(this);
		share_close.setOnClickListener(this);
		sharelayout.setOnClickListener(this);
		fanhuilayout.setOnClickListener(this);
		touxiang = (SimpleDraweeView) findViewById(R.id.touxiang);
		touxiang.setOnClickListener(this);
		infolayout = (RelativeLayout) findViewById(R.id.infolayout);
		infolayout.setOnClickListener(this);
		nichen = (TextView) findViewById(R.id.nichen);
		vipimg = (ImageView) findViewById(R.id.vipimg);
		xinyongtext = (TextView) findViewById(R.id.xinyongtext);
		companyname = (TextView) findViewById(R.id.companyname);
		brandserial = (TextView) findViewById(R.id.brandserial);
		branddata = (TextView) findViewById(R.id.branddata);
		shangpaidata = (TextView) findViewById(R.id.shangpaidata);
		location = (TextView) findViewById(R.id.location);
		mileage = (TextView) findViewById(R.id.mileage);
		binsuqileixing = (TextView) findViewById(R.id.binsuqileixing);
		color = (TextView) findViewById(R.id.color);
		guohu = (TextView) findViewById(R.id.guohu);
		yaoshi = (TextView) findViewById(R.id.yaoshi);
		chushoudata = (TextView) findViewById(R.id.chushoudata);
		xiaoshouleixing = (TextView) findViewById(R.id.xiaoshouleixing);
		clickcount = (TextView) findViewById(R.id.clickcount);
		zanlayout = (RelativeLayout) findViewById(R.id.zanlayout);
		zanlayout.setOnClickListener(this);
		zan = (TextView) findViewById(R.id.zan);
		zanimg = (ShineButton) findViewById(R.id.zanimg);
		// Both ShineButtons start unclickable, so taps land on their surrounding layouts. getdata
		// later swaps clickability between each button and its layout.
		zanimg.init(this);
		zanimg.setClickable(false);
		zanimg.setOnClickListener(this);
		lowlayout = (RelativeLayout) findViewById(R.id.lowlayout);
		lowlayout.setOnClickListener(this);
		low = (TextView) findViewById(R.id.low);
		caiimg = (ShineButton) findViewById(R.id.caiimg);
		caiimg.init(this);
		caiimg.setClickable(false);
		caiimg.setOnClickListener(this);
		tijiaolayout = (RelativeLayout) findViewById(R.id.tijiaolayout);
		tijiaolayout.setOnClickListener(this);
		kantext = (TextView) findViewById(R.id.kantext);
		applyFont(this, findViewById(R.id.fenxiangdetail));
		carsharelayout = (RelativeLayout) findViewById(R.id.carsharelayout);
		carsharelayout.setOnClickListener(this);
		carsharetext = (TextView) findViewById(R.id.carsharetext);
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		commonLoadingView = new CommonLoadingView(NewFenXiangDetailActivity.this, loadinglayout,
				R.anim.frame, "加载中,请稍候");
		// A missing or empty extra shows a toast and finishes the activity. The loading view is
		// shown only when an id exists, and onResume sends no request without one.
		shareid = getIntent().getStringExtra("shareid");
		if (TextUtils.isEmpty(shareid)) {
			Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			if (loadinglayout != null) {
				commonLoadingView.show();
			}
		}
	}

	private void getdata() {
		final Map<String, String> map = new HashMap<String, String>();
		// Without a network, setNetwork runs and no request is sent.
		if (!isNetworkAvailable()) {
			setNetwork();
			return;
		} else {
			map.put("id", String.valueOf(shareid));
			map.put("appmobile", BradaDexApplication.appmobile);
			map.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL
					+ "mobile/carmanagedetail.json", map,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void execute(String result) {
							// An exception anywhere in this parsing is caught and ignored, leaving
							// the fields and views as they were before.
							try {
								if (!TextUtils.isEmpty(result)) {
									JsonObject jsonObject = JsonUtil
											.jsonToGoogleJsonObject(result);
									if (jsonObject != null
											&& jsonObject.has("message")) {
										// Concatenating a Gson element with "" yields its JSON
										// text. A string "success" becomes "\"success\"" with
										// quotes, which is why the literal below includes them.
										final String pageinfo = jsonObject
												.get("message") + "";
										if (pageinfo.equals("\"success\"")) {
											company = jsonObject.get("company")
													+ "";
											name = jsonObject.get("name") + "";
											vipState = jsonObject.get("vipState")
													+ "";
											photo = jsonObject.get("photo") + "";
											credit = jsonObject.get("credit")
													+ "";
											moneyState = jsonObject
													.get("moneyState") + "";
											commentState = jsonObject
													.get("commentState") + "";
											if (jsonObject.has("userincome")) {
												String info = jsonObject
														.get("userincome") + "";
												shareinfo = info.replaceAll(
														"\"", "");
											}
											// These compare unquoted text, so they match only
											// numeric JSON values. Example: moneyState 1 with
											// commentState 2 makes the ShineButtons live and the
											// layouts inert, allowing a vote. moneyState 1 with
											// commentState 0 gives the taps to the layouts, so
											// onClick shows the already-voted toast, and the
											// pressed assist image marks the earlier like.
											if (!TextUtils.isEmpty(moneyState)
													&& !moneyState.equals("0")
													&& !TextUtils
															.isEmpty(commentState)
													&& commentState.equals("2")) {
												zanimg.setClickable(true);
												caiimg.setClickable(true);
												zanlayout.setClickable(false);
												lowlayout.setClickable(false);
											} else {
												zanimg.setClickable(false);
												caiimg.setClickable(false);
												zanlayout.setClickable(true);
												lowlayout.setClickable(true);
												if (!TextUtils
														.isEmpty(commentState)
														&& commentState
																.equals("0")) {// 赞
													zanimg.setImageResource(R.drawable.carbutler_press_assist);
												} else if (!TextUtils
														.isEmpty(commentState)
														&& commentState
																.equals("1")) {// 踩
													caiimg.setImageResource(R.drawable.carbutler_press_stamp);
												}
											}
											if (jsonObject.has("appCarmanage")) {
												String appCarmanage = jsonObject
														.get("appCarmanage")
														+ "";
												// The car record is parsed from its JSON text into
												// carShareModel, and its id is kept. initdata is
												// posted with runOnUiThread because it writes to
												// views.
												carShareModel = (CarShareModel) JsonUtil
														.jsonToBean(
																appCarmanage,
																CarShareModel.class);
												if (carShareModel != null) {
													id = carShareModel.getId();
													runOnUiThread(new Runnable() {

														@Override
														public void run() {
															initdata();
														}
													});
												}
											}
										} else {
											// On a non-success reply, a toast shows the message
											// text (quotes included) and the activity finishes.
											handler.post(new Runnable() {
												public void run() {
													Toast.makeText(
															context,
															"数据初始化失败"
																	+ pageinfo,
															Toast.LENGTH_SHORT)
															.show();
													finish();
												}
											});
										}
									}
								}
							} catch (Exception e) {

							}
						}

						@Override
						public void executeSuccess() {
							// Success and failure both clear and hide the loading layout, so the
							// spinner goes away whether or not any data arrived.
							if (loadinglayout != null) {
								loadinglayout.removeAllViews();
								loadinglayout.setVisibility(View.GONE);
							}
						}

						@Override
						public void executeFailure(String e) {
							if (loadinglayout != null) {
								loadinglayout.removeAllViews();
								loadinglayout.setVisibility(View.GONE);
							}
						}
					});
		}
	}

	private void initdata() {
		// Hides the loading layout here as well, because this runs separately from the
		// executeSuccess callback.
		if (loadinglayout != null) {
			loadinglayout.removeAllViews();
			loadinglayout.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(photo)) {
			// An avatar value containing "http" is used as a full URL once its quotes are removed.
			// Any other value is treated as a path. Example: "\"a/b.jpg\"" becomes
			// SystemConstant.imageurl + "a/b.jpg".
			if (photo.contains("http")) {
				Uri uri = Uri.parse(photo.replaceAll("\"", ""));
				touxiang.setImageURI(uri);
			} else {
				Uri uri = Uri.parse(SystemConstant.imageurl
						+ photo.replaceAll("\"", ""));
				touxiang.setImageURI(uri);
			}
		}
		if (!TextUtils.isEmpty(name)) {
			String namestr = name.replaceAll("\"", "");
			nichen.setText(namestr);
		} else {
			nichen.setText("--");
		}
		if (!TextUtils.isEmpty(credit)) {
			// credit is shown as stored, without quote stripping.
			xinyongtext.setText(credit);
		} else {
			xinyongtext.setText("--");
		}
		// The VIP badge is visible only for the exact text "1".
		if (!TextUtils.isEmpty(vipState) && vipState.equals("1")) {
			vipimg.setVisibility(View.VISIBLE);
		} else {
			vipimg.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(shareinfo)) {
			carsharetext.setText("我也来试试>>");
		} else {
			carsharetext.setText(shareinfo);
		}
		if (!TextUtils.isEmpty(company)) {
			companyname.setText(company.replaceAll("\"", ""));
		} else {
			companyname.setText("--");
		}
		if (!TextUtils.isEmpty(carShareModel.getTitle())) {
			brandserial.setText("品牌型号:   " + carShareModel.getTitle());
		} else {
			brandserial.setText("品牌型号:   --");
		}
		if (!TextUtils.isEmpty(carShareModel.getProduce_date())) {
			branddata.setText("出厂日期:   " + carShareModel.getProduce_date());
		} else {
			branddata.setText("出厂日期:   --");
		}
		if (!TextUtils.isEmpty(carShareModel.getUsedate())) {
			shangpaidata.setText("上牌日期:   " + carShareModel.getUsedate());
		} else {
			shangpaidata.setText("上牌日期:   --");
		}
		if (!TextUtils.isEmpty(carShareModel.getArea_code())) {
			location.setText("成交地区:   " + carShareModel.getArea_code());
		} else {
			location.setText("成交地区:   --");
		}
		if (!TextUtils.isEmpty(carShareModel.getJourney())) {
			mileage.setText("表显里程:   " + carShareModel.getJourney() + "万公里");
		} else {
			mileage.setText("表显里程:   --");
		}
		String carauto = carShareModel.getCar_auto();
		// "1" means automatic, "2" manual and "3" both. Any other non-empty code leaves the view's
		// text unchanged.
		if (TextUtils.isEmpty(carauto)) {
			binsuqileixing.setText("变速器类型:   --");
		} else {
			if (carauto.equals("1")) {
				binsuqileixing.setText("变速器类型:   自动");
			} else if (carauto.equals("2")) {
				binsuqileixing.setText("变速器类型:   手动");
			} else if (carauto.equals("3")) {
				binsuqileixing.setText("变速器类型:   手自一体");
			}
		}
		String yanse = carShareModel.getColor();
		// The codes 1 to 10 map to colour names and any other code shows "--". A null or empty
		// code skips this block, so the view keeps its layout text.
		if (yanse != null && !yanse.equals("")) {
			if (yanse.equals("1")) {
				color.setText("车身颜色:   黑色");
			} else if (yanse.equals("4")) {
				color.setText("车身颜色:   白色");
			} else if (yanse.equals("7")) {
				color.setText("车身颜色:   银灰");
			} else if (yanse.equals("8")) {
				color.setText("车身颜色:   灰色");
			} else if (yanse.equals("2")) {
				color.setText("车身颜色:   红色");
			} else if (yanse.equals("6")) {
				color.setText("车身颜色:   黄色");
			} else if (yanse.equals("9")) {
				color.setText("车身颜色:   橙色");
			} else if (yanse.equals("3")) {
				color.setText("车身颜色:   蓝色");
			} else if (yanse.equals("5")) {
				color.setText("车身颜色:   绿色");
			} else if (yanse.equals("10")) {
				color.setText("车身颜色:   其他");
			} else {
				color.setText("车身颜色:   --");
			}
		}
		if (!TextUtils.isEmpty(carShareModel.getTransfer())) {
			guohu.setText("过户次数:   " + carShareModel.getTransfer() + "次");
		} else {
			guohu.setText("过户次数:   --");
		}
		if (!TextUtils.isEmpty(carShareModel.getKey_num())) {
			yaoshi.setText("钥匙总数:   " + carShareModel.getKey_num() + "把");
		} else {
			yaoshi.setText("钥匙总数:   --");
		}
		if (!TextUtils.isEmpty(carShareModel.getCompletion_date())) {
			chushoudata.setText("出售日期:   " + carShareModel.getCompletion_date());
		} else {
			chushoudata.setText("出售日期:   --");
		}
		if (!TextUtils.isEmpty(carShareModel.getSale_type())) {
			xiaoshouleixing.setText("销售类型:   " + carShareModel.getSale_type());
		} else {
			xiaoshouleixing.setText("销售类型:   --");
		}
		if (!TextUtils.isEmpty(carShareModel.getVisits())) {
			clickcount.setText(carShareModel.getVisits());
		} else {
			clickcount.setText("0");
		}
		if (!TextUtils.isEmpty(carShareModel.getApprove())) {
			zan.setText(carShareModel.getApprove());
		} else {
			zan.setText("0");
		}
		if (!TextUtils.isEmpty(carShareModel.getTread())) {
			low.setText(carShareModel.getTread());
		} else {
			low.setText("0");
		}
		// kantext is written up to three times, and the last write wins: the price offer, then the
		// sale price when moneyState is "1", then "编 辑" for the owner. Example: money "5" and
		// unpaid gives "5元偷偷看成交价". An owner sees "编 辑" whatever moneyState is.
		if (!TextUtils.isEmpty(carShareModel.getMoney())) {
			kantext.setText(carShareModel.getMoney() + "元偷偷看成交价");
		} else {
			kantext.setText("--");
		}
		if (!TextUtils.isEmpty(moneyState) && moneyState.equals("1")) {
			kantext.setText("该车的成交价为" + carShareModel.getSale_price() + "万元");
		}
		// The viewer counts as owner when their app mobile equals the record's mobile. The
		// tijiaolayout case uses the same test to choose editing over paying.
		if (BradaDexApplication.appmobile.equals(carShareModel.getMobile())) {
			kantext.setText("编 辑");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// After a vote, the approve and tread counts are returned under "approve" and "thread"
			// with code 101. Unlike the on-screen back button, this path adds no "shareid".
			// super.onKeyDown still runs after finish.
			if (iscaozuo) {
				Intent intent = new Intent();
				intent.putExtra("approve", "" + carShareModel.getApprove());
				intent.putExtra("thread", "" + carShareModel.getTread());
				setResult(101, intent);
				finish();
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			// Same result as the hardware back key, plus the "shareid" extra.
			if (iscaozuo) {
				Intent intent = new Intent();
				intent.putExtra("approve", "" + carShareModel.getApprove());
				intent.putExtra("thread", "" + carShareModel.getTread());
				intent.putExtra("shareid", "" + shareid);
				setResult(101, intent);
				finish();
			} else {
				finish();
			}
			break;
		case R.id.img_bg:
		case R.id.share_close:
			newshare_common.setVisibility(View.GONE);
			break;
		case R.id.sharelayout:
			newshare_common.setVisibility(View.VISIBLE);
			break;
		// verifyState "0" (under review) shows a toast and stops the jump. Null, empty or "-1"
		// request the certification URL instead of starting NewFabuShareActivity. "1"
		// goes straight there. user1 stays the default User until getinfo replaces it.
		case R.id.carsharelayout:
			if (user1 != null && user1.getVerifyState() == null) {
				getCertifiedUrl();
				return;
			} else {
				if (user1 == null) {
					getCertifiedUrl();
					return;
				} else if (user1 != null
						&& user1.getVerifyState() != null
						&& !user1.getVerifyState().equals("1")) {// 认证跳转状态
					String verifyState = user1.getVerifyState();
					if (verifyState != null && !verifyState.equals("")) {
						if (verifyState.equals("-1")) {
							getCertifiedUrl();
							return;
						} else if (verifyState.equals("0")) {
							Toast.makeText(NewFenXiangDetailActivity.this,
									"个人认证正在审核中", Toast.LENGTH_SHORT).show();
							return;
						}
					} else {
						getCertifiedUrl();
						return;
					}
				}
			}
			// verifyState reaches this jump when it is "1", and also for any other non-empty value
			// besides "-1" and "0", such as "2". The publish screen is opened with "type" set to
			// "1".
			Intent intent = new Intent(NewFenXiangDetailActivity.this,
					NewFabuShareActivity.class);
			intent.putExtra("type", "1");
			startActivity(intent);
			break;
		case R.id.touxiang:
			if (carShareModel == null) {
				return;
			}
			// Passes the owner's mobile under "mobile" to ActivityJumpUtil.commonJump using entry
			// 122 of jumpTypeArray.
			Bundle bundle = new Bundle();
			bundle.putString("mobile", carShareModel.getMobile() + "");
			CommonJumpParams params = new CommonJumpParams(
					NewFenXiangDetailActivity.this, ActivityJumpUtil
							.jumpTypeArray[122]);
			params.setBundle(bundle);
			ActivityJumpUtil.commonJump(params);
			break;
		case R.id.infolayout:
			if (carShareModel == null) {
				return;
			} else {
				// The profile strings go out as getdata stored them, so string values still carry
				// their JSON quotes, and an absent key arrives as "null".
				Intent intent1 = new Intent();
				intent1.setClass(NewFenXiangDetailActivity.this,
						NewOtherBulterActivity.class);
				intent1.putExtra("company", "" + company);
				intent1.putExtra("name", "" + name);
				intent1.putExtra("vipState", "" + vipState);
				intent1.putExtra("photo", "" + photo);
				intent1.putExtra("credit", "" + credit);
				intent1.putExtra("mobile", "" + carShareModel.getMobile());
				startActivity(intent1);
			}
			break;
		case R.id.zanlayout:
		case R.id.zanimg:
			// A vote needs moneyState to be non-empty and not "0". Before the detail loads,
			// moneyState is "" and taps only show the must-view-price toast. commentState empty or
			// "2" sends a like with flag 0, and any other value means a vote was already cast.
			if (TextUtils.isEmpty(moneyState) || moneyState.equals("0")) {
				Toast.makeText(context, "只有看过成交价才能点击",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				if (TextUtils.isEmpty(commentState)
						|| commentState.equals("2")) {
					toservice(0);
				} else {
					Toast.makeText(context,
							"抱歉,您已经操作过该功能", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			break;
		case R.id.lowlayout:
		case R.id.caiimg:
			// Same gate as the like case, but a permitted tap sends a tread with flag 1.
			if (TextUtils.isEmpty(moneyState) || moneyState.equals("0")) {
				Toast.makeText(context, "只有看过成交价才能点击",
						Toast.LENGTH_SHORT).show();
			} else {
				if (TextUtils.isEmpty(commentState)
						|| commentState.equals("2")) {
					toservice(1);
				} else {
					Toast.makeText(context,
							"抱歉,您已经操作过该功能", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			break;
		case R.id.tijiaolayout:
			if (carShareModel == null) {
				return;
			}
			// The owner goes to the edit screen with the record id and this screen finishes. Other
			// viewers can buy the price view only while unpaid; once moneyState is set, nothing
			// happens here.
			if (BradaDexApplication.appmobile.equals(carShareModel.getMobile())) {
				Intent intent2 = new Intent();
				intent2.setClass(NewFenXiangDetailActivity.this,
						NewFabuShareActivity.class);
				intent2.putExtra("shareid", shareid);
				startActivity(intent2);
				finish();
			} else {
				if (TextUtils.isEmpty(moneyState) || moneyState.equals("0")) {
					try {
						// The viewing price is compared with the balance. Example: balance 3.0 and
						// price "5" gives 3.0 < 5, so toservice(2) is sent with no dialog. With
						// balance 10, a confirm dialog comes first. A non-numeric price throws,
						// the exception is caught, and the tap does nothing.
						double carseemoney = Double.parseDouble(carShareModel
								.getMoney());
						if (money < carseemoney) {
							toservice(2);
						} else {
							DialogHelper.Confirm(NewFenXiangDetailActivity.this,
									R.string.dialog_tips, R.string.checkmoney,
									R.string.dialog_ok,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialogInterface, int i) {
											toservice(2);
										}
									}, R.string.dialog_cancle, null);
						}
					} catch (Exception e) {

					}
				}
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs on every resume, so returning from the payment or edit screens re-reads the
		// balance, moneyState, commentState and counts, and shows the loading view again.
		getxianjin();
		if (!TextUtils.isEmpty(shareid)) {
			if (loadinglayout != null) {
				commonLoadingView.show();
			}
			getdata();
		}
	}
	private void getinfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		// user1 changes only on a success reply that has "appUser". A failure just hides the
		// loading layout, posted through handler so it runs on the UI thread.
		CustomerHttpClient.execute(this, HxServiceUrl.GETAPPUSERINFO, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						JsonObject resJsonObject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (resJsonObject != null
								&& resJsonObject.has("message")) {
							String message = resJsonObject.get("message")
									.toString();
							if (message.equals("\"success\"")) {
								if (resJsonObject.has("appUser")) {
									String appUser = resJsonObject.get(
											"appUser").toString();
									user1 = (User) JsonUtil.jsonToBean(appUser,
											User.class);
								}
							}
						}
					}

					@Override
					public void executeFailure(String e) {
						handler.post(new Runnable() {
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
					}

					@Override
					public void executeSuccess() {

					}
				});
	}
	private void getxianjin() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(NewFenXiangDetailActivity.this, HxServiceUrl.leftmoney, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						JsonObject resJsonObject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (resJsonObject != null
								&& resJsonObject.has("message")) {
							String message = resJsonObject.get("message")
									.toString();
							if (message.equals("\"success\"")) {
								// The balance comes from the JSON text of "money", which
								// parseDouble accepts only when it is a plain number. It is used
								// by the tijiaolayout case and by the payment extras.
								money = Double.parseDouble(resJsonObject.get(
										"money").toString());
							}
						}
					}

					@Override
					public void executeFailure(String e) {

					}

					@Override
					public void executeSuccess() {

					}
				});
	}
	/**
	 * flag 0 sends a like, 1 a tread and 2 a request to view the sale price. The flag goes in the
	 * "flag" parameter of the same request.
	 */
	private void toservice(final int flag) {
		final Map<String, String> map = new HashMap<String, String>();
		if (!isNetworkAvailable()) {
			setNetwork();
			return;
		} else {
			map.put("id", String.valueOf(shareid));
			map.put("appmobile", BradaDexApplication.appmobile);
			map.put("apptoken", BradaDexApplication.apptoken);
			map.put("flag", flag + "");
			CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL
					+ "mobile/carmanageactive.json", map,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void execute(String result) {
							if (!TextUtils.isEmpty(result)) {
								JsonObject jsonObject = JsonUtil
										.jsonToGoogleJsonObject(result);
								if (jsonObject != null
										&& jsonObject.has("message")) {
									final String pageinfo = jsonObject
											.get("message") + "";
									if (pageinfo.equals("\"success\"")) {
										if (flag == 0) {
											handler.post(new Runnable() {
												public void run() {
													Toast.makeText(context,
															"点赞成功",
															Toast.LENGTH_SHORT)
															.show();
													try {
														// Marks the like so later taps on the layouts hit
														// the already-voted toast. The count goes up in both
														// the view and the model, e.g. "12" becomes "13",
														// and an empty count becomes "1". If the count is
														// not numeric, parseInt throws inside this try, so
														// the clickability changes and iscaozuo below are
														// skipped.
														commentState = "0";
														if (!TextUtils
																.isEmpty(carShareModel
																		.getApprove())) {
															zan.setText(""
																	+ (Integer
																			.parseInt(carShareModel
																					.getApprove()) + 1));
															carShareModel
																	.setApprove(""
																			+ (Integer
																					.parseInt(carShareModel
																							.getApprove()) + 1));
														} else {
															zan.setText("1");
															carShareModel
																	.setApprove("1");
														}
														// Taps return to the layouts, whose onClick case now
														// refuses a second vote.
														zanimg.setClickable(false);
														zanlayout
																.setClickable(true);
														caiimg.setClickable(false);
														lowlayout
																.setClickable(true);
														iscaozuo = true;
													} catch (Exception e) {

													}
												}
											});
										} else if (flag == 1) {
											handler.post(new Runnable() {
												public void run() {
													Toast.makeText(context,
															"点踩成功",
															Toast.LENGTH_SHORT)
															.show();
													try {
														// In the tread branch, iscaozuo and the clickability
														// changes sit after the try, so they run even if the
														// count fails to parse.
														commentState = "1";
														if (!TextUtils
																.isEmpty(carShareModel
																		.getTread())) {
															low.setText(""
																	+ (Integer
																			.parseInt(carShareModel
																					.getTread()) + 1));
															carShareModel
																	.setTread(""
																			+ (Integer
																					.parseInt(carShareModel
																							.getTread()) + 1));
														} else {
															low.setText("1");
															carShareModel
																	.setTread("1");
														}
													} catch (Exception e) {

													}
													iscaozuo = true;
													zanimg.setClickable(false);
													zanlayout.setClickable(true);
													caiimg.setClickable(false);
													lowlayout.setClickable(true);
												}
											});

										} else {
											handler.post(new Runnable() {
												public void run() {
													Toast.makeText(context,
															"支付成功",
															Toast.LENGTH_SHORT)
															.show();
													// The payment succeeded: the sale price is shown,
													// moneyState becomes "1", and the ShineButtons take
													// over so a vote is possible.
													kantext.setText("该车的成交价为"
															+ carShareModel
																	.getSale_price()
															+ "万元");
													moneyState = "1";
													zanimg.setClickable(true);
													caiimg.setClickable(true);
													zanlayout
															.setClickable(false);
													lowlayout
															.setClickable(false);
												}
											});
										}
									} else if (flag == 2 && jsonObject.has("id")) {
										// A non-success reply to flag 2 that carries "id" opens
										// the payment screen. Example: balance 3.0 and price "5"
										// send total "3.0", payprice "5.0" and typeId as the id's
										// JSON text, quotes kept for a string id.
										String typeId = jsonObject
												.get("id") + "";
										double payprice = Double
												.parseDouble(carShareModel
														.getMoney());
										Intent intent = new Intent(
												NewFenXiangDetailActivity.this,
												NewzhifuBulterActivity.class);
										Bundle bundle = new Bundle();
										bundle.putString("total", ""
												+ money);
										bundle.putString("payprice", ""
												+ payprice);
										bundle.putString("typeId", ""
												+ typeId);
										intent.putExtras(bundle);
										startActivity(intent);
									} else {
										// Any other reply shows its message and finishes the
										// activity.
										handler.post(new Runnable() {
											public void run() {
												Toast.makeText(
														context,
														"数据初始化失败"
																+ pageinfo,
														Toast.LENGTH_SHORT)
														.show();
												finish();
											}
										});
									}
								}
							}
						}

						// Neither callback updates the UI, so a failed vote or payment request
						// leaves the views as they were.
						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String e) {

						}
					});
		}
	}
}
