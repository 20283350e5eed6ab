/*
 * Handles a successful API reply for BundleAliActivity. The raw user JSON is cached under
 * "user_info", a toast is shown, and the activity's user data is replaced from the reply. Control
 * then returns to the caller or moves on to DepositActivity.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.UserInfo;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.PrefsUtil;

class BindAliPayCallback implements ApiCallback{

    final BundleAliActivity activity;

    BindAliPayCallback(BundleAliActivity activity){

        this.activity = activity;
    }
    @Override
    public void onSuccess(String response) {
        PrefsUtil.putValue(activity.context, "user_info", response);
        // The toast text is picked from the user data held before the refresh on the next line, so
        // it reflects the old account field.
        Toast.makeText(activity.context, TextUtils.isEmpty(activity.userData.getAlipay())?"":"", Toast.LENGTH_SHORT).show();
        activity.userData = new Gson().fromJson(response, UserInfo.class).getData();
        // A depositStatus of 0 returns result code 200 to the caller. Any other value opens
        // DepositActivity with the refreshed account field as an extra.
        if (activity.depositStatus==0){
            activity.setResult(200);
            activity.finish();
        }else{
            Intent intent = new Intent(activity.context, DepositActivity.class);
            intent.putExtra("", activity.userData.getAlipay());
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onError(String response) {

    }
}
