package com.talmelin.androidapp.util;

/**
 *  图片生成后，分享的状态
 */
public interface ShareCallback {
    void onStart();
    /**
     * onSuccess receives the body as JSON text; onError receives a message.
     */
    void onSuccess(String jsonBody);
    void onError(String errorMessage);
}
