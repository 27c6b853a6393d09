/*
 * Shows a paged list of task items fetched from the server and lets the user stop one item's daily
 * update or recommendation. getdata requests page currPage with 25 rows per page. On the UI thread
 * it replaces the adapter rows for page 1 or appends them for later pages, and hiderefresh then
 * toggles the empty view and ends the recycler's refresh and load-more states. Pull-to-refresh and
 * an EventBus event with action 3 reset currPage to 1, while load-more advances it only while the
 * server total exceeds the rows loaded. The stop button asks for confirmation, calls doStopUpdate,
 * and removes that row once the server reply reports success.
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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskManageActionFragment extends Fragment implements XRecyclerView.LoadingListener {

    /**
     * Host activity used for inflation, dialogs, HTTP calls and runOnUiThread. It is set in
     * onAttach, and onCreateView falls back to getActivity if it is still null.
     */
    private Activity activity;
    private XRecyclerView xRecyclerView;
    private BaseAdapter adapter;
    private TextView nodata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // onAttach normally sets the field first; this covers the case where it did not, so the
        // inflater and the adapter below have a context.
        if (activity == null) {
            activity = getActivity();
        }
        View view = LayoutInflater.from(activity).
                inflate(R.layout.fragment_recycle, container, false);

        initView(view);
        // The first page is requested as soon as the views exist, with currPage still at its
        // initial value of 1.
        getdata();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView; without it the bus would keep delivering action
        // 3 events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化Views
     */
    private void initView(View v) {
        try {
            // EventBus rejects registering the same subscriber twice, so the check matters when
            // onCreateView runs again for a recreated view on the same fragment instance.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            xRecyclerView = (XRecyclerView) v.findViewById(R.id.xrecycle);
            nodata  = (TextView) v.findViewById(R.id.nodata);
            // The adapter builds each row holder with callbacks that bind a
            // TaskManageVO.ResultlistBean to the row and handle taps on its stop button.
            adapter = new BaseAdapter(activity) {

                @Override
                public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                    BaseViewHolder taskVH = new BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_task_manage, parent, false), new BaseViewHolder.Callbacks2() {
                        @Override
                        public void bind(BaseViewHolder taskVH, Object item) {
                            // Any exception inside the binding is swallowed, which can leave a row
                            // only partly filled in.
                            if (item == null) {
                                return;
                            }
                            try {
                                TaskManageVO.ResultlistBean bean = (TaskManageVO.ResultlistBean) item;
                                SimpleDraweeView car_list_item_img = (SimpleDraweeView) taskVH.getView(R.id.car_list_item_img);
                                // The image address is SystemConstant.imageurl with the bean's
                                // picture path appended.
                                car_list_item_img.setImageURI(Uri.parse(SystemConstant.imageurl + bean.getPic()));

                                TextView tv_name = (TextView) taskVH.getView(R.id.tv_name);
                                tv_name.setText(bean.getTitle());


                                TextView tv_info = (TextView) taskVH.getView(R.id.tv_info);
                                // A null update time becomes an empty string, so the concatenated
                                // text and the span lengths below stay valid.
                                String updatetime = bean.getUpdatetime() == null ? "" : bean.getUpdatetime();
                                // An item without a station name is a daily update, labelled with
                                // the stop-update action; an item with one is a daily
                                // recommendation to that station, labelled with the
                                // stop-recommendation action.
                                if(TextUtils.isEmpty(bean.getStationname())) {
                                    SpannableString spannableString = new SpannableString("每天" + updatetime + "更新");
                                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#f75f57"));
                                    // The colored range starts after "每天" (2 chars) and covers
                                    // only the update time. With "08:00" it covers 2..7. A null
                                    // update time is treated as empty.
                                    spannableString.setSpan(foregroundColorSpan, 2, 2 + updatetime.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    tv_info.setText(spannableString);
                                    TextView tv_stop_update = (TextView) taskVH.getView(R.id.tv_stop_update);
                                    tv_stop_update.setVisibility(View.VISIBLE);
                                    tv_stop_update.setText("停止更新");
                                }else {
                                    SpannableString spannableString = new SpannableString("每天" + updatetime + "自动推荐到" + bean.getStationname());
                                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#f75f57"));
                                    spannableString.setSpan(foregroundColorSpan, 2, 2 + updatetime.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    tv_info.setText(spannableString);
                                    // The station range starts after "每天" (2 chars), the update
                                    // time and "自动推荐到" (5 chars), hence 7 plus the time length.
                                    // With "08:00" and a 7-character station name the text is 19
                                    // chars long and the span covers 12..19.
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f75f57")), 7+updatetime.length(), 7+updatetime.length()+bean.getStationname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    // The text is set again after the station span is added, so
                                    // the shown text carries both colored ranges.
                                    tv_info.setText(spannableString);
                                    TextView tv_stop_update = (TextView) taskVH.getView(R.id.tv_stop_update);
                                    tv_stop_update.setVisibility(View.VISIBLE);
                                    tv_stop_update.setText("停止推荐");
                                }

                            } catch (Exception ex) {
                            }
                        }

                        @Override
                        public void onItemClick(BaseViewHolder holder, View v, int position) {

                            try {
                                // The click position runs one ahead of the adapter's data list, so
                                // position 1 maps to data item 0; doStopUpdate applies the same
                                // offset when it removes the row.
                                final TaskManageVO.ResultlistBean bean = (TaskManageVO.ResultlistBean) adapter.getData().get(position - 1);
                                // onItemClick is reached through the child-view listener
                                // registered below, so the id check limits it to the stop button.
                                if (v.getId() == R.id.tv_stop_update) {

                                    if(TextUtils.isEmpty(bean.getStationname())) {
                                        AlertDialog dialog = new AlertDialog.Builder(activity, 3).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The row stays in the list until the server
                                                // confirms; only the id and the click position are
                                                // handed over.
                                                doStopUpdate("" + bean.getId(), position);
                                            }
                                        }).setMessage("停止更新后，车源流量会减少。确定停止更新？").create();
                                        dialog.show();
                                    }else {
                                        AlertDialog dialog = new AlertDialog.Builder(activity, 3).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                doStopUpdate("" + bean.getId(), position);
                                            }
                                        }).setMessage("停止推荐后，车源流量会减少。确定停止推荐？").create();
                                        dialog.show();
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void onItemLongClick(BaseViewHolder holder, View v, int position) {

                        }
                    });
                    // Routes taps on the stop button of each row to onItemClick above.
                    taskVH.setItemChildViewClickListener(R.id.tv_stop_update);
                    return taskVH;
                }
            };


            xRecyclerView.setAdapter(adapter);
            xRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            // Pull-to-refresh and load-more gestures come back to this fragment through
            // onRecyclerRefresh and onRecyclerLoadMore.
            xRecyclerView.setLoadingListener(this);
        } catch (Exception e) {
        }

    }

    /**
     * Sends updateswitch "1" for the given id to switch the item off, and removes row position-1
     * when the reply's message contains "success".
     */
    private void doStopUpdate(String id, final int position){
        try {
            Map<String, String> map = new HashMap<>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("updateswitch", "1");
            map.put("ids", id);


            CustomerHttpClient.execute(activity, SystemConstant.HTTPS_SERVICE_URL + "/mobile/batcheditdailyupdate.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(final String results) {
                    try {
                        if (!TextUtils.isEmpty(results)) {
                            final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(results);
                            // The message element is tested in its JSON text form, so any message
                            // whose text contains "success" counts as confirmation.
                            if (jsonObject.has("message") && (jsonObject.get("message") + "").contains("success")) {

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Runs on the UI thread because the HTTP callback may
                                            // arrive on another thread; the empty view is shown
                                            // once the last row is removed.
                                            adapter.removeData(position-1);
                                            adapter.notifyDataSetChanged();
                                            if(adapter.getItemCount()<=0) {
                                                nodata.setVisibility(View.VISIBLE);
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                });


                            }
                        }


                    } catch (Exception ignored) {
                    }
                }

                // The toasts depend only on which CustomerHttpClient callback runs, while the row
                // removal depends separately on the message check in execute.
                @Override
                public void executeSuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "修改成功", Toast.LENGTH_LONG).show();
                        }
                    });

                }

                @Override
                public void executeFailure(String error) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "修改失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        } catch (Exception ignored) {

        }
    }


    /**
     * One-based page number shared by the request parameters and by the stale-response checks in
     * the getdata callbacks.
     */
    private int currPage = 1;
    /**
     * Server-reported item count from the latest response; onRecyclerLoadMore compares it with the
     * adapter size.
     */
    private int total = 0;

    /**
     * Requests page currPage of items whose updateswitch is "0", 25 per page; results and failures
     * are handled in the callbacks below.
     */
    private void getdata() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("updateswitch", "0");
            map.put("currPage", currPage + "");
            // Captures the page this request is for, so the callbacks can tell whether a refresh
            // or another load has moved currPage in the meantime.
            final int page = currPage;
            map.put("pageSize", 25 + "");
            CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/dailyupdatalist.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String results) {
                    if (!TextUtils.isEmpty(results)) {
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(results);
                        try {
                            // If total is missing or cannot be parsed, the previous value is kept.
                            if (null != jsonObject && jsonObject.has("total")) {
                                total = Integer.parseInt(jsonObject.get("total") + "");
                            }
                        } catch (Exception e) {
                        }
                        final TaskManageVO vo = new Gson().fromJson(results, TaskManageVO.class);
                        // An empty or missing result list leaves the adapter as it is; the empty
                        // view is decided afterwards in hiderefresh from the adapter count.
                        if (null != vo && null != vo.getResultlist() && 0 != vo.getResultlist().size()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A response for a page other than the current one is dropped.
                                    // For example, if a refresh sets currPage back to 1 while page
                                    // 3 is loading, the page-3 rows are not appended.
                                    if (page != currPage) {
                                        return;
                                    }
                                    if (page == 1) {
                                        adapter.setData(vo.getResultlist());
                                    } else {
                                        adapter.addData(BaseAdapter.AddType.LASE, vo.getResultlist());
                                    }

                                }
                            });

                        }


                    }

                }

                @Override
                public void executeSuccess() {
                    // Success and failure both end in hiderefresh, so the refresh and load-more
                    // indicators are cleared whichever way the request finishes.
                    hiderefresh();
                }

                @Override
                public void executeFailure(String error) {
                    // A failed load-more gives its page back so the next load-more asks for it
                    // again.
                    if (page > 1 && page == currPage) {
                        currPage--;
                    }
                    hiderefresh();
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Runs on the UI thread: shows the empty view when the adapter has no rows, hides it
     * otherwise, and then stops both loading indicators.
     */
    private void hiderefresh() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != adapter&&adapter.getItemCount()<=0) {
                        nodata.setVisibility(View.VISIBLE);
                    }else {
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
        // Resetting to page 1 makes the response replace the current rows rather than append to
        // them.
        currPage = 1;
        getdata();
    }

    @Override
    public void onRecyclerLoadMore() {

        // More pages are requested only while the server total exceeds the rows loaded. With total
        // 60 and 50 rows loaded, currPage moves from 2 to 3; with 60 loaded, the footer is simply
        // cleared.
        if (null != adapter && total > adapter.getItemCount()) {
            currPage += 1;
            getdata();
        } else {
            hiderefresh();
        }

    }

    /**
     * Delivered on the main thread, so currPage is changed on the same thread as the response
     * handlers that read it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip event) {
        try {
            // Action 3 reloads the list from the first page, replacing the rows shown.
            if(event.action == 3) {
                currPage = 1;
                getdata();
            }
        }catch (Exception ex){

        }

    }


}
