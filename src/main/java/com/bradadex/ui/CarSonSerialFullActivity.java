/*
 * Second step of the car picker: it shows the child series of the series passed in the intent and
 * reports the choice back with result code 3001. initData reads level, type, show_all and the
 * parent series, and closes at once with 3001 and no data if the parent is missing. getData runs
 * the request through a LoadingDialog whose execute parses the response into source_list and whose
 * success hook builds CarSerialAdapter. Tapping a row either returns the parent series or opens
 * CarTypeByParentIdActivity, whose 4001 answer is prefixed with the parent title and passed up.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.AsyncImageLoader;
import com.bradadex.model.CarSerial;
import com.bradadex.model.ResultObject;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.StringUtil;
import com.bradadex.view.LoadingDialog;
import com.bradadex.view.LoadingDialogExecute;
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

public class CarSonSerialFullActivity extends BaseActivity {
	protected static final String TAG = "CarSerialActivity";

	private Button btnback;
	private ListView personList;
	private LoadingDialog loadingDialog;
	private BaseAdapter adapter;

	/**
	 * Set from the intent in initData; it names the title bar, keys the HTTP request and supplies
	 * the fallback answer when the 'all' row is chosen.
	 */
	private CarSerial parent_carserial = null;
	private List<CarSerial> source_list = new ArrayList<CarSerial>();

	//级别: 1-品牌;2-车系;3-车款
	public int level = 3;
	// 类型: 为0时向下级传入父车系和子车系ID
	public int type = 1;
	//是否显示全部
	public boolean isshowall = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_sonserial_mainpinggu);
		findViews();
		initData();
		setValues();
		setListeners();
		getData();

	}

	@Override
	protected void findViews() {
		personList = (ListView) findViewById(R.id.list_view);
		btnback = (Button) findViewById(R.id.btnback);

	}

	protected void initData() {
		if (getIntent().hasExtra("select_level")) {
			//可以忽略 默认为3
			level = getIntent().getIntExtra("select_level", 3);
		}
		if (getIntent().hasExtra("select_type")) {
			type = getIntent().getIntExtra("select_type", 1);
		}
		if (getIntent().hasExtra("show_all")) {
			isshowall = getIntent().getBooleanExtra("show_all", true);
		}
		parent_carserial = (CarSerial) getIntent().getSerializableExtra(
				"select_car_searial_object");
		if (parent_carserial != null)
			((TextView) findViewById(R.id.title)).setText(parent_carserial
					.getTitle());
		else {
			Toast.makeText(context, "参数有问题", Toast.LENGTH_LONG).show();
			// A 3001 result with no data makes the first screen skip forwarding, since it only
			// passes on a non-null Intent.
			setResult(3001, null);
			finish();
		}
	}

	@Override
	protected void setValues() {

	}

	@Override
	protected void setListeners() {

		btnback.setOnClickListener(onclicklistener);
		personList.setOnItemClickListener(onItemClickListener);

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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == 4001) {

			// Joins the parent title and the chosen name with a slash, so parent X and child Y
			// give X/Y, then reuses the same Intent as this screen's 3001 result.
			String name = data.getStringExtra("serial");
			data.putExtra("serial", parent_carserial.getTitle() + "/" + name);
			setResult(3001, data);
			finish();
		}
	}

	private void loadChild(CarSerial carserial) {
		Intent intent;
		// At level 2 the result is set before any navigation, on this activity's own launch
		// Intent. If the user then backs out of the next screen and this one, the caller still
		// gets the tapped series, or the parent for the 'all' row, under 3001. The branches below
		// still run afterwards.
		if (level == 2) {
			//捕捉是否全部 车系
			intent = getIntent();
			Bundle bundle = new Bundle();
			if (carserial.getId() != 0) {
				bundle.putSerializable("select_car_searial_object", carserial);
				intent.putExtra("serial", carserial.getTitle());
			} else {
				bundle.putSerializable("select_car_searial_object", parent_carserial);
				intent.putExtra("serial", parent_carserial.getTitle());
			}
			intent.putExtras(bundle);
			setResult(3001, intent);
		}

		// The 'all' row answers with the parent series, its title as serial and its id as yiji,
		// replacing any result set above.
		if (carserial.getId() == 0) {
			intent = new Intent();
			intent.putExtra("serial", parent_carserial.getTitle());
			intent.putExtra("yiji", parent_carserial.getId());
			setResult(3001, intent);
			finish();
		} else {
			Intent intent_sub = new Intent(this,
					CarTypeByParentIdActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("select_car_searial_object", carserial);
			intent_sub.putExtras(bundle);
			intent_sub.putExtra("select_type", type);
			intent_sub.putExtra("show_all", isshowall);
			// Type 0 also passes both ids, so the next screen receives the parent and child series
			// together.
			if(type == 0){
				// 传入父车系和子车系ID
				intent_sub.putExtra("parSerial_ID", parent_carserial.getId());
				intent_sub.putExtra("sonSerial_ID", carserial.getId());
			}
			// 4000 is the request code; onActivityResult acts only on a 4001 result.
			startActivityForResult(intent_sub, 4000);
		}
	}

	protected void getData() {
		// initData 已在参数缺失时结束页面
		if (parent_carserial == null) {
			return;
		}
		// 这里使用加载框
		loadingDialog = new LoadingDialog(CarSonSerialFullActivity.this, loadingDialogExecute);
		loadingDialog.start();
	}

	LoadingDialogExecute loadingDialogExecute = new LoadingDialogExecute() {

		@Override
		public void executeSuccess() {
			setAdapter(source_list);
		}

		@Override
		public void executeFailure() {

		}

		@Override
		public boolean execute() {
			getCarSonSerial();
			return true;
		}
	};

	/**
	 * Requests the children of parent_carserial by its id through syncConnect. The sonCarSerials
	 * field is parsed like the first screen's data: each array element is an object whose values
	 * are JSON lists of CarSerial, and all of them are appended to source_list. A bad element is
	 * logged and skipped.
	 */
	private void getCarSonSerial() {
		CustomerHttpClient http = new CustomerHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		params.put("parentId", String.valueOf(parent_carserial.getId()));
		http.syncConnect("http://203.0.113.10/mobile/getCarSerialByParentId.json",
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpConnectionCallback() {

					@Override
					public void execute(String response) {
						ResultObject result = StringUtil.getResultData(response,
								"sonCarSerials");
						if (result.isMessage()) {
							String carSerials = result.getData();

							JSONArray jsonarray = JsonUtil
									.jsonToJsonArray(carSerials);
							int length = jsonarray.length();
							for (int i = 0; i < length; i++) {
								try {
									JSONObject oj = jsonarray.getJSONObject(i);
									Iterator<String> it = oj.keys();
									while (it.hasNext()) {
										String previewStr = it.next()
												.toString();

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
					public String fail(String data) {
						// The failure callback returns null and leaves source_list empty, so the
						// adapter then shows no rows, or only the 'all' row.
						return null;
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		XGPushManager.onActivityStarted(this);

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

	private void setAdapter(List<CarSerial> list) {

		adapter = new CarSerialAdapter(list);
		personList.setAdapter(adapter);

	}

	public class CarSerialAdapter extends BaseAdapter {
		private static final String TAG = "CarSerialAdapter";

		private List<CarSerial> list;
		private LayoutInflater mInflater;
		private AsyncImageLoader asyncImageLoader;

		public CarSerialAdapter(List<CarSerial> list) {
			mInflater = LayoutInflater.from(context);
			// With show_all on, an item titled 全部 is inserted at index 0 of the same list object,
			// so source_list gains it too; loadChild treats it as the 'all' row when its id reads
			// 0.
			if(list != null && isshowall){
				CarSerial carserial=new CarSerial();
				carserial.setTitle("全部");
				list.add(0, carserial);
			}
			this.list = list;

			asyncImageLoader = new AsyncImageLoader();

		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Positions past the end give null rather than throwing.
			return position >= getCount() ? null : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.car_sonserial_list_item,
						null);
				holder = new ViewHolder();
				holder.img = (ImageView) convertView
						.findViewById(R.id.image_view);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final ImageView icon = holder.img;
			CarSerial cv = list.get(position);

			holder.name.setText(cv.getTitle());

			// The loader may return a drawable at once, and the callback writes to the captured
			// ImageView when loading finishes. Either path applies only a drawable with a positive
			// intrinsic width.
			Drawable r = asyncImageLoader.loadDrawable(cv.getLogo(),
					new AsyncImageLoader.ImageCallback() {

						@Override
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							if (imageDrawable != null
									&& imageDrawable.getIntrinsicWidth() > 0) {
								icon.setImageDrawable(imageDrawable);
							}
						}
					});
			if (r != null && r.getIntrinsicWidth() > 0) {
				holder.img.setImageDrawable(r);
			}

			
			return convertView;
		}

		private class ViewHolder {
			ImageView img;
			TextView name;

			TextView number;
		}
	}

}
