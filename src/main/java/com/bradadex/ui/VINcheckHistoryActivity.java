/*
 * Shows a paged list of the user's VIN lookup orders, where each row can be opened, deleted or
 * paid for. getData sends currPage to the order-list service and, on the UI thread, replaces the
 * adapter rows for page 1 or appends them for later pages. Resume, pull-to-refresh, load-more and
 * a successful delete each set or advance currPage before calling getData. Both of getData's
 * completion callbacks hide the loading hint and the refresh header and footer.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.VINseachHistoryVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VIN查询历史记录
 */
public class VINcheckHistoryActivity extends BaseActivity2 implements XRecyclerView.LoadingListener{
    TextView tvTitle;
    XRecyclerView recycle;  //订单列表
    RelativeLayout layout_no_data;  //无数据
    BaseAdapter adapter;
    /**
     * Page sent with the next request. A value of 1 makes the reply replace the list, and any
     * higher value appends to it.
     */
    private  int currPage = 1; //默认第一页



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vincheckhistory);
        ButterKnife.bind(this);
        initview();
    }

    /**
     * Loading page 1 on every resume shows fresh order states when the user comes back from the
     * result, detail or payment screens. Any pages loaded by scrolling are replaced.
     */
    @Override
    protected void onResume() {
        currPage = 1;
        getData();
        super.onResume();
    }


    /**
     * Sends the stored token and mobile, currPage and a fixed page size of 25, all as strings, in
     * a GET request. The view updates are posted to the UI thread. A reply without an orderList
     * key only reveals the no-data layout and leaves any existing rows in place.
     */
    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile",BradaDexApplication.appmobile);
        params.put("currPage", "" + currPage);
        params.put("pageSize", "25");
        CustomerHttpClient.execute(VINcheckHistoryActivity.this, SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/carTypeSearchOrderList.json",
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    public void execute(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            com.google.gson.JsonObject obj = JsonUtil.jsonToGoogleJsonObject(result);
                            if(obj.has("orderList")){
                                final List<VINseachHistoryVO> dataList = JsonUtil.jsonToList(obj.get("orderList")
                                        .toString(), new TypeToken<List<VINseachHistoryVO>>() {
                                }.getType());

                                // currPage is read when this Runnable runs, not when the reply
                                // arrived.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // A first-page response replaces the adapter's rows. An
                                        // empty first page clears the rows and reveals the no-data layout.
                                        if (currPage == 1) {
                                            //刷新
                                            if (dataList != null && dataList.size() > 0) {
                                                layout_no_data.setVisibility(View.GONE);
                                                adapter.setData(dataList); //第一页 刷新
                                            } else {
                                                //还显示没有数据图片
                                                adapter.setData(new ArrayList<VINseachHistoryVO>());
                                                layout_no_data.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            //加载
                                            if (dataList != null && dataList.size() > 0) {
                                                // An empty later page appends nothing, and currPage
                                                // is not rolled back. For example, if page 3 comes
                                                // back empty, the next load-more asks for page 4.
                                                adapter.addData(BaseAdapter.AddType.LASE, dataList);//加载更多
                                            }
                                        }

                                    }
                                });



                            }else {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        layout_no_data.setVisibility(View.VISIBLE);
                                    }
                                });
                            }

                        }
                    }

                    @Override
                    public void executeSuccess() {

                        invisiLoading(); //消除提示
                        hideRefresh();
                    }

                    // Failure does the same clean-up as success, so the spinner and refresh header
                    // do not stay up after an error. The list is left unchanged.
                    @Override
                    public void executeFailure(String error) {
                        invisiLoading();
                        hideRefresh();
                    }
                });
    }



    /**
     * Runs once from onCreate, after binding, because it uses the bound views. It shows the
     * loading hint that getData's callbacks hide, then attaches the row adapter and a vertical
     * layout manager.
     */
    private void initview() {
        tvTitle.setText("查询历史");

        visiLoading();//提示 加载中..

        // Each row is inflated from item_vincheckhistory and filled by bind below. Data that is
        // not a VINseachHistoryVO leaves the row as inflated.
        adapter = new BaseAdapter(this) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(LayoutInflater.from(VINcheckHistoryActivity.this).inflate(R.layout.item_vincheckhistory, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object data) {
                        if (data instanceof VINseachHistoryVO) {

                            final VINseachHistoryVO vo = (VINseachHistoryVO) data;
                            holder.setText(R.id.tv_title, vo.getTitle()+"");
                            holder.setText(R.id.tv_vin, vo.getVin()+"");
                            // createTime is parsed as decimal milliseconds since the epoch and
                            // shown as year-month-day in the device's default time zone.
                            Date date = new Date(Long.parseLong(vo.getCreateTime()));
                            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                            holder.setText(R.id.tv_time, sdf.format(date));

                            TextView tvState = (TextView) holder.getView(R.id.tv_order_state);
                            // State "0" shows a grey success label and hides the button row. Any
                            // other state shows an orange awaiting-payment label with
                            // ll_btn_parent visible.
                            if (vo.getState().equals("0")) { //为0已支付
                                tvState.setTextColor(Color.parseColor("#888888"));
                                tvState.setText("查询成功");
                                holder.getView(R.id.ll_btn_parent).setVisibility(View.GONE);// 设置布局消失

                            }else {
                                tvState.setTextColor(Color.parseColor("#ff6600"));
                                tvState.setText("订单待支付");
                                holder.getView(R.id.ll_btn_parent).setVisibility(View.VISIBLE);// 设置布局显示

                            }


                            //点击可跳转 未支付的不能跳
                            holder.getView(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Taps act only on rows with state "0". Without an id, the
                                    // toast is shown and neither branch below matches, because
                                    // both require an id. With an id but no vehicleId,
                                    // VinSeachResultActivity gets the id as "dingdanId". With
                                    // both, VinSeachDetailActivity gets "orderID", "vehicleId" and
                                    // "vin".
                                    if (vo.getState().equals("0")){//支付成功的
                                        if (TextUtils.isEmpty(vo.getId())){
                                            showToast("无效订单",1);
                                        }

                                        if (!TextUtils.isEmpty(vo.getId())&&TextUtils.isEmpty(vo.getVehicleId())){
                                            //代表搜索中
                                            Intent intent = new Intent(VINcheckHistoryActivity.this, VinSeachResultActivity.class);
                                            intent.putExtra("dingdanId", vo.getId()); // 传订单ID
                                            startActivity(intent);

                                        }else if (!TextUtils.isEmpty(vo.getId())&&!TextUtils.isEmpty(vo.getVehicleId())){
                                            // 搜索成功可以跳
                                            Intent intent = new Intent(VINcheckHistoryActivity.this, VinSeachDetailActivity.class);
                                            intent.putExtra("orderID", vo.getId()); // 传id
                                            intent.putExtra("vehicleId", vo.getVehicleId()); //传车辆详情id
                                            intent.putExtra("vin", vo.getVin()); //传车辆的vin
                                            startActivity(intent);

                                        }

                                    }
                                }
                            });

                            //删除按钮
                            holder.getView(R.id.tv_delet).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Deletes without asking for confirmation. The list is rebuilt
                                    // only after the server's reply counts as success.
                                    doDelet(vo.getId());
                                }
                            });

                            //支付按钮
                            holder.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // The payment model carries the order id and amount, fixed
                                        // type values, and the class name of
                                        // VinSeachResultActivity as the screen to open after
                                        // paying.
                                        HxPayModel hxPayModel = new HxPayModel();
                                        hxPayModel.setChildType("searchCarType");
                                        hxPayModel.setTypeId(vo.getId());
                                        hxPayModel.setPrice(vo.getMoney());// 支付费用
                                        hxPayModel.setType("1");//1 vin车型查询
                                        hxPayModel.setTargetname("com.bradadex.ui.VinSeachResultActivity");//支付成功后需要返回后跳转的页面路径
                                        hxPayModel.setPaytype("1");

                                        HxPayPopWindow pop = new HxPayPopWindow(VINcheckHistoryActivity.this);
                                        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        pop.setFocusable(true);
                                        pop.sethxPayModel(hxPayModel);
                                        // The popup is focusable, resizes for the soft keyboard,
                                        // and shows at the bottom centre of the window, using
                                        // layout_loading only as the anchor view.
                                        pop.showAtLocation(layout_loading,
                                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                                    } catch (Exception e) {

                                    }

                                }
                            });

                        }
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View view, int position) {

                    }

                    @Override
                    public void onItemLongClick(BaseViewHolder holder, View view, int position) {

                    }
                });
            }
        };
        // Registering this activity routes the list's refresh and load-more events to
        // onRecyclerRefresh and onRecyclerLoadMore.
        recycle.setAdapter(adapter);
        recycle.setLoadingListener(this);
        LinearLayoutManager ms = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycle.setLayoutManager(ms);

    }



    //删除接口
    private void doDelet(String id) {
        // Sends the order id with the token and mobile. A null id is sent as the text "null"
        // because of the string concatenation. The progress dialog shown here is dismissed by
        // either completion callback.
        Map<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        showProgress(VINcheckHistoryActivity.this.getClass().getSimpleName());

        params.put("id", "" + id);
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/delOrder.json",
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    public void execute(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            com.google.gson.JsonObject obj = JsonUtil.jsonToGoogleJsonObject(result);

                            // The message element is tested as JSON text, so any message
                            // containing "success" counts, for example "delete success". Any other
                            // reply leaves the list as it is and shows no toast.
                            if (obj.has("message") && obj.get("message").toString().contains("success")) {
                                showToast("删除成功", 1);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reloads from the first page, so the reply
                                        // replaces the list.
                                        currPage = 1;
                                        getData(); // 重新请求生成列表
                                    }
                                });
                            }


                        }
                    }

                    @Override
                    public void executeSuccess() {

                        disMissProgress();
                    }

                    @Override
                    public void executeFailure(String error) {
                        disMissProgress();
                    }
                });
    }

    public void onViewClicked() {
        finish();
    }



    /**
     * Starts again from page 1, so the reply replaces the list instead of appending to it.
     */
    @Override
    public void onRecyclerRefresh() {
        //刷新
        currPage = 1;
        getData();
    }

    /**
     * Advances the page before fetching. After the first page, requests go 2, 3, 4 and so on, each
     * appended at the end.
     */
    @Override
    public void onRecyclerLoadMore() {
        currPage++;
        getData();
    }


    /**
     * 隐藏刷新栏目
     */
    private void hideRefresh () {
        // Posted to the UI thread because it is called from the HTTP callbacks. It ends the header
        // refresh and hides the load-more footer together, whichever of the two was active.
        runOnUiThread(new Runnable() {
            @Override
            public void run () {
                recycle.refreshComplete();
                recycle.footerView.hide();
            }
        });
    }

}
