/*
 * Builds the invite poster screen from the poster API response. The JSON is parsed into ShareBean,
 * and the poster URLs are stored on the activity. Each poster becomes a CardItem carrying the
 * share URL and the user id. The first poster is shown in the share image, a QR code of the share
 * URL is drawn, and the pager is wired with the adapter, the shadow transformer and a page
 * listener. When there are no posters, nothing on screen changes.
 */
package com.talmelin.androidapp.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.CardItem;
import com.talmelin.androidapp.bean.ShareBean;
import com.talmelin.androidapp.util.QrCodeUtils;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;

import java.util.ArrayList;
import java.util.List;

class InviteCallback implements ApiCallback {
    final DetailShareActivity activity;

    InviteCallback(DetailShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String json) {
        LogUtil.debug("邀请海报" + json);
        ShareBean bean = new Gson().fromJson(json, ShareBean.class);
        List list = new ArrayList<>();
        activity.imagePaths = bean.getData().getPoster();
        // The pager is only set up when at least one poster exists, because the code below reads
        // the poster at index 0.
        if (this.activity.imagePaths != null && activity.imagePaths.size() > 0) {
            list.addAll(activity.imagePaths);
            for (String imagePath : activity.imagePaths) {
                // The user id part is an empty string when no user data is loaded.
                this.activity.cardAdapter.addItem(new CardItem(imagePath, bean.getData().getShare_url(), activity.userData != null ? String.valueOf(activity.userData.getUser_id()) : ""));
            }

            // NO_CACHE makes Picasso skip its memory cache for this load.
            Picasso.get().load(activity.imagePaths.get(0)).memoryPolicy(MemoryPolicy.NO_CACHE).into(activity.shareImageView);
            activity.qrCodeView.setImageBitmap(QrCodeUtils.createQrCodePadded(bean.getData().getShare_url(), 300, 300));
            if (activity.userData != null) {
                activity.userIdText.setText("邀请ID:" + String.valueOf(activity.userData.getUser_id()));
            }

            // The transformer is built after all cards are added to the adapter it is given.
            activity.shadowTransformer = new ShadowTransformer(activity.viewPager, activity.cardAdapter);
            activity.viewPager.setAdapter(activity.cardAdapter);
            activity.viewPager.setPageTransformer(false, activity.shadowTransformer);
            // The listener reaches the activity through this callback to load the poster for each
            // selected page.
            activity.viewPager.addOnPageChangeListener(new PosterPageChangeListener(this));
            // Keeps up to three pages alive on each side of the current page.
            activity.viewPager.setOffscreenPageLimit(3);
        }

    }

    @Override
    public void onError(String message) {
    }
}
