/*
 * Shows a paged, pull-to-refresh feed of topics loaded from the server, topped by one header row
 * with a looping banner of hot topics, an unread-message notice and shortcut tiles. initViews
 * builds a two-type adapter and requests page 1. Refresh and load-more move currentPage and call
 * getData. getData's HTTP callback hands matching responses to setResult, which replaces the
 * adapter data with the header plus topics on page 1 and appends topics on later pages. Binding
 * the header runs initHead, which creates the banner's MypagerAdapter and a MyHandler that
 * advances the banner on a timer; binding a topic runs initBody. currentPage, total and mHandler
 * are shared between these paths, and the handler must be cleared before the view goes away.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.fragment.dialogfragment.PifaKuaicheDialogFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarFriendCircleVO;
import com.bradadex.model.CarFriendHeadVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.HisKuaichedaoActivity;
import com.bradadex.ui.HotTopicActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyTopicActivity;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewWebViewActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.TopicDetailNewActivity;
import com.bradadex.ui.TopicDetailShareActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.DensityUtils;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.Util;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the list's refresh and load-more callbacks, so the XRecyclerView drives paging
 * through onRecyclerRefresh and onRecyclerLoadMore.
 */
public class CarFriendCircleFragment extends Fragment implements XRecyclerView.LoadingListener {

    private ViewGroup rootView;
    /**
     * At most one live auto-scroll handler: initHead replaces it on every header bind that has
     * banners, and onDestroyView clears it.
     */
    private MyHandler mHandler;
    private static final int AUTO_CHANGE_VIEWPAGER = 100;
    /**
     * Set in onAttach, with a fallback to getActivity() in onCreateView; used as the Context for
     * every Intent this fragment starts.
     */
    Activity activity;
    private BaseAdapter adapter;
    private XRecyclerView recycle;
    /**
     * 1-based page number sent as currPage. Load-more raises it before the request, and
     * restorePage lowers it again when that request fails.
     */
    private int currentPage = 1;
    /**
     * Delay in milliseconds between banner auto-advances, so 4000 moves the banner every 4
     * seconds.
     */
    private long scrollTimeOffset = 4000;
    private LinearLayout loadinglayout;
    private CommonLoadingView commonLoadingView;
    /**
     * Topic count reported by the last accepted response (0 when the server sends none);
     * onRecyclerLoadMore compares it with the rows already shown.
     */
    private int total=0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to the container; views are looked up later in
        // onActivityCreated, once the activity field is known to be set.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_car_friend_circle, container, false);

