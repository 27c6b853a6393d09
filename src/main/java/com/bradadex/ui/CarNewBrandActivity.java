/*
 * Lets the user pick a car brand and hands it back to the calling activity as a CarNewBrand extra
 * with result code 10001. onCreate binds the views, wires the listeners, then loads the top-level
 * brand list from the server into the first, indexed list. Picking a brand that has sub-brands
 * fills a second list, and picking a brand with none returns it. As another route, a 17-character
 * VIN typed on a custom on-screen keyboard is sent to a lookup call, and a complete reply is
 * returned the same way. The carId and vin intent extras are read once in findViews and shape both
 * requests.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.NewListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarNewBrand;
import com.bradadex.model.CarSerial;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.KeyboardUtil;
import com.bradadex.util.Sidebar;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarNewBrandActivity extends BaseActivity {

	private ListView personList, personList1;
	// 快速索引条
	private Sidebar sidebar;
	private LinearLayout btnback = null;
	private BaseAdapter adapter, adapter1;
	/**
	 * Cache of top-level brands; it starts empty, so the first getCarSerial call always goes to
	 * the server, while a call with a filled list rebinds it without a request.
	 */
	private List<CarNewBrand> source_list = new ArrayList<CarNewBrand>();
	ArrayList<CarSerial> source_list1;
	private String carId;
	private RelativeLayout tijiao_layout;
	private EditText vinmashuru;
	/**
	 * vin extra from the starting intent; it is copied into each result intent when non-empty and
	 * is sent with the brand query only alongside carId.
	 */
	private String vin;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_brand_new);
		// findViews must run first, because setListeners and the adapters use the list and button
		// fields it assigns, which are null before it runs.
		findViews();
		setListeners();
		getCarSerial();
	}

	protected void findViews() {
		carId = getIntent().getStringExtra("carId");
		vin = getIntent().getStringExtra("vin");
		personList = (ListView) findViewById(R.id.list_view);
		sidebar = (Sidebar) findViewById(R.id.sidebar);
		sidebar.setListView(personList);
		personList1 = (ListView) findViewById(R.id.list_view1);
		vinmashuru = (EditText) findViewById(R.id.vinmashuru);
		btnback = (LinearLayout) findViewById(R.id.houtui_layout);
		tijiao_layout = (RelativeLayout) findViewById(R.id.tijiao_layout);
		tijiao_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only text of exactly 17 characters is submitted; any other length, including
				// empty, only shows a toast. For example, 16 characters gives a toast and no
				// request.
				if(TextUtils.isEmpty(vinmashuru.getText().toString()) ||vinmashuru.getText().toString().length()!=17)
				{
					Toast.makeText(context, "请先输入正确的VIN码", Toast.LENGTH_SHORT).show();
				}else{
					toservice(vinmashuru.getText().toString());
				}
			}
		});

		// Keeps the system keyboard hidden when the window opens so it does not cover the custom
		// keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Calls setShowSoftInputOnFocus through reflection so that focusing the field does not
        // raise the system keyboard; on any exception the stack trace is printed and the field
        // keeps its default behavior.
        try {  
            Class<EditText> cls = EditText.class;  
            Method setShowSoftInputOnFocus;  
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);  
            setShowSoftInputOnFocus.setAccessible(true);  
            setShowSoftInputOnFocus.invoke(vinmashuru, false);  
        } catch (SecurityException e) {  
            e.printStackTrace();  
        } catch (NoSuchMethodException e) {  
            e.printStackTrace();  
        } catch (Exception e) {  
            e.printStackTrace();
        }
        vinmashuru.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            	// A new KeyboardUtil is built on every touch event and shows its keyboard for this
            	// field.
            	KeyboardUtil keyboardUtil=new KeyboardUtil(CarNewBrandActivity.this, context, vinmashuru);
            	keyboardUtil.showKeyboard();
                // Returning false leaves the event unconsumed, so the EditText still handles it
                // and takes focus and the cursor position.
                return false;
            }
        });
        vinmashuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides keyboardView once the field loses focus; nothing happens while
                // keyboardView is null.
                if(!vinmashuru.hasFocus() && keyboardView != null){
                	keyboardView.setVisibility(View.INVISIBLE);
                }
            }
        });
	}

	protected void setListeners() {
		personList.setOnItemClickListener(onItemClickListener);
		personList1.setOnItemClickListener(onItemClickListener1);
		btnback.setOnClickListener(onclicklistener);

	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
			// Clicks that arrive before the first adapter is bound are ignored.
			if (null == adapter) {
				return;
			}
			CarNewBrand brand = (CarNewBrand) adapter.getItem(position);
			if (brand != null) {
				String sub_list = brand.getSub_list();
				// A brand whose sub_list is the literal text "[]" has no children and is returned
				// directly; any other text is parsed as a CarNewBrand list and shown in the second
				// list, which is made visible.
				if (!sub_list.equals("[]")) {
					List<CarNewBrand> brandlist = JsonUtil.jsonToList(sub_list,
							new TypeToken<List<CarNewBrand>>() {
							}.getType());
					personList1.setVisibility(View.VISIBLE);
					setAdapter1(brandlist);
				} else {
					Intent intent = new Intent();
					intent.putExtra("carnewbrand",brand);
					// vin is added only when non-empty, so a missing vin extra in the result means
					// none was supplied.
					if (!TextUtils.isEmpty(vin)) {
						intent.putExtra("vin",vin);
					}
					// The caller receives the result with code 10001, and finish returns control
					// to it.
					setResult(10001,intent);
					finish();
				}
			}
		}
	};
	private AdapterView.OnItemClickListener onItemClickListener1 = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// adapter1 is set in onItemClickListener before personList1 is made visible, so rows
			// tapped here come from the latest sub-brand list.
			CarNewBrand brand = (CarNewBrand) adapter1.getItem(position);
			if (brand != null) {
				Intent intent = new Intent();
				intent.putExtra("carnewbrand",brand);
				if (!TextUtils.isEmpty(vin)) {
					intent.putExtra("vin",vin);
				}
				setResult(10001,intent);
				finish();
			}
		}
	};
	private View.OnClickListener onclicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Only the back layout is registered with this listener, so the id check passes for
			// its clicks.
			if (view.getId() == R.id.houtui_layout) {
				finish();
			}
		}
	};

	private void getCarSerial() {
		Map<String, String> params = new HashMap<String, String>();
		// The static credentials from BradaDexApplication go with every brand query.
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		// vin is sent only together with carId. An empty value is sent when no vin extra
		// was given.
		if (!TextUtils.isEmpty(carId)) {
			params.put("carId", carId);
			params.put("vin", vin == null ? "" : vin);
		}
		if (source_list != null && source_list.size() > 0) {
			setAdapter(source_list);
		} else {
			CustomerHttpClient.execute(this, HxServiceUrl.chaxunnew,
					params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String result) {
							// An empty reply, or one that does not parse to a JSON object, leaves
							// source_list unchanged.
							if (TextUtils.isEmpty(result)) {
								return;
							}
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonobject == null) {
								return;
							}
							// The "brands" value is turned back into JSON text and parsed into a
							// list that replaces the cache.
							String brandlist = jsonobject.get("brands")
									.toString();
							if (!TextUtils.isEmpty(brandlist)) {
								List<CarNewBrand> brandTempList = JsonUtil
										.jsonToList(brandlist,
												new TypeToken<List<CarNewBrand>>() {
												}.getType());
								source_list = brandTempList;
							}
						}

						@Override
						public void executeSuccess() {
							// Binds whatever source_list holds at that moment; if execute returned
							// early, this is still the previous list, which is empty on the first
							// load.
							setAdapter(source_list);
						}

						@Override
						public void executeFailure(String json) {

						}
					});
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Each call creates a new adapter; onItemClickListener reads items through the field, so it
	 * always sees the list bound most recently.
	 */
	private void setAdapter(List<CarNewBrand> list) {
		adapter = new NewListAdapter(this, list);
		personList.setAdapter(adapter);
	}

	private void setAdapter1(List<CarNewBrand> list) {
		adapter1 = new ListAdapter1(this, list);
		personList1.setAdapter(adapter1);
	}

	/**
	 * Adapter for the second list; it shows only each CarNewBrand's brand_name and keeps a
	 * ViewHolder in the row tag so that recycled rows skip findViewById.
	 */
	private class ListAdapter1 extends BaseAdapter {
		private List<CarNewBrand> list;
		private LayoutInflater inflater;

		public ListAdapter1(Context context, List<CarNewBrand> list) {
			inflater = LayoutInflater.from(context);
			this.list = list;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.car_serial_list_item11,
						null);
				mHolder = new ViewHolder();
				mHolder.name = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();

			}

			CarNewBrand brand = list.get(position);
			mHolder.name.setText(brand.getBrand_name());
			return convertView;
		}

		private class ViewHolder {
			TextView name;
			TextView alpha;
			ImageView img;
		}
	}
	KeyboardView keyboardView;
	/**
	 * The vin parameter shadows the field, so the result intent carries the typed VIN rather than
	 * the one from the starting intent.
	 */
	private void toservice(final String vin)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("vin", vin);
		if (!TextUtils.isEmpty(carId)) {
			params.put("carId", carId);
		}
		CustomerHttpClient.execute(this, HxServiceUrl.getbrandbyvin, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			
			@Override
			public void execute(final String result) {
				if (TextUtils.isEmpty(result)) {
					return;
				}
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
				if (jsonobject == null) {
					return;
				}
				String brandId = "";
				String brandName = "";
				String price = "";
				if(jsonobject.has("brandId") && !jsonobject.get("brandId").isJsonNull()){
					// toString on a JSON string keeps its quotes, and replaceAll strips them:
					// "\"1024\"" becomes 1024. A field that is absent or JSON null stays empty.
					brandId = jsonobject.get("brandId").toString().replaceAll("\"", "");
				}
				if(jsonobject.has("brandName") && !jsonobject.get("brandName").isJsonNull()){
					brandName = jsonobject.get("brandName").toString().replaceAll("\"", "");
				}
				if(jsonobject.has("price") && !jsonobject.get("price").isJsonNull()){
					price = jsonobject.get("price").toString().replaceAll("\"", "");
				}
				
				// A result is returned only when all three values are non-empty; otherwise the
				// reply is dropped without a message and the activity stays open.
				if (!(TextUtils.isEmpty(brandId) || TextUtils.isEmpty(brandName) || TextUtils.isEmpty(price))) {
					CarNewBrand brand = new CarNewBrand();
					brand.setBrand_name(brandName);
					brand.setBrand_price(price);
					brand.setBrand_id(brandId);
					Intent intent = new Intent();
					intent.putExtra("carnewbrand",brand);
					intent.putExtra("vin",vin);
					setResult(10001,intent);
					finish();
				}
			}
			
			@Override
			public void executeSuccess() {
				
			}
			
			@Override
			public void executeFailure(String json) {
				
			}
		});
	}
}
