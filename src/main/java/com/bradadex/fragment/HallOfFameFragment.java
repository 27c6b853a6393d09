/*
 * Shows a paged list fetched from the server in an XRecyclerView. onCreateView builds the adapter
 * and requests the first page. Pull-to-refresh resets currPage to 1 and load-more increments it; a
 * response for page 1 replaces the adapter data, and any later page is appended. Tapping an item
 * opens its url in WebViewActivity. The activity captured in onAttach serves as context, runs
 * UI-thread posts and is finished if setup throws.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.model.HallOfFameVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.WebViewActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *  车商名人堂界面
 */

public class HallOfFameFragment extends Fragment implements  XRecyclerView.LoadingListener {
    private XRecyclerView xRecyclerView;
    /**
     * Set in onAttach, which runs before onCreateView, so initView and getdata can already use it.
     */
    Activity activity;
    private BaseAdapter adapter;
    /**
     * One-based page number sent with each request; it is changed before getdata, so the response
     * handler knows whether it is filling page 1.
     */
    private int currPage = 1;
    private ViewGroup rootView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView =(ViewGroup) inflater.inflate(R.layout.layout_xrecycle, container, false);

        // Any exception while building the view or starting the request shows a toast and finishes
        // the host activity.
        try {
            initView();
            getdata();
        }catch (Exception e){
            Toast.makeText(activity,"数据初始化失败",Toast.LENGTH_LONG).show();
            activity.finish();
        }
        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
        // The analytics calls are wrapped so that any exception from them is ignored; onPause does
        // the same.
        try{
            MobclickAgent.onResume(getActivity());
        }catch (Exception e){

        }

    }

    @Override
    public void onPause(){
        super.onPause();
        try{
            MobclickAgent.onPause(getActivity());
        }catch (Exception e){

        }

    }

    private void getdata(){
        Map<String,String> params = new HashMap<>();
        // Each page holds 25 entries; both values are sent as strings.
        params.put("pageSize",25+"");
        params.put("currPage",currPage+"");
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL+"mobile/getcardealerfalloffame.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                if (!isAdded()){
                    return;
                }
                if (!TextUtils.isEmpty(result)){
                    Gson gson = new Gson();
                    try {
                        // A response that fails to parse falls through to the catch below.
                        final HallOfFameVO fameVO = gson.fromJson(result,HallOfFameVO.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null list leaves the adapter untouched. For example, after a
                                // refresh currPage is 1, so 25 items replace the list; a load-more
                                // then sets currPage to 2, and the next 25 are appended after
                                // them.
                                if (fameVO.getList()!=null){
                                    if (currPage == 1){
                                        adapter.setData(fameVO.getList());
                                    }else{
                                        adapter.addData(BaseAdapter.AddType.LASE,fameVO.getList());
                                    }
                                }
                            }
                        });
                    }catch (Exception e){
                        // A parse failure clears the list only on the first page.
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // A parse failure on the first page clears the list, while on
                                // later pages the entries already shown are kept.
                                if (currPage == 1){
                                    adapter.setData(new ArrayList<>());
                                }
                            }
                        });
                    }
                }
            }

            // Both executeSuccess and executeFailure end the loading indicators; only execute
            // changes the list data.
            @Override
            public void executeSuccess() {
                if (!isAdded()){
                    return;
                }
                hideRefresh();
            }

            @Override
            public void executeFailure(String fail) {
                if (!isAdded()){
                    return;
                }
                hideRefresh();
            }
        });
    }
    private void hideRefresh(){
        // Ends the pull-to-refresh animation and hides the load-more footer together, whichever
        // one was active.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                xRecyclerView.refreshComplete();
                xRecyclerView.footerView.hide();
            }
        });
    }
    private void initView(){
        xRecyclerView = (XRecyclerView) rootView.findViewById(R.id.xrecycle);

        adapter = new BaseAdapter(activity) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder viewHolder = new BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_halloffame, parent,false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object data) {
                        // Data that is not a ListBean is skipped, so the holder keeps whatever it
                        // showed before.
                        if (data instanceof HallOfFameVO.ListBean){
                            HallOfFameVO.ListBean bean = (HallOfFameVO.ListBean) data;
                            holder.setText(R.id.tv_name,""+bean.getTitle());
                            holder.setText(R.id.tv_info,bean.getUsername()+"  |"+bean.getCompanyname());
                            SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.pic);
                            // Prefixing "" turns a null cover photo into the text "null", so
                            // Uri.parse never receives null; the url extra below uses the same
                            // prefix.
                            Uri uri = Uri.parse(""+bean.getCoverphoto());
                            draweeView.setImageURI(uri);
                        }
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View view, int position) {
                        // The click position runs one ahead of the data index, so position - 1
                        // picks the bean that was shown.
                        HallOfFameVO.ListBean bean = (HallOfFameVO.ListBean) getData().get(position - 1);
                        Intent intent = new Intent(activity,WebViewActivity.class);
                        intent.putExtra("url",""+bean.getUrl());
                        intent.putExtra("title","车商名人堂");
                        intent.putExtra("noshare","1");
                        startActivity(intent);
                    }

                    @Override
                    public void onItemLongClick(final BaseViewHolder holder, View view, int position) {

                    }
                });
                return viewHolder;
            }
        };

        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        xRecyclerView.setLoadingListener(this);
    }

    /**
     * Refresh always restarts at page 1, so its response replaces the list instead of appending to
     * it.
     */
    @Override
    public void onRecyclerRefresh() {
        currPage = 1;
        getdata();
    }

    @Override
    public void onAttach(Activity activity) {
        // The activity is stored before super runs, so it is set before any later lifecycle step
        // uses it.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onRecyclerLoadMore() {
        // The page is advanced before the request and is not rolled back if the request fails, so
        // the next load-more asks for the page after this one.
        currPage++;
        getdata();
    }
}
