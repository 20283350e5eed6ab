/*
 * Confirm handler for the unbind-WeChat dialog on MyInfoActivity. A positive result dismisses the
 * dialog and calls ApiClient.unbindWeixin with the unionid from the activity's userInfo, passing
 * an UnbindWxCallback that holds this listener. userInfo is dereferenced here, so it must be set
 * by the time the user confirms.
 */
package com.talmelin.androidapp.activity;

import android.app.Dialog;

import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.CommentDialog;

class UnbindWxConfirmListener implements CommentDialog.CommentDialogListener {
    final MyInfoActivity activity;

    UnbindWxConfirmListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogResult(Dialog dialog, boolean result) {

        if (result) {
            dialog.dismiss();
            //确定解绑微信
            LogUtil.log("unionid " + activity.userInfo.getUnionid());
            //解绑微信
            ApiClient.unbindWeixin(activity.userInfo.getUnionid(), new UnbindWxCallback(this));
        }
    }
}
