/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists VIP packages, works out
 * a final price from the chosen package plus an optional special offer, and then either pays from
 * the cash balance or opens a payment popup. The package data comes from the constructor's static
 * field, or else from getVipData. setData fills the adapter, and the adapter's convert, for the
 * selected row only, writes the shared fields taocanid, tehuiid, taocanMoney, teHuiMoney, cost and
 * disMoney. onClick toggles the offer and recomputes cost from those fields. onDismiss hands the
 * chosen id, cost and deduction to the registered TaocanListener.
 */
package com.bradadex.fragment.dialogfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.TaocanListener;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.VipTroduceAllVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 切换套餐或者开通套餐Fragment
 */
@SuppressLint("ValidFragment")
public class ChangeOrderDialogFragment extends DialogFragment implements
		View.OnClickListener {
	private FrameLayout dialogshow;
	private Activity activity;
	TextView tvOpenNow;// 立即开通
	RecyclerView taocanrecyclerview;
	CommonAdapterRecyclerView adapter;
	RelativeLayout youhuigoumailayout;
	RelativeLayout rlTehui;
	ImageView imgYouhui;// 优惠购买
	ImageView imgNotification;
	TextView tvTehui;
	TextView tvTehuimoney;
	TextView tvTehuiname;
	TextView tvTehuineirong;
	TextView tvFinalmoney;
	TextView tvDiscount;// 套餐的直接抵扣金额
	/**
	 * Whether the special offer is added: it decides whether cost is the package price alone or
	 * the package plus offer sum, and whether tehuiid or taocanid is sent and reported.
	 */
	private boolean isyouhuiselect = false;
	/**
	 * Static, so data passed to any instance's constructor, or fetched by getVipData, is shared by
	 * every instance; initview fetches only while it is null.
	 */
	private static VipTroduceAllVO vipTroduceAllVO;
	private double taocanMoney = 0;
	private double teHuiMoney = 0;
	/**
	 * Final price shown in tvFinalmoney, compared with xjBalance when opening, and passed as text
	 * to the listener on dismiss.
	 */
	private double cost = 0;
	/**
	 * Index of the highlighted package; convert compares each row against it. Starting at 0
	 * selects the first package, which matches the index-0 values that setData seeds.
	 */
	private int selectedPosition = 0;
	LinearLayout llXianshitehuui;
	private String taocanid = "";
	private String tehuiid = "";
	/**
	 * Coupon deduction of the selected package as text; empty or "0" hides tvDiscount.
	 */
	String disMoney = "0";
	/**
	 * Suffix for "appvip_new" in the payment model and for "appvip" in the cash request flag, so
	 * settype must be called before the user taps open.
	 */
	private String type = "0";
	/**
	 * Cash balance, set by the constructor or overwritten from the "xjBalance" field that
	 * getVipData reads.
	 */
	private double xjBalance = 0.00;//现金的钱

	public ChangeOrderDialogFragment() {
		super();
	}

	/**
	 * The argument is stored in the static field, so it replaces the data seen by every instance.
	 */
	public ChangeOrderDialogFragment(VipTroduceAllVO vipData, double xjBalance) {
		this.vipTroduceAllVO = vipData;
		this.xjBalance = xjBalance;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Uses the activity saved in onAttach, so attachment has to happen before the dialog is
		// built.
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogfragment_changeorder);
		dialogshow = (FrameLayout) dialog
				.findViewById(R.id.dialogshow);
		taocanrecyclerview = (RecyclerView) dialog
				.findViewById(R.id.taocanrecyclerview);
		youhuigoumailayout = (RelativeLayout) dialog
				.findViewById(R.id.youhuigoumailayout);
		youhuigoumailayout.setOnClickListener(this);
		tvTehui = (TextView) dialog.findViewById(R.id.tv_tehui);
		rlTehui = (RelativeLayout) dialog.findViewById(R.id.rl_tehui);//特惠使用情况的总布局
		imgYouhui = (ImageView) dialog.findViewById(R.id.img_youhui);
		imgYouhui.setOnClickListener(this);
		imgNotification = (ImageView) dialog
				.findViewById(R.id.img_notification);
		tvTehuiname = (TextView) dialog
				.findViewById(R.id.tv_tehuiname);
		tvTehuimoney = (TextView) dialog
				.findViewById(R.id.tv_tehuimoney);
		tvTehuineirong = (TextView) dialog
				.findViewById(R.id.tv_tehuineirong);
		llXianshitehuui = (LinearLayout) dialog
				.findViewById(R.id.ll_xianshitehuui);
		tvFinalmoney = (TextView) dialog
				.findViewById(R.id.tv_finalmoney);
		tvDiscount = (TextView) dialog
				.findViewById(R.id.tv_discount);
		tvOpenNow = (TextView) dialog.findViewById(R.id.tv_opennow);
		tvOpenNow.setOnClickListener(this);

		// Full-screen flag, width equal to the display width and bottom gravity together make the
		// dialog a bottom sheet that spans the whole screen.
		Window window = dialog.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		// 获取屏幕宽、高用
		WindowManager m = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		
		window.setBackgroundDrawableResource(R.drawable.select_info_bg);
		Display d = m.getDefaultDisplay();
		p.width = d.getWidth();
		p.gravity = Gravity.BOTTOM;
		window.setAttributes(p);
		// Runs after every view is looked up, because the adapter's convert and setData write
		// straight into those views.
		initview();
		return dialog;
	}

	public void settype(String type) {
		this.type = type;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Any exception from the analytics call is swallowed so the lifecycle carries on.
		try {
			MobclickAgent.onResume(getActivity());
		} catch (Exception e) {
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			MobclickAgent.onPause(getActivity());
		} catch (Exception e) {
		}

	}

	@Override
	public int show(FragmentTransaction transaction, String tag) {
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		DialogFragment f = this;
		transaction.add(f, tag).addToBackStack(null);
		return transaction.commitAllowingStateLoss();
	}

    TaocanListener taocanListener;

    public void regist(TaocanListener taocanListener) {
        this.taocanListener = taocanListener;
    }

    //dialogFragment取消监听
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        //操作DialogFragment取消之后的事件
        if(taocanListener != null){
        	// The reported id follows the offer choice. cost is turned into text with Double
        	// formatting, so 199 becomes "199.0".
        	if(isyouhuiselect){
				taocanListener.choosetaocan(tehuiid,cost+"",disMoney);
			}else{
				taocanListener.choosetaocan(taocanid,cost+"",disMoney);
			}
        }
    }

	/**
	 * 初始化的方法
	 */
	private void initview() {
		// Starts with the package list of a fresh VipTroduceAllVO; setData later clears it and
		// adds the real packages.
		adapter = new CommonAdapterRecyclerView<VipTroduceAllVO.PackageBean>(
				activity, R.layout.vipitem,
				new VipTroduceAllVO().getPackageX()) {

			@SuppressLint("ResourceAsColor")
			@Override
			protected void convert(final ViewHolderRecyclerView holder,
					final VipTroduceAllVO.PackageBean hotcarModel, final int position) {
				try {
					// Only the selected row updates the shared price state. The activity list is
					// indexed by the same position as the packages, so offer i belongs to package
					// i.
					if (position == selectedPosition) {
						holder.getView(R.id.rl_taocan).setBackground(
								getResources().getDrawable(
										R.drawable.bg_viptaocan_selected));
						//选中的套餐id
						taocanid = hotcarModel.getId();
						if (vipTroduceAllVO.getActivity() != null
								&& vipTroduceAllVO.getActivity().size() > position) {
							tvTehuiname
									.setText(vipTroduceAllVO.getActivity()
											.get(position).get_$4sCouponCount() +"张4S券");
							tvTehuimoney
									.setText(vipTroduceAllVO.getActivity()
											.get(position).getMoney()+"元");
							//特惠的内容
							tvTehuineirong
									.setText(vipTroduceAllVO.getActivity()
											.get(position).getTitle()+"");
							//套餐的金额
							taocanMoney = Double.parseDouble(hotcarModel
									.getCurrMoney());
							//特惠的金额
							teHuiMoney = Double.parseDouble(vipTroduceAllVO
									.getActivity().get(position).getMoney());
							//特惠的id
							tehuiid = vipTroduceAllVO
									.getActivity().get(position).getId();
							// The offer choice is kept across reselection: for a package at 199.0
							// and an offer at 30.0, cost becomes 229.0.
							if (isyouhuiselect) {//当优惠选择了的时候
								imgYouhui.setImageResource(R.drawable.vip_btn_pre);
								youhuigoumailayout.setBackground(getResources().getDrawable(R.drawable.bg_viptaocan_selected));
								cost = sum(teHuiMoney, taocanMoney);
							} else {
								cost = taocanMoney;
							}
							tvFinalmoney.setText(cost + "元");
							disMoney = hotcarModel.getCouponMoney()+"";
							if (!TextUtils.isEmpty(disMoney) && !disMoney.equals("0")) {
								tvDiscount.setVisibility(View.VISIBLE);
								tvDiscount.setText("已抵扣"+disMoney+"元");
							} else {
								tvDiscount.setVisibility(View.GONE);
							}


							llXianshitehuui.setVisibility(View.VISIBLE);
						} else {
							taocanMoney = Double.parseDouble(hotcarModel
									.getCurrMoney());
							isyouhuiselect = false;
							imgYouhui.setImageResource(R.drawable.vip_btn_default);
							youhuigoumailayout.setBackground(getResources().getDrawable(R.drawable.bg_viptaocan_unselected));
							cost = taocanMoney;
							tvFinalmoney.setText(cost + "元");
							disMoney = hotcarModel.getCouponMoney()+"";
							if (!TextUtils.isEmpty(disMoney) && !disMoney.equals("0")) {
								tvDiscount.setVisibility(View.VISIBLE);
								tvDiscount.setText("已抵扣"+disMoney+"元");
							} else {
								tvDiscount.setVisibility(View.GONE);
							}
							llXianshitehuui.setVisibility(View.GONE);
						}
					} else {
						holder.getView(R.id.rl_taocan).setBackground(
								getResources().getDrawable(
										R.drawable.bg_viptaocan_unselected));
					}
					
					holder.setText(R.id.tv_taocanname, hotcarModel.getTitle()+"");
					holder.setText(R.id.taocanjieshao, hotcarModel.getDes()+"");
					holder.setText(R.id.tv_money, hotcarModel.getMoney() + "元");
					// A tap moves the selection and rebinds every row, so convert runs again and
					// recomputes the prices for the new package.
					holder.setOnClickListener(R.id.rl_taocan,
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									selectedPosition = position;
									adapter.notifyDataSetChanged();
								}
							});
				} catch (Exception e) {
				}
			}
		};
		// The list never scrolls vertically.
		taocanrecyclerview.setLayoutManager(new LinearLayoutManager(activity) {
			@Override
			public boolean canScrollVertically() {
				return false;//禁止滑动
			}
		});
		taocanrecyclerview.setAdapter(adapter);
		// Data handed in through the constructor is used directly; otherwise it is requested from
		// the server.
		if (vipTroduceAllVO != null) {
			setData(vipTroduceAllVO);
		} else {
			getVipData();
		}

	}

	@Override
	public void onAttach(Activity activity) {
		// Kept for building the dialog and for the network callbacks' UI-thread posts.
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_youhui:
		case R.id.youhuigoumailayout:
				// Toggling reuses taocanMoney and teHuiMoney as last set by convert or setData;
				// nothing is refetched.
				if (isyouhuiselect) {
					imgYouhui.setImageResource(R.drawable.vip_btn_default);
					isyouhuiselect = false;
					youhuigoumailayout.setBackground(getResources().getDrawable(R.drawable.bg_viptaocan_unselected));
				} else {
					imgYouhui.setImageResource(R.drawable.vip_btn_pre);
					isyouhuiselect = true;
					youhuigoumailayout.setBackground(getResources().getDrawable(R.drawable.bg_viptaocan_selected));
				}
				if (isyouhuiselect) {
					cost = sum(teHuiMoney, taocanMoney);
				} else {
					cost = taocanMoney;
				}
				tvFinalmoney.setText(cost + "元");
			break;
		case R.id.tv_opennow:// 立即开通
			// Equal counts as enough: a balance of 229.0 against a cost of 229.0 pays in cash,
			// while a balance of 100.0 opens the popup.
			if(xjBalance>=cost){//如果现金大于价格 则直接开通服务
                tijiao();
            }else{
				// Whatever the offer choice, the payment model always carries taocanid as typeId
				// and the current cost as price.
				BaseActivity.census(344);
                try {
                    HxPayModel hxPayModel = new HxPayModel();
                    hxPayModel.setChildType("appvip_new" + type);
                    hxPayModel.setTypeId(taocanid);
                    hxPayModel.setPrice(cost+"");
                    hxPayModel.setPaytype("1");
                    HxPayPopWindow vipChargePopWindow = new HxPayPopWindow(activity);
                    vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    vipChargePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    vipChargePopWindow.setFocusable(true);
                    vipChargePopWindow.sethxPayModel(hxPayModel);
                    // The popup is anchored to the dialog's root view, at the bottom and centred
                    // horizontally.
                    vipChargePopWindow.showAtLocation(dialogshow, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } catch (Exception e) {

                }
            }
			break;
		default:
			break;
		}
	}

	//套餐开通以及升级套餐 通过现金直接抵扣
	private void tijiao() {
		// Request parameters for paying from the cash balance: the user's credentials, the
		// "appvip" flag plus type, and the offer id or package id.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("flag", "appvip"+type);
		if(isyouhuiselect){
			params.put("id", tehuiid+"");
		}else{
			params.put("id", taocanid+"");
		}
		// A null parse result shows nothing to the user.
		CustomerHttpClient.execute(activity, HxServiceUrl.xjcost, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String result) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
				if (jsonobject != null) {
					if (jsonobject.has("message")) {
						final String pageinfo = jsonobject.get("message").toString();
						// JsonElement.toString returns JSON text, so a string value keeps its
						// quotes and is compared with "\"success\"".
						if(pageinfo.equals("\"success\"")){
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(activity,"恭喜成为华夏会员",Toast.LENGTH_SHORT).show();
									// After success the application's remove is called and the
									// hosting activity is finished.
									BradaDexApplication.remove();
									activity.finish();
								}
							});
						}else{
							// Other messages are shown with their surrounding quotes, posted
							// through BaseActivity.activity rather than the stored activity.
							BaseActivity.activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(activity, ""+pageinfo,Toast.LENGTH_SHORT).show();
								}
							});
						}
					}else{
						BaseActivity.activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(activity, "抱歉提交失败，请稍后再试",Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}
			@Override
			public void executeSuccess() {
			}

			@Override
			public void executeFailure(String fail) {
				// A transport failure shows the generic retry message.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, "抱歉提交失败，请稍后再试",Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	/**
	 * Adds the decimal text of both values, so 0.1 and 0.2 give 0.3 rather than
	 * 0.30000000000000004.
	 */
	private double sum(double a, double b) {
		return new BigDecimal(String.valueOf(a)).add(new BigDecimal(String.valueOf(b))).doubleValue();
	}

	/**
	 * 异步请求VIP数据
	 */
	private void getVipData() {
		// With no stored mobile no request is made, and the dialog keeps its initial list.
		if (!BradaDexApplication.appmobile.equals("")) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/getMyData.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
				@Override
				public void execute(String result) {
					// The same body is parsed twice: once as a JsonObject for xjBalance, and once
					// by Gson into the static VipTroduceAllVO. Each parse ignores its own errors.
					if (!TextUtils.isEmpty(result)) {
						try {
							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
							if (jsonobject != null) {
								if (jsonobject.has("xjBalance")) {
									xjBalance = Double.parseDouble(jsonobject.get("xjBalance")+"");
								}
							}
						} catch (Exception e) {}
						try {
							vipTroduceAllVO = new Gson().fromJson(result, VipTroduceAllVO.class);
						} catch (Exception e) {
						}
						// Parsed data is applied on the UI thread; a null parse, an empty body or
						// a failed request all show the init error and dismiss.
						if (vipTroduceAllVO != null) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									setData(vipTroduceAllVO);
								}
							});
							//如果套餐信息为空那么弹框提示
						} else {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(activity, "数据初始化异常", Toast.LENGTH_SHORT).show();
									dismiss();
								}
							});
						}
					} else {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(activity, "数据初始化异常", Toast.LENGTH_SHORT).show();
								dismiss();
							}
						});
					}
				}

				@Override
				public void executeSuccess() {

				}

				@Override
				public void executeFailure(String fail) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(activity, "数据初始化异常", Toast.LENGTH_SHORT).show();
							dismiss();
						}
					});
				}
			});
		}
	}

    /**
     * The parameter hides the static field of the same name.
     */
    private void setData(VipTroduceAllVO vipTroduceAllVO) {
		try {
			if (vipTroduceAllVO.getPackageX() != null
					&& vipTroduceAllVO.getPackageX().size() > 0) {
				adapter.clear();
				adapter.addlist(vipTroduceAllVO.getPackageX());
				adapter.notifyDataSetChanged();
			}
			// Seeds the prices from index 0 to match the initial selection; an empty or null
			// package list throws here, and the catch leaves the earlier values in place.
			taocanMoney = Double.parseDouble(vipTroduceAllVO.getPackageX().get(0).getCurrMoney()+"");
			// teHuiMoney changes only when at least one offer exists, and in that case the offer
			// section is shown.
			if (vipTroduceAllVO.getActivity() != null && vipTroduceAllVO.getActivity().size() > 0) {
				teHuiMoney = Double.parseDouble(vipTroduceAllVO.getActivity().get(0).getMoney()+"");
				llXianshitehuui.setVisibility(View.VISIBLE);
			}
			if (isyouhuiselect) {
				cost = sum(teHuiMoney, taocanMoney);
			} else {
				cost = taocanMoney;
			}
			tvFinalmoney.setText(cost + "元");
			disMoney = vipTroduceAllVO.getPackageX().get(0).getCouponMoney();
			if (!TextUtils.isEmpty(disMoney) && !disMoney.equals("0")) {
				tvDiscount.setVisibility(View.VISIBLE);
				tvDiscount.setText("已抵扣"+disMoney+"元");
			} else {
				tvDiscount.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}
}
