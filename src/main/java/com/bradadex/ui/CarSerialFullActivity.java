/*
 * Lets the user pick a car series from a letter-grouped list loaded over HTTP, and hands the
 * choice back to the calling screen with result code 10001. onCreate finds the views, reads the
 * level, type and show_all intent extras, then requests the data. The response fills source_list,
 * and the ListAdapter built from it works out which index starts each letter. Touching a letter on
 * the side bar jumps the list there and flashes a floating overlay window. Tapping a row either
 * returns a result directly or opens CarSonSerialFullActivity and forwards its 3001 result upward.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.CarSerial;
import com.bradadex.model.ResultObject;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.StringUtil;
import com.bradadex.view.CarSerialListView;
import com.bradadex.view.LoadingDialog;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSerialFullActivity extends BaseActivity {
	protected static final String TAG = "CarSerialActivity";

	/**
	 * Request code passed to startActivityForResult when opening the child series screen.
	 */
	public static final int requestCode = 1000;
	public static final int resultCode_CarSonSerial = 1001;

	private Button btnback = null;
	private EditText searil_content;
	private CarSerialListView letterListView;
	private ListView personList;
	private TextView overlay;
	private OverlayThread overlayThread;
	private BaseAdapter adapter;
	/**
	 * Maps a first letter to the list index of the first row carrying it; each ListAdapter
	 * rebuilds it and the side bar listener reads it.
	 */
	private HashMap<String, Integer> alphaIndexer;
	/**
	 * Parallel to the row list: it holds the letter at each index where a new letter starts and
	 * null elsewhere, so sections[alphaIndexer.get(s)] gives back s.
	 */
	private String[] sections;
	private Handler handler;
	private LoadingDialog loadingDialog;
	/**
	 * Filled by the HTTP callback; the adapter keeps this same list object, so the placeholder row
	 * it inserts lands here too.
	 */
	private List<CarSerial> source_list = new ArrayList<CarSerial>();

	// 级别: 1-品牌;2-车系;3-车款
	public int level = 3;

	// 类型: 为0时显示搜索框
	public int type = 1;

	//是否显示全部
	public boolean isshowall = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_serial_mainpinggu);
		findViews();
		initData();
		setValues();
		setListeners();
		getCarSerial();

	}

	@Override
	protected void findViews() {
		personList = (ListView) findViewById(R.id.list_view);
		btnback = (Button) findViewById(R.id.btnback);
		letterListView = (CarSerialListView) findViewById(R.id.MyLetterListView01);
		searil_content = (EditText) findViewById(R.id.searil_content);
	}

	protected void initData() {
		if (getIntent().hasExtra("select_level")) {
			//可以忽略 默认为3
			level = getIntent().getIntExtra("select_level", 3);
		}
		if (getIntent().hasExtra("select_type")) {
			type = getIntent().getIntExtra("select_type", 1);
			// Type 0 reveals the search field by making its enclosing RelativeLayout visible;
			// other types leave the layout as inflated.
			if (type == 0) {
				((RelativeLayout)searil_content.getParent()).setVisibility(View.VISIBLE);
			}
		}
		if (getIntent().hasExtra("show_all")) {
			// The default of true is never used, because the extra is read only when it is
			// present.
			isshowall = getIntent().getBooleanExtra("show_all", true);
		}
		alphaIndexer = new HashMap<String, Integer>();
		handler = new Handler();
		overlayThread = new OverlayThread();
		// The overlay must exist before any letter is touched, since the letter listener writes to
		// it; onResume then replaces this first instance through reset.
		initOverlay();
	}

	@Override
	protected void setValues() {
	}

	@Override
	protected void setListeners() {
		
		letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
		personList.setOnItemClickListener(onItemClickListener);
		btnback.setOnClickListener(onclicklistener);
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long arg3) {
			CarSerial carserial = (CarSerial) adapter.getItem(position);
			loadChild(carserial);
		}
	};

	private View.OnClickListener onclicklistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnback:
				finish();
				break;
			}
		}
	};

	private void loadChild(CarSerial carserial) {
		// There are three outcomes: a row whose id is 0 returns the marker string get_all_car; at
		// level 1 the tapped title itself is the answer; otherwise the series, level, type and
		// show_all flag go to CarSonSerialFullActivity, whose answer arrives in onActivityResult.
		if(carserial.getId() == 0){
			Intent intent = new Intent();
			intent.putExtra("serial", "get_all_car");
			setResult(10001, intent);
			finish();
		}else if(level==1){
			Intent intent = new Intent();
			intent.putExtra("serial",carserial.getTitle());
			setResult(10001, intent);
			finish();
		}else{
			Intent intent = new Intent(this, CarSonSerialFullActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("select_car_searial_object", carserial);
			intent.putExtra("select_level", level);
			intent.putExtra("select_type", type);
			intent.putExtra("show_all", isshowall);
			intent.putExtras(bundle);
			startActivityForResult(intent, requestCode);
		}
		

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 3001: CarSonSerialFullActivity 返回的结果
		if (resultCode == 3001) {
			Log.e("CarSerialFullActivity", "CarSerialFullActivity");
			// Only a non-null result is forwarded; the child's Intent is passed up unchanged under
			// 10001, so this screen's caller sees the child's extras.
			if (data != null) {
				setResult(10001, data);
				finish();
			}
		}
	}

	/**
	 * Fetches the series with no parameters. The carSerials field is parsed as a JSON array of
	 * objects whose values are each a JSON list of CarSerial, and every such list is appended to
	 * source_list in array order and key iteration order. A malformed element is logged and
	 * skipped without stopping the loop.
	 */
	private void getCarSerial() {
		Map<String, String> params = new HashMap<String, String>();
		CustomerHttpClient.execute(this, "http://203.0.113.10/mobile/getCarSerials.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			public void execute(String response) {
				ResultObject result = StringUtil.getResultData(response, "carSerials");
				if (result.isMessage()) {
					String carSerials = result.getData();
					JSONArray jsonarray = JsonUtil.jsonToJsonArray(carSerials);
					int length = jsonarray.length();
					for (int i = 0; i < length; i++) {
						try {
							JSONObject oj = jsonarray.getJSONObject(i);
							Log.i("JSONObjectJSONObjectJSONObject",
									oj.toString());
							Iterator<String> it = oj.keys();
							while (it.hasNext()) {
								String previewStr = it.next().toString();
								List<CarSerial> carSerialsList = JsonUtil
										.jsonToList(
												oj.getString(previewStr),
												new TypeToken<List<CarSerial>>() {
												}.getType());
								source_list.addAll(carSerialsList);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void executeSuccess() {
				// The adapter is built from the list the parse step filled; because executeFailure
				// does nothing, a failed request leaves no adapter set.
				setAdapter(source_list);
			}

			@Override
			public void executeFailure(String message) {
				
			}

		});
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();

		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The overlay was added to the WindowManager directly rather than to the activity layout,
		// so it has to be detached here explicitly.
		windowManager.removeView(overlay);
	}

	@Override
	protected void onResume() {
		super.onResume();

		XGPushManager.onActivityStarted(this);
		reset();
		
		//统计
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		XGPushManager.onActivityStoped(this);
		
		//统计
		StatService.onPause(this);
	}

	/**
	 * Swaps the overlay for a fresh one on every resume: the current window is removed and
	 * initOverlay adds a new TextView, so only one stays attached at a time.
	 */
	private void reset() {
		if (null != overlay) {
			WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			windowManager.removeView(overlay);
			initOverlay();
		}
	}

	private void setAdapter(List<CarSerial> list) {
		adapter = new ListAdapter(this, list);
		personList.setAdapter(adapter);

	}

	private void initOverlay() {
		overlay = (TextView) LayoutInflater.from(this).inflate(
				R.layout.overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		// An application-level window above this activity; NOT_TOUCHABLE and NOT_FOCUSABLE let
		// touches and key input pass through to the list beneath, and TRANSLUCENT allows a
		// see-through background.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlay, lp);
	}

	private class LetterListViewListener implements
			CarSerialListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(final String s) {
			// Letters that have no rows in the list are absent from alphaIndexer and are ignored.
			if (alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);

				personList.setSelection(position);
				overlay.setText(sections[position]);
				overlay.setVisibility(View.VISIBLE);
				// Cancelling the pending hide first means each new letter restarts the 1.5 s
				// timer, so the overlay stays up while the finger keeps moving.
				handler.removeCallbacks(overlayThread);
				// 延迟1.5秒后执行，让overlay为不可见
				handler.postDelayed(overlayThread, 1500);

			}
		}

	}

	// 设置overlay不可见
	private class OverlayThread implements Runnable {

		@Override
		public void run() {
			// The window stays attached while hidden and is reused on the next letter touch.
			overlay.setVisibility(View.GONE);
		}

	}

	private class ListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<CarSerial> list;

		/**
		 * With show_all on, an empty CarSerial is put at index 0 as the 'all' row, and the letter
		 * scan starts at 1 with a blank previous letter, so the placeholder never gets a section.
		 * For example, without it letters A, A, B give A→0 and B→2; with it the same data gives
		 * A→1 and B→3.
		 */
		public ListAdapter(Context context, List<CarSerial> list) {
			if(isshowall){
				list.add(0, new CarSerial());
			}
			inflater = LayoutInflater.from(context);
			this.list = list;
			String prevstr;
			String currentStr;
			alphaIndexer = new HashMap<String, Integer>();
			sections = new String[list.size()];
			if(isshowall){
				for (int i = 1; i < list.size(); i++) {
					// 当前首字母
					currentStr = list.get(i).getLetter();
					// 上一个首字母，如果不存在为" "
					if (i - 1 >= 1) {
						prevstr = list.get(i - 1).getLetter();
					} else {
						prevstr = " ";
					}
					if (!prevstr.equals(currentStr)) {
						String name = list.get(i).getLetter();
						Log.i("isshowallisshowall", name + "=====" + i);
						alphaIndexer.put(name, i);
						sections[i] = name;
					}
				}
			}else{
				for (int i = 0; i < list.size(); i++) {
					// 当前首字母
					currentStr = list.get(i).getLetter();
					// 上一个首字母，如果不存在为" "
					if (i - 1 >= 0) {
						prevstr = list.get(i - 1).getLetter();
					} else {
						prevstr = " ";
					}
					if (!prevstr.equals(currentStr)) {
						String name = list.get(i).getLetter();
						alphaIndexer.put(name, i);
						sections[i] = name;
					}
				}
			}
			
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// The show-all row at position 0 always gets a freshly inflated view and is left as
			// the layout draws it, so no recycled row's text shows there.
			if (convertView == null || (isshowall && position == 0)) {
				convertView = inflater.inflate(R.layout.car_serial_list_item,
						null);
				holder = new ViewHolder();
				holder.img = (ImageView) convertView
						.findViewById(R.id.image_view);
				holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if(isshowall && position == 0){
				
			}else{
				ImageView img = holder.img;
				CarSerial cv = list.get(position);
				holder.name.setText(cv.getTitle());
				String currentStr = list.get(position).getLetter();
				// 上一个letter首字母，如果不存在为" "
				String previewStr;
				// With show_all on, index 0 is the placeholder, so the row at 1 compares against a
				// blank and shows its letter header, just as the section scan does.
				if (isshowall) {
					if (position - 1 >= 1) {
						previewStr = list.get(position - 1).getLetter();
					}else{
						previewStr = " ";
					}
				}else{
					if (position - 1 >= 0) {
						previewStr = list.get(position - 1).getLetter();
					}else{
						previewStr = " ";
					}
				}
				// A letter header is shown only on the first row of each letter group, matching
				// the indexes stored in alphaIndexer.
				if (!previewStr.equals(currentStr)) {
					holder.alpha.setVisibility(View.VISIBLE);
					holder.alpha.setText(currentStr);
				} else {
					holder.alpha.setVisibility(View.GONE);
				}
			}

			return convertView;
		}

		private class ViewHolder {
			ImageView img;
			TextView alpha;
			TextView name;
		}
	}

}
