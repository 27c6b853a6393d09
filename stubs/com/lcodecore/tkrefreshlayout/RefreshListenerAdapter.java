// Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (com.lcodecore.tkrefreshlayout, not served).
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
