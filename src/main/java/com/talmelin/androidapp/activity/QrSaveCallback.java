/*
 * A Picasso Target that saves a loaded bitmap through activity.saveBitmap and toasts the result.
 * onPrepareLoad and onBitmapFailed are empty, so a failed image load shows nothing.
 */
package com.talmelin.androidapp.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;

class QrSaveCallback implements Target {
    final ContactActivity activity;

    QrSaveCallback(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // The success toast appears only after saveBitmap returns normally. Only IOException is
        // caught and turned into the failure toast.
        try {
            activity.saveBitmap(bitmap);
            Toast.makeText(activity.context, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity.context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }
}
