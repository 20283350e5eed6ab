/*
 * Gives position 0 a span size of 2 and every other position 1, so the first item can fill a row
 * of a two-column grid.
 */
package com.talmelin.androidapp.fragment.main;

import android.support.v7.widget.GridLayoutManager;

class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HomeFragment fragment;
    HomeSpanSizeLookup(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return position == 0 ? 2 : 1;
    }
}
