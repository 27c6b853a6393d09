/*
 * Shows cars similar to one car within an area as a paged list. newInstance puts the area code and
 * car id into the arguments, and onCreate reads them back. onCreateView binds the views before
 * initView wires the adapter and requests page 1. getData queries GET_SIMILAR_CAR with type "2";
 * its callback clears or extends carList, refreshes the adapter and copies the response
 * description into tv_open_vip. Load-more fetches the next page only when vipstate is "1", and
 * each finished request ends the loading indicators through hideLoad.
 */
package com.bradadex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.SimilarCarListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.SimilarCarListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameAreaCarListFragment extends Fragment implements XRecyclerView.LoadingListener{
    /**
     * Argument keys: param1 carries the area code and param2 the car id.
     */
    private static String ARG_PARAM1 = "param1";
    private static String ARG_PARAM2 = "param2";


    TextView tv_open_vip;
    XRecyclerView recyclerCarList;




    private SimilarCarListAdapter listAdapter;


    /**
     * Page most recently requested; load-more raises it, and a failed request for that same page
     * lowers it again.
     */
    private int currentPage = 1;


    private String  areaCode = "";
    private String carId = "";
    private boolean isLoad = true;
    /**
     * The same list instance is handed to the adapter and indexed by position in the item click
     * handler, so it is changed in place and never replaced.
     */
    private List<SimilarCarListBean.CarListBean> carList = new ArrayList<>();
    public SameAreaCarListFragment() {
    }


    public static SameAreaCarListFragment newInstance(String param1, String param2) {
        SameAreaCarListFragment fragment = new SameAreaCarListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            areaCode = getArguments().getString(ARG_PARAM1);
            carId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_same_brand_car_list, container, false);
        // Binding has to come before initView, which dereferences recyclerCarList and tv_open_vip
        // straight away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        LinearLayoutManager   linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerCarList.setLayoutManager(linearLayoutManager);
        recyclerCarList.setrefresh(true);
        listAdapter = new SimilarCarListAdapter(getContext(),carList);
        recyclerCarList.setAdapter(listAdapter);
        recyclerCarList.setLoadingListener(this);
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle b = new Bundle();
                // position indexes carList directly; the id is turned into text by string
                // concatenation for the "carid" extra.
                b.putString("carid", carList.get(position).getId()+"");
                CommonJumpParams params = new CommonJumpParams(getContext(), ActivityJumpUtil.jumpTypeArray[123]);
                params.setBundle(b);
                ActivityJumpUtil.commonJump(params);
            }
        });
        // "1".equals tolerates a null vipstate; any value other than "1" shows the open-VIP
        // prompt.
        if("1".equals(BradaDexApplication.vipstate)){
            tv_open_vip.setVisibility(View.GONE);
        }else{
            tv_open_vip.setVisibility(View.VISIBLE);
        }
        // Loads page 1. The fields outlive onDestroyView, so a rebuilt view starts again from
        // page 1, which replaces the kept list when it arrives.
        currentPage = 1;
        getData(areaCode,carId,currentPage);
    }




    @Override
    public  void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the response and hideLoad runnables check them for null
        // because requests can finish after this.
        ButterKnife.unbind(this);
    }

    /**
     * Reached from the binder's debounced listener on tv_open_vip; opens MyVipReactActivity tagged
     * with from "744" and typepage "1021".
     */
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getContext(), MyVipReactActivity.class);
        intent.putExtra("from", "744");
        intent.putExtra("typepage", "1021");
        startActivity(intent);
    }


    /**
     * For non-VIP users the page counter stays at 1 and only the footer is hidden, so they keep at
     * most the 5 items their pageSize allows.
     */
    public void onRecyclerLoadMore() {
        if("1".equals(BradaDexApplication.vipstate)){
            currentPage++;
            getData(areaCode,carId,currentPage);
        }else{
            hideLoad();
        }

    }


    public void onRecyclerRefresh() {

    }



    /**
     * Builds the query for one page: credentials and device token from static fields, the page
     * number, pageSize 25 for VIP users or 5 otherwise, the car id, type "2" and the area code.
     */
    protected void getData(String areaCode,String carId,final int currPage) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        new BaseActivity();
        params.put("devicetoken", BaseActivity.szImei);
        params.put("currPage", String.valueOf(currPage));
        if("1".equals(BradaDexApplication.vipstate)){
            params.put("pageSize", String.valueOf(25));
        }else{
            params.put("pageSize", String.valueOf(5));
        }
        params.put("id", carId);
        params.put("type", "2");
        params.put("areaCode", areaCode);
        CustomerHttpClient.execute(getContext(), HxServiceUrl.GET_SIMILAR_CAR, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String response) {
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        final SimilarCarListBean similarCarListBean = new Gson().fromJson(response, SimilarCarListBean.class);
                        if(similarCarListBean==null){
                            return;
                        }
                        try {
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Page 1 replaces the list and later pages append to it. For
                                    // example, a VIP user who loads pages 1 and 2 of up to 25 each
                                    // holds up to 50 entries.
                                    if (currPage == 1) {
                                        carList.clear();
                                    }
                                    // A null car list adds nothing and skips the adapter refresh,
                                    // but the description below is still applied.
                                    if (similarCarListBean.getCarList() != null) {
                                        carList.addAll(similarCarListBean.getCarList());
                                        if (listAdapter != null) {
                                            listAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    // tv_open_vip is null when the view was unbound before the
                                    // response arrived.
                                    if (tv_open_vip != null) {
                                        tv_open_vip.setText(similarCarListBean.getDes());
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        hideLoad();
                    }

                    @Override
                    public void executeFailure(String error) {
                        // Rolls back only when the failed page is still the latest request. With
                        // currentPage 3 and page 3 failing, it becomes 2, so the next load-more
                        // asks for 3 again. Page 1 is never rolled back, which keeps the counter
                        // at 1 or more.
                        if (currPage > 1 && currPage == currentPage) {
                            currentPage--;
                        }
                        hideLoad();
                    }
                });
    }



    /**
     * Ends the pull-refresh state and hides the load-more footer; does nothing once the view
     * fields are unbound.
     */
    private void hideLoad() {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (recyclerCarList != null) {
                    recyclerCarList.refreshComplete();
                    recyclerCarList.footerView.hide();
                }
            }
        });
    }
}
