/*
 * Full-screen popup that lets the user pick one recommendation package for the cars in carid and
 * then start it. The constructor inflates the layout and wires a four-column grid over modeList,
 * then calls getdata. getdata fetches the packages, preselects the first, and showzhifu prints its
 * description and its price scaled by the number of car ids. A grid tap moves the single choice;
 * the confirm tap dismisses the popup and calls recommendCar, which either posts EventBus event
 * 116 or opens an HxPayPopWindow anchored on the view passed to setview, so setview must come
 * before that tap.
 */
package com.bradadex.ui;

import android.app.Activity;
import com.bradadex.listener.TuiJianListener;
import com.bradadex.listener.TuijianNewListener;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.RefreshAndCommand;
import com.bradadex.model.StationModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TuijianPopWindowNew extends PopupWindow implements View.OnClickListener {
	private View view;
	public Context mcontext;
	public Activity activity;
	private String carid = "";
	/**
	 * Replaced wholesale by getdata with the server list and handed to the adapter, so the click
	 * handler and the adapter index the same list.
	 */
	public List<RefreshAndCommand> modeList = new ArrayList<RefreshAndCommand>();
	private TextView tuijiandescribe;
	private RecyclerView gridview_mode;
	private TextView miaosutuijian;
	private TextView zhifumoney;
	private TextView youhuititle;
	private RelativeLayout lijituijianlayout;

	CommonAdapterRecyclerView adaptermode;
	private View showView;
	/**
	 * Package currently selected: an empty model until getdata sets it to the first fetched
	 * package, then the tapped one; showzhifu and recommendCar read its money, reduce money, child
	 * type and title.
	 */
	private RefreshAndCommand refreshAndCommandChoose = new RefreshAndCommand();
	/**
	 * Prefix for census event names such as clickType + "_recommend"; the short constructor leaves
	 * it empty.
	 */
	private String clickType = "";

	private TuijianNewListener tuijianNewListener;
	private TuiJianListener tuiJianListener;

	/**
	 * Delegates with no station list and an empty click type.
	 */
	public TuijianPopWindowNew(Context mcontext, Activity activity, String carid) {
		this(mcontext, activity, carid, null, "");
	}

	public void register(TuijianNewListener listener) {
		this.tuijianNewListener = listener;
	}

	public void registers(TuiJianListener listener) {
		this.tuiJianListener = listener;
	}

	public TuijianPopWindowNew(final Context mcontext,
			final Activity activity, String carid,
			final ArrayList<StationModel> mFirStationList, String clickType) {
		try {
			this.mcontext = mcontext;
			this.activity = activity;
			this.carid = carid;
			this.clickType = clickType;
			view = LayoutInflater.from(mcontext).inflate(
					R.layout.tuijianpopwindownew, null);
			tuijiandescribe = (TextView) view.findViewById(R.id.tuijiandescribe);
			gridview_mode = (RecyclerView) view.findViewById(R.id.gridview_mode);
			miaosutuijian = (TextView) view.findViewById(R.id.miaosutuijian);
			zhifumoney = (TextView) view.findViewById(R.id.zhifumoney);
			youhuititle = (TextView) view.findViewById(R.id.youhuititle);
			lijituijianlayout = (RelativeLayout) view
					.findViewById(R.id.lijituijianlayout);
			lijituijianlayout.setOnClickListener(this);
			// Combined with the consuming touch listener below, touches on the dimmed area close
			// the popup.
			this.setOutsideTouchable(true);
			// Every touch is consumed. On release, a touch above the pop_layout panel closes the
			// popup. With a 1920 px root and a 600 px panel, releases above y = 1320 dismiss it.
			// This relies on the panel sitting at the bottom of the full-size root.
			view.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					int height = view.findViewById(R.id.pop_layout).getMeasuredHeight();
					int y2 = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y2 < v.getHeight() - height) {
							dismiss();
						}
					}
					return true;
				}
			});
			this.setContentView(view);
			// Filling the screen both ways gives the root the full height that the touch
			// listener's arithmetic subtracts the panel from.
			this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
			this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			this.setAnimationStyle(R.style.take_photo_anim);
			try {
				// Each cell shows the package title, is highlighted when choose is "1", and shows
				// the VIP badge when flag is "1".
				adaptermode = new CommonAdapterRecyclerView<RefreshAndCommand>(
						activity, R.layout.tuijianpoptuijianmode, modeList) {
					@Override
					protected void convert(ViewHolderRecyclerView holder,
							final RefreshAndCommand t, final int position) {
						holder.setText(R.id.tv_huabinum, t.getTitle() + "");
						if (!TextUtils.isEmpty(t.getChoose())
								&& t.getChoose().equals("1")) {
							holder.getView(R.id.jinelayout).setSelected(true);
						} else {
							holder.getView(R.id.jinelayout).setSelected(false);
						}

						if (!TextUtils.isEmpty(t.getFlag())
								&& t.getFlag().equals("1")) {
							holder.getView(R.id.vip_icon_recommendation)
									.setVisibility(View.VISIBLE);
						} else {
							holder.getView(R.id.vip_icon_recommendation)
									.setVisibility(View.GONE);
						}
						holder.getView(R.id.jinelayout).setOnClickListener(
								new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// Clearing every choice before setting the tapped one
										// keeps exactly one selection; tapping position 2 of four
										// leaves choose values 0, 0, 1, 0.
										for (int i = 0; i < modeList.size(); i++) {
											modeList.get(i).setChoose("0");
										}
										modeList.get(position).setChoose("1");
										refreshAndCommandChoose = modeList
												.get(position);
										// The price text is refreshed before the grid redraws so
										// both reflect the new choice.
										showzhifu();
										notifyDataSetChanged();
										// 添加数据统计
										try {
											// Census errors are swallowed so they never interfere
											// with selection.
											if (refreshAndCommandChoose != null
													&& !TextUtils
															.isEmpty(refreshAndCommandChoose
																	.getStatisticsType())) {
												BaseActivity2.census(refreshAndCommandChoose
														.getStatisticsType());
											}
										} catch (Exception e) {
										}
									}
								});
					}

				};
				// Four columns with vertical scrolling turned off, so the grid lays out every
				// package inside the panel instead of scrolling.
				GridLayoutManager gridLayoutManager = new GridLayoutManager(
						activity, 4) {
					@Override
					public boolean canScrollVertically() {
						return false;
					}
				};
				gridview_mode.setLayoutManager(gridLayoutManager);
				gridview_mode.setAdapter(adaptermode);
			} catch (Exception e) {
			}
			// Runs after the adapter exists, because the reply hands the new list to that adapter;
			// until then the grid is empty.
			getdata();

		} catch (Exception e) {
		}
	}

	/**
	 * Sends a GET with the app credentials, the comma-separated car ids and type "1"; failures and
	 * an unparseable reply leave the popup unchanged.
	 */
	private void getdata() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("carids", carid);
			params.put("type", "1");
			CustomerHttpClient.execute(mcontext, HxServiceUrl.getdescribe,
					params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						public void executeSuccess() {
						}

						public void executeFailure(String content) {
						}

						public void execute(String content) {
							final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(content);
							if (jsonObject != null) {
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if (jsonObject.has("description")) {
											// Concatenating a JsonElement yields its JSON text, so
											// a string arrives quoted; "\"abc\"" becomes "abc"
											// once every quote is stripped, inner ones included.
											String descriptionb = ("" + jsonObject
													.get("description"));
											String description = descriptionb
													.replaceAll("\"", "");
											tuijiandescribe.setText(description);
										}
									}
								});
								if (jsonObject.has("describe")) {
									// The array's JSON text is parsed back into RefreshAndCommand
									// objects, off the UI runnable, replacing modeList before the
									// UI update below runs.
									String descriptionc = ("" + jsonObject
											.get("describe"));
									try {
										modeList = (List<RefreshAndCommand>) JsonUtil.jsonToList(
												descriptionc,
												new TypeToken<List<RefreshAndCommand>>() {
												}.getType());
										if (modeList != null
												&& modeList.size() > 0) {
											// The first package starts selected and badged
											// regardless of what the server sent for it.
											modeList.get(0).setChoose("1");
											modeList.get(0).setFlag("1");
										}

										activity.runOnUiThread(new Runnable() {

											@Override
											public void run() {
												if (modeList != null
														&& modeList.size() > 0) {
													// The adapter switches to the new list so positions
													// in click handlers match modeList.
													adaptermode.setData(modeList);
													refreshAndCommandChoose = modeList
															.get(0);
													showzhifu();
													adaptermode
															.notifyDataSetChanged();
												}
											}
										});
									} catch (Exception e) {
									}
								}
							}
						}
					});
		} catch (Exception e) {
		}
	}

	/**
	 * Prices are integers: each amount is parsed as a double, truncated, then multiplied by the
	 * car count.
	 */
	private void showzhifu() {
		int carnum = 1;
		try {
			// carid "12,34,56" gives 3; split drops trailing empty pieces, so "12,34," gives 2,
			// and an empty carid keeps 1.
			if (!TextUtils.isEmpty(carid) && carid.length() > 0) {
				carnum = carid.split(",").length;
			}
		} catch (Exception e) {
		}
		try {
			miaosutuijian.setText("" + refreshAndCommandChoose.getDes());
			// Money "9.9" for three cars shows 27, since 9.9 truncates to 9 before multiplying.
			zhifumoney.setText((int) (Double.parseDouble(refreshAndCommandChoose
					.getMoeny())) * carnum + "华币");
			// A reduction that truncates to 0, such as "0.5", clears the discount line; a parse
			// error ends the method with the description already set and the earlier price texts
			// left.
			if ((int) (Double.parseDouble(refreshAndCommandChoose
					.getReduceMoney())) == 0) {
				youhuititle.setText("");
			} else {
				// Money 20, reduction 5 and two cars show an original price of 50 and a saving of
				// 10.
				youhuititle.setText("原价"
						+ ((int) (Double.parseDouble(refreshAndCommandChoose
								.getMoeny())) + (int) (Double
								.parseDouble(refreshAndCommandChoose
										.getReduceMoney())))
								* carnum
						+ "华币,已优惠"
						+ ((int) (Double
								.parseDouble(refreshAndCommandChoose
										.getReduceMoney())) * carnum) + "华币");
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lijituijianlayout:
			try {
				BaseActivity2.census(clickType + "_recommend");
			} catch (Exception e) {
			}
			try {
				// The popup closes before the request, so the result toast or payment popup
				// appears on the underlying screen; the code sent is always empty here.
				this.dismiss();
				recommendCar("");
			} catch (Exception e) {
			}
			break;
		}
	}

	private void recommendCar(String code) {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("carids", carid);
			params.put("code", code);
			// Concatenation turns a null child type into the text "null".
			params.put("childType", "" + refreshAndCommandChoose.getChildType());

			CustomerHttpClient.execute(
					mcontext,
					SystemConstant.HTTP_SERVICE_URL
							+ "/mobile/operationcar.json", params,
					CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						public void executeSuccess() {
						}

						// Shows the failure toast on the UI thread, since callbacks may arrive
						// elsewhere.
						public void executeFailure(String content) {
							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(mcontext, "开启推荐失败",
											Toast.LENGTH_SHORT).show();
								}
							});
						}

						public void execute(final String content) {
							try {
								// An empty reply does nothing; a reply that cannot be parsed is
								// routed to the failure toast.
								if (!TextUtils.isEmpty(content)) {
									final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(content);
									if (jsonObject == null) {
										executeFailure(content);
										return;
									}
									if (jsonObject.has("message")) {
										// The message is matched in its JSON form, so any message
										// containing "success" counts as started.
										if (("" + jsonObject.get("message"))
												.contains("success")) {
											activity.runOnUiThread(new Runnable() {

												@Override
												public void run() {
													BaseActivity2.census(clickType + "_recommendsuccess");
													// Event 116 with the package title tells subscribers
													// the recommendation is on; the payment success path
													// posts the same event.
													EventBus.getDefault().post(
															new EventBusSkip<String>(
																	116,
																	refreshAndCommandChoose
																			.getTitle()));
													Toast.makeText(
															mcontext,
															"已为您开启推荐",
															Toast.LENGTH_SHORT)
															.show();
												}
											});
										} else {
											activity.runOnUiThread(new Runnable() {

												@Override
												public void run() {
													// Any other message means the balance is short; the
													// reply's recharge amount, child type and type id
													// feed a payment request of type "17", paytype "0",
													// tagged with clickType, and a missing key becomes
													// the text "null".
													String money = "" + jsonObject.get("rechargeMoney");
													money = money.replaceAll("\"", "");
													/**
													 * 在这里唤起充值页面
													 */
													String childType = "" + jsonObject.get("childType");
													childType = childType.replaceAll("\"", "");
													String typeId = "" + jsonObject.get("typeId");
													typeId = typeId.replaceAll("\"", "");
													HxPayModel hxPayModel = new HxPayModel();
													hxPayModel.setChildType(childType);
													hxPayModel.setFrom(clickType);
													hxPayModel.setTypeId("" + typeId);
													hxPayModel.setPrice("" + money);
													hxPayModel.setPaytype("0");
													hxPayModel.setType("17");
													HxPayPopWindow popWindow = new HxPayPopWindow(activity);
													// Lets the payment popup take focus and resize for
													// the soft keyboard.
													popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
													popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
													popWindow.setFocusable(true);
													popWindow.sethxPayModel(hxPayModel);
													popWindow.registerLister(new HxPayPopWindow.SuccessListener() {

														@Override
														public void paysuccess() {
															EventBus.getDefault().post(
																	new EventBusSkip<String>(
																			116,
																			refreshAndCommandChoose
																					.getTitle()));
														}

														@Override
														public void paycancel() {
														}
													});
													// Anchored at the bottom centre of showView.
													popWindow
															.showAtLocation(
																	showView,
																	Gravity.CENTER_HORIZONTAL
																			| Gravity.BOTTOM,
																	0, 0);
												}
											});
										}
									}
								}
							} catch (Exception e) {
							}
						}
					});
		} catch (Exception e) {
		}
	}

	/**
	 * Supplies the anchor for the payment popup that recommendCar may open.
	 */
	public void setview(View v) {
		this.showView = v;
	}
}
