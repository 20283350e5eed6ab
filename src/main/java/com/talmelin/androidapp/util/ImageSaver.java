/*
 * Renders a view, or draws a bitmap onto a fixed 1080x1920 canvas, and writes the result to the
 * given path as PNG or JPEG at quality 100. Each method makes sure the external cache directory
 * exists, opens the path, then compresses, flushes, closes and recycles the bitmap. The view
 * methods show a toast on failure, and saveLayoutAsJpeg also reports success as a boolean.
 */
package com.talmelin.androidapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片工具类
 */
public class ImageSaver {

    /**
     * 将view保存成PNG图片
     *
     * @param context
     * @param view
     * @param path
     */
    public static void saveLayoutAsPng(Context context, RelativeLayout view, String path) {
        // Size comes from the view's current layout; a view not yet measured has 0 width or
        // height, and createBitmap then throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        File file = context.getExternalCacheDir();
        if (!file.exists()) file.mkdirs();
        FileOutputStream fos = null;
        try {
            // Fails when the parent folder is missing or not writable; fos then stays null and the
            // write is skipped after the toast.
            fos = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        }
        if (fos != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                // Frees the pixels once written; the bitmap cannot be drawn again.
                bitmap.recycle();
            } catch (IOException e) {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 将view保存成JPEG图片
     *
     * @param context
     * @param view
     * @param path
     * @return whether the picture was written
     */
    public static boolean saveLayoutAsJpeg(Context context, RelativeLayout view, String path) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        File file = context.getExternalCacheDir();
        if (!file.exists()) file.mkdirs();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败1", Toast.LENGTH_SHORT).show();
        }
        if (fos != null) {
            try {
                // JPEG holds no alpha, so transparent parts of the view come out black.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                bitmap.recycle();
                // Reached only when compress, flush and close all finished without an IOException.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "保存失败2", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    public static void saveBitmapAsPng(Context context, Bitmap bitmap, LinearLayout diffLayout, String path) {
        // The canvas size is fixed: the source is drawn at the top-left, anything beyond 1080x1920
        // is cut off, and uncovered area stays transparent in the PNG.
        Bitmap newbmp = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newbmp);
        cv.drawBitmap(bitmap, 0, 0, new Paint());
        File file = context.getExternalCacheDir();
        if (!file.exists()) file.mkdirs();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            // An open failure is only logged here; no toast is shown.
            e.printStackTrace();
        }
        if (fos != null) {
            try {
                newbmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                newbmp.recycle();
            } catch (IOException e) {
            }
        }
    }
}
