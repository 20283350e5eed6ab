/*
 * Forwards taps in a row's picture strip to ShareAdapter.listener. It converts the adapter row
 * position to an items index by subtracting one for the header, so row 3, image 2 is reported as
 * onImageClick(2, 2). Taps are dropped while the listener is null.
 */
package com.talmelin.androidapp.adapter;

import com.talmelin.androidapp.util2.LogUtil;

class ImageSelectListener implements NineImageAdapter.ImageClickListener {
    final ShareAdapter adapter;
    final int position;

    ImageSelectListener(ShareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(int imagePosition) {
        if (adapter.listener == null) {
            return;
        }
        LogUtil.log(position + "   " + imagePosition);
        adapter.listener.onImageClick(position - 1, imagePosition);
    }
}
