/*
 * Places a guide highlight's tip at a fixed spot: a left margin of 1 and a top margin of 40 dp in
 * pixels, wherever the highlighted view is.
 */
package com.talmelin.androidapp.guide;

import android.content.Context;
import android.graphics.RectF;
import android.util.TypedValue;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBaseCallback;

public class GuideTipPosition extends OnBaseCallback {
    private Context context;

    public GuideTipPosition(Context context) {
        this.context = context;
    }

    @Override
    public void getPosition(float x, float y, RectF viewPosInfoRectF, HighLight.MarginInfo viewPosInfo) {
        viewPosInfo.leftMargin = 1.0f;
        // At a display density of 2.0, 40 dp gives 80.
        viewPosInfo.topMargin = dpToPx(context,40);
    }

    public int dpToPx(Context context, int dp) {
        // The cast truncates: 13 dp at density 1.5 is 19.5 and becomes 19.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
