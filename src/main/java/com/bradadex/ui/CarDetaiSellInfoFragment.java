/*
 * Shows a seller header row followed by a paged list of that seller's cars in an XRecyclerView,
 * with all data fetched over HTTP through CustomerHttpClient. The temp field picks one of two
 * request paths. With temp 0, the car detail service supplies the car and the seller, and the
 * search service lists cars from the same company. Otherwise, the company-info service supplies
 * the seller, and the car list service is queried by car id or by seller mobile. Each reply is
 * parsed with JsonUtil into usermodel, cardetailmodel, page or new rows, and the favourite flag
 * lives in isfavourit; adapter updates are posted to the UI thread, and load-more raises
 * currentpage and reruns whichever list request temp selected.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarModel;
import com.bradadex.model.Paging;
import com.bradadex.model.UserModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.StringUtil;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suppresses the lint check for fragments that declare constructors with arguments, as the two
 * below do.
 */
@SuppressLint("ValidFragment")
public class CarDetaiSellInfoFragment extends Fragment implements
		XRecyclerView.LoadingListener {
	/**
	 * List view with pull-to-refresh turned on in onCreateView; its load-more events come back to
	 * this fragment.
	 */
	private XRecyclerView carlist;
	/**
	 * Page number sent as currPage, starting at 1; only onRecyclerLoadMore raises it, and nothing
	 * resets it.
	 */
	private int currentpage = 1;
	/**
	 * Last paging block parsed from a list reply; while it is null, load-more does nothing.
	 */
	private Paging page;
	private CarKucunAdapter adapter;
	/**
	 * Whether the seller is a favourite: set from the state field of a type 3 query, flipped on
	 * each successful type 1 or 2 call, and drawn as the header's collect icon.
	 */
	private boolean isfavourit = false;
	/**
	 * Context used for toasts, requests and the layout manager; filled from the host activity in
	 * onCreateView when no constructor supplied it.
	 */
	private Context context;
	/**
	 * Host activity as given to a constructor; onCreateView falls back to getActivity when it is
	 * null.
	 */
	private Activity activity;
	/**
	 * Car id sent as the id parameter; on the temp non-zero path an empty value switches the
	 * requests to moble.
	 */
	private String carid;
	/**
	 * Car details; in the header, a car state of 1 replaces the phone text.
	 */
	private CarDetailModel cardetailmodel;
	/**
	 * Seller shown in the header row; the header draws nothing while it is null, and its id keys
	 * every favourite request.
	 */
	private UserModel usermodel;
	/**
	 * 0 selects the detail and same-company search requests; any other value selects the
	 * company-info and car list requests.
	 */
	private int temp = 0;
	/**
	 * Seller mobile, sent as userB only when carid is empty.
	 */
	private String moble;

	/**
	 * Leaves temp at 0 and carid, both models and moble null; only context and activity are filled
	 * later, in onCreateView.
	 */
	public CarDetaiSellInfoFragment() {

	}

	/**
	 * Full form: supplies the car details and seller up front, so with temp 0 onCreateView skips
	 * the detail request and only queries the favourite state.
	 */
	public CarDetaiSellInfoFragment(Context context, String carid,
			Activity activity, int temp, String moble, CarDetailModel cardetailmodel, UserModel usermodel) {
		this.context = context;
		this.carid = carid;
		this.activity = activity;
		this.temp = temp;
		this.moble = moble;
		this.cardetailmodel = cardetailmodel;
		this.usermodel = usermodel;
	}

	/**
	 * Short form: the car details and seller start null and are loaded by the detail or
	 * company-info request.
	 */
	public CarDetaiSellInfoFragment(Context context, String carid,
			Activity activity, int temp, String moble) {
		this.context = context;
		this.carid = carid;
		this.activity = activity;
		this.temp = temp;
		this.moble = moble;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View rootView = inflater.inflate(
				R.layout.frament_cardetailshangjiainfo, container, false);
		// Fills activity and context from the host when no constructor set them; an exception
		// here, such as getActivity returning null, is swallowed and leaves them as they were.
		try {
			if (activity == null) {
				activity = getActivity();
			}
			if (context == null) {
				context = getActivity().getApplicationContext();
			}

		} catch (Exception e) {

		}
		// Vertical linear layout, this fragment as loading listener and an empty adapter that the
		// list requests fill later.
		carlist = (XRecyclerView) rootView.findViewById(R.id.carlist);
		carlist.setrefresh(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		carlist.setLayoutManager(layoutManager);
		carlist.setLoadingListener(this);
		adapter = new CarKucunAdapter();
		carlist.setAdapter(adapter);
		carlist.setItemAnimator(new DefaultItemAnimator());
		// With temp 0 and both models given, only the favourite state is queried; otherwise the
		// detail request loads them and queries it afterwards. The list request is sent right away
		// either way, so the two replies may arrive in any order.
		if (temp == 0) {
			if(cardetailmodel != null && usermodel != null){
				getuserfavorites(3);
			}else{
				getdata();
			}
			getcarlist();
		} else {
			
			// The other path loads the seller from the company-info service and the cars from the
			// car list service.
			getdata1();
			getcarlist1();
		}
		
		return rootView;
	}

	/**
	 * Requests page currentpage of the car list at 25 per page, keyed by car id plus the app login
	 * values or, when carid is empty, by moble as userB; with both empty the map stays empty. A
	 * reply with page replaces the paging block, and a reply with carList is parsed to CarModel
	 * objects and merged into the adapter on the UI thread.
	 */
	protected void getcarlist1() {
		Map<String, String> params = new HashMap<String, String>();

		if (!TextUtils.isEmpty(carid)) {
			
			params.put("appmobile",
					BradaDexApplication.appmobile);
			params.put("apptoken",
					BradaDexApplication.apptoken);
			// 当前页
			params.put("currPage", currentpage + "");
			// 页容量
			params.put("pageSize", "25");
			params.put("id", carid);
		} else if (!TextUtils.isEmpty(moble)) {
			// 当前页
			params.put("currPage", currentpage + "");
			// 页容量
			params.put("pageSize", "25");
			params.put("userB", moble);
		}
		CustomerHttpClient.execute(context, HxServiceUrl.GETCARLIST, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {

						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);

						// A reply that does not parse to an object is dropped, leaving page and
						// the list unchanged.
						if (jsonobject == null) {
							return;
						} else {

							// 获得分页信息
							if (jsonobject.has("page")) {
								String pageinfo = jsonobject.get("page")
										.toString();
								page = (Paging) JsonUtil.jsonToBean(pageinfo,
										Paging.class);
							}
							if (jsonobject.has("carList")) {

								final String carlist1 = jsonobject.get(
										"carList").toString();

								final ArrayList<CarModel> carList = (ArrayList<CarModel>) JsonUtil
										.jsonToList(
												carlist1,
												new TypeToken<List<CarModel>>() {
												}.getType());

								// getActivity returns null once the fragment is detached; the
								// resulting exception is swallowed, so a late reply adds no rows.
								try {
									getActivity().runOnUiThread(new Runnable() {

										@Override
										public void run() {

											adapter.setlist(carList);
										}
									});
								} catch (Exception e) {
								}

							}
						}
					}

					// Neither hook does anything, so a failed request only leaves the list as it
					// was.
					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}
				});
	}

	/**
	 * Calls the favourites service with the seller's id and a type code. The shown callers send 3
	 * to read the state, and the header click sends 1 when the seller is not yet a favourite or 2
	 * when it already is. On a reply whose message is success, types 1 and 2 flip isfavourit and
	 * toast, any other type reads isfavourit from state, and then every row is redrawn so the
	 * header icon follows.
	 */
	private void getuserfavorites(final int type) {
		if (usermodel != null) {
			try {
				// Type 3 skips the login check, so the state query is sent even with an empty app
				// mobile; types 1 and 2 open ToolLogin instead and send nothing.
				if (type != 3 && TextUtils.isEmpty(BradaDexApplication.appmobile)) {
					Intent i = new Intent();
					i.setClass(getActivity(), ToolLogin.class);
					startActivity(i);
					return;
				}
			} catch (Exception e) {
			}

			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile",
					BradaDexApplication.appmobile);
			params.put("apptoken",
					BradaDexApplication.apptoken);
			params.put("type", type + "");
			if (temp == 0) {
				params.put("id", usermodel.getId());
			} else {
				params.put("id", usermodel.getId());
			}

			CustomerHttpClient.execute(context,
					HxServiceUrl.userfavorites, params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void execute(String result) {
							if (!TextUtils.isEmpty(result)) {
								try {
									JsonObject jsonobject = JsonUtil
											.jsonToGoogleJsonObject(result);
									if (jsonobject != null) {
										if (jsonobject != null
												&& jsonobject
														.has("message")
												&& jsonobject.get(
														"message")
														.toString()
														.equals("\"success\"")) {
											if (type == 1 || type == 2) {
												if (isfavourit) {
													isfavourit = false;
													getActivity()
															.runOnUiThread(
																	new Runnable() {

																		@Override
																		public void run() {

																			Toast.makeText(
																					context,
																					"取消收藏成功",
																					Toast.LENGTH_SHORT)
																					.show();

																		}
																	});

												} else {
													isfavourit = true;
													getActivity()
															.runOnUiThread(
																	new Runnable() {

																		@Override
																		public void run() {

																			Toast.makeText(
																					context,
																					"收藏成功",
																					Toast.LENGTH_SHORT)
																					.show();

																		}
																	});
												}
											} else {
												// state is compared as JSON text: only a bare 1 sets
												// true, any other value sets false, and a missing
												// state leaves the flag as it was.
												if (jsonobject
														.has("state")) {

													if (jsonobject.get(
															"state")
															.toString()
															.equals("1")) {
														isfavourit = true;
													} else {
														isfavourit = false;
													}
												}
											}

											// Runs for every type once message is success, so the
											// collect icon redraws with the new flag.
											getActivity().runOnUiThread(
													new Runnable() {

														@Override
														public void run() {

															adapter.notifyDataSetChanged();

														}
													});

										}
									}

								} catch (Exception e) {

								}
							}
						}

						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String message) {

						}
					});
		}
	}

	/**
	 * Requests page currentpage of the search service with parameters set to sameCompany and the
	 * car id, at 25 per page. The reply is handled as in getcarlist1: page replaces the paging
	 * block and carList is merged into the adapter on the UI thread.
	 */
	protected void getcarlist() {
		Map<String, String> params = new HashMap<String, String>();
		// 当前页
		params.put("currPage", String.valueOf(currentpage));
		params.put("id", carid);
		params.put("parameters", "sameCompany");
		// 页容量
		params.put("pageSize", "25");
		CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL
				+ "mobile/search.json", params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {

						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);

						if (jsonobject == null) {
							return;
						} else {

							// 获得分页信息
							if (jsonobject.has("page")) {
								String pageinfo = jsonobject.get("page")
										.toString();
								page = (Paging) JsonUtil.jsonToBean(pageinfo,
										Paging.class);
							}
							if (jsonobject.has("carList")) {

								String carlist1 = jsonobject.get(
										"carList").toString();

								final ArrayList<CarModel> carList = (ArrayList<CarModel>) JsonUtil
										.jsonToList(
												carlist1,
												new TypeToken<List<CarModel>>() {
												}.getType());

								try {
									getActivity().runOnUiThread(new Runnable() {

										@Override
										public void run() {

											adapter.setlist(carList);

										}
									});
								} catch (Exception e) {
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
				});
	}

	/**
	 * Loads the car and seller for carid from the car detail service. An empty reply, an empty or
	 * unparseable car, or an empty user each post a failure toast and finish the host activity on
	 * the UI thread. A parsed user is stored and followed by the favourite state query, also on
	 * the UI thread.
	 */
	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", carid);

		CustomerHttpClient.execute(context,
				HxServiceUrl.GET_CAR_DETAIL_INFO_SERVICE, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {

						if (TextUtils.isEmpty(result)) {

							try {
								// The runnable calls getActivity again when it runs, so finish
								// targets whichever activity hosts the fragment at that moment.
								getActivity().runOnUiThread(new Runnable() {

									@Override
									public void run() {

										Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT)
												.show();
										getActivity().finish();

									}
								});
							} catch (Exception e) {

							}

						}
						try {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonobject != null) {

								if (jsonobject.has("car")) {
									// StringUtil.getNull turns the car element into text, and an
									// empty result counts as no car.
									String carStr = StringUtil.getNull(jsonobject.get("car"));
									if (TextUtils.isEmpty(carStr)) {
										getActivity().runOnUiThread(
												new Runnable() {

													@Override
													public void run() {

														Toast.makeText(
																context,
																"获取车辆详细信息失败", Toast.LENGTH_SHORT)
																.show();
														getActivity().finish();

													}
												});

									} else {

										cardetailmodel = (CarDetailModel) JsonUtil
												.jsonToBean(
														carStr,
														new TypeToken<CarDetailModel>() {
														}.getType());
										// A car that parses to null is handled like an empty car
										// value.
										if (cardetailmodel == null) {

											getActivity().runOnUiThread(
													new Runnable() {

														@Override
														public void run() {
															Toast.makeText(
																	context,
																	"获取车辆详细信息失败", Toast.LENGTH_SHORT)
																	.show();
															getActivity().finish();
														}
													});
										}

									}
								}
								if (jsonobject.has("user")) {
									String userStr = StringUtil.getNull(jsonobject.get("user"));
									if (TextUtils.isEmpty(userStr)) {

										getActivity().runOnUiThread(
												new Runnable() {

													@Override
													public void run() {

														Toast.makeText(
																context,
																"获取车辆的用户信息失败", Toast.LENGTH_SHORT)
																.show();
														getActivity().finish();

													}
												});
									}
									// The user is parsed even after an empty value has posted
									// finish; the favourite query runs only when parsing gives a
									// non-null model.
									usermodel = (UserModel) JsonUtil.jsonToBean(
											userStr,
											new TypeToken<UserModel>() {
											}.getType());
									if (usermodel != null) {

										// The favourite query waits until usermodel is set here
										// because it sends usermodel's id.
										getActivity().runOnUiThread(
												new Runnable() {

													@Override
													public void run() {

														getuserfavorites(3);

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

					}

					@Override
					public void executeFailure(String message) {

					}
				}, false);
	}

	/**
	 * Loads the seller for the temp non-zero path from the company-info service, keyed by car id
	 * plus the app login values or, when carid is empty, by moble as userB. Only the user part of
	 * the reply is read. An empty reply or user posts a failure toast and finishes the host, and a
	 * parsed user is stored and followed by the favourite state query on the UI thread.
	 */
	private void getdata1() {
		Map<String, String> params = new HashMap<String, String>();
		if (!TextUtils.isEmpty(carid)) {
			params.put("id", carid);
			params.put("appmobile",
					BradaDexApplication.appmobile);
			params.put("apptoken",
					BradaDexApplication.apptoken);
		} else if (!TextUtils.isEmpty(moble)) {
			params.put("userB", moble);
		}

		CustomerHttpClient.execute(context, HxServiceUrl.getcompanyinfo,
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {

						// The empty-reply check has its own try, so an exception from a detached
						// fragment does not skip the parse below.
						try {
							if (TextUtils.isEmpty(result)) {

								getActivity().runOnUiThread(new Runnable() {

									@Override
									public void run() {

										Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT)
												.show();
										getActivity().finish();

									}
								});
							}

						} catch (Exception e) {

						}
						try {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonobject != null) {

								if (jsonobject.has("user")) {
									String userStr = StringUtil.getNull(jsonobject.get("user"));
									if (TextUtils.isEmpty(userStr)) {

										getActivity().runOnUiThread(
												new Runnable() {

													@Override
													public void run() {

														Toast.makeText(
																context,
																"获取车辆的用户信息失败", Toast.LENGTH_SHORT)
																.show();
														getActivity().finish();

													}
												});
									}

									usermodel = (UserModel) JsonUtil.jsonToBean(
											userStr,
											new TypeToken<UserModel>() {
											}.getType());
									if (usermodel != null) {

										getActivity().runOnUiThread(
												new Runnable() {

													@Override
													public void run() {

														getuserfavorites(3);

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

					}

					@Override
					public void executeFailure(String message) {

					}
				}, false);
	}

	/**
	 * Holds both row forms of one layout: the car row views under caritemlayout and the seller
	 * header views inside cardetailinfoitem. Each bind shows one group and hides the other, so a
	 * recycled holder can serve either position.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View view) {
			super(view);

			carbrand = (TextView) view.findViewById(R.id.carbrand);
			carprice = (TextView) view.findViewById(R.id.carprice);
			publishtime = (TextView) view.findViewById(R.id.publishtime);
			otherdata = (TextView) view.findViewById(R.id.otherdata);
			caritemlayout = (RelativeLayout) view
					.findViewById(R.id.caritemlayout);

			carimg = (SimpleDraweeView) view.findViewById(R.id.carimg);
			yiguoqi = (TextView) view.findViewById(R.id.yiguoqi);
			yiguoqiimg = (ImageView) view.findViewById(R.id.yiguoqiimg);

			// Header views are looked up inside cardetailinfoitem rather than the whole row.
			cardetailinfoitem = (LinearLayout) view
					.findViewById(R.id.cardetailinfoitem);
			companyvip = (ImageView) cardetailinfoitem
					.findViewById(R.id.companyvip);
			carlogo = (SimpleDraweeView) cardetailinfoitem
					.findViewById(R.id.carlogo);
			companyname = (TextView) cardetailinfoitem
					.findViewById(R.id.companyname);
			shouchangshangjialayout = (RelativeLayout) cardetailinfoitem
					.findViewById(R.id.shouchangshangjialayout);
			merchant_collect = (ImageView) cardetailinfoitem
					.findViewById(R.id.merchant_collect);
			contractname = (TextView) cardetailinfoitem
					.findViewById(R.id.contractname);
			mobile = (TextView) cardetailinfoitem.findViewById(R.id.mobile);
			fengexian = (ImageView) cardetailinfoitem
					.findViewById(R.id.fengexian);
			telephone = (TextView) cardetailinfoitem
					.findViewById(R.id.telephone);
			location = (TextView) cardetailinfoitem.findViewById(R.id.location);
			checkmorebg = (ImageView) cardetailinfoitem
					.findViewById(R.id.checkmorebg);
			checkmore = (TextView) cardetailinfoitem.findViewById(R.id.checkmore);
			checkmorelayout = (RelativeLayout) cardetailinfoitem
					.findViewById(R.id.checkmorelayout);
			signtext = (TextView) cardetailinfoitem.findViewById(R.id.signtext);
		}

		private TextView carbrand;
		private TextView carprice;
		private TextView publishtime;
		private TextView otherdata;

		private RelativeLayout caritemlayout;
		private SimpleDraweeView carimg;// 产品展示图
		private TextView yiguoqi;// 已过期标志
		private ImageView yiguoqiimg;// 已过期标志

		private LinearLayout cardetailinfoitem;
		private ImageView companyvip;// 公司vip标志
		private SimpleDraweeView carlogo;
		private TextView companyname;
		private RelativeLayout shouchangshangjialayout;
		private ImageView merchant_collect;
		private TextView contractname;
		private TextView mobile;
		private ImageView fengexian;
		private TextView telephone;
		private TextView location;
		private ImageView checkmorebg;
		private TextView checkmore;
		private RelativeLayout checkmorelayout;
		private TextView signtext;
	}

	/**
	 * Keeps the cars from every loaded page in source, skipping duplicates by id, and shows them
	 * below one seller header row.
	 */
	class CarKucunAdapter extends RecyclerView.Adapter<ViewHolder> {

		// 获取数据的数组
		private List<CarModel> source = new ArrayList<CarModel>();

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.cardetailmerchertitem, viewGroup, false);
			ViewHolder vh = new ViewHolder(view);
			return vh;
		}

		/**
		 * Appends each car not already held, then redraws every row. The list only grows, so a
		 * page that arrives twice adds nothing.
		 */
		public void setlist(ArrayList<CarModel> carList) {

			for (int i = 0; i < carList.size(); i++) {
				addCar(carList.get(i));
			}
			notifyDataSetChanged();

		}

		/**
		 * Arrival order is kept; a car whose id matches a held one is dropped.
		 */
		public void addCar(CarModel car) {
			if (!isExisted(car))
				source.add(car);
		}

		/**
		 * Scans all of source on each call and returns true at the first model whose getId is ==
		 * to the new car's.
		 */
		public boolean isExisted(CarModel car) {
			for (CarModel model : source) {
				if (model.getId() == car.getId())
					return true;
			}
			return false;
		}

		// 重写的方法
		@Override
		public void onBindViewHolder(final ViewHolder viewHolder, int position) {

			// Row 0 is always the header; car rows follow it, shifted by one from source.
			// The header shows only while at least one car is loaded, since getItemCount is
			// then source.size() + 1; with usermodel null the row is left as it was bound.
			if (position == 0) {
				if (usermodel != null) {

					// 显示车商的信息
					viewHolder.cardetailinfoitem.setVisibility(View.VISIBLE);
					// Hides the car group because a recycled holder may last have shown a car row.
					viewHolder.caritemlayout.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(usermodel.getHeadPic())) {
						try {
							Uri uri = Uri.parse(usermodel.getHeadPic().trim());
							viewHolder.carlogo.setImageURI(uri);
						} catch (Exception e) {

						}

					}

					// A vipState of 1 to 9 picks the matching badge; any other non-empty value
					// shows the badge view with whatever background it already had.
					if (TextUtils.isEmpty(usermodel.getVipState())) {
						viewHolder.companyvip.setVisibility(View.GONE);
					} else {
						viewHolder.companyvip.setVisibility(View.VISIBLE);
						if (usermodel.getVipState().equals("1")) {
							viewHolder.companyvip
									.setBackgroundResource(R.drawable.companyvip1);
						} else if (usermodel.getVipState().equals("2")) {
							viewHolder.companyvip
									.setBackgroundResource(R.drawable.companyvip2);
						} else if (usermodel.getVipState().equals("3")) {
							viewHolder.companyvip
									.setBackgroundResource(R.drawable.companyvip3);
						} else if (usermodel.getVipState().equals("4")) {
							viewHolder.companyvip
									.setBackgroundResource(R.drawable.companyvip4);
						} else if (usermodel.getVipState().equals("5")) {
							viewHolder.companyvip
									.setBackgroundResource(R.drawable.companyvip5);
						} else if (usermodel.getVipState().equals("6")) {
							viewHolder.companyvip
									.setBackgroundResource(R.drawable.companyvip6);
						} else if (usermodel.getVipState().equals("7")) {
							viewHolder.companyvip
									.setBackgroundResource(R.drawable.companyvip7);
						} else if (usermodel.getVipState().equals("8")) {
							viewHolder.companyvip
									.setBackgroundResource(R.drawable.companyvip8);
						} else if (usermodel.getVipState().equals("9")) {
							viewHolder.companyvip
									.setBackgroundResource(R.drawable.companyvip9);
						}
					}
					// The icon follows isfavourit, which getuserfavorites updates before it
					// redraws the rows.
					if (isfavourit) {
						viewHolder.merchant_collect
								.setBackgroundResource(R.drawable.merchant_pre_collect);
					} else {
						viewHolder.merchant_collect
								.setBackgroundResource(R.drawable.merchant_collect);
					}
					// The click picks the type from the flag at click time: 2 when the seller is a
					// favourite, 1 when not.
					viewHolder.shouchangshangjialayout
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {

									if (isfavourit) {
										getuserfavorites(2);
									} else {
										getuserfavorites(1);
									}

								}
							});
					// Company name falls back to the area name, then to fixed placeholder text.
					if (!TextUtils.isEmpty(usermodel.getCompanyName())) {
						viewHolder.companyname.setText(usermodel
								.getCompanyName());
					} else if(!TextUtils.isEmpty(usermodel.getAreaName())){
						viewHolder.companyname.setText(usermodel
								.getAreaName());
					}else{
						viewHolder.companyname.setText("暂无填写公司名称");
					}
					
					if (!TextUtils.isEmpty(usermodel.getSignature())) {
						viewHolder.signtext.setText(usermodel
								.getSignature());
					}else{
						viewHolder.signtext.setText("华夏二手车就是牛");
					}
					

					// The line count is read one second later, because a TextView reports 0 lines
					// before layout; two or more lines show the expand control.
					new Handler().postDelayed(new Runnable() {

						public void run() {
							if (viewHolder.signtext.getLineCount() >= 2) {
								viewHolder.checkmorelayout
										.setVisibility(View.VISIBLE);
							} else {
								viewHolder.checkmorelayout
										.setVisibility(View.GONE);
							}
						}
					}, 1000);
					
					// Toggles by the button's current text: from the collapsed label it lifts the
					// line limit and swaps the text and arrow, otherwise it sets two lines again.
					viewHolder.checkmorelayout.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View arg0) {
							if(viewHolder.checkmore.getText().toString().equals("查看更多")){
								viewHolder.signtext.setMaxLines(Integer.MAX_VALUE);
								viewHolder.signtext.requestLayout();
								viewHolder.checkmore.setText("收起");
								viewHolder.checkmorebg.setBackgroundResource(R.drawable.vehicleinfo_describe_up);
							}else{
								viewHolder.signtext.setMaxLines(2);
								viewHolder.signtext.requestLayout();
								viewHolder.checkmore.setText("查看更多");
								viewHolder.checkmorebg.setBackgroundResource(R.drawable.vehicleinfo_describe_arrow);
							}
						}
						
					});
					
					if (!TextUtils.isEmpty(usermodel.getUserName())) {
						viewHolder.contractname.setText("联系人: "
								+ usermodel.getUserName());
					} else {
						viewHolder.contractname.setText("联系人: 暂无填写");
					}
					// With both numbers, the mobile phone goes in telephone and the tell phone in
					// mobile. With one number, it goes in mobile and the separator is hidden. With
					// neither, the views keep their previous text.
					if (!TextUtils.isEmpty(usermodel.getMobliePhone())
							&& !TextUtils.isEmpty(usermodel.getTellPhone())) {
						viewHolder.telephone.setText(usermodel
								.getMobliePhone());
						viewHolder.mobile.setText(usermodel.getTellPhone());

					} else if (!TextUtils.isEmpty(usermodel.getMobliePhone())
							&& TextUtils.isEmpty(usermodel.getTellPhone())) {
						viewHolder.mobile.setText(usermodel
								.getMobliePhone());
						viewHolder.fengexian.setVisibility(View.GONE);
						viewHolder.telephone.setText("");
					} else if (TextUtils.isEmpty(usermodel.getMobliePhone())
							&& !TextUtils.isEmpty(usermodel.getTellPhone())) {
						viewHolder.mobile.setText(usermodel.getTellPhone());
						viewHolder.fengexian.setVisibility(View.GONE);
						viewHolder.telephone.setText("");
					}

					// A car state of 1 replaces the number text chosen above.
					if (cardetailmodel != null) {
						if ("1".equals(cardetailmodel.getState())) {
							viewHolder.mobile.setText("车辆已过期");
							viewHolder.fengexian.setVisibility(View.GONE);
							viewHolder.telephone.setText("");
						}
					}

					if (!TextUtils.isEmpty(usermodel.getCompanyAddress())) {
						viewHolder.location.setText(usermodel
								.getCompanyAddress());
					} else {
						viewHolder.location.setText("尚未填写公司地址");
					}

				}

			} else {

				// Car rows read source at position minus one, since row 0 is the header.
				final CarModel model = source.get(position - 1);

				if (model != null) {
					viewHolder.cardetailinfoitem.setVisibility(View.GONE);
					viewHolder.caritemlayout.setVisibility(View.VISIBLE);

					viewHolder.caritemlayout
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View view) {

									try {
										Intent intent = new Intent(
												getActivity(),
												NewCarDetailActivity2.class);
										intent.putExtra("carid",
												model.getId() + "");
										String brandFullName = model
												.getBuyDate()
												+ " "
												+ model.getSeriesBrandCarStyle();
										intent.putExtra("brandFullName",
												brandFullName + "");
										intent.putExtra("imageUrl",
												model.getPhotoAddress() + "");
										startActivity(intent);

									} catch (Exception e) {

									}
								}
							});

					// Images load only for a non-blank address containing "jpg"; otherwise the
					// image is cleared.
					if (model.getPhotoAddress() != null
							&& !model.getPhotoAddress().trim().equals("")
							&& model.getPhotoAddress().contains("jpg")) {
						try {
							Uri uri = Uri.parse(model.getPhotoAddress().trim());
							viewHolder.carimg.setImageURI(uri);

						} catch (Exception e) {

						}
					} else {
						viewHolder.carimg.setImageURI((Uri) null);
					}
					try {
						// Title is the buy date plus the series text, cleaned by StringUtil; any
						// exception leaves the previous title in place.
						String title = model.getBuyDate() + " "
								+ model.getSeriesBrandCarStyle();
						title = StringUtil.stringFilter(StringUtil.ToDBC(title));
						viewHolder.carbrand.setText(title);
					} catch (Exception e) {

					}

					// A state of 1 shows both expired marks; 0, null or any other value hides
					// them.
					if (model.getState() != null
							&& model.getState().equals("0")) {
						viewHolder.yiguoqiimg.setVisibility(View.GONE);
						viewHolder.yiguoqi.setVisibility(View.GONE);
					} else if (model.getState() != null
							&& model.getState().equals("1")) {
						viewHolder.yiguoqiimg.setVisibility(View.VISIBLE);
						viewHolder.yiguoqi.setVisibility(View.VISIBLE);
					} else {
						viewHolder.yiguoqiimg.setVisibility(View.GONE);
						viewHolder.yiguoqi.setVisibility(View.GONE);
					}

					// An empty price, 0 or the negotiable label shows the negotiable label;
					// otherwise a currency sign and unit suffix wrap the price, so 12.5 shows as
					// ¥12.5万.
					if (TextUtils.isEmpty(model.getPrice())
							|| model.getPrice().equals("0")
							|| model.getPrice().equals("面议")) {
						viewHolder.carprice.setText("面议");
					} else {
						viewHolder.carprice.setText("¥"
								+ String.valueOf(model.getPrice() + "万"));
					}

					if (TextUtils.isEmpty(model.getPublishDate())) {
						viewHolder.publishtime.setText("--");
					} else {
						viewHolder.publishtime.setText(model.getPublishDate()
								+ "更新");
					}

					// Joins location and mileage: location L with mileage 3.2 gives L/3.2万公里,
					// either one alone gives just that part, and neither leaves --.
					String temp = "--";
					if (!TextUtils.isEmpty(model.getLocation())) {
						temp = model.getLocation();
					}
				if (!TextUtils.isEmpty(model.getMileAge())) {
					if (temp.equals("--")) {
						temp = model.getMileAge() + "万公里";
					} else {
						temp = temp + "/" + model.getMileAge() + "万公里";
					}

				}
				viewHolder.otherdata.setText(temp);

				}
			}

		}

		// 重写的方法
		@Override
		public int getItemCount() {
			// Zero rows while no car is loaded, so the header appears with the first page; after
			// that one header plus each car, so 25 cars give 26 rows.
			return source.isEmpty() ? 0 : source.size() + 1;
		}

	}

	/**
	 * Pull-to-refresh does nothing, so the list is neither cleared nor reloaded.
	 */
	@Override
	public void onRecyclerRefresh() {

	}

	@Override
	public void onRecyclerLoadMore() {

		// Fetches more only while the server total exceeds the cars held. With total 60 and 50
		// held, currentpage goes from 2 to 3. The page number rises before the request, so a
		// failed page is not asked for again.
		if (page != null && page.getTotal() > adapter.source.size()) {
			currentpage = currentpage + 1;
			// Reruns the same list request that onCreateView chose by temp, now for the next page.
			if (temp == 0) {
				getcarlist();
			} else {
				getcarlist1();
			}

		}

	}
}
