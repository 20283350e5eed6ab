/*
 * Passes a picture-strip tap on to the show listener, adding the row position fixed when the strip
 * was bound. The listener is read from the adapter at tap time, so it may be set after binding.
 */
package com.talmelin.androidapp.adapter;

/**
 * Picture taps of one show row, reported with the row index. Taps with no listener are ignored.
 */
class ShowImageSelectListener implements NineImageAdapter.ImageClickListener {
    final ShowAdapter adapter;
    final int position;

    ShowImageSelectListener(ShowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(int imagePosition) {
        if (adapter.listener != null) {
            adapter.listener.onImageClick(position, imagePosition);
        }
    }
}
