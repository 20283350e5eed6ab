package com.talmelin.androidapp.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView whose getItemDecorationAt answers null past the last decoration, so callers can
 * test "getItemDecorationAt(0) == null" before adding their spacing decoration once.
 */
public class MainRecycleview extends RecyclerView {

    public MainRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ItemDecoration getItemDecorationAt(int index) {
        //还没有这个分割线
        if (index >= getItemDecorationCount()) {
            return null;
        }
        return super.getItemDecorationAt(index);
    }
}
