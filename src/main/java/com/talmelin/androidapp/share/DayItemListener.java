/*
 * Handles the share-list actions for a DayPager. It shows and dismisses the owner's loading dialog
 * around a share, checks the login before sharing, records the share with Umeng, passes the
 * pictures to the owner's share method and copies the item's text, and opens image previews. It
 * reads and writes the owner's loadingDialog and shareText fields, so onShareStart must run before
 * the dismiss calls for them to close the dialog it made.
 */
package com.talmelin.androidapp.share;

import android.widget.Toast;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.ShareAdapter;
import com.talmelin.androidapp.bean.DayItemBean;
import com.talmelin.androidapp.util.AppUtils;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.talmelin.androidapp.util2.ClipboardUtil;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.ImagePreviewDialog;
import com.talmelin.androidapp.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Routes share-list actions back to the owning DayPager. items is indexed by item position for
 * image previews and the copied text.
 */
class DayItemListener implements ShareAdapter.ShareActionListener {
    final DayPager owner;
    /**
     * A raw List of DayItemBean.DataBean, cast on each read.
     */
    final List items;

    DayItemListener(DayPager owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onSharePics(List<String> list, int position, String imagePath) {
        // Any open loading dialog is closed before the login check, so it does not stay up when
        // the login screen opens.
        if (owner.loadingDialog != null) owner.loadingDialog.dismiss();
        LogUtil.log("分享");
        // Without a login, this opens the login screen and returns before any tracking, sharing or
        // clipboard copy.
        if (!AppUtils.isLoggedIn(owner.context)) { owner.openLogin(owner.context, 3); return; }
        // The Umeng event carries the app's UMENG_CHANNEL meta-data value as its label.
        MobclickAgent.onEvent(owner.context, "show_share", AppInfoUtil.getMetaData(owner.context, "UMENG_CHANNEL"));
        if (list.size() > 1) { owner.share(list, position, imagePath); } else owner.share(list, position, imagePath);
        // position is the item index in items, the list the adapter was built with (a refresh since
        // the tap replaces owner.dayItems, not items).
        ClipboardUtil.copyText(((DayItemBean.DataBean) items.get(position)).getContent(), owner.context, "文案复制成功");
    }
    @Override
    public void onImageClick(int position, int picIndex) {
        ImagePreviewDialog dialog = new ImagePreviewDialog(owner.context, R.style.dialog);
        // picIndex picks one of the item's pictures, and an index past them throws from get.
        dialog.setImageUrl(((DayItemBean.DataBean) items.get(position)).getPic().get(picIndex)).show();
    }
    @Override
    public void onShareStart() { owner.loadingDialog = new LoadingDialog(owner.context, R.style.dialogss); owner.loadingDialog.show(); }
    @Override
    public void onShareFailed() { if (owner.loadingDialog != null) owner.loadingDialog.dismiss(); Toast.makeText(owner.context, "分享失败", Toast.LENGTH_SHORT).show(); }
    @Override
    public void onLoginRequired() { owner.openLogin(owner.context, 3); }
    @Override
    public void openAuthUrl(String url) { owner.shareText = url; owner.activity.tryShowAuthDialog(); }
}
