/*
 * Adapts an OkGo GET response to an ApiCallback by reading the code from the body with
 * ResponseParser. Code 0 passes the raw body to onSuccess.
 */
package com.talmelin.androidapp.util2;

import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.lzy.okgo.callback.StringCallback;

/**
 * Responses are handled as in ToastResultCallback. A transport failure also calls listener.onFailure,
 * which is the listener's only signal for it.
 */
final class GetRequestCallback extends StringCallback {

    final ApiCallback listener;

    GetRequestCallback(ApiCallback listener) {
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
            // Every non-zero code goes to ApiClient.handleResponse with true, and that method
            // decides what the flag does.
            ApiClient.handleResponse(body, listener, true);
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<String> response) {
        // The inherited onError runs before the listener hears of the failure.
        super.onError(response);
        listener.onFailure();
    }

}
