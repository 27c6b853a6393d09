package com.beldetor.business.aution.config;

/**
 * 列表加载
 * */
public class ListLoading {
	/**分页加载类型*/
	public enum LoadType {
		/**
		 * REFRESH and NONE both restart paging at page 1; only LOAD_MORE moves on a page.
		 */
		REFRESH,//刷新 
		LOAD_MORE,//加载更多 
		NONE//其他
	}
}
