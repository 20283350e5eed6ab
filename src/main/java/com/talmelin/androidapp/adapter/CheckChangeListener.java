package com.talmelin.androidapp.adapter;

import android.widget.CompoundButton;

/**
 * Per-position checkbox listener for ShareImageAdapter. It forwards check changes to
 * adapter.listener as onChecked or onUnchecked with the position fixed at creation. It does
 * nothing while that listener is null.
 */
class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ShareImageAdapter adapter;
    final int position;

    CheckChangeListener(ShareImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.listener == null) {
            return;
        }
        if (isChecked) {
            adapter.listener.onChecked(position);
            return;
        }
        adapter.listener.onUnchecked(position);
    }
}
