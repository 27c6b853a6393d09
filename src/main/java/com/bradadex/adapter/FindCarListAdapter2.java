/*
 * Binds a mixed find-car list in which each FindCarModel2 row picks a view type from its
 * filterDataType string, and getLayoutId maps that type to a layout. onBindViewHolder fills each
 * row and wires its clicks, which log statistics and start other screens through ActivityJumpUtil,
 * WebViewActivity or MyVipReactActivity. Two row kinds load their own data with
 * CustomerHttpClient.postJson: the supplement row fetches cars using the current filterMap, and
 * the recommend row pages through contents five at a time, reporting exposure before each further
 * page. Host screens configure the adapter through setters for the banner list and index, area
 * name, filter map, shared ad view and click listener, and call refresh to restart recommend
 * paging. Network callbacks move back to the UI thread with CommonUtils.runOnUIThread before
 * touching views or shared state.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.aliyunplayerview.util.ScreenUtils;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.BannerListBean;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.FindCarModel2;
import com.bradadex.model.FindCarSupplementCarsModel;
import com.bradadex.model.RecommendContentBean;
import com.bradadex.model.RecommendContentResultModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewTuiguangActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.WebViewActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：找车列表的Adapter
 */
public class FindCarListAdapter2 extends BaseRecyclerAdapter<FindCarModel2> {

    /**
     * View type ids returned by getItemViewType and turned into layouts by getLayoutId; any
     * filterDataType not matched there falls back to EMPTY.
     */
    public static final int EMPTY = 0, NORMAL_CAR = 1, ACTIVITY_PIC1 = 2, ACTIVITY_PIC2 = 3, RECOMMEND_CAR_TITLE = 8, STORE_SPREAD = 7, NO_DATA = 12;
    public static final int AD_BANNER = 13;
    public static final int SUPPLEMENT_CAR_LIST = 10;
    public static final int VIDEO_LIST = 11;
    public static final int CAR_CLUE = 14;
    public static final int RECOMMEND_CONTENTS = 17;
    /**
     * Banner entries shown by AD_BANNER rows; it stays null until setAdBannerList is called, and a
     * row shows only the entry at currentBannerIndex.
     */
    private List<BannerListBean> bannerList = null;
    /**
     * Index into bannerList set by the host; a banner row stops binding when the index is at or
     * past the list size, and banner taps read it at tap time rather than bind time.
     */
    private int currentBannerIndex = 0;
    /**
     * Area named in the store promotion text; setAreaName replaces this default.
     */
    private String areaName = "全国";
    private ClickListener clickListener;
    /**
     * Recommend contents shared by every RECOMMEND_CONTENTS row and its inner adapter; pages are
     * appended in arrival order, and refresh empties the list.
     */
    private List<RecommendContentBean> recommendContentList = new ArrayList<>();
    /**
     * Inner adapter of the most recently bound recommend row; it is rebuilt on each bind, so
     * getRecommendContents notifies the one on screen.
     */
    private CarListRecommendContentsAdapter recommendContentsListAdapter;
    /**
     * Page numbers already claimed by load-more, so reaching the end of the list a second time
     * does not request the same page again.
     */
    private List<Integer> recommendPages = new ArrayList<>();
    /**
     * Page sent as currentPage; it starts at 1 and rises by one for each claimed load-more.
     */
    private int currentRecommendPage = 1;
    /**
     * Set while a recommend page request is out and cleared on the UI thread when it answers or
     * fails, so only one request runs at a time.
     */
    private boolean isLoadContentList = false;
    public static final int CSJ_AD = 18;
    /**
     * Ad view supplied by the host and moved into whichever CSJ_AD row binds last.
     */
    public View bannerView;
    /**
     * Filter values copied into each supplement car request; when it is null, only the login
     * fields are sent.
     */
    private HashMap<String, String> filterMap = null;
    /**
     * Same list handed to the base adapter, kept here so getItemViewType can read each row's type
     * code.
     */
    private List<FindCarModel2> carList;
    private Context context;
    /**
     * Raw fastjson copy of each recommend page's data array, appended alongside
     * recommendContentList and passed whole to the detail screen when an item is tapped.
     */
    private JSONArray recommendArray = new JSONArray();

    /**
     * Keeps the list and the context for binding and for starting activities from click handlers.
     */
    public FindCarListAdapter2(Context context, List<FindCarModel2> list) {
        super(context, list);
        this.carList = list;
        this.context = context;
    }

