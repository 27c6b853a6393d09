/*
 * Shows one paged vehicle list, chosen by the "type" intent extra: followed, bid-on, won or dealt
 * cars, or a car list tied to the "objId" extra. listType must be read before initData runs,
 * because initViews and loadData both switch on it. loadData sends each first load,
 * pull-to-refresh or load-more to one of four loaders, which set the page number, call AuctionApi
 * and pass the result to showItems and then finishLoading. The loaders for types 0, 1, 2 and 4
 * share pageRequest and collectionRequest, while type 3 has its own pair. A signature or session
 * error closes the screen with result -10010, and onActivityResult passes that code on too.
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
import com.beldetor.business.aution.config.ListLoading;
import com.beldetor.business.aution.config.ListLoading.LoadType;
import com.beldetor.business.aution.config.NetErrorCode;
import com.beldetor.business.aution.activity.common.CWCommonBaseActivity;
import com.beldetor.business.aution.adapter.auction.CWVehicleAdapter;
import com.beldetor.business.aution.http.ApiCallback;
import com.beldetor.business.aution.http.ApiResponse;
import com.beldetor.business.aution.dto.auction.CWDealerCollectionFollowRequest;
import com.beldetor.business.aution.dto.auction.CWDealerDepositValidateRequest;
import com.beldetor.business.aution.dto.common.CWParamsPageRequest;
import com.beldetor.business.aution.dto.common.CWParamsRequest;
import com.beldetor.business.aution.api.dealer.DealerApi;
import com.beldetor.business.aution.api.AuctionApi;
import com.beldetor.business.aution.entity.auction.CWASCarGetPageListComplete;
import com.beldetor.business.aution.entity.auction.CWAuctionItemCollectionRequest;
import com.beldetor.business.aution.entity.auction.DPTCarListRequest;
import com.beldetor.business.aution.utils.TitleBar;
import com.beldetor.business.aution.view.CustomFooterView;
import com.beldetor.business.aution.view.xrefreshview.ListStateHelper;
import com.beldetor.business.aution.view.xrefreshview.XRefreshView;
import com.beldetor.business.aution.view.xrefreshview.XRefreshView.XRefreshViewListener;
import com.beldetor.business.aution.view.xrefreshview.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class CWWinVehicleActivity extends CWCommonBaseActivity {
    /**
     * Selects title, empty view, adapter list type and loader: 0 followed, 1 bid, 2 won, 3 car
     * list, 4 dealt; any other value loads nothing and leaves the title empty.
     */
    private int listType;
    /**
     * Sent only by the type 3 loader, as the personal tailor ID; stays 0 when the extra is absent.
     */
    private int objectId;

    private TextView emptyTitle, emptySubTitle, emptyAction;
    private ImageView emptyImage;
    private View emptyView;

    private AuctionApi requestService;
    private DealerApi utilHelper;
    /**
     * Holds the distinct auction item IDs seen across loaded pages; it is reset when a first page
     * arrives with items.
     */
    private List<Integer> auctionItemIds;
    private int dealerId;
    private CWParamsPageRequest<CWAuctionItemCollectionRequest> pageRequest;
    private CWAuctionItemCollectionRequest collectionRequest;

    private CWParamsPageRequest<DPTCarListRequest> personalTailorPageRequest;
    private DPTCarListRequest personalTailorRequest;

    private CWParamsRequest<CWDealerCollectionFollowRequest> followParamsRequest;
    private CWDealerCollectionFollowRequest followRequest;

    private CWParamsRequest<CWDealerDepositValidateRequest> depositParamsRequest;
    private CWDealerDepositValidateRequest depositRequest;

    private ListStateHelper refreshHelper;
    private LinearLayoutManager layoutManager;
    private CWVehicleAdapter vehicleAdapter;

    /**
     * Tag under which emptyView is registered with refreshHelper; finishLoading shows the view by
     * this same tag.
     */
    private final String emptyViewTag = "listNoData";
    private XRefreshView refreshView;
    private RecyclerView recyclerView;
    /**
     * Tells finishLoading's delayed step whether to mark loading as complete or just stop the
     * load-more footer.
     */
    private boolean noMoreData = false;

    @Override
    protected int getLayoutId() {
        return R.layout.cw_activity_focus_car;
    }

    @Override
    protected void readIntentExtras() {
        // Each extra is read only when present, so a missing "type" keeps listType at 0 and opens
        // the followed-cars list.
        if (getIntent().hasExtra("type")) {
            listType = getIntent().getIntExtra("type", 0);
        }
        if (getIntent().hasExtra("objId")) {
            objectId = getIntent().getIntExtra("objId", 0);
        }
    }

    @Override
    protected void initData() {
        requestService = new AuctionApi(context);
        utilHelper = new DealerApi(context);

        // With no signed-in user the dealer ID is 0, and every loader sends that value.
        dealerId = userInfo != null ? userInfo.getUserID() : 0;

        if (followRequest == null) {
            followRequest = new CWDealerCollectionFollowRequest();
        }
        if (followParamsRequest == null) {
            followParamsRequest = new CWParamsRequest<>();
            followParamsRequest.setParam(followRequest);
        }

        if (depositRequest == null) {
            depositRequest = new CWDealerDepositValidateRequest();
        }
        if (depositParamsRequest == null) {
            depositParamsRequest = new CWParamsRequest<>();
            depositParamsRequest.setParam(depositRequest);
        }

        // Views come before the first load, since the loaders use vehicleAdapter, refreshHelper
        // and refreshView.
        initViews();

        loadData(ListLoading.LoadType.NONE);
    }

    private void initViews() {
        refreshView = (XRefreshView) findViewById(R.id.xRefreshview);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // The retry click on the state view shows the loading state and reloads from page one.
        refreshHelper = new ListStateHelper(this, refreshView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshHelper.showLoading();
                loadData(ListLoading.LoadType.NONE);
            }
        });

        // The empty view is inflated without a parent and handed to refreshHelper, which shows it
        // as a separate state when the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.cw_layout_focus_car_nodata, null, false);
        emptyImage = (ImageView) emptyView.findViewById(R.id.ivEmpty);
        emptyTitle = (TextView) emptyView.findViewById(R.id.tvEmptyTitle);
        emptySubTitle = (TextView) emptyView.findViewById(R.id.tvEmptySubTitle);
        emptyAction = (TextView) emptyView.findViewById(R.id.tvEmptyAction);
        refreshHelper.addStateView(emptyView, emptyViewTag);

        layoutManager = new LinearLayoutManager(this);
        List<CWASCarGetPageListComplete> vehicles = new ArrayList<>();
        vehicleAdapter = new CWVehicleAdapter(this, vehicles);

        recyclerView.setLayoutManager(layoutManager);
        // Zero durations make adds, changes, moves and removes appear at once, so the repeated
        // notifyDataSetChanged calls in showItems play no animation.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);

        refreshView.setPinnedTime(800);
        refreshView.setMoveForHorizontal(true);
        // Pull-up loading and auto load-more both lead to onLoadMore, which requests the next
        // page.
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(true);

        CustomFooterView mCustomFooterView = new CustomFooterView(this);
        vehicleAdapter.setCustomLoadMoreView(mCustomFooterView);
        recyclerView.setAdapter(vehicleAdapter);

        refreshView.setXRefreshViewListener(refreshListener);
        vehicleAdapter.setItemClickListener(itemClickListener);

        String titleString = "";
        // Case 3 leaves the empty view's texts and image as the layout defines them and keeps the
        // adapter's default list type. The other cases map listType to an adapter type: 1 to 2, 2
        // to 3 and 4 to 5, while 0 sets none.
        switch (listType) {
            case 0:
                titleString = "关注的车";
                emptySubTitle.setVisibility(View.VISIBLE);
                emptyImage.setImageResource(R.mipmap.cw_no_follow_car);
                emptyTitle.setText("您还没有关注的车辆");
                emptySubTitle.setText("看中的车辆找不到了？添加关注查看更方便哦~");
                emptyAction.setText("去看车");
                break;
            case 1:
                titleString = "出价的车";
                emptySubTitle.setVisibility(View.GONE);
                emptyImage.setImageResource(R.mipmap.cw_no_chujia_car);
                emptyTitle.setText("您还没有出价的车辆");
                emptyAction.setText("去竞价");
                vehicleAdapter.setListType(2);
                break;
            case 2:
                titleString = "中标的车";
                emptySubTitle.setVisibility(View.GONE);
                emptyImage.setImageResource(R.mipmap.cw_no_zhongbiao_car);
                emptyTitle.setText("您还没有中标的车辆");
                emptyAction.setText("去竞价");
                vehicleAdapter.setListType(3);
                break;
            case 3:
                titleString = "车辆列表";
                break;
            case 4:
                titleString = "成交的车";
                emptySubTitle.setVisibility(View.GONE);
                emptyImage.setImageResource(R.mipmap.cw_no_zhongbiao_car);
                emptyTitle.setText("您还没有成交的车辆");
                emptyAction.setText("去竞价");
                vehicleAdapter.setListType(5);
                break;
        }

        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitleAndBack(titleString, true);
    }

    //下拉刷新与加载更多
    XRefreshViewListener refreshListener = new XRefreshViewListener() {
        @Override
        public void onRefresh(boolean isPullDown) {
            // A pull-down reloads page one. The loader clears the adapter before sending the
            // request.
            loadData(LoadType.REFRESH);
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            loadData(LoadType.LOAD_MORE);
        }
    };

    /**
     * 加载数据
     */
    private void loadData(LoadType loadType) {
        // Types 2 and 4 share one endpoint. loadDealerItems adds a deal type filter only for 4.
        switch (listType) {
            case 0://关注的车
                loadAuctionItems(loadType);
                break;
            case 1://出价的车
                loadAuctionItemsByType(loadType);
                break;
            case 2://中标的车、成交的车
            case 4:
                loadDealerItems(loadType);
                break;
            case 3://车辆列表
                loadPersonalTailorItems(loadType);
                break;
        }
    }

    /**
     * 加载数据
     */
    private void loadAuctionItems(final LoadType loadType) {
        // The blocking progress dialog appears only for a NONE load; refresh and load-more show
        // their own indicators in refreshView. finishLoading dismisses it in every case.
        if (loadType == LoadType.NONE) {
            progressDialog.show();
        }

        if (pageRequest == null) {
            pageRequest = new CWParamsPageRequest<>();
        }
        if (collectionRequest == null) {
            collectionRequest = new CWAuctionItemCollectionRequest();
        }
        // The dealer ID is set again on every call, so the shared request always carries the
        // current dealerId.
        collectionRequest.setDealerID(dealerId);
        pageRequest.setParam(collectionRequest);

        // The page number moves ahead before the call. For example, load-more from page 3 requests
        // page 4, and onFailure lowers it back to 3 so the next load-more retries page 4.
        if (loadType == LoadType.NONE || loadType == LoadType.REFRESH) {
            vehicleAdapter.clearVehicles();
            pageRequest.setPageNo(1);
        } else {
            pageRequest.setPageNo(pageRequest.getPageNo() + 1);
        }

        requestService.getFollowCarList(pageRequest, new ApiCallback() {
            @Override
            public void onFailure(int errorCode, String message) {
                // Only a load-more raised the page number, so only a load-more is rolled back; a
                // failed first-page load stays at page 1.
                if (loadType != LoadType.NONE && loadType != LoadType.REFRESH) {
                    pageRequest.setPageNo(pageRequest.getPageNo() - 1);
                }
                showError(errorCode, message);
            }

            @Override
            public void onSuccess(ApiResponse response) {
                List<CWASCarGetPageListComplete> items = response
                        .getList(CWASCarGetPageListComplete.class);
                showItems(items, loadType);
            }

            @Override
            public void onFinish() {
                // onFinish runs finishLoading on both outcomes, so the progress dialog and refresh
                // indicators are released even after a failure.
                super.onFinish();
                finishLoading(loadType);
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadAuctionItemsByType(final LoadType loadType) {
        if (loadType == LoadType.NONE) {
            progressDialog.show();
        }

        if (pageRequest == null) {
            pageRequest = new CWParamsPageRequest<>();
        }
        if (collectionRequest == null) {
            collectionRequest = new CWAuctionItemCollectionRequest();
        }
        collectionRequest.setDealerID(dealerId);
        pageRequest.setParam(collectionRequest);

        if (loadType == LoadType.NONE || loadType == LoadType.REFRESH) {
            vehicleAdapter.clearVehicles();
            pageRequest.setPageNo(1);
        } else {
            pageRequest.setPageNo(pageRequest.getPageNo() + 1);
        }

        // Same flow as loadAuctionItems, against the bid list endpoint.
        requestService.getBidCarList(pageRequest, new ApiCallback() {
            @Override
            public void onFailure(int errorCode, String message) {
                if (loadType != LoadType.NONE && loadType != LoadType.REFRESH) {
                    pageRequest.setPageNo(pageRequest.getPageNo() - 1);
                }
                showError(errorCode, message);
            }

            @Override
            public void onSuccess(ApiResponse response) {
                List<CWASCarGetPageListComplete> items = response
                        .getList(CWASCarGetPageListComplete.class);
                showItems(items, loadType);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishLoading(loadType);
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadDealerItems(final LoadType loadType) {
        if (loadType == LoadType.NONE) {
            progressDialog.show();
        }

        if (pageRequest == null) {
            pageRequest = new CWParamsPageRequest<>();
        }
        if (collectionRequest == null) {
            collectionRequest = new CWAuctionItemCollectionRequest();
        }
        // The deal type is set on the shared collectionRequest only for type 4 and is never
        // cleared.
        if(listType == 4) {
            collectionRequest.setDealType(1);
        }
        collectionRequest.setDealerID(dealerId);
        pageRequest.setParam(collectionRequest);

        if (loadType == LoadType.NONE || loadType == LoadType.REFRESH) {
            vehicleAdapter.clearVehicles();
            pageRequest.setPageNo(1);
        } else {
            pageRequest.setPageNo(pageRequest.getPageNo() + 1);
        }

        // Same page and rollback rules as the other loaders, against the win list endpoint.
        requestService.getWinCarList(pageRequest, new ApiCallback() {
            @Override
            public void onFailure(int errorCode, String message) {
                if (loadType != LoadType.NONE && loadType != LoadType.REFRESH) {
                    pageRequest.setPageNo(pageRequest.getPageNo() - 1);
                }
                showError(errorCode, message);
            }

            @Override
            public void onSuccess(ApiResponse response) {
                List<CWASCarGetPageListComplete> items = response.getList(CWASCarGetPageListComplete.class);
                showItems(items, loadType);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishLoading(loadType);
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadPersonalTailorItems(final LoadType loadType) {
        if (loadType == LoadType.NONE) {
            progressDialog.show();
        }

        // This list keeps its own request pair, so its page counter is separate from pageRequest.
        if (personalTailorRequest == null) {
            personalTailorRequest = new DPTCarListRequest();
        }
        if (personalTailorPageRequest == null) {
            personalTailorPageRequest = new CWParamsPageRequest<>();
        }

        // The dealer ID here comes from the dealerId field that initData guards against a
        // missing user.
        personalTailorRequest.setDealerID(dealerId);
        personalTailorRequest.setDealerPersonalTailorID(objectId);
        personalTailorPageRequest.setParam(personalTailorRequest);

        if (loadType == LoadType.NONE || loadType == LoadType.REFRESH) {
            vehicleAdapter.clearVehicles();
            personalTailorPageRequest.setPageNo(1);
        } else {
            personalTailorPageRequest.setPageNo(personalTailorPageRequest.getPageNo() + 1);
        }

        requestService.getPersonalTailorCarList(personalTailorPageRequest, new ApiCallback() {
            @Override
            public void onFailure(int errorCode, String message) {
                if (loadType != LoadType.NONE && loadType != LoadType.REFRESH) {
                    personalTailorPageRequest.setPageNo(personalTailorPageRequest.getPageNo() - 1);
                }
                showError(errorCode, message);
            }

            @Override
            public void onSuccess(ApiResponse response) {
                List<CWASCarGetPageListComplete> items = response.getList(CWASCarGetPageListComplete.class);
                showItems(items, loadType);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishLoading(loadType);
            }
        });
    }

    /**
     * Only the two error codes below end the screen; every other failure, network or server, shows
     * the message as a toast and leaves the current list on screen.
     */
    private void showError(int errorCode, String message) {
        if (errorCode == NetErrorCode.CWNetErrorCodeSignatureFailure
                .getCode()
                || errorCode == NetErrorCode.CWNetErrorCodeSessionExpired
                .getCode()) {//如果签名验证失败或session过期
            StringHelper.showDialog(this, message, new StringHelper.OnDialogConfirmListener() {
                @Override
                public void onConfirm() {
                    // -10010 tells the calling activity that the session is no longer valid;
                    // onActivityResult in this class passes the same code up when a child returns
                    // it.
                    CWWinVehicleActivity.this.setResult(-10010);
                    CWWinVehicleActivity.this.finish();
                }
            });
        } else {
            StringHelper.showToast(context, message);
        }
    }

    /**
     * 显示车辆列表
     */
    private void showItems(List<CWASCarGetPageListComplete> items, final LoadType loadType) {
        // An empty or null page skips all item preparation but still reaches the adapter and
        // noMoreData steps below.
        if (StringHelper.isNotEmpty(items)) {
            if (auctionItemIds == null) {
                auctionItemIds = new ArrayList<>();
            } else {
                // On a first-page load the ID list is cleared before the new page is added, so IDs
                // from earlier pages of an older load are dropped.
                if (loadType == LoadType.NONE || loadType == LoadType.REFRESH) {
                    auctionItemIds.clear();
                }
            }

            // contains keeps the list free of duplicates when a page repeats an item already seen.
            for (int i = 0; i < items.size(); i++) {
                if (!auctionItemIds.contains(items.get(i).getAuctionItemID())) {
                    auctionItemIds.add(items.get(i).getAuctionItemID());
                }
            }

            for (int i = 0; i < items.size(); i++) {
                CWASCarGetPageListComplete screenTool = items.get(i);
                // The bid price shown starts at the item's max price. Time status 1 or 2 gives bid
                // price type 2, 3 or 4 gives type 1, and any other status leaves the type
                // unchanged.
                screenTool.setBidPrice(screenTool.getMaxPrice());
                if (screenTool.getAucitonTimeStatus() == 1 ||
                        screenTool.getAucitonTimeStatus() == 2) {
                    screenTool.setBidPriceType(2);
                } else if (screenTool.getAucitonTimeStatus() == 3 ||
                        screenTool.getAucitonTimeStatus() == 4) {
                    screenTool.setBidPriceType(1);
                }
                // Type 4 marks each item as dealt with local status 6, and every other list marks
                // it with status 7 and the won label, whatever list it came from.
                if (listType == 4) {
                    screenTool.setLocalStatusName("成交");
                    screenTool.setLocalStatus(6);
                } else {
                    screenTool.setLocalStatusName("中标");
                    screenTool.setLocalStatus(7);
                }
                // Every item gets the same zeroed countdown label.
                screenTool.setLocalSecondsName("00:00:00");
            }
        }

        // The adapter's list is cleared again here, when the response arrives, so a first page
        // replaces what is shown rather than adding to it.
        if (loadType == LoadType.NONE || loadType == LoadType.REFRESH) {
            vehicleAdapter.getVehicles().clear();
        }
        if (StringHelper.isNotEmpty(items)) {
            vehicleAdapter.getVehicles().addAll(items);
        }
        vehicleAdapter.notifyDataSetChanged();
        // Only a load-more sets noMoreData here, true when that page came back empty.
        // finishLoading sets it for first-page loads.
        if (loadType == LoadType.LOAD_MORE) {
            noMoreData = !StringHelper.isNotEmpty(items);
        }

        // The adapter is told at once and again 800 ms later. This is the same value passed to
        // setPinnedTime in initViews.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vehicleAdapter.notifyDataSetChanged();
            }
        }, 800);
    }

    /**
     * Runs after every response, successful or failed, from each loader's onFinish.
     */
    private void finishLoading(LoadType loadType) {
        progressDialog.dismiss();

        // The state view depends on the whole adapter list, not on the last page, so a failed
        // load-more over existing items still shows content.
        if (!StringHelper.isNotEmpty(vehicleAdapter.getVehicles())) {
            refreshHelper.showStateView(emptyViewTag);
        } else {
            refreshHelper.showContent(vehicleAdapter.getVehicles().size(), false, false);
        }

        // noMoreData becomes true after a first-page load (NONE or REFRESH) that leaves
        // fewer than 10 vehicles, e.g. 7 items. After a LOAD_MORE it keeps the value set in
        // showItems, true when that page came back empty.
        noMoreData = (loadType == LoadType.NONE || loadType == LoadType.REFRESH)
                ? vehicleAdapter.getVehicles().size() < 10 : noMoreData;

        // The refresh view is updated after 500 ms. For a first page the pull-down indicator is
        // stopped and load-more is marked complete or reopened.
        if (loadType == LoadType.NONE || loadType == LoadType.REFRESH) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshView.stopRefresh();

                    if (noMoreData) {
                        refreshView.setLoadComplete(true);
                    } else {
                        refreshView.setLoadComplete(false);
                    }
                }
            }, 500);
        } else {
            // For a load-more, the footer is either marked complete, which suppresses further
            // load-more, or simply stopped so the next scroll can ask again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (noMoreData) {
                        refreshView.setLoadComplete(true);
                    } else {
                        refreshView.stopLoadMore();
                    }
                }
            }, 500);
        }
    }

    CWVehicleAdapter.OnItemClickListener2 itemClickListener = new CWVehicleAdapter.OnItemClickListener2() {
        @Override
        public void onItemClick(View v, int position) {
            // The position is checked against the current list size, so a click that arrives after
            // a refresh emptied the list does nothing.
            if (vehicleAdapter != null && vehicleAdapter.getVehicles() != null && vehicleAdapter.getVehicles().size() > position) {
                CWASCarGetPageListComplete item = vehicleAdapter.getVehicles().get(position);
                // Only items with a positive auction item ID and a DaBaoPai type other than 1 open
                // the detail screen, which receives the ID as "auctionItemID".
                if (item != null && item.getAuctionItemID() > 0 && item.getDaBaoPaiType() != 1) {
                    Intent intent = new Intent(context, CWAuctionVehicleDetailActivity.class);
                    intent.putExtra("auctionItemID", item.getAuctionItemID());
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * Asks refreshView to start a refresh; the method's name describes the reverse.
     */
    public void stopRefresh() {
        refreshView.startRefresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Every return to this screen reloads page one with the progress dialog, so changes made
        // on the detail screen show up.
        loadData(LoadType.NONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 211 triggers a refresh only with RESULT_OK, but 210 triggers one for any
        // result code as long as data is not null.
        if (211 == requestCode && resultCode == RESULT_OK) {
            refreshView.startRefresh();
        } else if (data != null && 210 == requestCode) {
            refreshView.startRefresh();
        }

        // Checked separately from the refresh cases, so a child returning -10010 ends this screen
        // with the same code even if a refresh was just started.
        if (-10010 == resultCode) {
            this.setResult(-10010);
            finish();
        }
    }
}
