/*
 * Spaces a two-column product grid by giving each cell a bottom gap and side gaps that depend on
 * its column, with sizes converted through the search pager's context.
 */
package com.talmelin.androidapp.goods;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final SearchGoodsPager pager;

    GridSpacingDecoration(SearchGoodsPager pager) {
        this.pager =pager;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        // Even adapter positions land in the left column and odd ones in the right, so position 5
        // gives column 1. A position of -1, returned for a view that is no longer bound, gives
        // column -1 and takes the left-column branch.
        int position = parent.getChildAdapterPosition(view);

        //获取item的position  第几列
        final int column = position % 2;

        //底部spacing
        outRect.bottom = cn.addapp.pickers.util.ConvertUtils.toPx(pager.context, 8.0F);

        //第二列
        if(column == 1) {
            // The right column gets 4 on the inner side and 10 on the outer edge. Two neighbouring
            // cells therefore leave 4 + 4 = 8 between them, matching the bottom gap of 8.
            outRect.left = cn.addapp.pickers.util.ConvertUtils.toPx(pager.context, 4.0F);
            outRect.right = cn.addapp.pickers.util.ConvertUtils.toPx(pager.context, 10.0F);
        }else{//第一列
            // The left column mirrors this, with 10 at the outer left and 4 toward the centre.
            outRect.right = cn.addapp.pickers.util.ConvertUtils.toPx(pager.context, 4.0F);
            outRect.left = cn.addapp.pickers.util.ConvertUtils.toPx(pager.context, 10.0F);
        }
    }
}