        if (activity == null) {
            activity = getActivity();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views and the first request are set up before super, so everything they need (activity,
        // getContext()) must already exist at this point.
        initViews(rootView);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Drops pending auto-advance messages, so the timer does not keep calling setCurrentItem
        // on the ViewPager of a destroyed view.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
    }

    /**
     * True only when the global vipstate is exactly "1"; null, empty or any other value counts as
     * not VIP.
     */
    public boolean isVip() {
        if (TextUtils.isEmpty(BradaDexApplication.vipstate)) {
            return false;
        } else {
            if (BradaDexApplication.vipstate.equals("1")) {
                return true;
            } else {
                return false;
            }
        }
    }

    private void initViews(ViewGroup rootView) {
        recycle = (XRecyclerView) rootView.findViewById(R.id.recycle);
        loadinglayout = (LinearLayout) rootView.findViewById(R.id.loadinglayout);
        commonLoadingView = new CommonLoadingView(activity, loadinglayout, R.anim.frame, "正在加载...");
        // The loading animation is shown only if the layout has the loading container. getData's
        // first callback later empties and hides that container.
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        // Rows are mixed: index 0 holds a CarFriendHeadVO after a page-1 load, and every other row
        // is a CarFriendCircleVO.ResultlistBean. getItemViewType picks the holder type from the
        // item's class.
        adapter = new BaseAdapter(getContext()) {
            final int LISTHEAD = 1;
            final int LISTBODY = 2;

            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = null;
                switch (viewType) {
                    case LISTHEAD:
                        holder = new BaseViewHolder(LayoutInflater.from(CarFriendCircleFragment.this.getContext()).inflate(R.layout.item_carfriend_head,null,false), new BaseViewHolder.Callbacks2() {
                            @Override
                            public void bind(BaseViewHolder rootHolder, Object item) {
                                if (item instanceof CarFriendHeadVO) {
                                    final CarFriendHeadVO vo = (CarFriendHeadVO) item;
                                    initHead(vo, rootHolder);
                                }
                            }

                            @Override
                            public void onItemClick(BaseViewHolder rootHolder, View v, final int pos) {
                                Intent intent = new Intent();
                                switch (v.getId()) {
                                    case R.id.tv_watch://我的关注
                                        intent.setClass(activity, MyTopicActivity.class);
                                        intent.putExtra("selection", "1");
                                        startActivity(intent);
                                        break;
                                    case R.id.fl_huati://热门话题
                                        intent.setClass(activity, HotTopicActivity.class);
                                        intent.putExtra("selection", "0");
                                        startActivity(intent);
                                        break;
                                    case R.id.fl_kuaichedao:
                                        if (isVip()) {
                                            intent.setClass(activity, HisKuaichedaoActivity.class);
                                            startActivity(intent);
                                        } else {
                                            PifaKuaicheDialogFragment fragment = new PifaKuaicheDialogFragment();
                                            fragment.setOnDialogClickListener(new PifaKuaicheDialogFragment.onDialogClickListener() {
                                                @Override
                                                public void onVipClick() {
                                                    Intent intent = new Intent();
                                                    intent.setClass(activity, MyVipReactActivity.class);
                                                    intent.putExtra("from", "371");
                                                    intent.putExtra("typepage", "1021");
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void onfabuche() {
                                                    Intent intent = new Intent(activity, NewWebViewActivity.class);
                                                    // The web page address is built from the configured
                                                    // service base URL plus a fixed path.
                                                    String url = SystemConstant.HTTP_SERVICE_URL + "mobile/copynum.htm";
                                                    intent.putExtra("url", url);
                                                    intent.putExtra("title", "微信同步");
                                                    startActivity(intent);
                                                }
                                            });
                                            fragment.show(getFragmentManager(), "PifaKuaicheDialogFragment");
                                        }
                                        break;
                                    case R.id.fl_qiugou://求购信息
                                        intent.setClass(activity, HotTopicActivity.class);
                                        intent.putExtra("selection", "2");
                                        startActivity(intent);
                                        break;
                                    case R.id.fl_tantao://买车探讨
                                        intent.setClass(activity, HotTopicActivity.class);
                                        intent.putExtra("selection", "3");
                                        startActivity(intent);
                                        break;
                                    case R.id.fl_carshare:
                                        intent.setClass(activity, HotTopicActivity.class);
                                        intent.putExtra("selection", "1");
                                        startActivity(intent);
                                        break;
                                }
                            }

                            @Override
                            public void onItemLongClick(BaseViewHolder rootHolder, View v, int position) {


                            }
                        });
                        // Registers the six header child views handled by the switch in
                        // onItemClick above; a tile missing from this list would not reach that
                        // switch.
                        holder.setItemChildViewClickListener(R.id.tv_watch, R.id.fl_huati, R.id.fl_kuaichedao, R.id.fl_qiugou, R.id.fl_tantao,R.id.fl_carshare);
                        break;
                    case LISTBODY:
                        holder = new BaseViewHolder(LayoutInflater.from(CarFriendCircleFragment.this.getContext()).inflate(R.layout.item_carfriend_item,null,false), new BaseViewHolder.Callbacks2() {
                            @Override
                            public void bind(BaseViewHolder rootHolder, Object item) {
                                if (item instanceof CarFriendCircleVO.ResultlistBean) {
                                    CarFriendCircleVO.ResultlistBean resultlistBean = (CarFriendCircleVO.ResultlistBean) item;
                                    // Exceptions while binding are swallowed, so a row with
                                    // unexpected data keeps whatever initBody had set before the
                                    // failure.
                                    try {
                                        initBody(resultlistBean, rootHolder);
                                    } catch (Exception e) {

                                    }
                                }
                            }

                            @Override
                            public void onItemClick(BaseViewHolder rootHolder, View v, int position) {
                                // A user with no stored mobile number is sent to the login screen
                                // instead of a topic detail.
                                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                    Intent intent = new Intent();
                                    intent.setClass(activity, ToolLogin.class);
                                    startActivity(intent);
                                } else {
                                    try {
                                        // The adapter position is shifted down by one before
                                        // indexing the data. A failing cast or index is caught
                                        // below, and the click then does nothing.
                                        CarFriendCircleVO.ResultlistBean bean = (CarFriendCircleVO.ResultlistBean) getData().get(position - 1);
                                        if (bean!=null && !TextUtils.isEmpty(bean.getType())) {
                                            // Type "1" opens the share-topic detail and any other
                                            // non-empty type opens the normal detail, both passing
                                            // the id as a string. A row with an empty type ignores
                                            // the click.
                                            if (bean.getType().equals("1")) {//分享话题
                                                Intent intent = new Intent( activity, TopicDetailShareActivity.class);
                                                intent.putExtra("id", "" + bean.getId());
                                                startActivity(intent);
                                            } else {//其他话题
                                                Intent intent = new Intent( activity, TopicDetailNewActivity.class);
                                                intent.putExtra("id", "" + bean.getId());
                                                startActivity(intent);
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            }

                            @Override
                            public void onItemLongClick(BaseViewHolder rootHolder, View v, int position) {


                            }
                        });
                        break;
                }
                return holder;
            }

            @Override
            public int getItemViewType(int position) {
                // Only the synthetic header object gets LISTHEAD; every other item, whatever its
                // class, is bound as a topic row.
                if (getData().get(position) instanceof CarFriendHeadVO) {
                    return LISTHEAD;
                } else {
                    return LISTBODY;
                }
            }
        };

        recycle.setAdapter(adapter);
        recycle.setLoadingListener(this);
        recycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The first load always starts from page 1, so setResult builds the header row.
        currentPage = 1;
        getData();
    }

    @Override
    public void onRecyclerRefresh() {
        // Resetting to page 1 makes setResult replace the whole list, header included, rather than
        // append to it.
        currentPage = 1;
        getData();
    }

    /**
     * Worked example with pageSize 25 and total 60: after two pages the adapter holds 51 items, 50
     * is less than 60, so page 3 is requested. After that there are 61 items, 60 is not less than
     * 60, and the footer is simply hidden.
     */
    @Override
    public void onRecyclerLoadMore() {
        // total comes from the last response. The head row is part of the adapter data, so it
        // is left out of the count of topics shown.
        if (adapter.getItemCount() > 0 && adapter.getItemCount() - 1 < total) {
            currentPage = currentPage + 1;
            getData();
        } else {
            hideRefresh();
        }
    }

    private void getData() {
        // Snapshot of the page this request is for. The callback compares it with currentPage, so
        // a response that is no longer wanted is dropped. For example, a page-2 load-more answered
        // after a pull-to-refresh has reset currentPage to 1 is ignored.
        final int page = currentPage;
        Map<String, String> params = new HashMap<>();
        params.put("currPage", "" + currentPage);
        // Sent as stored, which is empty for a user who isn't logged in. pageSize stays fixed at
        // 25 and must agree with the paging arithmetic in onRecyclerLoadMore.
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("pageSize", "25");
        CustomerHttpClient.execute(getContext(), HxServiceUrl.topiclist, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // Any callback that arrives after the fragment is detached is ignored, because
                // getContext() and the views may no longer be usable.
                if (!isAdded()) {
                    return;
                }

                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first-load indicator is removed on any response, including a null
                        // one.
                        if (loadinglayout != null) {
                            loadinglayout.removeAllViews();
                            loadinglayout.setVisibility(View.GONE);
                        }
                    }
                });
                // A null body rolls back the page counter and shows a toast; the list keeps its
                // current rows.
                if (result == null) {
                    restorePage(page);
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), "数据初始化失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (page == currentPage) {
                    setResult(result);
                }

            }

            @Override
            public void executeSuccess() {
                if (!isAdded()) {
                    return;
                }
                // Ends the refresh or load-more spinner and redraws the list.
                hideRefresh();
            }

            @Override
            public void executeFailure(String status) {
                if (!isAdded()) {
                    return;
                }
                // Rolls back the page counter first, so the next load-more asks for the same page
                // again.
                restorePage(page);
                hideRefresh();
            }
        });
    }

    private void hideRefresh() {
        // All work is posted to the UI thread because the HTTP callbacks call this method. It also
        // serves as the "no more pages" path from onRecyclerLoadMore.
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                recycle.refreshComplete();
                recycle.footerView.hide();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void restorePage(int page) {
        // Only a failed request that is still current is undone, and page 1 is never lowered.
        // Example: load-more sets currentPage to 3 and the request fails, so currentPage goes back
        // to 2; a later failure for page 1 leaves it at 1.
        if (page > 1 && page == currentPage) {
            currentPage = page - 1;
        }
    }

    private void setResult(String result) {
        Gson gson = new Gson();
        // If Gson yields null (for example for an empty body), the code below shows a toast and
        // finishes the host activity.
        final CarFriendCircleVO carFriendCircleVO = gson.fromJson(result, CarFriendCircleVO.class);
        if (carFriendCircleVO == null) {
            CommonUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), "数据初始化失败", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            });
            return;
        }


        // A missing total becomes 0, which blocks further load-more. A non-numeric total makes
        // Integer.parseInt throw out of this method.
        total=Integer.parseInt(carFriendCircleVO.getTotal() == null ? "0" : carFriendCircleVO.getTotal());
        // currentPage equals the response's page here, because the caller checked this first. Page
        // 1 rebuilds the header from this response's hot list and unread count, then lists the
        // topics.
        if (currentPage == 1) {
            CarFriendHeadVO headVo = new CarFriendHeadVO();
            headVo.setHotlist(carFriendCircleVO.getHotlist());
            headVo.setWhethreadcount(carFriendCircleVO.getWhethreadcount());
            final List<Object> mainData = new ArrayList<>();
            mainData.add(headVo);
            for (int i = 0; i < carFriendCircleVO.getResultlist().size(); i++) {
                mainData.add(carFriendCircleVO.getResultlist().get(i));
            }

            CommonUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // setData replaces all rows. It runs on the UI thread because the adapter
                    // belongs to the RecyclerView.
                    adapter.setData(mainData);
                }
            });
        } else {
            CommonUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // Later pages add only topics at the end; no second header is created.
                    adapter.addData(BaseAdapter.AddType.LASE, carFriendCircleVO.getResultlist());
                }
            });
        }
    }

    private void initHead(CarFriendHeadVO data, BaseViewHolder holder) {
        final List<CarFriendCircleVO.HotlistBean> list = data.getHotlist();
        // With no hot list the banner views are left as they were, and no auto-scroll timer is
        // started.
        if (list == null) {
            return;
        }
        ViewPager viewPager = (ViewPager) holder.getView(R.id.view_pager);
        LinearLayout ll_dot_group_banner = (LinearLayout) holder.getView(R.id.ll_dot_group_banner);
        // The header can be bound again after a refresh or reuse, so old dots are removed before
        // one dot is added per banner.
        ll_dot_group_banner.removeAllViews();

        RelativeLayout rl_unread_msg = (RelativeLayout) holder.getView(R.id.rl_unread_msg);
        // An empty unread count hides the notice; otherwise it shows the count followed by the
        // fixed suffix.
        if (TextUtils.isEmpty(data.getWhethreadcount())) {
            rl_unread_msg.setVisibility(View.GONE);
        } else {
            rl_unread_msg.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_count, data.getWhethreadcount() + "条消息未读~");
        }
        for (int i = 0; i < list.size(); i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.selector_banner_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    Util.dp2px(getContext(), 9),
                    Util.dp2px(getContext(), 9));
            // The 9 dp dot size is converted to pixels, but the left margin is a raw 10 pixels.
            params.leftMargin = 10;
            dot.setEnabled(false);
            dot.setLayoutParams(params);
            ll_dot_group_banner.addView(dot);
        }
        if (list.size() > 0) {
            // The first dot starts selected, matching prePosition 0 and the pager's initial item
            // 0.
            ll_dot_group_banner.getChildAt(0).setSelected(true);
            MypagerAdapter adapter = new MypagerAdapter(ll_dot_group_banner, data);
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(adapter);
            // Any earlier timer is cancelled before a new handler is created, so only one timer
            // advances the banner. Two timers would each call setCurrentItem on every tick.
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            mHandler = new MyHandler(viewPager);
            //自动更换
            if (list.size() > 1) {
                // With a single banner no timer is started, so the pager stays still.
                mHandler.sendEmptyMessageDelayed(AUTO_CHANGE_VIEWPAGER, scrollTimeOffset);
            }
        }
    }


    /**
     * A Handler tied to one ViewPager. It is created without an explicit Looper while the header
     * is being bound, so its messages are handled on that thread.
     */
    private class MyHandler extends Handler {

        private ViewPager mViewPager;

        public MyHandler(ViewPager mViewPager) {
            this.mViewPager = mViewPager;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == AUTO_CHANGE_VIEWPAGER) {
                // For MypagerAdapter this check always passes because its count is
                // Integer.MAX_VALUE. The timer keeps rescheduling itself every scrollTimeOffset ms
                // until initHead or onDestroyView removes this handler's messages.
                if (mViewPager.getAdapter().getCount() > 1) {
                    // Moves to the next item. Example: at item 7 with 3 banners it goes to item 8,
                    // which the adapter shows as banner 8 % 3 = 2.
                    int count = mViewPager.getCurrentItem() + 1;
                    mViewPager.setCurrentItem(count, true);
                    // Schedules the next tick, which keeps the timer running.
                    sendEmptyMessageDelayed(AUTO_CHANGE_VIEWPAGER, scrollTimeOffset);
                }
            }
            super.handleMessage(msg);
        }

        public ViewPager getmViewPager() {
            return mViewPager;
        }


    }

    /**
     * 轮播适配器
     */
    public class MypagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        CarFriendHeadVO data;
        private LinearLayout ll_dot_group_banner;
        /**
         * Index of the highlighted dot, already wrapped into 0..allCount-1. It starts at 0 to
         * match the dot selected in initHead.
         */
        private int prePosition = 0;
        /**
         * Number of banners, fixed when the adapter is built. It is used as a modulus, so it must
         * be above zero; initHead only builds this adapter when the list is non-empty.
         */
        private int allCount = 0;


        public MypagerAdapter(LinearLayout ll_dot_group_banner, CarFriendHeadVO data) {
            this.data = data;
            this.ll_dot_group_banner = ll_dot_group_banner;
            this.allCount = data.getHotlist().size();
        }

        @Override
        public int getCount() {
            // A practically endless count lets the banner keep moving forward; every position is
            // wrapped with % allCount to find the real banner.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so the key and the view are the same
            // object.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Example: position 5 with 3 banners shows banner 2. A new page view is inflated for
            // each position.
            final int realPosition = position % allCount;
            View view = View.inflate(getContext(), R.layout.item_banner, null);
            container.addView(view);
            try {
                SimpleDraweeView pic = (SimpleDraweeView) view.findViewById(R.id.pic);
                final CarFriendCircleVO.HotlistBean bean = data.getHotlist().get(realPosition);
                if (bean != null && !TextUtils.isEmpty(bean.getCover())) {
                    Uri uri;
                    // A cover that contains "http" is used as a full address; any other cover is
                    // treated as a path on the configured image host.
                    if (bean.getCover().contains("http")) {
                        uri = Uri.parse(bean.getCover() + "");
                    } else {
                        uri = Uri.parse(SystemConstant.imageurl + bean.getCover());
                    }
                    pic.setImageURI(uri);
                }
                if (bean != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // Type "1" opens the share detail; any other value, including empty,
                            // opens the normal detail. List rows instead ignore an empty type.
                            if (TextUtils.isEmpty(bean.getType()) || !bean.getType().equals("1")) {//其他话题
                                intent.setClass(activity, TopicDetailNewActivity.class);
                                intent.putExtra("id", "" + bean.getId());
                                startActivity(intent);
                            } else {//分享
                                intent.setClass(activity, TopicDetailShareActivity.class);
                                intent.putExtra("id", "" + bean.getId());
                                startActivity(intent);
                            }
                        }
                    });
                }

            } catch (Exception e) {

            }

            return view;
        }

        @Override
        public void onPageSelected(int arg0) {
            // Wraps the pager position to a dot index. Example: position 4 with 3 banners selects
            // dot 1 after clearing the dot at prePosition.
            arg0 %= allCount;
            //把之前的设置成false
            ll_dot_group_banner.getChildAt(prePosition).setSelected(false);
            //更改当前角标所对应的圆点状态
            ll_dot_group_banner.getChildAt(arg0).setSelected(true);
            prePosition = arg0;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }


    /**
     * Each topic row holds two alternative layouts: a card for VIP posters (viplayout) and a
     * compact row (rl_parent). Exactly one is made visible. All views are looked up before the
     * null check on vo.
     */
    private void initBody(CarFriendCircleVO.ResultlistBean vo, BaseViewHolder holder) {
        RelativeLayout parent = (RelativeLayout) holder.getView(R.id.rl_parent);
        SimpleDraweeView pngFlag = (SimpleDraweeView) holder.getView(R.id.img_photo);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tv_join_number = (TextView) holder.getView(R.id.tv_join_number);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView btnWatch = (TextView) holder.getView(R.id.btn_watch);

        LinearLayout viplayout = (LinearLayout) holder.getView(R.id.viplayout);
        SimpleDraweeView touxiang = (SimpleDraweeView) holder.getView(R.id.touxiang);
        TextView nichen = (TextView) holder.getView(R.id.nichen);
        TextView shimingrenzheng = (TextView) holder.getView(R.id.shimingrenzheng);
        TextView companyname = (TextView) holder.getView(R.id.companyname);
        TextView tv_notification1 = (TextView) holder.getView(R.id.tv_notification1);
        TextView biaoti = (TextView) holder.getView(R.id.biaotimiaosu);
        LinearLayout tupianlayout = (LinearLayout) holder.getView(R.id.tupianlayout);
        SimpleDraweeView car1 = (SimpleDraweeView) holder.getView(R.id.car1);
        SimpleDraweeView car2 = (SimpleDraweeView) holder.getView(R.id.car2);
        SimpleDraweeView car3 = (SimpleDraweeView) holder.getView(R.id.car3);
        TextView joinnumber = (TextView) holder.getView(R.id.joinnumber);
        TextView faburili = (TextView) holder.getView(R.id.fabutime);


        if (vo == null) {
            return;
        }
        if (!TextUtils.isEmpty(vo.getTitle())) {
            String title = vo.getTitle();
            // State "0" shows the plain title, "1" adds the new badge, and any other state adds
            // the hot badge.
            if (vo.getState().equals("0")) {//正常话题
                tvTitle.setText(title);
            } else if (vo.getState().equals("1")) {//新话题
                try {
                    // The title is HTML-escaped so its own markup shows as text. The badge is then
                    // added as an img tag whose src is the drawable resource id in decimal. The
                    // ImageGetter parses that id back and returns the drawable sized 30x15 dp,
                    // shifted 5 px up. If anything fails, the plain title is shown.
                    tvTitle.setText(Html.fromHtml(String.format(TextUtils.htmlEncode(title) + "<img src='%1$s'>", R.drawable.topics_icon_new), new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            int id = Integer.valueOf(source);
                            int w = DensityUtils.dp2px(getContext(), 30);
                            int h = DensityUtils.dp2px(getContext(), 15);
                            Drawable d = getResources().getDrawable(id);
                            d.setBounds(0, -5, w, h);
                            return d;
                        }
                    }, null));
                } catch (Exception e) {
                    tvTitle.setText(title);
                }

            } else {//热门话题
                try {
                    // Same badge markup as the new-topic branch. Any exception falls back to the
                    // plain title here.
                    tvTitle.setText(Html.fromHtml(String.format(TextUtils.htmlEncode(title) + "<img src='%1$s'>", R.drawable.topics_icon_hot), new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            int id = Integer.valueOf(source);
                            int w = DensityUtils.dp2px(getContext(), 30);
                            int h = DensityUtils.dp2px(getContext(), 15);
                            Drawable d = getResources().getDrawable(id);
                            d.setBounds(0, -5, w, h);
                            return d;
                        }
                    }, null));
                } catch (Exception e) {
                    tvTitle.setText(title);
                }

            }


        }
        // The same participant count is written to both layouts, so it is right whichever layout
        // is visible.
        if (!TextUtils.isEmpty(vo.getClick())) {
            tv_join_number.setText(vo.getClick() + "人参与");
            joinnumber.setText(vo.getClick() + "人参与");
        }

        // The creation time is formatted once as release text and written to both layouts.
        String time = Util.getReleaseTime(new Date(vo.getCreateTime()));
        tvTime.setText(time);
        faburili.setText(time);


        // Only vipState "1" selects the VIP card; null, empty or other values use the compact row.
        if (!TextUtils.isEmpty(vo.getVipState()) && vo.getVipState().equals("1")) {
            viplayout.setVisibility(View.VISIBLE);
            parent.setVisibility(View.GONE);

            touxiang.setImageURI(Uri.parse(vo.getPhoto() + ""));
            biaoti.setText(vo.getTitleContent() + "");
            nichen.setText(vo.getName() + "");
            // The verification label is shown only when verifyState is exactly "1".
            if (!TextUtils.isEmpty(vo.getVerifyState()) && vo.getVerifyState().equals("1")) {
                shimingrenzheng.setVisibility(View.VISIBLE);
            } else {
                shimingrenzheng.setVisibility(View.GONE);
            }
            companyname.setText(vo.getCompanyName() + "");
            // Opens the dialer with the poster's number after removing '-' characters. Nothing
            // happens when the number is empty, and any exception shows a toast.
            tv_notification1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String appmobile = vo.getAppmobile();
                        if (!TextUtils.isEmpty(appmobile)) {
                            appmobile = appmobile.replace("-", "");//去掉手机号中的"-"
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + appmobile));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        Toast.makeText(getContext(), "请检查是否安装电话卡", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Only type "0" shows pictures. firstpic is a comma-separated list: all three slots
            // are hidden first, then the first three entries fill car1 to car3 and the rest are
            // ignored. Example: "a.jpg,b.jpg" shows car1 and car2, each prefixed with the image
            // host, and car3 stays hidden.
            if (vo.getType().equals("0")) {
                if (!TextUtils.isEmpty(vo.getFirstpic())) {
                    car1.setVisibility(View.GONE);
                    car2.setVisibility(View.GONE);
                    car3.setVisibility(View.GONE);
                    String picstr = vo.getFirstpic();
                    try {
                        String[] pics = picstr.split(",");
                        for (int i = 0; i < pics.length; i++) {
                            if (!pics[i].startsWith("http")) {
                                pics[i] = SystemConstant.imageurl + pics[i];
                            }
                            if (i == 0) {
                                car1.setImageURI(Uri.parse(pics[i]));
                                car1.setVisibility(View.VISIBLE);
                            } else if (i == 1) {
                                car2.setImageURI(Uri.parse(pics[i]));
                                car2.setVisibility(View.VISIBLE);
                            } else if (i == 2) {
                                car3.setImageURI(Uri.parse(pics[i]));
                                car3.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {

                    }
                    tupianlayout.setVisibility(View.VISIBLE);
                } else {
                    tupianlayout.setVisibility(View.GONE);
                }
            } else {
                tupianlayout.setVisibility(View.GONE);
            }


        } else {
            viplayout.setVisibility(View.GONE);
            parent.setVisibility(View.VISIBLE);

            // The watch button is hidden by default and shown only for shared topics (type "1").
            btnWatch.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(vo.getType())) {
                if (vo.getType().equals("1")) {//分享
                    btnWatch.setVisibility(View.VISIBLE);
                    pngFlag.setImageResource(R.drawable.friendcircle_icon6);
                } else if (vo.getType().equals("0")) {//话题
                    if (!TextUtils.isEmpty(vo.getFirstpic())) {
                        // The icon uses only the first entry of the comma-separated list (or the
                        // whole value if there is no comma). It is prefixed with the image host
                        // unless it starts with "http".
                        Uri uri = vo.getFirstpic().contains(",") ? (vo.getFirstpic().split(",")[0].startsWith("http") ? Uri.parse(vo.getFirstpic().split(",")[0]) : Uri.parse(SystemConstant.imageurl + vo.getFirstpic().split(",")[0])) :
                                (vo.getFirstpic().startsWith("http") ? Uri.parse(vo.getFirstpic()) : Uri.parse(SystemConstant.imageurl + vo.getFirstpic()));
                        pngFlag.setImageURI(uri);
                    } else {
                        pngFlag.setImageResource(R.drawable.friendcircle_icon5);
                    }
                } else if (vo.getType().equals("2")) {//求购
                    // Types "2" and "3" get their own fixed icons; an unknown or empty type falls
                    // back to the default icon.
                    pngFlag.setImageResource(R.drawable.friendcircle_icon9);
                } else if (vo.getType().equals("3")) {
                    pngFlag.setImageResource(R.drawable.friendcircle_icon8);
                } else {
                    pngFlag.setImageResource(R.drawable.friendcircle_icon5);
                }
            } else {
                pngFlag.setImageResource(R.drawable.friendcircle_icon5);
            }
        }
    }


}
