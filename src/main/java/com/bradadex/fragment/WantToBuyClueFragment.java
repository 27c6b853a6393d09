/*
 * Shows a paged list of purchase requests fetched over HTTP in a pull-to-refresh recycler view.
 * Tapping a row opens a topic detail screen, and tapping a header area opens a hot-topic screen.
 * `onCreateView` wires the views and builds the adapter in `initview1`, then `init` attaches the
 * adapter and requests page 1. Refresh resets `currentPage` to 1, and load-more increments it
 * before each request. The response callback reads that same field to decide whether to replace or
 * append rows, and a failure rolls it back.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.model.SeekCarRequireListVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.HotTopicActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.TopicDetailNewActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.view.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WantToBuyClueFragment extends BaseFragment implements XRecyclerView.LoadingListener, View.OnClickListener {
    private Activity activity;
    private XRecyclerView car_list;
    private RelativeLayout rl_nodata;
    /**
     * One-based page index sent as `currPage`. It is shared by refresh, load-more and the response
     * callback, so it must hold the page just requested when that response arrives.
     */
    private int currentPage = 1;
    private FrameLayout.LayoutParams params;
    private BaseAdapter qiuGouAdapter;
    private RelativeLayout rl_carcircle;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept because the adapter, the HTTP client and the intents all need a context from this
        // activity.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_want_to_buy_clue, container, false);
        // If setup throws, the exception is swallowed and the inflated layout is still returned,
        // possibly with the list left unbound.
        try {
            initview1(view);
            init();
        } catch (Exception e) {
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initView(View view) {

    }

    private void initview1(View view) {
        // Falls back to `getActivity()` when `onAttach` has not supplied an activity.
        if (activity == null) activity = getActivity();
        car_list = (XRecyclerView) view.findViewById(R.id.recyclewview_xiansuo);
        car_list.setLoadingListener(this);
        rl_nodata = (RelativeLayout) view.findViewById(R.id.rl_nodata);
        rl_carcircle = (RelativeLayout) view.findViewById(R.id.rl_carcircle);
        rl_carcircle.setOnClickListener(this);
        params = (FrameLayout.LayoutParams) car_list.getLayoutParams();
        // Each holder inflates `item_qiugouxiansuo` and delegates binding and clicks to the
        // callbacks below, which read rows from the adapter's `getData()` list.
        qiuGouAdapter = new BaseAdapter(activity) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder item = new BaseViewHolder(LayoutInflater.from(WantToBuyClueFragment.this.activity).inflate(R.layout.item_qiugouxiansuo, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object data) {
                        if (data instanceof SeekCarRequireListVO.RequireListBean) {
                            final SeekCarRequireListVO.RequireListBean tempData = (SeekCarRequireListVO.RequireListBean) data;
                            // `createTime` is treated as epoch milliseconds and formatted as year,
                            // month and day with Chinese unit characters.
                            Date date = new Date(tempData.getCreateTime());
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                            String dateStr = dateFormat.format(date);
                            int indexData = getData().indexOf(data);
                            String dateLastStr = "";
                            if (indexData >= 1) {
                                SeekCarRequireListVO.RequireListBean lastdata = (SeekCarRequireListVO.RequireListBean) getData().get(indexData - 1);
                                Date lastDate = new Date(lastdata.getCreateTime());
                                SimpleDateFormat lastdateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                                dateLastStr = lastdateFormat.format(lastDate);
                            }
                            holder.setText(R.id.tv_title, tempData.getTitle());
                            // The click count is shown with a participant suffix, so a count of 12
                            // renders as "12人参与".
                            holder.setText(R.id.tv_number, tempData.getClick() + "人参与");
                            holder.setText(R.id.tv_time, dateStr);
                        }
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View view, int position) {
                        // Clicks on an empty list are ignored so the `get` below cannot fail.
                        if (getData() != null && getData().size() > 0) {
                            int currentPosition = position;
                            // Positions from 1 upward are shifted down by one, so position 3 reads
                            // data index 2, while position 0 still reads index 0.
                            if (position >= 1) {
                                currentPosition = position - 1;
                            }
                            SeekCarRequireListVO.RequireListBean dataBean = (SeekCarRequireListVO.RequireListBean) getData().get(currentPosition);
                            Intent intent = new Intent(WantToBuyClueFragment.this.activity, TopicDetailNewActivity.class);
                            // The topic id is passed as a string, so a numeric id of 57 travels as
                            // "57".
                            intent.putExtra("id", dataBean.getTopicId() + "");
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onItemLongClick(BaseViewHolder holder, View view, int position) {

                    }
                });
                return item;
            }
        };
    }

    private void init() {
        // The list always reports that it can scroll vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        car_list.setLayoutManager(linearLayoutManager);
        car_list.setAdapter(qiuGouAdapter);
        // Resetting to page 1 makes the coming response replace the adapter's data instead of
        // appending to it.
        currentPage = 1;
        rl_nodata.setVisibility(View.GONE);
        getSeekCarRequireList();
    }

    private void hideRefresh() {
        // The work is posted to the UI thread because the HTTP callbacks may arrive elsewhere. It
        // ends the refresh animation, hides the load-more footer and redraws the list.
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (car_list != null) {
                    car_list.refreshComplete();
                    car_list.footerView.hide();
                }
                if (qiuGouAdapter != null) {
                    qiuGouAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取需求列表
     */
    private void getSeekCarRequireList() {
        // This local map shadows the `params` field that holds the list's layout params.
        Map<String, String> params = new HashMap<String, String>();
        // String concatenation turns a null credential into the text "null" rather than omitting
        // it.
        params.put("appmobile", BradaDexApplication.appmobile + "");
        params.put("apptoken", BradaDexApplication.apptoken + "");
        // The list is made visible and the empty view hidden before every request, so both start
        // from a known state until the response decides.
        car_list.setVisibility(View.VISIBLE);
        rl_nodata.setVisibility(View.GONE);

        params.put("currPage", currentPage + "");
        // The page size is fixed at 25 rows per request.
        params.put("pageSize", "25");
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "require/seekCarRequireList.json",
                params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        // Responses that arrive after the fragment is detached are dropped, so no
                        // views are touched.
                        if (!isAdded()) return;
                        if (!TextUtils.isEmpty(result)) {
                            // Parsing happens in the callback, and only the view updates are
                            // posted to the UI thread.
                            final SeekCarRequireListVO vo = new Gson().fromJson(result, SeekCarRequireListVO.class);
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (vo != null && vo.getRequireList() != null) {
                                        // For page 1 the rows replace the adapter data, and an
                                        // empty list swaps the recycler for the no-data view.
                                        // Later pages append their rows at the end with
                                        // `AddType.LASE`.
                                        if (currentPage == 1) {
                                            if (qiuGouAdapter != null)
                                                qiuGouAdapter.setData(vo.getRequireList());
                                            if (vo.getRequireList().size() == 0) {
                                                rl_nodata.setVisibility(View.VISIBLE);
                                                car_list.setVisibility(View.GONE);
                                            } else {
                                                rl_nodata.setVisibility(View.GONE);
                                                car_list.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            rl_nodata.setVisibility(View.GONE);
                                            if (qiuGouAdapter != null)
                                                qiuGouAdapter.addData(BaseAdapter.AddType.LASE, vo.getRequireList());
                                        }
                                    } else {
                                        // A response that parses to null, or that has no require
                                        // list, shows the no-data view without hiding the list.
                                        rl_nodata.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        // This clears the refresh and footer indicators without changing any data.
                        if (!isAdded()) return;
                        hideRefresh();
                    }

                    @Override
                    public void executeFailure(String error) {
                        // Like the other callbacks, this does nothing once the fragment is
                        // detached.
                        if (!isAdded()) return;
                        // A failed page is requested again on the next load-more.
                        if (currentPage > 1) currentPage = currentPage - 1;
                        hideRefresh();
                    }
                });
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View v) {
        // Only the `rl_carcircle` header is registered with this listener. It opens
        // `HotTopicActivity` with `selection` set to the string "2".
        switch (v.getId()) {
            case R.id.rl_carcircle:
                Intent intent = new Intent();
                intent.setClass(activity, HotTopicActivity.class);
                intent.putExtra("selection", "2");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRecyclerRefresh() {
        // Pull-to-refresh always reloads from the first page, which replaces all rows already
        // shown.
        currentPage = 1;
        getSeekCarRequireList();
    }

    @Override
    public void onRecyclerLoadMore() {
        // The index is advanced before the request, so after page 1 has loaded, this asks for page
        // 2.
        currentPage = currentPage + 1;
        getSeekCarRequireList();
    }
}
