/*
 * Lists, page by page, the vehicles returned by AuctionApi.getFocusHistoryList for the logged-in
 * dealer, inside an XRefreshView. initData builds the requests and views, then loads the first
 * page. A pull-down reloads page 1 and scrolling to the end loads the next page. All three paths
 * go through loadData, which keeps the page number in the shared pageRequest. A successful reply
 * goes to showList, a failed one to showError, and onFinish calls finishLoad to set the empty
 * state and the load-more footer. Tapping a row opens the vehicle detail screen, and the result
 * -10010 is passed on to this screen's caller.
 */
package com.beldetor.business.aution.activity.auction;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.aution.R;
import com.beldetor.business.aution.activity.common.CWCommonBaseActivity;
import com.beldetor.business.aution.adapter.auction.CWFocusHistoryCarAdapter;
import com.beldetor.business.aution.api.AuctionApi;
import com.beldetor.business.aution.api.dealer.DealerApi;
import com.beldetor.business.aution.config.ListLoading;
import com.beldetor.business.aution.config.NetErrorCode;
import com.beldetor.business.aution.dto.auction.CWDealerCollectionFollowRequest;
import com.beldetor.business.aution.dto.auction.CWDealerDepositValidateRequest;
import com.beldetor.business.aution.dto.auction.CWFocusHistoryCarRequest;
import com.beldetor.business.aution.dto.common.CWParamsPageRequest;
import com.beldetor.business.aution.dto.common.CWParamsRequest;
import com.beldetor.business.aution.entity.auction.CWFocusHistoryCar;
import com.beldetor.business.aution.net.ApiCallback;
import com.beldetor.business.aution.net.ApiResponse;
import com.beldetor.business.aution.utils.TitleBar;
import com.beldetor.business.aution.view.CustomFooterView;
import com.beldetor.business.aution.view.xrefreshview.EmptyStateHelper;
import com.beldetor.business.aution.view.xrefreshview.XRefreshView;
import com.beldetor.business.aution.view.xrefreshview.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注过的车
 */
public class CWFocusHistoryCarActivity extends CWCommonBaseActivity {

    private LinearLayoutManager layoutManager;

    private View emptyView;//空白页面视图
    private XRefreshView refreshView;
    private RecyclerView recyclerView;

    /**
     * Switches the refresh view between the list and the empty view registered under emptyTag; its
     * retry click resets it and reloads page 1.
     */
    private EmptyStateHelper emptyStateHelper;
    /**
     * The same tag registers the empty view in initViews and shows it in finishLoad, so both must
     * match.
     */
    private final String emptyTag = "listNoData";

    private ImageView emptyImage;
    private TextView emptyTitle;
    private TextView emptySubTitle;
    private TextView emptyAction;

    private AuctionApi requestManager;
    private DealerApi pageLoader;

    private CWParamsRequest<CWDealerCollectionFollowRequest> followParams;
    private CWDealerCollectionFollowRequest followRequest;
    private CWParamsRequest<CWDealerDepositValidateRequest> depositParams;
    private CWDealerDepositValidateRequest depositRequest;
    /**
     * Shared by every load; its page number is the only paging state. loadData raises it before a
     * load-more, and onFailure lowers it again when that load fails.
     */
    private CWParamsPageRequest<CWFocusHistoryCarRequest> pageRequest;
    private CWFocusHistoryCarRequest focusCarRequest;
    private CWFocusHistoryCarAdapter adapter;
    /**
     * 0 when no user is logged in, and 0 is then sent as the dealer id.
     */
    private int dealerId;

    /**
     * Recomputed in every finishLoad and read by the delayed footer update there.
     */
    private boolean noMoreData = false;//没有更多数据了

    @Override
    protected int getLayoutId() {
        return R.layout.cw_activity_focus_car;
    }

    /**
     * initViews must run before loadData, because loadData clears the adapter that initViews
     * creates.
     */
    @Override
    protected void initData() {
        requestManager = new AuctionApi(context);
        pageLoader = new DealerApi(context);
        dealerId = loginUser == null ? 0 : loginUser.getUserID();
        if (followRequest == null) {
            followRequest = new CWDealerCollectionFollowRequest();
        }
        if (followParams == null) {
            followParams = new CWParamsRequest<>();
            followParams.setParam(followRequest);
        }
        if (depositRequest == null) {
            depositRequest = new CWDealerDepositValidateRequest();
        }
        if (depositParams == null) {
            depositParams = new CWParamsRequest<>();
            depositParams.setParam(depositRequest);
        }
        initViews();
        loadData(ListLoading.LoadType.NONE);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Builds the empty view, list, adapter and refresh view once. The empty view texts set at the
     * end are reused each time the list comes back empty.
     */
    private void initViews() {
        refreshView = (XRefreshView) findViewById(R.id.xRefreshview);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        emptyStateHelper = new EmptyStateHelper(this, refreshView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emptyStateHelper.reset();
                        loadData(ListLoading.LoadType.NONE);
                    }
                }
        );
        emptyView = getLayoutInflater().inflate(R.layout.cw_layout_focus_car_nodata, null, false);
        emptyImage = (ImageView) emptyView.findViewById(R.id.ivEmpty);
        emptyTitle = (TextView) emptyView.findViewById(R.id.tvEmptyTitle);
        emptySubTitle = (TextView) emptyView.findViewById(R.id.tvEmptySubTitle);
        emptyAction = (TextView) emptyView.findViewById(R.id.tvEmptyAction);
        emptyStateHelper.addEmptyView(emptyView, emptyTag);

