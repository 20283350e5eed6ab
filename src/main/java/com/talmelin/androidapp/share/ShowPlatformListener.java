/*
 * Carries out the share once a platform is picked in SharePlatformDialog.
 */
package com.talmelin.androidapp.share;

import com.talmelin.androidapp.util.ShareHelper;
import com.talmelin.androidapp.util2.ShareUtil;
import com.talmelin.androidapp.view.SharePlatformDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

class ShowPlatformListener implements SharePlatformDialog.SharePlatformListener {
    final ShowPager pager;
    final List pics;

    ShowPlatformListener(ShowPager pager,
                         List pics) {
        this.pager = pager;
        this.pics = pics;
    }

    @Override
    public void onPlatformSelected(SHARE_MEDIA
                                           share_media, int pos) {
        // One picture goes through ShareUtil to the chosen SHARE_MEDIA as a UMImage. Otherwise
        // ShareHelper gets the dialog position and the pager's shareImages, without share_media.
        // An empty list also takes the second branch.
        if (pics.size() == 1) {
            ShareUtil.shareImage(pager.activity, share_media, new
                    UMImage(pager.context, (String) pics.get(0)));
        } else {
            ShareHelper.shareImages(pos, pager.activity,
                    pager.shareImages);
        }
    }
}
