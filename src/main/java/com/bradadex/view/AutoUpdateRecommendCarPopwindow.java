/*
 * Shows a bottom popup where the user configures two paid daily schedules for their cars,
 * automatic updating and recommending, using one shared set of widgets that switches between the
 * two tabs. The constructor inflates and wires the layout, then sends two GET requests. Each
 * response fills its own tab's lists, title and VIP state, and calls initview on the UI thread
 * only if its tab is the one showing. initview routes to initDataUpdate or initDataRecommend,
 * which restore saved settings or defaults into the shared time adapter and end with setCostMoney.
 * Edits to car scope, stock bucket or time points all go through setCostMoney, and tijiao submits,
 * then either dismisses or opens a payment window anchored to the view given to setView.
 */
package com.bradadex.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.aliyun.video.common.utils.ScreenUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.AutoUpdateStockListAdapter;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AutoUpdateStockInfoBean;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.UpdateModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.AutoUpdatAct;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.RequestUtil;
import com.bradadex.util.ViewHolderRecyclerView;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动更新/更新推荐
 */
public class AutoUpdateRecommendCarPopwindow  extends PopupWindow implements View.OnClickListener{


    /**
     * Root inflated from pop_update_recommend; it is both the popup's content view and the surface
     * whose touch listener dismisses the popup.
     */
    private View view;
    private RelativeLayout rl_parent;
    private TextView tv_call;
    private RelativeLayout rl_auto_update;
    private TextView tv_auto_update;
    private TextView tv_auto_update_line;
    private RelativeLayout rl_auto_recommend;
    private TextView tv_auto_recommend;
    private TextView tv_auto_recommend_line;
    private TextView tv_update_recommend_everyday;
    //设置自动更新的数量的布局
    private LinearLayout select_carnumlayout;
    private RelativeLayout allcarlayout;
    /**
     * Radio image for the all-cars row; every scope change sets this, radio and iv_stock together
     * so that one of them shows radio_pre, in step with carNumSelect.
     */
    private ImageView totalradio;
    private RelativeLayout zaishoulayout;
    private ImageView radio;
    /**
     * Typed car count used when carNumSelect is "2"; its TextWatcher caps the value at 50 and
     * reprices on each change.
     */
    private EditText et_input_num;
    private TextView tv_time_text;
    private RelativeLayout iv_delete_time;
    //更新时间RecyclerView
    private RecyclerView rv_times;
    //预计花费布局
    private LinearLayout yujixiaofeilayout;
    private TextView tv_cost_money;
    /**
     * Status line whose text depends on tab, open or closed state, and VIP state, all set inside
     * initDataUpdate and initDataRecommend.
     */
    private TextView tv_current_state;
    private TextView tv_close_update_recommend;
    /**
     * Save button, shown only while a schedule is open; it resubmits with updateSwitch "0".
     */
    private TextView tv_save_modify;
    /**
     * Open button, shown only while a schedule is closed; it submits with updateSwitch "0" and may
     * report a statistics tag first.
     */
    private TextView tv_open_update;

    /**
     * Row that switches the scope to a stock bucket (carNumSelect "1"); iv_stock is its radio
     * image, and rv_stock_list shows the bucket chips of whichever tab is active.
     */
    private LinearLayout ll_stock;
    private RecyclerView rv_stock_list;
    private ImageView iv_stock;

    //传入是什么页面的，false为默认显示推荐
    private boolean isUpdate = true;
    /**
     * 在售库存数
     */
    private int carCount = 0;
    /**
     * 所有车源id
     */
    private String carids = "";
//    所选择的更新车源数量，其中选择全部车，传值为1000,选择库存xx辆时，传值为实际数量,需要上送给后台保存
    private String carNum = "1000";
    /**
     * 是否开启自动更新/开启推荐 0：开启  1：关闭
     */
    private String updateSwitch = "";
    /**
     * 点击修改所需的备注信息
     */
    private String remark;
    /**
     * 获取到的备注String
     */
    private String remarks;
    /**
     * 所选择的车源类型 1 选择库存,  2 在售车辆（输入数量）   3 全部车源
     */
    private String carNumSelect = "1";
    /**
     * 是否显示删除选项,默认不显示
     */
    private boolean showdelete = false;
    /**
     * 更新/推荐时间点列表的适配器
     */
    private CommonAdapterRecyclerView<String> adapter;
    /**
     * Saved update schedule rows from the server. Row 0 supplies the switch, carNum, carids and
     * remarks, and every row supplies one time point. Each response replaces the whole list.
     */
    private ArrayList<UpdateModel> updateList = new ArrayList<>();
    /**
     * Stock buckets for the update tab, appended from kcCarCountMap. Each entry's isSelect flag is
     * the single-choice state read by setCostMoney and tijiao.
     */
    private ArrayList<AutoUpdateStockInfoBean> stockUpdateList = new ArrayList<>();
    /**
     * Default time sets for the update tab, read by the same index as stockUpdateList. Selecting
     * bucket i loads timeList[i].getTimes() as comma-separated times; an index past its end yields
     * no defaults.
     */
    private ArrayList<AutoUpdateStockInfoBean> timeList = new ArrayList<>();
    /**
     * Chip adapter for the update buckets. A click single-selects the bucket, reprices, and may
     * swap in that bucket's default times.
     */
    private AutoUpdateStockListAdapter updateStockListAdapter;


    /**
     * Stock buckets for the recommend tab. This tab has no default-time table, so selecting a
     * bucket only changes the price.
     */
    private ArrayList<AutoUpdateStockInfoBean> stockRecommendList = new ArrayList<>();
    private AutoUpdateStockListAdapter recommendStockListAdapter;


    /**
     * Used for toasts, the time picker and starting activities; the activity field serves screen
     * measurement, adapters and the payment window.
     */
    private Context mContext;

    /**
     * Title from the update response with JSON quotes stripped; when empty, selectUpdate falls
     * back to a fixed label.
     */
    private String updateTitle = "";
    //设置时间点列表
    private ArrayList<String> timelistUpdate = new ArrayList<>();
    /**
     * Saved recommend schedule rows, read the same way as updateList: row 0 for settings, every
     * row for one time.
     */
    private ArrayList<UpdateModel> recommendList = new ArrayList<>();

    /**
     * Title from the recommend response with JSON quotes stripped; when empty, selectRecommend
     * falls back to a fixed label.
     */
    private String recommendTitle = "";
    //设置推荐时间点
    private ArrayList<String> timelistRecommed = new ArrayList<>();

    //更新收费状态
    private String updateFreeOrPay = "";
    //推荐收费状态
    private String recommendFreeOrPay = "";
    /**
     * Anchor for the payment window opened by tijiao. It is set only through setView.
     */
    private View showView;
    private Activity activity;
    /**
     * Optional statistics tag; when non-empty, pressing open reports from + "_buy", e.g. "list"
     * gives "list_buy".
     */
    private String from;

