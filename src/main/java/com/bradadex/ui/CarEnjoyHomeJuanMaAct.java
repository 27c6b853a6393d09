/*
 * Shows the user's coupons in a two-kind list and lets one coupon be given to another user, with
 * an optional WeChat share afterwards. onCreate binds views, builds the adapter over the shared
 * contents list and creates the give and success dialogs. onResume reloads the list through
 * getData. Tapping a row's give area stores that row's position and id in the give dialog, and its
 * submit calls ZengsongHaoyou. On success that request removes the row and keeps the response in a
 * field for wechatshare. UI changes made from network callbacks go through runOnUiThread.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarEnjoyHomeJuanMaBean;
import com.bradadex.model.CarEnjoyHomeZengsongBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CarEnjoyHomeZengsongDialog;
import com.bradadex.view.CarEnjoyHomeZengsongSuccessDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarEnjoyHomeJuanMaAct extends BaseActivity2 {
	ImageView ivBack1;
	RecyclerView juanmalist;
	private MyAdapter adapter;
	/**
	 * Passed to MyAdapter by reference in initadapter, so this list and adapter.contents are one
	 * object and every edit goes through adapter.contents.
	 */
	private List<CarEnjoyHomeJuanMaBean.MyCouponListBean> contents = new ArrayList<CarEnjoyHomeJuanMaBean.MyCouponListBean>();
	RelativeLayout layout_no_data;
	private CarEnjoyHomeZengsongDialog carEnjoyHomeZengsongDialog;
	CarEnjoyHomeZengsongSuccessDialog carEnjoyHomeZengsongSuccessDialog;
	/**
	 * Set only by ZengsongHaoyou, because getData declares a local of the same name; wechatshare
	 * reads it for the share path, title and image.
	 */
	private CarEnjoyHomeZengsongBean JuanMABean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_enjoy_home_juan_ma);
		// Must run after setContentView and before initadapter, which uses juanmalist.
		ButterKnife.bind(this);
		visiLoading();
		initadapter();
		initDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate reloads the list each time the screen returns to
		// the foreground, for example after coming back from CarEnjoyHomeUseAct.
		getData();
	}

	protected void getData() {
		// This is the same list object as the activity's contents field, because the adapter
		// stores the reference. It is emptied and redrawn now, and refilled when a parsed
		// response arrives.
		adapter.contents.clear();
		adapter.notifyDataSetChanged();
		Map<String, String> map = new HashMap<String, String>();
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(this,
				HxServiceUrl.GET_ENJOYHOME_MYJUANMA, map,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String value) {
						try {
							// If parsing throws, the empty catch means nothing on screen changes:
							// the list stays empty and layout_no_data keeps its current
							// visibility.
							final CarEnjoyHomeJuanMaBean JuanMABean = (CarEnjoyHomeJuanMaBean) JsonUtil
									.jsonToBean(
											value,
											CarEnjoyHomeJuanMaBean.class);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Only a "success" message with a non-empty coupon list hides
									// the empty view and fills the list. A success with a null or
									// empty list, any other message, or a null bean shows
									// layout_no_data instead.
									if (JuanMABean != null
											&& JuanMABean
													.getMessage() != null
											&& JuanMABean
													.getMessage()
													.equals("success")) {
										if (JuanMABean
												.getMyCouponList() != null
												&& JuanMABean
														.getMyCouponList()
														.size() > 0) {
											layout_no_data
													.setVisibility(View.GONE);
											adapter.contents
													.addAll(JuanMABean
															.getMyCouponList());
										} else {
											layout_no_data
													.setVisibility(View.VISIBLE);
										}

									} else {
										layout_no_data
												.setVisibility(View.VISIBLE);
									}

									// Needed because addAll changes the shared list without
									// telling the adapter.
									adapter.notifyDataSetChanged();
								}
							});
						} catch (Exception e) {

						}

					}

					@Override
					public void executeSuccess() {
						// Both outcome callbacks only hide the loading view; the list itself is
						// filled in execute.
						invisiLoading();
					}

					@Override
					public void executeFailure(String error) {
						invisiLoading();
					}
				}, false);
	}

	/**
	 * Removedposition is the adapter position stored when the row was tapped. On success that
	 * index is removed, so the list must not have changed in between.
	 */
	protected void ZengsongHaoyou(String userB, String id, final int Removedposition) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("userB", userB);
		map.put("id", id);
		CustomerHttpClient.execute(this,
				HxServiceUrl.ENJOYHOME_ZENGSONGHAOYOU, map,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String value) {
						try {
							// Assigns the field rather than a local, so a later wechatshare call
							// sees this response.
							JuanMABean = (CarEnjoyHomeZengsongBean) JsonUtil
									.jsonToBean(
											value,
											CarEnjoyHomeZengsongBean.class);
							if (JuanMABean == null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(CarEnjoyHomeJuanMaAct.this, "赠送失败", Toast.LENGTH_SHORT).show();
									}
								});
								return;
							}
							if (JuanMABean
									.getMessage() != null
									&& JuanMABean
											.getMessage()
											.equals("success")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										carEnjoyHomeZengsongDialog.dismiss();
										// The success dialog, and with it the share option,
										// appears only when the response carries a non-empty URL.
										// Otherwise the give dialog closes and the row is removed
										// with no further prompt.
										if (!TextUtils.isEmpty(JuanMABean.getUrl())) {
											carEnjoyHomeZengsongSuccessDialog.show();
										}
										
										// This removes by index: with five rows and
										// Removedposition 2, the third row goes and four remain.
										// notifyDataSetChanged then rebinds the rows, which
										// refreshes the positions their click listeners captured.
										adapter.contents
										.remove(Removedposition);
										adapter.notifyItemRemoved(Removedposition);
										adapter.notifyDataSetChanged();
									}
								});
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// The empty-string concatenation turns a null message into
										// the text "null" instead of throwing.
										Toast.makeText(
												CarEnjoyHomeJuanMaAct.this,
												""
														+ JuanMABean
																.getMessage(),
												Toast.LENGTH_SHORT).show();
									}
								});
							}
						} catch (Exception e) {
							
						}

					}
					// Nothing to hide here, since ZengsongHaoyou never calls visiLoading.
					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String error) {
					}
				}, false);
	}

	/**
	 * Renders each coupon as one of two row layouts chosen by its state, reading straight from the
	 * activity's shared contents list.
	 */
	public class MyAdapter extends
			RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private List<CarEnjoyHomeJuanMaBean.MyCouponListBean> contents;
		private LayoutInflater layoutInflater;
		private Context context;

		public MyAdapter(Context context,
				List<CarEnjoyHomeJuanMaBean.MyCouponListBean> contents) {
			this.layoutInflater = LayoutInflater.from(context);
			this.context = context;
			this.contents = contents;
		}

		@Override
		public int getItemCount() {
			// A null list counts as zero rows.
			return contents != null ? contents.size() : 0;
		}

		@Override
		public int getItemViewType(int position) {
			// State 0 maps to ITEM_TYPE_USED, whose row has the use and give actions. Any other
			// state, such as 1 or 2, maps to ITEM_TYPE_UNUSED, the row that only shows status.
			if (contents.get(position).getState() == 0) {
				return ITEM_TYPE.ITEM_TYPE_USED.ordinal();
			} else {
				return ITEM_TYPE.ITEM_TYPE_UNUSED.ordinal();
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			// viewType is the enum ordinal returned by getItemViewType, so 0 inflates
			// car_juanma_item and 1 inflates car_juanmaunused_item.
			if (viewType == ITEM_TYPE.ITEM_TYPE_USED.ordinal()) {
				return new UsedHolder(layoutInflater.inflate(
						R.layout.car_juanma_item, parent,
						false));
			} else {
				return new UnUsedHolder(layoutInflater
						.inflate(R.layout.car_juanmaunused_item,
								parent, false));
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,
				final int position) {
			if (holder instanceof UsedHolder) {

				final UsedHolder holder2 = (UsedHolder) holder;
				holder2.title.setText(""
						+ contents.get(position).getCouponTitle());
				holder2.titledes.setText("服务抵用券一张");
				// format(Object) accepts a Date or a Number of epoch milliseconds and uses the
				// device's default time zone; the suffix appended after the time is "过期".
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String time = sdf.format(contents
						.get(position).getEndTime());
				holder2.time.setText(time + "过期");
				holder2.lijishiyongimg
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// Opens CarEnjoyHomeUseAct with the coupon id under the extra key
								// "id".
								Intent intent = new Intent();
								intent.setClass(
										arg0.getContext(),
										CarEnjoyHomeUseAct.class);
								intent.putExtra(
										"id",
										contents.get(
												position)
												.getId());
								arg0.getContext()
										.startActivity(intent);
							}
						});
				((View)holder2.zhuanzhenghaoyou.getParent()).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						carEnjoyHomeZengsongDialog.setJuamaposition(position);
						carEnjoyHomeZengsongDialog.setJuamaid(""+contents.get(position).getId());
						carEnjoyHomeZengsongDialog.show();
					}
				});
			} else if (holder instanceof UnUsedHolder) {
				// Only states 1 and 2 set the label. Any other nonzero state, such as 3, keeps
				// whatever text the layout or an earlier recycled bind left.
				if (contents.get(position).getState() == 1) {
					((UnUsedHolder) holder).lijishiyong
							.setText("已使用");
				} else if (contents.get(position).getState() == 2) {
					((UnUsedHolder) holder).lijishiyong
							.setText("已过期");
				}
				UnUsedHolder holder2 = (UnUsedHolder) holder;

				holder2.title.setText(contents.get(position).getCouponTitle());
				// In this row titledes holds the coupon code, whereas the other row shows fixed
				// text there.
				holder2.titledes
						.setText(contents.get(position)
								.getCouponCode());
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String time = sdf.format(contents
						.get(position).getEndTime());
				holder2.time.setText(time + "过期");
			}
		}

		public class UsedHolder extends RecyclerView.ViewHolder {

			public TextView title;
			public TextView titledes;
			public TextView time;
			public TextView zhuanzhenghaoyou;
			public TextView lijishiyong;
			public ImageView lijishiyongimg;

			public UsedHolder(View itemView) {
				super(itemView);
				title = itemView
						.findViewById(R.id.title);
				titledes = itemView
						.findViewById(R.id.titledes);
				time = itemView
						.findViewById(R.id.time);
				zhuanzhenghaoyou = itemView.findViewById(R.id.zhuanzhenghaoyou);
				lijishiyong = itemView.findViewById(R.id.lijishiyong);
				lijishiyongimg = itemView
						.findViewById(R.id.lijishiyongimg);

			}
		}

		public class UnUsedHolder extends RecyclerView.ViewHolder {

			public TextView title;
			public TextView titledes;
			public TextView time;
			public TextView lijishiyong;

			public UnUsedHolder(View itemView) {
				super(itemView);
				title = itemView
						.findViewById(R.id.title);
				titledes = itemView
						.findViewById(R.id.titledes);
				time = itemView
						.findViewById(R.id.time);
				lijishiyong = itemView
						.findViewById(R.id.lijishiyong);
			}
		}
	}

	/**
	 * The ordinals 0 and 1 serve as RecyclerView view types.
	 */
	public enum ITEM_TYPE {
		ITEM_TYPE_USED,
		ITEM_TYPE_UNUSED
	}

	private void initDialog() {
		carEnjoyHomeZengsongDialog = new CarEnjoyHomeZengsongDialog(this);
		carEnjoyHomeZengsongDialog.builder();
		carEnjoyHomeZengsongDialog
				.setSubmit(new CarEnjoyHomeZengsongDialog.Submit() {
					@Override
					public void Zengsong(String userB) {
						// Only emptiness and length are checked: a 10-character entry gets the
						// toast, while any 11 characters are sent.
						if (!TextUtils.isEmpty(userB) && userB.length()==11) {
							ZengsongHaoyou(userB,carEnjoyHomeZengsongDialog.getJuamaid(),carEnjoyHomeZengsongDialog.getJuamaposition());
						} else {
							Toast.makeText(CarEnjoyHomeJuanMaAct.this,"请输入正确的电话号码",Toast.LENGTH_SHORT).show();
						}
					}
				});
		carEnjoyHomeZengsongSuccessDialog = new CarEnjoyHomeZengsongSuccessDialog(
				this);
		carEnjoyHomeZengsongSuccessDialog.builder();
		carEnjoyHomeZengsongSuccessDialog
				.setSubmit(new CarEnjoyHomeZengsongSuccessDialog.Submit() {
					@Override
					public void Share(boolean wechatShare) {
						// The dialog closes whether or not the user chose to share.
						if (wechatShare) {
							// 分享
							wechatshare();
						}
						carEnjoyHomeZengsongSuccessDialog.dismiss();
					}
				});

	}

	/**
	 * Builds and sends the share on a new thread. It returns without sending if no give response
	 * has been stored yet, and any exception inside ends the thread silently.
	 */
	private void wechatshare(){
		new Thread() {
			public void run() {
				try {
					if (JuanMABean == null) {
						return;
					}

					WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
					miniProgramObj.webpageUrl = SystemConstant.HTTP_SERVICE_URLYUMING;
					miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";  // 微信小程序id
					miniProgramObj.path = JuanMABean.getUrl();  // 小程序页面路径
					WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

					// Uses the first couponInfo entry. If that list is empty, get(0) throws and
					// the outer catch ends the thread without sending anything.
					if (!TextUtils.isEmpty(JuanMABean.getCouponInfo().get(0).getTitle())){
						msg.title=JuanMABean.getCouponInfo().get(0).getTitle();
					}else{
						msg.title="赠送你1张汽车养护券";
					}
					try {
						// Takes the first comma-separated entry of getPic: "a.jpg,b.jpg" gives
						// "a.jpg". Any exception here falls back to a fixed image address.
						msg.setThumbImage(ImageUtil.getBitmapurl(JuanMABean.getCouponInfo().get(0).getPic().split(",")[0]));
					}catch (Exception e){
						msg.setThumbImage(ImageUtil.getBitmapurl("http://www.shop.example/resource/web/mobile/img/appdown.jpg"));
					}

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// The transaction id is "webpage" followed by the current milliseconds.
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					req.scene = 0;//SendMessageToWX.Req.WXSceneSession
					// 调用api接口，发送数据到微信
					BradaDexApplication.mWxApi.sendReq(req);
				} catch (Exception e) {

				}
			}
		}.start();
	}

	private String buildTransaction(final String type) {
		// A null type gives the milliseconds alone; otherwise the type is prefixed.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type+ System.currentTimeMillis();
	}

	private void initadapter() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				CarEnjoyHomeJuanMaAct.this);
		linearLayoutManager
				.setOrientation(LinearLayoutManager.VERTICAL);
		juanmalist.setLayoutManager(linearLayoutManager);
		// Hands over the contents list itself, which is why getData and ZengsongHaoyou can edit
		// adapter.contents directly.
		adapter = new MyAdapter(CarEnjoyHomeJuanMaAct.this, contents);
		juanmalist.setAdapter(adapter);
	}

	public void onViewClicked(View view) {
		// Only the back button is handled; the generated binder routes its clicks here.
		switch (view.getId()) {
			case R.id.iv_back1:
				finish();
				break;
		}
	}

}
