/*
 * Shows a car shipping request screen as an expandable list. Group 0 is a form for departure,
 * destination, car brand and quantity, and any later groups show a route with its stops as
 * children. The two places come from intent extras or a LogisticsBean extra and are changed
 * through a slide-in city chooser that calls back doItemcity2. The brand comes back from a brand
 * picker through onActivityResult. Submitting sends the area codes, brand and quantity as a GET
 * request, then shows either a notice that opens WuliuNewActivity or a failure toast.
 */
package com.bradadex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarSerial;
import com.bradadex.model.SellCarModel;
import com.bradadex.model.TuoyunWuliuModel;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemParam;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.CitychooseView;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.WuliuNewActivity;
import com.bradadex.ui.carBrandFirstActivity;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with the city chooser as its ChooseListener. Only doItemcity2 and addone act; the
 * other callbacks are empty.
 */
public class TuoYunFragment extends Fragment implements OnClickListener,
		ChooseListener {
	private Activity activity;
	private ExpandableListView dingzhilist;
	ExpandableListAdapterDingzhi adapterdingzhi;
	private RelativeLayout nodata;
	private RelativeLayout goxiaochaishi;
	private LinearLayout loadinglayout;
	private CommonLoadingView1 commonLoadingView;

	RelativeLayout dingzhi_choose_layout;
	Animation translate = null;
	Animation translateout = null;
	/**
	 * Sliding chooser panel hosted inside dingzhi_choose_layout. It is configured and bound to
	 * this listener in initview.
	 */
	CitychooseView citychooseview1 = new CitychooseView();

	/**
	 * True while the chooser is picking the departure place. It is set by the departure row's
	 * click and cleared by showcitydingzhi1.
	 */
	private boolean isshowchufa = false;
	/**
	 * Default departure name and area code, used when the intent carries no "chufa"/"chufacode"
	 * extras or they are empty.
	 */
	private String chufa = "杭州";
	private String chufacode = "330100";
	/**
	 * Same role as isshowchufa, but for the destination. mudi and mudicode start empty, so a
	 * destination must be chosen or passed in before submitting.
	 */
	private boolean isshowmudi = false;
	private String mudi = "";
	private String mudicode = "";

	double money = 0;

	private String picAddress = "";

	private String type = "1";

	/**
	 * Brand text shown in the form and required for submission. It comes from the "brandStr" extra
	 * or from the picker's "serial" result.
	 */
	private String brandStr = "";

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initview must run before getinfo, because getinfo attaches the adapter to the list view
		// that initview looks up.
		View rootView = inflater.inflate(R.layout.newwuliu, container, false);
		initview(rootView);
		getinfo();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics calls are wrapped so an exception there cannot break the fragment's lifecycle.
		try {
			MobclickAgent.onResume(getActivity());
		} catch (Exception e) {
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			MobclickAgent.onPause(getActivity());
		} catch (Exception e) {
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept as the Context for views and dialogs and for runOnUiThread calls from HTTP
		// callbacks.
		this.activity = activity;
	}

	private void initview(View rootView) {
		// Falls back to getActivity() in case onAttach has not stored the activity.
		if (activity == null)
			activity = getActivity();
		// All extras are read in one try block. If getExtras() returns null, bundle.get throws,
		// and the LogisticsBean and brandStr steps are skipped. brandStr then keeps "".
		try {
			chufa = getActivity().getIntent().getStringExtra("chufa");
			if (TextUtils.isEmpty(chufa)) {
				chufa = "杭州";
			}
			chufacode = getActivity().getIntent().getStringExtra(
					"chufacode");
			if (TextUtils.isEmpty(chufacode)) {
				chufacode = "330100";
			}
			Intent intent = activity.getIntent();
			Bundle bundle = intent.getExtras();
			CarDetailVO.LogisticsBean logisticsBean = (CarDetailVO.LogisticsBean) bundle
					.get("LogisticsBean");
			// A LogisticsBean overrides both places and both codes. Its empty fields become "", so
			// a blank start place later triggers the "choose departure" toast.
			if (logisticsBean != null) {
				chufacode = TextUtils.isEmpty(logisticsBean.getStartCode()) ? ""
						: logisticsBean.getStartCode();
				mudicode = TextUtils.isEmpty(logisticsBean.getEndCode()) ? ""
						: logisticsBean.getEndCode();
				chufa = TextUtils.isEmpty(logisticsBean.getStartPlace()) ? ""
						: logisticsBean.getStartPlace();
				mudi = TextUtils.isEmpty(logisticsBean.getEndPlace()) ? ""
						: logisticsBean.getEndPlace();
			}
			brandStr = getActivity().getIntent().getStringExtra(
					"brandStr");
			if (TextUtils.isEmpty(brandStr)) {
				brandStr = "";
			}
		} catch (Exception e) {
		}

		// Slide-in and slide-out animations for the chooser panel, used by showcitydingzhi and
		// showcitydingzhi1.
		translate = AnimationUtils.loadAnimation(activity, R.anim.translate);
		translateout = AnimationUtils
				.loadAnimation(activity, R.anim.translateout);
		dingzhi_choose_layout = (RelativeLayout) rootView
				.findViewById(R.id.dingzhi_choose_layout);
		citychooseview1.iswuliu = true;
		citychooseview1.init(dingzhi_choose_layout, activity);

		// Registering this fragment means the chooser's city selection arrives in doItemcity2 and
		// its addone call closes the panel.
		citychooseview1.regiestListener(this);
		citychooseview1.setdata(true);
		citychooseview1.position1 = 0;
		nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
		goxiaochaishi = (RelativeLayout) nodata
				.findViewById(R.id.goxiaochaishi);
		// The "go" button inside the no-data view is hidden, leaving only the message text.
		goxiaochaishi.setVisibility(View.GONE);
		((TextView) nodata.findViewById(R.id.nodatatext)).setText("海量二手车资源，尽在远航车市");
		dingzhilist = (ExpandableListView) rootView
				.findViewById(R.id.dingzhilist);
		// Removes the default expand arrow, so groups draw only their own layouts.
		dingzhilist.setGroupIndicator(null);

		loadinglayout = (LinearLayout) rootView
				.findViewById(R.id.loadinglayout);
		// Setting a listener makes the loading layout clickable, so it takes taps aimed at views
		// beneath it. The fragment's onClick does nothing with them.
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(activity, loadinglayout,
				R.anim.loading_frame, "正在加载...");

	}

	private void getinfo() {
		// Starts with no routes. setlist still prepends the form placeholder, so the list shows
		// exactly one group, the form.
		ArrayList<TuoyunWuliuModel> sousuolist1 = new ArrayList<TuoyunWuliuModel>();
		adapterdingzhi = new ExpandableListAdapterDingzhi(activity);
		adapterdingzhi.setlist(sousuolist1);
		dingzhilist.setAdapter(adapterdingzhi);
	}

	@Override
	public void doItempaixu(String paixu) {

	}

	@Override
	public void doItemprice(String price) {

	}

	@Override
	public void doItemcarage(String carage) {

	}

	@Override
	public void doItembrand_first(CarSerial carserial, int index,
			List<CarSerial> source_list) {

	}

	@Override
	public void doItemcity(SystemParam code) {

	}

	@Override
	public void doItemallbrand() {

	}

	@Override
	public void dpItembrand(String brand) {

	}

	@Override
	public void dpItembrand(String brand, String picAddress) {

	}

	@Override
	public void doItembrand_Second(String brand) {

	}

	@Override
	public void doItembrand_last(String brand, String picAddress,
			String brandid, int flag) {

	}

	@Override
	public void doItembrand_finish(String brand, String picAddress, String num) {

	}

	@Override
	public void doItembrand_first(CarSerial carserial) {

	}

	@Override
	public void doItemcity2(SystemParam shenfeng, SystemParam shi) {
		// When the chooser returns no city (shi is null), the province's name and code are used
		// instead.
		String selctname = "";
		String namecode = "";
		if (shi == null) {
			selctname = shenfeng.getName();
			namecode = shenfeng.getCode();
		} else {
			selctname = shi.getName();
			namecode = shi.getCode();
		}
		// The flags decide which field the selection fills. If neither is set, the selection is
		// ignored and the panel stays open.
		if (isshowchufa) {
			chufa = selctname;
			chufacode = namecode;
			// Hiding the panel and refreshing the list are posted to the UI thread.
			// notifyDataSetChanged makes group 0 re-read chufa and mudi into its text views.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showcitydingzhi1();
					adapterdingzhi.notifyDataSetChanged();
				}
			});

		} else if (isshowmudi) {
			mudi = selctname;
			mudicode = namecode;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showcitydingzhi1();
					adapterdingzhi.notifyDataSetChanged();
				}
			});

		}

	}

	/**
	 * Hides the panel and clears both flags, so a later selection is dropped until a place row is
	 * tapped again.
	 */
	public void showcitydingzhi1() {
		isshowchufa = false;
		isshowmudi = false;
		dingzhi_choose_layout.startAnimation(translateout);
		dingzhi_choose_layout.setVisibility(View.GONE);
	}

	@Override
	public void doItemcityWeizhang(WeizhangProvince shenfeng, WeizhangCity shi) {

	}

	@Override
	public void canceldelete(String id) {

	}

	@Override
	public void deleteone(String id) {

	}

	@Override
	public void addone(String id) {

		// The chooser's addone callback only closes the panel.
		showcitydingzhi1();

	}

	@Override
	public void deletesellcar(SellCarModel car) {

	}

	@Override
	public void deleteuser(String id, User user) {

	}

	@Override
	public void adduser(String id, User user) {

	}

	/**
	 * Adapter whose group list holds a form placeholder at index 0 followed by route models. A
	 * route's children are the segments of its rewritten stop place.
	 */
	class ExpandableListAdapterDingzhi extends BaseExpandableListAdapter {
		private LayoutInflater mInflater;
		private Context context;
		private ArrayList<TuoyunWuliuModel> sousuolist = new ArrayList<TuoyunWuliuModel>();

		public ExpandableListAdapterDingzhi(Context context) {
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		/**
		 * Rewrites each model's stopPlace in place as start->stops->end. For example, cityS "A",
		 * stopPlace "B" and cityE "C" become "A->B->C", which gives three children. Passing the
		 * same models twice would wrap them again, and a null field becomes the text "null" by
		 * string concatenation.
		 */
		public void setlist(ArrayList<TuoyunWuliuModel> sousuolist1) {
			ArrayList<TuoyunWuliuModel> sousuolisttemp = new ArrayList<TuoyunWuliuModel>();
			for (int i = 0; i < sousuolist1.size(); i++) {
				TuoyunWuliuModel car = sousuolist1.get(i);
				String start = car.getCityS();
				String starte = car.getCityE();
				String stopplace = car.getStopPlace();
				String temp = start + "->" + stopplace + "->" + starte;
				car.setStopPlace(temp);
				sousuolisttemp.add(car);
			}
			// 首项为出发地、目的地、品牌的选择区
			sousuolisttemp.add(0, new TuoyunWuliuModel());
			this.sousuolist = sousuolisttemp;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Returns one segment of the group's "->"-split stop place. childPosition must be
			// below the segment count from getChildrenCount.
			if (sousuolist.get(groupPosition) != null) {
				String[] array = sousuolist.get(groupPosition).getStopPlace()
						.split("->");
				if (null != array) {
					return array[childPosition];
				}
			}
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions. hasStableIds reports true on that basis.
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			WuliuViewHolder holder;
			// A new child row is inflated and its views cached in a holder only when no recycled
			// view is offered. Otherwise the holder is taken back from the tag.
			if (null == convertView) {
				holder = new WuliuViewHolder();
				convertView = mInflater.inflate(R.layout.childs, null);
				holder.textChild = (TextView) convertView
						.findViewById(R.id.textChild);

				holder.zhan = (TextView) convertView.findViewById(R.id.zhan);
				holder.jianju = (RelativeLayout) convertView
						.findViewById(R.id.jianju);
				holder.fengexian = (ImageView) convertView
						.findViewById(R.id.fengexian);
				holder.beijing = (RelativeLayout) convertView
						.findViewById(R.id.beijing);
				convertView.setTag(holder);
			} else {
				holder = (WuliuViewHolder) convertView.getTag();
			}

			if (groupPosition == 0) {
				convertView = null;
			} else {
				// The spacer shows only above the first stop, separating the stop list from its
				// group header.
				if (childPosition == 0) {
					holder.jianju.setVisibility(View.VISIBLE);
				} else {
					holder.jianju.setVisibility(View.GONE);
				}
				TuoyunWuliuModel groupmodel = sousuolist.get(groupPosition);
				if (groupmodel == null) {
					convertView = null;
				} else {
					String[] temparray = groupmodel.getStopPlace()
							.split("->");
					if (temparray == null) {
						convertView = null;
					} else {
						if (childPosition == temparray.length - 1) {
							// 最后一条没有横线.
							holder.fengexian.setVisibility(View.GONE);
						} else {
							// 显示横线
							holder.fengexian.setVisibility(View.VISIBLE);
						}

						// The first and last stops are drawn in orange (255,102,0) over the top or
						// bottom background. Middle stops are drawn in black over the plain
						// background.
						if (childPosition == 0
								|| childPosition == temparray.length - 1) {
							holder.zhan.setTextColor(Color.argb(255, 255, 102,
									00));
							holder.textChild.setTextColor(Color.argb(255, 255,
									102, 00));
							if (childPosition == 0) {
								holder.beijing
										.setBackgroundResource(R.drawable.tuoyunbeijingshang);
							} else {
								holder.beijing
										.setBackgroundResource(R.drawable.tuoyunbeijingxia);
							}

						} else {
							holder.beijing
									.setBackgroundResource(R.drawable.chunbai);
							holder.zhan.setTextColor(Color.argb(255, 00, 00,
									00));
							holder.textChild.setTextColor(Color.argb(255, 00,
									00, 00));
						}
						holder.textChild.setText(getChild(groupPosition,
								childPosition).toString());
						// Stops are numbered from 1, so child 0 shows "1." and child 2 shows "3.".
						holder.zhan.setText(childPosition + 1 + ".");
					}
				}
			}

			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// The child count equals the number of "->" segments, so "A->B->C" gives 3.
			if (sousuolist.get(groupPosition) != null) {
				String[] array = sousuolist.get(groupPosition).getStopPlace()
						.split("->");
				if (null != array) {
					return array.length;
				}
			}
			return groupPosition;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return sousuolist.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return sousuolist.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * The same layout serves both the form group (position 0) and the route groups. Each shows
		 * one block and hides the other.
		 */
		@Override
		public View getGroupView(final int position, boolean isExpanded,
				View convertView, ViewGroup parent) {
			WuliuViewHolder holder;
			if (convertView == null) {
				holder = new WuliuViewHolder();
				convertView = mInflater.inflate(R.layout.groups, null);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.qidian = (TextView) convertView.findViewById(R.id.qidian);
				holder.zhongdian = (TextView) convertView
						.findViewById(R.id.zhongdian);
				holder.yudinglayout = (RelativeLayout) convertView
						.findViewById(R.id.yudinglayout);
				holder.ren = (TextView) convertView.findViewById(R.id.ren);
				holder.dingzhiluxiansousuo = (LinearLayout) convertView
						.findViewById(R.id.dingzhiluxian);
				holder.groups = (RelativeLayout) convertView
						.findViewById(R.id.groups);
				holder.shifadi = (RelativeLayout) convertView
						.findViewById(R.id.shifadi);
				holder.chufadi = (TextView) convertView
						.findViewById(R.id.chufadi);
				holder.mudidilayout = (RelativeLayout) convertView
						.findViewById(R.id.mudidilayout);
				holder.mudidi = (TextView) convertView.findViewById(R.id.mudidi);
				holder.tijiao_layout = (RelativeLayout) convertView
						.findViewById(R.id.tijiao_layoutwuliu);
				holder.pinpaichexing = (RelativeLayout) convertView
						.findViewById(R.id.pinpaichexing);
				holder.tuoyunpinpai = (TextView) convertView
						.findViewById(R.id.tuoyunpinpai);
				holder.tuoyunshuliangshuru = (EditText) convertView
						.findViewById(R.id.tuoyunshuliangshuru);
				convertView.setTag(holder);
			} else {
				holder = (WuliuViewHolder) convertView.getTag();
			}

			if (position == 0) {
				holder.dingzhiluxiansousuo.setVisibility(View.VISIBLE);
				holder.groups.setVisibility(View.GONE);
				// Text is set only for non-empty values. An empty value leaves whatever the layout
				// or recycled view already shows.
				if (chufa != null && !chufa.equals("")) {
					holder.chufadi.setText(chufa.trim());
				}
				if (mudi != null && !mudi.equals("")) {
					holder.mudidi.setText(mudi.trim());
				}
				if(brandStr!=null&&!brandStr.equals("")){
					
					holder.tuoyunpinpai.setText(brandStr);
				}

			} else {
				holder.dingzhiluxiansousuo.setVisibility(View.GONE);
				holder.groups.setVisibility(View.VISIBLE);

			}
			// The listeners are attached for every non-null group. Outside group 0, the form views
			// they sit on are hidden.
			final TuoyunWuliuModel groupmodel = sousuolist.get(position);
			if (groupmodel == null) {
			} else {
				holder.yudinglayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogHelper
								.Confirm(activity, R.string.dialog_tips,
										R.string.wuliuquxiao,
										R.string.dialog_ok,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												if ((int) Math.floor(money) >= 200) {
												}
											}
										}, R.string.dialog_cancle, null);
					}
				});

				holder.dingzhiluxiansousuo
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
							}
						});
				holder.shifadi.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The flag must be set before the panel opens so that doItemcity2 knows to
						// fill the departure.
						isshowchufa = true;
						showcitydingzhi();
					}
				});
				holder.mudidilayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						isshowmudi = true;
						showcitydingzhi();
					}
				});
				// Final copy of the holder so the submit listener can read the quantity field of
				// this row.
				final WuliuViewHolder holder1 = holder;
				holder.tijiao_layout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						/** 提交订单。 **/
						if (chufa != null && !chufa.equals("")) {
							// Checks run in order: departure, then destination, then brand. Only
							// the first missing one is reported by toast.
							if (mudi != null && !mudi.equals("")) {
								if(brandStr!=null&&!brandStr.equals("")){
									// The quantity text is sent as typed. An empty field is sent
									// as "1".
									String shuliang = holder1.tuoyunshuliangshuru
											.getText().toString();
									if (TextUtils.isEmpty(shuliang)) {
										shuliang = "1";
									}
									// The area codes are sent, not the display names, so each code
									// must match the name chosen with it.
									getdingdanid(chufacode, mudicode,brandStr, shuliang);
								}else {
									Toast.makeText(context, "请先选择需要托运的车辆品牌",
											Toast.LENGTH_SHORT).show();
								}
								
							} else {
								Toast.makeText(context, "请先选择目的地",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(context, "请先选择出发地",
									Toast.LENGTH_SHORT).show();
						}
					}
				});

				holder.pinpaichexing
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intentpinpai = new Intent(activity,
										carBrandFirstActivity.class);
								// Request code 500 is the one onActivityResult matches to read
								// back the brand.
								startActivityForResult(intentpinpai, 500);
							}
						});

				// A route group header shows its start and end cities.
				holder.qidian.setText(groupmodel.getCityS());
				holder.zhongdian.setText(groupmodel.getCityE());
			}
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	/**
	 * One holder type serves both group and child rows. Each row fills only the fields its own
	 * layout contains.
	 */
	public static class WuliuViewHolder {
		public TextView time;
		private TextView ren;
		private TextView qidian;
		private TextView zhongdian;
		private TextView zhan;
		private ImageView fengexian;
		private TextView textChild;
		private RelativeLayout yudinglayout;
		private LinearLayout dingzhiluxiansousuo;
		private RelativeLayout groups;
		private RelativeLayout jianju;
		private RelativeLayout beijing;

		private RelativeLayout shifadi;
		private TextView chufadi;
		private RelativeLayout mudidilayout;
		private TextView mudidi;
		private RelativeLayout tijiao_layout;

		private RelativeLayout pinpaichexing;
		private TextView tuoyunpinpai;
		private EditText tuoyunshuliangshuru;

	}

	// 弹出选择框。
	public void showcitydingzhi() {
		// Callers set isshowchufa or isshowmudi before calling this, so the chooser's answer is
		// routed to the right field.
		dingzhi_choose_layout.setVisibility(View.VISIBLE);
		dingzhi_choose_layout.startAnimation(translate);
	}

	private void getdingdanid(String areacodeS, String areacodeE,
			String carBrands, String carNum) {

		new BaseActivity();
		BaseActivity.census(216);
		Map<String, String> params = new HashMap<String, String>();
		// Login credentials are read from static fields on the application class and sent with
		// every submission.
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("areacodeS", areacodeS);
		params.put("areacodeE", areacodeE);
		params.put("carBrands", carBrands);
		params.put("carNum", carNum);

		CustomerHttpClient
				.execute(
						activity,
						"http://www.usedcars.example/mobile/savetycar.json",
						params,
						CustomerHttpClient.HttpMethod.GET,
						new CustomerHttpClient.HttpResultCallback() {
							@Override
							public void execute(String url) {
								JsonObject googleJson = JsonUtil
										.jsonToGoogleJsonObject(url);
								// Gson's toString on a string element keeps the JSON quotes, so
								// the message "success" compares equal to "\"success\"".
								if (null != googleJson
										&& googleJson.has("message")
										&& googleJson.get("message").toString()
												.equals("\"success\"")) {
									// The dialog must be built and shown on the UI thread.
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											AlertDialog.Builder conflictBuilder = new AlertDialog.Builder(
													activity);
											conflictBuilder.setTitle("通知");
											conflictBuilder
													.setMessage("远航托运专员已受理您的托运需求，将于1个工作日内与您取得联系，感谢您使用远航托运服务！");
											conflictBuilder
													.setPositiveButton(
															R.string.ok,
															new DialogInterface.OnClickListener() {

																@Override
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	dialog.dismiss();
																	Intent i = new Intent();
																	i.setClass(
																			activity,
																			WuliuNewActivity.class);
																	startActivity(i);
																}

															});
											// The dialog cannot be cancelled, so the user leaves
											// it only through OK, which opens WuliuNewActivity.
											conflictBuilder
													.setCancelable(false);
											conflictBuilder.create().show();
										}
									});
								} else {
									// Any other response, including text that does not parse into
									// a JSON object, gets the same failure toast.
									showtijiaoshibai();
								}
							}

							@Override
							public void executeSuccess() {
							}

							@Override
							public void executeFailure(String message) {
								// Transport failures show the same message as a rejected response.
								showtijiaoshibai();
							}
						}, false);

	}

	private void showtijiaoshibai() {
		// Posted to the UI thread because it is called from HTTP callbacks.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, "提交失败，请稍后重试",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 返回当前日期与给定时间在一年中的天序之差。 */
	public static int getChatTime(long timesamp) {
		// Returns the gap in days between now and the timestamp as computed by getBetweenDay.
		int result = 0;

		Date today = new Date(System.currentTimeMillis());
		Date otherDay = new Date(timesamp);
		int temp = getBetweenDay(today, otherDay);
		result = temp;
		return result;
	}

	public static int getBetweenDay(Date date1, Date date2) {
		Calendar d1 = new GregorianCalendar(); // 定义Calendar对象
		d1.setTime(date1);
		Calendar d2 = new GregorianCalendar();
		d2.setTime(date2);
		// Only day-of-year is compared and years are ignored. Jan 1 against Dec 31 of a non-leap
		// year gives |1-365| = 364, whichever date comes first.
		int days = Math.abs(d2.get(Calendar.DAY_OF_YEAR)
				- d1.get(Calendar.DAY_OF_YEAR));
		return days;
	}

	@SuppressLint("SimpleDateFormat")
	private String getriqi(String timeString) {

		// A null or unparseable string leaves the calendar at the current time, so today's weekday
		// is returned.
		Calendar c = Calendar.getInstance();

		if (timeString != null) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			try {
				c.setTime(format.parse(timeString));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String Week = "周一";

		// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). For example, 3 is Tuesday and
		// yields 周二.
		if (c.get(Calendar.DAY_OF_WEEK) == 3) {
			Week = "周二";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 4) {
			Week = "周三";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 5) {
			Week = "周四";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 6) {
			Week = "周五";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 7) {
			Week = "周六";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			Week = "周日";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 2) {
			Week = "周一";
		}
		return Week;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker closed without a result returns null data, which leaves the brand unchanged.
		if (data == null) {
			return;
		}
		// 品牌车型选择返回
		if (requestCode == 500) {
			// The result code is not checked. If the "serial" extra is missing, brandStr becomes
			// null and submitting then asks for a brand.
			brandStr = data.getStringExtra("serial");
			adapterdingzhi.notifyDataSetChanged();
		}
	}
}
