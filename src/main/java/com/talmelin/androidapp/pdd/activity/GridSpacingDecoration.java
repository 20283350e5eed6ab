/*
 * Spaces the two-column goods grid, with a bottom gap under each cell and side gaps that are wider
 * at the outer edges.
 */
package com.talmelin.androidapp.pdd.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    final PDDMainActivity activity;
    GridSpacingDecoration(PDDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = cn.addapp.pickers.util.ConvertUtils.toPx(activity.context, 8.0F);

//右
        if (position % 2 == 1) {
            outRect.left = cn.addapp.pickers.util.ConvertUtils.toPx(activity.context, 4.0F);
            outRect.right = cn.addapp.pickers.util.ConvertUtils.toPx(activity.context, 10.0F);

        } else {
            //左

            outRect.right = cn.addapp.pickers.util.ConvertUtils.toPx(activity.context, 4.0F);
            outRect.left = cn.addapp.pickers.util.ConvertUtils.toPx(activity.context, 10.0F);
        }

    }
}
