// Stand-in for SmartRefreshLayout 1.1's listener.OnRefreshLoadMoreListener (library not served).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
