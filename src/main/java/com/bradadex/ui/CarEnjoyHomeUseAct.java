/*
 * Shows one coupon's code and lets the user gift it to another phone number. onCreate binds the
 * views, shows the loading state, builds both dialogs and the list adapter, and then requests the
 * coupon detail for the intent's "id". A "success" reply fills the title, the code text, a QR
 * image of the code and the numbered usage notes; any other reply shows its message and closes the
 * screen. Tapping zengsong opens the phone dialog, and a successful gift either closes the screen
 * or, when the reply carries a url, opens the share dialog. Choosing WeChat there sends a
 * mini-program share built from the stored gift reply.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarEnjoyHomeJuanMADetailbean;
import com.bradadex.model.CarEnjoyHomeZengsongBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CarEnjoyHomeZengsongDialog;
import com.bradadex.view.CarEnjoyHomeZengsongSuccessDialog;
import com.bradadex.view.ListViewForScrollView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 生活馆使用券码的页面
 */
public class CarEnjoyHomeUseAct extends BaseActivity2 {

	/**
	 * These fields are package-private so the view binder in the same package can assign them
	 * directly.
	 */
	ImageView ivBack1;
	SimpleDraweeView fukuanma;
	TextView title;
	TextView juanmaxiangxi;
	TextView jinmendian;
	ListViewForScrollView juanmalistview;
	TextView zengsong;

	private WenxintishiAdapter adapter;//使用说明，及其适配器
	/**
	 * Read from the intent in initdata and sent again as a string when gifting. A missing extra
	 * gives 0, which is sent as "0".
	 */
	private int id;//优惠券id
	/****
	 * 赠送给好友的弹出框
	 * ***/
	private CarEnjoyHomeZengsongDialog carEnjoyHomeZengsongDialog;

	/**
	 * Assigned only by the gift reply. wechatshare reads it later, so sharing depends on a
	 * successful gift reply having been stored here first.
	 */
	private CarEnjoyHomeZengsongBean JuanMABean;//生活馆赠送好友后返回的对象、

