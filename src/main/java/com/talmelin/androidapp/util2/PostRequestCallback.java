/*
 * Adapts an OkGo POST response to an ApiCallback. ResponseParser reads the code from the body:
 * code 0 calls the listener's onSuccess with the raw body, and other codes go through
 * ApiClient.handleResponse with a flag chosen by the code.
 */
package com.talmelin.androidapp.util2;

import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.lzy.okgo.callback.StringCallback;

final class PostRequestCallback extends StringCallback {

    final ApiCallback listener;

    PostRequestCallback(ApiCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
        // The body is kept as one string and passed on whole, whatever its code.
        final String body = response.body();
        int code = ResponseParser.getCode(body);
        // Example: a body with code 1005 reaches handleResponse with false, and one with code 1
        // reaches it with true.
        if (code == 0) {
            listener.onSuccess(body);
        } else {
            // 1005 is the only non-zero code handled with false; every other non-zero code gets
            // true.
            if (code == 1005) {
                ApiClient.handleResponse(body, listener, false);
            } else {
                ApiClient.handleResponse(body, listener, true);
            }
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<String> response) {
        super.onError(response);
        // On a transport failure the listener gets onFailure, never onError.
        listener.onFailure();
    }

}
