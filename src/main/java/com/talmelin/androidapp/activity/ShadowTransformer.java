/*
 * Drives a card-style ViewPager: while it scrolls, the card that is leaving and the card that is
 * arriving have their elevation, and their scale when enlarged, set in proportion to the scroll
 * offset. The constructor registers the object as the pager's page-change listener, and cards are
 * found through CardHost by position. setEnlarged animates only the current card, and only when
 * the flag actually changes. lastOffset keeps the previous offset between callbacks to tell which
 * way the user is swiping.
 */
package com.talmelin.androidapp.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

import com.talmelin.androidapp.adapter.CardHost;

public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private ViewPager viewPager;
    private CardHost adapter;
    private float lastOffset;
    /**
     * While true, cards grow up to 1.1 times their size as they come into focus; while false, only
     * their elevation changes.
     */
    private boolean enlarged;

    public ShadowTransformer(ViewPager viewPager, CardHost adapter) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        this.adapter = adapter;
    }

    public void setEnlarged(boolean enlarged) {
        if (this.enlarged && !enlarged) {
            CardView cardView = adapter.getCardViewAt(viewPager.getCurrentItem());
            if (cardView != null) {
                cardView.animate().scaleY(1f);
                cardView.animate().scaleX(1f);
            }
        } else if (!this.enlarged && enlarged) {
            CardView cardView = adapter.getCardViewAt(viewPager.getCurrentItem());
            if (cardView != null) {
                cardView.animate().scaleY(1.1f);
                cardView.animate().scaleX(1.1f);
            }
        }
        this.enlarged = enlarged;
    }


    @Override
    public void transformPage(View page, float position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float baseElevation = adapter.getBaseElevation();
        int p, op;
        float oo = 0;
        // the scroll direction decides which card is leaving and which is arriving
        if (lastOffset > positionOffset) {
            oo = 1 - positionOffset;
            p = position;
            op = position + 1;
        } else {
            p = position + 1;
            op = position;
            oo = 0f + positionOffset;
        }
        // At the last page position + 1 is past the end, so nothing is changed, and lastOffset is
        // also not updated in that case.
        if(p <= adapter.getCount() - 1 && op <= adapter.getCount() - 1) {
            CardView cardView = adapter.getCardViewAt(op);
            if (cardView != null) {
                if (enlarged) {
                    cardView.setScaleX((float) (0.1 * (1 - oo) + 1));
                    cardView.setScaleY((float) (0.1 * (1 - oo) + 1));
                }
                // Example: position 2, offset rising to 0.3: p=3, op=2, oo=0.3, so card 2 gets 5.9
                // times the base elevation and scale 1.07, and card 3 gets 3.1 times and scale
                // 1.03.
                cardView.setCardElevation(baseElevation + baseElevation * 7 * (1 - oo));
            }

            cardView = adapter.getCardViewAt(p);
            if (cardView != null) {
                if (enlarged) {
                    cardView.setScaleX((float) (0.1 * oo + 1));
                    cardView.setScaleY((float) (0.1 * oo + 1));
                }

                cardView.setCardElevation(baseElevation + oo * (baseElevation * 7));
            }
            lastOffset = positionOffset;
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
