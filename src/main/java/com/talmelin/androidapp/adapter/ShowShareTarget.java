/*
 * A Picasso target used only as a completion signal: the loaded bitmap is never read, only the
 * fact that the first picture loaded. It hands the picture list, row position and post text it was
 * built with to the adapter's listener.
 */
package com.talmelin.androidapp.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

/**
 * Waits for the first picture of a show row; once it has loaded the pictures are shared, and a
 * failed load reports the share as failed.
 */
class ShowShareTarget implements Target {
    final ShowAdapter adapter;
    final List<String> pics;
    final int position;
    final String text;

    ShowShareTarget(ShowAdapter adapter, List<String> pics, int position, String text) {
        this.adapter = adapter;
        this.pics = pics;
        this.position = position;
        this.text = text;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The listener is read when the load finishes, so it must be set by then.
        adapter.listener.onSharePics(pics, position, text);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // Also reached when the URL cannot be fetched or decoded, so the user gets a failure
        // instead of a share with a broken picture.
        adapter.listener.onShareFailed();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