    /**
     * Chooses the view type from the row's filterDataType. The four codes "99", "0", "1" and "12"
     * all bind as a normal car; for example "15" yields CAR_CLUE, while an unknown code such as
     * "3" yields EMPTY.
     */
    @Override
    public int getItemViewType(int position) {
        if ("99".equals(carList.get(position).getFilterDataType()) || "0".equals(carList.get(position).getFilterDataType())
                || "1".equals(carList.get(position).getFilterDataType()) || "12".equals(carList.get(position).getFilterDataType())) {// 正常车辆
            return NORMAL_CAR;
        } else if ("10".equals(carList.get(position).getFilterDataType())) {// 活动图样式1
            return ACTIVITY_PIC1;
        } else if ("11".equals(carList.get(position).getFilterDataType())) {// 活动图样式2
            return ACTIVITY_PIC2;
        } else if ("5".equals(carList.get(position).getFilterDataType())) {// 店铺推广
            return STORE_SPREAD;
        } else if ("9".equals(carList.get(position).getFilterDataType())) {// 补充车源列表
            return SUPPLEMENT_CAR_LIST;
        } else if ("ad".equals(carList.get(position).getFilterDataType())) {// 广告顶部banner
            return AD_BANNER;
        } else if ("15".equals(carList.get(position).getFilterDataType())) {//购车线索
            return CAR_CLUE;
        } else if ("17".equals(carList.get(position).getFilterDataType())) {//推荐内容
            return RECOMMEND_CONTENTS;
        } else if ("csj_ad".equals(carList.get(position).getFilterDataType()))  {
            return CSJ_AD;
        }
        return EMPTY;
    }

