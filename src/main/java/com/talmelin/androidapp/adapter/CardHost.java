/*
 * Lets ShadowTransformer read the base elevation, page count and card per position from any pager
 * adapter that implements it.
 */
package com.talmelin.androidapp.adapter;

import android.support.v7.widget.CardView;

/**
 * A pager of cards as ShadowTransformer sees it: the base elevation and the card shown at each
 * position.
 */
public interface CardHost {

    /**
     * Elevation a card has when it is not the one scrolling in.
     */
    float getBaseElevation();

    /**
     * The card at this position, or null while that page is not instantiated.
     */
    CardView getCardViewAt(int position);

    int getCount();
}
