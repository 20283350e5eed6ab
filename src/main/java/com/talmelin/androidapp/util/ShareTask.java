package com.talmelin.androidapp.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.talmelin.androidapp.util2.LogUtil;

import java.io.File;
import java.util.ArrayList;

final class ShareTask implements Runnable {

    final int shareType;
    final Object[] items;
    final File file;
    final Activity activity;

    ShareTask( int shareType,Object[] items,File file, Activity activity ) {
        this.shareType = shareType;
        this.items = items;
        this.file = file;
        this.activity = activity;
    }

    @Override
    public void run() {

        // Emptied first so files from an earlier share are not sent again; the list is static and
        // shared by every task.
        ShareHelper.pendingFiles.clear();
        if ( shareType == 0 || shareType == 1) {
            try {
                for (int i=0; i<items.length; i++) {

                    // items[0] is never read: the file argument takes its place, so items
                    // {"a.jpg", "b.jpg"} with file F gives [F, resolved b.jpg] when that file
                    // exists.
                    if (i == 0) {
                        ShareHelper.pendingFiles.add( file );
                        continue;
                    }

                    if (items[i] instanceof String) {
                        File saveFile = FileResolver.resolve(activity, (String) items[i]);
                        try {
                            if (saveFile.exists()) {
                                ShareHelper.pendingFiles.add( saveFile );
                            }
                        } catch (Exception e) {}
                    } else {
                        // Non-String items are cast to File; any other type throws
                        // ClassCastException, and the outer catch ends the share without launching
                        // anything.
                        File temp = (File) items[i];
                        if ( temp.exists() ) ShareHelper.pendingFiles.add( temp );
                    }
                }

                Intent intent = new Intent();
                ComponentName comp = null;
                // 微信聊天界面：com.tencent.mm.ui.tools.ShareImgUI
                if ( shareType == 0 ) {

                    comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");

                } else { // 朋友圈：com.tencent.mm.ui.tools.ShareToTimeLineUI

                    intent.putExtra("Kdescription", "");
                    comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");

                }
                intent.setComponent(comp);
                intent.setAction(android.content.Intent.ACTION_SEND_MULTIPLE);
                intent.setType("image");
                ArrayList<Uri> imageUris = new ArrayList<Uri>();

                for( File imageFile: ShareHelper.pendingFiles ){
                    try {
                        imageUris.add( Uri.fromFile( imageFile ) );
                    } catch ( Exception e) { }
                }

                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

                activity.startActivity( intent );
            } catch (Exception e) {
                LogUtil.log( e.getMessage() );
                e.printStackTrace();
            }
        } else {

            ArrayList<Uri> imageUris = new ArrayList<Uri>();
            for (int i=0; i<items.length; i++) {

                if (i == 0) {
                    File saveFile = file;
                    LogUtil.log(saveFile.toString());
                    ShareHelper.pendingFiles.add( saveFile );
                } else if (items[i] instanceof String) {
                    // In this branch resolved paths are added without checking that the file
                    // exists.
                    File saveFile = FileResolver.resolve(activity, (String) items[i]);
                    try {
                        ShareHelper.pendingFiles.add( saveFile );
                    } catch (Exception e) {}
                } else {
                    File temp = (File) items[i];
                    if ( temp.exists() ) ShareHelper.pendingFiles.add( temp );
                }
            }

            for( File imageFile: ShareHelper.pendingFiles ){
                try {
                    imageUris.add( Uri.fromFile( imageFile ) );
                } catch ( Exception e) { }
            }

            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mobileqq","com.tencent.mobileqq.activity.JumpActivity");
            intent.setComponent(comp);
            intent.setAction(android.content.Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            intent.setType("image");
            // The chooser wraps the explicit intent, so the system asks the user before the target
            // opens.
            activity.startActivity(Intent.createChooser(intent, "分享图片"));
        }
    }
}
