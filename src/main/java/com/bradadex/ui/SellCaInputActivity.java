/*
 * Collects a used-car listing in a form, either new or prefilled from a listing passed in the
 * Intent, and posts it to the server. Each form field has a CodeItem in source, looked up by key
 * through listMap, and setValue keeps that item and its on-screen view in step. Photos from the
 * camera or the album go into the gallery adapter and are uploaded at once by shangchuangtupian,
 * which leaves the resulting paths in subparams and the static urlmap for submit to send. The
 * submit button first asks the server for a free post count and coin balance. It then either
 * confirms a paid post through the handler or submits straight away.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.FaBuGallerySellCarImageAdapter;
import com.bradadex.adapter.SellInputCarItemAdapter;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.ImageFileService;
import com.bradadex.model.ResultObject;
import com.bradadex.model.SellCarModel;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.CodeItem;
import com.bradadex.system.SystemManager;
import com.bradadex.system.SystemParam;
import com.bradadex.system.SystemSession;
import com.bradadex.task.ImageFileAsyncTask;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ListUtil;
import com.bradadex.util.StringUtil;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.LoadingDialog;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卖车信息 可以保存
 * 
 */
public class SellCaInputActivity extends BaseActivity {

	/**
	 * Request code for the camera capture Intent; onActivityResult needs both this code and
	 * RESULT_OK before it adds the photo just taken.
	 */
	private static final int CAMERA_WITH_DATA =
	// 为相机定义的一个随机数，在OnActivityResult方法中使用
	3023;
	/**
	 * Request code for the multi-photo album picker; onActivityResult reads its result from the
	 * 'fileurls' extra without checking resultCode.
	 */
	public static final int PHOTO_PICKED_WITH_DATA = 3021;// 为相册定义的一个随机数，在OnActivityResult方法中使用
	/**
	 * Folder under the database path where camera shots are written; doTakePhoto creates it before
	 * each capture.
	 */
	public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH
			+ "PHOTO");// 定义了系统默认的图片位置

	private static final String TAG = null;
	private EditText car_describe;

	private TextView car_bigtypes;

	private TextView car_serial;

	private TextView car_standards;

	private TextView car_licenseplateyears;
	private EditText car_price;
	private EditText saleusephone;
	private EditText saleusename;

	private EditText car_mileage;
	private TextView car_color;
	private TextView car_oils;
	private RadioButton carforuse_no;
	private RadioButton carforuse_yes;
	/**
	 * Name of the file the last camera shot was written to; doTakePhoto sets it and
	 * onActivityResult reads it back, so it must still hold the same name when the camera returns.
	 */
	private String picName = "";
	/**
	 * One CodeItem per form field, in display order; submit walks this list for its blank check,
	 * while sub and setValue reach the same fields by key through listMap.
	 */
	private ArrayList<CodeItem> source = new ArrayList<CodeItem>();
	private HashMap<String, CodeItem> listMap = new HashMap<String, CodeItem>();

	/**
	 * These start at 0 and are sent as parSerial, sonSerial and carType; while they are 0 the
	 * 10001 result path cuts brandStr out of the chosen serial string.
	 */
	private int parSerialID = 0;// 父品牌编码
	private int sonSerialID = 0;// 子品牌编码
	private int carTypeID = 0;// 型号编码
	/**
	 * Brand text sent as brandStr; it is filled by the brand pickers, the 10088 result or the
	 * loaded listing, and a non-empty value lets submit accept an empty serial item.
	 */
	private String brandStr = "";
	private Button btn_submit;
	private TextView btnback;
	private SellInputCarItemAdapter adapter;
	/**
	 * isEdit is true when a listing came in through the Intent, and also after a first successful
	 * save; isload stops onWindowFocusChanged from fetching that listing more than once.
	 */
	private boolean isEdit = false;
	private boolean isload = false;
	/**
	 * Listing being edited; its id is sent as 'id' so that the save updates this listing rather
	 * than creating a new one.
	 */
	private SellCarModel sellcarmodel;
	private Gallery gallery;// 相片展示
	RelativeLayout gallerylayout;
	private FaBuGallerySellCarImageAdapter imageAdapter;
	private RadioGroup car_foruse ;
	private RadioGroup car_auto;
	private RadioButton car_auto_1;
	private RadioButton car_auto_2;
	private RadioButton car_auto_3;
	private RadioGroup car_transfer;
	private RadioButton car_transfer_yes;
	private RadioButton car_transfer_no;
	private RadioGroup car_mortgage;
	private RadioButton car_mortgage_yes;
	private RadioButton car_mortgage_no;
	/**
	 * Set after a successful save and handed back to the caller in the 'false' extra when the user
	 * cancels.
	 */
	private boolean hasalter = false;
	/**
	 * True while an image upload is running; the submit button refuses to post until the upload
	 * callback clears it.
	 */
	private boolean tupianshangchuan = false;
	/**
	 * Month-year and price text fields that have no entry in listMap; sub reads their text
	 * directly into memo.
	 */
	private TextView qiangxian;
	private TextView nianjian;
	private TextView pifaprice;
	View pifajiagelin;
	/**
	 * Request parameters that hold 'picUrls' once an upload has finished; when this map is
	 * non-null, submit fills and reuses it instead of starting a fresh map.
	 */
	Map<String, String> subparams;
	LoadingDialog subloadingdialog;
	GifView gif1;
	Dialog quxiaodialog;

	/**
	 * Server paths of the listing's photos, kept in a static list that every instance shares;
	 * getData appends the loaded pictures, shangchuangtupian rebuilds the list, and submit sends
	 * the entries that contain '/car/'.
	 */
	public static ArrayList<String> urlmap = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: initData and setValues use the views that findViews looks up, and
		// setListeners uses the adapters that setValues creates.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sell_car_input_main);
		findViews();
		initData();
		setValues();
		setListeners();
		// Confirmation shown before a paid post; its positive button calls submit.
		alertDialog = new AlertDialog.Builder(this)
				.setTitle("本次发车将花费2个华币")
				.setMessage("您确定发车吗？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								submit();
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {}})
				.create();
		// This handler is created on the main thread, so messages sent from the free-count
		// callback run on the UI thread: what 1 shows the paid confirmation and what 2 submits
		// without asking.
		handle = new Handler(){
			 @Override
			public void handleMessage(android.os.Message msg) {
				 super.handleMessage(msg);
				 if(msg.what==1){
					 alertDialog.show(); 
				 }
				 if(msg.what==2){
					 submit(); 
				 }
			} 
		}; 
		// Cancel confirmation; on yes the activity finishes with result code 1005 and returns
		// hasalter.
		quxiaodialog = new AlertDialog.Builder(this)
		.setTitle("确定取消？")
		.setMessage("您确定取消吗？")
		.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						Intent data = new Intent();
						data.putExtra("false", hasalter);
						setResult(1005, data);
						finish();
					}
				})
		.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {}})
		.create();
		
	}
	Dialog alertDialog;
	Boolean  fache =true;
	Handler handle;

	ImageView   yushoujiantou;//预售价格箭头
	TextView danwei;
	@Override
	protected void onResume() {
		super.onResume();
		XGPushManager.onActivityStarted(this);

		// 移动统计代码(一般放在onResume方法中)
		StatService.onResume(this);

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	/**
	 * In edit mode the listing is fetched on the first focus gain only; isload is set when a
	 * response arrives, so later focus changes do not fetch it again.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus && isEdit && !isload) {// 编辑模式下首次获得焦点时加载车辆数据
			getData();
		}
	}

	@Override
	protected void findViews() {
		btnback = (TextView) findViewById(R.id.btnback);
		btn_submit = (Button) findViewById(R.id.submit);
		gallery = (Gallery) findViewById(R.id.gallery);
		gallerylayout = (RelativeLayout) findViewById(R.id.gallerylayout);
		gif1 = (GifView) findViewById(R.id.gif1);
		// Animated image inside gallerylayout, which stays visible while an upload runs.
		gif1.setGifImage(R.drawable.myself);
		gif1.setGifImageType(GifView.GifImageType.COVER);
		car_bigtypes = (TextView) findViewById(R.id.bigtypes);
		car_serial = (TextView) findViewById(R.id.serial);
		car_price = (EditText) findViewById(R.id.price);
		car_licenseplateyears = (TextView) findViewById(R.id.licenseplateyears);
		qiangxian = (TextView) findViewById(R.id.qiangxian);
		nianjian = (TextView) findViewById(R.id.nianjian);
		pifaprice = (TextView) findViewById(R.id.pifaprice);
		car_mileage = (EditText) findViewById(R.id.mileage);
		car_color = (TextView) findViewById(R.id.color);
		car_foruse = (RadioGroup) findViewById(R.id.carforuse);
		carforuse_no = (RadioButton) findViewById(R.id.carforuse_no);
		carforuse_yes = (RadioButton) findViewById(R.id.carforuse_yes);
		car_auto = (RadioGroup) findViewById(R.id.carauto);
		car_auto_1 = (RadioButton) findViewById(R.id.carauto_1);
		car_auto_2 = (RadioButton) findViewById(R.id.carauto_2);
		car_auto_3 = (RadioButton) findViewById(R.id.carauto_3);
		car_oils = (TextView) findViewById(R.id.oils);
		car_standards = (TextView) findViewById(R.id.standards);
		car_transfer = (RadioGroup) findViewById(R.id.transfer);
		car_transfer_yes = (RadioButton) findViewById(R.id.transfer_yes);
		car_transfer_no = (RadioButton) findViewById(R.id.transfer_no);
		car_mortgage = (RadioGroup) findViewById(R.id.mortgage);
		car_mortgage_yes = (RadioButton) findViewById(R.id.mortgage_yes);
		car_mortgage_no = (RadioButton) findViewById(R.id.mortgage_no);
		car_describe = (EditText) findViewById(R.id.describe);
		saleusephone = (EditText) findViewById(R.id.saleusephone);
		saleusename = (EditText) findViewById(R.id.saleusername);
		yushoujiantou=(ImageView) findViewById(R.id.yushoujiantou);
		danwei = (TextView) findViewById(R.id.danwei);
		lichengjiantou =(ImageView) findViewById(R.id.lichengjiantou);
		lichengdanwei =(TextView) findViewById(R.id.lichengdanwei);
		// The wholesale price row is visible only when MyInfoActivity.isxingji is set; sub still
		// adds tradePrice whenever pifaprice has text.
		View pifajiagelin = findViewById(R.id.pifajiagelin);
		if(MyInfoActivity.isxingji){
			pifajiagelin.setVisibility(View.VISIBLE);
		}else{
			pifajiagelin.setVisibility(View.GONE);
		}
	}
	TextView lichengdanwei;
	ImageView   lichengjiantou;//里程箭头
	@SuppressWarnings("static-access")
	protected void initData() {
		// A SellCarModel extra switches the screen into edit mode. Without one, the radio groups
		// get their first choices here, before setListeners attaches any listener, so the '1'
		// defaults in the CodeItems below stay as they are.
		sellcarmodel = (SellCarModel) getIntent().getSerializableExtra(
				"sell_car_list_item");
		if (sellcarmodel != null) {
			isEdit = true;
		}
		if (!isEdit) {
			carforuse_no.setChecked(true);
			car_auto_1.setChecked(true);
			car_transfer_yes.setChecked(true);
			car_mortgage_yes.setChecked(true);
		}

		// These keys must match the keys used by setValue, sub and the row click handlers. Values
		// start empty, except for the radio-backed items, whose '1' matches the buttons checked
		// above.
		source.add(new CodeItem("bigtypes", "车辆种类", "请选择", "",false));
		source.add(new CodeItem("serial", "品牌车型", "不限", "",false));
		source.add(new CodeItem("licenseplateyears", "上牌时间", "请选择", "",false));
		source.add(new CodeItem("price", "价格", "请输入", "",false));
		source.add(new CodeItem("mileage", "里程", "请输入", "",false));
		source.add(new CodeItem("color", "汽车颜色", "", ""));
		source.add(new CodeItem("carauto", "选择档位", "自动档", "1"));
		source.add(new CodeItem("oils", "燃油类型", "", ""));
		source.add(new CodeItem("carforuse", "原车用途", "非营运", "1"));
		source.add(new CodeItem("standards", "排放标准", "", ""));
		source.add(new CodeItem("transfer", "能否过户", "能", "1"));
		source.add(new CodeItem("mortgage", "能否按揭", "能", "1"));
		source.add(new CodeItem("describe", "车况描述", "请输入车况描述", "0"));

		// From here on, setValue, sub and the click handlers reach fields by key through this map,
		// while submit's blank check walks source, so both must refer to the same items.
		listMap = ListUtil.listToHashMap(source);
		// The seller name and phone rows stay visible only for users whose problem field equals
		// 'huaxiausermarket', ignoring case; each TableRow is the grandparent of its EditText.
		String huaxiausermarket = SystemSession.getInstance().getUser().getProblem();
		//非市场用户隐藏出售人姓名与电话
		if(!"huaxiausermarket".equalsIgnoreCase(huaxiausermarket)){
			((TableRow)saleusename.getParent().getParent()).setVisibility(View.GONE);
			((TableRow)saleusephone.getParent().getParent()).setVisibility(View.GONE);
		}
	}

	@Override
	protected void setValues() {
		// The gallery adapter starts with a 'blank' entry, so a count above 1 means there is at
		// least one real photo; submit, upload and the picker toast all rely on this.
		adapter = new SellInputCarItemAdapter(context, source);
		imageAdapter = new FaBuGallerySellCarImageAdapter(context, gallery);
		imageAdapter.add("blank");
		gallery.setAdapter(imageAdapter);
	}

	@Override
	protected void setListeners() {
		btnback.setOnClickListener(onclicklistener);
		btn_submit.setOnClickListener(onclicklistener);
		
		// Returning false leaves the long press unconsumed.
		gallery.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
			@Override
			public boolean onItemLongClick(AdapterView<?> adapter, View view,
					int postion, long id) {
				return false;
			}
			});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							final int postion, long id) {
						// 最后一项为添加图片
						if (postion == gallery.getCount() - 1) {
							// Choice 0 takes a photo only when external storage is mounted; choice
							// 1 opens the album picker.
							DialogHelper.createPhotoDialog(SellCaInputActivity.this,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											switch (which) {
											case 0:
												if (Environment
														.getExternalStorageState()
														.equals(Environment.MEDIA_MOUNTED)) {
													doTakePhoto();// 用户点击了从照相机获取
												} else {
													Toast.makeText(
															context,
															"没有SD卡",
															Toast.LENGTH_LONG)
															.show();
												}
												break;
											case 1:
												doPickPhotoFromGallery();// 从相册中去获取
												break;
											}
										}
									}).show();
						} else {
							// Tapping an existing photo offers to move it to the front with first
							// and post at once; this calls submit directly and skips the
							// free-count check done by the submit button.
							final FaBuGallerySellCarImageAdapter.SellCarImage url = (FaBuGallerySellCarImageAdapter.SellCarImage) imageAdapter
									.getItem(postion);
							new AlertDialog.Builder(
									SellCaInputActivity.this)
									.setTitle("提示")
									.setMessage("选择操作")
									.setPositiveButton(
											R.string.upcar,
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													imageAdapter.first(url);
													submit();
												}
											})
									
									
									.setNegativeButton(
											R.string.dialog_cancle,
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													dialog.dismiss();
												}
											}).create().show();

						}
					}
				});

		// Each keystroke stores the trimmed price or mileage text as both name and value, so
		// submit sends the raw typed number.
		car_price.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				setValue("price", s.toString().trim(), s.toString().trim());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		car_mileage.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				setValue("mileage", s.toString().trim(), s.toString().trim());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		

		((RelativeLayout)car_bigtypes.getParent()).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each row's parent layout opens the picker for its key, and the picked value
				// comes back through setValue.
				createDialogCarCommon(listMap.get("bigtypes"));
			}
		});

		((RelativeLayout)car_serial.getParent()).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCarSerial();
			}
		});

		((RelativeLayout)car_licenseplateyears.getParent()).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCarYears();
			}
		});
		((RelativeLayout)nianjian.getParent()).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The inspection date updates only the text: a picked {Y, M} shows 'Y年M月', and sub
				// later cuts that text back into year and month.
				Dialog dialog = DialogHelper.onCreateDialog(SellCaInputActivity.this, 0, new ICallBack() {

					@Override
					public void execute(Object obj) {
						int[] data = (int[]) obj;
						if (data != null) {
							String name = data[0] + "年" + data[1]+"月";
							String code = data[0] + "/" + data[1];
							SystemParam priceCode = new SystemParam(code, name);
							nianjian.setText(name);
						}
					}
					@Override
					public void executeNew(Object obj, int temp) {
						
					}

					
				});
				dialog.show();
				// The picker is found in the dialog's view tree, and its two nested columns are
				// measured with spec 0 (unspecified) and then pinned to that measured width, so
				// each column fits its content.
				DatePicker dp = DateUtil.findDatePicker((ViewGroup)dialog.getWindow().getDecorView());
				if(dp!=null){
					ViewGroup vmonth = (ViewGroup)((ViewGroup)((ViewGroup)dp.getChildAt(0)).getChildAt(0)).getChildAt(1);
					if(vmonth!=null){
						vmonth.measure(0, 0);
						vmonth.getLayoutParams().width = vmonth.getMeasuredWidth();
					}
					ViewGroup vyear = (ViewGroup)((ViewGroup)((ViewGroup)dp.getChildAt(0)).getChildAt(0)).getChildAt(0);
					if(vyear!=null){
						vyear.measure(0, 0);
						vyear.getLayoutParams().width = vyear.getMeasuredWidth();
					}
				}
					
			}
		});
		((RelativeLayout)qiangxian.getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same date flow as the nianjian row, but it writes to qiangxian; that text is
				// likewise parsed back in sub.
				Dialog dialog = DialogHelper.onCreateDialog(SellCaInputActivity.this, 0, new ICallBack() {

					@Override
					public void execute(Object obj) {
						int[] data = (int[]) obj;
						if (data != null) {
							String name = data[0] + "年" + data[1]+"月";
							String code = data[0] + "/" + data[1];
							SystemParam priceCode = new SystemParam(code, name);
							qiangxian.setText(name);
						}
					}

					@Override
					public void executeNew(Object obj, int temp) {
						
					}

				});
				dialog.show();
				// Same column width adjustment as the nianjian picker above.
				DatePicker dp = DateUtil.findDatePicker((ViewGroup)dialog.getWindow().getDecorView());
				if(dp!=null){
					ViewGroup vmonth = (ViewGroup)((ViewGroup)((ViewGroup)dp.getChildAt(0)).getChildAt(0)).getChildAt(1);
					if(vmonth!=null){
						vmonth.measure(0, 0);
						vmonth.getLayoutParams().width = vmonth.getMeasuredWidth();
					}
					ViewGroup vyear = (ViewGroup)((ViewGroup)((ViewGroup)dp.getChildAt(0)).getChildAt(0)).getChildAt(0);
					if(vyear!=null){
						vyear.measure(0, 0);
						vyear.getLayoutParams().width = vyear.getMeasuredWidth();
					}
				}
				
			}
		});

		((RelativeLayout)car_color.getParent()).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				createDialogCarCommon(listMap.get("color"));
			}
		});

		((RelativeLayout)car_oils.getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createDialogCarCommon(listMap.get("oils"));
			}
		});

		((RelativeLayout)car_standards.getParent()).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				createDialogCarCommon(listMap.get("standards"));
			}
		});

		// Each radio group stores the checked button's label as the name and a code as the value:
		// '1' for the first button and '2' otherwise, while carauto uses '1', '2' or '3'.
		car_foruse.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();

				// rb is the checked button found by id, so its label matches checkedId.
				RadioButton rb = (RadioButton) SellCaInputActivity.this
						.findViewById(radioButtonId);
				if (checkedId == carforuse_no.getId()) {
					setValue("carforuse", rb.getText().toString(), "1");
				} else {
					setValue("carforuse", rb.getText().toString(), "2");
				}
			}

		});

		car_auto.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) SellCaInputActivity.this
						.findViewById(radioButtonId);
				if (checkedId == car_auto_1.getId()) {
					setValue("carauto", rb.getText().toString(), "1");
				} else if (checkedId == car_auto_2.getId()) {
					setValue("carauto", rb.getText().toString(), "2");
				} else {
					setValue("carauto", rb.getText().toString(), "3");
				}
			}
		});

		car_transfer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) SellCaInputActivity.this
						.findViewById(radioButtonId);
				if (checkedId == car_transfer_yes.getId()) {
					setValue("transfer", rb.getText().toString(), "1");
				} else {
					setValue("transfer", rb.getText().toString(), "2");
				}
			}

		});

		car_mortgage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) SellCaInputActivity.this
						.findViewById(radioButtonId);
				if (checkedId == car_mortgage_yes.getId()) {
					setValue("mortgage", rb.getText().toString(), "1");
				} else {
					setValue("mortgage", rb.getText().toString(), "2");
				}
			}
		});
		// Tapping an arrow shows the unit label and the cursor of the price or mileage field.
		yushoujiantou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				danwei.setVisibility(View.VISIBLE);
				car_price.setCursorVisible(true);
			}
		});
		lichengjiantou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				lichengdanwei.setVisibility(View.VISIBLE);
				car_mileage.setCursorVisible(true);
			}
		});
	}
	
	/**
	 * 弹出车辆信息选择对话框
	 */
	private AdapterView.OnItemClickListener listOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Handles taps on rows of the adapter-backed item list by key; most keys open a
			// DialogHelper picker whose SystemParam result goes through setValue.
			CodeItem item = adapter.getItem(position);
			// 弹出品牌车型选择框
			if (item.getKey().equals("serial")) {
				// Brand selection needs a vehicle type first: bigtypes codes 2 to 6 and 10 use the
				// in-dialog brand entry, and every other code opens CarSerialActivity at three
				// levels with request 5000.
				if (listMap.get("bigtypes").getValue().equals("")) {
					Toast.makeText(context, "请先选择车辆类型", Toast.LENGTH_SHORT).show();
				} else {
					int code = Integer.parseInt(listMap.get("bigtypes")
							.getValue());
					if (code != 10 && code != 2
							&& code != 3 && code != 4 && code != 5
							&& code != 6) {
						Intent intent = new Intent(context,
								CarSerialActivity.class);
						intent.putExtra("select_level", 3);// 显示几级，1为一级，2为二级，3为三级
						intent.putExtra("select_type", 0);
						intent.putExtra("show_all", false);// 根据bigtypes显示相应车系还是全部车系
						startActivityForResult(intent, 5000);
					} else {
						AlertDialog dialog = DialogHelper
								.createDialogCarSerialentry(context,
										new ICallBack() {
											@Override
											public void execute(Object obj) {
												SystemParam priceCode = (SystemParam) obj;
												// On this path brandStr takes the picked value,
												// whereas showCarSerial takes the picked name.
												brandStr = priceCode.getValue();
												setValue(
														"serial",
														priceCode.getName(),
														priceCode.getCode());
											}

											@Override
											public void executeNew(Object obj,
													int temp) {
												
											}
										});
						dialog.show();
					}
				}
			} else if (item.getKey().equals("price")) {
				AlertDialog dialog = DialogHelper.createDialogCarPriceEntry(
						context, new ICallBack() {
							@Override
							public void execute(Object obj) {
								SystemParam priceCode = (SystemParam) obj;
								setValue("price", priceCode.getName(),
										priceCode.getCode());
							}

							@Override
							public void executeNew(Object obj, int temp) {
								
							}
						});
				dialog.show();
			}
			// 上牌时间
			else if (item.getKey().equals("licenseplateyears")) {
				Dialog dialog = DialogHelper.onCreateDialog(SellCaInputActivity.this, 0, new ICallBack() {

					@Override
					public void execute(Object obj) {
						int[] data = (int[]) obj;
						if (data != null) {
							String name = data[0] + "年" + data[1]+"月";
							String code = data[0] + "/" + data[1];
							SystemParam priceCode = new SystemParam(code, name);
							setValue("licenseplateyears", priceCode.getName(), priceCode.getCode());
						}
					}
					@Override
					public void executeNew(Object obj, int temp) {
						
					}

					
				});
				dialog.show();
				// Unlike showCarYears, this path does not resize the picker columns.
				DateUtil.findDatePicker((ViewGroup)dialog.getWindow().getDecorView());
			}
			// 里程
			else if (item.getKey().equals("mileage")) {
				AlertDialog dialog = DialogHelper.createDialogCarMileageEntry(
						context, new ICallBack() {
							@Override
							public void execute(Object obj) {
								SystemParam priceCode = (SystemParam) obj;
								setValue("mileage", priceCode.getName(),
										priceCode.getCode());
							}

							@Override
							public void executeNew(Object obj, int temp) {
								
							}
						});
				dialog.show();
			} else if (item.getKey().equals("areacode")) {
				AlertDialog dialog = DialogHelper
						.createDialogArea(context, new ICallBack() {
							@Override
							public void execute(Object obj) {
								SystemParam priceCode = (SystemParam) obj;
								setValue("areacode", priceCode.getName(),
										priceCode.getCode());
							}

							@Override
							public void executeNew(Object obj, int temp) {
								
							}
						});
				dialog.show();
			} else if (item.getKey().equals("describe")) {
				AlertDialog dialog = DialogHelper
						.createDialogCarDescribeEntry(context,
								new ICallBack() {
									@Override
									public void execute(Object obj) {
										SystemParam priceCode = (SystemParam) obj;
										setValue("describe",
												priceCode.getName(),
												priceCode.getCode());
									}

									@Override
									public void executeNew(Object obj, int temp) {
										
									}
								});
				dialog.show();
				//车辆类型
			} else if (item.getKey().equals("bigtypes")) {
				// A null dialog means DialogHelper had nothing for this key, and the toast reports
				// it as a configuration problem.
				AlertDialog dialog = DialogHelper.createDialogCarCommon(
						context, item.getKey(), item.getLabel(),
						new ICallBack() {
							@Override
							public void execute(Object obj) {
								SystemParam priceCode = (SystemParam) obj;
								setValue(item.getKey(), priceCode.getName(),
										priceCode.getCode());
							}

							@Override
							public void executeNew(Object obj, int temp) {
								
							}
						});
				if (dialog != null) {
					dialog.show();
				} else {
					Toast.makeText(
							context,
							item.getLabel()
									+ "配置有问题",
							Toast.LENGTH_LONG).show();
				}
			} else {
				AlertDialog dialog = DialogHelper.createDialogCarCommon(context,
						item.getKey(), item.getLabel(), new ICallBack() {
							@Override
							public void execute(Object obj) {
								SystemParam priceCode = (SystemParam) obj;
								setValue(item.getKey(), priceCode.getName(),
										priceCode.getCode());
							}

							@Override
							public void executeNew(Object obj, int temp) {
								
							}
						});
				if (dialog != null) {
					dialog.show();
				} else {
					Toast.makeText(
							context,
							item.getLabel()
									+ "配置有问题",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	};
	
	/**
	 * 重新封装以上
	 * 生成需要的对话框
	 * @param item	车辆信息对象
	 */
	private void createDialogCarCommon(CodeItem item){
		
		// Shared picker for the list-type rows (bigtypes, color, oils, standards): the picked
		// SystemParam's name goes to the view and its code becomes the item value, or a toast
		// appears when no dialog is available.
		AlertDialog dialog = DialogHelper.createDialogCarCommon(this,
				item.getKey(), item.getLabel(), new ICallBack() {
					@Override
					public void execute(Object obj) {
						SystemParam priceCode = (SystemParam) obj;
						setValue(item.getKey(), priceCode.getName(), priceCode.getCode());	
					}

					@Override
					public void executeNew(Object obj, int temp) {
						
					}
				});
		if (dialog != null) {
			dialog.show();
		} else {
			Toast.makeText(context, item.getLabel()
							+ "配置有问题", Toast.LENGTH_LONG).show();
		}
	}
	
	/** 
	 * 重新封装上面 弹出上牌日期
	 */
	private void showCarYears(){

		// The picker returns int[] {year, month}, which becomes the name 'year年month月' and the
		// code 'year/month'; sub splits the code on '/' into useYear and useMonth. A null result
		// leaves the field unchanged.
		Dialog dialog = DialogHelper.onCreateDialog(SellCaInputActivity.this, 0, new ICallBack() {

			@Override
			public void execute(Object obj) {
				int[] data = (int[]) obj;
				if (data != null) {
					String name = data[0] + "年" + data[1]+"月";
					String code = data[0] + "/" + data[1];
					SystemParam priceCode = new SystemParam(code, name);
					setValue("licenseplateyears", priceCode.getName(), priceCode.getCode());
				}
			}
			@Override
			public void executeNew(Object obj, int temp) {
				
			}

			
		});
		dialog.show();
		DatePicker dp = DateUtil.findDatePicker((ViewGroup)dialog.getWindow().getDecorView());
		if(dp!=null){
			ViewGroup vmonth = (ViewGroup)((ViewGroup)((ViewGroup)dp.getChildAt(0)).getChildAt(0)).getChildAt(1);
			if(vmonth!=null){
				vmonth.measure(0, 0);
				vmonth.getLayoutParams().width = vmonth.getMeasuredWidth();
			}
			ViewGroup vyear = (ViewGroup)((ViewGroup)((ViewGroup)dp.getChildAt(0)).getChildAt(0)).getChildAt(0);
			if(vyear!=null){
				vyear.measure(0, 0);
				vyear.getLayoutParams().width = vyear.getMeasuredWidth();
			}
		}
	}
	
	/** 
	 * 重新封装上面 品牌车型
	 */
	private void showCarSerial(){
		// Uses the same type split as the list listener: bigtypes 2 to 6 or 10 enter the brand in
		// a dialog, and any other code gets it back from CarSerialActivity through
		// onActivityResult. parseInt expects the numeric codes the type picker stores.
		if (listMap.get("bigtypes").getValue().equals("")) {
			Toast.makeText(context, "请先选择车辆类型", Toast.LENGTH_SHORT).show();
		} else {
			int code = Integer.parseInt(listMap.get("bigtypes").getValue());
			Log.e("code", code+"");
			if (code == 10 || code == 2
					|| code == 3 || code == 4 || code == 5
					|| code == 6) {
				AlertDialog dialog = DialogHelper
						.createDialogCarSerialentry(this,
								new ICallBack() {
									@Override
									public void execute(Object obj) {
										SystemParam priceCode = (SystemParam) obj;
										// brandStr takes the picked name, so submit accepts the
										// serial item even when its value is empty.
										brandStr = priceCode.getName();
										setValue(
												"serial",
												priceCode.getName(),
												priceCode.getCode());
									}

									@Override
									public void executeNew(Object obj,
											int temp) {
										
									}
								});
				dialog.show();
				try {
					@SuppressWarnings("unused")
					Activity context = (Activity) SellCaInputActivity.context;
				}catch (Exception e) {
				}
			} else {
				Intent intent = new Intent(context,
						CarSerialActivity.class);
				intent.putExtra("select_level", 3);// 显示几级，1为一级，2为二级，3为三级
				intent.putExtra("select_type", 0);
				intent.putExtra("show_all", false);// 根据bigtypes显示相应车系还是全部车系
				startActivityForResult(intent, 5000);
			}

		}
	}

	/**
	 * 编辑时加载车辆信息并填充界面
	 */
	private void getData() {
		// Fetches the listing by id behind a loading dialog and fills the form. The text views and
		// radio buttons come from the 'car' object, its nested 'memo' JSON and the top-level
		// useYear and useMonth. The gallery is then rebuilt from picUrl and smallPicList.
		if (isEdit && sellcarmodel != null) {// 如果是编辑，也就是车源修改
			final LoadingDialog loadingdialog = new LoadingDialog(this);
			loadingdialog.show();
			CarService.editCar(String.valueOf(sellcarmodel.getId()),
					new CustomerHttpClient.HttpConnectionCallback() {

						@Override
						public String fail(String response) {
							loadingdialog.hide();
							Toast.makeText(context, "获取车辆信息失败" ,
									Toast.LENGTH_SHORT).show();
							return null;
						}

						@Override
						public void execute(String response) {
							loadingdialog.hide();
							// isload is set before parsing, so later focus changes do not fetch
							// again; a response that does not parse calls getData again on the UI
							// thread.
							isload = true;
							JSONObject json = JsonUtil
									.jsonToJsonObject(response);
							if(json==null){
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										getData();
										
									}
								});
								return;
							}
							JSONObject jsonCar = null;
							JSONObject jsonMemo = null;
							try {
								// memo is itself a JSON string stored inside car; if parsing
								// fails, jsonMemo stays null and the memo-backed fields are left
								// untouched.
								jsonCar = json.getJSONObject("car");
								jsonMemo = JsonUtil.jsonToJsonObject(jsonCar
										.getString("memo"));
							} catch (JSONException e) {
								e.printStackTrace();
							}

							if (jsonCar == null) {
								Toast.makeText(context, "数据接口有问题",
										Toast.LENGTH_SHORT).show();
								return;
							}
							try {
								// 车辆描述
								if (jsonMemo != null) {
									if (jsonMemo.has("desc")) {
										car_describe.setText(jsonMemo
												.getString("desc"));
									}
									if (jsonMemo.has("insuranceYear")) {
										// Year and month are joined as 'Y年M月', the same form the
										// date pickers write, so sub can split the text again.
										qiangxian.setText(StringUtil.getNull(jsonMemo.get("insuranceYear"))+"年"+StringUtil.getNull(jsonMemo
												.get("insuranceMonth"))+"月");
									}
									if (jsonMemo.has("inspectionYear")) {
										nianjian.setText(StringUtil.getNull(jsonMemo.get("inspectionYear"))+"年"+StringUtil.getNull(jsonMemo
												.get("inspectionMonth"))+"月");
									}
								if(jsonMemo.has("tradePrice")){
									pifaprice.setText(StringUtil.getNull(StringUtil.getNull(jsonMemo.get("tradePrice"))));
								}

								}
								// 车辆类型
								String bigType = StringUtil.getNull(jsonCar
										.get("bigType"));
								if (!bigType.equals("") && bigType != null) {
									// bigType, color and oilWear are 1-based indexes into the
									// DialogHelper name arrays, so bigType '3' shows
									// bigtypesname[2]. These lines set the displayed text only.
									car_bigtypes.setText(DialogHelper.bigtypesname[Integer.parseInt(bigType) - 1]);
								}
								
								// 上牌时间
								String useYear = StringUtil.getNull(json.get("useYear"));
								String useMonth = StringUtil.getNull(json.get("useMonth"));
								if (!useYear.equals("") && useYear != null) {
									String date = useYear+"年"+useMonth+"月";
									car_licenseplateyears.setText(date);
								}
								// 品牌车系
								brandStr = StringUtil.getNull(jsonCar
										.get("brandStr"));
								if (!brandStr.equals("") && brandStr != null) {
									car_serial.setText(brandStr);
								}
								// 价格
								String money = StringUtil.getNull(jsonCar
										.get("money"));
								if (!money.equals("") && money != null) {
									car_price.setText( money);
								}
								// 里程
								String journey = StringUtil.getNull(jsonCar
										.get("journey"));
								if (!journey.equals("") && journey != null) {
									car_mileage.setText(journey );
								}
								// 汽车颜色
								String color = StringUtil.getNull(jsonCar
										.get("color"));
								if (!color.equals("") && color != null) {
									car_color.setText(DialogHelper.colorname[Integer.parseInt(color) - 1]);
								}
								// 汽车档位
								String carAuto = StringUtil.getNull(jsonCar
										.get("carAuto"));
								if (!carAuto.equals("") && carAuto != null) {
									if (carAuto.equals("1")) {
										car_auto_1.setChecked(true);
									} else if (carAuto.equals("2")) {
										car_auto_2.setChecked(true);
									} else {
										car_auto_3.setChecked(true);
									}
								}
								// 油耗类型
								String oilWear = StringUtil.getNull(jsonCar
										.get("oilWear"));
								if (!oilWear.equals("") && oilWear != null) {
									car_oils.setText(DialogHelper.oilsname[Integer.parseInt(oilWear) - 1]);
								}
								// 原车用途
								String carForuse = StringUtil.getNull(jsonCar
										.get("carForuse"));
								if (!carForuse.equals("") && carForuse != null) {
									if (carForuse.equals("1")) {
										carforuse_no.setChecked(true);
									} else {
										carforuse_yes.setChecked(true);
									}
								}
								// 排放标准
								if (jsonMemo != null) {
									String standard = StringUtil.getNull(jsonMemo
											.get("standard"));
									// A missing standard defaults to '1'. Unlike the other arrays,
									// standardsname is indexed by the value itself, so '1' shows
									// standardsname[1].
									if(standard.equals("")){
										standard = "1";
									}
									if (!standard.equals("")
											&& standard != null) {
										car_standards.setText(DialogHelper.standardsname[Integer.parseInt(standard)]);
									}
								}
								// 过户
								String transfer = StringUtil.getNull(jsonCar
										.get("transfer"));
								if (!transfer.equals("") && transfer != null) {
									if (transfer.equals("1")) {
										car_transfer_yes.setChecked(true);
									} else {
										car_transfer_no.setChecked(true);
									}
								}
								// 按揭
								String mortgage = StringUtil.getNull(jsonCar
										.get("mortgage"));
								// An empty mortgage value defaults to '1', which checks the yes
								// button.
								if(mortgage != null){
									if(mortgage.equals("")){
										mortgage = "1";
									}
								}
								if (mortgage.equals("1")) {
									car_mortgage_yes.setChecked(true);
								} else {
									car_mortgage_no.setChecked(true);
								}
								
								// picUrl comes from car and smallPicList from the top-level
								// response; both are JSON arrays paired by index. Each pair
								// becomes one gallery item, and the full URL is also appended to
								// urlmap.
								if (jsonCar.has("picUrl")) {
									String arr = jsonCar.getString("picUrl");
									String smallPicList = json.getString("smallPicList");
									JsonArray smalljsonarray = JsonUtil
											.jsonToGoogleJsonArray(smallPicList);
									JsonArray picsjsonarray = JsonUtil
											.jsonToGoogleJsonArray(arr);
									if (smalljsonarray != null
											&& smalljsonarray.size() > 0) {
										for (int i = 0; i < smalljsonarray
												.size(); i++) {
											String smallurl = smalljsonarray
													.get(i).getAsString();
											String picUrl = picsjsonarray
													.get(i).getAsString();
											urlmap.add(picUrl);
											FaBuGallerySellCarImageAdapter.SellCarImage item = new FaBuGallerySellCarImageAdapter.SellCarImage(
													picUrl, smallurl);
											imageAdapter.add(item);
										}
									}
									imageAdapter.notifyDataSetChanged();
								}
								// Of the loaded fields, only bigtypes and price are written into
								// listMap here. Price gets the name money+'万元' and keeps the raw
								// money as its value, so '5' is sent back as '5'.
								if (!bigType.equals("") && bigType != null) {
									setValue("bigtypes", bigType);
								}
								if (!money.equals("") && money != null) {
									setValue("price", money + "万元", money);
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

					});
		}

	}

	/**
	 * The camera writes the shot through EXTRA_OUTPUT to a timestamp-named file in PHOTO_DIR. Once
	 * '-' and ':' are removed, the name has the form 'yyyyMMdd HHmmss.jpg', so two shots taken in
	 * the same second share a name.
	 */
	protected void doTakePhoto()// 用户点击了从照相机获取
	{
		try {
			PHOTO_DIR.mkdirs();// 创建照片的存储目录
			Intent imageCaptureIntent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			picName = getPhotoFileName();// 给新照的照片文件命名
			picName = picName.replace("-", "");
			picName = picName.replace(":", "");
			File out = new File(PHOTO_DIR, picName);
			Uri uri = Uri.fromFile(out);
			imageCaptureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
			imageCaptureIntent.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(imageCaptureIntent, CAMERA_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "doTakePhoto：e=" + e, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Opens FaBuMultiPhotoSelectActivity, which returns the chosen local paths under 'fileurls'.
	 */
	protected void doPickPhotoFromGallery()// 用户点击了从相册中去获取
	{
		try {
			Intent intent = new Intent(SellCaInputActivity.this,
					FaBuMultiPhotoSelectActivity.class);
			String name = "Seed";
			intent.putExtra("Name", name);
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "无法打开相册", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The format contains '-', ':' and a space; doTakePhoto strips the first two before it uses
	 * the result as a file name.
	 */
	public String getPhotoFileName() {// 给拍照的文件用系统时间命名
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * Looks up the display name for a raw code through SystemManager, after passing the code
	 * through StringUtil.getNull; when no entry is found, the code is used as both the name and
	 * the value.
	 */
	private void setValue(String key, String code) {
		code = StringUtil.getNull(code);
		SystemParam systemparam = SystemManager.getInstance().getSystemCode(
				key, code);
		if (systemparam != null) {
			setValue(key, systemparam.getName(), systemparam.getCode());
		} else {
			setValue(key, code, code);
		}
	}

	/**
	 * Updates the item for key and mirrors it on screen: text rows show the name, and radio rows
	 * check the button for the value ('1' gives the first button, other values the second, and
	 * carauto maps '2' and anything else to its second and third). Keys not in listMap, such as
	 * 'areacode', are ignored.
	 */
	private void setValue(String key, String name, String value) {
		if (listMap.containsKey(key)) {
			CodeItem codeitem = listMap.get(key);
			codeitem.setName(name);
			codeitem.setValue(value);
			if(key.equals("bigtypes")){
				car_bigtypes.setText(name);
			}else if (key.equals("serial")) {
				car_serial.setText(name);
			}else if (key.equals("licenseplateyears")) {
				car_licenseplateyears.setText(name);
			}else if (key.equals("color")) {
				car_color.setText(name);
			}else if (key.equals("oils")) {
				car_oils.setText(name);
			}else if (key.equals("standards")) {
				car_standards.setText(name);
			}else if (key.equals("carforuse")) {
				if(value.equals("1")){
					carforuse_no.setChecked(true);
				}else{
					carforuse_yes.setChecked(true);
				}
			}else if (key.equals("carauto")) {
				if(value.equals("1")){
					car_auto_1.setChecked(true);
				}else if(value.equals("2")){
					car_auto_2.setChecked(true);
				}else{
					car_auto_3.setChecked(true);
				}
			}else if (key.equals("transfer")) {
				if(value.equals("1")){
					car_transfer_yes.setChecked(true);
				}else{
					car_transfer_no.setChecked(true);
				}
			}else if (key.equals("mortgage")) {
				if(value.equals("1")){
					car_mortgage_yes.setChecked(true);
				}else{
					car_mortgage_no.setChecked(true);
				}
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(this);

		// 移动统计代码
		StatService.onPause(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 10088 is handled whatever the request code was: it carries the brand under 'pingpai' and
		// sets only brandStr and the text, not the serial item value.
		if(resultCode == 10088){
			String serial = data.getStringExtra("pingpai");
			car_serial.setText(serial);
			brandStr = serial;
		}

		// 来自车系选择页面的结果
		if (resultCode == 10001) {

			String serial = data.getStringExtra("serial");
			// With the serial IDs at 0, brandStr keeps the part after the last '/', so 'A/B/C'
			// gives 'C', while the full string is stored in the serial item.
			if ((parSerialID == 0 | sonSerialID == 0) || carTypeID == 0) {
				if (serial.lastIndexOf("/")>-1) {
					brandStr = serial.substring(
							serial.lastIndexOf("/") + 1,
							serial.length());
				}else{
					brandStr = serial;
				}
			} 
			setValue("serial", serial, serial);
		} else if (requestCode == CAMERA_WITH_DATA && resultCode == RESULT_OK) {// 当选择拍照时返回
			try {
				// The path is rebuilt from the picName field, so the name set by doTakePhoto must
				// still be in place when the camera returns.
				String userSelectPath = PHOTO_DIR.getPath() + "/" + picName;
				String picName = this.picName;
				ImageUtil.getBitmap(userSelectPath);
				// containsUrl keeps one gallery entry per path; the upload then starts right away.
				if (!imageAdapter.containsUrl(userSelectPath)) {
					imageAdapter.add(userSelectPath);
				}
				shangchuangtupian();
			} catch (Exception e) {
				System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
			}
		} else if (requestCode == PHOTO_PICKED_WITH_DATA) {// 当从相册中选择时返回
			try {
				// 返回的一个intent
				ArrayList<String> selectedItems = data.getExtras()
						.getStringArrayList("fileurls");
				if (selectedItems != null) {
					for (int i = 0; i < selectedItems.size(); i++) {
						String fu = selectedItems.get(i);
						if (fu != null) {
							String selectedImagePath = fu;
							if (!imageAdapter.containsUrl(selectedImagePath)) {
								imageAdapter.add(selectedImagePath);
							}
						}
					}
					Toast.makeText(this,
							"已选择 " + (gallery.getCount() - 1) + " 张图片", Toast.LENGTH_SHORT).show();
				}
				
				shangchuangtupian();
			} catch (Exception e) {
				System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
			}
		}
	}
	
	/**
	 * 手动添加或者压缩图片后在车源发布页面进行上传获取图片上传服务器地址
	 */
	void shangchuangtupian(){
		// Uploads local images as soon as they are added. While the upload runs, tupianshangchuan
		// blocks the submit button and gallerylayout shows the animation. The callback rebuilds
		// picUrls in subparams and then clears both.
		final ArrayList<String> urlist = new ArrayList<String>();
		String picUrls = "";
		if(imageAdapter.getCount()>1){
			subparams = new HashMap<String, String>();
			tupianshangchuan = true;
			gallerylayout.setVisibility(View.VISIBLE);
			ImageFileService.flag = true;
			// urlmap is rebuilt from scratch: first the server paths in the gallery that contain
			// '/car/', each listed once, and then the relativePaths the upload returns.
			urlmap.clear();
			for (int i = 0; i < imageAdapter.getCount(); i++) {
				String p = ((FaBuGallerySellCarImageAdapter.SellCarImage) imageAdapter.getItem(i)).picUrl;
				Log.i("imageAdapter.getCount()", picUrls.indexOf(p)+"===");
				if (!StringUtil.getNull(p).equals("")
						&& picUrls.indexOf(p) == -1 && p.indexOf("/car/")>-1) {
					Log.i("imageAdapter.getCount()",""+p);
					urlmap.add(p);
					picUrls = picUrls + p + ",";

				}

			}
			fileUpLoad(new ICallBack() {
				
				@Override
				public void execute(Object obj) {
					ArrayList<JSONObject> result = (ArrayList<JSONObject>)obj;
					Log.e("zhixing", "ICallBack" + result);
					String picUrls = "";
					// Uploaded paths come first, followed by gallery entries containing '/car/'
					// that are not yet listed. An indexOf search on the joined string is the
					// duplicate check, and the trailing comma is cut, so 'a,b,' becomes 'a,b'.
					if(result != null && result.size() > 0){
						for(JSONObject json : result){
							if(json != null){
								try {
									if(json.has("relativePath")){
										picUrls = picUrls + json.getString("relativePath") + ",";
										urlist.add(json.getString("relativePath"));
										urlmap.add(json.getString("relativePath"));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						subparams.put("picUrls", picUrls);
					}
					for (int i = 0; i < imageAdapter.getCount(); i++) {
						String p = ((FaBuGallerySellCarImageAdapter.SellCarImage) imageAdapter.getItem(i)).picUrl;
						if (!StringUtil.getNull(p).equals("")
								&& picUrls.indexOf(p) == -1 && p.indexOf("/car/")>-1) {
							picUrls = picUrls + p + ",";

						}
					}
					if(picUrls.length()>1){
						picUrls =  picUrls.substring(0, picUrls.length() - 1);
					}
					subparams.put("picUrls", picUrls);
					// ImageFileService.flag is a static that is raised for the upload and lowered
					// here once the results are in.
					ImageFileService.flag = false;
					tupianshangchuan = false;
					gallerylayout.setVisibility(View.GONE);
				}
				
				@Override
				public void executeNew(Object obj, int temp) {
					
				}
			});	
		}
	}

	/**
	 * Resolves a content Uri to a file path by querying the media store DATA column and reading
	 * the first row.
	 */
	public String getPath(Uri uri) {
		String[] projection = { android.provider.MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Uploads the gallery entries from index 1 onward and toasts the number of results.
	 */
	private void save() {
		if (imageAdapter.getCount() > 1) {
			ArrayList<String> picturs = new ArrayList<String>();
			for (int i = 1; i < imageAdapter.getCount(); i++) {
				String p = ((FaBuGallerySellCarImageAdapter.SellCarImage) imageAdapter.getItem(i)).picUrl;
				if (!StringUtil.getNull(p).equals("")) {
					picturs.add(p);
				}
			}
			ImageFileAsyncTask task = new ImageFileAsyncTask(context) {
				@Override
				protected void onPostExecute(ArrayList<JSONObject> result) {
					super.onPostExecute(result);
					Toast.makeText(SellCaInputActivity.context, String.valueOf(result.size()), Toast.LENGTH_LONG)
							.show();
				}
			};
			task.execute(picturs);
		}
	}

	/**
	 * Uploads only entries without 'http', that is local files, and hands the task's result list
	 * to callBack in onPostExecute. When the gallery holds only the placeholder, nothing runs and
	 * callBack is never called.
	 */
	private void fileUpLoad(final ICallBack callBack){
		if (imageAdapter.getCount() > 1) {
			ArrayList<String> picturs = new ArrayList<String>();
			for (int i = 0; i < imageAdapter.getCount(); i++) {
				String p = ((FaBuGallerySellCarImageAdapter.SellCarImage) imageAdapter.getItem(i)).picUrl;
				if (!StringUtil.getNull(p).equals("") && !p.contains("http")) {
					picturs.add(p);
				}
			}
			ImageFileAsyncTask task = new ImageFileAsyncTask(context, false) {
				@Override
				protected void onPostExecute(ArrayList<JSONObject> result) {
					super.onPostExecute(result);
					callBack.execute(result);
				}
			};
			task.execute(picturs);
		}
	}
	
	/**
	 * 保存车辆信息
	 */
	private void submit() {
		// Stops at the first item whose isAllowBlank() is false and whose value is empty, naming
		// it in a toast; the serial item is let through when brandStr is set.
		for (Iterator<CodeItem> iter = source.iterator(); iter.hasNext();) {
			CodeItem item = iter.next();
			if (item != null && !item.isAllowBlank() && item.getValue().equals("")) {
				if(!item.getKey().equals("serial")){
					Toast.makeText(context, item.getLabel() + "不能为空",
							Toast.LENGTH_SHORT).show();
					return;
				}else{
					if(brandStr.equals("")){
						Toast.makeText(context, item.getLabel() + "不能为空",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
				
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		final LoadingDialog loadingdialog = new LoadingDialog(context);
		// With photos present, subparams carries picUrls: built from the gallery's '/car/' paths
		// when no upload has run yet, or from urlmap after one. Without photos a fresh map is
		// sent, with no picUrls key.
		if (imageAdapter.getCount() > 1) {
			Log.e("tupian", "1111");
			if(subparams == null){
				subparams = new HashMap<String, String>();
				String picUrls = "";
				for (int i = 0; i < imageAdapter.getCount(); i++) {
					String p = ((FaBuGallerySellCarImageAdapter.SellCarImage) imageAdapter.getItem(i)).picUrl;
					if (!StringUtil.getNull(p).equals("")
							&& picUrls.indexOf(p) == -1 && p.indexOf("/car/")>-1) {
						picUrls = picUrls + p + ",";

					}
					Log.e("kkk", "2222"+picUrls);
				}
				// Cuts the trailing comma, so 'a,b,' becomes 'a,b'; an empty string stays empty.
				if(picUrls.length()>1){
					picUrls =  picUrls.substring(0, picUrls.length() - 1);
				}
				 Log.e("kkk", "3333"+picUrls);
				subparams.put("picUrls", picUrls);
			}else{
				String picUrls ="";
				for (int i = 0; i < urlmap.size(); i++) {
					String	p = urlmap.get(i);
					if(p.indexOf("/car/")>-1){
						picUrls = picUrls + p + ",";
					}
				}
				if(picUrls.length()>1){
					picUrls =  picUrls.substring(0, picUrls.length() - 1);
				}
				subparams.put("picUrls", picUrls);
			}
			
			if(subloadingdialog == null){
				subloadingdialog = new LoadingDialog(context);
			}
			sub(subparams, subloadingdialog);
		}else{
			Log.e("tupian", "222");
			sub(params,loadingdialog);
		}
	
	}
	/**
	 * Copies each listMap value into the request under the server's field names, then builds memo
	 * as a JSON object by string concatenation.
	 */
	private void sub(Map<String, String> params,final LoadingDialog loadingdialog){
		
		
		params.put("bigType", listMap.get("bigtypes").getValue());
		String dateStr = listMap.get("licenseplateyears").getValue();
		// The blank check in submit makes sure this value is not empty, and the pickers store it
		// as 'Y/M', which splits into useYear Y and useMonth M.
		String useYear = dateStr.split("/")[0];
		String useMonth = dateStr.split("/")[1];
		params.put("useYear", useYear);
		params.put("useMonth", useMonth);
		params.put("brandStr", String.valueOf(brandStr));
		if (brandStr != null) {
			if (!brandStr.equals("")) {
			}
		}
		params.put("parSerial", String.valueOf(parSerialID));
		params.put("sonSerial", String.valueOf(sonSerialID));
		params.put("carType", String.valueOf(carTypeID));
		params.put("color", listMap.get("color").getValue());
		params.put("money", listMap.get("price").getValue());
		params.put("journey", listMap.get("mileage").getValue());
		params.put("carAuto", listMap.get("carauto").getValue());
		params.put("oilWear", listMap.get("oils").getValue());
		params.put("transfer", listMap.get("transfer").getValue());
		params.put("mortgage", listMap.get("mortgage").getValue());
		params.put("carForuse", listMap.get("carforuse").getValue());
		// memo opens with desc, with double quotes removed so that the concatenated JSON stays
		// well formed, and then adds standard. A comma is needed only when something came before:
		// '{' alone has length 1, so a length above 5 means desc was written.
		String memo = "{";
		if (!TextUtils.isEmpty(car_describe.getText())) {
			String car_describestr = car_describe.getText().toString().trim().replaceAll("\"","");
			memo = memo + "\"desc\":\"" + car_describestr + "\"";
		}

		final String standards = listMap.get("standards").getValue();
		if (standards != null) {
			if (!standards.equals("")) {
				if (memo.length() > 5) {
					memo = memo + ",\"standard\":\"" + standards
							+ "\"";
				} else {
					memo = memo + "\"standard\":\"" + standards
							+ "\"";
				}
				//如果是中介，发布车源时候，把saleUser和salePhone参数传给服务器
				if ("huaxiausermarket".equals(SystemSession.getInstance().getUser().getProblem())) {
					params.put("saleUser", saleusename.getText().toString().trim());
					params.put("salePhone", saleusephone.getText().toString().trim());
				}
				// The texts have the form 'YYYY年M月'. The year is characters 0 to 3 and the month
				// runs from character 5 to just before the last one, so a 7-character text yields
				// 'M' and an 8-character one yields 'MM'. A length of 5 or less skips the field.
				if (qiangxian.getText().length() > 5) {
					memo = memo
							+ ",\"insuranceYear\":\""
							+ qiangxian.getText().toString().substring(0, 4).trim() + "\""; 
					memo = memo
							+ ",\"insuranceMonth\":\""
							+ qiangxian.getText().toString()
									.substring(5, qiangxian.getText().toString().length() - 1)
									.trim() + "\""; 
				}
				if (nianjian.getText().length() > 5) {
					memo = memo
							+ ",\"inspectionYear\":\""
							+ nianjian.getText().toString().substring(0, 4).trim() + "\"";
					memo = memo
							+ ",\"inspectionMonth\":\""
							+ nianjian.getText().toString()
									.substring(5, nianjian.getText().toString().length() - 1)
									.trim() + "\"";
				}
				if (pifaprice.getText().length() > 0) {
					
					memo = memo
							+ ",\"tradePrice\":\""
							+ pifaprice.getText().toString().trim() + "\"";
				}
			}
		}
		memo = memo + "}";
		params.put("memo", memo);
		// Edits send the listing id, while new posts leave it out.
		if (isEdit) {
			params.put("id", String.valueOf(sellcarmodel.getId()));
		}
		save(params, loadingdialog);
	}
	/**
	 * Posts the form. On success it sets hasalter, stores the new id and switches to edit mode,
	 * then opens SellCarActivity and finishes; on failure it toasts the server response. The
	 * loading dialog is hidden only on the execute path.
	 */
	private void save(Map<String, String> params,
			final LoadingDialog loadingdialog) {
		CarService.saveCar(params,
				new CustomerHttpClient.HttpConnectionCallback() {

					@Override
					public String fail(String response) {
						Toast.makeText(context, response + "不能为空",
								Toast.LENGTH_SHORT).show();
						return null;
					}

					@Override
					public void execute(String response) {
						// getResultData pulls out the 'carVo' payload; isMessage false means a
						// server-side error, whose message is shown.
						ResultObject result = StringUtil.getResultData(response, "carVo");
						loadingdialog.hide();
						if (!result.isMessage()) {
							Toast.makeText(context,
									"服务器连接失败" + result.getErrMsg(),
									Toast.LENGTH_LONG).show();
						} else {
							hasalter = true;
							JSONObject car = JsonUtil
									.jsonToJsonObject(result.getData());
							if (!isEdit) {
								if (sellcarmodel == null) {
									sellcarmodel = new SellCarModel();
									try {
										sellcarmodel.setId(car.getInt("id"));
									} catch (JSONException e) {
										e.printStackTrace();
									}
								} 
								isEdit = true;
							}
							
							Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT)
									.show();
							Intent intent = new Intent();
							intent.setClass(SellCaInputActivity.this,
									SellCarActivity.class);
							startActivity(intent);
							finish();
						}
					}

				});
	}
	
	private View.OnClickListener onclicklistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Back asks before leaving, and submit first checks the network and the user's free
			// post count.
			switch (v.getId()) {
			case R.id.btnback:
				quxiaodialog.show();
				break;
			case R.id.submit:
				// Posting waits for any running image upload to finish.
				if(tupianshangchuan){
					Toast.makeText(SellCaInputActivity.this, "图片上传中请稍后", Toast.LENGTH_LONG).show();
					return;
				}
				if (isNetworkAvailable()) {
					final LoadingDialog loadingdialog = new LoadingDialog(
							SellCaInputActivity.this);
					loadingdialog.show();
					Map<String, String> params = new HashMap<String, String>();
					// The free-count request sends the session token and login name.
					params.put("token", SystemSession.getInstance().getUser()
							.getToken());
					params.put("loginName", SystemSession.getInstance()
							.getUser().getLogin_name());
					CustomerHttpClient.execute(SellCaInputActivity.this,
							"http://203.0.113.10//mobile/getfreecount.json", params,
							CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

								@Override
								public void execute(String response) {
									JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
									if (jsonobject != null
											&& jsonobject.has("freeCount")) {
										final String freeCount = jsonobject
												.get("freeCount").toString()
												.trim();
										// With no free posts left, the loading dialog is hidden,
										// and a paid post is offered only when the balance is
										// above 2, the cost named in alertDialog; otherwise the
										// user is told to top up. Any other freeCount submits at
										// once through message 2.
										if (freeCount.equals("0")) {
											runOnUiThread(new Runnable() {
												
												@Override
												public void run() {
													loadingdialog.hide();
												}
											});
										if (jsonobject.has("money")) { 
											String money = jsonobject.get("money")
													.toString().trim();
											Log.e("money", ""+money);
											
											if (Double.parseDouble(money) > 2) {
												fache = false;
												Message msg = new Message();
												msg.what =1;
												handle.sendMessage(msg);
											} else {
												runOnUiThread(new Runnable() {
													
													@Override
													public void run() {
														Toast.makeText(SellCaInputActivity.this,
																"华币不足，请充值华币", Toast.LENGTH_SHORT).show();
													}
												});
												
											}
										}} else {
											Message msg = new Message();
													msg.what =2;
													handle.sendMessage(msg);
											
										}
									}

								}

								@Override
								public void executeSuccess() {
								}

								@Override
								public void executeFailure(String response) {
								}
							},true);
				} else {
					setNetwork();
				}
				break;
			}
		}
	};
	
}
