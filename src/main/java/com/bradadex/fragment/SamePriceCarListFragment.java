/*
 * Presents cars in a similar price range to one car as a paged list. newInstance stores the car id
 * in the arguments, and onCreate restores it. onCreateView binds views before initView connects
 * the adapter to carList and loads page 1. getData requests GET_SIMILAR_CAR with type "1". On
 * response it replaces or extends carList, refreshes the adapter and shows the returned
 * description in tv_open_vip. Loading beyond page 1 happens only when vipstate is "1", and every
 * finished request calls hideLoad.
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

public class SamePriceCarListFragment extends Fragment implements XRecyclerView.LoadingListener{
    /**
     * newInstance stores the car id under this key.
     */
    private static String ARG_PARAM1 = "param1";


    TextView tv_open_vip;
    XRecyclerView recyclerCarList;




    private SimilarCarListAdapter listAdapter;


    /**
     * Page of the latest request; raised by load-more and lowered back when that page fails.
     */
    private int currentPage = 1;


    private String carId = "";
    private String priceInterval = "";
    private boolean isLoad = true;
    /**
     * Shared with the adapter and read by position on item clicks, so updates clear and refill
     * this same instance.
     */
    private List<SimilarCarListBean.CarListBean> carList = new ArrayList<>();
    public SamePriceCarListFragment() {
    }


    public static SamePriceCarListFragment newInstance(String param1) {
        SamePriceCarListFragment fragment = new SamePriceCarListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            carId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_same_brand_car_list, container, false);
        // initView reads the bound views at once, so binding must happen first.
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
                    // position is used to index carList, and the car's id goes into the "carid"
                    // extra as text.
                    b.putString("carid", carList.get(position).getId()+"");
                    CommonJumpParams params = new CommonJumpParams(getContext(), ActivityJumpUtil.jumpTypeArray[123]);
                    params.setBundle(b);
                    ActivityJumpUtil.commonJump(params);
                }
            });
        // Any vipstate other than "1", null included, leaves the open-VIP prompt visible.
        if("1".equals(BradaDexApplication.vipstate)){
            tv_open_vip.setVisibility(View.GONE);
        }else{
            tv_open_vip.setVisibility(View.VISIBLE);
        }
        // A rebuilt view starts again from page 1, which replaces the retained list.
        currentPage = 1;
        getData(carId,currentPage);
    }




    @Override
    public  void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; callbacks that finish later see null and skip the UI work.
        ButterKnife.unbind(this);
    }

    /**
     * Called through the binder's debounced click on tv_open_vip; opens MyVipReactActivity with
     * from "743" and typepage "1021".
     */
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getContext(), MyVipReactActivity.class);
        intent.putExtra("from", "743");
        intent.putExtra("typepage", "1021");
        startActivity(intent);
    }


    /**
     * Only VIP users advance pages. For others the counter stays put and the footer is hidden, so
     * the list holds at most the 5 rows of page 1.
     */
    public void onRecyclerLoadMore() {
        if("1".equals(BradaDexApplication.vipstate)){
            currentPage++;
            getData(carId,currentPage);
        }else{
            hideLoad();
        }

    }


    public void onRecyclerRefresh() {

    }



    /**
     * Query for one page of price matches. pageSize is 25 for VIP users and 5 otherwise, alongside
     * the car id and type "1".
     */
    protected void getData(String carId,final int currPage) {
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
        params.put("type", "1");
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
                                    // Page 1 discards the old rows and later pages add to them.
                                    // For example, two full VIP pages of 25 leave 50 rows.
                                    if (currPage == 1) {
                                        carList.clear();
                                    }
                                    // A missing car list adds nothing and skips the notify, but
                                    // the description is still shown below.
                                    if (similarCarListBean.getCarList() != null) {
                                        carList.addAll(similarCarListBean.getCarList());
                                        if (listAdapter != null) {
                                            listAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    // Null here means the view was unbound before the response
                                    // came back.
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
                        // Undoes the increment only when the failed page is still the newest one
                        // requested. For example, a failed page 4 with currentPage 4 drops the
                        // counter to 3, so load-more retries 4. Page 1 is never decremented.
                        if (currPage > 1 && currPage == currentPage) {
                            currentPage--;
                        }
                        hideLoad();
                    }
                });
    }



    /**
     * Stops the pull-refresh state and hides the footer while the view is still bound.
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