	private CarEnjoyHomeZengsongSuccessDialog carEnjoyHomeZengsongSuccessDialog;//赠送好友成功之后好友分享的弹框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_enjoy_home_use_acy);
		// Binding must run before initadadater, which needs juanmalistview. The adapter must also
		// exist before initdata's reply arrives, because that reply writes into it.
		ButterKnife.bind(this);
		visiLoading();
		initDialog();
		initadadater();
		initdata();
	}

	//请求网络数据
	private void initdata() {
		id = getIntent().getIntExtra("id", 0);
		Map<String, String> map = new HashMap<String, String>();
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("id", id + "");
		CustomerHttpClient.execute(CarEnjoyHomeUseAct.this, HxServiceUrl.ENJOYHOMEJUANMA_DETAIL, map, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String s) {
						// This local shares its name with the field but holds the detail reply.
						// The field, which holds the gift reply, is left untouched.
						final CarEnjoyHomeJuanMADetailbean JuanMABean = (CarEnjoyHomeJuanMADetailbean) JsonUtil.jsonToBean(s, CarEnjoyHomeJuanMADetailbean.class);
						// A null message goes to the else branch, which shows the message and
						// closes the screen.
						if (null != JuanMABean.getMessage() && JuanMABean.getMessage().equals("success")) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									CarEnjoyHomeUseAct.this.title.setText(JuanMABean.getCoupon().getCouponTitle() + "");
									CarEnjoyHomeUseAct.this.juanmaxiangxi.setText(JuanMABean.getCoupon().getCouponCode() + "");
									// A failure to build the QR code is only logged, so the title,
									// code text and list are still filled.
									try {
										//生成二维码图片显示给用户
										Bitmap bitmap = ImageUtil.createQRCode(JuanMABean.getCoupon().getCouponCode());
										fukuanma.setImageBitmap(bitmap);
									} catch (Exception e) {
										e.printStackTrace();
									}
									// Items are appended, not replaced. The adapter starts empty,
									// so after one reply the list holds exactly that reply's
									// notes.
									adapter.stuList.addAll(JuanMABean.getResultList());
									adapter.notifyDataSetChanged();
								}
							});
						} else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(CarEnjoyHomeUseAct.this, JuanMABean.getMessage(), Toast.LENGTH_SHORT).show();
									finish();
								}
							});
						}
					}

					@Override
					public void executeSuccess() {
						// Loading is hidden on both outcomes. On failure no message is shown and
						// the screen stays open but empty.
						invisiLoading();
					}

					@Override
					public void executeFailure(String s) {
						invisiLoading();
					}
				}, false);

	}

	private void initadadater() {
		// The context constructor creates both the inflater and an empty list, which the detail
		// reply later fills.
		adapter = new WenxintishiAdapter(this);
		juanmalistview.setAdapter(adapter);
	}

	/**
	 * Gifts the coupon to the given phone number. A "success" reply closes the input dialog. Any
	 * other message is shown as a toast. Network failures produce no message, and parse exceptions
	 * show a failure toast.
	 */
	protected void ZengsongHaoyou(String userB, String id) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("userB", userB);//赠送好友的电话号码
		map.put("id", id);
		CustomerHttpClient.execute(CarEnjoyHomeUseAct.this, HxServiceUrl.ENJOYHOME_ZENGSONGHAOYOU, map, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String s) {
						try {
							// Stored in the field rather than a local so that wechatshare can
							// later read the url and coupon info.
							JuanMABean = (CarEnjoyHomeZengsongBean) JsonUtil.jsonToBean(s, CarEnjoyHomeZengsongBean.class);
							if (null != JuanMABean.getMessage() && JuanMABean.getMessage().equals("success")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										carEnjoyHomeZengsongDialog.dismiss();
										// An empty or null url closes the screen right away, so
										// the share dialog is offered only when there is a path to
										// share.
										if (!TextUtils.isEmpty(JuanMABean.getUrl())) {
											carEnjoyHomeZengsongSuccessDialog.show();
										}
										else{
											finish();
										}
									}
								});
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(CarEnjoyHomeUseAct.this, JuanMABean.getMessage() + "", Toast.LENGTH_SHORT).show();
									}
								});
							}
						} catch (Exception e) {
							e.printStackTrace();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(CarEnjoyHomeUseAct.this, "赠送失败", Toast.LENGTH_SHORT).show();
								}
							});
						}
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String s) {

					}
				}, false);
	}

	//微信分享出去
	private void wechatshare() {
		// The whole share runs on a new thread, including loading the thumbnail through
		// ImageUtil.getBitmapurl. The outer catch is empty, so a failure here gives the user no
		// feedback.
		new Thread() {
			public void run() {
				try {
					WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
					miniProgramObj.webpageUrl = SystemConstant.HTTP_SERVICE_URLYUMING;
					// 兼容低版本的网页链接
					miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
					// 小程序原始id
					miniProgramObj.path = JuanMABean.getUrl();
					// 小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
					WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
					// Only the first coupon entry is used. If the list is empty, get(0) throws and
					// the outer catch ends the share silently.
					if (!TextUtils.isEmpty(JuanMABean.getCouponInfo().get(0).getTitle())) {
						msg.title = JuanMABean.getCouponInfo().get(0).getTitle();
					} else {
						msg.title = "赠送你1张汽车养护券";
					}
					try {
						// pic may hold several addresses joined by commas, and only the first is
						// used. Any failure here falls back to a fixed thumbnail instead of
						// aborting the share.
						msg.setThumbImage(ImageUtil.getBitmapurl(JuanMABean.getCouponInfo().get(0).getPic().split(",")[0]));
					} catch (Exception e) {
						msg.setThumbImage(ImageUtil.getBitmapurl("http://www.shop.example/resource/web/mobile/img/appdown.jpg"));
					}
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// The transaction id is "webpage" followed by the current millisecond clock,
					// so repeated shares get distinct ids.
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					// WXSceneSession sends the message to a single WeChat chat rather than to
					// Moments.
					req.scene = SendMessageToWX.Req.WXSceneSession;
					BradaDexApplication.mWxApi.sendReq(req);
				} catch (Exception e) {
				}
			}
		}.start();
	}

	private static String buildTransaction(final String type) {
		// A null type gives just the millisecond count.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}


	private void initDialog() {
		carEnjoyHomeZengsongDialog = new CarEnjoyHomeZengsongDialog(this);
		carEnjoyHomeZengsongDialog.builder();
		carEnjoyHomeZengsongDialog.setSubmit(new CarEnjoyHomeZengsongDialog.Submit() {
			@Override
			public void Zengsong(String phone) {
				// Only the length is checked. For example, an 11-character input is sent to the
				// server, while a 7-character input shows the "enter a valid number" toast.
				if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
					ZengsongHaoyou(phone, id + "");
				} else {
					Toast.makeText(CarEnjoyHomeUseAct.this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
				}
			}
		});
		carEnjoyHomeZengsongSuccessDialog = new CarEnjoyHomeZengsongSuccessDialog(this);
		carEnjoyHomeZengsongSuccessDialog.builder();
		carEnjoyHomeZengsongSuccessDialog.setSubmit(new CarEnjoyHomeZengsongSuccessDialog.Submit() {
			@Override
			public void Share(boolean weixin) {
				// finish runs whether or not WeChat was chosen. The share thread started just
				// before it keeps running after the screen closes.
				if (weixin) {
					carEnjoyHomeZengsongSuccessDialog.dismiss();
					wechatshare();
				}
				finish();
			}
		});
	}

	/***
	 * 赠送使用说明的条目适配器
	 */
	public class WenxintishiAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<String> stuList;

		public WenxintishiAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
			this.stuList = new ArrayList<String>();
		}

		public WenxintishiAdapter(List<String> data, Context context) {
			this.stuList = data;
		}

		@Override
		public int getCount() {
			// A null list is treated as empty.
			return stuList == null ? 0 : stuList.size();
		}

		@Override
		public String getItem(int arg0) {
			return stuList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			view = inflater.inflate(R.layout.juanmaxiangqing_item, null);
			String stu = stuList.get(position);
			final TextView titlenum = (TextView) view.findViewById(R.id.titlenum);
			TextView title = (TextView) view.findViewById(R.id.title);
			// The label is one-based: position 0 shows "1.", position 1 shows "2.".
			titlenum.setText((position + 1) + ".");
			title.setText(stu);
			return view;
		}
	}

	/**
	 * Taps on the other bound ids (fukuanma, title, juanmaxiangxi, titlemiaoshu) match no case and
	 * do nothing.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back1:
				finish();
				break;
			case R.id.jinmendian:
				Intent intent = new Intent();
				// The city-choice screen is opened with no extras, so it gets no coupon id from
				// here.
				intent.setClass(CarEnjoyHomeUseAct.this, CarEnjoyHomeCityChooselAct.class);
				startActivity(intent);
				break;
			case R.id.zengsong:
				carEnjoyHomeZengsongDialog.show();
				break;
		}
	}
}
