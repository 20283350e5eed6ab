package com.talmelin.androidapp.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtil {
    public static void shareImage(Activity activity, SHARE_MEDIA platform, UMImage image) {

        ShareAction shareAction = new ShareAction(activity).setPlatform(platform)//传入平台
                .withMedia(image)
                .setCallback(new ShareResultListener());
        shareAction.share();

    }

    public static void openWeChat(Context activity) {
        boolean hasWeChat;
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://"));
        // An empty result means no installed activity resolves the intent. Starting it anyway
        // would throw ActivityNotFoundException, so the toast path is taken instead.
        hasWeChat = !packageManager.queryIntentActivities(intent, 0).isEmpty();
        if (hasWeChat) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "请先安装微信~", Toast.LENGTH_LONG).show();
        }
    }
}
