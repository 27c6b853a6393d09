/*
 * Shows a bottom popup where the user edits a set of daily times, an on/off value and a car count,
 * then submits them to one of two server endpoints. The constructor inflates the layout and copies
 * the times from the given UpdateModel list. It takes the switch and car count from the first
 * model, wires the listeners, and calls getdata to fill the grid and set the initial selections.
 * Grid edits all go through the shared adapter, whose list ends in a "添加时间" entry that serves as
 * the add slot. The tuijian flag, set by setUpdate or setTuijian after construction, decides which
 * endpoint tijiao calls. A reply whose message is not success opens a dialog that can start
 * NewCashPayActivity with the returned recharge and orderId.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public class UpdateManagerNormalPopWindow extends PopupWindow implements View.OnClickListener {
	private Context mContext;
	private View view;
	private RelativeLayout deletelayout;
	private TextView deletetext;
	private LinearLayout waichenglayout;
	private RelativeLayout allcarlayout;
	private RelativeLayout zaishoulayout;
	private RelativeLayout kaiqilayout;
	private RelativeLayout guanbilayout;
	private RelativeLayout quedinglayout;
	private RelativeLayout canclelayout;
	private RecyclerView rv_tools;
	 CommonAdapterRecyclerView adapter;
	private TextView quedingtext;
	private TextView kaiqitext;
	private TextView guanbitext;
	private TextView state;
	private ImageView totalradio;
	private ImageView radio;
	private EditText carshuru;
	/**
	 * Controls whether grid cells show their delete icon; deletelayout toggles it, and the adapter
	 * reads it on every bind.
	 */
	private boolean showdelete = false;
	/**
	 * True when the allcarlayout option is selected, which makes tijiao send carnum "1000"; false
	 * means the carshuru value is used.
	 */
	private boolean choose = true;
	ArrayList<UpdateModel> UpdateModellist = new ArrayList<>();
	private TextView tv_title;// 标题提示
	private TextView xiaofei;// 消费提示
	private TextView tv_money;// 钱花币数字
	private TextView miaosu;// 描述说明
	/**
	 * Holds the time strings copied from the models; getdata may append the placeholder and then
	 * hands the list to the adapter.
	 */
	private ArrayList<String> timelist = new ArrayList<>();
	private String updateSwitch = "0";// 0是开启 1是关闭
	/**
	 * Default used when the model list is empty; "1000" is also the value that makes getdata
	 * select the allcarlayout option.
	 */
	private String carNum = "1000";
	private String currstate = "";
	private String title;
	/**
	 * Chooses the endpoint in tijiao; it is false unless setTuijian has been called.
	 */
	private boolean tuijian = false;
	private Calendar c;

	/**
	 * Every view lookup and listener is set up here, so setUpdate and setTuijian only work after
	 * construction. Any exception thrown here is swallowed, which leaves the popup partly built.
	 */
	public UpdateManagerNormalPopWindow(Context context, ArrayList<UpdateModel> list, String state, String title) {
		this.mContext = context;
		this.UpdateModellist = list;
		this.currstate = state;
		this.title = title;
		try {
			view = LayoutInflater.from(mContext).inflate(R.layout.gengxinnormallayout, null);
			for (int i = 0; i < UpdateModellist.size(); i++) {
				timelist.add(("" + UpdateModellist.get(i).getUpdatetime()).trim());
				// Only the first model supplies updateSwitch and carNum; with an empty list they
				// keep their defaults "0" and "1000".
				if (i == 0) {
					updateSwitch = UpdateModellist.get(i).getUpdateSwitch();
					carNum = UpdateModellist.get(i).getCarNum();
				}
			}
			deletelayout = (RelativeLayout) view.findViewById(R.id.deletelayout);
			tv_title = (TextView) view.findViewById(R.id.tv_title);
			xiaofei = (TextView) view.findViewById(R.id.xiaofei);
			tv_money = (TextView) view.findViewById(R.id.tv_money);
			miaosu = (TextView) view.findViewById(R.id.miaosu);
			deletelayout.setOnClickListener(this);
			deletelayout.setVisibility(View.VISIBLE);
			deletetext = (TextView) view.findViewById(R.id.deletetext);
			waichenglayout = (LinearLayout) view.findViewById(R.id.waichenglayout);
			waichenglayout.setOnClickListener(this);
			rv_tools = (RecyclerView) view.findViewById(R.id.rv_tools);
			// The two-column grid reports it cannot scroll vertically, so its items are laid out
			// as part of the popup.
			rv_tools.setLayoutManager(new GridLayoutManager(mContext, 2) {
				@Override
				public boolean canScrollVertically() {
					return false;
				}
			});
			 // The adapter starts empty; getdata fills it once the rest of the views exist.
			 adapter = new CommonAdapterRecyclerView<String>(BaseActivity.activity, R.layout.choosetimeitem,
					new ArrayList<>()) {
				@Override
				protected void convert(ViewHolderRecyclerView holder, String toolModel, final int position) {
					holder.setText(R.id.choosetime1,toolModel);
					if(showdelete){
						holder.getView(R.id.choosetimedelete1).setVisibility(View.VISIBLE);
					}else{
						holder.getView(R.id.choosetimedelete1).setVisibility(View.GONE);
					}
					// The placeholder cell never shows a delete icon, even in delete mode, so the
					// add slot cannot be removed.
					if(toolModel.equals("添加时间")){
						holder.getView(R.id.choosetimedelete1).setVisibility(View.GONE);
					}
					(holder.getView(R.id.choosetimedelete1)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try{
								adapter.remove(position);
								// After a removal, the add slot comes back when three or fewer
								// entries remain and the last one is a time. For example,
								// [a,b,c,d] with b deleted becomes [a,c,d] and then [a,c,d,添加时间].
								if(adapter.getDatas().size()<=3){
									if (!adapter.getDatas().get(adapter.getDatas().size()-1).equals("添加时间")) {
										adapter.addData("添加时间");
									}
								}
								notifyDataSetChanged();
							}catch(Exception e){
								
							}
						
						}
					});
					(holder.getView(R.id.choosetimelayout1)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Tapping any cell, including the placeholder, opens the picker for
							// that position, and the chosen time replaces the entry at that
							// position.
							timePickerDialog(position);
						}
					});
					
				}
			};
			rv_tools.setAdapter(adapter);
			this.state = (TextView) view.findViewById(R.id.state);
			allcarlayout = (RelativeLayout) view.findViewById(R.id.allcarlayout);
			allcarlayout.setOnClickListener(this);
			totalradio = (ImageView) view.findViewById(R.id.totalradio);
			zaishoulayout = (RelativeLayout) view.findViewById(R.id.zaishoulayout);
			zaishoulayout.setOnClickListener(this);
			radio = (ImageView) view.findViewById(R.id.radio);
			carshuru = (EditText) view.findViewById(R.id.carshuru);
			carshuru.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					totalradio.setBackgroundResource(R.drawable.radio);
					radio.setBackgroundResource(R.drawable.radio_pre);
					choose = false;
				}
			});
			kaiqilayout = (RelativeLayout) view.findViewById(R.id.kaiqilayout);
			kaiqilayout.setOnClickListener(this);
			kaiqitext = (TextView) view.findViewById(R.id.kaiqitext);
			guanbilayout = (RelativeLayout) view.findViewById(R.id.guanbilayout);
			guanbilayout.setOnClickListener(this);
			guanbitext = (TextView) view.findViewById(R.id.guanbitext);
			quedinglayout = (RelativeLayout) view.findViewById(R.id.quedinglayout);
			quedinglayout.setOnClickListener(this);
			quedingtext = (TextView) view.findViewById(R.id.quedingtext);
			canclelayout = (RelativeLayout) view.findViewById(R.id.canclelayout);
			canclelayout.setOnClickListener(this);
			setOutsideTouchable(true);
			// An ACTION_UP whose y is above pop_layout's top edge dismisses the popup.
			// Returning true consumes every touch that reaches the root view.
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int height = view.findViewById(R.id.pop_layout).getTop();
					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y < height) {
							dismiss();
						}
					}
					return true;
				}
			});
			this.setContentView(view);
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			this.setAnimationStyle(R.style.take_photo_anim);
			// Must run after the adapter, state views and radio images are assigned, because
			// getdata writes to all of them.
			getdata();
		} catch (Exception e) {

		}

	}

	//自动更新
	public void setUpdate(){
		// Puts the popup in update mode; tuijian false makes tijiao call the update endpoint.
		tv_title.setText("自动更新");
		xiaofei.setText("每更新一辆车将消费");
		tv_money.setText("2华币");
		miaosu.setText("每天更新：");
		tuijian = false;
	}
	//自动推荐
	public void setTuijian(){
		tv_title.setText("自动推荐");
		miaosu.setText("自动推荐:");
		tuijian = true;
		tv_money.setText("10华币");
		// xiaofei is only replaced when a title was passed; otherwise it keeps the text from the
		// layout.
		if(!TextUtils.isEmpty(title)){
			xiaofei.setText(title+",推荐一台车消耗");
		}
	}
	
	/**
	 * Opens a 24-hour picker at the current time and writes the picked value into the grid at the
	 * given position.
	 */
	@SuppressWarnings("deprecation")
	private void timePickerDialog(final int position) {
		try {
			c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis());
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);
			MyTimePickerDialog timePickerDialog = new MyTimePickerDialog(mContext, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
				@Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					String temp = "";
					// 补零成 HH:mm 格式
					if (("" + minute).length() == 1 && ("" + hourOfDay).length() == 1) {
						// Pads both parts to two digits; for example, hour 7 and minute 5 give
						// "07:05", and 14 and 30 give "14:30".
						temp = "0" + hourOfDay + ":" + "0" + minute;
					} else if (("" + minute).length() == 1 && ("" + hourOfDay).length() != 1) {
						temp = hourOfDay + ":" + "0" + minute;
					} else if (("" + minute).length() != 1 && ("" + hourOfDay).length() == 1) {
						temp = "0" + hourOfDay + ":" + minute;
					} else {
						temp = hourOfDay + ":" + minute;
					}
					 // The picked time is rejected if any entry already equals it, which keeps the
					 // list free of duplicates.
					 boolean ischoose = false;
					 for(int i = 0 ; i< adapter.getDatas().size();i++){
						 if(temp.equals(adapter.getDatas().get(i))){
							 ischoose = true;
						 }
					 }
					 if (ischoose) {
						 Toast.makeText(mContext, "抱歉,该时间点您已经选择了", Toast.LENGTH_SHORT).show();
					 }else{
						 // Replaces rather than inserts, so picking over an existing time edits it
						 // in place and picking the placeholder turns it into a time.
						 adapter.remove(position);
						 adapter.addData(temp,position);
						 // An add slot is appended only when the last cell was picked and the list
						 // still has three or fewer entries. For example, [08:00, 添加时间] picked at
						 // position 1 becomes [08:00, 09:30] and then [08:00, 09:30, 添加时间].
						 // Picking position 3 of a four-entry list leaves four times and no add
						 // slot.
						 if(adapter.getDatas().size() <= 3){
								if (adapter.getDatas().size() == (position + 1)) {
									adapter.addData("添加时间");	
								}
							}
							adapter.notifyDataSetChanged();
					 }
					
				}
			}, hour, minute, true);
			timePickerDialog.show();
		} catch (final Exception e) {

		}

	}

	/**
	 * Its empty onStop replaces TimePickerDialog's own onStop, so nothing the superclass does on
	 * stop runs when the dialog goes away.
	 */
	public class MyTimePickerDialog extends TimePickerDialog {

		public MyTimePickerDialog(Context context, int theme, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
			super(context, theme, callBack, hourOfDay, minute, is24HourView);

		}

		@Override
		protected void onStop() {
		}
	}

	/**
	 * Routes clicks by view id. The two radio cases and the two switch cases each update a flag
	 * together with the matching visuals, so the flag and what the user sees stay in step.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.allcarlayout:
			totalradio.setBackgroundResource(R.drawable.radio_pre);
			radio.setBackgroundResource(R.drawable.radio);
			choose = true;
			break;
		case R.id.zaishoulayout:
			totalradio.setBackgroundResource(R.drawable.radio);
			radio.setBackgroundResource(R.drawable.radio_pre);
			choose = false;
			break;
		case R.id.kaiqilayout:
			// "0" and "1" are the only values tijiao sends as updateswitch; getdata normalizes the
			// loaded value into one of them.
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
		case R.id.quedinglayout:
			tijiao();
			break;
		case R.id.canclelayout:
			dismiss();
			break;
		case R.id.deletelayout:
			// The label is set from the old value before the flip, and then every cell is rebound
			// so each delete icon follows the new showdelete.
			if (showdelete == false) {
				deletetext.setText("取消");
			} else {
				deletetext.setText("删除");
			}
			showdelete = showdelete ? false : true;
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	/**
	 * Loads the times into the adapter and sets the switch and car-count widgets from the values
	 * taken in the constructor.
	 */
	private void getdata() {
		try {
			// The add slot is only added when three or fewer times were loaded; with four times
			// the grid opens with no placeholder.
			if(timelist.size() <=3){
				timelist.add("添加时间");
			}
			adapter.addlist(timelist);
			adapter.notifyDataSetChanged();
			// Any non-empty value other than "1" counts as on and is rewritten to "0"; an empty or
			// null value, or "1", counts as off.
			if (!TextUtils.isEmpty(updateSwitch) && !updateSwitch.equals("1")) {
				updateSwitch = "0";
				state.setText("当前状态: 开启");
				kaiqilayout.setBackgroundResource(R.drawable.zidonggengxinkaiqi);
				guanbilayout.setBackgroundResource(R.drawable.zidonggengxinquxiao);
				kaiqitext.setTextColor(Color.parseColor("#ffffff"));
				guanbitext.setTextColor(Color.parseColor("#666666"));
			} else {
				updateSwitch = "1";
				state.setText("当前状态: 关闭");
				guanbilayout.setBackgroundResource(R.drawable.zidonggengxinkaiqi);
				kaiqilayout.setBackgroundResource(R.drawable.zidonggengxinquxiao);
				guanbitext.setTextColor(Color.parseColor("#ffffff"));
				kaiqitext.setTextColor(Color.parseColor("#666666"));
			}
			// Only the exact value "1000" selects allcarlayout; any other value selects the second
			// option and is shown in carshuru.
			if (!TextUtils.isEmpty(carNum) && carNum.equals("1000")) {
				totalradio.setBackgroundResource(R.drawable.radio_pre);
				radio.setBackgroundResource(R.drawable.radio);
				choose = true;
			} else {
				totalradio.setBackgroundResource(R.drawable.radio);
				radio.setBackgroundResource(R.drawable.radio_pre);
				choose = false;
				carshuru.setText("" + carNum);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Builds the request from the grid and widgets and submits it to the endpoint chosen by
	 * tuijian.
	 */
	private void tijiao() {
		try {
			String updatetime = "";
			// Joins every entry except the placeholder with commas. For example, [08:00, 19:30,
			// 添加时间] gives "08:00,19:30,", and the trailing comma is cut before sending.
			for (int i = 0; i <adapter.getDatas().size(); i++) {
				if (!adapter.getDatas().get(i).equals("添加时间")) {
					updatetime += adapter.getDatas().get(i) + ",";
				}
			}
			// An empty time list blocks submission only while the switch is on; when it is off,
			// "07:00" is sent instead.
			if (updateSwitch.equals("0") && TextUtils.isEmpty(updatetime)) {
				Toast.makeText(mContext, "请先选择更新时间", Toast.LENGTH_SHORT).show();
			} else {
				Map<String, String> params = new HashMap<String, String>();
				if (!TextUtils.isEmpty(updatetime)) {
					params.put("updatetime", updatetime.substring(0, updatetime.length() - 1));
				} else {
					params.put("updatetime", "07:00");
				}
				params.put("updateswitch", updateSwitch);
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("apptoken", BradaDexApplication.apptoken);
				CustomerHttpClient.addExtraParams(params);
				// When the second option is chosen, an empty carshuru sends "50"; otherwise its
				// text is sent as entered, without parsing.
				if (choose == true) {
					params.put("carnum", "1000");
				} else {
					if (TextUtils.isEmpty(carshuru.getText().toString())) {
						params.put("carnum", "50");
					} else {
						params.put("carnum", carshuru.getText().toString());
					}
				}
				if(tuijian){
					CustomerHttpClient.execute(mContext, "https://www.carapp.example/mobile/savetimingrecommendNew.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String response) {
							// Gson's toString keeps the quotes of a JSON string, so the message is
							// compared with the quoted form of success.
							final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
							if (jsonobject != null && jsonobject.has("message")) {
								if (jsonobject.get("message").toString().equals("\"success\"")) {
									// Both outcomes post their Toast, dialog and dismiss through
									// BaseActivity.activity's UI thread.
									BaseActivity.activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
											dismiss();
										}
									});
								}else{
									// Any message other than success, whatever its text, leads to
									// the same balance prompt built from the recharge field.
									BaseActivity.activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// Quotes are stripped from the JSON value; a missing
											// field turns into the text "null".
											String recharge = (jsonobject.get("recharge") + "").replaceAll("\"", "");
											AlertDialog builder = new AlertDialog.Builder(mContext, 5).setTitle("提示").setMessage("您的华币余额不足，需要充" + recharge + "华币").setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
												}
											}).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													// orderId is read only when the user confirms; it is
													// passed with recharge to the payment screen as
													// typeId and cost.
													String orderid = (jsonobject.get("orderId") + "").replaceAll("\"", "");
													Intent intent = new Intent(mContext, NewCashPayActivity.class);
													intent.putExtra("cost", recharge);
													intent.putExtra("typeId", orderid);
													intent.putExtra("huabi","0");
													intent.putExtra("childType", "timingrecommend");
													intent.putExtra("type", "11");
													intent.putExtra("losttargetname","");
													intent.putExtra("targetname","");
													mContext.startActivity(intent);
												}
											}).create();
											builder.show();
										}
									});
								}
							}
						}

						// Left empty: only execute acts on the reply, and failures produce no
						// message to the user.
						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String message) {

						}
					}, false);
				}else{
					// 自动更新
					CustomerHttpClient.execute(mContext, "https://www.carapp.example/mobile/modifyupdateNew.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String response) {
							// The update request handles its reply the same way as the recommend
							// request above, and only the extras it passes to the payment screen
							// differ.
							final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
							if (jsonobject != null && jsonobject.has("message")) {
								if (jsonobject.get("message").toString().equals("\"success\"")) {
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
											String recharge = (jsonobject.get("recharge") + "").replaceAll("\"", "");
											AlertDialog builder = new AlertDialog.Builder(mContext, 5).setTitle("提示").setMessage("您的华币余额不足，需要充" + recharge + "华币").setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
												}
											}).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													String orderid = (jsonobject.get("orderId") + "").replaceAll("\"", "");
													Intent intent = new Intent(mContext, NewCashPayActivity.class);
													intent.putExtra("cost", recharge);
													intent.putExtra("typeId", orderid);
													// Compared with the recommend request, this one
													// sends childType "modifyupdate", type "10" and a
													// non-empty targetname.
													intent.putExtra("childType", "modifyupdate");
													intent.putExtra("type", "10");
													intent.putExtra("huabi","0");
													intent.putExtra("losttargetname","");
													intent.putExtra("targetname","com.bradadex.ui.NewSellCarActivity");
													mContext.startActivity(intent);
												}
											}).create();
											builder.show();
										}
									});
								}
							}
						}

						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String message) {

						}
					}, false);
				}
			}
		} catch (Exception e) {

		}
	}

}
