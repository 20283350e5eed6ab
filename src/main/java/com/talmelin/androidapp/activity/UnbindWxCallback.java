/*
 * Handles the reply to the WeChat unbind request started by UnbindWxConfirmListener, reaching
 * MyInfoActivity through that listener. Success reloads the profile with the saved token. An error
 * whose parsed code is 1005 shows a dialog with the server message, whose confirm opens
 * ModifyPwdActivity. Other errors and all failures are only logged.
 */
package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.talmelin.androidapp.view.CommentDialog;

class UnbindWxCallback implements ApiCallback {
    /**
     * Kept so that ModifyPwdRedirectListener can reach the activity through owner.owner.
     */
    final UnbindWxConfirmListener owner;

    UnbindWxCallback(UnbindWxConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        //重新获取用户信息
        String token = (String) PrefsUtil.getValue(owner.activity.context, "token", "");
        owner.activity.queryProfile(token);
    }

    @Override
    public void onFailure() {
        LogUtil.log("解绑出现错误");
    }

    @Override
    public void onError(String response) {
        int code = ResponseParser.getCode(response);
        if (code == 1005) {
            String message = ResponseParser.getMsg(response);
            new CommentDialog(owner.activity.context, R.style.dialog, message, new ModifyPwdRedirectListener(this)).show();
        }
        LogUtil.log("onFail" + response);
    }
}
