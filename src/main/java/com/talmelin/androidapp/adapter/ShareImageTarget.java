package com.talmelin.androidapp.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * The Picasso target used by preloadImage. All three callbacks are empty, so a loaded bitmap is
 * not displayed or stored here, and load failures are silent.
 */
class ShareImageTarget implements Target {
    final ShareAdapter adapter;

    ShareImageTarget(ShareAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {

    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }
}
