// Stand-in for OkGo's Response (com.lzy.okgo.model), which is not served here: what a callback
// gets; body() is the converted body, null when the request failed.
package com.lzy.okgo.model;

/**
 * No code or exception, unlike OkGo's.
 */
public final class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
