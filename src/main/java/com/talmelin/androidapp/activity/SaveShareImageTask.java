/*
 * Renders the share poster off the main thread and writes it as a PNG to the callback's file path.
 * A white 800×1180 canvas gets the downloaded bitmap at its top-left corner. Starting 800 px down,
 * it gets a snapshot of the callback's layout, scaled to 800 px wide by scaleBitmap. The
 * background step returns "1" on success and "0" on failure. onPostExecute then either opens a
 * preview dialog or passes the file to shareImages, depending on showPreview.
 */
package com.talmelin.androidapp.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.Toast;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.ImagePreviewDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveShareImageTask extends AsyncTask<Object, Object, String> {
    final ShareBitmapCallback parent;
    final Bitmap qrBitmap;

    SaveShareImageTask(ShareBitmapCallback parent, Bitmap qrBitmap) {
        this.parent = parent;
        this.qrBitmap = qrBitmap;
    }

    @Override
    protected String doInBackground(Object... params) {
        LogUtil.debug("有图片");
        // The width also serves as the y-offset of the layout snapshot, so the snapshot starts at
        // y = 800, below the area where the downloaded image is drawn unscaled.
        int width = 800;
        int height = 1180;
        Bitmap poster = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#FFFFFF"));
        // The whole poster is filled white first so the PNG has no transparent areas.
        canvas.drawRect(0.0F, 0.0F, (float) poster.getWidth(), (float) poster.getHeight(), paint);
        canvas.drawBitmap(this.qrBitmap, 0.0F, 0.0F, paint);
        // The layout must already be measured; a zero width or height makes createBitmap throw.
        Bitmap layoutBitmap = Bitmap.createBitmap(this.parent.layout.getWidth(), this.parent.layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas layoutCanvas = new Canvas(layoutBitmap);
        // Draws the layout into an offscreen canvas, giving a bitmap of what it shows at its
        // current size.
        this.parent.layout.draw(layoutCanvas);
        // scaleBitmap gets the 800 px target width, and the result is drawn at x 0, y 800.
        canvas.drawBitmap(this.parent.shareActivity.scaleBitmap(layoutBitmap, width), 0.0F, (float) width, paint);
        File cacheDir = this.parent.shareActivity.context.getExternalCacheDir();
        // 外部存储不可用时没有缓存目录（null）
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        FileOutputStream stream = null;

        try {
            stream = new FileOutputStream(this.parent.filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // publishProgress passes the toast text to onProgressUpdate on the main thread. The
            // write is then skipped and the task returns "0".
            publishProgress("保存失败");
        }

        try {
            if (stream != null) {
                // The quality value is ignored for PNG, which is lossless.
                poster.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                stream.close();
            }

            // Both bitmaps are recycled on this path even when no file was written, which frees
            // their pixel memory.
            if (!poster.isRecycled()) {
                poster.recycle();
            }

            if (!layoutBitmap.isRecycled()) {
                layoutBitmap.recycle();
            }

            // 文件打不开（stream 为 null）时没有海报可用
            return stream != null ? "1" : "0";
        } catch (IOException e) {
            // stream is non-null here, because the IOException can only come from flush or close
            // inside the null check.
            try {
                stream.close();
            } catch (IOException ignored) {
            }
            publishProgress("保存失败");
            return "0";
        }
    }

    // 提示要在主线程显示
    @Override
    protected void onProgressUpdate(Object... values) {
        Toast.makeText(this.parent.shareActivity.context, (String) values[0], Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Only "1" counts as success; "0" from any failure path shows the "HD image generation
        // failed" toast.
        if (result.equals("1")) {
            if (this.parent.showPreview) {
                // The preview dialog is only shown while the activity is not finishing.
                if (!this.parent.shareActivity.isFinishing()) {
                    (new ImagePreviewDialog(this.parent.shareActivity.context, R.style.dialog)).setImagePath(this.parent.filePath).show();
                }
            } else {
                // Sharing gets the platform and share type this callback was created with, plus
                // the written file path.
                this.parent.shareActivity.shareImages(this.parent.platform, this.parent.shareType, this.parent.filePath);
            }
        } else {
            Toast.makeText(this.parent.shareActivity.context, "高清图生成失败！", Toast.LENGTH_SHORT).show();
        }

    }
}