    /**
     * Builds the popup for one starting tab, chosen by isUpdete. Views and the time grid are set
     * up before the two requests go out, because their callbacks call initview, which writes into
     * those views and the adapter. Both requests run at once. The tab that is showing is drawn
     * when its own response arrives; the other tab's data waits until the user switches to it.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public AutoUpdateRecommendCarPopwindow(Activity activity, Context context, boolean isUpdete) {
        super();
        this.mContext = context;
        this.activity = activity;
        this.isUpdate = isUpdete;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.pop_update_recommend, null);
        findViews(view);//加载布局
        initTimeRecyclerView();
        getupdateinfo();
        getTuijianInfo();
        setOutsideTouchable(true);
        // view添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressWarnings("deprecation")
            public boolean onTouch(View v, MotionEvent event) {

                // On release, a y above screen height minus the panel's measured height lies in
                // the area over the panel. For example, with screen 1920 and panel 800, a release
                // at y 1000 dismisses and one at 1200 does not.
                int height = view.findViewById(R.id.pop_layout).getMeasuredHeight();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < ScreenUtils.getHeight(activity) - height) {
                        dismiss();
                    }
                }
                // Returning true consumes each touch the root receives, whether or not it
                // dismisses.
                return true;
            }
        });
        this.setContentView(view);//填充菜单布局
        // WRAP_CONTENT height with MATCH_PARENT width makes a full-width panel sized to its
        // content; the animation style is applied when it shows.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.take_photo_anim);
    }


    /**
     * Binds every widget, registers this popup as click listener for the clickable rows and
     * buttons, and creates both bucket adapters. It must run before initTimeRecyclerView and any
     * initview call, because those use the fields set here.
     */
    @SuppressLint({"WrongViewCast", "SetTextI18n"})
    private void findViews(View view) {
        rl_parent = view.findViewById(R.id.rl_parent);
        tv_call  = view.findViewById(R.id.tv_call);
        tv_call.setOnClickListener(this);
        rl_auto_update = view.findViewById(R.id.rl_auto_update);
        rl_auto_update.setOnClickListener(this);
        tv_auto_update = view.findViewById(R.id.tv_auto_update);
        tv_auto_update_line = view.findViewById(R.id.tv_auto_update_line);
        rl_auto_recommend = view.findViewById(R.id.rl_auto_recommend);
        rl_auto_recommend.setOnClickListener(this);
        tv_auto_recommend = view.findViewById(R.id.tv_auto_recommend);
        tv_auto_recommend_line = view.findViewById(R.id.tv_auto_recommend_line);
        tv_update_recommend_everyday = view.findViewById(R.id.tv_update_recommend_everyday);
        tv_update_recommend_everyday.setOnClickListener(this);
        select_carnumlayout = view.findViewById(R.id.select_carnumlayout);
        allcarlayout = view.findViewById(R.id.allcarlayout);
        allcarlayout.setOnClickListener(this);
        totalradio = view.findViewById(R.id.totalradio);
        zaishoulayout = view.findViewById(R.id.zaishoulayout);
        zaishoulayout.setOnClickListener(this);
        radio = view.findViewById(R.id.radio);
        et_input_num = view.findViewById(R.id.et_input_num);
        et_input_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入在售车辆数量时，重新计算花费，最多50辆
                if (carNumSelect.equals("2")){
                    // Clearing the field blanks the cost instead of showing zero. Edits made while
                    // another scope is selected are ignored here; setCostMoney prices them later.
                    if (TextUtils.isEmpty(s.toString())){
                        tv_cost_money.setText("");
                    }else {
                        // Setting the text to "50" re-enters this watcher with 50. So a typed 73
                        // ends as 50 and, with 3 time points on the update tab, costs 50*2*3 =
                        // 300.
                        int input_num = Integer.valueOf(s.toString());
                        if (input_num>50){
                            et_input_num.setText("50");
                            input_num = 50;
                        }
                        // The price per car per time point is 2 on the update tab and 10 on the
                        // recommend tab; e.g. 4 cars and 2 times cost 16 or 80.
                        if (isUpdate){
                            tv_cost_money.setText(input_num*2*getTimeCount()+"华币/每天");
                        }else {
                            tv_cost_money.setText(input_num*10*getTimeCount()+"华币/每天");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_time_text = view.findViewById(R.id.tv_time_text);
        iv_delete_time = view.findViewById(R.id.iv_delete_time);
        iv_delete_time.setOnClickListener(this);
        rv_times = view.findViewById(R.id.rv_times);
        yujixiaofeilayout = view.findViewById(R.id.yujixiaofeilayout);
        tv_cost_money = view.findViewById(R.id.tv_cost_money);
        tv_current_state = view.findViewById(R.id.tv_current_state);
        tv_close_update_recommend = view.findViewById(R.id.tv_close_update_recommend);
        tv_close_update_recommend.setOnClickListener(this);
        tv_save_modify = view.findViewById(R.id.tv_save_modify);
        tv_save_modify.setOnClickListener(this);
        tv_open_update = view.findViewById(R.id.tv_open_update);
        tv_open_update.setOnClickListener(this);

        iv_stock =view.findViewById(R.id.iv_stock);
        ll_stock=view.findViewById(R.id.ll_stock);
        rv_stock_list=view.findViewById(R.id.rv_stock_list);
        ll_stock.setOnClickListener(this);


        // Clicking an update bucket makes it the only selected one, redraws the chips, reprices,
        // and then may load that bucket's default times.
        updateStockListAdapter = new AutoUpdateStockListAdapter(activity,stockUpdateList);
        updateStockListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < stockUpdateList.size(); i++) {
                    if (i==position){
                        stockUpdateList.get(i).setSelect(true);
                    }else {
                        stockUpdateList.get(i).setSelect(false);
                    }

                }
                updateStockListAdapter.notifyDataSetChanged();
                setCostMoney();
                // setCostMoney above still used the old time count; selectStockTimeDate ends with
                // its own setCostMoney, so the final cost matches the new times.
                selectStockTimeDate(position);
            }
        });



