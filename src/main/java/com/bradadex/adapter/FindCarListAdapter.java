/*
 * Feeds a RecyclerView of mixed rows in a car listing: getItemViewType turns each FindCarModel's
 * filteDataType string into a view-type constant, getLayoutId turns that constant into a layout,
 * and onBindViewHolder fills the row and wires its taps. Taps either go back to the host through
 * ClickListener or start screens directly, with explicit intents or ActivityJumpUtil.commonJump.
 * Some rows fetch their own content through CustomerHttpClient and build nested adapters on the UI
 * thread, and the supplement-car response can insert an extra row into the shared carList. Banner
 * data, the banner index and the area name arrive through setters before binding, while the
 * recommend-contents row keeps its paging state in fields that refresh() resets.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.aliyunplayerview.util.ScreenUtils;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.BannerListBean;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.FindCarConditionBean;
import com.bradadex.model.FindCarModel;
import com.bradadex.model.FindCarPersonalCarBean;
import com.bradadex.model.FindCarSupplementCarBean;
import com.bradadex.model.KeyValueBean;
import com.bradadex.model.RecommendContentBean;
import com.bradadex.model.RecommendContentResultModel;
import com.bradadex.model.VideoRecyclerBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.FilterConditionActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewTuiguangActivity;
import com.bradadex.ui.PublishNeedBuyActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.WebViewActivity;
import com.bradadex.ui.video.LiveActivity;
import com.bradadex.ui.video.UserVideoListActivity;
import com.bradadex.ui.video.VerticalVideoDetailActivity;
import com.bradadex.ui.video.VideoActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.RequestUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides two base class hooks: getLayoutId supplies the row layout for a view type, and the
 * three-argument onBindViewHolder receives the holder, its adapter position and the model at that
 * position.
 */
public class FindCarListAdapter extends BaseRecyclerAdapter<FindCarModel> {

    /**
     * View-type ids returned by getItemViewType and turned back into layouts by getLayoutId, so a
     * new kind of row needs a case in both methods and a branch in onBindViewHolder. ACTIVITY_PIC1
     * and ACTIVITY_PIC2 share one layout and have no bind branch.
     */
    public static final int EMPTY = 0;
    public static final int NORMAL_CAR = 1;
    public static final int ACTIVITY_PIC1 = 2;
    public static final int ACTIVITY_PIC2 = 3;
    public static final int RECOMMEND_CONDITION = 4;
    public static final int ADD_SUBSCRIBE = 5;
    public static final int QIUGOU = 6;
    public static final int STORE_SPREAD = 7;
    public static final int RECOMMEND_CAR_TITLE = 8;
    public static final int PERSONAL_CAR_LIST = 9;
    public static final int SUPPLEMENT_CAR_LIST = 10;
    public static final int VIDEO_LIST = 11;
    public static final int NO_DATA = 12;
    public static final int AD_BANNER = 13;
    public static final int CAR_CLUE = 14;
    public static final int SUBSCRIBE_SAME = 15;
    public static final int THREE_CAR = 16;
    public static final int RECOMMEND_CONTENTS = 17;

    /**
     * Optional host callback. Every call site checks it for null, so without one the taps routed
     * to it do nothing, while taps that start activities directly still work.
     */
    private ClickListener clickListener;

    /**
     * Taps that the host has to handle itself, such as changing the current filter or creating a
     * subscription, are passed out through this interface instead of being handled here.
     */
    public interface ClickListener {
        /**
         * Receives the adapter position captured when the row was bound. It runs after the
         * statistics request is sent and before this adapter builds its own jump to the car detail
         * screen.
         */
        void normalCarClick(int position);

        /**
         * Receives the key, value and title of the tapped condition, read from the row's condition
         * list at tap time.
         */
        void recommendConditionClick(String key, String value, String title);

        /**
         * Receives the row position and a map with one value per condition key, plus a
         * "sendswitch" entry that reflects the notification permission at tap time.
         */
        void addSubscribeClick(int position, Map<String, String> params);

        /**
         * Called only once the user is logged in, meaning BradaDexApplication.appmobile is
         * non-empty. Otherwise the login screen opens instead.
         */
        void noDataAddSubscribeClick();

        /**
         * Receives the banner's params string, and only for banners whose type is "64". No common
         * jump is made for those banners.
         */
        void bannerClick(String url);
    }

    /**
     * The list reference given to the constructor, also handed to the base class. The
     * supplement-car callback inserts "three" rows into it, so the caller's list grows as well.
     */
    private List<FindCarModel> carList;//数据集合

    /**
     * Used to build layout managers and nested adapters and to start every activity this adapter
     * opens.
     */
    private Context context;

    /**
     * banner广告
     */
    private List<BannerListBean> bannerList = null;
    /**
     * Read on each AD_BANNER bind and again inside the banner's click listener at tap time. A
     * later setCurrentBannerIndex therefore changes what an already bound banner opens when
     * tapped.
     */
    private int currentBannerIndex = 0;//当前显示的banner角标

    /**
     * Shown in the store promotion row's text. It keeps this default until setAreaName is called,
     * and the new value appears on the next bind of that row.
     */
    private String areaName = "全国";

    /**
     * Keeps its own reference to the list so the supplement-car callback can insert rows by index.
     */
    public FindCarListAdapter(Context mContext, List<FindCarModel> carList) {
        super(mContext, carList);
        this.carList = carList;
        this.context = mContext;
    }

    /**
     * Position of the supplement-car row at its latest bind with a non-empty location. The
     * supplement response inserts a "three" row at this index, pushing the supplement row down by
     * one.
     */
    private int threeCarIndex = 0;

