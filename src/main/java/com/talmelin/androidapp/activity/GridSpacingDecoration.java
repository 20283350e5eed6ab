/*
 * Sets the gaps of a two-column RecyclerView grid in HighCommissionActivity, converting dp values
 * to pixels on each call.
 */
package com.talmelin.androidapp.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.addapp.pickers.util.ConvertUtils;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final HighCommissionActivity activity;

    GridSpacingDecoration(HighCommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = ConvertUtils.toPx(activity.context, 8.0F);

        // In two columns, odd adapter positions are the right column: 4 dp on the inner side and
        // 10 dp at the outer edge, mirrored for even positions, so neighbours sit 8 dp apart.
        // Example: position 3 gets left 4 and right 10.
        if (position % 2 == 1) {
            outRect.left = ConvertUtils.toPx(activity.context, 4.0F);
            outRect.right = ConvertUtils.toPx(activity.context, 10.0F);
        } else {
            outRect.right = ConvertUtils.toPx(activity.context, 4.0F);
            outRect.left = ConvertUtils.toPx(activity.context, 10.0F);
        }
    }
}
