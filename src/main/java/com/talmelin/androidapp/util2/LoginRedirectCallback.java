/*
 * Turns OkGo string responses into ApiCallback calls using the code read by ResponseParser. Code 0
 * passes the body to onSuccess, code 1000 passes the literal "login" to onSuccess, and every other
 * code is logged and sent to onError.
 */
package com.talmelin.androidapp.util2;

import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.lzy.okgo.callback.StringCallback;

final class LoginRedirectCallback extends StringCallback {

    final ApiCallback listener;

    LoginRedirectCallback(ApiCallback listener) {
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
                // Listeners must compare the result with "login" to tell this case from real data,
                // since both arrive through onSuccess.
                listener.onSuccess("login");
            } else {
                LogUtil.log(body);
                listener.onError(body);
            }
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<String> response) {
        super.onError(response);
        // On a transport failure the listener gets only onFailure.
        listener.onFailure();
    }

}
