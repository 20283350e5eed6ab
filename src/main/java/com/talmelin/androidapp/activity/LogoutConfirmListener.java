package com.talmelin.androidapp.activity;

import android.app.Dialog;

import com.talmelin.androidapp.util.AppEventBus;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.talmelin.androidapp.view.CommentDialog;

/**
 * Logs out locally once the dialog is confirmed.
 */
class LogoutConfirmListener implements CommentDialog.CommentDialogListener {
    final MyInfoActivity activity;

    LogoutConfirmListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogResult(Dialog dialog, boolean result) {
        if (result) {
            dialog.dismiss();
            //更新本地信息
            PrefsUtil.removeValue(activity.context, "is_login");
            // Preference keys and activity fields are cleared before the logout request and the
            // removeLogin event, so both run against the logged-out state; only the token stays
            // until the logout request has taken it.
            PrefsUtil.removeValue(activity.context, "user_info");
            PrefsUtil.removeValue(activity.context, "wx_unionid");
            PrefsUtil.removeValue(activity.context, "wx_token");
            PrefsUtil.removeValue(activity.context, "wx_openid");
            //更新Activity状态
            activity.loggedIn = false;
            activity.userData = null;
            activity.userInfo = null;
            //请求退出登录
            activity.requestLogout();
            PrefsUtil.removeValue(activity.context, "token");
            // The caller receives result code 999 when this screen finishes.
            activity.setResult(999);
            //发送退出登录的通知
            AppEventBus.getInstance().post("removeLogin");
            //关闭
            activity.finish();
        }
    }
}
