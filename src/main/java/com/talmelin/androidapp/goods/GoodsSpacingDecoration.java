/*
 * Adds spacing around goods cells: 8 dp under each item, and a 10 dp and 4 dp side margin chosen
 * by whether the adapter position is even or odd.
 */
package com.talmelin.androidapp.goods;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.addapp.pickers.util.ConvertUtils;

class GoodsSpacingDecoration extends RecyclerView.ItemDecoration {
    final CategoryGoodsPager pager;

    GoodsSpacingDecoration(CategoryGoodsPager pager) {
        this.pager = pager;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position gives NO_POSITION (-1), and -1 % 2 is -1 in Java, so
        // such a view takes the even branch.
        int pos = parent.getChildAdapterPosition(view);
        outRect.bottom = ConvertUtils.toPx(pager.context, 8f);
        // Odd positions get 4 dp left and 10 dp right, and even positions the reverse, so item 0
        // beside item 1 leaves 4 + 4 = 8 dp between them.
        if (pos % 2 == 1) {//单数
            outRect.left = ConvertUtils.toPx(pager.context, 4);
            outRect.right = ConvertUtils.toPx(pager.context, 10);
        } else {//双数
            outRect.right = ConvertUtils.toPx(pager.context, 4);
            outRect.left = ConvertUtils.toPx(pager.context, 10);
        }
    }
}
