/*
 * Meets SeekBar.OnSeekBarChangeListener for GoodsParticularsActivity with three empty callbacks.
 * Progress changes from the user or from code, and touch start and stop, are all ignored.
 */
package com.talmelin.androidapp.activity;

import android.widget.SeekBar;

class GoodsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final GoodsParticularsActivity activity;

    GoodsSeekBarListener(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