    /**
     * Matches filteDataType against fixed codes. A null or unknown code falls through to EMPTY,
     * because equals on a literal returns false for null. Codes "99", "0", "1", "12" and "13" all
     * give NORMAL_CAR, but the bind step still treats "0" and "12" differently. "ad" and "three"
     * are non-numeric codes, and the "three" rows are inserted by this adapter itself.
     */
    @Override
    public int getItemViewType(int position) {
        String filteDataType = carList.get(position).getFilteDataType();
        if ("99".equals(filteDataType) || "0".equals(filteDataType) || "1".equals(filteDataType) ||
                "12".equals(filteDataType) || "13".equals(filteDataType)) {//普通车源，无数据
            return NORMAL_CAR;
        } else if ("10".equals(filteDataType)) {//活动
            return ACTIVITY_PIC1;
        } else if ("11".equals(filteDataType)) {//活动
            return ACTIVITY_PIC2;
        } else if ("2".equals(filteDataType)) {//其他筛选条件
            return RECOMMEND_CONDITION;
        } else if ("4".equals(filteDataType)) {//找车求购布局
            return QIUGOU;
        } else if ("5".equals(filteDataType)) {//店铺推广信息
            return STORE_SPREAD;
        } else if ("7".equals(filteDataType)) {//找车个人车源布局头部
            return RECOMMEND_CAR_TITLE;
        } else if ("8".equals(filteDataType)) {//找车个人车源车列表
            return PERSONAL_CAR_LIST;
        } else if ("9".equals(filteDataType)) {//找车实时补充车辆
            return SUPPLEMENT_CAR_LIST;
        } else if ("14".equals(filteDataType)) {//视频
            return VIDEO_LIST;
        } else if ("ad".equals(filteDataType)) {
            return AD_BANNER;
        } else if ("15".equals(filteDataType)) {
            return CAR_CLUE;
        } else if ("16".equals(filteDataType)) {
            return SUBSCRIBE_SAME;
        } else if ("three".equals(filteDataType)) {
            return THREE_CAR;
        } else if ("17".equals(filteDataType)) {
            return RECOMMEND_CONTENTS;
        }
        return EMPTY;
    }

