/*
 * Shows a two-column, paged grid of recommended car listings fetched from the
 * mobile/guessYouLike.json service, 25 per page. onCreateView registers with EventBus, binds the
 * views and builds the adapter, and initViews then requests page 1. Pull-to-refresh and event
 * action 107 restart at page 1, while load-more advances currentPage and appends. Each reply is
 * parsed in the HTTP callback and then posted to the UI thread, where page 1 replaces the adapter
 * data and later pages are added after it. hidaLoad then toggles the empty-state layout and stops
 * the list's indicators; currentPage is shared by all these paths, and a failed load-more rolls it
 * back.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.GuessLikeCarListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessYouLikeFragment extends Fragment implements XRecyclerView.LoadingListener {

    /**
     * Set in onAttach and used as the context for the adapter, layout manager, HTTP client and
     * runOnUiThread calls, so all of those need the fragment attached first.
     */
    private Activity activity;

    XRecyclerView recyclerGuessLike;
    TextView tvNodataText;
    RelativeLayout rl_no_data;

    private CommonAdapterRecyclerView guessYouLikeAdapter;

    /**
     * Page number of the latest request, starting at 1: refreshes reset it, load-more increments
     * it, and a failed load-more decrements it.
     */
    private int currentPage = 1;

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
        View mView = inflater.inflate(R.layout.fragment_guess_you_like, container, false);
        try {
            // The check avoids a second registration if the view is built again while this
            // instance lives; unregistration happens only in onDestroy.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            findViewByIds(mView);
            initViews();
        } catch (Exception e) {

        }

        return mView;
    }


    private void findViewByIds(View view) {
        try {
            recyclerGuessLike = (XRecyclerView) view.findViewById(R.id.recycler_guess_like);
            tvNodataText = (TextView) view.findViewById(R.id.tv_nodata_text);
            rl_no_data = (RelativeLayout)view.findViewById(R.id.rl_no_data);

        } catch (Exception e) {

        }

    }

    private void initViews() {
        try {
            tvNodataText.setText("暂无数据");

            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
            recyclerGuessLike.setLayoutManager(gridLayoutManager);
            // Starts from an empty list so the grid can be attached before any data arrives;
            // getGuessLikeCar fills it later through setData or addlist.
            guessYouLikeAdapter = new CommonAdapterRecyclerView<GuessLikeCarListBean.CarSearchInfosBean>(activity,
                    R.layout.item_car_guess_you_like, new ArrayList<GuessLikeCarListBean.CarSearchInfosBean>()) {

                @Override
                protected void convert(ViewHolderRecyclerView holder, final GuessLikeCarListBean.CarSearchInfosBean item, final int position) {
                    if (holder == null) {
                        return;
                    }
                    SimpleDraweeView iv_car_pic = holder.getView(R.id.iv_car_pic);
                    // Listings without a photo address fall back to a bundled resource image
                    // instead of parsing an empty URI.
                    if (TextUtils.isEmpty(item.getPhotoAddress())) {
                        iv_car_pic.setImageURI(Uri.parse("res://com.hx.ui/2131231902"));
                    } else {
                        iv_car_pic.setImageURI(Uri.parse(item.getPhotoAddress()));
                    }

                    TextView tv_car_title = holder.getView(R.id.tv_car_title);
                    tv_car_title.setText(item.getBuyDate() + " " + item.getSeriesBrandCarStyle());
                    TextView tv_price = holder.getView(R.id.tv_price);
                    // An empty price shows a fixed text; otherwise a unit is appended, e.g. "12.5"
                    // becomes "12.5万元".
                    if (TextUtils.isEmpty(item.getPrice())) {
                        tv_price.setText("面议");
                    } else {
                        tv_price.setText(item.getPrice() + "万元");
                    }

                    TextView tv_location = holder.getView(R.id.tv_location);
                    tv_location.setText(item.getLocation());

                    // The video badge is set in both branches on every bind because holders are
                    // reused; setting only one branch would leave a previous item's badge showing.
                    if (TextUtils.isEmpty(item.getVideoUrl())) {
                        holder.getView(R.id.iv_has_video).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.iv_has_video).setVisibility(View.VISIBLE);
                    }
                    holder.getView(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseActivity.census(546);
                            Bundle bundle = new Bundle();
                            bundle.putString("carid", item.getId() + "");
                            // Pads the position into a tracking code: position 3 gives "020003"
                            // and position 12 gives "020012", so positions 0 to 99 all yield six
                            // characters.
                            if (position < 10) {
                                bundle.putString("statistic", "02000" + position);
                            } else {
                                bundle.putString("statistic", "0200" + position);
                            }

                            // Navigates through ActivityJumpUtil using entry 123 of its jump-type
                            // table, with the car id and tracking code as bundle extras.
                            CommonJumpParams commonJumpParams = new CommonJumpParams(GuessYouLikeFragment.this.activity,
                                    ActivityJumpUtil.jumpTypeArray[123]);
                            commonJumpParams.setBundle(bundle);
                            ActivityJumpUtil.commonJump(commonJumpParams);
                        }
                    });
                }
            };
            recyclerGuessLike.setAdapter(guessYouLikeAdapter);
            recyclerGuessLike.setLoadingListener(this);

            // The first page is requested only after the adapter is attached, so its results
            // always have an adapter to land in.
            getGuessLikeCar(currentPage);

        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventBusSkip eventBusSkip) {
        if (eventBusSkip == null)
            return;

        // Only action 107 reloads from page 1; any other event is ignored.
        if (eventBusSkip.action == 107) {
            currentPage = 1;
            getGuessLikeCar(currentPage);
        }

    }

    @Override
    public void onRecyclerRefresh() {
        currentPage = 1;
        getGuessLikeCar(currentPage);
    }

    @Override
    public void onRecyclerLoadMore() {
        // Incremented before the request so the field already names the page being fetched;
        // executeFailure relies on that to undo the step.
        currentPage ++;
        getGuessLikeCar(currentPage);
    }


    /**
     * The parameter shadows the field: the callbacks see the page this request asked for, while
     * GuessYouLikeFragment.this.currentPage reflects whatever later calls have set.
     */
    private void getGuessLikeCar(final int currentPage) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("appmobile", BradaDexApplication.appmobile + "");
            params.put("apptoken", BradaDexApplication.apptoken + "");
            params.put("pageSize", "25");
            params.put("currPage", currentPage+"");
            CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/guessYouLike.json", params, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String response) {
                            // Drops replies that arrive after the fragment is no longer added,
                            // before any parsing or view access.
                            if (!isAdded()) {
                                return;
                            }
                            final GuessLikeCarListBean guessLikeCarListBean = JsonUtil.jsonToBean(response, GuessLikeCarListBean.class);
                            if (guessLikeCarListBean == null) {
                                return;
                            }

                            // Adapter changes are made on the main thread, so the parsed list is
                            // applied inside this posted runnable.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // A null or empty list leaves the adapter unchanged;
                                        // hidaLoad then decides the empty state from the items
                                        // already held.
                                        if (guessLikeCarListBean.getCarSearchInfos() != null && guessLikeCarListBean.getCarSearchInfos().size() > 0) {
                                            // Page 1, from a refresh or event, replaces
                                            // everything; any later page is added after the
                                            // current items.
                                            if (currentPage == 1) {
                                                guessYouLikeAdapter.setData(guessLikeCarListBean.getCarSearchInfos());
                                            } else {
                                                guessYouLikeAdapter.addlist(guessLikeCarListBean.getCarSearchInfos());
                                            }
                                            if (guessYouLikeAdapter != null) {
                                                guessYouLikeAdapter.notifyDataSetChanged();
                                            }

                                        }
                                    } catch (Exception e) {

                                    }

                                }
                            });
                        }

                        @Override
                        public void executeSuccess() {
                            hidaLoad();

                        }

                        @Override
                        public void executeFailure(String error) {
                            // Undoes the load-more step only if no newer request has changed the
                            // page meanwhile. Example: load-more moves the page from 2 to 3 and
                            // that request fails, so the field returns to 2 and the next load-more
                            // asks for page 3 again; if a refresh has already set it to 1, it
                            // stays 1.
                            if (currentPage > 1 && GuessYouLikeFragment.this.currentPage == currentPage) {
                                GuessYouLikeFragment.this.currentPage = currentPage - 1;
                            }
                            hidaLoad();
                        }
                    }, false);

        } catch (Exception e) {

        }


    }

    /**
     * Called from both executeSuccess and executeFailure, so the refresh and footer indicators
     * stop once a request ends either way.
     */
    private void hidaLoad(){
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Shows the empty-state layout when the adapter reports no items, and
                        // hides it otherwise.
                        if (guessYouLikeAdapter.getItemCount()<=0){
                            rl_no_data.setVisibility(View.VISIBLE);
                        }else {
                            rl_no_data.setVisibility(View.GONE);
                        }

                        recyclerGuessLike.refreshComplete();
                        recyclerGuessLike.footerView.hide();
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        // Balances the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