        layoutManager = new LinearLayoutManager(this);

        adapter = new CWFocusHistoryCarAdapter(this, new ArrayList<CWFocusHistoryCar>());

        recyclerView.setLayoutManager(layoutManager);
        // With all item animations at zero, the full redraws from notifyDataSetChanged in showList
        // appear at once.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);

        refreshView.setPinnedTime(800);
        refreshView.setMoveForHorizontal(true);
        // Pull-up loading and auto load-more are turned on, so reaching the end of the list calls
        // onLoadMore and then loadData(LOAD_MORE).
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(true);
        adapter.setCustomLoadMoreView(new CustomFooterView(this));

        recyclerView.setAdapter(adapter);
        refreshView.setXRefreshViewListener(refreshListener);

        adapter.setOnItemClickListener(itemClickListener);

        emptySubTitle.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(R.mipmap.cw_no_follow_car);
        emptyTitle.setText("您还没有关注的车辆");
        emptySubTitle.setText("看中的车辆找不到了？添加关注查看更方便哦~");
        emptyAction.setText("去看车");

        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitleAndBack("关注历史", true);
    }

    /**
     * NONE also shows the blocking progress dialog, while REFRESH and LOAD_MORE rely on the
     * refresh view's own animation.
     */
    private void loadData(final ListLoading.LoadType loadType) {
        if (loadType == ListLoading.LoadType.NONE) {
            progressDialog.show();
        }
        if (this.pageRequest == null)
            this.pageRequest = new CWParamsPageRequest<>();
        if (this.focusCarRequest == null)
            this.focusCarRequest = new CWFocusHistoryCarRequest();
        // The dealer id is copied in on every call, so each page request carries the current
        // value.
        focusCarRequest.setDealerID(dealerId);
        this.pageRequest.setParam(focusCarRequest);
        if (loadType == ListLoading.LoadType.NONE || loadType == ListLoading.LoadType.REFRESH) {
            // The list is emptied before the request goes out, so a first load or refresh starts
            // from an empty list on page 1.
            adapter.clearList();
            this.pageRequest.setPageNo(1);
        } else {
            // Example: after page 2 is shown, a load-more asks for page 3.
            this.pageRequest.setPageNo(this.pageRequest.getPageNo() + 1);
        }

        requestManager.getFocusHistoryList(this.pageRequest, new ApiCallback() {
            @Override
            public void onFailure(int errorCode, String msg) {
                if (loadType == ListLoading.LoadType.LOAD_MORE) {
                    // Rolling back keeps the page number in step with the rows shown. If loading
                    // page 3 fails, the number returns to 2, so the next load-more asks for page 3
                    // again.
                    pageRequest.setPageNo(pageRequest.getPageNo() - 1);
                }
                showError(errorCode, msg);
            }

            @Override
            public void onSuccess(ApiResponse ret) {
                // The reply's list is parsed into CWFocusHistoryCar rows and handed to showList
                // together with the load type.
                List<CWFocusHistoryCar> items = ret.parseList(CWFocusHistoryCar.class);
                showList(items, loadType);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The progress dialog, empty view and footer state are all settled here.
                finishLoad(loadType);
            }
        });
    }

    /**
     * A signature failure or an expired session asks the user to confirm. On confirm the screen
     * closes with result -10010, so the caller can close as well; any other error only shows the
     * message.
     */
    private void showError(int code, String msg) {
        if (code == NetErrorCode.CWNetErrorCodeSignatureFailure.getCode() || code == NetErrorCode.CWNetErrorCodeSessionExpired.getCode()) {
            StringHelper.showConfirmDialog(CWFocusHistoryCarActivity.this, msg, new StringHelper.OnDialogConfirmListener() {
                @Override
                public void onConfirm() {
                    CWFocusHistoryCarActivity.this.setResult(-10010);
                    CWFocusHistoryCarActivity.this.finish();
                }
            });
        } else {
            StringHelper.showMessage(context, msg);
        }
    }

    /**
     * A first load or refresh replaces the rows, while a load-more appends. An empty or missing
     * reply adds nothing.
     */
    private void showList(List<CWFocusHistoryCar> items, ListLoading.LoadType loadType) {
        if (loadType == ListLoading.LoadType.NONE || loadType == ListLoading.LoadType.REFRESH) {
            adapter.getCarList().clear();
        }

        if (StringHelper.hasItems(items)) {
            adapter.getCarList().addAll(items);
        }

        adapter.notifyDataSetChanged();

        // The adapter is told at once and again 800 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 800);

    }

    /**
     * Called after every load of any type; it decides between the empty view and the list from the
     * adapter's whole list, not from the last page alone.
     */
    private void finishLoad(ListLoading.LoadType loadType) {
        progressDialog.dismiss();

        //判断是否需要空页面
        if (!StringHelper.hasItems(adapter.getCarList())) {
            emptyStateHelper.showEmptyView(emptyTag);
        } else {
            emptyStateHelper.showContent(adapter.getCarList().size(), false, false);
        }

        // noMoreData is set when the list holds fewer than 10 items for each page requested so far.
        noMoreData = false;
        //数据请求完成，判断是否已经没有更多数据
        if (loadType == ListLoading.LoadType.NONE || loadType == ListLoading.LoadType.REFRESH) {
            // Example: a first page of 9 rows sets noMoreData. Exactly 10 rows leave it false, so
            // one more load-more runs, and it may return nothing.
            if (adapter.getCarList().size() < 10) {
                noMoreData = true;
            }
        } else if (adapter.getCarList().size() < this.pageRequest.getPageNo() * 10) {
            // Example: after page 3, 27 rows are below 3 * 10 = 30, so noMoreData is set; 30 rows
            // keep load-more open.
            noMoreData = true;
        }

        if (loadType == ListLoading.LoadType.NONE || loadType == ListLoading.LoadType.REFRESH) {
            // Footer and refresh animations are updated 500 ms later on a new Handler rather than
            // inside this call.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshView.stopRefresh();//关闭刷新时的动画，设置成功
                    if (noMoreData) {
                        // After a refresh the footer is marked complete or reopened, depending on
                        // noMoreData.
                        refreshView.setLoadComplete(true);
                    } else {
                        refreshView.setLoadComplete(false);
                    }
                }
            }, 500);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (noMoreData) {
                        // When the last page has come in, the footer is marked complete instead of
                        // only stopping the load-more animation.
                        refreshView.setLoadComplete(true);
                    } else {
                        refreshView.stopLoadMore();//关闭上拉时的动画，设置成功
                    }
                }
            }, 500);
        }
    }

    //item点击事件监听
    CWFocusHistoryCarAdapter.OnItemClickListener2 itemClickListener = new CWFocusHistoryCarAdapter.OnItemClickListener2() {
        @Override
        public void onItemClick(View view, int position) {
            // The position is checked against the current list, since the list may have been
            // cleared by a reload in progress.
            if (adapter != null && adapter.getCarList() != null && adapter.getCarList().size() > position) {
                CWFocusHistoryCar item = adapter.getCarList().get(position);
                // Rows without a positive auction item id are skipped; with such an id the detail
                // screen would load nothing.
                if (item == null || item.getAuctionItemID() <= 0) {
                    return;
                }
                // Rows whose getDaBaoPaiType() is 1 open nothing.
                if (item.getDaBaoPaiType() == 1) {
                    return;
                }

                Intent intent = new Intent(context, CWAuctionVehicleDetailActivity.class);
                // Only auctionItemID is passed, so on the detail screen the session id stays 0.
                intent.putExtra("auctionItemID", item.getAuctionItemID());
                startActivity(intent);
            }
        }
    };

    //上拉下拉监听
    XRefreshView.SimpleXRefreshListener refreshListener = new XRefreshView.SimpleXRefreshListener() {

        @Override
        public void onRefresh(boolean isPullDown) {
            // A pull-down reloads from page 1 without the progress dialog.
            loadData(ListLoading.LoadType.REFRESH);
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            loadData(ListLoading.LoadType.LOAD_MORE);
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example back from a vehicle detail, reloads page 1 with
        // the progress dialog.
        loadData(ListLoading.LoadType.NONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 211 with RESULT_OK, or request 210 with any result that carries data, starts a
        // pull-down refresh of the list.
        if (211 == requestCode && resultCode == RESULT_OK) {
            refreshView.startRefresh();
        } else if (data != null && requestCode == 210) {
            refreshView.startRefresh();
        }

        // -10010 from any child screen is passed on unchanged, and this screen closes too.
        if (resultCode == -10010) {
            setResult(-10010);
            finish();
        }
    }
}
