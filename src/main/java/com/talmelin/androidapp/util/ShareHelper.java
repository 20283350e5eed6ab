package com.talmelin.androidapp.util;

import android.app.Activity;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享工具类
 */
public class ShareHelper {
    /**
     * One list is shared by every ShareTask; each run clears and refills it on its own thread.
     */
    static List<File> pendingFiles = new ArrayList<>();

    /**
     * shareType 0 sends to a WeChat chat and 1 to the WeChat timeline; any other value goes to QQ.
     * The target app must be installed. Work runs on a new thread, so this returns before sharing
     * starts.
     */
    public static void shareImagesWithFile(int shareType,final Activity activity, final Object[] items, final File file) {
        if (shareType == 2 ? FileResolver.isQqInstalled(activity) : FileResolver.isWeChatInstalled(activity)) {
            new Thread(new ShareTask(shareType,items,file,activity)).start();
        } else {
            String nameString = "微信";
            if (shareType == 2) {
                nameString = "QQ";
            }
            Toast.makeText(activity, "您还没有安装" + nameString, Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareImages(int shareType,final Activity activity, final Object[] items) {
        if (shareType == 2 ? FileResolver.isQqInstalled(activity) : FileResolver.isWeChatInstalled(activity)) {
            new Thread(new ImagesShareTask(shareType,items,activity)).start();
        } else {
            String nameString = "微信";
            if (shareType == 2) {
                nameString = "QQ";
            }
            Toast.makeText(activity, "您还没有安装" + nameString, Toast.LENGTH_SHORT).show();
        }
    }
}
