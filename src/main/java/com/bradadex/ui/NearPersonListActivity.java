/*
 * Shows a vertical list of nearby people taken from BaiduMapActivity.carList, and lets the user
 * open a person's page or start navigation to them. The start point and start name come from
 * intent extras read once in initview. Tapping a row's navigation area parses that row's
 * coordinates and calls loactionaddress. loactionaddress reverse-geocodes the target and then
 * calls startNavi, which tries the Baidu Map app and falls back to startWebNavi. The list's
 * refresh and load-more callbacks do nothing, so rows change only through the shared list.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.BaiduMapInfo;
import com.bradadex.view.XRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 附近车主
 */
public class NearPersonListActivity extends BaseActivity implements
		XRecyclerView.LoadingListener {
	private XRecyclerView carlist;
	private JiluAdapter adapter;
	private RelativeLayout qiehuanlayout, fanhuilayout;
	/**
	 * Start coordinates for navigation; they default to 0 when the intent has no such extra.
	 */
	private double mCurrentLantitude, mCurrentLongitude;
	/**
	 * Start name passed to app navigation; getStringExtra gives null when the extra is absent,
	 * replacing the empty default.
	 */
	private String addressbeifen = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearpersonlayout);
		initview();
	}

	/**
	 * Reads the intent extras, makes both header areas close the screen, and binds the adapter to
	 * the shared list.
	 */
	private void initview() {
		mCurrentLantitude = this.getIntent().getDoubleExtra(
				"mCurrentLantitude", 0);
		mCurrentLongitude = this.getIntent().getDoubleExtra(
				"mCurrentLongitude", 0);
		addressbeifen = this.getIntent().getStringExtra("addressbeifen");
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		qiehuanlayout = (RelativeLayout) findViewById(R.id.qiehuanlayout);
		fanhuilayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NearPersonListActivity.this.finish();
			}
		});
		qiehuanlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NearPersonListActivity.this.finish();
			}
		});
		qiehuanlayout = (RelativeLayout) findViewById(R.id.qiehuanlayout);
		carlist = (XRecyclerView) findViewById(R.id.carlist);
		LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
		layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
		carlist.setLayoutManager(layoutManager1);
		carlist.setLoadingListener(this);
		carlist.setrefresh(true);
		carlist.sethide();
		adapter = new JiluAdapter();
		carlist.setAdapter(adapter);
		// The adapter keeps this list reference, not a copy, so it must be non-null: getItemCount
		// calls size on it.
		adapter.setlist(BaiduMapActivity.carList);
		carlist.setItemAnimator(new DefaultItemAnimator());
	}

	/**
	 * x is latitude and y longitude, matching LatLng's order. The lookup is asynchronous, and
	 * navigation starts only from the listener callback. Each call creates its own GeoCoder, which
	 * the callback destroys after one result.
	 */
	private void loactionaddress(final double x, final double y) {
		final GeoCoder coder = GeoCoder.newInstance();
		ReverseGeoCodeOption reverseCode = new ReverseGeoCodeOption();
		ReverseGeoCodeOption result1 = reverseCode.location(new LatLng(x, y));
		coder.reverseGeoCode(result1);
		coder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// Province, city and street are joined with no separator. A failed lookup has no
				// address detail; navigation then starts without an end name.
				String address = "";
				if (result != null && result.getAddressDetail() != null) {
					address = result.getAddressDetail().province
							+ result.getAddressDetail().city
							+ result.getAddressDetail().street;
				}
				coder.destroy();
				startNavi(x, y, address);

			}

			@Override
			public void onGetGeoCodeResult(GeoCodeResult arg0) {
			}
		});

	}

	/**
	 * Navigates from the stored start position to (x, y). If the Baidu Map app cannot navigate,
	 * the exception is logged and web navigation to the same points is opened.
	 */
	public void startNavi(double x, double y, String address) {
		LatLng pt1 = new LatLng(mCurrentLantitude, mCurrentLongitude);
		LatLng pt2 = new LatLng(x, y);
		NaviPara para1 = new NaviPara();
		para1.startPoint = pt1;
		para1.endPoint = pt2;
		para1.startName = addressbeifen;
		para1.endName = address;
		try {
			BaiduMapNavigation.openBaiduMapNavi(para1, this);
		} catch (BaiduMapAppNotSupportNaviException e) {
			e.printStackTrace();
			startWebNavi(x, y);
		}
	}

	/**
	 * Web fallback: it passes only the two points, without start or end names.
	 */
	public void startWebNavi(double x, double y) {
		LatLng pt1 = new LatLng(mCurrentLantitude, mCurrentLongitude);
		LatLng pt2 = new LatLng(x, y);
		NaviPara para1 = new NaviPara();
		para1.startPoint = pt1;
		para1.endPoint = pt2;
		BaiduMapNavigation.openWebBaiduMapNavi(para1, this);
	}

	class JiluAdapter extends RecyclerView.Adapter<ViewHolder> {
		/**
		 * Starts empty but is replaced by the shared list in setlist.
		 */
		private List<BaiduMapInfo> list = new ArrayList<BaiduMapInfo>();

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.nearbypersonitem, viewGroup, false);
			ViewHolder vh = new ViewHolder(view);
			return vh;
		}

		/**
		 * Every failure inside is swallowed by the outer catch. A null item leaves a recycled row
		 * showing its previous content. Name and mobile combine as follows: name "A" with mobile
		 * "123" shows "A(123)", and an empty name shows "123". A null mobile prints as "null"
		 * through string concatenation.
		 */
		@Override
		public void onBindViewHolder(ViewHolder viewHolder, int position) {
			try {

				final BaiduMapInfo info = list.get(position);
				if (info != null) {
					if (TextUtils.isEmpty(info.getName())) {
						viewHolder.personalname.setText(info.getMobile() + "");
					} else {
						viewHolder.personalname.setText(info.getName() + "("
								+ info.getMobile() + ")");
					}
					if( TextUtils.isEmpty(info.getCompanyName())){
						viewHolder.companyname.setText("公司名称: 暂无");
					}else{
						viewHolder.companyname.setText(info.getCompanyName());
					}
					if( TextUtils.isEmpty(info.getDistance())){
						viewHolder.kilometre.setText("");
					}else{
					try {
						// The ".00" pattern always gives two decimals and no integer digit is
						// required. For example, 3.456 becomes "3.46KM" and 0.5 becomes ".50KM". A
						// non-numeric distance clears the label.
						DecimalFormat df = new DecimalFormat(".00");
						String shoufujiage = df.format(Double.parseDouble(info
								.getDistance()));
						viewHolder.kilometre.setText(shoufujiage + "KM");
					} catch (Exception e) {
						viewHolder.kilometre.setText("");
					}
					}
					if( TextUtils.isEmpty(info.getCompanyAddress())){
						viewHolder.address.setText("公司地址: 暂无");
					}else{
						viewHolder.address.setText("公司地址: " + info.getCompanyAddress());
					}
					// If the photo cannot be parsed, the catch clears the image.
					try {
						String picAddress = info.getPhoto();
						Uri uri = Uri.parse(picAddress);
						viewHolder.personbg.setImageURI(uri);
					} catch (Exception e) {
						viewHolder.personbg.setImageURI((Uri) null);
					}
					// The listener captures this row's item. Only a bind value of exactly "1"
					// opens the person page, passing the mobile under the extra key "moble"; any
					// other value, including null, shows a toast.
					viewHolder.waichenglayout
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (!TextUtils.isEmpty(info.getBind())&&info.getBind().equals("1")) {
										Intent intent = new Intent(
												NearPersonListActivity.this,
												NewShangjiaActivity.class);
										intent.putExtra("moble", info
												.getMobile() + "");
										startActivity(intent);
									}else{
										Toast.makeText(context, "该用户暂未绑定示例账号", Toast.LENGTH_SHORT).show();
									}
								}
							});
					// A null or non-numeric latitude or longitude makes parseDouble throw, and the
					// catch drops the tap without navigating.
					viewHolder.daohanglayout
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									try {
										String latitude = info.getLatitude();
										String longitude = info.getLongitude();
										loactionaddress(
												Double.parseDouble(latitude),
												Double.parseDouble(longitude));
									} catch (Exception e) {
									}
								}
							});

				}
			} catch (Exception e) {
			}
		}

		@Override
		public int getItemCount() {
			return list.size();
		}

		/**
		 * Swaps the reference without notifying, so callers must refresh the view themselves.
		 */
		private void setlist(List<BaiduMapInfo> list) {
			this.list = list;
		}
	}

	/**
	 * Caches the row's views once per inflated row, so binding avoids repeated lookups.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {

		private TextView companyname, personalname, address, kilometre;
		private SimpleDraweeView personbg;
		private RelativeLayout daohanglayout, waichenglayout;

		public ViewHolder(View view) {
			super(view);
			personbg = (SimpleDraweeView) view.findViewById(R.id.personbg);
			companyname = (TextView) view.findViewById(R.id.companyname);
			personalname = (TextView) view.findViewById(R.id.personalname);
			address = (TextView) view.findViewById(R.id.address);
			kilometre = (TextView) view.findViewById(R.id.kilometre);
			daohanglayout = (RelativeLayout) view
					.findViewById(R.id.daohanglayout);
			waichenglayout = (RelativeLayout) view
					.findViewById(R.id.waichenglayout);

		}
	}

	/**
	 * Both callbacks are empty, so pulling to refresh or load more fetches nothing.
	 */
	@Override
	public void onRecyclerRefresh() {

	}

	@Override
	public void onRecyclerLoadMore() {

	}

}
