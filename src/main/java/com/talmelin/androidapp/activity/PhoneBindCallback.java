/*
 * Finishes phone binding once the server answers with code 0. It shows a toast, marks the activity
 * logged in, and stores the raw user-info JSON, the token and the login flag in prefs. It then
 * posts "login" on AppEventBus, reloads user info and starts MainActivity at index 0. Any other
 * code, and every error or failure, produces no UI at all.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.widget.Toast;

import com.talmelin.androidapp.util.AppEventBus;
import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;

class PhoneBindCallback implements ApiCallback {
    final BundlePhoneActivity activity;
    /**
     * The token stored once binding succeeds. It comes from the caller, not from the response.
     */
    final String token;

    PhoneBindCallback(BundlePhoneActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onSuccess(String response) {
        // Only code 0 counts as success. A response that arrives here with any other code is
        // silently ignored.
        if (ResponseParser.getCode(response) == 0) {
            Toast.makeText(activity.context, "手机号绑定成功", Toast.LENGTH_SHORT).show();
            LogUtil.log("获取用户信息"+response);
            activity.loggedIn = true;
            // The prefs are written before "login" is posted, so a subscriber that reads these
            // keys when notified finds the new values.
            PrefsUtil.putValue(activity.context,
                    "user_info",response);
            PrefsUtil.putValue(activity.context,
                    "token" ,token);
            PrefsUtil.putValue(activity.context,
                    "is_login", true);
            AppEventBus.getInstance().post("login");
            activity.reloadUserInfo();
            LogUtil.log("跳转mainactivity");
            // finish() is never called here, so BundlePhoneActivity stays beneath MainActivity.
            Intent intent = new Intent(activity.context, MainActivity.class);
            intent.putExtra("index", 0);
            intent.putExtra("show_pay",0);
            activity.context.startActivity(intent);

        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onFailure() {

    }
}
