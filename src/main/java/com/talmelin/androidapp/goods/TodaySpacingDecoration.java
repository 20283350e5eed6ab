/*
 * Spaces the cells of the two-column goods grid. Every cell gets the same bottom gap, odd
 * positions get the wider 10 on their right and even positions on their left, and all values go
 * through ConvertUtils.toPx with the pager's context.
 */
package com.talmelin.androidapp.goods;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 装饰类，它可以更有效地确定Item View控件, 给Item之间添加Decoration
 */
class TodaySpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Used only for its context, which toPx needs.
     */
    final TodayGoodsPager fragment;

    TodaySpacingDecoration(TodayGoodsPager fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // A view with no adapter position gives -1, and -1 % 2 is -1, so it takes the even branch.
        int pos = parent.getChildAdapterPosition(view);
        // The bottom gap is the same for every position, including -1.
        outRect.bottom = cn.addapp.pickers.util.ConvertUtils.toPx(fragment.context, 8.0F);
        // Each neighbour gives 4 on the side they share, so the gap between them is 4 + 4 = 8,
        // matching the bottom gap.
        if (pos % 2 == 1) {
            outRect.left = cn.addapp.pickers.util.ConvertUtils.toPx(fragment.context, 4.0F);
            outRect.right = cn.addapp.pickers.util.ConvertUtils.toPx(fragment.context, 10.0F);
        } else {
            outRect.right = cn.addapp.pickers.util.ConvertUtils.toPx(fragment.context, 4.0F);
            outRect.left = cn.addapp.pickers.util.ConvertUtils.toPx(fragment.context, 10.0F);
        }
    }
}