    /**
     * Fills the row according to its view type. Most branches run inside a try block, so an
     * exception while binding is printed and leaves only that row partly bound. Because holders
     * are recycled, the branches set visibility and style in both directions rather than in one
     * case only.
     */
    @Override
    protected void onBindViewHolder(final BaseViewHolder holder, final int position, final FindCarModel2 item) {
        if (holder.getItemViewType() == NORMAL_CAR) {// 正常车辆
            try {
                TextView tv_tuiguang = (TextView) holder.getView(R.id.tv_tuiguang);
                // Only filterDataType "0" shows the tv_tuiguang label; the other normal-car codes
                // hide it.
                if ("0".equals(item.getFilterDataType())) {
                    tv_tuiguang.setVisibility(View.VISIBLE);
                } else {
                    tv_tuiguang.setVisibility(View.GONE);
                }
                SimpleDraweeView pic = (SimpleDraweeView) holder.getView(R.id.car_list_item_img);
                SimpleDraweeView tagPic = (SimpleDraweeView) holder.getView(R.id.iv_car_tag_pic);
                pic.setImageURI(Uri.parse(item.getImage()));
                FrameLayout fl_guoqi = (FrameLayout) holder.getView(R.id.fl_guoqi);
                // A true isState shows the fl_guoqi overlay on the car; otherwise the overlay is
                // hidden.
                if (item.isState()) {
                    fl_guoqi.setVisibility(View.VISIBLE);
                } else {
                    fl_guoqi.setVisibility(View.GONE);
                }
                // The operation tag image is shown only when an icon URL is present.
                if (TextUtils.isEmpty(item.getOperationIcon())) {
                    tagPic.setVisibility(View.GONE);
                } else {
                    tagPic.setVisibility(View.VISIBLE);
                    tagPic.setImageURI(Uri.parse(item.getOperationIcon()));
                }
                //车辆基本信息
                TextView description = (TextView) holder.getView(R.id.tv_car_info);
                description.setText(item.getDescription());

                //计算查勘好车率
                TextView credit = (TextView) holder.getView(R.id.tv_credit_value);
                // Hides the credit value when it is empty, so a recycled row does not keep an
                // earlier car's text.
                if (TextUtils.isEmpty(item.getCredit())) {
                    credit.setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_credit_value).setVisibility(View.VISIBLE);
                    credit.setText(item.getCredit());
                }

                //车辆品牌logo
                SimpleDraweeView logoPic = (SimpleDraweeView) holder.getView(R.id.iv_car_tag);

                TextView title = (TextView) holder.getView(R.id.car_list_item_title);
                title.setText(item.getTitle());

                TextView price = (TextView) holder.getView(R.id.car_list_item_price);

                //批发价
                TextView tvPiFaPrice = (TextView) holder.getView(R.id.pifaprice);

                price.setText(item.getMoney());
                // With no trade price, the second price line is hidden.
                if (TextUtils.isEmpty(item.getTradeMoney())) {
                    tvPiFaPrice.setVisibility(View.GONE);
                } else {
                    tvPiFaPrice.setVisibility(View.VISIBLE);
                    // A trade price containing "x" gets the filled background with white text; any
                    // other value drops the background and uses grey text, so a recycled view
                    // never keeps the other style.
                    if (item.getTradeMoney().contains("x")) {//批发模式
                        tvPiFaPrice.setBackgroundResource(R.drawable.bg_pifa_price);
                        tvPiFaPrice.setText(item.getTradeMoney());
                        tvPiFaPrice.setTextColor(Color.parseColor("#ffffff"));
                    } else {//成本价
                        tvPiFaPrice.setBackground(null);
                        tvPiFaPrice.setText(item.getTradeMoney());
                        tvPiFaPrice.setTextColor(Color.parseColor("#888888"));
                    }
                }


                // A tap first logs the car under code "402" against the filter list URL, then lets
                // the host react with the adapter position, then opens the car through
                // ActivityJumpUtil with its id in a "carid" bundle.
                holder.getView(R.id.normalcarlayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestUtil.carStatistics(context, item.getId(), System.currentTimeMillis(), 0L,
                                "402", CustomerHttpClient.filterCarListUrl);
                        if (clickListener != null) {
                            clickListener.normalCarClick(position);
                        }
                        Bundle b = new Bundle();
                        b.putString("carid", "" + item.getId());
                        // Rows with filterDataType "12" use jump type 129 from jumpTypeArray;
                        // every other normal row uses 123.
                        if ("12".equals(item.getFilterDataType())) {
                            CommonJumpParams commonJumpParams = new CommonJumpParams(context, ActivityJumpUtil.jumpTypeArray[129]);
                            commonJumpParams.setBundle(b);
                            ActivityJumpUtil.commonJump(commonJumpParams);
                        } else {
                            CommonJumpParams commonJumpParams = new CommonJumpParams(context, ActivityJumpUtil.jumpTypeArray[123]);
                            commonJumpParams.setBundle(b);
                            ActivityJumpUtil.commonJump(commonJumpParams);
                        }
                    }
                });
                ImageView iv_has_video = (ImageView) holder.getView(R.id.iv_has_video);
                // The video marker follows isVideoCar in both directions.
                if (!item.isVideoCar()) {
                    iv_has_video.setVisibility(View.GONE);
                } else {
                    iv_has_video.setVisibility(View.VISIBLE);
                }
                //领取最新报价
                LinearLayout ll_assess_price = (LinearLayout) holder.getView(R.id.ll_assess_price);
                // Price assessment needs a signed-in user: with no appmobile it opens ToolLogin
                // and stops; otherwise it submits the car id through assessSubmit.
                ll_assess_price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //价格评估
                        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                            context.startActivity(new Intent(context, ToolLogin.class));
                            return;
                        }
                        assessSubmit(item.getId() + "");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (holder.getItemViewType() == ACTIVITY_PIC1) {// 活动图样式1
            try {
                SimpleDraweeView iv_tuiguang = (SimpleDraweeView) holder.getView(R.id.iv_tuiguang);
                // The image loads at the screen width minus the x48 margin on both sides; for
                // example, a 1080 px screen with a 48 px margin loads it at 984 px.
                if (!TextUtils.isEmpty(item.getAppFilterDataVo().getImage())) {
                    int margin = context.getResources().getDimensionPixelSize(R.dimen.x48);
                    int width = ScreenUtils.getWidth(context) - margin * 2;
                    ImageLoadUtil.loadPicWithWidth(item.getAppFilterDataVo().getImage(), iv_tuiguang, width);
                }
                iv_tuiguang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps do nothing without a noticeId. The id "1099" opens a fixed
                        // customer-service link through the application, and any other id becomes
                        // a generic jump carrying getClick, getParams, getLogin and from type
                        // "18".
                        if (!TextUtils.isEmpty(item.getAppFilterDataVo().getNoticeId())) {
                            if ("1099".equals(item.getAppFilterDataVo().getNoticeId())) {
                                BradaDexApplication.getInstance().openWXService("https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER");
                            } else {
                                CommonJumpParams commonJumpParams = new CommonJumpParams(context, item.getAppFilterDataVo().getNoticeId());
                                commonJumpParams.setClickType(item.getAppFilterDataVo().getClick());
                                commonJumpParams.setCommonId(item.getAppFilterDataVo().getParams());
                                commonJumpParams.setFromType("18");
                                commonJumpParams.setLogin(item.getAppFilterDataVo().getLogin());
                                ActivityJumpUtil.commonJump(commonJumpParams);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == ACTIVITY_PIC2) {// 活动图样式2
            // Uses the same activity picture layout and width rule as style 1, but a tap always
            // opens WebViewActivity.
            try {
                SimpleDraweeView iv_tuiguang = (SimpleDraweeView) holder.getView(R.id.iv_tuiguang);
                if (!TextUtils.isEmpty(item.getAppFilterDataVo().getImage())) {
                    int margin = context.getResources().getDimensionPixelSize(R.dimen.x48);
                    int width = ScreenUtils.getWidth(context) - margin * 2;
                    ImageLoadUtil.loadPicWithWidth(item.getAppFilterDataVo().getImage(), iv_tuiguang, width);
                }
                iv_tuiguang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Posts the click code as a statistic only when one is present.
                        if (!TextUtils.isEmpty(item.getAppFilterDataVo().getClick())) {
                            BaseActivity2.census(item.getAppFilterDataVo().getClick());
                        }
                        //活动
                        Intent intent = new Intent();
                        intent.setClass(context, WebViewActivity.class);
                        // Without a URL, the web screen starts with no extras.
                        if (!TextUtils.isEmpty(item.getAppFilterDataVo().getUrl())) {
                            Bundle b = new Bundle();
                            b.putString("url", item.getAppFilterDataVo().getUrl());
                            b.putString("title", "ExampleAuto");
                            intent.putExtras(b);
                        }
                        context.startActivity(intent);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == STORE_SPREAD) {// 店铺推广
            try {
                SimpleDraweeView cheshang = (SimpleDraweeView) holder.getView(R.id.cheshangimg);
                TextView tv = (TextView) holder.getView(R.id.companyname);
                TextView explain = (TextView) holder.getView(R.id.explain);
                TextView tv11 = (TextView) holder.getView(R.id.tv11);
                // Store promotion row; the label names the current areaName, so with the default
                // area it reads 将店铺推广到全国车辆列表.
                cheshang.setImageURI(Uri.parse(item.getAppFilterDataVo().getImage()));
                tv.setText(item.getAppFilterDataVo().getTitle());
                explain.setText(item.getAppFilterDataVo().getDescription());
                tv11.setText("将店铺推广到" + areaName + "车辆列表");
                // The promote area requires sign-in; a signed-in user logs statistic "703" and
                // opens NewTuiguangActivity with the same code as "from".
                holder.getView(R.id.cheshanglayoutblank).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                            Intent intent = new Intent();
                            intent.setClass(context, ToolLogin.class);
                            context.startActivity(intent);
                        } else {
                            BaseActivity2.census("703");
                            Intent intent = new Intent(context, NewTuiguangActivity.class);
                            intent.putExtra("from", "703");
                            context.startActivity(intent);
                        }
                    }
                });
                // Tapping the store card opens its URL in WebViewActivity, passing the store image
                // as the share picture.
                holder.getView(R.id.cheshanglayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        Bundle b = new Bundle();
                        b.putString("title", item.getAppFilterDataVo().getTitle());
                        b.putString("url", item.getAppFilterDataVo().getUrl());
                        b.putString("sharePhoto", item.getAppFilterDataVo().getImage());
                        intent.putExtras(b);
                        context.startActivity(intent);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == SUPPLEMENT_CAR_LIST) {// 补充车源列表
            try {
                // Supplement car row. The inner list gets a layout manager that refuses vertical
                // scrolling and has nested scrolling turned off, so it lays out all its rows and
                // the outer list does all the scrolling.
                TextView tv_tab_name = (TextView) holder.getView(R.id.tv_tab_name);
                tv_tab_name.setText(item.getAppFilterDataVo().getTitle());
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_supplement_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                recyclerView.setNestedScrollingEnabled(false);
                // Each bind that has a URL starts a new request; the inner adapter is set only
                // when that answer arrives.
                if (!TextUtils.isEmpty(item.getAppFilterDataVo().getUrl())) {
                    getSupplementCarList(item.getAppFilterDataVo().getUrl(), recyclerView);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == AD_BANNER) {// 广告顶部banner
            try {
                // A banner row needs setAdBannerList first; while bannerList is null, the size
                // lookup below throws and the catch leaves the row as inflated.
                SimpleDraweeView iv_ad_content = (SimpleDraweeView) holder.getView(R.id.iv_banner);
                SimpleDraweeView iv_ad_content2 = (SimpleDraweeView) holder.getView(R.id.iv_ad_content2);
                FrameLayout fl_delet = (FrameLayout) holder.getView(R.id.fl_delet);
                TextView tv_ad_content = (TextView) holder.getView(R.id.tv_ad_content);
                //轮播下标大于集合的长度时，不做处理
                if (currentBannerIndex >= bannerList.size()) {
                    return;
                }
                // Shows the ad container on every bind, which also undoes an earlier close.
                holder.getView(R.id.rl_guanggao).setVisibility(View.VISIBLE);
                // The main banner loads at full screen width; the second image and the description
                // come from the same entry.
                if (!TextUtils.isEmpty(bannerList.get(currentBannerIndex).getBanner())) {
                    int width = ScreenUtils.getWidth(context);
                    ImageLoadUtil.loadPicWithWidth(bannerList.get(currentBannerIndex).getBanner(), iv_ad_content, width);
                }
                if (!TextUtils.isEmpty(bannerList.get(currentBannerIndex).getBanner1())) {
                    iv_ad_content2.setImageURI(Uri.parse(bannerList.get(currentBannerIndex).getBanner1()));
                }
                tv_ad_content.setText(bannerList.get(currentBannerIndex).getDes());
                // A close value of "1" shows the close control, which only hides this row's
                // container and keeps the banner data.
                if ("1".equals(bannerList.get(currentBannerIndex).getClose())) {
                    fl_delet.setVisibility(View.VISIBLE);
                    fl_delet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.getView(R.id.rl_guanggao).setVisibility(View.GONE);
                        }
                    });
                } else {
                    fl_delet.setVisibility(View.GONE);
                }
                // The handler looks up bannerList at currentBannerIndex when tapped, so if the
                // host has moved the index since binding, the tap acts on the newer entry.
                iv_ad_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type "64" acts only when params are non-empty: it logs the click
                        // statistic if present and hands the params to the host's bannerClick,
                        // swallowing any exception from it. Every other type goes through a
                        // generic jump that carries the statistic and the params.
                        if ("64".equals(bannerList.get(currentBannerIndex).getType())) {//领取卡券
                            if (!TextUtils.isEmpty(bannerList.get(currentBannerIndex).getParams())) {
                                if (!TextUtils.isEmpty(bannerList.get(currentBannerIndex).getClick_statistic())) {
                                    BaseActivity2.census(bannerList.get(currentBannerIndex).getClick_statistic());
                                }
                                try {
                                    if (clickListener != null) {
                                        clickListener.bannerClick(bannerList.get(currentBannerIndex).getParams());
                                    }
                                } catch (Exception e) {

                                }
                            }
                        } else {
                            CommonJumpParams commonJumpParams = new CommonJumpParams(context, bannerList.get(currentBannerIndex).getType());
                            commonJumpParams.setClickType(bannerList.get(currentBannerIndex).getClick_statistic());
                            commonJumpParams.setCommonId(bannerList.get(currentBannerIndex).getParams());
                            // Type "23" also marks the jump with from type "18".
                            if ("23".equals(bannerList.get(currentBannerIndex).getType())) {//车源登记
                                commonJumpParams.setFromType("18");
                            }
                            ActivityJumpUtil.commonJump(commonJumpParams);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == CAR_CLUE) {
            try {
                // The clue strip binds only for a non-empty personal list; otherwise the row is
                // left untouched.
                if (item.getAppFilterDataVo().getPersonalList() != null && item.getAppFilterDataVo().getPersonalList().size() > 0) {
                    int size = item.getAppFilterDataVo().getPersonalList().size();
                    // Joins every clue id with a trailing comma, so ids 5 and 8 give "5,8,". Every
                    // item in the strip then opens this same id list, not only the tapped one.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < size; i++) {
                        stringBuffer.append(item.getAppFilterDataVo().getPersonalList().get(i).getId());
                        stringBuffer.append(",");
                    }
                    final String finalCarClueIds = stringBuffer.toString();
                    RecyclerView rv_clues = (RecyclerView) holder.getView(R.id.rv_clues);
                    rv_clues.setVisibility(View.VISIBLE);
                    rv_clues.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    FindCarCarClueListAdapter carClueListAdapter = new FindCarCarClueListAdapter(context, item.getAppFilterDataVo().getPersonalList());
                    rv_clues.setAdapter(carClueListAdapter);
                    carClueListAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Statistic 777 is posted before the sign-in check, so it also counts
                            // taps by signed-out users.
                            BaseActivity2.census(777);
                            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                context.startActivity(new Intent(context, ToolLogin.class));
                                return;
                            }
                            // Signed-in taps open MyVipReactActivity page "1022" with the joined
                            // ids and entrance "19".
                            Intent intent = new Intent();
                            intent.setClass(context, MyVipReactActivity.class);
                            intent.putExtra("typepage", "1022");
                            intent.putExtra("ids", finalCarClueIds);
                            intent.putExtra("entrance", "19");
                            context.startActivity(intent);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == RECOMMEND_CONTENTS) {
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_contents);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // Removes listeners from earlier binds of this recycled view, so only one scroll
            // handler runs per row.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //SCROLL_STATE_IDLE is an indicator that the RecyclerView is not currently scrolling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.findFirstCompletelyVisibleItemPosition();
                            // findLastVisibleItemPosition counts partly shown items, so the last
                            // card only has to be partly on screen to trigger load-more.
                            int lastCompletelyvisibleItem = layoutManager.findLastVisibleItemPosition();
                            // Each time scrolling stops, this reports the ids of every loaded item
                            // without loading more.
                            recommendContentsMark(recommendContentList, false);
                            if (lastCompletelyvisibleItem == recommendContentList.size() - 1) {
                                //加载更多
                                // recommendPages stops the same page from being requested twice,
                                // and isLoadContentList stops a second request while one is in
                                // flight. Both must pass before the page is recorded.
                                if (!recommendPages.contains(currentRecommendPage + 1) && !isLoadContentList) {
                                    // For example, after page 1 brings five items, reaching
                                    // position 4 moves to page 2, records it, and sends a report
                                    // whose reply starts the page 2 request.
                                    currentRecommendPage += 1;
                                    recommendPages.add(currentRecommendPage);
                                    //请求加载更多
                                    isLoadContentList = true;
                                    recommendContentsMark(recommendContentList, true);
                                }
                            }
                        }
                    }
                }
            });
            // A new inner adapter over the shared list is built on every bind and stored in the
            // field, so pages already loaded reappear at once after recycling.
            recommendContentsListAdapter = new CarListRecommendContentsAdapter(context, recommendContentList);
            recommendContentsListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens page "1077" at the tapped index with the whole raw array serialized by
                    // fastjson; the index points at the right entry only while recommendArray and
                    // recommendContentList hold the same items in the same order.
                    Intent intent = new Intent(context, MyVipReactActivity.class);
                    intent.putExtra("index", position);
                    intent.putExtra("array", JSON.toJSONString(recommendArray));
                    intent.putExtra("typepage", "1077");
                    intent.putExtra("bgColor", "#000000");
                    context.startActivity(intent);
                }
            });
            recyclerView.setAdapter(recommendContentsListAdapter);
            //请求数据
            if (recommendContentList.size() == 0 && !isLoadContentList) {
                recommendArray.clear();
                isLoadContentList = true;
                getRecommendContents();
            }
        } else if (holder.getItemViewType() == CSJ_AD) {
            // One bannerView is shared by every CSJ_AD row. Clearing this container first lets the
            // same view be re-added to it, but a view can have only one parent, so bannerView is
            // first detached from any other container.
            FrameLayout view = (FrameLayout) holder.getView(R.id.fl_banner_ad);
            // Without a bannerView, the row keeps its current children.
            if (bannerView != null) {
                view.removeAllViews();
                if (bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                view.addView(bannerView);
            }
        }
    }

    /**
     * Stores the ad view that CSJ_AD rows show; it is not placed until such a row binds.
     */
    public void setBannerView(View bannerView) {
        this.bannerView = bannerView;
    }

    /**
     * Restarts recommend paging: empties both copies of the content, tells the inner adapter,
     * resets the page to 1 and forgets claimed pages. The next bind of the recommend row with no
     * request out then fetches page 1 again.
     */
    public void refresh() {
        recommendContentList.clear();
        if (recommendContentsListAdapter != null) {
            recommendContentsListAdapter.notifyDataSetChanged();
        }
        currentRecommendPage = 1;
        recommendPages.clear();
        recommendArray.clear();
    }

    /**
     * Posts a price assessment for the car with the signed-in user's credentials; the id is parsed
     * as a long, so it must be a decimal string.
     */
    private void assessSubmit(final String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appmobile", BradaDexApplication.appmobile);
            jsonObject.put("apptoken", BradaDexApplication.apptoken);
            jsonObject.put("carId", Long.parseLong(id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Empty replies are dropped. Any other reply first records the requirement statistic on
        // the UI thread; then a success with data.id opens page "1064" with that id as recordId,
        // while an unsuccessful reply shows the server message as a toast.
        CustomerHttpClient.postJson(HxServiceUrl.ASSESS_SUBMIT, jsonObject.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        //发送需求成功埋点
                        RequestUtil.saverequire(context, id, "35", "找车列表-车辆评估");
                        try {
                            JSONObject jo = new JSONObject(result);
                            if (jo.getBoolean("success")) {
                                if (jo.has("data")) {
                                    JSONObject data = jo.getJSONObject("data");
                                    if (data.has("id")) {
                                        Intent intent = new Intent(context, MyVipReactActivity.class);
                                        intent.putExtra("typepage", "1064");
                                        Map<String, String> params = new HashMap<>();
                                        params.put("recordId", data.get("id") + "");
                                        // The map is passed as a HashMap so it goes into the
                                        // intent as a Serializable extra.
                                        intent.putExtra("paramsMap", (HashMap) params);
                                        context.startActivity(intent);
                                    }
                                }
                            } else {
                                Toast.makeText(context, "" + jo.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Failures and the bare success signal are ignored, and nothing is shown to the user.
            @Override
            public void executeFailure(String error) {

            }

            @Override
            public void executeSuccess() {

            }
        });
    }

    /**
     * Requests page currentRecommendPage of recommend contents, five per page; callers set
     * isLoadContentList beforehand, and the reply clears it.
     */
    private void getRecommendContents() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appmobile", BradaDexApplication.appmobile);
            jsonObject.put("apptoken", BradaDexApplication.apptoken);
            jsonObject.put("devicetoken", BradaDexApplication.devicetoken);
            jsonObject.put("pageSize", 5);
            jsonObject.put("currentPage", currentRecommendPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(HxServiceUrl.getRecommendContents, jsonObject.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the empty check, so an empty reply still allows the next
                        // request.
                        isLoadContentList = false;
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }

                        try {
                            // Parses the reply twice: fastjson keeps the raw data array for the
                            // detail screen, and Gson builds the typed beans the inner adapter
                            // shows.
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                            if (jsonObject.getBoolean("success")) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                recommendArray.addAll(data);
                            }

                            RecommendContentResultModel resultModel = new Gson().fromJson(result, RecommendContentResultModel.class);
                            // Only a successful, non-empty page is appended; otherwise the list
                            // stays as it was.
                            if (resultModel.isSuccess() && resultModel.getData() != null && resultModel.getData().size() > 0) {
                                recommendContentList.addAll(resultModel.getData());
                                //标记前三名为已展示
                                if (currentRecommendPage == 1) {
                                    List<String> idList = new ArrayList<>();
                                    for (int i = 0; i < 3 && i < recommendContentList.size(); i++) {
                                        idList.add(recommendContentList.get(i).getId());
                                    }
                                    RequestUtil.recommendContentsMark(idList);
                                }
                                // Redraws the inner list of the most recently bound recommend row.
                                recommendContentsListAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void executeFailure(String error) {
                // A failed request only clears the loading flag; the claimed page stays in
                // recommendPages, so it is not requested again until refresh.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoadContentList = false;
                    }
                });
            }

            @Override
            public void executeSuccess() {

            }
        });
    }

    /**
     * 漏过曝光上报
     */
    private void recommendContentsMark(List<RecommendContentBean> list, final boolean isRequest) {
        // Reports the ids of every item in the list as exposed. With isRequest true, the reply,
        // whether success or failure, then loads the next page, so load-more always waits for this
        // report.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appmobile", BradaDexApplication.appmobile);
            jsonObject.put("apptoken", BradaDexApplication.apptoken);
            jsonObject.put("devicetoken", BradaDexApplication.devicetoken);
            // Ids go into an org.json array because the body is an org.json object; their order
            // follows the list.
            org.json.JSONArray idList = new org.json.JSONArray();
            for (RecommendContentBean recommendContentBean : list) {
                idList.put(recommendContentBean.getId());
            }
            jsonObject.put("idList", idList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(HxServiceUrl.recommendContentsMark, jsonObject.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isRequest) {
                            getRecommendContents();
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String error) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isRequest) {
                            getRecommendContents();
                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {

            }
        });
    }

    /**
     * 补充车源列表
     */
    public void getSupplementCarList(final String requestUrl, final RecyclerView recyclerList) {
        // Builds the supplement request body: the login fields plus every non-empty filterMap
        // value under its own key, with range values also split into low and high fields.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appmobile", BradaDexApplication.appmobile);
            jsonObject.put("apptoken", BradaDexApplication.apptoken);
            if (filterMap != null) {
                for (String key : filterMap.keySet()) {
                    if (!TextUtils.isEmpty(filterMap.get(key))) {
                        String value = filterMap.get(key);
                        jsonObject.put(key, value);
                        // For example, priceInterval "5-10" adds pst "5" and ped "10"; "20" adds
                        // only pst "20"; and "-10" gives an empty pst with ped "10".
                        if ("priceInterval".equals(key)) {
                            //价格
                            if (!TextUtils.isEmpty(value)) {
                                String[] prices = value.split("-");
                                jsonObject.put("pst", prices[0]);//最低价格
                                if (prices.length > 1) {
                                    jsonObject.put("ped", prices[1]);//最高价格
                                }
                            }
                        } else if ("year".equals(key)) {
                            //车龄
                            if (!TextUtils.isEmpty(value)) {
                                // year, mileage and dayInterval split the same way into yst/yed,
                                // jst/jed and stockst/stocked.
                                String[] years = value.split("-");
                                jsonObject.put("yst", years[0]);//最低车龄
                                if (years.length > 1) {
                                    jsonObject.put("yed", years[1]);//最高车龄
                                }
                            }
                        } else if ("mileage".equals(key)) {
                            //里程
                            if (!TextUtils.isEmpty(value)) {
                                String[] miles = value.split("-");
                                jsonObject.put("jst", miles[0]);//最低里程
                                if (miles.length > 1) {
                                    jsonObject.put("jed", miles[1]);//最高里程
                                }
                            }
                        } else if ("dayInterval".equals(key)) {
                            //库龄
                            if (!TextUtils.isEmpty(value)) {
                                String[] days = value.split("-");
                                jsonObject.put("stockst", days[0]);//最低库龄
                                if (days.length > 1) {
                                    jsonObject.put("stocked", days[1]);//最高库龄
                                }
                            }
                        } else if ("cartype".equals(key)) {
                            // cartype is sent both under its own key and again as carType.
                            jsonObject.put("carType", value);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestUrl2 = requestUrl;
        // Drops one leading slash before appending to the base URL, so "/car/list" becomes
        // "car/list".
        if (requestUrl.startsWith("/")) {
            requestUrl2 = requestUrl.replaceFirst("/", "");
        }
        CustomerHttpClient.postJson(SystemConstant.HTTP_SERVICE_URL2 + requestUrl2, jsonObject.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // Logs the raw reply; empty replies stop here, before the move to the UI thread.
                Log.e("requestUrl", result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FindCarSupplementCarsModel listModel = new Gson().fromJson(result, FindCarSupplementCarsModel.class);
                            // A null model, null data or an empty list leaves the inner list with
                            // whatever adapter it already had.
                            if (listModel == null || listModel.getData() == null || (listModel.getData().getList() != null && listModel.getData().getList().size() == 0)) {
                                return;
                            }
                            // Copies the page into its own list, so click positions index the same
                            // data the inner adapter shows.
                            final List<FindCarSupplementCarsModel.DataBean.ListBean> supplementCarList = new ArrayList<FindCarSupplementCarsModel.DataBean.ListBean>();
                            supplementCarList.addAll(listModel.getData().getList());
                            FindCarSupplementCarListAdapter2 supplementCarListAdapter = new FindCarSupplementCarListAdapter2(context, supplementCarList);
                            recyclerList.setNestedScrollingEnabled(false);
                            recyclerList.setAdapter(supplementCarListAdapter);
                            supplementCarListAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    //车辆详情
                                    Bundle b = new Bundle();
                                    b.putString("carid", "" + supplementCarList.get(position).getId());
                                    // The statistic is "0234" followed by the position padded to
                                    // two digits: position 3 gives "023403", and position 12 gives
                                    // "023412".
                                    if (position < 10) {
                                        b.putString("statistic", "02340" + position);
                                    } else {
                                        b.putString("statistic", "0234" + position);
                                    }
                                    // Every supplement car opens through jump type 123 with its
                                    // id, like a normal car.
                                    CommonJumpParams commonJumpParams = new CommonJumpParams(context, ActivityJumpUtil.jumpTypeArray[123]);
                                    commonJumpParams.setBundle(b);
                                    ActivityJumpUtil.commonJump(commonJumpParams);
                                }
                            });
                        } catch (Exception e) {
                        }

                    }
                });
            }

            @Override
            public void executeFailure(String error) {

            }

            @Override
            public void executeSuccess() {

            }
        });
    }

    /**
     * Host callback for car and banner clicks; it may be null, and the adapter checks before each
     * call.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the banner source by reference; rows read it at bind time and at tap time.
     */
    public void setAdBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Changes which banner entry the next bind shows; it does not redraw anything by itself.
     */
    public void setCurrentBannerIndex(int currentIndex) {
        this.currentBannerIndex = currentIndex;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Filter used by later supplement requests; it is stored by reference, so later edits to the
     * map are picked up.
     */
    public void setFilterMap(HashMap<String, String> filterMap) {
        this.filterMap = filterMap;
    }

    /**
     * Maps a view type to its layout; both activity picture styles share one layout, and unknown
     * types get the empty layout.
     */
    @Override
    protected int getLayoutId(int viewType) {
        if (viewType == EMPTY) {
            return R.layout.item_empty_layout;
        } else if (viewType == NORMAL_CAR) {
            return R.layout.item_find_car_normal_list;
        } else if (viewType == ACTIVITY_PIC1 || viewType == ACTIVITY_PIC2) {
            return R.layout.item_find_car_activity_pic;
        } else if (viewType == STORE_SPREAD) {
            return R.layout.item_find_car_store_spread;
        } else if (viewType == RECOMMEND_CAR_TITLE) {
            return R.layout.item_find_car_recommend_car_title;
        } else if (viewType == SUPPLEMENT_CAR_LIST) {
            return R.layout.item_find_car_supplement_car_list;
        } else if (viewType == AD_BANNER) {
            return R.layout.item_find_car_banner_list;
        } else if (viewType == CAR_CLUE) {
            return R.layout.item_find_car_buy_car_clue_list;
        } else if (viewType == RECOMMEND_CONTENTS) {
            return R.layout.item_find_car_recommend_contents;
        } else if (viewType == CSJ_AD) {
            return R.layout.item_find_car_csj_ad;
        }
        return R.layout.item_empty_layout;
    }

    /**
     * Callbacks to the host screen; normalCarClick receives the adapter position after the click
     * is logged, and bannerClick receives the banner params string.
     */
    public interface ClickListener {

        void recommendConditionClick(String key, String value, String showValue);

        void normalCarClick(int position);

        void bannerClick(String params);//领取卡券

        void noDataAddSubscribeClick();

        void addSubscribeClick(int position, Map<String, String> params);

    }

}
