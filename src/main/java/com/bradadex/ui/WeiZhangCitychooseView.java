/*
 * Lets the user pick a province and then one of its cities from two ListViews, and hands the
 * chosen pair to a registered ChooseListener. init must run first: it stores the context, wires
 * both tap handlers and creates the Handler that the network callbacks post to. setdata loads the
 * provinces, makes the first one current and then loads its cities through setdata1. A province
 * tap makes that province current and reloads the city list. The Handler attaches the adapters and
 * drops a city reply whose province id no longer matches pro.
 */
package com.bradadex.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemParam;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeiZhangCitychooseView {
	private SystemParam procode = null;
	private ChooseListener listener;
	/**
	 * Both adapters are replaced rather than updated when new data arrives: adapter lists the
	 * provinces in brandlist_second and adapter1 lists the cities of pro in brandlist_third.
	 */
	private AddressItemAdapter adapter;
	private AddressItemAdapter1 adapter1;
	ListView brandlist_second;
	ListView brandlist_third;
	Context context;
	Handler handler;
	/**
	 * Province whose cities are shown: the first province once the list arrives, then the tapped
	 * row. The city tap and the late-reply check both read it.
	 */
	WeizhangProvince pro;
	ArrayList<WeizhangProvince> WeizhangProvinceList=new ArrayList<WeizhangProvince>();
	ArrayList<WeizhangCity> WeizhangCityList=new ArrayList<WeizhangCity>();
	/**
	 * Province row drawn highlighted. It starts at 0 so the first province, which setdata also
	 * makes pro, is marked before any tap.
	 */
	private int position1=0;

	public void regiestListener(ChooseListener listener) {
		this.listener = listener;
	}

	public void removeListener() {
		this.listener = null;
	}

	/**
	 * A Handler built with no Looper binds to the thread that calls init, so every adapter is
	 * attached to its ListView on that thread.
	 */
	public void init(final ViewGroup viewGroup, final Context context) {
		this.context = context;
		brandlist_second = (ListView) viewGroup
				.findViewById(R.id.list_view_second);
		brandlist_third = (ListView) viewGroup
				.findViewById(R.id.list_view_third);
		brandlist_third.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,long id) {
				// City taps are ignored until a listener is registered; the city is reported
				// together with pro, the province highlighted now.
				if (listener != null) {
					WeizhangCity city= (WeizhangCity) (adapter1.getItem(position));
					listener.doItemcityWeizhang(pro, city);
				}

			}
		});
		
		brandlist_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				// Also gated on the listener. Tapping row 2 sets position1 to 2 and pro to that
				// province, shows an empty city list at once, requests the new cities and redraws
				// the provinces so the highlight moves to row 2.
				if (listener != null) {
					position1=position;
					 pro= (WeizhangProvince) (adapter.getItem(position));
					WeizhangCityList = new ArrayList<WeizhangCity>();
					adapter1 = new AddressItemAdapter1(context, WeizhangCityList);
					brandlist_third.setAdapter(adapter1);
					setdata1(pro.getProvinceid());
					adapter.notifyDataSetChanged();
				}

			}
		});
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// what 1 means the province adapter is ready; what 2 carries an Object array
				// holding the requested province id and its parsed city list.
				if (msg.what == 1) {
					brandlist_second.setAdapter(adapter);
				}
				if (msg.what == 2) {
					// Only the cities of the province highlighted now: a reply for an earlier
					// province (the first one's default load, an earlier tap) arriving late is dropped.
					Object[] reply = (Object[]) msg.obj;
					if (pro == null || TextUtils.equals((String) reply[0], pro.getProvinceid())) {
						WeizhangCityList = (ArrayList<WeizhangCity>) reply[1];
						adapter1 = new AddressItemAdapter1(context, WeizhangCityList);
						brandlist_third.setAdapter(adapter1);
					}
				}
			}
		};
	}

	/**
	 * Sends no query parameters. The parse in execute fills the province list, makes its first
	 * entry current and posts message 1; the success callback then asks for that province's
	 * cities.
	 */
	public void setdata() {
		Map<String, String> params = new HashMap<String, String>();
		CustomerHttpClient.execute(context,
				HxServiceUrl.GET_CAR_WEIZHANG_SERVICE, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {
						// With no parsed province there is no id to ask for, so the city list
						// stays as it was.
						if (WeizhangProvinceList.size()>0) {
							setdata1(WeizhangProvinceList.get(0).getProvinceid());
						}
						
					}

					// A failed request changes nothing; both lists keep what they showed.
					@Override
					public void executeFailure(String error) {

					}

					@Override
					public void execute(String result) {
						JsonObject asJsonObject=JsonUtil.jsonToGoogleJsonObject(result);
						if(asJsonObject==null)
							return;
						if(asJsonObject.has("province"))
						{
							String jsonstr=asJsonObject.get("province").toString();
							WeizhangProvinceList =(ArrayList) JsonUtil.jsonToList(jsonstr, new TypeToken<List<WeizhangProvince>>(){}.getType());
							if (!WeizhangProvinceList.isEmpty()) {
								// The guard keeps pro unchanged when the server sends an empty
								// array, instead of failing on get(0).
								pro = WeizhangProvinceList.get(0);
							}
							adapter = new AddressItemAdapter(context,
									WeizhangProvinceList);
							// The adapter is built on the callback's thread but attached through
							// the handler, so the ListView is only touched on the handler's
							// thread.
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);
						}
					}

				}, false);
	}

	/**
	 * The argument is sent as the "province" query value. An empty or unparsable reply returns
	 * early without updating the city list.
	 */
	public void setdata1(final String cityid) {
		Map<String, String> params = new HashMap<String, String>();
		// cityid holds a province id here, the value passed from getProvinceid.
		params.put("province", cityid);
		CustomerHttpClient.execute(context,
				HxServiceUrl.GET_CAR_WEIZHANGCITY_SERVICE, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String error) {

					}

					@Override
					public void execute(String result) {
						if (TextUtils.isEmpty(result)) {
							return;
						}
						JsonObject asJsonObject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (asJsonObject == null) {
							return;
						}
						if (asJsonObject.has("citys")) {
							String jsonstr = asJsonObject.get("citys")
									.toString();
							// The list and its adapter are swapped on the handler's thread, where the
							// city taps read them, so a tap never sees another province's list.
							ArrayList<WeizhangCity> citys =(ArrayList) JsonUtil.jsonToList(
											jsonstr,
											new TypeToken<List<WeizhangCity>>() {
											}.getType());
							Message msg = new Message();
							msg.what = 2;
							// The id this request was made for travels with its cities, which lets
							// the handler compare it with pro.
							msg.obj = new Object[] { cityid, citys };
							handler.sendMessage(msg);
						}
					}

				}, false);
	}

	/**
	 * Shows each province's name; the row at the outer position1 gets the choose colour and every
	 * other row white, so notifyDataSetChanged after a tap moves the highlight.
	 */
	public class AddressItemAdapter extends BaseAdapter {

		private static final String TAG = "AddressItemAdapter";
		private ArrayList<WeizhangProvince> source = new ArrayList<WeizhangProvince>();
		private LayoutInflater mInflater;

		public AddressItemAdapter(Context context) {
			this(context, new ArrayList<WeizhangProvince>());
		}

		public AddressItemAdapter(Context context,
				ArrayList<WeizhangProvince> source) {
			mInflater = LayoutInflater.from(context);
			this.source = source;
		}

		@Override
		public int getCount() {
			return source.size();
		}

		@Override
		public Object getItem(int position) {
			// A position at or past the end yields null instead of throwing.
			if (position >= getCount())
				return null;
			return source.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Recycled rows reuse the holder kept in the tag, so the id lookups run once per
			// inflated row. The background is set in both branches below because a recycled row
			// may still carry its earlier row's highlight.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.address_item, null);
				holder.title = (TextView) convertView.findViewById(R.id.address);
				holder.zhengti_layout=(RelativeLayout) convertView.findViewById(R.id.zhengti_layout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			WeizhangProvince infor = source.get(position);
			holder.title.setText(infor.getName());
			if(position==position1){
				holder.zhengti_layout.setBackgroundResource(R.color.choose);
			}else{
				holder.zhengti_layout.setBackgroundResource(R.color.white);
			}
			return convertView;
		}

		public class ViewHolder {
			public TextView title;
			public RelativeLayout zhengti_layout;
		}

	}
	
	
	/**
	 * The same holder pattern for cities, without any highlight, showing getCityName in the shared
	 * address_item layout.
	 */
	public class AddressItemAdapter1 extends BaseAdapter {

		private static final String TAG = "AddressItemAdapter";
		private ArrayList<WeizhangCity> source = new ArrayList<WeizhangCity>();
		private LayoutInflater mInflater;

		public AddressItemAdapter1(Context context) {
			this(context, new ArrayList<WeizhangCity>());
		}

		public AddressItemAdapter1(Context context,
				ArrayList<WeizhangCity> source) {
			mInflater = LayoutInflater.from(context);
			this.source = source;
		}

		@Override
		public int getCount() {
			return source.size();
		}

		@Override
		public Object getItem(int position) {
			if (position >= getCount())
				return null;
			return source.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.address_item, null);
				holder.title = (TextView) convertView.findViewById(R.id.address);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			WeizhangCity infor = source.get(position);
			holder.title.setText(infor.getCityName());
			return convertView;
		}

		public class ViewHolder {
			public TextView title;
		}

	}
}
