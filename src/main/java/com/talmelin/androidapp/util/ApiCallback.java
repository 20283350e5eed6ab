/*
 * Receives the results of API requests. The util2 request callbacks call onSuccess for code 0 and
 * onFailure on transport errors.
 */
package com.talmelin.androidapp.util;

/**
 *  接口请求的结果
 */
public interface ApiCallback {
    /**
     * The request failed in transport: no response came.
     */
    void onFailure();
    /**
     * onSuccess receives the body as JSON text; onError receives a message.
     */
    void onSuccess(String jsonBody);
    void onError(String errorMessage);
}
