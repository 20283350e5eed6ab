/*
 * Routes an OkGo string response to an ApiCallback by the code that ResponseParser reads from the
 * body. Code 0 passes the raw body to the listener's onSuccess, and any other code goes to
 * ApiClient.handleResponse with the flag true. A transport failure runs the superclass handler
 * first and then gives the response body to the listener's onError.
 */
package com.talmelin.androidapp.util2;

import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.lzy.okgo.callback.StringCallback;

/**
 * Non-zero codes go to ApiClient.handleResponse with true, where ResultCallback passes false.
 * Transport failures go to the listener's onError.
 */
final class ToastResultCallback extends StringCallback {

    /**
     * Called for every outcome without a null check, so it has to be non-null before the first
     * response arrives.
     */
    final ApiCallback listener;

    ToastResultCallback(ApiCallback listener) {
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
            ApiClient.handleResponse(body, listener, true);
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<String> response) {
        super.onError(response);
        listener.onError(response.body());
    }

}
