/*
 * Shows a paged list of followed users with pull-to-refresh and load-more. onCreate binds the
 * views and starts a refresh. The refresh listener resets the shared userList and sets currPage to
 * 1, while load-more increments currPage; both then call getUserList. getUserList sends a GET with
 * paging parameters and parses the JSON with Gson. On the UI thread it appends rows, toggles the
 * empty view and turns paging off after a short page. Its success and failure hooks both end the
 * refresh and load-more animations.
 */
package com.bradadex.ui.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.AllAttentionUserListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AttentionUserListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;
import com.bradadex.view.xrefresh.XRefreshView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllAttentionUserListActivity extends BaseActivity2 {

    RelativeLayout fanhuilayout;
    RecyclerView rvUserList;
    XRefreshView refreshView;
    RelativeLayout rl_no_data;
    TextView tvNodataText;

    /**
     * Handed to the adapter at construction and changed only in place (cleared on refresh,
     * appended per page), followed by notifyDataSetChanged; it is never reassigned.
     */
    private List<AttentionUserListBean.CommonResultBean.ModelsBean> userList = new ArrayList<>();
    private AllAttentionUserListAdapter userListAdapter = null;
    /**
     * One-based page number of the latest request; a refresh resets it to 1. For example, the
     * third load-more after a refresh requests page 4.
     */
    private int currPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_attention_user_list);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews(){
        tvNodataText.setText("暂无数据");
        initRefreshView();
        //初始化列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvUserList.setLayoutManager(layoutManager);
        // The refresh listener calls notifyDataSetChanged on this adapter, so it is created before
        // startRefresh below.
        userListAdapter = new AllAttentionUserListAdapter(this,userList);
        rvUserList.setAdapter(userListAdapter);
        refreshView.startRefresh();
    }

    /**
     * 初始化刷新组件
     */
    private void initRefreshView() {
        refreshView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Turns paging back on in case an earlier short page switched it off, so the fresh
                // list can load more again.
                refreshView.setEnableLoadmore(true);
                refreshView.setAutoLoadMore(true);
                // The list is emptied before the request, so it stays blank until page 1 arrives.
                userList.clear();
                userListAdapter.notifyDataSetChanged();
                currPage = 1;
                //请求网络
                getUserList(true,currPage);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request, so after page 1 the first load-more asks for
                // page 2.
                currPage++;
                getUserList(false,currPage);
            }
        });
    }

    private void getUserList(boolean isRefresh,int pageNo){
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("currPage",pageNo+"");
        // The page size of 20 matches the below-20 check that decides whether further pages exist.
        map.put("pageSize", "20");
        CustomerHttpClient.execute(this, HxServiceUrl.ATTENTION_LIST, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String json) {
                // An empty body changes nothing here; ending the loading indicators is left to
                // executeSuccess and executeFailure.
                if(TextUtils.isEmpty(json)){
                    return;
                }
                Gson gson = new Gson();
                final AttentionUserListBean userListBean = gson.fromJson(json,AttentionUserListBean.class);
                // Parsing happens in the callback; only the list and view updates are posted to
                // the UI thread.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If the body or commonResult is null, nothing changes: no rows are
                            // added, the empty view is untouched and paging stays as it was.
                            if (userListBean != null && userListBean.getCommonResult() != null) {
                                showNoData(false);
                                if(userListBean.getCommonResult().getModels() != null
                                        && userListBean.getCommonResult().getModels().size()>0){
                                    userList.addAll(userListBean.getCommonResult().getModels());
                                }else {
                                    // An empty first page shows the no-data view, while an empty
                                    // later page keeps the rows already loaded on screen.
                                    if(isRefresh){
                                        showNoData(true);
                                    }else {
                                        showNoData(false);
                                    }
                                }
                                userListAdapter.notifyDataSetChanged();

                                // This checks the size of the page just returned. A page
                                // returning 12 rows turns paging off, while 20 rows keeps
                                // it on.
                                if (userListBean.getCommonResult().getModels() == null
                                        || userListBean.getCommonResult().getModels().size()<20) {
                                    // A null models list also counts as short, so paging stops in
                                    // that case too.
                                    refreshView.setEnableLoadmore(false);
                                    refreshView.setAutoLoadMore(false);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {
                hideRefreshLoad();
            }

            @Override
            public void executeFailure(String error) {
                hideRefreshLoad();
            }
        },false);
    }

    /**
     * 隐藏刷新和加载组件
     */
    private void hideRefreshLoad() {
        CommonUtils.runOnUIThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The same method serves both the refresh and the load-more paths, so it ends
                    // both indicators whichever one started the request.
                    refreshView.finishRefreshing();
                    refreshView.finishLoadmore();
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * 显示无数据空白界面
     */
    private void showNoData(boolean isShow) {
        try {
            if (isShow) {
                rl_no_data.setVisibility(View.VISIBLE);
                // The list container is hidden while the no-data view is shown, so the two never
                // appear together.
                refreshView.setVisibility(View.GONE);
            } else {
                rl_no_data.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The view binder wires this to the back layout; it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
