/*
 * Clips each draw to a circle recomputed from the current size, so it follows size changes. The
 * Path object is reused across draws instead of being allocated each time.
 */
package com.talmelin.androidapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its image clipped to the largest circle that fits (round avatars).
 */
public class RoundImageView extends ImageView {
    private final Path clipPath = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        clipPath.reset();
        // The radius is half the shorter side. A 200 by 120 view gets a circle of radius 60
        // centred at (100, 60), so a non-square view shows a circle, not an oval.
        clipPath.addCircle(centerX, centerY, Math.min(centerX, centerY), Path.Direction.CW);
        //裁剪成圆形
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
