// Stand-in for OkGo's request base (com.lzy.okgo.request.base.Request), which is not served here:
// collects the common and the request's own parameters and a tag, sends the call through the
// OkHttpClient given to OkGo (retrying on IOException up to OkGo's retry count), and hands the
// converted body to the callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request<T, R>> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private Object tag;

    protected Request(String url) {
        this.url = url;
        params.put(OkGo.getInstance().getCommonParams());
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    /**
     * The tag goes on the OkHttp request, so the client's calls can be found and cancelled by it.
     */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * The OkHttp request for this method, URL and parameters.
     */
    protected abstract okhttp3.Request.Builder build();

    public void execute(Callback<T> callback) {
        okhttp3.Request request = build().tag(tag).build();
        send(OkGo.getInstance().getOkHttpClient().newCall(request), callback, 0);
    }

    private void send(Call call, final Callback<T> callback, final int retried) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                if (!failed.isCanceled() && retried < OkGo.getInstance().getRetryCount()) {
                    send(failed.clone(), callback, retried + 1);
                } else {
                    deliver(callback, null, false);
                }
            }

            @Override
            public void onResponse(Call done, okhttp3.Response response) {
                try {
                    // Any non-2xx answer goes to onError here, while OkGo also converts other
                    // codes and fails only on 404 or 5xx.
                    if (response.isSuccessful()) {
                        deliver(callback, callback.convertResponse(response), true);
                    } else {
                        deliver(callback, null, false);
                    }
                } catch (Throwable t) {
                    deliver(callback, null, false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final T body, final boolean success) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(new Response<>(body));
                } else {
                    // The error carries no exception or HTTP code, unlike OkGo's.
                    callback.onError(new Response<T>(null));
                }
            }
        });
    }
}
