/*
 * Adapts an OkGo string response to an ApiCallback and decides success by the code that
 * ResponseParser reads from the body.
 */
package com.talmelin.androidapp.util2;

import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.lzy.okgo.callback.StringCallback;

/**
 * Code 0 sends the body to onSuccess, any other code to onError. On a transport failure the
 * listener gets only onFailure, never onError.
 */
final class CodeCheckCallback extends StringCallback {

    final ApiCallback listener;

    CodeCheckCallback(ApiCallback listener) {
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
            // Unlike the GET and POST callbacks, this sends a non-zero code straight to the
            // listener, with the full body as the error text and no call to
            // ApiClient.handleResponse.
            listener.onError(body);
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<String> response) {
        // The inherited onError runs first, and then the listener is told.
        super.onError(response);
        listener.onFailure();
    }

}
