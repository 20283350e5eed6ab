/*
 * Sets spacing for the goods grid that follows the full-width item at position 0.
 */
package com.talmelin.androidapp.fragment.main;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class HomeItemDecoration extends RecyclerView.ItemDecoration {
    final HomeFragment fragment;
    HomeItemDecoration(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Position 0, and NO_POSITION (-1), get no offsets. Every other item gets 8dp below. Even
        // positions get 4dp left and 10dp right, odd positions the mirror image, so position 1 has
        // 10dp left and 4dp right.
        if (childAdapterPosition > 0) {
            outRect.bottom = cn.addapp.pickers.util.ConvertUtils.toPx(fragment.context, 8.0F);
            if (childAdapterPosition % 2 == 0) {
                outRect.left = cn.addapp.pickers.util.ConvertUtils.toPx(fragment.context, 4.0F);
                outRect.right = cn.addapp.pickers.util.ConvertUtils.toPx(fragment.context, 10.0F);
            } else {
                outRect.right = cn.addapp.pickers.util.ConvertUtils.toPx(fragment.context, 4.0F);
                outRect.left = cn.addapp.pickers.util.ConvertUtils.toPx(fragment.context, 10.0F);
            }
        }

    }
}
