/*
 * Fades the banner background as the home list scrolls, based on how far its first item has moved
 * up.
 */
package com.talmelin.androidapp.fragment.main;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class HomeScrollListener extends RecyclerView.OnScrollListener {
    final HomeFragment fragment;
    final GridLayoutManager layoutManager;
    HomeScrollListener(HomeFragment fragment,GridLayoutManager layoutManager){
        this.fragment=fragment;
        this.layoutManager=layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //首页透明渐变
        View childAt = layoutManager.findViewByPosition(0);
        // Alpha is 1 minus (-top / 300), reaching 0 once the first item is 300 pixels up; a top of
        // -150 gives 0.5. When position 0 has no view, alpha keeps its last value.
        if (null != childAt) {
            float offset = -(float) childAt.getTop() / 300;
            if (offset > 1) {
                offset = 1f;
            }
            fragment.bannerBg.setAlpha(1 - offset);
        }
    }
}
