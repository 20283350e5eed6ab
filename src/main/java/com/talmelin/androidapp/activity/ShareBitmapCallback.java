/*
 * Acts as Picasso's target for the share image. It carries the activity, the layout to snapshot,
 * the output path and the share choices. When the bitmap arrives, it starts a SaveShareImageTask
 * with it. A failed load is only logged, so no file is written and nothing is shared.
 */
package com.talmelin.androidapp.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.talmelin.androidapp.util2.LogUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareBitmapCallback implements Target {
    final CreatShareActivity shareActivity;
    final LinearLayout layout;
    final String filePath;
    final boolean showPreview;
    final SHARE_MEDIA platform;
    final int shareType;

    ShareBitmapCallback(CreatShareActivity shareActivity, LinearLayout layout, String filePath, boolean showPreview, SHARE_MEDIA platform, int shareType) {
        this.shareActivity = shareActivity;
        this.layout = layout;
        this.filePath = filePath;
        this.showPreview = showPreview;
        this.platform = platform;
        this.shareType = shareType;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The task reads this object's fields for drawing, saving and the final preview-or-share
        // step.
        new SaveShareImageTask(this, bitmap).execute();
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        LogUtil.debug("分享失败" + e.getMessage());
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
