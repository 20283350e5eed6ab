/*
 * Handles a platform choice from the share dialog by sharing the file whose path is held in
 * shareText. When the captured list holds exactly one image it goes through ShareUtil as a single
 * UMImage; otherwise it goes to ShareHelper together with the selected index.
 */
package com.talmelin.androidapp.share;

import com.talmelin.androidapp.util.ShareHelper;
import com.talmelin.androidapp.util2.ShareUtil;
import com.talmelin.androidapp.view.SharePlatformDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.List;

class SharePlatformCallback implements SharePlatformDialog.SharePlatformListener {
    final DayPager owner;
    final List shareImages;
    final String shareText;

    SharePlatformCallback(DayPager owner, List shareImages, String shareText) {
        this.owner = owner;
        this.shareImages = shareImages;
        this.shareText = shareText;
    }

    @Override
    public void onPlatformSelected(SHARE_MEDIA platform, int selectedIndex) {
        // Only the size of the captured list picks the branch. The list handed on in the else
        // branch is the one read from owner, not the captured one.
        if (shareImages.size() == 1) {
            ShareUtil.shareImage(owner.activity, platform, new UMImage(owner.context, new File(shareText)));
        } else {
            ShareHelper.shareImagesWithFile(selectedIndex, owner.activity, owner.shareImages, new File(shareText));
        }
    }
}