        // Recommend buckets have no default time table, so a click changes only the selection and
        // the cost.
        recommendStockListAdapter = new AutoUpdateStockListAdapter(activity,stockRecommendList);
        recommendStockListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < stockRecommendList.size(); i++) {
                    if (i==position){
                        stockRecommendList.get(i).setSelect(true);
                    }else {
                        stockRecommendList.get(i).setSelect(false);
                    }

                }
                recommendStockListAdapter.notifyDataSetChanged();
                setCostMoney();
            }
        });



        // Chips scroll horizontally. The adapter of rv_stock_list is swapped to the active tab's
        // adapter at the end of initDataUpdate and initDataRecommend.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false);
        rv_stock_list.setLayoutManager(linearLayoutManager);

    }

    /**
     * Creates the single time-point adapter shared by both tabs. initDataUpdate and
     * initDataRecommend swap its data, and getTimeCount, tijiao and the edit label read the
     * current list back from it. A "添加时间" entry is a placeholder cell for adding a time, not a
     * time.
     */
    private void initTimeRecyclerView() {
        //设置GridLayoutManager 分为2列
        rv_times.setLayoutManager(new GridLayoutManager(mContext, 2){
            //禁止 RecyclerView 滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new CommonAdapterRecyclerView<String>(BaseActivity.activity, R.layout.choosetimeitem, new ArrayList<String>()) {
            @Override
            protected void convert(ViewHolderRecyclerView viewHolder, String item, int position) {
                viewHolder.setText(R.id.choosetime1, item);
                // Delete icons follow the showdelete toggle, but the placeholder cell hides its
                // icon so it cannot be removed.
                if (showdelete) {
                    viewHolder.getView(R.id.choosetimedelete1).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getView(R.id.choosetimedelete1).setVisibility(View.GONE);
                }
                if (item.equals("添加时间")) {
                    viewHolder.getView(R.id.choosetimedelete1).setVisibility(View.GONE);
                }
                viewHolder.getView(R.id.choosetimedelete1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Removes the entry at this position from the adapter and from the
                            // active tab's own list. The inner try keeps a failed list removal
                            // from skipping the placeholder restore and repricing below.
                            adapter.remove(position);
                            try{
                                if (isUpdate){
                                    timelistUpdate.remove(position);
                                }else {
                                    timelistRecommed.remove(position);
                                }
                            }catch (Exception e){

                            }

                            if ((isUpdate && "0".equals(updateFreeOrPay)) || (!isUpdate && "0".equals(recommendFreeOrPay))) { //非VIP用户可添加时间,最多只能有4个
                                // After a delete, a free user whose list has 3 or fewer entries
                                // and no trailing placeholder gets one back. For example,
                                // ["08:00","12:00","18:00","20:00"] minus "12:00" becomes
                                // ["08:00","18:00","20:00","添加时间"].
                                if (adapter.getDatas().size() <= 3) {
                                    if (!adapter.getDatas().get(adapter.getDatas().size() - 1).equals("添加时间")) {
                                        adapter.addData("添加时间");
                                        try{
                                            if (isUpdate){
                                                timelistUpdate.add("添加时间");
                                            }else {
                                                timelistRecommed.add("添加时间");
                                            }
                                        }catch (Exception e){

                                        }
                                    }
                                }
                            }
                            // Rebinding every cell also refreshes the position captured by each
                            // cell's click listeners after the entries shift.
                            notifyDataSetChanged();
                            setCostMoney();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Tapping any cell opens the picker for its position: on a time it replaces that
                // time, on the placeholder it fills that slot.
                viewHolder.getView(R.id.choosetimelayout1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePickerDialog(position);
                    }
                });
            }
        };
        rv_times.setAdapter(adapter);
    }

    /**
     * Time picker used by timePickerDialog. onStop is left empty, so the base dialog's stop
     * handling does not run when it closes; the chosen time still arrives through the
     * OnTimeSetListener.
     */
    public class MyTimePickerDialog extends TimePickerDialog {

        public MyTimePickerDialog(Context context, int theme, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
            super(context, theme, callBack, hourOfDay, minute, is24HourView);
        }

        @Override
        protected void onStop() {
            // 不调用父类实现
        }
    }

    /**
     * Redraws the whole popup for the tab in isUpdate. The header is styled first, then the data
     * restore chooses buttons, scope, times and cost. Both response callbacks and both tab clicks
     * call it; the update tab restores with bucket 0.
     */
    public void initview() {
        if (isUpdate) {//显示自动更新
            selectUpdate();
            initDataUpdate(0);
        } else {//显示更新推荐
            selectRecommend();
            initDataRecommend();
        }
    }

    /**
     * Only styles the tab header and labels. initDataUpdate fills the content afterwards, and the
     * title set here is the text its VIP branch colors.
     */
    private void selectUpdate(){
        tv_auto_update.setTextColor(Color.parseColor("#ff6600"));
        tv_auto_update_line.setVisibility(View.VISIBLE);
        tv_auto_recommend_line.setVisibility(View.GONE);
        tv_auto_recommend.setTextColor(Color.parseColor("#333333"));
        //显示每天更新相关
        if (!TextUtils.isEmpty(updateTitle)) {
            tv_update_recommend_everyday.setText(updateTitle);
        }else {
            tv_update_recommend_everyday.setText("每天更新：");
        }
        tv_time_text.setText("每日自动更新时间点：");
    }

    /**
     * 自动更新
     */
    private void  initDataUpdate(int position){
        // Starts as closed; the loop overwrites this from row 0 of updateList, so an empty
        // updateList leaves the schedule closed.
        updateSwitch = "1";
        boolean isadd = true;
        // Saved times are copied only while timelistUpdate is still empty. Switching tabs back and
        // forth therefore keeps the user's unsaved edits instead of adding the server rows again.
        if (timelistUpdate.size() > 0) { //判断是否进行初始化数据
            isadd = false;
        }
        for (int i = 0; i < updateList.size(); i++) {
            if (i == 0) {
                updateSwitch = updateList.get(i).getUpdateSwitch();
                carNum = updateList.get(i).getCarNum();
                carids = updateList.get(i).getCarids();
                // A remarks such as "4_30" means stock-bucket mode with bucket days "30". remark
                // keeps only the part before the first underscore ("4") for the edit screen; a
                // remarks without an underscore is kept whole.
                remarks = updateList.get(i).getRemarks();
                if (!TextUtils.isEmpty(remarks)){
                    if (remarks.contains("_")){
                        remark = remarks.split("_")[0];
                    }else {
                        remark = remarks;
                    }
                }
            }
            if (isadd) {
                timelistUpdate.add(("" + updateList.get(i).getUpdatetime()).trim());
            }
        }
        /**
         * 进行回调填充
         */
        if (!TextUtils.isEmpty(updateSwitch) && !updateSwitch.equals("1")) {
            // Any non-empty value other than "1" counts as open and is set to "0", the value
            // tijiao sends for an open schedule.
            updateSwitch = "0";
            tv_current_state.setText("已开启自动更新");
            // Scope is restored in priority order: a remarks starting with "4" means stock
            // buckets; otherwise a carNum other than "1000" means a typed count; "1000" means all
            // cars. If none match, carNumSelect keeps its earlier value.
            if (!TextUtils.isEmpty(remarks) && remarks.startsWith("4")) {
                totalradio.setImageResource(R.drawable.radio);
                radio.setImageResource(R.drawable.radio);
                iv_stock.setImageResource(R.drawable.radio_pre);
                carNumSelect = "1";
                // With "4_<days>", the bucket whose getDays equals the suffix is selected; if none
                // matches, none is selected and setCostMoney leaves the cost text as it was.
                // Without a suffix, the bucket at position is selected.
                if (remarks.contains("_")){
                    String[] split = remarks.split("_");
                    for (int i = 0; i < stockUpdateList.size(); i++) {
                        if (split[1].equals(stockUpdateList.get(i).getDays())){
                            stockUpdateList.get(i).setSelect(true);
                        }else {
                            stockUpdateList.get(i).setSelect(false);
                        }
                    }
                }else {
                    for (int i = 0; i < stockUpdateList.size(); i++) {
                        if (i==position){
                            stockUpdateList.get(position).setSelect(true);
                        }else {
                            stockUpdateList.get(i).setSelect(false);
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(carNum) && !"1000".equals(carNum)) {
                totalradio.setImageResource(R.drawable.radio);
                iv_stock.setImageResource(R.drawable.radio);
                radio.setImageResource(R.drawable.radio_pre);
                carNumSelect = "2";
                // carNumSelect is set first, so the watcher prices this text at once. setCostMoney
                // at the end prices it again with the final time list.
                et_input_num.setText(carNum);
            } else if ("1000".equals(carNum)) {
                totalradio.setImageResource(R.drawable.radio_pre);
                radio.setImageResource(R.drawable.radio);
                iv_stock.setImageResource(R.drawable.radio);
                carNumSelect = "3";
            }

            if ("0".equals(updateFreeOrPay)) {//非VIP用户,显示关闭和修改按钮
                tv_open_update.setVisibility(View.GONE);
                tv_close_update_recommend.setVisibility(View.VISIBLE);
                tv_save_modify.setVisibility(View.VISIBLE);
                yujixiaofeilayout.setVisibility(View.VISIBLE);
                select_carnumlayout.setVisibility(View.VISIBLE);
                iv_delete_time.setVisibility(View.VISIBLE);
                tv_close_update_recommend.setText("关闭自动更新");
                //添加一个固定选项
                if (timelistUpdate.size() <= 3) {
                    // Free users get the placeholder appended while they have 3 or fewer entries,
                    // so the grid accepts at most four real times.
                    if (!"添加时间".equals(timelistUpdate.get(timelistUpdate.size() - 1))) {
                        timelistUpdate.add("添加时间");
                    }
                }
            } else {
                // VIP users see no scope, cost or delete controls; only the save button stays, and
                // the title is recolored.
                tv_current_state.setText("尊敬的VIP，您已开通自动更新套餐");
                tv_open_update.setVisibility(View.GONE);
                tv_close_update_recommend.setVisibility(View.GONE);
                tv_save_modify.setVisibility(View.VISIBLE);
                yujixiaofeilayout.setVisibility(View.GONE);
                select_carnumlayout.setVisibility(View.GONE);
                iv_delete_time.setVisibility(View.GONE);
                tv_update_recommend_everyday.setText(tv_update_recommend_everyday.getText().toString());

                // Colors the last 8 characters of the title orange. Math.max keeps the start at 0
                // for shorter titles: a 5-character title is colored whole, and a 12-character one
                // from index 4.
                SpannableString spannableString = new SpannableString(tv_update_recommend_everyday.getText().toString());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan
                        (Color.parseColor("#FF6600"));
                spannableString.setSpan(colorSpan, Math.max(0, tv_update_recommend_everyday.getText().toString().length()-8),
                        (tv_update_recommend_everyday.getText().toString().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_update_recommend_everyday.setText(spannableString);
            }

        } else {
            // Closed schedule: the open button is shown, the scope is reset to stock buckets with
            // the bucket at position selected, and the count field is prefilled with carCount
            // capped at 50 (carCount 73 gives "50").
            updateSwitch = "1";
            tv_current_state.setText("已关闭自动更新");
            tv_open_update.setVisibility(View.VISIBLE);
            tv_open_update.setText("开启自动更新");
            tv_close_update_recommend.setVisibility(View.GONE);
            tv_save_modify.setVisibility(View.GONE);
            yujixiaofeilayout.setVisibility(View.VISIBLE);
            select_carnumlayout.setVisibility(View.VISIBLE);
            carNumSelect = "1";

            for (int i = 0; i < stockUpdateList.size(); i++) {
                if (i==position){
                    stockUpdateList.get(position).setSelect(true);
                }else {
                    stockUpdateList.get(i).setSelect(false);
                }
            }

            totalradio.setImageResource(R.drawable.radio);
            radio.setImageResource(R.drawable.radio);
            iv_stock.setImageResource(R.drawable.radio_pre);

            // The field is filled while carNumSelect is "1", so the watcher does not price it; the
            // typed-count row refills it with carCount when clicked.
            if (carCount <= 50) {
                et_input_num.setText(carCount + "");
            } else {
                et_input_num.setText("50");
            }
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String currentTime = sdf.format(date);
            String[] split = currentTime.split(":");
            if ("1".equals(updateFreeOrPay)) {//VIP会员需要隐藏这个按钮
                iv_delete_time.setVisibility(View.GONE);
            } else {
                iv_delete_time.setVisibility(View.VISIBLE);
                // Free users get their times replaced by the defaults of timeList[position],
                // dropping empty pieces of the split. For example, "08:00,,18:00" becomes
                // ["08:00","18:00","添加时间"]; with no defaults for that index only the placeholder
                // remains.
                timelistUpdate.clear();
                String[] split1 = position < timeList.size() ? timeList.get(position).getTimes().split(",") : new String[0];
                for (int i = 0; i < split1.length; i++) {
                    if (!TextUtils.isEmpty(split1[i])){
                        timelistUpdate.add(split1[i]);
                    }
                }
                if (timelistUpdate.size() <= 3) {
                    // The isEmpty check lets an empty list receive the placeholder without reading
                    // the last element.
                    if (timelistUpdate.isEmpty() || !"添加时间".equals(timelistUpdate.get(timelistUpdate.size() - 1))) {
                        timelistUpdate.add("添加时间");
                    }
                }
            }
        }
        // setData points the shared adapter at this tab's list, and setCostMoney runs after it so
        // the time count matches what is shown. The chip row is switched to this tab's buckets
        // last.
        adapter.setData(timelistUpdate);
        adapter.notifyDataSetChanged();
        setCostMoney();
        rv_stock_list.setAdapter(updateStockListAdapter);


    }

    /**
     * Runs from an update bucket click. Only a closed or not yet loaded schedule takes the
     * bucket's default times; an open schedule keeps its saved times, but the grid and the cost
     * are still refreshed. Splitting and placeholder rules match initDataUpdate.
     */
    private void selectStockTimeDate(int p){
        if (TextUtils.isEmpty(updateSwitch) || updateSwitch.equals("1")){
            timelistUpdate.clear();
            String[] split1 = p < timeList.size() ? timeList.get(p).getTimes().split(",") : new String[0];
            for (int i = 0; i < split1.length; i++) {
                if (!TextUtils.isEmpty(split1[i])){
                    timelistUpdate.add(split1[i]);
                }
            }
            if (timelistUpdate.size() <= 3) {
                if (timelistUpdate.isEmpty() || !"添加时间".equals(timelistUpdate.get(timelistUpdate.size() - 1))) {
                    timelistUpdate.add("添加时间");
                }
            }
        }
        adapter.setData(timelistUpdate);
        adapter.notifyDataSetChanged();
        setCostMoney();
    }




    /**
     * Only styles the tab header and labels; initDataRecommend fills the content afterwards.
     */
    private void selectRecommend(){
        tv_auto_update.setTextColor(Color.parseColor("#333333"));
        tv_auto_update_line.setVisibility(View.GONE);
        tv_auto_recommend_line.setVisibility(View.VISIBLE);
        tv_auto_recommend.setTextColor(Color.parseColor("#ff6600"));
        //显示每天推荐相关
        if (!TextUtils.isEmpty(recommendTitle)) {
            tv_update_recommend_everyday.setText(recommendTitle);
        }else {
            tv_update_recommend_everyday.setText("每天推荐：");
        }
        tv_time_text.setText("每日自动推荐时间点：");
    }

    /**
     * 更新推荐
     */
    private void initDataRecommend(){
        // Works like initDataUpdate for the recommend tab, with three differences: remark is not
        // derived from remarks, an unsuffixed "4" selects bucket 0, and a closed schedule with no
        // times gets the next half hour instead of server defaults.
        updateSwitch = "1";
        boolean isadd = true;
        if (timelistRecommed.size() > 0) { //判断是否进行初始化数据
            isadd = false;
        }
        for (int i = 0; i < recommendList.size(); i++) {
            if (i==0) {
                updateSwitch = recommendList.get(i).getUpdateSwitch();
                carNum = recommendList.get(i).getCarNum();
                carids = recommendList.get(i).getCarids();
                remarks = recommendList.get(i).getRemarks();
            }
            if (isadd) {
                timelistRecommed.add(("" + recommendList.get(i).getUpdatetime()).trim());
            }
        }

        /**
         * 进行回调填充
         */
        if (!TextUtils.isEmpty(updateSwitch) && !updateSwitch.equals("1")) {
            // Any non-empty value other than "1" counts as open and is set to "0" for tijiao.
            updateSwitch = "0";
            tv_current_state.setText("已开启");
            if (!TextUtils.isEmpty(remarks) && remarks.startsWith("4")) {
                totalradio.setImageResource(R.drawable.radio);
                radio.setImageResource(R.drawable.radio);
                iv_stock.setImageResource(R.drawable.radio_pre);
                carNumSelect = "1";
                // The suffix is matched against each bucket's getDays; when there is no suffix,
                // the first bucket is selected.
                if (remarks.contains("_")){
                    String[] split = remarks.split("_");
                    for (int i = 0; i < stockRecommendList.size(); i++) {
                        if (split[1].equals(stockRecommendList.get(i).getDays())){
                            stockRecommendList.get(i).setSelect(true);
                        }else {
                            stockRecommendList.get(i).setSelect(false);
                        }
                    }
                }else {
                    for (int i = 0; i < stockRecommendList.size(); i++) {
                        if (i==0){
                            stockRecommendList.get(0).setSelect(true);
                        }else {
                            stockRecommendList.get(i).setSelect(false);
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(carNum) && !carNum.equals("1000")) {
                totalradio.setImageResource(R.drawable.radio);
                iv_stock.setImageResource(R.drawable.radio);
                radio.setImageResource(R.drawable.radio_pre);
                carNumSelect = "2";
                et_input_num.setText(carNum);
            } else if ("1000".equals(carNum)) {
                totalradio.setImageResource(R.drawable.radio_pre);
                radio.setImageResource(R.drawable.radio);
                iv_stock.setImageResource(R.drawable.radio);
                carNumSelect = "3";
            }
            if ("0".equals(recommendFreeOrPay)) {//非VIP用户,显示关闭和修改按钮
                //添加一个固定选项
                if (timelistRecommed.size() <= 3) {
                    // Free users get the placeholder appended while they have 3 or fewer entries,
                    // so at most four real times fit.
                    if (!"添加时间".equals(timelistRecommed.get(timelistRecommed.size() - 1))) {
                        timelistRecommed.add("添加时间");
                    }
                }
                tv_open_update.setVisibility(View.GONE);
                tv_close_update_recommend.setVisibility(View.VISIBLE);
                tv_save_modify.setVisibility(View.VISIBLE);
                yujixiaofeilayout.setVisibility(View.VISIBLE);
                select_carnumlayout.setVisibility(View.VISIBLE);
                iv_delete_time.setVisibility(View.VISIBLE);
                tv_close_update_recommend.setText("关闭自动推荐");
            }else {
                tv_current_state.setText("尊敬的VIP，您已开通自动推荐套餐");
                tv_open_update.setVisibility(View.GONE);
                tv_close_update_recommend.setVisibility(View.GONE);
                tv_save_modify.setVisibility(View.VISIBLE);
                yujixiaofeilayout.setVisibility(View.GONE);
                select_carnumlayout.setVisibility(View.GONE);
                iv_delete_time.setVisibility(View.GONE);
                tv_update_recommend_everyday.setText(tv_update_recommend_everyday.getText().toString());

                SpannableString spannableString = new SpannableString(tv_update_recommend_everyday.getText().toString());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan
                        (Color.parseColor("#FF6600"));
                // Colors the last 8 characters of the title orange; Math.max clamps the start at 0
                // for titles shorter than 8.
                spannableString.setSpan(colorSpan, Math.max(0, tv_update_recommend_everyday.getText().toString().length()-8),
                        (tv_update_recommend_everyday.getText().toString().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_update_recommend_everyday.setText(spannableString);
            }


        } else {
            // Closed schedule: the open button is shown, the scope is reset to bucket 0, and the
            // count field is prefilled with carCount capped at 50; the watcher skips pricing
            // because carNumSelect is "1".
            updateSwitch = "1";
            tv_current_state.setText("已关闭自动推荐");
            tv_open_update.setVisibility(View.VISIBLE);
            tv_open_update.setText("开启自动推荐");
            tv_close_update_recommend.setVisibility(View.GONE);
            tv_save_modify.setVisibility(View.GONE);
            yujixiaofeilayout.setVisibility(View.VISIBLE);
            select_carnumlayout.setVisibility(View.VISIBLE);
            carNumSelect = "1";

            for (int i = 0; i < stockRecommendList.size(); i++) {
                if (i==0){
                    stockRecommendList.get(0).setSelect(true);
                }else {
                    stockRecommendList.get(i).setSelect(false);
                }
            }

            totalradio.setImageResource(R.drawable.radio);
            radio.setImageResource(R.drawable.radio);
            iv_stock.setImageResource(R.drawable.radio_pre);

            if (carCount <= 50) {
                et_input_num.setText(carCount + "");
            } else {
                et_input_num.setText("50");
            }
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String currentTime = sdf.format(date);
            String[] split = currentTime.split(":");
            if ("1".equals(recommendFreeOrPay)) {//VIP会员需要隐藏这个按钮
                iv_delete_time.setVisibility(View.GONE);
            } else {
                // Existing recommend times, loaded or edited, are kept here; a default is added
                // only when the list is empty.
                iv_delete_time.setVisibility(View.VISIBLE);

                //没有时间点时，默认添加下一个整点或半点
                if (timelistRecommed.size() <= 0) {
                    // The current HH:mm is rounded up to the next half hour: 09:12 gives "09:30",
                    // 09:45 gives "10:00", and 23:40 wraps through % 24 to "00:00". Hours below 10
                    // get a leading zero to match the HH:mm strings used elsewhere.
                    if (split.length > 1) {
                        int startHour = Integer.valueOf(split[0]);
                        int startMinute = Integer.valueOf(split[1]);
                        String addTime = "";
                        if (startMinute < 30) {
                            if (startHour < 10) {
                                addTime = "0" + startHour + ":" + "30";
                            } else {
                                addTime = startHour + ":" + "30";
                            }
                            timelistRecommed.add(addTime);

                        } else {
                            int hour = (startHour + 1) % 24;
                            if (hour < 10) {
                                addTime = "0" + hour + ":" + "00";
                            } else {
                                addTime = hour + ":" + "00";
                            }
                            timelistRecommed.add(addTime);
                        }
                    }
                }

                // The list is non-empty here, because an empty one was just given a time, so
                // reading its last element is in range.
                if (timelistRecommed.size() <= 3) {
                    if (!"添加时间".equals(timelistRecommed.get(timelistRecommed.size() - 1))) {
                        timelistRecommed.add("添加时间");
                    }
                }
            }

        }
        // Same order as the update tab: the adapter gets this tab's list, the cost is recomputed
        // from it, then the chips switch to the recommend buckets.
        adapter.setData(timelistRecommed);
        adapter.notifyDataSetChanged();
        setCostMoney();
        rv_stock_list.setAdapter(recommendStockListAdapter);



    }



    /**
     * Single click handler for every registered view, dispatched by id. Tab clicks only flip
     * isUpdate and redraw; the three submit buttons differ only in the updateSwitch they send.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.tv_call:
                Uri uri = Uri.parse("weixin://biz/ww/profile/" +
                        URLEncoder.encode("https://work.weixin.qq.com/ca/YOUR_CONTACT_ID"));
                // startActivity resolves the URI to whichever installed app handles its scheme.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                break;
            case R.id.rl_auto_update: // 选中自动更新
                isUpdate = true;
                initview();
                break;
            case R.id.rl_auto_recommend: // 选择推荐
                BaseActivity.census(512);
                // Switching tabs keeps unsaved time edits, because initDataRecommend loads server
                // rows only into an empty list.
                isUpdate = false;
                initview();
                break;
            case R.id.tv_update_recommend_everyday:// 编辑更新推荐
                // Joins the real times, skipping placeholders, as "08:00,18:00"; an empty grid
                // falls back to "07:00", the same default tijiao sends. The popup is dismissed
                // before the edit screen opens.
                String temp = "";
                for (int i = 0; i < adapter.getDatas().size(); i++) {

                    if (!adapter.getDatas().get(i).equals("添加时间")) {
                        temp = temp + adapter.getDatas().get(i) + ",";
                    }

                }
                if (!TextUtils.isEmpty(temp)) {
                    temp = temp.substring(0, temp.length() - 1);
                } else {
                    temp = "07:00";
                }
                dismiss();
                Intent intent1 = new Intent();
                intent1.setClass(mContext, AutoUpdatAct.class);
                intent1.putExtra("isUpdate", isUpdate);
                intent1.putExtra("updatetime", temp);
                intent1.putExtra("carids", carids);
                intent1.putExtra("carNum", carNum);
                intent1.putExtra("remark", remark);
                mContext.startActivity(intent1);

                break;
            case R.id.tv_save_modify: // 保存修改
                // Saving keeps the schedule open ("0") with the current scope and times.
                updateSwitch = "0";
                tijiao();
                break;
            case R.id.allcarlayout: //所有车
                carNumSelect = "3";
                totalradio.setImageResource(R.drawable.radio_pre);
                radio.setImageResource(R.drawable.radio);
                iv_stock.setImageResource(R.drawable.radio);
                // Same all-cars price as the "3" branch of setCostMoney: carCount 20 with 2 times
                // costs 80 on update and 400 on recommend.
                int totalmoney = 0;
                if (isUpdate) {
                    totalmoney = carCount * 2*getTimeCount();
                } else {
                    totalmoney = carCount * 10*getTimeCount();
                }
                tv_cost_money.setText(totalmoney + "华币/每天");
                break;
            case R.id.zaishoulayout: //在售车
                carNumSelect = "2";
                totalradio.setImageResource(R.drawable.radio);
                radio.setImageResource(R.drawable.radio_pre);
                iv_stock.setImageResource(R.drawable.radio);
                // The prefill runs after carNumSelect becomes "2", so the watcher caps it and
                // prices it; carCount 80 becomes "50". setCostMoney then prices the final text
                // again.
                et_input_num.setText(carCount + "");
                setCostMoney();
                break;
            case R.id.tv_open_update: //开启更新推荐
                if (!TextUtils.isEmpty(from)) {
                    // The tag is reported only when setFrom was given a non-empty value.
                    RequestUtil.census(mContext, from + "_buy");
                }
                updateSwitch = "0";
                tijiao();
                break;
            case R.id.tv_close_update_recommend:// 关闭自动更新/推荐
                // Closing sends "1"; tijiao allows an empty time list when closing.
                updateSwitch = "1";
                tijiao();
                break;
            case R.id.iv_delete_time:// 切换删除按钮的显示
                // Toggles delete icons on all time cells; the convert code re-reads showdelete on
                // the rebind.
                showdelete = !showdelete;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_stock:// 选择库存
                // Choosing the stock row resets the selection to the first bucket of the active
                // tab before repricing.
                carNumSelect = "1";
                iv_stock.setImageResource(R.drawable.radio_pre);
                totalradio.setImageResource(R.drawable.radio);
                radio.setImageResource(R.drawable.radio);

                if(isUpdate){
                    for (int i = 0; i < stockUpdateList.size(); i++) {
                        if (i==0){
                            stockUpdateList.get(0).setSelect(true);
                        }else {
                            stockUpdateList.get(i).setSelect(false);
                        }
                    }

                    if (updateStockListAdapter !=null){
                        updateStockListAdapter.notifyDataSetChanged();
                    }

                }else {
                    for (int i = 0; i < stockRecommendList.size(); i++) {
                        if (i==0){
                            stockRecommendList.get(0).setSelect(true);
                        }else {
                            stockRecommendList.get(i).setSelect(false);
                        }
                    }

                    if (recommendStockListAdapter !=null){
                        recommendStockListAdapter.notifyDataSetChanged();
                    }
                }

                setCostMoney();

                break;
        }
    }


    /**
     * 当所选车源类型变化时，重新计算需花费费用
     */
    private void setCostMoney() {

        // Writes the daily cost from the active scope, the tab's unit price (2 per car per time on
        // update, 10 on recommend) and getTimeCount. Every caller invokes it after the adapter
        // holds its final time list.
        if ("3".equals(carNumSelect)) {//所有车源
            if (isUpdate) {
                tv_cost_money.setText(carCount * 2*getTimeCount() + "华币/每天");
            } else {
                tv_cost_money.setText(carCount * 10*getTimeCount() + "华币/每天");
            }
        } else if ("2".equals(carNumSelect)){
            //库存车辆/在售车
            String input_num = et_input_num.getText().toString();
            // A blank typed count blanks the cost rather than pricing zero cars.
            if (TextUtils.isEmpty(input_num)){
                tv_cost_money.setText("");
            }else {
                int num = Integer.valueOf(input_num);
                if (isUpdate){//自动更新
                    tv_cost_money.setText(num * 2*getTimeCount() + "华币/每天");
                }else {//推荐
                    tv_cost_money.setText(num * 10*getTimeCount() + "华币/每天");
                }
            }
        }else {
            //选择库存
            if (isUpdate){//自动更新
                // Stock mode prices the first selected bucket's car count; e.g. a bucket of 12
                // cars with 3 times costs 72 on update. With no bucket selected, the previous text
                // stays.
                for (int i = 0; i < stockUpdateList.size(); i++) {
                    if (stockUpdateList.get(i).isSelect()){
                        stockUpdateList.get(i).setSelect(true);
                        int num = Integer.parseInt(stockUpdateList.get(i).getCarNum());
                        tv_cost_money.setText(num * 2*getTimeCount() + "华币/每天");
                        break;
                    }
                }
            }else {
                for (int i = 0; i < stockRecommendList.size(); i++) {
                    if (stockRecommendList.get(i).isSelect()){
                        stockRecommendList.get(i).setSelect(true);
                        int num = Integer.parseInt(stockRecommendList.get(i).getCarNum());
                        tv_cost_money.setText(num * 10*getTimeCount() + "华币/每天");
                        break;
                    }
                }
            }

        }

    }
    //获取已经设置时间次数
    private int getTimeCount(){
        // Counts adapter entries other than the placeholder, so ["08:00","18:00","添加时间"] gives 2.
        // A null adapter or list gives 0, which makes every price 0.
        int temp = 0;
        if (adapter ==null){
            return 0;
        }
        List<String> timelist = adapter.getDatas();
        if (timelist ==null){
            return 0;
        }
        for (int i = 0; i < timelist.size(); i++) {
            if (!"添加时间".equals(timelist.get(i))){
                temp++;
            }
        }
        return temp;
    }


    /**
     * 提交更新/推荐时间，提交到后台进行保存
     */
    private void tijiao() {
        try {
            // Joins real times with commas, and the trailing comma is dropped below; e.g.
            // ["08:00","12:30","添加时间"] gives "08:00,12:30".
            String temp = "";
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                if (!adapter.getDatas().get(i).equals("添加时间")) {
                    temp = temp + adapter.getDatas().get(i) + ",";
                }
            }

            // Opening or saving needs at least one time; closing may go out empty and then sends
            // "07:00".
            if (updateSwitch.equals("0") && TextUtils.isEmpty(temp)) {
                Toast.makeText(mContext, "请先选择更新推荐时间", Toast.LENGTH_SHORT).show();
                return;
            }

            Map<String, String> params = new HashMap<String, String>();
            if (!TextUtils.isEmpty(temp)) {
                params.put("updatetime", temp.substring(0, temp.length() - 1));
            } else {
                params.put("updatetime", "07:00");
            }
            params.put("updateswitch", updateSwitch);
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.addExtraParams(params);

            // The scope is sent either as carnum ("1000" for all cars, the typed count, or "50"
            // when blank) or, for stock mode, as remark "4_<days>" of the selected bucket, the
            // format initDataUpdate and initDataRecommend parse back.
            if ("3".equals(carNumSelect)) {//所有车
                params.put("carnum", "1000");
            } else if ("2".equals(carNumSelect)) { //在售车辆
                if (TextUtils.isEmpty(et_input_num.getText().toString())) {
                    params.put("carnum", "50");
                } else {
                    params.put("carnum", et_input_num.getText().toString());
                }

            } else {
                if (isUpdate){//选择库存
                    for (int i = 0; i < stockUpdateList.size(); i++) {
                        if (stockUpdateList.get(i).isSelect()){
                            params.put("remark", "4_" + stockUpdateList.get(i).getDays());
                        }
                    }
                }else{
                    for (int i = 0; i < stockRecommendList.size(); i++) {
                        if (stockRecommendList.get(i).isSelect()){
                            params.put("remark", "4_" + stockRecommendList.get(i).getDays());
                        }
                    }
                }

            }

            // The two tabs post to different endpoints and tag the payment with different
            // childType and type values; the response handling is otherwise the same.
            if (isUpdate) {//自动更新
                CustomerHttpClient.execute(mContext, SystemConstant.HTTP_SERVICE_URL + "mobile/modifyupdateNew.json",
                        params, HttpMethod.GET, new HttpResultCallback() {
                            @Override
                            public void execute(String result) {
                                final JsonObject jsonobject = JsonUtil
                                        .jsonToGoogleJsonObject(result);

                                if (jsonobject != null) {
                                    if (jsonobject.has("message")) {
                                        // message is compared through JsonElement.toString(),
                                        // which keeps the JSON quotes, hence "\"success\"".
                                        // Success means no payment is due: toast and close. Any
                                        // other message starts payment with the returned recharge
                                        // and orderId, quotes stripped.
                                        if (jsonobject.get("message").toString()
                                                .equals("\"success\"")) {//不用付费
                                            CommonUtils.runOnUIThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                                                    dismiss();
                                                }
                                            });
                                        } else {//进入充值环节
                                            CommonUtils.runOnUIThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String price = ("" + jsonobject.get("recharge")).replaceAll("\"", "");
                                                    String orderid = ("" + jsonobject.get("orderId")).replaceAll("\"", "");
                                                    HxPayModel hxpaymodel = new HxPayModel();
                                                    hxpaymodel.setChildType("modifyupdate");
                                                    hxpaymodel.setTypeId("" + orderid);
                                                    hxpaymodel.setPrice("" + price);
                                                    hxpaymodel.setPaytype("0");
                                                    hxpaymodel.setType("10");
                                                    hxpaymodel.setTargetname("com.bradadex.ui.MyCarListActivity");

                                                    // The payment window takes focus and resizes for the
                                                    // soft keyboard; it is shown at the bottom of the
                                                    // window of showView, the view passed to setView.
                                                    HxPayPopWindow menuWindow = new HxPayPopWindow(activity);
                                                    menuWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                    menuWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                    menuWindow.setFocusable(true);
                                                    menuWindow.sethxPayModel(hxpaymodel);
                                                    menuWindow.showAtLocation(showView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                }
                                            });

                                        }

                                    }
                                }

                            }

                            @Override
                            public void executeSuccess() {
                            }

                            // Transport failures leave the popup as it is.
                            @Override
                            public void executeFailure(String error) {

                            }
                        }, false);
            } else {
                CustomerHttpClient.execute(mContext, SystemConstant.HTTP_SERVICE_URL + "mobile/savetimingrecommendNew.json",
                        params, HttpMethod.GET, new HttpResultCallback() {
                            @Override
                            public void execute(String result) {
                                final JsonObject jsonobject = JsonUtil
                                        .jsonToGoogleJsonObject(result);

                                if (jsonobject != null) {
                                    if (jsonobject.has("message")) {
                                        if (jsonobject.get("message").toString()
                                                .equals("\"success\"")) {//不用付费
                                            BaseActivity.activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                                                    dismiss();
                                                }
                                            });
                                        } else {//进入充值环节
                                            // Same payment path as the update tab, with the
                                            // recommend childType and type.
                                            BaseActivity.activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String orderid = ("" + jsonobject.get("orderId")).replaceAll("\"", "");
                                                    String price = ("" + jsonobject.get("recharge")).replaceAll("\"", "");

                                                    HxPayModel hxpaymodel = new HxPayModel();
                                                    hxpaymodel.setChildType("timingrecommend");
                                                    hxpaymodel.setTypeId("" + orderid);
                                                    hxpaymodel.setPrice("" + price);
                                                    hxpaymodel.setPaytype("0");
                                                    hxpaymodel.setType("11");
                                                    hxpaymodel.setTargetname("com.bradadex.ui.MyCarListActivity");

                                                    HxPayPopWindow menuWindow = new HxPayPopWindow(activity);
                                                    menuWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                    menuWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                    menuWindow.setFocusable(true);
                                                    menuWindow.sethxPayModel(hxpaymodel);
                                                    menuWindow.showAtLocation(showView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                }
                                            });

                                        }

                                    }
                                }

                            }

                            @Override
                            public void executeSuccess() {
                            }

                            @Override
                            public void executeFailure(String error) {

                            }
                        }, false);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 选择时间
     *
     * @param p 时间点在列表中的位置
     */
    private void timePickerDialog(final int p) {
        try {
            // The picker opens at the current time in 24-hour mode.
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            TimePickerDialog.OnTimeSetListener mTimeListener = new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                    String time = "";
                    // Pads hour and minute to two digits: 7:5 gives "07:05", 14:5 gives "14:05",
                    // and 7:30 gives "07:30", matching the HH:mm strings from the server.
                    if (("" + minuteOfHour).length() == 1 && ("" + hourOfDay).length() == 1) {
                        time = "0" + hourOfDay + ":" + "0" + minuteOfHour;
                    } else if (("" + minuteOfHour).length() == 1 && ("" + hourOfDay).length() != 1) {
                        time = hourOfDay + ":" + "0" + minuteOfHour;
                    } else if (("" + minuteOfHour).length() != 1 && ("" + hourOfDay).length() == 1) {
                        time = "0" + hourOfDay + ":" + minuteOfHour;
                    } else {
                        time = hourOfDay + ":" + minuteOfHour;
                    }

                    // A time already in the list, including the one being replaced, is rejected
                    // with a toast and nothing changes.
                    boolean ishasplan = false;
                    for (int i = 0; i < adapter.getDatas().size(); i++) {

                        if (time.equals((adapter.getDatas().get(i)))) {
                            ishasplan = true;
                        }
                    }
                    if (ishasplan) {
                        Toast.makeText(mContext, "抱歉,该时间点您已经选择了", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Replaces the entry at p in the adapter and in the active tab's own list,
                    // keeping both at the same length.
                    adapter.remove(p);
                    adapter.addData(time, p);
                    try{
                        if (isUpdate){
                            timelistUpdate.remove(p);
                            timelistUpdate.add(p, time);
                        }else {
                            timelistRecommed.remove(p);
                            timelistRecommed.add(p, time);
                        }
                    }catch (Exception e){

                    }

                    if ((isUpdate && "0".equals(updateFreeOrPay)) || (!isUpdate && "0".equals(recommendFreeOrPay))) { //非VIP用户可添加时间,最多只能有4个
                        if (adapter.getDatas().size() <= 3) {
                            // A placeholder is appended only when the edited cell was the last
                            // one, meaning the placeholder was just filled. For example,
                            // ["08:00","添加时间"] with p 1 becomes ["08:00","09:30","添加时间"], while
                            // filling a fourth slot leaves four times and no placeholder.
                            if (adapter.getDatas().size() == p + 1) {
                                adapter.addData("添加时间");
                                try{
                                    if (isUpdate){
                                        timelistUpdate.add("添加时间");
                                    }else {
                                        timelistRecommed.add("添加时间");
                                    }
                                }catch (Exception e){

                                }
                            }
                        }
                    }
                    // Rebinding refreshes the cells and their captured positions, and the cost is
                    // recomputed with the new count.
                    adapter.notifyDataSetChanged();
                    setCostMoney();
                }
            };
            TimePickerDialog timeDialog = new MyTimePickerDialog(mContext, 3,
                    mTimeListener, hour, minute, true);
            timeDialog.show();
        } catch (Exception e) {
        }

    }


    /**
     * Stores the anchor that tijiao uses for the payment window.
     */
    public void setView(View view) {
        showView = view;
    }

    /**
     * 获取自动更新
     */
    private void getupdateinfo() {
        // Loads the update tab. vipstate is read even when message is not success; list replaces
        // updateList, while kcCarCountMap and defaultUpdateTime are appended to the bucket and
        // default-time lists, which only this call fills.
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/gettimingupdate.json"
                , params, HttpMethod.GET, new HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        final JsonObject jsonobject = JsonUtil
                                .jsonToGoogleJsonObject(result);
                        if (jsonobject != null) {
                            if (jsonobject.has("vipstate")){//会员状态
                                updateFreeOrPay = ("" + jsonobject.get("vipstate")).replaceAll("\"", "");
                            }
                            if (jsonobject.has("message")) {
                                if (jsonobject.get("message").toString().equals("\"success\"")) {
                                    if (jsonobject.has("list")) {
                                        String pamrmstr = "" + jsonobject.get("list");
                                        Type type = new TypeToken<ArrayList<UpdateModel>>() {
                                        }.getType();
                                        updateList = (ArrayList) JsonUtil.jsonToList(pamrmstr, type);
                                    }
                                    if (jsonobject.has("kcCarCountMap")){//获取库存列表
                                        String pamrmstr = "" + jsonobject.get("kcCarCountMap");
                                        Type type = new TypeToken<ArrayList<AutoUpdateStockInfoBean>>() {
                                        }.getType();
                                        ArrayList<AutoUpdateStockInfoBean> list = (ArrayList) JsonUtil.jsonToList(pamrmstr, type);
                                        if (list!=null){
                                            stockUpdateList.addAll(list);
                                        }

                                    }
                                    if (jsonobject.has("defaultUpdateTime")) {//更新后台给的时间点列表
                                        String pamrmstr = "" + jsonobject.get("defaultUpdateTime");
                                        Type type = new TypeToken<ArrayList<AutoUpdateStockInfoBean>>() {
                                        }.getType();
                                        ArrayList<AutoUpdateStockInfoBean> list = (ArrayList) JsonUtil.jsonToList(pamrmstr, type);
                                        if (list!=null){
                                            timeList.addAll(list);
                                        }
                                    }

                                    if (jsonobject.has("title")) {
                                        updateTitle = ("" + jsonobject.get("title"));
                                        updateTitle = updateTitle.replaceAll("\"", "");
                                    }
                                    if (jsonobject.has("carCount")) { //获取总库存数量
                                        // carCount drives the all-cars price and the count field
                                        // prefill on both tabs.
                                        carCount = jsonobject.get("carCount").getAsInt();
                                    }
                                    // initview is posted to the UI thread and skipped when the
                                    // recommend tab is showing; the data then waits for the tab
                                    // click.
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isUpdate) {
                                                initview();
                                            }
                                        }
                                    });

                                }
                            }

                        }

                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String error) {
                    }
                }, false);

    }

    /**
     * 获取更新推荐
     */
    private void getTuijianInfo() {

        // Loads the recommend tab in the same way. An empty result returns early, vipstate is read
        // only on success, and there is no default-time table.
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/gettimingrecommenddata.json",
                params, HttpMethod.GET, new HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        if (TextUtils.isEmpty(result)) return;
                        final JsonObject jsonobject = JsonUtil
                                .jsonToGoogleJsonObject(result);
                        if (jsonobject.has("message")) {
                            if (jsonobject.get("message").toString().equals("\"success\"")) {
                                if (jsonobject.has("title")) {
                                    recommendTitle = ("" + jsonobject.get("title"));
                                    recommendTitle = recommendTitle.replaceAll("\"", "");
                                }
                                if (jsonobject.has("vipstate")){//会员状态
                                    recommendFreeOrPay = jsonobject.get("vipstate").getAsString();
                                }
                                if (jsonobject.has("kcCarCountMap")){//获取库存列表
                                    String pamrmstr = "" + jsonobject.get("kcCarCountMap");
                                    Type type = new TypeToken<ArrayList<AutoUpdateStockInfoBean>>() {
                                    }.getType();
                                    ArrayList<AutoUpdateStockInfoBean> list = (ArrayList) JsonUtil.jsonToList(pamrmstr, type);
                                    if (list!=null){
                                        stockRecommendList.addAll(list);
                                    }

                                }
                                if (jsonobject.has("list")) {

                                    String pamrmstr = "" + jsonobject.get("list");
                                    Type type = new TypeToken<ArrayList<UpdateModel>>() {
                                    }.getType();
                                    recommendList = (ArrayList) JsonUtil.jsonToList(pamrmstr, type);

                                }
                                // Redraws only if the recommend tab is still the one showing when
                                // the response arrives.
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isUpdate) {
                                            initview();
                                        }

                                    }
                                });

                            }

                        }

                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String error) {
                    }
                });

    }

    /**
     * 获取客服电话进行连接
     */
    public void getServerMobile() {
        // Fetches managerPhone and opens the dialer prefilled with it through ACTION_DIAL, which
        // does not place the call. A response without managerPhone does nothing.
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            CustomerHttpClient.execute(mContext, HxServiceUrl.GET_SERVER_PHONE, hashMap, HttpMethod.GET, new HttpResultCallback() {
                @Override
                public void execute(String result) {
                    if (TextUtils.isEmpty(result)) return;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.has("managerPhone")) {
                            final String managerPhone = jsonObject.getString("managerPhone");
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + managerPhone);
                                    intent.setData(data);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void executeSuccess() {

                }

                @Override
                public void executeFailure(String error) {

                }
            }, false);
        } catch (Exception e) {

        }
    }

    public String getFrom() {
        return from;
    }

    /**
     * Sets the tag that the open button reports with a "_buy" suffix.
     */
    public void setFrom(String from) {
        this.from = from;
    }

}
