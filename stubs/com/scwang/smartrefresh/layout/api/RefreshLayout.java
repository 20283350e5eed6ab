// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout.api), which is
// not served here: what the screens call on a refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setRefreshHeader(RefreshHeader header);

    /**
     * Ends a refresh; does nothing when none is running.
     */
    RefreshLayout finishRefresh();

    /**
     * Ends a load-more; does nothing when none is running.
     */
    RefreshLayout finishLoadMore();

    /**
     * Ends a load-more and loads no more until the next refresh.
     */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setEnableLoadMore(boolean enabled);

    /**
     * Starts a refresh as if pulled down (soon after, on the main thread); false when one is
     * already running.
     */
    boolean autoRefresh();
}
