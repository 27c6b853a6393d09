/*
 * Shows users near the device and lets the viewer contact one or navigate to them. onCreateView
 * picks an enabled location provider, takes a cached fix or registers locationListener, and each
 * fix goes through getbaiduinfos, which sends the coordinates to the nearby-user service and hands
 * the parsed list to JiluAdapter on the UI thread. mCurrentLantitude and mCurrentLongitude are
 * shared: the fix writes them, and both the request and the navigation start point read them. A
 * row's navigation click runs loactionaddress, which reverse-geocodes the person's coordinates,
 * then startNavi opens map-app navigation and falls back to startWebNavi when the app cannot
 * navigate.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.BaiduMapInfo;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewNearPersonFragment extends Fragment {

	/**
	 * Last known device latitude; it stays 0.0 until a fix arrives, and startNavi and startWebNavi
	 * use it as the start point.
	 */
	private double mCurrentLantitude;
	private double mCurrentLongitude;
	private TextView nocontacts;
	private LinearLayout loadinglayout;
	private Activity activity;
	/**
	 * startNavi reads this field as the start name; nothing in the class assigns it, so it keeps
	 * its empty initial value.
	 */
	private String addressbeifen = "";
	private XRecyclerView carlist;
	/**
	 * Replaced by each parsed response and handed to the adapter by reference, not copied.
	 */
	List<BaiduMapInfo> carList = new ArrayList<BaiduMapInfo>();
	private JiluAdapter adapter;
	private CommonLoadingView commonLoadingView;

	public NewNearPersonFragment() {
		super();
	}

	/**
	 * An activity passed here is used instead of getActivity(); with the no-argument constructor
	 * the field stays null until onCreateView fills it.
	 */
	public NewNearPersonFragment(Activity activity) {
		this.activity = activity;
	}
	public void onResume() {
		super.onResume();
		try {
			// Any exception from the analytics call is swallowed so it cannot break the lifecycle
			// callback.
			MobclickAgent.onResume(getActivity());
		} catch (Exception e) {
		}
	};

	public void onPause() {
		super.onPause();
		try {
			MobclickAgent.onPause(getActivity());
		} catch (Exception e) {
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(R.layout.nearpersonlayout, container, false);
		try {
			if (activity == null) {
				activity = getActivity();
			}
		} catch (Exception e) {
		}
		// Without an activity only the bare layout is returned: no views are bound, no adapter is
		// set and no location is requested, so loadinglayout stays null.
		if (activity == null) {
			return root;
		}
		nocontacts = (TextView) root.findViewById(R.id.nocontacts);
		loadinglayout = (LinearLayout) root.findViewById(R.id.loadinglayout);
		commonLoadingView=new CommonLoadingView(activity, loadinglayout, R.anim.frame, "正在加载...");
		carlist = (XRecyclerView) root.findViewById(R.id.carlist);
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		carlist.setLayoutManager(layoutManager);
		carlist.setrefresh(true);
		carlist.sethide();
		adapter = new JiluAdapter();
		carlist.setAdapter(adapter);
		carlist.setItemAnimator(new DefaultItemAnimator());
		LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		List<String> providers = locationManager.getProviders(true);
		String locationProvider = "";
		// The network provider is preferred over GPS; if neither is enabled, the provider stays
		// empty and nothing is requested, so the list is never loaded.
		if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
			locationProvider = LocationManager.NETWORK_PROVIDER;
		} else if (providers.contains(LocationManager.GPS_PROVIDER)) {
			locationProvider = LocationManager.GPS_PROVIDER;
		} else {
			locationProvider = "";
		}
		if(!TextUtils.isEmpty(locationProvider)){
			try {
				// getLastKnownLocation throws SecurityException when location permission is
				// missing; the catch below swallows it, and the screen then shows no data.
				Location location = locationManager.getLastKnownLocation(locationProvider);
				// Updates are requested only when there is no cached fix: at most every 400 ms and
				// after 2 m of movement, until onDestroyView removes them. Each update calls
				// getbaiduinfos, so every fix sends a new request.
				if (location == null) {
					locationManager.requestLocationUpdates(locationProvider, 400, 2, locationListener);
				}
				if (location != null) {
					mCurrentLantitude = location.getLatitude();
					mCurrentLongitude = location.getLongitude();
					// A cached fix triggers exactly one request, and no listener is registered in
					// that case.
					getbaiduinfos();
				}
			} catch (Exception e) {
			}
		}

		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Updates requested in onCreateView stop with the view, so no request outlives it.
		if (activity != null) {
			try {
				((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Shows the loading view, sends the current coordinates as GET parameters, and fills the list
	 * from the response's "userList" array. All view changes are posted with runOnUiThread.
	 */
	private void getbaiduinfos() {
		if (loadinglayout!=null) {
			commonLoadingView.show();
		}
		Map<String, String> maps = new HashMap<String, String>();
		// String concatenation turns the double into its plain text, so 39.915 is sent as
		// "39.915".
		maps.put("latitude", "" + mCurrentLantitude);// 纬度
		maps.put("longitude", "" + mCurrentLongitude);// 经度
		CustomerHttpClient.execute(activity, HxServiceUrl.nearbyuser, maps, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void execute(String content) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The loading view is hidden before the content is checked, so it also
						// disappears for an empty or unparsable response.
						if (loadinglayout != null) {
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(View.GONE);
						}
					}
				});
				if (TextUtils.isEmpty(content)) {
					return;
				}
				JsonObject myobj = JsonUtil.jsonToGoogleJsonObject(content);
				if (myobj == null) {
					return;
				}
				// A response without "userList" leaves the current rows and the empty label
				// unchanged; a parse exception below also keeps the old rows.
				if (myobj.has("userList")) {
					try {
						String userlist = "" + myobj.get("userList");
						carList = (List<BaiduMapInfo>) JsonUtil.jsonToList(userlist, new TypeToken<List<BaiduMapInfo>>() {
						}.getType());
						// A non-empty list replaces the rows and hides the empty label. A null or
						// empty list clears the rows and shows that label.
						if (carList != null && carList.size() > 0) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									adapter.setlist(carList);
									adapter.notifyDataSetChanged();
									nocontacts.setVisibility(View.GONE);
								}
							});
						} else {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									adapter.setlist(new ArrayList<BaiduMapInfo>());
									adapter.notifyDataSetChanged();
									nocontacts.setVisibility(View.VISIBLE);
								}
							});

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
	// 位置监听器
	LocationListener locationListener = new LocationListener() {

		/**
		 * provider 被用户关闭时触发
		 */
		@Override
		public void onProviderDisabled(String provider) {

		}

		/**
		 * provider 被用户开启时触发
		 */
		@Override
		public void onProviderEnabled(String provider) {
		}

		/**
		 * provider 状态变化时触发
		 */
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		/**
		 * 当坐标改变时触发此函数
		 */
		@Override
		public void onLocationChanged(Location location) {

			// Each fix overwrites the shared coordinates and sends a fresh request, which replaces
			// the list again.
			if (location != null) {
				mCurrentLantitude = location.getLatitude();
				mCurrentLongitude = location.getLongitude();
				getbaiduinfos();
			}
		}
	};


	/**
	 * Caches the child views of one nearbypersonitem row so binding does not repeat the
	 * findViewById lookups.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		private TextView companyname;
		private SimpleDraweeView personbg;
		private TextView kilometre, nichen,address,zhuyinpinpai;
		private ImageView xinyongimg, vipimg;
		private TextView xinyongtext;
		private RelativeLayout daohanglayout,waichenglayout;

		public ViewHolder(View view) {
			super(view);
			personbg = (SimpleDraweeView) view.findViewById(R.id.personbg);
			companyname = (TextView) view.findViewById(R.id.companyname);
			zhuyinpinpai = (TextView) view.findViewById(R.id.zhuyinpinpai);
			address=(TextView) view.findViewById(R.id.address);
			kilometre = (TextView) view.findViewById(R.id.kilometre);
			daohanglayout = (RelativeLayout) view.findViewById(R.id.daohanglayout);
			waichenglayout = (RelativeLayout) view.findViewById(R.id.waichenglayout);
			nichen = (TextView) view.findViewById(R.id.nichen);
			vipimg = (ImageView) view.findViewById(R.id.vipimg);
			xinyongimg = (ImageView) view.findViewById(R.id.xinyongimg);
			xinyongtext = (TextView) view.findViewById(R.id.xinyongtext);
		}
	}

	/**
	 * Starts with an empty list, so getItemCount is 0 until the first response calls setlist.
	 */
	class JiluAdapter extends RecyclerView.Adapter<ViewHolder> {
		private List<BaiduMapInfo> list;
        public JiluAdapter() {
            this.list = new ArrayList<BaiduMapInfo>();
        }

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nearbypersonitem, parent, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			try {
				// The outer catch swallows any binding error, so a failing row can be left partly
				// filled with values from its previous use.
				final BaiduMapInfo info = list.get(position);
				if (info != null) {
					try {
						Uri uri = Uri.parse(info.getPhoto());
						holder.personbg.setImageURI(uri);
					} catch (Exception e) {
					}
					holder.waichenglayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bun = new Bundle();
							// Concatenating with "" turns a null mobile into the text "null"
							// rather than failing.
							bun.putString("mobile", "" + info.getMobile());
							// Index 122 selects the jump target from
							// ActivityJumpUtil.jumpTypeArray, and the bundle carries the row's
							// mobile to it.
							CommonJumpParams commonJumpParams = new CommonJumpParams(NewNearPersonFragment.this.activity, ActivityJumpUtil.jumpTypeArray[122]);
							commonJumpParams.setBundle(bun);
							ActivityJumpUtil.commonJump(commonJumpParams);
						}
					});
					holder.daohanglayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								String latitude = info.getLatitude();
								String longitude = info.getLongitude();
								// Null or non-numeric coordinate strings make parseDouble throw;
								// the catch then ignores the click.
								loactionaddress(Double.parseDouble(latitude), Double.parseDouble(longitude));
							} catch (Exception e) {
							}
						}
					});
					if (TextUtils.isEmpty(info.getMainsalebrand())) {
						holder.zhuyinpinpai.setText("主营: --");
					} else {
						holder.zhuyinpinpai.setText("主营: "+info.getMainsalebrand());
					}
					if (TextUtils.isEmpty(info.getCompanyName())) {
						holder.companyname.setText("公司名称: 暂无");
					} else {
						holder.companyname.setText("公司名称: "+info.getCompanyName());
					}
					holder.nichen.setText("" + info.getName());
					// The VIP badge is hidden for an empty state or "0"; any other value shows it.
					if (TextUtils.isEmpty(info.getVipState()) || info.getVipState().equals("0")) {
						holder.vipimg.setVisibility(View.GONE);
					} else {
						holder.vipimg.setVisibility(View.VISIBLE);
					}

					holder.xinyongtext.setText("" + info.getCredit());
					if (TextUtils.isEmpty(info.getDistance())) {
						holder.kilometre.setText("");
					} else {
						try {
							// The pattern has no required integer digit, so 1234.5 becomes
							// "1234.50M" and 0.5 becomes ".50M". A distance that does not parse
							// leaves the previous text.
							DecimalFormat df6 = new DecimalFormat(".00");
							String dou = df6.format(Double.parseDouble("" + info.getDistance()))+"M";
							holder.kilometre.setText(dou);
						} catch (Exception e) {
						}
					}
					if(TextUtils.isEmpty(info.getCompanyAddress())){
						holder.address.setText("公司地址: 暂无");
					}else{
						holder.address.setText("公司地址: "+	info.getCompanyAddress());
					}
				}
			} catch (Exception e) {
			}
		}

		@Override
		public int getItemCount() {
			return list.size();
		}

		/**
		 * Keeps the caller's list itself; the caller must call notifyDataSetChanged afterwards.
		 */
		private void setlist(List<BaiduMapInfo> carList) {
			this.list = carList;
		}

	}
	/**
	 * x is latitude and y is longitude, matching the LatLng order. The reverse-geocode result
	 * supplies the destination name, and the GeoCoder is destroyed in the callback before
	 * navigation starts.
	 */
	private void loactionaddress(final double x, final double y) {
		// 创建地理编码检索实例
		final GeoCoder mSearch = GeoCoder.newInstance();
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(x, y)));
		mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// This local shadows the field of the same name. startNavi uses the field for the
				// start name and this value for the end name.
				// A failed lookup has no address detail; navigation then starts without an end name.
				String addressbeifen = "";
				if (result != null && result.getAddressDetail() != null) {
					// The name is province, city and street joined with no separator.
					addressbeifen = result.getAddressDetail().province + result.getAddressDetail().city + result.getAddressDetail().street;
				}
				mSearch.destroy();
				startNavi(x, y, addressbeifen);
			}
			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
			}
		});
	}

	/**
	 * The start is the device's last fix and the end is the row's coordinates. If the installed
	 * map app does not support navigation, the web version opens instead, without start or end
	 * names.
	 */
	public void startNavi(double x, double y, String addressbeifen) {
		LatLng pt1 = new LatLng(mCurrentLantitude, mCurrentLongitude);
		LatLng pt2 = new LatLng(x, y);
		NaviParaOption para = new NaviParaOption();
		para.startPoint(pt1);
		para.endPoint(pt2);
		para.startName(this.addressbeifen);
		para.endName(addressbeifen);
		try {
			BaiduMapNavigation.openBaiduMapNavi(para, activity);
		} catch (BaiduMapAppNotSupportNaviException e) {
			e.printStackTrace();
			startWebNavi(x, y);
		}
	}

	/**
	 * Opens web navigation between the same two points, with no place names.
	 */
	public void startWebNavi(double x, double y) {
		LatLng pt1 = new LatLng(mCurrentLantitude, mCurrentLongitude);
		LatLng pt2 = new LatLng(x, y);
		NaviParaOption para = new NaviParaOption();
		para.startPoint(pt1);
		para.endPoint(pt2);
		BaiduMapNavigation.openWebBaiduMapNavi(para, activity);
	}
}
