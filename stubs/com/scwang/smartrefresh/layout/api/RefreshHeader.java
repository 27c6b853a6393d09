// Stand-in for SmartRefreshLayout 1.1's api.RefreshHeader (library not served).
package com.scwang.smartrefresh.layout.api;

/** Marker for a view that SmartRefreshLayout shows above its content. */
public interface RefreshHeader extends RefreshInternal {
}
