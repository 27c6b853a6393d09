/*
 * Shows a paged list of tasks and lets the user reopen or delete them, either one row at a time or
 * in batches. getdata fetches 25 rows per page. Page 1 replaces the adapter's rows and later pages
 * append to them, and allids mirrors every loaded id; the refresh and load-more callbacks move
 * currPage. An EventBus event with action 1 toggles batch mode, which shows a checkbox area on
 * each row and the bottom bar, and ticked ids collect in ids. doOpenUpdate and doDelet send one id
 * or a comma-joined list to the same edit endpoint; on success they either drop one row or reset
 * batch mode and reload, then post event 3.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.model.TaskManageVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskManagerStopFragment extends Fragment implements XRecyclerView.LoadingListener, View.OnClickListener{
    private XRecyclerView xRecyclerView;
    private TextView nodata;
    private BaseAdapter adapter;
    private Activity activity;
    /**
     * Comma-joined ids for the pending batch dialog. The confirm button reads this field when it
     * is pressed, so it sends whatever the last batch click built.
     */
    private String id;
    /**
     * 1-based page that getdata requests. It is reset to 1 on view creation, refresh, event 2 and
     * after a batch action, raised by load-more, and lowered again when that load fails.
     */
    private int currPage = 1;
    private TextView tvSelectAll;
    private TextView tvPiLiangTuijian;
    private TextView tvPiLiangShanchu;
    //是否显示
    private boolean showManage = false;
    /**
     * Bottom batch bar, visible only while showManage is true.
     */
    private LinearLayout ll_parent;
    /**
     * Ids of the rows ticked in batch mode, held as strings of bean ids. The batch buttons join
     * them, and bind reads them to choose each row's checkbox image.
     */
    private ArrayList<String> ids = new ArrayList<>();
    /**
     * Ids of every row loaded so far, rebuilt on page 1 and extended on later pages; select-all
     * copies this list into ids.
     */
    private ArrayList<String> allids = new ArrayList<>();
    private TextView tvSelectedNumber;
    /**
     * Whether select-all is on; it decides the select-all button's next action, text and
     * background.
     */
    private boolean isallSelected = false;
    /**
     * Row count from the server's total field. Load-more asks for another page only while this
     * exceeds the adapter's item count.
     */
    private int total =0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.fragment_recycle, container, false);
        initView(view);
        // Each new view starts again at page 1, because initView builds a fresh, empty adapter
        // that must be filled.
        currPage = 1;
        getdata();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so an event can arrive before
        // onCreateView has set ll_parent; Onevent's catch absorbs the resulting exception.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip eventBusSkip) {
        try {
            // Action 1 toggles batch mode and action 2 reloads from page 1. Any other action,
            // including the 3 this fragment posts, does nothing here.
            if (eventBusSkip.action == 1) {
                if (!showManage) {
                    showManage = true;
                    ll_parent.setVisibility(View.VISIBLE);
                } else {
                    showManage = false;
                    ll_parent.setVisibility(View.GONE);
                }
                if (adapter != null) {
                    // A full rebind is needed because bind reads showManage to show or hide each
                    // row's checkbox area.
                    adapter.notifyDataSetChanged();
                }
            } else if (eventBusSkip.action == 2) {
                currPage = 1;
                getdata();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before super so inflation, dialogs, toasts and every runOnUiThread call use this
        // activity.
        this.activity = activity;
        super.onAttach(activity);
    }


    /**
     * Ends a refresh or load-more cycle on the main thread. It shows the empty-state text only
     * when the adapter has no items, redraws the list, hides the footer and stops the refresh
     * indicator. getdata calls it from both its success and failure callbacks.
     */
    private void hiderefresh() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        if (adapter.getItemCount() <= 0) {
                            nodata.setVisibility(View.VISIBLE);
                        } else {
                            nodata.setVisibility(View.GONE);
                        }
                    } else {
                        nodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    xRecyclerView.footerView.hide();
                    xRecyclerView.refreshComplete();
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onRecyclerRefresh() {
        currPage=1;
        getdata();
    }

    @Override
    public void onRecyclerLoadMore() {
        // A page is fetched only while the server total exceeds the loaded count. With a total of
        // 60, load-more fetches page 2 at 25 rows and page 3 at 50 rows; at 60 rows it only hides
        // the footer.
        if(adapter!=null&&total>adapter.getItemCount()){
            currPage += 1;
            getdata();
        }else{
            hiderefresh();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_all:
                //全选
                if (!isallSelected) {
                    // The selection is replaced, not merged, with every id loaded so far.
                    ids.clear();
                    ids.addAll(allids);
                    isallSelected = true;
                    tvSelectAll.setBackground(getResources().getDrawable(R.drawable.bg_tv_selected_all));
                    tvSelectAll.setTextColor(Color.parseColor("#ffffff"));
                    tvSelectAll.setText("取消");
                } else {
                    ids.clear();
                    isallSelected = false;
                    tvSelectAll.setBackground(getResources().getDrawable(R.drawable.bg_cardview_stoken));
                    tvSelectAll.setTextColor(Color.parseColor("#333333"));
                    tvSelectAll.setText("全选");
                }
                // Rebinding lets each row's bind pick the ticked or unticked image from the new
                // ids.
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_piliang_tuijian:
                try {
                    if (ids.size() > 0) {
                        id = "";
                        // Builds a comma-separated list with no trailing comma. For ids 12, 7 and
                        // 30, id becomes 12,7,30.
                        for (int i = 0; i < ids.size(); i++) {
                            if (i < ids.size() - 1) {
                                id += ids.get(i) + ",";
                            } else {
                                id += ids.get(i);
                            }
                        }
                        // The request runs only on confirm; the negative button just dismisses the
                        // dialog.
                        new AlertDialog.Builder(activity, android.app.AlertDialog.THEME_HOLO_LIGHT).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setTitle("开启任务").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A position of -1 marks a batch, so doOpenUpdate resets batch
                                // mode and reloads instead of removing one row.
                                doOpenUpdate(id, -1);
                            }
                        }).setMessage("确定要开启所有任务吗？").create().show();
                    } else {
                        // An empty selection never reaches the server; the user only sees a toast.
                        Toast.makeText(activity, "请先选择一个任务", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.tv_piliang_shanchu:
                try {
                    if (ids.size() > 0) {
                        id = "";
                        for (int i = 0; i < ids.size(); i++) {
                            if (i < ids.size() - 1) {
                                id += ids.get(i) + ",";
                            } else {
                                id += ids.get(i);
                            }
                        }
                        new AlertDialog.Builder(activity, android.app.AlertDialog.THEME_HOLO_LIGHT).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setTitle("删除服务").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the same -1 batch marker as the open button, handled the
                                // same way inside doDelet.
                                doDelet(id, -1);
                            }
                        }).setMessage("确定要删除所有服务吗？").create().show();
                    } else {
                        Toast.makeText(activity, "请先选择一个任务", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Finds the list, empty-state text and batch bar, wires the three batch buttons to onClick,
     * and builds the adapter. Its holders send row clicks and binding back into this fragment's
     * fields.
     */
    private void initView(ViewGroup view) {
        nodata = (TextView) view.findViewById(R.id.nodata);
        xRecyclerView = (XRecyclerView) view.findViewById(R.id.xrecycle);
        ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
        tvSelectedNumber = (TextView) view.findViewById(R.id.tv_selected_number);
        tvSelectAll = (TextView) view.findViewById(R.id.tv_select_all);
        tvSelectAll.setOnClickListener(this);
        tvPiLiangTuijian = (TextView) view.findViewById(R.id.tv_piliang_tuijian);
        tvPiLiangTuijian.setOnClickListener(this);
        tvPiLiangShanchu = (TextView) view.findViewById(R.id.tv_piliang_shanchu);
        tvPiLiangShanchu.setOnClickListener(this);
        // Restores the select-all label from the field, since the view can be rebuilt while
        // isallSelected keeps its value.
        if(isallSelected){
            tvSelectAll.setText("取消");
        }else{
            tvSelectAll.setText("全选");
        }
        adapter = new BaseAdapter(activity) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder viewHolder = new BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_task_manage, parent, false), new BaseViewHolder.Callbacks2() {

                    @Override
                    public void onItemClick(final BaseViewHolder holder, View view, final int position) {
                        try {
                            // The click position is one more than the data index, so position - 1
                            // picks the bean. The remove calls in doOpenUpdate and doDelet use the
                            // same offset.
                            final TaskManageVO.ResultlistBean bean = (TaskManageVO.ResultlistBean) adapter.getData().get(position - 1);
                            switch (view.getId()) {
                                case R.id.tv_stop_update:
                                    String content = "";
                                    // The dialog text depends on isFree: the values 2 and 4 each
                                    // get their own explanation, and any other value gets a plain
                                    // confirmation.
                                    if (bean.getIsFree() == 2) {
                                        content = "每24小时更新一次，提高车源流量（每次2华币，车源下架或已售就会自动停止）";
                                    } else if (bean.getIsFree() == 4) {
                                        content = "每24小时推荐1次，提高车源流量（每次10华币，车源下架或已售自动停止）";
                                    }else{
                                        content="确认开启";
                                    }
                                    new AlertDialog.Builder(activity, android.app.AlertDialog.THEME_HOLO_LIGHT).setNegativeButton("取消", new
                                            DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).setTitle("开启服务").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Passing the row position makes doOpenUpdate remove
                                            // only this row on success.
                                            doOpenUpdate(bean.getId() + "", position);
                                        }
                                    }).setMessage(content).create().show();
                                    break;
                                case R.id.tv_delet:
                                    new AlertDialog.Builder(activity, android.app.AlertDialog.THEME_HOLO_LIGHT).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setTitle("删除任务").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Passing the row position makes doDelet remove only
                                            // this row on success.
                                            doDelet(bean.getId() + "", position);
                                        }
                                    }).setMessage("确认删除这个任务吗").create().show();
                                    break;
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onItemLongClick(BaseViewHolder holder, View view, int position) {

                    }

                    @Override
                    public void bind(final BaseViewHolder holder, final Object o) {
                        // A null item leaves the recycled holder's views as they were.
                        if (o == null) {
                            return;
                        }
                        try {
                            final TaskManageVO.ResultlistBean bean = (TaskManageVO.ResultlistBean) o;
                            if (showManage) {
                                holder.getView(R.id.piliangguanlilayout).setVisibility(View.VISIBLE);
                            } else {
                                holder.getView(R.id.piliangguanlilayout).setVisibility(View.GONE);
                            }
                            final SimpleDraweeView piliangimg = (SimpleDraweeView) holder.getView(R.id.piliangimg);
                            // The ticked state comes from ids, so it survives view recycling and
                            // select-all.
                            if (ids.contains(bean.getId() + "")) {
                                piliangimg.setBackgroundResource(R.drawable.piliangguanli);
                            } else {
                                piliangimg.setBackgroundResource(R.drawable.piliangguanliquxiao);
                            }
                            RelativeLayout piliangguanlilayout = (RelativeLayout) holder.getView(R.id.piliangguanlilayout);
                            // The tap updates ids and the image directly, without notifying the
                            // adapter. The id is turned into a string the same way as in getdata,
                            // so single ticks and select-all work on the same strings.
                            piliangguanlilayout.setOnClickListener(new View.OnClickListener() {


                                @Override
                                public void onClick(View view) {
                                    if (ids.contains(bean.getId() + "")) {
                                        piliangimg.setBackgroundResource(R.drawable.piliangguanliquxiao);
                                        ids.remove(bean.getId() + "");
                                    } else {
                                        ids.add(bean.getId() + "");
                                        piliangimg.setBackgroundResource(R.drawable.piliangguanli);
                                    }
                                }
                            });
                            SimpleDraweeView car_list_item_img = (SimpleDraweeView) holder.getView(R.id.car_list_item_img);
                            // The image URL is the configured image prefix followed by the bean's
                            // pic path.
                            car_list_item_img.setImageURI(Uri.parse(SystemConstant.imageurl + bean.getPic()));
                            TextView tv_info = (TextView) holder.getView(R.id.tv_info);
                            String updatetime = bean.getUpdatetime() == null ? "" : bean.getUpdatetime();
                            String content = "每天" + updatetime + "更新";
                            //让updatetime这部分变成有颜色的。
                            SpannableString ss = new SpannableString(content);
                            // The span starts at 2 because the prefix "每天" is two characters long.
                            // For an updatetime of "08:00" the text is "每天08:00更新", and characters
                            // 2 to 7 are coloured. A null updatetime is treated as empty.
                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#f75f57")), 2, 2 + updatetime.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            tv_info.setText(ss);
                            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                            tv_name.setText(bean.getTitle());
                            TextView tv_stop_update = (TextView) holder.getView(R.id.tv_stop_update);
                            tv_stop_update.setVisibility(View.VISIBLE);
                            // An isFree of 4 labels the button for recommending; every other value
                            // labels it for updating.
                            if (bean.getIsFree() == 4) {
                                tv_stop_update.setText("开启推荐");
                            } else {
                                tv_stop_update.setText("开启更新");
                            }
                            TextView tv_delet = (TextView) holder.getView(R.id.tv_delet);
                            tv_delet.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                        }
                    }
                });
                //添加item点击监听
                viewHolder.setItemChildViewClickListener(R.id.tv_stop_update, R.id.tv_delet);
                return viewHolder;
            }
        };
        xRecyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more call back into onRecyclerRefresh and onRecyclerLoadMore.
        xRecyclerView.setLoadingListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        xRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Deletes one task or a comma-joined batch through the batch-edit endpoint with updateswitch 0
     * and flag -1. A position of -1 means a batch; any other value is the clicked row's position.
     */
    private void doDelet(final String id, final int position) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("updateswitch", "0");
            map.put("flag", "-1");
            map.put("ids", id);
            CustomerHttpClient.execute(activity, SystemConstant.HTTPS_SERVICE_URL + "/mobile/batcheditdailyupdate.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String result) {
                    try {
                        if (!TextUtils.isEmpty(result)) {
                            JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                            // Success is detected when the text of the message field contains
                            // success; any other reply leaves the list unchanged.
                            if (jsonObject.has("message") && (jsonObject.get("message") + "").contains("success")) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A batch leaves batch mode, clears the selection and
                                        // restyles select-all before reloading page 1.
                                        if (position == -1) {
                                            //说明是删除全选的服务
                                            ll_parent.setVisibility(View.GONE);
                                            showManage = false;
                                            ids.clear();
                                            isallSelected = false;
                                            tvSelectAll.setBackground(getResources().getDrawable(R.drawable.bg_cardview_stoken));
                                            tvSelectAll.setTextColor(Color.parseColor("#333333"));
                                            currPage=1;
                                            getdata();
                                        } else {
                                            try {
                                                // A single delete drops only that row, using the
                                                // position - 1 offset, and shows the empty text if
                                                // it was the last row.
                                                adapter.removeData(position - 1);
                                                adapter.notifyDataSetChanged();
                                                if (adapter != null) {
                                                    if (adapter.getItemCount() <= 0) {
                                                        nodata.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        // Posted after either branch for other subscribers; this
                                        // fragment's own Onevent ignores action 3.
                                        EventBusSkip.postEvent(3);
                                    }
                                });

                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void executeSuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity,"修改成功",Toast.LENGTH_LONG).show();
                            isallSelected =false;
                            tvSelectAll.setText("全选");
                        }
                    });
                }

                @Override
                public void executeFailure(String errString) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity,"修改失败",Toast.LENGTH_LONG).show();
                            isallSelected =false;
                            tvSelectAll.setText("全选");
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Reopens one task or a comma-joined batch through the same endpoint as doDelet, with
     * updateswitch 0 and no flag. Success handling matches doDelet: a batch (position -1) resets
     * batch mode and reloads page 1, and a single row is removed from the list.
     */
    private void doOpenUpdate(final String id, final int position) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("updateswitch", "0");
            map.put("ids", id);
            CustomerHttpClient.execute(activity, SystemConstant.HTTPS_SERVICE_URL + "/mobile/batcheditdailyupdate.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String result) {

                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                            // The same message check as in doDelet decides whether the list
                            // changes.
                            if (jsonObject.has("message") && (jsonObject.get("message") + "").contains("success")) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (position == -1) {
                                            //说明是开启多个的的服务的
                                            currPage=1;
                                            ll_parent.setVisibility(View.GONE);
                                            showManage = false;
                                            ids.clear();
                                            isallSelected = false;
                                            tvSelectAll.setBackground(getResources().getDrawable(R.drawable.bg_cardview_stoken));
                                            tvSelectAll.setTextColor(Color.parseColor("#333333"));
                                            getdata();
                                        } else {
                                            try {
                                                adapter.removeData(position - 1);
                                                adapter.notifyDataSetChanged();
                                                if (adapter != null) {
                                                    if (adapter.getItemCount() <= 0) {
                                                        nodata.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        EventBusSkip.postEvent(3);
                                    }
                                });

                            }
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void executeSuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isallSelected =false;
                            tvSelectAll.setText("全选");
                            Toast.makeText(activity,"修改成功",Toast.LENGTH_LONG).show();
                        }
                    });
                }

                @Override
                public void executeFailure(String errString) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isallSelected =false;
                            tvSelectAll.setText("全选");
                            Toast.makeText(activity,"修改失败",Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Requests page currPage with 25 rows and updateswitch 1. The page number is captured in page
     * so the callbacks can tell whether currPage moved on while the request was in flight.
     */
    private void getdata() {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("updateswitch", "1");
            map.put("currPage", currPage + "");
            final int page = currPage;
            map.put("pageSize", "25");
            CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/dailyupdatalist.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String result) {

                    if (!TextUtils.isEmpty(result)) {
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        // total is parsed from the element's text; a missing or unparsable value
                        // leaves the previous total in place.
                        if(jsonObject!=null&&jsonObject.has("total")){
                            try {
                                total =Integer.parseInt(jsonObject.get("total")+"");
                            }catch (Exception e){

                            }
                        }
                        Gson gson = new Gson();
                        // The reply is parsed twice: once as a JsonObject for total, and once with
                        // Gson into TaskManageVO for the rows.
                        final TaskManageVO vo = gson.fromJson(result, TaskManageVO.class);
                        // On page 1, an empty or missing list clears allids and the adapter's
                        // rows, so select-all cannot pick ids that are no longer shown.
                        if (vo == null || vo.getResultlist() == null || vo.getResultlist().size() == 0) {
                            //没有下一页了，这时候adapter里面就没有数据了就会显示没有任何数据
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (page == 1 && page == currPage) {
                                        allids.clear();
                                        adapter.setData(new ArrayList<TaskManageVO.ResultlistBean>());
                                    }
                                }
                            });
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A reply for a page other than the current one is stale (a
                                // refresh reset the page) and is not applied.
                                if (page != currPage) {
                                    return;
                                }
                                // Page 1 replaces both the rows and allids; later pages append to
                                // both, so allids stays in step with the adapter.
                                if (page == 1) {
                                    adapter.setData(vo.getResultlist());
                                    allids.clear();
                                    for (int i = 0; i < vo.getResultlist().size(); i++) {
                                        TaskManageVO.ResultlistBean bean = vo.getResultlist().get(i);
                                        allids.add(bean.getId() + "");
                                    }
                                } else {
                                    adapter.addData(BaseAdapter.AddType.LASE, vo.getResultlist());
                                    for (int i = 0; i < vo.getResultlist().size(); i++) {
                                        TaskManageVO.ResultlistBean bean = vo.getResultlist().get(i);
                                        allids.add(bean.getId() + "");
                                    }
                                }
                            }
                        });
                    }
                }

                @Override
                public void executeSuccess() {
                    // Ends the refresh indicator after a completed request, whether or not the
                    // reply held rows.
                    hiderefresh();
                }

                @Override
                public void executeFailure(String errString) {
                    // A failed load-more gives its page back so the next load-more asks for it
                    // again.
                    if (page > 1 && page == currPage) {
                        // For example, if load-more moved currPage to 3 and that request fails,
                        // currPage goes back to 2. If a refresh has already reset currPage to 1,
                        // it is left alone.
                        currPage--;
                    }
                    hiderefresh();
                }
            });
        } catch (Exception e) {
        }
    }
}
