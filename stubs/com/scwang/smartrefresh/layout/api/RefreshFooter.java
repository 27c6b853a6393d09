// Stand-in for SmartRefreshLayout 1.1's api.RefreshFooter (library not served).
package com.scwang.smartrefresh.layout.api;

/** A view that SmartRefreshLayout shows below its content. */
public interface RefreshFooter extends RefreshInternal {
    /** @return true when the footer shows the "no more data" state itself */
    boolean setNoMoreData(boolean noMoreData);
}
