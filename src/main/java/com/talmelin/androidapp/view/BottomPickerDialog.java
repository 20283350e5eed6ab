/*
 * A SinglePicker over month labels that recentMonths builds once, in the constructor. The other
 * methods forward the offset, colours and show to the picker under other names. setOnPickListener
 * wraps the caller's OptionPickListener in an OptionPickAdapter, which passes the picker's index
 * and label straight on. Index 0 is therefore the current month and index n is n months back.
 */
package com.talmelin.androidapp.view;

import android.app.Activity;

import java.util.Calendar;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

/**
 * The month picker at the bottom of the orders and commission screens: the current month and the
 * eleven before it, newest first, labelled "M月". The listener gets the picked position (how many
 * months back) and the label.
 */
public class BottomPickerDialog extends SinglePicker<String> {
    /**
     * How many months the picker offers. 可选的月份数
     */
    static final int MONTH_COUNT = 12;

    public BottomPickerDialog(Activity activity) {
        super(activity, recentMonths());
    }

    /**
     * Labels of the current month and the months before it, e.g. "5月", "4月", ...
     */
    static String[] recentMonths() {
        // The labels are fixed when the picker is built. A picker kept past a month change keeps
        // the months it was built with.
        String[] months = new String[MONTH_COUNT];
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < MONTH_COUNT; i++) {
            // Calendar.MONTH is zero-based, hence the + 1. Example: in January the first label is
            // 1月, then add(MONTH, -1) rolls back into the previous year and the second label is
            // 12月, ending with 2月 at index 11.
            months[i] = (calendar.get(Calendar.MONTH) + 1) + "月";
            calendar.add(Calendar.MONTH, -1);
        }
        return months;
    }

    /**
     * The picker's wheel offset (how many items show above and below the selected one).
     */
    public void setPickerMode(int mode) {
        setOffset(mode);
    }

    public void setSelectedColor(int color) {
        setSelectedTextColor(color);
    }

    public void setNormalColor(int color) {
        setUnSelectedTextColor(color);
    }

    public void setOnPickListener(OptionPickListener listener) {
        setOnItemPickListener(new OptionPickAdapter(listener));
    }

    //同show
    public void showPicker() {
        show();
    }

    /**
     * Called with the picked position and its label.
     */
    public interface OptionPickListener {
        void onPick(int position, String option);
    }

    /**
     * Passes the picker's pick on to the OptionPickListener.
     */
    static class OptionPickAdapter implements OnItemPickListener<String> {
        final OptionPickListener listener;

        OptionPickAdapter(OptionPickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onItemPicked(int index, String item) {
            listener.onPick(index, item);
        }
    }
}
