// Stand-in for hongyang Highlight's RectLightShape (zhy.com.highlight.shape), which is not served
// here: lights the highlighted view's bounding rectangle.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/**
 * Clears exactly rectF, so the lit area matches the view's bounds.
 */
public class RectLightShape implements HighLight.LightShape {

    @Override
    public void shape(Canvas canvas, Paint clearPaint, RectF rectF) {
        canvas.drawRect(rectF, clearPaint);
    }
}
