/*
 * Shows the bid price log of one auction item as a paged list with pull-to-refresh and pull-up
 * loading. initView reads the item id and title from the intent. initData registers this activity
 * for bus events and calls initViews, which builds the request and the list and starts the first
 * load. loadData moves the shared pageRequest page number before each call and rolls it back if a
 * load-more fails. When a push event arrives for this item, onVehicleReceived posts a message to
 * messageHandler, which redraws the list on the main thread.
 */
package com.beldetor.business.aution.activity.auction;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldetor.business.aution.R;
import com.beldetor.business.aution.config.ListLoading;
import com.beldetor.business.aution.config.NetErrorCode;
import com.beldetor.business.aution.activity.common.CWCommonBaseActivity;
import com.beldetor.business.aution.adapter.auction.CWAVDetailPriceRecordsAdapter;
import com.beldetor.business.aution.event.BusEventListener;
import com.beldetor.business.aution.net.ApiCallback;
import com.beldetor.business.aution.net.ApiResponse;
import com.beldetor.business.aution.dto.auction.CWAVBidPriceLogRequest;
import com.beldetor.business.aution.dto.common.CWParamsPageRequest;
import com.beldetor.business.aution.api.dealer.DealerApi;
import com.beldetor.business.aution.entity.auction.CWASDetailBidPriceLog;
import com.beldetor.business.aution.entity.auction.CWAuctionReceiveVehicle;
import com.beldetor.business.aution.utils.PublicInitDataUtils;
import com.beldetor.business.aution.utils.TitleBar;
import com.beldetor.business.aution.view.xrefreshview.XRefreshView;
import com.beldetor.business.aution.view.xrefreshview.XRefreshViewFooter;
import com.beldetor.business.aution.view.xrefreshview.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖详情-价格记录
 */
public class CWAVDetailPriceRecordsActivity extends CWCommonBaseActivity implements BusEventListener {

    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;
    private CWAVDetailPriceRecordsAdapter adapter;
    /**
     * Title text from the "auctionItem" extra, shown in the title bar.
     */
    private String auctionItemData;
    /**
     * Item whose log is shown. It stays 0 when the extra is missing and is also used to filter
     * push events.
     */
    private int auctionItemId;
    /**
     * One paging request reused by every load; only its page number changes between calls.
     */
    private CWParamsPageRequest<CWAVBidPriceLogRequest> pageRequest;
    private CWAVBidPriceLogRequest bidLogRequest;
    private DealerApi requester;

