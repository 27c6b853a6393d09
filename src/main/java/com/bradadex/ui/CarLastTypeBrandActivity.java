/*
 * Lists car types fetched for the serial and type passed in the launching Intent, and hands the
 * choice back with result code 4001. onCreate reads the extras, then starts a LoadingDialog whose
 * execute step calls getCarTypeByParentId to fill source_list. Its success step shows the list, or
 * finishes at once with a 4001 result when the list is empty. type decides the result extras: 0
 * adds carType_ID and echoes parSerial_ID and sonSerial_ID, any other value sends only serial. A
 * missing cartype extra finishes with 3001.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.CarSerial;
import com.bradadex.model.CarType;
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
import java.util.List;
import java.util.Map;

public class CarLastTypeBrandActivity extends BaseActivity {
	protected static final String TAG = "CarTypeByParentIdActivity";
	private BaseAdapter adapter;
	private Button btnback;
	private ListView cartype_list;
	private LoadingDialog loadingDialog;
	/**
	 * Both come from extras; the request uses carSerial's id as parentId and cartype's subject as
	 * title.
	 */
	private CarType cartype = null;
	private CarSerial carSerial = null;
	/**
	 * Starts empty so an empty or failed fetch shows up as size 0; a successful parse replaces the
	 * whole list.
	 */
	private List<CarType> source_list = new ArrayList<CarType>();
	/** 参数是否选择那个类型的，0：子品牌，1：车款 */
	public int type = 1;
	/** 是否显示所有选择项 */
	public boolean isshowall = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_types_list_main);
		findViews();
		initData();
		setListeners();
		getData();
	}
	
	@Override
	protected void findViews() {
		cartype_list = (ListView) findViewById(R.id.list_view);
		btnback = (Button) findViewById(R.id.btnback);
	}

	protected void initData() {
		cartype = (CarType) getIntent().getSerializableExtra("select_car_searial_object");
		carSerial = (CarSerial) getIntent().getSerializableExtra("select_car_searial_object1");
		// The hasExtra guards keep the defaults, type 1 and isshowall true, when the extras are
		// absent.
		if(getIntent().hasExtra("select_type")){
			type = getIntent().getIntExtra("select_type", 1);
		}
		if(getIntent().hasExtra("show_all")){
			isshowall = getIntent().getBooleanExtra("show_all", true);	
		}
		if (cartype != null) {
			TextView title=(TextView)findViewById(R.id.title);
			title.setText(cartype.getSubject());
		} else {
			Toast.makeText(context, "参数有问题", Toast.LENGTH_LONG).show();
			// Code 3001 with no data tells the caller the parameters were unusable.
			setResult(3001, null);
			finish();
		}
	}
	@Override
	protected void setListeners() {
		btnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		cartype_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
				CarType cartype = (CarType) adapter.getItem(position);
				Intent intent = new Intent();
				/** 如果是0，表示是子品牌,否则是车款 */
				if(type == 0){
					intent.putExtra("carType_ID", cartype.getId());
					// These ids are echoed from the launching Intent, defaulting to 0, not taken
					// from the clicked row.
					int parSerialID = getIntent().getIntExtra("parSerial_ID", 0);
					int sonSerialID = getIntent().getIntExtra("sonSerial_ID", 0);
					intent.putExtra("sonSerial_ID", sonSerialID);
					intent.putExtra("parSerial_ID", parSerialID);
					// The subject is joined with itself, so a subject "X" gives "X/X".
					intent.putExtra("serial", cartype.getSubject()+"/"+cartype.getSubject());
				}else{
					intent.putExtra("serial", cartype.getSubject()+"/"+cartype.getSubject());
				}
				// Both branches return 4001, and the caller tells them apart only by which extras
				// are present.
				setResult(4001, intent);
				finish();
			}
		});
	}

	protected void getData() {
		loadingDialog = new LoadingDialog(this, loadingDialogExecute);
		loadingDialog.start();
	}

	LoadingDialogExecute loadingDialogExecute = new LoadingDialogExecute() {

		@Override
		public void executeSuccess() {
			// With nothing to show, the screen returns 4001 without user input; for type 0 it
			// sends carType_ID 0 along with the echoed serial ids.
			if (source_list != null && source_list.size() > 0) {
				setAdapter(source_list);
			}  else {
				Intent intent = new Intent();
				if(type == 0 ){
					int parSerialID = getIntent().getIntExtra("parSerial_ID", 0);
					int sonSerialID = getIntent().getIntExtra("sonSerial_ID", 0);
					intent.putExtra("sonSerial_ID", sonSerialID);
					intent.putExtra("parSerial_ID", parSerialID);
					intent.putExtra("carType_ID", 0);
				}
				setResult(4001, intent);
				finish();
			}
		}

		@Override
		public void executeFailure() {
		}

		@Override
		public boolean execute() {
			getCarTypeByParentId();
			// Returns true whatever the request did; only the contents of source_list reflect the
			// outcome.
			return true;
		}
	};

	private void getCarTypeByParentId() {
		CustomerHttpClient http = new CustomerHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		params.put("parentId", String.valueOf(carSerial.getId()));
		params.put("title", String.valueOf(cartype.getSubject()));
		http.syncConnect("http://203.0.113.10/mobile/getCarTypeByParentIdKuanxin.json", params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpConnectionCallback() {
			@Override
			public void execute(String data) {
				ResultObject result = StringUtil.getResultData(data, "maps");
				// Data is accepted only when isMessage is true and the payload is neither null nor
				// the text "null"; otherwise source_list keeps its earlier contents.
				if (result.isMessage() && result.getData() != null && !result.getData().equals("null")) {
					String carTypes = result.getData();
					// The TypeToken gives Gson the full List<CarType> type, and the cast to that
					// list is unchecked.
					source_list = (List<CarType>) JsonUtil.jsonToList(carTypes,new TypeToken<List<CarType>>() {}.getType());
				}
			}
			@Override
			public String fail(String data) {
				// A failed request leaves source_list unchanged, so executeSuccess sees an empty
				// list.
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

		// Paired with the calls in onPause for push and stats tracking.
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		XGPushManager.onActivityStoped(this);
		StatService.onPause(this);
	}

	private void setAdapter(List<CarType> list) {
		cartype_list.setAdapter(adapter);
	}
}
