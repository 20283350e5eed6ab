// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which is not served here: Alipay
// is not rebuilt and nothing can be paid, so an intercepted H5 payment answers unpaid (an empty
// return URL) on the main thread.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Takes the H5 payment page over (returns true) and reports its result to the callback.
     */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, final H5PayCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(new H5PayResultModel(""));
            }
        });
        // Always true, for any URL; Alipay returns true only for its payment pages.
        return true;
    }
}