    @Override
    protected int getLayoutId() {
        return R.layout.cw_activity_av_detail_price_records;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("auctionItemID")) {
                // Read here, before initData, because initViews builds the request from this id.
                auctionItemId = intent.getIntExtra("auctionItemID", 0);
            }
            if (intent.hasExtra("auctionItem")) {
                auctionItemData = intent.getStringExtra("auctionItem");
            }
        }
    }

    @Override
    protected void initData() {
        // Removing before adding avoids a second registration if initData runs again while this
        // activity is still registered.
        PublicInitDataUtils.getWatched().removeWatcher(this);
        PublicInitDataUtils.getWatched().addWatcher(this);

        initViews();
        new TitleBar(this).setTitleAndBack(auctionItemData, true);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops push events from reaching this activity after it is destroyed.
        PublicInitDataUtils.getWatched().removeWatcher(this);

    }

    private void initViews() {
        requester = new DealerApi(context);
        // The requests are built only once, so the item id is fixed at the first call.
        if (bidLogRequest == null)
            bidLogRequest = new CWAVBidPriceLogRequest(auctionItemId);
        if (pageRequest == null) {
            pageRequest = new CWParamsPageRequest<>();
            pageRequest.setParam(bidLogRequest);
        }

        xRefreshView = (XRefreshView) findViewById(R.id.xRefreshView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // The adapter starts empty; rows arrive only through loadData and messageHandler.
        adapter = new CWAVDetailPriceRecordsAdapter(this, new ArrayList<CWASDetailBidPriceLog>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds 2 pixels below each row.
        recyclerView.addItemDecoration(new BootomSpaceItemDecoration(2));

        xRefreshView.setPinnedTime(800);
        //设置是否允许横向滑动
        xRefreshView.setMoveForHorizontal(true);
        //设置是否可以上拉加载
        xRefreshView.setPullLoadEnable(true);
        //设置上拉加载时是否自动加载
        xRefreshView.setAutoLoadMore(false);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));

        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);

        recyclerView.setAdapter(adapter);
        xRefreshView.setXRefreshViewListener(refreshListener);
        // NONE acts like a refresh: it resets to page 1 and replaces the list on success.
        loadData(ListLoading.LoadType.NONE);
    }

    XRefreshView.SimpleXRefreshListener refreshListener = new XRefreshView.SimpleXRefreshListener() {

        @Override
        public void onRefresh(boolean isPullDown) {
            loadData(ListLoading.LoadType.REFRESH);

        }

        @Override
        public void onLoadMore(boolean isSilence) {
            loadData(ListLoading.LoadType.LOAD_MORE);
        }
    };


    @Override
    public void onEvent(int eventNum, Object event) {
        switch (eventNum) {
            case 3://已接收推送消息
                CWAuctionReceiveVehicle vehicle = (CWAuctionReceiveVehicle) event;
                onVehicleReceived(vehicle);
                break;
        }


    }

    private void onVehicleReceived(CWAuctionReceiveVehicle vehicle) {
        // Pushes for other auction items are ignored.
        if (vehicle.getAid() != auctionItemId) return;

        // The message carries no obj, so messageHandler adds no rows and only redraws the list.
        Message msg = new Message();
        msg.what = 1;
        messageHandler.sendMessage(msg);
    }

    /**
     * The handler is created with the activity, so handleMessage runs on the main thread, where
     * the adapter may be touched.
     */
    Handler messageHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                // msg.obj, when set, is a list inserted at the top of the rows, so the newest
                // entries appear first.
                List<CWASDetailBidPriceLog> addList = (List<CWASDetailBidPriceLog>) msg.obj;
                if (addList != null) {
                    adapter.getBidPriceLogs().addAll(0, addList);
                }
                adapter.notifyDataSetChanged();

            }
            super.handleMessage(msg);
        }

    };


    /**
     * The page number changes before the request is sent, e.g. page 3 becomes 4 on LOAD_MORE. It
     * is rolled back if that request fails.
     */
    protected void loadData(ListLoading.LoadType loadType) {
        // Both NONE and REFRESH start again from page 1, and LOAD_MORE moves one page on, for
        // example from 3 to 4.
        if (loadType == ListLoading.LoadType.NONE || loadType == ListLoading.LoadType.REFRESH) {
            pageRequest.setPageNo(1);
        } else if (loadType == ListLoading.LoadType.LOAD_MORE) {
            pageRequest.setPageNo(pageRequest.getPageNo() + 1);
        }

        requester.getBidPriceLogPage(pageRequest, new ApiCallback<List<CWASDetailBidPriceLog>>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                if (loadType == ListLoading.LoadType.LOAD_MORE) {
                    // Only LOAD_MORE moves back, for example 4 back to 3, so the next pull-up asks
                    // for page 4 again. A failed refresh stays on page 1.
                    pageRequest.setPageNo(pageRequest.getPageNo() - 1);
                }
                showError(errorCode, msg);
            }

            @Override
            public void onSuccess(ApiResponse resposne) {
                List<CWASDetailBidPriceLog> priceLogs = resposne.getDataList(CWASDetailBidPriceLog.class);

                // An empty or null page changes nothing, so after an empty refresh the old rows
                // stay on screen.
                if (StringHelper.isNotEmpty(priceLogs)) {

                    if (loadType == ListLoading.LoadType.NONE || loadType == ListLoading.LoadType.REFRESH) {
                        // Only a first load or a refresh clears the list, while LOAD_MORE appends
                        // to what is there.
                        adapter.getBidPriceLogs().clear();

                    }
                    adapter.getBidPriceLogs().addAll(priceLogs);
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                if (loadType == ListLoading.LoadType.NONE || loadType == ListLoading.LoadType.REFRESH) {
                    // The refresh indicator stops 500 ms after the request ends, whether it
                    // succeeded or failed.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            xRefreshView.stopRefresh();
                        }
                    }, 500);
                } else if (loadType == ListLoading.LoadType.LOAD_MORE) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            xRefreshView.stopLoadMore();
                        }
                    }, 500);
                }

            }
        });
    }

    private void showError(int code, String msg) {
        // These two codes finish the page with result -10010 from the dialog's confirm callback, and callers
        // treat that result as a lost login. Every other code goes to StringHelper.showToast.
        if (code == NetErrorCode.CWNetErrorCodeSignatureFailure.getCode() || code == NetErrorCode.CWNetErrorCodeSessionExpired.getCode()
                ) {

            StringHelper.showDialog(this, msg, new StringHelper.OnDialogConfirmListener() {
                @Override
                public void onConfirm() {
                    setResult(-10010);
                    finish();
                }
            });
        } else
            StringHelper.showToast(context, msg);
    }

    /**
     * Item decoration that adds spaceSize pixels of space below each row.
     */
    public class BootomSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spaceSize;

        //构造方法，传入Item间隔
        public BootomSpaceItemDecoration(int space) {
            this.spaceSize = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // RecyclerView clears outRect before this call, so left, top and right stay zero and
            // only the bottom gets the space.
            outRect.bottom = spaceSize;
        }
    }

}
