// Stand-in for hongyang Highlight (zhy.com.highlight.HighLight), which is not served here: a
// guide overlay on the activity's content. Each added tip dims the screen except the lit shape
// over its view and shows its layout where its position callback puts it; with enableNext the
// tips show one at a time and next() moves on, removing the overlay after the last; a tap on
// the overlay goes to the click callback (and removes it when autoRemove is on).
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;

/**
 * Keeps the tips in the order they were added, plus one Overlay that the first show() adds to the
 * activity's content; current is the index of the single tip shown in step mode and goes back to
 * -1 when the overlay is removed. next() before show() does nothing, and without enableNext any
 * next() removes the overlay. showTips measures each target against the content's position in the
 * window, asks the tip's callback for margins, inflates its layout and redraws, so targets must be
 * laid out first, which setOnLayoutCallback waits for. A tip whose view id is not found is
 * skipped.
 */
public class HighLight {

    /**
     * Margins of a tip's layout in the overlay; a non-zero right/bottom margin anchors it to the
     * right/bottom edge.
     */
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /**
     * Draws the lit area with clearPaint, which clears the dimming.
     */
    public interface LightShape {
        void shape(Canvas canvas, Paint clearPaint, RectF rectF);
    }

    private static class Tip {
        final int viewId;
        final int decorLayoutId;
        final OnPosCallback onPosCallback;
        final LightShape lightShape;
        RectF rect;

        Tip(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
            this.viewId = viewId;
            this.decorLayoutId = decorLayoutId;
            this.onPosCallback = onPosCallback;
            this.lightShape = lightShape;
        }
    }

    private final Activity activity;
    private final List<Tip> tips = new ArrayList<>();
    private boolean autoRemove = true;
    private boolean oneByOne;
    private int current = -1;
    private HighLightInterface.OnClickCallback clickCallback;
    private Overlay overlay;

    public HighLight(Context context) {
        activity = (Activity) context;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight enableNext() {
        oneByOne = true;
        return this;
    }

    /**
     * Called once, after the next layout of the activity's content.
     */
    public HighLight setOnLayoutCallback(final HighLightInterface.OnLayoutCallback callback) {
        final ViewGroup content = content();
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onLayouted();
            }
        });
        content.requestLayout();
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback callback) {
        clickCallback = callback;
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        tips.add(new Tip(viewId, decorLayoutId, onPosCallback, lightShape));
        return this;
    }

    public HighLight show() {
        if (tips.isEmpty()) {
            return this;
        }
        if (overlay == null) {
            overlay = new Overlay(activity);
            content().addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        current = 0;
        overlay.showTips(oneByOne ? tips.subList(0, 1) : tips);
        return this;
    }

    public HighLight next() {
        if (overlay == null) {
            return this;
        }
        if (oneByOne && current + 1 < tips.size()) {
            current++;
            overlay.showTips(tips.subList(current, current + 1));
        } else {
            remove();
        }
        return this;
    }

    private void remove() {
        if (overlay != null) {
            content().removeView(overlay);
            overlay = null;
            current = -1;
        }
    }

    private ViewGroup content() {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    private class Overlay extends FrameLayout {

        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<Tip> shown = new ArrayList<>();

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickCallback != null) {
                        clickCallback.onClick();
                    }
                    if (autoRemove) {
                        remove();
                    }
                }
            });
        }

        void showTips(List<Tip> list) {
            removeAllViews();
            shown.clear();
            ViewGroup content = content();
            int[] origin = new int[2];
            content.getLocationInWindow(origin);
            for (Tip tip : list) {
                View target = activity.findViewById(tip.viewId);
                if (target == null) {
                    continue;
                }
                int[] at = new int[2];
                target.getLocationInWindow(at);
                float left = at[0] - origin[0];
                float top = at[1] - origin[1];
                tip.rect = new RectF(left, top, left + target.getWidth(), top + target.getHeight());
                MarginInfo marginInfo = new MarginInfo();
                tip.onPosCallback.getPos(content.getWidth() - tip.rect.right, content.getHeight() - tip.rect.bottom,
                        tip.rect, marginInfo);
                View decor = LayoutInflater.from(activity).inflate(tip.decorLayoutId, this, false);
                LayoutParams lp = (LayoutParams) decor.getLayoutParams();
                lp.leftMargin = (int) marginInfo.leftMargin;
                lp.topMargin = (int) marginInfo.topMargin;
                lp.rightMargin = (int) marginInfo.rightMargin;
                lp.bottomMargin = (int) marginInfo.bottomMargin;
                lp.gravity = (marginInfo.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT)
                        | (marginInfo.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
                addView(decor, lp);
                shown.add(tip);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0xCC000000);
            for (Tip tip : shown) {
                tip.lightShape.shape(canvas, clearPaint, tip.rect);
            }
            canvas.restoreToCount(saved);
        }
    }
}
