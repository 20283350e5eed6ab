/*
 * Sorts strings in descending natural order by comparing the second argument to the first. For
 * example, "b" sorts before "a".
 */
package com.talmelin.androidapp.activity;

import java.util.Comparator;

class ReverseStringComparator implements Comparator<String> {
    final CreatShareActivity activity;

    ReverseStringComparator(CreatShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(String first, String second) {
        return second.compareTo(first);
    }
}
