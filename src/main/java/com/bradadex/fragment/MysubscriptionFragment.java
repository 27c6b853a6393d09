/*
 * Shows the user's subscribed car listings as a paged list, plus a panel of suggested subscription
 * conditions grouped into pages. initView builds the list adapter and fetches the suggestion
 * groups through getSubscribeList. getData loads listing pages according to currentPage, which
 * onRecyclerRefresh, onRecyclerLoadMore and a successful addSubscribe set before calling it.
 * newcarlist mirrors the adapter's rows so convert can compare neighbouring update times.
 * Selection flags live in likeListBean across all groups; resultListBeanList holds only the group
 * selected by selectPage. onViewClicked either cycles that group or submits the selected ids.
 */
package com.bradadex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.SubscribeSelectBrandAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.GetLikeListBean;
import com.bradadex.model.NewCarPublicModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the list's LoadingListener so that pull-to-refresh and load-more drive currentPage.
 */
public class MysubscriptionFragment extends BaseFragment implements XRecyclerView.LoadingListener{
    XRecyclerView xrecycle;
    CommonAdapterRecyclerView adapter;
    TextView tvTitle;
    TextView tvDescribe;
    RecyclerView recyclerSubscribeBrand;
    TextView tvSwitch;
    TextView tvFindCar;
    LinearLayout ll_add_subscribe;
    String id = "";
    /**
     * One-based page number sent as currPage. It is decremented on failure so the next load-more
     * retries the same page.
     */
    int currentPage = 1;
    int total = 0;
    /**
     * Must stay in step with the adapter's data, because convert indexes it by row position
     * instead of using the bound item.
     */
    ArrayList<NewCarPublicModel> newcarlist = new ArrayList<NewCarPublicModel>();
    private int totalPage = 0;
    /**
     * Index into likeListBean's result groups that is currently shown. It wraps to 0 after the
     * last group.
     */
    private int selectPage = 0;
    /**
     * The list instance handed to listAdapter. It is refilled in place with clear and addAll
     * rather than replaced.
     */
    private List<GetLikeListBean.ResultListBean> resultListBeanList = new ArrayList<>();
    private SubscribeSelectBrandAdapter listAdapter;
    /**
     * Holds every suggestion group and the selection flags that getSelectCount and getSelectIds
     * scan. It stays null until getSubscribeList parses a response.
     */
    private GetLikeListBean likeListBean;
    /**
     * Limit on selected conditions counted across all groups, not per group.
     */
    private int maxSelect = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_mysubscrption, container, false);
        ButterKnife.bind(this, super.onCreateView(inflater, view, savedInstanceState));
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        // initNoData dereferences tvTitle, tvFindCar and recyclerSubscribeBrand, so those views
        // must already be bound here.
        initNoData();
        xrecycle = (XRecyclerView) view.findViewById(R.id.xrecycle);
        try {
            xrecycle.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            adapter = new CommonAdapterRecyclerView<NewCarPublicModel>(BaseActivity.activity, R.layout.item_my_subscribe, new ArrayList<NewCarPublicModel>()) {

                @Override
                protected void convert(ViewHolderRecyclerView viewHolder, final NewCarPublicModel item, final int pos) {

                    // Rows are read from newcarlist at pos - 1. With pos 1 that is index 0, and
                    // the previous-row index pos - 2 is -1, so distancetime2 keeps "-1" and the
                    // first row always shows its time header.
                    String distancetime = newcarlist.get(pos - 1).getDistancetime();
                    String distancetime2 = "-1";

                    // Only rows after the first have a predecessor to compare. For pos 3 this
                    // compares index 1 with index 0.
                    if ((pos - 1 - 1) >= 0) {
                        distancetime2 = newcarlist.get(pos - 1 - 1).getDistancetime();
                    }

                    NewCarPublicModel newCarPublicModel = newcarlist.get(0);

                    //更新时间与上一条不同时才显示时间标题
                    if (!distancetime2.equals(distancetime)) {
                        viewHolder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.tv_time, distancetime + "更新的车");
                    } else {
                        viewHolder.getView(R.id.tv_time).setVisibility(View.GONE);
                        viewHolder.setText(R.id.tv_time, "");
                    }

                    //车辆封面图
                    viewHolder.setImageURL(R.id.iv_car_pic, item.getPhotoAddress().trim());
                    //上牌时间
                    String time = item.getBuyDate();

                    //车型名称
                    viewHolder.setText(R.id.tv_car_title, ((TextUtils.isEmpty(time) || time.equals("1990年12月")) ? "未上牌" : time) + " " + item.getSeriesBrandCarStyle());
                    //城市 里程 国别
                    viewHolder.setText(R.id.tv_car_info, item.getLocation() + "/" + item.getMileAge() + "万公里" + "/" + item.getStandard());
                    //车辆价格
                    String price = item.getPrice();
                    // Empty, "0", "0.0" and "面议" all display as "面议" (negotiable). Any other price
                    // gets the 万 unit, so "12.5" shows as "12.5万".
                    if (!TextUtils.isEmpty(price) && !item.getPrice().equals("0") && !item.getPrice().equals("面议") && !item.getPrice().equals("0.0")) {
                        viewHolder.setText(R.id.tv_car_price, item.getPrice() + "万");
                    } else {
                        viewHolder.setText(R.id.tv_car_price,  "面议");
                    }


                    viewHolder.getView(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("carid", "" + item.getId());
                            // Builds the statistic code by padding pos into a fixed prefix: pos 5
                            // gives "022005" and pos 12 gives "022012".
                            if(pos < 10){
                                bundle.putString("statistic", "02200"+pos);
                            }else{
                                bundle.putString("statistic", "0220"+pos);
                            }
                            CommonJumpParams params = new CommonJumpParams(BaseFragment.activity, ActivityJumpUtil.jumpTypeArray[123]);
                            params.setBundle(bundle);
                            ActivityJumpUtil.commonJump(params);
                        }
                    });
                    if (TextUtils.isEmpty(item.getVideoUrl())) {
                        viewHolder.getView(R.id.iv_has_video).setVisibility(View.GONE);
                    } else {
                        viewHolder.getView(R.id.iv_has_video).setVisibility(View.VISIBLE);
                    }
                }
            };

            xrecycle.setAdapter(adapter);
            xrecycle.setLoadingListener(this);
        } catch (Exception e) {
        }

        // Suggestion groups load as soon as the view is set up, independent of the listings
        // request.
        getSubscribeList();

    }

    /**
     * 初始化无订阅页面
     */
    private void initNoData() {
        tvTitle.setText("为您推荐订阅条件");
        tvDescribe.setText("有符合条件的车源发布，我们会第一时间通知您");
        tvFindCar.setText("添加订阅");

        // Suggestions are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerSubscribeBrand.setLayoutManager(manager);
        listAdapter = new SubscribeSelectBrandAdapter(getContext(), resultListBeanList);
        recyclerSubscribeBrand.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Deselecting is always allowed. Selecting is refused once getSelectCount reaches
                // maxSelect. The flag is written both to the shown list's entry and to the same
                // slot in likeListBean's current group, so the selection persists when groups are
                // switched.
                boolean select = resultListBeanList.get(position).isSelect();
                if (select) {
                    resultListBeanList.get(position).setSelect(!select);
                    likeListBean.getResultList().get(selectPage).get(position).setSelect(!select);
                    listAdapter.notifyDataSetChanged();
                } else {
                    // With 10 conditions already selected across all groups, 10 < 10 fails and
                    // only the toast appears.
                    int curentSelect = getSelectCount();
                    if (curentSelect < maxSelect) {
                        resultListBeanList.get(position).setSelect(!select);
                        likeListBean.getResultList().get(selectPage).get(position).setSelect(!select);
                        listAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), "最多选择10个", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Counts every flagged entry in every group, not just the visible one. It returns 0 before the
     * suggestions have loaded.
     */
    private int getSelectCount() {
        if(likeListBean != null && likeListBean.getResultList() != null){
            int count = 0;
            for (int i = 0; i < likeListBean.getResultList().size(); i++) {
                for (int i1 = 0; i1 < likeListBean.getResultList().get(i).size(); i1++) {
                    boolean select = likeListBean.getResultList().get(i).get(i1).isSelect();
                    if (select){
                        count ++;
                    }
                }
            }
            return count;
        }
        return 0;
    }

    /**
     * Concatenates the ids of all selected entries, each followed by a comma. Selected ids 3 and 7
     * give "3,7,". With nothing selected, or nothing loaded, the result is empty, which
     * onViewClicked treats as no selection.
     */
    private String getSelectIds(){
        if(likeListBean != null && likeListBean.getResultList() != null){
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < likeListBean.getResultList().size(); i++) {
                for (int i1 = 0; i1 < likeListBean.getResultList().get(i).size(); i1++) {
                    boolean select = likeListBean.getResultList().get(i).get(i1).isSelect();
                    if (select){
                        stringBuffer.append(likeListBean.getResultList().get(i).get(i1).getId());
                        stringBuffer.append(",");
                    }
                }
            }
            return stringBuffer.toString();
        }
        return "";
    }

    @Override
    protected void getData() {

        // Requests page currentPage of the subscribed listings, 25 at a time, identified by the
        // stored mobile number and token.
        Map<String, String> map = new HashMap<String, String>();

        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("currPage", currentPage + "");
        map.put("pageSize", 25 + "");

        CustomerHttpClient.execute(activity, HxServiceUrl.newcarpublic, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // The callback can arrive after the fragment is detached. Returning early avoids
                // touching views or the context then.
                if (!isAdded()) {
                    return;
                }
                try {
                    final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                    if (jsonobject == null) {
                        return;
                    }
                    // total is parsed off the UI thread before the list update is posted.
                    if (jsonobject.has("total")) {
                        total = Integer.parseInt(jsonobject.get("total").toString());
                    }

                    // Adapter, newcarlist and the empty panel are changed on the UI thread so the
                    // list and its mirror are updated together.
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (jsonobject.has("carlist")) {
                                ArrayList<NewCarPublicModel> carlist = (ArrayList<NewCarPublicModel>) JsonUtil.jsonToList("" + jsonobject.get("carlist"), new TypeToken<ArrayList<NewCarPublicModel>>() {
                                }.getType());
                                if (carlist != null && adapter != null) {
                                    // Page 1 replaces the adapter data and newcarlist. Later pages
                                    // append the same rows to both, keeping the indexes used by
                                    // convert aligned.
                                    if (currentPage == 1) {
                                        adapter.setData(carlist);
                                        newcarlist = carlist;
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapter.addlist(carlist);
                                        adapter.notifyDataSetChanged();
                                        for (int i = 0; i < carlist.size(); i++) {
                                            newcarlist.add(carlist.get(i));
                                        }
                                    }
                                }
                                // The add-subscription panel appears only when the first page has
                                // no cars or no carlist key. An empty later page leaves it
                                // unchanged.
                                if (currentPage == 1) {
                                    if (carlist == null || carlist.size() == 0) {
                                        ll_add_subscribe.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else {
                                if (currentPage == 1) {
                                    ll_add_subscribe.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });

                } catch (Exception e) {

                }
            }

            @Override
            public void executeSuccess() {
                if (!isAdded()) {
                    return;
                }
                hideRefresh();

            }

            @Override
            public void executeFailure(String error) {
                if (!isAdded()) {
                    return;
                }
                // Undoes the increment from onRecyclerLoadMore, so that a failed page 3 request
                // leaves currentPage at 2 and the next load-more asks for 3 again.
                if (currentPage > 1) {
                    currentPage--;
                }
                hideRefresh();

            }
        });


    }

    @Override
    public void onRecyclerRefresh() {
        // Refresh always restarts from page 1, which makes getData replace the existing rows.
        currentPage = 1;
        getData();
    }

    @Override
    public void onRecyclerLoadMore() {
        // Incremented before the request. executeFailure rolls it back if the request fails.
        currentPage++;
        getData();
    }


    public void onViewClicked(View view) {
        int id = view.getId();
        // Adding a subscription needs at least one selected condition. The device id from
        // TelephonyManager is sent with the selected ids.
        if (id == R.id.tv_find_car) {
            String ids = getSelectIds();
            if (TextUtils.isEmpty(ids)) {
                showToast("请选择订阅条件", 0);
            } else {
                TelephonyManager tm = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
                addSubscribe(tm.getDeviceId(), ids);
            }
        } else if (id == R.id.tv_switch) {
            //切换
            if (likeListBean != null && likeListBean.getResultList() != null && likeListBean.getResultList().size() != 0) {
                // Advances to the next suggestion group, wrapping at totalPage. With 3 groups,
                // selectPage goes 0, 1, 2, then back to 0.
                selectPage++;
                if (selectPage < totalPage) {
                    resultListBeanList.clear();
                    resultListBeanList.addAll(likeListBean.getResultList().get(selectPage));
                    listAdapter.notifyDataSetChanged();
                } else {
                    selectPage = 0;
                    resultListBeanList.clear();
                    resultListBeanList.addAll(likeListBean.getResultList().get(selectPage));
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Fetches the suggestion groups with no parameters and shows the group at selectPage once the
     * response parses with message "success".
     */
    private void getSubscribeList() {
        HashMap<String, String> map = new HashMap<>();
        CustomerHttpClient.execute(getContext(), HxServiceUrl.GET_LIKE_LIST, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) return;
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            likeListBean = new Gson().fromJson(result, GetLikeListBean.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        if (likeListBean == null) return;
                        // Any message other than "success" leaves the previous suggestions and
                        // totalPage untouched.
                        if (!"success".equals(likeListBean.getMessage())) return;
                        if (likeListBean.getResultList() != null && likeListBean.getResultList().size() != 0) {
                            // totalPage is the number of groups, which bounds the wraparound in
                            // onViewClicked.
                            totalPage = likeListBean.getResultList().size();

                            resultListBeanList.clear();
                            resultListBeanList.addAll(likeListBean.getResultList().get(selectPage));
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String error) {

            }
        });
    }

    /**
     * appmobile and apptoken are added only when a mobile number is stored. Otherwise the
     * subscription is tied to the device token alone.
     */
    private void addSubscribe(String deviceToken, String ids) {
        Map<String, String> map = new HashMap<>();
        map.put("devicetoken", deviceToken);
        map.put("brandids", ids);
        if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
        }

        CustomerHttpClient.execute(getContext(), HxServiceUrl.SAVE_LIKE_LIST, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) return;
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(result);
                            // On success the add panel is hidden and the listings reload from page
                            // 1 so the new subscription's cars appear.
                            if (jsonObject.has("message") && "success".equals(jsonObject.getString("message"))) {
                                Toast.makeText(getContext(), "添加订阅成功", Toast.LENGTH_SHORT).show();
                                ll_add_subscribe.setVisibility(View.GONE);
                                currentPage = 1;
                                getData();
                            } else {
                                Toast.makeText(getContext(), "添加订阅失败", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String error) {

            }
        });
    }

    /**
     * Stops both the refresh indicator and the load-more footer on the activity's UI thread,
     * because the HTTP callbacks may run elsewhere.
     */
    private void hideRefresh() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                xrecycle.refreshComplete();
                xrecycle.footerView.hide();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
