/*
 * Replaces the scroller that smoothScrollToPosition starts with a SpeedSmoothScroller, whose time
 * per pixel is MILLISECONDS_PER_INCH divided by the screen density. Jumps such as scrollToPosition
 * are unchanged.
 */
package com.talmelin.androidapp.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * A vertical LinearLayoutManager whose smooth scrolls run at the speed set below, slower than the
 * default 25 ms per inch, so a scrolling ticker stays readable.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    /**
     * Milliseconds a smooth scroll takes per inch; larger is slower. 每英寸滚动的毫秒数，越大越慢
     */
    static final float MILLISECONDS_PER_INCH = 200f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new SpeedSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    static class SpeedSmoothScroller extends LinearSmoothScroller {

        SpeedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel. At 480 dpi this is 200 / 480 ≈ 0.42 ms, so a 1000 px scroll
            // takes about 417 ms.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
        }
    }
}
