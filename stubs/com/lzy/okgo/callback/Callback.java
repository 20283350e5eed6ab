// Stand-in for OkGo's Callback (com.lzy.okgo.callback), which is not served here: converts the
// HTTP response (on OkHttp's thread) and hears the result (on the main thread).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Lacks OkGo's onStart, onFinish and progress methods.
 */
public interface Callback<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
