// Stand-in for hongyang Highlight's OnBaseCallback (zhy.com.highlight.position), which is not
// served here: places a tip by filling its margins from the highlighted view's position.
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/**
 * Passes getPos unchanged to getPosition, so subclasses implement only getPosition.
 */
public abstract class OnBaseCallback implements HighLight.OnPosCallback {

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        getPosition(rightMargin, bottomMargin, rectF, marginInfo);
    }

    /**
     * rightMargin/bottomMargin: the view's distance from the overlay's right/bottom edge; rectF:
     * the view's bounds in the overlay.
     */
    public abstract void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo);
}
