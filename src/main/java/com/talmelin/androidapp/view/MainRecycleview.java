/*
 * Adds no behaviour of its own to MyRecycleView, so getItemDecorationAt answers exactly as it does
 * there, including null past the last decoration.
 */
package com.talmelin.androidapp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home and goods-detail lists: a MyRecycleView (getItemDecorationAt answers null past the last
 * decoration) under the name those screens use.
 */
public class MainRecycleview extends MyRecycleView {

    public MainRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
