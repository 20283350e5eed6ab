// Stand-in for OkGo's StringCallback (com.lzy.okgo.callback), which is not served here: the body
// is read as a String (charset from Content-Type, else UTF-8); failures go to onError.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import okhttp3.ResponseBody;

public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }

    @Override
    public void onError(Response<String> response) {
    }
}
