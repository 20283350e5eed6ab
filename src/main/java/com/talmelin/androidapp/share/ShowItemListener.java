/*
 * Reacts to actions on rows of the show list, reading row data by position from the list object
 * given at construction. Sharing needs a logged-in user; otherwise it opens login in mode 3. When
 * the user is logged in, it logs a Umeng event, opens the platform dialog through ShowPager.share
 * and copies the row's text to the clipboard. onShareStart and onShareFailed create and dismiss
 * the pager's shared loadingDialog. The two image callbacks open an ImagePreviewDialog.
 */
package com.talmelin.androidapp.share;

import android.widget.Toast;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.ShowAdapter;
import com.talmelin.androidapp.bean.ShowShowBean;
import com.talmelin.androidapp.util.AppUtils;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.talmelin.androidapp.util2.ClipboardUtil;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.ImagePreviewDialog;
import com.talmelin.androidapp.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class ShowItemListener implements ShowAdapter.ShowAdapterListener {
    final ShowPager pager;
    final List shows;

    ShowItemListener(ShowPager pager, List shows) {
        this.pager = pager;
        this.shows = shows;
    }

    @Override
    public void onSharePics(List<String> pics, int position, String text) {
        // Dismisses any loading dialog still held from an earlier share before anything else runs.
        if (pager.loadingDialog != null) {
            pager.loadingDialog.dismiss();
        }
        LogUtil.log("分享");
        // Returns before the event, the dialog and the clipboard copy, so nothing is shared or
        // copied when the user is not logged in.
        if (!AppUtils.isLoggedIn(pager.context)) {
            pager.openLogin(pager.context, 3);
            return;
        }
        // The "show_share" event is tagged with the value AppInfoUtil returns for UMENG_CHANNEL.
        MobclickAgent.onEvent(pager.context, "show_share", AppInfoUtil
                .getMetaData(pager.context,
                        "UMENG_CHANNEL"));
        if (pics.size() > 1) {
            pager.share(pics, position, text);
        } else {
            pager.share(pics, position, text);
        }
        // Copies the content of the row at position (the adapter passes the row index) from the
        // list this listener was built with, which a refresh since the tap does not replace.
        ClipboardUtil.copyText(((ShowShowBean.DataBean)
                        shows.get(position))
                        .getContent(), pager.context, "文案复制成功");
        LogUtil.log("IS_SEEKSSS");
    }

    @Override
    public void onImageClick(int position, int index) {
        ImagePreviewDialog dialog = new ImagePreviewDialog(pager.context, R.style.dialog);
        // position picks the row and index the picture within its imgs list; an index outside that
        // list makes get throw.
        dialog.setImageUrl(((ShowShowBean.DataBean) shows.get(position)).getImgs
                ().get(index)).show();
    }

    @Override
    public void onShareStart() {
        // A new dialog replaces the field on each call; onSharePics and onShareFailed dismiss
        // whichever one the field holds.
        pager.loadingDialog = new LoadingDialog(pager.context, R.style.dialogss);
        pager.loadingDialog.show();
    }

    @Override
    public void onShareFailed() {
        if (pager.loadingDialog != null) pager.loadingDialog.dismiss();
        Toast.makeText(pager.context, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPreviewImage(String bigUrl) {
        // Shows the given URL directly, without looking up a row.
        ImagePreviewDialog dialog = new ImagePreviewDialog(pager.context, R.style.dialog);
        dialog.setImageUrl(bigUrl).show();
    }


}
