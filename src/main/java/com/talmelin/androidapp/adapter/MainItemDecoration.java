/*
 * Adds the same right-hand gap after every item of the recommended-goods row and leaves the other
 * sides at zero, converting the value with the adapter's context.
 */
package com.talmelin.androidapp.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

//百货抢购列表的条目右间距
class MainItemDecoration extends RecyclerView.ItemDecoration {
    final MainFragmentAdapter adapter;

    MainItemDecoration(MainFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each call recomputes the pixel value from the context; the item position is not used.
        outRect.right = cn.addapp.pickers.util.ConvertUtils.toPx(adapter.context, 5.0F);
    }
}
