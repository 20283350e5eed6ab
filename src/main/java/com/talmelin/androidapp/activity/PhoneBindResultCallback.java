/*
 * Handles the request for a verification code on the phone-binding screen. On success it disables
 * getCodeView and posts countdownTask to the activity's handler. An error with code 1002 opens a
 * dialog telling the user to log in by phone, and that dialog's button finishes the activity. Any
 * other error toasts the server's message.
 */
package com.talmelin.androidapp.activity;

import android.widget.Toast;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.AlertDialogBuilder;

class PhoneBindResultCallback implements ApiCallback {
    final BundlePhoneActivity activity;

    PhoneBindResultCallback(BundlePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log(response);
        // The button is only disabled here. Nothing in this class enables it again.
        activity.getCodeView.setEnabled(false);
        activity.handler.post(activity.countdownTask);
    }

    @Override
    public void onError(String error) {
        // Only code 1002 gets the dialog. The return stops the generic toast from also showing.
        if (ResponseParser.getCode(error) == 1002) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity.context, R.style.dialog);
            builder.setButtonText("去登录").setMessage("您已是手机注册用户，请用手机登录").setIcon(R.drawable.no_share);
            // The listener is given this callback so it can reach the activity through the
            // activity field.
            builder.setClickListener(new RegisteredDialogListener(this));
            builder.show();
            return;
        }
        Toast.makeText(activity.context, ResponseParser.getMsg(error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure() {

    }
}
