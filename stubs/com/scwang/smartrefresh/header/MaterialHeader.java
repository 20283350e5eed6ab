// Stand-in for SmartRefreshHeader's MaterialHeader (com.scwang.smartrefresh.header), which is not
// served here: a round spinner that grows with the pull and turns while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float radius;
    private float progress;
    private boolean refreshing;
    private float startAngle;

    public MaterialHeader(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        radius = 18 * density;
        circlePaint.setColor(Color.WHITE);
        arcPaint.setColor(0xFF0099CC);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float pulled) {
        progress = Math.min(pulled, 1f);
        invalidate();
    }

    @Override
    public void onRefreshing(boolean isRefreshing) {
        refreshing = isRefreshing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress <= 0 && !refreshing) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        float r = radius * 0.6f;
        arcRect.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(arcRect, startAngle, refreshing ? 270 : 270 * progress, false, arcPaint);
        if (refreshing) {
            startAngle = (startAngle + 10) % 360;
            postInvalidateOnAnimation();
        }
    }
}