    /**
     * Dispatches on the holder's view type. Most branches are wrapped in try/catch blocks that
     * only print the stack trace. An exception partway through a row leaves the remaining views
     * showing whatever a recycled holder last held.
     */
    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final int position, final FindCarModel item) {
        if (holder.getItemViewType() == NORMAL_CAR) {//普通车源
            try {
                // Each visibility is set both ways because holders are recycled. Without the else
                // branch, a promoted row's label would stay visible on the next row bound into
                // that holder.
                if ("0".equals(item.getFilteDataType())) {//推广位
                    holder.getView(R.id.tv_tuiguang).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_tuiguang).setVisibility(View.GONE);
                }
                SimpleDraweeView car_list_item_img = (SimpleDraweeView) holder.getView(R.id.car_list_item_img);
                SimpleDraweeView iv_car_tag = (SimpleDraweeView) holder.getView(R.id.iv_car_tag_pic);
                // Uri.parse throws on a null string. A missing photo address therefore ends the
                // binding of this row at this point, through the surrounding catch.
                car_list_item_img.setImageURI(Uri.parse(item.getPhotoAddress()));
                //是否显示已预定状态
                FrameLayout fl_guoqi = (FrameLayout) holder.getView(R.id.fl_guoqi);
                // Only a state of exactly "1" shows the overlay. Any other value, null included,
                // hides it.
                if ("1".equals(item.getState())) {//直接后台返回车源状态即可
                    fl_guoqi.setVisibility(View.VISIBLE);
                } else {
                    fl_guoqi.setVisibility(View.GONE);
                }
                // Icons are shown only when the URL string is non-empty. An empty or null value
                // hides the view instead of loading nothing.
                if (TextUtils.isEmpty(item.getOperationIcon())) {
                    iv_car_tag.setVisibility(View.GONE);
                } else {
                    iv_car_tag.setVisibility(View.VISIBLE);
                    iv_car_tag.setImageURI(Uri.parse(item.getOperationIcon()));
                }
                final TextView tv = (TextView) holder.getView(R.id.tv_car_info);
                tv.setText(item.getFilteDateRow2());//车信息
                final TextView credit_value = (TextView) holder.getView(R.id.tv_credit_value);//信用描述
                // A null or empty credit description hides the view, so a recycled row never shows
                // another car's description.
                if (TextUtils.isEmpty(item.getCreditDes())) {
                    credit_value.setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_credit_value).setVisibility(View.VISIBLE);
                    credit_value.setText(item.getCreditDes());
                }

                final SimpleDraweeView car_list_item_tag = (SimpleDraweeView) holder.getView(R.id.iv_car_tag);//车源标题角标
                final TextView car_list_item_title = (TextView) holder.getView(R.id.car_list_item_title);
                // When a title icon is present the title text gets a run of leading spaces, which
                // moves its first characters to the right. Without an icon the title is set
                // unchanged. Both cases set the text, so a recycled title never keeps the old
                // padding.
                if (TextUtils.isEmpty(item.getCarListIcon())) {
                    car_list_item_tag.setVisibility(View.GONE);
                    car_list_item_title.setText(item.getFilteDateRow1());
                } else {
                    car_list_item_tag.setVisibility(View.VISIBLE);
                    car_list_item_tag.setImageURI(Uri.parse(item.getCarListIcon()));
                    car_list_item_title.setText("               " + item.getFilteDateRow1());
                }
                final TextView car_list_item_price = (TextView) holder.getView(R.id.car_list_item_price);
                final TextView pfprice = (TextView) holder.getView(R.id.pifaprice);
                car_list_item_price.setText(item.getPrice());
                // No wholesale price hides the field. Otherwise the text decides its style: a
                // value containing a lowercase "x" gets the filled drawable and white text, and
                // any other value gets no background and grey text.
                if (TextUtils.isEmpty(item.getPfprice())) {
                    pfprice.setVisibility(View.GONE);
                } else {
                    pfprice.setVisibility(View.VISIBLE);
                    if (item.getPfprice().contains("x")) {
                        pfprice.setBackgroundResource(R.drawable.bg_pifa_price);
                        pfprice.setText(item.getPfprice());
                        pfprice.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        // The background is cleared explicitly so that a holder previously bound
                        // to an "x" price does not keep the filled badge.
                        pfprice.setBackground(null);
                        pfprice.setText(item.getPfprice());
                        pfprice.setTextColor(Color.parseColor("#888888"));
                    }
                }
                // The tap sends a car statistics request, notifies the host, then builds a bundle
                // with carid, an optional bidding flag and a statistic code, and opens the detail
                // screen through the common jump. The position used here is the one captured at
                // bind time.
                holder.getView(R.id.normalcarlayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestUtil.carStatistics(context, item.getId(), System.currentTimeMillis(), 0L, "402", CustomerHttpClient.filterCarListUrl);
                        if (clickListener != null) {
                            clickListener.normalCarClick(position);
                        }
                        // Car type "5" also records an extra census count before navigation. Other
                        // types skip it.
                        if ("5".equals(item.getType())) {//个人车源
                            BaseActivity2.census(736);
                        }
                        Bundle b = new Bundle();
                        // Concatenating with "" turns the id into a string whatever its type, and
                        // a null id becomes the text "null".
                        b.putString("carid", "" + item.getId());
                        // The bidding flag is passed only when the value is exactly "1". Any other
                        // non-empty value adds nothing to the bundle.
                        if (!TextUtils.isEmpty(item.getBidding())) { //竞价车
                            if (item.getBidding().equals("1")) {
                                b.putString("bidding", "1");
                            }
                        }
                        // The statistic code is a fixed prefix followed by the position padded to
                        // at least two digits. Position 3 gives "023003" and position 12 gives
                        // "023012", while positions of 100 or more add three digits.
                        if (!TextUtils.isEmpty(item.getFilteDataType()) && item.getFilteDataType().equals("6")) {
                            //小于10数字前加0
                            if (position < 10) {
                                String numString = "0" + position;
                                b.putString("statistic", "0230" + numString);
                            } else {// 大于10则直接显示
                                b.putString("statistic", "0230" + position);
                            }
                        } else {
                            // A server-supplied recommend position wins unless it is empty or the
                            // literal text "null". In those cases the code falls back to the
                            // prefix "0213" plus the padded position, so position 7 gives
                            // "021307".
                            if (TextUtils.isEmpty(item.getRecommendposition()) || "null".equals(item.getRecommendposition())) {
                                //小于10数字前加0
                                if (position < 10) {
                                    String numString = "0" + position;
                                    b.putString("statistic", "0213" + numString);
                                } else {// 大于10则直接显示
                                    b.putString("statistic", "0213" + position);
                                }
                            } else {
                                b.putString("statistic", item.getRecommendposition());
                            }
                        }
                        // Rows with code "12" use a different jumpTypeArray entry. Both jumps
                        // carry the same bundle and the model's click type.
                        if ("12".equals(item.getFilteDataType())) {
                            //车源埋点 车源详情来源 统计
                            CommonJumpParams commonJumpParams = new CommonJumpParams(context, ActivityJumpUtil.jumpTypeArray[129]);
                            commonJumpParams.setBundle(b);
                            commonJumpParams.setClickType(item.getClickType());
                            ActivityJumpUtil.commonJump(commonJumpParams);
                        } else {
                            //车源埋点 车源详情来源 统计
                            CommonJumpParams commonJumpParams = new CommonJumpParams(context, ActivityJumpUtil.jumpTypeArray[123]);
                            commonJumpParams.setBundle(b);
                            commonJumpParams.setClickType(item.getClickType());
                            ActivityJumpUtil.commonJump(commonJumpParams);
                        }
                    }
                });
                // The video marker depends only on whether a video URL string is present. The URL
                // itself is not used here.
                ImageView iv_has_video = (ImageView) holder.getView(R.id.iv_has_video);
                if (TextUtils.isEmpty(item.getVideoUrl())) {
                    iv_has_video.setVisibility(View.GONE);
                } else {
                    iv_has_video.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == RECOMMEND_CONDITION) {//其他筛选条件
            try {
                RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_recommend_condition);
                rv.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
                CarListFindCarConditionAdapter adapter = new CarListFindCarConditionAdapter(context, item.getObj());
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int normalPosition) {
                        if (clickListener != null) {
                            clickListener.recommendConditionClick(item.getObj().get(normalPosition).getKey(),
                                    item.getObj().get(normalPosition).getValue(), item.getObj().get(normalPosition).getTitle());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == ADD_SUBSCRIBE) {//订阅
            try {
                RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_subscribe);
                TextView tv_add_subscribe = (TextView) holder.getView(R.id.tv_subscribe);
                rv.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
                // An empty list makes get(size - 1) throw at index -1, and a null list throws as
                // well. The empty catch then skips the append, and the adapter is still created
                // below.
                try {//条件列表异常时仍继续设置适配器
                    // The entry is appended when the last key is empty or is anything other than
                    // "编辑". For example, [brand, price] becomes [brand, price, 编辑], and the next
                    // bind sees "编辑" last and adds nothing.
                    if (!TextUtils.isEmpty(item.getObj().get(item.getObj().size() - 1).getKey())) {
                        if (!item.getObj().get(item.getObj().size() - 1).getKey().equals("编辑")) {
                            FindCarConditionBean bean = new FindCarConditionBean();
                            bean.setKey("编辑");
                            bean.setTitle("编辑");
                            bean.setValue("编辑");
                            item.getObj().add(bean);
                        }
                    } else {
                        FindCarConditionBean bean = new FindCarConditionBean();
                        bean.setKey("编辑");
                        bean.setTitle("编辑");
                        bean.setValue("编辑");
                        item.getObj().add(bean);
                    }
                } catch (Exception e1) {
                }
                CarListSubscribeAdapter adapter = new CarListSubscribeAdapter(context, item.getObj());
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int normalPosition) {
                        // The edit entry is recognised by its title, not by its position. The loop
                        // below takes every entry except the last, which relies on the edit entry
                        // being appended at the end.
                        if (item.getObj() == null) {// 没有数据时
                            return;
                        }
                        if ("编辑".equals(item.getObj().get(normalPosition).getTitle())) {
                            Map<String, String> params = new HashMap<>();
                            final Map<String, String> params1 = new HashMap<>();
                            ArrayList mapList = new ArrayList<>();
                            for (int i = 0; i < item.getObj().size() - 1; i++) {
                                params.put(item.getObj().get(i).getKey(), item.getObj().get(i).getValue());
                                params1.put(item.getObj().get(i).getKey(), item.getObj().get(i).getValue());
                                mapList.add(params);
                                mapList.add(params1);
                            }
                            // Opens the condition editor with the "flag", "from" and "params"
                            // extras. The empty bundle adds no extras.
                            Intent intent = new Intent();
                            intent.setClass(context, FilterConditionActivity.class);
                            intent.putExtra("flag", "1");
                            intent.putExtra("from", "findcar");
                            intent.putStringArrayListExtra("params", mapList);
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });
                // Subscribing requires a login, meaning a non-empty appmobile. Otherwise only the
                // login screen opens and the host is not notified.
                tv_add_subscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                            context.startActivity(new Intent(context, ToolLogin.class));
                        } else {
                            // The permission is read at tap time, so a user who enables
                            // notifications and taps again sends the new value.
                            boolean isNotificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
                            Map<String, String> params = new HashMap<>();
                            // Builds one map entry per key. When two conditions share a key, the
                            // later value overwrites the earlier one.
                            for (int i = 0; i < item.getObj().size(); i++) {
                                params.put(item.getObj().get(i).getKey(), item.getObj().get(i).getValue());
                            }
                            if (isNotificationEnabled) {//有通知权限
                                params.put("sendswitch", "0");
                            } else {//无通知权限
                                params.put("sendswitch", "-1");
                            }
                            if (clickListener != null) {
                                clickListener.addSubscribeClick(position, params);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == QIUGOU) {//求购
            try {
                holder.getView(R.id.qiugoulayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                            Intent intent = new Intent();
                            intent.setClass(context, ToolLogin.class);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, PublishNeedBuyActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == STORE_SPREAD) {//店铺推广信息布局
            try {
                final SimpleDraweeView cheshangimg = (SimpleDraweeView) holder.getView(R.id.cheshangimg);
                final TextView companyname = ((TextView) holder
                        .getView(R.id.companyname));
                final TextView explain = ((TextView) holder
                        .getView(R.id.explain));
                TextView tv11 = (TextView) holder
                        .getView(R.id.tv11);
                // Each case sets both layouts' visibility, so a recycled holder never shows the
                // card and the blank layout together.
                if (item.getObj1() != null) {//展示推广店铺的信息
                    cheshangimg.setImageURI(Uri.parse(item.getObj1().getPhoto()));
                    companyname.setText(item.getObj1().getCompany());
                    explain.setText(item.getObj1().getContent());
                    holder.getView(R.id.cheshanglayout).setVisibility(
                            View.VISIBLE);
                    holder.getView(R.id.cheshanglayoutblank).setVisibility(
                            View.GONE);
                } else {//展示空白布局
                    holder.getView(R.id.cheshanglayout).setVisibility(
                            View.GONE);
                    holder.getView(R.id.cheshanglayoutblank).setVisibility(
                            View.VISIBLE);//空白布局
                }
                // Builds the text on each bind from the current areaName.
                tv11.setText("将店铺推广到" + areaName + "车辆列表");
                // The blank layout's tap needs a login. A logged-out user returns early after
                // opening login, so no census is counted.
                holder.getView(R.id.cheshanglayoutblank).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {//未登录
                            Intent intent = new Intent();
                            intent.setClass(context, ToolLogin.class);
                            context.startActivity(intent);
                            return;
                        }
                        BaseActivity2.census("703");
                        //跳转店铺推广
                        Intent intent = new Intent(context, NewTuiguangActivity.class);
                        intent.putExtra("from", "703");
                        context.startActivity(intent);
                    }
                });
                // Reads obj1 at tap time. This layout is visible only when obj1 was non-null at
                // bind, so the tap normally finds it.
                holder.getView(R.id.cheshanglayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", item.getObj1().getCompany());
                        bundle.putString("url", item.getObj1().getUrl());
                        bundle.putString("sharePhoto", item.getObj1().getPhoto());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == PERSONAL_CAR_LIST) {//个人车源-车源列表
            try {
                RecyclerView recycler_personal_car = (RecyclerView) holder.getView(R.id.recycler_personal_car);
                recycler_personal_car.setVisibility(View.VISIBLE);
                // Keeps the nested list from taking focus away from the outer list.
                recycler_personal_car.setFocusable(false);
                recycler_personal_car.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // Without a location no request is made, and the nested list keeps any adapter set
                // by an earlier bind of this holder.
                if (!TextUtils.isEmpty(item.getLocation())) {
                    getPersonalCarList(item.getLocation(), recycler_personal_car);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == SUPPLEMENT_CAR_LIST) {//找车实时补充车辆头部
            try {
                RecyclerView recycler_supplement_tab = (RecyclerView) holder.getView(R.id.recycler_supplement_tab);
                RecyclerView recycler_supplement_list = (RecyclerView) holder.getView(R.id.recycler_supplement_list);
                recycler_supplement_tab.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // Overriding canScrollVertically to false stops the inner list from handling
                // vertical drags itself.
                recycler_supplement_list.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                recycler_supplement_list.setNestedScrollingEnabled(false);
                if (!TextUtils.isEmpty(item.getLocation())) {
                    // The position must be recorded before the request, because the response
                    // callback uses threeCarIndex to decide where to insert the "three" row.
                    threeCarIndex = position;//记录三车角标
                    getSupplementCarList(item.getLocation(), recycler_supplement_tab, recycler_supplement_list);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == VIDEO_LIST) {//视频
            try {
                RecyclerView rv_videos = (RecyclerView) holder.getView(R.id.rv_videos);
                rv_videos.setVisibility(View.VISIBLE);
                rv_videos.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // A null or empty video list hides the row's list and sets no adapter.
                if (item.getCarVideos() != null && item.getCarVideos().size() > 0) {
                    //整合数据
                    List<FindCarModel.CarVideosBean> videoList = new ArrayList<>();
                    videoList.addAll(item.getCarVideos());
                    FindCarModel.CarVideosBean model = new FindCarModel.CarVideosBean();
                    videoList.add(model);
                    CarListVideoListAdapter adapter = new CarListVideoListAdapter(context, videoList);
                    rv_videos.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int normalPosition) {
                            // Entries with an empty id open VideoActivity. Status "1" opens the
                            // live screen with the id, status "2" opens the author's video list,
                            // and any other status opens the vertical player.
                            if (TextUtils.isEmpty(videoList.get(normalPosition).getId())) {
                                //视频
                                Intent intent = new Intent();
                                intent.setClass(context, VideoActivity.class);
                                context.startActivity(intent);
                            } else {
                                if ("1".equals(videoList.get(normalPosition).getVideoStatus())) {//直播
                                    Intent intent = new Intent(context, LiveActivity.class);
                                    intent.putExtra("liveId", videoList.get(normalPosition).getId());//传递对应的视频ID
                                    context.startActivity(intent);
                                } else if ("2".equals(videoList.get(normalPosition).getVideoStatus())) {//往期视频
                                    Intent intent = new Intent(context, UserVideoListActivity.class);
                                    intent.putExtra("appUserId", videoList.get(normalPosition).getAppUserId());
                                    context.startActivity(intent);
                                } else {//普通视频
                                    List<VideoRecyclerBean> datas1 = new ArrayList<VideoRecyclerBean>();
                                    // diffNum counts the live ("1") and past ("2") entries before
                                    // the tapped one. Those entries are left out of datas1, which holds only
                                    // plain videos. Example: [live, A, B, trailing]; tapping B at
                                    // 2 gives diffNum 1 and start index 1, which is B in [A, B].
                                    int diffNum = 0;
                                    for (int i = 0; i < videoList.size(); i++) {
                                        if (!TextUtils.isEmpty(videoList.get(i).getId())) {
                                            if ("1".equals(videoList.get(i).getVideoStatus()) || "2".equals(videoList.get(i).getVideoStatus())) {//预告中or直播中or往期视频
                                                if (i < normalPosition) {
                                                    diffNum++;
                                                }
                                            } else {
                                                VideoRecyclerBean bean = new VideoRecyclerBean();
                                                bean.setVideoId(videoList.get(i).getId());
                                                datas1.add(bean);
                                            }
                                        }
                                    }
                                    Intent intent = new Intent(context, VerticalVideoDetailActivity.class);
                                    // The extra key is spelled "postition" here, and the receiving
                                    // screen must read that same key.
                                    intent.putExtra("postition", normalPosition - diffNum);
                                    intent.putExtra("fromPosition", 10086);
                                    intent.putExtra("videoList", (Serializable) datas1);
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });
                } else {
                    rv_videos.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == SUBSCRIBE_SAME) {//订阅找车兜底
            try {
                View rl_subscribe = holder.getView(R.id.rl_subscribe);
                rl_subscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                            context.startActivity(new Intent(context, ToolLogin.class));
                        } else {
                            if (clickListener != null) {
                                clickListener.noDataAddSubscribeClick();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == AD_BANNER) {//广告条信息流
            try {
                SimpleDraweeView iv_banner = (SimpleDraweeView) holder.getView(R.id.iv_banner);
                SimpleDraweeView iv_ad_content2 = (SimpleDraweeView) holder.getView(R.id.iv_ad_content2);
                FrameLayout fl_delet = (FrameLayout) holder.getView(R.id.fl_delet);
                TextView tv_ad_content = (TextView) holder.getView(R.id.tv_ad_content);
                // An index at or past the end returns before rl_guanggao is made visible, so the
                // row keeps its previous visibility.
                if (currentBannerIndex >= bannerList.size()) {//超出范围，防止数组下表
                    return;
                }
                // Made visible on every bind, so a banner closed by the user shows again when the
                // row is rebound.
                holder.getView(R.id.rl_guanggao).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bannerList.get(currentBannerIndex).getBanner())) {
                    // Uses the screen width as the target width, so the banner image is loaded to
                    // fill the row's full width.
                    int widthRatio = ScreenUtils.getWidth(context);
                    ImageLoadUtil.loadPicWithWidth(bannerList.get(currentBannerIndex).getBanner(), iv_banner, widthRatio);//适配逻辑
                }
                if (!TextUtils.isEmpty(bannerList.get(currentBannerIndex).getBanner1())) {
                    iv_ad_content2.setImageURI(Uri.parse(bannerList.get(currentBannerIndex).getBanner1()));
                }
                tv_ad_content.setText(bannerList.get(currentBannerIndex).getDes());
                // A close value of exactly "1" shows the delete control. Any other value hides it.
                if ("1".equals(bannerList.get(currentBannerIndex).getClose())) {// 判断广告是否允许删除
                    fl_delet.setVisibility(View.VISIBLE);
                    fl_delet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hides only this holder's view. The model row stays in carList and
                            // takes up its slot again on the next bind.
                            holder.getView(R.id.rl_guanggao).setVisibility(View.GONE);
                        }
                    });
                } else {
                    fl_delet.setVisibility(View.GONE);
                }

                // Reads bannerList and currentBannerIndex at tap time rather than at bind time.
                iv_banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //通用跳转
                        if ("64".equals(bannerList.get(currentBannerIndex).getType())) {//直接处理类型统计 所有信息流 达标统一处理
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
                            return;
                        }
                        //类型处理完成
                        CommonJumpParams commonJumpParams = new CommonJumpParams(context, bannerList.get(currentBannerIndex).getType());
                        commonJumpParams.setClickType(bannerList.get(currentBannerIndex).getClick_statistic());
                        commonJumpParams.setCommonId(bannerList.get(currentBannerIndex).getParams());
                        if ("23".equals(bannerList.get(currentBannerIndex).getType())) {
                            //广告埋点所属平台 18 - 信息流
                            commonJumpParams.setFromType("18");
                        }
                        ActivityJumpUtil.commonJump(commonJumpParams);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == CAR_CLUE) {//购车意向信息流
            try {
                if (null != item.getPersonalList() && item.getPersonalList().size() > 0) {
                    int dataCount = item.getPersonalList().size();
                    for (int i = 0; i < dataCount; i++) {
                        item.getPersonalList().get(i).getId();
                    }
                    RecyclerView rv_clues = (RecyclerView) holder.getView(R.id.rv_clues);
                    rv_clues.setVisibility(View.VISIBLE);
                    rv_clues.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                }
            } catch (Exception e) {
            }
        } else if (holder.getItemViewType() == THREE_CAR) {
            SimpleDraweeView iv_text = (SimpleDraweeView) holder.getView(R.id.iv_text);
            TextView tv_text = (TextView) holder.getView(R.id.tv_three_text);
            tv_text.setText(item.getRecommendObjBean().getContent());
            // The icon is scaled to the pixel height of the x50 dimension.
            int HeightRatio = context.getResources().getDimensionPixelSize(R.dimen.x50);
            ImageLoadUtil.loadPicWithHeight(item.getRecommendObjBean().getIcon(), iv_text, HeightRatio);
            RelativeLayout rl_parent = (RelativeLayout) holder.getView(R.id.rl_parent);
            rl_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The jump takes its type from noticeId, its click type from tjNum and its
                    // login requirement from needLogin. The vip flag "1" is set only when needVip
                    // is true.
                    CommonJumpParams params = new CommonJumpParams(context, item.getRecommendObjBean().getNoticeId());
                    params.setClickType(item.getRecommendObjBean().getTjNum());
                    params.setLogin(item.getRecommendObjBean().getNeedLogin());
                    if (item.getRecommendObjBean().isNeedVip()) {
                        params.setVip("1");
                    }
                    ActivityJumpUtil.commonJump(params);
                }
            });
        } else if (holder.getItemViewType() == RECOMMEND_CONTENTS) {
            RecyclerView rv_contents = (RecyclerView) holder.getView(R.id.rv_contents);
            rv_contents.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // Clearing the old scroll listeners first stops a recycled view from collecting one
            // listener per bind, which would report and page several times per scroll.
            rv_contents.clearOnScrollListeners();
            rv_contents.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When scrolling stops, all fetched ids are reported without a reload. If the
                    // last visible item is the last fetched one, the next page has not been
                    // requested yet and no load is in flight, the page number is advanced and
                    // recorded, and a report is sent that then fetches that page.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滑动
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (linearLayoutManager != null) {//防止奔溃
                            int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                            Log.e("onScrollStateChanged", "firstVisible==" + firstVisibleItem + "--------lastVisible==" + lastVisibleItem);
                            //触发上报逻辑
                            recommendContentsMark(recommendContentList, false);//需要上报并不需要重新进行数据拉取
                            // Example with pageSize 5: page 1 returns five items, and scrolling
                            // until index 4 is visible marks page 2, reports the ids, then fetches
                            // page 2. Reaching the end again while page 2 is loading does nothing.
                            if (lastVisibleItem == recommendContentList.size() - 1) {
                                //判断当前是否已经生存过这页数据，生成页面不在重新获取
                                if (!(recommendPages.contains(currentRecommendPage + 1)) && !isLoadContentList) {
                                    // The page is recorded before the request goes out, so a
                                    // failed page-2 load is not asked for again by scrolling. Only
                                    // refresh() clears recommendPages.
                                    currentRecommendPage += 1;
                                    recommendPages.add(currentRecommendPage);
                                    isLoadContentList = true;
                                    recommendContentsMark(recommendContentList, true);//上报后重新拉取下一页数据
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            // The response callback notifies this field, so it must hold the adapter most recently
            // set on the row.
            recommendContentsListAdapter = new CarListRecommendContentsAdapter(context, recommendContentList);
            // Passes the tapped index together with the whole recommendArray. Both collections are
            // appended from the same responses, so an index in the nested list points at the same
            // item in the array.
            recommendContentsListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int normalPosition) {//自己写逻辑，延申出去，不直接使用common逻辑
                    Intent intent = new Intent(context, MyVipReactActivity.class);
                    intent.putExtra("index", normalPosition);
                    intent.putExtra("array", JSON.toJSONString(recommendArray));
                    intent.putExtra("typepage", "1077");
                    context.startActivity(intent);
                }
            });
            rv_contents.setAdapter(recommendContentsListAdapter);
            // The first fetch happens only while nothing is cached and no load is in flight. The
            // raw array is cleared first so that it starts in step with the empty typed list.
            if (recommendContentList.size() == 0 && !isLoadContentList) {//数组没有值才进行获取数据
                recommendArray.clear();
                isLoadContentList = true;
                getRecommendContents();
            }
        }
    }

    /**
     * Resets the cache and paging for the recommend row back to page 1. It neither notifies the
     * adapter nor clears isLoadContentList, so the next fetch happens on a later bind of that row
     * once no load is in flight.
     */
    public void refresh() {//外部刷新的同时，清除数据缓存
        recommendContentList.clear();
        currentRecommendPage = 1;
        recommendPages.clear();
        recommendArray.clear();
    }

    /**
     * Null until the first RECOMMEND_CONTENTS bind. Fetches start only from that bind, so it is
     * set before any response arrives. recommendContentList holds the typed items of every fetched
     * page, and recommendArray holds the same items as raw JSON for the detail screen.
     */
    private CarListRecommendContentsAdapter recommendContentsListAdapter;

    /**
     * 已拉取的推荐内容
     */
    private List<RecommendContentBean> recommendContentList = new ArrayList<>();

    /**
     * 缓存封装数组
     */
    private JSONArray recommendArray = new JSONArray();

    /**
     * 上报、拉取数据标记
     */
    private List<Integer> recommendPages = new ArrayList<>();
    /**
     * recommendPages holds every page number above 1 that has already been requested.
     * currentRecommendPage is the page the next getRecommendContents call asks for.
     */
    private int currentRecommendPage = 1;//当前获取的数据页码
    /**
     * Set to true before each fetch and back to false on the UI thread when any response or
     * failure arrives, so scrolling and binding start at most one fetch at a time.
     */
    private boolean isLoadContentList = false;//判断当前拉取数据有没有完成

    /**
     * Posts the credentials with a page size of 5 and the current page. A JSONException while
     * building the body is only printed, and whatever was built is still sent.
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
            public void executeSuccess() {

            }

            @Override
            public void execute(final String result) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is cleared before the empty check, so an empty response does
                        // not block later fetches.
                        isLoadContentList = false;
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            // The body is parsed twice, by fastjson for the raw array and by Gson
                            // for typed models, and each parse checks its own success flag.
                            com.alibaba.fastjson.JSONObject resultJson = JSON.parseObject(result);
                            // A missing "success" field gives a null Boolean that throws on
                            // unboxing. The exception is caught before either list is changed.
                            if (resultJson.getBoolean("success")) {
                                JSONArray data = resultJson.getJSONArray("data");
                                recommendArray.addAll(data);//文章实体集合
                            }
                            RecommendContentResultModel model = new Gson().fromJson(result, RecommendContentResultModel.class);
                            if (model.isSuccess()) {
                                if (model.getData() != null && model.getData().size() > 0) {
                                    recommendContentList.addAll(model.getData());
                                    // On page 1, up to the first three ids are reported. Five
                                    // items report indices 0 to 2, and two items report both.
                                    if (currentRecommendPage == 1) {//只上报第一页的前3篇
                                        List<String> ids = new ArrayList<>();
                                        for (int i = 0; i < 3 && i < recommendContentList.size(); i++) {
                                            ids.add(recommendContentList.get(i).getId());
                                        }
                                        RequestUtil.recommendContentsMark(ids);
                                    }
                                    // Notifies the adapter most recently bound, which shares
                                    // recommendContentList, so the new items appear in that row.
                                    recommendContentsListAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void executeFailure(String errorMessage) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoadContentList = false;
                    }
                });
            }
        });
    }


    //上报已展示过的推荐内容
    private void recommendContentsMark(List<RecommendContentBean> recommendContentList, final boolean isRequest) {
        // The parameter hides the field of the same name, and both call sites pass the field.
        // Every fetched id is sent, not only the visible ones, and when isRequest is true the next
        // page is fetched whether the report succeeds or fails.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appmobile", BradaDexApplication.appmobile);
            jsonObject.put("apptoken", BradaDexApplication.apptoken);
            jsonObject.put("devicetoken", BradaDexApplication.devicetoken);
            org.json.JSONArray jsonArray = new org.json.JSONArray();
            for (RecommendContentBean model : recommendContentList) {
                jsonArray.put(model.getId());
            }
            jsonObject.put("idList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(HxServiceUrl.recommendContentsMark, jsonObject.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(final String result) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Chained this way, the page fetch starts only after the report finishes,
                        // on the UI thread.
                        if (isRequest) {
                            getRecommendContents();
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String errorMessage) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isRequest) {
                            getRecommendContents();
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests the given location and, on the UI thread, builds a tab row and a car list from the
     * boost list. It may also insert a "three" row into the outer list. A null, empty or
     * unparseable response changes nothing.
     */
    public void getSupplementCarList(String location, final RecyclerView recycler_supplement_tab, final RecyclerView recycler_supplement_list) {
        CustomerHttpClient.execute(context, location, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(String result) {
                // An empty result returns before anything is posted to the UI thread.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FindCarSupplementCarBean findCarSupplementCarBean = new Gson().fromJson(result, FindCarSupplementCarBean.class);
                            // A missing or empty boost list stops here, before the "three" row
                            // check, so no tabs and no inserted row appear.
                            if (null == findCarSupplementCarBean || null == findCarSupplementCarBean.getBoostList() || findCarSupplementCarBean.getBoostList().size() == 0) {
                                return;
                            }
                            if (null != findCarSupplementCarBean.getRecommendObj()) {
                                // The row above the supplement row is checked before inserting.
                                // For example, with the supplement row at 6, the first response
                                // inserts at 6 and moves it to 7, and on the next bind
                                // threeCarIndex is 7 with a "three" row at 6, so nothing is added
                                // again.
                                if (threeCarIndex == 0 || !"three".equals(carList.get(threeCarIndex - 1).getFilteDataType())) {//判断有无做过三车处理逻辑
                                    FindCarModel model = new FindCarModel();
                                    model.setFilteDataType("three");//用于上报需求，单独处理
                                    model.setRecommendObjBean(findCarSupplementCarBean.getRecommendObj());
                                    // Modifies the outer list and rebinds every row. The
                                    // supplement row is bound again at its new position and starts
                                    // a new request.
                                    carList.add(threeCarIndex, model);
                                    notifyDataSetChanged();
                                }
                            }
                            List<KeyValueBean> tabList = new ArrayList<>();
                            // This local carList holds one car list per tab and hides the outer
                            // list field, which is only used above.
                            final List<List<FindCarSupplementCarBean.BoostListBean.RootBean>> carList = new ArrayList<>();
                            final List<FindCarSupplementCarBean.BoostListBean.RootBean> supplementCarList = new ArrayList<>();
                            // The first tab starts selected. A tab with a null root gets an empty
                            // list, so car-list indices stay in step with tab indices.
                            for (int i = 0; i < findCarSupplementCarBean.getBoostList().size(); i++) {
                                KeyValueBean keyValueBean = new KeyValueBean();
                                keyValueBean.setKey(findCarSupplementCarBean.getBoostList().get(i).getTitle());
                                if (i == 0) {
                                    keyValueBean.setSelect(true);
                                }
                                tabList.add(keyValueBean);
                                if (null == findCarSupplementCarBean.getBoostList().get(i).getRoot()) {
                                    List<FindCarSupplementCarBean.BoostListBean.RootBean> boostListBeans = new ArrayList<>();
                                    carList.add(boostListBeans);
                                } else {
                                    carList.add(findCarSupplementCarBean.getBoostList().get(i).getRoot());
                                }
                            }
                            final FindCarSupplementCarTabAdapter supplementCarTabAdapter = new FindCarSupplementCarTabAdapter(context, tabList);
                            recycler_supplement_tab.setAdapter(supplementCarTabAdapter);
                            // The boost list is non-empty at this point, so tab 0 exists and its
                            // cars are shown first.
                            if (null != carList && carList.size() > 0)
                                supplementCarList.addAll(carList.get(0));
                            final FindCarSupplementCarListAdapter supplementCarListAdapter = new FindCarSupplementCarListAdapter(context, supplementCarList);
                            // A tab tap moves the selection and swaps the contents of the same
                            // list the car adapter holds, then notifies both adapters.
                            supplementCarTabAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int normalPosition) {
                                    for (int i = 0; i < tabList.size(); i++) {
                                        tabList.get(i).setSelect(false);
                                    }
                                    tabList.get(normalPosition).setSelect(true);

                                    supplementCarList.clear();
                                    supplementCarList.addAll(carList.get(normalPosition));

                                    supplementCarTabAdapter.notifyDataSetChanged();
                                    supplementCarListAdapter.notifyDataSetChanged();
                                }
                            });
                            recycler_supplement_list.setNestedScrollingEnabled(false);
                            recycler_supplement_list.setAdapter(supplementCarListAdapter);
                            supplementCarListAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int normalPosition) {
                                    Bundle b = new Bundle();
                                    b.putString("carid", "" + supplementCarList.get(normalPosition).getId());
                                    // The statistic code is "0234" plus the position padded to two
                                    // digits. Position 3 gives "023403" and position 12 gives
                                    // "023412".
                                    if (normalPosition < 10) {
                                        //小于10数字前加0
                                        b.putString("statistic", "02340" + normalPosition);
                                    } else {// 大于10则直接显示
                                        b.putString("statistic", "0234" + normalPosition);
                                    }
                                    //车源详情来源 统计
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
            public void executeFailure(String errorMessage) {

            }
        }, false);
    }

    /**
     * Requests the given location and, if the message is "success" and the car list is non-empty,
     * shows the cars between a leading entry flagged "0" and a trailing entry flagged "1" that
     * carries allTotal.
     */
    public void getPersonalCarList(String location, final RecyclerView recyclerView) {
        CustomerHttpClient.execute(context, location, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FindCarPersonalCarBean findCarPersonalCarBean = new Gson().fromJson(result, FindCarPersonalCarBean.class);
                            if (null == findCarPersonalCarBean) {
                                return;
                            }
                            // Anything other than the exact message "success" leaves the nested
                            // list as it was.
                            if (!"success".equals(findCarPersonalCarBean.getMessage())) {
                                return;
                            }
                            if (null != findCarPersonalCarBean.getCarList() && findCarPersonalCarBean.getCarList().size() != 0) {
                                List<FindCarPersonalCarBean.CarListBean> personalList = new ArrayList<>();
                                // The leading and trailing entries have no car id. The click
                                // handler tells them apart by position, not by flag.
                                FindCarPersonalCarBean.CarListBean fristCarBean = new FindCarPersonalCarBean.CarListBean();
                                fristCarBean.setFlag("0");
                                personalList.add(fristCarBean);
                                personalList.addAll(findCarPersonalCarBean.getCarList());
                                FindCarPersonalCarBean.CarListBean lastCarBean = new FindCarPersonalCarBean.CarListBean();
                                lastCarBean.setFlag("1");
                                lastCarBean.setAllTotal(findCarPersonalCarBean.getAllTotal());
                                personalList.add(lastCarBean);
                                FindCarListPersonalCarAdapter personalCarAdapter = new FindCarListPersonalCarAdapter(context, personalList);
                                if (null != recyclerView) {
                                    recyclerView.setAdapter(personalCarAdapter);
                                }
                                personalCarAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int normalPosition) {
                                        // For example, three cars give five entries. Positions 0
                                        // and 4 are the end entries, and position 2 is the second
                                        // car with statistic code "023302", because positions
                                        // count the leading entry.
                                        if (normalPosition == 0 || normalPosition == personalList.size() - 1) {//个人车源首尾逻辑
                                            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                                Intent intent = new Intent(context, ToolLogin.class);
                                                context.startActivity(intent);
                                            } else {
                                                // A logged-in user with vipstate "1" gets an event
                                                // posted on the default EventBus. Everyone else
                                                // logged in records a census count and opens the VIP
                                                // screen.
                                                if ("1".equals(BradaDexApplication.vipstate)) {//已经是车商
                                                    EventBus.getDefault().post(new EventBusSkip<>(17, "4"));
                                                } else {//个人用户跳转VIP页面
                                                    BaseActivity2.census(632);//筛选页点击个人车源列表大图的数量
                                                    Intent intent = new Intent(context, MyVipReactActivity.class);
                                                    intent.putExtra("from", "632");
                                                    intent.putExtra("typepage", "1021");
                                                    context.startActivity(intent);
                                                }
                                            }
                                            return;
                                        }
                                        // Car entries need a login before the detail jump. A
                                        // logged-out tap only opens the login screen.
                                        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                            Intent intent = new Intent(context, ToolLogin.class);
                                            context.startActivity(intent);
                                        } else {
                                            Bundle b = new Bundle();
                                            b.putString("carid", "" + personalList.get(normalPosition).getId());
                                            if (normalPosition < 10) {
                                                //小于10数字前加0
                                                b.putString("statistic", "02330" + normalPosition);
                                            } else {// 大于10则直接显示
                                                b.putString("statistic", "0233" + normalPosition);
                                            }
                                            //个人车源-车源点击统计
                                            BaseActivity2.census(642);
                                            //车源详情来源 统计
                                            CommonJumpParams commonJumpParams = new CommonJumpParams(context, ActivityJumpUtil.jumpTypeArray[123]);
                                            commonJumpParams.setBundle(b);
                                            ActivityJumpUtil.commonJump(commonJumpParams);
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String errorMessage) {

            }
        }, false);
    }

    //领券
    private void giveCoupon(String location) {
        // The location is appended to the base service URL and sent as a GET with the credentials.
        // Unset credentials are sent as the text "null", because of the string concatenation. The
        // response is ignored.
        String url = SystemConstant.HTTP_SERVICE_URL + location;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appmobile", "" + BradaDexApplication.appmobile);
        paramsMap.put("apptoken", "" + BradaDexApplication.apptoken);
        CustomerHttpClient.execute(context, url, paramsMap, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
            }

            @Override
            public void execute(String response) {
            }

            @Override
            public void executeFailure(String exception) {
            }
        }, false);
    }


    /**
     * May be set at any time. Click handlers read the field when tapped, so rows bound earlier
     * also use the new listener.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Must be called before an AD_BANNER row binds. The reference is stored as is and read again
     * at each bind and tap.
     */
    public void setAdBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Does not notify the adapter. The new index applies to taps at once, and to the displayed
     * banner at its next bind.
     */
    public void setCurrentBannerIndex(int currentBannerIndex) {
        this.currentBannerIndex = currentBannerIndex;
    }

    /**
     * Does not notify. The new name appears the next time the store promotion row binds.
     */
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * ACTIVITY_PIC1 and ACTIVITY_PIC2 share one layout. Any type without its own case, including
     * unknown ids, gets the empty layout.
     */
    @Override
    protected int getLayoutId(int viewType) {
        if (viewType == EMPTY) {
            return R.layout.item_empty_layout;
        } else if (viewType == NORMAL_CAR) {
            return R.layout.item_find_car_normal_list;
        } else if (viewType == ACTIVITY_PIC1 || viewType == ACTIVITY_PIC2) {
            return R.layout.item_find_car_activity_pic;
        } else if (viewType == RECOMMEND_CONDITION) {
            return R.layout.item_find_car_recommend_condition;
        } else if (viewType == QIUGOU) {
            return R.layout.item_find_car_qiugou;
        } else if (viewType == STORE_SPREAD) {
            return R.layout.item_find_car_store_spread;
        } else if (viewType == RECOMMEND_CAR_TITLE) {
            return R.layout.item_find_car_recommend_car_title;
        } else if (viewType == PERSONAL_CAR_LIST) {
            return R.layout.item_find_car_personal_car_list;
        } else if (viewType == SUPPLEMENT_CAR_LIST) {
            return R.layout.item_find_car_supplement_car_list;
        } else if (viewType == VIDEO_LIST) {
            return R.layout.item_find_car_video_list;
        } else if (viewType == SUBSCRIBE_SAME) {
            return R.layout.item_find_car_no_car_list;
        } else if (viewType == AD_BANNER) {
            return R.layout.item_find_car_banner_list;
        } else if (viewType == CAR_CLUE) {
            return R.layout.item_find_car_buy_car_clue_list;
        } else if (viewType == THREE_CAR) {
            return R.layout.item_find_car_three_car;
        } else if (viewType == RECOMMEND_CONTENTS) {
            return R.layout.item_find_car_recommend_contents;
        }
        return R.layout.item_empty_layout;
    }

}
