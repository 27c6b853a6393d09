// Stand-in for SmartRefreshLayout 1.1's api.RefreshKernel (library not served).
package com.scwang.smartrefresh.layout.api;

/** What a header or footer may ask of the layout that holds it. */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    /** Paints the area behind the given header/footer in the given colour. */
    RefreshKernel requestDrawBackgroundFor(RefreshInternal internal, int backgroundColor);
}
