package com.talmelin.androidapp.util2;

import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.lzy.okgo.callback.StringCallback;

/**
 * Code 0 passes the raw body to onSuccess; any other code goes to ApiClient.handleResponse with
 * false. Transport failures call listener.onFailure, not onError.
 */
final class ResultCallback extends StringCallback {

    final ApiCallback listener;

    ResultCallback(ApiCallback listener) {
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
            ApiClient.handleResponse(body, listener, false);
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<String> response) {
        super.onError(response);
        listener.onFailure();
    }

}
