/*
 * Lets the user pick a car type under a car series passed in by the launching screen, and returns
 * the pick with result code 4001. onCreate binds the views, reads the series and an optional
 * select_type from the intent, and wires the listeners. It then starts a LoadingDialog whose
 * execute step fetches the types over HTTP into source_list. Its success step either fills the
 * list or, when nothing came back, returns the series title alone. With select_type 0 a text row
 * is also shown so a type can be typed in by hand, and a missing series closes the screen at once
 * with result code 3001.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.CarTypegGongJuAdapter;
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

public class CarTypeByParentIdActivity extends BaseActivity {
	/**
	 * Set only from the intent in initData; every result built later reads its title, so it must
	 * be non-null before any listener or callback fires.
	 */
	private CarSerial parent_carserial = null;
	/**
	 * Starts as an empty list so executeSuccess sees size 0 when no data was stored; replaced
	 * wholesale by the parsed list in getCarTypeByParentId.
	 */
	private List<CarType> source_list = new ArrayList<CarType>();
	private ListView cartype_list;
	private Button btnback;
	private EditText searil_content;
	private Button searil_content_ok;
	protected static final String TAG = "CarTypeByParentIdActivity";
	
	/**
	 * Holds the CarTypegGongJuAdapter built in setAdapter; the item click handler reads rows back
	 * from it, so it exists only after a non-empty load.
	 */
	private BaseAdapter adapter;
	private LoadingDialog loadingDialog;
	
	/**
	 * Defaults to 1; only 0 changes behaviour, showing the manual entry row and adding id extras
	 * to the empty-list result.
	 */
	public int type=1;
	
	@Override   
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_types_list_main);
		findViews();
		initData();
		setListeners(); 
		// initData has already called finish when no series was passed, so the fetch is skipped
		// then, avoiding a read of the null series.
		if(parent_carserial!=null){
			getData();
		}
	}

	@Override
	protected void findViews() {
		cartype_list = (ListView) findViewById(R.id.list_view);  
		btnback = (Button) findViewById(R.id.btnback);
		searil_content = (EditText) findViewById(R.id.searil_content);
		searil_content_ok = (Button) findViewById(R.id.searil_content_ok);
	}
	
	protected void initData() {
		parent_carserial = (CarSerial) this.getIntent().getSerializableExtra("select_car_searial_object");		
		if(this.getIntent().hasExtra("select_type")){
			type = this.getIntent().getIntExtra("select_type", 1);
			// Only type 0 makes the manual entry row visible; otherwise its visibility is left as
			// the layout sets it.
			if(type==0){
				((RelativeLayout)searil_content.getParent()).setVisibility(View.VISIBLE);
			}
		}
		if(parent_carserial!=null){
			((TextView)findViewById(R.id.title)).setText(parent_carserial.getTitle());
		}else{
			Toast.makeText(this.context, "\u9359\u509b\u669f\u93c8\u5910\u68f6\u68f0\ufffd",Toast.LENGTH_LONG).show();
			// Result code 3001 with a null intent tells the caller no series was received and
			// carries no extras.
			this.setResult(3001,null);
			this.finish();
		}
	}
	
	@Override
	protected void setListeners() {
		
		this.searil_content_ok.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// TextUtils.isEmpty checks the raw text, so input of only spaces passes here and
				// becomes an empty name after trim below.
				if(TextUtils.isEmpty(searil_content.getText())){
					Toast.makeText(context, "\u7487\u75af\u7ded\u934f\u30e5\u5534\u7039\ufffd",Toast.LENGTH_SHORT).show();
				}else{
					Intent intent = new Intent();
					// carType_ID 0 is sent for a typed-in type; the two series ids are copied from
					// the launching intent, defaulting to 0 when absent.
					intent.putExtra("carType_ID", 0);
					int parSerial_ID=getIntent().getIntExtra("parSerial_ID", 0);
					int sonSerial_ID=getIntent().getIntExtra("sonSerial_ID", 0);
					intent.putExtra("sonSerial_ID", sonSerial_ID);
					intent.putExtra("parSerial_ID", parSerial_ID);
					String name = searil_content.getText().toString().trim();
					// serial joins series title and typed name with a slash, e.g. title "X5" and
					// input " 2.0T " give "X5/2.0T".
					intent.putExtra("serial", parent_carserial.getTitle()+"/"+name);
					CarTypeByParentIdActivity.this.setResult(4001,intent);
					CarTypeByParentIdActivity.this.finish();
				}
				
			}
		});
		
		this.btnback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CarTypeByParentIdActivity.this.finish();
			}
		});

		this.cartype_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CarType cartype =  (CarType) adapter.getItem(position);
				Intent intent = new Intent();
				
				// Row 0 returns the type id, both series ids and the parent series id under erji,
				// while any other row returns only its own id under sanji; both carry the
				// title/subject path in serial.
				if(position==0){
					intent.putExtra("carType_ID", cartype.getId());
					int parSerial_ID=getIntent().getIntExtra("parSerial_ID", 0);
					int sonSerial_ID=getIntent().getIntExtra("sonSerial_ID", 0);
					intent.putExtra("sonSerial_ID", sonSerial_ID);
					intent.putExtra("parSerial_ID", parSerial_ID);
					intent.putExtra("serial", parent_carserial.getTitle()+"/"+cartype.getSubject());
					intent.putExtra("erji", parent_carserial.getId());
				}else{
					intent.putExtra("serial", parent_carserial.getTitle()+"/"+cartype.getSubject());
					intent.putExtra("sanji", cartype.getId());
				}
				
				CarTypeByParentIdActivity.this.setResult(4001, intent);
				CarTypeByParentIdActivity.this.finish();
			}
		});
	}
	
	protected void getData() {
		// A new LoadingDialog is made per call and given loadingDialogExecute, which supplies the
		// fetch and the success handling.
		this.loadingDialog = new LoadingDialog(this,loadingDialogExecute);
		loadingDialog.start();
	}
	
	private void setAdapter(List<CarType> list) {
		adapter = new CarTypegGongJuAdapter(this,list);
		this.cartype_list.setAdapter(adapter);
	}
	
	LoadingDialogExecute loadingDialogExecute = new LoadingDialogExecute() {
		@Override
		public boolean execute() {
			// Returns true whatever the request or parsing did, so an empty or failed load is
			// handled by the list check in executeSuccess.
			getCarTypeByParentId();
			return true;
		}
				
		@Override
		public void executeSuccess() {
			// source_list is null-checked as well, since it is replaced by whatever the JSON
			// parser returns.
			if(source_list != null && source_list.size() > 0){
				setAdapter(source_list);
			}else{
				Intent intent = new Intent();
				// With type 0 the caller also gets carType_ID 0 and both series ids, matching the
				// manual entry result; otherwise only serial, the bare series title, is sent.
				if(type==0){
					int parSerial_ID=getIntent().getIntExtra("parSerial_ID", 0);
					int sonSerial_ID=getIntent().getIntExtra("sonSerial_ID", 0);
					intent.putExtra("sonSerial_ID", sonSerial_ID);
					intent.putExtra("parSerial_ID", parSerial_ID);
					intent.putExtra("carType_ID", 0);
					intent.putExtra("serial", parent_carserial.getTitle());
				}else{
					intent.putExtra("serial", parent_carserial.getTitle());
				}
				CarTypeByParentIdActivity.this.setResult(4001, intent);
				CarTypeByParentIdActivity.this.finish();
			}
		}
		
		@Override
		public void executeFailure() {
		}
	};

	private void getCarTypeByParentId() {
		CustomerHttpClient chc = new CustomerHttpClient();
		Map<String, String> nameValuePairs = new HashMap<String, String>();
		// The only query parameter is the parent series id, sent by GET; the callback below stores
		// the parsed types into source_list.
		nameValuePairs.put("parentId", String.valueOf(parent_carserial.getId()));
		chc.syncConnect("http://203.0.113.10/mobile/getCarTypeByParentIdJson.json", nameValuePairs,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpConnectionCallback() {

			@Override
			public void execute(String content) {
				// source_list is replaced only when the reply reports success and its carTypes
				// data is neither null nor the literal string "null"; otherwise it keeps its
				// earlier value.
				ResultObject ro = StringUtil.getResultData(content, "carTypes");
				if(ro.isMessage()){
					if((ro.getData()) != null && (!ro.getData().equals("null"))){
						String carTypes = ro.getData();
						source_list = (List<CarType>) JsonUtil.jsonToList(carTypes, new TypeToken<List<CarType>>(){}.getType());
					}
				}
			}
			
			@Override
			public String fail(String response) {
				// A failed request leaves source_list as it was.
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
		// Lifecycle notices go to the push and statistics libraries in pairs: started and resume
		// here, stopped and pause in onPause.
		XGPushManager.onActivityStarted(this);
		
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(this);
		StatService.onPause(this);
	}
	
}
