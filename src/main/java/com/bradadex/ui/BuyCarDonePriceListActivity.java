/*
 * Shows a list of strings in a RecyclerView inside a pull-to-refresh view, with page-by-page
 * loading. onCreate binds the views, installs the refresh listener, then attaches a linear layout
 * and an adapter built over priceList, and finally starts a refresh. A refresh empties priceList,
 * sets currPage back to 1 and turns load-more back on. A load-more only advances currPage.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.adapter.BuyCarDonePriceListAdapter;
import com.bradadex.view.xrefresh.XRefreshView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BuyCarDonePriceListActivity extends BaseActivity2 {

    RelativeLayout fanhuilayout;
    RecyclerView rvPriceList;
    XRefreshView refreshView;

    private BuyCarDonePriceListAdapter priceListAdapter;
    private List<String> priceList = new ArrayList<>();
    /**
     * Page numbers start at 1.
     */
    private int currPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_done_price_list);
        ButterKnife.bind(this);
        // The refresh listener is installed before initRecyclerView starts the first refresh.
        initRefreshView();
        initRecyclerView();
    }

    private void initRefreshView() {
        refreshView.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Load-more is turned back on each refresh, along with automatic loading.
                refreshView.setEnableLoadmore(true);
                refreshView.setAutoLoadMore(true);
                priceList.clear();
                currPage = 1;
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Each load-more adds one; after two loads from a fresh refresh, currPage is 3.
                currPage++;
            }
        });

    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvPriceList.setLayoutManager(linearLayoutManager);
        priceListAdapter = new BuyCarDonePriceListAdapter(this, priceList);
        rvPriceList.setAdapter(priceListAdapter);
        // Starts a refresh as soon as the adapter is attached.
        refreshView.startRefresh();
    }

    /**
     * Called by the binder's debounced listener on the back layout.
     */
    public void onViewClicked() {
        finish();
    }
}
