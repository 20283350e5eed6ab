/*
 * A self-scrolling list. start posts pollTask on the view's handler, and each run scrolls by
 * STEP_PIXELS on both axes and reposts itself after STEP_DELAY milliseconds. The loop keeps going
 * until onDetachedFromWindow removes it. pollTask is the only Runnable ever posted, so removing it
 * stops the loop.
 */
package com.talmelin.androidapp.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that, once started, scrolls its list by itself a little every frame while it is
 * in the window (the red-packet message ticker).
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Time between two steps, and pixels per step. 每次滚动的间隔与距离
     */
    static final long STEP_DELAY = 16;
    static final int STEP_PIXELS = 2;

    private final Runnable pollTask = new AutoPollTask(this);

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts scrolling; calling it again restarts from the current position.
     */
    public void start() {
        // Removing first keeps at most one pending pollTask. Without it, each call to start would
        // add another loop and multiply the speed.
        removeCallbacks(pollTask);
        postDelayed(pollTask, STEP_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(pollTask);
    }

    static class AutoPollTask implements Runnable {
        final AutoPollRecyclerView view;

        AutoPollTask(AutoPollRecyclerView view) {
            this.view = view;
        }

        @Override
        public void run() {
            //滚到底后scrollBy不再移动，列表停在末尾
            view.scrollBy(STEP_PIXELS, STEP_PIXELS);
            view.postDelayed(this, STEP_DELAY);
        }
    }
}
