/*
 * A popup lets the user edit a list of daily update times and an on/off switch, then submits them
 * to a server. The constructor copies each model's trimmed update time into timelist and takes the
 * switch from the first model only. It then inflates the layout and wires the listeners, and
 * getdata loads the times into a two-column grid and paints the switch state. Tapping a grid cell
 * opens a 24-hour picker that replaces that cell's time unless the time is already listed. Confirm
 * joins the times with commas and sends them with updateSwitch ("0" on, "1" off). A "success"
 * reply dismisses the popup; any other message opens a recharge dialog that can start
 * NewCashPayActivity.
 */
package com.bradadex.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.UpdateModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class UpdateManagerPopWindow extends PopupWindow implements
		View.OnClickListener {
	private Context mContext;
	private View view;
	private RecyclerView rv_tools;
	/**
	 * The constructor replaces this default list with its argument.
	 */
	ArrayList<UpdateModel> UpdateModellist = new ArrayList<UpdateModel>();
	private RelativeLayout deletelayout;
	private LinearLayout waichenglayout;
	private TextView state;
	private RelativeLayout kaiqilayout; // 开启
	private TextView kaiqitext;
	private RelativeLayout guanbilayout; // 关闭
	private TextView guanbitext;
	private RelativeLayout quedinglayout;
	private RelativeLayout canclelayout;
	
	private TextView miaosu;
	private TextView miaosu1;
	
	CommonAdapterRecyclerView adapter;
	/** 日历类 */
	private Calendar c;
	/**
	 * Holds the time strings built in the constructor; getdata hands them to the adapter, which
	 * then owns the editable copy.
	 */
	private ArrayList<String> timelist = new ArrayList<String>();
	
	/**
	 * getdata turns an empty value into "1" and any value other than "1" into "0"; tijiao sends it
	 * as updateswitch.
	 */
	private String updateSwitch = "0"; // 是否开启开关 默认0:打开;1:关闭
	

	private String title1 = "";
	
	/**
	 * All setup sits in one try, so an exception at any step is swallowed and the later steps,
	 * including getdata, do not run.
	 */
	public UpdateManagerPopWindow(Context mContext,ArrayList<UpdateModel> UpdateModellist,String title1) {
		try {
			this.mContext = mContext;
			this.UpdateModellist = UpdateModellist;
			this.title1 = title1;
			
			view = LayoutInflater.from(mContext).inflate(R.layout.gengxinlayout,
					null);
			//遍历 设置时间 和 更新状态
			for(int i=0;i<UpdateModellist.size();i++) {
				// The empty-string concatenation turns a null time into the text "null" instead of
				// throwing.
				timelist.add(("" + UpdateModellist.get(i).getUpdatetime()).trim());
				if(i == 0){
					 updateSwitch = UpdateModellist.get(i).getUpdateSwitch();
				}
			}
			 
			miaosu1 = (TextView)view.findViewById(R.id.miaosu1);
			miaosu1.setText(this.title1);
			miaosu = (TextView)view.findViewById(R.id.miaosu);
			
			deletelayout = (RelativeLayout)view.findViewById(R.id.deletelayout);
			deletelayout.setOnClickListener(this);
			waichenglayout=(LinearLayout)view.findViewById(R.id.waichenglayout);
			waichenglayout.setOnClickListener(this);
			
			rv_tools = (RecyclerView)view.findViewById(R.id.rv_tools);
			// Two columns with vertical scrolling disabled, so the grid never scrolls inside the
			// popup.
			rv_tools.setLayoutManager(new GridLayoutManager(mContext,2){
				@Override
				public boolean canScrollVertically() {
					return false;
				}
				
			});
			// Starts with an empty list; getdata fills it after every view exists.
			adapter = new CommonAdapterRecyclerView<String>(BaseActivity.activity,
					R.layout.choosetimeitem, new ArrayList<String>()) {
				@Override
				protected void convert(ViewHolderRecyclerView holder,
									   final String toolModel, final int position) {
					holder.setText(R.id.choosetime1, toolModel);
					holder.getView(R.id.choosetimelayout1).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The position is captured at bind time and tells the picker which
							// slot to overwrite.
							timePickerDialog(position);
						}
					});
				}
			};
			rv_tools.setAdapter(adapter);
			
			state = (TextView)view.findViewById(R.id.state);
			kaiqilayout = (RelativeLayout)view.findViewById(R.id.kaiqilayout);
			kaiqilayout.setOnClickListener(this);
			kaiqitext = (TextView)view.findViewById(R.id.kaiqitext);
			guanbilayout  = (RelativeLayout)view.findViewById(R.id.guanbilayout);
			guanbilayout.setOnClickListener(this);
			guanbitext = (TextView)view.findViewById(R.id.guanbitext);
			
			quedinglayout = (RelativeLayout)view.findViewById(R.id.quedinglayout);
			quedinglayout.setOnClickListener(this);
			canclelayout = (RelativeLayout)view.findViewById(R.id.canclelayout);
			canclelayout.setOnClickListener(this);
						
			setOutsideTouchable(true);
			// 设置弹出窗体的View
			this.setContentView(view);
			// 设置弹出窗体的高
			this.setHeight(-2);
			// 设置弹出窗体的宽
			this.setWidth(-1);

			this.setAnimationStyle(R.style.take_photo_anim);
			
			// 点击弹窗内容区域上方时关闭
			view.setOnTouchListener(new View.OnTouchListener() {
				// A touch released above pop_layout's top edge dismisses the popup. The
				// listener always returns true, so it consumes every touch on the root view.
				public boolean onTouch(View v, MotionEvent event) {
					// Read on each event, so it reflects the laid-out position of pop_layout
					// inside the root view.
					int height = view.findViewById(R.id.pop_layout)
							.getTop();
					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y < height) {
							dismiss();
						}
					}
					return true;
				}
			});
			
			// Must come last because it writes to the adapter, state and both switch buttons,
			// which are assigned above.
			getdata();
		} catch (Exception e) {

		}
	}
	
	
	
	private void timePickerDialog(int position){
		try {
			final int i = position;
			// The picker opens at the current hour and minute.
			c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis());
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);
			MyTimePickerDialog dialog = new MyTimePickerDialog(mContext,
					android.app.AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
				@Override
				public void onTimeSet(TimePicker timePicker, int i1, int i2) {
					String temp = "";
					// Zero-pads each part to two digits: hour 7 and minute 5 give "07:05", 14 and
					// 5 give "14:05", 7 and 30 give "07:30".
					if((""+(i2)).length() == 1 && (""+(i1)).length() == 1){
						temp = "0"+i1+ ":0" + i2;
					}else if((""+(i2)).length() == 1 && (""+(i1)).length() != 1){
						temp = i1+ ":0" + i2;
					}else if((""+(i2)).length() != 1 && (""+(i1)).length() == 1){
						temp = "0"+i1+ ":" + i2;
					}else{
						temp = i1 + ":" + i2;
					}
					
					// Checks every slot, including the one being edited, so picking the time that
					// slot already holds also shows the duplicate toast.
					boolean ischoose = false;
					for(int i = 0 ; i < adapter.getDatas().size() ; i++) {
						if(temp.equals(adapter.getDatas().get(i))){
							ischoose = true;
						}
					}
					if(ischoose){
						Toast.makeText(mContext,"抱歉,该时间点您已经选择了",Toast.LENGTH_SHORT).show();
					}else{
						// Removing then adding at the same index replaces slot i (the captured
						// position) in place.
						adapter.remove(i);
						adapter.addData(temp,i);
						adapter.notifyDataSetChanged();
					}
					
				}
			}, hour, minute,true);

			dialog.show();
		} catch (Exception e) {

		}
	}
	
	/**
	 * 自定义TimePickerDialog
	 */
	public class MyTimePickerDialog extends TimePickerDialog{

		public MyTimePickerDialog(Context context, int theme, TimePickerDialog.OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
			super(context, theme, callBack, hourOfDay, minute, is24HourView);
		}

		/**
		 * The empty body replaces TimePickerDialog's own onStop handling.
		 */
		@Override
		protected void onStop() {
		}
		
	}

	@Override
	public void onClick(View v) {
		// Confirm submits; delete and cancel dismiss; the two switch buttons set updateSwitch and
		// swap which button is highlighted.
		switch (v.getId()) {
		case R.id.quedinglayout:
			tijiao();
			break;
		case R.id.deletelayout:
		case R.id.canclelayout:
			dismiss();
			break;
		case R.id.kaiqilayout:
				// Uses the same styling as the "on" branch of getdata, so both paths show
				// identical states.
				updateSwitch = "0";
				state.setText("当前状态: 开启");
				kaiqilayout.setBackgroundResource(R.drawable.zidonggengxinkaiqi);
				guanbilayout.setBackgroundResource(R.drawable.zidonggengxinquxiao);
				kaiqitext.setTextColor(Color.parseColor("#ffffff"));
				guanbitext.setTextColor(Color.parseColor("#666666"));
			break;
		case R.id.guanbilayout:
				updateSwitch = "1";
				state.setText("当前状态: 关闭");
				guanbilayout.setBackgroundResource(R.drawable.zidonggengxinkaiqi);
				kaiqilayout.setBackgroundResource(R.drawable.zidonggengxinquxiao);
				guanbitext.setTextColor(Color.parseColor("#ffffff"));
				kaiqitext.setTextColor(Color.parseColor("#666666"));
			break;
		default:
			break;
		}
	}
	
	private void getdata() {
		try {
			adapter.addlist(timelist);
			adapter.notifyDataSetChanged();
			
			// An empty value or "1" means off; anything else is treated as on.
			if(TextUtils.isEmpty(updateSwitch) || updateSwitch.equals("1")) {
				updateSwitch =  "1";
				state.setText("当前状态: 关闭");
				guanbilayout.setBackgroundResource(R.drawable.zidonggengxinkaiqi);
				kaiqilayout.setBackgroundResource(R.drawable.zidonggengxinquxiao);
				guanbitext.setTextColor(Color.parseColor("#ffffff"));
				kaiqitext.setTextColor(Color.parseColor("#666666"));
			}else {
				updateSwitch =  "0";
				state.setText("当前状态: 开启");
				kaiqilayout.setBackgroundResource(R.drawable.zidonggengxinkaiqi);
				guanbilayout.setBackgroundResource(R.drawable.zidonggengxinquxiao);
				kaiqitext.setTextColor(Color.parseColor("#ffffff"));
				guanbitext.setTextColor(Color.parseColor("#666666"));
			}
		} catch (Exception e) {
			
		}
	}
	
	private void tijiao() {
		try {
			String updatetime = "";
			// Two slots "08:00" and "12:30" build "08:00,12:30,".
			for(int i = 0 ; i < adapter.getDatas().size() ; i++) {
				updatetime += (adapter.getDatas().get(i) + ",");
			}		
			// The string is empty only when the adapter holds no times.
			if(TextUtils.isEmpty(updatetime)) {
				Toast.makeText(mContext,"请先选择更新时间",Toast.LENGTH_SHORT).show();
			}else {
				Map<String, String> params = new HashMap<String, String>();
				// Drops the trailing comma, e.g. "08:00,12:30," becomes "08:00,12:30".
				params.put("updatetime", updatetime.substring(0,updatetime.length()-1));
				params.put("updateswitch", updateSwitch);
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("apptoken", BradaDexApplication.apptoken);
				// Extra parameters are merged into the same map before the GET request is sent.
				CustomerHttpClient.addExtraParams(params);
				CustomerHttpClient.execute(mContext, "https://www.carsite.example/mobile/modifyupdateNew.json", params,
						CustomerHttpClient.HttpMethod.GET,
						new CustomerHttpClient.HttpResultCallback() {

							@Override
							public void executeSuccess() {

							}

							@Override
							public void executeFailure(String message) {

							}

							@Override
							public void execute(final String response) {
								// A null result means the reply could not be parsed, and then
								// nothing is shown.
								final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
								if (jsonobject != null) {
									if (jsonobject.has("message")) {
										// JsonElement.toString returns the JSON form, quotes
										// included, so a string value "success" compares as
										// "\"success\"".
										if (jsonobject.get("message")
												.toString().equals("\"success\"")) {
											// Toast and dismiss are posted through
											// BaseActivity.activity's UI thread.
											BaseActivity.activity.runOnUiThread(new Runnable() {
												@Override
												public void run() {
													Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
													dismiss();
												}

											});
										} else {
											
											BaseActivity.activity.runOnUiThread(new Runnable() {
												@Override
												public void run() {
													// The quotes from toString are stripped; if the
													// field is absent, the value becomes the text
													// "null".
													final String recharge = (jsonobject.get("recharge")
															+ "").replaceAll(
																	"\"", "");
													AlertDialog dialog = new AlertDialog.Builder(mContext,android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
															.setTitle("提示")
															.setMessage("您的华币余额不足，需要充"+recharge+"华币")
															.setNegativeButton("取消", new DialogInterface.OnClickListener() {
																public void onClick(DialogInterface dialog, int which) {
																	dialog.dismiss();
																}
															})
															.setPositiveButton("确定", new DialogInterface.OnClickListener() {
																public void onClick(DialogInterface dialog, int which) {
																	// The orderId is read the same way as recharge, with
																	// quotes stripped, when the user confirms.
																	String orderid = jsonobject.get("orderId")
																			+ "";
																	orderid = orderid
																			.replaceAll(
																					"\"", "");

																					// Opens payment with the recharge amount as cost and
																					// the order id as typeId, tagged childType
																					// "modifyupdate" and type "10".
																					Intent intent = new Intent(
																							mContext,
																							NewCashPayActivity.class);
																					intent.putExtra("cost", recharge);
																					intent.putExtra("typeId", orderid);
																					intent.putExtra("childType","modifyupdate");
																					intent.putExtra("type","10");
																					intent.putExtra("huabi", "0");
																					intent.putExtra("losttargetname", "");
																					intent.putExtra("targetname", "");
																					mContext.startActivity(intent);

																				}

																			}
																	).create();
																	dialog.show();
														
												}
											});
										}
									}
								}
							}
						}, false);
			}
		} catch (Exception e) {
			
		}		
	}
	
}
