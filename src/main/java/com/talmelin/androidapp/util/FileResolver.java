/*
 * Prepares files for sharing and checks whether QQ or WeChat is installed. resolve downloads http
 * images through Picasso into the external cache and wraps local paths as files, and the install
 * checks ask AppUtils by package name.
 */
package com.talmelin.androidapp.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.talmelin.androidapp.util2.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享文件工具类
 */
public class FileResolver {

    /**
     * Turns one share item into a file. An image URL is downloaded through Picasso into the
     * external cache directory (one file per URL, so sharing the same picture again overwrites
     * it); anything else is taken as a local path. The download blocks, so call this off the main
     * thread, as the share tasks do. When the download fails the returned file does not exist.
     */
    public static File resolve(Activity activity, String path) {
        // Any string not starting with "http" is wrapped as a File without checking that it
        // exists. https URLs start with "http", so they take the download path.
        if (!path.startsWith("http")) {
            return new File(path);
        }
        File dir = activity.getExternalCacheDir();
        if (!dir.exists()) dir.mkdirs();
        // The name comes from the URL's hash code in hex: a hash of 255 gives share_ff.jpg, and a
        // hash of -1 gives share_ffffffff.jpg.
        File file = new File(dir, "share_" + Integer.toHexString(path.hashCode()) + ".jpg");
        FileOutputStream fos = null;
        try {
            // 下载图片并保存到缓存目录
            Bitmap bitmap = Picasso.get().load(path).get();
            fos = new FileOutputStream(file);
            // Quality 100 re-encodes the picture as JPEG at the highest setting, whatever format
            // it came in.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            LogUtil.log("图片下载失败 " + path + " " + e.getMessage());
            // Deleting the partial file is what makes a failed download return a file that does
            // not exist.
            file.delete();
        } finally {
            if (fos != null) {
                try {
                    // A close error is ignored, because the file has already been flushed or
                    // deleted by then.
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return file;
    }

    public static boolean isQqInstalled(Activity activity) {
        return AppUtils.isAppInstalled(activity, "com.tencent.mobileqq");
    }

    public static boolean isWeChatInstalled(Activity activity) {
        return AppUtils.isAppInstalled(activity, "com.tencent.mm");
    }
}
