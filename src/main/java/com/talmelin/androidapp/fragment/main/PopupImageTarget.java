/*
 * Receives the popup bitmap from Picasso, scales it to the screen width minus 100dp, and shows it
 * in a HomeBannerView. The static HomeFragment.sharedBannerView limits this to one showing dialog
 * at a time. The dialog's listener is a PopupDialogCallback that reaches the fragment through
 * parent to call openLink.
 */
package com.talmelin.androidapp.fragment.main;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.talmelin.androidapp.bean.PopupBean;
import com.talmelin.androidapp.view.HomeBannerView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class PopupImageTarget implements Target {
    final HomePopupCallback parent;
    final PopupBean popup;

    PopupImageTarget(HomePopupCallback callback, PopupBean bean) {
        this.parent = callback;
        this.popup = bean;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if (bitmap != null) {
            DisplayMetrics metrics = parent.fragment.getResources().getDisplayMetrics();//获取屏幕信息
            // Converts the pixel width to dp, subtracts 100dp and converts back, so a 360dp-wide
            // screen yields a 260dp image width in pixels.
            float screenWidthDp = cn.addapp.pickers.util.ConvertUtils.toDp(parent.fragment.context, metrics.widthPixels);
            int screenWidth = cn.addapp.pickers.util.ConvertUtils.toPx(parent.fragment.context, screenWidthDp - 100.0F);
            Bitmap scaledBitmap = parent.fragment.scaleBitmap(bitmap, screenWidth);//为图片按比例设置的宽度
            // A new dialog is made only when none is held or the held one is not showing. A bitmap
            // that arrives while a dialog is visible is dropped.
            if (HomeFragment.sharedBannerView == null || !HomeFragment.sharedBannerView.isShowing()) {
                HomeFragment.sharedBannerView = new HomeBannerView(parent.fragment.context, scaledBitmap);
                HomeFragment.sharedBannerView.show();
                HomeFragment.sharedBannerView.setDialogListener(new PopupDialogCallback(this));
            }
        }
    }

    /**
     * A failed load shows no popup.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
