/*
 * Shows a list of cities fetched from a service and, when one is tapped, fetches that area's
 * points and returns the choice to the host activity. onCreateView sets up the list and calls
 * initData, whose callback passes the response to getData. getData fills Notice, money and
 * cityList and posts the adapter fill to the handler. A tap stores cityName and areaCode and calls
 * getFirst, whose callback runs getFirstData. On a success message with a point list, getFirstData
 * puts these fields in an intent, sets result code 2010 and finishes the activity; on any other
 * message it shows a toast.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.JianceShudiAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.Jiancedian;
import com.bradadex.model.JianceshudiCity;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HxjianceYidiFragment extends Fragment{

	private ListView lv_citys;
	private JianceShudiAdapter shudiAdapter;
	Activity activity;
	private Context mContext;
	/**
	 * Replaced as a whole by getData. The click listener indexes into it, which matches the rows
	 * because the adapter is filled from this list in the same order.
	 */
	private ArrayList<JianceshudiCity> cityList = new ArrayList<JianceshudiCity>();
	/**
	 * 是否在本地异地
	 */
	private String bendioryidi = "1";
	
	/**
	 * Default sent back when the city-list response has no "money" field.
	 */
	private String money = "368";
	
	private ArrayList<Jiancedian> jiancedianList = new ArrayList<Jiancedian>();

	public HxjianceYidiFragment() {}
	/**
	 * A context given here is preferred over the host activity when the adapter is built.
	 */
	public HxjianceYidiFragment(Context context) {
		mContext = context;
	}
	
	private String cityName = "";
	/**
	 * 地区code
	 */
	private String areaCode = "";
	private String Notice = "";
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.jiance_bendifragment, container, false);
		// Falls back to getActivity() when onAttach has not stored the host, so later
		// setResult/finish calls have an activity.
		if(activity == null){
			activity = getActivity();
		}
		//用于加载异地城市列表
		lv_citys = (ListView) rootView.findViewById(R.id.lv_citys);
		shudiAdapter = new JianceShudiAdapter(mContext != null ? mContext : activity);
		lv_citys.setAdapter(shudiAdapter);
		
		lv_citys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only cities that getData has already loaded can be clicked, so position is a
				// valid index.
				JianceshudiCity city = cityList.get(position);
				cityName = city.getArea_name();
				
				areaCode = city.getArea_code();
				
				// getFirst reads areaCode when it builds its request, so both fields must be set
				// first.
				getFirst();
			}
		});
		
		initData();
		return rootView;
	}

	
	private void initData(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		// Sends only the login credentials. Failures are ignored, so the list just stays empty.
		CustomerHttpClient.execute(BaseActivity.context,HxServiceUrl.JIANCEFUWU, params, CustomerHttpClient.HttpMethod.GET,
			new CustomerHttpClient.HttpResultCallback() {
				
				@Override
				public void execute(String result) {
					getData(result);
				}
	
				@Override
				public void executeSuccess() {
					
				}
	
				@Override
				public void executeFailure(String errorMessage) {
					
				}
			},false);
	}

	/**
	 * JsonElement text keeps JSON quotes, so "Notice" values are stripped of them: "\"abc\""
	 * becomes abc.
	 */
	private void getData(String result) {
		JsonObject jsonObject =  JsonUtil.jsonToGoogleJsonObject(result);
		if(jsonObject != null){
			if(jsonObject.has("Notice")){
				Notice = (jsonObject.get("Notice") + "").replaceAll("\"", "");
			}
			if(jsonObject.has("yidi")){
				// The "yidi" element is turned back into JSON array text so jsonToList can map it
				// to city objects.
				String yidi = jsonObject.get("yidi") + "";
				
				cityList = (ArrayList<JianceshudiCity>) JsonUtil.jsonToList(yidi, new TypeToken<ArrayList<JianceshudiCity>>() {}.getType());
				
				if(cityList != null){
					// Adapter changes are posted to the handler's thread. addCity appends, so a
					// second response would add the cities again.
					handler.post(new Runnable() {
						@Override
						public void run() {
							for(int i = 0;i < cityList.size();i ++){
								shudiAdapter.addCity(cityList.get(i));
							}
							shudiAdapter.notifyDataSetChanged();
						}
					});
					
				}
			}
			if(jsonObject.has("money")){
				money = jsonObject.get("money") + "";
				
				// A quoted string loses its quotes; an unquoted JSON number such as 368 is kept as
				// it is.
				if(!TextUtils.isEmpty(money)){
					money = money.replaceAll("\"", "");
				}
			}
		}
	}
	
	/**
	 * Public, but areaCode is empty until a city has been clicked.
	 */
	public void getFirst() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("areacode", areaCode);
		CustomerHttpClient.execute(BaseActivity.context,HxServiceUrl.JIANCEDIAN, params, CustomerHttpClient.HttpMethod.GET,
			new CustomerHttpClient.HttpResultCallback() {
				
				@Override
				public void execute(String result) {
					getFirstData(result);
				}
	
				@Override
				public void executeSuccess() {
					
				}
	
				@Override
				public void executeFailure(String errorMessage) {
					// Only this failure path gives feedback. The toast is posted through the
					// handler rather than shown from the callback.
					handler.post(new Runnable(){
						public void run() {
							Toast.makeText(BaseActivity.context, "加载失败,请重试", Toast.LENGTH_SHORT).show();
						}
					});
				}
			},false);
	}
	
	/**
	 * The message is compared to "\"success\"" with quotes because the element's text form keeps
	 * them.
	 */
	private void getFirstData(String result) {
		JsonObject jsonObject =  JsonUtil.jsonToGoogleJsonObject(result);
		if (null == jsonObject) {
			return;
		}

		if (jsonObject.has("message")) {
			final String pageinfo = jsonObject.get("message") + "";
			if (!TextUtils.isEmpty(pageinfo) && pageinfo.equals("\"success\"")) {
				if(jsonObject.has("jiancedianlist")){
					jiancedianList = (ArrayList<Jiancedian>) JsonUtil.jsonToList(jsonObject.get("jiancedianlist").toString(), new TypeToken<ArrayList<Jiancedian>>() {}.getType());

					if(jiancedianList != null && jiancedianList.size() > 0){
						handler.post(new Runnable() {
							@Override
							public void run() {
								// Only the first point is used. For a comma-separated name the
								// last part is kept: "A,B,C" becomes "C".
								firstJiancedian = jiancedianList.get(0).getMarketname();
								if(firstJiancedian.contains(",")){
									String[] ss = firstJiancedian.split(",");
									if(ss != null){
										firstJiancedian = ss[ss.length - 1];
									}
								}
								Intent intent = new Intent();
								intent.putExtra("cityName", cityName);
								intent.putExtra("areaCode", areaCode);
								intent.putExtra("bendioryidi", bendioryidi);
								intent.putExtra("money", money);
								intent.putExtra("firstJiancedian", firstJiancedian);
								intent.putExtra("Notice", Notice);
								// Both success branches return code 2010 and close the host
								// activity, so the caller receives the result at once.
								activity.setResult(2010, intent);
								activity.finish();
							}
						});
					}else{
						// A null or empty point list still returns the city, with firstJiancedian
						// set to "0" and no Notice extra.
						handler.post(new Runnable() {
							@Override
							public void run() {
								Intent intent = new Intent();
								intent.putExtra("cityName", cityName);
								intent.putExtra("areaCode", areaCode);
								intent.putExtra("bendioryidi", bendioryidi);
								intent.putExtra("money", money);
								intent.putExtra("firstJiancedian", "0");
								activity.setResult(2010, intent);
								activity.finish();
							}
						});
					}
				}
				
			}else {
				// Any other message is shown as raw JSON text, quotes included.
				handler.post(new Runnable(){
					public void run() { 
						Toast.makeText(BaseActivity.context, pageinfo, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}

	private String firstJiancedian = "";
	
	/**
	 * Created with the default constructor, so it posts to the looper of the thread that builds
	 * the fragment.
	 */
	Handler handler = new Handler();
	 
	
}
