// Stand-in for SmartRefreshLayout's RefreshHeader (com.scwang.smartrefresh.layout.api), which is
// not served here: the view shown above the content while pulling and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /**
     * progress: pulled distance over the distance that starts a refresh (1 or more starts it).
     */
    void onPulling(float progress);

    void onRefreshing(boolean refreshing);
}
