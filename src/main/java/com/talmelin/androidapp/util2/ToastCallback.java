/*
 * Maps responses to ApiCallback by code. Code 0 goes to onSuccess and code 1000 calls
 * ApiClient.logout. Any other code is logged and sent to onError, with a long toast of the
 * server's message when one can be read. Transport failures go to onError with no toast.
 */
package com.talmelin.androidapp.util2;

import android.text.TextUtils;
import android.widget.Toast;

import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.lzy.okgo.callback.StringCallback;

final class ToastCallback extends StringCallback {

    final ApiCallback listener;

    ToastCallback(ApiCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
        final String body = response.body();
        int code = ResponseParser.getCode(body);
        if (code == 0) {
            listener.onSuccess(body);
        } else {
            if (code == 1000) {
                // The listener receives no callback in this branch.
                ApiClient.logout();
            } else {
                LogUtil.log(body);
                listener.onError(body);
                // The toast needs both a non-empty body and a non-empty parsed message; otherwise
                // only onError fires.
                if (!TextUtils.isEmpty(body) && !TextUtils.isEmpty(ResponseParser.getMsg(body))) {
                    // The toast uses ApiClient's static context, not an activity.
                    Toast.makeText(ApiClient.context, ResponseParser.getMsg(body), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<String> response) {
        super.onError(response);
        // Passes on whatever body the failed response carries, without logging or a toast.
        listener.onError(response.body());
    }

}
