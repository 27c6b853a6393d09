/*
 * A bottom popup where the user picks a package group from one three-column grid and a price
 * package from a second grid, then pays for it. Tapping a group reloads the package grid from that
 * group's packages and preselects its first entry. Binding the selected package row copies its
 * amount, child type, pay type, description and jump flag into shared fields. The confirm button
 * reads those fields and, by pay type, either opens an HxPayPopWindow directly or first asks the
 * server for a price. The close button, a tap above the panel, and a cancel in the pay window all
 * report to the registered CancelListener; setview must supply the anchor view before confirm.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ClueModel;
import com.bradadex.model.ClueModelList;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CluePopWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Overlay shown while the server request runs; it gets a click listener only so that it
     * consumes taps, which then fall to the no-op default branch of onClick.
     */
    private LinearLayout loadinglayout;

    private Activity activity;
    private View view;
    private ImageView closeimg;
    private TextView taocandescribe, contextmiaosu;
    private RecyclerView taocanrecyclerview, payrecyclerview;
    private RelativeLayout payconfirmlayout;

    /**
     * Groups shown in the upper grid, each carrying its own package list; replaced by
     * setClueModelList.
     */
    private ArrayList<ClueModelList> clueModelList = new ArrayList<>();
    String des = "";
    /**
     * Index of the highlighted group; it starts at 0, so the first group is selected before any
     * tap.
     */
    private int lastPosition = 0;//标记上次选择类型
    /**
     * Copied from the selected package when its row is bound; only the value "1" makes a tap on
     * the description open VipIntroduceActivity.
     */
    private String jump = "";

    /**
     * Index of the highlighted package in the lower grid; it is reset to 0 whenever another group
     * is chosen.
     */
    private int selectPosition = 0;//标记上次选择类型

    /**
     * These three fields are not set by the tap itself but while the package at selectPosition is
     * being bound, so they hold whatever that row last showed.
     */
    String recharge = "";//充值金额
    String childType = "";//购买类型
    String rechargeType = "";//充值方式

    private CancelListener cancelListener;
    /**
     * Anchor for the HxPayPopWindow opened on confirm; it is null until setview is called.
     */
    private View popview;

    private CommonLoadingView1 commonLoadingView;

    public CluePopWindow(Activity activity) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.xiansuopopwindow, null);
        loadinglayout = (LinearLayout) view.findViewById(R.id.loadinglayout1);

        loadinglayout.setOnClickListener(this);

        // Loading animation drawn inside loadinglayout with the caption "Submitting..."; tijiao
        // shows it and the request callbacks hide it.
        commonLoadingView = new CommonLoadingView1(activity, loadinglayout,
                R.anim.loading_frame, "正在提交...");

        closeimg = (ImageView) view.findViewById(R.id.closeimg);
        closeimg.setOnClickListener(this);

        taocandescribe = (TextView) view.findViewById(R.id.taocandescribe);

        taocanrecyclerview = (RecyclerView) view.findViewById(R.id.taocanrecyclerview);
        // Adapter for the group grid; it starts empty and is filled by setClueModelList.
        taocanadapter = new CommonAdapterRecyclerView<ClueModelList>(activity, R.layout.cluetaocanitem, new ArrayList<ClueModelList>()) {
            @Override
            protected void convert(final ViewHolderRecyclerView holder, ClueModelList clueModel, final int position) {
                holder.setText(R.id.taocanmiaosu, clueModel.getTitle());
                if (position == lastPosition) {
                    holder.setSelectedRelativeLayout(R.id.itembg, true);
                } else {
                    holder.setSelectedRelativeLayout(R.id.itembg, false);
                }

                holder.getView(R.id.itembg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Tapping the group that is already selected does nothing. Example:
                            // with group 0 selected, tapping group 2 sets lastPosition to 2,
                            // rebinds the grid so only group 2 is highlighted, resets
                            // selectPosition to 0 and shows group 2's packages with the first one
                            // preselected.
                            if (lastPosition != position) {
                                lastPosition = position;
                                notifyDataSetChanged();

                                // Guards against an adapter position that has no matching group in
                                // clueModelList.
                                if (clueModelList.size() > position) {
                                    selectPosition = 0;
                                    zhifuadapter.setData(clueModelList.get(position).getPackages());
                                }


                            }
                        }catch (Exception e){}
                    }
                });
            }
        };
        // Three columns, matching the package grid below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        taocanrecyclerview.setLayoutManager(gridLayoutManager);
        taocanrecyclerview.setAdapter(taocanadapter);

        contextmiaosu = (TextView) view.findViewById(R.id.contextmiaosu);
        contextmiaosu.setOnClickListener(this);

        payrecyclerview = (RecyclerView) view.findViewById(R.id.payrecyclerview);
        // Adapter for the package grid; each bind also refreshes the payment fields when it draws
        // the selected row.
        zhifuadapter = new CommonAdapterRecyclerView<ClueModel>(activity, R.layout.cluepayitem, new ArrayList<ClueModel>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, ClueModel clueModel, final int position) {
                holder.setText(R.id.time, clueModel.getTime());
                holder.setText(R.id.huabimoney, clueModel.getMoney());
                holder.setText(R.id.huabidescribe, clueModel.getPrice());

                // Rows are recycled, so both branches set visibility and text; otherwise a
                // struck-through original price could linger on a row that has none.
                if(!TextUtils.isEmpty(clueModel.getOriginal())){
                    holder.setVisible(R.id.originalprice,View.VISIBLE);
                    holder.setText(R.id.originalprice,clueModel.getOriginal());
                    ((TextView)holder.getView(R.id.originalprice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }else{
                    holder.setVisible(R.id.originalprice,View.GONE);
                    holder.setText(R.id.originalprice,"");
                }

                // The discount badge is shown only when the package has a label.
                if (!TextUtils.isEmpty(clueModel.getLable())) {
                    holder.setVisible(R.id.youhuilayout, View.VISIBLE);
                } else {
                    holder.setVisible(R.id.youhuilayout, View.GONE);
                }

                // Binding the selected row is what loads recharge, childType, rechargeType, the
                // description text and jump, so these always track the highlighted package once it
                // has been drawn.
                if (position == selectPosition) {
                    recharge = clueModel.getMoney();
                    childType = clueModel.getChildType();
                    rechargeType = clueModel.getRechargeType();
                    holder.setSelectedRelativeLayout(R.id.itembg, true);
                    contextmiaosu.setText(clueModel.getDes());
                    jump = clueModel.getJump();
                } else {
                    holder.setSelectedRelativeLayout(R.id.itembg, false);
                }

                holder.getView(R.id.itembg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap only moves the selection; the rebind triggered by
                        // notifyDataSetChanged copies the new row's values through the branch
                        // above.
                        selectPosition = position;
                        notifyDataSetChanged();
                    }
                });
            }
        };
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(activity, 3);
        payrecyclerview.setLayoutManager(gridLayoutManager1);
        payrecyclerview.setAdapter(zhifuadapter);

        this.setOutsideTouchable(true);// 设置PopupWindow可触摸区域外
        // The window fills the screen, so a tap outside the panel still lands on this root view;
        // the listener decides by the y coordinate whether it counts as outside.
        this.view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    // Measured height of the visible panel, which sits at the bottom of the
                    // full-screen root.
                    int height = CluePopWindow.this.view
                            .findViewById(R.id.pop_layout).getMeasuredHeight();
                    // Everything above the bottom `height` pixels counts as outside the panel.
                    // Example: with root height 1920 and panel height 800, an ACTION_UP with y <
                    // 1120 dismisses.
                    int y = (int) event.getY(); // 用作当点击的位置不是在弹出窗上，而是在焦点外，也要收回弹出窗
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < v.getHeight() - height) {
                            // The listener is told about the cancel before the popup closes.
                            if (cancelListener != null) {
                                cancelListener.paycancel();
                            }
                            CluePopWindow.this.dismiss();
                        }
                    }
                }catch (Exception e){}
                // Every touch on the root is consumed, including ones that do not dismiss.
                return true;
            }
        });

        this.setContentView(this.view);
        // Full-screen size is what lets the root view receive taps above the panel.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.take_photo_anim);

        payconfirmlayout = (RelativeLayout) view.findViewById(R.id.payconfirmlayout);
        payconfirmlayout.setOnClickListener(this);
    }

    /**
     * Must be called before confirm, because both payment paths anchor HxPayPopWindow to this
     * view.
     */
    public void setview(View popview) {
        this.popview = popview;
    }

    /**
     * Expects a non-empty list, because get(0) loads the first group's packages into the lower
     * grid. lastPosition is not reset here.
     */
    public void setClueModelList(ArrayList<ClueModelList> clueModelList, String des) {
        this.clueModelList = clueModelList;
        taocandescribe.setText("" + des);
        if (taocanadapter != null && zhifuadapter != null) {
            taocanadapter.setData(clueModelList);
            zhifuadapter.setData(clueModelList.get(0).getPackages());
        }
    }

    /**
     * Raw-typed adapters assigned in the constructor; the group click handler pushes packages into
     * zhifuadapter.
     */
    CommonAdapterRecyclerView taocanadapter;
    CommonAdapterRecyclerView zhifuadapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing with the button counts as a cancel for the listener.
            case R.id.closeimg:
                if (cancelListener != null) {
                    cancelListener.paycancel();
                }
                this.dismiss();
                break;
            case R.id.contextmiaosu:
                try {
                    // Opens the VIP introduction screen and passes the extra "selectPosition" with
                    // the value "1".
                    if (!TextUtils.isEmpty(jump) && "1".equals(jump)) {
                        Intent gshuiyuan = new Intent();
                        gshuiyuan.setClass(activity, VipIntroduceActivity.class);
                        gshuiyuan.putExtra("selectPosition", "1");
                        activity.startActivity(gshuiyuan);
                    }
                }catch (Exception e){}
                break;
            case R.id.payconfirmlayout:
                // For pay type "2" the locally selected amount is used as both price and recharge,
                // and no server call is made; every other pay type goes through tijiao.
                if(!TextUtils.isEmpty(rechargeType)&&"2".equals(rechargeType)){
                    HxPayModel hxPayModel = new HxPayModel();
                    hxPayModel.setChildType(childType);
                    hxPayModel.setPrice("" + recharge);
                    hxPayModel.setRechage("" + recharge);
                    hxPayModel.setPaytype(rechargeType);
                    hxPayModel.setNewcashpay(true);
                    HxPayPopWindow vipChargePopWindow = new HxPayPopWindow(activity);
                    vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    vipChargePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    vipChargePopWindow.setFocusable(true);
                    vipChargePopWindow.sethxPayModel(hxPayModel);
                    vipChargePopWindow.showAtLocation(popview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // A success in the pay window is ignored here, and only a cancel is passed on
                    // to this popup's listener.
                    vipChargePopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                        @Override
                        public void paysuccess() {

                        }

                        @Override
                        public void paycancel() {
                            if (cancelListener != null) {
                                cancelListener.paycancel();
                            }
                        }
                    });
                    // This popup closes and leaves only the pay window on screen.
                    this.dismiss();
                } else {
                    tijiao();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading overlay, then sends a GET to carRequirePackagePay with the stored
     * credentials and the selected amount and child type. The reply is handled in one of four
     * ways: open a pay window, report success, show the server's message, or show a generic error.
     */
    private void tijiao() {
        if (loadinglayout != null) {
            loadinglayout.setVisibility(View.VISIBLE);
            if (commonLoadingView != null) {
                commonLoadingView.show();
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", "" + BradaDexApplication.appmobile);
        params.put("apptoken", "" + BradaDexApplication.apptoken);
        params.put("money", "" + recharge);
        params.put("childType", "" + childType);
        CustomerHttpClient.execute(activity, HxServiceUrl.carRequirePackagePay, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // If the reply does not parse to an object, no branch runs and only the callbacks
                // below hide the overlay.
                final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jsonObject != null) {
                    // A "recharge" field means payment is still due, and its value becomes the
                    // price of the pay window. The string comes from the element's JSON text.
                    if (jsonObject.has("recharge")) {
                        final String recharge1 = "" + jsonObject.get("recharge");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HxPayModel hxPayModel = new HxPayModel();
                                hxPayModel.setChildType(childType);
                                hxPayModel.setPrice("" + recharge1);
                                // An empty pay type falls back to "0", and that value is kept in
                                // the field for later confirms.
                                if(TextUtils.isEmpty(rechargeType)) {
                                    rechargeType = "0";
                                }
                                hxPayModel.setPaytype(rechargeType);
                                hxPayModel.setNewcashpay(true);
                                HxPayPopWindow vipChargePopWindow = new HxPayPopWindow(activity);
                                vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                vipChargePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                vipChargePopWindow.setFocusable(true);
                                vipChargePopWindow.sethxPayModel(hxPayModel);
                                vipChargePopWindow.showAtLocation(popview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                vipChargePopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                    @Override
                                    public void paysuccess() {

                                    }

                                    @Override
                                    public void paycancel() {
                                        if (cancelListener != null) {
                                            cancelListener.paycancel();
                                        }
                                    }
                                });
                                // The popup is dismissed only after the pay window has been shown.
                                CluePopWindow.this.dismiss();
                            }
                        });
                    } else if (jsonObject.has("message") && ("" + jsonObject.get("message")).contains("success")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String s = "" + jsonObject.get("message");
                                try {
                                    Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show();
                                    CluePopWindow.this.dismiss();
                                } catch (Exception e) {
                                }
                            }
                        });
                    } else if (jsonObject.has("message")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // String primitives are unwrapped, and any other JSON value is
                                // shown as its JSON text.
                                String info = jsonObject.get("message").isJsonPrimitive()
                                        ? jsonObject.get("message").getAsString()
                                        : "" + jsonObject.get("message");
                                try {
                                    Toast.makeText(activity, "" + info, Toast.LENGTH_SHORT).show();
                                    CluePopWindow.this.dismiss();
                                } catch (Exception e) {
                                }
                            }
                        });
                    } else {
                        // A reply with neither key shows "Please exit and try again" and closes
                        // the popup.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Toast.makeText(activity, "请退出再试", Toast.LENGTH_SHORT).show();
                                    CluePopWindow.this.dismiss();
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void executeSuccess() {
                if (loadinglayout != null) {
                    loadinglayout.setVisibility(View.GONE);
                    if (commonLoadingView != null) {
                        commonLoadingView.hide();
                    }
                }
            }

            @Override
            public void executeFailure(String message) {
                if (loadinglayout != null) {
                    loadinglayout.setVisibility(View.GONE);
                    if (commonLoadingView != null) {
                        commonLoadingView.hide();
                    }
                }
            }
        }, false);
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void registerLister(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Called when the user closes the popup, taps above the panel, or cancels in the pay window
     * opened from it.
     */
    public interface CancelListener {
        void paycancel();
    }
}
