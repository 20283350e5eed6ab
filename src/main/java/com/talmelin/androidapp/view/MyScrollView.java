/*
 * Adds no behaviour to ScrollView. It only supplies the two-argument constructor that inflating it
 * from a layout needs.
 */
package com.talmelin.androidapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The goods detail page's scroll view. Scroll changes reach the listener set with ScrollView's
 * own setOnScrollChangeListener.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
