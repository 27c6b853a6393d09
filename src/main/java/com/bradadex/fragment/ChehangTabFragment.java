/*
 * Shows a paged, pull-to-refresh list of dealer companies that is filtered by a search key and an
 * area code, with an optional banner above the list. getdata builds a request from currentPage,
 * key and areacode. Its callback replaces or appends rows on the UI thread, and drops any reply
 * whose key or area no longer matches the fields. hidaLoad then stops the spinners and toggles the
 * empty view. City choices arrive as an EventBus event and search keys as an activity result, and
 * each one resets to page 1 before refetching. Tapping a row looks up the company and opens a
 * store page or a company page; the follow button toggles favourite state with its own request.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.aliyunplayerview.util.ScreenUtils;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarfiltRefreshVO;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.TuijianChehangVO;
import com.bradadex.model.UserModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.AreaSelectActivity;
import com.bradadex.ui.FindBusinessSearchActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewCarCompanyInfoActivity;
import com.bradadex.ui.ShangjiaMendianActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类说明：车行tab
 */
public class ChehangTabFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach and used as the context for requests and the layout manager, and for
     * runOnUiThread in every network callback, so those callbacks depend on it being non-null.
     */
    private Activity activity;
    RecyclerView recycler;
    SmartRefreshLayout refresh_layout;
    private CommonAdapterRecyclerView chehangAdapter;
    TextView tvNodataText;
    RelativeLayout rl_no_data;
    private RelativeLayout searchlayout1, citylayout;
    private TextView searchholdettext, txt_title, chengshinum;
    private ImageView closekey;
    private FrameLayout citynumlayout, fl_banner;
    private SimpleDraweeView iv_banner;
    private RelativeLayout rl_close;
    /**
     * currentPage is sent as currPage, and 1 means the reply replaces the list. total holds the
     * server's row count; it starts at 50 until the first reply updates it, and onLoadMore stops
     * paging once the adapter holds that many rows.
     */
    private int currentPage = 1, total = 50;
    /**
     * An empty areacode means no area chosen yet; the first getdata call stores "100000" in its
     * place, so it is never empty afterwards. An empty key means no name filter.
     */
    private String areacode = "", key = "";
    /**
     * Both are copied from the last non-ad reply and read when the banner is tapped; a later reply
     * without these keys leaves the old values in place.
     */
    private String bannerStatistic, bannerClickJump;
    /**
     * Only consulted in findViewByIds to force the search bar visible; it stays false with the
     * no-argument constructor.
     */
    private Boolean isshow = false;

    public ChehangTabFragment() {
    }

    /**
     * Passing true makes findViewByIds show the search bar; false leaves it as the layout
     * declares.
     */
    public ChehangTabFragment(boolean isshow) {
        this.isshow = isshow;
    }

    /**
     * Keeps the host activity for later callbacks; any exception from the super call is swallowed,
     * which leaves activity null.
     */
    @Override
    public void onAttach(Activity activity) {
        try {
            super.onAttach(activity);
            this.activity = activity;
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_chehang_tab, container, false);
        // If view lookup or setup throws, the inflated view is still returned, only partly wired.
        try {
            findViewByIds(view);
            initViews();
        } catch (Exception e) {
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in findViewByIds, so city events stop reaching a fragment
        // whose views are gone.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void findViewByIds(View view) {
        try {
            // Registration comes first inside the same try block, so if it throws, none of the
            // views below are looked up or given click listeners.
            EventBus.getDefault().register(this);
            recycler = (RecyclerView) view.findViewById(R.id.car_list);
            refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
            tvNodataText = (TextView) view.findViewById(R.id.tv_nodata_text);
            rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);

            RelativeLayout searchlayout = (RelativeLayout) view.findViewById(R.id.searchlayout);
            // The search bar is only ever made visible here, never hidden.
            if (isshow) {
                searchlayout.setVisibility(View.VISIBLE);
            }
            searchholdettext = (TextView) view.findViewById(R.id.searchholdettext);
            searchlayout1 = (RelativeLayout) view.findViewById(R.id.searchlayout1);
            searchlayout1.setOnClickListener(this);
            closekey = (ImageView) view.findViewById(R.id.closekey);
            closekey.setOnClickListener(this);
            citylayout = (RelativeLayout) view.findViewById(R.id.citylayout);
            citylayout.setOnClickListener(this);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            citynumlayout = (FrameLayout) view.findViewById(R.id.citynumlayout);
            chengshinum = (TextView) view.findViewById(R.id.chengshinum);

            fl_banner = (FrameLayout) view.findViewById(R.id.fl_banner);
            iv_banner = (SimpleDraweeView) view.findViewById(R.id.iv_banner);
            rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
            iv_banner.setOnClickListener(this);
            rl_close.setOnClickListener(this);
        } catch (Exception e) {
        }
    }

    private void initViews() {
        try {
            // One listener serves both gestures: a pull restarts at page 1, and reaching the end
            // asks for the next page.
            refresh_layout.setEnableAutoLoadMore(true);
            refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // A refresh always reloads page 1, and the reply then replaces the adapter's
                    // rows instead of appending to them.
                    refreshLayout.setEnableLoadMore(true);
                    currentPage = 1;
                    getdata();
                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Paging stops once the rows held reach the server total. For example, with
                    // total 60 and 50 rows held, one more page is fetched.
                    if (chehangAdapter.getItemCount() < total) {
                        // The next page is worked out from the rows held, not from currentPage,
                        // using the page size 25 that getdata sends. For example, 50 rows give
                        // 50/25+1 = 3.
                        currentPage = chehangAdapter.getItemCount() / 25 + 1;
                        getdata();
                    } else {
                        // With no further page to fetch, only the load-more spinner is stopped and
                        // the empty view rechecked.
                        hidaLoad();
                    }
                }
            });
            tvNodataText.setText("暂无数据");
            recycler.setLayoutManager(new LinearLayoutManager(activity));
            // The adapter starts empty and is filled only by getdata replies; each row is one
            // dealer company.
            chehangAdapter = new CommonAdapterRecyclerView<TuijianChehangVO>(activity, R.layout.chehangtabitem, new ArrayList<TuijianChehangVO>()) {
                @Override
                protected void convert(final ViewHolderRecyclerView holder, final TuijianChehangVO item, int position) {
                    // A null holder is skipped so that nothing below touches a missing view.
                    if (holder == null) {
                        return;
                    }
                    try {
                        holder.setfrescoimage(R.id.touxiang, item.getCompanyPic());
                        holder.setText(R.id.companyname, item.getCompanyName());
                        ImageView companyicon = (ImageView) holder.getView(R.id.companyicon);
                        String vipLevel = item.getVipLevel();
                        // A blank level is treated as "0". Only "1" to "9" have their own icons,
                        // and any other value falls to the vip0 icon.
                        if (TextUtils.isEmpty(vipLevel)) {
                            vipLevel = "0";
                        }
                        if ("1".equals(vipLevel)) {
                            companyicon.setImageResource(R.drawable.company_vip1_icon);
                        } else if ("2".equals(vipLevel)) {
                            companyicon.setImageResource(R.drawable.company_vip2_icon);
                        } else if ("3".equals(vipLevel)) {
                            companyicon.setImageResource(R.drawable.company_vip3_icon);
                        } else if ("4".equals(vipLevel)) {
                            companyicon.setImageResource(R.drawable.company_vip4_icon);
                        } else if ("5".equals(vipLevel)) {
                            companyicon.setImageResource(R.drawable.company_vip5_icon);
                        } else if ("6".equals(vipLevel)) {
                            companyicon.setImageResource(R.drawable.company_vip6_icon);
                        } else if ("7".equals(vipLevel)) {
                            companyicon.setImageResource(R.drawable.company_vip7_icon);
                        } else if ("8".equals(vipLevel)) {
                            companyicon.setImageResource(R.drawable.company_vip8_icon);
                        } else if ("9".equals(vipLevel)) {
                            companyicon.setImageResource(R.drawable.company_vip9_icon);
                        } else {
                            companyicon.setImageResource(R.drawable.company_vip0_icon);
                        }
                        holder.setText(R.id.xinyuzhi, "信誉值:" + item.getCreditValue());
                        // The verified badge shows only when verifyState is exactly "1"; it is set
                        // in both branches because recycled holders keep their last visibility.
                        if (!TextUtils.isEmpty(item.getVerifyState()) && "1".equals(item.getVerifyState())) {
                            holder.getView(R.id.tv_company_renzheng).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.tv_company_renzheng).setVisibility(View.GONE);
                        }

                        // The follow label comes from the item's isFavorites, where "1" means
                        // already followed.
                        if (!TextUtils.isEmpty(item.getIsFavorites()) && "1".equals(item.getIsFavorites())) {
                            holder.setText(R.id.guanzhustate, "已关注");
                        } else {
                            holder.setText(R.id.guanzhustate, "关注");
                        }

                        // The item's state is read at click time, not at bind time. After a toggle
                        // succeeds (getuserfavorites rewrites isFavorites), the next tap sends the
                        // opposite type: 2 to unfollow, 1 to follow.
                        holder.getView(R.id.guanzhulayout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView guanzhustate = (TextView) holder.getView(R.id.guanzhustate);
                                if (!TextUtils.isEmpty(item.getIsFavorites()) && "1".equals(item.getIsFavorites())) {
                                    getuserfavorites(2, item.getId() + "", guanzhustate, item);
                                } else {
                                    getuserfavorites(1, item.getId() + "", guanzhustate, item);
                                }
                            }
                        });

                        // carPics is a comma-separated list, and only its first three entries are
                        // shown. For example, "a,b" fills car1 and car2 and hides car3. Each slot
                        // is set in both directions because a recycled row may still show an
                        // earlier company's pictures.
                        String carPics = item.getCarPics();
                        if (!TextUtils.isEmpty(carPics)) {
                            String[] picArr = carPics.split(",");
                            if (picArr != null && picArr.length > 0) {
                                holder.setfrescoimage(R.id.car1, picArr[0]);
                                holder.getView(R.id.car1).setVisibility(View.VISIBLE);
                            } else {
                                holder.getView(R.id.car1).setVisibility(View.GONE);
                            }
                            if (picArr != null && picArr.length > 1) {
                                holder.setfrescoimage(R.id.car2, picArr[1]);
                                holder.getView(R.id.car2).setVisibility(View.VISIBLE);
                            } else {
                                holder.getView(R.id.car2).setVisibility(View.GONE);
                            }
                            if (picArr != null && picArr.length > 2) {
                                holder.setfrescoimage(R.id.car3, picArr[2]);
                                holder.getView(R.id.car3).setVisibility(View.VISIBLE);
                            } else {
                                holder.getView(R.id.car3).setVisibility(View.GONE);
                            }
                        } else {
                            holder.getView(R.id.car1).setVisibility(View.GONE);
                            holder.getView(R.id.car2).setVisibility(View.GONE);
                            holder.getView(R.id.car3).setVisibility(View.GONE);
                        }

                        // Ad rows hide the normal block and show their own count and a promoted
                        // tag instead; both branches set every view for the same reason as above.
                        if ("1".equals(item.getIsAd())) {
                            holder.getView(R.id.ll_normal).setVisibility(View.GONE);
                            holder.getView(R.id.tv_totalnum).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_totalnum, "共" + item.getNoSaleCount() + "辆");
                            holder.getView(R.id.tv_tuiguang_shangjia).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.ll_normal).setVisibility(View.VISIBLE);
                            holder.setText(R.id.totalnum, "共" + item.getNoSaleCount() + "辆");
                            holder.getView(R.id.tv_totalnum).setVisibility(View.GONE);
                            holder.getView(R.id.tv_tuiguang_shangjia).setVisibility(View.GONE);
                        }

                        // Tapping anywhere on the row starts a company lookup by login name;
                        // getBussness decides which screen opens.
                        holder.getView(R.id.waicenglayout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getBussness(item.getLoginname());
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            };
            recycler.setAdapter(chehangAdapter);
            // Loads the first page as soon as the adapter is attached, using the current key and
            // area.
            getdata();
        } catch (Exception e) {
        }
    }

    /**
     * type=1 加关注 type=2 取消关注
     *
     * @param type
     * @param id
     * @param guanzhustate
     * @param item
     */
    private void getuserfavorites(final int type, String id, final TextView guanzhustate, final TuijianChehangVO item) {
        try {
            // Without a logged-in phone number the user is sent to the login screen and no request
            // is made; if this check throws, the code falls through and sends the request anyway.
            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                Intent intent = new Intent();
                intent.setClass(activity, ToolLogin.class);
                startActivity(intent);
                return;
            }
        } catch (Exception e) {
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        // type 1 adds a follow and type 2 removes it; id is the company id passed as text.
        map.put("type", type + "");
        map.put("id", id);
        try {
            CustomerHttpClient.execute(activity, HxServiceUrl.userfavorites, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                @Override
                public void execute(String result) {
                    // An empty reply is ignored, so the label keeps its old text.
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    try {
                        JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
                        if (json != null && json != null) {
                            // Gson's toString gives JSON text, so a string message keeps its
                            // quotes; the comparison therefore needs "\"success\"" and not plain
                            // success.
                            if (json.has("message")
                                    && "\"success\"".equals(json.get("message")
                                    .toString())) {
                                // Both the label and the item are updated on the UI thread, so a
                                // re-bound row and the next tap agree with the server.
                                ChehangTabFragment.this.activity
                                        .runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (type == 1) {
                                                    guanzhustate.setText("已关注");
                                                    item.setIsFavorites("1");
                                                } else {
                                                    guanzhustate.setText("关注");
                                                    item.setIsFavorites("0");
                                                }
                                            }
                                        });
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                // Neither completion hook does anything here; a failed request leaves the label
                // unchanged.
                @Override
                public void executeSuccess() {
                }

                @Override
                public void executeFailure(String error) {
                }
            });
        } catch (Exception e) {
        }
    }

    public void refreshCityData(String areaCode) {
        // Only a non-empty code that differs from the current one triggers a reload. For example,
        // picking the same city twice fetches once.
        if (!TextUtils.isEmpty(areaCode) && !this.areacode.equals(areaCode)) {
            this.areacode = areaCode;
            currentPage = 1;
            getdata();
            return;
        }
    }

    /**
     * Unlike refreshCityData, this always refetches, even for an unchanged key; an empty key
     * removes the name filter.
     */
    public void filterkeydata(String key) {
        this.key = key;
        currentPage = 1;
        getdata();
    }

    // 获取车行列表数据
    private void getdata() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            // The "" + prefix turns a null phone number or token into the text "null", so the map
            // never holds a null value.
            map.put("appmobile", "" + BradaDexApplication.appmobile);
            map.put("apptoken", "" + BradaDexApplication.apptoken);
            // Page size 25 must match the divisor in onLoadMore, or the computed next page will
            // skip or repeat rows.
            map.put("pageSize", "25");
            map.put("currPage", currentPage + "");
            map.put("key", key);
            if (TextUtils.isEmpty(areacode)) {
                // The default is stored in the field, not only sent, so later calls and
                // refreshCityData compare against "100000".
                areacode = "100000";
                map.put("areaCode", "100000");
            } else {
                map.put("areaCode", areacode);
            }
            // 全国不传地区码
            if ("100000".equals(areacode)) {
                // Whether "100000" was stored as the default or chosen by the user, it goes out as
                // an empty areaCode.
                map.put("areaCode", "");
            }
            // The filter is captured at send time so the reply can be compared with the live
            // fields. For example, searching "A" and then clearing it before the reply arrives
            // gives reqKey "A" against key "", and that reply is dropped.
            final String reqKey = key, reqArea = areacode;


            CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/hxUserFilter.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String result) {
                    // A reply that arrives after the fragment is detached is ignored, so no views
                    // are touched.
                    if (!isAdded()) {
                        return;
                    }
                    try {
                        final JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
                        if (json != null) {
                            try {
                                // total is read from the element's text, so a JSON number parses.
                                // A quoted string keeps its quotes, parseInt throws, and total
                                // keeps its previous value.
                                if (json.has("total")) {
                                    String string = json.get("total") + "";
                                    total = Integer.parseInt(string);
                                }
                            } catch (Exception e) {
                            }
                            // The success test here is a substring match on the message text,
                            // looser than the exact quoted match used for favourites.
                            if (json.has("message") && (json.get("message") + "").contains("success")) {
                                if (json.has("userInfos")) {
                                    final List<TuijianChehangVO> datas = JsonUtil.jsonToList(json.get("userInfos") + "", new TypeToken<List<TuijianChehangVO>>() {
                                    }.getType());
                                    if (datas != null) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Stale replies are dropped on the UI thread, after
                                                // any earlier ones have been applied, so only a
                                                // reply for the current key and area changes the
                                                // list.
                                                if (!TextUtils.equals(reqKey, key) || !TextUtils.equals(reqArea, areacode)) {
                                                    return;
                                                }
                                                // currentPage is read when this runs, not when the
                                                // request was sent; page 1 replaces all rows and any
                                                // later page appends.
                                                if (currentPage == 1) {
                                                    chehangAdapter.setData(datas);
                                                } else {
                                                    chehangAdapter.addlist(datas);
                                                }
                                                // An empty page leaves the banner as it was. When
                                                // the first row is an ad the banner is hidden;
                                                // otherwise the jump target, image and statistic
                                                // come from this reply.
                                                if (datas.size() > 0) {
                                                    if ("1".equals(datas.get(0).getIsAd())) {
                                                        fl_banner.setVisibility(View.GONE);
                                                    } else {
                                                        if (json.has("bannerClickJump") && !json.get("bannerClickJump").isJsonNull()) {
                                                            bannerClickJump = json.get("bannerClickJump").getAsString();
                                                        }
                                                        // The banner shows only for a non-null, non-empty
                                                        // image URL, and is hidden otherwise.
                                                        if (json.has("banner") && !json.get("banner").isJsonNull() && !TextUtils.isEmpty(json.get("banner").getAsString())) {
                                                            fl_banner.setVisibility(View.VISIBLE);
                                                            // The image is loaded at the full screen width.
                                                            int screenWidth = ScreenUtils.getWidth(activity);
                                                            ImageLoadUtil.loadPicWithWidth(json.get("banner").getAsString(), iv_banner, screenWidth);
                                                        } else {
                                                            fl_banner.setVisibility(View.GONE);
                                                        }
                                                        if (json.has("statistics") && !json.get("statistics").isJsonNull()) {
                                                            bannerStatistic = json.get("statistics").getAsString();
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void executeSuccess() {
                    // Both outcomes end the spinners through hidaLoad, so the animations stop even
                    // when the reply fails to parse.
                    hidaLoad();
                }

                @Override
                public void executeFailure(String error) {
                    hidaLoad();
                }
            }, false);
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the UI thread. It shows the empty view when the adapter holds no rows, redraws every
     * row, and ends both the refresh and load-more animations. onLoadMore also calls it when there
     * is no page left to fetch.
     */
    private void hidaLoad() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //如果没有数据，显示无数据页面
                        if (chehangAdapter.getItemCount() <= 0) {
                            rl_no_data.setVisibility(View.VISIBLE);
                        } else {
                            rl_no_data.setVisibility(View.GONE);
                        }
                        chehangAdapter.notifyDataSetChanged();
                        refresh_layout.finishRefresh();
                        refresh_layout.finishLoadMore();
                    } catch (Exception ex) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchlayout1:
                //搜索
                search();
                break;
            case R.id.citylayout:
                //切换城市
                Intent intent = new Intent(activity, AreaSelectActivity.class);
                intent.putExtra("selectLevel", "2");
                startActivity(intent);
                break;
            case R.id.closekey:
                // 清除搜索
                closekey.setVisibility(View.GONE);
                filterkeydata("");
                break;
            case R.id.iv_banner:
                // Uses the jump target and statistic kept from the last banner reply.
                CommonJumpParams params = new CommonJumpParams(activity, bannerClickJump);
                params.setClickType(bannerStatistic);
                ActivityJumpUtil.commonJump(params);
                break;
            case R.id.rl_close:
                // Closing hides the banner only until the next non-ad reply that carries a banner
                // image.
                fl_banner.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs on the main thread, so the title and count views can be set directly. Only action 14 is
     * handled, and any exception inside is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip event) {
        // 切换选择城市返回
        if (event.action == 14) {
            try {
                String urlcoty = "";
                CarfiltRefreshVO cityinfo = (CarfiltRefreshVO) event.data;
                if (cityinfo != null) {
                    txt_title.setText(cityinfo.getCityName());
                    urlcoty = cityinfo.getCitycode();
                    // An empty or "1" city count means a single city, whose code is used. Any
                    // other count is shown in the badge, and the multi-select code is sent
                    // instead.
                    if (TextUtils.isEmpty(cityinfo.getCityNum()) || "1".equals(cityinfo.getCityNum())) {
                        citynumlayout.setVisibility(View.GONE);
                        chengshinum.setText("");
                    } else {
                        citynumlayout.setVisibility(View.VISIBLE);
                        chengshinum.setText(cityinfo.getCityNum() + "");
                        urlcoty = cityinfo.getDuoxuancitycode();
                    }
                }
                // A count of "-1" updates the title and badge but does not reload the list.
                if (!"-1".equals(cityinfo.getCityNum())) {
                    this.refreshCityData(urlcoty);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10000 with a data intent is handled, and the request code is not
        // checked; an empty key is ignored.
        if (resultCode == 10000 && data != null) {
            try {
                String filterkey = data.getStringExtra("key");
                if (!TextUtils.isEmpty(filterkey)) {
                    searchholdettext.setText(filterkey);
                    closekey.setVisibility(View.VISIBLE);
                    filterkeydata(filterkey);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens the search screen with a hint text under request code 1000; the chosen key comes back
     * through onActivityResult.
     */
    public void search() {
        Intent filtersearch = new Intent(activity, FindBusinessSearchActivity.class);
        String filterkey = "请输入车行名称搜索";
        filtersearch.putExtra("filterkey", filterkey);
        startActivityForResult(filtersearch, 1000);
    }

    /**
     * Looks up the company by login name, then opens a store page when the reply has a non-empty
     * store, or otherwise a company info page. A reply without "user" opens nothing.
     */
    private void getBussness(final String loginName) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("loginName", loginName);
            CustomerHttpClient.execute(activity, SystemConstant
                            .HTTP_SERVICE_URL + "mobile/getcompanyinfo.json",
                    map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void execute(final String result) {
                            try {
                                // The reply is parsed on the UI thread. The nested runOnUiThread
                                // calls below are already on that thread, so they run at once.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!TextUtils.isEmpty(result)) {
                                            final Intent intent = new Intent();
                                            JsonObject jsonToGoogleJsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                                            if (jsonToGoogleJsonObject == null) {
                                                return;
                                            }
                                            if (jsonToGoogleJsonObject
                                                    .has("business")) {
                                                // The business flag reflects only whether the key is
                                                // present, even when its value is JSON null.
                                                intent.putExtra("business", "1");
                                            } else {
                                                intent.putExtra("business", "0");
                                            }
                                            if (jsonToGoogleJsonObject.has("user")) {
                                                final UserModel userModel = (UserModel) JsonUtil
                                                        .jsonToBean(
                                                                jsonToGoogleJsonObject
                                                                        .get("user")
                                                                        .toString(),
                                                                UserModel.class);
                                                // 有门店信息进入门店页，否则进入车行信息页
                                                if (jsonToGoogleJsonObject
                                                        .has("store")
                                                        && !TextUtils.isEmpty(""
                                                        + jsonToGoogleJsonObject
                                                        .get("store"))
                                                        && !("" + jsonToGoogleJsonObject
                                                        .get("store")).equals("null")) {
                                                    // A missing, empty or JSON-null store is treated as
                                                    // no store, because Gson renders JSON null as the
                                                    // text "null". The user model goes into a Bundle for
                                                    // the store page.
                                                    activity.runOnUiThread(new
                                                                                   Runnable() {
                                                                                       @Override
                                                                                       public void run() {
                                                                                           intent.setClass(activity,
                                                                                                   ShangjiaMendianActivity.class);
                                                                                           intent.putExtra(
                                                                                                   "loginName",
                                                                                                   "" + loginName);
                                                                                           Bundle b = new Bundle();
                                                                                           b.putSerializable(
                                                                                                   "usermodel",
                                                                                                   userModel);
                                                                                           intent.putExtras(b);
                                                                                           startActivity(intent);
                                                                                       }
                                                                                   });

                                                } else {
                                                    activity.runOnUiThread(new
                                                                                   Runnable() {
                                                                                       @Override
                                                                                       public void run() {
                                                                                           intent.setClass(activity,
                                                                                                   NewCarCompanyInfoActivity.class);
                                                                                           // The company info page receives the user model
                                                                                           // directly as an extra, not wrapped in a Bundle.
                                                                                           intent.putExtra("usermodel",
                                                                                                   userModel);
                                                                                           intent.putExtra("loginName",
                                                                                                   loginName);
                                                                                           startActivity(intent);
                                                                                       }
                                                                                   });
                                                }
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e) {
                            }
                        }

                        // A failed lookup does nothing, so the row tap has no visible effect.
                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void executeFailure(String error) {
                        }
                    });
        } catch (Exception e) {
        }
    }

}
