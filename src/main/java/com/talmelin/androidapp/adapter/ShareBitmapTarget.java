/*
 * A Picasso target that, when a picture arrives, snapshots a given layout, scales the snapshot to
 * the poster width, stacks it under the picture on a white canvas and writes the result as a PNG.
 * Every path ends in one call to the adapter's listener: onSharePics with the file path on
 * success, or onShareFailed when the load fails or any drawing or writing step throws. The
 * listener is read when the callback runs, not when the target is built.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.talmelin.androidapp.util2.LogUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Builds the share poster of one feed item once its first picture has loaded: the 800×800
 * picture on top and the item's detail layout (title, prices, QR) drawn below it, saved as PNG
 * at imagePath. The listener then gets the pictures, the item index and that path.
 */
class ShareBitmapTarget implements Target {
    /**
     * Supplies scaleBitmap and the listener field.
     */
    final ShareAdapter adapter;
    /**
     * Must already be laid out: its current width and height size the snapshot. A zero size makes
     * createBitmap throw, which ends in the failure path.
     */
    final LinearLayout detailLayout;
    final Context context;
    final String imagePath;
    final List<String> pics;
    final int position;

    ShareBitmapTarget(ShareAdapter adapter, LinearLayout detailLayout, Context context, String imagePath, List<String> pics, int position) {
        this.adapter = adapter;
        this.detailLayout = detailLayout;
        this.context = context;
        this.imagePath = imagePath;
        this.pics = pics;
        this.position = position;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The poster width. The loaded picture is drawn unscaled at the top-left, so it fills the
        // top square only when it is 800 pixels wide. The detail part always starts at y = 800.
        int width = 800;
        try {
            // 详情区域画成图片，按海报宽度缩放后接在商品图下面
            Bitmap layoutBitmap = Bitmap.createBitmap(detailLayout.getWidth(), detailLayout.getHeight(), Bitmap.Config.ARGB_8888);
            detailLayout.draw(new Canvas(layoutBitmap));
            Bitmap detailBitmap = adapter.scaleBitmap(layoutBitmap, width);

            // The height is 800 for the picture area plus the scaled detail height. For example, a
            // detail scaled to 800×300 gives an 800×1100 poster.
            Bitmap poster = Bitmap.createBitmap(width, width + detailBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(poster);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            // Paints the whole poster white first, so any area the picture leaves uncovered is
            // white rather than transparent in the PNG.
            canvas.drawRect(0, 0, poster.getWidth(), poster.getHeight(), paint);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            canvas.drawBitmap(detailBitmap, 0, width, paint);

            File file = new File(imagePath);
            // Creates any missing parent folders. If that fails, FileOutputStream throws, and the
            // share is reported as failed.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream stream = new FileOutputStream(file);
            poster.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            // Only the bitmaps made here are recycled. The loaded picture passed in is left alone.
            poster.recycle();
            detailBitmap.recycle();
        } catch (Exception e) {
            LogUtil.log("分享图生成失败" + e.getMessage());
            adapter.listener.onShareFailed();
            return;
        }
        // Called outside the try, so an exception thrown by the listener itself is not turned into
        // onShareFailed.
        adapter.listener.onSharePics(pics, position, imagePath);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // e may be null, and the message part is then empty.
        LogUtil.log("分享图片加载失败" + (e == null ? "" : e.getMessage()));
        adapter.listener.onShareFailed();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
