/*
 * Handles the reply to BundlePhoneActivity's submit request. A success with code 0 stores the
 * returned token and chains into requestUserInfo with it. An error with code 1007 shows an alert
 * dialog, and any other error toasts the server's message. Every outcome makes the commit button
 * clickable again, so the user can retry.
 */
package com.talmelin.androidapp.activity;

import android.widget.Toast;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.talmelin.androidapp.view.AlertDialogBuilder;

class BundlePhoneCallback implements ApiCallback{

    final BundlePhoneActivity activity;

    BundlePhoneCallback(BundlePhoneActivity activity){

        this.activity = activity;
    }
    @Override
    public void onSuccess(String response) {
        // the response carries the login token, so it is not logged
        LogUtil.log("onSuccess");
        int code = ResponseParser.getCode(response);
        // Only code 0 counts as success. A reply with any other code just re-enables the button
        // and stores nothing.
        if(code == 0){
            String token = ResponseParser.getDataString(response, "token");
            // The token is saved before requestUserInfo runs, so anything that later reads "token"
            // from preferences sees the new value.
            PrefsUtil.putValue(activity.context, "token", token);
            activity.requestUserInfo(token);
        }
        activity.commitView.setClickable(true);
    }

    @Override
    public void onFailure() {
        LogUtil.log("onError");
        activity.commitView.setClickable(true);
    }

    @Override
    public void onError(String response) {
        LogUtil.log("onFail"+response);
        int code = ResponseParser.getCode(response);
        // Code 1007 gets a dialog whose confirm action only dismisses it.
        if(code == 1007){
            AlertDialogBuilder builder = new AlertDialogBuilder(activity.context,R.style.dialog).setTitleText("").setContentText("").setIconResource(R.drawable.no_share);
            builder.setOnDialogClickListener(new DialogDismissCallback(this));
            builder.show();
        }else{
            Toast.makeText(activity.context, ResponseParser.getMsg(response), Toast.LENGTH_SHORT).show();
        }
        activity.commitView.setClickable(true);
    }
}
