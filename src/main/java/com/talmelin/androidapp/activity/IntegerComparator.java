/*
 * Orders Integer values ascending for CreatShareActivity by returning first minus second. For
 * example, 2 and 5 give -3, so 2 sorts first.
 */
package com.talmelin.androidapp.activity;

import java.util.Comparator;

class IntegerComparator implements Comparator<Integer> {
    final CreatShareActivity activity;

    IntegerComparator(CreatShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Integer first, Integer second) {
        return first - second;
    }
}
