/*
 * Shows the user's subscribed cars as a vertical list loaded 25 per page, asking for the next page
 * when scrolling stops near the end. When the first page comes back empty, a panel appears
 * instead. It offers brands in a three-column grid, one page of brands at a time, with a button
 * that cycles through the pages. Up to 10 brands can be picked across all pages and then
 * submitted. After a successful submit the car list is requested again from page 1. getData starts
 * both the brand request and the car request; the two flows share the paging counters, the
 * isLoadMore guard and the parsed brand pages.
 */
package com.bradadex.fragment;

import android.app.Activity;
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

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.SubscribeSelectBrandAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.GetLikeListBean;
import com.bradadex.model.NewCarPublicModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeMySubscribeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onAttach; initView falls back to getActivity() when it is still null, and every
     * request, toast and UI-thread post goes through it.
     */
    private Activity activity;
    /**
     * One-based page number sent as currPage; raised before each load-more request and lowered
     * again if that request fails.
     */
    private int currentPage = 1;
    private CommonAdapterRecyclerView adapter;
    /**
     * Holds every car row in the same order as the adapter's rows, so convert can look up the
     * previous row's time by position; rows are only ever appended.
     */
    private ArrayList<NewCarPublicModel> Allcarlist = new ArrayList<NewCarPublicModel>();
    private RecyclerView recycle;
    /**
     * 更多订阅
     */
    LinearLayout ll_add_subscribe;
    TextView tv_switch;
    TextView tv_title;
    TextView tv_describe;
    TextView tv_find_car;
    RecyclerView recycler_subscribe_brand;
    ViewGroup rootView;
    /**
     * Number of brand pages in likeListBean, set when the brand list arrives; the switch button
     * wraps selectPage back to 0 when it reaches this value.
     */
    private int totalPage = 0;//喜欢总页数
    /**
     * Index of the brand page currently copied into resultListBeanList; selection writes also go
     * to this page inside likeListBean.
     */
    private int selectPage = 0;//当前选中的页数
    /**
     * Brands shown in the grid, backed by listAdapter; refilled from one page of likeListBean at a
     * time.
     */
    private List<GetLikeListBean.ResultListBean> resultListBeanList = new ArrayList<>();
    private SubscribeSelectBrandAdapter listAdapter;
    /**
     * Full parsed brand response whose result list is a list of pages, each a list of brands;
     * selections are counted and collected from here across all pages.
     */
    private GetLikeListBean likeListBean;
    private int maxSelect = 10;//最多选10个
    /**
     * Guards load-more so only one page request is in flight: cleared before a request, set again
     * when a non-null car list arrives or when a failed request rolls the page back.
     */
    private boolean isLoadMore = true;

    @Override
    public void onAttach(Activity activity) {
        // The activity is kept for later calls that need a context before the fragment has one of
        // its own.
        try{
            super.onAttach(activity);
            this.activity = activity;
        }catch (Exception e){

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept in a field because initNoData finds the empty-state views through it,
        // so it must be inflated before initView runs.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_home_my_subscribe, container, false);
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }
    @Override
    protected void initView(View view) {
        if (null == activity) {
            activity = getActivity();
        }
        // Set up the empty-state panel first; its views and listeners exist even while the car
        // list is still loading.
        initNoData();
        try{
            recycle = (RecyclerView) view.findViewById(R.id.recycle);
            recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Only checks for more data once scrolling settles, so a fling triggers at
                    // most one check.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //当前位置
                        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        //item总数-10=需要自动刷新最后一个item的位置
                        int number = recyclerView.getLayoutManager().getItemCount() - 10;
                        // Triggers when the first visible row is within 10 of the end: with 25
                        // rows loaded, first visible row 15 gives 25 - 10 = 15, so it fires.
                        if (position >= number) {
                            // Flipping the flag before the request stops a second settled scroll
                            // from asking for the same page again.
                            if (isLoadMore) {
                                isLoadMore = false;
                                currentPage = currentPage+ 1;
                                getSubscribeData();
                            }
                        }
                    }

                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                }
            });
            // The scroll listener casts the layout manager to LinearLayoutManager, so it must stay
            // a LinearLayoutManager (or a subclass).
            recycle.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            adapter = new CommonAdapterRecyclerView<NewCarPublicModel>(activity, R.layout.item_my_subscribe, new ArrayList<NewCarPublicModel>()) {
                @Override
                protected void convert(ViewHolderRecyclerView viewHolder, NewCarPublicModel item, final int position) {
                    if(viewHolder == null){
                        return;
                    }
                    try{
                        // Reads from Allcarlist rather than item because it needs the row before
                        // this one as well; both lists share positions.
                        String timetemp = Allcarlist.get(position).getDistancetime();
                        String timetempLast = "-1";
                        if (position - 1 >= 0) {
                            timetempLast = Allcarlist.get(position - 1).getDistancetime();
                        }
                        // A time header is shown only on the first row of each group with the same
                        // distancetime. For rows 0 and 1 with equal times, row 0 gets the header
                        // and row 1 hides it; row 0 compares against "-1", so it always gets a
                        // header unless its own time is "-1".
                        if (timetempLast.equals(timetemp)) {
                            viewHolder.getView(R.id.tv_time).setVisibility(View.GONE);
                            viewHolder.setText(R.id.tv_time,"");
                        } else {
                            viewHolder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.tv_time,timetemp+"更新的车");
                        }
                        viewHolder.setImageURL(R.id.iv_car_pic, item.getPhotoAddress() == null ? "" : item.getPhotoAddress().trim());
                        String buyDate = item.getBuyDate();
                        String title = null;
                        // An empty buy date or the value "1990年12月" is both shown as the "未上牌"
                        // label in front of the car style.
                        if (TextUtils.isEmpty(buyDate) || buyDate.equals("1990年12月")) {
                            title = "未上牌" + " " + item.getSeriesBrandCarStyle();
                        } else {
                            title = buyDate + " " + item.getSeriesBrandCarStyle();
                        }
                        viewHolder.setText(R.id.tv_car_title,title);
                        viewHolder.setText(R.id.tv_car_info,item.getLocation() + "/" + item.getMileAge() + "万公里/" + item.getStandard());
                        // Empty, "0", "0.0" and "面议" all display as "面议"; any other price gets the
                        // "万" suffix, e.g. "12.5" becomes "12.5万".
                        if (!TextUtils.isEmpty(item.getPrice()) && !item.getPrice().equals("0") && !item.getPrice().equals("面议") && !item.getPrice().equals("0.0")) {
                            viewHolder.setText(R.id.tv_car_price,item.getPrice() + "万");
                        } else {
                            viewHolder.setText(R.id.tv_car_price,"面议");
                        }
                        viewHolder.getView(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle=new Bundle();
                                bundle.putString("carid",""+item.getId());
                                // Builds a statistic code from the row index, padded so single
                                // digits keep the same length: position 3 gives "022003", position
                                // 12 gives "022012".
                                if (position < 10) {
                                    bundle.putString("statistic","02200" + position);
                                } else {
                                    bundle.putString("statistic","0220" + position);
                                }
                                // Opens the destination at index 123 of
                                // ActivityJumpUtil.jumpTypeArray, passing the car id and statistic
                                // code in the bundle.
                                CommonJumpParams cjp = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[123]);
                                cjp.setBundle(bundle);
                                ActivityJumpUtil.commonJump(cjp);
                            }
                        });
                        //是否有视频
                        if (TextUtils.isEmpty(item.getVideoUrl())) {
                            viewHolder.getView(R.id.iv_has_video).setVisibility(View.GONE);
                        } else {
                            viewHolder.getView(R.id.iv_has_video).setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){

                    }

                }
            };
            recycle.setAdapter(adapter);
        }catch (Exception e){

        }
    }

    @Override
    protected void getData() {
        // The brand list and the car list are requested independently; neither waits for the
        // other.
        try {
            //获取那些品牌
            getSubscribeList();
            //获取数据
            getSubscribeData();
        }catch (Exception e){

        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refetches the current page when the tab becomes visible, but only if a phone number is
        // stored and the adapter exists with no rows yet; before initView, adapter is null and
        // nothing is requested.
        if (isVisibleToUser && !TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            if (null != adapter && adapter.getItemCount() <= 0) {
                try {
                    getSubscribeData();
                }catch (Exception e){

                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取订阅车辆数据（首页）
     */
    private void getSubscribeData() {
        try{
            // Requests page currentPage with a fixed page size of 25, sending the stored phone
            // number and token.
            Map<String, String> params = new HashMap<String, String>();
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
            params.put("currPage", "" + currentPage);
            params.put("pageSize", "" + 25);
            CustomerHttpClient.execute(activity, HxServiceUrl.newcarpublic,
                    params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void execute(String result) {
                            // Drops the response if the fragment has left its activity, so no
                            // views are touched after detach.
                            if(!isAdded()){
                                return;
                            }
                            try{
                                final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                                if(jsonobject == null){
                                    return;
                                }
                                // List and view changes are posted to the activity's UI thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (jsonobject.has("carlist")) {
                                                String content = "" + jsonobject.get("carlist");
                                                ArrayList<NewCarPublicModel> carlist = (ArrayList<NewCarPublicModel>) JsonUtil.jsonToList(content, new TypeToken<ArrayList<NewCarPublicModel>>() {
                                                }.getType());
                                                // Any non-null list, even an empty one, hides the
                                                // empty-state panel, appends the rows to both
                                                // Allcarlist and the adapter, and re-enables
                                                // load-more.
                                                if (null != carlist && adapter != null) {
                                                    ll_add_subscribe.setVisibility(View.GONE);
                                                    Allcarlist.addAll(carlist);
                                                    adapter.addlist(carlist);
                                                    adapter.notifyDataSetChanged();
                                                    isLoadMore = true;
                                                }
                                                // An empty or missing list on page 1 shows the panel
                                                // again after the step above hid it; an empty later
                                                // page leaves the panel hidden.
                                                if (currentPage == 1 && (carlist == null || carlist.size() == 0)) {
                                                    //显示添加订阅view
                                                    ll_add_subscribe.setVisibility(View.VISIBLE);
                                                }
                                            }else{
                                                // A response without a carlist key shows the panel
                                                // only on page 1; isLoadMore is not reset on this
                                                // path.
                                                if(currentPage == 1 ){
                                                    //显示添加订阅view
                                                    ll_add_subscribe.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }catch (Exception e){

                                        }

                                    }
                                });
                            }catch (Exception e){

                            }

                        }
                        @Override
                        public void executeFailure(String error) {
                            // Rolls back only a load-more request (isLoadMore cleared and page
                            // above 1): page 3 failing returns currentPage to 2 so the next
                            // settled scroll retries page 3.
                            if (!isLoadMore && currentPage > 1) {
                                currentPage = currentPage - 1;
                                isLoadMore = true;
                            }
                        }
                    });
        }catch (Exception e){

        }
    }

    /**
     * 主页无数据时显示
     */
    private void initNoData() {
        try{
            // These lookups use rootView, so they only work after onCreateView has inflated it.
            ll_add_subscribe = (LinearLayout) rootView.findViewById(R.id.ll_add_subscribe);
            tv_switch = (TextView)rootView.findViewById(R.id.tv_switch);
            tv_switch.setOnClickListener(this);
            tv_title = (TextView)rootView.findViewById(R.id.tv_title);
            tv_title.setText("为您推荐订阅条件");
            tv_describe = (TextView)rootView.findViewById(R.id.tv_describe);
            tv_describe.setText("有符合条件的车源发布，我们会第一时间通知您");
            tv_find_car = (TextView)rootView.findViewById(R.id.tv_find_car);
            tv_find_car.setText("添加订阅");
            tv_find_car.setOnClickListener(this);
            recycler_subscribe_brand = (RecyclerView)rootView.findViewById(R.id.recycler_subscribe_brand);

            // Brands are laid out three per row.
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(activity, 3);
            recycler_subscribe_brand.setLayoutManager(mGridLayoutManager);
            listAdapter = new SubscribeSelectBrandAdapter(activity, resultListBeanList);
            recycler_subscribe_brand.setAdapter(listAdapter);
            listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    try{
                        // Deselecting is always allowed; selecting is allowed only while fewer
                        // than maxSelect brands are chosen across every page.
                        boolean select = resultListBeanList.get(position).isSelect();
                        if (select) {
                            resultListBeanList.get(position).setSelect(!select);
                            // The same flag is written into the matching entry of the current page
                            // in likeListBean, which getSelectCount and getSelectIds read.
                            likeListBean.getResultList().get(selectPage).get(position).setSelect(!select);
                            listAdapter.notifyDataSetChanged();
                        } else {
                            // With 10 brands already chosen, an eleventh tap shows a toast and
                            // changes nothing.
                            if (getSelectCount() < maxSelect) {
                                resultListBeanList.get(position).setSelect(!select);
                                likeListBean.getResultList().get(selectPage).get(position).setSelect(!select);
                                listAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(activity, "最多选择10个", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }catch (Exception e){

                    }

                }
            });
        }catch (Exception e){

        }
    }

    /**
     * 获取选中个数
     */
    private int getSelectCount() {
        // Counts selected brands over all pages of likeListBean, not just the page on screen;
        // returns 0 when no brand data has arrived.
        int selectCount = 0;
        try{
            if (likeListBean != null && likeListBean.getResultList() != null) {
                for (int i = 0; i < likeListBean.getResultList().size(); i++) {
                    for (int j = 0; j < likeListBean.getResultList().get(i).size(); j++) {
                        boolean isSelect = likeListBean.getResultList().get(i).get(j).isSelect();
                        if (isSelect) {
                            selectCount++;
                        }
                    }
                }
                return selectCount;
            }
        }catch (Exception e){

        }

        return selectCount;
    }

    /**
     * 获取品牌ids
     */
    private String getSelectIds() {
        // Joins the ids of all selected brands across pages, each followed by a comma: ids 5 and 9
        // give "5,9,". With nothing selected, or no brand data, it returns an empty string.
        StringBuffer buffer = new StringBuffer();
        if (likeListBean != null && likeListBean.getResultList() != null) {
            try {
                for (int i = 0; i < likeListBean.getResultList().size(); i++) {
                    for (int j = 0; j < likeListBean.getResultList().get(i).size(); j++) {
                        boolean isSelect = likeListBean.getResultList().get(i).get(j).isSelect();
                        if (isSelect) {
                            buffer.append(likeListBean.getResultList().get(i).get(j).getId()).append(",");
                        }
                    }
                }
            }catch (Exception e){
            }
        }
        return buffer.toString();
    }

    /**
     * 获取选品牌型号数据
     */
    private void getSubscribeList() {
        try{
            Map<String, String> params = new HashMap<String, String>();
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
            // The devicetoken parameter is filled from apptoken here.
            params.put("devicetoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(activity, HxServiceUrl.GET_LIKE_LIST,
                    params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void execute(final String result) {
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try{
                                        // likeListBean is replaced by each response, even when the
                                        // grid already has entries and the later steps return
                                        // early.
                                        likeListBean = new Gson().fromJson(result, GetLikeListBean.class);
                                        if (likeListBean == null) {
                                            return;
                                        }
                                        // Only a message equal to "success" is accepted; any other
                                        // response leaves totalPage and the grid unchanged.
                                        if (!"success".equals(likeListBean.getMessage())) {
                                            return;
                                        }
                                        if (likeListBean.getResultList() != null && likeListBean.getResultList().size() != 0) {
                                            // Each inner list counts as one page, so three inner
                                            // lists give totalPage 3.
                                            totalPage = likeListBean.getResultList().size();
                                            // If the grid already holds brands, it is not
                                            // refilled, so repeated calls do not duplicate
                                            // entries.
                                            if (resultListBeanList != null && resultListBeanList.size() > 0) {
                                                return;
                                            }
                                            // Fills the grid with the page at selectPage, which is
                                            // 0 unless the switch button was used before this
                                            // response arrived.
                                            resultListBeanList.addAll(likeListBean.getResultList().get(selectPage));
                                            listAdapter.notifyDataSetChanged();
                                        }
                                    }catch (Exception e){

                                    }
                                }
                            });
                        }
                        @Override
                        public void executeFailure(String error) {
                        }
                    });
        }catch (Exception e){

        }
    }

    /**
     * 新增订阅
     */
    private void addSubscribe(String devicetoken, String brandids) {
        try{
            Map<String, String> params = new HashMap<String, String>();
            params.put("devicetoken", devicetoken);
            params.put("brandids", brandids);
            // Phone number and token are sent only when a phone number is stored; the device token
            // and brand ids are always sent.
            if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                params.put("appmobile", BradaDexApplication.appmobile);
                params.put("apptoken", BradaDexApplication.apptoken);
            }
            CustomerHttpClient.execute(activity, HxServiceUrl.SAVE_LIKE_LIST,
                    params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void execute(final String result) {
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try{
                                        JSONObject object = new JSONObject(result);
                                        // Success requires a message field equal to "success"; any
                                        // other reply shows the failure toast.
                                        if (object.has("message") && "success".equals(object.getString("message"))) {
                                            Toast.makeText(activity, "添加订阅成功", Toast.LENGTH_SHORT).show();
                                            ll_add_subscribe.setVisibility(View.GONE);
                                            // Resets paging to page 1 and fetches the cars again
                                            // for the new subscription.
                                            currentPage = 1;
                                            getSubscribeData();
                                        } else {
                                            Toast.makeText(activity, "添加订阅失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }catch (JSONException e){
                                        // Only JSON parse errors are caught here; they are printed
                                        // and no toast appears.
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        @Override
                        public void executeFailure(String error) {
                        }
                    });
        }catch (Exception e){

        }
    }

    @Override
    public void onClick(View v) {
        try{
            switch (v.getId()) {
                case R.id.tv_find_car:
                    //提交选择
                    String selectIds = getSelectIds();
                    if (TextUtils.isEmpty(selectIds)) {
                        showToast("请选择订阅条件", Toast.LENGTH_SHORT);
                        return;
                    }
                    // The device id from TelephonyManager is sent as the device token together
                    // with the comma-joined brand ids.
                    addSubscribe(((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId(), selectIds);
                    break;
                case R.id.tv_switch:
                    //切换下一页
                    if (likeListBean == null || likeListBean.getResultList() == null || likeListBean.getResultList().size() == 0) {
                        return;
                    }
                    // Moves to the next brand page and wraps around: with totalPage 3, pressing on
                    // page 2 makes selectPage 3, which is not below 3, so it goes back to page 0.
                    selectPage = selectPage + 1;
                    if (selectPage < totalPage) {
                        // Only the displayed copy is replaced; selections stay stored in
                        // likeListBean and show again when their page comes back.
                        resultListBeanList.clear();
                        resultListBeanList.addAll(likeListBean.getResultList().get(selectPage));
                        listAdapter.notifyDataSetChanged();
                    } else {
                        selectPage = 0;
                        resultListBeanList.clear();
                        resultListBeanList.addAll(likeListBean.getResultList().get(selectPage));
                        listAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }catch (Exception e){

        }
    }
}
